/*
 * Holds a 57-byte Ed448 secret and signs with an EdDSA Group helper whose XOF comes from
 * DigestFactory. sign takes mode 0 for a message with context or mode 1 for a 64-byte prehash. It
 * derives the public key from the secret when none is supplied, then writes the signature into the
 * caller's array at sigOff.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.LengthResolver;
import com.belvovio.parser.internal.pdf.annotations.internal.eddsa.Group;
import com.belvovio.parser.internal.pdf.annotations.internal.params.AsymmetricKeyParameter;
import com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct;

import java.security.SecureRandom;

final class Ed448PrivateKey extends AsymmetricKeyParameter {

    private final Group engine = new Group() {
        @Override
        protected LengthResolver createXof() {
            // The cast requires the ED448_XOF digest to implement LengthResolver; otherwise
            // createXof throws ClassCastException.
            return (LengthResolver) DigestFactory.createDigest(com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Digests.CcittReader.ED448_XOF);
        }
    };

    private final byte[] secret = new byte[57];

    public Ed448PrivateKey(SecureRandom random) {
        super(true);
        engine.generatePrivateKey(random, secret);
    }

    /**
     * Copies 57 bytes starting at off, so buf needs at least off + 57 bytes.
     */
    public Ed448PrivateKey(byte[] buf, int off) {
        super(true);
        System.arraycopy(buf, off, secret, 0, 57);
    }

    public byte[] getEncoded() {
        return CellsProduct.clone(secret);
    }

    public Ed448PublicKey generatePublicKey() {
        byte[] pk = new byte[57];
        engine.generatePublicKey(secret, 0, pk, 0);
        return new Ed448PublicKey(pk, 0);
    }

    public void sign(int algorithm, Ed448PublicKey publicKey, byte[] ctx, byte[] msg, int msgOff, int msgLen, byte[] sig, int sigOff) {
        byte[] pk = new byte[57];
        // A null public key is rebuilt from the secret on each call; passing one from
        // generatePublicKey avoids that work.
        if (null == publicKey) {
            engine.generatePublicKey(secret, 0, pk, 0);
        } else {
            publicKey.encodeTo(pk, 0);
        }

        // 0: plain message with context, 1: 64-byte prehash
        switch (algorithm) {
            case 0:
                // Unlike Ed25519 mode 0, this mode passes ctx straight through, and this class
                // does not check it for null.
                engine.sign(secret, 0, pk, 0, ctx, msg, msgOff, msgLen, sig, sigOff);
                break;
            case 1:
                // Mode 1 needs exactly 64 bytes of prehash at msgOff; any other length throws
                // before signing starts.
                if (64 != msgLen) {
                    throw new IllegalArgumentException("msgLen");
                }
                engine.signPrehash(secret, 0, pk, 0, ctx, msg, msgOff, sig, sigOff);
                break;
            default:
                throw new IllegalArgumentException("algorithm");
        }
    }

}
