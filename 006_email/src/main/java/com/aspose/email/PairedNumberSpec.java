package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.common.DecimalValue;
import com.aspose.email.internal.util.StringUtils;

class PairedNumberSpec extends ContentLine
{
	private DecimalValue start = new DecimalValue();
	private DecimalValue end = new DecimalValue();

	public DecimalValue getStart()
	{
		return start;
	}
	public DecimalValue getEnd()
	{
		return end;
	}
	public PairedNumberSpec()
	{
		super(lineName);
		(start) = DecimalValue.fromInt(0);
		(end) = DecimalValue.fromInt(0);
	}
	public PairedNumberSpec(ContentParser parser, String rawValue)
	{
		super(lineName, parser);
		setValue(rawValue);
	}
	// the value has the form "start;end"
	@Override
	protected void setValue(String value)
	{
		ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
		DecimalValue.parse(StringUtils.substring(value, 0, StringUtils.indexOf(value, ';')), 511).copyTo(start);
		DecimalValue.parse(StringUtils.substring(value, StringUtils.indexOf(value, ';') + 1), 511).copyTo(end);
	}
	@Override
	protected String getValue()
	{
		return StringUtils.concat(new String[]{BooleanConverter.toText(getStart().getValue()), ";", BooleanConverter.toText(getEnd().getValue())});
	}
}
