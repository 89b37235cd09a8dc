/*
 * A parameter under the fixed name constantH whose immutable value is the given name passed
 * through TextEscaper.unquote. Five shared instances are built when the class loads.
 */
package com.aspose.email;

class ConstantName extends Parameter
{
	static final String constantH = StringDecoder.decode(new byte[]{});
	public static final ConstantName ValueOne = new ConstantName(zbfa.a(new byte[]{}));
	public static final ConstantName ValueTwo = new ConstantName(zbfa.a(new byte[]{}));
	public static final ConstantName ValueThree = new ConstantName(zbfa.a(new byte[]{}));
	public static final ConstantName ValueFour = new ConstantName(zbfa.a(new byte[]{}));
	public static final ConstantName ValueFive = new ConstantName(zbfa.a(new byte[]{}));

	private final String value;

	public ConstantName(String name)
	{
		super(constantH);
		this.value = TextEscaper.unquote(name);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}

}
