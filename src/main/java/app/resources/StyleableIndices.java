/*
 * Pairs thirty int arrays with named int positions into them, so a caller can read one slot, for
 * example attrsGroup02[attrsGroup02_1], without writing a bare index. Every position field
 * attrsGroupNN_k is assigned exactly k. Every array is written in ascending numeric order, so
 * inserting or removing a value shifts the slot that each later position field selects. Some slots
 * have no named field, and the same value can sit at different slots in different arrays. All
 * fields are filled by the single static initializer when the class is first initialized.
 */
package app.resources;

/**
 * Attribute ID arrays and the positions of attributes within them.
 * A field named {@code attrsGroupNN_k} holds index {@code k} of {@code attrsGroupNN}.
 *
 */
public final class StyleableIndices {
    /**
     * Names all eight slots of attrsGroup01, 0 to 7. attrsGroup01_7 is the last valid index
     * because the array built below has length 8.
     */
    public static final int attrsGroup01_0;
    public static final int attrsGroup01_1;
    public static final int attrsGroup01_2;
    public static final int attrsGroup01_3;
    public static final int attrsGroup01_4;
    public static final int attrsGroup01_5;
    public static final int attrsGroup01_6;
    public static final int attrsGroup01_7;
    /**
     * Both slots of attrsGroup02 are named. Arrays 08, 11, 18, 19, 20 and 21 have the same
     * two-slot shape, but each index pair is meant only for its own array.
     */
    public static final int attrsGroup02_0;
    public static final int attrsGroup02_1;
    /**
     * Seven names, 0 to 6, one for each of attrsGroup03's seven values.
     */
    public static final int attrsGroup03_0;
    public static final int attrsGroup03_1;
    public static final int attrsGroup03_2;
    public static final int attrsGroup03_3;
    public static final int attrsGroup03_4;
    public static final int attrsGroup03_5;
    public static final int attrsGroup03_6;
    /**
     * Twelve names, 0 to 11, cover every slot of attrsGroup04. Value 2130968868 is at slot 1 here
     * but at slot 3 of attrsGroup01, so a position from one group cannot be reused on another.
     */
    public static final int attrsGroup04_0;
    public static final int attrsGroup04_1;
    public static final int attrsGroup04_2;
    public static final int attrsGroup04_3;
    public static final int attrsGroup04_4;
    public static final int attrsGroup04_5;
    public static final int attrsGroup04_6;
    public static final int attrsGroup04_7;
    public static final int attrsGroup04_8;
    public static final int attrsGroup04_9;
    public static final int attrsGroup04_10;
    public static final int attrsGroup04_11;
    /**
     * attrsGroup05 holds thirteen values, but the names stop at 11. Slot 12, which holds
     * 2130969246, has no field in this class.
     */
    public static final int attrsGroup05_0;
    public static final int attrsGroup05_1;
    public static final int attrsGroup05_2;
    public static final int attrsGroup05_3;
    public static final int attrsGroup05_4;
    public static final int attrsGroup05_5;
    public static final int attrsGroup05_6;
    public static final int attrsGroup05_7;
    public static final int attrsGroup05_8;
    public static final int attrsGroup05_9;
    public static final int attrsGroup05_10;
    public static final int attrsGroup05_11;
    /**
     * attrsGroup06 is the longest array after attrsGroup29, with 41 slots. Names run 0 to 36 and
     * then 38 to 40.
     */
    public static final int attrsGroup06_0;
    public static final int attrsGroup06_1;
    public static final int attrsGroup06_2;
    public static final int attrsGroup06_3;
    public static final int attrsGroup06_4;
    public static final int attrsGroup06_5;
    public static final int attrsGroup06_6;
    public static final int attrsGroup06_7;
    public static final int attrsGroup06_8;
    public static final int attrsGroup06_9;
    public static final int attrsGroup06_10;
    public static final int attrsGroup06_11;
    public static final int attrsGroup06_12;
    public static final int attrsGroup06_13;
    public static final int attrsGroup06_14;
    public static final int attrsGroup06_15;
    public static final int attrsGroup06_16;
    public static final int attrsGroup06_17;
    public static final int attrsGroup06_18;
    public static final int attrsGroup06_19;
    public static final int attrsGroup06_20;
    public static final int attrsGroup06_21;
    public static final int attrsGroup06_22;
    public static final int attrsGroup06_23;
    public static final int attrsGroup06_24;
    public static final int attrsGroup06_25;
    public static final int attrsGroup06_26;
    public static final int attrsGroup06_27;
    public static final int attrsGroup06_28;
    public static final int attrsGroup06_29;
    public static final int attrsGroup06_30;
    public static final int attrsGroup06_31;
    public static final int attrsGroup06_32;
    public static final int attrsGroup06_33;
    public static final int attrsGroup06_34;
    public static final int attrsGroup06_35;
    public static final int attrsGroup06_36;
    /**
     * Position 37 is skipped. attrsGroup06_36 is followed directly by attrsGroup06_38, although
     * attrsGroup06 still holds a value, 2130969246, at slot 37.
     */
    public static final int attrsGroup06_38;
    public static final int attrsGroup06_39;
    public static final int attrsGroup06_40;
    /**
     * Seven names cover attrsGroup07's seven slots, 0 to 6.
     */
    public static final int attrsGroup07_0;
    public static final int attrsGroup07_1;
    public static final int attrsGroup07_2;
    public static final int attrsGroup07_3;
    public static final int attrsGroup07_4;
    public static final int attrsGroup07_5;
    public static final int attrsGroup07_6;
    /**
     * Two names for attrsGroup08, whose slot 0 value, 2130968653, is also the only value of
     * attrsGroup10.
     */
    public static final int attrsGroup08_0;
    public static final int attrsGroup08_1;
    /**
     * attrsGroup09 has 17 slots. Names run 0 to 12 and then jump to 15 and 16.
     */
    public static final int attrsGroup09_0;
    public static final int attrsGroup09_1;
    public static final int attrsGroup09_2;
    public static final int attrsGroup09_3;
    public static final int attrsGroup09_4;
    public static final int attrsGroup09_5;
    public static final int attrsGroup09_6;
    public static final int attrsGroup09_7;
    public static final int attrsGroup09_8;
    public static final int attrsGroup09_9;
    public static final int attrsGroup09_10;
    public static final int attrsGroup09_11;
    public static final int attrsGroup09_12;
    /**
     * Slots 13 and 14 of attrsGroup09 have no field. The next name is 15, which matches the value
     * it is assigned below.
     */
    public static final int attrsGroup09_15;
    public static final int attrsGroup09_16;
    /**
     * attrsGroup10 has a single slot, so 0 is its only valid position.
     */
    public static final int attrsGroup10_0;
    /**
     * Both slots of attrsGroup11 are named.
     */
    public static final int attrsGroup11_0;
    public static final int attrsGroup11_1;
    /**
     * Three names for attrsGroup12's three slots. Its last value is the only one above 2130000000.
     */
    public static final int attrsGroup12_0;
    public static final int attrsGroup12_1;
    public static final int attrsGroup12_2;
    /**
     * Four names, 0 to 3, matching the four consecutive values in attrsGroup13.
     */
    public static final int attrsGroup13_0;
    public static final int attrsGroup13_1;
    public static final int attrsGroup13_2;
    public static final int attrsGroup13_3;
    /**
     * attrsGroup14 has one slot, and position 0 is its only name.
     */
    public static final int attrsGroup14_0;
    /**
     * attrsGroup15 has 21 slots. Names run 0 to 16 and then resume at 19 and 20.
     */
    public static final int attrsGroup15_0;
    public static final int attrsGroup15_1;
    public static final int attrsGroup15_2;
    public static final int attrsGroup15_3;
    public static final int attrsGroup15_4;
    public static final int attrsGroup15_5;
    public static final int attrsGroup15_6;
    public static final int attrsGroup15_7;
    public static final int attrsGroup15_8;
    public static final int attrsGroup15_9;
    public static final int attrsGroup15_10;
    public static final int attrsGroup15_11;
    public static final int attrsGroup15_12;
    public static final int attrsGroup15_13;
    public static final int attrsGroup15_14;
    public static final int attrsGroup15_15;
    public static final int attrsGroup15_16;
    /**
     * Slots 17 and 18 have no field. attrsGroup15_19 selects the value 2130969286, the twentieth
     * element.
     */
    public static final int attrsGroup15_19;
    public static final int attrsGroup15_20;
    /**
     * attrsGroup16 has nine slots, but its names start at 1. Slot 0, holding 16843277, has no
     * field.
     */
    public static final int attrsGroup16_1;
    public static final int attrsGroup16_2;
    public static final int attrsGroup16_3;
    public static final int attrsGroup16_4;
    public static final int attrsGroup16_5;
    public static final int attrsGroup16_6;
    public static final int attrsGroup16_7;
    public static final int attrsGroup16_8;
    /**
     * Ten names for attrsGroup17. Its first four values equal slots 1 to 4 of attrsGroup15, so
     * attrsGroup17_0 and attrsGroup15_1 select the same number from different arrays.
     */
    public static final int attrsGroup17_0;
    public static final int attrsGroup17_1;
    public static final int attrsGroup17_2;
    public static final int attrsGroup17_3;
    public static final int attrsGroup17_4;
    public static final int attrsGroup17_5;
    public static final int attrsGroup17_6;
    public static final int attrsGroup17_7;
    public static final int attrsGroup17_8;
    public static final int attrsGroup17_9;
    /**
     * Two names for attrsGroup18. attrsGroup19 below holds the identical pair in the same order.
     */
    public static final int attrsGroup18_0;
    public static final int attrsGroup18_1;
    /**
     * attrsGroup19 mirrors attrsGroup18 slot for slot. The positions agree, but the two arrays
     * remain separate objects.
     */
    public static final int attrsGroup19_0;
    public static final int attrsGroup19_1;
    /**
     * attrsGroup20 holds 2130969243 and 2130969246 at slots 0 and 1. attrsGroup06 holds the same
     * pair at slots 36 and 37.
     */
    public static final int attrsGroup20_0;
    public static final int attrsGroup20_1;
    /**
     * attrsGroup21 equals slots 1 and 2 of attrsGroup22, so 16844159 is at position 0 here but at
     * position 1 there.
     */
    public static final int attrsGroup21_0;
    public static final int attrsGroup21_1;
    /**
     * Three names for attrsGroup22, whose first value also opens attrsGroup06 and attrsGroup30.
     */
    public static final int attrsGroup22_0;
    public static final int attrsGroup22_1;
    public static final int attrsGroup22_2;
    /**
     * attrsGroup23 has one slot, so 0 is its only valid position.
     */
    public static final int attrsGroup23_0;
    /**
     * Ten names, 0 to 9, cover every slot of attrsGroup24.
     */
    public static final int attrsGroup24_0;
    public static final int attrsGroup24_1;
    public static final int attrsGroup24_2;
    public static final int attrsGroup24_3;
    public static final int attrsGroup24_4;
    public static final int attrsGroup24_5;
    public static final int attrsGroup24_6;
    public static final int attrsGroup24_7;
    public static final int attrsGroup24_8;
    public static final int attrsGroup24_9;
    /**
     * Eight names, 0 to 7, cover every slot of attrsGroup25.
     */
    public static final int attrsGroup25_0;
    public static final int attrsGroup25_1;
    public static final int attrsGroup25_2;
    public static final int attrsGroup25_3;
    public static final int attrsGroup25_4;
    public static final int attrsGroup25_5;
    public static final int attrsGroup25_6;
    public static final int attrsGroup25_7;
    /**
     * attrsGroup26 has 25 slots, each one named from 0 to 24 with no gaps.
     */
    public static final int attrsGroup26_0;
    public static final int attrsGroup26_1;
    public static final int attrsGroup26_2;
    public static final int attrsGroup26_3;
    public static final int attrsGroup26_4;
    public static final int attrsGroup26_5;
    public static final int attrsGroup26_6;
    public static final int attrsGroup26_7;
    public static final int attrsGroup26_8;
    public static final int attrsGroup26_9;
    public static final int attrsGroup26_10;
    public static final int attrsGroup26_11;
    public static final int attrsGroup26_12;
    public static final int attrsGroup26_13;
    public static final int attrsGroup26_14;
    public static final int attrsGroup26_15;
    public static final int attrsGroup26_16;
    public static final int attrsGroup26_17;
    public static final int attrsGroup26_18;
    public static final int attrsGroup26_19;
    public static final int attrsGroup26_20;
    public static final int attrsGroup26_21;
    public static final int attrsGroup26_22;
    public static final int attrsGroup26_23;
    public static final int attrsGroup26_24;
    /**
     * attrsGroup27 has 16 slots. Names run 0 to 10, and after that only 12 and 14 have fields.
     */
    public static final int attrsGroup27_0;
    public static final int attrsGroup27_1;
    public static final int attrsGroup27_2;
    public static final int attrsGroup27_3;
    public static final int attrsGroup27_4;
    public static final int attrsGroup27_5;
    public static final int attrsGroup27_6;
    public static final int attrsGroup27_7;
    public static final int attrsGroup27_8;
    public static final int attrsGroup27_9;
    public static final int attrsGroup27_10;
    /**
     * Slots 11, 13 and 15 of attrsGroup27 have no field. For example, slot 15 holds 2130969361,
     * the last element.
     */
    public static final int attrsGroup27_12;
    public static final int attrsGroup27_14;
    /**
     * attrsGroup28 has a single slot, so 0 is its only valid position.
     */
    public static final int attrsGroup28_0;
    /**
     * attrsGroup29 is the longest array, with 62 slots. Names run 0 to 51 and then 54 to 61.
     */
    public static final int attrsGroup29_0;
    public static final int attrsGroup29_1;
    public static final int attrsGroup29_2;
    public static final int attrsGroup29_3;
    public static final int attrsGroup29_4;
    public static final int attrsGroup29_5;
    public static final int attrsGroup29_6;
    public static final int attrsGroup29_7;
    public static final int attrsGroup29_8;
    public static final int attrsGroup29_9;
    public static final int attrsGroup29_10;
    public static final int attrsGroup29_11;
    public static final int attrsGroup29_12;
    public static final int attrsGroup29_13;
    public static final int attrsGroup29_14;
    public static final int attrsGroup29_15;
    public static final int attrsGroup29_16;
    public static final int attrsGroup29_17;
    public static final int attrsGroup29_18;
    public static final int attrsGroup29_19;
    public static final int attrsGroup29_20;
    public static final int attrsGroup29_21;
    public static final int attrsGroup29_22;
    public static final int attrsGroup29_23;
    public static final int attrsGroup29_24;
    public static final int attrsGroup29_25;
    public static final int attrsGroup29_26;
    public static final int attrsGroup29_27;
    public static final int attrsGroup29_28;
    public static final int attrsGroup29_29;
    public static final int attrsGroup29_30;
    public static final int attrsGroup29_31;
    public static final int attrsGroup29_32;
    public static final int attrsGroup29_33;
    public static final int attrsGroup29_34;
    public static final int attrsGroup29_35;
    public static final int attrsGroup29_36;
    public static final int attrsGroup29_37;
    public static final int attrsGroup29_38;
    public static final int attrsGroup29_39;
    public static final int attrsGroup29_40;
    public static final int attrsGroup29_41;
    public static final int attrsGroup29_42;
    public static final int attrsGroup29_43;
    public static final int attrsGroup29_44;
    public static final int attrsGroup29_45;
    public static final int attrsGroup29_46;
    public static final int attrsGroup29_47;
    public static final int attrsGroup29_48;
    public static final int attrsGroup29_49;
    public static final int attrsGroup29_50;
    public static final int attrsGroup29_51;
    /**
     * Slots 52 and 53 of attrsGroup29 are skipped. attrsGroup29_51 is followed directly by
     * attrsGroup29_54.
     */
    public static final int attrsGroup29_54;
    public static final int attrsGroup29_55;
    public static final int attrsGroup29_56;
    public static final int attrsGroup29_57;
    public static final int attrsGroup29_58;
    public static final int attrsGroup29_59;
    public static final int attrsGroup29_60;
    public static final int attrsGroup29_61;
    /**
     * Three names for attrsGroup30, whose slot 0 value, 16842804, is also at slot 0 of
     * attrsGroup06 and attrsGroup22.
     */
    public static final int attrsGroup30_0;
    public static final int attrsGroup30_1;
    public static final int attrsGroup30_2;
    /**
     * final fixes only the array reference. The elements can still be written, and every reader of
     * the field sees the same array object.
     */
    public static final int[] attrsGroup01;
    public static final int[] attrsGroup02;
    public static final int[] attrsGroup03;
    public static final int[] attrsGroup04;
    public static final int[] attrsGroup05;
    public static final int[] attrsGroup06;
    public static final int[] attrsGroup07;
    public static final int[] attrsGroup08;
    public static final int[] attrsGroup09;
    public static final int[] attrsGroup10;
    public static final int[] attrsGroup11;
    public static final int[] attrsGroup12;
    public static final int[] attrsGroup13;
    public static final int[] attrsGroup14;
    public static final int[] attrsGroup15;
    public static final int[] attrsGroup16;
    public static final int[] attrsGroup17;
    public static final int[] attrsGroup18;
    public static final int[] attrsGroup19;
    public static final int[] attrsGroup20;
    public static final int[] attrsGroup21;
    public static final int[] attrsGroup22;
    public static final int[] attrsGroup23;
    public static final int[] attrsGroup24;
    public static final int[] attrsGroup25;
    public static final int[] attrsGroup26;
    public static final int[] attrsGroup27;
    public static final int[] attrsGroup28;
    public static final int[] attrsGroup29;
    public static final int[] attrsGroup30;

    static {
        // No assignment here reads another field, so the order of the statements does not change
        // any value. Because the values are set here and not at declaration, the fields are not
        // constant variables and cannot serve as case labels.
        attrsGroup01_0 = 0;
        attrsGroup01_1 = 1;
        attrsGroup01_2 = 2;
        attrsGroup01_3 = 3;
        attrsGroup01_4 = 4;
        attrsGroup01_5 = 5;
        attrsGroup01_6 = 6;
        attrsGroup01_7 = 7;
        attrsGroup02_0 = 0;
        attrsGroup02_1 = 1;
        attrsGroup03_0 = 0;
        attrsGroup03_1 = 1;
        attrsGroup03_2 = 2;
        attrsGroup03_3 = 3;
        attrsGroup03_4 = 4;
        attrsGroup03_5 = 5;
        attrsGroup03_6 = 6;
        attrsGroup04_0 = 0;
        attrsGroup04_1 = 1;
        attrsGroup04_2 = 2;
        attrsGroup04_3 = 3;
        attrsGroup04_4 = 4;
        attrsGroup04_5 = 5;
        attrsGroup04_6 = 6;
        attrsGroup04_7 = 7;
        attrsGroup04_8 = 8;
        attrsGroup04_9 = 9;
        attrsGroup04_10 = 10;
        attrsGroup04_11 = 11;
        attrsGroup05_0 = 0;
        attrsGroup05_1 = 1;
        attrsGroup05_2 = 2;
        attrsGroup05_3 = 3;
        attrsGroup05_4 = 4;
        attrsGroup05_5 = 5;
        attrsGroup05_6 = 6;
        attrsGroup05_7 = 7;
        attrsGroup05_8 = 8;
        attrsGroup05_9 = 9;
        attrsGroup05_10 = 10;
        attrsGroup05_11 = 11;
        attrsGroup06_0 = 0;
        attrsGroup06_1 = 1;
        attrsGroup06_2 = 2;
        attrsGroup06_3 = 3;
        attrsGroup06_4 = 4;
        attrsGroup06_5 = 5;
        attrsGroup06_6 = 6;
        attrsGroup06_7 = 7;
        attrsGroup06_8 = 8;
        attrsGroup06_9 = 9;
        attrsGroup06_10 = 10;
        attrsGroup06_11 = 11;
        attrsGroup06_12 = 12;
        attrsGroup06_13 = 13;
        attrsGroup06_14 = 14;
        attrsGroup06_15 = 15;
        attrsGroup06_16 = 16;
        attrsGroup06_17 = 17;
        attrsGroup06_18 = 18;
        attrsGroup06_19 = 19;
        attrsGroup06_20 = 20;
        attrsGroup06_21 = 21;
        attrsGroup06_22 = 22;
        attrsGroup06_23 = 23;
        attrsGroup06_24 = 24;
        attrsGroup06_25 = 25;
        attrsGroup06_26 = 26;
        attrsGroup06_27 = 27;
        attrsGroup06_28 = 28;
        attrsGroup06_29 = 29;
        attrsGroup06_30 = 30;
        attrsGroup06_31 = 31;
        attrsGroup06_32 = 32;
        attrsGroup06_33 = 33;
        attrsGroup06_34 = 34;
        attrsGroup06_35 = 35;
        attrsGroup06_36 = 36;
        // The jump from 36 to 38 keeps the value equal to the suffix, even though the sequence
        // skips a number.
        attrsGroup06_38 = 38;
        attrsGroup06_39 = 39;
        attrsGroup06_40 = 40;
        attrsGroup07_0 = 0;
        attrsGroup07_1 = 1;
        attrsGroup07_2 = 2;
        attrsGroup07_3 = 3;
        attrsGroup07_4 = 4;
        attrsGroup07_5 = 5;
        attrsGroup07_6 = 6;
        attrsGroup08_0 = 0;
        attrsGroup08_1 = 1;
        attrsGroup09_0 = 0;
        attrsGroup09_1 = 1;
        attrsGroup09_2 = 2;
        attrsGroup09_3 = 3;
        attrsGroup09_4 = 4;
        attrsGroup09_5 = 5;
        attrsGroup09_6 = 6;
        attrsGroup09_7 = 7;
        attrsGroup09_8 = 8;
        attrsGroup09_9 = 9;
        attrsGroup09_10 = 10;
        attrsGroup09_11 = 11;
        attrsGroup09_12 = 12;
        // The value 15 matches the name, not the count of earlier fields, which is 13 at this
        // point.
        attrsGroup09_15 = 15;
        attrsGroup09_16 = 16;
        attrsGroup10_0 = 0;
        attrsGroup11_0 = 0;
        attrsGroup11_1 = 1;
        attrsGroup12_0 = 0;
        attrsGroup12_1 = 1;
        attrsGroup12_2 = 2;
        attrsGroup13_0 = 0;
        attrsGroup13_1 = 1;
        attrsGroup13_2 = 2;
        attrsGroup13_3 = 3;
        attrsGroup14_0 = 0;
        attrsGroup15_0 = 0;
        attrsGroup15_1 = 1;
        attrsGroup15_2 = 2;
        attrsGroup15_3 = 3;
        attrsGroup15_4 = 4;
        attrsGroup15_5 = 5;
        attrsGroup15_6 = 6;
        attrsGroup15_7 = 7;
        attrsGroup15_8 = 8;
        attrsGroup15_9 = 9;
        attrsGroup15_10 = 10;
        attrsGroup15_11 = 11;
        attrsGroup15_12 = 12;
        attrsGroup15_13 = 13;
        attrsGroup15_14 = 14;
        attrsGroup15_15 = 15;
        attrsGroup15_16 = 16;
        // The value is 19 because it follows the slot, even though it is only the 18th
        // attrsGroup15 field.
        attrsGroup15_19 = 19;
        attrsGroup15_20 = 20;
        // attrsGroup16 begins at 1, not 0, in keeping with its declared fields.
        attrsGroup16_1 = 1;
        attrsGroup16_2 = 2;
        attrsGroup16_3 = 3;
        attrsGroup16_4 = 4;
        attrsGroup16_5 = 5;
        attrsGroup16_6 = 6;
        attrsGroup16_7 = 7;
        attrsGroup16_8 = 8;
        attrsGroup17_0 = 0;
        attrsGroup17_1 = 1;
        attrsGroup17_2 = 2;
        attrsGroup17_3 = 3;
        attrsGroup17_4 = 4;
        attrsGroup17_5 = 5;
        attrsGroup17_6 = 6;
        attrsGroup17_7 = 7;
        attrsGroup17_8 = 8;
        attrsGroup17_9 = 9;
        attrsGroup18_0 = 0;
        attrsGroup18_1 = 1;
        attrsGroup19_0 = 0;
        attrsGroup19_1 = 1;
        attrsGroup20_0 = 0;
        attrsGroup20_1 = 1;
        attrsGroup21_0 = 0;
        attrsGroup21_1 = 1;
        attrsGroup22_0 = 0;
        attrsGroup22_1 = 1;
        attrsGroup22_2 = 2;
        attrsGroup23_0 = 0;
        attrsGroup24_0 = 0;
        attrsGroup24_1 = 1;
        attrsGroup24_2 = 2;
        attrsGroup24_3 = 3;
        attrsGroup24_4 = 4;
        attrsGroup24_5 = 5;
        attrsGroup24_6 = 6;
        attrsGroup24_7 = 7;
        attrsGroup24_8 = 8;
        attrsGroup24_9 = 9;
        attrsGroup25_0 = 0;
        attrsGroup25_1 = 1;
        attrsGroup25_2 = 2;
        attrsGroup25_3 = 3;
        attrsGroup25_4 = 4;
        attrsGroup25_5 = 5;
        attrsGroup25_6 = 6;
        attrsGroup25_7 = 7;
        attrsGroup26_0 = 0;
        attrsGroup26_1 = 1;
        attrsGroup26_2 = 2;
        attrsGroup26_3 = 3;
        attrsGroup26_4 = 4;
        attrsGroup26_5 = 5;
        attrsGroup26_6 = 6;
        attrsGroup26_7 = 7;
        attrsGroup26_8 = 8;
        attrsGroup26_9 = 9;
        attrsGroup26_10 = 10;
        attrsGroup26_11 = 11;
        attrsGroup26_12 = 12;
        attrsGroup26_13 = 13;
        attrsGroup26_14 = 14;
        attrsGroup26_15 = 15;
        attrsGroup26_16 = 16;
        attrsGroup26_17 = 17;
        attrsGroup26_18 = 18;
        attrsGroup26_19 = 19;
        attrsGroup26_20 = 20;
        attrsGroup26_21 = 21;
        attrsGroup26_22 = 22;
        attrsGroup26_23 = 23;
        attrsGroup26_24 = 24;
        attrsGroup27_0 = 0;
        attrsGroup27_1 = 1;
        attrsGroup27_2 = 2;
        attrsGroup27_3 = 3;
        attrsGroup27_4 = 4;
        attrsGroup27_5 = 5;
        attrsGroup27_6 = 6;
        attrsGroup27_7 = 7;
        attrsGroup27_8 = 8;
        attrsGroup27_9 = 9;
        attrsGroup27_10 = 10;
        // Only 12 and 14 follow 10, matching the declarations, so 11 and 13 stay without values
        // here.
        attrsGroup27_12 = 12;
        attrsGroup27_14 = 14;
        attrsGroup28_0 = 0;
        attrsGroup29_0 = 0;
        attrsGroup29_1 = 1;
        attrsGroup29_2 = 2;
        attrsGroup29_3 = 3;
        attrsGroup29_4 = 4;
        attrsGroup29_5 = 5;
        attrsGroup29_6 = 6;
        attrsGroup29_7 = 7;
        attrsGroup29_8 = 8;
        attrsGroup29_9 = 9;
        attrsGroup29_10 = 10;
        attrsGroup29_11 = 11;
        attrsGroup29_12 = 12;
        attrsGroup29_13 = 13;
        attrsGroup29_14 = 14;
        attrsGroup29_15 = 15;
        attrsGroup29_16 = 16;
        attrsGroup29_17 = 17;
        attrsGroup29_18 = 18;
        attrsGroup29_19 = 19;
        attrsGroup29_20 = 20;
        attrsGroup29_21 = 21;
        attrsGroup29_22 = 22;
        attrsGroup29_23 = 23;
        attrsGroup29_24 = 24;
        attrsGroup29_25 = 25;
        attrsGroup29_26 = 26;
        attrsGroup29_27 = 27;
        attrsGroup29_28 = 28;
        attrsGroup29_29 = 29;
        attrsGroup29_30 = 30;
        attrsGroup29_31 = 31;
        attrsGroup29_32 = 32;
        attrsGroup29_33 = 33;
        attrsGroup29_34 = 34;
        attrsGroup29_35 = 35;
        attrsGroup29_36 = 36;
        attrsGroup29_37 = 37;
        attrsGroup29_38 = 38;
        attrsGroup29_39 = 39;
        attrsGroup29_40 = 40;
        attrsGroup29_41 = 41;
        attrsGroup29_42 = 42;
        attrsGroup29_43 = 43;
        attrsGroup29_44 = 44;
        attrsGroup29_45 = 45;
        attrsGroup29_46 = 46;
        attrsGroup29_47 = 47;
        attrsGroup29_48 = 48;
        attrsGroup29_49 = 49;
        attrsGroup29_50 = 50;
        attrsGroup29_51 = 51;
        // The value 54 directly follows 51, so every index field of attrsGroup29 still equals its
        // slot.
        attrsGroup29_54 = 54;
        attrsGroup29_55 = 55;
        attrsGroup29_56 = 56;
        attrsGroup29_57 = 57;
        attrsGroup29_58 = 58;
        attrsGroup29_59 = 59;
        attrsGroup29_60 = 60;
        attrsGroup29_61 = 61;
        attrsGroup30_0 = 0;
        attrsGroup30_1 = 1;
        attrsGroup30_2 = 2;
        // Eight values, matching the eight position fields 0 to 7 declared for this array.
        attrsGroup01 = new int[]{ 16842964, 16843919, 16844096, 2130968868, 2130968888, 2130969086, 2130969087, 2130969284 };
        attrsGroup02 = new int[]{ 2130969084, 2130969085 };
        attrsGroup03 = new int[]{ 2130968636, 2130968646, 2130968648, 2130968968, 2130969133, 2130969166, 2130969429 };
        // Eight values on this line plus four on the next make 12 slots, matching attrsGroup04_0
        // to attrsGroup04_11.
        attrsGroup04 = new int[]{ 2130968644, 2130968868, 2130968987, 2130968990, 2130968992, 2130968993, 2130968996, 2130969008,
                2130969009, 2130969010, 2130969015, 2130969140 };
        // Eight values on this line plus five on the next make 13 slots, one more than the highest
        // named position, 11, plus one.
        attrsGroup05 = new int[]{ 16843840, 2130968644, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968661,
                2130968662, 2130968663, 2130968949, 2130969243, 2130969246 };
        // Nine values, then four lines of eight, make 41 slots, so index 40 is the last, and slot
        // 37 exists without a name.
        attrsGroup06 = new int[]{ 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968715, 2130968716, 2130968717,
                2130968718, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726, 2130968727,
                2130968728, 2130968729, 2130968730, 2130968735, 2130968736, 2130968737, 2130968739, 2130968743,
                2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968879, 2130968959,
                2130968971, 2130968975, 2130969228, 2130969243, 2130969246, 2130969250, 2130969358, 2130969362 };
        attrsGroup07 = new int[]{ 2130968714, 2130968731, 2130968732, 2130968733, 2130969242, 2130969256, 2130969257 };
        attrsGroup08 = new int[]{ 2130968653, 2130968654 };
        // Two lines of eight plus one value make 17 slots, so attrsGroup09_16 selects 2130969425,
        // the final value.
        attrsGroup09 = new int[]{ 16842766, 2130968644, 2130968645, 2130968664, 2130968868, 2130968879, 2130968905, 2130968906,
                2130968959, 2130968969, 2130969135, 2130969212, 2130969228, 2130969243, 2130969246, 2130969250,
                2130969425 };
        attrsGroup10 = new int[]{ 2130968653 };
        attrsGroup11 = new int[]{ 2130969004, 2130969090 };
        attrsGroup12 = new int[]{ 16843017, 16843264, 2130968946 };
        attrsGroup13 = new int[]{ 2130968637, 2130968638, 2130968639, 2130968640 };
        attrsGroup14 = new int[]{ 16843296 };
        // Nine, eight and four values make 21 slots, matching a highest name of 20.
        attrsGroup15 = new int[]{ 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968644, 2130968645, 2130968806,
                2130968868, 2130968970, 2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130969228,
                2130969243, 2130969246, 2130969286, 2130969287 };
        // Nine values, so slot 8 is the last, and 16843277 sits at the unnamed slot 0.
        attrsGroup16 = new int[]{ 16843277, 2130968830, 2130968831, 2130968832, 2130968833, 2130969218, 2130969449, 2130969450,
                2130969451 };
        // Eight values plus two make 10 slots, matching the names 0 to 9.
        attrsGroup17 = new int[]{ 16843191, 16843192, 16843193, 16843194, 2130968988, 2130968997, 2130968998, 2130969005,
                2130969006, 2130969010 };
        // attrsGroup18 and attrsGroup19 are built from separate array literals, so a write to one
        // is not seen in the other.
        attrsGroup18 = new int[]{ 2130968694, 2130969426 };
        attrsGroup19 = new int[]{ 2130968694, 2130969426 };
        attrsGroup20 = new int[]{ 2130969243, 2130969246 };
        // This pair repeats the last two values of attrsGroup22, one slot earlier.
        attrsGroup21 = new int[]{ 16844159, 2130969089 };
        attrsGroup22 = new int[]{ 16842804, 16844159, 2130969089 };
        attrsGroup23 = new int[]{ 2130968660 };
        attrsGroup24 = new int[]{ 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809,
                2130968810, 2130968811 };
        attrsGroup25 = new int[]{ 16843039, 2130968608, 2130968621, 2130968641, 2130968644, 2130968645, 2130968868, 2130969131 };
        // Three lines of eight plus one make 25 slots, each of them named.
        attrsGroup26 = new int[]{ 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
                2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
                2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327,
                2130969328 };
        // Nine values plus seven make 16 slots, so slot 15 is valid even though no field names it.
        attrsGroup27 = new int[]{ 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130968935, 2130968944, 2130969333, 2130969361 };
        attrsGroup28 = new int[]{ 2130969359 };
        // Seven lines of eight plus six values make 62 slots, so attrsGroup29_61 selects the last
        // value, 2130969296.
        attrsGroup29 = new int[]{ 16842766, 16842906, 16843088, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
                2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968812, 2130968813,
                2130968814, 2130968815, 2130968816, 2130968817, 2130968871, 2130968872, 2130968873, 2130968874,
                2130968875, 2130968876, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885,
                2130968886, 2130968955, 2130968956, 2130968957, 2130968958, 2130968962, 2130968963, 2130968964,
                2130968965, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969199, 2130969200,
                2130969201, 2130969208, 2130969209, 2130969210, 2130969243, 2130969246, 2130969272, 2130969273,
                2130969274, 2130969275, 2130969276, 2130969294, 2130969295, 2130969296 };
        // Three values, matching names 0 to 2, with 16842804 at slot 0.
        attrsGroup30 = new int[]{ 16842804, 2130968877, 2130968878 };
    }
}
