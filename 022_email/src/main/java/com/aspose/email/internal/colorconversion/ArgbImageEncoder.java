/*
 * Converts a bitmap of packed 32-bit pixels in place, through a colour profile carried by the
 * target stream, and writes the results back as packed ARGB values. writeImage runs the steps in a
 * fixed order. The subclass first turns the ints into bytes in its own pixel format. A cached
 * converter then maps those bytes to 24-bit RGB using the stream and the embedded default profile,
 * and a factory converter widens that to 32-bit RGB. Finally the bytes are repacked into the
 * caller's array. Subclasses supply only the byte layout, the stream check and the source pixel
 * format.
 */
package com.aspose.email.internal.colorconversion;

import com.aspose.email.internal.color.CachedColorConverter;
import com.aspose.email.internal.color.ColorConverterBase;
import com.aspose.email.internal.color.ConverterFactory;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.imaging.stripes.StreamWriter2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class ArgbImageEncoder implements StreamWriter2
{
    @Override
    public final void writeImage(int[] imageBitmap, Rectangle2 rect, Stream stream, PixelState state)
    {
        // A null or unsupported stream is skipped silently and leaves the bitmap untouched; only a
        // null bitmap is treated as an error.
        if ((stream == null) || !isSupported(stream))
            return;
        if (imageBitmap == null)
            throw new ArgumentNullException("imageBitmap");

        Stream currentProfile = DefaultColorProfiles.loadEmbeddedProfile().toStream();
        byte[] rawData = toBytes(imageBitmap);
        // Three bytes per pixel, matching the Rgb24 target of the first conversion, which writes
        // into this buffer.
        byte[] cmyk = new byte[imageBitmap.length * PixelFormat.getRgb24Format().getChannelCount()];
        // The state value, or null when no state is given, is handed to both converters below.
        final Object obj = state == null ? null : (Object) state.getValue();
        {
            final CachedColorConverter cachedColorConverter = new CachedColorConverter();
            cachedColorConverter.initialize(rect.getWidth(), rect.getHeight(), rect.getWidth() * getPixelFormat().getChannelCount(), null, getPixelFormat(), rect.getRegion(), null, PixelFormat.getRgb24Format(), rect.getWidth() * PixelFormat.getRgb24Format().getChannelCount(), 0, null, null, 0, obj);
            StreamContainer source = null;
            StreamContainer currentProfileStreamContainer = null;
            try
            {
                source = new StreamContainer(stream);
                currentProfileStreamContainer = new StreamContainer(currentProfile);
                // The flag is true only when the subclass pixel format is Cmyk32.
                cachedColorConverter.init(source, currentProfileStreamContainer, PixelFormat.formatsEqual(getPixelFormat(), PixelFormat.getCmyk32Format()), true);
                cachedColorConverter.convert(rect.getRegion(), rawData, 0, cmyk, 0);
            }
            finally
            {
                // Runs even when initialisation or conversion throws, so both containers are
                // returned to the default pool.
                StreamPool streamPool = StreamPool.getDefault();
                streamPool.close(source);
                streamPool.close(currentProfileStreamContainer);
            }
        }

        ColorConverterBase converter = ConverterFactory.convert(
            rect.getWidth(), rect.getHeight(),
            rect.getWidth() * PixelFormat.getRgb24Format().getChannelCount(), null, PixelFormat.getRgb24Format(),
            rect.getRegion(), null, PixelFormat.getRgb32Format(), PixelFormat.getRgb32Format().getChannelCount() * rect.getWidth(), 0, null, null, 0,
                obj);
        int channelCount = PixelFormat.getRgb32Format().getChannelCount();
        byte[] rgb = new byte[imageBitmap.length * channelCount];

        converter.convert(rect.getRegion(), cmyk, 0, rgb, 0);

        // Byte 3 of each Rgb32 pixel becomes the top (alpha) byte, and bytes 0, 1 and 2 fill bits
        // 16, 8 and 0. For example, bytes 0x0A, 0x14, 0x1E, 0xFF become the pixel 0xFF0A141E.
        for (int i = 0; i < imageBitmap.length; i++)
            imageBitmap[i] = (rgb[i * channelCount + 3] & 0xFF) << 24 |
                (rgb[i * channelCount] & 0xFF) << 16 |
                (rgb[i * channelCount + 1] & 0xFF) << 8 |
                (rgb[i * channelCount + 2] & 0xFF);
    }

    protected abstract byte[] toBytes(int[] imageBitmap);

    protected abstract boolean isSupported(Stream stream);

    protected abstract PixelFormat getPixelFormat();
}
