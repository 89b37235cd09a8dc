/*
 * Holds full pdf-prefixed property names, each built by joining the prefix "pdf" to a local name.
 */
package com.aspose.email.internal.pdf;

import com.aspose.ms.System.StringHelper;

class PdfPropertyNames {

    public static final String keywords = StringHelper.concat(new String[]{"pdf", ":keywords"});
    public static final String pdfVersion = StringHelper.concat(new String[]{"pdf", ":PDFVersion"});
    public static final String producer = StringHelper.concat(new String[]{"pdf", ":producer"});
    /**
     * Written all in lowercase so that PdfSchema can compare it with a lowercased key.
     */
    public static final String trapped = StringHelper.concat(new String[]{"pdf", ":trapped"});
}
