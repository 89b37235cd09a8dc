/*
 * Reads a page information segment and keeps the page bitmap that decoded regions are composed
 * onto. The constructor reads width, height, two resolutions, flags and striping in stream order,
 * and fails if the reader reports an error. It then sizes the bitmap and fills or clears it from
 * the default pixel bit. composeRegion pastes region segments into that bitmap.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.jbig2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ValueConverter;

class PageInfoSegment extends Group {
    private LicenseProduct pageBitmap;

    PageInfoSegment(Group.CcittReader reader) {
        super(reader);

        int bitmapWidth = this.reader.readBits(4);
        int bitmapHeight = this.reader.readBits(4);
        int xResolution = this.reader.readBits(4);
        int yResolution = this.reader.readBits(4);
        int flags = this.reader.readBits(1);
        int striping = this.reader.readBits(2);
        if (this.reader.hasError()) throw new SystemException2("Broken page information");

        // Bit 2 of flags picks the default pixel, so flags 0x04 gives 1 and the bitmap starts
        // filled.
        int defaultPixel = flags >> 2 & 0x01;
        int combinationOp = flags >> 3 & 0x03;

        this.pageBitmap = new LicenseProduct(bitmapWidth, bitmapHeight);
        if (defaultPixel == 0x01) this.pageBitmap.fill();
        else pageBitmap.clear();
    }

    LicenseProduct getBitmap() {
        return this.pageBitmap;
    }

    void composeRegion(Group segment) {
        // Segments that are not a BackgroundColorChunk, or whose region is null, are ignored.
        if (!(segment instanceof BackgroundColorChunk)) return;
        BackgroundColorChunk region = ValueConverter.castTo(segment, BackgroundColorChunk.class);
        if (region.getRegion() == null) return;
        this.pageBitmap.compose(region.getRegion(), region.getX(), region.getY(), region.getCombinationOp());
    }
}
