/*
 * Builds a read-only summary of one item from a markup node and checks that summary against rule
 * trees. The constructor picks the child at the given index, looks its name up in keyMap to choose
 * one of five item kinds, and walks that child's properties to fill subject, dates, sender,
 * recipients and attachment names. The entry id is built from the data item and the index.
 * matchesRule then reads these fields, recursing through combinator rules down to single-property
 * tests that RuleComparer evaluates. keyMap positions drive every switch, so the order of its
 * entries fixes which branch each name selects.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.MarkupReader;
import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.n.StringSource;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

/** Represents item in a folder entry
*/
public class OlmMessageInfo
{
	/**
	 * Built once in the constructor; getEntryId returns its string form on each call.
	 */
	private final BinaryRecord entryId;
	/** Entry id of the item
	*/
	public final String getEntryId()
	{
		return this.entryId.toString();
	}

	private String subject;
	/** Subject of the item
	*/
	public final String getSubject()
	{
		return this.subject;
	}

	/**
	 * Kept final and filled in place through CloneTo; matchesDate treats a value equal to
	 * DateTime.MinValue as having no date.
	 */
	private final DateTime date = new DateTime();
	/** Date of the item
	*/
	public final Date getDate()
	{
		return DateTimeConverter.toJavaDate(this.getDateTime());
	}

	DateTime getDateTime()
	{
		return this.date;
	}

	private final DateTime modifiedDate = new DateTime();
	/** ModifiedDate of the item
	*/
	public final Date getModifiedDate()
	{
		return DateTimeConverter.toJavaDate(this.getModifiedDateTime());
	}

	DateTime getModifiedDateTime()
	{
		return this.modifiedDate;
	}

	private MapiElectronicAddress from;
	/** From address of item
	*/
	public final MapiElectronicAddress getFrom()
	{
		return this.from;
	}

	/**
	 * Only the mail branch (case 4) assigns this list, so for other kinds it stays null.
	 */
	private List<MapiElectronicAddress> to;
	/** To address of item
	*/
	public final java.util.List<MapiElectronicAddress> getTo()
	{
		return List.toJava(this.getToList());
	}

	List<MapiElectronicAddress> getToList()
	{
		return this.to;
	}

	private String messageClass;
	/** Message class of the item
	*/
	public final String getMessageClass()
	{
		return this.messageClass;
	}

	/**
	 * Package-visible and kept as given to the constructor, together with the child index.
	 */
	OlmDataItem mapiItem;
	int index;

	OlmMessageInfo(OlmDataItem item, int index, MarkupNode xmlItem, byte[] buffer)
	{
		this.mapiItem = item;
		this.index = index;

		// The id joins the item's type code, narrowed to short, with its start offset, then stores
		// the child index in the header; two children of the same data item differ only by index.
		this.entryId = new BinaryRecord((short)this.mapiItem.getTypeCode(), this.mapiItem.getStartOffset()).setHeaderInt(index);

		// The child's name is looked up in keyMap and its position picks the branch; any position
		// outside 0 to 4 reaches default and throws NotImplementedException.
		switch (keyMap.indexOf(xmlItem.getChildren().get_Item(index).getName()))
		{
			case 0:
				{
					// Each accepted branch sets a fixed message class before reading properties,
					// so messageClass is never left null for a kind the switch accepts.
					this.messageClass = StringDecoder.decode(new byte[]{});
					// This kind reads only its subject key, so date, sender and recipients keep
					// their defaults.
					for (MarkupNode eventProperty : xmlItem.getChildren().get_Item(index).getChildren())
					{
						// Each kind has its own property keys (5 to 17), and properties whose
						// names map to other positions are ignored.
						switch (keyMap.indexOf(eventProperty.getName()))
						{
							case 5:
								this.subject = eventProperty.decodeText(buffer);
								break;
						}
					}
				}
				break;
			case 1:
				{
					this.messageClass = StringDecoder.decode(new byte[]{});

					for (MarkupNode contactProperty : xmlItem.getChildren().get_Item(index).getChildren())
					{
						switch (keyMap.indexOf(contactProperty.getName()))
						{
							case 6:
								this.subject = contactProperty.decodeText(buffer);
								break;
							case 7:
								// The parsed date is copied into the existing date object rather
								// than replacing the field.
								contactProperty.parseDate(buffer).CloneTo(this.date);
								break;
						}
					}
				}
				break;
			case 2:
				{
					this.messageClass = StringDecoder.decode(new byte[]{});
					for (MarkupNode contactProperty : xmlItem.getChildren().get_Item(index).getChildren())
					{
						switch (keyMap.indexOf(contactProperty.getName()))
						{
							case 8:
								this.subject = contactProperty.decodeText(buffer);
								break;
							case 9:
								contactProperty.parseDate(buffer).CloneTo(this.date);
								break;
						}
					}
				}
				break;
			case 3:
				{
					this.messageClass = StringDecoder.decode(new byte[]{});
					for (MarkupNode contactProperty : xmlItem.getChildren().get_Item(index).getChildren())
					{
						switch (keyMap.indexOf(contactProperty.getName()))
						{
							case 10:
								this.subject = contactProperty.decodeText(buffer);
								break;
							case 11:
								contactProperty.parseDate(buffer).CloneTo(this.date);
								break;
						}
					}
				}
				break;
			case 4:
				{
					this.messageClass = StringDecoder.decode(new byte[]{});
					for (MarkupNode mailProperty : xmlItem.getChildren().get_Item(index).getChildren())
					{
						switch (keyMap.indexOf(mailProperty.getName()))
						{
							case 12:
								this.subject = mailProperty.decodeText(buffer);
								break;
							case 13:
								mailProperty.parseDate(buffer).CloneTo(this.date);
								break;
							case 14:
								// The sender is the first address read; an empty list leaves from
								// null. For example, two addresses give the first one as sender.
								List<MapiElectronicAddress> addresses = mailProperty.readRecipients(buffer);
								this.from = addresses.size() > 0 ? addresses.get_Item(0) : null;
								break;
							case 15:
								this.to = mailProperty.readRecipients(buffer);
								break;
							case 16:
								// The property text is passed on as markup; parseAttachments adds
								// one map entry per named element it finds.
								parseAttachments(mailProperty.decodeText(buffer));
								break;
							case 17:
								// The modified date is set only for the mail kind; other kinds
								// keep the initial value.
								mailProperty.parseDate(buffer).CloneTo(this.modifiedDate);
								break;
						}
					}
				}
				break;
			default:
				throw new NotImplementedException();
		}
	}

	/**
	 * Keys are attachment names read from an attribute; parseAttachments stores null as every
	 * value.
	 */
	private final Dictionary<String, OlmDataItem> attachments = new Dictionary<String, OlmDataItem>();
	final Dictionary<String, OlmDataItem> getAttachments()
	{
		return this.attachments;
	}

	/** Returns true if the item has any attachments
	*/
	public final boolean hasAttachments()
	{
		return this.getAttachments().size() > 0;
	}

	private void parseAttachments(String attachmentBlock)
	{
		// A null or empty block adds nothing, so hasAttachments stays false.
		if (StringHelper.isNullOrEmpty(attachmentBlock))
		{
			return;
		}

		// The block is inserted into a format template before parsing, so it is read as a single
		// markup document.
		attachmentBlock = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachmentBlock});
		MarkupReader attachmentIterator = MarkupReader.create(new StringSource(attachmentBlock));
		while (attachmentIterator.read())
		{
			// Only nodes of type 1 that carry at least one attribute are checked for the name
			// attribute.
			if (attachmentIterator.getNodeType() == 1 && attachmentIterator.getAttributeCount() > 0)
			{
				if (attachmentIterator.moveToAttribute(StringDecoder.decode(new byte[]{})))
				{
					this.attachments.addItem(attachmentIterator.getValue(), null);
				}
			}
		}
	}

	/**
	 * A null rule, or one without attributes, never matches. The combinator attribute is checked
	 * before the property attribute; positions 18 and 19 select all-children and any-child
	 * matching, and any other combinator value falls through to false.
	 */
	final boolean matchesRule(NamedPropertyMap rule)
	{
		if (rule != null && rule.getAttributes() != null)
		{
			if (rule.getAttributes().getNamedItem(RuleAttributes.COMBINATOR) != null)
			{
				String propertyName = rule.getAttributes().getNamedItem(RuleAttributes.COMBINATOR).getValue();
				switch (keyMap.indexOf(propertyName))
				{
					case 18:
						return matchesAllChildren(rule);
					case 19:
						return matchesAnyChild(rule);
				}
			}
			else if (rule.getAttributes().getNamedItem(RuleAttributes.PROPERTY) != null)
			{
				return matchesProperty(rule);
			}
		}
		return false;
	}

	/**
	 * Throws ArgumentNullException instead of returning null, so a property rule missing its
	 * property, operator or text attribute throws rather than failing to match.
	 */
	private static String getRuleValue(NamedPropertyMap rule, String name)
	{
		if (rule.getAttributes() != null && rule.getAttributes().getNamedItem(name) != null)
		{
			return rule.getAttributes().getNamedItem(name).getValue();
		}
		throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	}

	private boolean matchesProperty(NamedPropertyMap ruleEntry)
	{
		if (ruleEntry.getAttributes() == null)
		{
			return false;
		}

		// Case is compared exactly unless the rule carries an ignore-case attribute parsed as
		// true.
		boolean ignoreCase = false;
		String property = getRuleValue(ruleEntry, RuleAttributes.PROPERTY);
		String comparisionName = getRuleValue(ruleEntry, RuleAttributes.OPERATOR);
		String searchText = getRuleValue(ruleEntry, RuleAttributes.TEXT);

		if (ruleEntry.getAttributes().getNamedItem(RuleAttributes.IGNORE_CASE) != null)
		{
			ignoreCase = BooleanParser.parse(ruleEntry.getAttributes().getNamedItem(RuleAttributes.IGNORE_CASE).getValue());
		}

		// An empty property or operator name yields no match instead of an exception.
		if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(comparisionName))
		{
			return false;
		}

		// Positions 20 to 24 choose subject, recipients, sender address, message class or date;
		// any other property name throws NotSupportedException.
		switch (keyMap.indexOf(property))
		{
			case 20:
				return RuleComparer.matchesStringRestriction(getSubject(), comparisionName, searchText, ignoreCase);
			case 21:
				// All recipient addresses are joined into one string, so a single string test
				// covers every recipient at once.
				String to = joinAddresses(getToList());
				return RuleComparer.matchesStringRestriction(to, comparisionName, searchText, ignoreCase);
			case 22:
				return RuleComparer.matchesStringRestriction(getFrom().getEmailAddress(), comparisionName, searchText, ignoreCase);
			case 23:
				return RuleComparer.matchesStringRestriction(getMessageClass(), comparisionName, searchText, ignoreCase);
			case 24:
				return matchesDate(comparisionName, searchText);
			default:
				throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{property}));
		}
	}

	/**
	 * The first address is appended as is and each later one goes through a format string; an
	 * empty list gives an empty string.
	 */
	private String joinAddresses(List<MapiElectronicAddress> addresses)
	{
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < addresses.size(); i++)
		{
			MapiElectronicAddress address = addresses.get_Item(i);
			if (i != 0)
			{
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address.getEmailAddress()});
			}
			else
			{
				sb.append(address.getEmailAddress());
			}
		}
		return sb.toString();
	}

	private boolean matchesDate(String comparisionName, String searchText)
	{
		// An item whose date was never set never matches a date rule, whatever the operator.
		if (DateTime.op_Equality(this.date, DateTime.MinValue))
		{
			return false;
		}

		DateTime testDate = DateTime.parse(searchText, DateFormats.getProvider()).Clone();
		// The level passed to compareDates depends only on the length of the search text: 10
		// characters give 0 and 19 characters give 1.
		int monthLevel = searchText.length() > 12 ? 1 : 0;
		return RuleComparer.compareDates(this.date.Clone(), comparisionName, testDate.Clone(), monthLevel);
	}

	/**
	 * Stops at the first matching child; a rule with no children returns false.
	 */
	private boolean matchesAnyChild(NamedPropertyMap ruleEntry)
	{
		for (Iterator iterator = ruleEntry.getChildNodes().iterator(); iterator.hasNext(); )
		{
			NamedPropertyMap child = (NamedPropertyMap) iterator.next();
			if (this.matchesRule(child))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first failing child; a rule with no children returns true.
	 */
	private boolean matchesAllChildren(NamedPropertyMap ruleEntry)
	{
		for (Iterator iterator = ruleEntry.getChildNodes().iterator(); iterator.hasNext(); )
		{
			NamedPropertyMap child = (NamedPropertyMap) iterator.next();
			if (!this.matchesRule(child))
			{
				return false;
			}
		}
		return true;
	}

	// keys resolved by the switch statements in this class
	private static final ContactSchema keyMap = new ContactSchema(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		"",
		StringDecoder.decode(new byte[]{}),
		"",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
}
