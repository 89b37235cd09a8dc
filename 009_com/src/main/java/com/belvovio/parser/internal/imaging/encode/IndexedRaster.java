/*
 * Copies a region of one-byte palette indices into the image row by row, with no whole-image
 * shortcut, and maps an index to a color through palette256.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.raster.PaletteTable;

import java.awt.image.DataBufferByte;

public class IndexedRaster extends ImageEncoder {
    public IndexedRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected void process() {
        byte[] pixelData = readPixelData();
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        int bufferStride = getImage().getWidth();
        int pixelStride = this.width;
        int inOffset = 0;
        // With an image 50 wide, offsetX 3 and offsetY 2, output starts at byte 103.
        int outOffset = this.offsetX + (this.offsetY * bufferStride);
        for (int i = 0; i < this.height; i++) {
            System.arraycopy(pixelData, inOffset, buffer, outOffset, pixelStride);
            outOffset += bufferStride;
            // Input rows are rowPadding bytes longer than the region width.
            inOffset += this.rowPadding + pixelStride;
        }
    }

    @Override
    protected int mapPixel(int paletteIndex) {
        // Masking turns a negative byte such as -1 into index 255.
        return PaletteTable.palette256[paletteIndex & 255];
    }
}
