/*
 * Binds a FrameLayout that holds an onboarding card. bind requires a CardView at card_onboarding
 * and a FontTextView at text, and throws a NullPointerException naming the first id that is
 * absent. It exposes the card and the FrameLayout as public fields. There is no inflate, so
 * callers bind a view they already have.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class OnboardingCardBinding {
    public final CardView card;

    /** Fixed root view */
    public final FrameLayout root;

    /**
     * rootView and root are the same FrameLayout, passed by bind; the field takes the last
     * argument.
     */
    private OnboardingCardBinding(FrameLayout rootView, CardView card, FontTextView text,
            FrameLayout root) {
        this.card = card;
        this.root = root;
    }

    public static OnboardingCardBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.card_onboarding;
        CardView card = (CardView) root.findViewById(id);
        if (card == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.text;
        FontTextView text = (FontTextView) root.findViewById(id);
        if (text == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Both arguments are casts of the same view to FrameLayout, so a root of any other class
        // throws ClassCastException.
        return new OnboardingCardBinding((FrameLayout) root, card, text, (FrameLayout) root);
    }
}
