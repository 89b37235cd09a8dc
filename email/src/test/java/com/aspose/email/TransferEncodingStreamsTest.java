package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class TransferEncodingStreamsTest {

    @Test
    void base64LinesArePaddedOnCloseAndDecodeBack() {
        MemoryStream target = new MemoryStream();
        Base64Stream2 s = new Base64Stream2(target, 8);
        byte[] data = "Hello, world".getBytes(StandardCharsets.US_ASCII);
        s.write(data, 0, 5);
        s.write(data, 5, data.length - 5);
        s.close();
        String text = new String(target.toArray(), StandardCharsets.US_ASCII);
        assertEquals("SGVsbG8s\r\nIHdvcmxk", text);
        assertEquals("SGk=", Base64Stream2.encode("Hi", TextEncoding.getUtf8(), 76));
        byte[] encoded = "SGVs\r\nbG8=".getBytes(StandardCharsets.US_ASCII);
        int n = new Base64Stream2().decode(encoded, 0, encoded.length);
        assertEquals("Hello", new String(encoded, 0, n, StandardCharsets.US_ASCII));
    }

    @Test
    void quotedPrintableEscapesSoftBreaksLongLinesAndDecodesBack() {
        QuotedPrintableStream q = new QuotedPrintableStream(10);
        byte[] data = "a=b \u00e9 end \r\nline2".getBytes(StandardCharsets.ISO_8859_1);
        q.write(data, 0, data.length);
        MimeLineBuffer out = q.getOutput();
        String text = new String(out.getBuffer(), 0, out.getLength(), StandardCharsets.US_ASCII);
        assertEquals("a=3Db =E9=\r\n end=20\r\nline2", text);
        byte[] back = text.getBytes(StandardCharsets.US_ASCII);
        int n = new QuotedPrintableStream().decode(back, 0, back.length);
        assertEquals("a=b \u00e9 end \r\nline2", new String(back, 0, n, StandardCharsets.ISO_8859_1));
    }
}
