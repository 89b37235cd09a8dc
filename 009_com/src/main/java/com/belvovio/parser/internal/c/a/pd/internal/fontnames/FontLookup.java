/*
 * Keeps a process-wide static map from a name to a list of fonts. `register` adds to it, `find`
 * searches it by key or by each font's own name, and `clearRegistry` empties it. `stripSubsetTag`
 * is a separate string helper that returns its result through a one-element array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

import java.util.Iterator;

public class FontLookup {
    /**
     * Static, so every caller shares it until `clearRegistry` runs; each value is a list because
     * several fonts may be registered under one name.
     */
    private static Dictionary<String, Future2<FontMetricsSource>> fontsByName = new Dictionary<String, Future2<FontMetricsSource>>();

    public static void register(String fontName, FontMetricsSource font) {
        if (fontsByName.containsKey(fontName)) {
            // The name is already present, so the loop walks all entries to reach the matching
            // key's list.
            Iterator<KeyValuePair<String, Future2<FontMetricsSource>>> items = fontsByName.getEntryIterator();
            while (items.hasNext()) {
                KeyValuePair<String, Future2<FontMetricsSource>> entryValue = items.next();

                if (StringUtils.areEqual(entryValue.getKey(), fontName)) {
                    Iterator<FontMetricsSource> entry = entryValue.getValue().getItemIterator();
                    while (entry.hasNext()) {
                        // Adds the font once, as soon as any listed font is a different instance,
                        // then stops the iteration. The font is left out only when every listed
                        // item is already this same instance.
                        if (entry.next() != font) {
                            entryValue.getValue().addItem(font);
                            break;
                        }
                    }
                }
            }
        } else {
            // First font for this name: a new one-item list is stored under it.
            Future2<FontMetricsSource> list = new Future2<FontMetricsSource>();
            list.addItem(font);
            fontsByName.addItem(fontName, list);
        }

    }

    public static FontMetricsSource find(String fontName) {
         Iterator<KeyValuePair<String, Future2<FontMetricsSource>>> iter = fontsByName.getEntryIterator();
        try {
            while(iter.hasNext())
            {
                KeyValuePair<String, Future2<FontMetricsSource>> item = iter.next();

                // A null or empty name returns the first font of whichever entry the iterator
                // yields first; an empty map still falls through to null.
                if (StringUtils.isNullOrEmpty(fontName))
                {
                    return (FontMetricsSource)fontsByName.get_Item(item.getKey()).get_Item(0);
                }

                // A key match returns the first font in that key's list, not a later one.
                if (StringUtils.areEqual(item.getKey(), fontName))
                {
                    return fontsByName.get_Item(fontName).get_Item(0);
                }

                // The key did not match, so each font's own name is compared, letting a font be
                // found under a name other than its registration key.
                Iterator<FontMetricsSource> fontsIter = item.getValue().getItemIterator();
                try
                {
                    while(fontsIter.hasNext())
                    {
                        FontMetricsSource font = fontsIter.next();
                        if (StringUtils.areEqual(font.getFontName(), fontName))
                        {
                            return font;
                        }
                    }
                }
                finally
                {
                    // Iterators that implement Disposable are disposed even when a return leaves
                    // the loop early.
                    if (ValueConverter.isType(fontsIter, Disposable.class))
                        ((Disposable)fontsIter).dispose();
                }
            }
        }
        finally
        {
            if (ValueConverter.isType(iter, Disposable.class))
                ((Disposable)iter).dispose();
        }
        // Null means no key and no font name matched, or the map was empty.
        return null;
    }

    /**
     * The caller reads the result from `fontNameWOSubsetTag[0]`; it is set to the input first, so
     * that value stands when no tag is found.
     */
    public static void stripSubsetTag(String fontName, String[] fontNameWOSubsetTag) {
        fontNameWOSubsetTag[0] = fontName;
        if (fontName.length() > 6) {
            for (int j = 0; j <= 6; j++) {
                if (j == 6 && fontName.charAt(j) == '-') {
                    int offset = j + 1;
                    // Calls `substring` with start 7 and `length - 7` as the second argument; for
                    // "ABCDEF-Arial" (length 12) these are 7 and 5.
                    fontNameWOSubsetTag[0] = StringUtils.substring(fontName, offset, fontName.length() - j - 1);
                    return;
                }

                // The tag is recognized only when characters 0 to 5 are upper case and character 6
                // is '-'. The first character that is not upper case ends the scan with the name
                // left as it was.
                if (!CharNames.isUpper(fontName.charAt(j))) {
                    break;
                }
            }
        }
    }

    /**
     * Empties the shared map for every caller; later `find` calls return null until fonts are
     * registered again.
     */
    public static void clearRegistry() {
        fontsByName.clear();
    }
}
