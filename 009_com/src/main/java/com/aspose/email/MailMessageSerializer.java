/*
 * Turns a MailMessage into a string by filling a c named message through d calls and returning
 * message.toString(). Nested c and a_2 instances carry the envelope with the isSaved flag, the
 * sender, a recipients entry, custom headers, the first reply-to address, bodies and attachments.
 * Linked resources from the message and its alternate views join the attachment list. The static
 * helpers share only the fixed ignoredHeaders set.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.hv.a_2;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.system.io.d;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class MailMessageSerializer {

    // Headers that are written from message properties and therefore not copied as custom headers
    private static final Set<String> ignoredHeaders = new HashSet<String>(Arrays.asList(new String[] { StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "cc",
            StringDecoder.decode(new byte[] {}) }));

    /**
     * Writes one MailAddress as two entries, address and display name; a null address, including a
     * null getFrom(), throws NullPointerException at getAddress.
     */
    static c addressToNode(MailAddress address) {
        c node = new c();
        node.d(StringDecoder.decode(new byte[] {}), address.getAddress());
        node.d(StringDecoder.decode(new byte[] {}), address.getDisplayName());
        return node;
    }

    static String serialize(MailMessage msg, boolean isSaved) {
        c message = new c();

        c envelope = new c();
        c properties = new c();
        envelope.d(StringDecoder.decode(new byte[] {}), properties);
        properties.H(StringDecoder.decode(new byte[] {}), isSaved);

        message.d(StringDecoder.decode(new byte[] {}), envelope);

        message.d(StringDecoder.decode(new byte[] {}), addressToNode(msg.getFrom()));

        // The recipients list holds exactly one c, which collects the To, Cc and Bcc lists and
        // also the subject, so the subject sits inside that element rather than at the top level.
        a_2 recipientsList = new a_2();
        message.d(StringDecoder.decode(new byte[] {}), recipientsList);
        c recipients = new c();
        recipientsList.aJ(recipients);
        a_2 listTo = new a_2();
        for (MailAddress address : msg.getTo()) {
            listTo.aJ(addressToNode(address));
        }
        // An empty list is left out rather than written empty; the same holds for Cc and Bcc
        // below.
        if (listTo.a() > 0)
            recipients.d("", listTo);

        a_2 listCC = new a_2();
        for (MailAddress address : msg.getCC()) {
            listCC.aJ(addressToNode(address));
        }
        if (listCC.a() > 0)
            recipients.d("cc", listCC);

        a_2 listBcc = new a_2();
        for (MailAddress address : msg.getBcc()) {
            listBcc.aJ(addressToNode(address));
        }
        if (listBcc.a() > 0)
            recipients.d(StringDecoder.decode(new byte[] {}), listBcc);

        recipients.d(StringDecoder.decode(new byte[] {}), msg.getSubject());

        c headers = new c();
        message.d(StringDecoder.decode(new byte[] {}), headers);
        for (String header : msg.getHeaders().getAllKeys()) {
            // The name is lowercased before the lookup, so an entry matches only if stored in
            // lowercase; "Cc" and "CC" both become "cc" and are skipped.
            if (!ignoredHeaders.contains(header.toLowerCase())) {
                String value = b.a(msg.getHeaders().get(header), String.class);
                // A null converted value is written as an empty string, so every header not
                // ignored still appears.
                if (value == null)
                    value = "";
                headers.d(header, value);
            }
        }

        // Only the first reply-to address is written
        for (MailAddress address : msg.getReplyToList()) {
            message.d(StringDecoder.decode(new byte[] {}), addressToNode(address));
            break;
        }

        a_2 listBodies = new a_2();
        message.d(StringDecoder.decode(new byte[] {}), listBodies);
        // The HTML body comes first when present; the plain-text body is always appended, so an
        // HTML message carries two body entries.
        if (msg.isBodyHtml()) {
            c html = new c();
            html.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            html.d(StringDecoder.decode(new byte[] {}), msg.getHtmlBody());
            listBodies.aJ(html);

        }
        c text = new c();
        text.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        text.d(StringDecoder.decode(new byte[] {}), msg.getBody());
        listBodies.aJ(text);

        // High and Low each add four header entries, one holding "1" for High or "5" for Low; any
        // other priority adds none.
        switch (msg.getPriority()) {
            case High:
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                headers.d(StringDecoder.decode(new byte[] {}), "1");
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                break;

            case Low:
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                headers.d(StringDecoder.decode(new byte[] {}), "5");
                headers.d(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                break;

            default:
                break;
        }

        a_2 attachments = new a_2();

        if (msg.getAttachments().size() > 0) {
            for (Attachment attach : msg.getAttachments()) {
                // The cast lets toArray feed K.a; a stream of another type throws
                // ClassCastException and stops serialization.
                d stream = (d) attach.getDataStream();
                c att = new c() ;
                attachments.aJ(att);
                att.d(StringDecoder.decode(new byte[] {}), attach.getName());
                att.d(StringDecoder.decode(new byte[] {}),
                        attach.getContentDisposition().getFileName());
                att.d(StringDecoder.decode(new byte[] {}), K.a(stream.toArray()));
                att.d(StringDecoder.decode(new byte[] {}), attach.getContentDisposition().getInline() ? StringDecoder.decode(new byte[] {})
                        : StringDecoder.decode(new byte[] {}));
                att.d(StringDecoder.decode(new byte[] {}), attach.getContentId());
                att.d(StringDecoder.decode(new byte[] {}),
                        attach.getContentType().toString());
            }
        }

        // Linked resources of the message and every alternate view are appended to the attachment
        // list, so they share one top-level entry.
        addLinkedResources(attachments, msg.getLinkedResources());
        for (AlternateView av : msg.getAlternateViews()) {
            addLinkedResources(attachments, av.getLinkedResources());
        }
        // A message without attachments or linked resources gets no such entry.
        if (attachments.a() > 0) {
            message.d(StringDecoder.decode(new byte[] {}), attachments);
        }
        return message.toString();
    }

    /**
     * Unlike an attachment, a linked resource stores the disposition type instead of the inline
     * choice and has no file name; its stream is cast to d the same way.
     */
    private static c linkedResourceToNode(LinkedResource lrs) {
        c resElement = new c();

        d stream = (d) lrs.getDataStream();
        resElement.d(StringDecoder.decode(new byte[] {}), lrs.getResourceName());
        resElement.d(StringDecoder.decode(new byte[] {}), K.a(stream.toArray()));
        resElement.d(StringDecoder.decode(new byte[] {}),
                lrs.getContentDisposition().getDispositionType());
        resElement.d(StringDecoder.decode(new byte[] {}), lrs.getContentId());
        resElement.d(StringDecoder.decode(new byte[] {}), lrs.getContentType().toString());

        return resElement;
    }

    private static void addLinkedResources(a_2 list, LinkedResourceCollection lrc) {
        for (LinkedResource lr : lrc) {
            list.aJ(linkedResourceToNode(lr));
        }
    }
}
