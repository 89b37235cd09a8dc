/*
 * Turns a parsed document tree into brace-grouped keyword output written through an
 * RtfTokenWriter, driven by the FormatOutput traversal. The traversal calls a canEnterTypeN hook
 * before a node's children and an onTypeN hook after them. Entering the root (canEnterType3) first
 * walks the whole tree to build a style-name table and a colour table, then writes both as a
 * header. Later hooks emit runs, lists, grid rows and cells, links and embedded objects as they
 * are reached. The hooks share state: pendingBreak marks a run still waiting for its paragraph
 * terminator, listLevel, listCache and indentStack track nested type-7 grids, depth2 and levels
 * number list items, and charCount keeps a running position. restart clears the per-document
 * tables so one instance can write another tree.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.b.ListLabelFormatter;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * checkEntry and dispatchEntry, from ImapListener, let a caller flush the writer's pending output
 * once, and only when the instance was built with charset detection enabled.
 */
class RtfBodyWriter extends FormatOutput implements ImapListener {
	/**
	 * Slot in styleEntries of the second built-in entry seeded in canEnterType3; writeParagraph
	 * adds styleBase to it for unnumbered list items.
	 */
	private int headIndex;
	/**
	 * Maps a colour's range value to its slot in colors; assignIndex fills it and lookupIndex and
	 * lookupStyleRef read it.
	 */
	private final Dictionary<Long, Integer> indexByObjectId;
	/**
	 * Holds at most 100 colours; assignIndex ignores new colours once colorCount reaches the array
	 * length.
	 */
	private final RgbColor[] colors;
	private int colorCount;
	/**
	 * Added to a colour slot to form the written index; canEnterType3 sets it to 1, so slot 0 is
	 * written as 1 and a written 0 means no colour.
	 */
	private int baseOffset;
	/**
	 * Added to a style slot whenever a style index is written or returned.
	 */
	private int styleBase;
	/**
	 * Prefixes that stripPrefix tests case-insensitively against style names.
	 */
	private static final String[] markerPrefixes = new String[]{ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})};
	private final Stream sourceStream;
	private FieldHandler fieldResolver;
	/**
	 * Sole output sink; every emit helper below forwards to it.
	 */
	private final RtfTokenWriter writer;
	private ResponseHandler responseHandler;
	/**
	 * Starts as enableCharsetDetection; checkEntry reports pending output only while it is set,
	 * and both dispatchEntry and restart clear it.
	 */
	private boolean active;

	/**
	 * Ordinal, case-sensitive map from style name to its slot in styleEntries.
	 */
	private final Dictionary<String, Integer> indexByString;
	/**
	 * Holds at most 100 style names; collectStyle stops adding new names once styleCount reaches
	 * the array length.
	 */
	private final StyleEntry[] styleEntries;
	private int styleCount;

	/**
	 * Both tables start empty with a capacity of 100. fieldHandler, responseHandler and
	 * sourceStream may each be null, because every use of them checks for null first.
	 */
	RtfBodyWriter(Stream destination, BufferedByteStream pool, boolean enableCharsetDetection, ResponseHandler responseHandler, ExecutionHost execution, FieldHandler fieldHandler, Stream sourceStream) {
		this.indexByString = new Dictionary<String, Integer>(StringComparers.ordinal());
		this.indexByObjectId = new Dictionary<Long, Integer>();
		this.styleEntries = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toJavaType(RtfBodyWriter.StyleEntry.class), 100));
		this.colors = (RgbColor[]) Array.unboxing(Array.createInstance(TypeConverter.toJavaType(RgbColor.class), 100));
		this.sourceStream = sourceStream;
		this.writer = new RtfTokenWriter(destination, pool);
		this.responseHandler = responseHandler;
		this.active = enableCharsetDetection;
		this.fieldResolver = fieldHandler;
	}

	/**
	 * Registers only range-valued (colour) values. A colour already present, or a full table,
	 * leaves the state unchanged, so each distinct colour gets one slot in first-seen order: the
	 * grey added in canEnterType3 takes slot 0 and the next new colour takes slot 1.
	 */
	private void assignIndex(UnitValue fontId) {
		if (fontId.isRange()) {
			if (!this.indexByObjectId.containsKey(fontId.toRangeValue().getValue()) && this.colorCount < this.colors.length) {
				{
					fontId.toRangeValue().copyTo(this.colors[this.colorCount]);
					this.indexByObjectId.addItem(fontId.toRangeValue().getValue(), this.colorCount);
					++this.colorCount;
				}
			}
		}
	}

	/**
	 * Pre-pass counterpart of resolveStyle. It finds a name either directly from a style reference
	 * or as the first name of a list value, gives the name a slot on first sight, and counts every
	 * use.
	 */
	private void collectStyle(UnitValue fontId) {
		// An empty value or a full table adds nothing, so later lookups of that name in
		// resolveStyle return 0.
		if (fontId.isEmpty() || this.styleCount >= this.styleEntries.length) {
			{
				return;
			}
		}

		String names = null;
		if (fontId.refersToStyle()) {
			{
				names = super.getContext().nameOf(fontId.copy()).getValue();
			}
		} else if (fontId.refersToList()) {
			{
				SpanHandle span = super.getContext().listOf(fontId.copy()).copy();
				if (span.getCount() > 0) {
					{
						names = super.getContext().nameOf(span.get(0)).getValue();
					}
				}
			}
		}

		if (names == null) {
			{
				return;
			}
		}

		// tryGetValue writes found[0] only on success, so isNew is 1 exactly when the name has no
		// slot yet.
		Integer[] found = new Integer[]{0};
		int isNew = !this.indexByString.tryGetValue(names, found) ? 1 : 0;
		int index = found[0];
		if (isNew != 0) {
			{
				// New names take the next free slot, so slots follow first appearance in the
				// depth-first pre-pass.
				index = this.styleCount;
				this.styleEntries[index].text = names;
				this.indexByString.addItem(names, index);

				String[] prefixes = RtfBodyWriter.keywords;
				// A new name is flagged when it starts with any of the keywords, ignoring case; a
				// flagged entry gets a fixed value instead of the charset in writeStyleEntries and
				// an extra keyword in writeFontAttributes.
				for (String keyword : prefixes) {

					if (StringHelper.startsWithFold(names, keyword, StringComparison.OrdinalIgnoreCase)) {
						{
							this.styleEntries[index].flag = true;
							break;
						}
					}
				}

				++this.styleCount;
			}
		}

		// New and existing names are both counted, so a name used three times ends with count 3.
		// maxStyleUse follows the largest count among unflagged entries only.
		++this.styleEntries[index].count;
		if (this.styleEntries[index].count > this.maxStyleUse && !this.styleEntries[index].flag) {
			{
				this.maxStyleUse = this.styleEntries[index].count;
			}
		}
	}

	@Override
	protected boolean canEnter(ContainerReader reader, int parent) {
		// Default entry hook for node types without their own handler: it writes the node's raw
		// runs between its begin and end offsets and lets the traversal continue into its
		// children.
		this.writeRange(reader.getBeginOffset(), reader.getEndOffset());
		return true;
	}

	// Collects the text of the runs, stopping at the first run of kind 0x2000, 0x4000 or 0x6000.
	private String pushState(ContainerReader container) {
		// Each run supplies its own kind, length and size; start moves forward by the run's size
		// until it reaches end.
		long start = container.getBeginOffset();
		long end = container.getEndOffset();
		TextBuffer sb = new TextBuffer();

		RecordBuffer.RangeTuple v = null;
		while (start != end) {
			v = super.getContext().viewAt(start).copy();
			int length = v.getLength();
			switch (v.getType()) {
				case 0x2000:
				case 0x4000:
				case 0x6000:
					return sb.toString();
				// A run of this kind adds one non-breaking space per unit of its length.
				case 0x8000: {
					int i = 0;
					do {
						sb.append('\u00A0');
					} while (++i != length);
					break;
				}
				case 0xA000: {
					int i = 0;
					do {
						// getChunk returns a slice of the run's characters through the three
						// holder arrays. The loop asks for the next slice until the slice counts
						// add up to the run's length.
						char[][] chars = new char[][]{null};
						int[] offset = new int[]{0};
						int[] count = new int[]{0};
						v.getChunk(i, chars, offset, count);
						sb.append(chars[0], offset[0], count[0]);
						i += count[0];
					} while (i != length);
					break;
				}
				default:
					break;
			}

			start += (long) v.getSize();
		}

		return sb.toString();
	}

	/**
	 * Converts a size value for the size keyword in writeFontAttributes, using integer division
	 * throughout. For types 10, 12 and 14 the raw value is divided by 8 and then by 10, so 1920
	 * becomes 240 and then 24. Types 9, 11, 13 and 16, and any other type, give 0, which
	 * writeFontAttributes treats as nothing to write.
	 */
	private static int indentWidth(UnitValue value) {
		switch (value.getType()) {
			case 9:
				return 0;
			case 11:
				return 0;
			case 13:
				return 0;
			case 15:
				// Type 15 values go through the UnitValue width table, and the result is divided
				// by 10.
				return UnitValue.lookupWidth(value.getValue()) / 10;
			case 10:
				return value.getValue() / 8 / 10;
			case 14:
				return value.getValue() / 8 / 10;
			case 12:
				return value.getValue() / 8 / 10;
			case 16:
				return 0;
		}
		return 0;
	}

	@Override
	protected void onType6(ContainerReader container, int parent) {
		if (container.getFirstChild().isNull()) {
			{
				this.openRun(container.copy());
			}
		}

		if (this.pendingBreak) {
			{
				if (ContainerReader.testStart(container, container.getParent().getLastChild())) {
					{
						this.enterNested();
					}
				}
			}
		}
	}

	@Override
	protected void onType3(ContainerReader container, int parent) {
		// Leaving the root writes the closing token and a final line break, then finishes the
		// writer; nothing should be emitted after this.
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		this.writer.newLine(0);
		this.writer.finish();
	}

	@Override
	protected void onType4(ContainerReader container, int parent) {
		// Closes two groups at once when a type-4 node ends.
		this.emitToken("}}", false);
	}

	@Override
	protected void onType26(ContainerReader container, int parent) {
		// Type-26 nodes end exactly as type-6 nodes do.
		this.onType6(container.copy(), parent);
	}

	@Override
	protected void onType19(ContainerReader container, int parent) {
		// Property 46 is the link target that canEnterType19 opened groups for. When it is
		// present, both groups are closed and charCount grows by the target's length plus 2, so a
		// 3-character target adds 5.
		UnitValue linkValue = container.getProperty(46).copy();
		if (!linkValue.isEmpty()) {
			{
				this.emitToken("}}", false);
				String utf = super.getContext().nameOf(linkValue.copy()).getValue();
				this.charCount += utf.length() + 2;
			}
		}

		// Property 48 gets a trailing group holding its escaped name, except when the name equals
		// one specific string.
		container.getProperty(48).copyTo(linkValue);
		if (!linkValue.isEmpty()) {
			{
				String s = super.getContext().nameOf(linkValue.copy()).getValue();
				if (!ResourceStringDecoder.decode(new byte[]{}).equals(s)) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitEscaped(s);
						this.emitToken("}}", false);
					}
				}
			}
		}

		// When the next sibling is of type 6, 15, 7 or 22, the pending paragraph is closed now, as
		// onType6 would close it, before that sibling starts.
		ContainerReader scratch = container.getNextSibling().copy();
		if (!scratch.isNull()) {
			{
				if (scratch.getType() == 6 || scratch.getType() == 15 || scratch.getType() == 7 || scratch.getType() == 22) {
					{
						this.onType6(container.copy(), parent);
					}
				}
			}
		}

		// Cleared last so that the enterNested call above still sees the link as open and skips
		// its terminator.
		this.inLink = false;
	}

	@Override
	protected void onType15(ContainerReader container, int parent) {
		// Undoes the ++depth2 done in canEnterType15 when a list container ends.
		this.depth2--;
	}

	/**
	 * Exit hook for a list item. It opens a run if the item had no children and closes any pending
	 * paragraph. It then advances the current level's counter so the next sibling's label is one
	 * higher.
	 */
	@Override
	protected void onType16(ContainerReader container, int parent) {
		if (container.getFirstChild().isNull()) {
			{
				this.openRun(container.copy());
			}
		}

		if (this.pendingBreak) {
			{
				this.enterNested();
			}
		}

		if (this.depth2 > 0) {
			{
				++this.levels[this.depth2 - 1].count;
			}
		} else {
			{
				// A depth2 of -1, set by canEnterType16 for an item outside any list, goes back to
				// 0 here.
				this.depth2 = 0;
			}
		}
	}

	@Override
	protected void onType7(ContainerReader container, int parent) {
		// Pops the ListContext pushed by canEnterType7. The extra token is written only when the
		// outermost grid closes, because listLevel is still 1 at that point.
		this.listCache.pop();
		if (this.listLevel < 2) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			}
		}

		this.listLevel--;
	}

	@Override
	protected void onType8(ContainerReader container, int parent) {
		// Type-8 nodes end exactly as type-6 nodes do.
		this.onType6(container.copy(), parent);
	}

	@Override
	protected void onType14(ContainerReader container, int parent) {
		// Pops one of the widths pushed by pushIndent. pushIndent pushes the row's available width
		// and then one width per child, so the pushes and these pops must balance.
		this.indentStack.removeAt(this.indentStack.size() - 1);
		if (!this.pendingBreak) {
			{
				// A node that never opened a run still gets its paragraph keywords before the
				// terminator.
				this.descend();
				this.writeRunProperties(container.copy());
			}
		}

		// Grids nested inside another grid use a different terminator from the outermost grid.
		if (this.listLevel > 1) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
			}
		} else {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			}
		}

		++this.charCount;
		this.pendingBreak = false;
	}

	@Override
	protected void onType13(ContainerReader container, int parent) {
		// At nesting above 1 the row definition is written after the row's contents, between two
		// tokens, rather than before them as canEnterType30 does at level 1.
		this.descend();
		if (this.listLevel > 1) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				this.writeTableRow(container.copy(), parent);
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				this.charCount += 2;
				this.writer.newLine(0);
			}
		} else {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				this.charCount += 2;
				this.writer.newLine(0);
			}
		}

		// Pops the available-width entry that pushIndent pushed first.
		this.indentStack.removeAt(this.indentStack.size() - 1);
	}

	@Override
	protected void onType30(ContainerReader container, int parent) {
		// The closing brace is written only when the parent is not a type-4 node.
		if (container.getParent().getType() != 4) {
			{
				this.emitToken("}", false);
			}
		}
	}

	/**
	 * Returns the written colour index, or 0 when the colour equals the one returned last, so a
	 * run of identical colours does not repeat the keyword value. A non-colour, transparent or
	 * unregistered value resets lastIndex to 0. With baseOffset 1 and slot 2, the first call
	 * returns 3 and an immediate second call returns 0.
	 */
	private int lookupIndex(UnitValue fontId) {
		Integer[] found = new Integer[]{0};
		int missing = !fontId.isRange() || fontId.toRangeValue().isTransparent() || !this.indexByObjectId.tryGetValue(fontId.toRangeValue().getValue(), found) ? 1 : 0;
		int value = found[0];
		if (missing != 0) {
			{
				this.lastIndex = 0;
				return 0;
			}
		}

		if (this.lastIndex == value + this.baseOffset) {
			{
				return 0;
			}
		}

		this.lastIndex = value + this.baseOffset;
		return this.lastIndex;
	}

	/**
	 * Same mapping as lookupIndex without the repeat check, so it always returns the full index
	 * for a registered colour. It still updates lastIndex, so a following lookupIndex for the same
	 * colour returns 0.
	 */
	private int lookupStyleRef(UnitValue fontId) {
		Integer[] found = new Integer[]{0};
		int missing = !fontId.isRange() || fontId.toRangeValue().isTransparent() || !this.indexByObjectId.tryGetValue(fontId.toRangeValue().getValue(), found) ? 1 : 0;
		int value = found[0];
		if (missing != 0) {
			{
				this.lastIndex = 0;
				return 0;
			}
		} else {
			{
				this.lastIndex = value + this.baseOffset;
				return this.lastIndex;
			}
		}
	}

	/**
	 * Read-only lookup of a style name found the same way as in collectStyle. An unknown or
	 * unresolvable name returns 0 with the flag false. A known name returns its slot plus
	 * styleBase and reports the entry's flag through isNewFlag.
	 */
	private int resolveStyle(UnitValue fontId, boolean[] isNewFlag) {
		isNewFlag[0] = false;
		if (fontId.isEmpty()) {
			{
				return 0;
			}
		}

		String names = null;
		if (fontId.refersToStyle()) {
			{
				names = super.getContext().nameOf(fontId.copy()).getValue();
			}
		} else if (fontId.refersToList()) {
			{
				SpanHandle span = super.getContext().listOf(fontId.copy()).copy();
				if (span.getCount() > 0) {
					{
						names = super.getContext().nameOf(span.get(0)).getValue();
					}
				}
			}
		}

		Integer[] found = new Integer[]{0};
		int exists = names != null && this.indexByString.tryGetValue(names, found) ? 1 : 0;
		int value2 = found[0];
		if (exists == 0) {
			{
				return 0;
			}
		} else {
			{
				isNewFlag[0] = this.styleEntries[value2].flag;
				return value2 + this.styleBase;
			}
		}
	}

	@Override
	void start(RecordBuffer buffer, int value, String extraData) {
		super.start(buffer, value, extraData);
		// Runs after the base setup; canEnterType3 later reads currentTrackerValue from the
		// context to choose the encoding.
		buffer.ensureTracker();
	}

	/**
	 * length[0] starts as the name's full length. The first marker that is strictly shorter than
	 * the name and starts it, ignoring case, is subtracted: a 3-character marker on a 10-character
	 * name leaves 7 and returns true. A name equal to a marker does not match.
	 */
	private static boolean stripPrefix(String name, int[] length) {
		length[0] = name.length();
		for (int filler = 0; filler < RtfBodyWriter.markerPrefixes.length; ++filler) {

			if (RtfBodyWriter.markerPrefixes[filler].length() < name.length() && StringHelper.startsWithPrefix(name, RtfBodyWriter.markerPrefixes[filler], StringComparison.OrdinalIgnoreCase)) {
				{
					length[0] -= RtfBodyWriter.markerPrefixes[filler].length();
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public final boolean checkEntry() {
		// True only while active is set and the writer still holds pending output.
		return this.active && this.writer.hasPending();
	}

	@Override
	public final void dispatchEntry() {
		// Flushes once and clears active, so checkEntry returns false afterwards.
		this.writer.flushPending();
		this.active = false;
	}

	@Override
	public final void restart() {
		// The writer is reset before the base class. Only the first styleCount entries are
		// blanked, because only those were filled, and the entries keep their objects so
		// collectStyle can reuse them.
		this.writer.reset();

		super.restart();
		this.listLevel = 0;
		this.depth2 = 0;
		this.pendingBreak = false;
		this.indexByString.clear();
		this.indexByObjectId.clear();
		this.colorCount = 0;
		for (int i = 0; i < this.styleCount; i++) {
			this.styleEntries[i].text = null;
			this.styleEntries[i].count = 0;
			this.styleEntries[i].flag = false;
		}
		this.styleCount = 0;
		this.active = false;
	}

	/**
	 * Writes paragraph-level keywords from the node's properties. Property 23 picks a
	 * paragraph-mark keyword, 24 is written whenever it holds an integer, and 25 becomes a colour
	 * reference. Properties 28 to 31 are written only below 10000.
	 */
	private void writeRunProperties(ContainerReader parent) {
		boolean hasParagraphMark = false;

		for (FontAttr entry : parent.getProperties()) {
			switch (entry.getId()) {
				case 23:
					hasParagraphMark = true;
					this.writeParagraphMark(entry.copy());
					continue;
				case 24:
					this.emitIfBelow(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().copy());
					continue;
				case 25:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(entry.getValue().copy()));
					continue;
				case 28:
					this.emitIfLessThan(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
					continue;
				case 29:
					this.emitIfLessThan(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
					continue;
				case 30:
					// Property 30 applies only to a node that has no parent or that testStart
					// matches as its parent's first child.
					if (!parent.getParent().isNull() && !ContainerReader.testStart(parent.getParent().getFirstChild(), parent)) {
						continue;
					}

					this.emitIfLessThan(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
					continue;
				case 31:
					this.emitIfLessThan(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
					continue;
				default:
					continue;
			}
		}

		// Without property 23 a default paragraph keyword is written, so each call emits exactly
		// one paragraph-mark keyword.
		if (!hasParagraphMark) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			}
		}
	}

	private void emitIfBelow(String prefix, UnitValue size) {
		// With Integer.MAX_VALUE as the limit, every integer value passes except MAX_VALUE itself.
		this.emitIfLessThan(prefix, size.copy(), Integer.MAX_VALUE);
	}

	private void emitIfLessThan(String prefix, UnitValue size, int limit) {
		// Values that do not hold an integer are skipped and write nothing.
		if (size.hasIntValue()) {
			{
				if (size.getIntValue() < limit) {
					{
						this.emitIndexed(prefix, size.getIntValue());
					}
				}
			}
		}
	}

	private void writeParagraphMark(FontAttr state) {
		// Enum values 1, 2 and 3 each have their own keyword; any other value falls to the default
		// keyword.
		switch (state.getValue().getEnumValue()) {
			case 1:
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				break;
			case 2:
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				break;
			case 3:
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				break;
			default:
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				break;
		}
	}

	/**
	 * Writes a cell's own keywords and hands its width (36) and height (37) back through the
	 * holder arrays. Both holders are reset to EMPTY first, so a missing property reads as empty.
	 * Properties 32 to 35 are written only below 4000, each followed by a token.
	 */
	private void writeSpanContent(ContainerReader parent, UnitValue[] spacing1, UnitValue[] spacing2) {
		boolean hasStyleRef = false;
		UnitValue.EMPTY.copyTo(spacing1[0]);
		UnitValue.EMPTY.copyTo(spacing2[0]);

		for (FontAttr entry : parent.getProperties()) {
			switch (entry.getId()) {
				case 25:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(entry.getValue().copy()));
					hasStyleRef = true;
					continue;
				case 26:
					if (entry.getValue().getEnumValue() == 2) {
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					continue;
				case 32:
					if (entry.getValue().hasIntValue() && entry.getValue().getIntValue() < 4000) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().getIntValue());
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					continue;
				case 33:
				case 34:
					if (entry.getValue().hasIntValue() && entry.getValue().getIntValue() < 4000) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().getIntValue());
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					continue;
				case 35:
					if (entry.getValue().hasIntValue() && entry.getValue().getIntValue() < 4000) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().getIntValue());
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					continue;
				case 36:
					entry.getValue().copyTo(spacing1[0]);
					continue;
				case 37:
					entry.getValue().copyTo(spacing2[0]);
					continue;
				default:
					continue;
			}
		}

		// A cell with its own property 25 keeps that colour, and the inherited lookup below is
		// skipped.
		if (hasStyleRef) {
			{
				return;
			}
		}

		// Falls back to property 25 of the parent and then of the grandparent; the first non-empty
		// one is written.
		ContainerReader[] candidates = new ContainerReader[]{parent.getParent(), parent.getParent().getParent()};
		for (ContainerReader candidate : candidates) {
			{
				UnitValue scratch = candidate.getProperty(25).copy();
				if (!scratch.isEmpty()) {
					{
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(scratch.copy()));
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes the colour table, one red, green and blue triple per slot followed by ';', in slot
	 * order. Slot 0 holds (192,192,192) from canEnterType3. The 0xffffffffL mask keeps the low 32
	 * bits of each channel.
	 */
	private void writeStyleTable() {
		int filler = 0;

		while (filler < this.colorCount) {
			{
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), (int) (this.colors[filler].getRed() & 0xffffffffL));
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), (int) (this.colors[filler].getGreen() & 0xffffffffL));
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), (int) (this.colors[filler].getBlue() & 0xffffffffL));
				this.emitToken(";", false);
			}

			filler++;
		}
	}

	/**
	 * Writes one entry per style slot: its index plus styleBase, then the charset value passed in
	 * by canEnterType3, or 2 for a flagged entry, then the name. '&' is replaced before writing.
	 */
	private void writeStyleEntries(int styleIndex) {
		int filler = 0;

		while (filler < this.styleCount) {
			{
				int length2 = 0;

				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), filler + this.styleBase);
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				if (!this.styleEntries[filler].flag) {
					{
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), styleIndex);
					}
				} else {
					{
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), 2);
					}
				}

				String escaped = this.styleEntries[filler].text;
				if (StringHelper.indexOfChar(escaped, '&') >= 0) {
					{
						escaped = StringHelper.replaceAll(escaped, "&", ResourceStringDecoder.decode(new byte[]{}));
					}
				}

				int[] lengthHolder = new int[]{length2};
				boolean hasPrefix = stripPrefix(escaped, lengthHolder);
				length2 = lengthHolder[0];
				// A name starting with a marker is written twice. The full name goes inside a
				// group, and then only its first length2 characters are written, that is, the
				// name's length minus the marker's length.
				if (hasPrefix) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitEscaped(escaped);
						this.emitToken(";}", false);
						this.emitEscapedRange(escaped, 0, length2);
						this.emitToken(";}", false);
					}
				} else {
					{
						this.emitEscaped(escaped);
						this.emitToken(";}", false);
					}
				}
			}

			++filler;
		}
	}

	/**
	 * Writes the list paragraph prefix for a run. It climbs to the nearest type-16 ancestor and
	 * remembers whether a type-6 node on the way has a previous sibling; such a run continues an
	 * item, so it gets no new label.
	 */
	private void writeParagraph(ContainerReader flowRun) {
		boolean isTypedMarker = false;

		while (!flowRun.isNull() && flowRun.getType() != 16) {
			{
				if (flowRun.getType() == 6) {
					if (!flowRun.getPreviousSibling().isNull()) {
						isTypedMarker = true;
					}
				}
				flowRun.getParent().copyTo(flowRun);
			}
		}

		if (!flowRun.isNull()) {
			{
				// testEnd against the first and last child of the list decides whether the list's
				// spacing before (30) and after (31) applies to this item.
				boolean isSingleRow = ContainerReader.testEnd(flowRun, flowRun.getParent().getFirstChild());
				boolean ignoreBold = ContainerReader.testEnd(flowRun, flowRun.getParent().getLastChild());
				flowRun.getParent().copyTo(flowRun);
				if (!flowRun.isNull()) {
					{
						if (isSingleRow) {
							this.emitIfBelow(ResourceStringDecoder.decode(new byte[]{}), flowRun.getProperty(30).copy());
						}
						if (ignoreBold) {
							this.emitIfBelow(ResourceStringDecoder.decode(new byte[]{}), flowRun.getProperty(31).copy());
						}
					}
				}
			}
		}

		// The left indent is 600 per open list level, so depth2 2 gives 1200. depth2 -1 from
		// canEnterType16 gives -600 and takes the else branch below.
		this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.depth2 * 600);
		// Only numbered lists (kind 2) at the first level get a -360 hanging indent and a text
		// label. Every other case gets -240 and the bullet-style keywords that use headIndex.
		if (this.depth2 == 1 && this.levels[this.depth2 - 1].kind == 2) {
			{
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), -360);
				if (isTypedMarker) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
				} else {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						// The label is the level's counter formatted by ListLabelFormatter,
						// followed by ". ". A one-character label gets one more space, so 3 is
						// written as "3.  " and its width matches two-character labels.
						String label = ListLabelFormatter.format(this.levels[this.depth2 - 1].count);
						this.emitEscaped(label);
						this.emitToken(". ", false);
						if (label.length() == 1) {
							{
								this.emitToken(" ", false);
							}
						}

						this.emitToken("}", false);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.levels[this.depth2 - 1].count);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					}
				}
			}
		} else {
			{
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), -240);
				if (isTypedMarker) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
				} else {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.styleBase + this.headIndex);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					}
				}
			}
		}
	}

	/**
	 * Scans only the node's own properties, not inherited ones. The loop does not stop at a match,
	 * so the last matching entry wins; EMPTY is returned when nothing matches or the node has no
	 * own properties.
	 */
	private static UnitValue findAttribute(ContainerReader parent, int target) {
		UnitValue value = UnitValue.EMPTY.copy();
		if (parent.getOwnProperties() == null) {
			return value;
		}

		for (FontAttr entry : parent.getOwnProperties()) {
			if (entry.getId() == target) {
				entry.getValue().copyTo(value);
			}
		}

		return value;
	}

	/**
	 * Counts the node and all of its following siblings by advancing the reader it was given, so
	 * callers pass a copy; writeCells does.
	 */
	private int countSiblings(ContainerReader parent) {
		int count = 0;
		while (!parent.isNull()) {
			{
				++count;
				parent.getNextSibling().copyTo(parent);
			}
		}

		return count;
	}

	// Leftover width goes to the columns without a width, or to every column when all of them have one.
	private List<Integer> computeWidths(ContainerReader parent, int total) {
		List<Integer> widthList = new List<Integer>();
		List<Integer> widthValues = new List<Integer>();
		int remaining = total;
		// A percent width is total times the whole-number part of value/10000, divided by 100. A
		// value of 250000 gives 25, and with a total of 9170 that is 9170*25/100 = 2292.
		while (!parent.isNull()) {
			UnitValue widthValue = findAttribute(parent.copy(), 36).copy();
			int width = 0;
			if (!widthValue.isEmpty()) {
				if (widthValue.isPercent()) {
					width = total * (widthValue.getValue() / 10000) / 100;
				} else if (widthValue.isAbsolute() || widthValue.isPixel()) {
					width = widthValue.getIntValue();
				}

				// When a width is present and the column starts with an inline child, the width is
				// raised to at least the measured width of that child's text.
				if (!parent.getFirstChild().isNull() && parent.getFirstChild().isInline()) {
					int[] fontSize = new int[]{width};
					this.applyFontScale(parent.getFirstChild().copy(), fontSize);
					width = fontSize[0];
				}
			}

			// Each column is capped by what the earlier columns left over. A column that ends with
			// zero width is noted as one to receive a share of the leftover.
			int actual = IntegerHelper.min(width, remaining);
			remaining -= actual;
			if (actual == 0) {
				widthList.addItem(widthValues.size());
			}

			widthValues.addItem(actual);
			parent.getNextSibling().copyTo(parent);
		}

		if (widthValues.size() == 0) {
			return widthValues;
		}

		boolean exactFit = widthList.size() > 0;
		// With total 9170 and widths [3000, 0, 0], 6170 is left and each empty column gets 3085,
		// giving [3000, 3085, 3085]. With [3000, 3000], both columns get half of the 3170 left,
		// 1585 each. Integer division can leave a small remainder unassigned.
		int fill = remaining / (exactFit ? widthList.size() : widthValues.size());

		int filler = 0;
		while (filler < widthValues.size()) {
			if (exactFit && widthValues.get_Item(filler) == 0 || !exactFit) {
				widthValues.set_Item(filler, widthValues.get_Item(filler) + fill);
			}

			filler++;
		}
		return widthValues;
	}

	/**
	 * Raises outWidth[0] to the measured width of the node's text times a size factor taken from
	 * property 21. The factor is 15 when the property is empty or of an unhandled kind, about the
	 * pixel value divided by 1.33 for pixel sizes, and the table width divided by 16 for the
	 * isNull branch. "abc" at factor 15 measures 27*15 = 405.
	 */
	private void applyFontScale(ContainerReader parent, int[] outWidth) {
		UnitValue fontSize = findAttribute(parent.copy(), 21).copy();
		int size;
		if (fontSize.isEmpty()) {
			{
				size = 15;
			}
		} else if (fontSize.isPixel()) {
			{
				size = TypeConverter.toInt(Double.valueOf(fontSize.getNumber() / 1.33), 14);
			}
		} else if (fontSize.isNull()) {
			{
				size = UnitValue.lookupWidth(fontSize.getValue()) / 16;
			}
		} else {
			size = 15;
		}

		int scaleValue = measureTextWidth(pushState(parent.copy())) * size;
		outWidth[0] = IntegerHelper.max(outWidth[0], scaleValue);
	}

	/**
	 * Gives 9 per character and 18 for CJK characters that are not classed as wide; wide
	 * characters are checked first and also count 9.
	 */
	private static int measureTextWidth(String pushState) {
		int width = 0;
		int index = 0;
		while (index < pushState.length()) {
			char current = pushState.charAt(index);
			if (CharUtil.isWide(current)) {
				width += 9;
			} else if (CharUtil.isCjk(current)) {
				width += 18;
			} else {
				width += 9;
			}
			index++;
		}
		return width;
	}

	/**
	 * Sets up widths for a row. The outermost row starts from 9240 and a nested one from the width
	 * on top of indentStack, minus 70 in both cases, so the outermost row has 9170.
	 */
	private void pushIndent(ContainerReader parent) {
		int indentValue = this.indentStack.size() > 0 ? this.indentStack.get_Item(this.indentStack.size() - 1) : 9240;
		indentValue -= 70;

		for (FontAttr entry : parent.getParent().getProperties()) {
			// A percent width on the grandparent scales the start value, but only for nested rows,
			// where indentStack is not empty.
			if (entry.getId() == 36 && entry.getValue().isPercent() && this.indentStack.size() > 0) {
				indentValue = TypeConverter.toInt(Float.valueOf(indentValue * entry.getValue().getScaled() / 100.0F), 13);
			}
		}

		this.indentStack.addItem(indentValue);
		List<Integer> widthVals = this.computeWidths(parent.getFirstChild().copy(), indentValue);
		ListContext context = this.listCache.peek();

		// Widths are cached in the current ListContext by column count, so later rows with the
		// same number of columns reuse the first such row's widths instead of their own.
		Integer key = widthVals.size();
		if (!context.lists.containsKey(key)) {
			context.lists.set_Item(key, widthVals);
		} else {
			widthVals = context.lists.get_Item(key);
		}

		// The widths are pushed in reverse, so the first column's width ends on top; the available
		// width pushed above stays below them.
		for (int filler = widthVals.size() - 1; filler >= 0; --filler) {
			this.indentStack.addItem(widthVals.get_Item(filler));
		}
	}

	/**
	 * Writes a row definition. It starts with one token and stops there for a row without
	 * children. Then come the parent's properties 11 and 25, the row's own 25 and, when absolute
	 * or in pixels, 37, and finally the cells.
	 */
	private void writeTableRow(ContainerReader parent, int parentTag) {
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		if (parent.getFirstChild().isNull()) {
			{
				return;
			}
		}

		for (FontAttr entry : parent.getParent().getProperties()) {
			switch (entry.getId()) {
				case 11:
					if (entry.getValue().getBoolean()) {
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					continue;
				case 25:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(entry.getValue().copy()));
					continue;
				default:
					continue;
			}
		}

		for (FontAttr entry : parent.getProperties()) {
			switch (entry.getId()) {
				case 25:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(entry.getValue().copy()));
					continue;
				case 37:
					if (!entry.getValue().isAbsolute() && !entry.getValue().isPixel()) {
						continue;
					}
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().getIntValue());
					continue;
				default:
					continue;
			}
		}

		this.writeCells(parent.copy());
	}

	// Writes the borders of every cell and the running sum of the cell widths.
	private void writeCells(ContainerReader row) {
		int cellCount = this.countSiblings(row.getFirstChild().copy());
		ListContext context = this.listCache.peek();
		List<Integer> widths = context.lists.get_Item(cellCount);
		ContainerReader cellContainer = row.getFirstChild().copy();
		int index = 0;
		int right = 0;

		while (!cellContainer.isNull()) {
			UnitValue widthValue = new UnitValue();
			UnitValue heightValue = new UnitValue();
			UnitValue[] widthHolder = {widthValue};
			UnitValue[] heightHolder = {heightValue};
			this.writeSpanContent(cellContainer.copy(), widthHolder, heightHolder);
			widthHolder[0].copyTo(widthValue);
			heightHolder[0].copyTo(heightValue);
			// The height keywords are written only for a one-column layout whose cell is empty and
			// has a height.
			if (widths.size() == 1 && !heightValue.isEmpty() && cellContainer.getFirstChild().isNull()) {
				{
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), 4);
					if (heightValue.isPixel()) {
						{
							this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), heightValue.getIntValue());
						}
					} else if (heightValue.isAbsolute()) {
						{
							this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), heightValue.getEighths());
						}
					}
				}
			}

			right += widths.get_Item(index);
			this.writeBorders(this.combineBorderFlags(row.copy(), context, cellContainer.copy()));
			this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), right);
			cellContainer.getNextSibling().copyTo(cellContainer);
			++index;
		}
	}

	/**
	 * Starts from the cell's own edge bits and adds grid-level bits from the context by position.
	 * Bit 1 is added when the row has no previous sibling, 2 when it has no next sibling, 4 for
	 * the first cell and 8 for the last. With context flags 15, the middle cell of the first row
	 * gains only bit 1.
	 */
	private int combineBorderFlags(ContainerReader left, ListContext context, ContainerReader cellContainer) {
		int flags = computeFlags(cellContainer.copy());
		if (left.getPreviousSibling().isNull()) {
			{
				flags |= context.flags & 1;
			}
		}

		if (left.getNextSibling().isNull()) {
			{
				flags |= context.flags & 2;
			}
		}

		if (cellContainer.getPreviousSibling().isNull()) {
			{
				flags |= context.flags & 4;
			}
		}

		if (cellContainer.getNextSibling().isNull()) {
			{
				flags |= context.flags & 8;
			}
		}

		return flags;
	}

	/**
	 * Writes one border token for each set bit, checked in the order 1, 4, 2, 8.
	 */
	private void writeBorders(int flags) {
		String borderWidth = "30";
		String borderSpec = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), borderWidth, ResourceStringDecoder.decode(new byte[]{}), borderWidth, ResourceStringDecoder.decode(new byte[]{}), borderWidth, ResourceStringDecoder.decode(new byte[]{}), borderWidth});
		if ((flags & 1) == 1) {
			{
				this.emitToken(StringHelper.concat(new String[]{}), true);
			}
		}
		if ((flags & 4) == 4) {
			{
				this.emitToken(StringHelper.concat(new String[]{}), true);
			}
		}
		if ((flags & 2) == 2) {
			{
				this.emitToken(StringHelper.concat(new String[]{}), true);
			}
		}
		if ((flags & 8) == 8) {
			{
				this.emitToken(StringHelper.concat(new String[]{}), true);
			}
		}
	}

	/**
	 * The first keyword is written every time. Inside a grid a second one follows, and above
	 * nesting level 1 the level number is written as well.
	 */
	private void descend() {
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		if (this.listLevel <= 0) {
			return;
		}

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		if (this.listLevel > 1) {
			{
				this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.listLevel);
			}
		}
	}

	/**
	 * Writes character keywords from the node's properties. Booleans 2 to 7 and 11 each choose
	 * between an on and an off keyword, and 17 is written as an integer.
	 */
	private void writeFontAttributes(ContainerReader parent) {
		for (FontAttr entry : parent.getProperties()) {
			switch (entry.getId()) {
				case 2:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 3:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 4:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 5:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 6:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 7:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 11:
					this.emitToken(entry.getValue().getBoolean() ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), true);
					continue;
				case 17:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), entry.getValue().getInt());
					continue;
				case 18: {
					// lookupIndex runs even for nodes that are not inline, so lastIndex is updated
					// even when nothing is written.
					int colorIndex = this.lookupIndex(entry.getValue().copy());
					if (parent.isInline()) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), colorIndex);
					}
					continue;
				}
				case 20:
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.lookupStyleRef(entry.getValue().copy()));
					continue;
				case 21: {
					int indent = indentWidth(entry.getValue().copy());
					if (indent != 0) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), indent);
					}
					continue;
				}
				case 22: {
					boolean[] flagHolder = new boolean[]{false};
					int styleIndex = this.resolveStyle(entry.getValue().copy(), flagHolder);
					// A flagged style gets an extra indexed keyword and a token before the style
					// index itself.
					if (flagHolder[0]) {
						this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), styleIndex);
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), styleIndex);
					continue;
				}
				default:
					continue;
			}
		}
	}

	// Writes the runs between the two buffer positions and keeps charCount in step.
	private void writeRange(long start, long end) {
		RecordBuffer.RangeTuple run = null;

		while (start != end) {
			run = super.getContext().viewAt(start).copy();
			int length = run.getLength();
			switch (run.getType()) {
				case 0x2000: {
					this.charCount += length;
					int i = 0;
					do {
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					} while (++i != length);
					this.writer.newLine(0);
					break;
				}
				case 0x4000: {
					this.charCount += length;
					int i = 0;
					do {
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					} while (++i != length);
					break;
				}
				case 0x6000:
					this.charCount += length;
					do {
						this.emitEscaped(" ");
					} while (--length != 0);
					break;
				case 0x8000: {
					this.charCount += length;
					int i = 0;
					do {
						this.emitEscaped(" ");
					} while (++i != length);
					break;
				}
				case 0xA000: {
					this.charCount += length;
					int i = 0;
					do {
						char[][] chars = new char[][]{null};
						int[] offset = new int[]{0};
						int[] count = new int[]{0};
						run.getChunk(i, chars, offset, count);
						this.emitChars(chars[0], offset[0], count[0]);
						i += count[0];
					} while (i != length);
					break;
				}
				default:
					break;
			}

			// Both operands are masked to unsigned 32-bit values before they are added, so the
			// position is treated as unsigned.
			start = (start & 0xffffffffL) + (run.getSize() & 0xffffffffL);
		}
	}

	/**
	 * Closes a pending paragraph. The terminator token is skipped inside a link and for an empty
	 * type-6 node on top of the traversal. The count and the line break are written in every case.
	 */
	private void enterNested() {
		if (!this.inLink && (getTop().position.getType() != 6 || !getTop().position.getLastChild().isNull())) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
			}
		}

		this.charCount += 2;
		this.writer.newLine(0);
		this.pendingBreak = false;
	}

	/**
	 * Starts a run. Inside a list, including depth2 -1, the list paragraph prefix comes first. The
	 * parent's paragraph keywords are written unless the parent is the type-3 root, then the
	 * character keywords, and a default-style keyword when the parent has no property 22.
	 */
	private void openRun(ContainerReader container) {
		this.descend();
		if (this.depth2 != 0) {
			{
				this.writeParagraph(container.copy());
			}
		}

		if (container.getParent().getType() != 3) {
			{
				this.writeRunProperties(container.getParent().copy());
			}
		}

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		this.writeFontAttributes(container.getParent().copy());
		if (container.getParent().getProperty(22).isEmpty()) {
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		}

		// The open run now waits for the next structural node, or enterNested, to close it.
		this.pendingBreak = true;
	}

	/**
	 * Pre-pass run before any body output. It recurses depth-first, registering the style name
	 * from property 22 and colours from 20, 18, 25 and 40, so slots follow document order. The
	 * recursion is as deep as the tree.
	 */
	private void collectNodeStyles(ContainerReader parent) {
		this.collectStyle(parent.getProperty(22).copy());
		this.assignIndex(parent.getProperty(20).copy());
		this.assignIndex(parent.getProperty(18).copy());
		this.assignIndex(parent.getProperty(25).copy());
		this.assignIndex(parent.getProperty(40).copy());
		ContainerReader child = parent.getFirstChild().copy();
		while (!child.isNull()) {
			{
				this.collectNodeStyles(child.copy());
				child.getNextSibling().copyTo(child);
			}
		}
	}

	@Override
	protected boolean canEnterType6(ContainerReader parent, int parentTag) {
		// A new type-6 node first closes the paragraph left open by the previous run.
		if (this.pendingBreak) {
			{
				this.enterNested();
			}
		}

		return true;
	}

	@Override
	protected boolean canEnterType3(ContainerReader parent, int parentTag) {
		Encodings[] encodingHolder = new Encodings[]{null};
		if (this.sourceStream != null) {
			super.getContext().dump(this.sourceStream);
		}

		int value = super.getContext().currentTrackerValue();
		// An unknown code-page value falls back to the default encoding; the handler, when
		// present, is told the result with code 1.
		boolean useDefault = !CodePageInfo.tryGetEncoding(value, encodingHolder);
		Encodings enc = encodingHolder[0];
		if (useDefault) {
			{
				enc = EncodingHelper.getDefaultEncoding();
			}
		}

		this.writer.setEncoding(enc);
		if (this.responseHandler != null) {
			{
				this.responseHandler.handle(1, enc);
			}
		}

		int converted = RtfCharsets.convert(value);
		// styleCount is 0 here after construction or restart, so the default style takes slot 0
		// and the flagged head style slot 1, and document styles start at slot 2.
		this.styleEntries[this.styleCount].text = ResourceStringDecoder.decode(new byte[]{});
		this.indexByString.addItem(this.styleEntries[this.styleCount].text, this.styleCount);
		int defaultStyleIndex = this.styleCount;

		++this.styleCount;
		this.styleEntries[this.styleCount].text = ResourceStringDecoder.decode(new byte[]{});
		this.styleEntries[this.styleCount].flag = true;
		this.indexByString.addItem(this.styleEntries[this.styleCount].text, this.styleCount);
		this.headIndex = this.styleCount;
		++this.styleCount;
		this.baseOffset = 1;
		// The grey registered here takes colour slot 0, written as index 1; onType20 uses
		// baseOffset to refer to it.
		this.assignIndex(new UnitValue(new RgbColor(192L, 192L, 192L)));
		this.collectNodeStyles(parent.copy());
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), value);
		this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), defaultStyleIndex);
		if (super.getIndent() == 0) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			}
		}

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		this.writeStyleEntries(converted);
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		this.writer.newLine(0);

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		this.writeStyleTable();
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		this.writer.newLine(0);

		this.writer.newLine(0);

		// The name line is written only when the base class has a name.
		if (super.getName() != null) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				this.emitToken(super.getName(), false);
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				this.writer.newLine(0);
			}
		}

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		this.writer.newLine(0);

		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		return true;
	}

	@Override
	protected boolean canSkipType4(ContainerReader parent, int parentTag) {
		// Writes one token and returns true.
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		return true;
	}

	@Override
	protected void onType22(ContainerReader container, int parent) {
		// Closes a pending paragraph as enterNested does, but without the link check.
		if (this.pendingBreak) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				this.charCount += 2;
				this.writer.newLine(0);
				this.pendingBreak = false;
			}
		}

		this.descend();
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
		this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
		// The output for this node advances charCount by a fixed 36.
		this.charCount += 36;
		this.writer.newLine(0);
	}

	/**
	 * Last colour index returned by lookupIndex or lookupStyleRef; 0 means none, and it lets
	 * lookupIndex suppress repeats.
	 */
	private int lastIndex = 0;

	@Override
	protected void onType20(ContainerReader container, int parent) {
		if (!this.pendingBreak) {
			{
				this.openRun(container.copy());
			}
		}

		UnitValue widthValue = UnitValue.EMPTY.copy();
		UnitValue heightValue = UnitValue.EMPTY.copy();
		UnitValue fieldValue = UnitValue.EMPTY.copy();

		for (FontAttr entry : container.getProperties()) {
			switch (entry.getId()) {
				case 36:
					entry.getValue().copyTo(widthValue);
					continue;
				case 37:
					entry.getValue().copyTo(heightValue);
					continue;
				case 49:
					entry.getValue().copyTo(fieldValue);
					continue;
				default:
					continue;
			}
		}

		String fieldName = null;
		if (!fieldValue.isEmpty()) {
			{
				fieldName = super.getContext().nameOf(fieldValue.copy()).getValue();
			}
		}

		boolean handled = false;
		if (this.fieldResolver != null) {
			if (fieldName != null) {
				handled = this.fieldResolver.handle(fieldName, this.charCount);
			}
		}

		if (handled) {
			{
				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				++this.charCount;
			}
		} else {
			// Only absolute or pixel sizes are kept, and anything else becomes EMPTY so its
			// keyword is skipped. A zero size is replaced by setUnits(8, 1.0F) so the written
			// value is not 0.
			if (!widthValue.isEmpty() && (widthValue.isAbsolute() || widthValue.isPixel())) {
				if (widthValue.getIntValue() == 0) {
					widthValue.setUnits((short) 8, 1.0F);
				}
			} else {
				UnitValue.EMPTY.copyTo(widthValue);
			}
			if (!heightValue.isEmpty() && (heightValue.isAbsolute() || heightValue.isPixel())) {
				if (heightValue.getIntValue() == 0) {
					heightValue.setUnits((short) 8, 1.0F);
				}
			} else {
				UnitValue.EMPTY.copyTo(heightValue);
			}

			if (fieldName != null) {
				{
					this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					this.emit(fieldName);
					this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
				}
			}

			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
			this.emitToken("}", false);
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			// All four colour keywords refer to index baseOffset, the grey registered first in
			// canEnterType3.
			this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.baseOffset);
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.baseOffset);
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.baseOffset);
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
			this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), this.baseOffset);
			if (!widthValue.isEmpty()) {
				{
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), widthValue.getIntValue());
				}
			}

			if (!heightValue.isEmpty()) {
				{
					this.emitIndexed(ResourceStringDecoder.decode(new byte[]{}), heightValue.getIntValue());
				}
			}

			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
			this.emit(fieldName == null ? "" : fieldName);
			this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
			if (fieldName != null) {
				{
					this.emitToken("}}", false);
				}
			}

			// The name's length plus 2 is counted only when a field name is present and each
			// dimension is either missing or at least 8.
			if ((heightValue.isEmpty() || heightValue.getNumber() >= 8) && (widthValue.isEmpty() || widthValue.getNumber() >= 8) && fieldName != null) {
				{
					this.charCount += fieldName.length() + 2;
				}
			}
		}

		// Same sibling check as in onType19: a following type 6, 15, 7 or 22 node closes the
		// pending paragraph first.
		ContainerReader containerNext = container.getNextSibling().copy();
		if (!containerNext.isNull()) {
			{
				if (containerNext.getType() == 6 || containerNext.getType() == 15 || containerNext.getType() == 7 || containerNext.getType() == 22) {
					{
						this.onType6(container.copy(), parent);
					}
				}
			}
		}
	}

	@Override
	protected boolean canEnterType26(ContainerReader parent, int parentTag) {
		this.canEnterType6(parent.copy(), parentTag);
		return true;
	}

	@Override
	protected boolean canEnterType19(ContainerReader parent, int parentTag) {
		// Set first so enterNested skips its terminator while the link is open; onType19 clears
		// it.
		this.inLink = true;
		UnitValue linkValue = parent.getProperty(48).copy();
		if (!linkValue.isEmpty()) {
			{
				String name = super.getContext().nameOf(linkValue.copy()).getValue();
				if (!ResourceStringDecoder.decode(new byte[]{}).equals(name)) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
						// A name whose first character is not plain ASCII gets an extra escaped
						// token before it.
						if (name.length() > 0 && !CharUtil.isPlainAscii(name.charAt(0))) {
							{
								this.emitEscaped(ResourceStringDecoder.decode(new byte[]{}));
							}
						}

						this.emitEscaped(name);
						this.emitToken("}", false);
					}
				}
			}
		}

		parent.getProperty(46).copyTo(linkValue);
		if (!linkValue.isEmpty()) {
			{
				if (!this.pendingBreak) {
					{
						this.openRun(parent.copy());
					}
				}

				if (!parent.getFirstChild().isNull() && parent.getFirstChild().getType() == 6 && !parent.getFirstChild().getFirstChild().isNull()) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					}
				}

				this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
				String target = super.getContext().nameOf(linkValue.copy()).getValue();
				boolean isLocalAnchor = false;
				// A target beginning with '#' is treated as a local anchor and loses the '#'.
				// "#top" becomes "top". A non-ASCII character after the '#' gets a prefix added,
				// and a bare "#" leaves an empty target.
				if (target.length() > 0 && target.charAt(0) == '#') {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
						if (target.length() > 1) {
							{
								if (!CharUtil.isPlainAscii(target.charAt(1))) {
									{
										target = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), StringHelper.substring(target, 1)});
									}
								} else {
									{
										target = StringHelper.substring(target, 1);
									}
								}
							}
						} else {
							{
								target = StringHelper.EMPTY;
							}
						}

						isLocalAnchor = true;
					}
				}

				this.emitToken("\"", false);
				// When the link's first child is a type-7 node, and the link is not a local
				// anchor, an empty token is written in place of the target.
				if (!isLocalAnchor && !parent.getFirstChild().isNull() && parent.getFirstChild().getType() == 7) {
					{
						this.emitToken(StringHelper.EMPTY, false);
					}
				} else if (target.length() != 0) {
					{
						this.emit(StringHelper.replaceAll(target, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
					}
				} else if (isLocalAnchor) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					}
				} else {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), false);
					}
				}

				// The closing token is written only when the first child exists and is not of type
				// 7; the link's own character keywords follow.
				if (!parent.getFirstChild().isNull() && parent.getFirstChild().getType() != 7) {
					{
						this.emitToken(ResourceStringDecoder.decode(new byte[]{}), true);
					}
				}

				this.writeFontAttributes(parent.copy());
			}
		}

		return true;
	}

	@Override
	protected boolean canEnterType15(ContainerReader parent, int parentTag) {
		if (this.pendingBreak) {
			{
				this.enterNested();
			}
		}

		if (this.levels == null) {
			{
				this.levels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeConverter.toJavaType(RtfBodyWriter.ListLevel.class), 8));
			}
		} else if (this.levels.length == this.depth2) {
			{
				ListLevel[] requestedBox = (ListLevel[]) Array.unboxing(Array.createInstance(TypeConverter.toJavaType(RtfBodyWriter.ListLevel.class), Array.boxing(this.levels).getLength() * 2));
				Array.copy(Array.boxing(this.levels), 0, Array.boxing(requestedBox), 0, this.depth2);
				this.levels = requestedBox;
			}
		}

		if (this.depth2 == -1) {
			{
				this.depth2 = 0;
			}
		}

		// Each new level starts as kind 1 with count 1. Properties 42 and 43 can override the kind
		// and the starting number, so a start of 5 labels the first item 5.
		this.levels[this.depth2].reset();
		UnitValue levelValue = parent.getProperty(42).copy();
		if (!levelValue.isEmpty()) {
			{
				this.levels[this.depth2].kind = (byte) levelValue.getEnumValue();
			}
		}

		parent.getProperty(43).copyTo(levelValue);
		if (!levelValue.isEmpty()) {
			{
				this.levels[this.depth2].count = (short) levelValue.getInt();
			}
		}

		++this.depth2;
		return true;
	}

	@Override
	protected boolean canEnterType16(ContainerReader parent, int parentTag) {
		if (this.pendingBreak) {
			{
				this.enterNested();
			}
		}

		// An item with no open list sets depth2 to -1 so openRun still writes a list prefix for
		// it; onType16 sets it back to 0.
		if (this.depth2 == 0) {
			{
				this.depth2 = -1;
			}
		}

		return true;
	}

	/**
	 * Collects edge bits from the node's own properties 88 to 91 as bits 1, 2, 4 and 8. Property
	 * 38 returns 15 (all edges) at once. Only entries that pass isFlagged count.
	 */
	private int computeFlags(ContainerReader bookmarkNode) {
		if (bookmarkNode.getOwnProperties() == null) {
			return 0;
		}

		int flags = 0;
		for (FontAttr entry : bookmarkNode.getOwnProperties()) {
			if (this.isFlagged(entry.copy())) {
				{
					switch (entry.getId()) {
						case 88:
							flags |= 1;
							break;
						case 89:
							flags |= 2;
							break;
						case 90:
							flags |= 4;
							break;
						case 91:
							flags |= 8;
							break;
						case 38:
							return 15;
					}
				}
			}
		}

		return flags;
	}

	/**
	 * Inherited entries, values that are not style references, blank names and names that
	 * lookupTable maps to 0, 1 or 2 all give false; any other lookup result gives true.
	 */
	private boolean isFlagged(FontAttr state) {
		if (state.isInherited()) {
			{
				return false;
			}
		}

		if (!state.getValue().refersToStyle()) {
			{
				return false;
			}
		}

		String value = super.getContext().nameOf(state.getValue().copy()).getValue();
		if (StringHelper.isBlank(value)) {
			{
				return false;
			}
		}

		switch (RtfBodyWriter.lookupTable.lookup(value)) {
			case 0:
			case 1:
			case 2:
				return false;
		}
		return true;
	}

	@Override
	protected boolean canEnterType7(ContainerReader parent, int parentTag) {
		// The context is pushed before the pending paragraph closes and before listLevel rises.
		// pushIndent and writeCells then read the edge flags and the width cache from the top of
		// listCache.
		ListContext context = new ListContext();
		context.flags = this.computeFlags(parent.copy());
		this.listCache.push(context);
		if (this.pendingBreak) {
			{
				this.enterNested();
			}
		}

		++this.listLevel;
		return true;
	}

	@Override
	protected boolean canEnterType8(ContainerReader parent, int parentTag) {
		this.canEnterType6(parent.copy(), parentTag);
		return true;
	}

	@Override
	protected boolean canEnterType14(ContainerReader parent, int parentTag) {
		// Entering a type-14 node adds a fixed 5 to charCount.
		this.charCount += 5;
		return true;
	}

	@Override
	protected boolean canEnterType30(ContainerReader parent, int parentTag) {
		this.pushIndent(parent.copy());
		if (this.listLevel == 1) {
			{
				this.writeTableRow(parent.copy(), parentTag);
			}
		}

		return true;
	}

	@Override
	protected boolean canEnterType13(ContainerReader parent, int parentTag) {
		// Under a type-4 parent nothing is written and the node is entered as is.
		if (parent.getParent().getType() == 4) {
			{
				return true;
			}
		}

		if (!this.pendingBreak) {
			{
				this.openRun(parent.copy());
			}
		}

		// Otherwise a run is opened if none is pending, and a brace group is started with the
		// node's character keywords.
		this.emitToken("{", false);
		this.writeFontAttributes(parent.copy());
		return true;
	}

	private void emitToken(String token, boolean delimited) {
		// The delimited flag is passed through to writeToken unchanged.
		this.writer.writeToken(token, delimited);
	}

	final void emit(String text) {
		// Writes the whole string without escaping; emitEscaped is the escaping counterpart.
		this.emitRange(text, 0, text.length());
	}

	final void emitRange(String text, int start, int count) {
		this.writer.write(text, start, count);
	}

	private void emitIndexed(String keyword, int value) {
		// Writes a keyword with an integer argument, such as an index, width or count.
		this.writer.writeIndexed(keyword, value);
	}

	final void emitEscaped(String text) {
		this.emitEscapedRange(text, 0, text.length());
	}

	final void emitEscapedRange(String text, int start, int count) {
		this.writer.writeEscaped(text, start, count);
	}

	final void emitChars(char[] chars, int start, int count) {
		this.writer.writeChars(chars, start, count);
	}

	@Override
	boolean isRunning() {
		return this.writer.isComplete();
	}

	/**
	 * Set by openRun and cleared by enterNested, onType14 and onType22, so later hooks know
	 * whether the current run still needs its paragraph terminator.
	 */
	boolean pendingBreak;

	/**
	 * Stack of row widths: for each row pushIndent pushes the available width and then one width
	 * per child, and onType14 and onType13 each pop one.
	 */
	private final List<Integer> indentStack = new List<Integer>();

	/**
	 * One ListContext for each open type-7 node, pushed by canEnterType7 and popped by onType7.
	 */
	private final GenericStack<ListContext> listCache = new GenericStack<ListContext>();

	/**
	 * Running count that the hooks keep in step with their output; onType20 passes it to the
	 * fieldResolver as the current position.
	 */
	private int charCount;
	private boolean inLink;
	private static final String[] keywords = new String[]{};
	/**
	 * Nesting depth of open type-7 nodes; 1 means the outermost.
	 */
	private int listLevel;
	/**
	 * Number of open type-15 list levels; -1 marks an item outside any list.
	 */
	private int depth2;
	/**
	 * Counter and kind for each open list level, indexed by depth2 - 1; created lazily in
	 * canEnterType15.
	 */
	private ListLevel[] levels;
	/**
	 * Highest use count reached by an unflagged style entry during the pre-pass.
	 */
	private int maxStyleUse;
	/**
	 * Maps the style names used by isFlagged to numbers; results 0 to 2 mean not flagged.
	 */
	private static final FieldMap lookupTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

	/**
	 * State for one open type-7 node: the column widths cached by column count, and the edge bits
	 * from computeFlags.
	 */
	private static class ListContext {
		public final Dictionary<Integer, List<Integer>> lists = new Dictionary<Integer, List<Integer>>();

		public int flags;
	}

	/**
	 * Value-style record for one style name: the name, how often it was seen, and whether it
	 * matched a keyword; equality and hashing use all three fields.
	 */
	private static class StyleEntry extends Struct {
		String text;
		int count;
		boolean flag;

		static {
			// Registers a factory so TypeConverter and Array.createInstance can create instances
			// of this type.
			TypeConverter.register(StyleEntry.class, new ObjectFactory() {
				public StyleEntry create() {
					return new StyleEntry();
				}

				@Override
				public Object createObject() {
					return create();
				}
			});
		}

		public StyleEntry() {
		}

		public void copyTo(StyleEntry storage) {
			storage.text = this.text;
			storage.count = this.count;
			storage.flag = this.flag;
		}

		public StyleEntry duplicate() {
			RtfBodyWriter.StyleEntry copy = new RtfBodyWriter.StyleEntry();
			this.copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return this.duplicate();
		}

		private boolean sameValue(RtfBodyWriter.StyleEntry rhs) {
			return (!NullSafeEquality.equalsOp(rhs.text, this.text) || rhs.count != this.count ? false : rhs.flag == this.flag);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			int result = 1;
			result = result * 31 + this.count;
			result = result * 31 + (this.text == null ? 0 : this.text.hashCode());
			// Adds 1231 or 1237 for the flag, the same values Boolean.hashCode uses.
			return result * 31 + (this.flag ? 1231 : 1237);
		}

		@Override
		public boolean equals(Object that) {
			assert that != null;
			if (NullSafeEquality.refEquals(null, that)) {
				return false;
			}

			if (NullSafeEquality.refEquals(this, that)) {
				return true;
			}

			if (!(that instanceof RtfBodyWriter.StyleEntry)) {
				return false;
			}

			return this.sameValue((RtfBodyWriter.StyleEntry) that);
		}

		@Override
		public Object Clone() {
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object storageVar) {
			this.copyTo((StyleEntry) storageVar);
		}
	}

	/**
	 * Value-style record for one list level: its kind (2 means numbered in writeParagraph) and the
	 * counter used for the next label.
	 */
	private static class ListLevel extends Struct {
		byte kind;
		short count;

		static {
			TypeConverter.register(ListLevel.class, new ObjectFactory() {
				public ListLevel create() {
					return new ListLevel();
				}

				@Override
				public Object createObject() {
					return create();
				}
			});
		}

		public ListLevel() {
		}

		/**
		 * Restores the starting state used by canEnterType15 before properties 42 and 43 are
		 * applied.
		 */
		final void reset() {
			this.kind = 1;
			this.count = 1;
		}

		public void copyTo(ListLevel storage) {
			storage.kind = this.kind;
			storage.count = this.count;
		}

		public ListLevel duplicate() {
			RtfBodyWriter.ListLevel copy = new RtfBodyWriter.ListLevel();
			this.copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return this.duplicate();
		}

		private boolean sameAs(RtfBodyWriter.ListLevel rhs) {
			return rhs.kind == this.kind && rhs.count == this.count;
		}

		@Override
		public int hashCode() {
			int prime = 31;
			int result = 1;
			result = result * 31 + this.kind;
			return result * 31 + this.count;
		}

		@Override
		public boolean equals(Object that) {
			assert that != null;
			if (NullSafeEquality.refEquals(null, that)) {
				return false;
			}

			if (NullSafeEquality.refEquals(this, that)) {
				return true;
			}

			if (!(that instanceof RtfBodyWriter.ListLevel)) {
				return false;
			}

			return this.sameAs((RtfBodyWriter.ListLevel) that);
		}

		@Override
		public Object Clone() {
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object storageVar) {
			this.copyTo((ListLevel) storageVar);
		}
	}
}
