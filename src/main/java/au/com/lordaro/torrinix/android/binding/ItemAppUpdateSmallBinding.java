/*
 * Binds the small app update item, made of the LinearLayouts llInstall, llInstalling,
 * llUpdateAction, llUpdateDownloadProgress and llDownloadUpdate plus several FontTextViews, under
 * a LinearLayout root. inflate creates the view detached, optionally adds it to a parent and calls
 * bind. bind checks nine IDs in a fixed order and throws at the first one missing. The constructor
 * keeps only the root, four of the containers and the progress text.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

/**
 * View Binding class for the item_app_update_small.xml layout file.
 */
public final class ItemAppUpdateSmallBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only these five views and the root are exposed. btnDownload, llDownloadUpdate, txtInstall
     * and txtUpdateAvailableMessage must exist for bind to succeed but have no field.
     */
    @NonNull
    public final LinearLayout llInstall;
    @NonNull
    public final LinearLayout llInstalling;
    @NonNull
    public final LinearLayout llUpdateAction;
    @NonNull
    public final LinearLayout llUpdateDownloadProgress;
    @NonNull
    public final FontTextView txtUpdateProgress;

    /**
     * Parameters follow the lookup order in bind; the four views without a field are dropped once
     * the checks have passed.
     */
    private ItemAppUpdateSmallBinding(@NonNull LinearLayout rootView, @NonNull FontTextView btnDownload,
            @NonNull LinearLayout llDownloadUpdate, @NonNull LinearLayout llInstall,
            @NonNull LinearLayout llInstalling, @NonNull LinearLayout llUpdateAction,
            @NonNull LinearLayout llUpdateDownloadProgress, @NonNull FontTextView txtInstall,
            @NonNull FontTextView txtUpdateAvailableMessage, @NonNull FontTextView txtUpdateProgress) {
        this.rootView = rootView;
        this.llInstall = llInstall;
        this.llInstalling = llInstalling;
        this.llUpdateAction = llUpdateAction;
        this.llUpdateDownloadProgress = llUpdateDownloadProgress;
        this.txtUpdateProgress = txtUpdateProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppUpdateSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params, and attachment happens below, so a true
        // attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.item_app_update_small, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAppUpdateSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // btnDownload is looked up as a FontTextView, so the view under that ID must be a
            // FontTextView or the implicit cast in the assignment fails.
            id = R.id.btnDownload;
            FontTextView btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.llDownloadUpdate;
            LinearLayout llDownloadUpdate = rootView.findViewById(id);
            if (llDownloadUpdate == null) {
                break missingId;
            }

            id = R.id.llInstall;
            LinearLayout llInstall = rootView.findViewById(id);
            if (llInstall == null) {
                break missingId;
            }

            id = R.id.llInstalling;
            LinearLayout llInstalling = rootView.findViewById(id);
            if (llInstalling == null) {
                break missingId;
            }

            id = R.id.llUpdateAction;
            LinearLayout llUpdateAction = rootView.findViewById(id);
            if (llUpdateAction == null) {
                break missingId;
            }

            id = R.id.llUpdateDownloadProgress;
            LinearLayout llUpdateDownloadProgress = rootView.findViewById(id);
            if (llUpdateDownloadProgress == null) {
                break missingId;
            }

            id = R.id.txtInstall;
            FontTextView txtInstall = rootView.findViewById(id);
            if (txtInstall == null) {
                break missingId;
            }

            id = R.id.txtUpdateAvailableMessage;
            FontTextView txtUpdateAvailableMessage = rootView.findViewById(id);
            if (txtUpdateAvailableMessage == null) {
                break missingId;
            }

            id = R.id.txtUpdateProgress;
            FontTextView txtUpdateProgress = rootView.findViewById(id);
            if (txtUpdateProgress == null) {
                break missingId;
            }

            // All nine lookups have succeeded by this point; the root cast is the last check that
            // can fail.
            return new ItemAppUpdateSmallBinding((LinearLayout) rootView, btnDownload, llDownloadUpdate, llInstall,
                    llInstalling, llUpdateAction, llUpdateDownloadProgress, txtInstall, txtUpdateAvailableMessage,
                    txtUpdateProgress);
        }
        // Example: if every view up to llUpdateAction exists but llUpdateDownloadProgress does
        // not, id is R.id.llUpdateDownloadProgress, and later IDs such as txtInstall are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
