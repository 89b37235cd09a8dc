package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.io.MemoryStream;

class XmlReaderTypedValuesTest
{
    @Test
    void typedReadersConvertTheTextNodeTheReaderStandsOn()
    {
        XmlReader reader = new XmlReader(new MemoryStream(
                "<r><b>1</b><i> 42 </i><d>2021-03-04T05:06:07</d></r>".getBytes(StandardCharsets.UTF_8)));
        reader.readStartElement(0, "r");
        reader.read();
        reader.read();
        assertEquals(3, reader.getNodeType());
        assertTrue(reader.readBoolean());
        reader.read();
        reader.read();
        assertEquals(42, reader.readInt());
        reader.read();
        reader.read();
        com.aspose.email.system.DateTime d = reader.readDateTime();
        assertEquals(2021, d.getYear());
        assertEquals(7, d.getSecond());
    }
}
