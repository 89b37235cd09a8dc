/*
 * Builds, writes and reads a key-verification block made of a size, a 16-byte salt, an encoded
 * verifier, a hash size and an encoded hash of the verifier. The password constructor takes the
 * salt and the plain verifier from FieldTypeId.newId. It then encodes both the verifier and its
 * hash with the index-0 encoder of a StorageFile keyed by the password, the salt and the key.
 */
package com.aspose.slides.escher;

import java.io.InputStream;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.framework.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.framework.system.security.cryptography.HashProvider;
import com.aspose.slides.binary.ByteIO;

public class KeyInfo {
    public long size;
    public byte[] salt;
    public byte[] verifier;
    public long hashSize;
    public byte[] encryptedVerifierHash;
    
    public KeyInfo() {
    }
    
    public KeyInfo(String password, long key) {
        // size records the salt length, 16, which read also assumes when it reads the salt.
        this.size = (long)16;        
        this.salt = FieldTypeId.newId().toByteArray();
        EncodingObject io;
        StorageFile stream = new StorageFile(password, this.salt, key);
        try {
            io = stream.createEncoder(0);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        byte[] temp;
        byte[] bValue = FieldTypeId.newId().toByteArray();
        // Only the encoded verifier is kept; the plain bValue is used just to compute the hash
        // below.
        this.verifier = io.encode(bValue);
        this.hashSize = (long)20;
        HashProvider hash = new HashProvider();
        try {
            temp = hash.computeHash(bValue);
            this.encryptedVerifierHash = io.encode(temp);
        }
        finally
        {
            if (hash != null) {
                hash.dispose();
            }
        }
    }
    
    int computeSize() {        
        // The fixed 40 bytes are 4 + 16 + 16 + 4 for size, salt, verifier and hashSize; with
        // hashSize 20 the block is 60 bytes.
        return 40 + (int)(this.hashSize & 0xffffffffL);
    }
    
    public void write(BinaryWriter stream) {        
        stream.writeInt32((int)(this.size & 0xffffffffL));
        stream.writeBytes((byte[])this.salt);
        stream.writeBytes((byte[])this.verifier);
        stream.writeInt32((int)(this.hashSize & 0xffffffffL));
        stream.writeBytes((byte[])this.encryptedVerifierHash);
    }
    
    static KeyInfo read(SeekableStream stream, int length) {        
        KeyInfo result = new KeyInfo();
        result.size = ByteIO.readInt(stream);
        result.salt = ByteIO.readBytes(stream, 16);
        result.verifier = ByteIO.readBytes(stream, 16);
        result.hashSize = ByteIO.readInt(stream);
        // The hash length comes from the caller's length argument, not from the hashSize just
        // read.
        result.encryptedVerifierHash = ByteIO.readBytes(stream, length);        
        return result;
    }
    
    public static KeyInfo readFromStream(InputStream stream, int length) {
        return read(SeekableStream.fromJava(stream), length);
    }
    
}
