/*
 * Checks the plain-text encoder that ContentCoderFactory makes for kind 0: it returns its input
 * unchanged until stored text is set, then joins that text before or after the input.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.b.CultureInfos;
import org.junit.jupiter.api.Test;

class ContentCoderFactoryTest
{
    @Test
    void plainTextEncoderPutsTheValueBeforeOrAfterTheTextWithLineBreaksBetween()
    {
        String nl = CultureInfos.getDefaultSeparator();
        AbstractEncoder encoder = ContentCoderFactory.createEncoder(0);
        assertEquals("reply", encoder.encode("reply"));

        encoder.setText("original");
        encoder.setCount(1);
        encoder.setRepeatLast(true);
        encoder.setStart(0);
        // With start 0 and repeatLast set, the input comes first and two separators sit between it
        // and the stored text.
        assertEquals("reply" + nl + nl + "original", encoder.encode("reply"));

        encoder.setStart(1);
        encoder.setRepeatLast(false);
        // With start 1 and repeatLast cleared, the stored text comes first with a single
        // separator.
        assertEquals("original" + nl + "note", encoder.encode("note"));
    }
}
