/*
 * Moves text-run formatting between a portion format and a DrawingML run-properties element.
 * applyRunProperties reads the element into the format, and fillRunProperties writes the format
 * back, both in the same numbered order: outline, fill, effect, highlight, the two underline
 * parts, plain attributes, smart tag id, bookmark, fonts and hyperlinks. Each underline part is
 * kept as a byte flag: -1 when unset, 0 for the uLnTx/uFillTx form, and 1 for uLn/uFill with its
 * own format. The smart tag id lives on the PortionFormatExtras state rather than on the format.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.FillProperties3;
import com.aspose.slides.chartxml.LineProperties;
import com.aspose.slides.chartxml.RunPropertiesHolder;
import com.aspose.slides.chartxml.TextCharacterProperties;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class RunPropertiesMapper
{
    /**
     * Indexes 0 and 1 name the underline-line elements and 2 and 3 the underline-fill ones;
     * reading accepts only the matching pair in each slot.
     */
    private static final DrawingElementNames underlineTagMap = new DrawingElementNames(
        "uLnTx", // 0
        "uLn", // 1
        "uFillTx", // 2
        "uFill" // 3
        );

    /**
     * Reads the run properties.
     *
     * @param portionFormat The portion format.
     * @param props The properties.
     * @param context format processing context
     */
    public static void applyRunProperties(IPortionFormat portionFormat, TextCharacterProperties props, ConversionContext context)
    {
        // A null element leaves the format untouched, including both underline flags.
        if (props == null)
            return;

        PortionFormatExtras state = ((PortionFormat)portionFormat).getState();

        // 1. a:ln; Outline
        LineFormatMapper.readLineFormat(portionFormat.getLineFormat(), props.getLn());
        // 2. fill
        FillTypeXml.readFillElement(portionFormat.getFillFormat(), props.getFill(), context);
        // 3. effect
        EffectFormatConverter.readEffectFormat(portionFormat.getEffectFormat(), props.getEffect(), context);
        // 4. Highlight
        DrawingMlColorMapper.applyColorFromNode(portionFormat.getHighlightColor(), props.getHighlight());
        // 5. UnderlineLine; uLnTx; uLn
        portionFormat.setHardUnderlineLine((byte) -1);
        // The flag was reset to -1 just above, so an absent element ends as unset rather than
        // keeping an earlier value.
        if (props.getUnderlineLine() != null)
        {
            // A uFillTx or uFill name here maps to 2 or 3, falls to the default and is rejected
            // with ParseException.
            switch (underlineTagMap.indexOf(props.getUnderlineLine().getLocalName()))
            {
                case 0: //uLnTx
                    portionFormat.setHardUnderlineLine((byte) 0);
                    break;

                case 1: //uLn
                    // uLn is read into the separate underline line format, not into the run
                    // outline read in step 1.
                    LineProperties ln = (LineProperties)props.getUnderlineLine().getProperties();
                    LineFormatMapper.readLineFormat(portionFormat.getUnderlineLineFormat(), ln);
                    portionFormat.setHardUnderlineLine((byte) 1);
                    break;

                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", props.getUnderlineLine().getLocalName(), "\""));
            }
        }
        // 6. UnderlineFill; uFillTx; uFill
        portionFormat.setHardUnderlineFill((byte) -1);
        // Same scheme as the line part: only indexes 2 and 3 are accepted, and the flag stays -1
        // when the element is absent.
        if (props.getUnderlineFill() != null)
        {
            switch (underlineTagMap.indexOf(props.getUnderlineFill().getLocalName()))
            {
                case 2: //uFillTx
                    portionFormat.setHardUnderlineFill((byte) 0);
                    break;

                case 3: //uFill
                    // uFill wraps its fill, so the inner fill element is the one passed on.
                    FillProperties3 underlineFill = (FillProperties3)props.getUnderlineFill().getProperties();
                    FillTypeXml.readFillElement(portionFormat.getUnderlineFillFormat(), underlineFill.getFill(), context);
                    portionFormat.setHardUnderlineFill((byte) 1);
                    break;

                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"", props.getUnderlineFill().getLocalName(), "\""));
            }
        }
        // 7. Kumimoji and languages
        portionFormat.setKumimoji(props.getKumimoji());
        // Steps 7 to 13 copy each attribute across as the getter returns it, with no conversion
        // here.
        portionFormat.setLanguageId(props.getLang());
        portionFormat.setAlternativeLanguageId(props.getAltLang());
        // 8. Size
        portionFormat.setFontHeight(props.getSize());
        // 9. Bold, italic, underline, strike
        portionFormat.setFontBold(props.getBold());
        portionFormat.setFontItalic(props.getItalic());
        portionFormat.setFontUnderline(props.getUnderline());
        portionFormat.setStrikethroughType(props.getStrike());
        // 10. Kerning, caps, spacing, baseline
        portionFormat.setKerningMinimalSize(props.getKerning());
        portionFormat.setTextCapType(props.getCapitals());
        portionFormat.setSpacing(props.getSpacing());
        portionFormat.setNormaliseHeight(props.getNormalizeH());
        portionFormat.setEscapement(props.getBaseline());
        // 11. Proofing and smart tag cleaning
        portionFormat.setProofDisabled(props.getNoProof());
        portionFormat.setSmartTagClean(props.getSmtClean());
        // 12. Smart tag ref
        state.setSmtId(props.getSmtId());
        // 13. Bookmark
        portionFormat.setBookmarkId(props.getBookmark());
        // 14. Fonts
        if (props.getLatin() != null)
            FontDataUtils.loadFontData(((PortionFormat)portionFormat).getOrCreateLatinFont(), props.getLatin());
        // Each font object is created only when its element is present, so a missing element
        // leaves that font slot untouched.
        if (props.getEa() != null)
            FontDataUtils.loadFontData(((PortionFormat)portionFormat).getOrCreateEastAsianFont(), props.getEa());
        if (props.getCs() != null)
            FontDataUtils.loadFontData(((PortionFormat)portionFormat).getOrCreateComplexScriptFont(), props.getCs());
        if (props.getSym() != null)
            FontDataUtils.loadFontData(((PortionFormat)portionFormat).getOrCreateSymbolFont(), props.getSym());
        // 15. hyperlinks

        PortionHyperlinkMapper.readHyperlinks(portionFormat, props.getHlinkClick(), props.getHlinkMouseOver(), context);
    }

    /**
     * Creates and fills text run properties tag.
     *
     * @param portionFormat The portion format.
     * @param props The holder that creates the run properties element.
     */
    public static void fillRunProperties(IPortionFormat portionFormat, RunPropertiesHolder props, PresentationResourceCache resCache)
    {
        PortionFormatExtras state = ((PortionFormat)portionFormat).getState();

        // A format with no state creates no run-properties element at all.
        if (portionFormat == null || !state.hasState())
            return;

        // The holder creates the element here, and each later step fills one of its child slots or
        // attributes.
        TextCharacterProperties result = props.createProperties();
        // 1. a:ln; Outline
        LineFormatMapper.writeShapeLine(portionFormat.getLineFormat(), result.lnElement);
        // 2. fill
        FillTypeXml.writeFillElement(portionFormat.getFillFormat(), result.fillElement, resCache);
        // 3. effect
        EffectFormatConverter.writeEffectFormat(portionFormat.getEffectFormat(), result.effectElement, resCache);
        // 4. Highlight
        DrawingMlColorMapper.applyColorSpec(portionFormat.getHighlightColor(), result.highlightElement);
        // 5. UnderlineLine; uLnTx; uLn
        switch (portionFormat.isHardUnderlineLine())
        {
            // -1 writes no underline line element, 0 selects uLnTx alone, 1 selects uLn and writes
            // the underline line format into it, and any other flag throws ParseException.
            case -1:
                break;
            case 0: //uLnTx
                result.underlineLineChoice.select("uLnTx");
                break;

            case 1: //uLn
                LineProperties lnt = (LineProperties)result.underlineLineChoice.select("uLn").getProperties();
                LineFormatMapper.writeLineFormat(portionFormat.getUnderlineLineFormat(), lnt);
                break;

            default:
                throw new ParseException();
        }
        // 6. UnderlineFill; uFillTx; uFill
        switch (portionFormat.isHardUnderlineFill())
        {
            // The fill flag uses the same mapping, with uFillTx, uFill and the underline fill
            // format.
            case -1:
                break;
            case 0: //uFillTx
                result.underlineFillChoice.select("uFillTx");
                break;

            case 1: //uFill
                FillProperties3 ulft = (FillProperties3)result.underlineFillChoice.select("uFill").getProperties();
                // Written into the wrapper's inner fill slot, matching how reading unwraps it.
                FillTypeXml.writeFillElement(portionFormat.getUnderlineFillFormat(), ulft.fillElement, resCache);
                break;

            default:
                throw new ParseException();
        }
        // 7. Kumimoji and languages
        result.setKumimoji(portionFormat.getKumimoji());
        // The order matches the reading steps, so every attribute read in applyRunProperties has
        // its counterpart here.
        result.setLang(portionFormat.getLanguageId());
        result.setAltLang(portionFormat.getAlternativeLanguageId());
        // 8. Size
        result.setSize(portionFormat.getFontHeight());
        // 9. Bold, italic, underline, strike
        result.setBold(portionFormat.getFontBold());
        result.setItalic(portionFormat.getFontItalic());
        result.setUnderline(portionFormat.getFontUnderline());
        result.setStrike(portionFormat.getStrikethroughType());
        // 10. Kerning, caps, spacing, baseline
        result.setKerning(portionFormat.getKerningMinimalSize());
        result.setCapitals(portionFormat.getTextCapType());
        result.setSpacing(portionFormat.getSpacing());
        result.setNormalizeH(portionFormat.getNormaliseHeight());
        result.setBaseline(portionFormat.getEscapement());
        // 11. Proofing and smart tag cleaning
        result.setNoProof(portionFormat.getProofDisabled());
        result.setSmtClean(portionFormat.getSmartTagClean());
        // 12. Smart tag ref
        result.setSmtId(state.getSmtId());
        // 13. Bookmark
        result.setBookmark(portionFormat.getBookmarkId());
        // 14. Fonts
        FontDataUtils.storeFontData(portionFormat.getLatinFont(), result.latinElement);
        // Unlike reading, all four font slots are passed on whether or not they were ever set.
        FontDataUtils.storeFontData(portionFormat.getEastAsianFont(), result.eaElement);
        FontDataUtils.storeFontData(portionFormat.getComplexScriptFont(), result.csElement);
        FontDataUtils.storeFontData(portionFormat.getSymbolFont(), result.symElement);
        // 15. hyperlinks

        PortionHyperlinkMapper.writeHyperlinks(portionFormat, result.hlinkClickElement, result.hlinkMouseOverElement, resCache);
    }
}
