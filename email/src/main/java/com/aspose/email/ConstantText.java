package com.aspose.email;

class ConstantText extends Parameter
{
	public static final ConstantText FIRST = new ConstantText(XorStringDecoder.decode(new byte[] {}));

	public static final ConstantText SECOND = new ConstantText(XorStringDecoder.decode(new byte[] {}));

	public static final ConstantText THIRD = new ConstantText(XorStringDecoder.decode(new byte[] {}));

	public static final ConstantText FOURTH = new ConstantText(XorStringDecoder.decode(new byte[] {}));

	private final java.lang.String text;

	/// <summary>
	/// Gets the unescaped value.
	/// </summary>
	@Override
	protected java.lang.String getValue()
	{
		return text;
	}

	/// <summary>
	/// Initializes a new instance of this class.
	/// </summary>
	/// <param name="value">The escaped value.</param>
	public ConstantText(String value)
	{
		super(Parameter.constant9);

		text = TextEscaper.unquote(value);
	}
}
