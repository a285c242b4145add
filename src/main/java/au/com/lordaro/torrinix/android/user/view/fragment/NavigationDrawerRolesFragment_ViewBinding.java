package au.com.lordaro.torrinix.android.user.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class NavigationDrawerRolesFragment_ViewBinding implements Unbinder {

    private NavigationDrawerRolesFragment fragment;

    /**
     * Binds the drawer's list, logout layout, settings image and version text. The logout layout
     * is kept as a plain View, and the others get their widget types.
     */
    public NavigationDrawerRolesFragment_ViewBinding(NavigationDrawerRolesFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.layoutLogout = b_2.a(source, R.id.layout_logout, "field 'layoutLogout'");
        fragment.imgSettings = b_2.a(source, R.id.img_settings, "field 'imgSettings'", ImageView.class);
        fragment.txtAppVersion = b_2.a(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    }

}
