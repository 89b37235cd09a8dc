/*
 * Keeps an ordered list of ArgbColor entries and renders them as a FormulaGroup. add drops empty
 * and zero-alpha colors and forces the rest to alpha 0xFF. By default it also skips a color whose
 * packed ARGB value is already stored, using indexOf for that check, so both methods must
 * normalize alpha the same way for matches to work.
 */
package com.aspose.email;

import com.aspose.email.internal.drawing.ArgbColor;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class PropertyCollection implements IEnumerable {
    private ArrayList items = new ArrayList();
    /**
     * When true, add checks indexOf before storing. Changing it does not touch entries already in
     * the list.
     */
    private boolean dedupe = true;

    public PropertyCollection() {}

    public final ArgbColor get(int index) {
        return TypeConverter.<ArgbColor>castTo(items.get_Item(index), ArgbColor.class);
    }

    public final void setDedupe(boolean value) {
        dedupe = value;
    }

    /**
     * The alpha rewrite is written into the caller's own object through copyTo, so the argument
     * leaves this method changed. The list receives the result of property.copy(), not the
     * argument itself.
     */
    public final void add(ArgbColor property) {
        if (property.isEmpty()) {
            return;
        }

        // Masking limits alpha to 0–255, and an alpha of 0 means the color is silently not stored.
        int propType = (property.getAlpha() & 0x000000FF);

        if (propType == 0) {
            return;
        }

        // Entries that are not fully opaque are rewritten with alpha 0xFF.
        if (propType != 0xff) {
            ArgbColor temp = ArgbColor.fromArgb(0x00FF, property.copy());
            temp.copyTo(property);
        }

        if (dedupe) {
            // A match needs equal toArgb results, so two colors that differ only in a non-opaque
            // alpha collapse into one entry after the rewrite above.
            if (indexOf(property.copy()) < 0) {
                items.addItem(property.copy());
            }
        } else {
            items.addItem(property.copy());
        }
    }

    /**
     * Returns the position of the first stored color with the same toArgb value, or -1 for a
     * zero-alpha argument or no match. Like add, it rewrites a non-opaque argument to alpha 0xFF
     * in place before comparing.
     */
    public final int indexOf(ArgbColor prop) {
        int propType = (prop.getAlpha() & 0x000000FF);

        if (propType == 0) {
            return -1;
        }

        // Entries that are not fully opaque are rewritten with alpha 0xFF.
        if (propType != 0xff) {
            ArgbColor temp = ArgbColor.fromArgb(0x00FF, prop.copy());
            temp.copyTo(prop);
        }


        for (int index = 0; index < items.size(); index++) {
            if (TypeConverter.<ArgbColor>castTo(items.get_Item(index), ArgbColor.class).copy().toArgb() == prop.toArgb())
                return index;
        }

        return -1;
    }

    public final void clear() {
        items.clear();
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Output starts with a kind-1 header node and a kind-4 ';' node. Each color then adds red,
     * green and blue field nodes plus a closing ';', so two colors give 2 + 2×4 = 10 nodes.
     */
    public final FormulaGroup toStructure() {
        FormulaGroup list = new FormulaGroup();

        list.add(new FormulaNode(1, StringConstants2.constant009));
        list.add(new FormulaNode(4, ";"));

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                ArgbColor property = (ArgbColor) iterator.next();
                writeField(list, StringDecoder.decode(new byte[]{}), property.getRed());
                writeField(list, StringDecoder.decode(new byte[]{}), property.getGreen());
                writeField(list, StringDecoder.decode(new byte[]{}), property.getBlue());

                list.add(new FormulaNode(4, ";"));
            }
        } finally {
            // The iterator is disposed even when building a node throws.
            if (TypeConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return list;
    }

    private static void writeField(FormulaGroup output, String name, byte value) {
        FormulaNode node = new FormulaNode(1, name);
        node.setParent(output);
        // Masking turns the signed channel byte into 0–255, so a byte of -1 is written as 255.
        node.setParameter(value & 0x00FF);
        output.add(node);
    }
    
    @Override
    public final IEnumerator iterator() {
        return items.iterator();
    }
    
}
