/*
 * Static front over AsciiEncoder and EncodingFactory. Lookups by code page or name, encoding
 * creation, and reads of code page, web name and header name pass straight through. The class adds
 * its own handling in equality and code-page mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ae.EncodingEntry;
import com.aspose.email.internal.ae.EncodingFallback;
import com.aspose.email.internal.ae.EncodingOptions;
import com.aspose.email.internal.b.EncodingFactory;
import com.aspose.ms.System.StringHelper;

class EncodingUtils {
    public static EncodingFactory getEncodingFactory() {
        return EncodingFactory.getInstance();
    }

    public static short getEncodingVersion() {
        return  3;
    }

    public static AsciiEncoder getDefaultEncoding() {
        return AsciiEncoder.getSystemDefault();
    }

    public static int getCodePage(AsciiEncoder value) {
        return value.getCodePage();
    }

    public static String getWebName(AsciiEncoder value) {
        return value.getWebName();
    }

    public static String getHeaderName(AsciiEncoder value) {
        return value.getHeaderName();
    }

    /**
     * Two nulls count as equal and one null as unequal. Otherwise two encodings match when their
     * web names match, so distinct objects for one charset compare equal.
     */
    public static boolean areEncodingsEqual(AsciiEncoder myEncoding, AsciiEncoder anotherEncoding) {
        if (myEncoding == null && anotherEncoding == null) return true;
        if ((myEncoding == null || anotherEncoding == null) ||
                !StringHelper.isEqual(EncodingUtils.getWebName(myEncoding), EncodingUtils.getWebName(anotherEncoding))) {
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the encoding from its code page, so an encoding on code page 50949 comes back as
     * the 51949 encoding.
     */
    public static AsciiEncoder getEquivalentEncoding(AsciiEncoder value) {
        return EncodingUtils.getEncodingByCodePage(value.getCodePage());
    }

    public static EncodingEntry[] getAllEncodings() {
        return AsciiEncoder.getAll();
    }

    public static AsciiEncoder getEncodingByCodePage(int codepage) {
        return (codepage == 50949) ?
        		AsciiEncoder.getByCodePage(51949) // code page 50949 is served as 51949
                : AsciiEncoder.getByCodePage(codepage);
    }

    public static AsciiEncoder createEncoding(int codepage, EncodingOptions settings, EncodingFallback illegalCharsFallback) {
        return AsciiEncoder.create(codepage, settings, illegalCharsFallback);
    }

    public static AsciiEncoder getEncodingByName(String name) {
        return AsciiEncoder.getByName(name);
    }

    /**
     * Accepts a value and has no effect.
     */
    static void ignoreName(String value) {
        // Ignore
    }
}
