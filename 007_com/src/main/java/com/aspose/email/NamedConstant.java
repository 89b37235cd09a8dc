package com.aspose.email;

class NamedConstant extends HeaderField
{
	public static final NamedConstant CONSTANT_1 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_2 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_3 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_4 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_5 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_6 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_7 = new NamedConstant(beg.a(new byte[]{}));
	public static final NamedConstant CONSTANT_8 = new NamedConstant(beg.a(new byte[]{}));

	private String name;

	public NamedConstant()
	{
		super(NAMED_CONSTANT_KIND);
	}

	public NamedConstant(String key)
	{
		super(NAMED_CONSTANT_KIND);
		this.name = key;
	}

	public NamedConstant(NamedValueList collection, String key)
	{
		super(NAMED_CONSTANT_KIND, collection);
		this.name = key;
	}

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
