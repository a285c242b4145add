/*
 * Holds two int identifiers, assigned in a static block rather than at declaration, so they are
 * not compile-time constants.
 */
package app.resources;

/**
 * Resource ID constants.
 *
 */
public final class ResourceIdsA {
    public static final int buttonId;
    public static final int textId;

    static {
        buttonId = 2131361796;
        textId = 2131361814;
    }
}
