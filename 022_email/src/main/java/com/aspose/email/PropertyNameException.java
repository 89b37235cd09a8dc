package com.aspose.email;

class PropertyNameException extends HeaderField {
	private final DelimitedItemList privateName3;

	public DelimitedItemList getName3() {
		return privateName3;
	}

	public PropertyNameException(String input) {
		this(new DelimitedItemList(input));
	}

	public PropertyNameException(DelimitedItemList raw) {
		super(TEXT_K);
		this.privateName3 = raw;
	}

	@Override
	protected boolean needsQuoting() {
		return false;
	}

	@Override
	protected String getValue() {
		return getName3().toString();
	}
}
