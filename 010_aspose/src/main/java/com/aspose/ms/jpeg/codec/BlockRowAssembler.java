/*
 * Gathers pixel regions of one frame into a single buffer and passes the whole frame on to the
 * next renderer. A region that already covers the full frame bounds is forwarded at once without
 * buffering. The buffer is allocated on the first partial region and filled row by row at each
 * region's position. It is flushed once the total of bytes received equals its length.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.RenderKind;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;

class BlockRowAssembler implements RenderKind
{
    private final RasterImage frameInfo;
    private final PixelFormat pixelFormat;
    private int rowsReceived;
    private byte[] buffer;
    private final RenderKind next;

    public BlockRowAssembler(RasterImage frameInfo, PixelFormat pixelFormat, RenderKind next)
    {
        this.frameInfo = frameInfo;
        this.pixelFormat = pixelFormat;
        this.rowsReceived = 0;
        this.next = next;
    }

    @Override
    public void render(Rectangle2 area, byte[] data, Point2 srcOffset, Point2 dstOffset)
    {
        if (area.getWidth() == frameInfo.getBounds().getWidth() && area.getHeight() == frameInfo.getBounds().getHeight())
        {
            next.render(area.copy(), data, srcOffset.copy(), dstOffset.copy());
        }
        else
        {
            if (buffer == null)
            {
                try
                {
                    // Sized as stride times height times bytes per pixel, e.g. 100 × 50 × 3 =
                    // 15000 bytes; an allocation failure is rethrown as OutOfMemoryException.
                    buffer = new byte[frameInfo.getStride() * frameInfo.getHeight() * pixelFormat.getBytesPerPixel()];
                }
                catch (OutOfMemoryError ex)
                {
                    throw new OutOfMemoryException("Not enough memory to process image.", ex);
                }
            }

            for (int i = 0; i < area.getHeight(); i++)
            {
                // Source rows are packed at width × bpp bytes, and each destination row starts at
                // (stride × (top + i) + left) × bpp; e.g. stride 100, top 10, left 20, bpp 3 and i
                // 0 give 3060.
                System.arraycopy(data, i * area.getWidth() * pixelFormat.getBytesPerPixel(), buffer, frameInfo.getStride() * (area.getTop() + i) * pixelFormat.getBytesPerPixel() + area.getLeft() * pixelFormat.getBytesPerPixel(), area.getWidth() * pixelFormat.getBytesPerPixel());
            }

            // rowsReceived counts bytes, not rows, and the frame is sent only when that total
            // equals buffer.length exactly. A region delivered twice would push the total past
            // that length, so no flush would happen.
            rowsReceived += data.length;
            if (rowsReceived == buffer.length)
            {
                next.render(frameInfo.getBounds().copy(), buffer, new Point2(), new Point2(frameInfo.getOrigin()));
            }
        }

    }
}
