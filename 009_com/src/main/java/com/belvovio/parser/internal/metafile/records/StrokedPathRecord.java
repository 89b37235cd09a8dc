/*
 * Parses a type 72 record holding bounds, an int for selectObject, a pen size and a CurveData
 * region, and renders it by filling the outline of the region's stroke rather than stroking
 * directly. The region is converted to an Area, widened with a BasicStroke in a scaled space,
 * scaled back, and filled with the selected object inside a saveDC and restoreDC(-1) pair.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.imaging.core.formats.metafile.shapes.CurveData;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedPathRecord extends BaseRecord
{
    Rectangle bounds;
    int colorIndex;
    Dimension size;
    CurveData region;
    
    @Override
    public int getType() {
        return 72;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int boundsEnd = offset + 16;
        // The four bytes after the bounds are skipped, so colorIndex is read from payload offset
        // 20 and size from 24.
        offset = boundsEnd + 4;
        this.colorIndex = ByteReader.readInt(buffer, offset);
        offset += 4;
        this.size = ByteReader.readDimension(buffer, offset);
        offset += 8;
        offset += (this.region = new CurveData()).read(buffer, offset);
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        // stroke in a space scaled so the pen is square, then scale the outline back
        double scaleX;
        double scaleY;
        float strokeWidth;
        // For a 4 by 2 pen, scaleY is 2 and the stroke width 4; after scaling back by 0.5
        // vertically, vertical edges get a band 4 units thick and horizontal edges one 2 units
        // thick.
        if (this.size.width > this.size.height) {
            scaleX = 1.0;
            scaleY = (float)this.size.width / this.size.height;
            strokeWidth = this.size.width;
        }
        else {
            scaleX = (float)this.size.height / this.size.width;
            scaleY = 1.0;
            strokeWidth = this.size.height;
        }
        final PathIterator pathIterator = new Area(this.region).getPathIterator(AffineTransform.getScaleInstance(scaleX, scaleY));
        // Cap 0 and join 0 are BasicStroke's butt caps and miter joins.
        final Stroke stroke = new BasicStroke(strokeWidth, 0, 0);
        final GeneralPath generalPath = new GeneralPath(pathIterator.getWindingRule());
        generalPath.append(pathIterator, false);
        final PathIterator pathIterator2 = stroke.createStrokedShape(generalPath).getPathIterator(AffineTransform.getScaleInstance(1.0 / scaleX, 1.0 / scaleY));
        final GeneralPath generalPath2 = new GeneralPath(pathIterator2.getWindingRule());
        generalPath2.append(pathIterator2, false);
        canvas.saveDC();
        canvas.selectObject(this.colorIndex);
        canvas.fillShape(generalPath2);
        canvas.restoreDC(-1);
    }
}
