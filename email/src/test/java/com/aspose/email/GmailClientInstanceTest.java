package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;

class GmailClientInstanceTest {

    @Test
    void listCalendars() {
        IGmailClient client = GmailClient.getInstance("token", "user@example.com");
        // The request reaches the HTTP layer, but its address is a hidden string, so nothing is sent today.
        AsposeException e = assertThrows(AsposeException.class, client::listCalendars);
        assertInstanceOf(MalformedURLException.class, e.getCause());
    }
}
