package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/** 
 This is Html extracting input implementation.
*/
class HtmlInRtfExtractingInput extends TextEncoder
{
	private final RtfParser tokenParser;

	private RtfState state = new RtfState();
	private boolean inHtmlTag;
	private boolean sawDestination;
	private boolean skipNext;
	private RunTokenizer pendingToken;

	public HtmlInRtfExtractingInput(RtfParser t, int d)
	{
		tokenParser = t;
		state = new RtfState(16);

		count = d;

		buffer = new char[(int) Alignment.min(d + 1L, 0x1000L)];
	}

	private char[] buffer;
	private int readPos;
	private int writePos;

	private boolean ensureCapacity()
	{
		/*
		 * Make sure there are at least 6 free chars after the pending data.
		 * If moving the pending data to the start of the buffer is not enough,
		 * the buffer is grown, up to the parse limit.
		 */
		if (buffer.length - (writePos - readPos) < 6 || readPos < 1 && buffer.length < count + 1L)
		{
			if (buffer.length >= count + 5L + 1L)
			{
				return false;
			}

			long newLength = buffer.length * 2;
			if (newLength > count + 5L + 1L)
			{
				newLength = count + 5L + 1L;
			}

			if (newLength > Integer.MAX_VALUE)
			{
				newLength = Integer.MAX_VALUE;
			}

			char[] newBuffer = new char[(int) newLength];

			ArrayUtil.blockCopy(
					Array.boxing(buffer),
					readPos * 2,
					Array.boxing(newBuffer),
					0,
					(writePos - readPos + 1) * 2
			);
			buffer = newBuffer;

			writePos = writePos - readPos;
			readPos = 0;
		}
		else
		{
			ArrayUtil.blockCopy(
					Array.boxing(buffer),
					readPos * 2,
					Array.boxing(buffer),
					0,
					(writePos - readPos + 1) * 2
			);

			writePos = writePos - readPos;
			readPos = 0;
		}

		return true;
	}

	/** 
	 Appends the textual value to the text extracting buffer.
	 
	 @param val Value as {@link java.lang.String}.
	*/
	private void appendText(String val)
	{
		StringHelper.copyTo(val, 0, buffer, writePos, (int) val.length());

		writePos += val.length();

		buffer[writePos] = (char) 0;
	}

	private void handleToken(int token)
	{
		switch (token)
		{
			case 0:
				return;
			case 1:
				finish();
				break;
			case 2:
			{
				startGroup();
				return;
			}

			case 3:
			{
				endGroup();
				return;
			}

			case 4:
			{
				skipToken(tokenParser.getRun());
				return;
			}

			case 5:
			{
				extractText(tokenParser.getRun());
				return;
			}
			case 6:
			{
				break;
			}

			case 7:
			{
				extractBinaryText(tokenParser.getRun());
				return;
			}
		}
	}

	private void startGroup()
	{
		/* If outside of a marked group, no tag has been seen yet. */
		state.pushGroup();
		if (!state.isMarked())
		{
			inHtmlTag = true;
			sawDestination = false;
		}
	}

	/**
	 Skipped tokens need no handling.
	 */

	private void skipToken(RunTokenizer tokenParser)
	{
	}

	private void endGroup()
	{
		if (state.isMarked())
		{
			/* If we're marked, just the mark is popped. */
			state.popGroup();
			if (state.isMarked())
			{
				return;
			}
		}

		inHtmlTag = false;
		if (state.hasOpenGroup())
		{
			state.popGroup();
		}
	}

	/** 
	 Called when parsing finished.
	*/
	private void finish()
	{
		while (state.hasOpenGroup())
		{
			endGroup();
		}

		isOpen = true;
	}

	/** 
	 Handles the control tokens of a run: tracks the destination after a group start
	 and appends the text produced by control words.
	 
	 @param tokenParser The token run.
	*/
	private void extractText(RunTokenizer tokenParser)
	{
		/* Nothing is extracted inside a marked group. */
		if (state.isMarked())
		{
			return;
		}

		RunTokenizer.TokenPosition tpos = tokenParser.getPosition().asReader().copy();

		while (tpos.advance())
		{
			ControlTokenCursor ctc = tpos.getCursor().getControlToken();

			if (inHtmlTag)
			{
				if (ctc.getId() == 1)
				{
					sawDestination = true;

					continue;
				}

				inHtmlTag = false;

				switch (ctc.getId())
				{
					case 15:
					case 24:
					case 49:
					case 245:
					case 314:
					{
						/* Don't extract these groups at all. */
						state.markGroup();
						return;
					}

					case 174:
					{
						if (state.getDest() == 0)
						{
							state.setDest((byte) 1);
						}

						continue;
					}

					case 176:
					{
						state.setDest((byte) 33);
						continue;
					}

					case 209:
					{
						if (state.getDest() == 1)
						{
							state.setDest((byte) 2);
						}

						continue;
					}

					case 251:
					{
						if (state.getDest() == 0)
						{
							state.setDest((byte) 4);
						}

						continue;
					}

					case 267:
					{
						if (state.getDest() == 1)
						{
							state.setDest((byte) 3);
						}

						continue;
					}

					case 318:
					{
						state.setDest((byte) 12);
						continue;
					}

					default:
					{
						if (sawDestination)
						{
							state.markGroup();
							return;
						}

						break;
					}
				}
			}

			switch (ctc.getId())
			{
				case 152:
					skipNext = (ctc.getParameter() != 0);
					break;

				case 118:
				case 125:
					if (!skipNext && (state.getDest() == 0 || state.getDest() == 33))
					{
						appendText("\t");
					}

					break;

				case 40:
				case 47:
				case 67:
					if (!skipNext && (state.getDest() == 0 || state.getDest() == 33))
					{
						appendText(StringDecoder.decodeString(new byte[]{-83, 24}));
					}

					break;
			}

			/* Stop extraction if there'd be less than 6 chars left in the buffer. */
			if (buffer.length - writePos < 6)
			{
				this.pendingToken = tokenParser;
				return;
			}
		}

		pendingToken = null;
	}

	/**
	 Copies the characters of a text run into the buffer when the current destination
	 is extracted; other destinations end the pending HTML tag.
	 */
	private void extractBinaryText(RunTokenizer tokenParser)
	{
		if (!state.isMarked())
		{
			switch (state.getDest())
			{
				case 0:
					if (skipNext)
					{
						return;
					}
					break;
				case 33:
					break;
				default:
					inHtmlTag = false;
					return;
			}

			tokenParser.setSkipGaps(true);
			int n = tokenParser.getCharReader().read(buffer, writePos, buffer.length - writePos - 1);
			writePos += n;
			buffer[writePos] = '\0';

			/* If the buffer is full, continue with this token on the next call. */
			if (writePos == buffer.length - 1)
			{
				pendingToken = tokenParser;
			}
			else
			{
				pendingToken = null;
			}
		}
	}

	/** 
	 Fills the buffer with extracted text.
	 
	 @param chunks Receives the buffer.
	 @param starts Start position, moved to the read position.
	 @param indexes Current position, shifted along with the start.
	 @param ends Receives the write position.
	 @return false if no text was added and the input has not ended, true otherwise.
	*/
	@Override
	public boolean encodeChunk(char[][] chunks, int[] starts, int[] indexes, int[] ends)
	{
		if (buffer.length - writePos < 6)
		{
			if (!ensureCapacity())
			{
				return true;
			}
		}

		int initialWritePos = writePos;

		if (pendingToken != null)
		{
			if (pendingToken.getLineOffset() == 5)
			{
				extractText(pendingToken);
			}
			else
			{
				extractBinaryText(pendingToken);
			}
		}

		while (!this.isOpen && buffer.length - writePos >= 6)
		{
			int token = tokenParser.nextToken();
			if (token == 0)
			{
				break;
			}

			handleToken(token);
		}

		chunks[0] = buffer;
		if (starts[0] != readPos)
		{
			indexes[0] = readPos + (indexes[0] - starts[0]);
			starts[0] = readPos;
		}

		ends[0] = writePos;

		if (ends[0] == initialWritePos)
		{
			return this.isOpen;
		}

		return true;
	}

	@Override
	public int convert(int i, int skip)
	{
		if (skip == writePos)
		{
			writePos = i;
			buffer[i] = 0;
			return i;
		}

		ArrayUtil.blockCopy(
				Array.boxing(buffer),
				skip * 2,
				Array.boxing(buffer),
				i * 2,
				(writePos - skip) * 2
		);
		writePos = i + (writePos - skip);
		buffer[writePos] = 0;

		return writePos;
	}

	@Override
	public void skip(int length)
	{
		readPos += length;
	}

	/** 
	 Tracks the RTF group nesting, the current destination and the marked group
	 whose content is skipped.
	*/
	private static class RtfState extends Struct
	{
		/** 
		 Current group depth.
		*/
		private int groupDepth;
		/** 
		 Group level used to mark a group to be skipped.
		*/
		private int groupMark;

		private State current = new State();
		private State[] savedStates;
		private int savedCount;

		public RtfState()
		{
		}

		public RtfState(int size)
		{
			groupDepth = 0;
			groupMark = 0;
			current = new State();
			savedStates = (State[]) Array.unboxing(
					Array.createInstance(
							TypeHelper.getType(State.class),
							size));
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
			saveIfNeeded();
			current.dest = value;
		}

		/** 
		 @return true if a group is marked.
		*/
		public final boolean isMarked()
		{
			return groupMark != 0;
		}

		/** 
		 @return true if an open group is on the stack.
		*/
		public final boolean hasOpenGroup()
		{
			return groupDepth > 1;
		}

		/** 
		 Opens a group.
		*/
		public final void pushGroup()
		{
			++this.groupDepth;
			++this.current.levelsDeep;
			if (this.current.levelsDeep == 0x7fff)
			{
				pushState();
			}
		}

		/** 
		 Marks a group.
		*/
		public final void markGroup()
		{
			this.groupMark = this.groupDepth;
			this.pushGroup();
		}

		/** 
		 Closes a group
		*/
		public final void popGroup()
		{
			if (groupDepth > 1)
			{
				if (--current.levelsDeep == 0 && savedCount != 0)
				{
					savedStates[--savedCount].CloneTo(current);
				}

				if (--groupDepth == groupMark)
				{
					groupMark = 0;
				}
			}
		}

		/** 
		 Saves the current state if it spans more than one group level.
		*/
		public final void saveIfNeeded()
		{
			if (current.levelsDeep > 1)
			{
				pushState();
			}
		}

		private void pushState()
		{
			if (savedCount == savedStates.length)
			{
				State[] newStates =
						(State[]) Array.unboxing(
								Array.createInstance(
										TypeHelper.getType(State.class),
										savedCount * 2
								)
						);

				Array.copy(
						Array.boxing(savedStates),
						0,
						Array.boxing(newStates),
						0,
						savedCount
				);

				savedStates = newStates;
			}

			current.CloneTo(savedStates[savedCount]);
			--(savedStates[savedCount++].levelsDeep);
			current.levelsDeep = 1;
		}

		private boolean equals(RtfState obj)
		{
			return obj.groupDepth == groupDepth &&
					obj.groupMark == groupMark &&
					ArrayComparer.areEqual(obj.current, current) &&
					ArrayComparer.areEqual(obj.savedStates, savedStates) &&
					obj.savedCount == savedCount;
		}

		public void copyTo(RtfState another)
		{
			another.groupDepth = groupDepth;
			another.groupMark = groupMark;
			current.CloneTo(another.current);
			another.savedStates = savedStates;
			another.savedCount = savedCount;
		}

		public RtfState copy()
		{
			RtfState another = new RtfState();
			copyTo(another);
			return another;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((current == null) ? 0 : current.hashCode());
			result = prime * result + groupDepth;
			result = prime * result + groupMark;
			result = prime * result + Arrays.hashCode(savedStates);
			result = prime * result + savedCount;
			return result;
		}

		@SuppressWarnings("all")
		@Override
		public boolean equals(Object obj)
		{
			assert null != obj;

			if (ArrayComparer.referenceEquals(null, obj))
				return false;
			if (ArrayComparer.referenceEquals(this, obj))
				return true;

			if ((obj instanceof RtfState))
				return equals((RtfState) obj);

			return false;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object that)
		{
			copyTo((RtfState) that);
		}

		public static class State extends Struct<State>
		{
			/** 
			 The destination ID.
			*/
			public byte dest;

			/** 
			 Number of group levels the current state was entered.
			*/
			public short levelsDeep;

			@Override
			public void CloneTo(State that)
			{
				that.dest = dest;
				that.levelsDeep = levelsDeep;
			}

			@Override
			public State Clone()
			{
				State states = new State();

				CloneTo(states);

				return states;
			}

			@Override
			public Object clone()
			{
				return Clone();
			}

			private boolean hasSameValues(State obj)
			{
				return
						obj.dest == dest &&
								obj.levelsDeep == levelsDeep;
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

			@SuppressWarnings("all")
			@Override
			public boolean equals(Object obj)
			{
				assert null != obj;

				if (ArrayComparer.referenceEquals(null, obj))
					return false;
				if (ArrayComparer.referenceEquals(this, obj))
					return true;

				if ((obj instanceof State))
					return hasSameValues((State) obj);

				return false;
			}

			public static boolean equals(State obj1, State obj2)
			{
				return obj1.equals(obj2);
			}

			static
			{
				TypeHelper.registerFactory(
						State.class,
						new Factory()
						{
							public State createState()
							{
								return new State();
							}

							@Override
							public Object create()
							{
								return createState();
							}
						}
				);
			}
		}
	}
}
