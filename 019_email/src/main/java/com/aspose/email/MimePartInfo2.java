/*
 * Builds a part record from a ProtoReader by walking elements until the end of the part element.
 * parse assigns subject, sender and recipient, and hands the body element to parseBody. parseBody
 * fills content type, body text, offset, length, charset and encoding, and passes the properties
 * element to parseProperties. Each level dispatches on the index that keywords gives for the
 * element's local name, so every case number must stay in step with the order of entries in that
 * shared table. toPart keeps only the body.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.Dictionary;

class MimePartInfo2
{
	private MimePartInfo2()
	{
	}
	
	private String subject;
	
	private String sender;
	
	private String recipient;
	
	private String contentType;
	
	private String body;
	
	final String getBody()
	{
		return this.body;
	}
	
	final void setBody(String value)
	{
		this.body = value;
	}
	
	private String charset;
	
	private String encoding;
	
	private int offset;
	
	private int length;
	
	private Dictionary<String, String> properties = new Dictionary<String, String>();
	
	static MimePartInfo2 parse(ProtoReader reader, int typeCode)
	{
		ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		MimePartInfo2 part = new MimePartInfo2();
		// The loop advances first and checks for the end element only after handling the node, so
		// it stops only on the end tag of the part with the given type code. Elements whose index
		// has no case are skipped.
		while (true)
		{
			reader.advance();
			if (reader.getNodeType() == 1)
			{
				switch (keywords.indexOf(reader.getLocalName()))
				{
					case 0:
						{
							part.setSubject(reader.readStartElementName());
						}
						break;
					case 1:
						{
							part.setSender(reader.readStartElementName());
						}
						break;
					case 2:
						{
							part.setRecipient(reader.readStartElementName());
						}
						break;
					case 3:
						{
							part.parseBody(reader);
						}
						break;
				}
			}
			if (reader.isEndElementOfType(typeCode, ElementNames.PART))
			{
				break;
			}
		}

		return part;
	}

	private void parseBody(ProtoReader reader)
	{
		while (true)
		{
			reader.advance();
			if (reader.getNodeType() == 1)
			{
				switch (keywords.indexOf(reader.getLocalName()))
				{
					case 4:
						{
							// If reading the content type raises AsposeArgumentException, a fixed
							// default string is stored instead of failing the whole part; charset
							// below is handled the same way.
							try
							{
								setContentType(reader.readStartElementName());
							}
							catch (AsposeArgumentException ignored)
							{
								setContentType(StringDecoder.decode(new byte[]{}));
							}
						}
						break;
					case 5:
						{
							setBody(reader.readStartElementName());
						}
						break;
					case 6:
						{
							setOffset(reader.readElement(Integer.class).intValue());
						}
						break;
					case 7:
						{
							setLength(reader.readElement(Integer.class).intValue());
						}
						break;
					case 8:
						{
							try
							{
								setCharset(reader.readStartElementName());
							}
							catch (AsposeArgumentException ignored)
							{
								setCharset(StringDecoder.decode(new byte[]{}));
							}
						}
						break;
					case 9:
						{
							setEncoding(reader.readStartElementName());
						}
						break;
					case 10:
						{
							parseProperties(reader);
						}
						break;
				}
			}
			if (reader.isEndElementOfType(0, ElementNames.BODY))
			{
				break;
			}
		}
	}

	private void parseProperties(ProtoReader reader)
	{
		int typeCode = EmailUtils.parseTypeCode(reader.getPrefix());
		// At end of input nothing is read. Otherwise the do-while advances at least once and adds
		// each keyed entry, taking the key from the attribute and the value from the element,
		// until the end of the properties element.
		if (!reader.isEof())
		{
			do
			{
				reader.advance();
				if (reader.isAtStartElement() && !reader.isEof())
				{
					switch (keywords.indexOf(reader.getLocalName()))
					{
						case 11:
							{
								properties.addItem(reader.getAttributeValue(ElementNames.KEY), reader.readStartElementName());
							}
							break;
					}
				}
			} while (!reader.isEndElementOfType(typeCode, ElementNames.PROPERTIES));
		}
	}
	
	private static final ContactSchema keywords = new ContactSchema(StringDecoder.decode(new byte[]{}),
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
			StringDecoder.decode(new byte[]{}));
	
	final void setSubject(String value)
	{
		this.subject = value;
	}
	
	final void setSender(String value)
	{
		this.sender = value;
	}
	
	final void setRecipient(String value)
	{
		this.recipient = value;
	}
	
	final void setContentType(String value)
	{
		this.contentType = value;
	}
	
	final void setCharset(String value)
	{
		this.charset = value;
	}
	
	final void setEncoding(String value)
	{
		this.encoding = value;
	}
	
	final void setOffset(int value)
	{
		this.offset = value;
	}
	
	final void setLength(int value)
	{
		this.length = value;
	}

	final ServerInfo toPart()
	{
		// Only the body text is carried into the result; the other parsed fields are not passed
		// on.
		return new ServerInfo(0, getBody(), null);
	}
}
