/*
 * Exposes the sixteen required views of the enhanced_main_activity layout, rooted in a
 * FrameLayout, as public final fields. The inflate overloads build the layout and delegate to
 * bind. bind resolves each view by ID in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. The layout holds two separate WebViews, three
 * Lottie animation views, and several containers, texts and buttons, each reached only through the
 * field set here.
 */
package com.quiz.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quiz.results.R;

/**
 * Binding class for R.layout.enhanced_main_activity.
 */
public final class EnhancedMainActivityBinding implements ViewBinding {
    /**
     * Bound root. bind casts its argument to FrameLayout, so only a view of that type can back
     * this binding.
     */
    private final FrameLayout rootView;

    public final LottieAnimationView failedAnim;

    /**
     * One of two WebViews in the layout. This one comes from ID forPayWebView and the other from
     * ID webview; they are distinct views.
     */
    public final WebView forPayWebView;

    public final FrameLayout fordPaymentCon;

    public final LottieAnimationView loadingAnim;

    public final TextView loadingText;

    public final ImageView paymentCloseBtn;

    public final TextView paymentFailedText;

    public final LinearLayout paymentStatusCon;

    public final TextView paymentSuccessText;

    /**
     * Typed as the AndroidX CardView, so the progCard element must be that class or a subclass.
     */
    public final CardView progCard;

    public final Button progCloseBtn;

    public final Button progContactBtn;

    public final LinearLayout progLoadingCon;

    public final LinearLayout progressCon;

    public final LottieAnimationView successAnim;

    public final WebView webview;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private EnhancedMainActivityBinding(FrameLayout rootView, LottieAnimationView failedAnim,
            WebView forPayWebView, FrameLayout fordPaymentCon, LottieAnimationView loadingAnim,
            TextView loadingText, ImageView paymentCloseBtn, TextView paymentFailedText,
            LinearLayout paymentStatusCon, TextView paymentSuccessText, CardView progCard,
            Button progCloseBtn, Button progContactBtn, LinearLayout progLoadingCon,
            LinearLayout progressCon, LottieAnimationView successAnim, WebView webview) {
        this.rootView = rootView;
        this.failedAnim = failedAnim;
        this.forPayWebView = forPayWebView;
        this.fordPaymentCon = fordPaymentCon;
        this.loadingAnim = loadingAnim;
        this.loadingText = loadingText;
        this.paymentCloseBtn = paymentCloseBtn;
        this.paymentFailedText = paymentFailedText;
        this.paymentStatusCon = paymentStatusCon;
        this.paymentSuccessText = paymentSuccessText;
        this.progCard = progCard;
        this.progCloseBtn = progCloseBtn;
        this.progContactBtn = progContactBtn;
        this.progLoadingCon = progLoadingCon;
        this.progressCon = progressCon;
        this.successAnim = successAnim;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnhancedMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnhancedMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params. Attaching is done by hand so that
        // the root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.enhanced_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnhancedMainActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing ID is reported.
        int id;
        // Lookups run in the order below, and the first null breaks out with id still set to that
        // view's ID. For example, if only progContactBtn is absent, the eleven earlier lookups
        // succeed and id is left as R.id.progContactBtn. The remaining four IDs are never
        // searched.
        missingId: {
            id = R.id.failedAnim;
            LottieAnimationView failedAnim = ViewBindings.findChildViewById(rootView, id);
            if (failedAnim == null) {
                break missingId;
            }

            id = R.id.forPayWebView;
            WebView forPayWebView = ViewBindings.findChildViewById(rootView, id);
            if (forPayWebView == null) {
                break missingId;
            }

            id = R.id.fordPaymentCon;
            FrameLayout fordPaymentCon = ViewBindings.findChildViewById(rootView, id);
            if (fordPaymentCon == null) {
                break missingId;
            }

            id = R.id.loadingAnim;
            LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnim == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.paymentCloseBtn;
            ImageView paymentCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentCloseBtn == null) {
                break missingId;
            }

            id = R.id.payment_failed_text;
            TextView paymentFailedText = ViewBindings.findChildViewById(rootView, id);
            if (paymentFailedText == null) {
                break missingId;
            }

            id = R.id.payment_status_con;
            LinearLayout paymentStatusCon = ViewBindings.findChildViewById(rootView, id);
            if (paymentStatusCon == null) {
                break missingId;
            }

            id = R.id.payment_success_text;
            TextView paymentSuccessText = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessText == null) {
                break missingId;
            }

            id = R.id.progCard;
            CardView progCard = ViewBindings.findChildViewById(rootView, id);
            if (progCard == null) {
                break missingId;
            }

            id = R.id.progCloseBtn;
            Button progCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (progCloseBtn == null) {
                break missingId;
            }

            id = R.id.progContactBtn;
            Button progContactBtn = ViewBindings.findChildViewById(rootView, id);
            if (progContactBtn == null) {
                break missingId;
            }

            id = R.id.prog_loading_con;
            LinearLayout progLoadingCon = ViewBindings.findChildViewById(rootView, id);
            if (progLoadingCon == null) {
                break missingId;
            }

            id = R.id.progress_con;
            LinearLayout progressCon = ViewBindings.findChildViewById(rootView, id);
            if (progressCon == null) {
                break missingId;
            }

            id = R.id.successAnim;
            LottieAnimationView successAnim = ViewBindings.findChildViewById(rootView, id);
            if (successAnim == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views.
            return new EnhancedMainActivityBinding((FrameLayout) rootView, failedAnim, forPayWebView,
                    fordPaymentCon, loadingAnim, loadingText, paymentCloseBtn, paymentFailedText,
                    paymentStatusCon, paymentSuccessText, progCard, progCloseBtn, progContactBtn,
                    progLoadingCon, progressCon, successAnim, webview);
        }
        // The resource name rather than the number goes into the message, so a crash log shows
        // which element the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
