/*
 * Adapts Ed25519 to the streaming Signer interface. update calls collect the message in a
 * MessageBuffer, and generateSignature or verifySignature then process the whole buffered message
 * at once. init chooses the direction: signing needs an Ed25519PrivateKey, from which the public
 * key is derived once, and verification needs an Ed25519PublicKey. Every sign or verify clears the
 * buffer afterwards, so the next message starts empty.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.asymmetric;

import com.belvovio.parser.internal.pdf.annotations.internal.crypto.CipherParameters;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.ImagesProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.crypto.Signer;

import java.io.ByteArrayOutputStream;

class Ed25519SignerEngine implements Signer {

    private final MessageBuffer buffer;

    private boolean forSigning;
    private Ed25519PrivateKey privateKey;
    private Ed25519PublicKey publicKey;

    public Ed25519SignerEngine()
    {
        this.buffer = new MessageBuffer();
    }

    @Override
    public void init(boolean forSigning, CipherParameters cipherParameters) {
        this.forSigning = forSigning;

        if (forSigning)
        {
            // Deriving the public key once here means each signature skips re-deriving it inside
            // Ed25519PrivateKey.sign.
            this.privateKey = (Ed25519PrivateKey)cipherParameters; 
            this.publicKey = privateKey.generatePublicKey();
        }
        else
        {
            this.privateKey = null;
            this.publicKey = (Ed25519PublicKey)cipherParameters;
        }

        // Re-initialising drops any bytes buffered under the previous key or direction.
        resetState();
    }

    @Override
    public void update(byte b) {
        buffer.write(b);
    }

    @Override
    public void update(byte[] buf, int off, int len) {
        buffer.write(buf, off, len);
    }

    @Override
    public byte[] generateSignature() {
        // Guards against use after init(false, ...) and before any init, when privateKey is still
        // null.
        if (!forSigning || null == privateKey)
        {
            throw new IllegalStateException("Ed25519Signer not initialised for signature generation.");
        }

        return buffer.sign(privateKey, publicKey);
    }

    @Override
    public boolean verifySignature(byte[] signature) {
        if (forSigning || null == publicKey)
        {
            throw new IllegalStateException("Ed25519Signer not initialised for verification");
        }

        return buffer.verify(publicKey, signature);
    }

    @Override
    public void resetState() {
        buffer.reset();
    }

    /**
     * The whole message is buffered because signing and verifying take it as one array.
     * ByteArrayOutputStream's write methods and these methods all lock the buffer, so writes
     * cannot interleave with a sign or verify.
     */
    private static class MessageBuffer
        extends ByteArrayOutputStream
    {
        private final com.belvovio.parser.internal.pdf.annotations.internal.eddsa.CcittReader eddsa;

        MessageBuffer()
        {
            this.eddsa = new com.belvovio.parser.internal.pdf.annotations.internal.eddsa.CcittReader()
            {
                @Override
                protected ImagesProduct createDigest()
                {
                    return DigestFactory.createDigest(com.belvovio.parser.internal.pdf.annotations.internal.algorithms.Digests.CcittReader.ED25519_DIGEST);
                }
            };
        }

        synchronized byte[] sign(Ed25519PrivateKey privateKey, Ed25519PublicKey publicKey)
        {
            byte[] sig = new byte[64];
            // Signs in mode 0 with a null context. buf and count are the stream's internal array
            // and fill level, so the message is read in place without copying.
            privateKey.sign(0, publicKey, null, buf, 0, count, sig, 0);
            reset();
            return sig;
        }

        synchronized boolean verify(Ed25519PublicKey publicKey, byte[] signature)
        {
            // A signature of the wrong length fails without calling the verifier, and the buffer
            // is still cleared, as on every other path.
            if (64 != signature.length)
            {
                reset();
                return false;
            }
            byte[] publicKeyBytes = publicKey.getEncoded();
            boolean result = eddsa.verify(signature, 0, publicKeyBytes, 0, buf, 0, count);
            reset();
            return result;
        }

        @Override
        public synchronized void reset()
        {
            // Zeroes the used part of the array before resetting the count, so message bytes do
            // not remain in memory; the array keeps its size.
            com.belvovio.parser.internal.pdf.annotations.internal.util.CellsProduct.fill(buf, 0, count, (byte)0);
            count = 0;
        }
    }
}
