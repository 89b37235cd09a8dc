/*
 * Splits a text chunk into a keyword and a text at the first zero byte, and decodes both parts
 * with the default encoding from EncodingProvider.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.TextChunk;
import com.belvovio.parser.internal.encoding.EncodingProvider;

class TextChunkReader extends ChunkReader
{
    @Override
    public int getChunkType()
    {
        return 1950701684; // 'tEXt': 116 69 88 116
    }

    @Override
    protected Chunk parseChunk(UnderlyingStream stream, int length)
    {
        TextChunk chunk = new TextChunk();
        byte[] buffer = new byte[length];
        stream.read(buffer, 0, buffer.length);
        int sepIndex = 0;

        // For data "Title\0Hello" of length 11, sepIndex stops at 5. The keyword covers bytes 0 to
        // 4, and the text starts at 6 with length 11 - 5 - 1 = 5.
        while (sepIndex < buffer.length && (((buffer[sepIndex]) & 0xFF) != 0))
        {
            sepIndex++;
        }

        String keyword = EncodingProvider.getDefault().decode(buffer, 0, sepIndex);
        String text = EncodingProvider.getDefault().decode(buffer, sepIndex + 1, buffer.length - sepIndex - 1);
        chunk.setKeyword(keyword);
        chunk.setText(text);
        return chunk;
    }
}
