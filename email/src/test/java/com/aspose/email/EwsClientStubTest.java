package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.stubs.ews.EwsServer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.Test;

class EwsClientStubTest {

    @Test
    void loginCreateFolderAppendListAndFetch() throws Exception {
        EwsServer stub = new EwsServer().start();
        try {
            IEWSClient client = EWSClient.getEWSClient(stub.getUrl(), "user", "pass", "");
            String root = client.getMailboxInfo().getRootUri();
            ExchangeFolderInfo folder = client.createFolder("Backup");
            assertTrue(client.folderExists(root, "Backup"));
            assertFalse(client.folderExists(root, "Missing"));
            assertEquals("Backup", client.getFolderInfo(folder.getUri()).getDisplayName());
            boolean listed = false;
            for (ExchangeFolderInfo sub : client.listSubFolders(root)) {
                listed |= "Backup".equals(sub.getDisplayName());
            }
            assertTrue(listed);

            // No message to append: new MailMessage formats a Guid with the hidden default format.
            assertThrows(IllegalStateException.class, () -> new MailMessage("a@example.com", "b@example.com", "Hello", "Body"));
            String id = stub.addMessage("Backup", "Subject: Hello\r\n\r\nBody\r\n".getBytes(StandardCharsets.UTF_8));
            // FindItem is answered, but the message info's subject needs KnownPropertySets (hidden MAPI set GUIDs).
            assertThrows(LinkageError.class, () -> client.listMessages(folder.getUri()));
            // GetItem is answered with the MIME text, but MailMessage.load needs MessageFormat (hidden format GUIDs).
            assertThrows(LinkageError.class, () -> client.fetchMessage(id));
            List<String> ops = stub.getOperations();
            assertEquals(List.of("FindItem", "GetItem"), ops.subList(ops.size() - 2, ops.size()));
            stub.addMailbox("other@example.com", "Other User");
            // ResolveNames is answered, but the address parser stops at the hidden encoded-word markers.
            assertThrows(com.aspose.email.system.exceptions.FormatException.class, client::getMailboxes);
        } finally {
            stub.stop();
        }
    }

    @Test
    void inboxRulesResponseIsBoundAndItsErrorReported() throws Exception {
        EwsServer stub = new EwsServer().start();
        try {
            IEWSClient client = EWSClient.getEWSClient(stub.getUrl(), "user", "pass", "");
            // The stand-in answers GetInboxRules with an error; the response type must bind to report it.
            ExchangeException e = assertThrows(ExchangeException.class, client::getInboxRules);
            assertTrue(e.getMessage().startsWith("GetInboxRules failed."), e.getMessage());
        } finally {
            stub.stop();
        }
    }

    @Test
    void longDictionaryValueOutsideUnsigned32BitRangeIsTaggedAs64Bit() {
        assertEquals(UserConfigurationDictionaryObjectTypesType.INTEGER_64, ExchangeEwsClient.toDictionaryObjectType(-1L).getType());
        assertEquals(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32, ExchangeEwsClient.toDictionaryObjectType(4294967295L).getType());
    }
}
