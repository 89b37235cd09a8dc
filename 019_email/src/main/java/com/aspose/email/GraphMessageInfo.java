/*
 * Converts messages between JSON message objects and MAPI property sets, and exposes the result as
 * message info. Incoming JSON goes through toPropertyCollection, and create adds a serialized
 * composite entry id under OBJECT_URI, which getItemId reads back. Outgoing messages go through
 * messageToNode, which reads MAPI properties one at a time and writes only those that are present;
 * toNodeList turns each address collection into an array. applyToMessage separately copies three
 * JSON address arrays into a message's recipient list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

/**
 * Represents the graph info of a message.
 */
public class GraphMessageInfo extends MessageInfoBase
{
	/**
	 * Keeps the kind, generation and extra data of the given entry id, but takes two identifiers
	 * from the JSON and the supplied change key. It stores the serialized id under OBJECT_URI,
	 * which is where getItemId reads it from.
	 */
	static GraphMessageInfo create(JsonObject message, CompositeEntryId entryId, String changeKey)
	{
		MapiPropertyCollection pl = toPropertyCollection(message);
		CompositeEntryId newEntryId = new CompositeEntryId(entryId.getKind(), message.getString(""), message.getString(zblm.a(new byte[]{})), changeKey, entryId.getGeneration(), entryId.getExtra());
		pl.setProperty(KnownPropertyList.OBJECT_URI, newEntryId.serialize());

		return new GraphMessageInfo(pl);
	}
	
	static String serializeMessage(MapiMessage msg)
	{
		JsonObject msgInfo = messageToNode(msg);
		return msgInfo.toString();
	}
	
	static NodeList2 toNodeList(MailAddressCollection col)
	{
		// Each address becomes an object that wraps one nested object holding the address and the
		// display name. The nested object is filled after it is attached, which works because the
		// nodes are added by reference.
		NodeList2 nl = new NodeList2();
		for (int i = 0; i< col.size(); i++)
		{
			MailAddress addr = col.get_Item(i);
			JsonObject obj = new JsonObject();
			JsonObject emailObj = new JsonObject();
			obj.putObject(zblm.a(new byte[]{}), emailObj);
			nl.addObject(obj);
			emailObj.putValue(zblm.a(new byte[]{}), addr.getAddress());
			emailObj.putValue(zblm.a(new byte[]{}), addr.getDisplayName());
		}

		return nl;
	}
	
	static JsonObject messageToNode(MapiMessage msg)
	{
		JsonObject obj = new JsonObject();
		MapiProperty prop = msg.getProperty(KnownPropertyList.MESSAGE_FLAGS);
		if (prop != null)
		{
			// Bit 8 and bit 1 of the flags become two separate booleans. toPropertyCollection
			// rebuilds the flags from the same two bits, so a flags value of 9 sets both booleans
			// to true.
			long val = (long)prop.getInt32();
			obj.putBoolean(zblm.a(new byte[]{}), (val & 8) > 0);
			obj.putBoolean(zblm.a(new byte[]{}), (val & 1) > 0);
		}

		prop = msg.getProperty(KnownPropertyList.DISPLAY_BCC);
		// A missing or blank display string writes no array at all. The same check guards the CC,
		// reply-to and To lists below.
		String tempDispBcc = (String)((prop != null) ? prop.getString() : null);
		String dispBcc = (tempDispBcc != null) ? tempDispBcc : "";
		if (StringHelper.trim(dispBcc).length() != 0)
		{
			MailAddressCollection bccAddrs = MailAddressCollection.to_MailAddressCollection(tempDispBcc);
			if (bccAddrs != null && bccAddrs.size() > 0)
				obj.putArray(zblm.a(new byte[]{}), toNodeList(bccAddrs));
		}

		JsonObject bodyNode = new JsonObject();
		String bodyData = null;
		obj.putObject(zblm.a(new byte[]{}), bodyNode);

		// Body types 0, 1 and 2 each write a content-type value and load the matching body. For
		// any other type bodyData stays null, yet the content node is still written with that
		// null.
		int bt = msg.getBodyType();
		switch (bt)
		{
			case 0: // plain text
			{
				bodyNode.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
				bodyData = msg.getBody();
				break;
			}
			case 1: // HTML
			{
				bodyNode.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
				bodyData = msg.getBodyHtml();
				break;
			}
			case 2: // RTF
			{
				bodyNode.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
				// The RTF body is inflated into text before it is written.
				bodyData = TextCodec.inflateText(msg.getBodyRtf());
				break;
			}

		}

		bodyNode.putValue(zblm.a(new byte[]{}), bodyData);

		// The value of a named property is split on commas, and each piece is added to a string
		// array in order.
		long key = msg.getNamedPropertyTag(zblm.a(new byte[]{}));
		prop = msg.getProperties().get_Item(key);

		if (prop != null)
		{
			String tempData = (String)prop.getString();
			String data = (tempData != null) ? tempData : "";
			String[] temp = StringHelper.splitWithOptions(data, new char[]{','}, (short)1);
			NodeList2 arr = new NodeList2();
			obj.putArray(zblm.a(new byte[]{}), arr);
			for (String tempObj : temp)
			{
				arr.addValue(tempObj);
			}
		}

		prop = msg.getProperty(KnownPropertyList.DISPLAY_CC);
		String tempDispCc = (String)((prop != null) ? prop.getString() : null);
		String dispCc = (tempDispCc != null) ? tempDispCc : "";
		if (StringHelper.trim(dispCc).length() != 0)
		{
			MailAddressCollection ccAddrs = MailAddressCollection.to_MailAddressCollection(tempDispCc);
			if (ccAddrs != null && ccAddrs.size() > 0)
				obj.putArray(zblm.a(new byte[]{}), toNodeList(ccAddrs));
		}

		prop = msg.getProperty(KnownPropertyList.CONVERSATION_ID);
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), Base64Util.toBase64String(prop.getData()));

		prop = msg.getProperty(KnownPropertyList.CREATION_TIME);
		// Each file-time property is converted to UTC and formatted with a fixed pattern before it
		// is written. The same treatment is used for the modification, delivery and submit times.
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), DateTime.toString(prop.getFileTime().toUniversalTime(), zblm.a(new byte[]{})));

		prop = msg.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
		if (prop != null)
			obj.putBoolean(zblm.a(new byte[]{}), prop.getBoolean());

		prop = msg.getProperty(KnownPropertyList.IMPORTANCE);
		if (prop != null)
		{
			int importance = prop.getInt32();
			// Only importance values 0, 1 and 2 map to output strings; any other value writes
			// nothing.
			switch (importance)
			{
				case 0:
					obj.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
					break;
				case 1:
					obj.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
					break;
				case 2:
					obj.putValue(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
					break;
			}
		}

		if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
		{
			NodeList2 arr = new NodeList2();
			obj.putArray(zblm.a(new byte[]{}), arr);
			// Each attachment is converted on its own into a record object, and the records keep
			// their original order.
			for (MapiAttachment item : msg.getAttachments())
			{
				arr.addObject(MapiAttachmentConverter.toAttachmentRecord(item));
			}
		}

		prop = msg.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
		if (prop != null)
		{
			String headers = (String)prop.getString();
			if (!StringHelper.isNullOrEmpty(headers))
			{
				// The headers are split on line feeds, and each line is then split on colons. Only
				// lines that give exactly two parts are kept, so a line whose value holds another
				// colon, such as a time, yields more than two parts and is skipped.
				String[] headerTokens = StringHelper.split(headers, '\n');
				NodeList2 arr = new NodeList2();
				for (int i = 0; i< headerTokens.length; i++)
				{
					if (headerTokens[i] != null)
					{
						String headerName = headerTokens[i];
						String[] temp = StringHelper.split(headerName, ':');
						if (temp.length == 2)
						{
							JsonObject headerObj = new JsonObject();
							headerName = StringHelper.trim(temp[0]) != null ? StringHelper.trim(temp[0]) : "";
							String prefix = "";
							if (headerName.toLowerCase().startsWith(prefix))
							{
								headerObj.putValue(zblm.a(new byte[]{}), StringHelper.trim(headerName));
								String val = temp[1] != null ? temp[1] : "";
								headerObj.putValue(zblm.a(new byte[]{}), StringHelper.trim(val));
								arr.addObject(headerObj);
							}
						}

					}

				}

				// An empty header array is not written.
				if (arr.size() > 0)
					obj.putArray(zblm.a(new byte[]{}), arr);
			}
		}

		prop = msg.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), DateTime.toString(prop.getFileTime().toUniversalTime(), zblm.a(new byte[]{})));

		prop = msg.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), DateTime.toString(prop.getFileTime().toUniversalTime(), zblm.a(new byte[]{})));

		prop = msg.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		String tempReplyTo = (String)((prop != null) ? prop.getString() : null);
		String replyTo = (tempReplyTo != null) ? tempReplyTo : "";
		if (StringHelper.trim(replyTo).length() != 0)
		{
			MailAddressCollection replayAddrs = MailAddressCollection.to_MailAddressCollection(tempReplyTo);
			if (replayAddrs != null && replayAddrs.size() > 0)
				obj.putArray(zblm.a(new byte[]{}), toNodeList(replayAddrs));
		}

		MapiProperty displayNameProp = msg.getProperty(KnownPropertyList.SENDER_NAME);
		MapiProperty representingEmailAddressProp = msg.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
		String displayName = displayNameProp == null ? null : displayNameProp.getString();
		String representingEmailAddress = representingEmailAddressProp == null ? null : representingEmailAddressProp.getString();

		// The sender object is written when either the name or the representing address exists.
		// The missing one is then stored as null.
		if ((displayName != null) || (representingEmailAddress != null))
		{
			JsonObject s = new JsonObject();
			obj.putObject(zblm.a(new byte[]{}), s);
			JsonObject so = new JsonObject();
			s.putObject(zblm.a(new byte[]{}), so);
			so.putValue(zblm.a(new byte[]{}), displayName);
			so.putValue(zblm.a(new byte[]{}), representingEmailAddress);
		}

		prop = msg.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), DateTime.toString(prop.getFileTime().toUniversalTime(), zblm.a(new byte[]{})));

		prop = msg.getProperty(KnownPropertyList.TAG_SUBJECT);
		if (prop != null)
			obj.putValue(zblm.a(new byte[]{}), prop.getString());

		prop = msg.getProperty(KnownPropertyList.DISPLAY_TO);
		String tempDispTo = (String)((prop != null) ? prop.getString() : null);
		String dispTo = (tempDispTo != null) ? tempDispTo : "";
		if (StringHelper.trim(dispTo).length() != 0)
		{
			MailAddressCollection toAddrs = MailAddressCollection.to_MailAddressCollection(tempDispTo);
			if (toAddrs != null && toAddrs.size() > 0)
				obj.putArray(zblm.a(new byte[]{}), toNodeList(toAddrs));
		}

		// This test reads the output built so far, not the message. The three fields below depend
		// on a boolean that this method wrote earlier.
		if (obj.has(zblm.a(new byte[]{})) && obj.getBoolean(zblm.a(new byte[]{})))
		{
			prop = msg.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
			if (prop != null)
				obj.putValue(zblm.a(new byte[]{}), prop.getString());

			prop = msg.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
			if (prop != null)
				obj.putBoolean(zblm.a(new byte[]{}), prop.getBoolean());

			prop = msg.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
			if (prop != null)
				obj.putBoolean(zblm.a(new byte[]{}), prop.getBoolean());
		}

		return obj;
	}
	
	static MapiPropertyCollection toPropertyCollection(JsonObject message)
	{
		MapiPropertyCollection propList = new MapiPropertyCollection();

		if (message.has(zblm.a(new byte[]{})))
		{
			MailAddressCollection bcc = new MailAddressCollection();
			// Entries without the nested address object are skipped. Each one that is kept becomes
			// a MailAddress, and the collection is stored as one formatted display string.
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (obj.has(zblm.a(new byte[]{})))
					bcc.addMailAddress(new MailAddress(obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), true));
			}

			propList.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, bcc.toFormattedString()));
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			String content = message.getObject(zblm.a(new byte[]{})).getString(zblm.a(new byte[]{}));
			String contentType = message.getObject(zblm.a(new byte[]{})).getString(zblm.a(new byte[]{}));
			// 0 = plain text, 1 = HTML
			int bt = 1;
			if (contentType.equals(zblm.a(new byte[]{})))
			{
				bt = 0;
			}

			if (!StringHelper.isNullOrEmpty(content))
			{
				switch (bt)
				{
					case 0:
						propList.add(new MapiProperty(KnownPropertyList.BODY, content));
						break;

					case 1:
						propList.add(new MapiProperty(KnownPropertyList.TAG_HTML, content));
						break;
				}

			}

		}

		if (message.has(zblm.a(new byte[]{})))
		{
			MailAddressCollection cc = new MailAddressCollection();
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (obj.has(zblm.a(new byte[]{})))
					cc.addMailAddress(new MailAddress(obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), true));
			}

			propList.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, cc.toFormattedString()));
		}

		if (message.has(zblm.a(new byte[]{})))
			propList.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, message.getString(zblm.a(new byte[]{}))));

		if (message.has(zblm.a(new byte[]{})))
		{
			DateTime created = DateTime.parse(message.getString(zblm.a(new byte[]{})));
			propList.add(new MapiProperty(KnownPropertyList.CREATION_TIME, created.Clone()));
		}

		if (message.has(zblm.a(new byte[]{})))
			propList.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, (Object)(message.getBoolean(zblm.a(new byte[]{})))));

		if (message.has(zblm.a(new byte[]{})))
		{
			String importance = message.getString(zblm.a(new byte[]{}));
			// An importance string that matches none of the three known values is stored as -1.
			int val = -1;
			if (importance.equals(zblm.a(new byte[]{})))
			{
				val = 1;
			}
			else if (importance.equals(zblm.a(new byte[]{})))
			{
				val = 2;
			}
			else if (importance.equals(zblm.a(new byte[]{})))
			{
				val = 0;
			}

			propList.add(new MapiProperty(KnownPropertyList.IMPORTANCE, (Object)val));
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			TextBuilder headers = new TextBuilder();
			// Each header object is written as one line of the form name, colon, value. This
			// inverts the parsing in messageToNode, except that whitespace trimmed there is not
			// restored.
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				headers.appendLine(StringHelper.concat(new String[]{obj.getString(zblm.a(new byte[]{})), ":", obj.getString(zblm.a(new byte[]{}))}));
			}

			propList.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, headers.toString());
		}

		if (message.has(zblm.a(new byte[]{})))
			propList.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, message.getString(zblm.a(new byte[]{})));

		if (message.has(zblm.a(new byte[]{})))
			propList.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, message.getBoolean(zblm.a(new byte[]{})));

		// The flags start at zero and get bit 8 and bit 1 from the two booleans. The property is
		// always written, even when both are false, so an absent pair yields flags 0.
		long flags = 0;
		if (message.has(zblm.a(new byte[]{})) && message.getBoolean(zblm.a(new byte[]{})))
			flags |= 8;

		if (message.has(zblm.a(new byte[]{})) && message.getBoolean(zblm.a(new byte[]{})))
			flags |= 1;

		propList.addOrUpdate(MapiProperty.createMapiPropertyFromLong(235339779L, flags));

		if (message.has(zblm.a(new byte[]{})))
			propList.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, message.getBoolean(zblm.a(new byte[]{})));

		if (message.has(zblm.a(new byte[]{})))
		{
			DateTime modified = DateTime.parse(message.getString(zblm.a(new byte[]{})));
			propList.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modified.Clone());
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			DateTime delivered = DateTime.parse(message.getString(zblm.a(new byte[]{})));
			propList.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, delivered.Clone()));
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			MailAddressCollection replyList = new MailAddressCollection();
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (obj.has(zblm.a(new byte[]{})))
					replyList.addMailAddress(new MailAddress(obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), true));
			}

			propList.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, replyList.toFormattedString()));
		}

		if (message.has(zblm.a(new byte[]{})) && message.getObject(zblm.a(new byte[]{})).has(zblm.a(new byte[]{})))
		{
			String email = message.getObject(zblm.a(new byte[]{})).getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{}));
			String name = message.getObject(zblm.a(new byte[]{})).getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{}));
			// An empty or whitespace-only name falls back to the email address.
			name = StringHelper.trim(name).length() > 0 ? name : email;

			propList.setProperty(KnownPropertyList.SENDER_NAME, name);
			propList.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, email);

			// The sender email address is also set when the address is null or empty, or when the
			// helper accepts it. A non-empty address the helper rejects is stored only as the
			// representing address.
			if (StringHelper.isNullOrEmpty(email) || SenderMailAddressHelper.isValidAddress(email))
			{
				propList.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, email);
			}

		}

		if (message.has(zblm.a(new byte[]{})))
		{
			DateTime submitTime = DateTime.parse(message.getString(zblm.a(new byte[]{})));
			propList.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, submitTime.Clone()));
		}

		if (message.has(zblm.a(new byte[]{})))
			propList.setProperty(KnownPropertyList.TAG_SUBJECT, message.getString(zblm.a(new byte[]{})));

		if (message.has(zblm.a(new byte[]{})))
		{
			MailAddressCollection to = new MailAddressCollection();
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (obj.has(zblm.a(new byte[]{})))
					to.addMailAddress(new MailAddress(obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), true));
			}

			propList.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, to.toFormattedString()));
		}

		// Every entry whose key, lowercased, ends with the matched suffix adds a MESSAGE_SIZE
		// property from its long value. Several matches add several properties.
		if (message.has(zblm.a(new byte[]{})))
		{
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				String key = obj.getString("");
				if (key.toLowerCase().endsWith(zblm.a(new byte[]{})))
				{
					propList.add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, (Object)obj.getLong(zblm.a(new byte[]{}))));
				}
			}
		}

		return propList;
	}
	
	static void applyToMessage(JsonObject message, MapiMessage msg)
	{
		// The three address arrays add recipients with type codes 3, 2 and 1, in that order. A
		// null display name becomes an empty string, and entries without the nested address object
		// are skipped.
		if (message.has(zblm.a(new byte[]{})))
		{
			for (JsonObject obj : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (obj.has(zblm.a(new byte[]{})))
				{
					String name = obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{}));
					msg.getRecipients().add(name == null ? "" : name, obj.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), 3);
				}
			}
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			for (JsonObject item : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (item.has(zblm.a(new byte[]{})))
				{
					String name = item.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{}));
					msg.getRecipients().add(name == null ? "" : name, item.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), 2);
				}
			}
		}

		if (message.has(zblm.a(new byte[]{})))
		{
			for (JsonObject item : (Iterable<JsonObject>) (Iterable) message.getArray(zblm.a(new byte[]{})))
			{
				if (item.has(zblm.a(new byte[]{})))
				{
					String name = item.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{}));
					msg.getRecipients().add(name == null ? "" : name, item.getObject(zblm.a(new byte[]{})).optString(zblm.a(new byte[]{})), 1);
				}
			}
		}

	}
	
	/**
	 * Returns the item ID of a message in Exchange Graph account
	 * @return Item ID of a message in Exchange Graph account.
	 */
	public String getItemId()
	{
		MapiProperty prop = this.getProperties().getProperty(KnownPropertyList.OBJECT_URI);
		// Returns the serialized composite id that create stored, or an empty string when the
		// property is absent.
		return prop == null ? StringHelper.EMPTY : (String)prop.getString();
	}
	
	GraphMessageInfo(MapiPropertyCollection propList)
	{
		super(propList);
	}

	
}
