/*
 * Streams HTML tokens from a ReaderBase into an HtmlOutputWriter, one token per writeNext call,
 * dropping or rewriting elements and attributes along the way. dispatch routes each token kind:
 * tag fragments go to processOpen or processNode, text goes to handleEnd, and the other kinds
 * adjust depth, open or close pending line elements, switch the encoding or finish the output.
 * Attribute actions from the HtmlTags tables decide for each attribute whether it is dropped,
 * written as is, rewritten word by word into the shared scratch buffer, or collected as CSS text
 * in stream and later re-emitted through CssRuleReader. The depth, limit and marks fields track
 * which nested content is skipped, and the state byte carries a half-written tag or attribute over
 * to the next fragment of the same tag. When an HtmlCallback is given, the tags it asks for are
 * handed to it through a ScanState instead of being written directly.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.TextComparison;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class HtmlFilterConverter extends ConverterBase implements IncrementalConverter
{

	/**
	 * Token producer. It is attached to this converter in the constructor unless skipRelated is
	 * set.
	 */
	private final ReaderBase source;

	/**
	 * Skip threshold on depth: tokens arriving at a depth at or above it are dropped.
	 * Integer.MAX_VALUE means nothing is skipped, and resetLimit restores that value once depth
	 * falls below the limit.
	 */
	private int limit = Integer.MAX_VALUE;
	HtmlOutputWriter output;
	/**
	 * Handed to the listener for each tag routed through it. emitCode creates it on first use.
	 */
	private ScanState runBuffer;
	private boolean atStart;
	/**
	 * Set by markStart when a start tag with opcode 97 ends while atStart holds. While it is set
	 * and optimize is on, text is copied into stream instead of being written, and the matching
	 * end tag flushes it through writeDeferredRules.
	 */
	private boolean preBlock;
	private boolean done;
	private boolean lastMarked;
	/**
	 * The token being handled. Each dispatch refreshes it from source.getToken.
	 */
	HtmlToken codeBlock;
	private final boolean standalone;
	private final boolean minified;
	private final boolean optimize;
	private final boolean hasNamespace;
	private final boolean isScope;
	/**
	 * Gathers the whole value of an attribute that arrives in fragments, capped at 4096 chars per
	 * append, so the word-based rewrites in writeSelectorParts see the full value.
	 */
	private CharBuilder textBuffer;
	/**
	 * True while an element 54 opened by openPending is still open. closePending, finish and an
	 * end tag with opcode 22 close it.
	 */
	private boolean pendingNewline;
	/**
	 * True while the current tag is routed to the listener rather than written directly.
	 */
	private boolean inSelector;
	private int pendingIndent;
	private BinaryWriter innerWriter;
	private CssRuleReader encoder;
	private final boolean strictMode;
	private boolean closed;
	/**
	 * CSS text collected from style-type attributes and from block text. It is created lazily
	 * together with the encoder that parses it, with a capacity of 32768 chars, or 524288 when
	 * block text is the first thing written.
	 */
	private CssTextBuffer stream;
	/**
	 * Rewritten attribute values: tag holds the number given to addEntry, start the offset into
	 * scratch and end the length of the rewritten text.
	 */
	private Node2[] nodes;
	private int entryCount;
	private int markCount;
	/**
	 * Stack of saved skip state for open element levels. advance fills it and processNode consumes
	 * it.
	 */
	private Mark[] marks;
	private boolean finished;
	/**
	 * Nesting depth in units of two per open element. One unit is added at the first fragment of a
	 * start tag and a second after its last fragment; processNode takes them back in the same
	 * order.
	 */
	private int depth;
	/**
	 * Number of plan entries, or of attributes when useTable is off, that are still to be written
	 * for the current tag.
	 */
	private int count;
	/**
	 * Names the partial write that the next fragment of the current tag resumes: 1 tag open, 3 tag
	 * name unfinished, 4 attribute value unfinished, 5 attribute name unfinished, 6 declarations
	 * unfinished, 0 nothing pending.
	 */
	private byte state;
	/**
	 * Holds the rewritten attribute text that the nodes entries point into. It is cleared at the
	 * start of each optimized attribute pass.
	 */
	private CharBuilder scratch = new CharBuilder();
	/**
	 * Number of leading plan entries already written while a partial write was resumed. It is
	 * added to every index passed to getKind, getIndex and getSelectorItem.
	 */
	private int offset;
	private boolean stopped;
	private final boolean allowCompact;
	/**
	 * Per-fragment write plan built by writeSelectorParts. It is sized to at least the attribute
	 * count plus one, so the trailing CSS entry fits.
	 */
	private Slot entries[];
	/**
	 * Action of an attribute whose value is still incomplete. Its continuation fragments, which do
	 * not start a name, reuse it.
	 */
	private short previousKind;
	/**
	 * True from the name start of an attribute until its value begins arriving, so textBuffer is
	 * cleared once per value.
	 */
	private boolean pendingSpace;
	/**
	 * Set once handleStart has settled the charset header. Until then every token passes through
	 * handleStart first.
	 */
	private boolean ready;
	private boolean bracketOpen;
	private boolean fastPath;
	private boolean forceEmit;
	private boolean pendingWrite;
	/**
	 * True when the entries table drives writing. It is false on the non-optimize path, where
	 * attributes are written by their own index.
	 */
	private boolean useTable;
	private final HtmlCallback listener;
	private final int threshold;
	private final boolean allowNest;
	/**
	 * Element index of the tag being handled. handleSpecials and checkSpecialOpcode may remap it,
	 * 22 to 36 and 57 to 58.
	 */
	private byte opcode;
	/**
	 * True once a CSS fragment has been appended to stream for the current tag, so the next one is
	 * preceded by a semicolon and a kind 2 entry is added at the end.
	 */
	private boolean needsSeparator;
	private boolean inGroup;
	private boolean inBrackets;

	/**
	 * skipRelated makes the converter standalone: the source is not attached, and reset and finish
	 * leave the output alone. minified follows from namespaced or skipRelated, and optimize from
	 * fullMode or minified, so both stricter modes take the attribute rewriting path.
	 */
	HtmlFilterConverter(ReaderBase source, HtmlOutputWriter sink, boolean skipRelated, boolean namespaced, boolean fullMode, HtmlCallback eventSink
		, boolean allowNest, boolean strictMode, int threshold, boolean allowCompact)
	{
		this.textBuffer = new CharBuilder();
		this.output = sink;
		// Only an HtmlTokenReader source enables saving skip state in marks and the limit-zero
		// case in handleSpecials.
		isScope = source instanceof HtmlTokenReader;
		standalone = skipRelated;
		hasNamespace = namespaced;
		minified = namespaced || skipRelated;
		optimize = fullMode || minified;
		listener = eventSink;
		this.source = source;
		if (!skipRelated)
		{
			this.source.attach(this);
		}

		this.allowNest = allowNest;
		this.strictMode = strictMode;
		this.threshold = threshold;
		this.allowCompact = allowCompact;
	}

	/**
	 * Appends a Node2 that stores kind as tag, start as start and marker as end, and returns its
	 * index. The array starts with 4 slots and doubles when full, copying the used entries across.
	 */
	private int addEntry(int kind, int start, int marker)
	{
		if (nodes == null)
		{
			nodes = (Node2[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Node2.class), 4));
		}
		else if (nodes.length == entryCount)
		{
			Node2[] v = (Node2[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Node2.class),
				nodes.length * 2));
			Array.copy(Array.boxing(nodes), 0, Array.boxing(v), 0, entryCount);
			nodes = v;
		}

		int index = entryCount++;
		nodes[index].tag = (short)kind;
		nodes[index].start = start;
		nodes[index].end = marker;
		nodes[index].flags = 0;
		return index;
	}

	/**
	 * Appends literal text to the CSS stream. It creates stream and encoder on first use, as
	 * writeCode and emitStream do, so whichever of the three runs first sets the capacity.
	 */
	private void writeText(String value)
	{
		if (stream == null)
		{
			stream = new CssTextBuffer(32768);
			encoder = new CssRuleReader(stream, 4096);
		}

		stream.append(value);
	}

	private void writeCode(HtmlAttribute state)
	{
		if (stream == null)
		{
			stream = new CssTextBuffer(32768);
			encoder = new CssRuleReader(stream, 4096);
		}

		// The value is rewound before copying, so the whole value is appended even if it was read
		// earlier.
		state.getValue().rewind();
		state.getValue().copyTo(stream);
	}

	/**
	 * Copies the current token's text into stream. The larger initial capacity applies only when
	 * block text is the first thing collected.
	 */
	private void emitStream()
	{
		if (stream == null)
		{
			stream = new CssTextBuffer(524288);
			encoder = new CssRuleReader(stream, 4096);
		}

		codeBlock.getText().copyTo(stream);
	}

	// 3 for a leading '#', 1 or 2 depending on the first special character, 0 if none is found
	private static int scanLineKind(char[] buffer, int openIndex, boolean useKnownWords)
	{
		if (openIndex > 0 && buffer[0] == '#')
		{
			return 3;
		}

		int i = 0;
		while (i < openIndex)
		{
			char c = buffer[i];
			switch (c)
			{
				case '#':
					return 2;
				case '/':
				case '\\':
					if (i == 0 && (i + 1) < openIndex
						&& (buffer[i + 1] == '/' || buffer[i + 1] == '\\')
						&& !useKnownWords)
					{
						return 1;
					}
					return 2;
				case ';':
				case '?':
					return 2;
				case ':':
					if (!isKnownWord(buffer, i) && (!useKnownWords || i != 1 || !CharUtils.isLetter(CharUtils
						.toLower(buffer[0])) || (buffer[i + 1] != '/' && buffer[i + 1] != '\\')))
					{
						return 1;
					}
					return 2;
			}

			i++;
		}

		return 0;
	}

	/**
	 * Looks up the first openIndex chars, ignoring case, in the reserved word set. Prefixes
	 * shorter than 2 or longer than 20 chars are rejected without touching the set, which is built
	 * on first use.
	 */
	private static boolean isKnownWord(char[] buffer, int openIndex)
	{
		if (openIndex < 2 || openIndex > 20)
		{
			return false;
		}

		if (!initialized)
		{
			initReservedWords();
		}

		return reservedWords.containsKey(StringUtil.fromChars(buffer, 0, openIndex));
	}

	/**
	 * Filled once by initReservedWords. Only its keys are read; every value is null.
	 */
	private static Dictionary<String, String> reservedWords;
	private static final Object lock = new Object();
	private static boolean initialized;

	/**
	 * initialized is checked again under lock so that concurrent first callers fill the set once.
	 * It is set only after the last entry has been added.
	 */
	private static void initReservedWords()
	{
		synchronized (lock)
		{
			if (!initialized)
			{
				reservedWords = new Dictionary<String, String>(TextComparison.ignoreCase());
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item("", null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				reservedWords.set_Item(ByteStringDecoder.decode(new byte[] {}), null);
				initialized = true;
			}
		}
	}

	/**
	 * Writes entry i of the plan according to its kind and sets state to 4 when the value is not
	 * finished, so the next fragment resumes it. Kind 2 writes the collected CSS as element 192
	 * with the parsed declarations as its value and returns without touching state; while the tag
	 * goes to the listener, writeNested renders the CSS into scratch and the entry is then handled
	 * as kind 4. Kinds 3 and 4 copy a span of scratch, and kind 0 copies the attribute's own
	 * value.
	 */
	private void writeSelector(int i)
	{
		int kind = getKind(i);
		if (kind == 2)
		{
			if (!inSelector)
			{
				output.beginElement((short)192);
				if (!stream.isEmpty())
				{
					writeOutput(output);
					return;
				}

				output.appendText(StringUtil.EMPTY);
				return;
			}
			else
			{
				writeNested(i);
				kind = 4;
			}
		}

		boolean advance = true;
		if (kind == 4)
		{
			output.beginElement((short)192);
			int idx = getIndex(i);
			if (nodes[idx].end != 0)
			{
				output.writeRawChars(scratch.getChars(), nodes[idx].start, nodes[idx].end);
			}
			else
			{
				output.appendText(StringUtil.EMPTY);
			}
		}
		else
		{
			HtmlAttribute sel = getSelectorItem(i).getAttribute();
			// Name id 6 is written by its name text through beginAttribute; every other id goes
			// through beginElement.
			if (sel.isNameStart() && sel.getNameId() != 6)
			{
				output.beginElement(sel.getNameId());
			}

			// hasNameFragment lets the later fragments of a name that arrives in pieces be written
			// here as well.
			if (sel.getNameId() == 6 && (sel.hasNameFragment() || sel.isNameStart()))
			{
				sel.getName().writeTo(output.beginAttribute());
			}

			switch (kind)
			{
				case 1:
				{
					output.appendText(StringUtil.EMPTY);
					break;
				}

				case 3:
				{
					int idx = getIndex(i);
					if (nodes[idx].end != 0)
					{
						output.writeRawChars(scratch.getChars(), nodes[idx].start, nodes[idx].end);
					}
					else
					{
						output.appendText(StringUtil.EMPTY);
					}
					break;
				}

				// A kind 5 entry has only its name so far. Leaving advance false sets state 4, so
				// the value is written when the next fragment arrives.
				case 5:
				{
					advance = false;
					break;
				}

				default:
				{
					if (sel.hasValue())
					{
						sel.getValue().writeTo(output.getValueWriter());
					}

					advance = sel.isComplete();
					break;
				}
			}
		}

		state = (byte)(advance ? 0 : 4);
	}

	/**
	 * Resumes an attribute whose name was unfinished. Only the name is written, and state stays 5
	 * until isNameComplete reports that the whole name has been seen; kinds 2 and 4 only start
	 * element 192.
	 */
	private void writeSimpleSelector(int i)
	{
		int kind = getKind(i);
		switch (kind)
		{
			case 2:
			case 4:
			{
				output.beginElement((short)192);
				break;
			}

			default:
			{
				HtmlAttribute sel = getSelectorItem(i).getAttribute();
				if (sel.isNameStart() && sel.getNameId() != 6)
				{
					output.beginElement(sel.getNameId());
				}

				if (sel.getNameId() == 6 && (sel.hasNameFragment() || sel.isNameStart()))
				{
					sel.getName().writeTo(output.beginAttribute());
				}

				state = sel.isNameComplete() ? (byte)0 : (byte)5;
				break;
			}
		}
	}

	/**
	 * Resumes an attribute value under state 6. It follows the value part of writeSelector without
	 * writing a name, and leaves state at 6 while the value or a kind 5 entry is still pending.
	 */
	private void writeDeclarations(int i)
	{
		int kind = getKind(i);
		boolean advance = true;
		if (kind == 0)
		{
			HtmlAttribute sel = getSelectorItem(i).getAttribute();
			if (sel.hasValue())
			{
				sel.getValue().writeTo(output.getValueWriter());
			}

			advance = sel.isComplete();
		}
		else
		{
			if (kind == 2)
			{
				if (!inSelector)
				{
					if (!stream.isEmpty())
					{
						writeOutput(output);
						return;
					}

					output.appendText(StringUtil.EMPTY);
					return;
				}
				else
				{
					writeNested(i);
					kind = 4;
				}
			}

			switch (kind)
			{
				case 1:
				{
					output.appendText(StringUtil.EMPTY);
					break;
				}

				case 3:
				case 4:
				{
					int idx = getIndex(i);
					if (nodes[idx].end != 0)
					{
						output.writeRawChars(scratch.getChars(), nodes[idx].start, nodes[idx].end);
					}
					else
					{
						output.appendText(StringUtil.EMPTY);
					}
					break;
				}

				case 5:
				{
					state = 6;
					return;
				}
			}
		}

		state = (byte)(advance ? 0 : 6);
	}

	/**
	 * Writes every enabled property that has an id and a resolved table kind of 2 into sink, with
	 * a separator before each one but the first. separator is a one-element in/out flag, so
	 * callers can carry "nothing written yet" across several rules; the first property written
	 * clears it.
	 */
	private void writeSeparated(boolean useSemicolon, CssRule.PropertyEnumerator selectors, AttributeWriter sink, boolean[]
		 separator)
	{
		selectors.rewind();
		CssRule.PropertyEnumerator it = selectors.getSource().getEnumerator();
		while (it.moveNext())
		{
			CssProperty path = it.getCurrent().getProperty();
			if (path.hasId() && !path.isDisabled())
			{
				byte kind = CodeTables.INSTANCE.getEntries()[(path.getId()) & 0xffff].kind;
				// Kind 3 is decided per property: id 2 whose value matches the fixed text is
				// dropped as kind 1 unless allowCompact is set, and everything else is kept as
				// kind 2.
				if (3 == kind)
				{
					if (path.getId() == 2 && path.hasValue() && path.getValue().matches(ByteStringDecoder.decode(new byte[]
						{})) && !allowCompact)
					{
						kind = 1;
					}
					else
					{
						kind = 2;
					}
				}

				if (2 == kind)
				{
					if (separator[0])
					{
						separator[0] = false;
					}
					else
					{
						sink.writeString(useSemicolon ? ByteStringDecoder.decode(new byte[] {}) : "; ");
					}
					writeToken(path.getProperty(), sink);
				}
			}
		}
	}

	/**
	 * Writes the property name, the colon and the value. A nonzero id is written by its table
	 * name, id 0 by its own name text, and the colon only when the property had one.
	 */
	private static void writeToken(CssProperty entry, AttributeWriter sink)
	{
		if (entry.hasId() && (entry.getId()) != 0)
		{
			sink.writeString(CodeTables.INSTANCE.getEntryTable()[(entry.getId()) & 0xffff
				].name);
		}

		if ((entry.getId()) == 0 && entry.hasName())
		{
			entry.getName().writeTo(sink);
		}

		if (entry.hasSeparator())
		{
			sink.writeString(":");
		}

		if (entry.hasValue())
		{
			entry.getValue().writeTo(sink);
		}
	}

	/**
	 * Writes one simple selector, the tag followed by '.', '#' or ':' and the name, and returns
	 * whether it was written. In minified mode only names of kind 0 or 2 are accepted; with
	 * needsSpace only a kind 0 name equal to the fixed text passes. A false return writes nothing
	 * and tells writeSelectorList not to add a combinator before the next selector.
	 */
	private boolean writeCompound(CssSimpleSelector compound, AttributeWriter sink, boolean needsSpace)
	{
		if (minified && (!compound.hasName() || compound.getNameKind() != 0 && compound.getNameKind() != 2))
		{
			return false;
		}

		if (needsSpace)
		{
			if (!compound.hasName() || compound.getNameKind() != 0)
			{
				return false;
			}

			if (!StringUtil.areEqual(compound.getName().getText(256), ByteStringDecoder.decode(new byte[
				] {}), (short)4))
			{
				return false;
			}
		}

		// For tag ids 0 and 6 the tag's own name text is written instead of a table name.
		if (compound.getTagId() != 6 && compound.getTagId() != 0)
		{
			sink.writeString(HtmlTags.tags[compound.getTagId()].name);
		}
		else if (compound.hasTagName())
		{
			compound.getTagName().writeTo(sink);
		}

		if (compound.hasName())
		{
			if (compound.getNameKind() == 0)
			{
				sink.writeString(".");
			}
			else if (compound.getNameKind() == 2)
			{
				sink.writeString("#");
			}
			else if (compound.getNameKind() == 1)
			{
				sink.writeString(":");
			}

			// In namespace mode the name is written from getText(256) rather than straight from
			// the name buffer.
			if (hasNamespace)
			{
				sink.writeString("");
				sink.writeString(compound.getName().getText(256));
			}
			else
			{
				compound.getName().writeTo(sink);
			}
		}

		return true;
	}

	/**
	 * Writes each non-empty selector of a rule, adding a combinator before it only when the
	 * previous selector was written. Combinator 0 becomes ", ", 1 a single space, and the others
	 * fixed strings. It returns true when at least one selector was written, and
	 * writeDeferredRules requires that before writing the rule's properties.
	 */
	private boolean writeSelectorList(CssRule.SelectorEnumerator list, AttributeWriter sink, boolean needsSpace)
	{
		boolean active = false;
		boolean needsSeparator = false;
		list.rewind();
		CssRule.SelectorEnumerator it = list.getSource().getEnumerator();
		while (it.moveNext())
		{
			CssSimpleSelector sel = it.getCurrent().getSelector();
			if (!sel.isEmpty())
			{
				if (needsSeparator)
				{
					if (sel.getCombinator() == 0)
					{
						sink.writeString(", ");
					}
					else if (sel.getCombinator() == 1)
					{
						sink.writeChar(32);
					}
					else if (sel.getCombinator() == 2)
					{
						sink.writeString(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						sink.writeString(ByteStringDecoder.decode(new byte[] {}));
					}
				}

				needsSeparator = writeCompound(sel.getSelector(), sink, needsSpace);
				active = active || needsSeparator;
			}
		}

		return active;
	}

	/**
	 * Writes the opening part of the current tag. Opcodes below 7 write their content through
	 * clearTarget and return. Opcode 7 writes its tag name as raw text and, unless keepOpen is
	 * set, stops in state 3 while the name is unfinished. With keepOpen the pending attributes are
	 * written too, and state becomes 1 if more fragments of the tag follow, 0 otherwise.
	 */
	private void flushSelector(boolean keepOpen)
	{
		if (codeBlock.isTagStart())
		{
			output.openTag(ElementTable.elements[opcode & 0xff].name, null, codeBlock
				.isEndTag());
		}

		if ((opcode & 0xff) <= 7)
		{
			if ((opcode & 0xff) < 7)
			{
				codeBlock.getContent().writeTo(output.clearTarget());
				state = codeBlock.isTagEnd() ? (byte)0 : (byte)1;
				return;
			}

			if (codeBlock.hasTagName())
			{
				codeBlock.getTagName().writeTo(output.beginRawText());
				if (!codeBlock.isTagNameComplete() && !keepOpen)
				{
					state = 3;
					return;
				}
			}
		}

		if (!keepOpen)
		{
			state = 0;
		}
		else
		{
			if (count != 0)
			{
				writeAll();
			}

			state = codeBlock.isTagEnd() ? (byte)0 : (byte)1;
		}
	}

	/**
	 * Writes the entries from offset to offset+count-1. The last, unfinished one may leave state 4
	 * behind.
	 */
	private void writeAll()
	{
		for (int i = 0; i < count; ++i)
		{
			writeSelector(i);
		}
	}

	/**
	 * Advances by one token before answering, so polling this method alone drives the conversion.
	 */
	@Override
	public boolean isFinished()
	{
		if (!finished)
		{
			writeNext();
		}

		return finished;
	}

	/**
	 * Parses stream in declaration mode and writes the properties of each declaration block into
	 * the value writer of sink. Reading stops when the encoder returns 1; stream is then emptied
	 * and the encoder closed, so the next tag starts fresh.
	 */
	private void writeOutput(HtmlOutputWriter sink)
	{
		encoder.start(0);
		AttributeWriter attr = sink.getValueWriter();
		boolean firstRule = true;
		byte pathStart;
		do
		{
			pathStart = encoder.read();
			if (5 == pathStart && encoder.getRule().getProperties().getCount() != 0)
			{
				boolean[] tmp = new boolean[] { firstRule };
				writeSeparated(false, encoder.getRule().getProperties().getEnumerator(), attr, tmp);
				firstRule = tmp[0];
			}
		}
		while (1 != pathStart);

		stream.clear();
		encoder.close();
	}

	/**
	 * Same parse as writeOutput, but the properties go into scratch through innerWriter, so
	 * writeNested can record them as a span. innerWriter is created once, with no length cap.
	 */
	private void writeBlockBody()
	{
		encoder.start(0);
		if (innerWriter == null)
		{
			innerWriter = new BinaryWriter(this, Integer.MAX_VALUE);
		}

		boolean leadingSeparator = true;
		byte pathStart;
		do
		{
			pathStart = encoder.read();
			if (5 == pathStart && encoder.getRule().getProperties().getCount() != 0)
			{
				boolean[] tmp = new boolean[] { leadingSeparator };
				writeSeparated(false, encoder.getRule().getProperties().getEnumerator(), innerWriter, tmp);
				leadingSeparator = tmp[0];
			}
		}
		while (1 != pathStart);

		stream.clear();
		encoder.close();
	}

	/**
	 * Re-emits the block text collected in stream as rules, in rule mode start(1), through
	 * beginText. A rule is written only if it has selectors and properties and writeSelectorList
	 * wrote at least one selector. When threshold is not -1 and more than threshold chars were
	 * collected, shouldWrap limits the selectors to kind 0 names that match the fixed text in
	 * writeCompound.
	 */
	private void writeDeferredRules()
	{
		if (stream == null)
		{
			return;
		}

		boolean shouldWrap = threshold != -1 && stream.getLength() > threshold;
		encoder.start(1);
		boolean leadingSeparator = true;
		AttributeWriter sink = output.beginText();
		byte pathStart;
		do
		{
			pathStart = encoder.read();
			if ((6 == pathStart || 4 == pathStart) && encoder.getRule().getSelectors().getCount()
				 != 0 && encoder.getRule().getProperties().getCount() != 0 && writeSelectorList(encoder.getRule().getSelectors().getEnumerator(), sink
				, shouldWrap))
			{
				if (encoder.getRule().isBlockStart())
				{
					sink.writeString(ByteStringDecoder.decode(new byte[] {}));
				}

				boolean[] tmp = new boolean[] { leadingSeparator };
				writeSeparated(true, encoder.getRule().getProperties().getEnumerator(), sink, tmp);
				leadingSeparator = tmp[0];
				if (encoder.getRule().isBlockEnd())
				{
					sink.writeString(ByteStringDecoder.decode(new byte[] {}));
					leadingSeparator = true;
				}
			}
		}
		while (1 != pathStart);

		stream.clear();
		encoder.close();
	}

	/**
	 * Maps a plan position to its attribute. Without a table the position is the attribute index.
	 * Kind 3 entries go through nodes, whose tag field holds the attribute index, and other kinds
	 * hold the attribute index directly.
	 */
	private HtmlAttribute getSelectorItem(int index)
	{
		if (!useTable)
		{
			return codeBlock.getAttributes().get(index + offset);
		}

		if (entries[index + offset].kind != 3)
		{
			return codeBlock.getAttributes().get((int)entries[index + offset].index);
		}

		return codeBlock.getAttributes().get((int)nodes[entries[index + offset].index].tag);
	}

	private int getKind(int index)
	{
		if (!useTable)
		{
			return 0;
		}

		return entries[index + offset].kind;
	}

	private int getIndex(int index)
	{
		return entries[index + offset].index;
	}

	/**
	 * In full-document, non-minified output, decides when the charset header is written, and sets
	 * ready once it has been so later tokens skip this method. Tokens of kinds 5 and 3 do not
	 * trigger it. With code page 65000 the header goes out at the first other token. Otherwise,
	 * tags of elements 54 and 52 only set bracketOpen or fastPath when their tag ends. The first
	 * other element with index above 6, or the first non-whitespace text, writes the header,
	 * wrapped in element 85 when bracketOpen is set without fastPath.
	 */
	private boolean handleStart()
	{
		if (!minified && output.isFullDocument())
		{
			if (codeBlock.getTokenKind() != 5 && codeBlock.getTokenKind() != 3)
			{
				if (output.getBuffer().getCodePage() == 65000)
				{
					writeCharsetHeader();
					ready = true;
				}
				else if (codeBlock.getTokenKind() == 4)
				{
					if (!bracketOpen && codeBlock.getElementIndex() == 54)
					{
						if (codeBlock.isTagEnd())
						{
							bracketOpen = true;
						}
					}
					else if (!fastPath && codeBlock.getElementIndex() == 52)
					{
						if (codeBlock.isTagEnd())
						{
							fastPath = true;
						}
					}
					else if ((codeBlock.getElementIndex() & 0xff) > 6)
					{
						if (bracketOpen && !fastPath)
						{
							output.newLineIfNotEmpty(true);
							output.beginTag((short)85);
							output.newLineIfNotEmpty(true);
							writeCharsetHeader();
							output.endElement((short)85);
							output.newLineIfNotEmpty(true);
						}
						else
						{
							if (fastPath)
							{
								output.newLineIfNotEmpty(true);
							}

							writeCharsetHeader();
						}

						ready = true;
					}
				}
				else if (codeBlock.getTokenKind() == 2)
				{
					// Whitespace-only text before the header returns false, so dispatch drops the
					// token.
					if (codeBlock.isWhitespaceOnly())
					{
						return false;
					}

					codeBlock.getText().rewind();
					if (bracketOpen && !fastPath)
					{
						output.newLineIfNotEmpty(true);
						output.beginTag((short)85);
						output.newLineIfNotEmpty(true);
						writeCharsetHeader();
						output.endElement((short)85);
						output.newLineIfNotEmpty(true);
					}
					else
					{
						if (fastPath)
						{
							output.newLineIfNotEmpty(true);
						}

						writeCharsetHeader();
					}

					ready = true;
				}
			}
		}
		else
		{
			ready = true;
		}

		return true;
	}

	/**
	 * Reports whether the output writer is busy. It is false when there is no writer.
	 */
	@Override
	public final boolean hasOutput()
	{
		return output != null && output.isBusy();
	}

	@Override
	public final void flushOutput()
	{
		if (output != null)
		{
			output.flush();
		}
	}

	/**
	 * Returns the per-document flags, depth, limit and mark count to their starting values so the
	 * converter can run again; the output is reset too unless standalone. Buffers and tables such
	 * as scratch, entries, nodes and stream are not touched here.
	 */
	@Override
	public final void reset()
	{
		if (output != null && !standalone)
		{
			output.reset();
		}

		finished = false;
		codeBlock = null;
		atStart = true;
		preBlock = false;
		pendingNewline = false;
		done = false;
		stopped = false;
		inSelector = false;
		forceEmit = false;
		lastMarked = false;
		previousKind = 0;
		depth = 0;
		pendingIndent = 0;
		limit = Integer.MAX_VALUE;
		markCount = 0;
		state = 0;
		ready = false;
		bracketOpen = false;
		fastPath = false;
		closed = false;
	}

	/**
	 * Counts chars from offset up to the first whitespace, or up to length chars, whichever comes
	 * first. It returns 0 when the first char is whitespace or length is 0.
	 */
	private static int countWordChars(char[] buffer, int offset, int length)
	{
		int count = 0;
		while (length != 0)
		{
			if (CharUtils.isWhitespace(buffer[offset++]))
			{
				return count;
			}

			count++;
			length--;
		}

		return count;
	}

	/**
	 * One step of a write plan. kind selects how writeSelector writes it: 0 the attribute as is, 1
	 * the name with StringUtil.EMPTY, 2 the collected CSS, 3 or 4 a span of scratch through nodes,
	 * and 5 the name only with the value pending. index is an attribute index, a nodes index, or
	 * -1 for the CSS entry.
	 */
	private static class Slot extends Struct
	{

		int kind;

		short index;

		public Slot()
		{
		}

		private boolean fieldsEqual(Slot value)
		{
			return (value.kind) == kind && (value.index) == index;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.index;
			result = prime * result + kind;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			// With assertions enabled a null argument fails here; with them off, null returns
			// false.
			assert obj != null;
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof Slot))
			{
				return false;
			}

			return fieldsEqual((Slot)obj);
		}

		public void copyTo(Slot target)
		{
			target.kind = this.kind;
			target.index = this.index;
		}

		public Slot copy()
		{
			Slot dest = new Slot();
			copyTo(dest);
			return dest;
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
		public void CloneTo(Object arg0)
		{
			copyTo((Slot) arg0);
		}

		/**
		 * Registers a factory with TypeRegistry for Slot, the type that writeSelectorParts passes
		 * to Array.createInstance.
		 */
		static
		{
			TypeRegistry.register(Slot.class, new Factory()
			{
				public Slot newInstance()
				{
					return new Slot();
				}

				@Override
				public Object create()
				{
					return newInstance();
				}
			});
		}
	}

	/**
	 * A span of scratch holding a rewritten value: tag is the number given to addEntry, and start
	 * and end are the offset and length passed to writeRawChars.
	 */
	private static class Node2 extends Struct
	{

		short tag;

		int start;

		int end;

		int flags;

		public Node2()
		{
		}

		private boolean fieldsEqual(Node2 value)
		{
			return (value.tag) == tag && (value.start) == start && (value.end) == end && (value
				.flags) == flags;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + tag;
			result = prime * result + end;
			result = prime * result + this.start;
			result = prime * result + flags;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof Node2))
			{
				return false;
			}

			return fieldsEqual((Node2)obj);
		}

		public void copyTo(Node2 target)
		{
			target.tag = this.tag;
			target.start = this.start;
			target.end = this.end;
			target.flags = this.flags;
		}

		public Node2 copy()
		{
			Node2 dest = new Node2();
			copyTo(dest);
			return dest;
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
		public void CloneTo(Object arg0)
		{
			copyTo((Node2) arg0);
		}

		static
		{
			TypeRegistry.register(Node2.class, new Factory()
			{
				public Node2 newInstance()
				{
					return new Node2();
				}

				@Override
				public Object create()
				{
					return newInstance();
				}
			});
		}
	}

	/**
	 * Saved state of one element level: the depth at which it was pushed, skipped as done without
	 * stopped, and forced as forceEmit. processNode restores done and inSelector from them.
	 */
	private static class Mark extends Struct
	{

		int depth;

		boolean skipped;

		boolean forced;

		public Mark()
		{
		}

		private boolean fieldsEqual(Mark value)
		{
			return (value.depth) == depth && (value.skipped) == skipped && (value
				.forced) == forced;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (forced ? 1231 : 1237);
			result = prime * result + (skipped ? 1231 : 1237);
			result = prime * result + depth;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof Mark))
			{
				return false;
			}

			return fieldsEqual((Mark)obj);
		}

		public void copyTo(Mark target)
		{
			target.depth = this.depth;
			target.skipped = this.skipped;
			target.forced = this.forced;
		}

		public Mark copy()
		{
			Mark dest = new Mark();
			copyTo(dest);
			return dest;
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
		public void CloneTo(Object arg0)
		{
			copyTo((Mark) arg0);
		}

		static
		{
			TypeRegistry.register(Mark.class, new Factory()
			{
				public Mark newInstance()
				{
					return new Mark();
				}

				@Override
				public Object create()
				{
					return newInstance();
				}
			});
		}
	}

	/**
	 * An AttributeWriter that appends into the owner's scratch and passes limit to every append.
	 * For a supplementary code point the low surrogate is written only if the high one left room.
	 */
	private static class BinaryWriter implements AttributeWriter
	{
		@Override
		public final void writeChar(int value)
		{
			if (Character.charCount(value) == 1)
			{
				owner.scratch.appendChar((char)value, limit);
			}
			else
			{
				owner.scratch.appendChar(Character.highSurrogate(value), limit);
				if (!isFull())
				{
					owner.scratch.appendChar(Character.lowSurrogate(value), limit);
				}
			}
		}

		@Override
		public final void writeString(String value)
		{
			owner.scratch.appendString(value, limit);
		}

		@Override
		public final void writeChars(char[] value, int offset, int length)
		{
			owner.scratch.appendChars(value, offset, length, limit);
		}

		@Override
		public final boolean isFull()
		{
			return owner.scratch.getLength() >= limit;
		}

		BinaryWriter(HtmlFilterConverter owner, int limit)
		{
			this.owner = owner;
			this.limit = limit;
		}

		private final HtmlFilterConverter owner;

		private final int limit;
	}

	private void writeTail(boolean keepOpen, boolean deferred)
	{
		// runBuffer is reset with keepOpen only at the first fragment of a tag.
		if (codeBlock.isTagStart())
		{
			runBuffer.reset(keepOpen);
		}
	}

	/**
	 * Closes what is still open before ending the output: a pending element 54 unless limit is 0,
	 * then, in namespace mode, an empty element 54 when no opcode 22 start tag has set closed.
	 * output.finish runs only when the converter is not standalone, and finished stops writeNext
	 * from reading further.
	 */
	private void finish()
	{
		output.setFinished(false);
		if (pendingNewline && limit != 0)
		{
			output.endElement((short)54);
			output.breakLine(true);
			pendingNewline = false;
		}

		if (hasNamespace && !closed)
		{
			output.beginTag((short)54);
			output.endElement((short)54);
			output.breakLine(true);
		}

		if (!standalone)
		{
			output.finish();
		}

		finished = true;
	}

	private void closePending()
	{
		// Argument 0 closes the element 54 that openPending opened and breaks the line.
		if (codeBlock.getArgument() == 0 && pendingNewline)
		{
			output.endElement((short)54);
			output.breakLine(true);
			pendingNewline = false;
		}
	}

	private void openPending()
	{
		// A nonzero argument opens element 54 on a new line and records it in pendingNewline for
		// closePending and finish.
		if (codeBlock.getArgument() != 0)
		{
			output.breakLine(true);
			output.beginTag((short)54);
			pendingNewline = true;
		}
	}

	private void popDepth()
	{
		// The argument counts element levels, hence the factor 2 that matches the depth units. The
		// amount taken is kept in pendingIndent.
		pendingIndent = codeBlock.getArgument() * 2;
		depth -= pendingIndent;
	}

	private void pushDepth()
	{
		depth += codeBlock.getArgument() * 2;
		pendingIndent = 0;
	}

	/**
	 * Handles an end-tag token, which may arrive in several fragments. At the first fragment it
	 * takes back one depth unit, applies the end-tag specials and, if not skipped, restores the
	 * skip state that advance saved for the matching start tag. An end tag that is not skipped is
	 * written through flushSelector or routed to the listener. At the last fragment the open tag
	 * is closed; for opcodes above 7 the second depth unit is taken back and limit may be cleared.
	 */
	private void processNode()
	{
		if (codeBlock.getTagId() == 90)
		{
			inGroup = false;
		}
		else if (codeBlock.getTagId() == 93)
		{
			inBrackets = false;
		}

		// An end tag with id 185 while a 90 element is open first writes the end of 90; likewise
		// 180 closes an open 93.
		if (codeBlock.getTagId() == 185 && inGroup)
		{
			output.endElement((short)90);
		}
		else if (codeBlock.getTagId() == 180 && inBrackets)
		{
			output.endElement((short)93);
		}

		byte flags = 0;
		if (codeBlock.isTagStart())
		{
			if (depth > 0)
			{
				depth--;
			}

			opcode = codeBlock.getElementIndex();
			done = false;
			inSelector = false;
			needsSeparator = false;
			flags = 1;
			handleSpecials();
			if (depth >= limit)
			{
				done = true;
			}
			else
			{
				// restore the state saved for the matching start tag
				if (markCount != 0 && (opcode & 0xff) > 7 && marks[markCount - 1].depth
					 >= depth)
				{
					if (marks[markCount - 1].depth == depth)
					{
						markCount--;
						done = marks[markCount].skipped;
						inSelector = marks[markCount].forced;
					}
					else
					{
						// Marks above depth belong to levels being closed along the way, and each
						// is moved down one level of 2 units. For marks at 4 and 8 with depth 4,
						// pos stops at 1 and the second mark becomes 6; the first matches and is
						// restored, and the second shifts into its slot, leaving one mark at 6.
						int pos = markCount;
						while (pos > 0 && marks[pos - 1].depth > depth)
						{
							pos--;
						}

						for (int cursor = pos; cursor < markCount; cursor++)
						{
							marks[cursor].depth -= 2;
						}

						if (pos > 0 && marks[pos - 1].depth == depth)
						{
							done = marks[pos - 1].skipped;
							inSelector = marks[pos - 1].forced;
							while (pos < markCount)
							{
								marks[pos].copyTo(marks[pos - 1]);
								pos++;
							}

							markCount--;
						}
					}
				}

				// Argument 1 on opcode 7 also skips the tag.
				if (codeBlock.getArgument() == 1 && opcode == 7)
				{
					done = true;
				}
			}
		}

		if (!done)
		{
			short selectorKind = (short)(codeBlock.getFlags() & 0x47);
			flags = adjustFlags(flags);
			if (codeBlock.hasTagName())
			{
				flags |= 4;
			}

			// A tag name left unfinished by an earlier fragment is continued first. Its fragment
			// is then reset and flag 4 cleared, so it is not written twice.
			if (state == 3)
			{
				codeBlock.getTagName().writeTo(output.beginRawText());
				if (codeBlock.isTagNameComplete())
				{
					state = 0;
				}

				codeBlock.getTagName().reset();
				flags = (byte)(flags & 0xfb);
				selectorKind = (short)(selectorKind & 0xf8);
			}

			if (flags != 0)
			{
				if (inSelector)
				{
					output.setFinished(false);
					writeTail(true, false);
					runBuffer.incrementVersion();
					listener.handleStateChange(runBuffer, output);
					runBuffer.close();
				}
				else if (codeBlock.isTagStart())
				{
					flushSelector(false);
				}
			}
		}
		else if (inSelector)
		{
			short selectorKind = (short)(codeBlock.getFlags() & 0x47);
			output.setFinished(false);
			writeTail(true, true);
			runBuffer.incrementVersion();
			listener.handleStateChange(runBuffer, output);
			runBuffer.close();
		}

		// At the last fragment the tag is closed. For opcode 7 or lower, depth is raised by one
		// instead of lowered when it is positive, undoing the decrement made at the first
		// fragment.
		if (codeBlock.isTagEnd())
		{
			flushBuffer();
			if ((opcode & 0xff) > 7)
			{
				if (depth > 0)
				{
					depth--;
				}

				resetLimit();
			}
			else if (depth > 0)
			{
				depth++;
			}
		}
	}

	/**
	 * Handles a start-tag token, which may arrive in several fragments. The first fragment adds a
	 * depth unit, resets the per-tag flags, applies the start-tag specials and reads the element
	 * action: bit 64 routes the tag to the listener, and under optimize bit 32 sets lastMarked.
	 * The low 4 bits skip the element and its content (1), only the tag (2), or only the content
	 * (3). flags then records what this fragment carries: 1 first, 2 last, 4 tag name, 8
	 * attributes, 16 opcode below 7. The partial write named by state is resumed before emitCode
	 * writes the rest, and advance updates depth.
	 */
	private void processOpen()
	{
		if (codeBlock.getTagId() == 90)
		{
			inGroup = true;
		}
		else if (codeBlock.getTagId() == 93)
		{
			inBrackets = true;
		}

		byte flags = 0;
		// Inside a collected block with optimize, an element with index 2 only has its text copied
		// into stream.
		if (preBlock && codeBlock.getElementIndex() == 2 && optimize)
		{
			emitStream();
			return;
		}

		if (codeBlock.isTagStart())
		{
			depth++;
			opcode = codeBlock.getElementIndex();
			done = false;
			stopped = false;
			forceEmit = false;
			checkSpecialOpcode();
			if (depth >= limit)
			{
				done = true;
			}
			else
			{
				inSelector = false;
				lastMarked = false;
				if (optimize || listener != null)
				{
					short flags2 = minified ? HtmlTags.nameActions[codeBlock.getTagId()].elementActionMinified : HtmlTags.
						nameActions[codeBlock.getTagId()].elementAction;
					if (listener != null && (flags2 & 64) != 0)
					{
						inSelector = true;
					}
					else if (optimize)
					{
						lastMarked = 0 != (flags2 & 32);
						switch ((short)(flags2 & 15))
						{
							case 1:
							{
								done = true;
								limit = depth;
								break;
							}

							case 2:
							{
								done = true;
								break;
							}

							case 3:
							{
								limit = depth + 1;
								break;
							}
						}
					}
				}

				if (!done)
				{
					pendingWrite = false;
					needsSeparator = false;
					flags = 1;
				}
			}
		}

		if (done)
		{
			advance();
			return;
		}

		flags = adjustFlags(flags);
		if ((opcode & 0xff) < 7)
		{
			flags |= 16;
			// count is zeroed so writeAll writes no attributes for these opcodes.
			count = 0;
		}
		else
		{
			if (codeBlock.hasTagName() || codeBlock.isTagNameComplete())
			{
				flags |= 4;
			}

			writeSelectorParts();
			if (count != 0)
			{
				flags |= 8;
			}
		}

		if (flags == 0)
		{
			advance();
			return;
		}

		switch (state)
		{
			case 1:
			{
				flushSelector(true);
				// With keepOpen, flushSelector has already written the attributes, so flags
				// becomes 0 and emitCode adds nothing more. A last fragment routed to the listener
				// instead keeps its other flags with the end bit cleared, and its attributes and
				// tag name are discarded.
				if (inSelector && (byte)(flags & 2) != 0)
				{
					count = 0;
					codeBlock.getTagName().reset();
					flags = (byte)(flags & 0xfd);
				}
				else
				{
					flags = 0;
				}
				break;
			}

			case 3:
			{
				codeBlock.getTagName().writeTo(output.beginRawText());
				if (codeBlock.isTagNameComplete())
				{
					state = 0;
				}

				codeBlock.getTagName().reset();
				flags = (byte)(flags & 0xfb);
				break;
			}

			case 4:
			{
				// The first entry finishes the value left open, and offset 1 hides it from
				// writeAll.
				writeSelector(0);
				offset = 1;
				count--;
				if (count == 0)
				{
					flags = (byte)(flags & 0xf7);
				}
				break;
			}

			case 5:
			{
				writeSimpleSelector(0);
				if (1 != count)
				{
					// When the first attribute is not the only entry, or has flag 16, its name is
					// reset and its low three flag bits are cleared. Otherwise it is consumed
					// here, like the state 4 and 6 cases.
					codeBlock.getAttributes().get(0).getAttribute().getName().reset();
					codeBlock.getAttributes().get(0).getAttribute().setFlags((short)(codeBlock.getAttributes().get(0).getAttribute().getFlags
						() & 0xf8));
				}
				else if ((codeBlock.getAttributes().get(0).getAttribute().getFlags() & 16) != 0)
				{
					codeBlock.getAttributes().get(0).getAttribute().getName().reset();
					codeBlock.getAttributes().get(0).getAttribute().setFlags((short)(codeBlock.getAttributes().get(0).getAttribute().getFlags
						() & 0xf8));
				}
				else
				{
					offset = 1;
					count--;
					flags = (byte)(flags & 0xf7);
				}
				break;
			}

			case 6:
			{
				writeDeclarations(0);
				offset = 1;
				count--;
				if (count == 0)
				{
					flags = (byte)(flags & 0xf7);
				}
				break;
			}
		}

		emitCode(flags);
		advance();
	}

	private byte adjustFlags(byte flags)
	{
		if (codeBlock.isTagEnd())
		{
			flags = (byte)(flags | 2);
		}

		return flags;
	}

	/**
	 * Writes the planned parts of the current fragment. A routed tag goes to the listener through
	 * runBuffer. On the last fragment, or on any fragment with allowNest, the ScanState decides:
	 * final state sets forceEmit, text state skips the content below this level, tag state at the
	 * first fragment skips the tag, and a fragment that is neither last nor skipped is dropped
	 * with stopped set. Any other tag is opened and its entries are written directly, and a last
	 * fragment with opcode 7 ends with writeTab.
	 */
	private void emitCode(byte flags)
	{
		if (flags == 0)
		{
			return;
		}

		if (inSelector)
		{
			if (runBuffer == null)
			{
				runBuffer = new ScanState();
			}

			output.setFinished(false);
			if (codeBlock.isTagStart() || pendingWrite)
			{
				writeTail(false, false);
				pendingWrite = false;
			}

			runBuffer.incrementVersion();
			listener.handleStateChange(runBuffer, output);
			runBuffer.close();
			if (!codeBlock.isTagEnd() && !allowNest)
			{
				return;
			}

			if (runBuffer.isFinalState())
			{
				forceEmit = true;
			}

			if (runBuffer.hasTextState())
			{
				limit = depth + 1;
			}

			if (codeBlock.isTagStart() && runBuffer.hasTagState())
			{
				done = true;
			}

			if (!done && !codeBlock.isTagEnd())
			{
				done = true;
				stopped = true;
				state = 0;
			}
		}
		else
		{
			if (codeBlock.isTagStart())
			{
				flushSelector(false);
			}

			if (count != 0)
			{
				writeAll();
			}

			if (codeBlock.isTagEnd() && opcode == 7)
			{
				output.writeTab(codeBlock.isEmptyTag());
			}
		}
	}

	/**
	 * Closes the output's open tag, if any, so the following content or tag does not land inside
	 * it.
	 */
	private void flushBuffer()
	{
		if (output.isInTag())
		{
			output.closeTag();
		}
	}

	/**
	 * Runs only at the last fragment of a start tag. An empty tag, or one with opcode 7 or lower,
	 * gives its unit back because it gets no end tag. Any other element takes its second unit and,
	 * when its content is skipped or forced, first pushes a Mark so that processNode can restore
	 * the state.
	 */
	private void advance()
	{
		if (!codeBlock.isTagEnd())
		{
			return;
		}

		flushBuffer();
		if (codeBlock.isEmptyTag() || (opcode & 0xff) <= 7)
		{
			depth--;
			resetLimit();
		}
		else
		{
			// remember the skip state of this level so the end tag can restore it
			if (isScope && depth < limit && (done && !stopped || forceEmit))
			{
				// The mark stack starts with 4 slots and doubles when full.
				if (marks == null)
				{
					marks = (Mark[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Mark.class),
						4));
				}
				else if (marks.length == markCount)
				{
					Mark[] v = (Mark[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Mark.class),
						marks.length * 2));
					Array.copy(Array.boxing(marks), 0, Array.boxing(v), 0, markCount);
					marks = v;
				}

				marks[markCount].depth = depth;
				marks[markCount].skipped = done && !stopped;
				marks[markCount].forced = forceEmit;
				markCount++;
			}

			depth++;
			markStart();
		}
	}

	/**
	 * Clears the skip limit once depth has fallen below it, that is, once the skipped element has
	 * been closed.
	 */
	private void resetLimit()
	{
		if (limit != Integer.MAX_VALUE)
		{
			if (depth < limit)
			{
				limit = Integer.MAX_VALUE;
			}
		}
	}

	/**
	 * Builds the write plan for the current fragment's attributes. Under optimize, each attribute
	 * gets its action from the name action table, remapped by remapKind, on its first fragment, or
	 * from previousKind on later ones; outside namespace mode actions 7 and 8 fall back to 4.
	 * Action 1 drops the attribute, 3 records a kind 1 entry, 9 and 6 append the value to the CSS
	 * stream, 4 keeps it as is, and 5, 7 and 8 collect the value in textBuffer and write a
	 * rewritten version into scratch. Without optimize every attribute is written as is, and only
	 * the listener check runs.
	 */
	private void writeSelectorParts()
	{
		offset = 0;
		HtmlToken.AttributeEnumerator parts = codeBlock.getAttributes().getEnumerator();
		if (optimize)
		{
			count = 0;
			useTable = true;
			entryCount = 0;
			scratch.clear();
			if (entries == null)
			{
				entries = (Slot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Slot.class),
					MathHelper.max(parts.getCount() + 1, 32)));
			}
			else if (entries.length <= parts.getCount())
			{
				entries = (Slot[]) Array.unboxing(Array.createInstance(TypeRegistry.getType(Slot.class),
					MathHelper.max(entries.length * 2, parts.getCount() + 1)));
			}

			for (int i = 0; i < parts.getCount(); i++)
			{
				HtmlAttribute sel = parts.get(i).getAttribute();
				short value;
				if (sel.isNameStart())
				{
					value = minified ? HtmlTags.nameActions[sel.getNameId()].attributeActionMinified : HtmlTags.nameActions[sel
						.getNameId()].attributeAction;
					short[] arr = new short[] { value };
					remapKind(sel.getAttribute(), arr, minified);
					value = arr[0];
					if (!hasNamespace && (value == 7 || value == 8))
					{
						value = 4;
					}

					// Bit 64 routes the tag to the listener. On a later fragment with allowNest,
					// the attribute becomes a kind 1 entry instead.
					if (listener != null && !lastMarked && (value & 64) != 0)
					{
						if (!codeBlock.isTagStart() && allowNest)
						{
							value = 3;
						}
						else
						{
							pendingWrite = pendingWrite || !inSelector;
							inSelector = true;
						}
					}

					value = (short)(value & 15);
					// The action is remembered so the remaining fragments of this value use it.
					if (!sel.isComplete())
					{
						previousKind = value;
					}
				}
				else
				{
					value = previousKind;
				}

				switch (value)
				{
					case 1:
					{
						continue;
					}

					case 3:
					{
						emitPlain(i);
						continue;
					}

					case 9:
					{
						if (sel.isNameStart())
						{
							// Each CSS attribute after the first is preceded by ';', so the
							// collected text parses as one declaration list. Action 9 also adds a
							// fixed prefix before its value.
							if (needsSeparator)
							{
								writeText(";");
							}

							needsSeparator = true;
						}
						writeText(ByteStringDecoder.decode(new byte[] {}));
						writeCode(sel.getAttribute());
						continue;
					}

					case 6:
					{
						if (sel.isNameStart())
						{
							if (needsSeparator)
							{
								writeText(";");
							}

							needsSeparator = true;
						}
						writeCode(sel.getAttribute());
						continue;
					}

					case 4:
					{
						pushEntry((short)i, 0);
						continue;
					}
				}

				if (sel.isNameStart())
				{
					pendingSpace = true;
				}

				boolean canAccept = pendingSpace;
				// At a new value the value is restarted. A value that has not begun yet is planned
				// name-first as kind 5, and otherwise textBuffer is cleared for it.
				if (pendingSpace)
				{
					sel.getValue().restart();
					if (!sel.hasValue() && !sel.isComplete())
					{
						if (!sel.isNameStart() && !sel.hasNameFragment())
						{
							continue;
						}

						pushEntry((short)i, 5);
						continue;
					}

					pendingSpace = false;
					canAccept = false;
					textBuffer.clear();
				}

				// canAccept becomes true when appendValue returns false for a non-empty value. The
				// attribute is then handled now, even though its value may be incomplete.
				canAccept = canAccept || (sel.hasValue() && !sel.getValue().isEmpty() && !textBuffer
					.appendValue(sel.getAttribute(), 4096));
				// An unfinished value that has not been accepted is planned name-first as kind 5,
				// and its later fragments keep appending to textBuffer.
				if (!sel.isComplete() && !canAccept)
				{
					if (!sel.isNameStart() && !sel.hasNameFragment())
					{
						continue;
					}

					pushEntry((short)i, 5);
					continue;
				}

				previousKind = 1;
				switch (value)
				{
					case 8:
					{
						// Rewrites each whitespace-separated word of the value through countMatch,
						// joined by single spaces. For "a  b", 'a' is written, ofs skips past the
						// two spaces to 3, then a space and 'b' are appended. overhead sums the
						// chars appended and becomes the node's length. A value that begins with
						// whitespace yields no words.
						int offset1 = scratch.getLength();
						int overhead = 0;
						int ofs = 0;
						int token = countWordChars(textBuffer.getChars(), 0
							, textBuffer.getLength());
						while (token != 0)
						{
							overhead += countMatch(ofs, token);
							ofs += token + countIdentChars(textBuffer.getChars(), ofs + token, textBuffer.getLength() - (ofs + token));
							token = countWordChars(textBuffer.getChars(), ofs, textBuffer.getLength() - ofs);
							if (token != 0)
							{
								overhead += scratch.appendChar((char)32, Integer.MAX_VALUE);
							}
						}
						emitWith(i, offset1, overhead);
						break;
					}

					case 5:
					{
						handleGroup(i);
						break;
					}

					case 7:
					{
						// Only the first word is written.
						int offset1 = scratch.getLength();
						int overhead = 0;
						int first = countWordChars(textBuffer.getChars(), 0
							, textBuffer.getLength());
						if (first != 0)
						{
							overhead += countMatch(0, first);
						}
						emitWith(i, offset1, overhead);
						break;
					}

					default:
					{
						emitPlain(i);
						break;
					}
				}
			}

			// The collected CSS becomes a single kind 2 entry with index -1. It is added on the
			// last fragment, or on any fragment of a routed tag when allowNest is set.
			if (needsSeparator && (codeBlock.isTagEnd() || (inSelector && allowNest
				)))
			{
				pushEntry((short)-1, 2);
			}
		}
		else
		{
			preScanSelectors(parts.getEnumerator());
		}
	}

	/**
	 * Counts leading whitespace chars, the opposite of countWordChars. Case 8 uses it to step over
	 * the gap between words.
	 */
	private static int countIdentChars(char[] buffer, int offset, int limit)
	{
		int count = 0;
		while (limit != 0)
		{
			if (!CharUtils.isWhitespace(buffer[offset++]))
			{
				return count;
			}

			count++;
			limit--;
		}

		return count;
	}

	/**
	 * A value starting with '#' is rewritten as '#' followed by its first word through countMatch,
	 * but only in namespace mode and only when that word is non-empty. For "#top x", ofs is 3 and
	 * '#' and "top" are written. Every other value is recorded as a kind 1 entry.
	 */
	private void handleGroup(int index)
	{
		switch (scanLineKind(textBuffer.getChars(), textBuffer.getLength(), inSelector))
		{
			case 3:
			{
				if (!hasNamespace)
				{
					break;
				}
				int ofs = countWordChars(textBuffer.getChars(), 1, textBuffer.getLength() - 1);
				if (ofs == 0)
				{
					break;
				}
				int start = scratch.getLength();
				int count1 = 0;
				count1 += scratch.appendChar('#', Integer.MAX_VALUE);
				count1 += countMatch(1, ofs);
				emitWith(index, start, count1);
				return;
			}
		}

		emitPlain(index);
	}

	/**
	 * Appends textBuffer chars from offset to offset+token to scratch and returns the total number
	 * of chars that both appends report.
	 */
	private int countMatch(int offset, int token)
	{
		int count = scratch.appendString("", Integer.MAX_VALUE);
		count += scratch.appendChars(textBuffer.getChars(), offset, token, Integer
			.MAX_VALUE);
		return count;
	}

	/**
	 * Non-optimize path: every attribute is written in order, and the only check is for an action
	 * with bit 64, which routes the tag to the listener. A later fragment qualifies only without
	 * allowNest, and the scan stops at the first match.
	 */
	private void preScanSelectors(HtmlToken.AttributeEnumerator arr)
	{
		count = arr.getCount();
		useTable = false;
		if (listener == null || inSelector || lastMarked)
		{
			return;
		}

		for (int i = 0; i < arr.getCount(); i++)
		{
			HtmlAttribute attribute = arr.get(i).getAttribute();
			if (attribute.isNameStart())
			{
				short kind = HtmlTags.nameActions[attribute.getNameId()].attributeAction;
				short[] arr2 = new short[] { kind };
				remapKind(attribute.getAttribute(), arr2, false);
				if ((arr2[0] & 64) != 0 && (codeBlock.isTagStart() || !allowNest))
				{
					pendingWrite = pendingWrite || !inSelector;
					inSelector = true;
					return;
				}
			}
		}
	}

	private void emitPlain(int index)
	{
		previousKind = 1;
		pushEntry((short)index, 1);
	}

	/**
	 * Records the rewritten span of scratch as a node and plans it as kind 3 through the node's
	 * index.
	 */
	private void emitWith(int index, int start, int count)
	{
		pushEntry((short)addEntry(index, start, count), 3);
	}

	private void pushEntry(short index, int kind)
	{
		// entries holds at least one slot more than the attribute count, and each attribute adds
		// at most one entry, so the trailing kind 2 entry fits.
		entries[count].index = index;
		entries[count].kind = kind;
		count++;
	}

	/**
	 * The per-tag overrides apply only when both the attribute's action and the tag's element
	 * action have bit 128. The first rule that matches the tag and the attribute id replaces
	 * arr[0], using the minified variant when strict is set.
	 */
	private void remapKind(HtmlAttribute current, short[] arr, boolean strict)
	{
		if ((arr[0] & 128) != 0 && (HtmlTags.nameActions[codeBlock.getTagId
			()].elementAction & 128) != 0)
		{
			for (HtmlTags.AttributeRule rule : HtmlTags.attributeRules)
			{
				if (rule.tagId == codeBlock.getTagId() && rule.attributeId == current.getNameId())
				{
					arr[0] = strict ? rule.attributeActionMinified : rule.attributeAction;
					break;
				}
			}
		}
	}

	/**
	 * Handles a text token unless its depth is skipped. Inside a collected block with optimize the
	 * text goes to stream, argument 1 only marks a pending space, and any other token with content
	 * is written as text.
	 */
	private void handleEnd()
	{
		if (depth >= limit)
		{
			return;
		}

		if (preBlock && optimize)
		{
			emitStream();
		}
		else if (codeBlock.getArgument() == 1)
		{
			output.markPendingSpace();
		}
		else if (codeBlock.getRuns().hasContent())
		{
			codeBlock.getText().writeTo(output.beginText());
		}
	}

	/**
	 * End-tag counterpart of checkSpecialOpcode, run at the first fragment. An element with flag 2
	 * ends the collected block and flushes it through writeDeferredRules when the opcode is 97.
	 * Opcodes 83 and 115 close the elements 190 and 132 opened at their start. Without optimize or
	 * strict, 83 with an HtmlTokenReader source instead sets limit to 0 and clears the marks, so
	 * later tokens at depth 0 or above are skipped.
	 */
	private void handleSpecials()
	{
		if ((opcode & 0xff) > 7)
		{
			if ((ElementTable.elements[opcode & 0xff].flags & 2
				) != 0)
			{
				if (opcode == 97 && preBlock && optimize)
				{
					writeDeferredRules();
				}

				preBlock = false;
				atStart = true;
			}

			if (opcode == 83 || opcode == 115)
			{
				if (optimize || (strictMode && opcode == 83))
				{
					done = true;
					output.endElement((short)132);
					output.endElement((short)190);
				}
				else if (opcode == 83 && isScope)
				{
					done = true;
					limit = 0;
					markCount = 0;
				}
			}
			else if (opcode == 22)
			{
				if (pendingNewline && limit != 0)
				{
					output.endElement((short)54);
					output.breakLine(true);
					pendingNewline = false;
				}

				if (hasNamespace)
				{
					opcode = 36;
				}
			}
			else if (opcode == 102)
			{
				done = true;
			}
			else if (opcode == 57)
			{
				if (optimize)
				{
					opcode = 58;
				}
			}
		}
		else if (opcode == 7 && optimize)
		{
			done = true;
		}
	}

	/**
	 * Called after a start tag's last fragment, so the content that follows is collected into
	 * stream.
	 */
	private void markStart()
	{
		if (opcode == 97 && atStart)
		{
			preBlock = true;
		}
	}

	/**
	 * Start-tag special cases, applied after the depth unit is added. 97 sets atStart unless
	 * attribute 20 is present with a value other than the fixed text. 83 and 115 are skipped and
	 * replaced by elements 190 and 132 under optimize, or under strict for 83. In namespace mode
	 * 22 sets closed and is treated as 36. 102 is skipped. Without optimize, 71 is skipped when
	 * attribute 168 matches either fixed text or attribute 105 is present. Under optimize 57
	 * becomes 58.
	 */
	private void checkSpecialOpcode()
	{
		if ((opcode & 0xff) <= 7)
		{
			return;
		}

		switch (opcode)
		{
			case 97:
			{
				atStart = true;
				if (codeBlock.getAttributes().find((short)20) && !codeBlock.getAttributes().getCurrent().getValue
					().matches(ByteStringDecoder.decode(new byte[] {})))
				{
					atStart = false;
				}
				break;
			}

			case 83:
			case 115:
			{
				if (optimize || (strictMode && opcode == 83))
				{
					done = true;
					output.breakLine(true);
					output.beginTag((short)190);
					output.beginTag((short)132);
					output.newLine();
				}
				break;
			}

			case 22:
			{
				if (hasNamespace)
				{
					closed = true;
					opcode = 36;
				}
				break;
			}

			case 102:
			{
				done = true;
				break;
			}

			case 71:
			{
				if (optimize)
				{
					break;
				}

				codeBlock.getAttributes().rewind();
				HtmlToken.AttributeEnumerator it = codeBlock.getAttributes().getSource().getEnumerator();
				while (it.moveNext())
				{
					HtmlAttribute selector = it.getCurrent().getAttribute();
					if (selector.getNameId() == 168)
					{
						if (selector.getValue().matches(ByteStringDecoder.decode(new byte[]
							 {})) || selector
							.getValue().matches(ByteStringDecoder.decode(new byte[] {})))
						{
							done = true;
							break;
						}
					}
					else if (selector.getNameId() == 105)
					{
						done = true;
						break;
					}
				}
				break;
			}

			case 57:
			{
				if (optimize)
				{
					opcode = 58;
				}
				break;
			}
		}
	}

	/**
	 * Token kinds: 4 tag, 2 text, 7 and 6 raise and lower depth, 9 and 8 open and close element
	 * 54, 3 switches the output to the token's code page when the writer reports its buffer full,
	 * 1 finishes the document, and 5 is ignored.
	 */
	private void dispatch(byte kind)
	{
		codeBlock = source.getToken();
		if (!ready && !handleStart())
		{
			return;
		}

		switch (kind)
		{
			case 4:
			{
				if (codeBlock.isEndTag())
				{
					processNode();
				}
				else
				{
					processOpen();
				}
				break;
			}

			case 7:
			{
				pushDepth();
				break;
			}

			case 6:
			{
				popDepth();
				break;
			}

			case 9:
			{
				openPending();
				break;
			}

			case 8:
			{
				closePending();
				break;
			}

			case 3:
			{
				if (output.isFullDocument())
				{
					if (output.isBufferFull())
					{
						int codePage = codeBlock.getArgument();
						output.setBuffer(EncodingInfo.getEncoding(codePage));
					}
				}
				break;
			}

			case 1:
			{
				finish();
				break;
			}

			case 2:
			{
				handleEnd();
				break;
			}

			case 5:
			{
				break;
			}
		}
	}

	/**
	 * Reads one token from source and handles it. Kind 0 is passed over, and nothing is read once
	 * finish has run.
	 */
	@Override
	public void writeNext()
	{
		if (finished)
		{
			return;
		}

		byte kind = source.readNext();
		if (kind != 0)
		{
			dispatch(kind);
		}
	}

	/**
	 * Renders the collected CSS into scratch and turns the kind 2 entry into a kind 4 span over
	 * it, so a tag routed to the listener gets its declarations as plain text.
	 */
	private void writeNested(int index)
	{
		int start = scratch.getLength();
		writeBlockBody();
		int count1 = scratch.getLength() - start;
		int idx = addEntry(entries[index + offset].index, start, count1);
		entries[index + offset].index = (short)idx;
		entries[index + offset].kind = 4;
	}

	/**
	 * Writes element 170 with attribute 168, then element 157 holding a fixed text followed by the
	 * encoding name of the output's code page. With code page 65000 the fallback encoding is set
	 * while writing and the original is restored afterwards, but the name written is still that of
	 * code page 65000.
	 */
	private void writeCharsetHeader()
	{
		TextEncoding buffer = output.getBuffer();
		if (buffer.getCodePage() == 65000)
		{
			output.setBuffer(TextEncoding.getFallback());
		}

		output.beginTag((short)170);
		output.writeAttribute((short)168, ByteStringDecoder.decode(new byte[] {}));
		output.beginElement((short)157);
		output.appendText(ByteStringDecoder.decode(new byte[] {}));
		output.appendText(EncodingInfo.getInfo(buffer.getCodePage()).getName());
		if (buffer.getCodePage() == 65000)
		{
			output.setBuffer(buffer);
		}
	}

}
