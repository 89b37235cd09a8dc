/*
 * Orders strings by a culture-based comparison with the flag true. Only on a tie, and when mode is
 * nonzero, a second pass with the flag false breaks the tie.
 */
package com.aspose.slides.internal.convert.dtd;

import java.util.Comparator;

class StringComparer implements Comparator {
    private int direction;

    private int secondaryDirection;

    private int mode;

    private com.aspose.slides.p6a2feef8.format.datetime.CultureInfo culture;

    /**
     * direction 1 keeps the natural order and any other value negates it; sensitivity 1 negates
     * only the tie-break pass, and 0 skips that pass. A null or empty name selects the invariant
     * culture.
     */
    public StringComparer(int direction, int sensitivity, String cultureName) {
        this.mode = sensitivity;
        this.secondaryDirection = sensitivity == 1 ? (-1) : 1;
        this.direction = direction == 1 ? 1 : (-1);
        if (cultureName == null || "".equals(cultureName))
            culture = com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant();
        else
            culture = new com.aspose.slides.p6a2feef8.format.datetime.CultureInfo(cultureName);
    }

    /**
     * Example: with direction 1 and sensitivity 1, a first-pass tie whose second pass gives -1
     * returns 1 × -1 × -1 = 1. Arguments that are not Strings throw ClassCastException.
     */
    @Override
    public int compare(Object left, Object right) {
        String leftStr = (String) left;
        String rightStr = (String) right;
        int result = com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(leftStr, rightStr, true, culture);
        if (result == 0 && this.mode != 0)
            result = direction * secondaryDirection
                    * com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(leftStr, rightStr, false, culture);
        else
            result *= direction;
        return result;
    }
}
