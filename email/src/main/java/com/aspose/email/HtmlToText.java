/*
 * Converts an HTML string to plain text by moving one shared cursor, pos, through a working copy
 * of the input and acting on each tag it meets. convert resets the state (block tag list, writer,
 * html, pos) and runs the main loop. Helpers such as readTagName, skipElement and readElementText
 * move the cursor forward, while peekTagName and peekElementText put it back where it was. Tags in
 * blockTags have their content dropped, tags in tagReplacements add a newline or tab, and list and
 * paragraph tags flush or force lines through the nested LineWriter. The assembled text has its
 * HTML entities unescaped before it is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToText
{
    /**
     * Rebuilds the list of tag names whose content is skipped, starting again from four fixed
     * entries. convert calls it on every run, so names that collectBlockTags added in an earlier
     * run do not carry over.
     */
    private void initBlockTags() {
	  blockTags = new List<String>();
	
	  blockTags.addItem(StringDecoder.decode(new byte[] {}));
	  blockTags.addItem(StringDecoder.decode(new byte[] {}));
	  blockTags.addItem(StringDecoder.decode(new byte[] {}));
	  blockTags.addItem(StringDecoder.decode(new byte[] {}));
	}


    /**
     * Buffers output text. In normal mode characters collect in line until a newline or a flush
     * writes the trimmed line to output. In preformatted mode characters go straight to output and
     * never enter line.
     */
    private static class LineWriter
    {
	public LineWriter() {
	}
	

    /**
     * Finished text, one appendLine per emitted line, plus raw preformatted characters.
     */
    private final TextBuilder output = new TextBuilder();
    /**
     * Current unfinished line in normal mode; each flushLine clears it.
     */
    private final TextBuilder line = new TextBuilder();
    private boolean preformatted = false;

 
    public final String getPendingText()
    {
        return line.toString();
    }

    public final boolean isPreformatted()
    {
        return preformatted;
    }

    /**
     * Leaving preformatted mode needs no flush, because preformatted characters were already
     * written to output directly.
     */
    public final void setPreformatted(boolean c)
    {
        // flush any pending line before entering preformatted mode
        if (c && line.getLength() > 0)
        {
            flushLine(false);
        }
        preformatted = c;
    }

    /**
     * Each character goes through appendChar, so a "\n" inside a replacement string ends the
     * current line exactly as a newline in the source does.
     */
    public final void appendText(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            appendChar(s.charAt(i));
        }
    }

    /**
     * In normal mode only char 10 splits lines; carriage returns and tabs are kept inside line and
     * removed later only if they sit at its ends.
     */
    public final void appendChar(char c)
    {
        if (preformatted)
        {
            output.append(c);
            return;
        }
            // a newline ends the current line
        if (c == 10)
        {
            // Uses a non-forced flush, so runs of newlines never create blank lines: "a\n\nb"
            // gives the two lines "a" and "b".
            flushLine(false);
        }
        else
        {
            line.append(c);
        }
    }

    /**
     * With forceEmit true the line is written even if blank, which is how callers insert empty
     * lines. With false, a line that trims to nothing is dropped. In both cases a fixed substring
     * is replaced with a space before the line is written.
     */
    public final void flushLine(boolean forceEmit)
    {
        // If the raw line starts with whitespace, the trimmed text is wrapped in a fixed format
        // pattern instead of being written bare. An empty line takes the plain trim path.
        String value = line.getLength() > 0 && CharHelper.isWhiteSpace(line.charAt(0)) ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trim(line.toString()) }) : StringHelper.trim(line.toString());
        if (forceEmit)
        {
            // force emit even for empty lines
            output.appendLine(StringHelper.replace(value, StringDecoder.decode(new byte[] {}), " "));
        }
        else if (StringHelper.trim(value).length() > 0)
        {
            // only write non-empty lines
            output.appendLine(StringHelper.replace(value, StringDecoder.decode(new byte[] {}), " "));
        }
        // The buffer is cleared even when nothing was written, so whitespace-only text is dropped
        // rather than carried into the next line.
        line.setLength(0);
    }

    /**
     * In normal mode a space is added only after non-space content. Leading spaces vanish and runs
     * collapse, so "a", space, space, "b" becomes "a b".
     */
    public final void appendSpace()
    {
        if (preformatted)
        {
            appendChar(' ');
        }
        else
        {
            // avoid double spaces
            if (line.getLength() > 0 && line.charAt(line.getLength() - 1) != ' ')
            {
                appendChar(' ');
            }
        }
    }

    /**
     * Uses a non-forced flush, so trailing text that is only whitespace does not produce a last
     * line.
     */
    public final String getResult()
    {
        // flush final line
        if (line.getLength() > 0)
        {
            flushLine(false);
        }
        return output.toString();
    }}

    /**
     * Set only by the callback overload of convert. It stays on the instance, so later calls to
     * the other overload still use it.
     */
    private HyperlinkRenderingCallback callback;

    /**
     * Shared static table, filled once when the class loads. It maps a tag name to text that is
     * appended after the tag is read: most entries add a newline, and two add a tab.
     */
    private static final Dictionary<String, String > tagReplacements = new Dictionary<String, String>();

    static
    {
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem("", "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\t");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
        tagReplacements.addItem(StringDecoder.decode(new byte[] {}), "\n");
    }

    /**
     * Per-conversion state that convert replaces at each call, so one instance cannot run two
     * conversions at the same time.
     */
    private LineWriter writer;
    /**
     * Working copy of the input after two substitutions; every reader and the cursor work on this
     * string.
     */
    private String html;
    /**
     * Index of the next unread character; advance never moves it past html.length().
     */
    private int pos;

    /**
     * Converts HTML to plain text and returns result.
     */
    public final String convert(String html, HyperlinkRenderingCallback callback)
    {
        // Stores the callback for the main loop, then runs the conversion with usageMode off.
        this.callback = callback;
        return convert(html, false);
    }

    private List<String > blockTags;

    /**
     * Converts HTML to plain text and returns result.
     */
    public final String convert(String html, boolean usageMode)
    {
        // A null input returns null before any state is touched.
        if (html == null)
        {
            return null;
        }
        // Resets all per-run state so that an earlier conversion cannot leak into this one.
        initBlockTags();
        writer = new LineWriter();
        // Two fixed substrings are replaced with "*" before scanning, so they never reach the tag
        // parser or the writer in their original form.
        this.html = StringHelper.replace(html, StringDecoder.decode(new byte[] {}), "*");
        this.html = StringHelper.replace(this.html, StringDecoder.decode(new byte[] {}), "*");
        pos = 0;

        // Acts as a mode, not a nesting count: one tag sets 1 (bulleted items), another sets 2
        // (numbered items), and an inner list simply overwrites the value.
        int listDepth = 0;
        // Number of the last numbered item written; starting a list resets it to 0.
        int orderedListCounter = 0;
        // Holds a link target read in usage mode until a later tag writes it out after the link
        // text.
        String linkHref = StringHelper.EMPTY;
        // set once embedded block tags have been collected
        boolean inHead = false;

        // cleared after the leading empty lines have been decided
        boolean onFirstLine = true;

        // Each pass consumes either a whole tag or a single text character, and every branch ends
        // with continue.
        while (!isEnd())
        {
            char ch = currentChar();

            if (ch == '<')
            {
                // When a callback is set, one tag name is handed over whole: readElementText
                // consumes everything up to and including the closing tag, and the callback's
                // result is written in its place.
                if (callback != null && "".equals(peekTagName()))
                {
                    // Let the callback render the whole element
                    String elementText = readElementText("");
                    // The text passed in includes both the opening and the closing tag. If no
                    // closing tag exists, the callback receives an empty string and the cursor is
                    // left at the end of the input.
                    writer.appendText(callback.invoke(elementText));
                    continue;
                }
                // readTagName reports through a one-element array. True means an attribute value
                // matched, and the element is dropped.
                boolean[] selfClosingIndicator = {false};
                // The name is lowercased, and a closing tag keeps its leading "/".
                String tagName = StringHelper.toLower(readTagName(usageMode, selfClosingIndicator));

                if (selfClosingIndicator[0])
                {
                    // For one fixed name only the tag itself is skipped. For every other flagged
                    // name, skipElement also drops the content.
                    if (StringDecoder.decode(new byte[] {}).equals(tagName))
					{
					    skipTag();
					}
					else
					{
					    // Skip the flagged element with its content
					    skipElement(tagName, usageMode);
				    }
					continue;
				}
                // skipTag moves past the next '>' from the current cursor.
                if (StringDecoder.decode(new byte[] {}).equals(tagName))
					{
					    skipTag();
					}
					else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					// skipToLineEnd drops whitespace up to the first newline, so a line break
					// right after the opening tag does not produce a leading blank line.
					writer.setPreformatted(true);
					// Skip the rest of this line but do NOT consume text
					skipToLineEnd();
				}
                else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					writer.setPreformatted(false);
				}
				else if (usageMode && StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					// In usage mode, readTitleValue scans from the cursor for an attribute value.
					// A non-empty value is written through a format pattern.
					String titleText = readTitleValue();
					
					if (!StringHelper.isNullOrEmpty(titleText))
					{
						writer.appendText(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { titleText }));
					}
					
					skipTag();
				}
				else if (usageMode && "".equals(tagName))
				{
					// Remember the link target to write it later
					linkHref = readLinkTarget();
					skipTag();
				}
				else if (usageMode && "".equals(tagName)
					&& !StringHelper.isNullOrEmpty(linkHref))
				{
					// The target is written through a format pattern after the link text and then
					// cleared, so each target is written once.
					writer.appendText(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { linkHref }));
					linkHref = StringHelper.EMPTY;
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tagName))
				{
					boolean handledEmptyUlLineBreak;
					// Reads ahead to the matching closing tag without moving the cursor; the text
					// excludes that closing tag.
					String nextTextUlEmpty = peekElementText(tagName);
					if (StringHelper.equalsOrdinal(nextTextUlEmpty, StringDecoder.decode(new byte[] {})))
						{
							// When the content equals a fixed string, the pending line is flushed
							// at once; otherwise it is flushed only if text is waiting.
							writer.flushLine(false);
						handledEmptyUlLineBreak = true;
							}
							else
							{
						handledEmptyUlLineBreak = false;
							}
							
					if (!handledEmptyUlLineBreak)
							{
							// Start new line for list if needed
							// Check if there's already a pending line with content
						if (writer.getPendingText().length() > 0)
								{
									writer.flushLine(false);
								}
						}
					}
				else if ("".equals(tagName))
						{
					boolean shouldFlush;
					String innerText = peekElementText(tagName);
					// The inner text is only lowercased, not trimmed, so surrounding whitespace
					// stops it from matching the fixed string.
					String trimmedInnerText = StringHelper.toLower(innerText);
					if (StringHelper.equalsOrdinal(trimmedInnerText, StringDecoder.decode(new byte[] {})))
						{
						shouldFlush = true;
							}
							else
							{
						shouldFlush = false;
							}
							
					if (shouldFlush)
							{
						// A forced flush writes the pending line even when it is blank, which
						// leaves an empty line in the output.
						writer.flushLine(true);
							}
							}
				else if ("".equals(tagName))
						{
					// The first occurrence adds two empty lines unless block tags were collected
					if (onFirstLine)
						{
						// inHead is set only in the final else branch, when collectBlockTags runs.
						// Whether these two lines appear therefore depends on which of the two
						// tags comes first in the document.
						onFirstLine = false;
						if (!inHead)
						{
						    writer.flushLine(true);
						    writer.flushLine(true);
						}
						}
						}
						else if ("".equals(tagName))
				{
					// The first forced flush writes whatever is pending, including the break text;
					// the second writes an empty line.
					writer.appendText(paragraphBreak);
					
					writer.flushLine(true);
					writer.flushLine(true);
			}
			else if ("".equals(tagName))
			{
				// Consecutive occurrences each add an empty line, because the flush is forced.
				writer.flushLine(true);
			}
			else if ("".equals(tagName))
			{
				listDepth = 1;
				orderedListCounter = 0;
				
				writer.flushLine(true);
			}
			else if ("".equals(tagName))
			{
				listDepth = 2;
				orderedListCounter = 0;
				
				writer.flushLine(true);
			}
			else if (StringDecoder.decode(new byte[] {}).equals(tagName) ||
				StringDecoder.decode(new byte[] {}).equals(tagName))
			{
				// Either of two closing names ends list mode, even when another list is still
				// open.
				listDepth = 0;
				orderedListCounter = 0;
			}
			else if ("".equals(tagName))
			{

				if (listDepth == 2) // Ordered list item.
				{
					// The counter is increased before formatting, so the first item in a list gets
					// 1 and the third gets 3.
					orderedListCounter++;
					writer.appendText(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { orderedListCounter }));
				}
				else // Unordered list item.
						{
					writer.appendText(StringDecoder.decode(new byte[] {}));
				}
			}
			else
			{
			    // Any tag that no branch above handles falls through here. One fixed name also
			    // makes collectBlockTags consume that element's content.
			    if (StringDecoder.decode(new byte[] {}).equals(tagName))
						{
						inHead = true;
						collectBlockTags();
						}
					}

			// Only whitespace directly after the tag is handled, and only if it starts with CR, LF
			// or a space; a tab first skips this step.
			if (currentChar() == 13 || currentChar() == 10 || currentChar() == ' ')
			{
				// Emit a space if a space follows the tag
				if (currentChar() == ' ')
				{
					writer.appendSpace();
				}
				// May add one more space for block tags. In normal mode appendSpace skips a space
				// that would follow another space.
				skipSpacesAfterTag(tagName);
			}
			String[] replacement = {null};
			// The replacement is appended after trailing whitespace is consumed. In normal mode a
			// "\n" replacement flushes the line but never creates an empty one.
			if (tagReplacements.tryGetValue(tagName, replacement))
			{
				writer.appendText(replacement[0]);
			}
			// Skip the content of block tags
			if (blockTags.containsItem(tagName))
			{
				// Names added by collectBlockTags count as well. The content up to and including
				// the closing tag is discarded.
				skipElement(tagName, usageMode);
				continue;
			}

			continue;
                }
                    else if (CharHelper.isWhiteSpace(ch))
                    {
                        // Preformatted text keeps every whitespace character exactly as it is.
                        if (writer.isPreformatted())
                        {
                            writer.appendChar(ch);
                        }
                else
                        {
                            // Space, CR and LF collapse into at most one space. Other whitespace,
                            // such as a tab, is appended as it is.
                            if (ch == ' ' || ch == 13 || ch == 10)
                            {
                                writer.appendSpace();
                            }
                            else
                            {
                                writer.appendChar(ch);
                            }
                        }
                        advance();
                        continue;
                    }
                else
                    {
                        // Any other character is copied as it is, including '&'; entities are
                        // decoded only at the end.
                        writer.appendChar(ch);
                        advance();
                        continue;
                    }
                }

        // Entities are unescaped after all tags have been parsed, so an escaped "&lt;" becomes '<'
        // in the text but is never read as a tag.
        return HttpUtility.unescapeHtml(writer.getResult());
	}



    /**
     * Fixed text written before the two forced flushes for one tag name.
     */
    private static final String paragraphBreak = StringDecoder.decode(new byte[] {});

    // Collects additional block tags from the rules inside an element
    private void collectBlockTags()
    {
	// Consumes the current element's content up to and including its closing tag, then lowercases
	// it and removes spaces so the pattern below can ignore spacing.
	String headContent = StringHelper.replace(StringHelper.toLower(readElementText(StringDecoder.decode(new byte[] {}))), " ", StringHelper.EMPTY);
	    // Remove the remaining separators
	headContent = StringHelper.replace(headContent, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

        // Returns without adding anything when a fixed marker is missing; the element's content
        // has still been consumed.
        if (!StringHelper.contains(headContent, StringDecoder.decode(new byte[] {})))
		{
            return;
		}

        String headInput = headContent;
	    com.aspose.email.internal.regex.MatchCollection headOutput = (new CharsetConverter(StringDecoder.decode(new byte[] {}), 66)).matches(headInput);
		if (headOutput.getCount() == 0)
		{
			return;
			}

		// For each match whose value contains a fixed string and whose first group succeeded, that
		// group's text is added as another tag name whose content is skipped.
		for (Match node : headOutput)
		{
            if (node.isSuccess() && StringHelper.contains
                (node.getValue(), StringDecoder.decode(new byte[] {})))
			{
				
				if (node.getGroups().get(1).isSuccess())
				{
					blockTags.addItem(node.getGroups().get(1).getValue());
				}
			}
		}
	}


    /**
     * Consumes from the cursor through the closing tag named by tagName. It returns that span,
     * closing tag included, or an empty string with the cursor at the end if there is no closing
     * tag.
     */
    private String readElementText(String tagName)
    {
        int start = pos;
	    String closingTag = StringHelper.concat(new String[] { "/", tagName });
		while (!isEnd())
		{
            if (currentChar() == '<')
			{
				boolean[] selfClosingIndicator = {false};
				String potentialClosing = 
					readTagName(false, selfClosingIndicator);
				if (StringHelper.equalsIgnoreCase(potentialClosing, closingTag))
				{
                    return StringHelper.substring(html, start, pos - start);
				}
                		// readTagName has already moved past the tag, so no advance is needed
                		// here.
                		continue;
			}
                advance();
		}
        return StringHelper.EMPTY;
	}


    /**
     * Same scan as readElementText, but the cursor is restored in both outcomes. Called just after
     * an opening tag, "<x>abc</x>" yields "abc".
     */
    private String peekElementText(String tagName)
    {
        int start = pos;
	    String closingTag = StringHelper.concat(new String[] { "/", tagName });

		// Scan forward to find the matching closing tag.
        while (!isEnd())
		{
            if (currentChar() == '<')
			{
				int tagStart = pos;
				boolean[] selfClosingIndicator = {false};
				String potentialClosing = 
					readTagName(false, selfClosingIndicator);
				if (StringHelper.equalsIgnoreCase(potentialClosing, closingTag))
				{
					pos = start; // Reset the position.

					return StringHelper.substring(html, start, tagStart - start);
				}
                				continue;
			}
                advance();
		}
        pos = start; // Reset if no closing tag is found.

        return StringHelper.EMPTY;

	}

    /**
     * Returns the lowercased name of the tag at the cursor, keeping a leading "/", and restores
     * the cursor. Unlike readTagName it does not skip whitespace after '<'. It returns an empty
     * string when the cursor is not on '<'.
     */
    protected final String peekTagName()
    {
        int saved = pos;
	    String result = StringHelper.EMPTY;
		if (currentChar() != '<')
		{
            return result;
		}
        		advance();
            int start = pos;
		if (currentChar() == '/')
        {
            advance();
		}

		while (!isEnd() && !CharHelper.isWhiteSpace(currentChar()) && 
			currentChar() != '/' && currentChar() != '>')
		{
            advance();
		}
        result = StringHelper.toLower(StringHelper.substring(html, start, pos - start)); 

        pos = saved;

        return result;
	}


    /**
     * At the end of the input the final advance does nothing, because advance clamps the cursor.
     */
    private void skipTag()
    {
        while (!isEnd() && currentChar() != '>')
            advance();
        advance();
	}

    /**
     * Reads the name up to whitespace, '/' or '>', then reads the rest of the tag up to and
     * including '>'. When the cursor is not on '<', it returns an empty string without moving.
     */
    protected final String readTagName(boolean usageMode, boolean[] selfClosingIndicator)
    {
        selfClosingIndicator[0] = false;
	    String tagName = StringHelper.EMPTY;
        if (currentChar() != '<')
            return tagName;
        advance();
        skipWhitespace();
        int start = pos;
        if (currentChar() == '/')
        {
            advance();
        }

        while (!isEnd() && !CharHelper.isWhiteSpace(currentChar()) && currentChar() != '/' && currentChar() != '>')
        {
            advance();
        }
		tagName = StringHelper.toLower(StringHelper.substring(html, start, pos - start)); 

		// An empty name directly followed by '>' or '/' is consumed as a whole.
		if ("".equals(tagName) && ( currentChar() == '>' ||
			currentChar() == '/' ))
		{
			advance();

			if (currentChar() == '>')
			{
				advance();
			}
            			return ""; 
		}

		// In usage mode the attributes of some tags are not read.
		boolean keepReading = true;

		if (usageMode)
		{
			// In usage mode, reading stops after the name for two names, leaving the cursor one
			// character past the name for the attribute readers in convert.
			keepReading = !"".equals(tagName) && !StringDecoder.decode(new byte[] {}).equals(tagName);
		}

		// Collects only unquoted characters. The check below therefore looks at all unquoted text
		// seen so far in the tag, not just the attribute right before the value.
		TextBuilder attributeText = new TextBuilder(300);

        while (!isEnd() && currentChar() != '>' && keepReading)
        {
            char c = currentChar();
            if (c == '"' || c == '\'')
            {
                String[] attr = {null};
                boolean ok = readQuotedValue(attr);
                String val = attr[0];
                // Flag the element when a matching attribute value is found
                if (ok && containsIgnoreCase(attributeText.toString(), StringDecoder.decode(new byte[] {})) && containsIgnoreCase(stripWhitespace(val), StringDecoder.decode(new byte[] {})))
                {
                    selfClosingIndicator[0] = true;
                }
            }
            else
            {
            attributeText.append(c);
            advance();
            }
        }


        // Consumes the closing '>', or does nothing at the end of the input.
        advance();

		return tagName;
	}

    /**
     * Scans backward from the last possible start position and tests the first character in both
     * cases before a full case-insensitive compare. An empty needle gives true; a haystack shorter
     * than the needle gives false. Example: haystack "abc" with needle "BC" starts at index 1,
     * where 'b' matches and regionMatches confirms.
     */
    private static boolean containsIgnoreCase(String haystack, String needle)
    {
        int nLen = needle.length();
        if (nLen == 0) return true;
        char firstLower = Character.toLowerCase(needle.charAt(0));
        char firstUpper = Character.toUpperCase(needle.charAt(0));
        for (int i = haystack.length() - nLen; i >= 0; i--)
        {
            char h = haystack.charAt(i);
            if (h == firstLower || h == firstUpper)
            {
                if (haystack.regionMatches(true, i, needle, 0, nLen)) return true;
            }
        }
        return false;
    }

    /**
     * Removes every character that CharHelper counts as whitespace, so a value broken up by spaces
     * or newlines still matches.
     */
    private static String stripWhitespace(String s)
    {
        TextBuilder sb = new TextBuilder(1000);
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if (!CharHelper.isWhiteSpace(ch)) sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Consumes up to and including the first closing tag with this name. A same-name element
     * nested inside ends the skip early, and with no closing tag the cursor stops at the end of
     * the input.
     */
    protected final void skipElement(String tagName, boolean usageMode)
    {
        String closingTag = StringHelper.concat(new String[] { "/", tagName });
    while (!isEnd())
        {
        if (currentChar() == '<')
        {
            boolean[] selfClosingIndicator = { false };
            String potentialClosing = readTagName(usageMode, selfClosingIndicator);
            if (StringHelper.equalsIgnoreCase(potentialClosing, closingTag))
                break;
            }
        else
        {
            advance();
        }
    }
}

    protected final boolean isEnd()
    {
        return pos >= html.length();
	}

    /**
     * Returns '\0' past the end, so lookahead tests never index outside the string.
     */
    protected final char currentChar()
        {
                return pos < html.length() ? html.charAt(pos) : '\0';
            }

    /**
     * Clamps the cursor, so calling advance at the end has no effect; skipTag and readTagName rely
     * on this.
     */
    protected final void advance()
    {
                pos = IntRange.min(pos + 1, html.length());
	}

    protected final void skipWhitespace()
	{
            while (CharHelper.isWhiteSpace(currentChar()))
            advance();
	}


    /**
     * Consumes all whitespace after a tag. For tags that isBlockTag accepts, a space anywhere in
     * that run adds one space.
     */
    protected final void skipSpacesAfterTag(String tagName)
	{
            boolean spaceSeen = false;
            boolean isBlock = isBlockTag(tagName);
            while (CharHelper.isWhiteSpace(currentChar()))
            {
                if (isBlock && currentChar() == ' ')
                spaceSeen = true;
                advance();
            }
		if (spaceSeen)
            {
                writer.appendSpace();
            }
	    }

    // Skips whitespace up to and including the next line break
    protected final void skipToLineEnd()
	{
        // Stops at the first character that is not whitespace, so text on the same line as the
        // opening tag is kept.
        while (CharHelper.isWhiteSpace(currentChar()))
            {
            char c = currentChar();
            advance();
            if (c == '\n')
                break;
            }
            }

    /**
     * Succeeds only if the matching quote comes before the next '>'. On success it returns the
     * text without quotes and leaves the cursor after the closing quote. For title="a>b" the '>'
     * comes first, so the call fails after moving past the opening quote and one more character.
     */
    protected final boolean readQuotedValue(String[] value)
    {
        value[0] = StringHelper.EMPTY;
	    char delimiter = currentChar();
        if (delimiter != '"' && delimiter != '\'')
                return false;
        advance();

	    int start = pos;
	    int closeAngle = StringHelper.indexOfChar(html, '>', pos); // Find the closing angle bracket
	    int closingQuote = StringHelper.indexOfChar(html, delimiter, pos);

	    // No closing quote before '>': the value is not read
	    if (closingQuote < 0 || closeAngle < 0 || closingQuote > closeAngle)
	{
		advance(); // Skip to the next character
        return false;
	}

	    // Move to the closing quote
	    pos = closingQuote;

	    // Return the value without quotes
	    value[0] = StringHelper.substring(html, start, pos - start);
	
	    advance(); // Move past the closing quote

	    return true;
}

    // Reads a link target from the attributes of the current tag

    private String readLinkTarget()
	{
		String href = StringHelper.EMPTY;
		
		skipWhitespace();
		
        // The third argument is a length, so this takes exactly as many characters as the prefix
        // has.
        String hrefCheck = StringHelper.toLower(StringHelper.substring(html, pos, StringDecoder.decode(new byte[] {}).length()));

        if (StringDecoder.decode(new byte[] {}).equals(hrefCheck) ||
			StringDecoder.decode(new byte[] {}).equals(hrefCheck))
		{
			pos += StringDecoder.decode(new byte[] {}).length();
			int quote = StringHelper.indexOfChar(html, '"', pos);

			if (quote < 0)
			{
                quote = StringHelper.indexOfString(html, "'", pos);
			}

			if (quote > 0)
			{
				href = StringHelper.substring(html, pos, quote - pos);
				pos = quote + 1;
			}
			else
			{
				href = StringHelper.substringFrom(html, pos);
				pos = html.length() - 1;
			}
		}

		return href;
	}


    // Reads a quoted attribute value from the current tag
    private String readTitleValue()
	{
		String title = StringHelper.EMPTY;
		
		skipWhitespace();

		int eqIndex = StringHelper.indexOf(html, StringDecoder.decode(new byte[] {}), pos);

		int startQuote = eqIndex + StringDecoder.decode(new byte[] {}).length();

		// If the marker is missing (index -1) or found at index 0, startQuote is at most the
		// marker's length, so no value is read.
		if (startQuote > StringDecoder.decode(new byte[] {}).length())
		{
            int closeQuote = StringHelper.indexOf(html, "\"", startQuote);
			if (closeQuote > startQuote)
			{
				title = StringHelper.substring(html, startQuote, closeQuote - startQuote);
			}
		}

		// A value that matches a fixed pattern is discarded: the cursor moves forward by its
		// length and an empty string is returned.
		if (CharsetConverter.isMatch(title, StringDecoder.decode(new byte[] {})))
		{
			pos += title.length();
			return StringHelper.EMPTY;
		}

		return title;
	}


    // Checks if a tag is treated as a block element
    private static boolean isBlockTag(String tagName)
	{
        return (!StringHelper.isNullOrEmpty(tagName))
                &&
                (StringHelper.equalsIgnoreCase(tagName, "")
                || StringHelper.equalsIgnoreCase(tagName, "")
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, "")
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, "")
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {}))
                || StringHelper.equalsIgnoreCase(tagName, StringDecoder.decode(new byte[] {})))
                ;
        }
}
