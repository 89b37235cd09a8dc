/*
 * An XMP package for the media-management namespace under the prefix "xmpMM". setStringProperty
 * matches the key unchanged against four names. It refuses DerivedFrom and routes the three ID
 * keys to public setters, which store through setDateProperty under XmpMediaManagementKeys names.
 * Any other key goes to the base class.
 */
package com.aspose.email.internal.xmpmediamanagement;

import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class XmpMediaManagementSchema extends XmpPackage {

    private static final ActionNameMap mediaKeys = new ActionNameMap(
            "xmpMM:DerivedFrom", "xmpMM:DocumentID", "xmpMM:InstanceID",
            "xmpMM:OriginalDocumentID");

    public XmpMediaManagementSchema() {
        super("xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
    }

    @Override
    public void setStringProperty(String key, String value) {
        // This method has no null or empty key check, so such a key reaches indexOf and then the
        // base class.
        switch (mediaKeys.indexOf(key)) {
            case 0:
                // DerivedFrom can never be set through this string setter; the message points
                // callers to the index operator.
                throw new NotSupportedException("Use index operator to assign the value.");
            case 1:
                setDocumentId(value);
                break;
            case 2:
                setInstanceId(value);
                break;
            case 3:
                setOriginalDocumentId(value);
                break;
            default:
                super.setStringProperty(key, value);
        }
    }

    /**
     * Callable directly as well; it stores under the XmpMediaManagementKeys name rather than the
     * caller's key string.
     */
    public final void setDocumentId(String value) {
        this.setDateProperty(XmpMediaManagementKeys.documentId, value);
    }

    public final void setInstanceId(String value) {
        this.setDateProperty(XmpMediaManagementKeys.instanceId, value);
    }

    public final void setOriginalDocumentId(String value) {
        this.setDateProperty(XmpMediaManagementKeys.originalDocumentId, value);
    }
}
