/*
 * Converts pixel rows of a rectangular area from one pixel format into another, and each subclass
 * supplies the per-pixel work in convertLine. A caller first passes sizes, formats, palettes and
 * converters to initialize. It checks the line sizes, stores derived byte positions, runs the
 * onInitialize hook and only then marks the instance ready; convert and convertPlanar refuse to
 * run before that. Both entry points clip the requested region to the stored rectangle and work
 * out the input offset and, through calcBytesPerLine, the output bytes per row. They then hand the
 * rows to convertLine, and the planar path first interleaves its planes.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.graphics.ColorPalette;
import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelConverter;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.vendor.imaging.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.vendor.imaging.core.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.vendor.imaging.core.system.runtime.ContextHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class ColorConverter {
    /**
     * Copy of the rectangle given to initialize. Every conversion is clipped to it, and its left
     * and right edges fix the byte span that initialize checks.
     */
    protected final Rectangle2 rect = new Rectangle2();
    protected int pixelsPerByte;
    protected int destBitsPerPixel;
    int sourceBitsPerPixel;
    IBrushCollection sourcePalette;
    IBrushCollection destPalette;
    protected int paletteSize;
    ColorPalette indexedConverter;
    /**
     * Set last in initialize, after onInitialize has returned, so a hook that throws leaves the
     * converter unusable.
     */
    private boolean initialized;
    private int height;
    private int width;
    PixelFormat sourcePixelFormat;
    PixelFormat destPixelFormat;
    protected Object context;

    protected int sourceLineSize;
    protected int destLineSize;
    /**
     * Index of the byte that holds the last pixel of a full source line; for 10 pixels at 4 bits
     * this is (40 - 1) / 8 = 4.
     */
    protected int lastSourceByte;
    private int lastDestByte;
    PixelConverter customColorConverter;
    /**
     * Holds the srcBitsPerPixel argument of initialize as given.
     */
    int lineOffset;
    /**
     * These four fields hold the bit and byte bounds of the stored rectangle in source bits, and
     * they are used only to size-check the destination line.
     */
    private int startBit;
    private int endBit;
    private int startByte;
    private int endByte;

    public PixelFormat getSourcePixelFormat() {
        return this.sourcePixelFormat;
    }

    /**
     * The destination line must hold every source byte the rectangle touches. With left 3, right
     * 10 and 4 bits per pixel, bits 12 to 39 give bytes 1 to 4, so at least 4 bytes. The source
     * line is then checked against the width measured in destination bits per pixel, rounded up to
     * whole bytes.
     */
    public void initialize(int width, int height, int lineSize, IBrushCollection sourcePalette, PixelFormat destPixelFormat, Rectangle2 rectAfter, IBrushCollection destPalette, PixelFormat sourcePixelFormat, int destLineSize, int paletteSize, ColorPalette indexedConverter, PixelConverter customColorConverter, int srcBitsPerPixel, Object context) {
        this.width = width;
        this.height = height;
        this.sourceLineSize = lineSize;
        this.destPixelFormat = destPixelFormat;
        rectAfter.copyTo(this.rect);
        this.destLineSize = destLineSize;
        this.sourcePixelFormat = sourcePixelFormat;
        this.sourceBitsPerPixel = sourcePixelFormat.getBitsPerPixel();
        this.startBit = this.rect.getLeft() * this.sourceBitsPerPixel;
        this.endBit = this.rect.getRight() * this.sourceBitsPerPixel - 1;
        this.startByte = this.startBit / 8;
        this.endByte = this.endBit / 8;
        int requiredDestLineSize = this.endByte - this.startByte + 1;
        this.context = context;
        if (destLineSize < requiredDestLineSize) {
            throw new ArgumentOutOfRangeException2("destinationLineSize", StringHelper.concat(new String[]{"Expected at least ", IntConverter.toString(requiredDestLineSize), " bytes for the line size, otherwise the destination data does not fit."}));
        } else {
            this.destBitsPerPixel = destPixelFormat.getBitsPerPixel();
            int rawDataSize = (destBitsPerPixel * this.width + 7) / 8;
            if (lineSize < rawDataSize) {
                throw new ArgumentOutOfRangeException2("lineSize", StringHelper.concat(new String[]{"Expected at least ", IntConverter.toString(rawDataSize), " bytes for the line size, otherwise the source data does not fit."}));
            } else {
                this.lastSourceByte = (width * this.sourceBitsPerPixel - 1) / 8;
                this.lastDestByte = (this.rect.getRight() * this.destBitsPerPixel - 1) / 8;
                // Integer division, so any source format wider than 8 bits gives 0 here.
                this.pixelsPerByte = 8 / this.sourceBitsPerPixel;
                this.sourcePalette = sourcePalette;
                this.destPalette = destPalette;
                this.paletteSize = paletteSize;
                this.indexedConverter = indexedConverter;
                this.lineOffset = srcBitsPerPixel;
                this.customColorConverter = customColorConverter;
                // The hook sees every field set above, including both line sizes that subclasses
                // compare.
                this.onInitialize();
                this.initialized = true;
            }
        }
    }

    /**
     * Returns the number of bytes written, which is outputLineBytes times the clipped height, or 0
     * when the region misses the stored rectangle. data is read as starting at the region's
     * top-left corner. With 8 destination bits per pixel, region left 2 and top 1, clipped left 5
     * and top 3, line size 100 and dataOffset 0, the input offset is 40 / 8 - 16 / 8 + 2 * 100 =
     * 203.
     */
    public int convert(Rectangle2 region, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (!this.initialized) {
            throw new ImageException2("The color converter is not initialized.");
        } else if (data == null) {
            throw new ArgumentNullException2("data");
        } else if (data.length - dataOffset > 0 && data.length - dataOffset <= data.length) {
            if (outputData == null) {
                throw new ArgumentNullException2("outputData");
            } else if (outputData.length - outputDataOffset >= 0 && outputData.length - outputDataOffset <= outputData.length) {
                int outputLineBytes = 0;
                Rectangle2 intersected = Rectangle2.intersect(this.rect, region);
                int width = intersected.getWidth();
                int height = intersected.getHeight();
                int x = intersected.getLeft();
                int startX = region.getLeft();
                if (width > 0 && height > 0) {
                    // Bit offset of the clipped left edge, counted in destination bits per pixel.
                    int horizOffset = x * this.destBitsPerPixel;
                    int vertOffset = (intersected.getTop() - region.getTop()) * this.sourceLineSize;
                    int inputOffset = horizOffset / 8 - startX * this.destBitsPerPixel / 8 + vertOffset + dataOffset;
                    outputLineBytes = this.calcBytesPerLine(horizOffset, width, height);
                    int requiredOutputData = outputLineBytes * height;
                    // The whole output block is checked up front, so a short buffer fails before
                    // any byte is written.
                    if (outputData.length - outputDataOffset < requiredOutputData) {
                        String msg = StringHelper.formatWithArgs("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{requiredOutputData, outputData.length - outputDataOffset});
                        throw new ArgumentOutOfRangeException2("outputData", msg);
                    }

                    this.convertLine(data, inputOffset, horizOffset, width, height, outputData, outputDataOffset, outputLineBytes);
                }

                return outputLineBytes * height;
            } else {
                throw new ArgumentOutOfRangeException2("outputDataOffset", "Incorrect output data offset.");
            }
        } else {
            throw new ArgumentOutOfRangeException2("dataOffset", "Incorrect data offset.");
        }
    }

    /**
     * Uses the same clipping and offset arithmetic as convert. The source is one array per channel
     * with rows planeSize bytes apart, and only the length of plane 0 is used to check dataOffset.
     */
    public int convertPlanar(Rectangle2 region, byte[][] data, int dataOffset, byte[] outputData, int outputDataOffset, int planeSize) {
        if (!this.initialized) {
            throw new ImageException2("The color converter is not initialized.");
        } else if (data == null) {
            throw new ArgumentNullException2("data");
        } else if (data[0].length - dataOffset > 0 && data[0].length - dataOffset <= data[0].length) {
            if (outputData == null) {
                throw new ArgumentNullException2("outputData");
            } else if (outputData.length - outputDataOffset >= 0 && outputData.length - outputDataOffset <= outputData.length) {
                int outputLineBytes = 0;
                Rectangle2 intersected = Rectangle2.intersect(this.rect, region);
                int width = intersected.getWidth();
                int height = intersected.getHeight();
                int x = intersected.getLeft();
                int startX = region.getLeft();
                if (width > 0 && height > 0) {
                    int horizOffset = x * this.destBitsPerPixel;
                    int vertOffset = (intersected.getTop() - region.getTop()) * this.sourceLineSize;
                    int inputOffset = horizOffset / 8 - startX * this.destBitsPerPixel / 8 + vertOffset + dataOffset;
                    outputLineBytes = this.calcBytesPerLine(horizOffset, width, height);
                    this.copyPlanarRows(intersected, data, inputOffset, horizOffset, width, height, outputData, outputDataOffset, outputLineBytes, planeSize);
                }

                return outputLineBytes * height;
            } else {
                throw new ArgumentOutOfRangeException2("outputDataOffset", "Incorrect output data offset.");
            }
        } else {
            throw new ArgumentOutOfRangeException2("dataOffset", "Incorrect data offset.");
        }
    }

    /**
     * Hook that initialize runs after all fields are set and before the instance is marked ready;
     * the base version does nothing.
     */
    protected void onInitialize() {
    }

    /**
     * Returns source itself when it already has at least 2^destBitsPerPixel brushes. Otherwise it
     * copies the offsets into a zero-filled array of that size, so 4 bits gives 16 entries with
     * the tail set to 0.
     */
    protected static IBrushCollection resizePalette(IBrushCollection source, int destBitsPerPixel) {
        int size = TypeHelper.toInt32(MathHelper.pow((double) 2.0F, destBitsPerPixel));
        IBrushCollection ret = source;
        if (source.getBrushCount() < size) {
            int[] orig = source.getOffsets();
            int[] newArr = new int[size];
            System.arraycopy(orig, 0, newArr, 0, orig.length);
            ret = new ColorPalette2(newArr);
        }

        return ret;
    }

    /**
     * Converts height rows starting at sourceOffset into convertedLine at outputDataOffset, with
     * output rows outputLineBytes apart; destOffset is the bit offset of the first pixel.
     */
    protected abstract void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] convertedLine, int outputDataOffset, int outputLineBytes);

    // Interleaves the planes into one buffer and converts it like packed data.
    protected void copyPlanarRows(Rectangle2 intersected, byte[][] data, int inputOffset, int horizOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes, int planeSize) {
        // The channel count comes from the destination format and decides how many planes are
        // read.
        int colorComponents = this.destPixelFormat.getChannelCount();
        // The first inputOffset bytes stay unused so that convertLine can read this buffer at the
        // same offset as packed data, with rows sourceLineSize apart.
        byte[] tempRow = new byte[inputOffset + this.sourceLineSize * height];
        // Each plane is read from the clipped top row plus inputOffset, advancing planeSize per
        // row; pixel x of each row yields one byte from every channel in turn.
        int heightOffset = inputOffset + intersected.getTop() * planeSize;
        int tempRowOffset = inputOffset;

        for (int y = 0; y < height; ++y) {
            int k = tempRowOffset;

            for (int x = 0; x < width; ++x) {
                for (int nColorComponent = 0; nColorComponent < colorComponents; ++nColorComponent) {
                    tempRow[k++] = data[nColorComponent][heightOffset + x];
                }
            }

            heightOffset += planeSize;
            tempRowOffset += this.sourceLineSize;
        }

        this.convertLine(tempRow, inputOffset, horizOffset, width, height, outputData, outputDataOffset, outputLineBytes);
    }

    /**
     * Fills a srcLength-entry map through indexedConverter, then rejects any entry whose unsigned
     * value reaches destLength. For example, an entry of 255 with destLength 16 fails, and the
     * message names its index. Use requires a nonzero value resolved from context or a licensed
     * mode.
     */
    protected byte[] buildIndexMap(ColorPalette indexedConverter, PixelFormat sourcePixelFormat, PixelFormat destPixelFormat, int srcLength, int destLength) {
        int convertedValueInt = 0;
        byte[] srcIndices = new byte[srcLength];
        if (indexedConverter == null) {
            throw new ArgumentNullException2("indexedConverter");
        } else {
            if (this.context != null) {
                convertedValueInt = ContextHelper.resolve(this.context);
            }

            if (convertedValueInt == 0 && License2.getLicenseType() != LicenseType.Licensed) {
                throw new ArgumentNullException2("indexedConverter", "The custom converter cannot be used in non-licensed mode.");
            } else {
                indexedConverter.fillMap(srcIndices, sourcePixelFormat, destPixelFormat);

                for (int i = 0; i < srcIndices.length; ++i) {
                    int convertedValue = srcIndices[i] & 255;
                    if (convertedValue >= destLength) {
                        throw new ArgumentOutOfRangeException2("indexedConverter", StringHelper.concat(new String[]{"The converted value at map index ", IntConverter.toString(i), " is not valid since it goes out of destination entries range."}));
                    }
                }

                return srcIndices;
            }
        }
    }

    // Number of output bytes needed per line for a region starting at the given bit offset.
    protected int calcBytesPerLine(int destOffset, int width, int height) {
        // Maps the destination bit offset back to a pixel index and then to source bits, so the
        // span is counted in source bytes. At 8 bits in both formats, destOffset 16 and width 4
        // give bytes 2 to 5, which is 4 bytes.
        int srcOffset = destOffset / this.destBitsPerPixel * this.sourceBitsPerPixel;
        int startSourceByte = srcOffset / 8;
        int endSourceByte = (srcOffset + width * this.sourceBitsPerPixel - 1) / 8;
        int inputLineBytes = endSourceByte - startSourceByte + 1;
        // A row that spans the full source line on a multi-row request uses the whole destination
        // line size, so rows lie back to back at that stride.
        if (startSourceByte == 0 && endSourceByte == this.lastSourceByte && height > 1) {
            inputLineBytes = this.destLineSize;
        } else {
            // When destination pixels are a whole multiple wider than source pixels, one byte is
            // dropped if the destination end byte falls before the last slot of its group and is
            // not the final destination byte.
            int pixPerByte = this.destBitsPerPixel / this.sourceBitsPerPixel;
            if (pixPerByte > 1) {
                int endByte = (destOffset + width * this.destBitsPerPixel - 1) / 8;
                if (endByte % pixPerByte < pixPerByte - 1 && endByte != this.lastDestByte) {
                    --inputLineBytes;
                }
            }
        }

        return inputLineBytes;
    }
}
