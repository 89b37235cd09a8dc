/*
 * Converts e-mail messages between a JSON form and the library's MailMessage, MapiMessage and MAPI
 * property types, and wraps the result as a message-info object. toMailMessage and toPropertyBag
 * convert JSON to a MailMessage and back. readMapiMessage, which serializeMapiMessage wraps, and
 * toMapiPropertyCollection convert between MapiMessage properties and JSON, and fillRecipients
 * adds JSON recipient arrays to a MapiMessage. fromGraphMessage builds the property collection
 * from JSON and then stores an encoded EntryIdentifier under OBJECT_URI, which getItemId reads
 * back. Address lists share one JSON shape: one object per address, nesting a second object that
 * holds the address and display name, written by toPropertyList and read by fillMailAddresses and
 * the recipient loops.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

/**
 *  Represents shortened information about a message.
 */
public class GraphMessageInfo extends MessageInfoBase {
    /**
     * Gets the item id.
     *
     * @return The item id.
     */
    public String getItemId()
    {
        // OBJECT_URI holds the encoded entry identifier that fromGraphMessage stores, so the item
        // id is that encoded string; when the property is missing, an empty string is returned
        // rather than null.
        MapiProperty property = getProperties().getProperty(KnownPropertyList.OBJECT_URI);
        return (property == null) ? StringExtensions.Empty : property.getString();
    }

    /*
     * Initializes a new instance
     */
    GraphMessageInfo(MapiPropertyCollection properties)
    {
        // The collection goes straight to MessageInfoBase, and getItemId later queries it through
        // getProperties.
        super(properties);
    }

    /**
     * Builds a message info from one JSON message. The MAPI properties come from
     * toMapiPropertyCollection, and the item id is a new EntryIdentifier that keeps the type,
     * version and owner id of baseEntryId while taking two strings from the JSON and the caller's
     * infoDump.
     */
    static GraphMessageInfo fromGraphMessage(JsonReader json, EntryIdentifier baseEntryId, String infoDump)
    {
        MapiPropertyCollection properties = toMapiPropertyCollection(json);

        // The identifier is built only after the properties exist, because its encoded form is
        // stored into them next; the arguments follow the constructor order: type, two JSON
        // strings, infoDump, version, owner id.
        EntryIdentifier entryId = new EntryIdentifier(
                baseEntryId.getType(),
                json.getString(""),
                json.getString(StringDecoder.decode(new byte[]{})),
                infoDump,
                baseEntryId.getVersion(),
                baseEntryId.getOwnerId());

        // setProperty stores the encoded id where getItemId will look for it on the returned
        // instance.
        properties.setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
        return new GraphMessageInfo(properties);
    }

    /**
     * Serialises a MapiMessage to JSON text by building the object with readMapiMessage and
     * calling toString on it, so any entry readMapiMessage omits is also absent from the text.
     */
    static String serializeMapiMessage(MapiMessage message)
    {
        return readMapiMessage(message).toString();
    }

    /**
     * Turns an address collection into a JSON list with one object per address, each wrapping a
     * nested object that carries the address and the display name; an empty collection yields an
     * empty list, which toPropertyBag still stores.
     */
    static PropertyList toPropertyList(MailAddressCollection recipients)
    {
        PropertyList list = new PropertyList();
        // Indexing from 0 to size keeps the list in the same order as the collection.
        for (int i = 0; i < recipients.size(); i++)
        {
            MailAddress mailAddress = recipients.get_Item(i);
            JsonReader recipient = new JsonReader();
            JsonReader mappedMailAddress = new JsonReader();
            recipient.put(StringDecoder.decode(new byte[]{}), (Object) mappedMailAddress);
            list.add(recipient);

            // The address is put first and the display name second; fillMailAddresses and the
            // recipient loops read the pair back from this nested object by key.
            mappedMailAddress.put(StringDecoder.decode(new byte[]{}), (Object) mailAddress.getAddress());
            mappedMailAddress.put(StringDecoder.decode(new byte[]{}), (Object) mailAddress.getDisplayName());
        }

        return list;
    }

    /**
     * Reads the list shape written by toPropertyList into target, adding one MailAddress per
     * entry. Entries that lack the nested address object are skipped rather than raising an error.
     */
    static void fillMailAddresses(PropertyList source, MailAddressCollection target)
    {
        // The double cast lets the untyped PropertyList be iterated as JsonReader elements; an
        // element of another type would throw ClassCastException when the loop reaches it.
        for (JsonReader address : (Iterable<JsonReader>) (Iterable) source)
        {
            if (address.has(StringDecoder.decode(new byte[]{})))
            {
                String emailAddress = address.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                target.addMailAddress(new MailAddress(emailAddress, address.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})), true));
            }
        }
    }

    /**
     * Builds a new MailMessage from a JSON message object. Each field is optional and copied only
     * when its key is present, so a JSON object with none of the keys yields a default
     * MailMessage.
     */
    static MailMessage toMailMessage(JsonReader message)
    {
        MailMessage mailMessage = new MailMessage();

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            mailMessage.isDraft(message.getBoolean(StringDecoder.decode(new byte[]{})));
        }

        // The To, CC, Bcc and reply-to lists all go through fillMailAddresses, so they share its
        // entry shape and its rule of skipping entries without a nested address.
        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            fillMailAddresses(message.getArray(StringDecoder.decode(new byte[]{})),
                    mailMessage.getTo());
        }

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            fillMailAddresses(
                    message.getArray(StringDecoder.decode(new byte[]{})),
                    mailMessage.getCC());
        }

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            fillMailAddresses(
                    message.getArray(StringDecoder.decode(new byte[]{})),
                    mailMessage.getBcc());
        }

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            fillMailAddresses(
                    message.getArray(StringDecoder.decode(new byte[]{})),
                    mailMessage.getReplyToList());
        }

        // The body object gives content and a content type; the type is compared against a single
        // string, and any other value, including an unexpected one, selects HTML.
        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            String content = message.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
            String contentType = message.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
            // 0 - plain text, 1 - html
            int bodyType = contentType.equals(StringDecoder.decode(new byte[]{})) ? 0 : 1;

            // Null or empty content leaves both the plain and the HTML body unset, so the
            // MailMessage keeps its defaults.
            if (!StringExtensions.isNullOrEmpty(content))
            {
                switch (bodyType)
                {
                    case 0:
                        mailMessage.setBody( content);
                        break;
                    case 1:
                        mailMessage.setHtmlBody( content);
                        break;
                    default:
                        break;
                }
            }
        }

        // Raw headers are copied only when the array has at least one element; for a two-element
        // array a String[2] is allocated and filled by index, keeping the JSON order.
        if (message.has(StringDecoder.decode(new byte[]{})) &&
                !message.getArray(StringDecoder.decode(new byte[]{})).isEmpty())
        {
            PropertyList rawHeadersList = message.getArray(StringDecoder.decode(new byte[]{}));
            mailMessage.setRawHeaders( new String[rawHeadersList.size()]);
            for (int i = 0; i < rawHeadersList.size(); i++)
                mailMessage.getRawHeaders()[i] = rawHeadersList.getString(i);
        }

        // The single string is stored as the header named by HeaderNames.getName(12), the same
        // header toPropertyBag reads back when writing JSON.
        if (message.has(StringDecoder.decode(new byte[]{})))
		{
			String []text = new String[1];
			text[0] = message.getString(StringDecoder.decode(new byte[]{}));
			mailMessage.getHeaders().set(HeaderNames.getName(12), text[0]);
		}

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            mailMessage.setDateTime(DateTime.parse(message.getString(StringDecoder.decode(new byte[]{}))));
        }

        // Priority starts at Normal and changes to High or Low only on an exact, case-sensitive
        // match with one of two strings; any other text, such as a value in different case, leaves
        // Normal.
        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            String priority = message.getString(StringDecoder.decode(new byte[]{}));
            MailPriority mailPriority = MailPriority.Normal;
            if (priority.equals(StringDecoder.decode(new byte[]{})))
                mailPriority = MailPriority.High;
            else if (priority.equals(StringDecoder.decode(new byte[]{})))
                mailPriority = MailPriority.Low;

            mailMessage.setPriority( mailPriority);
        }

        // Each header object supplies a name and a value, written into the message headers in list
        // order.
        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            TextBuffer textBuilder = new TextBuffer();

            for (JsonReader header : (Iterable<JsonReader>) (Iterable) message.getObjects(StringDecoder.decode(new byte[]{})))
                mailMessage.getHeaders().set(header.getString(StringDecoder.decode(new byte[]{})), header.getString(StringDecoder.decode(new byte[]{})));
        }

        // Sender and From each need both the outer object and its nested address object; when the
        // outer object exists without the nested one, nothing is set. The address and display name
        // are read with optString from the nested object.
        if (message.has(StringDecoder.decode(new byte[]{})) &&
                message.getObject(StringDecoder.decode(new byte[]{})).has(StringDecoder.decode(new byte[]{})))
        {
            String address = message.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
            String displayName = message.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));

            mailMessage.setSender(new MailAddress(address, displayName));
        }

        // Same two-level check as for the sender, with the result going to setFrom.
        if (message.has(StringDecoder.decode(new byte[]{})) &&
                message.getObject(StringDecoder.decode(new byte[]{})).has(StringDecoder.decode(new byte[]{})))
        {
            String address = message.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
            String displayName = message.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));

            mailMessage.setFrom(new MailAddress(address, displayName));
        }

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            mailMessage.setSubject(message.getString(StringDecoder.decode(new byte[]{})));
        }

        if (message.has(StringDecoder.decode(new byte[]{})))
        {
            mailMessage.setReadReceiptEnabled(message.getBoolean(StringDecoder.decode(new byte[]{})));
        }

        return mailMessage;
    }

    /**
     * Builds the JSON property bag for a MailMessage. The address lists, body, raw headers,
     * content type, attachment flag, priority and subject are written in either mode. When compact
     * is false, the bag also gets up to five extended headers, the draft flag, several timestamps,
     * the read-receipt flag and the From and Sender objects.
     */
    static JsonReader toPropertyBag(MailMessage message, boolean compact)
    {
        JsonReader propertyBag = new JsonReader();

        // This boolean comes from isSensitiveHeaderSet and is written even when false.
        propertyBag.putBoolean(StringDecoder.decode(new byte[]{}),
                (message.isSensitiveHeaderSet()));

        // All four address lists are written even when empty, because toPropertyList returns an
        // empty list for an empty collection; the local variable is reused for each list.
        PropertyList recipients = toPropertyList(message.getTo());
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) recipients);

        recipients = toPropertyList(message.getBcc());
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) recipients);

        recipients = toPropertyList(message.getCC());
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) recipients);

        recipients = toPropertyList(message.getReplyToList());
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) recipients);


        // The body object is put into the bag before it is filled. hasHtmlBody decides both the
        // content-type string and which body text is sent; when it is false, the plain body is
        // used even if it is null.
        JsonReader body = new JsonReader();
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) body);

        String bodyContent;
        if (message.hasHtmlBody)
        {
            body.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
            bodyContent = message.getHtmlBody();
        }
        else
        {
            body.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
            bodyContent = message.getBody();
        }
        body.put(StringDecoder.decode(new byte[]{}), (Object) bodyContent);

        // Raw headers are written only when the array is non-null and non-empty, keeping their
        // order.
        if (message.getRawHeaders() != null && message.getRawHeaders().length > 0)
        {
            PropertyList rawHeaders = new PropertyList();
            propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) rawHeaders);

            for (String header : message.getRawHeaders())
                rawHeaders.add(header);
        }

		// The header named by HeaderNames.getName(12), which toMailMessage fills, is copied only
		// when it is present and non-empty.
		java.lang.String contentType = message.getHeaders().get(HeaderNames.getName(12));
		if (!StringExtensions.isNullOrEmpty(contentType))
			propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) contentType);

		// The flag is true when there is at least one attachment or at least one linked resource;
		// for example, 0 attachments and 2 linked resources still give true.
		propertyBag.putBoolean(StringDecoder.decode(new byte[]{}),
				message.getAttachments().size() > 0 ||
				message.getLinkedResources().size() > 0);

        // Priority is sent as the text of the enum's toString, and the subject as given.
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) message.getPriority().toString());
        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) message.getSubject());

        // This whole block is skipped for compact output, so compact bags carry no dates, draft
        // flag, read-receipt flag, From or Sender.
        if (!compact)
        {
            PropertyList extendedHeaders = new PropertyList();
            // Header names that pass the lowercase prefix test become name/value objects, and a
            // null value is sent as an empty string.
            for (String name : message.getHeaders().getAllKeys())
            {
                if (name.trim().toLowerCase().startsWith(""))
                {
                    JsonReader header = new JsonReader();
                    header.put(StringDecoder.decode(new byte[]{}), (Object) name);
                    String value = message.getHeaders().get(name);

                    header.put(StringDecoder.decode(new byte[]{}),
                            (value == null) ? "" : (Object) value);

                    extendedHeaders.add(header);
                    // The loop stops once five headers are collected; with eight matching headers,
                    // only the first five in key order are sent.
                    if (extendedHeaders.size() >= 5)
                        break;
                }
            }
	
			// The extended-header list is stored only if at least one header matched.
			if (!extendedHeaders.isEmpty())
				propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) extendedHeaders);
	
	        propertyBag.putBoolean(StringDecoder.decode(new byte[]{}),
		                message.isDraft());
	
	        // One format string serves every timestamp below, and each date is converted to
	        // universal time before formatting.
	        String format = StringDecoder.decode(new byte[]{});
	        propertyBag.put(StringDecoder.decode(new byte[]{}),
	                        (Object) DateTime.toString(message.getDate2().toUniversalTime(), format));
	
	        // Two entries take the current time; getNow is called separately for each, so they
	        // come from two reads of the clock.
	        propertyBag.put(StringDecoder.decode(new byte[]{}),
	                        (Object) DateTime.toString((DateTime.getNow()).toUniversalTime(), format));
	
	        propertyBag.put(StringDecoder.decode(new byte[]{}),
	                        (Object) DateTime.toString((DateTime.getNow()).toUniversalTime(), format));
	
	        // This entry uses PropertyWriter.getLatestDate, and when that returns
	        // DateTime.MinValue it falls back to the message date, so the entry is always written.
	        DateTime date = PropertyWriter.getLatestDate(message);
	
	        propertyBag.put(StringDecoder.decode(new byte[]{}),
	                        date != DateTime.MinValue ? (Object) date.toUniversalTime().toString(format) :
	                        (Object) message.getDate2().toUniversalTime().toString(format));
	
	
	        propertyBag.putBoolean(StringDecoder.decode(new byte[]{}),
	                        message.isReadReceiptEnabled());
	
	
	        // From and Sender are each written as an outer object wrapping an address object with
	        // the display name and the address, the two-level shape toMailMessage reads; a null
	        // address leaves its object out.
	        if (message.getFrom() != null)
	        {
	            JsonReader representing = new JsonReader();
	            propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) representing);
	
	            JsonReader address = new JsonReader();
	            representing.put(StringDecoder.decode(new byte[]{}), (Object) address);
	
	            address.put(StringDecoder.decode(new byte[]{}),
	                            (Object) message.getFrom().getDisplayName());
	            address.put(StringDecoder.decode(new byte[]{}),
	                            (Object) message.getFrom().getAddress());
	        }
	
	        if (message.getSender() != null)
	        {
	            JsonReader sender = new JsonReader();
	            propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) sender);
	
	            JsonReader address = new JsonReader();
	            sender.put(StringDecoder.decode(new byte[]{}), (Object) address);
	
	            address.put(StringDecoder.decode(new byte[]{}),
	                            (Object) message.getSender().getDisplayName());
	            address.put(StringDecoder.decode(new byte[]{}),
	                            (Object) message.getSender().getAddress());
	        }

        }

        return propertyBag;
    }

    /**
     * Builds a JSON object from a MapiMessage's properties. Each property is looked up separately
     * and its entry written only when the property exists, except the body object, which is always
     * written. The last three entries depend on a boolean already placed in the same object, so
     * they must stay after the entries that set it.
     */
    static JsonReader readMapiMessage(MapiMessage message)
    {
        JsonReader messageJson = new JsonReader();

        MapiProperty property = message.getProperty(KnownPropertyList.MESSAGE_FLAGS);
        if (property != null)
        {
            // Two bits of the message flags become separate booleans: flags 9 sets both, 8 only
            // the first, 1 only the second, 0 neither; toMapiPropertyCollection rebuilds the value
            // from the same two masks.
            long flags = property.getInt32();

            messageJson.putBoolean(StringDecoder.decode(new byte[]{}),
                    (flags & 8L) > 0L);

            messageJson.putBoolean(StringDecoder.decode(new byte[]{}),
                    (flags & 1L) > 0L);
        }

        // The Bcc, CC, reply-recipient and To display strings are each parsed back into an address
        // collection. A null, empty or whitespace-only string, or one that parses to no address,
        // writes no entry.
        property = message.getProperty(KnownPropertyList.DISPLAY_BCC);
        String value = property != null ? property.getString() : null;

        if (StringExtensions.trim(value != null ? value : "").length() != 0)
        {
            MailAddressCollection bccAddresses = MailAddressCollection.to_MailAddressCollection(value);

            if (bccAddresses != null && bccAddresses.size() > 0)
                messageJson.put(StringDecoder.decode(new byte[]{}), (Object) toPropertyList(bccAddresses));
        }

        // The body object is always present; its content entry stays null when the body type
        // matches none of the cases.
        String body = null;
        JsonReader propertyBag = new JsonReader();
        messageJson.put(StringDecoder.decode(new byte[]{}), (Object) propertyBag);

        // Types 0 and 1 take the plain and HTML bodies, and type 2 takes the RTF body bytes and
        // turns them into text with TextCodec.decodeDefault.
        switch (message.getBodyType())
        {
            case 0:
                propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                body = message.getBody();
                break;
            case 1:
                propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                body = message.getBodyHtml();
                break;
            case 2:
                propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                body = TextCodec.decodeDefault(message.getBodyRtf());
                break;
            default:
                break;
        }

        propertyBag.put(StringDecoder.decode(new byte[]{}), (Object) body);

        // The categories property is found through a tag looked up by name, and is then read from
        // the property collection by that tag.
        long tag = message.getPropertyTag(StringDecoder.decode(new byte[]{}));
        MapiProperty categories = message.getProperties().get_Item(tag);

        if (categories != null)
        {
            String categoriesString = categories.getString();
            // The comma-separated string is split with option 1 and each piece is added in order,
            // so a string with one comma gives two pieces; a null string is split as an empty
            // string.
            String[] categoriesArray = StringExtensions.split(categoriesString != null ? categoriesString : "", new char[]{','}, (short) 1);

            PropertyList array = new PropertyList();
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) array);

            for (String category : categoriesArray)
                array.add(category);
        }

        property = message.getProperty(KnownPropertyList.DISPLAY_CC);
        value = property != null ? property.getString() : null;

        if (StringExtensions.trim(value != null ? value : "").length() != 0)
        {
            MailAddressCollection ccAddresses = MailAddressCollection.to_MailAddressCollection(value);

            if (ccAddresses != null && ccAddresses.size() > 0)
                messageJson.put(StringDecoder.decode(new byte[]{}), (Object) toPropertyList(ccAddresses));
        }

        property = message.getProperty(KnownPropertyList.CONVERSATION_ID);
        if (property != null)
        {
            // The conversation id is binary, so its bytes are converted to a string with
            // ByteStringConverter before being stored.
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) ByteStringConverter.bytesToString(property.getData()));
        }

        // Each time property is converted to universal time before it is formatted, as in
        // toPropertyBag.
        property = message.getProperty(KnownPropertyList.CREATION_TIME);
        if (property != null)
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) DateTime.toString((property.getDateTimeValue()).toUniversalTime(), StringDecoder.decode(new byte[]{})));

        property = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        if (property != null)
        {
            messageJson.putBoolean(StringDecoder.decode(new byte[]{}), property.getBoolean());
        }

        property = message.getProperty(KnownPropertyList.IMPORTANCE);

        if (property != null)
        {
            // Importance values 0, 1 and 2 each map to their own string, and any other value
            // writes no entry; toMapiPropertyCollection maps three strings back to 1, 2 and 0 and
            // anything else to -1.
            switch (property.getInt32())
            {
                case 0:
                    messageJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                    messageJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                case 2:
                    messageJson.put(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
        }

        // Each attachment is converted with AttachmentConverter.toMapiPropertyBag and appended in
        // iteration order; a null or empty attachment list writes no entry.
        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
			PropertyList attachments = new PropertyList();
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) attachments);

		    Iterator iterator = message.getAttachments().iterator();
		    while (iterator.hasNext())
		        attachments.add(AttachmentConverter.toMapiPropertyBag((MapiAttachment) iterator.next()));
		}

        property = message.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (property != null)
        {
            String headers = property.getString();
            if (!StringExtensions.isNullOrEmpty(headers))
            {
                // Headers are split on newlines and then each line on colons, and only lines with
                // exactly two parts are kept. So "Name: value" is kept, while "Name: 10:30", which
                // gives three parts, and a continuation line with no colon are dropped.
                String[] headersArray = StringExtensions.split(headers, '\n');

                PropertyList propertiesList = new PropertyList();

                for (int i = 0; i < headersArray.length; i++)
                {
                    String header = headersArray[i];
                    if (header != null)
                    {
                        String[] pair = StringExtensions.split(header, ':');

                        if (pair.length == 2)
                        {
                            JsonReader extendedHeader = new JsonReader();
                            String name = StringExtensions.trim(pair[0]);
                            name = (name != null) ? name : "";

                            // Names that pass the prefix test are trimmed and sent with their
                            // trimmed value; the list is stored only when at least one header was
                            // kept.
                            if (name.toLowerCase().startsWith(""))
                            {
                                extendedHeader.put(StringDecoder.decode(new byte[]{}), (Object) StringExtensions.trim(name));
                                String value1 = pair[1];
                                extendedHeader.put(StringDecoder.decode(new byte[]{}),
                                        (Object) StringExtensions.trim(value1 != null ? value1 : ""));

                                propertiesList.add(extendedHeader);
                            }
                        }
                    }
                }

                if (propertiesList.size() > 0)
                    messageJson.put(StringDecoder.decode(new byte[]{}), (Object) propertiesList);
            }
        }

        property = message.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);

        if (property != null)
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) DateTime.toString(property.getDateTimeValue().toUniversalTime(), StringDecoder.decode(new byte[]{})));

        property = message.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);

        if (property != null)
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) DateTime.toString(property.getDateTimeValue().toUniversalTime(), StringDecoder.decode(new byte[]{})));

        property = message.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        value = property != null ? property.getString() : null;

        if (StringExtensions.trim((value != null ? value : "")).length() != 0)
        {
            MailAddressCollection replyAddresses = MailAddressCollection.to_MailAddressCollection(value);
            if (replyAddresses != null && replyAddresses.size() > 0)
                messageJson.put(StringDecoder.decode(new byte[]{}), (Object) toPropertyList(replyAddresses));
        }

        // The sender name and the sent-representing address go into one nested object, written
        // when either is present; the missing one is stored as null.
        MapiProperty senderNameProp = message.getProperty(KnownPropertyList.SENDER_NAME);
        MapiProperty senderAddressProp = message.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);

        String senderName = senderNameProp == null ? null : senderNameProp.getString();
        String senderAddress = senderAddressProp == null ? null : senderAddressProp.getString();

        if (senderName != null || senderAddress != null)
        {
            JsonReader representingFrom = new JsonReader();
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) representingFrom);

            JsonReader jObjectData = new JsonReader();
            representingFrom.put(StringDecoder.decode(new byte[]{}), (Object) jObjectData);

            jObjectData.put(StringDecoder.decode(new byte[]{}), (Object) senderName);
            jObjectData.put(StringDecoder.decode(new byte[]{}), (Object) senderAddress);
        }

        property = message.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (property != null)
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) DateTime.toString(property.getDateTimeValue().toUniversalTime(), StringDecoder.decode(new byte[]{})));

        property = message.getProperty(KnownPropertyList.TAG_SUBJECT);
        if (property != null)
            messageJson.put(StringDecoder.decode(new byte[]{}), (Object) property.getString());

        property = message.getProperty(KnownPropertyList.DISPLAY_TO);
        value = property != null ? property.getString() : null;

        if (StringExtensions.trim((value != null ? value : "")).length() != 0)
        {
            MailAddressCollection toAddresses = MailAddressCollection.to_MailAddressCollection(value);
            if (toAddresses != null && toAddresses.size() > 0)
                messageJson.put(StringDecoder.decode(new byte[]{}), (Object) toPropertyList(toAddresses));
        }

        // These three properties are exported only when a boolean stored earlier in messageJson is
        // present and true; otherwise all three are omitted.
        if (messageJson.has(StringDecoder.decode(new byte[]{})) &&
            messageJson.getBoolean(StringDecoder.decode(new byte[]{})))
        {

            property = message.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
            if (property != null)
                messageJson.put(StringDecoder.decode(new byte[]{}), (Object) property.getString());

            property = message.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
            if (property != null)
                messageJson.putBoolean(StringDecoder.decode(new byte[]{}), property.getBoolean());

            property = message.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
            if (property != null)
                messageJson.putBoolean(StringDecoder.decode(new byte[]{}), property.getBoolean());
        }

        return messageJson;
    }

    /**
     * Does the reverse of readMapiMessage, building a MapiPropertyCollection from a JSON message
     * and adding a property only for each key present. Address lists are joined into header
     * strings with toHeaderString, times are parsed with DateTime.parse, and the message-flags
     * property is always set, even when neither flag key is present.
     */
    static MapiPropertyCollection toMapiPropertyCollection(JsonReader messageInfo)
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            MailAddressCollection mailAddressCollection = new MailAddressCollection();
            // Recipients without the nested address object are skipped; the display string is
            // still written when the list is empty or every entry was skipped.
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String mailAddress = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    mailAddressCollection.addMailAddress(new MailAddress(mailAddress, recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})), true));
                }
            }

            properties.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, mailAddressCollection.toHeaderString()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            String content = messageInfo.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
            String contentType = messageInfo.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
            // 0 - plain text, 1 - html
            int bodyType = contentType.equals(StringDecoder.decode(new byte[]{})) ? 0 : 1;

            // Empty content adds neither BODY nor TAG_HTML, matching toMailMessage.
            if (!StringExtensions.isNullOrEmpty(content))
            {
                switch (bodyType)
                {
                    case 0:
                        properties.add(new MapiProperty(KnownPropertyList.BODY, content));
                        break;
                    case 1:
                        properties.add(new MapiProperty(KnownPropertyList.TAG_HTML, content));
                        break;
                    default:
                        break;
                }
            }
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            MailAddressCollection mailAddressCollection = new MailAddressCollection();
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String mailAddress = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    mailAddressCollection.addMailAddress(new MailAddress(mailAddress, recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})), true));
                }
            }

            properties.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, mailAddressCollection.toHeaderString()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
            properties.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, messageInfo.getString(StringDecoder.decode(new byte[]{}))));

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            DateTime value = DateTime.parse(messageInfo.getString(StringDecoder.decode(new byte[]{})));
            properties.add(new MapiProperty(KnownPropertyList.CREATION_TIME, value.Clone()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
            properties.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, messageInfo.getBoolean(StringDecoder.decode(new byte[]{}))));

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            String importance = messageInfo.getString(StringDecoder.decode(new byte[]{}));

            // -1 remains when the string matches none of the three, so an unknown importance still
            // produces an IMPORTANCE property, with value -1.
            int intImportance = -1;
            if (importance.equals(StringDecoder.decode(new byte[]{})))
                intImportance = 1;
            else if (importance.equals(StringDecoder.decode(new byte[]{})))
                intImportance = 2;
            else if (importance.equals(StringDecoder.decode(new byte[]{})))
                intImportance = 0;

            properties.add(new MapiProperty(KnownPropertyList.IMPORTANCE, intImportance));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            // Each header object contributes a name, a colon and a value appended to one buffer,
            // and the result replaces TRANSPORT_MESSAGE_HEADERS.
            TextBuffer textBuilder = new TextBuffer();
            for (JsonReader header : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
				String strArray[] = new String[3];
				strArray[0] = header.getString(StringDecoder.decode(new byte[]{}));
				strArray[1] = ":";
				strArray[2] = header.getString(StringDecoder.decode(new byte[]{}));
                textBuilder.append(StringExtensions.concat(strArray));
            }

			properties.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, textBuilder.toString());
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            properties.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID,
                    messageInfo.getString(StringDecoder.decode(new byte[]{})));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
            properties.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, messageInfo.getBoolean(StringDecoder.decode(new byte[]{})));

        // Flags start at 0 and gain 8 and 1 from two booleans, the masks readMapiMessage tests.
        // With both true the value is 9; with neither it is 0, which is still written by
        // setOrUpdate.
        long flags = 0;
        if (messageInfo.has(StringDecoder.decode(new byte[]{})) &&
                messageInfo.getBoolean(StringDecoder.decode(new byte[]{})))
            flags |= 8L;

        if (messageInfo.has(StringDecoder.decode(new byte[]{})) &&
                messageInfo.getBoolean(StringDecoder.decode(new byte[]{})))
            flags |= 1L;

        // 235339779 (0x0E070003) is the tag of the message flags property
        properties.setOrUpdate(MapiProperty.createMapiPropertyFromLong(235339779L, flags));

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
            properties.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, messageInfo.getBoolean(StringDecoder.decode(new byte[]{})));

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            DateTime value = DateTime.parse(messageInfo.getString(StringDecoder.decode(new byte[]{})));
            properties.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, value.Clone());
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            DateTime value = DateTime.parse(messageInfo.getString(StringDecoder.decode(new byte[]{})));
            properties.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, value.Clone()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            MailAddressCollection mailAddressCollection = new MailAddressCollection();
            for (JsonReader replyTo : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (replyTo.has(StringDecoder.decode(new byte[]{})))
                {
                    String mailAddress = replyTo.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    mailAddressCollection.addMailAddress(new MailAddress(mailAddress, replyTo.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})), true));
                }
            }

            properties.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, mailAddressCollection.toHeaderString()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})) &&
            messageInfo.getObject(StringDecoder.decode(new byte[]{})).has(StringDecoder.decode(new byte[]{})))
        {
            String email = messageInfo.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
            String name = messageInfo.getObject(StringDecoder.decode(new byte[]{})).getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
        
            // The display name falls back to the email text when the name is blank; for example, a
            // name of two spaces gives the email as SENDER_NAME.
            String displayName = StringExtensions.trim(name).length() > 0 ? name : email;
		
            properties.setProperty(KnownPropertyList.SENDER_NAME, displayName);
            properties.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, email);
        
            // SENDER_EMAIL_ADDRESS is set only when the email is null or empty, or when
            // PropertyWriter.isCharsetEncoded reports it as charset-encoded; otherwise only
            // SENT_REPRESENTING_EMAIL_ADDRESS holds it.
            if (StringExtensions.isNullOrEmpty(email) ||
				PropertyWriter.isCharsetEncoded(email))
                properties.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, email);
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            DateTime value = DateTime.parse(messageInfo.getString(StringDecoder.decode(new byte[]{})));
            properties.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            properties.setProperty(KnownPropertyList.TAG_SUBJECT, messageInfo.getString(StringDecoder.decode(new byte[]{})));
        }

        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            MailAddressCollection mailAddressCollection = new MailAddressCollection();
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String mailAddress = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    mailAddressCollection.addMailAddress(new MailAddress(mailAddress, recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})), true));
                }
            }

            properties.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, mailAddressCollection.toHeaderString()));
        }

        // Each header object whose lowercased name passes the suffix test adds a MESSAGE_SIZE
        // property from its long value.
        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            for (JsonReader header : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (header.getString("").toLowerCase().endsWith(StringDecoder.decode(new byte[]{})))
                {
                    properties.add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE,
                            header.getLong(StringDecoder.decode(new byte[]{}))));
                }
            }
        }

        return properties;
    }

    /**
     * Appends recipients from three JSON recipient arrays to message.getRecipients(), passing
     * recipient types 3, 2 and 1 in that order. Entries without the nested address object are
     * skipped, a null display name becomes an empty string, and the recipient list is not cleared
     * first.
     */
    static void fillRecipients(JsonReader messageInfo, MapiMessage message)
    {
        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String displayName = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    message.getRecipients().add(displayName != null ? displayName : "",
                            recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})),
                            3);
                }
            }
        }

        // Same loop for the second array, added with recipient type 2.
        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String displayName = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    message.getRecipients().add(displayName != null ? displayName : "",
                            recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})),
                            2);
                }
            }
        }
        // Same loop for the third array, added with recipient type 1.
        if (messageInfo.has(StringDecoder.decode(new byte[]{})))
        {
            for (JsonReader recipient : (Iterable<JsonReader>) (Iterable) messageInfo.getObjects(StringDecoder.decode(new byte[]{})))
            {
                if (recipient.has(StringDecoder.decode(new byte[]{})))
                {
                    String displayName = recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{}));
                    message.getRecipients().add(displayName != null ? displayName : "",
                            recipient.getObject(StringDecoder.decode(new byte[]{})).optString(StringDecoder.decode(new byte[]{})),
                            1);
                }
            }
        }
    }
}
