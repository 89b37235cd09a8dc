/*
 * Wraps the parsed headers of one mbox entry with its entry id and delimiter line, and tests a
 * tree of QueryFilter nodes against them. matches sends operator nodes to matchesAllChildren or
 * matchesAnyChild, which recurse back into matches. It sends field nodes to matchesCriteria, which
 * picks a header by its index in criteriaTemplate and hands the comparison to
 * ImapSearchComparisons. The getters read through to the wrapped HeaderMessage on each call.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.QueryFilter;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

public class MboxMessageInfo
{
	private final HeaderMessage message;
	private final String entryId;
	
	private final String delimiterMark;

	public final HeaderCollection getHeaders()
	{
		return message.getHeaders();
	}

	public final String getDelimiterMark()
	{
		return delimiterMark;
	}

	public final String getEntryId()
	{
		return entryId;
	}

	public final Date getDate()
	{
		return JavaDateConverter.toJavaDate(getDateTime());
	}

	DateTime getDateTime()
	{
		return message.getDate();
	}

	public final MailAddress getFrom()
	{
		return message.getFrom();
	}

	public final String getSubject()
	{
		return message.getSubject();
	}

	public final MailAddressCollection getTo()
	{
		return message.getTo();
	}

	public final MailAddressCollection getCC()
	{
		return message.getCC();
	}

	public final MailAddressCollection getBcc()
	{
		return message.getBcc();
	}

	/**
	 * The Mbox readers in this document pass a ByteRecord string as entryId and the decoded marker
	 * line as fromMark.
	 */
	MboxMessageInfo(HeaderMessage tempMsg, String entryId, String fromMark)
	{
		this.message = tempMsg;
		this.entryId = entryId;
		this.delimiterMark = fromMark;
	}

	/**
	 * Returns false for a null filter, a filter without attributes, an operator value outside
	 * indexes 0 and 1, or a node with neither an operator nor a field attribute. The operator
	 * attribute is checked first, so a node that carries both ignores its field.
	 */
	final boolean matches(QueryFilter queryFilter)
	{
		if ((queryFilter == null) || (queryFilter.getAttributes() == null))
		{
			return false;
		}

		if (queryFilter.getAttributes().getNamedItem(SearchQueryAttributes.LOGICAL_OPERATOR) != null)
		{
			switch (criteriaTemplate.indexOf(queryFilter.getAttributes().getNamedItem(SearchQueryAttributes.LOGICAL_OPERATOR).getValue()))
			{
				case 0:
					{
						return matchesAllChildren(queryFilter);
					}

				case 1:
					{
						return matchesAnyChild(queryFilter);
					}

				default:
					{
						break;
					}
			}
		}
		else if (queryFilter.getAttributes().getNamedItem(SearchQueryAttributes.FIELD) != null)
		{
			return matchesCriteria(queryFilter);
		}

		return false;
	}

	/**
	 * An empty child list yields false.
	 */
	private boolean matchesAnyChild(QueryFilter queryFilter)
	{
		Iterator iterator = queryFilter.getChildNodes().iterator();
		while (iterator.hasNext())
		{
			if (matches((QueryFilter) iterator.next()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * An empty child list yields true, so an empty group of this kind matches every message.
	 */
	private boolean matchesAllChildren(QueryFilter queryFilter)
	{
		Iterator iterator = queryFilter.getChildNodes().iterator();
		while (iterator.hasNext())
		{
			if (!matches((QueryFilter) iterator.next()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Case sensitivity is off unless a CASE_SENSITIVE attribute parses as true. A missing field or
	 * comparison yields false. A field whose template index falls outside 2 to 8 throws
	 * NotSupportedException instead of returning false.
	 */
	private boolean matchesCriteria(QueryFilter queryFilter)
	{
		if (queryFilter.getAttributes() == null)
		{
			return false;
		}

		String comparisonType;
		String header;
		String filterValue;
		boolean isCaseSensetive;

		isCaseSensetive = false;

		header = ImapSearchComparisons.getHeaderValue(queryFilter, SearchQueryAttributes.FIELD);
		comparisonType = ImapSearchComparisons.getHeaderValue(queryFilter, SearchQueryAttributes.COMPARISON);
		filterValue = ImapSearchComparisons.getHeaderValue(queryFilter, SearchQueryAttributes.VALUE);

		if (queryFilter.getAttributes().getNamedItem(SearchQueryAttributes.CASE_SENSITIVE) != null)
		{
			isCaseSensetive = BoolFormat.parse(queryFilter.getAttributes().getNamedItem(SearchQueryAttributes.CASE_SENSITIVE).getValue());
		}

		if (StringHelper.isNullOrEmpty(header) || StringHelper.isNullOrEmpty(comparisonType))
		{
			return false;
		}

		// Address collections are compared in their toString form, so the filter value is tested
		// against the whole formatted list rather than against each address.
		switch (criteriaTemplate.indexOf(header))
		{
			case 3:
				{
					return ImapSearchComparisons.compareStrings(getSubject(), comparisonType, filterValue, isCaseSensetive);
				}

			case 4:
				return ImapSearchComparisons.compareStrings(getTo().toString(), comparisonType, filterValue, isCaseSensetive);

			case 5:
				return ImapSearchComparisons.compareStrings(getCC().toString(), comparisonType, filterValue, isCaseSensetive);

			case 6:
				return ImapSearchComparisons.compareStrings(getBcc().toString(), comparisonType, filterValue, isCaseSensetive);

			case 7:
				{
					return ImapSearchComparisons.compareStrings(getFrom().toString(), comparisonType, filterValue, isCaseSensetive);
				}

			// The order is Subject, then From, then To, and the first hit ends the check.
			case 2:
				{
					return ImapSearchComparisons.compareStrings(getSubject(), comparisonType, filterValue, isCaseSensetive) || ImapSearchComparisons.compareStrings(getFrom().toString(), comparisonType, filterValue, isCaseSensetive) || ImapSearchComparisons.compareStrings(getTo().toString(), comparisonType, filterValue, isCaseSensetive);
				}

			case 8:
				{
					return matchesDate(comparisonType, filterValue);
				}

			default:
				{
					throw new NotSupportedException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{header}));
				}
		}
	}

	/**
	 * A date equal to DateTime.MinValue never matches. A filter value longer than 12 characters,
	 * for example 19 characters of date and time, passes 1 as the last compareDates argument,
	 * while a 10-character value passes 0.
	 */
	private boolean matchesDate(String comparisonType, String filterValue)
	{
		if (DateTime.op_Equality(getDateTime(), DateTime.MinValue))
		{
			return false;
		}

		DateTime date = DateTime.parse(filterValue, Cultures.getDateParsingCulture()).Clone();
		int isDateTimeComparison = filterValue.length() > 12 ? 1 : 0;

		return ImapSearchComparisons.compareDates(getDateTime().Clone(), comparisonType, date.Clone(), isDateTimeComparison);
	}

	/**
	 * Positions 0 and 1 are the logical operators and positions 2 to 8 the searchable fields. Both
	 * switch statements depend on this order.
	 */
	private static final DayNameTable criteriaTemplate = new DayNameTable(zbpi.a(new byte[]{}), "", zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), "", "", zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
}
