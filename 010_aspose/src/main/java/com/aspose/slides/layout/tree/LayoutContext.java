/*
 * Holds the shared state of one layout run: a queue of pending nodes, the factory, the wrap
 * strategy, metrics, a template cursor and a BorderBuilder. createFlow, createRow and createTable
 * build a node sized to the cursor, place it at the cursor's padded origin and enqueue it.
 * collectItems then drains the queue page by page, each page being a clone of the template cursor
 * filled by the wrap strategy.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.layout.flow.Cursor;
import com.aspose.slides.layout.flow.Element2;
import com.aspose.slides.layout.flow.Group;
import com.aspose.slides.layout.flow.Metrics;
import com.aspose.slides.layout.flow.Settings;
import com.aspose.slides.pa2137a2a.p7cce53cf.pbdb106a0.border.BorderBuilder;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.awt.geom.Dimension2D;

public class LayoutContext
{
    private final NodeQueue queue = new NodeQueue(this);
    private NodeFactory factory;
    private final WrapStrategy strategy;
    private final Metrics metrics;
    private final Cursor cursor;
    private BorderBuilder calculator;

    public LayoutContext(
            TextMetrics metric,
            Color2 color,
            WrapStrategy wrap,
            Metrics metrics,
            SizeF size,
            Settings defaults)
    {
        strategy = wrap;
        // The strategy needs this context to reach the queue when it requeues split nodes, so the
        // link is made before anything is queued.
        strategy.setContext(this);
        this.metrics = metrics;
        cursor = new Cursor(size.copy(), defaults.getStyle(), this);
        factory = new NodeFactory(metric, color, this);
        calculator = new BorderBuilder(this);
    }

    public LayoutContext(TextMetrics metric, Color2 color, WrapStrategy wrap, Metrics metrics, Dimension2D size, Settings defaults)
    {
        this(metric, color, wrap, metrics, SizeF.fromDimension(size), defaults);
    }

    public void setFactory(NodeFactory value)
    {
        factory = value;
    }

    public NodeFactory getFactory()
    {
        if(factory == null)
            throw new ArgumentNullException3("NodesFactory", "Set NodesFactory");
        return factory;
    }

    public WrapStrategy getStrategy()
    {
        return strategy;
    }

    public Metrics getMetrics()
    {
        return metrics;
    }

    public BorderBuilder getCalculator()
    {
        return calculator;
    }

    public NodeQueue getQueue()
    {
        return queue;
    }

    public AnnotationNode[] collectItems()
    {
        List<AnnotationNode> contours = new List<AnnotationNode>();
        Cursor next;
        // Each call to next fills one page. The loop ends at the first null, that is when a fresh
        // cursor accepts no node, as happens with an EndMarker at the head.
        while((next = queue.next()) != null)
        {
            AnnotationNode chain = new AnnotationNode(cursor.getSize().getWidth(), cursor.getSize().getHeight());
            chain.setElement(next.getDrawables());
            contours.addItem(chain);
        }
        return (AnnotationNode[])contours.toArray();
    }

    public Group createFlow(Settings style)
    {
        Group flow = getFactory().createFlow(style.getStyle(), cursor);
        positionNode(flow, cursor);
        queue.enqueue(flow);
        return flow;
    }

    public RowGroup createRow(int columnCount, Settings style)
    {
        RowGroup row = getFactory().createRow(columnCount, style.getStyle(), cursor);
        positionNode(row, cursor);
        queue.enqueue(row);
        return row;
    }

    public RowGroup createTable(String[][] data, Settings tableStyle, Settings cellStyle)
    {
        // There must be at least one row and the first row must have columns; otherwise an
        // exception is thrown before anything is built or queued.
        if(ArrayUtil2.dimension(data, 1, true).toInt() != 0)
        {
            int colCount = ArrayUtil2.lengthOf(data[0]).toInt();
            if(colCount != 0)
            {
                // The first row's column count becomes the root's columnIndex, which each
                // CellGroup receives as its index and createSeparator divides by: 3 columns and a
                // cell group frame width of 300 give cells of 100.
                RowGroup rootNode = getFactory().createRow(colCount, tableStyle.getStyle(), cursor);
                positionNode(rootNode, cursor);
                for(int rowIndex = 0; rowIndex < ArrayUtil2.dimension(data, 1, true).toInt(); rowIndex++)
                {
                    CellGroup rowNode = rootNode.addCell();
                    // Each row loops over its own length, so rows may hold fewer or more values
                    // than the first. Each value goes into a new TableCell through the chained
                    // addText calls.
                    for(int colIndex = 0; colIndex < ArrayUtil2.lengthOf(data[rowIndex]).toInt(); colIndex++)
                        rowNode.addGlyph().addText(0.0F, cellStyle.getStyle()).addText(data[rowIndex][colIndex]);
                }
                queue.enqueue(rootNode);
                return rootNode;
            }
            else
            {
                throw new InvalidColorIndexException("Column count cannot be zero");
            }
        }
        else
        {
            throw new InvalidColorIndexException("Data cannot be empty");
        }
    }

    public Cursor cloneCursor()
    {
        // Pages are filled on these clones; the context's own cursor only supplies positions and
        // page dimensions.
        return (Cursor)cursor.deepClone();
    }

    protected void positionNode(Element2 node, Cursor using)
    {
        // Uses the context's cursor plus its left and top padding: a cursor at (10, 20) with
        // padding 5 and 8 gives (15, 28).
        node.setBounds(new PointF(cursor.getPosition().getX() + cursor.getPadding().left, cursor.getPosition().getY() + cursor.getPadding().top).copy());
    }

    public void addTerminator()
    {
        // tryFit refuses an EndMarker and next never removes it, so nothing queued after it is
        // placed.
        queue.enqueue(getFactory().createTerminator());
    }

    public void setStyle(Color2 style)
    {
        factory.setStyles(style);
    }

    public void setTemplate(TextMetrics textMetrics)
    {
        factory.setMetrics(textMetrics);
    }
}
