/*
 * Converts an HTML string into RTF text in a single pass over its tokens. convert first rewrites
 * backslashes, braces and non-ASCII characters. HtmlTokenizer then splits the result into tags and
 * comments, entities and text. Tags go to processLine, entities to convertEntity, and text is
 * written according to mode flags that processLine maintains. Font sizes come from three per-tag
 * tables whose results are summed, attribute fonts and colors are collected into lists and
 * referred to by index, and an open-tag stack plus nestingDepth pair closings with openings.
 * convert resets none of these fields, so an instance carries its state from one call into the
 * next.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.internal.b.NumberFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ThrowHelper;
import com.aspose.email.internal.collections.ContextStack;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Converter from HTML to RTF.</p>
 */
class HtmlToRtfConverter
{
    /**
     * Pattern tested by isBracketedText. readTag uses it to decide whether a '<' span that
     * contains '@' is kept whole as plain text instead of being treated as a tag.
     */
    private static final CharsetProbe nameMatcher = new CharsetProbe(ResourceStringDecoder.decode(new byte[]
    {}), 0);

    /**
     * Appended after unknownTagFormat in one template, and placed in front of it in the format
     * convertTag uses for one kind of tag.
     */
    private static final String blockCloseTag = ResourceStringDecoder.decode(new byte[]
    {});

    private static final String openTagPrefix = ResourceStringDecoder.decode(new byte[]
    {});

    /**
     * Used as a format with the computed font size as argument 0 and the tag line as argument 1,
     * as its calls in convertTag and formatCachedTag show. It is also the prefix of most entries
     * in tagTemplates and the fallback when no template matches.
     */
    private static final String unknownTagFormat = ResourceStringDecoder.decode(new byte[]
    {});

    private static final String fontFormat = ResourceStringDecoder.decode(new byte[]
    {});

    private static final String styleFormat = ResourceStringDecoder.decode(new byte[]
    {});

    private static final String escapeFormat = ResourceStringDecoder.decode(new byte[]
    {});

    /**
     * Consulted by lookupHeadingLevel when isHeading is true, which happens through updateStyle. A
     * match replaces currentFontSize.
     */
    private final Dictionary<String, Integer> headingLevels;

    /**
     * Consulted by lookupHeadingLevel when isHeading is false, which processLine does after each
     * tag has been converted. A match here also overwrites currentFontSize.
     */
    private final Dictionary<String, Integer> alignmentCodes;

    /**
     * Per-tag values for defaultFontSize, read by applyFontSize. A tag found here neither exactly
     * nor by pattern gets 240.
     */
    private final Dictionary<String, Integer> elementSizes;

    /**
     * Per-tag values for extraSpacing, read by applyFontSpacing, which uses 0 when nothing
     * matches. writeParagraphBreaks keeps only bit 4 of the value, so entries of 4 and 12 add 4
     * there while 8 adds nothing.
     */
    private final Dictionary<String, Integer> elementSpacing;

    /**
     * Format strings keyed by tag, filled in by formatCachedTag with the font size as argument 0
     * and the tag line as argument 1.
     */
    private final Dictionary<String, String> tagTemplates;

    /**
     * Entity-to-replacement pairs that convertEntity checks first. An exact key hit wins over the
     * numeric and pattern-based handling.
     */
    private final Dictionary<String, String> escapeMap;

    /**
     * Case-insensitive alias table read by parseColor. A color value found as a key is replaced by
     * its mapped value before the named-color scan, and an empty mapped value makes the color
     * unparsable.
     */
    public final Dictionary<String, String> fontNames;

    /**
     * The three size fields are summed as currentFontSize + defaultFontSize + extraSpacing to give
     * the size written for tags and script blocks. With the initial values the sum is 0 + 16 + 0 =
     * 16.
     */
    private int currentFontSize = 0;

    private int defaultFontSize = 16;

    private int extraSpacing = 0;

    /**
     * Number for the next list item. convert numbers items only while it is above 0, so -1
     * disables numbering. updateListState sets it to 1 or -1, and convert increments it after each
     * numbered item.
     */
    private int listIndex = -1;

    /**
     * Set by updateListState when a list-item tag is seen. Cleared once the first following text
     * token has been numbered, so only one token per item receives the number.
     */
    private boolean listItemPending;

    /**
     * Fonts referenced so far. appendTagAttribute writes an index into this list, and entries are
     * only ever appended, so existing indices stay valid. The constructor creates entry 0.
     */
    private final List<RtfFont> fontEntries;

    /**
     * Colors referenced so far, addressed by index in the same way as fontEntries. Entries are
     * only appended, after the constructor's entry 0.
     */
    private final List<RtfColor> colorEntries;

    /**
     * Raw lines of tags that were opened and not yet matched by a closing tag. convertTag pushes
     * and pops entries and uses the top entry to decide whether a tag goes through
     * formatCachedTag.
     */
    private final ContextStack<String> openTags;

    /**
     * Assigned by indexOfFont just before a search and read by matchesFont inside the predicate
     * given to findIndex. It must be set before every search.
     */
    private String currentFontName;

    /**
     * Assigned by indexOfColor from parseColor and read by matchesColor inside the findIndex
     * predicate. It is non-null whenever a search runs.
     */
    private RtfColor currentColor;

    /**
     * Recomputed by processLine, together with inScript, for every tag that does not match the
     * guarding pattern. Any such tag that is not of the preformatted kind therefore switches this
     * mode off again.
     */
    private boolean inPreformatted;

    /**
     * Set by processLine for two kinds of tags. It is cleared either there, when the output
     * already ends in CRLF, or by convert after it has been applied to one text token.
     */
    private boolean pendingBreak;

    private boolean inScript;

    /**
     * Set and cleared only by processLine. Unlike pendingBreak, it stays on for every matching
     * text token until a closing match turns it off.
     */
    private boolean inBlockquote;

    /**
     * Counts groups opened by convertOpenTag that are not yet closed. Closing tags emit closing
     * text only while it is above zero, so surplus closings add nothing.
     */
    private int nestingDepth;

    /**
     * <p>Creates instance of <see cref="HtmlToRtfConverter"/>.</p>
     */
    HtmlToRtfConverter()
    {
        // Every table is filled once per instance. The lookup methods first try an exact key and
        // then try each key as a pattern, and the first key that matches in iteration order wins.
        fontNames = new Dictionary<String, String>(StringComparers.getCaseInsensitiveComparer());
        fontNames.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        openTags = new ContextStack<String>();
        fontEntries = new List<RtfFont>();
        // Font 0 is added here and the list is only appended to, so fontEntries is never empty.
        // convertTag reads the last entry's size without checking for an empty list.
        fontEntries.addItem(new RtfFont(ResourceStringDecoder.decode(new byte[]
        {}), 10.0f));
        colorEntries = new List<RtfColor>();
        // Color 0 has components (0, 0, 0) and precedes any color added by indexOfColor.
        colorEntries.addItem(new RtfColor(ResourceStringDecoder.decode(new byte[]
        {}), (byte) 0, (byte) 0, (byte) 0));
        headingLevels = new Dictionary<String, Integer>();
        headingLevels.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 3);
        headingLevels.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 2);
        headingLevels.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 3);
        alignmentCodes = new Dictionary<String, Integer>();
        alignmentCodes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 0);
        alignmentCodes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 1);
        alignmentCodes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 2);
        alignmentCodes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 2);
        elementSizes = new Dictionary<String, Integer>();
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 48);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 48);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 32);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 32);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 16);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 16);
        elementSizes.addItem("", 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem("", 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 64);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem("", 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 80);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 96);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 112);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 144);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 144);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 144);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 144);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 128);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 128);
        elementSizes.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 128);
        elementSpacing = new Dictionary<String, Integer>();
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem("</", 8);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem("", 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 4);
        elementSpacing.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 12);
        tagTemplates = new Dictionary<String, String>();
        // Each value is assembled from the shared format strings when the instance is built.
        // formatCachedTag later passes it to StringHelper.format with the font size and the tag
        // line.
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(fontFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(fontFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(new String[]{}));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(StringHelper.format(styleFormat, ResourceStringDecoder.decode(new byte[]
            {})), LineBreaks.newLine(), 
            unknownTagFormat, 
            StringHelper.format(styleFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(fontFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(styleFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(unknownTagFormat, 
                StringHelper.format(fontFormat, ResourceStringDecoder.decode(new byte[]
            {}))));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(unknownTagFormat, 
                StringHelper.format(fontFormat, ResourceStringDecoder.decode(new byte[]
            {}))));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(styleFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(unknownTagFormat, 
                StringHelper.format(fontFormat, ResourceStringDecoder.decode(new byte[]
            {}))));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(styleFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(unknownTagFormat, 
                StringHelper.format(fontFormat, ResourceStringDecoder.decode(new byte[]
            {}))));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(unknownTagFormat, 
                StringHelper.format(fontFormat, ResourceStringDecoder.decode(new byte[]
            {}))));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(styleFormat, StringHelper.EMPTY)));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), StringHelper.concat(unknownTagFormat, StringHelper.format(fontFormat, StringHelper.EMPTY), blockCloseTag));
        tagTemplates.addItem(ResourceStringDecoder.decode(new byte[]
        {}), 
            StringHelper.concat(openTagPrefix, 
                ResourceStringDecoder.decode(new byte[]
            {}), 
                unknownTagFormat, 
                StringHelper.format(styleFormat, StringHelper.EMPTY)));
        escapeMap = new Dictionary<String, String>();
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), "\"");
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), "<");
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ">");
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), "&");
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
        escapeMap.addItem(ResourceStringDecoder.decode(new byte[]
        {}), ResourceStringDecoder.decode(new byte[]
        {}));
    }

    /**
     * <p>Converts HTML to RTF.</p>
     *
     * @param html The HTML to convert.
     * @return  RTF.
     */
    public final String convert(String html)
    {
        // Null input is rejected before any work is done.
        ArgumentValidator.checkNotNull(html, ResourceStringDecoder.decode(new byte[]
        {}));
        // The whole input goes through escapeRtf before tokenizing. '<' and '&' are kept, apart
        // from the sequences escapeRtf drops, so the tokenizer still finds tags and entities.
        HtmlTokenizer tokenizer = new HtmlTokenizer(escapeRtf(html));
        // The 50,000,000-character limit applies to the original html length. Exceeding it throws
        // through ThrowHelper.
        if (html.length() > 50000000)
            ThrowHelper.throwLimitExceeded();
        
        MessageBuilder builder = new MessageBuilder(html.length());

        // Each hasNext call reads one token and sets getText, isComment and isEntity. It returns
        // false only at the end of input, so the loop visits every token once.
        while (tokenizer.hasNext()) 
        {
            String token = tokenizer.getText();
            // Tags and HTML comments both report isComment. processLine updates the mode flags and
            // then emits RTF for the tag.
            if (tokenizer.isComment()) 
            {
                processLine(token, builder);
            }
            else if (tokenizer.isEntity()) 
            {
                builder.append(convertEntity(token));
            }
            else 
            {
                // Java has no out parameters, so one-element arrays carry the counts back from
                // countWhitespace.
                int _spaceCount = 0;
                int _newlineCount = 0;
                
                int [] spaceCount = new int [] { _spaceCount };
                int [] newlineCount = new int [] { _newlineCount };
                
                boolean whitespaceOnly = countWhitespace(token, spaceCount, newlineCount);
                _spaceCount = spaceCount[0];
                _newlineCount = newlineCount[0];
                
                // A whitespace-only token becomes paragraph breaks when it holds at least one
                // newline or tab. A token made only of spaces or carriage returns is
                // whitespace-only, but both counts are zero, so it falls through to the branches
                // below.
                if (whitespaceOnly && (_spaceCount > 0 || _newlineCount > 0))
                {
                    writeParagraphBreaks(_newlineCount, builder, _spaceCount);
                }
                else if (listIndex > 0 && listItemPending) 
                {
                    // Numbers the first text token after a list-item tag. The format receives
                    // listIndex and the token, then listIndex advances so the next item is
                    // numbered 2 after 1.
                    builder.append(StringHelper.concat(new String[]{}), new Object[]{listIndex, token});
                    listIndex++;
                    listItemPending = false;
                }
                else if (inPreformatted) 
                {
                    // Inside preformatted content, line breaks are kept. If the token contains the
                    // first marker, that marker is replaced by a two-part sequence; otherwise a
                    // marker is inserted before each "\n".
                    builder.append(StringHelper.containsString(token, ResourceStringDecoder.decode(new byte[]{}))
                        ? StringHelper.replace(token, 
                            ResourceStringDecoder.decode(new byte[]{}), 
                            StringHelper.concat(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
                        : StringHelper.replace(token, "\n", StringHelper.concat(ResourceStringDecoder.decode(new byte[]{}), "\n")));
                }
                else if (inScript) 
                {
                    writeScriptBlock(builder, token);
                }
                else if (pendingBreak && StringHelper.containsString(token, ResourceStringDecoder.decode(new byte[]{}))) 
                {
                    // Applied once only. pendingBreak is cleared after the first token that
                    // contains the marker, so later tokens take the normal path.
                    builder.append(StringHelper.replace(
                        CharsetProbe.replacePattern(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 
                        ResourceStringDecoder.decode(new byte[]{}), 
                        ResourceStringDecoder.decode(new byte[]{})));
                    pendingBreak = false;
                }
                else if (inBlockquote && StringHelper.containsString(token, ResourceStringDecoder.decode(new byte[]{}))) 
                {
                    // inBlockquote is not cleared here, so every matching token is rewritten this
                    // way until processLine turns the mode off.
                    builder.append(StringHelper.replace(
                        CharsetProbe.replacePattern(token, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 
                        ResourceStringDecoder.decode(new byte[]{}), 
                        ResourceStringDecoder.decode(new byte[]{})));
                }
                else {
                    // Default path for ordinary text: a single pattern replacement over the token.
                    builder.append(
                        CharsetProbe.replacePattern(
                            token, 
                            ResourceStringDecoder.decode(new byte[]{}), 
                            ResourceStringDecoder.decode(new byte[]{})));
                }
            }
        }

        // The prefix is inserted at offset 0 only after the whole body has been built, and the
        // closing '}' is appended after it.
        builder.insert(0, StringHelper.concat(new String[]{}));
        builder.append("}");
        return builder.toString();
    }

    /**
     * <p>Return if string contains no tags.</p>
     *
     * @param html HTML to check.
     * @return Return true if no tags, false otherwise.
     */
    public static boolean containsNoTags(String html)
    {
        // Scans the raw html, not the escaped form that convert uses, and stops at the first tag
        // or comment. An empty string yields true because no token is read.
        ArgumentValidator.checkNotNull(html, ResourceStringDecoder.decode(new byte[]{}));
        HtmlTokenizer tokenizer = new HtmlTokenizer(html);
        while (tokenizer.hasNext()) 
        {
            if (tokenizer.isComment())
                return false;
        }

        return true;
    }

    private void writeScriptBlock(MessageBuilder builder, String text)
    {
        // Uses the same size sum as convertTag, for example 0 + 16 + 0 = 16 before any tag has
        // changed the fields. The group starts on a new line and is closed with '}' after the
        // rewritten text.
        int scriptFontSize = currentFontSize + defaultFontSize + extraSpacing;
        builder.append(LineBreaks.newLine());
        builder.append(ResourceStringDecoder.decode(new byte[]{}));
        builder.appendInt(scriptFontSize);
        builder.append(' ');
        builder.append(StringHelper.replace(text, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
        builder.append('}');
    }

    private void writeParagraphBreaks(int newlineCount, MessageBuilder builder, int spaceCount)
    {
        // Only bit 4 of extraSpacing is kept. A spacing of 12 gives 12 & 4 = 4 and a spacing of 8
        // gives 0, so with currentFontSize 0 each break writes 4 or 0.
        int spacingFlag = extraSpacing & 4;
        // Writes one break group for each newline counted in the whitespace token.
        for (int i = 0; i < newlineCount; i++)
        {
            builder.append(LineBreaks.newLine());
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
            builder.appendInt(currentFontSize + spacingFlag);
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Tabs, counted in spaceCount, become one extra group. Its number is currentFontSize +
        // 240, it holds one fragment per tab, and it is closed by " }".
        if (spaceCount > 0) 
        {
            builder.append(LineBreaks.newLine());
            builder.append(ResourceStringDecoder.decode(new byte[]{}));
            builder.appendInt(currentFontSize + 240);
            for (int i = 0; i < spaceCount; i++)
            {
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
            }

            builder.append(" }");
        }
    }

    private void processLine(String line, MessageBuilder builder)
    {
        // Evaluated only while no break is pending, so a second matching tag before any text
        // arrives does not restart it.
        if (!pendingBreak) 
        {
            pendingBreak = (StringHelper.matches(line, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                || (StringHelper.matches(line, ResourceStringDecoder.decode(new byte[]{}), (short) 5));
            // Checks that the output already ends with CRLF, testing the length first so charAt
            // stays in range. If so, the '\r' becomes a space and the pending break is dropped, so
            // the next text token is not rewritten for it.
            if (pendingBreak && builder.length() > 1 && builder.charAt(builder.length() - 2) == '\r' && builder.charAt(builder.length() - 1) == '\n')
            {
                builder.setCharAt(builder.length() - 2, ' ');
                pendingBreak = false;
            }
        }

        // tagLower is the trimmed line. The style tables, list state and template cache compare
        // against it.
        String tagLower = StringHelper.trimLine(line);
        updateListState(tagLower);
        String result;
        // For one kind of tag, newlines are replaced with a marker and blockquote mode starts. For
        // every other tag, newlines become spaces, and a closing match ends blockquote mode.
        if (StringHelper.matches(line, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
        {
            result = StringHelper.replace(line, LineBreaks.newLine(), ResourceStringDecoder.decode(new byte[]{}));
            inBlockquote = true;
        }
        else
        {
            result = StringHelper.replace(line, LineBreaks.newLine(), " ");
            if (StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                inBlockquote = false;
        }
        // Both flags are recomputed together unless the tag matches this guard. A tag that matches
        // the guard leaves the current preformatted and script state unchanged.
        if (!StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
        {
            inPreformatted = StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
            inScript = StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
        }

        // Two kinds of tags go to convertOpenTag, which tracks nestingDepth. Every other tag goes
        // through convertTag and the open-tag stack.
        if (StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5)
            || StringHelper.matches(result, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
            builder.append(convertOpenTag(result));
        else
            builder.append(convertTag(result, tagLower));

        // Runs after conversion, so a match in alignmentCodes changes currentFontSize for later
        // tags and text, not for the tag just written.
        lookupHeadingLevel(tagLower, false);
    }

    /**
     * Determines if the string is just whitespace and outputs counts.
     *
     * @param html HTML string
     * @param spaceCount Count of tabs.
     * @param newlineCount Count of newlines.
     * @return Returns true if string is just whitespace; otherwise false.
     */
    private boolean countWhitespace(String html, int[] spaceCount, int[] newlineCount)
    {
        // Only '\n' and '\t' are counted; '\r' and ' ' are accepted without being counted. Any
        // other character returns false, and the caller then ignores the counts. For "\r\n\t "
        // both counts are 1 and the result is true; an empty string gives true with zero counts.
        spaceCount[0] = 0;
        newlineCount[0] = 0;
        for (char ch : html.toCharArray())
        {
            switch (ch) 
            {
                case '\n' :
                    newlineCount[0]++;
                    break;
                case '\r' :
                    break;
                case ' ' :
                    break;
                case '\t' :
                    spaceCount[0]++;
                    break;
                default:
                    return false;
            }

        }

        return true;
    }

    private void updateStyle(String tag)
    {
        // All three size fields are refreshed here before convertTag sums them. Each lookup reads
        // only its own table, so their order does not change the result.
        lookupHeadingLevel(tag, true);
        applyFontSize(tag);
        applyFontSpacing(tag);
    }

    /**
     * Determines heading level or style for tag.
     *
     * @param tag HTML tag.
     * @param isHeading Determines whether levels or styles for tag will be checked.
     */
    private void lookupHeadingLevel(String tag, boolean isHeading)
    {
        Dictionary<String, Integer> headings = isHeading ? headingLevels : alignmentCodes;
        // An exact key is tried first; otherwise each key is tried as a pattern and the first
        // match wins. With no match, currentFontSize is left as it was, unlike applyFontSize and
        // applyFontSpacing, which fall back to fixed values.
        if (headings.containsKey(tag))
        {
            currentFontSize = headings.get_Item(tag);
        }
        else
        {
            for (String heading: headings.getKeys())
            {
                if (StringHelper.matches(tag, heading, (short) 4))
                {
                    currentFontSize = headings.get_Item(heading);
                    return;
                }
            }
        }
    }

    /**
     * Memo for applyFontSize results reached by pattern scan or by fallback. Exact table hits are
     * not stored, since they already take a single lookup.
     */
    private final ZoneCache<String, Integer> sizeCache = new ZoneCache<String, Integer>(20);

    /**
     * Loops through the font defaults list and matches with tag.
     *
     * @param tag Tag to check.
     */
    private void applyFontSize(String tag)
    {
        if (elementSizes.containsKey(tag))
        {
            defaultFontSize = elementSizes.get_Item(tag);
            return;
        }

        // Checked only after an exact miss. A hit skips the pattern scan over elementSizes.
        Integer size = sizeCache.get(tag);
        if (size != null)
        {
            defaultFontSize = size;
            return;
        }
        
        for (String element: elementSizes.getKeys())
        {
            if (StringHelper.matches(tag, element, (short) 4))
            {
                defaultFontSize = elementSizes.get_Item(element);
                sizeCache.put(tag, defaultFontSize);
                return;
            }
        }

        // A tag that matches no entry gets 240. That value is cached like a match, so the scan is
        // not repeated for the same tag.
        defaultFontSize = 240;
        sizeCache.put(tag, defaultFontSize);
    }

    /**
     * Loops through the spacing list and matches with the tag.
     *
     * @param tag Tag to check.
     */
    private void applyFontSpacing(String tag)
    {
        if (elementSpacing.containsKey(tag))
        {
            extraSpacing = elementSpacing.get_Item(tag);
            return;
        }

        // Same exact-then-pattern order as applyFontSize, but without a cache. When nothing
        // matches, extraSpacing falls to 0 below.
        for (String element: elementSpacing.getKeys())
        {
            if (StringHelper.matches(tag, element, (short) 4))
            {
                extraSpacing = elementSpacing.get_Item(element);
                return;
            }
        }

        extraSpacing = 0;
    }

    private String convertTag(String line, String tagLower)
    {
        // Only the text before the first space, the tag name without attributes, drives the style
        // lookups. When there is no space, or the space is at index 0, the whole trimmed tag is
        // used.
        int firstSpace = StringHelper.indexOf(tagLower, ' ');
        updateStyle(firstSpace > 0 ? StringHelper.substring(tagLower, 0, firstSpace) : tagLower);
        // For example, lookups giving currentFontSize 0, defaultFontSize 48 and extraSpacing 12
        // produce 60.
        int adjustedFontSize = currentFontSize + defaultFontSize + extraSpacing;

        // line.charAt(1) needs at least two characters. The tokenizer marks a token as a tag only
        // when it is longer than one character, and comment tokens are longer still.
        if ((line.charAt(1) == '!' || line.charAt(1) == 'I')
            && (StringHelper.matches(line, ResourceStringDecoder.decode(new byte[]{}), (short) 4)
            || StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4)))
            return StringHelper.format(unknownTagFormat, adjustedFontSize, line);

        if (StringHelper.startsWith(tagLower, ResourceStringDecoder.decode(new byte[]{})))
            return StringHelper.concat(new String[]{});

        // A tag whose second character is '/' is treated as closing. A non-closing tag ending in
        // "/>" is written directly and never pushed, so it never needs a matching close.
        boolean isClose = line.charAt(1) == '/';
        if (!isClose && StringHelper.endsWith(line, "/>", (short) 4))
            return StringHelper.format(unknownTagFormat, adjustedFontSize, line);

        String openTag = openTags.size() > 0 ? openTags.peek() : StringHelper.EMPTY;
        // A closing tag that matches the top of the stack pops it. Otherwise the stack is searched
        // downward for an entry that starts with the trimmed closing line; that entry is removed
        // and the entries above it are put back.
        if (isClose && openTags.size() != 0) 
        {
            if (!StringHelper.isEmpty(openTag) && isSameTagName(openTag, tagLower))
            {
                openTag = openTags.pop();
            }
            else if (!StringHelper.isEmpty(openTag))
            {
                // Entries lifted off during the search are held here, and pushing them back from
                // this second stack restores their original order. If no entry matched, openTag
                // ends up empty.
                ContextStack<String> oldTags = new ContextStack<String>();
                while (openTags.size() > 0) 
                {
                    if (StringHelper.startsWith(StringHelper.trimStart(openTags.peek(), new char[]{}), 
                        StringHelper.trimChars(line, new char[]{})))
                    {
                        openTag = openTags.pop();
                        break;
                    }

                    openTag = StringHelper.EMPTY;
                    oldTags.push(openTags.pop());
                }

                while (oldTags.size() > 0) 
                {
                    String poppedTag = oldTags.pop();
                    openTags.push(poppedTag);
                }

            }

        }
        else 
        {
            // Opening tags, and closing tags that arrive while the stack is empty, are pushed and
            // become openTag.
            openTags.push(line);
            openTag = openTags.peek();
        }

        // For tags other than these two forms, output depends on the tag. One pattern gets the
        // blockCloseTag and openTagPrefix wrapping. Tags with a non-empty openTag, including a
        // closing tag that found its partner, go through the template cache. The rest use
        // unknownTagFormat.
        if (!ResourceStringDecoder.decode(new byte[]{}).equals(tagLower)
            && !StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4))
        {
            if (StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4))
                return StringHelper.format(StringHelper.concat(blockCloseTag, unknownTagFormat, openTagPrefix), adjustedFontSize, line);

            if (!StringHelper.isEmpty(openTag))
                return formatCachedTag(line, tagLower, adjustedFontSize);

            return StringHelper.format(unknownTagFormat, adjustedFontSize, line);
        }

        String fontInfo = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
            fontEntries.size(), Float.valueOf(fontEntries.get_Item(fontEntries.size() - 1).getSize()));
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{});
    }

    private static boolean isBracketedText(String openTag)
    {
        // A null tag is never bracketed text; any other value is tested against nameMatcher.
        return openTag != null && nameMatcher.isMatch(openTag);
    }
    
    /**
     * Value-style key that pairs a trimmed tag with a font size for tagCache.
     */
    private static class CacheKey extends Struct
    {
        private String tagName;
        private int index;
        
        public CacheKey()
        {}
        
        public CacheKey(String tagName, int index)
        {
            this.tagName = tagName;
            this.index = index;
        }
        
        @Override
        public int hashCode()
        {
            // Combines both fields by multiplying by 397 and XOR-ing. A null tagName counts as 0,
            // so (null, 16) hashes to 16.
            return ((tagName != null ? tagName.hashCode() : 0) * 397) ^ index;
        }
        
        @Override
        public String toString()
        {
            return this.tagName;
        }

        public void copyTo(CacheKey target)
        {
            target.tagName = this.tagName;
            target.index = this.index;
        }
        
        /**
         * Returns an independent instance with the same two fields. formatCachedTag uses copies,
         * so no key object is shared between a lookup and a stored entry.
         */
        public CacheKey copy()
        {
            CacheKey clone = new CacheKey();
            copyTo(clone);
            return clone;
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
        
        @Override
        public void CloneTo(Object target)
        {
            copyTo((CacheKey)target);
        }
    }

    /**
     * Maps a (tagLower, font size) pair to finished tag output. The line itself is not part of the
     * key, so a hit returns the text built for the first line with that trimmed form and size.
     */
    private final ZoneCache<CacheKey, String> tagCache = new ZoneCache<CacheKey, String>(100);

    private String formatCachedTag(String line, String tagLower, int fontSize)
    {
        CacheKey key = new CacheKey(tagLower, fontSize);
        String cachedTag = tagCache.get(key.copy());
        if (cachedTag != null)
            return cachedTag;
        
        // Tries an exact template first, then the first template key that matches as a pattern,
        // then unknownTagFormat. Every outcome, the fallback included, is cached.
        if (tagTemplates.containsKey(tagLower))
        {
            cachedTag = StringHelper.format(tagTemplates.get_Item(tagLower), TypeCaster.box(fontSize), line);
            tagCache.put(key.copy(), cachedTag);
            return cachedTag;
        }

        for (String openTag: tagTemplates.getKeys())
        {
            if (StringHelper.matches(tagLower, openTag, (short) 4))
            {
                cachedTag = StringHelper.format(tagTemplates.get_Item(openTag), TypeCaster.box(fontSize), line);
                tagCache.put(key.copy(), cachedTag);
                return cachedTag;
            }
        }

        cachedTag = StringHelper.format(unknownTagFormat, TypeCaster.box(fontSize), line);
        tagCache.put(key.copy(), cachedTag);
        return cachedTag;
    }

    private String convertEntity(String entity)
    {
        // An exact entry in escapeMap is formatted together with its replacement and returned
        // before any pattern test.
        if (escapeMap.containsKey(entity))
        {
            return StringHelper.format(
                StringHelper.concat(new String[]{}), 
                entity, 
                escapeMap.get_Item(entity));
        }

        // For entities matching this pattern, the text between the first three characters and the
        // last one is parsed. StringHelper.substring takes a start and a length, so a 9-character
        // entity passes indices 3 to 7. On success the value minus 0x10000 is formatted, so
        // 0x1F600 becomes 0xF600; on failure the later patterns are tried.
        if (CharsetProbe.isMatch(entity, ResourceStringDecoder.decode(new byte[]{})))
        {
            int[] utf32 = new int[] { 0 };
            boolean result = IntHolder.parse(StringHelper.substring(entity, 3, entity.length() - 4),
                515,
                CodePageFactory.getDefault(),
                utf32);
            int encoded = utf32[0];
            if (result)
                return StringHelper.format(
                    StringHelper.concat(new String[]{}), 
                    entity, 
                    TypeCaster.box(encoded - 0x10000));
        }

        // The pattern is compiled on every call. A match longer than two characters is formatted
        // with "&#" removed; a shorter one is passed along with the entity stripped of "&#".
        CharsetProbe entityPattern = new CharsetProbe(ResourceStringDecoder.decode(new byte[]{}));
        CharsetMatch match = entityPattern.match(entity);
        if (match.isSuccess())
        {
            if (match.value().length() > 2)
            {
                return StringHelper.format(
                    StringHelper.concat(new String[]{}), 
                    entity, 
                    StringHelper.replace(match.value(), "&#", StringHelper.EMPTY));
            }

            return StringHelper.format(
                StringHelper.concat(new String[]{}), 
                entity, 
                match.value(), 
                StringHelper.replace(entity, "&#", StringHelper.EMPTY));
        }

        // Any entity that no earlier rule recognizes is formatted from its own text alone.
        return StringHelper.format(StringHelper.concat(new String[]{}), new Object[]{entity});
    }

    private static String escapeRtf(String html)
    {
        // Null passes through unchanged. convert has already rejected null before calling this.
        if (html == null)
            return null;

        // Starts at twice the input length, since each non-ASCII character expands to several
        // output characters.
        MessageBuilder outputBuilder = new MessageBuilder(html.length() * 2);
        for (int index = 0; index < html.length(); index++)
        {
            char ch = html.charAt(index);
            switch (ch) 
            {
                case '\\' :
                {
                    outputBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                }
                case '&' :
                {
                    // When the text after '&' matches the sequence, index skips the sequence and
                    // the loop's own increment skips the '&', so both are left out of the output.
                    // Any other '&' is copied so the tokenizer can find the entity.
                    if (ByteArrayUtils.regionMatchesString(html, index + 1, ResourceStringDecoder.decode(new byte[]{})))
                        index += ResourceStringDecoder.decode(new byte[]{}).length();
                    else
                        outputBuilder.append('&');
                    break;
                }
                case '<' :
                {
                    // Same skipping rule as for '&': a '<' followed by the sequence is dropped
                    // along with the sequence, and any other '<' is kept for the tokenizer.
                    if (ByteArrayUtils.regionMatchesString(html, index + 1, ResourceStringDecoder.decode(new byte[]{})))
                        index += ResourceStringDecoder.decode(new byte[]{}).length();
                    else
                        outputBuilder.append('<');
                    break;
                }
                case '{' :
                {
                    outputBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                }
                case '}' :
                {
                    outputBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                    break;
                }
                default:
                    // ASCII characters are copied unchanged. A character of 128 or above is
                    // written as a fixed prefix, then its numeric value from BoolConverter.toInt,
                    // then " ?".
                    if (ch < 128)
                    {
                        outputBuilder.append(ch);
                    }
                    else 
                    {
                        outputBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
                        outputBuilder.appendInt(BoolConverter.toInt(ch));
                        outputBuilder.append(" ?");
                    }

                    break;
            }

        }

        return outputBuilder.toString();
    }

    private String convertOpenTag(String line)
    {
        // A closing form emits closing text only while nestingDepth is positive, decrementing it
        // each time; otherwise it returns an empty string.
        if (StringHelper.matches(line, "</", (short) 4))
        {
            if (nestingDepth > 0)
            {
                nestingDepth--;
                return StringHelper.concat(new String[]{});
            }

            return StringHelper.EMPTY;
        }

        // Attributes start after a fixed-length prefix. The text is split into pieces, and each
        // piece is split into key and value; only pieces that yield exactly two parts are used.
        MessageBuilder builder = new MessageBuilder(StringHelper.concat(new String[]{}));
        String property = StringHelper.substring(line, ResourceStringDecoder.decode(new byte[]{}).length());
        String[] properties = StringHelper.splitLimit(property, new String[] 
            {
                ResourceStringDecoder.decode(new byte[]{})
            }, 1);
        for (String keyValue: properties)
        {
            String[] pair = StringHelper.splitChars(
                keyValue, 
                new char[]{}, 
                (short) 1);
            if (pair.length == 2)
            {
                // Before the lookup, the value loses one marker and has surrounding spaces,
                // quotes, '>' and line breaks trimmed.
                appendTagAttribute(
                    StringHelper.trimChars(pair[0], new char[]{}),
                    StringHelper.trimChars(
                        StringHelper.replace(pair[1], ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY),
                        ' ',
                        '"',
                        '>',
                        '\n',
                        '\r'),
                    builder);
            }

        }

        builder.append(ResourceStringDecoder.decode(new byte[]{}));
        // Each opening increments nestingDepth, which pairs with the decrement in the closing
        // branch above.
        nestingDepth++;
        return StringHelper.concat(LineBreaks.newLine(), builder.toString());
    }

    private void appendTagAttribute(String key, String value, MessageBuilder builder)
    {
        // Only lookup results 0, 1 and 2 produce output, through indexOfFont, indexOfColor and
        // fontSizeCode respectively. Any other key adds nothing.
        switch (tagCodes.lookup(key)) 
        {
            case 0 :
            {
                int fontIndex = -1;
                // If the font lookup throws, it is repeated with a fixed fallback family so the
                // attribute can still yield an index.
                try
                {
                    fontIndex = indexOfFont(value);
                }
                catch (Throwable ignored)
                {
                    fontIndex = indexOfFont(ResourceStringDecoder.decode(new byte[]{}));
                }

                // -1 comes back only for an empty family, and then nothing is appended.
                if (fontIndex >= 0)
                    builder.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(fontIndex)});
                break;
            }
            case 1 :
            {
                int colorIndex = indexOfColor(value);
                if (colorIndex >= 0)
                    builder.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(colorIndex)});
                break;
            }
            case 2 :
            {
                String size = fontSizeCode(value);
                if (!StringHelper.isEmpty(size))
                    builder.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{size});
                break;
            }
        }

    }

    private String fontSizeCode(String size)
    {
        // Only lookup results 3, 4 and 5 produce a value. Every other string returns null, and
        // appendTagAttribute then appends nothing.
        switch (tagCodes.lookup(size)) 
        {
            case 3 :
                return "20";
            case 4 :
                return "24";
            case 5 :
                return "28";
        }

        return null;
    }

    private int indexOfFont(String fontFamily)
    {
        if (StringHelper.isEmpty(fontFamily))
            return -1;

        // Only the first comma-separated family is used, and it is not trimmed, so "Foo, serif"
        // gives "Foo". It is stored in the field that matchesFont reads during findIndex.
        currentFontName = StringHelper.split(fontFamily, ',')[0];

        int index = fontEntries.findIndex(new Predicate(){
            
            public boolean matches(RtfFont font)
            {
                return HtmlToRtfConverter.this.matchesFont(font);
            }
            
            @Override
            public boolean invoke(Object obj)
            {
                return matches((RtfFont)obj);
            }
        });
        
        // An unknown family is appended with size 10 and its new index is returned, so the list
        // grows by at most one entry per call.
        if (index < 0)
        {
            fontEntries.addItem(new RtfFont(currentFontName, 10.0f));
            index = fontEntries.size() - 1;
        }

        return index;
    }

    private boolean matchesFont(RtfFont font)
    {
        return StringHelper.equalsIgnoreCase(font.getName(), currentFontName);
    }

    private int indexOfColor(String colorName)
    {
        // A value parseColor cannot read yields -1 and leaves the color list unchanged.
        currentColor = parseColor(colorName);
        if (currentColor != null)
        {
            int index = colorEntries.findIndex(new Predicate()
            {   
                public boolean matches(RtfColor color)
                {
                    return HtmlToRtfConverter.this.matchesColor(color);
                }
                
                @Override
                public boolean invoke(Object obj)
                {
                    return matches((RtfColor)obj);
                }
            });

            // A color not yet listed is appended, and its position becomes the index written into
            // the output.
            if (index < 0)
            {
                colorEntries.addItem(currentColor);
                index = colorEntries.size() - 1;
            }

            return index;
        }

        return -1;
    }

    private boolean matchesColor(RtfColor color)
    {
        // compareColors returning 0 counts as equal, so an existing entry is reused.
        return currentColor.compareColors(color) == 0;
    }

    private RtfColor parseColor(String colorName)
    {
        if (StringHelper.isEmpty(colorName))
            return null;

        if (fontNames.containsKey(colorName))
        {
            colorName = fontNames.get_Item(colorName);
            if (StringHelper.isEmpty(colorName))
                return null;
        }

        // Named colors from RtfColor.getColors() are compared ignoring case, and entries with
        // empty names are skipped. The first name match is returned as it is.
        for (RtfColor knownColor: RtfColor.getColors())
        {
            if (!StringHelper.isEmpty(colorName) && !StringHelper.isEmpty(knownColor.getName())
                && StringHelper.equalsIgnoreCase(StringHelper.toLower(knownColor.getName()), StringHelper.toLower(colorName)))
            {
                return knownColor;
            }

        }

        // The first numeric form needs exactly three matched numbers, parsed as decimal. Any other
        // count returns null at once, without trying the second form.
        if (CharsetProbe.isMatch(colorName, ResourceStringDecoder.decode(new byte[]{}), 66))
        {
            MatchCollection matches = CharsetProbe.matchPattern(
                colorName, 
                ResourceStringDecoder.decode(new byte[]{}));
            if (matches.count() == 3)
                return new RtfColor(
                    NumberFormat.parseInt(matches.get(0).value()),
                    NumberFormat.parseInt(matches.get(1).value()),
                    NumberFormat.parseInt(matches.get(2).value()));
            return null;
        }

        // The second form is tested on the value with leading characters trimmed, but matched on
        // the original value. Its three numbers go through the other parseInt overload.
        if (CharsetProbe.isMatch(StringHelper.trimStart(colorName, new char[]{}),
            ResourceStringDecoder.decode(new byte[]{})))
        {
            MatchCollection matches = CharsetProbe.matchPattern(
                colorName, 
                ResourceStringDecoder.decode(new byte[]{}));
            if (matches.count() == 3)
                return new RtfColor(
                    NumberFormat.parseInt(matches.get(0).value(), 512),
                    NumberFormat.parseInt(matches.get(1).value(), 512),
                    NumberFormat.parseInt(matches.get(2).value(), 512));
        }

        return null;
    }

    private static boolean isSameTagName(String tag1, String tag2)
    {
        int tagIndex = 1;
        // Trailing '>' and '/' characters of tag2 are ignored. Characters from index 1 of both
        // strings are then compared ignoring case until either side runs out, so a prefix counts
        // as equal: "<br>" and "<b>" compare only 'b' and return true.
        int lastCharIndex = tag2.length() - 1;
        while (lastCharIndex > 0 && (tag2.charAt(lastCharIndex) == '>' || 
            tag2.charAt(lastCharIndex) == '/'))
            lastCharIndex--;

        for (int closeTagIndex = 1; tagIndex < tag1.length() && closeTagIndex <= lastCharIndex; tagIndex++, closeTagIndex++)
            if (CharUtil.toLowerChar(tag1.charAt(tagIndex)) != CharUtil.toLowerChar(tag2.charAt(closeTagIndex)))
                return false;

        return true;
    }

    private String buildFontTable()
    {
        MessageBuilder buffer = new MessageBuilder();
        // Entries are written in list order, so each entry's position equals the index
        // appendTagAttribute emitted for it. Line breaks go between entries but not after the last
        // one.
        buffer.appendRaw(ResourceStringDecoder.decode(new byte[]{}));
        for (int index = 0; index < fontEntries.size(); index++)
        {
            buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), 
                TypeCaster.box(index), 
                fontFamilyName(fontEntries.get_Item(index).getName()),
                fontEntries.get_Item(index).getName()));
            if (index < fontEntries.size() - 1)
                buffer.append(LineBreaks.newLine());
        }

        buffer.appendRaw("}");
        return buffer.toString();
    }

    private static String fontFamilyName(String familyName)
    {
        // Lookup results 6 to 11 choose a family string, with 7, 8 and 9 sharing one. Any other
        // name falls back to the final string.
        switch (tagCodes.lookup(familyName)) 
        {
            case 6 :
                return ResourceStringDecoder.decode(new byte[]{});
            case 7 :
            case 8 :
            case 9 :
                return ResourceStringDecoder.decode(new byte[]{});
            case 10 :
                return ResourceStringDecoder.decode(new byte[]{});
            case 11 :
                return ResourceStringDecoder.decode(new byte[]{});
        }

        return ResourceStringDecoder.decode(new byte[]{});
    }

    private String buildColorTable()
    {
        MessageBuilder buffer = new MessageBuilder(ResourceStringDecoder.decode(new byte[]{}));
        // Each color is written from its red, green and blue components in list order, so
        // positions line up with the indices from indexOfColor.
        for (RtfColor colorEntry: colorEntries)
        {
            buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                TypeCaster.box(colorEntry.getRed()), TypeCaster.box(colorEntry.getGreen()), TypeCaster.box(colorEntry.getBlue())));
        }

        buffer.append("}");
        return buffer.toString();
    }

    private void updateListState(String tagLower)
    {
        // Three independent checks run in this order. A tag matching both of the last two leaves
        // listIndex at -1, because that check comes last.
        if (StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4))
            listItemPending = true;
        if (StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4))
            listIndex = 1;
        if (StringHelper.matches(tagLower, ResourceStringDecoder.decode(new byte[]{}), (short) 4))
            listIndex = -1;
    }

    /**
     * Tokenizes a string that contains HTML code into tags, comments, and text.
     */
    private static class HtmlTokenizer
    {
        private final String input;

        /**
         * Index of the next unread character. It only moves forward, and advance maps a failed
         * search result of -1 to the input length.
         */
        private int position;

        private boolean inComment;

        private boolean inEntity;

        private String text;

        /**
         * Cached position of the next '&' at or after the current text start. It starts at 0, so
         * the first readText searches. Once it is -1 no '&' remains past that point, and because
         * positions only grow, the search is never repeated.
         */
        private int entityStart;

        /**
         * Creates instance of <see cref="HtmlTokenizer"/>.
         *
         * @param input Input HTML string to be tokenized.
         */
        public HtmlTokenizer(String input)
        {
            this.input = input;
            this.position = 0;
        }


        /**
         * The text of the current token.
         */
        public final String getText()
        {
            return this.text;
        }


        /**
         * True if the current token is a tag or a comment.
         */
        public final boolean isComment()
        {
            return this.inComment;
        }


        /**
         * True if the current token is an entity.
         */
        public final boolean isEntity()
        {
            return this.inEntity;
        }


        /**
         * Reports whether there are more tokens to parse.
         *
         * @return True if more tokens are available.
         */
        public final boolean hasNext()
        {
            // The character at the current position selects the reader. Each reader sets text and
            // flags and returns true, so false is returned only once the input is used up.
            if (this.position >= this.input.length())
                return false;

            switch (this.input.charAt(this.position)) 
            {
                case '&' :
                    return this.readEntity();
                case '<' :
                    return this.readTag();
                default:
                    return this.readText();
            }

        }

        private boolean readText()
        {
            int startIndex = this.position;
            skipWhitespace();
            // this.text still holds the previous token here. After either of two particular
            // tokens, everything up to the next of two end markers, or the end of input, becomes
            // one unescaped text token, so '<' and '&' inside it are not split.
            if (ResourceStringDecoder.decode(new byte[]{}).equals(this.text)
                || ResourceStringDecoder.decode(new byte[]{}).equals(this.text))
            {
                int index = StringHelper.indexOf(this.input, ResourceStringDecoder.decode(new byte[]{}), startIndex);
                if (index < 0)
                    index = StringHelper.indexOf(this.input, ResourceStringDecoder.decode(new byte[]{}), startIndex);
                if (index >= 0)
                    this.position = index;
                else
                    this.position = this.input.length();
                this.text = unescape(StringHelper.substring(this.input, startIndex, this.position - startIndex));
            }
            else 
            {
                int tagIndex = StringHelper.indexOf(this.input, '<', startIndex);
                // The cached '&' position is refreshed only once the text start has reached or
                // passed it.
                if (this.entityStart >= 0 && this.entityStart <= startIndex)
                    this.entityStart = StringHelper.indexOf(this.input, '&', startIndex);
                
                // An '&' before the next '<' ends the text there, except right after one
                // particular tag token, when the text runs on to the tag. With no '<' left the
                // comparison fails, so the rest of the input, any '&' included, becomes one text
                // token.
                if (this.entityStart >= 0 && this.entityStart < tagIndex)
                {
                    this.position = this.isComment() && !this.isEntity() && ResourceStringDecoder.decode(new byte[]{}).equals(this.text)
                        ? tagIndex >= 0 ? tagIndex : this.input.length()
                        : this.entityStart;
                }
                else if (tagIndex >= 0)
                {
                    this.position = tagIndex;
                }
                else
                {
                    this.position = this.input.length();
                }

                this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
            }

            // Text tokens clear both flags, so convert takes its text branch.
            this.inComment = false;
            this.inEntity = false;
            return true;
        }

        private boolean readEntity()
        {
            int startIndex = this.position;
            if (this.input.length() > this.position + 1 && this.input.charAt(this.position + 1) == ' ')
            {
                // A lone '&' followed by a space is plain text
                this.advance(1);
                
                this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
                this.inComment = false;
                this.inEntity = false;
                return true;
            }

            // The entity runs through the next ';'. If there is none, indexOf returns -1 and
            // advance moves to the end. "&amp;x" at 0 yields "&amp;" and leaves position at 5.
            this.position = StringHelper.indexOf(this.input, ';', this.position);
            this.advance(1);
            this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
            this.inComment = false;
            this.inEntity = true;
            return true;
        }

        private boolean readTag()
        {
            int startIndex = this.position;
            // A span from '<' to the next '>', or to the end, that contains '@' and whose inside
            // matches nameMatcher is returned whole with inComment false, so convert treats it as
            // text.
            int index = StringHelper.indexOf(this.input, '>', startIndex);
            if (containsAt(this.input, startIndex, index >= 0 ? index : this.input.length())
                && HtmlToRtfConverter.isBracketedText(index == -1 ? StringHelper.substring(this.input, startIndex + 1) :
                StringHelper.substring(this.input, startIndex + 1, index - startIndex - 1)))
            {
                this.position = index;
                this.advance(1);
                this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
                this.inComment = false;
                return true;
            }

            this.advance(1);
            char ch = this.peekChar(0);
            // After '<' followed by a quote, the token runs through a fixed delimiter found by
            // indexOf. When the delimiter is missing, advance moves to the end of input.
            if (ch == '"')
            {
                String delimiter = ResourceStringDecoder.decode(new byte[]{});
                this.position = StringHelper.indexOf(this.input, delimiter, this.position, (short) 4);
                this.advance(delimiter.length());
                this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
                this.inComment = false;
                return true;
            }

            // HTML comments run to their end delimiter, are unescaped and rewritten, and are
            // flagged inComment so that convert passes them to processLine.
            if (ch == '!'
                && this.peekChar(1) == '-'
                && this.peekChar(2) == '-')
            {
                String delimiter = ResourceStringDecoder.decode(new byte[]{});
                this.position = StringHelper.indexOf(this.input, delimiter, this.position, (short) 4);
                this.advance(delimiter.length());
                this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
                this.text = unescape(this.text);
                this.text = StringHelper.replace(this.text, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                this.inComment = true;
                return true;
            }

            // Ordinary tags end at the next '>' or at the end of input. Only tokens longer than
            // one character count as tags, so a lone trailing '<' is treated as text.
            this.position = index;
            this.advance(1);
            this.text = StringHelper.substring(this.input, startIndex, this.position - startIndex);
            this.inComment = this.text.length() > 1;
            this.inEntity = false;
            return true;
        }

        private String unescape(String text)
        {
            return CharsetProbe.replacePattern(text, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        /**
         * Reports whether '@' occurs in the half-open range from startIndex to endIndex.
         */
        private boolean containsAt(String input, int startIndex, int endIndex)
        {
            for (int index = startIndex; index < endIndex; index++)
            {
                if (input.charAt(index) == '@')
                    return true;
            }

            return false;
        }

        /**
         * Returns '\0' past the end, which lets readTag look up to three characters ahead without
         * bounds checks.
         */
        private char peekChar(int delta)
        {
            int targetIndex = this.position + delta;
            if (targetIndex < this.input.length())
                return this.input.charAt(targetIndex);
            return '\0';
        }

        /**
         * Moves forward by delta, clamped to the input length. A position of -1 left by a failed
         * indexOf also jumps to the end, which ends tokenizing.
         */
        private void advance(int delta)
        {
            int targetIndex = this.position + delta;
            this.position = this.position != -1 && targetIndex <= this.input.length() ? targetIndex : this.input.length();
        }

        /**
         * Advances position past characters that CharUtil.isWhitespace accepts, stopping at the
         * end of input.
         */
        private void skipWhitespace()
        {
            int len = this.input.length();
            while (this.position < len && CharUtil.isWhitespace(this.input.charAt(this.position)))
            {
                this.position++;
            }

        }
    }


    /**
     * Twelve strings shared by appendTagAttribute, fontSizeCode and fontFamilyName. Each method
     * switches on its own range of lookup results (0–2, 3–5 and 6–11), so a string from another
     * range reaches that method's default outcome.
     */
    private static final MediaTypeTable tagCodes = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]
    {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        "2", 
        "3", 
        "4", 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}), 
        ResourceStringDecoder.decode(new byte[]
        {}));
}
