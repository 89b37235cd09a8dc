/*
 * Holds a weekday as a two-letter day code plus an optional signed occurrence number, parsed from
 * and printed back to forms such as "2MO" or "-1FR". toDayValue turns the code, including three
 * comma-joined day sets, into a number by its position in DAY_NAMES. equals and hashCode depend
 * only on the day code and the occurrence.
 */
package com.aspose.email;

import com.aspose.ms.System.FormatException;
import com.aspose.email.internal.b.StringExtensions;

final class WeekDay
{
	/**
	 * Each constant has occurrence 0 and so prints as its bare code; the (WeekDay, int)
	 * constructor builds a copy with an occurrence.
	 */
	public static WeekDay SUNDAY = new WeekDay("SU", 0);
	public static WeekDay MONDAY = new WeekDay("MO", 0);
	public static WeekDay TUESDAY = new WeekDay("TU", 0);
	public static WeekDay WEDNESDAY = new WeekDay("WE", 0);
	public static WeekDay THURSDAY = new WeekDay("TH", 0);
	public static WeekDay FRIDAY = new WeekDay("FR", 0);
	public static WeekDay SATURDAY = new WeekDay("SA", 0);

	private String day;

	private int occurrence;
	public final int getOccurrence()
	{
		return occurrence;
	}

	/** The occurrence, under the name the MAPI recurrence code uses. */
	public final int getOffset()
	{
		return occurrence;
	}

	// an optional numeric prefix before the two-letter day is the occurrence
	public WeekDay(String value)
	{
		// Everything before the last two characters is parsed as the occurrence: "2MO" gives 2 and
		// "MO", "-1FR" gives -1 and "FR"; a non-numeric prefix throws NumberFormatException and a
		// string shorter than two characters fails in substring.
		if (value.length() > 2)
		{
			occurrence = Integer.parseInt(value.substring(0, 0 + (value.length() - 2)));
		}
		else
		{
			occurrence = 0;
		}
		day = value.substring(value.length() - 2);
	}

	public WeekDay(String day, int occurrence)
	{
		this.day = day;
		this.occurrence = occurrence;
	}
	
	public WeekDay(WeekDay source, int occurrence)
	{
		this.day = source.day;
		this.occurrence = occurrence;
	}

	public final String getDay()
	{
		return day;
	}


	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		WeekDay tempVar = this;
		// An occurrence of 0 is omitted, so "0MO" parses to occurrence 0 and prints back as "MO".
		if (tempVar.occurrence != 0)
		{
			WeekDay tempVar2 = this;
			sb.append(tempVar2.occurrence);
		}
		WeekDay tempVar3 = this;
		sb.append(tempVar3.day);
		return sb.toString();
	}

	public final boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof WeekDay))
		{
			return false;
		}
		WeekDay temp = (WeekDay)obj;

		if (StringExtensions.areEqual(temp.day, day) && temp.occurrence == occurrence)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public final int hashCode()
	{
		String temp;
		if (day == null)
		{
			temp = "";
		}
		else
		{
			// Day and occurrence are joined, so "MO" with 2 hashes as "MO2"; a null day hashes as
			// the empty string whatever the occurrence.
			temp = day + Integer.toString(occurrence);
		}

		return temp.hashCode();
	}

	// Maps the day name to its value (MO=1 ... SU=7, combined day sets 8-10)
	final int toDayValue()
	{
		if (day == null)
		{

			throw new NullPointerException("WeekDay can not be converted because of the Day property is null");
		}

		// The code is upper-cased before lookup, so "mo" also maps to 1; the occurrence plays no
		// part in the result.
		switch (DAY_NAMES.indexOf(day.toUpperCase()))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 10;
		default:
			throw new FormatException("WeekDay can not be converted because of an unexpected value of the Day property:" + (day));
		}
	}

	/**
	 * Order matters: toDayValue returns each entry's position plus one, so "SU,SA" at position 9
	 * yields 10.
	 */
	private static final com.aspose.email.private_.stringindex.StringIndex DAY_NAMES = new com.aspose.email.private_.stringindex.StringIndex(new String[] {"MO", "TU", "WE", "TH", "FR", "SA", "SU", "SU,MO,TU,WE,TH,FR,SA", "MO,TU,WE,TH,FR", "SU,SA"});
}
