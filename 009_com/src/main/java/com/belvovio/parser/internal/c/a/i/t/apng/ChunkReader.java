/*
 * Base class for animation chunk readers: a subclass supplies the type code and a body parser.
 * readChunk handles the framing of a 4-byte length, a 4-byte type, the data and a 4-byte CRC. It
 * reads the header, checks that the data fits in the stream, lets parseChunk read the body, moves
 * to the end of the data, and then either checks or skips the CRC. ChunkReaderRegistry uses
 * matchesType to choose a reader.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.Crc32Calculator;
import com.belvovio.parser.internal.core.engine.imaging.impl.io.UnderlyingStream;
import com.belvovio.parser.internal.core.engine.imaging.impl.png.Chunk;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.imaging.options.ExtendedRenderState;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public abstract class ChunkReader
{
    public static void skipChunk(UnderlyingStream stream)
    {
        // The unsigned length plus 8 skips the type, the data and the CRC, so a length of 26 moves
        // 34 bytes past the length field.
        stream.seek((stream.readInt32() & 0xFFFFFFFFL) + 8, 1);
    }
    
    public abstract int getChunkType();
    
    public final boolean matchesType(UnderlyingStream stream)
    {
        // Steps over the length field and compares the type field. The stream is left just after
        // the type, so callers reset it before reading.
        stream.seek(4, 1);
        return stream.readInt32() == getChunkType();
    }
    
    public final Chunk readChunk(UnderlyingStream stream, RenderState rs)
    {
        // A strict reader fails on truncated data and on CRC mismatches.
        boolean strictReader = rs != null && (rs.getScale() == 0 ||
                               (rs instanceof ExtendedRenderState && ((ExtendedRenderState)rs).isStrict()));
        
        int length = stream.readInt32();
        stream.seek(4, 1);
        
        // chunkEnd is the absolute position just after the data. Using >= also rejects data that
        // reaches the stream end, because no CRC would fit: with stream length 100 and position
        // 88, length 12 gives 100 and fails.
        long chunkEnd = stream.getPosition() + (long)length;
        if (length < 0 || chunkEnd >= stream.getLength())
        {
            if (strictReader)
            {
                throw new UnsupportedFormatException(
                    "Unexpected end of file");
            }
            
            stream.seek(4, 1);
            return null;
        }
        
        Chunk chunk = parseChunk(stream, length);
        // Moves to the end of the data no matter how much parseChunk consumed, so the CRC is read
        // from the right place.
        stream.setPosition(chunkEnd);
        
        if (stream.getPosition() + 4L > stream.getLength())
        {
            if (strictReader)
            {
                throw new UnsupportedFormatException(
                    "Unexpected end of file");
            }
            return chunk;
        }
        
        if (strictReader)
        {
            if (!verifyCrc(stream, length))
            {
                throw new UnsupportedFormatException(
                    StringHelper.formatWithArgs(
                        "Invalid CRC in the '{0}' chunk.",
                        new Object[]{EnumFormatter.toString(ApngChunkTypes.class,
                            getChunkType())}));
            }
        }
        else
        {
            stream.seek(4, 1);
        }
        
        return chunk;
    }
    
    protected abstract Chunk parseChunk(UnderlyingStream stream,
                                                  int length);
    
    private static boolean verifyCrc(UnderlyingStream stream, int length)
    {
        // Goes back to the type field so that the CRC covers the type and the data, length + 4
        // bytes, before the stored value is read.
        stream.seek(-length - 4L, 1);
        
        int actual = Crc32Calculator.computeCrc(stream.getBaseStream(), length + 4);
        int expected = stream.readInt32();
        
        return actual == expected;
    }
}
