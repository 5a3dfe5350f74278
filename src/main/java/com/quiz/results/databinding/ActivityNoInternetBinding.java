/*
 * Gives typed access to the six required views of the activity_no_internet layout, whose root is a
 * LinearLayout. Inflation always goes through bind, which checks every view in a fixed order and
 * throws NullPointerException naming the first absent ID. The resulting object only holds the
 * references it was built with.
 */
package com.quiz.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quiz.results.R;

/**
 * Binding class for R.layout.activity_no_internet.
 */
public final class ActivityNoInternetBinding implements ViewBinding {
    /**
     * Root passed to bind and cast to LinearLayout; a root of another type makes bind throw
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btnRetry;

    /**
     * Declared as LinearLayout, so the element with ID connecting_layout must be that type or a
     * subclass for the typed assignment in bind to succeed.
     */
    public final LinearLayout connectingLayout;

    public final ImageView ivNoInternet;

    public final TextView tvDescription;

    public final TextView tvMessage;

    public final TextView tvTitle;

    private ActivityNoInternetBinding(LinearLayout rootView, Button btnRetry,
            LinearLayout connectingLayout, ImageView ivNoInternet, TextView tvDescription,
            TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.connectingLayout = connectingLayout;
        this.ivNoInternet = ivNoInternet;
        this.tvDescription = tvDescription;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. When attachToParent is true, the root is added to parent
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoInternetBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing ID is reported.
        int id;
        // A break leaves id holding the ID whose lookup returned null, which the code after the
        // block reports.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.connecting_layout;
            LinearLayout connectingLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectingLayout == null) {
                break missingId;
            }

            id = R.id.iv_no_internet;
            ImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (ivNoInternet == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityNoInternetBinding((LinearLayout) rootView, btnRetry, connectingLayout,
                    ivNoInternet, tvDescription, tvMessage, tvTitle);
        }
        // For example, if tv_message is absent, the lookups for btn_retry, connecting_layout,
        // iv_no_internet and tv_description succeed, then the block stops and the message names
        // tv_message. tv_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
