/*
 * Reads markup tokens one at a time from a byte source and rewrites them onto an HtmlWriter,
 * choosing for each tag whether to pass, drop, rewrite or defer it. processNext does the work, and
 * isDone calls it once per token. For start tags it sorts each attribute into a rule table, and
 * processEntry writes each entry. It also gathers style text in a shared char buffer, which a
 * CssParser later turns back into declarations. depth, stopDepth and a stack of saved states
 * decide which subtrees are suppressed, while nextAction carries an unfinished attribute or text
 * node over to the next token. Deferred tags go to a StyleBlockWriter instead of the output.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.java.Struct;

import java.util.TreeMap;

class MarkupStyleWriter extends ContentReader implements IEncodingSink, IDisposable
{
	/**
	 * Rule kind used for later fragments of an attribute whose value spans several fragments; set
	 * to 1 once the attribute is decided, so the fragments that remain are omitted.
	 */
	private short pendingState;
	/**
	 * Holds the value of the attribute being classified, up to 4096 chars; it is reset when a new
	 * value starts.
	 */
	private CharBuffer3 buffer = new CharBuffer3();
	/**
	 * Number of live entries in rules, counted from offset.
	 */
	private int entryCount;
	/**
	 * True when entries index the rules table; false when each entry is just an attribute index of
	 * the current token.
	 */
	private boolean usesTable;
	/**
	 * Per-attribute decisions for the current start tag. Kind 0 copies the value, 1 writes an
	 * empty value and 2 writes the gathered declarations. Kinds 3 and 4 take the value from
	 * valueBuffer through elements, and 5 leaves the value to continue in the next token.
	 */
	private RuleEntry[] rules;
	private boolean collecting;
	/**
	 * Number of leading entries already used up by a continuation from the previous token; it is
	 * added to every entry index.
	 */
	private int offset;
	/**
	 * Set when an attribute first makes the tag deferred, so a nested block is opened even for a
	 * token without attribute flag 3.
	 */
	private boolean needsFlush;
	private int elementCount;
	/**
	 * Ranges of valueBuffer written for rewritten values; each is reached from a rule of kind 3 or
	 * 4.
	 */
	private Element2[] elements;
	/**
	 * Text of rewritten attribute values; it is reset when the next start tag is classified.
	 */
	private CharBuffer3 valueBuffer = new CharBuffer3();
	private StyleContext context;
	private StyleBlockWriter nestedWriter;
	private boolean standalone;
	/**
	 * Work left pending for the next token: 0 none, 1 tag still open, 3 text node continues, and
	 * 4, 5 or 6 mean the first entry of the next token continues an open attribute.
	 */
	private short nextAction;
	private CssParser encoder;
	/**
	 * Gathered declarations and style sheet text, created lazily together with the parser that
	 * reads it, and cleared after each parse.
	 */
	private CharBuffer2 byteBuffer;
	/**
	 * Nesting level, moved in two steps per open element: one when the tag opens and one in
	 * trackDepth.
	 */
	private int depth;
	/**
	 * Amount that an action 6 token takes off depth.
	 */
	private int skipDepth;
	/**
	 * Levels at or beyond this are suppressed; Integer.MAX_VALUE means no limit.
	 */
	private int stopDepth = Integer.MAX_VALUE;
	private boolean done;
	/**
	 * Stack of suppression states saved when entering children of suppressed elements in
	 * PatternParser sources, and restored by matching end tags.
	 */
	private SavedState[] savedStates;
	private int savedCount;
	private boolean pendingFlag;
	private boolean plainMode;
	private boolean inlineStyles;
	private boolean keepMarkup;
	private boolean inSection;
	private boolean inherited;
	/**
	 * Set when tag 22 starts in class mode, so the end of input does not add another Code54 pair.
	 */
	private boolean pendingEnd;
	/**
	 * True inside a tag 97 that allows CSS; its text is then gathered instead of written.
	 */
	private boolean cssPending;
	/**
	 * Together with sawSecondTag, records tags 52 and 54 seen before the header, which decide
	 * where the meta header is written.
	 */
	private boolean sawFirstTag;
	private boolean sawSecondTag;
	/**
	 * Marks a suppression caused by an incomplete deferred tag, so trackDepth does not save it as
	 * a block suppression.
	 */
	private boolean pendingSkip;
	private static Object lock;
	private boolean headerWritten;
	/**
	 * Prefix added in class mode to rewritten attribute values, fragments and selectors, so that
	 * they still match each other.
	 */
	private static String idPrefix;
	private boolean isXmlSource;
	private boolean classMode;
	private ByteSource2 source;
	private boolean keepNoneValues;
	/**
	 * Case-insensitive set filled once by initSchemes; only the keys are used.
	 */
	private static TreeMap knownSchemes;
	/**
	 * Size of gathered style sheet text above which only one named class rule is kept; -1 means no
	 * limit.
	 */
	private int limit;
	private boolean cssAllowed;
	private boolean deferred;
	private boolean suppressed;
	/**
	 * True after a declaration was gathered for the current tag: the next one is preceded by a
	 * semicolon, and a kind 2 entry is added.
	 */
	private boolean needsSemicolon;
	private byte currentTag;
	private static boolean schemesInitialized;
	private TokenTable currentToken;
	private boolean emitOnly;
	private OutputSink sink;

	/**
	 * Sets the lock that guards scheme setup and the class-mode prefix.
	 */
	static
	{
		new ShortRange((short) 56, (short) 63);
		lock = new Object();
		idPrefix = "x_";
	}

	/**
	 * Writes into the owner's valueBuffer; resolveEntry uses it to capture parsed declarations as
	 * a range of that buffer. Its limit is Integer.MAX_VALUE, so isClosed stays false until the
	 * buffer reaches that size.
	 */
	final static class OutputSink implements CharSink, ValueUtil
	{
		private MarkupStyleWriter owner;
		private int limit;
		OutputSink(MarkupStyleWriter owner, int capacity)
		{
			this.owner = owner;
			this.limit = Integer.MAX_VALUE;
		}
		/**
		 * A code point that needs two chars is written as a surrogate pair; the low surrogate is
		 * skipped if the high one filled the buffer to the limit.
		 */
		public final void writeByte(int ch)
		{
			if (Token.charCount(ch) == 1)
			{
				getValueBuffer(this.owner).append((char) ch, this.limit);
			}
			else
			{
				getValueBuffer(this.owner).append(Token.highSurrogate(ch), this.limit);
				if (!isClosed())
				{
					getValueBuffer(this.owner).append(Token.lowSurrogate(ch), this.limit);
				}
			}
		}
		public final void writeString(String str)
		{
			getValueBuffer(this.owner).append(str, this.limit);
		}
		public final void write(char[] ichar, int index, int count)
		{
			getValueBuffer(this.owner).appendChars(ichar, index, count, this.limit);
		}
		public final boolean isClosed()
		{
			if (getValueBuffer(this.owner).length() >= this.limit)
				return true;
			else
				return false;
		}
	}

	private HtmlWriter output;

	/**
	 * plainMode is on when inline or flag is set, and inlineStyles is also on whenever plainMode
	 * is. In non-standalone mode the writer hands itself to source.writeTo, and reset and dispose
	 * also act on the output.
	 */
	MarkupStyleWriter(ByteSource2 source2, HtmlWriter writer2, boolean flag, boolean inline, boolean str, StyleContext context2, boolean reference, boolean flag2, int distance, boolean keepNone)
	{
		this.output = writer2;
		this.isXmlSource = source2 instanceof PatternParser;
		this.standalone = flag;
		this.classMode = inline;
		this.plainMode = inline || flag;
		this.inlineStyles = str || this.plainMode;
		this.context = context2;
		this.source = source2;
		if (!this.standalone)
			this.source.writeTo(this);
		this.emitOnly = reference;
		this.keepMarkup = flag2;
		this.limit = distance;
		this.keepNoneValues = keepNone;
	}

	/**
	 * Appends an element and returns its index, which callers store in a rule's start. The array
	 * starts at 4 and doubles when full, copying the used part: the fifth call grows it from 4 to
	 * 8. The length argument is stored in end, and readers pass start and end together to
	 * writeRawChars.
	 */
	private int addEntry(int code, int start, int length)
	{
		int index;
		if (this.elements == null)
		{
			this.elements = (Element2[]) SubnodeRecord.createArray(Element2.class, 4);
		}
		else
		{
			if (this.elements.length == this.elementCount)
			{
				Element2[] e2 = (Element2[]) SubnodeRecord.createArray(Element2.class, this.elements.length << 1);
				SubnodeRecord.copyArray(this.elements, 0, e2, 0, this.elementCount);
				this.elements = e2;
			}
		}
		index = this.elementCount++;
		this.elements[index].kind = (short) code;
		this.elements[index].start = start;
		this.elements[index].end = length;
		this.elements[index].extra = 0;
		return index;
	}

	/**
	 * Appends literal text to the gathered-declaration buffer, creating the buffer with 32768
	 * chars and its parser on first use. The three append methods share the buffer, so whichever
	 * runs first sets its initial capacity.
	 */
	private void writeString(String str)
	{
		if (this.byteBuffer == null)
		{
			this.byteBuffer = new CharBuffer2(32768);
			this.encoder = new CssParser(this.byteBuffer, 4096);
		}
		this.byteBuffer.writeString(str);
	}

	/**
	 * Rewinds the attribute value and appends it to the gathered buffer; used by rule kinds 6 and
	 * 9.
	 */
	private void writeValue(TokenAccessor accessor)
	{
		if (this.byteBuffer == null)
		{
			this.byteBuffer = new CharBuffer2(32768);
			this.encoder = new CssParser(byteBuffer, 4096);
		}
		accessor.newValueRef().reset();
		accessor.newValueRef().writeTo(this.byteBuffer);
	}

	/**
	 * Appends the current token's value to the buffer for style sheet text, which is why it
	 * allocates the larger 524288 chars when it runs first.
	 */
	private void writeCurrentStyle()
	{
		if (this.byteBuffer == null)
		{
			this.byteBuffer = new CharBuffer2(524288);
			this.encoder = new CssParser(byteBuffer, 4096);
		}
		this.currentToken.getValue().writeTo(this.byteBuffer);
	}

	// URL schemes that mark a value as an absolute address
	private static void initSchemes()
	{
		// The flag is checked again under the lock, so a caller that waited while another filled
		// the map does not fill it again.
		synchronized (lock)
		{
			if (!schemesInitialized)
			{
				knownSchemes = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
				knownSchemes.put("http", null);
				knownSchemes.put("https", null);
				knownSchemes.put("ftp", null);
				knownSchemes.put("file", null);
				knownSchemes.put("mailto", null);
				knownSchemes.put("news", null);
				knownSchemes.put("gopher", null);
				knownSchemes.put("about", null);
				knownSchemes.put("wais", null);
				knownSchemes.put("cid", null);
				knownSchemes.put("mhtml", null);
				knownSchemes.put("ipp", null);
				knownSchemes.put("msdaipp", null);
				knownSchemes.put("meet", null);
				knownSchemes.put("tel", null);
				knownSchemes.put("sip", null);
				knownSchemes.put("conf", null);
				knownSchemes.put("im", null);
				knownSchemes.put("callto", null);
				knownSchemes.put("notes", null);
				knownSchemes.put("onenote", null);
				schemesInitialized = true;
			}
		}
	}

	/**
	 * Writes one rule entry as an attribute and sets nextAction to 4 when the attribute is not
	 * finished, so the next token continues it. Kind 2 writes the Code192 name with declarations
	 * parsed from the buffer; when the tag is deferred it is first resolved into valueBuffer and
	 * then handled as kind 4. Kinds 3 and 4 write a valueBuffer range, or an empty value when the
	 * range length is 0.
	 */
	private void processEntry(int entry)
	{
		int kind;
		if ((kind = this.getEntryKind(entry)) == 2)
		{
			if (!this.deferred)
			{
				this.output.writeTagName(OpCode.Code192);
				// A kind 2 entry is recorded only after a declaration has been gathered, so
				// byteBuffer and encoder exist here.
				if (this.byteBuffer.isEmpty())
					this.output.writeRaw("");
				else
					this.emitRules(this.output);
				return;
			}
			this.resolveEntry(entry);
			kind = 4;
		}
		boolean flag = true;
		if (kind == 4)
		{
			this.output.writeTagName(OpCode.Code192);
			int index = this.getEntryValue(entry);
			if (this.elements[index].end != 0)
				this.output.writeRawChars(this.valueBuffer.getChars(), this.elements[index].start, this.elements[index].end);
			else
				this.output.writeRaw("");
		}
		else
		{
			TokenAccessor accessor;
			accessor = this.getNode(entry).getCurrent();
			// The known name is written only for the first fragment (flag 18); attributes keyed
			// Code6 write their own key text instead.
			if (accessor.isFlag18Set() && !accessor.getKey().equals(OpCode.Code6))
			{
				this.output.writeTagName(accessor.getKey());
			}
			if (accessor.getKey().equals(OpCode.Code6) && (accessor.isKeyEmpty() || accessor.isFlag18Set()))
			{
				accessor.newKeyRef().writeTo(this.output.beginAttribute());
			}
			// Kind 1 writes an empty value and kind 5 leaves the attribute open; kind 0 copies the
			// value and counts as finished only when the accessor reports flag 30.
			switch (kind)
			{
				case 1:
					this.output.writeRaw("");
					break;
				case 3:
				{
					int index = this.getEntryValue(entry);
					if (this.elements[index].end != 0)
					{
						this.output.writeRawChars(this.valueBuffer.getChars(), this.elements[index].start, this.elements[index].end);
						break;
					}
					this.output.writeRaw("");
					break;
				}
				case 5:
					flag = false;
					break;
				default:
					if (accessor.isValueEmpty())
					{
						accessor.newValueRef().writeTo(this.output.beginAttributeValue());
					}
					flag = accessor.isFlag30Set();
					break;
			}
		}
		// flag false means the attribute continues in the next token; action 4 makes processNext
		// call this again for that token's first entry.
		if (flag)
		{
			this.nextAction = 0;
			return;
		}
		this.nextAction = 4;
	}

	/**
	 * Continues entry 0, the first rule after offset, after nextAction 6. Unlike processEntry it
	 * never writes the attribute name, only the value. Kind 5 sets nextAction to 6 again, so a
	 * value spread over several tokens keeps continuing until a kind 0 fragment reports flag 30.
	 */
	private void processFirstEntry(int entry)
	{
		int kind = this.getEntryKind(0);
		boolean flag = true;
		if (kind != 0)
		{
			if (kind == 2)
			{
				if (!this.deferred)
				{
					if (this.byteBuffer.isEmpty())
						this.output.writeRaw("");
					else
						this.emitRules(this.output);
					return;
				}
				this.resolveEntry(0);
				kind = 4;
			}
			if (kind != 3 && kind != 4)
			{
				switch (kind)
				{
					case 1:
						this.output.writeRaw("");
						break;
					case 5:
						this.nextAction = 6;
						return;
					default:
						break;
				}
			}
			else
			{
				int index = this.getEntryValue(0);
				if (this.elements[index].end != 0)
					this.output.writeRawChars(this.valueBuffer.getChars(), this.elements[index].start, this.elements[index].end);
				else
					this.output.writeRaw("");
			}
		}
		else
		{
			TokenAccessor accessor;
			accessor = this.getNode(0).getCurrent();
			if (accessor.isValueEmpty())
			{
				accessor.newValueRef().writeTo(this.output.beginAttributeValue());
			}
			flag = accessor.isFlag30Set();
		}
		if (flag)
		{
			this.nextAction = 0;
			return;
		}
		this.nextAction = 6;
	}

	/**
	 * Writes the declarations in one parser chunk to b; the property class from CssPropertyTable
	 * decides each one. Class 2 is written, and class 3 is written unless its value matches none
	 * under the checked conditions while keepNoneValues is off. Other classes are skipped. c is a
	 * one-element array that holds whether nothing has been written yet, so callers can carry it
	 * across chunks and separators go only between declarations. flag picks the block form
	 * ";\r\n\t" over the inline "; ".
	 */
	private void writeDeclarations(boolean flag, TokenStream.ChunkCursor a, ValueUtil b, boolean[] c)
	{
		a.reset();
		TokenStream.ChunkCursor a2 = a.asCursor().copy();
		while (a2.advance())
		{
			TokenCursor a3;
			if ((a3 = a2.newView().copy()).isEmpty() && !a3.isValid())
			{
				// The property index is masked to 16 bits before its class is looked up.
				byte a4 = CssPropertyTable.instance.getCharClasses()[a3.getLength() & 0xFFFF].kind;
				if (3 == a4)
				{
					if (a3.getLength() == 2 && a3.hasNoFlag() && a3.newBookmark().matches("none") && !this.keepNoneValues)
						a4 = 1;
					else
						a4 = 2;
				}
				if (2 == a4)
				{
					if (c[0])
						c[0] = false;
					else
						b.writeString(flag ? ";\r\n\t" : "; ");
					TokenCursor a7 = a3.copy();
					// A known property is written from the table by its index; index 0 means the
					// name is not in the table, so it is written from its own text.
					if (a7.isEmpty() && a7.getLength() != 0)
						b.writeString(CssPropertyTable.instance.getProperties()[a7.getLength() & 0xFFFF].text);
					if (a7.getLength() == 0 && a7.isNotNull())
						a7.newReader().writeTo(b);
					if (a7.hasValueSeparator())
						b.writeString(":");
					if (a7.hasNoFlag())
						a7.newBookmark().writeTo(b);
				}
			}
		}
	}

	/**
	 * Writes the current tag state and chooses nextAction. Tags numbered below 7 load their
	 * snapshot into the attribute value and keep action 1 until a token with attribute flag 6. Tag
	 * 7 writes its text and waits with action 3 unless its extra flag is set or flag is true. With
	 * flag true, pending entries are written and the tag stays open (action 1) until attribute
	 * flag 6 arrives.
	 */
	private void applyTagState(boolean flag)
	{
		if (this.currentToken.isAttr3Set())
			this.output.openElement(OpTable.entries[this.currentTag & 0xFF].tag, null, this.currentToken.isFlag30Set());
		if ((this.currentTag & 0xFF) <= 7)
		{
			if ((this.currentTag & 0xFF) < 7)
			{
				new TokenTable.Snapshot(this.currentToken).loadInto(this.output.endAttributeValue());
				this.nextAction = this.currentToken.isAttr6Set() ? ((short) 0) : ((short) 1);
				return;
			}
			if (this.currentToken.isCurrentEmpty())
			{
				this.currentToken.newPointer().writeTo(this.output.beginTextNode());
				if (!this.currentToken.isExtra6Set() && !flag)
				{
					this.nextAction = 3;
					return;
				}
			}
		}
		if (!flag)
		{
			this.nextAction = 0;
		}
		else
		{
			if (this.entryCount != 0)
				this.flushEntries();
			this.nextAction = this.currentToken.isAttr6Set() ? ((short) 0) : ((short) 1);
		}
	}

	/**
	 * Writes every entry from offset onward; processEntry may leave nextAction 4 after the last
	 * one.
	 */
	private void flushEntries()
	{
		for (int i = 0; i < this.entryCount; i++)
		{
			this.processEntry(i);
		}
	}

	/**
	 * Pulls one token when not done, so a caller can loop on it until the end token (action 1)
	 * sets done.
	 */
	public final boolean isDone()
	{
		if (!this.done)
			this.processNext();
		return this.done;
	}

	/**
	 * Parses the gathered declarations in mode 0 and writes every declaration chunk (item 5) into
	 * one attribute value, separated by "; ". The loop stops at item 1, after which the buffer and
	 * parser are cleared so the next tag starts empty.
	 */
	private void emitRules(HtmlWriter b)
	{
		this.encoder.parseNext(0);
		ValueUtil out = b.beginAttributeValue();
		boolean flag = true;
		byte num;
		do
		{
			num = this.encoder.readByte();
			if (5 == num && this.encoder.getTokenizer().getChars().getCount() != 0)
			{
				boolean[] aboolean = new boolean[] { flag };
				this.writeDeclarations(false, this.encoder.getTokenizer().getChars(), out, aboolean);
				flag = aboolean[0];
			}
		}
		while (1 != num);
		this.byteBuffer.clear();
		this.encoder.resetState();
	}

	/**
	 * Maps an entry to the token's attribute. Without the table the entry is the index itself; for
	 * most kinds it is the rule's start; for kind 3 it goes through elements, whose kind field
	 * holds the attribute index given to addEntry.
	 */
	private TokenAccessor getNode(int entry)
	{
		if (!this.usesTable)
		{
			return this.currentToken.newCursor().seek(entry + this.offset);
		}
		if (this.rules[entry + this.offset].kind != 3)
		{
			return this.currentToken.newCursor().seek(this.rules[entry + this.offset].start);
		}
		return this.currentToken.newCursor().seek(this.elements[this.rules[entry + this.offset].start].kind);
	}

	/**
	 * Without the table every entry counts as kind 0 and is passed unchanged.
	 */
	private int getEntryKind(int entry)
	{
		if (!this.usesTable)
		{
			return 0;
		}
		return this.rules[entry + this.offset].kind;
	}

	/**
	 * For kinds 3 and 4 this is an index into elements, for kind 2 it is -1, and otherwise it is
	 * an attribute index.
	 */
	private int getEntryValue(int entry)
	{
		return this.rules[entry + this.offset].start;
	}

	/**
	 * Loads the new text into whichever parser the source is, then resets this writer so the text
	 * is handled as a fresh document.
	 */
	final void emitText(String text, boolean flag)
	{
		if (this.source instanceof PatternParser)
			((PatternParser) this.source).parseText(text, flag);
		else
			((HtmlTokenizer) this.source).reset(text, flag);
		this.reset();
	}

	/**
	 * True when the output reports a full buffer, after which flushOutput can empty it.
	 */
	public final boolean isOutputReady()
	{
		if ((this.output != null) && this.output.isBufferFull())
		{
			return true;
		}
		return false;
	}

	public final void flushOutput()
	{
		if (this.output != null)
			this.output.flushBuffer();
	}

	/**
	 * Restores per-document state and clears headerWritten, so the meta header is placed again.
	 * The rule table and buffers are kept, and the output itself is reset only in non-standalone
	 * mode.
	 */
	public final void reset()
	{
		if ((this.output != null) && !this.standalone)
			this.output.reset();
		this.done = false;
		this.currentToken = null;
		this.cssAllowed = true;
		this.cssPending = false;
		this.inSection = false;
		this.suppressed = false;
		this.pendingSkip = false;
		this.deferred = false;
		this.pendingFlag = false;
		this.inherited = false;
		this.pendingState = 0;
		this.depth = 0;
		this.skipDepth = 0;
		this.stopDepth = Integer.MAX_VALUE;
		this.savedCount = 0;
		this.nextAction = 0;
		this.headerWritten = false;
		this.sawSecondTag = false;
		this.sawFirstTag = false;
		this.pendingEnd = false;
	}

	/**
	 * Counts characters from offset up to the first one whose flags have bit 4, or returns len
	 * when there is none. For "ab c" with only the space carrying bit 4 it returns 2; if the first
	 * character carries bit 4 it returns 0.
	 */
	private static int countNonSpace(char[] chars, int offset, int len)
	{
		int count = 0;
		while (len != 0)
		{
			if (CharTables.hasBit4(CharTables.charFlags(chars[offset++])))
			{
				return count;
			}
			count++;
			len--;
		}
		return count;
	}

	/**
	 * Opens a Code170 tag, calls writeStartTag with Code168 and Content-Type, then writes Code157
	 * with text/html; charset= and the current encoding's name. For code page 65000 the output is
	 * switched to ASCII while this is written and switched back afterwards; the name written is
	 * still that of the original code page.
	 */
	private void writeMetaHeader()
	{
		TextEncoding encoding;
		if ((encoding = this.output.getCurrentRange()).getWindowsCodePage() == 65000)
		{
			this.output.setCurrentRange(TextEncoding.getAscii());
		}
		this.output.openTag(OpCode.Code170);
		this.output.writeStartTag(OpCode.Code168, "Content-Type");
		this.output.writeTagName(OpCode.Code157);
		this.output.writeRaw("text/html; charset=");
		this.output.writeRaw(CodePageEncoding.forCodePage(encoding.getWindowsCodePage()).getName());
		if (encoding.getWindowsCodePage() == 65000)
		{
			this.output.setCurrentRange(encoding);
		}
	}

	/**
	 * Finishes depth bookkeeping for a start tag that has attribute flag 6. A non-empty tag above
	 * 7 raises depth a second time and saves the suppression state first when needed; a tag 97
	 * then starts CSS gathering if allowed. An empty tag (flag 20) or a low tag lowers depth back
	 * and clears stopDepth once depth falls below it. Opening two non-empty tags from 0 gives
	 * depth 4, and an empty one then moves 4 to 5 and back to 4.
	 */
	private void trackDepth()
	{
		if (this.currentToken.isAttr6Set())
		{
			if (this.output.hasPendingState())
				this.output.closeCurrentTag();
			if (!this.currentToken.isFlag20Set() && (this.currentTag & 0xFF) > 7)
			{
				// A state is saved only for PatternParser sources, below stopDepth, and while the
				// tag is suppressed without pendingSkip or pendingFlag is set.
				if (this.isXmlSource && this.depth < this.stopDepth && (this.suppressed && !this.pendingSkip || this.pendingFlag))
				{
					// The stack starts at 4 and doubles when full, like elements.
					if (this.savedStates == null)
					{
						this.savedStates = (SavedState[]) SubnodeRecord.createArray(SavedState.class, 4);
					}
					else if (this.savedStates.length == this.savedCount)
					{
						SavedState[] states = (SavedState[]) SubnodeRecord.createArray(SavedState.class, this.savedStates.length << 1);
						SubnodeRecord.copyArray(this.savedStates, 0, states, 0, this.savedCount);
						this.savedStates = states;
					}
					this.savedStates[this.savedCount].position = this.depth;
					this.savedStates[this.savedCount].blockFlag = this.suppressed && !this.pendingSkip;
					this.savedStates[this.savedCount].inlineFlag = this.pendingFlag;
					this.savedCount++;
				}
				this.depth++;
				if (this.currentTag == 97 && this.cssAllowed)
				{
					this.cssPending = true;
				}
				return;
			}
			this.depth--;
			if (this.stopDepth != Integer.MAX_VALUE && this.depth < this.stopDepth)
				this.stopDepth = Integer.MAX_VALUE;
		}
	}

	/**
	 * Handles one token by its action: 1 ends the document, 2 is text, 3 changes the code page and
	 * 4 is a tag. Actions 6 and 7 shift depth, and 8 and 9 close and open a section. Nothing
	 * happens once done, or when the source returns action 0.
	 */
	public final void processNext()
	{
		byte action;
		if (this.done || (action = this.source.readByte()) == 0)
			return;
		this.currentToken = this.source.open();
		// In wrapping, non-plain mode the meta header goes out before other output. For code page
		// 65000 it is written at once. Otherwise it waits for text or for the first tag above 6
		// that is not the first tag 54 or 52, and is wrapped in Code112 when 54 was seen without
		// 52. A text token with flag 10 that arrives before the header is dropped.
		if (!this.headerWritten)
		{
			boolean proceed;
			if (!this.plainMode && this.output.isWrappingOutput())
			{
				if (this.currentToken.getKind() != 5 && this.currentToken.getKind() != 3)
				{
					if (this.output.getCurrentRange().getWindowsCodePage() != 65000)
					{
						if (this.currentToken.getKind() == 4)
						{
							if (!this.sawSecondTag && this.currentToken.tagId == 54)
							{
								if (this.currentToken.isAttr6Set())
								{
									this.sawSecondTag = true;
								}
							}
							else if (!this.sawFirstTag && this.currentToken.tagId == 52)
							{
								if (this.currentToken.isAttr6Set())
								{
									this.sawFirstTag = true;
								}
							}
							else if ((this.currentToken.tagId & 0xFF) > 6)
							{
								if (this.sawSecondTag && !this.sawFirstTag)
								{
									this.output.breakLine(true);
									this.output.openTag(OpCode.Code112);
									this.output.breakLine(true);
									this.writeMetaHeader();
									this.output.writeSelfClosingTag(OpCode.Code112);
									this.output.breakLine(true);
								}
								else
								{
									if (this.sawFirstTag)
									{
										this.output.breakLine(true);
									}
									this.writeMetaHeader();
								}
								this.headerWritten = true;
							}
							proceed = true;
						}
						else if (this.currentToken.getKind() != 2)
						{
							proceed = true;
						}
						else if (this.currentToken.isFlag10Set())
						{
							proceed = false;
						}
						else
						{
							this.currentToken.getValue().reset();
							if (this.sawSecondTag && !this.sawFirstTag)
							{
								this.output.breakLine(true);
								this.output.openTag(OpCode.Code112);
								this.output.breakLine(true);
								this.writeMetaHeader();
								this.output.writeSelfClosingTag(OpCode.Code112);
								this.output.breakLine(true);
							}
							else
							{
								if (this.sawFirstTag)
								{
									this.output.breakLine(true);
								}
								this.writeMetaHeader();
							}
							this.headerWritten = true;
							proceed = true;
						}
					}
					else
					{
						this.writeMetaHeader();
						this.headerWritten = true;
						proceed = true;
					}
				}
				else
				{
					proceed = true;
				}
			}
			else
			{
				this.headerWritten = true;
				proceed = true;
			}
			if (!proceed)
				return;
		}
		switch (action)
		{
			// End of input: closes any open section, adds a Code54 pair in class mode unless
			// pendingEnd was set by tag 22, and finishes the output unless standalone.
			case 1:
				this.output.clearValueFlag(false);
				if (this.inSection && this.stopDepth != 0)
				{
					this.output.writeSelfClosingTag(OpCode.Code54);
					this.output.breakLineIfNeeded(true);
					this.inSection = false;
				}
				if (this.classMode && !this.pendingEnd)
				{
					this.output.openTag(OpCode.Code54);
					this.output.writeSelfClosingTag(OpCode.Code54);
					this.output.breakLineIfNeeded(true);
				}
				if (!this.standalone)
				{
					this.output.finish();
				}
				this.done = true;
				return;
			case 2:
				// Text is written only below stopDepth. Inside gathered CSS it goes to the buffer,
				// and number 1 becomes a line break.
				if (this.depth < this.stopDepth)
				{
					if (this.cssPending && this.inlineStyles)
					{
						this.writeCurrentStyle();
						break;
					}
					if (this.currentToken.getNumber() == 1)
					{
						this.output.writeLineBreak();
						break;
					}
					if (this.currentToken.getTextRun().hasContent())
					{
						this.currentToken.getValue().writeTo(this.output.getOutputState());
					}
				}
				return;
			case 3:
				// switch the output code page
				if (this.output.isWrappingOutput() && this.output.acceptsCodePage())
				{
					int codePage = this.currentToken.getNumber();
					this.output.setCurrentRange(CodePageEncoding.toTextEncoding(codePage));
				}
				return;
			case 4:
				if (this.currentToken.isFlag30Set())
				{
					// end tag
					short flags = 0;
					// With attribute flag 3 the token carries the tag itself: depth drops by one
					// step and the per-tag states are cleared before the tag number rules decide
					// again.
					if (this.currentToken.isAttr3Set())
					{
						if (this.depth > 0)
							this.depth--;
						this.currentTag = this.currentToken.tagId;
						this.suppressed = false;
						this.deferred = false;
						this.needsSemicolon = false;
						flags = 1;
						if ((this.currentTag & 0xFF) > 7)
						{
							// Tags whose OpTable entry has flag 2 end CSS gathering; for tag 97
							// the style sheet text gathered since its start is parsed and written
							// as rules.
							if ((short) (OpTable.entries[this.currentTag & 0xFF].flags & 2) != 0)
							{
								if (this.currentTag == 97 && this.cssPending && this.inlineStyles)
								{
									if (this.byteBuffer != null)
									{
										// write the collected style sheet rules
										boolean limitExceeded = false;
										// Over the size limit only the one named class rule is
										// kept, and every other selector part is dropped.
										if (this.limit != -1 && this.byteBuffer.length() > this.limit)
										{
											limitExceeded = true;
										}
										// Mode 1 parses whole rules: items 4 and 6 carry selectors
										// and declarations, and item 1 ends the input.
										this.encoder.parseNext(1);
										boolean first = true;
										ValueUtil out = this.output.getOutputState();
										byte num;
										do
										{
											num = this.encoder.readByte();
											if ((6 == num || 4 == num) && this.encoder.getTokenizer().getCharClasses().getCount() != 0
													&& this.encoder.getTokenizer().getChars().getCount() != 0)
											{
												TokenStream.EntryCursor selectors = this.encoder.getTokenizer().getCharClasses().copy();
												boolean anyWritten = false;
												boolean lastWritten = false;
												selectors.reset();
												TokenStream.EntryCursor cursor = selectors.asCursor().copy();
												// Active parts are skipped. A combinator is written
												// only if the previous part was written, chosen by
												// flag: 0 comma, 1 space, 2 plus, otherwise child.
												while (cursor.advance())
												{
													TableCursor part;
													if (!(part = cursor.newView().copy()).isActive())
													{
														if (lastWritten)
														{
															if (part.getFlag() == 0)
																out.writeString(", ");
															else if (part.getFlag() == 1)
																out.writeByte(32);
															else if (part.getFlag() == 2)
																out.writeString(" + ");
															else
																out.writeString(" > ");
														}
														TableCursor simple = part.copy();
														boolean written;
														selector:
														{
															// Plain mode keeps only parts with a name of kind 0
															// or 2, which are written with "." or "#".
															if (this.plainMode && (!simple.isNotFinal() || simple.getKind() != 0 && simple.getKind() != 2))
															{
																written = false;
															}
															else
															{
																if (limitExceeded)
																{
																	if (!simple.isNotFinal() || simple.getKind() != 0)
																	{
																		written = false;
																		break selector;
																	}
																	// readString reads at most 256 chars, and the
																	// comparison is exact and case-sensitive.
																	if (!StringHelper.equals(simple.getReader().readString(256), "MsoNormal", StringComparison.Ordinal))
																	{
																		written = false;
																		break selector;
																	}
																}
																// A known element name is written from the table;
																// Code6 or Code0 means there is none, so the raw
																// text is written if present.
																if (!simple.getCurrent().equals(OpCode.Code6) && !simple.getCurrent().equals(OpCode.Code0))
																{
																	out.writeString(CssFlags.fields[simple.getCurrent().getValue()].text);
																}
																else if (simple.isNotTerminal())
																{
																	simple.getHandle().writeTo(out);
																}
																if (simple.isNotFinal())
																{
																	if (simple.getKind() == 0)
																		out.writeString(".");
																	else if (simple.getKind() == 2)
																		out.writeString("#");
																	else if (simple.getKind() == 1)
																		out.writeString(":");
																	// Class mode adds the prefix to the name: ".note"
																	// becomes ".x_note", the same prefix that rule kinds
																	// 7 and 8 add to attribute values.
																	if (this.classMode)
																	{
																		out.writeString(idPrefix);
																		out.writeString(simple.getReader().readString(256));
																	}
																	else
																	{
																		simple.getReader().writeTo(out);
																	}
																}
																written = true;
															}
														}
														lastWritten = written;
														anyWritten = anyWritten || lastWritten;
													}
												}
												// Opening and closing braces depend on flags2 bits,
												// so one rule's declarations may arrive over several
												// items; first resets only after a closing brace.
												if (anyWritten)
												{
													if ((short) (this.encoder.getTokenizer().flags2 & 3) == 3)
													{
														out.writeString("\r\n\t{");
													}
													boolean[] state = new boolean[] { first };
													this.writeDeclarations(true, this.encoder.getTokenizer().getChars(), out, state);
													first = state[0];
													if ((short) (this.encoder.getTokenizer().flags2 & 6) == 6)
													{
														out.writeString("}\r\n");
														first = true;
													}
												}
											}
										}
										while (1 != num);
										this.byteBuffer.clear();
										this.encoder.resetState();
									}
								}
								this.cssPending = false;
								this.cssAllowed = true;
							}
							// These match the rewrites made at the start tag: tag 102 is
							// suppressed and tag 57 is renamed 58. Tag 22 closes a section and in
							// class mode becomes 36.
							if (this.currentTag != 83 && this.currentTag != 115)
							{
								if (this.currentTag != 22)
								{
									if (this.currentTag == 102)
									{
										this.suppressed = true;
									}
									else if (this.currentTag == 57 && this.inlineStyles)
									{
										this.currentTag = 58;
									}
								}
								else
								{
									if (this.inSection && this.stopDepth != 0)
									{
										this.output.writeSelfClosingTag(OpCode.Code54);
										this.output.breakLineIfNeeded(true);
										this.inSection = false;
									}
									if (this.classMode)
									{
										this.currentTag = 36;
									}
								}
							}
							else if (!this.inlineStyles && (!this.keepMarkup || this.currentTag != 83))
							{
								// A PatternParser source that ends tag 83 sets stopDepth to 0,
								// which suppresses all later tags and text and discards the saved
								// states.
								if (this.currentTag == 83 && this.isXmlSource)
								{
									this.suppressed = true;
									this.stopDepth = 0;
									this.savedCount = 0;
								}
							}
							else
							{
								// Closes the Code132 and Code190 tags opened at the start, in
								// reverse order.
								this.suppressed = true;
								this.output.writeSelfClosingTag(OpCode.Code132);
								this.output.writeSelfClosingTag(OpCode.Code190);
							}
						}
						else if (this.currentTag == 7 && this.inlineStyles)
						{
							this.suppressed = true;
						}
						// At or beyond stopDepth the end tag is suppressed as well.
						if (this.depth >= this.stopDepth)
						{
							this.suppressed = true;
						}
						else
						{
							// An end tag that returns to a level where a state was saved restores
							// suppressed and deferred. With positions 4 and 8 at depth 4, 8 is
							// lowered to 6, the state at 4 is restored and removed, and one state
							// remains at 6.
							if (this.savedCount != 0 && (this.currentTag & 0xFF) > 7 && this.savedStates[this.savedCount - 1].position >= this.depth)
							{
								if (this.savedStates[this.savedCount - 1].position == this.depth)
								{
									this.savedCount--;
									this.suppressed = this.savedStates[this.savedCount].blockFlag;
									this.deferred = this.savedStates[this.savedCount].inlineFlag;
								}
								else
								{
									int index;
									for (index = this.savedCount; index > 0 && this.savedStates[index - 1].position > this.depth; index--)
									{
									}
									for (int i = index; i < this.savedCount; i++)
									{
										this.savedStates[i].position -= 2;
									}
									if (index > 0 && this.savedStates[index - 1].position == this.depth)
									{
										this.suppressed = this.savedStates[index - 1].blockFlag;
										this.deferred = this.savedStates[index - 1].inlineFlag;
										for (; index < this.savedCount; index++)
										{
											this.savedStates[index].copyTo(this.savedStates[index - 1]);
										}
										this.savedCount--;
									}
								}
							}
							if (this.currentToken.getNumber() == 1 && this.currentTag == 7)
							{
								this.suppressed = true;
							}
						}
					}
					// flags bit 1 is the tag, 2 attribute flag 6, 4 text; a pending text node
					// (action 3) is written first and its bits are cleared.
					if (!this.suppressed)
					{
						// Only attribute bits 0x47 go into the rule passed to the nested writer.
						short attributes = (short) (this.currentToken.attributes & 0x47);
						if (this.currentToken.isAttr6Set())
							flags |= 2;
						if (this.currentToken.isCurrentEmpty())
							flags |= 4;
						if (this.nextAction == 3)
						{
							this.currentToken.newPointer().writeTo(this.output.beginTextNode());
							if (this.currentToken.isExtra6Set())
							{
								this.nextAction = 0;
							}
							this.currentToken.newPointer().reset();
							flags &= 0xfb;
							attributes &= 0xf8;
						}
						if (flags != 0)
						{
							// Deferred tags are recorded in the nested writer instead of being
							// written.
							if (this.deferred)
							{
								this.output.clearValueFlag(false);
								if (this.currentToken.isAttr3Set())
								{
									this.nestedWriter.openBlock(true, OpTable.entries[this.currentTag & 0xFF].tag, false);
								}
								this.nestedWriter.addRule(false, 0, new ShortPair(this.currentToken.lookupKey, attributes));
							}
							else if (this.currentToken.isAttr3Set())
							{
								this.applyTagState(false);
							}
						}
					}
					else if (this.deferred)
					{
						// Even while suppressed, a deferred tag still records its end in the
						// nested writer, opening the block as suppressed.
						short attributes = (short) (this.currentToken.attributes & 0x47);
						this.output.clearValueFlag(false);
						if (this.currentToken.isAttr3Set())
						{
							this.nestedWriter.openBlock(true, OpTable.entries[this.currentTag & 0xFF].tag, true);
						}
						this.nestedWriter.addRule(false, 0, new ShortPair(this.currentToken.lookupKey, attributes));
					}
					// Attribute flag 6 completes the end tag: depth drops by its second step, and
					// stopDepth is cleared once depth falls below it. A low tag raises depth
					// again, undoing the first step.
					if (this.currentToken.isAttr6Set())
					{
						if (this.output.hasPendingState())
							this.output.closeCurrentTag();
						if ((this.currentTag & 0xFF) > 7)
						{
							if (this.depth > 0)
								this.depth--;
							if (this.stopDepth != Integer.MAX_VALUE && this.depth < this.stopDepth)
							{
								this.stopDepth = Integer.MAX_VALUE;
								break;
							}
						}
						else if (this.depth > 0)
						{
							this.depth++;
						}
					}
					return;
				}
				// start tag
				short flags = 0;
				// Inside gathered CSS, a tag 2 token's text goes to the buffer too, and depth is
				// not tracked.
				if (this.cssPending && this.currentToken.tagId == 2 && this.inlineStyles)
				{
					this.writeCurrentStyle();
					break;
				}
				// With attribute flag 3 the token opens a tag: depth rises one step and the
				// per-tag flags are reset.
				if (this.currentToken.isAttr3Set())
				{
					this.depth++;
					this.currentTag = this.currentToken.tagId;
					this.suppressed = false;
					this.pendingSkip = false;
					this.pendingFlag = false;
					if ((this.currentTag & 0xFF) > 7)
					{
						// In class mode tag 22 is written as 36 and remembered in pendingEnd.
						if (this.currentTag == 22)
						{
							if (this.classMode)
							{
								this.pendingEnd = true;
								this.currentTag = 36;
							}
						}
						else if (this.currentTag == 71)
						{
							// Outside inline-style mode, tag 71 is suppressed when a Code168
							// attribute has the value content-type or charset, or when any Code105
							// attribute is present.
							if (!this.inlineStyles)
							{
								this.currentToken.newCursor().reset();
								TokenTable.Cursor attrs = this.currentToken.newCursor().asCursor().copy();
								while (attrs.moveNext())
								{
									TokenAccessor attr;
									if ((attr = attrs.toAccessor().getCurrent()).getKey().equals(OpCode.Code168))
									{
										if (!attr.newValueRef().matches("content-type") && !attr.newValueRef().matches("charset"))
										{
											continue;
										}
										this.suppressed = true;
										break;
									}
									if (attr.getKey().equals(OpCode.Code105))
									{
										this.suppressed = true;
										break;
									}
								}
							}
						}
						else if (this.currentTag == 97)
						{
							this.cssAllowed = true;
							// CSS gathering is allowed unless a Code20 attribute has a value other
							// than text/css.
							if (this.currentToken.newCursor().contains(OpCode.Code20) && !this.currentToken.newCursor().toAccessor().newValueRef().matches("text/css"))
							{
								this.cssAllowed = false;
							}
						}
						else if (this.currentTag == 102)
						{
							this.suppressed = true;
						}
						else if (this.currentTag != 83 && this.currentTag != 115)
						{
							if (this.currentTag == 57 && this.inlineStyles)
							{
								this.currentTag = 58;
							}
						}
						else if (this.inlineStyles || this.keepMarkup && this.currentTag == 83)
						{
							// Tags 83 and 115 under inline styles, or 83 with keepMarkup, are
							// replaced by opening Code190 and Code132 tags and are not written
							// themselves.
							this.suppressed = true;
							this.output.breakLineIfNeeded(true);
							this.output.openTag(OpCode.Code190);
							this.output.openTag(OpCode.Code132);
							this.output.newLine();
						}
					}
					// Tag flags may defer the tag (bit 0x40 with a context). For inline styles
					// they may mark it inherited (0x20) and set suppression by the low nibble: 1
					// drops the tag and its subtree, 2 only the tag, 3 only its content. A tag
					// opened at depth 3 with nibble 3 sets stopDepth to 4; after trackDepth depth
					// is 4, so its content is dropped until its end tag lowers depth.
					if (this.depth >= this.stopDepth)
					{
						this.suppressed = true;
					}
					else if (!this.suppressed)
					{
						this.deferred = false;
						this.inherited = false;
						if (this.inlineStyles || this.context != null)
						{
							// plainMode picks the plain flag set.
							short tagFlags = this.plainMode ? CssFlags.propertyFlags[this.currentToken.tagKey.getValue()].plainFlags
									: CssFlags.propertyFlags[this.currentToken.tagKey.getValue()].flags;
							if (this.context != null && (short) (tagFlags & 0x40) != 0)
							{
								this.deferred = true;
							}
							else if (this.inlineStyles)
							{
								this.inherited = 0 != (short) (tagFlags & 0x20);
								switch ((short) (tagFlags & 0xf))
								{
									case 1:
										this.suppressed = true;
										this.stopDepth = this.depth;
										break;
									case 2:
										this.suppressed = true;
										break;
									case 3:
										this.stopDepth = this.depth + 1;
										break;
									default:
										break;
								}
							}
						}
						if (!this.suppressed)
						{
							this.needsFlush = false;
							this.needsSemicolon = false;
							flags = 1;
						}
					}
				}
				if (!this.suppressed)
				{
					if (this.currentToken.isAttr6Set())
					{
						flags |= 2;
					}
					// Tags below 7 carry no attribute entries and get bit 0x10.
					if ((this.currentTag & 0xFF) < 7)
					{
						flags |= 0x10;
						this.entryCount = 0;
					}
					else
					{
						// Bit 4 marks text or extra content on the token.
						if (this.currentToken.isCurrentEmpty() || this.currentToken.isExtra6Set())
						{
							flags |= 4;
						}
						TokenAccessor accessor = new TokenAccessor();
						this.offset = 0;
						TokenTable.Cursor cursor = this.currentToken.newCursor().copy();
						// Inline-style mode builds the rule table; rules always grows to at least
						// the count plus one, so the trailing kind 2 entry fits.
						if (this.inlineStyles)
						{
							this.entryCount = 0;
							this.usesTable = true;
							this.elementCount = 0;
							this.valueBuffer.reset();
							if (this.rules == null)
							{
								// The first allocation holds at least 32 entries.
								this.rules = (RuleEntry[]) SubnodeRecord.createArray(RuleEntry.class, Math.max(cursor.getCount() + 1, 32));
							}
							else if (this.rules.length <= cursor.getCount())
							{
								this.rules = (RuleEntry[]) SubnodeRecord.createArray(RuleEntry.class, Math.max(this.rules.length << 1, cursor.getCount() + 1));
							}
							for (int i = 0; i < cursor.getCount(); i++)
							{
								cursor.seek(i).copyFieldsTo(accessor);
								short attrKind;
								// Flag 18 starts a new attribute and looks up its rule; later
								// fragments reuse pendingState.
								if (accessor.isFlag18Set())
								{
									short ruleFlags = (byte) (this.plainMode ? CssFlags.propertyFlags[accessor.getKey().getValue()].plainRuleFlags
											: CssFlags.propertyFlags[accessor.getKey().getValue()].ruleFlags);
									// When both the attribute and the tag carry bit 0x80, an
									// override is searched by tag key and attribute key, and the
									// first match replaces the flags.
									if ((short) (ruleFlags & 0x80) != 0
											&& (short) (CssFlags.propertyFlags[this.currentToken.tagKey.getValue()].flags & 0x80) != 0)
									{
										for (int j = 0; j < CssFlags.overrides.length; j++)
										{
											if (CssFlags.overrides[j].lookupKey.equals(this.currentToken.tagKey) && CssFlags.overrides[j].key.equals(accessor.getKey()))
											{
												ruleFlags = this.plainMode ? CssFlags.overrides[j].plainFlags : CssFlags.overrides[j].flags;
												break;
											}
										}
									}
									// Outside class mode kinds 7 and 8 are treated as 4 and passed
									// unchanged, so values get the prefix only in class mode.
									if (!this.classMode && (ruleFlags == 7 || ruleFlags == 8))
									{
										ruleFlags = 4;
									}
									// With a context, bit 0x40 defers the tag; but in emit-only
									// mode, for a token without attribute flag 3, the attribute
									// gets an empty value instead.
									if (this.context != null && !this.inherited && (short) (ruleFlags & 0x40) != 0)
									{
										if (!this.currentToken.isAttr3Set() && this.emitOnly)
										{
											ruleFlags = 3;
										}
										else
										{
											this.needsFlush = this.needsFlush || !this.deferred;
											this.deferred = true;
										}
									}
									attrKind = (short) (ruleFlags & 0xf);
									// A value spread over more fragments keeps its kind in
									// pendingState for them.
									if (!accessor.isFlag30Set())
									{
										this.pendingState = attrKind;
									}
								}
								else
								{
									attrKind = this.pendingState;
								}
								// attrKind 1 omits the attribute (no entry), 3 keeps it with an
								// empty value, and 4 passes it unchanged.
								switch (attrKind)
								{
									case 1:
										break;
									case 3:
										this.pendingState = 1;
										this.rules[this.entryCount].start = (short) i;
										this.rules[this.entryCount].kind = 1;
										this.entryCount++;
										break;
									case 4:
										this.rules[this.entryCount].start = (short) i;
										this.rules[this.entryCount].kind = 0;
										this.entryCount++;
										break;
									default:
										switch (attrKind)
										{
											// Kind 6 appends the value to the gathered
											// declarations, and kind 9 does the same after
											// background-color:. A semicolon goes between
											// attributes. Neither gets an entry, since a single
											// kind 2 entry writes them all later.
											case 6:
												if (accessor.isFlag18Set())
												{
													if (this.needsSemicolon)
													{
														this.writeString(";");
													}
													this.needsSemicolon = true;
												}
												this.writeValue(accessor.getCurrent());
												continue;
											case 9:
												if (accessor.isFlag18Set())
												{
													if (this.needsSemicolon)
													{
														this.writeString(";");
													}
													this.needsSemicolon = true;
												}
												this.writeString("background-color:");
												this.writeValue(accessor.getCurrent());
												continue;
											default:
											{
												// Other kinds first gather the value in buffer;
												// while collecting, fragments whose value is not yet
												// complete are recorded as kind 5.
												if (accessor.isFlag18Set())
												{
													this.collecting = true;
												}
												if (this.collecting)
												{
													accessor.newValueRef().rewind();
													if (!accessor.isValueEmpty() && !accessor.isFlag30Set())
													{
														if (!accessor.isFlag18Set() && !accessor.isKeyEmpty())
														{
															continue;
														}
														this.rules[this.entryCount].start = (short) i;
														this.rules[this.entryCount].kind = 5;
														this.entryCount++;
														continue;
													}
													this.collecting = false;
													this.buffer.reset();
												}
												boolean overflow = false;
												// The buffer holds at most 4096 chars; a failed
												// append counts as overflow, and the attribute is
												// then decided on what fit.
												if (accessor.isValueEmpty() && !accessor.newValueRef().isFlag6Set() && !this.buffer.appendValue(accessor.getCurrent(), 4096))
												{
													overflow = true;
												}
												// Until the last fragment (flag 30) arrives, each
												// fragment is recorded as kind 5 and classification
												// waits.
												if (!accessor.isFlag30Set() && !overflow)
												{
													if (!accessor.isFlag18Set() && !accessor.isKeyEmpty())
													{
														continue;
													}
													this.rules[this.entryCount].start = (short) i;
													this.rules[this.entryCount].kind = 5;
													this.entryCount++;
													continue;
												}
												// The value is decided now; any further fragments
												// get pendingState 1 and are omitted.
												this.pendingState = 1;
												if (attrKind != 5)
												{
													switch (attrKind)
													{
														// Kind 7 stores the prefix plus the first word: for
														// "a b" with a bit-4 space, valueBuffer gets "x_a"
														// with length 3. An empty first word records length
														// 0, which is written as an empty value.
														case 7:
														{
															int start = this.valueBuffer.length();
															int length = 0;
															int count;
															if ((count = countNonSpace(this.buffer.getChars(), 0, this.buffer.length())) != 0)
															{
																length = this.valueBuffer.append(idPrefix, Integer.MAX_VALUE)
																		+ this.valueBuffer.appendChars(this.buffer.getChars(), 0, count, Integer.MAX_VALUE);
															}
															int index = this.addEntry(i, start, length);
															this.rules[this.entryCount].start = (short) index;
															this.rules[this.entryCount].kind = 3;
															this.entryCount++;
															continue;
														}
														// Kind 8 adds the prefix to every word and joins the
														// words with one space: "a  b" gives "x_a x_b",
														// length 7.
														case 8:
														{
															int start = this.valueBuffer.length();
															int length = 0;
															int position = 0;
															int count = countNonSpace(this.buffer.getChars(), 0, this.buffer.length());
															while (count != 0)
															{
																length = length + this.valueBuffer.append(idPrefix, Integer.MAX_VALUE)
																		+ this.valueBuffer.appendChars(this.buffer.getChars(), position, count, Integer.MAX_VALUE);
																int wordEnd = position + count;
																char[] chars = this.buffer.getChars();
																int remaining = this.buffer.length() - wordEnd;
																int next = wordEnd;
																int spaces = 0;
																// skip the whitespace after the word
																for (; remaining != 0 && CharTables.hasBit4(CharTables.charFlags(chars[next++])); remaining--)
																{
																	spaces++;
																}
																// position moves past the word and its spaces; a
																// space is added only when another word follows, so
																// there is no trailing space.
																position = wordEnd + spaces;
																if ((count = countNonSpace(this.buffer.getChars(), position, this.buffer.length() - position)) != 0)
																{
																	length += this.valueBuffer.append(' ', Integer.MAX_VALUE);
																}
															}
															int index = this.addEntry(i, start, length);
															this.rules[this.entryCount].start = (short) index;
															this.rules[this.entryCount].kind = 3;
															this.entryCount++;
															continue;
														}
														// Any other kind keeps the attribute with an empty
														// value.
														default:
															this.pendingState = 1;
															this.rules[this.entryCount].start = (short) i;
															this.rules[this.entryCount].kind = 1;
															this.entryCount++;
															continue;
													}
												}
												// classify the value as fragment, relative or absolute address
												char[] chars = this.buffer.getChars();
												int count = this.buffer.length();
												// The deferred state changes how a leading double
												// slash and a one-character prefix are judged.
												boolean flag22 = this.deferred;
												int urlKind;
												if (count <= 0 || chars[0] != '#')
												{
													int m = 0;
													while (true)
													{
														if (m >= count)
														{
															urlKind = 0;
															break;
														}
														// A leading double slash gives 1 unless deferred, so
														// "//h/p" is emptied, while "a/b" gives 2 and is
														// kept.
														if (chars[m] == '/' || chars[m] == '\\')
														{
															urlKind = m == 0 && m + 1 < count && (chars[m + 1] == '/' || chars[m + 1] == '\\') && !flag22 ? 1 : 2;
															break;
														}
														// A query, fragment or semicolon mark before any
														// slash or colon keeps the value.
														if (chars[m] == '?' || chars[m] == '#' || chars[m] == ';')
														{
															urlKind = 2;
															break;
														}
														if (chars[m] == ':')
														{
															boolean isScheme;
															if (m >= 2 && m <= 20)
															{
																if (!schemesInitialized)
																{
																	initSchemes();
																}
																isScheme = knownSchemes.containsKey(new String(chars, 0, m));
															}
															else
															{
																isScheme = false;
															}
															urlKind = !isScheme && (!flag22 || m != 1 || !CharTables.hasBit3(CharTables.charFlags(chars[0]))
																	|| chars[m + 1] != '/' && chars[m + 1] != '\\') ? 1 : 2;
															break;
														}
														m++;
													}
												}
												else
												{
													urlKind = 3;
												}
												// urlKind 2, and kind 3 without a class-mode
												// rewrite, fall through to a pass-through entry
												// after the switch.
												switch (urlKind)
												{
													case 0:
														// Only longer or incomplete values become empty (kind 1).
														// Values short enough and complete break out of the
														// switch, and longer ones record the entry directly.
														if (this.buffer.length() <= 256 && accessor.isFlag30Set())
														{
															break;
														}
														this.pendingState = 1;
														this.rules[this.entryCount].start = (short) i;
														this.rules[this.entryCount].kind = 1;
														this.entryCount++;
														continue;
													case 1:
														this.pendingState = 1;
														this.rules[this.entryCount].start = (short) i;
														this.rules[this.entryCount].kind = 1;
														this.entryCount++;
														continue;
													case 3:
													{
														int length;
														// In class mode, a fragment is rewritten with the id
														// prefix, using only its first run of characters
														// without bit 4. For example, "#top more" becomes
														// "#x_top", with length 6. An empty fragment falls
														// through and is passed unchanged.
														if (this.classMode && (length = countNonSpace(this.buffer.getChars(), 1, this.buffer.length() - 1)) != 0)
														{
															int index = this.addEntry(i, this.valueBuffer.length(),
																	this.valueBuffer.append('#', Integer.MAX_VALUE)
																	+ this.valueBuffer.append(idPrefix, Integer.MAX_VALUE)
																	+ this.valueBuffer.appendChars(this.buffer.getChars(), 1, length, Integer.MAX_VALUE));
															this.rules[this.entryCount].start = (short) index;
															this.rules[this.entryCount].kind = 3;
															this.entryCount++;
															continue;
														}
														break;
													}
													default:
														break;
												}
												this.pendingState = 1;
												this.rules[this.entryCount].start = (short) i;
												this.rules[this.entryCount].kind = 0;
												this.entryCount++;
												continue;
											}
										}
								}
							}
							// One kind 2 entry (start -1) stands for all gathered declarations; it
							// is added when the tag completes, or when the tag is deferred in
							// emit-only mode.
							if (this.needsSemicolon && (this.currentToken.isAttr6Set() || this.deferred && this.emitOnly))
							{
								this.rules[this.entryCount].start = -1;
								this.rules[this.entryCount].kind = 2;
								this.entryCount++;
							}
						}
						else
						{
							// Without inline styles every attribute passes unchanged. With a
							// context, one attribute with rule bit 0x40 defers the tag, unless in
							// emit-only mode the token lacks flag 3.
							this.entryCount = cursor.getCount();
							this.usesTable = false;
							if (this.context != null && !this.deferred && !this.inherited)
							{
								for (int k = 0; k < cursor.getCount(); k++)
								{
									cursor.seek(k).copyFieldsTo(accessor);
									if (accessor.isFlag18Set())
									{
										short ruleFlags;
										if ((short) ((ruleFlags = (byte) CssFlags.propertyFlags[accessor.getKey().getValue()].ruleFlags) & 0x80) != 0
												&& (short) (CssFlags.propertyFlags[this.currentToken.tagKey.getValue()].flags & 0x80) != 0)
										{
											for (int n = 0; n < CssFlags.overrides.length; n++)
											{
												if (CssFlags.overrides[n].lookupKey.equals(this.currentToken.tagKey) && CssFlags.overrides[n].key.equals(accessor.getKey()))
												{
													ruleFlags = CssFlags.overrides[n].flags;
													break;
												}
											}
										}
										if ((short) (ruleFlags & 0x40) != 0 && (this.currentToken.isAttr3Set() || !this.emitOnly))
										{
											this.needsFlush = this.needsFlush || !this.deferred;
											this.deferred = true;
											break;
										}
									}
								}
							}
						}
						// Bit 8 marks that there are entries to write.
						if (this.entryCount != 0)
						{
							flags |= 8;
						}
					}
					if (flags != 0)
					{
						// First finishes the work the previous token left open.
						switch (this.nextAction)
						{
							// Resumes an open tag through applyTagState(true), which also writes
							// the entries. When deferred with bit 2, the entries and text are
							// cleared and the other bits still go to the nested writer; otherwise
							// nothing more is done.
							case 1:
								this.applyTagState(true);
								if (this.deferred && (short) (flags & 2) != 0)
								{
									this.entryCount = 0;
									this.currentToken.newPointer().reset();
									flags &= 0xfd;
									break;
								}
								flags = 0;
								break;
							// Continues a pending text node; its text is written and reset, so bit
							// 4 is cleared.
							case 3:
								this.currentToken.newPointer().writeTo(this.output.beginTextNode());
								if (this.currentToken.isExtra6Set())
								{
									this.nextAction = 0;
								}
								this.currentToken.newPointer().reset();
								flags &= 0xfb;
								break;
							// Continues the open attribute with entry 0, then skips that entry
							// through offset 1: with 3 entries, the two at offsets 1 and 2 remain.
							// Bit 8 clears when none remain.
							case 4:
								this.processEntry(0);
								this.offset = 1;
								this.entryCount--;
								if (this.entryCount == 0)
								{
									flags &= 0xf7;
								}
								break;
							// Writes entry 0's name. If more entries follow, or its extra bit 0x10
							// is set, its key is reset and its low three extra bits are cleared;
							// otherwise entry 0 is used up as in action 4.
							case 5:
							{
								switch (this.getEntryKind(0))
								{
									case 2:
									case 4:
										this.output.writeTagName(OpCode.Code192);
										break;
									default:
									{
										TokenAccessor first;
										if ((first = this.getNode(0).getCurrent()).isFlag18Set() && !first.getKey().equals(OpCode.Code6))
										{
											this.output.writeTagName(first.getKey());
										}
										if (first.getKey().equals(OpCode.Code6) && (first.isKeyEmpty() || first.isFlag18Set()))
										{
											first.newKeyRef().writeTo(this.output.beginAttribute());
										}
										if (first.isFlag20Set())
										{
											this.nextAction = 0;
											break;
										}
										this.nextAction = 5;
										break;
									}
								}
								if (1 != this.entryCount)
								{
									this.currentToken.newCursor().seek(0).getCurrent().newKeyRef().reset();
									this.currentToken.newCursor().seek(0).getCurrent().setExtra((short) (this.currentToken.newCursor().seek(0).getCurrent().getExtra() & 0xf8));
									break;
								}
								if ((short) (this.currentToken.newCursor().seek(0).getCurrent().getExtra() & 0x10) != 0)
								{
									this.currentToken.newCursor().seek(0).getCurrent().newKeyRef().reset();
									this.currentToken.newCursor().seek(0).getCurrent().setExtra((short) (this.currentToken.newCursor().seek(0).getCurrent().getExtra() & 0xf8));
									break;
								}
								this.offset = 1;
								this.entryCount--;
								flags &= 0xf7;
								break;
							}
							// Like action 4 but through processFirstEntry, which writes only the
							// value.
							case 6:
								this.processFirstEntry(0);
								this.offset = 1;
								this.entryCount--;
								if (this.entryCount == 0)
								{
									flags &= 0xf7;
								}
								break;
							default:
								break;
						}
						// pending holds the flags left after the continuation step.
						short pending = flags;
						if (pending != 0)
						{
							// Deferred tags go to the nested writer, created on first use, and a
							// block opens for a new tag or when needsFlush asks. Once the tag is
							// complete, or in emit-only mode, an empty block suppresses the tag.
							// An incomplete tag is suppressed with pendingSkip.
							if (this.deferred)
							{
								if (this.nestedWriter == null)
								{
									this.nestedWriter = new StyleBlockWriter(this);
								}
								this.output.clearValueFlag(false);
								if (this.currentToken.isAttr3Set() || this.needsFlush)
								{
									this.nestedWriter.openBlock(false, OpTable.entries[this.currentTag & 0xFF].tag, false);
									this.needsFlush = false;
								}
								this.nestedWriter.addRule(this.currentToken.isFlag20Set(), this.entryCount, new ShortPair(this.currentToken.lookupKey, this.currentToken.attributes));
								if (this.currentToken.isAttr6Set() || this.emitOnly)
								{
									if (this.currentToken.isAttr3Set() && this.nestedWriter.isEmpty())
									{
										this.suppressed = true;
									}
									if (!this.suppressed && !this.currentToken.isAttr6Set())
									{
										this.suppressed = true;
										this.pendingSkip = true;
										this.nextAction = 0;
									}
								}
							}
							else
							{
								// Otherwise the tag and its entries are written directly, and for
								// a complete tag 7 the element end as well.
								if (this.currentToken.isAttr3Set())
								{
									this.applyTagState(false);
								}
								if (this.entryCount != 0)
								{
									this.flushEntries();
								}
								if (this.currentToken.isAttr6Set() && this.currentTag == 7)
								{
									this.output.finishElement(this.currentToken.isFlag20Set());
								}
							}
						}
					}
				}
				this.trackDepth();
				return;
			case 5:
				return;
			// Depth drops by twice the number, two steps per level, and action 7 raises it again:
			// number 3 lowers it by 6, and a later 3 adds 6 back.
			case 6:
				this.skipDepth = this.currentToken.getNumber() << 1;
				this.depth -= this.skipDepth;
				return;
			case 7:
				this.depth += this.currentToken.getNumber() << 1;
				this.skipDepth = 0;
				return;
			// Number 0 closes an open section.
			case 8:
				if (this.currentToken.getNumber() == 0 && this.inSection)
				{
					this.output.writeSelfClosingTag(OpCode.Code54);
					this.output.breakLineIfNeeded(true);
					this.inSection = false;
				}
				return;
			// A non-zero number opens a section with Code54; action 8, the end of tag 22 or the
			// end of input closes it.
			case 9:
				if (this.currentToken.getNumber() != 0)
				{
					this.output.breakLineIfNeeded(true);
					this.output.openTag(OpCode.Code54);
					this.inSection = true;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * One saved suppression state: the depth where it applies and the suppressed and deferred
	 * values to restore there.
	 */
	private static class SavedState extends Struct
	{
		int position;
		boolean blockFlag;
		boolean inlineFlag;

		public SavedState()
		{
		}

		public final void copyTo(SavedState target)
		{
			target.position = this.position;
			target.blockFlag = this.blockFlag;
			target.inlineFlag = this.inlineFlag;
		}

		private SavedState copy()
		{
			SavedState tgt = new SavedState();
			this.copyTo(tgt);
			return tgt;
		}

		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Compares all three fields. With assertions on, null fails the assert; otherwise it
		 * returns false.
		 */
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof SavedState))
			{
				return false;
			}
			SavedState state = (SavedState) obj;
			SavedState local2 = this;
			if (state.position == local2.position && state.blockFlag == local2.blockFlag && state.inlineFlag == local2.inlineFlag)
			{
				return true;
			}
			return false;
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object target)
		{
			this.copyTo((SavedState) target);
		}
	}

	/**
	 * Releases the source, the output unless standalone, and the current token when each is
	 * disposable, then clears the references.
	 */
	public void dispose()
	{
		if (this.source != null && this.source instanceof IDisposable)
		{
			((IDisposable) this.source).dispose();
		}
		if (!this.standalone && this.output != null && this.output != null)
		{
			this.output.dispose();
		}
		if (this.currentToken != null && this.currentToken instanceof IDisposable)
		{
			((IDisposable) this.currentToken).dispose();
		}
		this.source = null;
		this.output = null;
		this.currentToken = null;
	}

	/**
	 * A range of valueBuffer for a rewritten value: kind is the attribute index, start the offset
	 * and end the length.
	 */
	private static class Element2 extends Struct
	{
		short kind;
		int start;
		int end;
		int extra;

		public Element2()
		{
		}

		private void copyTo(Element2 target)
		{
			target.kind = this.kind;
			target.start = this.start;
			target.end = this.end;
			target.extra = this.extra;
		}

		private Element2 copy()
		{
			Element2 tgt = new Element2();
			this.copyTo(tgt);
			return tgt;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal when all four fields match; null is handled as in SavedState.
		 */
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Element2))
			{
				return false;
			}
			Element2 element = (Element2) obj;
			Element2 local2 = this;
			if (element.kind == local2.kind && element.start == local2.start && element.end == local2.end && element.extra == local2.extra)
			{
				return true;
			}
			return false;
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object target)
		{
			this.copyTo((Element2) target);
		}
	}

	/**
	 * Turns a kind 2 entry into kind 4 for deferred tags. The gathered declarations are parsed and
	 * written through sink into valueBuffer, and the new range becomes an element. If valueBuffer
	 * held 10 chars and 15 are added, the element gets start 10 and length 15, and the rule points
	 * at it. The buffer and parser are cleared as in emitRules.
	 */
	private void resolveEntry(int entry)
	{
		int size = this.valueBuffer.length();
		this.encoder.parseNext(0);
		if (this.sink == null)
		{
			this.sink = new OutputSink(this, Integer.MAX_VALUE);
		}
		boolean flag = true;
		byte a5;
		do
		{
			a5 = this.encoder.readByte();
			if ((5 == a5) && (this.encoder.getTokenizer().getChars().getCount() != 0))
			{
				boolean[] arr = new boolean[] { flag };
				this.writeDeclarations(false, this.encoder.getTokenizer().getChars(), this.sink, arr);
				flag = arr[0];
			}
		}
		while (1 != a5);
		this.byteBuffer.clear();
		this.encoder.resetState();
		int length = this.valueBuffer.length() - size;
		int index = this.addEntry(this.rules[entry + this.offset].start, size, length);
		this.rules[entry + this.offset].start = (short) index;
		this.rules[entry + this.offset].kind = 4;
	}

	/**
	 * Gives OutputSink access to the private buffer.
	 */
	static CharBuffer3 getValueBuffer(MarkupStyleWriter writer)
	{
		return writer.valueBuffer;
	}

	/**
	 * One entry of the rule table. kind is as listed for rules; start is an attribute index, an
	 * element index for kinds 3 and 4, or -1 for kind 2.
	 */
	private static class RuleEntry extends Struct
	{
		int kind;
		short start;

		public RuleEntry()
		{
		}

		private void copyTo(RuleEntry target)
		{
			target.kind = this.kind;
			target.start = this.start;
		}

		private RuleEntry copy()
		{
			RuleEntry tgt = new RuleEntry();
			this.copyTo(tgt);
			return tgt;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		/**
		 * Equal when kind and start both match.
		 */
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof RuleEntry))
			{
				return false;
			}
			RuleEntry ruleEntry = (RuleEntry) obj;
			RuleEntry local2 = this;
			if (ruleEntry.kind == local2.kind && ruleEntry.start == local2.start)
			{
				return true;
			}
			return false;
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object target)
		{
			this.copyTo((RuleEntry) target);
		}
	}
}
