/*
 * Creates Ed448 key pairs: init keeps only the random source from the parameters, and
 * generateKeyPair fills a new private key from it and derives the matching public key from that
 * secret. Calling generateKeyPair before init passes a null random.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherStep;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.KeyPairGenerator;

import java.security.SecureRandom;

class Ed448KeyPairGenerator implements KeyPairGenerator {

    private SecureRandom random;

    @Override
    public void init(EndChunk keyGenerationParameters) {
        this.random = keyGenerationParameters.getRandom();
    }

    @Override
    public CipherStep generateKeyPair() {
        Ed448PrivateKey privateKey = new Ed448PrivateKey(random);
        Ed448PublicKey publicKey = privateKey.generatePublicKey();
        return new CipherStep(publicKey, privateKey);
    }

}
