/*
 * Checks how NameValueCollection.parse splits "name=value" strings into pairs.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NameValueCollectionParseTest {

    @Test
    void parseSplitsEachEntryAtTheFirstEqualsSignAndSkipsEmptyEntries() {
        NameValueCollection pairs = NameValueCollection.parse(new String[] {"A=1", "", "B=x=y", "C"});

        assertEquals(3, pairs.getItems().size());
        // Looking up "a" finds the entry parsed as "A", so name lookup ignores case.
        assertEquals("1", pairs.findByName("a").getValue());
        assertEquals("x=y", pairs.findByName("B").getValue());
        // An entry with no '=' is kept with an empty value rather than being dropped.
        assertEquals("", pairs.findByName("C").getValue());
    }
}
