/*
 * Converts paragraph and text-run formatting in both directions between the binary record model
 * (TextParagraphProperties, AtomList, TextStyleRecord) and the ParagraphFormat and PortionFormat
 * objects. The apply methods read records into formats, and the export methods write formats back
 * into records. Both directions use -1 for an unset tri-state flag, NaN for an unset measurement
 * and null for an absent record field. Spacing, margins and tab sizes go through eighth-of-a-point
 * helpers, and tab positions are rescaled between 576 and 914400 units per inch. The style-level
 * methods pick per-level master styles into a TextFrameBuilder, merge them into paragraph and
 * character records, and rebuild style records from an ITextStyle.
 */
package com.aspose.slides;

import com.aspose.slides.common.NullableChecks;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.escher.AtomList;
import com.aspose.slides.escher.TabStop;
import com.aspose.slides.escher.TabStopCollection;
import com.aspose.slides.escher.TextMasterStyleLevel;
import com.aspose.slides.escher.TextParagraphProperties;
import com.aspose.slides.escher.TextStyleRecord;

/**
 * Only static helpers and no fields, so each result depends only on the arguments and the objects
 * they reach.
 */
class ParagraphFormatConverter2 {
    /**
     * Copies a paragraph record into a format, and a null record or format leaves everything
     * untouched. A null record field keeps the format's current value, with two exceptions:
     * alignment resets to -1, and the tab list is cleared. The fonts array is indexed directly by
     * the masked font index, so it must cover every index the record uses.
     */
    static void applyParagraphRecord(TextParagraphProperties paragraphProps, ParagraphFormat format, IFontData[] fonts) {
        if (paragraphProps == null || format == null)
            return;

        BulletFormat bullet = format.bullet;

        // Tri-state: -1 stays unset, 1 shows the bullet, and any other value hides it.
        byte propertyCode = paragraphProps.getFlagOne();
        if (propertyCode == -1)
            bullet.bulletVisible = -1;
        else
            bullet.bulletVisible = (propertyCode == 1) ? (byte)1 : (byte)0;

        bullet.isBulletHardColor(paragraphProps.getFlagFour());
        bullet.isBulletHardFont(paragraphProps.getFlagTwo());

        if (paragraphProps.getSpaceBefore() != null) {
            bullet.getSpacing().setSpacing(paragraphProps.getSpaceBefore());
        }

        // The low 16 bits hold a font-table index, and 65535 marks no font. For example, 3 selects
        // fonts[3], while 65535 leaves the bullet font as it was.
        if (paragraphProps.getLineSpacing() != null && (paragraphProps.getLineSpacing() & 65535) != 65535) {
            bullet.bulletFont = fonts[paragraphProps.getLineSpacing() & 65535];
        }

        if (paragraphProps.getSpaceAfter() != null) {
            bullet.bulletSize = paragraphProps.getSpaceAfter().floatValue();
        }

        if (paragraphProps.getBulletColor() != null) {
            ColorRecordCodec.applyColorRecord(bullet.bulletColor, paragraphProps.getBulletColor());
        }

        // Only the two low bits are kept, giving 0..3; for example, 6 becomes 2.
        if (paragraphProps.getLeftMargin() != null)
            format.alignment = paragraphProps.getLeftMargin() & 3;
        else
            format.alignment = -1;

        if (paragraphProps.getIndent() != null) {
            // Spacing uses a sign convention: negatives are eighths of a point and are scaled,
            // while non-negatives pass through unchanged (see fromEighthPoints).
            format.spaceWithin = fromEighthPoints(paragraphProps.getIndent().shortValue());
        }

        if (paragraphProps.getDefaultTabSize() != null) {
            format.spaceBefore = fromEighthPoints(paragraphProps.getDefaultTabSize().shortValue());
        }

        if (paragraphProps.getFontAlign() != null) {
            format.spaceAfter = fromEighthPoints(paragraphProps.getFontAlign().shortValue());
        }

        // The record holds the margin and the first-line position as absolute eighths.
        // computeMarginAndIndent turns them into a margin and an indent relative to that margin.
        MarginIndentHolder marginInfo = new MarginIndentHolder();

        marginInfo.marginLeftEighths = paragraphProps.getBulletSize();
        marginInfo.indentEighths = paragraphProps.getBulletIndent();

        computeMarginAndIndent(marginInfo);

        format.marginLeft = marginInfo.marginLeft;
        format.indent = marginInfo.indent;

        // For example, 576 eighths gives a default tab size of 72.
        if (paragraphProps.getTextAlign() != null)
            format.defaultTabSize = eighthsToPoints(paragraphProps.getTextAlign().shortValue());

        // Clearing first stops tabs from an earlier apply from piling up alongside the record's
        // list.
        format.getTabs().clear();

        if (paragraphProps.getTabStops() != null) {
            // For example, a record position of 288 becomes 288 * 914400 / 576 = 457200.
            for (int i = 0; i < paragraphProps.getTabStops().size(); i++) {
                // record positions use 576 units per inch, the format uses 914400 per inch
                double position = (double)paragraphProps.getTabStops().getTab(i).getPosition() * 914400.000000 / 576.000000;
                // An alignment code outside 0..3 throws ArgumentOutOfRangeException, which aborts
                // the rest of the apply.
                int alignment = checkVerticalAlignment((int)paragraphProps.getTabStops().getTab(i).getAlignment());
                format.getTabs().add(position, alignment);
            }
        }

        // mapParagraphAlignment turns record value 0 into 4, keeps 1..3 as they are, and turns
        // anything else into 0.
        if (paragraphProps.getBulletRatio() != null)
            format.setFontAlignment(mapParagraphAlignment(paragraphProps.getBulletRatio()));

        // Only 1 means right-to-left; every other non-null value stores 0.
        if (paragraphProps.getBulletFont() != null)
            format.setRightToLeft((paragraphProps.getBulletFont().intValue() == 1) ? (byte)1 : (byte)0);

        format.eastAsianLineBreak = paragraphProps.getBitOne();
        format.hangingPunctuation = paragraphProps.getBitFour();
        // A record value of -1 means no value; otherwise the stored flag is true only for 1.
        format.getExtraProps().setHasValue((paragraphProps.getBitTwo() != -1));
        format.getExtraProps().setValue((paragraphProps.getBitTwo() == 1));
    }

    /**
     * Writes a format back into a paragraph record, the reverse of applyParagraphRecord. The
     * format must be a ParagraphFormat because of the casts, and paragraphProps must not be null.
     * NaN measurements and -1 flags become null fields, so the record carries no value for them.
     */
    static void exportParagraphFormat(IParagraphFormat format, TextParagraphProperties paragraphProps, ConversionLog log) {
        if (format == null)
            return;

        BulletFormat bullet = ((ParagraphFormat)format).bullet;

        // Bullet type -1 stays unset, type 0 writes 0, and any other type writes 1.
        if (bullet.getType() != -1)
            paragraphProps.setFlagOne((bullet.getType() != 0) ? (byte)1 : (byte)0);
        else
            paragraphProps.setFlagOne((byte)-1);

        paragraphProps.setFlagTwo(format.getBullet().isBulletHardFont());
        paragraphProps.setFlagFour(format.getBullet().isBulletHardColor());

        // A NaN bullet height clears the size field and sets flag eight to -1. Otherwise flag
        // eight is 1 and the converted height is written.
        if (!FloatUtil.isNaN(format.getBullet().getHeight())) {
            paragraphProps.setFlagEight((byte)1);
            paragraphProps.setSpaceAfter(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toNumber(format.getBullet().getHeight(), 13));
        } else {
            paragraphProps.setFlagEight((byte)-1);
            paragraphProps.setSpaceAfter(null);
        }

        // The bullet character is narrowed to 16 bits, and a character that narrows to -1 (0xFFFF)
        // is stored as no value.
        if ((short)format.getBullet().getChar() != -1)
            paragraphProps.setSpaceBefore((short)format.getBullet().getChar());
        else
            paragraphProps.setSpaceBefore(null);

        if (format.getBullet().isBulletHardFont() != -1) {
            // Hard font 1 looks up the font's table index and masks it to 16 bits. Hard font 0
            // writes 65535, the no-font index that applyParagraphRecord skips. Hard font -1 leaves
            // the field as it was.
            int fontIndex = (format.getBullet().isBulletHardFont() == 1) ? (PresentationSerializer.getFontIndex(format.getBullet().getFont(), log) & 65535) : Integer.valueOf(65535).intValue();

            paragraphProps.setLineSpacing(fontIndex);
        }

        // Color is written only for hard color 1, so -1 and 0 keep whatever color record was
        // already there.
        if (format.getBullet().isBulletHardColor() == 1)
            paragraphProps.setBulletColor(ColorRecordCodec.createColorRecord(format.getBullet().getColor()));

        if (format.getAlignment() != -1)
            paragraphProps.setLeftMargin(format.getAlignment());
        else
            paragraphProps.setLeftMargin(null);

        // Uses the same sign convention as on import: -10.0 becomes -80, and 12.5 is truncated to
        // 12.
        if (!FloatUtil.isNaN(format.getSpaceWithin()))
            paragraphProps.setIndent(Short.valueOf(toEighthPoints(format.getSpaceWithin())));
        else
            paragraphProps.setIndent(null);

        if (!FloatUtil.isNaN(format.getSpaceBefore()))
            paragraphProps.setDefaultTabSize(toEighthPoints(format.getSpaceBefore()));
        else
            paragraphProps.setDefaultTabSize(null);

        if (!FloatUtil.isNaN(format.getSpaceAfter()))
            paragraphProps.setFontAlign(toEighthPoints(format.getSpaceAfter()));
        else
            paragraphProps.setFontAlign(null);

        // splitMarginAndIndent turns the relative indent back into absolute eighths for the
        // record.
        MarginIndentHolder marginInfo = new MarginIndentHolder();

        marginInfo.marginLeft = format.getMarginLeft();
        marginInfo.indent = format.getIndent();

        splitMarginAndIndent(marginInfo);

        paragraphProps.setBulletSize(marginInfo.marginLeftEighths);
        paragraphProps.setBulletIndent(marginInfo.indentEighths);

        if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(format.getDefaultTabSize())) {
            // For example, a default tab size of 72 becomes 576 eighths.
            paragraphProps.setTextAlign(Short.valueOf(pointsToEighths(format.getDefaultTabSize())));
        } else {
            paragraphProps.setTextAlign(null);
        }

        // An empty tab list writes null rather than an empty collection.
        if (format.getTabs().size() > 0) {
            paragraphProps.setTabStops(new TabStopCollection());

            for (int i = 0; i < format.getTabs().size(); i++) {
                // The int cast truncates: 457200 becomes 288, but 457000 becomes 287.
                int pos = (int)(format.getTabs().get_Item(i).getPosition() * 576.000000 / 914400.000000);
                // Alignment codes outside 0..3 throw here as well, leaving the record partly
                // written.
                int alignment = checkHorizontalAlignment((int)format.getTabs().get_Item(i).getAlignment());
                paragraphProps.getTabStops().addTab(new TabStop((short)pos, alignment));
            }
        } else {
            paragraphProps.setTabStops(null);
        }

        if (format.getFontAlignment() != -1) {
            // mapFontAlignment sends 0 and 4 to 0 and keeps 1..3.
            paragraphProps.setBulletRatio(mapFontAlignment(format.getFontAlignment()));
        } else {
            paragraphProps.setBulletRatio(null);
        }

        if (format.getRightToLeft() != -1) {
            paragraphProps.setBulletFont((format.getRightToLeft() == 1) ? 1 : 0);
        } else {
            paragraphProps.setBulletFont(null);
        }

        paragraphProps.setBitOne((byte)format.getEastAsianLineBreak());
        paragraphProps.setBitFour(format.getHangingPunctuation());

        // The extra flag is written only when it has a value; otherwise the record's bit two keeps
        // its earlier value.
        if (((ParagraphFormat)format).getExtraProps().hasValue())
            paragraphProps.setBitTwo(((ParagraphFormat)format).getExtraProps().getValue() ? (byte)1 : (byte)0);
    }

    /**
     * Copies a run record into a portion format. A font index of 65535, or a zero font height or
     * escapement, leaves the format's value unchanged. The fonts entries must be FontData because
     * of the casts.
     */
    static void applyPortionRecord(AtomList atoms, PortionFormat format, IFontData[] fonts) {
        format.setFontBold(atoms.isBold());
        format.setFontItalic(atoms.isItalic());

        // Record underline 1 becomes format value 2, any other set value becomes 0, and -1 stays
        // unset.
        if (atoms.getUnderline() != -1)
            format.setFontUnderline((atoms.getUnderline() == 1) ? 2 : 0);
        else
            format.setFontUnderline(-1);
        format.setKumimoji(atoms.getKumimoji());
        boolean hasInnerShadow = (atoms.getShadowFlag() == 1);
        boolean smartTag = (atoms.getFlag() == 1);

        if (atoms.getLatinFontIndex() != null && atoms.getLatinFontIndex().intValue() != 65535)
            format.latinFont = (FontData)fonts[atoms.getLatinFontIndex().intValue() & 65535];

        if (atoms.getEastAsianFontIndex() != null && atoms.getEastAsianFontIndex().intValue() != 65535)
            format.eastAsianFont = (FontData)fonts[atoms.getEastAsianFontIndex().intValue() & 65535];

        if (atoms.getSymbolFontIndex() != null && atoms.getSymbolFontIndex().intValue() != 65535)
            format.symbolFont = (FontData)fonts[atoms.getSymbolFontIndex().intValue() & 65535];

        if (atoms.getFontHeight() != null && atoms.getFontHeight().shortValue() != 0)
            format.fontHeight = Float.valueOf(atoms.getFontHeight().floatValue());

        // A color code of 255 is skipped. Any other color switches the fill to solid (type 1)
        // before the color is applied.
        if (atoms.getColorRecord() != null && atoms.getColorRecord().getColorCode() != 255L) {
            format.getFillFormat().setFillType((byte)1);
            ColorRecordCodec.applyColorRecord(format.getFillFormat().getSolidFillColor(), atoms.getColorRecord());
        }

        if (atoms.getEscapement() != null && atoms.getEscapement().shortValue() != 0)
            format.escapement = Float.valueOf(atoms.getEscapement().floatValue());

        // A shadow flag of 1 becomes an outer shadow with distance 3, blur 3 and direction 45. Its
        // color is dark when the fill is solid with HSL luminance above 0.5, and light otherwise.
        if (hasInnerShadow) {
                OuterShadow os = new OuterShadow();
                os.setDistance(3.000000);
                os.setBlurRadius(3.000000);
                os.setDirection(45.000000f);
                os.setRectangleAlign(0);
                os.getShadowColor().setColor(com.aspose.slides.internal.system.drawing.ColorValue.select((format.getFillFormat().getFillType() == 1 && com.aspose.slides.internal.system.drawing.ColorValue.toHsl(format.getFillFormat().getSolidFillColor().getColor()).getLuminance() > 0.500000) ? com.aspose.slides.internal.system.drawing.ColorValue.dark() : com.aspose.slides.internal.system.drawing.ColorValue.light().toValue()));
                ((ColorFormat)os.getShadowColor()).setSchemeColor(ColorComponentSplitter.clampFinalIndex(2));
                format.getEffectFormat().setOuterShadowEffect(os);
        }
    }

    /**
     * Writes a portion format into a run record; a null format writes nothing.
     */
    static void exportPortionFormat(IPortionFormat format, AtomList atoms, ConversionLog log) {
        if (format == null)
            return;

        atoms.setBold(format.getFontBold());
        atoms.setItalic(format.getFontItalic());
        if (format.getFontUnderline() != -1)
            atoms.setUnderline(((format.getFontUnderline() != 0) ? (byte)1 : (byte)0));
        else
            atoms.setUnderline((byte)-1);
        // Any inner, outer or preset shadow sets the flag to 1. With none it is -1, which
        // applyPortionRecord reads as no shadow.
        atoms.setShadowFlag(((format.getEffectFormat().getInnerShadowEffect() != null) || format.getEffectFormat().getOuterShadowEffect() != null || format.getEffectFormat().getPresetShadowEffect() != null) ? (byte)1 : (byte)-1);
        atoms.setKumimoji(format.getKumimoji());
        if (format.getLatinFont() != null)
            atoms.setLatinFontIndex(PresentationSerializer.getFontIndex(format.getLatinFont(), log));

        if (format.getEastAsianFont() != null)
            atoms.setEastAsianFontIndex(PresentationSerializer.getFontIndex(format.getEastAsianFont(), log));

        if (format.getSymbolFont() != null)
            atoms.setSymbolFontIndex(PresentationSerializer.getFontIndex(format.getSymbolFont(), log));

        // Font height is truncated, so 18.5 becomes 18, and NaN clears the field.
        if (!FloatUtil.isNaN(format.getFontHeight()))
            atoms.setFontHeight((short)(int)format.getFontHeight());
        else
            atoms.setFontHeight(null);

        // Only a solid fill writes a color record; other fill types leave the record's color as it
        // was.
        if (format.getFillFormat().getFillType() == 1)
            atoms.setColorRecord(ColorRecordCodec.createColorRecord(format.getFillFormat().getSolidFillColor()));

        // A NaN escapement leaves the record's existing field untouched instead of clearing it.
        if (!FloatUtil.isNaN(format.getEscapement()))
            atoms.setEscapement((short)(int)format.getEscapement());
    }

    /**
     * Selects the master-style levels for one indent level into the builder. All three ranges are
     * reset first, so levels from an earlier call cannot carry over. The third range comes from
     * styleRecord. After that, the end run's level is picked when the builder is changed, and the
     * start run's level otherwise, so at most one of the first and second ranges is set. A level
     * past the end of its list leaves that range null.
     */
    public static void resolveLevelStyle(TextStyleRecord styleRecord, int level, TextFrameBuilder builder) {
        builder.setThirdRange((TextMasterStyleLevel)null);
        builder.setFirstRange((TextMasterStyleLevel)null);
        builder.setSecondRange((TextMasterStyleLevel)null);

        if (styleRecord != null && com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsigned16(Integer.valueOf(level), 8) < styleRecord.getLevels().size()) {
            builder.setThirdRange((TextMasterStyleLevel)styleRecord.getLevels().get_Item(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(Integer.valueOf(level), 8)));
        }

        if (builder.isChanged()) {
            if (builder.getEndRun() != null && com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsigned16(Integer.valueOf(level), 8) < builder.getEndRun().getLevels().size()) {
                builder.setSecondRange((TextMasterStyleLevel)builder.getEndRun().getLevels().get_Item(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(Integer.valueOf(level), 8)));
            }
        } else if (builder.getStartRun() != null && com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsigned16(Integer.valueOf(level), 8) < builder.getStartRun().getLevels().size()) {
            builder.setFirstRange((TextMasterStyleLevel)builder.getStartRun().getLevels().get_Item(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(Integer.valueOf(level), 8)));
        }
    }

    /**
     * Merges the third range straight into paragraphProps. The second and then the first range are
     * merged, in that order, into a fresh record, which is then copied into paragraphProps. Call
     * resolveLevelStyle first so the ranges match the paragraph's level.
     */
    public static void mergeParagraphStyle(TextParagraphProperties paragraphProps, TextFrameBuilder builder) {
        if (builder.getThirdRange() != null) {
            paragraphProps.merge(builder.getThirdRange().getParagraphProps());
        }

        TextParagraphProperties source = new TextParagraphProperties();

        if (builder.getSecondRange() != null) {
            source.merge(builder.getSecondRange().getParagraphProps());
        }

        if (builder.getFirstRange() != null) {
            source.merge(builder.getFirstRange().getParagraphProps());
        }

        paragraphProps.copyFrom(source);
    }

    /**
     * Uses the same order as mergeParagraphStyle, applied to the character records of the ranges.
     */
    public static void mergePortionStyle(AtomList atoms, TextStyleRecord styleRecord, TextFrameBuilder builder, int level) {
        if (builder.getThirdRange() != null) {
            atoms.merge(builder.getThirdRange().getCharacterProps());
        }

        AtomList source = new AtomList();

        if (builder.getSecondRange() != null) {
            source.merge(builder.getSecondRange().getCharacterProps());
        }

        if (builder.getFirstRange() != null) {
            source.merge(builder.getFirstRange().getCharacterProps());
        }

        atoms.copyFrom(source);
    }

    /**
     * Builds a style record with one level per defined style level, up to five. Each level is
     * filled by exportParagraphFormat and exportPortionFormat. The loop stops at the first null
     * level, so the levels stay contiguous from 0. Returns null for a null style or when no level
     * is defined.
     */
    static TextStyleRecord buildStyleRecord(ITextStyle style, ConversionLog log) {
        if (style == null) return null;

        TextStyleRecord styleRecord = new TextStyleRecord();

        if (((TextStyle)style).exceptionFlags != null)
            styleRecord.getException().clear(Short.valueOf(((TextStyle)style).exceptionFlags.shortValue()));

        for (int i = 0; i < 5; i++) {
            IParagraphFormat options = style.getLevel(i);

            if (options == null) break;

            IPortionFormat portionFormat = options.getDefaultPortionFormat();
            TextMasterStyleLevel level = new TextMasterStyleLevel(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toUnsigned16(Integer.valueOf(i), 9));

            styleRecord.getLevels().addItem(level);
            exportParagraphFormat(options, level.getParagraphProps(), log);
            exportPortionFormat(portionFormat, level.getCharacterProps(), log);
        }

        return (styleRecord.getLevels().size() < 1) ? (TextStyleRecord)null : styleRecord;
    }

    /**
     * Walks from the last level down, copying each level into the one before it. With three levels
     * it copies 2 into 1 and then 1 into 0. A record with one level or none is not walked.
     */
    static void linkLevelChain(TextStyleRecord styleRecord) {
        if (styleRecord == null) return;

        for (int i = styleRecord.getLevels().size(); i > 1; i--) {
            ((TextMasterStyleLevel)styleRecord.getLevels().get_Item(i - 1)).copyTo((TextMasterStyleLevel)styleRecord.getLevels().get_Item(i - 2));
        }

        if (styleRecord.getMode() == 1) {
            ((TextMasterStyleLevel)styleRecord.getLevels().get_Item(0)).getParagraphProps().setFlagEight((byte)0);
        }
    }

    /**
     * Rebuilds the record's levels from the style. When buildStyleRecord returns null, the
     * existing levels and dirty state are kept. Afterwards, in modes below 5, the first level's
     * character properties are marked dirty whenever any level exists.
     */
    static void refreshStyleRecord(TextStyleRecord styleRecord, ITextStyle style, ConversionLog log) {
        if (styleRecord == null) return;

        if (!styleRecord.isDirty()) {
        }

        TextStyleRecord updateRecord = buildStyleRecord(style, log);

        if (updateRecord != null) {
            styleRecord.getLevels().clear();
            styleRecord.getLevels().addRange(updateRecord.getLevels());
            styleRecord.setDirty(false);
        }

        if (styleRecord.getLevels().size() > 0 && styleRecord.getMode() < 5) {
            ((TextMasterStyleLevel)styleRecord.getLevels().get_Item(0)).getCharacterProps().markDirty(true);
        }
    }

    /**
     * Builds a new paragraph format for the component, applies the paragraph record to it, and
     * then applies the run record to its default portion format.
     */
    static ParagraphFormat createParagraphFormat(ISlideComponent component, TextParagraphProperties paragraphProps, AtomList atoms, StyleContext styleInfo) {
        ParagraphFormat paraFormat = new ParagraphFormat((ISlideComponent)component);
        applyParagraphRecord(paragraphProps, paraFormat, styleInfo.getLog());
        applyPortionRecord(atoms, (PortionFormat)paraFormat.getDefaultPortionFormat(), styleInfo.getLog());
        return paraFormat;
    }

    private static void discardParagraphRecord(TextParagraphProperties paragraphProps) {}

    /**
     * Maps record paragraph alignment codes: 0 becomes 4, 1..3 stay the same, and any other value
     * falls back to 0.
     */
    static int mapParagraphAlignment(int alignment) {
        switch (alignment) {
            case 0:
                return 4;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    /**
     * Unlike mapParagraphAlignment, values outside -1..4 throw instead of falling back.
     */
    static int mapFontAlignment(int alignment) {
        switch (alignment) {
            case -1:
                return 0;
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 0;
        }
        throw new ArgumentOutOfRangeException();
    }

    /**
     * The unsigned comparison rejects negatives too; for example, -1 reads as 4294967295 and
     * throws, so only 0..3 pass.
     */
    static int checkVerticalAlignment(int y) {
        if ((y & 0xffffffffL) > 3L) throw new ArgumentOutOfRangeException();
        return y;
    }

    /**
     * Applies the same 0..3 check as checkVerticalAlignment and is used on export.
     */
    static int checkHorizontalAlignment(int x) {
        if ((x & 0xffffffffL) > 3L) throw new ArgumentOutOfRangeException();
        return x;
    }

    /**
     * Negative inputs are eighths of a point and are scaled, so -80 gives -10.0. Non-negative
     * inputs are returned unchanged, so 12 gives 12.0.
     */
    static float fromEighthPoints(short value) {
        return (value < 0) ? (value / 8.000000f) : (float)value;
    }

    /**
     * Inverse of fromEighthPoints with truncation: -10.0 gives -80, and 12.7 gives 12.
     */
    static short toEighthPoints(float value) {
        return (short)((value < 0) ? (value * 8.000000f) : value);
    }

    /**
     * For example, 96 gives 12.0.
     */
    static float eighthsToPoints(short value) {
        return value / 8.000000f;
    }

    /**
     * Truncates toward zero: 12.1 points is 96.8, which is cut to 96 eighths.
     */
    static short pointsToEighths(float value) {
        return (short)(value * 8.000000f);
    }

    /**
     * Fills marginLeft and indent in points from the absolute eighths, making the indent relative
     * to the margin. Margin 288 and indent 144 give margin 36 and indent 18 - 36 = -18. A margin
     * alone gives indent -margin, an indent alone gives margin 0 with the indent unchanged, and
     * neither gives NaN for both.
     */
    static void computeMarginAndIndent(MarginIndentHolder info) {
        boolean hasMargin = NullableChecks.isNonNullShort(info.marginLeftEighths);
        boolean hasIndent = NullableChecks.isNonNullShort(info.indentEighths);
        if (hasMargin) {
            if (hasIndent) {
                info.marginLeft = eighthsToPoints(info.marginLeftEighths.shortValue());
                info.indent = eighthsToPoints(info.indentEighths.shortValue()) - info.marginLeft;
            } else {
                info.marginLeft = eighthsToPoints(info.marginLeftEighths.shortValue());
                info.indent = -info.marginLeft;
            }
        } else if (hasIndent) {
            info.marginLeft = 0.0f;
            info.indent = eighthsToPoints(info.indentEighths.shortValue()) - info.marginLeft;
        } else {
            info.marginLeft = Float.NaN;
            info.indent = Float.NaN;
        }
    }

    /**
     * Reverse of computeMarginAndIndent: margin 36 and indent -18 give 288 and 288 + (-144) = 144
     * eighths. A margin alone sets the indent eighths equal to the margin, an indent alone uses
     * margin 0, and two NaNs give null for both.
     */
    static void splitMarginAndIndent(MarginIndentHolder info) {
        boolean hasMarginLeft = !FloatUtil.isNaN(info.marginLeft);
        boolean hasIndent = !FloatUtil.isNaN(info.indent);
        if (hasMarginLeft) {
            if (hasIndent) {
                info.marginLeftEighths = Short.valueOf(pointsToEighths(info.marginLeft));
                info.indentEighths = (short)(info.marginLeftEighths.shortValue() + pointsToEighths(info.indent));
            } else {
                info.marginLeftEighths = Short.valueOf(pointsToEighths(info.marginLeft));
                info.indentEighths = Short.valueOf(info.marginLeftEighths.shortValue());
            }
        } else if (hasIndent) {
            if (info.indent < 0.000000) {
                info.indentEighths = Short.valueOf(pointsToEighths(-info.indent));
            }
            info.indentEighths = Short.valueOf(pointsToEighths(info.indent));
            info.marginLeftEighths = 0;
        } else {
            info.marginLeftEighths = null;
            info.indentEighths = null;
        }
    }
}
