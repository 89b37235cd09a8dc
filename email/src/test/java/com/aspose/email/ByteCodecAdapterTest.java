package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ByteCodecAdapterTest {

    @Test
    void base64EncoderRunsThroughTheBlockPump() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5000; i++) text.append((char) ('a' + i % 26));
        byte[] input = text.toString().getBytes(StandardCharsets.US_ASCII);

        MemoryStream out = new MemoryStream();
        new ByteCodecAdapter(new Base64Encoder()).decode(new MemoryStream(input), out);

        String encoded = new String(out.toArray(), StandardCharsets.US_ASCII).replaceAll("\\s", "");
        assertEquals(java.util.Base64.getEncoder().encodeToString(input), encoded);
    }
}
