/*
 * Holds the fixed fields of an encryption header plus a trailing provider-name string, with a
 * constructor that fills in defaults, a writer, a reader driven by the total record length, and a
 * validity check. write emits eight 32-bit fields, then the name as two-byte characters and a
 * two-byte zero terminator. read expects that same layout, and computeSize counts it.
 */
package com.aspose.slides.escher;

import java.io.InputStream;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.framework.system.io.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;
import com.aspose.slides.binary.ByteIO;

public class EncryptionHeader {
    public EncryptionFlags flags;
    public long reserved0;
    public int algorithmId;
    public int hashAlgorithmId;
    public long size;
    public long providerType;
    public long reserved1;
    public long reserved2;
    public String cspName;
    public long keyLength;
    public EncryptionHeader() {
        // The reader starts from these defaults and overwrites every field except keyLength, which
        // neither read nor write touches.
        this.flags = new EncryptionFlags();
        this.flags.setFlagFour(true);
        this.reserved0 = (long)0;
        this.algorithmId = (int)26625;
        this.hashAlgorithmId = (int)32772;
        this.size = (long)40;
        this.providerType = (long)1;
        this.reserved1 = (long)0;
        this.reserved2 = (long)0;
        this.cspName = "Microsoft Base Cryptographic Provider v1.0";
        this.keyLength = (long)118;
    }
    
    int computeSize() {        
        // The 32 bytes cover eight 4-byte fields, followed by two bytes per name character and two
        // for the terminator; a 10-character name gives 32 + 22 = 54.
        return 32 + (2 + (this.cspName.length() * 2));
    }
    
    public void write(BinaryWriter stream) {        
        stream.writeUInt32(this.flags.value);
        stream.writeUInt32(this.reserved0);
        stream.writeInt32((int)this.algorithmId);
        stream.writeInt32((int)this.hashAlgorithmId);
        stream.writeUInt32(this.size);
        stream.writeUInt32(this.providerType);
        stream.writeUInt32(this.reserved1);
        stream.writeUInt32(this.reserved2);        
        UnicodeEncoding ue = new UnicodeEncoding();
        stream.writeBytes(ue.getBytes((StringHelper.toCharArray(this.cspName))));
        stream.writeInt16((short)(0));
    }
    
    static EncryptionHeader read(SeekableStream stream, long length) {        
        EncryptionHeader rv = new EncryptionHeader();
        EncryptionFlags.read(stream).copyTo(rv.flags);
        rv.reserved0 = ByteIO.readInt(stream);
        rv.algorithmId = (int)ByteIO.readInt(stream);
        rv.hashAlgorithmId = (int)ByteIO.readInt(stream);
        rv.size = ByteIO.readInt(stream);
        // A stored size of zero is replaced by the default 40.
        if ((rv.size & 0xffffffffL) == 0L)
            rv.size = (long)40;
        rv.providerType = ByteIO.readInt(stream);
        rv.reserved1 = ByteIO.readInt(stream);
        rv.reserved2 = ByteIO.readInt(stream);

        // Derives the name length in characters from the record length: length 54 gives (54 - 32)
        // / 2 - 1 = 10 characters, leaving the last 2 bytes as the terminator.
        int cb = (int)((((length & 0xffffffffL) - 32) & 0xffffffffL) / 2 - 1);
        UnicodeEncoding ue = new UnicodeEncoding();
        char[] chars = ue.getChars(ByteIO.readBytes(stream, (int)(cb * 2)), 0, cb * 2);
        // Consumes the terminator so the stream sits just past the header.
        ByteIO.readBytes(stream, 2);
        rv.cspName = StringHelper.fromCharArray(chars);
        return rv;
    }

    public static EncryptionHeader readFromStream(InputStream stream, long length) {
        return read(SeekableStream.fromJava(stream), length);
    }
    
    public boolean isValid() {
        // The header is valid only when bit sixteen is clear and the hash algorithm id is 0 or
        // 32772.
        if (this.flags.isFlagSixteen()) return false;

        switch (this.hashAlgorithmId) {
            case 0:
            case 32772:
                return true;                
            default:
                return false;
        }
    }    
}
