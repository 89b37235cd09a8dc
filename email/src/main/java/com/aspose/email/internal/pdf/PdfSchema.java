/*
 * An XMP package for the PDF namespace under the prefix "pdf". Only the trapped key gets special
 * handling, and every other key goes to the base class.
 */
package com.aspose.email.internal.pdf;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class PdfSchema extends XmpPackage {

    public PdfSchema() {
        super("pdf", "http://ns.adobe.com/pdf/1.3/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "Pdf property could not be null");
        }
        // The key is lowercased before comparing, so "pdf:Trapped" matches, but
        // setFormattedProperty still receives the key as the caller wrote it.
        if (PdfPropertyNames.trapped.equals(StringHelper.toLowerCase(key))) {
            setFormattedProperty(key, value);
        } else {
            super.setStringProperty(key, value);
        }
    }
}
