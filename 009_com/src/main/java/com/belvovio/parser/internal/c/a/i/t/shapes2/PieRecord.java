/*
 * Record, type 2096, that builds a closed shape from the inherited arc geometry, fills it, and
 * outlines it when a pen is set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

import java.awt.geom.Arc2D;

public final class PieRecord extends ArcBaseRecord {
    @Override
    public int getRecordType() {
        return 2096;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // Arc type 1 closes the arc, so the shape has an inside to fill; the outline is drawn
        // after the fill, and only if hasPen is true.
        Arc2D.Float shape = createArc(renderContext.getDeviceContext().getArcDirection(), 1);
        renderContext.fillShape(shape);

        if (renderContext.hasPen()) {
            renderContext.strokeShape(shape);
        }

        super.render(renderContext, metaFile, initialStatesCount);
    }
}
