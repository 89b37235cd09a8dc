/*
 * An XMP package for the DynamicMedia namespace under the prefix "xmpDM". setStringProperty
 * lowercases the key, stores list index 0 as lang-alt and index 1 as a formatted property, and
 * sends any other key to the base class.
 */
package com.aspose.email.internal.xmpdynamicmedia;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class XmpDynamicMediaSchema extends XmpPackage {
    private static final ActionNameMap dynamicMediaKeys = new ActionNameMap(
            "xmpDM:audioSampleRate", "xmpDM:good");

    public XmpDynamicMediaSchema() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        // A null or empty key is rejected before it is lowercased.
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");
        }
        // The lookup uses the lowercased key, while the original key is what gets stored.
        switch (dynamicMediaKeys.indexOf(StringHelper.toLowerCase(key))) {
            case 0:
                setLangAltProperty(key, value);
                break;
            case 1:
                setFormattedProperty(key, value);
                break;
            default:
                super.setStringProperty(key, value);
        }
    }
}
