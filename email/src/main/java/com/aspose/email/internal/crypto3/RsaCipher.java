package com.aspose.email.internal.crypto3;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * One-block asymmetric (RSA) cipher over a served engine: init with the direction and key, then
 * each call runs the engine on one block.
 */
public class RsaCipher {
    private final AsymmetricBlockCipher engine;

    public RsaCipher(AsymmetricBlockCipher engine) {
        this.engine = engine;
    }

    public void init(boolean forEncryption, CipherParameters parameters) {
        engine.init(forEncryption, parameters);
    }

    public byte[] processBlock(byte[] data, int offset, int length) throws InvalidCipherTextException {
        return engine.processBlock(data, offset, length);
    }

    /** The name the key-wrap adapter calls; the same as processBlock. */
    public byte[] process(byte[] data, int offset, int length) throws InvalidCipherTextException {
        return processBlock(data, offset, length);
    }
}
