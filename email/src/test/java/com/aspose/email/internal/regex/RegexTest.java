/*
 * Checks matching with option flags, group access, replacement syntax and iteration over
 * successive matches.
 */
package com.aspose.email.internal.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegexTest {
    @Test
    void matchesWithPatternFlagsAndReplacements() {
        // With options 66 the lowercase pattern still matches "Subject", so these options include
        // ignoring case.
        Match m = Regex.match("Subject: RE: hello", "^subject:\\s*(re):", 66);
        assertTrue(m.isSuccess());
        assertEquals("RE", m.getGroups().get(1).getValue());
        // Asking for a group beyond those in the pattern gives an unsuccessful group rather than
        // an error.
        assertFalse(m.getGroups().get(5).isSuccess());
        // $2 and $1 insert the captured groups, and $$ gives a literal dollar sign.
        assertEquals("b-a $", Regex.replace("a-b", "(\\w)-(\\w)", "$2-$1 $$"));
        assertEquals(3, new Regex("\\d").matches("1a2b3").getCount());
        // nextMatch continues after the first digit and finds 2.
        assertEquals("2", new Regex("\\d").match("1a2").nextMatch().getValue());
    }
}
