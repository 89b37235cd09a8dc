package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 <summary>Exchange advanced query syntax builder.
 This class filters email messages by using Exchange Advanced query syntax.
 The Exchange Advanced Syntax is a unique query and filtering language for Microsoft Exchange.
 It is one way to search and filter Microsoft Exchange Web Services (EWS) items and folders in the Exchange Mail Store.
 For more information, see the topic called Exchange Advanced Query Syntax.
 Note that the MailQueryBuilder filters using a common subset of the Exchange Advanced Query Syntax and Google Advanced Query Syntax. For broader filtering, we recommend using the Exchange Advance Query Syntax with Google Advance Query.
 <b>More about Exchange Advance Query Syntax</b>.  It is important to understand that the Exchange Advanced Syntax is a unique query and filtering language for Microsoft Exchange.
 The following are some general characteristics of the syntax.
 Each Advanced Query Syntax property applies to a specific EWS item property, though that EWS item property may not be a property in the MailMessageInfo class.
 The MailQueryBuilder property construction easy with the MailQueryBuilder simplifies Advanced Query Syntax property names. 
 <b>OR</b>.  The operation <b>OR</b> (transfer the two parameters of <code>MailQuery</code> to the operation <b>OR</b> of Google syntax.) has one exception. When making a request with an <b>OR</b> operator, you must explicitly specify a namespace prior the first property between <b>OR</b> operator.
 <b>Advance query operators in format &lt;property&gt;:&lt;criteria&gt;</b>. Advanced query syntax operators have the form <code>&lt; property&gt;:&lt;criteria &gt;</code>. 
 The AND operator &lt;criteria1&gt; &lt;criteria2&gt; separates two query filters.
 The following is an example of an Advanced Query Syntax operator that filters on the "from:" property.
 <code>
 // Use the Exchange Advanced Query Syntax with the Google Advanced Query Syntax.<br />
 // To specify a request that has a "from:" criterion.<br />
 var mailQuery = MailQueryBuilder.And(MailQueryBuilder.Advanced.Participants.Contains("user@mail.example"));
 var messageInfoCollection = SearchFolder("folder1", mailQuery).Where(item =&gt; item.From.Any(address =&gt; address.Address.Contains("user@mail.example"))).ToList();</code>
 </summary>
*/
public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder
{
	private final StringComparisonField attachmentFilter;
	private final StringComparisonField participantsFilter;
	private final StringComparisonField categoryFilter;
	private final StringComparisonField importanceFilter;
	private final EnumComparisonField kindFilter;
	private final BoolComparisonField hasAttachmentFilter;
	private final BoolComparisonField isFlaggedFilter;
	private final BoolComparisonField isReadFilter;
	private final IntComparisonField sizeFilter;

	/** 
	 <summary>Attachment filter</summary>
	*/
	public final StringComparisonField getAttachment()
	{
		return attachmentFilter;
	}

	/** 
	 <summary>Participants filter. Specifies some or all the sender or recipients of items in search results.</summary>
	*/
	public final StringComparisonField getParticipants()
	{
		return participantsFilter;
	}

	/** 
	 <summary>Category filter</summary>
	*/
	public final StringComparisonField getCategory()
	{
		return categoryFilter;
	}

	/** 
	 <summary>Importance filter</summary>
	*/
	public final StringComparisonField getImportance()
	{
		return importanceFilter;
	}

	/** 
	 <summary>Kind filter</summary>
	*/
	public final EnumComparisonField getKind()
	{
		return kindFilter;
	}

	/** 
	 <summary>Has attachment filter</summary>
	*/
	public final BoolComparisonField hasAttachment()
	{
		return hasAttachmentFilter;
	}

	/** 
	 <summary>Is flagged filter</summary>
	*/
	public final BoolComparisonField getIsflagged()
	{
		return isFlaggedFilter;
	}

	/** 
	 <summary>IsRead filter</summary>
	*/
	public final BoolComparisonField isRead()
	{
		return isReadFilter;
	}

	/** 
	 <summary>Size filter</summary>
	*/
	public final IntComparisonField getSize()
	{
		return sizeFilter;
	}

	public ExchangeAdvancedSyntaxQueryBuilder()
	{
		attachmentFilter = new StringComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		participantsFilter = new StringComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		categoryFilter = new StringComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		importanceFilter = new StringComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		kindFilter = new EnumComparisonField(TypeConverter.getEnumType(SearchItemType.class), ResourceStringDecoder.decode(new byte[] {}), this);

		hasAttachmentFilter = new BoolComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		isFlaggedFilter = new BoolComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
		isReadFilter = new BoolComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);

		sizeFilter = new IntComparisonField(ResourceStringDecoder.decode(new byte[] {}), this);
	}

	/** 
	 <summary>Combines two filters together in one query using or ("|") operator.</summary>
	 <param name="left">First filter.</param>
	 <param name="right">Second filter.</param>
	 <returns>Combined MailQuery.</returns>
	*/
	@Override 
	public final MailQuery or(MailQuery left, MailQuery right)
	{
		if (left == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (right == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		MailQuery newQuery = null;
		ExchangeAdvancedSyntaxMailQuery leftQuery = TypeConverter.tryCast(left, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery rightQuery = TypeConverter.tryCast(right, ExchangeAdvancedSyntaxMailQuery.class);

		if (leftQuery == null || rightQuery == null)
		{
			if (leftQuery == null)
			{
				leftQuery = new ExchangeAdvancedSyntaxMailQuery(left.getQuery(), false);
			}
			if (rightQuery == null)
			{
				rightQuery = new ExchangeAdvancedSyntaxMailQuery(right.getQuery(), false);
			}
            getConditions().removeItem(left);
            getConditions().removeItem(right);
			newQuery = (ExchangeAdvancedSyntaxMailQuery)or(leftQuery, rightQuery);
		}
		else
		{
			if (!StringUtils.startsWith(left.getQuery(), "(") || !StringUtils.endsWith(left.getQuery(), ")"))
			{
				left.setQuery(StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {left.getQuery()}));
			}

			if (!StringUtils.startsWith(right.getQuery(), "(") || !StringUtils.endsWith(right.getQuery(), ")"))
			{
				right.setQuery(StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {right.getQuery()}));
			}
            getConditions().removeItem(left);
            getConditions().removeItem(right);
			newQuery = new ExchangeAdvancedSyntaxMailQuery(StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {left.getQuery(), right.getQuery(), ""}));
		}
		if (!getConditions().containsItem(newQuery))
		{
            getConditions().addItem(newQuery);
		}

		return newQuery;
	}

	/** 
	 <summary>Gets the generated query for MailQueryBuilder.</summary>
	*/
	@Override 
	public final MailQuery getQuery()
	{
		if (getConditions() == null || getConditions().size() == 0)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}
		else
		{
			// perform filter compositions
			String condtitionQuery = StringUtils.EMPTY;
			String op = StringUtils.EMPTY;

			if (getConditions().size() == 1)
			{
				return TypeConverter.tryCastCheck(getConditions().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class) ? getConditions().get_Item(0) : new ExchangeAdvancedSyntaxMailQuery(getConditions().get_Item(0).getQuery(), false);
			}
			else
			{
				for(MailQuery item : getConditions())
				{
					if (!StringUtils.isNullOrEmpty(condtitionQuery))
					{
						op = "&";
					}
					condtitionQuery = StringUtils.concat(condtitionQuery, StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {op, item}));
				}
			}

			condtitionQuery = StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {condtitionQuery});

			return new ExchangeAdvancedSyntaxMailQuery(condtitionQuery, false);
		}
	}
}
