/*
 * Converts HTML-style markup into RTF-style text. convert first escapes braces, backslashes and
 * non-ASCII characters, then lets HtmlTokenizer split the result into markup, entity and text
 * tokens: markup goes through processLine, which updates list, preformatted, block and comment
 * flags, recomputes the current level, font size and spacing from the lookup tables and emits
 * formatted control text; entities go through encodeEntity; text runs are appended with special
 * handling for whitespace, numbered list items and preformatted or block content. All of this
 * state lives in instance fields, along with the tag stack and the font and colour tables that
 * grow as font and colour attributes are seen, so it persists across tokens and across calls on
 * the same instance. buildFontTable and buildColorTable render whatever those two tables hold.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.d.StringStack;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlRtfConverter
{
	/**
	 * Pattern checked by canEncode: readTag keeps a '<' span that contains '@' as one plain text
	 * token when the text inside it matches.
	 */
	private static final Pattern2 encoder = new Pattern2(zbny.a(new byte[] {}), 0);
	private static final String closeElement = zbny.a(new byte[] {});
	private static final String blockPrefix = zbny.a(new byte[] {});
	private static final String endFormat = zbny.a(new byte[] {});
	/**
	 * Format with argument 0 as the combined style number and argument 1 as the tag text; it is
	 * the default output for a tag.
	 */
	private static final String tagFormat = zbny.a(new byte[] {});
	private static final String attrFormat = zbny.a(new byte[] {});
	private static final String attrValueFormat = zbny.a(new byte[] {});
	private static final String fallbackText = zbny.a(new byte[] {});
	/**
	 * Each table below is searched first by exact key and then by the first key that is a prefix
	 * of the upper-cased tag. Only the constructor adds entries, so results cached from them stay
	 * valid.
	 */
	private final Dictionary<String, Integer> marginLevels;
	private final Dictionary<String, Integer> alignments;
	private final Dictionary<String, Integer> fontSizes;
	private final Dictionary<String, Integer> spacingValues;
	/**
	 * Per-tag format strings used by formatEntity, each taking the style number as argument 0 and
	 * the original tag as argument 1.
	 */
	private final Dictionary<String, String> tagFormats;
	private final Dictionary<String, String> entityReplacements;
	/**
	 * Consulted by parseColor to rename a value before the known-colour lookup; a name mapped to
	 * an empty string yields no colour.
	 */
	public final Dictionary<String, String> fontNameMap;
	/**
	 * Low part of the combined style number, set from marginLevels or alignments; its values run
	 * from 0 to 3.
	 */
	private int currentLevel;
	private int fontSize;
	private int spacing;
	/**
	 * Number for the next numbered list item, or -1 outside a numbered list; updateFlags sets it
	 * to 1 when a list starts and convert increments it per item.
	 */
	private int listNumber;
	/**
	 * Set by an item tag and cleared once convert has numbered the next text run.
	 */
	private boolean pendingListItem;
	/**
	 * Fonts referenced by font attributes, looked up by index; entry 0 is added by the
	 * constructor.
	 */
	private final List<NamedWeight> fontTable;
	private final List<NamedColor> colorTable;
	/**
	 * Open tags pushed by convertTag, used to pair closing tags with their openers.
	 */
	private final StringStack<String> tagStack;
	/**
	 * Holds the value being searched for while findIndex runs matchesFont or matchesColor, so
	 * those searches are not reentrant.
	 */
	private String currentFontName;
	private NamedColor currentColor;
	/**
	 * These four flags are set by processLine and steer how convert writes the following text
	 * runs.
	 */
	private boolean preformatted;
	private boolean trimLeading;
	private boolean inBlock;
	private boolean inComment;
	/**
	 * Number of element openings written by convertElement and not yet closed; closing markup only
	 * writes output while it is positive.
	 */
	private int openDepth;
	
	HtmlRtfConverter()
	{
		
		currentLevel = 0;
		// Default size part of the style number. Sizes in the table are multiples of 16 (16 to
		// 144), spacings are 4, 8 or 12 and levels 0 to 3. The three therefore fill separate bit
		// ranges, and their sum packs them: level 2, size 32 and spacing 4 give 38.
		fontSize = 16;
		spacing = 0;
		// -1 means no numbered list is active, so convert does not number items.
		listNumber = -1;
		fontNameMap = new Dictionary<String, String>(StringComparers.getComparer());
		fontNameMap.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		tagStack = new StringStack<String>();
		fontTable = new List<NamedWeight>();
		// A default font occupies index 0, so the first font added by indexOfFont gets index 1.
		fontTable.addItem(new NamedWeight(zbny.a(new byte[] {}), 10.0f));
		colorTable = new List<NamedColor>();
		// A black entry occupies colour index 0, so added colours start at index 1.
		colorTable.addItem(new NamedColor(zbny.a(new byte[] {}), (byte)0, (byte)0, (byte)0));
		marginLevels = new Dictionary<String, Integer>();
		marginLevels.addItem(zbny.a(new byte[] {}), 3);
		marginLevels.addItem(zbny.a(new byte[] {}), 2);
		marginLevels.addItem(zbny.a(new byte[] {}), 3);
		alignments = new Dictionary<String, Integer>();
		alignments.addItem(zbny.a(new byte[] {}), 0);
		alignments.addItem(zbny.a(new byte[] {}), 1);
		alignments.addItem(zbny.a(new byte[] {}), 2);
		alignments.addItem(zbny.a(new byte[] {}), 2);
		fontSizes = new Dictionary<String, Integer>();
		fontSizes.addItem(zbny.a(new byte[] {}), 48);
		fontSizes.addItem(zbny.a(new byte[] {}), 48);
		fontSizes.addItem(zbny.a(new byte[] {}), 32);
		fontSizes.addItem(zbny.a(new byte[] {}), 32);
		fontSizes.addItem(zbny.a(new byte[] {}), 16);
		fontSizes.addItem(zbny.a(new byte[] {}), 16);
		fontSizes.addItem("", 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem("", 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 64);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem("", 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 80);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 96);
		fontSizes.addItem(zbny.a(new byte[] {}), 112);
		fontSizes.addItem(zbny.a(new byte[] {}), 144);
		fontSizes.addItem(zbny.a(new byte[] {}), 144);
		fontSizes.addItem(zbny.a(new byte[] {}), 144);
		fontSizes.addItem(zbny.a(new byte[] {}), 144);
		fontSizes.addItem(zbny.a(new byte[] {}), 128);
		fontSizes.addItem(zbny.a(new byte[] {}), 128);
		fontSizes.addItem(zbny.a(new byte[] {}), 128);
		spacingValues = new Dictionary<String, Integer>();
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem("</", 8);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem("", 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		spacingValues.addItem(zbny.a(new byte[] {}), 4);
		spacingValues.addItem(zbny.a(new byte[] {}), 12);
		tagFormats = new Dictionary<String, String>();
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {StringUtil.format(attrValueFormat, new Object[] {zbny.a(new byte[] {})}), EnvironmentInfo.getNewLine(), tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {zbny.a(new byte[] {})})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {zbny.a(new byte[] {})})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {zbny.a(new byte[] {})})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {zbny.a(new byte[] {})})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {zbny.a(new byte[] {})})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {tagFormat, StringUtil.format(attrFormat, new Object[] {StringUtil.EMPTY}), closeElement}));
		tagFormats.addItem(zbny.a(new byte[] {}), StringUtil.concat(new String[] {blockPrefix, zbny.a(new byte[] {}), tagFormat, StringUtil.format(attrValueFormat, new Object[] {StringUtil.EMPTY})}));
		entityReplacements = new Dictionary<String, String>();
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), "\"");
		entityReplacements.addItem(zbny.a(new byte[] {}), "<");
		entityReplacements.addItem(zbny.a(new byte[] {}), ">");
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), "&");
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		entityReplacements.addItem(zbny.a(new byte[] {}), zbny.a(new byte[] {}));
	}
	
	/**
	 * Requires non-null text. The output is built token by token, and its prefix is only added
	 * once the body is complete.
	 */
	public final String convert(String text)
	{
		ArgumentGuard.notNull(text, zbny.a(new byte[] {}));
		// Escaping happens before tokenizing, so braces and backslashes in the input are already
		// escaped when tags and text are split apart.
		HtmlTokenizer tokenizer = new HtmlTokenizer(escapeRtf(text));
		TextBuilder builder = new TextBuilder(text.length());
		while (tokenizer.hasNext())
		{
			String token = tokenizer.getText();
			// Markup tokens, meaning any tag longer than one character or a comment, drive the
			// style state through processLine.
			if (tokenizer.isComment())
			{
				processLine(token, builder);
			}
			else if (tokenizer.isEntity())
			{
				builder.append(encodeEntity(token));
			}
			else
			{
				int num = 0;
				int num2 = 0;
				// One-element arrays serve as out parameters for the tab count and newline count.
				int[] numArray = new int[]{num};
				int[] numArray2 = new int[]{num2};
				// Only whitespace-only tokens with at least one tab or newline qualify. For
				// "\n\t\t" that is 2 tabs and 1 newline. Tokens made only of spaces or CR fall
				// through to the text branches.
				boolean flag = countWhitespace(token, numArray, numArray2) && (numArray[0] > 0 || numArray2[0] > 0);
				num = numArray[0];
				num2 = numArray2[0];
				if (flag)
				{
					// Arguments are newline count first, then tab count.
					appendPadding(num2, builder, num);
				}
				else if (listNumber > 0 && pendingListItem)
				{
					builder.appendFormat(StringUtil.concat(new String[] {}), new Object[] {listNumber, token});
					listNumber++;
					pendingListItem = false;
				}
				else if (preformatted)
				{
					// Preformatted text keeps its line breaks, each replaced by an explicit break
					// sequence, with one replacement preferred when the token contains a given
					// sequence.
					builder.append(StringUtil.contains(token, zbny.a(new byte[] {}))?StringUtil.replace(token, zbny.a(new byte[] {}), StringUtil.concat(new String[] {zbny.a(new byte[] {}), zbny.a(new byte[] {})})):StringUtil.replace(token, "\n", StringUtil.concat(new String[] {zbny.a(new byte[] {}), "\n"})));
				}
				else if (inBlock)
				{
					appendBlock(builder, token);
				}
				else if (trimLeading && StringUtil.contains(token, zbny.a(new byte[] {})))
				{
					builder.append(StringUtil.replace(Pattern2.replace(token, zbny.a(new byte[] {}), zbny.a(new byte[] {})), zbny.a(new byte[] {}), zbny.a(new byte[] {})));
					trimLeading = false;
				}
				else if ((inComment && StringUtil.contains(token, zbny.a(new byte[] {}))))
				{
					builder.append(StringUtil.replace(Pattern2.replace(token, zbny.a(new byte[] {}), zbny.a(new byte[] {})), zbny.a(new byte[] {}), zbny.a(new byte[] {})));
				}
				else
				{
					String text2 = Pattern2.replace(token, zbny.a(new byte[] {}), zbny.a(new byte[] {}));
					builder.append(text2);
					if (StringUtil.endsWith(text2, zbny.a(new byte[] {})))
					{
						builder.append(zbny.a(new byte[] {}));
					}
				}
			}
		}
		// The prefix is inserted at offset 0 only after the body is built, and the final '}' ends
		// the output.
		builder.insert(0, StringUtil.concat(new String[] {}));
		builder.append("}");
		return builder.toString();
	}
	
	/** 
	 Returns whether the given text contains no tags.
	*/
	public static boolean isPlainText(String text)
	{
		// The tokenizer flags markup only for tags longer than one character and comments. A
		// trailing "<abc" without '>' still counts, while a lone trailing "<" does not; entities
		// and text never make this return false.
		ArgumentGuard.notNull(text, zbny.a(new byte[] {}));
		HtmlTokenizer tokenizer = new HtmlTokenizer(text);
		while (tokenizer.hasNext())
		{
			if (tokenizer.isComment())
				return false;
		}
		return true;
	}
	
	/**
	 * Writes the text on a new line as a group tagged with the current combined style number and
	 * closes it with '}'.
	 */
	private void appendBlock(TextBuilder builder, String text)
	{
		int num = currentLevel + fontSize + spacing;
		builder.append(EnvironmentInfo.getNewLine());
		builder.append(zbny.a(new byte[] {}));
		builder.appendInt(num);
		builder.append(' ');
		builder.append(StringUtil.replace(text, zbny.a(new byte[] {}), zbny.a(new byte[] {})));
		builder.append('}');
	}
	
	/**
	 * Writes one line per newline, numbered with the level plus bit 2 of the spacing: spacing 12
	 * keeps 4 and spacing 8 gives 0. Tabs, if any, are written as a single group numbered with the
	 * level plus 240, which is the same value setFontSize uses for unknown tags.
	 */
	private void appendPadding(int count, TextBuilder builder, int spaces)
	{
		int num2 = spacing & 4;
		for (int i = 0; i < count; i++)
		{
			builder.append(EnvironmentInfo.getNewLine());
			builder.append(zbny.a(new byte[] {}));
			builder.appendInt(currentLevel + num2);
			builder.append(zbny.a(new byte[] {}));
		}
		if (spaces > 0)
		{
			builder.append(EnvironmentInfo.getNewLine());
			builder.append(zbny.a(new byte[] {}));
			builder.appendInt(currentLevel + 240);
			for (int i = 0; i < spaces; i++)
			{
				builder.append(zbny.a(new byte[] {}));
			}
			builder.append(" }");
		}
	}
	
	/**
	 * Handles one markup token. It updates the trimming, comment, preformatted and block flags,
	 * emits either an element conversion or a tag conversion, and finally reapplies alignment.
	 */
	private void processLine(String line, TextBuilder builder)
	{
		if (!trimLeading)
		{
			// Only checked while trimming is off, so a pending trim is not re-evaluated by later
			// tags.
			trimLeading = StringUtil.startsWith(line, zbny.a(new byte[] {}), (short)5) || StringUtil.startsWith(line, zbny.a(new byte[] {}), (short)5);
			// If output already ends in CR LF, the CR becomes a space and trimming is cancelled,
			// so the next text run skips the trimLeading branch in convert.
			if (trimLeading && builder.length() > 1 && builder.charAt(builder.length() - 2) == '\r' && builder.charAt(builder.length() - 1) == 10)
			{
				builder.setCharAt(builder.length() - 2, ' ');
				trimLeading = false;
			}
		}
		// Table lookups use this upper-cased copy, while the original line is what gets written
		// out.
		String text = StringUtil.toUpperInvariant(line);
		updateFlags(text);
		String text2;
		// Tags with this prefix start comment-like mode and have their line breaks replaced; other
		// tags get line breaks turned into spaces, and tags with a second prefix end the mode.
		if (StringUtil.startsWith(line, zbny.a(new byte[] {}), (short)5))
		{
			text2 = StringUtil.replace(line, EnvironmentInfo.getNewLine(), zbny.a(new byte[] {}));
			inComment = true;
		}
		else
		{
			text2 = StringUtil.replace(line, EnvironmentInfo.getNewLine(), " ");
			if (StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5))
				inComment = false;
		}
		// Tags with this prefix leave preformatted and inBlock unchanged. Any other tag recomputes
		// both, so they stay set only until the next such tag.
		if (!StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5))
		{
			preformatted = StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5);
			inBlock = StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5);
		}
		// Two prefixes select the attribute-driven element path; all other markup goes through the
		// tag-stack path.
		if (StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5) || StringUtil.startsWith(text2, zbny.a(new byte[] {}), (short)5))
		{
			builder.append(convertElement(text2));
		}
		else
		{
			builder.append(convertTag(text2, text));
		}
		// Alignment is applied after the tag's output is written, so it changes the number used by
		// later tags and text, not this one's.
		setLevelFor(text, false);
	}
	
	/**
	 * Returns false at the first character other than tab, newline, CR or space, and true for an
	 * empty string. Tabs are counted into spaces and newlines into lines.
	 */
	private boolean countWhitespace(String text, int[] spaces, int[] lines)
	{
		spaces[0] = 0;
		lines[0] = 0;
		for (int i = 0; i < text.length(); i++)
		{
			switch (text.charAt(i))
			{
			case '\t':
				spaces[0]++;
				break;
			case '\n':
				lines[0]++;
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
	 * Order matters: level first, then font size, then spacing, all of which feed the combined
	 * style number.
	 */
	private void applyTagStyle(String tag)
	{
		setLevelFor(tag, true);
		setFontSize(tag);
		setSpacing(tag);
	}
	
	private void setLevelFor(String tag, boolean isMargin)
	{
		// Both tables write currentLevel. When neither an exact key nor a prefix key matches, the
		// level keeps its previous value, unlike size and spacing, which fall back to defaults.
		Dictionary<String, Integer> table = isMargin?marginLevels:alignments;
		if (table.containsKey(tag))
		{
			currentLevel = ((Integer)table.get_Item(tag));
			return;
		}
		for (String key : table.getKeys())
		{
			if (StringUtil.startsWith(tag, key, (short)4))
			{
				currentLevel = ((Integer)table.get_Item(key));
				return;
			}
		}
	}
	
	/**
	 * Holds up to 20 prefix-scan results, including the 240 fallback, so repeated unknown tags
	 * skip the key loop; exact hits are never cached.
	 */
	private final BoundedCache<String, Integer> sizeCache = new BoundedCache<String, Integer>(20);
	
	private void setFontSize(String tag)
	{
		if (fontSizes.containsKey(tag))
		{
			fontSize = fontSizes.get_Item(tag);
			return;
		}
		Integer cached = sizeCache.get(tag);
		if (cached != null)
		{
			fontSize = cached;
			return;
		}
		for (String key : fontSizes.getKeys())
		{
			if (StringUtil.startsWith(tag, key, (short)4))
			{
				fontSize = fontSizes.get_Item(key);
				sizeCache.put(tag, fontSize);
				return;
			}
		}
		// Unknown tags get 240, which fills the size bits of the packed number.
		fontSize = 240;
		sizeCache.put(tag, fontSize);
	}
	
	private void setSpacing(String tag)
	{
		if (spacingValues.containsKey(tag))
		{
			spacing = spacingValues.get_Item(tag);
			return;
		}
		for (String key : spacingValues.getKeys())
		{
			if (StringUtil.startsWith(tag, key, (short)4))
			{
				spacing = spacingValues.get_Item(key);
				return;
			}
		}
		// Unmatched tags reset spacing to 0, unlike the level.
		spacing = 0;
	}
	
	/**
	 * tag is the original markup text and shortTag is its upper-cased form. processLine only
	 * passes markup tokens longer than one character, so charAt(1) is in range.
	 */
	private String convertTag(String tag, String shortTag)
	{
		int position = StringUtil.indexOf(shortTag, ' ');
		// Only the tag name up to the first space sets the styles: "<P ALIGN=X>" is looked up as
		// "<P".
		applyTagStyle((position > 0)?StringUtil.substring(shortTag, 0, position):shortTag);
		int num2 = currentLevel + fontSize + spacing;
		// Markup whose second character is '!' or 'I' and that starts with one of two prefixes is
		// written with the default format and never touches the stack.
		if (((tag.charAt(1) == '!') || tag.charAt(1) == 'I') && (StringUtil.startsWith(tag, zbny.a(new byte[] {}), (short)4) || StringUtil.startsWith(shortTag, zbny.a(new byte[] {}), (short)4)))
		{
			return StringUtil.format(tagFormat, new Object[] {num2, tag});
		}
		if (StringUtil.equalsOrdinal(shortTag, zbny.a(new byte[] {})))
			return StringUtil.concat(new String[] {});
		boolean flag = tag.charAt(1) == '/';
		// Self-closing tags are written directly and not pushed, since nothing will close them.
		if (!flag && StringUtil.endsWith(tag, "/>", (short)4))
		{
			return StringUtil.format(tagFormat, new Object[] {num2, tag});
		}
		String a = tagStack.size() > 0?tagStack.peek():StringUtil.EMPTY;
		// A closing tag met with an empty stack skips this branch and is pushed like an opening
		// tag by the else branch.
		if ((flag && tagStack.size() != 0))
		{
			if (!StringUtil.isNullOrEmpty(a) && matchesClosingTag(a, shortTag))
			{
				a = tagStack.pop();
			}
			else if (!StringUtil.isNullOrEmpty(a))
			{
				// Entries above a match are set aside and then pushed back in their original
				// order, so only the matching entry, if any, leaves the stack; a ends up empty
				// when none matched.
				StringStack<String> stack2 = new StringStack<String>();
				while (tagStack.size() > 0)
				{
					if (StringUtil.equalsOrdinal(StringUtil.trimEnd(tagStack.peek(), new char[] {}), StringUtil.trim(tag, new char[] {})))
					{
						a = tagStack.pop();
						break;
					}
					a = StringUtil.EMPTY;
					stack2.push(tagStack.pop());
				}
				while (stack2.size() > 0)
				{
					String str2 = stack2.pop();
					tagStack.push(str2);
				}
			}
		}
		else
		{
			tagStack.push(tag);
			a = tagStack.peek();
		}
		if (!zbny.a(new byte[] {}).equals(shortTag) && !StringUtil.startsWith(shortTag, zbny.a(new byte[] {}), (short)4))
		{
			if (StringUtil.startsWith(shortTag, zbny.a(new byte[] {}), (short)4))
			{
				return StringUtil.format(StringUtil.concat(new String[] {closeElement, tagFormat, endFormat}), new Object[] {num2, tag});
			}
			// A non-empty a means the stack supplied or received an entry, which selects the
			// per-tag format; otherwise the default format is used.
			if (!StringUtil.isNullOrEmpty(a))
			{
				return formatEntity(tag, shortTag, num2);
			}
			return StringUtil.format(tagFormat, new Object[] {num2, tag});
		}
		String str3 = StringUtil.format(zbny.a(new byte[] {}), new Object[] {fontTable.size(), fontTable.get_Item(fontTable.size() - 1).getWeight()});
		return StringUtil.format(zbny.a(new byte[] {}), new Object[] {});
	}
	
	/**
	 * Null never matches.
	 */
	private static boolean canEncode(String value)
	{
		if (value == null)
			return false;
		return encoder.isMatch(value);
	}
	
	/**
	 * Cache key for formatEntity, pairing the upper-cased tag with its style number.
	 */
	private static class CacheKey extends Struct
	{
		private String text;
		private int offset;
		
		public CacheKey()
		{
		}
		
		public CacheKey(String text, int offset)
		{
			this.text = text;
			this.offset = offset;
		}
		
		@Override
		public int hashCode()
		{
			// Combines the text hash, or 0 for null, multiplied by 397 with the offset by XOR.
			return ((text != null?text.hashCode():0)) * 397 ^ (int)(offset);
		}
		
		@Override
		public String toString()
		{
			return text;
		}
		
		public void copyTo(CacheKey target)
		{
			target.text = text;
			target.offset = offset;
		}
		
		public CacheKey copy()
		{
			CacheKey result = new CacheKey();
			copyTo(result);
			return result;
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
	 * Holds up to 100 formatted tag outputs keyed by upper-cased tag and style number.
	 */
	private final BoundedCache<CacheKey, String> resultCache = new BoundedCache<CacheKey, String>(100);
	
	/**
	 * Resolves the format by exact key, then by the first prefix key, then the default tagFormat.
	 * Every result is cached, so a repeated tag with the same style number skips formatting.
	 */
	private String formatEntity(String tag, String shortTag, int num2)
	{
		CacheKey sourceKey = new CacheKey(shortTag, num2);
		String cached = resultCache.get(sourceKey.copy());
		if (cached != null) return cached;
		if (tagFormats.containsKey(shortTag))
		{
			String formatted = StringUtil.format(tagFormats.get_Item(shortTag), new Object[] {NumberFormatter.formatInt(num2), tag});
			resultCache.put(sourceKey.copy(), formatted);
			return formatted;
		}
		for (String key : tagFormats.getKeys())
		{
			if (StringUtil.startsWith(shortTag, key, (short)4))
			{
				String formatted = StringUtil.format(tagFormats.get_Item(key), new Object[] {NumberFormatter.formatInt(num2), tag});
				resultCache.put(sourceKey.copy(), formatted);
				return formatted;
			}
		}
		String formatted = StringUtil.format(tagFormat, new Object[] {NumberFormatter.formatInt(num2), tag});
		resultCache.put(sourceKey.copy(), formatted);
		return formatted;
	}
	
	/**
	 * Known entities are written with their replacement text. Other entities are tried against a
	 * numeric pattern, then a second pattern, and otherwise written through a generic format.
	 */
	private String encodeEntity(String entity)
	{
		if (entityReplacements.containsKey(entity))
		{
			return StringUtil.format(StringUtil.concat(new String[] {}), new Object[] {entity, entityReplacements.get_Item(entity)});
		}
		if (Pattern2.isMatch(entity, zbny.a(new byte[] {})))
		{
			int[] result = new int[] {0};
			// The substring drops the first three characters and the last one; for a 9-character
			// entity, characters 3 to 7 are parsed.
			boolean success = IntParser.tryParse(StringUtil.substring(entity, 3, entity.length() - 4), 515, CultureInfo.getInvariantCulture(), result);
			int num = result[0];
			if (success)
				return StringUtil.format(StringUtil.concat(new String[] {}), new Object[] {entity, NumberFormatter.formatInt(num - 65536)});
		}
		ParseResult match = new Pattern2(zbny.a(new byte[] {})).match(entity);
		if (match.isSuccess())
		{
			// A match longer than two characters is written with "&#" removed; a shorter one is
			// written alongside the entity's own text with "&#" removed.
			if (match.getValue().length() > 2)
				return StringUtil.format(StringUtil.concat(new String[] {}), new Object[] {entity, StringUtil.replace(match.getValue(), "&#", StringUtil.EMPTY)});
			return StringUtil.format(StringUtil.concat(new String[] {}), new Object[] {entity, match.getValue(), StringUtil.replace(entity, "&#", StringUtil.EMPTY)});
		}
		return StringUtil.format(StringUtil.concat(new String[] {}), new Object[] {entity});
	}
	
	// Escapes braces, backslashes and non-ASCII characters for the output.
	private static String escapeRtf(String text)
	{
		// Null passes through as null; capacity is doubled because escapes lengthen the text.
		if (text == null)
			return null;
		TextBuilder builder = new TextBuilder(text.length() * 2);
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			switch (ch)
			{
			case '{':
				builder.append(zbny.a(new byte[] {}));
				break;
			case '}':
				builder.append(zbny.a(new byte[] {}));
				break;
			case '\\':
				builder.append(zbny.a(new byte[] {}));
				break;
			case '<':
				// When a '<' is followed by this sequence, both are skipped: i jumps past the
				// sequence and the loop increment passes the '<'.
				if (StringMatching.matchesAtString(text, i + 1, zbny.a(new byte[] {})))
					{i += zbny.a(new byte[] {}).length();break;}
				builder.append('<');
				break;
			case '&':
				if (StringMatching.matchesAtString(text, i + 1, zbny.a(new byte[] {})))
					{i += zbny.a(new byte[] {}).length();break;}
				builder.append('&');
				break;
			default:
				// Characters below 0x80 are copied. Each other char, including each half of a
				// surrogate pair, is written as a number from Base64.toInt32 followed by " ?".
				if (ch < '\u0080')
				{
					builder.append(ch);
				}
				else
				{
					builder.append(zbny.a(new byte[] {}));
					builder.appendInt(Base64.toInt32(Character.valueOf(ch)));
					builder.append(" ?");
				}
				
				break;
			
			}
		}
		return builder.toString();
	}
	
	/**
	 * Closing markup only writes output while an element opened here is still counted, so
	 * unmatched closes produce nothing.
	 */
	private String convertElement(String element)
	{
		if (StringUtil.startsWith(element, "</", (short)4))
		{
			if (openDepth > 0)
			{
				openDepth--;
				return StringUtil.concat(new String[] {});
			}
			return StringUtil.EMPTY;
		}
		TextBuilder builder = new TextBuilder(StringUtil.concat(new String[] {}));
		// Splits the text after the prefix into attribute parts and splits each into name and
		// value; parts that do not give exactly two pieces are ignored.
		String[] strArray = StringUtil.split(StringUtil.substring(element, zbny.a(new byte[] {}).length()), new String[] {zbny.a(new byte[] {})}, 1);
		for (String text1 : strArray)
		{
			String[] strArray3 = StringUtil.split(text1, new char[] {}, (short)1);
			if (strArray3.length == 2)
			{
				// Values are stripped of removed characters plus spaces, quotes, '>', LF and CR
				// before use.
				appendAttribute(StringUtil.trim(strArray3[0], new char[] {}), StringUtil.trim(StringUtil.replace(strArray3[1], zbny.a(new byte[] {}), StringUtil.EMPTY), ' ', '"', '>', '\n', '\r'), builder);
			}
		}
		builder.append(zbny.a(new byte[] {}));
		// Counted so the matching close in the first branch knows an opening was written.
		openDepth++;
		return StringUtil.concat(new String[] {EnvironmentInfo.getNewLine(), builder.toString()});
	}
	
	private void appendAttribute(String name, String value, TextBuilder builder)
	{
		// The first three elementTypes entries select font, colour and size handling; other names
		// write nothing.
		switch (elementTypes.indexOf(name))
		{
			case 0:
			{
				int defaultIndex = -1;
				int index;
				try
				{
					index = indexOfFont(value);
				}
				catch (Throwable throwable)
				{
					index = indexOfFont(zbny.a(new byte[] {}));
				}
				if (index >= 0)
				{
					builder.appendFormat(zbny.a(new byte[] {}), new Object[] {NumberFormatter.formatInt(index)});
				}
				break;
			}
			case 1:
			{
				int index1 = indexOfColor(value);
				if (index1 >= 0)
				{
					builder.appendFormat(zbny.a(new byte[] {}), new Object[] {NumberFormatter.formatInt(index1)});
				}
				break;
			}
			case 2:
			{
				String str = resolveFontSize(value);
				if (!StringUtil.isNullOrEmpty(str))
				{
					builder.appendFormat(zbny.a(new byte[] {}), new Object[] {str});
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Maps the size values "2", "3" and "4" to "20", "24" and "28"; anything else returns null, so
	 * no size is written.
	 */
	private String resolveFontSize(String value)
	{
		switch (elementTypes.indexOf(value))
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
	
	/**
	 * Returns -1 for null or empty input. Otherwise it uses the text before the first comma ("Foo,
	 * serif" becomes "Foo"), finds it case-insensitively, and appends a new entry with weight 10
	 * if it is absent.
	 */
	private int indexOfFont(String name)
	{
		if (StringUtil.isNullOrEmpty(name))
			return -1;
		currentFontName = StringUtil.split(name, ',')[0];
		int index = fontTable.findIndex(new Predicate() {public boolean matchesFont(NamedWeight f) {return HtmlRtfConverter.this.matchesFont(f);}
	
	@Override
	public boolean invoke(Object _object) {return matchesFont((NamedWeight)_object);}
	});
		if (index < 0)
		{
			fontTable.addItem(new NamedWeight(currentFontName, 10.0f));
			index = fontTable.size() - 1;
		}
		return index;
	}
	
	private boolean matchesFont(NamedWeight font)
	{
		return StringUtil.equalsIgnoreCase(font.getName(), currentFontName);
	}
	
	private int indexOfColor(String name)
	{
		// currentColor is overwritten even when parsing fails, and an unseen colour is appended so
		// its index stays stable for later use.
		currentColor = parseColor(name);
		if (currentColor != null)
		{
			int index = colorTable.findIndex(new Predicate() {public boolean matchesColor(NamedColor color) {return HtmlRtfConverter.this.matchesColor(color);}
	
	@Override
	public boolean invoke(Object _object) {return matchesColor((NamedColor)_object);}
	});
			if (index < 0)
			{
				colorTable.addItem(currentColor);
				index = colorTable.size() - 1;
			}
			return index;
		}
		return -1;
	}
	
	private boolean matchesColor(NamedColor color)
	{
		return currentColor.compareColor(color) == 0;
	}
	
	/**
	 * Tries, in order: renaming through fontNameMap, a case-insensitive known-colour name, then
	 * two patterns whose three captured groups are parsed as byte channels. Anything else,
	 * including a match without exactly three groups, yields null.
	 */
	private NamedColor parseColor(String name)
	{
		if (StringUtil.isNullOrEmpty(name))
			return null;
		if (fontNameMap.containsKey(name))
		{
			name = fontNameMap.get_Item(name);
			if (StringUtil.isNullOrEmpty(name))
				return null;
		}
		for (NamedColor color : NamedColor.getKnownColors())
		{
			if (!StringUtil.isNullOrEmpty(name) && !StringUtil.isNullOrEmpty(color.getName()) && StringUtil.equalsIgnoreCase(StringUtil.toLowerInvariant(color.getName()), StringUtil.toLowerInvariant(name)))
				return color;
		}
		if (Pattern2.isMatch(name, zbny.a(new byte[] {}), 66))
		{
			OperationResult match = ContentFetcher.fetchContent(new Pattern2(zbny.a(new byte[] {}), 66), new TimedCommandArgs(name));
			if (!match.isFailed() && match.getContent().getCount() == 3)
				return new NamedColor(ByteParser.parse(match.getContent().getItem(0).getValue()), ByteParser.parse(match.getContent().getItem(1).getValue()), ByteParser.parse(match.getContent().getItem(2).getValue()));
			return null;
		}
		if (Pattern2.isMatch(StringUtil.trimEnd(name, new char[] {}), zbny.a(new byte[] {})))
		{
			OperationResult match = ContentFetcher.fetchContent(new Pattern2(zbny.a(new byte[] {}), 66), new TimedCommandArgs(name));
			if (!match.isFailed() && match.getContent().getCount() == 3)
				return new NamedColor(ByteParser.parse(match.getContent().getItem(0).getValue(), 512), ByteParser.parse(match.getContent().getItem(1).getValue(), 512), ByteParser.parse(match.getContent().getItem(2).getValue(), 512));
		}
		return null;
	}
	
	/**
	 * Compares both strings case-insensitively from index 1, ignoring trailing '>' and '/' on
	 * shortTag, and stops at the shorter one. "<ab" and "<AB/>" match, and so does "<a" against
	 * "<AB>".
	 */
	private static boolean matchesClosingTag(String start, String shortTag)
	{
		int i = 1;
		int j = 1;
		int l = shortTag.length() - 1;
		while (l > 0 && (shortTag.charAt(l) == '>' || shortTag.charAt(l) == '/'))
			l--;
		while (i < start.length() && j <= l)
		{
			if (CharClass.toLower(start.charAt(i)) != CharClass.toLower(shortTag.charAt(j)))
				return false;
			i++;
			j++;
		}
		return true;
	}
	
	/**
	 * Writes one entry per font with its index, family and name, separating entries with line
	 * breaks but not adding one after the last, then closes with '}'.
	 */
	private String buildFontTable()
	{
		TextBuilder builder = new TextBuilder();
		builder.appendText(zbny.a(new byte[] {}));
		for (int i = 0; i < fontTable.size(); i++)
		{
			builder.append(StringUtil.format(zbny.a(new byte[] {}), new Object[] {NumberFormatter.formatInt(i), fontFamilyFor(fontTable.get_Item(i).getName()), fontTable.get_Item(i).getName()}));
			if (i < fontTable.size() - 1)
			{
				builder.append(EnvironmentInfo.getNewLine());
			}
		}
		builder.appendText("}");
		return builder.toString();
	}
	
	/**
	 * elementTypes entries 6 to 11 select the family; entries 7, 8 and 9 share one result and any
	 * other name gets the default.
	 */
	private static String fontFamilyFor(String name)
	{
		switch (elementTypes.indexOf(name))
		{
			case 6:
				return zbny.a(new byte[] {});
			
			case 7:
				
			case 8:
				
			case 9:
				return zbny.a(new byte[] {});
			
			case 10:
				return zbny.a(new byte[] {});
			
			case 11:
				return zbny.a(new byte[] {});
			
			default:
				return zbny.a(new byte[] {});
			
		}
	}
	
	/**
	 * Writes one entry per colour in table order, so the entry positions match the indices
	 * returned by indexOfColor.
	 */
	private String buildColorTable()
	{
		TextBuilder builder = new TextBuilder(zbny.a(new byte[] {}));
		for (NamedColor color : colorTable)
		{
			builder.append(StringUtil.format(zbny.a(new byte[] {}), new Object[] {NumberFormatter.formatByte(color.getRed()), NumberFormatter.formatByte(color.getBlue()), NumberFormatter.formatByte(color.getGreen())}));
		}
		builder.append("}");
		return builder.toString();
	}
	
	/**
	 * The three checks are independent, so a tag matching more than one gets the effects of each,
	 * with the last listNumber write winning.
	 */
	private void updateFlags(String tag)
	{
		if (StringUtil.startsWith(tag, zbny.a(new byte[] {}), (short)4))
			pendingListItem = true;
		if (StringUtil.startsWith(tag, zbny.a(new byte[] {}), (short)4))
			listNumber = 1;
		if (StringUtil.startsWith(tag, zbny.a(new byte[] {}), (short)4))
			listNumber = -1;
	}
	
	// Splits markup into tags, entities and text runs.
	private static class HtmlTokenizer
	{
		private final String input;
		private int position;
		private boolean comment;
		private boolean entity;
		private String text;
		private int entityStart;
		
		public HtmlTokenizer(String input)
		{
			this.input = input;
			position = 0;
		}
		
		public final String getText()
		{
			return text;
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
		 * Each call reads one token, sets text and the two flags, and returns false only once the
		 * input is used up. The token kind is chosen by its first character.
		 */
		public final boolean hasNext()
		{
			if (position >= input.length())
				return false;
			switch (input.charAt(position))
			{
			case '&':
					return readEntity();
			case '<':
				return readTag();
				default:
					return readText();
			}
		}
		
		/**
		 * The token starts at the original position, so leading whitespace stays in the text even
		 * though it is skipped for the scan.
		 */
		private boolean readText()
		{
			int start = position;
			skipWhitespace();
			// text still holds the previous token here. After either of two tags the run extends
			// to a terminator, with entities decoded.
			if ((zbny.a(new byte[] {}).equals(text) || zbny.a(new byte[] {}).equals(text)))
			{
				int tagFinish = StringUtil.indexOf(input, zbny.a(new byte[] {}), start);
				if (tagFinish < 0)
					tagFinish = StringUtil.indexOf(input, zbny.a(new byte[] {}), start);
				if (tagFinish >= 0)
				{
					position = tagFinish;
				}
				else
				{
					position = input.length();
				}
				text = decodeEntities(StringUtil.substring(input, start, position - start));
			}
			else
			{
				int entity = StringUtil.indexOf(input, '<', start);
				// The next '&' position is refreshed only when the remembered one lies at or
				// before this run, so one scan serves several runs.
				if ((entityStart >= 0 && entityStart <= start))
					entityStart = StringUtil.indexOf(input, '&', start);
				if ((entityStart >= 0 && entityStart < entity))
				{
					// isComment and isEntity still describe the previous token at this point,
					// because they are reset only below.
					position = (isComment() && !isEntity() && zbny.a(new byte[] {}).equals(text))?((entity >= 0)?entity:input.length()):entityStart;
				}
				else if (entity >= 0)
				{
					position = entity;
				}
				else
				{
					position = input.length();
				}
				text = StringUtil.substring(input, start, position - start);
			}
			comment = false;
			entity = false;
			return true;
		}
		
		private boolean readEntity()
		{
			int start = position;
			// '&' followed by a space becomes a one-character text token. Otherwise the entity
			// runs through ';', or to the end of input when there is none, because advance clamps
			// a -1 position.
			if (!(input.length() > position + 1 && input.charAt(position + 1) == ' '))
			{
				position = StringUtil.indexOf(input, ';', position);
				advance(1);
				text = StringUtil.substring(input, start, position - start);
				comment = false;
				entity = true;
			}
			else
			{
				advance(1);
				text = StringUtil.substring(input, start, position - start);
				comment = false;
				entity = false;
			}
			return true;
		}
		
		private boolean readTag()
		{
			int start = position;
			int tagStart = StringUtil.indexOf(input, '>', start);
			// A '<' span containing '@' whose inside matches the encoder pattern is returned as
			// plain text through '>'.
			if ((containsMarker(input, start, tagStart >= 0?tagStart:input.length()) && canEncode((tagStart == -1?StringUtil.substring(input, start + 1):StringUtil.substring(input, start + 1, tagStart - start - 1)))))
			{
				position = tagStart;
				advance(1);
				text = StringUtil.substring(input, start, position - start);
				comment = false;
				return true;
			}
			advance(1);
			char ch = peekChar(0);
			// '<' followed by a quote is read up to an end sequence and returned as text, not
			// markup.
			if (ch == '"')
			{
				String endSeq = zbny.a(new byte[] {});
				position = StringUtil.indexOf(input, endSeq, position, (short)4);
				advance(endSeq.length());
				text = StringUtil.substring(input, start, position - start);
				comment = false;
				return true;
			}
			// Comments are read through their terminator, decoded, adjusted and flagged as markup.
			if ((ch == '!' && peekChar(1) == '-' && peekChar(2) == '-'))
			{
				String ex = zbny.a(new byte[] {});
				position = StringUtil.indexOf(input, ex, position, (short)4);
				advance(ex.length());
				text = StringUtil.substring(input, start, position - start);
				text = decodeEntities(text);
				text = StringUtil.replace(text, zbny.a(new byte[] {}), zbny.a(new byte[] {}));
				comment = true;
				return true;
			}
			position = tagStart;
			advance(1);
			text = StringUtil.substring(input, start, position - start);
			// A '<' with no '>' runs to the end of input. Only tokens longer than one character
			// count as markup, so a trailing lone "<" is text.
			comment = text.length() > 1;
			entity = false;
			return true;
		}
		
		private String decodeEntities(String value)
		{
			return Pattern2.replace(value, zbny.a(new byte[] {}), zbny.a(new byte[] {}));
		}
		
		private boolean containsMarker(String value, int start, int end)
		{
			for (int i = start; i < end; i++)
			{
				// 64 is the character '@'.
				if (value.charAt(i) == 64)
					return true;
			}
			return false;
		}
		
		private char peekChar(int offset)
		{
			int index = position + offset;
			if (index < input.length())
			{
				return input.charAt(index);
			}
			// Past the end it returns the zero char, so the quote and comment checks simply fail
			// there.
			return 0;
		}
		
		private void advance(int offset)
		{
			int newPos = position + offset;
			// A -1 position from a failed search, or a move past the end, lands at the input
			// length, so a missing terminator consumes the rest of the input.
			if ((position == -1 || newPos > input.length()))
			{
				position = input.length();
			}
			else
			{
				position = newPos;
			}
		}
		
		private void skipWhitespace()
		{
			int len = input.length();
			while (position < len)
			{
				if (CharClass.isWhiteSpace(input.charAt(position)))
					position++;
				else
					break;
			}
		}
	}
	
	/**
	 * Lookup list read by position. Entries 0 to 2 are attribute names, 3 to 5 are the size values
	 * "2", "3" and "4", and 6 to 11 are font names used by fontFamilyFor.
	 */
	private static final ColorIndex elementTypes = new ColorIndex(zbny.a(new byte[] {}), zbny.a(new byte[] {}), zbny.a(new byte[] {}), "2", "3", "4", zbny.a(new byte[] {}), zbny.a(new byte[] {}), zbny.a(new byte[] {}), zbny.a(new byte[] {}), zbny.a(new byte[] {}), zbny.a(new byte[] {}));
}
