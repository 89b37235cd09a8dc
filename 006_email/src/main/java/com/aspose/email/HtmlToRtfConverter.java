/*
 * Converts an HTML string to RTF text in one pass. convert escapes RTF control and non-ASCII
 * characters with escapeRtf, then pulls tokens from HtmlTokenizer. Tags (tokens for which
 * isComment is true) go to appendLine, entities go to formatEntity, and other text goes through
 * whitespace, list and flag-driven rewriting. appendLine updates list numbering and mode flags. It
 * then sends most tags to formatTag, which sums three dictionary lookups into an indent and tracks
 * open tags on a stack. Two tag kinds go to convertTagBlock, which turns attributes into font,
 * color and size keywords. convert resets no instance state, so a second call continues from what
 * the first left.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatchCollection;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToRtfConverter {

    /**
     * Appended after the formatted argument in one tagFormatters entry.
     */
    private static final String formatSuffix = XorStringDecoder.decode(new byte[]{});

    /**
     * Placed at the front of one tagFormatters entry, ahead of a fixed string and tagFormat.
     */
    private static final String formatPrefix = XorStringDecoder.decode(new byte[]{});

    /**
     * Takes the computed indent and the raw tag as its two format arguments. It is the fallback
     * output wherever no more specific format applies, and it starts most tagFormatters entries.
     */
    private static final String tagFormat = XorStringDecoder.decode(new byte[]{});

    /**
     * One-argument format, filled in the constructor and appended after tagFormat in tagFormatters
     * entries.
     */
    private static final String primaryArgFormat = XorStringDecoder.decode(new byte[]{});

    /**
     * One-argument format, filled in the constructor and appended after tagFormat in other
     * tagFormatters entries.
     */
    private static final String secondaryArgFormat = XorStringDecoder.decode(new byte[]{});

    private static final String reservedFormat = XorStringDecoder.decode(new byte[]{});

    /**
     * Indent levels for tag names, read by lookupIndent when applyStyle calls it with list true.
     */
    private final Dictionary<String, Integer> listLevels;
    /**
     * Indent levels read by lookupIndent with list false, which appendLine does after every tag it
     * writes.
     */
    private final Dictionary<String, Integer> listTypes;
    /**
     * Values copied into paragraphIndent by lookupLineHeight, matched exactly or by key prefix.
     */
    private final Dictionary<String, Integer> indentWidths;
    /**
     * Supplies spacingAfter through lookupSpaceAfter; a name with no matching key gives 0.
     */
    private final Dictionary<String, Integer> spacingBefore;
    /**
     * Format strings per tag name, formatted later by lookupTagFormat with the indent and the raw
     * tag.
     */
    private final Dictionary<String, String> tagFormatters;
    /**
     * Replacement text per entity, passed by formatEntity as the second format argument.
     */
    private final Dictionary<String, String> entityMap;
    /**
     * Color-name substitutions applied by parseColor before it searches the known colors. The
     * field is public, so callers can add aliases before converting.
     */
    public final Dictionary<String, String> aliasMap;

    /**
     * The three terms indentLevel, paragraphIndent and spacingAfter are summed into the indent
     * that formatTag and writeBlock write. writeBreaks uses indentLevel and only the 4 bit of
     * spacingAfter.
     */
    private int indentLevel = 0;
    /**
     * Starts at 16 until a tag sets it; lookupLineHeight falls back to 240 (0xF0) for names it
     * cannot match.
     */
    private int paragraphIndent = 16;
    private int spacingAfter = 0;
    /**
     * Next number for a list item. A value of -1 means no numbered list; updateListState sets 1 to
     * start one, and convert increments it after each numbered item.
     */
    private int listCounter = -1;
    /**
     * Set by updateListState on one tag prefix and cleared when convert numbers the next text
     * token.
     */
    private boolean newListPending;
    /**
     * buildFontTable writes each entry with its position as the font index. One entry is preset at
     * index 0, so the first font found in markup gets index 1.
     */
    private final List<FontEntry> fontTable;
    /**
     * Same indexing scheme for colors, preset with one entry whose three components are 0.
     */
    private final List<ColorEntry> colorTable;
    /**
     * Raw text of open start tags, pushed and popped by formatTag.
     */
    private final ObjectStack tagStack;
    /**
     * Search arguments for the matchers. matchesFont and matchesColor compare against
     * currentFontName and currentColor, so findFontIndex and findColorIndex set them right before
     * each findIndex call.
     */
    private String currentFontName;
    private ColorEntry currentColor;
    /**
     * Mode flags set by appendLine from each tag and read by convert when it rewrites the
     * following text tokens. preformatted takes precedence over escapedText, then pendingSpace,
     * then inBlockquote.
     */
    private boolean preformatted;
    private boolean pendingSpace;
    private boolean escapedText;
    private boolean inBlockquote;
    /**
     * Counts blocks opened by convertTagBlock and not yet closed; a closing tag produces output
     * only while this is positive.
     */
    private int openTagCount;
    /**
     * Caches the prefix-scan results of lookupLineHeight, created with a size of 20.
     */
    private final LruCache<String, Integer> indentCache = new LruCache<String, Integer>(20);
    /**
     * Holds formatted output of lookupTagFormat keyed by tag name and indent, created with a size
     * of 100.
     */
    private final LruCache<ConvertCacheKey, String> formatCache = new LruCache<ConvertCacheKey, String>(100);
    /**
     * One lookup serves three switches: appendSpecialTag handles codes 0 to 2 for attribute names,
     * fontSizeCode 3 to 5 for size values, and mapFontFamily 6 to 11 for font names. Any other
     * input falls to each switch's default.
     */
    private static final ValueMapper TAG_KINDS = new ValueMapper(
        new String[] { XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "2", "3", "4", XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}) });

    /**
     * Fills the lookup tables. Where a name matches no key exactly, the prefix scans in
     * lookupIndent, lookupLineHeight, lookupSpaceAfter and lookupTagFormat take the first matching
     * key in the dictionary's key order. The order and overlap of keys added here therefore decide
     * the result.
     */
    HtmlToRtfConverter() {
        aliasMap = new Dictionary<String, String>(EncodingUtils.getDefaultSettings());
        aliasMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        tagStack = new ObjectStack();
        fontTable = new List<FontEntry>();
        // Preset entry at index 0; findFontIndex adds new fonts with the same 10.0 value.
        fontTable.addItem(new FontEntry(XorStringDecoder.decode(new byte[]{}), 10.0F));
        colorTable = new List<ColorEntry>();
        colorTable.addItem(new ColorEntry(XorStringDecoder.decode(new byte[]{}), (byte) 0x00, (byte) 0x00, (byte) 0x00));

        listLevels = new Dictionary<String, Integer>();
        listLevels.addItem(XorStringDecoder.decode(new byte[]{}), 3);
        listLevels.addItem(XorStringDecoder.decode(new byte[]{}), 2);
        listLevels.addItem(XorStringDecoder.decode(new byte[]{}), 3);

        listTypes = new Dictionary<String, Integer>();
        listTypes.addItem(XorStringDecoder.decode(new byte[]{}), 0);
        listTypes.addItem(XorStringDecoder.decode(new byte[]{}), 1);
        listTypes.addItem(XorStringDecoder.decode(new byte[]{}), 2);
        listTypes.addItem(XorStringDecoder.decode(new byte[]{}), 2);
        indentWidths = new Dictionary<String, Integer>();
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 48);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 48);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 32);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 32);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 16);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 16);
        indentWidths.addItem("", 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem("", 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 64);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem("", 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 80);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 96);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 112);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 112);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 144);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 128);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 128);
        indentWidths.addItem(XorStringDecoder.decode(new byte[]{}), 128);
        spacingBefore = new Dictionary<String, Integer>();
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem("</", 8);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem("", 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 4);
        spacingBefore.addItem(XorStringDecoder.decode(new byte[]{}), 12);

        // Each entry is tagFormat followed by text formatted here with one argument. The tagFormat
        // part stays unformatted, so lookupTagFormat can fill in the indent and the tag later.
        tagFormatters = new Dictionary<String, String>();
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { StringUtils.format(secondaryArgFormat, new Object[] { XorStringDecoder.decode(new byte[]{}) }), Charsets.newLine(), tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { XorStringDecoder.decode(new byte[]{}) }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { XorStringDecoder.decode(new byte[]{}) }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { XorStringDecoder.decode(new byte[]{}) }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { XorStringDecoder.decode(new byte[]{}) }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { tagFormat, StringUtils.format(primaryArgFormat, new Object[] { StringUtils.EMPTY }), formatSuffix }));
        tagFormatters.addItem(XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { formatPrefix, XorStringDecoder.decode(new byte[]{}), tagFormat, StringUtils.format(secondaryArgFormat, new Object[] { StringUtils.EMPTY }) }));
        entityMap = new Dictionary<String, String>();
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), "\"");
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), "<");
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), ">");
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), "&");
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        entityMap.addItem(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
    }

    public final String convert(String xsd) {
        ArgumentChecks.requireNonNull(xsd, XorStringDecoder.decode(new byte[]{}));

        // Escaping happens before tokenizing. Backslashes and braces from the source therefore
        // reach the output escaped, and the tokenizer works on the escaped text, including the
        // altered '&' and '<' sequences.
        HtmlTokenizer tok = new HtmlTokenizer(escapeRtf(xsd));
        // Inputs over 50,000,000 characters go through DisposeHelper.checkLimit before the output
        // buffer is sized to the input length.
        if (xsd.length() > 50000000) {
            DisposeHelper.checkLimit();
        }
        MessageBuilder rtf = new MessageBuilder(xsd.length());

        // hasNext both reads the next token and reports whether one exists; getText, isComment and
        // isEntity describe only that latest token.
        while (tok.hasNext()) {
            String text = tok.getText();

            if (tok.isComment())
                appendLine(text, rtf);
            else if (tok.isEntity())
                rtf.append(formatEntity(text));
            else {
                // One-element arrays act as out-parameters for scanWhitespace.
                int[] tabs = new int[]{0};
                int[] newlines = new int[]{0};

                // A token counts as whitespace only if scanWhitespace accepts it and it holds a
                // tab or newline. For example, "\r\n\t" gives 1 newline and 1 tab and goes to
                // writeBreaks(1, rtf, 1), while a lone space has zero counts and is written as
                // ordinary text.
                boolean isWhitespace = scanWhitespace(text, tabs, newlines) && (tabs[0] > 0 || newlines[0] > 0);
                int tabCount = tabs[0];
                int newlineCount = newlines[0];

                if (isWhitespace)
                    writeBreaks(newlineCount, rtf, tabCount);
                else if (listCounter > 0 && newListPending) {
                    // Inside a numbered list, the first text after the flagging tag is formatted
                    // with the current number. With listCounter 1 the item gets 1, the counter
                    // becomes 2, and the flag is cleared so later text in the same item is not
                    // numbered.
                    rtf.appendFormat(StringUtils.concat(new String[] { }), new Object[] { listCounter, text });
                    listCounter++;
                    newListPending = false;
                } else {
                    // Text rewriting depends on the flags set by earlier tags, and only the first
                    // true flag applies. In preformatted text the newline rewrite depends on
                    // whether the text holds a certain sequence; otherwise each "\n" gets a fixed
                    // string inserted before it.
                    if (preformatted)
                        rtf.append(StringUtils.contains(text, XorStringDecoder.decode(new byte[]{}))
                                    ? StringUtils.replace(text, XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[] { XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}) }))
                                    : StringUtils.replace(text, "\n", StringUtils.concat(new String[] { XorStringDecoder.decode(new byte[]{}), "\n" })));
                    else if (escapedText)
                        writeBlock(rtf, text);
                    else if (pendingSpace && StringUtils.contains(text, XorStringDecoder.decode(new byte[]{}))) {
                        // pendingSpace is consumed by the first qualifying text token, so later
                        // text is rewritten by the remaining rules.
                        rtf.append(StringUtils.replace(Formatter.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})));
                        pendingSpace = false;
                    }
                    else if (inBlockquote && StringUtils.contains(text, XorStringDecoder.decode(new byte[]{})))
                        rtf.append(StringUtils.replace(Formatter.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})));
                    else
                        rtf.append(Formatter.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})));
                }
            }
        }

        // The header goes in at position 0 only after the whole body is built, and the final "}"
        // is appended last.
        rtf.insert(0, StringUtils.concat(new String[] { }));
        rtf.append("}");

        return rtf.toString();
    }

    /**
     * Reports whether the text holds no tag: it returns false at the first token for which
     * isComment is true, so "a <b>x</b>" fails at "<b>". Unlike convert, it tokenizes the raw
     * input without escaping it first.
     */
    public static boolean isPlainText(String xsd) {
        ArgumentChecks.requireNonNull(xsd, XorStringDecoder.decode(new byte[]{}));

        HtmlTokenizer tok = new HtmlTokenizer(xsd);
        while (tok.hasNext()) {
            if (tok.isComment())
                return false; // Any tag will alter the layout of the output text
        }

        return true;
    }

    // Normal text
    private void writeBlock(MessageBuilder sb, String text) {
        int indent = indentLevel + paragraphIndent + spacingAfter;
        sb.append(Charsets.newLine());
        sb.append(XorStringDecoder.decode(new byte[]{}));
        sb.appendInt(indent);
        sb.appendChar(' ');
        sb.append(StringUtils.replace(text, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})));
        sb.appendChar('}');
    }

    /**
     * Writes one line per counted newline and, if any tabs were counted, one more line holding a
     * marker per tab.
     */
    private void writeBreaks(int number, MessageBuilder rtf, int tabs) {
        // Keeps only the 4 bit of spacingAfter: 4 and 12 give 4, while 0 and 8 give 0. With
        // indentLevel 2 and spacingAfter 12, each break line writes 6.
        int margin = spacingAfter & 0x4;

        for (int i = 0; i < number; i++) {
            rtf.append(Charsets.newLine());
            rtf.append(XorStringDecoder.decode(new byte[]{}));
            rtf.appendInt(indentLevel + margin);
            rtf.append(XorStringDecoder.decode(new byte[]{}));
        }

        if (tabs > 0) {
            rtf.append(Charsets.newLine());
            rtf.append(XorStringDecoder.decode(new byte[]{}));
            // Tab lines add a fixed 240 (0xF0) to indentLevel and ignore paragraphIndent and
            // spacingAfter.
            rtf.appendInt(indentLevel + 0xF0);

            for (int i = 0; i < tabs; i++)
                rtf.append(XorStringDecoder.decode(new byte[]{}));

            rtf.append(" }");
        }
    }

    /**
     * Handles one tag token in a fixed order. It first checks for a pending space, then updates
     * list state, cleans the tag body and sets the mode flags. It then writes output through
     * formatTag or convertTagBlock, and last resets indentLevel from listTypes.
     */
    private void appendLine(String tag, MessageBuilder rtf) {
        if (!pendingSpace) {
            // Evaluated only while no space is pending, so a pending space stays set until text or
            // a trailing line break consumes it. It is set when the tag starts with either of two
            // fixed prefixes.
            pendingSpace = StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 5) || StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 5);

            if (pendingSpace) {
                // A preceding line break is turned into a space instead
                if (rtf.length() > 1 && rtf.charAt(rtf.length() - 2) == '\r' && rtf.charAt(rtf.length() - 1) == '\n') {
                    // Only the CR of a trailing CR LF becomes a space and the LF stays, so
                    // "ab\r\n" becomes "ab \n". Since a space is now in place, the pending space
                    // is dropped. The length check keeps both charAt calls within bounds.
                    rtf.setCharAt(rtf.length() - 2, ' ');
                    pendingSpace = false;
                }
            }
        }

        // The normalized name drives list state, the style lookups and the final lookupIndent,
        // while the cleaned raw tag text goes into the output.
        String name = StringUtils.normalize(tag);
        updateListState(name);

        String tagBody;
        // Tags with this prefix replace their line breaks with a fixed string and turn
        // inBlockquote on. All other tags turn line breaks into spaces, and one prefix among them
        // turns inBlockquote off.
        if (StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 5)) {
            tagBody = StringUtils.replace(tag, Charsets.newLine(), XorStringDecoder.decode(new byte[]{}));
            inBlockquote = true;
        } else {
            tagBody = StringUtils.replace(tag, Charsets.newLine(), " ");

            if (StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5))
                inBlockquote = false;
        }

        // Unless the tag has this prefix, preformatted and escapedText are recomputed from it, so
        // any other tag clears both.
        if (!StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5)) {
            preformatted = StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5);
            escapedText = StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5);
        }

        // Two prefixes go to convertTagBlock. formatTag receives the cleaned tag text first and
        // the normalized name second, matching its parameters tag and tagBody.
        if (!StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5) && !StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 5))
            rtf.append(formatTag(tagBody, name));
        else
            rtf.append(convertTagBlock(tagBody));

        // With list false, lookupIndent changes indentLevel only when listTypes has an exact or
        // prefix key for the name; otherwise the previous level stays for the following text.
        lookupIndent(name, false);
    }

    /**
     * Returns true when the text holds only CR, space, LF or tab, counting LFs and tabs on the
     * way. It stops at the first other character, leaving partial counts. Empty text returns true
     * with both counts at 0.
     */
    private boolean scanWhitespace(final String text, int[] tabs, int[] newlines) {
        tabs[0] = 0;
        newlines[0] = 0;

        for (int i = 0; i < text.length(); i++) {
            switch (text.charAt(i)) {
                case 13:
                case ' ':
                    break;
                case 10:
                    newlines[0]++;
                    break;
                case 9:
                    tabs[0]++;
                    break;
                default:
                    return false;
            }
        }

        return true;
    }

    /**
     * Sets all three indent terms from one name, which formatTag needs because it reads their sum
     * right after this call.
     */
    private void applyStyle(String name) {
        lookupIndent(name, true);
        lookupLineHeight(name);
        lookupSpaceAfter(name);
    }

    /**
     * Tries the exact key first, then the first key that is a prefix of the name. With no match
     * indentLevel keeps its value, whereas lookupLineHeight falls back to 240 and lookupSpaceAfter
     * to 0.
     */
    private void lookupIndent(String xsd, boolean list) {
        final Dictionary<String, Integer> map = list ? listLevels : listTypes;

        if (map.containsKey(xsd)) {
            indentLevel = map.get_Item(xsd);
        }
        else {
            for (Object item : map.getKeys()) {
                if (StringUtils.startsWith(xsd, (String) item, (short) 4)) {
                    indentLevel = map.get_Item((String) item);
                    break;
                }
            }
        }
    }

    /**
     * Exact matches skip the cache. Other names check the cache, then a prefix scan. Both a found
     * value and the 240 fallback are cached, so a repeated unmatched name skips the scan until it
     * is evicted.
     */
    private void lookupLineHeight(String xsd) {
        if (indentWidths.containsKey(xsd))
            paragraphIndent = indentWidths.get_Item(xsd);
        else {
            Integer ht = indentCache.get(xsd);
            if (ht != null) {
                paragraphIndent = ht;
            }
            else {
                boolean found = false;

                for (Object item : indentWidths.getKeys()) {
                    if (StringUtils.startsWith(xsd, (String) item, (short) 4)) {
                        paragraphIndent = indentWidths.get_Item((String) item);
                        indentCache.put(xsd, paragraphIndent);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    paragraphIndent = 0xF0;
                    indentCache.put(xsd, paragraphIndent);
                }
            }
        }
    }

    /**
     * Uses the same exact-then-prefix search as lookupIndent, without a cache; no match sets
     * spacingAfter to 0.
     */
    private void lookupSpaceAfter(String xsd) {
        if (spacingBefore.containsKey(xsd))
            spacingAfter = spacingBefore.get_Item(xsd);
        else {
            boolean found = false;

            for (Object item : spacingBefore.getKeys()) {
                if (StringUtils.startsWith(xsd, (String) item, (short) 4)) {
                    spacingAfter = spacingBefore.get_Item((String) item);
                    found = true;
                    break;
                }
            }

            if (!found)
                spacingAfter = 0;
        }
    }

    /**
     * Here tag is the raw tag text and tagBody the normalized name. It styles the name's first
     * word, builds the indent and then chooses the output. Some names get fixed output, and
     * self-closing and certain other tags are formatted directly. All remaining tags update the
     * stack and then use lookupTagFormat or the default format.
     */
    private String formatTag(final String tag, String tagBody) {
        int pos = StringUtils.indexOf(tagBody, ' ');
        // Only the part before the first space is styled, so "p class=x" looks up "p". A space at
        // position 0, or no space, uses the whole name.
        applyStyle(pos > 0 ? StringUtils.substring(tagBody, 0, pos) : tagBody);

        // Calculate indent
        int indent = indentLevel + paragraphIndent + spacingAfter;
        // charAt(1) is in range because the tokenizer sets isComment only for tags longer than one
        // character and for comments. Tags matching here are formatted directly and never enter
        // the stack.
        if ((tag.charAt(1) == '!' || tag.charAt(1) == 'I') && (StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 4) || StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 4))) {
            return StringUtils.format(tagFormat, new Object[] { TypeCast.box(indent), tag });
        }

        // Two names return fixed output at once, leaving the stack untouched.
        if (XorStringDecoder.decode(new byte[]{}).equals(tagBody) || XorStringDecoder.decode(new byte[]{}).equals(tagBody))
            return StringUtils.concat(new String[] { });

        boolean endTag = tag.charAt(1) == '/';

        // Self-closing tags are not kept on the stack
        if (!endTag && StringUtils.endsWith(tag, "/>", (short) 4)) {
            return StringUtils.format(tagFormat, new Object[] { TypeCast.box(indent), tag });
        }

        // The top of the stack, or empty when nothing is open, decides below between
        // lookupTagFormat and the default format.
        String sTag = tagStack.size() > 0 ? (String) tagStack.peek() : StringUtils.EMPTY;

        // An end tag first tries the top of the stack with startsWithTag, which ignores case.
        if (endTag && tagStack.size() != 0) {
            if (!StringUtils.isNullOrEmpty(sTag) && startsWithTag(sTag, tagBody)) {
                sTag = (String) tagStack.pop();
            } else if (!StringUtils.isNullOrEmpty(sTag)) {
                // Pop up to the matching start tag, then put the other popped tags back
                ObjectStack s = new ObjectStack();

                // Entries that fail the comparison are set aside in s. If none matches, sTag ends
                // empty and every entry is restored, so an unmatched end tag only affects which
                // format is chosen.
                while (tagStack.size() > 0) {
                    String n = (String) tagStack.peek();

                    if (StringUtils.textEquals(StringUtils.trimStart(n, new char[]{}), StringUtils.trim(tag, '<', '/', '>'))) {
                        sTag = (String) tagStack.pop();
                        break;
                    }

                    sTag = StringUtils.EMPTY;
                    s.push(tagStack.pop());
                }

                // Popping s reverses the set-aside order a second time, so restored entries keep
                // their original order.
                while (s.size() > 0) {
                    String str = (String) s.pop();
                    tagStack.push(str);
                }
            }
        }
        else {
            // Start tags go on the stack, and so does an end tag that arrives when the stack is
            // empty. sTag then holds that tag and is not empty.
            tagStack.push(tag);
            sTag = (String) tagStack.peek();
        }

        // For most names a non-empty sTag leads to lookupTagFormat; an end tag whose start tag was
        // not found gets the default format.
        if (!XorStringDecoder.decode(new byte[]{}).equals(tagBody) && !StringUtils.startsWith(tagBody, XorStringDecoder.decode(new byte[]{}), (short) 4)) {
            if (!StringUtils.isNullOrEmpty(sTag))
                return lookupTagFormat(tag, tagBody, indent);

            // Default format string
            return StringUtils.format(tagFormat, new Object[] { TypeCast.box(indent), tag });
        }

        String keywords = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(fontTable.size()), TypeCast.boxSingle(fontTable.get_Item(fontTable.size() - 1).getWeight()) });
        return StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { });
    }

    // Get format string for current tag, cached by tag name and indent
    private String lookupTagFormat(String tag, String tagBody, int indent) {
        // Lookups go to the cache, then the exact key, then the first prefix key, then the default
        // tagFormat, and every result is cached, including the default. Keys are copied on each
        // get and put, so the cache holds its own instances.
        ConvertCacheKey key = new ConvertCacheKey(tagBody, indent);
        String formatCacheResult = formatCache.get(key.copy());

        if (formatCacheResult != null) {
            return formatCacheResult;
        }

        if (tagFormatters.containsKey(tagBody)) {
            String formatString = StringUtils.format(tagFormatters.get_Item(tagBody), new Object[] { TypeCast.box(indent), tag });
            formatCache.put(key.copy(), formatString);
            return formatString;
        }

        for (Object item : tagFormatters.getKeys()) {
            if (StringUtils.startsWith(tagBody, (String) item, (short) 4)) {
                String formatString = StringUtils.format(tagFormatters.get_Item((String) item), new Object[] { TypeCast.box(indent), tag });
                formatCache.put(key.copy(), formatString);
                return formatString;
            }
        }

        String result = StringUtils.format(tagFormat, new Object[] { TypeCast.box(indent), tag });
        formatCache.put(key.copy(), result);
        return result;
    }

    /**
     * Tries four forms in order: the entity table, a numeric form parsed with IntParser, a regex
     * match, and a generic form that holds only the entity text.
     */
    private String formatEntity(String entity) {
        if (entityMap.containsKey(entity))
            return StringUtils.format(StringUtils.concat(new String[] { }), new Object[] { entity, entityMap.get_Item(entity) });

        if (Formatter.isMatch(entity, XorStringDecoder.decode(new byte[]{}))) {
            int[] ucs = {0};
            // StringUtils.substring takes a start and a length, so this drops the first three
            // characters and the last one; a 9-character entity yields characters 3 to 7.
            boolean parsed = IntParser.tryParse(StringUtils.substring(entity, 3, entity.length() - 4), 0x00000203, DateFormats.getDefault(), ucs);
            if (parsed) {
                // The parsed value is written minus 0x10000 (65536), so 70000 becomes 4464. A
                // failed parse falls through to the regex.
                return StringUtils.format(StringUtils.concat(new String[] { }),
                    new Object[] { entity, TypeCast.box(ucs[0] - 0x1_0000) });
            }
        }

        Formatter string = new Formatter(XorStringDecoder.decode(new byte[]{}));
        PatternMatch chars = string.match(entity);

        if (chars.success()) {
            // A match longer than two characters is written with "&#" removed from it. A shorter
            // match is written together with the entity, stripped of "&#", as an extra argument.
            if (chars.value().length() > 2)
                return StringUtils.format(StringUtils.concat(new String[] { }),
                    new Object[] { entity, StringUtils.replace(chars.value(), "&#", StringUtils.EMPTY) });

            return StringUtils.format(StringUtils.concat(new String[] { }),
                new Object[] { entity, chars.value(), StringUtils.replace(entity, "&#", StringUtils.EMPTY) });
        }

        return StringUtils.format(StringUtils.concat(new String[] { }),
            new Object[] { entity });
    }

    // Escapes RTF control characters; characters above ASCII are written by their code
    private static String escapeRtf(String text) {
        if (text == null)
            return null;

        // Capacity is twice the input length, because escapes make the output longer than the
        // input.
        MessageBuilder sb = new MessageBuilder(text.length() << 1);

        for (int j = 0; j < text.length(); j++) {
            char k = text.charAt(j);
            switch (k) {
                case '&':
                    // When the text after '&' starts with a certain sequence, j jumps over it and
                    // the loop's j++ skips the '&' too, so both are dropped. '<' is handled the
                    // same way with its own sequence.
                    if (TextRegions.regionMatchesString(text, j + 1, XorStringDecoder.decode(new byte[]{}))) {
                        j += XorStringDecoder.decode(new byte[]{}).length();
                    } else
                        sb.appendChar('&');
                    break;
                case '<':
                    if (TextRegions.regionMatchesString(text, j + 1, XorStringDecoder.decode(new byte[]{}))) {
                        j += XorStringDecoder.decode(new byte[]{}).length();
                    } else
                        sb.appendChar('<');
                    break;
                // Backslash and both braces are RTF control characters and are replaced with fixed
                // escapes.
                case '\\':
                    sb.append(XorStringDecoder.decode(new byte[]{}));
                    break;
                case '{':
                    sb.append(XorStringDecoder.decode(new byte[]{}));
                    break;
                case '}':
                    sb.append(XorStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    if (k < 0x80) {
                        sb.appendChar(k);
                    } else {
                        sb.append(XorStringDecoder.decode(new byte[]{}));
                        sb.appendInt(BooleanConverter.toInt32(Character.valueOf(k)));
                        sb.append(" ?");
                    }
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Turns a tag of the two special kinds into an RTF group. An opening tag yields a new line, a
     * fixed opening and keywords from its attributes. A closing tag yields a fixed closing only
     * while a block is still open.
     */
    private String convertTagBlock(String text) {
        // openTagCount keeps closings balanced with openings: a closing with no open block writes
        // nothing.
        if (StringUtils.startsWith(text, "</", (short) 4)) {
            if (openTagCount > 0) {
                openTagCount--;
                return StringUtils.concat(new String[] { });
            }
            return StringUtils.EMPTY;
        }

        MessageBuilder tag = new MessageBuilder(StringUtils.concat(new String[] { }));
        // The text after a fixed prefix is split into attributes at a fixed separator.
        String[] attributes = StringUtils.splitByStrings(
            StringUtils.substringFrom(text, XorStringDecoder.decode(new byte[]{}).length()),
            new String[] { XorStringDecoder.decode(new byte[]{}) }, 1);

        for (String k : attributes) {
            String[] parts = StringUtils.splitByChars(k, new char[] { }, (short) 1);
            // Only attributes that split into exactly a name and a value are used. Before
            // appendSpecialTag sees the value, it loses a fixed substring and any surrounding
            // spaces, quotes, '>' and line breaks.
            if (parts.length == 2)
                appendSpecialTag(StringUtils.trim(parts[0], new char[] { }),
                    StringUtils.trim(StringUtils.replace(parts[1], XorStringDecoder.decode(new byte[]{}), StringUtils.EMPTY),
                        ' ', '"', '>', '\n', '\r'), tag);
        }

        tag.append(XorStringDecoder.decode(new byte[]{}));
        // Counted so that the matching closing tag writes its closing output.
        openTagCount++;

        return StringUtils.concat(new String[] {
            Charsets.newLine(),
            tag.toString()
        });
    }

    /**
     * Appends one keyword for a recognized attribute name: code 0 adds a font index, 1 a color
     * index and 2 a size. Other names add nothing, and so does a negative index or a null size.
     */
    private void appendSpecialTag(String tagName, String tagData, MessageBuilder tag) {
        int fontIndex;

        switch (TAG_KINDS.map(tagName)) {
            case 0:
                // If the font lookup throws, it is retried once with a fixed default name outside
                // the try block.
                try {
                    fontIndex = findFontIndex(tagData);
                } catch (Throwable ignore) {
                    fontIndex = findFontIndex(XorStringDecoder.decode(new byte[]{}));
                }
                if (fontIndex >= 0) {
                    tag.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(fontIndex) });
                }
                break;
            case 1:
                int colorIndex = findColorIndex(tagData);
                if (colorIndex >= 0) {
                    tag.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(colorIndex) });
                }
                break;
            case 2:
                String size = fontSizeCode(tagData);
                if (!StringUtils.isNullOrEmpty(size)) {
                    tag.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[] { size });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps three size values to "20", "24" and "28"; any other value returns null, which
     * appendSpecialTag skips.
     */
    private String fontSizeCode(String tagData) {
        switch (TAG_KINDS.map(tagData)) {
            case 3:
                return "20";
            case 4:
                return "24";
            case 5:
                return "28";
            default:
                return null;
        }
    }

    /**
     * Returns -1 for null or empty data. Only the first comma-separated name is looked up, so "X,
     * Y" searches for "X". A name not found is appended with the 10.0 value and gets the last
     * index.
     */
    private int findFontIndex(String data) {
        if (StringUtils.isNullOrEmpty(data))
            return -1;

        currentFontName = StringUtils.split(data, ',')[0];
        int fontIndex = fontTable.findIndex(new FontMatcher(this));

        if (fontIndex < 0) {
            fontTable.addItem(new FontEntry(currentFontName, 10.0F));
            fontIndex = fontTable.size() - 1;
        }

        return fontIndex;
    }

    /**
     * Compares the stored name with currentFontName, which findFontIndex sets before searching.
     */
    private boolean matchesFont(FontEntry entry) {
        return StringUtils.stringEquals(entry.getName(), currentFontName);
    }

    /**
     * Parses the value into a color and reuses the index of an equal entry or appends the color as
     * a new one. Returns -1 when parsing yields null.
     */
    private int findColorIndex(String data) {
        int colorIndex;

        currentColor = parseColor(data);

        if (currentColor != null) {
            colorIndex = colorTable.findIndex(new ColorMatcher(this));

            if (colorIndex < 0) {
                colorTable.addItem(currentColor);
                colorIndex = colorTable.size() - 1;
            }
        } else {
            colorIndex = -1;
        }

        return colorIndex;
    }

    /**
     * Two colors count as equal when compareValues reports 0.
     */
    private boolean matchesColor(ColorEntry entry) {
        if (currentColor.compareValues(entry) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries alias substitution first, then a case-insensitive match against the known named
     * colors. It then tries two numeric patterns, each of which must yield exactly three numbers.
     * Any other value returns null.
     */
    private ColorEntry parseColor(String data) {
        if (StringUtils.isNullOrEmpty(data))
            return null;

        // Substitute alias color names
        if (aliasMap.containsKey(data))
            data = aliasMap.get_Item(data);

        // Search for known color
        for (ColorEntry entry : (Iterable<ColorEntry>) ColorEntry.getEntries()) {
            if (!StringUtils.isNullOrEmpty(data) && !StringUtils.isNullOrEmpty(entry.getName()) && StringUtils.stringEquals(
                StringUtils.foldCase(entry.getName()),
                StringUtils.foldCase(data)))
                return entry;
        }

        PatternMatchCollection numbers;

        // First pattern: the three values are parsed with ByteParser.parse.
        if (Formatter.isMatchWithOptions(data, XorStringDecoder.decode(new byte[]{}), 66)) {
            numbers = Formatter.findAll(data, XorStringDecoder.decode(new byte[]{}));
            if (numbers.count() == 3) {
                return new ColorEntry(ByteParser.parse(numbers.get(0).value()),
                    ByteParser.parse(numbers.get(1).value()),
                    ByteParser.parse(numbers.get(2).value()));
            }
        }
        else if (Formatter.isMatch(StringUtils.trimStart(data, new char[] { }), XorStringDecoder.decode(new byte[]{}))) {
            // Second pattern, tested on the value with leading characters trimmed: the three
            // values are parsed with style 0x200.
            numbers = Formatter.findAll(data, XorStringDecoder.decode(new byte[]{}));
            if (numbers.count() == 3) {
                return new ColorEntry(ByteParser.parseWithStyle(numbers.get(0).value(), 0x200),
                    ByteParser.parseWithStyle(numbers.get(1).value(), 0x200),
                    ByteParser.parseWithStyle(numbers.get(2).value(), 0x200));
            }
        }

        return null;
    }

    /**
     * Compares two tags case-insensitively from index 1, past their first character, up to the end
     * of start minus any trailing '>' or '/'. ("<ab>", "<AB>") gives true. ("<a>", "<abc>") fails
     * at '>' against 'b'. ("<a", "<ab>") gives true because name runs out first.
     */
    private static boolean startsWithTag(final String name, final String start) {
        int i = 1, j = 1, startLength = start.length() - 1;

        // Ignore trailing '>' or '/'
        while (startLength > 0 && (start.charAt(startLength) == '>' || start.charAt(startLength) == 0x002F))
            startLength--;

        while ((i < name.length()) && (j <= startLength)) {
            if (CharUtils.toUpper(name.charAt(i)) != CharUtils.toUpper(start.charAt(j)))
                return false;

            i++;
            j++;
        }

        return true;
    }

    /**
     * Writes one line per font with its position, the family from mapFontFamily and its name. Line
     * breaks go between entries but not after the last, followed by a closing "}".
     */
    private String buildFontTable() {
        MessageBuilder fonts;
        fonts = new MessageBuilder();
        fonts.appendLine(XorStringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fontTable.size(); i++) {
            fonts.append(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(i), mapFontFamily(fontTable.get_Item(i).getName()), fontTable.get_Item(i).getName() }));

            if (i < fontTable.size() - 1)
                fonts.append(Charsets.newLine());
        }

        fonts.appendLine("}");
        return fonts.toString();
    }

    /**
     * Picks a family for a font name by its code 6 to 11. Codes 7, 8 and 9 share one result, and
     * unrecognized names get the default.
     */
    private static String mapFontFamily(String fontName) {
        switch (TAG_KINDS.map(fontName)) {
            case 6:
                return XorStringDecoder.decode(new byte[]{});
            case 7:
            case 8:
            case 9:
                return XorStringDecoder.decode(new byte[]{});
            case 10:
                return XorStringDecoder.decode(new byte[]{});
            case 11:
                return XorStringDecoder.decode(new byte[]{});
            default:
                return XorStringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Writes one entry per color from its three components in table order, so each entry's
     * position matches the index findColorIndex returned for it.
     */
    private String buildColorTable() {
        MessageBuilder colors = new MessageBuilder(XorStringDecoder.decode(new byte[]{}));

        for (ColorEntry color : colorTable) {
            colors.append(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(color.getFirst()), TypeCast.box(color.getSecond()), TypeCast.box(color.getThird()) }));
        }

        colors.append("}");
        return colors.toString();
    }

    /**
     * Runs three independent prefix checks on the normalized name. One marks the next text for
     * numbering, one starts numbering at 1 and one turns numbering off with -1. If several match,
     * the later assignments win.
     */
    private void updateListState(String tag) {
        if (StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 4)) {
            newListPending = true;
        }
        if (StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = 1;
        }
        if (StringUtils.startsWith(tag, XorStringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = -1;
        }
    }

    /**
     * Static access to the private matchers, with the converter passed in explicitly.
     */
    static boolean isFontMatch(HtmlToRtfConverter converter, FontEntry entry) {
        return converter.matchesFont(entry);
    }

    static boolean isColorMatch(HtmlToRtfConverter converter, ColorEntry entry) {
        return converter.matchesColor(entry);
    }
}
