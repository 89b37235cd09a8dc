/*
 * Holds storage settings for pixel data: a mode value plus the state needed to decode. decode
 * hands the stored pixel format, channel stream, source, header context and level record, together
 * with the caller's sources and render state, to CompressorRegistry. writeMode emits only the
 * mode, and only after validating it.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.c.a.i.t.layout.CompressorRegistry;
import com.belvovio.parser.internal.c.a.i.t.layout.PixelFormatInfo;
import com.belvovio.parser.internal.c.a.i.t.layout.TextStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.imaging.pixels.PixelRecord;
import com.belvovio.parser.internal.core.shared.imaging.formats.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.imaging.formats.Exceptions.NotImplementedException2;

public class StorageHeader
{
    private short mode;
    private PsdHeader context;
    private PixelFormatInfo pixels;
    private long source;
    private PixelRecord maxLevel;
    private OffsetStream channelIndex;

    public short getMode()
    {
        return this.mode;
    }

    public void setMode(short value)
    {
        this.mode = value;
    }

    // Returns null when no stream is attached.
    public TextStream decode(StreamSource resource, StreamSource dataFork, RenderState state)
    {
        TextStream result = null;
        // With no channel stream attached, the registry is not called at all.
        if (channelIndex != null)
            result = CompressorRegistry.decode(pixels, channelIndex, source, this.context, maxLevel, resource,
                    dataFork, state);

        return result;
    }

    public void writeMode(OffsetStream stream)
    {
        // The stream is checked before the mode, so a null stream is reported even when the mode
        // is also unsupported.
        if (stream == null)
            throw new ArgumentNullException2("stream");

        // Only modes 0 and 1 pass. For example, mode 2 throws before anything reaches the stream.
        if (mode != 0 && mode != 1)
            throw new NotImplementedException2("Only RAW and RLE data storage are supported.");

        stream.write(ByteConverter.shortToBytes(mode));
    }
}
