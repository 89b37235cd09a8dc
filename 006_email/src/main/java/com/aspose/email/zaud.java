/*
 * Turns a node tree into a brace-grouped control stream written through an OutputWriter, driven by
 * the paired acceptTokenN (on entry) and onTokenN (on exit) callbacks of FormatOutput. When
 * acceptToken3 fires it walks the tree under its node once to fill a string table and a color
 * table, writes both up front, and later attributes write slot numbers that point into them.
 * Numbered levels are tracked in groupDepth and listLevels, and nested lists in listNesting,
 * listStack and indentStack. pendingBreak marks a paragraph opened by openGroup that the next
 * block-level callback closes through enterNext, while charCount keeps a running position handed
 * to fieldResolver. skipToken clears the tables and several counters for a new run.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class RtfOutput extends FormatOutput implements ResponseState
{
	/**
	 * Maps a color's getValue() as a Long to its slot in colors; registerColor fills it, and
	 * styleIndex and styleChangeIndex read it.
	 */
	private final Dictionary colorIndexes;
	/**
	 * Fixed table of 100 color slots filled in registration order; writeColorTable writes the
	 * first colorCount of them.
	 */
	private final PackedVersion[] colors;
	/**
	 * Number of color slots in use; registerColor stops adding once it reaches colors.length.
	 */
	private int colorCount;
	/**
	 * Added to a color slot to get the number written for it; acceptToken3 sets it to 1, so slot 0
	 * is written as 1 and 0 can mean no color.
	 */
	private int indexOffset;
	/**
	 * Added to a string slot wherever one is written or resolved.
	 */
	private int stringOffset;
	/**
	 * Maps string text to its slot in stringEntries, compared with the StringComparer instance
	 * given in the constructor.
	 */
	private final Dictionary stringIndexes;
	/**
	 * Fixed table of 100 string slots; index counts uses, and hidden changes how writeStringTable
	 * writes the slot.
	 */
	private final StringEntry[] stringEntries;
	private int stringCount;
	/**
	 * Endings tested by matchesPrefix; a name that ends with one is written a second time in the
	 * string table, cut before the ending.
	 */
	private static final String[] suffixes = new String[] {StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})};
	private final Stream outputStream;
	/**
	 * Optional callback given a field's text and the current charCount in onToken20; a true result
	 * replaces the normal field output with one token.
	 */
	private StringIntHandler fieldResolver;
	/**
	 * Number of open numbered levels: acceptToken15 raises it and onToken15 lowers it, and
	 * acceptToken16 sets it to -1 when it is 0, a marker that acceptToken15 and onToken16 turn
	 * back into 0.
	 */
	private int groupDepth;
	/**
	 * Numbering state per level, with the innermost level at groupDepth - 1; allocated with 8
	 * slots on first use and doubled when full.
	 */
	private ListLevel[] listLevels;
	/**
	 * Highest use count reached by any string entry that is not hidden.
	 */
	private int maxStringUse;
	private final OutputWriter writer;
	/**
	 * Whether output is still expected; tryRead reports pending output only while it is true, and
	 * dispatchToken and skipToken clear it.
	 */
	private boolean active;
	/**
	 * Told the chosen encoding, with code 1, once acceptToken3 picks it; may be null.
	 */
	private ChangeNotifier listener;
	/**
	 * Set by openGroup once a paragraph is opened; block-level callbacks that see it close the
	 * paragraph, usually through enterNext, and clear it.
	 */
	boolean pendingBreak;
	/**
	 * Slot of the hidden entry seeded by acceptToken3; writeListHeader writes it for levels
	 * without a visible number.
	 */
	private int defaultStyleIndex;
	private static final String[] emptyPrefixes = new String[0];
	/**
	 * Depth of nested lists entered through acceptToken7; 1 is a top-level list, and several
	 * writers choose other tokens when it is above 1.
	 */
	private int listNesting;
	/**
	 * Running count of produced characters, advanced by fixed amounts for breaks and markup and by
	 * text lengths for runs; fieldResolver receives it as the current position.
	 */
	private int charCount;
	/**
	 * Set by acceptToken19 while a field is open, so enterNext leaves out its closing token;
	 * onToken19 clears it.
	 */
	private boolean afterField;
	/**
	 * Last color number returned by styleIndex or styleChangeIndex; styleChangeIndex returns 0
	 * when the same number comes again.
	 */
	private int lastNumber = 0;
	/**
	 * Width stack: pushIndent pushes the available width and then one width per child, and
	 * onToken13 and onToken14 each pop one entry.
	 */
	private final List indentStack = new List();
	/**
	 * One ListContext per list entered by acceptToken7 and popped by onToken7; it holds that
	 * list's border bits and its cached child widths.
	 */
	private final com.aspose.email.internal.collections.ObjectStack listStack = new com.aspose.email.internal.collections.ObjectStack();
	/**
	 * Classifies style names for isFlagStyle; names mapped to 0, 1 or 2 do not count as flag
	 * styles.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper nameClassifier = new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Sizes both tables at 100 slots and builds the writer from the input stream, settings, active
	 * flag and script argument; when outputStream is null, acceptToken3 does not copy the context
	 * to it.
	 */
	RtfOutput(Stream inputStream, OutputSettings params, boolean active, ChangeNotifier listener, Executable scriptArgument, StringIntHandler namedArgument, Stream outputStream)
	{
		super();
		stringIndexes = new Dictionary(com.aspose.email.internal.b.StringComparer.getInstance());
		colorIndexes = new Dictionary();
		stringEntries = (StringEntry[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.typeOf(StringEntry.class), 100));
		colors = (PackedVersion[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.typeOf(PackedVersion.class), 100));
		this.outputStream = outputStream;
		writer = new OutputWriter(inputStream, params, active, scriptArgument);
		this.listener = listener;
		this.active = active;
		fieldResolver = namedArgument;
	}

	/**
	 * Adds a unit color whose value is not mapped yet; other measures are ignored, and colors past
	 * the 100th are dropped without error. The stored slot is colorCount before the increment, so
	 * in acceptToken3 the grey registered before collectStyles takes slot 0 when the table is
	 * empty.
	 */
	private void registerColor(PackedMeasure measure)
	{
		if (measure.isUnitValue() && !colorIndexes.containsKey(measure.toUnit().getValue()))
		{
			if (colorCount < colors.length)
			{
				measure.toUnit().copyTo(colors[colorCount]);
				colorIndexes.addItem(Long.valueOf(measure.toUnit().getValue()), Integer.valueOf(colorCount));
				colorCount = colorCount + 1;
			}
		}
	}

	/**
	 * Registers the text behind a measure: an auto measure uses its looked-up text and a relative
	 * one the first name in its list, while other kinds or an empty list add nothing. New text
	 * takes the next slot, and every call, new or repeated, adds one to that slot's use count and
	 * raises maxStringUse if the slot is not hidden.
	 */
	private void registerString(PackedMeasure measure)
	{
		if (!measure.isEmpty())
		{
			// The capacity check comes first, so once all 100 slots are taken even known strings
			// are no longer counted.
			if (stringCount < stringEntries.length)
			{
				String text = null;

				if (measure.isAuto())
					text = getContext().lookupText(measure.copy()).getText();
				else if (measure.isRelative())
				{
					NameList entries;
					if (((entries = getContext().lookupNames(measure.copy()).getNames()).count() > 0))
						text = entries.get(0).getText();
				}

				if (text == null)
					return;

				// tryGetValue hands back the slot through this one-element array.
				Integer[] ref = {0};
				boolean found = stringIndexes.tryGetValue(text, ref);
				int index = ref[0];

				if (!found)
				{
					index = stringCount;

					stringEntries[index].text = text;
					stringIndexes.addItem(text, Integer.valueOf(index));

					for (String prefix : emptyPrefixes)
					{
						if (com.aspose.email.internal.util.StringUtils.startsWith(text, prefix, (short) 5))
						{
							stringEntries[index].hidden = true;
							break;
						}
					}

					stringCount = stringCount + 1;
				}
				stringEntries[index].index = stringEntries[index].index + 1;
				if (stringEntries[index].index > maxStringUse && !stringEntries[index].hidden)
				{
					maxStringUse = stringEntries[index].index;
				}
			}
		}
	}

	/**
	 * Writes the node's buffer range directly and always lets traversal go on into the node.
	 */
	@Override
	protected boolean allowEntry(TreeNodeRef marker, int depth)
	{
		writeRange(marker.getStartValue(), marker.getEndValue());
		return true;
	}

	/**
	 * Gathers the plain text of a node's buffer range without writing it, for the width estimate
	 * in adjustWidth. Kind 32768 adds cnt non-breaking spaces and kind 40960 copies its characters
	 * chunk by chunk, while kinds 8192, 16384 and 24576 end the scan, so only the text before the
	 * first such slice is returned.
	 */
	private String pushState(TreeNodeRef markers)
	{
		long index = markers.getStartValue();
		long endPos = markers.getEndValue();
		com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();

		while (index != endPos)
		{
			BufferSlice cbuffer = getContext().sliceAt(index).copy();
			int cnt = cbuffer.readValue();

			switch (cbuffer.readKind())
			{
				case 32768:
				{
					// The do-while runs at least once, so a slice of this kind is expected to have
					// a cnt of at least 1.
					int i = 0;
					do
					{
						sb.append('\u00a0');
					}
					while (++i != cnt);
					break;
				}

				case 40960:
				{
					int i = 0;
					do
					{
						char[][] arr = {null};
						int[] offs = {0};
						int[] efs = {0};
						// locate hands back a char array, an offset and a chunk length for
						// position i; the loop moves on by that length until cnt characters are
						// copied.
						cbuffer.locate(i, arr, offs, efs);
						char[] ch = arr[0];
						int off = offs[0];
						int ef = efs[0];
						sb.append(ch, off, ef);
						i += ef;
					}
					while ((i) != (cnt));
					break;
				}

				case 8192:
				case 16384:
				case 24576:
				return sb.toString();

				default:
				break;
			}

			// Each slice reports its own length, which moves index on to the next slice.
			index += cbuffer.readLength();
		}

		return sb.toString();
	}

	/**
	 * Turns a width measure into a number by integer division: types 12 and 14 divide the value by
	 * 80 (960 gives 12), type 10 divides the top part the same way, type 15 divides the looked-up
	 * width of the bottom part by 10, and every other type gives 0, which writeRunProperties
	 * treats as nothing to write.
	 */
	private static int measureWidth(PackedMeasure measure)
	{
		switch (measure.getType())
		{
			case 10:
			return measure.getTop() / 8 / 10;

			case 12:
			return measure.getValue() / 8 / 10;

			case 14:
			return measure.getValue() / 8 / 10;

			case 15:
			return PackedMeasure.lookupWidth(measure.getBottom()) / 10;

			case 9:
			case 11:
			case 13:
			case 16:
			return 0;
			default:
			return 0;
		}
	}

	/**
	 * On leaving a node, a node with no children still gets its paragraph opened here. A pending
	 * break is closed unless the node is its parent's last child, in which case it stays pending.
	 */
	@Override
	protected void onToken6(TreeNodeRef elementRef, int eventCode)
	{
		if (elementRef.getFirstChild().isNil())
		{
			openGroup(elementRef.copy());
		}
		if (pendingBreak)
		{
			if (TreeNodeRef.isDifferentNode(elementRef, elementRef.getParent().getLastChild()))
			{
				enterNext();
			}
		}
	}

	/**
	 * Ends the output begun by acceptToken3 with a final token and a newline, then resets the
	 * writer's column.
	 */
	@Override
	protected void onToken3(TreeNodeRef markers, int depth)
	{
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		writer.newLine(0);
		writer.resetColumn();
	}

	/**
	 * Closes two groups on leaving the node; acceptToken4 wrote the opening token.
	 */
	@Override
	protected void onToken4(TreeNodeRef markers, int depth)
	{
		writeTextRun("}}", false);
	}

	/**
	 * Handled like onToken6.
	 */
	@Override
	protected void onToken26(TreeNodeRef marker, int depth)
	{
		onToken6(marker.copy(), depth);
	}

	/**
	 * Closes the field opened by acceptToken19. When property 46 is set two groups are closed and
	 * charCount grows by the text length plus 2, so a 10-character value adds 12. Text in property
	 * 48, unless it equals the fixed constant, is written again in its own group. A next sibling
	 * of tag 6, 7, 15 or 22 makes the field end its paragraph through onToken6, and afterField is
	 * cleared last.
	 */
	@Override
	protected void onToken19(TreeNodeRef fld, int depth)
	{
		PackedMeasure field;
		if (!(field = fld.getProperty(46).copy()).isEmpty())
		{
			writeTextRun("}}", false);
			String text = getContext().lookupText(field.copy()).getText();
			charCount += text.length() + 2;
		}
		fld.getProperty(48).copyInto(field);
		if (!field.isEmpty())
		{
			String text = getContext().lookupText(field.copy()).getText();
			if (!StringDecoder.decode(new byte[] {}).equals(text))
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				writeRaw(text);
				writeTextRun("}}", false);
			}
		}
		TreeNodeRef next;
		if (!(next = fld.getNext().copy()).isNil())
		{
			switch (next.getTag())
			{
				case 6:
				case 7:
				case 15:
				case 22:
				onToken6(fld.copy(), depth);
				break;

				default:
				break;
			}
		}
		afterField = false;
	}

	/**
	 * Leaves the numbered level entered in acceptToken15.
	 */
	@Override
	protected void onToken15(TreeNodeRef markers, int depth)
	{
		groupDepth = groupDepth - 1;
	}

	/**
	 * On leaving an item, opens its paragraph if it had no children, closes a pending break and
	 * raises the innermost level's count, so the next item is numbered one higher (3 becomes 4).
	 * Outside any level, including the -1 marker set by acceptToken16, groupDepth goes back to 0.
	 */
	@Override
	protected void onToken16(TreeNodeRef markers, int depth)
	{
		if (markers.getFirstChild().isNil())
		{
			openGroup(markers.copy());
		}
		if (pendingBreak)
		{
			enterNext();
		}
		if (groupDepth > 0)
		{
			listLevels[groupDepth - 1].count = (short)(listLevels[groupDepth - 1].count + 1);
		}
		else
		{
			groupDepth = 0;
		}

	}

	/**
	 * Leaves the list entered in acceptToken7: pops its ListContext, writes a closing token only
	 * for a top-level list, then lowers listNesting.
	 */
	@Override
	protected void onToken7(TreeNodeRef markers, int depth)
	{
		listStack.pop();
		if (listNesting < 2)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
		}
		listNesting = listNesting - 1;
	}

	/**
	 * Handled like onToken6.
	 */
	@Override
	protected void onToken8(TreeNodeRef marker, int position)
	{
		onToken6(marker.copy(), position);
	}

	/**
	 * Ends a child element: drops the top width from indentStack, writes the element's spacing
	 * unless a break is still pending, writes the token for the current nesting, counts one
	 * character and clears pendingBreak.
	 */
	@Override
	protected void onToken14(TreeNodeRef markers, int ind)
	{
		indentStack.removeAt(indentStack.size() - 1);
		if (!pendingBreak)
		{
			advanceToken();
			closeListItem(markers.copy());
		}
		if (listNesting > 1)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
		}
		else
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
		}
		charCount = charCount + 1;
		pendingBreak = false;
	}

	/**
	 * Ends a list element. At nesting above 1 the element's definition is written again through
	 * writeListItems before its closing token, while a top-level one only closes. Both add 2 to
	 * charCount and a newline, and one width is popped from indentStack.
	 */
	@Override
	protected void onToken13(TreeNodeRef elementRef, int eventCode)
	{
		advanceToken();
		if (listNesting > 1)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), true);

			writeListItems(elementRef.copy(), eventCode);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			charCount += 2;
			writer.newLine(0);
		}
		else
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			charCount += 2;
			writer.newLine(0);
		}
		indentStack.removeAt(indentStack.size() - 1);
	}

	/**
	 * Closes the brace group opened by acceptToken30; both methods skip nodes whose parent has tag
	 * 4.
	 */
	@Override
	protected void onToken30(TreeNodeRef markers, int depth)
	{
		if (markers.getParent().getTag() != 4)
		{
			writeTextRun("}", false);
		}
	}

	/**
	 * Works like styleIndex but returns 0 when the number equals lastNumber, so an unchanged color
	 * is not written twice in a row. With slot 2 and indexOffset 1 the first call returns 3 and
	 * the next returns 0; a wildcard or unknown color returns 0 and resets lastNumber.
	 */
	private int styleChangeIndex(PackedMeasure measure)
	{
		Integer[] ref = {0};
		boolean success = measure.isUnitValue() && (!measure.toUnit().isWildcard() && colorIndexes.tryGetValue(Long.valueOf(measure.toUnit().getValue()), ref));
		int result = ref[0];

		if (success)
		{
			if (lastNumber == (result + indexOffset))
				return 0;
			lastNumber = result + indexOffset;
			return lastNumber;
		}

		lastNumber = 0;
		return 0;
	}

	/**
	 * Returns the color slot plus indexOffset for a registered unit color that is not a wildcard,
	 * and 0 otherwise; lastNumber is set to the result either way.
	 */
	private int styleIndex(PackedMeasure measure)
	{
		Integer[] ref = {0};
		boolean success = measure.isUnitValue() && (!measure.toUnit().isWildcard() && colorIndexes.tryGetValue(Long.valueOf(measure.toUnit().getValue()), ref));
		int result = ref[0];

		if (success)
		{
			lastNumber = result + indexOffset;
			return lastNumber;
		}
		else
		{
			lastNumber = 0;
			return 0;
		}
	}

	/**
	 * Finds the string slot for a measure the same way registerString does and returns it plus
	 * stringOffset, reporting the slot's hidden flag through style[0]. Empty, unresolved or
	 * unregistered measures return 0 and leave the flag false.
	 */
	private int resolveStyleIndex(PackedMeasure measure, boolean[] style)
	{
		style[0] = false;

		if (measure.isEmpty())
			return 0;

		String text = null;

		if (measure.isAuto())
			text = getContext().lookupText(measure.copy()).getText();
		else if (measure.isRelative())
		{
			NameList entries;
			if (((entries = getContext().lookupNames(measure.copy()).getNames()).count() > 0))
				text = entries.get(0).getText();
		}

		Integer[] ref = {0};
		boolean success = text != null && stringIndexes.tryGetValue(text, ref);
		int result = ref[0];

		if (success)
		{
			style[0] = stringEntries[result].hidden;
			return result + stringOffset;
		}

		return 0;
	}

	/**
	 * Runs the base setup, then makes sure the store has a recorder.
	 */
	@Override
	void begin(NodeTextStore scriptArgument, int namedArgument, String label)
	{
		super.begin(scriptArgument, namedArgument, label);
		scriptArgument.ensureRecorder();
	}

	/**
	 * Tests endings: for the first entry in suffixes that text ends with and that is shorter than
	 * text, returns true and sets matchLen to the length before that ending, so a 12-character
	 * name with a 4-character ending gives 8. Otherwise it returns false with matchLen equal to
	 * the full length.
	 */
	private static boolean matchesPrefix(String text, int[] matchLen)
	{
		matchLen[0] = text.length();
		for (int i = 0; i < suffixes.length; i++)
		{
			if (suffixes[i].length() < text.length() && com.aspose.email.internal.util.StringUtils.endsWith(text, suffixes[i], (short) 5))
			{
				matchLen[0] = matchLen[0] - suffixes[i].length();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports output ready only while active and while the writer holds pending output.
	 */
	@Override
	public final boolean tryRead()
	{
		if (active && writer.hasPendingOutput())
			return true;
		return false;
	}

	/**
	 * Finishes the writer and marks the output inactive, so tryRead returns false from then on.
	 */
	@Override
	public final void dispatchToken()
	{
		writer.finish();
		active = false;
	}

	/**
	 * Resets the writer, the base state, list depth and nesting, the pending break and both
	 * tables. String slots are emptied one by one because the array itself is kept for reuse.
	 */
	@Override
	public final void skipToken()
	{
		writer.reset();
		super.skipToken();
		listNesting = 0;
		groupDepth = 0;
		pendingBreak = false;
		stringIndexes.clear();
		colorIndexes.clear();
		colorCount = 0;
		for (int i = 0; i < stringCount; i++)
		{
			stringEntries[i].text = null;
			stringEntries[i].index = 0;
			stringEntries[i].hidden = false;
		}
		stringCount = 0;
		active = false;
	}

	/**
	 * Writes a node's spacing and style attributes. Keys 28, 29 and 31 are written when below
	 * 10000 eighths, key 30 likewise but only for a node that is not its parent's first child, key
	 * 24 without a limit, key 25 as a color number and key 23 through writeFieldSpec. If no key 23
	 * attribute is found, a default token is written instead.
	 */
	private void closeListItem(TreeNodeRef node)
	{
		boolean para = false;
		Iterator iterator = node.toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec regex = (AttributeSpec) iterator.next();
			switch (regex.getKey())
			{
				case 29:
				{
					writeFieldValueBounded(StringDecoder.decode(new byte[] {}), regex.getValue().copy(), 10000);
					break;
				}

				case 30:
				{
					// Written only for a node without a parent or one that is not its parent's
					// first child.
					if (node.getParent().isNil() || TreeNodeRef.isDifferentNode(node.getParent().getFirstChild(), node))
					{
						writeFieldValueBounded(StringDecoder.decode(new byte[] {}), regex.getValue().copy(), 10000);
					}
					break;
				}

				case 28:
				{
					writeFieldValueBounded(StringDecoder.decode(new byte[] {}), regex.getValue().copy(), 10000);
					break;
				}

				case 23:
				{
					para = true;
					writeFieldSpec(regex.getSource());
					break;
				}

				case 31:
				{
					writeFieldValueBounded(StringDecoder.decode(new byte[] {}), regex.getValue().copy(), 10000);
					break;
				}

				case 25:
				{
					writeCount(StringDecoder.decode(new byte[] {}), styleIndex(regex.getValue().copy()));
					break;
				}

				case 24:
				{
					writeFieldValue(StringDecoder.decode(new byte[] {}), regex.getValue().copy());
					break;
				}

				default:
				break;
			}
		}

		if (!para)
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
	}

	/**
	 * Writes a size measure with no upper limit.
	 */
	private void writeFieldValue(String prefix, PackedMeasure measure)
	{
		writeFieldValueBounded(prefix, measure.copy(), Integer.MAX_VALUE);
	}

	/**
	 * Writes the eighths only for a size unit strictly below bound, so with 10000 a value of 9999
	 * is written and 10000 is not; other measures write nothing.
	 */
	private void writeFieldValueBounded(String prefix, PackedMeasure measure, int bound)
	{
		if (measure.isSizeUnit() && measure.getEighths() < bound)
			writeCount(prefix, measure.getEighths());
	}

	/**
	 * Writes one token chosen by the value's kind, 1, 2 or 3, with a fallback for any other kind.
	 */
	private void writeFieldSpec(AttributeSpec entry)
	{
		PackedMeasure field = entry.getValue();
		switch (field.getKind())
		{
			case 2:
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				break;
			}

			case 3:
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				break;
			}

			case 1:
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				break;
			}

			default:
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				break;
			}
		}
	}

	/**
	 * Writes one child's own attributes and hands back its key 36 and key 37 values through a[0]
	 * and b[0], which start as ZERO. Keys 32 to 35 write their size when below 4000 eighths, key
	 * 26 writes a token for kind 2, and key 25 writes a color number. Without a key 25 attribute,
	 * the color comes from the parent or else the grandparent, whichever has property 25 first.
	 */
	private void bindOperands(TreeNodeRef start, PackedMeasure[] a, PackedMeasure[] b)
	{
		boolean esp = false;
		PackedMeasure.ZERO.copyInto(a[0]);
		PackedMeasure.ZERO.copyInto(b[0]);
		Iterator iterator = start.toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec attr = (AttributeSpec) iterator.next();
			switch (attr.getKey())
			{
				case 32:
				{
					if (attr.getValue().isSizeUnit() && attr.getValue().getEighths() < 4000)
					{
						writeCount(StringDecoder.decode(new byte[] {}), attr.getValue().getEighths());
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					break;
				}

				case 33:
				case 34:
				{
					if (attr.getValue().isSizeUnit() && attr.getValue().getEighths() < 4000)
					{
						writeCount(StringDecoder.decode(new byte[] {}), attr.getValue().getEighths());
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					break;
				}

				case 35:
				{
					if (attr.getValue().isSizeUnit() && attr.getValue().getEighths() < 4000)
					{
						writeCount(StringDecoder.decode(new byte[] {}), attr.getValue().getEighths());
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					break;
				}

				case 36:
				{
					attr.getValue().copyInto(a[0]);
					break;
				}

				case 37:
				{
					attr.getValue().copyInto(b[0]);
					break;
				}

				case 26:
				{
					if (attr.getValue().getKind() == 2)
					{
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					break;
				}

				case 25:
				{
					writeCount(StringDecoder.decode(new byte[] {}), styleIndex(attr.getValue().copy()));
					esp = true;
					break;
				}

				default:
				{
					break;
				}
			}
		}

		if (esp)
			return;

		// Checked in this order; the loop stops at the first one that has property 25.
		TreeNodeRef[] parents = new TreeNodeRef[] {start.getParent(), start.getParent().getParent()};
		for (TreeNodeRef parent : parents)
		{
			PackedMeasure field;
			if (!(field = parent.getProperty(25).copy()).isEmpty())
			{
				writeCount(StringDecoder.decode(new byte[] {}), styleIndex(field.copy()));
				break;
			}
		}
	}

	/**
	 * Writes each used color slot in order as its three components followed by ';', so the color
	 * numbers written elsewhere point to positions in this list.
	 */
	private void writeColorTable()
	{
		for (int i = 0; i < (colorCount); i++)
		{
			writeCount(StringDecoder.decode(new byte[] {}), (int)colors[i].getValue());
			writeCount(StringDecoder.decode(new byte[] {}), (int)colors[i].getEighths());
			writeCount(StringDecoder.decode(new byte[] {}), (int)colors[i].getOffset());
			writeTextRun(";", false);
		}
	}

	/**
	 * Writes each string slot in order with its number plus stringOffset; visible slots get ind,
	 * the charset acceptToken3 derives from the codepage, and hidden slots get 2. '&' is replaced
	 * before writing, and a name with one of the known endings is written in full and again cut to
	 * the length from matchesPrefix.
	 */
	private void writeStringTable(int ind)
	{
		for (int i = 0; i < (stringCount); i++)
		{
			writeCount(StringDecoder.decode(new byte[] {}), i + stringOffset);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			if (!(stringEntries[i].hidden))
			{
				writeCount(StringDecoder.decode(new byte[] {}), ind);
			}
			else
			{
				writeCount(StringDecoder.decode(new byte[] {}), 2);
			}

			String text;
			text = stringEntries[i].text;

			if (com.aspose.email.internal.util.StringUtils.indexOf(text, '&') >= 0)
			{
				text = com.aspose.email.internal.util.StringUtils.replace(text, "&", StringDecoder.decode(new byte[] {}));
			}

			int[] pfx = new int[] {0};
			boolean matched = matchesPrefix(text, pfx);
			int nameLength = pfx[0];

			if (matched)
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				writeRaw(text);
				writeTextRun(";}", false);
				writeRawSlice(text, 0, nameLength);
				writeTextRun(";}", false);
			}
			else
			{
				writeRaw(text);
				writeTextRun(";}", false);
			}
		}
	}

	/**
	 * Writes the list prefix of a paragraph inside a numbered level. The climb to the nearest
	 * tag-16 ancestor sets special when it passes a tag-6 node with a previous sibling, and the
	 * indent written is groupDepth * 600, which is 1200 at depth 2. Only a depth-1 level of type 2
	 * gets a visible number; other levels use the -240 form with defaultStyleIndex, and special
	 * cases stop after two tokens.
	 */
	private void writeListHeader(TreeNodeRef markers)
	{
		boolean special = false;
		while (!markers.isNil() && markers.getTag() != 16)
		{
			if (markers.getTag() == 6 && !markers.getPrevious().isNil())
				special = true;
			// Moves the reference to its parent in place, so the climb ends at the tag-16 node or
			// at nil.
			markers.getParent().copyInto(markers);
		}
		if (!markers.isNil())
		{
			// The item's place among its siblings decides whether the list's property 30, its
			// property 31, both or neither are written.
			boolean start = TreeNodeRef.isSameNode(markers, markers.getParent().getFirstChild());
			boolean end = TreeNodeRef.isSameNode(markers, markers.getParent().getLastChild());

			markers.getParent().copyInto(markers);
			if (!markers.isNil())
			{
				if (start)
					writeFieldValue(StringDecoder.decode(new byte[] {}), markers.getProperty(30).copy());
				if (end)
					writeFieldValue(StringDecoder.decode(new byte[] {}), markers.getProperty(31).copy());
			}
		}
		writeCount(StringDecoder.decode(new byte[] {}), groupDepth * 600);
		if (groupDepth == 1 && listLevels[groupDepth - 1].type == 2)
		{
			writeCount(StringDecoder.decode(new byte[] {}), -360);
			if (special)
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				return;
			}
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			// The count is written as text followed by '. ', and a single digit gets one more
			// space: 7 gives '7.  ', 12 gives '12. '.
			String numStr = com.aspose.email.internal.b.ShortConverter.format(listLevels[groupDepth - 1].count);
			writeRaw(numStr);
			writeTextRun(". ", false);
			if (numStr.length() == 1)
				writeTextRun(" ", false);
			writeTextRun("}", false);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), listLevels[groupDepth - 1].count);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
		}
		else
		{
			writeCount(StringDecoder.decode(new byte[] {}), -240);
			if (special)
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				return;
			}
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);

			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), stringOffset + this.defaultStyleIndex);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
		}
	}

	/**
	 * Returns the value of the last entry with the given key, or ZERO when the node has no entries
	 * or none matches.
	 */
	private static PackedMeasure findParam(TreeNodeRef start, int element)
	{
		PackedMeasure param = PackedMeasure.ZERO.copy();
		if (start.getPropertyEntries() == null)
			return param;
		for (AttributeSpec indent : start.getPropertyEntries())
		{
			if (indent.getKey() == element)
				indent.getValue().copyInto(param);
		}
		return param;
	}

	/**
	 * Counts the node and every sibling after it, 0 for nil; it moves the given reference along,
	 * so callers pass a copy.
	 */
	private int countSiblings(TreeNodeRef markers)
	{
		int count = 0;
		while (!markers.isNil())
		{
			count = count + 1;
			markers.getNext().copyInto(markers);
		}
		return count;
	}

	/**
	 * Divides the width eventCode among the node starting at elementRef and its following
	 * siblings. Each one's key 36 gives a percent share or a direct size, which adjustWidth may
	 * raise, capped by what is still left. The rest is then spread evenly over the nodes that got
	 * 0, or over all of them if none did. With 9000, sizes 3000 and none give 3000 and 0, and the
	 * 6000 left goes to the second, giving 3000 and 6000.
	 */
	private List computeListWidths(TreeNodeRef elementRef, int eventCode)
	{
		List fixed = new List();
		List widths = new List();
		int totalWidth = eventCode;
		while (!elementRef.isNil())
		{

			PackedMeasure indentTwips=findParam(elementRef.copy(), 36).copy();
			int computeWidth = 0;
			if (!indentTwips.isEmpty())
			{
				// First check for Percent
				if (indentTwips.isPercent())
				{
					// getInt() is divided by 10000 first in integer arithmetic, so 500000 gives 50
					// and 9000 * 50 / 100 = 4500; any fractional part of that quotient is lost.
					computeWidth=eventCode*(indentTwips.getInt()/10000)/100;
				}
				else if (indentTwips.isMultiUnit() || indentTwips.isPixels())
				{
					computeWidth=indentTwips.getEighths();
				}

				if (!elementRef.getFirstChild().isNil())
				{
					// A sentinel-kind first child may raise the width to fit its text.
					if (elementRef.getFirstChild().isSentinelKind())
					{
						computeWidth = adjustWidth(elementRef.getFirstChild().copy(), computeWidth);
					}
				}
			}
			int levelWidth = com.aspose.email.internal.core.IntMath.min(computeWidth, totalWidth);
			totalWidth -= levelWidth;
			// fixed records the positions of zero-width entries for the final spread.
			if (levelWidth == 0)
				fixed.addItem(widths.size());
			widths.addItem(levelWidth);
			elementRef.getNext().copyInto(elementRef);
		}
		if (widths.size() == 0)
			return widths;
		boolean fixedLevels = fixed.size() > 0;
		// Integer division, so a remainder smaller than the divisor is not given out.
		int remTime = totalWidth / (fixedLevels ? fixed.size() : widths.size());
		for (int widLevel = 0; widLevel < widths.size(); widLevel++)
		{
			if ((fixedLevels && (((int)widths.get_Item(widLevel)) == 0)) || (!fixedLevels))
			{
				widths.set_Item(widLevel, (((int)widths.get_Item(widLevel)) + remTime));
			}
		}
		return widths;
	}

	/**
	 * Estimates the width the node's text needs and returns it if it is larger than baseWidth.
	 * countChars weighs the characters, and the factor per unit is 15 by default, the pixel size /
	 * 1.33 when key 21 is in pixels, or a looked-up width / 16 for the empty type. 'Ab' weighs 27,
	 * so with factor 15 it needs 405.
	 */
	private int adjustWidth(TreeNodeRef listItem, int baseWidth)
	{
		PackedMeasure indentTwips;
		int perCharTwip = 15;
		if (!((indentTwips = findParam(listItem.copy(), 21).copy()).isEmpty()))
		{
			if (indentTwips.isPixels())
			{
				perCharTwip=com.aspose.email.internal.hu.TypeCast.castToInt(Double.valueOf(indentTwips.getPixels() / 1.33), 14);
			}
			else if (indentTwips.isEmptyType())
			{
				perCharTwip=PackedMeasure.lookupWidth(indentTwips.getBottom()) / 16;
			}
		}
		String firstItemContent = pushState(listItem.copy());
		int charCount = countChars(firstItemContent);
		return com.aspose.email.internal.core.IntMath.max(baseWidth,charCount * perCharTwip);
	}

	/**
	 * Weighs text for adjustWidth: an uppercase non-whitespace character counts 18 and any other
	 * character 9, so 'Ab ' gives 36.
	 */
	private static int countChars(String txt)
	{
		int count = 0;
		for (int i = 0; i < txt.length(); i++)
		{
			char c;
			if (!com.aspose.email.internal.b.CharUtils.isWhiteSpace((c = txt.charAt(i))) && com.aspose.email.internal.b.CharUtils.isUpper(c))
				count += 18;
			else
				count += 9;
		}
		return count;
	}

	/**
	 * Prepares the widths for a node entered through acceptToken11. The available width is the top
	 * of indentStack, or 9240 when the stack is empty, minus 70 (so 9170), and a percent key 36 on
	 * the parent scales it when the stack is not empty. That width is pushed, the children's
	 * widths are computed and cached in the current ListContext by count, then pushed in reverse
	 * so the first child's width ends on top.
	 */
	private void pushIndent(TreeNodeRef marker)
	{
		int indent = indentStack.size() > 0 ? ((int)indentStack.get_Item(indentStack.size() - 1)) : 9240;
		indent = indent - 70;
		Iterator iterator = marker.getParent().toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec opt = (AttributeSpec) iterator.next();
			if (opt.getKey() == 36 && opt.getValue().isPercent() && indentStack.size() > 0)
			{
				// 9170 with a scaled value of 50 gives 4585.
				indent = com.aspose.email.internal.hu.TypeCast.castToInt(Float.valueOf(indent * opt.getValue().getScaled() / 100f), 13);
			}
		}
		indentStack.addItem(indent);

		List fixed = computeListWidths(marker.getFirstChild().copy(), indent);
		// Reuse the widths already stored for this column count
		Dictionary lists;
		// The first list computed for a given count is kept; later nodes with that many children
		// use the stored widths instead of their own.
		if (!((lists = ((ListContext)listStack.peek()).lists).containsKey(fixed.size())))
		{
			lists.set_Item(fixed.size(), fixed);
		}
		else
		{
			fixed = (List) lists.get_Item(fixed.size());
		}

		for (int i = fixed.size() - 1; i >= 0; i--)
		{
			indentStack.addItem(fixed.get_Item(i));
		}

	}

	/**
	 * Writes a node's definition: an opening token, then, when the node has children, the parent's
	 * key 11 and key 25 attributes, the node's key 37 and key 25 attributes, and the per-child
	 * layout from writeListLabels. A node without children stops after the opening token.
	 */
	private void writeListItems(TreeNodeRef elementRef, int eventCode)
	{
		writeTextRun(StringDecoder.decode(new byte[] {}), true);

		if(elementRef.getFirstChild().isNil())
			return;

		Iterator iterator = elementRef.getParent().toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec regex = (AttributeSpec) iterator.next();
			switch (regex.getKey())
			{
				case 11:
				{
					if (regex.getValue().hasValue())
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 25:
				writeCount(StringDecoder.decode(new byte[] {}), styleIndex(regex.getValue().copy()));
				break;

				default:
				break;
			}
		}
		Iterator iterator1 = elementRef.toAdapter().iterator();
		while (iterator1.hasNext())
		{
			AttributeSpec regex = (AttributeSpec) iterator1.next();
			switch (regex.getKey())
			{
				case 37:
				{
					if (regex.getValue().isMultiUnit() || regex.getValue().isPixels())
					{
						writeCount(StringDecoder.decode(new byte[] {}), regex.getValue().getEighths());
					}
					break;
				}

				case 25:
				writeCount(StringDecoder.decode(new byte[] {}), styleIndex(regex.getValue().copy()));
				break;

				default:
				break;
			}
		}
		writeListLabels(elementRef.copy());
	}

	/**
	 *  Writes the list labels to the stream
	 */
	private void writeListLabels(TreeNodeRef itemRef)
	{
		// The child count is the key pushIndent used to cache the widths, so the same node must
		// have gone through pushIndent first.
		int levelIx=countSiblings(itemRef.getFirstChild().copy());
		ListContext context;
		List cur=(List)(context=(ListContext)listStack.peek()).lists.get_Item(levelIx);
		TreeNodeRef cell=itemRef.getFirstChild().copy();
		int labelIx=0;
		int itemWidth=0;
		while (!cell.isNil())
		{
			PackedMeasure indentLabelsParam1 = new PackedMeasure();
			PackedMeasure indentLabelsParam2 = new PackedMeasure();
			PackedMeasure[] a = { indentLabelsParam1 };
			PackedMeasure[] b = { indentLabelsParam2 };
			bindOperands(cell.copy(), a, b);
			a[0].copyInto(indentLabelsParam1);
			b[0].copyInto(indentLabelsParam2);
			// Only a single-child layout with a key 37 value and no grandchildren writes the extra
			// pair of values.
			if (cur.size()==1 && !indentLabelsParam2.isEmpty())
			{
				if (cell.getFirstChild().isNil())
				{
					writeCount(StringDecoder.decode(new byte[] {}), 4);
					if (indentLabelsParam2.isPixels())
					{
						writeCount(StringDecoder.decode(new byte[] {}), indentLabelsParam2.getEighths());
					}
					else if (indentLabelsParam2.isMultiUnit())
					{
						writeCount(StringDecoder.decode(new byte[] {}), indentLabelsParam2.getInchesInt());
					}
				}
			}
			// Widths add up, so each child writes its right edge: widths 3000 and 6000 write 3000
			// and then 9000.
			itemWidth=itemWidth+(int)cur.get_Item(labelIx);
			writeBorders(combineFlags(itemRef.copy(), context, cell.copy()));
			writeCount(StringDecoder.decode(new byte[] {}), itemWidth);
			cell.getNext().copyInto(cell);
			labelIx++;
		}

	}

	/**
	 * Starts from the child's own border bits and adds the list's bits by position: 1 when the
	 * node has no previous sibling, 2 when it has no next, 4 when the child is first and 8 when it
	 * is last. A lone child of a lone node with list bits 15 gets all four.
	 */
	private int combineFlags(TreeNodeRef markers, ListContext context, TreeNodeRef markers2)
	{
		int flags = computeStyleFlags(markers2.copy());
		if (markers.getPrevious().isNil())
			flags = flags | (context.flags & 1);
		if (markers.getNext().isNil())
			flags = flags | (context.flags & 2);
		if (markers2.getPrevious().isNil())
			flags = flags | (context.flags & 4);
		if (markers2.getNext().isNil())
			flags = flags | (context.flags & 8);
		return flags;
	}

	/**
	 * Writes one token per set bit, in the order 1, 4, 2, 8.
	 */
	private void writeBorders(int flags)
	{
		String width = com.aspose.email.internal.util.StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), "30",
				StringDecoder.decode(new byte[] {}), "30",
				StringDecoder.decode(new byte[] {}), "30",
				StringDecoder.decode(new byte[] {}), "30"});
		if ((flags & 1) == 1)
			writeTextRun(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), true);
		if ((flags & 4) == 4)
			writeTextRun(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), true);
		if ((flags & 2) == 2)
			writeTextRun(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), true);
		if ((flags & 8) == 8)
			writeTextRun(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), true);
	}

	/**
	 * Writes a reset token; inside a list it adds a second token, and from nesting 2 up also the
	 * nesting level as a number.
	 */
	private void advanceToken()
	{
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		if (listNesting <= 0)
			return;
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		if (listNesting > 1)
		writeCount(StringDecoder.decode(new byte[] {}), (listNesting));
	}

	/**
	 * Writes a node's character attributes in attribute order. Key 20 writes a color number, 21 a
	 * non-zero width from measureWidth, 22 a string slot (written twice with a token between for
	 * hidden slots), 17 an offset, and keys 2 to 7 and 11 one of two tokens chosen by hasValue.
	 */
	private void writeRunProperties(TreeNodeRef elementRef)
	{
		Iterator iterator = elementRef.toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec regex = (AttributeSpec) iterator.next();
			switch (regex.getKey())
			{
				case 20:
				{
					writeCount(StringDecoder.decode(new byte[] {}), styleIndex(regex.getValue().copy()));
					break;
				}

				case 21:
				{
					int w;
					if ((w = measureWidth(regex.getValue().copy())) != 0)
					{
						writeCount(StringDecoder.decode(new byte[] {}), w);
					}
					break;
				}

				case 22:
				{
					boolean[] style = {false};
					int ix = resolveStyleIndex(regex.getValue().copy(), style);
					boolean optionMarker = style[0];

					if (optionMarker)
					{
						writeCount(StringDecoder.decode(new byte[] {}), ix);
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					writeCount(StringDecoder.decode(new byte[] {}), ix);
					break;
				}

				case 18:
				{
					// styleChangeIndex runs even when nothing is written, so lastNumber still
					// follows this color.
					int n = styleChangeIndex(regex.getValue().copy());
					if (elementRef.isSentinelKind())
						writeCount(StringDecoder.decode(new byte[] {}), n);
					break;
				}

				case 17:
				{
					writeCount(StringDecoder.decode(new byte[] {}), regex.getValue().getOffset());
					break;
				}

				case 2:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 3:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 4:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 5:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 6:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 7:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				case 11:
				{
					writeTextRun((regex.getValue().hasValue()) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}), true);
					break;
				}

				default:
				break;
			}
		}

	}

	/**
	 * Writes the slices between start and fin and adds each slice's cnt to charCount. Kinds 16384
	 * and 8192 write one token per unit, 8192 then a newline; kind 40960 writes its characters
	 * chunk by chunk, and kinds 32768 and 24576 write cnt spaces. Other kinds write nothing but
	 * still move on.
	 */
	private void writeRange(long start, long fin)
	{
		long pos = start;

		while (pos != fin)
		{
			BufferSlice cbuffer = getContext().sliceAt(pos).copy();
			int cnt = cbuffer.readValue();
			switch (cbuffer.readKind())
			{
				case 16384:
				{
					charCount += cnt;

					int i = 0;
					do
					{
						writeTextRun(StringDecoder.decode(new byte[] {}), true);
					}
					while (++i != cnt);
					break;
				}

				case 8192:
				{
					charCount += cnt;
					int i = 0;

					do
					{
						writeTextRun(StringDecoder.decode(new byte[] {}), false);
					}
					while (++i != cnt);
					writer.newLine(0);

					break;
				}

				case 40960:
				{
					charCount += cnt;
					int i = 0;
					do
					{
						char[][] arr = {null};
						int [] offs = {0};
						int[] efs = {0};
						cbuffer.locate(i, arr, offs, efs);
						char[] ch = arr[0];
						int off = offs[0];
						int ef = efs[0];
						writeChars(ch, off, ef);
						i += ef;
					}
					while((i) != (cnt));
					break;
				}

				case 32768:
				{
					charCount += cnt;
					int i = 0;
					do
					{
						writeRaw(" ");
					}
					while (++i != cnt);
					break;
				}

				case 24576:
				{
					charCount += cnt;
					do
					{
						writeRaw(" ");
					}
					while((--cnt) != (0));
					break;
				}

				default:
				break;
			}
			// Both parts are read as unsigned 32-bit values before adding, so 0xFFFFFFF0 plus a
			// length of 16 gives 0x100000000 rather than a negative sum.
			pos = (pos & 0xFFFFFFFFL) + (cbuffer.readLength() & 0xFFFFFFFFL);
		}
	}

	/**
	 * Ends the open paragraph: writes its closing token unless a field is open or the top node has
	 * tag 6 and no children, then adds 2 to charCount, starts a new line and clears pendingBreak.
	 */
	private void enterNext()
	{
		if (!afterField && (getTopNode().node.getTag() != 6 || !getTopNode().node.getLastChild().isNil()))
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
		}
		charCount += 2;
		writer.newLine(0);
		pendingBreak = false;
	}

	/**
	 * Opens a paragraph for a node: writes a reset, then the list prefix when inside a numbered
	 * level, the parent's spacing unless the parent has tag 3, and the parent's character
	 * attributes, and sets pendingBreak so the next block-level callback closes it.
	 */
	private void openGroup(TreeNodeRef markers)
	{
		advanceToken();
		if (groupDepth != 0)
		{
			writeListHeader(markers.copy());
		}
		if (markers.getParent().getTag() != 3)
			closeListItem(markers.getParent().copy());
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeRunProperties(markers.getParent().copy());
		// A default token is written when the parent has no property 22 string.
		if (markers.getParent().getProperty(22).isEmpty())
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
		pendingBreak = true;
	}

	/**
	 * Walks the node and all its descendants depth-first, registering property 22 as a string and
	 * properties 20, 18, 25 and 40 as colors. It has to finish before acceptToken3 writes the
	 * tables, because later lookups only find registered entries.
	 */
	private void collectStyles(TreeNodeRef man)
	{
		registerString(man.getProperty(22).copy());
		registerColor(man.getProperty(20).copy());
		registerColor(man.getProperty(18).copy());
		registerColor(man.getProperty(25).copy());
		registerColor(man.getProperty(40).copy());

		TreeNodeRef tmp = man.getFirstChild().copy();
		while (!tmp.isNil())
		{
			collectStyles(tmp.copy());
			tmp.getNext().copyInto(tmp);
		}
	}

	/**
	 * Closes a pending paragraph before entering the node.
	 */
	@Override
	protected boolean acceptToken6(TreeNodeRef elementRef, int eventCode)
	{
		if (pendingBreak)
			enterNext();
		return true;
	}

	/**
	 * Begins the output for the node: picks the encoding, seeds the tables, collects every style
	 * beneath the node, and writes the header with both tables, the optional label and the start
	 * of the body.
	 */
	@Override
	protected boolean acceptToken3(TreeNodeRef elementRef, int eventCode)
	{
		if (outputStream != null)
			getContext().writeTo(outputStream);

		int codepage = getContext().recordedValue();
		com.aspose.email.internal.text.EncodingHelper[] encodings = {null};
		// success is true when the codepage lookup fails, and then the system encoding is used.
		boolean success = !CodePageEncoding.tryGetEncodingByCodePage(codepage, encodings);
		com.aspose.email.internal.text.EncodingHelper encoding = encodings[0];

		if (success)
		encoding = EncodingUtils.getSystemEncoding();

		writer.setEncoding(encoding);

		if (listener != null)
		{
			listener.notifyChange(1, encoding);
		}

		// Charset number written for visible string slots.
		int defaultInd = CodePageCharsets.toCharset(codepage);
		// Two entries are seeded before collecting: the standard one, whose slot goes into the
		// header, and a hidden one that becomes defaultStyleIndex.
		stringEntries[stringCount].text = StringDecoder.decode(new byte[] {});
		stringIndexes.addItem(stringEntries[stringCount].text, Integer.valueOf(stringCount));
		int stdInd = stringCount;
		stringCount++;
		stringEntries[stringCount].text = StringDecoder.decode(new byte[] {});
		stringEntries[stringCount].hidden = true;
		stringIndexes.addItem(stringEntries[stringCount].text, Integer.valueOf(stringCount));
		defaultStyleIndex = stringCount;
		stringCount++;
		// From here on color numbers are slot + 1; the grey registered next takes slot 0, written
		// as 1, when the table is empty.
		indexOffset = 1;
		registerColor(new PackedMeasure(new PackedVersion(192L, 192L, 192L)));
		collectStyles(elementRef.copy());
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeCount(StringDecoder.decode(new byte[] {}), codepage);
		writeCount(StringDecoder.decode(new byte[] {}), (stdInd));
		// The extra token is written only at level 0.
		if (getLevel() == 0)
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeStringTable(defaultInd);
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		writer.newLine(0);
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		writeColorTable();
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		writer.newLine(0);
		writer.newLine(0);
		if (getLabel() != null)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writeTextRun(getLabel(), false);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writer.newLine(0);
		}
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		writer.newLine(0);
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		return true;
	}

	/**
	 * Writes the opening token that the '}}' in onToken4 closes.
	 */
	@Override
	protected boolean acceptToken4(TreeNodeRef elementRef, int eventCode)
	{
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		return true;
	}

	/**
	 * Writes a standalone block: closes a pending paragraph inline, writes a reset and two tokens,
	 * counts 36 characters and starts a new line.
	 */
	@Override
	protected void onToken22(TreeNodeRef elementRef, int eventCode)
	{
		if (pendingBreak)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			charCount += 2;
			writer.newLine(0);
			pendingBreak = false;
		}
		advanceToken();
		writeTextRun(StringDecoder.decode(new byte[] {}), true);
		writeTextRun(StringDecoder.decode(new byte[] {}), false);
		charCount += 36;
		writer.newLine(0);
	}

	/**
	 * Writes a field node whose text comes from key 49. Key 36 and 37 values are kept only as size
	 * units, else set to ZERO, and a zero size is raised to 1. If fieldResolver accepts the text
	 * at the current charCount only one token is written; otherwise the text, four indexOffset
	 * values and the sizes are written, and text length plus 2 is counted when each size is empty
	 * or at least 8 pixels.
	 */
	@Override
	protected void onToken20(TreeNodeRef elementRef, int eventCode)
	{
		// The field needs an open paragraph; one that is already pending is reused.
		if (!pendingBreak)
			openGroup(elementRef.copy());
		String text = null;
		PackedMeasure indentLabelsParam1 = PackedMeasure.ZERO.copy();
		PackedMeasure indentLabelsParam2 = PackedMeasure.ZERO.copy();
		PackedMeasure field = PackedMeasure.ZERO.copy();
		Iterator iterator = elementRef.toAdapter().iterator();
		while (iterator.hasNext())
		{
			AttributeSpec attr = (AttributeSpec) iterator.next();
			switch (attr.getKey())
			{
				case 36:
				{
					attr.getValue().copyInto(indentLabelsParam1);
					break;
				}

				case 37:
				{
					attr.getValue().copyInto(indentLabelsParam2);
					break;
				}

				case 49:
				{
					attr.getValue().copyInto(field);
					break;
				}

				default:
				break;
			}
		}

		if (!field.isEmpty())
		{
			text = getContext().lookupText(field.copy()).getText();
		}
		boolean expanded = false;
		if (fieldResolver != null && text != null)
		{
			expanded = fieldResolver.invoke(text, charCount);
		}
		if (expanded)
		{
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			charCount = charCount + 1;
		}
		else
		{
			if (indentLabelsParam1.isEmpty() || !indentLabelsParam1.isMultiUnit() && !indentLabelsParam1.isPixels())
			{
				PackedMeasure.ZERO.copyInto(indentLabelsParam1);
			}
			else
			{
				if (indentLabelsParam1.getEighths() == 0)
				{
					// A zero size becomes 1, so a size that is kept is never written as 0.
					indentLabelsParam1.setFloatValue((short) 8, 1f);
				}
			}
			if (indentLabelsParam2.isEmpty() || !indentLabelsParam2.isMultiUnit() && !indentLabelsParam2.isPixels())
			{
				PackedMeasure.ZERO.copyInto(indentLabelsParam2);
			}
			else
			{
				if (indentLabelsParam2.getEighths() == 0)
				{
					indentLabelsParam2.setFloatValue((short) 8, 1f);
				}
			}
			if (text != null)
			{

				writeTextRun(StringDecoder.decode(new byte[] {}), false);
				writeString(text);
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
			}
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writeTextRun("}", false);

			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), indexOffset);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), indexOffset);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), indexOffset);
			writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeCount(StringDecoder.decode(new byte[] {}), indexOffset);
			if (!indentLabelsParam1.isEmpty())
			{
				writeCount(StringDecoder.decode(new byte[] {}), indentLabelsParam1.getEighths());
			}
			if (!indentLabelsParam2.isEmpty())
			{
				writeCount(StringDecoder.decode(new byte[] {}), indentLabelsParam2.getEighths());
			}
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writeString((text != null) ? text : "");
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			if (text != null)
				writeTextRun("}}", false);
			if ((indentLabelsParam2.isEmpty() || indentLabelsParam2.getPixels() >= 8) && (indentLabelsParam1.isEmpty() || indentLabelsParam1.getPixels() >= 8) && text != null)
			{
				charCount += text.length() + 2;
			}
		}
		// A next sibling of tag 6, 7, 15 or 22 ends the paragraph here.
		TreeNodeRef siblingIter;
		if (!(siblingIter = elementRef.getNext().copy()).isNil())
		{
			switch (siblingIter.getTag())
			{
				case 6:
				case 7:
				case 15:
				case 22:
				onToken6(elementRef.copy(), eventCode);
				break;

				default:
				break;
			}
		}
	}

	/**
	 * Handled like acceptToken6.
	 */
	@Override
	protected boolean acceptToken26(TreeNodeRef design, int position)
	{
		acceptToken6(design.copy(), position);
		return true;
	}

	/**
	 * Opens a field node and sets afterField, so enterNext leaves its closing to onToken19.
	 * Property 48 text is written in its own group, and property 46 text is written in quotes
	 * after a paragraph is opened if none is pending.
	 */
	@Override
	protected boolean acceptToken19(TreeNodeRef markers, int depth)
	{
		afterField = true;
		PackedMeasure optionsClickParam;
		if (!(optionsClickParam = markers.getProperty(48).copy()).isEmpty())
		{
			String text = getContext().lookupText(optionsClickParam.copy()).getText();
			if (!StringDecoder.decode(new byte[] {}).equals(text))
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
				// Text that does not start with a letter gets a fixed prefix first.
				if (!com.aspose.email.internal.b.CharUtils.isLetter(text.charAt(0)))
				{
					writeRaw(StringDecoder.decode(new byte[] {}));
				}
				writeRaw(text);
				writeTextRun("}", false);
			}
		}
		markers.getProperty(46).copyInto(optionsClickParam);
		if (!optionsClickParam.isEmpty())
		{
			if (!pendingBreak)
				openGroup(markers.copy());
			if (!markers.getFirstChild().isNil() && markers.getFirstChild().getTag() == 6 && !markers.getFirstChild().getFirstChild().isNil())
				writeTextRun(StringDecoder.decode(new byte[] {}), false);
			writeTextRun(StringDecoder.decode(new byte[] {}), false);
			String text = getContext().lookupText(optionsClickParam.copy()).getText();
			boolean relative = false;
			// A leading '#' marks a relative target: '#top' becomes 'top', a bare '#' becomes
			// empty, and a non-letter after '#' gets a fixed prefix.
			if (text.length() > 0 && text.charAt(0) == '#')
			{
				writeTextRun(StringDecoder.decode(new byte[] {}), false);
				if (text.length() > 1)
				{
					if (!com.aspose.email.internal.b.CharUtils.isLetter(text.charAt(1)))
						text = com.aspose.email.internal.util.StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}), com.aspose.email.internal.util.StringUtils.substring(text ,(1))});
					else
						text = com.aspose.email.internal.util.StringUtils.substring(text ,(1));
				}
				else
					text = com.aspose.email.internal.util.StringUtils.EMPTY;
				relative = true;
			}
			writeTextRun("\"", false);
			// A non-relative field whose first child has tag 7 writes nothing inside the quotes.
			if (!(relative) && (!markers.getFirstChild().isNil() && markers.getFirstChild().getTag() == 7))
				writeTextRun(com.aspose.email.internal.util.StringUtils.EMPTY, false);
			else if ((text.length()) != (0))
				writeString(com.aspose.email.internal.util.StringUtils.replace(text ,StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
			else if ((relative))
				writeTextRun(StringDecoder.decode(new byte[] {}), false);
			else
				writeTextRun(StringDecoder.decode(new byte[] {}), false);
			if (!markers.getFirstChild().isNil() && markers.getFirstChild().getTag() != 7)
				writeTextRun(StringDecoder.decode(new byte[] {}), true);
			writeRunProperties(markers.copy());
		}
		return true;
	}

	/**
	 * Enters a numbered level: closes a pending paragraph, grows listLevels when full (8 slots
	 * become 16), turns the -1 marker into 0, and resets the new level to type 1, count 1 before
	 * applying property 42 as its type and property 43 as its starting count.
	 */
	@Override
	protected boolean acceptToken15(TreeNodeRef markers, int depth)
	{
		if (pendingBreak)
			enterNext();
		if (listLevels == null)
			listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.typeOf(ListLevel.class), 8));
		else if(listLevels.length == groupDepth)
		{
			// Doubling copies only the first groupDepth levels, the ones in use.
			ListLevel [] tmp = (ListLevel[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.typeOf(ListLevel.class),
					Array.boxing(listLevels).getLength() << 1));
			Array.copy(Array.boxing(listLevels), 0, Array.boxing(tmp), 0, groupDepth);
			listLevels = tmp;
		}
		if (groupDepth==-1)
		{
			groupDepth=0;
		}
		listLevels[groupDepth].reset();
		PackedMeasure listFormat;

		if (!(listFormat = markers.getProperty(42).copy()).isEmpty())
			listLevels[groupDepth].type = (byte)listFormat.getKind();
		markers.getProperty(43).copyInto(listFormat);
		if (!listFormat.isEmpty())
			listLevels[groupDepth].count = (short)listFormat.getOffset();
		groupDepth = groupDepth + 1;
		return true;
	}

	/**
	 * Closes a pending paragraph; outside any level it sets groupDepth to -1, so onToken16 resets
	 * it instead of counting.
	 */
	@Override
	protected boolean acceptToken16(TreeNodeRef markers, int depth)
	{
		if (pendingBreak)
		{
			enterNext();
		}
		if (groupDepth==0)
		{
			groupDepth=-1;
		}
		return true;
	}

	/**
	 * Builds border bits from the entries whose source passes isFlagStyle: keys 88 to 91 set bits
	 * 1, 2, 4 and 8, and key 38 returns 15 at once. A node without entries gives 0.
	 */
	private int computeStyleFlags(TreeNodeRef entry)
	{
		if (entry.getPropertyEntries() == null)
			return 0;
		int flags = 0;
		for (AttributeSpec spec : entry.getPropertyEntries())
		{
			if (isFlagStyle(spec.getSource()))
			{
				switch (spec.getKey())
				{
					case 38:
					return 15;
					case 88:
					flags = flags | 1;
					break;

					case 89:
					flags = flags | 2;
					break;

					case 90:
					flags = flags | 4;
					break;

					case 91:
					flags = flags | 8;
					break;
					default:

					break;
				}
			}
		}
		return flags;
	}

	/**
	 * True only for a value that is not cleared, is auto, and has non-empty text that
	 * nameClassifier maps outside 0, 1 and 2.
	 */
	private boolean isFlagStyle(AttributeSpec style)
	{
		String text;
		if (!style.isCleared() && style.getValue().isAuto() && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(text = getContext().lookupText(style.getValue().copy()).getText()))
		{
			switch (nameClassifier.lookup(text))
			{
				case 0:
				case 1:
				case 2:
				return false;

				default:
				return true;
			}
		}
		return false;
	}

	/**
	 * Enters a list: pushes a ListContext holding the list's border bits, closes a pending
	 * paragraph and raises listNesting.
	 */
	@Override
	protected boolean acceptToken7(TreeNodeRef markers, int depth)
	{
		ListContext context = new ListContext();
		context.flags = computeStyleFlags(markers.copy());
		listStack.push(context);

		if (pendingBreak)
			enterNext();
		listNesting = listNesting + 1;
		return true;
	}

	@Override
	protected boolean acceptToken8(TreeNodeRef markers, int depth)
	{
		acceptToken6(markers.copy(), depth);
		return true;
	}

	/**
	 * Counts 5 characters on entry.
	 */
	@Override
	protected boolean acceptToken14(TreeNodeRef elementRef, int eventCode)
	{
		charCount += 5;
		return true;
	}

	/**
	 * Computes the node's widths and, in a top-level list, writes its definition at once; nested
	 * lists write it in onToken13.
	 */
	@Override
	protected boolean acceptToken11(TreeNodeRef elementRef, int eventCode)
	{
		pushIndent(elementRef.copy());
		if (listNesting==1)
		{
			writeListItems(elementRef.copy(), eventCode);
		}
		return true;
	}

	/**
	 * Opens a brace group with the node's character attributes, opening a paragraph first if none
	 * is pending; nodes under a tag-4 parent are skipped.
	 */
	@Override
	protected boolean acceptToken30(TreeNodeRef markers, int depth)
	{
		if (markers.getParent().getTag() == 4)
			return true;
		if (!pendingBreak)
		{
			openGroup(markers.copy());
		}
		writeTextRun("{", false);
		writeRunProperties(markers.copy());
		return true;
	}

	/**
	 * These writing helpers only pass their arguments on to writer.
	 */
	private void writeTextRun(String str, boolean readOnly)
	{
		writer.writeToken(str, readOnly);
	}

	final void writeString(String str)
	{
		writeSlice(str, 0, str.length());
	}

	final void writeSlice(String str, int s, int l)
	{
		writer.writeText(str, s, l);
	}

	private void writeCount(String nam, int val)
	{
		writer.writeValue(nam, val);
	}

	final void writeRaw(String suffix)
	{
		writeRawSlice(suffix, 0, suffix.length());
	}

	final void writeRawSlice(String attrVal, int start, int len)
	{
		writer.writeEscaped(attrVal, start, len);
	}

	final void writeChars(char[] ch, int start, int len)
	{
		writer.writeChars(ch, start, len);
	}

	/**
	 * Reports whether the writer has finished.
	 */
	@Override
	boolean canContinue()
	{
		return writer.isFinished();
	}
}
