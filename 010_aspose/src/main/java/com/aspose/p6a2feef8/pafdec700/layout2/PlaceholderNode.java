/*
 * Lays out a placeholder as a single empty graphic frame. resetState creates a LineSegment for the
 * placeholder source, and collectItems must come after it: it makes this node the segment's owner,
 * resets the segment, and returns one group holding a frame whose parent box is that segment. The
 * other flow callbacks do nothing: ranges and children pass through unchanged, the name is null,
 * and the continuation and pending checks report false.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.engine.flow.ItemGroup;
import com.aspose.engine.flow.ItemGroupImpl;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutManager;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LineSegment;
import com.aspose.engine.model.source.PlaceholderSource;
import com.aspose.slides.Collections.ArrayList;

public class PlaceholderNode extends LayoutManager implements FlowNodeHandler
{
    private PlaceholderSource sourceTarget;

    private LineSegment styleHolder;

    private ItemNode placeholderRun;

    public PlaceholderNode(PlaceholderSource node)
    {
        super(node);
        sourceTarget = node;
    }

	@Override
	public void resetState()
    {
        styleHolder = new LineSegment(sourceTarget);
    }

    @Override
    public ArrayList collectItems(LayoutState context, int ascent)
    {
        // styleHolder stays null until resetState runs, so calling collectItems first throws a
        // NullPointerException.
        styleHolder.setOwner(this);
        styleHolder.resetState();
        ArrayList lines = new ArrayList();
        ItemGroup lineRanges = new ItemGroupImpl();
        // The frame is kept in placeholderRun; its position is 0, and its info and path are null.
        placeholderRun = new GraphicFrameData(0, null, null, true);
        ((GraphicFrameData) placeholderRun).setParentBox(styleHolder);
        lineRanges.addItem(placeholderRun);

        lines.addItem(lineRanges);

        setVisible(true);
        return lines;
    }

    @Override
    public ArrayList passThrough(ArrayList range)
    {
        return range;
    }

    @Override
    public ArrayList finishChildren(ArrayList items, int align)
    {
        return items;
    }

    @Override
    public String getName(LayoutCallback output)
    {
        return null;
    }

    public void appendLine(ArrayList target)
    {
    }

    @Override
    public void applyStyle(LayoutCallback output, OffsetCursor context)
    {
    }

    @Override
    public boolean canContinue(ArrayList items)
    {
        return false;
    }

    @Override
    public boolean hasPending(ArrayList items, int align)
    {
        return false;
    }

    @Override
    public ArrayList layoutRange(ArrayList container, int length, int align)
    {
        // Returns null rather than an empty list, so no range layout is produced.
        return null;
    }
}
