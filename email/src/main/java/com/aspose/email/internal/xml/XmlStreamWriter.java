package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.io.Stream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML to a Stream, forward only. Text written so far is encoded (after the encoding's byte order
 * mark, once) and handed to the stream by flush(); close() ends the elements still open and flushes, and
 * leaves the stream open. An element without content is written as {@code <name />}. An element started
 * with a namespace that is not in scope for its prefix declares it.
 */
public class XmlStreamWriter
{
    private final Stream stream;
    private final EncodingHelper encoding;
    private final StringBuilder out = new StringBuilder();
    private final List<String> names = new ArrayList<String>();
    private final List<Map<String, String>> scopes = new ArrayList<Map<String, String>>();
    private boolean startTagOpen;
    private boolean preambleWritten;
    private boolean closed;

    public XmlStreamWriter(Stream stream, EncodingHelper encoding)
    {
        this.stream = stream;
        this.encoding = encoding != null ? encoding : EncodingHelper.getUTF8();
    }

    /** A writer to the stream in UTF-8. */
    public static XmlStreamWriter create(Stream stream)
    {
        return new XmlStreamWriter(stream, EncodingHelper.getUTF8());
    }

    public void writeStartDocument()
    {
        out.append("<?xml version=\"1.0\" encoding=\"").append(encoding.getWebName()).append("\"?>");
    }

    /** Starts an element of that (possibly prefixed) name. */
    public void writeStartElement(String name)
    {
        closeStartTag();
        out.append('<').append(name);
        names.add(name);
        scopes.add(new HashMap<String, String>());
        startTagOpen = true;
    }

    /** Starts an element of that local name in the namespace (declared as default namespace where not in scope). */
    public void startNamedElement(String localName, String ns)
    {
        startElement(null, localName, ns);
    }

    /** Starts an element of that prefix (null or "" for none), local name and namespace. */
    public void startElement(String prefix, String localName, String ns)
    {
        String p = prefix == null ? "" : prefix;
        writeStartElement(p.length() == 0 ? localName : p + ":" + localName);
        if (ns != null && !ns.equals(lookupNamespace(p)))
        {
            scopes.get(scopes.size() - 1).put(p, ns);
            writeAttributeString(p.length() == 0 ? "xmlns" : "xmlns:" + p, ns);
        }
    }

    /** An attribute of the element just started. */
    public void writeAttributeString(String name, String value)
    {
        if (!startTagOpen)
        {
            throw new IllegalStateException("An attribute can only be written right after a start tag.");
        }
        out.append(' ').append(name).append("=\"").append(escape(value == null ? "" : value, true)).append('"');
    }

    public void writeAttribute(String name, String value)
    {
        writeAttributeString(name, value);
    }

    /** Text content of the current element (escaped). */
    public void writeString(String text)
    {
        closeStartTag();
        if (text != null)
        {
            out.append(escape(text, false));
        }
    }

    public void writeText(String text)
    {
        writeString(text);
    }

    /** Markup written as it is. */
    public void writeRaw(String data)
    {
        closeStartTag();
        if (data != null)
        {
            out.append(data);
        }
    }

    public void writeEndElement()
    {
        int last = names.size() - 1;
        String name = names.remove(last);
        scopes.remove(last);
        if (startTagOpen)
        {
            out.append(" />");
            startTagOpen = false;
        }
        else
        {
            out.append("</").append(name).append('>');
        }
    }

    public void endElement()
    {
        writeEndElement();
    }

    /** Ends the elements still open. */
    public void writeEndDocument()
    {
        while (!names.isEmpty())
        {
            writeEndElement();
        }
    }

    /** Hands the text written so far to the stream. */
    public void flush()
    {
        if (!preambleWritten)
        {
            preambleWritten = true;
            byte[] preamble = encoding.getPreamble();
            if (preamble.length > 0)
            {
                stream.write(preamble, 0, preamble.length);
            }
        }
        if (out.length() > 0)
        {
            byte[] bytes = encoding.getBytes(out.toString());
            out.setLength(0);
            stream.write(bytes, 0, bytes.length);
        }
        stream.flush();
    }

    public void close()
    {
        if (closed)
        {
            return;
        }
        closed = true;
        writeEndDocument();
        flush();
    }

    public void dispose()
    {
        close();
    }

    private void closeStartTag()
    {
        if (startTagOpen)
        {
            out.append('>');
            startTagOpen = false;
        }
    }

    private String lookupNamespace(String prefix)
    {
        for (int i = scopes.size() - 1; i >= 0; i--)
        {
            String ns = scopes.get(i).get(prefix);
            if (ns != null)
            {
                return ns;
            }
        }
        return prefix.length() == 0 ? "" : null;
    }

    private static String escape(String text, boolean attribute)
    {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
