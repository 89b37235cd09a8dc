/*
 * Abstract base holding the attributes and child objects shared by encrypted XML types. Most
 * setters reset cachedXml so that a subclass's loaded element is no longer treated as current. Key
 * info, encryption properties and cipher data are created empty on first access, while the
 * encryption method is returned as stored.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlElement2;

public abstract class EncryptedType {
    private String id;
    private String type;
    private String mimeType;
    private String encoding;
    private EncryptionMethod encryptionMethod;
    private CipherData cipherData;
    private EncryptionProperties encryptionProperties;
    private KeyInfo keyInfo;
    /**
     * Public so that subclasses' loadXml can record the element they read.
     */
    public XmlElement2 cachedXml = null;

    public void setId(String value) {
        this.id = value;
        this.cachedXml = null;
    }

    public void setType(String value) {
        this.type = value;
        this.cachedXml = null;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
        this.cachedXml = null;
    }

    public void setEncoding(String value) {
        this.encoding = value;
        this.cachedXml = null;
    }

    public final KeyInfo getKeyInfo() {
        if (this.keyInfo == null) {
            this.keyInfo = new KeyInfo();
        }

        return this.keyInfo;
    }

    public final void setKeyInfo(KeyInfo value) {
        this.keyInfo = value;
    }

    /**
     * Not created on demand: returns null until setEncryptionMethod is called.
     */
    public EncryptionMethod getEncryptionMethod() {
        return this.encryptionMethod;
    }

    public void setEncryptionMethod(EncryptionMethod value) {
        this.encryptionMethod = value;
        this.cachedXml = null;
    }

    /**
     * Created on first access; subclasses add loaded properties to the returned collection.
     */
    public EncryptionProperties getEncryptionProperties() {
        if (this.encryptionProperties == null) {
            this.encryptionProperties = new EncryptionProperties();
        }

        return this.encryptionProperties;
    }

    public CipherData getCipherData() {
        if (this.cipherData == null) {
            this.cipherData = new CipherData();
        }

        return this.cipherData;
    }

    /**
     * Rejects null with ArgumentNullException, while getCipherData creates an empty instance when
     * none is stored.
     */
    public void setCipherData(CipherData value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            this.cipherData = value;
            this.cachedXml = null;
        }
    }
}
