/*
 * Holds one key-transport recipient entry: the encrypted key, its key-encryption algorithm, a
 * recipient identifier and a version, all stored as given.
 */
package com.belvovio.parser.internal.crypto.pkcs.util;

public final class KeyTransRecipient extends SignedEntry {
    private byte[] content;
    private EncryptionAlgorithm encryptionAlgorithm;
    private TypedValue recipientIdentifier;
    private int version;

    public KeyTransRecipient(byte[] encryptedKey, EncryptionAlgorithm keyEncryptionAlgorithm, TypedValue recipientIdentifier, int version) {
        super(1);
        this.content = encryptedKey;
        this.encryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientIdentifier = recipientIdentifier;
        this.version = version;
    }

    @Override
    public TypedValue createValue() {
        // Returns the identifier passed to the constructor, unchanged, on every call.
        return this.recipientIdentifier;
    }
}
