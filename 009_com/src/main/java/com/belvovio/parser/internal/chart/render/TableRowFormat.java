/*
 * Format object of one table row that takes its version from the owning table frame, and finds its
 * DocumentContextHolder ancestor once and then caches it.
 */
package com.belvovio.parser.internal.chart.render;

public class TableRowFormat extends ChartChildElement<TableRow2> implements RenderContext2
{
    private DocumentContextHolder frameTransform;
    private final long baseId;

    TableRowFormat(TableRow2 parent)
    {
        super(parent);
        this.baseId = 1;
    }

    final TableRow2 getRow()
    {
        return parent;
    }

    final Table2 getOwnerFrame()
    {
        return parent.getContainer();
    }

    /**
     * For example, with baseId 1 and a frame version of 0xFFFFFFFF the sum wraps to 0.
     */
    @Override
    public final long getVersion()
    {
        // unsigned 32-bit sum of the own id and the owning frame's version
        return (baseId & 0xFFFFFFFFL) + (getOwnerFrame().getDocumentFormat().getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    @Override
    public final DocumentContextHolder getParentFrame()
    {
        if (this.frameTransform == null)
        {
            // The one-element array acts as an out parameter; a null result is looked up again on
            // the next call.
            DocumentContextHolder[] tmp = new DocumentContextHolder[] { this.frameTransform };
            AncestorLookup.findAncestor(DocumentContextHolder.class, parent, tmp);
            this.frameTransform = tmp[0];
        }

        return frameTransform;
    }
}
