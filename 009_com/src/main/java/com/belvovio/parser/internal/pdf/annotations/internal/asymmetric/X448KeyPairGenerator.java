/*
 * Creates X448 key pairs: init keeps only the random source from the parameters, and
 * generateKeyPair fills a new private key from it and derives the 56-byte public key from that
 * secret. Calling generateKeyPair before init passes a null random.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherStep;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.KeyPairGenerator;

import java.security.SecureRandom;

class X448KeyPairGenerator implements KeyPairGenerator {

    private SecureRandom random;

    @Override
    public void init(EndChunk keyGenerationParameters) {
        this.random = keyGenerationParameters.getRandom();
    }

    @Override
    public CipherStep generateKeyPair() {
        X448PrivateKey privateKey = new X448PrivateKey(random);
        X448PublicKey publicKey = privateKey.generatePublicKey();
        return new CipherStep(publicKey, privateKey);
    }

}
