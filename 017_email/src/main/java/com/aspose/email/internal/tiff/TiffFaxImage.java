/*
 * Pushes pixel rows through a RowWriter built once from the TIFF directory, width, height and rows
 * per strip; encode hands it each non-null buffer with the shared data, ignoring the region and
 * any null buffer.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.RasterData;
import com.aspose.email.internal.raster.RegionInfo;

class TiffFaxImage extends Rasterizer {

    private final RowWriter decoder;

    public TiffFaxImage(TiffDirectory hdr, int width, int height) {
        super(hdr, width, height);
        decoder = create(getDirectory(), width, height, getRowsPerStrip());
    }

    @Override
    public void encode(int[] buffer, RegionInfo info, RasterData sharedData) {
        if (buffer != null) {
            decoder.write(buffer, sharedData);
        }
    }

}
