/*
 * Builds and maintains a PDF text form field: its field flags and MaxLen, its stored value, and
 * the normal-appearance content of each widget. buildContent does most of the work. It resolves
 * the default appearance and a font resource with its metrics. It then fixes or fits a font size,
 * wraps the value into lines with the helpers above it, and emits text operators placed by
 * alignment, comb cells and vertical alignment inside a /Tx marked-content block. updateAppearance
 * replaces that content with an image and turns the field into a button. filterOperators strips a
 * /Tx block from an operator collection and rebalances the save/restore pairs that remain.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.exceptions.PdfParseException;
import com.belvovio.parser.internal.shaded.lib.pd.internal.codecs.ImageCodecs;
import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.shaded.lib.pd.internal.encodings.FontDescriptorEncoding;
import com.belvovio.parser.internal.shaded.lib.pd.internal.encodings.FontEncoding;
import com.belvovio.parser.internal.shaded.lib.pd.internal.encodings.ProgramFontEncoding;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.shaded.lib.pd.internal.engine.TextScriptAnalyzer;
import com.belvovio.parser.internal.shaded.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;
import com.belvovio.parser.internal.shaded.lib.pd.internal.fontmetrics.ExtendedFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.shaded.lib.pd.internal.fontmetrics.WidthTableFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.ImageSource;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.Stack;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfBoolean;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.shaded.lib.pd.internal.objects.PdfDictionaryImpl;
import com.belvovio.parser.internal.shaded.lib.pd.internal.objects.PdfFontDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.font.layout.ShowTextOperator;
import com.belvovio.parser.internal.shaded.lib.pd.internal.parsing.PdfOperand;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.shaded.lib.pd.internal.resources.PdfMatrix;
import com.belvovio.parser.internal.shaded.lib.pd.internal.scripting.ScriptException;
import com.belvovio.parser.internal.shaded.lib.pd.internal.text.LineText;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.shaded.lib.pd.operators.BeginMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.shaded.lib.pd.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Text field variant of FormField. Where buildContent checks the widget dictionary first, the
 * widget's DA, Q and MaxLen entries win over the field's.
 */
public class TextField extends FormField
{
    /**
     * Used only while the field has no engine object; -1 means no limit, and initDictionary writes
     * it out only when it is neither -1 nor 0.
     */
    private int defaultMaxLen = -1;
    /**
     * Read through isRichText to send buildContent down the RichTextBuilder path; starts false.
     */
    private boolean richText = false;
    /**
     * Lazily defaulted to None by getVerticalAlignment; used after all lines are emitted to shift
     * the whole text block down.
     */
    private VerticalAlignment verticalAlignment;

    public boolean getMultiline()
    {
        // Tests bit 4096 of the field flags read from the engine object.
        return (readFieldFlags(getEngineObject()) & 4096) != 0;
    }
    public void setMultiline(boolean value)
    {
        // The appearance is rebuilt at once because wrapping, font fitting and line placement in
        // buildContent all branch on this flag.
        setFlag(4096, value);
        refreshAppearance();
    }
    public boolean isComb()
    {
        // Tests bit 16777216 of the field flags; when set, buildContent lays each character out in
        // its own cell sized from MaxLen.
        return (readFieldFlags(getEngineObject()) & 16777216) != 0;
    }
    public int getMaxLen()
    {
        // Before the field is bound to a dictionary the locally held default is returned;
        // afterwards only the field dictionary's MaxLen counts, defaulting to -1.
        if (getEngineObject() == null)
            return defaultMaxLen;
        return PdfValues.getInt(getEngineDictionary(), "MaxLen", -1);
    }
    private int maxLenOf(WidgetAnnotation annot)
    {
        // A MaxLen on the widget dictionary overrides the field's, so widgets of one field can
        // have different cell counts; absent on both gives -1.
        if (annot.getEngineDictionary().containsKey("MaxLen"))
            return PdfValues.getInt(annot.getEngineDictionary(), "MaxLen", -1);
        return PdfValues.getInt(getEngineDictionary(), "MaxLen", -1);
    }
    TextField(PdfReference objectRef, InternalDocument document)
    {
        super(objectRef, document);
    }

    @Override
    void initDictionary(PdfCatalog page)
    {
        super.initDictionary(page);
        // Marks the field type as text after the base class has filled the dictionary.
        getEngineDictionary().set("FT", new PdfName("Tx"));
        if (defaultMaxLen != -1 && defaultMaxLen != 0)
            getEngineDictionary().set("MaxLen", new PdfNumber(defaultMaxLen));
        // Runs after FT and MaxLen are in place so appearance generation sees them, and before
        // ensureAppearanceDict.
        refreshAppearance();
        AnnotationColors.ensureAppearanceDict(getEngineObject());

    }

    public TextField()
    {
        super();

    }

    public TextField(PdfPage page, PdfRectangle rect)
    {
        super(page, rect);

    }
    private final static Logger logger = LoggerFactory.getLogger(WidgetAnnotation.class.getName());

    /**
     * Width of the text at the given size; any exception is logged at INFO and counts as width 0,
     * which lets the text pass every wrap test.
     */
    private double measureText(String text, FontMetricsSource fontMetrics, double fontSize)
    {
        double w = 0.0;
        try
        {
            w = fontMetrics.measureString(text, fontSize);
        } catch (Exception ex)
        {
            logger.log(Level.INFO, "Exception occur", ex);
        }
        return w;
    }
    private boolean isLineBreakAt(String text, int i)
    {
        // Treats a CR or LF at index i as a line break; used by the per-character wrap in
        // wrapText.
        return "\r".equals(StringUtils.substring(text, i, "\r".length())) ||
                "\n".equals(StringUtils.substring(text, i, "\n".length()));
    }
    private boolean containsSpace(String text)
    {
        return StringUtils.indexOf(text, " ") != -1;
    }
    /**
     * True for null or a builder holding only spaces, so runs of spaces are kept and joined to the
     * next word rather than emitted as words.
     */
    private boolean isBlank(StringBuilder builder)
    {
        if (builder == null)
            return true;

        for (int i = 0; i < builder.length(); i++)
            if (builder.charAt(i) != ' ')
                return false;

        return true;
    }
    /**
     * Splits on spaces and line breaks: each CR or LF becomes its own "\n" entry, a word ends at
     * the first space after non-space text, and any extra spaces prefix the following word. For "a
     * b" the result is ["a", " b"]; for "x\ny" it is ["x", "\n", "y"].
     */
    private List<String> splitWords(String text)
    {
        List<String> words = new ArrayList<String>();
        StringBuilder wordBuilder = null;

        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (ch == ' ')
            {
                if (!isBlank(wordBuilder))
                {
                    words.add(wordBuilder.toString());
                    wordBuilder = null;
                } else
                {
                    if (wordBuilder == null)
                        wordBuilder = new StringBuilder();
                    wordBuilder.append(ch);
                }
            } else if (ch == '\n' || ch == '\r')
            {
                if (wordBuilder != null)
                    words.add(wordBuilder.toString());
                wordBuilder = null;
                words.add("\n");
            } else
            {
                if (wordBuilder == null)
                    wordBuilder = new StringBuilder();
                wordBuilder.append(ch);
            }
        }
        if (wordBuilder != null)
        {
            words.add(wordBuilder.toString());
        }
        return words;
    }
    /**
     * Greedy word wrap: a new line starts when a "\n" entry arrives or when the stripped current
     * line plus the next word measures at least the rect width less both borders and 0.6 of
     * padding. Words are rejoined with one space, so " b" after "a" gives "a  b". An empty
     * trailing line is dropped.
     */
    private List<String> wrapWords(List<String> words, FontMetricsSource fontMetrics, double fontSize, double rectWidth)
    {
        List<String> wrappedLines = new ArrayList<String>();
        String currentLine = StringUtils.EMPTY;
        for (String w : words)
        {
            double padding = .6;
            double borderWidth = 0.0;
            if (getBorder() != null)
                borderWidth = getBorder().getWidth();

            if ("\n".equals(w) || "\r".equals(w) || measureText(StringUtils.strip(StringUtils.concat(currentLine, w)), fontMetrics, fontSize) >= rectWidth - 2 * borderWidth - padding)
            {
                wrappedLines.add(currentLine);
                currentLine = StringUtils.EMPTY;
            }

            // Line-break entries only close the current line; they add no text.
            if ("\r".equals(w) || "\n".equals(w))
                continue;

            if (!CharClassifier.isEmpty(currentLine))
                currentLine = StringUtils.append(currentLine, " ");
            currentLine = StringUtils.append(currentLine, w);
        }
        if (!CharClassifier.isEmpty(currentLine))
            wrappedLines.add(currentLine);

        return wrappedLines;
    }



    /**
     * Collapses each CRLF or LFCR pair to one "\n" and turns any lone CR or LF into "\n". prevCh
     * is cleared after a pair, so "\r\n\r\n" gives two breaks, not three.
     */
    private String normalizeNewlines(String text)
    {
        String v = "";
        char prevCh = 0;
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if ((ch == '\n' && prevCh == '\r') || (ch == '\r' && prevCh == '\n'))
            {
                prevCh = 0;
                continue;
            } else if (ch == '\n' || ch == '\r')
            {
                v = StringUtils.appendChar(v, '\n');
                prevCh = ch;
                continue;
            }
            v = StringUtils.appendChar(v, ch);
            prevCh = ch;
        }
        return v;
    }
    private boolean isSpecialText(String t)
    {
        // Script code 6 from the analyzer sends the text down the per-character wrap even when it
        // contains spaces.
        return new TextScriptAnalyzer().detectScript(t) == 6;
    }
    /**
     * Returns the lines to draw. Text with spaces is word-wrapped unless isSpecialText holds.
     * Otherwise characters are added one at a time, and a line is cut at a break or when the next
     * character would bring the width to rectWidth or more. In that mode empty pieces are skipped,
     * so blank lines between breaks disappear.
     */
    private List<String> wrapText(String text, FontMetricsSource fontMetrics, double fontSize, double rectWidth)
    {
        String wholeString = normalizeNewlines(text);
        List<String> result = new ArrayList<String>();
        if (wholeString != null)
        {
            // a width of -1 means no wrapping: the text goes on a single line
            if (Double.compare(rectWidth, -1) == 0)
                result.add(StringUtils.replace(wholeString, "\n", ""));
            else
            {
                if (containsSpace(wholeString) && !isSpecialText(wholeString))
                {
                    return wrapWords(splitWords(wholeString), fontMetrics, fontSize, rectWidth);
                }

                String currentString = StringUtils.EMPTY;
                for (int i = 0; i < wholeString.length(); i++)
                {
                    char ch = wholeString.charAt(i);
                    if (isLineBreakAt(wholeString, i) || measureText(StringUtils.concatenate(currentString, Character.valueOf(ch)), fontMetrics, fontSize) >= rectWidth)
                    {
                        if (currentString.length() > 0)
                            result.add(currentString);
                        currentString = StringUtils.EMPTY;
                    }

                    if (ch == '\r' || ch == '\n')
                        continue;

                    currentString = StringUtils.appendChar(currentString, ch);
                }

                // The last partial line is added only when it is non-empty.
                if (!StringUtils.equals(currentString, StringUtils.EMPTY))
                    result.add(currentString);
            }
        }
        return result;
    }


    private boolean containsLineBreak(String text)
    {
        return StringUtils.indexOf(text, '\n') != -1 || StringUtils.indexOf(text, '\r') != -1;
    }

    /**
     * Picks a font size for multiline auto-sizing. The limits start at 1 and rectHeight - 2.
     * Multiline narrows the top to (rectHeight - 6) * 0.77, capped by getMaxFontSize, and
     * getMinFontSize raises the bottom. Empty text returns 12.
     */
    private double fitFontSize(String text, FontMetricsSource fontMetrics, double rectWidth, double rectHeight)
    {
        double lineFontSize = 12d;
        double fontSizeMinLimit = 1;
        double fontSizeMaxLimit = rectHeight - 2;
        if (getMultiline())
        {
            fontSizeMaxLimit = (rectHeight - 2 * 3) * .77;

            if (getMaxFontSize() > 0 && fontSizeMaxLimit > getMaxFontSize())
                fontSizeMaxLimit = getMaxFontSize();
        }
        if (getMinFontSize() > 0 && fontSizeMinLimit < getMinFontSize())
        {
            fontSizeMinLimit = getMinFontSize();
        }

        double accuracy = .1;
        if (StringUtils.isEmpty(text))
            return lineFontSize;

        // With explicit breaks the size comes straight from the line count, wrapped at size 12.
        // For rectHeight 100, four lines and a unit line height of 1.2 it is 100 / 4 / 1.2 / 1.14,
        // about 18.27, then clamped to the limits.
        if (containsLineBreak(text) && getMultiline())
        {
            int lineCount = wrapText(text, fontMetrics, lineFontSize, rectWidth).size();
            if (lineCount == 0)
                lineCount = 1;
            lineFontSize = (rectHeight / lineCount) / FontMetricsUtil.getLineHeight(fontMetrics, 1) / 1.14;
            if (lineFontSize > fontSizeMaxLimit)
                lineFontSize = fontSizeMaxLimit;

            if (lineFontSize < fontSizeMinLimit)
                lineFontSize = fontSizeMinLimit;

            return lineFontSize;
        }

        // binary search for the largest font size that fits
        double fontSize;
        // Bisects until the interval is under 0.1 and returns the lower bound, the largest probed
        // size that still fits. For a single line of height 20, the range [1, 18] is probed at 9.5
        // first; the search moves up if the text fits rectWidth and down if not.
        while (true)
        {
            fontSize = (fontSizeMaxLimit + fontSizeMinLimit) / 2;
            if (fontSizeMaxLimit - fontSizeMinLimit < accuracy)
                break;

            if (getMultiline())
            {
                List<String> lines = wrapText(text, fontMetrics, fontSize, rectWidth);
                // Multiline height is line count times 1.32 times size, or, for FontKey fonts, 1.2
                // times ascent minus descent at that size, per line.
                double textHeight = lines.size() * fontSize * 1.32;
                if (ValueConverter.is(fontMetrics.getFontRef(), FontKey.class))
                {
                    textHeight = 1.2 * (ValueConverter.as(fontMetrics.getFontRef(), FontKey.class).getMetrics().getAscentAt(fontSize) - ValueConverter.as(fontMetrics.getFontRef(), FontKey.class).getMetrics().getDescentAt(fontSize)) * lines.size();
                }
                if (textHeight > rectHeight)
                    fontSizeMaxLimit = fontSize;
                else
                    fontSizeMinLimit = fontSize;
            } else
            {
                if (fontMetrics.measureString(text, fontSize) > rectWidth)
                    fontSizeMaxLimit = fontSize;
                else
                    fontSizeMinLimit = fontSize;
            }
        }

        return fontSizeMinLimit;
    }

    @Override
    boolean supportsAppearance()
    {
        return true;
    }

    public final VerticalAlignment getVerticalAlignment()
    {
        if (verticalAlignment == null)
        {
            verticalAlignment = VerticalAlignment.None;
        }
        return verticalAlignment;
    }

    /**
     * Single-line auto size. Measures the text height at size 10 and scales it to maxHeight as
     * 9.385 * maxHeight / height, raised by 2 % when below 7. If the text at that size reaches 97
     * % of maxWidth, the size is scaled down in proportion. Example: maxHeight 20 and height 11.5
     * give 16.32; with maxWidth 100 (97 usable) and width 150 the result is 97 * 16.32 / 150,
     * about 10.55.
     */
    private double fitSingleLineFontSize(FontMetricsSource fontMetrics, String text, double maxWidth, double maxHeight)
    {
        double initialFontSize = 10;
        double initialTextHeight = FontMetricsUtil.getTextHeight(fontMetrics, initialFontSize);
        // A font reporting zero height, or zero width below, falls back to size 10 before any
        // division by that value.
        if (CharClassifier.nearlyEquals(initialTextHeight, 0, .001))
            return initialFontSize;

        double maxFontHeight = 9.385 * maxHeight / initialTextHeight;
        if (maxFontHeight < 7)
            maxFontHeight = maxFontHeight * 1.02;

        maxWidth = .97 * maxWidth;
        double textWidth = fontMetrics.measureString(text, maxFontHeight);
        if (CharClassifier.nearlyEquals(textWidth, 0, .001))
            return initialFontSize;

        if (textWidth >= maxWidth)
        {
            double fittedSize = maxWidth * maxFontHeight / textWidth;
            double marginHeight = .35 * maxHeight;
            double maxH = FontMetricsUtil.getTextHeight(fontMetrics, fittedSize);
            if (maxH > marginHeight)
                return fittedSize;
            return fittedSize;
        }

        return maxFontHeight;
    }

    /**
     * Builds the normal-appearance operators for one widget from the field value, font resources
     * and layout settings, producing the same /Tx-tagged block that filterOperators searches for.
     */
    @Override
    List<ContentOperator> buildContent(WidgetAnnotation.AppearanceKey appearanceKey, WidgetAnnotation annot)
    {
        PdfRectangle rect = annot.getPageBounds();
        DefaultAppearance appearance = getDefaultAppearance();

        // A DA string on the widget replaces the field-level default appearance for this widget
        // only.
        if (annot.getEngineDictionary().containsKey("DA"))
            appearance = new DefaultAppearance(annot.getEngineDictionary().get("DA"));

        List<ContentOperator> operators = new ArrayList<ContentOperator>();
        operators.add(new BeginMarkedContentOperator("Tx"));
        operators.add(new SaveState());
        operators.addAll(buildAppearanceOperators(appearanceKey, annot));
        String textValue = getValue();

        // With no value, the field's DV string is shown instead.
        if (getValue() == null && getEngineDictionary().containsKey("DV"))
            textValue = getEngineDictionary().get("DV").asString().getText();
        // Rich text hands layout to RichTextBuilder with a justified style carrying the DA font
        // size (12 when zero) and, if named, the DA font as a resource; the method returns here.
        if (isRichText())
        {
            RichTextBuilder richTextBuilder = new RichTextBuilder(annot, getMultiline());
            double fontSize = getDefaultAppearance().getFontSize();
            if (Double.doubleToRawLongBits(fontSize) == 0)
                fontSize = 12;
            String fontName = getDefaultAppearance().getFontName();
            String style = StringUtils.concatenate("text-align:justify;font-size:", fontSize, "pt");
            if (!CharClassifier.isEmpty(fontName))
            {
                style = StringUtils.append(style, StringUtils.concat(";$font-resource:", fontName));
            }
            richTextBuilder.appendText(textValue, new RichTextBuilder.Style(style));
            operators.addAll(richTextBuilder.getOperators());
            operators.add(new EndMarkedContentOperator());
            operators.add(new RestoreState());
            return operators;
        }

        double borderWidth = 0.0;
        if (getBorder() != null)
            borderWidth = getBorder().getWidth();
        // Kept so the vertical-alignment shift can later be inserted right after BeginText.
        int textOperatorIndex = operators.size();
        operators.add(new BeginText());
        Color textColor = Color.BLACK;
        // Starting size is two thirds of the widget height for single-line fields and 12 for
        // multiline; a non-zero DA size replaces it below.
        double fontSize = annot.getRect().getHeight() / 1.5;
        if (getMultiline())
            fontSize = 12;

        String defaultFontName = "Helv";
        double defX = 0;
        if (appearance != null)
        {
            if (Double.doubleToRawLongBits(appearance.getFontSize()) != 0)
                fontSize = appearance.getFontSize();

            defaultFontName = appearance.getFontName();
            textColor = appearance.getFillColor();
            // An empty or missing DA font name falls back to Helv.
            if (StringUtils.equals(defaultFontName, StringUtils.EMPTY) || defaultFontName == null)
                defaultFontName = "Helv";
        }

        // A C entry in the field dictionary overrides the DA fill color.
        if (getEngineDictionary().containsKey("C"))
        {
            textColor = getColor().toColor();
        }
        AppearanceDictionary appearanceDictionary = annot.getAppearanceStreams();
        appearanceDictionary.getStream("N").getResources().reset();
        PdfReference fontRef = null;
        String fontName = null;
        PdfDictionary fontDict = appearanceDictionary.getStream("N").getDictionary().asDictionary().get("Resources").asDictionary();
        // First looks for the font name in the normal stream's own resource dictionary.
        if (fontDict.containsKey("Font") && fontDict.get("Font").asDictionary().containsKey(defaultFontName))
        {
            PdfReference fontReference = fontDict.get("Font").asDictionary().get(defaultFontName).asReference();
            fontRef = fontReference;
            fontName = defaultFontName;
        }

        // If the AcroForm default resources also define the font, that entry wins and is copied
        // into the stream resources under a name that does not clash with a different object.
        // Example: the stream maps Helv to object 12 and DR maps Helv to object 15, so the loop
        // tries Helv, then Helv_1, and stores object 15 as Helv_1.
        if ((document.getSource().getDocumentCatalog().getAcroForm() != null) && (document.getSource().getDocumentCatalog().getAcroForm().containsKey("DR")))
        {
            PdfDictionary defaultResources = document.getSource().getDocumentCatalog().getAcroForm().get("DR").asDictionary();
            if (defaultResources.containsKey("Font"))
            {
                PdfDictionary fonts = defaultResources.get("Font").asDictionary();
                if (fonts.containsKey(defaultFontName))
                {
                    PdfReference fontReference = fonts.get(defaultFontName).asReference();
                    fontRef = fontReference;
                    fontName = defaultFontName;
                    if (fontReference != null)
                    {
                        if (!fontDict.containsKey("Font"))
                            fontDict.put("Font", new PdfDictionaryImpl((PdfCatalog) ValueConverter.as(fontDict, PdfCatalog.class)));
                        PdfDictionary dictionary = fontDict.get("Font").asDictionary();
                        String postfix = StringUtils.EMPTY;
                        int suffixIndex = 0;
                        // pick a free resource name when the name is taken by another font
                        if (!dictionary.containsKey(defaultFontName) || (dictionary.get(defaultFontName).asReference() == null || (dictionary.get(defaultFontName).asReference().getObjectId() != fontReference.getObjectId())))
                            while (dictionary.containsKey(StringUtils.concat(defaultFontName, postfix)))
                            {
                                postfix = StringUtils.concatenate("_", (++suffixIndex));
                            }
                        String newFontName = StringUtils.concat(defaultFontName, postfix);
                        fontName = newFontName;
                        dictionary.put(newFontName, fontRef);
                    }
                }
            }
        }

        // Built from the stream resources, which now include any copied font; the font selectors
        // below work against it.
        PdfMatrix resourceMatrix = PdfObjectFactory.createResourceMatrix(appearanceDictionary.getStream("N").getDictionary().asDictionary().get("Resources").asDictionary());


        PdfFormField font = null;
        FontMetricsSource fontMetrics = null;
        String renderString = textValue;
        if (document != null)
            if (getFieldState() != null)
            {
                // A JavaScript action on the field state is run as getField("full name").script,
                // and its result replaces the text to render. The script comes from a JS string or
                // a decoded JS stream. A ScriptException is logged and the stored value is kept.
                if (getFieldState().getAction() != null)
                {
                    try
                    {
                        if (("JavaScript").equals(getFieldState().getAction().resolveDestination().get("S").asName().toString()))
                        {
                            String script = null;
                            if (getFieldState().getAction().resolveDestination().get("JS").asString() != null)
                            {
                                script = getFieldState().getAction().resolveDestination().get("JS").asString().getText();
                            } else if (getFieldState().getAction().resolveDestination().get("JS").asStream() != null)
                            {
                                script = ContentDecoder.decodeText(getFieldState().getAction().resolveDestination().get("JS").asStream().getData().getBytes());
                            }

                            if (script != null)
                            {
                                renderString = ContentDecoder.createFilterChain(document).execute(StringUtils.concat("getField(\"", getFullName(), "\").", script)).toString();
                            }
                        }
                    } catch (ScriptException e)
                    {
                        logger.log(Level.INFO, "Exception occur", e);
                    }
                }
            }

        if (renderString == null)
        {
            renderString = "";
        }
        if (renderString == null)
            renderString = "";
        // Font resolution runs in up to three stages, each passing one-element arrays as out
        // parameters for the font, its metrics and its resource name. This first stage reuses the
        // resolved resource when its target is not a PdfFontDictionary. A failure here is raised
        // as a PdfParseException naming the font.
        if ((renderString != null && fontRef != null && !ValueConverter.is(fontRef.getReferenced(), PdfFontDictionary.class)) && fontName != null)
        {
            FontMetricsSource fontM = PdfObjectFactory.createFontMetrics(fontRef);
            PdfFormField[] maxArr = new PdfFormField[1];
            maxArr[0] = font;
            FontMetricsSource[] fontMetricsArr = new FontMetricsSource[1];
            fontMetricsArr[0] = fontM;
            String[] fontNameArr = new String[1];
            fontNameArr[0] = fontName;
            try
            {
                FontSelector.tryStandardFonts(PdfValues.toFontKey(renderString), resourceMatrix,
                        maxArr, fontMetricsArr, fontNameArr);
            } catch (Exception e)
            {
                throw new PdfParseException("The one of the document fonts (" + fontName + ") cannot be reused or created.");
            }
            font = maxArr[0];
            fontM = fontMetricsArr[0];
            fontName = fontNameArr[0];
            fontMetrics = fontM;
        }
        // Second stage, when no font or name was found: try the DA font name through a program
        // encoding and a descriptor encoding.
        if ((((renderString != null && font == null) || fontName == null) && ((appearance != null) && (appearance.getFontName() != null))))
        {
            FontEncoding[] encodings = new FontEncoding[2];
            encodings[0] = new ProgramFontEncoding(appearance.getFontName());
            encodings[1] = new FontDescriptorEncoding(appearance.getFontName());

            PdfFormField[] maxArr = new PdfFormField[1];
            maxArr[0] = font;
            FontMetricsSource[] fontMetricsArr = new FontMetricsSource[1];
            fontMetricsArr[0] = fontMetrics;
            String[] fontNameArr = new String[1];
            fontNameArr[0] = fontName;
            FontSelector.tryCandidates(encodings, PdfValues.toFontKey(renderString), resourceMatrix,
                    FontOptions.FontSourceMode.UseStandardFont, true, WidgetAnnotation.isThreadFlagSet(),
                    maxArr, fontMetricsArr, fontNameArr);
            font = maxArr[0];
            fontMetrics = fontMetricsArr[0];
            fontName = fontNameArr[0];
        }

        // Last stage: findFont picks a font for the text against the resource matrix.
        if (((renderString != null && font == null) || fontName == null))
        {
            PdfFormField[] maxArr = new PdfFormField[1];
            maxArr[0] = font;
            FontMetricsSource[] fontMetricsArr = new FontMetricsSource[1];
            fontMetricsArr[0] = fontMetrics;
            String[] fontNameArr = new String[1];
            fontNameArr[0] = fontName;

            FontSelector.findFont(renderString, resourceMatrix, maxArr, fontMetricsArr, fontNameArr);

            font = maxArr[0];
            fontMetrics = fontMetricsArr[0];
            fontName = fontNameArr[0];
        }
        PdfRectangle transformedRect = annot.getTransformedRect(true);
        // Single-line auto size: if the measured glyph is wider than the transformed rect, the
        // size is scaled to 80 % of that width. Example: width 50 and glyph width 100 at size 12
        // give 12 * 50 * 0.8 / 100 = 4.8.
        if ((renderString != null) && !getMultiline() && isAutoFontSize())
        {
            double glyphWidth = fontMetrics.measureGlyph(font, fontSize);
            if (glyphWidth > transformedRect.getWidth())
                fontSize = fontSize * transformedRect.getWidth() * .8 / glyphWidth;
        }

        // With no DA size, the size is fitted to the rect less both borders and 2 points
        // (multiline) or 1 point (single line), replacing the value from the step above.
        if ((appearance == null) || (Double.doubleToRawLongBits(appearance.getFontSize()) == 0))
        {
            if (getMultiline())
            {
                fontSize = fitFontSize(renderString, fontMetrics, rect.getWidth() - 2 * borderWidth - 2, rect.getHeight() - 2 * borderWidth - 2);
            } else
            {
                fontSize = fitSingleLineFontSize(fontMetrics, renderString, rect.getWidth() - 2 * borderWidth - 1, rect.getHeight() - 2 * borderWidth - 1);
            }
        }

        // Single-line fields pass -1, so the value becomes one line with its breaks removed.
        List<String> wrappedText = wrapText(renderString, fontMetrics, fontSize, getMultiline() ? rect.getWidth() - 2 * borderWidth - 2 : -1);

        // previousY tracks the top of the next line in rect coordinates; each line's baseline sits
        // one fullHeight below it.
        double previousY = rect.getHeight();
        double currentY = 0.0;
        double fullHeight = FontMetricsUtil.getTextHeight(fontMetrics, fontSize);

        if (getMultiline())
        {
            // Multiline starts near the top, adjusted by the descent. When fewer than two lines
            // fit, the first line is centered vertically the same way as in the single-line case.
            fullHeight = FontMetricsUtil.getLineHeight(fontMetrics, fontSize);
            previousY = previousY + (FontMetricsUtil.getDescentFactor(fontMetrics) * fontSize - 2);
            if ((previousY - 2 * fullHeight) < 0)
            {
                previousY = (rect.getHeight() - fullHeight) / 2 - measureCharWidth(fontMetrics, fontSize) + FontMetricsUtil.getDescentFactor(fontMetrics) * fontSize + 1 + fullHeight;
            }
        } else
        {
            // Single-line text is centered vertically. Type0 fonts use the zero-size height
            // factor; other fonts use the text height, char width and base offset.
            if ("Type0".equals(fontMetrics.getBoldFace().getName()))
            {
                previousY = (rect.getHeight() - (FontMetricsUtil.getZeroFontHeight(fontMetrics) * fontSize)) / 2;
            } else
            {
                previousY = (rect.getHeight() - fullHeight) / 2
                        - measureCharWidth(fontMetrics, fontSize)
                        + FontMetricsUtil.getBaseOffset(fontMetrics) * fontSize;
            }
            previousY = previousY + fullHeight;
        }

        double previousX = 0.0;
        double[] res = new double[]{fullHeight};
        // Gives the y that the first relative move is measured from, and may change fullHeight
        // through the one-element array. Here it returns 0 and leaves fullHeight as it is.
        double previousLineY = computeLineSpacing(wrappedText.size(), (float) rect.getHeight(), res);
        fullHeight = res[0];

        TextAlignment alignment = getAlignmentEnum();
        // A Q entry on the widget overrides the field's alignment.
        if (annot.getEngineDictionary().containsKey("Q"))
            alignment = annot.getAlignmentEnum();
        for (String line : wrappedText)
        {
            LineText textObj = new LineText();
            textObj.setText(line);
            String text = textObj.getText();
            double lineX = 0;
            double lineWidth = 0.0;
            double cellWidth = 0.0;
            lineWidth = measureText(text, fontMetrics, fontSize);
            // In comb mode each MaxLen unit is one cell across the widget less its borders. With
            // MaxLen -1 the cell width is negative, so the plain alignment below is used.
            if ((isComb()))
            {
                int maxLen = maxLenOf(annot);
                cellWidth = (annot.getRect().getWidth() - 2 * (borderWidth)) / maxLen;
                lineWidth = cellWidth * text.length();
            }

            if ((isComb()) && cellWidth > 0)
            {
                switch (alignment)
                {
                    case Left:
                        lineX = 0;
                        break;
                    case Center:
                        // Integer division centers on whole cells: MaxLen 10 and 3 characters
                        // leave 7 free cells, so the line starts 3 cells in.
                        lineX = cellWidth * ((maxLenOf(annot) - text.length()) / 2);
                        break;
                    case Right:
                        lineX = (maxLenOf(annot) - text.length()) * cellWidth;
                        break;
                    default:
                        break;
                }
            } else
            {
                switch (alignment)
                {
                    // Plain alignment keeps a 2-point inset on the left and right; Center puts a
                    // 40-wide line in a 100-wide rect at x = 30.
                    case Left:
                        lineX = 2;
                        break;
                    case Center:
                        lineX = (rect.getWidth() - lineWidth) / 2;
                        break;
                    case Right:
                        lineX = (rect.getWidth() - lineWidth) - 2;
                        break;
                    default:
                        break;
                }
            }

            // Text moves are relative, so each one is the change from the previous line's x and
            // baseline.
            currentY = previousY - fullHeight;

            operators.add(new SetFillRgb(textColor));
            operators.add(new SetFont(fontName, fontSize));

            operators.add(new MoveTextPosition(lineX - previousX, currentY - previousLineY));

            if ((isComb()))
            {
                appendCombCells(annot, operators, text, fontMetrics, fontSize);
            } else
            {
                PdfFormField[] maxArr = new PdfFormField[1];
                maxArr[0] = null;
                fontMetrics.resolveGlyph(text, maxArr);
                PdfFormField glyphInfo = maxArr[0];

                // null characters are replaced with spaces
                String operatorString = "";
                // The glyph text is scanned, and only if it held NUL characters is it resolved
                // again from the space-substituted string.
                String fontText = glyphInfo.getText();
                boolean hasNullChars = false;
                for (int j = 0; j < fontText.length(); j++)
                {
                    if (fontText.charAt(j) == 0)
                    {
                        operatorString = StringUtils.appendChar(operatorString, ' ');
                        hasNullChars = true;
                    } else
                        operatorString = StringUtils.appendChar(operatorString, fontText.charAt(j));
                }
                if (hasNullChars)
                {
                    maxArr[0] = glyphInfo;
                    fontMetrics.resolveGlyph(operatorString, maxArr);
                    glyphInfo = maxArr[0];
                }
                operators.add(new ShowText(-1, new ShowTextOperator(glyphInfo)));

            }
            // Stops once the next line would start below the rect, so overflowing lines are not
            // drawn.
            previousX = lineX;
            previousLineY = currentY;
            previousY = previousY - fullHeight;
            if (previousY < 0)
                break;
        }

        // If the last baseline is still above 0, Center or Bottom vertical alignment moves the
        // whole block down by the leftover space (halved for Center) less twice the border.
        // Example: last baseline 20 and border 1 give 9 for Center and 18 for Bottom. The move is
        // inserted right after BeginText so every later relative move inherits it.
        double defY = 0.0;
        if (currentY > 0)
        {
            switch (getVerticalAlignment())
            {
                case Center:
                    defY = (currentY - 2 * borderWidth) / 2;
                    break;
                case Bottom:
                    defY = currentY - 2 * borderWidth;
                    break;
                default:
                    break;
            }
            if (defY > 0)
            {
                operators.add((textOperatorIndex + 1), new MoveTextPosition(0.0, -defY));
            }
        }
        // Closes in reverse order of opening: text object, graphics state, then marked content.
        operators.add(new EndTextOperator());
        operators.add(new RestoreState());
        operators.add(new EndMarkedContentOperator());
        return operators;
    }

    /**
     * Width estimate used for vertical placement. A WidthTableFont uses entry 1 of its width table
     * per 1000 units, so 500 at size 12 gives 6.
     */
    static double measureCharWidth(FontMetricsSource fontMetrics, double fontSize)
    {
        double width = 0.0;
        if (ValueConverter.is(fontMetrics, WidthTableFont.class) && ValueConverter.as(fontMetrics, WidthTableFont.class).getWidthTable() != null)
            width = (fontSize * ValueConverter.as(fontMetrics, WidthTableFont.class).getWidthTable().getWidths()[1]) / 1000;
        else
        {
            // Without usable font settings, an ExtendedFont uses its program header's font matrix
            // scale together with units-per-em, unless the scale is within 0.1 of zero. All other
            // cases fall back to fromPoints.
            if (((((fontMetrics.getFontSettings() == null) || (fontMetrics.getFontSettings().getWidths() == null) || (fontMetrics.getFontSettings().getDescriptor() == null))) && ValueConverter.is(fontMetrics, ExtendedFont.class)))
            {
                FontKey font = (FontKey) fontMetrics.getFontRef();
                double fontMatrixScale = font.getProgram().getHeader().getFontMatrixScale();
                double ascender = font.getProgram().getHeader().getAscentUnits();

                if (!PdfValues.nearlyEquals(fontMatrixScale, 0, .1))
                    return (fontMatrixScale / ValueConverter.pow(font.getMetrics().getUnitsPerEm(), 10)) * fontSize;
            }
            width = fontMetrics.fromPoints(fontSize);
        }
        return width;
    }

    /**
     * Returns the starting y for the first line move; the one-element array lets an implementation
     * replace the line height. This one returns 0 and leaves the height unchanged.
     */
    float computeLineSpacing(int lineCount, float height, double[] lineHeight)
    {
        return 0;
    }

    private void appendCombCells(WidgetAnnotation annot, List<ContentOperator> operators, String text, FontMetricsSource fontM, double fontSize)
    {
        // Cells come from MaxLen, the widget's before the field's. With none (-1), there is one
        // cell per character. Characters past the cell count are not drawn.
        int cellCount = maxLenOf(annot);
        if (cellCount < 0)
            cellCount = text.length();

        double annotBorderWidth = annot.getBorder() != null ? annot.getBorder().getWidth() : 0.0;
        // Cell width uses the widget's own border.
        double cellWidth = (annot.getRect().getWidth() - annotBorderWidth * 2) / cellCount;

        if (text.length() > 0)
            measureText(StringUtils.substring(text, 0, 1), fontM, fontSize);

        double offsetX = 0.0;
        double charWidth = 0.0;
        double previousOffset = getBorder() != null ? getBorder().getWidth() : 0.0;
        // The first move steps in by the field border; every later move is relative to the
        // previous character's offset.
        operators.add(new MoveTextPosition(previousOffset, 0.0));
        double cellOffset = 0;
        // each character is centered in its own cell
        for (int i = 0; i < cellCount && i < text.length(); i++)
        {
            String ch = StringUtils.substring(text, i, 1);
            // Example: cell width 10 and characters 6 wide give offsets 2, 12 and 22 for the first
            // three cells.
            offsetX = ((cellWidth - measureText(ch, fontM, fontSize)) / 2) + cellOffset;

            PdfFormField[] maxArr = new PdfFormField[1];
            maxArr[0] = null;
            fontM.resolveGlyph(ch, maxArr);
            PdfFormField glyphInfo = maxArr[0];

            operators.add(new MoveTextPosition(offsetX - previousOffset, 0.0));
            previousOffset = offsetX;
            operators.add(new ShowText(-1, new ShowTextOperator(glyphInfo)));
            cellOffset = cellOffset + cellWidth;
        }
    }

    @Override
    public String getValue()
    {
        return super.getValue();
    }

    @Override
    public void setValue(String value)
    {
        // The render scope is entered for the whole update and exited in finally, even when the
        // base setter throws.
        PdfDocument.enterRenderScope();
        try
        {
            super.getValue();
            if (value != null)
            {
                // A set MaxLen truncates the new value: MaxLen 5 turns "abcdefg" into "abcde",
                // shorter values stay whole, and MaxLen 0 stores an empty string.
                if (getMaxLen() != -1)
                {
                    int maxLen = getMaxLen();
                    if (value.length() < maxLen)
                        maxLen = value.length();
                    value = StringUtils.substring(value, 0, maxLen);
                }
            }
            super.setValue(value);
        } finally
        {
            PdfDocument.exitRenderScope();
        }
    }

    void updateAppearance(ImageSource image)
    {
        // Image appearances go onto every kid widget when the field has Kids, and otherwise onto
        // the field acting as its own widget.
        if (getEngineDictionary().containsKey("Kids"))
        {
            for (FormFieldWidget widget : this)
            {
                createNormalAppearance(widget, image);
            }
        } else
        {
            createNormalAppearance(this, image);
        }
    }

    private void createNormalAppearance(WidgetAnnotation annot, ImageSource image)
    {
        AppearanceStream normalAppearance = createAppearance("N", annot);
        // Any previous content of the normal stream is discarded.
        normalAppearance.getContentStream().clear();

        // add image to the stream
        MemoryStream stream = new MemoryStream();
        // Encoded with the default codec and rewound so addStream reads the image from its start.
        image.writeTo(stream, ImageCodecs.getDefaultCodec());
        stream.seek(0L, 0);
        // The new image's XObject name is read back at the previous count plus one.
        int oldResourcesLength = normalAppearance.getResources().getXObjects().size() + 1;
        // The stored field value is removed.
        getEngineDictionary().remove("V");

        normalAppearance.getResources().getXObjects().addStream(stream);
        String imageRef = normalAppearance.getResources().getXObjects().get(oldResourcesLength).getName();
        double imageWidth = image.getWidth();
        double imageHeight = image.getHeight();

        double margin = 2;
        // The margin is 2 points, or the border width if that is larger.
        if (annot.getBorder() != null && margin < annot.getBorder().getWidth())
            margin = annot.getBorder().getWidth();

        double ratio = imageHeight / imageWidth;
        PdfRectangle annotRect = annot.getTransformedRect(true);
        // fit the image into the rect, keeping its aspect ratio
        double fittedWidth = annotRect.getWidth() - 2 * margin;
        double fittedHeight = fittedWidth * ratio;
        if (fittedWidth > annotRect.getWidth() - 2 * margin)
        {
            fittedWidth = annotRect.getWidth() - 2 * margin;
            fittedHeight = fittedWidth / image.getWidth() * image.getHeight();
        }
        // If the width-fitted image is too tall, the height is fitted instead and the width
        // follows the ratio. Example: a square image in a 100 x 50 rect with margin 2 gets width
        // 96 and height 96, which exceeds 46, so both become 46, centered at offsets 27 and 2.
        if (fittedHeight > annotRect.getHeight() - 2 * margin)
        {
            fittedHeight = annotRect.getHeight() - 2 * margin;
            fittedWidth = fittedHeight / image.getHeight() * image.getWidth();
        }

        normalAppearance.getContentStream().addAll(new ContentOperator[]
                {
                        new SaveState(),
                        new ConcatenateMatrix(fittedWidth, 0.0, 0.0, fittedHeight, (annotRect.getWidth() - fittedWidth) / 2, (annotRect.getHeight() - fittedHeight) / 2),
                        new XObjectOperator(imageRef),
                        new RestoreState()
                });

        // the field becomes a push button showing the image
        getEngineDictionary().put("FT", new PdfName("Btn"));
        getEngineDictionary().put("Ff", new PdfNumber(65536.0));

        // When the widget has an MK dictionary, the stream is set as its icon (I) with TP 1, and
        // an IF dictionary is added with FB true and S /P.
        if (annot.getEngineDictionary().containsKey("MK"))
        {
            PdfDictionary mk = annot.getEngineDictionary().get("MK").asDictionary();
            mk.put("I", normalAppearance.getDictionary());
            mk.put("TP", new PdfNumber(1.0));
            PdfDictionary icf = new PdfDictionaryImpl((PdfCatalog) ValueConverter.as(mk, PdfCatalog.class));
            icf.put("FB", new PdfBoolean(true));
            icf.put("S", new PdfName("P"));
            mk.put("IF", icf);
        }
    }

    boolean isRichText()
    {
        return richText;
    }

    /**
     * Counts q and Q over the whole collection. Each extra Q gets a matching q inserted at index
     * 1, and each extra q gets a Q appended. Example: two q and three Q insert one q.
     */
    private void balanceOperators(OperatorCollection operators)
    {
        int counter = 0;
        for (ContentOperator oper : operators)
        {
            if (ValueConverter.is(oper, SaveState.class))
                counter++;
            if (ValueConverter.is(oper, RestoreState.class))
                counter--;
        }

        if (counter < 0)
        {
            for (int i = 0; i < -counter; i++)
                operators.insertAt(1, new SaveState());
        }
        if (counter > 0)
        {
            for (int i = 0; i < counter; i++)
                operators.add(new RestoreState());
        }
    }

    /**
     * Removes the first BMC tagged Tx and every operator that follows it while it stays current,
     * then rebalances q/Q, since the removed span can hold unmatched ones.
     */
    @Override
    void filterOperators(OperatorCollection operators)
    {
        List<ContentOperator> removedOperators = new ArrayList<ContentOperator>();
        Stack markedContentStack = new Stack<>();
        BeginMarkedContentOperator currOperator = null;

        Iterator iter = operators.getEnumerator();
        while (iter.hasNext())
        {
            ContentOperator oper = (ContentOperator) iter.next();
            // operators following the /Tx marked content start are removed
            if ((currOperator != null))
            {
                {
                    // The Tx operator itself is added when it is found, so this branch only
                    // collects the operators after it.
                    removedOperators.add(oper);
                }
            }
            // only marked content (BMC | BDC) is tracked further
            if (!(oper instanceof BeginMarkedContentOperator) && !(oper instanceof BeginMarkedContent))
                continue;

            markedContentStack.push(oper);
            // Only the first BMC tagged Tx is taken; once one is current, later Tx tags are not
            // tracked.
            if (currOperator == null && (ValueConverter.is(oper, BeginMarkedContentOperator.class)))
            {
                BeginMarkedContentOperator bc = (BeginMarkedContentOperator) oper;
                // the first operand holds the /Tx tag
                if (bc.getOperands().size() > 0)
                {
                    FontGlyphInfo tag = ValueConverter.as(((PdfOperand) bc.getOperands().get(0)).getValue(), FontGlyphInfo.class);
                    if (tag != null && "Tx".equals(tag.toString()))
                    {
                        currOperator = bc;
                        removedOperators.add(currOperator);
                    }
                }
                continue;
            }
            if ((oper instanceof EndMarkedContentOperator) && (markedContentStack.size() > 0) && markedContentStack.peek() == currOperator)
            {
                currOperator = null;
            }
        }
        // Removal is done after iteration, so the enumerator is not disturbed while it runs.
        operators.removeAll(removedOperators);
        balanceOperators(operators);
    }
}
