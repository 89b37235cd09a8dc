/*
 * Fills the record's bounds rectangle as a shape, outlines it only when a pen is set, and then
 * runs the base record's render; reading, writing and sizing come from BaseRectRecord.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.records.BaseRectRecord;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Rectangle;

public final class EllipseRecord2 extends BaseRectRecord {
    public EllipseRecord2(){
        super();
    }
    public EllipseRecord2(Rectangle r) {
        super(r);

    }

    @Override
    public int getType() {
        return 0x041B;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        context.fillShape(bounds);
        // Without a pen, only the fill is drawn.
        if (context.hasPen()) {
            context.drawShape(bounds);
        }
        super.render(context, container, recordIndex);
    }
}
