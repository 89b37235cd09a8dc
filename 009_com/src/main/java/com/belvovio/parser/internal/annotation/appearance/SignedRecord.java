/*
 * Base for records identified by a four-byte signature and an ID, with a declared length. It
 * writes the signature, ID and length as its header. It reports a header size of 12 or 16
 * depending on version and the legacy flag, and renders these values as text for diagnostics.
 * Subclasses supply the signature, ID, length and body writing.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.engine.graphics.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

import java.util.HashMap;

public abstract class SignedRecord {
    /**
     * Thirteen signatures, each mapped to 0.
     */
    private static final HashMap<Integer, Byte> knownSignatures= new HashMap<Integer, Byte>(13, 1.0f) ;

    private boolean legacyMode = false;

    static {
        knownSignatures.put(1280144235, (byte)0);
        knownSignatures.put(1282552118, (byte)0);
        knownSignatures.put(1282552626, (byte)0);
        knownSignatures.put(1281456498, (byte)0);
        knownSignatures.put(1299460406, (byte)0);
        knownSignatures.put(1299460914, (byte)0);
        knownSignatures.put(1299477102, (byte)0);
        knownSignatures.put(1097625704, (byte)0);
        knownSignatures.put(1179480939, (byte)0);
        knownSignatures.put(1819175730, (byte)0);
        knownSignatures.put(1178954084, (byte)0);
        knownSignatures.put(1180199268, (byte)0);
        knownSignatures.put(1350062916, (byte)0);
    }

    protected SignedRecord() {
    }

    public abstract int getSignature();

    public abstract int getId();

    public abstract int getLength();

    public final int getHeaderSize(int version)
    {
        // Only version 2 with legacyMode set gives 16; every other combination gives 12.
        if (version == 2 && legacyMode) {
            return 16;
        }
        return 12;
    }

    @Override
    public String toString()
    {
        byte[] n = ByteConverter.intToBytes(getSignature());
        byte[] d = ByteConverter.intToBytes(getId());
        // Signature and ID bytes are decoded as text through the shared encoding and shown next to
        // their hex values.
        String ns = EncodingProvider.getEncoding().getString(n, 0, n.length);
        String ds = EncodingProvider.getEncoding().getString(d, 0, d.length);
        return StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), ". Signature: ", ns, " (0x", IntConverter.format(getSignature(), "x"), ") ID: ", ds, " (0x", IntConverter.format(getId(), "x"), ") Length: 0x", IntConverter.format(getLength(), "x")});
    }

    public abstract void writeBody(OffsetStream stream, int version3);

    protected void writeHeader(OffsetStream stream)
    {
        writeSignature(stream, getSignature());
    }

    public final void writeSignature(OffsetStream stream, int signature)
    {
        // The check runs before anything is written, so a null stream produces no partial header.
        if (stream == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        byte[] n = ByteConverter.intToBytes(signature);
        byte[] d = ByteConverter.intToBytes(getId());
        byte[] l;
        // This signature stores its length as eight bytes
        if(signature == 943863348)
            l = ByteConverter.longToBytes((long) getLength());
        else
            l = ByteConverter.intToBytes(getLength());
        // Output order is signature, ID, then length; only the length field varies in size.
        stream.write(n);
        stream.write(d);
        stream.write(l);
    }
}
