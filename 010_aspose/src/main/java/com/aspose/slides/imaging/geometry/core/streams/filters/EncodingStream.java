/*
 * Passes each block given to write through a new CodecState, along with the column count, scale
 * and quality fixed at construction, and sends the encoded result to the inherited output.
 */
package com.aspose.slides.imaging.geometry.core.streams.filters;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.imaging.codec.CodecState;

import java.util.Arrays;

public class EncodingStream extends FilterStream
{
    private final int columns;
    private final float scale;
    private final int quality;

    public EncodingStream(final SeekableStream s, final int columns, final float scale, final int quality)
    {
        super(s);

        this.columns = columns;
        this.scale = scale;
        this.quality = quality;
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count)
    {
        CodecState codecState = new CodecState();

        codecState.setMode(1);
        codecState.setOptimize(false);
        codecState.setProgressive(false);

        // Only buffer[offset, offset + count) is copied, so the codec sees just the caller's
        // slice.
        codecState.encode(Arrays.copyOfRange(buffer, offset, offset + count), columns, scale, quality, output);
    }
}
