package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.drawing.SolidBrush;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.RenderException;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.TextBlock;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.metafile.records.ShapeCache;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * Visitor that writes each drawable into the content of the given PdfDocument. The `state` cache
 * is passed to every form render, and `pending` gates output between a shape group's start and
 * end.
 */
public class ContentStreamWriter extends Visitor {
    private final PdfDocument writer;

    private final ShapeCache state = new ShapeCache();
    /**
     * False only while inside a shape group that was skipped. Marked content, images and paths are
     * then dropped until endShowText sets it back to true.
     */
    private boolean pending = true;

    public ContentStreamWriter(SeekableStream stream)
    {
        this(stream, new PdfOptions());
    }

    public ContentStreamWriter(SeekableStream stream, PdfOptions options)
    {
        this(new PdfDocument(stream, options));
    }

    public ContentStreamWriter(PdfDocument state)
    {
        this.writer = state;
    }

    /**
     * A RenderException stops drawing of this drawable only. Anything already written stays and no
     * error reaches the caller.
     */
    public void visit(Drawable drawable)
    {
        try
        {
            drawable.accept(this);
        }
        catch (RenderException ex)
        {
            return;
        }
    }

    public void finish()
    {
        writer.close();
    }

    @Override
    public void beginText(TextBlock source)
    {
        writer.setTextState(source.getContent().getTextState());
    }

    @Override
    public void endText(TextBlock source)
    {
        writer.flushText();
    }

    @Override
    public void writeOperator(Canvas node)
    {
        writer.getWriter().writeCanvas(node);
    }

    @Override
    public void writeOperatorArgs(Canvas node)
    {
        writer.getWriter().writeCanvasArgs(node);
    }

    @Override
    public void visitSetFont(ClipNode node)
    {
        // Text with a non-solid fill or stroke is converted to shapes and drawn as such.
        if ((node.getFill() != null && node.getFill().getKind() != 0) ||
                (node.getStroke() != null && node.getStroke().getFill() != null && node.getStroke().getFill().getKind() != 0))
        {
            // The converted group takes the text node's place: same parent, transform, style and
            // opacity, shifted to the node's location.
            ShapeGroup converted = ShapeGroup.layoutText(node.getText(), node.getFont(), node.getFill(), node.getStroke());
            converted.setParent(node.getParent());
            converted.setTransform(node.getTransform());
            // An identity matrix is needed so the translate below has something to act on when the
            // node had no transform.
            if(converted.getTransform() == null)
                converted.setTransform(new Matrix());
            converted.getTransform().translate(node.getLocation().getX(), node.getLocation().getY(), 1);
            converted.setStyle(node.getStyle());
            converted.setOpacity(node.getOpacity());

            converted.accept(this);
        }
        else
            writer.getWriter().writeClip(node);
    }

    @Override
    public void visitText(LabelShape node)
    {
        this.writer.getTextVisitor().visitText(node, this.writer.getWriter());
    }

    @Override
    public void visitLine(Line node)
    {
        this.writer.getTextVisitor().visitLine(node, this.writer.getWriter());
    }

    @Override
    public void visitRect(Polygon node)
    {
        this.writer.getTextVisitor().visitRect(node, this.writer.getWriter());
    }

    @Override
    public void visitColor(NamedPoint node)
    {
        writer.getWriter().visitColor(node);
    }

    @Override
    public void visitClip(PointRef node)
    {
        writer.getWriter().visitClip(node);
    }

    @Override
    public void visitShowText(ShapeGroup source)
    {
        // Inside a skipped group, nested groups are not examined and stay skipped.
        if (!pending)
            return;

        // isRemovable returns false for a group to be skipped. In that case neither showText nor
        // endShowText is emitted for it.
        pending = isRemovable(source);
        if (pending) {
            if (this.writer.getOptions().isPdfA()){
                Pen pen = source.getContent();
                // For PDF/A, a pen of zero width or a fully transparent solid pen is removed
                // before rasterizing. Kind 0 is treated as a SolidBrush here.
                if (pen != null){
                    if (pen.getWidth() == 0)
                        source.setContent(null);
                    switch (pen.getBrush().getKind()) {
                        case 0:
                            if (((SolidBrush) pen.getBrush()).getColor().getAlpha() == 0)
                                source.setContent(null);
                            break;
                    }
                }
                ShapeRasterizer rasterizer = new ShapeRasterizer();
                rasterizer.renderShape(source);
            }
            writer.getWriter().showText(source);
        }
    }

    @Override
    public void endShowText(ShapeGroup source)
    {
        // The end is written only if the matching start was, which keeps the output balanced.
        // Resetting afterwards lets the next group be judged on its own.
        if (pending)
            writer.getWriter().endShowText(source);
        pending = true;
    }

    @Override
    public void visitBeginMarked(AnnotationNode node)
    {
        if (pending)
            writer.getWriter().beginMarked(node);
    }

    @Override
    public void visitEndMarked(AnnotationNode node)
    {
        if (pending)
            writer.getWriter().endMarked(node);
    }

    @Override
    public void visitImage(PointSequence node)
    {
        if (pending)
            writer.getWriter().drawImage(node);
    }

    @Override
    public void visitPath(CurveShape node)
    {
        if (pending)
            writer.getWriter().drawPath(node);
    }
    
    @Override
    public void visitForm(ShapeNode node)
    {
        ShapeNode newNode = node;
        // For PDF/A, a form whose image passes isShortenable is replaced by a raster frame before
        // rendering.
        if (this.writer.getOptions().isPdfA() && isShortenable(node))
        {
            ShapeRasterizer rasterizer = new ShapeRasterizer();
            newNode = rasterizer.createRasterFrame(node);
        }

        // A null result means the form produced nothing and no form is written.
        ShapeNode simpl = newNode.render(this, this.state, true, this.getState().getOptions().getOutputVersion().getColorMode());
        if (simpl != null)
            this.writer.getWriter().writeForm(simpl);
    }

    /**
     * True only if the bitmap format passes hasBit18 and the decoded image data is valid. The
     * raster image is always disposed, even when a check throws.
     */
    private static boolean isShortenable(ShapeNode node)
    {
        RasterImage base = new RasterImage(node.getData());
        try
        {
            if (!AbstractRasterImage.hasBit18(base.getNativeBitmap().getFormat()))
                return false;

            return base.toImageData(false, false).isValid();
        }
        finally {
            if(base != null)
                base.dispose();
        }
    }
    
    // For PDF/A major version 1, a shape without fill whose pen is invisible is skipped.
    private boolean isRemovable(ShapeGroup source) {
        if (this.writer.getOptions().isPdfA()     &&
                this.writer.getOptions().getOutputVersion().getStandard().getMajorVersion() == 1 &&
                source.getContent() != null      &&
                source.getFill() == null) {

            // A false return here makes visitShowText skip the group.
            Pen pen = source.getContent();
            if (pen.getWidth() == 0)
                return false;

            switch (pen.getBrush().getKind()) {
                case 0:
                    if (((SolidBrush) pen.getBrush()).getColor().getAlpha() == 0)
                        return false;
                    break;
            }
        }
        // All other cases are drawn, including non-PDF/A output and pens with non-solid brushes.
        return true;
    }

    public PdfDocument getState()
    {
        return writer;
    }
}
