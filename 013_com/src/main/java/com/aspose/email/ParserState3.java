/*
 * Holds parse state over a character buffer as two record arrays, entries and groups, each visited
 * inside a half-open window [start, end) by a current index. EntryCursor and GroupCursor step that
 * index and copy the current record's name and value text into the shared buffers. The name and
 * value cursors only read or rebind spans of whatever record the index points at, so they must be
 * used after a moveNext that returned true. Every cursor holds just the state object, so all of
 * them share one position. decodeEscape and matchesText compare buffer text against a target while
 * decoding backslash escapes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Struct;

class ParserState3 extends CharCategory
{
	/**
	 * Bit field: isComplete tests bits 0 and 1, isFlagged tests bits 1 and 2, and reset zeroes it
	 * together with mode.
	 */
	short flags;
	short mode;
	/**
	 * entryStart and entryEnd bound a half-open window into entries; the entry cursor counts and
	 * visits only indices inside it.
	 */
	int entryStart;
	int entryEnd;
	/**
	 * Current entry index: entryStart - 1 before the first moveNext, entryEnd once iteration is
	 * finished, and a real entries index in between, which every name or value cursor relies on.
	 */
	int currentEntry;
	EntryRecord[] entries;
	/**
	 * Text of the current entry's name and value, refreshed by EntryCursor.moveNext each time it
	 * lands on an entry.
	 */
	TextBuffer nameBuffer = new TextBuffer();
	TextBuffer valueBuffer = new TextBuffer();
	/**
	 * Group counterparts of the entry window, index and buffers, used the same way by GroupCursor.
	 */
	int groupStart;
	int groupEnd;
	int currentGroup;
	GroupRecord[] groups;
	TextBuffer groupNameBuffer = new TextBuffer();
	TextBuffer groupValueBuffer = new TextBuffer();

	/*
	 * Decodes a backslash escape at index[0]: up to six hex digits or a single literal character.
	 */
	static boolean decodeEscape(char[] buffer, int bufferSize, char[] ch, int[] index)
	{
		// Only a backslash starts an escape; on this false return index[0] is untouched and the
		// caller steps past the character itself.
		if (ch[0] != '\\')
		{
			return false;
		}
		// Skip the backslash; ch now holds the character after it, not the backslash.
		ch[0] = buffer[++index[0]];
		long i = CharClassTable.getCategory(ch[0]);
		// At most six hex digits are read, and never at or past bufferSize: with the first digit
		// at index 10 and bufferSize 14, only positions 10 to 13 can be read.
		int squareMax = index[0] + 6;
		int min = squareMax < bufferSize ? squareMax : bufferSize;   
		if (CharClassTable.isHexDigit(i))
		{
			// Each digit shifts the value four bits left: "\41" gives 4, then 0x41, and index[0]
			// ends on the first non-digit.
			int x = 0;
			do
			{
				x = x << 4 | CharClassTable.hexValue(ch[0]);
				ch[0] = buffer[++index[0]];
				i = CharClassTable.getCategory(ch[0]);
			} while (index[0] < min && CharClassTable.isHexDigit(i));
			// One whitespace character after the hex digits belongs to the escape and is consumed,
			// so "\41 b" continues at 'b'.
			if (ch[0] == ' ' || ch[0] == '\t' || ch[0] == '\r' || ch[0] == '\n' || ch[0] == '\f')
			{
				++index[0];
			}
			ch[0] = (char)x;
			return true;
		}
		// A control character after the backslash is not an escape; false comes back with index[0]
		// already one past the backslash.
		if (ch[0] < ' ' || ch[0] == 127)
		{
			return false;
		}
		// Any other character stands for itself; index[0] moves past it so the caller continues
		// after the two-character escape.
		char c = buffer[index[0]];
		index[0]++;
		ch[0] = c;
		return true;
	}
	final void reset()
	{
		// Zeroes both bit fields and both windows; the current indices go to -1, which is start -
		// 1 for the zeroed starts, the same position rewind would set.
		mode = flags = 0;
		currentGroup = -1;
		groupStart = groupEnd = 0;
		currentEntry = -1;
		entryStart = entryEnd = 0;
	} 
	final boolean isComplete()
	{
		// True only when bits 0 and 1 are both set: flags 3 or 7 pass, flags 1 or 2 do not.
		return (flags & 3) == 3;
	} 

	final boolean isFlagged()
	{
		// True only when bits 1 and 2 are both set: flags 6 or 7 pass, flags 3 does not.
		return (flags & 6) == 6;
	} 

	/*
	 * Compares the text from position with target from rateIdx, decoding escapes.
	 */
	@Override
	boolean matchesText(int position, String target, int rateIdx)
	{
		// Consumes one decoded character from text per target character from rateIdx on; the first
		// mismatch returns false, and running out of target returns true.
		while(rateIdx < target.length())
		{
			char[] ch = {text[position]};
			int[] index = {position};
			// Passing text.length - 1 as the size keeps the hex-digit loop's limit one short of
			// the array end.
			boolean decode = decodeEscape(text, text.length - 1, ch, index);
			char unicodeChar = ch[0];
			// A decoded escape leaves index past its whole sequence, so position jumps over it; a
			// plain character advances by one just below.
			position = index[0];
			if (!decode)
			{
				position++;
			}
			// Only the text character goes through CharClassTable.normalize; the target character
			// is compared as is.
			if (CharClassTable.normalize(unicodeChar) != target.charAt(rateIdx++))
			{
				return false;
			}
		}
		return true;
	}
	final EntryCursor entryCursor()
	{
		return new EntryCursor(this);
	} 

	final GroupCursor groupCursor()
	{
		return new GroupCursor(this);
	} 

	/**
	 * Name cursor for the current entry; currentEntry must point at a real entry when applyName
	 * runs.
	 */
	static class EntryNameCursor extends Struct
	{
		private ParserState3 state;

		public EntryNameCursor()
		{
			//empty cons
		}
		EntryNameCursor(ParserState3 state)
		{
			this.state = state;
		} 

		final void applyName(SpanBinder binder)
		{
			// The span sits in a one-element holder so bindSpan can replace it; whatever the
			// holder ends up with is copied back into the record's own nameSpan.
			TokenCursor[] spanHolder = {state.entries[state.currentEntry].nameSpan};
			state.bindSpan(spanHolder, binder);	
			spanHolder[0].copyInto(state.entries[state.currentEntry].nameSpan);
		} 
		/**
		 * Copies keep the same state object, so every copy sees and moves the same current record;
		 * equality and hash depend only on that state.
		 */
		public void copyInto(EntryNameCursor dst) {dst.state = state; }
		public EntryNameCursor copy() {EntryNameCursor dst = new EntryNameCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(EntryNameCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof EntryNameCursor)) return false; return fieldsEqual((EntryNameCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((EntryNameCursor)o); }
	} 
	static class EntryValueCursor extends Struct
	{
		private ParserState3 state;

		public EntryValueCursor()
		{
			//empty cons
		}
		EntryValueCursor(ParserState3 state) 
		{
			this.state = state;
		} 
		/**
		 * Answers with state.hasText for the current entry's value span.
		 */
		final boolean hasValue()
		{
			TokenCursor[] spanHolder = {state.entries[state.currentEntry].valueSpan};
			boolean ret = state.hasText(spanHolder);
			return ret;
		} 
		final boolean matchesValue(String text)
		{
			TokenCursor[] spanHolder = {state.entries[state.currentEntry].valueSpan};
			boolean ret = state.spanEquals(spanHolder,text);
			return ret;
		} 
		/**
		 * Reads the current value span through state.readSpan into output from outputOffset, up to
		 * maxLength, with valueBuffer passed in a holder; the int is whatever readSpan returns.
		 */
		final int readValue(char[] output, int outputOffset, int maxLength)
		{
			TokenCursor[] spanHolder = {state.entries[state.currentEntry].valueSpan};
			TextBuffer[] tempHolder = {state.valueBuffer};
			int ret = state.readSpan(spanHolder,tempHolder,output, outputOffset, maxLength);
			return ret;
		} 
		final void applyValue(SpanBinder binder)
		{
			TokenCursor[] spanHolder = {state.entries[state.currentEntry].valueSpan};
			state.bindSpan(spanHolder, binder);	
			spanHolder[0].copyInto(state.entries[state.currentEntry].valueSpan);
		} 
		final CharSpan openValue()
		{
			// The span starts at the value's start but ends at the end of the segment that holds
			// the value, not at the value's own end.
			return new CharSpan(state.text, state.entries[state.currentEntry].valueSpan.start, state.segments[state.entries[state.currentEntry].valueSpan.segmentIndex].getEnd());
		} 
		public void copyInto(EntryValueCursor dst) {dst.state = state; }
		public EntryValueCursor copy() {EntryValueCursor dst = new EntryValueCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(EntryValueCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof EntryValueCursor)) return false; return fieldsEqual((EntryValueCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((EntryValueCursor)o); }
	} 

	/**
	 * Steps currentEntry through the window; rewind must run before the first moveNext unless
	 * reset has already left currentEntry at entryStart - 1.
	 */
	static class EntryCursor extends Struct
	{
		private ParserState3 state;

		public EntryCursor()
		{
			//empty cons
		}
		EntryCursor(ParserState3 state)
		{
			this.state = state;
		} 

		/**
		 * Counts entries in the window whose bit 128 is clear: with window 2 to 5 and entry 3
		 * special, indices 2 and 4 count and the result is 2.
		 */
		final int countActive()
		{
			int index = state.entryStart;
			int tokenStart = state.entryEnd;
			int rowsIterate = 0;
			for(int idx = index; idx < tokenStart; idx++)
			{
				if (!state.entries[idx].isSpecial())
				{
					rowsIterate++;
				}
			}
			int ret = rowsIterate;
			return ret;
		} 
		final EntryNameView nameView()
		{
			return new EntryNameView(state);
		} 
		final boolean moveNext()
		{
			// Once at entryEnd the index stays there, so further calls keep returning false until
			// rewind.
			if (state.currentEntry != state.entryEnd)
			{
				state.currentEntry++;
				if (state.currentEntry != state.entryEnd)
				{
					// Buffers are refreshed only on landing on a real entry, so after the final
					// false they still hold the last entry's text.
					state.nameBuffer.setValue(state.entries[state.currentEntry].nameSpan.getValue());
					state.valueBuffer.setValue(state.entries[state.currentEntry].valueSpan.getValue());
				}
			}
			boolean ret = state.currentEntry != state.entryEnd;
			return ret;
		} 

		final void rewind()
		{
			// One before entryStart, so the next moveNext lands on entryStart, or returns false at
			// once for an empty window.
			state.currentEntry = state.entryStart - 1;
		} 

		final EntryCursor asCursor()
		{
			return this;
		} 

		public void copyInto(EntryCursor dst) {dst.state = state; }
		public EntryCursor copy() {EntryCursor dst = new EntryCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(EntryCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof EntryCursor)) return false; return fieldsEqual((EntryCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((EntryCursor)o); }
	} 

	/**
	 * Value cursor for the current group; currentGroup must point at a real group, as after
	 * GroupCursor.moveNext returned true.
	 */
	static class GroupValueCursor extends Struct
	{
		private ParserState3 state;

		public GroupValueCursor()
		{
			//empty cons
		}
		GroupValueCursor(ParserState3 state)
		{
			this.state = state;
		} 
		final String readValue(int offset)
		{
			// Builds the string through state.spanToString from the current group's value span,
			// starting at offset.
			TokenCursor[] parts = {state.groups[state.currentGroup].valueSpan};
			String ret = state.spanToString(parts,offset);
			return ret;
		} 
		final void applyValue(SpanBinder binder)

		{
			// Same holder and write-back steps as applyName, applied to the current group's value
			// span.
			TokenCursor[] parts = {state.groups[state.currentGroup].valueSpan};
			state.bindSpan(parts, binder);
			parts[0].copyInto(state.groups[state.currentGroup].valueSpan);
		} 
		public void copyInto(GroupValueCursor dst) {dst.state = state; }
		public GroupValueCursor copy() {GroupValueCursor dst = new GroupValueCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(GroupValueCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof GroupValueCursor)) return false; return fieldsEqual((GroupValueCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((GroupValueCursor)o); }
	} 

	static class GroupNameCursor extends Struct
	{
		private ParserState3 state;

		public GroupNameCursor()
		{
			//empty cons
		}
		GroupNameCursor(ParserState3 state)
		{
			this.state = state;
		} 

		final void applyKey(SpanBinder binder)
		{
			// Rebinds the current group's name span with the same holder and write-back steps as
			// applyName.
			TokenCursor[] parts = {state.groups[state.currentGroup].nameSpan};
			state.bindSpan(parts, binder);
			parts[0].copyInto(state.groups[state.currentGroup].nameSpan);
		} 
		public void copyInto(GroupNameCursor dst) {dst.state = state; }
		public GroupNameCursor copy() {GroupNameCursor dst = new GroupNameCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(GroupNameCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof GroupNameCursor)) return false; return fieldsEqual((GroupNameCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((GroupNameCursor)o); }
	} 

	static class GroupCursor extends Struct
	{
		private ParserState3 state;

		public GroupCursor()
		{
		}
		GroupCursor(ParserState3 state)
		{
			this.state = state;
		} 

		/**
		 * Counts groups in [groupStart, groupEnd) whose closed flag is false.
		 */
		final int countOpen()
		{
			int index = state.groupStart;
			int tokenStart = state.groupEnd;
			int rowsIterate = 0;
			for(int idx = index; idx < tokenStart; idx++)
			{
				if (!state.groups[idx].isClosed())
				{
					rowsIterate++;
				}
			}
			int ret = rowsIterate;
			return ret;
		} 
		final GroupKeyView keyView()
		{
			return new GroupKeyView(state);
		} 
		final boolean moveNext()
		{
			// Mirrors EntryCursor.moveNext over the group window, refreshing groupNameBuffer and
			// groupValueBuffer instead.
			if (state.currentGroup != state.groupEnd)
			{
				state.currentGroup++;
				if (state.currentGroup != state.groupEnd)
				{
					state.groupNameBuffer.setValue(state.groups[state.currentGroup].nameSpan.getValue());
					state.groupValueBuffer.setValue(state.groups[state.currentGroup].valueSpan.getValue());
				}
			}
			boolean ret = state.currentGroup != state.groupEnd;
			return ret;
		} 

		final void rewind()
		{
			// One before groupStart, so the next moveNext lands on the first group of the window.
			state.currentGroup = state.groupStart - 1;
		} 

		final GroupCursor asCursor()
		{
			return this;
		} 

		public void copyInto(GroupCursor dst) {dst.state = state; }
		public GroupCursor copy() {GroupCursor dst = new GroupCursor(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(GroupCursor o) { return EncodingComparer.objectsEqual(o.state,state);  }
		@Override
		public int hashCode() {
			final int prime = 31;
			int c=1;c=prime*c + (state==null?0:state.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof GroupCursor)) return false; return fieldsEqual((GroupCursor)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((GroupCursor)o); }
	} 

	/**
	 * Entry record: name and value spans over the text plus kind, index and two bit fields, all
	 * copied field by field through copyInto.
	 */
	static class EntryRecord extends Struct
	{
		byte kind;
		int index;
		TokenCursor nameSpan = new TokenCursor();
		TokenCursor valueSpan = new TokenCursor();
		short flags;
		short mode;

		public EntryRecord()
		{
		}
		final boolean isValid()
		{
			// True only when bits 0 and 1 of flags are both set.
			return (flags & 3) == 3;
		} 

		final boolean isMarked()
		{
			// Tests mode, not flags: bits 1 and 2 must both be set, so mode 6 or 7 passes.
			return (mode & 6) == 6;
		} 

		final boolean isSpecial()
		{
			// Bit 128 marks a special entry, which EntryCursor.countActive leaves out of its
			// count.
			return (flags & 128) == 128;
		} 

		final void setSpecial(boolean value)
		{
			if (value)
			   flags |= 128;
			else
			   flags &= 127;
		} 
		/**
		 * Registers a factory with TypeCaster so the struct framework can create default
		 * EntryRecord instances.
		 */
		static
		{
			com.aspose.email.internal.structs.TypeCaster.register(EntryRecord.class, new com.aspose.email.internal.structs.StructFactory() {
			   public EntryRecord createRecord() {return new EntryRecord();}
			   @Override
			   public Object create() { return createRecord(); } });
		}
		/**
		 * Spans are written through TokenCursor.copyInto into the destination's existing span
		 * objects rather than by reassigning references.
		 */
		public void copyInto(EntryRecord dst) {dst.kind = kind;dst.index = index;nameSpan.copyInto(dst.nameSpan);valueSpan.copyInto(dst.valueSpan);dst.flags = flags;dst.mode = mode; }
		public EntryRecord copy() {EntryRecord dst = new EntryRecord(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(EntryRecord o) { return o.kind == kind&&o.index == index&&EncodingComparer.objectsEqual(o.nameSpan,nameSpan)&&EncodingComparer.objectsEqual(o.valueSpan,valueSpan)&&o.flags == flags&&o.mode == mode;  }
		@Override
		public int hashCode() {
			final int prime = 31;
			// Covers the same six fields that fieldsEqual compares, in another order, so equal
			// records hash alike.
			int c=1;c=prime*c + (nameSpan==null?0:nameSpan.hashCode());c=prime*c + index;c=prime*c + (int)flags;c=prime*c + (int)mode;c=prime*c + (int)kind;c=prime*c + (valueSpan==null?0:valueSpan.hashCode());return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof EntryRecord)) return false; return fieldsEqual((EntryRecord)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((EntryRecord)o); }
	} 

	/**
	 * Group record: name and value spans, the closed flag read by countOpen, and index, depth and
	 * kind values.
	 */
	static class GroupRecord extends Struct
	{
		short groupIndex;
		boolean closed;
		TokenCursor nameSpan = new TokenCursor();
		TokenCursor valueSpan = new TokenCursor();
		byte depth;
		byte kind;

		public GroupRecord()
		{
			//empty cons
		}
		final boolean isClosed()
		{
			return closed;
		} 
		static
		{

			   // Registers a factory with TypeCaster so the struct framework can create default
			   // GroupRecord instances.
			   com.aspose.email.internal.structs.TypeCaster.register(GroupRecord.class, new com.aspose.email.internal.structs.StructFactory() {
			   public GroupRecord createRecord() {return new GroupRecord();}
			   @Override
			   public Object create() { return createRecord(); } });
		}
		public void copyInto(GroupRecord dst) {dst.groupIndex = groupIndex;dst.closed = closed;nameSpan.copyInto(dst.nameSpan);valueSpan.copyInto(dst.valueSpan);dst.depth = depth;dst.kind = kind; }
		public GroupRecord copy() {GroupRecord dst = new GroupRecord(); copyInto(dst); return dst; }
		@Override
		public Object clone() { return copy(); }
		private boolean fieldsEqual(GroupRecord o) { return o.groupIndex == groupIndex&&o.closed == closed&&EncodingComparer.objectsEqual(o.nameSpan,nameSpan)&&EncodingComparer.objectsEqual(o.valueSpan,valueSpan)&&o.depth == depth&&o.kind == kind;  }
		@Override
		public int hashCode() {
			final int prime = 31;
			// The boolean contributes 1231 or 1237, the same values Boolean.hashCode uses.
			int c=1;c=prime*c + (valueSpan==null?0:valueSpan.hashCode());c=prime*c + (int)depth;c=prime*c + (int)kind;c=prime*c + (closed?1231:1237);c=prime*c + (nameSpan==null?0:nameSpan.hashCode());c=prime*c + groupIndex;return c;}
		@Override
		public boolean equals(Object o)
		{ 
			assert o != null;  if (EncodingComparer.referenceEquals(null, o))return false; if (EncodingComparer.referenceEquals(this, o)) return true; if (!(o instanceof GroupRecord)) return false; return fieldsEqual((GroupRecord)o);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object o) { copyInto((GroupRecord)o); }
	} 
}
