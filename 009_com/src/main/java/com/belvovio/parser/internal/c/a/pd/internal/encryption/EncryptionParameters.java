/*
 * Holds the inputs that SecurityHandler.create and the handlers read: the trailer catalog, whose
 * encryption dictionary selects the handler, plus password, algorithm, document ID, permission
 * flags and owner/user key strings. Handlers also write back into it, for example setting the
 * algorithm from a crypt filter's CFM entry. So one instance is shared and mutated from handler
 * creation through later encryption and decryption.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encryption;

import com.belvovio.parser.internal.pdf.annotations.EncryptionAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

/**
 * Represents the general parameters of encryption. Can be used for creation security handler.
 *
 * @see SecurityHandler
 */
public class EncryptionParameters {
    //region Properties

    private PdfCatalog trailer;

    public PdfCatalog getTrailer() {
        return trailer;
    }

    /**
     * Must be set before SecurityHandler.create, which throws ArgumentNullException when the
     * trailer is null.
     */
    public void setTrailer(PdfCatalog trailer) {
        this.trailer = trailer;
    }

    private String password;

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    private EncryptionAlgorithm algorithm = getAlgorithm() != null ? getAlgorithm().getFallback() : null;

    public EncryptionAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    /**
     * The value here picks both the key length and the cipher in SecurityHandler, and
     * readEncryptionDictionary or applyCryptFilter may overwrite it.
     */
    public void setAlgorithm(EncryptionAlgorithm value) {
        this.algorithm = value;
    }

    private byte[] documentId;

    public byte[] getDocumentId() {
        return this.documentId;
    }

    public void setDocumentId(byte[] value) {
        this.documentId = value;
    }

    private int permissions;

    public int getPermissions() {
        return this.permissions;
    }

    public void setPermissions(int value) {
        this.permissions = value;
    }

    private String ownerKey;

    public final String getOwnerKey() {
        return this.ownerKey;
    }

    public final void setOwnerKey(String value) {
        this.ownerKey = value;
    }

    private String userKey;

    public final String getUserKey() {
        return this.userKey;
    }

    public final void setUserKey(String value) {
        this.userKey = value;
    }

    private String encryptedFileKey;

    public final void setEncryptedFileKey(String value) {
        this.encryptedFileKey = value;
    }

    //endregion Properties
}
