/*
 * Holds the character properties of a Word binary run. accept fills them from a list of Sprm
 * modifiers, and they are emitted either as XSL-FO attributes by convertToXslFo or as named XML
 * child elements by getElements. accept offers each modifier first to the font and language
 * holders, then matches its code to one field. On/off modifiers go through readOnOff, which
 * resolves toggle operands against the style sheet. For that, readOnOff builds styleChain once
 * with collectItemIds and reads it through isPropertySet and applyToggle, so the style index in
 * effect at the first toggle decides the chain for all later ones.
 */
package com.aspose.doc.ml;

import com.aspose.pdf.internal.system.ArrayConverter;
import com.aspose.pdf.internal.system.ByteReader;
import com.aspose.pdf.internal.system.OperandException;
import com.aspose.pdf.internal.system.StringUtil;
import com.aspose.pdf.internal.collections.ItemList;
import com.aspose.pdf.internal.runtime.EnumBase;
import com.aspose.pdf.internal.runtime.ReflectionHelper;
import com.aspose.pdf.internal.documents.WordDocument;
import com.aspose.pdf.internal.msword.ColorOperand;
import com.aspose.pdf.internal.msword.FontOperand;
import com.aspose.pdf.internal.msword.ThemeOperand;
import com.aspose.pdf.internal.msword.ParamOperand;
import com.aspose.pdf.internal.msword.StyleRecord;
import com.aspose.pdf.internal.msword.Sprm;
import com.aspose.pdf.internal.msword.StyleSheet;

import java.util.Iterator;

/**
 Contains the run properties.
 */
public class WrPr implements IXmlWordProperties {
    /**
     Gets or sets style name.
     */
    private Wstring rStyle;
    /**
     Gets or sets font.
     */
    private WrFonts rFonts;
    /**
     Gets or sets bold.
     */
    private WonOfType b;
    /**
     Gets or sets complex script style bold.
     */
    private WonOfType bCs;
    /**
     Gets or sets italic.
     */
    private WonOfType i;
    /**
     Gets or sets complex script style italic.
     */
    private WonOfType iCs;
    /**
     Gets or sets caps.
     */
    private WonOfType caps;
    /**
     Gets or sets small caps.
     */
    private WonOfType smallCaps;
    /**
     Gets or sets strike.
     */
    private WonOfType strike;
    /**
     Gets or sets double strike.
     */
    private WonOfType dstrike;
    /**
     Gets or sets outline.
     */
    private WonOfType outline;
    /**
     Gets or sets shadow.
     */
    private WonOfType shadow;
    /**
     Gets or sets emboss.
     */
    private WonOfType emboss;
    /**
     Gets or sets engrave.
     */
    private WonOfType imprint;
    /**
     Gets or sets noproof.
     */
    private WonOfType noProof;
    /**
     Gets or sets SnapToGrid.
     */
    private WonOfType snapToGrid;
    /**
     Gets or sets vanish.
     */
    private WonOfType vanish;
    /**
     Gets or sets webhidden
     */
    private WonOfType webHidden;
    /**
     Gets or sets text color.
     */
    private WhexColorType color;
    /**
     Gets or sets letters spacing.
     */
    private WsignedTwipsMeasureTypeAttr spacing;
    /**
     Gets or sets text scaling.
     */
    private WdecimalNumberType charScale;
    /**
     Gets or sets kerning setting.
     */
    private WhpsMeasureType kern;
    /**
     Gets or sets the text position(raise/lower) in half points
     */
    private WsignedHpsMeasureType position;
    /**
     Gets or sets font size.
     */
    private WhpsMeasureType sz;
    /**
     Gets or sets font size for complex scripts.
     */
    private WhpsMeasureType szCs;
    /**
     Gets or sets hightlight color for text.
     */
    private Whighligh highlight;
    /**
     Gets or sets underline font.
     */
    private Wu underline;
    /**
     Gets animation type.
     */
    private WtextEffectValues effect = WtextEffectValues.NullValue;
    /**
     Indicates border property
     */
    private WborderProperty border;
    /**
     Gets shading.
     */
    private Wshd shd;
    /**
     Indicates fitText property
     */
    private WfitText fitText;
    /**
     Gets or sets vertical text align.
     */
    private WvertAlign vertAlign;
    /**
     Indicates rtl property
     */
    private WonOfType rtl;
    /**
     Indicates cs property
     */
    private WonOfType cs;
    /**
     Indicates em property
     */
    private WonOfType em;
    /**
     Gets or Sets hyphen property
     */
    private WtwipsMeasureType hyphen;
    /**
     Gets language for runtext.
     */
    private Wlang lang;
    /**
     Gets layout for text runs in East Asian text.
     */
    private WasianLayout asianLayout;
    /**
     Gets or Sets specVanish.
     */
    private WonOfType specVanish;
    /**
     Gets or sets font name - ASCII,NonASCII,ComplexScripts.
     */
    private Wstring wxFont;
    /**
     Gets or sets character to present using a specified font.
     */
    private WdecimalNumberType sym;
    /**
     Gets or sets mark range annotation.
     */
    private WdecimalNumberType annotation;
    /**
     Gets or sets list of style and parent style applied to style.
     */
    private ItemList styleChain;
    /**
     Gets or sets style index.
     */
    private int styleIndex = 65535;

    /**
     * Getters and setters hand out and store the field references directly, with no copy and no
     * check.
     */
    public WonOfType getB() {
        return b;
    }

    public void setB(WonOfType value) {
        b = value;
    }

    public WonOfType getI() {
        return i;
    }

    public void setI(WonOfType value) {
        i = value;
    }

    public WonOfType getCaps() {
        return caps;
    }

    public void setCaps(WonOfType value) {
        caps = value;
    }

    public WonOfType getSmallCaps() {
        return smallCaps;
    }

    public void setSmallCaps(WonOfType value) {
        smallCaps = value;
    }

    public WonOfType getStrike() {
        return strike;
    }

    public void setStrike(WonOfType value) {
        strike = value;
    }

    public WonOfType getDstrike() {
        return dstrike;
    }

    public void setDstrike(WonOfType value) {
        dstrike = value;
    }

    public WhexColorType getColor() {
        return color;
    }

    public void setColor(WhexColorType value) {
        color = value;
    }

    public WsignedTwipsMeasureTypeAttr getSpacing() {
        return spacing;
    }

    public void setSpacing(WsignedTwipsMeasureTypeAttr value) {
        spacing = value;
    }

    public WsignedHpsMeasureType getPosition() {
        return position;
    }

    /**
     * accept never reads a position sprm, so setPosition is the only way this field gets a value.
     */
    public void setPosition(WsignedHpsMeasureType value) {
        position = value;
    }

    public WhpsMeasureType getSz() {
        return sz;
    }

    public void setSz(WhpsMeasureType value) {
        sz = value;
    }

    public Whighligh getHighlight() {
        return highlight;
    }

    public void setHighlight(Whighligh value) {
        highlight = value;
    }

    /**
     * getU and setU read and write the underline field.
     */
    public Wu getU() {
        return underline;
    }

    public void setU(Wu value) {
        underline = value;
    }

    public Wshd getShd() {
        return shd;
    }

    public void setShd(Wshd value) {
        shd = value;
    }

    public WvertAlign getVertAlign() {
        return vertAlign;
    }

    public void setVertAlign(WvertAlign value) {
        vertAlign = value;
    }

    /**
     * accept never sets wxFont; only this setter fills it, and convertToXslFo uses it for
     * font-family.
     */
    public Wstring getWxFont() {
        return wxFont;
    }

    public void setWxFont(Wstring value) {
        wxFont = value;
    }

    public Wlang getLang() {
        return lang;
    }

    public void setLang(Wlang value) {
        lang = value;
    }

    public Wstring getRStyle() {
        return rStyle;
    }

    public void setRStyle(Wstring value) {
        rStyle = value;
    }

    public WrFonts getRFonts() {
        return rFonts;
    }

    public void setRFonts(WrFonts value) {
        rFonts = value;
    }
    
    /**
     * Gathers the modifier lists of consecutive style records, starting at index id and moving
     * forward until it reaches a record whose parameter kind is 4 or the end of the style list.
     * Kinds 1, 2 and 3 each add the sprm list of their formatting exceptions. Any other kind adds
     * nothing but does not stop the walk. An id of 0xfff gives null, which isPropertySet treats as
     * having no style values.
     */
    private static ItemList collectItemIds(StyleSheet styles, int id) {
        if (id == 0xfff) {
            return null;
        }
        ItemList itemIds = new ItemList();
        int it = id;
        try {
            do {
                ParamOperand op = ((StyleRecord)styles.getStyles().get_Item(it))
                        .getDefinition().getParam();
                boolean isFlagItem = false;
                switch (op.getKind()) {
                    case 1:
                        itemIds.addItem(((FontOperand) op.getValue()).getFormatting().getExceptions().getSprms());
                        break;
                    case 2:
                        itemIds.addItem(((ColorOperand) op.getValue()).getFormatting().getExceptions().getSprms());
                        break;
                    case 3:
                        itemIds.addItem(((ThemeOperand) op.getValue()).getFormatting().getExceptions().getSprms());
                        break;
                    case 4:
                        isFlagItem = true;
                        break;
                }
                // The pre-increment both advances and bounds the index. Example: with five styles
                // and id 2, where records 2 and 4 have kind 1 and record 3 has kind 5, the lists
                // of records 2 and 4 are added, and the loop stops when ++it reaches 5.
                if (isFlagItem || styles.getStyles().size() <= ++it) {
                    break;
                }
            }
            while (true);
        } catch (OperandException ignored) {
            // keeps what was collected so far
        }
        // An OperandException raised on a later record ends the walk but keeps the lists gathered
        // before it, so a partial chain is returned rather than none.
        return itemIds;
    }
    
    /**
     * Folds the toggle operands found for this sprm's code across the chain, list by list in chain
     * order, starting from false. Only the first matching sprm in each list counts, because of the
     * inner break. Example: if the first list holds operand 0x01 and the second 0x81, the value
     * becomes true and then false. A null chain, or no match anywhere, leaves false.
     */
    private boolean isPropertySet(Sprm sprm) {
        boolean propVal = false;
        if (styleChain != null) {
            Iterator iterator = styleChain.iterator();
            while (iterator.hasNext()) {
                for (Sprm styleSprm : (Iterable<Sprm>) (ItemList) iterator.next()) {
                    if (styleSprm.getInfo().getCode() == sprm.getInfo().getCode()) {
                        propVal = applyToggle(propVal, styleSprm.getOperand()[0]);
                        break;
                    }
                }
            }
        }
        return propVal;
    }
    
    /**
     * 0x01 forces true, 0x80 keeps the running value and 0x81 inverts it. Any other byte, 0x00
     * included, resets the value to false. The 0xff masks compare the byte as unsigned, because
     * 0x80 and 0x81 are negative as Java bytes.
     */
    private static boolean applyToggle(boolean propVal, byte push) {
        if (push == (byte)0x01) {
            return true;
        } else if ((push & 0xff) == 0x80) {
            return propVal;
        } else if ((push & 0xff) == 0x81) {
            return !propVal;
        }
        return false;
    }
    
    /**
     * Returns the value of an on/off sprm. Operands 0x00 and 0x01 are literal off and on and need
     * no style lookup. Any other operand is resolved through the style chain: 0x80 takes the
     * inherited value, and every other byte, 0x81 included, takes its negation.
     */
    protected WonOfType readOnOff(WordDocument doc, Sprm sprm, boolean isStyle, int chpxIstd) {
        byte sprmVarParam = sprm.getOperand()[0];
        if (sprmVarParam == (byte)0x00) {
            return new WonOfType(false);
        } else if (sprmVarParam == (byte)0x01) {
            return new WonOfType(true);
        }
        // Picks the style index in this order: a style set earlier in this run by sprm 0x4a30,
        // then the caller's chpxIstd, else index 0. In both checks 0xffff marks an unset index.
        int istd = 0;
        if (styleIndex != 0xffff) {
            istd = styleIndex;
        } else if (chpxIstd != 0xffff) {
            istd = chpxIstd;
        }
        // For style properties the lookup starts at the base style index of the chosen style
        // rather than at the style itself.
        if (isStyle) {
            istd = ((StyleRecord)doc.getStyleSheet().getStyles()
                    .get_Item(istd & 0xffff)).getDefinition().getBase().getHeader().getBaseStyleIndex();
        }
        // The chain is built only once per instance and then reused. A 0x4a30 sprm that comes
        // after the first toggle in the list changes styleIndex but not the chain used by any
        // later toggle.
        if (styleChain == null) {
            styleChain = collectItemIds(doc.getStyleSheet(), istd & 0xffff);
        }
        boolean inStyle = isPropertySet(sprm);
        // Example: with the chain resolving to true, operand 0x80 on bold gives true and operand
        // 0x81 gives false.
        return new WonOfType((sprmVarParam & 0xff) == 0x80 ? inStyle : !inStyle);
    }
    
    /**
     * Reads a grpprl into the fields. Each call replaces rFonts and lang with fresh holders. Other
     * fields change only when their sprm appears, so values left by an earlier call stay.
     * styleChpx and istd are passed unchanged to readOnOff.
     */
    public void accept(WordDocument document, ItemList grpprl, boolean styleChpx, int istd) {
        rFonts = new WrFonts();
        lang = new Wlang();
        for (Sprm prop : (Iterable<Sprm>) grpprl) {
            // A sprm taken by the font or language holder is not matched against the codes below,
            // so it sets at most one of the three.
            if (rFonts.accept(document, prop)) {
                continue;
            }
            if (lang.accept(prop)) {
                continue;
            }
            // The cases match full 16-bit sprm codes, and codes not listed are ignored. The 0x08xx
            // codes and 0x2a53 are toggles resolved by readOnOff.
            switch (prop.getInfo().getCode()) {
                case 0x0811:
                    webHidden = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0818:
                    specVanish = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0835:
                    b = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0836:
                    i = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0837:
                    strike = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0838:
                    outline = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0839:
                    shadow = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x083a:
                    smallCaps = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x083b:
                    caps = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x083c:
                    vanish = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0854:
                    imprint = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0858:
                    emboss = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x085a:
                    rtl = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x085c:
                    bCs = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x085d:
                    iCs = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0868:
                    snapToGrid = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0875:
                    noProof = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x0882:
                    cs = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x2859:
                    // The operand byte is widened with its sign, so bytes above 0x7f become
                    // negative, match no case and leave effect unchanged. Operand numbers are not
                    // the enum codes: operand 0 maps to None, whose code is 6.
                    switch ((int)prop.getOperand()[0]) {
                        case 0:
                            effect = WtextEffectValues.None;
                            break;
                        case 1:
                            effect = WtextEffectValues.Lights;
                            break;
                        case 2:
                            effect = WtextEffectValues.Blink_background;
                            break;
                        case 3:
                            effect = WtextEffectValues.Sparkle;
                            break;
                        case 4:
                            effect = WtextEffectValues.Ants_black;
                            break;
                        case 5:
                            effect = WtextEffectValues.Ants_red;
                            break;
                        case 6:
                            effect = WtextEffectValues.Shimmer;
                            break;
                    }
                    break;
                case 0x2a0c:
                    // Operand 0, and any value outside 1 to 16, leaves highlight as it was, which
                    // is null if it was never set.
                    switch ((int)prop.getOperand()[0]) {
                        case 0:
                            break;
                        case 1:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Black);
                            break;
                        case 2:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Blue);
                            break;
                        case 3:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Cyan);
                            break;
                        case 4:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Green);
                            break;
                        case 5:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Magenta);
                            break;
                        case 6:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Red);
                            break;
                        case 7:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Yellow);
                            break;
                        case 8:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.White);
                            break;
                        case 9:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_blue);
                            break;
                        case 10:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_cyan);
                            break;
                        case 11:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_green);
                            break;
                        case 12:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_magenta);
                            break;
                        case 13:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_red);
                            break;
                        case 14:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_yellow);
                            break;
                        case 15:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Dark_gray);
                            break;
                        case 16:
                            highlight = new Whighligh(Whighligh.WhighlightColorValues.Light_gray);
                            break;
                    }
                    break;
                case 0x2a3e:
                    // Only the first operand byte is passed to Wu, which interprets it.
                    underline = new Wu(prop.getOperand()[0]);
                    break;
                // Both codes set color from a single byte, while 0x6870 sets it from three bytes.
                // Whichever of these sprms comes last in the list wins.
                case 0x2a42:
                case 0x4a60:
                    color = new WhexColorType(prop.getOperand()[0]);
                    break;
                case 0x2a48:
                    // Operand values other than 0, 1 and 2 leave vertAlign unchanged.
                    switch ((int)prop.getOperand()[0]) {
                        case 0:
                            vertAlign = new WvertAlign(WvertAlign.WverticalAlignRunType.Baseline);
                            break;
                        case 1:
                            vertAlign = new WvertAlign(WvertAlign.WverticalAlignRunType.Superscript);
                            break;
                        case 2:
                            vertAlign = new WvertAlign(WvertAlign.WverticalAlignRunType.Subscript);
                            break;
                    }
                    break;
                case 0x2a53:
                    dstrike = readOnOff(document, prop, styleChpx, istd);
                    break;
                case 0x484b:
                    // kern and spacing read a signed 16-bit value from the start of the operand,
                    // while charScale, sz and szCs read unsigned ones.
                    kern = new WhpsMeasureType((short)ByteReader.toInt16(prop.getOperand(), 0));
                    break;
                case 0x4852:
                    charScale = new WdecimalNumberType(ByteReader.toUInt16(prop.getOperand(), 0) & 0xffff);
                    break;
                case 0x4866:
                case 0xca71:
                    // Both shading codes hand the whole sprm to Wshd rather than only its operand
                    // bytes.
                    shd = new Wshd(prop);
                    break;
                case 0x4a30:
                    // styleIndex is kept so that readOnOff can prefer it. rStyle is built from the
                    // style id of the record indexed by the same two operand bytes.
                    styleIndex = (int)ByteReader.toUInt16(prop.getOperand(), 0);
                    rStyle = new Wstring(Wstyle.makeStyleId(
                            (StyleRecord)document.getStyleSheet().getStyles().get_Item(
                            ((int)(short)ByteReader.toInt16(prop.getOperand(), 0)))));
                    break;
                case 0x4a43:
                    sz = new WhpsMeasureType(ByteReader.toUInt16(prop.getOperand(), 0));
                    break;
                case 0x4a61:
                    szCs = new WhpsMeasureType(ByteReader.toUInt16(prop.getOperand(), 0) & 0xffff);
                    break;
                case 0x6865:
                case 0xca72:
                    // Both border codes hand the whole sprm to WborderProperty.
                    border = new WborderProperty(prop);
                    break;
                case 0x6870:
                    color = new WhexColorType(prop.getOperand()[0], prop.getOperand()[1], prop.getOperand()[2]);
                    break;
                case 0x8840:
                    spacing = new WsignedTwipsMeasureTypeAttr((short)ByteReader.toInt16(prop.getOperand(), 0));
                    break;
            }
        }
        // A holder with a reference count of 0 picked up nothing. It is set to null so that
        // convertToXslFo skips it and getElements passes null for it.
        if (XmlWordElement.countRefs(rFonts) == 0) {
            rFonts = null;
        }
        if (XmlWordElement.countRefs(lang) == 0) {
            lang = null;
        }
    }
    
    /**
     * Adds one XSL-FO attribute to parent for each property that is set; a null field adds
     * nothing. Toggles map to their on value or to the matching off keyword, so bold false gives
     * font-weight normal. rFonts, highlight, shd and vertAlign convert themselves. text-decoration
     * is added once, after strike, double strike and underline have been combined.
     */
    public void convertToXslFo(XslFoProperties parent, FoCommonContext common) {
        if (this.getB() != null)
            parent.addAttribute(new XslFoAttribute("font-weight", this.getB().getVal() ? "bold" : "normal"));
        if (this.getI() != null)
            parent.addAttribute(new XslFoAttribute("font-style", this.getI().getVal() ? "italic" : "normal"));
        if (this.getCaps() != null)
            parent.addAttribute(new XslFoAttribute("text-transform", this.getCaps().getVal() ? "uppercase" : "none"));
        if (this.getSmallCaps() != null)
            parent.addAttribute(new XslFoAttribute("font-variant", this.getSmallCaps().getVal() ? "small-caps" : "normal"));
        String decoration = null;
        // decoration stays null while no decoration property is set, and null means no attribute
        // is added. Double strike then overrides it unless strike already gave line-through. So
        // strike true with dstrike false keeps line-through, and strike false with dstrike true
        // gives line-through.
        if (this.getStrike() != null)
            decoration = this.getStrike().getVal() ? "line-through" : "none";
        // Strike, double strike and underline are merged into one text-decoration value.
        if (this.getDstrike() != null && !"line-through".equals(decoration))
            decoration = this.getDstrike().getVal() ? "line-through" : "none";
        if (this.getRFonts() != null)
            this.getRFonts().convertToXslFo(parent, common);
        // The hex string from the color object is prefixed with # to form the attribute value.
        if (this.getColor() != null)
            parent.addAttribute(new XslFoAttribute("color", StringUtil.concat(new String[] {"#", this.getColor().getValueAsString()})));
        if (this.getSpacing() != null)
            parent.addAttribute(new XslFoAttribute("letter-spacing", XslFoMeasurer.toPt(this.getSpacing().convertToPoints())));
        // Position is in half points, and halving gives points: 6 gives 3.0. The value is
        // formatted with toFloat rather than toPt.
        if (this.getPosition() != null)
            parent.addAttribute(new XslFoAttribute("baseline-shift", XslFoMeasurer.toFloat(this.getPosition().getVal()/2.0f)));
        // sz is in half points. The mask reads it as an unsigned 32-bit value before halving, so
        // 24 gives 12 points.
        if (this.getSz() != null)
            parent.addAttribute(new XslFoAttribute("font-size", XslFoMeasurer.toPt(((this.getSz().getVal() & 0xffffffffL)/2.0f))));
        if (this.getHighlight() != null)
            this.getHighlight().convertToXslFo(parent);
        // NullValue means the underline was not set and adds nothing. None gives "none" when
        // nothing else is set, and every other value adds "underline".
        if (this.getU() != null && !this.getU().getVal().equals(Wu.WunderlineValues.NullValue)) {
            // Example: strike on with a single underline gives "underline line-through", and
            // strike off with a single underline gives "underline".
            if (!this.getU().getVal().equals(Wu.WunderlineValues.None))
                decoration = (decoration == null || decoration.equals("none")) ? "underline" : "underline " + decoration;
            else if (decoration == null)
                decoration = "none";
        }
        if (decoration != null)
            parent.addAttribute(new XslFoAttribute("text-decoration", decoration));
        if (this.getShd() != null)
            this.getShd().convertToXslFo(parent);
        if (this.getVertAlign() != null)
            this.getVertAlign().convertToXslFo(parent);
        if (this.getLang() != null)
            parent.addAttribute(new XslFoAttribute("language", this.getLang().getVal()));
        // The font name is passed through the font table's alternate-name lookup before it is used
        // as font-family. It is added after rFonts has converted.
        if (this.getWxFont() != null)
            parent.addAttribute(new XslFoAttribute("font-family", common.getFonts().getNameAltName(this.getWxFont().getVal())));
    }

    /**
     * Run properties carry no attributes of their own; everything is written as child elements.
     */
    @Override
    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[0];
    }

    @Override
    public XmlWordElement[] getElements() {
        // Elements are added in a fixed order, which the returned array keeps. Null fields are
        // still added with their null value. Some element names differ from the field names:
        // charScale becomes w, border becomes bdr and vertAlign becomes _vertAlign.
        ItemList elements = new ItemList();
        elements.addItem(new XmlWordElement("rStyle", this.rStyle));
        elements.addItem(new XmlWordElement("rFonts", this.rFonts));
        elements.addItem(new XmlWordElement("b", this.b));
        elements.addItem(new XmlWordElement("b-cs", this.bCs));
        elements.addItem(new XmlWordElement("i", this.i));
        elements.addItem(new XmlWordElement("i-cs", this.iCs));
        elements.addItem(new XmlWordElement("caps", this.caps));
        elements.addItem(new XmlWordElement("smallCaps", this.smallCaps));
        elements.addItem(new XmlWordElement("strike", this.strike));
        elements.addItem(new XmlWordElement("dstrike", this.dstrike));
        elements.addItem(new XmlWordElement("outline", this.outline));
        elements.addItem(new XmlWordElement("shadow", this.shadow));
        elements.addItem(new XmlWordElement("emboss", this.emboss));
        elements.addItem(new XmlWordElement("imprint", this.imprint));
        elements.addItem(new XmlWordElement("noProof", this.noProof));
        elements.addItem(new XmlWordElement("snapToGrid", this.snapToGrid));
        elements.addItem(new XmlWordElement("vanish", this.vanish));
        elements.addItem(new XmlWordElement("webHidden", this.webHidden));
        elements.addItem(new XmlWordElement("color", this.color));
        elements.addItem(new XmlWordElement("spacing", this.spacing));
        elements.addItem(new XmlWordElement("w", this.charScale));
        elements.addItem(new XmlWordElement("kern", this.kern));
        elements.addItem(new XmlWordElement("position", this.position));
        elements.addItem(new XmlWordElement("sz", this.sz));
        elements.addItem(new XmlWordElement("sz-cs", this.szCs));
        elements.addItem(new XmlWordElement("highlight", this.highlight));
        elements.addItem(new XmlWordElement("u", this.underline));
        // effect is never null, since it starts as NullValue, unlike most other fields here.
        elements.addItem(new XmlWordElement("effect", this.effect));
        elements.addItem(new XmlWordElement("bdr", this.border));
        elements.addItem(new XmlWordElement("shd", this.shd));
        elements.addItem(new XmlWordElement("fitText", this.fitText));
        elements.addItem(new XmlWordElement("_vertAlign", this.vertAlign));
        elements.addItem(new XmlWordElement("rtl", this.rtl));
        elements.addItem(new XmlWordElement("cs", this.cs));
        elements.addItem(new XmlWordElement("em", this.em));
        elements.addItem(new XmlWordElement("hyphen", this.hyphen));
        elements.addItem(new XmlWordElement("lang", this.lang));
        elements.addItem(new XmlWordElement("asianLayout", this.asianLayout));
        elements.addItem(new XmlWordElement("specVanish", this.specVanish));
        elements.addItem(new XmlWordElement("wx_font", this.wxFont));
        // sym and annotation are the only elements given a prefix here, wx and aml respectively;
        // the others have no prefix set in this method.
        XmlWordElement xmlWordElement = new XmlWordElement("sym", this.sym);
        xmlWordElement.setPrefix("wx");
        elements.addItem(xmlWordElement);
        xmlWordElement = new XmlWordElement("annotation", this.annotation);
        xmlWordElement.setPrefix("aml");
        elements.addItem(xmlWordElement);
        // The list is turned into a typed array through the reflected element type and then
        // converted to a Java array for the return.
        return (XmlWordElement[]) ArrayConverter.toJavaArray(elements.toArray(ReflectionHelper.getType(XmlWordElement.class)));
    }
    
    /**
     Specifies the textual animation which a text which a containing run's content is be displayed with.
     */
    public final static class WtextEffectValues extends EnumBase<WtextEffectValues> {
        /**
         * These integer codes are this enum's own numbering and differ from the operand numbers
         * that accept maps from.
         */
        public final static int _Blink_background = 0;
        
        public final static WtextEffectValues Blink_background = new WtextEffectValues(_Blink_background);
        
        public final static int _Lights = 1;
        /**
         Specifies text with a Lights outline.
         */
        
        public final static WtextEffectValues Lights = new WtextEffectValues(_Lights);
        
        public final static int _Ants_black = 2;
        /**
         Specifies text with a Black Dashed Lines outline.
         */
        
        public final static WtextEffectValues Ants_black = new WtextEffectValues(_Ants_black);
        
        public final static int _Ants_red = 3;
        /**
         Specifies text with a Red Dashed Lines outline.
         */
        
        public final static WtextEffectValues Ants_red = new WtextEffectValues(_Ants_red);
        
        public final static int _Shimmer = 4;
        /**
         Specifies text with a Shimmer animation applied.
         */
        
        public final static WtextEffectValues Shimmer = new WtextEffectValues(_Shimmer);
        
        public final static int _Sparkle = 5;
        
        public final static WtextEffectValues Sparkle = new WtextEffectValues(_Sparkle);
        
        public final static int _None = 6;
        /**
         Specifies text with no text effects applied.
         */
        
        public final static WtextEffectValues None = new WtextEffectValues(_None);
        
        /**
         * NullValue is the starting value of the effect field and marks an effect that no sprm has
         * set.
         */
        public final static int _NullValue = 7;
        
        public final static WtextEffectValues NullValue = new WtextEffectValues(_NullValue);
        
        static {
            // Calls initNames with this class once, when the class loads.
            initNames(WtextEffectValues.class);
        }
        
        public WtextEffectValues() {
        }
        
        /**
         * Passes the integer code to EnumBase, which stores it as this constant's value.
         */
        public WtextEffectValues(int value) {
            super(value);
        }
    }
}
