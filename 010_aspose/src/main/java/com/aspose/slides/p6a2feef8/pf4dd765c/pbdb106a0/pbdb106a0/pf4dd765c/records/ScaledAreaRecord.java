/*
 * Record with bounds, a fill mode, a two-dimensional pen size and a RegionShape. Rendering strokes
 * the region outline with a pen whose width and height may differ. It does this by stretching the
 * outline until the pen is square, stroking it with a butt-cap, miter-join BasicStroke, then
 * shrinking the result back. The stroked outline is then filled as a path under the stored mode.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

final class ScaledAreaRecord extends EmfRecord
{
    Rectangle bounds;
    int mode;
    Dimension scale;
    RegionShape region;

    @Override
    public void read(byte[] data, int recOff, int size) throws EmfException, IOException
    {
        // Layout: a 16-byte rectangle, a 4-byte region size, a 4-byte mode, an 8-byte pen size,
        // then the region bytes.
        bounds = BinaryUtil.readRectangle(data, recOff);
        recOff += 16;

        // skip the region size field
        recOff += 4;

        mode = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        scale = BinaryUtil.readDimension(data, recOff);
        recOff += 8;

        region = new RegionShape();
        recOff += region.readFrom(data, recOff);
    }

    @Override
    public int getType()
    {
        return 72;
    }

    @Override
    public int getSize()
    {
        // 32 = 16 + 4 + 4 + 8 fixed bytes; region must be set before this is called.
        return 32 + region.getSize();
    }

    @Override
    public int write(byte[] data, int recOff)
    {
        BinaryUtil.writeRectangle(data, recOff, bounds);
        recOff += 16;

        BinaryUtil.writeInt(data, recOff, region.getSize());
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, mode);
        recOff += 4;

        BinaryUtil.writeDimension(data, recOff, scale);
        recOff += 8;

        recOff = region.writeTo(data, recOff);

        return recOff;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int off) throws EmfException
    {
        float penWidth;
        double xScale, yScale;

        // stroke in a space where the pen is square, then scale back
        if (scale.width > scale.height)
        {
            xScale = 1;
            yScale = (float)scale.width / scale.height;
            penWidth = scale.width;
        }
        else
        {
            xScale = (float)scale.height / scale.width;
            yScale = 1;
            penWidth = scale.height;
        }

        // The region is wrapped in an Area and its path is read already scaled by the transform.
        Area ar = new Area(region);
        AffineTransform at = AffineTransform.getScaleInstance(xScale, yScale);

        PathIterator it = ar.getPathIterator(at);
        Stroke bs = new BasicStroke(penWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        GeneralPath gp = new GeneralPath(it.getWindingRule());
        gp.append(it, false);
        Shape stroke = bs.createStrokedShape(gp);

        // The inverse scale maps the stroked outline back to the region's own space.
        it = stroke.getPathIterator(AffineTransform.getScaleInstance(1.0 / xScale, 1.0 / yScale));
        gp = new GeneralPath(it.getWindingRule());
        gp.append(it, false);

        // The fill is wrapped in a begin/end path pair before the base render runs.
        state.beginPath();

        state.setPolyFillMode(mode);
        state.fillPath(gp);

        state.endPath(-1);

        super.render(state, metafile, off);
    }
}
