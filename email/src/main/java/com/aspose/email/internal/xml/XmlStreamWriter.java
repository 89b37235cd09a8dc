package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML to a Stream, forward only. Text written so far is encoded and handed to the stream by flush();
 * close() ends the elements still open and flushes, and leaves the stream open. An element without content
 * is written as {@code <name />}. An element started with a namespace that is not in scope for its prefix
 * declares it; one started with a namespace but no prefix takes the prefix bound to that namespace in scope.
 * Formatting 1 puts each element on a new line, indented by two spaces per level.
 */
public class XmlStreamWriter
{
    private final Stream stream;
    /** Where the text goes instead of the stream (as text, not encoded), or null. */
    private final TextWriter textSink;
    private final Charset charset;
    private final StringBuilder out = new StringBuilder();
    private final List<String> names = new ArrayList<String>();
    private final List<Map<String, String>> scopes = new ArrayList<Map<String, String>>();
    /** Per open element: whether it holds child elements (for indenting its end tag). */
    private final List<Boolean> hasChildElements = new ArrayList<Boolean>();
    private boolean startTagOpen;
    private boolean textWritten;
    private boolean indented;
    private boolean closed;

    public XmlStreamWriter(Stream stream, CharsetHolder encoding)
    {
        this.stream = stream;
        this.textSink = null;
        this.charset = encoding != null ? encoding.getJavaCharset() : StandardCharsets.UTF_8;
    }

    /** A writer that hands its text to {@code writer} as it is (the declaration names UTF-8). */
    public XmlStreamWriter(TextWriter writer)
    {
        this.stream = null;
        this.textSink = writer;
        this.charset = StandardCharsets.UTF_8;
    }

    /** A writer to the stream in UTF-8. */
    public static XmlStreamWriter create(Stream stream)
    {
        return new XmlStreamWriter(stream, null);
    }

    /** 1 indents child elements, 0 writes everything on one line. */
    public void setFormatting(int formatting)
    {
        indented = formatting == 1;
    }

    public void writeStartDocument()
    {
        out.append("<?xml version=\"1.0\" encoding=\"").append(charset.name().toLowerCase()).append("\"?>");
    }

    /** Starts an element of that (possibly prefixed) name. */
    public void writeStartElement(String name)
    {
        closeStartTag();
        if (!hasChildElements.isEmpty())
        {
            hasChildElements.set(hasChildElements.size() - 1, Boolean.TRUE);
        }
        if (indented && !textWritten && (out.length() > 0 || !names.isEmpty()))
        {
            newLine(names.size());
        }
        textWritten = false;
        out.append('<').append(name);
        names.add(name);
        scopes.add(new HashMap<String, String>());
        hasChildElements.add(Boolean.FALSE);
        startTagOpen = true;
    }

    /** Starts an element of that local name in the namespace, with the prefix bound to it in scope if any. */
    public void writeStartElement(String localName, String ns)
    {
        writeStartElement(null, localName, ns);
    }

    /** Starts an element; a null prefix takes the prefix bound to the namespace in scope (else the default one). */
    public void writeStartElement(String prefix, String localName, String ns)
    {
        if (prefix == null && ns != null)
        {
            prefix = lookupPrefix(ns);
        }
        startElement(prefix, localName, ns);
    }

    /** An element holding the text; a null text gives an empty element. */
    public void writeElementString(String localName, String ns, String value)
    {
        writeStartElement(null, localName, ns);
        if (value != null)
        {
            writeString(value);
        }
        writeEndElement();
    }

    /**
     * An attribute of the element just started. Prefix "xmlns" (or the name "xmlns") declares a namespace;
     * a prefix not bound to the attribute's namespace is declared.
     */
    public void writeAttributeString(String prefix, String localName, String ns, String value)
    {
        String p = prefix == null ? "" : prefix;
        if ("xmlns".equals(p) || (p.length() == 0 && "xmlns".equals(localName)))
        {
            String declared = p.length() == 0 ? "" : localName;
            scopes.get(scopes.size() - 1).put(declared, value == null ? "" : value);
            writeAttributeString(p.length() == 0 ? "xmlns" : "xmlns:" + localName, value);
            return;
        }
        if (p.length() == 0 && ns != null && ns.length() > 0)
        {
            String bound = lookupPrefix(ns);
            p = bound == null ? "" : bound;
        }
        writeAttributeString(p.length() == 0 ? localName : p + ":" + localName, value);
        if (p.length() > 0 && ns != null && !ns.equals(lookupNamespace(p)))
        {
            scopes.get(scopes.size() - 1).put(p, ns);
            writeAttributeString("xmlns:" + p, ns);
        }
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
            textWritten = true;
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
        boolean children = hasChildElements.remove(last).booleanValue();
        if (startTagOpen)
        {
            out.append(" />");
            startTagOpen = false;
        }
        else
        {
            if (indented && children && !textWritten)
            {
                newLine(last);
            }
            out.append("</").append(name).append('>');
        }
        textWritten = false;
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
        if (textSink != null)
        {
            textSink.write(out.toString());
            out.setLength(0);
            textSink.flush();
            return;
        }
        if (out.length() > 0)
        {
            byte[] bytes = out.toString().getBytes(charset);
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

    private void newLine(int depth)
    {
        out.append("\r\n");
        for (int i = 0; i < depth; i++)
        {
            out.append("  ");
        }
    }

    /** The innermost prefix bound to the namespace and not hidden by an inner binding, or null. */
    private String lookupPrefix(String ns)
    {
        for (int i = scopes.size() - 1; i >= 0; i--)
        {
            for (Map.Entry<String, String> e : scopes.get(i).entrySet())
            {
                if (ns.equals(e.getValue()) && ns.equals(lookupNamespace(e.getKey())))
                {
                    return e.getKey();
                }
            }
        }
        return null;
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
