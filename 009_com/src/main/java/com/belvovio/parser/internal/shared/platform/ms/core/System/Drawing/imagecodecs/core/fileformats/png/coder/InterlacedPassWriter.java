/*
 * Splits a whole image into the seven Adam7 interlace passes and sends each pass through a new
 * PngFilterEncoder into a DeflateOutput. processArea ignores its area and points and expects data
 * to hold every pixel row by row, getPixelSize bytes each. If the bit depth is below 8, each pass
 * first goes through a PackedBitWriter.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Size2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.CcittReader;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.filters.PngFilterEncoder;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;

class InterlacedPassWriter implements ImageOutput {
    private final DeflateOutput output;
    private final CcittReader header;

    public InterlacedPassWriter(DeflateOutput output, CcittReader header) {
        this.output = output;
        this.header = header;
    }

    @Override
    public void processArea(Rectangle2 area, byte[] data, Point2 p1, Point2 p2) {

        // Each of the seven Adam7 passes is extracted and filtered as a separate image
        for (int i = 0; i < 7; i++) {
            final int passWidth = passWidth((int) (header.getWidth() & 0xffffffffL), i);
            final int passHeight = passHeight((int) (header.getHeight() & 0xffffffffL), i);

            final int fromY = startY(i);
            final int sy = yStep(i);

            final int fromX = startX(i);
            final int sx = xStep(i);

            // The nested loops visit exactly the columns and rows that passWidth and passHeight
            // count, so they fill this buffer completely.
            byte[] pass = new byte[passHeight * header.getPixelSize() * passWidth];

            int destIndex = 0;

            for (int y = fromY; y < (header.getHeight() & 0xffffffffL); y += sy) {
                for (int x = fromX; x < (header.getWidth() & 0xffffffffL); x += sx) {
                    // The source offset is the pixel's row-major index times the pixel size.
                    System.arraycopy(data, ((y * (int) (header.getWidth() & 0xffffffffL)) + x) * header.getPixelSize(), pass, destIndex, header.getPixelSize());
                    destIndex += header.getPixelSize();
                }
            }

            // The encoder gets the pass's row size in bytes, which at low bit depths is the packed
            // width, not the pixel count.
            final PngFilterEncoder encoder = new PngFilterEncoder(this.output, header.getRowSize(passWidth), passHeight,
                    header.getBytesPerPixel(), header.getFilterType());

            if ((header.getBitDepth() & 0xff) < 8) {
                PackedBitWriter pbw = new PackedBitWriter(header, encoder);

                pbw.processArea(
                        new Rectangle2(new Point2(), new Size2(passWidth, passHeight)),
                        pass,
                        new Point2(),
                        new Point2(passWidth, passHeight)
                );
            } else {
                encoder.processArea(
                        new Rectangle2(new Point2(), new Size2(passWidth, passHeight)),
                        pass,
                        new Point2(),
                        new Point2(passWidth, passHeight)
                );
            }
        }
    }

    /**
     * Column steps for passes 0 to 6: 8, 8, 4, 4, 2, 2, 1.
     */
    private static int xStep(int pass) {
        return 1 << (7 - pass >> 1);
    }

    /**
     * Log2 of the column step: 3, 3, 2, 2, 1, 1, 0.
     */
    private static int xShift(int pass) {
        return pass > 1 ? ((7 - pass) >> 1) : 3;
    }

    /**
     * Ceiling of width minus startX over the step: width 10 gives 2 columns in pass 0 (0 and 8)
     * and 1 in pass 1 (column 4); width 4 gives 0 in pass 1.
     */
    private static int passWidth(int width, int pass) {
        return (width + ((1 << xShift(pass)) - 1 - startX(pass))) >> xShift(pass);
    }

    /**
     * Row steps for passes 0 to 6: 8, 8, 8, 4, 4, 2, 2.
     */
    private static int yStep(int pass) {
        return pass > 2 ? 8 >> ((pass - 1) >> 1) : 8;
    }

    /**
     * Log2 of the row step: 3, 3, 3, 2, 2, 1, 1.
     */
    private static int yShift(int pass) {
        return pass > 2 ? ((8 - pass) >> 1) : 3;
    }

    private static int passHeight(int height, int pass) {
        return (height + ((1 << yShift(pass)) - 1 - startY(pass))) >> yShift(pass);
    }

    /**
     * Starting columns for passes 0 to 6: 0, 4, 0, 2, 0, 1, 0.
     */
    private static int startX(int pass) {
        return (1 & pass) << (3 - ((pass + 1) >> 1)) & 7;
    }

    /**
     * Starting rows for passes 0 to 6: 0, 0, 4, 0, 2, 0, 1.
     */
    private static int startY(int pass) {
        return (1 & ~pass) << (3 - (pass >> 1)) & 7;
    }
}
