package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents vCard file.
*/
class VCardBase
{
	protected final List<VCardLine> lines;

	/** 
	 Reads the vCard content from a byte array and stores its lines.
	 
	 @param vCardBytes The vCard content as a byte array.
	*/
	public VCardBase(byte[] vCardBytes)
	{
		this.lines = parseLines(vCardBytes);
	}

	/** 
	 Reads the vCard content from a byte array and returns a list of lines.
	 
	 @param vCardBytes The vCard content as a byte array.
	 @return List of lines parsed from the vCard content.
	*/
	private static List<VCardLine> parseLines(byte[] vCardBytes)
	{
		List<VCardLine> lines = new List<VCardLine>();
		int[] position = new int[] { 0 };
		int[] length = new int[] { 0 };
		boolean found = MetadataParser.findMetadata(vCardBytes, position, length);
		int readPosition = position[0];
		int readLength = length[0];
		if (found)
		{
			position[0] = readPosition;
			length[0] = readLength;
			VCardLine line = MetadataParser.readEntry(vCardBytes, position, length);
			readPosition = position[0];
			readLength = length[0];
			while (line != null)
			{
				lines.addItem(line);

				position[0] = readPosition;
				length[0] = readLength;
				line = MetadataParser.readEntry(vCardBytes, position, length);
				readPosition = position[0];
				readLength = length[0];
			}
		}
		return lines;
	}

	/** 
	 Returns the metadata (property) value taken from the vCard.
	 
	 @param name The property name.
	 @return The property value.
	*/
	protected final String getValue(String name)
	{
		if (name == null)
			return null;

		for(VCardLine line : this.lines)
		{
			if (name.equals(line.getKey()))
			{
				return line.getValue();
			}
		}

		return null;
	}

	/** 
	 Returns the date value taken from the vCard.
	 
	 @param name The property name.
	 @return Value converted to date. Returns MinValue if the value was not found or can not be converted.
	*/
	protected final DateTime getDate(final String name)
	{
		VCardLine line = this.lines.find(
			new Predicate() {
				public boolean matches(VCardLine match) {  
					return StringUtil.areEqual(match.getKey(), name);
				}

				@Override
				public boolean invoke(Object o) {
					return matches((VCardLine)o);
				}
			});
		if (line != null && !StringUtil.isNullOrEmpty(line.getValue()))
		{
			return fromEpochMillis(toEpochMillis(line.getValue()));
		}
		else
		{
			return DateTime.MinValue;
		}
	}

	protected static long toEpochMillis(String value)
	{
		ParseResult parseResult = Pattern2.match(value, StringDecoder.decode(new byte[] {}));
		if (parseResult.isSuccess())
		{
			return Int64Parser.parse(StringUtil.trim(parseResult.getValue(), new char[] {}));
		}
		else
		{
			return -1;
		}
	}

	protected static DateTime fromEpochMillis(long epochTime)
	{
		if (epochTime < 0)
		{
			return DateTime.MinValue;
		}
		DateTime origin = new DateTime(1970, 1 ,1);
		long tick = origin.getTicks() + epochTime * 10000L;
		return new DateTime(tick).toLocalTime();
	}
}
