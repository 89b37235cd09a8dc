/*
 * Copies uncompressed bitmap rows from a stream into a tightly packed byte array, after an
 * optional palette. It uses the bitmap's width, height, stride and pixel format to size and step
 * through the rows.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.engine.core.common.flags.FlagUtils;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusPixelData;
import com.belvovio.parser.internal.io2.Stream;

/**
 * EMF+ Pixel data reader.
 */
public class PixelDataReader {
    private final EmfPlusBitmapData bitmap;

    public PixelDataReader(EmfPlusBitmapData bitmap) {
        this.bitmap = bitmap;
    }

    public EmfPlusPixelData readPixels(Stream stream) {
        EmfPlusPixelData data = new EmfPlusPixelData();
        // A pixel format with its high bit set means the stream starts with a palette, which is
        // read before the rows.
        if (FlagUtils.hasHighBitSet(bitmap.getPixelFormat()))
            data.setPalette(PathCodec.readPath(new BinaryReader(stream)));

        // Bits per pixel come from the format's high byte; for example, 24 bits and width 10 give
        // 240 / 8 = 30 bytes per row.
        long rowBytes = (long) FlagUtils.getHighByte(bitmap.getPixelFormat()) * bitmap.getWidth() / 8;
        int height = bitmap.getHeight();
        long available = stream.getLength() - stream.getPosition();
        // Rejects negative sizes and rows that cannot fit. With height 4 and 100 bytes available,
        // at most 25 bytes per row are allowed, so 30 throws; height 0 skips the fit test and
        // yields an empty array.
        if (rowBytes < 0 || height < 0 || (height > 0 && rowBytes > available / height))
            throw new GifException("Bitmap dimensions exceed the pixel data size.");
        int bytesPerRow = (int) rowBytes;
        // Stride bytes beyond each row's pixel bytes are skipped, so the result holds height *
        // bytesPerRow bytes without padding.
        int rowPadding = bitmap.getStride() - bytesPerRow;
        byte[] pixels = new byte[height * bytesPerRow];
        int posPix = 0;

        for (int row = 0; row < height; row++) {
            stream.read(pixels, posPix, bytesPerRow);
            posPix += bytesPerRow;

            // skip the rest of the stride
            stream.seek(rowPadding, 1);
        }

        data.setPixels(pixels);
        return data;
    }
}
