/*
 * Holds color-like ValueItem entries and skips any entry that is empty or has alpha 0. Other
 * entries are forced to alpha 255 before being stored, and when unique is set, matches by ARGB are
 * dropped. toText writes a leading node, then for each entry its red, green and blue as parameter
 * nodes followed by a ";" node.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.values.ValueItem;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class ValueCollection implements IEnumerable
{
    /**
     * Holds the results of value.copy(), not the objects passed to add.
     */
    private ArrayList items = new ArrayList();
    public final ValueItem get(int index)
    {
        return TypeHelper.tryCast(items.get_Item(index), ValueItem.class);
    }

    /**
     * Defaults to true. When it is false, add keeps repeated colors.
     */
    private boolean unique = true;
    public final void setUnique(boolean value) {
        unique = value;
    }

    public ValueCollection() {
        super();
    }

    public final void add(ValueItem value)
    {
        if (value.isEmpty()) return;

        // A fully transparent item is dropped without error. Any other alpha below 255 overwrites
        // the caller's value with an alpha-255 form.
        if ((value.getAlpha() & 0xff) == 0) return;
        // normalize to an alpha of 255
        if ((value.getAlpha() & 0xff) != 255) ValueItem.fromArgb(255, value.copy()).copyTo(value);
        

        if (unique)
        {
            // Matching uses ARGB after normalizing to alpha 255, so two items that differed only
            // in alpha count as one.
            if (indexOf(value.copy()) < 0) items.addItem(value.copy());
            }
        else items.addItem(value.copy());
    }

    /**
     * Returns -1 at once for alpha 0. Otherwise it normalizes the argument in place and scans the
     * list, comparing ARGB values.
     */
    public final int indexOf(ValueItem value)
    {
        if ((value.getAlpha() & 0xff) == 0) return -1;
        if ((value.getAlpha() & 0xff) != 255) ValueItem.fromArgb(255, value.copy()).copyTo(value);

        for (int i = 0; i < items.size(); i++)
        {
            if (TypeHelper.tryCast(items.get_Item(i), ValueItem.class).copy().toArgb() == value.toArgb())
                return i;
        }
        return -1;
    }

    public final void clear() {
        items.clear();
    }

    public final int size() {
        return items.size();
    }

    public final TextNodeGroup toText() {
        TextNodeGroup list = new TextNodeGroup();
        // Header node followed by a separator. With two entries the group ends up with 2 + 2×4 =
        // 10 nodes.
        list.add(new TextNode(1, StringConstants2.Value9)); list.add(new TextNode(4,";"));
        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ValueItem item = (ValueItem) iterator.next();
                writeParam(list, ResourceStringReader.decodeString(new byte[]{}), item.getRed());
                writeParam(list, ResourceStringReader.decodeString(new byte[]{}), item.getGreen());
                writeParam(list, ResourceStringReader.decodeString(new byte[]{}), item.getBlue());

                list.add(new TextNode(4, ";"));
            }
        }
        finally
        {
            // Runs even if writing fails, disposing the iterator when it supports that.
            if (TypeHelper.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        return list;
    }

    private static void writeParam(TextNodeGroup parent, String name, byte value) {
        TextNode node = new TextNode(1, name);
        // Masking reads the signed byte as 0–255, so a stored -56 is written as 200.
        node.setParent(parent); node.setParameter(value & 0xff);
        parent.add(node);
    }

    @Override
    public final IEnumerator iterator() {
        // Iterates the internal list directly.
        return items.iterator();
    }
}
