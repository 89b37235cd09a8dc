/*
 * Reads a PDF standard encryption dictionary, verifies the supplied password and derives the file
 * encryption key. readEncryptionDictionary picks the algorithm and hash from the revision, checks
 * the password, and stores the key in the base class. Revisions 2 to 4 use MD5, a 32-byte padded
 * password and repeated RC4 passes (computeIntermediateHash, computeUserKey, computeHash).
 * Revisions 5 and 6 hash the password with 8-byte salts cut from 48-byte key entries, using plain
 * SHA-256 or the iterated computeHash2B. They then AES-decrypt the stored file key and check the
 * decrypted permissions block. All hashing shares one cipher object from the superclass, so each
 * step re-initializes it, and that cipher must be set before any password check runs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encryption;

import com.belvovio.parser.internal.pdf.annotations.EncryptionAlgorithm;
import com.belvovio.parser.internal.pdf.exceptions.SecurityException;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.aes.AesCbcEncryptor;
import com.belvovio.parser.internal.c.a.pd.internal.crypto.AesUtils;
import com.belvovio.parser.internal.c.a.pd.internal.crypto.Rc4Utils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfSecurityException;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.PdfUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.HashAlgorithm;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.Md5Hash;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.Sha256Hash;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.Sha384Hash;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.Sha512Hash;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.SystemRandom;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

import java.util.Iterator;

/**
 * Represents standard security handler which implements processing of encryption
 * dictionary.
 *
 */
class StandardSecurityHandler extends SecurityHandler {

    /**
     * Fixed 32-byte filler: padTo32Bytes appends it after short passwords, and computeUserKey
     * hashes or RC4-transforms it as constant input for revisions 2 and later.
     */
    private final byte[] passwordPadding = new byte[]{
        (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
        (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
        (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
        (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A
    };

    /**
     * Initializes a new instance of the {@link StandardSecurityHandler} class.
     *
     * @param parameters Encryption parameters.
     *
     */
    public StandardSecurityHandler(EncryptionParameters parameters) {
        super(parameters);
    }

    /**
     * Fills the shared handler state from the trailer dictionary: revision, algorithm, key
     * entries, hash cipher and, on success, the encryption key. It throws
     * UnsupportedOperationException for malformed or unsupported entries and SecurityException for
     * a wrong password.
     */
    @Override
    public void readEncryptionDictionary() {
        // With an algorithm already set in the parameters, only the hash cipher is chosen. No
        // dictionary entry is read, no password is checked and no key is set on this path.
        if (super.getParameters().getAlgorithm() != null)
        {
            // AES-256 hashes with SHA-256; RC4 40/128 and AES-128 use MD5. Any other algorithm
            // value leaves the cipher unchanged.
            switch (super.getParameters().getAlgorithm()) {
                case RC4x40:
                case RC4x128:
                case AESx128:
                    super.setCipher(Md5Hash.create());
                    break;
                case AESx256:
                    super.setCipher(Sha256Hash.create());
                    break;
            }
        } else {
            PdfDictionary dictionary = super.getParameters().getTrailer()
                    .getDictionary();

            // The U and O byte strings become the user encrypted key and the owner key; later
            // password checks compare against these bytes.
            super.setUserEncryptedKey(CharClassifier.toBytes(dictionary.getItem("U").asString().getValue()));
            super.setOwnerKey(CharClassifier.toBytes(dictionary.getItem("O").asString().getValue()));

            PdfObject revisionObject = dictionary.getItem("R");
            if (!revisionObject.isNumber()) {
                throw new UnsupportedOperationException();
            }
            // Stored as a byte, so the range check masks with 0xFF to compare it as unsigned; only
            // revisions 2 through 6 get past it.
            super.setRevision(ValueConverter.toByte(revisionObject.asNumber().intValue(), 9));
            if ((super.getRevision() & 0xFF) < 2 || (super.getRevision() & 0xFF) > 6) {
                throw new UnsupportedOperationException();
            }

            // Maps the revision to an algorithm and reads the entries that revision needs. The
            // default branch cannot be reached after the range check above.
            switch (super.getRevision()) {
                case 2: // RC4_40
                    getParameters().setAlgorithm(EncryptionAlgorithm.RC4x40);
                    break;
                case 3:
                {
                    // With no Length entry the key is 40 bits, giving RC4x40.
                    int keyLength = 40;
                    if (dictionary.containsKey("Length")) {
                        PdfObject lengthObject = dictionary.getItem("Length");
                        if (!lengthObject.isNumber()) {
                            throw new UnsupportedOperationException();
                        }
                        keyLength = lengthObject.asNumber().intValue();
                    }

                    switch (keyLength) {
                        case 40:
                            getParameters().setAlgorithm(EncryptionAlgorithm.RC4x40);
                            break;
                        case 128:
                            getParameters().setAlgorithm(EncryptionAlgorithm.RC4x128);
                            break;
                        // Other lengths, for example 96, still select RC4x128 but record 96 as the
                        // explicit key length.
                        default:
                            getParameters().setAlgorithm(EncryptionAlgorithm.RC4x128);
                            super.setKeyLength(keyLength);
                            break;
                    }
                    break;
                }
                case 4:
                {
                    // Revision 4 needs both a CF dictionary and a StdCF entry inside it, otherwise
                    // UnsupportedOperationException is thrown.
                    PdfDictionary cryptFilterDictionary = dictionary.getItem("CF").asDictionary();
                    if (cryptFilterDictionary == null) {
                        throw new UnsupportedOperationException();
                    }
                    PdfDictionary stdCryptFilter = cryptFilterDictionary.getItem("StdCF").asDictionary();
                    if (stdCryptFilter == null) {
                        throw new UnsupportedOperationException();
                    }

                    applyCryptFilter(stdCryptFilter);

                    if (dictionary.containsKey("StmF")) {
                        getParameters().setOwnerKey(dictionary.getItem("StmF").toString());
                    }

                    if (dictionary.containsKey("StrF")) {
                        getParameters().setUserKey(dictionary.getItem("StrF").toString());
                    }

                    if (dictionary.containsKey("EFF")) {
                        getParameters().setEncryptedFileKey(
                                dictionary.getItem("EFF").toString());
                    }

                    // Validating EncryptMetadata if there is one.
                    PdfObject encryptMetadataObject = dictionary.getItem("EncryptMetadata");
                    // EncryptMetadata false, given directly or through a reference, clears the
                    // authenticated flag. computeIntermediateHash then appends four 0xFF bytes,
                    // and getOwnerKey writes 'F' into byte 8. A missing or true entry leaves the
                    // flag as it was.
                    if (encryptMetadataObject != null) {
                        if ((encryptMetadataObject.isBoolean() && !encryptMetadataObject.asBoolean().getValue())
                                || (encryptMetadataObject.isReference() && !encryptMetadataObject.asReference().resolve().asBoolean().getValue())) {
                            super.setAuthenticated(false);
                        }
                    }
                    break;
                }
                case 5:
                case 6: // AES256
                    // AES-256 reads the UE, OE and Perms byte strings; deriveKeyFromUserPassword
                    // later passes them on to authenticatePassword.
                    super.setPermissions(CharClassifier.toBytes(dictionary.getItem("UE").asString().getValue()));
                    super.setOwnerEncryptedKey(CharClassifier.toBytes(dictionary.getItem("OE").asString().getValue()));
                    super.setPermsEntry(CharClassifier.toBytes(dictionary.getItem("Perms").asString().getValue()));
                    getParameters().setAlgorithm(EncryptionAlgorithm.AESx256);
                    break;
                default:
                    throw new UnsupportedOperationException("Incorrect CryptoMode");
            }

            // Must run after the first switch: isEncryptionExempt branches on the algorithm set
            // there, and every hash below uses the cipher chosen here.
            switch (super.getRevision()) {
                case 2:
                case 3:
                case 4:
                    super.setCipher(Md5Hash.create());
                    // The password is first checked as a user password. If that fails, it is
                    // replaced by the result of hashPasswordToString and checked again, and a
                    // second failure throws. The key is then derived from whichever string passed.
                    if (!isEncryptionExempt(getParameters().getPassword())) {
                        getParameters().setPassword(hashPasswordToString(getParameters().getPassword()));
                        if (!isEncryptionExempt(getParameters().getPassword())) {
                            throw new SecurityException("Invalid password");
                        }
                    }
                    super.setEncryptionKey(deriveKeyFromPassword(getParameters().getPassword()));
                    break;
                case 5:
                case 6:
                    super.setCipher(Sha256Hash.create());
                    // For revisions 5 and 6 the password check happens inside
                    // deriveKeyFromUserPassword, which throws SecurityException when neither the
                    // user nor the owner check matches.
                    super.setEncryptionKey(deriveKeyFromUserPassword(getParameters().getPassword()));
                    break;
            }
        }
    }

    /**
     * Returns true when the password reproduces the stored user key. AES-256 compares a SHA-256 or
     * computeHash2B result against the user encrypted key; older algorithms go through
     * verifyUserKey.
     */
    @Override
    public boolean isEncryptionExempt(String password) {
        if (getParameters().getAlgorithm() == EncryptionAlgorithm.AESx256) {
            byte[] passwordBytes = CharClassifier.toBytesEncoded(password, true);
            // When the string has more than 127 characters, only the first 127 encoded bytes are
            // kept.
            if (password.length() > 127) {
                byte[] newarr = new byte[127];
                ArrayHelper.copyRange(ArrayHelper.wrap(passwordBytes), 0, ArrayHelper.wrap(newarr), 0, ArrayHelper.wrap(newarr).length());
                passwordBytes = newarr;
            }

            // The cipher is shared with every other hashing step, so it is reset before use here.
            super.getCipher().initialize();

            byte[] hash;
            // Revision 5 hashes password bytes followed by the validation salt (bytes 32..39 of
            // the user encrypted key). Revision 6 runs computeHash2B with that salt and an empty
            // user key.
            if (super.getRevision() < 6) {
                byte[] validationInput = new byte[(passwordBytes.length + 8)];
                ArrayHelper.copyRange(ArrayHelper.wrap(passwordBytes), 0, ArrayHelper.wrap(validationInput), 0, passwordBytes.length);
                ArrayHelper.copyRange(ArrayHelper.wrap(getValidationSalt(super.getUserEncryptedKey())), 0, ArrayHelper.wrap(validationInput), passwordBytes.length, 8);
                hash = super.getCipher().computeHash(validationInput);
            } else {
                byte[] validationSalt = new byte[8];
                ArrayHelper.copy(ArrayHelper.wrap(getValidationSalt(super.getUserEncryptedKey())), ArrayHelper.wrap(validationSalt), validationSalt.length);
                hash = computeHash2B(passwordBytes, validationSalt, new byte[0]);
            }
            // For revision 5 and above, matchesKey compares the first 32 bytes.
            return matchesKey(ValueConverter.toInt(Byte.valueOf(super.getRevision()), 6), super.getUserEncryptedKey(), hash);
        }

        // Older revisions rebuild the expected user key from password, key length, permissions and
        // document ID, then compare it.
        return verifyUserKey(CharClassifier.toBytes(password), computeKeyLength(), super.getRevision(), super.isAuthenticated(), getParameters().getFilePermissions(), getParameters().getDocumentId(), super.getUserKey(), super.getUserEncryptedKey());
    }

    /**
     * The file key for revisions 2 to 4 is the intermediate hash truncated to computeKeyLength()
     * bytes, built from the password that already passed verification.
     */
    private byte[] deriveKeyFromPassword(String password) {
        return computeIntermediateHash(
                CharClassifier.toBytes(password), computeKeyLength(), super.getRevision(), super.isAuthenticated(), getParameters().getFilePermissions(), getParameters().getDocumentId(), super.getUserKey());
    }

    /**
     * Arguments are matched to authenticatePassword by position. The user encrypted key fills its
     * userKey slot, getUserKey its ownerKey slot, getPermissions its userEncryptedKey slot,
     * getOwnerEncryptedKey its ownerEncryptedKey slot and getOwnerKey its encryptedPermissions
     * slot. Reordering either signature changes which bytes are used where.
     */
    private byte[] deriveKeyFromUserPassword(String password) {
        return authenticatePassword(CharClassifier.toBytesEncoded(password, true), super.getUserEncryptedKey(), super.getUserKey(), super.getPermissions(), super.getOwnerEncryptedKey(), super.getOwnerKey());
    }

    /**
     * Builds a 16-byte block in the layout validatePermissions checks: permissions in bytes 0..3,
     * 0xFF in 4..7, 'T' or 'F' in 8, the literals 'a','d','b' in 9..11 and four random bytes in
     * 12..15. The block is then encrypted, and because of the random bytes each call returns
     * different bytes.
     */
    @Override
    protected byte[] getOwnerKey() {
        byte[] newarr = new byte[16];
        // Permissions are written little-endian; for example -4 (0xFFFFFFFC) gives FC FF FF FF.
        newarr[0] = (byte) (getParameters().getFilePermissions() & 0xFF); // P
        newarr[1] = (byte) (getParameters().getFilePermissions() >> 8 & 0xFF); // P
        newarr[2] = (byte) (getParameters().getFilePermissions() >> 16 & 0xFF); // P
        newarr[3] = (byte) (getParameters().getFilePermissions() >> 24 & 0xFF); // P
        newarr[4] = (byte) 0xFF;
        newarr[5] = (byte) 0xFF;
        newarr[6] = (byte) 0xFF;
        newarr[7] = (byte) 0xFF;
        // Byte 8 records the authenticated flag that EncryptMetadata can clear in
        // readEncryptionDictionary.
        newarr[8] = ValueConverter.toByte(super.isAuthenticated() ? 'T' : 'F', 4);
        newarr[9] = 'a';
        newarr[10] = 'd';
        newarr[11] = 'b';
        new SystemRandom();

        newarr[12] = (byte) PdfUtils.randomInt(0, 255);
        newarr[13] = (byte) PdfUtils.randomInt(0, 255);
        newarr[14] = (byte) PdfUtils.randomInt(0, 255);
        newarr[15] = (byte) PdfUtils.randomInt(0, 255);

        // The block is encrypted through AesUtils.encryptBlock together with the value of
        // getEncryptedPermissions().
        return AesUtils.encryptBlock(newarr,
                null, super.getEncryptedPermissions(), false, 1);
    }

    /**
     * Computes the iterated hash used for revision 6 and later.
     *
     */
    private byte[] computeHash2B(byte[] password, byte[] salt, byte[] userKey) {
        // A null password is treated as empty, so the length reads and copies below work on a real
        // array.
        if (password == null) {
            password = new byte[0];
        }

        // Starts at 32 to match the initial SHA-256 digest; each round resets it to the size of
        // the digest that round picks.
        int hashSize = 32;

        // Input is password, then the 8-byte salt, then the user key. User checks pass an empty
        // user key; owner checks pass the 48-byte user entry.
        byte[] input = new byte[ArrayHelper.wrap(password).length() + ArrayHelper.wrap(salt).length() + ArrayHelper.wrap(userKey).length()];
        ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(input), 0, ArrayHelper.wrap(password).length());
        ArrayHelper.copyRange(ArrayHelper.wrap(salt), 0, ArrayHelper.wrap(input), ArrayHelper.wrap(password).length(), ArrayHelper.wrap(salt).length());
        if (ArrayHelper.wrap(userKey).length() > 0) {
            ArrayHelper.copyRange(ArrayHelper.wrap(userKey), 0, ArrayHelper.wrap(input), ArrayHelper.wrap(password).length() + ArrayHelper.wrap(salt).length(), ArrayHelper.wrap(userKey).length());
        }

        // Sized for the largest digest (SHA-512, 64 bytes). The first 32 bytes hold the initial
        // digest from the handler's cipher.
        byte[] k = new byte[64];
        ArrayHelper.copy(ArrayHelper.wrap(super.getCipher().computeHash(input)), ArrayHelper.wrap(k), 32);

        // The AES key is the first 16 bytes of k and the IV the next 16; both are replaced after
        // every round.
        byte[] abKey = new byte[16];
        ArrayHelper.copy(ArrayHelper.wrap(k), ArrayHelper.wrap(abKey), 16);
        byte[] abIV = new byte[16];
        ArrayHelper.copyRange(ArrayHelper.wrap(k), 16, ArrayHelper.wrap(abIV), 0, 16);
        byte[] eBuf = null;
        byte[] eBlock = new byte[hashSize];
        HashAlgorithm hashAlgorithm = null;

        // At least 64 rounds; more while the last byte of the last block asks for them.
        for (int i = 0; i < 64 || i < (eBlock[ArrayHelper.wrap(eBlock).length() - 1] & 0xFF) + 32; ++i) {
            // Each round feeds the first hashSize bytes of the current k into the encryption
            // input.
            byte[] k1 = new byte[hashSize];
            ArrayHelper.copyRange(ArrayHelper.wrap(k), 0, ArrayHelper.wrap(k1), 0, ArrayHelper.wrap(k1).length());

            byte[] e = null;
            // A fresh AES-CBC encryptor is created every round so it uses the key and IV derived
            // in the previous round.
            AesCbcEncryptor aes = new AesCbcEncryptor();
            aes.setKey(abKey);
            aes.setIv(abIV);

            MemoryStream ms = new MemoryStream();
            try {
                int dataBlockSize = 0;
                final Future2<byte[]> eBlocks = new Future2<byte[]>();
                // Writes password, k1 and user key into the stream 64 times. Each pass rewinds and
                // encrypts, so e is the ciphertext of the stream content read from position 0.
                for (int j = 0; j < 64; ++j) {
                    if (ArrayHelper.wrap(password).length() > 0) {
                        ms.write(password, 0, ArrayHelper.wrap(password).length());
                    }
                    ms.write(k1, 0, ArrayHelper.wrap(k1).length());
                    if (ArrayHelper.wrap(userKey).length() > 0) {
                        ms.write(userKey, 0, ArrayHelper.wrap(userKey).length());
                    }
                    ms.setPosition(0);
                    e = aes.encrypt(ms);

                    // On the first pass, the sum of the first 16 ciphertext bytes mod 3 picks the
                    // digest. For example, a sum of 1000 gives 1000 % 3 = 1, so SHA-384 with 48
                    // bytes is used. The sum is never negative, so one case always matches.
                    if (j == 0) {
                        int u = 0;
                        for (int n = 0; n < 16; ++n) {
                            u += e[n] & 0xFF;
                        }
                        switch (u % 3) {
                            case 0:
                                hashSize = 32;
                                hashAlgorithm = Sha256Hash.create();
                                break;
                            case 1:
                                hashSize = 48;
                                hashAlgorithm = Sha384Hash.create();
                                break;
                            case 2:
                                hashSize = 64;
                                hashAlgorithm = Sha512Hash.create();
                                break;
                        }
                    }

                    // Keeps only the ciphertext bytes past the length seen on the previous pass.
                    // dataBlockSize tracks that length, so eBlocks collects consecutive new
                    // segments, and eBlock ends up as the last one, whose final byte the loop
                    // condition reads.
                    if (hashAlgorithm != null) {
                        eBlock = new byte[ArrayHelper.wrap(e).length() - dataBlockSize];
                        ArrayHelper.copyRange(ArrayHelper.wrap(e), dataBlockSize, ArrayHelper.wrap(eBlock), 0, ArrayHelper.wrap(eBlock).length());
                        dataBlockSize = ArrayHelper.wrap(e).length();
                        eBlocks.addItem(eBlock);
                    }
                }

                // Feeds the segments into the chosen hash in order, writing transformBlock output
                // into e at a running offset. transformFinal then hashes e from that offset to its
                // end.
                if (hashAlgorithm != null && e != null) {
                    int offset = 0;
                    Iterator iterator = eBlocks.getIterator();
                    while (iterator.hasNext()) {
                        byte[] eb = (byte[]) iterator.next();
                        offset += hashAlgorithm.transformBlock(eb, 0, ArrayHelper.wrap(eb).length(), e, offset);
                    }
                    hashAlgorithm.transformFinal(e, offset, ArrayHelper.wrap(e).length() - offset);
                    eBuf = hashAlgorithm.getHash();
                    // The new digest replaces the first hashSize bytes of k and supplies the next
                    // round's AES key (bytes 0..15) and IV (bytes 16..31).
                    ArrayHelper.copyRange(ArrayHelper.wrap(eBuf), 0, ArrayHelper.wrap(k), 0, hashSize);
                    ArrayHelper.copyRange(ArrayHelper.wrap(eBuf), 0, ArrayHelper.wrap(abKey), 0, 16);
                    ArrayHelper.copyRange(ArrayHelper.wrap(eBuf), 16, ArrayHelper.wrap(abIV), 0, 16);
                }
            } finally {
                // The stream is disposed in the finally block even when encryption throws.
                if (ms != null) {
                    ms.dispose();
                }
            }
        }

        // The result is the first 32 bytes of the last round's digest. It stays all zeros if no
        // round produced a digest.
        byte[] hash = new byte[32];
        if (eBuf != null) {
            ArrayHelper.copyRange(ArrayHelper.wrap(eBuf), 0, ArrayHelper.wrap(hash), 0, 32);
        }
        return hash;
    }

    /**
     * Copies at most 32 password bytes and fills the rest from passwordPadding, starting at its
     * first byte. For example, a 5-byte password keeps bytes 0..4 and takes padding bytes 0..26
     * into positions 5..31; a password of 32 or more bytes is cut to its first 32.
     */
    private byte[] padTo32Bytes(byte[] password) {
        byte[] buffer = new byte[32];

        System.arraycopy(password, 0,
                buffer, 0, MathUtils.min(32, ArrayHelper.wrap(password).length()));

        if (ArrayHelper.wrap(password).length() < 32) {
            for (int i = ArrayHelper.wrap(password).length(); i < 32; ++i) {
                buffer[i] = passwordPadding[i - ArrayHelper.wrap(password).length()];
            }
        }

        return buffer;
    }

    /**
     * Returns a new array with every byte XORed with value; the source array is left unchanged.
     */
    private byte[] xorWith(byte[] source, byte value) {
        byte[] data = new byte[ArrayHelper.wrap(source).length()];
        for (int i = 0; i < ArrayHelper.wrap(source).length(); ++i) {
            data[i] = (byte) ((source[i] & 0xFF) ^ (value & 0xFF));
        }
        return data;
    }

    /**
     * Hashes the password with computeHashFromSalt, then RC4-processes ownerKey with keys derived
     * from that hash. Revision 2 does one pass. Any revision below 2 returns null.
     */
    private byte[] computeHash(byte[] password, int keyLength, byte revision, byte[] ownerKey) {
        byte[] hash = computeHashFromSalt(password, keyLength, revision);
        byte[] result = null;
        if (revision == 2) {
            result = Rc4Utils.rc4Encrypt(ownerKey, hash);
        }
        // Revision 3 and above does 20 passes, with keys of hash XOR 19, then XOR 18 down to XOR
        // 1, and finally the plain hash. The byte loop stops once k reaches 0.
        if ((revision & 0xFF) >= 3) {
            byte[] xorKey = xorWith(hash, (byte) 0x13);
            byte[] temp = Rc4Utils.rc4Encrypt(ownerKey, xorKey);
            for (byte k = 0x12; (k & 0xFF) > 0; --k) {
                xorKey = xorWith(hash, k);
                temp = Rc4Utils.rc4Encrypt(temp, xorKey);
            }
            result = Rc4Utils.rc4Encrypt(temp, hash);
        }
        return result;
    }

    /**
     * Returns, as a string, the bytes computeHash produces from the encoded password and the
     * handler's user key. readEncryptionDictionary checks that string as a second candidate
     * password.
     */
    private String hashPasswordToString(String password) {
        return CharClassifier.bytesToString(computeHash(CharClassifier.toBytesEncoded(password, true),
                computeKeyLength(), super.getRevision(), super.getUserKey()));
    }

    /**
     * The number of bytes compared depends on the revision. Below 3, the arrays must have equal
     * length and are compared whole. Revisions 3 and 4 compare the first 16 bytes, and 5 and above
     * the first 32. For example, at revision 4 a 32-byte computed key matches when its first 16
     * bytes equal the stored ones.
     */
    private boolean matchesKey(int revision, byte[] key1, byte[] key2) {
        if (revision < 3 && ArrayHelper.wrap(key1).length() != ArrayHelper.wrap(key2).length()) {
            return false;
        }
        int len = revision < 3 ? ArrayHelper.wrap(key1).length() : (revision < 5 ? 16 : 32);
        for (int i = 0; i < len; ++i) {
            if (key1[i] != key2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the user key from the candidate password and compares it with the stored one; the
     * revision is masked so it is compared as unsigned.
     */
    private boolean verifyUserKey(byte[] password, int keyLength, byte revision, boolean isAuthenticated, int permissions, byte[] documentId, byte[] ownerKey, byte[] userKey) {
        byte[] userKeyBuffer = computeUserKey(password, keyLength, revision, isAuthenticated, permissions, documentId, ownerKey);
        return matchesKey(revision & 0xFF, userKeyBuffer, userKey);
    }

    /**
     * Produces the user-key bytes for a password, derived from the intermediate hash of
     * computeIntermediateHash.
     */
    private byte[] computeUserKey(byte[] password, int keyLength, byte revision, boolean isAuthenticated, int permissions, byte[] documentId, byte[] ownerKey) {
        byte[] hash = computeIntermediateHash(
                password, keyLength, revision, isAuthenticated, permissions, documentId, ownerKey);

        byte[] buffer;

        // Revision 2 RC4-transforms the padding with the intermediate hash, so the result is 32
        // bytes and matchesKey compares it whole.
        if (revision == 2) {
            buffer = Rc4Utils.rc4Transform(passwordPadding, hash);
        } else
        {
            // Revision 3 and above first computes an MD5-style digest of the padding followed by
            // the document ID, with a null ID treated as empty.
            super
                    .getCipher().initialize();

            super.getCipher().transformBlock(passwordPadding, 0, passwordPadding.length,
                    passwordPadding, 0);

            if (documentId == null) {
                documentId = new byte[0];
            }

            super.getCipher().transformFinal(documentId, 0, documentId.length);

            byte[] temp = super.getCipher().getHash();

            byte[] key = hash;

            // 20 RC4 passes in total: first with the plain hash as key, then with hash XOR 1 up to
            // hash XOR 19.
            byte[] transformed = Rc4Utils.rc4Transform(temp, key);
            for (byte j = 0; (j & 0xFF) < 19; ++j) {
                key = xorWith(hash, (byte) ((j & 0xFF) + 1));
                transformed = Rc4Utils.rc4Transform(transformed, key);
            }

            // The 16-byte result sits in a 32-byte buffer whose bytes 16..31 are zero; matchesKey
            // compares only the first 16 bytes for revisions 3 and 4.
            buffer = new byte[32];

            ArrayHelper.wrap(transformed).copyTo(ArrayHelper.wrap(buffer), 0);
            for (byte j = 16; (j & 0xFF) < ArrayHelper.wrap(buffer).length(); ++j) {
                buffer[j & 0xFF] = 0;
            }
        }
        return buffer;
    }

    /**
     * Hashes the 32-byte padded password. Revision 3 and above re-hash the digest 50 more times.
     * The result is the first keyLength bytes.
     */
    private byte[] computeHashFromSalt(byte[] password, int keyLength, byte revision) {
        byte[] buffer = padTo32Bytes(password);

        super.getCipher().initialize();
        byte[] hash = super.getCipher().computeHash(buffer);

        // Revision 3 and later re-hash the result 50 more times.
        if ((revision & 0xFF) >= 3) {
            for (int i = 0; i < 50; ++i) {
                hash = super.getCipher().computeHash(hash);
            }
        }
        buffer = new byte[keyLength];
        ArrayHelper.copy(ArrayHelper.wrap(hash), ArrayHelper.wrap(buffer), keyLength);
        return buffer;
    }

    /**
     * Hashes, in order, the padded password, ownerKey, permissions, document ID and an optional
     * metadata marker. Later revisions then re-hash the result, and the first keyLength bytes are
     * returned as the key material.
     */
    private byte[] computeIntermediateHash(byte[] password, int keyLength, byte revision, boolean isAuthenticated, int permissions, byte[] documentId, byte[] ownerKey) {
        byte[] buffer;

        byte[] passwordBuffer = padTo32Bytes(password);

        // Process individual steps towards hash function
        // Append password and other stuff
        super
                .getCipher().initialize();

        super.getCipher().transformBlock(passwordBuffer, 0, passwordBuffer.length,
                passwordBuffer, 0);

        super.getCipher().transformBlock(ownerKey, 0, ownerKey.length,
                ownerKey, 0);

        // Permissions enter the hash as four little-endian bytes, the same order getOwnerKey and
        // validatePermissions use.
        byte[] permissionBuffer = new byte[4];
        permissionBuffer[0] = (byte) (permissions & 0xFF);
        permissionBuffer[1] = (byte) (permissions >> 8 & 0xFF);
        permissionBuffer[2] = (byte) (permissions >> 16 & 0xFF);
        permissionBuffer[3] = (byte) (permissions >> 24 & 0xFF);

        super.getCipher().transformBlock(permissionBuffer, 0, permissionBuffer.length,
                permissionBuffer, 0);

        // A null document ID becomes empty and adds nothing to the hash.
        if (documentId == null) {
            documentId = new byte[0];
        }

        super.getCipher().transformBlock(documentId, 0, documentId.length,
                documentId, 0);

        // Revision 4 and above with the authenticated flag cleared (EncryptMetadata false) add
        // four 0xFF bytes. This changes the derived key, so the flag must be settled before this
        // runs.
        if (ValueConverter.toInt(revision, 6) >= 4 && !isAuthenticated) {
            byte[] metadataMarker = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF};
            super.getCipher().transformBlock(metadataMarker, 0, metadataMarker.length, metadataMarker, 0);
        }

        // Complete hash and convert output to bytes
        super.getCipher().transformFinal(permissionBuffer, 0, 0);
        // The digest can only be read after the zero-length final call above closes the hash.
        buffer = super.getCipher().getHash();

        // Revision 3 and above re-hash 50 times. When the digest is longer than keyLength, each
        // round hashes only its first keyLength bytes; for a 40-bit key that is 5 of the 16 MD5
        // bytes.
        if (ValueConverter.toInt(revision, 6) >= 3) {
            super.getCipher().initialize();

            if (buffer.length > keyLength) {
                byte[] tempPadded = new byte[keyLength];
                for (int i = 0; i < 50; ++i) {
                    ArrayHelper.copy(ArrayHelper.wrap(buffer), ArrayHelper.wrap(tempPadded), keyLength);
                    buffer = super.getCipher().computeHash(tempPadded);
                }
            } else {
                for (int i = 0; i < 50; ++i) {
                    buffer = super.getCipher().computeHash(buffer);
                }
            }
        }

        // Truncates to keyLength bytes; this is the file key deriveKeyFromPassword returns.
        byte[] newarr = new byte[keyLength];
        ArrayHelper.copy(ArrayHelper.wrap(buffer), ArrayHelper.wrap(newarr), keyLength);
        return newarr;
    }

    /**
     * Needs at least 48 bytes (a 32-byte hash followed by two 8-byte salts), otherwise
     * PdfSecurityException is thrown; returns the 8 bytes starting at start.
     */
    private byte[] sliceSalt(byte[] key, int start) {
        if (ArrayHelper.wrap(key).length() < 48) {
            throw new PdfSecurityException(
                    "Validation salt can't be retrieved. Key size is less then 48 bytes.");
        }

        byte[] salt = new byte[8];
        ArrayHelper.copyRange(ArrayHelper.wrap(key), start, ArrayHelper.wrap(salt), 0, 8);

        return salt;
    }

    /**
     * The validation salt is bytes 32..39 of a 48-byte key entry.
     */
    private byte[] getValidationSalt(byte[] key) {
        return sliceSalt(key, 32);
    }

    /**
     * The key salt is bytes 40..47 of a 48-byte key entry.
     */
    private byte[] getKeySalt(byte[] key) {
        return sliceSalt(key, 40);
    }

    /**
     * AES-decrypts the permissions entry with the file key and throws PdfSecurityException unless
     * bytes 9..11 are 'a','d','b' and bytes 0..3 equal the file permissions in little-endian
     * order.
     */
    private void validatePermissions(byte[] encryptedPermissions, byte[] encryptionKey) {
        // Decoding permissions.
        byte[] permissions = AesUtils.decrypt(encryptedPermissions, null, encryptionKey, false);

        // A wrong file key yields garbage here, so this literal check is what rejects it.
        if ((permissions[9] & 0xFF) != 'a' || (permissions[10] & 0xFF) != 'd' || (permissions[11] & 0xFF) != 'b') {
            throw new PdfSecurityException(
                    "Permissions check failed (invalid Perms literals).");
        }

        // Permissions check
        if ((permissions[0] & 0xFF) != (getParameters().getFilePermissions() & 0xFF)
                || (permissions[1] & 0xFF) != (getParameters().getFilePermissions() >> 8 & 0xFF)
                || (permissions[2] & 0xFF) != (getParameters().getFilePermissions() >> 16 & 0xFF)
                || (permissions[3] & 0xFF) != (getParameters().getFilePermissions() >> 24 & 0xFF)) {
            throw new PdfSecurityException(
                    "Permissions check failed (invalid Perms value).");
        }
    }

    /**
     * Tests the password as an owner password against the 48-byte owner entry; the user key takes
     * part in the hash, so it must hold at least 48 bytes.
     */
    private boolean checkOwnerKey(byte[] password, byte[] userKey, byte[] ownerKey, byte[] userEncryptedKey, byte[] ownerEncryptedKey) {
        byte[] buffer = null;
        // Revision 5 hashes password, then the owner validation salt, then 48 user-key bytes.
        // Revision 6 runs computeHash2B with the salt and the user key.
        if ((super.getRevision() & 0xFF) < 6) {
            buffer = new byte[(ArrayHelper.wrap(password).length() + 8 + 48)];
            ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(buffer), 0, ArrayHelper.wrap(password).length());
            ArrayHelper.copyRange(ArrayHelper.wrap(getValidationSalt(ownerKey)), 0, ArrayHelper.wrap(buffer), ArrayHelper.wrap(password).length(), 8);
            ArrayHelper.copyRange(ArrayHelper.wrap(userKey), 0, ArrayHelper.wrap(buffer), ArrayHelper.wrap(password).length() + 8, 48);
            buffer = super.getCipher().computeHash(buffer);
        } else {
            byte[] salt = new byte[8];
            ArrayHelper.copy(ArrayHelper.wrap(getValidationSalt(ownerKey)), ArrayHelper.wrap(salt), ArrayHelper.wrap(salt).length());
            buffer = computeHash2B(password, salt, userKey);
        }
        // At revision 5 and above, only the first 32 bytes of the owner entry are compared with
        // the hash.
        return matchesKey(super.getRevision() & 0xFF, ownerKey, buffer);
    }

    /**
     * Tries the password as a user password, then as an owner password. On a match it decrypts the
     * matching encrypted file key and validates the permissions block. Otherwise it throws
     * SecurityException.
     */
    private byte[] authenticatePassword(byte[] password, byte[] userKey, byte[] ownerKey, byte[] userEncryptedKey, byte[] ownerEncryptedKey, byte[] encryptedPermissions) {
        if (password == null) {
            password = new byte[0];
        }

        // Password is limited to 127 bytes.
        if (ArrayHelper.wrap(password).length() > 127) {
            byte[] newarr = new byte[127];
            ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(newarr), 0, ArrayHelper.wrap(newarr).length());
            password = newarr;
        }

        // The shared cipher is reset before the plain revision-5 hash below.
        super.getCipher().initialize();

        byte[] hash;
        // The user check hashes the password with the user entry's validation salt, without any
        // user key appended.
        if ((super.getRevision() & 0xFF) < 6) {
            byte[] buffer = new byte[password.length + 8];
            ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(buffer), 0, password.length);
            ArrayHelper.copyRange(ArrayHelper.wrap(getValidationSalt(userKey)), 0, ArrayHelper.wrap(buffer), password.length, 8);

            // SHA-256
            hash = super.getCipher().computeHash(buffer);
        } else {
            byte[] validationSalt = new byte[8];
            ArrayHelper.copy(ArrayHelper.wrap(getValidationSalt(userKey)), ArrayHelper.wrap(validationSalt), validationSalt.length);

            hash = computeHash2B(password, validationSalt, new byte[0]);
        }

        // Matching user-key
        if (matchesKey(ValueConverter.toInt(Byte.valueOf(super.getRevision()), 6), userKey, hash)) {
            // User password matched

            // Hash with the key salt
            if ((super.getRevision() & 0xFF) < 6) {
                // After a user match, the key salt (bytes 40..47) replaces the validation salt to
                // form the AES key that decrypts the user encrypted key.
                byte[] buffer = new byte[password.length + 8];
                ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(buffer), 0, password.length);
                ArrayHelper.copyRange(ArrayHelper.wrap(getKeySalt(userKey)), 0, ArrayHelper.wrap(buffer), password.length, 8);

                hash = super.getCipher().computeHash(buffer);
            } else {
                byte[] validationSalt = new byte[8];
                ArrayHelper.copy(ArrayHelper.wrap(getKeySalt(userKey)), ArrayHelper.wrap(validationSalt), validationSalt.length);

                hash = computeHash2B(password, validationSalt, new byte[0]);
            }

            // Decrypting the file encryption key
            super.setEncryptionKey(AesUtils.decrypt(userEncryptedKey, null, hash, false));

            // The decrypted key is already stored in the superclass before this check, so a failed
            // check throws with that key still set.
            validatePermissions(encryptedPermissions, super.getEncryptionKey());

            return super.getEncryptionKey();
        } else {
            // An owner check is made only when the user check fails.
            if (checkOwnerKey(password, userKey, ownerKey, userEncryptedKey, ownerEncryptedKey))  // Owner password matched
            {
                if ((super.getRevision() & 0xFF) < 6) {
                    // The owner branch appends the 48-byte user key after the owner key salt,
                    // mirroring checkOwnerKey but with the key salt.
                    byte[] buffer = new byte[password.length + 8 + 48];
                    ArrayHelper.copyRange(ArrayHelper.wrap(password), 0, ArrayHelper.wrap(buffer), 0, password.length);
                    ArrayHelper.copyRange(ArrayHelper.wrap(getKeySalt(ownerKey)), 0, ArrayHelper.wrap(buffer), password.length, 8);
                    ArrayHelper.copyRange(ArrayHelper.wrap(userKey), 0, ArrayHelper.wrap(buffer), password.length + 8, 48);
                    hash = super.getCipher().computeHash(buffer);
                } else {
                    byte[] validationSalt = new byte[8];
                    ArrayHelper.copy(ArrayHelper.wrap(getKeySalt(ownerKey)), ArrayHelper.wrap(validationSalt), validationSalt.length);

                    hash = computeHash2B(password, validationSalt, userKey);
                }

                // The key hashed from the owner password decrypts the owner encrypted key, which
                // becomes the file key and is checked against the permissions block.
                super.setEncryptionKey(AesUtils.decrypt(ownerEncryptedKey, null, hash, false));
                validatePermissions(encryptedPermissions, super.getEncryptionKey());
                return super.getEncryptionKey();
            }
        }

        // Reached only when neither the user nor the owner check matched.
        throw new SecurityException("Invalid password");
    }
}
