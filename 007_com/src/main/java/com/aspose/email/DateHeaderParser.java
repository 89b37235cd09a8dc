/*
 * Parses a textual date header into a UTC DateTime. parseDate turns the text into bytes and hands
 * them to parseInto. parseInto walks the tokens in a fixed order (day, month, year, hour, minute,
 * second, zone), keeping each number in a slot of a rank array. parseMonth and parseZoneOffset map
 * words to a month number or an hhmm offset. Afterwards the fields are checked, the zone offset is
 * subtracted, and any failure gives DateTime.MinValue.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/*
* Class represents date time parser
*/
class DateHeaderParser
{
	/**
	 * Folds only the ASCII letters a to z to upper case and returns every other byte unchanged, so
	 * the word matchers can compare against upper-case codes.
	 */
	private static byte toUpperAscii(byte b)
	{
		return (((b & 0xff) >= (byte)'a' && (b & 0xff) <= (byte)'z') ? (byte)((b & 0xff) - (byte)'a' + (byte)'A') : b);
	}

	/**
	 * Picks a month from as few leading letters as tell months apart, reading the second and third
	 * letters only while len allows. It needs len of at least one, since the first byte is read
	 * without a check.
	 */
	private static int parseMonth(byte[] buff, int offset, int len)
	{
		// The case labels are upper-case ASCII letter codes. offset moves past the first letter,
		// so later checks look at the next one.
		switch (toUpperAscii(buff[offset++]))
		{
			case 65: 
			{
				// Apr/Aug(ust)
				if (--len != 0 && 85 == toUpperAscii(buff[offset]))
				{
					// Aug(ust)
					return 8;
				}

				// Apr
				return 4;
			}

			case 68: 
			{
				// Dec(ember)
				return 12;
			}

			case 70: 
			{
				// Feb(ruary)
				return 2;
			}

			case 74: 
			{
				// Jan/Jun/Jul(y)
				if (--len != 0 && 85 == toUpperAscii(buff[offset++]))
				{
					// Jun/Jul(y)
					if (--len != 0 && 76 == toUpperAscii(buff[offset]))
					{
						// Jul(y)
						return 7;
					}

					// Jun(e)
					return 6;
				}

				// Jan(uary)
				return 1;
			}

			// Only a third letter Y gives May. M with any other second letter, or with nothing
			// after it, falls back to March.
			case 77: 
			{
				// Mar(ch)/May
				if (--len != 0 && 65 == toUpperAscii(buff[offset++]))
				{
					// Mar/May
					if (--len != 0 && 89 == toUpperAscii(buff[offset]))
					{
						// May
						return 5;
					}

					// Mar
					return 3;
				}

				// Mar(ch)
				return 3;
			}

			case 78: 
			{
				// Nov(ember)
				return 11;
			}

			case 79: 
			{
				// Oct(ober)
				return 10;
			}

			case 83: 
			{
				// Sep(tember)
				return 9;
			}

			// An unknown first letter gives January rather than an error.
			default: 
			{
				return 1;
			}
		}
	}

	/**
	 * Returns the offset as a signed hhmm integer, the same form numeric zones use in parseInto.
	 * For example, -400 means four hours behind UTC, and 900 means nine hours ahead.
	 */
	private static int parseZoneOffset(byte[] buff, int offset, int len)
	{
		switch (toUpperAscii(buff[offset++]))
		{
			case 69: 
			{
				// EDT/EST
				if (--len != 0 && 68 == toUpperAscii(buff[offset]))
				{
					// EDT
					return -400;
				}

				// EST
				return -500;
			}

			case 67: 
			{
				// CDT/CST
				if (--len != 0 && 68 == toUpperAscii(buff[offset]))
				{
					// CDT
					return -500;
				}

				// CST
				return -600;
			}

			case 77: 
			{
				// MDT/MST
				if (--len != 0 && 68 == toUpperAscii(buff[offset]))
				{
					// MDT
					return -600;
				}

				// MST
				return -700;
			}

			case 80: 
			{
				// PDT/PST
				if (--len != 0 && 68 == toUpperAscii(buff[offset]))
				{
					// PDT
					return -700;
				}

				// PST
				return -800;
			}

			case 71: 
			{
				// GMT
				return 0;
			}

			case 85: 
			{
				// UT/UTC/Universal
				return 0;
			}

			case 74: 
			{
				// Jxx
				return 900;
			}

			case 75: 
			{
				// Kxx
				return 900;
			}

			// An unknown zone name is treated as UTC.
			default: 
			{
				return 0;
			}
		}
	}

	/**
	 Parses a date-time string and returns a DateTime indicating the same date and time.
	 
	 @param text The text to be parsed.
	*/
	static DateTime parseDate(String text)
	{
		DateTime date = new DateTime();
		TimeSpan offset = new TimeSpan();
		// Null text becomes an empty array, so the first read hits the end and the result is
		// DateTime.MinValue.
		byte[] rawText = text != null ? TextEncoding.getInstance().getBytes(text) : (new byte[0]);

		SegmentList dateTimeSegments = new SegmentList(rawText, 0, rawText.length);

		// One-element arrays act as out parameters for parseInto, and the results are copied back
		// into the locals.
		DateTime[] dateRef = new DateTime[] {date};
		TimeSpan[] offsetRef = new TimeSpan[] {offset};
		parseInto(dateTimeSegments, dateRef, offsetRef);
		dateRef[0].CloneTo(date);
		offsetRef[0].CloneTo(offset);

		return date;
	}

	private static void parseInto(SegmentList dateTimeSegments, DateTime[] date, TimeSpan[] offset)
	{
		SegmentList tok = new SegmentList();

		ByteChunkReader reader = new ByteChunkReader(dateTimeSegments);
		// The rank indexes ranks: 1 day, 2 month, 3 year, 4 hour, 5 minute, 6 second, 7 zone
		// offset. Rank 0 means nothing has been read yet, and 8 ends the scan.
		int rank = 0;
		int[] ranks = new int[] {0, 0, 0, 0, 0, 0, 0, 0};

		// Holds the last non-delimiter byte before a token, such as ':', '-' or '+'. It tells a
		// seconds value from a zone and gives the zone its sign.
		byte leading = (byte)' ';

		while (rank != 8)
		{
			reader.readBlocks(false, tok);

			byte b;
			// A zero byte from the reader ends the scan.
			if ((b = reader.readByte()) == 0)
				break;

			if (CharClassTable.isDelimiter(b) && b != (byte)'-' && b != (byte)'+')
			{
				if (CharClassTable.isWhitespace(b))
				{
					// A leading token of either kind moves straight to the day slot. A leading
					// word, such as a weekday, is dropped.
					if (rank == 0)
					{
						rank = 1;
					}

					// assume it's time zone
					if (rank == 6 && leading != (byte)':')
					{
						rank = 7;
					}

					// convert token to numeric value
					int length = 0;

					// Bytes are added up as decimal digits until the class changes. For example,
					// "0530" gives 530 and length 4.
					do
					{
						length++;

						ranks[rank] *= 10;
						ranks[rank] += (b & 0xff) - '0';
					} while ((b = reader.readByte()) != 0 && CharClassTable.isWhitespace(b));

					if (b != 0)
					{
						reader.unread();
					}

					// two-digit year: assume 20xx or 19xx
					if (rank == 3 && length <= 2)
					{
						ranks[rank] += ranks[rank] < 30 ? 2000 : 1900;
					}

					// numeric time zone
					if (rank == 7 && length <= 2)
					{
						ranks[rank] *= 100;
					}

					// negative time zone
					if (rank == 7 && leading == (byte)'-')
					{
						ranks[rank] = -ranks[rank];
					}

					// move on to next rank
					rank++;
				}
				else if (CharClassTable.isSpecial(b))
				{
					reader.unread();
					ByteSlice word = reader.readBytes();

					if (rank == 0)
					{
						rank = 1;
					}
					else if (rank == 2)
					{
						ranks[rank] = parseMonth(word.getBuffer(), word.getOffset(), word.getLength());

						rank = 3;
					}
					else if (rank >= 6)
					{
						// AM/PM or time zone name
						if (word.getLength() == 2 && (byte)'A' == toUpperAscii(word.byteAt(0)) && (byte)'M' == toUpperAscii(word.byteAt(1)))
						{
							if (ranks[4] == 12)
							{
								ranks[4] = 0;
							}

							rank = 7;
						}
						else if (word.getLength() == 2 && (byte)'P' == toUpperAscii(word.byteAt(0)) && (byte)'M' == toUpperAscii(word.byteAt(1)))
						{
							if (ranks[4] < 12)
							{
								ranks[4] += 12;
							}

							rank = 7;
						}
						else
						{
							// A named zone ends parsing whatever follows it.
							ranks[7] = parseZoneOffset(word.getBuffer(), word.getOffset(), word.getLength());

							rank = 8;
						}
					}
				}

				leading = (byte)' ';
			}
			else
			{
				leading = b;
				reader.readBlocks(false, tok);
			}
		}

		// A do-while(false) lets break skip the field checks when parsing stopped before the year
		// was read.
		do
		{
			// date
			if (rank <= 3)
			{
				DateTime.MinValue.CloneTo(date[0]);

				break;
			}

			int year = ranks[3];
			int month = ranks[2];
			int day = ranks[1];
			int hour = ranks[4];
			int minute = ranks[5];
			int second = ranks[6];

			// treat a leap second as the last second of the minute
			if (hour == 23 && minute == 59 && second == 60)
				second = 59;

			// Each field is checked before the constructor, including the day against the real
			// month length, so a bad header gives MinValue.
			if (year < 1900 || year > 9999 || month <= 0 || month > 12 || day <= 0 || day > DateTime.daysInMonth(year, month) || hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
			{
				DateTime.MinValue.CloneTo(date[0]);
			}
			else
			{
				try
				{
					// kind 1 is UTC
					date[0] = new DateTime(year, month, day, hour, minute, second, 0, 1L);
				}
				catch (ArgumentException e)
				{
					DateTime.MinValue.CloneTo(date[0]);
				}
			}
		} while (false);

		// time zone offset
		if (rank == 8 && DateTime.op_GreaterThan(date[0], DateTime.MinValue))
		{
			int hourSign = ranks[7] / 100;
			int minSign = ranks[7] % 100;

			// invalid hour sign
			if (hourSign > 99 || hourSign < -99)
			{
				hourSign = 0;
				minSign = 0;
			}

			// invalid minute sign
			if (minSign > 59 || minSign < -59)
				minSign = 0;

			offset[0] = new TimeSpan(hourSign, minSign, 0);

			// This keeps the subtraction from going below the smallest tick count. Otherwise local
			// minus offset gives UTC, so 10:00 -0500 becomes 15:00.
			if (date[0].getTicks() < offset[0].getTicks())
			{
				DateTime.MinValue.CloneTo(date[0]);
				TimeSpan.Zero.CloneTo(offset[0]);
			}
			else
				DateTime.op_Subtraction(date[0], offset[0]).CloneTo(date[0]);
		}
		else
		{
			TimeSpan.Zero.CloneTo(offset[0]);
		}
	}
}
