/*
 * Keeps fonts in a sorted map keyed by family name, filled by subclasses through addFont or passed
 * in whole, and answers lookups, membership tests and family listings from it. getFamilies wraps
 * each key in a FontFamily that refers back to this collection.
 */
package com.aspose.slides.internal.system.drawing.text;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.internal.system.drawing.FontFamily;

import java.awt.Font;
import java.util.TreeMap;

public abstract class BaseFontCollection implements DeepCloneable2
{

    protected TreeMap<String, Font> fontsByName;

    protected BaseFontCollection()
    {
        // The comparer given here orders the keys and also decides which two names count as the
        // same family.
        this.fontsByName = new TreeMap<String, Font>(StringComparer.createInvariantIgnoreCase());
    }

    protected BaseFontCollection(TreeMap<String, Font> fontsByName)
    {
        // The map is kept by reference, so entries added through this collection also show up in
        // the caller's map.
        this.fontsByName = fontsByName;
    }

    public FontFamily[] getFamilies()
    {
        // A subclass may set the map to null when disposed; listing families then fails with
        // ArgumentException.
        if (this.fontsByName != null)
        {
            FontFamily[] fonts = new FontFamily[fontsByName.keySet().size()];
            String[] names = fontsByName.keySet().toArray(new String[this.fontsByName.size()]);
            for (int i = 0; i < this.fontsByName.size(); i++)
            {
                fonts[i] = new FontFamily(names[i], this);
            }
            return fonts;
        }
        else
        {
            throw new ArgumentException("Parameter is not valid");
        }
    }

    public Font getFont(String name)
    {
        return this.fontsByName.get(name);
    }

    public boolean hasFamily(String name)
    {
        return fontsByName.containsKey(name);
    }

    protected void addFont(Font familyFont)
    {
        String family = familyFont.getFamily();
        // A font whose family is already present replaces the earlier entry.
        fontsByName.put(family, familyFont);
    }

    @Override
    public void dispose()
    {
    }
}
