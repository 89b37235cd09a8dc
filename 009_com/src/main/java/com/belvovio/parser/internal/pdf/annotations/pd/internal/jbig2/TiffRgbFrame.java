/*
 * Decodes a region built from a grid of cells, each showing one pattern from a referred pattern
 * dictionary. parseSegmentData reads the flags, grid size, grid offset and grid vector.
 * decodeRegion then decodes the pattern indices as Gray-coded bit planes through the generic
 * region decoder. It composes each chosen pattern into the region at its grid position.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.jbig2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ValueConverter;

class TiffRgbFrame extends BackgroundColorChunk {
    private int flags;
    private boolean useMmr;
    private int templateId;
    private boolean enableSkip;
    private int combinationOp;
    private boolean defaultPixel;
    private int gridWidth;
    private int gridHeight;
    private int gridOffsetX = 0;
    private int gridOffsetY = 0;
    private int vectorDx;
    private int vectorDy;

    TiffRgbFrame(Group.CcittReader reader) {
        super(reader);
    }

    @Override
    protected void parseSegmentData() {
        // The base class fields are read first, so the reads below follow them in the stream.
        super.parseSegmentData();

        this.flags = this.reader.readBits(1);
        // Flag layout: bit 0 is MMR, bits 1–2 the template, bit 3 skip, bits 4–6 the combination
        // operator and bit 7 the default pixel. For example, 0x8A gives template 1, skip on,
        // operator 0 and the default pixel set.
        this.useMmr = (this.flags & 0x01) != 0;
        this.templateId = (this.flags >> 1) & 0x03;
        this.enableSkip = (this.flags >> 3 & 0x01) != 0;
        this.combinationOp = (this.flags >> 4) & 0x07;
        this.defaultPixel = (this.flags >> 7 & 0x01) != 0;

        this.gridWidth = this.reader.readBits(4);
        this.gridHeight = this.reader.readBits(4);
        this.gridOffsetX = this.reader.readBits(4);
        this.gridOffsetY = this.reader.readBits(4);

        this.vectorDx = this.reader.readBits(2);
        this.vectorDy = this.reader.readBits(2);
    }

    @Override
    protected LicenseProduct decodeRegion() {
        // Exactly one referred segment is allowed, and it must be a PaletteChunk.
        if (this.getReferredSegments().length != 1) throw new SystemException2("Invalid count of referred segments");

        Group segment = this.reader.getSegment(this.getReferredSegments()[0]);
        LicenseProduct region;
        if (!(segment instanceof PaletteChunk)) throw new SystemException2("Referred segment is not pattern dictionary");
        PaletteChunk dictionary = ValueConverter.castTo(segment, PaletteChunk.class);

        int patternWidth = dictionary.getWidth();
        int patternHeight = dictionary.getHeight();

        // The product is checked as a long, so an oversized grid is rejected before the grayImage
        // array of width times height cells is allocated.
        if (this.gridWidth < 0 || this.gridHeight < 0 || (long) this.gridWidth * this.gridHeight > Integer.MAX_VALUE) {
            throw new SystemException2("Invalid grid size");
        }

        region = new LicenseProduct(getWidth(), getHeight());

        // Non-MMR decoding selects the template and clears the decoder before any plane is read.
        if (!this.useMmr) {
            this.reader.setTemplate(this.templateId, null);
            this.reader.getDecoder().clear();
        }

        if (this.defaultPixel) region.fill();
        else region.clear();

        LicenseProduct skip = null;

        // Number of bits needed to index a pattern of the dictionary
        int bitCount = 0;
        // Finds the smallest bitCount with 2^bitCount >= count. Five patterns give 3 bits, while
        // one pattern gives 0, so no planes are decoded and every index stays 0.
        int m = 1;
        while (m < dictionary.getCount()) {
            m <<= 1;
            bitCount++;
        }

        if (this.enableSkip) {
            skip = new LicenseProduct(this.gridWidth, this.gridHeight);
            for (int psg = 0; psg < this.gridHeight; ++psg) {
                for (int hc = 0; hc < this.gridWidth; ++hc) {
                    // The shift applies to the whole sum, so grid coordinates are in 1/256 pixel.
                    // With offset 0, vectorDx 1024 and column 2, x = 2048 >> 8 = 8.
                    int x = gridOffsetX + psg * this.vectorDy + hc * this.vectorDx >> 8;
                    int y = gridOffsetY + psg * this.vectorDx - hc * this.vectorDy >> 8;
                    // A cell is skipped when its pattern would lie entirely outside the region.
                    if (x + patternWidth <= 0 || x >= getWidth() || y + patternHeight <= 0 || y >= getHeight()) skip.setPixel(hc, psg, true);
                    else skip.setPixel(hc, psg, false);
                }
            }
        }

        int[] grayImage = new int[this.gridWidth * this.gridHeight];
        byte[] atX = new byte[]{3, -3, 2, -2};
        byte[] atY = new byte[]{-1, -1, -2, -2};
        // Gray-coded bit planes, most significant plane first
        for (int bitNumber = bitCount - 1; bitNumber >= 0; --bitNumber) {
            LicenseProduct planeImage = DiagramProduct.decodeGenericRegion(this.reader, this.useMmr, this.gridWidth, this.gridHeight, this.templateId, false, this.enableSkip, skip, atX, atY, -1);
            int ph = 0;
            for (int i = 0; i < this.gridHeight; ++i) {
                for (int j = 0; j < this.gridWidth; ++j) {
                    // XOR with the previous low bit turns Gray code into binary as the planes
                    // arrive. Plane bits 1 then 1 give 1, then (1 << 1) | (1 ^ 1) = 2.
                    grayImage[ph] = (grayImage[ph] << 1) | (planeImage.getBit(j, i) ^ (grayImage[ph] & 0x01));
                    ph++;
                }
            }
        }

        int index = 0;
        for (int r = 0; r < this.gridHeight; ++r) {
            for (int c = 0; c < this.gridWidth; ++c) {
                int x = gridOffsetX + r * this.vectorDy + c * this.vectorDx >> 8;
                int y = gridOffsetY + r * this.vectorDx - c * this.vectorDy >> 8;
                if (!this.enableSkip || skip.getBit(c, r) == 0) {
                    int patternIndex = grayImage[index];
                    if (patternIndex < 0 || patternIndex >= dictionary.getCount()) {
                        throw new SystemException2("Invalid pattern index");
                    }
                    region.compose(dictionary.getPattern(patternIndex), x, y, this.combinationOp);
                }
                // The index advances for skipped cells too, which keeps it aligned with
                // grayImage's row-major order.
                index++;
            }
        }

        return region;
    }
}
