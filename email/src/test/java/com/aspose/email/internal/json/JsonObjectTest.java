/*
 * Parses one JSON text holding every kind of value and checks the typed getters. It then checks
 * that toString writes the same text back, escapes included.
 */
package com.aspose.email.internal.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JsonObjectTest {
    @Test
    void parsesAndWritesJsonText() {
        JsonReader r = new JsonReader("{\"id\":\"a\\\"b\",\"n\":42,\"ok\":true,\"body\":{\"size\":3},\"list\":[1,\"x\",null]}");
        // The escaped quote in the source comes back as a plain quote character.
        assertEquals("a\"b", r.getString("id"));
        assertEquals(42, r.getInt("n"));
        assertTrue(r.getBoolean("ok"));
        assertEquals(3, r.getObject("body").getInt("size"));
        assertEquals(3, r.getArray("list").size());
        // A key that is absent gives null rather than an exception.
        assertNull(r.getString("missing"));
        // Writing keeps the key order and escapes the quote again.
        assertEquals("{\"id\":\"a\\\"b\",\"n\":42,\"ok\":true,\"body\":{\"size\":3},\"list\":[1,\"x\",null]}", r.toString());
        // A Java List passed to put is written as a JSON array.
        assertEquals("{\"a\":[1,2]}", new JsonObject().put("a", java.util.Arrays.asList(1, 2)).toString());
    }
}
