/*
 * Connects the payment-sheet layout's views to typed fields. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up each required child by id and builds the
 * holder, or throws an error that names the first id it could not find. The root must be a
 * LinearLayout because bind casts it to one, and all fields are set once in the private
 * constructor.
 */
package com.quiz.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quiz.results.R;

/**
 * Holds one reference per required child of the layout and can only be created through bind, so
 * every field is non-null once it exists.
 */
public final class FragmentPaymentSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBhim;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnGpay;

  @NonNull
  public final LinearLayout btnOtherUpi;

  @NonNull
  public final LinearLayout btnPaytm;

  @NonNull
  public final LinearLayout btnPhonePe;

  @NonNull
  public final TextView tvAmount;

  private FragmentPaymentSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBhim, @NonNull Button btnCancel, @NonNull LinearLayout btnGpay,
      @NonNull LinearLayout btnOtherUpi, @NonNull LinearLayout btnPaytm,
      @NonNull LinearLayout btnPhonePe, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnBhim = btnBhim;
    this.btnCancel = btnCancel;
    this.btnGpay = btnGpay;
    this.btnOtherUpi = btnOtherUpi;
    this.btnPaytm = btnPaytm;
    this.btnPhonePe = btnPhonePe;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached, and no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterward means root is the inflated layout itself rather
    // than the parent, which is the view bind must search; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_payment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSheetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnBhim;
      LinearLayout btnBhim = ViewBindings.findChildViewById(rootView, id);
      if (btnBhim == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGpay;
      LinearLayout btnGpay = ViewBindings.findChildViewById(rootView, id);
      if (btnGpay == null) {
        break missingId;
      }

      id = R.id.btnOtherUpi;
      LinearLayout btnOtherUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherUpi == null) {
        break missingId;
      }

      id = R.id.btnPaytm;
      LinearLayout btnPaytm = ViewBindings.findChildViewById(rootView, id);
      if (btnPaytm == null) {
        break missingId;
      }

      id = R.id.btnPhonePe;
      LinearLayout btnPhonePe = ViewBindings.findChildViewById(rootView, id);
      if (btnPhonePe == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentPaymentSheetBinding((LinearLayout) rootView, btnBhim, btnCancel, btnGpay,
          btnOtherUpi, btnPaytm, btnPhonePe, tvAmount);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name such as
    // com.quiz.results:id/btnGpay for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
