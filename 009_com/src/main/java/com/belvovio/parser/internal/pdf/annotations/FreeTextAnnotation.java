/*
 * Builds the normal appearance of a PDF free text annotation as a list of content operators,
 * reading entries such as DA, Q, IT, CL, LE, RD, Rotate and MK from the annotation dictionary.
 * createNormalAppearance prepares the appearance stream and its font and transparency resources.
 * It then takes background, border, callout line and clip from createBoxAppearance, and appends
 * text from buildTextOperators or buildRotatedText inside one save/restore pair. Text layout
 * splits the content at line breaks and wraps words against the box width measured through font
 * metrics. Each line is placed with relative text moves under a rotation matrix. getContentRect
 * shrinks the page bounds by the RD differences and is shared by the box and text builders.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.internal.colors.Color2;
import com.belvovio.parser.internal.pdf.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.encodings.FontDescriptorEncoding;
import com.belvovio.parser.internal.pdf.internal.encodings.FontEncoding;
import com.belvovio.parser.internal.pdf.internal.encodings.ProgramFontEncoding;
import com.belvovio.parser.internal.pdf.internal.encodings.StandardFontEncoding;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.pdf.internal.fonts2.FontLookupOptions;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfBoolean;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.parsing.ColorParser;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClipPath;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndPath;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class represents a free text annotation.
 */
public final class FreeTextAnnotation extends AnnotationBase2 {

    private static final Logger logger = LoggerFactory.getLogger(FreeTextAnnotation.class.getName());

    /**
     * Default appearance of the annotation, specifying the text appearance.
     */
    private DefaultAppearance defaultAppearance;

    /**
     * Gets the line ending code of the annotation.
     */
    public int getLineEndingSize() {
        // Stays zero when LE is missing, or when it is neither a name nor a non-empty array whose
        // first entry is a name.
        int lineEnding = 0;

        if (getEngineDictionary().containsKey("LE")) {
            if (getEngineDictionary().get("LE").asName() != null) {
                // LE given as a single name is decoded directly by LineEndingCodec.
                lineEnding = LineEndingCodec.parseCode(getEngineDictionary().get("LE").asName().getName());
            } else if (getEngineDictionary().get("LE").asArray() != null
                    && getEngineDictionary().get("LE").asArray().size() > 0 && getEngineDictionary().get("LE").asArray().get(0).asName() != null) {
                // For an array only the first entry is decoded, so any ending named for the second
                // point is not read here.
                lineEnding = LineEndingCodec.parseCode(getEngineDictionary().get("LE").asArray().get(0).asName().getName());
            }
        }
        return lineEnding;
    }

    private int rotationCache = 0;

    /**
     * Gets justification style of free text.
     */
    public int getJustification() {
        // Read from Q with 0 when absent; buildTextOperators treats 1 as centred and 2 as
        // right-aligned, and only when the text fits on a single line.
        return PdfValues.getInt(getEngineDictionary(), "Q", 0);
    }

    // constructor
    FreeTextAnnotation(PdfReference reference, PdfDocument3 document) {
        super(reference, document);
        reference.asDictionary();
    }

    @Override
    boolean supportsAppearance() {
        return true;
    }

    /**
     * Gets the default appearance of the FreeText annotation. It contains: a PDF graphics operator
     * that establishes the characteristics of the text. An object that specifies the default font
     * resource name and font size.
     */
    public final DefaultAppearance getDefaultAppearance() {
        // A fresh DefaultAppearance is parsed from DA on every call while DA exists, so state set
        // on an earlier returned object is not carried into a later call. Without DA the
        // previously stored value, initially null, is returned.
        if (getEngineDictionary().containsKey("DA")) {
            defaultAppearance = new DefaultAppearance(getEngineDictionary().get("DA"));
        }
        return defaultAppearance;
    }

    private TextStyle2 textStyle;

    /**
     * A standard which can be used to describe an annotation's intent, or the intent to invoke
     * its contained action.
     */
    public int getIntent() {
        // The IT name is turned into an intent code by IntentParser; hasCalloutLine compares this
        // code with 1.
        return IntentParser.parse(PdfValues.getName(getEngineDictionary(), "IT"));
    }

    /**
     * Default style of free text.
     */
    public String getDefaultStyle() {
        return PdfValues.getString(getEngineDictionary(), "DS");
    }

    /**
     * Whether free text has a callout line.
     */
    private boolean hasCalloutLine() {
        // A callout is drawn only when the intent code is 1 and CL holds an array; other CL value
        // types are ignored.
        return getIntent() == 1 && getEngineDictionary().containsKey("CL") && getEngineDictionary().get("CL").asArray() != null;
    }

    /**
     * Creates a callout line.
     */
    private Future2<ContentOperator> buildCalloutLine() {
        // Returns an empty list when there is no callout. The path built here is not stroked in
        // this method; createBoxAppearance strokes it together with the border rectangle through
        // its ClosePathStroke.
        Future2<ContentOperator> operators = new Future2<ContentOperator>();
        if (hasCalloutLine()) {
            // set line color
            Color2 fontColor = getFontColor().getRgbColor();
            // The callout uses the fill colour from DA, or the default colour when DA is absent,
            // as its stroke colour.
            operators.addItem(new SetStrokeRgb(fontColor.getComponents()));

            // build callout line
            Point2[] points = getCalloutPoints();
            // getCalloutPoints yields three points or null. For example, CL [10 20 50 60 80 60]
            // gives move to (10,20), then lines to (50,60) and (80,60).
            if (points != null && points.length > 2) {
                operators.addItem(new MoveTo(points[0].getX(), points[0].getY()));
                for (int i = 1; i < points.length; i++) {
                    operators.addItem(new LineTo(points[i].getX(), points[i].getY()));
                }

                // add line-ending style for the first point
                operators.addRange(Future2.fromList(buildLineEndings(points[0], points[1], getLineEndingSize())));
            }
        }
        return operators;
    }

    /**
     * Gets font options to be applied to the free text annotation.
     *
     * @returns Text style.
     */
    public TextStyle2 getTextStyle() {
        // Created lazily with this annotation and then kept for the object's lifetime, so later
        // dictionary changes are seen only through TextStyle2's own reads.
        if (textStyle == null) {
            textStyle = new TextStyle2(this);
        }

        return textStyle;
    }

    /**
     * Identifies text string as color string.
     *
     * @param text Free text.
     * @returns True if parsable, otherwise false.
     */
    private boolean isParsable(String text) {
        // Any RuntimeException from ColorParser counts as not parsable. createNormalAppearance
        // uses this test to choose between plain text layout and buildRotatedText.
        try {
            new ColorParser().parse(text);
            return true;
        }
        catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Gets font color.
     *
     * @returns Font color.
     */
    private Color2 getFontColor() {
        // The DA fill colour serves as the stroke colour for both the callout line and the border
        // in createBoxAppearance.
        if (getDefaultAppearance() != null) {
            return getDefaultAppearance().getFillColorValue();
        }

        return Color2.getDefaultColor();
    }

    /**
     * Builds text for rotated annotation.
     *
     * @returns Collection of rendering operators.
     */
    private Future2<ContentOperator> buildRotatedText() {
        // Used when the free text parses as a colour string; PathBuilder turns the text into
        // operators that begin with their own BeginText.
        PdfRectangle rect = getContentRect();
        Future2<ContentOperator> operators = new Future2<ContentOperator>();

        // create the text path
        PathBuilder pathBuilder = new PathBuilder(this, true);
        pathBuilder.setText(getFreeText());
        List<ContentOperator> lst = pathBuilder.getOperators();

        // Rotate takes priority over MK/R, and the default is 0; buildTextOperators repeats the
        // same lookup.
        int rotation = 0;
        if (getEngineDictionary().containsKey("Rotate")) {
            rotation = PdfValues.getInt(getEngineDictionary(), "Rotate", 0);
        } else if (getEngineDictionary().containsKey("MK")) {
            PdfDictionary mk = getEngineDictionary().get("MK").asDictionary();
            if (mk.containsKey("R")) {
                rotation = PdfValues.getInt(mk, "R", 0);
            }
        }

        double offset = 0;
        final double offsetX = 0.0;
        final double offsetY = 0.0;

        Future2<ContentOperator> transform = new Future2<ContentOperator>();
        // Only exact values 0, 90, 180 and 270 are accepted, so for example -90 or 360 throws
        // IllegalStateException.
        switch (rotation) {
            case 0:
                transform.addItem(new ConcatenateMatrix(1, 0, 0, 1, 0, 0));
                transform.addItem(new MoveTextPosition(rect.getLlx() + offset, rect.getLly() + offsetX));
                break;
            case 90:
                // This matrix maps (x, y) to (-y, x), so the text position (lly, -llx) lands on
                // the page at (llx, lly), the box's lower-left corner.
                transform.addItem(new ConcatenateMatrix(0, 1, -1, 0, 0, 0));
                transform.addItem(new MoveTextPosition(rect.getLly() + offset, -rect.getLlx()));
                break;
            case 180:
                transform.addItem(new ConcatenateMatrix(-1, 0, 0, -1, 0, 0));
                // Under the 180 degree matrix, (-urx, -ury) maps back to (urx, ury), the
                // upper-right corner.
                transform.addItem(new MoveTextPosition((-rect.getUrx()) + offset, (-rect.getUry()) + offsetX + offsetY));
                break;
            case 270:
                transform.addItem(new ConcatenateMatrix(0, -1, 1, 0, 0, 0));
                // The 270 degree matrix maps (x, y) to (y, -x), so (-ury, urx) lands on (urx,
                // ury).
                transform.addItem(new MoveTextPosition((-rect.getUry()) + offset, rect.getUrx()));
                break;
            default:
                throw new IllegalStateException("Unknown rotation angle of the text in free text annotation.");
        }

        // remove the first begin text operator
        lst.remove(0);

        // apply transformations
        transform.addRange(Future2.fromList(lst));

        // A single BeginText is emitted ahead of the transform; the path builder's own first
        // BeginText was removed above so the text object is not opened twice.
        operators.addItem(new BeginText());
        operators.addRange(transform);

        return operators;
    }

    /**
     * Creates rendering operators of text for given content.
     *
     * @param text       Text content.
     * @param appearance Appearance stream whose resources provide the fonts.
     * @returns Rendering operators.
     */
    private Future2<ContentOperator> buildTextOperators(String text, AppearanceStream appearance) {
        // The cached text style supplies the font name, size, alignment and colour used below.
        TextStyle2 style = getTextStyle();
        PdfRectangle rect = getContentRect();
        Future2<ContentOperator> ops = new Future2<ContentOperator>();

        ops.addItem(new BeginText());

        // split text into lines
        String[] parts = StringUtils.split(text.replace("\r\n", "\n"), new char[]{'\r', '\n'});
        // These locals are seeded into single-element arrays that FontSelector fills in.
        PdfFormField glyph = null;
        FontMetricsSource metrics = null;
        String text2 = StringUtils.EMPTY;
        String fontName = style.getFontName();

        // NOTE: default size
        double defaultFontSize = 10;

        // take font name from default appearance if a style does not set it
        if (StringUtils.isNullOrEmpty(fontName) && getDefaultAppearance() != null) {
            // A font object in DA wins over the bare resource name it carries.
            if (getDefaultAppearance().getFont() != null) {
                fontName = getDefaultAppearance().getFont().getFontName();
            } else {
                fontName = getDefaultAppearance().getFontName();
            }
            if (getDefaultAppearance().getFontSize() > 0) {
                getDefaultAppearance().getFontSize();
            }
        }
        // This size drives string measurement and line spacing, and SetFont below reads the same
        // style value.
        double fontSize = getTextStyle().getFontSize();

        if (fontName == null) {
            // Helvetica is the fallback when neither the style nor DA names a font.
            fontName = "Helvetica";
        }

        // NOTE: in case of font Helv, the font Helvetica is used
        if ("Helv".equals(fontName)) {
            // The form resource name Helv is mapped to the standard Helvetica font, matching the
            // Helv entry registered in createNormalAppearance.
            fontName = "Helvetica";
        }

        // Tried in this order: program font, font descriptor, then standard font encoding.
        FontEncoding[] candidates = new FontEncoding[]{new ProgramFontEncoding(fontName),
                new FontDescriptorEncoding(fontName),
                new StandardFontEncoding()};

        // Each single-element array acts as an out-parameter that tryCandidates overwrites with
        // the resolved glyph info, metrics and font resource name.
        PdfFormField[] resolvedGlyph1 = {glyph};
        FontMetricsSource[] resolvedFont1 = {metrics};
        String[] resolvedFontType1 = {text2};
        // Fonts are looked up in the appearance stream's font dictionary for the whole text, so
        // the resulting metrics are shared by all lines.
        FontSelector.tryCandidates(candidates,
                PdfValues.toPdfString(text),
                appearance.getResources().getFontDictionary(),
                FontOptions.FontSourceMode.UseStandardFont,
                true,
                AnnotationBase3.isThreadFlagSet(),
                resolvedGlyph1,
                resolvedFont1,
                resolvedFontType1);
        glyph = resolvedGlyph1[0];
        metrics = resolvedFont1[0];
        String fontType = resolvedFontType1[0];

        // SetFont names the resource chosen by FontSelector, not the requested font name.
        ops.addItem(new SetFont(fontType, style.getFontSize()));

        // read text width
        double fontWidth = metrics.measureGlyph(glyph, style.getFontSize());

        // calculate x-position
        double x = 0;
        // y starts the text at the top edge of the box less the border width; each line then moves
        // down by its own skip.
        double y = 0;

        // Two units of padding are kept on each side for alignment and for the wrapping test.
        final double padding = 2;

        // With no border, y is simply the box height.
        double lineWidth = getBorder() != null ? getBorder().getWidth() : 0;

        // calculate y-position
        y = (-lineWidth) + (rect.getHeight());

        // calculate text adjustment
        switch (style.getAlignment()) {
            case Left:
                x = padding;
                break;
            case Right:
                // Right alignment: box width 100 and text width 30 give x = 100 - 2 - 30 = 68.
                x = (rect.getWidth() - padding) - (fontWidth);
                break;
            case Center:
                // Centre alignment: box width 100 and text width 30 give x = 2 + 35 = 37.
                x = padding + (rect.getWidth() - (fontWidth)) / 2;
                break;

            default:
                break;
        }

        // calculate width of a bounding box
        double bboxWidth = rect.getWidth();

        // The same rotation lookup as buildRotatedText, with Rotate taking priority over MK/R.
        int rotation = 0;
        if (getEngineDictionary().containsKey("Rotate")) {
            rotation = PdfValues.getInt(getEngineDictionary(), "Rotate", 0);
        } else if (getEngineDictionary().containsKey("MK")) {
            PdfDictionary mk = getEngineDictionary().get("MK").asDictionary();
            if (mk.containsKey("R")) {
                rotation = PdfValues.getInt(mk, "R", 0);
            }
        }

        switch (rotation) {
            case 0:
                ops.addItem(new ConcatenateMatrix(1, 0, 0, 1, 0, 0));
                // With no rotation the text starts at (llx + x, lly + y). For example, box [100
                // 200 …] of height 50 with border 1 and left alignment starts at (102, 249).
                ops.addItem(new MoveTextPosition(rect.getLlx() + x, rect.getLly() + y));
                break;
            case 90:
                ops.addItem(new ConcatenateMatrix(0, 1, -1, 0, 0, 0));
                // For 90 and 270 degrees the vertical offset y is not applied, and lines run along
                // the box height.
                ops.addItem(new MoveTextPosition(rect.getLly() + x, -rect.getLlx()));
                // A rotated box wraps against its height less both paddings, so height 50 gives a
                // wrapping width of 46.
                bboxWidth = rect.getHeight() - padding * 2;
                break;
            case 180:
                ops.addItem(new ConcatenateMatrix(-1, 0, 0, -1, 0, 0));
                // The 180 degree case alone adds the padding to the vertical start.
                ops.addItem(new MoveTextPosition(-rect.getUrx() + x, -rect.getUry() + y + padding));
                break;
            case 270:
                ops.addItem(new ConcatenateMatrix(0, -1, 1, 0, 0, 0));
                ops.addItem(new MoveTextPosition(-rect.getUry() + x, rect.getUrx()));
                bboxWidth = rect.getHeight() - padding * 2;
                break;
            default:
                // Angles other than the four multiples of 90 throw PdfException here, not
                // IllegalStateException as in buildRotatedText.
                throw new PdfException("Unknown rotation angle of the text in free text annotation.");
        }

        // render text
        List2<String> lines = new Future2<String>();

        // Each part produced by splitting on CR and LF is wrapped on its own, so explicit line
        // breaks always start a new line.
        for (String part : parts) {
            if (part != null) {
                // Words are split on single spaces; the spaces are restored through the
                // trailing-space flag of each chunk.
                String[] parts2 = StringUtils.split(part, ' ');
                Future2<TextChunk> words = new Future2<TextChunk>();

                // split parts into words
                for (String word : parts2) {
                    // test whether the word is longer than max width
                    if (metrics.measureString(word, fontSize) + (padding * 2) > bboxWidth) {
                        // split word into characters
                        for (int i = 0; i < word.length(); i++) {
                            char ch = word.charAt(i);

                            words.addItem(new TextChunk(StringUtils.fromChars(new char[]{ch}), i == (word.length() - 1)));
                        }
                    } else {
                        // Whole words always get a trailing space, so each built line ends with a
                        // space.
                        words.addItem(new TextChunk(word, true));
                    }
                }

                // line accumulates chunks until adding the next one would exceed the wrapping
                // width.
                String line = StringUtils.EMPTY;

                // get string from separated characters
                for (int j = 0; j < words.size(); j++) {
                    // Before appending a chunk, the current line is flushed when line plus chunk
                    // plus padding exceeds the width. For example, with width 60, "Hello world "
                    // measuring 58 gives 62 > 60, so "Hello " is flushed and "world " starts the
                    // next line.
                    if (metrics.measureString(StringUtils.concat(line, words.get_Item(j).getText()), fontSize) + (padding * 2) > bboxWidth) {
                        lines.addItem(StringUtils.copyOf(line));
                        line = StringUtils.EMPTY;
                    }

                    line = StringUtils.append(line, words.get_Item(j).getText());

                    if (words.get_Item(j).hasTrailingSpace()) {
                        line = StringUtils.append(line, " ");
                    }
                }

                // The remainder is always added, so an empty part between two line breaks produces
                // an empty line.
                lines.addItem(StringUtils.copyOf(line));
            }
        }

        // i counts the emitted lines. x is reset because every MoveTextPosition below is relative
        // to the previous line start.
        int i = 0;
        x = 0;
        Iterator<String> enumerator = lines.getEnumerator();
        while (enumerator.hasNext()) {
            String line = enumerator.next();
            // The first line drops one font size below the start point, and later lines drop an
            // extra 2.38. For example, size 10 gives -10 and then -12.38 for each following line.
            double lineSkip = -fontSize;
            if (i > 0) {
                // extra spacing between lines
                lineSkip -= 2.38;
            }

            // fit line
            PdfFormField[] transientGlyph = {glyph};
            // fitLine fills the glyph info for this line through the single-element array.
            metrics.fitLine(line, transientGlyph);
            glyph = transientGlyph[0];

            // get corrected glyph info
            glyph = resolveGlyphInfo(metrics, PdfValues.toPdfString(text), glyph);

            // Every line starts at the padding unless single-line justification below changes it.
            double dxLine = padding;

            double newLineWidth = metrics.measureString(line, fontSize);
            // Q is honoured only for single-line text; wrapped text always stays left-padded.
            if (lines.size() == 1) {
                switch (getJustification()) {
                    case 1:
                        // Centred: a box width of 100 and a line width of 40 give dxLine = 30.
                        dxLine = (bboxWidth - newLineWidth) / 2;
                        break;
                    case 2:
                        // Right-aligned: a box width of 100 and a line width of 40 give dxLine =
                        // 58.
                        dxLine = (bboxWidth - padding) - newLineWidth;
                        break;

                    default:
                        break;
                }
            }
            double newX = dxLine;
            // The horizontal move is relative to the previous line's start. With several lines
            // every dxLine is 2, so the first move is 2 and the later ones are 0.
            double dx = newX - x;
            x += dx;

            ops.addItem(new MoveTextPosition(dx, lineSkip));
            ShowTextOperator textToShow = new ShowTextOperator(glyph);

            // The glyph info resolved for this line is wrapped into the show-text operator.
            ops.addItem(new ShowText(-1, textToShow));
            i++;
        }

        // Closes the text object opened at the start of this method.
        ops.addItem(new EndTextOperator());

        return ops;
    }

    /**
     * Gets glyph information.
     *
     * @param metrics Font metrics.
     * @param text    Text to resolve the glyphs for.
     * @param glyph   Glyph information.
     * @returns Corrected glyph information.
     */
    private PdfFormField resolveGlyphInfo(FontMetricsSource metrics, String text, PdfFormField glyph) {
        // When fitLine left no glyph info, the whole text is tried against the metrics with
        // FontSelector.isUsableWith.
        if (metrics != null && glyph == null) {
            PdfFormField[] resolvedGlyph2 = {glyph};
            FontSelector.isUsableWith(metrics, text, new FontLookupOptions(true), resolvedGlyph2);
            glyph = resolvedGlyph2[0];
        }

        if (glyph == null) {
            // As a last resort, empty glyph info is created so that ShowTextOperator always
            // receives a non-null value.
            glyph = PdfObjectFactory.createGlyphInfo(StringUtils.EMPTY, getEngineObject());
        }

        return glyph;
    }

    /**
     * Creates a Normal appearance stream for this annotation
     */
    @Override
    List<ContentOperator> createNormalAppearance(AppearanceKey key, AnnotationBase3 annotation) {
        // build list of operators
        getContentRect();
        // An existing normal appearance is reused. Otherwise a new stream is created, given a
        // Helv-to-Helvetica font entry and stored as N.
        AppearanceStream appearance = getNormalAppearance();
        if (appearance == null) {
            appearance = AppearanceStream.create(getEngineObject());
            appearance.getResources().getFontNames().add("Helv", "Helvetica");
            getFormAppearance().setAppearance("N", appearance);
        }

        // A DA font object without a resource name is registered with "DAF" as the proposed name.
        // The name returned in the array is written back to the DA object so that it refers to
        // that resource.
        if (getDefaultAppearance() != null && getDefaultAppearance().getFont() != null) {
            if (getDefaultAppearance().getFontName() == null) {
                String[] contents = {"DAF"};
                appearance.getResources().getFontNames().register(getDefaultAppearance().getFont(), contents);
                String fontResourceName = contents[0];
                getDefaultAppearance().setFontName(fontResourceName);
            }
        }

        // BBox is the annotation rectangle, and the matrix moves its lower-left corner to the
        // origin. For example, Rect [100 200 300 250] gives the matrix (1 0 0 1 -100 -200).
        appearance.setBBox(getRect());
        appearance.setMatrix(new Matrix(1, 0, 0, 1, -getRect().getLlx(), -getRect().getLly()));

        TextStyle2 style = getTextStyle();
        // The catalog obtained from the annotation dictionary owns the new dictionaries created
        // below.
        PdfCatalog catalog = ValueConverter.convert(annotation.getEngineDictionary(), PdfCatalog.class);

        // ExtGS
        PdfDictionary extGState = new PdfDictionary2(catalog);
        // AIS false makes CA and ca plain alpha values, both set from the annotation opacity for
        // stroking and non-stroking paint.
        extGState.put("Type", new PdfName("ExtGState"));
        extGState.put("AIS", new PdfBoolean(false));
        extGState.put("CA", new PdfNumber(getOpacity()));
        extGState.put("ca", new PdfNumber(getOpacity()));

        PdfDictionary gsResources = new PdfDictionary2(catalog);
        gsResources.put("TransGs", extGState);

        // The state is registered as TransGs, the name that the SetGraphicsState operator inserted
        // at the front refers to.
        appearance.getResources().getGraphicsStates().put("ExtGState", gsResources);

        // create box appearance
        List<ContentOperator> operators = createBoxAppearance(new AppearanceKey("N"), this);

        // An outer SaveState is placed before the box operators and is matched by the RestoreState
        // appended after the text. The clip left by the box therefore still bounds the text.
        operators.add(0, new SaveState());

        // set text color
        operators.add(new SetFillRgb(style.getTextColor().getComponents()));

        // set text content
        String text = null;

        // Contents takes priority; the free text is used as plain text only when it does not parse
        // as a colour string.
        if (getContents() != null) {
            text = getContents();
        } else if (getFreeText() != null && !isParsable(getFreeText())) {
            text = getFreeText();
        }

        if (text != null) {
            operators.addAll(buildTextOperators(text, appearance));
        } else if (getFreeText() != null && isParsable(getFreeText())) {
            // A free text that parses as a colour, with no Contents, is drawn through the
            // path-based rotated text builder.
            operators.addAll(buildRotatedText());
        }

        operators.add(new RestoreState());
        // Prepended last so that it precedes even the outer SaveState, and the opacity applies to
        // everything in the stream.
        operators.add(0, new SetGraphicsState("TransGs"));

        return operators;
    }

    /**
     * Get content rectangle.
     */
    @Override
    protected PdfRectangle getContentRect() {
        // RD holds left, bottom, right and top differences. Non-number entries count as 0, and
        // arrays shorter than four entries leave the bounds unchanged.
        PdfRectangle rect = getPageBounds();

        if (getEngineDictionary().containsKey("RD") && getEngineDictionary().get("RD").asArray() != null) {
            PdfArray array = getEngineDictionary().get("RD").asArray();
            if (array.size() >= 4) {
                double[] values = new double[4];
                values[0] = values[1] = values[2] = values[3] = 0;

                // extract values
                for (int i = 0; i < 4; i++) {
                    if (array.get(i).asNumber() != null) {
                        values[i] = array.get(i).asNumber().doubleValue();
                    }
                }

                // For example, bounds [100 200 300 250] with RD [5 5 10 10] give [105 205 290
                // 240].
                rect = new PdfRectangle(rect.getLlx() + values[0], rect.getLly() + values[1],
                        rect.getUrx() - values[2], rect.getUry() - values[3]);
            }
        }
        return rect;
    }

    @Override
    List<ContentOperator> createBoxAppearance(AppearanceKey key, AnnotationBase3 annotation) {
        // build list of operators
        List<ContentOperator> list = new ArrayList<ContentOperator>();
        // The content rectangle, already inset by RD, places the background and border.
        PdfRectangle rect = annotation.getContentRect();

        // prepare default properties value
        BorderStyle border = null;
        // Both colours start as NONE and are replaced below from the fill colour and from DA.
        Color2 strokeColor = Color2.NONE.getRgbColor();
        Color2 fillColor = Color2.NONE.getRgbColor();
        double width = 0;
        int style = 0;

        if (getBorder() == null) {
            // After this, this annotation always has a border object, so the border read below
            // comes from annotation or from this.
            setBorder(new BorderStyle(annotation));
        }

        // A width of 1 applies only when no border is found; otherwise the border's own width
        // replaces it.
        final double DEFAULT_WIDTH = 1;

        // read properties of border
        width = DEFAULT_WIDTH;
        Color2 textColor = ValueConverter.convert(annotation, FreeTextAnnotation.class).getTextStyle().getTextColor();

        // read appearance properties from annotation
        if (annotation.getBorder() != null) {
            // read properties from border
            border = annotation.getBorder();
        } else if (getBorder() != null) {
            border = getBorder();
        }

        if (annotation.getAppearanceContext() != null
                && (annotation.getAppearanceContext().getColor().getAlpha() & 0xFF) != 0) {
            textColor = Color2.fromColor(annotation.getAppearanceContext().getColor());
        }

        if (getAppearanceContext() != null && (textColor.getArgb() & 0xFF) == 0) {
            textColor = Color2.fromColor(getAppearanceContext().getColor());
        }

        // read color of the annotation
        fillColor = getFillColor().getRgbColor();

        // prepare resources
        list.add(new SaveState());

        // The page bounds, not the content rectangle, define the clip added at the end.
        PdfRectangle bounds = annotation.getPageBounds();

        // apply background only if it is set
        if ((fillColor.getArgb() & 0xFF) != 0) {
            // draw background shape
            list.add(new SetFillRgb(fillColor.getComponents()));
            // The background is filled only when the low byte of the fill colour's ARGB value is
            // non-zero.
            list.add(new Rectangle2(rect.getLlx(), rect.getLly(), rect.getWidth(), rect.getHeight()));
            list.add(new FillPath());
        }

        // draw border - if it is set
        if (border != null) {
            // The border style codes tested below are 1 for a dash, 2 and 3 for two-tone edges,
            // and 4 for a single line.
            width = border.getWidth();
            style = border.getStyle();
        }

        // The border stroke colour comes from the DA fill colour, the same colour used for the
        // callout.
        strokeColor = getFontColor().getRgbColor();

        // apply border only if it is set
        if ((strokeColor.getArgb() & 0xFF) != 0) {
            // A nested save keeps the stroke colour, line width and dash from leaking into the
            // text drawn later.
            list.add(new SaveState());
            list.add(new SetStrokeRgb(strokeColor.getComponents()));

            // add callout line (if this line exists)
            list.addAll(buildCalloutLine());

            // A zero-width border skips the border shape and the stroke, which also leaves any
            // callout path unstroked.
            if (width > 0) {
                // draw shape depending on border style
                if (style == 4) {
                    // Style 4 draws one horizontal line from x = 0 across the box width at half
                    // the line width above y = 0.
                    list.add(new MoveTo(0, width / 2));
                    list.add(new LineTo(rect.getWidth(), border.getWidth() / 2));
                } else {
                    // add rectangle shape
                    list.add(new Rectangle2(rect.getLlx() + (width / 2), rect.getLly() + (width / 2), rect.getWidth() - width, rect.getHeight() - width));
                }

                // set solid or dash line
                list.add(new SetLineWidth2(width));

                // Dash style 1 uses [3] unless the border supplies on and off lengths.
                if (border != null && border.getStyle() == 1) {
                    int[] dashArray = new int[]{3};

                    if (getBorder().getDash() != null) {
                        dashArray = new int[]{getBorder().getDash().getDashOn(), getBorder().getDash().getDashOff()};
                    }

                    list.add(new SetLineDash(dashArray, (0)));
                }

                // A single ClosePathStroke strokes the callout path and the border shape together.
                list.add(new ClosePathStroke());

                // Styles 2 and 3 add two-tone edges measured from the origin rather than from
                // llx/lly. The first stroke covers the bottom and right edges, and the second
                // covers the top and left edges. Style 2 paints the 64-grey first and the 192-grey
                // second, and style 3 swaps the two.
                if (border.getStyle() == 2 || border.getStyle() == 3) {
                    Color2 darker = Color2.fromRgb(192, 192, 192).getRgbColor();
                    Color2 lighter = Color2.fromRgb(64, 64, 64).getRgbColor();

                    // add 3D effect to border
                    list.add(new SetStrokeRgb(getBorder().getStyle() == 2 ? lighter.getComponents() : darker.getRgbColor().getComponents()));
                    list.add(new MoveTo((border.getWidth()), 3 * border.getWidth() / 2));
                    list.add(new LineTo((rect.getWidth() - 3 * border.getWidth() / 2), 3 * border.getWidth() / 2));
                    list.add(new LineTo((rect.getWidth() - 3 * border.getWidth() / 2), rect.getHeight() - 3 * border.getWidth() / 2));
                    list.add(new StrokePath());

                    list.add(new SetStrokeRgb(border.getStyle() == 2 ? darker.getComponents() : lighter.getRgbColor().getComponents()));
                    list.add(new MoveTo(rect.getWidth() - (border.getWidth()), rect.getHeight() - 3 * border.getWidth() / 2));
                    list.add(new LineTo((3 * border.getWidth()) / 2, rect.getHeight() - 3 * border.getWidth() / 2));
                    list.add(new LineTo((3 * border.getWidth()) / 2, 3 * border.getWidth() / 2));
                    list.add(new StrokePath());
                }
            }
            // Ends the nested state opened for the border colour and dash.
            list.add(new RestoreState());
        }

        // Ends the state opened at the start of this list, so the clip below stays in force for
        // whatever the caller appends next.
        list.add(new RestoreState());

        // Clips to the page bounds inset by the border width on every side; a width of 1 on bounds
        // 200 wide leaves a clip 198 wide.
        list.add(new Rectangle2(bounds.getLlx() + width, bounds.getLly() + width, bounds.getWidth() - 2 * width, bounds.getHeight() - 2 * width));
        list.add(new ClipPath());
        // EndPath finishes the clipping path without painting it.
        list.add(new EndPath());

        // return list of operators
        return list;
    }

    /**
     * Gets point of a callout line.
     */
    public final Point2[] getCalloutPoints() {
        // check whether a callout line exists
        if (getEngineDictionary().containsKey("CL") && getEngineDictionary().get("CL").asArray() != null) {
            // check whether an array contains at least six values (three points)
            if (getEngineDictionary().get("CL").asArray().size() >= 6) {
                // read points
                PdfArray array = getEngineDictionary().get("CL").asArray();
                // Exactly three points are read from the first six entries, and any further
                // entries are ignored. A four-value CL of two points therefore returns null, and
                // no callout line is drawn.
                Point2[] result = new Point2[3];

                // read all three points
                for (int i = 0; i < result.length; i++) {
                    double ptX = 0;
                    double ptY = 0;

                    if (array.get(i * 2).asNumber() != null) {
                        // Coordinates that are not numbers stay at 0 instead of failing.
                        ptX = array.get((i * 2)).asNumber().getValue();
                    }

                    if (array.get((i * 2) + 1).asNumber() != null) {
                        ptY = array.get((i * 2) + 1).asNumber().getValue();
                    }

                    result[i] = new Point2(ptX, ptY);
                }

                // return points
                return result;
            }
        }

        // callout line has not been defined
        return null;
    }

    /**
     * Represents a text chunk which contains a string part and a flag which identifies
     * whether the chunk has a trailing space.
     */
    private static class TextChunk {
        /**
         * Either a whole word or a single character of a word that was too wide to fit.
         */
        private String text;
        /**
         * True for whole words and for the last character of a split word; the line builder
         * appends a space when it is set.
         */
        private boolean trailingSpace;

        public TextChunk(String text, boolean trailingSpace) {
            this.text = text;
            this.trailingSpace = trailingSpace;
        }

        public String getText() {
            return text;
        }

        public boolean hasTrailingSpace() {
            return trailingSpace;
        }

    }
}
