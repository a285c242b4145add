/*
 * Binds four views of NavigationDrawerRolesFragment through ButterKnife's Utils helpers, which
 * throw if a required id is missing from the source view or, for the typed lookups, has the wrong
 * class. The recycler view, logout layout, settings image and app-version text stay as fragment
 * fields until unbind nulls them.
 */
package au.com.lordaro.torrinix.android.user.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NavigationDrawerRolesFragment_ViewBinding implements Unbinder {

    private NavigationDrawerRolesFragment fragment;

    public NavigationDrawerRolesFragment_ViewBinding(NavigationDrawerRolesFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // layoutLogout uses the untyped lookup, so it is stored as a plain View.
        fragment.layoutLogout = Utils.findRequiredView(source, R.id.layout_logout, "field 'layoutLogout'");
        fragment.imgSettings = Utils.findRequiredViewAsType(source, R.id.img_settings, "field 'imgSettings'", ImageView.class);
        fragment.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        NavigationDrawerRolesFragment fragment = this.fragment;
        // Throws on a second unbind, since the fragment reference is nulled on the next line.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.recyclerView = null;
        fragment.layoutLogout = null;
        fragment.imgSettings = null;
        fragment.txtAppVersion = null;
    }
}
