/*
 * Represents a keyed section with flags, a payload and a trailer, written in two steps.
 * writeHeader emits the key and a length, and writeData emits the flags and payload. The length
 * from computeLength counts exactly the bytes writeData writes, so the header describes the data
 * that follows it.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public class PsdSection {
    public PsdSection() {
    }

    public PsdSection(short key, byte[] payload, byte[] trailer) {
        this.key = key;
        this.payload = payload;
        this.trailer = trailer;
    }

    private short flags;
    private short key;
    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    public short getKey() {
        return key;
    }

    public void setKey(short value) {
        key = value;
    }

    public int computeLength() {
        // Starts at 2 for the flags short that writeData writes, then adds the payload length. A
        // 10-byte payload gives 12; a null or empty payload gives 2.
        int size = 2;
        if (getPayload() != null) {
            size += getPayload().length;
        }

        return size;
    }

    private int size;
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] value) {
        payload = value;
    }

    private byte[] trailer;

    public byte[] getTrailer() {
        return trailer;
    }

    public void setTrailer(byte[] value) {
        trailer = value;
    }

    public final void writeHeader(OffsetStream stream, int psdVersion) {
        stream.write(ByteConverter.shortToBytes(key));

        // Version 1 writes the length through intToBytes and version 2 through longToBytes. Any
        // other version throws WebpException after the key has already been written.
        if (psdVersion == 1)
        {
            stream.write(ByteConverter.intToBytes(computeLength()));
        } else if (psdVersion == 2)
        {
            stream.write(ByteConverter.longToBytes(computeLength()));
        } else {
            throw new WebpException("Unsupported PSD Header version");
        }
    }

    public void writeData(OffsetStream stream) {
        stream.write(ByteConverter.shortToBytes(flags));

        // Null and empty payloads both write nothing after the flags, which matches
        // computeLength's count of 2 for them.
        if (getPayload() != null) {
            if (getPayload().length > 0) {
                stream.write(getPayload());
            }
        }
    }
}
