/*
 * Writes TIFF pixel data without compression. A ScanlineWriter, built on the first call, sends its
 * output through a PassthroughSink that forwards each flush, byte and block unchanged to the sink
 * of the current call.
 */
package com.aspose.email.internal.rawcodec;

import com.aspose.email.internal.codec.FlushingByteWriter;
import com.aspose.email.internal.codec.Task;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.tiffwriter.TiffPixelWriter;
import com.aspose.email.internal.options.ImageOptions;

public class PassthroughCodec extends TiffPixelWriter
{
    private PassthroughSink sink;
    private ScanlineWriter decoder;
    public PassthroughCodec(ImageOptions options, int width, int height)
    {
        super(options, width, height);
    }

    @Override
    public void writeInts(int[] ints, Rectangle2 bounds, FlushingByteWriter sink)
    {
        // A null int array is ignored and changes nothing, not even the stored sink.
        if (ints != null)
        {
            // The wrapper is rebuilt on each call so that output goes to the sink passed now,
            // while the scanline writer and its state persist across calls.
            this.sink = new PassthroughCodec.PassthroughSink(sink);
            if (decoder == null)
            {
                decoder = TiffPixelWriter.create(getWidth(), getHeight(), getSamplesPerPixel(), getBitDepth());
            }
            decoder.writeInts(ints, this.sink);
        }
    }
    
    @Override
    public void writeBytes(byte[] buf, Rectangle2 bounds, FlushingByteWriter sink, RawDataSettings format)
    {
        this.sink = new PassthroughCodec.PassthroughSink(sink);
        if (decoder == null)
        {
            // The converter is chosen from the format of the first call only.
            decoder = createWithConverter(getWidth(), getHeight(), getSamplesPerPixel(), getBitDepth(), format);
        }
        decoder.writeBytes(buf, this.sink);
    }
    
    /**
     * A pure forwarder. execute has no work, so the constructor's call to it has no effect.
     */
    private static class PassthroughSink implements FlushingByteWriter, Task
    {
        private final FlushingByteWriter delegate;
        public PassthroughSink(FlushingByteWriter delegate)
        {
            this.delegate = delegate;
            execute();
        }
        
        @Override
        public final void flush()
        {
            delegate.flush();
        }

        @Override
        public final void writeByte(int v)
        {
            delegate.writeByte(v);
        }

        @Override
        public final void write(byte[] buf, int len)
        {
            delegate.write(buf, len);
        }

        @Override
        public final void execute()
        {
        }
    }
}
