/*
 * Holds six constant qualified property names for the "xmpMM" prefix, each built once at class
 * load by joining the prefix and a colon-led local part.
 */
package com.aspose.email.internal.xmpmediamanagement;

import com.aspose.ms.System.StringHelper;

/**
 * Names under the "xmpMM" prefix keep mixed case, e.g. "xmpMM" + ":DocumentID" gives
 * "xmpMM:DocumentID".
 */
public class XmpMediaManagementKeys {

    public static final String derivedFrom = StringHelper.concat(new String[]{"xmpMM", ":DerivedFrom"});
    public static final String documentId = StringHelper.concat(new String[]{"xmpMM", ":DocumentID"});
    public static final String instanceId = StringHelper.concat(new String[]{"xmpMM", ":InstanceID"});
    /**
     * A key lowercased before comparing, as the schema setters here do, would not equal these
     * names, since their local parts keep capitals.
     */
    public static final String originalDocumentId = StringHelper.concat(new String[]{"xmpMM", ":OriginalDocumentID"});
    public static final String renditionClass = StringHelper.concat(new String[]{"xmpMM", ":RenditionClass"});
    public static final String renditionParams = StringHelper.concat(new String[]{"xmpMM", ":RenditionParams"});
}
