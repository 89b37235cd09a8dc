/*
 * Checks that RequestContext can express one location relative to another and decode percent
 * escapes.
 */
package com.aspose.email.internal.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RequestContextTest {

    @Test
    void resolveGivesTheReferenceRelativeToTheBase() {
        RequestContext base = new RequestContext("file:///backup/root/");
        RequestContext entry = new RequestContext("file:///backup/root/inbox/2024/");
        assertEquals("inbox/2024/", base.resolve(entry).toString());
    }

    @Test
    void normalizeDecodesEscapesAndKeepsPlus() {
        // %20 decodes to a space, while + stays literal instead of becoming a space as in form
        // decoding.
        assertEquals("My Folder/a+b", RequestContext.normalize("My%20Folder/a+b"));
    }
}
