package com.aspose.email;

import com.aspose.email.system.DateTime;

public final class DateComparisonField extends ComparisonField
{
	DateComparisonField(String fieldName, MailQueryBuilder parentBuilder)
	{
		super(fieldName, parentBuilder);
	}

	final MailQuery buildBefore(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), "<", 0);
	}

	public final MailQuery before(java.util.Date date)
	{
		return buildBefore(DateTime.fromJava(date));
	}

	final MailQuery buildBefore(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), "<", exists);
	}

	/**
	Returns a MailQuery object to check the date before the given (specified) one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery before(java.util.Date date, int exists)
	{
		return buildBefore(DateTime.fromJava(date), exists);
	}

	final MailQuery buildBeforeOrEqual(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), "<=", 0);
	}

	/**
	Returns a MailQuery object to check the date before or equal to the given (specified) one.
	@param date Specified date.
	@return MailQuery object.
	*/
	public final MailQuery beforeOrEqual(java.util.Date date)
	{
		return buildBeforeOrEqual(DateTime.fromJava(date));
	}

	final MailQuery buildBeforeOrEqual(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), "<=", exists);
	}

	/**
	Returns a MailQuery object to check the date before or equal to the given (specified) one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery beforeOrEqual(java.util.Date date, int exists)
	{
		return buildBeforeOrEqual(DateTime.fromJava(date), exists);
	}

	final MailQuery buildSince(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), ">=", 0);
	}

	/**
	Returns a MailQuery object to check the date after or equal to the given one.
	@param date Specified date.
	@return MailQuery object.
	*/
	public final MailQuery since(java.util.Date date)
	{
		return buildSince(DateTime.fromJava(date));
	}

	final MailQuery buildGreater(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), ">", 0);
	}

	/**
	Returns a MailQuery object to check the date after the given one.
	@param date Specified date.
	@return MailQuery object.
	*/
	public final MailQuery greater(java.util.Date date)
	{
		return buildGreater(DateTime.fromJava(date));
	}

	final MailQuery buildGreater(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), ">", exists);
	}

	/**
	Returns a MailQuery object to check the date after the given one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery greater(java.util.Date date, int exists)
	{
		return buildGreater(DateTime.fromJava(date), exists);
	}

	final MailQuery buildSince(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), ">=", exists);
	}

	/**
	Returns a MailQuery object to check the date after or equal to the given one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery since(java.util.Date date, int exists)
	{
		return buildSince(DateTime.fromJava(date), exists);
	}

	final MailQuery buildOn(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), "=", 0);
	}

	/**
	Returns a MailQuery object to check the date equal to the given one.
	@param date Specified date.
	@return MailQuery object.
	*/
	public final MailQuery on(java.util.Date date)
	{
		return buildOn(DateTime.fromJava(date));
	}

	final MailQuery buildOn(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), "=", exists);
	}

	/**
	Returns a MailQuery object to check the date equal to the given one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery on(java.util.Date date, int exists)
	{
		return buildOn(DateTime.fromJava(date), exists);
	}

	final MailQuery buildNotOn(DateTime date)
	{
		return buildQuery(FieldName, date.Clone(), "!=", 0);
	}

	/**
	Returns a MailQuery object to check the date not equal to the given one.
	@param date Specified date.
	@return MailQuery object.
	*/
	public final MailQuery notOn(java.util.Date date)
	{
		return buildNotOn(DateTime.fromJava(date));
	}

	final MailQuery buildNotOn(DateTime date, int exists)
	{
		return buildQuery(FieldName, date.Clone(), "!=", exists);
	}

	/**
	Returns a MailQuery object to check the date not equal to the given one.
	@param date Specified date.
	@param exists Existence flag; 0 selects the default date format.
	@return MailQuery object.
	*/
	public final MailQuery notOn(java.util.Date date, int exists)
	{
		return buildNotOn(DateTime.fromJava(date), exists);
	}

	private MailQuery buildQuery(String fieldName, DateTime value, java.lang.String op, int exists)
	{
		return createKey(fieldName, exists == 0 ? value.toString(
			StringDecoder.decode(new byte[]{}),
			com.aspose.email.internal.globalization.CultureInfo.getCultureInfo(StringDecoder.decode(new byte[]{}))) : value.toString("", com.aspose.email.internal.globalization.DateTimeFormatInfo.getInvariantInfo()).replace(StringDecoder.decode(new byte[]{}), ""), op);
	}
}
