/*
 * Yields one check character for values shorter than ten characters and two for longer ones. The
 * first character comes from a modulo-11 pass over the value. For ten or more characters, that
 * result is appended to the value, the combined text gets a modulo-9 pass, and the two results are
 * concatenated.
 */
package com.belvovio.parser.internal.c.a.b.internal.checksum;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.CharUtil;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.IntCompare;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.StringUtil;

/**
 * The calculator of one or two weighted control characters.
 */
class Mod10Mod11Checksum implements ChecksumCalculator {

    private final String value;

    public Mod10Mod11Checksum(String value) {
        this.value = value;
    }

    @Override
    public String calculate() {
        if (this.value == null || "".equals(StringUtil.trim(value)))
            return null;

        //compute first checksum
        String first = this.computeCheck(this.value, true);

        String unite = "";

        //if value longer than 9 then one more checksum is needed
        if (this.value.length() < 10)
            unite = first;
        else //combine value and first checksum into sequence
        {
            String block = StringUtil.concat(new String[]{this.value, first});
            String second = this.computeCheck(block, false);
            unite = StringUtil.concat(new String[]{first, second});
        }

        return unite;
    }

    private String computeCheck(String value, boolean isCalc11) {
        int moduleBase = isCalc11 ? 11 : 9;
        int maxWeight = isCalc11 ? 10 : 9;

        //fill in multipliers
        int[] positionMultipliers = new int[value.length()];
        // Weights start at 1 on the rightmost character and wrap after maxWeight. With maxWeight
        // 10, the 11th and 12th characters from the right get weights 1 and 2 again.
        for (int i = positionMultipliers.length - 1; i >= 0; --i) {
            int weight = positionMultipliers.length - i;

            if (0 == weight)
                weight = maxWeight;

            while (weight > maxWeight)
                weight -= maxWeight;

            positionMultipliers[i] = weight;
        }

        // Check value
        int sum = 0;
        for (int i = 0; i < positionMultipliers.length; i++) {
            char current = value.charAt(i);
            // '-' counts as 10, so a '-' produced by the first pass is read back in the second
            // pass; every other character is parsed as a number.
            int digit = current == '-' ? 10 : IntCompare.parse(CharUtil.valueOf(current));
            sum += digit * positionMultipliers[i];
        }

        //calculate checksum based on symbols summary value
        int control = sum % moduleBase;
        // Only the modulo-11 pass can reach 10, which is written as '-'. For "123" the weights are
        // 3, 2, 1, the sum is 3 + 4 + 3 = 10, and the result is "-".
        String checkDigits = control == 10 ? "-" : IntCompare.format(control);

        return checkDigits;
    }
}
