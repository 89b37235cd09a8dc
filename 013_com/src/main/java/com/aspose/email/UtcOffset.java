package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.core.LongHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class UtcOffset {

	public static TimeSpan	 toTimeSpan(UtcOffset offset)
	{
		if (offset == null)
		{
			return TimeSpan.MinValue.Clone();
		}
		// Milliseconds to ticks
		return new TimeSpan(offset.getOffsetMillis() * 10000L);
	}
	  
	public UtcOffset(String offset)
	{
		Checks.requireNonNull(offset, zbpb.a(new byte[] {}));
		// If we have a string of all 0's, then treat it as UTC
		if (StringHelper.areEqual(StringHelper.trim(offset, new char[] {'0'}), StringHelper.EMPTY))
		{
			this.offsetMillis = 0L;
		}
		else
		{
			boolean isNegative = StringHelper.startsWith(offset, "-");
			// We need the sign to compute the offset
			if (!isNegative && !StringHelper.startsWith(offset, "+"))
			{
				offset = StringHelper.concat(new String[] {"+", offset});
			}

			// Extract number of hours, minutes and seconds from the string
			if (offset.length() >= 5)
			{
				offsetMillis = 0L;
				offsetMillis += parseDigits(offset, 1, 3) * 3600000L;
				offsetMillis += parseDigits(offset, 3, 5) * 60000L;
				
				offsetMillis += parseDigits(offset, 5, 7) * 1000L;
				if (isNegative)
				{
					offsetMillis = -offsetMillis;
				}
			}
			else
			{
				throw new ArgumentException(StringHelper.concat(new String[] { }));
			}
		}
	}

    public UtcOffset(long value)
	{
		// Whole seconds only
		this.offsetMillis = (long) IntegerHelper.round(value / 1000.0) * 1000L;
	}

	@Override
	public String toString()
	{		
		TextBuilder s = new TextBuilder();
		long temp = IntegerHelper.abs(offsetMillis);

		if (offsetMillis < 0)
		{
			s.append('-');
		}
		else
		{
			s.append('+');
		}
		s.append(LongHelper.format(temp / 3600000L, ""));
		temp = temp % 3600000;
		s.append(LongHelper.format(temp / 60000L, ""));
		temp = temp % 60000;
		if (temp > 0)
			s.append(LongHelper.format(temp / 1000L, ""));
		return s.toString();
	}
	
	  private static int parseDigits(String s, int startIndex, int endIndex)
	    {
		  	if (startIndex >= endIndex)
			{
				return 0;
			}
			endIndex = IntegerHelper.min(s.length(), endIndex);
			int number = 0;
			for (int i = startIndex; i < endIndex; i++)
			{
				number = number * 10 + ((char) s.charAt(i) - '0');
			}
			return number;
	  }

	  public long getOffsetMillis() {
	    return this.offsetMillis;
	  }
	  
	  private long offsetMillis;

	  /**
	  * <p><b>Equals object</b></p>
	  * 
	  * @param obj  
	  * @return boolean
	  */
	  @Override public boolean equals(Object obj) {
	      if (NullSafeEquality.referenceEquals(null, obj)) {
	          return false;
	      }
	      if (NullSafeEquality.referenceEquals(this, obj)) {
	          return true;
	      }
	      if (NullSafeEquality.getType(obj) != NullSafeEquality.getType(this)) {
	          return false;
	      }
	      return isSameOffset((UtcOffset)obj);
	  }

	  /**
	  * <p><b>Is the same offset</b></p> Obtains offset objects comparison result
	  * 
	  * @param that  UtcOffset
	  * @return boolean
	  */
	  protected boolean isSameOffset(UtcOffset that) {
	      return this.offsetMillis == that.offsetMillis;
	  }

	  /**
	  * <p><b>The hash code</b></p> Obtains object hash code
	  * 
	  * @return int
	  */
	  @Override public int hashCode() {
	      return LongHelper.getHashCode(offsetMillis);
	  }
}
