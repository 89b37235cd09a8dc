/*
 * Loads a BMP stream into a DibImage. load reads the headers into a BmpImage and the colour table
 * through readPalette. It then builds a raster from the stream, a second BmpImage built from the
 * first, and the palette. Finally it binds the raster to the new DibImage and passes on any raster
 * options. readPalette may move the image's data offset, so it runs before the raster is created.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.bmp.DibHeader;
import com.belvovio.parser.internal.c.a.pd.internal.dib.DibImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ColorPalette;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.IndexedPalette;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp.BmpImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp.BmpRaster;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp.BmpRasterFactory;

public class BmpLoader implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream dataStream, LoadOptions2 loadOptions) {
        BmpImage image = new BmpImage();
        image.read(dataStream);

        ColorPalette palette = readPalette(dataStream, image);
        BmpRaster raster = BmpRasterFactory.create(dataStream, new BmpImage(image), IndexedPalette.from(palette), loadOptions);
        DibImage dibImage = DibImage.create(image, palette, raster);
        raster.bind(dibImage);

        // If the options or their raster options are null, no raster options are set on the image.
        if (loadOptions != null && loadOptions.getRasterOptions() != null) {
            dibImage.setRasterOptions(loadOptions.getRasterOptions());
        }

        return dibImage;
    }

    private static ColorPalette readPalette(OffsetStream stream, BmpImage image) {
        DibHeader header = image.getDibHeader();

        // When the reserved field is 0 and the magic value is not 827611204, a palette bit depth
        // of 0 or above 8 means there is no palette. In every other case the table size comes from
        // the gap before the pixel data.
        if (header.getReservedField() == 0L && header.getMagicValue() != 827611204L) {
            int paletteBitDepth = header.getPaletteBitDepth();
            if (paletteBitDepth == 0 || paletteBitDepth > 8) {
                return null;
            }
        }

        ColorPalette palette = null;
        // Example: with a file header size of 0, a 40-byte DIB header and a data offset of 1078,
        // the offset is 14 + 0 + 40 = 54 and entries are 4 bytes, giving (1078 - 54) / 4 = 256
        // colours. Entries are 3 bytes only for a 12-byte header.
        int paletteOffset = 14 + image.getFileHeader().getSize() + (int)(header.getHeaderSize() & 0xFFFFFFFFL);
        int pixelSize = (header.getHeaderSize() & 0xFFFFFFFFL) == 12L ? 3 : 4;
        int numberOfColors = (int)((image.getDataOffset() & 0xFFFFFFFFL) - paletteOffset & 0xFFFFFFFFL) / pixelSize;

        // A 1-bit image without palette entries still reads two colours
        if (image.getBitCount() == 1 && numberOfColors <= 0) {
            // Moves the data offset past the two entries, so pixel reading starts after them.
            image.setDataOffset(image.getDataOffset() + pixelSize * 2);
            numberOfColors = 2;
        }

        // The palette cannot hold more entries than the stream has bytes for
        if (numberOfColors > 0) {
            // Example: with a stream length of 100, an offset of 54 and 4-byte entries, at most 11
            // entries fit. A negative count is clamped to 0.
            long availableColors = (stream.getLength() - paletteOffset) / pixelSize;
            if (numberOfColors > availableColors) {
                numberOfColors = (int)Math.max(0L, availableColors);
            }
        }

        if (numberOfColors > 0) {
            int[] entries = new int[numberOfColors];
            stream.seek(paletteOffset, 0);
            byte[] bytes = new byte[pixelSize];

            for (int i = 0; i < numberOfColors; i++) {
                stream.read(bytes);
                // Byte 0 goes to bits 0–7, byte 1 to bits 8–15 and byte 2 to bits 16–23, and the
                // top byte is forced to 0xFF. Any fourth byte is read but ignored.
                entries[i] = 0xFF000000 | (bytes[2] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | bytes[0] & 0xFF;
            }

            palette = new IndexedPalette(entries);
        }

        return palette;
    }
}
