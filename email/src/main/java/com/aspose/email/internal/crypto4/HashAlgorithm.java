package com.aspose.email.internal.crypto4;

public abstract class HashAlgorithm extends CryptoTransformBase {

    /**
     * When overridden in a derived class, initializes an instance of the
     * HashAlgorithm class.
     */
    protected HashAlgorithm() {
        this.blockSize = 512;
    }

    /**
     * Creates an instance of the default implementation.
     *
     * @return A new HashAlgorithm instance.
     */
    public static HashAlgorithm create() {
        return getInstance(StringTableB.decrypt(""));
    }

    /**
     * Creates an instance of the named hash algorithm implementation.
     *
     * @param hashName name of the hash algorithm.
     * @return A new HashAlgorithm instance.
     */
    public static HashAlgorithm getInstance(String hashName) {
        return (HashAlgorithm) NumberUtil.createFromName(hashName);
    }
}
