/*
 * Turns a stream of tokens into formatted output: each advance call either flushes pending output
 * or reads and dispatches one command from the TokenSource. Text goes out through the ParserBase
 * write methods, opcode tokens push or unwind base stack entries, and their attributes become
 * builder properties through OpTable rules. While opcode 97 is open, raw token data collects in
 * tokenBuffer; flushPending replays it on unwind to fill labelMap and slotValues, which applyLabel
 * later reads. updateState sets inSection, inText, pending and depth and unwindStack clears them,
 * so the two must stay in step.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

class ContentConverter extends ParserBase implements ByteSink
{
	/**
	 * Rule table and property index chosen on an attribute's first piece and reused for its later
	 * pieces.
	 */
	private ParseTable activeTable;
	private int activeIndex;
	/**
	 * tokenWriter reads commands back from the raw bytes in tokenBuffer; ensureBuffers creates
	 * both together, so if one is null the other is too.
	 */
	private BitReader tokenWriter;
	private ByteBuffer tokenBuffer;
	boolean finished;
	boolean inSection;
	int depth;
	boolean inText;
	boolean pending;
	char[] charBuffer;
	private FormatOutput formatOutput;
	TokenSource source;
	private CharBuffer tempStream = new CharBuffer();
	/**
	 * Maps a label key to an index into slotValues; registering an equal key again overwrites the
	 * earlier index.
	 */
	private final Dictionary labelMap = new Dictionary(new LabelKeyComparer());
	/**
	 * slotValues[k] holds the builder entry index stored for slot k, with 0 meaning no entry;
	 * slotCount is the number of slots in use.
	 */
	private int[] slotValues;
	private int slotCount;
	/**
	 * Set by command 6 and cleared by command 7; an end token unwinds the entry this many places
	 * below the top of the stack.
	 */
	int operandValue;
	Token currentToken;
	/**
	 * When true, symbol cursors are written as plain chars rather than through writeSymbol.
	 */
	boolean reverseOrder;

	ContentConverter(TokenSource source, FormatOutput formatOutput, boolean reverseOrder)
	{
		this.charBuffer = new char[2];
		this.source = source;
		this.source.attach(this);
		this.formatOutput = formatOutput;
		this.formatOutput.open(super.getContext(), 1, null);
		this.reverseOrder = reverseOrder;
		super.initialize();
	}

	private void applyLabel(LabelKey head)
	{
		// tryGetValue writes the found index into refObj[0], which stays 0 on a miss; a slot value
		// of 0 also counts as nothing to apply.
		Integer[] refObj = new Integer[] { 0 };
		boolean flag = labelMap != null && labelMap.tryGetValue(head.copy(), refObj)
				&& slotValues[refObj[0].intValue()] != 0;
		int m = refObj[0].intValue();
		if (flag)
		{
			// The builder level is 9 minus the key's level, so a key at level 3 applies its slot
			// at level 6.
			super.getBuilder().applySlot(9 - head.getLevel(), slotValues[m]);
		}
	}

	private static void mergeNodes(TreeNode node1, TreeNode node2)
	{
		// Nodes of kind 13 and 14 are never moved.
		if (node1.getKind() == 13 || node1.getKind() == 14)
		{
			return;
		}
		// The anchor is node2's parent when node2 is itself kind 13, otherwise node2.
		TreeNode node = (node2.getKind() == 13) ? node2.getParent() : node2.copy();
		TreeNode node3 = node.getParent().copy();
		TreeNode node4 = node.getSibling().copy();
		node1.detach();
		// node1 is appended to the anchor's parent when the anchor is at an end, or when it has no
		// sibling and the parent is at an end. With no sibling otherwise, it is inserted as a
		// child; else it is placed after the sibling.
		if (node.isEnd() || (node4.isNull() && node3.isEnd()))
		{
			node3.appendChild(node1.copy());
		}
		else if (node4.isNull())
		{
			node3.insertChild(node1.copy());
		}
		else
		{
			node4.insertAfter(node1.copy());
		}
		node1.release();
	}

	@Override
	public boolean isFinished()
	{
		// Each call drives one step, so polling isFinished makes progress; it reports true only
		// after command 1 and once the base output is flushed.
		advance();
		return finished && !super.hasPendingOutput() ? true : false;
	}

	private boolean tryFlush()
	{
		if (!formatOutput.flushBuffered())
		{
			return false;
		}
		super.setOutputPending(false);
		return true;
	}

	private static OpSpec lookupOp(byte code)
	{
		// Code 0 has no spec; other bytes are masked to 0..255 so negative bytes index the upper
		// half of the table.
		return code == 0 ? null : OpSpecs.byCode[code & 255];
	}

	private void reset()
	{
		finished = false;
		inSection = false;
		inText = false;
		pending = false;
		depth = 0;
		operandValue = 0;
		if (labelMap != null)
		{
			labelMap.clear();
		}
		if (tokenBuffer != null)
		{
			tokenBuffer.clear();
			// tokenWriter exists whenever tokenBuffer does, so checking one covers both.
			tokenWriter.reset();
		}
	}

	@Override
	public final boolean isReady()
	{
		return formatOutput != null && ((ByteSink) formatOutput).isReady() ? true : false;
	}

	@Override
	public final void flushOutput()
	{
		if (formatOutput != null)
		{
			((ByteSink) formatOutput).flushOutput();
		}
	}

	@Override
	public final void finish()
	{
		((ByteSink) formatOutput).finish();
		// Output is finished first; after that, the base parser state and then this object's
		// flags, labels and buffers are cleared.
		parserState.clear();
		super.initialize();
		reset();
	}

	private void writeValue(TextCursor cursor)
	{
		// A single code point is copied into the two-char buffer, and only as many chars as
		// TextNodes.charCount reports are written; otherwise the cursor's char range is written
		// directly.
		if (cursor.hasCodePoint())
		{
			cursor.copyTo(this.charBuffer, 0, charBuffer.length);
			super.writeChars(this.charBuffer, 0, TextNodes.charCount(cursor.getCodePoint()));
		}
		else
		{
			super.writeChars(cursor.getChars(), cursor.getStart(), cursor.getLength());
		}
	}

	/**
	 * These encoders share one signature taking the input and the parser; only encodeWithType and
	 * encodeWithContext pass the parser on, the rest use only the input value.
	 */
	static Measurement encodeDefault(EncodeInput input, ParserBase parser)
	{
		return Encoder.encode(input.getValue(), false, false);
	}

	static Measurement encodeTrailing(EncodeInput input, ParserBase parser)
	{
		return Encoder.encode(input.getValue(), false, true);
	}

	static Measurement encodeSimple(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodePlain(input.getValue());
	}

	static Measurement encodeWithType(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeFor(input.getValue(), parser);
	}

	static Measurement encodeBackslash(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeWith(input.getValue(), 92);
	}

	static Measurement encodeFlagOne(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeWith(input.getValue(), 1);
	}

	static Measurement encodeRaw(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeRaw(input.getValue());
	}

	static Measurement encodeTwentyEight(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeWith(input.getValue(), 28);
	}

	static Measurement encodeCompact(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeCompact(input.getValue());
	}

	static Measurement encodeReversed(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeReversed(input.getValue());
	}

	static Measurement encodeWithContext(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeInContext(input.getValue(), parser);
	}

	static Measurement encodeEscaped(EncodeInput input, ParserBase parser)
	{
		return Encoder.encodeEscaped(input.getValue());
	}

	private void unwindStack(int i)
	{
		// Clears the state flag that updateState set for this entry's opcode; opcode 97 also
		// replays the buffered pending data.
		switch (stack[i].opcode)
		{
		case 31:
		case 91:
		case 116:
			inSection = false;
			break;
		case 97:
			if (pending)
			{
				flushPending();
				pending = false;
				break;
			}
			break;
		case 67:
		case 83:
		case 84:
		case 115:
			inText = false;
			break;
		case 37:
		case 78:
		case 112:
			depth--;
			break;
		default:
			break;
		}
		// The top entry is popped alone; a deeper index pops stackSize - 1 - i entries, e.g.
		// stackSize 5 and i 2 pop 2.
		if (i == stackSize - 1)
		{
			super.popEntry();
			return;
		}
		else
		{
			super.popEntries(stackSize - 1 - i);
			return;
		}
	}

	final void dispatchCommand(byte command)
	{
		// Every command reads the current token first so the handlers below can use it.
		currentToken = source.getToken();
		{
			switch (command)
			{
			case 4:
				handleOp();
				break;
			case 1:
				super.endDocument();
				finished = true;
				break;
			// Text is kept raw for replay while pending and dropped inside a section. In a text
			// block emitBlock handles its control nodes; otherwise emitPlain writes it.
			case 2:
				if (!pending)
				{
					if (inSection)
					{
						break;
					}
					if (inText)
					{
						emitBlock();
						break;
					}
					emitPlain();
					break;
				}
				else
				{
					currentToken.getRawData().appendTo(tokenBuffer);
					break;
				}
			case 6:
				operandValue = currentToken.getValue();
				break;
			case 7:
				operandValue = 0;
				break;
			// A code page is applied only if the output accepts an encoding change; otherwise the
			// value is ignored.
			case 3:
				if (formatOutput.acceptsEncoding())
				{
					int i = currentToken.getValue();
					formatOutput.setEncoding(CodePage.getEncodingByCodePage(i));
					break;
				}
				else
				{
					break;
				}
			default:
				break;
			}
		}
	}

	private void handleOp()
	{
		// Opcode 2 tokens inside a pending block are kept raw rather than interpreted.
		if (pending && currentToken.getOpcode() == 2)
		{
			currentToken.getRawData().appendTo(tokenBuffer);
			return;
		}
		// Opcodes 0..7 after masking carry no instruction and are skipped.
		if ((currentToken.getOpcode() & 255) <= 7)
		{
			return;
		}
		OpSpec spec = lookupOp(currentToken.getOpcode());
		// End tokens unwind only when recognized; the target index is operandValue places below
		// the top, e.g. stackSize 4 and operandValue 1 unwind index 2.
		if (currentToken.isEnd())
		{
			if (!currentToken.isRecognized())
			{
				return;
			}
			else
			{
				unwindStack((stackSize - 1) - operandValue);
				return;
			}
		}
		// Only recognized start tokens push an entry, but attributes are processed for every start
		// token.
		if (currentToken.isRecognized())
		{
			emitInstruction(spec, currentToken.isNested());
		}
		emitNested(spec);
	}

	private void handleAttribute(Attribute2 attribute)
	{
		// An attribute can arrive in several pieces; the first piece selects the rule whose id
		// matches from the opcode's range, and a single inline piece is encoded at once.
		if (attribute.isFirst())
		{
			activeTable = null;
			if (OpTable.ranges[currentToken.getOpcode() & 255].getEntries() == null)
			{
				return;
			}
			for (ParseRule paserule : OpTable.ranges[currentToken.getOpcode() & 255].getEntries())
			{
				if (attribute.getId() != paserule.getId())
				{
					continue;
				}
				activeTable = paserule.getTable();
				activeIndex = paserule.getIndex();
				if (attribute.isLast() && attribute.getValue().isInline())
				{
					emitEncoded(attribute.getValue().getInline().getInput());
					return;
				}
				break;
			}
		}
		// With no matching rule, every later piece of this attribute is ignored.
		if (activeTable == null)
		{
			return;
		}
		// Pieces are accumulated in tempStream with limit 4096 and encoded only when the last one
		// arrives.
		tempStream.loadAttribute(attribute.getAttribute(), 4096);
		if (!attribute.isLast())
		{
			return;
		}
		emitEncoded(tempStream.getResult().getInput());
		tempStream.reset();
	}

	private void emitEncoded(EncodeInput input)
	{
		Measurement measurement;
		// Empty results set nothing; others go to property group 9 at the index chosen by the
		// rule.
		if (!(measurement = activeTable.parse(input.getValue(), this).resolve()).isEmpty())
		{
			super.getBuilder().setProperty((byte) 9, activeIndex, measurement.resolve());
		}
	}

	private void emitBlock()
	{
		NodeIterator nodes = currentToken.getText().getNodes().iterator();
		while (nodes.moveNext())
		{
			TextCursor cursor;
			if (!(cursor = nodes.current().getCursor()).isControl())
			{
				// Cursors with code 671088640 are written as a char in reverse order mode and as a
				// symbol otherwise.
				if (cursor.getCode() == 671088640L)
				{
					if (reverseOrder)
					{
						super.writeChar(cursor.getValue());
						continue;
					}
					super.writeSymbol(cursor.getValue());
					continue;
				}
				writeValue(cursor.snapshot());
				continue;
			}
			// Control code 268435456 writes marker 1, 402653184 writes a special value, and any
			// other writes the value as a char.
			switch ((int) cursor.getCode())
			{
			case 268435456:
				super.writeMarker(1);
				break;
			case 402653184:
				super.writeSpecial(cursor.getValue());
				continue;
			default:
				super.writeChar(cursor.getValue());
				continue;
			}
		}
	}

	private void emitNested(OpSpec operation)
	{
		// Attributes are only read for opcodes whose range kind is non-zero, and the list is
		// rewound first so iteration starts at its first entry.
		if (OpTable.ranges[currentToken.getOpcode() & 255].getKind() != 0)
		{
			currentToken.getAttributes().rewind();
			AttributeIterator attributes = currentToken.getAttributes().getEntries().iterator();
			while (attributes.moveNext())
			{
				processToken(operation, attributes.current().getAttribute());
			}
		}
		// A complete opcode 23 token also writes marker 1.
		if (currentToken.isComplete() && currentToken.getOpcode() == 23)
		{
			super.writeMarker(1);
		}
	}

	private void processToken(OpSpec operationspec, Attribute2 attribute1)
	{
		{
			switch (attribute1.getId()) {
			case 6: break;
			// Ids 22 and 24 apply stored labels for up to 60 chars of the value, once keyed by the
			// token id and once by the generic id 6. Id 22 fills the key's second string and 24
			// its first.
			case 22:
				{
					String s = attribute1.getValue().getString(60);
					applyLabel(new LabelKey(currentToken.getId(), null, s));
					applyLabel(new LabelKey((short) 6, null, s));
					return;
				}
			case 160:
				// Operation 54 may set property 23 to 1 or 2 from the value before the usual
				// attribute handling.
				if (operationspec.id == 54)
				{
					if (StringDecoder.decode(new byte[]{}).equals(attribute1.getValue().getString(attribute1.getValue().length())))
					{
						getBuilder().setProperty((byte) 0, 23, new Measurement((byte) 5, 1));
					}
					if (StringDecoder.decode(new byte[]{}).equals(attribute1.getValue().getString(attribute1.getValue().length())))
					{
						getBuilder().setProperty((byte) 0, 23, new Measurement((byte) 5, 2));
					}
				}
				handleAttribute(attribute1.getAttribute());
				break;
			case 24:
				{
					String s = attribute1.getValue().getString(60);
					applyLabel(new LabelKey(currentToken.getId(), s, null));
					applyLabel(new LabelKey((short) 6, s, null));
					return;
				}
			// Id 192 carries a nested token stream that processLoop replays.
			case 192:
				processLoop(operationspec, attribute1.getAttribute());
				break;
			default:
				handleAttribute(attribute1.getAttribute());
				break;
			}
		}
	}

	private void processLoop(OpSpec operationspec, Attribute2 attribute2)
	{
		byte command;
		// The first piece restarts the reader; pieces are appended to tokenBuffer and replayed
		// only after the last one.
		if (attribute2.isFirst())
		{
			ensureBuffers();
			tokenWriter.begin(0);
		}
		attribute2.getValue().rewind();
		attribute2.getValue().appendTo(tokenBuffer);
		if (!attribute2.isLast())
		{
			return;
		}
		// Reads commands until command 1, handling each command 5 that has operands.
		do
		{
			command = tokenWriter.read();
			if (5 == command && tokenWriter.current().getOperands().count() != 0)
			{
				tokenWriter.current().getOperands().rewind();
				emitChildren(operationspec);
			}
		}
		while (1 != command);
		// Clearing both buffer and reader leaves them ready for the next nested stream or pending
		// block.
		tokenBuffer.clear();
		tokenWriter.reset();
	}

	private void emitChildren(OpSpec operation)
	{
		OperandIterator operands = tokenWriter.current().getOperands().getEntries().iterator();
		while (operands.moveNext())
		{
			RawOperand operand = operands.current().getOperand();
			// Operand id 0 is skipped, and operands whose handler has no evaluator set nothing.
			OpHandler operationhandler = OpTable.handlers[operand.getId() & 65535].getHandler();
			if (operand.getId() == 0)
			{
				continue;
			}
			if (operationhandler.getEvaluator() != null)
			{
				Measurement measurement1 = new Measurement();
				if (operand.getValue().isInline())
				{
					operationhandler.getEvaluator().evaluate(operand.getValue().getInline().getInput(), this).copyTo(measurement1);
				}
				else
				{
					// Operands not stored inline are copied through tempStream with limit 4096,
					// and tempStream is reset after each so data never mixes.
					tempStream.loadData(operand.getData(), 4096);
					operationhandler.getEvaluator().evaluate(tempStream.getResult().getInput(), this).copyTo(measurement1);
					tempStream.reset();
				}
				if (!measurement1.isEmpty())
				{
					int i;
					// Property 25 is stored as 18 unless the operation is extended.
					if ((i = operationhandler.getPropertyId()) == 25 && !operation.extended)
					{
						i = 18;
					}
					super.getBuilder().setProperty((byte) 0, i, measurement1.resolve());
				}
			}
		}
	}

	private void flushPending()
	{
		// Replays the block collected while opcode 97 was open.
		tokenWriter.begin(1);
		byte command;
		do
		{
			command = tokenWriter.read();
			// Only command 6 with both records and operands can produce a slot.
			if (6 == command && tokenWriter.current().getRecords().count() != 0
					&& tokenWriter.current().getOperands().count() != 0)
			{
				tokenWriter.current().getRecords().rewind();
				boolean[] allocated = new boolean[] { false };
				boolean[] matched = new boolean[] { false };
				scanLabels(allocated, matched);
				boolean hasSlot = allocated[0];
				boolean hasMatch = matched[0];
				// A slot exists only if scanLabels found a valid record. The pushed entry's index
				// is stored in it, or 0 when the entry is empty, which applyLabel treats as
				// nothing to apply.
				if (hasSlot)
				{
					OperandList properties = new OperandList();
					OperandList[] opListArray = new OperandList[]
							{ properties };
					EntryHandle entry = super.pushProperties(false, opListArray).getHandle();
					opListArray[0].copyTo(properties);
					tokenWriter.current().getOperands().rewind();
					emitOperands(hasMatch, properties.copy()).copyTo(properties);
					properties.release();
					if (!entry.isEmpty())
					{
						slotValues[slotCount - 1] = entry.getIndex();
					}
					else
					{
						entry.release();
						slotValues[slotCount - 1] = 0;
					}
				}
			}
		}
		while (1 != command);
		tokenBuffer.clear();
		tokenWriter.reset();
	}

	private void scanLabels(boolean[] allocated, boolean[] matched)
	{
		// Every valid record registers its key under the same slot, which is grown only once per
		// call.
		RecordIterator records = tokenWriter.current().getRecords().getEntries().iterator();
		LabelKey head;
		while (records.moveNext())
		{
			RecordEntry record;
			if ((record = records.current().getRecord()).isValid())
			{
				head = new LabelKey();
				if (record.hasValue())
				{
					// Value type 0 keys on the first string and type 2 on the second, each from up
					// to 60 chars; other types keep an empty key.
					if (record.getValueType() == 0 || record.getValueType() == 2)
					{
						String s = record.getValue().getString(60);
						if (record.getValueType() == 0)
						{
							head = new LabelKey(record.getId(), s, null);
							// matched turns true once any type-0 value passes StringHelper.matches
							// against the decoded pattern with mode 5.
							matched[0] = matched[0]
									|| com.aspose.ms.System.StringHelper
											.matches(
													s,
													StringDecoder
															.decode(new byte[]{}),
													(short) 5);
						}
						else
						{
							head = new LabelKey(record.getId(), null, s);
						}
					}
				}
				else if (record.getId() != 6)
				{
					head = new LabelKey(record.getId(), null, null);
				}
				if (!allocated[0])
				{
					growSlots();
					allocated[0] = true;
				}
				registerLabel(head.copy());
			}
		}

	}

	// Allocates the next slot, doubling the array when it is full.
	private void growSlots()
	{
		if (slotValues == null)
		{
			slotValues = new int[32];
		}
		else if (slotCount == slotValues.length)
		{
			// The new length is slotCount << 1, e.g. 32 becomes 64 when a thirty-third slot is
			// needed.
			int[] expanded = new int[slotCount << 1];
			Array.copy(Array.boxing(slotValues), 0, Array.boxing(expanded), 0,
					slotCount);
			slotValues = expanded;
		}
		slotCount++;
	}

	private void registerLabel(LabelKey head)
	{
		// Labels always refer to the most recently grown slot.
		labelMap.set_Item(head.copy(), slotCount - 1);
	}

	private OperandList emitOperands(boolean flag, OperandList properties)
	{
		OperandIterator operands = tokenWriter.current().getOperands().getEntries().iterator();
		while (operands.moveNext())
		{
			RawOperand operand = operands.current().getOperand();
			OpEvaluator evaluator = OpTable.handlers[operand.getId() & 65535].getEvaluator();
			if (operand.getId() == 0)
			{
				continue;
			}
			if (evaluator == null)
			{
				continue;
			}
			// With flag set, operand 10 is not evaluated; properties 30 and 31 are set to zero
			// instead.
			if (operand.getId() == 10 && flag)
			{
				properties.set(30, new Measurement((short) 0, 0));
				properties.set(31, new Measurement((short) 0, 0));
			}
			else
			{
				Measurement measurement = new Measurement();
				if (operand.getValue().isInline())
				{
					evaluator.evaluate(operand.getValue().getInline().getInput(), this).copyTo(measurement);
				}
				else
				{
					tempStream.loadData(operand.getData(), 4096);
					evaluator.evaluate(tempStream.getResult().getInput(), this).copyTo(measurement);
					tempStream.reset();
				}
				// Empty evaluations leave the property untouched.
				if (!measurement.isEmpty())
				{
					properties.set(OpTable.handlers[operand.getId() & 65535].getPropertyId(),
							measurement.resolve());
				}
			}
		}
		return properties;
	}

	private void emitPlain()
	{
		NodeIterator nodes = currentToken.getText().getNodes().iterator();
		while (nodes.moveNext())
		{
			TextCursor cursor;
			// Unlike emitBlock, every control node is written as char 1.
			if ((cursor = nodes.current().getCursor()).isControl())
			{
				super.writeChar(1);
				continue;
			}
			if (cursor.getCode() == 671088640L)
			{
				if (reverseOrder)
				{
					super.writeChar(cursor.getValue());
				}
				else
				{
					super.writeSymbol(cursor.getValue());
				}
			}
			else
			{
				writeValue(cursor.snapshot());
			}
		}
	}

	private int emitInstruction(OpSpec operation, boolean flag)
	{
		// Returns the stack size from before any push.
		int i = stackSize;
		TreeNode pos;
		// A non-zero range kind pushes an entry of that kind using the range's count. Otherwise
		// only non-nested tokens push a kind-31 entry with no handle.
		if (OpTable.ranges[operation.code & 255].getKind() != 0)
		{
			super.pushEntry(OpTable.ranges[operation.code & 255].getKind(), flag,
					super.getEntry(
							OpTable.ranges[operation.code & 255]
									.getCount()).getHandle(), operation.code);
			applyLabel(new LabelKey(operation.id, null, null));
		}
		else if (!flag)
		{
			super.pushEntry((byte) 31, false,
					EntryHandle.NONE.getHandle(), operation.code);
			applyLabel(new LabelKey(operation.id, null, null));
		}
		updateState(operation);
		// After the push the current node may move: under a parent of kind 7 or 13 it is merged
		// into place, and a kind-4 node is detached.
		TreeNode node = (pos = super.getBuilder().getCurrentNode().copy()).getParent().copy();
		if (pos.isNull() || node.isNull())
		{
			return i;
		}
		if (node.getKind() == 7 || node.getKind() == 13)
		{
			mergeNodes(pos.copy(), node.copy());
			return i;
		}
		if (pos.getKind() == 4)
		{
			pos.detach();
		}
		return i;
	}

	private void updateState(OpSpec operation)
	{
		switch (operation.code)
		{
		case 97:
			ensureBuffers();
			pending = true;
			break;
		case 31:
		case 91:
		case 116:
			inSection = true;
			break;
		case 67:
		case 83:
		case 84:
		case 115:
			inText = true;
			break;
		case 37:
		case 78:
		case 112:
			// Only the outermost of these opcodes sets properties 30 and 31; depth counts the
			// nesting so unwindStack can undo it.
			if (depth == 0)
			{
				super.getBuilder().setProperty((byte) 0, 30, new Measurement((short) 2, 14));
				super.getBuilder().setProperty((byte) 0, 31, new Measurement((short) 2, 14));
			}
			depth++;
			break;
		default:
			break;
		}
	}

	@Override
	public void advance()
	{
		// Pending output blocks reading: it is flushed only when the writer can take more, and no
		// command is read in that call.
		if (super.hasPendingOutput())
		{
			if (canFlush())
			{
				tryFlush();
			}
			return;
		}
		byte command;
		// After command 1 nothing more is read; a command of 0 means none is available yet.
		if (!finished && (command = source.readCommand()) != 0)
		{
			dispatchCommand(command);
		}
	}

	private boolean canFlush()
	{
		return formatOutput.canWrite();
	}

	private void ensureBuffers()
	{
		if (tokenBuffer == null)
		{
			// 0x80000 gives 524288 bytes for the raw token buffer.
			tokenBuffer = new ByteBuffer(0x80000);
			tokenWriter = new BitReader(tokenBuffer, 1024);
		}
	}
}
