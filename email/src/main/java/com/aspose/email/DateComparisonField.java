package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.system.DateTime;

/** 
 Provides date comparison operations.
 
*/
public final class DateComparisonField extends ComparisonField
{
	/** 
	 Initializes a new instance of the  class.
	 
	 @param fieldName Name of the field.
	 @param builder The owner builder.
	*/
	DateComparisonField(String fieldName, MailQueryBuilder builder)
	{
		super(fieldName, builder);
	}

	/** 
	 Builds the "before" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery before(java.util.Date value)
	{
		return buildBefore(DateTime.fromJava(value));
	}

	MailQuery buildBefore(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), "<", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "before" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery before(java.util.Date value, int comparisonType)
	{
		return buildBefore(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildBefore(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), "<", comparisonType);
	}

	/** 
	 Builds the "beforeOrEqual" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery beforeOrEqual(java.util.Date value)
	{
		return buildBeforeOrEqual(DateTime.fromJava(value));
	}

	MailQuery buildBeforeOrEqual(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), "<=", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "beforeOrEqual" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery beforeOrEqual(java.util.Date value, int comparisonType)
	{
		return buildBeforeOrEqual(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildBeforeOrEqual(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), "<=", comparisonType);
	}

	/** 
	 Builds the "since" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery since(java.util.Date value)
	{
		return buildSince(DateTime.fromJava(value));
	}

	MailQuery buildSince(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), ">=", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "<c>Greater</c>" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery greater(java.util.Date value)
	{
		return buildGreater(DateTime.fromJava(value));
	}

	MailQuery buildGreater(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), ">", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "<c>Greater</c>" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery greater(java.util.Date value, int comparisonType)
	{
		return buildGreater(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildGreater(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), ">", comparisonType);
	}

	/** 
	 Builds the "<c>since</c>" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery since(java.util.Date value, int comparisonType)
	{
		return buildSince(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildSince(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), ">=", comparisonType);
	}

	/** 
	 Builds the "on" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery on(java.util.Date value)
	{
		return buildOn(DateTime.fromJava(value));
	}

	MailQuery buildOn(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), "=", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "on" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery on(java.util.Date value, int comparisonType)
	{
		return buildOn(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildOn(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), "=", comparisonType);
	}

	/** 
	 Builds the "notOn" operation.
	 
	 @param value The date to compare with.
	 @return The resulted query.
	*/
	public final MailQuery notOn(java.util.Date value)
	{
		return buildNotOn(DateTime.fromJava(value));
	}

	MailQuery buildNotOn(DateTime value)
	{
		return buildQuery(this.FieldName, value.Clone(), "!=", DateComparisonType.ByDate);
	}

	/** 
	 Builds the "notOn" operation.
	 
	 @param value The date to compare with.
	 @param comparisonType Type of the comparison.
	 @return The resulted query.
	*/
	public final MailQuery notOn(java.util.Date value, int comparisonType)
	{
		return buildNotOn(DateTime.fromJava(value), comparisonType);
	}

	MailQuery buildNotOn(DateTime value, int comparisonType)
	{
		return buildQuery(this.FieldName, value.Clone(), "!=", comparisonType);
	}

	private MailQuery buildQuery(String fieldName, DateTime value, String oper, int comparisonType)
	{
		String timeString;
		if (comparisonType == DateComparisonType.ByDate)
		{
			timeString = value.toString(StringDecoder.decode(new byte[] { }),
				CultureInfo.getByName(StringDecoder.decode(new byte[] { })));
		}
		else
		{
			timeString = value.toString("", DateCulture.getCulture()).replace(StringDecoder.decode(new byte[] { }), "");
		}

		return createKey(fieldName, timeString, oper);
	}
}
