/*
 * Holds a content-type identifier and a content byte array, both required to be non-null when the
 * object is built, and hands the content back only as a copy.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

import com.belvovio.parser.internal.core.shared.platform.libs.util.NameList;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.IssuerKey;
import com.belvovio.parser.internal.core.shared.platform.system.exceptions.ArgumentNullException;

public final class ContentInfo {

    private IssuerKey contentType;
    private byte[] content;
    private static final NameList contentTypes = new NameList("1.2.840.113549.1.7.1",
            "1.2.840.113549.1.7.2", "1.2.840.113549.1.7.3", "1.2.840.113549.1.7.5", "1.2.840.113549.1.7.6");

    /**
     * Uses the same identifier string as the first entry of the contentTypes list as the default
     * content type.
     */
    public ContentInfo(byte[] content) {
        this(new IssuerKey("1.2.840.113549.1.7.1"),content);
    }

    public ContentInfo(IssuerKey answerTypeId, byte[] descriptorData) {
        // Both null checks run before any field is assigned.
        if (answerTypeId == null)
            throw new ArgumentNullException("oid");

        if (descriptorData == null)
            throw new ArgumentNullException("content");

        this.contentType = answerTypeId;
        this.content = descriptorData;
    }

    public final byte[] getContent() {
        // Cloning stops callers from changing the stored bytes, but the constructor stores the
        // caller's array without copying, so that array still shares state with this object.
        return (byte[])this.content.clone();
    }
}
