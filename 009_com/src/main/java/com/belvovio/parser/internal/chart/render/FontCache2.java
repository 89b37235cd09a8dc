package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.EntryEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.exceptions.FontLoadException;
import com.belvovio.parser.internal.chart.render.internal.cff.OpenTypeConverter;
import com.belvovio.parser.internal.chart.render.internal.diagnostics.ExceptionReporter;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.Font2;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontSource;
import com.belvovio.parser.internal.chart.render.internal.graphics.FontFile;
import com.belvovio.parser.internal.chart.render.internal.graphics.FontHandle;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.streams.StreamWrapper;
import com.belvovio.parser.internal.chart.render.internal.text.Encoding;
import com.belvovio.parser.internal.chart.render.internal.truetype.FontFormatHelper;
import com.belvovio.parser.internal.chart.render.internal.truetype.FontParser;
import com.belvovio.parser.internal.chart.render.internal.typeface.FontProgram;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Cache of font files by family name.
 */
final class FontCache2 implements CacheCollection<KeyValuePair<String, FontEntry>>, FontSource, Disposable
{
    /**
     * Gets the number of elements
     *
     * @return The number.
     */
    public final int getCount()
    {
        // Counts family entries, not faces.
        return fontsByName.size();
    }
 
    /**
     * The font entries by family name.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontEntry> fontsByName;

    /**
     * Initializes a new instance of the FontCache2 class
     */
    public FontCache2()
    {
        fontsByName = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontEntry>();
    }

    /**
     * Returns an enumerator that iterates through the collection.
     *
     * @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public final EntryEnumerator<KeyValuePair<String, FontEntry>> getEntries()
    {
        return fontsByName.entries();
    }

    /**
     * Gets the font instance that can be used for calculations of the
     * given font family.
     *
     * @param familyName The name of the font.
     * @param style The font style.
     * @return The font instance or null if the font wasn't found.
     */
    @Override
    public final Font2 findFont(String familyName, int style)
    {
        // Try to find the font in the cache
        FontEntry[] found = new FontEntry[1];
        // The value comes back through the one-element array found.
        boolean notFound = !fontsByName.tryGetValue(familyName, found);
        FontEntry entry = found[0];
        if (notFound)
        {
            return null;
        }

        // Lookup order is the requested style, then 0, 1 and 2; null is returned when none of them
        // has data.
        IDictionary charMaps = entry.getCharMaps();
        byte[][] fontData = new byte[1][];

        //default look order for a font.
        boolean hasFontData = charMaps.tryGetValue(style, fontData);
        if (!hasFontData)
        {
            hasFontData = charMaps.tryGetValue(0, fontData);
            if (!hasFontData)
            {
                hasFontData = charMaps.tryGetValue(1, fontData);
                if (!hasFontData)
                {
                    hasFontData = charMaps.tryGetValue(2, fontData);
                    if (!hasFontData)
                    {
                        return null;
                    }
                }
            }
        }

        // A new font is created from the cached data on every call.
        return FontContext.createFont(fontData[0], familyName);
    }

    /**
     * Gets the font name, which is indexed by a specified code.
     *
     * @param code The code of required font.
     * @return The font name or null if the font wasn't found.
     */
    public final String getFontName(int code)
    {
        Iterator<FontEntry> enumerator = fontsByName.values().iterator();
        try
        {
            while (enumerator.hasNext())
            {
                FontEntry name = enumerator.next();
                // The style is the code shifted right by 4 bits, e.g. 0x35 gives 3; anything above
                // 5, such as 0x70 giving 7, becomes 0.
                int style = code >> 4;
                if (style > 5)
                {
                    style = 0;
                }
                // The first entry with a matching style index wins, so dictionary iteration order
                // decides between several matches.
                if (name.getStyleIndex() == style)
                {
                    return name.getFontName();
                }
            }

            return null;
        }
        finally
        {
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
            {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    /**
     * Creates the font handle for the cached font.
     *
     * @param fontFamily The name of the required font family.
     * @param pointSize Font size.
     * @param codePage The code page of required font.
     * @return The FontHandle instance or null if the cached font record wasn't found.
     */
    @Override
    public FontHandle createFont(String fontFamily, float pointSize, int codePage)
    {
        // Uses the same fallback order as findFont: the requested code page, then 0, 1 and 2.
        if (!fontsByName.containsKey(fontFamily))
        {
            return null;
        }

        FontEntry descr = fontsByName.get_Item(fontFamily);
        int realCode = codePage;
        if (descr.getCharMaps().containsKey(codePage))
        {
            realCode = codePage;
        }
        else if (descr.getCharMaps().containsKey(0))
        {
            realCode = 0;
        }
        else if (descr.getCharMaps().containsKey(1))
        {
            realCode = 1;
        }
        else if (descr.getCharMaps().containsKey(2))
        {
            realCode = 2;
        }
        else
        {
            return null;
        }

        // Search for a loaded font program under the face name
        FontFile font = null;

        // This key must match the one addFontFace used when caching the program.
        String fontName = descr.getFontNameForIndex(realCode);

        synchronized (loadedFonts)
        {
            if (loadedFonts.containsKey(fontName))
            {
                // Only the first font file of the program is used.
                font = loadedFonts.get_Item(fontName).getFontFiles()[0];
            }
        }

        if (font != null)
        {
            try                {
                // Any runtime failure while creating the handle gives null, the same result as a
                // missing font.
                return FontHandle.create(font, pointSize, realCode);
            } catch (RuntimeException ex)               {
                return null;
            }         
        }
        else
        {
            return null;
        }
    }

    /**
     * Finds the related font file using a specified base name.
     *
     * @param fontFamily The base name of the required font.
     * @return The FontEntry if the font was found, otherwise null.
     */
    public final FontEntry findFontByName(String fontFamily)
    {
        // An empty cache returns null at once.
        if (fontsByName == null || fontsByName.size() == 0)
        {
            return null;
        }

        Iterator<KeyValuePair<String, FontEntry>> enumerator = fontsByName.entries();
        try
        {
            // A linear scan that returns the value of the first key equal to fontFamily.
            while (enumerator.hasNext())
            {
                KeyValuePair<String, FontEntry> kvp = enumerator.next();

                if (StringHelper.equals(kvp.getKey(), fontFamily))
                {
                    return kvp.getValue();
                }
            }

            return null;
        }
        finally
        {
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
            {
                ((Disposable) enumerator).dispose();
            }
        }
    }

    /**
     * Release all resources used by this FontCache2 instance.
     */
    @Override
    public final void dispose()
    {
        release(true);
    }

    /**
     * A value indicating whether an object is disposed.
     */
    private boolean disposed = false;

    /**
     * Release all resources used by this FontCache2 instance.
     *
     * @param disposing A value indicating whether this instance is explicitly disposed.
     */
    private void release(boolean disposing)
    {
        // Repeated dispose calls do nothing.
        if (disposed)
        {
            return;
        }

        if (disposing)
        {
            // Clears only this instance's entries; the static loadedFonts map keeps its font
            // programs.
            fontsByName.clear();
        }

        disposed = true;
    }

    /**
     * Merges the content of the given font list to this list.
     *
     * @param fontList The font list to merge from.
     */
    final void mergeFrom(FontCache2 fontList)
    {
        // A null or empty source is a no-op.
        if (fontList == null || fontList.getCount() == 0)
        {
            return;
        }

        Iterator<KeyValuePair<String, FontEntry>> kvpEnumerator = fontList.fontsByName.entries();
        try
        {
            while (kvpEnumerator.hasNext())
            {
                KeyValuePair<String, FontEntry> kvp = kvpEnumerator.next();
                String familyName = kvp.getKey();
                // Families already present are kept as they are; the source entry is not merged
                // into them.
                if (!fontsByName.containsKey(familyName))
                {
                    FontEntry fontEntry = kvp.getValue();

                    // The new entry is built from the source's name, style, data, family type and
                    // embedded flag, then its char maps and other map are filled one pair at a
                    // time.
                    FontEntry font2 = new FontEntry(fontEntry.getFontName(), fontEntry.getStyle(), fontEntry.getFontData(), fontEntry.getFamilyType(), fontEntry.isEmbedded());
                    font2.copyFrom(fontEntry);

                    Iterator<KeyValuePair<Integer, byte[]>> charEnumerator = fontEntry.getCharMaps().getEntries();
                    try
                    {
                        while (charEnumerator.hasNext())
                        {
                            KeyValuePair<Integer, byte[]> kv = charEnumerator.next();
                            font2.getCharMaps().addItem(kv.getKey(), kv.getValue());
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstanceOf(charEnumerator, Disposable.class))
                        {
                            ((Disposable) charEnumerator).dispose();
                        }
                    }

                    Iterator<KeyValuePair<Integer, byte[]>> otherEnumerator = fontEntry.getOtherMap().getEntries();
                    try
                    {
                        while (otherEnumerator.hasNext())
                        {
                            KeyValuePair<Integer, byte[]> kv = otherEnumerator.next();
                            font2.getOtherMap().addItem(kv.getKey(), kv.getValue());
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstanceOf(otherEnumerator, Disposable.class))
                        {
                            ((Disposable) otherEnumerator).dispose();
                        }
                    }

                    fontsByName.addItem(familyName, font2);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(kvpEnumerator, Disposable.class))
            {
                ((Disposable) kvpEnumerator).dispose();
            }
        }
    }

    /**
     * Static, so it is shared by every FontCache2 instance and keyed by face name.
     */
    private static final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontProgram> loadedFonts = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontProgram>();

    private final Object lock = new Object();

    /**
     * Loads the font file from the given font data.
     *
     * @param fontName Base font name.
     * @param baseStyle Style index of the default font of this name.
     * @param baseStyleName Local style name of the default font of this name.
     * @param baseCharSet The base code of the font entry.
     * @param systemCharSet The code under which the face is stored.
     * @param systemFontData The font data.
     * @param embedded A value indicating whether the font was embedded.
     * @param loadOptions The load options.
     * @return The FontEntry representing the loaded font.
     */
    final FontEntry loadFont(String fontName, byte baseStyle, byte[] baseStyleName, int baseCharSet, int systemCharSet, byte[] systemFontData, boolean embedded, LoadOptions2 loadOptions)
    {
        byte[] fontRawData = null;

        // Adjust name and style from the font data when they do not match.
        if (FontFormatHelper.isTrueTypeFont(systemFontData))
        {
            MemoryStream ms = new MemoryStream(systemFontData);
            try
            {
                FontParser ttf = new FontParser(ms);

                // The name and style are replaced only when four conditions all hold: the header
                // has a family name, its style differs from the given one, its name does not start
                // with fontName, and a non-null baseStyleName differs from the name table's
                // embedded data.
                if (!StringHelper.isNullOrEmpty(ttf.getHeader().getFamilyName()))
                    if (baseStyle != (byte)ttf.getHeader().getFontFamily())
                        if (!StringHelper.startsWith(ttf.getHeader().getFamilyName(), fontName))
                        {
                            if (baseStyleName != null)
                                if (!Arrays.equals(baseStyleName, ttf.getHeader().getNameTable().getEmbeddedData()))
                                {
                                    fontName = ttf.getHeader().getFamilyName();
                                    baseStyle = (byte)ttf.getHeader().getFontFamily();
                                    baseStyleName = ttf.getHeader().getNameTable().getEmbeddedData();
                                }
                        }
            }
            finally
            {
                // The stream is disposed before the data is reused below.
                ms.dispose();
            }

            // For TrueType data the raw bytes are the input and the stored bytes are normalized;
            // for other formats the raw bytes come from adjustFontFile and the stored data stays
            // unchanged.
            fontRawData = systemFontData;
            systemFontData = FontContext.normalizeFontData(systemFontData);
        }
        else
        {
            FontDescriptor[] fontDescr = new FontDescriptor[1];
            fontRawData = FontContext.adjustFontFile(systemFontData, fontDescr);
            FontDescriptor descr = fontDescr[0];
            // The same replacement rule as the TrueType branch, using the descriptor's name, style
            // and embedded data.
            if (!StringHelper.isNullOrEmpty(descr.getFontName()) && baseStyle != descr.getStyle())
            {
                if (!StringHelper.startsWith(descr.getFontName(), fontName))
                {
                    if (baseStyleName != null)
                    {
                        if (!Arrays.equals(baseStyleName, descr.getEmbeddedData()))
                        {
                            fontName = descr.getFontName();
                            baseStyle = descr.getStyle();
                            baseStyleName = descr.getEmbeddedData();
                        }
                    }
                }
            }
        }

        return addFontFace(fontName, baseStyle, baseStyleName, baseCharSet, systemCharSet, systemFontData, fontRawData, embedded, loadOptions);
    }

    /**
     * Adds a font face to a font family.
     *
     * @param familyName Name of the font family.
     * @param baseStyle The applying style of the font.
     * @param baseStyleName Local style name of the font.
     * @param codePage The base code of a newly created font entry.
     * @param systemCharSet The code under which the face is stored.
     * @param originalData Font data to register.
     * @param newData Raw font data of the face.
     * @param embedded A value indicating whether the font is embedded.
     * @param loadOptions The load options.
     * @return The FontEntry instance where the face was added.
     */
    final FontEntry addFontFace(String familyName, byte baseStyle, byte[] baseStyleName, int codePage, int systemCharSet, byte[] originalData, byte[] newData, boolean embedded, LoadOptions2 loadOptions)
    {
        FontEntry fontEntry = null;
        // An existing entry keeps its base style, style name, code page and embedded flag; only
        // the new face is added to it.
        if (fontsByName.containsKey(familyName))
        {
            fontEntry = fontsByName.get_Item(familyName);
        }
        else
        {
            fontEntry = new FontEntry(familyName, baseStyle, baseStyleName, codePage, embedded);
            fontsByName.addItem(familyName, fontEntry);
        }

        //New created or existed font entry might be empty.
        fontEntry.addFace(systemCharSet, originalData, newData);

        String fontKey = fontEntry.getFontNameForIndex(systemCharSet);

        // The program is cached under the face key, which createFont looks up.
        cacheFontProgram(originalData, familyName, loadOptions, fontKey);

        return fontEntry;
    }

    /** Loads and caches the font program under the given key. */
    private void cacheFontProgram(byte[] originalData, String originalFamilyName, LoadOptions2 loadOptions, String fontKey)
    {
        // The lock is the shared static map, so every instance uses the same one.
        synchronized (loadedFonts)
        {
            try
            {
                // The first program cached under a key is kept; later data for the same key is
                // ignored.
                if (!loadedFonts.containsKey(fontKey))
                {
                    FontProgram font = new FontProgram();
                    String versionTag = Encoding.getASCII().getString(originalData, 0, 4);
                    // "OTTO" marks OpenType data with CFF outlines, which is converted before
                    // loading.
                    if (!"OTTO".equals(versionTag))
                    {
                        font.load(StreamWrapper.wrap(originalData).getStream(), originalData.length);
                    }
                    else
                    {
                        byte[] decompressedData = OpenTypeConverter.convert(originalData);
                        font.load(StreamWrapper.wrap(decompressedData).getStream(), decompressedData.length);
                    }

                    loadedFonts.addItem(fontKey, font);
                }
            }
            catch (FontLoadException ex)
            {
                ExceptionReporter.report(ex);
                if (loadOptions != null)
                {
                    // Load options are optional; without them the failure is only reported.
                    loadOptions.applyPassword(StringHelper.format("Font {0} could not be loaded", originalFamilyName), 0x0001);
                }
            }
        }
    }

    @Override
    public Enumerator getEntriesEnumerable() {
        // Both enumeration entry points delegate to getEntries.
        return getEntries();
    }

    @Override
    public Iterator iterator() {
        return getEntries();
    }
}
