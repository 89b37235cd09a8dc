/*
 * Parses mail-header date text such as "Tue, 3 Jun 2008 11:05:30 -0700" into a DateTime shifted to
 * UTC. parseDate encodes the string to bytes for parseInto. parseInto walks the tokens in a phase
 * machine, filling day, month, year, time and zone slots, then validates them and subtracts the
 * zone offset. Unparseable or out-of-range input yields DateTime.MinValue.
 */
package com.aspose.email;

class DateHeaderParser
{
	private static byte toUpper(byte ch)
	{
		return ((ch & 255) >= 'a' && (ch & 255) <= 'z') ? (byte)((ch & 255) - 'a' + 'A') : ch;
	}

	/**
	 * Decides from at most three letters, with count guarding reads past the token. "Jun" passes J
	 * and U, then N is not L, giving 6, while "Jul" gives 7. "Mar" gives 3 and "May" gives 5, and
	 * an unknown first letter falls back to 1.
	 */
	private static int parseMonthToken(byte[] bytes, int index, int count)
	{
		int i = index;
		byte ch = bytes[i++];

		switch (toUpper(ch))
		{
			case 'J':
				if (--count == 0 || 'U' != toUpper(bytes[i++]))
				{
					return 1;
				}
				if (--count == 0 || 'L' != toUpper(bytes[i]))
				{
					return 6;
				}
				return 7;

			case 'F':
				return 2;

			case 'M':
				if (--count == 0 || 'A' != toUpper(bytes[i++]))
				{
					return 3;
				}
				if (--count == 0 || 'Y' != toUpper(bytes[i]))
				{
					return 3;
				}
				return 5;

			case 'A':
				if (--count == 0 || 'U' != toUpper(bytes[i]))
				{
					return 4;
				}
				return 8;

			case 'S':
				return 9;

			case 'O':
				return 10;

			case 'N':
				return 11;

			case 'D':
				return 12;

			default:
				return 1;
		}
	}

	/**
	 * Returns the offset as signed hhmm, the form parseInto splits with /100 and %100. A second
	 * letter D adds an hour, so "EST" gives -500 and "EDT" -400; unknown names give 0.
	 */
	private static int parseZoneToken(byte[] bytes, int index, int count)
	{
		int i = index;
		byte ch = bytes[i++];

		switch (toUpper(ch))
		{
			case 'U':
				return 0;

			case 'C':
				if (--count == 0 || 'D' != toUpper(bytes[i]))
				{
					return -600;
				}
				return -500;

			case 'E':
				if (--count == 0 || 'D' != toUpper(bytes[i]))
				{
					return -500;
				}
				return -400;

			case 'M':
				if (--count == 0 || 'D' != toUpper(bytes[i]))
				{
					return -700;
				}
				return -600;

			case 'P':
				if (--count == 0 || 'D' != toUpper(bytes[i]))
				{
					return -800;
				}
				return -700;

			case 'G':
				return 0;

			case 'J':
			case 'K':
				return 900;

			default:
				return 0;
		}
	}

	/**
	 * Null becomes an empty byte array, which parses to MinValue. The zone offset is computed, but
	 * only the adjusted time is returned.
	 */
	static com.aspose.email.system.DateTime parseDate(String value)
	{
		com.aspose.email.system.DateTime time = new com.aspose.email.system.DateTime();
		com.aspose.email.system.TimeSpan span = new com.aspose.email.system.TimeSpan();
		byte[] ms;
		if (value != null)
		{
			ms = com.aspose.email.internal.text.EncodingHelper.getDefaultEncoding().getBytes(value);
		}
		else
		{
			ms = new byte[0];
		}
		com.aspose.email.ByteSliceList data = new com.aspose.email.ByteSliceList(ms, 0, ms.length);

		com.aspose.email.system.DateTime[] result = new com.aspose.email.system.DateTime[] { time };
		com.aspose.email.system.TimeSpan[] offset = new com.aspose.email.system.TimeSpan[] { span };
		parseInto(data, result, offset);
		result[0].CloneTo(time);
		offset[0].CloneTo(span);
		return time;
	}

	private static void parseInto(com.aspose.email.ByteSliceList data, com.aspose.email.system.DateTime[] result, com.aspose.email.system.TimeSpan[] offset)
	{
		com.aspose.email.ByteSliceList value = new com.aspose.email.ByteSliceList();
		com.aspose.email.ByteReader reader = new com.aspose.email.ByteReader(data);

		// param slots: 1 day, 2 month, 3 year, 4 hour, 5 minute, 6 second, 7 time zone
		int phase = 0;
		// Slot 0 is unused. phase indexes the slot the next number fills, and the loop stops once
		// phase reaches 8, after a zone has been read.
		int[] param = new int[8];
		byte c = (byte)' ';
		while (phase != param.length)
		{
			reader.copyItems(false, value);
			byte ch = reader.readByte();
			if (ch == 0)
				break;
			// '-' and '+', and any byte isDelimiter rejects, fall to the loop bottom and are kept
			// in c as the separator before the next token.
			if (com.aspose.email.MimeScanner.isDelimiter(ch) && ch != '-' && ch != '+')
			{
				if (com.aspose.email.MimeScanner.isSpecial(ch))
				{
					if (phase == 0)
					{
						phase = 1;
					}
					// A number reaching the seconds slot without a preceding ':' is a numeric
					// zone. In "11:05 +0200", 0200 goes to slot 7.
					if (phase == 6 && c != ':')
					{
						phase = 7;
					}
					// date fields or part of TimeZone
					int part = 0;
					do
					{
						part++;
						param[phase] *= 10;
						param[phase] += (int)(ch & 255) - (int)'0';
					}
					while (((ch = reader.readByte()) != 0) && com.aspose.email.MimeScanner.isSpecial(ch));

					if (ch != 0)
					{
						reader.unreadByte();
					}

					// Two-digit years below 30 map to 20xx and the rest to 19xx: "08" gives 2008
					// and "99" gives 1999.
					if ((phase == 3) && (part <= 2))
					{
						// map two digit years into the appropriate range.
						param[phase] += param[phase] < 30 ? 2000 : 1900;
					}
					// A two-digit zone means whole hours, so "-07" becomes 700 and then -700.
					if (phase == 7 && part <= 2)
					{
						param[phase] *= 100;
					}
					if (phase == 7 && c == '-')
					{
						// negate our TimeZone value
						param[phase] = -(param[phase]);
					}
					phase++;
				}
				else if (com.aspose.email.MimeScanner.isLetter(ch))
				{
					reader.unreadByte();

					com.aspose.email.ByteSlice m = reader.readSegment();

					// A leading word such as a weekday only moves parsing to the day slot. Words
					// arriving in phases 1 and 3 to 5 are skipped.
					if (phase == 0)
					{
						phase = 1;
					}
					else if (phase == 2)
					{
						param[phase] = parseMonthToken(m.getData(), m.getOffset(), m.getLength());
						phase++;
					}
					else if (phase >= 6)
					{
						// AM/PM suffix or TimeZone name
						if (m.getLength() == 2 && 'A' == toUpper(m.byteAt(0)) && 'M' == toUpper(m.byteAt(1)))
						{
							// 12 AM becomes hour 0 and 3 PM becomes 15. Phase 7 still lets a
							// numeric zone follow.
							if (param[4] == 12)
							{
								// 12:00 AM == 00:00
								param[4] = 0;
							}
							phase = 7;
						}
						else if (m.getLength() == 2 && 'P' == toUpper(m.byteAt(0)) && 'M' == toUpper(m.byteAt(1)))
						{
							if (param[4] < 12)
							{
								param[4] += 12;
							}
							phase = 7;
						}
						else
						{
							// TimeZone Token...
							param[7] = parseZoneToken(m.getData(), m.getOffset(), m.getLength());
							phase = 8;
						}
					}
				}
				c = (byte)' ';
				continue;
			}
			c = ch;
			reader.copyItems(false, value);
		}

		if (phase > 3)
		{
			int year = param[3];
			int month = param[2];
			int day = param[1];
			int hour = param[4];
			int minute = param[5];
			int second = param[6];

			// 23:59:60 is clamped to 23:59:59 so a leap second still validates.
			if (hour == 23 && minute == 59 && second == 60)
			{
				second = 59; // leap second
			}

			if (year >= 1900 && year <= 9999 && month > 0 && month <= 12
				&& day > 0 && day <= com.aspose.email.system.DateTime.daysInMonth(year, month)
				&& hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60)
			{
				try
				{
					result[0] = new com.aspose.email.system.DateTime(year, month, day, hour, minute, second, 0, 1L);
				}
				catch (com.aspose.email.system.exceptions.ArgumentException e)
				{
					com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
				}
			}
			else
			{
				com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
			}
		}
		else
		{
			com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
		}

		// For "3 Jun 2008 11:05:30 -0700", -700 splits into -7 hours and 0 minutes, and
		// subtracting that gives 18:05:30. "+0530" splits into 5 and 30.
		if (phase == 8 && com.aspose.email.system.DateTime.op_GreaterThan(result[0], com.aspose.email.system.DateTime.MinValue))
		{
			int hour = param[7] / 100;
			int minute = param[7] % 100;

			// drop out-of-range offsets
			if (hour > 99 || hour < -99)
			{
				hour = 0;
				minute = 0;
			}

			// Minutes over 59, as in "+0075", are zeroed while the hour is kept.
			if (minute > 59 || minute < -59)
			{
				minute = 0;
			}

			offset[0] = new com.aspose.email.system.TimeSpan(hour, minute, 0);
			if (result[0].getTicks() < offset[0].getTicks())
			{
				// offset larger than the date itself
				com.aspose.email.system.DateTime.MinValue.CloneTo(result[0]);
				com.aspose.email.system.TimeSpan.Zero.CloneTo(offset[0]);
				return;
			}

			com.aspose.email.system.DateTime.op_Subtraction(result[0], offset[0]).CloneTo(result[0]);
		}
		else
		{
			com.aspose.email.system.TimeSpan.Zero.CloneTo(offset[0]);
		}
	}
}
