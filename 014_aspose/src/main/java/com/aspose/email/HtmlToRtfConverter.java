/*
 * Converts an HTML string into an RTF string in one forward pass. convert escapes braces,
 * backslashes and non-ASCII characters, then pulls tokens from the nested HtmlTokenizer. Tag and
 * comment tokens go to processTextNode, entity tokens to encodeEntity, and text to a chain of
 * mode-dependent branches, all writing into one TextBuilder that finally gets a header in front
 * and a closing brace at the end. Tag handling updates instance state that later text reads: the
 * three spacing values, the paragraph, quote, pre and style flags, the list counter, the open-tag
 * stack and the font and color lists. convert resets none of that state, nor the two LRU caches,
 * so a second call on the same instance starts from whatever the first one left.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.lang.HexConverter;
import com.aspose.email.internal.lang.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Every token handler reads and writes the instance fields below, so the output depends on token
 * order and on what earlier tokens set. One instance should therefore serve one conversion at a
 * time.
 */
class HtmlToRtfConverter
{
    // Pattern checked against the inner text of a tag that contains '@'
    private final static PatternMatcher matcher = new PatternMatcher(StringDecoder.decodeString(new byte[] {}), 0);

    /**
     * These pieces are concatenated by the constructor into the tagFormats entries. formatElement
     * and formatEntry also use openTag directly as a format string, with the indent as argument 0
     * and the token as argument 1.
     */
    private final static String closeTag = StringDecoder.decodeString(new byte[] {});
    private final static String prefixTag = StringDecoder.decodeString(new byte[] {});
    private final static String spanTag = StringDecoder.decodeString(new byte[] {});
    private final static String openTag = StringDecoder.decodeString(new byte[] {});
    private final static String attrFormat = StringDecoder.decodeString(new byte[] {});
    private final static String nameFormat = StringDecoder.decodeString(new byte[] {});
    private static final String escapeMarker = StringDecoder.decodeString(new byte[] {});

    // Dictionary that holds tag-to-RTF format strings
    private Dictionary<String, String> tagFormats;

    // Dictionary that defines spacing before a block tag
    private Dictionary<String, Integer> blockSpacing;
    // Dictionary that defines spacing after a block tag
    private Dictionary<String, Integer> spacingAfterTag;
    // Dictionary that defines line heights by tag
    private Dictionary<String, Integer> indentByTag;
    // Dictionary that defines tag spacing attributes
    private Dictionary<String, Integer> spacingByTag;
    // Indentation level for current block
    private int blockIndent = 0;
    // tag line height in RTF
    private int lineHeight = 16;
    // Spacing after the current tag
    private int spaceAfter = 0;
    // Indicates if conversion is inside a paragraph
    private boolean inParagraph;
    // Indicates if conversion is inside a style block
    private boolean inStyle;
    // Indicates if conversion is inside a quote block
    private boolean inQuote;
    // Number of blocks currently opened by convertOpenTag
    private int openTagDepth;
    // Indicates if conversion is inside a preformatted block
    private boolean inPre;
    // Counter of the current numbered list, -1 when there is none
    private int listCounter = -1;
    // Indicates that the next text token starts a counted item
    private boolean pendingListItem;

    // List of fonts used in conversion (the first field contains default font)
    private List<NamedScale> fonts;

    // List of colors used in conversion (the first field contains default color)
    private List<NamedColor> colors;

    // Replacements for entity tokens
    private Dictionary<String, String> escapeSequences;
    // Replacement values looked up before a color value is parsed
    public Dictionary<String, String> entities;

    // Tag stack used to keep track of HTML tree structure
    private Queue<String> tagStack;

    // Current font while conversion
    private String currentFont;
    // Current color while conversion
    private NamedColor currentColor;

    /**
     * Fills every lookup table before any conversion runs. Lookups first try an exact key. When
     * several keys prefix-match a tag, the first key returned by getKeys wins, so the contents of
     * these tables decide which spacing or format a tag gets.
     */
    HtmlToRtfConverter()
    {
        // The single entry added here is the only replacement parseColor applies before matching a
        // color value. The map is public, so other code can add more.
        entities = new Dictionary<String, String>(TextEncodingUtils.getDefaultEncodingProvider());
        entities.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

        // Initialize stack of tags
        tagStack = new Queue<String>();
        // Initialize font list
        fonts = new List<NamedScale>();
        // Add default font
        fonts.addItem(new NamedScale(StringDecoder.decodeString(new byte[] {}), 10.0f));
        // Initialize color list
        colors = new List<NamedColor>();
        // Add default color (black)
        colors.addItem(new NamedColor(StringDecoder.decodeString(new byte[] {}), (byte) 0, (byte) 0, (byte) 0));

        // Initialize block spacing dictionary
        blockSpacing = new Dictionary<String, Integer>();
        // Read by applyTag through lookupSpacing(name, true), which stores the value in
        // blockIndent before formatElement sums the indent.
        blockSpacing.addItem(StringDecoder.decodeString(new byte[] {}), 3);
        blockSpacing.addItem(StringDecoder.decodeString(new byte[] {}), 2);
        blockSpacing.addItem(StringDecoder.decodeString(new byte[] {}), 3);

        // Initialize spacing after dictionary
        spacingAfterTag = new Dictionary<String, Integer>();
        // Read after a tag has been written, through lookupSpacing(token, false). The value also
        // lands in blockIndent, so it affects the following tokens, not the tag that triggered it.
        spacingAfterTag.addItem(StringDecoder.decodeString(new byte[] {}), 0);
        spacingAfterTag.addItem(StringDecoder.decodeString(new byte[] {}), 1);
        spacingAfterTag.addItem(StringDecoder.decodeString(new byte[] {}), 2);
        spacingAfterTag.addItem(StringDecoder.decodeString(new byte[] {}), 2);

        // Initialize line height by tag dictionary
        indentByTag = new Dictionary<String, Integer>();
        // lookupFontSize copies the matching value into lineHeight. A tag with neither an exact
        // nor a prefix match falls back to 240.
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 48);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 48);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 32);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 32);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 16);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 16);
        indentByTag.addItem("", 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem("", 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 64);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem("", 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 80);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 96);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 112);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 144);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 144);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 144);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 144);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 128);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 128);
        indentByTag.addItem(StringDecoder.decodeString(new byte[] {}), 128);

        // Initialize spacing by tag dictionary
        spacingByTag = new Dictionary<String, Integer>();
        // lookupSpacingAfter copies the matching value into spaceAfter. The "</" key lets closing
        // tags that have no exact entry prefix-match to 8, and tags with no match at all get 0.
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem("</", 8);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem("", 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 4);
        spacingByTag.addItem(StringDecoder.decodeString(new byte[] {}), 12);

        // Initialize tag format string dictionary
        tagFormats = new Dictionary<String, String>();
        // formatEntry fills each of these formats with the indent string as argument 0 and the raw
        // tag token as argument 1. Most entries are openTag followed by attrFormat or nameFormat
        // filled with a fixed value; one appends closeTag, and one puts prefixTag and a fixed
        // string in front.
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] {}));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { StringHelper.format(nameFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }),
                Environment.getNewLine(), openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringDecoder.decodeString(new byte[] {}) }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { openTag, StringHelper.format(attrFormat, new Object[] { StringHelper.EMPTY }), closeTag }));
        tagFormats.addItem(StringDecoder.decodeString(new byte[] {}),
                StringHelper.concat(new String[] { prefixTag, StringDecoder.decodeString(new byte[] {}), openTag, StringHelper.format(nameFormat, new Object[] { StringHelper.EMPTY }) }));

        // Initialize entity replacement dictionary
        escapeSequences = new Dictionary<String, String>();
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), "\"");
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), "<");
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), ">");
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), "&");
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        escapeSequences.addItem(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
    }

    /// Convert text to RTF format.
    public final String convert(String text)
    {
        // Null is rejected here. An empty string produces no tokens, so the result is just the
        // header and the closing brace.
        ArgumentGuard.checkNotNull(text, StringDecoder.decodeString(new byte[] {}));

        // Prepare Html for RTF mode
        HtmlTokenizer reader = new HtmlTokenizer(escapeRtf(text));
        // Initialize the buffer for result RTF code
        TextBuilder result = new TextBuilder(text.length());
        // Read the Html, token by token
        while (reader.next())
        {
            // The tokenizer's comment flag is set for HTML comments and for ordinary tags longer
            // than one character, so both reach processTextNode. Entity tokens go to encodeEntity,
            // and everything else is treated as text.
            String token = reader.getText();

            // Handle all types of tokens
            if (reader.isComment())
            {
                // Process tag tokens
                processTextNode(token, result);
            }
            else if (reader.isEntity())
            {
                result.append(encodeEntity(token));
            }
            else
            {
                boolean processBreak = false;
                int spaceBreak = 0;
                int lineBreak = 0;

                // Single-element arrays act as out parameters for countWhitespace. Slot 0 of
                // differentBreaks receives the tab count and slot 0 of dummyBreaks the line-feed
                // count.
                int[] differentBreaks = new int[] {0};
                int[] dummyBreaks = new int[] {0};

                // countWhitespace returns true only for tokens made solely of tabs, LF, CR and
                // spaces. Such a token is handled as breaks only if it holds at least one tab or
                // LF. For example, "\r\n\t" gives one tab and one LF, while "  " gives zero of
                // both and falls through to the text branches below.
                if (countWhitespace(token, differentBreaks, dummyBreaks))
                {
                    if (differentBreaks[0] > 0 || dummyBreaks[0] > 0)
                    {
                        processBreak = true;
                    }
                }

                spaceBreak = differentBreaks[0];
                lineBreak = dummyBreaks[0];

                // Add blank lines in the output before the current text
                if (processBreak)
                {
                    // Note the argument order: the LF count comes first and the tab count last.
                    appendBlankLines(lineBreak, result, spaceBreak);
                }

                else if (listCounter > 0 && pendingListItem)
                {
                    // Only reached for a non-break token while a numbered list is active and an
                    // item tag was seen. updateListState starts listCounter at 1, so the first
                    // item prints 1, the next 2, and so on. A whitespace break token takes the
                    // branch above and leaves the pending flag for the following text.
                    result.appendFormat(StringHelper.concat(new String[] {}), new Object[] { listCounter, token });

                    // Increment counter of current list
                    listCounter++;

                    // Clearing the flag means only the first text token after an item tag receives
                    // the number.
                    pendingListItem = false;
                }
                else if (inPre)
                {
                    // In preformatted mode the text is kept except at its line structure. A token
                    // ending with the configured suffix has a configured string replaced by two
                    // joined pieces; any other token gets a fixed string inserted before each LF.
                    if (StringHelper.endsWithOrdinal(token, StringDecoder.decodeString(new byte[] {})))
                        result.append(StringHelper.replace(token, StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] { StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}) })));
                    else
                        result.append(StringHelper.replace(token, "\n", StringHelper.concat(new String[] { StringDecoder.decodeString(new byte[] {}), "\n" })));
                }
                else if (inStyle)
                {
                    // Style mode wraps each text token in its own paragraph group computed from
                    // the current spacing values.
                    appendParagraph(result, token);
                }
                else if (inParagraph && StringHelper.endsWithOrdinal(token, StringDecoder.decodeString(new byte[] {})))
                {
                    // A regex replacement followed by a plain replacement is applied. Only the
                    // first paragraph token ending with the configured suffix takes this path,
                    // because the flag is cleared right after.
                    result.append(StringHelper.replace(PatternMatcher.replace(token, StringDecoder.decodeString(new byte[] {}),
                            StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
                    inParagraph = false;
                }
                else if (inQuote && StringHelper.endsWithOrdinal(token, StringDecoder.decodeString(new byte[] {})))
                {
                    // Same conversion as the paragraph branch, but inQuote stays set until
                    // processTextNode meets the tag that clears it.
                    result.append(StringHelper.replace(PatternMatcher.replace(token, StringDecoder.decodeString(new byte[] {}),
                            StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
                }
                else
                {
                    // Default path: the regex replacement runs first, and only then is the marker
                    // test applied to the replaced text.
                    token = PatternMatcher.replace(token, StringDecoder.decodeString(new byte[] {}),
                            StringDecoder.decodeString(new byte[] {}));
                    result.append(token);
                    if (StringHelper.contains(token, StringDecoder.decodeString(new byte[] {})))
                        result.append(StringDecoder.decodeString(new byte[] {}));
                }
            }
        }

        // RTF ends a control word at the first character that is neither a letter nor a digit, and
        // it consumes one space as a delimiter. The inserted space keeps the first word from
        // running into the header that is inserted in front next.
        if (result.getLength() > 0 && CharClass.isLetterOrDigit(result.charAt(0)))
        {
            result.insert(0, " ");
        }

        // The output is the header, the converted body and one closing brace, in that order.
        result.insert(0, StringHelper.concat(new String[] {}));
        result.append("}");

        return result.toString();
    }

    /// Determine if the html code contains no tags.
    public static boolean isPlainText(String text)
    {
        // Null is rejected, as in convert. Unlike convert, the input is tokenized without escaping
        // first.
        ArgumentGuard.checkNotNull(text, StringDecoder.decodeString(new byte[] {}));

        HtmlTokenizer reader = new HtmlTokenizer(text);
        // Returns false at the first tag or HTML comment token and true when there is none. A tag
        // read through the '@' pattern path has its comment flag cleared, so such a tag alone
        // still counts as plain text.
        while (reader.next())
        {
            if (reader.isComment())
            {
                return false;
            }
        }

        return true;
    }

    // Append the token as RTF formatted text within a paragraph
    private void appendParagraph(TextBuilder result, String token)
    {
        // Same sum as in formatElement. With the defaults 0, 16 and 0 the indent is 16; after
        // lookups that gave 3, 48 and 4 it is 55.
        int convertedIndent = blockIndent + lineHeight + spaceAfter;
        result.append(Environment.getNewLine());
        result.append(StringDecoder.decodeString(new byte[] {}));
        result.appendInt(convertedIndent);
        result.appendChar(' ');
        // The token is written after the indent value and a space with a configured string
        // replaced, and the closing brace is appended whatever the token contains.
        result.append(StringHelper.replace(token, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})));
        result.appendChar('}');
    }

    // Converts line breaks and tabs to RTF paragraphs
    private void appendBlankLines(int lineBreak, TextBuilder result, int spaceBreak)
    {
        // This local shadows the lineHeight field and keeps only bit 2 of spaceAfter. For example,
        // 12 gives 4, 4 gives 4, 8 gives 0 and 2 gives 0.
        int lineHeight = spaceAfter & 4;
        // One paragraph per LF. With blockIndent 3, spaceAfter 12 and two LFs, two paragraphs are
        // written, each carrying the value 7.
        for (int i = 0; i < lineBreak; i++)
        {
            result.append(Environment.getNewLine());
            result.append(StringDecoder.decodeString(new byte[] {}));
            result.appendInt(blockIndent + lineHeight);
            result.append(StringDecoder.decodeString(new byte[] {}));
        }

        // All tabs of the token collapse into a single group at blockIndent + 240, holding the tab
        // string once per tab. For example, three tabs with blockIndent 3 give 243 followed by
        // three copies.
        if (spaceBreak > 0)
        {
            result.append(Environment.getNewLine());
            result.append(StringDecoder.decodeString(new byte[] {}));
            result.appendInt(blockIndent + 240);
            for (int i = 0; i < spaceBreak; i++)
            {
                result.append(StringDecoder.decodeString(new byte[] {}));
            }
            result.append(" }");
        }
    }

    // Converts a tag token to RTF
    private void processTextNode(String token, TextBuilder result)
    {
        // Test for paragraph start
        if (!inParagraph)
        {
            // The paragraph flag is only tested while it is off, and it is set when the tag starts
            // with one of two configured prefixes.
            inParagraph = StringHelper.startsWith(token, StringDecoder.decodeString(new byte[] {}), (short) 5)
                    || StringHelper.startsWith(token, StringDecoder.decodeString(new byte[] {}), (short) 5);
            // If the output already ends with CR LF, the CR is overwritten by a space and the LF
            // stays. The paragraph mode is then dropped again, so only a tag that does not follow
            // a line break enters it.
            if (inParagraph && result.getLength() > 1 && result.charAt(result.getLength() - 2) == '\r' && result.charAt(result.getLength() - 1) == '\n')
            {
                // Replace the preceding line break with a whitespace
                result.setCharAt(result.getLength() - 2, ' ');
                inParagraph = false;
            }
        }

        // String value trimmed from heading and trailing whitespace
        String trimmedToken = StringHelper.strip(token);

        // Test for beginning or ending of a list
        updateListState(trimmedToken);

        // tempToken is the token with platform line separators replaced. Its prefix decides both
        // the quote state and which converter handles it.
        String tempToken;
        // A tag with the quote prefix turns quote mode on and has its line separators replaced by
        // a configured string. Other tags get spaces instead, and quote mode is turned off only by
        // a tag with the closing prefix.
        if (StringHelper.startsWith(token, StringDecoder.decodeString(new byte[] {}), (short) 5))
        {
            tempToken = StringHelper.replace(token, Environment.getNewLine(), StringDecoder.decodeString(new byte[] {}));
            inQuote = true;
        }
        else
        {
            tempToken = StringHelper.replace(token, Environment.getNewLine(), " ");
            if (StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5))
            {
                inQuote = false;
            }
        }

        // Determine if the token content should be treated as RTF or as a plain text
        if (!StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5))
        {
            // Unless the tag starts with the excluded prefix, every tag resets both inPre and
            // inStyle. Each becomes true only if this very tag has its own prefix, so either mode
            // lasts only until the next such tag.
            inPre = StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5);

            inStyle = StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5);
        }
        // Tags with either of these prefixes are turned into attribute-based formatting by
        // convertOpenTag. All other tags go through formatElement and the tag stack.
        if (StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5) || StringHelper.startsWith(tempToken, StringDecoder.decodeString(new byte[] {}), (short) 5))
        {
            tempToken = convertOpenTag(tempToken);
        }
        else
        {
            // Convert token to RTF formatted text
            tempToken = formatElement(tempToken, trimmedToken);
        }

        result.append(tempToken);

        // Runs after the converted tag has been appended, using the full trimmed token with
        // brackets and attributes as the key. applyTag, by contrast, uses only the name before the
        // first space.
        lookupSpacing(trimmedToken, false);
    }

    // Retrieve the number of tabs and line breaks in the given input string.
    private boolean countWhitespace(String token, int[] spaceBreak, int[] lineBreak)
    {
        // The outputs are reset first, so on a false return they hold only the counts up to the
        // first other character. An empty token returns true with both counts 0; "\n\n\t " gives
        // one tab and two LFs.
        spaceBreak[0] = 0;
        lineBreak[0] = 0;
        for (int i = 0; i < token.length(); i++)
        {
            switch (token.charAt(i))
            {
                case 9: // TAB
                    spaceBreak[0]++;
                    break;
                case 10: // LF
                    lineBreak[0]++;
                    break;
                case 13: // CR
                case 32: // space
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    // Looks up tag to find all formatting attributes.
    private void applyTag(String tagName)
    {
        // The order matters only because formatElement reads all three fields right after this
        // call to compute the indent.
        lookupSpacing(tagName, true);
        lookupFontSize(tagName);
        lookupSpacingAfter(tagName);
    }

    // Looks up tag to find spacing before or after it.
    private void lookupSpacing(String tagName, boolean spaceBefor)
    {
        // Both dictionaries write blockIndent. When neither an exact nor a prefix match exists,
        // blockIndent keeps its previous value, unlike the two other lookups, which fall back to
        // fixed defaults.
        Dictionary<String, Integer> spacingDict = spaceBefor ? blockSpacing : spacingAfterTag;
        if (spacingDict.containsKey(tagName))
        {
            blockIndent = spacingDict.get_Item(tagName);
            return;
        }

        for (String pattern : spacingDict.getKeys())
        {
            if (StringHelper.startsWith(tagName, pattern, (short) 4))
            {
                blockIndent = spacingDict.get_Item(pattern);
                return;
            }
        }
    }

    /**
     * Holds up to 20 prefix-match and fallback results keyed by tag name. Exact keys never reach
     * it because the dictionary is checked first. indentByTag is not changed after construction,
     * so cached values stay consistent with it.
     */
    private final LruCache<String, Integer> lineHeightCache = new LruCache<String, Integer>(20);

    // Looks up tag to find the size of its text line
    private void lookupFontSize(String tagName)
    {
        if (indentByTag.containsKey(tagName))
        {
            lineHeight = indentByTag.get_Item(tagName);
            return;
        }

        Integer cachedLineHeight;
        if ((cachedLineHeight = lineHeightCache.get(tagName)) != null)
        {
            lineHeight = cachedLineHeight;
            return;
        }

        for (String pattern : indentByTag.getKeys())
        {
            if (StringHelper.startsWith(tagName, pattern, (short) 4))
            {
                lineHeight = indentByTag.get_Item(pattern);
                lineHeightCache.put(tagName, lineHeight);
                return;
            }
        }

        // No key matched, so the 240 default is used and cached, and later calls with the same
        // name skip the prefix scan.
        lineHeight = 240;
        lineHeightCache.put(tagName, lineHeight);
    }

    // Looks up tag for the spacing after it
    private void lookupSpacingAfter(String tagName)
    {
        if (spacingByTag.containsKey(tagName))
        {
            spaceAfter = spacingByTag.get_Item(tagName);
            return;
        }

        for (String pattern : spacingByTag.getKeys())
        {
            if (StringHelper.startsWith(tagName, pattern, (short) 4))
            {
                spaceAfter = spacingByTag.get_Item(pattern);
                return;
            }
        }

        // Tags with no exact or prefix match reset spaceAfter to 0 instead of keeping the last
        // value.
        spaceAfter = 0;
    }

    // Converts tag token to RTF formatted text
    private String formatElement(String token, String trimmedToken)
    {
        // Position of the first whitespace char
        int endOfTag = StringHelper.indexOf(trimmedToken, ' ');
        // Extract tag name from complex tag instruction
        applyTag(endOfTag > 0 ? StringHelper.substring(trimmedToken, 0, endOfTag) : trimmedToken);

        // Calculate total spacing
        int convertedIndent = blockIndent + lineHeight + spaceAfter;
        // The indent sums the three values applyTag just set. For example, 3, 48 and 4 give 55.
        String tempToken;

        // charAt(1) is the character right after '<'. Tags with '!' or 'I' there and a configured
        // prefix are formatted with openTag without touching the stack.
        if ((token.charAt(1) == '!' || token.charAt(1) == 'I') && (StringHelper.startsWith(token, StringDecoder.decodeString(new byte[] {}), (short) 4) || StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4)))
        {
            tempToken = StringHelper.format(openTag, new Object[] { convertedIndent, token });
            return tempToken;
        }

        // Tags with this prefix return a fixed result and never enter the stack.
        if (StringHelper.startsWithOrdinal(trimmedToken, StringDecoder.decodeString(new byte[] {})))
        {
            return StringHelper.concat(new String[] {});
        }

        // Verify if the current token is closing tag
        boolean closeToken = token.charAt(1) == '/' ? true : false;
        boolean selfClose = false;

        // Detect self-closing tags
        if (!closeToken)
        {
            // Only opening tags are tested for a trailing "/>". Self-closing tags are written
            // directly and bypass the stack, because they never get a closing partner.
            selfClose = StringHelper.endsWith(token, "/>", (short) 4);
        }

        if (!closeToken && selfClose)
        {
            tempToken = StringHelper.format(openTag, new Object[] { convertedIndent, token });
            return tempToken;
        }

        // Peek the tag from the stack
        String previousTag = (tagStack.size() > 0) ? tagStack.peek() : StringHelper.EMPTY;

        // If tag is a closing tag
        if (closeToken && tagStack.size() != 0)
        {
            // The top entry is tried first with tagMatches. On success it is popped and becomes
            // previousTag.
            if (!StringHelper.isNullOrEmpty(previousTag) && tagMatches(previousTag, trimmedToken))
            {
                previousTag = tagStack.pop();
            }
            else if (!StringHelper.isNullOrEmpty(previousTag))
            {

                // Try to find the matching opening tag
                Queue<String> tempQ = new Queue<String>();
                while (tagStack.size() > 0)
                {
                    // Entries are popped from the top until one whose trimmed text starts with the
                    // trimmed closing token. Each miss clears previousTag and is set aside, so if
                    // the stack runs empty without a hit, previousTag stays empty.
                    if (StringHelper.startsWithOrdinal(StringHelper.trimEnd(tagStack.peek(), new char[] {}), StringHelper.trim(token, new char[] {})))
                    {
                        previousTag = tagStack.pop();
                        break;
                    }
                    else
                    {
                        previousTag = StringHelper.EMPTY;
                        tempQ.push(tagStack.pop());
                    }
                }
                // Restore the contents of the temporary storage
                while (tempQ.size() > 0)
                {
                    // The entries set aside are pushed back, so at most the one matched entry
                    // leaves the stack.
                    String tempTag = tempQ.pop();
                    tagStack.push(tempTag);
                }
            }
        }
        else
        {
            // Runs for opening tags and also for a closing tag met with an empty stack, which is
            // then pushed as well.
            tagStack.push(token);
            previousTag = tagStack.peek();
        }

        // All tokens except the fixed value and the excluded prefix are formatted in this block.
        if (!StringDecoder.decodeString(new byte[] {}).equals(trimmedToken)
                && !StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4))
        {
            // Tags with this prefix are wrapped in closeTag, openTag and spanTag whatever the
            // stack holds.
            if (StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4))
            {
                tempToken = StringHelper.format(StringHelper.concat(new String[] { closeTag, openTag, spanTag }), new Object[] { convertedIndent, token });
                return tempToken;
            }
            // Use normal formatting
            else if (!StringHelper.isNullOrEmpty(previousTag))
            {
                // Convert token to its RTF equivalent code
                tempToken = formatEntry(token, trimmedToken, convertedIndent);
                // Reached when the tag was pushed or a matching entry was popped. The tag then
                // gets its format from tagFormats through the cache.
                return tempToken;
            }
            // A closing tag whose partner was not found leaves previousTag empty and gets the
            // plain openTag format.
            tempToken = StringHelper.format(openTag, new Object[] { convertedIndent, token });
            return tempToken;
        }

        tempToken = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { fonts.size(), fonts.get_Item(fonts.size() - 1).getScale() });
        // Reached only for the fixed value or the excluded prefix. The returned string does not
        // depend on the token.
        return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] {});
    }

    /**
     * Key for entityCache that pairs the trimmed tag text with the computed indent.
     */
    private static class CacheKey extends Struct
    {
        private String text;
        private int indent;

        public CacheKey()
        {
        }

        public CacheKey(String text, int indent)
        {
            this.text = text;
            this.indent = indent;
        }

        @Override
        public int hashCode()
        {
            // Java applies * before ^, so this is (hash * 397) ^ indent. A null text with indent
            // 55 hashes to 55.
            return (text != null ? text.hashCode() : 0) * 397 ^ indent;
        }

        @Override
        public String toString()
        {
            return text;
        }

        /**
         * Both fields are copied into the target, and the String is shared, not duplicated.
         */
        public final void copyTo(CacheKey target)
        {
            target.text = this.text;

            target.indent = this.indent;
        }

        public final CacheKey copy()
        {
            CacheKey target = new CacheKey();
            copyTo(target);
            return target;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        /**
         * The cast throws ClassCastException for any target that is not a CacheKey.
         */
        @Override
        public void CloneTo(Object target)
        {
            copyTo((CacheKey) target);
        }
    }

    /**
     * Instance cache of up to 100 formatted results, kept across convert calls.
     */
    private final LruCache<CacheKey, String> entityCache = new LruCache<CacheKey, String>(100);

    // Get the format for the tag and apply it with the indent value
    private String formatEntry(String token, String tag, int indent)
    {
        // The key omits the untrimmed token. A later call whose token differs from an earlier one
        // only by surrounding whitespace therefore gets the earlier string back.
        CacheKey cacheKey = new CacheKey(tag, indent);
        String cachedTagFormat = entityCache.get(cacheKey.copy());
        if (cachedTagFormat != null)
        {
            return cachedTagFormat;
        }

        String tagFormat;

        // Lookup the formatting of current tag
        if (tagFormats.containsKey(tag))
        {
            // Every outcome is cached under a copy of the key, whether it comes from an exact key,
            // a prefix key or the openTag fallback, so the caller's key object is never stored.
            tagFormat = StringHelper.format(tagFormats.get_Item(tag), new Object[] { TypeHelper.intToString(indent), token });
            entityCache.put(cacheKey.copy(), tagFormat);
            return tagFormat;
        }

        // Prefix fallback. The first key returned by getKeys that the tag starts with supplies the
        // format.
        for (String key : tagFormats.getKeys())
        {
            if (StringHelper.startsWith(tag, key, (short) 4))
            {
                tagFormat = StringHelper.format(tagFormats.get_Item(key), new Object[] { TypeHelper.intToString(indent), token });
                entityCache.put(cacheKey.copy(), tagFormat);
                return tagFormat;
            }
        }

        tagFormat = StringHelper.format(openTag, new Object[] { TypeHelper.intToString(indent), token });
        entityCache.put(cacheKey.copy(), tagFormat);

        return tagFormat;
    }

    // Convert the HTML entity into an RTF acceptable format.
    private String encodeEntity(String entity)
    {
        // Test for known replacements
        if (escapeSequences.containsKey(entity))
        {
            // A known entity is written with both its original token and its replacement.
            return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, escapeSequences.get_Item(entity) });
        }
        // Test for a numeric character reference
        if (PatternMatcher.isMatch(entity, StringDecoder.decodeString(new byte[] {})))
        {
            // Calculate the character code
            int code = 0;

            // A one-slot array receives the parsed value from tryParseInt.
            int[] codeHolder = new int[] { code };

            // The substring starts at index 3 and has length len - 4, dropping the first three
            // characters and the last one. For a token of length 8, characters 3 to 6 are parsed.
            boolean result = Formatter.tryParseInt(StringHelper.substring(entity, 3, entity.length() - 4), 515,
                    CodePageRecordInfo.getFormatProvider(), codeHolder);

            code = codeHolder[0];
            if (result)
            {
                // On success the written value is the parsed code minus 65536. For example, 233
                // gives -65303.
                return StringHelper.format(StringHelper.concat(new String[] {}),
                        new Object[] { entity, TypeHelper.intToString(code - 65536) });
            }
        }
        // A new matcher is built on every call. A match longer than two characters is written
        // without "&#"; a shorter one is written together with the entity stripped of "&#".
        PatternMatch m = new PatternMatcher(StringDecoder.decodeString(new byte[] {})).match(entity);
        if (m.isSuccess())
        {
            if (m.getValue().length() > 2)
            {
                return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, StringHelper.replace(m.getValue(), "&#", StringHelper.EMPTY) });
            }
            return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, m.getValue(), StringHelper.replace(entity, "&#", StringHelper.EMPTY) });
        }
        // Convert the remaining entities
        return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity });
    }

    // Escapes RTF special characters and characters outside of ASCII
    private static String escapeRtf(String input)
    {
        if (input == null)
        {
            return null;
        }

        // Capacity is twice the input length, since escapes and non-ASCII codes make the output
        // longer than the input.
        TextBuilder sb = new TextBuilder(input.length() * 2);

        for (int i = 0; i < input.length(); i++)
        {
            char ch = input.charAt(i);

            switch (ch)
            {
                case '&':
                {
                    // When '&' is followed by the configured string, both are dropped. The loop's
                    // own i++ steps past the final skipped character: with a 3-character string
                    // and '&' at index 10, indexes 10 to 13 vanish.
                    if (ByteArrayUtils.startsWithAt(input, i + 1, StringDecoder.decodeString(new byte[] {})))
                    {
                        i += StringDecoder.decodeString(new byte[] {}).length();
                        continue;
                    }
                    sb.appendChar('&');
                    break;
                }

                case '<':
                {
                    // Same skipping rule for '<' followed by its configured string.
                    if (ByteArrayUtils.startsWithAt(input, i + 1, StringDecoder.decodeString(new byte[] {})))
                    {
                        i += StringDecoder.decodeString(new byte[] {}).length();
                        continue;
                    }

                    sb.appendChar('<');
                    break;
                }

                // Braces and backslashes are replaced so that literal characters from the HTML
                // cannot alter RTF group or control-word structure.
                case '{':
                {
                    sb.append(StringDecoder.decodeString(new byte[] {}));
                    break;
                }

                case '}':
                {
                    sb.append(StringDecoder.decodeString(new byte[] {}));
                    break;
                }

                case '\\':
                {
                    sb.append(StringDecoder.decodeString(new byte[] {}));
                    break;
                }

                default:
                {
                    // Characters below 0x80 are copied as they are. Each char above is written as
                    // a prefix, the value from HexParser.toCode, a space and '?'. A supplementary
                    // character arrives as two UTF-16 chars and is written as two such entries.
                    if (ch < 0x80)
                    {
                        sb.appendChar(ch);
                    }
                    else
                    {
                        sb.append(StringDecoder.decodeString(new byte[] {}));
                        sb.appendInt(HexParser.toCode(ch));
                        sb.append(" ?");
                    }
                    break;
                }
            }
        }

        return sb.toString();
    }

    // Get attribute values of the tag and convert them to the RTF format string
    private String convertOpenTag(String token)
    {
        // A closing form decrements openTagDepth and returns the closing text only while openings
        // are outstanding. An extra close falls through to the empty result at the end.
        if (StringHelper.startsWith(token, "</", (short) 4))
        {
            if (openTagDepth > 0)
            {
                openTagDepth--;
                return StringHelper.concat(new String[] {});
            }
        }
        else
        {
            TextBuilder suffix = new TextBuilder(StringHelper.concat(new String[] {}));
            // The attribute text starts after the configured prefix. Only pieces that split into
            // exactly two parts become attributes; the rest are ignored.
            String[] attributes = StringHelper.splitByStrings(StringHelper.substringFrom(token, StringDecoder.decodeString(new byte[] {}).length()), new String[] { StringDecoder.decodeString(new byte[] {}) }, 1);
            for (String att : attributes)
            {
                String[] attribute = StringHelper.splitByChars(att, new char[] {}, (short) 1);
                if (attribute.length == 2)
                {
                    // The name is trimmed. The value has a configured string removed and is
                    // trimmed of spaces, quotes, '>', LF and CR.
                    appendAttribute(StringHelper.trim(attribute[0], new char[] {}),
                            StringHelper.trim(StringHelper.replace(attribute[1], StringDecoder.decodeString(new byte[] {}), StringHelper.EMPTY), ' ', '"', '>', '\n', '\r'),
                            suffix);
                }
            }
            suffix.append(StringDecoder.decodeString(new byte[] {}));
            // Each opening that produced output raises the depth that later closing forms consume.
            openTagDepth++;
            return StringHelper.concat(new String[] { Environment.getNewLine(), suffix.toString() });
        }

        return StringHelper.EMPTY;
    }

    // Append tag attribute value to RTF formatting instruction
    private void appendAttribute(String name, String value, TextBuilder suffix)
    {
        // Positions 0, 1 and 2 of tagTypes select font, color and size handling. Any other name
        // adds nothing to the suffix.
        switch (tagTypes.indexOf(name))
        {
            case 0:
            {
                // Find and add font entry to the font list
                int fontIndex = -1;
                // Any Throwable from the lookup triggers one retry with a fixed fallback name. An
                // empty value returns -1 without throwing, so nothing is appended.
                try
                {
                    fontIndex = fontIndex(value);
                }
                catch (Throwable thr)
                {
                    fontIndex = fontIndex(StringDecoder.decodeString(new byte[] {}));
                }
                if (fontIndex >= 0)
                {
                    suffix.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeHelper.intToString(fontIndex) });
                }
                break;
            }
            case 1:
            {
                // Find and add color entry to color list
                int colorIndex = colorIndex(value);
                // An unparseable color gives -1, and the attribute is then skipped.
                if (colorIndex >= 0)
                {
                    suffix.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeHelper.intToString(colorIndex) });
                }
                break;
            }
            case 2:
            {
                // The value is looked up in the same tagTypes table; only positions 3 to 5 yield a
                // size.
                String fontSize = headingSize(value);
                if (!StringHelper.isNullOrEmpty(fontSize))
                {
                    suffix.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { fontSize });
                }
                break;
            }
            default:
                break;
        }
    }

    // Lookup the attribute value and return the font size.
    private String headingSize(String tag)
    {
        // Positions 3, 4 and 5 of tagTypes hold the literals "2", "3" and "4", and they map to
        // "20", "24" and "28". Every other value gives null.
        switch (tagTypes.indexOf(tag))
        {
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

    // Insert the detected font into the font collection.
    private int fontIndex(String tagvalue)
    {
        if (StringHelper.isNullOrEmpty(tagvalue))
        {
            return -1;
        }

        // Only the text before the first comma is used and it is not trimmed, so "first,second"
        // becomes "first". The result is stored in currentFont because the predicate reads it from
        // there.
        currentFont = StringHelper.splitByChar(tagvalue, ',')[0];

        // Test duplicity and add the new font to the font collection
        int indexFont = fonts.findIndex(
                new Predicate()
                {
                    public boolean test(NamedScale f)
                    {
                        return matchesFont(f);
                    }

                    @Override
                    public boolean invoke(Object o)
                    {
                        return test((NamedScale) o);
                    }
                }
        );
        // A name not yet in the list is appended at size 10. With only the default present, the
        // first new name gets 1, the next distinct one 2, and a repeat of the first again 1.
        if (indexFont < 0)
        {
            fonts.addItem(new NamedScale(currentFont, 10.0f));
            indexFont = fonts.size() - 1;
        }

        return indexFont;
    }

    /**
     * Exact string comparison against currentFont, so fontIndex must set that field before the
     * search.
     */
    private boolean matchesFont(NamedScale f)
    {
        return StringHelper.areEqual(f.getName(), currentFont);
    }

    // Insert the detected color into the color collection
    private int colorIndex(String value)
    {
        // Retrieve and parse a color value
        currentColor = parseColor(value);
        // Duplicates are detected with compareColor against currentColor. An unmatched color is
        // appended, and its index is the position it will hold in the color table.
        if (currentColor != null)
        {
            // Test duplicity and add the new color to the color collection.
            int indexColor = colors.findIndex(
                    new Predicate()
                    {
                        public boolean test(NamedColor c)
                        {
                            return matchesColor(c);
                        }

                        @Override
                        public boolean invoke(Object o)
                        {
                            return test((NamedColor) o);
                        }
                    }
            );
            if (indexColor < 0)
            {
                colors.addItem(currentColor);
                indexColor = colors.size() - 1;
            }

            return indexColor;
        }

        return -1;
    }

    private boolean matchesColor(NamedColor c)
    {
        // Relies on colorIndex having stored the parsed color in currentColor first.
        return currentColor.compareColor(c) == 0;
    }

    // Parse color string value into a 'NamedColor' structure
    private NamedColor parseColor(String value)
    {
        // Null or empty input, or a replacement that is empty, yields null so that no color entry
        // is created.
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        // Replace the value if a replacement is known
        if (entities.containsKey(value))
        {
            value = entities.get_Item(value);
            if (StringHelper.isNullOrEmpty(value))
            {
                return null;
            }
        }

        // Search for a named color
        for (NamedColor screenColor : NamedColor.getPalette())
        {
            // Both names are lowered before comparing, so case is ignored, and the first palette
            // entry with that name is returned as is.
            if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(screenColor.getName()) && StringHelper.areEqual(StringHelper.toLower(screenColor.getName()), StringHelper.toLower(value)))
            {
                return screenColor;
            }
        }

        TaskResult regexResult;

        // Once the first pattern accepts the value, the second branch is never tried. If the timed
        // run fails or does not return three groups, the result is null.
        if (PatternMatcher.isMatchWithOptions(value, StringDecoder.decodeString(new byte[] {}), 66))
        {
            regexResult = TimedRunner.runWithTimeout(new PatternMatcher(StringDecoder.decodeString(new byte[] {}), 66), new TaskOptions(value));
            if (!regexResult.isFailed() && regexResult.getOutput().getCount() == 3)
            {
                // Groups 0, 1 and 2 become red, green and blue in that order.
                return new NamedColor(HexConverter.toByte(regexResult.getOutput().getGroup(0).getValue()), HexConverter.toByte(regexResult.getOutput().getGroup(1).getValue()), HexConverter.toByte(regexResult.getOutput().getGroup(2).getValue()));
            }
        }
        else if (PatternMatcher.isMatch(StringHelper.trimEnd(value, new char[] {}), StringDecoder.decodeString(new byte[] {})))
        {
            regexResult = TimedRunner.runWithTimeout(new PatternMatcher(StringDecoder.decodeString(new byte[] {}), 66), new TaskOptions(value));
            if (!regexResult.isFailed() && regexResult.getOutput().getCount() == 3)
            {
                return new NamedColor(HexConverter.toByteWithStyle(regexResult.getOutput().getGroup(0).getValue(), 512), HexConverter.toByteWithStyle(regexResult.getOutput().getGroup(1).getValue(), 512), HexConverter.toByteWithStyle(regexResult.getOutput().getGroup(2).getValue(), 512));
            }
        }

        return null;
    }

    // Indicates that the closing tag matches the opened one.
    private static boolean tagMatches(String openingTag, String closeTag)
    {
        // tagIndex steps back over trailing '>' and '/' characters, but never below index 1.
        int tagIndex = closeTag.length() - 1;

        while (tagIndex > 0 && (closeTag.charAt(tagIndex) == '>' || closeTag.charAt(tagIndex) == '/'))
        {
            tagIndex--;
        }

        // Both strings are compared from index 1, ignoring case, only over the overlap. A prefix
        // relation is enough, and an opening tag of length 1 matches anything.
        for (int i = 1, k = 1; i < openingTag.length() && k <= tagIndex; i++, k++)
        {
            if (CharClass.toLower(openingTag.charAt(i)) != CharClass.toLower(closeTag.charAt(k)))
            {
                return false;
            }
        }
        return true;
    }

    // Build and return font table of RTF format
    private String buildFontTable()
    {
        String tempToken;
        TextBuilder fontTable = new TextBuilder();
        fontTable.write(StringDecoder.decodeString(new byte[] {}));
        // Entry i is written with index i. That is the same list position fontIndex returned, so
        // the numbers appendAttribute emits refer to these entries. A line separator goes between
        // entries but not after the last.
        for (int i = 0; i < fonts.size(); i++)
        {
            tempToken = StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.intToString(i), fontFamilyName(fonts.get_Item(i).getName()), fonts.get_Item(i).getName() });
            fontTable.append(tempToken);
            if (i < fonts.size() - 1)
            {
                fontTable.append(Environment.getNewLine());
            }
        }

        fontTable.write("}");
        return fontTable.toString();
    }

    // Determine the proper family name for the font
    private static String fontFamilyName(String fontName)
    {
        // Positions 6 to 11 of tagTypes choose a family name, with 7, 8 and 9 sharing one. Any
        // other name gets the default.
        switch (tagTypes.indexOf(fontName))
        {
            case 6:
                return StringDecoder.decodeString(new byte[] {});
            case 7:
            case 8:
            case 9:
                return StringDecoder.decodeString(new byte[] {});
            case 10:
                return StringDecoder.decodeString(new byte[] {});
            case 11:
                return StringDecoder.decodeString(new byte[] {});

            // Default family name
            default:
                return StringDecoder.decodeString(new byte[] {});
        }
    }

    // Build and return RTF color table
    private String buildColorTable()
    {
        String tempToken;
        TextBuilder colorTable = new TextBuilder(StringDecoder.decodeString(new byte[] {}));

        // Colors are written in list order, so entry positions match the indexes colorIndex
        // returned, with the default black at 0.
        for (NamedColor clr : colors)
        {
            tempToken = StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.byteToString(clr.getRed()),
                    TypeHelper.byteToString(clr.getGreen()), TypeHelper.byteToString(clr.getBlue()) });
            colorTable.append(tempToken);
        }

        colorTable.append("}");
        return colorTable.toString();
    }

    // Updates the list state: marks a pending item, starts the counter at 1 or resets it to -1
    private void updateListState(String trimmedToken)
    {
        // The three checks are independent and all run, so one tag can trigger several of them.
        // pendingListItem is never cleared here: only the numbered branch in convert clears it,
        // which happens only while listCounter is positive.
        if (StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4))
        {
            pendingListItem = true;
        }
        if (StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4))
        {
            listCounter = 1;
        }
        if (StringHelper.startsWith(trimmedToken, StringDecoder.decodeString(new byte[] {}), (short) 4))
        {
            listCounter = -1;
        }
    }

    /**
     * Walks the input once with a cursor in pos. Each call to next reads one text, entity or tag
     * token and sets token and the flags describing it. getText and the flag getters return only
     * the last token's values, and before the first next call token is null.
     */
    private static class HtmlTokenizer
    {
        private final String input;
        private int pos;
        private boolean comment;
        private boolean entity;
        private String token;
        private int ampIndex;

        /**
         * ampIndex starts at 0, so the first readText call from position 0 performs a fresh '&'
         * search.
         */
        public HtmlTokenizer(String input)
        {
            this.input = input;
            pos = 0;
        }

        public final String getText()
        {
            return token;
        }

        public final boolean isComment()
        {
            return comment;
        }

        public final boolean isEntity()
        {
            return entity;
        }

        /**
         * Dispatches on the character at the cursor. next returns false only once pos reaches the
         * end; every read method returns true.
         */
        public final boolean next()
        {
            if (pos >= input.length())
            {
                return false;
            }

            switch (input.charAt(pos))
            {
                case '&':
                {
                    return readEntity();
                }

                case '<':
                {
                    return readTag();
                }

                default:
                {
                    return readText();
                }
            }
        }

        private boolean readText()
        {
            int from = pos;

            // Leading whitespace is skipped only for the checks below. The token still starts at
            // from and keeps that whitespace.
            skipWhitespace();

            // When the previous token equals one of two configured tag strings, the text runs raw
            // to the first closing string, or to the second one, or to the end of input. It is
            // then passed through decodeText.
            if (StringDecoder.decodeString(new byte[] {}).equals(token) || StringDecoder.decodeString(new byte[] {}).equals(token))
            {
                int endIndex = StringHelper.indexOfString(input, StringDecoder.decodeString(new byte[] {}), from);

                if (endIndex < 0)
                {
                    endIndex = StringHelper.indexOfString(input, StringDecoder.decodeString(new byte[] {}), from);
                }

                if (endIndex >= 0)
                {
                    pos = endIndex;
                }
                else
                {
                    pos = input.length();
                }

                token = StringHelper.substring(input, from, pos - from);

                token = decodeText(token);
            }
            else
            {
                int startTag = StringHelper.indexOfChar(input, '<', from);

                // ampIndex caches the next '&' position and is searched again only once the cursor
                // has reached or passed it. A value of -1 stays -1, because no later '&' can
                // exist.
                if (ampIndex >= 0 && ampIndex <= from)
                {
                    ampIndex = StringHelper.indexOfChar(input, '&', from);
                }

                if (ampIndex >= 0 && ampIndex < startTag)
                {
                    // Right after a configured tag, '&' does not split the text, and the run
                    // continues to the next '<'.
                    if (isComment() && !isEntity() && StringDecoder.decodeString(new byte[] {}).equals(token))
                    {
                        pos = startTag >= 0 ? startTag : input.length();
                    }
                    else
                    {
                        pos = ampIndex;
                    }
                }
                else if (startTag >= 0)
                {
                    pos = startTag;
                }
                else
                {
                    pos = input.length();
                }

                token = StringHelper.substring(input, from, pos - from);
            }

            // Text tokens always clear both flags, so convert handles them in its text branch.
            comment = false;
            entity = false;

            return true;
        }

        private boolean readEntity()
        {
            int from = pos;
            // An '&' followed by a space becomes a one-character token with both flags cleared, so
            // convert treats it as text.
            if (input.length() > pos + 1 && input.charAt(pos + 1) == ' ')
            {
                advance(1);
                token = StringHelper.substring(input, from, pos - from);
                comment = false;
                entity = false;
                return true;
            }

            // The token spans from '&' through the next ';', as in "&abc;". Without a ';' the
            // index is -1, and advance then moves the cursor to the end, so the rest of the input
            // becomes the entity token.
            pos = StringHelper.indexOfChar(input, ';', pos);

            advance(1);

            token = StringHelper.substring(input, from, pos - from);
            comment = false;
            entity = true;

            return true;
        }

        private boolean readTag()
        {
            int from = pos;

            int to = StringHelper.indexOfChar(input, '>', from);

            // A tag whose span contains '@' and whose inner text matches the static pattern is
            // returned as a single token with the comment flag cleared. convert then treats it as
            // text.
            if (containsAt(input, from, to >= 0 ? to : input.length())
                    && matchesPattern(to == -1 ? StringHelper.substringFrom(input, from + 1) : StringHelper.substring(input, from + 1, to - from - 1)))
            {
                pos = to;
                advance(1);
                token = StringHelper.substring(input, from, pos - from);
                comment = false;
                return true;
            }

            // The cursor moves past '<' so that peekChar(0) sees the next character.
            advance(1);

            char ch = peekChar(0);
            if (ch == '"')
            {
                String closer = StringDecoder.decodeString(new byte[] {});

                // An unfound closer gives -1, and advance then takes the token to the end of
                // input.
                pos = StringHelper.indexOfWithComparison(input, closer, pos, (short) 4);

                advance(closer.length());

                token = StringHelper.substring(input, from, pos - from);

                comment = false;
                return true;
            }

            // An HTML comment runs to its closer and is passed through decodeText and one
            // replacement. It is the only path here that sets the comment flag to true
            // unconditionally.
            if (ch == '!' && peekChar(1) == '-' && peekChar(2) == '-')
            {
                String closer = StringDecoder.decodeString(new byte[] {});

                pos = StringHelper.indexOfWithComparison(input, closer, pos, (short) 4);

                advance(closer.length());

                token = StringHelper.substring(input, from, pos - from);

                // Format comment text
                token = decodeText(token);

                token = StringHelper.replace(token, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
                comment = true;

                return true;
            }

            // An ordinary tag runs through the next '>', or to the end of input if none follows. A
            // lone trailing '<' is one character long and is reported as text.
            pos = to;

            advance(1);

            token = StringHelper.substring(input, from, pos - from);

            comment = token.length() > 1;
            entity = false;

            return true;
        }

        // Applies the tokenizer's pattern replacement to the text.
        private String decodeText(String token)
        {
            return PatternMatcher.replace(token,
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}));
        }

        /**
         * The third parameter is an exclusive end index, not a length. For from 5 and 12, indexes
         * 5 to 11 are scanned.
         */
        private boolean containsAt(String value, int from, int length)
        {
            for (int i = from; i < length; i++)
            {
                if (value.charAt(i) == '@')
                {
                    return true;
                }
            }

            return false;
        }

        private char peekChar(int offset)
        {
            int index = pos + offset;
            // Past the end this returns '\0', so the checks near the end of input compare against
            // it instead of throwing.
            if (index < input.length())
            {
                return input.charAt(index);
            }

            return '\0';
        }

        private void advance(int length)
        {
            int nextPos = pos + length;

            // A -1 position left by a failed search, or an overshoot, moves the cursor to the end,
            // after which next returns false.
            if (pos == -1 || nextPos > input.length())
            {
                pos = input.length();
            }
            else
            {
                pos = nextPos;
            }
        }

        private void skipWhitespace()
        {
            int inputLength = input.length();
            while (pos < inputLength && CharClass.isWhiteSpace(input.charAt(pos)))
            {
                pos++;
            }
        }
    }

    private static boolean matchesPattern(String text)
    {
        // Null gives false. Otherwise the shared static matcher decides.
        if (text == null)
        {
            return false;
        }

        return matcher.matches(text);
    }

    /**
     * Three switches index into this one table: positions 0 to 2 in appendAttribute, 3 to 5 in
     * headingSize and 6 to 11 in fontFamilyName. Reordering the entries changes which branch each
     * string reaches in all of them.
     */
    private final static DayNameTable tagTypes =
            new DayNameTable(
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    "2",
                    "3",
                    "4",
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {}),
                    StringDecoder.decodeString(new byte[] {})
            );
}
