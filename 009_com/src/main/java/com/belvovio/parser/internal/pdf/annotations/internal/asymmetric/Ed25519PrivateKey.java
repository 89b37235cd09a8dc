/*
 * Holds a 32-byte Ed25519 secret and uses an EdDSA helper, whose digest comes from DigestFactory,
 * to create the secret, derive the public key and sign. sign takes a mode number that selects a
 * plain, context or prehash signature, and it writes the result into the caller's array at sigOff.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.params.AsymmetricKeyParameter;
import com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct;

import java.security.SecureRandom;

final class Ed25519PrivateKey extends AsymmetricKeyParameter {

    private final com.belvovio.parser.internal.pdf.annotations.internal.eddsa.CcittReader eddsa = new com.belvovio.parser.internal.pdf.annotations.internal.eddsa.CcittReader() {
        @Override
        protected ImagesProduct createDigest() {
            return DigestFactory.createDigest(com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Digests.CcittReader.ED25519_DIGEST);
        }
    };

    private final byte[] secret = new byte[32];

    public Ed25519PrivateKey(SecureRandom random) {
        super(true);
        eddsa.generatePrivateKey(random, secret);
    }

    /**
     * Copies exactly 32 bytes starting at off, so buf needs at least off + 32 bytes.
     */
    public Ed25519PrivateKey(byte[] buf, final int off) {
        super(true);
        System.arraycopy(buf, off, secret, 0, 32);
    }

    public byte[] getEncoded() {
        return CellsProduct.clone(secret);
    }

    public Ed25519PublicKey generatePublicKey() {
        byte[] pk = new byte[32];
        eddsa.generatePublicKey(secret, 0, pk, 0);
        return new Ed25519PublicKey(pk, 0);
    }

    public void sign(int algorithm, Ed25519PublicKey publicKey, byte[] ctx, byte[] msg, final int msgOff, final int msgLen, byte[] sig, final int sigOff) {
        byte[] pk = new byte[32];
        // When no public key is given, it is derived from the secret again on each call;
        // Ed25519SignerEngine avoids this by passing the one it derived in init.
        if (null == publicKey) {
            eddsa.generatePublicKey(secret, 0, pk, 0);
        } else {
            publicKey.encodeTo(pk, 0);
        }

        // 0: plain message without context, 1: with context, 2: 64-byte prehash
        switch (algorithm) {
            case 0:
                // Mode 0 must not carry a context, so any non-null ctx is rejected, even an empty
                // array.
                if (null != ctx) {
                    throw new IllegalArgumentException("ctx");
                }
                eddsa.sign(secret, 0, pk, 0, msg, msgOff, msgLen, sig, sigOff);
                break;
            case 1:
                eddsa.sign(secret, 0, pk, 0, ctx, msg, msgOff, msgLen, sig, sigOff);
                break;
            case 2:
                // Prehash mode takes exactly 64 bytes starting at msgOff; for example, msgLen 32
                // throws before any signing work.
                if (64 != msgLen) {
                    throw new IllegalArgumentException("msgLen");
                }
                eddsa.signPrehash(secret, 0, pk, 0, ctx, msg, msgOff, sig, sigOff);
                break;
            default:
                throw new IllegalArgumentException("algorithm");
        }
    }

}
