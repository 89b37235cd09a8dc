/*
 * Maps Dublin Core string attributes to typed XMP storage. A contributor value becomes a
 * single-item array, a date value goes through basic-value storage, and any other key falls
 * through to the base namespace handling. Keys are matched exactly as given, with no case folding.
 */
package com.belvovio.parser.internal.xmp.schemas.dublincore;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpArray;
import com.belvovio.parser.internal.xmp.XmpNamespace;

/**
 * Gets the standard definition of XMP Dublin Core schema.
 */
public final class DublinCoreSchema extends XmpNamespace {

    /**
     * The switch below uses each entry's position as its case number, so reordering these entries
     * changes which branch a key takes.
     */
    private static final KeywordIndex KEYWORD_INDEX = new KeywordIndex(
            "dc:contributor",
            "dc:date"
    );

    /**
     * Initializes a new instance of the class with namespace prefix and namespace URI.
     */
    public DublinCoreSchema() {
        super("dc", "http://purl.org/dc/elements/1.1/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStringAttribute(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "DublinCore property could not be null");
        }
        switch (KEYWORD_INDEX.indexOf(key)) {

            case 0: // dc:contributor
                // A single contributor is still stored as an array with one entry.
                setTypedValue(key, new XmpArray(0, new String[] { value }));
                break;

            case 1: // dc:date
                setBasicValue(key, value);
                break;

            default:
                super.setStringAttribute(key, value);
                break;
        }
    }
}
