package com.aspose.email.internal.security;

import com.aspose.email.system.exceptions.CryptographicException;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * PKCS #1 (RFC 8017) encodings over the raw operations of an RSA key: v1.5 and OAEP encryption and
 * decryption, and v1.5 signatures and their verification. The decryptions give null for a block whose padding
 * is wrong. The crypto families' RSA helpers run on it through the small views below.
 */
public final class Pkcs1Codec {
    private Pkcs1Codec() {
    }

    /** An RSA key: its modulus length in bytes and its raw big-endian operations. */
    public interface Key {
        int getLength();

        byte[] publicOperation(byte[] value);

        byte[] privateOperation(byte[] value);
    }

    /** A hash function and the length of its value in bytes. */
    public interface Hash {
        int getLength();

        byte[] compute(byte[] data);
    }

    /** A source of random bytes. */
    public interface RandomBytes {
        void fill(byte[] data);

        void fillNonZero(byte[] data);
    }

    /** RSAES-PKCS1-v1_5 encryption, the padding string made of nonzero random bytes. */
    public static byte[] encryptV15(Key key, RandomBytes random, byte[] data, String message) {
        int size = key.getLength();
        if (data.length > size - 11) {
            throw new CryptographicException(message);
        }
        byte[] ps = new byte[size - data.length - 3];
        random.fillNonZero(ps);
        byte[] em = new byte[size];
        em[1] = 0x02;
        System.arraycopy(ps, 0, em, 2, ps.length);
        System.arraycopy(data, 0, em, size - data.length, data.length);
        return toLength(key.publicOperation(em), size);
    }

    /** RSAES-PKCS1-v1_5 decryption; null when the block is not a valid type 2 block. */
    public static byte[] decryptV15(Key key, byte[] data) {
        int size = key.getLength();
        if (size < 11 || data.length > size) {
            return null;
        }
        byte[] em = toLength(key.privateOperation(data), size);
        if (em[0] != 0x00 || em[1] != 0x02) {
            return null;
        }
        int pos = 10;
        while (pos < em.length && em[pos] != 0x00) {
            pos++;
        }
        if (pos >= em.length) {
            return null;
        }
        pos++;
        byte[] result = new byte[em.length - pos];
        System.arraycopy(em, pos, result, 0, result.length);
        return result;
    }

    /** RSAES-OAEP encryption with the hash for the label hash and MGF1, and an empty label. */
    public static byte[] encryptOaep(Key key, Hash hash, RandomBytes random, byte[] data, String message) {
        int size = key.getLength();
        int hLen = hash.getLength();
        if (data.length > size - 2 * hLen - 2) {
            throw new CryptographicException(message);
        }
        byte[] db = new byte[size - hLen - 1];
        System.arraycopy(hash.compute(new byte[0]), 0, db, 0, hLen);
        db[db.length - data.length - 1] = 0x01;
        System.arraycopy(data, 0, db, db.length - data.length, data.length);
        byte[] seed = new byte[hLen];
        random.fill(seed);
        xor(db, mgf1(hash, seed, db.length));
        xor(seed, mgf1(hash, db, hLen));
        byte[] em = new byte[size];
        System.arraycopy(seed, 0, em, 1, hLen);
        System.arraycopy(db, 0, em, 1 + hLen, db.length);
        return toLength(key.publicOperation(em), size);
    }

    /** RSAES-OAEP decryption; null when the block does not decode. */
    public static byte[] decryptOaep(Key key, Hash hash, byte[] data) {
        int size = key.getLength();
        int hLen = hash.getLength();
        if (size < 2 * hLen + 2 || data.length != size) {
            return null;
        }
        byte[] em = toLength(key.privateOperation(data), size);
        byte[] seed = new byte[hLen];
        byte[] db = new byte[size - hLen - 1];
        System.arraycopy(em, 1, seed, 0, hLen);
        System.arraycopy(em, 1 + hLen, db, 0, db.length);
        xor(seed, mgf1(hash, db, hLen));
        xor(db, mgf1(hash, seed, db.length));
        byte[] lHash = hash.compute(new byte[0]);
        boolean valid = em[0] == 0x00;
        for (int i = 0; i < hLen; i++) {
            valid &= db[i] == lHash[i];
        }
        int pos = hLen;
        while (pos < db.length && db[pos] == 0x00) {
            pos++;
        }
        if (!valid || pos >= db.length || db[pos] != 0x01) {
            return null;
        }
        pos++;
        byte[] result = new byte[db.length - pos];
        System.arraycopy(db, pos, result, 0, result.length);
        return result;
    }

    /** RSASSA-PKCS1-v1_5 verification of a signature over a hash value made with the hash. */
    public static boolean verifyV15(Key key, Hash hash, byte[] hashValue, byte[] signature, String message) {
        if (hashValue.length != hash.getLength()) {
            throw new CryptographicException(message);
        }
        return verifyV15(key, hashValue, signature, message);
    }

    /**
     * RSASSA-PKCS1-v1_5 verification of a signature over a hash value; a value of no known hash length
     * (as the 36 bytes of MD5 and SHA-1 together) is signed as it is, without a DigestInfo.
     */
    public static boolean verifyV15(Key key, byte[] hashValue, byte[] signature, String message) {
        int size = key.getLength();
        if (signature.length > size) {
            return false;
        }
        byte[] em = toLength(key.publicOperation(signature), size);
        ASN1ObjectIdentifier[] oids = digestOids(hashValue.length);
        if (oids.length == 0) {
            byte[] expected = encodeV15(null, hashValue, size, message);
            return expected != null && MessageDigest.isEqual(expected, em);
        }
        for (ASN1ObjectIdentifier oid : oids) {
            byte[] expected = encodeV15(oid, hashValue, size, message);
            if (expected != null && MessageDigest.isEqual(expected, em)) {
                return true;
            }
        }
        return false;
    }

    /** RSASSA-PKCS1-v1_5 signature of a hash value (without a DigestInfo for a value of no known hash length). */
    public static byte[] signV15(Key key, byte[] hashValue, String message) {
        int size = key.getLength();
        ASN1ObjectIdentifier[] oids = digestOids(hashValue.length);
        byte[] em = encodeV15(oids.length == 0 ? null : oids[0], hashValue, size, message);
        if (em == null) {
            throw new CryptographicException(message);
        }
        return toLength(key.privateOperation(em), size);
    }

    private static ASN1ObjectIdentifier[] digestOids(int hashLength) {
        switch (hashLength) {
            case 16:
                return new ASN1ObjectIdentifier[]{PKCSObjectIdentifiers.md5};
            case 20:
                return new ASN1ObjectIdentifier[]{OIWObjectIdentifiers.idSHA1, TeleTrusTObjectIdentifiers.ripemd160};
            case 32:
                return new ASN1ObjectIdentifier[]{NISTObjectIdentifiers.id_sha256};
            case 48:
                return new ASN1ObjectIdentifier[]{NISTObjectIdentifiers.id_sha384};
            case 64:
                return new ASN1ObjectIdentifier[]{NISTObjectIdentifiers.id_sha512};
            default:
                return new ASN1ObjectIdentifier[0];
        }
    }

    // EMSA-PKCS1-v1_5: 00 01 FF..FF 00 DigestInfo (the bare value without an oid); null when it does not fit the key
    private static byte[] encodeV15(ASN1ObjectIdentifier oid, byte[] hashValue, int size, String message) {
        byte[] t = hashValue;
        if (oid != null) {
            try {
                t = new DigestInfo(new AlgorithmIdentifier(oid, DERNull.INSTANCE), hashValue).getEncoded(ASN1Encoding.DER);
            } catch (IOException e) {
                throw new CryptographicException(message, e);
            }
        }
        if (size < t.length + 11) {
            return null;
        }
        byte[] em = new byte[size];
        em[1] = 0x01;
        for (int i = 2; i < size - t.length - 1; i++) {
            em[i] = (byte) 0xFF;
        }
        System.arraycopy(t, 0, em, size - t.length, t.length);
        return em;
    }

    private static byte[] mgf1(Hash hash, byte[] seed, int length) {
        byte[] mask = new byte[length];
        byte[] input = new byte[seed.length + 4];
        System.arraycopy(seed, 0, input, 0, seed.length);
        int done = 0;
        for (int counter = 0; done < length; counter++) {
            input[seed.length] = (byte) (counter >>> 24);
            input[seed.length + 1] = (byte) (counter >>> 16);
            input[seed.length + 2] = (byte) (counter >>> 8);
            input[seed.length + 3] = (byte) counter;
            byte[] block = hash.compute(input);
            int n = Math.min(block.length, length - done);
            System.arraycopy(block, 0, mask, done, n);
            done += n;
        }
        return mask;
    }

    private static void xor(byte[] target, byte[] mask) {
        for (int i = 0; i < target.length; i++) {
            target[i] ^= mask[i];
        }
    }

    // the big-endian value as exactly size bytes
    private static byte[] toLength(byte[] value, int size) {
        int start = 0;
        while (value.length - start > size && value[start] == 0) {
            start++;
        }
        byte[] result = new byte[size];
        int n = value.length - start;
        System.arraycopy(value, start, result, size - n, n);
        return result;
    }
}
