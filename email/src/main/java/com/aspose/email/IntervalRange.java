/*
 * Option value holding a start and an end number, read from and written as text of the form
 * start;end.
 */
package com.aspose.email;

import com.aspose.email.internal.common.BigNumber;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;

class IntervalRange extends OptionBase
{
	/** Start range */
	public BigNumber getStart()
	{
		return start;
	}

	/** End range */
	public BigNumber getEnd()
	{
		return end;
	}

	private BigNumber start = new BigNumber();

	private BigNumber end = new BigNumber();

	public IntervalRange()
	{
		super(optionName);
		start = BigNumber.valueOf(0);
		end = BigNumber.valueOf(0);
	}

	public IntervalRange(VPropertyList headerCollection, String value)
	{
		super( optionName, headerCollection);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		Guard.requireNonNull(value, EncodedStrings.decode(new byte[] {}));

		// Splits at the first semicolon, so "10;20" gives start 10 and end 20. The values are
		// copied into the existing start and end objects, which the field initializers create
		// before this call in the second constructor.
		BigNumber.parse(StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 0), 511).copyTo(start);
		BigNumber.parse(StringHelper.substring(value, StringHelper.indexOf(value, ';') + 1), 511).copyTo(end);
	}

	@Override
	protected String getValue()
	{
		return ValueConverter.toText(getStart().getValue()) + ';' + ValueConverter.toText(getEnd().getValue());
	}


}
