/*
 * Checks that StringDictionary matches keys regardless of case but stores values unchanged.
 * Setting "SUBJECT" after "Subject" replaces the single entry, and a key in any casing finds it.
 */
package com.aspose.email.system.collections.specialized;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringDictionaryTest {

    @Test
    void keysIgnoreCaseAndValuesKeepIt() {
        StringDictionary templates = new StringDictionary();
        templates.set_Item("Subject", "<b>{0}</b>");
        templates.set_Item("SUBJECT", "<i>{0}</i>");
        assertEquals(1, templates.getCount());
        assertEquals("<i>{0}</i>", templates.get_Item("subject"));
        assertTrue(templates.containsKey("sUbJeCt"));
    }
}
