/*
 * Presents an RsaCipher as a key Wrapper. init records the direction and passes both arguments to
 * the engine. wrap and unwrap then make the same engine.process call and differ only in which
 * direction they accept. Both turn InvalidCipherTextException into an unchecked
 * CryptographicException with the same message.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Wrapper;

class WrapperAdapter implements Wrapper {
    private final RsaCipher engine;
    private boolean forWrapping;

    public WrapperAdapter(RsaCipher engine) {
        this.engine = engine;
    }

    @Override
    public String getAlgorithmName() {
        // No name is reported; every call throws NotSupportedException.
        throw new NotSupportedException(StringCodec.decodeString(""));
    }

    @Override
    public void init(boolean forWrapping, CipherParameters parameters) {
        this.forWrapping = forWrapping;
        this.engine.init(forWrapping, parameters);
    }

    @Override
    public byte[] wrap(byte[] data, int offset, int length) {
        // Until init runs, forWrapping is false, so wrapping needs an earlier init(true, ...).
        if (!(forWrapping)) {
            throw new InvalidOperationException(StringDecoder.decrypt(""));
        }
        try {
            return this.engine.process(data, offset, length);
        } catch (InvalidCipherTextException e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    @Override
    public byte[] unwrap(byte[] data, int offset, int length) {
        if (this.forWrapping) {
            throw new InvalidOperationException(MessageCodec.decode(""));
        }
        try {
            return this.engine.process(data, offset, length);
        } catch (InvalidCipherTextException e) {
            throw new CryptographicException(e.getMessage());
        }
    }
}
