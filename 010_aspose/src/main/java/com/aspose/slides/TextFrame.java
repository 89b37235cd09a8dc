/*
 * Holds a shape's or table cell's paragraphs and frame format, works out the nine paragraph level
 * formats that text inherits, and builds the ParagraphLayout used for measuring and drawing.
 * resolveCachedFormats picks one of four resolve paths by owner kind (auto shape, slide, cell,
 * other) and caches the result against the frame format's tracker version. layoutText and
 * layoutWithCharacterState build the layout from those formats; layoutText also runs the
 * shrink-to-fit search. getTopOffset, getBottomOffset and draw read that layout, so one of the two
 * layout methods must run before them. The rest converts the frame to and from OpenDocument
 * elements: margins, anchoring, rotation, paragraphs and nested lists.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.TextUtils;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.internal.convert.MathUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

import java.util.Iterator;

/**
 * Represents a text frame and constraints of the shape.
 */
public class TextFrame implements ITextFrame {
    /**
     * Frame-level settings (margins, anchoring, body properties, per-frame text style); its
     * tracker version is the key that invalidates cachedFormats.
     */
    TextFrameFormat textFrameFormat;
    /**
     * Last built layout; null until layoutText or layoutWithCharacterState runs, and every
     * measuring or drawing method dereferences it.
     */
    ParagraphLayout layout;
    /**
     * Owner of this frame; its runtime type (AutoShape, BaseSlide, Cell or other) decides how
     * formats are resolved and which casts the layout methods perform.
     */
    ISlideComponent slideComponent = null;
    
    /**
     * Nine resolved level formats, reused until textFrameFormat.tracker.version changes.
     */
    private IParagraphFormat[] cachedFormats;
    /**
     * Starts at -1 so the first resolveCachedFormats call always misses the cache.
     */
    private int cachedVersion = -1;
    // cached font color resolved together with the paragraph formats.
    com.aspose.slides.binary.FloatColor cachedColor;

    /**
     * Created in the constructor with this frame as its parent, so it is never null.
     */
    private ParagraphCollection paragraphs;
    /**
     * Created lazily by getHyperlinkQueries.
     */
    private HyperlinkQueries hyperlinkQueries;

    /**
     * The frame format is built from the same owner, so both objects resolve slides and
     * presentations through it.
     */
    TextFrame(ISlideComponent slideComponent) {
        this.slideComponent = slideComponent;
        textFrameFormat = new TextFrameFormat(slideComponent);
        this.paragraphs = new ParagraphCollection(this);
    }

    /**
     * Both the format and the paragraphs are copied; the argument is cast to TextFrame, so any
     * other ITextFrame implementation fails with a ClassCastException.
     */
    void copyFrom(ITextFrame txtFrame) {
        this.textFrameFormat.copyFrom(((TextFrame) txtFrame).textFrameFormat);
        copyParagraphs((TextFrame) txtFrame);
    }

    /**
     * Clears first, then adds one new Paragraph built from each source paragraph, so the result
     * holds exactly as many paragraphs as the source, in the same order.
     */
    void copyParagraphs(TextFrame frame) {
        paragraphs.clear();
        for (IParagraph paragraph : frame.paragraphs) {
            paragraphs.add(new Paragraph((Paragraph)paragraph));
        }
    }

    /**
     * Builds the nine level formats for an AutoShape owner in layers: start style, shape style,
     * child shapes' frame styles, then this shape's own frame style, with each layer applied on
     * top of the previous result. colorOut[0] starts as null and gets a value only when a shape
     * style carries a font color.
     */
    IParagraphFormat[] resolveFormats(com.aspose.slides.binary.FloatColor[] colorOut) {
        IParagraphFormat[] formats = new  ParagraphFormat[9];
        colorOut[0] = null;
        AutoShape autoShape = slideComponent instanceof AutoShape ? (AutoShape) slideComponent: null;
        Presentation presentation = (Presentation) this.getPresentation();
        BaseSlide slide = (BaseSlide)slideComponent.getSlide();
        // This first lookup is replaced by the type tests below, which repeat the same slide,
        // layout and master search.
        IMasterSlide masterSlide = findMasterSlide(slide);
        Slide slideInfoHolder;
        LayoutSlide layoutSlide;
        MasterSlide masterSlideInfo;
        slideInfoHolder = slide instanceof Slide ? (Slide) slide: null;
        if (slideInfoHolder != null)
            masterSlide = slideInfoHolder.getMasterSlide();
        else {
            layoutSlide = slide instanceof LayoutSlide ? (LayoutSlide) slide: null;
            if (layoutSlide != null)
                masterSlide = layoutSlide.getMasterSlide();
            else {
                masterSlideInfo = slide instanceof MasterSlide ? (MasterSlide) slide: null;
                if (masterSlideInfo != null)
                    masterSlide = masterSlideInfo;
            }
        }
        ITextStyle style = presentation.defaultTextStyle;
        // Only placeholders switch away from the presentation's default text style; the lookup
        // maps the placeholder type to a kind, where 1 takes the title style, 2 the body style and
        // 3 the other style.
        if (masterSlide != null && autoShape.getPlaceholder() != null)
        {
            switch (((Integer) PLACEHOLDER_TYPE_MAP.lookup(Integer.valueOf(autoShape.getPlaceholder().getType()).byteValue()))) {
                case 1:
                    style = masterSlide.getTitleStyle();
                    break;
                case 2:
                    style = masterSlide.getBodyStyle();
                    break;
                case 3:
                    style = masterSlide.getOtherStyle();
                    break;
                default:
                    break;
            }
        }
        // Seeds levels 0 to 8 from the chosen style; a level may stay null and is filled in at the
        // end.
        for (int i = 0; i < formats.length; i++) {
            formats[i] =  style.getLevel(i);
        }
        // Separate default format that gathers inherited defaults; it becomes the fallback for any
        // level still null at the end.
        ParagraphFormat paragraphFormat = new  ParagraphFormat(
                style.getDefaultParagraphFormat(), this);
        if (autoShape.getShapeStyle() != null) {
            applyShapeStyle(autoShape.getShapeStyle(), slide, paragraphFormat, style, formats, colorOut);
        }
        // Walks children from last to first, so the first child in the array applies its style
        // last and its settings win over the later children's.
        Shape[] childShapes = autoShape.getChildShapes();
        for (int i = childShapes.length - 1; i >= 0; i--) {
            AutoShape comp = childShapes[i] instanceof AutoShape ? (AutoShape) childShapes[i]: null;
            if (comp != null && comp.getTextFrame() != null) {
                if (comp.getShapeStyle() != null)
                    applyShapeStyle(comp.getShapeStyle(), slide, paragraphFormat, style, formats, colorOut);
                TextFrame tf = (TextFrame) comp.getTextFrame();
                for (int j = 0; j < formats.length; j++) {
                    // applyLevel receives the previous level and returns the merged result, which
                    // replaces it.
                    formats[j] =  tf.textFrameFormat.textStyle.applyLevel(j, formats[j]);
                }
                paragraphFormat = tf.textFrameFormat.textStyle.inheritDefault(paragraphFormat);
            }
        }
        if (autoShape.getTextFrame() != null) {
            TextFrame tf = (TextFrame) autoShape.getTextFrame();
            for (int i = 0; i < formats.length; i++) {
                formats[i] =  tf.textFrameFormat.textStyle.applyLevel(i, formats[i]);
            }
            paragraphFormat = tf.textFrameFormat.textStyle.inheritDefault(paragraphFormat);
        }
        // Every level is cloned against the static presentation default, so the returned array
        // holds new objects instead of references into the styles; all null levels share the one
        // defaultParagraphFormat instance.
        ParagraphFormat defaultParagraphFormat = ((ParagraphFormat) paragraphFormat)
                .clone(Presentation.defaultParagraphFormat);
        for (int i = 0; i < formats.length; i++) {
            if (formats[i] == null)
                formats[i] = defaultParagraphFormat;
            else {
                formats[i] =  ((ParagraphFormat) formats[i])
                        .clone(Presentation.defaultParagraphFormat);
            }
        }
        return formats;
    }

    /**
     * Mutates paragraphFormat and formats in place and reports the resolved font color through
     * colorOut[0].
     */
    private void applyShapeStyle(IShapeStyle shapeStyle, BaseSlide slide,
                                 IParagraphFormat paragraphFormat, ITextStyle style, IParagraphFormat[] formats, com.aspose.slides.binary.FloatColor[] colorOut) {
        // A color type of -1 means the style sets no font color, so the fill is left alone.
        if (shapeStyle.getFontColor().getColorType() != -1) {
            IFillFormat fillFormat = paragraphFormat
                    .getDefaultPortionFormat().getFillFormat();
            colorOut[0] = ((ColorFormat) shapeStyle.getFontColor())
                    .getTransformedColor();
            // The default portion fill is switched to fill type 1 before its solid fill color is
            // copied from the style's font color.
            fillFormat.setFillType((byte)1);
            {
                IColorFormat solidFillColor = fillFormat.getSolidFillColor();
                solidFillColor.copyFrom(shapeStyle.getFontColor());
            }
            // Each non-null level is rebuilt from the raw style level, discarding what earlier
            // layers applied to it, and then given the same font color; null levels stay null so
            // the fallback still applies later.
            for (int i = 0; i < formats.length; i++) {
                if (formats[i] != null) {
                    formats[i] =  new  ParagraphFormat(
                            style.getLevel(i), this);
                    IFillFormat levelFillFormat = formats[i]
                            .getDefaultPortionFormat().getFillFormat();
                    levelFillFormat.setFillType((byte)1);
                    {
                        IColorFormat solidFillColor = levelFillFormat
                                .getSolidFillColor();
                        solidFillColor.copyFrom(shapeStyle.getFontColor());
                    }
                }
            }
        }
        IFontsEffectiveData fed = null;
        // Font collection index 1 selects the theme's minor fonts and 2 the major fonts; any other
        // value leaves the fonts unchanged.
        switch (shapeStyle.getFontCollectionIndex()) {
            case 1:
                fed = slide.createThemeEffective().getFontScheme().getMinor();
                break;
            case 2:
                fed = slide.createThemeEffective().getFontScheme().getMajor();
                break;
            default:
                break;
        }
        if (fed != null) {
            paragraphFormat.getDefaultPortionFormat().setLatinFont(
                    fed.getLatinFont());
            paragraphFormat.getDefaultPortionFormat().setEastAsianFont(
                    fed.getEastAsianFont());
            // The latin and east asian fonts go onto the default format and onto every non-null
            // level, so both paths inherit the same fonts.
            for (int i = 0; i < formats.length; i++) {
                if (formats[i] != null) {
                    formats[i].getDefaultPortionFormat().setLatinFont(
                            fed.getLatinFont());
                    formats[i].getDefaultPortionFormat().setEastAsianFont(
                            fed.getEastAsianFont());
                }
            }
        }
    }

    /**
     * Rebuilds the layout only when there is none, the shape version changed, or the slide number
     * differs from the one stored in the layout. The owner must be an AutoShape because of the
     * cast below. tlFrames supplies fallback body settings, and the optional shape style supplies
     * font color and fonts.
     */
    void layoutText(float width, float height,
                    IShapeStyle shapeStyle, TextFrame[] tlFrames, RenderState renderState) {
        AutoShape shape = (AutoShape) slideComponent;
        Slide slide = null;
        if (renderState != null)
            slide = renderState.getSlide() instanceof Slide ? (Slide) renderState.getSlide(): null;
        // Without a Slide in the render state the number is 0, so layouts for layout or master
        // slides share key 0.
        int slideNumber = slide != null ? slide.getSlideNumber() : 0;
        if ((layout == null) || (shape.getVersion() != layout.shapeVersion) || (layout.slideNumber != slideNumber))
        {
            int verticalType = textFrameFormat.resolveTextVerticalType();
            // vertical text lays out with width and height exchanged
            if (verticalType == 1 || verticalType == 2 || verticalType == 4 || verticalType == 5) {
                // Swapped locally only; callers keep their own width and height.
                float tmp = width;
                width = height;
                height = tmp;
            }
            com.aspose.slides.binary.FloatColor fontColor = null;
            IFontsEffectiveData fed = null;
            int fontsRef = 0;

            if (shapeStyle != null)
            {
                fontColor = ((ColorFormat)shapeStyle.getFontColor()).getTransformedColor();
                // A NaN in any channel makes the sum NaN, so a color that did not resolve falls
                // back to FloatColor(0, 0, 0).
                if (FloatUtil.isNaN(fontColor.red + fontColor.green + fontColor.blue + fontColor.alpha))
                    fontColor = new com.aspose.slides.binary.FloatColor(0.0F, 0.0F, 0.0F);
                fontsRef = shapeStyle.getFontCollectionIndex();
                switch (shapeStyle.getFontCollectionIndex())
                {
                    case 1:
                        fed = getSlide().createThemeEffective().getFontScheme().getMinor();
                        break;
                    case 2:
                        fed = getSlide().createThemeEffective().getFontScheme().getMajor();
                        break;
                    default:
                        fed = null;
                        break;
                }
            }

            // Sentinels for unset values are 0 columns, NaN spacing and -1 for wrap, anchor and
            // center; these get fallback values from tlFrames.
            int numColumns = textFrameFormat.getBodyProperties().getNumberOfColumns();
            double columnsSpacing = textFrameFormat.getBodyProperties().getColumnSpacing();
            byte wrapMode = textFrameFormat.getBodyProperties().getWrapMode();
            int anchorType = textFrameFormat.getAnchoringType();
            byte centerText = textFrameFormat.getCenterTextValue();
            if (tlFrames != null)
            {
                // Each setting takes the first frame in array order that has it set, because later
                // frames are only consulted while the value is still the sentinel.
                for (int i = 0; i < tlFrames.length; i++)
                {
                    if (numColumns == 0)
                        numColumns = tlFrames[i].textFrameFormat.getBodyProperties().getNumberOfColumns();
                    if (DoubleUtils.isNaN(columnsSpacing))
                        columnsSpacing = tlFrames[i].textFrameFormat.getBodyProperties().getColumnSpacing();
                    if (wrapMode == -1)
                        wrapMode = tlFrames[i].textFrameFormat.getBodyProperties().getWrapMode();
                    if (anchorType == -1)
                        anchorType = tlFrames[i].textFrameFormat.getAnchoringType();
                    if (centerText == -1)
                        centerText = tlFrames[i].textFrameFormat.getCenterTextValue();
                }
            }

            // With no font collection from a shape style, placeholders of kind 1 use major theme
            // fonts (fontsRef 2) and every other case uses minor fonts (fontsRef 1).
            if (fontsRef == 0)
            {
                if (shape.getPlaceholder() != null)
                {
                    switch (((Integer)PLACEHOLDER_TYPE_MAP.lookup(Integer.valueOf(shape.getPlaceholder().getType()).byteValue()))) {
                        case 1:
                            fontsRef = 2;
                            fed = getSlide().createThemeEffective().getFontScheme().getMajor();
                            break;
                        default:
                            fontsRef = 1;
                            fed = getSlide().createThemeEffective().getFontScheme().getMinor();
                            break;
                    }
                }
                else
                {
                    fontsRef = 1;
                    fed = getSlide().createThemeEffective().getFontScheme().getMinor();
                }
            }

            // Uses the cached nine levels, so the resolve work above runs only after the frame
            // format changes.
            IParagraphFormat[] paragraphFormats = resolveCachedFormats();
            float fontScale, spacingReduction;
            // Autofit type 1 gets the shrink search; other types lay out at scale 1 with no
            // spacing reduction.
            if (getTextFrameFormat().getAutofitType() == 1)
            {
                // When the shape version equals autofitVersion, the else branch reuses the scale
                // and spacing reduction stored in the body properties by an earlier search.
                if (shape.getVersion() != shape.autofitVersion)
                {
                    fontScale = 1;
                    spacingReduction = 0;
                    // First layout at full size decides whether the text overflows at all.
                    layout = new ParagraphLayout(paragraphFormats, paragraphs, width, height, numColumns, (float) columnsSpacing, wrapMode != 0, anchorType,
                            centerText == 1, getSlide(), fontColor, fed, fontsRef, fontScale, spacingReduction, renderState);
                    if (getTopOffset().getHeight() > height)
                    {
                        boolean title = false;
                        if (shape.getPlaceholder() != null)
                            title = ((Integer)PLACEHOLDER_TYPE_MAP.lookup(Byte.valueOf(Integer.valueOf(shape.getPlaceholder().getType()).byteValue()))) == 1;
                        // Titles are not searched: they get a fixed scale of 0.9 with no spacing
                        // reduction.
                        if (title)
                        {
                            fontScale = 0.9f;
                            layout.setScale(fontScale, spacingReduction);
                        }
                        else
                        {
                            // Spacing reduction 0.2 is tried first and kept during the search, so
                            // the search finds the largest font scale that fits with maximum
                            // spacing reduction.
                            layout.fitToHeight(height, 0.2f);
                            spacingReduction = 0.2f;
                            // binary search for the largest font scale that fits, in SIZE_STEP steps
                            float min = 0.25f, max = 1;
                            // The search narrows [0.25, 1] until one SIZE_STEP remains. On the
                            // first pass (1 - 0.25) / 0.025 = 30 steps, half of that is 15, so it
                            // tries 0.25 + 15 * 0.025 = 0.625, then lowers max if the text
                            // overflows or raises min if it fits.
                            while (max - min > 0.0251)
                            {
                                fontScale = (float)(min + MathUtil.roundDown(((max - min) / SIZE_STEP) / 2.0) * SIZE_STEP);
                                layout.setScale(fontScale, 0.2f);
                                if (getTopOffset().getHeight() > height)
                                    max = fontScale;
                                else
                                    min = fontScale;
                            }
                            // If the last probe still overflows, it drops one more step, but never
                            // when the scale is already at the 0.25 floor.
                            if (getTopOffset().getHeight() > height && fontScale > 0.25f)
                            {
                                fontScale -= (float) SIZE_STEP;
                                layout.setScale(fontScale, 0.2f);
                            }
                            // Once the text fits with room left, lower spacing reductions are
                            // tried. 0.1 is tested, then 0.0; if 0.0 overflows it returns to 0.1,
                            // and if 0.1 already fills the height it goes back to 0.2.
                            if (getTopOffset().getHeight() < height)
                            {
                                layout.fitToHeight(height, 0.1f);
                                if (getTopOffset().getHeight() < height)
                                {
                                    layout.fitToHeight(height, 0.0f);
                                    if (getTopOffset().getHeight() > height)
                                    {
                                        spacingReduction = 0.1f;
                                        layout.fitToHeight(height, spacingReduction);
                                    }
                                    else
                                        spacingReduction = 0;
                                }
                                else
                                {
                                    spacingReduction = 0.2f;
                                    layout.fitToHeight(height, spacingReduction);
                                }
                            }
                        }
                    }
                    // The chosen values are stored in the body properties, where the else branch
                    // and saved output can read them.
                    this.textFrameFormat.getBodyProperties().setFontScale(fontScale);
                    this.textFrameFormat.getBodyProperties().setSpacingReduction(spacingReduction);
                }
                else
                    layout = new ParagraphLayout(paragraphFormats, paragraphs, width, height, numColumns, (float) columnsSpacing, wrapMode != 0, anchorType,
                            centerText == 1, getSlide(), fontColor, fed, fontsRef, textFrameFormat.getBodyProperties().getFontScale(), textFrameFormat.getBodyProperties().getSpacingReduction(), renderState);
            }
            else
                layout = new ParagraphLayout(paragraphFormats, paragraphs, width, height, numColumns, (float) columnsSpacing, wrapMode != 0, anchorType,
                        centerText == 1, getSlide(), fontColor, fed, fontsRef, 1.0f, 0.0f, renderState);

            // Only the shape version is recorded here; the slide number key is left as the
            // ParagraphLayout constructor set it.
            layout.shapeVersion = shape.getVersion();
        }
    }

    /**
     * Writes this frame's effective settings into tf: the resolved vertical type, the body
     * settings after the same first-set fallback over tlFrames as layoutText, and the nine
     * resolved levels.
     */
    void copyFormatsTo(TextFrame[] tlFrames, TextFrame tf) {
        AutoShape shape = (AutoShape) slideComponent;
        TextFrameFormat tff = (TextFrameFormat) tf.getTextFrameFormat();
        tff.setTextVerticalType(textFrameFormat.resolveTextVerticalType());
        int numColumns = textFrameFormat.getBodyProperties().getNumberOfColumns();
        double columnsSpacing = textFrameFormat.getBodyProperties().getColumnSpacing();
        byte wrapMode = textFrameFormat.getBodyProperties().getWrapMode();
        // Anchoring is narrowed to a byte here, unlike layoutText, which keeps it as an int.
        byte anchorType = ((Number)textFrameFormat.getAnchoringType()).byteValue();
        byte centerText = textFrameFormat.getCenterTextValue();
        if (tlFrames != null)
        {
            for (int i = 0; i < tlFrames.length; i++)
            {
                if (numColumns == 0)
                    numColumns = tlFrames[i].textFrameFormat.getBodyProperties().getNumberOfColumns();
                if (DoubleUtils.isNaN(columnsSpacing))
                    columnsSpacing = tlFrames[i].textFrameFormat.getBodyProperties().getColumnSpacing();
                if (wrapMode == -1)
                    wrapMode = (byte) tlFrames[i].textFrameFormat.getBodyProperties().getWrapMode();
                if (anchorType == -1)
                    anchorType = ((Number)tlFrames[i].textFrameFormat.getAnchoringType()).byteValue();
                if (centerText == -1)
                    centerText = tlFrames[i].textFrameFormat.getCenterTextValue();
            }
        }
        tff.getBodyProperties().setNumberOfColumns(numColumns);
        tff.getBodyProperties().setColumnSpacing(columnsSpacing);
        tff.getBodyProperties().setWrapMode(wrapMode);
        tff.setAnchoringType(anchorType);
        tff.setCenterText(centerText);
        IParagraphFormat[] paragraphFormats = resolveCachedFormats();
        // Resolved levels 0 to 8 go into tf's text style at indices 1 to 9, so setLevel counts
        // from one.
        for (int i = 0; i < paragraphFormats.length; i++) {
            ((TextStyle) tf.getTextFrameFormat().getTextStyle()).setLevel(i + 1, (ParagraphFormat) paragraphFormats[i]);
        }
    }

    /**
     * Layout path for a table cell owner (slideComponent is cast to Cell). characterState supplies
     * bold, italic, color and font choice, and the result is always rebuilt, with no version check
     * and no autofit.
     */
    void layoutWithCharacterState(float width, float height,
                                  CharacterFormatState characterState, RenderState renderState) {
        textFrameFormat.resolveTextVerticalType();
        com.aspose.slides.binary.FloatColor outer = null;
        IFontsEffectiveData effectiveFonts = null;
        // Passed to ParagraphLayout in the fontsRef slot; it stays 0 unless caseMode 2 sets it
        // from characterState.getSize().
        int scale = 0;
        BaseSlide slide = (BaseSlide) getSlide();
        int slideId = 0;
        if (slide instanceof Slide)
            slideId = slide == null && slide instanceof Slide ? 0 : ((Slide) slide)
                    .getSlideNumber();
        IMasterSlide masterSlide = null;
        Cell cell = (Cell) slideComponent;
        if (slide instanceof Slide) {
            Slide fakeSlide = (Slide) slide;
            masterSlide = fakeSlide.getMasterSlide();
        } else if (slide instanceof LayoutSlide) {
            LayoutSlide fakeSlide = (LayoutSlide) slide;
            masterSlide = fakeSlide.getMasterSlide();
        } else if (slide instanceof MasterSlide) {
            masterSlide = (MasterSlide) slide;
        }
        // Levels start from the master's other style when a master exists, otherwise from the
        // presentation default style.
        IParagraphFormat[] paragraphFormats = new  ParagraphFormat[9];
        {
            TextStyle textStyle = ((Presentation) slide
                    .getParentPresentation()).defaultTextStyle;
            if (masterSlide != null)
                textStyle = (TextStyle) masterSlide.getOtherStyle();

            // With a character state, levels are cloned from the style; without one, every level
            // is a fresh copy of the static default and the style is ignored.
            if (characterState != null) {
                for (int i = 0; i < paragraphFormats.length; i++) {
                    paragraphFormats[i] = textStyle.getLevel(i);
                    if (paragraphFormats[i] == null)
                        paragraphFormats[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
                    else
                        paragraphFormats[i] =  ((ParagraphFormat) paragraphFormats[i])
                                .clone(Presentation.defaultParagraphFormat);
                }
            } else {
                for (int i = 0; i < paragraphFormats.length; i++) {
                    paragraphFormats[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
                }
            }
            if (characterState != null) {
                outer = ((ColorFormat) characterState.getOutlineFormat())
                        .applyTransform(slide, null);
                // caseMode 0 leaves fonts unset, 1 uses the fonts held in the state, and 2 chooses
                // theme major fonts when size is 2 and minor fonts for any other size.
                switch (characterState.getCaseMode()) {
                    case 0:
                        effectiveFonts = null;
                        break;
                    case 1:
                        effectiveFonts = new FontsEffectiveData();
                        ((FontsEffectiveData) effectiveFonts)
                                .setFonts(characterState.getFonts());
                        break;
                    case 2:
                        scale = characterState.getSize();
                        switch (scale) {
                            case 2:
                                effectiveFonts = getSlide().createThemeEffective()
                                        .getFontScheme().getMajor();
                                break;
                            default:
                                effectiveFonts = getSlide().createThemeEffective()
                                        .getFontScheme().getMinor();
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Bold and italic come from getSpacing and getKerning on every level; when a color
                // resolved, every level's fill is set to type 1 with scheme color 12.
                for (int i = 0; i < paragraphFormats.length; i++) {
                    paragraphFormats[i].getDefaultPortionFormat().setFontBold(
                            characterState.getSpacing());
                    paragraphFormats[i].getDefaultPortionFormat().setFontItalic(
                            characterState.getKerning());
                    if (outer != null) {
                        paragraphFormats[i].getDefaultPortionFormat()
                                .getFillFormat().setFillType((byte)1);
                        {
                            IColorFormat fillColor = paragraphFormats[i]
                                    .getDefaultPortionFormat().getFillFormat()
                                    .getSolidFillColor();
                            fillColor.setSchemeColor(12);
                        }
                    }
                }
            }
            // The frame's own text style is applied last, so it overrides the character state on
            // every level.
            if (getTextFrameFormat().getTextStyle() != null) {
                for (int i = 0; i < paragraphFormats.length; i++) {
                    paragraphFormats[i] = ((TextStyle) this.getTextFrameFormat()
                            .getTextStyle()).applyLevel(i, paragraphFormats[i]);
                }
            }
            // With no fonts chosen above, the theme's minor fonts are used, so the layout always
            // gets a font set.
            if (effectiveFonts == null)
                effectiveFonts = getSlide().createThemeEffective()
                        .getFontScheme().getMinor();

            layout = new ParagraphLayout(paragraphFormats, paragraphs, width, height, textFrameFormat.getBodyProperties().getNumberOfColumns(),
                    (float) textFrameFormat.getBodyProperties().getColumnSpacing(),
                    textFrameFormat.getBodyProperties().getWrapMode() != 0,
                    textFrameFormat.getAnchoringType() == -1 ? ((Cell)cell).getTextAnchorType() : textFrameFormat.getAnchoringType(),
                    textFrameFormat.getCenterTextValue() == 1, slide, outer,
                    effectiveFonts, scale, 1.0f, 0.0f, renderState);
        }
    }

    /**
     * Same shape as getTopOffset, but the text extent comes from getTextWidth instead of
     * getTextHeight. Needs a built layout.
     */
    com.aspose.slides.internal.system.drawing.SizeF getBottomOffset() {
        com.aspose.slides.internal.system.drawing.SizeF offSet = new com.aspose.slides.internal.system.drawing.SizeF(0.0F, 0.0F);
        // Uses the content width when the layout reports it is in use, otherwise the full layout
        // width.
        float layoutOffset = layout.usesContentWidth() ?  layout.getContentWidth() : layout.getLayoutWidth();
        int verticalType = textFrameFormat.resolveTextVerticalType();
        // Horizontal text puts the layout width in width and the text extent in height; vertical
        // types 1, 2, 4 and 5 swap the two, mirroring the swap done in layoutText.
        if (verticalType != 1 && verticalType != 2 && verticalType != 4 && verticalType != 5) {
            offSet.setWidth(offSet.getWidth() + layoutOffset);
            offSet.setHeight(offSet.getHeight() + layout.getTextWidth());
        } else {
            offSet.setWidth(offSet.getWidth() + layout.getTextWidth());
            offSet.setHeight(offSet.getHeight() + layoutOffset);
        }
        return offSet;
    }

    /**
     * Reports the laid-out size with the text height as the vertical extent; layoutText compares
     * its height against the box height to detect overflow. Needs a built layout.
     */
    com.aspose.slides.internal.system.drawing.SizeF getTopOffset() {
        com.aspose.slides.internal.system.drawing.SizeF offSet = new com.aspose.slides.internal.system.drawing.SizeF(0.0F, 0.0F);
        float layoutOffset = layout.usesContentWidth() ? layout.getContentWidth() : layout.getLayoutWidth();
        int verticalType = textFrameFormat.resolveTextVerticalType();
        if (verticalType != 1 && verticalType != 2 && verticalType != 4 && verticalType != 5) {
            offSet.setWidth(offSet.getWidth() + layoutOffset);
            offSet.setHeight(offSet.getHeight() + layout.getTextHeight());
        } else {
            offSet.setWidth(offSet.getWidth() + layout.getTextHeight());
            offSet.setHeight(offSet.getHeight() + layoutOffset);
        }
        return offSet;
    }

    /**
     * Resolves only when there is no cache or the frame format's tracker version changed since the
     * last resolve. Owner types are tested in the order AutoShape, BaseSlide, Cell, and anything
     * else or a null owner gets defaultFormats. cachedColor is passed in and replaced by whatever
     * color the chosen path reports.
     */
    IParagraphFormat[] resolveCachedFormats() {
        if (cachedFormats == null || cachedVersion != textFrameFormat.tracker.version)
        {
            if (slideComponent != null)
            {
                AutoShape autoShape = slideComponent instanceof AutoShape ? (AutoShape) slideComponent : null;
                if (autoShape != null)
                {
                    com.aspose.slides.binary.FloatColor[] colorOut = { cachedColor };
                    cachedFormats = resolveFormats(colorOut);
                    cachedColor = colorOut[0];
                    cachedVersion = textFrameFormat.tracker.version;
                }
                else
                {
                    BaseSlide baseSlide = slideComponent instanceof BaseSlide ? (BaseSlide) slideComponent : null;
                    com.aspose.slides.internal.runtime.TypeUtil.cast(slideComponent, BaseSlide.class);
                    if (baseSlide != null)
                    {
                        com.aspose.slides.binary.FloatColor[] colorOut = { cachedColor };
                        cachedFormats = resolveSlideFormats(baseSlide, colorOut);
                        cachedColor = colorOut[0];
                        cachedVersion = textFrameFormat.tracker.version;
                    }
                    else
                    {
                        Cell cell = slideComponent instanceof Cell ? (Cell) slideComponent : null;
                        if (cell != null)
                        {
                            BaseSlide slide = (BaseSlide) getSlide();
                            MasterSlide masterSlide = findMasterSlide(slide);
                            com.aspose.slides.binary.FloatColor[] colorOut = { cachedColor };
                            cachedFormats = resolveCellFormats(slide, masterSlide, cell.getCellStyle(), colorOut);
                            cachedColor = colorOut[0];
                            cachedVersion = textFrameFormat.tracker.version;
                        }
                        else
                        {
                            // The version is recorded on every path, so unresolvable owners are
                            // not retried until the format changes.
                            cachedVersion = textFrameFormat.tracker.version;
                            cachedFormats = defaultFormats();
                        }
                    }
                }
            }
            else
            {
                cachedVersion = textFrameFormat.tracker.version;
                cachedFormats = defaultFormats();
            }
        }
        return cachedFormats;
    }

    /**
     * Returns the slide's master for a Slide or LayoutSlide, the slide itself when it is a
     * MasterSlide, and null otherwise, including for a null slide.
     */
    private static MasterSlide findMasterSlide(BaseSlide slide) {
        MasterSlide masterSlide;
        Slide slideInfoHolder;
        LayoutSlide layoutSlide;
        MasterSlide masterSlideInfo;
        slideInfoHolder = slide instanceof Slide ? (Slide) slide : null;
        if (slideInfoHolder != null)
            masterSlide = (MasterSlide)slideInfoHolder.getMasterSlide();
        else
        {
            layoutSlide = slide instanceof LayoutSlide ? (LayoutSlide) slide : null;
            if (layoutSlide != null)
                masterSlide = (MasterSlide)layoutSlide.getMasterSlide();
            else
            {
                masterSlideInfo = slide instanceof MasterSlide ? (MasterSlide) slide : null;
                if (masterSlideInfo != null)
                    masterSlide = masterSlideInfo;
                else
                    masterSlide = null;
            }
        }
        return masterSlide;
    }

    /**
     * Fallback with no inheritance: the presentation's default style levels as returned by
     * getLevel, with no clone step; without a presentation, all nine entries are the one static
     * default instance.
     */
    private ParagraphFormat[] defaultFormats() {
        ParagraphFormat[] paragraphFormats = new ParagraphFormat[9];
        if (getPresentation() != null)
        {
            TextStyle defStyles = (TextStyle)((Presentation)getPresentation()).defaultTextStyle;
            for (int i = 0; i < paragraphFormats.length; i++)
                paragraphFormats[i] = (ParagraphFormat)defStyles.getLevel(i);
        }
        else
        {
            for (int i = 0; i < paragraphFormats.length; i++)
                paragraphFormats[i] = (ParagraphFormat)Presentation.defaultParagraphFormat;
        }
        return paragraphFormats;
    }

    /**
     * Formats for text owned directly by a slide: default style levels cloned against the static
     * default, with null levels sharing one format built from the default style's default
     * paragraph format. When there is a master, that format is cloned from the master body style's
     * default paragraph format. colorOut[0] is always left null.
     */
    private ParagraphFormat[] resolveSlideFormats(BaseSlide slide, com.aspose.slides.binary.FloatColor[] colorOut)
    {
        ParagraphFormat[] formats = new ParagraphFormat[9];
        colorOut[0] = null;
        BaseSlide baseSlide = slide;
        MasterSlide masterSlide = findMasterSlide(baseSlide);
        TextStyle style = ((Presentation)getPresentation()).defaultTextStyle;
        for (int i = 0; i < formats.length; i++)
            formats[i] = (ParagraphFormat)style.getLevel(i);
        // This constructor takes no frame argument, unlike those used in resolveFormats and
        // resolveCellFormats.
        ParagraphFormat paragraphFormat = new ParagraphFormat(style.getDefaultParagraphFormat());
        if (masterSlide != null)
            paragraphFormat = paragraphFormat.clone(masterSlide.getBodyStyle().getDefaultParagraphFormat());
        for (int i = 0; i < formats.length; i++)
            formats[i] = formats[i] == null ? paragraphFormat : formats[i].clone(Presentation.defaultParagraphFormat);
        return formats;
    }

    /**
     * Cached counterpart of the level setup in layoutWithCharacterState: same style choice,
     * cloning, bold, italic and color rules. The font choice is not made here, and the resolved
     * outline color goes back through colorOut[0].
     */
    private IParagraphFormat[] resolveCellFormats(BaseSlide slide, IMasterSlide masterSlide, CharacterFormatState cellStyle, com.aspose.slides.binary.FloatColor[] colorOut)
    {
        IParagraphFormat[] formats = new ParagraphFormat[9];
        colorOut[0] = null;
        TextStyle style = ((Presentation)slide.getParentPresentation()).defaultTextStyle;
        if (masterSlide != null)
            style = (TextStyle)masterSlide.getOtherStyle();
        if (cellStyle != null)
        {
            for (int i = 0; i < formats.length; i++)
            {
                formats[i] = style.getLevel(i);
                if (formats[i] == null)
                    formats[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
                else
                    formats[i] = ((ParagraphFormat)formats[i]).clone(Presentation.defaultParagraphFormat);
            }
        }
        else
        {
            for (int i = 0; i < formats.length; i++)
                formats[i] = new ParagraphFormat(Presentation.defaultParagraphFormat, this);
        }
        if (cellStyle != null)
        {
            // A non-null transformed color both is reported to the caller and switches every
            // level's fill to type 1 with scheme color 12.
            colorOut[0] = ((ColorFormat)cellStyle.getOutlineFormat()).applyTransform(slide, null);
            for (int i = 0; i < formats.length; i++)
            {
                formats[i].getDefaultPortionFormat().setFontBold(cellStyle.getSpacing());
                formats[i].getDefaultPortionFormat().setFontItalic(cellStyle.getKerning());
                if (colorOut[0] != null)
                {
                    formats[i].getDefaultPortionFormat().getFillFormat().setFillType((byte)1);
                    {
                        IColorFormat fillColor = formats[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor();
                        fillColor.setSchemeColor(12);
                    }
                }
            }
        }
        // Frame-level style is applied last, after the cell style, so it has the final say on each
        // level.
        if (textFrameFormat.textStyle != null)
        {
            for (int i = 0; i < formats.length; i++)
                formats[i] = textFrameFormat.textStyle.applyLevel(i, formats[i]);
        }
        return formats;
    }

    /**
     * Delegates to the last built layout, so a layout method must have run first.
     */
    void draw(LineCapStyle capStyle, RenderState renderState) {
        layout.render(capStyle, renderState);
    }

    /**
     * Returns the live collection, not a copy, so edits through it change this frame.
     */
    @Override
    public IParagraphCollection getParagraphs() {
        return (IParagraphCollection) paragraphs;
    }

    String getRawText() {
        return this.paragraphs.getRawText();
    }

    void setRawText(String value) {
        this.paragraphs.setRawText(value);
    }

    /**
     * Returns the raw paragraph text passed through TextUtils.normalize; setText stores its value
     * raw.
     */
    @Override
    public String getText() {
        return TextUtils.normalize(getRawText());
    }

    @Override
    public void setText(String value) {
        setRawText(value);
    }

    @Override
    public ITextFrameFormat getTextFrameFormat() {
        return textFrameFormat;
    }

    @Override
    public IHyperlinkQueries getHyperlinkQueries() {
        if (hyperlinkQueries == null) {
            hyperlinkQueries = new HyperlinkQueries(this);
        }
        return hyperlinkQueries;
    }

    /**
     * Loads this frame from an OpenDocument element. Anchoring, autofit and rotation are reset and
     * paragraphs cleared, then the style chain is applied in order: parent's parent, parent,
     * style's parent, style. Later entries override earlier ones because each one overwrites any
     * value it sets.
     */
    void applyParagraphStyles(StyledXmlElement element,
                              OdfStyle parentStyle, OdfStyle style) {
        textFrameFormat.setAnchoringType(-1);
        textFrameFormat.setAutofitMode((byte)1);
        textFrameFormat.getBodyProperties().setRotation((byte)-1);
        paragraphs.clear();
        List<StyledXmlElement> styles = new List<>();
        if (parentStyle != null) {
            if (parentStyle.getParentStyle() != null)
                styles.addItem(parentStyle.getParentStyle());
            styles.addItem(parentStyle);
        }
        if (style != null) {
            if (style.getParentStyle() != null)
                styles.addItem(style.getParentStyle());
            styles.addItem(style);
        }
        Iterator iterator = styles.iterator();
        while (iterator.hasNext()) {
            OdfStyle item = (OdfStyle) iterator.next();
            if (item.getGraphicProperties() != null) {
                // NaN margins mean the style does not set that side, so the value from an earlier
                // style in the chain is kept.
                if (!DoubleUtils.isNaN(item.getGraphicProperties()
                        .getMarginBottom()))
                    getTextFrameFormat().setMarginBottom(
                            (float) item.getGraphicProperties()
                                    .getMarginBottom());
                if (!DoubleUtils.isNaN(item.getGraphicProperties()
                        .getMarginTop()))
                    getTextFrameFormat().setMarginTop(
                            (float) item.getGraphicProperties().getMarginTop());
                if (!DoubleUtils.isNaN(item.getGraphicProperties()
                        .getMarginLeft()))
                    getTextFrameFormat().setMarginLeft(
                            (float) item.getGraphicProperties()
                                    .getMarginLeft());
                if (!DoubleUtils.isNaN(item.getGraphicProperties()
                        .getMarginRight()))
                    getTextFrameFormat().setMarginRight(
                            (float) item.getGraphicProperties()
                                    .getMarginRight());
                // Vertical alignments 0 to 3 map to the same anchoring values; any other value
                // leaves the anchoring from earlier styles or the -1 reset.
                switch (item.getGraphicProperties().getVerticalAlignment()) {
                    case 0:
                        textFrameFormat
                                .setAnchoringType(0);
                        break;
                    case 1:
                        textFrameFormat
                                .setAnchoringType(1);
                        break;
                    case 2:
                        textFrameFormat
                                .setAnchoringType(2);
                        break;
                    case 3:
                        textFrameFormat
                                .setAnchoringType(3);
                        break;
                    default:
                        break;
                }
            }
            // A rotation of -1 means unset and is skipped, which keeps the -1 written at the start
            // when no style sets one.
            if (item.getParagraphProperties() != null
                    && item.getParagraphProperties().getRotation() != -1)
                textFrameFormat.getBodyProperties().setRotation(
                        (byte) item.getParagraphProperties().getRotation());
        }
        // The whole chain is handed on so each paragraph can inherit from it, starting at list
        // depth 0.
        appendParagraphs(element, styles, 0);
    }

    /**
     * Turns paragraph children into Paragraphs and recurses into each list-item of list children
     * with the depth raised by one. Every child works on its own copy of the style list, so a
     * paragraph or list style affects only that child's subtree and not its siblings.
     */
    void appendParagraphs(StyledXmlElement element, List<StyledXmlElement> styles, int listDepth) {
        for (XmlNode item : (Iterable<XmlNode>) element.getChildNodes()) {
            List<StyledXmlElement> itemStyles = new List<>(styles);
            OdfParagraphElement paragraphElement = item instanceof OdfParagraphElement ? (OdfParagraphElement) item: null;
            if (paragraphElement != null) {
                Paragraph paragraph = new Paragraph();
                paragraphs.add(paragraph);
                if (paragraphElement.getStyle() != null)
                    itemStyles.addItem(paragraphElement.getStyle());
                paragraph.loadFrom(paragraphElement, itemStyles, listDepth);
            } else {
                OdfListElement listElement = item instanceof OdfListElement ? (OdfListElement) item: null;
                if (listElement != null) {
                    int newListDepth = listDepth + 1;
                    if (listElement.getListStyle() != null)
                        itemStyles.addItem(listElement.getListStyle());
                    // Only list-item children in the OpenDocument text namespace are visited;
                    // other children of the list are skipped.
                    StyledXmlElement[] listItems = listElement.getChildElements("list-item", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
                    for (StyledXmlElement listItem : listItems) {
                        appendParagraphs(listItem, itemStyles, newListDepth);
                    }
                }
            }
        }
        // This check runs at the end of every recursive call, but paragraphs counts the whole
        // frame, so the empty paragraph is added at most once and only while the frame has none.
        XmlNode parentNode = element.getParentNode();
        StyledXmlElement parentElement = parentNode instanceof StyledXmlElement
                ? (StyledXmlElement) parentNode : null;
        // an empty text element inside a frame still gets one empty paragraph
        if (paragraphs.getCount() == 0 && parentElement instanceof DrawFrameElement) {
            // The new p element is appended to the source XML, so the tree itself gains a
            // paragraph, and a portion loaded from an empty string gives the paragraph one text
            // run.
            OdfParagraphElement paragraphElement = (OdfParagraphElement) element.appendElement("p", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
            Paragraph paragraph = new Paragraph();
            paragraphs.add(paragraph);
            paragraph.loadFrom(paragraphElement, styles, listDepth);
            Portion portion = new Portion();
            paragraph.getPortions().add(portion);
            portion.loadFrom("", styles, null);
        }
    }

    /**
     * Reverse of applyParagraphStyles: rotation, anchoring and margins go into inheritStyle, then
     * each paragraph writes itself under shapeElement. Graphic properties are ensured up front
     * because the margin and alignment setters below need them.
     */
    void exportTo(OdpDocumentReader reader, StyledXmlElement shapeElement, OdfStyleSheet styleSheet, OdfStyle inheritStyle) {
        inheritStyle.ensureGraphicProperties();
        // Paragraph properties are created only when there is a rotation to write, so an unset
        // rotation of -1 adds nothing.
        if (textFrameFormat.getBodyProperties().getRotation() != -1) {
            inheritStyle.ensureParagraphProperties();
            inheritStyle.getParagraphProperties().setTextRotation(
                    textFrameFormat.getBodyProperties().getRotation());
        }
        // Only anchoring values 0 to 3 are written; -1 and other values leave the vertical
        // alignment as it was in inheritStyle.
        switch (textFrameFormat.getAnchoringType()) {
            case 0:
                inheritStyle.getGraphicProperties().setVerticalAlignment((byte)0);
                break;
            case 1:
                inheritStyle.getGraphicProperties().setVerticalAlignment((byte)1);
                break;
            case 2:
                inheritStyle.getGraphicProperties().setVerticalAlignment((byte)2);
                break;
            case 3:
                inheritStyle.getGraphicProperties().setVerticalAlignment((byte)3);
                break;
            default:
                break;
        }
        // NaN marks an unset margin and is not exported, matching how the import skips NaN.
        if (!DoubleUtils.isNaN(getTextFrameFormat().getMarginLeft()))
            inheritStyle.getGraphicProperties().setMarginLeft(
                    getTextFrameFormat().getMarginLeft());
        if (!DoubleUtils.isNaN(getTextFrameFormat().getMarginRight()))
            inheritStyle.getGraphicProperties().setMarginRight(
                    getTextFrameFormat().getMarginRight());
        if (!DoubleUtils.isNaN(getTextFrameFormat().getMarginTop()))
            inheritStyle.getGraphicProperties().setMarginTop(
                    getTextFrameFormat().getMarginTop());
        if (!DoubleUtils.isNaN(getTextFrameFormat().getMarginBottom()))
            inheritStyle.getGraphicProperties().setMarginBottom(
                    getTextFrameFormat().getMarginBottom());
        // Paragraphs are written in collection order, so output order follows the frame.
        for (IParagraph paragraph : paragraphs) {
            ((Paragraph)paragraph).writeTo(reader, styleSheet, shapeElement);
        }
    }

    /**
     * Walks list children and their list-items. Each item's nested lists are handled before its
     * own paragraphs, so nested paragraphs are added to the frame first. Styles are added to the
     * passed list itself, not a copy, so they stay in effect for every later item processed with
     * that list.
     */
    void appendLists(StyledXmlElement listElement, List<StyledXmlElement> styles, int listDepth) {
        StyledXmlElement[] listItems = listElement.getChildElements("list",  "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
        int newListDepth = listDepth + 1;
        for (int j = 0; j < listItems.length; j++) {
            OdfListElement list = (OdfListElement) listItems[j];
            if (list.getListStyle() != null) {
                styles.addItem(list.getListStyle());
            }
            StyledXmlElement[] listItems1 = list.getChildElements("list-item",  "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
            for (StyledXmlElement listItem : listItems1) {
                appendLists(listItem, styles, newListDepth);
                appendParagraphElements(listItem, styles, newListDepth);
            }
        }
    }

    /**
     * Adds one Paragraph for each p child in the text namespace, in document order. Each paragraph
     * style is added to the shared list before loading, so it stays in the list for the following
     * paragraphs.
     */
    void appendParagraphElements(StyledXmlElement listItemElement, List<StyledXmlElement> styles, int listDepth) {
        StyledXmlElement[] paragraphElements = listItemElement.getChildElements("p",  "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
        for (int i = 0; i < paragraphElements.length; i++) {
            OdfParagraphElement paragraphElement = (OdfParagraphElement) paragraphElements[i];
            Paragraph paragraph = new Paragraph();
            paragraphs.add(paragraph);
            if (paragraphElement.getStyle() != null)
                styles.addItem(paragraphElement.getStyle());
            paragraph.loadFrom(paragraphElement, styles, listDepth);
        }
    }

    /**
     * Root baseSlide or layout, or master of the ITextFrame, or null
     */
    @Override
    public IBaseSlide getSlide() {
        return slideComponent != null ? slideComponent.getSlide() : null;
    }

    /**
     * Get presentation of slide containing this text frame
     *
     * @return presentation object or null
     */
    @Override
    public IPresentation getPresentation() {
        return slideComponent != null ? slideComponent.getPresentation() : null;
    }

    /**
     * Step of the autofit font scale search; the loop stops once min and max are within about one
     * step, 0.0251.
     */
    private static final double SIZE_STEP = 0.025;

    private static final String TEXT_NS = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    // placeholder type -> text style kind (1 title, 2 body, 0 none)
    static final com.aspose.slides.binary.PlaceholderTypeMap PLACEHOLDER_TYPE_MAP = new com.aspose.slides.binary.PlaceholderTypeMap(new Object[] { (byte) 0, 1, (byte) 2, 1,
            (byte) 1, 2, (byte) 3, 2, (byte) 8, 2, (byte) 9, 2, (byte) 10, 2, (byte) 11, 2, (byte) 12, 2, (byte) 13, 2, (byte) 14, 2, (byte) 15, 2,
            (byte) 4, 0, (byte) 5, 0, (byte) 6, 0, (byte) 7, 0 });

}
