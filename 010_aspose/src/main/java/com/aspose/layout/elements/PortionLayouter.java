/*
 * Turns layout items into layout nodes: text lines and curve groups become a TextGroupNode holding
 * line nodes, picture elements become ShapeNodes, and anything else goes to the parent Handler.
 * handle calls layoutInto with a one-element array as an in/out slot, keeps the produced node in
 * the current field, and attaches it to the context's current node only while a text or shape run
 * is active. For a group, computeSegmentStyle derives position attributes from the portion, its
 * parent chain and shared context state (rootNode, score, threshold, depth, finished), then
 * collectSegments wraps each row into segments that layoutWords merges into line nodes.
 * computeSegmentStyle and layoutShape both move the context score, so the order in which items are
 * handled changes the offsets later items get.
 */
package com.aspose.layout.elements;

import com.aspose.layout.RenderContext;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlacementLine;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.TextLine;
import com.aspose.layout.LineSegment;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.elements.ContainerElement;
import com.aspose.layout.elements.WrapperElement;
import com.aspose.pa2137a2a.pagecontent.NamedNode;
import com.aspose.layout.nodes.LayoutNode;
import com.aspose.layout.nodes.AttributeSet;
import com.aspose.layout.nodes.TextGroupNode;
import com.aspose.pa2137a2a.pagecontent.ShapeNode;
import com.aspose.layout.paths.ShapeOptimizer;
import com.aspose.layout.util.ArrayHelper;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.layout.styles.StyleHelper;

public class PortionLayouter extends Handler
{
    /**
     * Set by layoutInto: true after a text group or shape was laid out, false after delegation to
     * the parent handler; handle reads it to decide whether to attach the result.
     */
    private boolean inTextRun;

    public PortionLayouter(Handler parent, RecognitionContext context)
    {
        super(parent, context);
    }

    public PortionLayouter(RecognitionContext context)
    {
        this(null, context);
    }

    @Override
    public boolean handle(LayoutItem item)
    {
        // one-element array serves as an in/out parameter
        LayoutNode[] holder = new LayoutNode[]{current};
        boolean result = layoutInto(item, holder);
        // layoutInto clears the slot first, so this is null when the item was delegated to the
        // parent handler.
        current = holder[0];

        // Delegated items leave inTextRun false, so only text and shape nodes are attached here.
        if (result && inTextRun)
        {
            context.getCurrentNode().addChild(current);
        }

        return result;
    }

    /**
     * Passed to every ShapeNode built by layoutShape; changed only through setVertical.
     */
    private boolean vertical = false;
    /**
     * Group node being filled; layoutWords adds some line nodes through this field and others
     * through the array slot, which hold the same node after layoutInto's group branch.
     */
    private LayoutNode current = null;
    /**
     * Set to the last portion styled by computeSegmentStyle and cleared when a portion's parent
     * differs from context.rootNode.
     */
    private CurveGroup previousPortion = null;

    /**
     * Lays out one item into current[0] and returns whether it was handled; current[0] is reset to
     * null first so that a delegated item leaves no node behind.
     */
    public boolean layoutInto(LayoutItem item, /*<<REF TYPE>>*/ LayoutNode[] current)
    {
        current[0] = null;
        boolean result = true;

        if (isTextOrGroup(item))
        {
            TextLine textItem = (item instanceof TextLine) ? (TextLine) item : null;

            // A bare TextLine is wrapped in a new CurveGroup under the same parent, holding the
            // item of each chain position, and then laid out through the group branch by
            // recursion.
            if (textItem != null)
            {
                CurveGroup portion = new CurveGroup();
                portion.setParent(item.getParent());

                for(ChainPosition position : textItem)
                {
                    portion.addChild(position.getItem());
                }

                return layoutInto(portion, current);
            }
            else
            {
                CurveGroup portion = (CurveGroup) item;
                // Refreshed before anything is measured, because computeSegmentStyle and
                // collectSegments read rows, bounds and spans of the portion.
                portion.refreshLayout();
                AttributeSet attrs = computeSegmentStyle(portion);
                current[0] = new TextGroupNode(attrs);
                // Mirrored into the field so the line nodes layoutWords adds via this.current land
                // in this same group.
                this.current = current[0];

                layoutWords(collectSegments(portion), current);
                inTextRun = true;
            }
        }
        else if (isShape(item))
        {
            // A shape alone becomes current[0] itself, since current[0] was just cleared.
            layoutShape((PictureElement) item, current);
            inTextRun = true;
        }
        else
        {
            // Any other item goes to the base Handler, whose answer becomes the result.
            result = super.handle(item);
            inTextRun = false;
        }

        return result;
    }

    // picks the anchor direction from the axis on which the shape is closest to its group
    private static AttributeSet computeDirection(PictureElement item)
    {
        boolean[] isFolderGroup = new boolean[]{false};
        LayoutItem group = ShapeOptimizer.findFirstGroup(item, isFolderGroup);
        // Three distances between shape and group: left edges, bottom edges and position Y values;
        // the smallest one selects the direction.
        double[] diffs = new double[3];
        diffs[0] = MathHelper.abs(item.getBounds().getLeft() - group.getBounds().getLeft());
        diffs[1] = MathHelper.abs(item.getBounds().getBottom() - group.getBounds().getBottom());
        diffs[2] = MathHelper.abs(item.getPosition().getY() - group.getPosition().getY());
        int[] diffIndex = new int[]{0};
        // indexOfMin writes the index of the smallest distance into diffIndex[0]; for example
        // distances 5, 2, 9 give index 1 and so direction 2.
        ArrayHelper.indexOfMin(diffs, diffIndex);
        int direction;

        // Index 0 maps to 0, index 1 to 2 and index 2 to 1; any other index throws.
        switch (diffIndex[0])
        {
            case 0:
                direction = 0;
                break;

            case 1:
                direction = 2;
                break;

            case 2:
                direction = 1;
                break;

            default:
                throw new ApplicationException("Please report exception.");
        }

        AttributeSet attrs = new AttributeSet();
        attrs.setAttribute(11, direction);
        return attrs;
    }

    private static boolean isTerminal(LayoutItem item)
    {
        // True when the parent is a ContainerElement whose computeCenter returns false;
        // layoutShape passes the negation to ShapeNode.
        return item.getParent() instanceof ContainerElement && !((ContainerElement) item.getParent()).computeCenter();
    }

    /**
     * Turns the mixed list from collectSegments into child nodes: consecutive LineSegments are
     * merged by joining their text until a break condition holds, and each picture element first
     * flushes the pending segment and is then laid out as a shape.
     */
    private void layoutWords(ArrayList segments, /*<<REF TYPE>>*/ LayoutNode[] current)
    {
        // previous is the pending segment not yet turned into a node; last is the segment flushed
        // just before it in the same run, or null.
        LineSegment previous = null;
        LineSegment last = null;
        float maxWidth = 0f;
        TextGroupNode group = (TextGroupNode) ((current[0] instanceof TextGroupNode) ? current[0] : null);

        for (int i = 0; i < segments.size(); i++)
        {
            LineSegment segment = (LineSegment) ((segments.get_Item(i) instanceof LineSegment) ? segments.get_Item(i) : null);
            if (segment != null)
            {
                // Every segment's items are recorded on the group, including segments whose text
                // is later merged into another.
                addWordTo(segment, group);

                if (previous != null)
                {
                    // A new line node starts when the pending text holds a carriage return, the
                    // segment cannot join it, or the global modes form a splitting pair: layout
                    // mode 1 or compatibility mode with render mode 0, or layout mode 0 with
                    // render mode 1; otherwise the texts are merged.
                    if (StringHelper.indexOf(previous.getText(), "\r") != -1 || !segment.canJoin(previous) || (RenderContext.getInstance().getState().getLayoutMode() == 1 || RenderContext.getInstance().getState().isCompatibilityMode()) && RenderContext.getInstance().getState().getRenderMode() == 0 || RenderContext.getInstance().getState().getLayoutMode() == 0 && RenderContext.getInstance().getState().getRenderMode() == 1)
                    {
                        NamedNode lineItem = createLineItem(previous);
                        this.current.addChild(lineItem);
                        last = previous;
                        previous = segment;
                    }
                    else
                    {
                        // Merging changes only the pending segment's text; the joined segment
                        // object is dropped here.
                        previous.setText(StringHelper.concat(previous.getText(), segment.getText()));
                    }
                }
                else
                {
                    last = previous;
                    previous = segment;
                }
            }
            else
            {
                // A non-segment entry ends the run, so the pending text becomes a node before the
                // shape and document order is kept.
                if (previous != null)
                {
                    current[0].addChild(createLineItem(previous));
                    previous = null;
                }

                PictureElement shape = (PictureElement) ((segments.get_Item(i) instanceof PictureElement) ? segments.get_Item(i) : null);
                if (shape != null)
                    layoutShape(shape, current);
            }
        }

        // The last pending segment is flushed after the loop.
        if (previous != null)
        {
            if (last != null)
            {
                ArrayList part = new ArrayList();
                float[] measuredWidth = new float[]{maxWidth};
                // When an earlier segment of the run was flushed, the pending one is wrapped
                // against that segment's row; if wrapping yields a single space, the space is put
                // in front of its text.
                String wrappedText = previous.wrapText(last.getLine().getRow(), -1f, measuredWidth, part, 0f, 0);
                maxWidth = measuredWidth[0];

                if (" ".equals(wrappedText))
                    previous.setText(StringHelper.concat(wrappedText, previous.getText()));
            }

            NamedNode lineItem = createLineItem(previous);
            current[0].addChild(lineItem);
        }
    }

    private static void addWordTo(LineSegment segment, TextGroupNode group)
    {
        // Segments without items, or a missing group, add nothing.
        if ((!(segment.getItems().size() > 0)) || group == null)
        {
            return;
        }

        if (!group.getAttributes().hasAttribute(25))
        {
            // The list under key 25 is created on first use and then only grows across segments.
            group.getAttributes().setAttribute(25, new ArrayList());
        }

        ((ArrayList) group.getAttributes().getAttribute(25)).addRange(segment.getItems());
    }

    private void layoutShape(PictureElement shape, /*<<REF TYPE>>*/ LayoutNode[] current)
    {
        // The node gets the negation of isTerminal, the vertical flag, the selection state and
        // computeDirection's attributes, and becomes current[0] when no node exists yet, a child
        // otherwise.
        ShapeNode shapeItem = new ShapeNode(shape, !isTerminal(shape), vertical, shape.isSelected(), computeDirection(shape));

        if (current[0] == null)
        {
            current[0] = shapeItem;
        }
        else
        {
            current[0].addChild(shapeItem);
        }

        boolean[] isFolderGroup = new boolean[]{false};
        LayoutItem group = ShapeOptimizer.findFirstGroup(shape, isFolderGroup);
        // The shape's top-left corner is mapped through its first group's getLocation; its X
        // becomes the context score, which computeSegmentStyle later subtracts from the next
        // portion's position.
        PointF lead = group.getLocation(new PointF(shape.getBounds().getLeft(), shape.getBounds().getTop()), context.getState()).copy();
        context.setScore(lead.getX());
    }

    private static NamedNode createLineItem(LineSegment item)
    {
        // Each line node carries width, internal font, ascent, descent, spacing and direction of
        // the segment under fixed keys, plus its text and style.
        AttributeSet attrs = new AttributeSet();
        attrs.setAttribute(23, item.getWidth());
        attrs.setAttribute(21, StyleHelper.cast(item.getFont()).getInternalFont());
        attrs.setAttribute(27, item.getAscent());
        attrs.setAttribute(28, item.getDescent());
        attrs.setAttribute(29, item.getSpacing());
        attrs.setAttribute(30, item.direction);
        return new NamedNode(item.getText(), attrs, item.getStyle());
    }

    private ArrayList collectSegments(CurveGroup portion)
    {
        // Flattens rows in row and entry order: picture elements as they are, text lines as the
        // segments returned by wrap.
        ArrayList result = new ArrayList();

        for (int rowIndex = 0; rowIndex < portion.getRowCount(); rowIndex++)
        {
            PlacementLine row = portion.getRow(rowIndex);

            if (row.countEntries() > 1)
                row.setVertical(3, false);

            for (int i = 0; i < row.countEntries(); i++)
            {
                TextLine textLine = (TextLine) ((row.getLineAt(i) instanceof TextLine) ? row.getLineAt(i) : null);
                if (textLine == null)
                {
                    PictureElement pictureElement = (PictureElement) ((row.getLineAt(i) instanceof PictureElement) ? row.getLineAt(i) : null);
                    if (pictureElement != null)
                        result.addItem(pictureElement);
                }
                else
                {
                    // At depth 0 the bottom limit passed to wrap is -1; deeper levels use the
                    // portion's bottom.
                    ArrayList segments = textLine.wrap(context.depth, portion.getBounds().getLeft(), (context.depth == 0 ? -1f : portion.getBounds().getBottom()));

                    if (segments.size() == 0)
                        continue;

                    LineSegment last = (LineSegment) ((segments.get_Item(segments.size() - 1) instanceof LineSegment) ? segments.get_Item(segments.size() - 1) : null);

                    // Every row but the last ends its last segment with a separator, a carriage
                    // return when context.finished is set and a space otherwise; layoutWords
                    // treats the carriage return as a forced line break.
                    if (last != null && rowIndex != portion.getRowCount() - 1)
                    {
                        last.setText(StringHelper.appendChar(last.getText(), (context.finished ? '\r' : ' ')));
                    }

                    result.addRange(segments);
                }
            }
        }

        return result;
    }

    private static boolean isTextOrGroup(LayoutItem item)
    {
        return item instanceof CurveGroup || item instanceof TextLine;
    }

    private static boolean isShape(LayoutItem item)
    {
        return item instanceof PictureElement;
    }

    private AttributeSet computeSegmentStyle(CurveGroup portion)
    {
        AttributeSet attrs = new AttributeSet();
        // True means the portion starts anew rather than continuing the previous parent; it
        // selects which offset attributes are written below.
        boolean crossColumnThreshold = true;
        float handlePaddedParam = portion.computeSpan();
        LayoutItem parent;

        // a portion of the same parent as the previous one continues it
        if (context.rootNode != null && portion.getParent() != null && RectangleF.equal(context.rootNode.getBounds(), portion.getParent().getBounds()) && StringHelper.sameText(context.rootNode.getText(), portion.getParent().getText()))
        {
            crossColumnThreshold = false;
        }
        else
        {
            previousPortion = null;
        }

        // Climbs while the parent's own parent is a WrapperElement, so parent ends at the topmost
        // wrapper of such a chain, or stays the direct parent when that parent's parent is no
        // wrapper.
        for (parent = portion.getParent(); parent != null && parent.getParent() instanceof WrapperElement; parent = parent.getParent())
        { }

        if (crossColumnThreshold && !(parent instanceof WrapperElement))
        {
            // Fresh portions outside wrappers get key 13 only: the average at depth 0, otherwise
            // the origin.
            attrs.setAttribute(13, context.depth == 0 ? portion.computeAverage() : portion.computeOrigin());
        }
        else
        {
            float origin = portion.computeOrigin();
            float average = portion.computeAverage();
            attrs.setAttribute(26, average);

            // At depth 0 with origin below average, the fractional part of average % origin is
            // added when it is at least 0.4; for example average 9.45 and origin 2 give remainder
            // about 1.45, fraction about 0.45, so origin becomes about 2.45.
            if (context.depth == 0 && origin < average)
            {
                float remainder = average % origin;
                float fraction = remainder - (float) MathHelper.round(remainder);
                origin += fraction < 0.4 ? 0.0F : fraction;
            }

            // With both global modes 0, a single-row portion with average below 10 and origin at
            // least three times the average is moved by 10 minus the average when it is the first
            // row of a CurveGroup parent; for example average 4 and origin 12 become 18.
            if (RenderContext.getInstance().getState().getLayoutMode() == 0 && RenderContext.getInstance().getState().getRenderMode() == 0 && portion.getRowCount() == 1 && average < 10 && origin / average >= 3)
            {
                CurveGroup pp = (CurveGroup)((parent instanceof CurveGroup) ? parent : null);
                if (pp != null && pp.indexOfRow(portion) == 0)
                {
                    origin += 10 - average;
                }
            }

            attrs.setAttribute(13, origin);
        }

        int density = portion.computeDensity();
        attrs.setAttribute(11, density);

        // Only density 3 also records the portion width.
        if (density == 3)
            attrs.setAttribute(6, portion.getBounds().getWidth());

        // deltaY holds the X gap between this mapped top-left position and the score left by the
        // previous portion or shape.
        PointF currPosition = portion.getParent().getLocation(new PointF(portion.getBounds().getLeft(), portion.getBounds().getY()), context.getState()).copy();
        float deltaY = currPosition.getX() - context.getScore();

        if (crossColumnThreshold)
        {
            WrapperElement parentWrapper = (parent instanceof WrapperElement) ? (WrapperElement) parent : null;
            boolean insideWrapper = parentWrapper != null;

            // Inside a wrapper with lines, the offset is deltaY when it exceeds 1 and rootNode or
            // one of its ancestors matches the wrapper by bounds and text; otherwise it is the
            // first row's line minus the wrapper's line.
            if (insideWrapper && portion.getLineCount() > 0)
            {
                float min = portion.getRow(0).getBounds().getLine();
                LayoutItem p;
                for (p = context.rootNode; p != null && (!RectangleF.equal(p.getBounds(), parent.getBounds()) || !StringHelper.sameText(p.getText(), parent.getText())); p = p.getParent())
                { }

                attrs.setAttribute(4, (deltaY > 1 && p != null) ? deltaY : (float)(min - parent.getBounds().getLine()));
            }
            else
            {
                // Negative gaps are clamped, so deltaY -3 stores 0.
                attrs.setAttribute(4, (deltaY < 0 ? 0f : deltaY));
            }
        }
        else if (context.depth != 0)
        {
            attrs.setAttribute(4, (deltaY < 0 ? 0f : deltaY));
        }

        // Kept so the next portion can detect that it continues this parent.
        context.rootNode = portion.getParent();

        // A Y position at or past the current node's key-6 value is reset to 0.
        if (context.getCurrentNode().getAttributes().hasAttribute(6) && currPosition.getY() >= (Float) context.getCurrentNode().getAttributes().getAttribute(6))
        {
            currPosition.setY(0f);
        }

        attrs.setAttribute(2, currPosition.getY());
        // The second mapping, of bottom and top, supplies the X that becomes the new score below.
        currPosition = portion.getParent().getLocation(new PointF(portion.getBounds().getBottom(), portion.getBounds().getTop()), context.getState()).copy();

        if (portion.getRowCount() > 1 && !context.finished && context.getCurrentNode().getAttributes().hasAttribute(6) && portion.getParent().getBounds().getWidth() < (Float) context.getCurrentNode().getAttributes().getAttribute(6))
        {
            float top = portion.getParent().getBounds().getBottom() - handlePaddedParam - portion.getBounds().getHeight();
            attrs.setAttribute(3, (top < 0f ? 0f : top));
        }

        // Scale factor 1 + (width / handlePaddedParam - 1) / 5: width 60 and handlePaddedParam 10
        // give 2, so the threshold grows by size minus size / 2.
        float average = 1f + (portion.getBounds().getWidth() / handlePaddedParam - 1f) / 5f;
        context.setThreshold(context.getThreshold() + portion.getBounds().getSize() - portion.getBounds().getSize() / average);
        context.setScore(currPosition.getX());
        RectangleF textBounds = new RectangleF();
        TextLine tl;
        // Only the first entry of the first row is measured for the text bounds.
        ChainPosition child = portion.getEntry(0, 0);
        tl = (child.getItem() instanceof TextLine) ? (TextLine)child.getItem() : null;
        float drift = 0f;

        if (tl != null)
        {
            float tlOrigin = tl.computeOrigin();
            // Shape-like or trailing lines use their first item's bounds instead of the whole
            // line; with layout mode 1 or compatibility mode and render mode 0, X is replaced by
            // the line height.
            if (tl.isShapeLike() || tl.isTrailing())
            {
                tl.getLineAt(0).getItem().getBounds().copyTo(textBounds);
                if ((RenderContext.getInstance().getState().getLayoutMode() == 1 || RenderContext.getInstance().getState().isCompatibilityMode()) && RenderContext.getInstance().getState().getRenderMode() == 0)
                {
                    textBounds.setX(tl.getBounds().getHeight());
                }
            }
            else
            {
                tl.getBounds().copyTo(textBounds);
            }

            float quasibreak = context.getScore() - textBounds.getY();
            // drift is nonzero only when the score lies past the text's Y by less than the portion
            // span; score 105, Y 100 and span 12 give drift 5.
            if (quasibreak > 0 && quasibreak < portion.getSpan())
                drift = context.getScore() - textBounds.getY();

            attrs.setAttribute(1, textBounds.getLine() + drift - tlOrigin);
            attrs.setAttribute(0, textBounds.getHeight());
            attrs.setAttribute(7, textBounds.getSize() + portion.getSpan() * 1.5f);
        }

        previousPortion = portion;
        return attrs;
    }

    public void setVertical(boolean value)
    {
        // Affects only ShapeNodes built after the call.
        vertical = value;
    }
}
