/*
 * Wraps the profile detail screen layout, whose root is a LinearLayout, and checks on bind that it
 * contains the main_frame container. The inflate overloads produce the view and then hand it to
 * bind, which throws if main_frame is absent.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;

/**
 * View Binding class for the activity_profile_detail.xml layout file.
 */
public final class ActivityProfileDetailBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the root is stored. mainFrame is passed in after bind has confirmed it exists.
     */
    private ActivityProfileDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFrame) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view to parent by hand when asked, so a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_profile_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityProfileDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.main_frame;
            FrameLayout mainFrame = rootView.findViewById(id);
            if (mainFrame == null) {
                break missingId;
            }

            // The cast happens after the lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-ID error.
            return new ActivityProfileDetailBinding((LinearLayout) rootView, mainFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
