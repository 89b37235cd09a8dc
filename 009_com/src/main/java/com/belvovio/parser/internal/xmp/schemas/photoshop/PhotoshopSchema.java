/*
 * Routes Photoshop namespace string attributes by their lowercased key. Urgency is stored as a
 * secondary value, and a colour-mode key is refused with an XmpException because it is expected to
 * have been handled earlier. Every other key goes to the base namespace.
 */
package com.belvovio.parser.internal.xmp.schemas.photoshop;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.XmpException;
import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpNamespace;

/**
 * Gets the standard definition of XMP Photoshop namespace.
 */
public final class PhotoshopSchema extends XmpNamespace {

    /**
     * These entries are lowercase because the lookup uses the lowercased key, and their positions
     * are the switch case numbers.
     */
    private static final KeywordIndex KEYWORD_INDEX = new KeywordIndex(
            "photoshop:urgency",
            "photoshop:colormode"
    );

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public PhotoshopSchema() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Photoshop property could not be null");
        }
        switch (KEYWORD_INDEX.indexOf(StringHelper.toLowerCurrent(key))) {
            case 0: // photoshop:urgency
                setSecondaryValue(key, value);
                break;

            case 1: // photoshop:colorMode
                // Reaching this string setter for colour mode is treated as an error instead of
                // storing the text.
                throw new XmpException("Color mode should be recognized before");


            default:
                super.setStringAttribute(key, value);
                break;
        }
    }
}
