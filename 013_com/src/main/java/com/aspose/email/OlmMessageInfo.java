/*
 * Summarises one item of an OLM archive and evaluates search filters against it. The constructor
 * picks the child element at index from the item's XML and chooses a kind by that element's name.
 * It then reads the subject, dates, sender, recipients and attachment keys from the raw data. The
 * matches methods walk a filter tree recursively: logical nodes require all or any of their
 * children to match, and leaf nodes compare one stored field through ImapSearchEvaluator. tagTable
 * supplies the switch index for every element, operator and property name used in these steps.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.FormatInfoProvider;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

public class OlmMessageInfo
{
	/**
	 * Package-visible; keeps the source entry and the child position this summary was built from.
	 */
	OlmEntry item;
	int index;

	/**
	 * Combines the entry type, its start offset and the child index, so two items of the same
	 * entry differ only by index. getEntryId exposes its string form.
	 */
	private final RecordHeader entryId;
	private String subject;
	private final DateTime date = new DateTime();
	private final DateTime modifiedDate = new DateTime();
	private MapiElectronicAddress from;
	private List<MapiElectronicAddress> to;
	private String messageClass;
	/**
	 * Keys are attribute values collected by parseAttachments. Every value stored is null, so the
	 * map records presence only.
	 */
	private final Dictionary<String, OlmEntry> attachments = new Dictionary<String, OlmEntry>();

	OlmMessageInfo(OlmEntry item, int index, HtmlElement xmlItem, byte[] data)
	{
		this.item = item;
		this.index = index;

		this.entryId = new RecordHeader((short)item.getEntryType(), item.getStartOffset()).withCount(index);

		// The child's tagTable index selects the item kind. Kind 0 reads only a subject, and kinds
		// 1 to 3 also read a date. Only kind 4 reads sender, recipients, attachments and the
		// modified date, so for other kinds from and to stay null. Each kind uses its own tag
		// indices; for example, kind 2 takes its subject from tag 8 and its date from tag 9. A
		// name outside slots 0 to 4 throws NotImplementedException.
		switch (tagTable.indexOf(xmlItem.getChildren().get_Item(index).getName()))
		{
			case 0:
			{
				this.messageClass = ResourceStringDecoder.decode(new byte[]{});
				for (HtmlElement element : xmlItem.getChildren().get_Item(index).getChildren())
				{
					switch (tagTable.indexOf(element.getName()))
					{
						case 5:
							this.subject = element.decodeText(data);
							break;
					}
				}

				break;
			}
			case 1:
			{
				this.messageClass = ResourceStringDecoder.decode(new byte[]{});
				for (HtmlElement element : xmlItem.getChildren().get_Item(index).getChildren())
				{
					switch (tagTable.indexOf(element.getName()))
					{
						case 6:
							this.subject = element.decodeText(data);
							break;
						case 7:
							element.parseDateValue(data).CloneTo(this.date);
							break;
					}
				}

				break;
			}
			case 2:
			{
				this.messageClass = ResourceStringDecoder.decode(new byte[]{});
				for (HtmlElement element : xmlItem.getChildren().get_Item(index).getChildren())
				{
					switch (tagTable.indexOf(element.getName()))
					{
						case 8:
							this.subject = element.decodeText(data);
							break;
						case 9:
							element.parseDateValue(data).CloneTo(this.date);
							break;
					}
				}

				break;
			}
			case 3:
			{
				this.messageClass = ResourceStringDecoder.decode(new byte[]{});
				for (HtmlElement element : xmlItem.getChildren().get_Item(index).getChildren())
				{
					switch (tagTable.indexOf(element.getName()))
					{
						case 10:
							this.subject = element.decodeText(data);
							break;
						case 11:
							element.parseDateValue(data).CloneTo(this.date);
							break;
					}
				}

				break;
			}
			case 4:
			{
				this.messageClass = ResourceStringDecoder.decode(new byte[]{});
				for (HtmlElement element : xmlItem.getChildren().get_Item(index).getChildren())
				{
					switch (tagTable.indexOf(element.getName()))
					{
						case 12:
							this.subject = element.decodeText(data);
							break;
						case 13:
							element.parseDateValue(data).CloneTo(this.date);
							break;
						case 14:
							List<MapiElectronicAddress> sender = element.getRecipients(data);
							// Only the first sender address is kept; an empty list leaves from
							// null.
							this.from = sender.size() > 0 ? sender.get_Item(0) : null;
							break;
						case 15:
							this.to = element.getRecipients(data);
							break;
						case 16:
							this.parseAttachments(element.decodeText(data));
							break;
						case 17:
							element.parseDateValue(data).CloneTo(this.modifiedDate);
							break;
					}
				}

				break;
			}
			default:
				throw new NotImplementedException();
		}
	}

	public final String getEntryId()
	{
		return this.entryId.toString();
	}

	public final String getSubject()
	{
		return this.subject;
	}

	public final Date getDate()
	{
		return DateTimeConverter.toJavaDate(this.getDateTime());
	}

	DateTime getDateTime()
	{
		return this.date;
	}

	public final Date getModifiedDate()
	{
		return DateTimeConverter.toJavaDate(this.getModifiedDateTime());
	}

	DateTime getModifiedDateTime()
	{
		return this.modifiedDate;
	}

	public final MapiElectronicAddress getFrom()
	{
		return this.from;
	}

	public final java.util.List<MapiElectronicAddress> getTo()
	{
		return List.toJava(this.getToList());
	}

	List<MapiElectronicAddress> getToList()
	{
		return this.to;
	}

	public final String getMessageClass()
	{
		return this.messageClass;
	}

	/**
	 * True once parseAttachments has added at least one key. Items of kinds 0 to 3 never reach
	 * parseAttachments, so for them this is false.
	 */
	public final boolean hasAttachments()
	{
		return this.getAttachmentMap().size() > 0;
	}

	final Dictionary<String, OlmEntry> getAttachmentMap()
	{
		return this.attachments;
	}

	/**
	 * Null or empty text adds nothing. Otherwise the text is inserted into a template to form an
	 * XML document. Each node of type 1 that has attributes and carries the named attribute adds
	 * that value as a key. Errors raised by the XML reader propagate to the constructor.
	 */
	private void parseAttachments(String data)
	{
		if (StringHelper.isNullOrEmpty(data))
		{
			return;
		}

		String xml = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{data});
		XmlReader reader = XmlReader.create(new StringReader(xml));

		while (reader.read())
		{
			if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0 && reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				this.attachments.addItem(reader.getValue(), null);
			}
		}
	}

	final boolean matchesFilter(FolderNode node)
	{
		// A node without attributes never matches. The logical operator attribute is checked
		// first, so a node carrying both it and a property is treated as logical. An unknown
		// operator yields false rather than throwing.
		if (node == null || node.getAttributes() == null)
		{
			return false;
		}

		if (node.getAttributes().getNamedItem(Tokens.LOGICAL_OPERATOR) != null)
		{
			String op = node.getAttributes().getNamedItem(Tokens.LOGICAL_OPERATOR).getValue();
			switch (tagTable.indexOf(op))
			{
				case 18:
					return this.matchesAllChildren(node);
				case 19:
					return this.matchesAnyChild(node);
				default:
					return false;
			}
		}
		else if (node.getAttributes().getNamedItem(Tokens.PROPERTY) != null)
		{
			return this.matchesTextFilter(node);
		}
		else
		{
			return false;
		}
	}

	private boolean matchesTextFilter(FolderNode node)
	{
		if (node.getAttributes() == null)
		{
			return false;
		}

		String type = ImapSearchEvaluator.getPropertyValue(node, Tokens.PROPERTY);
		String operation = ImapSearchEvaluator.getPropertyValue(node, Tokens.OPERATION);
		String value = ImapSearchEvaluator.getPropertyValue(node, Tokens.VALUE);
		boolean matchCase = false;

		if (node.getAttributes().getNamedItem(Tokens.MATCH_CASE) != null)
		{
			matchCase = BooleanHelper.parse(node.getAttributes().getNamedItem(Tokens.MATCH_CASE).getValue());
		}

		// A missing type or operation means no match, so NotSupportedException is thrown only for
		// a non-empty type outside slots 20 to 24. matchCase stays false unless its attribute is
		// present.
		if (StringHelper.isNullOrEmpty(type) || StringHelper.isNullOrEmpty(operation))
		{
			return false;
		}

		switch (tagTable.indexOf(type))
		{
			case 20:
				return ImapSearchEvaluator.compareStrings(this.getSubject(), operation, value, matchCase);
			case 21:
				// Recipients are flattened into one string, so the comparison runs against all
				// addresses at once.
				return ImapSearchEvaluator.compareStrings(buildAddressString(this.getToList()), operation, value, matchCase);
			case 22:
				return ImapSearchEvaluator.compareStrings(this.getFrom().getEmailAddress(), operation, value, matchCase);
			case 23:
				return ImapSearchEvaluator.compareStrings(this.getMessageClass(), operation, value, matchCase);
			case 24:
				return this.matchesDate(operation, value);
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{type}));
		}
	}

	/**
	 * An empty list gives an empty string. The first address is appended as is and each later one
	 * through the template, so three addresses give one raw entry followed by two templated ones.
	 */
	private String buildAddressString(List<MapiElectronicAddress> addresses)
	{
		TextBuffer result = new TextBuffer();

		for (int idx = 0; idx < addresses.size(); ++idx)
		{
			MapiElectronicAddress recipient = addresses.get_Item(idx);
			if (idx != 0)
			{
				result.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{recipient.getEmailAddress()});
			}
			else
			{
				result.append(recipient.getEmailAddress());
			}
		}

		return result.toString();
	}

	/**
	 * A date equal to DateTime.MinValue never matches. The filter value is parsed with the format
	 * provider, and parse failures propagate. Values longer than 12 characters set extended to 1,
	 * so a 10-character value passes 0 and a 19-character one passes 1.
	 */
	private boolean matchesDate(String operation, String value)
	{
		if (DateTime.op_Equality(this.date, DateTime.MinValue))
		{
			return false;
		}

		DateTime filterDate = DateTime.parse(value, FormatInfoProvider.getFormatProvider()).Clone();
		int extended = value.length() > 12 ? 1 : 0;

		return ImapSearchEvaluator.compareDates(this.date.Clone(), operation, filterDate.Clone(), extended);
	}

	/**
	 * Stops at the first matching child. A node with no children returns false.
	 */
	private boolean matchesAnyChild(FolderNode node)
	{
		Iterator iterator = node.getChildNodes().iterator();
		while (iterator.hasNext())
		{
			if (matchesFilter((FolderNode)iterator.next()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first failing child. A node with no children returns true, so an empty group of
	 * this kind matches every item.
	 */
	private boolean matchesAllChildren(FolderNode node)
	{
		Iterator iterator = node.getChildNodes().iterator();
		while (iterator.hasNext())
		{
			if (!matchesFilter((FolderNode)iterator.next()))
			{
				return false;
			}
		}
		return true;
	}

	// Maps element, operator and property names to the switch indices used above
	private static final FieldMap tagTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}), "",
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{})
	);
}
