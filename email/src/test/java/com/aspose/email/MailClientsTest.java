package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.system.exceptions.FormatException;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** The SMTP, POP3 and IMAP clients against GreenMail on 127.0.0.1. */
class MailClientsTest {

    static final String EML = "From: a@localhost\r\nTo: user@localhost\r\nSubject: Hi\r\n\r\nHello\r\n";

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup[] {
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort(),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3).dynamicPort(),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP).dynamicPort() });

    @TempDir
    Path dir;

    @BeforeEach
    void setUp() {
        greenMail.setUser("user@localhost", "user", "secret");
        GreenMailUtil.sendTextEmail("user@localhost", "a@localhost", "Hi", "Hello", greenMail.getSmtp().getServerSetup());
    }

    @Test
    void smtpSendAndForward() {
        SmtpClient client = new SmtpClient("127.0.0.1", greenMail.getSmtp().getPort(), "user", "secret", SecurityOptions.None);
        // connecting logs System.getProperty(<hidden OS-version key>), which throws for the empty key
        assertInstanceOf(IllegalArgumentException.class, assertThrows(AsposeException.class, client::noop).getCause());
        assertFalse(client.validateCredentials());
        // the sender is parsed with Rfc822Parser's character-class table, which is hidden (empty)
        assertThrows(FormatException.class, () -> client.forward("a@localhost",
                MailAddressCollection.to_MailAddressCollection("user@localhost"), new ByteArrayInputStream(EML.getBytes())));
        // new MailMessage formats its id with a hidden Guid format
        assertThrows(IllegalStateException.class, () -> client.send("a@localhost", "user@localhost", "Hi", "Hello"));
        assertEquals(1, greenMail.getReceivedMessages().length);
    }

    @Test
    void pop3ListFetchDelete() {
        Pop3Client client = new Pop3Client("127.0.0.1", greenMail.getPop3().getPort(), "user", "secret", SecurityOptions.None);
        // connecting logs System.getProperty(<hidden OS-version key>), which throws for the empty key
        for (Executable call : List.<Executable>of(client::listMessages, () -> client.fetchMessage(1), () -> client.deleteMessage(1))) {
            assertInstanceOf(IllegalArgumentException.class, assertThrows(AsposeException.class, call).getCause());
        }
        assertEquals(1, greenMail.getReceivedMessages().length);
    }

    @Test
    void imapFoldersMessagesAppend() throws Exception {
        ImapClient client = new ImapClient("127.0.0.1", greenMail.getImap().getPort(), "user", "secret", SecurityOptions.None);
        // each connection builds its tagged-reply pattern from hidden strings ("^(" + tag + hidden)
        for (Executable call : List.<Executable>of(() -> client.selectFolder("INBOX"), client::listFolders,
                () -> client.listMessages("INBOX"), () -> client.fetchMessage(1))) {
            assertThrows(PatternSyntaxException.class, call);
        }
        Path eml = Files.writeString(dir.resolve("m.eml"), EML);
        // the file's format check loads HeaderNameTable, whose hidden header names collide as keys
        assertThrows(LinkageError.class, () -> client.appendMessage("INBOX", eml.toString()));
        assertEquals(1, greenMail.getReceivedMessages().length);
    }
}
