/*
 * Base for the per-filter security handlers. The static create reads the Filter name from the
 * trailer's encryption dictionary, picks a subclass, and runs its readEncryptionDictionary before
 * returning it. Subclasses fill the protected key, permission and revision fields and the hash
 * cipher. decrypt and encrypt then derive a per-object key from encryptionKey, the object number
 * and the generation, and hand it to RC4 or AES. The shared EncryptionParameters algorithm drives
 * both key length and cipher choice, so it must be settled before any decrypt or encrypt call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encryption;

import com.belvovio.parser.internal.pdf.annotations.EncryptionAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.crypto.AesCipher;
import com.belvovio.parser.internal.c.a.pd.internal.crypto.Rc4Cipher;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

/**
 * Encryption and decryption of PDF documents.
 */
public abstract class SecurityHandler {

    //region Fields

    private final EncryptionParameters parameters;

    //endregion Fields

    //region Properties

    /**
     * Returns true when password is correct.
     */
    private boolean authenticated = true;

    /**
     * Defaults to true, so a handler that never calls setAuthenticated reports success.
     */
    protected boolean isAuthenticated() {
        return authenticated;
    }

    protected void setAuthenticated(boolean value) {
        this.authenticated = value;
    }

    /**
     * hash algorithms based on input key and other info
     */
    private HashAlgorithm cipher;

    protected HashAlgorithm getCipher() {
        return cipher;
    }

    /**
     * Must be set before an RC4 or AESx128 decrypt or encrypt, because computeObjectKey calls
     * initialize on it directly.
     */
    protected void setCipher(HashAlgorithm value) {
        this.cipher = value;
    }

    /**
     * Security handler revision.
     */
    private byte revision;

    protected byte getRevision() {
        return revision;
    }

    protected void setRevision(byte value) {
        this.revision = value;
    }

    private byte[] ownerKey;

    protected byte[] getOwnerKey() {
        return ownerKey;
    }

    protected void setOwnerKey(byte[] value) {
        this.ownerKey = value;
    }

    private byte[] userKey;

    protected byte[] getUserKey() {
        return userKey;
    }

    protected void setUserKey(byte[] value) {
        this.userKey = value;
    }

    private byte[] ownerEncryptedKey;

    protected byte[] getOwnerEncryptedKey() {
        return ownerEncryptedKey;
    }

    protected void setOwnerEncryptedKey(byte[] value) {
        this.ownerEncryptedKey = value;
    }

    private byte[] userEncryptedKey;

    protected byte[] getUserEncryptedKey() {
        return userEncryptedKey;
    }

    protected void setUserEncryptedKey(byte[] value) {
        this.userEncryptedKey = value;
    }

    private byte[] permissions;

    protected byte[] getPermissions() {
        return permissions;
    }

    protected void setPermissions(byte[] value) {
        this.permissions = value;
    }

    private byte[] encryptionKey;

    /**
     * Master file key: under AESx256 it is used as is, and for the other algorithms each object's
     * key is derived from it.
     */
    protected byte[] getEncryptionKey() {
        return this.encryptionKey;
    }

    protected void setEncryptionKey(byte[] value) {
        this.encryptionKey = value;
    }

    private byte[] encryptedPermissions;

    protected byte[] getEncryptedPermissions() {
        return this.encryptedPermissions;
    }

    /**
     * Returns the parameters
     */
    public EncryptionParameters getParameters() {
        return this.parameters;
    }

    /**
     * Length in bits, consulted only for RC4x128; zero or a negative value means the 16-byte
     * default.
     */
    private int keyLength;

    public void setKeyLength(int value) {
        this.keyLength = value;
    }

    /**
     * Returns the key size in bytes: RC4x40 gives 5, AESx128 gives 16 and AESx256 gives 32.
     * RC4x128 gives keyLength / 8 when keyLength is set, so 128 gives 16 and 40 gives 5, and 16
     * otherwise. A null algorithm makes the enum switch throw NullPointerException.
     */
    protected int computeKeyLength() {
        int numKeyBytes;
        switch (getParameters().getAlgorithm()) {
            case RC4x40:
                numKeyBytes = 5;
                break;
            case RC4x128:
                if (keyLength > 0) {
                    return keyLength / 8;
                } else {
                    numKeyBytes = 16;
                }
                break;
            case AESx128:
                numKeyBytes = 16;
                break;
            case AESx256:
                numKeyBytes = 32;
                break;
            default:
                throw new IllegalStateException("Unsupported crypto key length.");
        }
        return numKeyBytes;
    }

    //endregion Properties

    //region Abstract Methods

    /**
     * Retrieves all information needed for key computing from encryption dictionary
     */
    public abstract void readEncryptionDictionary();

    //endregion Abstract Methods

    //region .ctor

    protected SecurityHandler(EncryptionParameters parameters) {
        this.parameters = parameters;
    }

    //endregion .ctor

    //region Static

    private static final ContentOperatorSet filterNames = new ContentOperatorSet(
            "Adobe.APS",
            "Standard",
            "Adobe.PubSec");

    /**
     * Creates a security handler.
     *
     * @param parameters The encryption parameters
     * @return The security handler
     */
    public static SecurityHandler create(EncryptionParameters parameters) {
        if (parameters == null) {
            throw new ArgumentNullException("parameters");
        }
        // The trailer is required because the encryption dictionary is read from it.
        if (parameters.getTrailer() == null) {
            throw new ArgumentNullException("trailerable");
        }

        SecurityHandler result = null;
        PdfDictionary encryptDict = parameters.getTrailer().getEncryptDictionary();
        // With no encryption dictionary the Standard handler is used by default.
        if (encryptDict != null) {
            String filterName = encryptDict.get("Filter").toString();
            // Index positions follow filterNames, so Adobe.APS maps to 0, Standard to 1 and
            // Adobe.PubSec to 2; any other name throws UnsupportedOperationException.
            switch (filterNames.indexOf(filterName)) {
                case 0: //Adobe.APS
                    result = new CcittReader(parameters);
                    break;
                case 1: //Standard
                    result = new StandardSecurityHandler(parameters);
                    break;
                case 2: //Adobe.PubSec
                    result = new PublicKeySecurityHandler(parameters);
                    break;
                default:
                    throw new UnsupportedOperationException(StringUtils.concat("Filter type ", filterName));
            }
        } else {
            result = new StandardSecurityHandler(parameters);
        }
        // The dictionary is parsed before return, so the caller gets a handler whose parameters
        // may already have been updated. Any exception from parsing propagates and no handler is
        // returned.
        result.readEncryptionDictionary();
        return result;
    }

    //endregion Static

    //region Methods

    //region Virtual

    //region Decrypt

    public byte[] decrypt(byte[] data, int number, int generation) {
        byte[] key = null;
        // AESx256 uses encryptionKey directly, so the per-object derivation is skipped for it.
        if (getParameters().getAlgorithm() != EncryptionAlgorithm.AESx256) {
            key = getObjectKey(number, generation);
        }
        switch (getParameters().getAlgorithm()) {
            case RC4x128:
            case RC4x40:
                // RC4 is symmetric, so the same crypt call serves both encrypt and decrypt.
                return Rc4Cipher.crypt(data, key);
            case AESx128:
                return AesCipher.decrypt(data, key);
            case AESx256:
                return AesCipher.decrypt(data, encryptionKey);
        }
        // Reached only for an algorithm value without a case above; a null algorithm throws
        // earlier, inside computeObjectKey.
        throw new NotImplementedException("Unknown security algorithm");
    }

    //endregion Decrypt

    //region Encrypt

    public byte[] encrypt(byte[] data, int number, int generation) {
        byte[] key = null;
        // Key selection matches decrypt, so both directions use the same per-object key for a
        // given number and generation.
        if (getParameters().getAlgorithm() != EncryptionAlgorithm.AESx256) {
            key = getObjectKey(number, generation);
        }
        switch (getParameters().getAlgorithm()) {
            case RC4x128:
            case RC4x40:
                return Rc4Cipher.crypt(data, key);
            case AESx128:
                return AesCipher.encrypt(data, key);
            case AESx256:
                return AesCipher.encrypt(data, encryptionKey);
        }
        throw new NotImplementedException("Unknown security algorithm");
    }

    //endregion Encrypt

    protected void applyCryptFilter(PdfDictionary filterDict) {
        // V2 maps to RC4x128 and AESV2 to AESx128, and anything else throws. The algorithm is
        // written to the shared parameters, so later decrypt and encrypt calls follow it.
        if ("V2".equals(filterDict.get("CFM").toString())) {
            getParameters().setAlgorithm(EncryptionAlgorithm.RC4x128);
        } else if ("AESV2".equals(filterDict.get("CFM").toString())) {
            getParameters().setAlgorithm(EncryptionAlgorithm.AESx128);
        } else {
            throw new UnsupportedOperationException("Incorrect CryptoMode");
        }
    }

    /**
     * The base handler treats every operator as subject to encryption.
     */
    public boolean isEncryptionExempt(String operator) {
        return false;
    }

    /**
     * Builds a per-object key by hashing a prefix of localEncryptionKey, then five bytes of object
     * number and generation, plus a fixed four-byte suffix for AESx128. It keeps at most 16 bytes
     * of the digest. For RC4x40 the prefix is 5 bytes and the result is min(5+5,16)=10 bytes. For
     * RC4x128 with no keyLength it is min(16+5,16)=16 bytes.
     */
    protected byte[] computeObjectKey(byte[] localEncryptionKey, int number, int generation, EncryptionAlgorithm algorithm) {
        int numKeyBytes;
        switch (algorithm) {
            case RC4x40:
                numKeyBytes = 5;
                break;
            case RC4x128:
                if (keyLength > 0) {
                    numKeyBytes = keyLength / 8;
                } else {
                    numKeyBytes = 16;
                }
                break;
            case AESx128:
                numKeyBytes = 16;
                break;
            default:
                // AESx256 and other values get an empty prefix; getObjectKey never reaches this
                // with AESx256, because decrypt and encrypt skip it.
                numKeyBytes = 0;
        }
        byte[] key = new byte[numKeyBytes];
        // localEncryptionKey must hold at least numKeyBytes bytes for this copy.
        ArrayHelper.copy(ArrayHelper.wrap(localEncryptionKey), ArrayHelper.wrap(key), numKeyBytes);

        // We need an array of five bytes for the additional object data.
        int objectLength = 3 + 2;
        byte[] numbers = new byte[objectLength];

        // Append the low 3 bytes of the object number
        numbers[0] = (byte) number;
        // The object number is stored low byte first, so 300 (0x12C) becomes 0x2C, 0x01, 0x00, and
        // bits above the third byte are dropped.
        numbers[1] = (byte) (number >> 8);
        numbers[2] = (byte) (number >> 16);
        // and the low 2 bytes of the generation number
        numbers[3] = (byte) generation;
        // The generation is stored the same way, so 0x0102 becomes 0x02, 0x01.
        numbers[4] = (byte) (generation >> 8);

        //Create the new key
        cipher.initialize();
        // The hash must be reset and fed the key prefix first; the object bytes and any suffix
        // follow in that order, and changing the order changes every derived key.
        cipher.transformBlock(key, 0, ArrayHelper.wrap(key).getLength(), key, 0);
        switch (algorithm) {
            case AESx128:
                // Now we will have to append the AES specific stuff...
                cipher.transformBlock(numbers, 0, ArrayHelper.wrap(numbers).getLength(), numbers, 0);
                byte[] adb = new byte[]{(byte) 0x73, (byte) 0x41, (byte) 0x6C, (byte) 0x54};
                cipher.transformFinalBlock(adb, 0, ArrayHelper.wrap(adb).getLength());
                break;
            case RC4x40:
            case RC4x128:
                // For RC4 the object bytes complete the hash.
                cipher.transformFinalBlock(numbers, 0, ArrayHelper.wrap(numbers).getLength());
                break;
            default:
                break;
        }

        // The key grows by five bytes per object but is capped at 16, the length of the digest
        // read below.
        byte[] md5Key = new byte[MathUtils.min(ArrayHelper.wrap(key).getLength() + objectLength, 16)];
        ArrayHelper.copy(ArrayHelper.wrap(cipher.getHash()), ArrayHelper.wrap(md5Key), ArrayHelper.wrap(md5Key).getLength());

        return md5Key;
    }

    /**
     * Gets the object key for a certain object.
     *
     * @param number     The number of object.
     * @param generation The generation of object.
     */
    protected byte[] getObjectKey(int number, int generation) {
        // encryptionKey must already be set by the subclass; the current algorithm from the shared
        // parameters decides the prefix length and the suffix.
        return computeObjectKey(this.encryptionKey, number, generation, getParameters().getAlgorithm());
    }

    //endregion Virtual

    //endregion Methods
}
