/*
 * Binds the activity_main layout, whose root is an InsetDrawerLayout, to typed references for its
 * bottom navigation, drawer and toolbar wrapper, plus a nested ToolbarBinding for the toolbar.
 * inflate builds the tree and hands it to bind. bind checks six ids in order and throws naming the
 * first one that is missing. The drawer is not looked up by id but taken from the root itself. The
 * toolbar view is wrapped in its own binding before the remaining checks continue.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.inset.InsetDrawerLayout;
import au.com.lordaro.torrinix.android.view.inset.InsetFrameLayout;
import au.com.lordaro.torrinix.android.view.inset.InsetLinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

@SuppressWarnings("all")
public final class MainActivityBinding {
  @NonNull
  private final InsetDrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Always the same object as rootView, because bind takes it from the root by a cast.
   */
  @NonNull
  public final InsetDrawerLayout drawerLayout;

  /**
   * Holds the binding built by ToolbarBinding.bind from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final InsetFrameLayout toolbarWrapper;

  /**
   * contentFrame, fragment and navigationDrawer are received but not stored. bind still requires
   * each of them to be present.
   */
  private MainActivityBinding(@NonNull InsetDrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull InsetLinearLayout contentFrame, @NonNull InsetDrawerLayout drawerLayout,
      @NonNull FrameLayout fragment, @NonNull InsetFrameLayout navigationDrawer,
      @NonNull ToolbarBinding toolbar, @NonNull InsetFrameLayout toolbarWrapper) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
  }

  @NonNull
  public InsetDrawerLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      InsetLinearLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // The drawer comes from the root, not from an id. A layout whose root is not an
      // InsetDrawerLayout therefore throws ClassCastException here, even when every id is present.
      InsetDrawerLayout drawerLayout = (InsetDrawerLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      InsetFrameLayout navigationDrawer = rootView.findViewById(id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is wrapped in ToolbarBinding below. The null check comes
      // first, so a missing toolbar is reported with its own id.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbar_wrapper;
      InsetFrameLayout toolbarWrapper = rootView.findViewById(id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      return new MainActivityBinding((InsetDrawerLayout) rootView, bottomNavigationView, contentFrame,
          drawerLayout, fragment, navigationDrawer, binding_toolbar, toolbarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
