package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.formatting.DateFormats;
import com.aspose.email.system.DateTime;

/**
 * Represents date comparison query field
 */
public final class DateComparisonField extends ComparisonField
{
	/**
     * Create new query field
     * @param fieldName Field name
	 * @param owner Owner query builder
     */
	DateComparisonField(String fieldName, MailQueryBuilder owner)
	{
        super(fieldName, owner);
	}

	/**
     * Date before comparison
     * @param date Date
     * @return Expression representing before operation for a date
     */
	public final MailQuery before(java.util.Date date)
	{
		return beforeTime(DateTime.fromJava(date));
	}

	
	/**
     * Date before comparison
     * @param dateTime Date
     * @return Expression representing before operation for a date
     */
	final MailQuery beforeTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), "<", 0);
	}
	
    /**
     * Date before comparison.
     * @param date Date
     * @param dateFormat Date format
     * @return Expression representing before operation for a date
     */
	public final MailQuery before(java.util.Date date, int dateFormat)
	{
		return beforeTime(DateTime.fromJava(date), dateFormat);
	}
	
    /**
     * Date before comparison.
     * @param dateTime DateTime
     * @param dateFormat Date format
     * @return Expression representing before operation for a date
     */
	final MailQuery beforeTime(DateTime dateTime, int dateFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), "<", dateFormat);
	}
	
	/**
     * Date before or equal comparison.
     * @param date Date
     * @return Expression representing before or equal operation for a date
     */
	public final MailQuery beforeOrEqual(java.util.Date date)
	{
		return beforeOrEqualTime(DateTime.fromJava(date));
	}
	
	
	/**
     * Date before or equal comparison.
     * @param dateTime DateTime
     * @return Expression representing before or equal operation for a date
     */
	final MailQuery beforeOrEqualTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), "<=", 0);
	}
	
    /**
     * Date before or equal comparison.
     * @param date Date
     * @param dateTimeFormat Date format
     * @return Expression representing before or equal operation for a date
     */
	public final MailQuery beforeOrEqual(java.util.Date date, int dateTimeFormat)
	{
		return beforeOrEqualTime(DateTime.fromJava(date), dateTimeFormat);
	}
	
    /**
     * Date before or equal comparison.
     * @param dateTime DateTime
     * @param dateFormat Date format
     * @return Expression representing before or equal operation for a date
     */
	final MailQuery beforeOrEqualTime(DateTime dateTime, int dateFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), "<=", dateFormat);
	}

    /**
     * Date since comparison
     * @param date Date
     * @return Expression representing since operation for a date
     */
	public final MailQuery since(java.util.Date date)
	{
		return sinceTime(DateTime.fromJava(date));
	}

	
	/**
     * Date since comparison
     * @param dateTime DateTime
     * @return Expression representing since operation for a date
     */
	final MailQuery sinceTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), ">=", 0);
	}
	
    /**
     * Date greater than comparison
     * @param date Date
     * @return Expression representing greater than operation for a date
     */
	public final MailQuery greater(java.util.Date date)
	{
		return greaterTime(DateTime.fromJava(date));
	}

	
	/**
     * Date greater than comparison
     * @param dateTime DateTime
     * @return Expression representing greater than operation for a date
     */
	final MailQuery greaterTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), ">", 0);
	}
	
    /**
     * Date greater than comparison
     * @param date Date
     * @param datetimeFormat Date format
     * @return Expression representing greater than operation for a date
     */
	public final MailQuery greater(java.util.Date date, int datetimeFormat)
	{
		return greaterTime(DateTime.fromJava(date), datetimeFormat);
	}

	
	/**
     * Date greater than comparison
     * @param dateTime DateTime
     * @param datetimeFormat Date format
     * @return Expression representing greater than operation for a date
     */
	final MailQuery greaterTime(DateTime dateTime, int datetimeFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), ">", datetimeFormat);
	}
	
    /**
     * Date since comparison.
     * @param date Date
     * @param dateFormat Date format
     * @return Expression representing since operation for a date
     */
	public final MailQuery since(java.util.Date date, int dateFormat)
	{
		return sinceTime(DateTime.fromJava(date), dateFormat);
	}
	
    /**
     * Date since comparison.
     * @param dateTime DateTime
     * @param dateFormat Date format
     * @return Expression representing since operation for a date
     */
	final MailQuery sinceTime(DateTime dateTime, int dateFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), ">=", dateFormat);
	}
	
    /**
     * Date on comparison
     * @param date Date
     * @return Expression representing on operation for a date
     */
	public final MailQuery on(java.util.Date date)
	{
		return onTime(DateTime.fromJava(date));
	}
	
	/**
     * Date on comparison
     * @param dateTime DateTime
     * @return Expression representing on operation for a date
     */
	final MailQuery onTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), "=", 0);
	}
	
    /**
     * Date on comparison
     * @param date Date
     * @param dateFormat Date format
     * @return Expression representing on operation for a date
     */
	public final MailQuery on(java.util.Date date, int dateFormat)
	{
		return onTime(DateTime.fromJava(date), dateFormat);
	}
	
    /**
     * Date on comparison
     * @param dateTime DateTime
     * @param dateFormat Date format
     * @return Expression representing on operation for a date
     */
	final MailQuery onTime(DateTime dateTime, int dateFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), "=", dateFormat);
	}
	
    /**
     * Date not on comparison.
     * @param date Date
     * @return Expression representing not on operation for a date
     */
	public final MailQuery notOn(java.util.Date date)
	{
		return notOnTime(DateTime.fromJava(date));
	}
	
    /**
     * Date not on comparison.
     * @param dateTime DateTime
     * @return Expression representing not on operation for a date
     */
	final MailQuery notOnTime(DateTime dateTime)
	{
		return buildQuery(FieldName, dateTime.Clone(), "!=", 0);
	}
	
    /**
     * Date not on comparison.
     * @param date Date
     * @param dateFormat Date format
     * @return Expression representing not on operation for a date
     */
	public final MailQuery notOn(java.util.Date date, int dateFormat)
	{
		return notOnTime(DateTime.fromJava(date), dateFormat);
	}
	
    /**
     * Date not on comparison.
     * @param dateTime DateTime
     * @param dateFormat Date format
     * @return Expression representing not on operation for a date
     */
	final MailQuery notOnTime(DateTime dateTime, int dateFormat)
	{
		return buildQuery(FieldName, dateTime.Clone(), "!=", dateFormat);
	}
	
	private MailQuery buildQuery(String key, DateTime date, String operation, int dateFormat)
	{
		// A format of 0 uses a fixed pattern; any other format uses the culture's default form
		String date1 = (dateFormat == 0)
			? date.toString(XorStringDecoder.decode(new byte[] {}),
							DateFormats.forPattern(XorStringDecoder.decode(new byte[] {})))
			: date.toString("", Cultures.getDateCulture()).replace(XorStringDecoder.decode(new byte[] {}), "");

		return createKey(key, date1, operation);

	}	
}
