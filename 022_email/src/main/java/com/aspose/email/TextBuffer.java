package com.aspose.email;

class TextBuffer extends ContentLine {
	public TextBuffer() {
		super(TEXT_BUFFER_KIND);
		buffer = new CsvList();
	}

	public TextBuffer(ContentOwner parent, String rawValue) {
		super(TEXT_BUFFER_KIND, parent);
		setValue(rawValue);
	}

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
