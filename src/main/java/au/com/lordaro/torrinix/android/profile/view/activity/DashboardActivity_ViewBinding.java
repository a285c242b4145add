/*
 * Gives the dashboard activity its toolbar, bottom navigation bar and drawer layout, each found in
 * source by id and checked against its androidx or material type, and unbind clears all three. If
 * an id is missing or holds another view type, the constructor throws and the remaining fields
 * stay unassigned.
 */
package au.com.lordaro.torrinix.android.profile.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bottomNavigationView = null;
    target.drawerLayout = null;
  }
}
