/*
 * Converts paragraph formatting both ways between a paragraph format object and a chart paragraph
 * property record. readParagraphFormat resolves each named choice element (bullet color, font,
 * size, type and the three spacings) through the shared name table and copies its value onto the
 * bullet and paragraph settings. writeParagraphFormat reverses this by creating the matching
 * tagged elements with getOrAdd. Spacing and bullet height use one encoding in both directions:
 * non-negative values are percentages, negative values are negated point sizes, and NaN means
 * unset. Element names a switch does not expect raise ParseException.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BlipFill;
import com.aspose.slides.drawingml.BulletAutoNumber;
import com.aspose.slides.drawingml.BulletChar;
import com.aspose.slides.drawingml.BulletSizePercent;
import com.aspose.slides.drawingml.BulletSizePoints;
import com.aspose.slides.drawingml.ChartParagraphHolder;
import com.aspose.slides.chartxml.ChartParagraphProps;
import com.aspose.slides.chartxml.ChartSpacingHolder;
import com.aspose.slides.chartxml.ColorChoice;
import com.aspose.slides.chartxml.FontData;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.SpacingPercent;
import com.aspose.slides.chartxml.SpacingPoints;
import com.aspose.slides.chartxml.TabStop;
import com.aspose.slides.chartxml.TabStopList;
import com.aspose.slides.chartxml.TextSpacing;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.binary.Utilities;

/// <summary>
/// Converter for ParagraphFormat objects
/// </summary>
class ParagraphFormatConverter {
    /**
     * Each name's position in this table is the case number that every switch below matches on, so
     * reordering or inserting names would shift cases 0 to 12 in both directions; for example
     * "buSzPct" must stay at index 5.
     */
    private static final DrawingElementNames bulletElementNames = new DrawingElementNames("buClrTx",
            "buClr",
            "buFontTx",
            "buFont",
            "buSzTx",
            "buSzPct",
            "buSzPts",
            "buNone",
            "buAutoNum",
            "buChar",
            "buBlip",
            "spcPct",
            "spcPts");

    /**
     * A null source returns at once and leaves the format unchanged. For color, font and type, the
     * setting is reset to NotDefined before the optional element is checked, so an absent element
     * clears any earlier value.
     */
    public static void readParagraphFormat(IParagraphFormat paragraphFormat, ChartParagraphProps source, ConversionContext context) {
        if (source == null)
            return;

        // The cast requires the concrete ParagraphFormat class; any other IParagraphFormat
        // implementation would throw ClassCastException here.
        ParagraphFormatPPTXUnsupportedProps pptxUnsupportedProps = ((ParagraphFormat) paragraphFormat).getPptxUnsupportedProps();

        pptxUnsupportedProps.setLevel((short) source.getLevel());
        // readSpacing returns NaN for a missing spacing element, so spacing that is absent in the
        // source stays marked unset instead of becoming zero.
        paragraphFormat.setSpaceWithin(readSpacing(source.getLineSpacing()));
        paragraphFormat.setSpaceBefore(readSpacing(source.getSpaceBefore()));
        paragraphFormat.setSpaceAfter(readSpacing(source.getSpaceAfter()));

        NamedElement namedColor = source.getBulletColor();
        paragraphFormat.getBullet().isBulletHardColor((byte) NullableBool.NotDefined);
        if (namedColor != null) {
            // Only indexes 0 and 1 are valid here; any other name, including a valid bullet name
            // from a different group, reaches the default case and throws.
            switch (bulletElementNames.indexOf(namedColor.getName())) {
                case 0: //buClrTx
                    //text color (use regular portion settings)
                    paragraphFormat.getBullet().isBulletHardColor((byte) NullableBool.False);
                    break;
                case 1: //buClr
                    ColorChoice color = (ColorChoice) namedColor.getValue();
                    paragraphFormat.getBullet().isBulletHardColor((byte) NullableBool.True);
                    DrawingMlColorMapper.applyColorFromNode(paragraphFormat.getBullet().getColor(), color);
                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", namedColor.getName(), "\""));
            }
        }

        NamedElement namedFont = source.getBulletFont();
        paragraphFormat.getBullet().isBulletHardFont((byte) NullableBool.NotDefined);
        if (namedFont != null) {
            switch (bulletElementNames.indexOf(namedFont.getName())) {
                case 2: //buFontTx
                    //text font (use regular portion settings)
                    paragraphFormat.getBullet().isBulletHardFont((byte) NullableBool.False);
                    break;
                case 3: //buFont
                    FontData bulletFont = (FontData) namedFont.getValue();
                    paragraphFormat.getBullet().isBulletHardFont((byte) NullableBool.True);
                    // The font-changed event is raised before the new font data is loaded into the
                    // bullet font.
                    pptxUnsupportedProps.bulletFontChanged.invoke();
                    FontDataUtils.loadFontData(paragraphFormat.getBullet().getFont(), bulletFont);
                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", namedFont.getName(), "\""));
            }
        }

        // Unlike color, font and type, bullet height is not reset first, so when the size element
        // is absent the previous height is kept.
        NamedElement bulletSize = source.getBulletSize();
        if (bulletSize != null) {
            switch (bulletElementNames.indexOf(bulletSize.getName())) {
                case 4: //buSzTx
                    //text size (use regular portion settings)
                    paragraphFormat.getBullet().setHeight(100);
                    break;
                case 5: //buSzPct
                    BulletSizePercent bulletSizePercent = (BulletSizePercent) bulletSize.getValue();
                    // If the percentage is NaN, the height falls back to 100, which is the text
                    // size.
                    paragraphFormat.getBullet().setHeight(FloatUtil.isNaN(bulletSizePercent.getPercent()) ? 100 : bulletSizePercent.getPercent());
                    break;
                case 6: //buSzPts
                    BulletSizePoints bulletSizePoints = (BulletSizePoints) bulletSize.getValue();
                    // Point sizes are stored negated so the sign tells them apart from
                    // percentages: 14 points becomes -14, and a NaN point size becomes -10.
                    paragraphFormat.getBullet().setHeight(FloatUtil.isNaN(bulletSizePoints.getPoints()) ? -10 : -bulletSizePoints.getPoints());
                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", bulletSize.getName(), "\""));
            }
        }

        NamedElement namedType = source.getBulletType();
        // The bullet type shares NullableBool values: NotDefined means unset, False means no
        // bullet, and 1, 2 and 3 mean character, auto-number and picture bullets.
        paragraphFormat.getBullet().setType((byte) NullableBool.NotDefined);
        if (namedType != null) {
            switch (bulletElementNames.indexOf(namedType.getName())) {
                case 7://buNone
                    paragraphFormat.getBullet().setType((byte) NullableBool.False);
                    break;

                case 8://buAutoNum
                    BulletAutoNumber autoNumber = (BulletAutoNumber) namedType.getValue();
                    paragraphFormat.getBullet().setType((byte) 2);
                    paragraphFormat.getBullet().setNumberedBulletStyle(autoNumber.getStyle());
                    paragraphFormat.getBullet().setNumberedBulletStartWith((short) autoNumber.getStartWith());
                    break;

                case 9://buChar
                    BulletChar bulletChar = (BulletChar) namedType.getValue();
                    paragraphFormat.getBullet().setType((byte) 1);
                    // Only the first character of the bullet text is kept; empty text would make
                    // charAt throw StringIndexOutOfBoundsException.
                    paragraphFormat.getBullet().setChar(bulletChar.getText().charAt(0));
                    break;

                case 10://buBlip
                    BlipFill bulletBlip = (BlipFill) namedType.getValue();
                    paragraphFormat.getBullet().setType((byte) 3);
                    // The picture is imported into the blip kept in the unsupported properties,
                    // not into the bullet itself, and it needs the conversion context.
                    PictureBlipMapper.importPicture(pptxUnsupportedProps.getBulletBlip(), bulletBlip.getBlip(), context);
                    break;

                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", namedType.getName(), "\""));
            }
        }

        // Tab stops are added to any tabs already present, not put in their place; a NaN position
        // becomes 0.
        if (source.getTabStopList() != null) {
            for (TabStop tabStop : source.getTabStopList().getTabStops()) {
                paragraphFormat.getTabs().add(
                        DoubleUtils.isNaN(tabStop.getPosition()) ? 0d : tabStop.getPosition(),
                        tabStop.getAlignment());
            }
        }

        // The source run properties become the paragraph's default portion format.
        PortionFormatConverter.applyRunProperties(paragraphFormat.getDefaultPortionFormat(), source.getRunProps(), context);

        // Source alignment codes are shifted down by one (2 to 1, 3 to 2, 4 to 3). Code 0 becomes
        // -1, and every other code, including 1, becomes 0.
        switch (source.getAlignment()) {
            case 0:
                paragraphFormat.setAlignment(-1);
                break;
            case 2:
                paragraphFormat.setAlignment(1);
                break;
            case 3:
                paragraphFormat.setAlignment(2);
                break;
            case 4:
                paragraphFormat.setAlignment(3);
                break;
            default:
                paragraphFormat.setAlignment(0);
                break;
        }

        // The source values are narrowed to float when they are copied.
        paragraphFormat.setMarginLeft((float) source.getMarginLeft());
        paragraphFormat.setMarginRight((float) source.getMarginRight());
        paragraphFormat.setIndent((float) source.getIndent());
        paragraphFormat.setDefaultTabSize((float) source.getDefaultTabSize());
        paragraphFormat.setFontAlignment(source.getFontAlignment());

        paragraphFormat.setRightToLeft(source.getRightToLeft());
        paragraphFormat.setEastAsianLineBreak(source.getEastAsianLineBreak());
        paragraphFormat.setLatinLineBreak(source.getLatinLineBreak());
        paragraphFormat.setHangingPunctuation(source.getHangingPunctuation());
    }

    /**
     * Decodes one spacing element into the shared float encoding. Absent spacing gives NaN. spcPct
     * gives its percentage, or 100 if that is NaN. spcPts gives the negated points, or -12 if the
     * points are NaN; for example, 6 points becomes -6.
     */
    private static float readSpacing(TextSpacing spacing) {
        if (spacing == null || spacing.getSpacing() == null)
            return Float.NaN;

        NamedElement elem = spacing.getSpacing();

        switch (bulletElementNames.indexOf(elem.getName())) {
            case 11: //spcPct
                SpacingPercent pct = (SpacingPercent) elem.getValue();
                return FloatUtil.isNaN(pct.getPercent()) ? 100 : pct.getPercent();
            case 12: //spcPts
                SpacingPoints pts = (SpacingPoints) elem.getValue();
                return FloatUtil.isNaN(pts.getPoints()) ? -12 : -pts.getPoints();
            default:
                throw new ParseException(StringHelper.concat("Unknown element \"", elem.getName(), "\""));
        }
    }

    /**
     * When no paragraph or bullet property is set, nothing is written except that dirty run
     * properties are cleared. Otherwise each property is written through getOrAdd, which reuses an
     * existing tagged element.
     */
    public static void writeParagraphFormat(IParagraphFormat paragraphFormat, ChartParagraphHolder destination, PresentationResourceCache resourceCache) {
        ParagraphFormatPPTXUnsupportedProps pptxUnsupportedProps = ((ParagraphFormat) paragraphFormat).getPptxUnsupportedProps();

        // The negated OR below is true only when every property is still unset: no NullableBool
        // field is defined, no float or double is a number, the bullet start-with is -1, there are
        // no tabs, the bullet font is null and the default portion state is default.
        if (!(paragraphFormat.getBullet().getType() != NullableBool.NotDefined ||
                paragraphFormat.getBullet().isBulletHardColor() != NullableBool.NotDefined ||
                paragraphFormat.getBullet().getColor().getColorType() != NullableBool.NotDefined ||
                ((BulletFormat) paragraphFormat.getBullet()).getBulletState().getStateValue() != NullableBool.NotDefined ||
                paragraphFormat.getBullet().isBulletHardFont() != NullableBool.NotDefined ||
                paragraphFormat.getBullet().getFont() != null ||
                !FloatUtil.isNaN(paragraphFormat.getBullet().getHeight()) ||
                paragraphFormat.getBullet().getNumberedBulletStartWith() != -1 ||
                paragraphFormat.getFontAlignment() != NullableBool.NotDefined ||
                paragraphFormat.getAlignment() != NullableBool.NotDefined ||
                pptxUnsupportedProps.getLevel() != NullableBool.NotDefined ||
                !DoubleUtils.isNaN(paragraphFormat.getMarginLeft()) ||
                !DoubleUtils.isNaN(paragraphFormat.getMarginRight()) ||
                !DoubleUtils.isNaN(paragraphFormat.getIndent()) ||
                !DoubleUtils.isNaN(paragraphFormat.getDefaultTabSize()) ||

                !FloatUtil.isNaN(paragraphFormat.getSpaceAfter()) ||
                !FloatUtil.isNaN(paragraphFormat.getSpaceBefore()) ||
                !FloatUtil.isNaN(paragraphFormat.getSpaceWithin()) ||
                paragraphFormat.getEastAsianLineBreak() != NullableBool.NotDefined ||
                paragraphFormat.getHangingPunctuation() != NullableBool.NotDefined ||
                paragraphFormat.getLatinLineBreak() != NullableBool.NotDefined ||
                paragraphFormat.getRightToLeft() != NullableBool.NotDefined ||
                paragraphFormat.getTabs().size() != 0 ||
                !((PortionFormat) paragraphFormat.getDefaultPortionFormat()).getState().isDefault())) {

            // Clearing dirty run properties keeps run settings from an earlier write from staying
            // in the destination when the format is now empty.
            if (pptxUnsupportedProps.isRunPropsDirty())
                destination.getProps().runProps.clear();

            return;
        }

        ChartParagraphProps destProps = destination.getProps();

        // writeSpacing skips NaN values, so unset spacings create no element.
        writeSpacing(destProps.lineSpacingHolder, paragraphFormat.getSpaceWithin());
        writeSpacing(destProps.spaceBeforeHolder, paragraphFormat.getSpaceBefore());
        writeSpacing(destProps.spaceAfterHolder, paragraphFormat.getSpaceAfter());

        BulletFormat bullet = (BulletFormat) paragraphFormat.getBullet();

        // A hard bullet color is written only when its color type is defined; a hard color with an
        // undefined type writes no color element.
        if (bullet.isBulletHardColor() == NullableBool.True) {
            if (bullet.getColor().getColorType() != NullableBool.NotDefined) {
                ColorChoice color = (ColorChoice) destProps.bulletColorTags.getOrAdd("buClr").getValue();
                DrawingMlColorMapper.writeColorNode(bullet.getColor(), color);
            }
        } else if (bullet.isBulletHardColor() == NullableBool.False) {
            destProps.bulletColorTags.getOrAdd("buClrTx");
        }
        // The height is decoded by sign. For example, 150 becomes buSzPct 150 (clamped to
        // 25..400), 100 becomes buSzTx, 0 adds buSzPct without setting a percentage, and -1500
        // becomes buSzPts 1000 (clamped to 1..1000).
        if (!FloatUtil.isNaN(bullet.getHeight())) {
            if (bullet.getHeight() >= 0 && bullet.getHeight() != 100) {
                BulletSizePercent bulletSizePercent = (BulletSizePercent) destProps.bulletSizeTags.getOrAdd("buSzPct").getValue();
                if (bullet.getHeight() > 0)
                    bulletSizePercent.setPercent(Utilities.clampFloat(bullet.getHeight(), 25, 400));
            } else if (bullet.getHeight() < 0) {
                BulletSizePoints bulletSizePoints = (BulletSizePoints) destProps.bulletSizeTags.getOrAdd("buSzPts").getValue();
                bulletSizePoints.setPoints(Utilities.clampFloat(-bullet.getHeight(), 1, 1000));
            } else {
                destProps.bulletSizeTags.getOrAdd("buSzTx");
            }
        }
        // A hard bullet font is stored into a buFont element; False writes buFontTx so the text
        // font is used.
        if (bullet.isBulletHardFont() == NullableBool.True) {
            FontData fontData = (FontData) destProps.bulletFontTags.getOrAdd("buFont").getValue();
            FontDataUtils.storeFontData(bullet.getFont(), fontData);
        } else if (bullet.isBulletHardFont() == NullableBool.False) {
            destProps.bulletFontTags.getOrAdd("buFontTx");
        }

        // A bullet character is written even when the type is NotDefined, so the character
        // survives without a type. When the type is 1, the switch below writes the character
        // instead.
        if (bullet.hasChar() && bullet.getType() == NullableBool.NotDefined) {
            BulletChar bulletChar = (BulletChar) destProps.bulletTags.getOrAdd("buChar").getValue();
            bulletChar.setText(CharHelper.toStringWithProvider(bullet.getChar(), CultureInfo.getInvariantCulture()));
        }

        // Only the four listed type values write a type tag; NotDefined and any other value write
        // none.
        switch (bullet.getType()) {
            case NullableBool.False://buNone
                destProps.bulletTags.getOrAdd("buNone");
                break;

            case 2://buAutoNum
                BulletAutoNumber autoNumber = (BulletAutoNumber) destProps.bulletTags.getOrAdd("buAutoNum").getValue();
                autoNumber.setStyle(paragraphFormat.getBullet().getNumberedBulletStyle());
                autoNumber.setStartWith(paragraphFormat.getBullet().getNumberedBulletStartWith());
                break;

            case 1://buChar
                BulletChar bulletChar = (BulletChar) destProps.bulletTags.getOrAdd("buChar").getValue();
                // A character bullet without its own character falls back to the "•" glyph.
                bulletChar.setText(!bullet.hasChar() ? "•" : CharHelper.toStringWithProvider(bullet.getChar(), CultureInfo.getInvariantCulture()));
                break;

            case 3://buBlip
                BlipFill bulletBlip = (BlipFill) destProps.bulletTags.getOrAdd("buBlip").getValue();
                // The buBlip element is created in all cases, but picture data is exported only
                // when a bullet blip exists.
                if (pptxUnsupportedProps.getBulletBlip() != null)
                    PictureBlipMapper.exportPictureBlip(pptxUnsupportedProps.getBulletBlip(), bulletBlip.getBlip(), resourceCache);
                break;
        }

        // Tab stops are written in list order into a tab list that is created only when at least
        // one tab exists.
        if (paragraphFormat.getTabs().size() > 0) {
            TabStopList tabList = destProps.tabStopListHolder.getOrCreate();
            for (int i = 0; i < paragraphFormat.getTabs().size(); i++) {
                TabStop tab = tabList.tabStopHolder.newTabStop();

                tab.setPosition(paragraphFormat.getTabs().get_Item(i).getPosition());
                tab.setAlignment(paragraphFormat.getTabs().get_Item(i).getAlignment());
            }
        }

        // Run properties are always filled from the default portion format, even when that format
        // is in its default state.
        PortionFormatConverter.fillRunProperties(paragraphFormat.getDefaultPortionFormat(), destProps.runProps, resourceCache);

        // The level is clamped to the range -1 to 8.
        destProps.setLevel(Utilities.clampInt(pptxUnsupportedProps.getLevel(), -1, 8));

        //Converting margins
        destProps.setMarginLeft(Utilities.clampFloat(paragraphFormat.getMarginLeft(), 0, 4032));
        destProps.setMarginRight(Utilities.clampFloat(paragraphFormat.getMarginRight(), 0, 4032));
        destProps.setIndent(Utilities.clampFloat(paragraphFormat.getIndent(), -4032, 4032));

        //Setting the paragraph alignment
        switch (paragraphFormat.getAlignment()) {
            case 0:
                destProps.setAlignment(1);
                break;
            case 1:
                destProps.setAlignment(2);
                break;
            case 2:
                destProps.setAlignment(3);
                break;
            case 3:
                destProps.setAlignment(4);
                break;
        }

        // The default tab size is clamped to the same 0..4032 range as the margins.
        destProps.setDefaultTabSize(Utilities.clampFloat(paragraphFormat.getDefaultTabSize(), 0, 4032));

        //Setting font alignment
        destProps.setFontAlignment(paragraphFormat.getFontAlignment());

        //Setting text direction
        destProps.setRightToLeft(paragraphFormat.getRightToLeft());

        //Setting east-Asian line breaking rules
        destProps.setEastAsianLineBreak(paragraphFormat.getEastAsianLineBreak());

        //Setting Latin text line breaking rules
        destProps.setLatinLineBreak(paragraphFormat.getLatinLineBreak());

        //Setting whether punctuation appears inside or outside text wrapping margins
        destProps.setHangingPunctuation(paragraphFormat.getHangingPunctuation());
    }

    /**
     * Encodes one spacing value into the shared scheme. NaN writes nothing. A negative value
     * becomes spcPts with its sign flipped, so -12 gives 12 points; zero or more becomes spcPct as
     * given, so 100 gives 100 percent.
     */
    private static void writeSpacing(ChartSpacingHolder destination, float spacing) {
        if (FloatUtil.isNaN(spacing))
            return;

        TextSpacing textSpacing = destination.getSpacing();

        if (spacing < 0) {
            SpacingPoints pts = (SpacingPoints) textSpacing.spacingContext.getOrAdd("spcPts").getValue();
            pts.setPoints(-spacing);
        } else {
            SpacingPercent percent = (SpacingPercent) textSpacing.spacingContext.getOrAdd("spcPct").getValue();
            percent.setPercent(spacing);
        }
    }
}
