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
}
