/*
 * Wraps a KeyEngine that performs the signing and verification, and a KeyPairHolder that can
 * persist the key. When a storage source is given, the constructor loads the holder and restores
 * any blob it already holds; otherwise a fresh holder is built from a new RandomSource. The sign
 * and verify overloads hash their input with DigestHelper and then pass the hash to the engine.
 * commitKeyChange writes the key to storage at most once, and disposeResources erases a loaded key
 * unless it is exportable.
 */
package com.aspose.slides.internal.convert.crypto.signing;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.AsyncArgsBase;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.impl.crypto.provider.KeyBlobCodec;
import com.aspose.slides.internal.impl.crypto.provider.KeyEngine;
import com.aspose.slides.internal.impl.crypto.provider.KeyPairHolder;
import com.aspose.slides.internal.impl.crypto.provider.Messages;

public final class DsaSha1Key extends ShapeHandle implements ScaledPaint {
    /**
     * The only use is as the argument to RandomSource when no storage source is passed to the
     * constructor.
     */
    private static final int DEFAULT_SEED_BITS = 13;
    private KeyPairHolder dsaParams;
    private boolean exportable;
    private boolean loaded;
    /**
     * exportKey checks this flag before it returns private parameters.
     */
    private boolean privateKeyExportable = true;
    private boolean disposed;
    private KeyEngine engine;

    public DsaSha1Key() {
        this(1024, null);
    }

    public DsaSha1Key(int keySize) {
        this(keySize, null);
    }

    public DsaSha1Key(RandomSource storageName) {
        this(1024, storageName);
    }

    public DsaSha1Key(int keySize, RandomSource storageName) {
        this.pools = new MemoryPool[]{new MemoryPool(512, 1024, 64)};
        setKeySize(keySize);
        engine = new KeyEngine(keySize);
        engine.listener.setListener(new PathRange(this));
        // A key is exportable exactly when a storage source was supplied; setExportable can change
        // this later.
        exportable = storageName != null;
        if (storageName == null) {
            RandomSource keyPair = new RandomSource(DEFAULT_SEED_BITS);
            dsaParams = new KeyPairHolder(keyPair);
            return;
        }
        dsaParams = new KeyPairHolder(storageName);
        // load runs before getKeyBlob, and only a non-null blob marks the key as loaded. Without a
        // blob, commitKeyChange stores the key later.
        dsaParams.load();
        if (dsaParams.getKeyBlob() != null) {
            loaded = true;
            restore(dsaParams.getKeyBlob());
        }
    }

    @Override
    public String getProvider() {
        return null;
    }

    @Override
    public int getKeySize() {
        return engine.getKeySize();
    }

    public boolean isExportable() {
        return exportable;
    }

    public void setExportable(boolean value) {
        exportable = value;
    }

    public boolean isPlainKey() {
        return engine.isPlainKey();
    }

    @Override
    public byte[] exportKeyBlob(boolean includePrivate) {
        byte result[] = null;
        if (includePrivate) {
            result = KeyBlobCodec.exportPrivate(this);
        } else {
            result = KeyBlobCodec.exportPublic(this);
        }
      	return result;
    }

    @Override
    public void importKeyBlob(byte key[]) {
        if (key == null) {
            throw new ArgumentNullException3("keyBlob");
        }
        ShapeHandle importKey = KeyBlobCodec.parse(key);
        if (importKey instanceof DsaSha1Key) {
            // A parsed DsaSha1Key exports its private parameters only when it is not a plain key.
            // Any other key type is asked for private parameters first, and if that throws, it
            // falls back to its public parameters.
            importParams(((DsaSha1Key) importKey).exportKey(!((DsaSha1Key) importKey).isPlainKey()).copy().copy());
        } else {
            try {
                importParams(importKey.exportKey(true).copy().copy());
            } catch (Exception ex) {
                importParams(importKey.exportKey(false).copy().copy());
            }
        }
    }

    @Override
    public String getSignatureAlgorithmUri() {
        return "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
    }

    @Override
    public DsaParameters exportKey(boolean includePrivateParameters) {
        if (includePrivateParameters && !privateKeyExportable) {
            throw new StateObject(Messages.localize("Cannot export private key"));
        }
        return engine.exportKey(includePrivateParameters);
    }

    @Override
    public void importParams(DsaParameters parameters) {
        // The engine gets its own DsaParameters object, but the byte arrays inside it are still
        // shared with the caller.
        engine.importParams(parameters.copy());
    }


    @Override
    public byte[] signHash(byte hash[]) {
        return engine.signHash(hash);
    }

    public byte[] signData(byte data[]) {
        byte hash[] = DigestHelper.getInstance().hash(data);
        return engine.signHash(hash);
    }

    public byte[] signData(byte data[], int start, int count) {
        byte hash[] = DigestHelper.getInstance().hash(data, start, count);
        return engine.signHash(hash);
    }

    public byte[] signStream(SeekableStream stream) {
        byte hash[] = DigestHelper.getInstance().hash(stream);
        return engine.signHash(hash);
    }

    public byte[] signWithDigest(byte data[], String digestAlgorithm) {
        // The comparison ignores case, so "sha1" is accepted and "SHA-256" throws. A null name is
        // not defaulted here, unlike in verifyDigest.
        if (StringUtils.compare(digestAlgorithm, "SHA1", true, CultureInfo.getInvariant()) != 0) {
            throw new StateObject(Messages.localize("Only SHA1 is supported."));
        }
        // data goes to signHash unchanged, so the caller must pass a digest that is already
        // computed, not raw data.
        return engine.signHash(data);
    }

    public boolean verifyData(byte[] data, byte[] signature) {
        byte hash[] = DigestHelper.getInstance().hash(data);
        return engine.verify(hash, signature);
    }

    public boolean verifyDigest(byte[] hash, String algorithm, byte[] signature) {
        if (algorithm == null) algorithm = "SHA1";
        if (StringUtils.compare(algorithm, "SHA1", true, CultureInfo.getInvariant()) != 0) {
            throw new StateObject(Messages.localize("Only SHA1 is supported."));
        }
        return engine.verify(hash, signature);
    }


    @Override
    public boolean verify(byte[] hash, byte[] signature) {
        return engine.verify(hash, signature);
    }

    @Override
    protected void disposeResources(boolean disposing) {
        // The disposed flag makes repeat calls do nothing, so the holder is erased and the engine
        // disposed at most once.
        if (!disposed) {
            if (loaded && !exportable) {
                dsaParams.erase();
            }
            if (engine != null) {
                engine.dispose();
            }
            disposed = true;
        }
    }

    // Stores the key in its container once, when the key is meant to persist.
    final void commitKeyChange(Object oldHandle, AsyncArgsBase keyArgs) {
        // Storage happens only for exportable keys not yet loaded. Setting loaded afterwards stops
        // a second write on later key changes.
        if (exportable && !loaded) {
            dsaParams.store(encodeParams(!engine.isPlainKey()));
            dsaParams.save();
            loaded = true;
        }
    }

    @Override
    public KeyInfo getKeyInfo() {
        return null;
    }


}
