/*
 * Walks a Drawable as a Visitor, forwards each element to the current RtfContext, and then writes
 * the accumulated text to a file. The context starts as a root and acts as a stack. beginCanvas
 * and beginShapeGroup push a new BitmapCanvas whose parent is the current context, and the
 * matching end methods merge that canvas into its parent and pop back. Elements visited between a
 * begin and its end therefore draw into the nested bitmap. save runs the traversal before writing,
 * and begin and end calls must pair up so that the root is current again.
 */
package com.aspose.slides.rtf.pictures;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.diagram.drawing.FilledAnchor;
import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.GraphicFrameData;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.ms.convert.text.Utf8Encoding;

public class RtfWriter extends Visitor
{
    /**
     * This is the current drawing target; each begin replaces it and each end restores it from
     * getParent.
     */
    private RtfContext writer = new RootRtfContext(null);

    public void save(Drawable diagram, String file)
    {
        // The traversal runs first so the context holds every element before its text is taken.
        diagram.accept(this);
        // Any existing file is removed before the new stream is opened.
        if (FileStreams.exists(file))
        {
            FileStreams.delete(file);
        }
        FileStream fileStream = new FileStream(file, 2, 2);
        // The text is encoded as UTF-8 and the whole buffer is written before the stream closes.
        byte[] buffer = new Utf8Encoding(true).getBytes(writer.toString());
        fileStream.write(buffer, 0, ArrayUtil2.wrap(buffer).size());
        fileStream.close();
    }

    @Override
    public void visitClipNode(ClipNode value)
    {
        // Frame data may be null; textOrEmpty turns that into an empty string.
        writer.drawText(value.getMetrics(), value.getForeground(), value.getBackground(), value.getOrigin().copy(),
            value.getText(), value.getSize().copy(), value.getAngle(), textOrEmpty(value.getFrameData()));
    }

    @Override
    public void visitPointSequence(PointSequence value)
    {
        writer.drawPolygon(value.getPoints());
    }

    @Override
    public void visitCurveShape(CurveShape value)
    {
        // The curve is duplicated and each point copied before being passed to the context.
        BezierCurve curve = value.getCurve().duplicate();
        writer.drawBezier(curve.getStart().copy(), curve.getControl1().copy(), curve.getControl2().copy(), curve.getEnd().copy());
    }

    @Override
    public void visitNamedPoint(NamedPoint value)
    {
        writer.setHyperlink(value.getAnchor().copy(), value.getName());
    }

    @Override
    public void visitPointRef(PointRef value)
    {
        writer.drawPointRef(value.getPosition().copy(), value.getIndex(), value.getScale());
    }

    @Override
    public void visitLine(Line value)
    {
        writer.drawLine(value.getStart().copy(), value.getLength(), value.getRotation(), value.getFlags(), value.getBounds().copy());
    }

    @Override
    public void visitPolygon(Polygon value)
    {
        writer.drawRegion(value.getOrigin().copy(), value.getWidth(), value.getHeight(), value.getBounds().copy());
    }

    @Override
    public void visitLabelShape(LabelShape value)
    {
        writer.drawLabel(value.getLocation().copy(), value.getColor(), value.getSize().copy(), value.isRich());
    }

    @Override
    public void beginShapeGroup(ShapeGroup value)
    {
        // Pushes a new canvas, which stays current until endShapeGroup merges it.
        writer = new BitmapCanvas(writer);
        if (value.getContent() != null)
        {
            AnchorShape anchor;
            // When content is present, its style must be a FilledAnchor or the cast throws; the
            // brush colour becomes the group's outline pen.
            anchor = value.getContent().getStyle();
            ValueConverter.cast(writer, BitmapCanvas.class).setBorderWidth(new Pen(
                ((FilledAnchor)anchor).getBrush().getColor().toNative()));
        }
    }

    @Override
    public void beginCanvas(Canvas value)
    {
        writer = new BitmapCanvas(writer);
        // A missing bookmark is stored as an empty string.
        ValueConverter.cast(writer, BitmapCanvas.class).setBookmark(value.getBookmark() == null ? "" : value.getBookmark().getName());
    }

    @Override
    public void endCanvas(Canvas value)
    {
        // The merge must happen before the pop, because once writer points at the parent the child
        // canvas can no longer be reached. The cast holds because the matching begin pushed a
        // BitmapCanvas.
        writer.getParent().mergeCanvas(ValueConverter.cast(writer, BitmapCanvas.class));
        writer = writer.getParent();
    }

    @Override
    public void endShapeGroup(ShapeGroup value)
    {
        // Uses the same merge-then-pop order as endCanvas.
        writer.getParent().mergeCanvas(ValueConverter.cast(writer, BitmapCanvas.class));
        writer = writer.getParent();
    }

    @Override
    public void visitShapeNode(ShapeNode value)
    {
        writer.drawPicture(
            value.getSize().copy(), value.getLocation().copy(), value.getPictureData(), value.getCrop(), textOrEmpty(value.getAltText()));
    }

    /**
     * Maps missing frame data to an empty string, so a null frame never leads to a call on null.
     */
    private static String textOrEmpty(GraphicFrameData data)
    {
        return data == null ? "" : data.getText();
    }
}
