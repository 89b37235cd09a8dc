/*
 * Turns a MailMessage into one JSON string holding the sender, a single envelope with recipients
 * and subject, copied headers, bodies, priority headers and attachments. Addresses go through
 * toJsonAddress. Attachments, the message's linked resources and those of each alternate view all
 * share one array, built with toJsonResource and addResources. Nothing is kept between calls; each
 * call builds a fresh object tree.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.io.MemoryStream;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class MessageJsonSerializer
{
	
	// To skip the specified headers
	private static final Set<String> HEADERS_TO_SKIP = new HashSet<String>(Arrays.asList(zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), "", zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), "cc", zbny.a(new byte[]{})));
	// To serialize the mailAddress in json
	static JsonObject toJsonAddress(MailAddress mailAddress)
	{
		// The address and its display name become two members of one object.
		JsonObject addressToReturn = new JsonObject();
		addressToReturn.put(zbny.a(new byte[]{}), (Object) mailAddress.getAddress());
		addressToReturn.put(zbny.a(new byte[]{}), (Object) mailAddress.getDisplayName());
		return addressToReturn;
	}
	
	// Convert message to Json
	static String toJson(MailMessage message, boolean dotNetCompatible)
	{
		JsonObject json = new JsonObject();
		JsonObject options = new JsonObject();
		JsonObject compatibility = new JsonObject();
		// The options member holds a compatibility object whose boolean flag comes from
		// dotNetCompatible.
		options.put(zbny.a(new byte[]{}), compatibility);
		compatibility.putBoolean(zbny.a(new byte[]{}), dotNetCompatible);
		json.put(zbny.a(new byte[]{}), options);
		json.put(zbny.a(new byte[]{}), toJsonAddress(message.getFrom()));
		JsonArray envelopeCollection = new JsonArray();
		json.put(zbny.a(new byte[]{}), envelopeCollection);
		// Only one envelope is created, and the To, CC and Bcc lists all go into it.
		JsonObject envelope = new JsonObject();
		envelopeCollection.add(envelope);
		
		// Serialize the addresses
		JsonArray to = new JsonArray();
		for (MailAddress curMailAddress : message.getTo())
		{
			to.add(toJsonAddress(curMailAddress));
		}
		// Empty recipient lists are left out of the envelope rather than written as empty arrays.
		if (to.size() > 0)
		{
			envelope.put("", to);
		}
		JsonArray cc = new JsonArray();
		for (MailAddress curMailAddress : message.getCC())
		{
			cc.add(toJsonAddress(curMailAddress));
		}
		if (cc.size() > 0)
		{
			envelope.put("cc", cc);
		}
		JsonArray bcc = new JsonArray();
		for (MailAddress curMailAddress : message.getBcc())
		{
			bcc.add(toJsonAddress(curMailAddress));
		}
		if (bcc.size() > 0)
		{
			envelope.put(zbny.a(new byte[]{}), bcc);
		}
		envelope.put(zbny.a(new byte[]{}), (Object) message.getSubject());
		
		// Header objects
		JsonObject header = new JsonObject();
		json.put(zbny.a(new byte[]{}), header);
		for (String curHeaderKey : message.getHeaders().getAllKeys())
		{
			// Skip the specified headers
			if (!HEADERS_TO_SKIP.contains(curHeaderKey.toLowerCase()))
			{
				String curheaderKeyElement = curHeaderKey;
				String curHeaderKeyValue = TypeCaster.castAs(message.getHeaders().get(curheaderKeyElement), String.class);
				// A null header value is written as an empty string.
				if (curHeaderKeyValue == null)
					curHeaderKeyValue = "";
				header.put(curheaderKeyElement, (Object) curHeaderKeyValue);
			}
		}
		// Only the first reply-to address is written; the break ends the loop after one pass.
		for (MailAddress curReplyToAddres : message.getReplyToList())
		{
			json.put(zbny.a(new byte[]{}), toJsonAddress(curReplyToAddres));
			break;
		}
		
		// Adding the message body
		JsonArray body = new JsonArray();
		json.put(zbny.a(new byte[]{}), body);
		// An HTML body, when present, is added first; the plain body is added in every case.
		if (message.isBodyHtml())
		{
			JsonObject curBody = new JsonObject();
			curBody.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
			curBody.put(zbny.a(new byte[]{}), (Object) message.getHtmlBody());
			body.add(curBody);
		}
		JsonObject plainBody = new JsonObject();
		plainBody.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
		plainBody.put(zbny.a(new byte[]{}), (Object) message.getBody());
		body.add(plainBody);
		
		// Message Priority settings
		switch (message.getPriority())
		{
			case High:
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				header.put(zbny.a(new byte[]{}), (Object) "1");
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				break;
			case Low:
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				header.put(zbny.a(new byte[]{}), (Object) "5");
				header.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
				break;
			default:
				break;
		}
		
		// Message Attachments
		JsonArray attachments = new JsonArray();
		if (message.getAttachments().size() > 0)
		{
			for (Attachment curAttachment : message.getAttachments())
			{
				// The attachment stream is cast to MemoryStream, so any other stream type throws
				// ClassCastException; its whole content is Base64-encoded.
				MemoryStream msStream = (MemoryStream) curAttachment.getStream();
				JsonObject curAttach = new JsonObject();
				attachments.add(curAttach);
				curAttach.put(zbny.a(new byte[]{}), (Object) curAttachment.getName());
				curAttach.put(zbny.a(new byte[]{}), (Object) curAttachment.getContentDisposition().getFileName());
				curAttach.put(zbny.a(new byte[]{}), (Object) Base64.toBase64String(msStream.toArray()));
				// Inline attachments get one disposition value and all others get another.
				curAttach.put(zbny.a(new byte[]{}), curAttachment.getContentDisposition().getInline() ? (Object) zbny.a(new byte[]{}) : (Object) zbny.a(new byte[]{}));
				curAttach.put(zbny.a(new byte[]{}), (Object) curAttachment.getContentId());
				curAttach.put(zbny.a(new byte[]{}), (Object) curAttachment.getContentType().toString());
			}
		}
		// Linked resources of the message and of every alternate view are appended to the same
		// array as the attachments.
		addResources(attachments, message.getLinkedResources());
		for (AlternateView av : message.getAlternateViews())
		{
			addResources(attachments, av.getLinkedResources());
		}
		// The attachments member is left out when nothing was added.
		if (attachments.size() > 0)
			json.put(zbny.a(new byte[]{}), attachments);
		
		return json.toString();
	}
	
	private static JsonObject toJsonResource(LinkedResource linkedRes)
	{
		JsonObject curAttach = new JsonObject();
		// As with attachments, the resource stream must be a MemoryStream or the cast throws.
		MemoryStream msStream = (MemoryStream) linkedRes.getStream();
		curAttach.put(zbny.a(new byte[]{}), (Object) linkedRes.hasData());
		curAttach.put(zbny.a(new byte[]{}), (Object) Base64.toBase64String(msStream.toArray()));
		curAttach.put(zbny.a(new byte[]{}), (Object) linkedRes.getContentDisposition().getDispositionType());
		curAttach.put(zbny.a(new byte[]{}), (Object) linkedRes.getContentId());
		curAttach.put(zbny.a(new byte[]{}), (Object) linkedRes.getContentType().toString());
		return curAttach;
	}
	
	private static void addResources(JsonArray arr, LinkedResourceCollection collection)
	{
		for (LinkedResource lr : collection)
		{
			arr.add(toJsonResource(lr));
		}
	}
}
