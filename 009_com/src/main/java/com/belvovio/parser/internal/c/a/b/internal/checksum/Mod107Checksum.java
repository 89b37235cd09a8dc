package com.belvovio.parser.internal.c.a.b.internal.checksum;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.IntCompare;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.StringUtil;

/**
 * The calculator of two control sums modulo 107.
 */
class Mod107Checksum implements ChecksumCalculator {

    private final String value;

    public Mod107Checksum(String value) {
        this.value = value;
    }

    @Override
    public String calculate() {
        if (this.value == null || "".equals(StringUtil.trim(value)))
            return null;

        /* First checksum: weights start at two for the first character,
           the result is the remainder of the weighted sum divided by 107. */

        String lineOne = this.computeCheck(this.value, true);

        /* Second checksum: the first checksum character is appended to the data,
           weights start at one, the result is the remainder of the weighted sum divided by 107. */
        String lineTwo = this.computeCheck(StringUtil.concatObjects(new Object[] {
                this.value,
                Character.valueOf((char) IntCompare.parse(lineOne)) }),false);

        return StringUtil.concat(new String[]{
                lineOne,
                ";",
                lineTwo
        });

    }

    private String computeCheck(String value, boolean addSub) {
        // Weights rise by one per character, starting at 2 for the first pass and at 1 for the
        // second.
        int subAddThree = addSub ? 2 : 1;
        int[] multipliers = new int[value.length()];

        //fill in multipliers
        for (int i = 0; i < multipliers.length; i++)
            multipliers[i] = subAddThree + i;

        // Check value
        int sum = 0;
        for (int i = 0; i < multipliers.length; i++)
            sum += value.charAt(i) * multipliers[i];

        //calculate checksum based on symbols summary value
        String checkCode = IntCompare.format(sum % 107);
        return checkCode;
    }
}
