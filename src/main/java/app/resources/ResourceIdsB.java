/*
 * Holds one int identifier, assigned in a static block, so reads go through the field.
 */
package app.resources;

/**
 * Resource ID constant.
 *
 */
public final class ResourceIdsB {
    public static final int rootId;

    static {
        rootId = 2131689472;
    }
}
