package com.aspose.email;

import com.aspose.email.internal.b.Encoding;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;

class TimeRangeProperty extends PropertyBase
{
	/**
	 * Gets the start of the time range.
	 */
	public com.aspose.email.internal.b.Encoding getStart()
	{
		return start;
	}
	/**
	 * Gets the end of the time range.
	 */
	public com.aspose.email.internal.b.Encoding getEnd()
	{
		return end;
	}

	private com.aspose.email.internal.b.Encoding start = new com.aspose.email.internal.b.Encoding();
	private com.aspose.email.internal.b.Encoding end = new com.aspose.email.internal.b.Encoding();

	/**
	 * Initializes a new instance of the TimeRangeProperty class.
	 */
	public TimeRangeProperty()
	{
		super(rangeKind);
		start = Encoding.of(0);
		end = Encoding.of(0);
	}

	/**
	 * Initializes a new instance of the TimeRangeProperty class.
	 * 
	 * @param parent The parent of the object.
	 * @param range The range of the object.
	 */
	public TimeRangeProperty(HeaderCollection2 parent, String range)
	{
		super(rangeKind, parent);
		parseValue(range);
	}

	/**
	 * Parses the time range.
	 */
	@Override
	protected void parseValue(String range)
	{
		Guard.requireNonNull(range, StringDecoder.decodeString(new byte[] {}));
		Encoding.parse(StringHelper.substring(range, 0, StringHelper.indexOf(range, ';') - 0), 511).copyTo(start);
		Encoding.parse(StringHelper.substringFrom(range, StringHelper.indexOf(range, ';') + 1), 511).copyTo(end);
	}

	/**
	 * Returns a string that represents the current time range.
	 */
	@Override
	protected String formatValue()
	{
		return StringHelper.concat(new String[] { HexParser.toHexString(getStart().getValue()), ";", HexParser.toHexString(getEnd().getValue()) });
	}
}
