/*
 * A header field whose value is one string name, and every instance shares a single field kind.
 * Eight shared constants are built when the class loads, from the strings that beg.a returns for
 * byte arrays.
 */
package com.aspose.email;

class StatusConstantField extends HeaderField
{
	/**
	 * Declared before the constants because static initializers run in textual order. The
	 * constructors pass this to HeaderField, so it must be set before any constant is built.
	 */
	private static final String NAMED_CONSTANT_KIND = StringDecoder.decode(new byte[]{});
	public static final StatusConstantField CONSTANT_1 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_2 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_3 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_4 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_5 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_6 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_7 = new StatusConstantField(beg.a(new byte[]{}));
	public static final StatusConstantField CONSTANT_8 = new StatusConstantField(beg.a(new byte[]{}));

	private String name;

	/**
	 * Leaves name null, so getValue returns null until setValue is called.
	 */
	public StatusConstantField()
	{
		super(NAMED_CONSTANT_KIND);
	}

	public StatusConstantField(String key)
	{
		super(NAMED_CONSTANT_KIND);
		this.name = key;
	}

	public StatusConstantField(NamedValueList collection, String key)
	{
		super(NAMED_CONSTANT_KIND, collection);
		this.name = key;
	}

	/**
	 * Writes the same name field that the key constructors fill, so parsing and writing share one
	 * string.
	 */
	@Override
	protected void setValue(String s)
	{
		this.name = s;
	}

	@Override
	protected String getValue()
	{
		return name;
	}
}
