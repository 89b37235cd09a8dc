/*
 * Wraps a MessageSummary with the mbox entry identifier and the delimiter line, so header-level
 * properties can be read without loading the full message. Every getter reads from the summary,
 * and the date is converted from the library DateTime to java.util.Date. matchesFilter walks a
 * tree of CalendarEntry filter nodes recursively: group nodes combine their children with all-of
 * or any-of logic, and leaf nodes compare one message property with a value through
 * ImapFilterOperators.
 */
package com.aspose.email;

import com.aspose.email.CalendarEntry;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.globalization.DateTimeFormats;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

/** 
 Holds information about a MBOX message.
 It allows using main MBOX item properties without loading main MBOX items.
 
*/
public class MboxMessageInfo
{
	/**
	 * Source for every property getter; it is fixed at construction.
	 */
	private final MessageSummary message;
	private final String entryId;
	private final String fromMarker;
	
	/**
	 * Package-private, so instances are created only inside the package.
	 */
	MboxMessageInfo(MessageSummary message, String entryId, String fromMarker)
	{
		this.message = message;
		this.entryId = entryId;
		this.fromMarker = fromMarker;
	}
	
	public final HeaderCollection getHeaders()
	{
		return message.buildHeaders();
	}
	
	/** 
	 Gets the delimiter marker text, e.g. From - Sun Mar 6 12:08:20 1994.
	 
	*/
	public final String getDelimiterMark()
	{
		return fromMarker;
	}
	
	/** 
	 Gets the mbox entry identifier.
	 
	*/
	public final String getEntryId()
	{
		return entryId;
	}
	
	/** 
	 Gets the date and time define when the message was sent
	 
	*/
	public final Date getDate()
	{
		return DateTimeConverter.toJavaDate(getMessageDate());
	}
	
	DateTime getMessageDate()
	{
		return message.getDate();
	}
	
	/** 
	 Gets the sender address
	 
	*/
	public final MailAddress getFrom()
	{
		return message.getSenderAddress();
	}
	
	/** 
	 Gets the message subject
	 
	*/
	public final String getSubject()
	{
		return message.getContentDescription();
	}
	
	/** 
	 Gets list of recipients from TO header.
	 
	*/
	public final MailAddressCollection getTo()
	{
		return message.getReplyTo();
	}
	
	/** 
	 Gets list of recipients from CC header.
	 
	*/
	public final MailAddressCollection getCC()
	{
		return message.getCc();
	}
	
	/** 
	 Gets list of recipients from BCC header.
	 
	*/
	public final MailAddressCollection getBcc()
	{
		return message.getTo();
	}
	
	/** 
	 Checks if a message matches the filter.
	 
	 @param filter The search query.
	 @return Whether the message matches the filter.
	*/
	final boolean matchesFilter(CalendarEntry filter)
	{
		// A null filter or one without properties matches nothing.
		if (filter != null && filter.getProperties() != null)
		{
			if (filter.getProperties().get(CommandKeywords.keyword5) != null)
			{
				String filterType = filter.getProperties().get(CommandKeywords.keyword5).asString();
				// A group node: lookup result 0 requires every child to match and 1 requires at
				// least one. Any other result falls through to false.
				switch (emptyCriteria.lookup(filterType))
				{
					case 0:
						return matchesAllChildren(filter);
					case 1:
						return matchesAnyChild(filter);
				}
			}
			else
			{
				// A node with neither the group key nor the search key is treated as unknown and
				// returns false.
				if (filter.getProperties().get(CommandKeywords.keyword1) != null)
				{
					return matchesCriteria(filter);
				}
			}
		}
		//Unknown filter type 
		return false;
	}
	
	/**
	 * Short-circuits on the first matching child; a group with no children returns false.
	 */
	private boolean matchesAnyChild(CalendarEntry group)
	{
		Iterator iterator = group.getChildren().iterator();
		while (iterator.hasNext())
		{
			if (matchesFilter((CalendarEntry) iterator.next()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Stops at the first failing child; a group with no children returns true.
	 */
	private boolean matchesAllChildren(CalendarEntry group)
	{
		Iterator iterator = group.getChildren().iterator();
		while (iterator.hasNext())
		{
			if (!matchesFilter((CalendarEntry) iterator.next()))
			{
				return false;
			}
		}
		return true;
	}
	
	private boolean matchesCriteria(CalendarEntry filter)
	{
		if (filter.getProperties() == null)
		{
			return false;
		}
		// Case-insensitive unless the filter carries an explicit flag, which is parsed as a
		// boolean.
		boolean caseSensitive = false;
		String searchBy = ImapFilterOperators.getHeaderValue(filter, CommandKeywords.keyword1);
		String _operator = ImapFilterOperators.getHeaderValue(filter, CommandKeywords.keyword2);
		String value = ImapFilterOperators.getHeaderValue(filter, CommandKeywords.keyword4);
		if (filter.getProperties().get(CommandKeywords.keyword3) != null)
		{
			caseSensitive = BoolBoxing.parse(filter.getProperties().get(CommandKeywords.keyword3).asString());
		}
		
		// Both the property to search and the operator must be non-empty, otherwise the criterion
		// never matches.
		if (!StringUtil.isNullOrEmpty(searchBy) && !StringUtil.isNullOrEmpty(_operator))
		{
			switch (emptyCriteria.lookup(searchBy))
			{
				case 7:
					return ImapFilterOperators.compareStrings(getFrom().toString(), _operator, value, caseSensitive);
				case 3:
					return ImapFilterOperators.compareStrings(getSubject(), _operator, value, caseSensitive);
				case 4:
					return ImapFilterOperators.compareStrings(getTo().toString(), _operator, value, caseSensitive);
				case 5:
					return ImapFilterOperators.compareStrings(getCC().toString(), _operator, value, caseSensitive);
				case 6:
					return ImapFilterOperators.compareStrings(getBcc().toString(), _operator, value, caseSensitive);
				// Matches when the subject, the sender or the To list satisfies the comparison;
				// evaluation stops at the first hit.
				case 2:
					return ImapFilterOperators.compareStrings(getSubject(), _operator, value, caseSensitive)
						   || ImapFilterOperators.compareStrings(getFrom().toString(), _operator, value, caseSensitive)
						   || ImapFilterOperators.compareStrings(getTo().toString(), _operator, value, caseSensitive);
				case 8:
					return matchesDate(_operator, value);
				// An unrecognised search key is an error rather than a non-match, unlike unknown
				// filter types.
				default:
					//Unknown criteria
					throw new NotSupportedException(StringUtil.format(ByteStringDecoder.charset(new byte[]{}), new Object[]{searchBy}));
			}
		}
		return false;
	}
	
	private boolean matchesDate(String _operator, String value)
	{
		// A message without a date, held as DateTime.MinValue, never matches a date criterion.
		if (DateTime.op_Equality(getMessageDate(), DateTime.MinValue))
		{
			return false;
		}
		DateTime searchDate = DateTime.parse(value, DateTimeFormats.getInvariantInfo()).Clone();
		// The value's length alone decides whether time is compared: an 11-character value passes
		// 0 (date only), while a 16-character one passes 1.
		boolean hasTime = value.length() > 12;
		DateTime messageDate = getMessageDate().Clone();
		return ImapFilterOperators.compareDates(messageDate, _operator, searchDate.Clone(), hasTime ? 1 : 0);
	}
	
	/**
	 * Lookup table that maps filter strings to the case numbers used by the switches above.
	 */
	private static final ColorIndex emptyCriteria = new ColorIndex(ByteStringDecoder.charset(new byte[]{}), "", ByteStringDecoder.charset(new byte[]{}),
	ByteStringDecoder.charset(new byte[]{}), "", "", ByteStringDecoder.charset(new byte[]{}),
	ByteStringDecoder.charset(new byte[]{}), ByteStringDecoder.charset(new byte[]{}));
}
