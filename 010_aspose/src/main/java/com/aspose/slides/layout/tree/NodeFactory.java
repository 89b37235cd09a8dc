/*
 * Builds the layout nodes, most of them taking the parent container's frame width as their size.
 * It also splits text into runs through the context's Metrics, using the factory's current styles
 * and text metrics. LayoutContext and the containers call it instead of constructing nodes
 * directly, and setStyles and setMetrics change what later splits use.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.layout.flow.Cursor;
import com.aspose.slides.layout.flow.Glyph;
import com.aspose.slides.layout.flow.Group;
import com.aspose.slides.layout.flow.Settings;
import com.aspose.slides.layout.flow.TextRun;
import com.aspose.slides.layout.flow.tree.markers.EndMarker;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.awt.geom.Dimension2D;

public class NodeFactory
{
    protected TextMetrics metrics;
    protected Color2 styles;
    protected LayoutContext context;

    public NodeFactory(TextMetrics metrics, Color2 styles, LayoutContext context)
    {
        this.metrics = metrics;
        this.styles = styles;
        this.context = context;
    }

    public TextRun[] findMatches(String text, Container2 owner)
    {
        // The owner's frame width is the wrap width for the split.
        return context.getMetrics().splitText(text, owner.getFrame().getWidth(), styles, metrics);
    }

    public SpacedContainer createSpacedNode(Settings style, float wordSpacing, Container2 parent)
    {
        return new SpacedContainer(parent.getFrame().getWidth(), style.getStyle(), wordSpacing, context);
    }

    public Glyph createGlyph(AbstractRasterImage image, Settings style, Container2 parent)
    {
        // The parent is not used, so this behaves like the two-argument overload.
        return new Glyph(image, style.getStyle());
    }

    /**
     * The value passed as columnIndex is stored on the row; createTable passes the table's column
     * count here.
     */
    public RowGroup createRow(int columnIndex, Settings style, Container2 parent)
    {
        return new RowGroup(parent.getFrame().getWidth(), style.getStyle(), columnIndex, context);
    }

    public CellGroup createCell(int parentColIndex, Container2 parent)
    {
        // The cell's index is the row's column value, and cells start from default settings rather
        // than a caller style.
        return new CellGroup(parent.getFrame().getWidth(), Settings.defaults().getStyle(), parentColIndex, context);
    }

    public TableCell createSeparator(CellGroup parent)
    {
        // Each separator gets an equal share of the group's frame width: width 300 and index 4
        // give 75.
        return new TableCell(parent.getFrame().getWidth() / parent.getIndex(), Settings.defaults().getStyle(), context);
    }

    public Cursor createLayout(SizeF frame, Settings style)
    {
        return new Cursor(frame.copy(), style.getStyle(), context);
    }

    public Cursor createLayoutFor(Dimension2D frame, Settings style)
    {
        return createLayout(SizeF.fromDimension(frame), style);
    }

    public Group createFlow(Settings style, Container2 parent)
    {
        return new Group(parent.getFrame().getWidth(), style.getStyle(), context);
    }

    public Glyph createGlyph(AbstractRasterImage image, Settings style)
    {
        return new Glyph(image, style.getStyle());
    }

    public EndMarker createTerminator()
    {
        return new EndMarker();
    }

    public void setStyles(Color2 value)
    {
        styles = value;
    }

    public void setMetrics(TextMetrics value)
    {
        metrics = value;
    }
}
