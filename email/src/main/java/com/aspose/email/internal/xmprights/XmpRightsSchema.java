/*
 * Routes string values for the "xmpRights" namespace: setStringProperty rejects a null or empty
 * key, lowercases it only for the lookup, and stores "marked" as a boolean value, while every
 * other key goes to the base string setter.
 */
package com.aspose.email.internal.xmprights;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.internal.values.BooleanValue;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Package for the "xmpRights" prefix.
 */
public final class XmpRightsSchema extends XmpPackage {

    /**
     * Index order here drives the switch in setStringProperty: 0 is marked, 1 is usageterms.
     */
    private static final ActionNameMap rightsKeys = new ActionNameMap("xmpRights:marked", "xmpRights:usageterms");

    public XmpRightsSchema() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "Key should be provided for XMP Rights Management namespace");
        }
        // Only index 0 (marked) is converted, into a boolean value. Usageterms and unknown keys
        // both take the plain string path.
        switch (rightsKeys.indexOf(StringHelper.toLowerCase(key))) {
            case 0:
                // The key is stored as passed, not lowercased.
                setProperty(key, new BooleanValue(value));
                break;
            case 1:
                super.setStringProperty(key, value);
                break;
            default:
                super.setStringProperty(key, value);
        }
    }
}
