/*
 * Groups barcode formats into fixed arrays and offers static predicates that ask a BarcodeContext
 * whether it holds any format of a given group. Each predicate hands its formats to
 * context.containsAny and returns that answer unchanged, so the class keeps no state besides the
 * shared arrays. isLinearType and isPostalType read linearTypes and postalTypes on every call, the
 * group predicates list their formats inline, and isAnyTypeMatch chains most group predicates into
 * one test.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;

public class BarcodeTypeFilters {

    /**
     * Holds every format that any array or predicate in this class names: all of LINEAR_1 to
     * LINEAR_51, all of POSTAL_1 to POSTAL_7 and each GROUP entry, including GROUP_ZERO and
     * GROUP_SIX, which isAnyTypeMatch does not test. The entries are interleaved rather than
     * sorted by kind. The final modifier fixes only the array reference, so callers must not write
     * into its slots.
     */
    public static final BarcodeType[] supportedTypes = {
            BarcodeFormat.POSTAL_3,
            BarcodeFormat.GROUP_ONE_1,
            BarcodeFormat.LINEAR_1,
            BarcodeFormat.LINEAR_2,
            BarcodeFormat.LINEAR_3,
            BarcodeFormat.LINEAR_4,
            BarcodeFormat.LINEAR_5,
            BarcodeFormat.LINEAR_6,
            BarcodeFormat.LINEAR_7,
            BarcodeFormat.LINEAR_8,
            BarcodeFormat.LINEAR_9,
            BarcodeFormat.GROUP_THREE_1,
            BarcodeFormat.LINEAR_10,
            BarcodeFormat.LINEAR_11,
            BarcodeFormat.LINEAR_12,
            BarcodeFormat.LINEAR_13,
            BarcodeFormat.LINEAR_14,
            BarcodeFormat.LINEAR_15,
            BarcodeFormat.LINEAR_16,
            BarcodeFormat.LINEAR_17,
            BarcodeFormat.LINEAR_18,
            BarcodeFormat.LINEAR_19,
            BarcodeFormat.LINEAR_20,
            BarcodeFormat.LINEAR_21,
            BarcodeFormat.GROUP_TWO_1,
            BarcodeFormat.LINEAR_22,
            BarcodeFormat.LINEAR_23,
            BarcodeFormat.POSTAL_4,
            BarcodeFormat.LINEAR_24,
            BarcodeFormat.LINEAR_25,
            BarcodeFormat.GROUP_TWO_2,
            BarcodeFormat.GROUP_SEVEN,
            BarcodeFormat.POSTAL_1,
            BarcodeFormat.POSTAL_2,
            BarcodeFormat.LINEAR_26,
            BarcodeFormat.GROUP_FIVE_1,
            BarcodeFormat.GROUP_FIVE_2,
            BarcodeFormat.POSTAL_5,
            BarcodeFormat.POSTAL_6,
            BarcodeFormat.LINEAR_27,
            BarcodeFormat.LINEAR_28,
            BarcodeFormat.LINEAR_29,
            BarcodeFormat.LINEAR_30,
            BarcodeFormat.LINEAR_31,
            BarcodeFormat.LINEAR_32,
            BarcodeFormat.LINEAR_33,
            BarcodeFormat.LINEAR_34,
            BarcodeFormat.GROUP_FOUR,
            BarcodeFormat.LINEAR_35,
            BarcodeFormat.LINEAR_36,
            BarcodeFormat.LINEAR_37,
            BarcodeFormat.LINEAR_38,
            BarcodeFormat.LINEAR_39,
            BarcodeFormat.LINEAR_40,
            BarcodeFormat.LINEAR_41,
            BarcodeFormat.LINEAR_42,
            BarcodeFormat.LINEAR_43,
            BarcodeFormat.LINEAR_44,
            BarcodeFormat.GROUP_SIX,
            BarcodeFormat.GROUP_FIVE_3,
            BarcodeFormat.GROUP_EIGHT,
            BarcodeFormat.GROUP_ZERO,
            BarcodeFormat.LINEAR_45,
            BarcodeFormat.LINEAR_46,
            BarcodeFormat.GROUP_NINE_1,
            BarcodeFormat.POSTAL_7,
            BarcodeFormat.LINEAR_47,
            BarcodeFormat.LINEAR_48,
            BarcodeFormat.LINEAR_49,
            BarcodeFormat.GROUP_ONE_2,
            BarcodeFormat.GROUP_THREE_2,
            BarcodeFormat.GROUP_FIVE_4,
            BarcodeFormat.LINEAR_50,
            BarcodeFormat.LINEAR_51,
            BarcodeFormat.GROUP_ONE_3,
            BarcodeFormat.GROUP_THREE_3,
            BarcodeFormat.GROUP_FIVE_5,
            BarcodeFormat.GROUP_NINE_2};

    /**
     * LINEAR_1 through LINEAR_51 in numeric order, each also listed in supportedTypes;
     * isLinearType passes this whole array to containsAny in one call, so changing an element here
     * changes that predicate's answer.
     */
    public static final BarcodeType[] linearTypes = {
            BarcodeFormat.LINEAR_1,
            BarcodeFormat.LINEAR_2,
            BarcodeFormat.LINEAR_3,
            BarcodeFormat.LINEAR_4,
            BarcodeFormat.LINEAR_5,
            BarcodeFormat.LINEAR_6,
            BarcodeFormat.LINEAR_7,
            BarcodeFormat.LINEAR_8,
            BarcodeFormat.LINEAR_9,
            BarcodeFormat.LINEAR_10,
            BarcodeFormat.LINEAR_11,
            BarcodeFormat.LINEAR_12,
            BarcodeFormat.LINEAR_13,
            BarcodeFormat.LINEAR_14,
            BarcodeFormat.LINEAR_15,
            BarcodeFormat.LINEAR_16,
            BarcodeFormat.LINEAR_17,
            BarcodeFormat.LINEAR_18,
            BarcodeFormat.LINEAR_19,
            BarcodeFormat.LINEAR_20,
            BarcodeFormat.LINEAR_21,
            BarcodeFormat.LINEAR_22,
            BarcodeFormat.LINEAR_23,
            BarcodeFormat.LINEAR_24,
            BarcodeFormat.LINEAR_25,
            BarcodeFormat.LINEAR_26,
            BarcodeFormat.LINEAR_27,
            BarcodeFormat.LINEAR_28,
            BarcodeFormat.LINEAR_29,
            BarcodeFormat.LINEAR_30,
            BarcodeFormat.LINEAR_31,
            BarcodeFormat.LINEAR_32,
            BarcodeFormat.LINEAR_33,
            BarcodeFormat.LINEAR_34,
            BarcodeFormat.LINEAR_35,
            BarcodeFormat.LINEAR_36,
            BarcodeFormat.LINEAR_37,
            BarcodeFormat.LINEAR_38,
            BarcodeFormat.LINEAR_39,
            BarcodeFormat.LINEAR_40,
            BarcodeFormat.LINEAR_41,
            BarcodeFormat.LINEAR_42,
            BarcodeFormat.LINEAR_43,
            BarcodeFormat.LINEAR_44,
            BarcodeFormat.LINEAR_45,
            BarcodeFormat.LINEAR_46,
            BarcodeFormat.LINEAR_47,
            BarcodeFormat.LINEAR_48,
            BarcodeFormat.LINEAR_49,
            BarcodeFormat.LINEAR_50,
            BarcodeFormat.LINEAR_51
    };

    /**
     * POSTAL_1 through POSTAL_7, read by isPostalType in the same way that isLinearType reads
     * linearTypes.
     */
    public static final BarcodeType[] postalTypes = {
            BarcodeFormat.POSTAL_1,
            BarcodeFormat.POSTAL_2,
            BarcodeFormat.POSTAL_3,
            BarcodeFormat.POSTAL_4,
            BarcodeFormat.POSTAL_5,
            BarcodeFormat.POSTAL_6,
            BarcodeFormat.POSTAL_7
    };

    /**
     * Mixes LINEAR, GROUP and POSTAL entries in no numeric order, and every entry also appears in
     * supportedTypes; POSTAL_6 and GROUP_FIVE_4 are among the formats it leaves out.
     */
    public static final BarcodeType[] matrixTypes = {
            BarcodeFormat.LINEAR_7,
            BarcodeFormat.LINEAR_6,
            BarcodeFormat.LINEAR_33,
            BarcodeFormat.LINEAR_4,
            BarcodeFormat.LINEAR_5,
            BarcodeFormat.LINEAR_13,
            BarcodeFormat.LINEAR_14,
            BarcodeFormat.LINEAR_12,
            BarcodeFormat.LINEAR_31,
            BarcodeFormat.LINEAR_18,
            BarcodeFormat.LINEAR_1,
            BarcodeFormat.LINEAR_17,
            BarcodeFormat.LINEAR_30,
            BarcodeFormat.LINEAR_16,
            BarcodeFormat.LINEAR_21,
            BarcodeFormat.LINEAR_20,
            BarcodeFormat.GROUP_THREE_1,
            BarcodeFormat.GROUP_FOUR,
            BarcodeFormat.GROUP_FIVE_1,
            BarcodeFormat.GROUP_FIVE_3,
            BarcodeFormat.GROUP_FIVE_2,
            BarcodeFormat.GROUP_ONE_1,
            BarcodeFormat.GROUP_TWO_2,
            BarcodeFormat.GROUP_TWO_1,
            BarcodeFormat.GROUP_SIX,
            BarcodeFormat.POSTAL_3,
            BarcodeFormat.POSTAL_2,
            BarcodeFormat.POSTAL_1,
            BarcodeFormat.POSTAL_4,
            BarcodeFormat.POSTAL_5,
            BarcodeFormat.POSTAL_7,
            BarcodeFormat.LINEAR_35,
            BarcodeFormat.LINEAR_36,
            BarcodeFormat.LINEAR_37,
            BarcodeFormat.LINEAR_38,
            BarcodeFormat.LINEAR_42,
            BarcodeFormat.LINEAR_43
    };

    /**
     * A short-circuit OR over the group predicates for One, Two, Three, Four, Five, Seven, Eight
     * and Nine; isGroupZero and isGroupSix are not part of it. For a context holding only
     * GROUP_SEVEN, the first five checks return false and isGroupSeven returns true, so
     * isGroupEight and isGroupNine are never called. A context holding only GROUP_SIX, only
     * GROUP_ZERO or only linear and postal formats yields false.
     */
    public static boolean isAnyTypeMatch(BarcodeContext context) {
        return isGroupOne(context)
                || isGroupTwo(context)
                || isGroupThree(context)
                || isGroupFour(context)
                || isGroupFive(context)
                || isGroupSeven(context)
                || isGroupEight(context)
                || isGroupNine(context);
    }

    public static boolean isGroupZero(BarcodeContext context) {
        // True only when the context holds GROUP_ZERO; this single-format check stays outside
        // isAnyTypeMatch.
        return context.containsAny(BarcodeFormat.GROUP_ZERO);
    }

    public static boolean isGroupOne(BarcodeContext context) {
        // True when the context holds at least one of the three GROUP_ONE variants; containsAny
        // needs just one hit, not all three.
        return context.containsAny(
                BarcodeFormat.GROUP_ONE_1,
                BarcodeFormat.GROUP_ONE_2,
                BarcodeFormat.GROUP_ONE_3);
    }

    public static boolean isGroupFive(BarcodeContext context) {
        // Covers all five GROUP_FIVE variants, so a context holding only GROUP_FIVE_4, which
        // matrixTypes omits, still matches here.
        return context.containsAny(
                BarcodeFormat.GROUP_FIVE_1,
                BarcodeFormat.GROUP_FIVE_2,
                BarcodeFormat.GROUP_FIVE_3,
                BarcodeFormat.GROUP_FIVE_4,
                BarcodeFormat.GROUP_FIVE_5);
    }

    public static boolean isGroupThree(BarcodeContext context) {
        return context.containsAny(
                BarcodeFormat.GROUP_THREE_1,
                BarcodeFormat.GROUP_THREE_2,
                BarcodeFormat.GROUP_THREE_3);
    }

    public static boolean isGroupFour(BarcodeContext context) {
        return context.containsAny(BarcodeFormat.GROUP_FOUR);
    }

    public static boolean isGroupTwo(BarcodeContext context) {
        return context.containsAny(BarcodeFormat.GROUP_TWO_1, BarcodeFormat.GROUP_TWO_2);
    }

    public static boolean isGroupSix(BarcodeContext context) {
        // GROUP_SIX is tested only by this predicate, because isAnyTypeMatch skips it.
        return context.containsAny(BarcodeFormat.GROUP_SIX);
    }

    public static boolean isGroupSeven(BarcodeContext context) {
        return context.containsAny(BarcodeFormat.GROUP_SEVEN);
    }

    public static boolean isGroupEight(BarcodeContext context) {
        return context.containsAny(BarcodeFormat.GROUP_EIGHT);
    }

    public static boolean isGroupNine(BarcodeContext context) {
        return context.containsAny(BarcodeFormat.GROUP_NINE_1, BarcodeFormat.GROUP_NINE_2);
    }

    public static boolean isLinearType(BarcodeContext context) {
        // True if the context holds any LINEAR entry, with linearTypes read at call time rather
        // than copied.
        return context.containsAny(linearTypes);
    }

    public static boolean isPostalType(BarcodeContext context) {
        return context.containsAny(postalTypes);
    }
}
