package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.bitmap.Font2;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.drawing.files.PathUtil;
import com.belvovio.parser.internal.c.a.i.t.fonts2.DefaultFontProvider;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.opentype.FilePathFontSource;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontSource;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;

import java.util.Iterator;

public final class FontResolver {
    /**
     * Filled once when the class loads from the default font provider, keyed by family name. It is
     * never changed afterwards.
     */
    private static final Hashtable2 fontCache;

    static {
        fontCache = new Hashtable2();
        for (FontFamily fontFamily : new DefaultFontProvider().getFonts()) {
            fontCache.put(fontFamily.getName(), fontFamily);
        }
    }

    /**
     * Fonts outside the provider folders are first looked up through the embedded-font loader. Any
     * runtime failure there is ignored, and the family name is used instead.
     */
    public static Font2 resolveFont(FontMetrics2 fontMetrics, EmbeddedFontLoader embeddedFonts) {
        // Get the font's properties.
        float emSize = fontMetrics.getSize();

        if (!isBuiltinFamily(fontMetrics)) {
            try {
                // Try to find external font.
                FontFamily family = embeddedFonts.findFont(fontMetrics);
                if (family != null)
                    return new Font2(family, emSize, matchFaceStyle(family, fontMetrics.getStyle()), 3);
            } catch (RuntimeException ignored) {
            }
        }

        return createFallbackFont(fontMetrics.getFamilyName(), emSize, fontMetrics.getStyle());
    }

    /**
     * If the named font cannot be created, a substitute family is found and its closest available
     * style is used.
     */
    public static Font2 createFallbackFont(String name, float size, int style) {
        // Try to create font. In most cases it will be installed font but this condition is left for the sake of safety.
        try {
            return new Font2(name, size, style, 3);
        } catch (RuntimeException ignored1) {
            // Try to choose a substitutional font. Native font for substitution may also be absent.
            FontFamily family = findFont(name);

            // Get the last installed style matched to source.
            int fontStyle = matchFaceStyle(family, style);
            return new Font2(family.getName(), size, fontStyle, 3);
        }
    }

    /**
     * Lookup order is the requested name, then Times New Roman, then the first cached family. It
     * throws only when the cache is empty.
     */
    private static FontFamily findFont(String familyName) {
        FontFamily family = findFontByName(familyName);

        // If the font is missing, try Times New Roman.
        if (family == null)
            family = findFontByName("Times New Roman");

        // If Times New Roman is missing, enumerate all installed fonts and take the first one.
        if (family == null)
            family = findAnyFont();

        // If there is nothing to substitute with, raise exception.
        if (family == null)
            throw new InvalidOperationException("No fonts are installed on the system.");

        return family;
    }

    /**
     * Keeps the requested style when the family has it. Styles 1 and 2 try 3 next, and style 3
     * tries 2 then 1. After that, 0, 1, 2 and 3 are tried in order, and it throws if none are
     * present.
     */
    private static int matchFaceStyle(FontFamily family, int style) {
        if (family.hasGlyph(style)) {
            return style;
        }

        switch (style) {
            case 1:
            case 2:
                if (family.hasGlyph(3))
                    return 3;
                break;

            case 3:
                if (family.hasGlyph(2))
                    return 2;
                if (family.hasGlyph(1))
                    return 1;
                break;
        }

        if (family.hasGlyph(0)) {
            return 0;
        }
        if (family.hasGlyph(1)) {
            return 1;
        }
        if (family.hasGlyph(2)) {
            return 2;
        }
        if (family.hasGlyph(3)) {
            return 3;
        }

        throw new InvalidOperationException("No fonts of this family are available.");
    }

    private static FontFamily findFontByName(String family) {
        return (FontFamily) fontCache.get(family);
    }

    /**
     * Returns whichever family the cache iterator yields first, or null when the cache holds none.
     */
    private static FontFamily findAnyFont() {
        Iterator iterator = fontCache.getValueCollection().iterator();
        if (iterator.hasNext()) {
            return (FontFamily) iterator.next();
        }

        return null;
    }

    /**
     * True only for file-path sources whose directory matches a provider folder. Any other source
     * type counts as not built in.
     */
    private static boolean isBuiltinFamily(FontMetrics2 fontMetrics) {
        // Check whether the font file lies in one of the provider's font folders.
        FontSource fontSource = fontMetrics.getFont().getSource();
        if (fontSource instanceof FilePathFontSource) {
            String fontPath = ((FilePathFontSource) fontSource).getPath();
            // If the font's location is not the provider's, it is an embedded font.
            String fontDir = CommonUtils.isNotEmpty(fontPath)
                    ? PathUtil.getDirectoryName(fontPath)
                    : null;

            if (CommonUtils.isNotEmpty(fontDir)) {
                String[] providerDirs = FontFolderRegistry.getInstance().getProviderFolders();
                for (String providerDir : providerDirs) {
                    if (CommonUtils.isSameName(fontDir, providerDir)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
