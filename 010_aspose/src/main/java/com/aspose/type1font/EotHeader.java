package com.aspose.type1font;

/**
 * Represents EOT file header and exposes properties to retrieve header data
 */
class EotHeader
{
	private long eotSize;
	private long fontDataSize;
	private EotVersion version = new EotVersion();
	private int flags;
	private EotPanose panose;

	private int charset; //uint8
	private boolean italic; //uint8
	private int weight; //uint32

	private int fsType; //uint16

	private long eudcFontOffset; //uint32

	// EOT version 2.2 properties
	private int eudcFontSize; //uint32
	private String eudcFontName; // utf-16le
	private long eudcCodePage; // uint32

	private long rootStringChecksum; // uint32
	private String rootString; //utf-16le

	private String versionName; //utf-16le
	private String fullName; // utf-16le
	private long checksumAdjustment; //uint32
	private String familyName; //utf-16le
	private String styleName; // utf-16le

	private long[] unicodeRanges;
	private long[] reserved;
	private long[] codePageRanges;

	/**
	 * Gets the size of the entire EOT, expressed in bytes.
	 *
	 * @return size of EOT file
	 */
	public long getEotSize()
	{
		return eotSize;
	}

	/**
	 * Sets the size of the entire EOT.
	 */
	public void setEotSize(long value)
	{
		eotSize = value;
	}

	/**
	 * Gets the size of the embedded font data, expressed in bytes.
	 */
	public long getFontDataSize()
	{
		return fontDataSize;
	}

	/**
	 * Sets size of the embedded font data.
	 */
	public void setFontDataSize(long value)
	{
		fontDataSize = value;
	}

	/**
	 * Gets the EOT version.
	 *
	 * @return version in supported format
	 */
	public EotVersion getVersion()
	{
		return version;
	}

	/**
	 * Copies to the EotVersion parameter.
	 */
	public void copyVersionTo(EotVersion version)
	{
		version.copyFrom(this.version);
	}

	/**
	 * Gets the font embedding flags.
	 *
	 * @return embedded flags
	 */
	public int getFlags()
	{
		return flags;
	}

	/**
	 * Sets font embedding flags.
	 */
	public void setFlags(int value)
	{
		flags = value;
	}

	/**
	 * Gets PANOSE font classification number.
	 */
	public EotPanose getPanose()
	{
		return panose;
	}

	/**
	 * Sets PANOSE font classification number.
	 */
	public void setPanose(EotPanose value)
	{
		panose = value;
	}

	/**
	 * Gets the charset.
	 */
	public int getCharset()
	{
		return charset;
	}

	/**
	 * Sets the charset.
	 */
	public void setCharset(int value)
	{
		charset = value;
	}

	/**
	 * Gets italic flag. Contains 1 if the font is italic.
	 *
	 * @return italic flag
	 */
	public boolean isItalic()
	{
		return italic;
	}

	/**
	 * Sets the italic flag.
	 */
	public void setItalic(boolean value)
	{
		italic = value;
	}

	/**
	 * Gets the weight.
	 *
	 * @return weight
	 */
	public int getWeight()
	{
		return weight;
	}

	/**
	 * Sets the weight.
	 */
	public void setWeight(int value)
	{
		weight = value;
	}

	public int getFsType()
	{
		return fsType;
	}

	public void setFsType(int value)
	{
		fsType = value;
	}

	/**
	 * Gets the EUDC font offset.
	 */
	public long getEudcFontOffset()
	{
		return eudcFontOffset;
	}

	/**
	 * Sets the EUDC font offset.
	 */
	public void setEudcFontOffset(long value)
	{
		eudcFontOffset = value;
	}

	/**
	 * Gets the Unicode range information that is based on the font subset.
	 *
	 * @return array must have four elements.
	 */
	public long[] getUnicodeRanges()
	{
		return unicodeRanges;
	}

	/**
	 * Sets the Unicode range information that is based on the font subset.
	 *
	 * @param value must have four elements.
	 */
	public void setUnicodeRanges(long[] value)
	{
		if (value == null) throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("value");
		if (com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(value).length() != 4)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Length of array must be 4");

		unicodeRanges = value;
	}

	/**
	 * Gets the code page that is based on the font subset.
	 *
	 * @return array must have two elements.
	 */
	public long[] getCodePageRanges()
	{
		return codePageRanges;
	}

	/**
	 * Sets the code page that is based on the font subset.
	 *
	 * @param value must have two elements.
	 */
	public void setCodePageRanges(long[] value)
	{
		if (value == null) throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("value");
		if (com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(value).length() != 2)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Length of array must be 2");

		codePageRanges = value;
	}

	/**
	 * Gets the checksum of the entire font.
	 */
	public long getChecksumAdjustment()
	{
		return checksumAdjustment;
	}

	/**
	 * Sets the checksum of the entire font.
	 */
	public void setChecksumAdjustment(long value)
	{
		checksumAdjustment = value;
	}

	/**
	 * Gets the reserved values.
	 */
	public long[] getEudcCodePage()
	{
		return reserved;
	}

	/**
	 * Sets the reserved values; the array must have four elements.
	 */
	public void setReserved(long[] value)
	{
		if (value == null) throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("value");
		if (com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(value).length() != 4)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Length of array must be 4");

		reserved = value;
	}

	/**
	 * Gets version name string.
	 */
	public String getVersionName()
	{
		return versionName;
	}

	/**
	 * Sets version name string.
	 */
	public void setVersionName(String value)
	{
		versionName = value;
	}

	/**
	 * Gets the style name string.
	 */
	public String getStyleName()
	{
		return styleName;
	}

	/**
	 * Sets the style name string.
	 */
	public void setStyleName(String value)
	{
		styleName = value;
	}

	/**
	 * Gets the full name string.
	 */
	public String getFullName()
	{
		return fullName;
	}

	/**
	 * Sets the full name string.
	 */
	public void setFullName(String value)
	{
		fullName = value;
	}

	public String getStringValue()
	{
		return rootString;
	}

	public void setStringValue(String value)
	{
		rootString = value;
	}

	/**
	 * Gets checksum of RootString.
	 *
	 * @return checksum
	 */
	public long getRootStringChecksum()
	{
		return rootStringChecksum;
	}

	/**
	 * Sets checksum of RootString.
	 */
	public void setRootStringChecksum(long value)
	{
		rootStringChecksum = value;
	}

	/**
	 * Gets the EUDC code page.
	 */
	public long getEudcCodePageValue()
	{
		return eudcCodePage;
	}

	/**
	 * Sets the EUDC code page.
	 */
	public void setEudcCodePage(long value)
	{
		eudcCodePage = value;
	}

	/**
	 * Gets name of EUDC Font.
	 */
	public String getEudcFontName()
	{
		return eudcFontName;
	}

	/**
	 * Sets name of EUDC Font.
	 */
	public void setEudcFontName(String value)
	{
		eudcFontName = value;
	}

	/**
	 * Gets size of EUDC Font.
	 */
	public int getEudcFontSize()
	{
		return eudcFontSize;
	}

	/**
	 * Sets size of EUDC Font.
	 */
	public void setEudcFontSize(int value)
	{
		eudcFontSize = value;
	}

	/**
	 * Gets the family name string.
	 */
	public String getFamilyName()
	{
		return familyName;
	}

	/**
	 * Sets the family name string.
	 **/
	public void setFamilyName(String value)
	{
		familyName = value;
	}

	/**
	 * Creates new instance of this class and sets values from BinaryReader
	 *
	 * @param reader contains EOT file on stream
	 */
	EotHeader(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader)
	{
		if (reader != null)
			parse(reader);
	}

	/**
	 * Creates new instance of this class
	 */
	EotHeader()
	{
		this(null);
	}

	/**
	 * Reads the header values from the reader and validates paddings and checksum
	 */
	void parse(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader)
	{
		if (reader == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("reader");

		setEotSize(reader.readUInt32());
		setFontDataSize(reader.readUInt32());
		version.copyFrom(EotVersion.fromValue(reader.readUInt32()));
		setFlags(((int)(reader.readUInt32() & 0xffffffffL)));
		setPanose(new EotPanose(reader.readBytes(10)));

		setCharset((reader.readByte() & 0xff));
		setItalic(reader.readByte() == 1);
		setWeight(((int)(reader.readUInt32() & 0xffffffffL)));
		setFsType(((int)(reader.readUInt16() & 0xffff)));
		if (reader.readUInt16() != 0x504c)
			throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
					"Magic number for EOT file is incorrect. Maybe file is corrupted");

		setUnicodeRanges(readLongs(reader, 4));
		setCodePageRanges(readLongs(reader, 2));

		setChecksumAdjustment(reader.readUInt32());
		setReserved(readLongs(reader, 4));

		if ((reader.readUInt16() & 0xffff) != 0)
			throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
					"Padding1 is not zero. Maybe file is corrupted");

		setFamilyName(readString(reader));

		if ((reader.readUInt16() & 0xffff) != 0)
			throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
					"Padding2 is not zero. Maybe file is corrupted");

		setStyleName(readString(reader));

		if ((reader.readUInt16() & 0xffff) != 0)
			throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
					"Padding3 is not zero. Maybe file is corrupted");

		setVersionName(readString(reader));

		if ((reader.readUInt16() & 0xffff) != 0)
			throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
					"Padding4 is not zero. Maybe file is corrupted");

		setFullName(readString(reader));

		if ((getVersion().major & 0xffff) == 2)
		{
			if ((reader.readUInt16() & 0xffff) != 0)
				throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
						"Padding5 is not zero. Maybe file is corrupted");

			byte[] rootStringData = reader.readBytes((reader.readUInt16() & 0xffff));
			rootString = this.decodeString(rootStringData);

			if ((getVersion().minor & 0xffff) == 2)
			{
				setRootStringChecksum(reader.readUInt32());
				if (getRootStringChecksum() != computeRootStringChecksum(rootStringData))
					throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
							"RootString checksum is incorrect. Maybe file is corrupted");

				setEudcCodePage(reader.readUInt32());
				if ((reader.readUInt16() & 0xffff) != 0)
					throw new com.aspose.slides.p6a2feef8.convert.ApplicationException(
							"Padding6 is not zero. Maybe file is corrupted");

				setEudcFontName(readString(reader));
				setEudcFontSize(((int)(reader.readUInt32() & 0xffffffffL)));
				setEudcFontOffset(reader.readUInt32());
			}
		}
	}

	private long computeRootStringChecksum(byte[] rootStringData)
	{
		long checksum = 0x50475342;
		long sum = 0L;
		for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(rootStringData).length(); i++)
			sum = (sum & 0xffffffffL) + (rootStringData[i] & 0xff);

		return sum & 0xffffffffL ^ checksum;
	}

	private String decodeString(byte[] data)
	{
		String s = com.aspose.slides.ms.convert.text.CodePageEncoding.getUtf16LittleEndian()
				.getString(data);
		// string may end with zero
		if (s.length() > 0 && s.charAt(s.length() - 1) == '\u0000')
			s = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(s, 0, s.length() - 1);
		return s;
	}

	private String readString(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader)
	{
		int size = (reader.readUInt16() & 0xffff);
		byte[] data = reader.readBytes(size);
		return decodeString(data);
	}

	private long[] readLongs(com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader reader, int count)
	{
		long[] items = new long[count];

		for (int i = 0; i < count; i++)
			items[i] = reader.readUInt32();

		return items;
	}
}
