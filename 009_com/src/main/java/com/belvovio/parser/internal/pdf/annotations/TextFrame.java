/*
 * Collects the text lines of a PDF page into a list of Line objects and joins them back into a
 * string. The constructor sets default options and calls initialize. appendPage asks a
 * SegmentBuilder for segments of the page and may add refined or shaped ones. It reorders two-run
 * segments, then turns the segments into lines through wrapLines or addLines. Both of those
 * consult occurrenceMap to drop runs or segments already seen for the same object, style and
 * index. finishFragments hooks each fragment's hit event to updateLinkedFragments, which moves
 * overflowing text onto the following run. getText caches its joined result until textDirty is set
 * again.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.Iterator;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.CharNames;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.EventHandler;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.vendor.api.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.api.pdf.internal.memory.MemoryManager;
import com.belvovio.parser.internal.vendor.api.pdf.internal.shaping.ScriptDetector;
import com.belvovio.parser.internal.vendor.api.pdf.internal.shaping.ShapingEngine;
import com.belvovio.parser.internal.vendor.api.pdf.internal.fonts.FontLookup;
import com.belvovio.parser.internal.vendor.api.pdf.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.vendor.api.pdf.internal.text.TextBuilder;
import com.belvovio.parser.internal.vendor.api.pdf.internal.parsing.FontShorthandParser;
import com.belvovio.parser.internal.vendor.api.pdf.internal.layout.GlyphRun;
import com.belvovio.parser.internal.vendor.api.pdf.internal.layout.Segment;
import com.belvovio.parser.internal.vendor.api.pdf.internal.layout.SegmentBuilder;
import com.belvovio.parser.internal.vendor.api.pdf.internal.conversion.ValueConverter;

/**
 * Defines the text frame that will contain lines.
 */
public final class TextFrame extends TextExtractor {
    /**
     * Source text; when non-empty it makes appendPage use wrapLines and makes getText return an
     * empty string.
     */
    private String text2;
    private LineList lines;
    private FontOptions fontOptions;
    private LayoutOptions layoutOptions;
    private OverflowOptions overflowOptions;
    /**
     * Map from appearance object number to style key to the segment indexes already recorded;
     * shared by isDuplicateSegment and registerSegment and replaced only by initialize.
     */
    private Dictionary<Integer, Dictionary<Integer, Future2<Integer>>> occurrenceMap;
    /**
     * True when lines have changed since getText last built its cached string.
     */
    private boolean textDirty = true;
    private boolean rotated;
    private Future2<Anchor> fragments;
    /**
     * Null after construction; when set, it forces wrapping in appendPage and is used instead of a
     * new FontShorthandParser over text2 in updateLinkedFragments.
     */
    private FontShorthandParser hyphenDictionary;

    /**
     * A null writer or format keeps the current options, so the constructor's defaults survive its
     * initialize call. Every call discards collected lines and the occurrence map.
     */
    private void initialize(String text, LayoutOptions writer, FontOptions format) {
        text2 = text;
        if (writer != null) {
            layoutOptions = writer;
        }
        if (format != null) {
            fontOptions = format;
        }

        super.setMode(new ExtractionMode(1));
        lines = new LineList();
        occurrenceMap = new Dictionary<Integer, Dictionary<Integer, Future2<Integer>>>();
        textDirty = true;
    }

    /**
     * Used when no source text or target bounds apply: each run of each segment becomes its own
     * line holding one fragment.
     */
    private void addLines(SegmentBuilder builder, Segment[] segments) {
        if (segments != null && segments.length > 0) {
            for (Segment segment : segments) {
                // Drops runs already recorded for the same object, style and segment index before
                // any line is made from the segment.
                registerSegment(segment);

                for (GlyphRun run : segment.getRuns()) {
                    // The fragment spans the whole full text of the run: a run of 5 characters
                    // gives 0..4, and an empty run gives 0..0.
                    Fragment fragment = new Fragment(run, 0, run.getSpan().getFullText().length() > 0 ? run.getSpan().getFullText().length() - 1 : 0, getFontOptions());
                    FragmentList fList = new FragmentList();
                    fList.add(fragment);

                    // The line's text is read back from the fragment list, not from the segment
                    // content.
                    Line line = new Line(builder, fList.getFragment(1).getText(), fList);
                    lines.add(line);
                }
            }
            textDirty = true;
        }
    }

    /**
     * Each segment not seen before yields at most one line, whose fragments run from start in the
     * first run to end in the last run. A segment whose start stays -1 yields no line.
     */
    private void wrapLines(SegmentBuilder builder, Segment[] segments) {
        if (segments != null && segments.length > 0) {
            for (Segment segment : segments) {
                if (isDuplicateSegment(segment)) {
                    continue;
                }

                int start = 0;
                int end = 0;
                String text = segment.getContent().getText();
                String[] rc = new String[]{text};
                // Passed as a one-element array because normalizeNewlines replaces the string in
                // place.
                normalizeNewlines(rc);
                String newText = rc[0];

                if (segment.getRuns().length == 1) {
                    // Single run: the segment text is searched for in the run's text from the
                    // segment index, and end is the last matched position. For example, start 4
                    // with "abc" gives end 6.
                    start = CultureInfo.getCurrent().getFinder().findText(segment.getRuns()[0].getSpan().getText(), newText, segment.getIndex(), 1073741824L);
                    end = (start + newText.length() - 1);
                    // If the retry is skipped or fails, start stays -1 and the segment is not
                    // turned into a line.
                    if (start == -1) {
                        int length = newText.length();
                        // Retry without the surrounding spaces
                        if (length > 0 && (newText.charAt(length - 1) == ' ' || newText.charAt(0) == ' ')) {
                            String trimmed = StringUtils.trim(newText);
                            int len = trimmed.length();
                            if (len > 0) {
                                start = CultureInfo.getCurrent().getFinder().findText(segment.getRuns()[0].getSpan().getText(), trimmed, segment.getIndex(), 1073741824L);
                                end = (start + len - 1);
                            }
                        }
                    }

                } else {
                    // Several runs: start is where the text begins inside the first run's text. If
                    // that fails, the second run is tried, and on success the first run is removed
                    // so the second becomes the start run.
                    start = findSplitIndex(newText, segment.getRuns()[0]);
                    if (start < 0 && segment.getRuns().length > 1) {
                        start = findSplitIndex(newText, segment.getRuns()[1]);
                        if (start >= 0) {
                            GlyphRun[] fixedRuns = new GlyphRun[segment.getRuns().length - 1];
                            ArrayHelper.copy(ArrayHelper.asArray(segment.getRuns()), 1, ArrayHelper.asArray(fixedRuns), 0, segment.getRuns().length - 1);
                            segment.setRuns(fixedRuns);
                        }
                    }
                    // For every suffix length i, a match against the last run's text sets end to
                    // i-1; later, longer matches overwrite it. For "hello world" against a last
                    // run "world!", the suffix "world" gives end 4.
                    for (int i = 1; i <= newText.length(); i++) {
                        String half = StringUtils.substring(newText, newText.length() - i, i);
                        if (StringUtils.matchPrefix(segment.getRuns()[segment.getRuns().length - 1].getSpan().getText(), half, (short) 4)) {
                            end = i - 1;
                        }
                    }
                }

                FragmentList fList = new FragmentList();
                if (start != -1) {
                    // A middle run keeps its full range, and a run that is both first and last
                    // gets both start and end.
                    for (GlyphRun run : segment.getRuns()) {
                        int fragStart = 0;
                        int fragEnd = run.getSpan().getFullText().length() - 1;
                        if (run == segment.getRuns()[0]) {
                            fragStart = start;
                        }
                        if (run == segment.getRuns()[segment.getRuns().length - 1]) {
                            fragEnd = end;
                        }
                        Fragment fragment = new Fragment(run, fragStart, fragEnd, fontOptions);
                        fList.add(fragment);
                    }

                    // The line text comes from the segment's full content, stripped of line
                    // breaks, not from the matched piece.
                    rc[0] = segment.getContent().getFullText();
                    normalizeNewlines(rc);
                    newText = rc[0];
                    Line line = new Line(builder, newText, fList);
                    lines.add(line);
                }
            }
            // Handlers are attached only after every line of this call exists, so overflow can
            // reach fragments on any line.
            finishFragments();
            textDirty = true;
        }
    }

    /**
     * Returns the position in the run's text where the longest prefix of text that matches as a
     * suffix begins. Later, longer matches overwrite shorter ones. For the run text "say hel" and
     * the text "hello", the prefix "hel" gives 7 - 3 = 4; no match gives -1.
     */
    private static int findSplitIndex(String text, GlyphRun source) {
        int index = -1;
        for (int i = 1; i <= text.length(); i++) {
            String half = StringUtils.substring(text, 0, i);
            if (StringUtils.matchSuffix(source.getSpan().getText(), half, (short) 4)) {
                index = source.getSpan().getText().length() - i;
            }
        }
        // Retried only for text of two or more characters starting with a wide character, and it
        // recurses only when replaceChars actually changed the text.
        if (index < 0 && text.length() > 1 && CharNames.isWideChar(text.charAt(0))) {
            String replaced = StringUtils.replaceChars(text, ' ', '\r', '\n');
            if (!StringUtils.equals(replaced, text)) {
                index = findSplitIndex(replaced, source);
            }
        }
        return index;
    }

    /**
     * Takes a one-element array as an in/out parameter. Carriage returns and line feeds are
     * removed, not turned into spaces, so "a\r\nb" becomes "ab".
     */
    private static void normalizeNewlines(String[] text) {
        if (StringUtils.contains(text[0], "\r") || StringUtils.contains(text[0], "\n")) {
            text[0] = StringUtils.replace(text[0], "\r", StringUtils.EMPTY);
            text[0] = StringUtils.replace(text[0], "\n", StringUtils.EMPTY);
        }
    }

    /**
     * Gets a list of lines that defines the text contained in the text frame.
     *
     * @return A list of lines that defines the text contained in the text frame.
     */
    public LineList getLines() {
        return lines;
    }

    /**
     * Gets the source text of the text frame.
     *
     * @return Source text of the text frame.
     */
    public String getSourceText() {
        return text2;
    }

    public void setSourceText(String value) {
        initialize(value, layoutOptions, fontOptions);
    }

    @Override
    public LayoutOptions getWriter() {
        return layoutOptions;
    }

    @Override
    public void setWriter(LayoutOptions value) {
        layoutOptions = value;
    }

    public FontOptions getFontOptions() {
        return fontOptions;
    }

    /**
     * Gets the overflow options applied to each found line.
     *
     * @return The overflow options applied to each found line.
     */
    public OverflowOptions getOverflowOptions() {
        return overflowOptions;
    }

    /**
     * Returns the text stored in the text frame.
     *
     * @return The text stored in the text frame.
     */
    @Override
    public String getText() {
        // The cached string is reused only when it is non-empty and no lines were added since it
        // was built.
        if (text != null && text.length() > 0 && !textDirty) {
            return text.toString();
        }

        if (lines == null || lines.size() == 0) {
            return StringUtils.EMPTY;
        }

        // Text is joined only for whole-page collection: any source text, or bounds other than the
        // all-zero rectangle, gives an empty result.
        if (text2 != null && text2.length() > 0 || layoutOptions != null && layoutOptions.getBounds() != null && !layoutOptions.getBounds().equals(new PdfRectangle(0.0, 0.0, 0.0, 0.0))) {
            return StringUtils.EMPTY;
        }

        // A fresh builder replaces a non-empty one so the rebuilt text is not appended to stale
        // content.
        if (text == null || text.length() > 0) {
            text = new StringBuilder();
        }

        // The writer's rotation flag follows the current mode and is set before any extraction.
        getWriter().setRotated(getMode().getValue() == 3);

        SegmentBuilder current = null;
        Iterator iterator = lines.getItems().getIterator();
        while (iterator.hasNext()) {
            Line line2 = (Line) iterator.next();
            // Consecutive lines from the same builder are extracted once, because extractText
            // works per builder. Two appended pages therefore give their two texts joined by CRLF.
            if (line2.getBuilder() == current) {
                continue;
            }

            current = line2.getBuilder();
            if (text.length() > 0) {
                text.append("\r\n");
            }
            text.append(extractText(current, getMode().getValue()));
        }

        textDirty = false;
        return text.toString();
    }

    /**
     * Initializes a new instance of the TextFrame class.
     */
    public TextFrame() {
        // Defaults are set before initialize, which keeps existing options when it is passed null.
        fontOptions = new FontOptions(FontOptions.FontSourceMode.UseStandardFont);
        layoutOptions = new LayoutOptions(false);
        overflowOptions = new OverflowOptions(OverflowOptions.OverflowMode.ShiftRestOfLine);
        fragments = new Future2<>();
        hyphenDictionary = null;

        initialize(StringUtils.EMPTY, null, null);
    }

    /**
     * Collects the lines of the text frame from a page.
     *
     * @param page The page to collect the lines from.
     */
    @Override
    public void appendPage(PdfPage page) {
        // Resets the document-level map, not this object's occurrenceMap, which keeps entries from
        // earlier pages.
        page.document.occurrenceMap = new Dictionary<Integer, Dictionary<Integer, Future2<Integer>>>();
        page.getResourceManager().visible = layoutOptions.isVisible();

        MemoryManager.getInstance().allocate(1L);
        if (fontOptions != null) {
            page.document.addFont(fontOptions.getFontDictionary());
        }

        // Adjustable layout turns on standard-font fallback, or creates standard-font options if
        // none exist.
        if (layoutOptions != null && layoutOptions.isAdjustable()) {
            if (fontOptions != null) {
                fontOptions.setStandardFallback(true);
            } else {
                fontOptions = new FontOptions(FontOptions.FontSourceMode.UseStandardFont);
            }
        }

        // Needing a fallback, or any line-break mode other than KeepIntact, enables wrapping and
        // copies the font's line-break mode to the layout.
        if (fontOptions != null && (fontOptions.needsFallback() || (fontOptions.getLineBreakMode() != FontOptions.LineBreakMode.KeepIntact))) {
            if (layoutOptions != null) {
                layoutOptions.setWrapEnabled(true);
                layoutOptions.setLineBreakMode(fontOptions.getLineBreakMode());
            } else {
                layoutOptions = new LayoutOptions(false);
            }
        }

        SegmentBuilder builder = null;
        boolean wrapping = false;
        builder = new SegmentBuilder(page, layoutOptions);
        rotated = builder.isRotated();
        fragments = builder.getPatterns();

        // The non-short-circuit OR evaluates both operands; wrapping is on with auto-fit or a
        // hyphen dictionary.
        wrapping = (layoutOptions == null ? false : layoutOptions.isAutoFit()) | hyphenDictionary != null;
        Segment[] segments = builder.buildSegments(getSourceText(), wrapping, hyphenDictionary, getMode().getValue());
        // With fewer than three segments and no wrapping, the refined segments are appended after
        // the originals, so the original order comes first.
        if (segments != null && segments.length < 3 && !wrapping) {
            Segment[] moreSegments = builder.refineSegments(getSourceText(), segments);
            Future2<Segment> newSegments = new Future2<>();
            newSegments.addRange(ArrayHelper.asList(segments));
            newSegments.addRange(ArrayHelper.asList(moreSegments));
            segments = newSegments.toArray(new Segment[0]);
        }

        // Two-run segments are reordered before lines are built, so fragments see the final run
        // order.
        layoutAll(segments);
        // Shaping is the fallback only when nothing was found, wrapping is off and the source
        // needs shaping.
        if (!wrapping && segments.length == 0 && ScriptDetector.needsShaping(getSourceText())) {
            String shaped = shapeText(getSourceText());
            if (shaped.length() > 0) {
                segments = builder.wrapText(shaped, false);
            }
        }

        // wrapLines is used when source text is given, or when the bounds are non-zero and differ
        // from the page's media box; otherwise addLines takes every run.
        if (text2 != null && text2.length() > 0 || layoutOptions != null && layoutOptions.getBounds() != null && !page.getCachedMediaBox().equals(layoutOptions.getBounds()) && !layoutOptions.getBounds().equals(new PdfRectangle(0.0, 0.0, 0.0, 0.0))) {
            wrapLines(builder, segments);
        } else {
            addLines(builder, segments);
        }
        // This walks every line in the list, including lines from earlier appendPage calls. Usage
        // is added in megabytes: 2048 characters give 2048 / 1024 / 1024, about 0.00195.
        Iterator iterator = lines.getItems().getIterator();
        while (iterator.hasNext()) {
            Line line = (Line) iterator.next();
            int len = line.getText().length();
            MemoryManager.getInstance().addUsage(len / 1024.0 / 1024.0);
            line.setOverflow(getOverflowOptions());
            line.setOwner(lines);
        }
    }

    @Override
    public ExtractionMode getMode() {
        return super.getMode();
    }

    @Override
    public void setMode(ExtractionMode mode) {
        super.setMode(mode);
    }

    // Moves the overflowing part of a fragment onto the run that follows it.
    private void updateLinkedFragments(Object sender, Hit hit) {
        // A sender that is not a Fragment becomes null, and fragments are then matched by their
        // source run instead.
        Fragment currentFragment = ValueConverter.convert(sender, Fragment.class);
        GlyphRun fragmentRun = hit.getFirst();
        GlyphRun overFlowRun = hit.getLast();
        int currentIndex = hit.getIndex();

        if (overFlowRun == null) {
            return;
        }

        boolean update = false;
        Iterator iterator = lines.getItems().getIterator();
        while (iterator.hasNext()) {
            Line currentLine = (Line) iterator.next();
            Fragment[] fArray = new Fragment[currentLine.getFragments().size()];
            currentLine.getFragments().copyTo(fArray, 0);

            int fragIndex = 0;
            // fragIndex is incremented before use, so it is the 1-based position passed to
            // getFragment, delete and insertAt.
            for (Fragment frag : fArray) {
                fragIndex++;
                // Once the sender fragment is found, update stays true for all later fragments and
                // lines. The found fragment itself is skipped when its run text equals the source
                // text, or under auto-fit when the parser finds a font for it.
                if (currentFragment != null && frag == currentFragment || currentFragment == null && frag.getSourceRun() == fragmentRun) {
                    update = true;
                    if (StringUtils.equals(fragmentRun.getSpan().getText(), text2) || layoutOptions.isAutoFit() && ((hyphenDictionary != null ? hyphenDictionary : new FontShorthandParser(text2)).hasFont(fragmentRun.getSpan().getText()))) {
                        continue;
                    }
                }

                if (update && frag.getSourceRun() != null && frag.getSourceRun() == fragmentRun) {

                    // index is where the overflow begins in the run's coordinates: a currentIndex
                    // of 10 with an overflow text of length 4 gives 6.
                    int index = currentIndex - overFlowRun.getSpan().getText().length();
                    int fragmentStart = frag.getStart();
                    int fragmentEnd = frag.getEnd();

                    if ((fragmentStart >= index || fragmentEnd >= index) && fragmentStart < currentIndex && fragmentEnd < currentIndex) {
                        // A fragment straddling the split keeps its run's full text, and the tail
                        // moves onto the overflow run. For start 3, end 7 and index 6, the new
                        // fragment covers 0..1.
                        if (fragmentStart < index && fragmentEnd >= index) {
                            frag.setText(fragmentRun.getSpan().getFullText());
                            currentLine.getFragments().add(new Fragment(overFlowRun, 0, fragmentEnd - index, getFontOptions()));

                        } else if ((fragmentEnd >= index || fragmentStart < index) && fragmentStart >= index && fragmentEnd >= index) {
                            fragmentStart = fragmentStart - index;
                            fragmentEnd = fragmentEnd - index;

                            currentLine.getFragments().getFragment(fragIndex).finish();
                            currentLine.getFragments().delete(fragIndex);
                            currentLine.getFragments().insertAt(fragIndex, new Fragment(overFlowRun, fragmentStart, fragmentEnd, getFontOptions()));

                            if (!layoutOptions.isAutoFit()) {
                                // substring takes a length, end - start + 1. If the same piece
                                // occurs again later in the overflow text, the new fragment gets a
                                // handler so overflow can cascade further.
                                String remString = StringUtils.substring(overFlowRun.getSpan().getText(), fragmentStart, fragmentEnd - fragmentStart + 1);
                                if (StringUtils.indexOfFrom(overFlowRun.getSpan().getText(), remString, fragmentEnd + 1, (short) 4) >= 0) {
                                    currentLine.getFragments().getFragment(fragIndex).hitEvent.addHandler(new EventHandler<Hit>() {
                                        @Override
                                        public void invoke(Object sender, Hit hit) {
                                            updateLinkedFragments(sender, hit);
                                        }
                                    });
                                }
                            } else if ((hyphenDictionary != null ? hyphenDictionary : new FontShorthandParser(text2)).hasFont(overFlowRun.getSpan().getText())) {
                                currentLine.getFragments().getFragment(fragIndex).hitEvent.addHandler(new EventHandler<Hit>() {
                                    @Override
                                    public void invoke(Object sender, Hit hit) {
                                        updateLinkedFragments(sender, hit);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    private void finishFragments() {
        // Nothing is hooked when there is no source text and the bounds are empty.
        if (StringUtils.isNullOrEmpty(getSourceText()) && layoutOptions.getBounds().isEmpty()) {
            return;
        }

        Iterator iterator = lines.getItems().getIterator();
        while (iterator.hasNext()) {
            Iterator fragmentIterator = ((Line) iterator.next()).getFragments().getItems().getIterator();
            while (fragmentIterator.hasNext()) {
                Fragment fragment = (Fragment) fragmentIterator.next();
                // Fragments without a source run cannot take part in overflow and get no handler.
                if (fragment.getSourceRun() == null) {
                    continue;
                }

                fragment.hitEvent.addHandler(new EventHandler<Hit>() {
                    @Override
                    public void invoke(Object sender, Hit hit) {
                        updateLinkedFragments(sender, hit);
                    }
                });
            }
        }
    }

    // Records the segment index per object and style; returns true when it was already recorded.
    private boolean isDuplicateSegment(Segment segment) {
        // Only the first run is checked; if its font resource is not an AppearanceStream, the
        // segment is never treated as a duplicate.
        AppearanceStream appearance = ValueConverter.convert(segment.getRuns()[0].getFont().getResource(), AppearanceStream.class);
        if (appearance == null) {
            return false;
        }

        int objectId = appearance.reference.getObjectNumber();
        int fontId = InternalBridge.getKey(segment.getRuns()[0].getStyleId());
        // This fresh map is stored only when the object number is new; otherwise it is replaced by
        // the existing entry.
        Dictionary<Integer, Future2<Integer>> encoding = new Dictionary<Integer, Future2<Integer>>();

        if (!occurrenceMap.containsKey(objectId)) {
            Future2<Integer> list2 = new Future2<>();
            list2.addItem(segment.getIndex());

            encoding.addItem(fontId, list2);
            occurrenceMap.addItem(objectId, encoding);
            return false;
        }

        encoding = occurrenceMap.get_Item(objectId);
        if (!encoding.containsKey(fontId)) {
            Future2<Integer> list2 = new Future2<>();
            list2.addItem(segment.getIndex());
            encoding.addItem(fontId, list2);

            return false;
        }

        // For example, object 12, style key 3 and index 5 seen a second time reach the final
        // return true.
        Future2<Integer> segments = encoding.get_Item(fontId);
        if (!segments.containsItem(segment.getIndex())) {
            segments.addItem(segment.getIndex());
            return false;
        }

        return true;
    }

    /**
     * Does per run what isDuplicateSegment does per segment, keeping runs whose object, style and
     * index are new or whose font is not an appearance stream. A second run with the same object
     * and style in one segment is dropped, because the index was just recorded.
     */
    private void registerSegment(Segment segment) {
        Future2<GlyphRun> list = new Future2<>();
        for (GlyphRun run : segment.getRuns()) {
            AppearanceStream appearance = ValueConverter.convert(run.getFont().getResource(), AppearanceStream.class);
            if (appearance == null) {
                list.addItem(run);
                continue;
            }

            int objectId = appearance.reference.getObjectNumber();
            int fontId = InternalBridge.getKey(run.getStyleId());
            Dictionary<Integer, Future2<Integer>> encoding = new Dictionary<Integer, Future2<Integer>>();

            if (!occurrenceMap.containsKey(objectId)) {
                Future2<Integer> list2 = new Future2<>();
                list2.addItem(segment.getIndex());

                encoding.addItem(fontId, list2);
                occurrenceMap.addItem(objectId, encoding);
                list.addItem(run);

            } else {
                encoding = occurrenceMap.get_Item(objectId);
                if (!encoding.containsKey(fontId)) {
                    Future2<Integer> list2 = new Future2<>();
                    list2.addItem(segment.getIndex());
                    encoding.addItem(fontId, list2);
                    list.addItem(run);

                } else {
                    Future2<Integer> segments = encoding.get_Item(fontId);
                    if (!segments.containsItem(segment.getIndex())) {
                        segments.addItem(segment.getIndex());
                        list.addItem(run);
                    }
                }
            }
        }

        // If no run survives or the first run was dropped, the segment index is reset to 0 before
        // the kept runs replace the old ones.
        if (list.size() == 0 || segment.getRuns()[0] != list.get_Item(0)) {
            segment.setIndex(0);
        }

        segment.setRuns(list.toArray(new GlyphRun[0]));
    }

    /**
     * Only two-run segments with index 0 are considered.
     */
    private void fixFragmentOrder(Segment segment) {
        if (segment.getRuns().length != 2) {
            return;
        }

        if (segment.getIndex() != 0) {
            return;
        }

        // Runs whose x positions differ by more than 80% of the wider run are left alone: widths
        // 50 and 40 give a threshold of 40, so a difference of 30 passes.
        double threshold = MathUtils.max(segment.getRuns()[0].getWidth(), segment.getRuns()[1].getWidth()) * 0.8;
        if (MathUtils.abs(segment.getRuns()[0].getX(0) - segment.getRuns()[1].getX(0)) > threshold) {
            return;
        }

        // Runs are swapped only when the first has the larger y value.
        if (segment.getRuns()[0].getY(0) <= segment.getRuns()[1].getY(0)) {
            return;
        }

        if (FontLookup.find(segment.getRuns()[0].getSpan().getText()) != null || FontLookup.find(segment.getRuns()[1].getSpan().getText()) != null) {
            return;
        }

        GlyphRun run = segment.getRuns()[1];
        segment.getRuns()[1] = segment.getRuns()[0];
        segment.getRuns()[0] = run;

        // The content is rebuilt as the new first run's text, an optional space and then the
        // second run's text.
        TextBuilder text = new TextBuilder(segment.getRuns()[0].getSpan().getText());
        if (
            (segment.getRuns()[0].getSpan().getText().length() > 0 && segment.getRuns()[0].getSpan().getText().charAt(segment.getRuns()[0].getSpan().getText().length() - 1) != ' ') &&
            (segment.getRuns()[1].getSpan().getText().length() > 0 && segment.getRuns()[1].getSpan().getText().charAt(0) != ' ')) {

            // A space is added only when neither side has one at the junction and the vertical gap
            // after the first run exceeds the larger measured width. For font size 12, each
            // measureWidth gets 150 * 12 / 1000 = 1.8.
            double width2 = MathUtils.max(MathUtils.abs(segment.getRuns()[0].measureWidth(150.0 * segment.getRuns()[0].getFont().getFontSize() / 1000.0)), MathUtils.abs(segment.getRuns()[1].measureWidth(150.0 * segment.getRuns()[1].getFont().getFontSize() / 1000.0)));
            double distance = segment.getRuns()[0].getY(0) + segment.getRuns()[0].getHeight(true);
            if (segment.getRuns()[1].getY(0) - distance > width2) {
                text.appendChar(' ');
            }
        }

        text.append(segment.getRuns()[1].getSpan().getText());
        segment.getContent().setText(text.toString());
    }

    /**
     * The shaped output is read back at the same length as the input, one character per input
     * character.
     */
    private String shapeText(String input) {
        int length = input.length();
        char[] logicalString = StringUtils.toCharArray(input, 0, length);
        char[] shape = new char[length];

        ShapingEngine.shape(logicalString, 0, length, shape, 0, 0, 0);
        TextBuilder text = new TextBuilder();
        for (int i = 0; i <= length - 1; i++) {
            text.appendChar(shape[i]);
        }

        return text.toString();
    }

    /**
     * Reorders and rejoins runs in place within each segment of the array.
     */
    private void layoutAll(Segment[] segments) {
        for (Segment segment : segments) {
            fixFragmentOrder(segment);
        }
    }
}
