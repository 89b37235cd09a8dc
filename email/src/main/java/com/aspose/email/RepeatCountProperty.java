/*
 * A content line holding an int count. Text is parsed with Int32Parser when set, and the value is
 * written back through Base64.convertToString. The int constructor sets the field directly, and
 * the no-argument one leaves it 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.Int32Parser;

class RepeatCountProperty extends ContentLine
{
	static final String REPEAT_COUNT_KIND = StringDecoder.decode(new byte[]{});
	private int value;

	public int getValue3()
	{
		return value;
	}

	public RepeatCountProperty()
	{
		super(REPEAT_COUNT_KIND);
	}

	public RepeatCountProperty(HeaderCollection2 ok, String text)
	{
		super(REPEAT_COUNT_KIND, ok);
		setValue(text);
	}

	public RepeatCountProperty(int repeatCount)
	{
		super(REPEAT_COUNT_KIND);
		this.value = repeatCount;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = Int32Parser.parse(value);
	}

	@Override
	protected String getValue()
	{
		return Base64.convertToString(getValue3());
	}
}
