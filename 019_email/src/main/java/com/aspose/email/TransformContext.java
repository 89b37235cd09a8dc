/*
 * Converts a tree of nodes and their tagged properties into control-word output written through
 * one ControlWordWriter. canStartObject first walks the whole tree with collectStyles to build a
 * name table (entries) and a color table (units), then writes a header carrying both tables. Later
 * callbacks, in pairs such as acceptX/onXValue and acceptRaw/onRawValue, open and close
 * paragraphs, list levels, rows and cells. They share needsBreak, listDepth, nestingLevel and two
 * stacks: frames holds one Frame per nested table and widthStack holds the column widths.
 * charCount keeps a running character position that is passed to the acceptor callback.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CharInfo;
import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.runtime.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.types.DefaultValueFactory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class TransformContext extends FormatOutput implements ImapStateHandler {
	/**
	 * Maps the packed key of a color to its slot in units, so each color is stored once and later
	 * references can find its index.
	 */
	private final Dictionary<Long, Integer> unitIndex;
	private final PackedUnit[] units;
	/**
	 * Number of filled slots in units. New colors are dropped once it reaches the array length of
	 * 100.
	 */
	private int unitCount;
	/**
	 * Added to a unit slot index whenever a color is referenced. canStartObject sets it to 1, so
	 * slot 0 is written as 1, and 0 is left free to mean that no color was found.
	 */
	private int groupBase;
	/**
	 * Added to an entry index whenever a name from the style table is referenced.
	 */
	private int styleBase;
	/**
	 * Case-insensitive map from a name to its slot in entries, so names that differ only in case
	 * share one slot.
	 */
	private final Dictionary<String, Integer> nameIndex;
	private final Entry[] entries;
	/**
	 * Number of filled entry slots. registerName stops adding and counting once it reaches 100.
	 */
	private int entryCount;
	/**
	 * Endings that trimPrefix tests against a name, in order. The first one that matches decides
	 * the shortened name.
	 */
	private static final String[] prefixes = {
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
	};
	/**
	 * Optional stream. When it is set, canStartObject dumps the writer's contents into it before
	 * the header is produced.
	 */
	private final Stream sourceStream;
	/**
	 * Optional callback that gets a linked text and the current charCount. Its answer decides
	 * whether onSkipObject writes the short form.
	 */
	private StringIntDelegate acceptor;
	/**
	 * Number of open list levels. acceptDouble sets it to -1 when it was 0 so that onDoubleValue
	 * can see an item outside any list, and acceptInt turns that -1 back to 0.
	 */
	private int listDepth;
	/**
	 * Per-level list state, indexed by depth minus one. It is allocated on first use by acceptInt
	 * and doubled when full.
	 */
	private LevelState[] levels;
	/**
	 * Highest count reached by any entry that is not special.
	 */
	private int maxCount;
	private final ControlWordWriter output;
	/**
	 * Starts as blockRange. finish and restartFromBuffer clear it, and isPending reports pending
	 * output only while it is set.
	 */
	private boolean active;
	private ImapEventSink eventSink;
	/**
	 * True after beginBlock has opened a paragraph that has not yet been closed. flushPending and
	 * the branch in onSkipArray close it and clear the flag.
	 */
	boolean needsBreak;
	/**
	 * Entry index of the second built-in name that canStartObject adds. emitBlockEdge references
	 * it for unnumbered list items.
	 */
	private int defaultStyle;
	private static final String[] ignoredTokens = {};

	/**
	 * Depth of nested tables. acceptDate raises it and onDateValue lowers it, and level 1 means an
	 * outermost table.
	 */
	private int nestingLevel;
	/**
	 * Running count of characters written. onSkipObject passes it to the acceptor as the current
	 * position.
	 */
	private int charCount;
	/**
	 * Set by acceptNumber and cleared by onStringValue. While it is set, flushPending skips its
	 * closing control.
	 */
	private boolean inBlock;

	TransformContext(
			Stream sink, BufferedPipeStream scratch, boolean blockRange, ImapEventSink eventSink,
			EncodingHint encodingHint, StringIntDelegate acceptor, Stream source) {
		// Names are compared case-insensitively, so the style table never holds two entries that
		// differ only in letter case.
		nameIndex = new Dictionary<String, Integer>(DictionaryComparers.ignoreCase());
		unitIndex = new Dictionary<Long, Integer>();
		// Both tables have a fixed capacity of 100 slots. Overflowing names and colors are ignored
		// instead of growing the arrays.
		entries = (Entry[]) Array.unboxing(Array.createInstance(TypeHelper.getType(Entry.class), 100));
		units = (PackedUnit[]) Array.unboxing(Array.createInstance(TypeHelper.getType(PackedUnit.class), 100));
		sourceStream = source;
		output = new ControlWordWriter(sink, scratch, blockRange, encodingHint);
		this.eventSink = eventSink;
		this.active = blockRange;
		this.acceptor = acceptor;
	}

	/**
	 * Stores a color only when the measurement is a color, its key is not already indexed and a
	 * slot is free. The new color gets the next slot. For example, the gray registered by
	 * canStartObject takes slot 0, and the next new color takes slot 1, which is referenced as 2
	 * once groupBase is 1.
	 */
	private void registerUnit(Measurement measure) {
		if (measure.isColor() && !unitIndex.containsKey(measure.getPacked().toKey()) && unitCount < units.length) {
			measure.getPacked().copyTo(units[unitCount]);
			unitIndex.addItem(measure.getPacked().toKey(), unitCount);
			unitCount++;
		}
	}

	/**
	 * Counts how often a name is used. The name is either the text of a string measurement or the
	 * first slot of a string list, and anything else returns without effect. Once entryCount
	 * reaches capacity, names already indexed are no longer counted either.
	 */
	private void registerName(Measurement measure) {
		if (!measure.isEmpty() && entryCount < entries.length) {
			String name = null;
			if (measure.isString()) {
				name = super.getWriter().getString(measure.copy()).getText();
			} else {
				if (measure.isStringList()) {
					TableSlotRef slot = super.getWriter().getStringList(measure.copy()).copy();
					if (slot.getSlotCount() > 0) {
						name = slot.resolveSlot(0).getName();
					}
				}
			}
			boolean isSpecial;
			if (name == null) {
				return;
			}
			Integer[] indexHolder = new Integer[1];
			indexHolder[0] = 0;
			int entryIndex;
			// When the name is not yet indexed, isSpecial is set true. The block below then treats
			// it as new: it takes slot entryCount and is checked against ignoredTokens.
			if (!nameIndex.tryGetValue(name, indexHolder)) {
				entryIndex = indexHolder[0];
				isSpecial = true;
			} else {
				entryIndex = indexHolder[0];
				isSpecial = false;
			}

			if (isSpecial) {
				entryIndex = entryCount;
				entries[entryIndex].name = name;
				nameIndex.addItem(name, entryIndex);
				for (String s : ignoredTokens) {
					if (StringHelper.matches(name, s, (short) 5)) {
						entries[entryIndex].special = true;
						break;
					}
				}
				entryCount++;
			}

			// Each use adds one to the count. Only entries that are not special may raise
			// maxCount.
			entries[entryIndex].count++;
			if (entries[entryIndex].count > maxCount && !entries[entryIndex].special) {
				maxCount = entries[entryIndex].count;
			}
		}

	}

	@Override
	protected boolean shouldEnter(Document3 cursor, int scope) {
		renderRange(cursor.getTextStart(), cursor.getTextEnd());
		return true;
	}

	/**
	 * Collects the plain text of the node's range so that adjustWidth can estimate its width. Runs
	 * of kind 8192, 16384 or 24576 end the collection early with what has been gathered so far.
	 * Kind 32768 adds one no-break space per counted character, and kind 40960 copies its
	 * characters chunk by chunk.
	 */
	private String renderText(Document3 cursor) {
		long start = cursor.getTextStart();
		long end = cursor.getTextEnd();
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder();
		RunLengthTree.BufferView view;
		for (; start != end; start += (long) view.getLength()) {
			view = super.getWriter().getRun(start).getView();

			int text2 = view.getCount();
			switch (view.getKind()) {
				case 8192:
				case 16384:
				case 24576:
					return text.toString();
				case 32768: {
					int i0 = 0;
					do {
						text.append('\u00A0');
					} while (++i0 != text2);
				}
				break;
				case 40960: {
					int position = 0;
					do {
						char[] chars = null;
						int offset = 0;
						int length = 0;
						char[][] charsHolder = new char[1][];
						charsHolder[0] = chars;
						int[] offsetHolder = new int[1];
						offsetHolder[0] = offset;
						int[] lengthHolder = new int[1];
						lengthHolder[0] = length;
						// getChars returns an array, an offset and a length through holders. The
						// loop keeps asking from the next position until the run's count is used
						// up, so a run may arrive in several chunks.
						view.getChars(position, charsHolder, offsetHolder, lengthHolder);
						chars = charsHolder[0];
						offset = offsetHolder[0];
						length = lengthHolder[0];
						text.append(chars, offset, length);
						position += length;
					} while (position != text2);
				}
				break;
				default:
					break;
			}
		}

		return text.toString();
	}

	/**
	 * Turns a font-size measurement into the number written for tag 21. The formula depends on the
	 * unit type, and any other type gives 0, which emitRunProps skips. For example, type 12 with
	 * quantity 1920 gives 1920 / 8 / 10 = 24.
	 */
	private static int measureWidth(Measurement measure) {
		int measureType = measure.getUnitType();
		switch (measureType) {
			case 15:
				return Measurement.toWidth(measure.getLength()) / 10;
			case 14: {
				return measure.getQuantity() / 0x08 / 10;
			}
			case 12:
				return measure.getQuantity() / 0x08 / 10;
			case 10: {
				return measure.getExtent() / 0x08 / 10;
			}
		}
		return 0;
	}

	@Override
	protected void onStartArray(Document3 cursor, int scope) {
		if (cursor.getFirstChild().isNull()) {
			beginBlock(cursor.copy());
		}
		if (needsBreak) {
			if (Document3.sameElement(cursor, cursor.getParent().getLastChild())) {
				flushPending();
			}
		}
	}

	@Override
	protected void onEndArray(Document3 cursor, int scope) {
		emit(StringDecoder.decode(new byte[]{}), false);
		output.writeLineBreak(0);
		output.flush();
	}

	@Override
	protected void onStartObject(Document3 cursor, int scope) {
		emit("}}", false);
	}

	@Override
	protected void onEndObject(Document3 cursor, int scope) {
		// Leaving this node is handled the same way as entering an array node.
		onStartArray(cursor.copy(), scope);
	}

	@Override
	protected void onStringValue(Document3 cursor, int scope) {
		Measurement latinFontName = cursor.getProperty(46).copy();
		if (!latinFontName.isEmpty()) {
			emit("}}", false);
			String name = super.getWriter().getString(latinFontName.copy()).getText();
			charCount += (4 - 2) + name.length();
		}

		Measurement eastAsianFontName = cursor.getProperty(48).copy();
		if (!eastAsianFontName.isEmpty()) {
			String name = super.getWriter().getString(eastAsianFontName.copy()).getText();
			if (!StringDecoder.decode(new byte[]{}).equals(name)) {
				emit(StringDecoder.decode(new byte[]{}), true);
				emitRaw(name);
				emit("}}", false);
			}
		}

		// If the next sibling has kind 6, 15, 7 or 22, the paragraph handling of onStartArray runs
		// here for the current node, the same check that onSkipObject makes.
		Document3 unit = cursor.getNextSibling().copy();
		if (!unit.isNull()) {
			if ((unit.getKind() == 6 || unit.getKind() == 15 || unit.getKind() == 7) || unit.getKind() == 22) {
				onStartArray(cursor.copy(), scope);
			}
		}
		inBlock = false;
	}

	@Override
	protected void onLongValue(Document3 cursor, int scope) {
		// Undoes the depth increase made by acceptInt when a list level is entered.
		listDepth--;
	}

	@Override
	protected void onDoubleValue(Document3 cursor, int scope) {
		if (cursor.getFirstChild().isNull()) {
			beginBlock(cursor.copy());
		}
		if (needsBreak) {
			flushPending();
		}
		if (listDepth > 0) {
			levels[listDepth - 1].indent = (short) (levels[listDepth - 1].indent + 2 - 1);
		} else {
			listDepth = 2 - 2;
		}
	}

	@Override
	protected void onDateValue(Document3 cursor, int scope) {
		// Drops the Frame that acceptDate pushed for this table. The closing control is written
		// only for an outermost table, before the depth is lowered.
		frames.pop();
		if (nestingLevel < 2) {
			emit(StringDecoder.decode(new byte[]{}), true);
		}
		nestingLevel--;
	}

	@Override
	protected void onTimeValue(Document3 cursor, int scope) {
		onStartArray(cursor.copy(), scope);
	}

	@Override
	protected void onDecimalValue(Document3 cursor, int scope) {
		// Pops the width that pushWidth pushed for this cell. Widths are pushed in reverse order,
		// so the cells pop them left to right and the row's own width stays underneath.
		widthStack.removeAt(widthStack.size() - 1);

		// When no paragraph was started in this cell, paragraph settings are still written, taken
		// from the cell's own properties.
		if (!needsBreak) {
			openLevel();
			applyMarks(cursor.copy());
		}

		// Nested tables and outermost tables end a cell with different controls.
		if (nestingLevel > 1) {
			emit(StringDecoder.decode(new byte[]{}), false);
		} else {
			emit(StringDecoder.decode(new byte[]{}), true);
		}

		charCount++;
		needsBreak = false;
	}

	@Override
	protected void onRowEnd(Document3 cursor, int scope) {
		openLevel();
		if (nestingLevel > 1) {
			emit(StringDecoder.decode(new byte[]{}), true);
			emitGroupHead(cursor.copy(), scope);
			emit(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			output.writeLineBreak(0);
		} else {
			emit(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			output.writeLineBreak(0);
		}
		widthStack.removeAt(widthStack.size() - 1);
	}

	@Override
	protected void onRawValue(Document3 cursor, int scope) {
		if (cursor.getParent().getKind() != 4) {
			emit("}", false);
		}
	}

	/**
	 * Last color value written by changedGroupValue or groupValueOf. 0 means none, because every
	 * real value is at least groupBase.
	 */
	private int lastGroupValue = ~~0;

	/**
	 * Returns the color value (slot plus groupBase) only when it differs from the last value
	 * written, and 0 otherwise. A measurement that is not a known color resets the memory to 0.
	 * For example, with slot 3 and groupBase 1 the first call returns 4 and a repeat call returns
	 * 0.
	 */
	private int changedGroupValue(Measurement measure) {
		Integer[] valueHolder = new Integer[1];
		valueHolder[0] = ~~0;
		int groupValue;
		if (measure.isColor() && !measure.getPacked().isEmpty()
				&& unitIndex.tryGetValue(measure.getPacked().toKey(), valueHolder)) {
			groupValue = valueHolder[0];
			if (lastGroupValue != (groupValue + groupBase)) {
				lastGroupValue = (groupValue + groupBase);
				return lastGroupValue;
			}
		} else {
			groupValue = valueHolder[0];
			lastGroupValue = ~~0;
		}

		return 0;
	}

	/**
	 * Like changedGroupValue, but always returns the value of a known color and records it as the
	 * last value. Unknown colors give 0.
	 */
	private int groupValueOf(Measurement measure) {
		Integer[] valueHolder = new Integer[1];
		valueHolder[0] = ~~0;
		int groupValue;
		if (measure.isColor() && !measure.getPacked().isEmpty()
				&& unitIndex.tryGetValue(measure.getPacked().toKey(), valueHolder)) {
			groupValue = valueHolder[0];

			lastGroupValue = (groupValue + groupBase);
			return lastGroupValue;
		} else {
			groupValue = valueHolder[0];
			lastGroupValue = ~~0;
		}

		return 0;
	}

	/**
	 * Finds the style-table index for a name measurement and reports, through specialFlag, whether
	 * that entry is special. Names that are empty, unresolved or not indexed give 0 and a false
	 * flag. Here isSpecial means the name was found.
	 */
	private int lookupStyle(Measurement measure, boolean[] specialFlag) {
		specialFlag[0] = false;
		if (measure.isEmpty()) {
			return 0;
		}
		String name = null;
		if (measure.isString()) {
			name = super.getWriter().getString(measure.copy()).getText();
		} else {
			if (measure.isStringList()) {
				TableSlotRef slot = super.getWriter().getStringList(measure.copy()).copy();
				if (slot.getSlotCount() > 0) {
					name = slot.resolveSlot(0).getName();
				}
			}
		}
		boolean isSpecial = false;
		Integer[] entryIndex = new Integer[1];
		entryIndex[0] = 0;
		if (name != null && nameIndex.tryGetValue(name, entryIndex)) {
			isSpecial = true;
		}

		if (isSpecial) {
			specialFlag[0] = entries[entryIndex[0]].special;
			return entryIndex[0] + styleBase;
		}

		return 0;
	}

	@Override
	void start(RunLengthTree text, int styleLimit, String startMark) {
		// The base start runs first, then the text tree is asked to have its observer in place
		// before any run is read.
		super.start(text, styleLimit, startMark);
		text.ensureObserver();
	}

	/**
	 * Sets also10[0] to the length of the text with the first matching ending removed and returns
	 * true, or to the full length and false when none matches. An ending as long as the text is
	 * never removed, so the result is never empty. For example, a 12-character name with a
	 * matching 4-character ending gives 8.
	 */
	private static boolean trimPrefix(String text, int[] also10) {
		also10[0] = text.length();
		for (int fi = 0; fi < prefixes.length; fi++) {
			if (prefixes[fi].length() < text.length() && StringHelper.endsWith(text, prefixes[fi], (short) 5)) {
				also10[0] -= prefixes[fi].length();
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean isPending() {
		// Output counts as pending only while this context is active and the writer still holds
		// unwritten output.
		return active && output.isPending();
	}

	@Override
	public final void finish() {
		output.finish();
		active = false;
	}

	@Override
	public final void restartFromBuffer() {
		output.reset();
		super.restartFromBuffer();
		nestingLevel = 0;
		listDepth = 0;
		needsBreak = false;
		nameIndex.clear();
		unitIndex.clear();
		unitCount = 0;
		for (int i = 0; i < entryCount; i++) {
			entries[i].name = null;
			entries[i].count = 0;
			entries[i].special = false;
		}
		entryCount = -2 + 2;
		active = false;
	}

	/**
	 * Writes paragraph settings from the node's properties. Tags 28, 29 and 31 are written only
	 * below 10000 twips, and tag 30 only when the node is the first child of its parent or has no
	 * parent. A default alignment is written only when no tag 23 was found.
	 */
	private void applyMarks(Document3 cursor) {
		boolean xBias = true;
		for (TaggedValue mark : cursor.getProperties()) {
			switch (mark.getTag()) {
				case 23:
					xBias = false;
					emitJustify(mark.copy());
					break;
				case 24:
					emitIfSet(StringDecoder.decode(new byte[]{}), mark.getValue().copy());
					break;
				case 25:
					emitCount(StringDecoder.decode(new byte[]{}), groupValueOf(mark.getValue().copy()));
					break;
				case 28:
					emitIfBelow(StringDecoder.decode(new byte[]{}), mark.getValue().copy(),
							10000);
					break;
				case 29:
					emitIfBelow(StringDecoder.decode(new byte[]{}), mark.getValue().copy(),
							10000);
					break;
				case 30:
					if (cursor.getParent().isNull() || Document3.sameElement(cursor.getParent().getFirstChild(), cursor)) {
						emitIfBelow(StringDecoder.decode(new byte[]{}), mark.getValue().copy(),
								10000);
					}
					break;
				case 31:
					emitIfBelow(StringDecoder.decode(new byte[]{}), mark.getValue().copy(),
							10000);
					break;
				default:
					break;
			}
		}

		if (xBias) {
			emit(StringDecoder.decode(new byte[]{}), true);
		}
	}

	private void emitIfSet(String prefix, Measurement measure) {
		// Same as emitIfBelow with no upper limit, so any value that has twips is written.
		emitIfBelow(prefix, measure.copy(), Integer.MAX_VALUE);
	}

	/**
	 * Writes the value in twips only when the measurement carries twips and is below limit.
	 * Otherwise nothing is written.
	 */
	private void emitIfBelow(String tag, Measurement measure, int limit) {
		if (measure.hasTwips() && measure.getTwips() < limit) {
			emitCount(tag, measure.getTwips());
		}
	}

	/**
	 * Chooses one of four alignment controls from the enum value. Values other than 1, 2 and 3
	 * take the default branch.
	 */
	private void emitJustify(TaggedValue mark) {
		switch (mark.getValue().getEnum()) {
			case 3:
				emit(StringDecoder.decode(new byte[]{}), true);
				break;
			case 2:
				emit(StringDecoder.decode(new byte[]{}), true);
				break;
			case 1:
				emit(StringDecoder.decode(new byte[]{}), true);
				break;
			default:
				emit(StringDecoder.decode(new byte[]{}), true);
				break;

		}
	}

	/**
	 * Writes the settings of one cell and returns its tag 36 and 37 values through out1 and out2,
	 * which are reset to EMPTY first. Tags 32 to 35 are written only below 4000 twips. When the
	 * cell has no tag 25 color, the parent's and then the grandparent's tag 25 is used, whichever
	 * is found first.
	 */
	private void emitCell(
			Document3 cursor, Measurement[] out1, Measurement[] out2) {
		boolean isSet = false;
		Measurement.EMPTY.copyTo(out1[0]);
		Measurement.EMPTY.copyTo(out2[0]);
		for (TaggedValue mark : cursor.getProperties()) {

			switch (mark.getTag()) {
				case 36:
					mark.getValue().copyTo(out1[0]);
					break;
				case 37:
					mark.getValue().copyTo(out2[0]);
					break;
				case 26:
					if (mark.getValue().getEnum() == 2) {
						emit(StringDecoder.decode(new byte[]{}), true);
					}
					break;
				case 32:
					if (mark.getValue().hasTwips() && mark.getValue().getTwips() < 4000) {
						emitCount(StringDecoder.decode(new byte[]{}), mark.getValue().getTwips());
						emit(StringDecoder.decode(new byte[]{}), true);
					}
					break;
				case 33:
				case 34:
					if (mark.getValue().hasTwips() && mark.getValue().getTwips() < 4000) {
						emitCount(StringDecoder.decode(new byte[]{}), mark.getValue().getTwips());
						emit(StringDecoder.decode(new byte[]{}), true);
					}
					break;
				case 35:
					if (mark.getValue().hasTwips() && mark.getValue().getTwips() < 4000) {
						emitCount(StringDecoder.decode(new byte[]{}), mark.getValue().getTwips());
						emit(StringDecoder.decode(new byte[]{}), true);
					}
					break;
				case 25:

					emitCount(StringDecoder.decode(new byte[]{}),
							groupValueOf(mark.getValue().copy()));
					isSet = true;
					break;
			}
		}
		if (isSet) {
			return;
		}

		Document3[] parents = new Document3[2];
		parents[0] = cursor.getParent();
		// Expects the cell to have both a parent and a grandparent, since both are read before the
		// loop.
		parents[1] = cursor.getParent().getParent();
		for (Document3 parent : parents) {
			Measurement measure = parent.getProperty(25).copy();
			if (!measure.isEmpty()) {
				emitCount(StringDecoder.decode(new byte[]{}),
						groupValueOf(measure.copy()));
				break;
			}

		}
	}

	/**
	 * Writes the color table, one red, green and blue triple per stored slot, in slot order, so a
	 * value written elsewhere as slot plus groupBase matches its position here. Masking with
	 * 0xffffffffL keeps the low 32 bits of each component.
	 */
	private void emitUnits() {
		for (int groupIndex = 0; groupIndex < unitCount; groupIndex++) {
			emitCount(StringDecoder.decode(new byte[]{}), (int) (units[groupIndex].getRed() & 0xffffffffL));
			emitCount(StringDecoder.decode(new byte[]{}), (int) (units[groupIndex].getGreen() & 0xffffffffL));
			emitCount(StringDecoder.decode(new byte[]{}), (int) (units[groupIndex].getBlue() & 0xffffffffL));
			emit(";", false);
		}
	}

	/**
	 * Writes the style table in slot order, so that index plus styleBase matches what lookupStyle
	 * returns. Entries that are not special carry dimension, the value canStartObject derives from
	 * the code page, while special ones carry 2.
	 */
	private void emitStyles(int dimension) {
		for (int i = 0; i < entryCount; i++) {
			emitCount(StringDecoder.decode(new byte[]{}), i + styleBase);
			emit(StringDecoder.decode(new byte[]{}), true);
			if (!entries[i].special) {
				emitCount(StringDecoder.decode(new byte[]{}), dimension);
			} else {
				emitCount(StringDecoder.decode(new byte[]{}), ~~2);
			}

			String text2 = entries[i].name;
			// An ampersand in a name is replaced before the name is written.
			if (StringHelper.indexOf(text2, '&') >= 0) {
				text2 = StringHelper.replace(text2, "&", StringDecoder.decode(new byte[]{}));
			}

			int specialFlag = 0;
			// The local named nestingLevel is only the holder for the shortened length from
			// trimPrefix, and it does not touch the field of the same name.
			int[] nestingLevel = new int[1];
			nestingLevel[0] = specialFlag;
			boolean nameStart = trimPrefix(text2, nestingLevel);
			specialFlag = nestingLevel[0];
			// When an ending matched, two names are written, the full name and then the name cut
			// to the shortened length, each followed by ";}".
			if (nameStart) {
				emit(StringDecoder.decode(new byte[]{}), true);
				emitRaw(text2);
				emit(";}", false);
				emitRaw(text2, 0, specialFlag);
				emit(";}", false);
			} else {
				emitRaw(text2);
				emit(";}", false);
			}

		}
	}

	/**
	 * Writes the indent and the marker of a list paragraph. The cursor is moved upward in place,
	 * so callers pass a copy. On the way up to a kind-16 ancestor, a kind-6 node with a previous
	 * sibling marks the paragraph as a continuation that gets no marker text.
	 */
	private void emitBlockEdge(Document3 cursor) {
		boolean isOrdered = false;
		while (!cursor.isNull() && cursor.getKind() != 16) {
			if (cursor.getKind() == 6) {
				if (!cursor.getPreviousSibling().isNull()) {
					isOrdered = true;
				}
			}
			cursor.getParent().copyTo(cursor);
		}

		if (!cursor.isNull()) {
			boolean leading;
			boolean trailing;
			// leading and trailing are measured on the kind-16 node within its parent, and then
			// the parent's tag 30 or 31 spacing is written.
			leading = Document3.sameNode(cursor, cursor.getParent().getFirstChild());
			trailing = Document3.sameNode(cursor, cursor.getParent().getLastChild());
			cursor.getParent().copyTo(cursor);
			if (!cursor.isNull()) {
				if (leading) {
					emitIfSet(StringDecoder.decode(new byte[]{}), cursor.getProperty(30).copy());
				}

				if (trailing) {
					emitIfSet(StringDecoder.decode(new byte[]{}), cursor.getProperty(31).copy());
				}
			}
		}

		// Indent grows by 600 per level, so depth 2 gives 1200.
		emitCount(StringDecoder.decode(new byte[]{}), listDepth * 600);
		// Only a first-level list of kind 2 is numbered, with a hanging offset of -360. Deeper
		// levels and other kinds take the -240 branch.
		if (listDepth == 1 && levels[listDepth - 1].kind == 2) {
			emitCount(StringDecoder.decode(new byte[]{}), -360);
			if (isOrdered) {
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
			} else {
				emit(StringDecoder.decode(new byte[]{}), true);
				// The item number comes from the level's counter. A one-digit number gets an extra
				// space, so that "3. " takes the same room as "12. ".
				String tag = ShortParser.format(levels[listDepth - 1].indent);
				emitRaw(tag);
				emit(". ", false);
				if (tag.length() == 1) {
					emit(" ", false);
				}

				emit("}", false);
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
				emitCount(StringDecoder.decode(new byte[]{}),
						levels[listDepth - 1].indent);
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), false);
			}
		} else {
			emitCount(StringDecoder.decode(new byte[]{}), -240);
			if (isOrdered) {
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
			} else {
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), false);
				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), true);
				// Unnumbered items reference the built-in default entry from canStartObject,
				// offset by styleBase.
				emitCount(StringDecoder.decode(new byte[]{}), styleBase + defaultStyle);
				emit(StringDecoder.decode(new byte[]{}), true);

				emit(StringDecoder.decode(new byte[]{}), true);
				emit(StringDecoder.decode(new byte[]{}), false);
			}
		}
	}

	/**
	 * Returns the value of the given tag from the node's own properties, leaving out inherited
	 * ones. When the tag appears more than once the last occurrence wins, and EMPTY is returned
	 * when there is none.
	 */
	private static Measurement firstTagged(Document3 cursor, int tag) {
		Measurement measure = Measurement.EMPTY.copy();
		if (cursor.getOwnProperties() == null) {
			return measure;
		}

		for (TaggedValue mark : cursor.getOwnProperties()) {
			if (mark.getTag() == tag) {
				mark.getValue().copyTo(measure);
			}
		}

		return measure;
	}

	/**
	 * Counts the node and all of its following siblings. The cursor is advanced in place, so
	 * callers pass a copy.
	 */
	private int countLevels(Document3 cursor) {
		int cursorCopy = 0;
		while (!cursor.isNull()) {
			cursorCopy++;
			cursor.getNextSibling().copyTo(cursor);
		}

		return cursorCopy;
	}

	/**
	 * Splits dimension among sibling columns. A percent width gives dimension * (code / 10000) /
	 * 100, using integer division of code first. Absolute and pixel widths use twips. Each column
	 * is clamped to what remains, and columns that end at 0 get an equal share of the rest. For
	 * example, 9000 with widths 3000, 0, 0 gives 3000 each.
	 */
	private List<Integer> computeWidths(Document3 cursor, int dimension) {
		List<Integer> result = new List<Integer>();
		List<Integer> specified = new List<Integer>();
		int remaining = dimension;
		while (!cursor.isNull()) {
			Measurement width = firstTagged(cursor.copy(), 36).copy();
			int exact = 0;
			if (!width.isEmpty()) {
				if (width.isPercent()) {
					exact = dimension * (width.getCode() / 10000) / ~~100;
				} else {
					if (width.isAbsolute() || width.isPixel()) {
						exact = width.getTwips();
					}
				}

				// A column whose first child has text is widened to at least the estimated width
				// of that text.
				if (!cursor.getFirstChild().isNull()) {
					if (cursor.getFirstChild().hasText()) {
						int[] exactCopy = new int[1];
						exactCopy[0] = exact;
						adjustWidth(cursor.getFirstChild().copy(), exactCopy);
						exact = exactCopy[0];
					}
				}
			}

			int column = IntRange.min(exact, remaining);
			remaining -= column;
			if (column == 0) {
				result.addItem(specified.size());
			}

			specified.addItem(column);
			cursor.getNextSibling().copyTo(cursor);
		}

		// An empty row is returned as it is, which also avoids dividing by zero below.
		if (specified.size() == ~~0) {
			return specified;
		}
		// When no column is 0, the leftover is spread over all columns. The remainder of the
		// integer division stays unassigned.
		boolean hasAdjustable = result.size() > 0;
		int equalShare = remaining
				/ (hasAdjustable ? result.size() : specified.size());
		for (int i = 0; i < specified.size(); i++) {
			if (hasAdjustable) {
				if (specified.get_Item(i) == 0) {
					specified.set_Item(i, specified.get_Item(i) + equalShare);
				}
			} else {
				specified.set_Item(i, specified.get_Item(i) + equalShare);
			}
		}

		return specified;
	}

	/**
	 * Raises out[0] to the estimated text width times a per-character factor taken from the tag 21
	 * font size. An empty or unsupported size uses 15. For example, two Latin characters with
	 * factor 15 give 18 * 15 = 270.
	 */
	private void adjustWidth(Document3 cursor, int[] out) {
		Measurement font = firstTagged(cursor.copy(), 21).copy();
		int faceWidth;
		if (font.isEmpty()) {
			faceWidth = ~~15;
		} else {
			if (font.isPixel()) {
				// Pixel sizes are scaled by 1 / 1.33 before conversion to int.
				faceWidth = TypeHelper.toInt32(Double.valueOf((font.getPoints() / 1.33)),
						14);
			} else {
				if (font.isRelative()) {
					faceWidth = Measurement.toWidth(font.getLength()) / 16;
				} else {
					faceWidth = ~~15;
				}

			}

		}

		int probe = textWidth(renderText(cursor.copy())) * faceWidth;
		out[0] = IntRange.max(out[0], probe);
	}

	// Rough text width: 9 units per narrow character, 18 per wide one.
	private static int textWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			char code = text.charAt(i);
			if (CharInfo.isLatin(code)) {
				width += 9;
			} else {
				if (CharInfo.isWide(code)) {
					width += 18;
				} else {
					width += 9;
				}
			}
		}

		return width;
	}

	/**
	 * Pushes the usable width of a row, then the widths of its cells in reverse order. The row
	 * width is the current top of widthStack, or 9240 when nothing is stacked, minus 70. A percent
	 * tag 36 on the parent scales it only when the table is nested. For example, the outermost row
	 * gets 9170.
	 */
	private void pushWidth(Document3 cursor) {
		int target;
		if (widthStack.size() > 0) {
			target = widthStack.get_Item(widthStack.size() - 1);
		} else {
			target = ~~9240;
		}

		target -= ~~70;
		for (TaggedValue mark : cursor.getParent().getProperties()) {
			if (mark.getTag() == 36) {
				if (mark.getValue().isPercent() && widthStack.size() > 0) {
					float scaled = target * mark.getValue().getPercent() / 100.0F;
					target = TypeHelper.toInt32(Float.valueOf(scaled),
							13);
				}

			}
		}

		widthStack.addItem(target);
		List<Integer> widths = computeWidths(cursor.getFirstChild().copy(), target);
		// Widths are cached per column count in the current table's Frame. The first row with a
		// given count fixes the widths, and later rows with the same count reuse them, so their
		// columns line up.
		Dictionary<Integer, List<Integer>> cache = frames.peek().offsets;
		Dictionary<Integer, List<Integer>> key = cache;
		if (!key.containsKey(widths.size())) {
			key.set_Item(widths.size(), widths);
		} else {
			widths = key.get_Item(widths.size());
		}

		for (int width = widths.size() - 1; width >= 0; width--) {
			widthStack.addItem(widths.get_Item(width));
		}
	}

	private final List<Integer> widthStack = new List<Integer>();
	private final com.aspose.email.internal.collections.ValueStack<Frame> frames = new com.aspose.email.internal.collections.ValueStack<Frame>();

	/**
	 * State for one table on the frames stack: cached column widths keyed by column count, and the
	 * border bits from countFlags of the table node.
	 */
	private static class Frame {
		public final Dictionary<Integer, List<Integer>> offsets;
		public int flags;

		public Frame() {
			offsets = new Dictionary<Integer, List<Integer>>();
		}
	}

	/**
	 * Writes a row header: table-level tag 11 and tag 25 from the parent, row-level tag 25 and an
	 * absolute or pixel tag 37, then one definition per cell. A row without cells stops after the
	 * first control.
	 */
	private void emitGroupHead(Document3 cursor, int scope) {
		emit(StringDecoder.decode(new byte[]{}), true);

		if (cursor.getFirstChild().isNull()) {
			return;
		}
		for (TaggedValue mark : cursor.getParent().getProperties()) {
			switch (mark.getTag()) {
				case 11:
					if (mark.getValue().getBool()) {
						emit(StringDecoder.decode(new byte[]{}), true);
					}
					break;
				case 25:
					emitCount(StringDecoder.decode(new byte[]{}),
							groupValueOf(mark.getValue().copy()));
					break;
			}
		}

		for (TaggedValue mark : cursor.getProperties()) {
			switch (mark.getTag()) {
				case 25:
					emitCount(StringDecoder.decode(new byte[]{}),
							groupValueOf(mark.getValue().copy()));
					continue;
				case 37:
					if (!mark.getValue().isAbsolute() && !mark.getValue().isPixel()) {
						continue;
					}
					emitCount(StringDecoder.decode(new byte[]{}), mark.getValue().getTwips());
					continue;
			}
		}

		emitGroupRows(cursor.copy());
	}

	/**
	 * Writes each cell's settings, border flags and right edge. The right edge is the running sum
	 * of the cached widths, so widths 3000 and 3000 give edges 3000 and 6000. It relies on
	 * pushWidth having cached widths under the same column count, as acceptBlock guarantees.
	 */
	private void emitGroupRows(Document3 cursor) {
		int columns = countLevels(cursor.getFirstChild().copy());
		Frame tail = frames.peek();
		List<Integer> rowOffsets = tail.offsets.get_Item(columns);
		Document3 cell = cursor.getFirstChild().copy();
		int columnIndex = 0;
		int offset = 0;
		while (!cell.isNull()) {
			Measurement left = new Measurement();
			Measurement right = new Measurement();
			Measurement[] out1 = new Measurement[1];
			out1[0] = left;
			Measurement[] out2 = new Measurement[1];
			out2[0] = right;
			emitCell(cell.copy(), out1, out2);
			out1[0].copyTo(left);
			out2[0].copyTo(right);
			// In a row with a single column, an empty cell with a tag 37 value gets extra controls
			// carrying that value in twips.
			if (rowOffsets.size() == 1) {
				if (!right.isEmpty() && cell.getFirstChild().isNull()) {
					emitCount(StringDecoder.decode(new byte[]{}), ~~4);
					if (right.isPixel()) {
						emitCount(StringDecoder.decode(new byte[]{}), right.getTwips());
					} else {
						if (right.isAbsolute()) {
							emitCount(StringDecoder.decode(new byte[]{}), right.getRoundedTwips());
						}
					}

				}
			}

			offset += rowOffsets.get_Item(columnIndex);
			int flags = 0;
			flags = combineFlags(cursor.copy(), tail, cell.copy());
			emitFlags(flags);
			emitCount(StringDecoder.decode(new byte[]{}), offset);
			cell.getNextSibling().copyTo(cell);
			columnIndex++;
		}
	}

	/**
	 * Adds the table's border bits to the cell's own bits by position: bit 1 on the first row, bit
	 * 2 on the last row, bit 4 on the first cell and bit 8 on the last cell. For example, table
	 * bits 15 on a middle cell of the first row give 1, plus whatever the cell sets itself.
	 */
	private int combineFlags(Document3 lead, Frame frame, Document3 cell) {
		int flags = countFlags(cell.copy());
		if (lead.getPreviousSibling().isNull()) {
			flags |= (frame.flags & 1);
		}

		if (lead.getNextSibling().isNull()) {
			flags |= (frame.flags & 2);
		}

		if (cell.getPreviousSibling().isNull()) {
			flags |= (frame.flags & 4);
		}

		if (cell.getNextSibling().isNull()) {
			flags |= (frame.flags & 8);
		}

		return flags;
	}

	/**
	 * Writes one control for each of the four set bits, checked in the order 1, 4, 2, 8.
	 */
	private void emitFlags(int flags) {
		String width = "30";
		String borders = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), width,
				StringDecoder.decode(new byte[]{}), width,
				StringDecoder.decode(new byte[]{}), width,
				StringDecoder.decode(new byte[]{}), width});
		if ((flags & 1) == 1) {
			emit(StringHelper.concat(new String[]{}), true);
		}

		if ((flags & (1 << 2)) == (1 << 2)) {
			emit(StringHelper.concat(new String[]{}), true);
		}

		if ((flags & (1 << 1)) == (1 << 1)) {
			emit(StringHelper.concat(new String[]{}), true);
		}

		if ((flags & (1 << 3)) == (1 << 3)) {
			emit(StringHelper.concat(new String[]{}), true);
		}

	}

	/**
	 * Writes the paragraph-reset control. Inside a table a second control follows, and for nested
	 * tables it is followed by the depth itself.
	 */
	private void openLevel() {
		emit(StringDecoder.decode(new byte[]{}), true);
		if (nestingLevel <= 2 - 2) {
			return;
		}

		emit(StringDecoder.decode(new byte[]{}), true);
		if (nestingLevel > 1) {
			emitCount(StringDecoder.decode(new byte[]{}), nestingLevel);
		}
	}

	/**
	 * Writes character settings for the node's properties. Tags 2 to 7 and 11 switch a setting on
	 * or off. Tag 21 writes a size unless measureWidth gives 0, tags 18 and 20 write color values,
	 * and tag 22 writes a style reference.
	 */
	private void emitRunProps(Document3 cursor) {
		for (TaggedValue mark : cursor.getProperties()) {
			switch (mark.getTag()) {
				case 2:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 3:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 4:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 5:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 6:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 7:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 11:
					emit(mark.getValue().getBool() ? StringDecoder.decode(new byte[]{})
							: StringDecoder.decode(new byte[]{}), true);
					break;
				case 17:
					emitCount(StringDecoder.decode(new byte[]{}), mark.getValue().getInt());

					break;
				case 21:
					int width = measureWidth(mark.getValue().copy());
					if (width != 0) {
						emitCount(StringDecoder.decode(new byte[]{}), width);
					}
					break;
				case 18:
					// The last color value is updated even when the node has no text and nothing
					// is written. The value written is 0 when the color has not changed.
					int marker = changedGroupValue(mark.getValue().copy());
					if (cursor.hasText()) {
						emitCount(StringDecoder.decode(new byte[]{}), marker);
					}

					break;
				case 20:

					emitCount(StringDecoder.decode(new byte[]{}),
							groupValueOf(mark.getValue().copy()));
					break;
				case 22:
					boolean isSpecial = false;
					boolean[] isSpecial2 = new boolean[1];
					isSpecial2[0] = isSpecial;
					int styleId = lookupStyle(mark.getValue().copy(), isSpecial2);
					isSpecial = isSpecial2[0];
					// A special style is referenced twice, with an extra control between the two
					// references.
					if (isSpecial) {
						emitCount(StringDecoder.decode(new byte[]{}), styleId);
						emit(StringDecoder.decode(new byte[]{}), true);
					}

					emitCount(StringDecoder.decode(new byte[]{}), styleId);
					break;
			}
		}
	}

	/**
	 * Writes the text runs between start and end and adds each run's count to charCount. Kinds
	 * 32768 and 24576 write one space per counted character, 16384 writes one control per
	 * character, 8192 writes one control per character and then a line break, and 40960 writes the
	 * characters themselves.
	 */
	private void renderRange(long start, long end) {
		RunLengthTree.BufferView view;
		for (long dimension = start; dimension != end;
				dimension = (dimension & 0xFFFFFFFFL) + (((long) view.getLength()) & 0xFFFFFFFFL)) {
			view = super.getWriter().getRun(dimension).getView();
			int text = view.getCount();
			switch (view.getKind()) {
				case 32768: {
					charCount += text;
					int i0 = 2 - 2;
					do {
						emitRaw(" ");
						i0++;
					} while (i0 != text);
				}
				break;
				case 24576: {
					charCount += text;
					do {
						emitRaw(" ");
					} while (--text != 0);
				}
				break;
				case 16384: {

					charCount += text;
					int i0 = 2 - 2;
					do {
						emit(StringDecoder.decode(new byte[]{}), true);
						i0++;
					} while (i0 != text);
				}
				break;
				case 8192: {

					charCount += text;
					int i0 = 1 - 1;
					do {
						emit(StringDecoder.decode(new byte[]{}), false);
						i0++;
					} while (i0 != text);
					output.writeLineBreak(0);
				}
				break;
				case 40960: {

					charCount += text;
					int i0 = 1 - 1;
					do {
						char[] chars = null;
						int offset = 0;
						int length = 0;
						char[][] charsHolder = new char[1][];
						charsHolder[0] = chars;
						int[] offsetHolder = new int[1];
						offsetHolder[0] = offset;
						int[] lengthHolder = new int[1];
						lengthHolder[0] = length;
						view.getChars(i0, charsHolder, offsetHolder,
								lengthHolder);
						chars = charsHolder[0];
						offset = offsetHolder[0];
						length = lengthHolder[0];
						emitChars(chars, offset, length);
						i0 += length;
					} while (i0 != text);
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * Closes the open paragraph, adds 2 to charCount and clears needsBreak. The closing control is
	 * skipped inside an acceptNumber block, and also for a current kind-6 node that has no
	 * children.
	 */
	private void flushPending() {
		if (!inBlock && (getCurrentEntry().node.getKind() != 6 || !getCurrentEntry().node.getLastChild().isNull())) {
			emit(StringDecoder.decode(new byte[]{}), false);
		}
		charCount += 2;
		output.writeLineBreak(0);
		needsBreak = false;
	}

	/**
	 * Opens a paragraph. It writes the reset, list indent and marker when a list is open or
	 * marked, paragraph settings from the parent unless the parent has kind 3, and character
	 * settings from the parent. A default style control is added when the parent has no tag 22.
	 * Callers test needsBreak first so that one paragraph is never opened twice.
	 */
	private void beginBlock(Document3 cursor) {
		openLevel();
		if (listDepth != 0) {
			emitBlockEdge(cursor.copy());
		}

		if (cursor.getParent().getKind() != 3) {
			applyMarks(cursor.getParent().copy());
		}

		emit(StringDecoder.decode(new byte[]{}), true);
		emitRunProps(cursor.getParent().copy());
		if (cursor.getParent().getProperty(22).isEmpty()) {
			emit(StringDecoder.decode(new byte[]{}), true);
		}

		needsBreak = true;
	}

	/**
	 * Pre-pass over the subtree, depth first, that registers every tag 22 name and the colors of
	 * tags 20, 18, 25 and 40. It has to run before the header, because the tables are written
	 * there and the body only refers to their indexes.
	 */
	private void collectStyles(Document3 cursor) {
		registerName(cursor.getProperty(22).copy());
		registerUnit(cursor.getProperty(20).copy());
		registerUnit(cursor.getProperty(18).copy());
		registerUnit(cursor.getProperty(25).copy());
		registerUnit(cursor.getProperty(40).copy());
		cursor = cursor.getFirstChild().copy();
		while (!cursor.isNull()) {
			collectStyles(cursor.copy());
			cursor.getNextSibling().copyTo(cursor);
		}

	}

	@Override
	protected boolean canStartArray(Document3 cursor, int instruction) {
		if (needsBreak) {
			flushPending();
		}
		return true;
	}

	@Override
	protected boolean canStartObject(Document3 cursor, int instruction) {
		com.aspose.email.internal.text.TextEncoding textEncoding = null;
		if (sourceStream != null) {
			super.getWriter().dumpTo(sourceStream);
		}
		int codePage = super.getWriter().getCodePage();
		boolean hasEncoding;
		com.aspose.email.internal.text.TextEncoding[] encodingHolder = new com.aspose.email.internal.text.TextEncoding[1];
		encodingHolder[0] = textEncoding;
		if (!CodePage.tryGetEncoding(codePage, encodingHolder)) {
			textEncoding = encodingHolder[0];
			hasEncoding = false;
		} else {
			textEncoding = encodingHolder[0];
			hasEncoding = true;
		}

		if (!hasEncoding) {
			textEncoding = EncodingHelper.getDefaultEncoding();
		}

		output.setEncoding(textEncoding);
		if (eventSink != null) {
			eventSink.report(1 + 1 - 1, textEncoding);
		}

		int truncationLimit = CharsetTable.fromCodePage(codePage);
		// The first built-in name takes the next slot, and its index is written below as the
		// default. After a restart these are slots 0 and 1.
		entries[entryCount].name = StringDecoder.decode(new byte[]{});
		nameIndex.addItem(entries[entryCount].name, entryCount);
		int specialStyleIndex = entryCount;
		entryCount += 2 - 1;
		// The second built-in name is marked special and becomes defaultStyle.
		entries[entryCount].name = StringDecoder.decode(new byte[]{});
		entries[entryCount].special = true;
		nameIndex.addItem(entries[entryCount].name, entryCount);
		defaultStyle = entryCount;
		entryCount += 2 - 1;
		groupBase = 1 + 3 - 3;
		// Registered before collectStyles, so the gray takes the first free slot. onSkipObject
		// refers to it through groupBase.
		registerUnit(new Measurement(
				new PackedUnit(192L, 192L, 192L)));
		collectStyles(cursor.copy());
		emit(StringDecoder.decode(new byte[]{}), true);

		emit(StringDecoder.decode(new byte[]{}), true);
		emitCount(StringDecoder.decode(new byte[]{}), codePage);
		emitCount(StringDecoder.decode(new byte[]{}), specialStyleIndex);
		// An extra control is written only when the start level is 0.
		if (super.getStartLevel() == 0) {
			emit(StringDecoder.decode(new byte[]{}), true);
		}

		emit(StringDecoder.decode(new byte[]{}), true);
		emitStyles(truncationLimit);
		emit(StringDecoder.decode(new byte[]{}), false);
		output.writeLineBreak(0);
		emit(StringDecoder.decode(new byte[]{}), false);
		emitUnits();

		emit(StringDecoder.decode(new byte[]{}), false);
		output.writeLineBreak(0);
		output.writeLineBreak(0);
		if (super.getLabel() != null) {
			emit(StringDecoder.decode(new byte[]{}),
					false);
			emit(super.getLabel(), false);
			emit(StringDecoder.decode(new byte[]{}),
					false);
			output.writeLineBreak(0);
		}

		emit(StringDecoder.decode(new byte[]{}), false);
		output.writeLineBreak(0);
		emit(StringDecoder.decode(new byte[]{}), false);
		return true;
	}

	@Override
	protected boolean canSkipValue(Document3 cursor, int lookaheadCount) {
		emit(StringDecoder.decode(new byte[]{}), true);
		return true;
	}

	@Override
	protected void onSkipArray(Document3 cursor, int instruction) {
		if (needsBreak) {
			emit(StringDecoder.decode(new byte[]{}), false);
			charCount += 2;
			output.writeLineBreak(0);
			needsBreak = false;
		}

		openLevel();
		emit(StringDecoder.decode(new byte[]{}), true);
		emit(StringDecoder.decode(new byte[]{}), false);
		charCount += 36;
		output.writeLineBreak(0);
	}

	@Override
	protected void onSkipObject(Document3 cursor, int instruction) {
		if (!needsBreak) {
			beginBlock(cursor.copy());
		}
		Measurement left;
		Measurement right;
		Measurement textRef;
		left = Measurement.EMPTY.copy();
		right = Measurement.EMPTY.copy();
		textRef = Measurement.EMPTY.copy();
		for (TaggedValue mark : cursor.getProperties()) {
			switch (mark.getTag()) {
				case 36:
					mark.getValue().copyTo(left);
					break;
				case 37:
					mark.getValue().copyTo(right);
					break;
				case 49:
					mark.getValue().copyTo(textRef);
					break;
			}
		}
		String text = null;
		if (!textRef.isEmpty()) {
			text = super.getWriter().getString(textRef.copy()).getText();
		}

		boolean show = false;
		if (acceptor != null) {
			if (text != null) {
				show = acceptor.accept(text, charCount);
			}
		}

		if (show) {
			emit(StringDecoder.decode(new byte[]{}), false);
			charCount++;
		} else {
			// Sizes that are neither absolute nor pixel are dropped. A size of zero twips is
			// replaced by assignScaled(8, 1.0f).
			if (left.isEmpty() || !(left.isAbsolute() || left.isPixel())) {
				Measurement.EMPTY.copyTo(left);
			} else {
				if (left.getTwips() == ~~0) {
					left.assignScaled((short) 8, 1.0f);
				}

			}

			if (right.isEmpty() || !(right.isAbsolute() || right.isPixel())) {
				Measurement.EMPTY.copyTo(right);
			} else {
				if (right.getTwips() == ~~0) {
					right.assignScaled((short) 8, 1.0f);
				}

			}

			if (text != null) {
				emit(StringDecoder.decode(new byte[]{}), false);
				emit(text);
				emit(StringDecoder.decode(new byte[]{}), true);
			}

			emit(StringDecoder.decode(new byte[]{}), false);
			emit("}", false);
			emit(StringDecoder.decode(new byte[]{}), true);
			emitCount(StringDecoder.decode(new byte[]{}), groupBase);
			emit(StringDecoder.decode(new byte[]{}), true);
			emitCount(StringDecoder.decode(new byte[]{}), groupBase);
			emit(StringDecoder.decode(new byte[]{}), true);
			emitCount(StringDecoder.decode(new byte[]{}), groupBase);
			emit(StringDecoder.decode(new byte[]{}), true);
			emitCount(StringDecoder.decode(new byte[]{}), groupBase);
			if (!left.isEmpty()) {
				emitCount(StringDecoder.decode(new byte[]{}), left.getTwips());
			}

			if (!right.isEmpty()) {
				emitCount(StringDecoder.decode(new byte[]{}), right.getTwips());
			}

			emit(StringDecoder.decode(new byte[]{}), false);
			emit(text == null ? "" : text);
			emit(StringDecoder.decode(new byte[]{}), false);
			if (text != null) {
				emit("}}", false);
			}

			// The text counts toward charCount, plus 2, only when each size is empty or at least 8
			// points.
			if (right.isEmpty() || right.getPoints() >= ~~8) {
				if (left.isEmpty() || left.getPoints() >= ~~8) {
					if (text != null) {
						charCount += 4 - 2;
						charCount += text.length();
					}

				}

			}

		}
		// Same next-sibling check as in onStringValue: a following sibling of kind 6, 15, 7 or 22
		// triggers the onStartArray handling for this node.
		Document3 unit = cursor.getNextSibling().copy();
		if (!unit.isNull()) {
			if ((unit.getKind() == 6 || unit.getKind() == 15 || unit.getKind() == 7) || unit.getKind() == 22) {
				onStartArray(cursor.copy(), instruction);
			}
		}
	}

	@Override
	protected boolean acceptRecord(Document3 cursor, int instruction) {
		// Closes any open paragraph before the node starts, in the same way as canStartArray.
		canStartArray(cursor.copy(), instruction);
		return true;
	}

	@Override
	protected boolean acceptNumber(Document3 cursor, int instruction) {
		inBlock = true;
		Measurement fontName = cursor.getProperty(48).copy();
		if (!fontName.isEmpty()) {
			String name = super.getWriter().getString(fontName.copy()).getText();
			if (!StringDecoder.decode(new byte[]{}).equals(name)) {
				emit(StringDecoder.decode(new byte[]{}), true);
				if (!CharInfo.isWhiteSpace(name.charAt(0))) {
					emitRaw(StringDecoder.decode(new byte[]{}));
				}

				emitRaw(name);
				emit("}", false);
			}

		}

		cursor.getProperty(46).copyTo(fontName);
		if (!fontName.isEmpty()) {
			if (!needsBreak) {
				beginBlock(cursor.copy());
			}

			if (!cursor.getFirstChild().isNull() && cursor.getFirstChild().getKind() == 6) {
				if (!cursor.getFirstChild().getFirstChild().isNull()) {
					emit(StringDecoder.decode(new byte[]{}), false);
				}
			}

			emit(StringDecoder.decode(new byte[]{}),
					false);
			String name = super.getWriter().getString(fontName.copy()).getText();
			boolean literal = false;
			boolean mathName = false;
			// A name starting with '#' is written literally: the '#' is dropped and a prefix is
			// added unless the next character is whitespace. A lone "#" becomes empty.
			if (name.length() > 0 && name.charAt(0) == '#') {
				literal = true;
				mathName = true;
				emit(StringDecoder.decode(new byte[]{}), false);
				if (name.length() > 1) {
					if (!CharInfo.isWhiteSpace(name.charAt(1))) {
						name = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
								StringHelper.substring(name, 1)});
					} else {
						name = StringHelper.substring(name, 1);
					}

				} else {
					name = StringHelper.EMPTY;
				}

			}

			emit("\"", false);
			// When the first child has kind 7 and the name does not start with '#', an empty text
			// is written in place of the name.
			if (!mathName && !cursor.getFirstChild().isNull() && cursor.getFirstChild().getKind() == 7) {
				emit(StringHelper.EMPTY, false);
			} else {
				if (name.length() != 0) {
					emit(StringHelper.replace(name, StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{})));
				} else {
					if (literal) {
						emit(StringDecoder.decode(new byte[]{}), false);
					} else {
						emit(StringDecoder.decode(new byte[]{}), false);
					}

				}

			}

			if (!cursor.getFirstChild().isNull() && cursor.getFirstChild().getKind() != 7) {
				emit(StringDecoder.decode(new byte[]{}), true);
			}

			emitRunProps(cursor.copy());
		}

		return true;
	}

	@Override
	protected boolean acceptInt(Document3 cursor, int instruction) {
		if (needsBreak) {
			flushPending();
		}
		// The level array starts with 8 slots and doubles when the depth reaches its length,
		// copying the first listDepth levels, so 8 becomes 16.
		if (levels == null) {
			levels = ((LevelState[]) Array.unboxing(Array.createInstance(TypeHelper.getType(LevelState.class), 2 + 2 + 2 + 2)));
		} else {
			if (levels.length == listDepth) {
				LevelState[] grown = ((LevelState[]) Array.unboxing(Array.createInstance(TypeHelper.getType(LevelState.class),
						Array.boxing(levels).getLength() * 2)));
				Array.copy(Array.boxing(levels), 0, Array.boxing(grown), 0, listDepth);

				levels = grown;
			}
		}

		// The -1 marker set by acceptDouble is turned back into 0 before it is used as an index.
		if (listDepth == -1) {
			listDepth = 0;
		}
		levels[listDepth].reset();
		Measurement listProperty;
		listProperty = cursor.getProperty(42).copy();
		if (!listProperty.isEmpty()) {
			levels[listDepth].kind = (byte) listProperty.getEnum();
		}
		cursor.getProperty(43).copyTo(listProperty);
		if (!listProperty.isEmpty()) {
			levels[listDepth].indent = (short) listProperty.getInt();
		}
		listDepth += 2 - 1;
		return true;
	}

	@Override
	protected boolean acceptDouble(Document3 cursor, int instruction) {
		if (needsBreak) {
			flushPending();
		}

		if (listDepth == 0) {
			listDepth = -1;
		}
		return true;
	}

	/**
	 * True only for a property set on the node itself, not inherited, whose string value is
	 * non-empty and is not one of the first three names in SCHEMA.
	 */
	private boolean isFlagged(TaggedValue mark) {
		if (!mark.isInherited() && mark.getValue().isString()) {
			String name = super.getWriter().getString(mark.getValue().copy()).getText();
			if (StringHelper.isNullOrEmpty(name)) {
				return false;
			}
			switch (SCHEMA.indexOf(name)) {
				case 0:
				case 1:
				case 2:
					return false;
			}

			return true;
		}

		return false;
	}

	/**
	 * Turns the node's own flagged border properties into bits: tag 88 gives 1, 89 gives 2, 90
	 * gives 4 and 91 gives 8. A flagged tag 38 returns all four bits, 15, at once.
	 */
	private int countFlags(Document3 dimension) {
		if (dimension.getOwnProperties() == null) {
			return 0;
		}
		int flags = 0;
		for (TaggedValue mark : dimension.getOwnProperties()) {
			if (isFlagged(mark.copy())) {
				switch (mark.getTag()) {
					case 88:
						// Subtraction binds tighter than the shift, so this is 1 << 0, which is 1.
						flags |= 1 << 2 - 2;
						break;
					case 89:
						flags |= 1 << 1;
						break;
					case 90:
						flags |= 1 << 2;
						break;
					case 91:
						flags |= 1 << 3;
						break;
					case 38:
						return (1 << 0) | (1 << 1) | (1 << 2) | (1 << 2 + 1);
				}

			}

		}

		return flags;
	}

	@Override
	protected boolean acceptDate(Document3 cursor, int instruction) {
		Frame frame = new Frame();
		frame.flags = countFlags(cursor.copy());
		frames.push(frame);
		if (needsBreak) {
			flushPending();
		}
		nestingLevel++;
		return true;
	}

	@Override
	protected boolean acceptTime(Document3 cursor, int instruction) {
		canStartArray(cursor.copy(), instruction);
		return true;
	}

	@Override
	protected boolean acceptDecimal(Document3 cursor, int instruction) {
		// Each such node adds a fixed 5 to charCount.
		charCount += 5;
		return true;
	}

	@Override
	protected boolean acceptBlock(Document3 cursor, int instruction) {

		pushWidth(cursor.copy());
		if (nestingLevel == 1) {
			emitGroupHead(cursor.copy(), instruction);
		}

		return true;
	}

	@Override
	protected boolean acceptRaw(Document3 cursor, int instruction) {
		if (cursor.getParent().getKind() == 4) {
			return true;
		}
		if (!needsBreak) {
			beginBlock(cursor.copy());
		}

		emit("{", false);
		emitRunProps(cursor.copy());
		return true;
	}

	/**
	 * Writes a control word, with the escaped flag passed on to the writer.
	 */
	private void emit(String value, boolean escaped) {
		output.writeControl(value, escaped);
	}

	/**
	 * Writes text through the writer's text path, which differs from the escaped path used by
	 * emitRaw.
	 */
	final void emit(String text) {
		emit(text, 0, text.length());
	}

	final void emit(String text, int start, int length) {
		output.writeText(text, start, length);
	}

	/**
	 * Writes a control word followed by a number.
	 */
	private void emitCount(String text, int number) {
		output.writeControl(text, number);
	}

	final void emitRaw(String value) {
		emitRaw(value, 0, value.length());
	}

	final void emitRaw(String value, int start, int length) {
		output.writeEscaped(value, start, length);
	}

	final void emitChars(char[] chars, int start, int length) {
		output.writeText(chars, start, length);
	}

	@Override
	boolean canContinue() {
		return output.canContinue();
	}

	/**
	 * Holds the three names that isFlagged excludes when it finds them at positions 0, 1 and 2.
	 */
	private static final ContactSchema SCHEMA = new ContactSchema(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/**
	 * State of one list level: kind decides the numbered branch in emitBlockEdge, and indent is
	 * the item counter shown as the number. Copy semantics keep the values in the array
	 * independent of each other.
	 */
	private static class LevelState extends Struct {
		byte kind;
		short indent;

		static {
			// Registers a factory that creates default instances of this type, for code that
			// builds values of it without calling the constructor.
			TypeHelper.registerDefault(LevelState.class, new DefaultValueFactory() {
				public LevelState createValue() {
					LevelState GetDefaultValue = new LevelState();
					return GetDefaultValue;
				}

				@Override
				public Object create() {
					return createValue();
				}
			});
		}

		public LevelState() {
		}

		/**
		 * Resets the level to kind 1 with the counter at 1, which acceptInt then overrides from
		 * tags 42 and 43.
		 */
		final void reset() {
			kind = 1;
			indent = 2 - 1;
		}

		public void copyTo(LevelState that) {
			that.kind = kind;
			that.indent = indent;
		}

		public LevelState copy() {
			final LevelState that = new LevelState();
			copyTo(that);
			return that;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Two levels are equal when both kind and indent match, which agrees with hashCode.
		 */
		private boolean sameAs(LevelState that) {
			return that.kind == kind && that.indent == indent;
		}

		@Override
		public int hashCode() {
			final int KEY_PRIME = 31;
			int x = 1;
			x = KEY_PRIME * x + kind;
			x = KEY_PRIME * x + indent;
			return x;
		}

		@Override
		public boolean equals(Object o) {
			assert o != null;
			if (ObjectComparer.referenceEquals(null, o)) {
				return false;
			}

			if (ObjectComparer.referenceEquals(this, o)) {
				return true;
			}

			if (!(o instanceof LevelState)) {
				return false;
			}

			final LevelState x = (LevelState) o;
			return sameAs(x);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object o) {
			copyTo((LevelState) o);
		}
	}

	/**
	 * One slot of the style table: the name, how often it was used and whether it gets the special
	 * value in emitStyles.
	 */
	private static class Entry extends Struct {
		String name;
		int count;
		boolean special;

		static {
			TypeHelper.registerDefault(Entry.class, new DefaultValueFactory() {
				public Entry createValue() {
					Entry GetDefaultValue = new Entry();
					return GetDefaultValue;
				}

				@Override
				public Object create() {
					return createValue();
				}
			});
		}

		public Entry() {
		}

		public void copyTo(Entry that) {
			that.name = name;
			that.count = count;
			that.special = special;
		}

		public Entry copy() {
			final Entry that = new Entry();
			copyTo(that);
			return that;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Names are compared with areEqual, so two null names count as equal. Count and the
		 * special flag must match as well.
		 */
		private boolean sameAs(Entry that) {
			return ObjectComparer.areEqual(that.name, name) && that.count == count && that.special == special;
		}

		@Override
		public int hashCode() {
			final int KEY_PRIME = 31;
			int x = 1;
			x = KEY_PRIME * x + count;
			// A null name adds 0, so an empty slot still gets a stable hash.
			x = KEY_PRIME * x + ((name == null) ? 0 : name.hashCode());
			x = KEY_PRIME * x + ((special) ? 1231 : 1237);
			return x;
		}

		@Override
		public boolean equals(Object o) {
			assert o != null;
			if (ObjectComparer.referenceEquals(null, o)) {
				return false;
			}

			if (ObjectComparer.referenceEquals(this, o)) {
				return true;
			}

			if (!(o instanceof Entry)) {
				return false;
			}

			final Entry x = (Entry) o;
			return sameAs(x);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object o) {
			copyTo((Entry) o);
		}
	}
}
