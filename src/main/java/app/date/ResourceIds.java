package app.date;

/**
 * Attribute resource IDs and the indices into them.
 */
public final class ResourceIds {
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;

    /**
     * Order matters: INDEX_FIRST, INDEX_SECOND and INDEX_THIRD pick entries here by position.
     */
    public static final int[] ICON_IDS = new int[]{
            2130969142,
            2130969207,
            2130969259
    };
}
