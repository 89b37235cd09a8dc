package com.aspose.email.internal.icc.tags;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.aspose.email.internal.icc.ProfileReader;
import com.aspose.email.system.io.MemoryStream;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class LutBtoATypeTest {
    @Test
    void readsCurveAfterOddLengthCurvePaddedToFourBytes() {
        ByteBuffer b = ByteBuffer.allocate(60);
        b.putInt(0x6D424120).putInt(0);                        // 'mBA ', reserved
        b.put((byte) 2).put((byte) 2).putShort((short) 0);     // 2 in, 2 out, padding
        b.putInt(32).putInt(0).putInt(0).putInt(0).putInt(0); // first curve set at 32, nothing else
        // first curve: 'curv' with one 16-bit entry (14 bytes) plus 2 bytes of padding
        b.putInt(0x63757276).putInt(0).putInt(1).putShort((short) 0x0100).putShort((short) 0);
        // second curve: 'curv' with no entries
        b.putInt(0x63757276).putInt(0).putInt(0);
        LutBtoAType tag = (LutBtoAType) TagTypeFactory.create(0x6D424120);
        tag.read(new ProfileReader(new MemoryStream(b.array())));
        assertNotNull(tag.getCurvesM()[1]);
    }
}
