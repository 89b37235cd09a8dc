/*
 * Content line whose value is held as a CsvList: setting a raw string parses it into a new list,
 * and reading the value renders the list back to text.
 */
package com.aspose.email;

class TextBuffer extends ContentLine {
	static final String TEXT_BUFFER_KIND = StringDecoder.decode(new byte[]{});
	public TextBuffer() {
		super(TEXT_BUFFER_KIND);
		buffer = new CsvList();
	}

	/**
	 * setValue replaces the buffer with a list parsed from rawValue.
	 */
	public TextBuffer(HeaderCollection2 parent, String rawValue) {
		super(TEXT_BUFFER_KIND, parent);
		setValue(rawValue);
	}

	/**
	 * Stores the given list itself, so later changes to it show in getValue.
	 */
	public TextBuffer(CsvList text) {
		super(TEXT_BUFFER_KIND);
		buffer = text;
	}

	@Override
	protected void setValue(String value) {
		buffer = new CsvList(value);
	}

	private CsvList buffer;

	public final CsvList getBuffer() {
		return buffer;
	}

	@Override
	protected String getValue() {
		return getBuffer().toString();
	}
}
