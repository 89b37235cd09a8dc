package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;

public final class StringComparisonField extends ComparisonField
{
	StringComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
	}
	@Override
	protected final MailQuery createKey(String fieldName, String value, String operator)
	{
		value = StringUtils.replace(value, "'", "''");

		MailQuery result = new MailQuery(fieldName, value, operator);

		this.owner.getConditions().addItem(new MailQuery(result.toString(), false));

		return result;
	}
	/** 
	 <p>Builds an Restriction for the comparison of string field for contains phrase.</p>
	 
	 @param value Contains a string which to be search
	 @return a string in Restriction format
	*/
	public final MailQuery contains(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}

		return createKey(FieldName, value, ComparisonOperators.containsOperator);
	}


	/** 
	 <p>Builds an Restriction for the comparison of string field for contains phrase.</p>
	 
	 @param value Contains a string which to be search
	 @param matchCase Indicates if an exact match for the phrase is needed
	 @return a string in Restriction format
	*/
	public final MailQuery contains(String value, boolean matchCase)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		String options = buildOptions(matchCase);
		return createKey(FieldName, value, StringUtils.join(new String[] { ComparisonOperators.containsOperator, options }));
	}


	/**
	 Builds an Restriction for the comparison of string field for not contain phrase.
	 @param value Contains a string which to be search
	*/
	public final MailQuery notContains(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		return createKey(FieldName, value, ComparisonOperators.notContainsOperator);
	}


	/** 
	 <p>Builds an Restriction for the comparison of string field for not contain phrase.</p>
	 
	 @param value Contains a string which to be search
	 @param matchCase Indicates if an exact match for the phrase is needed
	*/
	public final MailQuery notContains(String value, boolean matchCase)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		String options = buildOptions(matchCase);
		return createKey(FieldName, value, StringUtils.join(new String[] { ComparisonOperators.notContainsOperator, options }));
	}


	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}


	/**
	 Builds an Restriction for the comparison of string field for exact match.
	 @param value Contains a string which to be search
	*/
	public final MailQuery equals(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		return createKey(FieldName, value, "=");
	}


	/** 
	 <p>Builds an Restriction for the comparison of string field for exact match.</p>
	 
	 @param value Contains a string which to be search
	 @param matchCase Indicates if an exact match for the phrase is needed
	*/
	public final MailQuery equals(String value, boolean matchCase)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		String options = buildOptions(matchCase);
		return createKey(FieldName, value, StringUtils.join(new String[] { "=", options }));
	}


	/**
	 Builds an Restriction for the comparison of string field for inequality.
	 @param value Contains a string which to be search
	*/
	public final MailQuery notEquals(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		return createKey(FieldName, value, "!=");
	}


	/** 
	 <p>Builds an Restriction for the comparison of string field for inequality.</p>
	 
	 @param value Contains a string which to be search
	 @param matchCase Indicates if an exact match for the phrase is needed
	*/
	public final MailQuery notEquals(String value, boolean matchCase)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));
		}
		String options = buildOptions(matchCase);
		return createKey(FieldName, value, StringUtils.join(new String[] { "!=", options }));
	}


	/**
	 Builds an Restriction for the comparison of Empty String field.
	*/
	public final MailQuery empty()
	{
		return createKey(FieldName, StringUtils.EMPTY, "=");
	}


	/**
	 Builds an Restriction for the comparison of non-empty String field.
	*/
	public final MailQuery notEmpty()
	{
		return createKey(FieldName, StringUtils.EMPTY, "!=");
	}
	private String buildOptions(Boolean matchCase)
	{
		TextBuilder result = new TextBuilder();
		if (matchCase != null)
		{
			if (result.length() > 0)
			{
				result.append(";");
			}

			result.append(XorStringDecoder.decode(new byte[]{}), new Object[] { RestrictionTag.text3,
						matchCase.booleanValue() ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}) });
		}

		if (result.length() > 0)
		{
			result.insert(0, "[").append("]");
		}
		return result.toString();
	}
}
