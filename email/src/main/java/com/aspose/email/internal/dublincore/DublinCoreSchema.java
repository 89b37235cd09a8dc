/*
 * An XMP package for the Dublin Core namespace under the prefix "dc". Its setStringProperty
 * chooses a storage form from the key's position in a fixed list and sends any other key to the
 * base class.
 */
package com.aspose.email.internal.dublincore;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.model.XmpArray;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class DublinCoreSchema extends XmpPackage {
    /**
     * The position in this list picks the branch: index 0 stores the value as a one-item array,
     * and index 1 stores it through setUriProperty.
     */
    private static final ActionNameMap multiValueKeys = new ActionNameMap(
            "dc:contributor", "dc:date");

    public DublinCoreSchema() {
        super("dc", "http://purl.org/dc/elements/1.1/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        // A null or empty key is rejected before any lookup.
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "DublinCore property could not be null");
        }
        // The key is passed unchanged, whereas the sibling schemas lowercase it before looking it
        // up.
        switch (multiValueKeys.indexOf(key)) {
            case 0:
                setXmpProperty(key, new XmpArray(0, new String[]{value}));
                break;
            case 1:
                setUriProperty(key, value);
                break;
            default:
                super.setStringProperty(key, value);
        }
    }
}
