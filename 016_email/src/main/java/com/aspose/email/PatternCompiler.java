/*
 * Compiles a char pattern into a PatternState, which is also the token that the base builder
 * fills. Paired begin and end calls fill two growable arrays and move mode through fixed values.
 * growSlots opens a slot, emitAtom closes its left text and may look up an atom index,
 * beginGroupRef and endGroup bracket its right text, and endNode closes the slot. growNodes,
 * emitClass, setNodeValue, beginAltRef and advanceNode do the same for nodes, with lookupClass
 * matching against TagTable. finish closes any open slot through endAlt and commits the run range.
 */
package com.aspose.email;

class PatternCompiler extends TokenBuilder {
	protected PatternState state;
	protected int maxAlts;
	protected int maxNodes;

	PatternCompiler(char[] pattern, int maxAlts1, int maxNodes1, int options) {
		super(new PatternState(), pattern, options);
		// state is the same object that the base holds as its token, so a write through either
		// reference is seen by both.
		state = (PatternState) super.getToken();
		// Both arrays start with 16 entries; growSlots and growNodes enlarge them up to maxAlts
		// and maxNodes.
		int altCount = 0x10;
		int nodeCount = 0x10;

		maxAlts = maxAlts1;
		maxNodes = maxNodes1;
		state.slots = StructArrayUtil.newArray(PatternState.Slot.class, altCount);
		state.nodes = StructArrayUtil.newArray(PatternState.Node.class, nodeCount);
	}

	@Override
	public void reset() {
		// The pattern state is cleared only when the low byte of mode is 6 or more, while the base
		// reset runs in every case.
		if ((mode & 0xff) >= 6)
			state.reset();
		super.reset();
	}

	/**
	 * Starts the current node's right text at the run end and token offset; the node stays current
	 * until advanceNode.
	 */
	void setNodeValue(byte value) {
		state.nodes[state.nodeCount].rightText.begin(state.runRange.end, tokenOffset);
		state.nodes[state.nodeCount].nodeValue = value;
		mode = 0x1a;
	}

	void advanceNode() {
		state.nodeCount++;
	}

	/**
	 * With previous set, the node before nodeCount is changed, so the call needs a nodeCount of at
	 * least 1.
	 */
	void setNodeFlag(byte flag, boolean previous) {
		int index = state.nodeCount;
		if (previous)
			index--;
		state.nodes[index].nodeFlag = flag;
	}

	void beginAltRef() {
		state.nodes[state.nodeCount].rightText.endRun = state.runRange.end;
		mode = 0x1b;
	}

	/**
	 * Keeps only the low byte of tokenId and moves both the state's run offset and tokenOffset, so
	 * text recorded later starts at offset.
	 */
	void setLimit(int offset, byte tokenId) {
		mode = 23;
		state.tokenId = (byte) (tokenId & 0xff);
		state.runRange.offset = offset;
		tokenOffset = offset;
	}

	/**
	 * Walks the runs backward from runRange.end and stops at the first run whose flags are
	 * nonzero. That run's flags are cleared only if its kind equals val; runs with zero flags are
	 * skipped. The loop needs runRange.end to be at least 1.
	 */
	void patchValue(long val) {
		int index = token.runRange.end;
		do {
			--index;
			Token.RunEntry tRun = token.runs[index].Clone();
			if (tRun.getFlags() != 0L) {
				if (val == tRun.getKind()) {
					token.runs[index].set(0L, tRun.getMask(), tRun.getKind(), tRun.getStart(), tRun.getLength());
				}
				return;
			}
		} while (index > 0);
	}

	/**
	 * Adds a run only when count1 and count2 differ. It returns false only when the base cannot
	 * make room for one run. runFlags 0 gives a first field of 0, and any other value gives
	 * 0x80000000; runFlags 0x8000000 is kept as the second field, and others give 0x30000000.
	 */
	boolean emitRange(long runFlags, int count1, int count2) {
		if (count2 != count1) {
			if (!super.ensureCapacity(1))
				return false;
			super.addRun(runFlags == 0L ? 0L : 0x80000000L, runFlags == 0x8000000L ? 0x8000000L : 0x30000000L, runFlags, count1,
					count2, 0);
		}
		return true;
	}

	/**
	 * Closes a still open slot (mode 43 or higher), then sets mode 6 and copies runRange into
	 * committedRange.
	 */
	void finish() {
		if ((mode & 0xff) >= 43)
			endAlt();
		changed = true;
		mode = 6;
		token.committedRange.set(token.runRange.copy());
	}

	/**
	 * A token id of 0 becomes 5, so the id is nonzero after this call; the flags restart at 3 and
	 * 0.
	 */
	void startQuantifier(int offset) {
		mode = 43;
		if (state.tokenId == 0)
			state.tokenId = 5;
		state.flags = 3;
		state.flags2 = 0;
		state.runRange.offset = offset;
		tokenOffset = offset;
	}

	void begin() {
		// Opens a node and at once closes its left text with a class lookup of length 0 and key 0.
		growNodes();
		emitClass(0, (short) 0);
	}

	void endNode() {
		// Adds the value 6 to the slot's flags and moves to the next slot. That slot's flags are
		// cleared only if the array already has it; otherwise growSlots allocates it before use.
		state.slots[state.count].flags = (short) (state.slots[state.count].flags | 6);
		++state.count;
		if (state.count < state.slots.length) {
			state.slots[state.count].flags = 0;
			state.slots[state.count].flags2 = 0;
		}
		// state.flags2 goes from 0x18 to 0x80 and from 0x10 to 0x30, and any other value gains bit
		// 0x80.
		if (state.flags2 == 0x18)
			state.flags2 = 0x80;
		else if (state.flags2 == 0x10)
			state.flags2 = 0x30;
		else
			state.flags2 = (short) (state.flags2 | 0x80);
		mode = 43;
	}

	/**
	 * Records the run end on the side that is open (mode 44 left, mode 46 right) and closes that
	 * side through emitAtom or endGroup. Those set mode 45 or 47, so the check below then runs
	 * endNode. Trace: mode 44, left end set, emitAtom, mode 45, endNode, mode 43.
	 */
	void endAlt() {
		if (mode != 20) {
			if (mode == 44) {
				state.slots[state.count].leftText.endRun = state.runRange.end;
			} else if (mode == 46) {
				state.slots[state.count].rightText.endRun = state.runRange.end;
			}
		}
		if (mode == 44)
			emitAtom(0, (short) 0);
		else if (mode == 46)
			endGroup();
		if (mode == 45 || mode == 47)
			endNode();
		mode = 43;
		state.flags = (short) (state.flags | 6);
		changed = true;
	}

	void emitClass(int length, short key) {
		// Closes the node's left text at the run end and resolves its tag by length and key from
		// TagTable.
		state.nodes[state.nodeCount].leftText.endRun = state.runRange.end;
		state.nodes[state.nodeCount].tag = lookupClass(length, key, state.nodes[state.nodeCount].leftText.copy());
		mode = 25;
	}

	void growNodes() {
		if (state.nodeCount == state.nodes.length) {
			int size;
			// Doubles while maxNodes / 2 exceeds the current length and otherwise jumps to
			// maxNodes. For example, maxNodes 100 grows 16 to 32 to 64 to 100, because 50 is not
			// above 64.
			if (maxNodes / 2 > state.nodes.length) {
				size = state.nodes.length * 2;
			} else {
				size = maxNodes;
			}
			PatternState.Node[] nodes = StructArrayUtil.newArray(PatternState.Node.class, size);
			StructArrayUtil.copyArray(state.nodes, 0, nodes, 0, state.nodeCount);
			state.nodes = nodes;
		}
		// Resets the current node to the DEFAULT tag, with its left text begun here and its right
		// text empty.
		state.nodes[state.nodeCount].tag = TagProperties.DEFAULT;
		state.nodes[state.nodeCount].leftText.begin(state.runRange.end, tokenOffset);
		state.nodes[state.nodeCount].rightText.clear();
		mode = 0x18;
	}

	void beginGroupRef() {
		state.slots[state.count].rightText.begin(state.runRange.end, tokenOffset);
		state.slots[state.count].flags2 = (short) (state.slots[state.count].flags2 | 0x18);
		mode = 0x2e;
	}

	void growSlots() {
		if (state.count == state.slots.length) {
			int size;
			// Growth follows the same rule as growNodes, here with maxAlts as the cap.
			if (maxAlts / 2 > state.slots.length) {
				size = state.slots.length * 2;
			} else {
				size = maxAlts;
			}
			PatternState.Slot[] slots = StructArrayUtil.newArray(PatternState.Slot.class, size);
			StructArrayUtil.copyArray(state.slots, 0, slots, 0, state.count);
			state.slots = slots;
		}
		// The first slot after a zero flags2 sets it to 0x18, the value that endNode later turns
		// into 0x80.
		if (state.flags2 == 0) {
			state.flags2 = 0x18;
		}
		// A fresh slot has flags 3, so hasFlagA holds and emitAtom will look up an atom. Mode 0x2c
		// (44) tells endAlt that the left text is open.
		state.slots[state.count].atomIndex = 0;
		state.slots[state.count].flags = 3;
		state.slots[state.count].flags2 = 3;
		state.slots[state.count].kind = 0;
		state.slots[state.count].leftText.begin(state.runRange.end, tokenOffset);
		state.slots[state.count].rightText.clear();
		mode = 0x2c;
	}

	void markAlt() {
		// Sets bit 0x80 on the current slot, which AltCursor.countUnmarked then leaves out of its
		// count.
		state.slots[state.count].setMarked(true);
	}

	void endGroup() {
		// Closes the right text opened by beginGroupRef and adds 0x30 to flags2; mode 47 makes
		// endAlt call endNode.
		state.slots[state.count].rightText.endRun = state.runRange.end;
		state.slots[state.count].flags2 = (short) (state.slots[state.count].flags2 | 0x30);
		mode = 47;
	}

	void emitAtom(int length, short key) {
		state.slots[state.count].leftText.endRun = state.runRange.end;
		state.slots[state.count].flags2 = (short) (state.slots[state.count].flags2 | 6);
		// The lookup runs only while both low flag bits are set, and a result of 0 means no atom
		// matched.
		if (state.slots[state.count].hasFlagA())
			state.slots[state.count].atomIndex = lookupAtom(length, key, state.slots[state.count].leftText.copy());
		mode = 45;
	}

	boolean altsFull() {
		// True while fewer than maxAlts slots are counted from depth.
		return state.count - state.depth < maxAlts;
	}

	boolean nodesFull() {
		// True while fewer than maxNodes nodes are counted from baseIndex.
		return state.nodeCount - state.baseIndex < maxNodes;
	}

	int lookupAtom(int len, short domain, Token.Fragment specStr) {
		// Only names of up to 26 chars are tried. Candidates run from the domain's bucket start
		// for as long as entries keep that key, and a bucket start of 0 means there are none. A
		// match needs an equal length and matchLiteral to agree from the fragment offset;
		// otherwise 0 is returned.
		if (len <= 0x1a) {
			int atomIndex = AtomDictionary.instance.getBucketStarts()[domain] & 0xffff;
			String buf;

			if (atomIndex > 0) {
				do {
					buf = AtomDictionary.instance.getEntries()[atomIndex].name;
					if (buf.length() == len && token.matchLiteral(specStr.offset, buf, 0))
						return atomIndex;
					atomIndex++;
				} while (AtomDictionary.instance.getEntries()[atomIndex].key == domain);
			}
		}
		return 0;
	}

	TagProperties lookupClass(int len, short domain, Token.Fragment specStr) {
		TagProperties defaultResult = TagProperties.DEFAULT;
		// Only names of up to 14 chars are tried, walking the domain's bucket as lookupAtom does.
		if (len <= 14) {
			int atomIndex = TagTable.buckets[domain].getFirst();
			if (atomIndex > 0) {
				do {
					String value = TagTable.entries[atomIndex].name;
					if (value.length() == len) {
						// A one-run fragment is compared as a case-folded first char, then by
						// matchLiteral from index 1; for length 1 the first char decides.
						if (specStr.endRun == specStr.startRun + 1) {
							if (value.charAt(0) == CharTable.foldCase(token.buffer[specStr.offset])
									&& (len == 1 || token.matchLiteral(specStr.offset + 1, value, 1))) {
								return TagProperties.fromValue((short) atomIndex, TagProperties.class);
							}
						} else {
							// A multi-run fragment goes through matchFragment, and the fragment
							// that call may have moved is written back into specStr.
							Token.Fragment[] refs = { specStr };
							boolean match = token.matchFragment(refs, value);
							refs[0].copyTo(specStr);
							if (match) {
								return TagProperties.fromValue((short) atomIndex, TagProperties.class);
							}

						}
					}
					++atomIndex;
				} while (TagTable.entries[atomIndex].key == domain);
			}
		}
		return defaultResult;
	}

	boolean isAtomState() {
		// True for every mode set in this class except 6, since those run from 23 to 47.
		return (mode & 0xff) > 10;
	}

	PatternState getState() {
		return state;
	}
}
