/*
 * Wraps a single divider view that has no children to look up. bind rejects a null view with a
 * NullPointerException whose message is rootView; otherwise it stores the view as the public root.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;

import java.util.Objects;

public final class DividerBinding2 {
    /** Fixed root view */
    public final View root;

    private DividerBinding2(View rootView, View root) {
        this.root = root;
    }

    public static DividerBinding2 bind(View root) {
        Objects.requireNonNull(root, "rootView");
        return new DividerBinding2(root, root);
    }
}
