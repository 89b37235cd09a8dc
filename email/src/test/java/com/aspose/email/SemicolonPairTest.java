package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SemicolonPairTest {
    @Test
    void valueIsTwoDecimalsSplitAtTheSemicolon() {
        SemicolonPair pair = new SemicolonPair(new NamedValueList(), "37.386013;-122.082932");
        assertEquals("37.386013", pair.getFirst().toString());
        assertEquals("-122.082932", pair.getSecond().toString());
        assertEquals("37.386013;-122.082932", pair.getValue());
    }
}
