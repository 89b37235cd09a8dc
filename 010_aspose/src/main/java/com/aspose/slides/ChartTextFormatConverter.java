/*
 * Converts chart text formatting in both directions between the chart XML text body and the
 * IChartTextFormat model. On load, applyTextFormat copies body properties into the text block
 * format, the first paragraph's properties into the paragraph format, and that paragraph's default
 * run properties into the portion format. On save, saveTextFormat writes nothing unless
 * hasCustomTextFormat finds a difference from the static defaults, and the save methods then
 * mirror the apply methods field by field. Both directions share drawingElementNames, whose index
 * order the switches depend on, and use inverse mappings for alignment and spacing.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BodyProperties;
import com.aspose.slides.chartxml.ChartParagraphData;
import com.aspose.slides.chartxml.ChartParagraphProps;
import com.aspose.slides.chartxml.ChartSpacingHolder;
import com.aspose.slides.chartxml.ChartTextFormatHolder;
import com.aspose.slides.chartxml.FillProperties3;
import com.aspose.slides.chartxml.LineProperties;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.SpacingPercent;
import com.aspose.slides.chartxml.SpacingPoints;
import com.aspose.slides.chartxml.TabStop;
import com.aspose.slides.chartxml.TabStopList;
import com.aspose.slides.chartxml.TextBody;
import com.aspose.slides.chartxml.TextCharacterProperties;
import com.aspose.slides.chartxml.TextSpacing;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ChartTextFormatConverter {

    // Formats equal to these defaults are treated as not customized.
    private static final TextFrameFormat textFrameFormatDefaults = new TextFrameFormat(null);
    /**
     * Built with a null parent, like the other two defaults; isParagraphFormatCustomized compares
     * against it, so whatever this instance holds decides which paragraph formats count as
     * customized and get saved.
     */
    private static final ParagraphFormat paragraphFormatDefaults = new ParagraphFormat(null);
    private static final PortionFormat portionFormatDefaults = new PortionFormat((ParagraphFormat) null);

    /**
     * Index order is relied on: 0 and 1 are the spacing choices read by parseSpacing, 2 and 3 the
     * underline line choices and 4 and 5 the underline fill choices read by applyPortionFormat, so
     * inserting or reordering a name shifts those case labels.
     */
    private static final DrawingElementNames drawingElementNames = new DrawingElementNames(
        "spcPct",
        "spcPts",
        "uLnTx",
        "uLn",
        "uFillTx",
        "uFill");

    /**
     * Returns without touching format when there is no text body. Otherwise the first paragraph is
     * indexed without a length check, so data must hold at least one paragraph; only that first
     * paragraph is read and any later ones are ignored.
     */
    public static void applyTextFormat(IChartTextFormat format, TextBody data, ConversionContext context) {
        if (data == null) {
            return;
        }

        // Body properties go straight to applyTextBlockFormat, which reads them without a null
        // check.
        applyTextBlockFormat(format.getTextBlockFormat(), data.getBodyProperties());
        applyParagraphFormat(format.getParagraphFormat(), data.getParagraphs()[0]);

        // Apply font styles with default run properties.

        if (data.getParagraphs()[0].getParagraphProperties() != null) {
            // Run defaults are only reachable through paragraph properties, so a paragraph without
            // them leaves the portion format as it was; applyPortionFormat separately skips a null
            // run-property element.
            applyPortionFormat(format.getPortionFormat(),
                data.getParagraphs()[0].getParagraphProperties().getDefaultRunProperties(),
                context);
        }
    }

    /**
     * Copies three properties onto the text block format itself and seven into the
     * ParagraphProperties2 kept by TextFrameFormat; the cast means format must be a
     * TextFrameFormat. saveTextBlockFormat copies the same ten values back the other way.
     */
    private static void applyTextBlockFormat(
            IChartTextBlockFormat format,
            BodyProperties bodyProps) {
        format.setTextVerticalType(bodyProps.getTextVerticalType());
        format.setAnchoringType(bodyProps.getAnchoringType());
        format.setCenterText(bodyProps.getCenterText());

        ParagraphProperties2 paragraphProps = ((TextFrameFormat)format).getParagraphProperties();
        paragraphProps.setMarginLeft(bodyProps.getMarginLeft());
        paragraphProps.setBulletHardColor(bodyProps.getBulletHardColor());
        paragraphProps.setBulletVisible(bodyProps.getBulletVisible());
        paragraphProps.setBulletSizeMode(bodyProps.getBulletSizeMode());
        paragraphProps.setRightToLeft(bodyProps.getRightToLeft());
        paragraphProps.setEastAsianLineBreak(bodyProps.getEastAsianLineBreak());
        paragraphProps.setBulletFontSet(bodyProps.getBulletFontSet());
    }

    /**
     * Leaves format unchanged when the paragraph has no properties element. Spacing values go
     * through parseSpacing, so absent spacing becomes NaN and point spacing comes back negative.
     */
    private static void applyParagraphFormat(IChartParagraphFormat format, ChartParagraphData data) {
        ChartParagraphProps props = data.getParagraphProperties();
        if (data == null || props == null) {
            return;
        }

        format.setSpaceWithin(parseSpacing(props.getLineSpacing()));
        format.setSpaceBefore(parseSpacing(props.getSpaceBefore()));
        format.setSpaceAfter(parseSpacing(props.getSpaceAfter()));

        // Tabs are appended to whatever the tab collection already holds; a stop whose position is
        // NaN is added at position 0 rather than skipped.
        if (props.getTabStopList() != null) {
            for (TabStop tab : props.getTabStopList().getTabStops()) {
                format.getTabs().add(
                    DoubleUtils.isNaN(tab.getPosition()) ? 0 : tab.getPosition(),
                    tab.getAlignment());
            }
        }

        // Maps the stored alignment to the format's value: 0 to -1, 2 to 1, 3 to 2, 4 to 3, and
        // every other value, including 1, to 0. saveParagraphFormat applies the inverse, so a
        // stored 3 loads as 2 and saves back as 3, and a stored 1 loads as 0 and saves back as 1.
        switch (props.getAlignment()) {
            case 0:
                format.setAlignment(-1);
                break;
            case 2:
                format.setAlignment(1);
                break;
            case 3:
                format.setAlignment(2);
                break;
            case 4:
                format.setAlignment(3);
                break;
            default:
                format.setAlignment(0);
                break;
        }

        // These four lengths are read with ValueConverter.toFloat and code 14, while
        // saveParagraphFormat writes them back with fromFloat and code 13; keep the two sides in
        // step when changing either.
        format.setMarginLeft(ValueConverter.toFloat(props.getMarginLeft(), 14));
        format.setMarginRight(ValueConverter.toFloat(props.getMarginRight(), 14));
        format.setIndent(ValueConverter.toFloat(props.getIndent(), 14));
        format.setDefaultTabSize(ValueConverter.toFloat(props.getDefaultTabSize(), 14));

        format.setFontAlignment(props.getFontAlignment());
        format.setRightToLeft(props.getRightToLeft());
        format.setEastAsianLineBreak(props.getEastAsianLineBreak());
        format.setLatinLineBreak(props.getLatinLineBreak());
        format.setHangingPunctuation(props.getHangingPunctuation());

        ((ParagraphFormat)format).getPptxUnsupportedProps().setUnsupportedData(data.getUnsupportedData());
    }

    /**
     * Encodes a spacing element as one float: NaN when absent, a percent as its value, and points
     * negated. For example spcPts holding 12 returns -12 and spcPct holding 150 returns 150;
     * saveSpacing reverses this by sign. A NaN percent or point value falls back to a value
     * converted from 100 or from -12 respectively, and any other element name throws
     * ParseException.
     */
    private static float parseSpacing(TextSpacing spacing) {
        if (spacing == null || spacing.getSpacing() == null) {
            return Float.NaN;
        }

        NamedElement element = spacing.getSpacing();

        switch (drawingElementNames.indexOf(element.getName())) {
            case 0: {
                SpacingPercent percent = (SpacingPercent) element.getValue();
                return FloatUtil.isNaN(percent.getPercent())
                    ? ValueConverter.toFloat(100, 9)
                    : percent.getPercent();
            }
            case 1: {
                SpacingPoints val = (SpacingPoints) element.getValue();
                return FloatUtil.isNaN(val.getPoints())
                    ? ValueConverter.toFloat(-12, 9)
                    : -val.getPoints();
            }
            default:
                throw new ParseException(StringHelper.concat("Unknown element \"", element.getName(), "\""));
        }
    }

    /**
     * Does nothing when the default run properties are missing. The underline states use -1 for
     * not set, 0 when the uLnTx or uFillTx choice is present, and 1 when uLn or uFill supplies an
     * explicit format.
     */
    private static void applyPortionFormat(
            IChartPortionFormat format,
            TextCharacterProperties props,
            ConversionContext context) {
        if (props == null) {
            return;
        }

        LineFormatMapper.readLineFormat(format.getLineFormat(), props.getLn());
        FillTypeXml.readFillElement(format.getFillFormat(), props.getFill(), context);
        EffectFormatConverter.readEffectFormat(format.getEffectFormat(), props.getEffect(), context);

        DrawingMlColorMapper.applyColorFromNode(format.getHighlightColor(), props.getHighlight());

        // Reset to -1 first, so a property element without an underline line choice leaves the
        // state as not set even if format previously held another value.
        format.setHardUnderlineLine((byte) -1);
        if (props.getUnderlineLine() != null) {
            // Only indexes 2 and 3 of drawingElementNames are valid here; a name such as uFill,
            // though present in the table, still reaches the default and throws.
            switch (drawingElementNames.indexOf(props.getUnderlineLine().getName())) {
                case 2:
                    format.setHardUnderlineLine((byte) 0);
                    break;
                case 3:
                    LineProperties linePropsHolder = (LineProperties)props.getUnderlineLine().getValue();
                    LineFormatMapper.readLineFormat(format.getUnderlineLineFormat(), linePropsHolder);
                    format.setHardUnderlineLine((byte) 1);
                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", props.getUnderlineLine().getName(), "\""));
            }
        }

        // Same scheme as the underline line, using indexes 4 and 5; for uFill the fill itself sits
        // inside a FillProperties3 wrapper and is read from its getFill.
        format.setHardUnderlineFill((byte) -1);
        if (props.getUnderlineFill() != null) {
            switch (drawingElementNames.indexOf(props.getUnderlineFill().getName())) {
                case 4:
                    format.setHardUnderlineFill((byte) 0);
                    break;
                case 5:
                    FillProperties3 fillHolder = (FillProperties3)props.getUnderlineFill().getValue();
                    FillTypeXml.readFillElement(format.getUnderlineFillFormat(), fillHolder.getFill(), context);
                    format.setHardUnderlineFill((byte) 1);
                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", props.getUnderlineFill().getName(), "\""));
            }
        }

        // These scalar values are copied unconditionally, so whatever the property element reports
        // for an unset attribute replaces the format's current value.
        format.setKumimoji(props.getKumimoji());
        format.setLanguageId(props.getLang());
        format.setAlternativeLanguageId(props.getAltLang());
        format.setFontHeight(props.getSize());
        format.setFontBold(props.getBold());
        format.setFontItalic(props.getItalic());
        format.setFontUnderline(props.getUnderline());
        format.setStrikethroughType(props.getStrike());
        format.setKerningMinimalSize(props.getKerning());
        format.setTextCapType(props.getCapitals());
        format.setSpacing(props.getSpacing());
        format.setNormaliseHeight(props.getNormalizeH());
        format.setEscapement(props.getBaseline());
        format.setProofDisabled(props.getNoProof());

        ((PortionFormat)format).getState().setSmtId(props.getSmtId());

        // Each font slot is only created when its element is present, so a missing font leaves the
        // slot as it was instead of creating an empty one.
        if (props.getLatin() != null) {
            FontDataUtils.loadFontData(((PortionFormat)format).getOrCreateLatinFont(), props.getLatin());
        }

        if (props.getEa() != null) {
            FontDataUtils.loadFontData(((PortionFormat)format).getOrCreateEastAsianFont(), props.getEa());
        }

        if (props.getCs() != null) {
            FontDataUtils.loadFontData(((PortionFormat)format).getOrCreateComplexScriptFont(), props.getCs());
        }

        if (props.getSym() != null) {
            FontDataUtils.loadFontData(((PortionFormat)format).getOrCreateSymbolFont(), props.getSym());
        }
    }

    /**
     * Writes nothing, and does not create the text body, when hasCustomTextFormat finds every part
     * equal to its default and no unsupported paragraph data. Otherwise it writes body, paragraph
     * and run-default properties in that order.
     */
    public static void saveTextFormat(
            IChartTextFormat format,
            ChartTextFormatHolder formatHolder,
            PresentationResourceCache cache) {
        if (!hasCustomTextFormat(format)) {
            return;
        }

        TextBody data = formatHolder.getOrCreate();
        saveTextBlockFormat(format.getTextBlockFormat(), data.getBodyProperties());
        saveParagraphFormat(format.getParagraphFormat(), data.spAutofit.getOrCreate());
        savePortionFormat(format.getPortionFormat(), data, cache);
    }

    private static void saveTextBlockFormat(
            IChartTextBlockFormat format,
            BodyProperties bodyProps) {
        bodyProps.setTextVerticalType(format.getTextVerticalType());
        bodyProps.setAnchoringType(format.getAnchoringType());
        bodyProps.setCenterText(format.getCenterText());

        ParagraphProperties2 paragraphProps = ((TextFrameFormat)format).getParagraphProperties();
        bodyProps.setMarginLeft(paragraphProps.getMarginLeft());
        bodyProps.setBulletHardColor(paragraphProps.getBulletHardColor());
        bodyProps.setBulletVisible(paragraphProps.getBulletVisible());
        bodyProps.setBulletSizeMode(paragraphProps.getBulletSizeMode());
        bodyProps.setRightToLeft(paragraphProps.getRightToLeft());
        bodyProps.setEastAsianLineBreak(paragraphProps.getEastAsianLineBreak());
        bodyProps.bulletFontSet.setValue(paragraphProps.getBulletFontSet());
    }

    /**
     * Unsupported paragraph data is written even when the format matches its defaults, but the
     * paragraph properties element is only created when the format is customized. When neither
     * holds, data is left untouched.
     */
    private static void saveParagraphFormat(IChartParagraphFormat format, ChartParagraphData data) {
        ParagraphFormatPPTXUnsupportedProps props = ((ParagraphFormat)format).getPptxUnsupportedProps();
        if (!isParagraphFormatCustomized(format) && props.getUnsupportedData() == null) {
            return;
        }
        data.unsupportedData.setValue(props.getUnsupportedData());

        if (!isParagraphFormatCustomized(format)) {
            return;
        }
        ChartParagraphProps paragraphProps = data.paragraphProperties.getOrCreate();

        // NaN spacing leaves its holder uncreated, because saveSpacing returns early.
        saveSpacing(format.getSpaceWithin(), paragraphProps.lineSpacing);
        saveSpacing(format.getSpaceBefore(), paragraphProps.spaceBefore);
        saveSpacing(format.getSpaceAfter(), paragraphProps.spaceAfter);

        // The tab stop list is only created when there is at least one tab, so an empty collection
        // writes no list element.
        if (format.getTabs().size() > 0) {
            TabStopList tabsList = paragraphProps.tabStops.getOrCreate();

            for (ITab tab : format.getTabs()) {
                TabStop tabStop = tabsList.tabStopItems.getOrCreate();
                tabStop.setAlignment(tab.getAlignment());
                tabStop.setPosition(tab.getPosition());
            }
        }

        // Inverse of the alignment mapping in applyParagraphFormat: -1 to 0, 1 to 2, 2 to 3, 3 to
        // 4, and 0 or any other value to 1.
        switch (format.getAlignment()) {
            case -1:
                paragraphProps.setAlignment(0);
                break;
            case 1:
                paragraphProps.setAlignment(2);
                break;
            case 2:
                paragraphProps.setAlignment(3);
                break;
            case 3:
                paragraphProps.setAlignment(4);
                break;
            default:
                paragraphProps.setAlignment(1);
                break;
        }

        // Written with ValueConverter.fromFloat and code 13; applyParagraphFormat reads the same
        // four values with toFloat and code 14.
        paragraphProps.setMarginLeft(ValueConverter.fromFloat(format.getMarginLeft(), 13));
        paragraphProps.setMarginRight(ValueConverter.fromFloat(format.getMarginRight(), 13));
        paragraphProps.setIndent(ValueConverter.fromFloat(format.getIndent(), 13));
        paragraphProps.setDefaultTabSize(ValueConverter.fromFloat(format.getDefaultTabSize(), 13));

        paragraphProps.setFontAlignment(format.getFontAlignment());
        paragraphProps.setRightToLeft(format.getRightToLeft());
        paragraphProps.setEastAsianLineBreak(format.getEastAsianLineBreak());
        paragraphProps.setLatinLineBreak(format.getLatinLineBreak());
        paragraphProps.setHangingPunctuation(format.getHangingPunctuation());
    }

    /**
     * The sign chooses the element: a negative value selects spcPts and stores its magnitude, so
     * -6 writes 6 points, while zero or a positive value selects spcPct, so 150 writes 150. NaN
     * returns before the holder is created, leaving no spacing element.
     */
    private static void saveSpacing(float value, ChartSpacingHolder holder) {
        if (FloatUtil.isNaN(value)) {
            return;
        }

        // Negative values are stored as points, others as percent.
        TextSpacing spacing = holder.getOrCreate();
        if (value < 0) {
            ((SpacingPoints) spacing.spacingChoice.select("spcPts").getValue()).setPoints(-value);
        } else {
            ((SpacingPercent) spacing.spacingChoice.select("spcPct").getValue()).setPercent(value);
        }
    }

    /**
     * Ensures the first paragraph, its paragraph properties and its default run properties exist
     * before checking customization, so these elements are created even when the portion format
     * matches its defaults and nothing else is written.
     */
    private static void savePortionFormat(
            IChartPortionFormat format,
            TextBody textBody,
            PresentationResourceCache cache) {
        PortionFormatExtras portionFormatExtras = ((PortionFormat) format).getState();

        // Make sure the first paragraph and its properties exist.
        if (ArrayUtil2.asArray(textBody.getParagraphs()).getLength() == 0) {
            textBody.spAutofit.getOrCreate();
        }

        if (textBody.getParagraphs()[0].getParagraphProperties() == null) {
            textBody.getParagraphs()[0].paragraphProperties.getOrCreate();
        }

        TextCharacterProperties props = textBody.getParagraphs()[0].getParagraphProperties().defaultRunProperties.getOrCreate();
        if (!isPortionFormatCustomized(format)) {
            return;
        }

        LineFormatMapper.readShapeLine(format.getLineFormat(), props.ln);
        FillTypeXml.writeFillElement(format.getFillFormat(), props.fill, cache);
        EffectFormatConverter.writeEffectFormat(format.getEffectFormat(), props.effect, cache);

        DrawingMlColorMapper.applyColorSpec(format.getHighlightColor(), props.highlight);

        // -1 writes no underline line choice; 1 selects uLn and writes the underline line format
        // into it; any other value selects uLnTx, which gets no further data here.
        if (format.isHardUnderlineLine() != -1) {
            if (format.isHardUnderlineLine() == 1) {
                LineProperties linePropsHolder = (LineProperties)props.underlineLine.select("uLn").getValue();
                LineFormatMapper.writeLineFormat(format.getUnderlineLineFormat(), linePropsHolder);
            } else {
                props.underlineLine.select("uLnTx");
            }
        }

        // Same three-way choice for the underline fill, with the fill written into the
        // FillProperties3 behind uFill.
        if (format.isHardUnderlineFill() != -1) {
            if (format.isHardUnderlineFill() == 1) {
                FillProperties3 fillHolder = (FillProperties3)props.underlineFill.select("uFill").getValue();
                FillTypeXml.writeFillElement(format.getUnderlineFillFormat(), fillHolder.fill, cache);
            } else {
                props.underlineFill.select("uFillTx");
            }
        }

        // Scalar values and smtId are written back unconditionally, mirroring applyPortionFormat.
        props.setKumimoji(format.getKumimoji());
        props.setLang(format.getLanguageId());
        props.setAltLang(format.getAlternativeLanguageId());
        props.setSize(format.getFontHeight());
        props.setBold(format.getFontBold());
        props.setItalic(format.getFontItalic());
        props.setUnderline(format.getFontUnderline());
        props.setStrike(format.getStrikethroughType());
        props.setKerning(format.getKerningMinimalSize());
        props.setCapitals(format.getTextCapType());
        props.setSpacing(format.getSpacing());
        props.setNormalizeH(format.getNormaliseHeight());
        props.setBaseline(format.getEscapement());
        props.setNoProof(format.getProofDisabled());
        props.setSmtId(portionFormatExtras.getSmtId());

        // Every font slot is handed to storeFontData whether or not it was set, while loading only
        // creates slots whose element is present.
        FontDataUtils.storeFontData(format.getLatinFont(), props.latin);
        FontDataUtils.storeFontData(format.getEastAsianFont(), props.ea);
        FontDataUtils.storeFontData(format.getComplexScriptFont(), props.cs);
        FontDataUtils.storeFontData(format.getSymbolFont(), props.sym);
    }

    /**
     * True when any of the text block, paragraph or portion formats differs from its static
     * default, or when unsupported paragraph data exists; the last check lets such data be saved
     * even with otherwise default formatting.
     */
    static boolean hasCustomTextFormat(IChartTextFormat format) {
        return isTextBlockFormatCustomized(format.getTextBlockFormat()) ||
            isParagraphFormatCustomized(format.getParagraphFormat()) ||
            isPortionFormatCustomized(format.getPortionFormat()) ||
            ((ParagraphFormat) format.getParagraphFormat()).getPptxUnsupportedProps().getUnsupportedData() != null;
    }

    /**
     * These three checks cast to the concrete classes, so they accept only TextFrameFormat,
     * ParagraphFormat and PortionFormat instances respectively.
     */
    static boolean isTextBlockFormatCustomized(IChartTextBlockFormat format) {
        return !((TextFrameFormat)format).isChartTextBlockEqual(textFrameFormatDefaults);
    }

    static boolean isParagraphFormatCustomized(IChartParagraphFormat format) {
        return !((ParagraphFormat)format).isChartFormatEqual(paragraphFormatDefaults);
    }

    static boolean isPortionFormatCustomized(IChartPortionFormat format) {
        return !((PortionFormat)format).isChartEqual(portionFormatDefaults);
    }
}
