/*
 * Turns a stream of markup tokens from a TokenSource into calls on a MarkupWriter, dropping,
 * rewriting or re-encoding tags and attributes along the way. The source drives the work:
 * processNext pulls a code from the source, and dispatch sends it to the handlers for text, start
 * tags (processGroup), end tags (processOpcode), depth changes and end of stream. These handlers
 * share a set of fields: depth, limitDepth, skipTag, callbackActive, state and the markers stack.
 * They use them to suppress a subtree until depth falls back below the limit, and to resume a tag
 * or attribute that spans several tokens. Attributes are first scanned into the entries table,
 * with text ranges in outputBuffer. They are written after the tag itself. Style text is collected
 * in a ByteSink and re-emitted through the Encoder. When a TagCallback is set, flagged tags go to
 * it through a StreamState instead of being written directly.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class StreamEncoder extends AbstractTask implements ConnectionStateHandler
{
	/**
	 * Kind code taken from the most recent first part of an attribute. In scanEntries,
	 * continuation parts (not isFirst) reuse it. It is set to 1 once a value has been fully
	 * handled, so the later parts of that attribute are dropped.
	 */
	private short lastKind;

	/**
	 * Collects an attribute value across its parts while inPendingRun is set. writeFunctionSpan,
	 * countIdentRun and measureRun then read it.
	 */
	private TextBuffer3 textBuffer = new TextBuffer3();
	/**
	 * Number of pending entries counted from entryOffset. writePending writes indices 0 to
	 * entryCount - 1.
	 */
	private int entryCount;
	/**
	 * True when scanEntries built the entries table (html mode). When false, collectEntries ran,
	 * entry i is attribute i + entryOffset, and kindAt reports 0 for every entry.
	 */
	private boolean hasEntries;
	/**
	 * Per-tag attribute plan. In each BlockEntry, the offset field holds the kind code and the
	 * kind field holds an attribute index or a token index.
	 */
	private BlockEntry[] entries;

	/**
	 * Set when a value starts in the default branch of scanEntries. Cleared once the value has
	 * arrived, after which textBuffer is cleared for the next value.
	 */
	private boolean inPendingRun;
	/**
	 * Added to every index in entryAt, kindAt and indexAt. processGroup sets it to 1 after a
	 * leftover first entry has been written by a continuation, so writePending skips that entry.
	 */
	private int entryOffset;
	/**
	 * Set when scanEntries turns the callback on for a tag already underway. applyFlags then
	 * resets the StreamState even though the token is not a tag start.
	 */
	private boolean needsFlush;
	
	/**
	 * Number of used slots in tokens. scanEntries sets it back to 0 for each tag.
	 */
	private int tokenCount;
	/**
	 * Text ranges in outputBuffer. tag holds the attribute index, start holds the start offset,
	 * and end holds the length passed to addTokenEntry, so an end of 0 means nothing was produced.
	 */
	private TokenEntry[] tokens;
	/**
	 * Rewritten attribute text that the tokens ranges point into. It is cleared at the start of
	 * each scanEntries in html mode.
	 */
	private TextBuffer3 outputBuffer = new TextBuffer3();
	/**
	 * Optional callback. When null, the callback path in processGroup, applyFlags and
	 * collectEntries is never taken.
	 */
	private final TagCallback settings;
	/**
	 * Created on first use in applyFlags. Each callback round resets it, bumps its version, passes
	 * it to settings.invoke and then calls onComplete.
	 */
	private StreamState outputWriter;

	/**
	 * A nested encoder does not hand itself to the source, does not reset the writer in reset, and
	 * does not call writer.finish at end of stream.
	 */
	private final boolean isNested;
	/**
	 * Continuation state for a piece cut off by the end of a token. writeDeclarationEnd sets 1 or
	 * 3, writeEntry sets 4, writeLiteral sets 5 and writeOperand sets 6. processGroup resumes on
	 * it, and 0 means nothing is pending.
	 */
	private byte state;
	/**
	 * Created together with stream, with a 4096 size argument. The drain methods start it, read
	 * items until it yields 1, then reset it.
	 */
	private Encoder encoder;
	/**
	 * Created on first use, 32K when attribute text arrives first and 512K when text-token content
	 * arrives first. It is cleared after every drain.
	 */
	private ByteSink stream;

	/**
	 * Nesting counter that moves two units per level: one when a tag starts and one when its token
	 * completes. pushDepth and popDepth therefore use argument * 2.
	 */
	private int depth;
	/**
	 * Last popDepth amount. pushDepth sets it back to zero.
	 */
	private int depthDelta;
	/**
	 * Tags whose depth reaches this value are skipped. Integer.MAX_VALUE means no limit, and
	 * clearLimit restores that once depth drops below the limit.
	 */
	private int limitDepth = Integer.MAX_VALUE;
	/**
	 * Set by finishStream. After that, processNext does nothing.
	 */
	private boolean finished;

	/**
	 * Stack of saved skip and callback flags. advance pushes an entry when a buffered source opens
	 * a tag. processOpcode pops it at the matching end tag, so the end tag gets the same treatment
	 * as its start tag.
	 */
	private JumpMarker[] markers;
	private int markerCount;
	/**
	 * Set when the StreamState reports isClosed after a callback. advance then records a marker,
	 * so the end tag is also handed to the callback.
	 */
	private boolean hasMarker;

	private final boolean skipDecoration;
	private final boolean htmlMode;
	private final boolean compactMode;
	/**
	 * Set after handleOpcode9 opens element 54. The next opcode 8 with argument 0, end tag 22, or
	 * finishStream closes that element and clears the flag.
	 */
	private boolean pendingBreak;
	private boolean inlineFlag;
	private boolean fixFlag;
	/**
	 * Set by checkPatternStart once tag 97 opens with cssStyle true. Text tokens are then
	 * collected into stream, and writeDeferred writes them when the tag closes.
	 */
	private boolean pendingPattern;
	/**
	 * Set when a complete tag with index 52 is seen before the preamble. checkPreamble then only
	 * breaks the line instead of wrapping the prefix in element 85.
	 */
	private boolean seenTagB;
	/**
	 * Set when a complete tag with index 54 is seen before the preamble. While seenTagB is still
	 * false, the prefix is wrapped in element 85.
	 */
	private boolean seenTagA;
	/**
	 * Set when the callback leaves a tag open. advance then records a marker that does not restore
	 * skipTag at the end tag.
	 */
	private boolean inlineRun;
	/**
	 * Guards the one-time build of knownNames shared by all instances.
	 */
	private static final Object lock = new Object();
	/**
	 * False until checkPreamble has written or waived the default prefix. dispatch checks the
	 * preamble on every token until then.
	 */
	private boolean initialized;
	/**
	 * True when the source is a BufferedWrapper. This turns on marker recording and lets end tag
	 * 83 cut off all further output through limitDepth = 0.
	 */
	private final boolean isBuffered;
	private final boolean isRelaxed;
	private final TokenSource source;
	private final boolean skipValidation;
    /**
     * Built on first use by initKnownNames. Only the keys are looked up, by isKnownName with the
     * HashProvider comparer.
     */
    private static Dictionary<String, String> knownNames;
    /**
     * When not -1, writeDeferred uses lenient selector matching once the collected style text is
     * longer than this many units.
     */
    private final int maxLength;
	/**
	 * Reset to true by reset and by every tag-97 start. It stays true only if attribute 20 is
	 * absent or matches the expected value.
	 */
	private boolean cssStyle;
	private boolean callbackActive;
	/**
	 * When true, the current tag is not written, although the callback can still see it.
	 */
	private boolean skipTag;
	/**
	 * Set once this tag has contributed style text. Later parts get a ";" separator, and
	 * scanEntries adds one kind-2 entry for all of it.
	 */
	private boolean hasCssText;
	/**
	 * Tag index of the current tag. handleKeyword and handleKeywordOp may rewrite it (22 to 36
	 * when relaxed, 57 to 58 in html mode) before the tag is written. It is read through & 0xff,
	 * so values above 127 stay positive.
	 */
	private byte currentByte;
    private static boolean namesReady;
	/**
	 * Current token from the source, refreshed at the start of each dispatch.
	 */
	TokenStream context;
	/**
	 * Set by start tag 90 and cleared by its end tag. While it is set, end tag 185 also closes
	 * element 90.
	 */
	private boolean tag90Open;
	/**
	 * Set by start tag 93 and cleared by its end tag. While it is set, end tag 180 also closes
	 * element 93.
	 */
	private boolean tag93Open;


	/**
	 * When set, callback decisions and marker flags are applied even to incomplete tags, and
	 * incomplete callback attributes are kept as plain units instead of starting the callback.
	 */
	private final boolean keepMarkers;
	/**
	 * Created on first use by drainWithSink with no length limit. It appends to this encoder's
	 * outputBuffer.
	 */
	private BufferedTextSink deferredSink;
	MarkupWriter writer;

	/**
	 * skipDecoration is on for relaxed or nested use and implies htmlMode, so html filtering
	 * applies to both. Only a top-level encoder passes itself to the source's handle method.
	 */
	StreamEncoder(TokenSource handler, MarkupWriter writer, boolean nested, boolean relaxed, boolean html, TagCallback settings, boolean keepMarkers, boolean compact, int maxLength, boolean skipValidation)
	{
		this.writer = writer;
		this.isBuffered = (handler instanceof BufferedWrapper);
		this.isNested = nested;
		this.isRelaxed = relaxed;
		this.skipDecoration = relaxed || nested;
		this.htmlMode = html || skipDecoration;
		this.settings = settings;
		this.source = handler;
		if(!nested) this.source.handle(this);

		this.keepMarkers = keepMarkers;
		this.compactMode = compact;
		this.maxLength = maxLength;
		this.skipValidation = skipValidation;
	}

	
	/**
	 * Appends a range record and returns its index. The array starts at 4 slots and doubles when
	 * full: with 4 used, a new 8-slot array receives the 4 existing records before slot 4 is
	 * written.
	 */
	private int addTokenEntry(int tag, int start, int end)
	{
		if (tokens == null)
		{
			tokens = (TokenEntry[])Array.unboxing(Array.createInstance(TypeHelper.getType(TokenEntry.class), 4));
		}
		else if (tokens.length == tokenCount)
		{
			TokenEntry[] arr = (TokenEntry[])Array.unboxing(Array.createInstance(TypeHelper.getType(TokenEntry.class), tokens.length * 2));
			Array.copy(Array.boxing(tokens), 0, Array.boxing(arr), 0, tokenCount);
			tokens = arr;
		}

		int index = tokenCount++;
		tokens[index].tag =(short)tag;
		tokens[index].start = start;
		tokens[index].end = end;
		tokens[index].flags = 0;
		return index;
	}

	/**
	 * Adds literal text to the style buffer, creating the 32K ByteSink and its Encoder if no text
	 * has been collected yet.
	 */
	private void appendText(String text)
	{
		if (stream == null)
		{
			stream = new ByteSink(32 * 1024);
			encoder = new Encoder(stream, 4096);
		}

		stream.append(text);
	}

	private void appendStatement(Statement statement)
	{
		if (stream == null)
		{
			stream = new ByteSink(32 * 1024);
			encoder = new Encoder(stream, 4096);
		}

		// The value is rewound first, so the whole value is copied even if earlier code has
		// already read it.
		statement.getValue().rewind();
		statement.getValue().writeTo(stream);
	}

	/**
	 * Copies the current text token into the style buffer. This is used while a tag-97 pattern is
	 * pending, so the text reaches the Encoder instead of the writer.
	 */
	private void flushToStream()
	{
		if (stream == null)
		{
			stream = new ByteSink(512 * 1024);
			encoder = new Encoder(stream, 4096);
		}

		context.getText().writeTo(stream);
	}

	/**
	 * Classifies a value by its first special character. It returns 3 when the value starts with
	 * '#'. It returns 2 at the first '#', ';' or '?'. At ':' it returns 1 when the text before it
	 * is not a known name (a lenient one-letter drive such as "c:\" gets 2 instead), and 2
	 * otherwise. It returns 1 for a leading "//" when not lenient, 2 for any other slash, and 0
	 * when none occur. Examples: "#top" gives 3, "a?b" gives 2, "abc" gives 0.
	 */
	private static int classifyPrefix(char[] buf, int len, boolean lenient)
	{
		if ((len > 0) && (buf[0] == '#'))
		{
			return 3;
		}

		for (int i = 0; i < len; i++)
		{
			switch (buf[i])
			{
				case '#':
				case ';':
				case '?':
					return 2;

				case ':':
					if (!isKnownName(buf, i))
					{
						if (!lenient || (i != 1) || !CharClassifier.isLetter(CharClassifier.toLower(buf[0])) || ((buf[i + 1] != '/') && (buf[i + 1] != '\\')))
						{
							return 1;
						}
					}

					return 2;

				case '/':
				case '\\':
					if ((i == 0) && (i + 1 < len) && ((buf[i + 1] == '/') || (buf[i + 1] == '\\')) && !lenient)
					{
						return 1;
					}

					return 2;
			}
		}

		return 0;
	}

	/**
	 * Fills the shared name set once. The namesReady check is repeated inside the lock, so a
	 * second thread waiting on the lock does not rebuild it.
	 */
	private static void initKnownNames()
	{
		synchronized (lock) {
			if (!namesReady)
			{
				knownNames = new Dictionary<String, String>(HashProvider.getComparer());
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item("", null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				knownNames.set_Item(StringDecoder.decodeString(new byte[]{}), null);
				namesReady = true;
			}
		}
	}

	/**
	 * Writes one pending entry according to its kind. Kind 2 (collected style text) is drained as
	 * rules straight into the attribute value, or turned into a range first by convertEntry when
	 * the callback is active. Kinds 3 and 4 copy a range from outputBuffer. Other kinds copy the
	 * statement's name and value. At the end, state becomes 4 when the value is not complete, so
	 * the next token resumes this entry.
	 */
	private void writeEntry(int index)
	{
		int v = kindAt(index);
		if ((v == 2))
		{
			if (!callbackActive)
			{
				// With no callback, the style entry becomes an attribute with id 192 whose value
				// is the drained rules, or empty text when nothing was collected.
				writer.startTag((short)192);
				if (!stream.isEmpty())
				{
					drainOutput(writer);
					return;
				}

				writer.writeRawText(StringHelper.EMPTY);
				return;
			}

			convertEntry(index);
			v = 4;
		}

		boolean isText = true;
		if ((v == 4))
		{
			writer.startTag((short)192);
			int tokenIndex = indexAt(index);
			if (tokens[tokenIndex].end != 0)
			{
				writer.writeRawCharsNoWrap(outputBuffer.getChars(), tokens[tokenIndex].start, tokens[tokenIndex].end);
			}
			else
			{
				writer.writeRawText(StringHelper.EMPTY);
			}
		}
		else
		{
			// Starts a new attribute only for a first part. id 6 stands for a name-only attribute,
			// whose name is written through beginAttributes instead.
			Statement statement = entryAt(index).copy();
			if ((statement.isFirst()) && (statement.getId() != 6))
			{
				writer.startTag(statement.getId());
			}

			if ((statement.getId() == 6) && (statement.hasName() || statement.isFirst()))
			{
				statement.getName().writeTo(writer.beginAttributes());
			}

			switch (v)
			{
				case 3:
					{
						int tokenIndex = indexAt(index);
						if (tokens[tokenIndex].end != 0)
						{
							writer.writeRawCharsNoWrap(outputBuffer.getChars(), tokens[tokenIndex].start, tokens[tokenIndex].end);
						}
						else
						{
							writer.writeRawText(StringHelper.EMPTY);
						}
					}
					break;

				// Kind 5 is a name whose value has not arrived yet, so isText is false and state
				// becomes 4.
				case 5:
					isText = false;
					break;

				default:
					if (statement.hasValue())
					{
						statement.getValue().writeTo(writer.beginAttributeValue());
					}

					isText = statement.isComplete();
					break;

				case 1:
					writer.writeRawText(StringHelper.EMPTY);
					break;
			}
		}

		state = (byte)(isText ? (byte)0 : (byte)4);
	}

	/**
	 * Writes only the start and name of the first entry while resuming state 5. The state stays 5
	 * until the statement reports its name as complete. Kinds 2 and 4 have no name of their own,
	 * so they only open attribute 192.
	 */
	private void writeLiteral(int index)
	{
		switch (kindAt(index))
		{
			case 2:
			case 4:
				writer.startTag((short)192);
				return;
		}

		Statement statement = entryAt(index).copy();
		if ((statement.isFirst()) && (statement.getId() != 6))
		{
			writer.startTag(statement.getId());
		}

		if ((statement.getId() == 6) && (statement.hasName() || statement.isFirst()))
		{
			statement.getName().writeTo(writer.beginAttributes());
		}

		state = (statement.isNameComplete() ? (byte)0 : (byte)5);
	}

	/**
	 * Continues an attribute value that the previous token left in state 6. Kind 0 copies the
	 * statement's value, kind 2 drains the style buffer, kinds 3 and 4 copy their range, and kind
	 * 5 keeps the state at 6 because its value is still missing.
	 */
	private void writeOperand(int index)
	{
		boolean isText = true;
		int v = kindAt(index);
		if ((v == 0))
		{
			Statement statement = entryAt(index).copy();
			if (statement.hasValue())
			{
				statement.getValue().writeTo(writer.beginAttributeValue());
			}

			isText = statement.isComplete();
		}
		else if ((v == 2))
		{
			if (!callbackActive)
			{
				if (!stream.isEmpty())
				{
					drainOutput(writer);
					return;
				}

				writer.writeRawText(StringHelper.EMPTY);
				return;
			}

			convertEntry(index);
			v = 4;
		}

		if (v == 3 || v == 4)
		{
			int tokenIndex = indexAt(index);
			if (tokens[tokenIndex].end != 0)
			{
				writer.writeRawCharsNoWrap(outputBuffer.getChars(), tokens[tokenIndex].start, tokens[tokenIndex].end);
			}
			else
			{
				writer.writeRawText(StringHelper.EMPTY);
			}
		}
		else
		{
            switch (v) {
                case 5:
                    state = (byte) 6;
                    return;
                case 1:
                    writer.writeRawText(StringHelper.EMPTY);
                    break;
            }
		}

		state = (byte)(isText ? (byte)0 : (byte)6);
	}

	/**
	 * Writes the properties of one rule. A property is written when it is defined, not deleted,
	 * and its LengthTable kind resolves to 2. Kind 3 resolves to 2, except property 2 whose value
	 * matches the pattern: that one becomes 1 (dropped) unless skipValidation is set. first is a
	 * one-element array so that separator tracking carries across rules: only the first property
	 * written gets no separator.
	 */
	private void writeRuleBlock(boolean skipTypes, CssRules.PropertyEnumerator block, StringCharWriter writer, boolean[] first)
	{
		block.rewind();
		CssRules.PropertyEnumerator map = block.copy().getEnumerator();
		while (map.moveNext())
		{
			SelectorPart part = map.current().copy();
			if (part.isDefined() && !part.isDeleted())
			{
				byte type = LengthTable.INSTANCE.getLengthCodes()[(part.getPropertyId() & 0xffff)].kind;
				if (3 == type)
				{
					if (((part.getPropertyId() == 2) && part.hasValue()) && part.getValue().matches(StringDecoder.decodeString(new byte[]{})))
					{
						type = skipValidation ? (byte)2 : (byte)1;
					}
					else
					{
						type = 2;
					}
				}

				if (2 == type)
				{
					if (first[0])
					{
						first[0] = false;
					}
					else
					{
						writer.writeString(skipTypes ? StringDecoder.decodeString(new byte[]{}) : "; ");
					}

					writeNodeText(part.copy(), writer);
				}
			}
		}
	}

	/**
	 * Writes "name:value". The name comes from the symbol table when the property id is non-zero
	 * and from the raw name when it is 0. The colon is written only if the source had a separator.
	 */
	private static void writeNodeText(SelectorPart node, StringCharWriter writer)
	{
		if (node.isDefined() && (node.getPropertyId() != 0))
		{
			writer.writeString(LengthTable.INSTANCE.getSymbols()[node.getPropertyId() & 0xffff].name);
		}

		if ((node.getPropertyId() == 0) && node.hasName())
		{
			node.getName().writeTo(writer);
		}

		if (node.hasSeparator())
		{
			writer.writeString(":");
		}

		if (node.hasValue())
		{
			node.getValue().writeTo(writer);
		}
	}

	/**
	 * Writes one simple selector and reports whether it was accepted. With skipDecoration, only
	 * selectors with a qualifier of kind 0 or 2 pass. In lenient mode, only kind-0 qualifiers
	 * equal to the expected name pass. The qualifier is written with a "." prefix for kind 0, "#"
	 * for kind 2 and ":" for kind 1.
	 */
	private boolean writeSelector(SimpleSelector selector, StringCharWriter writer, boolean lenient)
	{
		if (skipDecoration && ((!selector.hasQualifier() || ((selector.getQualifierKind() != 0) && (selector.getQualifierKind() != 2)))))
		{
			return false;
		}

		if (lenient)
		{
			if ((!selector.hasQualifier() || (selector.getQualifierKind() != 0)))
			{
				return false;
			}

			if (!StringHelper.equalsWithMode(selector.getQualifier().getString(256), StringDecoder.decodeString(new byte[]{}), (short)4))
			{
				return false;
			}
		}

		if ((selector.getTagId() != 6) && (selector.getTagId() != 0))
		{
			writer.writeString(HtmlTagTable.infos[selector.getTagId()].name);
		}
		else if (selector.hasTagName())
		{
			selector.getTagName().writeTo(writer);
		}

		if (selector.hasQualifier())
		{
			if ((selector.getQualifierKind() == 0))
			{
				writer.writeString(".");
			}
			else if ((selector.getQualifierKind() == 2))
			{
				writer.writeString("#");
			}
			else if ((selector.getQualifierKind() == 1))
			{
				writer.writeString(":");
			}

			// In relaxed mode the qualifier is taken as a string of at most 256 units instead of
			// being streamed with writeTo.
			if (isRelaxed)
			{
				writer.writeString("");
				writer.writeString(selector.getQualifier().getString(256));
			}
			else
			{
				selector.getQualifier().writeTo(writer);
			}
		}

		return true;
	}

	/**
	 * Writes the non-empty selectors of a rule and returns true if any was accepted. The separator
	 * before a selector is chosen by that selector's combinator (", " for 0, a space for 1). It is
	 * written only when the previous selector was accepted.
	 */
	private boolean writeSelectorList(CssRules.SelectorEnumerator list, StringCharWriter writer, boolean lenient)
	{
		boolean prefix = false;
		boolean success = false;
		list.rewind();
		CssRules.SelectorEnumerator map = list.copy().getEnumerator();
		while (map.moveNext())
		{
			SimpleSelector selector = map.current().copy();
			if (!selector.isEmpty())
			{
				if (success)
				{
					if ((selector.getCombinator() == 0))
					{
						writer.writeString(", ");
					}
					else if ((selector.getCombinator() == 1))
					{
						writer.writeChar(32);
					}
					else if ((selector.getCombinator() == 2))
					{
						writer.writeString(StringDecoder.decodeString(new byte[]{}));
					}
					else
					{
						writer.writeString(StringDecoder.decodeString(new byte[]{}));
					}
				}

				success = writeSelector(selector.copy(), writer, lenient);
				prefix = prefix || success;
			}
		}

		return prefix;
	}

	/**
	 * At a tag start, resets the StreamState before the callback sees the new tag, with the suffix
	 * flag passed through.
	 */
	private void flushMarker(boolean suffix, boolean unused)
	{
		if (context.isTagStart())
		{
			outputWriter.reset(suffix);
		}		
	}	

	/**
	 * Writes the tag itself. At a tag start, the tag name is written from TagDefinitions, marked
	 * as an end tag if needed. Indices below 7 also write the tag name text, and state 1 is left
	 * when the token is cut off. Index 7 writes its content, and state 3 is left when incomplete.
	 * When newEntry is set (resuming state 1), pending entries follow and the state depends only
	 * on tag completeness.
	 */
	private void writeDeclarationEnd(boolean newEntry)
	{
		if (context.isTagStart())
		{
			writer.writeTag(TagDefinitions.entries[currentByte & 0xff].name, null, context.isEndTag());
		}

		if ((currentByte & 0xff) <= 7)
		{
			if ((currentByte & 0xff) < 7)
			{
				context.getTagName().writeTo(writer.beginText());
				state = (byte)(context.isTagComplete() ? (byte)0 : (byte)1);
				return;
			}

			if (context.hasTagText())
			{
				context.getTagText().writeTo(writer.beginContent());
				if (!context.isTagTextComplete() && !newEntry)
				{
					state = 3;
					return;
				}
			}
		}

		if (!newEntry)
		{
			state = 0;
		}
		else
		{
			if (entryCount != 0)
			{
				writePending();
			}

			state = (byte)(context.isTagComplete() ? (byte)0 : (byte)1);
		}
	}

	private void writePending()
	{
		for (int index = 0; index < entryCount; index++)
		{
			writeEntry(index);
		}
	}

	/**
	 * Performs at most one processNext step and reports whether end of stream has been reached.
	 */
	@Override
	public boolean processAndCheckFinished()
	{
		if (!finished)
		{
			processNext();
		}

		return finished;
	}

	/**
	 * Runs the Encoder in mode 0 over the collected style text and writes the property list of
	 * every item 5 into one attribute value. The loop ends at item 1. Clearing the stream and
	 * resetting the encoder afterwards makes the next attribute start empty.
	 */
	private void drainOutput(MarkupWriter writer)
	{
		encoder.start(0);
		StringCharWriter output = writer.beginAttributeValue();
		boolean local = true;
		while (true)
		{
			byte value = encoder.next();
			if ((5 == value))
			{
				if ((encoder.getRule().getProperties().count() != 0))
				{
					boolean[] var = new boolean[] { local };
					writeRuleBlock(false, encoder.getRule().getProperties().getEnumerator(), output, var);
					local = var[0];
				}
			}
			{
				if (1 == value)
				{
					break;
				}
			}
		}

		stream.clear();
		encoder.reset();
	}

	/**
	 * Same drain as drainOutput, but the properties go into outputBuffer through deferredSink.
	 * This lets convertEntry measure the produced length as a range.
	 */
	private void drainWithSink()
	{
		encoder.start(0);
		if (deferredSink == null)
		{
			deferredSink = new BufferedTextSink(this, Integer.MAX_VALUE);
		}

		boolean local = true;
		while (true)
		{
			byte value = encoder.next();
			if ((5 == value))
			{
				if ((encoder.getRule().getProperties().count() != 0))
				{
					boolean[] var = new boolean[] { local };
					writeRuleBlock(false, encoder.getRule().getProperties().getEnumerator(), deferredSink, var);
					local = var[0];
				}
			}
			{
				if (1 == value)
				{
					break;
				}
			}
		}

		stream.clear();
		encoder.reset();
	}

	/**
	 * Writes the style text collected inside a tag-97 pattern as rules into raw content, using
	 * Encoder mode 1. Items 6 and 4 are rules. A rule is written only if it has both selectors and
	 * properties and at least one selector is accepted. With nothing collected, nothing is
	 * written.
	 */
	private void writeDeferred()
	{
		if (stream == null)
		{
			return;
		}

		// For example, with maxLength 1000 and 1500 collected units, selectors are matched in
		// lenient mode. A maxLength of -1 never triggers this.
		boolean lenient = (maxLength != -1) && (stream.length() > maxLength);
		encoder.start(1);
		boolean local = true;
		StringCharWriter output = writer.beginRawContent();
		while (true)
		{
			byte value = encoder.next();
			if (((6 == value) || (4 == value)))
			{
				if (((encoder.getRule().getSelectors().count() != 0) && (encoder.getRule().getProperties().count() != 0)) && writeSelectorList(encoder.getRule().getSelectors().getEnumerator(), output, lenient))
				{
					if (encoder.getRule().startsBlock())
					{
						output.writeString(StringDecoder.decodeString(new byte[]{}));
					}

					boolean[] var = new boolean[] { local };
					writeRuleBlock(true, encoder.getRule().getProperties().getEnumerator(), output, var);
					local = var[0];
					if (encoder.getRule().endsBlock())
					{
						output.writeString(StringDecoder.decodeString(new byte[]{}));
						// After a block closes, the next rule's first property again gets no
						// separator.
						local = true;
					}
				}
			}
			{
				if ((1 == value))
				{
					break;
				}
			}
		}

		stream.clear();
		encoder.reset();
	}

	/**
	 * Finds the attribute behind pending entry index. Without the table, it is attribute index +
	 * entryOffset. A kind-3 entry goes through its token, so an entry {kind code 3, index 2}
	 * returns attribute tokens[2].tag. Other kinds store the attribute index directly.
	 */
	private Statement entryAt(int index)
	{
		if (!hasEntries)
		{
			return context.getAttributes().get(index + entryOffset);
		}

		if (entries[index + entryOffset].offset != 3)
		{
			return context.getAttributes().get((int)entries[index + entryOffset].kind);
		}

		return context.getAttributes().get((int)tokens[entries[index + entryOffset].kind].tag);
	}

	private int kindAt(int index)
	{
		if (!hasEntries)
		{
			return 0;
		}

		return entries[index + entryOffset].offset;
	}

	/**
	 * Valid only when the entries table was built. This is the index part of the entry, used as a
	 * token index for kinds 3 and 4.
	 */
	private int indexAt(int index)
	{
		return entries[index + entryOffset].kind;
	}

	/**
	 * Decides when the default prefix is written before the first real content, unless
	 * skipDecoration is set or the writer is not in the closed state. Code page 65000 writes it at
	 * once. Among tags, 54 and 52 are noted and passed through until a tag with index above 6
	 * arrives. Non-whitespace text writes it too. Token kinds 5 and 3 leave initialized false. The
	 * method returns false only for whitespace text before the prefix, which dispatch then drops.
	 */
	private boolean checkPreamble()
	{
		if (!skipDecoration && writer.isOutputClosed())
		{
			if ((context.getTokenKind() != 5 && context.getTokenKind() != 3))
			{
				if (writer.getOutputState().getCodePage() == 65000)
				{
					writeDefaultPrefix();
					initialized = true;
				}
				else if ((context.getTokenKind() == 4))
				{
					if (!seenTagA && context.getTagIndex() == 54)
					{
						if (context.isTagComplete())
							seenTagA = true;
					}
					else if (!seenTagB && context.getTagIndex() == 52)
					{
						if (context.isTagComplete())
							seenTagB = true;
					}
					else if ((context.getTagIndex() & 0xff) > 6)
					{
						if (this.seenTagA && !seenTagB)
						{
							writer.breakLineOptional(true);
							writer.startElementSimple((short)85);
							writer.breakLineOptional(true);
							writeDefaultPrefix();
                            writer.endElement((short) 85);
							writer.breakLineOptional(true);
						}
						else
						{
							if (seenTagB)
							{
								writer.breakLineOptional(true);
							}

							writeDefaultPrefix();
						}

						initialized = true;
					}
				}
				else if ((context.getTokenKind() == 2))
				{
					if (context.isWhitespace())
					{
						return false;
					}

					context.getText().reset();
					if (this.seenTagA && !seenTagB)
					{
						writer.breakLineOptional(true);
						writer.startElementSimple((short)85);
						writer.breakLineOptional(true);
						writeDefaultPrefix();
                        writer.endElement((short) 85);
						writer.breakLineOptional(true);
					}
					else
					{
						if (seenTagB)
						{
							writer.breakLineOptional(true);
						}

						writeDefaultPrefix();
					}

					initialized = true;
				}
			}
		}
		else
		{
			initialized = true;
		}

		return true;
	}
	
	@Override
	public final boolean canFlush()
	{
		if (writer != null)
		{
			return writer.canFlush();
		}

		return false;
	}

	@Override
	public final void flush()
	{
		if (writer != null)
		{
			writer.flush();
		}
	}

	/**
	 * Restores the per-document flags and counters so the instance can process another stream.
	 * Only a top-level encoder also resets the writer.
	 */
	@Override
	public final void reset()
	{
		if (writer != null)
		{
			if (!isNested)
			{
				writer.reset();
			}
		}

		finished = false;
		context = null;
		cssStyle = true;
		pendingPattern = false;
		pendingBreak = false;
		skipTag = false;
		inlineRun = false;
		callbackActive = false;
		hasMarker = false;
		inlineFlag = false;
		lastKind = 0;
		depth = 0;
		depthDelta = 0;
		limitDepth = Integer.MAX_VALUE;
		markerCount = 0;
		state = 0;
		initialized = false;
		seenTagA = false;
		seenTagB = false;
		fixFlag = false;
	}

	/**
	 * Counts characters from offset up to the first whitespace, looking at no more than count
	 * characters. For example, "ab c" with offset 0 and count 4 gives 2.
	 */
	private static int countIdentRun(char[] buf, int offset, int count)
	{
		int len = 0;
		while (count != 0)
		{
			if (CharClassifier.isWhitespace(buf[offset++]))
			{
				return len;
			}

			len++;
			count--;
		}

		return len;
	}

	/**
	 * Counts the whitespace characters from offset, stopping at the first non-whitespace. For
	 * example, "ab  c" with offset 2 gives 2.
	 */
	private static int countIdentRunReverse(char[] buf, int offset, int count)
	{
		int len = 0;
		while (count != 0)
		{
			if (!CharClassifier.isWhitespace(buf[offset++]))
			{
				return len;
			}

			len++;
			count--;
		}

		return len;
	}

	/**
	 * Writes the elements that declare the output encoding, ending with the name of the current
	 * code page. The writer's encoding is swapped for the prefix in the 65000 case and restored
	 * afterwards, so the declaration still names the original code page.
	 */
	private void writeDefaultPrefix()
	{
		Encoding savedState = writer.getOutputState();
		// 65000 is the UTF-7 code page
		if (savedState.getCodePage() == 65000)
		{
			writer.setOutputState(Encoding.getASCII());
		}

		writer.startElementSimple((short)170);
        writer.beginElement((short) 168, StringDecoder.decodeString(new byte[]{}));
        writer.startTag((short) 157);
        writer.writeRawText(StringDecoder.decodeString(new byte[]{}));
		writer.writeRawText(CodePageInfo.getByCodePage(savedState.getCodePage()).getName());
		if (savedState.getCodePage() == 65000)
		{
			writer.setOutputState(savedState);
		}
	}

	/**
	 * Called by advance when a tag opens a subtree. A tag 97 with an accepted style attribute
	 * starts collecting its text.
	 */
	private void checkPatternStart()
	{
		if ((currentByte == 97) && cssStyle)
		{
			pendingPattern = true;
		}
	}

	/**
	 * End-tag rules for the current tag index. Tags whose TagDefinitions flags have bit 2 end a
	 * pending pattern, and tag 97 writes it out in html mode. Tags 83 and 115 close elements 132
	 * and 190, the reverse of the order in which handleKeywordOp opened them. A buffered source's
	 * 83 sets limitDepth to 0 and drops all markers, so every later tag is skipped. 22 closes a
	 * pending break. Index 7 is skipped in html mode.
	 */
	private void handleKeyword()
	{
		if ((currentByte & 0xff) > 7)
		{
			if ((TagDefinitions.entries[currentByte & 0xff].flags & 2) != 0)
			{
				if ((currentByte == 97) && pendingPattern && htmlMode)
				{
					writeDeferred();
				}

				pendingPattern = false;
				cssStyle = true;
			}

			if ((currentByte == 83) || (currentByte == 115))
			{
				if (htmlMode || (compactMode && (currentByte == 83)))
				{
					skipTag = true;
					writer.endElement((short)132);
					writer.endElement((short)190);
				}
				else if ((currentByte == 83) && isBuffered)
				{
					skipTag = true;
					limitDepth = 0;
					markerCount = 0;
				}
			}
			else if (currentByte == 22)
			{
				if (pendingBreak && (limitDepth != 0))
				{
					writer.endElement((short)54);
					writer.breakLine(true);
					pendingBreak = false;
				}

				if (isRelaxed)
				{
					currentByte = 36;
				}
			}
			else if (currentByte == 102)
			{
				skipTag = true;
			}
			else if ((currentByte == 57) && htmlMode)
			{
				currentByte = 58;
			}

			return;
		}

		if ((currentByte == 7) && htmlMode)
		{
			skipTag = true;
		}
	}

	/**
	 * Start-tag rules for indices above 7. Outside html mode, tag 71 is skipped when it has
	 * attribute 105 or attribute 168 with either listed value. Tag 97 checks attribute 20 to set
	 * cssStyle. Tags 83 and 115 open elements 190 and 132 in html or compact mode. In relaxed
	 * mode, tag 22 becomes 36 and sets fixFlag, so finishStream does not add its empty 54 element.
	 */
	private void handleKeywordOp()
	{
		if ((currentByte & 0xff) <= 7)
		{
			return;
		}

		switch (currentByte)
		{
			case 71:
				if (htmlMode)
				{
					break;
				}

				context.getAttributes().rewind();
				TokenStream.AttributeList list = context.getAttributes().copy().getEnumerator();
				while (list.moveNext())
				{
					Statement opcode = list.current().copy();
					if (opcode.getId() == 168)
					{
						if (opcode.getValue().matches(StringDecoder.decodeString(new byte[]{})) || opcode.getValue().matches(StringDecoder.decodeString(new byte[]{})))
						{
							skipTag = true;
							break;
						}
					}
					else if (opcode.getId() == 105)
					{
						skipTag = true;
						break;
					}
				}
				break;

			case 97:
				cssStyle = true;

				if (context.getAttributes().find((short)20))
				{
					if (!context.getAttributes().current().getValue().matches(StringDecoder.decodeString(new byte[]{})))
					{
						cssStyle = false;
					}
				}
				break;

			case 83:
			case 115:
				if (htmlMode || (compactMode && (currentByte == 83)))
				{
					skipTag = true;
					writer.breakLine(true);
					writer.startElementSimple((short)190);
					writer.startElementSimple((short)132);
					writer.newLine();
				}
				break;

			case 22:
				if (isRelaxed)
				{
					fixFlag = true;
					currentByte = 36;
				}
				break;

			case 102:
				skipTag = true;
				break;

			case 57:
				if (htmlMode)
				{
					currentByte = 58;
				}
					break;
		}
	}

	/**
	 * Routes one source code. 1 ends the stream, 2 is text, 3 may change the writer encoding, 4 is
	 * a tag, 6 and 7 change depth, and 8 and 9 close or open a break. 0 and 5 do nothing. The
	 * preamble check runs first and can drop the token.
	 */
	private void dispatch(byte kind)
	{
		context = source.getContext();
		if (!initialized)
		{
			if (!checkPreamble())
			{
				return;
			}
		}

		switch (kind)
		{
			case 0:
				break;

			case 1:
				finishStream();
				break;

			case 2:
				handleIndent();
				break;

			case 3:
				// Only while the writer is closed and has reported a failure does code 3 switch
				// the output encoding to the code page given in the token argument.
				if (this.writer.isOutputClosed())
				{
					if (this.writer.isOutputFailed())
					{
						int codePage = context.getArgument();
						this.writer.setOutputState(CodePageInfo.getEncodingByCodePage(codePage));
					}
				}
					break;

			case 4:
				if (context.isEndTag())
				{
					processOpcode();
				}
				else
				{
					processGroup();
				}
				break;

			case 5:
				break;

			case 6:
				popDepth();
				break;

			case 7:
				pushDepth();
				break;

			case 8:
				handleOpcode8();
				break;

			case 9:
				handleOpcode9();
				break;
		}
	}

	/**
	 * Handles an end-tag token. At its start, depth drops by one, the end-tag rules run, and a
	 * marker saved at this depth restores the skip and callback flags chosen for the start tag.
	 * The tag is then written, or handed to the callback, and on completion depth drops again.
	 */
	private void processOpcode()
	{
			if (context.getTagId() == 90)
			{
				tag90Open = false;
			}
			else if (context.getTagId() == 93)
			{
				tag93Open = false;
			}

			if ((context.getTagId() == 185) && tag90Open)
			{
				writer.endElement((short)90);
			}
			else if ((context.getTagId() == 180) && tag93Open)
			{
				writer.endElement((short)93);
			}

		byte delta = 0;
		if (context.isTagStart())
		{
			if (depth > 0)
			{
				depth--;
			}

			currentByte = context.getTagIndex();
			skipTag = false;
			callbackActive = false;
			hasCssText = false;
			delta = 1;
			handleKeyword();
			if (depth >= limitDepth)
			{
				skipTag = true;
			}
			else
			{
				// Markers deeper than the current depth come from depth changes. They are moved
				// down by 2 and the one now at this depth is used. For example, positions [1,5,7]
				// at depth 5 become [1,5] after 7 is shifted to 5, and the flags come from the
				// entry at 5.
				if ((markerCount != 0) && ((currentByte & 0xff) > 7))
				{
					if ((markers[markerCount - 1].position >= depth))
					{
						if ((markers[markerCount - 1].position == depth))
						{
							markerCount--;
							skipTag = markers[markerCount].isOpen;
							callbackActive = markers[markerCount].isClose;
						}
						else
						{
							int r = 0;
							for (r = markerCount; (r > 0) && (markers[r - 1].position > depth); r--)
							{
							}

							for (int i1 = r; i1 < markerCount; i1++)
							{
								markers[i1].position = markers[i1].position - 2;
							}

							if ((r > 0) && (markers[r - 1].position == depth))
							{
								skipTag = markers[r - 1].isOpen;
								callbackActive = markers[r - 1].isClose;
								for (; r < markerCount; r++)
								{
									markers[r].copyTo(markers[r - 1]);
								}

								markerCount--;
							}
						}
					}
				}

				if (context.getArgument() == 1 && (currentByte == 7))
				{
					skipTag = true;
				}
			}
		}

		if (!skipTag)
		{
			short hash = (short)(context.getFlags() & 0x47);
			// Bit 1 means tag start, bit 2 means complete token and bit 4 means the token has tag
			// text.
			byte prefixFlags = delta;
			prefixFlags = addPrefixFlag(prefixFlags);
			if (context.hasTagText())
			{
				prefixFlags |= 4;
			}

			// The previous token left tag content unfinished, so it is written here, and bit 4 is
			// cleared so it is not written twice.
			if ((state == 3))
			{
				context.getTagText().writeTo(writer.beginContent());
				if (context.isTagTextComplete())
				{
					state = 0;
				}

					context.getTagText().reset();
					prefixFlags = (byte)(prefixFlags & 0xfb);
					hash = (short)(hash & 0xf8);
			}

			if (prefixFlags != 0)
			{
				if (callbackActive)
				{
					this.writer.setClosed(false);
					flushMarker(true, false);
					outputWriter.bumpVersion();
					settings.invoke(outputWriter, writer);
					outputWriter.onComplete();
				}
				else if (context.isTagStart())
				{
					writeDeclarationEnd(false);
				}
			}
		}
		else if (callbackActive)
		{
			short hash = (short)(context.getFlags() & 0x47);
			this.writer.setClosed(false);
			flushMarker(true, true);
			outputWriter.bumpVersion();
			settings.invoke(outputWriter, writer);
			outputWriter.onComplete();
		}

		if (context.isTagComplete())
		{
			flushWriter2();

			// Indices above 7 take the second depth unit off and may lift the limit. Lower indices
			// add one back.
			if ((currentByte & 0xff) > 7)
			{
				if (depth > 0)
				{
					depth--;
				}

				clearLimit();
			}
			else if (depth > 0)
			{
				depth++;
			}
		}
	}

	/**
	 * Closes a pending break, adds an empty 54 element in relaxed mode unless tag 22 was
	 * rewritten, and lets a top-level encoder finish the writer. Any token after this is ignored.
	 */
	private void finishStream()
	{
		writer.setClosed(false);
		if (pendingBreak && (limitDepth != 0))
		{
			writer.endElement((short)54);
			writer.breakLine(true);
			pendingBreak = false;
		}

		if (isRelaxed && !fixFlag)
		{
			writer.startElementSimple((short)54);
			writer.endElement((short)54);
			writer.breakLine(true);
		}

		if (!isNested)
		{
			writer.finish();
		}

		finished = true;
	}

	/**
	 * Argument 0 closes the break opened by handleOpcode9.
	 */
	private void handleOpcode8()
	{
		if ((context.getArgument() == 0) && pendingBreak)
		{
			writer.endElement((short)54);
			writer.breakLine(true);
			pendingBreak = false;
		}
	}

	/**
	 * A non-zero argument opens element 54 and leaves it for handleOpcode8, end tag 22 or
	 * finishStream to close.
	 */
	private void handleOpcode9()
	{
		if (context.getArgument() != 0)
		{
			writer.breakLine(true);
			writer.startElementSimple((short)54);
			pendingBreak = true;
		}
	}

	private void pushDepth()
	{
		depth += context.getArgument() * 2;
		depthDelta = 0;
	}

	private void popDepth()
	{
		depthDelta = context.getArgument() * 2;
		depth = depth - depthDelta;
	}

	/**
	 * Handles a start-tag token. During a tag-97 pattern, text tokens are routed into the style
	 * buffer instead. At a tag start it applies the start-tag rules and the HtmlTagTable flags,
	 * scans the attributes, resumes any piece the last token left unfinished, and finally writes
	 * the tag or passes it to the callback.
	 */
	private void processGroup()
	{
		if (context.getTagId() == 90)
		{
			tag90Open = true;
		}
		else if (context.getTagId() == 93)
		{
			tag93Open = true;
		}

		byte delta = 0;
		if (pendingPattern && context.getTagIndex() == 2 && htmlMode)
		{
			flushToStream();
			return;
		}

		if (context.isTagStart())
		{
			depth++;
			currentByte = context.getTagIndex();
			skipTag = false;
			inlineRun = false;
			hasMarker = false;
			handleKeywordOp();
			if (depth >= limitDepth)
			{
				skipTag = true;
			}
			else
			{
				callbackActive = false;
				inlineFlag = false;
				// Fragment flags are used with skipDecoration. Bit 0x40 selects the callback, bit
				// 0x20 marks inline, and the low nibble decides skipping. 2 drops only this tag. 3
				// keeps the tag but sets limitDepth to depth + 1 so its content is dropped. 1
				// drops the tag and everything inside it.
				if (htmlMode || (settings != null))
				{
					short f2 = skipDecoration ? HtmlTagTable.ranges[context.getTagId()].fragmentTagFlags : HtmlTagTable.ranges[context.getTagId()].tagFlags;
					if ((settings != null) && ((f2 & 0x40) != 0))
					{
						callbackActive = true;
					}
					else if (htmlMode)
					{
						inlineFlag = (0 != (f2 & 0x20));
						switch((short)((short)f2 & 0xf))
						{
							case 2:
								skipTag = true;
								break;

							case 3:
								limitDepth = depth + 1;
								break;

							case 1:
								skipTag = true;
								limitDepth = depth;
								break;
						}
					}
				}

				if (!skipTag)
				{
					needsFlush = false;
					hasCssText = false;
					delta = 1;
				}
			}
		}

		if (skipTag)
		{
			advance();
			return;
		}

		byte prefixFlags = delta;
		prefixFlags = addPrefixFlag(prefixFlags);
		// Indices below 7 carry no attributes, so entryCount is zeroed and bit 0x10 forces the tag
		// to be written.
		if ((currentByte & 0xff) < 7)
		{
			prefixFlags |= 0x10;
			entryCount = 0;
		}
		else
		{
			if (context.hasTagText() || context.isTagTextComplete())
			{
				prefixFlags |= 4;
			}

			scanEntries();
			if (entryCount != 0)
			{
				prefixFlags |= 8;
			}
		}

		if (prefixFlags == 0)
		{
			advance();
			return;
		}

		// The previous token stopped mid-piece. The matching method finishes it first. When this
		// uses up the first entry, entryOffset skips it and bit 8 is cleared if no entries remain.
		switch (state)
		{
			case 6:
				writeOperand(0);
				entryOffset = 1;
				entryCount--;
				if (entryCount == 0)
				{
					prefixFlags = (byte)(prefixFlags & 0xf7);
				}
				break;

			case 1:
				writeDeclarationEnd(true);
				if (callbackActive && (byte)(prefixFlags & 2) != 0)
				{
					entryCount = 0;
					context.getTagText().reset();
					prefixFlags = (byte)(prefixFlags & 0xfd);
				}
				else
				{
					prefixFlags = 0;
				}
				break;

			// When more entries follow, or the first attribute has flag 0x10, the first
			// attribute's name is reset and its low three flag bits cleared. The first entry is
			// then not skipped and is written again by writePending.
			case 5:
				writeLiteral(0);
				if (1 != entryCount)
				{
					context.getAttributes().get(0).copy().getName().reset();
					context.getAttributes().get(0).copy().setFlags((short)(context.getAttributes().get(0).copy().getFlags() & 0xf8));
					break;
				}

				if ((context.getAttributes().get(0).copy().getFlags() & 0x10) != 0)
				{
					context.getAttributes().get(0).copy().getName().reset();
					context.getAttributes().get(0).copy().setFlags((short)(context.getAttributes().get(0).copy().getFlags() & 0xf8));
					break;
				}

				entryOffset = 1;
				entryCount--;
				prefixFlags = (byte)(prefixFlags & 0xf7);
				break;

			case 3:
				context.getTagText().writeTo(writer.beginContent());
				if (context.isTagTextComplete())
				{
					state = 0;
				}

				context.getTagText().reset();
				prefixFlags = (byte)(prefixFlags & 0xfb);
				break;

			case 4:
				writeEntry(0);
				entryOffset = 1;
				entryCount--;
				if (entryCount == 0)
				{
					prefixFlags = (byte)(prefixFlags & 0xf7);
				}
				break;
		}

		applyFlags(prefixFlags);
		advance();
	}

	private byte addPrefixFlag(byte prefixFlags)
	{
		return (context.isTagComplete() ? (byte)(prefixFlags | 2) : prefixFlags);
	}

	/**
	 * Writes what prefixFlags selected. Without the callback, it writes the tag, its pending
	 * entries, and the closing of an index-7 tag. With the callback, the callback's StreamState
	 * result decides what happens: closed sets hasMarker, written drops the tag's content through
	 * limitDepth, readable at a tag start skips the tag, and an incomplete tag that is not skipped
	 * is left to the callback as an inline run.
	 */
	private void applyFlags(byte prefixFlags)
	{
		if (prefixFlags == 0)
		{
			return;
		}

		if (!callbackActive)
		{
			if (context.isTagStart())
			{
				writeDeclarationEnd(false);
			}

			if (entryCount != 0)
			{
				writePending();
			}

			if (context.isTagComplete() && (currentByte == 7))
			{
				this.writer.endTag(context.isSelfClosing());
			}
		}
		else
		{
			if (outputWriter == null)
			{
				outputWriter = new StreamState();
			}

			this.writer.setClosed(false);
			if (context.isTagStart() || needsFlush)
			{
				flushMarker(false, false);
				needsFlush = false;
			}

			outputWriter.bumpVersion();
			settings.invoke(outputWriter, writer);
			outputWriter.onComplete();
			// While the tag token is incomplete, the StreamState result is only read when
			// keepMarkers is set.
			if (!context.isTagComplete() && !keepMarkers)
			{
				return;
			}

			if (outputWriter.isClosed())
			{
				hasMarker = true;
			}

			if (outputWriter.isWritten())
			{
				limitDepth = depth + 1;
			}

			if (context.isTagStart() && outputWriter.isReadable())
			{
				skipTag = true;
			}

			if (!skipTag && !context.isTagComplete())
			{
				skipTag = true;
				inlineRun = true;
				state = 0;
			}
		}
	}

	private void flushWriter2()
	{
		if (writer.hasPendingOutput())
		{
			writer.flushPending();
		}
	}

	/**
	 * Runs after a complete token. A tag that opens a subtree (not self-closing, index above 7)
	 * adds its second depth unit. A buffered source may also push a marker so the end tag repeats
	 * the skip or callback decision. Other tags undo their start increment and may lift the limit.
	 */
	private void advance()
	{
		if (!context.isTagComplete())
		{
			return;
		}

		flushWriter2();
		if (!context.isSelfClosing() && (currentByte & 0xff) > 7)
		{
			if (isBuffered && (depth < limitDepth) && ((skipTag && !inlineRun) || hasMarker))
			{
				if (markers == null)
				{
					// The marker stack starts at 4 slots and doubles, copying the used part.
					markers = (JumpMarker[])Array.unboxing(Array.createInstance(TypeHelper.getType(JumpMarker.class), 4));
				}
				else if (markers.length == markerCount)
				{
					JumpMarker[] arr = (JumpMarker[])Array.unboxing(Array.createInstance(TypeHelper.getType(JumpMarker.class), markers.length * 2));
					Array.copy(Array.boxing(markers), 0, Array.boxing(arr), 0, markerCount);
					markers = arr;
				}

				markers[markerCount].position = depth;
				markers[markerCount].isOpen = skipTag && !(inlineRun);
				markers[markerCount].isClose = hasMarker;
				markerCount++;
			}

			{
				depth++;
			}

			checkPatternStart();
		}
		else
		{
			depth--;
			clearLimit();
		}
	}

	/**
	 * Lifts the depth limit once depth falls below it. For example, limitDepth 4 with depth 3
	 * resets it to Integer.MAX_VALUE.
	 */
	private void clearLimit()
	{
		if (limitDepth != Integer.MAX_VALUE && depth < limitDepth)
		{
			limitDepth = Integer.MAX_VALUE;
		}
	}

	/**
	 * Builds the entries for this tag's attributes. In html mode each attribute is classified by
	 * table flags: 1 drops it, 3 keeps it as a unit, 4 keeps the statement as is, 6 and 9 append
	 * to the style buffer, and 5, 7 and 8 collect the value and rewrite it into outputBuffer.
	 * Outside html mode, collectEntries keeps every attribute.
	 */
	private void scanEntries()
	{
		entryOffset = 0;
        TokenStream.AttributeList entryList = context.getAttributes().getEnumerator();
		if (htmlMode)
		{
			entryCount = 0;
			hasEntries = true;
			tokenCount = 0;
			outputBuffer.clear();
			if (entries == null)
			{
				// The table holds at least count + 1 slots, so the extra kind-2 style entry added
				// at the end fits. It starts at 32 slots and grows to the larger of double its
				// size and count + 1.
				entries = (BlockEntry[])Array.unboxing(Array.createInstance(TypeHelper.getType(BlockEntry.class), Alignment.max(entryList.count() + 1, 32)));
			}
			else if (entries.length <= entryList.count())
			{
				entries = (BlockEntry[])Array.unboxing(Array.createInstance(TypeHelper.getType(BlockEntry.class), Alignment.max(entries.length * 2, entryList.count() + 1)));
			}

			for (int i = 0; i < entryList.count(); i++)
			{
				Statement statement = entryList.get(i).copy();
				short v;
				if (statement.isFirst())
				{
					v = skipDecoration ? HtmlTagTable.ranges[statement.getId()].fragmentAttributeFlags : HtmlTagTable.ranges[statement.getId()].attributeFlags;
					short[] codes = new short[] { v };
					mapOpcode(statement.copy(), codes, skipDecoration);

					short var = codes[0];
					// Kinds 7 and 8 rewrite values and apply only in relaxed mode. Otherwise they
					// become 4 and the value is kept as is.
					if (!isRelaxed && ((var == 7) || (var == 8)))
					{
						var = 4;
					}

					if ((settings != null) && !inlineFlag && ((var & 0x40) != 0))
					{
						// A callback attribute arriving in a later part of an incomplete tag is
						// kept as a plain unit when keepMarkers is set, because the callback
						// cannot start mid-tag.
						if (!context.isTagStart() && keepMarkers)
						{
							var = 3;
						}
						else
						{
							needsFlush = needsFlush || !callbackActive;
							callbackActive = true;
						}
					}

					v = (short)((short)var & 0xf);
					if (!statement.isComplete())
					{
						lastKind = v;
					}
				}
				else
				{
					v = lastKind;
				}

				switch (v)
				{
					case 1:
						break;

					case 3:
						writeUnit(i);
						break;

					case 4:
						addEntry((short)i, 0);
						break;

				 	case 6:
						if (statement.isFirst())
						{
							if (hasCssText)
							{
								appendText(";");
							}

							hasCssText = true;
						}

						appendStatement(statement.copy());
						break;

					case 9:
						if (statement.isFirst())
						{
							if (hasCssText)
							{
								appendText(";");
							}

							hasCssText = true;
						}

						appendText(StringDecoder.decodeString(new byte[]{}));
						appendStatement(statement.copy());
						break;

					default:
						if (statement.isFirst())
						{
							inPendingRun = true;
						}

						if (inPendingRun)
						{
							statement.getValue().restart();
							if (!statement.hasValue() && !statement.isComplete())
							{
								if (statement.isFirst() || statement.hasName())
								{
									addEntry((short)i, 5);
								}

								break;
							}

							inPendingRun = false;
							textBuffer.clear();
						}

						// noRead is true when a non-empty value is not accepted by
						// textBuffer.readFrom with a 4096 limit. An incomplete value that was read
						// waits as a kind-5 entry. A complete value, or one that was not read, is
						// finalized now.
						boolean noRead = statement.hasValue() && (!statement.getValue().isEmpty()) && !textBuffer.readFrom(statement.copy(), 4096);
						if (!statement.isComplete() && !noRead)
						{
							if ((statement.isFirst() || statement.hasName()))
							{
								addEntry((short)i, 5);
							}
						}
						else
						{
							lastKind = 1;
							switch (v)
							{
								case 5:
									writeFunctionSpan(i);
									break;

								// Kind 7 keeps only the first whitespace-free run: "ab cd" becomes
								// the range "ab".
								case 7:
									{
										int start = outputBuffer.getLength();
										int len = 0;
										int count = countIdentRun(textBuffer.getChars(), 0, textBuffer.getLength());
										if (count != 0)
										{
											len += measureRun(0, count);
										}

										addRange(i, start, len);
									}
									break;

								// Kind 8 collapses whitespace between runs into single spaces. For
								// "a  b c", run "a" is copied, the two spaces are skipped, and "
								// b" and then " c" are appended, giving the range "a b c".
								case 8:
									{
										int start = outputBuffer.getLength();
										int len = 0;
										int offset = 0;
										int count = countIdentRun(textBuffer.getChars(), offset, textBuffer.getLength() - offset);

										while (count != 0)
										{
											len += measureRun(offset, count);
											offset += count;
											offset += countIdentRunReverse(textBuffer.getChars(), offset, textBuffer.getLength() - offset);
											count = countIdentRun(textBuffer.getChars(), offset, textBuffer.getLength() - offset);
											if (count != 0)
											{
												len += outputBuffer.append(' ', Integer.MAX_VALUE);
											}
										}

										addRange(i, start, len);
									}
									break;

								default:
									writeUnit(i);
									break;
							}
						}
						break;
				}
			}

			// All style parts become one entry, added once the tag is complete (or callback
			// markers are kept). It is written after the other attributes, and its index is -1
			// because it has no single source attribute.
			if (hasCssText && (context.isTagComplete() || (callbackActive && keepMarkers)))
			{
				addEntry((short)-1, 2);
			}
		}
		else
		{
			collectEntries(entryList.getEnumerator());
		}
	}
	
	/**
	 * Values starting with '#' are cut, in relaxed mode, to '#' plus the following whitespace-free
	 * run: "#top x" becomes "#top". Other values, or a bare '#', are kept unchanged as units.
	 */
	private void writeFunctionSpan(int unit)
	{
		switch (classifyPrefix(textBuffer.getChars(), textBuffer.getLength(), callbackActive))
		{
			case 3:
				if (!isRelaxed)
				{
					break;
				}

				int skip = countIdentRun(textBuffer.getChars(), 1, textBuffer.getLength() - 1);
				if (skip == 0)
				{
					break;
				}

				int start = outputBuffer.getLength();
				int len = 0;
				len += outputBuffer.append('#', Integer.MAX_VALUE);
				len += measureRun(1, skip);
				addRange(unit, start, len);
				return;
		}

		writeUnit(unit);
	}

	/**
	 * Used outside html mode. Every attribute is written as is, so only the count is recorded. The
	 * loop only checks whether some attribute carries the callback bit 0x40, and stops at the
	 * first one that turns the callback on.
	 */
	private void collectEntries(TokenStream.AttributeList list)
	{
		entryCount = list.count();
		hasEntries = false;
		if ((settings != null) && !callbackActive && !inlineFlag)
		{
			for (int i = 0; i < list.count(); i++)
			{
				Statement statement = list.get(i).copy();
				if (statement.isFirst())
				{
					short v = HtmlTagTable.ranges[statement.getId()].attributeFlags;
					short[] codes = new short[] { v };
					mapOpcode(statement.copy(), codes, false);
					if ((codes[0] & 0x40) != 0)
					{
						if (context.isTagStart() || !keepMarkers)
						{
							needsFlush = needsFlush || !callbackActive;
							callbackActive = true;
							return;
						}
					}
				}
			}
		}
	}

	private void addRange(int unit, int start, int len)
	{
		addEntry((short)addTokenEntry(unit, start, len), 3);
	}

	/**
	 * Appends the textBuffer run at offset with count characters to outputBuffer. It returns how
	 * many units were appended, which callers add up into the range length.
	 */
	private int measureRun(int offset, int count)
	{
		int len = 0;
		len += outputBuffer.appendString("", Integer.MAX_VALUE);

		len += outputBuffer.appendChars(textBuffer.getChars(), offset, count, Integer.MAX_VALUE);
		return len;
	}

	private void writeUnit(int unit)
	{
		lastKind = 1;
		addEntry((short)unit, 1);
	}

	/**
	 * There is no growth check. scanEntries sized the table to the attribute count + 1, which
	 * covers one entry per attribute plus the style entry.
	 */
	private void addEntry(short kind, int offset)
	{
		entries[entryCount].kind = (short)kind;
		entries[entryCount].offset = offset;
		entryCount++;
	}

	/**
	 * Replaces an attribute's flags with the pair entry for this tag and attribute. This happens
	 * only when both the attribute flags and the tag's tagFlags have bit 0x80. The first matching
	 * pair wins, with lenB used in fragment mode and lenA otherwise.
	 */
	private void mapOpcode(Statement statement, short[] flags, boolean skipDecoration)
	{
		if (((flags[0] & 0x80) != 0))
		{
			if (((HtmlTagTable.ranges[context.getTagId()].tagFlags & 0x80) != 0))
			{
				for (HtmlTagTable.CodePair pair : HtmlTagTable.pairs)
				{
					if ((pair.codeA == context.getTagId()) && (pair.codeB == statement.getId()))
					{
						flags[0] = skipDecoration ? pair.lenB : pair.lenA;
						break;
					}
				}
			}
		}
	}

	/**
	 * Text token. Inside a skipped subtree it is dropped. During a pattern in html mode it is
	 * collected as style text. Argument 1 becomes a pending space on the writer. Any other text
	 * with content is written as raw content.
	 */
	private void handleIndent()
	{
		if (depth >= limitDepth)
		{
			return;
		}

		if (pendingPattern && htmlMode)
		{
			flushToStream();
		}
		else if (context.getArgument() == 1L)
		{
			writer.markPendingSpace();
		}
		else if (context.getTextInfo().hasContent())
		{
			context.getText().writeTo(writer.beginRawContent());
		}
	}

	@Override
	public void processNext()
	{
		if (finished)
		{
			return;
		}

		byte kind = source.getCode();
		if (kind != 0)
		{
			dispatch(kind);
		}
	}

	/**
	 * Looks up the first len characters (the text before a ':'). Only lengths 2 to 20 are checked,
	 * so a one-letter prefix such as the "c" in "c:" returns false.
	 */
	private static boolean isKnownName(char[] buf, int len)
	{
		if (len >= 2 && len <= 20)
		{
			if (!namesReady)
			{
				initKnownNames();
			}

			return knownNames.containsKey(StringHelper.fromChars(buf, 0, len));
		}

		return false;
	}

	/**
	 * Turns a kind-2 style entry into a kind-4 range by draining the rules into outputBuffer. For
	 * example, if outputBuffer held 10 units and the drain adds 15, the new token records start 10
	 * and length 15.
	 */
	private void convertEntry(int index)
	{
		int index2 = outputBuffer.getLength();
		drainWithSink();
		int len = outputBuffer.getLength() - index2;
		int token = addTokenEntry(entries[index + entryOffset].kind, index2, len);
		entries[index + entryOffset].kind = (short)token;
		entries[index + entryOffset].offset = 4;
	}

	/**
	 * Value-type record for one pending attribute. It registers a Factory with TypeHelper, and
	 * equality and hashing use both fields.
	 */
	private static class BlockEntry extends Struct
	{
		int offset;

		short kind;

		static
		{
			TypeHelper.registerFactory(BlockEntry.class, new Factory() {
				@Override
				public Object newInstance()
				{
					return create();
				}

				public BlockEntry create()
				{
					return new BlockEntry();
				}
			});
		}

		public BlockEntry()
		{
		}

		public void copyTo(BlockEntry dst)
		{
			dst.offset = this.offset;
			dst.kind = this.kind;
		}

		public BlockEntry copy()
		{
			BlockEntry dst = new BlockEntry();
			copyTo(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameFields(BlockEntry obj)
		{
			return true && (obj.offset == offset) && (obj.kind == kind);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + kind;
			result = prime * result + offset;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert(obj != null);
			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof BlockEntry))
			{
				return false;
			}

			return sameFields((BlockEntry)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((BlockEntry)dst);
		}
	}

	/**
	 * Value-type record for a text range in outputBuffer. Equality and hashing use all four
	 * fields.
	 */
	private static class TokenEntry extends Struct
	{
		short tag;
		int start;
		int end;
		int flags;

		static
		{
			TypeHelper.registerFactory(TokenEntry.class, new Factory() {
				@Override
				public Object newInstance()
				{
					return create();
				}

				public TokenEntry create()
				{
					return new TokenEntry();
				}
			});
		}

		public TokenEntry()
		{
		}

		public void copyTo(TokenEntry dst)
		{
			dst.tag = this.tag;
			dst.start = this.start;
			dst.end = this.end;
			dst.flags = this.flags;
		}

		public TokenEntry copy()
		{
			TokenEntry dst = new TokenEntry();
			copyTo(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameFields(TokenEntry obj)
		{
			return true && (obj.tag == tag) && (obj.start == start) && (obj.end == end) && (obj.flags == flags);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + tag;
			result = prime * result + end;
			result = prime * result + start;
			result = prime * result + flags;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert(obj != null);
			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof TokenEntry))
			{
				return false;
			}

			return sameFields((TokenEntry)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((TokenEntry)dst);
		}
	}

	/**
	 * Value-type record saving, for one open tag, its depth and whether its end tag is skipped
	 * (isOpen) or handed to the callback (isClose).
	 */
	private static class JumpMarker extends Struct
	{
		int position;

		boolean isOpen;

		boolean isClose;

		static
		{
			TypeHelper.registerFactory(JumpMarker.class, new Factory() {
				@Override
				public Object newInstance()
				{
					return create();
				}

				public JumpMarker create()
				{
					return new JumpMarker();
				}
			});
		}

		public JumpMarker()
		{
		}

		public void copyTo(JumpMarker dst)
		{
			dst.position = this.position;
			dst.isOpen = this.isOpen;
			dst.isClose = this.isClose;
		}

		public JumpMarker copy()
		{
			JumpMarker dst = new JumpMarker();
			copyTo(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameFields(JumpMarker obj)
		{
			return true && (obj.position == position) && (obj.isOpen == isOpen) && (obj.isClose == isClose);
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (isClose ? 1231 : 1237);
			result = prime * result + (isOpen ? 1231 : 1237);
			result = prime * result + position;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert(obj != null);
			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof JumpMarker))
			{
				return false;
			}

			return sameFields((JumpMarker)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dst)
		{
			copyTo((JumpMarker)dst);
		}
	}

	/**
	 * StringCharWriter that appends to the owner's outputBuffer, capped by limit.
	 */
	private static class BufferedTextSink implements StringCharWriter
	{
		private final StreamEncoder owner;
		private final int limit;

		BufferedTextSink(StreamEncoder owner, int limit)
		{
			this.owner = owner;
			this.limit = limit;
		}

		@Override
		public final void writeChar(int value)
		{
			// A code point above the BMP is written as a surrogate pair. The low half is added
			// only if the high half did not fill the buffer.
			if (SurrogateHelper.charCount(value) == 1)
			{
				this.owner.outputBuffer.append((char)value, this.limit);
				return;
			}

			this.owner.outputBuffer.append(SurrogateHelper.highSurrogate(value), this.limit);
			if (!isFull())
			{
				this.owner.outputBuffer.append(SurrogateHelper.lowSurrogate(value), this.limit);
			}
		}

		@Override
		public final void writeString(String value)
		{
			this.owner.outputBuffer.appendString(value, this.limit);
		}

		@Override
		public final void writeChars(char[] buf, int offset, int count)
		{
			this.owner.outputBuffer.appendChars(buf, offset, count, this.limit);
		}

		@Override
		public final boolean isFull()
		{
			return owner.outputBuffer.getLength() >= limit;
		}
	}
}
