package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.core.DocumentModel;
import com.belvovio.parser.internal.pdf.annotations.internal.core.PdfHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.drawing.Color2;
import com.belvovio.parser.internal.pdf.annotations.internal.factory.ReferenceFactory;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Maths;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.pdf.annotations.internal.objects.PdfDictionaryObject;
import com.belvovio.parser.internal.pdf.annotations.internal.objects.PdfInteger;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.annotations.internal.objects.PdfTextString;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.StreamData;
import com.belvovio.parser.internal.pdf.annotations.internal.util.Converter;

import java.util.Iterator;

/**
 * <p>Represents an outline entry.</p>
 */
public final class OutlineItem extends OutlineNode
{
    private Action action;
    private ContentMarker destination;
    private Color2 color = new Color2();
    private boolean italic;
    private boolean bold;
    /**
     * Nothing in this class assigns this, so it stays -1 and an item whose Count is 0 or absent
     * reports closed.
     */
    private int openHint = -1;
    DocumentModel document;
    private Object lock = new Object();
    PdfReference dictionary;

    public PdfDictionary getDictionary()
    {
        return this.dictionary.asDictionary();
    }

    /**
     * <p>Gets the object title.</p>
     *
     * @return The text string to be displayed on the screen for this object.
     */
    public String getTitle()
    {
        // A missing Title yields an empty string rather than null.
        if (!getDictionary().containsKey("Title"))
            return "";
        PdfString titleStr = getDictionary().get("Title").asString();
        // getString is only called once the string has stream data attached.
        if (titleStr.getStream() == null)
            titleStr.setStreamData(new StreamData());

        // NUL characters are dropped, so text padded with them still compares by its visible
        // characters.
        String title = Strings.replace(titleStr.getString(), "\0", Strings.EMPTY);
        return title;
    }

    /**
     * <p>Sets the object title.</p>
     *
     * @param value The text string to be displayed on the screen for this object.
     */
    public void setTitle(String value)
    {
        PdfString titleStr = new PdfTextString(this.dictionary, value,6);
        titleStr.setOwner(this.dictionary);
        this.getDictionary().put("Title", titleStr);
    }

    /**
     * <p>Gets the object destination.</p>
     *
     * @return The destination to be displayed when this item is activated.
     */
    public ContentMarker getDestination()
    {
        if (this.dictionary != null)
        {
            // A destination set through setDestination wins over the Dest entry. Otherwise Dest is
            // decoded anew on every call and the result is not cached.
            if (getDictionary().containsKey("Dest"))
            {
                if (destination == null)
                    return DestinationConverter.getDestinationData(getDictionary().get("Dest"));
                else
                    return destination;
            }
            else
                return this.destination;
        }
        else
            return this.destination;
    }

    /**
     * <p>Sets the object destination.</p>
     *
     * @param value The destination to be displayed when this item is activated.
     */
    public void setDestination(ContentMarker value)
    {
        // Passing null clears only the field. An existing Dest entry stays, so getDestination
        // still decodes it.
        this.destination = value;
        if (this.destination != null)
            this.getDictionary().put("Dest", DestinationConverter.createDestination(null, destination));
    }

    /**
     * <p>Gets the object action.</p>
     *
     * @return The action to be performed when this item is activated.
     */
    public Action getAction()
    {
        if (this.dictionary != null)
        {
            if (getDictionary().containsKey("A"))
            {
                if (this.action == null)
                    return Action.fromDictionary(getDictionary().get("A").asDictionary());
                else
                    return this.action;
            }
            else
                return this.action;
        }
        else
            return this.action;
    }

    /**
     * <p>Sets the object action.</p>
     *
     * @param value The action to be performed when this item is activated.
     */
    public void setAction(Action value)
    {
        // Only the field changes here; the A entry is written later by buildDictionary.
        this.action = value;
    }

    /**
     * <p>Gets the object color.</p>
     *
     * @return RGB values specifying the color for text to be displayed for this item.
     */
    public java.awt.Color getColor()
    {
        // With a dictionary present, the color comes only from its C entry. A value from setColor
        // reaches C only through buildDictionary.
        if (this.dictionary != null)
        {
            return PdfHelper.getAwtColor(Converter.convert(this.getDictionary().getItem("C"),
                    PdfArray.class));
        }
        else
            return this.color.toAwtColor();
    }

    /**
     * <p>Sets the object color.</p>
     *
     * @param value RGB values specifying the color for text to be displayed for this item.
     */
    public void setColor(java.awt.Color value)
    {
        this.color = Color2.fromAwtColor(value);
    }

    /**
     * <p>Gets the object italic text.</p>
     *
     * @return true if item is italic; otherwise, false.
     */
    public boolean getItalic()
    {
        int flags = PdfHelper.getInt(this.getDictionary(), "F", 0);
        // Bit 1 of F marks italic text.
        return (flags & 1) != 0;
    }

    /**
     * <p>Sets the object italic text.</p>
     *
     * @param value true if item is italic; otherwise, false.
     */
    public void setItalic(boolean value)
    {
        this.italic = value;
        int flags = PdfHelper.getInt(this.getDictionary(), "F", 0);
        // Other bits of F are kept; only bit 1 changes.
        if (value)
            this.getDictionary().put("F", new PdfInteger(flags | 1));
        else
            this.getDictionary().put("F", new PdfInteger(flags & ~1));
    }

    /**
     * <p>Gets the object bold text.</p>
     *
     * @return true if item is bold; otherwise, false.
     */
    public boolean getBold()
    {
        int flags = PdfHelper.getInt(this.getDictionary(), "F", 0);
        // Bit 2 of F marks bold text.
        return (flags & 2) != 0;
    }

    /**
     * <p>Sets the object bold text.</p>
     *
     * @param value true if item is bold; otherwise, false.
     */
    public void setBold(boolean value)
    {
        this.bold = value;
        int flags = PdfHelper.getInt(this.getDictionary(), "F", 0);
        // Other bits of F are kept; only bit 2 changes.
        if (value)
            this.getDictionary().put("F", new PdfInteger(flags | 2));
        else
            this.getDictionary().put("F", new PdfInteger(flags & ~2));
    }

    /**
     * <p>Gets the link parent item.</p>
     *
     */
    public OutlineNode getParent()
    {
        if (this.getDictionary().containsKey("Parent"))
        {
            PdfDictionary parent = this.getDictionary().getItem("Parent").asDictionary();
            if (parent != null)
            {
                // A parent whose Type is Outlines is the root. Any other parent is wrapped as an
                // item. Each call builds a new wrapper, so two results are never the same object.
                if ((parent.containsKey("Type")) && (parent.getItem("Type").asName() != null) && ("Outlines".equals(parent.getItem("Type").asName().getValue())))
                    return new OutlineRoot(this.document);
                else
                {
                    OutlineItem item = new OutlineItem(Converter.convert(this.getDictionary().getItem("Parent"), PdfReference.class));
                    item.document = document;
                    return item;
                }
            }
            else
                return null;
        }
        else
            return null;
    }

    @Override
    void updateCount()
    {
        // The count is stored first, so the parent's recomputation reads this item's new value.
        this.getDictionary().put("Count", new PdfInteger(computeCount()));
        if (this.getParent() != null)
            this.getParent().updateCount();
    }

    private int computeCount()
    {
        boolean positive = true;
        // The sign of the existing Count is kept: a negative Count means closed, and the
        // recomputed total is negated.
        positive = !(this.getDictionary().containsKey("Count") &&
                this.getDictionary().getItem("Count").asNumber().getValue() < 0.0);
        // Direct children plus the positive Counts of open children. For example, 3 children with
        // Counts 2 and -4 give 3 + 2 = 5, or -5 if this item's own Count was negative.
        int result = this.size();
        Iterator item = this.iterator();
        while (item.hasNext())
        {
            OutlineItem item_item = (OutlineItem) item.next();
            if (item_item.getCount() > 0)
                result += item_item.getCount();
        }
        if (positive == false)
            result = -result;
        return result;
    }

    /**
     * <p>Gets the sub items count for the current outline item.</p>
     *
     * @return The number of subitems.
     */
    public int getCount()
    {
        return this.readCount();
    }

    private int readCount()
    {
        return PdfHelper.getInt(this.getDictionary(), "Count", 0);
    }

    /**
     * <p>Determines if the current outline item is open.</p>
     *
     * @return true if this item is open, otherwise; false.
     */
    public boolean isOpen()
    {
        // A Count of 0 carries no open or closed sign, so openHint decides.
        if (this.readCount() == 0)
            return this.openHint > 0;
        else
            return Maths.sign(this.readCount()) > 0;
    }

    public OutlineItem(PdfReference dictionary)
    {
        this.dictionary = dictionary;
    }

    public OutlineItem(OutlineRoot root)
    {
        // The new dictionary gets the catalog's next object number with generation 0.
        PdfDictionaryObject dict = new PdfDictionaryObject(root.document.getCatalog());
        this.dictionary = ReferenceFactory.createReference(root.document.getCatalog(), root.document.getCatalog().getRegistry().nextObjectNumber(), 0, dict);
        document = root.document;
    }

    PdfReference buildDictionary(PdfCatalog catalog)
    {
        PdfDictionary dict = null;
        // A dictionary is created only when none exists yet. Entries below are written over
        // whatever the dictionary already holds.
        if (dictionary == null)
        {
            dict = new PdfDictionaryObject(catalog);
            dictionary = ReferenceFactory.createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0, dict);
        }
        else
            dict = this.getDictionary();
        if (destination != null)
            dict.put("Dest", DestinationConverter.createDestination(catalog, destination));
        if (action != null)
            dict.put("A", action.resolveDestination());
        // color starts as a default Color2, so C is written even when setColor was never called.
        if (color != null)
        {
            dict.put("C", PdfHelper.createColorArray(catalog, color.toAwtColor()));
        }
        // F is written only when one of the flags is set. It then replaces the whole entry with
        // just bits 1 and 2. With both false, an existing F is left as it is.
        if (italic || bold)
        {
            int flag = 0;
            if (italic)
                flag |= 1;
            if (bold)
                flag |= 2;
            dict.put("F", new PdfInteger(flag));
        }
        return dictionary;
    }

    final void setParent(OutlineItem value)
    {
        if (value == null)
            this.getDictionary().remove("Parent");
        else
            this.getDictionary().put("Parent", value.dictionary);
    }


    void setNext(PdfReference value)
    {
        // An item with no dictionary has no sibling link to write.
        if (this.dictionary == null)
            return;
        this.getDictionary().put("Next", value);
    }

    /**
     * <p>Returns an iterator over the child nodes.</p>
     */
    @Override
    public Iterator<OutlineItem> iterator() {
        OutlineRoot.ChildIterator it = new OutlineRoot.ChildIterator(this.getDictionary(), this.document);
        return it;
    }

    private OutlineRoot.ChildIterator childIterator() {
        return new OutlineRoot.ChildIterator(this.getDictionary(), this.document);
    }

    /**
     * <p>Adds the item to the current item's collection of child items.</p>
     *
     * @param child  A child item to be added to the current item's child items collection.
     */
    public void appendChild(OutlineItem child)
    {
        // Parent is set before the child's entries are built, so the built dictionary already
        // points to this item.
        child.setParent(this);
        PdfReference cc = child.buildDictionary(Converter.convert(child.dictionary, PdfCatalog.class));
        // First is written only for the first child; later children are linked after Last.
        if (!this.getDictionary().containsKey("First"))
            this.getDictionary().put("First", cc);
        if (this.getDictionary().containsKey("Last"))
        {
            // The previous last child gets a Next link to the new child, and the new child gets a
            // Prev link back to it.
            PdfReference last = this.getDictionary().getItem("Last").asReference();
            last.asDictionary().put("Next", cc);
            this.getDictionary().put("Last", cc);
            cc.asDictionary().put("Prev", last);
        }
        this.getDictionary().put("Last", cc);
        // This sets the sign that computeCount then keeps. A missing, zero or negative Count adds
        // -1, so the first child of a new item leaves Count at -1 after recomputation, which means
        // closed.
        this.getDictionary().put("Count", new PdfInteger(readCount() + countSign()));
        this.updateCount();
    }

    private int countSign()
    {
        // Counts of 0 or less, and a missing Count, are all treated as negative.
        int positive = -1;
        if (this.getDictionary().containsKey("Count"))
        {
            positive = this.getDictionary().getItem("Count").asNumber().getValue() > 0.0 ? 1 : -1;
        }
        return positive;
    }

    /**
     * <p>Gets the child items count for the current item.</p>
     *
     * @return The number of the current item child items.
     */
    public int size()
    {
        int result = 0;
        Iterator item = this.childIterator();
        while (item.hasNext())
        {
            item.next();
            result++;
        }
        return result;
    }

    /**
     * <p>Gets the parent items count for the current item.</p>
     *
     * @return The number of the current item parent items.
     */
    public int getLevel()
    {
        int result = 0;
        OutlineNode parent = this.getParent();
        // The loop stops at the root because the root is not an OutlineItem, but the root still
        // counts as one level. A top-level item returns 1.
        while (parent != null)
        {
            parent = parent instanceof OutlineItem ? ((OutlineItem) parent).getParent() : null;
            result++;
        }
        return result;
    }
}
