/*
 * Maps a font family name and style to a parsed font face drawn from a fixed set of font sources.
 * The constructor reads every source once into an index of entries keyed by file path and face
 * index. Lookups load a whole family on its first request by parsing each matching entry, then
 * cache it by name so later styles of the same family reuse it. When a name finds nothing,
 * findFace retries once under a substitute name: either a fixed alias or the name reported by the
 * system font family. The cache is shared between callers and filled under a lock.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.FontNameIndex;
import com.aspose.slides.format.util.DictionaryFactory;
import com.aspose.slides.format.util.FontNameMatcher;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.convert.internal.SystemFontFamily;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FontFaceResolver {

    /**
     * Guards the filling of faceCache; readers check the cache first without it and check again
     * inside it.
     */
    private final Object lock = new Object();
    private final FontNameIndex sourceIndex;
    /**
     * Maps a family name to its loaded FontFamily; an entry is added only after its family loads
     * without a ParseException.
     */
    private final IDictionary faceCache = DictionaryFactory.createDictionary();

    private static final String DEFAULT_FAMILY_NAME = "Times New Roman";

    /**
     * The position of a name in this list selects the alias in findFace; a name not in the list
     * goes to the default branch.
     */
    private static final DrawingElementNames SUBSTITUTE_FAMILIES = new DrawingElementNames("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    public FontFaceResolver(FontSource[] sources) {
        sourceIndex = buildSourceIndex(sources);
    }

    private static FontNameIndex buildSourceIndex(FontSource[] sources) {
        FontNameIndex index = new FontNameIndex(false);
        FontParser parser = new FontParser();
        for (FontSource source : sources) {
            try {
                FontEntry[] entries = parser.readEntries(source);
                if (entries != null) {
                    for (FontEntry entry : entries) {
                        // The key joins path and face index with '#', so the faces of one
                        // collection file, such as "a.ttc#0" and "a.ttc#1", stay separate entries.
                        FontEntry fe = (FontEntry) index.get_Item(entry.getPath() + "#" + entry.getIndex());
                        // The first entry seen for a file and face index is kept unless a later one
                        // is marked as an override. A source that throws ParseException is skipped.
                        if (fe == null || entry.isOverride()) {
                            index.set_Item(entry.getPath() + "#" + entry.getIndex(), entry);
                        }
                    }
                }
            } catch (ParseException ignored) {
            }
        }

        return index;
    }

    public FontFileKey findFace(String familyName, int style) {
        FontFileKey face = getCachedFace(familyName, style);

        // Only a miss on the given name leads to a substitute; a hit returns at once, so a cached
        // name is never redirected.
        if (face == null) {
            String alias = null;
            // For example "Segoe" sits at position 4 and is retried as "Segoe UI"; other names
            // take the name reported by the system font family, or get no alias.
            switch (SUBSTITUTE_FAMILIES.indexOf(familyName)) {
            case 0:
                alias = "Arial";
                break;
            case 1:
                alias = "Khmer UI";
                break;
            case 2:
                alias = "Lao UI";
                break;
            case 3:
                alias = "Meiryo UI";
                break;
            case 4:
                alias = "Segoe UI";
                break;
            default:
                String[] aliasArray = new String[] { alias };
                if (tryResolveFamilyName(familyName, aliasArray)) {
                    alias = aliasArray[0];
                    break;
                } else {
                    alias = aliasArray[0];
                    break;
                }
            }

            // Only a non-empty alias gets the second lookup; otherwise face stays null.
            if (BinaryUtils.isNotEmpty(alias)) {
                face = getCachedFace(alias, style);
            }
        }

        return face;
    }

    /**
     * Reports the system family name through the one-element array; on ParseException it stores
     * null and returns false.
     */
    private static boolean tryResolveFamilyName(String familyName, String[] resolved) {
        try {
            SystemFontFamily fontFamily = new SystemFontFamily(familyName);
            resolved[0] = fontFamily.getName();
            return true;
        } catch (ParseException ignored) {
            resolved[0] = null;
            return false;
        }
    }

    /**
     * The style goes unchanged to the fixed default family, so a missing default family or style
     * gives null.
     */
    public FontFileKey findDefaultFace(int style) {
        return getCachedFace(DEFAULT_FAMILY_NAME, style);
    }

    /**
     * Walks the entries in index order and returns the style 0 face of the first family that
     * yields one. Each family it tries is loaded and cached along the way. Returns null when no
     * family yields a face, including when the index is empty.
     */
    public FontFileKey findAnyFace() {
        for (FontEntry entry : (Iterable<FontEntry>) sourceIndex.getValueList()) {
            FontFileKey face = getCachedFace(entry.getFamilyName(), 0);
            if (face != null) {
                return face;
            }
        }
        return null;
    }

    /**
     * Families are cached per name, not per style, so one load serves every style; the family
     * itself picks the face for the style.
     */
    private FontFileKey getCachedFace(String familyName, int style) {
        FontFamily family = (FontFamily) faceCache.get_Item(familyName);

        if (family == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have loaded the family
                // between the first read and entering the block.
                family = (FontFamily) faceCache.get_Item(familyName);
                if (family == null) {
                    try {
                        family = loadFamily(familyName);
                        faceCache.set_Item(familyName, family);
                    } catch (ParseException ignored) {
                        // A failed load is not cached, so the next request for the name parses
                        // again.
                        return null;
                    }
                }
            }
        }

        FontFileKey face = family.getFace(style, false);
        return face;
    }

    /**
     * Collects every indexed face whose family name matches under FontNameMatcher and whose parsed
     * face passes hasName for the requested name. Each candidate file is parsed anew. A
     * ParseException from any one file escapes to getCachedFace and drops the whole family for
     * that call.
     */
    private FontFamily loadFamily(String familyName) {
        FontFamily family = new FontFamily(familyName);

        for (FontEntry entry : (Iterable<FontEntry>) sourceIndex.getValueList()) {
            if (!FontNameMatcher.matches(familyName, entry.getFamilyName())) {
                continue;
            }

            FontFileKey face = new FontParser().parse(entry.getPath(), entry.getIndex());
            if (face.hasName(familyName)) {
                family.addFace(face);
            }
        }

        return family;
    }
}
