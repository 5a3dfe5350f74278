/*
 * Builds its whole screen in code: a single padded TextView of size 20 with a fixed message, set
 * as the content view without a layout resource.
 */
package com.quiz.results

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val textView = TextView(this).apply {
            text = "Dpboss Satta Official App is Working!"
            textSize = 20f
            setPadding(50, 100, 50, 100)
        }

        setContentView(textView)
    }
}
