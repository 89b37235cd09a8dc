/*
 * Adapts the Renderer callback to a RowProcessor. Each rendered rectangle is forwarded with copies
 * of its offset and size, while the byte content is dropped and null is passed in its place.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio;

import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;

class TileWriteAdapter implements Renderer {

    private final RowProcessor target;

    public TileWriteAdapter(RowProcessor target) {
        this.target = target;
    }

    @Override
    public void render(Rectangle2 rect, byte[] content, Point2 offset, Point2 size) {
        target.process(rect.getRegion(), null, offset.copy(), size.copy());
    }
}
