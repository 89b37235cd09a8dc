/*
 * Turns one LZW-compressed GIF frame into pixels for an ExportContext. The constructor reads the
 * frame's image info and graphic control block. When a transparent color is flagged, it builds a
 * palette without that entry and a map back to the original indices. writeFrame decodes width
 * times height index bytes and checks the count. It then either resolves them to colors and feeds
 * them through a Ditherer built from that state, or passes the raw indices to the pixel writer
 * when the frame has no image info.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.Options;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelArray;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.imaging.palette.dithering.Ditherer;
import com.aspose.ms.imaging.palette.dithering.PaletteSettings;
import com.aspose.ms.pbdb106a0.lzw.LzwDecoder;
import com.aspose.slides.Collections.Generic.List;

class GifFrameWriter implements ImageDecoder {

    /**
     * Null when the frame carries no image info; palette, colorTable and indexMap then stay unset,
     * and writeFrame takes the raw-index path.
     */
    private final PaletteSettings imageInfo;
    private final LzwDecoder dataWriter;
    private final ExportContext pixelWriter;
    private Palette palette;
    /**
     * colorTable and indexMap are filled only for transparent frames: colorTable holds the palette
     * without the transparent entry, and indexMap[k] is the original palette index of
     * colorTable[k].
     */
    private PixelArray colorTable;
    private int[] indexMap;
    private byte transparentIndex;
    /**
     * Holds the colorTable index where the transparent color was matched in the constructor; it
     * goes both into the StateObject and directly to Ditherer.create.
     */
    private int codeSize;
    private int transparentColor = 0;
    private boolean hasTransparency;

    public GifFrameWriter(Palette imagePalette, GifFrame frame, LzwDecoder dataWriter, ExportContext pixelWriter) {
        this.imageInfo = frame.getImageInfo();
        if (this.imageInfo != null) {
            this.palette = imagePalette;

            this.hasTransparency =
                    frame.getPrecedingGraphicControl() != null
                            && frame.getPrecedingGraphicControl().hasTransparentColor();

            if (this.hasTransparency) {
                // Filter out the transparent color from the palette
                List<Integer> colorTable = new List<>();
                List<Integer> indexMap = new List<>();
                // Example: a four-entry palette with transparent index 2 yields colorTable =
                // entries 0, 1, 3 and indexMap = [0, 1, 3]. The index is compared as unsigned, so
                // values above 127 still match.
                for (int i = 0; i < imagePalette.getCount(); i++) {
                    // Add color if it does not relate to transparent color index
                    if (this.hasTransparency
                            && (frame.getPrecedingGraphicControl().getTransparentIndex() & 0xff) == i) {
                        this.transparentIndex = frame.getPrecedingGraphicControl().getTransparentIndex();
                    } else {
                        colorTable.addItem(imagePalette.toArray()[i]);
                        indexMap.addItem(i);
                    }
                }

                this.colorTable = new PixelArray(toIntArray(colorTable.toArray(new Integer[0])));
                int transparentColor = imagePalette.getPixel(transparentIndex & 0xff);
                // The removed transparent color is looked up again in the filtered table through
                // mapIndex; the result is cut to a byte and read as unsigned, so it lies in 0-255.
                int transparentColorIndex =
                        (byte) this.colorTable.mapIndex(transparentColor) & 0xff;
                this.transparentColor = this.colorTable.getPixel(transparentColorIndex);
                this.codeSize = transparentColorIndex;
                this.indexMap = toIntArray(indexMap.toArray(new Integer[0]));
            }
        }

        this.dataWriter = dataWriter;
        this.pixelWriter = pixelWriter;
    }

    private int[] toIntArray(Integer[] integers) {
        int[] ints = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            ints[i] = integers[i].intValue();
        }
        return ints;
    }

    @Override
    public void writeFrame(Rectangle2 bounds) {
        Ditherer ditherer = null;
        if (imageInfo != null) {
            if (this.hasTransparency) {

                ditherer =
                        Ditherer.create(
                                imageInfo.getWidth(),
                                imageInfo.getBitsPerPixel(),
                                imageInfo.getPalette(),
                                bounds.getWidth(),
                                bounds.getHeight(),
                                new StateObject(pixelWriter,
                                        colorTable, indexMap, this.transparentIndex, this.codeSize),
                                true, codeSize, transparentColor);
            } else {
                ditherer = Ditherer.createSimple(imageInfo.getWidth(), imageInfo.getBitsPerPixel(),
                        imageInfo.getPalette(), bounds.getWidth(), bounds.getHeight(),
                        new StateObject(pixelWriter, palette, null, (byte) 0, 0));
            }
        }

        // One byte per pixel of the frame bounds; decode must fill it exactly, or the level and
        // flag check below throws.
        byte[] buffer = new byte[bounds.getWidth() * bounds.getHeight()];
        Options actualLimits =
                dataWriter.decode(buffer, buffer.length)
                        .copy();
        if (actualLimits.level != buffer.length || !actualLimits.flag) {
            throw new GifException(
                    "Found inconsistency in image data. The image data contained has incorrect pixels count.");
        }

        if (imageInfo != null && ditherer != null) {
            int[] convertedBuffer = ArrayAllocator.allocateInts(bounds.getWidth() * bounds.getHeight());
            // Indices are resolved through the full image palette, not the filtered colorTable, so
            // transparent pixels keep their original color going into the ditherer.
            for (int i = 0; i < buffer.length; i++) {
                // Map the palette index to its color
                convertedBuffer[i] = palette.getPixel(buffer[i] & 0xff);
            }

            // The dither target runs from the bounds' location to its right and bottom corner,
            // whereas the raw path below passes width and height as its second point.
            ditherer.dither(bounds.copy(),
                    convertedBuffer,
                    bounds.getLocation().copy(),
                    new Point2(bounds.getRight(), bounds.getBottom()));
        } else {
            // Write pixels to target pixel writer
            this.pixelWriter.writePixels(
                    bounds.copy(),
                    buffer,
                    bounds.getLocation().copy(),
                    new Point2(bounds.getWidth(), bounds.getHeight()));
        }
    }
}
