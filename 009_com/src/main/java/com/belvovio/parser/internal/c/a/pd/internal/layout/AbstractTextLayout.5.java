/*
 * Builds PDF content-stream pieces for a text layout and records per-glyph measurements. It finds
 * or adds an ExtGState entry for a given alpha, turns colour objects into fill or stroke colour
 * operators, converts text runs into string objects encoded for the current font, decodes runs
 * back to Unicode, and measures character ranges of runs. The shared context2 state supplies the
 * font, size, spacing and matrices. Measurements go into glyphCollector, keyed by absolute
 * character position, and originX accumulates the horizontal offsets passed to appendGlyphRun.
 * context2 must be set before measuring, because measureSpan reads the font without a null check.
 */
package com.belvovio.parser.internal.c.a.pd.internal.layout;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.FontOptions;
import com.belvovio.parser.internal.pdf.annotations.FontSet;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.vendor.core.pd.internal.encoding.EncodingKind;
import com.belvovio.parser.internal.vendor.core.pd.internal.encoding.EncodingMap;
import com.belvovio.parser.internal.vendor.core.pd.internal.encoding.EncodingSource;
import com.belvovio.parser.internal.vendor.core.pd.internal.encoding.EncodingTable;
import com.belvovio.parser.internal.vendor.core.pd.internal.fonts2.CustomEncodedFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.GlyphWidth;
import com.belvovio.parser.internal.vendor.core.pd.internal.fonts2.NamedFont;
import com.belvovio.parser.internal.vendor.core.pd.internal.fonts2.Type3Font;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontNames;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.CmykColor;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.GrayColor;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.NamedColor;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.PatternColor;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.PdfDocument;
import com.belvovio.parser.internal.vendor.core.pd.internal.colors.RgbColor;
import com.belvovio.parser.internal.vendor.core.pd.internal.charsets.SymbolEncoding;
import com.belvovio.parser.internal.vendor.core.pd.internal.errors.FontException;
import com.belvovio.parser.internal.vendor.core.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.vendor.core.pd.internal.util.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.objects.BooleanObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfBoolean;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.Collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.vendor.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.core.pd.internal.woff2.PointMapper;
import com.belvovio.parser.internal.pdf.internal.colorops.FillCmykColor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillGray;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillRgbColor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColorN;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeCmykColor;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeGrayColor;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeRgbColor;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pd.internal.engine.TextTransformer;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.tables.TextRun;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractTextLayout {
    // Logger
    private static final Logger logger = LoggerFactory.getLogger(AbstractTextLayout.class.getName());
    // Execution context
    protected LayoutState context2;
    /**
     * When true, transformLength returns the y component of the mapped length instead of x.
     */
    private boolean inverted;
    protected FontDataDetailed fontData = new FontDataDetailed();
    /**
     * Advanced by each delta passed to appendGlyphRun; it is never reset here.
     */
    protected double originX;

    /**
     * Receives one entry per measured glyph from measureSpan, keyed by the glyph's absolute
     * character index across runs.
     */
    protected Spacing glyphCollector = new Spacing();

    /**
     * Returns an operator naming an ExtGState entry whose fill alpha and stroke alpha both equal
     * alpha and whose TK is false, creating that entry if none matches. For example, with keys gs0
     * and gs1 and no match for 0.5, a new entry gs2 is added with ca=0.5, CA=0.5 and TK=false.
     */
    static ContentOperator createGraphicsStateOperator(FontSet container, double alpha) {
        PdfDictionary states = null;
        if (InternalBridge.getResources(container).containsKey("ExtGState")) {
            states = InternalBridge.getResources(container).get("ExtGState").toDictionary();
        }
        // Covers both a missing ExtGState key and a value that gave no dictionary; the new
        // dictionary is stored in the container's resources so later calls find it.
        if (states == null) {
            states = new PdfDictionary2(InternalBridge.getOwner(container).getDocument().getCore());
            InternalBridge.getResources(container).put("ExtGState", states);
        }

        // Reuse a matching graphics state if one exists
        String name = null;
        Iterator iterator = states.entryIterator();
        try {
            while (iterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) iterator.next();
                // Only keys beginning with "gs" are candidates for reuse.
                if (!StringUtils.startsWith((String) entry.getKey(), "gs")) {
                    continue;
                }
                PdfDictionary state = ((PdfObject) entry.getValue()).toDictionary();
                // Entries lacking any of ca, CA or TK are skipped rather than treated as a match.
                if (state.containsKey("ca") && state.containsKey("CA") && state.containsKey("TK")) {
                    PdfNumber fillAlpha = state.get("ca").toNumber();
                    PdfNumber strokeAlpha = state.get("CA").toNumber();
                    PdfBoolean knockout = state.get("TK").toBoolean();
                    // Matching uses exact double equality, so 0.5 and 0.50000001 produce two
                    // separate entries.
                    if (fillAlpha != null && knockout != null && strokeAlpha != null
                            && ((fillAlpha.getValue() == alpha) & (strokeAlpha.getValue() == alpha))
                            && !knockout.booleanValue()) {
                        name = (String) entry.getKey();
                        break;
                    }
                }
            }
        } finally {
            // Runs on a normal exit, on the early break and on an exception, so the iterator is
            // always released when it is disposable.
            if (ValueConverter.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Otherwise add a new one
        if (name == null) {
            // The suffix is the total key count, including keys that do not start with "gs": three
            // existing keys give "gs3".
            name = StringUtils.concat("gs", IntParser.toString(states.getKeys().size()));
            PdfDictionary2 state = new PdfDictionary2(InternalBridge.getOwner(container).getDocument().getCore());
            state.put("ca", new NumberObject(alpha));
            state.put("CA", new NumberObject(alpha));
            state.put("TK", new BooleanObject(false));
            states.put(name, state);
        }

        return new SetGraphicsState(name);
    }

    /**
     * Appends colour components after any operands the operator already holds: three for RGB, four
     * for CMYK (cyan, magenta, yellow, black), one for gray. Any other colour type adds nothing.
     */
    private void writeColorOperands(PdfDocument color, ContentOperator operator) {
        Future2<PdfObject> colors = new Future2<>();
        if (color instanceof RgbColor) {
            RgbColor rgb = (RgbColor) color;
            colors.addItem(PdfObjectFactory.createNumber(rgb.getRed()));
            colors.addItem(PdfObjectFactory.createNumber(rgb.getGreen()));
            colors.addItem(PdfObjectFactory.createNumber(rgb.getBlue()));
        } else if (color instanceof CmykColor) {
            CmykColor cmyk = (CmykColor) color;
            colors.addItem(PdfObjectFactory.createNumber(cmyk.getCyan()));
            colors.addItem(PdfObjectFactory.createNumber(cmyk.getMagenta()));
            colors.addItem(PdfObjectFactory.createNumber(cmyk.getYellow()));
            colors.addItem(PdfObjectFactory.createNumber(cmyk.getBlack()));
        } else if (color instanceof GrayColor) {
            GrayColor gray = (GrayColor) color;
            colors.addItem(PdfObjectFactory.createNumber(gray.getGray()));
        }

        operator.getOperands().addRange(colors);
    }

    /**
     * Chooses the operator from the colour's runtime type. Pattern and named colours both produce
     * a SetStrokeColorN built from getComponents(), and any other type falls back to black RGB (0,
     * 0, 0).
     */
    private static ContentOperator createFillColor(PdfDocument color) {
        ContentOperator result;
        if (color instanceof RgbColor) {
            RgbColor rgb = (RgbColor) color;
            result = InternalBridge.createFromSource(new SetFillRgbColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
        } else if (color instanceof CmykColor) {
            CmykColor cmyk = (CmykColor) color;
            result = InternalBridge.createFromSource(new FillCmykColor(cmyk.getCyan(), cmyk.getMagenta(), cmyk.getYellow(), cmyk.getBlack()));
        } else if (color instanceof GrayColor) {
            GrayColor gray = (GrayColor) color;
            result = InternalBridge.createFromSource(new SetFillGray(gray.getGray()));
        } else if (ValueConverter.is(color, PatternColor.class)) {
            result = InternalBridge.createFromSource(new SetStrokeColorN(color.getComponents()));
        } else if (ValueConverter.is(color, NamedColor.class)) {
            result = InternalBridge.createFromSource(new SetStrokeColorN(color.getComponents()));
        } else {
            RgbColor rgb = new RgbColor(0.0, 0.0, 0.0);
            result = InternalBridge.createFromSource(new SetFillRgbColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
        }

        return result;
    }

    /**
     * Handles only RGB, CMYK and gray; every other colour, patterns included, becomes a black RGB
     * stroke.
     */
    private static ContentOperator createStrokeColor(PdfDocument color) {
        ContentOperator result;
        if (ValueConverter.is(color, RgbColor.class)) {
            RgbColor rgb = (RgbColor) color;
            result = InternalBridge.createFromSource(new StrokeRgbColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
        } else if (ValueConverter.is(color, CmykColor.class)) {
            CmykColor cmyk = (CmykColor) color;
            result = InternalBridge.createFromSource(new StrokeCmykColor(cmyk.getCyan(), cmyk.getMagenta(), cmyk.getYellow(), cmyk.getBlack()));
        } else if (ValueConverter.is(color, GrayColor.class)) {
            GrayColor gray = (GrayColor) color;
            result = InternalBridge.createFromSource(new StrokeGrayColor(gray.getGray()));
        } else {
            RgbColor rgb = new RgbColor(0.0, 0.0, 0.0);
            result = InternalBridge.createFromSource(new StrokeRgbColor(rgb.getRed(), rgb.getGreen(), rgb.getBlue()));
        }

        return result;
    }

    /**
     * Appends the start point to the context, then an empty string to the text buffer, in that
     * order.
     */
    public void flush() {
        getContext().append(getStartPoint());
        getTextBuffer().append(StringUtils.EMPTY);
    }

    /**
     * When bounds are requested, tryExtract gets a one-element array seeded with an empty
     * rectangle as an out parameter. The method then performs the same two appends as flush.
     */
    public final void render(FontOptions options) {
        PdfRectangle bounds = PdfRectangle.getEmpty();
        if (options.isBoundsRequested()) {
            PdfRectangle[] boundsArray = {bounds};
            tryExtract(boundsArray);
            PdfRectangle extracted = boundsArray[0];
        }

        getContext().append(getStartPoint());
        getTextBuffer().append(StringUtils.EMPTY);
    }

    /**
     * The operator is reset before the new operands are added, so operands from the previous run
     * do not remain. The origin is shifted before layoutContent runs, so layout sees the new
     * offset.
     */
    protected void appendGlyphRun(Future2<PdfObject> items, double delta) {
        getStartPoint().getOperator().reset();
        getStartPoint().getOperator().getOperands().addRange(items);
        originX += delta;

        layoutContent();
    }

    /**
     * Returns the Unicode text for a run. The font's layout is assigned to the run first, so
     * decoding uses it. Without a font, the run's own Unicode is returned directly.
     */
    protected String resolveText(PdfFormField run) {
        if (context2.getFont() != null) {
            run.setLayout(context2.getFont().getLayout());
            // Text of a simple, non-symbolic font that is standard-encodable is returned unchanged
            EncodingMap encoding = ValueConverter.as(context2.getFont().getLayout(), EncodingMap.class);
            // The fast path needs an EncodingMap whose type is not 1, whose base encoding is not
            // SymbolEncoding, a family other than ZapfDingbats and Symbol, and text that is
            // standard-encodable. When all hold, no decoding is done.
            if ((encoding != null) && (encoding.getType() != 1) && !ValueConverter.is(encoding.getBaseEncoding(), SymbolEncoding.class)
                    && !"ZapfDingbats".equals(context2.getFont().getFamilyName())
                    && !"Symbol".equals(context2.getFont().getFamilyName()) && FontNames.isStandardEncodable
                    (run.getText())) {
                return run.getText();
            }
            EncodingSource source = ValueConverter.as(run.getEncoding(), EncodingSource.class);
            if (source != null) {
                // Copies the enabled flag from fontData to the encoding source before getUnicode
                // is called.
                source.setEnabled(fontData.isEnabled());
            }
            // Replacement characters stand if decoding fails
            String text = StringUtils.repeat('\uFFFD', run.getText().length());
            try {
                text = run.getUnicode();
                // When the raw and decoded text are equal after normalization, the raw string is
                // kept, so an equivalent but differently composed decoding does not replace it.
                if (StringUtils.areEqual(StringUtils.normalize(run.getText()), StringUtils.normalize(text))) {
                    text = run.getText();
                }
            } catch (FontException ex) {
                logger.log(Level.INFO, "Exception occur", ex);
            }

            NamedFont namedFont = ValueConverter.as(context2.getFont(), NamedFont.class);
            EncodingTable table = ValueConverter.as(run.getEncoding(), EncodingTable.class);
            // Only for a named font whose encoding is a table with an EncodingKind source does
            // TextTransformer get a chance to rewrite the text, using the font name. Otherwise the
            // decoded text is returned unchanged.
            if ((namedFont != null) && (table != null) && ValueConverter.is(table.getSource(),
                    EncodingKind.class)) {
                TextTransformer transformer = new TextTransformer(1, 1);
                if (transformer.canTransform(run.getText(), run.getUnicode())) {
                    text = transformer.transform(run.getText(), run.getUnicode(), namedFont.getFontName());
                }

                return text;
            }
            return text;
        } else {
            return run.getUnicode();
        }
    }

    /**
     * Wraps the string in a TextRun and delegates to createGlyphs.
     */
    protected PdfFormField layoutText(String text) {
        return createGlyphs(new TextRun(text));
    }

    /**
     * Passes a copy so the caller's run is untouched. ReplaceAnyway skips the usability check, so
     * every branch of tryLayoutGlyphs fills the result slot.
     */
    protected PdfFormField createGlyphs(TextRun run) {
        PdfFormField[] results = {null};
        tryLayoutGlyphs(run.copy(), FontOptions.FontSourceMode.ReplaceAnyway, results);
        return results[0];
    }

    /**
     * Produces the string object for a run through the results out parameter and returns false
     * only when mode is not ReplaceAnyway and FontSelector rejects the font, leaving null. A bold
     * font with a non-symbolic EncodingMap and standard-encodable text keeps its raw text without
     * encoding.
     */
    public boolean tryLayoutGlyphs(TextRun run, FontOptions.FontSourceMode mode, PdfFormField[] results) {
        boolean useFallback = false;
        PdfFormField previous = null;
        if (context2.getFont() != null) {
            EncodingMap encoding = ValueConverter.as(context2.getFont().getLayout(), EncodingMap.class);
            if ((context2.getFont().isBold() && (encoding != null)
                    && !ValueConverter.is(encoding.getBaseEncoding(), SymbolEncoding.class)
                    && !"ZapfDingbats".equals(context2.getFont().getFamilyName())
                    && !"Symbol".equals(context2.getFont().getFamilyName()) && FontNames
                    .isStandardEncodable(run.getText()))) {
                results[0] = new PdfString(getResources(), run.getText(), useFallback);
                return true;
            }

            // Check run font
            PdfFormField[] candidates = {previous};
            // Because of short-circuit evaluation, ReplaceAnyway never calls isUsable. Otherwise
            // the candidate that isUsable reports is kept in previous and seeds the glyph-mapper
            // lookup below.
            boolean rejected = (mode != FontOptions.FontSourceMode.ReplaceAnyway)
                    && !FontSelector.isUsable(context2.getFont(), run.copy(), candidates);
            previous = candidates[0];
            if (rejected) {
                results[0] = null;
                return false;
            }
        }

        // Create glyphs
        if (context2.getFont() instanceof CustomEncodedFont) {
            // For custom-encoded fonts the glyph mapper is tried first. A miss falls back to a
            // PdfString of the raw text with the fallback flag set to true, unlike the other
            // branches, which pass false.
            boolean fallback = true;
            CustomEncodedFont custom = (CustomEncodedFont) context2.getFont();
            PdfFormField[] candidates = {previous};
            custom.getGlyphMapper().tryGetValue(run.copy(), candidates);
            PdfFormField result = candidates[0];
            if (result == null) {
                result = new PdfString(getResources() , run.getText(), fallback);
            }
            results[0] = result;
        } else if (context2.getFont() != null) {
            // Other fonts encode the text through their layout. With no font at all, the raw text
            // is used as is.
            String text = context2.getFont().getLayout().encode(run.getText());
            results[0] = new PdfString(getResources() , text, useFallback);
        } else {
            results[0] = new PdfString(getResources() , run.getText(), useFallback);
        }

        return true;
    }

    /**
     * Measures with the flag set to true over the widest int range, so no character is clipped.
     */
    public double measureAll() {
        return measure(true);
    }

    /**
     * Integer.MIN_VALUE and Integer.MAX_VALUE as bounds leave every run fully inside the range.
     */
    public double measure(boolean flag) {
        return measureRange(Integer.MIN_VALUE, Integer.MAX_VALUE, flag);
    }

    public abstract double measureRange(int start, int end, boolean flag);

    /**
     * cursor is a running character offset shared by consecutive calls, so runs must be passed in
     * order. Widths are written to the collector, not summed: the returned value stays 0.0 on
     * every path.
     */
    protected double measureSpan(PdfFormField run, int[] cursor, int from, int to, boolean flag) {
        double result = 0.0D;

        // Process ranges
        int start = cursor[0];
        // The cursor advances before the range checks, so a run that lies wholly outside the range
        // still moves later runs to the correct offset.
        cursor[0] += run.getLength();

        int first;
        // Clips the requested range to this run in local indices. Example: a run starting at 10
        // with length 5 moves the cursor to 15; with from=12 and to=20 this gives first=2 and
        // last=4, while from=15 returns at once.
        if (from <= start) {
            first = 0;
        } else if (from > (cursor[0] - 1)) {
            // Beyond range
            return 0.0D;
        } else {
            first = from - start;
        }

        int last;
        if (to >= cursor[0]) {
            // For a zero-length run, last becomes -1 and the loop below does not execute.
            last = cursor[0] - start - 1;
        } else if (to < start) {
            // Beyond range
            return 0.0D;
        } else {
            last = to - start;
        }

        // Measure range
        GlyphWidth[][] glyphWidths = {null};
        // Runs in a font whose italic face is named GlyphLessFont add no entries to the collector,
        // although the cursor has already moved past them.
        if ("GlyphLessFont".equals(context2.getFont().getItalicFace().getFontName())) {
            return 0.0D;
        }
        context2.getFont().getGlyphWidths(run, first, last, context2.getFontSize(), glyphWidths);
        // The widths array is relative to first: widths[k] belongs to character first+k.
        GlyphWidth[] widths = glyphWidths[0];
        // Append run glyphs into collector
        for (int k = 0; k <= (last - first); k++) {
            int index = first + k;
            double width = transformLength(widths[k].getWidth());

            // Use type3 values
            Type3Font type3 = ValueConverter.as(context2.getFont(), Type3Font.class);
            // A Type 3 glyph whose width is within 0.0001 of zero takes its width from the font's
            // Widths array instead. The index is character minus FirstChar, capped at the last
            // entry. For example, 'A' (65) with FirstChar 32 gives index 33, and an entry of 500
            // with matrix scale 0.001 at size 12 gives 6 before transformLength.
            if ((type3 != null) && CharClassifier.isClose(width, 0.0, 0.0001D)) {
                double fontScale = type3.getFontMatrix().get(0).toNumber().getDouble();
                int firstChar = type3.getFirstChar();
                int glyphIndex = MathUtils.min(run.getText().charAt(index) - firstChar, type3.getWidths().size() -
                        1);
                width = transformLength(((PdfObject) type3.getWidths().get_Item(glyphIndex)).toNumber().getDouble() * fontScale
                        * context2.getFontSize());
            }

            Spacing.Item item = new Spacing.Item();
            double extra = 0.0D;
            // Character spacing is added to every glyph as extra advance, separate from the glyph
            // width.
            if (Float.floatToRawIntBits(context2.getCharSpacing()) != 0 && run.getLength() > 0) {
                extra += transformLength(context2.getCharSpacing());
            }
            // Word spacing is added only to characters the run reports as spaces, and only when
            // the run is not decorated.
            if (Float.floatToRawIntBits(context2.getWordSpacing()) != 0 && run.isSpace(
                    index) &&
                    !isDecorated(ValueConverter.as(run, PdfString.class))) {
                // Spacing after glyph
                extra += transformLength(context2.getWordSpacing());
            }
            // Process horizontal scaling
            if (Float.floatToRawIntBits(context2.getHorizontalScaling()) != 100) {
                // The scaling percentage applies to both the extra spacing and the width: at 80, a
                // width of 6 becomes 4.8.
                extra *= context2.getHorizontalScaling() * 0.01D;
                width *= context2.getHorizontalScaling() * 0.01D;
            }

            // Process current glyph
            item.setExtra(extra);
            item.setWidth(width);
            item.setMeasured(true);
            // Entries are keyed by start+index, the absolute character position, so entries from
            // different runs do not collide.
            getCollector(flag).add(start + index, item.toEntry());
        }

        return result;
    }

    /**
     * The flag is not consulted here, and the same collector is returned for either value.
     */
    protected Spacing getCollector(boolean flag) {
        return glyphCollector;
    }

    // Maps a horizontal length through the text state's matrices
    protected double transformLength(double value) {
        // Initialize data
        double spare1 = 0.0D;
        double spare2 = 0.0D;

        // Transform length
        PointMapper mapper = context2.getTextMatrix().multiply(context2.getCtm());
        double[] xs = {0.0D};
        double[] ys = {0.0D};
        mapper.transformPoint(value, 0.0D, xs, ys);
        double x = xs[0];
        double y = ys[0];

        return inverted ? y : x;
    }
}
