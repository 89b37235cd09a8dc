package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.io.MemoryStream;

class XmlReaderTest
{
    @Test
    void valueReadersLeaveTheReaderOnTheEndTagSoTheLoopSeesEverySibling()
    {
        XmlReader reader = new XmlReader(new MemoryStream(
                "<?xml version=\"1.0\"?><r a=\"1\"><n>x</n><e/><c>7</c></r>".getBytes(StandardCharsets.UTF_8)));
        reader.readStartElement(0, "r");
        assertEquals("1", reader.getAttribute("a"));
        StringBuilder seen = new StringBuilder();
        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                seen.append(reader.getLocalName()).append('=');
                if ("c".equals(reader.getLocalName()))
                {
                    seen.append(reader.readValue(Integer.class).intValue() + 1).append(';');
                }
                else
                {
                    seen.append(reader.readString()).append(';');
                }
            }
        }
        while (!reader.isEndElement(10, "r"));
        assertEquals("n=x;e=;c=8;", seen.toString());
        assertTrue(!reader.read());
    }
}
