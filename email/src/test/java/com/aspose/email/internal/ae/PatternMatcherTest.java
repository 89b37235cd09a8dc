package com.aspose.email.internal.ae;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class PatternMatcherTest {
    @Test
    void matchesWalkTheInputWithGroups() {
        PatternMatch m = new PatternMatcher("(\\d)x").match("1x 2x");
        assertEquals("1", m.getGroups().get(1).getValue());
        m = m.nextMatch();
        assertEquals("2x", m.getValue());
        assertEquals(3, m.getIndex());
        assertFalse(m.nextMatch().isSuccess());
    }

    @Test
    void flagsAreJavaPatternFlags() {
        assertEquals(true, PatternMatcher.isMatch("ABC", "abc", 66));
    }
}
