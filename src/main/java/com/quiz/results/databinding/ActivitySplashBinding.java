/*
 * Binds the activity_splash layout: its RelativeLayout root plus two required views, an ImageView
 * with ID iv_logo and a TextView with ID tv_welcome, both checked by bind before an instance is
 * created.
 */
package com.quiz.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quiz.results.R;

/**
 * Binding class for R.layout.activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivLogo;

    public final TextView tvWelcome;

    private ActivitySplashBinding(RelativeLayout rootView, ImageView ivLogo, TextView tvWelcome) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then optionally added to parent, so bind always receives the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing ID is reported.
        int id;
        // iv_logo is checked before tv_welcome; if both are missing, only iv_logo is reported.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            return new ActivitySplashBinding((RelativeLayout) rootView, ivLogo, tvWelcome);
        }
        // Reached only through a break, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
