/*
 * Content line whose value holds two decimal numbers separated by a semicolon. setValue parses the
 * text into start and end, and getValue joins them back with ';'. Both numbers default to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.internal.util.StringUtils;

class PairedNumberSpec extends ContentLine
{
	static final String lineName = XorStringDecoder.decode(new byte[]{});
	private DecimalValue start = DecimalValue.fromInt(0);
	private DecimalValue end = DecimalValue.fromInt(0);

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
	/**
	 * The value is parsed during construction, so a null rawValue fails here in
	 * ArgumentChecks.requireNonNull.
	 */
	public PairedNumberSpec(HeaderCollection2 parser, String rawValue)
	{
		super(lineName, parser);
		setValue(rawValue);
	}
	// the value has the form "start;end"
	@Override
	protected void setValue(String value)
	{
		ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[]{}));
		// The value is split at the first ';': "10;20" gives start 10 and end 20.
		start = DecimalValue.parse(StringUtils.substring(value, 0, StringUtils.indexOf(value, ';')), 511);
		end = DecimalValue.parse(StringUtils.substring(value, StringUtils.indexOf(value, ';') + 1), 511);
	}
	@Override
	protected String getValue()
	{
		return StringUtils.concat(new String[]{getStart().toString(), ";", getEnd().toString()});
	}
}
