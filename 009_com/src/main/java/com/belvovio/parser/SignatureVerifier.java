/*
 * Checks an RSA signature over data against a public key given as raw modulus and exponent bytes.
 * The signature is converted to ints, passed through RsaPublicKey, padded to the modulus byte
 * length, and compared byte by byte with a padded digest built locally. The digest algorithm and
 * its prefix depend only on the modulus length. After the comparison, further steps run through
 * DataBlock and ContentWriter, but the returned boolean depends only on the length checks and the
 * byte comparison.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.IO.i;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.b;

class SignatureVerifier {
    private final byte[] modulus;
    private final byte[] exponent;

    SignatureVerifier(byte[] modulus, byte[] exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    private static boolean verifySignature(byte[] modulus, byte[] exponent, byte[] data, byte[] signature) {
        boolean invalid = false;
        // A signature whose length differs from b.cj(modulus).size() is marked invalid and records
        // 1 via ParserSettings3.setThreadCounter, but processing continues.
        if (signature.length != b.cj(modulus).size()) {
            ParserSettings3.setThreadCounter(1);
            invalid = true;
        }

        int[] stripped = ByteArrayHelper.trimLeadingZeros(IntByteConverter.toInts(signature));
        RsaPublicKey key = new RsaPublicKey(modulus, exponent);

        int[] decrypted = ByteArrayHelper.toUnsignedInts(key, stripped);
        // The target length is the modulus bit length shifted right by 3, so a 2048-bit modulus
        // gives 256.
        int[] padded = ByteArrayHelper.padToLength(decrypted, key.getModulus().bitLength() >> 3);

        // compare the decrypted block with the expected PKCS#1 padded digest
        int[] expected = buildPaddedDigest(modulus, data, padded.length);
        if (padded.length != expected.length) {
            invalid = true;
        } else {
            for (int i = 0; i < padded.length; ++i) {
                // Once invalid is true it stays true. Every position is still visited, and only
                // the low 8 bits of each int are compared.
                invalid = invalid == false && (padded[i] & 255) == (expected[i] & 255) ? false : true;
            }
        }

        DataBlock block = new DataBlock(decrypted);
        block.patchHeader(stripped.length, b.cj(expected).size(), false);
        i blockStream = new i();
        blockStream.write(IntByteConverter.toBytes(decrypted), 0, decrypted.length);
        block.writeBlock(blockStream, expected, stripped.length);

        if (block.getHighBytePresent()) {
            stripped[0] = 0;
            stripped[1] = 17;
        }

        ContentWriter writer = new ContentWriter(block, padded, true, block.getHighBytePresent());
        int[] safety = new int[decrypted.length];
        b.a(b.cj(decrypted), 0, b.cj(safety), 0, b.cj(decrypted).size());
        writer.attachContext(safety, block);
        writer.readHeader(null, true);
        writer.processBlock(true);

        block.setHighBytePresent(true);
        writer.readHeader("1234567890ABCDEF", false);
        writer.checkKey(decrypted, "Aspose.Barcode");
        return invalid == false;
    }

    /**
     * Builds the expected block of the given length from fixed marker bytes, a run of 0xFF fill
     * bytes, the algorithm prefix and the digest. The fill count is length minus the
     * prefix-plus-digest length minus 3; for example, length 256 with the 19-entry sha256 prefix
     * and a 32-byte digest gives 202.
     */
    private static int[] buildPaddedDigest(byte[] modulus, byte[] data, int length) {
        i prefixBuffer = new i();
        prefixBuffer.write(IntByteConverter.toBytes(getDigestPrefix(modulus)), 0, getDigestPrefix(modulus).length);
        byte[] digest = HashUtil.computeHash(getDigestAlgorithm(modulus), data);
        prefixBuffer.write(digest, 0, digest.length);

        // When length is less than the prefix plus digest plus 11, the value 11 is recorded via
        // ParserSettings3.setThreadCounter, and the block is still built.
        if (length < prefixBuffer.getLength() + 11) {
            ParserSettings3.setThreadCounter(11);
        }

        // 0x00 0x01 0xFF... 0x00 followed by the digest info
        i padded = new i();
        padded.writeByte((byte) 0);
        padded.writeByte((byte) 1);
        int pad = length - (int) prefixBuffer.getLength() - 3;
        for (int j = 0; j < pad; ++j) {
            padded.writeByte((byte) -1);
        }
        padded.writeByte((byte) 0);
        prefixBuffer.G(padded);
        return IntByteConverter.toInts(padded.toArray());
    }

    /**
     * Returns the fixed prefix array for the algorithm that getDigestAlgorithm picks from the
     * modulus length.
     */
    private static int[] getDigestPrefix(byte[] modulus) {
        int[] sha1 = new int[]{0x30, 0x21, 0x30, 0x9, 0x6, 0x5, 0x2b, 0xe, 0x3, 0x2, 0x1a, 0x5, 0x0, 0x4, 0x14};
        int[] sha256 = new int[]{0x30, 0x31, 0x30, 0xd, 0x6, 0x9, 0x60, 0x86, 0x48, 0x1, 0x65, 0x3, 0x4, 0x2, 0x1, 0x5, 0x0, 0x4, 0x20};
        switch (getDigestAlgorithm(modulus)) {
            case Sha1:
                return sha1;
            case Sha256:
                return sha256;
            default:
                throw new IllegalArgumentException("Unsupported algorithm");
        }
    }

    /**
     * Only the raw byte length of the modulus decides the algorithm: 128 bytes gives Sha1, 256
     * gives Sha256, and any other length throws RuntimeException. Leading zeros are not stripped
     * here, so a modulus with a leading zero byte counts one byte longer.
     */
    private static HashUtil.DigestAlgorithm getDigestAlgorithm(byte[] modulus) {
        switch (modulus.length) {
            case 128:
                return HashUtil.DigestAlgorithm.Sha1;
            case 256:
                return HashUtil.DigestAlgorithm.Sha256;
            default:
                throw new RuntimeException(U.format("Unexpected public key modulus length: {0}", Integer.valueOf(modulus.length)));
        }
    }

    boolean verify(byte[] data, byte[] signature) {
        return verifySignature(modulus, exponent, data, signature);
    }
}
