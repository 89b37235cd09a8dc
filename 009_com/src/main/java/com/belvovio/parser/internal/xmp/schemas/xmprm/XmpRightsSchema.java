/*
 * Routes XMP Rights Management string attributes by lowercased key. The marked flag is converted
 * to an XmpBoolean, while usage terms and unlisted keys are stored by the base namespace's string
 * handling. A null or empty key throws ArgumentNullException2 before any lookup.
 */
package com.belvovio.parser.internal.xmp.schemas.xmprm;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpNamespace;
import com.belvovio.parser.internal.xmp.types.basic.XmpBoolean;

/**
 * Gets the standard definition of XMP Rights Management Schema namespace.
 */
public final class XmpRightsSchema extends XmpNamespace {

    private static final KeywordIndex KEYWORD_INDEX = new KeywordIndex(
            "xmpRights:marked",
            "xmpRights:usageterms"
    );

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public XmpRightsSchema() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Key should be provided for XMP Rights Management namespace");
        }

        // The switch case numbers are positions in KEYWORD_INDEX.
        switch (KEYWORD_INDEX.indexOf(StringHelper.toLowerCurrent(key))) {

            case 0: // xmpRights:marked
                // XmpBoolean rejects a null or empty value with ArgumentNullException2, so an
                // empty marked flag fails here instead of being stored.
                setTypedValue(key, new XmpBoolean(value));
                break;

            case 1: // xmpRights:usageterms
                super.setStringAttribute(key, value);
                break;

            default:
                super.setStringAttribute(key, value);
                break;
        }
    }
}
