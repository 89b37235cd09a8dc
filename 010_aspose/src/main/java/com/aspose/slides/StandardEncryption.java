package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.runtime.system.security.hashing.DefaultHashAlgorithm;
import com.aspose.slides.runtime.system.security.hashing.HashAlgorithm;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

class StandardEncryption {
    private byte[] keyHash = new byte[20];
    private long headerCode = 24;
    private long flags = 32772;
    private long algorithmId = 26126;
    private byte[] encryptedVerifier;
    private byte[] encryptedVerifierHash;
    private byte[] passwordBytes;
    private byte[] salt;
    private byte[] key;
    private CipherEngine cipher;
    private HashAlgorithm hashAlgorithm;

    public StandardEncryption(final byte[] followEncryptionVertion, String password) {
        int startOffset = 8;
        if (followEncryptionVertion == null || followEncryptionVertion.length < 12) {
            throw new PptxReadException("Invalid encryption header ");
        }
        int headerSize = ByteConverter.readInt32Bits(followEncryptionVertion, startOffset);
        if (headerSize < 34 || (long) headerSize + 16 > followEncryptionVertion.length) {
            throw new PptxReadException("Invalid encryption header size ");
        }
        startOffset += 12;
        long algId = ByteConverter.readUInt32(followEncryptionVertion, startOffset);
        startOffset += 4;

        long keyLength = ByteConverter.readUInt32(followEncryptionVertion, startOffset);
        startOffset += 4;

        ByteConverter.readUInt32(followEncryptionVertion, startOffset);
        startOffset += 4;

        long headerCodeValue = ByteConverter.readUInt32(followEncryptionVertion, startOffset);
        startOffset += 12;

        CodePageEncoding encoding = CodePageEncoding.getUtf16LittleEndian();
        {
            encoding.getString(followEncryptionVertion, startOffset, headerSize - 34);
        }

        startOffset = 12 + headerSize;

        int encryptionVerifierSize = ByteConverter.readInt32Bits(followEncryptionVertion, startOffset);
        startOffset += 4;

        if (encryptionVerifierSize < 0
                || (long) startOffset + 2L * encryptionVerifierSize + 4 > followEncryptionVertion.length) {
            throw new PptxReadException("Invalid encryption verifier size ");
        }

        byte[] sl = new byte[encryptionVerifierSize];
        byte[] encryptionVerifier = new byte[encryptionVerifierSize];

        System.arraycopy(followEncryptionVertion, startOffset, sl, 0, encryptionVerifierSize);

        startOffset += encryptionVerifierSize;

        System.arraycopy(followEncryptionVertion, startOffset, encryptionVerifier, 0, encryptionVerifierSize);

        startOffset += encryptionVerifierSize;

        startOffset += 4;

        byte[] eh = new byte[followEncryptionVertion.length - startOffset];

        System.arraycopy(followEncryptionVertion, startOffset, eh, 0, eh.length);

        startOffset += encryptionVerifierSize;

        encoding = CodePageEncoding.getUtf16LittleEndian();
        passwordBytes = encoding.getBytes(password);

        if (passwordBytes.length < 1 || passwordBytes == null) {
            throw new InvalidPasswordException("The password could not be null or empty ");
        }

        switch ((int) algId) {
            case 26126:
            case 26127:
            case 26128:
                algorithmId = algId;
                headerCode = headerCodeValue;
                flags = keyLength;
                encryptedVerifier = encryptionVerifier;
                encryptedVerifierHash = eh;
                salt = sl;
                hashAlgorithm = new DefaultHashAlgorithm();
                keyHash = hashPassword(passwordBytes, salt);
                return;
            default:
                throw new PptxReadException("Do not support such  keyAlgId ");
        }
    }

    /**
        passwordBytes: password
        encryptedVerifierHash: 32 bytes, the first 20 are the password verifier hash
    */
    public StandardEncryption(String password, int keySize) {
        CodePageEncoding encoding = CodePageEncoding.getUtf16LittleEndian();
        passwordBytes = encoding.getBytes(password);
        switch (keySize) {
            case 128:
                algorithmId = 26126;
                break;
            case 192:
                algorithmId = 26127;
                break;
            case 256:
                algorithmId = 26128;
                break;
            default:
                throw new PptxReadException("Do not support such  key length ");
        }
        if (passwordBytes.length < 1 || passwordBytes == null) {
            throw new InvalidPasswordException("The password could not be null or empty ");
        }
        salt = (FieldTypeId.defaultInstance().generateSalt());
        hashAlgorithm = new DefaultHashAlgorithm();
        keyHash = hashPassword(passwordBytes, salt);
    }

    private void deriveBlockKey(byte[] derivedKey) {
        byte[] ib = new byte[4];
        byte[] b = new byte[20];
        byte[] inputbuff = new byte[24];
        System.arraycopy(derivedKey, 0, inputbuff, 0, derivedKey.length);
        HashAlgorithm sha1 = new DefaultHashAlgorithm();
        byte[] intermediate = sha1.computeHash(inputbuff);
        byte[] buffer = new byte[64];
        for (int i = 0; i < 64; i++)
            buffer[i] = 0x36;
        for (int i = 0; i < 20; i++)
            buffer[i] = (byte) ((int) buffer[i] ^ (int) intermediate[i]);

        byte[] buffer1 = new byte[64];
        for (int i = 0; i < 64; i++)
            buffer1[i] = 0x5c;
        for (int i = 0; i < 20; i++)
            buffer1[i] = (byte) ((int) buffer1[i] ^ (int) intermediate[i]);

        byte[] rgbHashed = new byte[40];
        System.arraycopy(sha1.computeHash(buffer), 0, rgbHashed, 0, 20);
        System.arraycopy(sha1.computeHash(buffer1), 0, rgbHashed, 20, 20);
        switch ((int) algorithmId) {
            case 26126:
                key = new byte[16];
                System.arraycopy(rgbHashed, 0, key, 0, 16);
                cipher = new CipherEngine(0, key, (int) 2);
                break;
            case 26127:
                key = new byte[24];
                System.arraycopy(rgbHashed, 0, key, 0, 24);
                cipher = new CipherEngine(1, key, (int) 2);
                break;
            case 26128:
                key = new byte[32];
                System.arraycopy(rgbHashed, 0, key, 0, 32);
                cipher = new CipherEngine(2, key, (int) 2);
                break;
            default:
                break;
        }
    }

    public boolean verifyPassword() {
        deriveBlockKey(keyHash);
        byte[] buff = new byte[16];
        cipher.decryptBlock(encryptedVerifier, buff);
        byte[] verifierHash = hashAlgorithm.computeHash(buff);
        cipher.decryptBlock(encryptedVerifierHash, encryptedVerifierHash);
        for (int it = 0; it < 14; it++) {
            if (encryptedVerifierHash[it] != verifierHash[it])
                return false;
        }
        return true;
    }

    private byte[] hashPassword(byte[] passwordBytes, byte[] salt) {
        byte[] ib = new byte[20];
        byte[] tempBuffer = new byte[passwordBytes.length + salt.length];
        System.arraycopy(salt, 0, tempBuffer, 0, salt.length);
        System.arraycopy(passwordBytes, 0, tempBuffer, salt.length, passwordBytes.length);
        byte[] hash = hashAlgorithm.computeHash(tempBuffer);
        byte[] buff = new byte[24];
        byte[] iteratorBuff = new byte[4];
        for (long ii = 0; (ii & 0xFFFFFFFFL) < 50000; ii++) {
            System.arraycopy(ByteConverter.getUInt32Bytes(ii), 0, buff, 0, 4);
            System.arraycopy(hash, 0, buff, 4, 20);
            hash = hashAlgorithm.computeHash(buff);
        }
        return hash;

    }

    public MemoryStream decryptStream(MemoryStream encryptedStream) {
        deriveBlockKey(keyHash);
        BinaryReader reader = new BinaryReader(encryptedStream);
        byte[] lenBuff = new byte[8];
        encryptedStream.read(lenBuff, 0, 8);
        long encryptedStreamSize = ByteConverter.readInt64Value(lenBuff, 0);

        MemoryStream outStream = new MemoryStream(
                (int) (((encryptedStream.getLength() + 15) / 16) * 16));
        BinaryWriter writer = new BinaryWriter(outStream);
        reader.getBaseStream().seek(8, 0);
        byte[] buff = new byte[16];
        for (int ii = 0; ii < ((encryptedStream.getLength() + 15) / 16); ii++) {
            reader.read(buff, 0, 16);
            cipher.decryptBlock(buff, buff);
            writer.write(buff);
        }
        reader.close();
        outStream.seek(0, 0);
        if (outStream.getLength() > encryptedStreamSize) {
            outStream.setLength(encryptedStreamSize);
        }
        return outStream;
    }

    public MemoryStream buildEncryptionHeader() {
        MemoryStream stream = new MemoryStream(248);
        BinaryWriter writer = new BinaryWriter(stream);
        byte[] buffer = new byte[16];
        buffer[0] = 0x03;
        buffer[2] = 0x02;
        buffer[4] = 0x24;
        buffer[8] = (byte) 0xA4;
        buffer[12] = 0x24;
        writer.write(buffer);

        buffer = new byte[16];
        buffer[4] = (byte) ((algorithmId & 0xFFFFFFFFL) & 0xFF);
        buffer[5] = (byte) (((algorithmId & 0xFFFFFFFFL) & 0xFF00) >> 8);
        buffer[8] = 0x04;
        buffer[9] = (byte) 0x80;
        int keyBits = (int) ((algorithmId - 26126) * 64 + 128);
        buffer[12] = (byte) (keyBits & 0xFF);
        buffer[13] = (byte) ((keyBits >> 8) & 0xFF);
        writer.write(buffer);

        buffer = new byte[16];
        buffer[0] = (byte) ((headerCode & 0xFFFFFFFFL) & 0xFF);
        writer.write(buffer, 0, 12);

        buffer = new byte[16];

        String rsaSt = "Microsoft Enhanced RSA and AES Cryptographic Provider (Prototype)\u0000";
        writer.write(CodePageEncoding.getUtf16LittleEndian().getBytes(rsaSt));
        hashPassword(passwordBytes, salt);

        byte[] verifierBuff = new byte[] {0x00, 0x11, 0x11, 0x22, 0x22, 0x32,
                0x33, 0x43, 0x44, 0x54, 0x55, 0x45, 0x24, 0x3C, 0x44, 0x04};

        byte[] buffer3 = new byte[4];
        buffer3[0] = 16;
        writer.write(buffer3, 0, 4);

        writer.write(salt);

        encryptedVerifierHash = new byte[32];
        System.arraycopy(hashAlgorithm.computeHash(verifierBuff), 0,
                         encryptedVerifierHash, 0, 20);

        deriveBlockKey(keyHash);

        cipher.encryptBlock(verifierBuff, verifierBuff);
        writer.write(verifierBuff);

        //Size(0x00000014,  4 bytes): A 32-bit unsigned integer that specifies the size of the Verifier.Hash field in bytes.
        byte[] vs_buffer = new byte[4];
        vs_buffer[0] = 20;
        writer.write(vs_buffer, 0, 4);

        byte[] enc_verifier_buffer = new byte[16];

        System.arraycopy(encryptedVerifierHash, 0, enc_verifier_buffer, 0, 16);
        cipher.encryptBlock(enc_verifier_buffer, enc_verifier_buffer);
        System.arraycopy(enc_verifier_buffer, 0, encryptedVerifierHash, 0, 16);

        System.arraycopy(encryptedVerifierHash, 16, enc_verifier_buffer, 0, 16);
        cipher.encryptBlock(enc_verifier_buffer, enc_verifier_buffer);
        System.arraycopy(enc_verifier_buffer, 0, encryptedVerifierHash, 16, 16);

        writer.write(encryptedVerifierHash);
        writer.seek(0, 0);
        return stream;
    }

    public MemoryStream encryptStream(SeekableStream rawStream) {
        deriveBlockKey(keyHash);
        BinaryReader reader = new BinaryReader(rawStream);
        MemoryStream outStream = new MemoryStream(
                ((int) (rawStream.getLength() / 16) * 16) + 8);
        BinaryWriter writer = new BinaryWriter(outStream);

        byte[] tempBuffer = new byte[8];
        tempBuffer[0] = (byte) ((rawStream.getLength() & 0xFF));
        tempBuffer[1] = (byte) (((rawStream.getLength() & 0xFF00) >> 8));
        tempBuffer[2] = (byte) (((rawStream.getLength() & 0xFF0000) >> 16));
        tempBuffer[3] = (byte) (((rawStream.getLength() & 0xFF000000) >> 24));
        writer.write(tempBuffer);
        for (int i = 0; i < ((rawStream.getLength() + 15) / 16); i++) {
            byte[] tempBuffer1 = new byte[16];
            reader.read(tempBuffer1, 0, 16);
            cipher.encryptBlock(tempBuffer1, tempBuffer1);
            writer.write(tempBuffer1);
        }
        outStream.seek(0, 0);
        return outStream;
    }

}
