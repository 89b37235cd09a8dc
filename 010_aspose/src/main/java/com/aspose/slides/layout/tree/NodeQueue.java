/*
 * First-in, first-out store of pending layout nodes, shared through the LayoutContext; next hands
 * them to the wrap strategy one page at a time.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.Collections.Queue;
import com.aspose.slides.layout.flow.Cursor;
import com.aspose.slides.layout.flow.tree.markers.PageBreak;

public class NodeQueue
{
    protected Queue queue = new Queue();
    protected LayoutContext context;

    public boolean isEmpty()
    {
        return queue.size() == 0;
    }

    public NodeQueue(LayoutContext context)
    {
        this.context = context;
    }

    public void enqueue(Cell node)
    {
        queue.enqueue(node);
    }

    public Cell dequeue()
    {
        return (Cell)queue.dequeue();
    }

    // Fills a fresh copy of the cursor with as many queued nodes as fit; null when nothing was placed.
    public Cursor next()
    {
        Cursor chain = context.cloneCursor();
        WrapStrategy strategy = context.getStrategy();
        // True means the head was placed or split, and either way it is dequeued. After a split
        // the first part heads the queue and is tried next.
        while(queue.size() > 0 && strategy.tryFit(chain, (Cell)queue.peek()))
            dequeue();
        // A page break left at the head is dropped, so it ends only this page.
        if(queue.size() > 0 && queue.peek() instanceof PageBreak)
            dequeue();
        return chain.childCount() > 0 ? chain : null;
    }
}
