/*
 * Tests the Jakarta Mail client code in two ways: a conversion round trip through
 * JakartaMailConverter, and listing, searching and fetching against a GreenMail IMAP server. The
 * converter test builds an InetMessage, turns it into a MimeMessage and back, and compares the
 * fields it set. The IMAP test creates a user, delivers two messages straight into the mailbox
 * through deliver, then connects JakartaImapClient with that user's login and reads INBOX.
 */
package com.aspose.email.services.inetmail.jakarta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.services.inetmail.IImapFolderClient;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.PasswordCredentials;
import com.aspose.email.services.inetmail.jakarta.client.JakartaImapClient;
import com.aspose.email.services.inetmail.model.ImapSearchQuery;
import com.aspose.email.services.inetmail.model.InetAttachment;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class JakartaImapFolderClientTest
{
    /**
     * GreenMail's JUnit 5 extension runs a plain IMAP server on a test port, and setUser and
     * getImap act on that server.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.IMAP);

    /** A message converted to MIME and back keeps its subject, addresses, bodies and attachments. */
    @Test
    void mimeRoundTripKeepsTheMessage() throws Exception
    {
        InetMessage original = InetMessage.builder()
                .from("Ann", "ann@example.com").to("bob@example.com").cc("cy@example.com")
                .subject("Report").textBody("plain text").htmlBody("<b>rich</b>")
                .attach(InetAttachment.of("data.bin", "application/octet-stream", new byte[] {1, 2, 3}))
                .build();

        MimeMessage mime = JakartaMailConverter.toMimeMessage(original, Session.getInstance(new Properties()));
        // The MimeMessage copy constructor writes the message out and parses it again, so the
        // fields below are read from the encoded MIME.
        InetMessage back = JakartaMailConverter.fromMimeMessage(1, new MimeMessage(mime));

        assertEquals("Report", back.getSubject());
        assertEquals("Ann", back.getFrom().getName());
        assertEquals("bob@example.com", back.getTo().get(0).getAddress());
        assertEquals("cy@example.com", back.getCc().get(0).getAddress());
        assertEquals("plain text", back.getTextBody());
        assertEquals("<b>rich</b>", back.getHtmlBody());
        assertEquals(1, back.getAttachments().size());
        assertEquals("data.bin", back.getAttachments().get(0).getName());
        assertEquals(3, back.getAttachments().get(0).getData().length);
    }

    /** The folder client lists, searches and fetches the messages of an IMAP folder by UID. */
    @Test
    void listsSearchesAndFetchesByUid() throws Exception
    {
        GreenMailUser bob = greenMail.setUser("bob@example.com", "bob", "secret");
        deliver(bob, "second", "two");
        deliver(bob, "first again", "three");

        try (JakartaImapClient client = JakartaImapClient.builder().host("127.0.0.1")
                .port(greenMail.getImap().getPort()).security(SecurityType.NONE)
                .credentials(new PasswordCredentials("bob", "secret")).build())
        {
            IImapFolderClient inbox = client.folder("INBOX");
            List<InetMessageInfo> all = inbox.list();
            assertEquals(2, all.size());

            // The subject search matches the substring again, so only first again is found and
            // second is not.
            List<InetMessageInfo> found = inbox.list(ImapSearchQuery.builder().subject("again").build());
            assertEquals(1, found.size());

            // The UID taken from the search result fetches the full message, body included.
            InetMessage fetched = inbox.message(found.get(0).getUid()).fetch();
            assertEquals("first again", fetched.getSubject());
            assertTrue(fetched.getTextBody().contains("three"));
        }
    }

    /**
     * Builds a UTF-8 plain-text message and hands it to GreenMail's user.deliver, which places it
     * in the mailbox without SMTP.
     */
    private static void deliver(GreenMailUser user, String subject, String body) throws Exception
    {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom("ann@example.com");
        message.setRecipients(jakarta.mail.Message.RecipientType.TO, "bob@example.com");
        message.setSubject(subject);
        message.setText(body, StandardCharsets.UTF_8.name());
        user.deliver(message);
    }
}
