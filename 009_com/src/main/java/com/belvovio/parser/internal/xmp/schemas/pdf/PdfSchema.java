package com.belvovio.parser.internal.xmp.schemas.pdf;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.pdf.PdfPropertyKeys;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpNamespace;

/**
 * Gets the standard definition of XMP Pdf namespace.
 */
public final class PdfSchema extends XmpNamespace {

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public PdfSchema() {
        super("pdf", "http://ns.adobe.com/pdf/1.3/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        // A null or empty key fails here, before any lowercasing.
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Pdf property could not be null");
        }

        // Only the comparison uses the lowercased key; the value is stored under the key as the
        // caller spelled it.
        if (PdfPropertyKeys.KEY.equals(StringHelper.toLowerCurrent(key))) {
            setAlternateValue(key, value);
        } else {
            super.setStringAttribute(key, value);
        }
    }
}
