/*
 * Reads an international-text chunk and keeps it only when its keyword is the XMP keyword.
 * Otherwise it returns null, so ChunkReader.readChunk yields null for such chunks. The whole data
 * is copied into a MemoryStream and parsed with ChunkStringCodec.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.XmpChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.strings.ChunkStringCodec;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Reads XMP chunk
 */
public class XmpChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1767135348; // 'iTXt': 105 84 88 116
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        ChunkStringCodec stringCodec = new ChunkStringCodec(EncodingProvider.getDefault());
        byte[] chunkData = new byte[length];
        stream.read(chunkData, 0, chunkData.length);
        MemoryStream ms = new MemoryStream(chunkData);

        try
        {
            // Reads as many characters as the XMP keyword has and compares them with it.
            String keyword = stringCodec.readString(ms, "XML:com.adobe.xmp".length());

            if (!"XML:com.adobe.xmp".equals(keyword))
            {
                return null;
            }

            XmpChunk itxtChunk = new XmpChunk();
            // skip the null separator after the keyword
            ChunkStringCodec.readByte(ms);
            byte compressionFlag = ChunkStringCodec.readByte(ms);
            byte compressionMethod = ChunkStringCodec.readByte(ms);
            // The language tag and the translated keyword are each consumed as one byte, that is,
            // as empty fields, and their values are not kept.
            byte languageTagByte = ChunkStringCodec.readByte(ms);
            byte translatedKeywordByte = ChunkStringCodec.readByte(ms);
            itxtChunk.setCompressionFlag(compressionFlag);
            itxtChunk.setCompressionMethod(compressionMethod);
            // The rest is the XMP text: after the 17-character keyword and five single bytes, a
            // 117-byte chunk leaves 117 - 17 - 5 = 95 bytes.
            String xmp = stringCodec.readString(ms, chunkData.length - keyword.length() - 5);
            itxtChunk.setXmp(xmp);
            return itxtChunk;
        }
        finally
        {
            // Runs on every path, including the early null return.
            ms.dispose();
        }
    }
}
