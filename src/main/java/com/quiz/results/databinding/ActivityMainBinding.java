/*
 * Wraps the views of the activity_main layout so callers get typed references instead of calling
 * findViewById themselves. Either inflate overload creates the layout and hands its root to bind,
 * which looks up seven required child views by resource ID and fails fast if one is absent. bind
 * can also be called directly on a view inflated elsewhere. Once built, the instance holds fixed
 * references, and getRoot returns the view that was bound.
 */
package com.quiz.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quiz.results.R;

/**
 * Binding class for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. bind casts the given view to RelativeLayout, so a layout whose
     * root is another type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final MaterialButton btnRetry;

    public final LinearLayout errorLayout;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tvErrorMessage;

    public final TextView tvErrorTitle;

    public final WebView webview;

    private ActivityMainBinding(RelativeLayout rootView, MaterialButton btnRetry,
            LinearLayout errorLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh,
            TextView tvErrorMessage, TextView tvErrorTitle, WebView webview) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always false here and is done below with addView instead, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing ID is reported.
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id set to the ID that was
        // not found; only a full pass of all seven lookups reaches the return.
        missingId: {
            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_error_title;
            TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's RelativeLayout root.
            return new ActivityMainBinding((RelativeLayout) rootView, btnRetry, errorLayout,
                    progressBar, swipeRefresh, tvErrorMessage, tvErrorTitle, webview);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the view rather than a number. For instance, if error_layout is absent, btn_retry
        // has already been found, id is R.id.error_layout, and the exception carries that entry's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
