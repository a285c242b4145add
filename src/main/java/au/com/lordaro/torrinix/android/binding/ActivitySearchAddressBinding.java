/*
 * Binds the address search screen: a search field, a clear icon and a RecyclerView under a
 * LinearLayout root. inflate creates the layout detached, optionally adds it to a parent and then
 * calls bind. bind looks up four IDs in a fixed order and throws at the first one not present;
 * otherwise it builds the binding.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontEditText;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

/**
 * View Binding class for the activity_search_address.xml layout file.
 */
public final class ActivitySearchAddressBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontEditText edtSearch;
    @NonNull
    public final ColorFilterImageView imgClear;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * notesLayout is received but not stored in a field, although bind requires layout_notes to
     * exist.
     */
    private ActivitySearchAddressBinding(@NonNull LinearLayout rootView, @NonNull FontEditText edtSearch,
            @NonNull ColorFilterImageView imgClear, @NonNull FrameLayout notesLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.imgClear = imgClear;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This single-argument form inflates with no parent, so the root's layout params are not
     * derived from any container.
     */
    @NonNull
    public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only for layout params. Attaching is done below, so the returned view
        // is the layout root.
        View view = inflater.inflate(R.layout.activity_search_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.edt_search;
            FontEditText edtSearch = rootView.findViewById(id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.img_clear;
            ColorFilterImageView imgClear = rootView.findViewById(id);
            if (imgClear == null) {
                break missingId;
            }

            // Checked like the others, so a layout without layout_notes fails here even though the
            // binding exposes no field for it.
            id = R.id.layout_notes;
            FrameLayout layoutNotes = rootView.findViewById(id);
            if (layoutNotes == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivitySearchAddressBinding((LinearLayout) rootView, edtSearch, imgClear, layoutNotes,
                    recyclerView);
        }
        // id holds the last ID assigned before the break. For example, it is R.id.recycler_view
        // when only that view is missing, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
