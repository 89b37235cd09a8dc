/*
 * Wraps an RSA key provider as an asymmetric algorithm for encryption, decryption, signing,
 * verification and key import and export, and can keep the key in a key container. Each
 * constructor goes through initialize, which fixes the legal key sizes, builds the RsaKeyProvider
 * and opens a container; a key already stored there is loaded at once. The keyStored and
 * persistKeyInCsp flags decide whether persistKeyIfNeeded writes the key and whether dispose
 * deletes the container. Sign and verify calls resolve a hash transform first, then hand the hash
 * to SignatureUtil.
 */
package com.aspose.email.system.security;

import com.aspose.email.internal.cryptography.RsaKeyProvider;
import com.aspose.email.internal.cryptography.CspBlobConverter;
import com.aspose.email.internal.cryptography.KeyContainer;
import com.aspose.email.internal.cryptography.SignatureUtil;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.internal.crypto3.CipherTransform;
import com.aspose.email.internal.crypto3.KeySizes;
import com.aspose.email.internal.crypto3.AsymmetricAlgorithm;
import com.aspose.email.internal.crypto3.AsymmetricEncryptor;
import com.aspose.email.internal.crypto3.PaddedEncryptor;
import com.aspose.email.internal.crypto3.AsymmetricDecryptor;
import com.aspose.email.internal.crypto3.SignatureFormatter;
import com.aspose.email.internal.crypto3.KeyExchangeDeformatter;
import com.aspose.email.internal.crypto3.KeyExchangeFormatter;
import com.aspose.email.internal.crypto3.KeyParameters;
import com.aspose.email.internal.crypto3.CspKeyInfo;
import com.aspose.email.internal.crypto3.CspParameters;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.io.Stream;

public final class RSACryptoServiceProvider extends AsymmetricAlgorithm {
    /**
     * Holds the container for this key; it is created in initialize and used for persisting,
     * deleting and reporting key info.
     */
    private KeyContainer keyContainer;
    private boolean persistKeyInCsp;
    /**
     * Becomes true when the container already held key XML at construction or after
     * persistKeyIfNeeded saves the key, so the key is written at most once.
     */
    private boolean keyStored;
    /**
     * Starts true; exportParameters refuses private export only when this is false.
     */
    private boolean exportable = true;
    private boolean disposed;
    private RsaKeyProvider rsa;
    /**
     * Five hash names whose positions 0 to 4 select the matching case in mapHashAlgorithmName.
     */
    private static final LookupTable hashNames = new LookupTable(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""));

    public RSACryptoServiceProvider() {
        // With no arguments the key size is 1024 bits and no container parameters are given, so
        // the key is not persisted.
        this.initialize(1024, null);
    }

    public RSACryptoServiceProvider(CspParameters parameters) {
        this.initialize(1024, parameters);
    }

    public RSACryptoServiceProvider(int keyBytes) {
        // The value is passed to initialize as the key size in bits.
        this.initialize(keyBytes, null);
    }


    public RSACryptoServiceProvider(int keyBytes, CspParameters cspParams) {
        this.initialize(keyBytes, cspParams);
    }

    /**
     * Sets up key sizes, the key provider and the container; a non-null cspParams turns
     * persistence on and may load a stored key.
     */
    private void initialize(int bits, CspParameters cspParams) {
        // Only sizes from 384 to 16384 bits in steps of 8 are legal; the range must exist before
        // setKeySize runs.
        this.LegalKeySizesValue = new KeySizes[1];
        this.LegalKeySizesValue[0] = new KeySizes(384, 16384, 8);
        // rsa is still null here, so getKeySize returns KeySizeValue and the provider below is
        // built with the size just set.
        super.setKeySize(bits);

        this.rsa = new RsaKeyProvider(this.getKeySize());
        // A listener holding this provider is registered on the key provider, which is how key
        // changes can lead to persistKeyIfNeeded.
        this.rsa.listeners.add(new KeyPersistListener(this));
        this.persistKeyInCsp = cspParams != null;
        if (cspParams == null) {
            // Without caller parameters a container is still built from CspParameters(1), but
            // persistKeyInCsp stays false.
            cspParams = new CspParameters(1);
            this.keyContainer = new KeyContainer(cspParams);
        } else {
            this.keyContainer = new KeyContainer(cspParams);
            boolean container_exportable = this.keyContainer.isExportable();
            // Flag bit 8 in the caller's parameters asks for an exportable key; the constructor
            // throws if the container itself is not exportable.
            boolean paramsExportable = (cspParams.getFlags() & 8) != 0;
            if (paramsExportable && !container_exportable) {
                throw new CryptographicException(StringDecryptor.decrypt(""));
            }

            // A container that already has key XML supplies the key, and keyStored is set first so
            // loading it does not save it again.
            if (this.keyContainer.getXml() != null) {
                this.keyStored = true;
                this.fromXmlString(this.keyContainer.getXml());
            }
        }


    }

    @Override
    public String getKeyExchangeAlgorithm() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public int getKeySize() {
        // Before rsa exists, during initialize, the stored field value is returned; afterwards the
        // provider's size wins.
        return this.rsa == null ? this.KeySizeValue : this.rsa.getKeySize();
    }

    public boolean getPersistKeyInCsp() {
        return this.persistKeyInCsp;
    }

    /**
     * Turning persistence on saves the current key right away if it has not been stored yet;
     * turning it off only clears the flag.
     */
    public void setPersistKeyInCsp(boolean value) {
        this.persistKeyInCsp = value;
        if (this.persistKeyInCsp) {
            this.persistKeyIfNeeded(this.rsa, null);
        }

    }

    public boolean getPublicOnly() {
        return this.rsa.isPublicOnly();
    }

    @Override
    public String getSignatureAlgorithm() {
        return StringDecryptor.decrypt("");
    }

    /**
     * fOAEP picks between two transforms over the same key provider, and the data goes through
     * that transform.
     */
    public byte[] decrypt(byte[] data, boolean fOAEP) {
        KeyExchangeDeformatter transf;
        if (fOAEP) {
            transf = new AsymmetricEncryptor(this.rsa);
        } else {
            transf = new AsymmetricDecryptor(this.rsa);
        }

        return transf.transform(data);
    }

    @Override
    public byte[] decryptValue(byte[] bytes) {
        // Raw decryption needs the private half, so a public-only key throws
        // CryptographicException.
        if (!this.rsa.hasPrivateKey()) {
            throw new CryptographicException(StringDecryptor.decrypt(""));
        } else {
            return this.rsa.decryptValue(bytes);
        }
    }

    public byte[] encrypt(byte[] data, boolean fOAEP) {
        KeyExchangeFormatter transf;
        if (fOAEP) {
            transf = new PaddedEncryptor(this.rsa);
        } else {
            transf = new SignatureFormatter(this.rsa);
        }

        return transf.transform(data);
    }

    @Override
    public byte[] encryptValue(byte[] bytes) {
        return this.rsa.encryptValue(bytes);
    }

    @Override
    public KeyParameters exportParameters(boolean includePrivate) {
        if (includePrivate && !this.exportable) {
            throw new CryptographicException(StringDecryptor.decrypt(""));
        } else {
            return this.rsa.exportParameters(includePrivate);
        }
    }

    @Override
    public void importParameters(KeyParameters parameters) {
        // The key provider receives parameters.copy() rather than the caller's object.
        this.rsa.importParameters(parameters.copy());
    }

    /**
     * Accepts a name, a ready transform, or a Class that is instantiated through its no-argument
     * constructor; instantiation failures are wrapped in RuntimeException, null throws
     * ArgumentNullException and any other type throws ArgumentException.
     */
    private CipherTransform resolveHashAlgorithm(Object algorithm) {
        if (algorithm == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else if (algorithm instanceof String) {
            return CipherTransform.createByName((String) algorithm);
        } else if (algorithm instanceof CipherTransform) {
            return (CipherTransform) algorithm;
        } else if (algorithm instanceof Class) {
            try {
                return (CipherTransform) ((Class) algorithm).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new ArgumentException(StringDecryptor.decrypt(""));
        }
    }

    public byte[] signData(byte[] buffer, Object hashAlgo) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else {
            // A non-null buffer is signed over its full range, offset 0 to buffer.length.
            return this.signData(buffer, 0, buffer.length, hashAlgo);
        }
    }

    public byte[] signData(Stream inStream, Object hashAlgo) {
        CipherTransform ha = this.resolveHashAlgorithm(hashAlgo);
        // The stream is hashed with the resolved transform and the hash is signed with this key.
        return SignatureUtil.sign(this, ha, ha.transformStream(inStream));
    }

    public byte[] signData(byte[] data, int offset, int length, Object hashAlgo) {
        CipherTransform ha = this.resolveHashAlgorithm(hashAlgo);
        return SignatureUtil.sign(this, ha, ha.transformRange(data, offset, length));
    }

    /**
     * Looks the name up in hashNames; a name found at position 0 to 4 maps to the name for that
     * case, and any other name, including one not in the table, throws CryptographicException.
     */
    private String mapHashAlgorithmName(String name) {
        int idx = hashNames.indexOf(name);
        switch (idx) {
            case 0:
                return StringDecryptor.decrypt("");
            case 1:
                return StringDecryptor.decrypt("");
            case 2:
                return StringDecryptor.decrypt("");
            case 3:
                return StringDecryptor.decrypt("");
            case 4:
                return StringDecryptor.decrypt("");
            default:
                throw new CryptographicException(name + StringDecryptor.decrypt(""));
        }
    }

    public byte[] signHash(byte[] hash, String str) {
        if (hash == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else {
            // A null name falls back to a default name; any other name must pass
            // mapHashAlgorithmName or the call throws.
            str = str == null ? StringDecryptor.decrypt("") : this.mapHashAlgorithmName(str);
            CipherTransform ha = CipherTransform.createByName(str);
            return SignatureUtil.sign(this, ha, hash);
        }
    }

    public boolean verifyData(byte[] data, Object hashAlgorithm, byte[] signature) {
        if (data == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else if (signature == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else {
            CipherTransform ha = this.resolveHashAlgorithm(hashAlgorithm);
            // The whole data array is hashed before the signature is checked against that hash.
            return SignatureUtil.verify(this, ha, ha.transformAll(data), signature);
        }
    }

    public boolean verifyHash(byte[] hash, String str, byte[] signature) {
        if (hash == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else if (signature == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else {
            // Same name handling as signHash, so a hash made there verifies here under the same
            // name.
            str = str == null ? StringDecryptor.decrypt("") : this.mapHashAlgorithmName(str);
            CipherTransform ha = CipherTransform.createByName(str);
            return SignatureUtil.verify(this, ha, hash, signature);
        }
    }

    /**
     * Runs once because of the disposed flag; the container is deleted only when it holds the key
     * and persistence is off, and the key material is cleared either way.
     */
    @Override
    protected void dispose(boolean disposing) {
        if (!this.disposed) {
            if (this.keyStored && !this.persistKeyInCsp) {
                this.keyContainer.delete();
            }

            if (this.rsa != null) {
                this.rsa.clear();
            }

            this.disposed = true;
        }

    }

    /**
     * Takes sender and event arguments so it can serve as a listener callback; it writes only when
     * persistence is on and nothing is stored yet, includes private parts unless the key is
     * public-only, saves, and then marks the key stored.
     */
    private void persistKeyIfNeeded(Object sender, EventArgs args) {
        if (this.persistKeyInCsp && !this.keyStored) {
            this.keyContainer.storeXml(this.toXmlString(!this.rsa.isPublicOnly()));
            this.keyContainer.save();
            this.keyStored = true;
        }

    }

    public CspKeyInfo getCspKeyContainerInfo() {
        return new CspKeyInfo(this.keyContainer.getParameters());
    }

    public byte[] exportCspBlob(boolean includePrivateParameters) {
        byte[] data;
        if (includePrivateParameters) {
            data = CspBlobConverter.exportPrivateBlob(this);
        } else {
            data = CspBlobConverter.exportPublicBlob(this);
        }

        // After conversion, byte 5 of the blob is given the same fixed value for both public and
        // private export.
        data[5] = -92;
        return data;
    }

    public void importCspBlob(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecryptor.decrypt(""));
        } else {
            // The blob is turned into an algorithm instance whose parameters are then copied into
            // this provider.
            AsymmetricAlgorithm providerImpl = CspBlobConverter.importBlob(data);
            if (providerImpl instanceof RSACryptoServiceProvider) {
                // For an RSA provider, private parameters are taken only when that provider holds
                // a private key.
                this.importParameters(providerImpl.exportParameters(!((RSACryptoServiceProvider) providerImpl).getPublicOnly()).getParameters().getParameters());
            } else {
                try {
                    // Other algorithms are asked for private parameters first; if that throws for
                    // any reason, only the public parameters are imported.
                    this.importParameters(providerImpl.exportParameters(true).getParameters().getParameters());
                } catch (Exception e) {
                    this.importParameters(providerImpl.exportParameters(false).getParameters().getParameters());
                }

            }
        }
    }
}
