/*
 * Turns a flat series of outline entries, each with a title, a nesting level and a destination,
 * into a bookmark tree. It then writes the tree as a PDF /Outlines object followed by its
 * top-level items. A sentinel root at level -1 holds the top level, and lastItem remembers the
 * latest entry so that the next entry's level decides where it attaches. Entries must therefore
 * arrive in reading order.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

public class OutlineTree
{
    private final DocumentContext document;
    private final GdiBitmapRecord rootItem;
    private GdiBitmapRecord lastItem;

    public OutlineTree(DocumentContext documentContext)
    {
        document = documentContext;
        rootItem = new GdiBitmapRecord(document, "Root", -1, null);
        lastItem = rootItem;
    }

    public void addOutline(String title, int level, Destination dest)
    {
        Trace.check(title != null);
        Trace.check(level >= 0);
        Trace.check(dest != null);

        GdiBitmapRecord item = new GdiBitmapRecord(document, title, level, dest);

        // A deeper entry goes under the previous one, a shallower one climbs to the nearest
        // ancestor with a lower level, and an equal one becomes a sibling. For example, levels
        // 0,1,1,0 attach to root, then the first 0, then the first 0, then root again.
        if (item.level > lastItem.level)
            lastItem.addChild(item);
        else if (item.level < lastItem.level)
        {
            // Stops at root at the latest, since its level -1 is below every level that passes the
            // level >= 0 check.
            while (lastItem.level >= item.level)
                lastItem = lastItem.parent;

            lastItem.addChild(item);
        }
        else
        {
            lastItem.parent.addChild(item);
        }

        lastItem = item;
    }

    public void writeTo(PdfWriter writer)
    {
        writer.beginObject(rootItem);
        writer.beginDictionary();

        writer.writeEntry("/Type", "/Outlines");

        if (rootItem.firstChild != null)
            writer.writeEntry("/First", rootItem.firstChild.getReference());

        if (rootItem.lastChild != null)
            writer.writeEntry("/Last", rootItem.lastChild.getReference());

        writer.endDictionary();
        writer.endObject();

        GdiBitmapRecord kid = rootItem.firstChild;

        while (kid != null)
        {
            kid.write(writer);
            kid = kid.next;
        }
    }

    public boolean isEmpty()
    {
        return rootItem.firstChild == null;
    }

    public String getRootTitle()
    {
        return rootItem.getReference();
    }
}
