/*
 * Handles the XMP Basic namespace, under the xmp prefix by default, and routes string attributes
 * by their lowercased key. The three date keys go through basic-value storage, the identifier is
 * wrapped in a one-item array, the rating becomes a secondary value, and other keys reach the base
 * namespace. The typed date setters wrap a DateConverter in XmpDate instead of storing text.
 */
package com.belvovio.parser.internal.xmp.schemas.xmpbaseschema;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.basic.BasicPropertyKeys;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.XmpArray;
import com.belvovio.parser.internal.xmp.XmpNamespace;
import com.belvovio.parser.internal.xmp.types.basic.XmpDate;

/**
 * Gets the standard definition of XMP Basic namespace.
 */
public class XmpBaseSchema extends XmpNamespace {

    private static final KeywordIndex KEYWORD_INDEX = new KeywordIndex(
            "xmp:createdate",
            "xmp:metadatadate",
            "xmp:modifydate",
            "xmp:identifier",
            "xmp:rating"
    );

    public XmpBaseSchema() {
        super("xmp", "http://ns.adobe.com/xap/1.0/");
    }

    /**
     * Lets the same routing be reused under a different prefix and namespace URI.
     */
    public XmpBaseSchema(String prefix, String namespace) {
        super(prefix, namespace);
    }

    @Override
    public void setStringAttribute(final String key, final String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Metadata key is not provided");
        }

        switch(KEYWORD_INDEX.indexOf(StringHelper.toLowerCurrent(key))) {
            case 0:
            case 1:
            case 2:
                setBasicValue(key, value);
                break;

            // The braces scope the local array to this case. The identifier is stored as an array
            // even when only one value is given.
            case 3: {
                XmpArray array = new XmpArray(0);
                array.addItem(value);
                setTypedValue(key, array);
                break;
            }

            case 4:
                setSecondaryValue(key, value);
                break;

            default:
                super.setStringAttribute(key, value);
                break;
        }
    }

    /**
     * XmpDate.of fixes the output pattern to yyyy-MM-dd, so only the date portion is serialized.
     */
    public void setCreateDate(DateConverter value) {
        setTypedValue(BasicPropertyKeys.CREATE_DATE, XmpDate.of(value));
    }

    public void setModifyDate(DateConverter value) {
        setTypedValue(BasicPropertyKeys.MODIFY_DATE, XmpDate.of(value));
    }
}
