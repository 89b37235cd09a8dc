package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.TextReader;

/**
 * XML text taken from a text reader, to be read as one node by {@link XmlDocument#readNode}.
 */
public class XmlParserReader
{
    private final String text;

    private XmlParserReader(String text)
    {
        this.text = text;
    }

    /** Reads the reader to its end. */
    public static XmlParserReader create(TextReader input)
    {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = input.read()) != -1)
        {
            sb.append((char) c);
        }
        return new XmlParserReader(sb.toString());
    }

    final String getText()
    {
        return text;
    }
}
