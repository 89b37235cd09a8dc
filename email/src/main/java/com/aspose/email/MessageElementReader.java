/*
 * Turns an element tree and its raw bytes into a MapiMessage. Only kind 2, set by the
 * three-argument constructor, is built. Kinds 0 and 1 throw NotImplementedException, and any other
 * kind throws ArgumentOutOfRangeException. Building needs entry and data and a root with one fixed
 * name, then maps each child through propertyKinds.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MessageElementReader
{
	protected int kind;
	protected HtmlElement entry;
	protected byte[] data;
	private SignedPayload context;
	
	/**
	 * Leaves kind at 0, so toMapiMessage on such an instance throws NotImplementedException.
	 */
	public MessageElementReader()
	{
		this.entry = null;
		this.data = null;
	}

	public MessageElementReader(HtmlElement entry, byte[] data, SignedPayload context)
	{
		this.kind = 2;
		this.entry = entry;
		this.data = data;
		this.context = context;
	}
	
	MapiMessage toMapiMessage()
	{
		switch (this.kind)
		{
			case 0:
				throw new NotImplementedException();
			case 1:
				throw new NotImplementedException();
			case 2:
				return this.buildMessage();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	private MapiMessage buildMessage()
	{
		// A missing entry or data yields null rather than an exception.
		if (this.entry == null || this.data == null)
		{
			return null;
		}
		else
		{
			if (ResourceStringDecoder.decode(new byte[]{}).equals(this.entry.getName()))
			{
				MapiMessage properties = new MapiMessage(1);
				properties.setContext((Object) this.context);
				properties.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));
				for (HtmlElement element : this.entry.getChildren())
				{
					String typeName = element.getName();
					// The position of the child's name in propertyKinds selects the case; a child
					// whose position has no case is skipped.
					switch (propertyKinds.indexOf(typeName))
					{
						case 0:
						{
							DateTime creationTime = element.parseDateValue(this.data).Clone();
							// A result equal to DateTime.MinValue is not stored, so the property
							// stays unset.
							if (DateTime.op_Inequality(creationTime, DateTime.MinValue))
							{
								properties.setProperty(KnownPropertyList.CREATION_TIME, creationTime.Clone());
							}
							break;
						}
						case 1:
						{
							DateTime creationTime = element.parseDateValue(this.data).Clone();
							if (DateTime.op_Inequality(creationTime, DateTime.MinValue))
							{
								properties.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, creationTime.Clone());
							}
							break;
						}
						case 2:
						{
							String body = element.decodeText(this.data);
							// HTML entities are unescaped before the text is stored as body
							// content of kind 1.
							body = HttpUtility.unescapeHtml(body);
							properties.setBodyContent(body, 1);
							break;
						}
						case 3:
						{
							properties.setProperty(KnownPropertyList.TAG_SUBJECT, element.decodeText(this.data));
							break;
						}
					}
				}

				return properties;
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * The order of the names fixes the case numbers in buildMessage: creation time, modification
	 * time, body, subject.
	 */
	static final private FieldMap propertyKinds = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

}
