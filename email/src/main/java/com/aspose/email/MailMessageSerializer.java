/*
 * Converts a MailMessage into JSON text. The output holds the sender, a single envelope with
 * recipients and subject, headers, reply-to, bodies, priority headers, and attachments plus linked
 * resources. addressToNode builds each address object. addResourceNodes appends the linked
 * resources of the message and of every alternate view to the same array as the attachments. The
 * tree is built from ContactSourceEntry objects and JsonArray lists and rendered once by
 * root.toString.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexParser;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.io.MemoryStream;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class MailMessageSerializer {
    /**
     * Header names are lower-cased before lookup, so only lower-case entries can match. Headers
     * that match are left out of the headers object.
     */
    private static final Set<String> ignoredHeaders = new HashSet<String>(Arrays.asList(new String[]{zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), "", zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), "cc", zbpi.a(new byte[]{})}));

    /**
     * Each address becomes an object with two keys: the address and the display name.
     */
    static ContactSourceEntry addressToNode(MailAddress address) {
        ContactSourceEntry node = new ContactSourceEntry();
        node.put(zbpi.a(new byte[]{}), (Object) address.getAddress());
        node.put(zbpi.a(new byte[]{}), (Object) address.getDisplayName());
        return node;
    }

    static String serializeMessage(MailMessage m, boolean removeInlineContentFromHtml) {
        ContactSourceEntry root = new ContactSourceEntry();
        ContactSourceEntry renderOptions = new ContactSourceEntry();
        ContactSourceEntry htmlRenderOptions = new ContactSourceEntry();
        // renderOptions holds a reference to htmlRenderOptions, so setting the boolean after
        // attaching it still shows up in the output.
        renderOptions.put(zbpi.a(new byte[]{}), (Object) htmlRenderOptions);
        htmlRenderOptions.putBoolean(zbpi.a(new byte[]{}), removeInlineContentFromHtml);
        root.put(zbpi.a(new byte[]{}), (Object) renderOptions);
        root.put(zbpi.a(new byte[]{}), (Object) addressToNode(m.getFrom()));
        JsonArray envelopes = new JsonArray();
        root.put(zbpi.a(new byte[]{}), (Object) envelopes);

        ContactSourceEntry envelope = new ContactSourceEntry();
        envelopes.add(envelope);

        JsonArray toList = new JsonArray();
        for (MailAddress a : m.getTo()) toList.add(addressToNode(a));
        // Recipient lists are written only when non-empty, so an empty To, CC or BCC list leaves
        // its key absent from the envelope.
        if (toList.count() > 0) envelope.put("", (Object) toList);

        JsonArray ccList = new JsonArray();
        for (MailAddress a : m.getCC()) ccList.add(addressToNode(a));
        if (ccList.count() > 0) envelope.put("cc", (Object) ccList);

        JsonArray bccList = new JsonArray();
        for (MailAddress a : m.getBcc()) bccList.add(addressToNode(a));
        if (bccList.count() > 0) envelope.put(zbpi.a(new byte[]{}), (Object) bccList);

        envelope.put(zbpi.a(new byte[]{}), (Object) m.getSubject());

        ContactSourceEntry headers = new ContactSourceEntry();
        root.put(zbpi.a(new byte[]{}), (Object) headers);
        // Every header not in ignoredHeaders is copied. A null value, or one that castAs does not
        // return as a String, is written as an empty string.
        for (String h : m.getHeaders().getAllKeys()) {
            if (!ignoredHeaders.contains(h.toLowerCase())) {
                String value = TypeHelper.castAs(m.getHeaders().get(h), String.class);
                if (value == null) value = "";
                headers.put(h, (Object) value);
            }
        }

        // only the first reply-to address is written
        for (MailAddress address : m.getReplyToList()) {
            root.put(zbpi.a(new byte[]{}), (Object) addressToNode(address));
            break;
        }

        JsonArray bodies = new JsonArray();
        root.put(zbpi.a(new byte[]{}), (Object) bodies);
        
        // The HTML body comes first when present, and the plain body is always added after it, so
        // an HTML message has two body entries.
        if (m.isBodyHtml()) {
            ContactSourceEntry htmlBody = new ContactSourceEntry();
            htmlBody.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
            htmlBody.put(zbpi.a(new byte[]{}), (Object) m.getHtmlBody());
            bodies.add(htmlBody);
        }

        ContactSourceEntry textBody = new ContactSourceEntry();
        textBody.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
        textBody.put(zbpi.a(new byte[]{}), (Object) m.getBody());
        bodies.add(textBody);

        // High and Low each put the same four header keys with different values, for example "1"
        // against "5" for the third. Any other priority adds nothing.
        switch (m.getPriority()) {
            case High:
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                headers.put(zbpi.a(new byte[]{}), (Object) "1");
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                break;
            case Low:
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
                headers.put(zbpi.a(new byte[]{}), (Object) "5");
                headers.put(zbpi.a(new byte[]{}), (Object) zbpi.a(new byte[]{}));
            default:
                break;
        }

        JsonArray attachments = new JsonArray();
        if (m.getAttachments().size() > 0) {
            for (Attachment attachment : m.getAttachments()) {
                // The stream is cast to MemoryStream, and all of its bytes are turned into text by
                // HexParser.bytesToString.
                MemoryStream stream = (MemoryStream)attachment.getStream();
                ContactSourceEntry node = new ContactSourceEntry();
                attachments.add(node);
                node.put(zbpi.a(new byte[]{}), (Object) attachment.getName());
                node.put(zbpi.a(new byte[]{}), (Object) attachment.getContentDisposition().getFileName());
                node.put(zbpi.a(new byte[]{}), (Object) HexParser.bytesToString(stream.toArray()));
                // One of two fixed values is written, chosen by whether the disposition is inline.
                node.put(zbpi.a(new byte[]{}), attachment.getContentDisposition().getInline() ? (Object) zbpi.a(new byte[]{}) : (Object) zbpi.a(new byte[]{}));
                node.put(zbpi.a(new byte[]{}), (Object) attachment.getContentId());
                node.put(zbpi.a(new byte[]{}), (Object) attachment.getContentType().toString());
            }
        }

        // Linked resources go into the same array after the attachments, so they share the single
        // attachments key.
        addResourceNodes(attachments, m.getLinkedResources());
        for (AlternateView view : m.getAlternateViews()) {
            addResourceNodes(attachments, view.getLinkedResources());
        }
        // The key is written only when attachments and resources together produce at least one
        // node.
        if (attachments.count() > 0) {
            root.put(zbpi.a(new byte[]{}), (Object) attachments);
        }

        return root.toString();
    }

    private static ContactSourceEntry resourceToNode(LinkedResource r) {
        ContactSourceEntry node = new ContactSourceEntry();
        MemoryStream stream = (MemoryStream)r.getStream();
        // Unlike attachment nodes, resource nodes carry the hasData flag and the disposition type
        // instead of a name and file name.
        node.put(zbpi.a(new byte[]{}), (Object) r.hasData());
        node.put(zbpi.a(new byte[]{}), (Object) HexParser.bytesToString(stream.toArray()));
        node.put(zbpi.a(new byte[]{}), (Object) r.getContentDisposition().getDispositionType());
        node.put(zbpi.a(new byte[]{}), (Object) r.getContentId());
        node.put(zbpi.a(new byte[]{}), (Object) r.getContentType().toString());
        return node;
    }

    private static void addResourceNodes(JsonArray nodes, LinkedResourceCollection linkedResources) {
        for (LinkedResource resource : linkedResources) {
            nodes.add(resourceToNode(resource));
        }
    }
}
