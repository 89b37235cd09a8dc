/*
 * Serialises a document node tree into RTF by acting as the callbacks of a tree walk inherited
 * from CodecOptions: start hooks open paragraphs, lists, tables, groups and links, end hooks close
 * them, and each text range is written run by run. writeHeader runs first. It registers a default
 * font, a symbol font, a grey colour and the fonts and colours found in the tree, then emits the
 * font and colour tables that later index lookups depend on. Output goes through an RtfTextWriter.
 * Fields such as inParagraph, listDepth, tableDepth and charCount carry context between callbacks,
 * and reset clears them so the instance can be reused.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharUtils;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.Factory;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

/**
 * isActive needs both the enabled flag, set from the constructor's dependents argument, and the
 * underlying writer to be active.
 */
class RtfWriter extends CodecOptions implements CharSink
{
	/**
	 * One font table slot: the name as first registered, how many property values named it, and
	 * whether it matched a symbol font name, which gives it \fcharset2 in the table and the
	 * \loch\af prefix in character formatting.
	 */
	private static class FontEntry extends Struct
	{
		String name;
		int useCount;
		boolean symbolFont;

		static
		{
			// The registered factory gives TypeUtils a way to build instances; the constructor's
			// arrays are indexed and their fields assigned without allocation, so every slot must
			// already hold an entry.
			TypeUtils.registerConverter(FontEntry.class, new Factory()
			{
				public FontEntry newEntry()
				{
					return new FontEntry();
				}

				@Override
				public Object create()
				{
					return newEntry();
				}
			});
		}

		public FontEntry()
		{
			name = null;
			useCount = 0;
			symbolFont = false;
		}

		public void copyTo(FontEntry obj)
		{

			obj.name = name;
			obj.useCount = useCount;
			obj.symbolFont = symbolFont;
		}

		public FontEntry copy()
		{
			FontEntry newStruct = new FontEntry();
			copyTo(newStruct);
			return newStruct;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(FontEntry obj)
		{
			// All three fields must match; names are compared through ObjectHelper.areEqual, so
			// two null names count as equal.
			return ObjectHelper.areEqual(obj.name, name) && obj.useCount == useCount && obj.symbolFont == symbolFont;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.isSameReference((Object) null, obj))
				return false;
			if (ObjectHelper.isSameReference((Object) this, obj))
				return true;
			if (!(obj instanceof FontEntry))
				return false;
			return sameAs((FontEntry) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((FontEntry) obj);
		}
	}
	/**
	 * Numbering state of one list nesting level. Type 2 at the first level selects decimal
	 * numbering in writeListParagraph, and everything else gets bullets. startNumber is the number
	 * printed for the next item and is advanced by onListItemEnd.
	 */
	private static class ListLevel extends Struct
	{
		byte type;
		short startNumber;

		static
		{
			TypeUtils.registerConverter(ListLevel.class, new Factory()
			{
				public ListLevel newEntry()
				{
					return new ListLevel();
				}

				@Override
				public Object create()
				{
				    return newEntry();
				}
			});
		}

		public ListLevel()
		{
			type = 0;
			startNumber = 0;
		}

		/**
		 * Defaults for a freshly pushed level (type 1, starting at 1) before onListStart applies
		 * keys 42 and 43.
		 */
		void reset()
		{
			type = 1;
			startNumber = 1;
		}

		public void copyTo(ListLevel obj)
		{

			obj.type = type;
			obj.startNumber = startNumber;
		}

		public ListLevel copy()
		{
			ListLevel newStruct = new ListLevel();
			copyTo(newStruct);
			return newStruct;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(ListLevel obj)
		{
			return obj.type == type && obj.startNumber == startNumber;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.isSameReference((Object) null, obj))
				return false;
			if (ObjectHelper.isSameReference((Object) this, obj))
				return true;
			if (!(obj instanceof ListLevel))
				return false;
			return sameAs((ListLevel) obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((ListLevel) obj);
		}
	}

	/**
	 * writeSignature, dependents and pump are handed to the RtfTextWriter, and dependents also
	 * sets enabled. The font and colour tables hold 100 slots each; registrations beyond that are
	 * dropped, so lookups of those values return 0. storage, when non-null, is attached to the
	 * text table in writeHeader.
	 */
	RtfWriter(Stream stream, boolean writeSignature, boolean dependents,
			  EncodingListener listener, BufferPump pump,
			  CodecSettings objectHandler, Stream storage)
	{
		super();

		colorIndexMap = new Dictionary<Long, Integer>();
		fonts = (FontEntry[]) (FontEntry[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(FontEntry.class), 100));
		colors = (ArgbColor[]) (ArgbColor[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(ArgbColor.class), 100));
		output = storage;
		writer = new RtfTextWriter(stream, writeSignature, dependents, pump);
		this.listener = listener;
		enabled = dependents;
		this.objectHandler = objectHandler;
	}

	private void registerColor(PropertyValue color)
	{
		// A colour is stored only if the value is a colour, its ARGB key is new and a slot is
		// free. colorIndexMap records the slot, to which getColorIndex later adds fontIndexOffset.
		// Example: the grey registered first in writeHeader takes slot 0 and is written as colour
		// 1.
		if ((color.isColor() && (!colorIndexMap.containsKey(color.getColor().toArgb())) && colorCount < Array.boxing(colors).getLength()))
		{
			color.getColor().copyTo(colors[colorCount]);
			colorIndexMap.addItem(color.getColor().toArgb(), colorCount);
			colorCount++;
		}
	}

	private void registerFont(PropertyValue font)
	{
		// The name comes from a string entry or from the first item of a list entry; an empty list
		// yields no name and nothing is recorded. A name already in fontIndexMap, compared
		// case-insensitively, only has its use count incremented. A new name takes the next slot
		// and is flagged as a symbol font when it matches an entry of symbolFontNames.
		if (!font.isEmpty() && fontCount < Array.boxing(fonts).getLength())
		{
			String name = null;

			if (font.isString())
			{
				name = super.getTextTable().getStringEntry(font.copy()).getText();
			}
			else if (font.isList())
			{
				TableSlotRef mref = super.getTextTable().getListEntry(font.copy()).getItems();

				if (mref.getSize() > 0)
					name = mref.getBlock(0).getText();
			}
			if (name != null)
			{
				Integer[] idxOut = { 0 };
				boolean newIndex = !fontIndexMap.tryGetValue(name, idxOut);
				int index = idxOut[0];
				if (newIndex)
				{
					index = fontCount;
					fonts[index].name = name;
					fontIndexMap.addItem(name, index);
					//Detect known symbol fonts
					String[] symbolNames = symbolFontNames;
					for (String symbolName : symbolNames)
					{
						if (StringArrayUtil.matches(name, symbolName, (short) 5))
						{
							fonts[index].symbolFont = true;
							break;
						}
					}
					fontCount++;
				}
				fonts[index].useCount++;
				//Track the highest use count among non-symbol fonts
				if (fonts[index].useCount > maxFontUsage && !fonts[index].symbolFont)
					maxFontUsage = fonts[index].useCount;
			}
		}
	}

	@Override
	protected boolean handleTextRange(DocNode start, int depth)
	{
		// Writes every run between the node's start and end positions; returning true lets the
		// walk continue.
		writeCharacters(start.getStart(), start.getEnd());
		return true;
	}

	/**
	 * Converts a size value into the number written after \fs. Kind 10 uses the scaled value and
	 * kinds 12 to 14 the raw value, each divided by 8 and then 10 with integer truncation. Kind 15
	 * converts the ratio and divides by 10, and any other kind gives 0, which writeCharProps
	 * skips. Example: raw 960 gives 960/8 = 120, then 12.
	 */
	private static int getPropertyPoints(PropertyValue value)
	{
		switch (value.getKind())
		{
			case 10:
				return value.getScaledValue() / 8 / 10;
			case 12:
				return value.getRawValue() / 8 / 10;
			case 13:
				return value.getRawValue() / 8 / 10;
			case 14:
				return value.getRawValue() / 8 / 10;
			case 15:
				return (PropertyValue.ratioToValue(value.getRatio())) / 10;
		}
		return 0;
	}

	@Override
	protected void release(boolean disposing)
	{
		// Disposes the text writer and drops the tables and maps; the instance cannot write
		// afterwards because writer is null.
		if (writer != null && writer != null)
			writer.dispose();
		fonts = null;
		fontIndexMap = null;
		colors = null;
		colorIndexMap = null;
		writer = null;
		super.release(disposing);
	}

	/* (non-Javadoc)
	 * @see com.aspose.email.CharSink#isActive()
	 */
	@Override
	public boolean isActive()
	{
		return enabled && writer.isActive();
	}

	/* (non-Javadoc)
	 * @see com.aspose.email.CharSink#deactivate()
	 */
	@Override
	public void deactivate()
	{
		// The writer is deactivated before the flag, so isActive reports false from either side.
		writer.deactivate();
		enabled = false;
	}

	/* (non-Javadoc)
	 * @see com.aspose.email.CharSink#reset()
	 */
	@Override
	public void reset()
	{
		// Clears per-document state so another document can be written: first the writer and base
		// state, then depths, the paragraph flag, both index maps and the used font slots. Font
		// slots are cleared in place because registerFont and writeHeader assign fields of
		// existing entries. listLevels keeps its contents, since onListStart resets each level
		// before use. enabled ends false, so isActive reports false after a reset.
		writer.reset();
		super.reset();
		tableDepth = 0;
		listDepth = 0;
		inParagraph = false;
		fontIndexMap.clear();
		colorIndexMap.clear();
		colorCount = 0;
		for (int i = 0; i < fontCount; i++)
		{
			fonts[i].name = null;
			fonts[i].useCount = 0;
			fonts[i].symbolFont = false;
		}
		fontCount = 0;
		enabled = false;
	}

	@Override
	protected void onParagraphEnd(DocNode start, int dependents)
	{
		// A node without children gets its paragraph prefix written here, so an empty paragraph
		// still produces \pard ... \par. The paragraph is closed only when the node is its
		// parent's last child.
		if (start.getFirstChild().isNull())
			beginParagraph(start.copy());
		if (inParagraph && DocNode.isSameNode(start, start.getParent().getLastChild()))
			endParagraph();
	}

	@Override
	protected void onDocumentEnd(DocNode start, int depth)
	{
		// Closes the outermost group opened by "{\rtf1" in writeHeader, then resets the column and
		// lets the writer finish its output.
		writeRaw("}\r\n", false);
		writer.setColumn(0);
		writer.finish();
	}

	@Override
	protected void onGroupEnd(DocNode start, int dependents)
	{
		writeRaw("}}", false);
	}

	@Override
	protected void onBodyEnd(DocNode start, int depth)
	{
		onParagraphEnd(start.copy(), depth);
	}

	@Override
	protected void onIgnoredStart(DocNode n, int dependents)
	{
	}

	@Override
	protected void onBookmarkEnd(DocNode start, int dependents)
	{
		// Key 46 marks a hyperlink opened by writeHyperlink: "}}" closes its \fldrslt group and
		// the field group, and the link target's length plus 2 is added to charCount. Key 48 then
		// writes the matching \bkmkend, using the same BM_ prefix rule as writeHyperlink so that
		// start and end names agree; a bookmark named BM_BEGIN is skipped in both places.
		PropertyValue value = start.getProperty(46).copy();
		if (!value.isEmpty())
		{
			writeRaw("}}", false);
			String href = super.getTextTable().getStringEntry(value.copy()).getText();
			charCount += (href.length() + 2);
		}
		start.getProperty(48).copyTo(value);
		if (!value.isEmpty())
		{
			String bookmarkId = super.getTextTable().getStringEntry(value.copy()).getText();
			if (!"BM_BEGIN".equals(bookmarkId))
			{
				writeRaw("{\\*\\bkmkend", true);
				if (bookmarkId.length() > 0 && !CharUtils.isLetter(bookmarkId.charAt(0)))
					writeEscaped("BM_");
				writeEscaped(bookmarkId);
				// Closes the \bkmkend group and also the extra "{" that writeHyperlink leaves open
				// before \bkmkstart.
				writeRaw("}}", false);
			}
		}
		// When the next sibling has type 6, 15, 7 or 22, the current paragraph is ended here
		// through onParagraphEnd; writePicture applies the same check.
		DocNode rightSibling = start.getNextSibling().copy();
		if(!rightSibling.isNull() && (rightSibling.getType() == 6 || rightSibling.getType() == 15 
		        || rightSibling.getType() == 7 || rightSibling.getType() == 22) )
		{
		    onParagraphEnd(start.copy(), dependents);
		}
	}

	@Override
	protected void onIgnoredBookmark(DocNode n, int dependents)
	{
	}

	@Override
	protected void onListEnd(DocNode start, int dependents)
	{
		listDepth--;
	}

	@Override
	protected void onListItemEnd(DocNode start, int dependents)
	{
		// As in onParagraphEnd, an item without children still gets a paragraph, but the item's
		// paragraph is closed whether or not it is the last child. The current level's startNumber
		// then advances, so the next item prints 2 after 1. With no level open, the -1 left by
		// onListBlockStart is normalised to 0.
		if (start.getFirstChild().isNull())
			beginParagraph(start.copy());
		if (inParagraph)
			endParagraph();
		if (listDepth > 0)
			listLevels[listDepth - 1].startNumber += 1;
		else
			listDepth = 0;
	}

	@Override
	protected void onIgnoredK(DocNode n, int dependents)
	{
	}

	@Override
	protected void onIgnoredL(DocNode n, int dependents)
	{
	}

	@Override
	protected void onIgnoredM(DocNode n, int dependents)
	{
	}

	@Override
	protected void onIgnoredN(DocNode n, int dependents)
	{
	}

	@Override
	protected void onTableEnd(DocNode start, int dependents)
	{
		tableDepth--;
	}

	@Override
	protected void onFieldEnd(DocNode n, int dependents)
	{
		onParagraphEnd(n.copy(), dependents);
	}   

	@Override
	protected void onCellEnd(DocNode start, int dependents)
	{
		// A cell whose content opened no paragraph still needs \pard, \intbl and paragraph
		// formatting before the cell mark. Nested cells (tableDepth above 1) end with \nestcell
		// and a tab inside \nonesttables, and top-level cells with \cell. Each cell mark adds one
		// to charCount and closes the paragraph.
		if (!inParagraph)
		{
			writePardPrefix();
			writeCharFormatting(start.copy());
		}
		if (tableDepth > 1)
			writeRaw("\\nestcell{\\nonesttables\\tab}", false);
		else
			writeRaw("\\cell", true);
		charCount++;
		inParagraph = false;
	}

	@Override
	protected void onRowEnd(DocNode start, int dependents)
	{
		// Nested rows repeat their row definition after their cells, inside \*\nesttableprops, and
		// end with \nestrow. Top-level rows get their definition before the cells from
		// onRowDefinition and end with \row. Either way 2 is added to charCount and the column is
		// reset after the CRLF.
		writePardPrefix();
		if (tableDepth > 1)
		{
			writeRaw("{\\*\\nesttableprops", true);
			writeTableRow(start.copy(), dependents);
			writeRaw("\\nestrow}{\\nonesttables\\par}\r\n", false);
			charCount += 2;
			writer.setColumn(0);
		}
		else
		{
			writeRaw("\\row\r\n", false);
			charCount += 2;
			writer.setColumn(0);
		}
	}

	@Override
	protected void onRowContentEnd(DocNode start, int dependents)
	{
		// Closes the "{" that onGroupBegin opens under the same parent-type condition.
		if (start.getParent().getType() != 4)
			writeRaw("}", false);
	}

	/**
	 * Returns the colour table index of a colour value: its slot plus fontIndexOffset, because
	 * entry 0 of the written table is the empty entry after "{\colortbl;". Non-colour, empty or
	 * unregistered colours give 0. Example: with offset 1, slot 2 is written as \cf3.
	 */
	private int getColorIndex(PropertyValue val)
	{
		Integer[] indexOut = { 0 };
		boolean found = (val.isColor()) && (!val.getColor().isEmpty()) && colorIndexMap.tryGetValue(val.getColor().toArgb(), indexOut);
		int index = indexOut[0];
		if ((found))
			return (index + fontIndexOffset);
		return 0;
	}

	/**
	 * Resolves the name the same way as registerFont and looks it up case-insensitively. Returns
	 * slot plus fontIndexBase and reports through symbolFontOut whether the font is a symbol font.
	 * Empty, unnamed or unregistered values return 0 with the flag false, which is written as \f0.
	 */
	private int getFontIndex(PropertyValue val, boolean[] symbolFontOut)
	{
		symbolFontOut[0] = false;
		if (!val.isEmpty())
		{
			String name = null;

			if (val.isString())
			{
				name = super.getTextTable().getStringEntry(val.copy()).getText();
			}
			else if (val.isList())
			{
				TableSlotRef mref = super.getTextTable().getListEntry(val.copy()).getItems();

				if (mref.getSize() > 0)
					name = mref.getBlock(0).getText();
			}
			Integer[] indexOut = { 0 };
			boolean found = (name != null) && fontIndexMap.tryGetValue(name, indexOut);
			int index = indexOut[0];
			if ((found))
			{
				symbolFontOut[0] = fonts[index].symbolFont;
				return index + fontIndexBase;
			}
		}
		return 0;
	}

	/**
	 * Names that registerFont flags as symbol fonts; such fonts get \fcharset2 and are left out of
	 * maxFontUsage.
	 */
	private static String[] symbolFontNames =
			{"Symbol","Wingdings","Wingdings 2","Wingdings 3",
					"Webdings","Marlett","Map Symbols","ZapfDingbats","Monotype Sorts","MT Extra",
					"Bookshelf Symbol 1","Bookshelf Symbol 2","Bookshelf Symbol 3","Sign Language",
					"Shapes1","Shapes2","Bullets1","Bullets2","Bullets3","Common Bullets",
					"Geographic Symbols","Carta","MICR","Musical Symbols","Sonata",
					"Almanac MT","Bon Apetit MT","Directions MT","Holidays MT","Keystrokes MT",
					"MS Outlook","Parties MT","Signs MT","Sports Three MT","Sports Two MT",
					"Transport MT","Vacation MT"};
	/**
	 * Name endings that splitCharsetSuffix strips so the font table can carry both the full name
	 * and the base name.
	 */
	private static final String[] charsetSuffixes =
			{" CE"," Cyr"," Greek"," Tur"," Baltic"," UPC"};

	@Override
	void writeTextElement(TextLayoutWriter nodes, int depth, String s)
	{
		// The base class writes the element first, then the layout writer is asked to make sure it
		// has a sink.
		super.writeTextElement(nodes, depth, s);
		nodes.ensureSink();
	}

	/**
	 * Stream attached to the text table at the start of writeHeader when non-null.
	 */
	private Stream output;
	/**
	 * Slot of the Symbol font registered in writeHeader; bullet paragraphs use it for \pnf.
	 */
	private int symbolFontIndex;
	private boolean enabled;
	private RtfTextWriter writer;
	/**
	 * Maps a colour's ARGB value to its slot in colors.
	 */
	private Dictionary<Long, Integer> colorIndexMap;
	/**
	 * Case-insensitive, so "arial" and "Arial" share one slot.
	 */
	private Dictionary<String, Integer> fontIndexMap = new Dictionary<String, Integer>(StringComparers.caseInsensitive());
	private EncodingListener listener;
	private FontEntry[] fonts;
	/**
	 * Created lazily with 8 slots by onListStart and doubled whenever listDepth reaches its
	 * length.
	 */
	private ListLevel[] listLevels;
	private ArgbColor[] colors;
	private CodecSettings objectHandler;

	/**
	 * Number of used font slots, which is also the next free slot.
	 */
	private int fontCount;

	/**
	 * Running count of characters the output represents. Text runs add their lengths, paragraph
	 * and row ends add 2 and cell marks add 1. writePicture passes it to objectHandler.saveObject
	 * as the position of an embedded object.
	 */
	private int charCount;

	private int maxFontUsage;
	/**
	 * Number of open list levels. -1 marks a list block with no level pushed yet, which
	 * onListStart turns into 0 before pushing.
	 */
	private int listDepth;
	/**
	 * Table nesting depth: 1 for a top-level table, higher for nested ones. It controls \intbl,
	 * \itap and the nested cell and row words.
	 */
	private int tableDepth;
	private int colorCount;

	/**
	 * True between beginParagraph and the \par written by endParagraph.
	 */
	boolean inParagraph;
	private int fontIndexBase;
	/**
	 * Added to colour slots by getColorIndex and written as the picture border colour; writeHeader
	 * sets it to 1.
	 */
	private int fontIndexOffset;
	/**
	 * Writes paragraph-level words from a node's properties. Alignment enum values 1, 2 and 3 give
	 * \qc, \qr and \qj, and other values write nothing. Indents and spacing are written in twips,
	 * skipping values without a length, and key 25 writes the background colour. Space before (key
	 * 30) is written only for a node that has no parent or is its parent's first child.
	 */
	private void writeCharFormatting(DocNode tableRow)
	{
		for (EnumItem property : tableRow.getProperties())
		{
			switch (property.getKey())
			{
				case 23:
					switch (property.getValue().getEnumValue())
					{
						case 1:
							writeRaw("\\qc", true);
							break;
						case 2:
							writeRaw("\\qr", true);
							break;
						case 3:
							writeRaw("\\qj", true);
							break;
					}
					break;
				case 24:
					if (property.getValue().hasLength())
						writeIntParam("\\fi", property.getValue().getTwips());
					break;

				case 25:
					writeIntParam("\\cbpat", this.getColorIndex(property.getValue().copy()));
					break;
				case 28:
					if (property.getValue().hasLength())
						writeIntParam("\\li", property.getValue().getTwips());
					break;
				case 29:
					if (property.getValue().hasLength())
						writeIntParam("\\ri", property.getValue().getTwips());
					break;
				case 30:
					if (property.getValue().hasLength() && (tableRow.getParent().isNull() || DocNode.isSameNode(tableRow.getParent().getFirstChild(), tableRow)))
						writeIntParam("\\sb", property.getValue().getTwips());
					break;
				case 31:
					if (property.getValue().hasLength())
						writeIntParam("\\sa", property.getValue().getTwips());
					break;
			}
		}
	}

	/**
	 * Returns the first key-36 value of the cell, or EMPTY when the cell has none.
	 */
	private PropertyValue findCellWidthProp(DocNode innerCell)
	{
		for (EnumItem property : innerCell.getProperties())
		{
			switch (property.getKey())
			{
				case 36:
					return property.getValue();
			}
		}
		return PropertyValue.EMPTY;
	}

	/**
	 * Writes a cell's padding, each value followed by its \clpadf...3 unit word, plus bottom
	 * vertical alignment and shading. It also hands back the key-36 and key-37 values through
	 * topOut and bottomOut, which writeTableRow uses as cell width and height. Both outputs start
	 * as EMPTY, so missing keys yield EMPTY. Without a key-25 colour on the cell, shading falls
	 * back to the parent's, then the grandparent's.
	 */
	private void writeCellBorders(DocNode cell, PropertyValue[] topOut,
								  PropertyValue[] bottomOut)
	{
		boolean colorFound = false;

		PropertyValue.EMPTY.copyTo(topOut[0]);
		PropertyValue.EMPTY.copyTo(bottomOut[0]);

		for (EnumItem property : cell.getProperties())
		{
			switch (property.getKey())
			{
				case 34:
					if (property.getValue().hasLength())
					{
						writeIntParam("\\clpadl", property.getValue().getTwips());
						writeRaw("\\clpadfl3", true);
					}
					break;
				case 33:
					if (property.getValue().hasLength())
					{
						writeIntParam("\\clpadr", property.getValue().getTwips());
						writeRaw("\\clpadfr3", true);
					}
					break;
				case 32:
					if (property.getValue().hasLength())
					{
						writeIntParam("\\clpadt", property.getValue().getTwips());
						writeRaw("\\clpadft3", true);
					}
					break;
				case 35:
					if (property.getValue().hasLength())
					{
						writeIntParam("\\clpadb", property.getValue().getTwips());
						writeRaw("\\clpadfb3", true);
					}
					break;
				case 25:
					writeIntParam("\\clcbpat", this.getColorIndex(property.getValue().copy()));
					colorFound = true;
					break;
				case 36:
					property.getValue().copyTo(topOut[0]);
					break;
				case 37:
					property.getValue().copyTo(bottomOut[0]);
					break;
				case 26:
					if (property.getValue().getEnumValue() == 2)
						writeRaw("\\clvertalb", true);
					break;
			}
		}
		if (!colorFound)
		{
			PropertyValue value = cell.getParent().getProperty(25).copy();
			if (!value.isEmpty())
				writeIntParam("\\clcbpat", getColorIndex(value.copy()));
			else
			{
				cell.getParent().getParent().getProperty(25).copyTo(value);
				if (!value.isEmpty())
					writeIntParam("\\clcbpat", getColorIndex(value.copy()));
			}
		}
	}

	/**
	 * Writes one red, green, blue triple and a semicolon per slot in slot order, so the positions
	 * match getColorIndex (slot plus 1 after the leading empty entry).
	 */
	private void writeColorTable()
	{
		for (int index = 0; index < colorCount; index++)
		{
			writeIntParam("\\red", (int) (0xffffffffL & colors[index].getRed()));
			writeIntParam("\\green", (int) (0xffffffffL & colors[index].getGreen()));
			writeIntParam("\\blue", (int) (0xffffffffL & colors[index].getBlue()));
			writeRaw(";", false);
		}
	}

	/**
	 * Each slot becomes {\fN\fswiss\fcharsetC name;} with N equal to slot plus fontIndexBase, and
	 * symbol fonts use charset 2 instead of the document charset. Example: "Arial CE" ends with "
	 * CE", so the entry becomes {\fname Arial CE;}Arial;}, with the full name in \fname and the
	 * base name as the font name.
	 */
	private void writeFontTable(int charsetId)
	{
		int f;
		boolean charset_in_name;

		for (f = 0; f < fontCount; f++)
		{
			charset_in_name = false;
			writeIntParam("{\\f", f + fontIndexBase);
			writeRaw("\\fswiss", true);
			if (!fonts[f].symbolFont)
				writeIntParam("\\fcharset", charsetId);
			else
				writeIntParam("\\fcharset", 2);
			//If this is one of those fonts with charset in name, extract its name without charset
			int[] charsetSubstringLenOut = { 0 };
			charset_in_name = splitCharsetSuffix(fonts[f].name,
					charsetSubstringLenOut);
			int charsetSubstringLen = charsetSubstringLenOut[0];
			if (charset_in_name)
			{
				writeRaw("{\\fname", true);
				writeEscaped(fonts[f].name);
				writeRaw(";}", false);
				writeEscapedRange(fonts[f].name, 0, charsetSubstringLen);
				writeRaw(";}", false);
			}
			else
			{
				writeEscaped(fonts[f].name);
				writeRaw(";}", false);
			}
		}
	}

	/**
	 * Writes numbering for the current list level. It climbs from the node to the nearest ancestor
	 * of type 16; passing a type-6 node that has a previous sibling marks a continuation
	 * paragraph, which gets \pnlvlcont instead of a new number or bullet. Spacing before and after
	 * comes from that ancestor's parent, and only when the ancestor is its first or last child
	 * respectively.
	 */
	private void writeListParagraph(DocNode start)
	{
		boolean isContinue = false;
		DocNode cur = start;
		while (!cur.isNull() && cur.getType() != 16)
		{
			if (cur.getType() == 6 && !cur.getPreviousSibling().isNull())
			{
				isContinue = true;
			}
			cur.getParent().assignTo(cur);
		}
		if (!cur.isNull())
		{
			boolean topSpacing = DocNode.areEqual(cur, cur.getParent().getFirstChild());
			boolean bottomSpacing = DocNode.areEqual(cur, cur.getParent().getLastChild());
			cur.getParent().assignTo(cur);
			if (!cur.isNull())
			{
				if (topSpacing)
				{
					PropertyValue spacingValue = cur.getProperty(30).copy();
					if (spacingValue.hasLength())
						writeIntParam("\\sb", spacingValue.getTwips());
				}
				if (bottomSpacing)
				{
					PropertyValue spacingValue = cur.getProperty(31).copy();
					if (spacingValue.hasLength())
						writeIntParam("\\sa", spacingValue.getTwips());
				}
			}
		}
		// Only a first-level list of type 2 is numbered; deeper levels and other types get
		// bullets. The indent is 600 twips per level (level 2 gives \li1200), with a hanging first
		// line of 360 for numbers or 240 for bullets.
		if (listDepth == 1 && listLevels[listDepth - 1].type == 2)
		{
			writeIntParam("\\li", listDepth * 600);
			writeIntParam("\\fi", -360);
			if (isContinue)
			{
				writeRaw("\\pnlvlcont", true);
				writeRaw("\\pnindent360", true);
			}
			else
			{
				writeRaw("{\\pntext", true);
				// Single-digit numbers get an extra space, so "7.  " and "12. " take the same
				// width.
				String counterText = IntegerHelper.format(listLevels[listDepth - 1].startNumber);
				writeEscaped(counterText);
				writeRaw(". ", false);
				if (counterText.length() == 1)
					writeRaw(" ", false);
				writeRaw("}", false);
				writeRaw("{\\*\\pn", true);
				writeRaw("\\pnlvlbody", true);
				writeRaw("\\pndec", true);
				writeIntParam("\\pnstart", listLevels[listDepth - 1].startNumber);
				writeRaw("\\pnindent360", true);
				writeRaw("\\pnql", true);
				writeRaw("{\\pntxta.}}", false);
			}
		}
		else
		{
			writeIntParam("\\li", listDepth * 600);
			writeIntParam("\\fi", -240);
			if (isContinue)
			{
				writeRaw("\\pnlvlcont", true);
				writeRaw("\\pnindent240", true);
			}
			else
			{
				writeRaw("{\\pntext", true);
				writeRaw("*   }", false);
				writeRaw("{\\*\\pn", true);
				writeRaw("\\pnlvlblt", true);
				// Bullets use the Symbol slot registered in writeHeader, offset by fontIndexBase
				// like every font reference.
				writeIntParam("\\pnf", fontIndexBase + symbolFontIndex);
				writeRaw("\\pnindent240", true);
				writeRaw("\\pnql", true);
				writeRaw("{\\pntxtb\\'B7}}", false);
			}
		}
	}

	/**
	 * Writes a row definition: \trowd, row indexes, shading, height, borders and one \cellx per
	 * cell. Row-wide keys come from the parent node: the right-to-left flag, shading, and total
	 * width. A percentage width writes \trftsWidth2 and an absolute one \trftsWidth3, and both
	 * replace rowStart. The row node adds its own shading and height, and every row gets single
	 * 10-twip borders on all four sides.
	 */
	private void writeTableRow(DocNode start, int dependents)
	{
		writeRaw("\\trowd", true);
		writeIntParam("\\irow", dependents);
		writeIntParam("\\irowband", dependents);
		writeRaw("\\ts11", true);
		writeRaw("\\trleft40", true);
		int rowStart = 11908;
		boolean rtlRow = false;
		for (EnumItem property : start.getParent().getProperties())
		{
			switch (property.getKey())
			{
				case 11:
					if (property.getValue().getBoolean())
					{
						writeRaw("\\rtlrow", true);
						rtlRow = true;
					}
					break;
				case 25:
					writeIntParam("\\trcbpat", getColorIndex(property.getValue().copy()));
					break;
				case 36:
					if (property.getValue().isPercent())
					{
						rowStart = property.getValue().getPercentValue() / 200;
						writeRaw("\\trftsWidth2", true);
						writeIntParam("\\trwWidth", rowStart);
					}
					else
					{
						rowStart = property.getValue().getTwips();
						writeRaw("\\trftsWidth3", true);
						writeIntParam("\\trwWidth", rowStart);
					}
					break;
			}
		}
		for (EnumItem property : start.getProperties())
		{
			switch (property.getKey())
			{
				case 25:
					writeIntParam("\\trcbpat", getColorIndex(property.getValue().copy()));
					break;
				case 37:
					if (property.getValue().isAbsolute() || property.getValue().isRelative())
						writeIntParam("\\trrh", property.getValue().getTwips());
					break;
			}
		}

		writeRaw("\\trbrdrt\\brdrs\\brdrw10", true);
		writeRaw("\\trbrdrl\\brdrs\\brdrw10", true);
		writeRaw("\\trbrdrr\\brdrs\\brdrw10", true);
		writeRaw("\\trbrdrb\\brdrs\\brdrw10", true);
		// Cell edges are laid out against a fixed 11908 twips. When cells give percentage widths,
		// factor scales the cumulative edges so the percentages act as if they sum to 100;
		// percentages totalling 50 give factor 2.
		int availWidth = 11908;
		float factor = 1;
		float pwTotal = 0f;
		DocNode cell = start.getFirstChild().copy();
		if (!cell.isNull())
		{
			int cells = 0;
			while (!cell.isNull())
			{
				PropertyValue wprop = findCellWidthProp(cell.copy()).copy();
				if (!wprop.isEmpty() && wprop.isPercent())
					pwTotal += wprop.getPercent();
				cells++;
				cell.getNextSibling().assignTo(cell);
			}
			if (pwTotal > 0)
				factor = 100 / pwTotal;
			// Example with factor 1: 3 cells without widths get 11908/3 = 3969 each, and the last
			// takes the remainder 11908 - 7938 = 3970 because that exceeds 360, so the final
			// \cellx is 11908.
			int defaultWidth = availWidth / cells;
			int cumsize = 0;
			int i = 0;
			int cellsLeft = cells;
			start.getFirstChild().assignTo(cell);
			while (!cell.isNull())
			{
				PropertyValue avalue = new PropertyValue(), 
						bvalue = new PropertyValue();
				PropertyValue[] avalueOut = { avalue };
				PropertyValue[] bvalueOut = { bvalue };
				writeCellBorders(cell.copy(), avalueOut, bvalueOut);
				
				//Copy the collected width and height into the locals
				avalueOut[0].copyTo(avalue);
				bvalueOut[0].copyTo(bvalue);

				// A lone empty cell with a height gets \fs4 and its height as \trrh.
				if (cells == 1 && !bvalue.isEmpty() && cell.getFirstChild().isNull())
				{
					writeIntParam("\\fs", 4);
					if (bvalue.isAbsolute() || bvalue.isRelative())
						writeIntParam("\\trrh", bvalue.getTwips());
				}
				int cellWidth;
				// The last cell takes its explicit width, else the remaining width when more than 360
				// twips remain, and the default width otherwise.
				if (cellsLeft == 1)
				{
					if (!avalue.isEmpty() && (avalue.isAbsolute() || avalue.isRelative()))
						cellWidth = avalue.getTwips();
					else
						cellWidth = availWidth - cumsize > 360 ? availWidth - cumsize : defaultWidth;
				}
				else
				{
					cellWidth = defaultWidth;
					if (!avalue.isEmpty())
					{
						if (avalue.isPercent())
							cellWidth = availWidth * (avalue.getPercentValue() / 100) / 100 / 100;
						else if (avalue.isAbsolute() || avalue.isRelative())
							cellWidth = avalue.getTwips();
					}
				}
				cumsize += cellWidth;
				// For a single-cell left-to-right row the edge is capped at rowStart, the row
				// width read above (11908 when none is given).
				if (!rtlRow && cells <= 1)
					writeIntParam("\\cellx", MathUtil.min(rowStart, (int) (cumsize * factor)));
				else
					writeIntParam("\\cellx", (int) (cumsize * factor));
				cell.getNextSibling().assignTo(cell);
				i++;
				cellsLeft--;
			}
		}
		else
		{
			// A row with no cells still gets one cell spanning 11908 twips together with its cell
			// mark.
			writeIntParam("\\cellx", availWidth);
			writeRaw("\\cell", true);
		}
	}

	/**
	 * Inside a table \intbl is added, and from the second nesting level \itap gives the depth, for
	 * example 2 in a table nested once.
	 */
	private void writePardPrefix()
	{
		writeRaw("\\pard", true);
		if (tableDepth > 0)
		{
			writeRaw("\\intbl", true);
			if (tableDepth > 1)
				writeIntParam("\\itap", tableDepth);
		}
	}

	/**
	 * Writes character formatting from a node's properties. Boolean keys write the on or off form
	 * of their word (\b or \b0 and so on), and key 11 chooses \rtlch or \ltrch. Colours go through
	 * getColorIndex and sizes through getPropertyPoints, skipped when 0. A symbol font is preceded
	 * by \loch\af and \dbch\af0\hich with the same index.
	 */
	private void writeCharProps(DocNode charProps)
	{
		boolean[] symbolFontOut = { false };
		int fontIndex;
		for (EnumItem property : charProps.getProperties())
		{
			switch (property.getKey())
			{
				case 2:
					writeRaw(property.getValue().getBoolean() ? "\\b" : "\\b0", true);
					break;
				case 3:
					writeRaw(property.getValue().getBoolean() ? "\\i" : "\\i0", true);
					break;
				case 7:
					writeRaw(property.getValue().getBoolean() ? "\\strike" : "\\strike0", true);
					break;
				case 11:
					writeRaw(property.getValue().getBoolean() ? "\\rtlch" : "\\ltrch", true);
					break;
				case 4:
					writeRaw(property.getValue().getBoolean() ? "\\ul" : "\\ul0", true);
					break;
				case 6:
					writeRaw(property.getValue().getBoolean() ? "\\super" : "\\super0", true);
					break;
				case 5:
					writeRaw(property.getValue().getBoolean() ? "\\sub" : "\\sub0", true);
					break;
				case 20:
					writeIntParam("\\cf", getColorIndex(property.getValue().copy()));
					break;
				case 21:
					int points = getPropertyPoints(property.getValue().copy());
					if (points != 0)
						writeIntParam("\\fs", points);
					break;
				case 22:
					fontIndex = getFontIndex(property.getValue().copy(), symbolFontOut);
					if (symbolFontOut[0])
					{
						writeIntParam("\\loch\\af", fontIndex);
						writeRaw("\\dbch\\af0\\hich", true);
					}
					writeIntParam("\\f", fontIndex);
					break;
				case 18:
					writeIntParam("\\highlight", getColorIndex(property.getValue().copy()));
					break;
				case 17:
					writeIntParam("\\lang", property.getValue().getIntegerValue());
					break;
			}
		}
	}

	/**
	 * Walks the text table from position m to end, one run per pass; the cursor's opcode picks
	 * what to write and its operand is the count. Line-break runs write \line with CRLF and reset
	 * the column, tab runs write \tab, two kinds write escaped spaces, and text runs are fetched
	 * in chunks until the operand's length is copied. Each run adds its count to charCount, and
	 * the do-while loops write at least once, so operands are expected to be positive.
	 */
	private void writeCharacters(long m, long end)
	{
		TextLayoutWriter.OpCursor cursor;

		while (m != end)
		{
			cursor = super.getTextTable().cursorAt(m).current();
			int pos = cursor.operand();

			switch (cursor.opcode())
			{
				case 8192:
				{
					charCount += (pos);
					int cp2 = 0;
					do
					{
						writeRaw("\\line\r\n", false);
					} while (++cp2 != pos);
					writer.setColumn(0);
					break;
				}
				case 24576:
					charCount += (pos);
					do
					{
						writeEscaped(" ");
					} while (--pos != 0);
					break;
				case 40960:
				{
					charCount += pos;
					int cp3 = 0;
					do
					{
						char[] a3;
						int bi3;
						int ei3;
						char[][] aOut2 = { null };
						int[] biOut2 = { 0 };
						int[] eiOut2 = { 0 };
						cursor.fetchText(cp3, aOut2, biOut2, eiOut2);
						a3 = aOut2[0];
						bi3 = biOut2[0];
						ei3 = eiOut2[0];
						writeChars(a3, bi3, ei3);
						cp3 += ei3;
					} while (cp3 != pos);
					break;
				}
				case 16384:
				{
					charCount += pos;
					int cp4 = 0;
					do
					{
						writeRaw("\\tab", true);
					} while (++cp4 != pos);
					break;
				}
				case 32768:
				{
					charCount += pos;
					int cp5 = 0;
					do
					{
						writeEscaped(" ");
					} while (++cp5 != pos);
					break;
				}
			}
			// Positions and run lengths are treated as unsigned 32-bit values when advancing.
			m = (m & 0xffffffffL) + (cursor.length() & 0xffffffffL);
		}
	}

	/**
	 * A paragraph break adds 2 to charCount and resets the column after its CRLF.
	 */
	private void endParagraph()
	{
		writeRaw("\\par\r\n", false);
		charCount += 2;
		writer.setColumn(0);
		inParagraph = false;
	}

	/**
	 * Opens a paragraph with \pard and the table markers, then list numbering when a list is open,
	 * then the parent's paragraph formatting unless the parent has type 3. \plain resets character
	 * formatting before the parent's is reapplied, and \f0 is written when the parent has no font
	 * property. Callers check inParagraph first so each paragraph is opened once.
	 */
	private void beginParagraph(DocNode paraProps)
	{
		writePardPrefix();
		if (listDepth != 0)
			writeListParagraph(paraProps.copy());
		if (paraProps.getParent().getType() != 3)
			writeCharFormatting(paraProps.getParent().copy());
		writeRaw("\\plain", true);
		writeCharProps(paraProps.getParent().copy());

		if (paraProps.getParent().getProperty(22).isEmpty())
			writeRaw("\\f0", true);

		inParagraph = true;
	}

	/**
	 * Pre-pass run from writeHeader: registers each node's font and its colours under keys 20, 18,
	 * 25 and 40, recursing depth-first into all children. The font and colour tables are therefore
	 * filled before they are written, and the recursion is as deep as the tree.
	 */
	private void writeParagraphProps(DocNode start)
	{
		registerFont(start.getProperty(22).copy());
		registerColor(start.getProperty(20).copy());
		registerColor(start.getProperty(18).copy());
		registerColor(start.getProperty(25).copy());
		registerColor(start.getProperty(40).copy());

		DocNode cell = start.getFirstChild().copy();
		while (!cell.isNull())
		{
			writeParagraphProps(cell.copy());
			cell.getNextSibling().assignTo(cell);
		}
	}

	/**
	 * Returns whether the name ends with one of charsetSuffixes and reports the length without
	 * that suffix; when nothing matches, the full length is reported. The suffix must be shorter
	 * than the name, so a name that is only " CE" stays whole, and the first matching suffix wins.
	 */
	private static boolean splitCharsetSuffix(String fontName, int[] charset_substr_len_out)
	{
		charset_substr_len_out[0] = fontName.length();
		for (int i = 0; i < charsetSuffixes.length; i++)
		{
			if (charsetSuffixes[i].length() < fontName.length()
					&& StringArrayUtil.endsWith(fontName,
					charsetSuffixes[i], (short) 5))
			{
				charset_substr_len_out[0] -= charsetSuffixes[i].length();
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean onParagraphFlush(DocNode mm, int nn)
	{
		if (inParagraph)
			endParagraph();
		return true;
	}

	/**
	 * Prepares and writes the header. The code page comes from the text table, with
	 * CodePage.getDefault() used when it is unknown, and both the writer and the listener are told
	 * about it. Times New Roman (the \deff default) and Symbol (for bullets) take the first free
	 * slots, and writeParagraphProps registers the tree's fonts and colours. This must happen
	 * before \fonttbl and \colortbl are written, because they list only what is registered by
	 * then.
	 */
	@Override
	protected boolean writeHeader(DocNode props, int dependents)
	{

		if (output != null)
			super.getTextTable().attach(output);
		CodePage cp = null;
		int codePageNumber = super.getTextTable().getCodePage();
		CodePage[] cpOut = { cp };
		boolean cpMissing = !CharsetLookup.tryGetCodePage(codePageNumber, cpOut);
		cp = cpOut[0];
		if (cpMissing)
			cp = CodePage.getDefault();

		writer.applyState(cp);
		if (listener != null)
			listener.encodingChanged(1, cp);
		int charset_id = CharsetMapper.getCharsetId(codePageNumber);
		this.fonts[this.fontCount].name = "Times New Roman";
		this.fontIndexMap.addItem(this.fonts[this.fontCount].name,this.fontCount);
		
		int defaultFontIndex = this.fontCount;
		this.fontCount++;

		this.fonts[this.fontCount].name = "Symbol";
		this.fonts[this.fontCount].symbolFont = true;
		this.fontIndexMap.addItem(this.fonts[this.fontCount].name,this.fontCount);
		this.symbolFontIndex = this.fontCount;
		this.fontCount++;
		
		fontIndexOffset = 1;
		// On a fresh or reset writer this grey lands in slot 0 and is written as colour 1, which
		// picture borders (\brdrcf with fontIndexOffset) and the horizontal rule's \cf1 use.
		this.registerColor(new PropertyValue(new ArgbColor(192L, 192L, 192L)));
		this.writeParagraphProps(props.copy());

		writeRaw("{\\rtf1\\ansi", true);
		writeRaw("\\fbidis", true);
		writeIntParam("\\ansicpg", codePageNumber);
		writeIntParam("\\deff", defaultFontIndex);

		// Only mode 0 adds \deftab720\fromtext.
		if (super.getMode() == 0)
			writeRaw("\\deftab720\\fromtext", true);
		writeRaw("{\\fonttbl", true);
		writeFontTable(charset_id);
		writeRaw("}\r\n", false);
		writer.setColumn(0);

		writeRaw("{\\colortbl;", false);
		writeColorTable();
		writeRaw("}\r\n", false);
		writer.setColumn(0);
		writer.setColumn(0);
		if (super.getFormatConverter() != null)
		{
			writeRaw("{\\*\\formatConverter ", false);
			writeRaw(super.getFormatConverter(), false);
			writeRaw(";}\r\n", false);
			writer.setColumn(0);
		}
		writeRaw("\\viewkind5\\viewscale100\r\n", false);
		writer.setColumn(0);
		// Opens the BM_BEGIN bookmark, which hyperlinks to a bare "#" target; writeHyperlink and
		// onBookmarkEnd skip a bookmark of that name.
		writeRaw("{\\*\\bkmkstart BM_BEGIN}", false);
		return true;
	}

	@Override
	protected boolean writeInfoStart(DocNode info, int depth)
	{
		// Opens the info and title groups; the base walk fills and closes them.
		writeRaw("{\\info{\\title", true);
		return true;
	}

	@Override
	protected void onIgnoredY(DocNode n, int dependents)
	{
	}

	@Override
	protected void onIgnoredZ(DocNode n, int dependents)
	{
	}

	/**
	 * Closes any open paragraph, then writes a separate paragraph of underscores in font 0 and
	 * colour 1, with its own group and \par; charCount grows by 36 for it.
	 */
	@Override
	protected void writeHorizontalRule(DocNode n, int dependents)
	{
		if (inParagraph)
		{
			writeRaw("\\par\r\n", false);
			charCount += 2;
			writer.setColumn(0);
			inParagraph = false;
		}
		writePardPrefix();
		writeRaw("\\plain", true);
		writeRaw("{\\f0\\qc\\qd\\cf1\\ulth\\~ ________________________________ \\~\\par}\r\n", false);
		charCount += 36;
		writer.setColumn(0);
	}

	/**
	 * Opens a paragraph if needed, then collects width (key 36), height (37) and source (49). When
	 * objectHandler accepts the source through saveObject at the current charCount, only a
	 * \objattph placeholder counting one character is written. Otherwise an INCLUDEPICTURE field
	 * wraps a \pict group with border words and \picwgoal and \pichgoal. Absolute or relative
	 * sizes of 0 are replaced through set((short) 8, 1.0F), and sizes of any other kind are
	 * dropped.
	 */
	@Override
	protected void writePicture(DocNode start, int dependents)
	{
		if (!inParagraph)
			beginParagraph(start.copy());

		PropertyValue pwProp = PropertyValue.EMPTY.copy();
		PropertyValue phProp = PropertyValue.EMPTY.copy();
		PropertyValue srcProp = PropertyValue.EMPTY.copy();

		for (EnumItem property : start.getProperties())
		{
			switch (property.getKey())
			{
				case 36:
					property.getValue().copyTo(pwProp);
					break;
				case 37:
					property.getValue().copyTo(phProp);
					break;
				case 49:
					property.getValue().copyTo(srcProp);
					break;
			}
		}

		String src = null;
		if (!srcProp.isEmpty())
		{
			src = super.getTextTable().getStringEntry(srcProp.copy()).getText();
		}

		boolean saveToFile = false;
		if (objectHandler != null && src != null)
			saveToFile = objectHandler.saveObject(src, charCount);
		
		if (saveToFile)
		{
			writeRaw("\\objattph  ", false);
			charCount++;
		}
		else
		{
			if ((!pwProp.isEmpty() && (pwProp.isAbsolute() || pwProp.isRelative())))
			{
				if (pwProp.getTwips() == 0)
					pwProp.set((short) 8, 1.0F);
			}
			else
				PropertyValue.EMPTY.copyTo(pwProp);
			if ((!phProp.isEmpty() && (phProp.isAbsolute() || phProp.isRelative())))
			{
				if (phProp.getTwips() == 0)
					phProp.set((short) 8, 1.0F);
			}
			else
				PropertyValue.EMPTY.copyTo(phProp);
			if (src != null)
			{
				writeRaw("{\\field{\\*\\fldinst INCLUDEPICTURE \"", false);
				writeText(src);
				writeRaw("\" \\\\d \\\\* MERGEFORMAT}{\\fldrslt", true);
			}
			writeRaw("{\\pict{\\*\\picprop{\\sp{\\sn fillColor}{\\sv 14286846}}{\\sp{\\sn fillOpacity}{\\sv 16384}}{\\sp{\\sn fFilled}{\\sv 1}}", false);

			writeRaw("}", false);
			writeRaw("\\brdrt\\brdrs\\brdrw10", true);
			writeIntParam("\\brdrcf", fontIndexOffset);
			writeRaw("\\brdrl\\brdrs\\brdrw10", true);
			writeIntParam("\\brdrcf", fontIndexOffset);
			writeRaw("\\brdrb\\brdrs\\brdrw10", true);
			writeIntParam("\\brdrcf", fontIndexOffset);
			writeRaw("\\brdrr\\brdrs\\brdrw10", true);
			writeIntParam("\\brdrcf", fontIndexOffset);
			if (!pwProp.isEmpty())
			{
				writeIntParam("\\picwgoal", pwProp.getTwips());
			}
			if (!phProp.isEmpty())
			{
				writeIntParam("\\pichgoal", phProp.getTwips());
			}
			writeRaw("{\\*\\InlineImg ", false);
			//Write src
			if (src != null)
			{
				writeText(src);
			}
			writeRaw(";}}", false);
			if (src != null)
			{
				writeRaw("}}", false);
			}
			if ((phProp.isEmpty() || (phProp.getUnit() >= 8))
					&& (pwProp.isEmpty() || (pwProp.getUnit() >= 8)) && src != null)
			{
				charCount += src.length() + 2;
			}
		}
		// Same next-sibling check as in onBookmarkEnd: types 6, 15, 7 and 22 end the current
		// paragraph here.
		DocNode n = start.getNextSibling().copy();
		if (!n.isNull() && (n.getType() == 6 || n.getType() == 15
				|| n.getType() == 7 || n.getType() == 22))
		{
			onParagraphEnd(start.copy(), dependents);
		}
	}

	@Override
	protected boolean onTextBoxStart(DocNode mm, int nn)
	{
		// Ends any open paragraph before the text box content.
		onParagraphFlush(mm.copy(), nn);
		return true;
	}

	@Override
	protected boolean onNoOpE(DocNode op, int attrs)
	{
		return true;
	}

	/**
	 * Key 48 opens a bookmark with an extra leading "{" that onBookmarkEnd closes with \bkmkend.
	 * Names not starting with a letter get a BM_ prefix at both ends. Key 46 opens a HYPERLINK
	 * field whose \fldrslt group stays open for the link text until onBookmarkEnd closes it.
	 */
	@Override
	protected boolean writeHyperlink(DocNode linkProps, int dependents)
	{
		PropertyValue srcValue;
		srcValue = linkProps.getProperty(48).copy();
		if (!srcValue.isEmpty())
		{
			String src = super.getTextTable().getStringEntry(srcValue.copy()).getText();
			if (!"BM_BEGIN".equals(src))
			{
				writeRaw("{{\\*\\bkmkstart", true);
				if (src.length() > 0 && !CharUtils.isLetter(src.charAt(0)))
					writeEscaped("BM_");
				writeEscaped(src);
				writeRaw("}", false);
			}
		}
		linkProps.getProperty(46).copyTo(srcValue);
		if (!srcValue.isEmpty())
		{
			if (!inParagraph)
				beginParagraph(linkProps.copy());
			writeRaw("{\\field{\\*\\fldinst HYPERLINK ", false);
			//Write source

			String source = super.getTextTable().getStringEntry(srcValue.copy()).getText();
			boolean bookmark = false;
			if (source.length() > 0 && source.charAt(0) == '#')
			{
				writeRaw("\\\\l ", false);
				if (source.length() > 1)
				{
					if (!CharUtils.isLetter(source.charAt(1)))
						source = StringArrayUtil.concat(new String[]{
								"BM_", StringArrayUtil.substring(source, 1) });
					else
						source = StringArrayUtil.substring(source, 1);
				}
				else
					source = StringArrayUtil.EMPTY;
				bookmark = true;
			}
			writeRaw("\"", false);
			if (source.length() != 0)
				writeText(source);
			else if (bookmark)
				writeRaw("BM_BEGIN", false);
			else
				writeRaw("http://", false);
			writeRaw("\" }{\\fldrslt", true);
			writeCharProps(linkProps.copy());
		}
		return true;
	}

	@Override
	protected boolean onNoOpG(DocNode op, int attrs)
	{
		return true;
	}

	/**
	 * Closes any open paragraph and pushes a list level. listLevels starts with 8 slots and
	 * doubles when listDepth reaches its length, copying the open levels, so the depth is not
	 * fixed. The new level is reset to type 1 starting at 1, then overridden by keys 42 (type) and
	 * 43 (start number).
	 */
	@Override
	protected boolean onListStart(DocNode start, int dependents)
	{
		if (inParagraph)
			endParagraph();
		if (listLevels == null)
			listLevels = (ListLevel[]) (ListLevel[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(ListLevel.class), 8));
		else if (Array.boxing(listLevels).getLength() == listDepth)
		{
			ListLevel[] newArray;
			newArray = (ListLevel[]) (ListLevel[]) Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(ListLevel.class), Array.boxing(listLevels).getLength() * 2));
			Array.copy(Array.boxing(listLevels), 0, Array.boxing(newArray), 0, listDepth);
			listLevels = newArray;
		}
		// -1 from onListBlockStart means no level is open yet; it must become 0 before it is used
		// as an index.
		if (listDepth == -1)
			listDepth = 0;
		listLevels[listDepth].reset();
		PropertyValue property = start.getProperty(42).copy();
		if (!property.isEmpty())
			listLevels[listDepth].type = (byte) property.getEnumValue();
		start.getProperty(43).copyTo(property);
		if (!property.isEmpty())
			listLevels[listDepth].startNumber = (short) property.getIntegerValue();
		listDepth++;
		return true;
	}

	/**
	 * Closes any open paragraph; a block opened with no list open sets listDepth to -1, which
	 * onListStart and onListItemEnd turn back into 0.
	 */
	@Override
	protected boolean onListBlockStart(DocNode pp, int dependents)
	{
		if (inParagraph)
			endParagraph();
		if (listDepth == 0)
			listDepth = -1;
		return true;
	}

	@Override
	protected boolean onNoOpJ(DocNode n, int dependents)
	{
		return true;
	}

	@Override
	protected boolean onNoOpK(DocNode n, int dependents)
	{
		return true;
	}

	@Override
	protected boolean onNoOpL(DocNode n, int dependents)
	{
		return true;
	}

	@Override
	protected boolean onNoOpM(DocNode n, int dependents)
	{
		return true;
	}

	@Override
	protected boolean onTableBegin(DocNode n, int mm)
	{
		if (inParagraph)
			endParagraph();
		// Ends any open paragraph first, so table content starts with its own \pard and \intbl.
		tableDepth++;
		return true;
	}

	@Override
	protected boolean onRowBegin(DocNode rowProps, int depth)
	{
		// A new row ends any paragraph left open by the previous one.
		onParagraphFlush(rowProps.copy(), depth);
		return true;
	}

	@Override
	protected boolean onCellPadding(DocNode n, int dependents)
	{
		// Counts 5 characters for the padding; nothing is written.
		charCount += 5;
		return true;
	}

	@Override
	protected boolean onRowDefinition(DocNode rs, int mm)
	{
		// Only top-level rows get their definition here, before the cells; nested rows write
		// theirs in onRowEnd.
		if (tableDepth == 1)
			writeTableRow(rs.copy(), mm);
		return true;
	}

	@Override
	protected boolean onGroupBegin(DocNode group, int nn)
	{
		// Unless the parent has type 4, opens a paragraph if needed and a "{" group carrying the
		// node's character properties; onRowContentEnd closes it under the same condition.
		if (group.getParent().getType() != 4)
		{
			if (!inParagraph)
				beginParagraph(group.copy());
			writeRaw("{", false);
			writeCharProps(group.copy());
		}
		return true;
	}

	private void writeRaw(String s, boolean keyword)
	{
		// Callers pass true when s ends in a control word such as \pard and false when it ends in
		// a brace, punctuation, space or CRLF.
		writer.writeText(s, keyword);
	}
	void writeText(String s)
	{
		writeSubstring(s, 0, s.length());
	}

	void writeSubstring(String s, int o, int c)
	{
		writer.writeStringRange(s, o, c);
	}

	private void writeIntParam(String name, int val)
	{
		writer.writeLabeledInt(name, val);
	}
	void writeEscaped(String s)
	{
		writeEscapedRange(s, 0, s.length());
	}

	void writeEscapedRange(String s, int o, int c)
	{
		writer.writeAscii(s, o, c);
	}

	void writeChars(char[] b, int o, int c)
	{
		writer.writeChars(b, o, c);
	}

	@Override
	boolean hasPendingOutput()
	{
		return writer.isFlushed();
	}
}
