package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class RtfTokenWriterTest {

    @Test
    void delimitsControlWordsAndEscapesText() {
        MemoryStream out = new MemoryStream();
        RtfTokenWriter writer = new RtfTokenWriter(out, null);
        writer.setEncoding(Encodings.create(1252, null, null));
        writer.writeToken("{", false);
        writer.writeIndexed("\\fs", 24);
        writer.writeEscaped("a{\u00e9}\\\u4e2d", 0, 6);
        writer.writeToken("}", false);
        writer.finish();
        assertEquals("{\\fs24 a\\{\\'e9\\}\\\\\\u20013?}", new String(out.toArray(), StandardCharsets.US_ASCII));
    }
}
