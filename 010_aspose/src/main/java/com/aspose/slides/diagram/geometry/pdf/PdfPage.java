/*
 * Builds one PDF page from a drawing walk. Begin, visit and end callbacks for canvases, clips,
 * shapes, path figures, images, form widgets and named points emit operators into the page's
 * content stream. write then emits the page dictionary followed by that stream. The constructor
 * flips the y axis so that callers' top-down coordinates fit PDF's bottom-up space, and registers
 * a destination at the page's top-left corner. beginNode and endNode wrap nodes that carry state
 * in save and restore pairs, ending text first. Links become annotations listed under /Annots and
 * registered with the document's navigation.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.GraphicFrameData;
import com.aspose.slides.diagram.geometry.GuideValue;
import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.RenderingException;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.TransformNode;
import com.aspose.slides.diagram.geometry.pdf.rendering.PathWriter;
import com.aspose.slides.diagram.geometry.pdf.rendering.StrokeWriter;
import com.aspose.slides.diagram.geometry.pdf.forms.AcroFormWidget;
import com.aspose.slides.diagram.geometry.pdf.links.LinkActions;
import com.aspose.slides.diagram.math.MatrixUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class PdfPage
    extends PdfIndirectObject
{    
    private final float width;
    private final float height;
    private final PdfContentStream contents;
    private final PathWriter pathWriter;
    private final ContentTextWriter graphicsWriter;
    private final StrokeWriter imageWriter;
    /**
     * Created on first use by annotationList; while it is null, no /Annots entry is written.
     */
    private ReferenceArray annotations;

    public PdfPage(DocumentContext documentContext, float width, float height)
    {
        super(documentContext);

        this.width = width;
        this.height = height;
        contents = new PdfContentStream(document);
        pathWriter = new PathWriter(contents);
        graphicsWriter = new ContentTextWriter(document, contents);
        imageWriter = new StrokeWriter(document, document.getResources(), contents);

        // The graphics state comes from the document, so it is reset before this page's flip. The
        // flip maps (x, y) to (x, height - y); with height 792, the point (0, 0) lands at (0,
        // 792).
        document.getGraphicsState().reset();
        document.getGraphicsState().concatMatrix(new Matrix(1, 0, 0, -1, 0, this.height), contents);

        Destination pageDest = createDestination(PointF.Zero.copy());
        // Uses count + 1 on the assumption that this page is added to the page tree after
        // construction: with three pages present, it registers page 4.
        document.getNavigation().addPageDestination(getDocument().getPageTree().getCount() + 1, pageDest);
    }
    
    public void flush()
    {
        graphicsWriter.endText();
    }
    
    public void beginCanvas(Canvas canvas)
    {
        // Text is ended here unconditionally because beginNode ends text only when the node has
        // state.
        graphicsWriter.endText();
        beginNode(canvas, false);
    }

    public void endCanvas(Canvas canvas)
    {
        endNode(canvas, false);

        // Added after endNode, so the link bounds are mapped with the enclosing state rather than
        // the canvas's own; clip and shape links are added before endNode instead.
        if (canvas.getLink() != null)
            addAnnotation(canvas.getLink());
    }

    public void visitClip(ClipNode clip)
    {
        beginNode(clip, false);
        graphicsWriter.showText(clip);

        if (clip.getLink() != null)
            addAnnotation(clip.getLink());

        endNode(clip, false);
    }

    public void visitShape(ShapeGroup group)
    {
        graphicsWriter.endText();

        if (group.getContent() != null)
        {
            // a failed pen check is thrown only when a handler is set and does not accept it
            RenderingException[] out = {null};
            boolean doCommit = !getDocument().getPenValidator().validate(
                group.getContent(), out)
                && getDocument().getOptions().getOutputProfile() != null
                && !getDocument().getOptions().getOutputProfile().handle(out[0]);
            if (doCommit)
                throw out[0];
        }

        // The same flag is passed to endNode in endShape, which keeps save and restore paired.
        beginNode(group, GuideValue.requiresState(group));

        if (group.getBrush() != null)
            imageWriter.setStrokeColor(group.getBrush(), false);

        if (group.getContent() != null)
            imageWriter.writeStroke(group.getContent());
    }

    public void endShape(ShapeGroup group)
    {
        // Paints the path that the figure, path and curve callbacks wrote between visitShape and
        // endShape.
        contents.writeOperator(paintOperator(group));

        if (group.getStyle() != null)
            addAnnotation(group.getStyle());

        endNode(group, GuideValue.requiresState(group));
    }

    public void visitFigure(PathFigure figure)
    {
        pathWriter.visitFigure(figure);
    }

    public void endFigure(PathFigure figure)
    {
        pathWriter.visitClose(figure);
    }

    public void visitPath(PointSequence path)
    {
        pathWriter.visitPath(path);
    }

    public void visitCurve(CurveShape curve)
    {
        pathWriter.visitCurve(curve);
    }

    public void visitImage(ShapeNode node)
    {
        Trace.check(node != null);

        graphicsWriter.endText();

        RectangleF target = node.getBounds().copy();

        // Maps the node bounds through the image transform unless it is the identity, so the
        // target covers the transformed image.
        if (!MatrixUtil.isIdentity(node.getImageTransform()))
        {
            node.getImageTransform().transform(target.copy()).
                copyTo(target);
        }

        imageWriter.drawForm(node.getImage(), node.getImageTransform(), target.copy(),
            node.getAttributes(), true);

        if (node.getLink() != null)
            addAnnotation(node.getLink());
    }

    public void visitFormWidget(AcroFormWidget widget)
    {
        // Widgets only join /Annots; unlike links, they are not registered with the navigation.
        annotationList().addItem(widget.getReference());
    }

    @Override
    public void write(PdfWriter writer)
    {
        writePageDictionary(writer);
        contents.write(writer);
    }

    private void writePageDictionary(PdfWriter writer)
    {
        writer.beginObject(this);
        writer.beginDictionary();

        writer.writeEntry("/Type", "/Page");
        writer.writeEntry("/Parent", document.getPageTree().getReference());
        writer.writeEntry("/Contents", contents.getReference());
        writer.writeRectangle("/MediaBox", new RectangleF(0, 0, width, height));

        // The transparency group entry is left out for PDF/A output.
        if (!document.isPdfA())
        {
            writer.writeEntry("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
        }

        if (annotations != null)
        {
            writer.writeKey("/Annots");
            annotations.writeItems(writer);
        }

        writer.endDictionary();
        writer.endObject();
    }

    private void beginNode(TransformNode node, boolean force)
    {
        if (force || GuideValue.hasState(node))
        {
            graphicsWriter.endText();
            document.getGraphicsState().save(this.contents);

            if (GuideValue.hasMatrix(node))
                document.getGraphicsState().concatMatrix(node.getMatrix(), contents);

            // The clip path is written, then W n makes it the clipping path and ends it without
            // painting.
            if (GuideValue.hasClip(node))
            {
                PathWriter clipWriter = new PathWriter(contents);
                node.getClip().writeTo(clipWriter);
                contents.writeOperator("W n");
            }
        }
    }

    private void endNode(TransformNode node, boolean force)
    {
        if (force || GuideValue.hasState(node))
        {
            graphicsWriter.endText();
            document.getGraphicsState().restore(contents);
        }
    }

    private void addAnnotation(GraphicFrameData value)
    {
        Trace.check(value != null);

        // The bounds are mapped through the current graphics state into page space before the
        // annotation is built.
        Annotation annotation = new Annotation(document,
            document.getGraphicsState().transformRect(value.getBounds().copy()).copy(),
            LinkActions.create(value));

        annotationList().addItem(annotation.getReference());
        document.getNavigation().addAnnotation(annotation);
    }

    public void visitNamedPoint(NamedPoint point)
    {
        Destination dest = createDestination(point.getAnchor().copy());
        document.getNavigation().addNamedDestination(point.getName(), dest);

        // The named destination is always registered. An outline entry is added only when
        // fontSubset is positive and the point is not hidden, and fontSubset serves as its level.
        int pageNumber = document.getOptions().getFontSubset();

        if (pageNumber > 0 && !point.isHidden())
            document.getOutlines().addOutline(point.getName(),
                pageNumber, dest);
    }

    public void visitPointRef(com.aspose.slides.diagram.geometry.PointRef pointRef) {
        Destination dest = createDestination(pointRef.getAnchor().copy());
        int count = document.getOptions().getOutputVersion();

        // Entries at or beyond the outputVersion limit get no outline entry, and no named
        // destination is registered for them either.
        if (pointRef.getLevel() < count)
            document.getOutlines().addOutline(pointRef.getTitle(),
                pointRef.getLevel(), dest);
    }

    private Destination createDestination(PointF point)
    {
        Destination dest = new Destination(getReference(),
            document.getGraphicsState().transformPoint(point.copy()).copy());

        return dest;
    }
    
    /**
     * Brush and content together give b or B, brush alone gives f, and content alone gives s or S;
     * b and s, used for closed shapes, close the path before painting. A * selects the even-odd
     * rule when the z-order is 0. For example, a closed shape with both and z-order 0 gives b*,
     * and a shape with neither gives an empty operator.
     */
    private static String paintOperator(ShapeGroup shape)
    {
        TextBuilder opers = new TextBuilder();

        if (shape.getBrush() != null && shape.getContent() != null)
        {
            opers.append(shape.isClosed() ? "b" : "B");

            if (shape.getZOrder() == 0)
                opers.append("*");
        }
        else if (shape.getBrush() != null)
        {
            opers.append("f");

            if (shape.getZOrder() == 0)
                opers.append("*");
        }
        else if (shape.getContent() != null)
        {
            opers.append(shape.isClosed() ? "s" : "S");
        }

        return opers.toString();
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    private ReferenceArray annotationList()
    {
        if (annotations == null)
            annotations = new ReferenceArray();

        return annotations;
    }

}
