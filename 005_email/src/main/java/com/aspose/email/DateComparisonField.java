package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents field of query builder, which is able to perform date-time comparison operations.
*/ 
public final class DateComparisonField extends ComparisonField
{
	DateComparisonField(String fieldName, MailQueryBuilder queryBuilder)
	{
		super(fieldName, queryBuilder);
	}

	/** 
	 Creates comparison condition expression of format &lt; date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery before(Date date)
	{
		return this.beforeTime(DateTime.fromJava(date));
	}

	MailQuery beforeTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "<", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format &lt; date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery before(Date date, int comparisonType)
	{
		return this.beforeTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery beforeTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "<", comparisonType);
	}

	/** 
	 Creates comparison condition expression of format &lt;= date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery beforeOrEqual(Date date)
	{
		return this.beforeOrEqualTime(DateTime.fromJava(date));
	}

	MailQuery beforeOrEqualTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "<=", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format &lt;= date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery beforeOrEqual(Date date, int comparisonType)
	{
		return this.beforeOrEqualTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery beforeOrEqualTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "<=", comparisonType);
	}

	/** 
	 Creates comparison condition expression of format >= date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery since(Date date)
	{
		return this.sinceTime(DateTime.fromJava(date));
	}

	MailQuery sinceTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), ">=", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format > date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery greater(Date date)
	{
		return this.greaterTime(DateTime.fromJava(date));
	}

	MailQuery greaterTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), ">", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format > date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery greater(Date date, int comparisonType)
	{
		return this.greaterTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery greaterTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), ">", comparisonType);
	}

	/** 
	 Creates comparison condition expression of format >= date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery since(Date date, int comparisonType)
	{
		return this.sinceTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery sinceTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), ">=", comparisonType);
	}

	/** 
	 Creates comparison condition expression of format = date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery on(Date date)
	{
		return this.onTime(DateTime.fromJava(date));
	}

	MailQuery onTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "=", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format = date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery on(Date date, int comparisonType)
	{
		return this.onTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery onTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "=", comparisonType);
	}

	/** 
	 Creates comparison condition expression of format != date.
	 
	 @param date Date-time value.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery notOn(Date date)
	{
		return this.notOnTime(DateTime.fromJava(date));
	}

	MailQuery notOnTime(DateTime dateTime)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "!=", com.aspose.email.DateComparisonType.ByDate);
	}

	/** 
	 Creates comparison condition expression of format != date.
	 
	 @param date Date-time value.
	 @param comparisonType Type of the comparison.
	 @return Newly created MailQuery instance representing the built comparison condition.
	*/ 
	public final MailQuery notOn(Date date, int comparisonType)
	{
		return this.notOnTime(DateTime.fromJava(date), comparisonType);
	}

	MailQuery notOnTime(DateTime dateTime, int comparisonType)
	{
		return buildDateQuery(FieldName, dateTime.Clone(), "!=", comparisonType);
	}

	private MailQuery buildDateQuery(String fieldName, DateTime dateTime, String comparison, int comparisonType)
	{
		// ByDate and ByDateTime comparisons format the value differently
		String value = (comparisonType == DateComparisonType.ByDate) 
			? dateTime.toString(EncodedStrings.decode(new byte[] {}), com.aspose.email.internal.globalization.ConstantsProvider.resolve(EncodedStrings.decode(new byte[] {})))
			: dateTime.toString("", com.aspose.email.internal.m.DateFormatInfo.getCurrent()).replace(EncodedStrings.decode(new byte[] {}), "");
		return createKey(fieldName, value, comparison);
	}
}
