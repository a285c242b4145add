/*
 * Holds attribute id arrays as public static fields for styled-attribute lookups; five
 * single-element arrays share one id, and pairAttrIds holds two ids in declared order.
 */
package au.com.lordaro.torrinix.android;

/**
 * Attribute id arrays of the app's styleable declarations.
 */
public final class Styleable {
     public static final int[] firstAttrIds =  { 2130968912 };

     public static final int[] secondAttrIds =  { 2130968943 };

     public static final int[] thirdAttrIds =  { 2130968943 };

     public static final int[] fourthAttrIds =  { 2130968943 };

     public static final int[] fifthAttrIds =  { 2130968943 };

     public static final int[] sixthAttrIds =  { 2130968943 };

     public static final int[] pairAttrIds =  { 2130968898, 2130968899 };
}
