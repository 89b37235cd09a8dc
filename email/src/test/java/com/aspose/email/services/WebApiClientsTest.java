/*
 * Runs the Gmail, SendGrid, Mailgun and Microsoft Graph clients against local HTTP servers from
 * the webapi package, then checks both the clients' results and what each server recorded. Each
 * test opens its server in try-with-resources, points the client at the server's url and closes
 * the server at the end. The servers expose the messages they hold and the requests they received,
 * and the assertions inspect these after the calls.
 */
package com.aspose.email.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.services.google.mail.client.GmailClient;
import com.aspose.email.services.google.mail.model.GmailMessage;
import com.aspose.email.services.mailgun.client.MailgunClient;
import com.aspose.email.services.mailgun.model.MailgunMessage;
import com.aspose.email.services.mailgun.model.MailgunSendResponse;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMailFolder;
import com.aspose.email.services.msgraph.model.GraphMessage;
import com.aspose.email.services.msgraph.model.ItemBody;
import com.aspose.email.services.msgraph.model.Recipient;
import com.aspose.email.services.sendgrid.client.SendGridClient;
import com.aspose.email.services.sendgrid.model.SendGridMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import webapi.GmailApiStub;
import webapi.GraphApiStub;
import webapi.MailgunApiStub;
import webapi.SendGridApiStub;

/** The Gmail, SendGrid, Mailgun and Microsoft Graph clients against the stand-ins in stubs/. */
class WebApiClientsTest {

    // the clients are not closed: closing one closes the shared HTTP client of HttpClientConfig

    @Test
    void gmailSendListGetDelete() throws Exception {
        try (GmailApiStub stub = new GmailApiStub()) {
            // The string from the token provider is sent as a Bearer token, which the check on the
            // first recorded request confirms.
            GmailClient client = GmailClient.builder().baseUrl(stub.url()).tokenProvider(() -> "token").build();
            byte[] mime = "Subject: Hi\r\n\r\nHello\r\n".getBytes(StandardCharsets.UTF_8);
            // send takes raw MIME bytes; the returned message carries the SENT label, the list
            // then holds only its id, and getMime returns the same bytes.
            GmailMessage sent = client.me().messages().send(mime);
            assertTrue(sent.hasLabel(GmailMessage.LABEL_SENT));
            assertEquals(List.of(sent.getId()), client.me().messages().list().stream().map(GmailMessage::getId).toList());
            assertArrayEquals(mime, client.me().messages(sent.getId()).getMime());
            // Deleting the message leaves the server's message store empty.
            client.me().messages(sent.getId()).delete();
            assertTrue(stub.messages().isEmpty());
            assertEquals("Bearer token", stub.requests().get(0).authorization());
        }
    }

    @Test
    void sendGridMailSend() throws Exception {
        try (SendGridApiStub stub = new SendGridApiStub()) {
            SendGridClient client = SendGridClient.builder().apiKey("key").baseUrl(stub.url()).build();
            // The server records the JSON body, and comparing the exact string fixes both the
            // field order and the nesting of to under personalizations.
            client.mailSend().send(SendGridMessage.create("a@example.test", "b@example.test", "Hi", "<p>Hello</p>"));
            assertEquals("{\"personalizations\":[{\"to\":[{\"email\":\"b@example.test\"}]}],\"from\":{\"email\":\"a@example.test\"},"
                    + "\"subject\":\"Hi\",\"content\":[{\"type\":\"text/html\",\"value\":\"<p>Hello</p>\"}]}", stub.sent().get(0));
        }
    }

    @Test
    void mailgunSend() throws Exception {
        try (MailgunApiStub stub = new MailgunApiStub()) {
            MailgunClient client = MailgunClient.builder().apiKey("key").baseUrl(stub.url()).build();
            // Sending for a domain returns the server's message id; the request goes out as
            // multipart form data, with subject as its own part.
            MailgunSendResponse response = client.messages("mg.example.test")
                    .send(MailgunMessage.create("a@example.test", "b@example.test", "Hi", "<p>Hello</p>"));
            assertEquals("<1@mg.example.test>", response.getId());
            assertTrue(stub.requests().get(0).contentType().startsWith("multipart/form-data"));
            assertTrue(stub.sent().get(0).contains("name=\"subject\"\r\n\r\nHi\r\n"));
        }
    }

    @Test
    void graphFoldersDraftAndSend() throws Exception {
        try (GraphApiStub stub = new GraphApiStub()) {
            // The Graph client takes its base URL from this system property, not from the builder,
            // and the property is cleared in finally so that later tests do not inherit it.
            System.setProperty("email.graph.baseUrl", stub.url());
            try {
                UserClient me = MsGraphClient.builder().tokenProvider(() -> "token").build().me();
                GraphMailFolder folder = me.mailFolders().create("Projects");
                GraphMessage draft = new GraphMessage();
                draft.setSubject("Hi");
                draft.setBody(ItemBody.text("Hello"));
                draft.setToRecipients(List.of(new Recipient("b@example.test")));
                GraphMessage created = me.mailFolders(folder.getId()).messages().createDraft(draft);
                // The server starts with Inbox, Drafts and Sent Items, and the new folder is
                // listed after them.
                assertEquals(List.of("Inbox", "Drafts", "Sent Items", "Projects"),
                        me.mailFolders().list().stream().map(GraphMailFolder::getDisplayName).toList());
                assertEquals("Hi", me.mailFolders(folder.getId()).messages().list().get(0).getSubject());
                // There are three ways to send here: a saved draft by its id, a new message
                // through messages(), and a new message through the folder's messages().
                me.messages(created.getId()).send();
                me.messages().send(draft);
                me.mailFolders(folder.getId()).messages().send(draft);
                // The second entry of the sentitems folder is read back with its recipient and its
                // body.
                GraphMessage sent = me.mailFolders("sentitems").messages().list().get(1);
                assertEquals("b@example.test", sent.getToRecipients().get(0).getEmailAddress().getAddress());
                assertEquals("Hello", me.messages(sent.getId()).get().getBody().getContent());
                // Sending the draft by its id moved it out of Projects, and sending through the
                // folder left no copy there.
                assertTrue(stub.folders().get(folder.getId()).messages().isEmpty());
            } finally {
                System.clearProperty("email.graph.baseUrl");
            }
        }
    }
}
