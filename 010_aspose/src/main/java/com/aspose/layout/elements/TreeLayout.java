/*
 * Converts a container's tree of root node, rows and cells into nested page-content nodes: a
 * Command per group, a Spacing per run and a Glue per cell. Each begin method pushes the previous
 * current node on the stack and makes its new node current. The matching end method pops it back,
 * so begins and ends must pair in reverse order. The state field records the kind of node last
 * opened or closed, and layoutLeaf reads it to decide on a wrapper. Leaf content, and anything
 * left unresolved, goes to the base handle.
 */
package com.aspose.layout.elements;

import com.aspose.htmlimport.GeometryUtil;
import com.aspose.layout.analysis.DistanceRanker;
import com.aspose.pa2137a2a.geometry.Edge;
import com.aspose.pa2137a2a.geometry.TreeNode;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.Container2;
import com.aspose.layout.CursorSet;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.LayoutItem;
import com.aspose.pa2137a2a.pagecontent.Command;
import com.aspose.pa2137a2a.pagecontent.ContentNode;
import com.aspose.pa2137a2a.pagecontent.Glue;
import com.aspose.pa2137a2a.pagecontent.Spacing;
import com.aspose.layout.paths.ShapeOptimizer;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/** 
 <summary>
            Layout handler that turns the row and column structure of a {@link Container2}
            into nested command, spacing and glue nodes.
            </summary>
*/
public class TreeLayout extends Handler
{
    /**
     * Holds the node that was current before each open group, run or glue; each push in a begin
     * method has a pop in its end method.
     */
    private final Stack stack = new Stack();
    
    // Kind of the currently open node: 0 none, 1 group, 2 run, 3 glue.
    private int state;
    
    public TreeLayout(RecognitionContext context)
    {
        // Without an explicit parent, a new PortionLayouter over the same context becomes the
        // parent passed to the base Handler.
        this(new PortionLayouter(context), context);
    }
    
    public TreeLayout(Handler parent, RecognitionContext context)
    {
        super(parent, context);
    }
    
    @Override
    public boolean handle(LayoutItem item)
    {
        boolean resolved = false;
        Container2 group = ValueConverter.cast(item, Container2.class); 
        // Reset on every call, so a childless container reached directly from here gets its own
        // group, run and glue in layoutLeaf.
        state = 0;
        
        if (group != null)
        {
            resolved = layoutGroup(group);
        }
        
        // Non-containers, and containers whose layout failed, are retried by the base handler;
        // nodes already added by the failed attempt are not removed.
        if (!resolved)
        {
            resolved = super.handle(item);
        }
        else if (item.getParent() != null)
        {
            // Style is applied only after a successful container layout, and only to items that
            // have a parent.
            applyStyle(item, context);
        }
        
        return resolved;
    }
    
    private boolean layoutGroup(Container2 group)
    {
        // Refreshed first, so the root node and its children reflect the current layout before
        // they are read.
        group.refreshLayout();
        
        if (group.getRootNode().getChildCount() != 0)
        {
            return layoutChildren(group);
        }
        
        return layoutLeaf(group);
    }

    
    /**
     * Opens one group for the container and always closes it. Aligned grids go to layoutFlow;
     * otherwise a vertical root puts all children in one run, and a horizontal root gives each
     * child its own run. Each child's container is laid out recursively in its own glue. On
     * failure the loop breaks only after endGlue, or endRun, has run, so the stack stays balanced.
     * getChild(0) is safe because layoutGroup calls this only when the root has children.
     */
    private boolean layoutChildren(Container2 group)
    {
        boolean resolved;
        
        resolved = true;
        beginGroup(getAlignment(group), getSpan(group), computeOffset(group));
        
        if (hasAlignedColumns(group))
        {
            resolved = layoutFlow(group);
        }
        else if (!group.getRootNode().isHorizontal())
        {
            int index;
            beginRun(group.getRootNode().getChild(0).getBounds().getStart());
            
            for (index = 0; index < group.getRootNode().getChildCount(); index++)
            {
                addGlue(group.getRootNode().getChild(index).getBounds().getPosition(), 
                    group.getRootNode().getChild(index).isEnabled());
                
                resolved = resolved & layoutGroup((Container2)group.getRootNode().getChild(index).getContainer());
                endGlue();
                if (!resolved)
                {
                    break;
                }
            }
            
            endRun();
        }
        else
        {
            for (int index = 0; index < group.getRootNode().getChildCount(); index++)
            {
                beginRun(group.getRootNode().getChild(index).getBounds().getStart());
                addGlue(group.getRootNode().getChild(index).getBounds().getPosition(), 
                    group.getRootNode().getChild(index).isEnabled());
                
                resolved = resolved & layoutGroup((Container2)group.getRootNode().getChild(index).getContainer());
                endGlue();
                
                endRun();
                if (!resolved)
                {
                    break;
                }
            }
        }

        endGroup();
        
        return resolved;
    }
    
    private boolean layoutFlow(Container2 group)
    {
        boolean resolved = true;
        
        // In an aligned grid, a horizontal root lays each row out as a run, and a vertical root
        // lays each column out as a run.
        if (group.getRootNode().isHorizontal())
        {
            resolved = layoutRows(group, resolved);
        }
        else
        {
            resolved = layoutColumns(group, resolved);
        }
        
        return resolved;
    }

    
    /**
     * Each row becomes a run, and each of its cells becomes a glue laid out by layoutLeaf; a row
     * without cells is itself one glue. After a failure, the inner break skips the row's remaining
     * cells, and endRun still closes the row before the outer break.
     */
    private boolean layoutRows(Container2 group, boolean resolved)
    {
        for (int index = 0; index < group.getRootNode().getChildCount(); index++)
        {
            beginRun(group.getRootNode().getChild(index).getBounds().getStart());
            
            if (group.getRootNode().getChild(index).getChildCount() != 0)
            {
                for (int inner = 0; inner < group.getRootNode().getChild(index).getChildCount(); inner++)
                {
                    addGlue(group.getRootNode().getChild(index).getChild(inner).getBounds().getPosition(), 
                        group.getRootNode().getChild(index).getChild(inner).isEnabled());
                    
                    resolved = resolved & layoutLeaf((Container2)group.getRootNode().getChild(index).getChild(inner).getContainer());
                    endGlue();
                    if (!resolved)
                    {
                        break;
                    }
                }
            }
            else
            {
                addGlue(group.getRootNode().getChild(index).getBounds().getPosition(), 
                    group.getRootNode().getChild(index).isEnabled());
                
                resolved = resolved & layoutLeaf((Container2)group.getRootNode().getChild(index).getContainer());
                endGlue();
            }

            endRun();
            if (!resolved)
            {
                break;
            }
        }

        return resolved;
    }
    
    /**
     * Transposes the grid. When the first row has cells, each column index becomes a run that
     * takes that cell from every row. A row with no cells is used whole in every column. For
     * example, rows with 3, 0 and 3 cells give three runs, each holding the matching cells of rows
     * 0 and 2 and the whole of row 1.
     */
    private boolean layoutColumns(Container2 group, boolean resolved)
    {
        if (group.getRootNode().getChild(0).getChildCount() != 0)
        {
            for (int outer = 0; outer < group.getRootNode().getChild(0).getChildCount(); outer++)
            {
                beginRun(group.getRootNode().getChild(0).getChild(outer).getBounds().getStart());
                for (int index = 0; index < group.getRootNode().getChildCount(); index++)
                {
                    if (outer < group.getRootNode().getChild(index).getChildCount())
                    {
                        addGlue(group.getRootNode().getChild(index).getChild(outer).getBounds().getPosition(), 
                            group.getRootNode().getChild(index).getChild(outer).isEnabled());
                        
                        resolved = resolved & layoutLeaf((Container2)group.getRootNode().getChild(index).getChild(outer).getContainer());
                    }
                    else
                    {
                        addGlue(group.getRootNode().getChild(index).getBounds().getPosition(), 
                            group.getRootNode().getChild(index).isEnabled());
                        
                        resolved = resolved & layoutLeaf((Container2)group.getRootNode().getChild(index).getContainer());
                    }
                    
                    endGlue();
                    if (!resolved)
                    {
                        break;
                    }
                }
                
                endRun();
                if (!resolved)
                {
                    break;
                }
            }
        }
        else
        {
            // When the first row has no cells, hasAlignedColumns has ensured that no row has any,
            // so all rows form one run and each row is one glue.
            beginRun(group.getRootNode().getBounds().getStart());
            LayoutItem parentContainer = null;
            // Carried across iterations; only non-flipped nodes set it, and the next flipped node
            // measures its space from it.
            float prevSpace = 0;
            
            for (int index = 0; index < group.getRootNode().getChildCount(); index++)
            {
                if (index == 0)
                {
                    // Only for the first row: the leading indent is measured from the nearest
                    // Container2 ancestor. Without one, attribute 2 of the last frame's attributes
                    // is used, and it must be a Float.
                    parentContainer = group.getParent();
                    while (parentContainer != null && !(parentContainer instanceof Container2))
                    {
                        {
                            parentContainer = parentContainer.getParent();
                        }
                    }
                    
                    float firstColStart = parentContainer != null ? parentContainer.getBounds().getX() : ((Float)context.getLastFrame().getAttributes().getAttribute(2)).floatValue();
                    float firstColOffset = group.getBounds().getX() - firstColStart;
                    
                    // An indent of 1.0 or less is dropped; a larger one becomes a leading glue
                    // holding a default root node. For example, a group at X 30 under a container
                    // at X 20 gets a glue of 10.
                    if (firstColOffset > 1.0)
                    {
                        addGlue(firstColOffset, true);
                        context.getCurrentNode().addChild(createDefaultRoot());
                        endGlue();
                    }
                }
                
                TreeNode node = group.getRootNode().getChild(index);
                float columnStart = node.getBounds().getPosition();
                float columnSpace;
                
                // A flipped node's space is its position minus prevSpace, or 1.0 when prevSpace
                // exceeds that position. The first node, with prevSpace still 0, simply uses its
                // position.
                if (node.isFlipped())
                {
                    if (prevSpace > columnStart)
                    {
                        columnSpace = 1.0f;
                    }
                    else
                    {
                        columnSpace = columnStart - prevSpace;
                    }
                }
                else
                {
                    // A non-flipped node adds 4.0 to its position. If the next node is flipped and
                    // lies beyond 4.0, it adds that node's position minus 1.0 instead. For
                    // example, position 10 followed by a flipped node at 12 gives 10 + 11 = 21,
                    // and the flipped node then gets 12 - 11 = 1.
                    prevSpace = 4.0f;
                    
                    if (index + 1 != group.getRootNode().getChildCount())
                    {
                        TreeNode nextNode = group.getRootNode().getChild(index + 1);
                        if (nextNode.isFlipped() && nextNode.getBounds().getPosition() > prevSpace)
                        {
                            prevSpace = nextNode.getBounds().getPosition() - 1.0f;
                        }
                    }
                    
                    columnSpace = columnStart + prevSpace;
                }
                
                addGlue(columnSpace, node.isEnabled());

                resolved = resolved & layoutLeaf((Container2)node.getContainer());
                endGlue();
                if (!resolved)
                {
                    break;
                }
            }
            
            endRun();
        }
        
        return resolved;
    }
    
    
    /**
     * Lays out a childless container and throws ArgumentException if it has children. Outside a
     * glue (state other than 3) it opens its own group, run and glue, and closes them in reverse
     * at the end. Inside a glue, as when called from the row and column loops, it adds content
     * straight into that glue. A container without entries succeeds and emits nothing but the
     * wrapper, if any.
     */
    private boolean layoutLeaf(Container2 leaf)
    {
        boolean status = false;
        boolean emitWrapper = state != 3;
        
        if (leaf.getRootNode().getChildCount() != 0)
        {
            throw new ArgumentException("Please report exception.");
        }
        
        if (emitWrapper)
        {
            beginGroup(getAlignment(leaf), getSpan(leaf), computeOffset(leaf));
            beginRun(leaf.getRootNode().getBounds().getStart());
            addGlue(leaf.getRootNode().getBounds().getPosition(), leaf.getRootNode().isEnabled());
        }
        
        if (leaf.getEntryCount() != 0)
        {
            // Only the first line of the first row is inspected. If it is not a composite, every
            // item of the leaf goes to the base handler; status is that of the last item, or false
            // if the iteration yields none.
            Composite2 elements = ValueConverter.cast(leaf.getRow(0).getLineAt(0), Composite2.class);
            
            if (elements != null)
            {
                // Positions already handled are recorded in cursor. When the base handler refuses
                // an item, a copy of the whole composite is passed through
                // ShapeOptimizer.simplifyExcluding with that cursor set, linked to this leaf, and
                // handed to the base handler instead.
                if (!elements.isUniform())
                {
                    CursorSet cursor = new CursorSet();
                    for (ChainPosition pos : (Iterable<ChainPosition>) elements)
                    {
                        if (!cursor.contains(pos))
                        {
                            status = super.handle(pos.getItem());
                            if (!status)
                            {
                                CurveGroup curve = ShapeOptimizer.copyTree(elements);
                                ShapeOptimizer.simplifyExcluding(ValueConverter.cast(curve, Composite2.class), cursor);
                                curve.setContainer(leaf);
                                status = super.handle(curve);
                            }
                            
                            cursor.add(pos);
                        }
                    }
                }
                else
                {
                    // A uniform composite is not laid out item by item; it is represented by a
                    // default root node and counts as success.
                    context.getCurrentNode().addChild(createDefaultRoot());
                    status = true;
                }
            }
            else
            {
                Iterator iterator = leaf.iterator();
                while (iterator.hasNext())
                {
                    status = super.handle(((ChainPosition) iterator.next()).getItem());
                }
            }
        }
        else
        {
            status = true;
        }
        
        if (emitWrapper)
        {
            endGlue();
            endRun();
            endGroup();
        }
        
        return status;
    }
    
    /**
     * Returns 0 when the parent is a Container2, or when origin Y differs from bounds Y.
     * Otherwise, with a parent present, the bounds' top-left is transformed through the parent
     * using the context's weight. The context's score, which FrameLayout.emitRun sets after each
     * run, is then subtracted. For example, a transformed Y of 50 and a score of 12.5 give 37.5.
     */
    private float computeOffset(Container2 group)
    {
        float delta = 0.0F;
        
        if (group.getParent() instanceof Container2)
        {
            return delta;
        }
        
        if (group.getOrigin().getY() - group.getBounds().getY() == 0.0F)
        {
            if (group.getParent() != null)
            {
                delta = group.getParent().transform(new PointF(group.getBounds().getX(), group.getBounds().getY()), context.getWeight()).copy().getY() - context.getScore();
            }
        }
        
        return delta;
    }
    
    
    /**
     * Attribute 11 is always set. Attribute 2 is set only for a positive width, and attribute 4
     * only for an offset above 1.0, so offsets of 1.0 or less leave attribute 4 unset.
     */
    private void beginGroup(int alignment, float width, float offset)
    {
        Command command = new Command();
        command.getAttributes().setAttribute(11, alignment);
        
        if (width > 0.0f)
        {
            command.getAttributes().setAttribute(2, width);
        }
        
        if (offset > 1.0)
        {
            command.getAttributes().setAttribute(4, offset);
        }
        
        context.getCurrentNode().addChild(command);
        stack.push(context.getCurrentNode());
        context.setCurrentNode(command);
        state = 1;
    }
    
    private void endGroup()
    {
        context.setCurrentNode((ContentNode)stack.pop());
        state = 0;
    }
    
    private void beginRun(float startPosition)
    {
        // The start position is scaled by the line height from the last frame's layout metrics.
        float lineHeight = context.getLastFrame().getLayoutMetrics().getLineHeight();
            
        Spacing spacing = new Spacing(GeometryUtil.scale(startPosition, lineHeight));
        context.getCurrentNode().addChild(spacing);
        stack.push(context.getCurrentNode());
        context.setCurrentNode(spacing);
        state = 2;
    }
    
    private void endRun()
    {
        context.setCurrentNode((ContentNode)stack.pop());
        state = 1;
    }
    
    private void addGlue(float space, boolean flipped)
    {
        // The space is scaled by the space width from the last frame's layout metrics; the boolean
        // is passed as the second Glue argument.
        float lineHeight = context.getLastFrame().getLayoutMetrics().getSpaceWidth();
        float unitSpace = GeometryUtil.scale(space, lineHeight);
        
        Glue glue = flipped ? new Glue(unitSpace, true) : new Glue(unitSpace, false);
        
        context.getCurrentNode().addChild(glue);
        stack.push(context.getCurrentNode());
        context.setCurrentNode(glue);
        state = 3;
    }
    
    private void endGlue()
    {
        context.setCurrentNode((ContentNode)stack.pop());
        state = 2;
    }
    
    // True when all rows share the same column separators and no cell has children of its own.
    private static boolean hasAlignedColumns(Container2 group)
    {
        boolean success = true;
        // The first row fixes the column count, and records as separators the end X (horizontal
        // root) or right endpoint Y (vertical root) of every cell but the last. Later rows that
        // have cells must match both. A first row without cells sets the count to 0, so any later
        // row with cells fails.
        int columnCount = -1;
        ArrayList separators = new ArrayList();
        
        for (int row = 0; row < group.getRootNode().getChildCount(); row++)
        {
            if (columnCount != -1)
            {
                if (group.getRootNode().getChild(row).getChildCount() != 0 && columnCount != group.getRootNode().getChild(row).getChildCount())
                {
                    success = false;
                    break;
                }
                
                for (int col = 0; col < group.getRootNode().getChild(row).getChildCount() - 1; col++)
                {
                    float colPos = group.getRootNode().isHorizontal() ? 
                        group.getRootNode().getChild(row).getChild(col).getEndNode().getEndpoint().getX() :
                        group.getRootNode().getChild(row).getChild(col).getRightNode().getEndpoint().getY();
                    
                    // The separator index is in range: a row only reaches this loop if it has the
                    // same cell count as the first row.
                    if (!Edge.isAlignedWith(colPos, ((Float)separators.get_Item(col)).floatValue()))
                    {
                        success = false;
                        break;
                    }
                }
            }
            else
            {
                columnCount = group.getRootNode().getChild(row).getChildCount();
                for (int col = 0; col < group.getRootNode().getChild(row).getChildCount() - 1; col++)
                {
                    float separator = group.getRootNode().isHorizontal() ?
                        group.getRootNode().getChild(row).getChild(col).getEndNode().getEndpoint().getX() :
                        group.getRootNode().getChild(row).getChild(col).getRightNode().getEndpoint().getY();
                    separators.addItem(separator);
                }
            }
        }

        if (success)
        {
            for (int row = 0; row < group.getRootNode().getChildCount(); row++)
            {
                for (int col = 0; col < group.getRootNode().getChild(row).getChildCount(); col++)
                {
                    if (group.getRootNode().getChild(row).getChild(col).getChildCount() != 0)
                    {
                        success = false;
                        break;
                    }
                }
            }
        }

        return success;
    }

    
    // Picks the alignment code whose distance to the parent's bounds is smallest.
    private static int getAlignment(Container2 leaf)
    {
        // Stays 1 when there is no parent or the parent's bounds are empty.
        int result = 1;
        
        if (leaf.getParent() != null && !leaf.getParent().getBounds().isEmpty())
        {
            ArrayList distances = new ArrayList(3);
            
            distances.addItem((double)MathHelper.abs(leaf.getOrigin().getX() - leaf.getParent().getBounds().getX()));
            distances.addItem((double)MathHelper.abs(leaf.getOrigin().getZ() - leaf.getParent().getBounds().getZ()));
            
            distances.addItem((double)MathHelper.abs(
                GeometryUtil.toVector(leaf.getOrigin().getRotation()).getLength() - 
                GeometryUtil.toVector(leaf.getParent().getBounds().getRotation()).getLength()));
            
            // indices[0] is read back after DistanceRanker.selectMinimum. Index 0 (the X distance)
            // maps to 0, index 1 (Z) to 2, and index 2 (rotation length) to 1. For example, if
            // index 1 comes back, the result is 2.
            int[] indices = new int[] { 0 };
            DistanceRanker.selectMinimum(distances, indices);
            
            switch (indices[0])
            {
                case 0: 
                    result = 0; 
                    break;
                case 1: 
                    result = 2; 
                    break;
                case 2: 
                    result = 1; 
                    break;
                default: 
                    throw new ArgumentOutOfRangeException("index", "Please report exception");
            }
        }
        
        return result;
    }
    
    /**
     * Bounds X minus origin X; for example 120 - 100 gives 20. beginGroup records only positive
     * spans.
     */
    private static float getSpan(Container2 leaf)
    {
        return leaf.getBounds().getX() - leaf.getOrigin().getX();
    }
}
