/*
 * Turns an HTML character array into a stream of callbacks for a subclass: start tags with their
 * attributes, end tags, visible text and hidden text. parse runs three passes in a fixed order.
 * tokenize splits the input into text spans (offsets into the array), start tags and end tags.
 * balanceTags rewrites that list so that every start tag has a matching end tag. processTokens
 * walks the result with a stack of parse states and calls the abstract handlers. The static tables
 * decide how each tag is treated, and the lastWasSpace field carries whitespace collapsing across
 * text spans.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.CaseInsensitiveHashCodeProvider;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import java.util.Iterator;

abstract class HtmlTextParser
{
	/**
	 * Maps entity names to single characters. It is a plain Hashtable, so lookups match case
	 * exactly; decodeRange falls back to the lower-cased name itself.
	 */
	private static final Hashtable entities;
	/**
	 * Element names that never enclose content, so balanceTags closes them at once and drops their
	 * explicit end tags. The lookup ignores case.
	 */
	private static final Hashtable emptyElements;
	/**
	 * Element names that balanceTags closes and reopens around misnested tags, and drops when they
	 * enclose nothing. The lookup ignores case.
	 */
	private static final Hashtable inlineElements;
	/**
	 * Element names whose content tokenize copies verbatim up to the matching end tag, without
	 * looking for nested markup.
	 */
	private static final Hashtable rawTextElements;
	/**
	 * True when the last character appended by decodeRange was a collapsed space, so the next
	 * whitespace run adds nothing. It persists across text spans and across parse calls. Attribute
	 * decoding during tokenize also clears it whenever it appends a non-space character.
	 */
	private boolean lastWasSpace;
	/**
	 * Matches the end tag of a raw-text element regardless of case, so "</SCRIPT>" closes
	 * "<script>".
	 */
	private final CaseInsensitiveComparer nameComparer = CaseInsensitiveComparer.getDefaultInvariant();

	HtmlTextParser()
	{
	}

	/**
	 * Receives decoded, visible text in document order, one call per non-empty span.
	 */
	abstract void handleText(String text);

	/**
	 * Receives a start tag's name as written, plus its attributes. Keys are the raw attribute
	 * names; values have their character references decoded.
	 */
	abstract void handleStartTag(String tagName, IDictionary attributes);

	/**
	 * Called once for each start tag that was reported, including the end tags that balanceTags
	 * synthesizes.
	 */
	abstract void handleEndTag(String tagName);

	/**
	 * Receives text inside elements marked hidden. The default does nothing, so that text is
	 * discarded unless a subclass overrides this.
	 */
	void handleHiddenText(String text)
	{
	}

	/**
	 * Each pass tokenizes from scratch. After wrapping, the input begins with "<body>", which
	 * tokenize reads as a start tag named body, so the second pass always reaches the return.
	 */
	void parse(char html[])
	{
		while (true)
		{
			boolean bodyFound[] = { false };
			ArrayList tokens = tokenize(html, 0, html.length, bodyFound);
			if (bodyFound[0])
			{
				// balanceTags edits the list in place, so processTokens sees the repaired
				// sequence. Both take the same array, because text spans hold only offsets into
				// it.
				balanceTags(tokens, html);
				processTokens(tokens, html);
				return;
			}
			else
			{
				// No <body> tag: wrap the input in one and parse again
				char bodyHtml[] = new char[html.length + "<body>".length() + "</body>".length()];
				StringHelper.copyTo("<body>", 0, bodyHtml, 0, "<body>".length());
				// The original characters go between the two inserted tags. The "</body>" copy
				// then starts at "<body>".length() + html.length, right after them.
				ArrayUtil2.wrap(html).copyTo(ArrayUtil2.wrap(bodyHtml), "<body>".length());
				StringHelper.copyTo("</body>", 0, bodyHtml, "<body>".length() + html.length, "</body>".length());
				html = bodyHtml;
			}
		}
	}

	/**
	 * Returns tokens in source order. Markup that produces no token (processing directives, "<!"
	 * constructs, comments) is skipped. bodyFound is a one-element array so the caller can read
	 * the flag after the call.
	 */
	private ArrayList tokenize(char html[], int offset, int count, boolean bodyFound[])
	{
		ArrayList tokens = new ArrayList();
		bodyFound[0] = false;
		int end = offset + count;
		int index = offset;
		while (index < end)
		{
			int spanBegin = index;
			// Everything up to the next '<' becomes one text span. Entities in it are decoded
			// later, when processTokens knows the element context.
			while (index < end && html[index] != '<')
				index++;
			if (spanBegin < index)
				tokens.addItem(new TextSpan(spanBegin, index));
			if (index < end && html[index] == '<')
			{
				int tagBegin = index;
				index++;
				// A '<' as the last character cannot begin a tag, so it is kept as a one-character
				// text span.
				if (index >= end)
				{
					tokens.addItem(new TextSpan(tagBegin, index));
					break;
				}
				char ch = html[index++];
				char prev = ' ';
				switch (ch)
				{
				// A directive ends at the first "?>" or "/>". prev starts as a space so the first
				// character cannot complete that pair. Running out of input here throws rather
				// than returning partial tokens.
				case '?':
					do
					{
						if (ch == '>' && prev == '?' || ch == '>' && prev == '/')
							break;
						prev = ch;
						if (index >= end)
							throw new PptxReadException("EOF in processing directive.");
						ch = html[index++];
					} while (true);
					break;

				case '!':
					ch = html[index++];
					// Bracketed sections are skipped by counting nested '[' and ']' until the
					// depth returns to zero. A single '>' after them is consumed.
					if (ch == '[')
					{
						int depth;
						for (depth = 1; index < end && depth > 0; index++)
							if (html[index] == '[')
								depth++;
							else
							if (html[index] == ']')
								depth--;

						if (index < end && html[index] == '>')
							index++;
					}
					else
					if (ch == '-' && html[index] == '-')
					{
						// The scan stops once two consecutive '-' have been read. The following
						// index++ then steps past one more character, the expected '>'.
						ch = html[index++];
						for (; index < end && (ch != '-' || prev != '-'); ch = html[index++])
							prev = ch;

						if (index < end)
							index++;
					}
					break;

				case '/':
					// The end-tag name runs up to whitespace or '>'.
					int beginName = index;
					for (; index < end && html[index] > ' ' && html[index] != '>'; index++);
					int endName = index;
					// An end tag counts only when '>' directly follows the name. For "</b >", the
					// "</b" read so far becomes a text span and " >" becomes text on the next
					// loop.
					if (index < end && html[index] == '>')
					{
						index++;
						tokens.addItem(new EndTag(tagBegin, index, html, beginName, endName));
					}
					else
					{
						tokens.addItem(new TextSpan(tagBegin, index));
					}
					break;

				default:
					// Steps back so the first character after '<' becomes part of the tag name.
					index--;
					beginName = index;
					for (; index < end && html[index] > ' ' && html[index] != '/' && html[index] != '>'; index++);
					endName = index;
					boolean selfClosing = false;
					// Skips whitespace between the name and the first attribute. Any character of
					// code ' ' or below counts as whitespace throughout this tokenizer.
					for (; index < end && html[index] <= ' '; index++);
					IDictionary attributes = new Hashtable();
					while (index < end && html[index] != '/' && html[index] != '>')
					{
						int attrBegin = index;
						// An attribute name ends at whitespace, '=' or '>', so a '/' inside it is
						// kept as part of the name.
						for (; index < end && html[index] > ' ' && html[index] != '=' && html[index] != '>'; index++);
						int attrEnd = index;
						for (; index < end && html[index] <= ' '; index++);
						// A trailing attribute name with no '=' is never stored. Reaching '>' here
						// leaves index on it for the final index++ below.
						if (index >= end || html[index] == '>')
							break;
						if (html[index] == '=')
						{
							index++;
							for (; index < end && html[index] <= ' '; index++);
							int valueBegin;
							int valueEnd;
							// A quoted value runs to the same quote character and may contain
							// spaces and '>'. An unquoted value stops at whitespace or '>'.
							if (index < end && (html[index] == '\'' || html[index] == '"'))
							{
								char quote = html[index++];
								valueBegin = index;
								for (; index < end && html[index] != quote; index++);
								valueEnd = index;
								// The closing quote is consumed only if present. An unterminated
								// quote takes the rest of the input as the value.
								if (index < end)
									index++;
							}
							else
							{
								valueBegin = index;
								for (; index < end && html[index] > ' ' && html[index] != '>'; index++);
								valueEnd = index;
							}
							// Values go through decodeText, so "a&amp;b" is stored as "a&b" with
							// whitespace kept. A repeated attribute name overwrites the earlier
							// value.
							attributes.set_Item(StringHelper.fromChars(html, attrBegin, attrEnd - attrBegin), decodeText(html, valueBegin, valueEnd - valueBegin));
						}
						for (; index < end && html[index] <= ' '; index++);
					}
					if (index < end && html[index] == '/')
					{
						index++;
						selfClosing = true;
					}
					// Consumes the character that closes the tag, normally '>'. For "<br/>" that
					// is the '>' after the '/'.
					if (index < end)
						index++;
					StartTag tag = new StartTag(tagBegin, index, html, beginName, endName, attributes, selfClosing);
					tokens.addItem(tag);
					// Once a body start tag has been seen the flag stays true. Later tags are not
					// compared.
					if (!bodyFound[0])
						bodyFound[0] = StringHelper.equalsWithComparison(tag.name, "body", (short)4);
					// Content of raw text elements is taken as is up to the matching end tag
					if (!tag.selfClosing && rawTextElements.contains(tag.name))
					{
						int begin = index;
						for (; index + 1 < end; index++)
						{
							// A candidate needs "</" followed by the tag name, compared ignoring
							// case. The bound index + 2 + length < end keeps at least one
							// character after the name for the '>' check.
							if (html[index] != '<' || html[index + 1] != '/' || index + 2 + tag.name.length() >= end || nameComparer.compare(StringHelper.fromChars(html, index + 2, tag.name.length()), tag.name) != 0)
								continue;
							endName = index + 2 + tag.name.length();
							// Whitespace is allowed between the name and '>', so "</script >"
							// closes the element.
							for (; endName < end && html[endName] <= ' '; endName++);
							if (html[endName] != '>')
								continue;
							if (begin < index)
								tokens.addItem(new TextSpan(begin, index));
							// This end tag has no source offsets because only its name is used
							// later. The raw content before it was emitted as a single text span.
							tokens.addItem(new EndTag(tag.name));
							index = endName + 1;
							break;
						}
					}
					break;
				}
			}
		}
		return tokens;
	}

	// Closes empty and unclosed elements and repairs misnested end tags
	private static void balanceTags(ArrayList tokens, char html[])
	{
		ArrayList pendingTags = new ArrayList();
		ArrayList balancedTokens = new ArrayList();
		ArrayList tempStack = new ArrayList();
		for (int i = 0; i < tokens.size(); i++)
			if (tokens.get_Item(i) instanceof StartTag)
			{
				StartTag tag = (StartTag)tokens.get_Item(i);
				balancedTokens.addItem(tag);
				// Self-closing tags and empty elements are followed at once by a synthesized end
				// tag and never go on the stack. For example, "<img>" becomes "<img></img>".
				if (tag.selfClosing || emptyElements.contains(tag.name))
					balancedTokens.addItem(new EndTag(tag.name));
				else
					pendingTags.addItem(new PendingTag(tag, balancedTokens.size() - 1));
			}
			else
			if (tokens.get_Item(i) instanceof EndTag)
			{
				EndTag tag = (EndTag)tokens.get_Item(i);
				// An explicit end tag for an empty element is discarded, because its start tag was
				// already closed.
				if (!emptyElements.contains(tag.name))
					if (pendingTags.size() > 0 && StringHelper.areEqual(((PendingTag)pendingTags.get_Item(pendingTags.size() - 1)).tag.name, tag.name))
					{
						pendingTags.removeAt(pendingTags.size() - 1);
						balancedTokens.addItem(tag);
					}
					else
					if (inlineElements.contains(tag.name))
					{
						int idx;
						// Finds the nearest open tag with this name. If there is none, the end tag
						// is dropped.
						for (idx = pendingTags.size() - 1; idx >= 0 && !StringHelper.areEqual(((PendingTag)pendingTags.get_Item(idx)).tag.name, tag.name); idx--);
						if (idx >= 0)
						{
							StartTag activeTag = ((PendingTag)pendingTags.get_Item(idx)).tag;
							// Closes the inline element before each tag opened inside it and
							// reopens it right after. For example, "<b>x<p>y</b>z</p>" becomes
							// "<b>x</b><p><b>y</b>z</p>": the "</b>" goes in at index 2 before
							// "<p>", which moves to 3, and "<b>" goes in at 4.
							for (int j = idx + 1; j < pendingTags.size(); j++)
							{
								int pos = ((PendingTag)pendingTags.get_Item(j)).position;
								insertEndTagAndUpdateOffsets(balancedTokens, pos, tag, pendingTags, j);
								// The reopened tag goes in at pos + 2, because the first insert
								// moved the start tag at pos to pos + 1. Offsets are updated only
								// from j + 1, since tag j's position is below the insert point.
								insertEndTagAndUpdateOffsets(balancedTokens, pos + 2, activeTag, pendingTags, j + 1);
							}

							// The reopened copies are not pushed on the stack. The end tag
							// appended next closes the last copy.
							pendingTags.removeAt(idx);
							balancedTokens.addItem(tag);
						}
					}
					else
					{
						int idx;
						for (idx = pendingTags.size() - 1; idx >= 0 && !StringHelper.areEqual(((PendingTag)pendingTags.get_Item(idx)).tag.name, tag.name); idx--);
						if (idx >= 0)
						{
							StartTag activeTag = ((PendingTag)pendingTags.get_Item(idx)).tag;
							// Closes every tag opened after the matching one, innermost first.
							// Non-inline tags leave the stack. Inline tags stay on it and are
							// collected in source order in tempStack, so they can be reopened
							// after this end tag.
							for (int j = pendingTags.size() - 1; j > idx; j--)
							{
								PendingTag pendingTag = (PendingTag)pendingTags.get_Item(j);
								if (inlineElements.contains(pendingTag.tag.name))
									tempStack.insertItem(0, pendingTag);
								else
									pendingTags.removeAt(j);
								balancedTokens.addItem(new EndTag(pendingTag.tag.name));
							}

							pendingTags.removeAt(idx);
							balancedTokens.addItem(tag);
							// Each reopened inline tag gets its new index, so later misnesting
							// repairs insert around this copy. For example, "<p><b>x</p>y</b>"
							// becomes "<p><b>x</b></p><b>y</b>".
							for (int k = 0; k < tempStack.size(); k++)
							{
								PendingTag reopened = (PendingTag)tempStack.get_Item(k);
								balancedTokens.addItem(reopened.tag);
								reopened.position = balancedTokens.size() - 1;
							}
							tempStack.clear();
						}
					}
			}
			else
			if (tokens.get_Item(i) instanceof TextSpan)
				balancedTokens.addItem(tokens.get_Item(i));


		// Walking backwards closes the innermost open tag first, which keeps the nesting valid.
		for (int i = pendingTags.size() - 1; i >= 0; i--)
		{
			PendingTag pendingTag = (PendingTag)pendingTags.get_Item(i);
			balancedTokens.addItem(new EndTag(pendingTag.tag.name));
		}

		// Drop inline elements that enclose nothing
		for (int i = 1; i < balancedTokens.size(); i++)
			if (balancedTokens.get_Item(i) instanceof EndTag)
			{
				EndTag endTag = (EndTag)balancedTokens.get_Item(i);
				if (inlineElements.contains(endTag.name) && balancedTokens.get_Item(i - 1) instanceof StartTag && StringHelper.areEqual(((StartTag)balancedTokens.get_Item(i - 1)).name, endTag.name))
				{
					balancedTokens.removeAt(i - 1);
					balancedTokens.removeAt(i - 1);
					// Stepping back two positions re-checks the token before the removed pair.
					// This lets nested empty inline elements such as "<b><i></i></b>" collapse
					// completely.
					i -= 2;
				}
			}

		// The caller's list is refilled in place, because parse keeps using that same list object.
		tokens.clear();
		tokens.setCapacity(balancedTokens.size());
		tokens.addRange(balancedTokens);
	}

	/**
	 * Inserts the token and shifts by one the stored position of each pending tag from index
	 * onward that sat at or after the insert point. Those positions then still point at their
	 * start tags.
	 */
	private static void insertEndTagAndUpdateOffsets(ArrayList tokens, int position, Token token, ArrayList startTagsRemainingPlan, int index)
	{
		tokens.insertItem(position, token);
		for (int i = index; i < startTagsRemainingPlan.size(); i++)
		{
			PendingTag rec = (PendingTag)startTagsRemainingPlan.get_Item(i);
			if (rec.position >= position)
				rec.position++;
		}

	}

	/**
	 * Depends on balanceTags having paired every end tag with an earlier start tag, so each end
	 * tag pops a state that was pushed for it.
	 */
	private void processTokens(ArrayList tokens, char html[])
	{
		ArrayList parseStack = new ArrayList();
		ParseState state = new ParseState();
		for (Iterator iterator = tokens.iterator(); iterator.hasNext();)
		{
			Object token = iterator.next();
			StartTag tag = ValueConverter.cast(token, com.aspose.slides.StartTag.class);
			if (tag != null)
			{
				// Whether the tag is reported is decided by the enclosing state. A tag that starts
				// an ignored region is still reported, and only what it encloses is suppressed.
				if (!state.ignored)
					handleStartTag(tag.name, tag.attributes);
				parseStack.addItem(state);
				// The nested element starts from a state built from the enclosing one. The switch
				// below only sets or clears single flags, so flags not changed here carry over
				// from the enclosing state.
				state = new ParseState(state);
				// Case 3 sets raw text and then falls through to also preserve spaces. Cases 1 and
				// 2 preserve spaces and hide raw text. Case 4 hides and ignores the content. Case
				// 5 makes text visible again. Any other index leaves the state as built.
				switch (elementClassifier.indexOf(tag.name))
				{
				case 3:
					state.rawText = true;
					// fall through

				case 0:
					state.preserveSpaces = true;
					break;

				case 1:
				case 2:
					state.preserveSpaces = true;
					state.rawText = true;
					state.hidden = true;
					break;

				case 4:
					state.hidden = true;
					state.ignored = true;
					break;

				case 5:
					state.hidden = false;
					break;
				}
				// Within a collapsing context, lastWasSpace carries across tags. In "a <b> c</b>",
				// the text after the start tag drops its leading space because "a " already ended
				// with one. Preserved or ignored content instead starts with the flag cleared.
				if (!state.ignored && !state.preserveSpaces)
					continue;
				lastWasSpace = false;
				continue;
			}
			EndTag endTag = ValueConverter.cast(token, com.aspose.slides.EndTag.class);
			if (endTag != null)
			{
				// The pushed state is the one in effect before the matching start tag. Restoring
				// it both ends the element's flags and decides whether the end tag is reported.
				state = (ParseState)parseStack.get_Item(parseStack.size() - 1);
				if (!state.ignored)
					handleEndTag(endTag.name);
				parseStack.removeAt(parseStack.size() - 1);
				continue;
			}
			TextSpan span = ValueConverter.cast(token, com.aspose.slides.TextSpan.class);
			if (span != null && !state.ignored)
			{
				// Text spans hold only offsets, so decoding happens here with the flags of the
				// enclosing element. Spans inside ignored elements are never decoded and do not
				// affect lastWasSpace.
				String text = decodeRange(html, span.start, span.end - span.start, state.preserveSpaces, state.rawText);
				// An empty result, such as a whitespace run directly after a collapsed space,
				// produces no callback.
				if (text.length() > 0)
					if (state.hidden)
						handleHiddenText(text);
					else
						handleText(text);
			}
		}

	}

	/**
	 * Used for attribute values. Whitespace is kept as written and entities are always resolved.
	 */
	private String decodeText(char html[], int start, int count)
	{
		return decodeRange(html, start, count, true, false);
	}

	// Resolves character references and collapses whitespace unless it is preserved
	private String decodeRange(char html[], int start, int count, boolean preserveSpaces, boolean rawText)
	{
		// Reads count characters from start and returns the decoded text.
		TextBuilder sb = new TextBuilder(count);
		int index = start;
		int end = index + count;
		while (index < end) 
		{
			char ch = html[index++];
			// In raw text every '&' is literal and only whitespace handling applies.
			if (!rawText && ch == '&')
			{
				// begin marks the character after '&'. Any reference that does not end in ';'
				// rewinds here, so the '&' is appended as is and the rest is read again as plain
				// text.
				int begin = index;
				if (index < end && html[index] == '#')
				{
					int code = 0;
					// Example: "&#x41;" and "&#65;" both give 65, which is 'A'. Hex letters add
					// 10, so 'B' or 'b' counts 11.
					if (++index < end && (html[index] == 'x' || html[index] == 'X'))
					{
						index++;
						for (; index < end; index++)
						{
							if (html[index] >= '0' && html[index] <= '9')
								code = code * 16 + (html[index] - 48);
							else
							if (html[index] >= 'A' && html[index] <= 'F')
								code = code * 16 + ((html[index] - 65) + 10);
							else
							if (html[index] >= 'a' && html[index] <= 'f')
								code = code * 16 + ((html[index] - 97) + 10);
							else
								break;
						}
					}
					else
					{
						while (index < end && html[index] >= '0' && html[index] <= '9') 
						{
							code = code * 10 + (html[index] - 48);
							index++;
						}
					}
					if (index < end && html[index] == ';')
					{
						// The cast keeps only the low 16 bits, so each reference yields exactly
						// one char. A reference with no digits, such as "&#;", yields char 0,
						// which the whitespace rule below then treats as whitespace.
						ch = (char)code;
						index++;
					} else
					{
						index = begin;
					}
				} else
				{
					// A name ends at whitespace, '&' or ';'. Only ';' completes it, so "&amp "
					// stays literal text.
					while (index < end && html[index] > ' ' && html[index] != '&' && html[index] != ';') 
						index++;
					if (index < end && html[index] == ';')
					{
						index++;
						String name = StringHelper.fromChars(html, begin, index - begin - 1);
						Object rune = entities.get_Item(name);
						// An exact-case name wins, so "Agrave" and "agrave" differ; "AMP" falls
						// back to "amp".
						if (rune == null)
							rune = entities.get_Item(StringHelper.toLowerCase(name));
						if (rune != null)
							ch = ((Character)rune).charValue();
						else
							index = begin;
					} else
					{
						index = begin;
					}
				}
			}
			// This check runs after references are resolved, so "&#10;" is whitespace too. In a
			// collapsing context it becomes a single space; otherwise it is kept.
			if (ch <= ' ')
			{
				if (preserveSpaces) {
					sb.append(ch);
				} else
				{
					// A run of whitespace, even one split across several spans, adds a single ' '.
					if (!lastWasSpace) {
						sb.append(' ');
						lastWasSpace = true;
					}
				}
			} else {
				sb.append(ch);
				lastWasSpace = false;
			}
		}

		return sb.toString();
	}

	/**
	 * Keys are hashed and compared ignoring case under invariant rules, so "IMG" and "img" find
	 * the same entry.
	 */
	private static Hashtable newCaseInsensitiveTable()
	{
		return new Hashtable(CaseInsensitiveHashCodeProvider.getDefaultInvariant(), CaseInsensitiveComparer.getDefaultInvariant());
	}

	static 
	{
		entities = new Hashtable();
		entities.set_Item("quot", Character.valueOf('"'));
		entities.set_Item("amp", Character.valueOf('&'));
		entities.set_Item("apos", Character.valueOf('\''));
		entities.set_Item("lt", Character.valueOf('<'));
		entities.set_Item("gt", Character.valueOf('>'));
		entities.set_Item("nbsp", Character.valueOf('\240'));
		entities.set_Item("iexcl", Character.valueOf('\241'));
		entities.set_Item("cent", Character.valueOf('\242'));
		entities.set_Item("pound", Character.valueOf('\243'));
		entities.set_Item("curren", Character.valueOf('\244'));
		entities.set_Item("yen", Character.valueOf('\245'));
		entities.set_Item("brvbar", Character.valueOf('\246'));
		entities.set_Item("sect", Character.valueOf('\247'));
		entities.set_Item("uml", Character.valueOf('\250'));
		entities.set_Item("copy", Character.valueOf('\251'));
		entities.set_Item("ordf", Character.valueOf('\252'));
		entities.set_Item("laquo", Character.valueOf('\253'));
		entities.set_Item("not", Character.valueOf('\254'));
		entities.set_Item("shy", Character.valueOf('\255'));
		entities.set_Item("reg", Character.valueOf('\256'));
		entities.set_Item("macr", Character.valueOf('\257'));
		entities.set_Item("deg", Character.valueOf('\260'));
		entities.set_Item("plusmn", Character.valueOf('\261'));
		entities.set_Item("sup2", Character.valueOf('\262'));
		entities.set_Item("sup3", Character.valueOf('\263'));
		entities.set_Item("acute", Character.valueOf('\264'));
		entities.set_Item("micro", Character.valueOf('\265'));
		entities.set_Item("para", Character.valueOf('\266'));
		entities.set_Item("middot", Character.valueOf('\267'));
		entities.set_Item("cedil", Character.valueOf('\270'));
		entities.set_Item("sup1", Character.valueOf('\271'));
		entities.set_Item("ordm", Character.valueOf('\272'));
		entities.set_Item("raquo", Character.valueOf('\273'));
		entities.set_Item("frac14", Character.valueOf('\274'));
		entities.set_Item("frac12", Character.valueOf('\275'));
		entities.set_Item("frac34", Character.valueOf('\276'));
		entities.set_Item("iquest", Character.valueOf('\277'));
		entities.set_Item("Agrave", Character.valueOf('\300'));
		entities.set_Item("Aacute", Character.valueOf('\301'));
		entities.set_Item("Acirc", Character.valueOf('\302'));
		entities.set_Item("Atilde", Character.valueOf('\303'));
		entities.set_Item("Auml", Character.valueOf('\304'));
		entities.set_Item("Aring", Character.valueOf('\305'));
		entities.set_Item("AElig", Character.valueOf('\306'));
		entities.set_Item("Ccedil", Character.valueOf('\307'));
		entities.set_Item("Egrave", Character.valueOf('\310'));
		entities.set_Item("Eacute", Character.valueOf('\311'));
		entities.set_Item("Ecirc", Character.valueOf('\312'));
		entities.set_Item("Euml", Character.valueOf('\313'));
		entities.set_Item("Igrave", Character.valueOf('\314'));
		entities.set_Item("Iacute", Character.valueOf('\315'));
		entities.set_Item("Icirc", Character.valueOf('\316'));
		entities.set_Item("Iuml", Character.valueOf('\317'));
		entities.set_Item("ETH", Character.valueOf('\320'));
		entities.set_Item("Ntilde", Character.valueOf('\321'));
		entities.set_Item("Ograve", Character.valueOf('\322'));
		entities.set_Item("Oacute", Character.valueOf('\323'));
		entities.set_Item("Ocirc", Character.valueOf('\324'));
		entities.set_Item("Otilde", Character.valueOf('\325'));
		entities.set_Item("Ouml", Character.valueOf('\326'));
		entities.set_Item("times", Character.valueOf('\327'));
		entities.set_Item("Oslash", Character.valueOf('\330'));
		entities.set_Item("Ugrave", Character.valueOf('\331'));
		entities.set_Item("Uacute", Character.valueOf('\332'));
		entities.set_Item("Ucirc", Character.valueOf('\333'));
		entities.set_Item("Uuml", Character.valueOf('\334'));
		entities.set_Item("Yacute", Character.valueOf('\335'));
		entities.set_Item("THORN", Character.valueOf('\336'));
		entities.set_Item("szlig", Character.valueOf('\337'));
		entities.set_Item("agrave", Character.valueOf('\340'));
		entities.set_Item("aacute", Character.valueOf('\341'));
		entities.set_Item("acirc", Character.valueOf('\342'));
		entities.set_Item("atilde", Character.valueOf('\343'));
		entities.set_Item("auml", Character.valueOf('\344'));
		entities.set_Item("aring", Character.valueOf('\345'));
		entities.set_Item("aelig", Character.valueOf('\346'));
		entities.set_Item("ccedil", Character.valueOf('\347'));
		entities.set_Item("egrave", Character.valueOf('\350'));
		entities.set_Item("eacute", Character.valueOf('\351'));
		entities.set_Item("ecirc", Character.valueOf('\352'));
		entities.set_Item("euml", Character.valueOf('\353'));
		entities.set_Item("igrave", Character.valueOf('\354'));
		entities.set_Item("iacute", Character.valueOf('\355'));
		entities.set_Item("icirc", Character.valueOf('\356'));
		entities.set_Item("iuml", Character.valueOf('\357'));
		entities.set_Item("eth", Character.valueOf('\360'));
		entities.set_Item("ntilde", Character.valueOf('\361'));
		entities.set_Item("ograve", Character.valueOf('\362'));
		entities.set_Item("oacute", Character.valueOf('\363'));
		entities.set_Item("ocirc", Character.valueOf('\364'));
		entities.set_Item("otilde", Character.valueOf('\365'));
		entities.set_Item("ouml", Character.valueOf('\366'));
		entities.set_Item("divide", Character.valueOf('\367'));
		entities.set_Item("oslash", Character.valueOf('\370'));
		entities.set_Item("ugrave", Character.valueOf('\371'));
		entities.set_Item("uacute", Character.valueOf('\372'));
		entities.set_Item("ucirc", Character.valueOf('\373'));
		entities.set_Item("uuml", Character.valueOf('\374'));
		entities.set_Item("yacute", Character.valueOf('\375'));
		entities.set_Item("thorn", Character.valueOf('\376'));
		entities.set_Item("yuml", Character.valueOf('\377'));
		entities.set_Item("OElig", Character.valueOf('\u0152'));
		entities.set_Item("oelig", Character.valueOf('\u0153'));
		entities.set_Item("Scaron", Character.valueOf('\u0160'));
		entities.set_Item("scaron", Character.valueOf('\u0161'));
		entities.set_Item("Yuml", Character.valueOf('\u0178'));
		entities.set_Item("fnof", Character.valueOf('\u0192'));
		entities.set_Item("circ", Character.valueOf('\u02C6'));
		entities.set_Item("tilde", Character.valueOf('\u02DC'));
		entities.set_Item("Alpha", Character.valueOf('\u0391'));
		entities.set_Item("Beta", Character.valueOf('\u0392'));
		entities.set_Item("Gamma", Character.valueOf('\u0393'));
		entities.set_Item("Delta", Character.valueOf('\u0394'));
		entities.set_Item("Epsilon", Character.valueOf('\u0395'));
		entities.set_Item("Zeta", Character.valueOf('\u0396'));
		entities.set_Item("Eta", Character.valueOf('\u0397'));
		entities.set_Item("Theta", Character.valueOf('\u0398'));
		entities.set_Item("Iota", Character.valueOf('\u0399'));
		entities.set_Item("Kappa", Character.valueOf('\u039A'));
		entities.set_Item("Lambda", Character.valueOf('\u039B'));
		entities.set_Item("Mu", Character.valueOf('\u039C'));
		entities.set_Item("Nu", Character.valueOf('\u039D'));
		entities.set_Item("Xi", Character.valueOf('\u039E'));
		entities.set_Item("Omicron", Character.valueOf('\u039F'));
		entities.set_Item("Pi", Character.valueOf('\u03A0'));
		entities.set_Item("Rho", Character.valueOf('\u03A1'));
		entities.set_Item("Sigma", Character.valueOf('\u03A3'));
		entities.set_Item("Tau", Character.valueOf('\u03A4'));
		entities.set_Item("Upsilon", Character.valueOf('\u03A5'));
		entities.set_Item("Phi", Character.valueOf('\u03A6'));
		entities.set_Item("Chi", Character.valueOf('\u03A7'));
		entities.set_Item("Psi", Character.valueOf('\u03A8'));
		entities.set_Item("Omega", Character.valueOf('\u03A9'));
		entities.set_Item("alpha", Character.valueOf('\u03B1'));
		entities.set_Item("beta", Character.valueOf('\u03B2'));
		entities.set_Item("gamma", Character.valueOf('\u03B3'));
		entities.set_Item("delta", Character.valueOf('\u03B4'));
		entities.set_Item("epsilon", Character.valueOf('\u03B5'));
		entities.set_Item("zeta", Character.valueOf('\u03B6'));
		entities.set_Item("eta", Character.valueOf('\u03B7'));
		entities.set_Item("theta", Character.valueOf('\u03B8'));
		entities.set_Item("iota", Character.valueOf('\u03B9'));
		entities.set_Item("kappa", Character.valueOf('\u03BA'));
		entities.set_Item("lambda", Character.valueOf('\u03BB'));
		entities.set_Item("mu", Character.valueOf('\u03BC'));
		entities.set_Item("nu", Character.valueOf('\u03BD'));
		entities.set_Item("xi", Character.valueOf('\u03BE'));
		entities.set_Item("omicron", Character.valueOf('\u03BF'));
		entities.set_Item("pi", Character.valueOf('\u03C0'));
		entities.set_Item("rho", Character.valueOf('\u03C1'));
		entities.set_Item("sigmaf", Character.valueOf('\u03C2'));
		entities.set_Item("sigma", Character.valueOf('\u03C3'));
		entities.set_Item("tau", Character.valueOf('\u03C4'));
		entities.set_Item("upsilon", Character.valueOf('\u03C5'));
		entities.set_Item("phi", Character.valueOf('\u03C6'));
		entities.set_Item("chi", Character.valueOf('\u03C7'));
		entities.set_Item("psi", Character.valueOf('\u03C8'));
		entities.set_Item("omega", Character.valueOf('\u03C9'));
		entities.set_Item("thetasym", Character.valueOf('\u03D1'));
		entities.set_Item("upsih", Character.valueOf('\u03D2'));
		entities.set_Item("piv", Character.valueOf('\u03D6'));
		entities.set_Item("ensp", Character.valueOf('\u2002'));
		entities.set_Item("emsp", Character.valueOf('\u2003'));
		entities.set_Item("thinsp", Character.valueOf('\u2009'));
		entities.set_Item("zwnj", Character.valueOf('\u200C'));
		entities.set_Item("zwj", Character.valueOf('\u200D'));
		entities.set_Item("lrm", Character.valueOf('\u200E'));
		entities.set_Item("rlm", Character.valueOf('\u200F'));
		entities.set_Item("ndash", Character.valueOf('\u2013'));
		entities.set_Item("mdash", Character.valueOf('\u2014'));
		entities.set_Item("lsquo", Character.valueOf('\u2018'));
		entities.set_Item("rsquo", Character.valueOf('\u2019'));
		entities.set_Item("sbquo", Character.valueOf('\u201A'));
		entities.set_Item("ldquo", Character.valueOf('\u201C'));
		entities.set_Item("rdquo", Character.valueOf('\u201D'));
		entities.set_Item("bdquo", Character.valueOf('\u201E'));
		entities.set_Item("dagger", Character.valueOf('\u2020'));
		entities.set_Item("Dagger", Character.valueOf('\u2021'));
		entities.set_Item("bull", Character.valueOf('\u2022'));
		entities.set_Item("hellip", Character.valueOf('\u2026'));
		entities.set_Item("permil", Character.valueOf('\u2030'));
		entities.set_Item("prime", Character.valueOf('\u2032'));
		entities.set_Item("Prime", Character.valueOf('\u2033'));
		entities.set_Item("lsaquo", Character.valueOf('\u2039'));
		entities.set_Item("rsaquo", Character.valueOf('\u203A'));
		entities.set_Item("oline", Character.valueOf('\u203E'));
		entities.set_Item("frasl", Character.valueOf('\u2044'));
		entities.set_Item("euro", Character.valueOf('\u20AC'));
		entities.set_Item("image", Character.valueOf('\u2111'));
		entities.set_Item("weierp", Character.valueOf('\u2118'));
		entities.set_Item("real", Character.valueOf('\u211C'));
		entities.set_Item("trade", Character.valueOf('\u2122'));
		entities.set_Item("alefsym", Character.valueOf('\u2135'));
		entities.set_Item("larr", Character.valueOf('\u2190'));
		entities.set_Item("uarr", Character.valueOf('\u2191'));
		entities.set_Item("rarr", Character.valueOf('\u2192'));
		entities.set_Item("darr", Character.valueOf('\u2193'));
		entities.set_Item("harr", Character.valueOf('\u2194'));
		entities.set_Item("crarr", Character.valueOf('\u21B5'));
		entities.set_Item("lArr", Character.valueOf('\u21D0'));
		entities.set_Item("uArr", Character.valueOf('\u21D1'));
		entities.set_Item("rArr", Character.valueOf('\u21D2'));
		entities.set_Item("dArr", Character.valueOf('\u21D3'));
		entities.set_Item("hArr", Character.valueOf('\u21D4'));
		entities.set_Item("forall", Character.valueOf('\u2200'));
		entities.set_Item("part", Character.valueOf('\u2202'));
		entities.set_Item("exist", Character.valueOf('\u2203'));
		entities.set_Item("empty", Character.valueOf('\u2205'));
		entities.set_Item("nabla", Character.valueOf('\u2207'));
		entities.set_Item("isin", Character.valueOf('\u2208'));
		entities.set_Item("notin", Character.valueOf('\u2209'));
		entities.set_Item("ni", Character.valueOf('\u220B'));
		entities.set_Item("prod", Character.valueOf('\u220F'));
		entities.set_Item("sum", Character.valueOf('\u2211'));
		entities.set_Item("minus", Character.valueOf('\u2212'));
		entities.set_Item("lowast", Character.valueOf('\u2217'));
		entities.set_Item("radic", Character.valueOf('\u221A'));
		entities.set_Item("prop", Character.valueOf('\u221D'));
		entities.set_Item("infin", Character.valueOf('\u221E'));
		entities.set_Item("ang", Character.valueOf('\u2220'));
		entities.set_Item("and", Character.valueOf('\u2227'));
		entities.set_Item("or", Character.valueOf('\u2228'));
		entities.set_Item("cap", Character.valueOf('\u2229'));
		entities.set_Item("cup", Character.valueOf('\u222A'));
		entities.set_Item("int", Character.valueOf('\u222B'));
		entities.set_Item("there4", Character.valueOf('\u2234'));
		entities.set_Item("sim", Character.valueOf('\u223C'));
		entities.set_Item("cong", Character.valueOf('\u2245'));
		entities.set_Item("asymp", Character.valueOf('\u2248'));
		entities.set_Item("ne", Character.valueOf('\u2260'));
		entities.set_Item("equiv", Character.valueOf('\u2261'));
		entities.set_Item("le", Character.valueOf('\u2264'));
		entities.set_Item("ge", Character.valueOf('\u2265'));
		entities.set_Item("sub", Character.valueOf('\u2282'));
		entities.set_Item("sup", Character.valueOf('\u2283'));
		entities.set_Item("nsub", Character.valueOf('\u2284'));
		entities.set_Item("sube", Character.valueOf('\u2286'));
		entities.set_Item("supe", Character.valueOf('\u2287'));
		entities.set_Item("oplus", Character.valueOf('\u2295'));
		entities.set_Item("otimes", Character.valueOf('\u2297'));
		entities.set_Item("perp", Character.valueOf('\u22A5'));
		entities.set_Item("sdot", Character.valueOf('\u22C5'));
		entities.set_Item("lceil", Character.valueOf('\u2308'));
		entities.set_Item("rceil", Character.valueOf('\u2309'));
		entities.set_Item("lfloor", Character.valueOf('\u230A'));
		entities.set_Item("rfloor", Character.valueOf('\u230B'));
		entities.set_Item("lang", Character.valueOf('\u2329'));
		entities.set_Item("rang", Character.valueOf('\u232A'));
		entities.set_Item("loz", Character.valueOf('\u25CA'));
		entities.set_Item("spades", Character.valueOf('\u2660'));
		entities.set_Item("clubs", Character.valueOf('\u2663'));
		entities.set_Item("hearts", Character.valueOf('\u2665'));
		entities.set_Item("diams", Character.valueOf('\u2666'));
		// Only meta and img are closed at once. Other void tags go through the normal stack and
		// are closed by balanceTags at the next unmatched end tag or at the end of input.
		emptyElements = newCaseInsensitiveTable();
		emptyElements.set_Item("meta", true);
		emptyElements.set_Item("img", true);
		// Inline elements get special handling in balanceTags: they are closed and reopened around
		// misnested tags, and dropped when empty.
		inlineElements = newCaseInsensitiveTable();
		inlineElements.set_Item("i", true);
		inlineElements.set_Item("b", true);
		inlineElements.set_Item("em", true);
		inlineElements.set_Item("strong", true);
		inlineElements.set_Item("strike", true);
		inlineElements.set_Item("dfn", true);
		inlineElements.set_Item("code", true);
		inlineElements.set_Item("samp", true);
		inlineElements.set_Item("kbd", true);
		inlineElements.set_Item("var", true);
		inlineElements.set_Item("cite", true);
		inlineElements.set_Item("abbr", true);
		inlineElements.set_Item("acronym", true);
		inlineElements.set_Item("u", true);
		inlineElements.set_Item("s", true);
		inlineElements.set_Item("font", true);
		inlineElements.set_Item("sub", true);
		inlineElements.set_Item("sup", true);
		// Because tokenize treats the content of these elements verbatim, a "<" inside a script
		// does not start a tag.
		rawTextElements = newCaseInsensitiveTable();
		rawTextElements.set_Item("plaintext", true);
		rawTextElements.set_Item("script", true);
	}

	/**
	 * processTokens switches on the index this returns for a tag name, using cases 0 to 5.
	 */
	private static final DrawingElementNames elementClassifier;
	static 
	{
		elementClassifier = new DrawingElementNames("pre", "script", "style", "plaintext", "img", "body");
	}
}
