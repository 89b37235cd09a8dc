/*
 * Holds what PatternCompiler builds: slots (count used, from depth) and nodes (nodeCount used,
 * from baseIndex), each with left and right text fragments into the token buffer. AltCursor and
 * NodeCursor walk those ranges by moving the shared startPos and endPos and loading
 * altLeft/altRight or textLeft/textRight. NameRef, ValueRef, TextRef and ArgRef then read or write
 * the fragments at that position. Position lives in the state, so one walk per array can be active
 * at a time. matchLiteral compares buffer text with a name, decoding escapes through parseEscape.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.system.Struct;

class PatternState extends Token {

	/**
	 * One alternative: atomIndex is the atom found for leftText, or 0, and flags and flags2 carry
	 * the bits tested below.
	 */
	static class Slot extends Struct {
		int atomIndex;
		byte kind;
		short flags;
		short flags2;
		Token.Fragment leftText = new Token.Fragment();
		Token.Fragment rightText = new Token.Fragment();

		public Slot() {
		}

		boolean hasFlagA() {
			// Both low bits must be set: flags 3 gives true, and 1 or 2 give false.
			return (short) (flags & 3) == 3;
		}

		boolean hasFlagB() {
			return (short) (flags2 & 6) == 6;
		}

		boolean isMarked() {
			return (short) (flags & 0x80) == 0x80;
		}

		void setMarked(boolean set) {
			// Clearing keeps only the low 7 bits, so any bits above 0x80 are dropped as well.
			flags = set ? (short) (flags | 0x80) : (short) (flags & 0x7f);
		}

		/**
		 * Fragments are copied into the target's existing fragment objects, so the target keeps
		 * its own instances.
		 */
		public void copyTo(PatternState.Slot target) {
			target.atomIndex = atomIndex;
			target.kind = kind;
			target.flags = flags;
			target.flags2 = flags2;
			leftText.copyTo(target.leftText);
			rightText.copyTo(target.rightText);
		}

		public PatternState.Slot copy() {
			PatternState.Slot slot = new PatternState.Slot();
			copyTo(slot);
			return slot;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.Slot other) {
			// Compares field by field, with the fragments compared through ObjectHelper.areEqual.
			return other.atomIndex == atomIndex && other.kind == kind && other.flags == flags
					&& other.flags2 == flags2 && ObjectHelper.areEqual(other.leftText, leftText)
					&& ObjectHelper.areEqual(other.rightText, rightText);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.Slot)) {
				return false;
			}
			return sameAs((PatternState.Slot) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.Slot) target);
		}
	}

	/**
	 * Reads the right text of the slot at startPos, so AltCursor.advance must first have put
	 * startPos on a valid slot.
	 */
	static class NameRef extends Struct {
		private PatternState state;

		public NameRef() {
		}

		NameRef(PatternState state) {
			this.state = state;
		}

		boolean check() {
			Token.Fragment[] refs = { state.slots[state.startPos].rightText };
			return state.checkFragment(refs);
		}

		boolean matches(String value) {
			Token.Fragment[] refs = { state.slots[state.startPos].rightText };
			return state.compareFragment(refs, value);
		}

		int scan(char[] s, int start, int limit) {
			Token.Fragment[] refs = { state.slots[state.startPos].rightText };
			// Reads through the shared altRight cursor, which advance loaded from this same right
			// text.
			Token.FragmentCursor[] i = new Token.FragmentCursor[] { state.altRight };
			return state.readFragment(refs, i, s, start, limit);
		}

		TextSpan createSpan() {
			// The span starts at the fragment's buffer offset; its second value is the start of
			// the fragment's first run.
			return new TextSpan(state.buffer, state.slots[state.startPos].rightText.offset,
					state.runs[state.slots[state.startPos].rightText.startRun].getStart());
		}

		void apply(TextSink sink) {
			Token.Fragment[] refs = { state.slots[state.startPos].rightText };
			// After the write, the fragment that the call may have changed is stored back, so the
			// slot keeps its new position.
			state.writeFragment(refs, sink);
			refs[0].copyTo(state.slots[state.startPos].rightText);
		}

		public void copyTo(PatternState.NameRef target) {
			target.state = state;
		}

		public PatternState.NameRef copy() {
			PatternState.NameRef ref = new PatternState.NameRef();
			copyTo(ref);
			return ref;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.NameRef other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.NameRef)) {
				return false;
			}
			return sameAs((PatternState.NameRef) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.NameRef) target);
		}
	}

	/**
	 * Like NameRef, but for the right text of the node at endPos, which NodeCursor.advance sets.
	 */
	static class TextRef extends Struct {
		private PatternState state;

		public TextRef() {
		}

		TextRef(PatternState state) {
			this.state = state;
		}

		String readText(int options) {
			Token.Fragment[] refs = { state.nodes[state.endPos].rightText };
			// options goes straight to fragmentToString, which decides how the text is produced.
			return state.fragmentToString(refs, options);
		}

		void apply(TextSink sink) {
			Token.Fragment[] refs = { state.nodes[state.endPos].rightText };
			state.writeFragment(refs, sink);
			refs[0].copyTo(state.nodes[state.endPos].rightText);
		}

		public void copyTo(PatternState.TextRef target) {
			target.state = state;
		}

		public PatternState.TextRef copy() {
			PatternState.TextRef ref = new PatternState.TextRef();
			copyTo(ref);
			return ref;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.TextRef other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.TextRef)) {
				return false;
			}
			return sameAs((PatternState.TextRef) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.TextRef) target);
		}
	}

	/**
	 * Writes the left text of the slot at startPos to a sink and stores the updated fragment back.
	 */
	static class ValueRef extends Struct {
		private PatternState state;

		public ValueRef() {
		}

		ValueRef(PatternState state) {
			this.state = state;
		}

		void apply(TextSink sink) {
			Token.Fragment[] refs = { state.slots[state.startPos].leftText };
			state.writeFragment(refs, sink);
			refs[0].copyTo(state.slots[state.startPos].leftText);
		}

		public void copyTo(PatternState.ValueRef target) {
			target.state = state;
		}

		public PatternState.ValueRef copy() {
			PatternState.ValueRef ref = new PatternState.ValueRef();
			copyTo(ref);
			return ref;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.ValueRef other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.ValueRef)) {
				return false;
			}
			return sameAs((PatternState.ValueRef) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.ValueRef) target);
		}
	}

	/**
	 * Writes the left text of the node at endPos to a sink and stores the updated fragment back.
	 */
	static class ArgRef extends Struct {
		private PatternState state;

		public ArgRef() {
		}

		ArgRef(PatternState state) {
			this.state = state;
		}

		void apply(TextSink sink) {
			Token.Fragment[] refs = { state.nodes[state.endPos].leftText };
			state.writeFragment(refs, sink);
			refs[0].copyTo(state.nodes[state.endPos].leftText);
		}

		public void copyTo(PatternState.ArgRef target) {
			target.state = state;
		}

		public PatternState.ArgRef copy() {
			PatternState.ArgRef ref = new PatternState.ArgRef();
			copyTo(ref);
			return ref;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.ArgRef other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.ArgRef)) {
				return false;
			}
			return sameAs((PatternState.ArgRef) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.ArgRef) target);
		}
	}

	/**
	 * One node: a tag from TagTable (DEFAULT when no match), left and right text, and nodeValue
	 * and nodeFlag set by PatternCompiler.
	 */
	static class Node extends Struct {
		TagProperties tag = new TagProperties();
		boolean terminal;
		Token.Fragment leftText = new Token.Fragment();
		Token.Fragment rightText = new Token.Fragment();
		byte nodeValue;
		byte nodeFlag;

		public Node() {
		}

		boolean isTerminal() {
			return terminal;
		}

		public void copyTo(PatternState.Node target) {
			// tag is shared by reference, while the fragments are copied into the target's own
			// objects.
			target.tag = tag;
			target.terminal = terminal;
			leftText.copyTo(target.leftText);
			rightText.copyTo(target.rightText);
			target.nodeValue = nodeValue;
			target.nodeFlag = nodeFlag;
		}

		public PatternState.Node copy() {
			PatternState.Node node = new PatternState.Node();
			copyTo(node);
			return node;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.Node other) {
			// tag is compared with ==, so two nodes holding distinct but equal TagProperties
			// objects are not equal.
			return other.tag == tag && other.terminal == terminal && ObjectHelper.areEqual(other.leftText, leftText)
					&& ObjectHelper.areEqual(other.rightText, rightText) && other.nodeValue == nodeValue
					&& other.nodeFlag == nodeFlag;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.Node)) {
				return false;
			}
			return sameAs((PatternState.Node) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.Node) target);
		}
	}

	/**
	 * Walks the slots from depth to count - 1 by moving state.startPos.
	 */
	static class AltCursor extends Struct {
		private PatternState state;

		public AltCursor() {
		}

		int countUnmarked() {
			// For example, with depth 2 and count 5 and slot 3 marked, slots 2 and 4 give 2.
			int count = 0;
			for (int i = state.depth; i < state.count; ++i) {
				if (!state.slots[i].isMarked()) {
					++count;
				}
			}
			return count;
		}

		AltReader createReader() {
			return new AltReader(state);
		}

		AltCursor(PatternState state) {
			this.state = state;
		}

		boolean advance() {
			// Moves one step and loads copies of the slot's texts into altLeft and altRight; the
			// result is false at count, and the cursor stays there. Trace: with depth 0 and count
			// 2, reset gives -1, and advance gives true, true, then false.
			if (state.startPos != state.count) {
				++state.startPos;
				if (state.startPos != state.count) {
					state.altLeft.init(state.slots[state.startPos].leftText.copy());
					state.altRight.init(state.slots[state.startPos].rightText.copy());
				}
			}
			return state.startPos != state.count;
		}

		void reset() {
			// Starts one before depth, so the first advance lands on depth.
			state.startPos = state.depth - 1;
		}

		AltCursor self() {
			return this;
		}

		public void copyTo(PatternState.AltCursor target) {
			target.state = state;
		}

		public PatternState.AltCursor copy() {
			PatternState.AltCursor cursor = new PatternState.AltCursor();
			copyTo(cursor);
			return cursor;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.AltCursor other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.AltCursor)) {
				return false;
			}
			return sameAs((PatternState.AltCursor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.AltCursor) target);
		}
	}

	/**
	 * Walks the nodes from baseIndex to nodeCount - 1 by moving state.endPos, in the same way as
	 * AltCursor.
	 */
	static class NodeCursor extends Struct {
		private PatternState state;

		public NodeCursor() {
		}

		int countNonTerminal() {
			int count = 0;
			// Counts the nodes in the live range whose terminal flag is not set.
			for (int i = state.baseIndex; i < state.nodeCount; ++i) {
				if (!state.nodes[i].isTerminal()) {
					count++;
				}
			}
			return count;
		}

		NodeReader createReader() {
			return new NodeReader(state);
		}

		NodeCursor(PatternState state) {
			this.state = state;
		}

		boolean advance() {
			// Moves one step and loads copies of the node's texts into textLeft and textRight; the
			// result is false once endPos reaches nodeCount.
			if (state.endPos != state.nodeCount) {
				++state.endPos;
				if (state.endPos != state.nodeCount) {
					state.textLeft.init(state.nodes[state.endPos].leftText.copy());
					state.textRight.init(state.nodes[state.endPos].rightText.copy());
				}
			}
			return state.endPos != state.nodeCount;
		}

		void reset() {
			// Starts one before baseIndex, so the first advance lands on baseIndex.
			state.endPos = state.baseIndex - 1;
		}

		NodeCursor self() {
			return this;
		}

		public void copyTo(PatternState.NodeCursor target) {
			target.state = state;
		}

		public PatternState.NodeCursor copy() {
			PatternState.NodeCursor cursor = new PatternState.NodeCursor();
			copyTo(cursor);
			return cursor;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean sameAs(PatternState.NodeCursor other) {
			return ObjectHelper.areEqual(other.state, state);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof PatternState.NodeCursor)) {
				return false;
			}
			return sameAs((PatternState.NodeCursor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((PatternState.NodeCursor) target);
		}
	}

	PatternState.Slot[] slots;
	/**
	 * count and nodeCount are the used lengths of the two arrays; depth and baseIndex are where
	 * walks and counts begin.
	 */
	int count;
	PatternState.Node[] nodes;
	int nodeCount;
	int depth;
	int baseIndex;
	/**
	 * startPos and endPos are shared by every cursor and ref over this state, and -1 means no walk
	 * has started.
	 */
	int startPos;
	int endPos;
	Token.FragmentCursor altLeft = new Token.FragmentCursor();
	Token.FragmentCursor altRight = new Token.FragmentCursor();
	Token.FragmentCursor textLeft = new Token.FragmentCursor();
	Token.FragmentCursor textRight = new Token.FragmentCursor();
	short flags;
	short flags2;

	void reset() {
		// Empties both arrays logically; their entries stay allocated and keep their contents
		// until they are overwritten.
		flags = flags2 = 0;
		depth = count = 0;
		nodeCount = 0;
		baseIndex = 0;
		startPos = endPos = -1;
	}

	// decodes a backslash escape at p[0]: up to six hex digits, or the escaped character itself
	static boolean parseEscape(char[] s, int limit, char[] ch, int[] p) {
		// p[0] indexes the backslash and ends past the whole escape; a char that is not a
		// backslash returns false with nothing moved.
		if (ch[(0)] == '\\') {
			ch[(0)] = s[(++p[0])];

			long d = CharTable.getCharFlags(ch[(0)]);
			// limit2 caps the hex run at six digits after the backslash, or at limit if that comes
			// first.
			int limit2 = p[(0)] + 6;
			if (limit2 > limit)
				limit2 = limit;
			if (CharTable.isHexDigit(d)) {
				int val = 0;
				do {
					val = (val << 4) | CharTable.hexValue(ch[(0)]);
					ch[(0)] = s[(++p[0])];
					d = CharTable.getCharFlags(ch[(0)]);
				} while (p[(0)] < limit2 && CharTable.isHexDigit(d));
				// One whitespace char after hex digits is part of the escape. For example, a
				// backslash, 41 and a space give val 0x41, and p[0] ends after the space.
				if (ch[(0)] == ' ' || ch[(0)] == '\t' || ch[(0)] == '\r' || ch[(0)] == '\n' || ch[(0)] == '\f')
					++p[(0)];
				ch[(0)] = (char) val;
			} else if (ch[(0)] < 32 || (int) ch[(0)] == 127) {
				return false;
			} else {
				// Any other escaped char stands for itself, and p[0] moves past it.
				ch[(0)] = s[p[(0)]++];
			}
			return true;
		}
		return false;
	}

	@Override
	boolean matchLiteral(int pos, String text, int start) {
		int left = start;
		text.length();
		while (left < text.length()) {
			char[] carr = new char[] { buffer[pos] };
			int[] indx = new int[] { pos };
			boolean esc = parseEscape(buffer, buffer.length - 1, carr, indx);
			if (!esc) {
				indx[(0)]++;
			}
			char ch = carr[(0)];
			pos = indx[(0)];
			if (CharTable.foldCase(ch) != text.charAt(left++)) {
				return false;
			}
		}
		return true;
	}

	boolean hasFlagA() {
		return (short) (flags & 3) == 3;
	}

	boolean hasFlagB() {
		// Unlike Slot.hasFlagB, this tests flags rather than flags2 against mask 6.
		return (short) (flags & 6) == 6;
	}

	AltCursor altCursor() {
		return new AltCursor(this);
	}

	NodeCursor nodeCursor() {
		return new NodeCursor(this);
	}
	
	byte readByte() {
		// Returns the kind that the Token base holds.
		return super.getKind();
	}
}
