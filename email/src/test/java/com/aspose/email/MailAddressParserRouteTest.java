/*
 * Checks that three address validators each accept an angle address carrying a source route,
 * returning null for no error.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MailAddressParserRouteTest {
    @Test
    void angleAddressWithTwoHopRouteIsValid() {
        assertNull(MailAddressParser.validateSingleAddress("<@abc@d:u@e.com>"));
        assertNull(AddressHeaderParser.parseAddress("<@abc@d:u@e.com>"));
        assertNull(MailAddressValidator.validateAddress("<@abc@d:u@e.com>"));
    }
}
