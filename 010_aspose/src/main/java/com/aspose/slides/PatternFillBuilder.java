/*
 * Builds the picture record for one pattern fill and fills in the property values that refer to
 * it. Callers register PropertyValue entries with addEntry, as writePatternFormat does for
 * property 390. build then reads a record from TEMPLATE, attaches the pattern bitmap and
 * identifier loaded by name for this builder's index, sets the record kind for metafile records,
 * and writes its argument into every registered entry. Entries added after build are not updated.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

 class PatternFillBuilder {
	// serialized pattern picture record used as the base of every built record
	static byte[] TEMPLATE = new byte[] { -128, 122, 31, -16, 97, 0, 0, 0, -28, 66, -17, 93, 34, -78, -29, -126, 73, 60,
			57, 107, 2, -69, -33, 95, -60, 40, 0, 0, 0, 8, 0, 0, 0, 8, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 32, 0, 0, 0,
			-119, 11, 0, 0, -119, 11, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0,
			0, -1, 0, 0, 0, -9, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, 127, 0, 0, 0 };
	private List<com.aspose.slides.escher.PropertyValue> entries = new List<com.aspose.slides.escher.PropertyValue>();
	/**
	 * Pattern number this builder serves; it is converted with
	 * ColorComponentSplitter.toPatternIndex for the resource name but passed unchanged to
	 * mapPatternCode.
	 */
	private int index;
	private ConversionLog context;

	public int getIndex() {
		return this.index;
	}

	public int getCount() {
		return this.entries.size();
	}

	public PatternFillBuilder(int index, ConversionLog context) {
		this.index = index;
		this.context = context;
	}

	public void addEntry(com.aspose.slides.escher.PropertyValue entry) {
		this.entries.addItem(entry);
	}

	public com.aspose.slides.escher.MetafileRecord2 build(int colorCode) {

		// Each call reads its record from a new stream over TEMPLATE.
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream ms = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream(
				TEMPLATE);
		com.aspose.slides.escher.MetafileRecord2 record = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
				.cast(com.aspose.slides.escher.RecordFactory
						.readRecord(new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader(ms)),
						com.aspose.slides.escher.MetafileRecord2.class);

		byte[] bmp = com.aspose.slides.binary.Utilities.loadPatternBytes(PatternNames.getPatternName(ColorComponentSplitter.toPatternIndex(this.index)));

		com.aspose.slides.p6a2feef8.convert.FieldTypeId guid = com.aspose.slides.binary.Utilities.loadPatternGuid(PatternNames.getPatternName(ColorComponentSplitter.toPatternIndex(this.index)));

		record.setData(bmp);
		record.copyGuidTo(guid.getValue());
		if (record instanceof com.aspose.slides.escher.MetafileRecord) {
			((com.aspose.slides.escher.MetafileRecord) record).setKind(mapPatternCode(this.index));
		}

		// Runs after the record is complete, assigning the build argument to each registered
		// property.
		notifyEntries(colorCode);
		return record;
	}

	private void notifyEntries(int value) {
		for (com.aspose.slides.escher.PropertyValue property : this.entries) {
			property.setValue(value);
		}
	}

	/**
	 * Maps a pattern number to a signed kind byte: 1 to 48 each get a distinct code from -60 to
	 * -13, while 49, 50, 52 and 53 reuse the codes of 13, 14, 15 and 16. 51 and 54 throw
	 * NotSupportedException2, and any other number, including 0 and -1, throws ParseException. For
	 * example 50 returns -25, the same as 14.
	 */
	private byte mapPatternCode(int index) {
		switch (index) {
		case 1:
			return -60;
		case 2:
			return -52;
		case 3:
			return -44;
		case 4:
			return -36;
		case 5:
			return -28;
		case 6:
			return -20;
		case 7:
			return -59;
		case 8:
			return -51;
		case 9:
			return -43;
		case 10:
			return -35;
		case 11:
			return -27;
		case 12:
			return -19;
		case 49:
		case 13:
			return -17;
		case 50:
		case 14:
			return -25;
		case 52:
		case 15:
			return -42;
		case 53:
		case 16:
			return -34;
		case 17:
			return -37;
		case 18:
			return -22;
		case 19:
			return -49;
		case 20:
			return -57;
		case 21:
			return -58;
		case 22:
			return -50;
		case 23:
			return -53;
		case 24:
			return -38;
		case 25:
			return -26;
		case 26:
			return -18;
		case 27:
			return -56;
		case 28:
			return -48;
		case 29:
			return -41;
		case 30:
			return -33;
		case 31:
			return -32;
		case 32:
			return -40;
		case 33:
			return -16;
		case 34:
			return -45;
		case 35:
			return -31;
		case 36:
			return -29;
		case 37:
			return -24;
		case 38:
			return -55;
		case 39:
			return -13;
		case 40:
			return -39;
		case 41:
			return -21;
		case 42:
			return -15;
		case 43:
			return -14;
		case 44:
			return -23;
		case 45:
			return -46;
		case 46:
			return -54;
		case 47:
			return -30;
		case 48:
			return -47;
		case 51:
		case 54:
			throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
		}
		throw new com.aspose.slides.p6a2feef8.convert.ParseException();
	}
}
