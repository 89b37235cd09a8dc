/*
 * Builds a POP3 message listing and optionally filters it by a MailQuery. doExecute runs an
 * optional flush, then an optional UIDL pass to attach unique ids. It then runs a LIST pass for
 * the base collection and an optional TOP pass that fetches a message for each entry, and stores
 * the collection as the result. A non-null query replaces that result with only the entries
 * matchesQuery accepts. To test each entry, the query is written to XML, reloaded and walked
 * recursively: group nodes combine child results as all or any, and leaf nodes compare one message
 * field against a value.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3FilterCommand extends CancelableCommand
{
	/**
	 * Bit flags: bit 1 requests unique ids through UIDL and bit 8 requests per-message TOP
	 * fetches; no other bits are read here.
	 */
	private final int flags;

	private MailQuery query;

	private final boolean includeDetails;

	private final int defaultFlag = 1;

	/**
	 * Keywords are looked up by position. Indices 0 and 1 are group joins, 2 to 6 are field names,
	 * 7 to 12 are string operators, and 11 to 16 are date operators. Every switch below depends on
	 * this order, so inserting an entry shifts all later indices.
	 */
	private static final KeywordLookup keywords = new KeywordLookup(StringDecoder.decode(new byte[]{}), "", "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "=", "!=", "<", ">=", ">", "<=");

	public Pop3FilterCommand(BaseConnection connection, MailQuery query, boolean includeDetails, int flags)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		this.query = query;
		this.includeDetails = includeDetails;
		this.flags = flags;
	}

	@Override
	void doExecute()
	{
		// When details are requested, a Pop3FlushTask runs before any listing.
		if (this.includeDetails)
		{
			(new Pop3FlushTask(this)).execute();
		}

		// Maps sequence number to UIDL info so unique ids can be merged into the LIST results. The
		// map stays empty when bit 1 is clear.
		Dictionary uidMap = new Dictionary();
		if ((this.flags & 1) != 0)
		{
			Pop3UidlCommand uidlCommand;
			(uidlCommand = new Pop3UidlCommand(this)).execute();
			if (uidlCommand.getMessageInfos() != null)
			{
				Iterator uidIterator = ((Iterable<Pop3MessageInfo>)uidlCommand.getMessageInfos()).iterator();

				while (uidIterator.hasNext())
				{
					Pop3MessageInfo uidInfo = (Pop3MessageInfo)uidIterator.next();
					uidMap.addItem(Integer.valueOf(uidInfo.getSequenceNumber()), uidInfo);
				}
			}
		}

		Pop3ListCommand listCommand;
		(listCommand = new Pop3ListCommand(this)).execute();
		Pop3MessageInfoCollection collection;
		// A null LIST result is replaced by an empty collection, so the rest of the method works
		// on zero messages.
		if ((collection = listCommand.getMessageInfos()) == null)
		{
			collection = new Pop3MessageInfoCollection();
		}

		Pop3MessageInfoCollection messages = collection;
		Iterator iterator = collection.iterator();

		Pop3MessageInfo info;
		while (iterator.hasNext())
		{
			info = (Pop3MessageInfo)iterator.next();
			// Only messages present in both LIST and UIDL receive a unique id.
			if (uidMap.containsKey(info.getSequenceNumber()))
			{
				info.setUniqueId(((Pop3MessageInfo)uidMap.get_Item(info.getSequenceNumber())).getUniqueId());
			}
		}

		KeyValuePair entry;
		if ((this.flags & 8) != 0)
		{
			// All TOP requests are started before any is completed, keyed by list position. They
			// are then completed one by one.
			Dictionary topCommands = new Dictionary();

			for (int index = 0; index < messages.size(); ++index)
			{
				Pop3TopCommand topCommand = new Pop3TopCommand(this, ((Pop3MessageInfo)messages.get_Item(index)).getSequenceNumber(), 1);
				topCommands.addItem(index, topCommand.start((String)null, (String)null));
			}

			iterator = topCommands.iterator();

			while (iterator.hasNext())
			{
				// The key is the message's list index, so each fetched message goes back to the
				// entry its request was built for.
				Pop3TopCommand pending = (Pop3TopCommand)(entry = (KeyValuePair)iterator.next()).getValue();
				pending.complete();
				((Pop3MessageInfo)messages.get_Item((Integer)entry.getKey())).setMessage(pending.getMessage());
			}
		}

		// The full collection is stored first, and it remains the result when no query is given.
		this.setResult(messages);
		if (this.query != null)
		{
			Pop3MessageInfoCollection matched = new Pop3MessageInfoCollection();
			Iterator matchIterator = messages.iterator();

			while (matchIterator.hasNext())
			{
				Pop3MessageInfo candidate;
				if (this.matchesQuery(candidate = (Pop3MessageInfo)matchIterator.next(), this.query))
				{
					matched.addItem(candidate);
				}
			}

			// Replaces the result with only the matching messages, in list order.
			this.setResult(matched);
		}

	}

	/**
	 * Writes the query inside a root element into memory, reloads it as an XML document and
	 * evaluates the node chosen by an XPath built from two constants. The document is rebuilt on
	 * every call, so filtering N messages serializes the query N times.
	 */
	final boolean matchesQuery(Pop3MessageInfo info, MailQuery query)
	{
		if (info == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			String xpath = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringConstants.stringSeven, StringConstants.stringEight});
			ContactPropertyBag document = new ContactPropertyBag();
			MemoryStream stream = new MemoryStream();

			try
			{
				XmlOutputWriter writer;
				(writer = XmlOutputWriter.create(stream)).writeStartElement(StringConstants.stringSeven);
				query.writeTo(writer);
				writer.writeEndElement();
				writer.flush();
				// Rewinds after flushing so load reads the whole written XML.
				stream.seek(0L, 0);
				document.load(stream);
				writer.close();
			}
			finally
			{
				stream.dispose();
			}

			// If the XPath selects nothing, matchesNode receives null and throws.
			return this.matchesNode(info, document.selectSingleNode(xpath));
		}
	}

	/**
	 * A node with a join attribute combines its children recursively, and a node with a field
	 * attribute is a leaf handled by matchesLeaf. Any other node, or a join name outside keyword
	 * indices 0 and 1, yields false.
	 */
	private boolean matchesNode(Pop3MessageInfo info, XmlNode node)
	{
		if (info == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (node == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			boolean matched = false;
			if (node.getAttributes() != null)
			{
				if (node.getAttributes().getItem(StringConstants.stringFive) != null)
				{
					String joinName = node.getAttributes().getItem(StringConstants.stringFive).getValue();
					switch (keywords.indexOf(joinName))
					{
						// The loop stops at the first false child. With no children, matched stays
						// false, so an empty all-group does not match.
						case 0:
							// every child condition has to match
							Iterator allIterator = node.getChildNodes().iterator();

							while (allIterator.hasNext() && (matched = this.matchesNode(info, (XmlNode)allIterator.next())))
							{
							}
							break;
						// Stops at the first true child; with no children the result is false.
						case 1:
							// one matching child condition is enough
							Iterator anyIterator = node.getChildNodes().iterator();

							while (anyIterator.hasNext())
							{
								if (matched = this.matchesNode(info, (XmlNode)anyIterator.next()))
								{
									break;
								}
							}
							break;
					}
				}
				else if (node.getAttributes().getItem(StringConstants.stringOne) != null)
				{
					matched = this.matchesLeaf(info, node);
				}
			}

			return matched;
		}
	}

	/**
	 * Reads the comparer flag and the field, operator and value attributes, throwing when any of
	 * the last three is missing, then dispatches on the field's keyword index.
	 */
	private boolean matchesLeaf(Pop3MessageInfo info, XmlNode node)
	{
		if (info == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (node == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			if (node.getAttributes() != null)
			{
				boolean useComparer = true;
				// Comparer use defaults to true when its attribute is absent; when the attribute
				// is present, its parsed value decides.
				if (node.getAttributes().getItem(StringConstants.stringThree) != null)
				{
					boolean[] parsed;
					BooleanConverter.tryParse(node.getAttributes().getItem(StringConstants.stringThree).getValue(), parsed = new boolean[]{true});
					useComparer = parsed[0];
				}

				if (node.getAttributes().getItem(StringConstants.stringOne) == null)
				{
					throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
				}

				String fieldName = node.getAttributes().getItem(StringConstants.stringOne).getValue();
				if (node.getAttributes().getItem(StringConstants.stringTwo) == null)
				{
					throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
				}

				String operatorName = node.getAttributes().getItem(StringConstants.stringTwo).getValue();
				if (node.getAttributes().getItem(StringConstants.stringFour) == null)
				{
					throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
				}

				String valueText = node.getAttributes().getItem(StringConstants.stringFour).getValue();
				// An empty field name or operator makes the leaf false rather than throwing.
				if (!StringHelper.isNullOrEmpty(fieldName) && !StringHelper.isNullOrEmpty(operatorName))
				{
					switch (keywords.indexOf(fieldName))
					{
						case 2:
							// Address fields are compared through their toString text.
							return this.compareField(info.getTo().toString(), operatorName, valueText, useComparer);
						case 3:
							return this.compareField(info.getCC().toString(), operatorName, valueText, useComparer);
						case 4:
							return this.compareField(info.getFrom().toString(), operatorName, valueText, useComparer);
						case 5:
							return this.compareField(info.getSubject(), operatorName, valueText, useComparer);
						case 6:
							// a short value holds only a date, so only the date part is compared
							DateTime messageDate = valueText.length() < 12 ? info.getDateValue().getDate() : info.getDateValue();
							// For example, a 10-character date drops the message's time of day,
							// while a value of 12 or more characters keeps the full timestamp. The
							// query text is parsed with the default culture.
							DateTime queryDate = DateTime.parse(valueText, CultureProvider.getDefault());
							return this.compareDate(messageDate.Clone(), operatorName, queryDate.Clone());
						// An unknown field throws instead of returning false.
						default:
							throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{fieldName}));
					}
				}
			}

			return false;
		}
	}

	/**
	 * Operator index 7 tests for empty, 8 for non-empty, 9 for contains, 10 for does-not-contain,
	 * 11 for equal and 12 for not equal. A null field acts as empty text. useComparer chooses
	 * between the CharsetRegistry comparison and plain StringHelper matching.
	 */
	private boolean compareField(String fieldValue, String operatorName, String expected, boolean useComparer)
	{
		switch (keywords.indexOf(operatorName))
		{
			case 7:
				return StringHelper.isNullOrEmpty(fieldValue);
			case 8:
				return !StringHelper.isNullOrEmpty(fieldValue);
			case 9:
				String containsComparerText = fieldValue;
				String containsText = fieldValue;
				// For example, a null subject searched for "x" runs indexOf on "", which gives -1,
				// so contains is false and does-not-contain is true.
				if (fieldValue == null)
				{
					containsComparerText = "";
					containsText = "";
				}

				if (useComparer)
				{
					if (StringHelper.indexOfWithComparer(containsComparerText, expected, CharsetRegistry.getComparison()) != -1)
					{
						return true;
					}
				}
				else if (StringHelper.indexOf(containsText, expected) != -1)
				{
					return true;
				}

				return false;
			case 10:
				String missingComparerText = fieldValue;
				String missingText = fieldValue;
				if (fieldValue == null)
				{
					missingComparerText = "";
					missingText = "";
				}

				if (useComparer)
				{
					if (StringHelper.indexOfWithComparer(missingComparerText, expected, CharsetRegistry.getComparison()) == -1)
					{
						return true;
					}
				}
				else if (StringHelper.indexOf(missingText, expected) == -1)
				{
					return true;
				}

				return false;
			case 11:
				String equalComparerText = fieldValue;
				String equalText = fieldValue;
				if (fieldValue == null)
				{
					equalComparerText = "";
					equalText = "";
				}

				if (useComparer)
				{
					return StringHelper.areEqualWithComparer(equalComparerText, expected, CharsetRegistry.getComparison());
				}

				return StringHelper.areEqual(equalText, expected);
			case 12:
				String unequalComparerText = fieldValue;
				String unequalText = fieldValue;
				if (fieldValue == null)
				{
					unequalComparerText = "";
					unequalText = "";
				}

				if (useComparer)
				{
					if (!StringHelper.areEqualWithComparer(unequalComparerText, expected, CharsetRegistry.getComparison()))
					{
						return true;
					}
				}
				else if (!StringHelper.areEqual(unequalText, expected))
				{
					return true;
				}

				return false;
			// Ordering operators such as "<" reach this branch and throw for string fields.
			default:
				throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operatorName}));
		}
	}

	/**
	 * Maps operator indices 11 to 16 onto DateTime comparisons. Empty operators throw
	 * ArgumentNull, and string-only or unknown operators throw NotSupported.
	 */
	private boolean compareDate(DateTime actual, String operatorName, DateTime expected)
	{
		if (StringHelper.isNullOrEmpty(operatorName))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			switch (keywords.indexOf(operatorName))
			{
				case 11:
					return DateTime.op_Equality(actual, expected);
				case 12:
					return DateTime.op_Inequality(actual, expected);
				case 13:
					return DateTime.op_LessThan(actual, expected);
				case 14:
					return DateTime.op_GreaterThanOrEqual(actual, expected);
				case 15:
					return DateTime.op_GreaterThan(actual, expected);
				case 16:
					return DateTime.op_LessThanOrEqual(actual, expected);
				default:
					throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{operatorName}));
			}
		}
	}
}
