package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/** 
 Represents daily recurring pattern.
*/ 
public class DailyRecurrencePattern extends RecurrencePattern
{
	private int dayInterval = 1;
	
	/** 
	 Represents daily recurring pattern.
	 
	 @param endDate Specifies date and time when pattern will stop occuring.
	*/ 
	public DailyRecurrencePattern(Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}

	DailyRecurrencePattern(DateTime endDate)
	{
		super(endDate.Clone());
	}

	/** 
	 Represents daily recurring pattern.
	 
	 @param occurs Specifies amount of occurences.
	*/ 
	public DailyRecurrencePattern(int occurs)
	{
		super(occurs);
	}

	/** 
	 Represents daily recurring pattern.
	 
	 @param endDate Specifies date and time when pattern will stop occuring.
	 @param dayInterval Specifies interval, between pattern occurrences.
	*/ 
	public DailyRecurrencePattern(Date endDate, int dayInterval)
	{
		this(DateTime.fromJava(endDate), dayInterval);
	}

	DailyRecurrencePattern(DateTime endDate, int dayInterval)
	{
		super(endDate.Clone(), dayInterval);
		if (dayInterval < 0)
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
	}

	/** 
	 Represents daily recurring pattern.
	 
	 @param occurs Specifies amount of occurences.
	 @param dayInterval Specifies interval, between pattern occurrences.
	*/ 
	public DailyRecurrencePattern(int occurs, int dayInterval)
	{
		super(occurs, dayInterval);
		if (dayInterval < 0)
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
	}

	/** 
	 Initializes a new instance of the DailyRecurrencePattern class.
	*/ 
	DailyRecurrencePattern()
	{
	}
}
