/*
 * Turns an SVG text element's font, decoration and paint settings into the public fields here,
 * which later drawing code reads. applyStyle looks up each property through lookupAttribute: the
 * element's own attribute comes first, then its inline style declarations, or, when there is no
 * style attribute, rules matched by its class. Font-family values go through resolveFontFamily,
 * which tries generic families, registered face groups filtered by the current italic, small-caps
 * and weight, the font provider, and last the style sheet's font-face rules. Fonts loaded from
 * remote sources are kept as bytes in fontDataCache. A field keeps its earlier value when its
 * property is absent, so repeated applyStyle calls build on each other.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontstyle;

import com.belvovio.parser.internal.shaded.vendor.svg.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.shaded.vendor.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.css.FontData;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.css.FontFaceInfo;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.css.FontSourceRequest;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.css.StyleDeclaration;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.css.StyleRule;
import com.belvovio.parser.internal.svg.style.AttributeCollection;
import com.belvovio.parser.internal.svg.style.SvgElement;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.drawing.FontDescriptor;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.drawing.GenericFamily;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.errors.ErrorHandling;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.fontface.FontFace;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.fontface.FontFaceFactory;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.fontface.FontSource;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.fontnames.BaseFont;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontProvider;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.fontweight.FontWeightHelper;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.io.FileNameHelper;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.paint.PaintParser;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.rendering.FontLoader;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.FontRegistry;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.rendering.StyleParser;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.TargetHolder;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.rendering.UnitConverter;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.selectors.ClassSelector;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.util.AttributeNames;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.util.TypeHelper;
import com.belvovio.parser.internal.shaded.vendor.svg.internal.woff.WoffDecoder;
import com.belvovio.parser.internal.shaded.vendor.svg.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.svg.ms.System.StringHelper;

import java.util.Iterator;

public class FontStyleResolver {
    /**
     * 0 when both fill and stroke were found, 1 for fill only, 2 for stroke only; applyStyle
     * leaves it unchanged when neither was found.
     */
    public int paintMode;
    public String fontFamily = "Times New Roman";
    public String fontAlias;
    public boolean italic;
    public boolean smallCaps = false;
    public boolean subscript = false;
    public boolean superscript = false;
    public int fontWeight;
    public float textLength = 0.0F;
    public float fontSize = 16.001F;
    public Rgb strokePaint = Rgb.create().build();
    public Rgb fillPaint = Rgb.create().build();
    public boolean underline;
    public boolean overline;
    public boolean lineThrough;
    public float letterSpacing = 0.0F;
    public SvgElement element;
    public float wordSpacing = 0.001F;
    private final UnitConverter unitConverter;
    private final TargetHolder fontContext;
    private final FontLoader fontLoader;
    private final FontRegistry fontRegistry;
    /**
     * The order here must match cases 0, 1 and 2 of the switch in resolveFontFamily, which maps
     * each index to a GenericFamily.
     */
    private static final AttributeNames GENERIC_FAMILIES = new AttributeNames("serif", "sans-serif", "monospace");
    /**
     * Maps a font-family value, exactly as written, to font bytes loaded from a remote font-face
     * source; a hit makes resolveFontFamily return the value without loading it again.
     */
    private final Dictionary<String, byte[]> fontDataCache = new Dictionary();

    public final boolean isBold() {
        return FontWeightHelper.isBoldWeight(this.fontWeight);
    }

    // Bit 2 marks italic, bit 1 marks bold.
    public final int getFlags() {
        // For example, italic text with a bold weight gives 2 + 1 = 3, and upright text with a
        // normal weight gives 0.
        int flags = 0;
        if (this.italic) {
            flags += 2;
        }

        if (this.isBold()) {
            flags += 1;
        }

        return flags;
    }

    /**
     * Hands out the field itself, so entries added by a caller are seen by the cache check in
     * resolveFontFamily.
     */
    public final Dictionary<String, byte[]> getDataCache() {
        return this.fontDataCache;
    }

    /**
     * fontContext supplies the target document, whose style sheet holds the class rules and
     * font-face rules; fontLoader fetches remote font sources.
     */
    public FontStyleResolver(UnitConverter unitConverter, TargetHolder fontContext, FontLoader fontLoader, FontRegistry fontRegistry) {
        this.unitConverter = unitConverter;
        this.fontContext = fontContext;
        this.fontLoader = fontLoader;
        this.fontRegistry = fontRegistry;
    }

    public final void applyStyle(SvgElement element) {
        boolean hasStyle;
        AttributeCollection attributes = element.attributes;
        // This holds the inline style declarations when a style attribute exists, so class rules
        // are consulted only for elements without one.
        GenericList styles = null;
        // A one-slot array serves as the out parameter for every lookup below; each lookup
        // overwrites it, so value[0] only holds meaning right after the call that filled it.
        String[] value = {null};
        hasStyle = attributes.tryGetAttributeValue("style", value);
        if (hasStyle) {
            styles = StyleParser.parse(value[0]);
        } else {
            hasStyle = attributes.tryGetAttributeValue("class", value);
            if (hasStyle) {
                styles = ClassSelector.findByClass(this.fontContext.getTarget(), value[0], null);
            }
        }

        // The family is resolved before font-style and font-weight are read below, so
        // resolveFontFamily filters by the italic and weight left from earlier calls or by the
        // defaults.
        hasStyle = lookupAttribute(attributes, styles, "font-family", value);
        if (hasStyle) {
            this.fontFamily = this.resolveFontFamily(value[0]);
        }

        boolean hasFontSize = lookupAttribute(attributes, styles, "font-size", value);
        if (hasFontSize) {
            this.fontSize = this.unitConverter.convertLength(value[0], element, 10.0F);
        }

        boolean hasFontStyle = lookupAttribute(attributes, styles, "font-style", value);
        // Only italic or oblique sets the flag; a later "normal" does not clear it.
        if (hasFontStyle && (StringHelper.equals(value[0], "italic") || StringHelper.equals(value[0], "oblique"))) {
            this.italic = true;
        }

        boolean hasFontWeight = lookupAttribute(attributes, styles, "font-weight", value);
        if (hasFontWeight) {
            this.fontWeight = FontWeightHelper.parseWeight(value[0]);
        }

        boolean hasFontVariant = lookupAttribute(attributes, styles, "font-variant", value);
        if (hasFontVariant) {
            // Any font-variant value other than small-caps turns smallCaps off again.
            this.smallCaps = StringHelper.equals("small-caps", value[0]);
        }

        boolean isInherit = lookupAttribute(attributes, styles, "letter-spacing", value);
        if (isInherit) {
            this.letterSpacing = this.unitConverter.convertLength(value[0], StringHelper.EMPTY, element);
        }

        isInherit = lookupAttribute(attributes, styles, "word-spacing", value);
        if (isInherit) {
            this.wordSpacing = this.unitConverter.convertLength(value[0], StringHelper.EMPTY, element);
        }

        // baseline-shift, text-decoration and textLength are read only from attributes, never from
        // style declarations as the properties above are.
        isInherit = attributes.tryGetAttributeValue("baseline-shift", value);
        if (isInherit) {
            if (StringHelper.equals(value[0], "sub")) {
                this.subscript = true;
            }

            if (StringHelper.equals(value[0], "super")) {
                this.superscript = true;
            }
        }

        isInherit = attributes.tryGetAttributeValue("text-decoration", value);
        if (isInherit) {
            this.element = element;
            // Each flag is true only for an exact single keyword, so a combined value such as
            // "underline overline" sets all three to false.
            this.underline = "underline".equals(value[0]);
            this.overline = "overline".equals(value[0]);
            this.lineThrough = "line-through".equals(value[0]);
        }

        isInherit = attributes.tryGetAttributeValue("textLength", value);
        if (isInherit) {
            this.textLength = this.unitConverter.convertLength(value[0], "textLength", element);
        }

        boolean isFill = false;
        boolean isStroke = false;
        // A direct stroke attribute that is not "none" is parsed at once; otherwise
        // lookupAttribute checks the attribute and the style declarations.
        boolean stroke = attributes.tryGetAttributeValue("stroke", value) && !"none".equals(value[0]);
        if (stroke) {
            isStroke = true;
            PaintParser.parse(value[0]).getColor().applyTo(this.strokePaint);
        } else {
            isInherit = lookupAttribute(attributes, styles, "stroke", value);
            if (isInherit) {
                isStroke = true;
                // A url(...) paint reference, such as a gradient, still counts as a stroke but
                // leaves the strokePaint color as it was.
                if (!StringHelper.startsWith(value[0], "url")) {
                    PaintParser.parse(value[0]).getColor().applyTo(this.strokePaint);
                }
            }
        }

        boolean fill = attributes.tryGetAttributeValue("fill", value) && !"none".equals(value[0]);
        if (fill) {
            isFill = true;
            PaintParser.parse(value[0]).getColor().applyTo(this.fillPaint);
        } else {
            isInherit = lookupAttribute(attributes, styles, "fill", value);
            if (isInherit) {
                isFill = true;
                // As with stroke, a url(...) fill counts as present but does not change fillPaint.
                if (!StringHelper.startsWith(value[0], "url")) {
                    PaintParser.parse(value[0]).getColor().applyTo(this.fillPaint);
                }
            }
        }

        if (isFill && isStroke) {
            this.paintMode = 0;
        } else if (isFill && !isStroke) {
            this.paintMode = 1;
        } else if (!isFill && isStroke) {
            this.paintMode = 2;
        }

    }

    /**
     * Returns the element attribute if it has one; otherwise it scans the declarations in order
     * and takes the first non-empty value, and on a miss it returns false with value[0] set to
     * null.
     */
    private static boolean lookupAttribute(AttributeCollection attributes, GenericList<StyleDeclaration> styles, String name, String[] value) {
        boolean hasValue = attributes.tryGetAttributeValue(name, value);
        if (!hasValue) {
            if (styles != null && styles.size() != 0) {
                Iterator iterator = styles.iterator();

                try {
                    while (iterator.hasNext()) {
                        StyleDeclaration style = (StyleDeclaration) iterator.next();
                        value[0] = style.getProperty(name);
                        if (!StringHelper.isNullOrEmpty(value[0])) {
                            hasValue = true;
                            break;
                        }
                    }
                } finally {
                    // This runs in finally, so the iterator is disposed even when the loop exits
                    // early through break.
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }

                }
            }

            if (!hasValue) {
                value[0] = null;
            }
        }

        return hasValue;
    }

    /**
     * Tries each comma-separated candidate in order and returns the first one that matches; if
     * none does, the whole value goes through the provider, a descriptor, the cache and the
     * font-face rules, and "Times-Roman" is the last fallback.
     */
    public final String resolveFontFamily(String value) {
        try {
            // For example, "'My Font', serif" splits into two candidates, and trimming spaces and
            // then quotes turns the first into My Font.
            String[] names = StringHelper.splitStrings(StringHelper.trim(value), new String[]{","}, 1);
            int count = names.length;

            for (int index = 0; index < count; ++index) {
                String name = StringHelper.trimChars(StringHelper.trim(names[index]), '"', '\'');
                // A generic keyword returns at once, but only when no earlier candidate in the
                // list has already matched.
                switch (GENERIC_FAMILIES.indexOf(name)) {
                    case 0:
                        return GenericFamily.serif().getName();
                    case 1:
                        return GenericFamily.sansSerif().getName();
                    case 2:
                        return GenericFamily.monospace().getName();
                    default:
                        // A candidate that is not one of the three keywords is compared with every
                        // known generic family name and then looked up in the registry's face
                        // groups.
                        for (GenericFamily family : GenericFamily.all()) {
                            if (StringHelper.equalsComparison(family.getName(), name, (short) 5)) {
                                return family.getName();
                            }
                        }

                        if (this.fontRegistry.getFontFaceGroups().containsKey(name)) {
                            GenericList familyGroups = (GenericList) this.fontRegistry.getFontFaceGroups().get_Item(name);
                            // The registered groups are narrowed by italic, then small-caps, then
                            // weight; the first group left supplies the family name, and if none
                            // is left the loop moves on to the next candidate.
                            GenericList filteredGroups = Group.filterByItalic(familyGroups, this.italic);
                            filteredGroups = Group.filterBySmallCaps(filteredGroups, this.smallCaps);
                            filteredGroups = Group.filterByWeight(filteredGroups, this.fontWeight);
                            if (filteredGroups.size() > 0) {
                                return ((Group) filteredGroups.get_Item(0)).getFace().getFamilyName();
                            }
                        }
                }
            }

            // After the loop, the full original value, not one candidate, goes to the provider
            // together with the italic and bold flags from getFlags.
            BaseFont font = FontProvider.getInstance().createBaseFont(value, this.getFlags());
            if (font != null) {
                return font.getName();
            } else {
                FontDescriptor descriptor = new FontDescriptor(value, 10.0F);
                // Accepted when the descriptor's family name contains the requested value.
                if (StringHelper.indexOfComparison(descriptor.getFamilyName(), value, (short) 1) > -1) {
                    return descriptor.getFamilyName();
                } else if (this.fontDataCache.containsKey(value)) {
                    return value;
                } else {
                    // Without a target document there is no style sheet to search, so the method
                    // falls through to "Times-Roman".
                    if (this.fontContext.getTarget() != null) {
                        Iterator entries = this.fontContext.getTarget().getStyleSheet().getEntries();

                        try {
                            while (entries.hasNext()) {
                                StyleRule styleRule = (StyleRule) entries.next();
                                // Rule type 5 holds a font-face declaration.
                                if (styleRule.getRuleType() == 5) {
                                    FontFace fontFace = FontFaceFactory.create(TypeHelper.cast(styleRule, FontFaceInfo.class));
                                    if (StringHelper.equals(fontFace.getName(), value)) {
                                        Iterator sourceEntries = fontFace.getSources().getEntries();

                                        try {
                                            while (sourceEntries.hasNext()) {
                                                FontSource source = (FontSource) sourceEntries.next();

                                                try {
                                                    // The first non-local source is loaded, cached and
                                                    // returned, which ends the search; a local source
                                                    // instead builds a descriptor from its URL and
                                                    // returns only if that family name contains the
                                                    // value.
                                                    if (!source.isLocal()) {
                                                        FontData fontData = this.fontLoader.load(this, new FontSourceRequest(source.getUrl()));
                                                        byte[] data;
                                                        // Any one of three signs marks WOFF data: a declared
                                                        // format of woff, a URL with a .woff extension, or a
                                                        // URL containing x-font-woff; matching data is
                                                        // decoded before it is cached.
                                                        if (!StringHelper.isNullOrEmpty(source.getFormat()) && StringHelper.equalsComparison(source.getFormat(), "woff", (short) 5) || !StringHelper.isNullOrEmpty(source.getUrl()) && StringHelper.equalsComparison(FileNameHelper.getExtension(source.getUrl()), ".woff", (short) 5) || !StringHelper.isNullOrEmpty(source.getUrl()) && StringHelper.contains(source.getUrl(), "x-font-woff")) {
                                                            WoffDecoder woffDecoder = new WoffDecoder();
                                                            MemoryStream stream = new MemoryStream();
                                                            woffDecoder.decode(new MemoryStream(fontData.getData()), stream);
                                                            data = stream.getBuffer();
                                                        } else {
                                                            data = fontData.getData();
                                                        }

                                                        // This is reached only when the value was absent
                                                        // from the cache at the check above, so each family
                                                        // is stored once per resolver.
                                                        this.fontDataCache.addItem(value, data);
                                                        return value;
                                                    }

                                                    descriptor = new FontDescriptor(source.getUrl(), 10.0F);
                                                    if (StringHelper.indexOfComparison(descriptor.getFamilyName(), value, (short) 1) > -1) {
                                                        return descriptor.getFamilyName();
                                                    }
                                                } catch (RuntimeException ex) {
                                                    // A failure while reading one source is rethrown
                                                    // unless errors are being ignored, in which case the
                                                    // next source is tried.
                                                    if (!ErrorHandling.ignoreErrors) {
                                                        throw ex;
                                                    }
                                                }
                                            }
                                        } finally {
                                            if (TypeHelper.isInstance(sourceEntries, Disposable.class)) {
                                                ((Disposable) sourceEntries).dispose();
                                            }

                                        }
                                    }
                                }
                            }
                        } finally {
                            if (TypeHelper.isInstance(entries, Disposable.class)) {
                                ((Disposable) entries).dispose();
                            }

                        }
                    }

                    // This is the fallback when no step found a font.
                    return "Times-Roman";
                }
            }
        } catch (RuntimeException e) {
            // When errors are ignored, a runtime failure anywhere in the resolution returns
            // "Arial", unlike the "Times-Roman" returned when simply nothing matched.
            if (ErrorHandling.ignoreErrors) {
                return "Arial";
            }
            throw e;
        }
    }

}
