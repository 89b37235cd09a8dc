/*
 * An XMP package for the Photoshop namespace. setStringProperty lowercases the key and looks it up
 * in a two-entry list: the first entry is stored as a lang-alt property, the second is refused,
 * and any other key goes to the base class.
 */
package com.aspose.email.internal.photoshop;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class PhotoshopSchema extends XmpPackage {
    private static final ActionNameMap photoshopKeys = new ActionNameMap(
            "photoshop:urgency", "photoshop:colorMode");

    public PhotoshopSchema() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "Photoshop property could not be null");
        }
        // If the lowercased key matches neither entry, indexOf takes the default branch.
        switch (photoshopKeys.indexOf(StringHelper.toLowerCase(key))) {
            case 0:
                setLangAltProperty(key, value);
                break;
            case 1:
                // A colour mode can never be set through this string setter; it always throws
                // XmpStructureException.
                throw new XmpStructureException("Color mode should be recognized before");
            default:
                super.setStringProperty(key, value);
                break;
        }
    }
}
