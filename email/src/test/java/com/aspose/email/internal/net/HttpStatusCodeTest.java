/*
 * Checks that the enum helper maps numeric values back to member names, for HTTP status codes (404
 * is NotFound) and for response headers (23 is Location).
 */
package com.aspose.email.internal.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HttpStatusCodeTest
{
    @Test
    void namesAStatusCode()
    {
        assertEquals("NotFound", com.aspose.email.system.Enum.getName(HttpStatusCode.class, 404L));
    }

    @Test
    void responseHeader23IsLocation()
    {
        assertEquals("Location", com.aspose.email.system.Enum.getName(HttpResponseHeader.class, 23L));
    }
}
