package com.aspose.email.internal.xmp.io;

import com.aspose.email.internal.convert.StringUtil;

/**
 * XMP names utility
 */
public class XmpNameUtil {

    /**
     * Encodes names for XMP; the flag is not used.
     *
     * @param value Value to be encoded
     * @return Encoded value
     */
    public static String encodeName(String value, boolean allowMultiChildren) {
        // allowMultiChildren has no effect on the result.
        return com.aspose.email.internal.encoding.NameEncoder.encode(value);
    }

    /**
     * Gets correct namespace URI, eliminating prefix ("xmlns:xmp"-->"xmp")
     *
     * @param prefix Namespace prefix
     */
    public static String getNamespaceUri(String prefix) {
        if (StringUtil.startsWith(prefix, "xmlns:")) {
            // All parts after the first colon are joined with no separator. For example,
            // "xmlns:xmp" gives "xmp" and "xmlns:a:b" gives "ab". Names that do not start with
            // "xmlns:" are returned unchanged.
            String[] parts = StringUtil.splitChars(prefix, new char[]{':'});
            String hresult = StringUtil.EMPTY;
            for (int i = 1; i < parts.length; i++) {
                hresult = StringUtil.concat(hresult, parts[i]);
            }

            return hresult;
        }

        return prefix;
    }
}
