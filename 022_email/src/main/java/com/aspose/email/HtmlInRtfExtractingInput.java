/*
 * Turns RTF tokens from an RtfParser into plain characters in a growable char buffer, which a
 * consumer reads through readChars, shiftBuffer and skip. readChars pulls tokens one at a time,
 * and handleToken routes each one by class to the group-open, group-close, control-word or text
 * handler. Characters are written only while no group is being skipped and the current destination
 * is 0 or 33. RtfState tracks group depth, the depth at which a skipped group ends, and a
 * copy-on-write stack of per-level destinations. Written text is followed by a '\0' at writePos. A
 * token whose output did not fit is kept in pendingToken and passed back to its handler on the
 * next readChars.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class HtmlInRtfExtractingInput extends CharSource
{
	private RtfState state;
	/**
	 * Set when a group opens, so that the group's first control word is tested as a destination.
	 * It is cleared once a word other than id 1 is seen, or when the group ends.
	 */
	private boolean skipping;
	/**
	 * Set when a group starts with control word 1. An unrecognised word that follows it then
	 * causes the whole group to be skipped.
	 */
	private boolean pendingDestination;
	private boolean hideText;
	/**
	 * Token that ran out of buffer room. readChars hands it back to scanTokens or fillFromToken
	 * before it pulls a new token.
	 */
	private TextStreamReader pendingToken;
	private final RtfParser parser;
	private char[] buffer;
	/**
	 * Unread text is buffer[readPos, writePos), and writePos holds the '\0' terminator.
	 */
	private int writePos;
	private int readPos;
	
	public HtmlInRtfExtractingInput(RtfParser rtfParser, int maxParseToken)
	{
		state = new RtfState();
		parser = rtfParser;
		state = new RtfState(16);
		maxTokenSize = maxParseToken;
		// At least 4096 chars, and one more than the token limit so that a full token plus its
		// terminator fits; a limit of 10000 gives 10001.
		buffer = new char[(int)MathHelper.max(maxParseToken + 1L, 4096L)];
	}
	
	/**
	 * Grows the buffer when fewer than 6 slots are free, or when nothing has been consumed and the
	 * buffer is still below maxTokenSize + 1. Otherwise it slides the unread text to index 0.
	 * Returns false only when growth is needed but the cap is reached.
	 */
	private boolean makeRoom()
	{
		if (buffer.length - (writePos - readPos) < 6
				|| readPos < 1 && buffer.length < maxTokenSize + 1L)
		{
			if (buffer.length >= maxTokenSize + 5L + 1L)
			{
				return false;
			}

			// Doubles the size, clamped to the cap and to the int range. For example, 4096 with a
			// limit of 6000 becomes 6006 rather than 8192.
			long num = buffer.length * 2;

			if (num > maxTokenSize + 5L + 1L)
			{
				num = maxTokenSize + 5L + 1L;
			}

			if (num > Integer.MAX_VALUE)
			{
				num = Integer.MAX_VALUE;
			}

			char[] array = new char[(int)num];
			// blockCopy counts bytes, hence the factor of 2 per char. The extra char carries the
			// terminator.
			ArrayCopier.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(array), 0, (writePos - readPos + 1) * 2);
			buffer = array;
			writePos -= readPos;
			readPos = 0;
		}
		else
		{
			ArrayCopier.blockCopy(Array.boxing(buffer), readPos * 2, Array.boxing(buffer), 0, (writePos - readPos + 1) * 2);
			writePos -= readPos;
			readPos = 0;
		}

		return true;
	}
	
	/**
	 * The caller must leave str.length() + 1 free slots; callers keep a margin of 6.
	 */
	private void appendText(String str)
	{
		StringUtil.copyTo(str, 0, buffer, writePos, str.length());
		writePos += str.length();
		buffer[writePos] = '\0';
	}
	
	/**
	 * Classes 0, 6 and unknown values produce no output.
	 */
	private void handleToken(int tokenClass)
	{
		switch (tokenClass)
		{
			case 0:
			case 6:
				return;
			case 1:
				endDocument();
				return;
			case 2:
				handleGroupStart();
				return;
			case 3:
				handleGroupEnd();
				return;
			case 4:
				discardToken(parser.currentToken());
				return;
			case 5:
				scanTokens(parser.currentToken());
				return;
			case 7:
				fillFromToken(parser.currentToken());
				return;
			default:
				return;
		}
	}
	
	private void handleGroupStart()
	{
		state.openGroup();
		if (!state.isSkipping())
		{
			skipping = true;
			pendingDestination = false;
		}
	}
	
	private void discardToken(TextStreamReader t)
	{
	}
	
	/**
	 * The group that markSkipGroup opened ends only after two closes. The first close brings depth
	 * back to skipDepth and clears it, and the fall-through closes the real group. While depth is
	 * still above skipDepth, the method returns after one close.
	 */
	private void handleGroupEnd()
	{
		if (state.isSkipping())
		{
			state.closeGroup();
			if (state.isSkipping())
			{
				return;
			}
		}

		skipping = false;
		if (state.hasOpenGroup())
		{
			state.closeGroup();
		}
	}

	/**
	 * Unwinds every group above depth 1 before flagging the end, so any skipped region is cleared.
	 */
	private void endDocument()
	{
		while (state.hasOpenGroup())
		{
			handleGroupEnd();
		}

		endOfInput = true;
	}

	/**
	 * Processes each control word in the token. The first word of a group can select a destination
	 * or cause the group to be skipped; later words can emit a tab or another string, or toggle
	 * hidden text.
	 */
	private void scanTokens(TextStreamReader parserStream)
	{
		if (state.isSkipping())
		{
			return;
		}

		TextStreamReader.TextCursor cursor = parserStream.getControlWords().getItems().getCursor();

		while (cursor.moveNext())
		{
			CursorState c = cursor.getCurrent().getControlWord();
			if (skipping)
			{
				// Marker word: the next word is still treated as the group's first word.
				if (c.getId() == 1)
				{
					pendingDestination = true;
					continue;
				}

				skipping = false;
				switch (c.getId())
				{
					case 15:
					case 24:
					case 49:
					case 245:
					case 314:
						// These words cause the whole group to be dropped.
						state.markSkipGroup();
						return;
					// Destination changes depend on the current value: 1 and 4 are entered only
					// from 0, and 2 and 3 only from 1.
					case 174:
						if (state.getDest() == 0)
						{
							state.setDest((byte)1);
						}
						continue;
					case 176:
						state.setDest((byte)33);
						continue;
					case 209:
						if (state.getDest() == 1)
						{
							state.setDest((byte)2);
						}
						continue;
					case 251:
						if (state.getDest() == 0)
						{
							state.setDest((byte)4);
						}
						continue;
					case 267:
						if (state.getDest() == 1)
						{
							state.setDest((byte)3);
						}
						continue;
					case 318:
						state.setDest((byte)12);
						continue;
					default:
						if (pendingDestination)
						{
							state.markSkipGroup();
							return;
						}
						break;
				}
			}

			switch (c.getId())
			{
				case 125:
					if (!hideText && (state.getDest() == 0 || state.getDest() == 33))
					{
						appendText("\t");
					}

					break;
				case 152:
					// Hidden text stays on for any non-zero parameter; for example, a parameter of
					// 0 turns it off.
					hideText = c.getParameter() != 0;
					break;
				case 40:
				case 47:
				case 67:
					if (!hideText && (state.getDest() == 0 || state.getDest() == 33))
					{
						appendText(StringDecoder.a(new byte[]{-110, -78}));
					}

					break;
				case 82:
					break;
				case 118:
					if (!hideText && (state.getDest() == 0 || state.getDest() == 33))
					{
						appendText("\t");
					}
					break;
			}

			// Stops at a 6-slot margin so that appendText cannot overflow the buffer.
			if (buffer.length - writePos < 6)
			{
				pendingToken = parserStream;
				return;
			}
		}

		pendingToken = null;
	}
	
	/**
	 * Copies a text token into the buffer. Destination 0 text is dropped while hidden, and
	 * destination 33 text is always copied. Text in any other destination is dropped, and skipping
	 * is cleared.
	 */
	private void fillFromToken(TextStreamReader parserStream)
	{
		if (state.isSkipping())
		{
			return;
		}

		byte dest = state.getDest();
		if (dest == 0)
		{
			if (hideText)
			{
				return;
			}
		}
		else if (dest == 33)
		{
		}
		else
		{
			skipping = false;
			return;
		}

		parserStream.setSkipSpaces(true);
		// Reads at most the free space minus one slot, which is kept for '\0'.
		int num = parserStream.getTextReader().read(buffer, writePos, buffer.length - writePos - 1);
		writePos += num;
		buffer[writePos] = '\0';

		// A completely full read may leave text in the token, so the token is kept for the next
		// call.
		if (writePos == buffer.length - 1)
		{
			pendingToken = parserStream;
		}
		else
		{
			pendingToken = null;
		}
	}
	
	/**
	 * On return, buffer[0] holds the internal array and index2[0] holds the end of the text. If
	 * compaction moved the data, index0 and index1 are rebased by the same offset; for example,
	 * index0 4000 and index1 4010 become 0 and 10. Returns false only when nothing new was written
	 * and input has not ended.
	 */
	@Override
	public boolean readChars(char[][] buffer, int[] index0, int[] index1, int[] index2)
	{
		// The buffer is at its cap, so the method reports data and reads nothing.
		if (this.buffer.length - writePos < 6 && !makeRoom())
		{
			return true;
		}

		int i = writePos;

		if (pendingToken != null)
		{
			if (pendingToken.getKind() == 5)
			{
				scanTokens(pendingToken);
			}
			else
			{
				fillFromToken(pendingToken);
			}
		}

		while (!endOfInput && this.buffer.length - writePos >= 6)
		{
			int sequenceKind = parser.nextToken();
				if (sequenceKind == 0)
				{
					break;
				}

				handleToken(sequenceKind);
		}

		buffer[0] = this.buffer;
		if (index0[0] != readPos)
		{
			index1[0] = readPos + (index1[0] - index0[0]);
			index0[0] = readPos;
		}

		index2[0] = writePos;

		if (index2[0] == i)
		{
			return endOfInput;
		}

		return true;
	}
	
	/**
	 * Moves the text from startIndex to writePos down to bufIndex and returns the new writePos. If
	 * no text lies past startIndex, this only truncates at bufIndex.
	 */
	@Override
	public int shiftBuffer(int bufIndex, int startIndex)
	{
		if (startIndex == writePos)
		{
			writePos = bufIndex;
			buffer[bufIndex] = '\0';
			return bufIndex;
		}

		ArrayCopier.blockCopy(Array.boxing(buffer), startIndex * 2, Array.boxing(buffer), bufIndex * 2, (writePos - startIndex) * 2);
		writePos = bufIndex + (writePos - startIndex);
		buffer[writePos] = '\0';

		return writePos;
	}
	
	@Override
	public void skip(int count)
	{
		readPos += count;
	}
	
	/**
	 * Tracks RTF group nesting. A single State record may cover several nested levels until a
	 * level changes its destination.
	 */
	private static class RtfState extends Struct
	{
		private int depth;
		/**
		 * Zero means nothing is being skipped. Otherwise it holds the depth at which the skipped
		 * group ends.
		 */
		private int skipDepth;
		private State current;
		private State[] savedStates;
		private int savedCount;
		
		public RtfState()
		{
			current = new State();
		}

	
		/**
		 * The root level starts in destination 0 with a stack of 16.
		 */
		public RtfState(int initialStackSize)
		{
			this();
			depth = 0;
			skipDepth = 0;
			current = new State();
			savedStates = (State[]) Array.unboxing(Array.createInstance(TypeCaster.getType(State.class), initialStackSize));
			savedCount = 0;
			current.levelsDeep = 1;
			current.dest = 0;
		}

		public final byte getDest()
		{
			return current.dest;
		}

		public final void setDest(byte value)
		{
			saveLevel();
			current.dest = value;
		}

		public final boolean isSkipping()
		{
			return skipDepth != 0;
		}

		public final boolean hasOpenGroup()
		{
			return depth > 1;
		}

		/**
		 * A new group shares the current record. At 32767 levels the record is pushed, so that the
		 * short count does not overflow.
		 */
		public final void openGroup()
		{
			++depth;
			++current.levelsDeep;
			if (current.levelsDeep == 32767)
			{
				growStack();
			}
		}

		/**
		 * Records the current depth as the skip boundary, then opens one more group.
		 */
		public final void markSkipGroup()
		{
			skipDepth = depth;
			openGroup();
		}

		/**
		 * Depth 1 and below are never closed. When a record's last level closes, the pushed outer
		 * record is restored.
		 */
		public final void closeGroup()
		{
			if (depth > 1)
			{
				--current.levelsDeep;
				if (current.levelsDeep == 0 && savedCount != 0)
				{
					savedStates[--savedCount].CloneTo(current);
				}

				if (--depth == skipDepth)
				{
					skipDepth = 0;
				}
			}
		}

		/**
		 * Copy-on-write step. If the record is shared by outer levels, the outer levels get a
		 * saved copy, so the change applies only to the innermost level. For example, levelsDeep 3
		 * pushes a copy with 2, and current becomes 1.
		 */
		public final void saveLevel()
		{
			if (current.levelsDeep > 1)
			{
				growStack();
			}
		}

		private void growStack()
		{
			if (savedCount == savedStates.length)
			{
				State[] array = (State[]) Array.unboxing(Array.createInstance(TypeCaster.getType(State.class), savedCount * 2));
				Array.copy(Array.boxing(savedStates), 0, Array.boxing(array), 0, savedCount);
				savedStates = array;
			}

			current.CloneTo(savedStates[savedCount]);
			savedStates[savedCount].levelsDeep = (short)(savedStates[savedCount].levelsDeep - 1);
			savedCount++;
			current.levelsDeep = 1;
		}

		/**
		 * The target refers to the same savedStates array as this state.
		 */
		public void copyTo(RtfState target)
		{
			target.depth = depth;
			target.skipDepth = skipDepth;
			current.CloneTo(target.current);
			target.savedStates = savedStates;
			target.savedCount = savedCount;
		}

		public RtfState copy()
		{
			RtfState rtfState = new RtfState();
			copyTo(rtfState);
			return rtfState;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(RtfState other)
		{
			return (other.depth == depth) && (other.skipDepth == skipDepth) && ObjectUtils.areEqual(other.current, current) && ObjectUtils.areEqual(other.savedStates, savedStates) && other.savedCount == savedCount;
		}

		@Override
		public int hashCode()
		{
			int prime = 31;
			int result = 1;
			result = prime * result + ((current == null) ? 0 : current.hashCode());
			result = prime * result + depth;
			result = prime * result + skipDepth;
			result = prime * result + Arrays.hashCode(savedStates);
			result = prime * result + savedCount;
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
			if (!(obj instanceof RtfState))
			{
				return false;
			}
			return sameAs((RtfState)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((RtfState)target);
		}
		
		public static class State extends Struct<State>
		{
			public byte dest;
			public short levelsDeep;
			
			static
			{
				// Lets TypeCaster and Array.createInstance build State instances.
				TypeCaster.registerFactory(State.class, new Factory()
				{
					public State create()
					{
						return new State();
					}

					@Override
					public Object newInstance()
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
				State state = new State();
				CloneTo(state);
				return state;
			}
			
			@Override
			public Object clone()
			{
				return Clone();
			}
			
			private boolean sameAs(State other)
			{
				return other.dest == dest && other.levelsDeep == levelsDeep;
			}
			
			@Override
			public int hashCode()
			{
				int prime = 31;
				int result = 1;
				result = prime * result + dest;
				result = prime * result + levelsDeep;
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
				if (!(obj instanceof State))
				{
					return false;
				}
				return sameAs((State) obj);
			}
			
			public static boolean equals(State a, State b)
			{
				return a.equals(b);
			}
		}
	}
}
