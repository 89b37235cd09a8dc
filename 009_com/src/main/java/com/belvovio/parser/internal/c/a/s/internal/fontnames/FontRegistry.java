/*
 * Indexes font candidates by family name and resolves a requested name and style to a Font2. The
 * constructor runs every descriptor through FontCandidateFinder, removes duplicate candidates, and
 * files each candidate under both its family name and its alternate name in a collator-based map
 * that ignores case. findOrLoadFont turns a name into a GlyphLookup by loading the candidates'
 * files, caches that lookup per name under syncLock, and asks it for the style. getFont adds fixed
 * substitutes and a FontFamily lookup for misses, and getDefaultFont tries Times New Roman, then
 * the system default family. clearCache empties only the per-name cache; the family map is fixed
 * after construction.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.KeyNotFoundException;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.FontFamily;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CompareInfo;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.graphics2.ByteUtils;
import com.belvovio.parser.internal.graphics2.CaseAwareDictionary;
import com.belvovio.parser.internal.graphics2.SortedItemSet;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.DictionaryFactory;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.NameMatcher;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringComparer;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

import java.text.Collator;
import java.util.Iterator;

public class FontRegistry {
    private final Object syncLock = new Object();
    /**
     * Keys compare through CollatorComparer with ignoreCase true, so "Arial" and "ARIAL" share one
     * list.
     */
    private final CaseAwareDictionary<GenericList<FontCandidate>> fontsByFamily;
    /**
     * Lookups built per requested name; a name whose build throws is not stored, so it is tried
     * again on the next call.
     */
    private final Dictionary<String, GlyphLookup> fontCache = DictionaryFactory.createDictionary();
    /**
     * Kept lowercase because stripWeightWords lowercases each word before the membership test.
     */
    private static final GenericList<String> weightKeywords = new GenericList<>();
    private static final AttributeNames fallbackFamilies;

    static {
        weightKeywords.addItem("light");
        weightKeywords.addItem("extralight");
        weightKeywords.addItem("bold");
        // The order matters: positions 0 to 6 are the case labels of the switch in getFont.
        fallbackFamilies = new AttributeNames(new String[]{"Helvetica Neue", "Helvetica", "Khmer", "Lao", "Meiryo", "Segoe", "Humnst777CnBT,Bold"});
    }

    /**
     * Every candidate is added twice, once under its family name and once under its alternate
     * name; when the two names compare equal, the same list receives the candidate twice.
     */
    public FontRegistry(FontDescriptor[] fontDescriptorArr) {
        this.fontsByFamily = new CaseAwareDictionary<>(new CollatorComparer(CultureProvider.getCurrent(), true));
        Iterator elements = collectCandidates(fontDescriptorArr).elements();
        try {
            while (elements.hasNext()) {
                FontCandidate fontCandidate = (FontCandidate) elements.next();
                try {
                    Object[] objArr = new Object[1];
                    // On a miss objArr[0] stays null, so exactly one of the two branches below
                    // runs: either a new list is stored or the existing list grows.
                    boolean tryGetValue = this.fontsByFamily.tryGetValue(fontCandidate.getFamilyName(), objArr);
                    GenericList genericList = (GenericList) objArr[0];
                    if (!tryGetValue) {
                        GenericList genericList2 = new GenericList();
                        genericList2.addItem(fontCandidate);
                        this.fontsByFamily.addItem(fontCandidate.getFamilyName(), genericList2);
                    }
                    if (genericList != null) {
                        genericList.addItem(fontCandidate);
                    }
                } catch (KeyNotFoundException e) {
                }
                try {
                    Object[] objArr2 = new Object[1];
                    boolean tryGetValue2 = this.fontsByFamily.tryGetValue(fontCandidate.getAlternateName(), objArr2);
                    GenericList genericList3 = (GenericList) objArr2[0];
                    if (!tryGetValue2) {
                        GenericList genericList4 = new GenericList();
                        genericList4.addItem(fontCandidate);
                        this.fontsByFamily.addItem(fontCandidate.getAlternateName(), genericList4);
                    }
                    if (genericList3 != null) {
                        genericList3.addItem(fontCandidate);
                    }
                } catch (KeyNotFoundException e2) {
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(elements, Disposable.class)) {
                ((Disposable) elements).dispose();
            }
        }
    }

    /**
     * Duplicate candidates, as judged by the set's ordinal ignore-case comparer, are dropped by
     * addIfMissing. A descriptor whose search throws a RuntimeException contributes nothing, and
     * the build continues.
     */
    private static SortedItemSet collectCandidates(FontDescriptor[] fontDescriptorArr) {
        SortedItemSet sortedItemSet = new SortedItemSet(StringComparer.getOrdinalIgnoreCase());
        FontCandidateFinder fontCandidateFinder = new FontCandidateFinder();
        for (FontDescriptor fontDescriptor : fontDescriptorArr) {
            try {
                FontCandidate[] findCandidates = fontCandidateFinder.findCandidates(fontDescriptor);
                if (findCandidates != null) {
                    for (FontCandidate fontCandidate : findCandidates) {
                        sortedItemSet.addIfMissing(fontCandidate);
                    }
                }
            } catch (RuntimeException e) {
            }
        }
        return sortedItemSet;
    }

    /**
     * Name comparer for the family map. Equality and hashing both use a java.text.Collator of the
     * default locale with the same settings.
     */
    final class CollatorComparer extends StringComparer {
        private boolean ignoreCase;
        private CompareInfo hasher;

        public CollatorComparer(CultureProvider cultureProvider, boolean z) {
            this.hasher = cultureProvider.getCompareInfo();
            this.ignoreCase = z;
        }

        @Override
        public int compareStrings(String str, String str2) {
            // A new Collator is made on every call. Decomposition 1 is canonical decomposition, so
            // composed and decomposed accented letters compare equal. Strength 1 is SECONDARY,
            // which ignores case but keeps accent differences ("Arial" equals "arial", but "é"
            // differs from "e"); strength 2 is TERTIARY, where case counts.
            Collator instance = Collator.getInstance();
            instance.setDecomposition(1);
            if (this.ignoreCase) {
                instance.setStrength(1);
            } else {
                instance.setStrength(2);
            }
            return instance.compare(str, str2);
        }

        @Override
        public boolean equalsStrings(String str, String str2) {
            return compareStrings(str, str2) == 0;
        }

        @Override
        public int hashString(String str) {
            // The hash is taken from a CollationKey built with the same settings, so strings that
            // compareStrings calls equal hash alike, which keeps the dictionary consistent with
            // equalsStrings. Null keys throw.
            if (str != null) {
                Collator instance = Collator.getInstance();
                instance.setDecomposition(1);
                instance.setStrength(this.ignoreCase ? 1 : 2);
                return instance.getCollationKey(str).hashCode();
            }
            throw new ArgumentNullException("s");
        }

        @Override
        public int hashCodeT(Object obj) {
            return hashString((String) obj);
        }

        @Override
        public boolean equalsT(Object obj, Object obj2) {
            return equalsStrings((String) obj, (String) obj2);
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareStrings((String) obj, (String) obj2);
        }
    }

    /**
     * Tries the name as given first. On a miss it picks a substitute and loads it with z forced to
     * true, so the style-3 flag in findOrLoadFont is always false for substitutes. Example:
     * getFont("Helvetica", 3, false) misses, index 1 selects "Arial", and findOrLoadFont("Arial",
     * 3, true) passes false to findGlyph.
     */
    public final Font2 getFont(String str, int i, boolean z) {
        Font2 findOrLoadFont = findOrLoadFont(str, i, z);
        if (findOrLoadFont == null) {
            String str2;
            // Known families map to a common substitute; others are resolved through the font family lookup
            switch (fallbackFamilies.getFamilyIndex(str)) {
                case 0:
                case 1:
                    str2 = "Arial";
                    break;
                case 2:
                    str2 = "Khmer UI";
                    break;
                case 3:
                    str2 = "Lao UI";
                    break;
                case 4:
                    str2 = "Meiryo UI";
                    break;
                case 5:
                    str2 = "Segoe UI";
                    break;
                case 6:
                    str2 = "Calibri";
                    break;
                default:
                    String[] strArr = {null};
                    tryResolveFont(str, strArr);
                    str2 = strArr[0];
                    break;
            }
            // An empty or null substitute, as left by a failed tryResolveFont, means the original
            // null is returned.
            if (ByteUtils.isNotEmpty(str2)) {
                findOrLoadFont = findOrLoadFont(str2, i, true);
            }
        }
        return findOrLoadFont;
    }

    /**
     * When the name alone does not make a FontFamily, it is retried without weight words, e.g.
     * "Foo Bold" becomes "Foo". If no weight word was found the first exception is rethrown. When
     * neither attempt succeeds, the outer handler leaves strArr[0] null and returns false; getFont
     * reads only strArr[0].
     */
    private static boolean tryResolveFont(String str, String[] strArr) {
        FontFamily fontFamily;
        try {
            try {
                fontFamily = new FontFamily(str);
            } catch (ArgumentException3 e) {
                String[] strArr2 = {null};
                if (stripWeightWords(str, strArr2)) {
                    fontFamily = new FontFamily(strArr2[0]);
                } else {
                    throw e;
                }
            }
            strArr[0] = fontFamily.getName();
            return true;
        } catch (RuntimeException e2) {
            strArr[0] = null;
            return false;
        }
    }

    /**
     * Both attempts pass false, so a style-3 request here passes true on to findGlyph.
     */
    public final Font2 getDefaultFont(int i) {
        Font2 findOrLoadFont = findOrLoadFont("Times New Roman", i, false);
        return findOrLoadFont == null ? findOrLoadFont(getDefaultFamilyName(), i, false) : findOrLoadFont;
    }

    /**
     * Walks the family lists in the map's own order and loads each candidate's family name with
     * style 0; the first non-null font wins and null means nothing loaded. The finally blocks
     * dispose of the iterators even on the early return.
     */
    public final Font2 findAnyFont() {
        Iterator elements = this.fontsByFamily.getValues().elements();
        try {
            while (elements.hasNext()) {
                Iterator it = ((GenericList) elements.next()).getEnumerator();
                try {
                    while (it.hasNext()) {
                        Font2 findOrLoadFont = findOrLoadFont(((FontCandidate) it.next()).getFamilyName(), 0, false);
                        if (findOrLoadFont != null) {
                            return findOrLoadFont;
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                        ((Disposable) it).dispose();
                    }
                }
            }
            return null;
        } finally {
            if (TypeHelper.isInstanceOf(elements, Disposable.class)) {
                ((Disposable) elements).dispose();
            }
        }
    }

    /**
     * The cache read and any build happen under syncLock, but findGlyph runs after the lock is
     * released on the shared lookup. A name with no candidates still caches an empty lookup, while
     * a build that throws returns null and stores nothing. z2 is true only for style 3 with z
     * false: (3, false) passes true, while (3, true) or (0, false) pass false.
     */
    public final Font2 findOrLoadFont(String str, int i, boolean z) {
        GlyphLookup glyphLookup = null;
        boolean z2;
        GlyphLookup glyphLookup2;
        synchronized (this.syncLock) {
            GlyphLookup[] lookups = {glyphLookup};
            boolean found = this.fontCache.tryGetValue(str, lookups);
            GlyphLookup glyphLookup3 = lookups[0];
            if (!found) {
                try {
                    glyphLookup3 = resolveLookup(str);
                    this.fontCache.set_Item(str, glyphLookup3);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            z2 = i == 3 && !z;
            glyphLookup2 = glyphLookup3;
        }
        return glyphLookup2.findGlyph(i, z2);
    }

    /**
     * One FontData per list entry, so a candidate filed under two names, or twice under one, is
     * reported more than once. A candidate without a source gets a null stream; the family count
     * is only the initial capacity.
     */
    public final FontData[] getFontInfos() {
        GenericList genericList = new GenericList(this.fontsByFamily.size());
        Iterator elements = this.fontsByFamily.getValues().elements();
        try {
            while (elements.hasNext()) {
                Iterator it = ((GenericList) elements.next()).getEnumerator();
                try {
                    while (it.hasNext()) {
                        FontCandidate fontCandidate = (FontCandidate) it.next();
                        genericList.addItem(new FontData(fontCandidate.getFamilyName(), fontCandidate.getSource() != null ? fontCandidate.getSource().fontSource : null));
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                        ((Disposable) it).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(elements, Disposable.class)) {
                ((Disposable) elements).dispose();
            }
        }
        return (FontData[]) genericList.toArray(new FontData[0]);
    }

    /**
     * The next findOrLoadFont for any name loads its candidate files again.
     */
    public final void clearCache() {
        synchronized (this.syncLock) {
            this.fontCache.clear();
        }
    }

    /**
     * Builds two lookups from the name's candidates: the first collects fonts where matches(str,
     * false) holds, the second where matches(str, true) holds. The first is returned when it is
     * non-empty, otherwise the second, which is also the empty result for an unknown name. An
     * exception from loading a file propagates, and findOrLoadFont then returns null.
     */
    private GlyphLookup resolveLookup(String str) {
        GlyphLookup glyphLookup = new GlyphLookup(str);
        GlyphLookup glyphLookup2 = new GlyphLookup(str);
        GenericList[] genList = {null};
        boolean tryGetValue = this.fontsByFamily.tryGetValue(str, genList);
        GenericList genericList = genList[0];
        if (tryGetValue) {
            Dictionary dictionary = new Dictionary();
            GenericList genericList2 = new GenericList();
            GenericList genericList3 = new GenericList();
            Iterator it = genericList.getEnumerator();
            try {
                while (it.hasNext()) {
                    FontCandidate fontCandidate = (FontCandidate) it.next();
                    // Candidates whose alternate name matches the request are set aside so they
                    // are loaded after all the others.
                    if (NameMatcher.matches(str, fontCandidate.getAlternateName())) {
                        genericList3.addItem(fontCandidate);
                    } else {
                        genericList2.addItem(fontCandidate);
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
            GenericList genericList4 = new GenericList(genericList2);
            genericList4.addRange(genericList3);
            Iterator it2 = genericList4.getEnumerator();
            try {
                while (it2.hasNext()) {
                    FontCandidate fontCandidate2 = (FontCandidate) it2.next();
                    // The dictionary records file paths already loaded. A repeated path is loaded
                    // again only when its candidate is preferred, so two non-preferred candidates
                    // from one file load it once.
                    boolean containsKey = dictionary.containsKey(fontCandidate2.getFilePath());
                    if (!containsKey || fontCandidate2.isPreferred()) {
                        Font2 loadCandidate = new FontCandidateFinder().loadCandidate(fontCandidate2.getFilePath(), fontCandidate2.getAlternateName());
                        if (loadCandidate.matches(str, false)) {
                            glyphLookup.addGlyph(loadCandidate);
                        }
                        if (loadCandidate.matches(str, true)) {
                            glyphLookup2.addGlyph(loadCandidate);
                        }
                        if (!containsKey) {
                            dictionary.addItem(fontCandidate2.getFilePath(), 0);
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(it2, Disposable.class)) {
                    ((Disposable) it2).dispose();
                }
            }
        }
        return glyphLookup.size() != 0 ? glyphLookup : glyphLookup2;
    }

    /**
     * Splits on spaces, drops the words light, extralight and bold in any case, and rejoins the
     * rest with single spaces, trimming the trailing one. Example: "Arial Bold" gives "Arial" and
     * true; "Arial" gives "Arial" and false, and the false result makes tryResolveFont rethrow.
     */
    private static boolean stripWeightWords(String str, String[] strArr) {
        boolean z = false;
        strArr[0] = null;
        PathDataBuilder pathDataBuilder = new PathDataBuilder(str.length());
        for (String str2 : StringHelper.splitChar(str, ' ')) {
            String lowerCurrent = StringHelper.toLowerCurrent(str2);
            if (weightKeywords.containsItem(lowerCurrent)) {
                z = true;
            } else {
                pathDataBuilder.append(str2).appendChar(' ');
            }
        }
        strArr[0] = pathDataBuilder.toString();
        strArr[0] = StringHelper.trimEnd(strArr[0]);
        return z;
    }

    /**
     * Falls back to the platform's default family through FontFamily.
     */
    public static String getDefaultFamilyName() {
        return FontFamily.getDefaultFamily().getName();
    }
}
