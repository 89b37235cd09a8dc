/*
 * An XMP package for the XMP basic namespace, by default under the prefix "xmp". setStringProperty
 * lowercases the key and dispatches on its position in dateKeys, so each key gets its own storage
 * form. setModifyDate stores a DateTimeValue under the modifyDate name. The second constructor
 * reuses this dispatch under another prefix and namespace.
 */
package com.aspose.email.internal.xmpbasic;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.model.XmpArray;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.internal.values.DateTimeValue;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class XmpBasicSchema extends XmpPackage {
    /**
     * Positions matter: 0 to 2 are dates stored through setUriProperty, 3 is identifier stored as
     * an array, and 4 is rating stored as lang-alt.
     */
    private static final ActionNameMap dateKeys = new ActionNameMap(
            "xmp:createdate", "xmp:metadatadate", "xmp:modifydate",
            "xmp:identifier", "xmp:rating");

    public XmpBasicSchema() {
        super("xmp", "http://ns.adobe.com/xap/1.0/");
    }

    public XmpBasicSchema(String prefix, String uri) {
        super(prefix, uri);
    }

    @Override
    public void setStringProperty(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            // A null or empty key is rejected before it is lowercased or looked up.
            throw new ArgumentNullException("key", "Metadata key is not provided");
        }
        switch (dateKeys.indexOf(StringHelper.toLowerCase(key))) {
            case 0:
            case 1:
            case 2:
                setUriProperty(key, value);
                break;
            case 3:
                // The single value is wrapped in a new one-item XmpArray; for example, "abc" is
                // stored as an array holding "abc".
                XmpArray arr = new XmpArray(0);
                arr.addItem(value);
                setXmpProperty(key, arr);
                break;
            case 4:
                setLangAltProperty(key, value);
                break;
            default:
                super.setStringProperty(key, value);
                break;
        }
    }

    public void setModifyDate(DateTime date) {
        // date must be non-null, or the call throws NullPointerException at Clone().
        this.setProperty(XmpBasicKeys.modifyDate, new DateTimeValue(date.Clone()));
    }

}
