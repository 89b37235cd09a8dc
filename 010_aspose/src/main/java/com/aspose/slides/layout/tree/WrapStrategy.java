/*
 * Decides whether the queue's head node fits on the page held by a cursor, and splits it when it
 * does not. A node that fits whole is added. Otherwise a SizingStrategy chosen by node type cuts
 * it to the remaining room, and requeue puts the parts back in order.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.layout.flow.Cursor;
import com.aspose.slides.layout.flow.Element2;
import com.aspose.slides.layout.flow.Group;
import com.aspose.slides.layout.flow.tree.markers.EndMarker;
import com.aspose.slides.layout.flow.tree.sizing.ColumnStrategy;
import com.aspose.slides.layout.flow.tree.sizing.DefaultStrategy;
import com.aspose.slides.layout.flow.tree.sizing.RowStrategy;
import com.aspose.slides.layout.flow.tree.sizing.SizingStrategy;
import com.aspose.slides.layout.flow.tree.sizing.SpacedStrategy;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class WrapStrategy
{
    private LayoutContext context;

    protected LayoutContext getContext()
    {
        return context;
    }

    public void setContext(LayoutContext value)
    {
        context = value;
    }

    public boolean tryFit(Cursor cursor, Cell current)
    {
        if(current instanceof EndMarker)
            return false;
        Element2 next = (Element2)current;
        // Room is the cursor's height minus getTotalWidth. Height 500 and total 420 leave 80, so a
        // node of height 50 is added, while one of 80 or more goes to tryShrink with 80. A full
        // cursor refuses every node.
        if(cursor.getTotalWidth() < cursor.getSize().getHeight())
        {
            float dt = cursor.getSize().getHeight() - cursor.getTotalWidth();
            if(dt > next.getSize().getHeight())
            {
                next.setWidth(cursor.getContentWidth());
                cursor.addChild(next);
                return true;
            }
            else
            {
                return tryShrink(next, dt);
            }
        }
        return false;
    }

    protected boolean tryShrink(Element2 next, float remainder)
    {
        SizingStrategy handler = createHandler(next);
        Element2[] dp = handler.apply(remainder, next);
        // Only two or more pieces count as a split; requeue uses the first two.
        if(ArrayUtil2.lengthOf(dp).toInt() > 1)
        {
            requeue(dp);
            return true;
        }

        return false;
    }

    // Replaces the current head of the queue by the two split parts, keeping the rest in order.
    protected void requeue(Element2[] dp)
    {
        List queue = new List<>();
        // The head is put back first, so the caller's dequeue after a true result removes it and
        // leaves the two parts at the front.
        queue.addItem(getContext().getQueue().dequeue());
        queue.addItem(dp[0]);
        queue.addItem(dp[1]);
        while(!getContext().getQueue().isEmpty())
            queue.addItem(getContext().getQueue().dequeue());
        for(Cell item : (List<Cell>)queue)
            getContext().getQueue().enqueue(item);
    }

    public SizingStrategy createHandler(Element2 head)
    {
        if(head instanceof Group)
            return new RowStrategy(this);
        else
            if(head instanceof SpacedContainer)
                return new SpacedStrategy(this);
            else
                if(head instanceof RowGroup)
                    return new ColumnStrategy(this);
                else
                    return new DefaultStrategy(this);
    }
}
