/*
 * Configures a keyed hash whose block size follows the legacy flag: 64 when legacy, otherwise 128;
 * the default flag depends on the runtime name.
 */
package com.aspose.email.internal.crypto3;

public class KeyedHash extends HmacBase {
    static boolean legacyDefault = StringTableH.decode("").equals(com.aspose.email.internal.cryptography.RuntimeInfo.getName());
    private boolean legacy;

    public KeyedHash() {
        // Without a key, eight random bytes are used.
        this(com.aspose.email.internal.common.RandomBytes.generate(8));
        setLegacy(legacyDefault);
    }

    public KeyedHash(byte[] key) {
        setLegacy(legacyDefault);
        setAlgorithm(AesCore.decryptString(""));
        blockSize = 512;
        setKey(key);
    }

    public void setLegacy(boolean value) {
        legacy = value;
        setBlockSize(legacy ? 64 : 128);
    }
}
