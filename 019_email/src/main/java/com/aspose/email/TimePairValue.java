/*
 * Header field holding two values separated by a semicolon. setValue parses each side into first
 * and second, and getValue formats them back joined by ;.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueFormatter;

class TimePairValue extends HeaderField
{
	public Base64Util getFirst(){
		return first;
	}
	public Base64Util getSecond(){
		return second;
	}

	private Base64Util first = new Base64Util();
	private Base64Util second = new Base64Util();

	public TimePairValue()
	{
		super(literalN);
		// The empty constructor sets both parts to 0, replacing the values from the field
		// initializers.
		this.first = Base64Util.fromInt(0);
		this.second = Base64Util.fromInt(0);
	}

	public TimePairValue(NamedValueList parts, String rawValue)
	{
		super(literalN, parts);
		setValue(rawValue);
	}

	@Override
	protected void setValue(String value)
	{
		// A null value is rejected before any parsing.
		ArgumentValidator.requireNonNull(value, zblm.a(new byte[]{}));
		// Text before the first semicolon goes to first and text after it goes to second. Both are
		// parsed with style 511 and copied into the existing objects, so "10;20" splits into "10"
		// and "20".
		Base64Util.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0),
			511).copyTo(this.first);
		Base64Util.parse(StringHelper.substringFrom(value, StringHelper.indexOf(value, ';') + 1),
			511).copyTo(this.second);
	}

	@Override
	protected String getValue()
	{
		return StringHelper.concat(new String[] { ValueFormatter.format(getFirst().getValue()), ";",
			ValueFormatter.format(getSecond().getValue()) });
	}
}
