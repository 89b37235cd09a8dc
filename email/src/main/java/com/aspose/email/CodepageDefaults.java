/*
 * Provides static encoding and comparer defaults. Each method forwards to EncodingHelper,
 * StringComparer or CodecHelper2 and returns that result, except getDefaultVersion, which returns
 * the constant 3, and validateName, whose body is empty.
 */
package com.aspose.email;

class CodepageDefaults {
    public static com.aspose.email.internal.b.StringComparer getDefaultSettings() {
        return com.aspose.email.internal.b.StringComparer.getDefault();
    }

    public static short getDefaultVersion() {
        return 3;
    }

    public static com.aspose.email.internal.text.EncodingHelper getSystemEncoding() {
        return com.aspose.email.internal.text.EncodingHelper.getDefault();
    }

    public static int getCodePageId(com.aspose.email.internal.text.EncodingHelper encoding) {
        return encoding.getCodePage();
    }

    /**
     * Goes through the code page, so the result is whatever getEncodingById gives for enc's code
     * page, and not necessarily the same object as enc.
     */
    public static com.aspose.email.internal.text.EncodingHelper getEquivalentEncoding(com.aspose.email.internal.text.EncodingHelper enc) {

        return getEncodingById(enc.getCodePage());
    }

    public static com.aspose.email.internal.ae.EncodingInfo[] getAllEncodings() {
        return CodecHelper2.getEncodings();
    }

    public static com.aspose.email.internal.text.EncodingHelper getEncodingById(int id) {
        return com.aspose.email.internal.text.EncodingHelper.getEncoding(id);
    }

    /**
     * flags and encodingOptions are ignored, so only codePage decides which encoding is returned.
     */
    public static com.aspose.email.internal.text.EncodingHelper createEncoding(int codePage,
                                                                             Object flags,
                                                                             Object encodingOptions) {
        return com.aspose.email.internal.text.EncodingHelper.getEncoding(codePage);
    }

    /**
     * Lookup is by name, which differs from getEncodingById; the name accepted here can be
     * compared with the one getEncodingName returns.
     */
    public static com.aspose.email.internal.text.EncodingHelper getEncodingByName(String encodingName) {
        return com.aspose.email.internal.text.EncodingHelper.getEncoding(encodingName);
    }

    public static String getEncodingName(com.aspose.email.internal.text.EncodingHelper encoding) {
        return encoding.getName();
    }

    static void validateName(String encodingName) {

    }
}
