/*
 * Each parse method hands the text and a one-element output array to XmlParser.parse, which
 * returns an exception rather than throwing it; check throws that exception, and on success the
 * value written into the array is returned.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.XmlParser;
import java.math.BigDecimal;

/** Reads the text of the XML Schema number types; bad text throws FormatException or OverflowException. */
final class ValueParser
{
    private ValueParser()
    {
    }

    static Decimal parseDecimal(String s)
    {
        BigDecimal[] output = new BigDecimal[1];
        check(XmlParser.parse(s, output));
        return Decimal.fromValue(output[0]);
    }

    static int parseInt(String s)
    {
        int[] output = new int[1];
        check(XmlParser.parse(s, output));
        return output[0];
    }

    static double parseDouble(String s)
    {
        double[] output = new double[1];
        check(XmlParser.parse(s, output));
        return output[0];
    }

    static float parseFloat(String s)
    {
        float[] output = new float[1];
        check(XmlParser.parse(s, output));
        return output[0];
    }

    /**
     * A null result means the text was read; any other result is thrown here, so callers see it as
     * though the parse had thrown it.
     */
    private static void check(RuntimeException e)
    {
        if (e != null)
        {
            throw e;
        }
    }
}
