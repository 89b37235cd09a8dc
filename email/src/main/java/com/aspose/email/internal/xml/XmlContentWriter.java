package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.io.Stream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes an XML document to a Stream, forward only, in the manner of an XML text writer:
 * an element written without a prefix takes the prefix bound to its namespace in scope (or declares it as the
 * default namespace); a prefix not bound to the element's namespace is declared on the element; attributes with the
 * prefix "xmlns" declare namespaces. Formatting 1 indents child elements by two spaces. An element without content
 * is written as {@code <name />}. The text is encoded (after the encoding's byte order mark) when the writer is
 * disposed; disposing closes the elements still open and leaves the stream open.
 */
public class XmlContentWriter {

    private final Stream stream;
    private final CodePage encoding;
    private final StringBuilder out = new StringBuilder();
    private final List<Element> open = new ArrayList<Element>();
    private boolean indented;
    private boolean disposed;

    /** An element being written: its name, the namespaces it declares, and the state of its start tag. */
    private static final class Element {
        String name;
        final Map<String, String> declared = new LinkedHashMap<String, String>();
        final Map<String, String> pending = new LinkedHashMap<String, String>();
        final StringBuilder attributes = new StringBuilder();
        boolean startTagOpen = true;
        boolean hasContent;
        boolean hasText;
    }

    public XmlContentWriter(Stream stream, CodePage encoding) {
        this.stream = stream;
        this.encoding = encoding != null ? encoding : CodePage.getUTF8();
    }

    /** 1 indents child elements, 0 writes everything on one line. */
    public void setFormatting(int formatting) {
        this.indented = formatting == 1;
    }

    public void writeStartDocument() {
        out.append("<?xml version=\"1.0\" encoding=\"").append(encoding.getWebName()).append("\"?>");
    }

    public void writeStartElement(String localName, String ns) {
        writeStartElement(null, localName, ns);
    }

    public void writeStartElement(String prefix, String localName, String ns) {
        Element parent = open.isEmpty() ? null : open.get(open.size() - 1);
        if (parent != null) {
            closeStartTag(parent);
            parent.hasContent = true;
        }
        if (indented && (parent == null ? out.length() > 0 : !parent.hasText)) {
            newLine(open.size());
        }
        Element element = new Element();
        if (ns != null) {
            if (prefix == null) {
                prefix = lookupPrefix(ns);
                if (prefix == null && !ns.equals(lookupNamespace(""))) {
                    element.pending.put("", ns);
                }
            } else if (!ns.equals(lookupNamespace(prefix))) {
                element.pending.put(prefix, ns);
            }
        }
        element.name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        out.append('<').append(element.name);
        open.add(element);
    }

    /** An attribute of the element just started; prefix "xmlns" (or the name "xmlns") declares a namespace. */
    public void writeAttributeString(String prefix, String localName, String ns, String value) {
        Element element = open.get(open.size() - 1);
        String text = value == null ? "" : value;
        String name;
        if ("xmlns".equals(prefix)) {
            element.declared.put(localName, text);
            name = "xmlns:" + localName;
        } else if (prefix == null && "xmlns".equals(localName)) {
            element.declared.put("", text);
            name = "xmlns";
        } else {
            if (ns != null && (prefix == null || !ns.equals(lookupNamespace(prefix)))) {
                String bound = lookupPrefix(ns);
                if (prefix == null && bound != null && bound.length() > 0) {
                    prefix = bound;
                } else if (prefix != null && !ns.equals(lookupNamespace(prefix))) {
                    element.pending.put(prefix, ns);
                }
            }
            name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        }
        element.attributes.append(' ').append(name).append("=\"").append(escape(text, true)).append('"');
    }

    /** An element holding the text; a null text gives an empty element. */
    public void writeElementString(String localName, String ns, String value) {
        writeStartElement(null, localName, ns);
        if (value != null) {
            writeString(value);
        }
        writeEndElement();
    }

    public void writeString(String text) {
        Element element = open.get(open.size() - 1);
        closeStartTag(element);
        element.hasContent = true;
        element.hasText = true;
        out.append(escape(text, false));
    }

    public void writeEndElement() {
        Element element = open.remove(open.size() - 1);
        if (element.startTagOpen && !element.hasContent) {
            writeDeclarations(element);
            out.append(" />");
            return;
        }
        closeStartTag(element);
        if (indented && !element.hasText) {
            newLine(open.size());
        }
        out.append("</").append(element.name).append('>');
    }

    /** Closes the elements still open and writes the document to the stream. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        while (!open.isEmpty()) {
            writeEndElement();
        }
        byte[] preamble = encoding.getPreamble();
        if (preamble.length > 0) {
            stream.write(preamble, 0, preamble.length);
        }
        byte[] bytes = encoding.getBytes(out.toString());
        stream.write(bytes, 0, bytes.length);
        stream.flush();
    }

    private void closeStartTag(Element element) {
        if (element.startTagOpen) {
            writeDeclarations(element);
            out.append('>');
            element.startTagOpen = false;
        }
    }

    private void writeDeclarations(Element element) {
        out.append(element.attributes);
        for (Map.Entry<String, String> e : element.pending.entrySet()) {
            if (!element.declared.containsKey(e.getKey())) {
                element.declared.put(e.getKey(), e.getValue());
                out.append(e.getKey().length() == 0 ? " xmlns" : " xmlns:" + e.getKey())
                        .append("=\"").append(escape(e.getValue(), true)).append('"');
            }
        }
        element.startTagOpen = false;
    }

    /** The namespace bound to the prefix ("" for the default namespace) in scope, or null. */
    private String lookupNamespace(String prefix) {
        for (int i = open.size() - 1; i >= 0; i--) {
            Element element = open.get(i);
            if (element.declared.containsKey(prefix)) {
                return element.declared.get(prefix);
            }
            if (element.pending.containsKey(prefix)) {
                return element.pending.get(prefix);
            }
        }
        return prefix.length() == 0 ? "" : null;
    }

    /** The innermost prefix bound to the namespace and not hidden by an inner binding, or null. */
    private String lookupPrefix(String ns) {
        for (int i = open.size() - 1; i >= 0; i--) {
            Element element = open.get(i);
            for (Map<String, String> scope : new Map[] {element.declared, element.pending}) {
                for (Map.Entry<String, String> e : scope.entrySet()) {
                    if (ns.equals(e.getValue()) && ns.equals(lookupNamespace(e.getKey()))) {
                        return e.getKey();
                    }
                }
            }
        }
        return null;
    }

    private void newLine(int depth) {
        out.append("\r\n");
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
    }

    private static String escape(String text, boolean attribute) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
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
