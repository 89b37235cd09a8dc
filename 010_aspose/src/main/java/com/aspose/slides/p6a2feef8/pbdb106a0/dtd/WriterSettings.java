package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

/**
 * Writer options with defaults from resetDefaults. Instances are mutable; use copy to get an
 * independent set of fields.
 */
public final class WriterSettings implements Cloneable {
	private boolean prettyPrint;
	private boolean sortKeys;
	private int indentSize;
	private com.aspose.slides.ms.convert.text.CodePageEncoding writeMode;
	private boolean omitNulls;
	private String indentString;
	private String newLine;
	private boolean escapeUnicode;
	private int maxDepth;
	private boolean trimValues;
	private int precision;

	/**
	 * Not reset by resetDefaults, so it keeps its value (0 on a new instance) across a reset.
	 */
	private int flags;

	/**
	 Creates default settings.
	*/
	public WriterSettings() {
		// A new instance always starts from the same values resetDefaults assigns.
		resetDefaults();
	}

	/**
	 Makes a copy of the settings

	 @return WriterSettings
	*/
	public WriterSettings copy() {
		// Shallow copy via Object.clone: primitives and strings are copied, but the writeMode
		// encoding object is shared with the original.
		return (WriterSettings) cloneInternal();
	}

	/**
	 * Only sortKeys, trimValues and indentSize are merged. A true on either side wins for the two
	 * flags. Indent size is taken from other only while this one is 0, so a non-zero local size is
	 * never overwritten.
	 */
	void mergeFrom(WriterSettings other) {
		setSortKeys(isSortKeys() | other.isSortKeys());
		setTrimValues(isTrimValues() | other.isTrimValues());
		if (getIndentSize() == 0) {
			setIndentSize(other.getIndentSize());
		}
	}

	/**
	 Sets default values.
	*/
	public void resetDefaults() {
		prettyPrint = true;
		sortKeys = false;
		// Matches the two-space indentString below.
		indentSize = 2;
		writeMode = com.aspose.slides.ms.convert.text.CodePageEncoding.getUtf8Encoding();
		omitNulls = false;
		indentString = "  ";
		// Defaults to the platform line separator, so output differs between operating systems
		// unless setNewLine is called.
		newLine = com.aspose.slides.internal.convert.Environment.lineSeparator;
		escapeUnicode = false;
		maxDepth = 2;
		trimValues = false;
		precision = 3;
	}

	/**
	 Indents values.

	 @return boolean
	*/
	public boolean isPrettyPrint() {
		return prettyPrint;
	}

	/**
	 Indents values.

	 @param value boolean
	*/
	public void setPrettyPrint(boolean value) {
		prettyPrint = value;
	}

	/**
	 Orders values by keys.

	 @return boolean
	*/
	public boolean isSortKeys() {
		return sortKeys;
	}

	/**
	 Orders values by keys.

	 @param value boolean
	*/
	public void setSortKeys(boolean value) {
		sortKeys = value;
	}

	/**
	 Number of {@link #getIndentString()} to indent. Default is 2.

	 @return int
	*/
	public int getIndentSize() {
		return indentSize;
	}

	/**
	 Number of {@link #getIndentString()} to indent. Default is 2.

	 @param value int
	*/
	public void setIndentSize(int value) {
		indentSize = value;
	}

	/**
	 Encoding to use when writing.

	 @return CodePageEncoding
	*/
	public com.aspose.slides.ms.convert.text.CodePageEncoding getWriteMode() {
		return writeMode;
	}

	/**
	 Encoding to use when writing.

	 @param value CodePageEncoding
	*/
	public void setWriteMode(com.aspose.slides.ms.convert.text.CodePageEncoding value) {
		writeMode = value;
	}

	/**
	 Do not write nulls.

	 @return boolean
	*/
	public boolean isOmitNulls() {
		return omitNulls;
	}

	/**
	 Do not write nulls.

	 @param value boolean
	*/
	public void setOmitNulls(boolean value) {
		omitNulls = value;
	}

	/**
	 String used in indentation for each level.

	 @return String
	*/
	public String getIndentString() {
		return indentString;
	}

	/**
	 String used in indentation for each level.

	 @param value String
	*/
	public void setIndentString(String value) {
		indentString = value;
	}

	/**
	 String used for line breaks.

	 @return String
	*/
	public String getNewLine() {
		return newLine;
	}

	/**
	 String used for line breaks.

	 @param value String
	*/
	public void setNewLine(String value) {
		// Null is rejected so the writer can always append newLine; an empty string is accepted.
		if (value == null) {
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("value");
		}
		newLine = value;
	}

	/**
	 Escape unicode characters.

	 @return boolean
	*/
	public boolean isEscapeUnicode() {
		return escapeUnicode;
	}

	/**
	 Escape unicode characters.

	 @param value boolean
	*/
	public void setEscapeUnicode(boolean value) {
		escapeUnicode = value;
	}

	/**
	 Value depth limit.

	 @return int
	*/
	public int getMaxDepth() {
		return maxDepth;
	}

	/**
	 Value depth limit.

	 @param value int
	*/
	public void setMaxDepth(int value) {
		maxDepth = value;
	}

	/**
	 Remove left and right spaces from values.

	 @return boolean
	*/
	public boolean isTrimValues() {
		return trimValues;
	}

	/**
	 Remove left and right spaces from values.

	 @param value boolean
	*/
	public void setTrimValues(boolean value) {
		trimValues = value;
	}

	/**
	 Number of decimals for writing floating point numbers.

	 @return int
	*/
	public int getPrecision() {
		return precision;
	}

	int getFlags() {
		return flags;
	}

	void setFlags(int value) {
		flags = value;
	}

	/**
	 * Cannot throw in practice because this class implements Cloneable; the checked exception is
	 * rethrown unchecked.
	 */
	protected Object cloneInternal() {
		try {
			return clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
