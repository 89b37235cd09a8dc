/*
 * Builds a single lookup table once, at class initialisation, that turns sixteen unindexed field
 * URI constants, a mix of item and task fields, into case numbers 1 to 16. The int array is sized
 * to the enum's value count and indexed by ordinal(), so a lookup reads
 * unindexedFieldUriTypeMap[uri.ordinal()]. Any constant not listed here keeps the default 0.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

/**
 * Holds only the static table and declares no methods.
 */
class UnindexedFieldUriSwitchMap

{
	// Maps enum ordinals to the case labels used by switch statements.
	static final int[] unindexedFieldUriTypeMap;
	/**
	 * Runs once when the class is initialised, assigning the final array exactly once before
	 * filling it.
	 */
	static
	{
		// Sized from values() so every ordinal has a slot; labels follow listing order, so
		// ITEM_SUBJECT is 1 and TASK_RECURRENCE is 2 whatever their ordinals.
		unindexedFieldUriTypeMap = new int[UnindexedFieldURIType.values().length];
		// Each store has its own try, so a constant absent from the enum at run time throws
		// NoSuchFieldError and leaves only its own entry at 0.
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.ITEM_SUBJECT.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_RECURRENCE.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.ITEM_BODY.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_BILLING_INFORMATION.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_COMPANIES.ordinal()] = 5;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_MILEAGE.ordinal()] = 6;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_DUE_DATE.ordinal()] = 7;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_START_DATE.ordinal()] = 8;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_PERCENT_COMPLETE.ordinal()] = 9;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.ITEM_IMPORTANCE.ordinal()] = 10;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_ACTUAL_WORK.ordinal()] = 11;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_TOTAL_WORK.ordinal()] = 12;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.ITEM_REMINDER_DUE_BY.ordinal()] = 13;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.ITEM_REMINDER_IS_SET.ordinal()] = 14;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_STATUS.ordinal()] = 15;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			// Last label, 16, so every value in this table lies between 0 and 16.
			unindexedFieldUriTypeMap[UnindexedFieldURIType.TASK_COMPLETE_DATE.ordinal()] = 16;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
	}
}
