/*
 * Base for converters that write palette-indexed samples of destinationDepth bits, several per
 * byte. The constructor checks for a palette and derives packing sizes from the inherited
 * destinationDepth and bitsPerRow. decodeRows works out the bit shift of the first sample, then
 * hands the rows to the subclass's packRow.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.runtime.convert.TypeUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.runtime.lang.MathUtil;

public abstract class PackedPaletteConverter extends PixelConverter {
    // Largest value that fits into one destination sample.
    protected final int maxValue;

    // Palette of the destination.
    protected final ImageSource destinationPalette;

    protected final int paletteDepth;

    protected final int unusedBits;

    protected final int samplesPerRow;

    protected final int bytesPerRow;

    protected final int valuesPerByte;

    protected PackedPaletteConverter(int srcWidth, int srcHeight, int srcDepth, ByteSource source, Rectangle2 sourceRegion, ByteSource destination, int destinationStride, ImageSource destinationPalette, int paletteDepth) {
        super(srcWidth, srcHeight, srcDepth, source, sourceRegion.copy(), destination, destinationStride);

        // Depths of 8 or less need a palette, so a null one fails here.
        if (destinationDepth <= 8 && destinationPalette == null) {
            throw new ArgumentNullException2("destinationPalette");
        }

        this.destinationPalette = destinationPalette;
        // For depth 4 this is 2^4 - 1 = 15.
        this.maxValue = TypeUtil.toInt(MathUtil.pow(2.0, destinationDepth), 14) - 1;
        this.paletteDepth = paletteDepth;

        // Derived parameters.
        this.valuesPerByte = 8 / destinationDepth;
        // With depth 4, valuesPerByte above is 2 and unusedBits below is 4.
        this.samplesPerRow = bitsPerRow / destinationDepth;
        this.bytesPerRow = bitsPerRow / 8;
        this.unusedBits = 8 - destinationDepth;
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int y, int width, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        // The first value lands in the highest bits. At depth 4, an even (y / bitsPerRow) % 2
        // gives shift (2 - 0 - 1) * 4 = 4, the high nibble, and an odd one gives 0.
        packRow(source, sourceOffset, y, width, rows, destination, destinationOffset, destinationStride,
            ((valuesPerByte - (((y / bitsPerRow) % valuesPerByte)) - 1) * destinationDepth));
    }

    protected abstract void packRow(byte[] source, int sourceOffset, int y, int width, int rows, byte[] destination, int destinationOffset, int destinationStride, int firstValueShift);
}
