/*
 * Record of type 0x412 using BoundsRecord's four-value layout. Rendering passes left, top, right,
 * bottom to the context's viewport-extent scaling before the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class WindowScaleRecord extends BoundsRecord {
    public WindowScaleRecord() {
    }

    public WindowScaleRecord(float scaleX, float scaleY) {
        // Each factor is multiplied by 100 and cast to a short, with a fixed 100 beside it; scaleX
        // 1.5 and scaleY 2.0 store left 150, top 100, right 200 and bottom 100.
        super((short) (scaleX * 100.0f), (short) 100, (short) (scaleY * 100.0f), (short) 100);
    }

    @Override
    public int getRecordType() {
        return 0x412;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.scaleViewportExtent(this.left, this.top, this.right, this.bottom);
        super.render(context, metafile, objectIndex);
    }
}
