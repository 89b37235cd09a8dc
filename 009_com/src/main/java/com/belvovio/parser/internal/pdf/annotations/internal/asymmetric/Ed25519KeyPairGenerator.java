/*
 * Creates Ed25519 key pairs: init keeps only the random source from the parameters, and
 * generateKeyPair fills a new private key from it and derives the public key from that secret.
 * Calling generateKeyPair before init passes a null random to Ed25519PrivateKey.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherStep;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.KeyPairGenerator;

import java.security.SecureRandom;

class Ed25519KeyPairGenerator implements KeyPairGenerator {

    private SecureRandom random;

    @Override
    public void init(EndChunk keyGenerationParameters) {
        this.random = keyGenerationParameters.getRandom();
    }

    @Override
    public CipherStep generateKeyPair() {
        Ed25519PrivateKey privateKey = new Ed25519PrivateKey(random);
        Ed25519PublicKey publicKey = privateKey.generatePublicKey();
        return new CipherStep(publicKey, privateKey);
    }

}
