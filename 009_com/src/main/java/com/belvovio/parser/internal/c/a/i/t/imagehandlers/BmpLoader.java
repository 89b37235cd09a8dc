/*
 * Builds a BmpImage by reading the headers into a BitmapFile, then the colour palette between the
 * headers and the pixel data, then creating a pixel reader on the same stream. Reader and image
 * are linked both ways, and the render state's tag, when set, goes onto the image.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.bmp.BmpImage;
import com.belvovio.parser.internal.c.a.i.t.bitmap2.BitmapFile;
import com.belvovio.parser.internal.core.graphics.imaging.impl.bitmap.BitmapReader;
import com.belvovio.parser.internal.core.graphics.imaging.impl.bitmap.BitmapReaderFactory;

public class BmpLoader implements ImageLoader {
    @Override
    public Image2 load(OffsetStream stream, RenderState renderState) {
        BitmapFile header = new BitmapFile();
        header.read(stream);
        // Runs before the header is handed to the reader, because readPalette may move the data
        // offset of a 1-bit image.
        IBrushCollection palette = readPalette(stream, header);
        BitmapReader bmpReader = BitmapReaderFactory.create(stream, new BitmapFile(header),
                ColorPalette2.copyPalette(palette), renderState);
        BmpImage image = BmpImage.wrap(header, palette, bmpReader);
        bmpReader.setImage(image);
        if (renderState != null && renderState.getTag() != null) {
            image.setTag(renderState.getTag());
        }

        return image;
    }

    private static IBrushCollection readPalette(OffsetStream stream, BitmapFile bf) {
        ColorPalette2 palette = null;
        int paletteOffset = 14 + bf.getFileHeader().getSize() +
                (int) (bf.getInfoHeader().getHeaderSize() & 4294967295L);
        // 12-byte core headers store 3-byte palette entries, larger headers 4-byte ones
        int bytesPerPaletteEntry = (bf.getInfoHeader().getHeaderSize() & 4294967295L) == 12L ? 3 : 4;
        // Cast to int before dividing, so a data offset before the palette turns negative: offsets
        // 50 and 54 give (int)4294967292 = -4, then -1 entries. Offsets 1078 and 54 with 4-byte
        // entries give 256.
        int paletteSize = (int) (((bf.getDataOffset() & 4294967295L) - paletteOffset) & 4294967295L) /
                bytesPerPaletteEntry;
        // A 1-bit image with no palette room gets two entries, and its data offset is pushed past
        // them.
        if (bf.getBitCount() == 1 && paletteSize <= 0) {
            bf.setDataOffset(bf.getDataOffset() + bytesPerPaletteEntry * 2);
            paletteSize = 2;
        }

        // Caps the count at what the stream holds; e.g. a 60-byte stream with the palette at 54
        // and 4-byte entries allows 1.
        long availableEntries = Math.max(0L, stream.getLength() - paletteOffset) / bytesPerPaletteEntry;
        if (paletteSize > availableEntries) {
            paletteSize = (int) availableEntries;
        }

        if (paletteSize > 0) {
            int[] colors = new int[paletteSize];
            stream.seek(paletteOffset, 0);
            byte[] bytes = new byte[bytesPerPaletteEntry];

            for (int i = 0; i < paletteSize; ++i) {
                stream.read(bytes);
                // Entries are stored blue, green, red; this packs them as ARGB with alpha 255 and
                // ignores any fourth byte.
                colors[i] = -16777216 | (bytes[2] & 255) << 16 | (bytes[1] & 255) << 8 | bytes[0] & 255;
            }

            palette = new ColorPalette2(colors);
        }

        // Null when no entry remained to read.
        return palette;
    }
}
