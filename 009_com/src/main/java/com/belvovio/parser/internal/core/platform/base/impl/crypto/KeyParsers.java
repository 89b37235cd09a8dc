/*
 * Parses DER-encoded private keys: a PKCS#8 PrivateKeyInfo, a PKCS#1 RSA private key turned into
 * an RsaAlgorithm, a bare DSA private value turned into a DsaPrivateKey, and a PKCS#5
 * EncryptedPrivateKeyInfo. Each parser wraps its input in a DerEncoder and walks the nodes by
 * index. It checks the tags of the structural nodes (48 SEQUENCE, 2 INTEGER, 4 OCTET STRING, 6
 * OBJECT IDENTIFIER) and throws CryptographicException on a mismatch. Node values come back as raw
 * byte arrays, and DerDecoder converts OIDs and integers. The RSA and DSA paths then resize those
 * arrays before the key import.
 */
package com.belvovio.parser.internal.core.platform.base.impl.crypto;

import com.belvovio.parser.internal.core.platform.base.impl.cryptography.ChartTransformMatrix;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.DsaPrivateKey;
import com.belvovio.parser.internal.core.platform.base.impl.cryptography.KeyGenParams;
import com.belvovio.parser.internal.core.platform.base.impl.cryptography.ParserSettings2;
import com.belvovio.parser.internal.core.platform.base.impl.cryptography.RsaAlgorithm;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.RsaKeyParams;
import com.belvovio.parser.internal.conversion.MemoryCopy;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.core.platform.base.system.exceptions.CryptographicException;
import com.belvovio.parser.internal.core.platform.base.system.security.RsaCryptoServiceProvider;

/**
 * Parsers for DER encoded key structures
 */
public final class KeyParsers {

    /**
     * Represents PKCS#8 PrivateKeyInfo structure
     */
    public static class PrivateKeyInfo {
        /**
         * Holds only the first content byte of the version INTEGER, read as unsigned; the encoding
         * 02 01 00 gives 0.
         */
        private int version = 0;
        private String algorithm;
        private byte[] privateKey;
        /**
         * Collects the children of the optional attributes node at index 3; it stays empty when
         * the SEQUENCE has only three items.
         */
        private ArrayList2 attributes = new ArrayList2();

        public PrivateKeyInfo() {
        }

        /**
         * Parses at once, so malformed input throws CryptographicException from the constructor.
         */
        public PrivateKeyInfo(byte[] data) {
            this();
            parse(data);
        }

        public byte[] getPrivateKey() {
            if (privateKey == null) {
                return null;
            }

            // A clone is returned so callers cannot alter the parsed key bytes.
            return (byte[]) privateKey.clone();
        }

        private void parse(byte[] data) {
            DerEncoder decoder = new DerEncoder(data);
            if (decoder.getTag() != 48) { // SEQUENCE
                throw new CryptographicException("invalid PrivateKeyInfo");
            }

            // read version
            DerEncoder version = decoder.getItem(0);
            if (version.getTag() != 2) { // INTEGER
                throw new CryptographicException("invalid version");
            }

            this.version = version.getValue()[0] & 0xFF;

            // read privateKeyAlgorithm
            DerEncoder privateKeyAlgorithm = decoder.getItem(1);
            if (privateKeyAlgorithm.getTag() != 48) { // SEQUENCE
                throw new CryptographicException("invalid algorithm");
            }

            DerEncoder algorithmOid = privateKeyAlgorithm.getItem(0);
            if (algorithmOid.getTag() != 6) { //ObjectIdentifier
                throw new CryptographicException("missing algorithm OID");
            }
            // DerDecoder turns the OID node into the string kept in algorithm; nothing after the
            // OID in the algorithm SEQUENCE is read.
            this.algorithm = DerDecoder.toOid(algorithmOid);

            // The third element's content is kept as the key bytes, and its tag is not checked.
            privateKey = decoder.getItem(2).getValue(); // OCTET STRING

            int dl = 3;
            // read optional attributes
            if (decoder.getCount() > dl) {
                DerEncoder attr = decoder.getItem(dl);
                for (int i = 0; i < attr.getCount(); i++) {
                    // Each child is stored as its DerEncoder node, without further decoding.
                    attributes.addItem(attr.getItem(i));
                }
            }
        }

        /**
         * DER puts a 0x00 before an INTEGER whose top bit is set so that it stays positive. This
         * method removes that one byte: a 129-byte modulus 00 C3 ... becomes 128 bytes. Only one
         * zero is dropped, data must hold at least one byte, and a new array is returned even when
         * nothing is stripped.
         */
        private static byte[] stripLeadingZero(byte[] data) {
            int offset = 0;
            int length = data.length;
            if (data[0] == 0) { // skip leading zero
                offset = 1;
                length -= 1;
            }

            byte[] buf = new byte[length];
            MemoryCopy.copy(SystemArray.wrap(data), offset, SystemArray.wrap(buf), 0, length);

            return buf;
        }

        /**
         * Sizes an INTEGER value to length bytes for key import. An equal length returns the same
         * array, longer input goes through stripLeadingZero, and shorter input is left-padded with
         * zeros. For length 128, a 127-byte value is copied to offset 1 of a new 128-byte array.
         */
        private static byte[] toFixedLength(byte[] data, int length) {
            if (data.length == length) {
                return data;
            }

            if (data.length > length) {
                return stripLeadingZero(data);
            }

            byte[] buf = new byte[length];
            // The value is right-aligned so the zero padding sits in front, which keeps the
            // big-endian number unchanged.
            MemoryCopy.copy(SystemArray.wrap(data), 0, SystemArray.wrap(buf), length - data.length, data.length);

            return buf;
        }

        /**
          PKCS#1 RSAPrivateKey:
              RSAPrivateKey ::= SEQUENCE {
              version           Version,
              modulus           INTEGER,  -- n
              publicExponent    INTEGER,  -- e
              privateExponent   INTEGER,  -- d
              prime1            INTEGER,  -- p
              prime2            INTEGER,  -- q
              exponent1         INTEGER,  -- d mod (p-1)
              exponent2         INTEGER,  -- d mod (q-1)
              coefficient       INTEGER,  -- (inverse of q) mod p
              otherPrimeInfos   OtherPrimeInfos OPTIONAL
              }

        */
        public static RsaAlgorithm parseRawKey(byte[] data) {
            DerEncoder decoder = new DerEncoder(data);
            if (decoder.getTag() != 48) { // SEQUENCE
                throw new CryptographicException("invalid private key format");
            }

            if (decoder.getItem(0).getTag() != 2) { // INTEGER
                throw new CryptographicException("missing version");
            }

            // Fewer than nine items means that one of the eight INTEGERs that follow version is
            // absent.
            final int numOfParts = 9;
            if (decoder.getCount() < numOfParts) {
                // ignore otherPrimeInfos
                throw new CryptographicException("not enough key parameters");
            }

            RsaKeyParams fields = new RsaKeyParams();
            fields.modulus = stripLeadingZero(decoder.getItem(1).getValue()); // modulus
            // The stripped modulus fixes every other size: for a 2048-bit key, the 257-byte DER
            // value 00 ... becomes 256 bytes, so primeLen is 128.
            int modulusLen = fields.modulus.length;
            int primeLen = modulusLen >> 1;

            // d is sized to the modulus length and the CRT values to primeLen, so a 2048-bit key
            // gives a 256-byte d and 128-byte p, q, dp, dq and inverseQ.
            fields.d = toFixedLength(decoder.getItem(3).getValue(), modulusLen); // privateExponent
            fields.dp = toFixedLength(decoder.getItem(6).getValue(), primeLen); // exponent1
            fields.dq = toFixedLength(decoder.getItem(7).getValue(), primeLen); // exponent2
            // The public exponent keeps its natural length: 01 00 01 stays three bytes, and only a
            // leading zero would be removed.
            fields.exponent = stripLeadingZero(decoder.getItem(2).getValue()); // publicExponent
            fields.inverseQ = toFixedLength(decoder.getItem(8).getValue(), primeLen);  //coefficient
            fields.p = toFixedLength(decoder.getItem(4).getValue(), primeLen); // prime1
            fields.q = toFixedLength(decoder.getItem(5).getValue(), primeLen); // prime2

            // Fall back to a CSP based provider when the default implementation rejects the parameters
            RsaAlgorithm rsa = null;
            try {
                rsa = RsaAlgorithm.create();
                rsa.importParameters(fields.toParameters());
            } catch (CryptographicException ex) {
                // Only a CryptographicException from create or from the first import leads here.
                // The provider built with KeyGenParams flags 1 receives the same parameters, and a
                // failure there reaches the caller.
                KeyGenParams kgp = new KeyGenParams();
                kgp.setFlags(1);
                RsaCryptoServiceProvider rsacsp = new RsaCryptoServiceProvider(kgp);
                rsacsp.importParameters(fields.toParameters());

                return rsacsp;
            }

            return rsa;
        }

        /**
         * Reads a bare DER INTEGER as the DSA private value x, sizes it to 20 bytes, stores it in
         * ps, and imports all of ps through toParameters. The caller's ParserSettings2 is changed
         * by this, and its other fields go into the import as they are.
         */
        public static DsaPrivateKey parseCompactKey(byte[] data, ParserSettings2 ps) {
            DerEncoder decoder = new DerEncoder(data);
            if (decoder.getTag() != 2) { // INTEGER
                throw new CryptographicException("invalid private key format");
            }

            // A 19-byte value gains one leading zero, and a 21-byte value that starts with 00
            // loses it.
            byte[] privateKey = toFixedLength(decoder.getValue(), 20);
            ps.x = privateKey;
            DsaPrivateKey dsa = DsaPrivateKey.create();
            dsa.importParameters(ps.toParameters());

            return dsa;
        }
    }

    /*
        PKCS#5 EncryptedPrivateKeyInfo:
        EncryptedPrivateKeyInfo ::= SEQUENCE {
            encryptionAlgorithm EncryptionAlgorithmIdentifier,
            encryptedData EncryptedData
        }

        EncryptionAlgorithmIdentifier ::= AlgorithmIdentifier

        EncryptedData ::= OCTET STRING
        AlgorithmIdentifier  ::= SEQUENCE  {
            algorithm   OBJECT IDENTIFIER,
            parameters  ANY DEFINED BY algorithm OPTIONAL
        }

        The parameters are read as:
        SEQUENCE {
            salt OCTET STRING,
            iterationCount INTEGER
        }
        */
    public static class EncryptedKeyInfo {
        /**
         * OID string of encryptionAlgorithm as produced by DerDecoder.toOid.
         */
        private String algorithm;
        /**
         * Stays null until parse reads a salt; if none is read, getSalt fills it on first use.
         */
        private byte[] salt;
        /**
         * Stays 0 when the algorithm carries no parameters.
         */
        private int iterationCount;
        private byte[] encryptedData;

        public EncryptedKeyInfo() {
        }

        /**
         * Parses at once; input that does not match the expected layout throws
         * CryptographicException.
         */
        public EncryptedKeyInfo(byte[] data) {
            this();
            parse(data);
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public byte[] getEncryptedData() {
            // Returns a clone so the stored ciphertext cannot be changed through the returned
            // array.
            return encryptedData == null ? null : (byte[]) encryptedData.clone();
        }

        public byte[] getSalt() {
            if (salt == null) {
                // When no salt was parsed, 8 bytes are filled by ChartTransformMatrix.getBytes and
                // kept in the field, so later calls return the same salt.
                ChartTransformMatrix rng = ChartTransformMatrix.create();
                salt = new byte[8];
                rng.getBytes(salt);
            }

            return (byte[]) salt.clone();
        }

        public int getIterationCount() {
            return iterationCount;
        }

        private void parse(byte[] data) {
            DerEncoder decoder = new DerEncoder(data);

            // All Distinguished Encoding Rules (DER) encodings employ an identifier octet, a length octet(s)
            if (decoder.getTag() != 48) { // SEQUENCE
                throw new CryptographicException("invalid EncryptedPrivateKeyInfo");
            }

            // first element of SEQUENCE is encryptionAlgorithm
            DerEncoder encryptionAlgorithm = decoder.getItem(0);

            if (encryptionAlgorithm.getTag() != 48) { // SEQUENCE
                throw new CryptographicException("invalid encryptionAlgorithm");
            }

            // first element of encryptionAlgorithm is algorithm OID
            DerEncoder algorithmOid = encryptionAlgorithm.getItem(0);
            if (algorithmOid.getTag() != 6) { //ObjectIdentifier
                throw new CryptographicException("invalid algorithm");
            }
            this.algorithm = DerDecoder.toOid(algorithmOid);

            // second element of encryptionAlgorithm is optional parameters
            if (encryptionAlgorithm.getCount() > 1) {
                DerEncoder parameters = encryptionAlgorithm.getItem(1);

                if (parameters.getTag() != 48) { // SEQUENCE
                    throw new CryptographicException("invalid parameters");
                }

                // first parameter is salt
                DerEncoder determinedSalt = parameters.getItem(0);
                if (determinedSalt.getTag() != 4) { // OCTET STRING
                    throw new CryptographicException("invalid salt");
                }
                salt = determinedSalt.getValue();

                // second parameters is iterationCount
                DerEncoder iteration = parameters.getItem(1);
                if (iteration.getTag() != 2) { // INTEGER
                    throw new CryptographicException("invalid iterationCount");
                }
                // DerDecoder.toInt turns the INTEGER content into the count.
                this.iterationCount = DerDecoder.toInt(iteration);
            }

            // second element of SEQUENCE is encryptedData
            DerEncoder encryptedNode = decoder.getItem(1);
            if (encryptedNode.getTag() != 4) { // OCTET STRING
                throw new CryptographicException("invalid EncryptedData");
            }

            this.encryptedData = encryptedNode.getValue();
        }
    }
}
