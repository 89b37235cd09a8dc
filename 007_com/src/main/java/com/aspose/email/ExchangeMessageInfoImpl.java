/*
 * Builds a summary of one Exchange message from a parsed EntryRecord. Instances come only from the
 * static parse method, because the constructor is private. parse first copies the record's name as
 * the unique URI. It then reads only the entries whose title matches one decoded string. For each
 * property triple in those entries, it looks up the lower-cased name with a keyword table and
 * writes the decoded value to a field of this class or of the inherited message object. The
 * setters are package-private and final, so only code in this package fills the fields; the
 * getters are public.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class ExchangeMessageInfoImpl extends ExchangeMessageInfo
{
	private String uniqueUri;
	private boolean read;
	protected boolean attachments;
	/**
	 * Starts at 0, which is also the value parse sets when the type string matches none of the
	 * three recognised strings.
	 */
	private int messageInfoType = 0;

	/**
	 * Private, so parse is the only way to create an instance.
	 */
	private ExchangeMessageInfoImpl()
	{
	}

	@Override
	public String getUniqueUri()
	{
		return this.uniqueUri;
	}

	@Override
	final void setUniqueUri(String value)
	{
		this.uniqueUri = value;
	}

	@Override
	public boolean isRead()
	{
		return this.read;
	}

	@Override
	final void setRead(boolean value)
	{
		this.read = value;
	}

	@Override
	public boolean hasAttachments()
	{
		return this.attachments;
	}

	@Override
	final void setHasAttachments(boolean value)
	{
		this.attachments = value;
	}

	@Override
	public int getMessageInfoType()
	{
		return messageInfoType;
	}

	@Override
	final void setMessageInfoType(int value)
	{
		messageInfoType = value;
	}

	/**
	 * A name's position in this list is the case number in parse's switch, so reordering the keys
	 * changes which field a property fills. Property names are lower-cased before lookup, so a key
	 * matches only if it is written in lower case.
	 */
	private static final KeywordLookup propertyKeys = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "cc", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	// result[0] receives the parsed info; the return value tells whether any property was read
	static boolean parse(EntryRecord record, ExchangeMessageInfoImpl[] result)
	{
		// Set to true only once the name or a known property has been read, so result[0] can hold
		// an instance while the method returns false.
		boolean parsed = false;
		// Cleared first so that an early return never leaves a value from an earlier call in the
		// caller's array.
		result[0] = null;
		// A null record, or one with no items, gives false with result[0] left null.
		if ((record == null) || (record.getItems() == null) || (record.getItems().length == 0))
		{
			return false;
		}

		// From here on result[0] is never null, even if the method ends up returning false.
		result[0] = new ExchangeMessageInfoImpl();
		if (record.getName() != null)
		{
			result[0].uniqueUri = record.getName();
			parsed = true;
		}

		RecordEntry[] entries = record.getItems();
		int entryCount = entries.length;

		for (int entryIndex = 0; entryIndex < entryCount; ++entryIndex)
		{
			RecordEntry recordEntry = entries[entryIndex];

			// An exception inside one entry skips the rest of that entry's triples, but the loop
			// goes on with the next entry.
			try
			{
				if ((recordEntry.getTitle() == null) || (!StringHelper.areEqual(recordEntry.getTitle(), StringDecoder.decode(new byte[]{}))))
				{
					continue;
				}

				if ((recordEntry.getContainer() != null) && (recordEntry.getContainer().getProperties() != null) && (recordEntry.getContainer().getProperties().length > 0))
				{
					NamedTriple[] triples = recordEntry.getContainer().getProperties();
					int tripleCount = triples.length;

					for (int tripleIndex = 0; tripleIndex < tripleCount; ++tripleIndex)
					{
						NamedTriple triple = triples[tripleIndex];
						if (triple.getName() != null)
						{
							// Any index without a case, including a name that is not in the list,
							// falls to the default case and is ignored.
							switch (propertyKeys.indexOf(StringHelper.toLower(triple.getName())))
							{
								// Compares the type string ignoring case and maps the three known
								// strings to 1, 5 and 2; any other string gives 0.
								case 10:
									parsed = true;
									String messageType = HeaderDecoder.decode(triple.getValue());
									if (StringHelper.equalsIgnoreCase(messageType, StringDecoder.decode(new byte[]{})))
									{
										result[0].setMessageInfoType(1);
									}
									else if (StringHelper.equalsIgnoreCase(messageType, StringDecoder.decode(new byte[]{})))
									{
										result[0].setMessageInfoType(5);
									}
									else if (StringHelper.equalsIgnoreCase(messageType, StringDecoder.decode(new byte[]{})))
									{
										result[0].setMessageInfoType(2);
									}
									else
									{
										result[0].setMessageInfoType(0);
									}
									break;
								case 9:
									parsed = true;
									// Only the exact string "1" counts as true; any other value,
									// such as "true", gives false.
									result[0].attachments = "1".equals(HeaderDecoder.decode(triple.getValue()));
									break;
								case 8:
									parsed = true;

									try
									{
										result[0].read = "1".equals(HeaderDecoder.decode(triple.getValue()));
									}
									catch (RuntimeException ex)
									{
										Debug.writeLine(ex.getMessage());
									}
									break;
								case 7:
									parsed = true;

									try
									{
										// If the value is not a parsable date, the exception is
										// swallowed and the received time stays unset.
										result[0].setReceivedTime(DateTime.parse(HeaderDecoder.decode(triple.getValue())).Clone());
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 6:
									parsed = true;

									try
									{
										// Parse failures are swallowed in the same way, leaving
										// the message date unchanged.
										result[0].message.setDate(DateTime.parse(HeaderDecoder.decode(triple.getValue())).Clone());
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 5:
									parsed = true;

									try
									{
										result[0].message.setMessageId(HeaderDecoder.decode(triple.getValue()));
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 4:
									parsed = true;

									try
									{
										// Each Bcc triple appends to the list, so repeated names
										// add up rather than replace.
										result[0].message.getBcc().add(HeaderDecoder.decode(triple.getValue()));
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 3:
									parsed = true;

									try
									{
										result[0].message.getCC().add(HeaderDecoder.decode(triple.getValue()));
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 2:
									parsed = true;

									try
									{
										// Each To triple appends, the same as for Cc and Bcc.
										result[0].message.getTo().add(HeaderDecoder.decode(triple.getValue()));
									}
									catch (RuntimeException ex)
									{
										// On failure, logs both the raw value and the URI so that
										// the bad entry can be traced.
										Debug.writeLine(HeaderDecoder.decode(triple.getValue()));
										Debug.writeLine(result[0].getUniqueUri());
									}
									break;
								case 1:
									parsed = true;

									try
									{
										// Parses into a temporary collection and keeps only the
										// first address; if none parse, From is left unchanged.
										MailAddressCollection e = new MailAddressCollection();
										e.add(HeaderDecoder.decode(triple.getValue()));
										if (e.size() > 0)
										{
											result[0].message.setFrom((MailAddress) e.get_Item(0));
										}
									}
									catch (RuntimeException ex)
									{
										;
									}
									break;
								case 0:
									parsed = true;
									String subject = HeaderDecoder.decode(triple.getValue());

									try
									{
										// Decodes encoded words in the subject; if that throws,
										// the raw decoded header value is used instead.
										result[0].message.setSubject(MimeEntity.decodeEncodedWords(subject));
									}
									catch (RuntimeException ex)
									{
										result[0].message.setSubject(subject);
									}
									break;
								default:
									break;
							}
						}
					}
				}
			}
			catch (RuntimeException ex)
			{
				;
			}
		}

		return parsed;
	}
}
