/*
 * Holds the text and paragraph style state that concrete styles inherit, and exposes each value
 * through the getter and setter pairs required by RecordVisitor. The constructor seeds defaults,
 * including one BorderFormat shared by the four sides and another shared by four effect formats,
 * so these fields start aliased until a setter replaces one. ColorValue properties are read as
 * live objects or copied into a caller's object, while BorderFormat properties are handed around
 * by reference. copyPropertiesTo pushes most of this state into another RecordVisitor through
 * those accessors, and subclasses supply cloning and lookup by name. Several accessors are backed
 * by fields whose names differ from theirs, so check which field an accessor reads before changing
 * it.
 */
package com.aspose.defaultstyles.core;

import com.aspose.text.units.UnitConverter;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Rectangle2;

/**
 * Abstract because deepClone and findStyleByName are left to subclasses; apart from the
 * constructor and copyPropertiesTo, each method here reads, writes or copies a single field.
 */
public abstract class TextStyleBase implements RecordVisitor {

    /**
     * Assigned by the constructor to every new style; setFontName stores whatever it is given,
     * null included, and copyPropertiesTo passes it on.
     */
    private static final String DEFAULT_FONT_NAME = "Times New Roman";

    private int indent;
    private float fontSize;
    private int colorIndex;
    private String fontName;
    private boolean bold;
    private int underline;
    private int strikethrough;
    private int superscript;
    private int subscript;
    private int baseline;
    /**
     * The ColorValue fields are created once per style and no method here replaces them: getters
     * return this live object, so a caller that mutates the result changes this style, and the
     * copy...To methods write into an object the caller owns.
     */
    private ColorValue fillColor = new ColorValue();
    private String altText;
    /**
     * Handled like the colors: returned live by getParagraphFormat or copied into a caller's
     * Rectangle2 by copyParagraphFormatTo; copyPropertiesTo does not pass it.
     */
    private Rectangle2 paragraphFormat = new Rectangle2();
    private ColorValue outlineColor = new ColorValue();
    /**
     * The gradient colors start from a copy of ColorValue.EMPTY rather than the shared constant
     * itself, so mutating the object returned by getGradientStartColor or getGradientEndColor
     * leaves the constant untouched.
     */
    private ColorValue gradientStartColor = ColorValue.EMPTY.copy();
    private ColorValue gradientEndColor = ColorValue.EMPTY.copy();
    private int spacingBefore;
    private int spacingAfter;
    private int alignment;
    private int lineSpacingRule;
    private float letterSpacing;
    private BorderFormat borderTop;
    private BorderFormat borderBottom;
    private BorderFormat borderLeft;
    private BorderFormat borderRight;
    private BorderFormat fillStyle;
    private BorderFormat patternStyle;
    private BorderFormat gradientStyle;
    private BorderFormat gradientAngle;
    private BorderFormat shadowFormat;
    private BorderFormat glowFormat;
    private BorderFormat reflectionFormat;
    private BorderFormat softEdgeFormat;
    /**
     * Each of the four fills gets its own BorderFormat(true), unlike the four borders, so changing
     * one fill object in place does not affect the others.
     */
    private BorderFormat topFill = new BorderFormat(true);
    private BorderFormat bottomFill = new BorderFormat(true);
    private BorderFormat leftFill = new BorderFormat(true);
    private BorderFormat rightFill = new BorderFormat(true);
    private int tabStop;
    private int firstLineIndent;
    private int leftIndent;
    private int rightIndent;
    private int hangingIndent;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private ColorValue highlightColor = new ColorValue();
    private ColorValue shadowColor = new ColorValue();
    private ColorValue reflectionColor = new ColorValue();
    private ColorValue glowColor = new ColorValue();
    private ColorValue softEdgeColor = new ColorValue();
    private ColorValue outerShadowColor = new ColorValue();
    private ColorValue innerShadowColor = new ColorValue();
    private ColorValue bevelColor = new ColorValue();
    private BorderFormat underlineFormat;
    private BorderFormat strikeFormat;
    private BorderFormat emphasisFormat;
    private BorderFormat hyperlinkFormat;
    private int kerningSize;
    private BorderFormat bulletFormat;
    /**
     * Subclasses can assign these protected fields directly; apart from bulletFont the constructor
     * leaves them null, so accessors backed by them return null until one is set. Several are read
     * by accessors of other names, for example field effectList backs getTabFormat and field
     * tabFormat backs getBulletSize, so assigning a field changes the accessor that reads it, not
     * the one sharing its name.
     */
    protected BorderFormat bulletFont;
    protected BorderFormat bulletColor;
    protected BorderFormat bulletSize;
    protected BorderFormat bulletChar;
    protected BorderFormat numberingFormat;
    protected BorderFormat numberingStart;
    protected BorderFormat tabFormat;
    protected BorderFormat dropCapFormat;
    protected BorderFormat callout;
    protected BorderFormat effectList;
    protected BorderFormat autoFit;
    protected BorderFormat wrapMode;
    protected BorderFormat anchorMode;
    /**
     * Starts at 1.3f in the constructor and is reached only through getSoftEdgeAlpha and
     * setSoftEdgeAlpha.
     */
    private float lineSpacingValue;
    private float spaceWidth;
    /**
     * The int behind getGradientAngle and setGradientAngle; the BorderFormat field gradientAngle
     * is a separate value served by getGradientAngleFormat.
     */
    private int protectedLevel;
    private BorderFormat startFill;
    private BorderFormat endFill;
    private int tabCount;
    private int scaleX;
    private int scaleY;
    private int rotation;
    private int skew;
    private BorderFormat outlineFill;
    private BorderFormat innerFill;
    private BorderFormat effectFill;
    private BorderFormat paintFormat;
    private int levelIndex;
    private int depthValue;
    private int stackOrder;
    private boolean visible;
    private String styleName;
    private int tintValue;
    private int shadeValue;
    /**
     * Stored as given and may be null; copyPropertiesTo does not pass either link, so a target
     * keeps its own parent and base styles.
     */
    private RecordVisitor parentStyle;
    private RecordVisitor baseStyle;
    /**
     * All three start at zero; wrapFlag is reached only through getShadeValue and setShadeValue.
     */
    private int wrapFlag = 0;
    private int snapFlag = 0;
    private int lockFlag = 0;
    /**
     * Package-visible and mutable, and read only when an instance is built: minLevel and maxLevel
     * copy it then, so setting defaultLevel to 3 gives 3 to styles created afterwards while
     * existing ones keep 2.
     */
    static int defaultLevel = 2;
    private int minLevel = defaultLevel;
    private int maxLevel = defaultLevel;
    /**
     * enabled starts true, whereas visible stays false on a new style because the constructor
     * never sets it.
     */
    private boolean enabled = true;

    /**
     * Seeds the defaults: font name, 14.0f size, 1.3f for the value behind getSoftEdgeAlpha, scale
     * 1 on both axes, stack order 1 and its own BorderFormat(true) for most private format fields;
     * rotation, skew, indents, spacing and margins stay 0.
     */
    protected TextStyleBase() {
        fontName = DEFAULT_FONT_NAME;
        fontSize = 14.0f;
        lineSpacingValue = 1.3f;
        fillStyle = new BorderFormat(true);
        patternStyle = new BorderFormat(true);
        gradientStyle = new BorderFormat(true);
        gradientAngle = new BorderFormat(true);
        startFill = new BorderFormat(true);
        outlineFill = new BorderFormat(true);
        innerFill = new BorderFormat(true);
        effectFill = new BorderFormat(true);
        underlineFormat = new BorderFormat(true);
        hyperlinkFormat = new BorderFormat(true);
        bulletFormat = new BorderFormat(true);
        bulletFont = new BorderFormat(true);
        emphasisFormat = new BorderFormat(true);
        strikeFormat = new BorderFormat(true);
        endFill = new BorderFormat(true);
        // the four formats share one instance
        BorderFormat outlineFormat = new BorderFormat(UnitConverter.fromPoints(5.0f));
        // Because these four fields hold one object, an in-place change to what
        // getShadowFormatValue returns also shows through getGlowFormatValue, getReflectionFormat
        // and getSoftEdgeFormat until one of them is replaced by its setter.
        reflectionFormat = softEdgeFormat = shadowFormat = glowFormat = outlineFormat;
        scaleX = 1;
        scaleY = 1;
        // the four borders share one instance
        borderTop = borderBottom = borderLeft = borderRight = new BorderFormat(true);
        // These two values go through setters rather than field writes, so a subclass overriding
        // either setter has its override run during this constructor, before that subclass's own
        // field initializers.
        setStackOrder(1);
        setPaintFormat(new BorderFormat(true));
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public void setIndent(int indent) {
        this.indent = indent;
    }

    @Override
    public float getFontSize() {
        return fontSize;
    }

    @Override
    public void setFontSize(float value) {
        fontSize = value;
    }


    @Override
    public int getColorIndex() {
        return colorIndex;
    }

    @Override
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public String getFontName() {
        return fontName;
    }

    @Override
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }


    @Override
    public boolean isBold() {
        return bold;
    }

    @Override
    public void setBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * Returns the live object, not a copy; to take a snapshot, pass a ColorValue the caller owns
     * to copyFillColorTo.
     */
    @Override
    public ColorValue getFillColor() {
        return fillColor;
    }

    /**
     * Writes into target through copyFrom, so target must not be null and keeps its identity; each
     * copy...To method in this class follows the same pattern.
     */
    @Override
    public void copyFillColorTo(ColorValue target) {
        target.copyFrom(fillColor);
    }

    @Override
    public ColorValue getOutlineColor() {
        return outlineColor;
    }

    @Override
    public void copyOutlineColorTo(ColorValue target) {
        target.copyFrom(outlineColor);
    }

    @Override
    public ColorValue getGradientStartColor() {
        return gradientStartColor;
    }

    @Override
    public void copyGradientStartColorTo(ColorValue target) {
        target.copyFrom(gradientStartColor);
    }

    @Override
    public ColorValue getGradientEndColor() {
        return gradientEndColor;
    }

    @Override
    public void copyGradientEndColorTo(ColorValue target) {
        target.copyFrom(gradientEndColor);
    }


    @Override
    public int getSpacingBefore() {
        return spacingBefore;
    }

    @Override
    public void setSpacingBefore(int spacingBefore) {
        this.spacingBefore = spacingBefore;
    }

    @Override
    public int getSpacingAfter() {
        return spacingAfter;
    }

    @Override
    public void setSpacingAfter(int spacingAfter) {
        this.spacingAfter = spacingAfter;
    }

    @Override
    public int getLineSpacingRule() {
        return lineSpacingRule;
    }

    @Override
    public void setLineSpacingRule(int lineSpacingRule) {
        this.lineSpacingRule = lineSpacingRule;
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Like every BorderFormat getter here, returns the stored reference; setBottomFill keeps the
     * object it is given, null included, so two styles handed one object share later in-place
     * changes to it.
     */
    @Override
    public BorderFormat getBottomFill() {
        return bottomFill;
    }

    @Override
    public void setBottomFill(BorderFormat value) {
        this.bottomFill = value;
    }


    /**
     * Backed by the int field protectedLevel, not by the BorderFormat field gradientAngle; it
     * starts at 0 and copyPropertiesTo does not pass it.
     */
    @Override
    public int getGradientAngle() {
        return protectedLevel;
    }

    @Override
    public void setGradientAngle(int value) {
        this.protectedLevel = value;
    }

    /**
     * Backed by startFill, a BorderFormat(true) built in the constructor; the shadowFormat field
     * is served by getShadowFormatValue instead.
     */
    @Override
    public BorderFormat getShadowFormat() {
        return startFill;
    }

    @Override
    public void setShadowFormat(BorderFormat value) {
        this.startFill = value;
    }

    /**
     * Backed by endFill, not glowFormat; glowFormat is served by getGlowFormatValue.
     */
    @Override
    public BorderFormat getGlowFormat() {
        return endFill;
    }

    @Override
    public void setGlowFormat(BorderFormat value) {
        this.endFill = value;
    }

    /**
     * Returns the float field spaceWidth, which starts at 0; the ColorValue field reflectionColor
     * is returned by getReflectionColorValue.
     */
    @Override
    public float getReflectionColor() {
        return spaceWidth;
    }

    @Override
    public void setReflectionColor(float value) {
        this.spaceWidth = value;
    }

    /**
     * Returns lineSpacingValue, which is 1.3f on a new style; copyPropertiesTo does not pass this
     * value.
     */
    @Override
    public float getSoftEdgeAlpha() {
        return lineSpacingValue;
    }

    @Override
    public void setSoftEdgeAlpha(float value) {
        this.lineSpacingValue = value;
    }

    @Override
    public int getTabStop() {
        return tabStop;
    }

    @Override
    public void setTabStop(int tabStop) {
        this.tabStop = tabStop;
    }

    @Override
    public int getFirstLineIndent() {
        return firstLineIndent;
    }

    @Override
    public void setFirstLineIndent(int value) {
        this.firstLineIndent = value;
    }

    @Override
    public int getLeftIndent() {
        return leftIndent;
    }

    @Override
    public void setLeftIndent(int value) {
        this.leftIndent = value;
    }

    @Override
    public int getRightIndent() {
        return rightIndent;
    }

    @Override
    public void setRightIndent(int value) {
        this.rightIndent = value;
    }

    /**
     * hangingIndent and the three margins below are not passed by copyPropertiesTo, so a target
     * keeps its own values for them.
     */
    @Override
    public int getHangingIndent() {
        return hangingIndent;
    }

    @Override
    public void setHangingIndent(int value) {
        this.hangingIndent = value;
    }

    @Override
    public int getMarginTop() {
        return marginTop;
    }

    @Override
    public void setMarginTop(int margin) {
        this.marginTop = margin;
    }

    @Override
    public int getMarginBottom() {
        return marginBottom;
    }

    @Override
    public void setMarginBottom(int margin) {
        this.marginBottom = margin;
    }

    @Override
    public int getMarginLeft() {
        return marginLeft;
    }

    @Override
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    @Override
    public ColorValue getHighlightColor() {
        return highlightColor;
    }

    @Override
    public void copyHighlightColorTo(ColorValue target) {
        target.copyFrom(highlightColor);
    }

    @Override
    public ColorValue getShadowColor() {
        return shadowColor;
    }

    @Override
    public void copyShadowColorTo(ColorValue target) {
        target.copyFrom(shadowColor);
    }

    @Override
    public ColorValue getGlowColor() {
        return glowColor;
    }

    @Override
    public void copyGlowColorTo(ColorValue target) {
        target.copyFrom(glowColor);
    }

    @Override
    public ColorValue getReflectionColorValue() {
        return reflectionColor;
    }

    @Override
    public void copyReflectionColorTo(ColorValue target) {
        target.copyFrom(reflectionColor);
    }

    @Override
    public ColorValue getSoftEdgeColor() {
        return softEdgeColor;
    }

    @Override
    public void copySoftEdgeColorTo(ColorValue target) {
        target.copyFrom(softEdgeColor);
    }

    @Override
    public ColorValue getOuterShadowColor() {
        return outerShadowColor;
    }

    @Override
    public void copyOuterShadowColorTo(ColorValue target) {
        target.copyFrom(outerShadowColor);
    }

    @Override
    public ColorValue getInnerShadowColor() {
        return innerShadowColor;
    }

    @Override
    public void copyInnerShadowColorTo(ColorValue target) {
        target.copyFrom(innerShadowColor);
    }

    @Override
    public ColorValue getBevelColor() {
        return bevelColor;
    }

    @Override
    public void copyBevelColorTo(ColorValue target) {
        target.copyFrom(bevelColor);
    }

    /**
     * Backed by tabCount; the field kerningSize is served by getKerning, and getTabCount reads
     * tintValue, not tabCount.
     */
    @Override
    public int getKerningSize() {
        return tabCount;
    }

    @Override
    public void setKerningSize(int value) {
        this.tabCount = value;
    }

    @Override
    public int getScaleX() {
        return scaleX;
    }

    @Override
    public void setScaleX(int value) {
        this.scaleX = value;
    }

    /**
     * altText is separate from getAltTextValue, which reads styleName; only the latter is passed
     * by copyPropertiesTo.
     */
    @Override
    public String getAltText() {
        return altText;
    }

    @Override
    public void setAltText(String altText) {
        this.altText = altText;
    }

    @Override
    public int getScaleY() {
        return scaleY;
    }

    @Override
    public void setScaleY(int value) {
        this.scaleY = value;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(int value) {
        this.rotation = value;
    }

    @Override
    public int getSkew() {
        return skew;
    }

    @Override
    public void setSkew(int value) {
        this.skew = value;
    }

    @Override
    public BorderFormat getOutlineFill() {
        return outlineFill;
    }

    @Override
    public void setOutlineFill(BorderFormat value) {
        this.outlineFill = value;
    }

    @Override
    public BorderFormat getInnerFill() {
        return innerFill;
    }

    @Override
    public void setInnerFill(BorderFormat value) {
        this.innerFill = value;
    }

    @Override
    public BorderFormat getEffectFill() {
        return effectFill;
    }

    @Override
    public void setEffectFill(BorderFormat value) {
        this.effectFill = value;
    }

    @Override
    public int getLevelIndex() {
        return levelIndex;
    }

    @Override
    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    @Override
    public int getDepthValue() {
        return depthValue;
    }

    @Override
    public void setDepthValue(int depth) {
        this.depthValue = depth;
    }

    @Override
    public BorderFormat getPaintFormat() {
        return paintFormat;
    }

    @Override
    public void setPaintFormat(BorderFormat format) {
        this.paintFormat = format;
    }

    @Override
    public int getStackOrder() {
        return stackOrder;
    }

    @Override
    public void setStackOrder(int stackOrder) {
        this.stackOrder = stackOrder;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public Rectangle2 getParagraphFormat() {
        return paragraphFormat;
    }

    @Override
    public void copyParagraphFormatTo(Rectangle2 target) {
        target.copyFrom(paragraphFormat);
    }

    /**
     * bulletFont is the only protected format field the constructor initializes, so this getter is
     * non-null on a new style.
     */
    @Override
    public BorderFormat getBulletFont() {
        return bulletFont;
    }

    @Override
    public void setBulletFont(BorderFormat value) {
        this.bulletFont = value;
    }

    @Override
    public BorderFormat getBorderTop() {
        return borderTop;
    }

    @Override
    public void setBorderTop(BorderFormat value) {
        this.borderTop = value;
    }

    @Override
    public BorderFormat getBorderBottom() {
        return borderBottom;
    }

    @Override
    public void setBorderBottom(BorderFormat value) {
        this.borderBottom = value;
    }

    @Override
    public BorderFormat getBorderLeft() {
        return borderLeft;
    }

    @Override
    public void setBorderLeft(BorderFormat value) {
        this.borderLeft = value;
    }

    @Override
    public BorderFormat getBorderRight() {
        return borderRight;
    }

    @Override
    public void setBorderRight(BorderFormat value) {
        this.borderRight = value;
    }

    @Override
    public BorderFormat getFillStyle() {
        return fillStyle;
    }

    @Override
    public void setFillStyle(BorderFormat value) {
        this.fillStyle = value;
    }

    @Override
    public BorderFormat getPatternStyle() {
        return patternStyle;
    }

    @Override
    public void setPatternStyle(BorderFormat value) {
        this.patternStyle = value;
    }

    @Override
    public BorderFormat getGradientStyle() {
        return gradientStyle;
    }

    @Override
    public void setGradientStyle(BorderFormat value) {
        this.gradientStyle = value;
    }

    @Override
    public BorderFormat getGradientAngleFormat() {
        return gradientAngle;
    }

    @Override
    public void setGradientAngleFormat(BorderFormat value) {
        this.gradientAngle = value;
    }

    @Override
    public BorderFormat getShadowFormatValue() {
        return shadowFormat;
    }

    @Override
    public void setShadowFormatValue(BorderFormat value) {
        this.shadowFormat = value;
    }

    @Override
    public BorderFormat getGlowFormatValue() {
        return glowFormat;
    }

    @Override
    public void setGlowFormatValue(BorderFormat value) {
        this.glowFormat = value;
    }

    @Override
    public BorderFormat getReflectionFormat() {
        return reflectionFormat;
    }

    @Override
    public void setReflectionFormat(BorderFormat value) {
        this.reflectionFormat = value;
    }

    @Override
    public BorderFormat getSoftEdgeFormat() {
        return softEdgeFormat;
    }

    @Override
    public void setSoftEdgeFormat(BorderFormat value) {
        this.softEdgeFormat = value;
    }

    @Override
    public BorderFormat getTopFill() {
        return topFill;
    }

    @Override
    public void setTopFill(BorderFormat paintFormat) {
        this.topFill = paintFormat;
    }

    @Override
    public BorderFormat getLeftFill() {
        return leftFill;
    }

    @Override
    public void setLeftFill(BorderFormat paintFormat) {
        this.leftFill = paintFormat;
    }

    @Override
    public BorderFormat getRightFill() {
        return rightFill;
    }

    @Override
    public void setRightFill(BorderFormat paintFormat) {
        this.rightFill = paintFormat;
    }

    @Override
    public int getUnderline() {
        return underline;
    }

    @Override
    public void setUnderline(int value) {
        this.underline = value;
    }

    /**
     * Not passed by copyPropertiesTo, unlike underline, superscript, subscript and baseline.
     */
    @Override
    public int getStrikethrough() {
        return this.strikethrough;
    }

    @Override
    public void setStrikethrough(int value) {
        this.strikethrough = value;
    }

    @Override
    public int getSuperscript() {
        return superscript;
    }

    @Override
    public void setSuperscript(int value) {
        this.superscript = value;
    }

    @Override
    public int getSubscript() {
        return subscript;
    }

    @Override
    public void setSubscript(int value) {
        this.subscript = value;
    }

    @Override
    public int getBaseline() {
        return baseline;
    }

    @Override
    public void setBaseline(int value) {
        this.baseline = value;
    }

    /**
     * Backed by underlineFormat, which starts as BorderFormat(true).
     */
    @Override
    public BorderFormat getEffectList() {
        return underlineFormat;
    }

    @Override
    public void setEffectList(BorderFormat value) {
        this.underlineFormat = value;
    }

    /**
     * Backed by strikeFormat, which starts as BorderFormat(true).
     */
    @Override
    public BorderFormat getAutoFit() {
        return strikeFormat;
    }

    @Override
    public void setAutoFit(BorderFormat value) {
        this.strikeFormat = value;
    }

    /**
     * Backed by emphasisFormat; copyPropertiesTo does not pass it.
     */
    @Override
    public BorderFormat getWrapMode() {
        return emphasisFormat;
    }

    @Override
    public void setWrapMode(BorderFormat value) {
        this.emphasisFormat = value;
    }

    /**
     * Backed by hyperlinkFormat, while getHyperlinkFormat reads the protected anchorMode field;
     * only the latter is passed by copyPropertiesTo.
     */
    @Override
    public BorderFormat getAnchorMode() {
        return hyperlinkFormat;
    }

    @Override
    public void setAnchorMode(BorderFormat value) {
        this.hyperlinkFormat = value;
    }


    /**
     * Reads the field kerningSize, which getKerningSize does not use; copyPropertiesTo passes
     * getKerningSize only.
     */
    @Override
    public int getKerning() {
        return kerningSize;
    }

    @Override
    public void setKerning(int value) {
        this.kerningSize = value;
    }

    /**
     * Backed by the private bulletFormat field set in the constructor, while getBulletFormat reads
     * protected bulletSize; copyPropertiesTo does not pass this one.
     */
    @Override
    public BorderFormat getBulletChar() {
        return bulletFormat;
    }

    @Override
    public void setBulletChar(BorderFormat value) {
        this.bulletFormat = value;
    }

    /**
     * Reads the protected bulletColor field, null until a subclass or setCallout assigns it.
     */
    @Override
    public BorderFormat getCallout() {
        return bulletColor;
    }

    @Override
    public void setCallout(BorderFormat value) {
        this.bulletColor = value;
    }

    /**
     * Reads the protected bulletSize field, null on a new style.
     */
    @Override
    public BorderFormat getBulletFormat() {
        return bulletSize;
    }

    @Override
    public void setBulletFormat(BorderFormat value) {
        this.bulletSize = value;
    }

    /**
     * Reads the protected bulletChar field, null on a new style.
     */
    @Override
    public BorderFormat getBulletColor() {
        return bulletChar;
    }

    @Override
    public void setBulletColor(BorderFormat value) {
        this.bulletChar = value;
    }

    /**
     * numberingFormat, numberingStart, dropCapFormat and callout below all start null.
     */
    @Override
    public BorderFormat getNumberingFormat() {
        return numberingFormat;
    }

    @Override
    public void setNumberingFormat(BorderFormat format) {
        this.numberingFormat = format;
    }

    @Override
    public BorderFormat getNumberingStart() {
        return numberingStart;
    }

    @Override
    public void setNumberingStart(BorderFormat value) {
        this.numberingStart = value;
    }

    /**
     * Reads the protected tabFormat field, null on a new style.
     */
    @Override
    public BorderFormat getBulletSize() {
        return tabFormat;
    }

    @Override
    public void setBulletSize(BorderFormat value) {
        this.tabFormat = value;
    }

    @Override
    public BorderFormat getDropCapFormat() {
        return dropCapFormat;
    }

    @Override
    public void setDropCapFormat(BorderFormat value) {
        this.dropCapFormat = value;
    }

    @Override
    public BorderFormat getCalloutFormat() {
        return callout;
    }

    @Override
    public void setCalloutFormat(BorderFormat value) {
        this.callout = value;
    }

    /**
     * Reads the protected effectList field, null on a new style.
     */
    @Override
    public BorderFormat getTabFormat() {
        return effectList;
    }

    @Override
    public void setTabFormat(BorderFormat value) {
        this.effectList = value;
    }

    /**
     * Reads the protected autoFit field, null on a new style.
     */
    @Override
    public BorderFormat getWrapFormat() {
        return autoFit;
    }

    @Override
    public void setWrapFormat(BorderFormat value) {
        this.autoFit = value;
    }

    /**
     * Reads the protected wrapMode field, null on a new style.
     */
    @Override
    public BorderFormat getAnchorFormat() {
        return wrapMode;
    }

    @Override
    public void setAnchorFormat(BorderFormat value) {
        this.wrapMode = value;
    }

    /**
     * Reads the protected anchorMode field, null on a new style.
     */
    @Override
    public BorderFormat getHyperlinkFormat() {
        return anchorMode;
    }

    @Override
    public void setHyperlinkFormat(BorderFormat value) {
        this.anchorMode = value;
    }

    /**
     * Reads and writes styleName, not altText.
     */
    @Override
    public String getAltTextValue() {
        return styleName;
    }

    @Override
    public void setAltTextValue(String styleName) {
        this.styleName = styleName;
    }

    /**
     * Backed by tintValue, not tabCount.
     */
    @Override
    public int getTabCount() {
        return tintValue;
    }

    @Override
    public void setTabCount(int tabCount) {
        this.tintValue = tabCount;
    }

    /**
     * Backed by shadeValue; copyPropertiesTo does not pass it.
     */
    @Override
    public int getTintValue() {
        return shadeValue;
    }

    @Override
    public void setTintValue(int tintValue) {
        this.shadeValue = tintValue;
    }

    @Override
    public RecordVisitor getParentStyle() {
        return parentStyle;
    }

    @Override
    public void setParentStyle(RecordVisitor parentStyle) {
        this.parentStyle = parentStyle;
    }

    @Override
    public RecordVisitor getBaseStyle() {
        return baseStyle;
    }

    @Override
    public void setBaseStyle(RecordVisitor baseStyle) {
        this.baseStyle = baseStyle;
    }

    /**
     * Backed by wrapFlag, which starts at 0; copyPropertiesTo does not pass it.
     */
    @Override
    public int getShadeValue() {
        return wrapFlag;
    }

    @Override
    public void setShadeValue(int shadeValue) {
        this.wrapFlag = shadeValue;
    }

    @Override
    public int getSnapFlag() {
        return snapFlag;
    }

    @Override
    public void setSnapFlag(int snapFlag) {
        this.snapFlag = snapFlag;
    }

    @Override
    public int getLockFlag() {
        return lockFlag;
    }

    @Override
    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    /**
     * The setters store any value, and nothing here keeps minLevel at or below maxLevel.
     */
    @Override
    public int getMinLevel() {
        return minLevel;
    }

    @Override
    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Left to subclasses; the only copying logic in this class is copyPropertiesTo.
     */
    @Override
    public abstract Object deepClone();

    /**
     * Left to subclasses; this class keeps no index of styles by name.
     */
    @Override
    public abstract RecordVisitor findStyleByName(String name);

    // Passes every style property of this instance to the target; colors are handed over as copies.
    protected void copyPropertiesTo(RecordVisitor target) {
        // target is dereferenced at once, so it must not be null, and its color getters must
        // return objects to copy into. Values not passed include colorIndex, alignment,
        // strikethrough, hangingIndent, the three margins, altText, the gradient start and end
        // colors, paragraphFormat, the int behind getGradientAngle, the float behind
        // getSoftEdgeAlpha, getWrapMode, getAnchorMode, getKerning, getBulletChar, getTintValue,
        // getShadeValue, the parent and base styles, the snap and lock flags, the level bounds and
        // enabled.
        copyOutlineColorTo(target.getOutlineColor());
        target.setLetterSpacing(getLetterSpacing());
        copyFillColorTo(target.getFillColor());
        target.setUnderline(getUnderline());
        target.setSuperscript(getSuperscript());
        target.setSubscript(getSubscript());
        target.setFontName(getFontName());
        target.setFontSize(getFontSize());
        target.setIndent(getIndent());
        // BorderFormat values go over by reference: when target is a TextStyleBase its setters
        // keep the same object, so source and target then share it and in-place edits show in
        // both.
        target.setEffectList(getEffectList());
        target.setBaseline(getBaseline());
        target.setAutoFit(getAutoFit());
        target.setSpacingBefore(getSpacingBefore());
        target.setBulletFont(getBulletFont());
        target.setBold(isBold());
        target.setSpacingAfter(getSpacingAfter());
        target.setLineSpacingRule(getLineSpacingRule());
        // setShadowFormat receives startFill and setGlowFormat receives endFill, the fields behind
        // these accessors; shadowFormat and glowFormat go over through the ...Value calls below.
        target.setShadowFormat(getShadowFormat());
        target.setGlowFormat(getGlowFormat());
        target.setLeftIndent(getLeftIndent());
        target.setRightIndent(getRightIndent());
        target.setFirstLineIndent(getFirstLineIndent());
        target.setTabStop(getTabStop());
        copyReflectionColorTo(target.getReflectionColorValue());
        copyGlowColorTo(target.getGlowColor());
        copyShadowColorTo(target.getShadowColor());
        copyHighlightColorTo(target.getHighlightColor());
        target.setShadowFormatValue(getShadowFormatValue());
        target.setGlowFormatValue(getGlowFormatValue());
        target.setReflectionFormat(getReflectionFormat());
        target.setSoftEdgeFormat(getSoftEdgeFormat());
        copyInnerShadowColorTo(target.getInnerShadowColor());
        copyBevelColorTo(target.getBevelColor());
        copyOuterShadowColorTo(target.getOuterShadowColor());
        copySoftEdgeColorTo(target.getSoftEdgeColor());
        target.setTopFill(getTopFill());
        target.setBottomFill(getBottomFill());
        target.setLeftFill(getLeftFill());
        target.setRightFill(getRightFill());
        // Borders go over in the order right, top, bottom, left; on a TextStyleBase target each
        // setter writes a separate field, so the order does not matter, and a source still holding
        // its constructor-shared border puts that one object into all four target fields.
        target.setBorderRight(getBorderRight());
        target.setBorderTop(getBorderTop());
        target.setBorderBottom(getBorderBottom());
        target.setBorderLeft(getBorderLeft());
        target.setGradientAngleFormat(getGradientAngleFormat());
        target.setFillStyle(getFillStyle());
        target.setPatternStyle(getPatternStyle());
        target.setGradientStyle(getGradientStyle());
        // Passes the float spaceWidth, not the reflectionColor ColorValue, which was copied into
        // the target above.
        target.setReflectionColor(getReflectionColor());
        // Passes the value held in tabCount; the target's kerningSize field, read by getKerning,
        // is left as it was.
        target.setKerningSize(getKerningSize());
        target.setScaleY(getScaleY());
        target.setScaleX(getScaleX());
        target.setRotation(getRotation());
        target.setOutlineFill(getOutlineFill());
        target.setInnerFill(getInnerFill());
        target.setSkew(getSkew());
        target.setEffectFill(getEffectFill());
        target.setDepthValue(getDepthValue());
        target.setLevelIndex(getLevelIndex());
        target.setPaintFormat(getPaintFormat());
        target.setStackOrder(getStackOrder());
        target.setVisible(isVisible());
        // Passes styleName; altText is not passed.
        target.setAltTextValue(getAltTextValue());
        // Passes tintValue, the field behind getTabCount.
        target.setTabCount(getTabCount());
        // Protected format fields may still be null here; null is passed on as is and, on a
        // TextStyleBase target, overwrites whatever the target held.
        target.setNumberingFormat(getNumberingFormat());
        target.setCallout(getCallout());
        target.setBulletFormat(getBulletFormat());
        target.setBulletColor(getBulletColor());
        target.setBulletSize(getBulletSize());
        target.setDropCapFormat(getDropCapFormat());
        target.setCalloutFormat(getCalloutFormat());
        target.setNumberingStart(getNumberingStart());
        target.setWrapFormat(getWrapFormat());
        target.setAnchorFormat(getAnchorFormat());
        target.setHyperlinkFormat(getHyperlinkFormat());
        target.setTabFormat(getTabFormat());
    }
}
