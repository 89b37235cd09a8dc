package com.aspose.email;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Represents a period of time measured in increments of days or weeks.
/// </summary>
/*package*/ class IsoDuration extends Object implements Comparable
{
	private boolean negative;
	private int weeks;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;
	private static final DayNameTable signTokens = new DayNameTable("+", "-", "", "", "", "", "", "", "");
	
	/// <summary>
	/// Gets the number of complete days represented by this duration.
	/// </summary>
	public int getDays()
	{
		return days;
	}
	
	/// <summary>
	/// Gets the number of complete whole hours represented by this duration.
	/// </summary>
	public int getHours()
	{
		return hours;
	}
	
	/// <summary>
	/// Gets the number of complete minutes represented by this duration.
	/// </summary>
	public int getMinutes()
	{
		return minutes;
	}
	
	/// <summary>
	/// Determines whether this duration represents backward time.
	/// </summary>
	public boolean isNegative()
	{
		return negative;
	}
	
	/// <summary>
	/// Gets the number of complete seconds represented by this duration.
	/// </summary>
	public int getSeconds()
	{
		return seconds;
	}
	
	/// <summary>
	/// Returns the week part of this duration (as in P2W).
	/// </summary>
	public int getWeeks()
	{
		return weeks;
	}
	
	/// <summary>
	/// Initializes a new instance of <see cref="IsoDuration" /> by parsing the provided expression.
	/// </summary>
	public IsoDuration(String expression)
	{
		String lastToken = null;
		CommaTokenizer tok = new CommaTokenizer(expression, zbpi.a(new byte[]{}), true);
		while (tok.hasMoreTokens())
		{
			String label = lastToken;
			lastToken = tok.nextToken();
			parseToken(lastToken, label);
		}
	}
	
	/// <summary>
	/// Initializes a new instance of <see cref="IsoDuration" /> with the provided duration part values.
	/// </summary>
	/// <exception cref="System.ArgumentException">
	/// One or more of the provided parts is negative when at least one of the other parts is positive.
	/// </exception>
	public IsoDuration(int days, int hours, int minutes, int seconds)
	{
		negative = false;
		weeks = 0;
		this.days = 0;
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
		if (days < 0 || hours < 0 || minutes < 0 || seconds < 0)
		{
			if (days > 0 || hours > 0 || minutes > 0 || seconds > 0)
			{
				throw new ArgumentException(zbpi.a(new byte[]{}));
			}
		}
		this.days = Alignment.abs(days);
		this.hours = Alignment.abs(hours);
		this.minutes = Alignment.abs(minutes);
		this.seconds = Alignment.abs(seconds);
		this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
	}
	
	/// <summary>
	/// Initializes a new instance of <see cref="IsoDuration" /> for the time interval between two instants.
	/// </summary>
	/// <param name="laterInstant">The starting instant for the time interval duration.</param>
	/// <param name="instant">The ending instant for the time interval duration.</param>
	public IsoDuration(DateTime laterInstant, DateTime instant)
	{
		negative = false;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;
		negative = laterInstant.compareTo(instant.Clone()) > 0;
		if (negative)
		{
			DateTime temp = laterInstant.Clone();
			instant.CloneTo(laterInstant);
			temp.CloneTo(instant);
		}
		TimeSpan dt = DateTime.op_Subtraction(instant, laterInstant).Clone();
		this.days = dt.getDays();
		this.hours = dt.getHours();
		this.minutes = dt.getMinutes();
		this.seconds = dt.getSeconds();
		this.weeks = 0;
	}
	
	/// <summary>
	/// Applies a parsed token, using the preceding token as its value.
	/// </summary>
	private void parseToken(String label, String value)
	{
		switch (signTokens.indexOf(label))
		{
			case 0:
			{
				negative = false;
				break;
			}
			
			case 1:
			{
				negative = true;
				break;
			}
			
			case 3:
			{
				if (value != null)
				{
					this.weeks = Formatter.parse(value);
				}
				break;
			}
			
			case 4:
			{
				if (value != null)
				{
					this.days = Formatter.parse(value);
				}
				break;
			}
			
			case 6:
			{
				if (value != null)
				{
					this.hours = Formatter.parse(value);
				}
				break;
			}
			
			case 7:
			{
				if (value != null)
				{
					this.minutes = Formatter.parse(value);
				}
				break;
			}
			
			case 8:
			{
				if (value != null)
				{
					this.seconds = Formatter.parse(value);
				}
				break;
			}
		}
	}
	
	final DateTime addTo(DateTime date)
	{
		TimeSpan dt = new TimeSpan(days, hours, minutes, seconds);
		if (isNegative())
		{
			return DateTime.op_Subtraction(date, dt);
		}
		return DateTime.op_Addition(date, dt);
	}
	
	/// <summary>
	/// Returns an ISO 8601 format string that represents the value of the current instance.
	/// </summary>
	@Override public String toString()
	{
		TextBuilder text = new TextBuilder();
		if (this.negative)
		{
			text.append('-');
		}
		text.append('P');
		if (getWeeks() > 0)
		{
			text.appendInt(getWeeks());
			text.append('W');
		}
		else
		{
			if (this.days > 0)
			{
				text.appendInt(this.days);
				text.append('D');
			}
			if (this.hours > 0 || minutes > 0 || seconds > 0)
			{
				text.append('T');
				if (this.hours > 0)
				{
					text.appendInt(this.hours);
					text.append('H');
				}
				if (this.minutes > 0)
				{
					text.appendInt(this.minutes);
					text.append('M');
				}
				if (this.seconds > 0)
				{
					text.appendInt(this.seconds);
					text.append('S');
				}
			}
			if (hours + minutes + seconds + days + weeks == 0)
			{
				text.append(zbpi.a(new byte[]{}));
			}
		}
		return text.toString();
	}
	
	/// <summary>
	/// Compares two instances of <see cref="IsoDuration" /> by value-based comparison.
	/// </summary>
	public int compareValue(IsoDuration duration)
	{
		if (duration == null)
		{
			return +1;
		}
		if (isNegative() != duration.isNegative())
		{
			return isNegative() ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		}
		if (getWeeks() != duration.getWeeks())
		{
			return getWeeks() - duration.getWeeks();
		}
		if (getDays() != duration.getDays())
		{
			return getDays() - duration.getDays();
		}
		if (getHours() != duration.getHours())
		{
			return getHours() - duration.getHours();
		}
		if (getMinutes() != duration.getMinutes())
		{
			return getMinutes() - duration.getMinutes();
		}
		return getSeconds() - duration.getSeconds();
	}
	
	/// <summary>
	/// Determines whether all parts of this duration equal those of <paramref name="duration" />.
	/// </summary>
	protected boolean equalsFields(IsoDuration duration)
	{
		return (this.negative == duration.negative && this.days == duration.days && this.weeks == duration.weeks && this.hours == duration.hours && this.minutes == duration.minutes && this.seconds == duration.seconds);
	}
	
	///<!-- The method inherits the description of the base class. -->
	@Override public boolean equals(Object obj)
	{
		if (ArrayComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (ArrayComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (ArrayComparer.getType(obj) != ArrayComparer.getType(this))
		{
			return false;
		}
		return this.equalsFields((IsoDuration)obj);
	}
	
	///<!-- The method inherits the description of the base class. -->
	@Override public int hashCode()
	{
		return Formatter.getHashCode(getWeeks()) + Formatter.getHashCode(getDays()) + Formatter.getHashCode(getHours()) + Formatter.getHashCode(getMinutes()) + Formatter.getHashCode(getSeconds());
	}
	
	/// <summary>
	/// Compares two values for equality.
	/// </summary>
	public static boolean areEqual(IsoDuration left, IsoDuration right)
	{
		if (ArrayComparer.referenceEquals(left, null))
		{
			return ArrayComparer.referenceEquals(right, null);
		}
		if (ArrayComparer.referenceEquals(right, null))
		{
			return ArrayComparer.referenceEquals(left, null);
		}
		return left.equalsFields(right);
	}
	
	@Override public int compareTo(Object on)
	{
		return this.compareValue((IsoDuration)on);
	}
}
