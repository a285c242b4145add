/*
 * Assigns the email input of a ForgotPasswordFragment from the fragment's view and clears it on
 * unbind. A second unbind throws.
 */
package au.com.lordaro.torrinix.android.view.login;

import android.view.View;
import android.widget.EditText;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // The lookup also checks that the view is an EditText, so a layout mismatch fails here.
    target.email = Utils.findRequiredViewAsType(source, R.id.forgot_email, "field 'email'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
  }
}
