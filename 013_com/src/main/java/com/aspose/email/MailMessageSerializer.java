/*
 * Turns a MailMessage into one JSON string. serialize builds a root object holding save settings,
 * the sender, a single recipients entry, the headers, the reply-to address, the bodies and the
 * attachments. toAddressNode shapes every address the same way. resourceToNode and addResources
 * add the linked resources of the message and of each alternate view to the same array as the real
 * attachments.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonReader;

import java.util.HashSet;
import java.util.Set;

class MailMessageSerializer
{
	// Skipped since handled separately
	private static final Set<String> skippedHeaders = new HashSet<String>(
		java.util.Arrays.asList(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), "", 
			ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), "cc", ByteStringHelper.decode(new byte[] {})));

	/// <summary>
	/// Creates an address object from a MailAddress.
	/// </summary>
	/// <param name="address">A MailAddress.</param>
	/// <returns>The address object.</returns>        
	static JsonReader toAddressNode(MailAddress address)
	{
		// Each address becomes an object with two fields: the bare address and the display name.
		JsonReader addressNode = new JsonReader();
		addressNode.put(ByteStringHelper.decode(new byte[] {}), (Object) address.getAddress());
		addressNode.put(ByteStringHelper.decode(new byte[] {}), (Object) address.getDisplayName());

		return addressNode;
	}   
	
	/**
	 * compressAttachments is stored as a boolean inside a settings object nested in a
	 * save-settings object, not at the root.
	 */
	static String serialize(MailMessage mailMessage, boolean compressAttachments)
	{

		JsonReader messageJson = new JsonReader();

		JsonReader saveSettings = new JsonReader();
		JsonReader settings = new JsonReader();

		saveSettings.put(ByteStringHelper.decode(new byte[] {}), (Object) settings);
		settings.putBoolean(ByteStringHelper.decode(new byte[] {}), compressAttachments);
		messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) saveSettings);
		messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) MailMessageSerializer.toAddressNode(mailMessage.getFrom()));

		// Add to addresses if there are any
		JsonArray recipientsArray = new JsonArray();
		// The recipients array always holds exactly one object, and the to, cc and bcc lists all
		// go into that object.
		messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) recipientsArray);

		JsonReader recipientsHash;
		JsonArray addresses;

		recipientsHash = new JsonReader();
		recipientsArray.add(recipientsHash);
		addresses = new JsonArray();

		MailAddressCollection toList = mailMessage.getTo();

		for (Object toEntry : toList)
		{
			MailAddress address = (MailAddress)toEntry;
			addresses.add(MailMessageSerializer.toAddressNode(address));
		}

		// A list is added only when it has entries, so a message with no cc produces no cc key at
		// all. For example, two To addresses and none in Cc or Bcc give an object with only the To
		// list and the subject.
		if (addresses.size() > 0)
		{
			recipientsHash.put("", (Object) addresses);
		}

		addresses = new JsonArray();

		MailAddressCollection ccList = mailMessage.getCC();

		for (Object ccEntry : ccList)
		{
			MailAddress address = (MailAddress)ccEntry;
			addresses.add(MailMessageSerializer.toAddressNode(address));
		}

		if (addresses.size() > 0)
		{
			recipientsHash.put("cc", (Object) addresses);
		}

		addresses = new JsonArray();

		MailAddressCollection bccList = mailMessage.getBcc();

		for (Object bccEntry : bccList)
		{
			MailAddress address = (MailAddress)bccEntry;
			addresses.add(MailMessageSerializer.toAddressNode(address));
		}

		if (addresses.size() > 0)
		{
			recipientsHash.put(ByteStringHelper.decode(new byte[] {}), (Object) addresses);
		}

		// Add the message subject
		recipientsHash.put(ByteStringHelper.decode(new byte[] {}), (Object) mailMessage.getSubject());

		JsonReader headersHash;
		headersHash = new JsonReader();
		// The headers object goes onto the root before it is filled, so the later loop and the
		// priority switch both write into the same object that is already attached.
		messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) headersHash);

		// Skipping headers handled separately (see above)

		for (String headerName : mailMessage.getHeaders().getAllKeys())
		{
			// Headers are matched in lower case, so any casing of a name in skippedHeaders is left
			// out. Those values reach the JSON through the address and subject fields instead.
			if (!skippedHeaders.contains(headerName.toLowerCase()) == false)
			{
				continue;
			}

			// Values that are not strings come back from asType as null and then fall into the
			// empty-string case below.
			String headerValue = (String)com.aspose.email.internal.runtime.TypeConverter.asType(mailMessage.getHeaders().get(headerName), String.class);
			// Avoid errors from null header values
			if (headerValue == null)
			{
				headerValue = "";
			}

			headersHash.put(headerName, (Object) headerValue);
		}

		// "Reply To" header
		for (Object replyToEntry : mailMessage.getReplyToList())
		{
			// Only the first reply-to address is written: the break ends the loop after one pass,
			// and an empty list writes no reply-to key.
			MailAddress address = (MailAddress)replyToEntry;
			messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) MailMessageSerializer.toAddressNode(address));
			break;
		}

		// Add bodies
		JsonArray bodiesArray = new JsonArray();
		messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) bodiesArray);

		// The HTML part comes first and is added only for HTML messages. The plain part below is
		// always added, so an HTML message yields two bodies and a plain one yields one.
		if (mailMessage.isBodyHtml())
		{
			JsonReader htmlPart = new JsonReader();

			htmlPart.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
			htmlPart.put(ByteStringHelper.decode(new byte[] {}), (Object) mailMessage.getHtmlBody());
			bodiesArray.add(htmlPart);
		}

		JsonReader plainPart = new JsonReader();

		plainPart.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
		plainPart.put(ByteStringHelper.decode(new byte[] {}), (Object) mailMessage.getBody());
		bodiesArray.add(plainPart);

		// Only High and Low add headers, four each, which differ by the "1" or "5" value. Every
		// other priority adds none. These writes run after the message's own headers have been
		// copied.
		switch (mailMessage.getPriority())
		{
			case High:
			{
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) "1");
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				break;
			}
			case Low:
			{
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) "5");
				headersHash.put(ByteStringHelper.decode(new byte[] {}), (Object) ByteStringHelper.decode(new byte[] {}));
				break;
			}

		}

		// Add the attachments

		JsonArray attachmentsArray = new JsonArray();
		// Each attachment object is added to the array before its fields are set. Because the same
		// object is filled in afterwards, the array still ends up with the full data.
		if (mailMessage.getAttachments().size() > 0)
		{
			for (Object attachmentEntry : mailMessage.getAttachments())
			{
				Attachment attachment = (Attachment)attachmentEntry;
				// The cast expects every attachment stream to be a MemoryStream. toArray then
				// supplies the whole content, which is stored as Base64.
				com.aspose.email.system.io.MemoryStream attachmentStream = (com.aspose.email.system.io.MemoryStream)attachment.getStream();
				JsonReader jsonAttachment = new JsonReader();

				// Attachment details
				attachmentsArray.add(jsonAttachment);
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), (Object) attachment.getName());
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), (Object) attachment.getContentDisposition().getFileName());
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), (Object) com.aspose.email.internal.core.ByteStringConverter.toBase64String(attachmentStream.toArray()));
				// The disposition is written as one of two fixed strings chosen by the inline
				// flag, not as the raw disposition type.
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), attachment.getContentDisposition().getInline() ? (Object) ByteStringHelper.decode(new byte[] {}) : (Object) ByteStringHelper.decode(new byte[] {}));

				// Content id
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), (Object) attachment.getContentId());
				// Mime-type
				jsonAttachment.put(ByteStringHelper.decode(new byte[] {}), (Object) attachment.getContentType().toString());
			}
		}

		// Linked resources share the attachments array, first the message's own and then those of
		// each alternate view in order.
		addResources(attachmentsArray, mailMessage.getLinkedResources());

		for (Object viewEntry : mailMessage.getAlternateViews())
		{
			AlternateView altView = (AlternateView)viewEntry;
			addResources(attachmentsArray, altView.getLinkedResources());
		}

		// The attachments key is written only when the combined array is non-empty, so a message
		// with no attachments or resources has no such key.
		if (attachmentsArray.size() > 0)
		{
			messageJson.put(ByteStringHelper.decode(new byte[] {}), (Object) attachmentsArray);
		}

		return messageJson.toString();
	}

	/**
	 * Builds a resource object with a has-data flag, Base64 content, the disposition type, the
	 * content id and the MIME type. Like attachments, it expects the stream to be a MemoryStream.
	 */
	private static JsonReader resourceToNode(LinkedResource resource)
	{
		JsonReader node = new JsonReader();
		com.aspose.email.system.io.MemoryStream stream = (com.aspose.email.system.io.MemoryStream)resource.getStream();

		node.put(ByteStringHelper.decode(new byte[] {}), (Object) resource.hasData());
		node.put(ByteStringHelper.decode(new byte[] {}), (Object) com.aspose.email.internal.core.ByteStringConverter.toBase64String(stream.toArray()));
		node.put(ByteStringHelper.decode(new byte[] {}), (Object) resource.getContentDisposition().getDispositionType());
		node.put(ByteStringHelper.decode(new byte[] {}), (Object) resource.getContentId());
		node.put(ByteStringHelper.decode(new byte[] {}), (Object) resource.getContentType().toString());

		return node;
	}

	/**
	 * Appends one node per resource, in collection order, to the array passed in.
	 */
	private static void addResources(JsonArray array, LinkedResourceCollection resources)
	{
		for (Object resourceEntry : resources)
		{
			LinkedResource resource = (LinkedResource)resourceEntry;
			array.add(resourceToNode(resource));
		}
	}
}
