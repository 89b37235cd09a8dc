/*
 * Picks the PixelConverter subclass for a source and destination format pair and hands each one
 * the same geometry: source offset, line size, last byte, a copy of the rectangle and destination
 * offset. Checks run in a fixed order: a block-coder shortcut for mode 2, then dispatch on the
 * source format's kind (0, 2, 3, 4), then an equivalence test that can yield a straight copy, then
 * dispatch on source and destination bits per pixel. Unsupported pairs within a handled kind raise
 * NotSupportedException, and palette or fallback index problems raise argument exceptions before
 * any converter is built.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.BlockCoder;
import com.aspose.slides.escher.ColorPalette;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class PixelConverterFactory {
    /**
     * conversionMode is compared only against 1 and 2: mode 1 turns on the palette checks and
     * palette-based equivalence, mode 2 turns on the block coder path and turns off both
     * depth-based equivalence and the fallback index check.
     */
    public static PixelConverter createConverter(
        int srcTop, int srcLineSize, int srcLastByte,
        Palette sourcePalette, PixelFormat srcFormat, Rectangle2 srcRect,
        Palette destinationPalette, PixelFormat destFormat, int destTop,
        int conversionMode, ColorPalette destinationColorPalette, BlockCoder blockCoder, int fallbackIndex
    ) {
        // Tested before any format check, so mode 2 with a block coder sends every format pair to
        // ColorDelegatingConverter; mode 2 without one falls through to the format dispatch below.
        if (conversionMode == 2 && blockCoder != null) {
            return new ColorDelegatingConverter(
                srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop, blockCoder
            );
        }
        // Kind 0 sources have exactly two targets, kind 2 destinations of any depth and 24-bit
        // kind 1 destinations; anything else throws.
        if (srcFormat.getKind() == 0) {
            if (destFormat.getKind() == 2) {
                return new PaddedChannelConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            if (destFormat.getBitsPerPixel() == 24 && destFormat.getKind() == 1) {
                return new GrayToRgbConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }
        // Kind 2 sources go to YccToRgb24Converter for 24-bit kind 1, YccToCmykConverter for any
        // kind 3 and FirstChannelConverter for any kind 0; a kind 1 target of another depth
        // reaches the throw.
        if (srcFormat.getKind() == 2) {
            if (destFormat.getBitsPerPixel() == 24 && destFormat.getKind() == 1) {
                return new YccToRgb24Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destFormat.getKind() == 3) {
                return new YccToCmykConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destFormat.getKind() == 0) {
                return new FirstChannelConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }
        // Kind 3 sources convert only to 24-bit kind 1 destinations or to kind 2 destinations of
        // any depth.
        if (srcFormat.getKind() == 3) {
            if (destFormat.getKind() == 1 && destFormat.getBitsPerPixel() == 24) {
                return new CmykToRgbConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destFormat.getKind() == 2) {
                return new CmykToYccConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }
        if (srcFormat.getKind() == 0) {
            if (destFormat.getKind() == 1 && destFormat.getBitsPerPixel() == 24) {
                return new GrayToRgbConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }
        // Kind 4 sources convert only to kind 3 destinations, through YcckToRgb32Converter.
        if (srcFormat.getKind() == 4) {
            if (destFormat.getKind() == 3) {
                return new YcckToRgb32Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }

        // Only source kinds other than 0, 2, 3 and 4 get this far; from here the choice rests on
        // bits per pixel.
        int srcBitsPerPixel = srcFormat.getBitsPerPixel();
        int destBitsPerPixel = destFormat.getBitsPerPixel();

        boolean isEquivalent;
        if (conversionMode == 1) {
            // In mode 1 each side of 8 bits or fewer needs a palette; a null one fails here rather
            // than inside the equivalence test, which reads both palettes' entries.
            if (srcBitsPerPixel <= 8 && sourcePalette == null)
                throw new ArgumentNullException("sourcePalette",
                    "The source palette must exist for bits count <= 8.");
            if (destBitsPerPixel <= 8 && destinationPalette == null)
                throw new ArgumentNullException("destinationColorPalette",
                    "The destination palette must exist for bits count <= 8.");
            isEquivalent = isPaletteEquivalent(sourcePalette, destinationPalette, srcBitsPerPixel, destBitsPerPixel);
        } else {
            // Outside mode 1, equal depth alone counts as equivalent, except in mode 2, which
            // always goes through a real converter.
            isEquivalent = srcBitsPerPixel == destBitsPerPixel && conversionMode != 2;
        }

        // An equivalent pair is copied as is, so DirectCopyConverter needs only the source format,
        // both sides sharing the same bit depth.
        if (isEquivalent) {
            return new DirectCopyConverter(srcTop, srcLineSize, srcLastByte,
                srcRect.copy(), destTop, srcFormat);
        }
        // The fallback index must fit the destination palette size 2^destBitsPerPixel: with a
        // 4-bit destination there are 16 entries, so 15 passes and 16 throws; deeper destinations
        // and mode 2 skip this check.
        if (conversionMode != 2 && (destBitsPerPixel <= 8 &&
                fallbackIndex >= (int) MathHelper.pow(2.0, destBitsPerPixel))) {
            throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.concat(
                "Cannot use fallback index since the index value is out of range for the ",
                destFormat, " format."
            ));
        }
        // 16-bit sources: targets of 8 bits or fewer get Rgb555IndexedWriter with the destination
        // palette and fallback, 24-bit targets get Rgb555To24Converter, and every other depth gets
        // Rgb555To32Converter.
        if (srcBitsPerPixel == 16) {
            if (destBitsPerPixel <= 8) {
                return new Rgb555IndexedWriter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop, destinationPalette, fallbackIndex);
            }
            if (destBitsPerPixel == 24) {
                return new Rgb555To24Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            return new Rgb555To32Converter(srcTop, srcLineSize, srcLastByte,
                srcFormat, srcRect.copy(), destFormat, destTop);
        }
        // 24-bit sources: depth tests run before kind tests, so a 32-bit kind 3 target skips
        // Rgb24ToRgb32Converter and lands in the kind 3 branch, while a kind 2 target is caught
        // only when its depth missed the earlier tests.
        if (srcBitsPerPixel == 24) {
            if (destBitsPerPixel <= 8) {
                return new Bgr24IndexedWriter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop, destinationPalette, fallbackIndex);
            }
            if (destBitsPerPixel == 16) {
                return new Rgb24ToRgb555Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destBitsPerPixel == 32 && destFormat.getKind() != 3) {
                return new Rgb24ToRgb32Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destFormat.getKind() == 2) {
                return new Rgb24ToYCbCrConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            if (destFormat.getKind() == 3) {
                return new CmykToRgbConverter2(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }

            throw new NotSupportedException(StringHelper.format(
                "Cannot perform conversion from{0} to {1} format.",
                srcFormat, destFormat
            ));
        }
        // 32-bit sources: every depth other than 8 or fewer and 16 goes to Rgb32ToRgb24Converter.
        if (srcBitsPerPixel == 32) {
            if (destBitsPerPixel <= 8) {
                return new Rgb24ToIndexedConverter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop, destinationPalette, fallbackIndex);
            }
            if (destBitsPerPixel == 16) {
                return new Rgb32ToRgb555Converter(srcTop, srcLineSize, srcLastByte,
                    srcFormat, srcRect.copy(), destFormat, destTop);
            }
            return new Rgb32ToRgb24Converter(srcTop, srcLineSize, srcLastByte,
                srcFormat, srcRect.copy(), destFormat, destTop);
        }
        // Only depths other than 16, 24 and 32 reach here; equal depths not judged equivalent,
        // e.g. two 8-bit formats whose palettes differ, go to PaletteRemapConverter with both
        // palettes and the mode.
        if (srcBitsPerPixel == destBitsPerPixel) {
            return new PaletteRemapConverter(
                srcTop, srcLineSize, srcLastByte,
                sourcePalette, srcFormat, srcRect.copy(), destTop,
                destinationPalette, conversionMode, destinationColorPalette, fallbackIndex
            );
        }
        // A deeper source than destination, e.g. 8 bits to 4 bits, goes to BitPackedPackConverter.
        if (srcBitsPerPixel > destBitsPerPixel) {
            return new BitPackedPackConverter(
                srcTop, srcLineSize, srcLastByte,
                sourcePalette, srcFormat, srcRect.copy(), destTop,
                destinationPalette, destFormat, conversionMode, destinationColorPalette, fallbackIndex
            );
        }
        // Here the source is shallower than the destination; when both are 8 bits or fewer, e.g. 1
        // bit to 4 bits, BitPackedRemapConverter is used.
        if (srcBitsPerPixel <= 8 && destBitsPerPixel <= 8) {
            return new BitPackedRemapConverter(
                srcTop, srcLineSize, srcLastByte,
                sourcePalette, srcFormat, srcRect.copy(), destTop,
                destinationPalette, destFormat, conversionMode, destinationColorPalette, fallbackIndex
            );
        }
        // The remaining cases widen a shallower source to a deeper destination, each given
        // sourcePalette; any destination depth other than 16 or 24 falls to Rgb32LookupConverter.
        if (destBitsPerPixel == 16) {
            return new Rgb555LookupConverter(srcTop, srcLineSize, srcLastByte,
                srcFormat, srcRect.copy(), destFormat, destTop, sourcePalette);
        }
        if (destBitsPerPixel == 24) {
            return new Rgb24LookupConverter(srcTop, srcLineSize, srcLastByte,
                srcFormat, srcRect.copy(), destFormat, destTop, sourcePalette);
        }
        return new Rgb32LookupConverter(srcTop, srcLineSize, srcLastByte,
            srcFormat, srcRect.copy(), destFormat, destTop, sourcePalette);
    }

    /**
     * Equal depth is required, and above 8 bits it is enough; for indexed depths the palettes must
     * match by NumberComparer.equalPalettes or by a scan showing each usable source colour sits at
     * the same index in the destination.
     */
    private static boolean isPaletteEquivalent(
        Palette sourcePalette, Palette destinationPalette, int srcBitsPerPixel, int destBitsPerPixel) {
        boolean isEquivalent = srcBitsPerPixel == destBitsPerPixel;
        if (isEquivalent && srcBitsPerPixel <= 8) {
            isEquivalent = NumberComparer.equalPalettes(sourcePalette, destinationPalette);
            if (!isEquivalent) {
                // Start from true and let the index scan below disprove it.
                isEquivalent = true;

                int[] sourceColors = sourcePalette.getEntries();
                int[] destColors = destinationPalette.getEntries();
                // Only the first 2^bits entries are addressable, so longer entry arrays are cut
                // down: a 4-bit palette holding 20 entries counts as 16.
                int sourceSize = (int) MathHelper.pow(2.0, srcBitsPerPixel);
                int destSize = (int) MathHelper.pow(2.0, destBitsPerPixel);
                int sourceLength = MathHelper.min(ArrayUtil.wrap(sourceColors).length(), sourceSize);
                int destLength = MathHelper.min(ArrayUtil.wrap(destColors).length(), destSize);
                // The destination must offer at least as many usable entries as the source, which
                // makes colorCount equal to sourceLength; source [A, B, C] against destination [A,
                // B, C, D] passes, while destination [B, A, C, D] fails at index 0 because A is
                // found at 1.
                if (destLength >= sourceLength) {
                    int colorCount = MathHelper.min(sourceLength, destLength);
                    for (int sourceColorIndex = 0; sourceColorIndex < colorCount; sourceColorIndex++) {
                        if (destinationPalette.indexOf(sourceColors[sourceColorIndex]) != sourceColorIndex) {
                            isEquivalent = false;
                            break;
                        }
                    }
                } else {
                    isEquivalent = false;
                }
            }
        }

        return isEquivalent;
    }
}
