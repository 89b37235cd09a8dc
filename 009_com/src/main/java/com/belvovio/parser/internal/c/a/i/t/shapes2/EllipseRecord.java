/*
 * Ellipse record, type 1048, that draws the ellipse inscribed in its inherited bounds rectangle,
 * filling it first and then outlining it.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.BaseRectRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends BaseRectRecord {

    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    public EllipseRecord() {
    }

    @Override
    public int getRecordType() {
        return 1048;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // DrawEllipse
        Ellipse2D.Float ellipse = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        // The fill comes before the stroke so the outline is painted over the edge of the
        // interior.
        renderContext.fillShape(ellipse);

        // The outline is drawn only when the context reports a pen, while the fill is requested
        // every time.
        if (renderContext.hasPen()) {
            renderContext.strokeShape(ellipse);
        }

        super.render(renderContext, metaFile, initialStatesCount);
    }
}
