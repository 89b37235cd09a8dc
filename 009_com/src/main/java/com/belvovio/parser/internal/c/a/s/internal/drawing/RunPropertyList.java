/*
 * Reads a run's property child elements from an XML reader into one list per property kind, and
 * writes them back out inside a single wrapper element. The parsing constructor passes child
 * handling to skipElements with a handler that looks up each local name in elementNames. That
 * name's position picks both the property class to build and the list the new item is appended to.
 * Both constructors fill every list through initFields first. writeProperties then emits the lists
 * in the fixed order of elementNames, each item under its own element name, between one start
 * element and one end element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import java.util.Iterator;

/**
 * Holds thirty-nine lists, one for each recognised child element name. A list keeps every
 * occurrence of its element in the order read, so a name that appears twice yields two items
 * rather than the second replacing the first.
 */
public class RunPropertyList extends XmlParserBase
{
    /**
     * Filled from rStyle children (index 0). Like every list here, it is only appended to by the
     * parsing constructor and only read by writeProperties.
     */
    private GenericList<RunStyleProperty> styles;
    /**
     * Filled from rFonts children (index 1). A local variable of the same name in the handler
     * hides this field, so that case reaches it through RunPropertyList.this.
     */
    private GenericList<RunFontsProperty> fonts;
    /**
     * The lists from here through webHidden all hold ToggleProperty items. They differ only in the
     * element name each is read from and written as, which is b for this one.
     */
    private GenericList<ToggleProperty> bold;
    private GenericList<ToggleProperty> boldCs;
    private GenericList<ToggleProperty> italic;
    private GenericList<ToggleProperty> italicCs;
    private GenericList<ToggleProperty> caps;
    private GenericList<ToggleProperty> smallCaps;
    private GenericList<ToggleProperty> strike;
    private GenericList<ToggleProperty> doubleStrike;
    private GenericList<ToggleProperty> outline;
    private GenericList<ToggleProperty> shadow;
    private GenericList<ToggleProperty> emboss;
    private GenericList<ToggleProperty> imprint;
    private GenericList<ToggleProperty> noProof;
    private GenericList<ToggleProperty> snapToGrid;
    private GenericList<ToggleProperty> vanish;
    private GenericList<ToggleProperty> webHidden;
    /**
     * Filled from color (index 18), the first name in the table whose items are not toggles.
     */
    private GenericList<ColorProperty> color;
    private GenericList<SpacingProperty> spacing;
    /**
     * Filled from the element named w (index 20) and written back under that same name, so the
     * field name and the XML name differ here.
     */
    private GenericList<WidthProperty> width;
    /**
     * kern, sz and szCs all use IntegerValueProperty. Only the index in elementNames and the name
     * passed to writeXml tell these three lists apart.
     */
    private GenericList<IntegerValueProperty> kerning;
    private GenericList<PositionProperty> position;
    private GenericList<IntegerValueProperty> fontSize;
    private GenericList<IntegerValueProperty> fontSizeCs;
    private GenericList<HighlightProperty> highlight;
    private GenericList<UnderlineProperty> underline;
    private GenericList<EffectProperty> effect;
    /**
     * Filled from bdr children (index 28) and holds BorderElement items rather than a property
     * class.
     */
    private GenericList<BorderElement> border;
    private GenericList<ShadingProperty> shading;
    private GenericList<FitTextProperty> fitText;
    private GenericList<VerticalAlignProperty> verticalAlign;
    /**
     * rtl and cs (indexes 32 and 33) are toggle lists again, after the run of differently typed
     * properties from color through vertAlign.
     */
    private GenericList<ToggleProperty> rtl;
    private GenericList<ToggleProperty> cs;
    /**
     * Filled from the element named em (index 34), so the field name and the XML name differ.
     */
    private GenericList<EmphasisProperty> emphasis;
    private GenericList<LanguageProperty> language;
    private GenericList<EastAsianLayoutProperty> eastAsianLayout;
    private GenericList<ToggleProperty> specVanish;
    /**
     * Filled from oMath, the last entry in elementNames (index 38).
     */
    private GenericList<ToggleProperty> oMath;
    // Child element names; the index of a name selects the list it is parsed into
    private static final AttributeNames elementNames = new AttributeNames("rStyle", "rFonts", "b", "bCs", "i", "iCs", "caps", "smallCaps", "strike", "dstrike", "outline", "shadow", "emboss", "imprint", "noProof", "snapToGrid", "vanish", "webHidden", "color", "spacing", "w", "kern", "position", "sz", "szCs", "highlight", "u", "effect", "bdr", "shd", "fitText", "vertAlign", "rtl", "cs", "em", "lang", "eastAsianLayout", "specVanish", "oMath");

    /**
     * Builds every list, then gives child parsing to skipElements with an anonymous handler. Each
     * property constructor receives the same reader and is expected to consume its own element.
     * How a false result from the handler is treated depends on skipElements.
     */
    public RunPropertyList(XmlReader xmlReader)
    {
        // Must run before skipElements, because the handler appends to these lists and a null list
        // would throw on the first recognised child.
        initFields();

        // accept returns true after it has parsed and stored a recognised element, and false for
        // any other name.
        skipElements(xmlReader, new ChildHandler()
        {
            // Dispatch is by position in elementNames, so the case numbers and the order of names
            // in that table must change together. Inserting a new name just before bCs without
            // renumbering would shift bCs to index 4 and send it into the italic list.
            @Override
            public boolean accept(XmlReader reader)
            {
                // Elements are read from the outer reader
                switch (elementNames.indexOf(xmlReader.getLocalName()))
                {
                    // Example: a child whose local name is rStyle has index 0, so it becomes one
                    // RunStyleProperty appended to styles.
                    case 0:
                        RunStyleProperty style = new RunStyleProperty(xmlReader);
                        styles.addItem(style);
                        break;
                    // The local fonts hides the field, so the append has to go through
                    // RunPropertyList.this.fonts. Without the qualifier, the name would resolve to
                    // the new RunFontsProperty instead of the list.
                    case 1:
                        RunFontsProperty fonts = new RunFontsProperty(xmlReader);
                        RunPropertyList.this.fonts.addItem(fonts);
                        break;
                    // Braces give each case's local its own scope. The local names play no part in
                    // dispatch.
                    case 2: {
                        ToggleProperty b = new ToggleProperty(xmlReader);
                        bold.addItem(b);
                        break;
                    }
                    // bCs goes into its own list, apart from b. A run can carry both, and each is
                    // kept and written separately.
                    case 3: {
                        ToggleProperty b_cs = new ToggleProperty(xmlReader);
                        boldCs.addItem(b_cs);
                        break;
                    }
                    case 4: {
                        ToggleProperty i = new ToggleProperty(xmlReader);
                        italic.addItem(i);
                        break;
                    }
                    case 5: {
                        ToggleProperty i_cs = new ToggleProperty(xmlReader);
                        italicCs.addItem(i_cs);
                        break;
                    }
                    case 6: {
                        ToggleProperty caps_elem = new ToggleProperty(xmlReader);
                        caps.addItem(caps_elem);
                        break;
                    }
                    case 7: {
                        ToggleProperty smallcaps = new ToggleProperty(xmlReader);
                        smallCaps.addItem(smallcaps);
                        break;
                    }
                    case 8: {
                        ToggleProperty strike_thr = new ToggleProperty(xmlReader);
                        strike.addItem(strike_thr);
                        break;
                    }
                    case 9: {
                        ToggleProperty dstrike = new ToggleProperty(xmlReader);
                        doubleStrike.addItem(dstrike);
                        break;
                    }
                    case 10: {
                        ToggleProperty outln = new ToggleProperty(xmlReader);
                        outline.addItem(outln);
                        break;
                    }
                    case 11: {
                        ToggleProperty shdw = new ToggleProperty(xmlReader);
                        shadow.addItem(shdw);
                        break;
                    }
                    case 12: {
                        ToggleProperty emb = new ToggleProperty(xmlReader);
                        emboss.addItem(emb);
                        break;
                    }
                    case 13: {
                        ToggleProperty imp = new ToggleProperty(xmlReader);
                        imprint.addItem(imp);
                        break;
                    }
                    case 14: {
                        ToggleProperty no_proof = new ToggleProperty(xmlReader);
                        noProof.addItem(no_proof);
                        break;
                    }
                    case 15: {
                        ToggleProperty snaptogrid = new ToggleProperty(xmlReader);
                        snapToGrid.addItem(snaptogrid);
                        break;
                    }
                    case 16: {
                        ToggleProperty vanish_elem = new ToggleProperty(xmlReader);
                        vanish.addItem(vanish_elem);
                        break;
                    }
                    case 17: {
                        ToggleProperty webhdn = new ToggleProperty(xmlReader);
                        webHidden.addItem(webhdn);
                        break;
                    }
                    // From index 18 on, the items are no longer all toggles; each case builds the
                    // class that matches its element.
                    case 18: {
                        ColorProperty color_elem = new ColorProperty(xmlReader);
                        color.addItem(color_elem);
                        break;
                    }
                    case 19: {
                        SpacingProperty spacing_elem = new SpacingProperty(xmlReader);
                        spacing.addItem(spacing_elem);
                        break;
                    }
                    // The element named w at index 20 becomes a WidthProperty. Its short name is
                    // easy to confuse with the w prefix used when writing.
                    case 20: {
                        WidthProperty width_elem = new WidthProperty(xmlReader);
                        width.addItem(width_elem);
                        break;
                    }
                    // kern, sz and szCs (indexes 21, 23 and 24) build the same
                    // IntegerValueProperty class but append to three separate lists.
                    case 21: {
                        IntegerValueProperty kern = new IntegerValueProperty(xmlReader);
                        kerning.addItem(kern);
                        break;
                    }
                    case 22: {
                        PositionProperty position_elem = new PositionProperty(xmlReader);
                        position.addItem(position_elem);
                        break;
                    }
                    case 23: {
                        IntegerValueProperty sz = new IntegerValueProperty(xmlReader);
                        fontSize.addItem(sz);
                        break;
                    }
                    case 24: {
                        IntegerValueProperty sz_cs = new IntegerValueProperty(xmlReader);
                        fontSizeCs.addItem(sz_cs);
                        break;
                    }
                    case 25: {
                        HighlightProperty highlight_elem = new HighlightProperty(xmlReader);
                        highlight.addItem(highlight_elem);
                        break;
                    }
                    case 26: {
                        UnderlineProperty u = new UnderlineProperty(xmlReader);
                        underline.addItem(u);
                        break;
                    }
                    case 27: {
                        EffectProperty effect_elem = new EffectProperty(xmlReader);
                        effect.addItem(effect_elem);
                        break;
                    }
                    // bdr at index 28 is parsed as a BorderElement, the only item type here not
                    // named as a property.
                    case 28: {
                        BorderElement bdr = new BorderElement(xmlReader);
                        border.addItem(bdr);
                        break;
                    }
                    case 29: {
                        ShadingProperty shd = new ShadingProperty(xmlReader);
                        shading.addItem(shd);
                        break;
                    }
                    case 30: {
                        FitTextProperty fitText_elem = new FitTextProperty(xmlReader);
                        fitText.addItem(fitText_elem);
                        break;
                    }
                    case 31: {
                        VerticalAlignProperty vertical_align = new VerticalAlignProperty(xmlReader);
                        verticalAlign.addItem(vertical_align);
                        break;
                    }
                    case 32: {
                        ToggleProperty rtl_elem = new ToggleProperty(xmlReader);
                        rtl.addItem(rtl_elem);
                        break;
                    }
                    // cs at index 33 fills the field cs. Its local is named cs_elem so that it
                    // does not hide that field.
                    case 33: {
                        ToggleProperty cs_elem = new ToggleProperty(xmlReader);
                        cs.addItem(cs_elem);
                        break;
                    }
                    case 34: {
                        EmphasisProperty emphasis_elem = new EmphasisProperty(xmlReader);
                        emphasis.addItem(emphasis_elem);
                        break;
                    }
                    case 35: {
                        LanguageProperty language_elem = new LanguageProperty(xmlReader);
                        language.addItem(language_elem);
                        break;
                    }
                    case 36: {
                        EastAsianLayoutProperty eastAsianLayout_elem = new EastAsianLayoutProperty(xmlReader);
                        eastAsianLayout.addItem(eastAsianLayout_elem);
                        break;
                    }
                    case 37: {
                        ToggleProperty specVanish_elem = new ToggleProperty(xmlReader);
                        specVanish.addItem(specVanish_elem);
                        break;
                    }
                    // Index 38 is the last name in the table. Adding a name after oMath needs both
                    // a table entry and a matching case 39 to be stored.
                    case 38: {
                        ToggleProperty oMath_elem = new ToggleProperty(xmlReader);
                        oMath.addItem(oMath_elem);
                        break;
                    }
                    // Any index outside 0 through 38 reaches here, including that of every local
                    // name missing from the table. Nothing is appended, and no more is read from
                    // the reader before returning false.
                    default:
                        return false;
                }
                // Reached only after one of the cases has appended exactly one item.
                return true;
            }
        });
    }

    /**
     * Leaves every list empty. Calling writeProperties on such an instance writes only the wrapper
     * element, with no children.
     */
    public RunPropertyList()
    {
        initFields();
    }

    /**
     * Gives each of the thirty-nine fields a fresh, empty list. Both constructors call it first,
     * so every later addItem or getEnumerator has a non-null target. A field added to the class
     * but not set here would stay null and fail in writeProperties.
     */
    private void initFields()
    {
        styles = new GenericList<RunStyleProperty>();
        fonts = new GenericList<RunFontsProperty>();
        bold = new GenericList<ToggleProperty>();
        boldCs = new GenericList<ToggleProperty>();
        italic = new GenericList<ToggleProperty>();
        italicCs = new GenericList<ToggleProperty>();
        caps = new GenericList<ToggleProperty>();
        smallCaps = new GenericList<ToggleProperty>();
        strike = new GenericList<ToggleProperty>();
        doubleStrike = new GenericList<ToggleProperty>();
        outline = new GenericList<ToggleProperty>();
        shadow = new GenericList<ToggleProperty>();
        emboss = new GenericList<ToggleProperty>();
        imprint = new GenericList<ToggleProperty>();
        noProof = new GenericList<ToggleProperty>();
        snapToGrid = new GenericList<ToggleProperty>();
        vanish = new GenericList<ToggleProperty>();
        webHidden = new GenericList<ToggleProperty>();
        color = new GenericList<ColorProperty>();
        spacing = new GenericList<SpacingProperty>();
        width = new GenericList<WidthProperty>();
        kerning = new GenericList<IntegerValueProperty>();
        position = new GenericList<PositionProperty>();
        fontSize = new GenericList<IntegerValueProperty>();
        fontSizeCs = new GenericList<IntegerValueProperty>();
        highlight = new GenericList<HighlightProperty>();
        underline = new GenericList<UnderlineProperty>();
        effect = new GenericList<EffectProperty>();
        border = new GenericList<BorderElement>();
        shading = new GenericList<ShadingProperty>();
        fitText = new GenericList<FitTextProperty>();
        verticalAlign = new GenericList<VerticalAlignProperty>();
        rtl = new GenericList<ToggleProperty>();
        cs = new GenericList<ToggleProperty>();
        emphasis = new GenericList<EmphasisProperty>();
        language = new GenericList<LanguageProperty>();
        eastAsianLayout = new GenericList<EastAsianLayoutProperty>();
        specVanish = new GenericList<ToggleProperty>();
        oMath = new GenericList<ToggleProperty>();
    }


    /**
     * Writes one element named elementName in namespace_w containing every stored item, in the
     * order of elementNames rather than the order the children were read. Example: children read
     * as b, i, b come out as b, b, i, because the whole bold list is written before the italic
     * list. Each child's writeXml gets the literal w as its first argument, whatever namespace_w
     * holds.
     */
    public void writeProperties(String namespace_w, UriMappingWriter writer, String elementName)
    {
        // Opens the wrapper element. Every child written below is nested inside it until the final
        // writeEndElement.
        writer.writeStartElement(namespace_w, elementName, null);
        // Each of the thirty-nine blocks follows the same pattern: take an iterator, write each
        // item, then in finally dispose the iterator if it is Disposable. The finally runs even
        // when writeXml throws, but the exception still propagates, so the wrapper's end element
        // is then never written.
        Iterator<RunStyleProperty> styleIterator = styles.getEnumerator();
        try
        {
            while (styleIterator.hasNext())
            {
                RunStyleProperty style = styleIterator.next();
                // The name passed here matches the entry at the same index in elementNames. The
                // local name written is therefore the one the parsing constructor dispatches on.
                style.writeXml("w", writer, "rStyle");
            }
        }
        finally
        {
            // The iterator is cast only after this type check passes, so a plain Iterator is left
            // alone and no cast can fail.
            if (TypeHelper.isInstance(styleIterator, Disposable.class))
            {
                ((Disposable) styleIterator).dispose();
            }
        }

        // A local named fonts is declared inside the loop. It hides the field only within the loop
        // body, after the iterator has already been taken from the field.
        Iterator<RunFontsProperty> fontsIterator = fonts.getEnumerator();
        try
        {
            while (fontsIterator.hasNext())
            {
                RunFontsProperty fonts = fontsIterator.next();
                fonts.writeXml("w", writer, "rFonts");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(fontsIterator, Disposable.class))
            {
                ((Disposable) fontsIterator).dispose();
            }
        }

        // An empty list skips the loop entirely and writes no b element, so a property that was
        // absent on input stays absent on output.
        Iterator<ToggleProperty> boldIterator = bold.getEnumerator();
        try
        {
            while (boldIterator.hasNext())
            {
                ToggleProperty b = boldIterator.next();
                b.writeXml("w", writer, "b");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(boldIterator, Disposable.class))
            {
                ((Disposable) boldIterator).dispose();
            }
        }

        // bCs is written in its own block right after b. Items from the two lists are never
        // interleaved.
        Iterator<ToggleProperty> boldCsIterator = boldCs.getEnumerator();
        try
        {
            while (boldCsIterator.hasNext())
            {
                ToggleProperty b_cs = boldCsIterator.next();
                b_cs.writeXml("w", writer, "bCs");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(boldCsIterator, Disposable.class))
            {
                ((Disposable) boldCsIterator).dispose();
            }
        }

        Iterator<ToggleProperty> italicIterator = italic.getEnumerator();
        try
        {
            while (italicIterator.hasNext())
            {
                ToggleProperty i = italicIterator.next();
                i.writeXml("w", writer, "i");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(italicIterator, Disposable.class))
            {
                ((Disposable) italicIterator).dispose();
            }
        }

        Iterator<ToggleProperty> italicCsIterator = italicCs.getEnumerator();
        try
        {
            while (italicCsIterator.hasNext())
            {
                ToggleProperty i_cs = italicCsIterator.next();
                i_cs.writeXml("w", writer, "iCs");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(italicCsIterator, Disposable.class))
            {
                ((Disposable) italicCsIterator).dispose();
            }
        }

        // Inside the loop the local caps hides the field, so writeXml is called on each item, not
        // on the list.
        Iterator<ToggleProperty> capsIterator = caps.getEnumerator();
        try
        {
            while (capsIterator.hasNext())
            {
                ToggleProperty caps = capsIterator.next();
                caps.writeXml("w", writer, "caps");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(capsIterator, Disposable.class))
            {
                ((Disposable) capsIterator).dispose();
            }
        }

        Iterator<ToggleProperty> smallCapsIterator = smallCaps.getEnumerator();
        try
        {
            while (smallCapsIterator.hasNext())
            {
                ToggleProperty smallcaps = smallCapsIterator.next();
                smallcaps.writeXml("w", writer, "smallCaps");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(smallCapsIterator, Disposable.class))
            {
                ((Disposable) smallCapsIterator).dispose();
            }
        }

        // The local strike in the loop hides the field in the same way. The iterator was taken
        // before the hiding begins.
        Iterator<ToggleProperty> strikeIterator = strike.getEnumerator();
        try
        {
            while (strikeIterator.hasNext())
            {
                ToggleProperty strike = strikeIterator.next();
                strike.writeXml("w", writer, "strike");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(strikeIterator, Disposable.class))
            {
                ((Disposable) strikeIterator).dispose();
            }
        }

        Iterator<ToggleProperty> doubleStrikeIterator = doubleStrike.getEnumerator();
        try
        {
            while (doubleStrikeIterator.hasNext())
            {
                ToggleProperty dstrike = doubleStrikeIterator.next();
                dstrike.writeXml("w", writer, "dstrike");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(doubleStrikeIterator, Disposable.class))
            {
                ((Disposable) doubleStrikeIterator).dispose();
            }
        }

        Iterator<ToggleProperty> outlineIterator = outline.getEnumerator();
        try
        {
            while (outlineIterator.hasNext())
            {
                ToggleProperty outln = outlineIterator.next();
                outln.writeXml("w", writer, "outline");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(outlineIterator, Disposable.class))
            {
                ((Disposable) outlineIterator).dispose();
            }
        }

        Iterator<ToggleProperty> shadowIterator = shadow.getEnumerator();
        try
        {
            while (shadowIterator.hasNext())
            {
                ToggleProperty shdw = shadowIterator.next();
                shdw.writeXml("w", writer, "shadow");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(shadowIterator, Disposable.class))
            {
                ((Disposable) shadowIterator).dispose();
            }
        }

        Iterator<ToggleProperty> embossIterator = emboss.getEnumerator();
        try
        {
            while (embossIterator.hasNext())
            {
                ToggleProperty emb = embossIterator.next();
                emb.writeXml("w", writer, "emboss");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(embossIterator, Disposable.class))
            {
                ((Disposable) embossIterator).dispose();
            }
        }

        Iterator<ToggleProperty> imprintIterator = imprint.getEnumerator();
        try
        {
            while (imprintIterator.hasNext())
            {
                ToggleProperty imp = imprintIterator.next();
                imp.writeXml("w", writer, "imprint");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(imprintIterator, Disposable.class))
            {
                ((Disposable) imprintIterator).dispose();
            }
        }

        Iterator<ToggleProperty> noProofIterator = noProof.getEnumerator();
        try
        {
            while (noProofIterator.hasNext())
            {
                ToggleProperty no_proof = noProofIterator.next();
                no_proof.writeXml("w", writer, "noProof");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(noProofIterator, Disposable.class))
            {
                ((Disposable) noProofIterator).dispose();
            }
        }

        Iterator<ToggleProperty> snapToGridIterator = snapToGrid.getEnumerator();
        try
        {
            while (snapToGridIterator.hasNext())
            {
                ToggleProperty snaptogrid = snapToGridIterator.next();
                snaptogrid.writeXml("w", writer, "snapToGrid");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(snapToGridIterator, Disposable.class))
            {
                ((Disposable) snapToGridIterator).dispose();
            }
        }

        // vanish is written here, while specVanish comes much later in its own block, matching
        // their separate places in elementNames.
        Iterator<ToggleProperty> vanishIterator = vanish.getEnumerator();
        try
        {
            while (vanishIterator.hasNext())
            {
                ToggleProperty vanish = vanishIterator.next();
                vanish.writeXml("w", writer, "vanish");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(vanishIterator, Disposable.class))
            {
                ((Disposable) vanishIterator).dispose();
            }
        }

        Iterator<ToggleProperty> webHiddenIterator = webHidden.getEnumerator();
        try
        {
            while (webHiddenIterator.hasNext())
            {
                ToggleProperty webhdn = webHiddenIterator.next();
                webhdn.writeXml("w", writer, "webHidden");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(webHiddenIterator, Disposable.class))
            {
                ((Disposable) webHiddenIterator).dispose();
            }
        }

        // This is the first non-toggle block, which follows the table order where color comes
        // right after webHidden.
        Iterator<ColorProperty> colorIterator = color.getEnumerator();
        try
        {
            while (colorIterator.hasNext())
            {
                ColorProperty color = colorIterator.next();
                color.writeXml("w", writer, "color");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(colorIterator, Disposable.class))
            {
                ((Disposable) colorIterator).dispose();
            }
        }

        Iterator<SpacingProperty> spacingIterator = spacing.getEnumerator();
        try
        {
            while (spacingIterator.hasNext())
            {
                SpacingProperty spacing = spacingIterator.next();
                spacing.writeXml("w", writer, "spacing");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(spacingIterator, Disposable.class))
            {
                ((Disposable) spacingIterator).dispose();
            }
        }

        // Items from the width list are written under the name w, the same name they were read
        // from at index 20.
        Iterator<WidthProperty> widthIterator = width.getEnumerator();
        try
        {
            while (widthIterator.hasNext())
            {
                WidthProperty width = widthIterator.next();
                width.writeXml("w", writer, "w");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(widthIterator, Disposable.class))
            {
                ((Disposable) widthIterator).dispose();
            }
        }

        // Kerning items are written as kern. They share IntegerValueProperty with sz and szCs, so
        // only this name keeps them apart on output.
        Iterator<IntegerValueProperty> kerningIterator = kerning.getEnumerator();
        try
        {
            while (kerningIterator.hasNext())
            {
                IntegerValueProperty kern = kerningIterator.next();
                kern.writeXml("w", writer, "kern");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(kerningIterator, Disposable.class))
            {
                ((Disposable) kerningIterator).dispose();
            }
        }

        Iterator<PositionProperty> positionIterator = position.getEnumerator();
        try
        {
            while (positionIterator.hasNext())
            {
                PositionProperty position = positionIterator.next();
                position.writeXml("w", writer, "position");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(positionIterator, Disposable.class))
            {
                ((Disposable) positionIterator).dispose();
            }
        }

        // Font sizes are written as sz and then, in the next block, as szCs. This follows indexes
        // 23 and 24.
        Iterator<IntegerValueProperty> fontSizeIterator = fontSize.getEnumerator();
        try
        {
            while (fontSizeIterator.hasNext())
            {
                IntegerValueProperty sz = fontSizeIterator.next();
                sz.writeXml("w", writer, "sz");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(fontSizeIterator, Disposable.class))
            {
                ((Disposable) fontSizeIterator).dispose();
            }
        }

        Iterator<IntegerValueProperty> fontSizeCsIterator = fontSizeCs.getEnumerator();
        try
        {
            while (fontSizeCsIterator.hasNext())
            {
                IntegerValueProperty sz_cs = fontSizeCsIterator.next();
                sz_cs.writeXml("w", writer, "szCs");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(fontSizeCsIterator, Disposable.class))
            {
                ((Disposable) fontSizeCsIterator).dispose();
            }
        }

        Iterator<HighlightProperty> highlightIterator = highlight.getEnumerator();
        try
        {
            while (highlightIterator.hasNext())
            {
                HighlightProperty highlight = highlightIterator.next();
                highlight.writeXml("w", writer, "highlight");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(highlightIterator, Disposable.class))
            {
                ((Disposable) highlightIterator).dispose();
            }
        }

        Iterator<UnderlineProperty> underlineIterator = underline.getEnumerator();
        try
        {
            while (underlineIterator.hasNext())
            {
                UnderlineProperty u = underlineIterator.next();
                u.writeXml("w", writer, "u");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(underlineIterator, Disposable.class))
            {
                ((Disposable) underlineIterator).dispose();
            }
        }

        Iterator<EffectProperty> effectIterator = effect.getEnumerator();
        try
        {
            while (effectIterator.hasNext())
            {
                EffectProperty effect = effectIterator.next();
                effect.writeXml("w", writer, "effect");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(effectIterator, Disposable.class))
            {
                ((Disposable) effectIterator).dispose();
            }
        }

        // Border items are written as bdr, matching index 28. They come between effect and shd, as
        // in the table.
        Iterator<BorderElement> borderIterator = border.getEnumerator();
        try
        {
            while (borderIterator.hasNext())
            {
                BorderElement bdr = borderIterator.next();
                bdr.writeXml("w", writer, "bdr");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(borderIterator, Disposable.class))
            {
                ((Disposable) borderIterator).dispose();
            }
        }

        Iterator<ShadingProperty> shadingIterator = shading.getEnumerator();
        try
        {
            while (shadingIterator.hasNext())
            {
                ShadingProperty shd = shadingIterator.next();
                shd.writeXml("w", writer, "shd");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(shadingIterator, Disposable.class))
            {
                ((Disposable) shadingIterator).dispose();
            }
        }

        Iterator<FitTextProperty> fitTextIterator = fitText.getEnumerator();
        try
        {
            while (fitTextIterator.hasNext())
            {
                FitTextProperty fitText = fitTextIterator.next();
                fitText.writeXml("w", writer, "fitText");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(fitTextIterator, Disposable.class))
            {
                ((Disposable) fitTextIterator).dispose();
            }
        }

        // Written as vertAlign, matching index 31, even though the field is named verticalAlign.
        Iterator<VerticalAlignProperty> verticalAlignIterator = verticalAlign.getEnumerator();
        try
        {
            while (verticalAlignIterator.hasNext())
            {
                VerticalAlignProperty vertical_align = verticalAlignIterator.next();
                vertical_align.writeXml("w", writer, "vertAlign");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(verticalAlignIterator, Disposable.class))
            {
                ((Disposable) verticalAlignIterator).dispose();
            }
        }

        Iterator<ToggleProperty> rtlIterator = rtl.getEnumerator();
        try
        {
            while (rtlIterator.hasNext())
            {
                ToggleProperty rtl = rtlIterator.next();
                rtl.writeXml("w", writer, "rtl");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(rtlIterator, Disposable.class))
            {
                ((Disposable) rtlIterator).dispose();
            }
        }

        Iterator<ToggleProperty> csIterator = cs.getEnumerator();
        try
        {
            while (csIterator.hasNext())
            {
                ToggleProperty cs = csIterator.next();
                cs.writeXml("w", writer, "cs");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(csIterator, Disposable.class))
            {
                ((Disposable) csIterator).dispose();
            }
        }

        // Written as em, matching index 34, even though the field is named emphasis.
        Iterator<EmphasisProperty> emphasisIterator = emphasis.getEnumerator();
        try
        {
            while (emphasisIterator.hasNext())
            {
                EmphasisProperty emphasis = emphasisIterator.next();
                emphasis.writeXml("w", writer, "em");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(emphasisIterator, Disposable.class))
            {
                ((Disposable) emphasisIterator).dispose();
            }
        }

        // Written as lang, matching index 35, even though the field is named language.
        Iterator<LanguageProperty> languageIterator = language.getEnumerator();
        try
        {
            while (languageIterator.hasNext())
            {
                LanguageProperty language = languageIterator.next();
                language.writeXml("w", writer, "lang");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(languageIterator, Disposable.class))
            {
                ((Disposable) languageIterator).dispose();
            }
        }

        Iterator<EastAsianLayoutProperty> eastAsianLayoutIterator = eastAsianLayout.getEnumerator();
        try
        {
            while (eastAsianLayoutIterator.hasNext())
            {
                EastAsianLayoutProperty eastAsianLayout = eastAsianLayoutIterator.next();
                eastAsianLayout.writeXml("w", writer, "eastAsianLayout");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(eastAsianLayoutIterator, Disposable.class))
            {
                ((Disposable) eastAsianLayoutIterator).dispose();
            }
        }

        Iterator<ToggleProperty> specVanishIterator = specVanish.getEnumerator();
        try
        {
            while (specVanishIterator.hasNext())
            {
                ToggleProperty specVanish = specVanishIterator.next();
                specVanish.writeXml("w", writer, "specVanish");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(specVanishIterator, Disposable.class))
            {
                ((Disposable) specVanishIterator).dispose();
            }
        }

        // The last block. oMath matches the final table entry, so its items are the last children
        // before the wrapper closes.
        Iterator<ToggleProperty> oMathIterator = oMath.getEnumerator();
        try
        {
            while (oMathIterator.hasNext())
            {
                ToggleProperty oMath = oMathIterator.next();
                oMath.writeXml("w", writer, "oMath");
            }
        }
        finally
        {
            if (TypeHelper.isInstance(oMathIterator, Disposable.class))
            {
                ((Disposable) oMathIterator).dispose();
            }
        }

        // Closes the wrapper opened at the start of this method. It is reached only if none of the
        // thirty-nine blocks threw.
        writer.writeEndElement();
    }
}
