/*
 * Builds line-ordered layout items from an annotation tree's text items and pictures. The
 * four-argument constructor wraps each visible ClipNode child as a BezierPrimitive and indexes it
 * in a ScaledPaint by its bounds. When isRtl is set, it matches the line shapes in srcLines
 * against text items and rewrites those items' metric weights. It then marks overlapping duplicate
 * texts as merged and fills rows, either one item per row (mode 0) or chained into TextLines (mode
 * 1). The static helpers run a ContentVisitor or build a picture-only builder.
 */
package com.aspose.layout;

import com.aspose.htmlimport.RenderContext2;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.rendering.geometry.StateObject;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

public class LineBuilder extends ElementGroup
{
    private ArrayList lines = new ArrayList();

    /**
     * Two items share a line only if their metrics have the same format and LayoutChain.overlaps
     * accepts their bounds, with b's metrics passed in.
     */
    public boolean isSameLine(BezierPrimitive a, BezierPrimitive b)
    {
        return LayoutChain.sameFormat(a.getMetrics(), b.getMetrics())
                && LayoutChain.overlaps(a.getBounds().copy(), b.getBounds().copy(), b.getMetrics());
    }

    public LineBuilder()
    {
    }

    public LineBuilder(AnnotationNode parsed, int mode)
    {
        this(parsed, mode, new ArrayList(), false);
    }

    /**
     * Moves the box up by the font ascent and keeps its size; y 100 with ascent 8 gives y 92.
     */
    private RectangleF offsetBounds(BezierPrimitive b)
    {
        float asc = b.getMetrics().getAscent();
        return new RectangleF(b.getBounds().getX(), b.getBounds().getY() - asc, b.getBounds().getWidth(), b.getBounds().getHeight());
    }

    /**
     * srcLines becomes the list returned by computeLayout, so the isRtl pass below reads the same
     * PositionedElements the caller supplied.
     */
    public LineBuilder(AnnotationNode parsed, int mode, ArrayList srcLines, boolean isRtl)
    {
        this.lines = srcLines;
        ArrayList all = new ArrayList();
        ScaledPaint index = new ScaledPaint();
        ArrayList il = new ArrayList();
        StateObject content = parsed;
        for (int i = 0; i < content.getChildCount(); i++)
        {
            ClipNode o = ValueConverter.cast(content.getChild(i), ClipNode.class);
            // Items with zero clip width, or whose text is a single non-breaking space, are left
            // out of both the index and the row pass.
            if (o != null && hasVisibleText(o))
            {
                BezierPrimitive n = new BezierPrimitive(o);
                // The bounds stored in the index depend on the render state's direction: for
                // direction 1 they are shifted up by the ascent.
                RectangleF r = RenderContext2.getInstance().getState().getDirection() == 1 ? offsetBounds(n) : n.getBounds().copy();
                il.addItem(new BoundsEntry(r.copy(), n));
                all.addItem(n);
            }
        }
        index.setEntries(il);
        if (isRtl)
        {
            // Match thin line shapes to the text items they run along and flag those items
            for (PositionedElement e : (Iterable<PositionedElement>) computeLayout())
            {
                ArrayList cl = new ArrayList();
                // Only text items whose indexed bounds overlap this line shape are considered.
                index.collectOverlapping(e.getBounds().copy(), cl);
                float lLft = 0;
                float lRgt = 0;
                ArrayList matched = new ArrayList();
                int idx = 0;
                for (BezierPrimitive m : (Iterable<BezierPrimitive>) cl)
                {
                    RectangleF bm = RenderContext2.getInstance().getState().getDirection() == 1 ? offsetBounds(m) : m.getBounds().copy();
                    RectangleF ov = RectangleF.intersect(bm.copy(), e.getBounds().copy());
                    // An item matches when the overlap covers at least 90% of its width and its
                    // colour equals the line's colour. An item 50 wide with a 46-wide overlap
                    // gives 0.92 and matches.
                    if (ov.getWidth() / m.getBounds().getWidth() >= 0.9 && Color2.isEqual(m.getColor(), e.getAlignment()))
                    {
                        matched.addItem(m);
                        // lLft starts from the first match's left edge and then takes the minimum.
                        // lRgt takes the maximum of the right edges, starting from 0.
                        lLft = idx++ == 0 ? m.getBounds().getLeft() : MathHelper.min(lLft, m.getBounds().getLeft());
                        lRgt = MathHelper.max(lRgt, m.getBounds().getRight());
                    }
                }
                float mw = lRgt - lLft;
                float ow = e.getBounds().getWidth();
                // Example: a matched span of 100 and a line width of 115 give a ratio of 1.15,
                // which passes the 1.2 test used outside direction 1. Direction 1 instead needs
                // the widths within 3 units.
                float ratio = MathHelper.max(mw, ow) / MathHelper.min(mw, ow);
                boolean useWidth = RenderContext2.getInstance().getState().getDirection() == 1 ? MathHelper.abs(mw - ow) <= 3.0F : RenderContext2.getInstance().getState().getDirection() != 1 && ratio <= 1.2F;
                if (useWidth)
                {
                    boolean any = true;
                    for (BezierPrimitive m : (Iterable<BezierPrimitive>) matched)
                    {
                        RectangleF mr = m.getBounds().copy();
                        // Tests whether a thin strip along one edge of the item touches the line
                        // shape; the edge used depends on the direction.
                        boolean matchTop = !RectangleF.intersect(RenderContext2.getInstance().getState().getDirection() == 1
                                ? new RectangleF(mr.getX(), mr.getY(), mr.getWidth(), ValueConverter.toFloat(Integer.valueOf(2), 9))
                                : RectangleF.fromLTRB(mr.getLeft(), mr.getBottom() - ValueConverter.toFloat(Integer.valueOf(2), 9), mr.getRight(), mr.getBottom()), e.getBounds().copy()).isEmpty();
                        // The same kind of test on the opposite edge. For each item, the result
                        // decides which flag bit is set below.
                        boolean matchBottom = !RectangleF.intersect(RenderContext2.getInstance().getState().getDirection() == 1
                                ? new RectangleF(mr.getX(), mr.getY() - mr.getHeight() - ValueConverter.toFloat(Integer.valueOf(2), 9), mr.getWidth(), ValueConverter.toFloat(Integer.valueOf(1), 9))
                                : RectangleF.fromLTRB(mr.getLeft(), mr.getTop(), mr.getRight(), mr.getTop() + ValueConverter.toFloat(Integer.valueOf(2), 9)), e.getBounds().copy()).isEmpty();
                        short wt = (short)m.getMetrics().getWeight();
                        if (m.getMetrics() != null)
                        {
                            // A top hit sets bit 4. No hit on either edge sets bit 8. A
                            // bottom-only hit leaves the bits unchanged and clears any, so after
                            // the loop any reflects the last matched item and stays true when
                            // nothing matched.
                            if (matchTop)
                            {
                                any = true;
                                wt |= 4;
                            }
                            else if (!matchBottom)
                            {
                                any = true;
                                wt |= 8;
                            }
                            else
                            {
                                any = false;
                            }
                            // If the original weight already had bit 8, that bit is moved to 0x10
                            // in the new weight.
                            if ((m.getMetrics().getWeight() & 8) != 0)
                            {
                                wt = (short)((short)(wt & ~8) | 0x10);
                            }
                            TextMetrics f = new TextMetrics(m.getMetrics().getSize(), m.getMetrics().getStyle(), m.getMetrics().getFont());
                            f.setWeight(wt);
                            ClipNode oc = m.getNode();
                            // A new ClipNode is built because the metrics change. Anchor, offset,
                            // visibility, text, clip bounds, alignment mode and layer are carried
                            // over, and the item is then tied to the line shape as its owner.
                            ClipNode nc = new ClipNode(f, oc.getAnchor(), oc.getLineOffset(), oc.getFill().isVisible(), oc.getText(), oc.getClipBounds().toBounds(), oc.getAlignmentMode());
                            nc.setLayer(oc.getLayer());
                            m.setNode(nc);
                            m.setOwner(e);
                        }
                    }
                    // The line shape's element is laid out again after its items have been
                    // reflagged.
                    if (any)
                    {
                        e.getElement().relayout();
                    }
                }
            }
        }
        TextLine current = null;
        for (BezierPrimitive b : (Iterable<BezierPrimitive>) all)
        {
            // Items with empty text are skipped entirely: they get no duplicate check and no row.
            if (b.getText().length() == 0)
            {
                continue;
            }
            // Only items with text other than spaces take part in duplicate detection.
            if (com.aspose.slides.p6a2feef8.convert.StringHelper.removeChar(b.getText(), ' ').length() > 0)
            {
                ArrayList overl = new ArrayList();
                index.collectOverlapping(RectangleF.fromLTRB(b.getBounds().getLeft(), b.getBounds().getTop(), b.getBounds().getRight(), b.getBounds().getBottom()).copy(), overl);
                // A single hit is the item itself, so duplicate checks run only when the index
                // returns more than one.
                if (overl.size() > 1)
                {
                    for (BezierPrimitive ov : (Iterable<BezierPrimitive>) overl)
                    {
                        String t1 = com.aspose.slides.p6a2feef8.convert.StringHelper.removeChar(b.getText(), ' ');
                        String t2 = com.aspose.slides.p6a2feef8.convert.StringHelper.removeChar(ov.getText(), ' ');
                        // Another item on the same line is marked merged when indexOfText finds
                        // its space-stripped text in this item's space-stripped text.
                        if (t1.length() > 0 && t2.length() > 0 && b != ov && isSameLine(b, ov) && com.aspose.slides.p6a2feef8.convert.StringHelper.indexOfText(t1, t2) != -1)
                        {
                            ov.markMerged();
                        }
                    }
                }
            }
            if (mode == 0)
            {
                rows.addRow(b, true);
            }
            if (mode == 1)
            {
                if (current == null)
                {
                    current = new TextLine(b);
                }
                else if (ShapeMatcher.horizontalOverlapRatio(current.getBounds().copy(), b.getBounds().copy()) > 0.5F && (current.getBounds().getLeft() < b.getBounds().getLeft() || RenderContext2.getInstance().getState().getDirection() == 0))
                {
                    current.addChild(b);
                }
                else
                {
                    // A line holding one entry is added as that bare part rather than as a
                    // TextLine wrapper.
                    if (current.countEntries() > 1)
                    {
                        rows.addRow(current, true);
                    }
                    else
                    {
                        rows.addRow(current.getPart(0), true);
                    }
                    current = new TextLine(b);
                }
            }
            // Blank-text items are also passed to addNode, in addition to any row they were added
            // to above.
            if (StringHelper.isBlankText(b.getText()))
            {
                rows.addNode(b);
            }
        }
        // The last open TextLine is flushed with the same one-entry rule, since the loop only
        // flushes when a new line starts.
        if (mode == 1 && current != null)
        {
            if (current.countEntries() > 1)
            {
                rows.addRow(current, true);
            }
            else
            {
                rows.addRow(current.getPart(0), true);
            }
        }
    }

    public ArrayList computeLayout()
    {
        return lines;
    }

    public void setLines(ArrayList value)
    {
        lines = value;
    }

    public static ContentVisitor createVisitor(AnnotationNode srcNode)
    {
        ContentVisitor v = new ContentVisitor();
        // The tree's accept drives the visitor's callbacks; the returned visitor carries the
        // collected blocks and tracker.
        srcNode.accept(v);
        return v;
    }

    public static LineBuilder fromElements(AnnotationNode srcNode)
    {
        LineBuilder lb = new LineBuilder();
        StateObject content = srcNode;
        // Only the first child is checked. If it is a Canvas, the loop reads that canvas's
        // children instead, one level deep.
        if (content.getChildCount() > 0 && content.getChild(0) instanceof Canvas)
        {
            content = ValueConverter.cast(content.getChild(0), StateObject.class);
        }
        for (int i = 0; i < content.getChildCount(); i++)
        {
            ShapeNode e = ValueConverter.cast(content.getChild(i), ShapeNode.class);
            if (e == null)
            {
                continue;
            }
            ShapeNode p = e;
            // Pictures whose transform is flagged as flipped get re-encoded image data through
            // applyFlip.
            if (p.getTransform().isFlipped())
            {
                p = applyFlip(e);
            }
            // Pictures are added here without a sequence number, unlike those added by
            // ContentVisitor.
            lb.addChild(new PictureElement(p));
        }
        return lb;
    }

    private static ImageFormat toPosition(int code)
    {
        // Maps the stored format code to the encoder used when saving. Code 3 and any unlisted
        // code fall back to PNG.
        switch (code)
        {
            case 1:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.emf();
            }
            case 2:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.wmf();
            }
            case 4:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.jpeg();
            }
            case 5:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.png();
            }
            case 6:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.bmp();
            }
            case 7:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.gif();
            }
            case 8:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.tiff();
            }
            default:
            {
                return com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat.png();
            }
        }
    }

    // A negative width or height means the picture is mirrored; the flip is applied to the image data itself
    private static ShapeNode applyFlip(ShapeNode e)
    {
        boolean mirrorX = e.getSize().getWidth() < 0;
        boolean mirrorY = e.getSize().getHeight() < 0;
        int degrees = 0;
        // Each mirror combination selects its own value for applyOrientation. If neither size is
        // negative, the node is returned unchanged even though its transform is flagged.
        if (mirrorX && mirrorY)
        {
            degrees = 2;
        }
        else if (mirrorY)
        {
            degrees = 6;
        }
        else if (mirrorX)
        {
            degrees = 4;
        }
        if (degrees == 0)
        {
            return e;
        }
        // Both the image and the output stream are disposed in finally blocks, so they are
        // released even if decoding or encoding throws.
        AbstractRasterImage img = AbstractRasterImage.fromStream(new MemoryStream(e.getData()));
        try
        {
            img.applyOrientation(degrees);
            MemoryStream ms = new MemoryStream();
            try
            {
                img.saveToStreamWithFormat(ms, toPosition(e.getFormatCode()));
                // The new node keeps the source id and takes absolute sizes; a size of -200 by 100
                // becomes 200 by 100.
                return new ShapeNode(e.getSource().getId(), new SizeF(MathHelper.abs(e.getSize().getWidth()), MathHelper.abs(e.getSize().getHeight())), ms.toArray());
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }
        finally
        {
            if (img != null)
            {
                img.dispose();
            }
        }
    }

    public void addAll(LineBuilder parts)
    {
        // Each row contributes the lines at indexes below its computeAverage value, and these are
        // appended as direct children.
        for (int r = 0; r < parts.getRowCount(); r++)
        {
            for (int c = 0; c < parts.getRow(r).computeAverage(); c++)
            {
                addChild(parts.getRow(r).getLineAt(c));
            }
        }
    }

    @Override
    public float getSpacing()
    {
        // Any call fails, so callers must not ask a LineBuilder for spacing.
        throw new NotSupportedException2();
    }

    private static boolean hasVisibleText(ClipNode t)
    {
        return t.getClipBounds().getWidth() != 0 && !"\u00A0".equals(t.getText());
    }
}
