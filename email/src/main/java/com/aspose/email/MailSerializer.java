/*
 * Converts a MailMessage into a JSON string. The root object holds a settings object with the
 * caller's flag, the sender, a one-element recipients list, a headers object, an optional
 * reply-to, a list of bodies and, when there is anything to include, a list of attachments and
 * linked resources. Every address goes through toAddressNode and every linked resource through
 * toResourceNode, so each has the same shape wherever it appears. Attachment and resource content
 * is read from MemoryStream instances and embedded as Base64.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.system.io.MemoryStream;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class MailSerializer
{
    /**
     * Header names left out of the headers object. serialize lowercases each header name before
     * the lookup, so an entry only matches when written in lower case, as "cc" is.
     */
    private static final Set<String> skippedHeaders = new HashSet<String>(Arrays.asList(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "cc",
        StringDecoder.decode(new byte[] {})));

    /**
     * Adds two properties: the address string, then the display name.
     */
    static JsonObject toAddressNode(MailAddress address)
    {
        JsonObject node = new JsonObject();
        node.add(StringDecoder.decode(new byte[] {}), (Object) address.getAddress());
        node.add(StringDecoder.decode(new byte[] {}), (Object) address.getDisplayName());
        return node;
    }

    static String serialize(MailMessage message, boolean settingFlag)
    {
        JsonObject root = new JsonObject();

        JsonObject settings = new JsonObject();
        JsonObject innerSettings = new JsonObject();
        settings.add(StringDecoder.decode(new byte[] {}), innerSettings);
        // settingFlag is written only inside the nested settings object, not at the root.
        innerSettings.addBoolean(StringDecoder.decode(new byte[] {}), settingFlag);
        root.add(StringDecoder.decode(new byte[] {}), settings);

        MailAddress from = message.getFrom();
        root.add(StringDecoder.decode(new byte[] {}), toAddressNode(from));

        NodeList2 recipientsList = new NodeList2();
        root.add(StringDecoder.decode(new byte[] {}), recipientsList);
        // Recipients form a single JSON object inside a list. The to, cc and bcc arrays are added
        // only when non-empty, so a message without cc produces no cc key.
        JsonObject recipients = new JsonObject();
        recipientsList.add(recipients);

        NodeList2 to2 = new NodeList2();
        for (MailAddress it : message.getTo())
            to2.add(toAddressNode(it));
        if (to2.size() > 0)
            recipients.add("", to2);

        NodeList2 cc2 = new NodeList2();
        for (MailAddress it : message.getCC())
            cc2.add(toAddressNode(it));
        if (cc2.size() > 0)
            recipients.add("cc", cc2);

        NodeList2 bcc2 = new NodeList2();
        for (MailAddress it : message.getBcc())
            bcc2.add(toAddressNode(it));
        if (bcc2.size() > 0)
            recipients.add(StringDecoder.decode(new byte[] {}), bcc2);

        // The subject sits inside the recipients object rather than at the root.
        recipients.add(StringDecoder.decode(new byte[] {}), (Object) message.getSubject());


        JsonObject headers = new JsonObject();
        root.add(StringDecoder.decode(new byte[] {}), headers);
        for (String name : message.getHeaders().getAllKeys())
            if (!skippedHeaders.contains(name.toLowerCase()))
            {
                String k = name;
                String v = TypeHelper.castAs(message.getHeaders().get(k), String.class);
                // When castAs yields null, the header is still written, with an empty string as
                // its value.
                if (v == null) v = "";
                headers.add(k, (Object) v);
            }


        // only the first reply-to address is written
        Iterable<MailAddress> replyToList = message.getReplyToList();
        Iterator<MailAddress> iter = replyToList.iterator();
        if (iter.hasNext()) {
            MailAddress replyTo = iter.next();
            root.add(StringDecoder.decode(new byte[] {}), toAddressNode(replyTo));
        }


        NodeList2 bodies = new NodeList2();
        root.add(StringDecoder.decode(new byte[] {}), bodies);
        // An HTML body is added first when isBodyHtml is true. The plain-text body is always added
        // after it, so an HTML message carries two body entries.
        if (message.isBodyHtml())
        {
            JsonObject htmlBody = new JsonObject();
            htmlBody.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
            htmlBody.add(StringDecoder.decode(new byte[] {}), (Object) message.getHtmlBody());
            bodies.add(htmlBody);
        }

        JsonObject textBody = new JsonObject();
        textBody.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
        textBody.add(StringDecoder.decode(new byte[] {}), (Object) message.getBody());
        bodies.add(textBody);


        // High and Low each add four headers after the message's own headers; one of them carries
        // 1 for High and 5 for Low. Any other priority adds nothing.
        switch (message.getPriority())
        {
            case High:
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                headers.add(StringDecoder.decode(new byte[] {}), (Object) "1");
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                break;
            case Low:
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                headers.add(StringDecoder.decode(new byte[] {}), (Object) "5");
                headers.add(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
                break;
            default:
                break;
        }


        NodeList2 attachments = new NodeList2();

        if (message.getAttachments().size() > 0) {
            for (Attachment attachment : message.getAttachments()) {
                // The cast requires the attachment's stream to be a MemoryStream; any other stream
                // type throws ClassCastException here.
                MemoryStream ms = (MemoryStream) attachment.getStream();
                JsonObject n = new JsonObject();
                attachments.add(n);
                n.add(StringDecoder.decode(new byte[] {}), (Object) attachment.getName());
                n.add(StringDecoder.decode(new byte[] {}), (Object) attachment.getContentDisposition().getFileName());
                n.add(StringDecoder.decode(new byte[] {}), (Object) Base64Util.toBase64String(ms.toArray()));
                // An inline disposition picks the first of two fixed strings; otherwise the second
                // is written.
                n.add(StringDecoder.decode(new byte[] {}), attachment.getContentDisposition().getInline() ? (Object) StringDecoder.decode(new byte[] {}) : (Object) StringDecoder.decode(new byte[] {}));
                n.add(StringDecoder.decode(new byte[] {}), (Object) attachment.getContentId());
                n.add(StringDecoder.decode(new byte[] {}), (Object) attachment.getContentType().toString());
            }
        }

        // Linked resources from the message and from each alternate view share the attachments
        // list with the real attachments.
        addResources(attachments, message.getLinkedResources());
        for (AlternateView view : message.getAlternateViews())
        {
            addResources(attachments, view.getLinkedResources());
        }

        // The attachments key is left out entirely when there are no attachments or resources.
        if (attachments.size() > 0) {
            root.add(StringDecoder.decode(new byte[] {}), attachments);
        }
        return root.toString();
    }

    /**
     * Builds an entry from a LinkedResource: its hasData result, Base64 content, disposition type,
     * content id and content type. Like attachments, it requires the stream to be a MemoryStream.
     */
    private static JsonObject toResourceNode(LinkedResource resource) {
        JsonObject node = new JsonObject();
        MemoryStream ms = (MemoryStream) resource.getStream();
        node.add(StringDecoder.decode(new byte[] {}), (Object) resource.hasData());
        node.add(StringDecoder.decode(new byte[] {}), (Object) Base64Util.toBase64String(ms.toArray()));
        node.add(StringDecoder.decode(new byte[] {}), (Object) resource.getContentDisposition().getDispositionType());
        node.add(StringDecoder.decode(new byte[] {}), (Object) resource.getContentId());
        node.add(StringDecoder.decode(new byte[] {}), (Object) resource.getContentType().toString());
        return node;
    }

    private static void addResources(NodeList2 nodes, LinkedResourceCollection collection) {
        for (LinkedResource resource : collection) {
            nodes.add(toResourceNode(resource));
        }
    }
}
