/*
 * Pulls tokens from an RtfParser and writes the text of selected RTF destinations into a growable
 * char buffer, which encode hands to its caller in chunks. Each encode call first resumes any
 * token left half-written, then asks the parser for tokens until fewer than 6 slots are free or
 * input ends. handleToken sends group opens and closes to RtfState, keyword runs to emitText and
 * text runs to fillBuffer. RtfState holds the group depth, the depth at which output is
 * suppressed, and a stack of saved destinations. The caller consumes output through skip, which
 * moves readPos; growBuffer later reclaims that space.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class HtmlInRtfExtractingInput extends Encoder
{
	private final RtfParser parser;
	private RtfState state = new RtfState();
	private boolean inGroupSkip;
	private boolean pendingDestination;
	private boolean suppressText;

	private char[] buffer;
	private int readPos;
	private int writePos;

	private RtfReader pendingToken;

	public HtmlInRtfExtractingInput(RtfParser parser, int maxParseToken)
	{
		this.parser = parser;
		state = new RtfState(16);
		this.count = maxParseToken;
		// The extra slot holds the 0 that append and fillBuffer write after the data; the start
		// size is capped at 4096, so maxParseToken 100 gives 101 chars.
		buffer = new char[(int)IntegerHelper.min(maxParseToken + 1L, 4096L)];
	}

	// Makes room in the buffer: moves unread data to the front, or enlarges the buffer up to the token limit.
	private boolean growBuffer()
	{
		// Grows when under 6 slots are free, or when nothing has been consumed yet and the buffer
		// is still below count + 1; otherwise it only compacts.
		if (buffer.length - (writePos - readPos) < 6 || (readPos < 1 && buffer.length < count + 1L))
		{
			// At count + 6 chars the buffer stops growing, and encode then returns true without
			// reading more tokens.
			if (buffer.length >= count + 5L + 1L)
			{
				return false;
			}

			// Doubles the size, capped at count + 6: a 4096 buffer with count 5000 becomes 5006,
			// not 8192.
			long newLen = buffer.length * 2;
			if (newLen > count + 5L + 1L)
			{
				newLen = count + 5L + 1L;
			}

			if (newLen > Integer.MAX_VALUE)
			{
				newLen = Integer.MAX_VALUE;
			}

			char[] newBuf = new char[(int)newLen];
			// blockCopy offsets are in bytes, two per char; the +1 carries the trailing 0 along
			// with the unread chars.
			ArrayCopier.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(newBuf), 0, (writePos - readPos + 1) * 2);

			buffer = newBuf;
			writePos = writePos - readPos;
			readPos = 0;
		}
		else
		{
			// Compacts in place: unread chars move to index 0 and both positions shift by the old
			// readPos.
			ArrayCopier.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(buffer), 0, (writePos - readPos + 1) * 2);
			writePos = writePos - readPos;
			readPos = 0;
		}

		return true;
	}

	private void append(String s)
	{
		StringHelper.copyTo(s, 0, buffer, writePos, s.length());
		writePos = writePos + s.length();
		// The space checks done before writing leave room for this terminator.
		buffer[writePos] = 0;
	}

	private void handleToken(int code)
	{
		// Code 1 ends input, 2 and 3 open and close groups, 5 is a keyword run and 7 is text; 0, 4
		// and 6 change nothing.
		switch (code)
		{
			case 0:
				break;
			case 1:
				finish();
				break;
			case 2:
				openGroup();
				break;
			case 3:
				closeGroup();
				break;
			case 4:
				onToken(parser.getToken());
				break;
			case 5:
				emitText(parser.getToken());
				return;
			case 6:
				break;
			case 7:
				fillBuffer(parser.getToken());
				return;
		}
	}

	private void openGroup()
	{
		// Outside a suppressed region, the first keyword of the new group is checked in emitText
		// to decide its destination or whether to suppress it.
		state.enterGroup();
		if (!state.isSuppressed())
		{
			inGroupSkip = true;
			pendingDestination = false;
		}
	}

	// Tokens of this kind need no handling.
	private void onToken(RtfReader token)
	{
	}

	private void closeGroup()
	{
		// markGroup enters one extra level, so leaving a suppressed group takes two exits: this
		// one clears stopDepth and the one below undoes the normal open.
		if (state.isSuppressed())
		{
			state.exitGroup();
			if (state.isSuppressed())
			{
				return;
			}
		}

		inGroupSkip = false;
		if (state.isNested())
		{
			state.exitGroup();
		}
	}

	private void finish()
	{
		// Closes every open group down to depth 1 before marking the input done.
		while (state.isNested())
		{
			closeGroup();
		}

		done = true;
	}

	private void emitText(RtfReader token)
	{
		if (state.isSuppressed())
		{
			return;
		}

		// Walks the run's keywords through a position handle obtained from the token.
		RtfReader.ReaderPosition realReader = token.newPositionHandle().self().copy();

		while (realReader.advanceAndCheck())
		{
			RtfCharSource ev = realReader.newSource().getCharSource();

			if (inGroupSkip)
			{
				// Keyword 1 right after a group opens marks the group so that any keyword not
				// listed below suppresses it.
				if (ev.getKeyword() == 1)
				{
					pendingDestination = true;
					continue;
				}
				else
				{
					inGroupSkip = false;
					switch (ev.getKeyword())
					{
						// These keywords suppress the whole group: markGroup records the depth and
						// nothing inside is written until it closes.
						case 15:
						case 24:
						case 49:
						case 245:
						case 314:
							state.markGroup();
							return;
						case 174:
							// Some destinations only follow others: 174 and 251 apply only from 0,
							// while 209 and 267 apply only from 1.
							if (state.getDestination() == 0)
							{
								state.setDestination((byte)1);
							}

							continue;
						case 176:
							state.setDestination((byte)33);
							continue;
						case 209:
							if (state.getDestination() == 1)
							{
								state.setDestination((byte)2);
							}

							continue;
						case 251:
							if (state.getDestination() == 0)
							{
								state.setDestination((byte)4);
							}

							continue;
						case 267:
							if (state.getDestination() == 1)
							{
								state.setDestination((byte)3);
							}

							continue;
						case 318:
							state.setDestination((byte)12);
							continue;
					}

					if (pendingDestination)
					{
						state.markGroup();
						return;
					}
				}
			}

			// Handle plain control
			switch (ev.getKeyword())
			{
				// Keywords 40, 47 and 67 write a fixed string, and 118 and 125 a tab, only in
				// destinations 0 or 33 and while suppressText is off.
				case 40:
				case 47:
				case 67:
					if (!suppressText)
					{
						if (state.getDestination() == 0 || state.getDestination() == 33)
						{
							append(ResourceStringDecoder.decode(new byte[]{105, 117}));
						}
					}

					break;
				case 118:
					if (!suppressText)
					{
						if (state.getDestination() == 0 || state.getDestination() == 33)
						{
							append("\t");
						}
					}

					break;
				case 125:
					if (!suppressText)
					{
						if (state.getDestination() == 0 || state.getDestination() == 33)
						{
							append("\t");
						}
					}

					break;
				case 152:
					// A nonzero parameter on keyword 152 turns text suppression on; a zero
					// parameter turns it off.
					suppressText = ev.getParameter() != 0;
					break;
			}

			// With under 6 slots left, the token is kept so the next encode call passes it to
			// emitText again.
			if (buffer.length - writePos < 6)
			{
				pendingToken = token;
				return;
			}
		}

		pendingToken = null;
	}

	private void fillBuffer(RtfReader token)
	{
		if (state.isSuppressed())
		{
			return;
		}

		// Destination 0 copies text only while suppressText is off, 33 always copies, and every
		// other destination drops the text.
		switch (state.getDestination())
		{
			case 0:
				if (!suppressText)
				{
					break;
				}
				else
				{
					return;
				}

			case 33:
				break;
			default:
				inGroupSkip = false;
				return;
		}

		token.setSuppressSpaces(true);
		// The free space minus one is read, so the terminator always fits.
		int copied = token.newCharReader().read(buffer, writePos, buffer.length - writePos - 1);
		writePos = writePos + copied;
		buffer[writePos] = 0;

		// Filling up to the last slot means the token may hold more text, so it stays pending.
		if (writePos == buffer.length - 1)
		{
			pendingToken = token;
		}
		else
		{
			pendingToken = null;
		}
	}

	@Override
	public boolean encode(char[][] chars, int[] charIndex, int[] byteOffset, int[] count)
	{
		// When the buffer cannot grow or compact further, returns true without reading more
		// tokens.
		if (buffer.length - writePos < 6 && !growBuffer())
		{
			return true;
		}

		int prevWritePos = writePos;

		if (pendingToken != null)
		{
			// A range offset of 5 sends the pending token back to emitText, anything else to
			// fillBuffer.
			if (pendingToken.getRangeOffset() == 5)
			{
				emitText(pendingToken);
			}
			else
			{
				fillBuffer(pendingToken);
			}
		}

		while (!done && buffer.length - writePos >= 6)
		{
			int tokenCode = parser.nextToken();
			if (tokenCode == 0)
			{
				break;
			}

			handleToken(tokenCode);
		}

		chars[0] = buffer;

		// When compaction moved readPos, byteOffset shifts by the same amount: charIndex 10,
		// byteOffset 15 and readPos 0 give byteOffset 5.
		if (charIndex[0] != readPos)
		{
			byteOffset[0] = readPos + (byteOffset[0] - charIndex[0]);
			charIndex[0] = readPos;
		}

		count[0] = writePos;

		// Returns false only when the call added no chars and input isn't done.
		return count[0] == prevWritePos && !done ? false : true;
	}

	@Override
	public int countBytes(int sourceEnd, int sourceStart)
	{
		// When the moved block starts at writePos, only the end marker moves. Otherwise the chars
		// from sourceStart to writePos move to sourceEnd: writePos 20, sourceStart 12 and
		// sourceEnd 8 give writePos 16.
		if (sourceStart == writePos)
		{
			writePos = sourceEnd;
			buffer[sourceEnd] = 0;
			return sourceEnd;
		}

		ArrayCopier.blockCopy(Array.boxing(buffer), sourceStart * 2, Array.boxing(buffer), sourceEnd * 2, (writePos - sourceStart) * 2);

		writePos = sourceEnd + (writePos - sourceStart);
		buffer[writePos] = 0;

		return writePos;
	}

	@Override
	public void skip(int skipCount)
	{
		// Consumed chars stay in the buffer until growBuffer moves the unread data to the front.
		readPos += skipCount;
	}

	// Tracks the RTF group nesting and the current destination, keeping saved states on a stack.
	private static class RtfState extends Struct
	{
		private int depth;
		/**
		 * Nonzero while suppressed; it holds the depth at which markGroup started suppression.
		 */
		private int stopDepth;
		/**
		 * dest is the active destination and levelsDeep the number of nested levels sharing it.
		 */
		private State current = new State();
		private State[] stack;
		private int stackTop;

		public RtfState()
		{
		}

		public RtfState(int stackInit)
		{
			this.depth = 0;
			this.stopDepth = 0;
			this.current = new State();
			this.stack = (State[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(State.class), stackInit));
			this.stackTop = 0;
			this.current.levelsDeep = 1;
			this.current.dest = 0;
		}

		public final byte getDestination()
		{
			return current.dest;
		}

		public final void setDestination(byte value)
		{
			// When the destination covers outer levels too, it is saved first, so those levels get
			// it back once this group closes.
			saveState();
			current.dest = value;
		}

		public final boolean isSuppressed()
		{
			return stopDepth != (short)0;
		}

		public final boolean isNested()
		{
			return depth > 1;
		}

		public final void enterGroup()
		{
			depth++;
			current.levelsDeep++;
			// At Short.MAX_VALUE levels, pushState resets the counter so the short cannot
			// overflow.
			if (current.levelsDeep == Short.MAX_VALUE)
			{
				pushState();
			}
		}

		public final void markGroup()
		{
			stopDepth = depth;
			enterGroup();
		}

		public final void exitGroup()
		{
			if (depth > 1)
			{
				current.levelsDeep--;
				// Once the levels sharing the current destination are all closed, the saved outer
				// state returns.
				if (current.levelsDeep == 0 && stackTop != 0)
				{
					stack[--stackTop].CloneTo(current);
				}

				depth--;
				// Closing back to the depth where suppression began ends it.
				if (depth == stopDepth)
				{
					stopDepth = 0;
				}
			}
		}

		public final void saveState()
		{
			if (current.levelsDeep > 1)
			{
				pushState();
			}
		}

		private void pushState()
		{
			if (stackTop == stack.length)
			{
				// A full stack doubles; the constructor sizes it to 16.
				State[] tmp = (State[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(State.class), stackTop * 2));
				Array.copy(Array.boxing(stack), 0, Array.boxing(tmp), 0, stackTop);
				stack = tmp;
			}

			current.CloneTo(stack[stackTop]);
			// The innermost level moves into current, so the saved entry covers one level fewer:
			// dest 0 with levelsDeep 3 is saved as {0, 2}.
			stack[stackTop].levelsDeep--;
			stackTop++;
			current.levelsDeep = 1;
		}

		@Override
		public void CloneTo(Object target)
		{
			RtfState o = (RtfState)target;
			o.depth = depth;
			o.stopDepth = stopDepth;
			current.CloneTo(o.current);
			// The target gets the same stack array, not a separate one.
			o.stack = stack;
			o.stackTop = stackTop;
		}

		@Override
		public Object Clone()
		{
			RtfState cloned = new RtfState();
			CloneTo(cloned);
			return cloned;
		}

		@Override
		public Object clone()
		{
			return Clone();
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((current == null) ? 0 : current.hashCode());
			result = prime * result + depth;
			result = prime * result + stopDepth;
			result = prime * result + Arrays.hashCode(stack);
			result = prime * result + stackTop;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);
			if (NullSafeEquality.referenceEquals(null, obj))
			{
				return false;
			}

			if (NullSafeEquality.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof RtfState))
			{
				return false;
			}

			RtfState other = (RtfState)obj;
			boolean equalsResult = other.depth == depth && other.stopDepth == stopDepth && NullSafeEquality.areEqual(other.current, current) && NullSafeEquality.areEqual(other.stack, stack) && other.stackTop == stackTop;
			return equalsResult;
		}

		public static class State extends Struct<State>
		{
			public byte dest;
			public short levelsDeep;

			static
			{
				// Registers a factory that creates State instances through TypeConverter.
				TypeConverter.registerFactory(State.class, new ObjectFactory()
				{
					public State create()
					{
						return new State();
					}

					@Override
					public Object createInstance()
					{
						return create();
					}
				});
			}

			@Override
			public void CloneTo(State target)
			{
				target.dest = dest;
				target.levelsDeep = levelsDeep;
			}

			@Override
			public State Clone()
			{
				State cloned = new State();
				CloneTo(cloned);
				return cloned;
			}

			@Override
			public Object clone()
			{
				return Clone();
			}

			@Override
			public int hashCode()
			{
				final int prime = 31;
				int result = 1;
				result = prime * result + dest;
				result = prime * result + levelsDeep;
				return result;
			}

			@Override
			public boolean equals(Object obj)
			{
				assert (obj != null);
				if (NullSafeEquality.referenceEquals(null, obj))
				{
					return false;
				}

				if (NullSafeEquality.referenceEquals(this, obj))
				{
					return true;
				}

				if (!(obj instanceof State))
				{
					return false;
				}

				State other = (State)obj;
				boolean equalsResult = other.dest == dest && other.levelsDeep == levelsDeep;
				return equalsResult;
			}

			public static boolean equals(State a, State b)
			{
				return a.equals(b);
			}
		}
	}
}
