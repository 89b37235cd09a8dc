/*
 * Turns the token stream of an HtmlTokenizer into a stream that keeps element nesting balanced,
 * using per-element rules looked up in OpTable. Open element ops sit on the opcodes stack, which
 * is never reduced below index 0, and each op that starts a new context pushes a ParserState
 * snapshot onto stateStack. Output is planned as a queue of ParseFrame records. readByte keeps
 * pulling input tokens until a usable frame heads the queue, then turns that frame into a result
 * token that open() returns. When a ContentInjector is given, input streams are swapped so
 * injected leading or trailing content is parsed in place, and recorder saves and restores parser
 * state around it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.ms.java.Struct;

/*package*/ class PatternParser extends EncodingStream implements IEncodingSink, IDisposable
{
	/**
	 * Context of the innermost open container op; appendOp copies it onto stateStack before
	 * replacing it, and removeOpAt copies it back when the op that opened it is removed.
	 */
	static class ParserState extends Struct
	{
		public ParserState()
		{
		}

		/**
		 * Index in opcodes of the op that opened this context; removeOpAt pops the state when that
		 * index is removed, and lowers it when an op below it is removed.
		 */
		int openIndex;
		/**
		 * resolveKind reads this value: 6 turns every op kind except kindCode 80 into Escaped, and
		 * 3 turns every op kind into Literal; isTagContext also walks it up the stack.
		 */
		byte type;
		/**
		 * 2 turns on break and char-run tracking for text and ops; 1 makes text tokens pass
		 * through whole as frame 7.
		 */
		byte subType;
		/**
		 * Op masks tested with OpTable.matches against an incoming element op in readByte; zero
		 * disables the test.
		 */
		short groupId;
		short groupEnd;
		short minCount;
		/**
		 * Last char of the most recently queued char range; 0 means no range can be joined to the
		 * next one.
		 */
		char lastChar;
		boolean pendingRun;
		boolean pendingChar;
		boolean charSeen;

		/**
		 * Copies field by field so stack entries and currentState never share an instance.
		 */
		public final void copyTo(ParserState other)
		{
			other.openIndex = openIndex;
			other.type = type;
			other.subType = subType;
			other.groupId = groupId;
			other.groupEnd = groupEnd;
			other.minCount = minCount;
			other.lastChar = lastChar;
			other.pendingRun = pendingRun;
			other.pendingChar = pendingChar;
			other.charSeen = charSeen;
		}

		private ParserState Copy()
		{
			ParserState o = new ParserState();
			copyTo(o);
			return o;
		}

		public Object clone()
		{
			return Copy();
		}

        public Object Clone()
        {
            return Copy();
        }

        public void CloneTo(java.lang.Object target)
{
    	copyTo((ParserState)target);
}

        /**
         * Two states are equal only when all ten fields match.
         */
        public boolean equals(java.lang.Object obj)
		{
			assert obj != null;
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj))
				return false;
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof ParserState))
				return false;

			ParserState other = (ParserState)obj;
			ParserState t1 = this;
			if ((other.openIndex == t1.openIndex) && (other.type == t1.type) && (other.subType == t1.subType) && (other.groupId == t1.groupId) && (other.groupEnd == t1.groupEnd) && (other.minCount == t1.minCount) && (other.lastChar == t1.lastChar) && (other.pendingRun == t1.pendingRun) && (other.pendingChar == t1.pendingChar) && (other.charSeen == t1.charSeen))
				return true;
			else
				return false;
		}
	}

	/**
	 * One queued output step: op selects what readByte emits, arg holds an element op, bit 1 of
	 * flags holds inBreakRun and bit 2 holds trailingBreak, and count carries a stack distance or
	 * an injection flag.
	 */
	private static class ParseFrame extends Struct
	{
		public ParseFrame()
		{
		}

		byte op;
		byte arg;
		byte flags;
		int count;

		public final void copyTo(ParseFrame other)
		{
			other.op = op;
			other.arg = arg;
			other.flags = flags;
			other.count = count;
		}

		public final ParseFrame copy()
		{
			ParseFrame o = new ParseFrame();
			copyTo(o);
			return o;
		}

		public Object clone()
		{
			return copy();
		}

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(java.lang.Object target)
{
    	copyTo((ParseFrame)target);
}

        public boolean equals(java.lang.Object obj)
		{
			assert obj != null;
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj))
				return false;
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof ParseFrame))
				return false;

			ParseFrame other = (ParseFrame)obj;
			ParseFrame t1 = this;
			if ((other.op == t1.op) && (other.arg == t1.arg) && (other.flags == t1.flags) && (other.count == t1.count))
				return true;
			else
				return false;
		}
	}

	private ParserState currentState;
	/**
	 * Saved outer contexts; stateDepth is the number in use and always equals the number of
	 * context-opening ops still on the opcodes stack.
	 */
	private ParserState[] stateStack;
	private int stateDepth;
	/**
	 * Cached result of computeLookahead, valid only while hasLookahead is true; adding or removing
	 * an op with a nonzero stateSetOp clears the cache.
	 */
	private byte lastClass;
	/**
	 * Token handed out by open(); this is either the input's current token or the shared output
	 * object, which the next readByte overwrites.
	 */
	private TokenTable resultToken;
	private TokenTable currentToken;
	private boolean hasLookahead;
	/**
	 * Break state worked out by updateFlags and stored into each element frame's flags.
	 */
	private boolean inBreakRun;
	private boolean trailingBreak;
	/**
	 * Scratch list of opcode indices that reduceAt must remove together; it doubles when full.
	 */
	private int[] markers;
	/**
	 * Bounds, in the current token's text, of the run that the next frame 9 will expose.
	 */
	private int tokenStart;
	private int tokenEnd;
	private int tokenLength;
	/**
	 * Stack of open ops, with opCount entries in use; index 0 holds op 1, which the constructor or
	 * reset places there.
	 */
	private byte[] opcodes;
	private int opCount;
	/**
	 * Upper bound on the opcodes length; appendOp throws once the stack is full at this size.
	 */
	private int maxOps;
	/**
	 * When true, the first append of op 22 is preceded by a paired start and end of op 52.
	 */
	private boolean enableOptimize = true;
	/**
	 * Set when a tag could not be applied; tokens are then dropped until a tag with attr6 set
	 * clears the flag.
	 */
	private boolean skipOutput;
	private CharsetState output;
	private ContentInjector alternateSource;
	private HtmlTokenizer input;
	private BufferState recorder;
	/**
	 * Scratch for scanSequence, filled innermost op first.
	 */
	private byte[] pendingOps;
	/**
	 * Circular-free queue: live frames lie between frameHead and frameTail, and whenever the queue
	 * drains both pointers return to frameFloor, which is never rewound below.
	 */
	private ParseFrame[] frames;
	private int frameHead;
	private int frameTail;
	private int frameFloor;
	private IEncodingSink listener;

	/**
	 * Registers itself as the input's sink. A recorder is created only when there is an injection
	 * source, and every use of the recorder sits behind an alternateSource check. Starts with op 1
	 * open in a type 1, subType 2 context.
	 */
	PatternParser(HtmlTokenizer input, ContentInjector recordSource, boolean enableOptimize, int maxOps)
	{
		this.currentState = new ParserState();
		this.input = input;
		this.input.writeTo(this);
		this.alternateSource = recordSource;
		if (recordSource != null)
		{
			this.recorder = new BufferState();
		}
		this.enableOptimize = enableOptimize;
		this.maxOps = maxOps;
		this.pendingOps = new byte[8];
		this.markers = new int[8];
		this.opcodes = new byte[32];
		this.stateStack = (ParserState[])SubnodeRecord.createArray(ParserState.class, 4);
		this.opcodes[opCount++] = 1;
		this.currentState.type = 1;
		this.currentState.subType = 2;
		this.currentState.groupEnd = 1;
		this.frames = (ParseFrame[])SubnodeRecord.createArray(ParseFrame.class, 8);
		this.output = new CharsetState();
	}

	/**
	 * Queues text frame 9 for a run whose chars go from firstChar to lastChar. A break frame 8
	 * comes first if a break is pending, unless it may be joined: the previous run must have ended
	 * on a nonzero char, a single break must have been seen (pendingRun), and both chars must
	 * satisfy bothWideNonHangul.
	 */
	private void pushCharRange(char firstChar, char lastChar)
	{
		if (this.currentState.pendingChar)
		{
			this.currentState.pendingChar = false;
			if ((this.currentState.lastChar == 0)
					|| !this.currentState.pendingRun
					|| !CharTables.bothWideNonHangul(this.currentState.lastChar, firstChar))
			{
				this.pushFrame((byte)8);
			}
		}

		this.pushFrame((byte)9);
		this.currentState.charSeen = false;
		this.currentState.lastChar = lastChar;
		this.currentState.pendingRun = false;
	}

	/**
	 * Called after break runs in text. allowRun is true for a single weak break; the first such
	 * break keeps lastChar so the next range can be joined, and any later or stronger break clears
	 * lastChar.
	 */
	private void endCharRun(boolean allowRun)
	{
		if (!this.currentState.charSeen)
		{
			this.currentState.pendingChar = true;
		}

		if (this.currentState.lastChar != 0)
		{
			if (allowRun)
			{
				if (!this.currentState.pendingRun)
				{
					this.currentState.pendingRun = true;
					return;
				}
			}
			this.currentState.lastChar = 0;
		}
	}

	/**
	 * Closes every op from the top down to startIndex; each reduceAt queues its end frames.
	 */
	private void popOpsFrom(int startIndex)
	{
		for (int idx = this.opCount - 1; idx >= startIndex; --idx)
		{
			this.reduceAt(idx, false);
		}
	}

	/**
	 * Closes each open op that matches opInfo.openOp and is not hidden behind an op matching
	 * closeOp. Each reduceAt removes at least one op, so the loop ends once findOpenIndex finds
	 * nothing.
	 */
	private void closeGroup(OpTable.OpInfo opInfo)
	{
		short openOp = (short)opInfo.openOp;
		if (openOp == 0)
		{
			return;
		}

		for ( ; ; )
		{
			int idx = this.findOpenIndex(openOp, (short)opInfo.closeOp);
			if (idx < 0)
			{
				return;
			}

			this.reduceAt(idx, false);
		}
	}

	/**
	 * Removes the op at index along with the ops above it that depend on it. Starting from index,
	 * an op above it is marked if it shares the head role (role 2) while inside a head area, or if
	 * its stopOp matches an op already marked. Marked ops are removed from the highest down, so
	 * lower indices stay valid as removeOpAt shifts the array left; the target is removed last.
	 */
	private void reduceAt(int index, boolean collectAll)
	{
		if (index != this.opCount - 1)
		{
			int mc = 0;
			this.markers[mc++] = index;

			boolean inHeadArea = lookupOp(this.opcodes[index]).role == 2;

			for (int x = index + 1; x < this.opCount; ++x)
			{
				OpTable.OpInfo opInfo = lookupOp(this.opcodes[x]);

				// The check runs before each possible add, and at most one index is added per
				// step, so the array always has room.
				if (mc == this.markers.length)
				{
					int[] arr7 = new int[this.markers.length << 1];
					System.arraycopy(this.markers, 0, arr7, 0, mc);
					this.markers = arr7;
				}

				if (inHeadArea && (opInfo.role == 2))
				{
					this.markers[mc++] = x;
				}
				else
				{
					for (int m = 0; m < mc; ++m)
					{
						if (OpTable.matches(this.opcodes[this.markers[m]], (short)opInfo.stopOp))
						{
							this.markers[mc++] = x;
							inHeadArea = inHeadArea || (opInfo.role == 2);
							break;
						}
					}
				}
			}

			for (int i = mc - 1; i > 0; --i)
			{
				this.removeOpAt(this.markers[i], false);
			}
		}

		this.removeOpAt(index, collectAll);
	}

	/**
	 * Returns the head slot itself, which later pushes may reuse; callers copy it before they
	 * queue more frames.
	 */
	private ParseFrame takeFrame()
	{
		int index = this.frameHead++;
		if (this.frameHead == this.frameTail)
		{
			this.frameHead = this.frameTail = this.frameFloor;
		}
		return this.frames[index];
	}

	/**
	 * Places a frame in front of the queue so it is emitted next: it steps the head back into a
	 * free slot above the floor, and otherwise grows the tail and writes the head slot.
	 */
	private void pushFrontFrame(byte op, int count)
	{
		if (this.frameHead != this.frameFloor)
		{
			--this.frameHead;
		}
		else
		{
			++this.frameTail;
		}

		this.frames[this.frameHead].op = op;
		this.frames[this.frameHead].arg = 0;
		this.frames[this.frameHead].flags = 0;
		this.frames[this.frameHead].count = count;
	}

	private void pushFrame(byte op)
	{
		if (this.frameTail == this.frames.length)
		{
			this.growFrames();
		}

		this.frames[this.frameTail].op = op;
		this.frames[this.frameTail].arg = 0;
		this.frames[this.frameTail].flags = 0;
		this.frames[this.frameTail].count = 0;
		++this.frameTail;
	}

	private void appendFrame(byte op, int count)
	{
		if (this.frameTail == this.frames.length)
		{
			this.growFrames();
		}

		this.frames[this.frameTail].op = op;
		this.frames[this.frameTail].arg = 0;
		this.frames[this.frameTail].flags = 0;
		this.frames[this.frameTail].count = count;
		++this.frameTail;
	}

	/**
	 * f1 and f2 become bits 1 and 2 of flags, which readByte turns into break markers on the
	 * emitted element.
	 */
	private void appendFlaggedFrame(byte op, byte arg, boolean f1, boolean f2)
	{
		if (this.frameTail == this.frames.length)
		{
			this.growFrames();
		}

		this.frames[this.frameTail].op = op;
		this.frames[this.frameTail].arg = arg;
		this.frames[this.frameTail].flags = (byte)((f1 ? 1 : 0) | (f2 ? 2 : 0));
		this.frames[this.frameTail].count = 0;
		++this.frameTail;
	}

	/**
	 * Doubles the array and keeps the live frames at the same indices, so head and tail stay
	 * valid; slots below frameFloor are copied as well.
	 */
	private void growFrames()
	{
		ParseFrame[] newArr = (ParseFrame[])SubnodeRecord.createArray(ParseFrame.class, this.frames.length << 1);
		SubnodeRecord.copyArray(this.frames, this.frameHead, newArr, this.frameHead, this.frameTail - this.frameHead);
		if (this.frameFloor != 0)
		{
			SubnodeRecord.copyArray(this.frames, 0, newArr, 0, this.frameFloor);
		}
		this.frames = newArr;
	}

	/**
	 * Picks the kind whose start and end flags drive break tracking. The enclosing context type
	 * can override the op's own kind.
	 */
	private OpTable.OpKind resolveKind(OpTable.OpInfo opInfo)
	{
		if ((this.currentState.type == 6) && (opInfo.kindCode != 80))
		{
			return OpTable.OpKind.Escaped;
		}

		if (this.currentState.type == 3)
		{
			return OpTable.OpKind.Literal;
		}

		return opInfo.opKind;
	}

	/**
	 * Scans down from the top for an op matching openOp and returns its index. It returns -1 if no
	 * such op exists, or if an op matching closeOp is met first. The open test runs first, so an
	 * op matching both masks counts as open.
	 */
	private int findOpenIndex(short openOp, short closeOp)
	{
		int i;
		for (i = this.opCount - 1; i >= 0 && !OpTable.matches(this.opcodes[i], openOp); --i)
		{
			if (OpTable.matches(this.opcodes[i], closeOp))
			{
				return -1;
			}
		}
		return i;
	}

	/**
	 * Same as findOpenIndex, except the target is this exact op value instead of a mask.
	 */
	private int findOpenIndexOf(byte op, short closeOp)
	{
		int i;
		for (i = this.opCount - 1; i >= 0 && this.opcodes[i] != op; --i)
		{
			if (OpTable.matches(this.opcodes[i], closeOp))
			{
				return -1;
			}
		}
		return i;
	}

	/**
	 * Masks to 0..255 so byte values above 127 index the table rather than going negative.
	 */
	private static OpTable.OpInfo lookupOp(byte op)
	{
		return OpTable.opInfos[op & 0xFF];
	}

	/**
	 * Brings the parser back to its initial stack, context, queue and lookahead. If the injection
	 * source still holds a swapped-out stream, that stream becomes the input again. enableOptimize
	 * and the array sizes are left as they are.
	 */
	private void reset()
	{
		this.opCount = 0;
		this.stateDepth = 0;
		this.skipOutput = false;
		this.opcodes[opCount++] = 1;
		this.currentState.openIndex = 0;
		this.currentState.type = 1;
		this.currentState.subType = 2;
		this.currentState.groupId = 0;
		this.currentState.groupEnd = 1;
		this.currentState.minCount = 0;
		this.currentState.pendingChar = false;
		this.currentState.charSeen = false;
		this.currentState.pendingRun = false;
		this.currentState.lastChar = 0;
		this.frameHead = 0;
		this.frameTail = 0;
		this.frameFloor = 0;
		this.hasLookahead = false;
		this.lastClass = 0;
		this.resultToken = null;
		if (this.alternateSource != null)
		{
			if (this.alternateSource.hasStream())
			{
				this.input = (HtmlTokenizer)this.alternateSource.detachStream();
			}
			this.alternateSource.reset();
		}
	}

	/**
	 * The input must be restarted before reset, because reset may replace this.input with the
	 * stream held by the injection source.
	 */
	final void parseText(String text, boolean forceEop)
	{
		this.input.restart(text, forceEop);
		this.reset();
	}

	/**
	 * Combines an op kind's start and end flags with a pending break. Example: with pendingChar
	 * true, startFlags 1 and endFlags 0, inBreakRun becomes true, a break frame 8 is queued,
	 * pendingChar becomes false and trailingBreak becomes false. pendingChar survives only when
	 * startFlags is 0.
	 */
	private void updateFlags(byte startFlags, byte endFlags)
	{
		this.inBreakRun = this.currentState.pendingChar || (startFlags == 2);
		this.currentState.lastChar = 0;

		if (this.currentState.pendingChar)
		{
			if (startFlags == 1)
			{
				this.pushFrame((byte)8);
				this.currentState.charSeen = true;
			}

			this.currentState.pendingChar = (startFlags == 0);
		}

		this.trailingBreak = this.currentState.pendingChar || (endFlags == 2);
	}

	/**
	 * Runs only in subType 2 contexts; removeOpAt calls it before the context of the removed op
	 * has been queued out.
	 */
	private void emitOpFlags(OpTable.OpInfo opInfo)
	{
		if (this.currentState.subType == 2)
		{
			updateFlags(this.resolveKind(opInfo).startFlagB(), this.resolveKind(opInfo).endFlagB());
		}
	}

	/**
	 * Both of these delegate to the sink set by writeTo, and do nothing without one.
	 */
	public final boolean hasPendingWork()
	{
		if (this.listener != null && this.listener.hasPendingWork())
		{
			return true;
		}
		return false;
	}

	public final void flushListener()
	{
		if (this.listener != null)
		{
			this.listener.flushListener();
		}
	}

	/**
	 * Resets the downstream sink first, then this parser's own state.
	 */
	public final void resetState()
	{
		if (this.listener != null)
		{
			this.listener.resetState();
		}

		this.reset();
	}

	/**
	 * Opens baseOp together with any ops it needs. Starting at baseOp, it collects ops along the
	 * nextOp chain until it reaches one whose fallbackOpenOp is 0 or already open, then appends
	 * the collected ops outermost first. Example: A needs B, which is not open, and A.nextOp is B
	 * with fallbackOpenOp 0; then B is appended, then A, and A's index is returned. If the chain
	 * ends at op 0, nothing is appended and -1 is returned.
	 */
	private int scanSequence(byte baseOp)
	{
		byte currentOp = baseOp;
		int count = 0;
		while (currentOp != 0)
		{
			this.pendingOps[count++] = currentOp;
			OpTable.OpInfo opInfo = lookupOp(currentOp);
			if ((opInfo.fallbackOpenOp == 0) || (this.findOpenIndex((short)opInfo.fallbackOpenOp, (short)opInfo.closeOp) >= 0))
			{
				break;
			}
			currentOp = opInfo.nextOp;
		}

		if (currentOp == 0)
		{
			return -1;
		}

		int lastIdx = -1;
		for (int idx = count - 1; idx >= 0; --idx)
		{
			byte pendingOp = this.pendingOps[idx];
			lastIdx = this.appendOp(pendingOp, false, lookupOp(pendingOp));
		}
		return lastIdx;
	}

	/**
	 * Returns the type of the next token, or 0 with a null result when the input returns kind 0.
	 * Frames with op 10 mark a deferred end for a tag whose end has not been seen yet. If the
	 * input ends while such a frame heads the queue, it becomes an op 13 frame that emits a
	 * synthesized end element.
	 */
	final byte readByte()
	{
		// Read input tokens until a frame is queued that is not a deferred tag end.
		while ((this.frameHead == this.frameTail)
				|| (this.frames[this.frameHead].op == 10))
		{
			byte kind = this.input.readByte();

			if (kind == 0)
			{
				this.pushFrontFrame((byte)1, 0);
				continue;
			}

			this.currentToken = this.input.open();
			switch (kind)
			{
			case 1:
			{
				if ((this.frameHead != this.frameTail) && (this.frames[this.frameHead].op == 10))
				{
					ParseFrame pending = this.takeFrame().copy();

					if (this.frameHead != this.frameFloor)
					{
						--this.frameHead;
					}
					else
					{
						++this.frameTail;
					}

					this.frames[this.frameHead].op = 13;
					this.frames[this.frameHead].arg = pending.arg;
					this.frames[this.frameHead].flags = (byte)((((pending.flags & 0xFF & 1) != 0) ? 1 : 0)
							| (((pending.flags & 0xFF & 2) != 0) ? 2 : 0));
					this.frames[this.frameHead].count = 0;
					continue;
				}

				// An injected stream has ended: ops opened since the recorder's mark are closed.
				// Once their frames have drained, the saved state is restored, an op 12 frame
				// marks the end of the injection (count 1 while the source is still reading), and
				// the original input is taken back.
				if (this.alternateSource != null && this.alternateSource.hasStream())
				{
					this.popOpsFrom(this.recorder.getOpCount());
					if (this.frameHead == this.frameTail)
					{
						this.recorder.restore(this);
						this.pushFrontFrame((byte)12, this.alternateSource.isReading() ? 1 : 0);
						this.input = (HtmlTokenizer)this.alternateSource.detachStream();
					}
					continue;
				}

				// Before the real end of the input, op 22 is opened if it is missing and the ops
				// above it are closed. Then any unfinished trailing content is injected: the
				// stream is swapped, the recorder saves the current op count, and an op 11 frame
				// with count 0 is queued. Format 0 additionally opens ops 110 and 84.
				if (this.alternateSource != null)
				{
					int headerMark = this.findOpenIndexOf((byte)22, (short)1);
					if (headerMark == -1)
					{
						this.closeGroup(lookupOp((byte)22));
						this.scanSequence((byte)22);
						continue;
					}

					this.popOpsFrom(headerMark + 1);
					if (this.frameHead != this.frameTail)
					{
						continue;
					}

					if (this.alternateSource.hasTrailingContent() && !this.alternateSource.trailingContentDone())
					{
						this.input = (HtmlTokenizer)this.alternateSource.replaceStream(false, this.input);
						this.recorder.save(this, this.opCount);
						this.appendFrame((byte)11, 0);

						if (this.alternateSource.getFormat() == 0)
						{
							this.scanSequence((byte)110);
							this.scanSequence((byte)84);
						}
						continue;
					}
				}

				// The final end closes every op except the root at index 0, then queues frame 2,
				// which produces the end token.
				for (int x = this.opCount - 1; x > 0; --x)
				{
					this.reduceAt(x, false);
				}

				this.pushFrame((byte)2);
				continue;
			}
			case 2:
			{
				// When an op must open before text, only runs of kind up to 0x20000000 are
				// skipped, and a token made only of such runs is dropped. Otherwise, outside
				// subType 1, those leading runs are weighed: 1 for each run of kind 0x10000000 and
				// 2 for any other run. For example, a single such run gives 1, so endCharRun(true)
				// is called.
				byte lookaheadOp = this.hasLookahead ? this.lastClass : this.computeLookahead();
				int breakWeight = 0;
				Token.Walker ti = this.currentToken.getText().getWalker();

				if (lookaheadOp != 0)
				{
					while (ti.advance(true) && (ti.getSpan().getRunKind() <= 0x20000000L))
					{
					}

					if (!ti.hasMore())
					{
						continue;
					}

					this.closeGroup(lookupOp(lookaheadOp));
					this.scanSequence(lookaheadOp);
				}
				else if (this.currentState.subType != 1)
				{
					while (ti.advance(true) && (ti.getSpan().getRunKind() <= 0x20000000L))
					{
						breakWeight += (ti.getSpan().getRunKind() == 0x10000000L) ? 1 : 2;
					}
				}

				if (this.currentState.subType == 1)
				{
					this.pushFrame((byte)7);
					continue;
				}

				// In subType 2, the text after the breaks becomes one char range, from the first
				// char of its first run to the last char of the consecutive runs above 0x20000000.
				// tokenLength counts the walker positions that range covers. Tokens in other
				// subTypes queue nothing and are dropped.
				if (this.currentState.subType == 2)
				{
					if (breakWeight != 0)
					{
						this.endCharRun(breakWeight == 1);
					}

					this.tokenStart = ti.getIndex();
					this.tokenEnd = ti.getOffset();

					if (ti.hasMore())
					{
						char c1 = ti.getSpan().firstChar();
						char c2;
						do
						{
							c2 = ti.getSpan().lastChar();
						}
						while (ti.advance(true) && (ti.getSpan().getRunKind() > 0x20000000L));

						this.pushCharRange(c1, c2);
					}

					this.tokenLength = ti.getIndex() - this.tokenStart;
				}
				continue;
			}
			case 3:
				this.pushFrame((byte)7);
				continue;
			case 4:
			{
				// An element tag with attr3 set goes through the op machinery. It is processed
				// when the context forbids it (groupEnd set and not matching, or groupId
				// matching). End tags use tryApply unless they match minCount, and start tags use
				// canApply then appendOp. Anything that fails is flagged incomplete.
				if (this.input.open().lookupKey.getValue() >= OpCode.FirstElement.getValue())
				{
					TokenTable tag = this.input.open();
					byte elementOp = CssFlags.entries[tag.lookupKey.getValue()].elementId;

					if (tag.isAttr3Set())
					{
						if (((this.currentState.groupEnd != 0)
								&& !OpTable.matches(elementOp, (short)this.currentState.groupEnd))
								|| ((this.currentState.groupId != 0)
								&& OpTable.matches(elementOp, (short)this.currentState.groupId)))
						{
							if (tag.isEndTag())
							{
								if (((this.currentState.minCount == 0)
										|| !OpTable.matches(elementOp, (short)this.currentState.minCount))
										&& this.tryApply(elementOp, lookupOp(elementOp)))
								{
									continue;
								}
							}
							else if (this.canApply(elementOp, lookupOp(elementOp)))
							{
								this.appendOp(elementOp, true, lookupOp(elementOp));
								continue;
							}
						}
						else if ((this.currentState.type == 6) && (elementOp == 92)
								&& this.tryApply(elementOp, lookupOp(elementOp)))
						{
							continue;
						}

						this.flagIncomplete(tag);
						continue;
					}

					// Other element tags pass through unchanged as the next frame. Bit 0x20 of
					// flags3 is set when the op's role is 0 and cleared otherwise, except at token
					// level 7.
					if (!this.skipOutput)
					{
						if (tag.isAttr6Set())
						{
							this.takeFrame();
						}

						if (this.currentToken.level != 7)
						{
							boolean endPairFlags = lookupOp(elementOp).role == 0;
							this.currentToken.flags3 = endPairFlags ? (short)(this.currentToken.flags3 | 0x20) : (short)(this.currentToken.flags3 & 0xDF);
						}

						this.pushFrontFrame((byte)7, 0);
						continue;
					}

					if (tag.isAttr6Set())
					{
						this.skipOutput = false;
					}
					continue;
				}

				// Non-element tags always get bit 0x20. With attr3 set they pass through, and
				// unless attr6 is also set a deferred op 10 frame is queued carrying the current
				// break flags.
				TokenTable tag = this.input.open();
				tag.flags3 = (short)(tag.flags3 | 0x20);
				byte elementOp = CssFlags.entries[tag.lookupKey.getValue()].elementId;

				if (tag.isAttr3Set())
				{
					this.pushFrame((byte)7);

					if (!tag.isAttr6Set())
					{
						this.appendFlaggedFrame((byte)10, elementOp, this.inBreakRun, this.trailingBreak);
					}
					continue;
				}

				if (!this.skipOutput)
				{
					if (tag.isAttr6Set())
					{
						this.takeFrame();
					}

					this.pushFrontFrame((byte)7, 0);
					continue;
				}

				if (tag.isAttr6Set())
				{
					this.skipOutput = false;
				}
				continue;
			}
			case 5:
				this.pushFrame((byte)7);
				continue;
			default:
				continue;
			}
		}

		// The loop above leaves a frame at the head whose op is not 10; each case consumes it and
		// builds the result.
		ParseFrame frame = new ParseFrame();
		switch ((this.frameHead == this.frameTail) ? (byte)0 : this.frames[this.frameHead].op)
		{
		case 1:
			this.takeFrame();
			this.resultToken = null;
			return 0;
		case 2:
			this.output.makeEof();
			this.resultToken = this.output;
			break;
		// Op 3 is a synthesized start and op 4 a synthesized end. When op 22 starts and leading
		// content is waiting, that content is injected right after it. The recorder marks the
		// position just above op 22, and an op 11 frame with count 1 is queued.
		case 3:
		case 4:
		{
			this.takeFrame().copyTo(frame);
			this.output.makeElement(frame.arg, frame.op == 4, (frame.flags & 0xFF & 1) == 1, (frame.flags & 0xFF & 2) == 2, false);
			this.resultToken = this.output;

			if ((frame.op == 3) && (this.resultToken.elementIndex == 22) && (this.alternateSource != null)
					&& this.alternateSource.hasLeadingContent() && !this.alternateSource.leadingContentDone())
			{
				int headerMark = this.findOpenIndexOf((byte)22, (short)1);
				this.input = (HtmlTokenizer)this.alternateSource.replaceStream(true, this.input);
				this.recorder.save(this, headerMark + 1);
				this.appendFrame((byte)11, 1);

				if (this.alternateSource.getFormat() == 0)
				{
					this.scanSequence((byte)110);
					this.scanSequence((byte)84);
				}
			}
			return this.resultToken.getType();
		}
		// Frames 5 and 6 surround an out-of-order end. Their count is the number of ops that were
		// above the removed op.
		case 5:
		case 6:
			this.takeFrame().copyTo(frame);
			this.output.makeOverlap(frame.op == 5, frame.count);
			this.resultToken = this.output;
			break;
		// Passes the input token through. For tags, the break flags are added as bits 64 and 128
		// of flags3, and the same leading-content injection as for op 3 applies to an op 22 tag
		// with attr6 set.
		case 7:
			this.takeFrame().copyTo(frame);
			this.resultToken = this.currentToken;

			if (this.resultToken.getType() == 4)
			{
				this.resultToken.flags3 = (short)(this.resultToken.flags3 | (short)((((frame.flags & 0xFF & 1) == 1) ? 64 : 0)
						| (((frame.flags & 0xFF & 2) == 2) ? 128 : 0)));

				if ((this.resultToken.elementIndex == 22) && this.resultToken.isAttr6Set() && (this.alternateSource != null)
						&& this.alternateSource.hasLeadingContent() && !this.alternateSource.leadingContentDone())
				{
					int headerMark = this.findOpenIndexOf((byte)22, (short)1);
					this.input = (HtmlTokenizer)this.alternateSource.replaceStream(true, this.input);
					this.recorder.save(this, headerMark + 1);
					this.appendFrame((byte)11, 1);

					if (this.alternateSource.getFormat() == 0)
					{
						this.scanSequence((byte)110);
						this.scanSequence((byte)84);
					}
				}
			}
			return this.resultToken.getType();
		case 8:
			this.takeFrame().copyTo(frame);
			this.output.makeBreak();
			this.resultToken = this.output;
			break;
		// A frame behind this one is consumed, and an op 12 frame carrying its count is queued at
		// the tail.
		case 9:
		{
			boolean hasFollowing = false;
			int followingCount = 0;
			this.takeFrame().copyTo(frame);

			if (this.frameHead != this.frameTail)
			{
				hasFollowing = true;
				followingCount = this.frames[this.frameHead].count;
				this.takeFrame();
			}

			// Expose the pending text run of the current token.
			this.output.type = 2;
			this.output.subType = 0;
			this.output.sourceStart = this.currentToken.sourceStart;
			this.output.sourceEnd = this.currentToken.sourceEnd;
			this.output.textRange.set(this.tokenStart, this.tokenEnd);
			this.output.textRange.end = this.output.textRange.start + this.tokenLength;
			this.output.cursor.moveTo(this.output.textRange.position());
			this.resultToken = this.output;

			// Looks for the next run in the same token: weighs its break runs, then updates
			// tokenStart and tokenEnd, and queues another frame 9 through pushCharRange if chars
			// remain. A token with nothing left gets length 0.
			Token.Walker ti = this.currentToken.getText().getWalker();
			if (ti.hasMore())
			{
				int breakWeight = 0;
				do
				{
					breakWeight += (ti.getSpan().getRunKind() == 0x10000000L) ? 1 : 2;
				}
				while (ti.advance(true) && (ti.getSpan().getRunKind() <= 0x20000000L));

				if (breakWeight != 0)
				{
					this.endCharRun(breakWeight == 1);
				}

				this.tokenStart = ti.getIndex();
				this.tokenEnd = ti.getOffset();

				if (ti.hasMore())
				{
					char c1 = ti.getSpan().firstChar();
					char c2;
					do
					{
						c2 = ti.getSpan().lastChar();
					}
					while (ti.advance(true) && (ti.getSpan().getRunKind() > 0x20000000L));

					this.pushCharRange(c1, c2);
				}

				this.tokenLength = ti.getIndex() - this.tokenStart;
			}
			else
			{
				this.tokenStart = ti.getIndex();
				this.tokenEnd = ti.getOffset();
				this.tokenLength = 0;
			}

			if (hasFollowing)
			{
				this.appendFrame((byte)12, followingCount);
			}
			break;
		}
		case 11:
		case 12:
			this.takeFrame().copyTo(frame);
			this.output.makeInjection(frame.op == 11, frame.count != 0);
			this.resultToken = this.output;
			break;
		case 13:
		{
			this.takeFrame().copyTo(frame);
			this.output.makeElement(frame.arg, false, (frame.flags & 0xFF & 1) == 1, (frame.flags & 0xFF & 2) == 2, true);
			this.resultToken = this.output;

			if ((frame.op == 3) && (this.resultToken.elementIndex == 22) && (this.alternateSource != null)
					&& this.alternateSource.hasLeadingContent() && !this.alternateSource.leadingContentDone())
			{
				int headerMark = this.findOpenIndexOf((byte)22, (short)1);
				this.input = (HtmlTokenizer)this.alternateSource.replaceStream(true, this.input);
				this.recorder.save(this, headerMark + 1);
				this.appendFrame((byte)11, 1);

				if (this.alternateSource.getFormat() == 0)
				{
					this.scanSequence((byte)110);
					this.scanSequence((byte)84);
				}
			}
			return this.resultToken.getType();
		}
		default:
			return this.resultToken.getType();
		}

		return this.resultToken.getType();
	}

	/**
	 * Removes one op and queues its end frames. Example: with opcodes [1, A, B, C], removing index
	 * 1 queues 5(count 2), 4(A), 6(count 2) and leaves [1, B, C]. Removing the op that opened the
	 * current context restores the saved state first, so flags are computed in the outer context.
	 */
	private void removeOpAt(int index, boolean isContainer)
	{
		byte op = this.opcodes[index];
		OpTable.OpInfo opInfo = lookupOp(op);

		if (opInfo.stateSetOp != 0)
		{
			this.hasLookahead = false;
		}

		if (index == this.currentState.openIndex)
		{
			this.stateStack[--this.stateDepth].copyTo(this.currentState);
		}

		this.emitOpFlags(opInfo);

		if (index != this.opCount - 1)
		{
			this.appendFrame((byte)5, this.opCount - index - 1);
		}

		// isContainer means the end came from the current token, so that token is emitted (frame
		// 7) rather than a synthesized end (frame 4).
		this.appendFlaggedFrame(isContainer ? (byte)7 : (byte)4, op, this.inBreakRun, this.trailingBreak);

		if (isContainer && !this.currentToken.isAttr6Set())
		{
			this.appendFlaggedFrame((byte)10, op, this.inBreakRun, this.trailingBreak);
		}
		if (this.currentState.subType == 2)
		{
			this.updateStateFlags(this.resolveKind(opInfo).endFlagB());
		}
		if (index != this.opCount - 1)
		{
			this.appendFrame((byte)6, this.opCount - index - 1);
			java.lang.System.arraycopy(this.opcodes, index + 1, this.opcodes, index, this.opCount - index - 1);
			// Ops above the removed one move down a slot, so open indices above it move down with
			// them.
			if (this.currentState.openIndex > index)
			{
				--this.currentState.openIndex;

				for (int i = this.stateDepth - 1; (i > 0) && (this.stateStack[i].openIndex >= index); --i)
				{
					--this.stateStack[i].openIndex;
				}
			}
		}

		--this.opCount;
	}

	/**
	 * Checks whether op can open here and opens whatever it needs. Op 7 always passes. The op is
	 * refused if its guardOp is open. Otherwise its group is closed, then either the lookahead op
	 * chain (for mode 1, or mode 2 in a tag context) or its nextOp chain (when fallbackOpenOp is
	 * missing) is opened. Ops may already have been closed or opened when this returns false.
	 */
	private boolean canApply(byte op, OpTable.OpInfo opInfo)
	{
		if (op != 7)
		{
			if (opInfo.guardOp != 0 && this.findOpenIndex((short)opInfo.guardOp, (short)opInfo.closeOp) >= 0)
			{
				return false;
			}

			this.closeGroup(opInfo);

			byte startFlags = 0;

			if ((opInfo.mode == 1) || ((opInfo.mode == 2) && this.isTagContext(op)))
			{
				startFlags = this.hasLookahead ? this.lastClass : this.computeLookahead();

				if (startFlags != 0)
				{
					this.closeGroup(lookupOp(startFlags));
					int sq = this.scanSequence(startFlags);
					if (-1 == sq)
					{
						return false;
					}
				}
			}
			if ((startFlags == 0) && (opInfo.fallbackOpenOp != 0) && ((this.findOpenIndex((short)opInfo.fallbackOpenOp, (short)opInfo.closeOp)) < 0))
			{
				this.closeGroup(lookupOp(opInfo.nextOp));

				int sq = this.scanSequence(opInfo.nextOp);

				if (-1 == sq)
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Walks context types from the current one outward. Type 2 answers false for op 77; type 4
	 * answers from two fixed op sets split at 36. If no context decides, only ops 77 and 12 count.
	 */
	private boolean isTagContext(byte op)
	{
		byte currentType = this.currentState.type;
		int level = this.stateDepth;
		while (level != 0)
		{
			switch (currentType)
			{
			case 2:
				if (op != 77)
				{
					currentType = this.stateStack[--level].type;
					continue;
				}
				return false;
			case 4:
				if ((op & 0xFF) > 36)
				{
					return (op == 59) || (op == 77) || (op == 94);
				}
				return (op == 8) || (op == 12) || (op == 36);
			default:
				currentType = this.stateStack[--level].type;
				continue;
			}
		}

		return (op == 77) || (op == 12);
	}

	/**
	 * Handles an end tag for op. It finds the op to close (through altOpenOp or an exact match,
	 * stopping at stopOp), or else uses fallbackOp. Fallback 0 fails; 120 opens op as if started
	 * and closes it at once; any other fallback closes that op instead. It returns true only when
	 * the token itself was emitted as the end, which happens when the exact op was closed by an
	 * end tag; on false, readByte flags the tag incomplete.
	 */
	private boolean tryApply(byte op, OpTable.OpInfo opInfo)
	{
		if (op == 7)
		{
			this.appendOp(op, true, opInfo);
			return true;
		}

		boolean nested = true;
		boolean removedConditional = false;

		int targetIndex;
		if (opInfo.altOpenOp != 0)
		{
			targetIndex = this.findOpenIndex((short)opInfo.altOpenOp, (short)opInfo.stopOp);

			if ((targetIndex >= 0) && (this.opcodes[targetIndex] != op))
			{
				nested = false;
			}
		}
		else
		{
			targetIndex = this.findOpenIndexOf(op, (short)opInfo.stopOp);
		}
		if (targetIndex < 0)
		{
			byte useOp = opInfo.fallbackOp;

			switch (useOp)
			{
			case 0:
				return false;
			case 120:
			{
				if (!this.canApply(op, opInfo))
				{
					return false;
				}

				this.currentToken.flags3 = (short)(this.currentToken.flags3 & 0xEF);
				int appendedIndex = this.appendOp(op, nested, opInfo);
				boolean result = false | nested;
				if (appendedIndex >= 0 && appendedIndex < this.opCount)
				{
					boolean collect = false & this.currentToken.isEndTag();
					result |= collect;
					this.reduceAt(appendedIndex, collect);
				}
				return result;
			}
			default:
				targetIndex = this.findOpenIndexOf(useOp, (short)lookupOp(useOp).stopOp);
				if (targetIndex < 0)
				{
					return false;
				}
				nested = false;
				break;
			}
		}

		if (targetIndex >= 0 && targetIndex < this.opCount)
		{
			boolean shouldRemoveConditional = nested & this.currentToken.isEndTag();

			removedConditional = false | shouldRemoveConditional;
			this.reduceAt(targetIndex, shouldRemoveConditional);
		}

		return removedConditional;
	}

	/**
	 * Tags with attr6 set never start skipping.
	 */
	private void flagIncomplete(TokenTable tag)
	{
		if (!tag.isAttr6Set())
		{
			this.skipOutput = true;
		}
	}

	/**
	 * Pushes op, queues its start frame (7 for the current token, 3 when synthesized) and returns
	 * its index. Ops with role 0, or token ops at level 7, are emitted but removed from the stack
	 * right away. An op with type 0 stays on the stack without a new context; other ops push the
	 * current state and install the op's own context.
	 */
	private int appendOp(byte op, boolean fromToken, OpTable.OpInfo opInfo)
	{
		if (this.enableOptimize)
		{
			// The recursive append of op 52 turns enableOptimize off, so this pair is emitted at
			// most once per parser.
			if (op == 22)
			{
				this.removeOpAt(this.appendOp((byte)52, false, OpTable.opInfos[52]), false);
			}
			else if (op == 52)
			{
				this.enableOptimize = false;
			}
		}

		if (opInfo.stateSetOp != 0)
		{
			this.hasLookahead = false;
		}

		// Capacity doubles while it stays under half of maxOps, and otherwise jumps to maxOps.
		// Example: with maxOps 100, 32 becomes 64, then 64 becomes 100, and a full stack of 100
		// throws.
		if (this.opCount == this.opcodes.length)
		{
			if (this.opcodes.length >= this.maxOps)
			{
				throw new InternalException("");
			}

			byte[] arr26 = new byte[maxOps / 2 > this.opcodes.length ? this.opcodes.length << 1 : maxOps];
			java.lang.System.arraycopy(this.opcodes, 0, arr26, 0, this.opCount);
			this.opcodes = arr26;
		}

		boolean fromPop = opInfo.role == 0;

		if (fromToken)
		{
			if ((this.currentToken).level != 7)
			{
				TokenTable des87 = this.currentToken;
				des87.flags3 = fromPop ? (short)(this.currentToken.flags3 | 0x20) : (short)(this.currentToken.flags3 & 0xDF);
			}
			else
			{
				fromPop = true;
			}
		}

		int index = this.opCount++;
		this.opcodes[index] = op;
		if (this.currentState.subType == 2)
		{
			this.updateFlags(this.resolveKind(opInfo).startFlagA(), this.resolveKind(opInfo).endFlagA());
		}

		this.appendFlaggedFrame(fromToken ? (byte)7 : (byte)3, op, inBreakRun, trailingBreak);

		if (fromToken && !this.currentToken.isAttr6Set())
		{
			this.appendFlaggedFrame((byte)10, op, inBreakRun, trailingBreak);
		}

		this.updateStateFlagsFor(opInfo);

		if (fromPop)
		{
			--this.opCount;
			return index;
		}

		if (opInfo.type == 0)
		{
			return index;
		}

		if (this.stateDepth == this.stateStack.length)
		{
			if (this.stateDepth + 1 > this.stateStack.length)
			{
				ParserState[] aft287 = (ParserState[])SubnodeRecord.createArray(ParserState.class, this.stateStack.length << 1);
				SubnodeRecord.copyArray(this.stateStack, 0, aft287, 0, this.stateDepth);
				this.stateStack = aft287;
			}
		}

		this.currentState.copyTo(this.stateStack[this.stateDepth++]);
		this.currentState.openIndex = index;
		this.currentState.type = (byte)opInfo.type;
		this.currentState.subType = (byte)opInfo.subType;
		this.currentState.groupId = (short)opInfo.groupId;
		this.currentState.groupEnd = (short)opInfo.groupEnd;
		this.currentState.minCount = (short)opInfo.minCount;
		this.currentState.pendingChar = false;
		this.currentState.charSeen = false;
		this.currentState.pendingRun = false;
		this.currentState.lastChar = 0;

		if (this.currentState.subType != 2)
		{
			this.inBreakRun = false;
			this.trailingBreak = false;
		}
		this.updateStateFlagsFor(opInfo);

		return index;
	}

	/**
	 * Finds the nearest op on the stack with a nonzero stateSetOp: 1 gives that op's classValue
	 * and 2 gives 0. The answer is cached in lastClass until an op with stateSetOp is added or
	 * removed.
	 */
	private byte computeLookahead()
	{
		this.hasLookahead = true;
		for (int idx = this.opCount - 1; idx >= 0; --idx)
		{
			OpTable.OpInfo opInfo = lookupOp(this.opcodes[idx]);

			if (opInfo.stateSetOp == 2)
			{
				return this.lastClass = 0;
			}

			if (opInfo.stateSetOp == 1)
			{
				return this.lastClass = opInfo.classValue;
			}
		}

		return this.lastClass = 0;
	}

	/**
	 * Flag 2 closes a pending break and counts a char as seen, flag 1 clears the seen mark, and
	 * other values change nothing.
	 */
	private void updateStateFlags(byte flag)
	{
		if (flag == 2)
		{
			this.currentState.pendingChar = false;
			this.currentState.charSeen = true;
			return;
		}

		if (flag == 1)
		{
			this.currentState.charSeen = false;
		}
	}

	private void updateStateFlagsFor(OpTable.OpInfo opInfo)
	{
		if (this.currentState.subType == 2)
		{
			this.updateStateFlags(this.resolveKind(opInfo).endFlagA());
		}
	}

	public final void writeTo(IEncodingSink sink)
	{
		this.listener = sink;
	}

    /**
     * Releases the input and drops the arrays and tokens, so readByte and open cannot be used
     * afterwards.
     */
    public void dispose()
{
    	if (this.input != null)
		{
			this.input.dispose();
		}
		this.input = null;
		this.listener = null;
		this.stateStack = null;
		this.frames = null;
		this.markers = null;
		this.pendingOps = null;
		this.resultToken = null;
		this.currentToken = null;
		this.output = null;
}

	/**
	 * Valid after readByte; null after it returned 0 or after dispose.
	 */
	final TokenTable open()
	{
		return this.resultToken;
	}

	// Static accessors to the parser's private state.
	static byte[] getOpcodes(PatternParser instance)
	{
		return instance.opcodes;
	}

	static int getOpCount(PatternParser instance)
	{
		return instance.opCount;
	}

	/**
	 * The add and set accessors below return the new value. They change only the field named, so
	 * callers must keep opcodes, the frame queue and the state stack consistent with each other.
	 */
	static int addOpCount(PatternParser instance, int value)
	{
		return instance.opCount += value;
	}

	/**
	 * frameFloor is the point takeFrame rewinds to on drain, and growFrames keeps the slots below
	 * it.
	 */
	static int setFrameFloor(PatternParser instance, int value)
	{
		instance.frameFloor = value;
		return value;
	}

	static int setFrameHead(PatternParser instance, int value)
	{
		instance.frameHead = value;
		return value;
	}

	static int setFrameTail(PatternParser instance, int value)
	{
		instance.frameTail = value;
		return value;
	}

	static TokenTable setCurrentToken(PatternParser instance, TokenTable value)
	{
		instance.currentToken = value;
		return value;
	}

	static int setTokenStart(PatternParser instance, int value)
	{
		instance.tokenStart = value;
		return value;
	}

	static int setTokenEnd(PatternParser instance, int value)
	{
		instance.tokenEnd = value;
		return value;
	}

	static int setTokenLength(PatternParser instance, int value)
	{
		instance.tokenLength = value;
		return value;
	}

	static PatternParser.ParserState getCurrentState(PatternParser instance)
	{
		return instance.currentState;
	}

	static boolean setHasLookahead(PatternParser instance, boolean value)
	{
		instance.hasLookahead = value;
		return value;
	}

	static byte setLastClass(PatternParser instance, byte value)
	{
		instance.lastClass = value;
		return value;
	}

	static int setOpCount(PatternParser instance, int value)
	{
		instance.opCount = value;
		return value;
	}

	static int getFrameHead(PatternParser instance)
	{
		return instance.frameHead;
	}

	static int getFrameTail(PatternParser instance)
	{
		return instance.frameTail;
	}

	static TokenTable getCurrentToken(PatternParser instance)
	{
		return instance.currentToken;
	}

	static int getTokenStart(PatternParser instance)
	{
		return instance.tokenStart;
	}

	static int getTokenEnd(PatternParser instance)
	{
		return instance.tokenEnd;
	}

	static int getTokenLength(PatternParser instance)
	{
		return instance.tokenLength;
	}

	static boolean getHasLookahead(PatternParser instance)
	{
		return instance.hasLookahead;
	}

	static byte getLastClass(PatternParser instance)
	{
		return instance.lastClass;
	}

	static int getFrameFloor(PatternParser instance)
	{
		return instance.frameFloor;
	}

}
