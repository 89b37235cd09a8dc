/*
 * Lays out the text of a TransformedText layer as lines of styled runs, rasterizes each run's
 * glyphs, and composes the lines into a CachedImage. The layer's bounds and raster data are then
 * updated to match the result. layout stores the resize flag and calls applyFormatting. That
 * method picks layoutStyled, which works per style run and paragraph from the text dictionary, or
 * layoutPlain, which uses one font and colour. Both feed addRunItem, then layoutRun and wrapRun,
 * which measure, wrap, render and append runs to the shared LineStack. renderLines then sizes the
 * lines, blends them, optionally warps them through WarpFilter, and calls commitImage. The metrics
 * and bounds fields must be filled by applyFormatting before any run is measured.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.layout;

import com.belvovio.parser.internal.core.engine.imaging.Color;
import com.belvovio.parser.internal.core.engine.imaging.Font;
import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.drawing.brushes.SolidBrush;
import com.belvovio.parser.internal.core.engine.imaging.impl.blending.ArgbBlender;
import com.belvovio.parser.internal.core.engine.imaging.impl.bytes.ArrayCodec;
import com.belvovio.parser.internal.c.a.i.t.util.FontHelper;
import com.belvovio.parser.internal.core.engine.imaging.impl.fonts.FontSource;
import com.belvovio.parser.internal.core.engine.imaging.impl.images.CachedImage;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.annotation.appearance.ColorUtils;
import com.belvovio.parser.internal.core.engine.imaging.impl.layers.MatrixInfo;
import com.belvovio.parser.internal.annotation.appearance.PsdSection;
import com.belvovio.parser.internal.core.engine.imaging.impl.layers.TextResource;
import com.belvovio.parser.internal.annotation.appearance.TransformedText;
import com.belvovio.parser.internal.annotation.appearance.WarpFilter;
import com.belvovio.parser.internal.core.engine.imaging.impl.lines.LineStack;
import com.belvovio.parser.internal.core.engine.imaging.impl.lists.FloatList;
import com.belvovio.parser.internal.core.engine.imaging.impl.lists.IntList;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.core.engine.imaging.impl.processing.TransformedTextPass;
import com.belvovio.parser.internal.core.engine.imaging.impl.raster.Pair;
import com.belvovio.parser.internal.core.engine.imaging.impl.raster.PixelBuffer;
import com.belvovio.parser.internal.core.engine.imaging.impl.raster.PixelCropper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.imaging.impl.textdata.FontEntry;
import com.belvovio.parser.internal.core.engine.imaging.impl.textdata.ParagraphSheet;
import com.belvovio.parser.internal.psd.text.StyleSheet;
import com.belvovio.parser.internal.psd.text.TextDictionaryReader;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.imaging.impl.util.ValueConverter;
import com.belvovio.parser.internal.runtime.DelegateBase;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;
import java.util.List;

/**
 * Lays out and measures transformed text.
 * 
 * This class performs text measurement and word wrapping for transformed text and renders the result to an image.
 */
public class TextLayoutBuilder {

    /**
     * ARGB value of the transparent colour, exposed as a public constant.
     */
    public final static int defaultArgb = Color.getTransparent().getArgb();
    /**
     * Each per-glyph canvas in renderText is cleared to this colour, so pixels the glyph does not
     * touch stay zero. findTop and findLeft rely on that when they look for ink.
     */
    private final static Color fillColor = Color.getTransparent();
    private final TransformedText text;
    private final PsdImage psdImage;
    /**
     * Receives every laid-out run. Its width is fixed in the constructor from layoutBounds, before
     * applyFormatting rescales bounds.
     */
    private final LineStack lines;
    /**
     * Blank paragraphs that come before any visible text in layoutStyled are parked here instead
     * of in lines, so they do not become leading empty lines. computeHeights reads them only for
     * their heights.
     */
    private final ItemList<StyledRun> deferredRuns = new ItemList<>();
    /**
     * Starts as the layer's box size. applyFormatting replaces it with the box size scaled by the
     * transform when the source is a TextResource. An empty size turns off the width override, the
     * wrap cutoff and the line re-splitting.
     */
    private final Size2 bounds = new Size2();
    /**
     * Replaced by the word-wrap flag of the first style sheet when the source is a TextResource.
     * updateLineWidths only re-splits lines when this is false, and renderLines only stops at
     * over-wide lines when it is true.
     */
    private boolean wrapLines = true;
    /**
     * Set from the layout argument. applyFormatting also forces it true when normalizeText reports
     * that the editor text and the current text differ.
     */
    private boolean resizeRequested = false;
    /**
     * True when the text options are a FontSource with auto width. In that case renderLines keeps
     * the measured output width instead of forcing it to the bounds width.
     */
    private final boolean sourceFlag;
    /**
     * Holds the super- and subscript scales and ratios read from the dictionary. applyFormatting
     * fills them before layoutStyled calls measureRun, which reads them.
     */
    private final LayoutMetrics metrics = new LayoutMetrics();
    /**
     * Set only by the two-argument constructor. While it is null, applyPaletteIfIndexed leaves the
     * channel data untouched.
     */
    private RawDataSettings rawSettings;

    /**
     * Initializes a new instance of the TextLayoutBuilder class for the given text.
     */
    public TextLayoutBuilder(TransformedText text) {
        this.text = text;
        text.getBoxSize().copyTo(bounds);
        // The options of this image are read right away, both for the auto-width flag and later
        // for the font-name override in fontSourceName.
        psdImage = TypeHelper.CastTo(text.getContainer(), PsdImage.class);
        sourceFlag = psdImage.getOptions().getTextOptions() != null
                && TypeHelper.CastTo(psdImage.getOptions().getTextOptions(), FontSource.class).isAutoWidth();
        // At this point bounds still holds the unscaled box size, so a TextResource-backed line
        // stack gets that width, while other sources get the layer's own width.
        int width = layoutBounds().getWidth();
        lines = new LineStack(width);
    }

    /**
     * Initializes a new instance of the TextLayoutBuilder class with raw settings.
     */
    public TextLayoutBuilder(TransformedText text, RawDataSettings rawSettings) {
        this(text);
        this.rawSettings = rawSettings;
        // Re-copies the box size into bounds, so both constructors leave bounds at the same
        // starting value.
        text.getBoxSize().copyTo(bounds);
    }

    /**
     * Gets the accumulated line stack.
     */
    public final LineStack getLines() {
        return lines;
    }

    /**
     * Performs layout of text and renders it to a bitmap.
     */
    public final CachedImage layout(boolean resize) {
        // Stored before applyFormatting runs, because applyFormatting may switch it to true.
        // renderLines and updateLineWidths read the final value.
        this.resizeRequested = resize;
        applyFormatting(resize);
        // renderLines consumes the lines that applyFormatting just built, so the two calls must
        // stay in this order.
        return renderLines();
    }

    /**
     * Collects the style runs of the text, merging consecutive equal styles and their run lengths.
     */
    public static void splitRuns(TextDictionaryReader reader, ItemList<StyleSheet>[] runs, ItemList<Integer>[] lengths) {
        // The run-length list returned by the reader is merged in place, so the caller sees the
        // collapsed lengths through lengths[0].
        lengths[0] = reader.getStyleRunIndices();
        int count = lengths[0].size();
        StyleSheet t = reader.readStyleSheet(0);
        // A single run needs no merging: its style is returned on its own and its length list is
        // left as read.
        if (count == 1) {
            ItemList<StyleSheet> m = new ItemList<>();
            m.addItem(t);
            runs[0] = m;
            return;
        }
        runs[0] = new ItemList<>();
        // i walks style indices from 1. l counts how many lengths have already been merged away,
        // so i - l is the current position in the shrinking list. skip is true while the current
        // style matches the pending one.
        int i = 1;
        int l = 0;
        boolean skip = false;
        StyleSheet current;
        do {
            current = reader.readStyleSheet(i);
            // The pending style t is emitted only when the previous step did not merge. That way a
            // chain of equal styles yields a single entry.
            if (!skip) {
                runs[0].addItem(t);
            }
            // Worked example with styles A, A, B and lengths 3, 4, 5. At i=1 the two A runs merge
            // into 7 and the list becomes 7, 5. At i=2 style B differs and becomes the pending
            // style. After the loop B is added, giving styles A, B with lengths 7, 5.
            skip = StyleSheet.isSameStyle(current, t);
            if (skip) {
                lengths[0].set_Item(i - 1 - l, lengths[0].get_Item(i - 1 - l) + lengths[0].get_Item(i - l));
                lengths[0].removeAt(i - l);
                l++;
            } else {
                t = current;
            }
        } while (++i < count);
        // The last style is appended only when it did not merge into the pending one. If it did
        // merge, the pending style was already added earlier in the loop.
        if (!skip) {
            runs[0].addItem(current);
        }
    }

    private void applyFormatting(boolean resize) {
        // CastTo yields null for sources that are not a TextResource. Such sources skip all
        // dictionary-driven formatting below.
        TextResource annotation = TypeHelper.CastTo(text.getSource(), TextResource.class);
        if (annotation != null) {
            wrapLines = annotation.getTextData().readStyleSheet(0).isWordWrap();
            // The box size is scaled by the factor taken from the transform matrix, so wrapping
            // happens in the scaled space the glyphs are rendered in.
            float factor = LayoutMetrics.getScaleFactor(text.getTransformMatrix());
            annotation.getTextData().getScaledBoxSize(factor).copyTo(bounds);
        }
        // A resize request, or a source without a dictionary, always uses the single-font plain
        // layout, even when style runs exist.
        if (resize || annotation == null) {
            layoutPlain();
            return;
        }
        TextDictionaryReader reader = annotation.getTextData();
        // These scales and ratios must be set before layoutStyled, because measureRun uses them to
        // shrink and shift superscript and subscript runs.
        metrics.setSubscriptScale((float) reader.getSubscriptScale());
        metrics.setSuperscriptScale((float) reader.getSuperscriptScale());
        metrics.setSuperscriptRatio((float) reader.getSuperscriptRatio());
        metrics.setSubscriptRatio((float) reader.getSubscriptRatio());
        reader.getEditorText();
        boolean[] isShorter = new boolean[]{false};
        // forceLayout is true when the editor text and the current text disagree. isShorter
        // reports whether the style runs still cover the current text.
        boolean forceLayout = normalizeText(annotation, isShorter);
        boolean htmlContent = isShorter[0];
        if (forceLayout) {
            resizeRequested = true;
        }
        // Styled layout runs only when the texts agree or the runs cover at least the whole
        // current text. Otherwise the runs could not be mapped onto the characters, so plain
        // layout is used.
        if (htmlContent) {
            layoutStyled(forceLayout);
        } else {
            layoutPlain();
        }
    }

    private boolean normalizeText(TextResource t, boolean[] isShorter) {
        TextDictionaryReader dict = t.getTextData();
        String value = dict.getEditorText();
        char[] separators = LayoutMetrics.getSeparators();
        // Both strings are compared after the second separator is mapped to the first and every
        // "\r" and "\0" is removed. Line-ending and terminator differences therefore do not count
        // as a change.
        boolean diff = !StringHelper.equalsSafe(
                StringHelper.replaceString(
                        StringHelper.replaceString(StringHelper.replaceChar(value, separators[1], separators[0]), "\r", StringHelper.empty),
                        "\0",
                        StringHelper.empty),
                StringHelper.replaceString(
                        StringHelper.replaceString(StringHelper.replaceChar(text.getText(), separators[1], separators[0]), "\r", StringHelper.empty),
                        "\0",
                        StringHelper.empty));
        int htmlLen = 0;
        ItemList<StyleSheet>[] runs = new ItemList[]{null};
        ItemList<Integer>[] lengths = new ItemList[]{null};
        // The merged run lengths are summed to get the number of characters the style runs
        // describe.
        splitRuns(dict, runs, lengths);
        Iterator iterator = lengths[0].getEnumerator();
        while (iterator.hasNext()) {
            htmlLen += ((Integer) iterator.next()).intValue();
        }
        // Even when the normalized texts match, a raw editor text whose length differs from the
        // run total is still treated as changed.
        if (!diff) {
            diff = value.length() != htmlLen;
        }
        // Example: the editor text and the run total are both 3, but the layer text was edited to
        // 5 characters. Then diff is true and 3 < 5 makes isShorter false, so applyFormatting
        // falls back to plain layout.
        isShorter[0] = !diff || htmlLen >= text.getText().length();
        return diff;
    }

    private Font scaleFont(Font font, float factor) {
        // The font is first scaled by the transform factor. Its face is then swapped for the
        // FontSource name only when the scaled font was not already substituted and a name is
        // configured.
        Font f = TransformedText.createScaledFont(font, font.getSize(), factor);
        String face = fontSourceName();
        if ((!TransformedText.isFontSubstituted(f)) && (!StringHelper.isNullOrEmpty(face))) {
            f = TransformedText.withFontName(f, face);
        }
        return f;
    }

    private void layoutStyled(boolean forceLayout) {
        TextDictionaryReader dict = TypeHelper.CastTo(text.getSource(), TextResource.class).getTextData();
        ItemList<StyleSheet>[] styleRuns = new ItemList[]{null};
        ItemList<Integer>[] runLengths = new ItemList[]{null};
        splitRuns(dict, styleRuns, runLengths);
        ItemList<StyleSheet> runs = styleRuns[0];
        ItemList<Integer> lengths = runLengths[0];
        // spans holds the character count of each paragraph. The loop below walks paragraphs and
        // style runs side by side over the same text.
        ItemList<Integer> spans = dict.getParagraphRunIndices();
        ItemList<FontEntry> fonts = dict.readFontSet();
        // sizes and deltas are indexed by paragraph: the mapped alignment code and the paragraph
        // spacing, respectively.
        IntList sizes = new IntList();
        FloatList deltas = new FloatList();
        float num = LayoutMetrics.getScaleFactor(text.getTransformMatrix());
        RunItemMap sequence = new RunItemMap(dict);
        // i becomes the total number of characters covered by the merged style runs.
        int i = 0;
        Iterator iterator = lengths.getEnumerator();
        while (iterator.hasNext()) {
            i += ((Integer) iterator.next()).intValue();
        }
        int htmlLen = dict.getParagraphRunCount();
        for (int k = 0; k < htmlLen; k++) {
            ParagraphSheet s = dict.readParagraphSheet(k);
            deltas.setItem(k, (float) s.getSpace());
            sizes.setItem(k, LayoutMetrics.mapAlignment(s.getAlign()));
        }
        String segment = dict.getEditorText();
        if (forceLayout) {
            segment = text.getText();
            // When the current text is shorter than the runs describe, trimRuns cuts the trailing
            // runs and paragraphs so the totals match the text being laid out.
            if (i > segment.length()) {
                trimRuns(lengths, runs, spans, sizes, deltas);
            }
        }
        int gap = 0;
        int offset = 0;
        int c = 0;
        int r = 0;
        int trim = 0;
        // The text goes in a one-element array so that metrics.splitRuns can hand back a
        // replacement string.
        String[] ref = new String[] {segment};
        metrics.splitRuns(runs, lengths, ref);
        segment = ref[0];
        // number of extra lines produced by wrapping so far
        int shift = 0;
        // c indexes style runs and r is the read position in segment. offset counts characters of
        // run c already used by earlier paragraphs. trim counts deferred leading blank paragraphs,
        // and gap turns 1 once visible text has been laid out.
        for (int k = 0; k < spans.size(); k++) {
            int g = 0;
            int paragraphLength = spans.get_Item(k);
            // g counts characters consumed in paragraph k. A style run that crosses a paragraph
            // end is split, and its remainder is used at the start of the next paragraph.
            while (g < paragraphLength) {
                StyleSheet style = runs.get_Item(c);
                Pair<Font, Float> attrs = measureRun(fonts, style, num);
                Font font = attrs.getFirst();
                float t = attrs.getSecond();
                int runLength = lengths.get_Item(c);
                String runText;
                // Example: paragraph lengths 5 and 3 with one run of 8. In paragraph 0, 8 exceeds
                // 5, so 5 characters are taken and offset becomes 5. In paragraph 1, 8 - 5 = 3
                // fits, so c advances and offset resets to 0.
                if (g + runLength - offset <= paragraphLength) {
                    runText = StringHelper.substringRange(segment, r, runLength - offset);
                    r += runLength - offset;
                    g += runLength - offset;
                    c++;
                    offset = 0;
                } else {
                    int rest = paragraphLength - g;
                    runText = StringHelper.substringRange(segment, r, rest);
                    r += rest;
                    g += rest;
                    offset += rest;
                }
                // The piece is blank and fills its whole paragraph, so it is an empty line. Before
                // any visible text it is deferred and trim grows. Later ones become an empty line
                // at the current shifted index.
                if (StringHelper.isNullOrEmpty(StringHelper.trimChars(runText, LayoutMetrics.getSeparators()))
                        && paragraphLength == runText.length()) {
                    if (gap != 0) {
                        addRun(style, font, k - trim + shift, deltas.getItem(k), sizes.getItem(k), num, false);
                        continue;
                    }
                    addRun(style, font, k + shift, deltas.getItem(k), sizes.getItem(k), num, true);
                    trim++;
                    continue;
                }
                // Only pieces with content left after trailing separators are removed produce
                // glyph runs. Trailing separators never reach the wrapper.
                if (!StringHelper.isNullOrEmpty(StringHelper.trimEndChars(runText, LayoutMetrics.getSeparators()))) {
                    gap = 1;
                    // addRunItem returns how many lines the run was wrapped into. Each extra line
                    // pushes the index of every later paragraph down by one through shift.
                    shift += addRunItem(
                            StringHelper.trimEndChars(
                                    StringHelper.trimEndChars(runText, LayoutMetrics.getSeparators()),
                                    LayoutMetrics.getSeparators()),
                            k - trim + shift,
                            font,
                            style.getColor(),
                            style.isBold() ? 1 : 2,
                            ValueConverter.toInt32(font.getSize() * style.getHeight() / 1000.0),
                            ValueConverter.toInt32(font.getSize() * style.getDepth() / 1000.0),
                            style.isItalic() ? 0 : 1,
                            TypeHelper.DoubleToInt(style.getOffset() * num),
                            deltas.getItem(k),
                            ValueConverter.toInt32(t),
                            sizes.getItem(k),
                            sequence) - 1;
                }
            }
        }
    }

    private Pair<Font, Float> measureRun(ItemList<FontEntry> fonts, StyleSheet style, float factor) {
        // The font name comes from the dictionary font set at the style's font index. Size and
        // style come from the style sheet, then the font is scaled by the transform factor.
        Font f = scaleFont(new Font(fonts.get_Item(style.getFontIndex()).getFontName(), (float) style.getSize(), style.getStyle()), factor);
        float t = (float) style.getSpacing() * factor;
        // Superscript raises the baseline shift by a ratio of the scaled size and then shrinks the
        // font. For example, size 20 with ratio 0.3 and scale 0.6 adds 6 to t and yields size 12.
        // Subscript subtracts the shift instead.
        if (style.isSuperscript()) {
            t += f.getSize() * metrics.getSuperscriptRatio();
            f = new Font(f.getName(), f.getSize() * metrics.getSuperscriptScale(), f.getStyle(), f.getUnit());
        } else if (style.isSubscript()) {
            t -= f.getSize() * metrics.getSubscriptRatio();
            f = new Font(f.getName(), f.getSize() * metrics.getSubscriptScale(), f.getStyle(), f.getUnit());
        }
        TextResource annotation = (TextResource) text.getSource();
        // When the texts differ and the annotation is auto-sized, the run keeps its face and style
        // but takes the annotation's font size. The baseline shift already computed is kept
        // unchanged.
        boolean autoSize = (normalizeText(annotation, new boolean[]{false})) && (annotation.isAutoSize());
        if (autoSize) {
            f = new Font(f.getName(), annotation.getFont().getSize(), f.getStyle(), f.getUnit());
        }
        return new Pair<>(f, t);
    }

    private String fontSourceName() {
        // Yields the configured FontSource face name, or an empty string when the options or text
        // options are absent or of another type.
        if (psdImage.getOptions() != null
                && TypeHelper.IsInstance(psdImage.getOptions().getTextOptions(), FontSource.class)) {
            FontSource fontSource = (FontSource) psdImage.getOptions().getTextOptions();
            return fontSource.getFontName();
        }
        return StringHelper.empty;
    }

    private void layoutPlain() {
        // Leading separators are dropped and the second separator is mapped to the first, so only
        // one separator character splits lines below.
        String value = StringHelper.replaceChar(
                StringHelper.trimStartChars(text.getText(), LayoutMetrics.getSeparators()),
                LayoutMetrics.getSeparators()[1],
                LayoutMetrics.getSeparators()[0]);
        float num = LayoutMetrics.getScaleFactor(text.getTransformMatrix());
        Font fnt = TransformedText.createScaledFont(text.getFont(), text.getFont().getSize(), num);
        String face = fontSourceName();
        if ((!TransformedText.isFontSubstituted(fnt)) && (!StringHelper.isNullOrEmpty(face))) {
            fnt = TransformedText.withFontName(fnt, face);
        }
        // Blank lines get a transparent canvas 1 pixel wide and one font size high, so they still
        // take up vertical space.
        Size2 panel = new Size2(1, TypeHelper.ToIntHelper(fnt.getSize()));
        // Without text metrics every line is left-aligned, which is code 0.
        int alignment = text.getTextMetrics() != null ? text.getTextMetrics().getAlignment() : 0;
        value = StringHelper.replaceChar(
                StringHelper.replaceString(value, "\r\n",
                        StringHelper.concatObjects(new Object[]{Character.valueOf(LayoutMetrics.getSeparators()[0]), ""})),
                '\n',
                LayoutMetrics.getSeparators()[0]);
        // a counts the "\r" characters. One more line is added, along with a closing separator,
        // when the text does not end with "\r", so the last line is also processed.
        int a = value.length() - StringHelper.replaceString(value, "\r", StringHelper.empty).length();
        if (!StringHelper.endsWith(value, "\r")) {
            value = StringHelper.appendChar(value, LayoutMetrics.getSeparators()[0]);
            a += 1;
        }
        // Each pass takes the text up to the next separator as line i and drops it from value. If
        // no separator remains, the rest of the text is the line.
        for (int i = 0; i < a; i++) {
            int indexOf = StringHelper.indexOfChar(value, LayoutMetrics.getSeparators()[0]) + 1;
            String segment;
            if (indexOf > 0) {
                segment = StringHelper.substringRange(value, 0, indexOf - 1);
                value = StringHelper.substringRange(value, indexOf, value.length() - indexOf);
            } else {
                segment = value;
            }
            if (!StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(segment))) {
                boolean flag = StringHelper.endsWith(segment, " ");
                String trimmed = StringHelper.trimEndChars(segment, LayoutMetrics.getSeparators());
                String[] words;
                boolean flag1;
                // Lines with an inner space are split into words, so each word can wrap on its
                // own. Example: "ab cd" gives the runs "ab " and "cd". The last word regains its
                // space only if the line ended with a space.
                if (StringHelper.containsString(StringHelper.trimWhitespace(trimmed), " ")) {
                    words = StringHelper.splitChar(trimmed, ' ');
                    flag1 = true;
                } else {
                    words = new String[]{trimmed};
                    flag1 = false;
                }
                int count = words.length;
                for (int k = 0; k < count; k++) {
                    String o = words[k];
                    if (!StringHelper.isNullOrEmpty(o)) {
                        TextResource resource = TypeHelper.CastTo(text.getSource(), TextResource.class);
                        // Without a TextResource source the method returns here, so the remaining
                        // words and lines are not laid out.
                        if (resource == null) {
                            return;
                        }
                        // The first style sheet, with its size taken from the resource font, is
                        // wrapped in SingleStyleMap. The wrapper then sees one style for every
                        // character.
                        StyleSheet style = resource.getTextData().readStyleSheet(0);
                        style.setFontSize(resource.getFont().getSize());
                        SingleStyleMap styleMap = new SingleStyleMap(style);
                        String s = StringHelper.concatAll(new String[]{o, (flag1 && (k != count - 1 || flag) ? " " : StringHelper.empty)});
                        // Placement 1 makes addRunItem zero the sixth run value. Plain runs use
                        // the layer colour, a 1.2 spacing and the line alignment.
                        addRunItem(s, i, fnt, text.getColor(), 1, 0, 0.0, 0, 0,
                                1.2F,
                                0,
                                alignment,
                                styleMap);
                    }
                }
            } else {
                // Blank lines become a "\r" run that is always added as a line of its own, with
                // the font's line spacing.
                StyledRun p = new StyledRun("\r", i, fnt, text.getColor(), 1, 0, 0.0, 0, 0,
                        1.2F,
                        0,
                        alignment);
                p.setLineSpacing(ValueConverter.toInt32(FontHelper.getLineSpacing(fnt)));
                p.setPixels(new int[panel.getWidth() * panel.getHeight()]);
                p.setPixelWidth(panel.getWidth());
                p.setPixelHeight(panel.getHeight());
                lines.addLine(p, true);
            }
        }
    }

    private void trimRuns(ItemList<Integer> lengths, ItemList<StyleSheet> runs, ItemList<Integer> spans, IntList sizes, FloatList deltas) {
        int htmlLen = 0;
        Iterator iterator = lengths.getEnumerator();
        while (iterator.hasNext()) {
            htmlLen += ((Integer) iterator.next()).intValue();
        }
        String segment = text.getText();
        // q is the number of characters the runs describe beyond the current text. It is removed
        // from the end of the run list and then from the end of the paragraph list.
        int q = htmlLen - segment.length();
        int runLength = q;
        // Whole trailing runs are dropped while they fit in the excess, and the last remaining run
        // is shortened by the rest. Example: lengths 4 and 6 against a 7-character text give q =
        // 3, and the lengths become 4 and 3.
        while (runLength > 0) {
            int length = lengths.get_Item(lengths.size() - 1);
            if (length <= runLength) {
                runs.removeAt(lengths.size() - 1);
                lengths.removeAt(lengths.size() - 1);
                runLength -= length;
            } else {
                lengths.set_Item(lengths.size() - 1, lengths.get_Item(lengths.size() - 1) - runLength);
                runLength = 0;
            }
        }
        int paragraphLength = q;
        while (paragraphLength > 0) {
            int length = spans.get_Item(spans.size() - 1);
            if (length <= paragraphLength) {
                // Alignment and spacing entries are removed at the same index before the span
                // itself, so the three paragraph lists stay aligned.
                sizes.removeAt(spans.size() - 1);
                deltas.removeAt(spans.size() - 1);
                spans.removeAt(spans.size() - 1);
                paragraphLength -= length;
            } else {
                spans.set_Item(spans.size() - 1, spans.get_Item(spans.size() - 1) - paragraphLength);
                paragraphLength = 0;
            }
        }
        String value = StringHelper.replaceChar(
                StringHelper.replaceChar(segment, '\n', LayoutMetrics.getSeparators()[0]),
                LayoutMetrics.getSeparators()[1],
                LayoutMetrics.getSeparators()[0]);
        // The same line counting as layoutPlain. flag records that a separator was appended, which
        // is not part of the real text.
        int a = value.length() - StringHelper.replaceString(value, "\r", StringHelper.empty).length();
        boolean flag = false;
        if (!StringHelper.endsWith(value, "\r")) {
            value = StringHelper.appendChar(value, LayoutMetrics.getSeparators()[0]);
            a += 1;
            flag = true;
        }
        // If the trimmed paragraph count already equals the text's line count, the trimmed spans
        // are kept.
        if (a == spans.size()) {
            return;
        }
        spans.clear();
        int c = 0;
        // Spans are rebuilt from the text: each span runs up to and including the next separator.
        // A lookup that finds no separator gives c = 0, which ends the loop.
        for (int i = 0; i < a; i++) {
            c = MathHelper.min(StringHelper.indexOfChar(value, LayoutMetrics.getSeparators()[0]) + 1, value.length());
            if (c > 0) {
                spans.addItem(c);
            }
            if (c > 0 && c != value.length()) {
                value = StringHelper.substringRange(value, c, value.length() - c);
            } else {
                // The last span loses the appended separator, so the span total matches the real
                // text length.
                if (flag) {
                    spans.set_Item(spans.size() - 1, spans.get_Item(spans.size() - 1) - 1);
                }
                i = a;
            }
        }
        // New paragraphs repeat the last alignment and spacing, so every span has an entry in both
        // lists.
        while (spans.size() > sizes.size()) {
            sizes.setItem(sizes.size(), sizes.getItem(sizes.size() - 1));
        }
        while (spans.size() > deltas.size()) {
            deltas.setItem(deltas.size(), deltas.getItem(deltas.size() - 1));
        }
    }

    private void addRun(StyleSheet style, Font font, int offset, float spacing, int align, float factor, boolean defer) {
        // Builds an empty "\r" run for a blank paragraph. The two metric values are the font size
        // times the style's height and depth per thousand; for example, size 20 with height 700
        // gives 14.
        StyledRun r = new StyledRun(
                "\r",
                offset,
                font,
                style.getColor(),
                style.isBold() ? 1 : 2,
                ValueConverter.toInt32(font.getSize() * style.getHeight() / 1000.0f),
                ValueConverter.toInt32(font.getSize() * style.getDepth() / 1000.0f),
                style.isItalic() ? 0 : 1,
                TypeHelper.DoubleToInt(style.getOffset() * factor),
                spacing,
                ValueConverter.toInt32(style.getSpacing() * factor),
                align);
        r.setLineSpacing(ValueConverter.toInt32(FontHelper.getLineSpacing(font)));
        // The canvas is one pixel wide and one font size high and stays transparent. It only
        // reserves vertical space for the empty line.
        Size2 panel = new Size2(1, ValueConverter.toInt32(FontHelper.getFontSize(font)));
        r.setPixels(new int[panel.getWidth() * panel.getHeight()]);
        r.setPixelWidth(panel.getWidth());
        r.setPixelHeight(panel.getHeight());
        // Deferred runs stay out of lines. Other runs always open a new line, because addLine is
        // passed true.
        if (defer) {
            deferredRuns.addItem(r);
        } else {
            lines.addLine(r, true);
        }
    }

    private int addRunItem(
            String value,
            int offset,
            Font font,
            Color color,
            int placement,
            int type,
            double height,
            int depth,
            int v,
            float spacing,
            int align,
            int panel,
            RunItemMap sequence) {
        int num = 0;
        // Placements 0 and 1, which layoutStyled uses for bold runs, zero the height-derived value
        // before the run is built. Any other placement passes it through unchanged.
        switch (placement) {
            case 0:
            case 1:
                num = 0;
                break;
            case 2:
                num = type;
                break;
            default:
                break;
        }
        StyledRun p = new StyledRun(
                value,
                offset,
                font,
                color,
                placement,
                num,
                height,
                depth,
                v,
                spacing,
                align,
                panel);
        return layoutRun(p, sequence);
    }

    private int layoutRun(StyledRun p, RunItemMap sequence) {
        // The start area tells the wrapper how much room is left on the current last line. The run
        // may then continue on that line instead of starting a new one.
        ItemList<StyledRun> list = wrapRun(p, sequence, lineStartArea(p));
        for (int i = 0; i < list.size(); i++) {
            StyledRun n = list.get_Item(i);
            // Each wrapped piece is added with false, so it joins the line matching its own line
            // index instead of forcing a new line.
            lines.addLine(n, false);
        }
        // The piece count lets layoutStyled shift later paragraphs. A run wrapped over three lines
        // adds 2 to shift.
        return list.size();
    }

    private Rectangle2 lineStartArea(StyledRun p) {
        int count = lines.lineCount();
        int width = layoutBounds().getWidth();
        Rectangle2 startArea;
        if (count > 0) {
            TextLine layer = lines.getLine(count - 1);
            ItemList<StyledRun> runs = layer.getRuns();
            StyledRun run = runs.get_Item(runs.size() - 1);
            // If the run belongs on the last existing line or an earlier one, wrapping starts
            // after that line's width plus the last run's character spacing. For example, width
            // 120 with spacing 2 starts at 122.
            if (count - 1 >= p.getLineIndex()) {
                startArea = new Rectangle2(TypeHelper.DoubleToInt(layer.getWidth() + run.getCharSpacing()), 0, layer.getAvailableWidth(), 1);
            } else {
                // A run that belongs on a line not created yet starts at x = 0 with the full
                // layout width.
                startArea = new Rectangle2(0, 0, width, 1);
            }
        } else {
            startArea = new Rectangle2(0, 0, width, 1);
        }
        return startArea;
    }

    private static Pair<ItemList<TextSegment>, Rectangle2> splitIntoSegments(StyledRun run,
            float factor,
            int lineOffset,
            TextLayoutBuilder.TextMeasurer function) {
        String value = run.getText();
        ItemList<TextSegment> segments = new ItemList<>();
        TextSegment prev = null;
        int top = 0;
        int height = 0;
        int length = value.length();
        double w = 0;
        double h = 0;
        double d = 0;
        for (int i = 0; i < length; i++) {
            // Every character is measured separately. The supplied TextMeasurer decides whether
            // the segment gets real glyph pixels or only a zero-filled buffer.
            TextSegment segment = measureSegment(i, run, function);
            if (segment.getBounds().getTop() != -1) {
                top = MathHelper.max(top, segment.getBounds().getTop());
            }
            // Spaces are ignored when finding the tallest glyph, so a space's measured height
            // cannot inflate the run height.
            if (height < segment.getBounds().getHeight()
                    && !" ".equals(segment.getText())) {
                height = segment.getBounds().getHeight();
            }
            // With an italic factor above 1, each glyph is pulled left by the slant overhang of
            // the previous glyph. For example, a width of 10 with factor 1.2 moves it 2 pixels
            // left.
            if (prev != null && factor > 1) {
                segment.setLeftOffset(segment.getLeftOffset()
                        - (int) (prev.getBounds().getWidth() * (factor - 1)));
            } else if (prev == null && lineOffset != 0) {
                // The first glyph of a run with a line offset takes whichever is more negative:
                // the line offset or its own italic overhang.
                if (factor > 1) {
                    int leftOffset = -TypeHelper.ToIntHelper(segment.getBounds().getWidth() * (factor - 1));
                    if (leftOffset < lineOffset) {
                        lineOffset = leftOffset;
                    }
                }
                segment.setLeftOffset(segment.getLeftOffset() + lineOffset);
            }
            // w tracks the pen position, h the rightmost extent reached and d the leftmost start.
            // Example: advances 10 and 8, the second with left offset -1, give w = 17, h = 17 and
            // d = 0.
            if (i == 0) {
                run.setFirstOffset(segment.getLeftOffset());
                w = segment.getAdvanceWidth() + segment.getLeftOffset();
                h = segment.getAdvanceWidth();
                d = 0;
            } else {
                w += segment.getAdvanceWidth() + segment.getLeftOffset();
                if (h < w) {
                    h = w;
                }
                double y = w - segment.getAdvanceWidth();
                if (y < d) {
                    d = y;
                }
            }
            segments.addItem(segment);
            prev = segment;
        }
        // The returned rectangle starts at the leftmost start d, spans h - d pixels and uses the
        // highest top and tallest height found.
        int bottom = TypeHelper.DoubleToInt(h - d);
        run.setTotalAdvance(w);
        return new Pair<>(segments, new Rectangle2(
                TypeHelper.DoubleToInt(d),
                top,
                bottom,
                height));
    }

    private ItemList<StyledRun> wrapRun(StyledRun p, RunItemMap sequence, Rectangle2 startArea) {
        // The italic factor and the line's starting offset are needed in both passes, so they are
        // computed once here.
        float num = LayoutMetrics.getItalicFactor(p);
        int lineOffset = lines.getLineOffset(p);
        // first pass only measures, no glyphs are rendered
        Pair<ItemList<TextSegment>, Rectangle2> segments = splitIntoSegments(p, num, lineOffset, new TextMeasurer() {
            @Override
            public Pair<int[], Rectangle2> measure(String text, Font font, Color color, SizeF size) {
                return TextLayoutBuilder.measureText(text, font, color, size);
            }

        });
        LineWrapper lineWrapper = new LineWrapper((List<TextSegment>) segments.getFirst(), sequence);
        Rectangle2 layout = layoutBounds();
        ItemList stasks;
        if (!StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(p.getText()))) {
            // The wrapper returns one segment list per output line, sized from the layout box and
            // starting at the current x.
            stasks = lineWrapper.split(layout.getSize(), startArea.getLeft());
        } else {
            // Whitespace-only text is not wrapped and forms a single line.
            stasks = new ItemList<>();
            stasks.addItem(segments.getFirst());
        }
        int offset = 0;
        int lp = ValueConverter.toInt32(FontHelper.getLineSpacing(p.getFont()));
        int r = 0;
        ItemList<StyledRun> runs = new ItemList<>();
        for (int i = 0; i < stasks.size(); i++) {
            // Each piece takes as many characters as it has segments. offset advances by that full
            // count even when leading spaces are stripped below.
            String line = StringHelper.substringRange(p.getText(), offset, ((ItemList) stasks.get_Item(i)).size());
            // Leading spaces are stripped from a piece only when wrapping started at x = 0 and the
            // piece has other content. A whitespace-only piece is kept as it is.
            if ((!StringHelper.equalsSafe(line, StringHelper.trimStart(line))) && startArea.getLeft() == 0 && (StringHelper.trimStart(line).length() > 0)) {
                r = line.length() - StringHelper.trimStart(line).length();
                line = StringHelper.substringRange(p.getText(), offset + r, ((ItemList) stasks.get_Item(i)).size() - r);
            }
            // Each piece is a copy of the run on its own line: the first piece on the run's line
            // and each later piece one line further down.
            StyledRun q = new StyledRun(p, p.getLineIndex() + i, line);
            offset += ((ItemList) stasks.get_Item(i)).size();
            r = 0;
            runs.addItem(q);
            if (!StringHelper.isNullOrEmpty(line)) {
                // Second pass: the piece is measured again with real glyph rasters, because the
                // pixels are now needed.
                Pair<ItemList<TextSegment>, Rectangle2> segs = splitIntoSegments(q, num, lineOffset, new TextMeasurer() {
                    @Override
                    public Pair<int[], Rectangle2> measure(String text, Font font, Color color, SizeF size) {
                        return TextLayoutBuilder.renderText(text, font, color, size);
                    }

                });
                q.setSegments(segs.getFirst());
                Rectangle2 area2 = segs.getSecond();
                // All glyph rasters of the piece are blended into one canvas sized by the piece's
                // measured extent.
                int[] pixels = new int[area2.getHeight() * area2.getWidth()];
                Rectangle2 r1 = new Rectangle2(0, 0, area2.getWidth(), area2.getHeight());
                double left = area2.getLeft();
                int maxHeight = 0;
                for (int k = 0; k < segs.getFirst().size(); k++) {
                    TextSegment current = segs.getFirst().get_Item(k);
                    // Positive extra values and, after the first glyph, each left offset move the
                    // pen before the glyph is blended. The glyph's width then advances the pen.
                    if (current.getExtra() > 0) {
                        left += current.getExtra();
                    }
                    if (k > 0) {
                        left += current.getLeftOffset();
                    }
                    maxHeight = TypeHelper.DoubleToInt(MathHelper.maxDouble(current.getGlyphHeight() - lp, maxHeight));
                    Rectangle2 s = new Rectangle2(
                            TypeHelper.DoubleToInt(left),
                            current.getBounds().getTop(),
                            current.getBounds().getWidth(),
                            current.getBounds().getHeight());
                    Rectangle2 c1 = Rectangle2.intersect(r1, s);
                    int[][] r2 = new int[][] {pixels};
                    blendPixels(r2, r1, current.getPixels(), s, c1);
                    pixels = r2[0];
                    left += (double) current.getBounds().getWidth();
                }
                q.setLineSpacing(lp);
                q.setPixels(pixels);
                q.setPixelWidth(area2.getWidth());
                q.setPixelHeight(area2.getHeight());
                // The final pen position is stored as the piece's scale. computeHeights later
                // subtracts trailing space widths from it.
                q.setScale(left);
            }
        }
        return runs;
    }

    private static int findTop(int[] pixels, Rectangle2 panel) {
        int h = panel.getHeight();
        int w = panel.getWidth();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Returns the first row that has any non-zero pixel, or the height when the canvas
                // is empty. renderLine uses it to crop blank rows at the top.
                if (pixels[col + row * w] != 0) {
                    return row;
                }
            }
        }
        return h;
    }

    private static int findLeft(int[] pixels, Rectangle2 panel) {
        int w = panel.getWidth();
        int h = panel.getHeight();
        for (int col = 0; col < w; col++) {
            for (int row = 0; row < h; row++) {
                // Column-first scan: returns the first column containing ink, or the width when
                // none has any. renderLine crops that many blank columns on the left.
                if (pixels[col + row * w] != 0) {
                    return col;
                }
            }
        }
        return w;
    }

    private static TextSegment measureSegment(int index, StyledRun run, TextMeasurer func) {
        String s = CharUtil.toCharString(run.getText().charAt(index));
        Font font = run.getFont();
        Color color = run.getColor();
        SizeF measuredSize = new SizeF();
        // A tab is sized as four spaces, because the font measurement of a tab character alone
        // would not give a usable width.
        if ("\t".equals(s)) {
            Graphics.measureText(font, "    ").copyTo(measuredSize);
        } else {
            Graphics.measureText(font, s).copyTo(measuredSize);
        }
        Pair<int[], Rectangle2> pixelData = func.measure(s, font, color, measuredSize);
        double indent = run.getCharSpacing();
        // Character spacing is added to the run's start for every glyph except the first, so
        // spacing falls only between glyphs.
        double leftBearing = run.getStart() + ((index > 0 ? 1 : 0) != 0 ? indent : 0.0);
        // The fractional part of the measured width is kept with the segment, separate from the
        // integer raster width.
        float trunc = measuredSize.getWidth() - TypeHelper.ToIntHelper(measuredSize.getWidth());
        return new TextSegment(s, pixelData.getFirst(),
                pixelData.getSecond(),
                leftBearing,
                leftBearing < 0 ? leftBearing : 0.0,
                run.getBaselineShift(),
                measuredSize.getHeight(),
                trunc);
    }

    private static Pair<int[], Rectangle2> renderText(String text, Font font, Color color, SizeF size) {
        // Glyphs of zero measured width or height are not drawn. They get an empty pixel array
        // with a rectangle of the measured size.
        if (TypeHelper.ToIntHelper(size.getWidth()) > 0
                && TypeHelper.ToIntHelper(size.getHeight()) > 0) {
            CachedImage image = new CachedImage(null, TypeHelper.ToIntHelper(size.getWidth()), TypeHelper.ToIntHelper(size.getHeight()));
            try {
                Graphics g = new Graphics(image);
                g.beginUpdate();
                g.clear(fillColor);
                g.drawText(text, font, new SolidBrush(color), 0.0F, 0.0F);
                g.endUpdate();
                // The rendered glyph is cropped to its content bounds. The region read is anchored
                // at the canvas origin and has the content width and height.
                Rectangle2 textRect = LayoutMetrics.getContentBounds(image);
                Rectangle2 r = new Rectangle2(0, 0, textRect.getWidth(), textRect.getHeight());
                int[] pixels = image.readPixels(r);
                return new Pair<>(pixels, r);
            } finally {
                // The temporary canvas is disposed even if drawing or reading throws.
                image.dispose();
            }
        } else {
            return new Pair<>(new int[0], new Rectangle2(0, 0, TypeHelper.ToIntHelper(size.getWidth()), TypeHelper.ToIntHelper(size.getHeight())));
        }
    }

    private static Pair<int[], Rectangle2> measureText(String text, Font font, Color color, SizeF size) {
        // Measure-only pass: it returns a zero-filled buffer of the measured area with no drawing,
        // so wrapping costs no rasterization.
        return new Pair<>(
                new int[TypeHelper.ToIntHelper(size.getWidth() * size.getHeight())],
                new Rectangle2(0, 0, TypeHelper.ToIntHelper(size.getWidth()), TypeHelper.ToIntHelper(size.getHeight())));
    }

    private void computeHeights(Size2[] s, int[] y, int[] dy) {
        y[0] = 0;
        dy[0] = 0;
        int count = deferredRuns.size();
        // The height of the deferred leading blank runs is summed here, chaining each run's line
        // height after the previous one's descent.
        for (int i = 0; i < count; i++) {
            StyledRun p = deferredRuns.get_Item(i);
            if (i == 0) {
                dy[0] += p.getPixelHeight();
            } else {
                StyledRun n = deferredRuns.get_Item(i - 1);
                int a = n.getLineHeight() - (n.getPixelHeight() - n.getAscent()) - p.getAscent();
                dy[0] += a + p.getPixelHeight();
            }
        }
        // Trailing blank lines must be removed, and over-wide lines re-split, before any line
        // metrics are read.
        removeTrailingEmptyLines();
        updateLineWidths(0);
        int pack = 0;
        int mpack = 0;
        int maxx = 0;
        int count0 = lines.lineCount();
        for (int line = 0; line < count0; line++) {
            TextLine layer = lines.getLine(line);
            ItemList<StyledRun> runs = layer.getRuns();
            int prevMax = maxx;
            // maxx tracks the widest line seen. prevMax keeps the value before this line, so
            // trimming trailing spaces cannot shrink it below earlier lines.
            if (maxx < layer.getWidth()) {
                maxx = layer.getWidth();
            }
            for (int i = 0; i < runs.size(); i++) {
                StyledRun p = runs.get_Item(i);
                int dy1 = p.getPixelHeight() - p.getAscent();
                // When a run's descent goes below the line's current bottom, the text height
                // grows. Example: pixel height 20 with ascent 15 gives a descent of 5. A line of
                // height 18 with baseline 15 has 3 below the baseline, so it grows by 2.
                int dy2 = dy1 - (layer.getTextHeight() - layer.getBaseline());
                if (dy2 > 0) {
                    layer.setTextHeight(layer.getTextHeight() + dy2);
                }
                if (p.getBaselineShift() > 0) {
                    // A raised run can reach above the line. The padding needed is ascent + shift
                    // - baseline; for example, ascent 15, shift 4 and baseline 15 need 4 pixels of
                    // top padding.
                    int dy3 = -(layer.getBaseline() - p.getBaselineShift() + dy1 - p.getPixelHeight());
                    if (dy3 > 0 && layer.getTopPadding() < dy3) {
                        layer.setTopPadding(dy3);
                    }
                } else if (p.getBaselineShift() < 0) {
                    // A lowered run needs room below the line. Example: baseline 15, descent 5,
                    // shift -3 and text height 20 give 15 + 5 + 3 - 20 + 1 = 4 pixels of bottom
                    // padding.
                    int dy4 = layer.getBaseline() + dy1 - p.getBaselineShift() - layer.getTextHeight() + 1;
                    if (dy4 > 0) {
                        if (layer.getBottomPadding() < dy4) {
                            layer.setBottomPadding(dy4);
                        }
                    }
                }
            }
            // For each trailing whitespace character of the line's last run, a segment is removed
            // and its advance is subtracted from the line width and the run's scale.
            int space = runs.get_Item(runs.size() - 1).getText().length()
                    - StringHelper.trimEnd(runs.get_Item(runs.size() - 1).getText()).length();
            if (space > 0) {
                StyledRun p = runs.get_Item(runs.size() - 1);
                ItemList<TextSegment> segments = p.getSegments();
                if (segments != null) {
                    for (int c = 0; c < space; c++) {
                        int index = segments.size() - c - 1;
                        layer.setWidth(layer.getWidth() - segments.get_Item(index).getAdvanceWidth());
                        p.setScale(p.getScale() - segments.get_Item(index).getAdvanceWidth());
                        maxx = layer.getWidth();
                        segments.removeAt(index);
                    }
                    // When no segments are left, the run's x offset is also removed from the
                    // width.
                    if (segments.size() == 0) {
                        maxx -= ValueConverter.toInt32(p.getOffsetX());
                    }
                    maxx = MathHelper.max(maxx, prevMax);
                }
            }
            // The line height includes both paddings, and the baseline moves down by the top
            // padding so raised runs fit above it.
            layer.setHeight(layer.getTextHeight() + layer.getTopPadding() + layer.getBottomPadding());
            layer.setBaseline(layer.getBaseline() + layer.getTopPadding());
            if (line > 0) {
                TextLine prev = lines.getLine(line - 1);
                // The gap is the line's leading minus the previous line's descent and this line's
                // baseline. A negative gap makes lines overlap.
                layer.setLineGap(layer.getLeading() - (prev.getHeight() - prev.getBaseline()) - layer.getBaseline());
                // pack is the running bottom of the stacked lines. mpack keeps its maximum, which
                // becomes the output height.
                if (pack + layer.getLineGap() < 0) {
                    y[0] += -(prev.getHeight() + layer.getLineGap());
                }
                pack += (layer.getHeight() + layer.getLineGap());
                if (mpack < pack) {
                    mpack = pack;
                }
            } else {
                // The first line sets the starting y to its top padding and starts the stack with
                // its own height.
                y[0] = layer.getTopPadding();
                mpack = layer.getHeight();
                pack = mpack;
            }
        }
        // The content size is the widest line and the tallest extent of the stacked lines.
        s[0] = new Size2(maxx, mpack);
    }

    private void removeTrailingEmptyLines() {
        boolean found = false;
        int count = lines.lineCount();
        // Lines are scanned from the bottom. The first line holding any non-whitespace text stops
        // the scan, and every blank line below it is removed. If all lines are blank, all are
        // removed.
        for (int line = count - 1; line >= 0; line--) {
            ItemList<StyledRun> runs = lines.getLine(line).getRuns();
            for (int i = runs.size() - 1; i >= 0; i--) {
                if (!StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(runs.get_Item(i).getText()))) {
                    found = true;
                    break;
                }
            }
            if (found) {
                return;
            }
            lines.removeLine(line);
            count -= 1;
        }
    }

    private void updateLineWidths(int lo) {
        // Lines are re-split only when a resize was requested, the bounds are not empty and word
        // wrap is off.
        boolean cut = resizeRequested && (!bounds.isEmpty()) && (!wrapLines);
        int lw = bounds.getWidth();
        int count = lines.lineCount();
        if (!cut) {
            return;
        }
        for (int line = lo; line < count; line++) {
            TextLine layer = lines.getLine(line);
            int off = layer.getWidth();
            ItemList<StyledRun> runs = layer.getRuns();
            // For a line wider than the bounds, runs are walked from the end, adding their pixel
            // widths (plus any negative x offset) until the remaining width fits. Example: bounds
            // 100 and runs 60, 50, 40 on a 150-wide line fit after dropping 50 and 40.
            if (off > lw) {
                int index = runs.size();
                double cropWidth = 0;
                int i = index - 1;
                while (i >= 0) {
                    StyledRun p = runs.get_Item(i);
                    cropWidth += (double) p.getPixelWidth();
                    if (p.getOffsetX() < 0) {
                        cropWidth -= p.getOffsetX();
                    }
                    double rightPad = off - cropWidth;
                    if (rightPad < lw) {
                        // When even the first run alone cannot be kept, nothing moves. A single
                        // run wider than the bounds stays on its line.
                        if (i > 0) {
                            if (line < count - 1) {
                                TextLine nx = lines.getLine(line + 1);
                                // Runs are taken from the end and inserted at the front of the
                                // next line, one at a time, so their order is preserved. Each
                                // run's line index is raised by one.
                                for (int j = i; j < index; j++) {
                                    StyledRun f = runs.get_Item(runs.size() - 1);
                                    f.setLineIndex(f.getLineIndex() + 1);
                                    nx.getRuns().insertItem(0, f);
                                    runs.removeItem(f);
                                }
                                // Both affected lines are cleared and their runs re-added, so each
                                // line recomputes its width and metrics from the runs it now
                                // holds.
                                lines.getLine(line).reset();
                                Iterator iterator = runs.getEnumerator();
                                try {
                                    while (iterator.hasNext()) {
                                        StyledRun r = (StyledRun) iterator.next();
                                        lines.addLine(r, false);
                                    }
                                } finally {
                                    if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                                        ((Disposable) iterator).dispose();
                                    }
                                }
                                nx = lines.getLine(line + 1);
                                ItemList<StyledRun> array = nx.getRuns();
                                nx.reset();
                                Iterator iterator1 = array.getEnumerator();
                                try {
                                    while (iterator1.hasNext()) {
                                        StyledRun r = (StyledRun) iterator1.next();
                                        lines.addLine(r, false);
                                    }
                                } finally {
                                    if (TypeHelper.IsInstance(iterator1, Disposable.class)) {
                                        ((Disposable) iterator1).dispose();
                                    }
                                }
                            } else {
                                // On the last line the overflowing runs are moved to a new line
                                // below it, then the remaining runs are re-added to the cleared
                                // line.
                                int j = i;
                                while (j < index) {
                                    StyledRun f = runs.get_Item(i);
                                    f.setLineIndex(f.getLineIndex() + 1);
                                    runs.removeItem(f);
                                    lines.addLine(f, false);
                                    j++;
                                }
                                layer.reset();
                                Iterator iterator = runs.getEnumerator();
                                try {
                                    while (iterator.hasNext()) {
                                        StyledRun r = (StyledRun) iterator.next();
                                        lines.addLine(r, false);
                                    }
                                } finally {
                                    if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                                        ((Disposable) iterator).dispose();
                                    }
                                }
                            }
                            // The recursion restarts from this line, so a moved run that makes the
                            // next line too wide is split again there.
                            updateLineWidths(line);
                        }
                        break;
                    }
                    i--;
                }
            }
        }
    }

    private CachedImage renderLines() {
        Size2 size = new Size2();
        int x = 0;
        int y = 0;
        Size2[] sizes = new Size2[] {size};
        // The y and dy values worked out by computeHeights are not used here. Drawing restarts at
        // y = 0 and applies each line's gap.
        computeHeights(sizes, new int[] {0}, new int[] {0});
        sizes[0].copyTo(size);
        int outputWidth = MathHelper.max(size.getWidth(), text.getWidth());
        int outputHeight = size.getHeight();
        if (!bounds.isEmpty()) {
            // A resize without auto width forces the image to the bounds width, even if that is
            // narrower than the content.
            if (resizeRequested && !sourceFlag) {
                outputWidth = bounds.getWidth();
            }
        }
        // An empty content size gives an empty image right away. commitImage is not reached, so
        // the layer's bounds are left unchanged.
        if (outputWidth == 0 || outputHeight == 0) {
            return new CachedImage(null, outputWidth, outputHeight);
        }
        int[] pixels = new int[outputWidth * outputHeight];
        Rectangle2 area = new Rectangle2(0, 0, outputWidth, outputHeight);
        int index = 0;
        int layers = lines.lineCount();
        boolean and = text.getBoxSize().isEmpty();
        int w = text.getBoxSize().getWidth();
        for (int line = 0; line < layers; line++) {
            TextLine layer = lines.getLine(line);
            int lw = layer.getWidth();
            y += layer.getLineGap();
            Pair<int[], Rectangle2> render = renderLine(layer);
            // With wrapping on and non-empty bounds, the first line wider than the bounds ends
            // drawing, and no later line is drawn.
            if (!bounds.isEmpty()
                    && ((wrapLines) && (lw > bounds.getWidth()))) {
                break;
            }
            x = 0;
            // A line wider than the box is skipped when the box is not empty, without advancing y.
            // With an empty box it is drawn, and it becomes the widest line whose alignment
            // commitImage uses.
            if (lw > w) {
                if (!and) {
                    continue;
                }
                index = line;
                w = lw;
            }
            // Alignment 1 centres the line and alignment 2 right-aligns it. For example, a
            // 120-wide line in a 200-wide image starts at x = 40 when centred and at x = 80 when
            // right-aligned.
            switch (layer.getAlignment()) {
                case 1:
                    x = (outputWidth - lw) / 2;
                    break;
                case 2:
                    x = outputWidth - lw;
                    break;
                default:
                    break;
            }
            Rectangle2 txt = new Rectangle2(x, y, render.getSecond().getWidth(), render.getSecond().getHeight());
            Rectangle2 r = Rectangle2.intersect(area, txt);
            int[][] r2 = new int[][] {pixels};
            blendPixels(r2, area, render.getFirst(), txt, r);
            pixels = r2[0];
            y += layer.getHeight();
        }
        CachedImage cachedImage = null;
        MatrixInfo matrixInfo = new MatrixInfo();
        matrixInfo.setMatrix(text.getTransformMatrix());
        // Without a transform the composed pixels are used as they are. Otherwise they are warped,
        // and the image takes the warped size.
        if (!matrixInfo.isTransformed()) {
            cachedImage = new CachedImage(null, outputWidth, outputHeight);
            cachedImage.writePixels(cachedImage.getBounds(), pixels);
            commitImage(outputWidth, outputHeight, index, pixels);
        } else {
            PixelBuffer buffer = new PixelBuffer(new Rectangle2(0, 0, outputWidth, outputHeight));
            buffer.writePixels(buffer.getBounds(), pixels);
            boolean isFinished = true;
            try {
                WarpFilter filter = new WarpFilter(text.getTransformMatrix(), outputWidth, outputHeight);
                TransformedTextPass transformedTextPass = new TransformedTextPass(buffer, filter);
                // The warp pass runs over the whole buffer. The filter then holds the output
                // pixels and bounds used below.
                PartialProcessing.process(buffer.getBounds(), transformedTextPass);
                cachedImage = new CachedImage(null, filter.getBounds().getWidth(), filter.getBounds().getHeight());
                commitImage(filter.getBounds().getWidth(), filter.getBounds().getHeight(), index, filter.getPixels());
                cachedImage.writePixels(filter.getBounds(), filter.getPixels());
                // Reaching this point marks success. If any step above throws, the finally block
                // disposes the partly built image.
                isFinished = false;
            } finally {
                if (isFinished) {
                    if (cachedImage != null) {
                        cachedImage.dispose();
                    }
                }
            }
        }
        return cachedImage;
    }

    private void applyPaletteIfIndexed(int[] pixels) {
        int channelCount = text.getChannelCount() & 0xffff;
        PsdSection[] sections = text.getChannels();
        if (rawSettings != null) {
            PixelFormat source = rawSettings.getPixelFormat();
            byte[] data = new byte[pixels.length * 4];
            ArrayCodec.instance.toBytes(pixels, data);
            // Five channels use the ARGB conversion and other counts use the RGB one. Both give
            // bytes that are spread across the channel trailers.
            boolean isCmyk5 = channelCount == 5;
            // Only CMYK source formats are written back. Each channel gets a trailer with one byte
            // per pixel, taking byte c of each converted pixel.
            if (PixelFormat.areEqual(source, PixelFormat.getCmyk32())
                    || PixelFormat.areEqual(source, PixelFormat.getCmyk5Channel())) {
                for (int k = 0; k < channelCount; k++) {
                    sections[k].setTrailer(new byte[pixels.length]);
                }
                for (int k = 0; k < pixels.length; k++) {
                    byte[] ab = isCmyk5
                            ? ColorUtils.argbToCmyk(pixels[k])
                            : ColorUtils.rgbToCmyk(pixels[k]);
                    for (int c = 0; c < channelCount; c++) {
                        sections[c].getTrailer()[k] = ab[c];
                    }
                }
            }
        }
    }

    private void commitImage(int w, int h, int index, int[] pixels) {
        // The layer's left edge is shifted by the alignment of the chosen line. For example, a
        // layer width of 300 and an image width of 200 move it 50 when centred and 100 when
        // right-aligned.
        switch (lines.getLine(index).getAlignment()) {
            case 1:
                text.setLeft(text.getLeft() + (text.getWidth() - w) / 2);
                break;
            case 2:
                text.setLeft(text.getLeft() + (text.getWidth() - w));
                break;
            default:
                break;
        }
        Rectangle2 original = text.getBounds();
        // The right and bottom edges are set so the layer bounds match the image size from the new
        // left edge.
        text.setRight(text.getLeft() + w);
        text.setBottom(text.getTop() + h);
        // Raster data and channel trailers are rewritten only when the bounds actually changed.
        // Fresh raster data is created only if the layer is not cached or has none yet.
        if (Rectangle2.areNotEqual(text.getBounds(), original)) {
            if (!text.isCached() || !text.hasRasterData()) {
                Rectangle2 area = new Rectangle2(0, 0, w, h);
                text.setRasterData(new TiledImage(w, h, text.getRasterFormat(), text.getPalette()));
                text.writePixels(area, pixels);
            }
            applyPaletteIfIndexed(pixels);
        }
    }

    private Pair<int[], Rectangle2> renderLine(TextLine layer) {
        layoutBounds();
        Rectangle2 area = new Rectangle2(0, 0, layer.getWidth(), layer.getHeight());
        int[] pixels = new int[layer.getWidth() * layer.getHeight()];
        ItemList<StyledRun> runs = layer.getRuns();
        double cx = 0;
        int py = layer.getBaseline();
        Iterator iterator = runs.getEnumerator();
        try {
            while (iterator.hasNext()) {
                StyledRun p = (StyledRun) iterator.next();
                // Each run's canvas is placed at the pen x plus its offset, clamped at 0. Its top
                // is the baseline minus its ascent and baseline shift; for example, baseline 20
                // with ascent 15 and no shift gives y = 5.
                Rectangle2 txt = new Rectangle2(
                        ValueConverter.toInt32(MathHelper.maxDouble(0.0, cx + p.getOffsetX())),
                        py - p.getAscent() - p.getBaselineShift(),
                        p.getPixelWidth(),
                        p.getPixelHeight());
                Rectangle2 r = Rectangle2.intersect(txt, area);
                // Runs with no area are skipped and do not advance the pen.
                if (!txt.hasPositiveArea()) {
                    continue;
                }
                int[][] r2 = new int[][] {pixels};
                blendPixels(r2, area, p.getPixels(), txt, r);
                pixels = r2[0];
                cx += p.getAdvanceX();
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Blank rows above the ink and blank columns left of it are cropped off. The returned
        // rectangle has the reduced size, and the right and bottom are kept.
        int top = findTop(pixels, area);
        int left = findLeft(pixels, area);
        int[] fin = PixelCropper.crop(
                pixels,
                area,
                new Rectangle2(left, top, area.getWidth() - left, area.getHeight() - top));
        area.setWidth(area.getWidth() - left);
        area.setHeight(area.getHeight() - top);
        return new Pair<>(fin, area);
    }

    // Blends the source pixels into the destination array over the given rectangle.
    private static void blendPixels(
            int[][] r,
            Rectangle2 destination,
            int[] pixels,
            Rectangle2 source,
            Rectangle2 rect) {
        // rect must lie inside both arrays. Destination rows are destination.getWidth() pixels
        // wide and source rows source.getWidth(). Source pixels are indexed from source's top-left
        // corner. Each pixel is blended at full opacity into the destination array in place.
        int xLimit = rect.getRight();
        int yLimit = rect.getBottom();
        int startY = rect.getTop();
        int[] target = r[0];
        int width = destination.getWidth();
        // j is the source's top row and k its row width. Together with the source's x they turn a
        // destination position into an index into the source pixels.
        int j = source.getY();
        int k = source.getWidth();
        int i = rect.getLeft();
        while (i < xLimit) {
            int m = startY;
            while (m < yLimit) {
                int targetIndex = i + m * width;
                // Example: a source at (10, 5) that is 4 pixels wide maps destination (12, 6) to
                // source index 2 + 1 * 4 = 6.
                int sourceIndex = i - source.getX() + (m - j) * k;
                target[targetIndex] = ArgbBlender.blend(target[targetIndex], pixels[sourceIndex], 1.0F);
                m++;
            }
            i++;
        }
    }

    private Rectangle2 layoutBounds() {
        Rectangle2 bbox;
        // Starts at the largest int, so the smallest left edge over all paragraphs wins.
        int x = Integer.MAX_VALUE;
        int y = this.text.getTop();
        TextResource annotation = TypeHelper.CastTo(this.text.getSource(), TextResource.class);
        if (annotation == null) {
            // Without a dictionary the layer's own rectangle is the layout area.
            bbox = new Rectangle2(text.getLeft(), text.getTop(), text.getWidth(), text.getHeight());
        } else {
            TextDictionaryReader psd = annotation.getTextData();
            int count = psd.getParagraphRunCount();
            for (int i = 0; i < count; i++) {
                ParagraphSheet r = psd.readParagraphSheet(i);
                // Each paragraph's alignment decides where a box of the bounds width starts inside
                // the layer. For example, left 50, width 300 and bounds width 200 give 50 for
                // left, 150 for right and 100 for centre alignment.
                int algn = LayoutMetrics.mapAlignment(r.getAlign());
                if (algn == 0) {
                    x = MathHelper.min(x, this.text.getLeft());
                } else if (algn == 2) {
                    x = MathHelper.min(x, this.text.getLeft() + (this.text.getWidth() - this.bounds.getWidth()));
                } else if (algn == 1) {
                    x = MathHelper.min(x, this.text.getLeft() + (this.text.getWidth() - this.bounds.getWidth()) / 2);
                }
            }
            // The box always uses the bounds size. Only its left edge depends on the paragraph
            // alignments.
            bbox = new Rectangle2(x, y, this.bounds.getWidth(), this.bounds.getHeight());
        }
        return bbox;
    }

    /**
     * Callback that lets splitIntoSegments share its measuring loop between the size-only pass and
     * the glyph-rendering pass in wrapRun.
     */
    private abstract static class TextMeasurer extends DelegateBase {

        /**
         * Returns a pixel buffer for one character together with its bounds, given the font,
         * colour and measured size.
         */
        public abstract Pair<int[], Rectangle2> measure(String text, Font font, Color color, SizeF size);

    }

}
