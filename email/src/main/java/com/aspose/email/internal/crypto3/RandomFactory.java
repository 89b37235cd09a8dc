package com.aspose.email.internal.crypto3;

/**
 * The SHA-1 hash (160 bits); create() and getInstance() give a new one.
 */
public class RandomFactory extends DigestTransform {
    public RandomFactory() {
        super("SHA-1");
    }

    public static RandomFactory create() {
        return new RandomFactory();
    }

    public static RandomFactory getInstance() {
        return create();
    }

    public byte[] computeHash(byte[] data) {
        return transformAll(data);
    }
}
