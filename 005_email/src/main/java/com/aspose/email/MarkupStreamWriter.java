/*
 * Converts a stream of parsed markup tokens into builder elements and formatting properties, and
 * sends the result to a FormatOutput. Each step first flushes output that is still pending;
 * otherwise it reads the next token type from the MessagePart and dispatches it through
 * handleCode. Start tags open elements through pushAttribute, set mode flags in updateCounters and
 * turn attributes into properties through FormatTable converters. End tags clear those flags in
 * popTag and close elements. While a code-97 tag is open, text and nested content are copied into
 * a ScratchBuffer; when that tag closes, a TokenReader re-reads the buffer and builds levels,
 * which indexMap keys by AttributeKey and writeIndexed applies to later matching tags. commit
 * resets this state so the instance can run again.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Comparator;

/// <summary>
/// <div class="desc">
/// Translates parsed markup tokens into formatting output, turning tag attributes into formatting properties.
/// </div>
/// </summary>
class MarkupStreamWriter extends BaseMachine implements Transaction
{
	/**
	 * Handler chosen by handleToken on the first piece of an attribute; it stays set across later
	 * pieces of the same attribute, and while it is null those pieces are ignored.
	 */
	private ResultHandler converter;
	/**
	 * Replaced on every handleCode call, so each processing method works on the token that is
	 * current for this step.
	 */
	ParseTable tokenSource;
	MessagePart source;

	/**
	 * Created together with buffer by ensureBuffers; resetState resets the reader only when the
	 * buffer already exists.
	 */
	private TokenReader tokenReader;
	/**
	 * Collects values that arrive in several pieces, with at most 4096 added per append, and is
	 * cleared after each conversion.
	 */
	private CharBuffer scratch = new CharBuffer();
	private ScratchBuffer buffer;

	/**
	 * Maps an attribute key to its index in levels; lookups go through AttributeKeyComparer, so
	 * only the fields selected by each key's flagMask take part.
	 */
	private final Dictionary<AttributeKey, Integer> indexMap = new Dictionary<AttributeKey, Integer>(new AttributeKeyComparer());
	/**
	 * For each level, the builder index of its block, or 0 when the block was removed; levelCount
	 * is the number of slots in use.
	 */
	private int[] levels;
	private int levelCount;

	/**
	 * Receives the characters of right-bound runs in writeRun.
	 */
	char[] charBuf = new char[2];
	private FormatOutput output;

	/**
	 * Number of elements below the top that an end tag closes; token code 6 sets it and code 7
	 * clears it.
	 */
	int offset;
	private int converterSlot;
	/**
	 * inBlock, depth, suppressed and pendingBreak are set in updateCounters and cleared in popTag;
	 * finished is set only by token code 1.
	 */
	boolean inBlock;
	boolean pendingBreak;
	boolean emitTags;
	int depth;
	boolean finished;
	boolean suppressed;

	/**
	 * Registers this writer with the source, attaches the output to the inherited store, and only
	 * then initializes the base machine.
	 */
	MarkupStreamWriter(MessagePart source, FormatOutput dest, boolean emitHtml)
	{
		this.source = source;
		this.source.accept(this);
		this.output = dest;
		this.output.attach(super.getStore(), 1, null);
		this.emitTags = emitHtml;

		super.initialize();
	}

	/**
	 * Looks the key up in indexMap; only when the key is registered and its level still holds a
	 * non-zero block index is that level applied, at priority 9 minus the key's mask. For example,
	 * a key with value, name and a specific kind (mask 7) gets 2, and a bare generic key (mask 0)
	 * gets 9, so more specific keys get smaller numbers.
	 */
	private void writeIndexed(AttributeKey key)
	{
		Integer[] index = {0};
		boolean found = indexMap != null && indexMap.tryGetValue(key.copy(), index) && levels[index[0].intValue()] != 0;
		int level = index[0];
		if (found)
		{
			super.getBuilder().applyLevel(9 - key.flagMask(), levels[level]);
		}
	}

	/**
	 * Moves the entry first to sit beside the position of last in the builder tree; a first entry
	 * of kind 13 or 14 is left in place, and a last entry of kind 13 is replaced by its parent.
	 */
	private static void relinkNodes(EntryHandle first, EntryHandle last)
	{
		if (first.getKind() == 13 || first.getKind() == 14)
		{
			return;
		}

		if (last.getKind() == 13)
		{
			last = last.parent();
		}
		else
		{
			last = last.copy();
		}

		EntryHandle before = last.parent().copy();
		EntryHandle after = last.nextSibling().copy();

		first.detach();
		// The moved entry becomes the parent's first child when the anchor is a leaf, or when it
		// has no next sibling and the parent is a leaf. Otherwise it is appended to the parent
		// when there is no next sibling, or inserted before that sibling.
		if (last.isLeaf() || (after.isNull() && before.isLeaf()))
		{
			before.addFirst(first.copy());
		}
		else
		{
			if (after.isNull())
			{
				before.addLast(first.copy());
			}
			else
			{
				after.insertBefore(first.copy());
			}
		}

		first.attach();
	}

	/**
	 * Returns true only once the end token has been seen and no output is pending, so callers keep
	 * calling until it does.
	 */
	@Override
	public boolean advance()
	{
		step();
		return this.finished && !super.hasPendingOutput();
	}

	/**
	 * The pending flag is cleared only when flush succeeds; otherwise step tries again on a later
	 * call.
	 */
	private boolean consumeIfReady()
	{
		if (output.flush())
		{
			super.setPendingOutput(false);
			return true;
		}

		return false;
	}

	/**
	 * The code is masked to 0–255 so that codes above 127 still index the tag table; code 0 yields
	 * no tag.
	 */
	private static TagTable.TagInfo keyForCode(byte code)
	{
		TagTable.TagInfo key;
		if (code != 0)
		{
			key = TagTable.tags[code & 0xFF];
		}
		else
		{
			key = null;
		}

		return key;
	}

	private void resetState()
	{
		finished = false;
		suppressed = false;
		inBlock = false;
		pendingBreak = false;
		depth = 0;
		offset = 0;

		if (indexMap != null)
		{
			indexMap.clear();
		}

		if (buffer != null)
		{
			buffer.clear();
			tokenReader.reset();
		}
	}

	@Override
	public final boolean isCommitted()
	{
		return output != null && ((Transaction)output).isCommitted();
	}

	@Override
	public final void begin()
	{
		if (output != null)
		{
			((Transaction)output).begin();
		}
	}

	/**
	 * Commits the output first, then resets the inherited sink and base machine, and finally this
	 * writer's own flags, map and buffers.
	 */
	@Override
	public final void commit()
	{
		((Transaction)output).commit();
		sink.reset();
		super.initialize();
		resetState();
	}

	/**
	 * A right-bound run is read into charBuf and written with the character count its kind gives;
	 * any other run is written straight from the cursor's array slice.
	 */
	private void writeRun(BufferCursor cursor)
	{
		if (cursor.isRightBound())
		{
			cursor.read(charBuf, 0, charBuf.length);
			super.writeChars(charBuf, 0, TextBuffer.getCharCount(cursor.getKindValue()));
		}
		else
		{
			super.writeChars(cursor.getChars(), cursor.getIndex(), cursor.getCount());
		}
	}

	/**
	 * Each of these builders passes the request value to one UnitFactory parser; they share one
	 * signature so they can serve as converters, and only the context variants use the machine
	 * argument.
	 */
	static UnitLength buildFormatNoFlags(Request p, BaseMachine mw)
	{
		return UnitFactory.parseLength(p.getValue(), false, false);
	}

	static UnitLength buildFormatFlagged(Request p, BaseMachine mw)
	{
		return UnitFactory.parseLength(p.getValue(), false, true);
	}

	static UnitLength buildFormatDefault(Request p, BaseMachine mw)
	{
		return UnitFactory.parseValue(p.getValue());
	}

	static UnitLength buildFormatWithContext(Request p, BaseMachine mw)
	{
		return UnitFactory.parseRelative(p.getValue(), mw);
	}

	static UnitLength buildFormatCode92(Request p, BaseMachine mw)
	{
		return UnitFactory.parseWithDefault(p.getValue(), 92);
	}

	static UnitLength buildFormatCode1(Request p, BaseMachine mw)
	{
		return UnitFactory.parseWithDefault(p.getValue(), 1);
	}

	static UnitLength buildAltFormat(Request p, BaseMachine mw)
	{
		return UnitFactory.parseAlternate(p.getValue());
	}

	static UnitLength buildFormatCode28(Request p, BaseMachine mw)
	{
		return UnitFactory.parseWithDefault(p.getValue(), 28);
	}

	static UnitLength buildKeywordFormat(Request p, BaseMachine mw)
	{
		return UnitFactory.parseKeyword(p.getValue());
	}

	static UnitLength buildListFormat(Request p, BaseMachine mw)
	{
		return UnitFactory.parseList(p.getValue());
	}

	static UnitLength buildAltFormatWithContext(Request p, BaseMachine mw)
	{
		return UnitFactory.parseAlternateRelative(p.getValue(), mw);
	}

	static UnitLength buildExtendedFormat(Request p, BaseMachine mw)
	{
		return UnitFactory.parseExtended(p.getValue());
	}

	/**
	 * Clears the flag that updateCounters set for the tag at index, then closes it together with
	 * every element above it.
	 */
	private void popTag(int index)
	{
		switch (elements[index].code)
		{
			case 78:
			case 37:
			case 112:
				depth--;
				break;
			case 31:
			case 116:
			case 91:
				suppressed = false;
				break;
			case 67:
			case 115:
			case 83:
			case 84:
				inBlock = false;
				break;
			// Closing the code-97 tag replays the content collected while it was open and then
			// stops collecting.
			case 97:
				if (pendingBreak)
				{
					processPendingBreak();
					pendingBreak = false;
				}
			default: break;
		}

		// Example: with elementCount 5, index 4 uses closeLast, while index 2 calls
		// closeElements(2).
		if (index == elementCount - 1)
		{
			super.closeLast();
		}
		else
		{
			super.closeElements(elementCount - 1 - index);
		}
	}

	/**
	 * Code 1 ends the stream, 2 is text, 3 is a code page, 4 is a tag token, and 6 and 7 set and
	 * clear offset; any other code is ignored.
	 */
	final void handleCode(byte code)
	{
		tokenSource = source.createEntry();

		switch (code)
		{
			case 1:
				super.finish();
				finished = true;
				return;
			// Text is handled in this priority: collected while a break is pending, dropped while
			// suppressed, written with breaks and specials kept inside a block, and otherwise
			// written with every special run reduced to code 1.
			case 2:
				if (pendingBreak)
				{
					// Text inside a pending block is collected for later processing
					tokenSource.getContent().writeTo(buffer);
					return;
				}
				else if (suppressed)
				{
					return;
				}
				else if (inBlock)
				{
					flushRuns();
				}
				else
				{
					writeRemainder();
				}
				return;
			case 3:
				// The token number is a code page id, and it is applied only when the output
				// allows its encoding to change.
				if (output.canSetEncoding())
				{
					int cpId = tokenSource.getNumber();
					output.setEncoding(CodePage.getEncodingByCodePage(cpId));
				}
				return;
			case 4:
				processCurrent();
				return;
			case 6:
				this.offset = tokenSource.getNumber();
				return;
			case 7:
				this.offset = 0;
				return;
			default:
				return;
		}
	}

	/**
	 * Pending output has priority, so no new token is read until the previous output has been
	 * flushed; a type of 0 means no token is available on this step.
	 */
	@Override
	public void step()
	{
		if (super.hasPendingOutput())
		{
			if (this.isOutputReady())
			{
				this.consumeIfReady();
			}
		}
		else if (!this.finished)
		{
			byte code = this.source.getType();
			if (code != 0)
			{
				this.handleCode(code);
			}
		}
	}

	/**
	 * Text under a pending break is buffered. Codes 0–7 are structural rather than tags and are
	 * skipped. End tags act only once complete. A start tag is pushed once it is complete, while
	 * its attributes are written for every piece.
	 */
	private void processCurrent()
	{
		if (pendingBreak && tokenSource.getCode() == 2)
		{
			tokenSource.getContent().writeTo(buffer);
			return;
		}

		int token = (tokenSource.getCode() & 0xFF);
		if (token <= 7)
		{
			return;
		}

		TagTable.TagInfo key = keyForCode(tokenSource.getCode());
		if (tokenSource.isEndTag())
		{
			if (!tokenSource.isComplete())
			{
				return;
			}

			// With offset 0 this closes the top element; with offset n it closes the element n
			// levels below the top, along with everything above it.
			popTag(elementCount - 1 - offset);
			return;
		}

		if (tokenSource.isComplete())
		{
			pushAttribute(key, tokenSource.isImplicit());
		}

		writeAttribute(key);
	}

	/**
	 * On the first piece this looks in the current tag's FormatTable mappings for an entry whose
	 * id matches the token, and takes its converter and slot.
	 */
	private void handleToken(Token token)
	{
		if (token.isFirst())
		{
			converter = null;

			if (FormatTable.formats[tokenSource.getCode() & 0xFF].getMappings() == null)
			{
				return;
			}

			for (CodeMapping entry : FormatTable.formats[tokenSource.getCode() & 0xFF].getMappings())
			{
				if (token.getId() != entry.getId())
				{
					continue;
				}

				converter = entry.getHandler();
				converterSlot = entry.getSlot();
				// A token that is complete in one piece is converted directly
				if (token.isLast() && token.getValue().isComplete())
				{
					emitConverted(token.getValue().getData().toRequest());
					return;
				}

				break;
			}
		}

		if (converter == null)
		{
			return;
		}

		// Accumulate the token pieces until the last one arrives
		scratch.appendToken(token.copy(), 4096);

		if (!token.isLast())
		{
			return;
		}

		emitConverted(scratch.getData().toRequest());
		scratch.clear();
	}

	/**
	 * An empty conversion result sets nothing; a non-empty one is stored in property group 9 under
	 * the slot chosen with the converter.
	 */
	private void emitConverted(Request mRequest)
	{
		UnitLength ul = converter.convert(mRequest.getValue(), this).copy();
		if (!ul.isEmpty())
		{
			super.getBuilder().setProperty((byte)9, converterSlot, ul.copy());
		}
	}

	/**
	 * Tag 671088640 runs are written as codes when emitTags is set, and as symbols otherwise.
	 * Other non-special runs go through writeRun. Special runs map 268435456 to one break,
	 * 402653184 to a special, and anything else to a code.
	 */
	private void flushRuns()
	{
		TextBuffer.RunIterator ri = tokenSource.getText().getBuffer().runs();
		while (ri.moveNext())
		{
			BufferCursor cursor = ri.current().copy();
			if (!cursor.isSpecial())
			{
				if (cursor.getTag() == 671088640L)
				{
					if (emitTags)
					{
						super.writeCode(cursor.getValue());
					}
					else
					{
						super.writeSymbol(cursor.getValue());
					}
				}
				else
				{
					writeRun(cursor.copy());
				}
			}
			else
			{
				switch ((int)cursor.getTag())
				{
					case 268435456:
						super.writeBreak(1);
						break;
					case 402653184:
						super.writeSpecial(cursor.getValue());
						break;
					default:
						super.writeCode(cursor.getValue());
						break;
				}
			}
		}
	}

	/**
	 * Attributes are walked only for tags whose format kind is non-zero, and the list is rewound
	 * first so each piece is read from its start. A self-closing tag with code 23 also writes one
	 * break.
	 */
	private void writeAttribute(TagTable.TagInfo key)
	{
		ParseTable.AttrIterator ai;
		if (FormatTable.formats[tokenSource.getCode() & 0xFF].getKind() != 0)
		{
			tokenSource.getAttributes().rewind();
			ai = tokenSource.getAttributes().getList().iterator();
			while (ai.moveNext())
			{
				handleAttrToken(key, ai.current().copy());
			}

		}
		if (tokenSource.isSelfClosing())
		{
			if (tokenSource.getCode() == 23)
			{
				super.writeBreak(1);
			}
		}
	}

	/**
	 * Id 160 may set property 23 on tag 54 before normal conversion. Id 192 carries nested
	 * content. Id 6 is ignored, and any other id goes to handleToken.
	 */
	private void handleAttrToken(TagTable.TagInfo key, Token tkn)
	{
		switch (tkn.getId())
		{
			case 160:
				if (key.tag == 54)
				{
					if (ResourceStringDecoder.decode(new byte[] {}).equals(tkn.getValue().getString(tkn.getValue().getLength())))
					{
						getBuilder().setProperty((byte)0, 23, new UnitLength((byte)5, 1));
					}

					if (ResourceStringDecoder.decode(new byte[] {}).equals(tkn.getValue().getString(tkn.getValue().getLength())))
					{
						getBuilder().setProperty((byte)0, 23, new UnitLength((byte)5, 2));
					}
				}

				handleToken(tkn.copy());
				return;

			case 192:
				handleNestedToken(key, tkn.copy());
				return;

			// Looks up levels for this string in the value position, both for the tag's own id and
			// for the generic kind 6.
			case 22:
			{
				String ns = tkn.getValue().getString(60);
				writeIndexed(new AttributeKey(tokenSource.getTagId(), null, ns));
				writeIndexed(new AttributeKey((short)6, null, ns));
				return;
			}

			// Same as the case above, but the string is placed in the name position of the key.
			case 24:
			{
				String ns = tkn.getValue().getString(60);
				writeIndexed(new AttributeKey(tokenSource.getTagId(), ns, null));
				writeIndexed(new AttributeKey((short)6, ns, null));
				return;
			}

			case 6:
				return;
			default:
				handleToken(tkn.copy());
				return;
		}
	}

	/**
	 * Nested content is gathered in the scratch buffer, piece by piece. On the last piece the
	 * reader runs in mode 0 up to end code 1, and every code-5 entry that has properties is
	 * applied through emitPending. The buffer and reader are then cleared for reuse.
	 */
	private void handleNestedToken(TagTable.TagInfo key, Token embedded)
	{
		byte code;
		if (embedded.isFirst())
		{
			ensureBuffers();
			tokenReader.setMode(0);
		}

		embedded.getValue().reset();
		embedded.getValue().writeTo(buffer);

		if (!embedded.isLast())
		{
			return;
		}

		while (true)
		{
			code = tokenReader.read();
			if (5 == code)
			{
				if (tokenReader.current().getProperties().getCount() != 0)
				{
					tokenReader.current().getProperties().rewind();
					emitPending(key);
				}
			}

			if (1 == code)
			{
				break;
			}
		}

		buffer.clear();
		tokenReader.reset();
	}

	/**
	 * Re-reads the collected content in mode 1. Each code-6 entry that has both attributes and
	 * properties may open one level, whose keys collectAttributes registers, and one block that
	 * buildAttributes fills.
	 */
	private void processPendingBreak()
	{
		tokenReader.setMode(1);

		byte code;
		do
		{
			code = tokenReader.read();

			if (6 == code && tokenReader.current().getAttributes().getCount() != 0 && tokenReader.current().getProperties().getCount() != 0)
			{
				boolean hasAttrs = false;
				boolean alreadyFlipped = false;

				tokenReader.current().getAttributes().rewind();
				// These single-element arrays act as out parameters for collectAttributes.
				boolean[] hasAttrsRef = {hasAttrs};
				boolean[] alreadyFlippedRef = {alreadyFlipped};
				collectAttributes(hasAttrsRef, alreadyFlippedRef);
				hasAttrs = hasAttrsRef[0];
				alreadyFlipped = alreadyFlippedRef[0];

				if (hasAttrs)
				{
					TableSlot slot = new TableSlot();
					TableSlot[] slotStart = {slot};
					ChunkHandle eh = super.openBlock(false, slotStart).copy();

					slotStart[0].copyTo(slot);

					tokenReader.current().getProperties().rewind();
					buildAttributes(alreadyFlipped, slot.copy()).copyTo(slot);
					slot.syncState();

					// Storing 0 for the removed block makes writeIndexed skip this level for every
					// key registered to it.
					if (eh.isEmpty())
					{
						// Nothing was written for the block: drop it
						eh.remove();
						levels[levelCount - 1] = 0;
					}
					else
					{
						levels[levelCount - 1] = eh.getIndex();
					}
				}
			}

			if (1 == code)
			{
				break;
			}

		}
		while (true);

		buffer.clear();
		tokenReader.reset();
	}

	/**
	 * Only last slots count. A leaf with flags 0 gives a name key and may set alreadyFlipped; a
	 * leaf with flags 2 gives a value key. A non-leaf slot other than generic 6 is keyed by its
	 * index alone; any other slot keeps the default key of kind 0 with no strings.
	 */
	private void collectAttributes(boolean[] hasAttrs, boolean[] alreadyFlipped)
	{
		CursorNode.ReaderIterator ac = tokenReader.current().getAttributes().getList().iterator();
		while (ac.moveNext())
		{
			SlotReaderStruct table = ac.current().copy();

			if (!table.isLastSlot())
			{
				continue;
			}

			AttributeKey key = new AttributeKey();
			if (table.hasNoChildren())
			{
				if (table.getFlags() == 0 || table.getFlags() == 2)
				{
					String ns = table.getChildCursor().getString(60);

					if (table.getFlags() == 0)
					{
						key = new AttributeKey(table.getSlotIndex(), ns, null);
						alreadyFlipped[0] = alreadyFlipped[0] || StringHelper.contains(ns, ResourceStringDecoder.decode(new byte[] {}), (short) 5);
					}
					else
					{
						key = new AttributeKey(table.getSlotIndex(), null, ns);
					}
				}
			}
			else if (table.getSlotIndex() != 6)
			{
				key = new AttributeKey(table.getSlotIndex(), null, null);
			}

			if (!hasAttrs[0])
			{
				// First matching attribute opens a new level
				growLevels();
				hasAttrs[0] = true;
			}

			registerKey(key.copy());
		}

	}

	/**
	 * The array starts at 32 entries and is replaced by one of double length when full; levelCount
	 * is then incremented, so the new level is levelCount - 1.
	 */
	private void growLevels()
	{
		if (levels == null)
		{
			levels = new int[32];
		}
		else if (levelCount == levels.length)
		{
			int[] dst = new int[levelCount * 2];
			Array.copy(Array.boxing(levels), 0, Array.boxing(dst), 0, levelCount);
			levels = dst;
		}

		levelCount++;
	}

	/**
	 * The key maps to the newest level; registering a key that already exists replaces its earlier
	 * level.
	 */
	private void registerKey(AttributeKey key)
	{
		indexMap.set_Item(key.copy(), levelCount - 1);
	}

	/**
	 * For each property with a non-zero index and a handler, converts its value and stores it in
	 * the slot cell that the callback table gives. Index 10 with alreadyFlipped instead sets cells
	 * 30 and 31 to zero. A value with no direct data is assembled in scratch first.
	 */
	private TableSlot buildAttributes(boolean alreadyFlipped, TableSlot eh)
	{
		CursorNode.CursorIterator ai = tokenReader.current().getProperties().getList().iterator();
		while (ai.moveNext())
		{
			SlotCursor sc = ai.current().copy();
			ProcessCallback mh = FormatTable.callbacks[sc.getCurrentIndex() & 0xFFFF].getHandler();

			if (sc.getCurrentIndex() == 0 || mh == null)
			{
				continue;
			}

			if (sc.getCurrentIndex() == 10 && alreadyFlipped)
			{
				eh.putCell(30, new UnitLength((short)0, 0));
				eh.putCell(31, new UnitLength((short)0, 0));
			}
			else
			{
				UnitLength ul = new UnitLength();
				if (sc.getSlotCursor().hasData())
				{
					(mh.convert(sc.getSlotCursor().getData().toRequest(), this)).copyTo(ul);
				}
				else
				{
					scratch.appendCursor(sc.copy(), 4096);
					mh.convert(scratch.getData().toRequest(), this).copyTo(ul);
					scratch.clear();
				}

				if (!ul.isEmpty())
				{
					UnitLength vi = ul.copy();
					eh.putCell(FormatTable.callbacks[sc.getCurrentIndex() & 0xFFFF].getSlot(), vi);
				}
			}
		}

		return eh;
	}

	private void writeRemainder()
	{
		TextBuffer.RunIterator ri = tokenSource.getText().getBuffer().runs();
		BufferCursor cursor;

		while (ri.moveNext())
		{
			cursor = ri.current().copy();
			if (cursor.isSpecial())
			{
				super.writeCode(1);
			}
			else
			{
				if (cursor.getTag() == 671088640L)
				{
					if (emitTags)
					{
						super.writeCode(cursor.getValue());
					}
					else
					{
						super.writeSymbol(cursor.getValue());
					}
				}
				else
				{
					writeRun(cursor.copy());
				}
			}
		}
	}

	/**
	 * Returns elementCount as it was before the push. Tags with a format kind open an element of
	 * that kind. Explicit tags without a kind open a kind-31 element with no format. Implied tags
	 * without a kind open nothing.
	 */
	private int pushAttribute(TagTable.TagInfo key, boolean implied)
	{
		int anchor = this.elementCount;

		if (FormatTable.formats[key.code & 0xFF].getKind() != 0)
		{
			super.openElement(FormatTable.formats[key.code & 0xFF].getKind(), implied, super.getFormat(FormatTable.formats[key.code & 0xFF].getFormatIndex()).copy(), key.code);
			writeIndexed(new AttributeKey(key.tag, null, null));
		}
		else if (!implied)
		{
			super.openElement((byte)31, false, ChunkHandle.EMPTY.copy(), key.code);
			writeIndexed(new AttributeKey(key.tag, null, null));
		}

		updateCounters(key);

		// After the push, a last entry whose parent has kind 7 or 13 is relinked; otherwise a last
		// entry of kind 4 is detached.
		EntryHandle first = super.getBuilder().lastEntry().copy();
		EntryHandle last = first.parent().copy();

		if (first.isNull() || last.isNull())
		{
			return anchor;
		}

		if (last.getKind() == 7 || last.getKind() == 13)
		{
			relinkNodes(first.copy(), last.copy());
			return anchor;
		}

		if (first.getKind() == 4)
		{
			first.detach();
		}

		return anchor;
	}

	private void updateCounters(TagTable.TagInfo key)
	{
		switch (key.code)
		{
			case 31:
			case 116:
			case 91:
				suppressed = true;
				break;
			case 78:
			case 37:
			case 112:
				// Only the outermost of these nested tags sets properties 30 and 31; inner ones
				// just raise depth. For example, two nested tags set them once and leave depth at
				// 2.
				if (depth == 0)
				{
					getBuilder().setProperty((byte)0, 30, new UnitLength((short)2, 14));
					getBuilder().setProperty((byte)0, 31, new UnitLength((short)2, 14));
				}

				depth++;
				break;
			case 67:
			case 115:
			case 83:
			case 84:
				inBlock = true;
				break;
			case 97:
				// The buffers must exist before any text is collected under the pending break.
				ensureBuffers();
				pendingBreak = true;
				break;
			default: break;
		}
	}

	private boolean isOutputReady()
	{
		return output.isReady();
	}

	private void ensureBuffers()
	{
		if (buffer == null)
		{
			// The scratch buffer holds 524288 bytes (1024 * 512).
			buffer = new ScratchBuffer(1024 * 512);
			tokenReader = new TokenReader(buffer, 1024);
		}
	}

	/**
	 * Works like buildAttributes, but writes to builder property group 0. Slot 25 is redirected to
	 * slot 18 when the tag's blockOpen is false.
	 */
	private void emitPending(TagTable.TagInfo key)
	{
		CursorNode.CursorIterator ai = tokenReader.current().getProperties().getList().iterator();
		while (ai.moveNext())
		{
			SlotCursor sc = ai.current().copy();
			CallbackEntry he = FormatTable.callbacks[sc.getCurrentIndex() & 0xFFFF].getEntry();
			if (sc.getCurrentIndex() == 0 || he.getConverter() == null)
			{
				continue;
			}

			UnitLength ul = new UnitLength();
			if (sc.getSlotCursor().hasData())
			{
				(he.getConverter().convert(sc.getSlotCursor().getData().toRequest(), this)).copyTo(ul);
			}
			else
			{
				scratch.appendCursor(sc.copy(), 4096);
				he.getConverter().convert(scratch.getData().toRequest(), this).copyTo(ul);
				scratch.clear();
			}

			if (ul.isEmpty())
			{
				continue;
			}

			int slot = he.getSlot();
			if (slot == 25)
			{
				if (!key.blockOpen)
				{
					slot = 18;
				}
			}

			UnitLength vi = ul.copy();
			super.getBuilder().setProperty((byte)0, slot, vi);

		}
	}

	/**
	 * Orders keys first by flagMask and then by the fields the mask selects: value, then name,
	 * then kind. Keys with different masks never compare equal, and two keys with mask 0 always
	 * do.
	 */
	private static class AttributeKeyComparer extends EqualityComparer implements Comparator
	{
		public final int compareKeys(AttributeKey x, AttributeKey y)
		{
			int mask = x.flagMask();

			if (mask != y.flagMask())
			{
				return mask - y.flagMask();
			}

			switch (mask)
			{
				case 1:
					return x.kind - y.kind;
				case 2:
					return StringHelper.compare(x.name, y.name, (short) 5);
				case 3:
				{
					int val = StringHelper.compare(x.name, y.name, (short) 5);
					if (val != 0)
					{
						return val;
					}

					return x.kind - y.kind;
				}
				case 4:
					return StringHelper.compare(x.value, y.value, (short) 5);
				case 5:
				{
					int val = StringHelper.compare(x.value, y.value, (short) 5);
					if (val != 0)
					{
						return val;
					}

					return x.kind - y.kind;
				}
				case 6:
				{
					int val = StringHelper.compare(x.value, y.value, (short) 5);
					if (val != 0)
					{
						return val;
					}

					return StringHelper.compare(x.name, y.name, (short) 5);
				}
				case 7:
				{
					int val = StringHelper.compare(x.value, y.value, (short) 5);
					if (val != 0)
					{
						return val;
					}

					val = StringHelper.compare(x.name, y.name, (short) 5);
					if (val != 0)
					{
						return val;
					}

					return x.kind - y.kind;
				}
				case 0:
				default:
					return 0;
			}
		}

		public final boolean keysEqual(AttributeKey x, AttributeKey y)
		{
			return compareKeys(x.copy(), y.copy()) == 0;
		}

		/**
		 * Only the string fields present in the mask are hashed, together with kind, so keys the
		 * comparer treats as equal always get the same hash.
		 */
		public final int hashKey(AttributeKey key)
		{
			int mask = key.flagMask();
			int attrHash = (mask & 4) == 0 ? 0 : key.value.hashCode();
			int tagHash = (mask & 2) == 0 ? 0 : key.name.hashCode();
			int finalHash = attrHash ^ tagHash ^ key.kind;
			return finalHash;
		}

		@Override
		public boolean equalsT(Object x0, Object x1)
		{
			return keysEqual((AttributeKey)x0, (AttributeKey)x1);
		}

		@Override
		public int hashCodeT(Object x0)
		{
			return hashKey((AttributeKey)x0);
		}

		@Override
		public int compare(Object x0, Object x1)
		{
			return compareKeys((AttributeKey)x0, (AttributeKey)x1);
		}
	}

	/**
	 * An empty or "*" name or value is stored as null, so a wildcard and a missing part produce
	 * the same key.
	 */
	private static class AttributeKey extends Struct
	{
		short kind;
		String name;
		String value;

		public AttributeKey()
		{
		}

		AttributeKey(short type, String tag, String attrValue)
		{
			this.kind = type;
			this.name = (StringHelper.isNullOrEmpty(tag) || StringHelper.areEqual(tag, "*")) ? null : tag;
			this.value = (StringHelper.isNullOrEmpty(attrValue) || StringHelper.areEqual(attrValue, "*")) ? null : attrValue;
		}

		// Bit 4: value is set, bit 2: name is set, bit 1: kind is not the generic kind 6
		final int flagMask()
		{
			// Example: kind 6 with no strings gives 0; kind 3 with only a name gives 3; any kind
			// with name and value gives 6, or 7 when the kind is not 6.
			int val = 0;

			val += (this.value == null ? 0 : 4);
			val += (this.name == null ? 0 : 2);
			val += (this.kind == 6 ? 0 : 1);

			return val;
		}

		public void copyInto(AttributeKey dst)
		{
			dst.kind = this.kind;
			dst.name = this.name;
			dst.value = this.value;
		}

		public AttributeKey copy()
		{
			AttributeKey dst = new AttributeKey();
			this.copyInto(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean equalsFields(AttributeKey ks)
		{
			return (ks.kind == kind && ObjectComparer.objectsEqual(ks.name, name) && ObjectComparer.objectsEqual(ks.value, value));
		}

		/**
		 * Mixes name, value and kind with factor 31, which agrees with equalsFields; the
		 * dictionary itself hashes with AttributeKeyComparer instead.
		 */
		@Override
		public int hashCode()
		{
			int val = 1;
			val = 31 * val + (name == null ? 0 : name.hashCode());
			val = 31 * val + (value == null ? 0 : value.hashCode());
			return 31 * val + kind;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof AttributeKey))
			{
				return false;
			}

			return equalsFields((AttributeKey)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object x0)
		{
			this.copyInto((AttributeKey)x0);
		}
	}
}
