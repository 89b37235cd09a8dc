/*
 * Converts mail messages between JSON objects and the library's message models in both directions:
 * JSON into MAPI property collections, recipient lists and a MailMessage, and a MailMessage or
 * MapiMessage back into JSON. fromGraphItem runs toMapiProperties and then stores an encoded
 * ItemIdentifier under OBJECT_URI, which getItemId later returns. Every recipient list uses the
 * same outer object holding one nested object; toAddressList writes that shape and fillAddresses,
 * toMapiProperties and addRecipients read it. serializeMessage is toPropertyBag followed by
 * toString. The converters keep no state between calls and build a fresh output, while
 * fillAddresses and addRecipients write into the collection or message they are given.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

// A wrapper class for a GraphMessage JSON Object
public class GraphMessageInfo extends MessageInfoBase
{
	/**
	 Converts a graph item to message properties and sets OBJECT_URI to a new ItemIdentifier built from the given one.
	 @param entry A graph item.
	 @param itemId The previous item id.
	 @param folderUri The folder uri.
	 @return The new GraphMessageInfo object.
	*/
	static GraphMessageInfo fromGraphItem(ContactSourceEntry entry, ItemIdentifier itemId, String folderUri)
	{
		// All message properties come from the JSON entry, and OBJECT_URI is the only one added
		// here.
		MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(entry);
		// The new identifier keeps the item type, flags and extra data of the previous id. It
		// takes two string values from the entry and the given folder URI, so only type, flags and
		// extra carry over from the old id.
		ItemIdentifier identifier = new ItemIdentifier(itemId.getItemType(), entry.getString(""), entry.getString(StringDecoder.decodeString(new byte[] {})), folderUri, itemId.getFlags(), itemId.getExtra());
		// The identifier is stored in its encoded string form, and getItemId returns that string
		// as stored.
		props.setProperty(KnownPropertyList.OBJECT_URI, identifier.encode());
		return new GraphMessageInfo(props);
	}

	/**
	 Transforms the MapiMessage into a JSON text representation.
	 @param message A MapiMessage object.
	 @return A json text representation.
	*/
	static String serializeMessage(MapiMessage message)
	{
		// The JSON is built in full as an object and only turned into text at the end.
		ContactSourceEntry jsonMsg = GraphMessageInfo.toPropertyBag(message);
		return jsonMsg.toString();
	}

	/**
	 Transforms a MailAddressCollection into a JSON array where each item contains Name/Address pairs of each address
	 @param addresses A MailAddressCollection object.
	 @return The JSON array corresponding to the MailAddressCollection object.
	*/
	static JsonArray toAddressList(MailAddressCollection addresses)
	{
		// The result has one element per address, in collection order, and an empty collection
		// gives an empty array.
		JsonArray jsonAddressList = new JsonArray();

		for (int i = 0; i < addresses.size(); i++)
		{
			MailAddress nextAddr = addresses.get_Item(i);
			// Each element is an outer object holding a single nested object. The nested object
			// carries the address and the display name under two fixed keys, which is the shape
			// fillAddresses reads back.
			ContactSourceEntry jsonNextAddr = new ContactSourceEntry();
			ContactSourceEntry jsonEmail = new ContactSourceEntry();
			jsonNextAddr.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonEmail);
			jsonAddressList.add(jsonNextAddr);
			jsonEmail.put(StringDecoder.decodeString(new byte[] {}), (Object) nextAddr.getAddress());
			jsonEmail.put(StringDecoder.decodeString(new byte[] {}), (Object) nextAddr.getDisplayName());
		}

		return jsonAddressList;
	}

	/**
	 Fills a MailAddressCollection from a JSON array.
	 @param jsonArray The source.
	 @param addresses The destination.
	*/
	static void fillAddresses(JsonArray jsonArray, MailAddressCollection addresses)
	{
		// The raw cast treats every array element as an object, so a non-object element fails with
		// a ClassCastException when it is reached. Elements without the nested key are skipped, so
		// a partial entry adds no address.
		for (ContactSourceEntry jsonObj : (Iterable<ContactSourceEntry>) (Iterable) jsonArray)
		{
			if (jsonObj.has(StringDecoder.decodeString(new byte[] {})))
			{
				// Both values are read with optString from the same nested object; one is passed
				// as the address and the other as the display name.
				String address = jsonObj.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
				addresses.addMailAddress(new MailAddress(address, jsonObj.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), true));
			}
		}
	}

	/**
	 Copies the object to a MailMessage.
	 @param json A JSON object representing a message.
	 @return The created MailMessage.
	*/
	static MailMessage toMailMessage(ContactSourceEntry json)
	{
		// Each field is copied only when its key is present, so absent keys leave the MailMessage
		// defaults in place.
		MailMessage msg = new MailMessage();

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			msg.isDraft(json.getBoolean(StringDecoder.decodeString(new byte[] {})));
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			// The four recipient arrays go through fillAddresses into the message's own To, CC,
			// Bcc and ReplyTo collections, appending to whatever those collections hold.
			fillAddresses(json.getArray(StringDecoder.decodeString(new byte[] {})), msg.getTo());
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			fillAddresses(json.getArray(StringDecoder.decodeString(new byte[] {})), msg.getCC());
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			fillAddresses(json.getArray(StringDecoder.decodeString(new byte[] {})), msg.getBcc());
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			fillAddresses(json.getArray(StringDecoder.decodeString(new byte[] {})), msg.getReplyToList());
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			// Body text and content type are both read from one nested object, and the content
			// type decides which body setter receives the text.
			String body = json.getObject(StringDecoder.decodeString(new byte[] {})).getString(StringDecoder.decodeString(new byte[] {}));
			String contentType = json.getObject(StringDecoder.decodeString(new byte[] {})).getString(StringDecoder.decodeString(new byte[] {}));

			// The equality test reduces the content type to two cases. A match with the fixed
			// string picks case 0, the plain body. Any other value picks case 1, the HTML body,
			// and because equals is case-sensitive this includes the same word in other letter
			// case.
			switch (contentType.equals(StringDecoder.decodeString(new byte[] {})) ? 0 : 1)
			{
				case 0:
				{
					// Null or empty text leaves the body unset rather than clearing it.
					if (!StringHelper.isNullOrEmpty(body))
					{
						msg.setBody(body);
					}

					break;
				}

				case 1:
				{
					if (!StringHelper.isNullOrEmpty(body))
					{
						msg.setHtmlBody(body);
					}

					break;
				}
			}
		}

		// An empty field-name array is ignored, so getFieldNames keeps its default instead of
		// becoming a zero-length array.
		if (json.has(StringDecoder.decodeString(new byte[] {})) && !json.getArray(StringDecoder.decodeString(new byte[] {})).isEmpty())
		{
			JsonArray jsonFieldNames = json.getArray(StringDecoder.decodeString(new byte[] {}));
			// The array is allocated at full size first and then filled by index through the
			// getter, which requires getFieldNames to return the array just set.
			msg.setFieldNames(new String[jsonFieldNames.size()]);

			for (int i = 0; i < jsonFieldNames.size(); i++)
			{
				msg.getFieldNames()[i] = jsonFieldNames.getString(i);
			}
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			// This is the header HeaderNames.get(12), the same header fromMailMessage reads into
			// its date variable, so the value passes through as raw text.
			msg.getHeaders().set(HeaderNames.get(12), json.getString(StringDecoder.decodeString(new byte[] {})));
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			// There is no surrounding try, so a value DateTime.parse cannot handle propagates its
			// exception to the caller and no MailMessage is returned.
			msg.setDateTime(DateTime.parse(json.getString(StringDecoder.decodeString(new byte[] {}))));
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			String priorityStr = json.getString(StringDecoder.decodeString(new byte[] {}));
			// Normal is the fallback: only the two matching strings change it, and any other
			// string still sets Normal explicitly.
			MailPriority priority = MailPriority.Normal;

			if (priorityStr.equals(StringDecoder.decodeString(new byte[] {})))
			{
				priority = MailPriority.High;
			}
			else if (priorityStr.equals(StringDecoder.decodeString(new byte[] {})))
			{
				priority = MailPriority.Low;
			}

			msg.setPriority(priority);
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			new TextBuilder();

			// Each header object supplies a name and a value, and the headers are applied with set
			// one by one in array order.
			for (ContactSourceEntry jsonHeader : (Iterable<ContactSourceEntry>) (Iterable) json.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				String name = jsonHeader.getString(StringDecoder.decodeString(new byte[] {}));
				String value = jsonHeader.getString(StringDecoder.decodeString(new byte[] {}));
				msg.getHeaders().set(name, value);
			}
		}

		// All three levels are checked with has before reading, so a missing outer or nested
		// object skips the sender instead of failing. The final values still come through
		// optString.
		if (json.has(StringDecoder.decodeString(new byte[] {})) && json.getObject(StringDecoder.decodeString(new byte[] {})).has(StringDecoder.decodeString(new byte[] {})) && json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).has(StringDecoder.decodeString(new byte[] {})))
		{
			String address = json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
			String name = json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
			msg.setSender(new MailAddress(address, name));
		}

		// This uses the same three-level guard as the sender block, but feeds setFrom.
		if (json.has(StringDecoder.decodeString(new byte[] {})) && json.getObject(StringDecoder.decodeString(new byte[] {})).has(StringDecoder.decodeString(new byte[] {})) && json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).has(StringDecoder.decodeString(new byte[] {})))
		{
			String address = json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
			String name = json.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
			msg.setFrom(new MailAddress(address, name));
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			msg.setSubject(json.getString(StringDecoder.decodeString(new byte[] {})));
		}

		if (json.has(StringDecoder.decodeString(new byte[] {})))
		{
			// The dirty state is set after all the setters above have run, so the message ends
			// with the value read from JSON whatever those setters did to it.
			msg.setDirty(json.getBoolean(StringDecoder.decodeString(new byte[] {})));
		}

		return msg;
	}

	/**
	 Creates a GraphApi formatted JSON object.
	 @param message A MailMessage.
	 @param newType When true, only the basic fields are written.
	 @return a ContactSourceEntry object.
	*/
	static ContactSourceEntry fromMailMessage(MailMessage message, boolean newType)
	{
		// Basic fields are written in both modes, and the block under !newType adds the rest.
		ContactSourceEntry json = new ContactSourceEntry();
		// This first boolean comes from isSubmittable, not isDraft; isDraft is written separately,
		// and only in the full form.
		json.putBoolean(StringDecoder.decodeString(new byte[] {}), message.isSubmittable());
		// All four recipient lists are always written as arrays from toAddressList, even when they
		// are empty.
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(message.getTo()));
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(message.getBcc()));
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(message.getCC()));
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(message.getReplyToList()));
		ContactSourceEntry jsonBody = new ContactSourceEntry();
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonBody);
		String bodyText;

		// hasHtmlBody is read as a field. When it is set, one fixed content-type string is written
		// and the HTML body is used; otherwise another fixed string is written with the plain
		// body.
		if (message.hasHtmlBody)
		{
			jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
			bodyText = message.getHtmlBody();
		}
		else
		{
			jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
			bodyText = message.getBody();
		}

		// The text is written after the type in both branches, and a null body is passed to put as
		// it is.
		jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) bodyText);

		// Field names are written only when the array is non-null and non-empty, which mirrors
		// toMailMessage skipping an empty array.
		if (message.getFieldNames() != null && message.getFieldNames().length > 0)
		{
			JsonArray jsonFieldNames = new JsonArray();
			json.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonFieldNames);

			for (String name : message.getFieldNames())
			{
				jsonFieldNames.add(name);
			}
		}

		// The date header is copied as raw text and is left out when it is null or empty.
		String date = message.getHeaders().get(HeaderNames.get(12));

		if (!StringHelper.isNullOrEmpty(date))
		{
			json.put(StringDecoder.decodeString(new byte[] {}), (Object) date);
		}

		// The attachment flag is true when either attachments or linked resources exist; for
		// example, 0 attachments and 1 linked resource give true.
		json.putBoolean(StringDecoder.decodeString(new byte[] {}), message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0);
		// Priority is written through the enum's toString.
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getPriority().toString());
		json.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getSubject());

		if (!newType)
		{
			// Headers are gathered in getAllKeys order. Only names whose trimmed, lower-cased form
			// passes the startsWith test are kept, and the loop stops once five are collected, so
			// later matching headers are dropped.
			JsonArray jsonInternetHeaders = new JsonArray();

			for (String internetHeaderName : message.getHeaders().getAllKeys())
			{
				if (internetHeaderName.trim().toLowerCase().startsWith(""))
				{
					ContactSourceEntry jsonHeader = new ContactSourceEntry();
					jsonHeader.put(StringDecoder.decodeString(new byte[] {}), (Object) internetHeaderName);
					String val = message.getHeaders().get(internetHeaderName);
					// A null header value is written as an empty string, so each header entry
					// always has both fields.
					jsonHeader.put(StringDecoder.decodeString(new byte[] {}), val == null ? "" : (Object) val);
					jsonInternetHeaders.add(jsonHeader);

					if (jsonInternetHeaders.size() >= 5)
					{
						break;
					}
				}
			}

			// The header list key is added only when at least one header matched.
			if (!jsonInternetHeaders.isEmpty())
			{
				json.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonInternetHeaders);
			}

			json.putBoolean(StringDecoder.decodeString(new byte[] {}), message.isDraft());
			// One pattern formats every date below, and each date is converted to universal time
			// first.
			String defaultDatePattern = StringDecoder.decodeString(new byte[] {});
			json.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(message.getDateTime().toUniversalTime(), defaultDatePattern));
			// These two fields take the current time at the moment of the call rather than
			// anything from the message. Each calls getNow separately, so repeated calls give
			// different values.
			json.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(DateTime.getNow().toUniversalTime(), defaultDatePattern));
			json.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(DateTime.getNow().toUniversalTime(), defaultDatePattern));
			// The last-modified field prefers getModifiedTime and uses the message's own date in
			// the DateTime.MinValue case.
			DateTime lastModified = MapiPropertyWriter.getModifiedTime(message);
			json.put(StringDecoder.decodeString(new byte[] {}), lastModified != DateTime.MinValue ? (Object) lastModified.toUniversalTime().toString(defaultDatePattern) : (Object) message.getDateTime().toUniversalTime().toString(defaultDatePattern));
			json.putBoolean(StringDecoder.decodeString(new byte[] {}), message.isDirty());

			// From and Sender are each written only when non-null, as an outer object with a
			// nested object holding display name and then address.
			if (message.getFrom() != null)
			{
				ContactSourceEntry jFrom = new ContactSourceEntry();
				json.put(StringDecoder.decodeString(new byte[] {}), (Object) jFrom);
				ContactSourceEntry jFromAddres = new ContactSourceEntry();
				jFrom.put(StringDecoder.decodeString(new byte[] {}), (Object) jFromAddres);
				jFromAddres.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getFrom().getDisplayName());
				jFromAddres.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getFrom().getAddress());
			}

			if (message.getSender() != null)
			{
				ContactSourceEntry jfrom = new ContactSourceEntry();
				json.put(StringDecoder.decodeString(new byte[] {}), (Object) jfrom);
				ContactSourceEntry jFromAddres = new ContactSourceEntry();
				jfrom.put(StringDecoder.decodeString(new byte[] {}), (Object) jFromAddres);
				jFromAddres.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getSender().getDisplayName());
				jFromAddres.put(StringDecoder.decodeString(new byte[] {}), (Object) message.getSender().getAddress());
			}
		}

		return json;
	}

	/**
	 Copies the corresponding property bag mapping object from the MapiMessage.
	 @param message A MapiMessage object.
	 @return The property bag mapping object.
	*/
	static ContactSourceEntry toPropertyBag(MapiMessage message)
	{
		// Fields are added only when their source property exists, except the body object, which
		// is written in every case.
		ContactSourceEntry jsonMsg = new ContactSourceEntry();
		MapiProperty messageStatus = message.getProperty(KnownPropertyList.MESSAGE_FLAGS);

		if (messageStatus != null)
		{
			// Only bits 8 and 1 of the flags are read. Flags 9 gives true for both booleans, and
			// flags 8 gives true and then false. toMapiProperties sets the same two bit values
			// back from two booleans.
			long status = messageStatus.getInt32();
			jsonMsg.putBoolean(StringDecoder.decodeString(new byte[] {}), (status & 8L) > 0L);
			jsonMsg.putBoolean(StringDecoder.decodeString(new byte[] {}), (status & 1L) > 0L);
		}

		MapiProperty displayBcc = message.getProperty(KnownPropertyList.DISPLAY_BCC);
		// The possibly null original string is what gets parsed; the empty-string substitute below
		// exists only for the blank test.
		String bccStr = (displayBcc != null ? displayBcc.getString() : null);
		String bccText = bccStr;

		if (bccText == null)
		{
			bccText = "";
		}

		// Whitespace-only recipient text is skipped before parsing, and the key is written only if
		// parsing yields at least one address.
		if (StringHelper.trim(bccText).length() != 0)
		{
			MailAddressCollection bccAddresses = MailAddressCollection.to_MailAddressCollection(bccStr);

			if (bccAddresses != null && bccAddresses.size() > 0)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(bccAddresses));
			}
		}

		String body = null;
		ContactSourceEntry jsonBody = new ContactSourceEntry();
		// The body object is attached first, and its fields are set on it afterwards.
		jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonBody);

		// Body type 0 takes the plain body, 1 the HTML body, and 2 the RTF bytes decoded to text,
		// each writing its own fixed content-type string. Any other value writes no content type
		// and leaves body null.
		switch (message.getBodyType())
		{
			case 0:
			{
				jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
				body = message.getBody();
				break;
			}

			case 1:
			{
				jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
				body = message.getBodyHtml();
				break;
			}

			case 2:
			{
				jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
				body = MimeTextUtils.decodeBytesText(message.getBodyRtf());
				break;
			}
		}

		// The body key is written even when body is null.
		jsonBody.put(StringDecoder.decodeString(new byte[] {}), (Object) body);
		// Categories are found through a named property tag resolved on this message, not through
		// a fixed tag.
		long id = message.getNamedPropertyTag(StringDecoder.decodeString(new byte[] {}));
		MapiProperty propCategories = message.getProperties().get_Item(id);

		if (propCategories != null)
		{
			String categoriesStr = propCategories.getString();

			if (categoriesStr == null)
			{
				categoriesStr = "";
			}

			// The categories string is split on character code 44, a comma, and each part becomes
			// one array entry in order; for example, "a,b" gives the entries a and b.
			String[] categories = StringHelper.split(categoriesStr, new char[] {44}, (short) 1);
			JsonArray jsonCategories = new JsonArray();
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonCategories);

			for (String nextCategory : categories)
			{
				jsonCategories.add(nextCategory);
			}
		}

		MapiProperty displayCc = message.getProperty(KnownPropertyList.DISPLAY_CC);
		String ccStr = (displayCc != null ? displayCc.getString() : null);
		String ccText = ccStr;

		if (ccText == null)
		{
			ccText = "";
		}

		// CC follows the same rule as BCC: blank text is skipped, and the key is written only for
		// a non-empty parse result.
		if (StringHelper.trim(ccText).length() != 0)
		{
			MailAddressCollection ccAddresses = MailAddressCollection.to_MailAddressCollection(ccStr);

			if (ccAddresses != null && ccAddresses.size() > 0)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(ccAddresses));
			}
		}

		MapiProperty conversationId = message.getProperty(KnownPropertyList.CONVERSATION_ID);

		if (conversationId != null)
		{
			// The conversation id's raw bytes are written as a hexadecimal string.
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) HexParser.toHexString(conversationId.getData()));
		}

		MapiProperty cTime = message.getProperty(KnownPropertyList.CREATION_TIME);

		if (cTime != null)
		{
			// Each time property is converted to universal time and formatted with a fixed
			// pattern.
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(cTime.getDateTimeValue().toUniversalTime(), StringDecoder.decodeString(new byte[] {})));
		}

		MapiProperty hasAttach = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);

		if (hasAttach != null)
		{
			jsonMsg.putBoolean(StringDecoder.decodeString(new byte[] {}), hasAttach.getBoolean());
		}

		MapiProperty imp = message.getProperty(KnownPropertyList.IMPORTANCE);

		if (imp != null)
		{
			// Importance values 0, 1 and 2 each map to their own fixed string, and any other value
			// writes no importance key. toMapiProperties maps three strings back to 1, 2 and 0.
			switch (imp.getInt32())
			{
				case 0:
				{
					jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
					break;
				}

				case 1:
				{
					jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
					break;
				}

				case 2:
				{
					jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) StringDecoder.decodeString(new byte[] {}));
					break;
				}
			}
		}

		// Each attachment is converted by AttachmentMapper.toPropertyBag, and the cast requires
		// every element of getAttachments to be a MapiAttachment.
		if (message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			JsonArray jsonFiles = new JsonArray();
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonFiles);

			for (Object attachment : message.getAttachments())
			{
				jsonFiles.add(AttachmentMapper.toPropertyBag((MapiAttachment) attachment));
			}
		}

		MapiProperty internetHeaders = message.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);

		if (internetHeaders != null)
		{
			String internetHeadersValue = internetHeaders.getString();
			String[] lines = null;

			if (!StringHelper.isNullOrEmpty(internetHeadersValue))
			{
				// Header text is split into lines on '\n' only; a '\r' left at the end of a line
				// is removed by the trims below.
				lines = StringHelper.split(internetHeadersValue, '\n');
			}
			else
			{
				// Null or empty header text yields no lines, so no header key is written.
				lines = new String[] { };
			}

			JsonArray jsonInternetHeaderList = new JsonArray();

			for (int i = 0; i < lines.length; i++)
			{
				String line = lines[i];

				if (line != null)
				{
					String[] nextHeader = StringHelper.split(line, ':');

					// A line is kept only if splitting on ':' gives exactly two parts. "X-A: b"
					// gives name X-A and value b. A value containing another colon, such as "X-T:
					// 10:30", gives three parts and the line is skipped, as is any line without a
					// colon.
					if (nextHeader.length == 2)
					{
						ContactSourceEntry jsonNextHeader = new ContactSourceEntry();
						String nextHeaderName = StringHelper.trim(nextHeader[0]);

						if (nextHeaderName == null)
						{
							nextHeaderName = "";
						}

						// Among the two-part lines, only names that pass the lower-cased
						// startsWith test are written, with name and value both trimmed.
						if (nextHeaderName.toLowerCase().startsWith(""))
						{
							jsonNextHeader.put(StringDecoder.decodeString(new byte[] {}), (Object) StringHelper.trim(nextHeaderName));
							String nextHeaderValue = nextHeader[1];

							if (nextHeaderValue == null)
							{
								nextHeaderValue = "";
							}

							jsonNextHeader.put(StringDecoder.decodeString(new byte[] {}), (Object) StringHelper.trim(nextHeaderValue));
							jsonInternetHeaderList.add(jsonNextHeader);
						}
					}
				}
			}

			// The header list is written only when at least one line was kept.
			if (jsonInternetHeaderList.size() > 0)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) jsonInternetHeaderList);
			}
		}

		MapiProperty lastModifiedTime = message.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);

		if (lastModifiedTime != null)
		{
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(lastModifiedTime.getDateTimeValue().toUniversalTime(), StringDecoder.decodeString(new byte[] {})));
		}

		MapiProperty messageDeliveryTime = message.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);

		if (messageDeliveryTime != null)
		{
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(messageDeliveryTime.getDateTimeValue().toUniversalTime(), StringDecoder.decodeString(new byte[] {})));
		}

		MapiProperty replyToNames = message.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		String replyToStr = (replyToNames != null ? replyToNames.getString() : null);
		String replyToText = replyToStr;

		if (replyToText == null)
		{
			replyToText = "";
		}

		if (StringHelper.trim(replyToText).length() != 0)
		{
			MailAddressCollection replyToAddresses = MailAddressCollection.to_MailAddressCollection(replyToStr);

			if (replyToAddresses != null && replyToAddresses.size() > 0)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(replyToAddresses));
			}
		}

		MapiProperty propSenderName = message.getProperty(KnownPropertyList.SENDER_NAME);
		MapiProperty propSenderEmail = message.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
		String senderName = (propSenderName == null ? null : propSenderName.getString());
		String senderEmail = (propSenderEmail == null ? null : propSenderEmail.getString());

		// The sender object is written when either part exists, and a missing part is written as
		// null. The name comes from SENDER_NAME and the address from
		// SENT_REPRESENTING_EMAIL_ADDRESS, the pair toMapiProperties sets from the same nested
		// object.
		if (senderName != null || senderEmail != null)
		{
			ContactSourceEntry sender = new ContactSourceEntry();
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) sender);
			ContactSourceEntry address = new ContactSourceEntry();
			sender.put(StringDecoder.decodeString(new byte[] {}), (Object) address);
			address.put(StringDecoder.decodeString(new byte[] {}), (Object) senderName);
			address.put(StringDecoder.decodeString(new byte[] {}), (Object) senderEmail);
		}

		MapiProperty propClientSubmitTime = message.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);

		if (propClientSubmitTime != null)
		{
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) DateTime.toString(propClientSubmitTime.getDateTimeValue().toUniversalTime(), StringDecoder.decodeString(new byte[] {})));
		}

		MapiProperty propSubject = message.getProperty(KnownPropertyList.TAG_SUBJECT);

		if (propSubject != null)
		{
			jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) propSubject.getString());
		}

		MapiProperty displayToProp = message.getProperty(KnownPropertyList.DISPLAY_TO);
		String to = (displayToProp != null ? displayToProp.getString() : null);
		String toText = to;

		if (toText == null)
		{
			toText = "";
		}

		if (StringHelper.trim(toText).length() != 0)
		{
			MailAddressCollection toAddresses = MailAddressCollection.to_MailAddressCollection(to);

			if (toAddresses != null && toAddresses.size() > 0)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) GraphMessageInfo.toAddressList(toAddresses));
			}
		}

		// This block tests a boolean that this method wrote above and runs only when that boolean
		// is present and true. The message id and the two receipt flags are then added when their
		// properties exist.
		if (jsonMsg.has(StringDecoder.decodeString(new byte[] {})) && jsonMsg.getBoolean(StringDecoder.decodeString(new byte[] {})))
		{
			MapiProperty value = message.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);

			if (value != null)
			{
				jsonMsg.put(StringDecoder.decodeString(new byte[] {}), (Object) value.getString());
			}

			value = message.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);

			if (value != null)
			{
				jsonMsg.putBoolean(StringDecoder.decodeString(new byte[] {}), value.getBoolean());
			}

			value = message.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);

			if (value != null)
			{
				jsonMsg.putBoolean(StringDecoder.decodeString(new byte[] {}), value.getBoolean());
			}
		}

		return jsonMsg;
	}

	/**
	 Transforms the JSON object into MAPI properties.
	 @param jsonMessage A JSON object representing a message.
	 @return The created MapiPropertyCollection.
	*/
	static MapiPropertyCollection toMapiProperties(ContactSourceEntry jsonMessage)
	{
		// Each JSON key that is present adds its property, and the message flags property is
		// written in every case.
		MapiPropertyCollection props = new MapiPropertyCollection();

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			MailAddressCollection bccAddresses = new MailAddressCollection();

			// Entries without the nested address object are skipped. The collected addresses are
			// stored as one display string, and the property is written even when no entry
			// qualified.
			for (ContactSourceEntry jsonBcc : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonBcc.has(StringDecoder.decodeString(new byte[] {})))
				{
					bccAddresses.addMailAddress(new MailAddress(jsonBcc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}))
					, jsonBcc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), true));
				}
			}

			props.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, bccAddresses.toDisplayString()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			String body = jsonMessage.getObject(StringDecoder.decodeString(new byte[] {})).getString(StringDecoder.decodeString(new byte[] {}));
			String contentType = jsonMessage.getObject(StringDecoder.decodeString(new byte[] {})).getString(StringDecoder.decodeString(new byte[] {}));

			// This uses the same two-way content-type split as toMailMessage: the matching string
			// stores BODY, anything else stores TAG_HTML, and empty text stores nothing.
			switch (contentType.equals(StringDecoder.decodeString(new byte[] {})) ? 0 : 1)
			{
				case 0:
				{
					if (!StringHelper.isNullOrEmpty(body))
					{
						props.add(new MapiProperty(KnownPropertyList.BODY, body));
					}

					break;
				}

				case 1:
				{
					if (!StringHelper.isNullOrEmpty(body))
					{
						props.add(new MapiProperty(KnownPropertyList.TAG_HTML, body));
					}

					break;
				}
			}
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			MailAddressCollection ccAddresses = new MailAddressCollection();

			for (ContactSourceEntry jsonCc : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonCc.has(StringDecoder.decodeString(new byte[] {})))
				{
					ccAddresses.addMailAddress(new MailAddress(jsonCc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}))
					, jsonCc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), true));
				}
			}

			props.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, ccAddresses.toDisplayString()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, jsonMessage.getString(StringDecoder.decodeString(new byte[] {}))));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			// DateTime.parse is not guarded here, so an unparsable creation time propagates out of
			// toMapiProperties; the same holds for the other date fields below.
			DateTime creationTime = DateTime.parse(jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
			props.add(new MapiProperty(KnownPropertyList.CREATION_TIME, creationTime.Clone()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(jsonMessage.getBoolean(StringDecoder.decodeString(new byte[] {})))));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			String importance = jsonMessage.getString(StringDecoder.decodeString(new byte[] {}));
			// Three strings map to 1, 2 and 0. Any other string leaves -1, and -1 is still written
			// as the importance.
			int importanceId = -1;

			if (importance.equals(StringDecoder.decodeString(new byte[] {})))
			{
				importanceId = 1;
			}
			else if (importance.equals(StringDecoder.decodeString(new byte[] {})))
			{
				importanceId = 2;
			}
			else if (importance.equals(StringDecoder.decodeString(new byte[] {})))
			{
				importanceId = 0;
			}

			props.add(new MapiProperty(KnownPropertyList.IMPORTANCE, Integer.valueOf(importanceId)));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			TextBuilder sb = new TextBuilder();

			for (ContactSourceEntry internetHeader : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				// Each header becomes a "name:value" line with no space after the colon; for
				// example, name X-A and value b give X-A:b. appendLine joins the lines into the
				// single TRANSPORT_MESSAGE_HEADERS string.
				sb.appendLine(StringHelper.concat(new String[] { internetHeader.getString(StringDecoder.decodeString(new byte[] {})), ":", internetHeader.getString(StringDecoder.decodeString(new byte[] {})) }));
			}

			props.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, sb.toString());
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, jsonMessage.getBoolean(StringDecoder.decodeString(new byte[] {})));
		}

		// Two booleans each OR one bit into the flags: the first sets 8 and the second sets 1.
		// Both true gives 9, and neither gives 0, which is still written.
		long msgFlags = 0L;

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})) && jsonMessage.getBoolean(StringDecoder.decodeString(new byte[] {})))
		{
			msgFlags |= 8L;
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})) && jsonMessage.getBoolean(StringDecoder.decodeString(new byte[] {})))
		{
			msgFlags |= 1L;
		}

		// message flags property tag
		props.putProperty(MapiProperty.createMapiPropertyFromLong(235339779L, msgFlags));

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, jsonMessage.getBoolean(StringDecoder.decodeString(new byte[] {})));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			DateTime lastModificationTime = DateTime.parse(jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
			props.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationTime.Clone());
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			DateTime messageDeliveryTime = DateTime.parse(jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
			props.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDeliveryTime.Clone()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			MailAddressCollection replyToAddresses = new MailAddressCollection();

			for (ContactSourceEntry jsonReplyTo : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonReplyTo.has(StringDecoder.decodeString(new byte[] {})))
				{
					replyToAddresses.addMailAddress(new MailAddress(jsonReplyTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}))
					, jsonReplyTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), true));
				}
			}

			props.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, replyToAddresses.toDisplayString()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})) && jsonMessage.getObject(StringDecoder.decodeString(new byte[] {})).has(StringDecoder.decodeString(new byte[] {})))
		{
			// Email and name come from the same nested object. A name that trims to empty is
			// replaced by the email, so a blank name stores the email as SENDER_NAME.
			String senderEmail = jsonMessage.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
			String senderName = jsonMessage.getObject(StringDecoder.decodeString(new byte[] {})).getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));

			if (StringHelper.trim(senderName).length() <= 0)
			{
				senderName = senderEmail;
			}

			props.setProperty(KnownPropertyList.SENDER_NAME, senderName);
			props.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, senderEmail);

			// SENDER_EMAIL_ADDRESS is set only when the email is null or empty or isEmailAddress
			// accepts it. The representing address above is set in every case.
			if (StringHelper.isNullOrEmpty(senderEmail) || MapiPropertyWriter.isEmailAddress(senderEmail))
			{
				props.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, senderEmail);
			}
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			DateTime sentDate = DateTime.parse(jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
			props.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sentDate.Clone()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			props.setProperty(KnownPropertyList.TAG_SUBJECT, jsonMessage.getString(StringDecoder.decodeString(new byte[] {})));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			MailAddressCollection toAddresses = new MailAddressCollection();

			for (ContactSourceEntry jsonTo : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonTo.has(StringDecoder.decodeString(new byte[] {})))
				{
					toAddresses.addMailAddress(new MailAddress(jsonTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}))
					, jsonTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), true));
				}
			}

			props.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, toAddresses.toDisplayString()));
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			// Each entry's name is lower-cased and checked against a fixed suffix, and every match
			// adds a MESSAGE_SIZE property from that entry's long value.
			for (ContactSourceEntry jsonField : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				String nextPropName = jsonField.getString("").toLowerCase();

				if (nextPropName.endsWith(StringDecoder.decodeString(new byte[] {})))
				{
					props.add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(jsonField.getLong(StringDecoder.decodeString(new byte[] {})))));
				}
			}
		}

		return props;
	}

	/**
	 Copies the recipients to a MapiMessage.
	 @param jsonMessage A JSON object representing a message.
	 @param message The MapiMessage object currently being created.
	*/
	static void addRecipients(ContactSourceEntry jsonMessage, MapiMessage message)
	{
		// The three lists add recipients with their own fixed type codes, 3, 2 and 1, in that
		// order. Entries without the nested address object are skipped, and a null name becomes an
		// empty string.
		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			for (ContactSourceEntry jsonBcc : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonBcc.has(StringDecoder.decodeString(new byte[] {})))
				{
					String name = jsonBcc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
					message.getRecipients().add(name == null ? "" : name, jsonBcc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), 3);
				}
			}
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			for (ContactSourceEntry jsonCc : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonCc.has(StringDecoder.decodeString(new byte[] {})))
				{
					String name = jsonCc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
					message.getRecipients().add(name == null ? "" : name, jsonCc.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), 2);
				}
			}
		}

		if (jsonMessage.has(StringDecoder.decodeString(new byte[] {})))
		{
			for (ContactSourceEntry jsonTo : (Iterable<ContactSourceEntry>) (Iterable) jsonMessage.getObjects(StringDecoder.decodeString(new byte[] {})))
			{
				if (jsonTo.has(StringDecoder.decodeString(new byte[] {})))
				{
					String name = jsonTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {}));
					message.getRecipients().add(name == null ? "" : name, jsonTo.getObject(StringDecoder.decodeString(new byte[] {})).optString(StringDecoder.decodeString(new byte[] {})), 1);
				}
			}
		}
	}

	/**
	 Constructor for GraphMessageInfo
	 @param pcol The message properties.
	*/
	GraphMessageInfo(MapiPropertyCollection pcol)
	{
		super(pcol);
	}

	/**
	 The item unique identifier.
	 @return Returns the string that identifies the item.
	*/
	public String getItemId()
	{
		// Returns the encoded identifier that fromGraphItem stored, or an empty string when
		// OBJECT_URI is absent.
		MapiProperty prop = this.getProperties().getProperty(KnownPropertyList.OBJECT_URI);
		return prop == null ? StringHelper.Empty : prop.getString();
	}
}
