/*
 * Chooses and builds the PixelConverter subclass that turns rows of one ImageDataKind into
 * another. The static create method tests conditions in a fixed order, so an earlier test wins
 * over a later one: first palette conversion mode 2 with a color converter, then the source color
 * model, and finally the source and destination bits per pixel. Every branch gives the converter
 * it builds its own copy of the frame rectangle. Pairs with no matching converter end in
 * NotImplementedException. The bit-depth path also checks that the palettes and fallback index it
 * needs are present and in range.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TagHelper;
import com.aspose.email.internal.tiling.ColorConverter;
import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.IndexMapConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

public class PixelConverterFactory {
    /**
     * srcPalette, destinationColorPalette, pixelConverter and fallbackIndex are only read on the
     * bit-depth path. colorConverter is only read on the mode 2 path.
     */
    public static PixelConverter create(int width, int height, int srcLineSize, ColorPalette srcPalette, ImageDataKind srcFormat,
            FrameRectangle rect, ColorPalette destinationColorPalette, ImageDataKind destFormat, int destLineSize,
            int paletteConversionMode, IndexMapConverter pixelConverter, ColorConverter colorConverter, int fallbackIndex) {
        final PixelConverter result;
        // Mode 2 with a non-null colorConverter overrides every format test below. Mode 2 with a
        // null colorConverter falls through and is handled like the other modes, except that it
        // never takes the plain copy.
        if (paletteConversionMode == 2 && colorConverter != null) {
            result = new ColorConverterAdapter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, colorConverter);
        } else if (srcFormat.getColorModel() == 0){
            // A color model 0 source can only become color model 2 or 24-bit color model 1. The
            // model 2 test comes first, so its bit depth is not checked.
            if (destFormat.getColorModel() == 2) {
                result = new ModelZeroToYCbCrConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else if (destFormat.getBitsPerPixel() == 24 && destFormat.getColorModel() == 1) {
                result = new ModelZeroToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else {
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
            }
        } else if (srcFormat.getColorModel() == 2) {
            // A color model 2 source accepts three destinations, chosen by destination color
            // model; only the model 1 target also requires 24 bits per pixel.
            if (destFormat.getBitsPerPixel() == 24 && destFormat.getColorModel() == 1) {
                result = new YCbCrToRgbConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else if (destFormat.getColorModel() == 3) {
                result = new YCbCrToCmykConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else if (destFormat.getColorModel() == 0) {
                result = new YCbCrToModelZeroConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else {
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
            }
        } else if(srcFormat.getColorModel() == 3) {
            // A color model 3 source converts to 24-bit color model 1 or to color model 2 at any
            // depth.
            if (destFormat.getColorModel() == 1 && destFormat.getBitsPerPixel() == 24) {
                result = new CmykToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else if (destFormat.getColorModel() == 2) {
                result = new CmykToYCbCrConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
            } else {
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
            }
        } else if (srcFormat.getColorModel() == 0) {
                if (destFormat.getColorModel() == 1 && destFormat.getBitsPerPixel() == 24) {
                    result = new ModelZeroToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                } else {
                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
                }
        } else if (srcFormat.getColorModel() == 4) {
                // A color model 4 source is accepted only for a color model 3 destination.
                if (destFormat.getColorModel() == 3) {
                    result = new YCbCrToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                } else {
                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
                }
        } else {
            // The remaining sources are sorted by bit depth, and color models matter again only
            // inside the 24-bit source branch.
            final int srcBits = srcFormat.getBitsPerPixel();
            final int dstBits = destFormat.getBitsPerPixel();
            final boolean shouldCopy;
            // Mode 1 needs a palette on each side that has 8 or fewer bits per pixel. It copies
            // only when isSamePalette finds the two palettes index-compatible.
            if (paletteConversionMode == 1) {
                if (srcBits <= 8 && srcPalette == null) {
                    throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
                }
                if (dstBits <= 8 && destinationColorPalette == null) {
                    throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
                }

                shouldCopy = isSamePalette(srcPalette, destinationColorPalette, srcBits, dstBits);
            } else {
                // Outside mode 1, equal depths alone decide a copy, so two 8-bit formats are
                // copied byte for byte even if their palettes differ; mode 2 never copies.
                shouldCopy = srcBits == dstBits && paletteConversionMode != 2;
            }

            if (shouldCopy) {
                // The copy converter receives only the source format, since both sides have the
                // same depth here.
                result = new CopyConverter(width, height, srcLineSize, rect.copy(), destLineSize, srcFormat);
            } else {
                // The fallback index must fit the destination index range of 2 to the power
                // dstBits. For a 4-bit destination that is 16 entries, so 15 passes and 16 throws;
                // mode 2 skips this check.
                if (paletteConversionMode != 2 && dstBits <= 8) {
                    int index = (int) BitUtils.pow((double) 2, dstBits);
                    if (fallbackIndex >= index) {
                        throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.concat(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destFormat, " format."}));
                    }
                }
                // A 16-bit source goes to an indexed target at 8 bits or fewer, to 24 bits, and
                // otherwise to the 32-bit converter.
                if (srcBits == 16) {
                    if (dstBits <= 8) {
                        result = new Rgb16ToIndexedConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, destinationColorPalette, fallbackIndex);
                    } else if (dstBits == 24) {
                        result = new Rgb16ToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else {
                        result = new Rgb16ToArgb32Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    }
                } else if (srcBits == 24) {
                    if (dstBits <= 8) {
                        result = new Rgb24ToIndexedConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, destinationColorPalette, fallbackIndex);
                    } else if (dstBits == 16) {
                        result = new Rgb24ToRgb16Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else if (dstBits == 32 && destFormat.getColorModel() != 3) {
                        // A 32-bit destination takes this converter unless its color model is 3.
                        // The remaining 24-bit cases are sorted by destination color model 2 or 3,
                        // whatever their depth.
                        result = new Rgb24ToArgb32Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else if (destFormat.getColorModel() == 2) {
                        result = new RgbToYCbCrConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else if (destFormat.getColorModel() == 3) {
                        result = new Rgb24ToCmykConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else {
                        throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{srcFormat, destFormat}));
                    }
                } else if (srcBits == 32) {
                    // A 32-bit source goes to an indexed target at 8 bits or fewer, to the 16-bit
                    // converter at exactly 16, and to the 24-bit converter at any other depth.
                    if (dstBits <= 8) {
                        result = new Argb32ToIndexedConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, destinationColorPalette, fallbackIndex);
                    } else if (dstBits == 16) {
                        result = new Argb32ToRgb555Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    } else {
                        result = new Argb32ToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
                    }
                } else if (srcBits == dstBits) {
                    // Only source depths other than 16, 24 and 32 get here. Equal depths, such as
                    // 8 to 8 with differing palettes, keep the depth and remap indices.
                    result = new IndexedRemapConverter(width, height, srcLineSize, srcPalette, srcFormat, rect.copy(), destLineSize, destinationColorPalette, paletteConversionMode, pixelConverter, fallbackIndex);
                } else if (srcBits > dstBits) {
                    // A shallower destination, for example 8 to 4 bits, uses the reducing
                    // converter, which also receives the destination format.
                    result = new IndexedReducingConverter(width, height, srcLineSize, srcPalette, srcFormat, rect.copy(), destLineSize, destinationColorPalette, destFormat, paletteConversionMode, pixelConverter, fallbackIndex);
                } else if (srcBits <= 8 && dstBits <= 8) {
                    // A deeper destination that still has 8 bits or fewer, for example 1 to 4
                    // bits, uses the expanding converter.
                    result = new IndexedExpandingConverter(width, height, srcLineSize, srcPalette, srcFormat, rect.copy(), destLineSize, destinationColorPalette, destFormat, paletteConversionMode, pixelConverter, fallbackIndex);
                } else if (dstBits == 16) {
                    // Deeper destinations above 8 bits are decoded through the source palette: 16
                    // bits here, 24 bits next, and any other depth by the 32-bit converter.
                    result = new Rgb555PaletteConverter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, srcPalette);
                } else if (dstBits == 24) {
                    result = new PaletteToRgb24Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, srcPalette);
                } else {
                    result = new PaletteToRgb32Converter(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize, srcPalette);
                }
            }
        }
        return result;
    }

    /**
     * Returns false when the depths differ, and true for equal depths above 8 bits without looking
     * at palettes. At 8 bits or fewer, the palettes must be equal by TagHelper.areEqual, or every
     * used source entry must be found at the same index in the destination.
     */
    private static boolean isSamePalette(ColorPalette srcPalette, ColorPalette destinationPalette, int srcBits, int destBits) {
        boolean result = srcBits == destBits;
        if (result && srcBits <= 8) {
            result = TagHelper.areEqual(srcPalette, destinationPalette);
            if (!result) {
                result = true;
                // Neither palette is null here, because create throws earlier in mode 1 when a
                // palette is missing at 8 bits or fewer.
                int[] srcEntries = srcPalette.getEntries();
                int[] dstEntries = destinationPalette.getEntries();
                // Only the first 2^bits entries are compared, so at 4 bits a 256-entry source
                // palette counts as 16 entries.
                int srcEntriesSize = (int) BitUtils.pow((double) 2, srcBits);
                int destEntriesSize = (int) BitUtils.pow((double) 2, destBits);
                int srcEntriesCount = BitUtils.min(Array.boxing(srcEntries).getLength(), srcEntriesSize);
                int destEntriesCount = BitUtils.min(Array.boxing(dstEntries).getLength(), destEntriesSize);
                // The destination must offer at least as many usable entries as the source; at 4
                // bits, 16 source and 10 destination entries fail. When it passes, minCount equals
                // the source count.
                if (destEntriesCount >= srcEntriesCount) {
                    int minCount = BitUtils.min(srcEntriesCount, destEntriesCount);
                    for (int i = 0; i < minCount; i++) {
                        // Each source color must be found by the destination lookup at its own
                        // index, and the first mismatch returns false at once.
                        if (destinationPalette.getIndex(srcEntries[i]) != i) {
                            return false;
                        }
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }
}
