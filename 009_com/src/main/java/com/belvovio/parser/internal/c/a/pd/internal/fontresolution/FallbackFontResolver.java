/*
 * Picks a font face and glyph match for a character from a CSS font descriptor, trying each listed
 * family in order and then a long chain of system fallbacks. findFontForChar drives the search: it
 * resolves generic family keywords to concrete names, asks findFontFace for the closest face by
 * stretch, style and weight, and lets the face decide whether it can render the character. When no
 * listed family works, findFallbackFont tries families whose Unicode range data covers the
 * character, then a fixed per-script family, then Times New Roman and Arial. Faces found by
 * findFontFace are cached per descriptor and family, and @font-face rules only count once
 * registerFontFaces has been called.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontresolution;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BooleanParse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.FontFace;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.FontFaceRegistry;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetSource;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.fontregistry.ChartTransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.fontregistry.StringArray;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.PropertyParser;
import com.belvovio.parser.internal.c.a.pd.internal.cssproperties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.glyphmatching.GlyphMatch;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontStretch;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontWeight;
import com.belvovio.parser.internal.c.a.pd.internal.matching.FontMatcher;
import com.belvovio.parser.internal.c.a.pd.internal.unicoderanges.GlyphCodes;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.FontMapper;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.HashUtils;

import java.util.Iterator;

public class FallbackFontResolver implements FontMatcher {
    // Indexes 0-1 are mapped by mapGenericFamily, indexes 2-6 by resolveGenericFamily.
    private static final ContentOperatorSet genericFamilies = new ContentOperatorSet("helvetica", "courier", "serif", "sans-serif", "cursive", "fantasy", "monospace");
    /**
     * Document whose parsers and initial values build the default style; it is also passed to
     * every tryMatch call.
     */
    private final HtmlDocument context;
    private final FontFaceRegistry fontFaceRegistry;
    /**
     * Maps descriptor, family and registry flag to the face chosen for them. Only successful
     * lookups are stored, and entries are never removed.
     */
    private final Dictionary<FontCacheKey, FontFace> fontCache;
    /**
     * Style built from the document's initial font values; findFontForChar retries a family with
     * it when the requested style and weight may be synthesised.
     */
    private final FontDescriptor defaultStyle;

    /**
     * Builds the default style right away, so the document's parsers must already be usable when
     * the resolver is created.
     */
    public FallbackFontResolver(HtmlDocument context) {
        this.context = context;
        this.fontCache = new Dictionary();
        this.fontFaceRegistry = new FontFaceRegistry();
        this.defaultStyle = DefaultFontStyle.create(context);
    }

    /**
     * Faces registered here are seen only by lookups that miss the cache; a face already cached
     * for the same key stays in use.
     */
    public void registerFontFaces(CssStyleSheetSource source) {
        this.fontFaceRegistry.register(source, this.context);
    }

    /**
     * Matches with a space, so the result reflects family availability rather than coverage of any
     * particular glyph.
     */
    @Override
    public GlyphMatch matchFont(FontDescriptor style) {
        return this.findFontForChar(style, ' ');
    }

    /**
     * Always returns through one of three paths: the first listed family whose face accepts c, the
     * fallback chain, or the collection's default face. In the last case the result is whatever
     * tryMatch leaves in its holder, even when it reports failure.
     */
    public GlyphMatch findFontForChar(FontDescriptor style, char c) {
        // Collects the resolved name of every family tried, so the fallback search can reuse them.
        // With an empty family list this array is empty and control goes straight to the fallback
        // search.
        String[] familyNames = new String[style.familyList.getLength()];
        GlyphMatch match = null;
        for (int i = 0; i < style.familyList.getLength(); ++i) {
            final CssValue value = (CssValue) style.familyList.item(i);
            final boolean[] isGeneric = {false};
            familyNames[i] = this.resolveGenericFamily(value, isGeneric);
            // Generic keywords turn into concrete names with isGeneric set. Passing its negation
            // means @font-face registrations are consulted only for names the author wrote
            // directly.
            FontFace fontFace = this.findFontFace(style, familyNames[i], !isGeneric[0]);
            final GlyphMatch[] out = {match};
            // The holder starts with the previous match, and match is then replaced by whatever
            // tryMatch leaves there, even when no face was found.
            boolean found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
            match = (out[0]);
            if (found) {
                return match;
            }
            // Retry with the document's default face when the requested style and weight can be synthesised from it.
            if ((CssValueBase.areEqual(style.style, this.defaultStyle.style) || style.hasMatchFlag) && (style.weight == this.defaultStyle.weight || style.hasOtherFlag)) {
                fontFace = this.findFontFace(this.defaultStyle, familyNames[i], !isGeneric[0]);
                out[0] = match;
                found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
                match = (out[0]);
                if (found) {
                    return match;
                }
            }
        }
        // Reached only after every listed family failed, both with the requested style and with
        // the default style.
        match = this.findFallbackFont(style, c, familyNames);
        if (match != null) {
            return match;
        }
        // Last resort. The result is returned whether or not this face reports a match.
        FontFace defaultFace = StringArray.getInstance().getDefaultFace();
        final GlyphMatch[] out2 = {match};
        defaultFace.tryMatch(c, style, this.context, out2);
        match = (out2[0]);
        return match;
    }

    /**
     * Tries progressively broader sources and returns the first face that accepts c. The
     * range-based steps run only when GlyphCodes knows a code for c. Null comes back only when no
     * Arial face can be found at all.
     */
    private GlyphMatch findFallbackFont(FontDescriptor style, char c, String[] familyNames) {
        GlyphMatch match = null;
        // A null code skips every Unicode-range step and goes straight to the per-character family
        // table.
        Byte code = GlyphCodes.lookupCode(c);
        if (code != null) {
            // Split the code into a range index (32 codes each) and the position inside that range.
            int n = 0;
            // The three tests pick n from the shifted value: below 32 gives 0, 32 to 63 gives 1,
            // 64 to 95 gives 2, and 96 or more gives 3.
            if (ValueConverter.shiftRight(code.byteValue(), 6) >= 32 && ValueConverter.shiftRight(code.byteValue(), 6) < 64) {
                n = 1;
            }
            if (ValueConverter.shiftRight(code.byteValue(), 6) >= 64 && ValueConverter.shiftRight(code.byteValue(), 6) < 96) {
                n = 2;
            }
            if (ValueConverter.shiftRight(code.byteValue(), 6) >= 96) {
                n = 3;
            }
            // Worked example: if the shifted value is 70, n is 2 and maskBits receives 70 - 64 =
            // 6. This gives the range index and in-range position that matchFontRange uses.
            Byte code2 = ValueConverter.maskBits(ValueConverter.shiftRight(code.byteValue(), 6) - 32 * n, 9);
            // Listed families are tried first, so an author's choice wins whenever its range data
            // covers the character.
            for (String familyName : familyNames) {
                ChartTransformMatrix family = StringArray.getInstance().getFamily(familyName);
                match = this.matchFontRange(family, style, c, n, code2);
                if (match != null) {
                    return match;
                }
            }
            // Second pass through the same names, mapped by FontMapper; names that map to null or
            // empty are skipped.
            for (String familyName : familyNames) {
                String windowsFontName = FontMapper.toWindowsFontName(familyName);
                if (!StringUtils.isNullOrEmpty(windowsFontName)) {
                    ChartTransformMatrix family2 = StringArray.getInstance().getFamily(windowsFontName);
                    match = this.matchFontRange(family2, style, c, n, code2);
                    if (match != null) {
                        return match;
                    }
                }
            }
            // Times New Roman and then Segoe UI Symbol get priority before the scan of every
            // installed family below.
            ChartTransformMatrix family3 = StringArray.getInstance().getFamily("Times New Roman");
            match = this.matchFontRange(family3, style, c, n, code2);
            if (match != null) {
                return match;
            }
            ChartTransformMatrix family4 = StringArray.getInstance().getFamily("Segoe UI Symbol");
            match = this.matchFontRange(family4, style, c, n, code2);
            if (match != null) {
                return match;
            }
            // Scans every family in the system collection in its iteration order and takes the
            // first one whose range bit is set and whose face accepts c.
            Iterator iterator = StringArray.getInstance().getFamilies().iterator();
            try {
                while (iterator.hasNext()) {
                    match = this.matchFontRange((ChartTransformMatrix) iterator.next(), style, c, n, code2);
                    if (match != null) {
                        return match;
                    }
                }
            } finally {
                // Releases the iterator if it is disposable, even when a match returns early from
                // inside the loop.
                if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // A family chosen from the character's code point alone; this step also runs when
        // GlyphCodes had no code for c.
        final String charFamily = this.getFallbackFamilyForChar(c);
        if (charFamily != null) {
            final FontFace fontFace = this.findFontFace(style, charFamily, false);
            final GlyphMatch[] out = {match};
            boolean found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
            match = (out[0]);
            if (found) {
                return match;
            }
        }
        // Only the names listed as helvetica or courier, in any case, map to something here. The
        // earlier resolution left those names as written, so this is the first place they become
        // Arial or Courier New.
        for (String familyName : familyNames) {
            final String mappedFamily = this.mapGenericFamily(familyName);
            if (mappedFamily != null) {
                final FontFace fontFace = this.findFontFace(style, mappedFamily, false);
                final GlyphMatch[] out = {match};
                boolean found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
                match = out[0];
                if (found) {
                    return match;
                }
            }
        }
        // Registry lookups are off from here on (false), so only system faces are considered.
        final FontFace fontFace = this.findFontFace(style, "Times New Roman", false);
        final GlyphMatch[] out = {match};
        boolean found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
        match = out[0];
        if (found) {
            return match;
        }
        // The Arial result is returned even when tryMatch fails, so a found Arial face ends the
        // chain.
        final FontFace font = this.findFontFace(style, "Arial", false);
        if (font != null) {
            out[0] = match;
            font.tryMatch(c, style, this.context, out);
            match = out[0];
            return match;
        }
        return null;
    }

    // Uses the family only if its Unicode range bitmask has the bit for the character's block set.
    private GlyphMatch matchFontRange(ChartTransformMatrix fontFamily, FontDescriptor style, char c, int shiftedChar, byte i) {
        // Returns null unless every check passes and the named face accepts c. shiftedChar picks
        // the entry in the family's range array, and i picks the bit inside it.
        GlyphMatch match = null;
        // The length check keeps the array read below inside bounds. A family with no names is
        // rejected because the lookup below needs an entry.
        if (fontFamily == null || fontFamily.getUnicodeRanges() == null || fontFamily.getUnicodeRanges().length < shiftedChar + 1 || fontFamily.getNames().size() == 0) {
            return null;
        }
        final String[] names = {null};
        // Only the name stored under key 0 is used to look up the face; without that entry the
        // family is skipped.
        final boolean hasName = fontFamily.getNames().tryGetValue(Integer.valueOf(0), names);
        final String name = names[0];
        if (!hasName) {
            return null;
        }
        final long bits = fontFamily.getUnicodeRanges()[shiftedChar];
        // A zero result from extractBits rejects the family before the binary text is built.
        if (ValueConverter.extractBits(Long.valueOf(bits), 10) == 0L) {
            return null;
        }
        // The remaining bits are turned into binary text, and the position is then counted from
        // the first character of that text.
        final String binaryString = Convert.toBaseString(ValueConverter.shiftRightLong(Long.valueOf(bits), 10), 2);
        // The length test keeps charAt inside the string; too short a string, or a '0' at that
        // position, means the family does not cover the character.
        if (binaryString.length() < ValueConverter.shiftRight(i, 6) + 1 || binaryString.charAt(ValueConverter.shiftRight(Byte.valueOf(i), 6)) != '1') {
            return null;
        }
        // Passes false, so only system faces are searched, and c is then checked against that
        // face.
        final FontFace fontFace = this.findFontFace(style, name, false);
        final GlyphMatch[] out = {match};
        boolean found = fontFace != null && fontFace.tryMatch(c, style, this.context, out);
        match = out[0];
        if (found) {
            return match;
        }
        return null;
    }

    /**
     * Lowercases with the current culture and matches against the shared table. Only its first two
     * entries produce a name, and every other input, including the other generic keywords, gives
     * null.
     */
    private String mapGenericFamily(String familyName) {
        familyName = StringUtils.toLower(familyName, CultureInfo.getCurrent());
        final int familyIndex = genericFamilies.indexOf(familyName);
        switch (familyIndex) {
            case 0:
                return "Arial";
            case 1:
                return "Courier New";
            default:
                return null;
        }
    }

    /**
     * Narrows the family's faces by stretch, then style, then weight, and caches the chosen face.
     * Null results are not cached, so a failing lookup repeats its search on each call.
     */
    private FontFace findFontFace(FontDescriptor style, String familyName, boolean tryRegisty) {
        // The key holds every descriptor field the selection reads, plus the registry flag, so two
        // calls that could choose differently never share an entry.
        final FontCacheKey cacheKey = new FontCacheKey(style, familyName, tryRegisty);
        final FontFace[] out = {null};
        boolean cached = this.fontCache.tryGetValue(cacheKey, out);
        FontFace fontFace = out[0];
        if (cached) {
            return fontFace;
        }
        // With tryRegisty true, @font-face faces win and system faces are used only when the
        // registry has no such family. With false, the registry result is not used.
        GenericEnumerable familyRecord = this.fontFaceRegistry.getFamily(familyName);
        if (familyRecord == null) {
            familyRecord = StringArray.getInstance().getFaces(familyName);
        }
        GenericEnumerable familyFaces = tryRegisty ? familyRecord : StringArray.getInstance().getFaces(familyName);
        if (familyFaces == null) {
            return null;
        }
        // Faces whose stretch equals the requested one. When none match exactly, this list is
        // filled by the nearest-stretch helpers instead.
        final Future2<FontFace> records = new Future2<FontFace>();
        Iterator iterator = familyFaces.getEnumerator();
        try {
            while (iterator.hasNext()) {
                FontFace face = (FontFace) iterator.next();
                if (face.getStretch() == style.stretch) {
                    records.addItem(face);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Stretch values below 6 look at lower stretches first; 6 and above look at higher ones
        // first. Each side falls back to the other, and null is returned when the family has no
        // other stretch.
        if (records.size() == 0) {
            if (style.stretch < 6) {
                if (!this.collectStretchBelow(style.stretch, familyFaces, records) && !this.collectStretchAbove(style.stretch, familyFaces, records)) {
                    return null;
                }
            } else if (!this.collectStretchAbove(style.stretch, familyFaces, records) && !this.collectStretchBelow(style.stretch, familyFaces, records)) {
                return null;
            }
        }
        // Italic and oblique accept each other as substitutes. If neither exists, every face is
        // kept only when hasMatchFlag allows synthesis; otherwise the lookup fails.
        Future2<FontFace> styleMatches = new Future2<FontFace>();
        if (CssValueBase.areEqual(style.style, CssKeywords.NamedColors.italic)) {
            if (!this.filterByStyle(style.style, records, styleMatches) && !this.filterByStyle(CssKeywords.NamedColors.oblique, records, styleMatches)) {
                if (style.hasMatchFlag) {
                    styleMatches = records;
                } else {
                    return null;
                }
            }
        } else if (CssValueBase.areEqual(style.style, CssKeywords.NamedColors.oblique)) {
            if (!this.filterByStyle(style.style, records, styleMatches) && !this.filterByStyle(CssKeywords.NamedColors.italic, records, styleMatches)) {
                if (style.hasMatchFlag) {
                    styleMatches = records;
                } else {
                    return null;
                }
            }
        } else if (!this.filterByStyle(style.style, records, styleMatches) && !this.filterByStyle(CssKeywords.NamedColors.oblique, records, styleMatches)) {
            // For any other style (e.g. normal), oblique faces come second and all faces third, so
            // this branch never fails.
            styleMatches = records;
        }
        // An exact weight match ends the search. Otherwise the nearest weight is chosen by the
        // rules below.
        FontFace faceRecord = null;
        Iterator iterator2 = styleMatches.iterator();
        try {
            while (iterator2.hasNext()) {
                FontFace face2 = (FontFace) iterator2.next();
                if (face2.getWeight() == style.weight) {
                    faceRecord = face2;
                    break;
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator2, Disposable.class)) {
                ((Disposable) iterator2).dispose();
            }
        }
        // Example: with weights 300 and 700 available, a request for 200 takes 300 (nothing below,
        // nearest above), and a request for 800 takes 700 (nothing above, nearest below).
        if (faceRecord == null) {
            if (style.weight < 400) {
                FontFace nearest = this.findNearestBelow(style.weight, styleMatches);
                if (nearest == null) {
                    nearest = this.findNearestAbove(style.weight, styleMatches);
                }
                faceRecord = nearest;
            } else if (style.weight > 500) {
                FontFace nearest = this.findNearestAbove(style.weight, styleMatches);
                if (nearest == null) {
                    nearest = this.findNearestBelow(style.weight, styleMatches);
                }
                faceRecord = nearest;
            } else {
                // For 400 try 500 first, for 500 try 400 first.
                int name = (style.weight == 400) ? 500 : 400;
                Iterator iterator3 = styleMatches.iterator();
                try {
                    while (iterator3.hasNext()) {
                        FontFace face3 = (FontFace) iterator3.next();
                        if (face3.getWeight() == name) {
                            faceRecord = face3;
                            break;
                        }
                    }
                } finally {
                    if (ValueConverter.isInstanceOf(iterator3, Disposable.class)) {
                        ((Disposable) iterator3).dispose();
                    }
                }
                // Example: a request for 400 with only 300 and 600 available finds no 500, then
                // takes 300, the nearest below 400. Only if nothing lies below 400 does it look
                // above 500.
                if (faceRecord == null) {
                    FontFace nearest = this.findNearestBelow(400, styleMatches);
                    if (nearest == null) {
                        nearest = this.findNearestAbove(500, styleMatches);
                    }
                    faceRecord = nearest;
                }
            }
        }
        // Only a chosen face is cached. The null path leaves the cache unchanged.
        if (faceRecord != null) {
            this.fontCache.addItem(cacheKey, faceRecord);
            return faceRecord;
        }
        return null;
    }

    /**
     * Appends matching faces to target without clearing it. Callers only make a second call when
     * the first added nothing, so target is empty at that point.
     */
    private boolean filterByStyle(CssValueBase style, Future2<FontFace> faces, Future2<FontFace> target) {
        Iterator iterator = faces.iterator();
        try {
            while (iterator.hasNext()) {
                FontFace face = (FontFace) iterator.next();
                if (CssValueBase.areEqual(face.getStyle(), style)) {
                    target.addItem(face);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Reports whether target holds anything at all, not only the faces this call added.
        return target.size() != 0;
    }

    /**
     * Maps generic keywords (table entries 2 to 6) to concrete family names and sets isGeneric.
     * Every other value, including helvetica and courier, is returned as its CSS text with
     * isGeneric left false.
     */
    private String resolveGenericFamily(CssValue value, boolean[] isGeneric) {
        final int indexOf;
        // The unit-type check runs first, so values of other types are never looked up in the
        // table.
        if (value.getUnitType() == 23 && (indexOf = genericFamilies.indexOf(StringUtils.toLower(value.getCssText(), CultureInfo.getCurrent()))) != -1) {
            switch (indexOf) {
                case 2:
                    isGeneric[0] = true;
                    return "Times New Roman";
                case 3:
                    isGeneric[0] = true;
                    return "Arial";
                case 4:
                    isGeneric[0] = true;
                    return "Comic Sans MS";
                case 5:
                    isGeneric[0] = true;
                    return "Arial";
                case 6:
                    isGeneric[0] = true;
                    return "Courier New";
            }
        }
        return value.getCssText();
    }

    /**
     * Returns the heaviest face strictly lighter than weight, or null. Because newWeight starts at
     * 0, faces with weight 0 or less are never chosen, and among equal weights the first one seen
     * wins.
     */
    private FontFace findNearestBelow(int weight, GenericEnumerable faceRecords) {
        if (weight == 100) {
            return null;
        }
        int newWeight = 0;
        FontFace faceRecord = null;
        Iterator enumerator = faceRecords.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                FontFace face = (FontFace) enumerator.next();
                if (face.getWeight() < weight && face.getWeight() > newWeight) {
                    faceRecord = face;
                    newWeight = face.getWeight();
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return faceRecord;
    }

    /**
     * Returns the lightest face strictly heavier than weight, or null. Because newWeight starts at
     * 1000, faces at 1000 or more are never chosen, and among equal weights the first one seen
     * wins.
     */
    private FontFace findNearestAbove(int weight, GenericEnumerable faceRecords) {
        if (weight == 900) {
            return null;
        }
        int newWeight = 1000;
        FontFace faceRecord = null;
        Iterator enumerator = faceRecords.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                FontFace face = (FontFace) enumerator.next();
                if (face.getWeight() > weight && face.getWeight() < newWeight) {
                    faceRecord = face;
                    newWeight = face.getWeight();
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return faceRecord;
    }

    /**
     * Adds to target every face that has the smallest stretch above the requested one. Faces above
     * 9 are never taken. Example: requesting 4 with faces at 7, 6 and 6 clears the 7 and leaves
     * both 6 faces.
     */
    private boolean collectStretchAbove(int stretch, GenericEnumerable faceRecords, Future2<FontFace> target) {
        if (stretch == 9) {
            return false;
        }
        // Starting at the upper bound lets a face at exactly 9 be added without a clear, and any
        // lower candidate then replaces it.
        int newStretch = 9;
        Iterator enumerator = faceRecords.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                FontFace face = (FontFace) enumerator.next();
                if (face.getStretch() > stretch) {
                    if (face.getStretch() == newStretch) {
                        target.addItem(face);
                    } else if (face.getStretch() < newStretch) {
                        target.clear();
                        newStretch = face.getStretch();
                        target.addItem(face);
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return target.size() != 0;
    }

    /**
     * The mirror of collectStretchAbove: it keeps all faces at the largest stretch below the
     * requested one, never taking faces below 1, and returns false at once for 1.
     */
    private boolean collectStretchBelow(int stretch, GenericEnumerable faceRecords, Future2<FontFace> target) {
        if (stretch == 1) {
            return false;
        }
        int newStretch = 1;
        Iterator enumerator = faceRecords.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                FontFace face = (FontFace) enumerator.next();
                if (face.getStretch() < stretch) {
                    if (face.getStretch() == newStretch) {
                        target.addItem(face);
                    } else if (face.getStretch() > newStretch) {
                        target.clear();
                        newStretch = face.getStretch();
                        target.addItem(face);
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return target.size() != 0;
    }

    /**
     * Releases nothing: the cache and registry stay as they are.
     */
    @Override
    public void dispose() {
    }

    /**
     * Chooses a family name from fixed code-point ranges. The first matching branch wins, so
     * branch order decides overlapping ranges, and characters outside every range return null.
     */
    private String getFallbackFamilyForChar(char c) {
        String s = null;
        // Curly quotes, ellipsis and bullet go to Times New Roman before any range test.
        if (c == '\u201c' || c == '\u201d' || c == '\u2026' || c == '\u2022') {
            s = "Times New Roman";
        } else if (c >= '\u4e00' && c <= '\u9fa5') {
            s = "SimSun";
        } else if (c >= '\u3041' && c <= '\u30ff') {
            s = "Yu Gothic";
        } else if ((c >= '\u4e00' && c <= '\u9fa5') || c == '\ufe45' || c == '\ufe46') {
            s = "ms pgothic";
        } else if (c >= '\u3041' && c <= '\u33dd' && c != '\u30fb') {
            s = "Gulim";
        } else if ((c >= '\u0530' && c <= '\u058f') || (c >= '\u10a0' && c <= '\u10ff')) {
            s = "Sylfaen";
        } else if (c >= '\uac00' && c <= '\ud7af') {
            s = "Malgun Gothic";
        } else if (c >= '\u0900' && c <= '\u097f') {
            s = "mangal";
        } else if (c >= '\u1200' && c <= '\u137f') {
            s = "nyala";
        } else if (c >= '\u0980' && c <= '\u09ff') {
            s = "Vrinda";
        } else if (c >= '\u0a80' && c <= '\u0aff') {
            s = "Shruti";
        } else if (c >= '\u0c80' && c <= '\u0cff') {
            s = "Tunga";
        } else if (c >= '\u0a00' && c <= '\u0a7f') {
            s = "Raavi";
        } else if (c >= '\u0d80' && c <= '\u0dff') {
            s = "Iskoola Pota";
        } else if (c >= '\u0b80' && c <= '\u0bff') {
            s = "Latha";
        } else if (c >= '\u0c00' && c <= '\u0cff') {
            s = "Gautami";
        } else if (c >= '\u0e00' && c <= '\u0e7f') {
            s = "Tahoma";
        } else if (c >= '\u0700' && c <= '\u074f') {
            s = "Estrangelo Edessa";
        } else if (c >= '\u0f00' && c <= '\u0fff') {
            s = "Microsoft Himalaya";
        } else if (c >= '\u0780' && c <= '\u07bf') {
            s = "MV Boli";
        } else if (c >= '\u0e80' && c <= '\u0eff') {
            s = "DokChampa";
        } else if (c >= '\u0b00' && c <= '\u0b7f') {
            s = "Kalinga";
        } else if (c >= '\u1000' && c <= '\u109f') {
            s = "Myanmar Text";
        } else if (c >= '\u1400' && c <= '\u167f') {
            s = "Euphemia";
        } else if (c >= '\u13a0' && c <= '\u13ff') {
            s = "Plantagenet Cherokee";
        } else if ((c >= '\u1680' && c <= '\u16ff') || (c >= '\u2300' && c <= '\u23ff') || (c >= '\u2460' && c <= '\u24ff') || (c >= '\u2000' && c <= '\u209f') || (c >= '\u2500' && c <= '\u25ff') || (c >= '\u2600' && c <= '\u26ff') || (c >= '\u2700' && c <= '\u27ef') || (c >= '\u2980' && c <= '\u29ff') || (c >= '\u2cf9' && c <= '\u2cff') || (c >= '\u2e00' && c <= '\u2e44') || (c >= '\u3001' && c <= '\u3003') || c == '\u303d') {
            s = "Segoe UI Symbol";
        } else if (c == '\u25cf') {
            s = "Times New Roman Bold";
        } else if (c >= '\u1780' && c <= '\u17ff') {
            s = "Khmer UI";
        } else if ((c >= '\u3008' && c < '\u3041') || c == '\u30fb') {
            s = "Arial Unicode MS";
        } else if (c >= '\u1800' && c <= '\u18af') {
            s = "Mongolian Baiti";
        } else if (c >= '\ufd3f' && c <= '\uff65') {
            s = "ms pgothic";
        } else if (c >= '\u061e' && c <= '\u06ff') {
            s = "Times New Roman";
        } else if (c == '\uffe6') {
            s = "Yu Gothic UI";
        }
        return s;
    }

    // Font descriptor built from the document's initial font property values.
    private static class DefaultFontStyle extends FontDescriptor {
        /**
         * Passes the document's initial values straight to FontDescriptor, which is why create
         * reads every font property first.
         */
        private DefaultFontStyle(CssValueList familyList, CssValueBase style, CssValueBase weight, CssValueBase stretch, int size, CssValueList properties, CssValueBase lineSpecification) {
            super(familyList, style, weight, stretch, size, properties, lineSpecification);
        }

        /**
         * Reads each font property's initial value through its own parser. The size comes from the
         * font-size value's float, shifted by ValueConverter and then multiplied by 1000.
         */
        public static FontDescriptor create(HtmlDocument context) {
            return new DefaultFontStyle((CssValueList) readCssValue(context, CssValueType.FONT_FAMILY), readCssValue(context, CssValueType.FONT_STYLE), readCssValue(context, CssValueType.FONT_WEIGHT), readCssValue(context, CssValueType.FONT_STRETCH), ValueConverter.shiftRight(((CssValue) readCssValue(context, CssValueType.FONT_SIZE)).getFloatValue(9), 13) * 1000, (CssValueList) readCssValue(context, CssValueType.FONT_PROPERTIES), readCssValue(context, CssValueType.LINE_SPECIFICATION));
        }

        /**
         * Runs the property's parser with no element context, passing the parser's default value
         * and the document's initial value for the property.
         */
        private static CssValueBase readCssValue(HtmlDocument context, CssValueType cssProperty) {
            final PropertyParser parser = context.getParsers().getParser(cssProperty);
            return parser.parse(null, null, StringUtils.EMPTY_STRING, null, parser.getDefaultValue(), context.getParsers().getInitialValue(cssProperty));
        }
    }

    /**
     * Cache key for findFontFace: it holds the requested family, stretch, style, weight, both
     * synthesis flags and the registry flag.
     */
    private static class FontCacheKey {
        private final String family;
        private final int stretch;
        private final CssValueBase style;
        private final int weight;
        private final boolean synthesiseStyle;
        private final boolean synthesiseWeight;
        private final boolean tryCssFontFaceRules;

        /**
         * Reads the descriptor when the key is built, so the key keeps the values it had at that
         * moment.
         */
        public FontCacheKey(FontDescriptor style, String familyName, boolean tryRegistry) {
            this.family = familyName;
            this.stretch = style.stretch;
            this.weight = style.weight;
            this.style = style.style;
            this.synthesiseStyle = style.hasMatchFlag;
            this.synthesiseWeight = style.hasOtherFlag;
            this.tryCssFontFaceRules = tryRegistry;
        }

        /**
         * Hashes the same seven fields that matches compares, so keys that are equal always land
         * in the same bucket.
         */
        @Override
        public int hashCode() {
            return HashUtils.combine7(this.family.hashCode(), IntParser.hash(this.stretch), this.style.hashCode(), IntParser.hash(this.weight), BooleanParse.toInt(this.synthesiseStyle), BooleanParse.toInt(this.synthesiseWeight), BooleanParse.toInt(this.tryCssFontFaceRules));
        }

        /**
         * Delegates to matches after casting obj to FontCacheKey.
         */
        @Override
        public boolean equals(Object obj) {
            return this.matches(ValueConverter.castTo(obj, FontCacheKey.class));
        }

        /**
         * A null other never matches, and the same instance always does. Otherwise every field
         * must be equal, with style compared through CssValueBase.areEqual.
         */
        public boolean matches(FontCacheKey other) {
            if (ElementNameUtil.isSame(null, other)) {
                return false;
            }
            if (ElementNameUtil.isSame(this, other)) {
                return true;
            }
            return StringUtils.areEqual(this.family, other.family) && this.stretch == other.stretch && CssValueBase.areEqual(this.style, other.style) && this.weight == other.weight && this.synthesiseStyle == other.synthesiseStyle && this.synthesiseWeight == other.synthesiseWeight && this.tryCssFontFaceRules == other.tryCssFontFaceRules;
        }

        /**
         * Formats all seven fields into one line, showing stretch and weight through
         * ClassNameHelper names for FontStretch and FontWeight.
         */
        @Override
        public String toString() {
            return StringUtils.format("Family: {0}, Stretch: {1}, Style: {2}, Weight: {3}, SynthesiseStyle: {4}, SynthesiseWeight: {5}, TryCssFontFaceRules: {6}", this.family, ClassNameHelper.getClassName(FontStretch.class, this.stretch), this.style, ClassNameHelper.getClassName(FontWeight.class, this.weight), Boolean.valueOf(this.synthesiseStyle), Boolean.valueOf(this.synthesiseWeight), Boolean.valueOf(this.tryCssFontFaceRules));
        }
    }
}
