/*
 * Header field that holds an int. Text given to the parent-aware constructor is parsed by setValue
 * through IntConverter, and getValue renders the stored int back to a string. The no-argument
 * constructor leaves the value at 0.
 */
package com.aspose.email;

class IntValueOption extends HeaderField
{
	private static final String IntValueKind = StringDecoder.decode(new byte[]{});

	private int value;
	public int getValue4(){
		return value;
	}

	public IntValueOption()
	{
		super(IntValueKind);
	}
	public IntValueOption(NamedValueList parent, String text)
	{
		super(IntValueKind, parent);
		setValue(text);
	}
	public IntValueOption(int value)
	{
		super(IntValueKind);
		this.value = value;
	}

	@Override
	protected void setValue(String text)
	{
		this.value = com.aspose.email.internal.common.IntConverter.parse(text);
	}
	@Override
	protected String getValue()
	{
		return com.aspose.email.internal.common.ObjectConverter.asString(Integer.valueOf(getValue4()));		
	}
}
