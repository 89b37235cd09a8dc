/*
 * Turns an HTML string into an RTF string. convert escapes the raw text, splits it into text,
 * entity and markup tokens with HtmlTokenizer, and rewrites each token into the builder. Markup
 * goes through processLine, which updates the mode flags, list numbering and indent, line height
 * and padding before choosing convertElement or convertTag. Entities go to convertEntity, and
 * plain text is written according to whichever mode the last markup set. Per-tag numbers come from
 * dictionaries filled in the constructor, matched by exact key first and then by prefix. Font
 * table, color table, tag stack, caches and flags live on the instance and are not reset between
 * calls to convert, so state from one conversion carries into the next.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.runtime.Base64Util;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.CharsetUtils;
import com.aspose.email.internal.runtime.IntHelper;
import com.aspose.email.internal.runtime.LimitHelper;
import com.aspose.email.internal.runtime.NumberHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

// ---------------------------------------------------------------------------
//  HtmlToRtfConverter -- HTML fragment to RTF conversion, internal helper.
//  NOT thread-safe: maintains per-instance conversion state.
// ---------------------------------------------------------------------------
class HtmlToRtfConverter {

    // =========================================================================
    //  Constants -- string templates and literals
    // =========================================================================

    private static final CharsetConverter codec =
        new CharsetConverter(XorStringDecoder.decode(new byte[] { }),
        0);
    /**
     * Shared fragments combined by the constructor's template table and by convertTag. closeTag
     * and endTag wrap formatTemplate for one prefix in convertTag, and openTag starts one
     * tagTemplates entry.
     */
    private static final String closeTag =
        XorStringDecoder.decode(new byte[] { });
    private static final String openTag =
        XorStringDecoder.decode(new byte[] { });
    private static final String endTag =
        XorStringDecoder.decode(new byte[] { });
    /**
     * Formatted with two arguments, a height and the tag text, in convertTag and
     * appendAttributeTemplate. It also forms the front of most tagTemplates values, so changing
     * its placeholders changes every template.
     */
    private static final String formatTemplate =
        XorStringDecoder.decode(new byte[] { });
    /**
     * Formatted with one argument in the constructor and appended after formatTemplate. Formatting
     * it at construction time fills its own placeholder and leaves formatTemplate's placeholders
     * open for later.
     */
    private static final String tagTemplate =
        XorStringDecoder.decode(new byte[] { });
    /**
     * Used like tagTemplate: formatted with a single argument at construction and appended after
     * formatTemplate inside tagTemplates values.
     */
    private static final String attributeTemplate =
        XorStringDecoder.decode(new byte[] { });
    private static final String defaultFont =
        XorStringDecoder.decode(new byte[] { });

    // Per-tag presets
    private final Dictionary<String, Integer> blockMargins;
    /**
     * Together with blockMargins, read by loadMap. The block table is used from applyTag while a
     * tag is converted; this inline table is applied after every markup token in processLine.
     * Either way the value found becomes indent.
     */
    private final Dictionary<String, Integer> inlineMargins;
    /**
     * Read by lookupHeight, exact key first and then the first key that prefixes the tag. Tags
     * that match nothing get 240.
     */
    private final Dictionary<String, Integer> tagHeights;
    /**
     * Read by lookupPadding, exact key first and then prefix. Unmatched tags get 0. Values are 4,
     * 8 or 12, which appendBreaks masks with 4.
     */
    private final Dictionary<String, Integer> tagPaddings;
    /**
     * Format strings chosen by appendAttributeTemplate. Each takes the height as text for its
     * first argument and the tag body for its second.
     */
    private final Dictionary<String, String> tagTemplates;
    /**
     * Exact-match table for entity tokens in convertEntity. The value is formatted into the output
     * next to the token itself.
     */
    private final Dictionary<String, String> escapeMap;
    /**
     * Color name substitutions applied by parseColor before any other lookup. An alias that maps
     * to an empty value makes the color unparsable. Public and writable, so callers can add
     * entries before converting.
     */
    public final Dictionary<String, String> aliases;

    // State fields -- mutable per-conversion
    private int indent = 0;
    /**
     * Current height from lookupHeight. It starts at 16 until the first tag is applied.
     */
    private int lineHeight = 16;
    /**
     * Current padding from lookupPadding. appendBreaks keeps only bit 4: padding 12 (1100 in
     * binary) gives 4, padding 8 (1000) gives 0.
     */
    private int padding = 0;
    /**
     * Next number for a numbered list item, or -1 outside a numbered list. updateListState sets it
     * to 1 or -1, and convert increments it after each numbered item it writes.
     */
    private int listNumber = -1;
    /**
     * Set when an item tag is seen. convert clears it after the next text token, so only the first
     * text after an item tag receives the number.
     */
    private boolean listItemPending;
    /**
     * Entry position is the font number written by appendAttribute. The constructor seeds one
     * entry of size 10, so index 0 always exists and convertTag can read the last entry.
     */
    private final List<FontEntry> fontTable;
    /**
     * Entry position is the color number written by appendAttribute and matches the order
     * buildColorTable emits. The first entry is seeded as black (0, 0, 0).
     */
    private final List<NamedColor> colorTable;
    /**
     * Body texts of tags opened and not yet closed, pushed and popped by convertTag. Self-closing
     * tags and a few special tags never enter it.
     */
    private final Stack<String> tagStack;
    /**
     * Scratch value read by isCurrentFont; fontIndex sets it before searching the table.
     */
    private String fontFamily;
    /**
     * Scratch value read by isCurrentColor; colorIndex sets it before searching the table.
     */
    private NamedColor currentColor;
    /**
     * Mode flags set by processLine and read by convert when writing text. preformatted and
     * inCodeBlock are recomputed on every markup token that does not start with one particular
     * prefix, so they last only until the next such tag.
     */
    private boolean preformatted;
    private boolean inStyle;
    private boolean inCodeBlock;
    private boolean inScript;
    /**
     * Count of elements opened by convertElement and not yet closed. A closing element only
     * produces output while this is above zero.
     */
    private int nestDepth;

    /**
     * Builds every lookup table. The prefix searches in loadMap, lookupHeight, lookupPadding and
     * appendAttributeTemplate take the first matching key in the dictionary's key enumeration, so
     * entry order can decide which preset wins.
     */
    HtmlToRtfConverter() {
        // Created with the helper's default options, which decide how alias keys compare in
        // parseColor.
        this.aliases = new Dictionary<>(EncodingHelper.getDefaultOptions());
        this.aliases.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.tagStack = new Stack<>();
        this.fontTable = new List<>();
        // The seed entry guarantees a non-empty font table before any attribute is seen.
        this.fontTable.addItem(new FontEntry(XorStringDecoder.decode(new byte[] { }), 10.0F));
        this.colorTable = new List<>();
        // The seed color keeps color number 0 reserved before any attribute adds colors.
        this.colorTable.addItem(new NamedColor(XorStringDecoder.decode(new byte[] { }), (byte) 0, (byte) 0, (byte) 0));
        this.blockMargins = new Dictionary<>();
        // Margins applied while a tag is converted (block=true in loadMap): three names with
        // values 3, 2 and 3.
        this.blockMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(3));
        this.blockMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(2));
        this.blockMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(3));
        // Margins applied after each markup token (block=false), overriding the block value once
        // the tag has been written.
        this.inlineMargins = new Dictionary<>();
        this.inlineMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(0));
        this.inlineMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(1));
        this.inlineMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(2));
        this.inlineMargins.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(2));
        this.tagHeights = new Dictionary<>();
        // Heights grouped in ascending runs from 16 up to 144. Prefix matches and misses are
        // cached in heightCache.
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(48));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(48));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(32));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(32));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(16));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(16));
        this.tagHeights.addItem("", Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem("", Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(64));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem("", Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(80));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(96));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(112));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(144));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(144));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(144));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(144));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(128));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(128));
        this.tagHeights.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(128));
        // Paddings mostly alternate between 4 and 12 per name.
        this.tagPaddings = new Dictionary<>();
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        // Because tags handed to lookupPadding start with their own '<', a closing tag with no
        // exact key can fall through to this "</" prefix and get 8. appendBreaks then adds 0,
        // because 8 & 4 is 0.
        this.tagPaddings.addItem("</", Integer.valueOf(8));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem("", Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(4));
        this.tagPaddings.addItem(XorStringDecoder.decode(new byte[] { }), Integer.valueOf(12));
        // The values concatenate formatTemplate with a pre-formatted tagTemplate or
        // attributeTemplate. Only formatTemplate's height and body placeholders remain open for
        // appendAttributeTemplate.
        this.tagTemplates = new Dictionary<>();
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { StringHelper.format(attributeTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }), CharsetUtils.newline(), formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { XorStringDecoder.decode(new byte[] { }) }) }));
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        // Same as the others, but closeTag is added at the end of the formatted result.
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { formatTemplate, StringHelper.format(tagTemplate, new Object[] { StringHelper.EMPTY }), closeTag }));
        // This entry starts with openTag and a fixed fragment before formatTemplate, so its output
        // opens with extra text ahead of the height.
        this.tagTemplates.addItem(XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { openTag, XorStringDecoder.decode(new byte[] { }), formatTemplate, StringHelper.format(attributeTemplate, new Object[] { StringHelper.EMPTY }) }));
        // Some entries map straight to the literal characters quote, '<', '>' and '&'.
        this.escapeMap = new Dictionary<>();
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), "\"");
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), "<");
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), ">");
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), "&");
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        this.escapeMap.addItem(XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
    }

    // =========================================================================
    //  Public API
    // =========================================================================

    /**
     * Converts an HTML fragment to an RTF document string.
     */
    public final String convert(String html) {
        // Null input is rejected before the tokenizer or any conversion state is touched.
        ArgumentGuard.notNull(html, XorStringDecoder.decode(new byte[] { }));

        // Escaping happens first, so the tokenizer sees backslashes, braces and non-ASCII
        // characters already rewritten, and certain '&' and '<' sequences already removed.
        HtmlTokenizer tokenizer = new HtmlTokenizer(escapeText(html));

        // The limit is checked on the original length, after escaping has already run. Input over
        // 50,000,000 characters goes to LimitHelper.fail.
        if (html.length() > 50000000)
            LimitHelper.fail();

        // The capacity is only a starting size; escaped output can be longer than the input.
        TextBuilder builder = new TextBuilder(html.length());
        // Each hasNext call reads and consumes the next token, so token() and the flags must be
        // read before the next call.
        while (tokenizer.hasNext()) {
            String token = tokenizer.token();

            // Markup tokens update conversion state and write tag output; text that follows
            // depends on the flags they leave behind.
            if (tokenizer.isComment()) {
                processLine(token, builder);
            } else if (tokenizer.isEntity()) {
                builder.append(convertEntity(token));
            } else {
                // The one-element arrays act as out parameters for isWhitespaceOnly; the counts
                // are copied back after the call.
                int tabCount = 0;
                int newlineCount = 0;
                int[] tabs = { tabCount };
                int[] newlines = { newlineCount };
                // The token counts as layout whitespace only if it holds at least one tab or
                // newline. A run of plain spaces, or spaces with CRs, falls through to ordinary
                // text handling. For "  \r\n\t" the counts are 1 tab and 1 newline, so it becomes
                // breaks.
                boolean whitespaceOnly = isWhitespaceOnly(token, tabs, newlines) && (tabs[0] > 0 || newlines[0] > 0);
                tabCount = tabs[0];
                newlineCount = newlines[0];

                if (whitespaceOnly) {
                    // Breaks use the current indent and padding, so they follow the most recent
                    // tag.
                    appendBreaks(newlineCount, builder, tabCount);
                } else if (listNumber > 0 && listItemPending) {
                    builder.appendFormat(StringHelper.concat(new String[] { }), new Object[] { Integer.valueOf(listNumber), token });
                    // Increments per item, so three items after a list opener get 1, 2 and 3.
                    listNumber++;
                    listItemPending = false;
                } else {
                    // Preformatted text keeps its line breaks. If the token holds a marker, that
                    // marker is replaced with a two-part fragment; otherwise a fragment is
                    // inserted before each "\n".
                    if (preformatted) {
                        String rendered = StringHelper.containsText(token, XorStringDecoder.decode(new byte[] { }))
                            ? StringHelper.replace(token, XorStringDecoder.decode(new byte[] { }), StringHelper.concat(new String[] { XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }) }))
                            : StringHelper.replace(token, "\n", StringHelper.concat(new String[] { XorStringDecoder.decode(new byte[] { }), "\n" }));
                        builder.append(rendered);
                    } else if (inCodeBlock) {
                        // Code-block text is written as its own group by appendCodeBlock, with the
                        // current height.
                        appendCodeBlock(builder, token);
                    } else if (inStyle && StringHelper.containsText(token, XorStringDecoder.decode(new byte[] { }))) {
                        String tmp = CharsetConverter.replace(token, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
                        builder.append(StringHelper.replace(tmp, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { })));
                        inStyle = false;
                    } else if (inScript && StringHelper.containsText(token, XorStringDecoder.decode(new byte[] { }))) {
                        String tmp = CharsetConverter.replace(token, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
                        builder.append(StringHelper.replace(tmp, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { })));
                    } else {
                        // Ordinary text goes through a regex replacement. If the result ends with
                        // a particular suffix, a trailing fragment is added after it.
                        String regionResult = CharsetConverter.replace(token, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
                        builder.append(regionResult);
                        if (StringHelper.hasSuffix(regionResult, XorStringDecoder.decode(new byte[] { })))
                            builder.append(XorStringDecoder.decode(new byte[] { }));
                    }
                }
            }
        }

        // The prefix is inserted at index 0 only after the whole body is built, shifting
        // everything already written. The closing brace at the end balances the document.
        builder.insert(0, StringHelper.concat(new String[] { }));
        builder.append("}");
        return builder.toString();
    }

    /**
     * Returns true if the input yields no markup tokens.
     */
    public static boolean isPlainText(String html) {
        // Tokenizes the raw input without escaping. The loop returns false at the first markup
        // token; entities and text alone count as plain.
        ArgumentGuard.notNull(html, XorStringDecoder.decode(new byte[] { }));
        // The tokenizer here only classifies tokens; none of the converter's state is touched,
        // which is why the method can be static.
        HtmlTokenizer tokenizer = new HtmlTokenizer(html);
        while (tokenizer.hasNext()) {
            if (tokenizer.isComment()) return false;
        }
        // Also reached for empty input, which yields no tokens.
        return true;
    }

    // =========================================================================
    //  Private methods
    // =========================================================================

    private void appendCodeBlock(TextBuilder builder, String token) {
        // The same sum convertTag computes. For indent 2, lineHeight 16 and padding 4 it writes
        // 22.
        int h = indent + lineHeight + padding;
        // Each code text token starts on a new output line, followed by a fixed fragment and the
        // number.
        builder.append(CharsetUtils.newline());
        builder.append(XorStringDecoder.decode(new byte[] { }));
        builder.appendInt(h);
        builder.appendChar(' ');
        // A marker inside the code text is replaced before writing, and the group ends with '}'.
        builder.append(StringHelper.replace(token, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { })));
        builder.appendChar('}');
    }

    /**
     * Writes one break per newline and one tab group for all tabs. Spaces and CRs in the token
     * produce nothing.
     */
    private void appendBreaks(int newlineCount, TextBuilder builder, int tabCount) {
        // Whitespace-only token
        int verticalAdj = (padding & 4);
        for (int i = 0; i < newlineCount; i++) {
            builder.append(CharsetUtils.newline());
            builder.append(XorStringDecoder.decode(new byte[] { }));
            // For indent 3 and padding 12, each break carries the number 7.
            builder.appendInt(indent + verticalAdj);
            builder.append(XorStringDecoder.decode(new byte[] { }));
        }

        // Tabs share one group whose number is indent + 240 (240 when indent is 0). Each tab adds
        // a fragment, and the group closes with " }".
        if (tabCount > 0) {
            builder.append(CharsetUtils.newline());
            builder.append(XorStringDecoder.decode(new byte[] { }));
            builder.appendInt(indent + 240);
            for (int i = 0; i < tabCount; i++)
                builder.append(XorStringDecoder.decode(new byte[] { }));
            builder.append(" }");
        }
    }

    /**
     * Handles one markup token in a fixed order: style detection, list state, script mode,
     * preformatted and code flags, tag conversion, and finally the inline margin. The margin comes
     * last so the tag is converted with its block margin and the following text gets the inline
     * one.
     */
    private void processLine(String token, TextBuilder builder) {
        // Style detection runs only while not already in style mode, so nested openers do not
        // restart it. Either of two prefixes starts it.
        if (!inStyle) {
            inStyle = StringHelper.startsWith(token, XorStringDecoder.decode(new byte[] { }), (short)5)
                      || StringHelper.startsWith(token, XorStringDecoder.decode(new byte[] { }), (short)5);

            // When the output so far ends in CR LF, the CR is overwritten with a space and style
            // mode is cancelled at once. The builder must hold at least two characters for the
            // check.
            if (inStyle && builder.length() > 1 && builder.charAt(builder.length() - 2) == '\r' && builder.charAt(builder.length() - 1) == '\n') {
                builder.setCharAt(builder.length() - 2, ' ');
                inStyle = false;
            }
        }

        // The trimmed text drives list state, tag lookup and margins; the untrimmed token is used
        // for the prefix checks below.
        String tag = StringHelper.trim(token);
        // List state changes before output, so an item tag already marks the next text token.
        updateListState(tag);

        String bodyContent;
        // A script opener replaces line breaks in the tag with a fragment and enters script mode.
        // Any other tag has line breaks turned into spaces and can end script mode by its prefix.
        if (StringHelper.startsWith(token, XorStringDecoder.decode(new byte[] { }), (short)5)) {
            bodyContent = StringHelper.replace(token, CharsetUtils.newline(), XorStringDecoder.decode(new byte[] { }));
            inScript = true;
        } else {
            bodyContent = StringHelper.replace(token, CharsetUtils.newline(), " ");
            if (StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5))
                inScript = false;
        }

        // Tags with one prefix leave both flags unchanged. Any other tag sets each flag according
        // to its own prefix, which clears them when they do not match.
        if (!StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5)) {
            preformatted = StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5);
            inCodeBlock = StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5);
        }

        // Tags with either of two prefixes are handled by convertElement, which turns attributes
        // into formatting and tracks nestDepth. All others go through convertTag with the trimmed
        // tag.
        if (StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5)
            || StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)5)) {
            builder.append(convertElement(bodyContent));
        } else {
            builder.append(convertTag(bodyContent, tag));
        }

        // Looks up the whole trimmed tag in the inline table. A miss leaves indent at the block
        // value applyTag just set.
        loadMap(tag, false);
    }

    /**
     * Spaces and CRs are allowed but not counted. Any other character returns false at once,
     * leaving partial counts in the arrays. An empty token returns true with both counts 0, and
     * convert then treats it as text.
     */
    private boolean isWhitespaceOnly(String token, int[] tabCount, int[] newlineCount) {
        tabCount[0] = 0;
        newlineCount[0] = 0;
        for (int i = 0; i < token.length(); i++) {
            char ch = token.charAt(i);
            switch (ch) {
                case ' ': break;
                case '\t': tabCount[0]++; break;
                case '\n': newlineCount[0]++; break;
                case '\r': break;
                default: return false;
            }
        }
        return true;
    }

    /**
     * Sets indent, lineHeight and padding together from the three tag tables. convertTag passes
     * only the part of the tag before its first space.
     */
    private void applyTag(String tag) {
        loadMap(tag, true);
        lookupHeight(tag);
        lookupPadding(tag);
    }

    /**
     * Exact key first, then the first key the tag starts with. Unlike the height and padding
     * lookups, a miss does not reset anything: indent keeps its previous value.
     */
    private void loadMap(String tag, boolean block) {
        Dictionary<String, Integer> map = block ? blockMargins : inlineMargins;
        if (map.containsKey(tag)) {
            indent = map.get_Item(tag);
        } else {
            for (String key : map.getKeys())
                if (StringHelper.startsWith(tag, key, (short)4)) {
                    indent = map.get_Item(key);
                    return;
                }
        }
    }

    /**
     * Holds up to 20 results for tags without an exact key, including the 240 fallback. tagHeights
     * never changes after construction, so cached values stay valid.
     */
    private final LruCache<String, Integer> heightCache = new LruCache<>(20);

    private void lookupHeight(String tag) {
        // Exact keys skip the cache entirely, since the dictionary lookup already answers
        // directly.
        if (tagHeights.containsKey(tag)) {
            lineHeight = tagHeights.get_Item(tag);
        } else {
            Integer cached = heightCache.get(tag);
            if (cached != null) {
                lineHeight = cached;
                return;
            }
            for (String key : tagHeights.getKeys())
                if (StringHelper.startsWith(tag, key, (short)4)) {
                    lineHeight = tagHeights.get_Item(key);
                    heightCache.put(tag, lineHeight);
                    return;
                }
            // A tag that matches no key gets 240. That result is cached so the key scan is not
            // repeated for it.
            lineHeight = 240;
            heightCache.put(tag, lineHeight);
        }
    }

    /**
     * Same two-step lookup as the heights, without a cache. A miss resets padding to 0.
     */
    private void lookupPadding(String tag) {
        if (tagPaddings.containsKey(tag)) {
            padding = tagPaddings.get_Item(tag);
        } else {
            for (String key : tagPaddings.getKeys())
                if (StringHelper.startsWith(tag, key, (short)4)) {
                    padding = tagPaddings.get_Item(key);
                    return;
                }
            padding = 0;
        }
    }

    /**
     * Converts one non-element tag. It applies the tag's presets, computes the height, handles
     * special and self-closing tags, keeps tagStack balanced for open and close tags, and then
     * picks a template.
     */
    private String convertTag(String bodyContent, String tag) {
        String spaceIndex = tag;
        // Only a space at index 1 or later cuts the name, so a tag that starts with a space is
        // used whole.
        int spPos = StringHelper.indexOfChar(spaceIndex, ' ');
        if (spPos > 0) spaceIndex = StringHelper.substring(spaceIndex, 0, spPos);

        applyTag(spaceIndex);

        // For indent 3, lineHeight 48 and padding 12 the height is 63.
        int charHeight = indent + lineHeight + padding;

        // Markup tokens from the tokenizer have at least two characters, which the charAt(1)
        // checks rely on. Tags whose second character is '!' or 'I' and that match either prefix
        // are formatted directly and never pushed.
        if ((bodyContent.charAt(1) == '!' || bodyContent.charAt(1) == 'I')
            && (StringHelper.startsWith(bodyContent, XorStringDecoder.decode(new byte[] { }), (short)4)
                || StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4))) {
            return StringHelper.format(formatTemplate, new Object[] { charHeight, bodyContent });
        }

        // This tag, compared without case, returns fixed output before the stack is touched.
        if (StringHelper.equalsIgnoreCase(tag, XorStringDecoder.decode(new byte[] { })))
            return StringHelper.concat(new String[] { });

        // A tag that is not closing and ends with "/>" is self-closing: formatted directly and not
        // pushed, so it needs no matching close.
        boolean isClosing = bodyContent.charAt(1) == '/';
        if (!isClosing && StringHelper.endsWith(bodyContent, "/>", (short)4))
            return StringHelper.format(formatTemplate, new Object[] { charHeight, bodyContent });

        // Top of the stack, or empty when nothing is open.
        String lastTag = tagStack.size() > 0 ? tagStack.peek() : StringHelper.EMPTY;

        // A closing tag first tries the top entry by name. Failing that, it searches downward,
        // removes the first entry whose trimmed text equals the trimmed tag, and restores the
        // entries above it. If nothing matches, every entry is restored and lastTag ends empty.
        if (isClosing && tagStack.size() != 0) {
            if (!StringHelper.isNullOrEmpty(lastTag) && matchesTagName(lastTag, tag)) {
                lastTag = tagStack.pop();
            } else if (!StringHelper.isNullOrEmpty(lastTag)) {
                Stack<String> reverse = new Stack<>();
                while (tagStack.size() > 0) {
                    if (StringHelper.equalsIgnoreCase(StringHelper.trimStartChars(tagStack.peek(), new char[] { }),
                                                      StringHelper.trimChars(bodyContent, new char[] { }))) {
                        lastTag = tagStack.pop();
                        break;
                    } else {
                        lastTag = StringHelper.EMPTY;
                        reverse.push(tagStack.pop());
                    }
                }
                // Popping from reverse restores the original order. With stack a, b, c (top c) and
                // a close matching a, c and b move to reverse, a is removed, and b then c are
                // pushed back.
                while (reverse.size() > 0) {
                    String restored = reverse.pop();
                    tagStack.push(restored);
                }
            }
        } else {
            // Reached for opening tags, and also for a closing tag seen while the stack is empty,
            // which is pushed like an opener.
            tagStack.push(bodyContent);
            lastTag = tagStack.peek();
        }

        // One tag name, matched exactly or by prefix, returns a fixed format. It reads the font
        // count and the last font's size, which the seeded table always provides.
        if (XorStringDecoder.decode(new byte[] { }).equals(tag)
            || StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4)) {
            String fontInsert = StringHelper.format(
                XorStringDecoder.decode(new byte[] { }),
                new Object[] { Integer.valueOf(fontTable.size()), Float.valueOf(fontTable.get_Item(fontTable.size() - 1).getSize()) });

            return StringHelper.format(
                XorStringDecoder.decode(new byte[] { }),
                new Object[] { });
        }

        // Tags with this prefix wrap formatTemplate in closeTag and endTag, with the height and
        // body as arguments.
        if (StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4)) {
            return StringHelper.format(
                StringHelper.concat(new String[] { closeTag, formatTemplate, endTag }),
                new Object[] { charHeight, bodyContent });
        }

        // A non-empty lastTag, meaning a tag was pushed or a matching close popped an entry,
        // selects the per-tag template. An unmatched close falls to the plain format.
        if (!StringHelper.isNullOrEmpty(lastTag))
            return appendAttributeTemplate(bodyContent, tag, charHeight);

        return StringHelper.format(formatTemplate, new Object[] { charHeight, bodyContent });
    }

    /**
     * Used by the tokenizer for '<' tags containing '@'. Text the codec accepts becomes a
     * non-markup token.
     */
    private static boolean isValidEntity(String entity) {
        if (entity == null) return false;
        return codec.isValid(entity);
    }

    /**
     * Cache key pairing a tag with a height. copy and the clone methods all produce independent
     * instances through copyTo.
     */
    private static class CacheKey extends Struct {
        private String text;
        private int index;

        public CacheKey(){}

        public CacheKey(String text, int index){
            this.text = text;
            this.index = index;
        }

        @Override
        public int hashCode(){
            // The text hash is multiplied by 397 before the XOR. For null text and index 22 the
            // hash is 0 * 397 ^ 22 = 22.
            return ((this.text != null) ? this.text.hashCode() : 0) * 397 ^ this.index;
        }

        @Override
        public String toString(){ return this.text; }

        /**
         * Copies both fields into an existing instance; the clone overloads rely on it.
         */
        public void copyTo(CacheKey target) {
            target.text = text;
            target.index = index;
        }

        public CacheKey copy() {
            CacheKey temp = new CacheKey();
            copyTo(temp);
            return temp;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object value) {
            copyTo(((CacheKey)value));
        }
    }

    /**
     * Holds up to 100 formatted results, keyed by tag and height.
     */
    private final LruCache<CacheKey, String> templateCache = new LruCache<>(100);

    /**
     * Returns a cached result when one exists. Otherwise it formats the exact tag's template, then
     * the first template key the tag starts with, then formatTemplate, and caches whichever result
     * it produced.
     */
    private String appendAttributeTemplate(String bodyContent, String currentTag, int h) {
        CacheKey key = new CacheKey(currentTag, h);

        // Lookups and inserts each use a fresh copy of the key, so no stored key shares an
        // instance with another.
        String cached = templateCache.get(key.copy());
        if (cached != null) return cached;

        if (tagTemplates.containsKey(currentTag)) {
            // The height is passed as text, so the template sees the same digits as
            // TypeHelper.intToString produces.
            String result = StringHelper.format(tagTemplates.get_Item(currentTag), new Object[] { TypeHelper.intToString(h), bodyContent });
            templateCache.put(key.copy(), result);
            return result;
        }

        for (String tmpl : tagTemplates.getKeys())
            if (StringHelper.startsWith(currentTag, tmpl, (short)4)) {
                String result = StringHelper.format(tagTemplates.get_Item(tmpl), new Object[] { TypeHelper.intToString(h), bodyContent });
                templateCache.put(key.copy(), result);
                return result;
            }

        String fallback = StringHelper.format(formatTemplate, new Object[] { TypeHelper.intToString(h), bodyContent });
        templateCache.put(key.copy(), fallback);
        return fallback;
    }

    /**
     * Tries the exact escape table, then a numeric form whose code is offset by 65536, then a
     * regex match, and finally a generic format of the token alone.
     */
    private String convertEntity(String token) {
        if (escapeMap.containsKey(token))
            return StringHelper.format(StringHelper.concat(new String[] { }), new Object[] { token, escapeMap.get_Item(token) });

        if (CharsetConverter.startsWith(token, XorStringDecoder.decode(new byte[] { }))) {
            int[] charCode = { 0 };
            // The digits are taken from index 3 with length token.length() - 4, dropping three
            // leading characters and one trailing one: an 8-character token yields characters 3 to
            // 6. They are parsed with the code page number styles.
            boolean parseResult = IntHelper.tryParse(StringHelper.substring(token, 3, token.length() - 4), 515, CodePageSpec.numberStyles(), charCode);
            int code = charCode[0];
            if (parseResult) {
                // The parsed value is written minus 65536, so 70000 becomes 4464. A failed parse
                // falls through to the regex branch.
                return StringHelper.format(StringHelper.concat(new String[] { }), new Object[] { token, TypeHelper.intToString(code - 65536) });
            }
        }

        Match tagMatch = new CharsetConverter(XorStringDecoder.decode(new byte[] { })).matcher(token);
        if (tagMatch.isSuccess()) {
            // A match longer than two characters is written with "&#" removed. Shorter matches use
            // a three-argument format that also includes the token with "&#" removed.
            if (tagMatch.value().length() > 2)
                return StringHelper.format(StringHelper.concat(new String[] { }), new Object[] { token, StringHelper.replace(tagMatch.value(), "&#", StringHelper.EMPTY) });
            return StringHelper.format(StringHelper.concat(new String[] { }), new Object[] { token, tagMatch.value(), StringHelper.replace(token, "&#", StringHelper.EMPTY) });
        }

        return StringHelper.format(StringHelper.concat(new String[] { }), new Object[] { token });
    }

    /**
     * Runs before tokenizing. Backslash and both braces get replacements, and a '&' or '<'
     * followed by a fixed sequence is dropped together with that sequence. Characters below 128
     * pass through; others become a fragment, their numeric code and " ?". Null returns null.
     */
    private static String escapeText(String text) {
        if (text == null) return null;

        // Twice the input length is only a starting capacity; non-ASCII characters can expand
        // further.
        TextBuilder buffer = new TextBuilder(text.length() * 2);

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '\\':
                    buffer.append(XorStringDecoder.decode(new byte[] { }));
                    break;
                case '{':
                    buffer.append(XorStringDecoder.decode(new byte[] { }));
                    break;
                case '}':
                    buffer.append(XorStringDecoder.decode(new byte[] { }));
                    break;
                case '&':
                    if (ByteArrayUtils.matchesAt(text, i + 1, XorStringDecoder.decode(new byte[] { }))) {
                        // Skips the sequence's length; the loop's own increment then skips the '&'
                        // itself.
                        i += XorStringDecoder.decode(new byte[] { }).length();
                    } else {
                        buffer.appendChar('&');
                    }
                    break;
                case '<':
                    if (ByteArrayUtils.matchesAt(text, i + 1, XorStringDecoder.decode(new byte[] { }))) {
                        i += XorStringDecoder.decode(new byte[] { }).length();
                    } else {
                        buffer.appendChar('<');
                    }
                    break;
                default:
                    // Each char is handled separately, so the two halves of a surrogate pair
                    // produce two numeric codes.
                    if (ch < 128) {
                        buffer.appendChar(ch);
                    } else {
                        buffer.append(XorStringDecoder.decode(new byte[] { }));
                        buffer.appendInt(Base64Util.charCode(Character.valueOf(ch)));
                        buffer.append(" ?");
                    }
                    break;
            }
        }
        return buffer.toString();
    }

    /**
     * A closing element returns fixed text while nestDepth is above zero and decrements it;
     * otherwise it returns an empty string. An opening element has its attributes turned into
     * formatting and increments nestDepth.
     */
    private String convertElement(String currentTag) {
        if (StringHelper.startsWith(currentTag, "</", (short)4)) {
            if (nestDepth > 0) {
                nestDepth--;
                return StringHelper.concat(new String[] { });
            }
            return StringHelper.EMPTY;
        }

        TextBuilder tempSb = new TextBuilder(StringHelper.concat(new String[] { }));
        // Drops a fixed prefix and splits the remainder on a separator into attribute pieces.
        String[] split = StringHelper.split(StringHelper.substringFrom(currentTag, XorStringDecoder.decode(new byte[] { }).length()),
                                            new String[] { XorStringDecoder.decode(new byte[] { }) }, 1);

        for (String element : split) {
            String[] attrSplit = StringHelper.splitChars(element, new char[] { }, (short)1);

            // Only pieces that split into exactly a name and a value are used. The value loses a
            // fragment and is trimmed of spaces, quotes, '>', LF and CR.
            if (attrSplit.length == 2)
                appendAttribute(StringHelper.trimChars(attrSplit[0], new char[] { }),
                       StringHelper.trimChars(StringHelper.replace(attrSplit[1], XorStringDecoder.decode(new byte[] { }), StringHelper.EMPTY), ' ', '"', '>', '\n', '\r'),
                       tempSb);
        }

        tempSb.append(XorStringDecoder.decode(new byte[] { }));
        // Incremented even when no attribute produced output, so every opener is matched against a
        // later close.
        nestDepth++;
        return StringHelper.concat(new String[] { CharsetUtils.newline(), tempSb.toString() });
    }

    /**
     * Chooses output by the kind of the attribute name: 0 is a font, 1 a color, 2 a size. Other
     * kinds write nothing.
     */
    private void appendAttribute(String attributeName, String value, TextBuilder appendTo) {

        switch (tagKinds.kindOf(attributeName)) {
            case 0: {
                int fontIndex = -1;
                // If looking up the font throws, the lookup is retried with a fixed default name.
                // A negative index writes nothing.
                try { fontIndex = fontIndex(value); }
                catch (Throwable t) { fontIndex = fontIndex(XorStringDecoder.decode(new byte[] { })); }
                if (fontIndex >= 0) {
                    appendTo.appendFormat(XorStringDecoder.decode(new byte[] { }), new Object[] { TypeHelper.intToString(fontIndex) });
                }
                break;
            }
            case 1: {
                // colorIndex returns -1 for values parseColor rejects, and then no color is
                // written.
                int index = colorIndex(value);
                if (index >= 0) {
                    appendTo.appendFormat(XorStringDecoder.decode(new byte[] { }), new Object[] { TypeHelper.intToString(index) });
                }
                break;
            }
            case 2: {
                String size = fontSizeFor(value);
                if (!StringHelper.isNullOrEmpty(size)) {
                    appendTo.appendFormat(XorStringDecoder.decode(new byte[] { }), new Object[] { size });
                }
                break;
            }
            default:
                // unknown attribute -- no output
                break;
        }
    }

    // =========================================================================
    //  Helper methods
    // =========================================================================

    private String fontSizeFor(String value) {
        // Kinds 3, 4 and 5 give "20", "24" and "28". Any other value returns null, which
        // appendAttribute skips.
        switch (tagKinds.kindOf(value)) {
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

    // Returns the font table index of the first family in the list, adding it when missing.
    private int fontIndex(String value) {
        // An empty value returns -1 without changing fontFamily or the table.
        if (StringHelper.isNullOrEmpty(value)) {
            return -1;
        }
        // Only the text before the first comma is used, untrimmed: "a,b" uses "a", and " a" is a
        // different name from "a".
        fontFamily = StringHelper.splitOn(value, ',')[0];
        int index = fontTable.findIndex(new Predicate() {
            public boolean matches(FontEntry entry) {
                return HtmlToRtfConverter.this.isCurrentFont(entry);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((FontEntry) o);
            }
        });
        // An unknown family is appended with size 10, and its new position becomes its font
        // number.
        if (index < 0) {
            fontTable.addItem(new FontEntry(fontFamily, 10.0F));
            index = fontTable.size() - 1;
        }
        return index;
    }

    /**
     * Compares against the fontFamily field, so it is valid only after fontIndex has set that
     * field.
     */
    private boolean isCurrentFont(FontEntry entry) {
        return StringHelper.areEqual(entry.getName(), fontFamily);
    }

    // Returns the color table index of the parsed color, adding it when missing.
    private int colorIndex(String value) {
        // The parsed color is kept in currentColor for the predicate. A null result returns -1 and
        // adds nothing.
        currentColor = parseColor(value);
        if (currentColor != null) {
            int index = colorTable.findIndex(new Predicate() {
                public boolean matches(NamedColor color) {
                    return HtmlToRtfConverter.this.isCurrentColor(color);
                }

                @Override
                public boolean invoke(Object o) {
                    return matches((NamedColor) o);
                }
            });
            // A color is added only when no existing entry compares equal, so repeated colors
            // reuse one number.
            if (index < 0) {
                colorTable.addItem(currentColor);
                index = colorTable.size() - 1;
            }
            return index;
        }
        return -1;
    }

    /**
     * Equality is compareTo returning 0 against the color parsed last.
     */
    private boolean isCurrentColor(NamedColor color) {
        return currentColor.compareTo(color) == 0;
    }

    /**
     * Tries aliases, then known color names compared in lower case, then two regex forms. Each
     * regex form needs exactly three captures, which become red, green and blue. When the first
     * form matches but extraction fails, null is returned without trying the second.
     */
    private NamedColor parseColor(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }
        if (aliases.containsKey(value)) {
            value = aliases.get_Item(value);
            if (StringHelper.isNullOrEmpty(value)) {
                return null;
            }
        }
        for (NamedColor color : NamedColor.getKnownColors()) {
            if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(color.getName())
                    && StringHelper.areEqual(StringHelper.toLowerInvariant(color.getName()), StringHelper.toLowerInvariant(value))) {
                return color;
            }
        }
        if (CharsetConverter.isMatch(value, XorStringDecoder.decode(new byte[] { }), 66)) {
            RegexResult result = RegexRunner.run(new CharsetConverter(XorStringDecoder.decode(new byte[] { }), 66), new RegexInput(value));
            // The captures are parsed as plain bytes.
            if (!result.isFailed() && result.captures().count() == 3) {
                return new NamedColor(NumberHelper.parseByte(result.captures().get(0).value()),
                        NumberHelper.parseByte(result.captures().get(1).value()),
                        NumberHelper.parseByte(result.captures().get(2).value()));
            }
            return null;
        }
        if (CharsetConverter.startsWith(StringHelper.trimStartChars(value, new char[] { }), XorStringDecoder.decode(new byte[] { }))) {
            RegexResult result = RegexRunner.run(new CharsetConverter(XorStringDecoder.decode(new byte[] { }), 66), new RegexInput(value));
            if (!result.isFailed() && result.captures().count() == 3) {
                // These captures are parsed with style flags 512 instead of plainly.
                return new NamedColor(NumberHelper.parseByteWithStyles(result.captures().get(0).value(), 512),
                        NumberHelper.parseByteWithStyles(result.captures().get(1).value(), 512),
                        NumberHelper.parseByteWithStyles(result.captures().get(2).value(), 512));
            }
        }
        return null;
    }

    // Compares tag names case-insensitively, ignoring trailing '>' and '/' of the second tag.
    private static boolean matchesTagName(String openTag, String closingTag) {
        int i = 1;
        int j = 1;
        int end;
        for (end = closingTag.length() - 1; end > 0 && (closingTag.charAt(end) == '>' || closingTag.charAt(end) == '/'); end--) {}
        for (; i < openTag.length() && j <= end; i++, j++) {
            if (CharHelper.toLower(openTag.charAt(i)) != CharHelper.toLower(closingTag.charAt(j))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a header line, then one entry per font with its index, a family keyword from
     * fontFamilyFor and its name. Newlines separate entries but do not follow the last one, and a
     * closing brace ends the table.
     */
    private String buildFontTable() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(XorStringDecoder.decode(new byte[] { }));
        for (int i = 0; i < fontTable.size(); i++) {
            builder.append(StringHelper.format(XorStringDecoder.decode(new byte[] { }),
                    new Object[] { TypeHelper.intToString(i), fontFamilyFor(fontTable.get_Item(i).getName()), fontTable.get_Item(i).getName() }));
            if (i < fontTable.size() - 1) {
                builder.append(CharsetUtils.newline());
            }
        }
        builder.appendLine("}");
        return builder.toString();
    }

    /**
     * Maps a font name's kind to a family keyword. Kinds 7, 8 and 9 share one keyword, and unknown
     * names get the default.
     */
    private static String fontFamilyFor(String name) {
        switch (tagKinds.kindOf(name)) {
            case 6:
                return XorStringDecoder.decode(new byte[] { });
            case 7:
            case 8:
            case 9:
                return XorStringDecoder.decode(new byte[] { });
            case 10:
                return XorStringDecoder.decode(new byte[] { });
            case 11:
                return XorStringDecoder.decode(new byte[] { });
            default:
                return XorStringDecoder.decode(new byte[] { });
        }
    }

    /**
     * Emits red, green and blue for each color in list order, so positions match the numbers
     * colorIndex returned.
     */
    private String buildColorTable() {
        TextBuilder builder = new TextBuilder(XorStringDecoder.decode(new byte[] { }));
        for (NamedColor color : colorTable) {
            builder.append(StringHelper.format(XorStringDecoder.decode(new byte[] { }),
                    new Object[] { TypeHelper.intToString(color.getRed()),
                    TypeHelper.intToString(color.getGreen()), TypeHelper.intToString(color.getBlue()) }));
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * The three prefix checks are independent. An item prefix marks the next text, one prefix
     * opens numbering at 1, and another ends it with -1. A tag matching both list prefixes ends
     * with the later assignment.
     */
    private void updateListState(String tag) {
        if (StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4)) {
            listItemPending = true;
        }
        if (StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4)) {
            listNumber = 1;
        }
        if (StringHelper.startsWith(tag, XorStringDecoder.decode(new byte[] { }), (short)4)) {
            listNumber = -1;
        }
    }

    // Splits the input into text, entity and markup tokens.
    private static class HtmlTokenizer {
        /**
         * The escaped input. position indexes into it and ends at its length once every token has
         * been read.
         */
        private final String html;
        private int position;
        /**
         * markup and entity describe the token most recently read. readText clears both, while the
         * '@' branch of readTag clears only markup.
         */
        private boolean markup;
        private boolean entity;
        private String current;
        /**
         * Cached position of the next '&'. It starts at 0, so the first readText computes it, and
         * it is recomputed only when it falls at or before the current start.
         */
        private int ampersandIndex;

        public HtmlTokenizer(String html) {
            this.html = html;
            position = 0;
        }

        public final String token() {
            return current;
        }

        public final boolean isComment() {
            return markup;
        }

        public final boolean isEntity() {
            return entity;
        }

        /**
         * Reading happens here, not in token(): each call consumes one token and always returns
         * true while input remains, so iteration ends only at the end of the text.
         */
        public final boolean hasNext() {
            if (position >= html.length()) {
                return false;
            }
            switch (html.charAt(position)) {
                case '&':
                    return readEntity();
                case '<':
                    return readTag();
                default:
                    return readText();
            }
        }

        /**
         * start is taken before leading whitespace is skipped, so that whitespace stays in the
         * token. If the previous token equals either of two values, text is read up to a
         * terminator instead of the next tag.
         */
        private boolean readText() {
            int start = this.position;
            skipWhitespace();
            if (!XorStringDecoder.decode(new byte[] { }).equals(current)
                    && !XorStringDecoder.decode(new byte[] { }).equals(current)) {
                int nextTag = StringHelper.indexOfCharFrom(this.html, '<', start);
                if (ampersandIndex >= 0 && ampersandIndex <= start) {
                    ampersandIndex = StringHelper.indexOfCharFrom(this.html, '&', start);
                }
                // With no '<' left, nextTag is -1 and this comparison fails, so the text runs to
                // the end even past an '&'.
                if (ampersandIndex >= 0 && ampersandIndex < nextTag) {
                    // After a markup token equal to one value, text runs to the next tag rather
                    // than stopping at the '&'.
                    this.position = isComment() && !isEntity() && XorStringDecoder.decode(new byte[] { }).equals(current)
                            ? nextTag >= 0 ? nextTag : this.html.length() : ampersandIndex;
                } else if (nextTag >= 0) {
                    this.position = nextTag;
                } else {
                    this.position = this.html.length();
                }
                // substring takes a start and a length, here from start to the new position.
                current = StringHelper.substring(this.html, start, this.position - start);
            } else {
                // Looks for a first terminator and, failing that, a second one. Without either,
                // the text runs to the end and is normalized.
                int end = StringHelper.indexOfFrom(this.html, XorStringDecoder.decode(new byte[] { }), start);
                if (end < 0) {
                    end = StringHelper.indexOfFrom(this.html, XorStringDecoder.decode(new byte[] { }), start);
                }
                if (end >= 0) {
                    this.position = end;
                } else {
                    this.position = this.html.length();
                }
                current = normalize(StringHelper.substring(this.html, start, this.position - start));
            }
            markup = false;
            entity = false;
            return true;
        }

        private boolean readEntity() {
            int start = this.position;
            // An '&' followed by a space is a one-character text token, not an entity.
            if (html.length() > this.position + 1 && html.charAt(this.position + 1) == ' ') {
                advance(1);
                current = StringHelper.substring(html, start, this.position - start);
                markup = false;
                entity = false;
                return true;
            }
            // With no ';', indexOfCharFrom gives -1. advance then moves to the end, so the entity
            // token takes the rest of the input.
            this.position = StringHelper.indexOfCharFrom(html, ';', this.position);
            advance(1);
            current = StringHelper.substring(html, start, this.position - start);
            markup = false;
            entity = true;
            return true;
        }

        /**
         * Reads a token starting at '<'. It checks, in order, for a valid '@' form, a quoted form,
         * a comment, and otherwise an ordinary tag up to and including '>'.
         */
        private boolean readTag() {
            int start = this.position;
            int close = StringHelper.indexOfCharFrom(this.html, '>', start);
            // Only tags holding '@' before their '>' are checked by isValidEntity. Accepted ones
            // become non-markup tokens.
            if (hasAtSign(this.html, start, close >= 0 ? close : this.html.length())
                    && HtmlToRtfConverter.isValidEntity(close == -1
                        ? StringHelper.substringFrom(this.html, start + 1)
                        : StringHelper.substring(this.html, start + 1, close - start - 1))) {
                this.position = close;
                advance(1);
                current = StringHelper.substring(this.html, start, this.position - start);
                markup = false;
                return true;
            }
            // Moves past '<' so that peek(0) sees the character after it.
            advance(1);
            char next = peek(0);
            if (next == '"') {
                String terminator = XorStringDecoder.decode(new byte[] { });
                this.position = StringHelper.indexOfUsing(this.html, terminator, this.position, (short)4);
                advance(terminator.length());
                current = StringHelper.substring(this.html, start, this.position - start);
                markup = false;
                return true;
            }
            // A comment runs to its terminator, is normalized, has a fragment replaced, and is
            // reported as markup.
            if (next == '!' && peek(1) == '-' && peek(2) == '-') {
                String terminator = XorStringDecoder.decode(new byte[] { });
                this.position = StringHelper.indexOfUsing(this.html, terminator, this.position, (short)4);
                advance(terminator.length());
                current = StringHelper.substring(this.html, start, this.position - start);
                current = normalize(current);
                current = StringHelper.replace(current, XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
                markup = true;
                return true;
            }
            // A missing '>' leaves close at -1, and advance then moves to the end. A lone "<"
            // becomes a one-character non-markup token, since markup needs more than one
            // character.
            this.position = close;
            advance(1);
            current = StringHelper.substring(this.html, start, this.position - start);
            markup = current.length() > 1;
            entity = false;
            return true;
        }

        /**
         * Regex replacement applied to comment tokens and terminator-bounded text.
         */
        private String normalize(String text) {
            return CharsetConverter.replace(text,
                    XorStringDecoder.decode(new byte[] { }), XorStringDecoder.decode(new byte[] { }));
        }

        /**
         * Scans the half-open range from 'from' up to, but not including, 'to'.
         */
        private boolean hasAtSign(String text, int from, int to) {
            for (int i = from; i < to; i++) {
                if (text.charAt(i) == '@') {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns '\0' past the end, so the comment check fails safely near the end of input.
         */
        private char peek(int offset) {
            int index = position + offset;
            if (index < html.length()) {
                return html.charAt(index);
            }
            return '\0';
        }

        /**
         * Clamps at the input length. A position of -1, left by a failed search, also jumps to the
         * end. For length 10, position 8 and count 5 the result is 10.
         */
        private void advance(int count) {
            int next = position + count;
            if (position != -1 && next <= html.length()) {
                position = next;
            } else {
                position = html.length();
            }
        }

        /**
         * Moves only position; callers that need the skipped whitespace keep their own start
         * index.
         */
        private void skipWhitespace() {
            int length = html.length();
            while (position < length && CharHelper.isWhitespace(html.charAt(position))) {
                position++;
            }
        }
    }

    /**
     * Classifies names and values for appendAttribute, fontSizeFor and fontFamilyFor. Those
     * switches use kindOf results 0 through 11, and twelve strings are passed here.
     */
    private static final ContactSchema tagKinds = new ContactSchema(
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        "2", "3", "4",
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }),
        XorStringDecoder.decode(new byte[] { }));
}
