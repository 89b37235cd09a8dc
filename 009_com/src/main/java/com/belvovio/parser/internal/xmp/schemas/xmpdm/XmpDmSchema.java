/*
 * Routes Dynamic Media string attributes by lowercased key. Two named properties go to secondary
 * or alternate value storage, and every other key is passed to the base namespace.
 */
package com.belvovio.parser.internal.xmp.schemas.xmpdm;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpNamespace;

/**
 * Gets the standard definition of XMP Dynamic Media namespace.
 */
public final class XmpDmSchema extends XmpNamespace {

    /**
     * The switch case numbers are the positions of these entries.
     */
    private static final KeywordIndex KEYWORD_INDEX  = new KeywordIndex(
            "xmpDM:audioSampleRate",
            "xmpDM:good"
    );

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public XmpDmSchema() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        // A null or empty key throws before any lookup or storage happens.
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "DynamicMedia property could not be null");
        }
        switch (KEYWORD_INDEX.indexOf(StringHelper.toLowerCurrent(key))) {
            case 0: // xmpDM:audioSampleRate
                setSecondaryValue(key, value);
                break;

            case 1: // xmpDM:good
                setAlternateValue(key, value);
                break;

            // Unlisted keys keep the base class's default string handling.
            default:
                super.setStringAttribute(key, value);
                break;
        }
    }
}
