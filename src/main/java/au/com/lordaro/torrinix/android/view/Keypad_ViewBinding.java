/*
 * Binds every widget of the Keypad view: the ten digit keys as text views, the delete area, and an
 * extra key made of a container holding an image and a text. unbind first drops its target, then
 * nulls the same fields in the same order; a repeated call returns without doing anything.
 */
package au.com.lordaro.torrinix.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class Keypad_ViewBinding implements Unbinder {
    private Keypad target;

    public Keypad_ViewBinding(Keypad target, View source) {
        this.target = target;
        // The delete area and mLayoutExtra are looked up without a class argument, while the digit
        // keys are bound as TextView.
        target.mViewDelete = b_2.a(source, R.id.frame_layout_delete, "field 'mViewDelete'");
        // Each digit field maps to the id with the same digit, for example mTxtKey7 to txt_key_7,
        // and 0 is bound last after 1 to 9.
        target.mTxtKey1 = b_2.a(source, R.id.txt_key_1, "field 'mTxtKey1'", TextView.class);
        target.mTxtKey2 = b_2.a(source, R.id.txt_key_2, "field 'mTxtKey2'", TextView.class);
        target.mTxtKey3 = b_2.a(source, R.id.txt_key_3, "field 'mTxtKey3'", TextView.class);
        target.mTxtKey4 = b_2.a(source, R.id.txt_key_4, "field 'mTxtKey4'", TextView.class);
        target.mTxtKey5 = b_2.a(source, R.id.txt_key_5, "field 'mTxtKey5'", TextView.class);
        target.mTxtKey6 = b_2.a(source, R.id.txt_key_6, "field 'mTxtKey6'", TextView.class);
        target.mTxtKey7 = b_2.a(source, R.id.txt_key_7, "field 'mTxtKey7'", TextView.class);
        target.mTxtKey8 = b_2.a(source, R.id.txt_key_8, "field 'mTxtKey8'", TextView.class);
        target.mTxtKey9 = b_2.a(source, R.id.txt_key_9, "field 'mTxtKey9'", TextView.class);
        target.mTxtKey0 = b_2.a(source, R.id.txt_key_0, "field 'mTxtKey0'", TextView.class);
        // The extra key spans three fields: its container frame_layout_extra, the image img_extra
        // and the text txt_key_extra.
        target.mLayoutExtra = b_2.a(source, R.id.frame_layout_extra, "field 'mLayoutExtra'");
        target.mImgViewExtra = b_2.a(source, R.id.img_extra, "field 'mImgViewExtra'", ImageView.class);
        target.mTxtViewExtra = b_2.a(source, R.id.txt_key_extra, "field 'mTxtViewExtra'", TextView.class);
    }

    @Override
    public void unbind() {
        Keypad target = this.target;
        // Returning on null makes a second unbind harmless instead of throwing.
        if (target == null) return;
        this.target = null;
        target.mViewDelete = null;
        target.mTxtKey1 = null;
        target.mTxtKey2 = null;
        target.mTxtKey3 = null;
        target.mTxtKey4 = null;
        target.mTxtKey5 = null;
        target.mTxtKey6 = null;
        target.mTxtKey7 = null;
        target.mTxtKey8 = null;
        target.mTxtKey9 = null;
        target.mTxtKey0 = null;
        target.mLayoutExtra = null;
        target.mImgViewExtra = null;
        target.mTxtViewExtra = null;
    }

}
