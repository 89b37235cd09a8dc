package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.resources.ResourceStrings;
import com.aspose.email.internal.runtime.ByteArrays;
import com.aspose.email.system.exceptions.CryptographicException;

public abstract class KeyedCryptoTransform extends CryptoTransformBase {
    protected byte[] key;

    protected KeyedCryptoTransform() {
    }


    /**
     * Gets an encryption/decryption key.
     *
     * @return An encryption/decryption key.
     */
    public byte[] getKey() {
        return key.clone();
    }

    /**
     * Setting an encryption/decryption key.
     *
     * @param value Encryption/decryption key.
     */
    public void setKey(byte[] value) {
        if (this.state != 0) {
            throw new CryptographicException(ResourceStrings.get(StringDecryptor.decrypt("")));
        }
        clearKey();
        this.key = value.clone();
    }

    /**
     * Clears the key and marks the transform as disposed.
     *
     * @param disposing Passed on to the base implementation.
     */
    @Override
    protected void markDisposed(boolean disposing) {
        clearKey();
        super.markDisposed(disposing);
    }

    /**
     * Clears a key.
     */
    private void clearKey() {
        if (this.key != null) {
            ByteArrays.clear(this.key, 0, this.key.length);
        }
    }
}
