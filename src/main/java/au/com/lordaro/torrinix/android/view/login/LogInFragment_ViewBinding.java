/*
 * Wires a LogInFragment to its layout. The constructor assigns the email and password inputs and
 * three environment views, then registers a click handler on the forgot-password view that calls
 * forgotPasswordClick on the fragment. unbind clears the five fields, detaches that handler and
 * forgets the view, and only the first call is allowed.
 */
package au.com.lordaro.torrinix.android.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LogInFragment_ViewBinding implements Unbinder {
  private LogInFragment target;

  /**
   * The forgot-password view is not a field on the fragment, so this reference is the only way
   * unbind can reach it to remove the listener.
   */
  private View viewForgotPasswordClick;

  public LogInFragment_ViewBinding(final LogInFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.log_in_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.log_in_password, "field 'password'", EditText.class);
    // The environment image is looked up by the generic id_img id, not by an id carrying the login
    // prefix.
    target.imgEnvironment = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'imgEnvironment'", ImageView.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_environment, "field 'txtEnvironment'", TextView.class);
    target.layoutEnvironment = Utils.findRequiredView(source, R.id.layout_environment, "field 'layoutEnvironment'");
    // The lookup description names only the method because this view is used just as a click
    // source.
    view = Utils.findRequiredView(source, R.id.log_in_forgot_password, "method 'forgotPasswordClick'");
    viewForgotPasswordClick = view;
    // Clicks go through the library's debouncing listener, so rapid repeated taps do not all reach
    // forgotPasswordClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LogInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.imgEnvironment = null;
    target.txtEnvironment = null;
    target.layoutEnvironment = null;

    // Removing the listener drops the anonymous class, which holds the fragment, so the view no
    // longer refers to it after unbind.
    viewForgotPasswordClick.setOnClickListener(null);
    viewForgotPasswordClick = null;
  }
}
