/*
 * Converts HTML text into a brace-delimited markup string. format escapes the input with
 * escapeText and splits it into markup, entity and text tokens with HtmlTokenizer. Markup goes
 * through writeRawLine, which updates the mode flags and list state, then picks formatStartTag or
 * formatTag; formatTag takes indent, padding and margin from the prefix tables and keeps tagStack
 * in step with open and close tags. Entities go through encodeEntity, and text is routed by
 * whitespace, list and mode state. Fonts and colors grow as attributes name new values, and their
 * list indexes are what buildFontTable and buildColorTable write out. All of this state lives on
 * the instance and is never reset, so it carries over from one format call to the next.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.core.MemoryHelper;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.ListAdapter;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Formats HTML markup, tracking indentation, fonts and colours per tag.
 */
class TagFormatter {
    /**
     * Compiled once and shared by all instances; isValidTag runs it against the text between '<'
     * and '>' when readTag finds an '@' in that span.
     */
    private static final PatternMatcher pattern = new PatternMatcher(StringDecoder.decode(new byte[] {}), 0);
    /**
     * tagClose and tagOpen are fixed pieces placed around tagFormat in some tagHandlers templates
     * and in formatTag's output.
     */
    private static final String tagClose = StringDecoder.decode(new byte[] {});
    private static final String tagOpen = StringDecoder.decode(new byte[] {});
    private static final String attrSeparator = StringDecoder.decode(new byte[] {});
    /**
     * Two-argument template used throughout: argument 0 is the summed indent size and argument 1
     * is the raw tag text, as formatTag and formatTagCached pass them.
     */
    private static final String tagFormat = StringDecoder.decode(new byte[] {});
    /**
     * lineFormat and blockFormat are one-argument templates; the constructor fills them once with
     * either an empty string or a fixed value and appends the result to tagFormat.
     */
    private static final String lineFormat = StringDecoder.decode(new byte[] {});
    private static final String blockFormat = StringDecoder.decode(new byte[] {});
    private static final String textFormat = StringDecoder.decode(new byte[] {});
    /**
     * Indent table used by applyTagStyle with the bare tag name; indentLevelsAlt is used by
     * writeRawLine with the whole stripped tag after output.
     */
    private final Dictionary<String, Integer> indentLevels;
    private final Dictionary<String, Integer> indentLevelsAlt;
    /**
     * Padding per tag; loadPadding falls back to a prefix match and then to 240, and memoizes
     * misses in sizeCache.
     */
    private final Dictionary<String, Integer> paddingValues;
    /**
     * Margin per tag; loadMargin falls back to a prefix match and then to 0, with no cache.
     */
    private final Dictionary<String, Integer> marginValues;
    /**
     * Output templates keyed by tag, each still holding tagFormat's two placeholders, filled in by
     * formatTagCached.
     */
    private final Dictionary<String, String> tagHandlers;
    /**
     * Replacement text keyed by the whole entity token, checked first by encodeEntity.
     */
    private final Dictionary<String, String> entityMap;
    /**
     * Colour aliases, compared with CharsetRegistry's comparer; parseColor swaps in the mapped
     * value and rejects the colour when that value is empty.
     */
    public final Dictionary<String, String> styleMap;
    /**
     * indent, padding and margin hold whatever the last applied tag set; writeTextLine and
     * formatTag add them into one indent size.
     */
    private int indent = 0;
    private int padding = 16;
    private int margin = 0;
    /**
     * -1 means no numbered list is open; checkListMarker sets it to 1, and each numbered item
     * written in format increments it.
     */
    private int listCounter = -1;
    /**
     * Set by checkListMarker when an item marker appears; cleared once the next non-whitespace
     * text is written as a numbered item.
     */
    private boolean listPending;
    /**
     * Both lists are seeded in the constructor, so index 0 always exists; entries are only ever
     * appended, so an index, once returned, keeps pointing at the same entry.
     */
    private final List<NamedWeight> fonts;
    private final List<NamedColor> colors;
    /**
     * Raw text of the open tags, most recent on top; formatTag pushes opening tags and pops on
     * matching close tags.
     */
    private final ListAdapter<String> tagStack;
    /**
     * currentFont and currentColor hold the search value for the findIndex predicates, so they
     * must be assigned before findIndex runs.
     */
    private String currentFont;
    private NamedColor currentColor;
    /**
     * Mode flags set by writeRawLine from tag prefixes and read by format to choose how text
     * tokens are written.
     */
    private boolean inPreformatted;
    private boolean inStyle;
    private boolean inRaw;
    private boolean inStyleBlock;
    /**
     * Count of start tags emitted by formatStartTag whose matching "</" tag has not yet consumed
     * one.
     */
    private int pendingCloseTags;

    /**
     * Fills every lookup table. The prefix searches take the first key, in the dictionary's
     * enumeration order, that begins the tag, so when several keys could match, that order decides
     * which value wins.
     */
    TagFormatter() {
        styleMap = new Dictionary<String, String>(CharsetRegistry.getComparer());
        styleMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        tagStack = new ListAdapter<>();
        fonts = new List<>();
        // Default font with weight 10.0, which is also the weight findFontIndex gives to every
        // font it appends.
        fonts.addItem(new NamedWeight(StringDecoder.decode(new byte[] {}), 10.0F));
        colors = new List<>();
        // Default colour with all three components zero, occupying colour index 0.
        colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 0));
        indentLevels = new Dictionary<String, Integer>();
        indentLevels.addItem(StringDecoder.decode(new byte[] {}), 3);
        indentLevels.addItem(StringDecoder.decode(new byte[] {}), 2);
        indentLevels.addItem(StringDecoder.decode(new byte[] {}), 3);
        indentLevelsAlt = new Dictionary<String, Integer>();
        indentLevelsAlt.addItem(StringDecoder.decode(new byte[] {}), 0);
        indentLevelsAlt.addItem(StringDecoder.decode(new byte[] {}), 1);
        indentLevelsAlt.addItem(StringDecoder.decode(new byte[] {}), 2);
        indentLevelsAlt.addItem(StringDecoder.decode(new byte[] {}), 2);
        paddingValues = new Dictionary<String, Integer>();
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 48);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 48);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 32);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 32);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 16);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 16);
        paddingValues.addItem("", 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem("", 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 64);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem("", 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 80);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 96);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 112);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 144);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 144);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 144);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 144);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 128);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 128);
        paddingValues.addItem(StringDecoder.decode(new byte[] {}), 128);
        marginValues = new Dictionary<String, Integer>();
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        // Any tag name beginning with "</" gets margin 8 through loadMargin's prefix search,
        // unless an exact key or a prefix key enumerated earlier matches first.
        marginValues.addItem("</", 8);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem("", 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 4);
        marginValues.addItem(StringDecoder.decode(new byte[] {}), 12);
        tagHandlers = new Dictionary<String, String>();
        // lineFormat or blockFormat is filled here with its single argument, so only tagFormat's
        // indent and raw-tag placeholders remain for formatTagCached.
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] {}));
        // The only template that places a block piece and a platform newline before tagFormat, so
        // that tag's output starts on a new line.
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringHelper.format(blockFormat, new Object[] { StringDecoder.decode(new byte[] {}) }), PlatformInfo.getNewLine(), tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringDecoder.decode(new byte[] {}) }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringDecoder.decode(new byte[] {}) }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringDecoder.decode(new byte[] {}) }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringDecoder.decode(new byte[] {}) }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringDecoder.decode(new byte[] {}) }) }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        // Ends with tagClose after the line piece; the next one below opens with tagOpen and a
        // fixed piece.
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagFormat, StringHelper.format(lineFormat, new Object[] { StringHelper.EMPTY }), tagClose }));
        tagHandlers.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { tagOpen, StringDecoder.decode(new byte[] {}), tagFormat, StringHelper.format(blockFormat, new Object[] { StringHelper.EMPTY }) }));
        // Four of the values here are the literal characters quote, '<', '>' and '&'.
        entityMap = new Dictionary<String, String>();
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), "\"");
        entityMap.addItem(StringDecoder.decode(new byte[] {}), "<");
        entityMap.addItem(StringDecoder.decode(new byte[] {}), ">");
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), "&");
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        entityMap.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }

    /**
     * Requires non-null data. The tokenizer works on the escaped text, but the size check and the
     * buffer capacity use the original length. Tokens are consumed strictly in order, because each
     * hasNext call both advances the reader and sets the token and its flags.
     */
    public final String format(String data) {
        ArgumentGuard.checkNotNull(data, StringDecoder.decode(new byte[] {}));
        HtmlTokenizer reader = new HtmlTokenizer(escapeText(data));
        // inputs above 50,000,000 characters are reported before processing
        if (data.length() > 5000 * 10000) {
            // Calls MemoryHelper.collect only when the raw input exceeds 5000 * 10000 = 50,000,000
            // characters.
            MemoryHelper.collect();
        }

        // Capacity is only a hint; escaping and the inserted markup can make the output longer
        // than the input.
        StringBuilderWrapper sb = new StringBuilderWrapper(data.length());
        while (reader.hasNext()) {
            // getToken, isMarkup and isEntity describe the token just read by hasNext, so they
            // must be read before the next hasNext call.
            String token = reader.getToken();
            if (reader.isMarkup()) {
                writeRawLine(token, sb);
            } else if (reader.isEntity()) {
                sb.append(encodeEntity(token));
            } else {
                int tabs = 0;
                int newLines = 0;
                // Single-element arrays act as out parameters for countWhitespace.
                int[] tabsRef = new int[] { tabs };
                int[] newLinesRef = new int[] { newLines };
                // Counts only a token made of spaces, CR, LF and tabs that holds at least one tab
                // or LF; for example " \r\n\t" gives 1 tab and 1 newline, while "  " passes
                // countWhitespace with both counts zero and falls through to the later branches.
                boolean isWhitespaceToken = countWhitespace(token, tabsRef, newLinesRef) && (tabsRef[0] > 0 || newLinesRef[0] > 0) ? true : false;
                tabs = tabsRef[0];
                newLines = newLinesRef[0];
                if (isWhitespaceToken) {
                    writeListItems(newLines, sb, tabs);
                } else if (listCounter > 0 && listPending) {
                    sb.appendFormat(StringHelper.concat(new String[] {}), new Object[] { Integer.valueOf(listCounter), token });
                    listCounter++;
                    listPending = false;
                } else if (inPreformatted) {
                    // Keeps line breaks in preformatted text by rewriting them: a token containing
                    // the fixed sequence has that sequence replaced, otherwise every "\n" gets a
                    // prefix before it.
                    sb.append(StringHelper.contains(token, StringDecoder.decode(new byte[] {}))
                            ? StringHelper.replace(token, StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) }))
                            : StringHelper.replace(token, "\n", StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), "\n" })));
                } else if (inRaw) {
                    // Text inside a raw block becomes its own indented group through
                    // writeTextLine.
                    writeTextLine(sb, token);
                } else if (inStyle && StringHelper.contains(token, StringDecoder.decode(new byte[] {}))) {
                    // Only the first text token containing the sequence is rewritten, because
                    // inStyle is cleared right after; writeRawLine can set it again on a later
                    // tag.
                    sb.append(StringHelper.replace(PatternMatcher.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
                    inStyle = false;
                } else if (inStyleBlock && StringHelper.contains(token, StringDecoder.decode(new byte[] {}))) {
                    // Unlike inStyle, inStyleBlock is left set here and stays in force until
                    // writeRawLine sees the tag that clears it.
                    sb.append(StringHelper.replace(PatternMatcher.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
                } else {
                    // Default text path: one pattern replacement, plus a fixed suffix when the
                    // result ends with a given sequence.
                    String replaced = PatternMatcher.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    sb.append(replaced);
                    if (StringHelper.endsWith(replaced, StringDecoder.decode(new byte[] {}))) {
                        sb.append(StringDecoder.decode(new byte[] {}));
                    }
                }
            }
        }

        // Header and closing brace are added only after every token is written, so the insert at
        // offset 0 shifts the whole body once.
        sb.insert(0, StringHelper.concat(new String[] {}));
        sb.append("}");
        return sb.toString();
    }

    /**
     * Reports whether content has no markup tokens, stopping at the first one found; empty content
     * gives true because hasNext is false at once. Unlike format, it tokenizes the input without
     * escaping it first.
     */
    public static boolean isPlainText(String content) {
        ArgumentGuard.checkNotNull(content, StringDecoder.decode(new byte[] {}));
        HtmlTokenizer reader = new HtmlTokenizer(content);
        while (reader.hasNext()) {
            if (reader.isMarkup()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Writes one line of text as its own group: a newline, a fixed prefix, then the indent size
     * and a space, the rewritten line, and a closing '}'. The size is the sum of the last applied
     * indent, padding and margin, for example 2 + 16 + 4 = 22.
     */
    private void writeTextLine(StringBuilderWrapper sb, String line) {
        int indentSize = indent + padding + margin;
        sb.append(PlatformInfo.getNewLine());
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.appendNumber(indentSize);
        sb.append(' ');
        sb.append(StringHelper.replace(line, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
        sb.append('}');
    }

    /**
     * Turns a whitespace token into output: one indented line for each newline, then one extra
     * line if any tabs were counted. items is the newline count and remaining the tab count, as
     * format passes them.
     */
    private void writeListItems(int items, StringBuilderWrapper sb, int remaining) {
        // Masking with 4 gives 4 for margins 4 and 12 and 0 for margins 0 and 8; for example
        // margin 12 with indent 3 writes 7 on every newline line.
        int offset = margin & 4;
        for (int i = 0; i < items; i++) {
            sb.append(PlatformInfo.getNewLine());
            sb.append(StringDecoder.decode(new byte[] {}));
            sb.appendNumber(indent + offset);
            sb.append(StringDecoder.decode(new byte[] {}));
        }

        if (remaining > 0) {
            sb.append(PlatformInfo.getNewLine());
            sb.append(StringDecoder.decode(new byte[] {}));
            // Tab lines sit 240 past the indent, the same value loadPadding uses as its default,
            // and get one fixed piece per tab before " }" closes the group; indent 3 with two tabs
            // writes 243 followed by two pieces.
            sb.appendNumber(indent + 240);
            for (int i = 0; i < remaining; i++) {
                sb.append(StringDecoder.decode(new byte[] {}));
            }

            sb.append(" }");
        }
    }

    /**
     * Handles one markup token. Steps run in a set order: style detection, list markers,
     * style-block detection, the newline rewrite, mode flags, choosing a formatter, appending, and
     * finally updating the indent. The indent is updated last, so it applies to the next token and
     * not to this tag's own output.
     */
    private void writeRawLine(String input, StringBuilderWrapper sb) {
        String cleaned;
        String formatted;
        if (!this.inStyle) {
            // Recomputed only while inStyle is false; once set, it stays set until format writes
            // the text it applies to.
            this.inStyle = StringHelper.startsWith(input, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) || StringHelper.startsWith(input, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
            // a style start right after a line break replaces that line break with a space
            if (this.inStyle && sb.length() > 1 && sb.charAt(sb.length() - 2) == '\r' && sb.charAt(sb.length() - 1) == '\n') {
                sb.setCharAt(sb.length() - 2, ' ');
                this.inStyle = false;
            }
        }

        String content = StringHelper.strip(input);
        // Fed the stripped token, so leading whitespace in the raw tag does not hide a list
        // marker.
        this.checkListMarker(content);
        if (StringHelper.startsWith(input, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
            // For tags that open a style block, platform newlines are replaced by a fixed piece;
            // other tags get a single space instead, which keeps the tag on one output line.
            cleaned = StringHelper.replace(input, PlatformInfo.getNewLine(), StringDecoder.decode(new byte[] {}));
            this.inStyleBlock = true;
        } else {
            cleaned = StringHelper.replace(input, PlatformInfo.getNewLine(), " ");
            if (StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
                this.inStyleBlock = false;
            }
        }

        // Tags that start with this prefix leave inPreformatted and inRaw as they were; any other
        // tag sets both flags from its own prefix and so clears them unless it opens such a block.
        if (!StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
            this.inPreformatted = StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
            this.inRaw = StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
        }

        // Two prefixes route the tag to formatStartTag, which pairs starts with pending closes;
        // everything else goes through formatTag and the tag stack.
        if (StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase) || StringHelper.startsWith(cleaned, StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase)) {
            formatted = this.formatStartTag(cleaned);
        } else {
            formatted = this.formatTag(cleaned, content);
        }

        sb.append(formatted);
        // Passes the whole stripped tag, attributes included, to the alternate table, whereas
        // formatTag passed only the name to the main table.
        this.loadIndent(content, false);
    }

    /**
     * Returns true when every character is LF, tab, CR or space, counting LFs and tabs; CR and
     * space are accepted but not counted. An empty token returns true with both counts zero. On
     * the first other character it returns false, leaving partial counts that format ignores.
     */
    private boolean countWhitespace(String token, int[] tabs, int[] newlines) {
        tabs[0] = 0;
        newlines[0] = 0;
        for (int i = 0; i < token.length(); ++i) {
            switch (token.charAt(i)) {
                case '\n':
                    newlines[0]++;
                    break;
                case '\t':
                    tabs[0]++;
                    break;
                case '\r':
                case ' ':
                    break;
                default:
                    return false;
            }
        }

        return true;
    }

    /**
     * Sets indent, padding and margin from the main tables for one tag name; formatTag then adds
     * the three together.
     */
    private void applyTagStyle(String name) {
        this.loadIndent(name, true);
        this.loadPadding(name);
        this.loadMargin(name);
    }

    /**
     * Exact key first, then the first key that begins the tag. When nothing matches, indent keeps
     * its previous value, whereas padding and margin fall back to defaults.
     */
    private void loadIndent(String tag, boolean mainIndent) {
        Dictionary<String, Integer> indentMap = mainIndent ? this.indentLevels : this.indentLevelsAlt;
        if (indentMap.containsKey(tag)) {
            this.indent = indentMap.get_Item(tag);
        } else {
            for (String key : indentMap.getKeys()) {
                if (StringHelper.startsWith(tag, key, StringComparison.Ordinal)) {
                    this.indent = indentMap.get_Item(key);
                    break;
                }
            }
        }
    }

    /**
     * Holds up to 20 padding values found by prefix search or by default, keyed by tag name; since
     * paddingValues is filled only in the constructor, cached values cannot go stale.
     */
    private final LruCache<String, Integer> sizeCache = new LruCache<String, Integer>(20);

    /**
     * Exact keys are read straight from the table and never cached; any other tag is looked up in
     * sizeCache, then searched by prefix, and the result is cached in both cases.
     */
    private void loadPadding(String tag) {
        if (this.paddingValues.containsKey(tag)) {
            this.padding = this.paddingValues.get_Item(tag);
        } else {
            Integer cached = this.sizeCache.get(tag);
            if (cached != null) {
                this.padding = cached;
                return;
            }

            for (String key : this.paddingValues.getKeys()) {
                if (StringHelper.startsWith(tag, key, StringComparison.Ordinal)) {
                    this.padding = this.paddingValues.get_Item(key);
                    this.sizeCache.put(tag, padding);
                    return;
                }
            }

            // A tag with no exact or prefix match gets padding 240 and is cached, so the next
            // lookup of the same tag skips the search.
            this.padding = 240;
            this.sizeCache.put(tag, padding);
        }
    }

    /**
     * Exact key, then the first key that begins the tag, then 0; with nothing matching, margin is
     * reset rather than kept.
     */
    private void loadMargin(String tag) {
        if (this.marginValues.containsKey(tag)) {
            this.margin = this.marginValues.get_Item(tag);
        } else {
            for (String key : this.marginValues.getKeys()) {
                if (StringHelper.startsWith(tag, key, StringComparison.Ordinal)) {
                    this.margin = this.marginValues.get_Item(key);
                    return;
                }
            }

            this.margin = 0;
        }
    }

    /**
     * Formats a tag that was not routed to formatStartTag, keeping tagStack in step. The name is
     * the stripped text up to its first space, or the whole text when there is no space; for
     * example "<td class=x>" gives "<td".
     */
    private String formatTag(String raw, String content) {
        String tagName;
        int idx = StringHelper.indexOf(content, ' ');
        if (idx > 0) {
            tagName = StringHelper.substring(content, 0, idx);
        } else {
            tagName = content;
        }

        this.applyTagStyle(tagName);
        int indentSize = indent + padding + margin;
        // Tags whose second character is '!' or 'I' and which start with one of two prefixes are
        // written with tagFormat directly and never touch the stack.
        if ((raw.charAt(1) == '!' || raw.charAt(1) == 'I') && (StringHelper.startsWith(raw, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal) || StringHelper.startsWith(content, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal))) {
            return StringHelper.format(tagFormat, new Object[] { Integer.valueOf(indentSize), raw });
        } else if (StringHelper.areEqual(content, StringDecoder.decode(new byte[] {}))) {
            return StringHelper.concat(new String[] {});
        } else {
            // A tag counts as closing when its second character is '/'; a non-closing tag ending
            // in "/>" is written directly and not pushed.
            boolean closeTag = raw.charAt(1) == '/';
            String activeTag;
            if (!closeTag && StringHelper.endsWith(raw, "/>", StringComparison.Ordinal)) {
                return StringHelper.format(tagFormat, new Object[] { Integer.valueOf(indentSize), raw });
            }
            activeTag = tagStack.size() > 0 ? tagStack.peek() : StringHelper.EMPTY;
            // A closing tag on an empty stack takes the else branch below and is pushed like an
            // opening tag.
            if (closeTag && tagStack.size() != 0) {
                // When the top entry matches under isSameTagPrefix, one pop closes it; otherwise
                // the stack is searched downward.
                if (!StringHelper.isNullOrEmpty(activeTag) && isSameTagPrefix(activeTag, content)) {
                    activeTag = tagStack.pop();
                } else if (!StringHelper.isNullOrEmpty(activeTag)) {
                    // unwind to the matching open tag, then restore the tags popped on the way
                    ListAdapter<String> tempStack = new ListAdapter<>();
                    // Entries above the match move to tempStack; when nothing matches, activeTag
                    // ends empty and every entry is moved aside.
                    while (tagStack.size() > 0) {
                        if (StringHelper.areEqual(StringHelper.trimEnd(tagStack.peek(), new char[] {}), StringHelper.trim(raw, new char[] {}))) {
                            activeTag = tagStack.pop();
                            break;
                        } else {
                            activeTag = StringHelper.EMPTY;
                            tempStack.push(tagStack.pop());
                        }
                    }

                    // tempStack is last-in first-out, so popping it back restores the moved
                    // entries in their original order, leaving only the matched tag removed.
                    while (tempStack.size() > 0) {
                        String tempActive = tempStack.pop();
                        tagStack.push(tempActive);
                    }
                }
            } else {
                tagStack.push(raw);
                activeTag = tagStack.peek();
            }

            // This branch and the next return before the handler lookup, so the activeTag found
            // above plays no part in them.
            if (StringDecoder.decode(new byte[] {}).equals(content)
                    || StringHelper.startsWith(content, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal)) {
                String newFont = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.fonts.size()), Float.valueOf(this.fonts.get_Item(this.fonts.size() - 1).getWeight()) });
                return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {});
            } else if (StringHelper.startsWith(content, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal)) {
                // The output wraps tagFormat between tagClose and attrSeparator, with the same
                // indent size and raw tag.
                return StringHelper.format(StringHelper.concat(new String[] { tagClose, tagFormat, attrSeparator }), new Object[] { Integer.valueOf(indentSize), raw });
            } else {
                // An empty activeTag, as after a closing tag with no match on the stack, gets
                // plain tagFormat; otherwise the per-tag template is applied through the cache.
                return StringHelper.isNullOrEmpty(activeTag) ? StringHelper.format(tagFormat, new Object[] { Integer.valueOf(indentSize), raw }) : this.formatTagCached(raw, content, indentSize);
            }
        }
    }

    /**
     * Null gives false; any other string is tested against the shared pattern.
     */
    private static boolean isValidTag(String tag) {
        if (tag == null) {
            return false;
        }

        return pattern.match(tag).isSuccess();
    }

    /**
     * Cache key pairing the stripped tag text with the indent size. The hash multiplies the
     * string's hash by 397 and XORs in the index, so "<td>" at indent 22 and at indent 24 hash
     * differently.
     */
    private static class CacheKey extends Struct {
        private String value;
        private int index;

        public CacheKey() {
        }

        public CacheKey(String value, int handlerIndex) {
            this.value = value;
            index = handlerIndex;
        }

        @Override
        public int hashCode() {
            return ((value != null ? value.hashCode() : 0) * 397) ^ index;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * copyTo writes both fields into an existing key; copy, clone and Clone all return a new
         * key built this way, and CloneTo requires its argument to be a CacheKey.
         */
        public void copyTo(CacheKey obj) {
            obj.value = value;
            obj.index = index;
        }

        public CacheKey copy() {
            CacheKey copy = new CacheKey();
            copyTo(copy);
            return copy;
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
        public void CloneTo(Object obj) {
            copyTo((CacheKey) obj);
        }
    }

    /**
     * Up to 100 formatted tag strings keyed by stripped tag text and indent size, so a repeated
     * tag at the same indent skips the handler search.
     */
    private final LruCache<CacheKey, String> tagCache = new LruCache<CacheKey, String>(100);

    /**
     * Lookup order is cache, exact handler key, first handler key that begins the name, then plain
     * tagFormat. Every result, including the fallback, is cached, and a fresh copy of the key is
     * used for each get and put so the stored key is never the local instance.
     */
    private String formatTagCached(String tag, String contentName, int indent) {
        CacheKey key = new CacheKey(contentName, indent);

        String result = tagCache.get(key.copy());
        if (result != null) {
            return result;
        }

        if (tagHandlers.containsKey(contentName)) {
            // Handler templates take the indent as argument 0 and the raw tag as argument 1,
            // matching tagFormat's placeholders.
            result = StringHelper.format(tagHandlers.get_Item(contentName), new Object[] { TypeCaster.box(indent), tag });
            tagCache.put(key.copy(), result);
            return result;
        }

        for (String match : tagHandlers.getKeys()) {
            if (StringHelper.startsWith(contentName, match, StringComparison.Ordinal)) {
                result = StringHelper.format(tagHandlers.get_Item(match), new Object[] { TypeCaster.box(indent), tag });
                tagCache.put(key.copy(), result);
                return result;
            }
        }

        result = StringHelper.format(tagFormat, new Object[] { TypeCaster.box(indent), tag });
        tagCache.put(key.copy(), result);
        return result;
    }

    /**
     * Turns an entity token into output text. An exact entityMap hit wins; next comes a pattern
     * whose inner digits are parsed as a number; then a second numeric pattern; anything else is
     * passed on through a format that uses only the token.
     */
    private String encodeEntity(String content) {
        if (this.entityMap.containsKey(content)) {
            return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { content, this.entityMap.get_Item(content) });
        } else {
            String value;
            if (PatternMatcher.isMatch(content, StringDecoder.decode(new byte[] {}))) {
                int[] codePointRef = new int[] { 0 };
                // The substring starts at index 3 and has length minus 4 characters, so it drops
                // three leading characters and the last one; a 9-character token yields its
                // characters 3 through 7. It is parsed with style flags 515 and the invariant
                // culture.
                boolean isValid = IntFormatter.tryParse(StringHelper.substring(content, 3, content.length() - 4), 515, CultureInfoProvider.getInvariantCulture(), codePointRef);
                int codePoint = codePointRef[0];
                if (isValid) {
                    // Writes the parsed value less 65536, so 70000 becomes 4464, and values below
                    // 65536 come out negative.
                    value = StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { content, TypeCaster.box(codePoint - 65536) });
                    return value;
                }
            }

            PatternMatch match = new PatternMatcher(StringDecoder.decode(new byte[] {})).match(content);
            if (match.isSuccess()) {
                String result;
                // A matched value longer than two characters is written with "&#" removed; a
                // shorter match is written together with the token stripped of "&#".
                if (match.getValue().length() > 2) {
                    result = StringHelper.replace(match.getValue(), "&#", StringHelper.EMPTY);
                    value = StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { content, result });
                } else {
                    value = StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { content, match.getValue(), StringHelper.replace(content, "&#", StringHelper.EMPTY) });
                }

                return value;
            }

            return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { content });
        }
    }

    // escapes backslashes and braces and writes characters from 0x80 up as numeric escapes
    private static String escapeText(String content) {
        // Returns null for null input, though format has already rejected null before calling
        // this.
        if (content == null) {
            return null;
        }

        // Reserves twice the input length, since escapes can widen characters.
        StringBuilderWrapper sb = new StringBuilderWrapper(content.length() * 2);
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            switch (c) {
                case '&':
                    // When the fixed sequence follows, i moves to that sequence's last character
                    // and the loop's i++ steps past it, so both the '&' and the sequence are
                    // dropped from the output; otherwise the '&' is copied. The '<' case below
                    // works the same way.
                    if (content.startsWith(StringDecoder.decode(new byte[] {}), i + 1)) {
                        i = i + StringDecoder.decode(new byte[] {}).length();
                    } else {
                        sb.append('&');
                    }
                    break;
                case '<':
                    if (content.startsWith(StringDecoder.decode(new byte[] {}), i + 1)) {
                        i = i + StringDecoder.decode(new byte[] {}).length();
                    } else {
                        sb.append('<');
                    }
                    break;
                case '\\':
                    sb.append(StringDecoder.decode(new byte[] {}));
                    break;
                case '{':
                    sb.append(StringDecoder.decode(new byte[] {}));
                    break;
                case '}':
                    sb.append(StringDecoder.decode(new byte[] {}));
                    break;
                default:
                    // Characters below 0x80 are copied unchanged; every other character becomes a
                    // fixed prefix, its numeric value and " ?".
                    if (c < 0x80) {
                        sb.append(c);
                    } else {
                        sb.append(StringDecoder.decode(new byte[] {}));
                        sb.appendNumber(Base64Codec.toInt32(Character.valueOf(c)));
                        sb.append(" ?");
                    }
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Pairs start tags with close tags through pendingCloseTags. A "</" tag consumes one pending
     * count and produces closing text, or nothing when no start is pending. Any other tag is
     * parsed for attributes, opens a group and raises the count.
     */
    private String formatStartTag(String input) {
        if (StringHelper.startsWith(input, "</", StringComparison.Ordinal)) {
            if (this.pendingCloseTags > 0) {
                this.pendingCloseTags--;
                return StringHelper.concat(new String[] {});
            } else {
                return StringHelper.EMPTY;
            }
        } else {
            StringBuilderWrapper sb = new StringBuilderWrapper(StringHelper.concat(new String[] {}));
            String[] parts = StringHelper.split(StringHelper.substring(input, StringDecoder.decode(new byte[] {}).length()),
                    new String[] { StringDecoder.decode(new byte[] {}) }, 1);

            for (String part : parts) {
                // Only pieces that split into exactly two parts, a name and a value, are treated
                // as attributes; anything else is skipped.
                String[] attr = StringHelper.split(part, new char[] {}, (short) 1);
                if (attr.length == 2) {
                    String name = StringHelper.trim(attr[0], new char[] {});
                    String value = StringHelper.replace(attr[1], StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

                    // Trims spaces, quotes, '>' and CR/LF from both ends of the value, so
                    // name="x"> yields x.
                    value = StringHelper.trim(value, ' ', '"', '>', '\n', '\r');
                    this.writeAttribute(name, value, sb);
                }
            }

            sb.append(StringDecoder.decode(new byte[] {}));
            // Every start tag raises the count by one, so each later "</" tag closes exactly one
            // of them.
            this.pendingCloseTags++;
            return StringHelper.concat(new String[] { PlatformInfo.getNewLine(), sb.toString() });
        }
    }

    /**
     * Attribute names are classified through categoryMap: position 0 writes a font index, 1 a
     * colour index and 2 a size; other names write nothing.
     */
    private void writeAttribute(String name, String value, StringBuilderWrapper sb) {
        switch (categoryMap.getIndex(name)) {
            case 0: {
                int fontNum = -1;

                try {
                    // If the font lookup throws, it is retried once with a fixed default name; a
                    // negative index, which comes from an empty value, writes nothing.
                    fontNum = findFontIndex(value);
                } catch (Throwable ignored) {
                    fontNum = findFontIndex(StringDecoder.decode(new byte[] {}));
                }

                if (fontNum >= 0) {
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(fontNum) });
                }

                break;
            }
            case 1: {
                int colorNum = findColorIndex(value);
                if (colorNum >= 0) {
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(colorNum) });
                }

                break;
            }
            case 2: {
                // Only the three size keys map to output; any other value gives null and writes
                // nothing.
                String sizeValue = getSizeValue(value);
                if (!StringHelper.isNullOrEmpty(sizeValue)) {
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { sizeValue });
                }
                break;
            }
            default:
                break;
        }
    }

    private String getSizeValue(String value) {
        // categoryMap places "2", "3" and "4" at positions 3 to 5, which these cases turn into
        // "20", "24" and "28".
        switch (categoryMap.getIndex(value)) {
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
     * Returns the index of the first comma-separated name in font, matched without regard to case;
     * an unknown name is appended with weight 10.0. Given "X, Y" on a fresh instance, "X" is
     * appended at index 1, and a later "x" finds that same index.
     */
    private int findFontIndex(String font) {
        if (StringHelper.isNullOrEmpty(font)) {
            return -1;
        }

        // The predicate reads this field, so it must be set before findIndex runs; this ties each
        // lookup to the instance's state.
        this.currentFont = StringHelper.split(font, ',')[0];
        int result = fonts.findIndex(new Predicate() {
            public boolean matches(NamedWeight obj) {
                return TagFormatter.this.matchesFont(obj);
            }

            @Override
            public boolean invoke(Object obj) {
                return matches((NamedWeight) obj);
            }
        });

        if (result < 0) {
            fonts.addItem(new NamedWeight(currentFont, 10.0F));
            result = fonts.size() - 1;
        }

        return result;
    }

    private boolean matchesFont(NamedWeight item) {
        return StringHelper.sameText(item.getName(), currentFont);
    }

    /**
     * Parses the value and returns its index, appending a colour not already in the list; an
     * unparsable value returns -1 and adds nothing.
     */
    private int findColorIndex(String color) {
        currentColor = parseColor(color);
        if (currentColor != null) {
            int result = colors.findIndex(new Predicate() {
                public boolean matches(NamedColor obj) {
                    return TagFormatter.this.matchesColor(obj);
                }

                @Override
                public boolean invoke(Object obj) {
                    return matches((NamedColor) obj);
                }
            });

            if (result < 0) {
                colors.addItem(currentColor);
                result = colors.size() - 1;
            }

            return result;
        }

        return -1;
    }

    /**
     * Two colours match when compareColors returns 0.
     */
    private boolean matchesColor(NamedColor color) {
        return currentColor.compareColors(color) == 0;
    }

    /**
     * Resolves a colour value in three steps: a styleMap alias, a named colour, then two numeric
     * patterns with option value 66. It returns null for an empty value, an empty alias, or text
     * that none of these paths converts.
     */
    private NamedColor parseColor(String color) {
        if (StringHelper.isNullOrEmpty(color)) {
            return null;
        }

        String mappedValue;
        if (this.styleMap.containsKey(color)) {
            mappedValue = this.styleMap.get_Item(color);
            if (!StringHelper.isNullOrEmpty(mappedValue)) {
                color = mappedValue;
            } else {
                return null;
            }
        }

        for (NamedColor entry : NamedColor.getColors()) {
            // Both names are lowered and then compared with sameText, so "Red" and "RED" match the
            // same entry.
            if (!StringHelper.isNullOrEmpty(color) && !StringHelper.isNullOrEmpty(entry.getName())
                    && StringHelper.sameText(StringHelper.toLower(entry.getName()), StringHelper.toLower(color))) {
                return entry;
            }
        }

        if (PatternMatcher.isMatch(color, StringDecoder.decode(new byte[] {}), 66)) {
            PatternMatch hexMatch = new PatternMatcher(StringDecoder.decode(new byte[] {}), 66).match(color);
            if (!hexMatch.isSuccess() && hexMatch.getGroups().getCount() == 3) {
                // The three groups become the red, green and blue components in that order; the
                // byte cast keeps the low 8 bits, so 300 would become 44.
                return new NamedColor((byte) NumberParser.parse(hexMatch.getGroups().get(0).getValue()), (byte) NumberParser.parse(hexMatch.getGroups().get(1).getValue()), (byte) NumberParser.parse(hexMatch.getGroups().get(2).getValue()));
            }

            return null;
        } else {
            if (PatternMatcher.isMatch(StringHelper.trimEnd(color, new char[] {}), StringDecoder.decode(new byte[] {}))) {
                PatternMatch rgbMatch = new PatternMatcher(StringDecoder.decode(new byte[] {}), 66).match(color);
                if (!rgbMatch.isSuccess() && rgbMatch.getGroups().getCount() == 3) {
                    // Same group-to-component mapping as above, but each group is parsed with
                    // style flag 512.
                    return new NamedColor((byte) NumberParser.parse(rgbMatch.getGroups().get(0).getValue(), 512), (byte) NumberParser.parse(rgbMatch.getGroups().get(1).getValue(), 512), (byte) NumberParser.parse(rgbMatch.getGroups().get(2).getValue(), 512));
                }
            }

            return null;
        }
    }

    /**
     * Compares the two tags case-insensitively, starting at index 1 of each and skipping trailing
     * '>' and '/' in tag2. Comparison stops at the end of either string, so one name being a
     * prefix of the other still counts. For "<b>" against "<B/>", only 'b' and 'B' are compared,
     * and the result is true.
     */
    private static boolean isSameTagPrefix(String tag1, String tag2) {
        int idx1 = 1;
        int idx2 = 1;
        int limit2 = tag2.length() - 1;
        while (limit2 > 0 && (tag2.charAt(limit2) == '>' || tag2.charAt(limit2) == '/')) {
            limit2--;
        }

        while (idx1 < tag1.length() && idx2 <= limit2) {
            if (CharClassifier.toLower(tag1.charAt(idx1)) != CharClassifier.toLower(tag2.charAt(idx2))) {
                return false;
            }

            idx1++;
            idx2++;
        }

        return true;
    }

    /**
     * Writes a fixed header line, then one entry per font with its index, a family piece from
     * mapStyleValue and its name. Entries are separated by newlines with none after the last, and
     * a closing "}" line follows. Each index matches the one findFontIndex returned for that font.
     */
    private String buildFontTable() {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.appendLine(StringDecoder.decode(new byte[] {}));

        for (int i = 0; i < fonts.size(); i++) {
            sb.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(i), mapStyleValue(this.fonts.get_Item(i).getName()), this.fonts.get_Item(i).getName() }));
            if (i < fonts.size() - 1) {
                sb.append(PlatformInfo.getNewLine());
            }
        }

        sb.appendLine("}");
        return sb.toString();
    }

    /**
     * Chooses the family piece from the font name's categoryMap position: 6, 7 to 9, 10 and 11
     * each have their own piece, and every other name gets the default.
     */
    private static String mapStyleValue(String key) {
        switch (categoryMap.getIndex(key)) {
            case 6:
                return StringDecoder.decode(new byte[] {});
            case 7:
            case 8:
            case 9:
                return StringDecoder.decode(new byte[] {});
            case 10:
                return StringDecoder.decode(new byte[] {});
            case 11:
                return StringDecoder.decode(new byte[] {});
            default:
                return StringDecoder.decode(new byte[] {});
        }
    }

    /**
     * Writes the red, green and blue components of each colour in list order, so the n-th entry is
     * the colour findColorIndex returned as n; a closing "}" follows.
     */
    private String buildColorTable() {
        StringBuilderWrapper sb = new StringBuilderWrapper(StringDecoder.decode(new byte[] {}));
        for (NamedColor color : colors) {
            sb.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(color.getRed()), TypeCaster.box(color.getGreen()), TypeCaster.box(color.getBlue()) }));
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Three independent prefix checks run in order. One marks an item as pending, one opens
     * numbering at 1 and one closes it with -1. After an opening tag, an item marker and the text
     * "A", format writes item 1 and moves the counter to 2.
     */
    private void checkListMarker(String tag) {
        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal)) {
            listPending = true;
        }

        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal)) {
            listCounter = 1;
        }

        if (StringHelper.startsWith(tag, StringDecoder.decode(new byte[] {}), StringComparison.Ordinal)) {
            listCounter = -1;
        }
    }

    /**
     * Splits the input into text, entity and markup tokens.
     */
    private static class HtmlTokenizer {
        private final String text;
        private int pos;
        private boolean markup;
        private boolean entity;
        private String token;
        /**
         * Position of the next '&', starting at 0 and refreshed only once the cursor reaches or
         * passes it, which avoids searching again for each text token.
         */
        private int ampIndex;

        public HtmlTokenizer(String data) {
            this.text = data;
            this.pos = 0;
        }

        public final String getToken() {
            return token;
        }

        public final boolean isMarkup() {
            return markup;
        }

        public final boolean isEntity() {
            return entity;
        }

        public final boolean hasNext() {
            if (pos >= text.length()) {
                return false;
            }

            switch (text.charAt(pos)) {
                case '<':
                    return readTag();
                case '&':
                    return readEntity();
                default:
                    return readText();
            }
        }

        /**
         * Reads plain text starting at pos. Leading whitespace is skipped for the scan but kept in
         * the token, because the substring starts at the original start. The choice between the
         * two paths depends on the previous token still held in token.
         */
        private boolean readText() {
            int start = pos;
            skipWhitespace();
            if (!StringDecoder.decode(new byte[] {}).equals(token)
                    && !StringDecoder.decode(new byte[] {}).equals(token)) {
                int lt = StringHelper.indexOf(text, '<', start);
                if (ampIndex >= 0 && ampIndex <= start) {
                    ampIndex = StringHelper.indexOf(text, '&', start);
                }

                // Text stops at an '&' only when it comes before the next '<'. With no '<' ahead,
                // lt is -1 and the rest is one token: in "a & b" the '&' stays inside. In "x&y<p>"
                // the token is "x", and the reader goes on at the '&'.
                if (ampIndex >= 0 && ampIndex < lt) {
                    pos = (isMarkup() && !isEntity()) && StringDecoder.decode(new byte[] {}).equals(token) ? (lt >= 0 ? lt : text.length()) : ampIndex;
                } else if (lt >= 0) {
                    this.pos = lt;
                } else {
                    this.pos = text.length();
                }

                token = StringHelper.substring(text, start, pos - start);
            } else {
                // After either of two previous tokens, text runs up to the first of two end
                // markers, or to the end of the input, and is passed through decodeText.
                int end = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), start);
                if (end < 0) {
                    end = StringHelper.indexOf(text, StringDecoder.decode(new byte[] {}), start);
                }

                if (end >= 0) {
                    this.pos = end;
                } else {
                    this.pos = text.length();
                }

                token = decodeText(StringHelper.substring(text, start, pos - start));
            }

            markup = false;
            entity = false;
            return true;
        }

        /**
         * Reads an entity. "& " gives a lone "&" token not flagged as an entity. Otherwise the
         * token runs through the next ';', so "&amp;x" yields "&amp;". With no ';', indexOf
         * returns -1, advance moves to the end, and the rest of the text becomes one entity token.
         */
        private boolean readEntity() {
            int start = pos;
            if (text.length() > pos + 1 && text.charAt(pos + 1) == ' ') {
                advance(1);
                token = StringHelper.substring(text, start, pos - start);
                markup = false;
                entity = false;
                return true;
            }

            pos = StringHelper.indexOf(text, ';', pos);
            advance(1);
            token = StringHelper.substring(text, start, pos - start);
            markup = false;
            entity = true;
            return true;
        }

        /**
         * Reads a token starting at '<'. The span up to the next '>', or to the end, is checked
         * for '@' and against the tag pattern, using the text between the brackets: for "<a>" the
         * pattern sees "a".
         */
        private boolean readTag() {
            int start = this.pos;
            int gt = StringHelper.indexOf(this.text, '>', start);
            int last = gt >= 0 ? gt : this.text.length();
            if ((!this.containsAt(this.text, start, last) || !TagFormatter.isValidTag(gt == -1 ? StringHelper.substring(this.text, start + 1) : StringHelper.substring(this.text, start + 1, gt - start - 1)))) {
                this.advance(1);
                char type = this.peekChar(0);
                String endMarker;
                // A quote right after '<' reads through a fixed end marker as non-markup; if the
                // marker is missing, advance clamps the cursor to the end of the text.
                if (type == '"') {
                    endMarker = StringDecoder.decode(new byte[] {});
                    this.pos = StringHelper.indexOf(this.text, endMarker, this.pos, StringComparison.Ordinal);
                    this.advance(endMarker.length());
                    this.token = StringHelper.substring(this.text, start, this.pos - start);
                    this.markup = false;
                    return true;
                } else if (type == '!' && this.peekChar(1) == '-' && this.peekChar(2) == '-') {
                    endMarker = StringDecoder.decode(new byte[] {});
                    this.pos = StringHelper.indexOf(this.text, endMarker, this.pos, StringComparison.Ordinal);
                    this.advance(endMarker.length());
                    this.token = StringHelper.substring(this.text, start, this.pos - start);
                    this.token = this.decodeText(this.token);
                    this.token = StringHelper.replace(this.token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    this.markup = true;
                    return true;
                } else {
                    // An ordinary tag runs through '>', or to the end of the text when there is
                    // none; a lone "<" at the end has length 1 and is therefore not treated as
                    // markup.
                    this.pos = last;
                    this.advance(1);
                    this.token = StringHelper.substring(this.text, start, this.pos - start);
                    this.markup = this.token.length() > 1;
                    this.entity = false;
                    return true;
                }
            } else {
                // a bracketed token containing '@' that passes the tag pattern is kept as plain text
                this.pos = last;
                this.advance(1);
                this.token = StringHelper.substring(this.text, start, this.pos - start);
                this.markup = false;
                return true;
            }
        }

        /**
         * Applies one fixed pattern replacement, used on raw-block text and on comments.
         */
        private String decodeText(String text) {
            return PatternMatcher.replace(text, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        /**
         * Scans only the half-open range from start up to end for '@'.
         */
        private boolean containsAt(String value, int start, int end) {
            for (int i = start; i < end; i++) {
                if (value.charAt(i) == '@') {
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns '\0' past the end of the text, so the comment check in readTag works near the
         * end of the input.
         */
        private char peekChar(int ahead) {
            int peekPos = pos + ahead;
            return peekPos < text.length() ? text.charAt(peekPos) : '\0';
        }

        /**
         * Clamps to the text length; a cursor of -1, left by a failed indexOf, also jumps to the
         * end. With length 10 and pos 9, advancing by 3 gives 10.
         */
        private void advance(int length) {
            int target = pos + length;
            if (pos == -1 || target > text.length()) {
                this.pos = text.length();
            } else {
                this.pos = target;
            }
        }

        /**
         * Advances over any characters that CharClassifier counts as whitespace, stopping at the
         * end of the text.
         */
        private void skipWhitespace() {
            int len = text.length();
            while (pos < len && CharClassifier.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }

    /**
     * Shared classification list. The switches that use it read positions 0 to 2 as attribute
     * names, 3 to 5 as the size keys "2", "3" and "4", and 6 to 11 as font names for
     * mapStyleValue.
     */
    private static final CodeMap categoryMap = new CodeMap(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "2", "3", "4",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
