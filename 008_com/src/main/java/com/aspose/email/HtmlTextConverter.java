/*
 * Converts an HTML string into a brace-delimited text form. convert first escapes braces,
 * backslashes and non-ASCII characters across the whole input, then HtmlTokenizer splits the
 * escaped text into tag, entity and text tokens. Tag tokens pass through processText, which
 * updates shared formatting fields (baseIndent, fontSize, paragraphSpacing, list and block flags,
 * tagStack) and emits markup through convertTag or convertElement. Text tokens are written with
 * whatever those fields hold at that moment, so output depends on token order. Font and color
 * tables grow as attributes name new values, and no field is reset between convert calls.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.af.HtmlTag;
import com.aspose.email.internal.af.HtmlTagList;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.EncodingProvider;
import com.aspose.email.internal.b.InputLimits;
import com.aspose.email.internal.b.IntParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.m.FormatProviders;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlTextConverter {
	private final static String bulletMarker = StringDecoder.decode(new byte[] {});
	private final static String tagPrefix = StringDecoder.decode(new byte[] {});
	/**
	 * spanFormat is the fallback format. convertTag and formatTag fill it with the summed
	 * alignment number as argument 0 and the original tag text as argument 1. The constructor also
	 * places it at the front of most styleTagFormats values, so those take the same two arguments.
	 */
	private final static String spanFormat = StringDecoder.decode(new byte[] {});
	private final static String spanTag = StringDecoder.decode(new byte[] {});
	private final static String fontTag = StringDecoder.decode(new byte[] {});
	private final static String escapedText = StringDecoder.decode(new byte[] {});
	/**
	 * Each lookup table is filled once in the constructor. Readers try an exact key first, then
	 * the first key the tag text starts with, then a fixed fallback.
	 */
	private final Dictionary<String, Integer> fontSizes;
	/**
	 * Read by applyTagStyle after each tag has been converted. Its value (0, 1 or 2) replaces
	 * baseIndent for the text and tags that follow.
	 */
	private final Dictionary<String, Integer> styleAlignments;
	/**
	 * Read by applyTagStyle during convertTag. Its value (2 or 3) replaces baseIndent before the
	 * alignment number for that same tag is computed.
	 */
	private final Dictionary<String, Integer> headingSizes;
	/**
	 * Its values (4, 8 or 12) become paragraphSpacing. appendIndentedLines keeps only the 4 bit of
	 * that value.
	 */
	private final Dictionary<String, Integer> paragraphMargins;
	/**
	 * Maps entity text to the value encodeEntity writes next to it. Only exact keys are looked up
	 * here.
	 */
	private final Dictionary<String, String> entityNames;

	/**
	 * The prefix scans in applyTagStyle, applyFontSize, applySpacing and formatTag return the
	 * first matching key the dictionary yields. When two keys are both prefixes of one tag, the
	 * order these entries end up in decides which value wins.
	 */
	HtmlTextConverter() {
		// The comparer makes alias keys case-insensitive. parseColor swaps an alias for its target
		// before the known-color and pattern lookups.
		this.styleAliases = new Dictionary<String, String>(StringComparers.caseInsensitive());
		this.styleAliases.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.tagStack = new Stack<String>();
		this.fonts = new List<FontEntry>();
		// Seeds the font table so it is never empty. convertTag reads fonts.get_Item(fonts.size()
		// - 1), and findFontIndex appends after this entry, so new fonts start at index 1.
		this.fonts.addItem(new FontEntry(StringDecoder.decode(new byte[] {}), 10F));
		this.colors = new List<NamedColor>();
		// Seeds the color table with one entry whose three components are 0. findColorIndex reuses
		// this index when a parsed color compares equal to it.
		this.colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0x00, (byte) 0x00, (byte) 0x00));
		this.headingSizes = new Dictionary<String, Integer>();
		this.headingSizes.addItem(StringDecoder.decode(new byte[] {}), 3);
		this.headingSizes.addItem(StringDecoder.decode(new byte[] {}), 2);
		this.headingSizes.addItem(StringDecoder.decode(new byte[] {}), 3);
		this.styleAlignments = new Dictionary<String, Integer>();
		this.styleAlignments.addItem(StringDecoder.decode(new byte[] {}), 0);
		this.styleAlignments.addItem(StringDecoder.decode(new byte[] {}), 1);
		this.styleAlignments.addItem(StringDecoder.decode(new byte[] {}), 2);
		this.styleAlignments.addItem(StringDecoder.decode(new byte[] {}), 2);
		this.fontSizes = new Dictionary<String, Integer>();
		// Values range from 16 to 144 and become fontSize. applyFontSize falls back to 240 when no
		// key matches.
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 48);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 48);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 32);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 32);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 16);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 16);
		this.fontSizes.addItem("", 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem("", 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 64);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem("", 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 80);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 96);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 112);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 112);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 144);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 144);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 144);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 144);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 128);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 128);
		this.fontSizes.addItem(StringDecoder.decode(new byte[] {}), 128);
		// applySpacing reads these after the font size, and convertTag adds the result to
		// baseIndent and fontSize.
		this.paragraphMargins = new Dictionary<String, Integer>();
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem("</", 8);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem("", 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 4);
		this.paragraphMargins.addItem(StringDecoder.decode(new byte[] {}), 12);
		// Each value is spanFormat followed by further text. That text is partly formatted here,
		// and the whole string is formatted again in formatTag with the alignment number and the
		// original tag.
		this.styleTagFormats = new Dictionary<String, String>();
		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringHelper.EMPTY }) }));
		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringHelper.EMPTY }) }));
		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] {}));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}),
				StringHelper.concat(new String[] { StringHelper.format(fontTag, new Object[] { StringDecoder.decode(new byte[] {}) }), EncodingProvider.newLine(), spanFormat,
						StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringDecoder.decode(new byte[] {}) }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringDecoder.decode(new byte[] {}) }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringDecoder.decode(new byte[] {}) }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringDecoder.decode(new byte[] {}) }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}), StringHelper.concat(new String[] { spanFormat, StringHelper.format(spanTag, new Object[] { StringHelper.EMPTY }), bulletMarker }));

		this.styleTagFormats.addItem(StringDecoder.decode(new byte[] {}),
				StringHelper.concat(new String[] { tagPrefix, StringDecoder.decode(new byte[] {}), spanFormat, StringHelper.format(fontTag, new Object[] { StringHelper.EMPTY }) }));

		// encodeEntity writes each value next to the entity text it was looked up by.
		this.entityNames = new Dictionary<String, String>();
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), "\"");
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), "<");
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), ">");
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), "&");
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.entityNames.addItem(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Maps strings to small indexes. Indexes 0 to 2 select the attribute branch in
	 * appendAttribute, 3 to 5 pick a value in headingSizeFor, and 6 to 11 pick a family in
	 * fontFamilyFor.
	 */
	private final static CategoryMapping tagClassifier = new CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "2", "3", "4",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Public so callers can add aliases before converting. Keys compare case-insensitively because
	 * of the comparer set in the constructor.
	 */
	public final Dictionary<String, String> styleAliases;

	/**
	 * Runs a single pass over the tokens, appending output in token order. After the loop a fixed
	 * prefix is inserted at the front and a closing '}' is appended.
	 */
	public final String convert(String html) {
		Validation.requireNonNull(html, StringDecoder.decode(new byte[] {}));

		// Escaping happens before tokenizing, so tags and text reach the tokenizer with braces and
		// backslashes already replaced. An '&' or '<' followed by a certain fixed string is
		// dropped here, together with that string, and never becomes a token.
		HtmlTokenizer tokenizer = new HtmlTokenizer(escapeText(html));
		// The length test uses the raw html and only triggers above 50,000,000 characters.
		// escapeText has already processed the whole input by this point, since the tokenizer's
		// constructor argument is evaluated first.
		if (html.length() > 50000000) {
			InputLimits.checkLargeInput();
		}

		// The raw length is only the starting capacity; escaping and markup usually make the
		// output longer.
		StringBuilder result = new StringBuilder(html.length());
		while (tokenizer.hasNext()) {
			String token = tokenizer.getToken();
			// isComment is true for tag tokens longer than one character and for comment tokens,
			// so every such token goes through processText. convertTag's charAt(1) relies on that
			// length.
			if (tokenizer.isComment()) {
				processText(token, result);
			} else if (tokenizer.isEntity()) {
				result.append(encodeEntity(token));
			} else {
				// One-element arrays act as out parameters for countWhitespace. The counts are
				// copied back into the locals afterwards.
				int tabCount = 0;
				int lineCount = 0;
				int[] tabs = { tabCount };
				int[] lines = { lineCount };
				boolean isWhitespaceToken = countWhitespace(token, tabs, lines);
				// True when the token holds at least one tab or newline. A token of spaces and
				// carriage returns only falls through to the later branches.
				boolean isInSameParagraph = (tabs[0] > 0 || lines[0] > 0);
				tabCount = tabs[0];
				lineCount = lines[0];
				// Example: "\n\n\t" gives two newlines and one tab, so appendIndentedLines writes
				// two line groups and then one group with a single repeated marker.
				if (isWhitespaceToken && isInSameParagraph) {
					appendIndentedLines(lineCount, result, tabCount);
				} else if (listCounter > 0 && listItemPending) {
					result.appendFormat(StringHelper.concat(new String[] {}), new Object[] { Integer.valueOf(listCounter), token });
					listCounter++;
					listItemPending = false;
				} else if (inPreformatted) {
					result.append(StringHelper.contains(token, StringDecoder.decode(new byte[] {}))
							? StringHelper.replace(token, StringDecoder.decode(new byte[] {}),
									StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) }))
							: StringHelper.replace(token, "\n", StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), "\n" })));
				} else if (inCodeBlock) {
					// Text inside a code block is wrapped by appendStyleBlock with the current
					// alignment number.
					appendStyleBlock(result, token);
				} else if (pendingBlockStart && StringHelper.contains(token, StringDecoder.decode(new byte[] {}))) {
					result.append(StringHelper.replace(HtmlTagScanner.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
							StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));

					pendingBlockStart = false;
				} else if (inBlockQuote && StringHelper.contains(token, StringDecoder.decode(new byte[] {}))) {
					result.append(StringHelper.replace(HtmlTagScanner.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
							StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
				} else {
					result.append(HtmlTagScanner.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
				}

			}
		}
		// Inserting at index 0 shifts the whole buffer once, after the body is complete.
		result.insert(0, StringHelper.concat(new String[] {}));
		result.append("}");
		return result.toString();
	}

	/**
	 * convertTag and appendStyleBlock add baseIndent, fontSize and paragraphSpacing together. With
	 * these starting values the sum is 0 + 16 + 0 = 16.
	 */
	private int baseIndent = 0;
	private int fontSize = 16;
	private int paragraphSpacing = 0;
	/**
	 * -1 means no numbering. A positive value is the number the next pending list item receives.
	 */
	private int listCounter = -1;
	private boolean listItemPending;
	private final List<FontEntry> fonts;
	private final List<NamedColor> colors;
	/**
	 * Holds the original text of open tags so convertTag can match closing tags against them.
	 */
	private final Stack<String> tagStack;
	/**
	 * findFontIndex sets currentFontName before searching, because the predicate reads it through
	 * matchesFont rather than taking it as an argument.
	 */
	private String currentFontName;
	/**
	 * Set by findColorIndex before the search, for the same reason, and read by matchesColor.
	 */
	private NamedColor currentColor;
	/**
	 * These flags are set in processText from tag prefixes and read by convert for the text that
	 * follows.
	 */
	private boolean inPreformatted;
	private boolean pendingBlockStart;
	private boolean inCodeBlock;
	private boolean inBlockQuote;
	/**
	 * Counts openings written by convertElement. A closing one emits text only while this is above
	 * zero.
	 */
	private int nestingDepth;

	/**
	 * Works on the raw string without escaping. Each hasNext call advances the tokenizer, so the
	 * loop stops at the first tag-flagged token or at the end of input.
	 */
	public static boolean isPlainText(String html) {
		Validation.requireNonNull(html, StringDecoder.decode(new byte[] {}));
		HtmlTokenizer tokenizer = new HtmlTokenizer(html);

		while (tokenizer.hasNext()) {
			if (tokenizer.isComment()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The number is the current alignment sum. With the defaults it is 0 + 16 + 0 = 16, and the
	 * token is written after it, closed by '}'.
	 */
	private void appendStyleBlock(StringBuilder result, String token) {
		int indentation = baseIndent + fontSize + paragraphSpacing;
		result.append(EncodingProvider.newLine());
		result.append(StringDecoder.decode(new byte[] {}));
		result.appendNumber(indentation);
		result.append(' ');
		result.append(StringHelper.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));

		result.append('}');
	}

	/**
	 * convert passes the tab count as emptyLineCount, so the final group repeats its marker once
	 * per tab.
	 */
	private void appendIndentedLines(int lineCount, StringBuilder result, int emptyLineCount) {
		// Keeps only the 4 bit of paragraphSpacing. Spacing 4 gives 4, spacing 12 (8 + 4) gives 4,
		// and spacing 8 gives 0.
		int leftShift = (paragraphSpacing & 4);

		for (int i = 0; i < lineCount; i++) {
			result.append(EncodingProvider.newLine());
			result.append(StringDecoder.decode(new byte[] {}));
			result.appendNumber(baseIndent + leftShift);
			result.append(StringDecoder.decode(new byte[] {}));
		}

		if (emptyLineCount > 0) {
			result.append(EncodingProvider.newLine());
			result.append(StringDecoder.decode(new byte[] {}));
			// The tab group uses a fixed offset of 240 above baseIndent instead of the spacing
			// bit.
			result.appendNumber(baseIndent + 240);
			for (int i = 0; i < emptyLineCount; i++) {
				result.append(StringDecoder.decode(new byte[] {}));
			}
			result.append(" }");
		}
	}

	/**
	 * Sets the block and list flags from the tag before converting it, and updates baseIndent from
	 * styleAlignments only after the output is appended. That new value therefore affects the
	 * following text, not this tag.
	 */
	private void processText(String token, StringBuilder result) {
		if (!pendingBlockStart) {
			pendingBlockStart = StringHelper.startsWith(token, StringDecoder.decode(new byte[] {}), (short) 5)
					|| StringHelper.startsWith(token, StringDecoder.decode(new byte[] {}), (short) 5);

			if (pendingBlockStart && result.length() > 1) {
				// When the output so far ends in CR LF (13, 10), the CR becomes a space and the
				// pending block start is dropped at once.
				if (result.charAt(result.length() - 2) == 13 && result.charAt(result.length() - 1) == 10) {
					result.setCharAt(result.length() - 2, ' ');
					pendingBlockStart = false;
				}
			}
		}
		// Lookups and list checks use the lowercase form, while the emitted text keeps the
		// original casing.
		String tagText = StringHelper.toLowerInvariant(token);
		updateListState(tagText);

		String formattedToken;

		// For this prefix, newlines are replaced by a marker; for every other tag they become
		// single spaces.
		if (StringHelper.startsWith(token, StringDecoder.decode(new byte[] {}), (short) 5)) {
			formattedToken = StringHelper.replace(token, EncodingProvider.newLine(), StringDecoder.decode(new byte[] {}));
			inBlockQuote = true;
		} else {
			formattedToken = StringHelper.replace(token, EncodingProvider.newLine(), " ");
			if (StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5))
				inBlockQuote = false;
		}

		// Except for tags with this prefix, every tag recomputes both flags. Any other tag between
		// the opening and the text therefore clears them.
		if (!StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5)) {
			inPreformatted = StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5);
			inCodeBlock = StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5);
		}

		if (StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5)
				|| StringHelper.startsWith(formattedToken, StringDecoder.decode(new byte[] {}), (short) 5)) {
			result.append(convertElement(formattedToken));
		} else {
			result.append(convertTag(formattedToken, tagText));

		}

		// Passing false selects styleAlignments. The full lowercase tag, attributes included, is
		// matched here.
		applyTagStyle(tagText, false);

	}

	/**
	 * Spaces and CRs are ignored, tabs and LFs are counted, and any other character returns false
	 * at once. The counts are then partial and convert does not use them. Example: "\r\n\t " gives
	 * one tab, one line and true.
	 */
	private boolean countWhitespace(String text, int[] tabCount, int[] lineCount) {
		tabCount[0] = 0;
		lineCount[0] = 0;
		for (int i = 0; i < text.length(); i++) {
			switch (text.charAt(i)) {
			case ' ':
			case '\r':
				break;

			case '\t':
				tabCount[0]++;
				break;

			case '\n':
				lineCount[0]++;
				break;

			default:
				return false;
			}
		}
		return true;
	}

	/**
	 * Order matters: baseIndent, fontSize and paragraphSpacing must all be updated before
	 * convertTag sums them.
	 */
	private void applyStyles(String tagName) {
		applyTagStyle(tagName, true);
		applyFontSize(tagName);
		applySpacing(tagName);
	}

	/**
	 * Either finds an exact key, or the first key the tag starts with. If nothing matches,
	 * baseIndent keeps its previous value.
	 */
	private void applyTagStyle(String tagName, boolean isHeading) {
		Dictionary<String, Integer> replaceMap = isHeading ? headingSizes : styleAlignments;

		if (replaceMap.containsKey(tagName)) {
			baseIndent = replaceMap.get_Item(tagName);
			return;
		}
		for (String key : replaceMap.getKeys()) {
			if (StringHelper.startsWith(tagName, key, (short) 4)) {
				baseIndent = replaceMap.get_Item(key);
				return;
			}
		}
	}

	/**
	 * Remembers prefix-scan and fallback results for up to 20 tag names, so repeated unknown tags
	 * skip the scan.
	 */
	private final LruCache<String, Integer> sizeCache = new LruCache<String, Integer>(20);

	/**
	 * Exact keys are not cached, since the dictionary already answers them directly.
	 */
	private void applyFontSize(String tagName) {
		if (fontSizes.containsKey(tagName)) {
			fontSize = fontSizes.get_Item(tagName);
			return;
		}

		Integer cachedSize = sizeCache.get(tagName);
		if (cachedSize != null) {
			fontSize = cachedSize;
			return;
		}

		for (String key : fontSizes.getKeys()) {
			if (StringHelper.startsWith(tagName, key, (short) 4)) {
				fontSize = fontSizes.get_Item(key);
				sizeCache.put(tagName, fontSize);
				return;
			}
		}
		// An unmatched tag name gets 240, and that result is cached too.
		fontSize = 240;
		sizeCache.put(tagName, fontSize);
	}

	/**
	 * Unlike the other two helpers, an unmatched tag resets spacing to 0 instead of keeping the
	 * old value.
	 */
	private void applySpacing(String tagName) {
		if (paragraphMargins.containsKey(tagName)) {
			paragraphSpacing = paragraphMargins.get_Item(tagName);
			return;
		}

		for (String key : paragraphMargins.getKeys()) {
			if (StringHelper.startsWith(tagName, key, (short) 4)) {
				paragraphSpacing = paragraphMargins.get_Item(key);
				return;
			}
		}
		paragraphSpacing = 0;
	}

	/**
	 * originalTag keeps the source casing; tag is its lowercase form and drives all lookups. The
	 * return value is the markup appended for this tag.
	 */
	private String convertTag(String originalTag, String tag) {
		int i = StringHelper.indexOf(tag, ' ');

		// Only the part before the first space is styled. A space at index 0 leaves the whole tag
		// in use.
		applyStyles((i > 0) ? StringHelper.substring(tag, 0, i) : tag);

		// Example: baseIndent 2, fontSize 32 and paragraphSpacing 4 give an alignment number of
		// 38.
		int lineAlignment = baseIndent + fontSize + paragraphSpacing;
		String result;

		if ((originalTag.charAt(1) == '!' || originalTag.charAt(1) == 'I') && (StringHelper.startsWith(originalTag, StringDecoder.decode(new byte[] {}), (short) 4)
				|| StringHelper.startsWith(tag, StringDecoder.decode(new byte[] {}), (short) 4))) {
			result = StringHelper.format(spanFormat, new Object[] { ResponseCodeFormatter.box(lineAlignment), originalTag });
		} else if (StringDecoder.decode(new byte[] {}).equals(tag) || StringDecoder.decode(new byte[] {}).equals(tag)) {
			result = StringHelper.concat(new String[] {});
		} else {
			// i is reused as a flag: 1 for a closing tag whose second character is '/', and 0
			// otherwise.
			i = (originalTag.charAt(1) == '/') ? 1 : 0;

			// Self-closing opening tags are never pushed, so they cannot unbalance the stack.
			boolean hasHtmlTag = (i == 0 && StringHelper.endsWith(originalTag, "/>", (short) 4));

			if (hasHtmlTag) {
				result = StringHelper.format(spanFormat, new Object[] { ResponseCodeFormatter.box(lineAlignment), originalTag });
			} else {
				String currentTag = (tagStack.size() > 0) ? tagStack.peek() : StringHelper.EMPTY;
				// A closing tag seen while the stack is empty takes the else branch and is pushed
				// like an opening tag.
				if (i != 0 && tagStack.size() != 0) {
					if (!StringHelper.isNullOrEmpty(currentTag) && isSameTagName(currentTag, tag)) {
						currentTag = tagStack.pop();
					} else if (!StringHelper.isNullOrEmpty(currentTag)) {
						// Pop until the matching open tag is found, then put the skipped tags back.
						Stack<String> temp = new Stack<String>();
						while (tagStack.size() > 0) {
							// Compares the stack entry, trimmed at the end, with the closing tag
							// stripped of '<', '/' and '>'. If nothing matches, currentTag ends
							// empty and the whole stack is restored.
							if (StringHelper.areEqual(StringHelper.trimEnd(tagStack.peek(), new char[] {}), StringHelper.trim(originalTag, '<', '/', '>'))) {
								currentTag = tagStack.pop();
								break;
							}
							currentTag = StringHelper.EMPTY;
							temp.push(tagStack.pop());
						}
						// Popping temp pushes the skipped tags back in their original order, minus
						// the matched one.
						while (temp.size() > 0) {
							String backTag = temp.pop();
							tagStack.push(backTag);
						}

					}
				} else {
					// currentTag becomes the pushed text, so the formatTag branch below is taken
					// unless the tag was skipped by the first test.
					tagStack.push(originalTag);
					currentTag = tagStack.peek();
				}

				if (!StringDecoder.decode(new byte[] {}).equals(tag) && !StringHelper.startsWith(tag, StringDecoder.decode(new byte[] {}), (short) 4)) {
					// An empty currentTag means a closing tag found no partner, so the plain
					// spanFormat is used instead of a style format.
					if (!StringHelper.isNullOrEmpty(currentTag)) {
						result = formatTag(originalTag, tag, lineAlignment);
					} else {
						result = StringHelper.format(spanFormat, new Object[] { ResponseCodeFormatter.box(lineAlignment), originalTag });
					}
				} else {

					String fontInfo = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
							ResponseCodeFormatter.box(fonts.size()), ResponseCodeFormatter.box(fonts.get_Item(fonts.size() - 1).getSize())

					});

					result = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {});
				}
			}
		}
		return result;
	}

	/**
	 * The three checks are independent. A tag that starts the list sets listCounter to 1, a later
	 * item tag sets listItemPending, and the end tag sets listCounter back to -1.
	 */
	private void updateListState(String tagName) {
		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[] {}), (short) 4))
			listItemPending = true;

		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[] {}), (short) 4))
			listCounter = 1;

		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[] {}), (short) 4))
			listCounter = -1;
	}

	/**
	 * A value-type key holding the lowercase tag and the alignment number for styleCache.
	 */
	private static class CacheKey extends Struct {
		private String text;
		private int index;

		public CacheKey() {
		}

		public CacheKey(String text, int index) {
			this.text = text;
			this.index = index;
		}

		@Override
		public int hashCode() {
			// Example: a null text and an index of 5 give 0 ^ 5 = 5. Otherwise the text hash is
			// multiplied by 397 before the XOR.
			return (this.text != null ? this.text.hashCode() : 0) * 397 ^ this.index;
		}

		@Override
		public String toString() {
			return this.text;
		}

		public void copyTo(CacheKey struct) {
			struct.text = this.text;
			struct.index = this.index;
		}

		/**
		 * get and put receive copies, so the cache never shares a key instance with the caller.
		 */
		public CacheKey copy() {
			CacheKey retval = new CacheKey();
			this.copyTo(retval);
			return retval;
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
		public void CloneTo(Object struct) {
			this.copyTo((CacheKey) struct);
		}
	}

	/**
	 * Holds up to 100 formatted results keyed by tag and alignment number.
	 */
	private final LruCache<CacheKey, String> styleCache = new LruCache<CacheKey, String>(100);

	private String formatTag(String originalTag, String tagName, int additionalContext) {
		// The key omits originalTag. A later tag with the same lowercase text and number gets the
		// string built from the first one, including that tag's original casing.
		CacheKey cacheKey = new CacheKey(tagName, additionalContext);
		String cachedTag = styleCache.get(cacheKey.copy());
		if (cachedTag != null) {
			return cachedTag;
		}
		String formattedTag;

		// The order here matches the other lookups: exact key, then first prefix key, then
		// spanFormat. Each result is cached before it is returned.
		if (styleTagFormats.containsKey(tagName)) {
			formattedTag = StringHelper.format(styleTagFormats.get_Item(tagName), new Object[] { ResponseCodeFormatter.box(additionalContext), originalTag });
			styleCache.put(cacheKey.copy(), formattedTag);
			return formattedTag;
		}

		for (String key : styleTagFormats.getKeys()) {
			if (StringHelper.startsWith(tagName, key, (short) 4)) {
				formattedTag = StringHelper.format(styleTagFormats.get_Item(key), new Object[] { ResponseCodeFormatter.box(additionalContext), originalTag });
				styleCache.put(cacheKey.copy(), formattedTag);
				return formattedTag;
			}
		}

		formattedTag = StringHelper.format(spanFormat, new Object[] { ResponseCodeFormatter.box(additionalContext), originalTag });
		styleCache.put(cacheKey.copy(), formattedTag);
		return formattedTag;
	}

	/**
	 * Tries the named table first, then a numeric pattern, then a second pattern. Otherwise it
	 * falls back to a format holding only the entity text.
	 */
	private String encodeEntity(String entity) {

		if (entityNames.containsKey(entity)) {
			return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, entityNames.get_Item(entity) });

		} else if (HtmlTagScanner.isMatch(entity, StringDecoder.decode(new byte[] {}))) {

			int[] entityCode = { 0 };
			// The substring skips the first three characters and the last one, so an 8-character
			// entity yields its middle 4 characters for parsing.
			boolean parsed = IntParser.tryParse(StringHelper.substring(entity, 3, entity.length() - 4), 515, FormatProviders.invariant(), entityCode);
			if (parsed) {
				// The parsed code is shifted down by 0x10000 before formatting. For example, a
				// parsed 70000 is written as 4464.
				return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, ResponseCodeFormatter.box(entityCode[0] - 0x10000) });
			}
		}

		HtmlTag tag = new HtmlTagScanner(StringDecoder.decode(new byte[] {})).match(entity);

		if (tag.isSuccess()) {
			// A match longer than two characters is written with "&#" removed. A shorter match is
			// written alongside the entity stripped of "&#".
			if (tag.getValue().length() > 2) {
				return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, StringHelper.replace(tag.getValue(), "&#", StringHelper.EMPTY) });
			} else {
				return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity, tag.getValue(), StringHelper.replace(entity, "&#", StringHelper.EMPTY) });
			}
		}

		return StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { entity });
	}

	/**
	 * Returns null for null, although convert rejects null before calling this.
	 */
	private static String escapeText(String content) {
		if (content == null) {
			return null;
		}

		// Doubling the length leaves room for escapes without growing the buffer for most inputs.
		StringBuilder result = new StringBuilder(content.length() * 2);
		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			switch (c) {
			case '{':
				result.append(StringDecoder.decode(new byte[] {}));
				break;

			case '}':
				result.append(StringDecoder.decode(new byte[] {}));
				break;

			case 92:
				result.append(StringDecoder.decode(new byte[] {}));
				break;

			case 38:
				// When the fixed string follows, neither the '&' nor that string is written,
				// because i jumps past it.
				if (ByteArrays.startsWithAt(content, i + 1, StringDecoder.decode(new byte[] {}))) {
					i += StringDecoder.decode(new byte[] {}).length();
				} else {
					result.append('&');
				}
				break;

			case '<':
				if (ByteArrays.startsWithAt(content, i + 1, StringDecoder.decode(new byte[] {}))) {
					i += StringDecoder.decode(new byte[] {}).length();
				} else {
					result.append('<');
				}
				break;

			default:
				// ASCII passes through unchanged. Other characters become a marker, their numeric
				// value from ByteArrayHelper.toInt and " ?".
				if (c < 128) {
					result.append(c);
				} else {
					result.append(StringDecoder.decode(new byte[] {}));
					result.appendNumber(ByteArrayHelper.toInt(c));
					result.append(" ?");
				}
				break;
			}
		}

		return result.toString();
	}

	/**
	 * A closing tag emits text only if an opening was counted, so unmatched closings produce
	 * nothing. An opening tag is rebuilt from its recognised attributes on a new line.
	 */
	private String convertElement(String tag) {
		if (StringHelper.startsWith(tag, "</", (short) 4)) {
			if (nestingDepth > 0) {
				nestingDepth--;
				return StringHelper.concat(new String[] {});
			}

			return StringHelper.EMPTY;
		}

		StringBuilder attributes = new StringBuilder(StringHelper.concat(new String[] {}));

		String[] attrs = StringHelper.split(StringHelper.substring(tag, StringDecoder.decode(new byte[] {}).length()), new String[] { StringDecoder.decode(new byte[] {}) }, 1);

		for (String attr : attrs) {
			String[] nameValue = StringHelper.split(attr, new char[] {}, (short) 1);
			// Only parts that split into exactly a name and a value are used. The value is
			// stripped of spaces, quotes, '>' and line breaks.
			if (nameValue.length == 2) {
				appendAttribute(StringHelper.trim(nameValue[0], new char[] {}),
						StringHelper.trim(StringHelper.replace(nameValue[1], StringDecoder.decode(new byte[] {}), StringHelper.EMPTY), ' ', '"', '>', '\n', '\r'), attributes);
			}
		}

		attributes.append(StringDecoder.decode(new byte[] {}));
		// Incremented even when no attribute matched, so each opening still pairs with one
		// closing.
		nestingDepth++;

		return StringHelper.concat(new String[] { EncodingProvider.newLine(), attributes.toString() });

	}

	/**
	 * Unknown attribute names, and values that resolve to nothing, add no text.
	 */
	private void appendAttribute(String name, String value, StringBuilder result) {

		switch (tagClassifier.getIndex(name)) {
		case 0: {
			int numericFontSize = -1;

			try {
				// If the lookup throws, a fixed font name is used instead, so the attribute still
				// produces an index.
				numericFontSize = findFontIndex(value);
			} catch (Throwable ex) {
				numericFontSize = findFontIndex(StringDecoder.decode(new byte[] {}));
			}

			if (numericFontSize >= 0) {
				result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(numericFontSize) });
			}

			break;
		}

		case 1: {
			int colorIndex = findColorIndex(value);
			if (colorIndex >= 0) {
				result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(colorIndex) });
			}
			break;
		}

		case 2: {
			String headingSize = headingSizeFor(value);
			if (!StringHelper.isNullOrEmpty(headingSize)) {
				result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { headingSize });
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Classifier indexes 3 to 5 give "20", "24" and "28". Anything else gives null, and
	 * appendAttribute then writes nothing.
	 */
	private String headingSizeFor(String tag) {
		switch (tagClassifier.getIndex(tag)) {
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
	 * Only the first comma-separated name counts, matched case-insensitively. Example: with the
	 * seeded table, a new name is appended with size 10 and returns index 1.
	 */
	private int findFontIndex(String fontList) {
		if (StringHelper.isNullOrEmpty(fontList)) {
			return -1;
		}
		String fontName = StringHelper.split(fontList, ',')[0];
		// The anonymous Predicate calls matchesFont, which reads this field, so it must be set
		// before findIndex runs.
		currentFontName = fontName;
		int i = fonts.findIndex(new Predicate() {
			public boolean matchesFont(FontEntry entry) {
				return HtmlTextConverter.this.matchesFont(entry);
			}

			@Override
			public boolean invoke(Object obj) {
				return matchesFont((FontEntry) obj);
			}
		});

		if (i < 0) {
			fonts.addItem(new FontEntry(fontName, 10F));
			i = fonts.size() - 1;
		}
		return i;
	}

	private boolean matchesFont(FontEntry entry) {
		return StringHelper.equalsIgnoreCase(entry.getName(), currentFontName);
	}

	/**
	 * Returns -1 when parsing fails. A new color is appended and gets the last index; an equal one
	 * reuses its existing index.
	 */
	private int findColorIndex(String rgb) {
		currentColor = parseColor(rgb);
		int result = -1;
		if (currentColor != null) {
			result = colors.findIndex(new Predicate() {
				public boolean matchesColor(NamedColor entry) {
					return HtmlTextConverter.this.matchesColor(entry);
				}

				@Override
				public boolean invoke(Object obj) {
					return matchesColor((NamedColor) obj);
				}
			});
			if (result < 0) {
				colors.addItem(currentColor);
				result = colors.size() - 1;
			}
		}
		return result;
	}

	private boolean matchesColor(NamedColor entry) {
		return currentColor.compareColor(entry) == 0;
	}

	/**
	 * Resolves an alias, then a known color name compared after normalising both sides. After that
	 * it tries two patterns that must each capture exactly three numbers, the second read with a
	 * different parse style. Otherwise it returns null.
	 */
	private NamedColor parseColor(String rgb) {

		if (StringHelper.isNullOrEmpty(rgb)) {
			return null;
		}
		String color = rgb;

		if (styleAliases.containsKey(rgb)) {
			color = styleAliases.get_Item(rgb);
		}

		for (NamedColor entry : NamedColor.getKnownColors()) {
			// Known colors without a name are skipped instead of matching an empty value.
			if (StringHelper.isNullOrEmpty(color) || StringHelper.isNullOrEmpty(entry.getName()))
				continue;

			if (StringHelper.equalsIgnoreCase(StringHelper.normalize(entry.getName()), StringHelper.normalize(color))) {
				return entry;
			}
		}

		if (HtmlTagScanner.isMatch(color, StringDecoder.decode(new byte[] {}), 66)) {
			HtmlTagList parser = HtmlTagScanner.findAll(color, StringDecoder.decode(new byte[] {}));

			if (parser.count() == 3) {
				return new NamedColor(ByteParser.parse(parser.get(0).getValue()), ByteParser.parse(parser.get(1).getValue()), ByteParser.parse(parser.get(2).getValue()));
			}
		} else if (HtmlTagScanner.isMatch(StringHelper.trimEnd(color, new char[] {}), StringDecoder.decode(new byte[] {}))) {
			HtmlTagList parser = HtmlTagScanner.findAll(color, StringDecoder.decode(new byte[] {}));

			if (parser.count() == 3) {
				return new NamedColor(ByteParser.parse(parser.get(0).getValue(), 512), ByteParser.parse(parser.get(1).getValue(), 512),
						ByteParser.parse(parser.get(2).getValue(), 512));
			}
		}
		return null;
	}

	/**
	 * Skips the first character of both strings, trims trailing '>' and '/' from end, and compares
	 * case-insensitively until either runs out. A prefix therefore counts as a match. Example:
	 * "<p>" and "<p>" compare 'p' with 'p' and return true.
	 */
	private static boolean isSameTagName(String tag, String end) {

		int i = 1;
		int j = 1;
		int endPos = end.length() - 1;
		while (endPos > 0 && (end.charAt(endPos) == '>' || end.charAt(endPos) == '/'))
			endPos--;
		while (i < tag.length() && j <= endPos) {
			if (CharHelper.toLower(tag.charAt(i++)) != CharHelper.toLower(end.charAt(j++)))
				return false;

		}
		return true;

	}

	/**
	 * Writes a header line and one entry per font with its index, family and name. Entries are
	 * separated by newlines and closed by '}'.
	 */
	private String buildFontsCss() {
		StringBuilder fontCss = new StringBuilder();
		fontCss.appendLine(StringDecoder.decode(new byte[] {}));

		for (int i = 0; i < fonts.size(); i++) {
			fontCss.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(i),
					fontFamilyFor(fonts.get_Item(i).getName()), fonts.get_Item(i).getName()

			}));
			if (i < fonts.size() - 1) {
				fontCss.append(EncodingProvider.newLine());
			}
		}

		fontCss.appendLine("}");
		return fontCss.toString();
	}

	/**
	 * Classifier indexes 6 to 11 select a family string, with 7, 8 and 9 sharing one. Any other
	 * name gets the default.
	 */
	private static String fontFamilyFor(String fontName) {
		switch (tagClassifier.getIndex(fontName)) {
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
		}

		return StringDecoder.decode(new byte[] {});
	}

	/**
	 * Writes one entry per color in table order, so the indexes handed out by findColorIndex line
	 * up with the positions here.
	 */
	private String buildColorsCss() {
		StringBuilder result = new StringBuilder(StringDecoder.decode(new byte[] {}));
		for (NamedColor color : colors) {
			result.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(color.getRed()),
					ResponseCodeFormatter.box(color.getGreen()), ResponseCodeFormatter.box(color.getBlue()) }));
		}
		result.append("}");
		return result.toString();
	}

	/**
	 * A pull tokenizer: each hasNext call reads one token, leaving it in token and its kind in the
	 * two flags. Callers must read them before calling hasNext again.
	 */
	private static class HtmlTokenizer {
		private final String input;
		private int position;
		private String token;
		private boolean isCommentToken;
		private boolean isEntityToken;
		/**
		 * Caches the next '&' position. Its default of 0 forces the first search, and once it is
		 * -1 it is never searched again.
		 */
		private int ampersandIndex;

		public final String getToken() {
			return this.token;
		}

		public final boolean isComment() {
			return this.isCommentToken;
		}

		public final boolean isEntity() {
			return this.isEntityToken;
		}

		public HtmlTokenizer(String input) {
			this.input = input;
			this.position = 0;
		}

		/**
		 * The character at the current position picks the reader. Each reader returns true, so
		 * only the end of input stops the loop.
		 */
		public final boolean hasNext() {
			if (position >= input.length())
				return false;

			switch (input.charAt(position)) {
			case '<':
				return this.readTag();

			case '&':
				return this.readEntity();

			default:
				return this.readText();
			}
		}

		private boolean readText() {
			int start = position;
			// Skip whitespace
			skipWhitespace();

			// token still holds the previous token here. After either of two fixed tags, text is
			// taken raw up to the first of two end markers, or to the end of input.
			if (StringDecoder.decode(new byte[] {}).equals(token) || StringDecoder.decode(new byte[] {}).equals(token)) {
				int scriptEnd = StringHelper.indexOf(input, StringDecoder.decode(new byte[] {}), start);
				if (scriptEnd < 0)
					scriptEnd = StringHelper.indexOf(input, StringDecoder.decode(new byte[] {}), start);

				if (scriptEnd >= 0)
					position = scriptEnd;
				else
					position = input.length();

				token = decodeText(StringHelper.substring(input, start, position - start));
				isCommentToken = false;
				isEntityToken = false;
				return true;
			}

			// Read regular text
			int tagStart = StringHelper.indexOf(input, '<', start);
			// Searches again only when the cached '&' lies at or before the start of this text.
			if (ampersandIndex >= 0 && ampersandIndex <= start)
				ampersandIndex = StringHelper.indexOf(input, '&', start);

			if (ampersandIndex >= 0 && ampersandIndex < tagStart) {
				// After a specific tag token, text runs past '&' up to the next '<' or the end,
				// instead of stopping at the ampersand.
				boolean continuePosition = (isComment() && !isEntity() && StringDecoder.decode(new byte[] {}).equals(token));
				position = continuePosition ? (tagStart >= 0 ? tagStart : input.length()) : ampersandIndex;

			} else if (tagStart >= 0) {
				position = tagStart;

			} else {
				position = input.length();
			}

			token = StringHelper.substring(input, start, position - start);
			isCommentToken = false;
			isEntityToken = false;
			return true;
		}

		private boolean readEntity() {
			// Entity processing or text processing such as "a & b"
			int start = position;
			// An '&' followed by a space becomes a one-character plain text token. The space is
			// read by the next call.
			if (input.length() > position + 1 && input.charAt(position + 1) == ' ') {
				advance(1);
				token = StringHelper.substring(input, start, position - start);
				isCommentToken = false;
				isEntityToken = false;
				return true;
			} else {
				// With no ';' left, indexOf yields -1 and advance moves to the end, so the entity
				// token takes the rest of the input.
				position = StringHelper.indexOf(input, ';', position);

				// Move to position after ';'
				advance(1);
				token = StringHelper.substring(input, start, position - start);
				isCommentToken = false;
				isEntityToken = true;
				return true;
			}
		}

		private boolean readTag() {
			int start = position;
			int tagEnd = StringHelper.indexOf(input, '>', start);
			// Only tags containing '@' are tested against MessagePatterns. A match is kept whole
			// as a non-tag token.
			boolean containsAt = containsAt(input, start, (tagEnd >= 0) ? tagEnd : input.length());
			if (containsAt
					&& MessagePatterns.matchesPattern(tagEnd == -1 ? StringHelper.substring(input, start + 1) : StringHelper.substring(input, start + 1, tagEnd - start - 1))) {

				// A missing '>' gives -1, which advance turns into the end of input.
				position = tagEnd;
				advance(1);
				token = StringHelper.substring(input, start, position - start);
				isCommentToken = false;
				return true;
			} else {
				// Advance to the first character after '<'
				advance(1);
				char tokenHead = peekChar(0);

				if (tokenHead == '"') {
					String escapeString = StringDecoder.decode(new byte[] {});
					// A missing end string gives -1, and advance then consumes the rest of the
					// input.
					position = StringHelper.indexOf(input, escapeString, position, (short) 4);
					advance(escapeString.length());

					token = StringHelper.substring(input, start, position - start);
					isCommentToken = false;
					return true;

				} else if (tokenHead == '!' && peekChar(1) == '-' && peekChar(2) == '-') {
					// Comment processing
					String commentEndTag = StringDecoder.decode(new byte[] {});

					position = StringHelper.indexOf(input, commentEndTag, position, (short) 4);
					advance(commentEndTag.length());

					token = StringHelper.substring(input, start, position - start);
					// Comment text is decoded and rewritten, then flagged so convert routes it
					// through processText.
					token = decodeText(token);
					token = StringHelper.replace(token, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

					isCommentToken = true;
					return true;
				}
				position = tagEnd;
			}

			advance(1); // Move to position after '>'
			token = StringHelper.substring(input, start, position - start);
			// A lone '<' gives a one-character token that is treated as text, not as a tag.
			isCommentToken = token.length() > 1;
			isEntityToken = false;
			return true;
		}

		private String decodeText(String content) {
			return HtmlTagScanner.replace(content, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		/**
		 * Scans only the range up to the '>' or the end, so an '@' after the tag does not count.
		 */
		private boolean containsAt(String str, int start, int end) {

			for (int i = start; i < end; i++) {
				if (str.charAt(i) == '@') {
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns character 0 past the end, which matches none of the characters readTag looks
		 * for.
		 */
		private char peekChar(int ahead) {
			int pos = position + ahead;

			return (pos < input.length()) ? input.charAt(pos) : 0;
		}

		/**
		 * A position of -1 from a failed indexOf, or a move past the end, clamps to the input
		 * length. hasNext then returns false.
		 */
		private void advance(int steps) {
			int newPos = position + steps;

			if (position == -1 || newPos > input.length())
				position = input.length();

			else
				position = newPos;
		}

		/**
		 * Stops at the first non-whitespace character or at the end of input.
		 */
		private void skipWhitespace() {
			int len = input.length();
			while (position < len && CharHelper.isWhiteSpace(input.charAt(position))) {
				position++;
			}
		}

	}

	/**
	 * Assigned in the constructor and read only by formatTag.
	 */
	private final Dictionary<String, String> styleTagFormats;

}
