/*
 * Builds a MapiMessage from a markup node and the bytes its values are read from. Only the
 * two-argument constructor sets state 2, the one state toMapiMessage builds from; states 0 and 1
 * throw NotImplementedException and other values throw ArgumentOutOfRangeException. Children of a
 * root with the expected name are mapped to creation time, modification time, body or subject, and
 * other names are ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MarkupMessageBuilder
{
	private static final MediaTypeTable propertyMap = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
	protected MarkupNode source;
	protected byte[] data;
	protected int state;

	/**
	 * state stays 0 here, so toMapiMessage throws NotImplementedException.
	 */
	public MarkupMessageBuilder()
	{
		source = null;
		data = null;
	}

	public MarkupMessageBuilder(MarkupNode markup, byte[] bytes)
	{
		source = null;
		data = null;
		state = 2;
		source = markup;
		data = bytes;
	}

	MapiMessage toMapiMessage()
	{
		switch (state)
		{
			case 0:
			case 1:
				throw new NotImplementedException();
			case 2:
				return buildMessage();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	private MapiMessage buildMessage()
	{
		if (source == null || data == null)
		{
			return null;
		}

		// Returns null unless the root node's name matches a fixed string.
		if (ResourceStringDecoder.decode(new byte[] {}).equals(source.getName()))
		{
			MapiMessage msg = new MapiMessage(1);
			msg.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[] {}));
			DateTime modifed;

			for (MarkupNode item : source.getChildren())
			{
				switch (propertyMap.getIndex(item.getName()))
				{
					case 0:
						DateTime created = item.parseDate(data).Clone();

						// DateTime.MinValue means no date was parsed, so the property is left
						// unset.
						if (DateTime.op_Inequality(created, DateTime.MinValue))
						{
							msg.setProperty(KnownPropertyList.CREATION_TIME, created.Clone());
						}
						break;
					case 1:
						modifed = item.parseDate(data).Clone();

						if (DateTime.op_Inequality(modifed, DateTime.MinValue))
						{
							msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modifed.Clone());
						}
						break;
					case 2:
						msg.setBodyContent(item.decodeText(data), 1);
						break;
					case 3:
						msg.setProperty(KnownPropertyList.TAG_SUBJECT, item.decodeText(data));
						break;
				}
			}

			return msg;
		}

		return null;
	}
}
