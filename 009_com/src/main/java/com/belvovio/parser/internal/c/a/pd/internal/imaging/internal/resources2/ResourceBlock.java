/*
 * Layer resource carrying a raw byte payload of descriptor data. ResourceConverter decodes this
 * payload, edits it and stores the result back through setData. getDataLength reports the payload
 * length, or 0 when the payload is null. createResource chooses the key set for a decoded root
 * dictionary.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.pdf.annotations.internal.collections.GenericDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordWrapException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerResource;

public class ResourceBlock extends LayerResource {
    private byte[] data;

    @Override
    public int getKey() {
        return 1417180210;
    }

    @Override
    public int getDataLength() {
        int length = 0;
        if (this.data != null) {
            length = 0 + this.data.length;
        }
        return length;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public void save(OffsetStream stream, int version) {
        writeHeader(stream);
        stream.write(this.data);
    }

    /**
     * Chooses the key set by probing the decoded root. A "1" entry selects DefaultResources,
     * otherwise a "DocumentResources" entry selects EndChunk. If neither key is present,
     * RecordWrapException is thrown. Because "1" is checked first, a root holding both keys gets
     * DefaultResources.
     */
    public static ResourceKeys createResource(GenericDictionary<String, Object> locker) {
        if (locker.containsKey("1")) {
            return new DefaultResources();
        }
        if (locker.containsKey("DocumentResources")) {
            return new EndChunk();
        }
        throw new RecordWrapException("Can't obtain resource version");
    }
}
