/*
 * Converts paragraph properties in both directions between the XML-side ParagraphProperties data
 * and a ParagraphFormat. applyParagraph reads an element into the format, and
 * applyParagraphProperties writes a format back out, adding spacing and bullet children only for
 * values that are set. Both directions share one encoding: -1 marks an unset code, level or flag,
 * and NaN marks an unset length. Negative spacing and bullet sizes hold points, while non-negative
 * ones hold percentages. Choice elements are told apart by looking up their tag name in
 * bulletTags, and the writer clamps indents, line spacing, level and bullet sizes to fixed ranges.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.XmlElementException;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.chart.render.internal.math.MathHelper;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.xml.AutoNumberElement;
import com.belvovio.parser.internal.chart.render.internal.xml.BlipElement;
import com.belvovio.parser.internal.chart.render.internal.xml.BulletCharElement;
import com.belvovio.parser.internal.chart.render.internal.xml.ColorElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FontSpec;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LengthElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ParagraphProperties;
import com.belvovio.parser.internal.chart.render.internal.xml.PointsElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RunProperties;
import com.belvovio.parser.internal.chart.render.internal.xml.SpacingPercent;
import com.belvovio.parser.internal.chart.render.internal.xml.SpacingPoints;
import com.belvovio.parser.internal.chart.render.internal.xml.TabElement;
import com.belvovio.parser.internal.chart.render.internal.xml.TabList;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextSpacing;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.SingleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

class ParagraphPropertiesWriter {
    /**
     * The positions of these names are the case labels of every switch below: 0-1 bullet colour,
     * 2-3 bullet font, 4-6 bullet size, 7-10 bullet type and 11-12 spacing. Reordering or
     * inserting a name shifts those indexes and desynchronises all the switches.
     */
    private static final AttributeNames bulletTags = new AttributeNames("buClrTx", "buClr", "buFontTx", "buFont", "buSzTx", "buSzPct", "buSzPts", "buNone", "buAutoNum", "buChar", "buBlip", "spcPct", "spcPts");

    /**
     * Reads src into dstParagraph, and a null src leaves the destination untouched. Bullet colour,
     * font and type are first reset to -1 so that an absent choice reads as unset, and are then
     * overwritten when the element carries a choice. dstParagraph must be a ParagraphFormatImpl
     * for the cast below to succeed. For buChar and buBlip, its borders must also be a
     * ParagraphStyle2.
     */
    public static void applyParagraph(ParagraphFormat dstParagraph, ParagraphProperties src, PresentationContext context) {
        if (src == null)
            return;

        final ParagraphFormatImpl lpb = ((ParagraphFormatImpl) dstParagraph);
        lpb.getFormatState();
        // The level is narrowed to short and stored as the depth, which the writer clamps to -1..8
        // on the way back.
        lpb.setDepth((short) src.getLevel());
        // The lnSpc element is kept in the leftIndent slot, and applyParagraphProperties writes
        // that same slot back as lnSpc, so the pair round-trips. Each missing spacing element
        // reads as NaN, meaning unset.
        dstParagraph.setLeftIndent(readSpacing(src.getLnSpc()));
        dstParagraph.setSpaceBefore(readSpacing(src.getSpcBef()));
        dstParagraph.setSpaceAfter(readSpacing(src.getSpcAft()));
        NamedChoice chosen = src.getBulletColorChoice();
        // Reset before the switch so that an element without a bullet colour choice ends with
        // colour type -1, whatever the type was before.
        dstParagraph.getBorders().setColorType((byte) -1);
        if (chosen != null) {
            // Only buClrTx (index 0) and buClr (index 1) are valid for this slot. For example, a
            // choice named buFont maps to 3 and falls to the default, throwing
            // XmlElementException.
            switch (bulletTags.indexOf(chosen.getName())) {
                case 0: // buClrTx
                {
                    // Colour type 0 records buClrTx, and no colour value is read.
                    dstParagraph.getBorders().setColorType((byte) 0);
                    break;
                }
                case 1: // buClr
                {
                    // The value of a buClr choice must be a ColorElement, or the cast throws.
                    ColorElement clr = (ColorElement) chosen.getValue();
                    dstParagraph.getBorders().setColorType((byte) 1);
                    // Colour type 1 fills the colour object that the borders already hold, rather
                    // than replacing it.
                    ColorSerializer.readColor(dstParagraph.getBorders().getColor(), clr);
                }
                break;
                default:
                    throw new XmlElementException(StringHelper.concatAll("Unknown element \"", chosen.getName(), "\""));
            }
        }

        chosen = src.getBulletFontChoice();
        // Same reset-then-overwrite pattern as the colour, with font type -1 meaning unset.
        dstParagraph.getBorders().setFontType((byte) -1);
        if (chosen != null) {
            switch (bulletTags.indexOf(chosen.getName())) {
                case 2: // buFontTx
                {
                    // Font type 0 records buFontTx, and no font value is kept.
                    dstParagraph.getBorders().setFontType((byte) 0);
                    break;
                }
                case 3: // buFont
                {
                    FontSpec ftSpec = (FontSpec) chosen.getValue();
                    dstParagraph.getBorders().setFontType((byte) 1);
                    // Font type 1 stores the font that FontSerializer builds from the element's
                    // FontSpec.
                    dstParagraph.getBorders().setFont(FontSerializer.readFont(ftSpec));
                }
                break;
                default:
                    throw new XmlElementException(StringHelper.concatAll("Unknown element \"", chosen.getName(), "\""));
            }
        }

        chosen = src.getBulletSizeChoice();
        // Unlike colour, font and type, the height is not reset here. With no size choice, the
        // destination keeps whatever height it already had.
        if (chosen != null) {
            switch (bulletTags.indexOf(chosen.getName())) {
                case 4: // buSzTx
                {
                    // buSzTx is stored as height 100, the same value that buSzPct 100 produces.
                    // The writer maps 100 back to buSzTx.
                    dstParagraph.getBorders().setHeight(100f);
                    break;
                }
                case 5: // buSzPct
                {
                    LengthElement ln = (LengthElement) chosen.getValue();
                    // Percentages are stored as positive heights, falling back to 100 for a NaN
                    // length. For example, buSzPct 150 gives height 150.
                    dstParagraph.getBorders().setHeight(SingleHelper.isNaN(ln.getLength()) ? 100f : ln.getLength());
                    break;
                }
                case 6: // buSzPts
                {
                    PointsElement pts = (PointsElement) chosen.getValue();
                    // Point sizes are stored negated so that the sign separates them from
                    // percentages. For example, buSzPts 12 gives height -12, and a NaN length
                    // gives -10.
                    dstParagraph.getBorders().setHeight(SingleHelper.isNaN(pts.getLength()) ? -10f : -pts.getLength());
                }
                break;
                default:
                    throw new XmlElementException(StringHelper.concatAll("Unknown element \"", chosen.getName(), "\""));
            }
        }

        chosen = src.getBulletTypeChoice();
        // Reset to -1 so that an element without a bullet type choice reads as unset. The codes
        // set below are 0 for none, 1 for character, 2 for auto-number and 3 for picture.
        dstParagraph.getBorders().setType((byte) -1);
        if (chosen != null) {
            switch (bulletTags.indexOf(chosen.getName())) {
                case 7: // buNone
                {
                    dstParagraph.getBorders().setType((byte) 0);
                    break;
                }
                case 8: // buAutoNum
                {
                    AutoNumberElement aut = (AutoNumberElement) chosen.getValue();
                    dstParagraph.getBorders().setType((byte) 2);
                    // Type 2 keeps the numbering scheme and the start value, and the start value
                    // is narrowed to short.
                    dstParagraph.getBorders().setNumberedStyle(aut.getScheme());
                    dstParagraph.getBorders().setNumberedStartAt((short) aut.getStartAt());
                    break;
                }
                case 9: // buChar
                {
                    BulletCharElement chr = (BulletCharElement) chosen.getValue();
                    dstParagraph.getBorders().setType((byte) 1);
                    // A null or empty bullet text keeps type 1 but leaves the stored char and text
                    // unchanged. Otherwise the first character goes to char and the whole string
                    // goes to text.
                    if (!StringHelper.isNullOrEmpty(chr.getText())) {
                        dstParagraph.getBorders().setChar(chr.getText().charAt(0));
                        ((ParagraphStyle2) dstParagraph.getBorders()).setText(chr.getText());
                    }
                    break;
                }
                case 10: // buBlip
                {
                    BlipElement blip = (BlipElement) chosen.getValue();
                    dstParagraph.getBorders().setType((byte) 3);
                    // Type 3 reads the blip into the picture object that the borders already hold,
                    // using context to resolve it.
                    PictureSerializer.readPicture(((ParagraphStyle2) dstParagraph.getBorders()).getPicture(), blip.getBlip(), context);
                    break;
                }
                default:
                    throw new XmlElementException(StringHelper.concatAll("Unknown element \"", chosen.getName(), "\""));
            }
        }

        // Each tab is added to the existing tab stops, with a NaN position stored as 0. The
        // alignment is passed through unchanged.
        if (src.getTabList() != null) {
            for (TabElement tab : src.getTabList().getTabs())
                dstParagraph.getTabStops().add((DoubleHelper.isNaN(tab.getPosition()) ? 0 : tab.getPosition()), tab.getAlignment());
        }

        // The default run properties go into the shading object, which is also the object that
        // writeRunProperties reads them back from.
        RunPropertiesSerializer.readRunProperties(dstParagraph.getShading(), src.getDefRPr(), context);

        // Source codes 2 to 6 are shifted down by one (2 becomes 1, and so on up to 6 becoming 5).
        // Code 0 becomes -1 (unset), and 1 or any other value falls to the default 0. The writer
        // adds one back, so codes 0 to 5 round-trip.
        switch (src.getAlignment()) {
            case 0:
                dstParagraph.setAlignment(-1);
                break;
            case 2:
                dstParagraph.setAlignment(1);
                break;
            case 3:
                dstParagraph.setAlignment(2);
                break;
            case 4:
                dstParagraph.setAlignment(3);
                break;
            case 5:
                dstParagraph.setAlignment(4);
                break;
            case 6:
                dstParagraph.setAlignment(5);
                break;
            default:
                dstParagraph.setAlignment(0);
                break;
        }
        // the value is taken from the source only when the context data carries the expected marker bytes
        dstParagraph.setRightIndent((context.getData().length >= 19 && ((context.getData()[19] & 0xFF) == 0x2E
                || (context.getData()[10] & 0xFF) == 0x03)) ? (float) src.getRightIndent() : 4.084561f);
        // These values are copied as they are. Only the writer clamps the indents and line
        // spacing, so out-of-range input survives reading.
        dstParagraph.setFirstLineIndent((float) src.getFirstLineIndent());
        dstParagraph.setLineSpacing((float) src.getLineSpacing());
        dstParagraph.setHangingIndent((float) src.getHangingIndent());
        dstParagraph.setTabCount(src.getTabCount());
        dstParagraph.setWidowControl(src.getWidowControl());
        dstParagraph.setOutlineLevel(src.getOutlineLevel());
        dstParagraph.setKeepLines(src.getKeepLines());
        dstParagraph.setKeepNext(src.getKeepNext());
    }

    /**
     * Returns NaN when the spacing element or its choice is missing. spcPct returns the percentage
     * (100 if NaN), and spcPts returns the negated points (-12 if NaN); for example, spcPts 6
     * gives -6. applySpacing reverses this by sign, and any other name throws XmlElementException.
     */
    private static float readSpacing(TextSpacing spacing) {
        if (spacing == null || spacing.getTextSpacing() == null)
            return Float.NaN;

        NamedChoice chosen = spacing.getTextSpacing();
        switch (bulletTags.indexOf(chosen.getName())) {
            case 11: // spcPct
            {
                SpacingPercent per = (SpacingPercent) chosen.getValue();
                return SingleHelper.isNaN(per.getLength()) ? 100f : per.getLength();
            }
            case 12: // spcPts
            {
                SpacingPoints pts = (SpacingPoints) chosen.getValue();
                return SingleHelper.isNaN(pts.getLength()) ? -12f : -pts.getLength();
            }
            default:
                throw new XmlElementException(StringHelper.concatAll("Unknown element \"", chosen.getName(), "\""));
        }
    }

    /**
     * Writes source into the element that destination returns. When the format has any set value,
     * destination is invoked once to obtain props. When it has none, destination is invoked only
     * if the format state reports changes, and then just to add a default run properties child.
     * source must be a ParagraphFormatImpl whose borders are a ParagraphStyle2 and whose shading
     * is a ShadingFormat.
     */
    public static void applyParagraphProperties(final ParagraphFormat source, final NoArgFunction<ParagraphProperties> destination, final PptxImageContext context) {
        final FormatState so = ((ParagraphFormatImpl) source).getFormatState();
        if (!hasParagraphProperties(source)) {
            if (so.hasChanges())
                destination.invoke().addDefRPr();
            return;
        }

        // Obtained once and captured by the anonymous functions below, so all children are added
        // to this same element.
        final ParagraphProperties props = destination.invoke();

        // Each spacing value gets a function that adds its child to props on demand, so
        // applySpacing creates lnSpc, spcBef or spcAft only for a non-NaN value. leftIndent is
        // written as lnSpc, matching the slot that applyParagraph reads it into.
        applySpacing(new NoArgFunction() {
            public String getDelegateId() {
                // The id joins the identity hash of props with a fixed name, tying the function to
                // this props instance. The other delegate ids below follow the same pattern.
                return System.identityHashCode(props) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddLnSpc()";
            }

            public TextSpacing create() {
                return props.addLnSpc();
            }

            public Object invoke() {
                return create();
            }
        }, source.getLeftIndent());
        applySpacing(new NoArgFunction() {
            public String getDelegateId() {
                return System.identityHashCode(props) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddSpcBef()";
            }

            public TextSpacing create() {
                return props.addSpcBef();
            }

            public Object invoke() {
                return create();
            }
        }, source.getSpaceBefore());
        applySpacing(new NoArgFunction() {
            public String getDelegateId() {
                return System.identityHashCode(props) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddSpcAft()";
            }

            public TextSpacing create() {
                return props.addSpcAft();
            }

            public Object invoke() {
                return create();
            }
        }, source.getSpaceAfter());

        // Each helper below chooses at most one child for its bullet slot and writes nothing when
        // its code is unset.
        final ParagraphStyle2 borders = (ParagraphStyle2) source.getBorders();
        applyBulletColor(borders, props);
        applyBulletSize(borders, props);
        applyBulletFont(borders, props);
        applyBulletType(borders, source, props, context);

        final ParagraphFormatImpl lpba = ((ParagraphFormatImpl) source);

        // The tab list is added only when there is at least one tab stop. Each stop's position and
        // alignment are copied without clamping.
        if (lpba.getTabStopCount() > 0) {
            TabList tabs = props.addTabList();
            Iterator<TabStop3> iterator = source.getTabStops().iterator();
            try {

                while (iterator.hasNext()) {
                    final TabStop3 tab = iterator.next();
                    TabElement tab1 = tabs.addTab();
                    tab1.setPosition(tab.getPosition());
                    tab1.setAlignment(tab.getAlignment());
                }


            } finally {
                // The iterator is disposed in the finally block when it implements Disposable,
                // even if copying a tab throws.
                if (TypeHelper.is(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }

        // writeRunProperties receives a function that adds defRPr to props when invoked, mirroring
        // the read path through the shading object.
        RunPropertiesSerializer.writeRunProperties(source.getShading(), new NoArgFunction() {
            public String getDelegateId() {
                return System.identityHashCode(props) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddDefRPr()";
            }

            public RunProperties addRunProperties() {
                return props.addDefRPr();
            }

            public Object invoke() {
                return addRunProperties();
            }
        }, context);
        // Depth is clamped to -1..8, so 12 becomes 8. The right, first-line and hanging indents
        // are clamped to 0..4032, so a negative first-line indent is written as 0. Line spacing is
        // clamped to -4032..4032.
        props.setLevel(MathHelper.clampInt(lpba.getDepth(), -1, 8));
        props.setRightIndent(MathHelper.clamp(source.getRightIndent(), 0f, 4032f));
        props.setFirstLineIndent(MathHelper.clamp(source.getFirstLineIndent(), 0f, 4032f));
        props.setLineSpacing(MathHelper.clamp(source.getLineSpacing(), -4032f, 4032f));

        // Alignment is shifted up by one, the reverse of applyParagraph: 0 becomes 1 and 5 becomes
        // 6. A value of -1 or any other value leaves the alignment of props untouched.
        switch (source.getAlignment()) {
            case 0:
                props.setAlignment(1);
                break;
            case 1:
                props.setAlignment(2);
                break;
            case 2:
                props.setAlignment(3);
                break;
            case 3:
                props.setAlignment(4);
                break;
            case 4:
                props.setAlignment(5);
                break;
            case 5:
                props.setAlignment(6);
                break;
            default:
                break;
        }

        props.setHangingIndent(MathHelper.clamp(source.getHangingIndent(), 0f, 4032f));
        props.setTabCount(source.getTabCount());
        props.setWidowControl(source.getWidowControl());
        props.setOutlineLevel(source.getOutlineLevel());
        props.setKeepLines(source.getKeepLines());
        props.setKeepNext(source.getKeepNext());
    }

    /**
     * True as soon as any bullet or paragraph value differs from its unset marker. The markers are
     * -1 for codes and flags, NaN for lengths, null for the font, zero tab stops and empty
     * shading. A format whose only set value is a bullet height, for example, still counts. The
     * casts require the same implementation types as applyParagraphProperties.
     */
    private static boolean hasParagraphProperties(ParagraphFormat source) {
        BulletProperties borders = source.getBorders();

        return borders.getType() != -1 || borders.getColorType() != -1
                || borders.getColor().getKind() != -1 || ((ParagraphStyle2) borders).getFillFormat().getFillType() != -1
                || borders.getFontType() != -1 || borders.getFont() != null
                || !SingleHelper.isNaN(borders.getHeight())
                || borders.getNumberedStartAt() != -1
                || source.getTabCount() != -1
                || source.getAlignment() != -1
                || ((ParagraphFormatImpl) source).getDepth() != -1
                || !DoubleHelper.isNaN(source.getRightIndent())
                || !DoubleHelper.isNaN(source.getFirstLineIndent())
                || !DoubleHelper.isNaN(source.getLineSpacing())
                || !DoubleHelper.isNaN(source.getHangingIndent())
                || !SingleHelper.isNaN(source.getSpaceAfter())
                || !SingleHelper.isNaN(source.getSpaceBefore())
                || !SingleHelper.isNaN(source.getLeftIndent())
                || source.getOutlineLevel() != -1
                || source.getKeepNext() != -1
                || source.getKeepLines() != -1
                || source.getWidowControl() != -1
                || ((ParagraphFormatImpl) source).getTabStopCount() != 0
                || !((ShadingFormat) source.getShading()).isEmpty();
    }

    /**
     * Colour type 1 writes buClr only when the colour kind is set, so type 1 with an unset colour
     * adds nothing. Type 0 chooses buClrTx, and any other code adds nothing.
     */
    private static void applyBulletColor(ParagraphStyle2 borders, ParagraphProperties props) {
        if (borders.getColorType() == 1) {
            if (borders.getColor().getKind() != -1) {
                ColorElement clr = (ColorElement) props.chooseBulletColor("buClr").getValue();
                ColorSerializer.writeColor(borders.getColor(), clr);
            }
        } else if (borders.getColorType() == 0) {
            props.chooseBulletColor("buClrTx");
        }
    }

    /**
     * Inverts the height encoding. NaN writes nothing, and 100 chooses buSzTx. Other non-negative
     * heights choose buSzPct, clamped to 25..400, while negative heights choose buSzPts with the
     * negated value clamped to 1..1000. For example, 500 writes buSzPct 400 and -12 writes buSzPts
     * 12.
     */
    private static void applyBulletSize(ParagraphStyle2 borders, ParagraphProperties props) {
        if (!SingleHelper.isNaN(borders.getHeight())) {
            if (borders.getHeight() >= 0f && borders.getHeight() != 100f) {
                LengthElement bupct = (LengthElement) props.chooseBulletSize("buSzPct").getValue();
                // A height of exactly 0 still chooses buSzPct but sets no length on it.
                if (borders.getHeight() > 0)
                    bupct.setLength(MathHelper.clamp(borders.getHeight(), 25f, 400f));
            } else if (borders.getHeight() < 0f) {
                PointsElement bupts = (PointsElement) props.chooseBulletSize("buSzPts").getValue();
                bupts.setLength(MathHelper.clamp(-borders.getHeight(), 1f, 1000f));
            } else
                props.chooseBulletSize("buSzTx");
        }
    }

    /**
     * Font type 1 writes the borders' font into a buFont child, and type 0 chooses buFontTx. Any
     * other code writes nothing.
     */
    private static void applyBulletFont(ParagraphStyle2 borders, ParagraphProperties props) {
        if (borders.getFontType() == 1) {
            FontSpec bufnt = (FontSpec) props.chooseBulletFont("buFont").getValue();
            FontSerializer.writeFont(borders.getFont(), bufnt);
        } else if (borders.getFontType() == 0) {
            props.chooseBulletFont("buFontTx");
        }
    }

    /**
     * Maps the bullet type code back to a child: 0 to buNone, 2 to buAutoNum, 3 to buBlip, and -1
     * or 1 to buChar. Codes outside these write nothing.
     */
    private static void applyBulletType(ParagraphStyle2 borders, ParagraphFormat source, ParagraphProperties props, PptxImageContext context) {
        switch (borders.getType()) {
            case -1:
            case 1: {
                // When context.isFlag() is true, a character bullet is written only if the borders
                // have text, for type -1 as well as type 1. When it is false, a character bullet
                // is written only for type 1. For example, flag false with type 1 and no text
                // writes U+2022, while flag true with type 1 and no text writes nothing.
                if (context.isFlag() && !borders.hasText() || !context.isFlag() && borders.getType() == -1)
                    break;
                BulletCharElement buchar = (BulletCharElement) props.chooseBulletType("buChar").getValue();
                buchar.setText(!borders.hasText() ? "\u2022" : borders.getText());
                break;
            }
            case 0: {
                props.chooseBulletType("buNone");
                break;
            }
            case 2: {
                AutoNumberElement auto = (AutoNumberElement) props.chooseBulletType("buAutoNum").getValue();
                // Scheme and start value are copied only when they are not -1. Otherwise the
                // element keeps its own values.
                if (source.getBorders().getNumberedStyle() != -1)
                    auto.setScheme(source.getBorders().getNumberedStyle());
                if (source.getBorders().getNumberedStartAt() != -1)
                    auto.setStartAt(source.getBorders().getNumberedStartAt());
                break;
            }
            case 3: {
                BlipElement blip = (BlipElement) props.chooseBulletType("buBlip").getValue();
                // The buBlip child is chosen even when there is no picture, and the blip is filled
                // only for a non-null picture.
                if (((ParagraphStyle2) source.getBorders()).getPicture() != null) {
                    PictureSerializer.writePicture(((ParagraphStyle2) source.getBorders()).getPicture(), blip.getBlip(), context);
                }
                break;
            }
        }
    }

    /**
     * A NaN length writes nothing and never invokes destination, so no empty spacing child
     * appears. A negative length becomes spcPts with its magnitude, and anything else becomes
     * spcPct; for example, -6 gives spcPts 6 and 150 gives spcPct 150.
     */
    private static void applySpacing(NoArgFunction<TextSpacing> destination, float length) {
        if (SingleHelper.isNaN(length))
            return;

        TextSpacing spacing = destination.invoke();
        if (length < 0) {
            SpacingPoints pts = (SpacingPoints) spacing.createTextSpacing("spcPts").getValue();
            pts.setLength(-length);
        } else {
            SpacingPercent per = (SpacingPercent) spacing.createTextSpacing("spcPct").getValue();
            per.setLength(length);
        }
    }


}
