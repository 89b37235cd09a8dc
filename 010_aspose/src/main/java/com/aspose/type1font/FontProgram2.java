/*
 * Models a TrueType-style font as a set of tables held in a TrueTypeFont. The tables are passed
 * in, filled one by one through addTable, or built empty by the default constructor, which also
 * seeds one glyph. The family, style and full name strings are cached in fields and written
 * through to the name table, and style flags are derived from the style name. Glyph lookups by
 * index or name go to a CFF font created lazily from the cff table when it holds font data, and
 * otherwise to the glyf and post tables. addGlyph keeps glyf, loca, hhea, hmtx and maxp in step,
 * and copyFont builds a fresh font that takes hinting, limits, header and name data from another
 * instance.
 */
package com.aspose.type1font;

import java.util.Iterator;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.AsyncArgsBase;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class FontProgram2 extends FontBase {
	/**
	 * Created by both table-building constructors with this font as owner; getStringWidth goes
	 * through it to turn characters into glyph ids.
	 */
	private CmapCharMapper glyphMap;
	private FontMetricsWrapper metricsTable;
	private TrueTypeFont tables;
	private FontDescriptor fontDirectory;
	/**
	 * Created at most once by initCffFont. It stays null when there is no cff table or the table
	 * has no font data, and then glyph lookups fall back to the glyf and post tables.
	 */
	private FontBase cffFont;
	private Object cffLock = new Object();

	/**
	 * Set after the first initCffFont pass whether or not a CFF font was built, so a missing CFF
	 * is not searched for again.
	 */
	private boolean initialized;

	//variables to store names

	private String fullName;
	private String familyName;
	private String styleName;
	/**
	 * Bit flags from computeStyleFlags: 2 for bold, 4 for italic, 1 when neither. getWeight
	 * returns them.
	 */
	private int styleFlags;

	/**
	 * Filled from name id 4 by readNameEntry, or built lazily from the full name by getCharMap.
	 */
	private NameRecord nameRecord;
	private NameRecord altNameRecord;

	private Object nameLock = new Object();
	private Object altNameLock = new Object();

	/**
	 * The position of each tag is its case label in addTable, so reordering this list changes
	 * which table class a tag builds. Tags are lowercase because addTable lowercases and trims its
	 * input before the lookup.
	 */
	private static final DrawingElementNames tableTags = new DrawingElementNames("name", "maxp", "head", "glyf", "loca", "cmap", "hhea", "hmtx", "post", "kern", "cff", "cvt", "fpgm", "prep", "os/2");

	FontProgram2(FontProgram2 source) {
		}

	/**
	 * Keeps the cached name fields in step with the name table for a reported record with name id
	 * 1, 2 or 4; every other id is ignored. The args must be a ParsedRecord, or the cast fails.
	 */
	final void readNameEntry(Object key, AsyncArgsBase args)
	{
		ParsedRecord record = (ParsedRecord)(args);
		switch (record.nameId)
		{
			case 1:
				this.familyName = this.getTables().getName().getNameString(1);
				break;
			case 2:
				this.styleName = this.getTables().getName().getNameString(2);
				// The style flags are recomputed each time the style name is re-read, so getWeight
				// follows the table.
				this.styleFlags = this.computeStyleFlags(this.styleName);
				break;
			case 4:
				this.fullName = this.getTables().getName().getNameString(4);
				this.nameRecord = this.getTables().getName().getNamesById(4);
				break;
		}
	}

	/**
	 * Adopts the given tables as they are and parses nothing. A styleFlags value of 0 differs from
	 * anything computeStyleFlags returns, so it marks a font whose style name has not been applied
	 * yet.
	 */
	FontProgram2(FontDescriptor fontDirectory, TrueTypeFont tables) {
		this.glyphMap = new CmapCharMapper(this);
		this.tables = tables;
		this.fontDirectory = fontDirectory;
		this.styleFlags = 0;
	}

	/**
	 * Builds an empty font from scratch. The tables are created before the seed glyph is added,
	 * because addGlyph reads and updates maxp, loca, hhea, hmtx and glyf, and would fail on any of
	 * them missing.
	 */
	FontProgram2() {
		super();
		this.glyphMap = new CmapCharMapper(this);
		this.tables = TrueTypeFont.create();

		FontProgram missing;

		//create tables
		this.tables.setHead(new HeadTable(this.tables, this));
		// Index-to-loc format 1 selects 32-bit offsets in the loca table, which addGlyph appends
		// as longs.
		this.tables.getHead().setIndexToLocFormat((short)1);

		this.tables.setHhea(new HheaTable(this.tables, this));
		this.tables.setHmtx(new HmtxTable(this.tables, this));
		this.tables.setMaxp(new MaxpTable(this.tables, this));
		this.tables.setOs2(new Os2Table(this.tables, this));
		this.tables.setName(new NameTable(this.tables, this));

		//subscribe for special cases
		this.tables.getName().changeHandler.addListener(new TableChangeListener(this));

		this.tables.setPost(new PostTable(this.tables, this));


		this.tables.setCmap(new CmapTable(this.tables, this));

		this.tables.setLoca(new LocaTable(this.tables, this));
		this.tables.setGlyf(new GlyfTable(this.tables, this));


		// The seed glyph has an advance width of 600 and no other data set here. It is the first
		// glyph added to this font.
		missing = new FontProgram();
		missing.setAdvanceWidth(600);
		this.addGlyph(missing);

		this.tables.getCmap().adjustSubtables(0xFFFF, 0);
	}

	/**
	 * Case-sensitive substring test on the cached family name.
	 */
	boolean isMingLiFamily()
	{
		return StringHelper.indexOf(this.getFamilyName(), "MingLi") > -1;
	}

	/**
	 * Reads and replaces the source entry behind the glyf table's entry; copyFont uses the setter
	 * to link the new font to the source font's data.
	 */
	TableEntry getTableData() {
		return this.getTables().getGlyf().getEntry().getSourceEntry();
	}

	void setTableData(TableEntry entry) {
		this.getTables().getGlyf().getEntry().setSourceEntry(entry);
	}

	public TrueTypeFont getTables() {
		return tables;
	}

	public void setTables(TrueTypeFont tables) {
		this.tables = tables;
	}


	/**
	 * Runs the lazy CFF setup on each call and returns null for fonts without CFF data.
	 */
	public FontBase getCffFont() {
		this.initCffFont();
		return cffFont;
	}


	@Override
	public int getEncodingType() {
		return 0;
	}

	@Override
	public String getFamilyName()
	{
		return familyName;
	}

	@Override
	public void setFamilyName(String familyName)
	{
		// The field is always updated, but the name table, as id 1, only when one exists.
		this.familyName = familyName;

		if (getTables().getName() != null)
		{
			getTables().getName().setNameString(1, this.familyName);
		}
	}

	@Override
	public String getStyleName()
	{
		return styleName;
	}

	@Override
	public void setStyleName(String styleName)
	{
		this.styleName = styleName;
		this.styleFlags = computeStyleFlags(this.styleName);

		if (getTables().getName() != null)
		{
			getTables().getName().setNameString(2, this.styleName);
		}
	}

	@Override
	public int getWeight()
	{
		return styleFlags;
	}

	/**
	 * Returns the full name (name id 4), not a version string.
	 */
	@Override
	public String getVersion()
	{
		return fullName;
	}

	@Override
	public void setVersion(String fullName)
	{
		this.fullName = fullName;


		// A null full name updates only the field. Otherwise id 4 gets the name as given and id 6
		// gets it with spaces removed, so "Sans Bold" becomes "SansBold".
		if (getTables().getName() != null && this.fullName != null)
		{
			getTables().getName().setNameString(4, this.fullName);
			getTables().getName().setNameString(6, StringHelper.replace(this.fullName, " ", ""));
		}
	}

	@Override
	public NameRecord getCharMap()
	{
		// Double-checked lazy creation: when neither a setter nor readNameEntry has supplied a
		// record, one is built from the current full name on first use.
		if (this.nameRecord == null)
		{
			synchronized (this.nameLock)
			{
				if (this.nameRecord == null)
				{
					this.nameRecord = new NameRecord(this.getVersion());
				}
			}
		}

		return this.nameRecord;
	}

	@Override
	public void setCharMap(NameRecord charMap)
	{
		this.nameRecord = charMap;
	}

	@Override
	public NameRecord getAltCharMap()
	{
		// Same lazy pattern as getCharMap, with its own lock and field, so both records start from
		// the full name but are separate objects.
		if (this.altNameRecord == null)
		{
			synchronized (this.altNameLock)
			{
				if (this.altNameRecord == null)
				{
					this.altNameRecord = new NameRecord(this.getVersion());
				}
			}
		}

		return this.altNameRecord;
	}

	@Override
	public void setAltCharMap(NameRecord value)
	{
		this.altNameRecord = value;
	}

	@Override
	public int getGlyphCount()
	{
		// A font without a maxp table reports zero glyphs. The 0xFFFF mask reads the count as
		// unsigned 16-bit, so a stored -1 reports 65535.
		if( getTables().getMaxp() == null)
		{
			return 0;
		}
		return (getTables().getMaxp().getNumGlyphs() & 0xFFFF);
	}

	/**
	 * True when the cmap holds at least one subtable for platform 3, encoding 0.
	 */
	public boolean isEmbeddable()
	{
		return ArrayUtil2.boxArray(this.getTables().getCmap().getSubtables(3, 0)).getLength() > 0;
	}

	@Override
	public MetricsTable getMetrics()
	{
		// The wrapper is created on first use over the tables present at that moment and reused
		// afterwards.
		if( this.metricsTable == null)
		{
			this.metricsTable = new FontMetricsWrapper(this.getTables());
		}
		return this.metricsTable;
	}


	@Override
	public GlyphMapper getGlyphMapper()
	{
		return this.glyphMap;
	}

	@Override
	public int getFontType()
	{
		return 1;
	}

	@Override
	public FontDescriptor getFontDescriptor()
	{
		return this.fontDirectory;
	}

	public static FontBase create() {
		return new FontProgram2();
	}

	/**
	 * Always returns a new font built by the default constructor. Only a FontProgram2 source
	 * contributes data; for any other type the options are ignored and the blank font is returned.
	 */
	public static FontBase copyFont(FontBase font, CopyOptions options) {
		FontProgram2 newFont = new FontProgram2();

		if (font instanceof FontProgram2) {
			FontProgram2 truetype = (FontProgram2)font;
			// Hinting copy links the table data, then brings over the cvt, prep and fpgm bytes,
			// creating each table in the new font only when the source has it.
			if (options.isCopyHinting()) {
				newFont.setTableData(((FontProgram2)font).getTables().getHead().getEntry());

				byte[] data = null;

				long ref0 = 0;
				long ref1 = 0;

				if (truetype.getTables().getCvt() != null) {
					newFont.getTables().setCvt(new CvtTable(newFont.getTables(), newFont));

					{
						// The one-element arrays act as out parameters: loadData fills them, and
						// their contents are copied back into the locals.
						byte[][] byte0_ref = {data};
						long[] long0_ref0 = {ref0};
						long[] long0_ref1 = {ref1};

						truetype.getTables().getCvt().loadData(byte0_ref, long0_ref0, long0_ref1);

						data = byte0_ref[0];
						ref0 = long0_ref0[0];
						ref1 = long0_ref1[0];
					}

					// The data local carries over between blocks, so it still holds the cvt bytes
					// until the prep load replaces them.
					newFont.getTables().getCvt().data = data;
				}

				if (truetype.getTables().getPrep() != null) {
					newFont.getTables().setPrep(new PrepTable(newFont.getTables(), newFont));

					{
						byte[][] byte0_ref = {data};
						long[] long0_ref0 = {ref0};
						long[] long0_ref1 = {ref1};

						truetype.getTables().getPrep().loadData(byte0_ref, long0_ref0, long0_ref1);

						data = byte0_ref[0];
						ref0 = long0_ref0[0];
						ref1 = long0_ref1[0];
					}

					newFont.getTables().getPrep().data = data;
				}

				if (truetype.getTables().getFpgm() != null) {
					newFont.getTables().setFpgm(new FpgmTable(newFont.getTables(), newFont));

					{
						byte[][] byte0_ref = {data};
						long[] long0_ref0 = {ref0};
						long[] long0_ref1 = {ref1};

						truetype.getTables().getFpgm().loadData(byte0_ref, long0_ref0, long0_ref1);

						// The fpgm bytes go into programBytes rather than a data field.
						newFont.getTables().getFpgm().programBytes = byte0_ref[0];
					}
				}
			}

			// Only the interpreter limits are copied from maxp; the glyph count stays that of the
			// new font, whose glyphs come from addGlyph.
			if (truetype.getTables().getMaxp() != null) {
				newFont.getTables().getMaxp().setMaxFunctionDefs(truetype.getTables().getMaxp().getMaxFunctionDefs());
				newFont.getTables().getMaxp().setMaxInstructionDefs(truetype.getTables().getMaxp().getMaxInstructionDefs());
				newFont.getTables().getMaxp().setMaxSizeOfInstructions(truetype.getTables().getMaxp().getMaxSizeOfInstructions());
				newFont.getTables().getMaxp().setMaxTwilightPoints(truetype.getTables().getMaxp().getMaxTwilightPoints());
				newFont.getTables().getMaxp().setMaxStackElements(truetype.getTables().getMaxp().getMaxStackElements());
				newFont.getTables().getMaxp().setMaxStorage(truetype.getTables().getMaxp().getMaxStorage());
			}

			// Copies the flags, style, bounding box and direction hint. The loca format and other
			// head fields keep the values the default constructor set.
			if (truetype.getTables().getHead() != null) {
				newFont.getTables().getHead().setFlags(truetype.getTables().getHead().getFlags());
				newFont.getTables().getHead().setMacStyle(truetype.getTables().getHead().getMacStyle());
				newFont.getTables().getHead().setXMin(truetype.getTables().getHead().getXMin());
				newFont.getTables().getHead().setYMin(truetype.getTables().getHead().getYMin());
				newFont.getTables().getHead().setXMax(truetype.getTables().getHead().getXMax());
				newFont.getTables().getHead().setYMax(truetype.getTables().getHead().getYMax());
				newFont.getTables().getHead().setFontDirectionHint(truetype.getTables().getHead().getFontDirectionHint());
			}

			if (truetype.getTables().getOs2() != null) {
				newFont.getTables().getOs2().copyFrom(truetype.getTables().getOs2());
				// Runs after copyFrom, so the copy carries fsType 8 whatever the source had.
				newFont.getTables().getOs2().setFsType(8);
			}

			// Only name ids 1 to 6 are copied.
			if (truetype.getTables().getName() != null)
			{
				FontProgram2.copyNameRecord(newFont, truetype, 1); // font family name
				FontProgram2.copyNameRecord(newFont, truetype, 2); // font subfamily name
				FontProgram2.copyNameRecord(newFont, truetype, 3); // unique font identifier
				FontProgram2.copyNameRecord(newFont, truetype, 4); // full font name
				FontProgram2.copyNameRecord(newFont, truetype, 5); // version string
				FontProgram2.copyNameRecord(newFont, truetype, 6); // PostScript name
			}
		}

		return newFont;
	}

	/**
	 * A null string in the source leaves the new font's record for that id as it was.
	 */
	private static void copyNameRecord(FontProgram2 newFont, FontProgram2 truetype, int propId)
	{
		String name = truetype.getTables().getName().getNameString(propId);
		if (name != null)
		{
			newFont.getTables().getName().setNameString(propId, name);
		}
	}

	@Override
	public FontHandler createHandler()
	{
		return new TrueTypeFontHandler(this);
	}

	/**
	 * Returns the glyph index of p in this font, adding it first if it is not already present.
	 */
	public int addGlyph(FontProgram p)
	{
		if ( p instanceof CompositeGlyph )
		{
			// Components are added first, so every glyph a composite refers to is in the font
			// before the composite itself.
			Iterator iter = ((CompositeGlyph)p).getComponents().iterator();
			while( iter.hasNext() )
			{
				CompositeComponent current = (CompositeComponent)iter.next();
				this.addGlyph(current.getGlyph());
			}
		}

		// A font without a glyf table takes no glyph data and returns 0, though any components
		// have already gone through this method.
		if ( getTables().getGlyf() == null || !getTables().getGlyf().containsGlyph(p) )
		{
			if (getTables().getGlyf() != null)
			{
				//add glyf data
				int gid = getTables().getMaxp().getNumGlyphs();
				byte[] data = (byte[])null;
				boolean isNew = false;

				{
					byte[][] byte0_ref0 = {data};
					boolean[] bool0_ref1 = {isNew};

					getTables().getGlyf().addGlyphData(p, byte0_ref0, bool0_ref1);

					data = byte0_ref0[0];
					isNew = bool0_ref1[0];
				}

				// Loca needs a leading 0 before the first glyph's end offset can be appended after
				// it.
				if (getTables().getLoca().getOffsets().getCount() == 0)
				{
					getTables().getLoca().getOffsets().addItem(0);
				}

				if (isNew)
				{
					long lastItemOffset = getTables().getLoca().getOffsets().get(getTables().getLoca().getOffsets().getCount() - 1);
					// Each new glyph appends last offset plus its data length. With a last offset
					// of 120 and 40 bytes of data, loca gains 160. The last offset is masked so it
					// is read as unsigned 32-bit.
					getTables().getLoca().getOffsets().add((lastItemOffset & 0xFFFFFFFFL) + ArrayUtil2.boxArray(data).getLength());

					//add metrics data to hmtx table
					getTables().getHhea().setNumberOfHMetrics(getTables().getHhea().getNumberOfHMetrics() + 1);

					// The advance width is truncated to int and the left side bearing to short.
					getTables().getHmtx().getHMetrics().add(new GlyphPosition((int)p.getAdvanceWidth(), (short)p.getLeftSideBearing()));

					//update values in maxp table
					getTables().getMaxp().setNumGlyphs(getTables().getHmtx().getOwnerTables().getMaxp().getNumGlyphs() + 1);
				}
				// The index is returned whether or not addGlyphData reported new data; the tables
				// grow only when it did.
				return gid;
			}
			return 0;
		}
		else
		{
			// A glyph the glyf table already holds is not added again; its existing index is
			// returned.
			return getTables().getGlyf().getGlyphIndex(p);
		}
	}

	/**
	 * Returns null for an id that is neither a Glyph nor a GlyphNameRef.
	 */
	@Override
	public FontProgram getGlyph(GlyphId id)
	{
		FontProgram glyph = null;

		Glyph tid = ValueConverter.tryCast(id, Glyph.class);
		if( tid != null )
		{
			glyph = getGlyphByIndex(tid.getIndex());
		}
		else
		{
			GlyphNameRef nid = ValueConverter.tryCast(id, GlyphNameRef.class);
			if( nid != null )
			{
				glyph = getGlyphByName(nid.getName());
			}
		}

		return glyph;
	}

	/**
	 * Prefers the CFF font when one exists. Otherwise the name is resolved through the post table,
	 * and the result is null when that table is absent.
	 */
	public FontProgram getGlyphByName(String name)
	{
		FontProgram glyph = null;

		FontBase cffFont = getCffFont();
		if( cffFont != null )
		{
			CffGlyphSource cffGlyphSource = (CffGlyphSource)cffFont;
			glyph = cffGlyphSource.getGlyphByName(name);
		}
		else
		{
			PostTable postTable = getTables().getPost();
			if( postTable != null )
			{
				int id = postTable.getGlyphIndex(name);
				glyph = getGlyphByIndex(id);
			}
		}

		return glyph;
	}

	/**
	 * With a CFF font present, glyf is not consulted at all.
	 */
	public FontProgram getGlyphByIndex(int glyphIndex)
	{
		FontProgram glyph = null;

		FontBase cffFont = getCffFont();
		if( cffFont != null )
		{
			CffGlyphSource cffGlyphSource = (CffGlyphSource)cffFont;
			glyph = cffGlyphSource.getGlyphByIndex(glyphIndex);
		}
		else
		{
			glyph = getTables().getGlyf().getGlyph(glyphIndex);
		}

		return glyph;
	}

	@Override
	public GlyphId[] getGlyphIds()
	{
		GlyphId[] result = new GlyphId[getGlyphCount()];
		int pointer = 0;

		for (int i = 0; i < getGlyphCount(); i++)
		{
			result[pointer] = new Glyph(i);
			pointer++;
		}

		return result;
	}

	/**
	 * Ids of any other type are ignored without error.
	 */
	public void setGlyphData(GlyphId id, GlyphData gdata)
	{
		Glyph tid = ValueConverter.tryCast(id, Glyph.class);
		if( tid != null)
		{
			setGlyphDataByIndex(tid.getIndex(), gdata);
		}
		else
		{
			GlyphNameRef nid = ValueConverter.tryCast(id, GlyphNameRef.class);
			if( nid != null)
			{
				setGlyphDataByName(nid.getName(), gdata);
			}
		}
	}

	public void setGlyphDataByName(String name, GlyphData gdata)
	{
		if( getCffFont() != null)
		{
			// Both glyph setters refuse to write into fonts whose outlines live in a CFF table;
			// only glyf data can be replaced.
			throw new NotSupportedException2("TTF fonts support with CFF inside is not implemented");
		}
		else
		{
			PostTable postTable = getTables().getPost();
			if (postTable != null)
			{
				int id = postTable.getGlyphIndex(name);
				setGlyphDataByIndex(id, gdata);
			}
		}
	}

	public void setGlyphDataByIndex(int glyphIndex, GlyphData gdata)
	{
		if( getCffFont() != null)
		{
			throw new NotSupportedException2("TTF fonts support with CFF inside is not implemented");
		}
		else
		{
			getTables().getGlyf().setGlyphData(glyphIndex, gdata);
		}
	}

	@Override
	public double getStringWidth(String value, double fontSize)
	{
		double result = 0;

		if (getTables().getCmap() != null)
		{
			for (int i = 0; i < value.length(); i++)
			{
				GlyphId gid = this.getGlyphMapper().getGlyphId(value.charAt(i));
				if (gid != null)
				{
					// Each advance is scaled to 1000 units per em. For example, two glyphs whose
					// advance equals unitsPerEm add 2000, and a font size of 12 gives 2000 × 12 /
					// 1000 = 24.
					result += (this.getMetrics().getAdvanceWidth(gid) / (this.getMetrics().getUnitsPerEm() & 0xFFFFFFFFL)) * 1000.0;
				}
			}
		}

		result = result * fontSize / 1000;
		return result;
	}

	/**
	 * Double-checked under cffLock, so the CFF font is built once even when several threads call
	 * at the same time.
	 */
	private void initCffFont()
	{
		if (!this.initialized)
		{
			synchronized (this.cffLock)
			{
				if (!this.initialized)
				{
					if (this.getTables().getCff() != null && this.getTables().getCff().getFontData() != null)
					{
						this.cffFont = FontBase.createFont(2, this.getTables().getCff().getFontData());
					}
					this.initialized = true;
				}
			}
		}
	}

	/**
	 * The check ignores case and matches substrings, so "Bold Italic" gives 6, "BoldOblique" gives
	 * 2, and null or "Regular" gives 1. The result is never 0.
	 */
	private int computeStyleFlags(String styleName)
	{
		int newFlags = 0;
		if (styleName != null)
		{
			//detect font style from name
			String name = StringHelper.toLower(styleName);
			if (StringHelper.indexOf(name, "italic") != -1)
			{
				newFlags |= 4;
			}
			if (StringHelper.indexOf(name, "bold") != -1)
			{
				newFlags |= 2;
			}
		}
		if (newFlags == 0)
		{
			newFlags = 1; //Regular
		}
		return newFlags;
	}

	/**
	 * Falls back to 0 when the id is neither a Glyph nor a name that can be looked up, including
	 * when there is no post table.
	 */
	int getGlyphIndex(GlyphId glyphId)
	{
		Glyph tid = ValueConverter.tryCast(glyphId, Glyph.class);
		if( tid != null)
		{
			return tid.getIndex();
		}
		else
		{
			PostTable postTable = getTables().getPost();
			if (postTable != null)
			{
				GlyphNameRef nid = ValueConverter.tryCast(glyphId, GlyphNameRef.class);
				if (nid != null)
				{
					int id = postTable.getGlyphIndex(nid.getName());
					return id;
				}
			}
		}

		return 0;
	}

	/**
	 * Builds the table object for one tag from its entry, offset, length and checksum, and stores
	 * it in the matching slot. A tag that matches no case is ignored.
	 */
	void addTable(String tag, TableEntry data, long offset, long dataUint, long checkSumUint)
	{
		// Normalizing first lets "OS/2" reach case 14 and a padded "cvt " reach case 11.
		int index = tableTags.indexOf(StringHelper.trim(StringHelper.toLower(tag)));
		switch (index)
		{
			case 0://name
				this.tables.setName(new NameTable(data, offset, dataUint, checkSumUint));
				// A name table read from a file also gets a change handler bound to this font.
				this.tables.getName().changeHandler.addListener(new TableChangeHandler(this));
				break;
			case 1://maxp
				this.tables.setMaxp(new MaxpTable(data, offset, dataUint, checkSumUint));
				break;
			case 2://head
				this.tables.setHead(new HeadTable(data, offset, dataUint, checkSumUint));
				break;
			case 3://glyf
				this.tables.setGlyf(new GlyfTable(data, offset, dataUint, checkSumUint));
				break;
			case 4://loca
				this.tables.setLoca(new LocaTable(data, offset, dataUint, checkSumUint));
				break;
			case 5://cmap
				this.tables.setCmap(new CmapTable(data, offset, dataUint, checkSumUint));
				break;
			case 6://hhea
				this.tables.setHhea(new HheaTable(data, offset, dataUint, checkSumUint));
				break;
			case 7://hmtx
				this.tables.setHmtx(new HmtxTable(data, offset, dataUint, checkSumUint));
				break;
			case 8://post
				this.tables.setPost(new PostTable(data, offset, dataUint, checkSumUint));
				break;
			case 9://kern
				this.tables.setKern(new KernTable(data, offset, dataUint, checkSumUint));
				break;
			case 10://cff
				this.tables.setCff(new CffTable(data, offset, dataUint, checkSumUint));
				break;
			case 11://cvt
				this.tables.setCvt(new CvtTable(data, offset, dataUint, checkSumUint));
				break;
			case 12: //fpgm
				this.tables.setFpgm(new FpgmTable(data, offset, dataUint, checkSumUint));
				break;
			case 13://prep
				this.tables.setPrep(new PrepTable(data, offset, dataUint, checkSumUint));
				break;
			case 14://os/2
				this.tables.setOs2(new Os2Table(data, offset, dataUint, checkSumUint));
				break;
		}
	}

}
