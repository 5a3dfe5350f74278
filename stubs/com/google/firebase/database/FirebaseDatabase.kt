// Stand-in for Firebase Realtime Database, which no registry here serves: the members the app calls,
// reading the database tree from the JSON document that the system property "firebase.data" names.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseDatabase private constructor() {

    fun getReference(path: String) = DatabaseReference(path)

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDatabase()
    }
}

class DatabaseReference internal constructor(private val path: String) {

    /** Reads the document now and answers once, on the main thread. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val mainHandler = Handler(Looper.getMainLooper())
        val root = try {
            File(System.getProperty("firebase.data").orEmpty()).reader().use { JsonParser.parseReader(it) }
        } catch (e: Exception) {
            mainHandler.post { listener.onCancelled(DatabaseError(e.toString())) }
            return
        }
        val snapshot = DataSnapshot(root).child(path)
        mainHandler.post { listener.onDataChange(snapshot) }
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DataSnapshot internal constructor(private val value: JsonElement?) {

    fun child(path: String) = DataSnapshot(
        path.split('/').filter { it.isNotEmpty() }.fold(value) { node, key -> (node as? JsonObject)?.get(key) }
    )

    fun exists() = value != null && !value.isJsonNull

    /** The value converted to [valueType], or null where there is none. */
    fun <T> getValue(valueType: Class<T>): T? = if (exists()) Gson().fromJson(value, valueType) else null
}

class DatabaseError(val message: String)
