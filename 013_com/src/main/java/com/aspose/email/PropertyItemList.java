/*
 * Keeps an ordered list of entries taken from ContentRecord values. Records that are empty, or
 * whose low type byte is zero, are skipped, and duplicates are suppressed while unique is set. The
 * list can be rendered as a NodeGroup tree with three flag entries per item. Uniqueness is on by
 * default and is changed through setUnique, which affects only later calls to add.
 */
package com.aspose.email;

import com.aspose.email.internal.content.ContentRecord;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class PropertyItemList implements IEnumerable
{
    private ArrayList items;

    /**
     * When true, add stores a key only if indexOf does not already find it. It is set to true in
     * the constructor.
     */
    private boolean unique;

    public PropertyItemList()
    {
        items = new ArrayList();
        unique = true;
    }

    public final ContentRecord getItem(int index)
    {
        return TypeCaster.cast(items.get_Item(index), ContentRecord.class);
    }

    public final void setUnique(boolean value)
    {
        unique = value;
    }

    public final void add(ContentRecord original)
    {
        // Empty records are ignored, as are records whose type has a zero low byte. For example,
        // type 0x100 masked with 255 gives 0, so that record is dropped.
        if (original.isEmpty())
            return;

        if ((original.getType() & 255) == 0)
            return;

        if ((original.getType() & 255) != 255)
        {
            ContentRecord extendedPropertyItem = ContentRecord.of(255, original.getKey());
            extendedPropertyItem.merge(original);
        }

        if (unique)
        {
            // What gets stored and looked up is the record's key, not the record itself.
            if (indexOf(original.getKey()) < 0)
                items.addItem(original.getKey());
        }
        else
        {
            items.addItem(original.getKey());
        }
    }

    /**
     * Returns the position of the first stored item whose key tag equals the tag of value, or -1
     * if there is none. A value whose low type byte is 0 always gives -1.
     */
    public final int indexOf(ContentRecord value)
    {
        if (!((value.getType() & 255) != 0))
            return -1;

        if ((value.getType() & 255) != 255)
        {
            ContentRecord extendedPropertyItem = ContentRecord.of(255, value.getKey());
            extendedPropertyItem.merge(value);
        }

        for (int i = 0; i < items.size(); i++)
        {
            if (TypeCaster.cast(items.get_Item(i), ContentRecord.class).getKey().getTag() == value.getTag())
                return i;
        }

        return -1;
    }

    public final void clear()
    {
        items.clear();
    }

    public final int size()
    {
        return items.size();
    }

    /**
     * Builds a group that starts with a named entry and a ";" separator. For each item it then
     * adds entries for the type, length and value codes, followed by another ";".
     */
    public final NodeGroup toProperties()
    {
        NodeGroup root = new NodeGroup();
        root.addChild(new NodeEntry(1, EncodedStrings.encodedString009));
        root.addChild(new NodeEntry(4, ";"));

        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ContentRecord item = (ContentRecord)iterator.next();
                writeEntry(root, StringDecoder.decode(new byte[]{}), item.getTypeCode());
                writeEntry(root, StringDecoder.decode(new byte[]{}), item.getLengthCode());
                writeEntry(root, StringDecoder.decode(new byte[]{}), item.getValueCode());
                root.addChild(new NodeEntry(4, ";"));
            }
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, and this runs even when
            // writing an entry throws.
            if (TypeCaster.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        return root;
    }

    private static void writeEntry(NodeGroup parent, String name, byte value)
    {
        NodeEntry e = new NodeEntry(1, name);
        e.setGroup(parent);
        // Masking turns the signed byte into the range 0 to 255, so byte -1 is stored as flags 255
        // rather than -1.
        e.setFlags(value & 255);
        parent.addChild(e);
    }

    @Override
    public final IEnumerator iterator()
    {
        return items.iterator();
    }
}
