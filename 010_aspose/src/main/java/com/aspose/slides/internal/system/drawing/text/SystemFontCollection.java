/*
 * Exposes the fonts installed in the local graphics environment, one per family, through a static
 * map that every instance shares by reference. A name missing from the map is tried as a new plain
 * 1-point Font. If that font's family differs from the family of a probe font made from an empty
 * name, the name counts as available and is cached in the shared map. reload builds a new map, but
 * instances created before it keep the old one.
 */
package com.aspose.slides.internal.system.drawing.text;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringComparer;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.TreeMap;

public final class SystemFontCollection extends BaseFontCollection
{

    static TreeMap<String, Font> systemFonts;

    private static Font probeFont;
    static
    {

        systemFonts = new TreeMap<String, Font>(StringComparer.createInvariantIgnoreCase());

        Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();

        for (Font font : allFonts)
        {
            String family = font.getFamily();
            // When several fonts share a family, only the first one returned by getAllFonts is
            // kept.
            if (!systemFonts.containsKey(family))
                systemFonts.put(family, font);
        }

        // The probe font's family is the one the platform substitutes for an unresolvable name,
        // which is what the fallback compares against.
        probeFont = new Font("", Font.PLAIN, 1);
    }

    public SystemFontCollection()
    {
        // Every instance works on the shared static map, so fallback fonts cached through one
        // instance are visible to all of them.
        super(systemFonts);
    }

    public static void reload()
    {
        systemFonts = new TreeMap<String, Font>(StringComparer.createInvariantIgnoreCase());

        Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();

        for (Font font : allFonts)
        {
            String family = font.getFamily();
            if (!systemFonts.containsKey(family))
                systemFonts.put(family, font);
        }

        probeFont = new Font("", Font.PLAIN, 1);
    }

    @Override
    public Font getFont(String name)
    {
        Font font = super.getFont(name);
        if (font == null)
            font = createFallbackFont(name);
        return font;
    }

    @Override
    public boolean hasFamily(String name)
    {
        boolean result = super.hasFamily(name);
        // Probing the name also caches it, so hasFamily can add entries to the shared map.
        if (!result)
            result = createFallbackFont(name) != null;
        return result;
    }

    private Font createFallbackFont(String name)
    {
        Font font = new Font(name, Font.PLAIN, 1);
        // The two family names are compared; a match means the requested name fell back to the
        // substitute family.
        if (!NumberComparer.areEqual(font.getFamily(), probeFont.getFamily()))
        {
            // Cached under the requested name rather than the font's own family, so the next
            // lookup of that name hits the map directly.
            fontsByName.put(name, font);
            return font;
        }
        else
        {
            return null;
        }
    }

}
