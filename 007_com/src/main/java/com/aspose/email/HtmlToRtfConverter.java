/*
 * Converts an HTML string into RTF text in one pass. toRtf first escapes RTF control characters
 * and non-ASCII characters, then walks the tokens from HtmlTokenizer: tags go to processLine,
 * entities to formatEntity, and text runs to one of several writers chosen by state flags. Tag
 * handling shares mutable state across the pass: the indent, line height and spacing that add up
 * to the number written before each paragraph, the stack of open tags, list numbering, block
 * depth, and the font and color tables that attributes extend. Style values come from dictionaries
 * keyed by lowercased tag text, tried first by exact key and then by the first key the tag starts
 * with. toRtf resets none of these fields, so an instance keeps its state from one conversion into
 * the next.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.core.ByteConverter;
import com.aspose.email.internal.core.CharConverter;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.Locales;
import com.aspose.email.internal.core.MemoryHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ItemTarget;

class HtmlToRtfConverter
{
	private static final String closingTagSuffix = StringDecoder.decode(new byte[]
		{
		});
	private static final String bodyTagOpen = StringDecoder.decode(new byte[]
		{
		});
	private static final String formatPattern = StringDecoder.decode(new byte[]
		{
		});
	private static final String wrapPattern = StringDecoder.decode(new byte[]
		{
		});
	private static final String tagPattern = StringDecoder.decode(new byte[]
		{
		});
	private static final String lineBreakMarker = StringDecoder.decode(new byte[]
		{
		});
	/**
	 * Indent before a tag's content, set by formatTag through applyTagStyle; a tag that matches no
	 * key leaves currentIndent at its previous value.
	 */
	private final Dictionary indentBeforeByTag;
	/**
	 * Indent after a tag, applied by processLine once the tag is written, so it governs the text
	 * that follows.
	 */
	private final Dictionary indentAfterByTag;
	/**
	 * Line height by tag; a tag with no exact or prefix match gets 240 in applyLineHeight.
	 */
	private final Dictionary lineHeightByTag;
	/**
	 * Spacing after by tag; unlike the indent tables, an unmatched tag resets spacingAfter to 0.
	 */
	private final Dictionary spacingAfterByTag;
	/**
	 * Templates for tags found open on the stack; formatTemplateOutput formats each with the width
	 * as argument 0 and the tag text as argument 1.
	 */
	private final Dictionary tagTemplates;
	/**
	 * Entity text mapped to its replacement; formatEntity checks this table before any pattern
	 * matching.
	 */
	private final Dictionary entityReplacements;
	/**
	 * Color aliases that lookupColor applies before matching named colors; the field is public, so
	 * entries can be added between conversions.
	 */
	public final Dictionary replacements;
	/**
	 * The three width components, summed by writeParagraph and formatTag; with the start values
	 * the width is 0 + 16 + 0 = 16.
	 */
	private int currentIndent = 0;
	private int lineHeight = 16;
	private int spacingAfter = 0;
	/**
	 * -1 means numbering is off; a list-start tag sets it to 1 and each numbered item increments
	 * it, so toRtf numbers text only while it is above 0.
	 */
	private int listCounter = -1;
	/**
	 * Set by a list-item tag and cleared by the next text run that gets numbered.
	 */
	private boolean pendingListItem;
	private final List fontEntries;
	private final List colorTable;
	/**
	 * Full text of open tags, innermost on top; formatTag pushes opening tags and pops the one a
	 * closing tag matches.
	 */
	private final Stack tagStack;
	/**
	 * Set by findOrAddFont and findOrAddColor just before they search their tables, and read by
	 * matchesFont and matchesColor during that search.
	 */
	private String currentFontName;
	private KnownColor currentColor;
	/**
	 * Mode flags set by processLine from the prefix of the latest tag and read by toRtf to pick
	 * the text writer; one tag prefix leaves inPreformatted and inCodeBlock unchanged, while every
	 * other tag recomputes both.
	 */
	private boolean inPreformatted;
	/**
	 * Set when a paragraph-opening tag is seen; the next text run that contains the target
	 * sequence consumes it.
	 */
	private boolean pendingParagraph;
	private boolean inCodeBlock;
	private boolean inLineStyle;
	/**
	 * Number of blocks opened by formatHtmlBlock and not yet closed; closing tags beyond this
	 * count emit nothing.
	 */
	private int openTagDepth;
	/**
	 * Line heights that applyLineHeight resolved by prefix scan or by default, cached for up to 20
	 * tag names.
	 */
	private final BoundedCache lineHeightCache = new BoundedCache(20);
	/**
	 * Formatted tag output cached per tag name and width, for up to 100 entries.
	 */
	private final BoundedCache formattedCache = new BoundedCache(100);
	/**
	 * One keyword table shared by three lookups. Positions 0 to 2 classify attribute names in
	 * appendAttribute, positions 3 to 5 hold the size values 2, 3 and 4 for getFontSizeCode, and
	 * positions 6 to 11 are font names for fontFamilyFor.
	 */
	private static final KeywordLookup tagClassifier = new KeywordLookup(
		StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), "2", "3", "4", StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}), StringDecoder.decode(new byte[]
		{
		}));

	/**
	 * Fills every lookup table. The font table and the color table each start with one default
	 * entry at index 0, so the first face or color added later gets index 1.
	 */
	HtmlToRtfConverter()
	{
		this.replacements = new Dictionary(EncodingResolver.getComparer());
		this.replacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		tagStack = new Stack();
		fontEntries = new List();
		// Default font at index 0 with weight 10.0; the font-size output in formatTag reads the
		// weight of the last entry, which is this one until a font is added.
		fontEntries.addItem(new NamedWeight(StringDecoder.decode(new byte[]
			{
			}), 10.0F));
		colorTable = new List();
		// Default color at index 0, with all three channels at 0.
		colorTable.addItem(new KnownColor(StringDecoder.decode(new byte[]
			{
			}), (byte)0, (byte)0, (byte)0));
		// Three tags set the indent before their content to 3 or 2.
		indentBeforeByTag = new Dictionary();
		indentBeforeByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(3));
		indentBeforeByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(2));
		indentBeforeByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(3));
		// Indent after a tag, from 0 to 2.
		indentAfterByTag = new Dictionary();
		indentAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(0));
		indentAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(1));
		indentAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(2));
		indentAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(2));
		lineHeightByTag = new Dictionary();
		// Values run from 16 up to 144. A tag that starts with several keys gets the value of the
		// first one met in key iteration order, because lookups fall back to a prefix scan.
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(48));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(48));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(32));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(32));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(16));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(16));
		lineHeightByTag.addItem("", Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem("", Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(64));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem("", Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(80));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(96));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(112));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(112));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(144));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(144));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(144));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(144));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(128));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(128));
		lineHeightByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(128));
		// Spacing takes the values 4, 8 and 12; writeSpacers keeps only the bit with value 4, so 4
		// and 12 keep it and 8 does not.
		spacingAfterByTag = new Dictionary();
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem("</", Integer.valueOf(8));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem("", Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(4));
		spacingAfterByTag.addItem(StringDecoder.decode(new byte[]
			{
			}), Integer.valueOf(12));
		// Each template joins formatPattern with a tag or wrap pattern that has already been
		// formatted once here; the result is formatted again later with the width and the tag
		// text.
		tagTemplates = new Dictionary();
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(wrapPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(wrapPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			}));
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							StringHelper
									.format(tagPattern,
										new Object[]
											{
											StringDecoder.decode(new byte[]
												{
												})
											}),
							Locales.getNewLine(),
							formatPattern,
							StringHelper
									.format(tagPattern,
										new Object[]
											{
											StringHelper.EMPTY
											}) }));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(wrapPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(tagPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							formatPattern,
							StringHelper
									.format(wrapPattern,
										new Object[]
											{
											StringDecoder.decode(new byte[]
												{
												})
											}) }));
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							formatPattern,
							StringHelper
									.format(wrapPattern,
										new Object[]
											{
											StringDecoder.decode(new byte[]
												{
												})
											}) }));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(tagPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							formatPattern,
							StringHelper
									.format(wrapPattern,
										new Object[]
											{
											StringDecoder.decode(new byte[]
												{
												})
											}) }));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(tagPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							formatPattern,
							StringHelper
									.format(wrapPattern,
										new Object[]
											{
											StringDecoder.decode(new byte[]
												{
												})
											}) }));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(tagPattern, new Object[]
				{
				StringHelper.EMPTY
				})
			}));
		tagTemplates.addItem(StringDecoder.decode(new byte[]
			{
			}), StringHelper.concat(new String[]
			{
			formatPattern, StringHelper.format(wrapPattern, new Object[]
				{
				StringHelper.EMPTY
				}),
			closingTagSuffix
			}));
		// The last template puts the body opening text ahead of the usual pattern.
		tagTemplates
				.addItem(
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.concat(
						new String[]
							{
							bodyTagOpen,
							StringDecoder.decode(new byte[]
								{
								}),
							formatPattern,
							StringHelper
									.format(tagPattern,
										new Object[]
											{
											StringHelper.EMPTY
											}) }));
		// Four entries map straight to the quote, less-than, greater-than and ampersand
		// characters.
		entityReplacements = new Dictionary();
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), "\"");
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), "<");
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), ">");
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), "&");
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
		entityReplacements.addItem(StringDecoder.decode(new byte[]
			{
			}), StringDecoder.decode(new byte[]
			{
			}));
	}

	/**
	 * Returns the complete RTF text for html, with the header in front and a closing brace at the
	 * end; null input is rejected.
	 */
	public final String toRtf(String html)
	{
		Checks.checkNotNull(html, StringDecoder.decode(new byte[]
			{
			}));
		// Escaping runs on the whole input before tokenizing, so braces, backslashes and non-ASCII
		// characters inside tags are already escaped when processLine sees them.
		HtmlTokenizer tokenizer = new HtmlTokenizer(escapeRtf(html));

		// Input over 50,000,000 characters triggers a memory collection before an output buffer
		// sized to the input length is allocated.
		if (html.length() > 50000000)
		{
			MemoryHelper.collect();
		}

		ItemTarget result = new ItemTarget(html.length());

		while (tokenizer.advance())
		{
			String fragment = tokenizer.getText();

			// Tags, comments included, only update state and emit formatting; they never fall
			// through to the text writers.
			if (tokenizer.isTag())
			{
				processLine(fragment, result);
				continue;
			}
			else if (tokenizer.isEntityToken())
			{
				result.append(formatEntity(fragment));
				continue;
			}

			// Single-element arrays act as out parameters for scanWhitespace.
			int[] spaces = new int[]
			{
			0
			};
			int[] tabs = new int[]
			{
			0
			};
			// A fragment counts as whitespace only if every character is a space, tab, CR or LF
			// and it holds at least one newline or tab; a run of spaces or CRs alone goes on to
			// the branches below. For example, "\n\t\t" gives one newline and two tabs.
			boolean isWhitespace = scanWhitespace(fragment, spaces, tabs) && ((spaces[0] > 0 || tabs[0] > 0));
			// As scanWhitespace fills the arrays, spaceCount holds the number of tab characters
			// and tabCount the number of newlines.
			int spaceCount = spaces[0];
			int tabCount = tabs[0];

			if (isWhitespace)
			{
				writeSpacers(tabCount, result, spaceCount);
				continue;
			}
			else if (listCounter > 0 && pendingListItem)
			{
				result.appendFormat(StringHelper.concat(
					new String[]
					{
					}), new Object[]
					{
					Integer.valueOf(listCounter), fragment
					});
				listCounter++;
				pendingListItem = false;
				continue;
			}
			else if (inPreformatted)
			{
				// In preformatted text the line breaks are rewritten so they survive in RTF. If
				// the fragment contains the first target sequence, that sequence is replaced;
				// otherwise a marker goes before each LF.
				result.append(
					StringHelper.contains(fragment, StringDecoder.decode(
					new byte[]
					{
					})) ? (StringHelper.replace(fragment, StringDecoder.decode(
					new byte[]
					{
					}),
					StringHelper
							.concat(
								new String[]
								{
								StringDecoder.decode(new byte[]
									{
									}), StringDecoder.decode(new byte[]
									{
									}) }))) : (StringHelper
							.replace(fragment, "\n", StringHelper.concat(
							new String[]
							{
							StringDecoder.decode(new byte[]
								{
								}), "\n"
							}))));
				continue;
			}
			else if (inCodeBlock)
			{
				// Inside a code block each text run becomes its own paragraph group.
				writeParagraph(result, fragment);
				continue;
			}
			else if (pendingParagraph && StringHelper.contains(fragment, StringDecoder.decode(
				new byte[]
				{
				}))) {
				// Text right after a paragraph-opening tag is rewritten once; clearing the flag
				// sends later runs to the default path.
				result.append(StringHelper
						.replace(Regex.replace(fragment, StringDecoder.decode(
							new byte[]
							{
							}), StringDecoder.decode(new byte[]
							{
							})), StringDecoder.decode(new byte[]
						{
						}), StringDecoder.decode(new byte[]
						{
						})));
				pendingParagraph = false;
				continue;
			}
			else if (inLineStyle && StringHelper.contains(fragment, StringDecoder.decode(
				new byte[]
				{
				}))) {
				// Unlike pendingParagraph, inLineStyle stays set until a tag clears it, so every
				// matching run is rewritten.
				result.append(StringHelper
						.replace(Regex.replace(fragment, StringDecoder.decode(
							new byte[]
							{
							}), StringDecoder.decode(new byte[]
							{
							})), StringDecoder.decode(new byte[]
						{
						}), StringDecoder.decode(new byte[]
						{
						})));
				continue;
			}

			// Default path for plain text: one regex replacement.
			result.append(Regex.replace(fragment, StringDecoder.decode(new byte[]
				{
				}), StringDecoder.decode(new byte[]
				{
				})));
		}

		// The header goes in front only after the whole body is built, and the trailing brace is
		// appended after the last fragment.
		result.insert(0, StringHelper.concat(new String[]
			{
			}));
		result.append("}");
		return result.toString();
	}

	/**
	 * Static and stateless: returns false at the first token the tokenizer flags as a tag or
	 * comment, and true otherwise, including for an empty string. Unlike toRtf, it does not escape
	 * the input first.
	 */
	public static boolean isPlainText(String html)
	{
		Checks.checkNotNull(html, StringDecoder.decode(new byte[]
			{
			}));
		HtmlTokenizer tokenizer = new HtmlTokenizer(html);

		while (tokenizer.advance())
		{
			if (tokenizer.isTag())
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Writes one text run as its own group on a new line, led by the current width. With the start
	 * values that width is 0 + 16 + 0 = 16, and with indent 3, height 48 and spacing 12 it is 63.
	 */
	private void writeParagraph(ItemTarget result, String line)
	{
		int width = currentIndent + lineHeight + spacingAfter;
		result.append(Locales.getNewLine());
		result.append(StringDecoder.decode(new byte[]
			{
			}));
		result.appendNumber(width);
		result.appendChar(' ');
		result.append(
			StringHelper.replace(line, StringDecoder.decode(new byte[]
				{
				}), StringDecoder.decode(new byte[]
				{
				})));
		result.appendChar('}');
	}

	private void writeSpacers(int tabCount, ItemTarget result, int spaceCount)
	{
		// Keeps only the bit with value 4 of spacingAfter: 12 gives 4 and 8 gives 0.
		int styleHint = spacingAfter & 4;

		// Writes one line per newline in the run, each numbered with the indent plus that bit;
		// indent 2 with spacing 12 writes 6.
		for (int i = 0; i < tabCount; i++)
		{
			result.append(Locales.getNewLine());
			result.append(StringDecoder.decode(new byte[]
				{
				}));
			result.appendNumber(currentIndent + styleHint);
			result.append(StringDecoder.decode(new byte[]
				{
				}));
		}

		// All tab characters share one group numbered with the indent plus 240 and holding one
		// marker per tab; ' }' closes it.
		if (spaceCount > 0)
		{
			result.append(Locales.getNewLine());
			result.append(StringDecoder.decode(new byte[]
				{
				}));
			result.appendNumber(currentIndent + 240);

			for (int i = 0; i < spaceCount; i++)
			{
				result.append(StringDecoder.decode(new byte[]
					{
					}));
			}

			result.append(" }");
		}
	}

	/**
	 * Handles one tag: detects paragraph starts, updates list and mode flags, writes either an
	 * attribute block or the formatted tag, and then applies the after-tag indent.
	 */
	private void processLine(String tagHtml, ItemTarget result)
	{
		String tagFilter;

		// Detection runs only while no paragraph is pending, so a pending paragraph lasts until a
		// text run consumes it.
		if (!pendingParagraph)
		{
			pendingParagraph = StringHelper.startsWith(tagHtml, StringDecoder.decode(
				new byte[]
				{
				}), (short)5)
					|| StringHelper.startsWith(tagHtml, StringDecoder.decode(new byte[]
						{
						}), (short)5);

			// A pending paragraph directly after a line break replaces that line break with a space
			if (pendingParagraph && result.length() > 1 && result.charAt(result.length() - 2) == '\r'
					&& result.charAt(result.length() - 1) == '\n')
			{
				// The length check above ensures there are two characters to inspect; the LF stays
				// where it is.
				result.setCharAt(result.length() - 2, ' ');
				pendingParagraph = false;
			}
		}

		// Full lowercased tag text, attributes included; list tracking, template lookup and the
		// after-tag indent all use it.
		String tagName = StringHelper.toLower(tagHtml);
		updateListState(tagName);

		// Line-style tags keep their newlines as a replacement sequence and turn inLineStyle on.
		// Other tags have newlines flattened to spaces, and one prefix turns inLineStyle off.
		if (StringHelper.startsWith(tagHtml, StringDecoder.decode(new byte[]
			{
			}), (short)5))
		{
			tagFilter = StringHelper.replace(tagHtml, Locales.getNewLine(), StringDecoder.decode(
				new byte[]
				{
				}));
			inLineStyle = true;
		}
		else
		{
			tagFilter = StringHelper.replace(tagHtml, Locales.getNewLine(), " ");

			if (StringHelper.startsWith(tagFilter, StringDecoder.decode(new byte[]
				{
				}), (short)5))
			{
				inLineStyle = false;
			}
		}

		if (StringHelper.startsWith(tagFilter, StringDecoder.decode(new byte[]
			{
			}), (short)5))
		{
		}
		else
		{
			// Any tag outside the skipped prefix that matches neither of these prefixes turns both
			// modes off.
			inPreformatted = StringHelper.startsWith(tagFilter, StringDecoder
					.decode(new byte[]
						{
						}), (short)5);
			inCodeBlock = StringHelper.startsWith(tagFilter, StringDecoder.decode(
				new byte[]
				{
				}), (short)5);
		}

		// Two tag prefixes become formatting blocks built from their attributes; every other tag
		// goes through formatTag and the tag stack.
		if (StringHelper.startsWith(tagFilter, StringDecoder.decode(new byte[]
			{
			}), (short)5)
				|| StringHelper.startsWith(tagFilter, StringDecoder.decode(
					new byte[]
					{
					}), (short)5))
		{
			result.append(formatHtmlBlock(tagFilter));
		}
		else
		{
			result.append(formatTag(tagFilter, tagName));
		}

		// Uses the full tag text against the after table, so the indent set here holds for the
		// following text until the next tag.
		applyIndentFor(tagName, false);
	}

	/**
	 * Counts LF into tabs[0] and tab characters into spaces[0], and skips CR and space. It returns
	 * false at the first other character, leaving the counts partial; an empty string returns true
	 * with both counts at 0.
	 */
	private boolean scanWhitespace(String value, int[] spaces, int[] tabs)
	{
		spaces[0] = 0;
		tabs[0] = 0;

		for (int i = 0; i < value.length(); i++)
		{
			switch (value.charAt(i))
			{
				case '\r':
					break;
				case '\n':
					tabs[0]++;
					break;
				case '\t':
					spaces[0]++;
					break;
				case ' ':
					break;
				default:
					return false;
			}
		}

		return true;
	}

	/**
	 * Sets all three width components in order: indent before, line height and spacing.
	 */
	private void applyTagStyle(String tagName)
	{
		applyIndentFor(tagName, true);
		applyLineHeight(tagName);
		applySpacingAfter(tagName);
	}

	/**
	 * Tries the exact key first, then the first key in iteration order that the tag starts with;
	 * with no match, currentIndent keeps its previous value.
	 */
	private void applyIndentFor(String tagName, boolean before)
	{
		Dictionary source = before ? indentBeforeByTag : indentAfterByTag;

		if (source.containsKey(tagName))
		{
			currentIndent = ((Integer)source.get_Item(tagName)).intValue();
			return;
		}

		for (String key : (Iterable<String>)source.getKeys())
		{
			if (StringHelper.startsWith(tagName, key, (short)4))
			{
				currentIndent = ((Integer)source.get_Item(key)).intValue();
				return;
			}
		}
	}

	/**
	 * Exact keys are read straight from the table. Other names go to the cache, then the prefix
	 * scan, then the default 240; prefix and default results are cached so that repeated unknown
	 * tags skip the scan.
	 */
	private void applyLineHeight(String tagName)
	{
		if (lineHeightByTag.containsKey(tagName))
		{
			lineHeight = ((Integer)lineHeightByTag.get_Item(tagName)).intValue();
			return;
		}

		Integer cached;

		if ((cached = (Integer)lineHeightCache.get(tagName)) != null)
		{
			lineHeight = cached;
			return;
		}

		for (String key : (Iterable<String>)lineHeightByTag.getKeys())
		{
			if (StringHelper.startsWith(tagName, key, (short)4))
			{
				lineHeight = ((Integer)lineHeightByTag.get_Item(key)).intValue();
				lineHeightCache.put(tagName, Integer.valueOf(lineHeight));
				return;
			}
		}

		lineHeight = 240;
		lineHeightCache.put(tagName, Integer.valueOf(lineHeight));
	}

	/**
	 * Same exact-then-prefix lookup, but with no match it falls back to 0, so spacing from an
	 * earlier tag does not carry over.
	 */
	private void applySpacingAfter(String tagName)
	{
		if (spacingAfterByTag.containsKey(tagName))
		{
			spacingAfter = ((Integer)spacingAfterByTag.get_Item(tagName))
					.intValue();
			return;
		}

		for (String key : (Iterable<String>)spacingAfterByTag.getKeys())
		{
			if (StringHelper.startsWith(tagName, key, (short)4))
			{
				spacingAfter = ((Integer)spacingAfterByTag.get_Item(key)).intValue();
				return;
			}
		}

		spacingAfter = 0;
	}

	/**
	 * Builds the RTF for an ordinary tag and keeps the open-tag stack in step. Style lookups use
	 * the name only up to its first space: '<p class=x>' has its space at index 2 and is looked up
	 * as '<p'.
	 */
	private String formatTag(String tagHtml, String tagName)
	{
		int spacePos = StringHelper.indexOf(tagName, ' ');
		applyTagStyle(spacePos > 0 ? StringHelper.substring(tagName, 0, spacePos) : tagName);
		// Example: indent 3, line height 48 and spacing 12 give a width of 63.
		int width = currentIndent + lineHeight + spacingAfter;
		String parentTag = StringHelper.EMPTY;
		boolean isClosing = false;

		// charAt(1) stays in range because the tokenizer flags a tag only when it has more than
		// one character. These cases are written with the plain pattern and never touch the stack.
		if ((tagHtml.charAt(1) == '!' || tagHtml.charAt(1) == 'I')
				&& (StringHelper.startsWith(tagHtml, StringDecoder.decode(new byte[]
					{
					}), (short)4)
					|| StringHelper.startsWith(tagName, StringDecoder.decode(
						new byte[]
						{
						}), (short)4)))
		{
			return StringHelper.format(formatPattern,
				new Object[]
				{
				ResponseCodeFormatter.format(width), tagHtml
				});
		}

		// Two exact names produce fixed output and also skip the stack.
		if (StringDecoder.decode(new byte[]
					{
					}).equals(tagName)
				|| StringDecoder.decode(new byte[]
					{
					}).equals(tagName))
		{
			return StringHelper.concat(new String[]
				{
				});
		}

		// Self-closing tags ending in '/>' are written straight away and never pushed.
		if (tagHtml.charAt(1) == '/')
		{
			isClosing = true;
		}
		else if (StringHelper.endsWith(tagHtml, "/>", (short)4))
		{
			return StringHelper.format(formatPattern, new Object[]
				{
				ResponseCodeFormatter.format(width), tagHtml
				});
		}

		if (tagStack.size() > 0)
		{
			parentTag = ((String)tagStack.peek());
		}

		if (isClosing && tagStack.size() != 0)
		{
			// A closing tag that matches the top entry pops it; otherwise the stack is searched
			// further down.
			if (!StringHelper.isNullOrEmpty(parentTag) && matchesClosingTag(parentTag, tagName))
			{
				parentTag = ((String)tagStack.pop());
			}
			else if (!StringHelper.isNullOrEmpty(parentTag))
			{
				// Unwind the stack to the matching opening tag, then restore the skipped entries
				Stack temp = new Stack();

				// Entries above the match move to temp and are pushed back in reverse, so their
				// order is unchanged and only the matched entry is removed. With no match the
				// whole stack is restored and parentTag ends empty.
				while (tagStack.size() > 0)
				{
					parentTag = ((String)tagStack.peek());

					// The closing tag is compared with '<', '/' and '>' stripped from both ends,
					// so '</div>' becomes 'div'.
					if (StringHelper.areEqual(
						StringHelper.trimStart(parentTag, new char[]
							{
							}), StringHelper.trim(
							tagHtml, '<', '/', '>')))
					{
						parentTag = ((String)tagStack.pop());
						break;
					}

					parentTag = StringHelper.EMPTY;
					temp.push(tagStack.pop());
				}

				while (temp.size() > 0)
				{
					String restored = ((String)temp.pop());
					tagStack.push(restored);
				}
			}
		}
		else
		{
			// Opening tags are pushed here and become parentTag; a closing tag that arrives while
			// the stack is empty takes the same path.
			tagStack.push(tagHtml);
			parentTag = ((String)tagStack.peek());
		}

		// These tags return font details: the number of font entries and the weight of the last
		// one.
		if (StringDecoder.decode(new byte[]
			{
			}).equals(tagName)
				|| StringHelper.startsWith(tagName, StringDecoder.decode(new byte[]
					{
					}), (short)4))
		{
			String lineHeightDetails = StringHelper.format(
				StringDecoder.decode(new byte[]
					{
					}),
				new Object[]
				{
				ResponseCodeFormatter.format(fontEntries.size()),
				ResponseCodeFormatter.format(((NamedWeight)fontEntries.get_Item(fontEntries
						.size() - 1)).getWeight())
				});
			lineHeightDetails = StringHelper.format(StringDecoder.decode(
				new byte[]
				{
				}),
				new Object[]
				{
				});
			return lineHeightDetails;
		}
		else if (StringHelper.isNullOrEmpty(parentTag))
		{
			return StringHelper.format(formatPattern, new Object[]
				{
				ResponseCodeFormatter.format(width), tagHtml
				});
		}
		return formatTemplateOutput(tagHtml, tagName, width);
	}

	/**
	 * Looks in the cache keyed by tag name and width, then at the exact template, then at the
	 * first template key the tag starts with, and finally uses the plain pattern. Whichever result
	 * is produced is cached under that key.
	 */
	private String formatTemplateOutput(String tagHtml, String tagName, int width)
	{
		FormatCacheKey cacheKey = new FormatCacheKey(tagName, width);
		String plan;

		if ((plan = (String)formattedCache.get(cacheKey.getKey())) != null)
		{
			return plan;
		}

		if (tagTemplates.containsKey(tagName))
		{
			plan = StringHelper.format((String)tagTemplates.get_Item(tagName),
				new Object[]
				{
				ResponseCodeFormatter.format(width), tagHtml
				});
			formattedCache.put(cacheKey.getKey(), plan);
			return plan;
		}

		for (String key : (Iterable<String>)tagTemplates.getKeys())
		{
			if (StringHelper.startsWith(tagName, key, (short)4))
			{
				plan = StringHelper.format((String)tagTemplates.get_Item(key),
					new Object[]
					{
					ResponseCodeFormatter.format(width), tagHtml
					});
				formattedCache.put(cacheKey.getKey(), plan);
				return plan;
			}
		}

		plan = StringHelper.format(formatPattern, new Object[]
			{
			ResponseCodeFormatter.format(width), tagHtml
			});
		formattedCache.put(cacheKey.getKey(), plan);
		return plan;
	}

	/**
	 * Writes an entity token as RTF. The known-entity table comes first, then numeric parsing of
	 * one pattern, then a general entity pattern, and finally a fallback that wraps the raw text.
	 */
	private String formatEntity(String entityText)
	{
		String result;

		if (entityReplacements.containsKey(entityText))
		{
			result = StringHelper
					.format(StringHelper.concat(
						new String[]
						{
						}),
						new Object[]
						{
						entityText,
						entityReplacements.get_Item(entityText) });
			return result;
		}
		else if (Regex.isMatch(entityText,
			StringDecoder.decode(new byte[]
				{
				})))
		{
			int[] parsed = new int[]
			{
			0
			};
			// Cuts three characters from the front and one from the end: '&#x1F600;' (9
			// characters) gives the 5 characters '1F600'.
			String onlyContent = StringHelper.substring(entityText, 3, entityText
					.length() - 4);
			// Parsed with style flags 515 in the invariant culture; if parsing fails, the general
			// pattern below handles the token.
			boolean isParsed = IntConverter.tryParse(onlyContent, 515,
				CultureInfo.getInvariantCulture(), parsed);
			int rune = parsed[0];

			if (isParsed)
			{
				// The number written is the parsed value minus 65536, so a parsed 70000 is written
				// as 4464.
				result = StringHelper
						.format(StringHelper.concat(
							new String[]
							{
							}),
							new Object[]
							{
							entityText, ResponseCodeFormatter
									.format(rune - 65536)
							});
				return result;
			}
		}

		// The regex is compiled again on every call that gets this far.
		Regex entityParser = new Regex(
			StringDecoder.decode(new byte[]
				{
				}));
		Match match;

		if ((match = entityParser.match(entityText)).isSuccess())
		{
			// A match longer than two characters loses its '&#' and is written alone. A shorter
			// match is written together with the entity text minus '&#'.
			if (match.getValue().length() > 2)
			{
				result = StringHelper
						.format(StringHelper.concat(
							new String[]
							{
							}),
							new Object[]
							{
							entityText, StringHelper
									.replace(
										match
												.getValue(),
										"&#",
										StringHelper.EMPTY)
							});
			}
			else
			{
				result = StringHelper
						.format(StringHelper.concat(
							new String[]
							{
							}),
							new Object[]
							{
							entityText, match.getValue(), StringHelper
									.replace(
										entityText,
										"&#",
										StringHelper.EMPTY)
							});
			}
			return result;
		}

		result = StringHelper.format(StringHelper.concat(new String[]
			{
			}), new Object[]
			{
			entityText
			});
		return result;
	}

	// Escapes RTF control characters and writes non-ASCII characters as Unicode escapes
	private static String escapeRtf(String text)
	{
		// Null passes through as null.
		if (text == null)
		{
			return null;
		}

		// Capacity of twice the input length leaves room for escapes.
		ItemTarget buffer = new ItemTarget(text.length() << 1);

		for (int i = 0; i < text.length(); i++)
		{
			char current = text.charAt(i);

			switch (current)
			{
				case '&':
					// When the text after '&' or '<' matches a fixed sequence, both the character
					// and that sequence are dropped: i jumps past the sequence and the loop
					// increment moves to the next character.
					if (ByteUtils.matchesAt(text, i + 1, StringDecoder.decode(
						new byte[]
						{
						})))
					{
						i += StringDecoder.decode(new byte[]
							{
							}).length();
					}
					else
					{
						buffer.appendChar('&');
					}
					break;
				case '<':
					if (ByteUtils.matchesAt(text, i + 1, StringDecoder.decode(
						new byte[]
						{
						})))
					{
						i += StringDecoder.decode(new byte[]
							{
							}).length();
					}
					else
					{
						buffer.appendChar('<');
					}
					break;
				// Backslash and both braces are RTF control characters, so each is replaced by an
				// escaped form.
				case '\\':
					buffer.append(StringDecoder.decode(new byte[]
						{
						}));
					break;
				case '{':
					buffer.append(StringDecoder.decode(new byte[]
						{
						}));
					break;
				case '}':
					buffer.append(StringDecoder.decode(new byte[]
						{
						}));
					break;
				default:
					// Each UTF-16 unit at 128 or above is written as its decimal code followed by
					// ' ?'. 'é' gives 233, and a character outside the basic plane gives two
					// escapes, one per surrogate.
					if (current < 128)
					{
						buffer.appendChar(current);
					}
					else
					{
						buffer.append(StringDecoder.decode(
							new byte[]
							{
							}));
						buffer
								.appendNumber(CharConverter
										.toInt32(Character.valueOf(current)));
						buffer.append(" ?");
					}
					break;
			}
		}

		return buffer.toString();
	}

	/**
	 * An opening block builds a header from its attributes and raises openTagDepth. A closing tag
	 * lowers the depth and emits a closer only if a block is open, so a stray closer yields an
	 * empty string.
	 */
	private String formatHtmlBlock(String fragment)
	{
		String result = "";

		if (StringHelper.startsWith(fragment, "</", (short)4))
		{
			if (openTagDepth > 0)
			{
				openTagDepth--;
				result = StringHelper.concat(new String[]
					{
					});
				return result;
			}

			result = StringHelper.EMPTY;
			return result;
		}

		ItemTarget block = new ItemTarget(StringHelper.concat(
			new String[]
			{
			}));
		// Skips a fixed prefix, then splits the rest into attribute parts.
		String tagContent = StringHelper.substringFrom(fragment,
			StringDecoder.decode(new byte[]
				{
				}).length());
		String[] parts = StringHelper.splitBySeparators(tagContent,
			new String[]
			{
			StringDecoder.decode(new byte[]
				{
				})
			}, 1);

		for (String part : parts)
		{
			String[] candidates;

			// Only parts that split into exactly two pieces are used; a part with no separator or
			// with several is ignored.
			if ((candidates = StringHelper.splitByChars(part, new char[]
				{
				}, (short)1)).length == 2)
			{
				String name = StringHelper.trim(candidates[0], new char[]
					{
					});
				String value = StringHelper.replace(candidates[1],
					StringDecoder.decode(new byte[]
						{
						}),
					StringHelper.EMPTY);
				// Strips spaces, quotes, '>' and line breaks from both ends, so '"red">' becomes
				// 'red'.
				value = StringHelper.trim(value, ' ', '"', '>', '\n', '\r');
				appendAttribute(name, value, block);
			}
		}

		block.append(StringDecoder.decode(new byte[]
			{
			}));
		// The depth rises once for each opened block, whatever attributes it had, so every opening
		// is matched by one later closing.
		openTagDepth++;
		String content = block.toString();
		result = StringHelper.concat(new String[]
			{
			Locales.getNewLine(), content
			});
		return result;
	}

	/**
	 * Classifies the attribute name through tagClassifier. Position 0 adds a font reference, 1 a
	 * color reference and 2 a size; any other name adds nothing.
	 */
	private void appendAttribute(String key, String value, ItemTarget headerBuilder)
	{
		String fontSize = null;
		int category = tagClassifier.indexOf(key);
		int fontId;
		int colorId;

		switch (category)
		{
			case 0:
				try
				{
					// If the font lookup throws, a fallback face is used instead, so the block
					// still gets a font index.
					fontId = findOrAddFont(value);
				}
				catch (Throwable ignored)
				{
					fontId = findOrAddFont(StringDecoder.decode(new byte[]
						{
						}));
				}

				// -1 (empty face or unknown color) writes nothing.
				if (fontId >= 0)
				{
					headerBuilder.appendFormat(StringDecoder.decode(new byte[]
						{
						}),
						new Object[]
						{
						ResponseCodeFormatter.format(fontId) });
				}

				break;
			case 1:
				colorId = findOrAddColor(value);

				if (colorId >= 0)
				{
					headerBuilder.appendFormat(StringDecoder.decode(new byte[]
						{
						}),
						new Object[]
						{
						ResponseCodeFormatter.format(colorId) });
				}

				break;
			case 2:
				// Only the three recognised size values produce output; anything else returns null
				// and is skipped.
				fontSize = getFontSizeCode(value);

				if (!StringHelper.isNullOrEmpty(fontSize))
				{
					headerBuilder
							.appendFormat(StringDecoder.decode(
								new byte[]
								{
								}),
								new Object[]
								{
								fontSize });
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Maps the size values 2, 3 and 4 (classifier positions 3 to 5) to 20, 24 and 28; any other
	 * value returns null.
	 */
	private String getFontSizeCode(String sizeToken)
	{
		String result = null;
		int category = tagClassifier.indexOf(sizeToken);

		switch (category)
		{
			case 3:
				result = "20";
				break;
			case 4:
				result = "24";
				break;
			case 5:
				result = "28";
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * Returns the table index of the face, appending it with weight 10.0 when the search finds no
	 * match; an empty or null face returns -1. Because index 0 is the default font, the first new
	 * face gets 1.
	 */
	private int findOrAddFont(String face)
	{
		if (StringHelper.isNullOrEmpty(face))
		{
			return -1;
		}

		// Only the first comma-separated family is kept: 'Arial, sans-serif' gives 'Arial'. It is
		// stored in a field instead of being passed, so it has to be set before findIndex runs.
		currentFontName = StringHelper.split(face, ',')[0];
		int index = fontEntries.findIndex(new EntryPredicate(this));

		if (index < 0)
		{
			fontEntries.addItem(new NamedWeight(currentFontName, 10.0F));
			index = fontEntries.size() - 1;
		}

		return index;
	}

	/**
	 * Case-insensitive name comparison against the face currently being searched.
	 */
	private boolean matchesFont(NamedWeight c)
	{
		boolean result = StringHelper.equalsIgnoreCase(c.getName(), currentFontName);
		return result;
	}

	/**
	 * Same shape as findOrAddFont: sets currentColor, searches with SectionPredicate and appends
	 * when there is no match. An unrecognised value returns -1 and leaves the table unchanged.
	 */
	private int findOrAddColor(String value)
	{
		currentColor = lookupColor(value);

		if (currentColor != null)
		{
			int index = colorTable.findIndex(new SectionPredicate(this));

			if (index < 0)
			{
				colorTable.addItem(currentColor);
				index = colorTable.size() - 1;
			}

			return index;
		}

		return -1;
	}

	/**
	 * Equal when compareColors returns 0; findOrAddColor checks that currentColor is non-null
	 * before any search reaches here.
	 */
	private boolean matchesColor(KnownColor c)
	{
		boolean result = false;

		if (currentColor.compareColors(c) == 0)
		{
			result = true;
		}

		return result;
	}

	/**
	 * Tries the alias table, then named colors, then a decimal triple, then a hex form, and
	 * returns null when none fits.
	 */
	private KnownColor lookupColor(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return null;
		}

		if (replacements.containsKey(value))
		{
			value = (String)replacements.get_Item(value);
		}

		for (KnownColor c : (Iterable<KnownColor>)KnownColor.getColors())
		{
			// Both names are uppercased and then compared ignoring case, so the first named color
			// that matches regardless of case wins.
			if (!(StringHelper.isNullOrEmpty(value)) && !(StringHelper.isNullOrEmpty(c.getName())))
			{
				String colorName = StringHelper.toUpperInvariant(c.getName());
				String valueName = StringHelper.toUpperInvariant(value);

				if (StringHelper.equalsIgnoreCase(colorName, valueName))
				{
					return c;
				}
			}
		}

		if (Regex.matches(value, StringDecoder.decode(new byte[]
			{
			}), 66))
		{
			MatchCollection colorPart;

			// Exactly three numeric matches are needed, one per channel in red, green, blue order;
			// any other count falls through to null.
			if ((colorPart = Regex.getMatches(value, StringDecoder.decode(
				new byte[]
				{
				}))).count() == 3)
			{
				byte red = ByteConverter.toByte(colorPart.get(0).getValue());
				byte green = ByteConverter.toByte(colorPart.get(1).getValue());
				byte blue = ByteConverter.toByte(colorPart.get(2).getValue());
				return new KnownColor(red, green, blue);
			}
		}
		else if (Regex.isMatch(StringHelper.trimStart(value, new char[]
			{
			}),
			StringDecoder.decode(new byte[]
				{
				})))
		{
			MatchCollection colorInHex;

			if ((colorInHex = Regex.getMatches(value, StringDecoder.decode(
				new byte[]
				{
				}))).count() == 3)
			{
				// Each hex match becomes one byte through the base-512 conversion call.
				byte red = ByteConverter.toByteWithBase(colorInHex.get(0).getValue(), 512);
				byte green = ByteConverter.toByteWithBase(colorInHex.get(1).getValue(), 512);
				byte blue = ByteConverter.toByteWithBase(colorInHex.get(2).getValue(), 512);
				return new KnownColor(red, green, blue);
			}
		}

		return null;
	}

	/**
	 * Compares both strings ignoring case from index 1, up to the end of the second argument after
	 * trailing '>' and '/' are dropped, and stops at the shorter string. Only overlapping
	 * characters are checked, so '<bold>' against '<b>' is true (only 'b' is compared), and a
	 * second argument of '<>' compares nothing and returns true.
	 */
	private static boolean matchesClosingTag(String candidateClosing, String openingTag)
	{
		int endIndex = openingTag.length() - 1;

		while (endIndex > 0)
		{
			if (openingTag.charAt(endIndex) == '>' || openingTag.charAt(endIndex) == '/')
			{
				endIndex--;
				continue;
			}

			break;
		}

		for (int line = 1, candidateIndex = 1; line < candidateClosing.length()
				&& candidateIndex <= endIndex; ++line, ++candidateIndex)
		{
			char lineChar = candidateClosing.charAt(line);
			lineChar = CharHelper.toLower(lineChar);
			char openingChar = openingTag.charAt(candidateIndex);
			openingChar = CharHelper.toLower(openingChar);

			if (lineChar != openingChar)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * One formatted entry per font in index order, carrying the index, family and name, so the
	 * indexes match the ids written by appendAttribute. Newlines go only between entries, and a
	 * closing brace line ends the table.
	 */
	private String buildFontTable()
	{
		ItemTarget builder = new ItemTarget();
		builder.appendLine(StringDecoder.decode(new byte[]
			{
			}));

		for (int i = 0; i < fontEntries.size(); i++)
		{
			builder
					.append(StringHelper.format(StringDecoder.decode(
						new byte[]
						{
						}),
						new Object[]
						{
						ResponseCodeFormatter.format(i),
						fontFamilyFor(((NamedWeight)fontEntries
								.get_Item(i)).getName()),
						((NamedWeight)fontEntries.get_Item(i)).getName() }));

			if (i < fontEntries.size() - 1)
			{
				builder.append(Locales.getNewLine());
			}
		}

		builder.appendLine("}");
		String result = builder.toString();
		return result;
	}

	/**
	 * Classifier positions 6 to 11 pick a family, with 7, 8 and 9 sharing one; any other name gets
	 * the default.
	 */
	private static String fontFamilyFor(String name)
	{
		String result = "";
		int category = tagClassifier.indexOf(name);

		switch (category)
		{
			case 6:
				result = StringDecoder.decode(new byte[]
					{
					});
				break;
			case 7:
				// fall through
			case 8:
				// fall through
			case 9:
				result = StringDecoder.decode(new byte[]
					{
					});
				break;
			case 10:
				result = StringDecoder.decode(new byte[]
					{
					});
				break;
			case 11:
				result = StringDecoder.decode(new byte[]
					{
					});
				break;
			default:
				result = StringDecoder.decode(new byte[]
					{
					});
				break;
		}

		return result;
	}

	/**
	 * One formatted entry per color in table order, so positions match the ids from
	 * findOrAddColor; a closing brace ends the table.
	 */
	private String buildColorTable()
	{
		ItemTarget builder = new ItemTarget(StringDecoder.decode(
			new byte[]
			{
			}));

		for (KnownColor c : (Iterable<KnownColor>)colorTable)
		{
			builder
					.append(StringHelper.format(StringDecoder.decode(
						new byte[]
						{
						}),
						new Object[]
						{
						ResponseCodeFormatter.format(c.getRed()),
						ResponseCodeFormatter.format(c.getBlue()),
						ResponseCodeFormatter.format(c.getGreen()) }));
		}

		builder.append("}");
		String result = builder.toString();
		return result;
	}

	/**
	 * Three separate prefix checks run on every tag: one marks a pending list item, one starts
	 * numbering at 1 and one turns it off with -1. A tag matching more than one ends with the last
	 * check's effect.
	 */
	private void updateListState(String tagName)
	{
		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[]
			{
			}), (short)4))
		{
			pendingListItem = true;
		}

		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[]
			{
			}), (short)4))
		{
			listCounter = 1;
		}

		if (StringHelper.startsWith(tagName, StringDecoder.decode(new byte[]
			{
			}), (short)4))
		{
			listCounter = -1;
		}
	}
}
