package com.aspose.layout.elements;

import com.aspose.htmlimport.GeometryUtil;
import com.aspose.htmlimport.RenderContext2;
import com.aspose.layout.paths.CurveSplitter;
import com.aspose.layout.paths.PathSimplifier;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.layout.Composite2;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.PictureElement;
import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.layout.TextLine;
import com.aspose.pa2137a2a.pagecontent.AttributeMap;
import com.aspose.pa2137a2a.pagecontent.NamedNode;
import com.aspose.pa2137a2a.pagecontent.PageNode;
import com.aspose.layout.pagecontent.RootNode;
import com.aspose.layout.pagecontent.ShapeNode;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 @brief Shared processing techniques.
*/
public abstract class AbstractElementHandler extends Handler
{
    /**
     @brief The global threshold of the vertical gap.
    */
    private static final float TEXT_HEIGHT_FACTOR = 1.5f;

    /**
     @brief The global threshold of the horizontal gap.
    */
    private static final float MARGIN_FACTOR = TEXT_HEIGHT_FACTOR;

    private static final float SPACING_RATIO = 0.25f;

    /**
     @brief The tolerance used when comparing margins.
    */
    private static final float TOLERANCE = 30;

    /**
     @brief Whether to enforce the extension of the current node.
    */
    private boolean forceUpdate = false;

    /**
     @brief Creates an instance of handler
     @param context The recognition context
    */
    public AbstractElementHandler(RecognitionContext context)
    {
      super(null, context);
    }

    /**
     @brief Layout a single element
     @param size_ New size of the element.
     @param root_ The root rectangle which contains this element.
    */
    public void layoutElement(SizeF size_,
                              RectangleF root_)
    {
        boolean changed = hasSizeChanged(size_.copy(), root_.copy());

        // Score and threshold restart at zero for every element.
        context.setScore(0.0f);
        context.setThreshold(0.0f);

        // This runs before the new frame node is added, so the break closes the text of the
        // previous frame.
        ensureLineBreak();

        // When changed is true, emitElement runs and writes the margin attributes.
        if ((changed) || (context.getFrame().getChildCount() == 0) || hasPositionChanged(size_.copy()) || forceUpdate)
            emitElement(size_.copy(), root_.copy(), changed);
    }

    /**
     @brief Appends a line break node when the last text does not end with \r.
    */
    private void ensureLineBreak()
    {
        if (context.getFrame().getChildCount() != 0
                && context.getLastFrame().getChildCount() != 0)
        {
            RootNode root = (RootNode) ValueConverter.cast(context.getLastNode(), RootNode.class);
            if (root != null && root.getChildCount() != 0)
            {
                NamedNode node = root.getChild(root.getChildCount() - 1) instanceof NamedNode
                        ? (NamedNode) root.getChild(root.getChildCount() - 1) : null;

                // Empty names never receive a break.
                if (node != null && node.getName().length() > 0)
                {
                    if (node.getName().charAt(node.getName().length() - 1) != '\r')
                    {
                        RootNode newRoot = new RootNode(new AttributeMap());
                        NamedNode namedNode = new NamedNode("\r", new AttributeMap(), null);
                        newRoot.addChild(namedNode);
                        // The break is wrapped in its own root node and appended to the last
                        // frame.
                        context.getLastFrame().addChild(newRoot);
                    }
                }
            }
        }
    }

    /**
     @brief Processes the root element.
    */
    @Override
    public boolean handle(LayoutItem root)
    {
        Composite2 grid = (Composite2) ValueConverter.cast(root, Composite2.class);
        // Only a null root throws; a root that is not a Composite2 reaches processElement as null.
        if (root == null)
        {
            throw new ArgumentException("Please report exception. Invalid root element in" + this.toString());
        }

        // The result is exactly that of processElement.
        return true & this.processElement(grid, new CursorSet());

    }

    /**
     @brief Tests whether the size differs from the last frame.
     @param size_ The size of glyph.
    */
    private boolean hasPositionChanged(SizeF size_)
    {
        // Attributes 6 and 7 hold the width and height written by emitElement. A frame lacking
        // them fails when they are unboxed.
        float w = (Float) context.getLastFrame().getAttributes().getAttribute(6);
        float h = (Float) context.getLastFrame().getAttributes().getAttribute(7);

        return (!ShapeMatcher.isCloseFloat(w, size_.getWidth())
                || !ShapeMatcher.isCloseFloat(h, size_.getHeight()));
    }

    /**
     @brief Tests whether the margins differ from the last frame.
     @param cellSize The size of glyph.
     @param rc The root rectangle.
    */
    private boolean hasSizeChanged(SizeF cellSize,
                                   RectangleF rc)
    {
        boolean result = false;
        // This yields true when the frame is empty or the last frame has no attribute 4.
        if (context.getFrame().getChildCount() != 0)
        {
            if (context.getLastFrame().getAttributes().hasAttribute(4))
            {
                // Top (4) and left (2) count as unchanged within TOLERANCE of 30 units. For
                // example, a top of 100 against 125 matches, but against 135 it does not.
                result |= !ShapeMatcher.isCloseWithin((Float) context.getLastFrame().getAttributes().getAttribute(4), rc.getTop(), TOLERANCE);
                result |= !ShapeMatcher.isCloseWithin((Float) context.getLastFrame().getAttributes().getAttribute(2), rc.getLeft(), TOLERANCE);
            }
            else
            {
                if (!context.getLastFrame().getAttributes().hasAttribute(4))
                    return true;
            }
        }
        else
        {
            result = true;
        }

        return result;
    }

    /**
     @brief Send an item to the emitter.
     @param cellSize The size of the element.
     @param textLeftRight The root rectangle.
     @param forceAbs Whether to set an absolute position.
    */
    private void emitElement(SizeF cellSize,
                             RectangleF textLeftRight,
                             boolean forceAbs)
    {
        AttributeMap cellData = new AttributeMap();

        cellData.setAttribute(6, cellSize.getWidth());
        cellData.setAttribute(7, cellSize.getHeight());

        // The margins are clamped at zero. For example, size 600x800 with a rectangle spanning
        // left 50, top 40, right 550 and bottom 760 gives 4=40, 5=40, 2=50 and 3=50.
        if (forceAbs)
        {
            float leftRightDistance = 0.0f;

            cellData.setAttribute(4, GeometryUtil.max(textLeftRight.getTop(), 0.0f));
            cellData.setAttribute(5,
                                  GeometryUtil.max(cellSize.getHeight() - textLeftRight.getBottom(), 0.0f));

            // The weight also carries the left margin, which applyStyle later uses.
            context.setWeight(GeometryUtil.max(textLeftRight.getLeft(), 0.0f));
            cellData.setAttribute(2, ValueConverter.cloneValue(context.getWeight()));
            cellData.setAttribute(3,
                                  GeometryUtil.max(cellSize.getWidth() - textLeftRight.getRight(), 0.0f));
        }

        PageNode cellNode = new PageNode(cellData);

        context.getFrame().addChild(cellNode);
        // The new node becomes current, so addElement attaches later shapes to it.
        context.setCurrentNode(cellNode);
    }

    /**
     @brief New layout
     @param row_ The element.
     @param shapes The set of tables.
    */
    protected abstract boolean processElement(Composite2 row_, CursorSet shapes);

    /**
     @brief Normalization of the shapes of an entire composite.
     @param top_ The whole composite.
     @param shapes_ The set of children of the composite.
    */
    public static void applyAllPasses(ShapeGroup top_, CursorSet shapes_)
    {
        boolean normalized, simplified, merged;

        normalized = false;

        // At most getIterationLimit passes run. Since normalized accumulates, the loop ends early
        // only if the first pass changes nothing.
        for (int i = 0; i < PathSimplifier.getIterationLimit(); i++)
        {
            simplified = PathSimplifier.simplifyWith(top_, shapes_);
            normalized |= simplified;
            normalized |= CurveSplitter.splitCurves(top_, shapes_);
            merged = PathSimplifier.mergeEdges(top_, shapes_);
            normalized |= merged;

            if (!normalized)
            {
                break;
            }

            // The layout is refreshed between passes so the next pass sees the changes.
            top_.refreshLayout();
        }
    }

    /**
     @brief Enforces the extension of the current node.
     @param forceUpdate The new value of the flag.
    */
    public void setForceUpdate(boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    /**
     @brief Computes the position and size attributes of an element.
     @param parent The element.
    */
    protected AttributeMap computeElementParams(LayoutItem parent)
    {
        float dy = 0.0f;
        CurveGroup group = ValueConverter.cast(parent, CurveGroup.class);

        // The Y is raised by the text origin only when the render state is enabled and the group's
        // entry (0,0) is a text line.
        if (RenderContext2.getInstance().getState().isEnabled() && group != null)
        {
            TextLine line = ValueConverter.cast(group.getEntry(0, 0).getItem(), TextLine.class);
            if (line != null)
                dy = line.computeOrigin();
        }

        AttributeMap result = new AttributeMap();

        result.setAttribute(1, parent.getBounds().getY() - dy);

        // margin is the larger of spacing and width.
        float margin = MathHelper.max(parent.getSpacing(), parent.getBounds().getWidth());

        // The height is padded by 1.5 times the font size; height 20 with font 12 gives 38.
        result.setAttribute(7, parent.getBounds().getHeight() + parent.getFontSize() * TEXT_HEIGHT_FACTOR);
        result.setAttribute(0, parent.getBounds().getX());
        // The width becomes margin plus the larger of 1.5 times the font size and 15% of margin.
        // For margin 100 and font 12 that is 100 + max(18, 15) = 118.
        result.setAttribute(6, margin + MathHelper.max(parent.getFontSize() * MARGIN_FACTOR, margin * 0.15f));

        return result;
    }

    /**
     @brief Processes a shape.
     @param item The shape.
    */
    protected void addElement(final PictureElement item)
    {
        AttributeMap mapElement = computeElementParams(item);

        // This needs a current node, which emitElement sets.
        context.getCurrentNode().addChild(new ShapeNode(item, false, true, item.isSelected(), mapElement));
        // The score then tracks the bottom edge of the last shape added.
        context.setScore(item.getBounds().getBottom());
    }

}
