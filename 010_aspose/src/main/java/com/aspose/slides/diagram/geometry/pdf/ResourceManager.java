/*
 * Tracks the fonts, patterns, graphics states and image XObjects used by one resource scope, each
 * in its own sorted list keyed by name or hash. Lookups reuse existing entries: fonts by
 * name/style/kind key, patterns through an element cache, images through a document-wide table.
 * writeResources emits the resource dictionary of name-to-reference entries. writeAllResources
 * writes the objects themselves. A static table maps the type codes 1 to 4 to their dictionary
 * name and abbreviation.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.binaryio.FontNameIndex;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.pdf.fonts.FontBase;
import com.aspose.slides.diagram.geometry.pdf.images.ImageXObject;
import com.aspose.slides.diagram.geometry.pdf.rendering.AlphaState;
import com.aspose.slides.diagram.geometry.pdf.rendering.ElementCache;
import com.aspose.slides.diagram.geometry.pdf.rendering.PatternBase;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.convert.StringUtils;

public class ResourceManager
{
    private final DocumentContext document;
    /**
     * Fonts, patterns and graphics states use FontNameIndex lists; XObjects use a plain SortedList
     * keyed by integer hash.
     */
    private final SortedList fonts = new FontNameIndex();
    private final SortedList patterns = new FontNameIndex();
    private final SortedList extGStates = new FontNameIndex();
    private final SortedList xObjects = new SortedList();
    private final ElementCache elementCache = new ElementCache();
    /**
     * Shared by every instance; code 1 is Font, 2 Pattern, 3 ExtGState, 4 XObject, matching
     * getResourceList.
     */
    private static final Hashtable resourceTypes = new Hashtable();

    static
    {
        resourceTypes.addItem(1, new ResourceType("Font", "F"));
        resourceTypes.addItem(2, new ResourceType("Pattern", "P"));
        resourceTypes.addItem(3, new ResourceType("ExtGState", "GS"));
        resourceTypes.addItem(4, new ResourceType("XObject", "X"));
    }

    public ResourceManager(DocumentContext document)
    {
        this.document = document;
    }

    public int countResources(int type)
    {
        return getResourceList(type).size();
    }

    public FontBase findResource(String name)
    {
        return (FontBase)fonts.get_Item(name);
    }

    public FontBase getOrCreateFont(TextMetrics metrics, boolean forceType3, int simulationStyle)
    {
        // Kind 0 or 1 when getPostScriptName() is true, split by isSymbolic(); otherwise 2 when
        // Type 3 is forced, else 3.
        int fontKind;
        if (metrics.getFont().getPostScriptName())
            fontKind = metrics.getFont().isSymbolic() ? 0 : 1;
        else
            fontKind = forceType3 ? 2 : 3;

        // A font named Body with style 2 and kind 1 gets the key "Body-2-1"; simulationStyle is
        // not part of the key, so a later call differing only in that value returns the first
        // font.
        String key = formatKey(metrics.getFontName(), metrics.getStyle(), fontKind);

        FontBase result = (FontBase)fonts.get_Item(key);
        if (result == null)
        {
            result = FontBase.create(document, metrics.getStyle(), metrics.getFont(), fontKind, simulationStyle);
            fonts.set_Item(key, result);
        }

        return result;
    }

    private static String formatKey(String fontName, int style, int fontKind)
    {
        return StringUtils.format("{0}-{1}-{2}", fontName, style, fontKind);
    }

    public PatternBase getObjectFor(AnchorShape brush)
    {
        PatternBase pattern;
        // Cacheable brushes map to one pattern per brush; other brushes get a fresh pattern on
        // every call, each added to the list under its own key.
        if (ElementCache.isSupported(brush))
        {
            if (!this.elementCache.containsKey(brush))
            {
                pattern = PatternBase.create(brush, this.document);
                patterns.set_Item(pattern.getKey(), pattern);
                elementCache.put(brush,pattern);
            }
            else
                pattern = elementCache.get(brush);
        }
        else
        {
            pattern = PatternBase.create(brush, this.document);
            patterns.set_Item(pattern.getKey(), pattern);
        }

        return pattern;
    }

    public AlphaState createObject()
    {
        // Never reuses: each call adds a new graphics state under its key.
        AlphaState state = new AlphaState(document);
        extGStates.set_Item(state.getKey(), state);
        return state;
    }

    public ImageXObject getOrCreateStream(byte[] image, Insets decoder, ColorRange colorRange)
    {
        // The hash covers the image bytes together with the decoder and color range, so identical
        // bytes with different options become separate objects.
        int key = Insets.computeHashWithOptions(image, decoder, colorRange);
        ImageXObject result = (ImageXObject)document.getResources().images.get_Item(key);
        if (result == null)
        {
            result = new ImageXObject(document, image, decoder, colorRange);
            document.getResources().images.set_Item(key, result);
        }

        // The image object is shared through the document-wide table, but it is also registered
        // here so this scope's XObject dictionary lists it.
        xObjects.set_Item(key, result);
        return result;
    }

    public void writeResources(PdfWriter state)
    {
        // Emits only the dictionary entries, in Font, Pattern, ExtGState, XObject order;
        // writeAllResources writes the referenced objects.
        writeResourceType(1, state);
        writeResourceType(2, state);
        writeResourceType(3, state);
        writeResourceType(4, state);
    }

    public void writeAllResources(PdfWriter state)
    {
        writeResourceList(fonts, state);
        writeResourceList(patterns, state);
        writeResourceList(extGStates, state);
        writeResourceList(xObjects, state);
    }

    private void writeResourceType(int type, PdfWriter state)
    {
        SortedList resourceList = getResourceList(type);
        if (resourceList.size() == 0)
            return;

        state.writeFormat("/{0}", getTypeName(type));
        state.beginDictionary();

        // Entries follow the list's sorted key order; empty types were skipped above, so no empty
        // dictionary appears.
        for (Object object : resourceList.getValueList())
        {
            PdfIndirectObject indirectObject = (PdfIndirectObject)object;
            state.writeEntry(
                    StringUtils.format("/{0}", indirectObject.getResourceName()),
                    indirectObject.getReference());
        }

        state.endDictionary();
    }

    private static void writeResourceList(SortedList objects, PdfWriter state)
    {
        if (objects.size() == 0)
            return;

        for (Object object : objects.getValueList())
            ((PdfIndirectObject)object).write(state);
    }

    public static String getTypeName(int type)
    {
        return ((ResourceType)resourceTypes.get_Item(type)).typeName;
    }

    public static String getTypeAbbreviation(int type)
    {
        return ((ResourceType)resourceTypes.get_Item(type)).abbreviation;
    }

    private SortedList getResourceList(int type)
    {
        switch (type)
        {
            case(1): return fonts;
            case(2): return patterns;
            case(3): return extGStates;
            case(4): return xObjects;
            // countResources also throws for any code outside 1 to 4.
            default: throw new ApplicationException("Unknown resource type.");
        }
    }
}
