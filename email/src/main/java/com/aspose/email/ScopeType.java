package com.aspose.email;

class ScopeType extends HeaderValue
{
	static final String enumKind = StringDecoder.decode(new byte[]{});
	public final static ScopeType SCOPE_ONE = new ScopeType(StringDecoder.decodeString(new byte[] {}));
	public final static ScopeType SCOPE_TWO = new ScopeType(StringDecoder.decodeString(new byte[] {}));
	public final static ScopeType SCOPE_THREE = new ScopeType(StringDecoder.decodeString(new byte[] {}));
	public final static ScopeType SCOPE_FOUR = new ScopeType(StringDecoder.decodeString(new byte[] {}));

	private final String name;

	/**
	 * Initializes a new instance of the ScopeType class.
	 * 
	 * @param name The name of a value.
	 */
	public ScopeType(final String name)
	{
		super(enumKind);
		this.name = TextEscaper.unquote(name);
	}

	/**
	 * Gets the name of the object.
	 */
	@Override
	protected String getValue()
	{
		return name;
	}
}
