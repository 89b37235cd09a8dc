/*
 * Gathers partial image areas into one full-frame buffer and passes the finished frame to a target
 * ImageOutput. An area that already spans the full width and height is forwarded at once with
 * copied geometry. Smaller areas are copied row by row into a lazily allocated frame, and a
 * running byte count decides when to send it on as one area at the origin.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.Size2;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.CcittReader;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class FrameAssembler implements ImageOutput {
    private final CcittReader header;
    private final ImageOutput target;
    private int bytesWritten;
    private Rectangle2 fullRect = new Rectangle2();
    private byte[] frame;

    public FrameAssembler(CcittReader header, ImageOutput target) {
        this.header = header;
        this.target = target;

        // The full rectangle sits at the origin with the header's width and height, and it sets
        // both the pass-through test and the destination row stride.
        fullRect = new Rectangle2(
                new Point2(),
                new Size2(
                        TypeCast.toInt32(Long.valueOf(this.header.getWidth()), 10),
                        TypeCast.toInt32(Long.valueOf(this.header.getHeight()), 10)
                )
        );
    }


    @Override
    public void processArea(Rectangle2 area, byte[] data, Point2 p1, Point2 p2) {
        if (area.getWidth() == fullRect.getWidth() && area.getHeight() == fullRect.getHeight()) {
            target.processArea(area.copy(), data, p1.copy(), p2.copy());
            return;
        }

        if (frame == null) {
            try {
                // Sized as height times width times bytes per pixel, so 100 by 50 at 3 bytes needs
                // 15000; an OutOfMemoryError becomes a FrameworkException.
                frame = new byte[(fullRect.getHeight() * header.getBytesPerPixel() * fullRect.getWidth())];
            } catch (OutOfMemoryError e) {
                throw new FrameworkException("Not enough memory to process image.", e);
            }
        }

        final int dstY = area.getTop();

        for (int y = 0; y < area.getHeight(); y++) {
            // The destination skips the rows above the area, then the byte width of the columns
            // left of it; source rows lie back to back at the area's row size.
            System.arraycopy(data,
                    y * header.getRowSize(area.getWidth()),
                    this.frame,
                    (dstY + y) * header.getRowSize(fullRect.getWidth()) + header.getRowSize(area.getLeft()),
                    header.getRowSize(area.getWidth())
            );
        }

        bytesWritten += data.length;

        // Completion needs the summed data lengths to equal the frame length exactly, so each area
        // must arrive once; a total that passes it without matching never forwards.
        if (bytesWritten == frame.length) {
            target.processArea(
                    fullRect.copy(),
                    frame,
                    new Point2(),
                    new Point2(TypeCast.toInt32(Long.valueOf(header.getWidth()), 10), TypeCast.toInt32(Long.valueOf(header.getHeight()), 10))
            );
        }
    }
}
