/*
 * Binds the PIN entry screen's widgets into an EnterPinActivity or subclass, and wires the
 * forgotten-PIN text to the activity's onClickForgottenPin. The forgotten-PIN view is also kept in
 * a field of the binding itself, beside the target, because unbind needs it to remove the click
 * listener after the activity's own field has been nulled. Four indicator images end up in one
 * list field.
 */
package au.com.lordaro.torrinix.android.user.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.Keypad;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

public class EnterPinActivity_ViewBinding<T extends EnterPinActivity> implements Unbinder {

    /**
     * Generic over T so the same binding serves any subclass of EnterPinActivity.
     */
    protected T target;

    private View forgottenPinView;

    public EnterPinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtTitle = b_2.a(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtError = b_2.a(source, R.id.txt_error, "field 'txtError'", TextView.class);

        // This single looked-up view feeds both the txtForgottenPin field below and the click
        // listener.
        View forgottenPinView = b_2.a(source, R.id.txt_forgotten_pin, "field 'txtForgottenPin' and method 'onClickForgottenPin'");
        target.txtForgottenPin = b_2.b(forgottenPinView, R.id.txt_forgotten_pin, "field 'txtForgottenPin'", TextView.class);
        this.forgottenPinView = forgottenPinView;
        // The anonymous listener captures the final target parameter, so clicks call
        // onClickForgottenPin on that activity until unbind removes the listener.
        forgottenPinView.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClickForgottenPin();
            }
        });

        target.keypad = b_2.a(source, R.id.keypad, "field 'keypad'", Keypad.class);
        target.pinLayout = b_2.a(source, R.id.pin, "field 'pinLayout'");

        target.successView = b_2.a(source, R.id.img_success, "field 'successView'");
        target.layoutSuccess = b_2.a(source, R.id.layout_success, "field 'layoutSuccess'");
        target.layoutSuccessCard = b_2.a(source, R.id.card_onboarding, "field 'layoutSuccessCard'");

        // The four indicator views are passed in order from pin_indicator_1 to pin_indicator_4,
        // and the result is stored in the single list field.
        target.imgPinIndicatorViewList = b_2.a(
            b_2.a(source, R.id.pin_indicator_1, "field 'imgPinIndicatorViewList'", ImageView.class),
            b_2.a(source, R.id.pin_indicator_2, "field 'imgPinIndicatorViewList'", ImageView.class),
            b_2.a(source, R.id.pin_indicator_3, "field 'imgPinIndicatorViewList'", ImageView.class),
            b_2.a(source, R.id.pin_indicator_4, "field 'imgPinIndicatorViewList'", ImageView.class));
    }

    @Override
    public void unbind() {
        T target = this.target;

        target.txtTitle = null;
        target.txtError = null;
        target.txtForgottenPin = null;
        target.keypad = null;
        target.pinLayout = null;
        target.successView = null;
        target.layoutSuccess = null;
        target.layoutSuccessCard = null;
        target.imgPinIndicatorViewList = null;

        // The listener is detached through the binding's own reference, because the activity's
        // txtForgottenPin was already nulled above.
        forgottenPinView.setOnClickListener(null);
        forgottenPinView = null;

        // The target reference is cleared last, after every field on it has been reset.
        this.target = null;
    }

}
