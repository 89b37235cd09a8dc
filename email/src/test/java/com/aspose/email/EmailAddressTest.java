/*
 * Checks that EmailAddress.equals returns false for a String, even one holding an address.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class EmailAddressTest
{
    @Test
    void equalsAnObjectOfAnotherTypeIsFalse()
    {
        assertFalse(new EmailAddress().equals("ann@example.com"));
    }
}
