/*
 * A header field of type TYPE_NAMED_CONSTANT whose whole value is one text string, plus five
 * shared instances built once when the class loads.
 */
package com.aspose.email;

class NamedConstant extends HeaderField2 {
	/**
	 * The five shared instances are created during static initialisation, so every caller gets the
	 * same objects, and a setValue call on one would be seen by all of its users.
	 */
	public static final NamedConstant firstConstant =
			new NamedConstant(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
	public static final NamedConstant secondConstant =
			new NamedConstant(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
	public static final NamedConstant thirdConstant =
			new NamedConstant(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
	public static final NamedConstant fourthConstant =
			new NamedConstant(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$
	public static final NamedConstant fifthConstant =
			new NamedConstant(StringDecoder.decode(new byte[] {})); //$NON-NLS-1$

	private String text;

	public NamedConstant() {
		super(TYPE_NAMED_CONSTANT);
	}

	public NamedConstant(String text) {
		super(TYPE_NAMED_CONSTANT);
		this.text = text;
	}

	/**
	 * Only this constructor passes a parser on to the base class.
	 */
	public NamedConstant(HeaderParser parser, String text) {
		super(TYPE_NAMED_CONSTANT, parser);
		this.text = text;
	}

	/**
	 * The base class value hooks are overridden to store and return the text unchanged, with no
	 * parsing or validation.
	 */
	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}
}
