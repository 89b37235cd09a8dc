/*
 * Holds the XMP text and the compression values read from an international-text chunk, and turns
 * them back into bytes with getData.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.strings.ChunkStringCodec;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * XMP chunk
 */
public class XmpChunk extends Chunk
{
    /**
     * The XMP packet as text, set by XmpChunkReader and encoded with the default encoding in
     * getData.
     */
    private String xmp;

    public String getXmp()
    {
        return xmp;
    }

    public void setXmp(String xmp)
    {
        this.xmp = xmp;
    }

    /**
     * Copied straight from the chunk and written back unchanged; this class has setters but no
     * getters for the compression values.
     */
    private byte compressionFlag;

    public void setCompressionFlag(byte compressionFlag)
    {
        this.compressionFlag = compressionFlag;
    }

    private byte compressionMethod;

    public void setCompressionMethod(byte compressionMethod)
    {
        this.compressionMethod = compressionMethod;
    }

    /**
     * Writes "iTXt", the XMP keyword, a zero separator, the compression flag and method, and two
     * zero bytes for the language tag and translated keyword. The XMP text comes last, matching
     * the layout XmpChunkReader reads after the type.
     */
    @Override
    protected byte[] getData()
    {
        byte[] xmpBytes = EncodingProvider.getDefault().encode(xmp);
        int separatorAndFlagBytes = 3;
        int dataLength = "iTXt".length() + "XML:com.adobe.xmp".length() + separatorAndFlagBytes + 2 + xmpBytes.length;
        MemoryStream ms = new MemoryStream();

        try
        {
            ChunkStringCodec stringCodec = new ChunkStringCodec(EncodingProvider.getDefault());
            stringCodec.writeString(ms, "iTXt");
            stringCodec.writeString(ms, "XML:com.adobe.xmp");
            ms.writeByte((byte) 0);
            ms.writeByte(compressionFlag);
            ms.writeByte(compressionMethod);
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);
            stringCodec.writeString(ms, xmp);

            return ms.toArray();
        }
        finally
        {
            ms.close();
        }
    }
}
