/*
 * Adds a key to the transform base, copying it on get and set and zeroing the old key array when
 * it is replaced or the transform is disposed.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.exceptions.CryptographicException;

public abstract class KeyedCipherTransform extends CipherTransform {
    protected byte[] key;

    protected KeyedCipherTransform() {
    }

    public byte[] getKey() {
        return (byte[]) key.clone();
    }

    public void setKey(byte[] value) {
        // A key can change only between computations, while stage is zero.
        if (stage != 0) {
            throw new CryptographicException(com.aspose.email.internal.common.Messages.get(StringCipher.decrypt("")));
        }
        clearKey();
        key = value.clone();
    }

    @Override
    protected void markDisposed(boolean disposing) {
        clearKey();
        super.markDisposed(disposing);
    }

    private void clearKey() {
        if (key != null)
            ArrayHelper.clear(key, 0, key.length);
    }
}
