/*
 * Builds an XML document in which new elements come from a registry that subclasses supply, with
 * StyledXmlElement as the fallback. The normalize, refresh and find helpers walk the nodes from
 * the document's iterator and act only on those that cast to StyledXmlElement. The static
 * normalizeMarkup runs separately on the raw input stream. It returns a copy in which most "<!"
 * constructs other than CDATA become comments holding their encoded text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.ms.convert.text.Utf8Encoding;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

abstract class CustomXmlDocument extends XmlDocument {
    /**
     * The reader that was passed to the constructor. Part is never set here.
     */
    OdpDocumentReader reader;
    PackagePart part;

    void normalizeElements() {

        Iterator iterator = iterator();
        while (iterator.hasNext()) {

            // tryCast yields null for nodes that are not StyledXmlElement, such as text or other
            // node kinds, so those are skipped.
            StyledXmlElement element = ValueConverter.tryCast((XmlNode) iterator.next(), StyledXmlElement.class);
            if (element != null) {
                element.normalizeChildren();
            }
        }
    }

    void refreshElements() {

        Iterator iterator = iterator();
        while (iterator.hasNext()) {

            StyledXmlElement element = ValueConverter.tryCast((XmlNode) iterator.next(), StyledXmlElement.class);
            if (element != null) {
                element.refreshChildren();
            }
        }
    }

    /**
     * Searches the whole tag-name index but returns only the first match. It returns null when
     * nothing matches, or when the first match is not a StyledXmlElement.
     */
    public StyledXmlElement findElement(String ns, final String name) {

        XmlNodeList elementsByTagName = getElementsByTagName(ns, name);
        if (elementsByTagName.getCount() < 1) {
            return null;
        }

        return ValueConverter.tryCast(elementsByTagName.get_Item(0), StyledXmlElement.class);
    }

    /**
     * Only the nodes from the document iterator are checked. An element is kept once even if its
     * local name appears several times in names, because of the break.
     */
    public StyledXmlElement[] findElementsByNames(final String[] names, final String ns) {
        List<StyledXmlElement> list = new List<StyledXmlElement>();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {

            StyledXmlElement element = ValueConverter.tryCast((XmlNode) iterator.next(), StyledXmlElement.class);
            if (element != null && StringExtensions.areEqual(element.getNamespaceURI(), ns))
                for (String name : names) {
                    if ((StringExtensions.areEqual(name, element.getLocalName()))) {
                        list.addItem(element);
                        break;
                    }

                }
        }
        return (StyledXmlElement[]) list.toArray(new StyledXmlElement[0]);
    }

    protected abstract ElementRegistry getElementFactory();

    public CustomXmlDocument(OdpDocumentReader reader) {
        this.reader = reader;
    }

    @Override
    public XmlElement createElement(String ns, String localName, String prefix) {
        // A null result from the subclass registry means the name is unknown. Any such name still
        // becomes a StyledXmlElement, so this method never returns null.
        XmlElement res = getElementFactory().create(ns, localName, prefix, this);
        if (res != null) {
            return res;
        }
        return new StyledXmlElement(ns, localName, prefix, this);
    }

    // Copies the markup, turning "<!" declarations other than CDATA sections
    // into comments that carry the declaration's text encoded.
    static SeekableStream normalizeMarkup(SeekableStream source) {

        // The writer reuses the encoding that the reader detected, so the copy is written in the
        // same encoding as the source.
        final ProcessStreamReader reader = new ProcessStreamReader(source);
        CodePageEncoding encoding = reader.getCurrentEncoding();

        MemoryStream outstream = new MemoryStream();
        LineReader writer = new LineReader(outstream, encoding);
        int ch;
        while ((ch = reader.read()) >= 0) {
            writer.writeChar((char) ch);

            switch (ch) {
            case '<': {

                int ch1 = reader.read();
                // The character after '<' is copied before it is inspected. For "<!" the output
                // therefore already holds the opening of any comment written below.
                writer.writeChar((char) ch1);

                if (ch1 == '!') {

                    int ch2 = reader.read();
                    if (ch2 < 0) {
                        break;
                    }

                    switch (ch2) {
                    // The case "<![" followed by anything but 'C' is handled by the else branch.
                    // For "<![IGNORE[x]>" it collects "[IGNORE[x]", stops at the first ']', and
                    // writes "<!-- encoded --". The outer loop then copies the '>'.
                    case '[':
                        int ch3 = reader.read();
                        if (ch3 < 0) {
                            writer.writeChar((char) ch2);
                            break;
                        }

                        if (ch3 == 'C') {
                            int count = 1;

                            writer.writeChar((char) ch2);
                            writer.writeChar((char) ch3);

                            // Copied as is up to "]]", or up to a ']' right after "<![C"
                            while ((ch = reader.read()) >= 0) {
                                writer.writeChar((char) ch);
                                if (ch == ']') {
                                    if (count != 0) {
                                        break;
                                    }
                                    count = 1;
                                    continue;
                                }
                                count = 0;
                            }
                        } else {
                            TextBuilder cdata = new TextBuilder();
                            cdata.append((char) ch2);
                            cdata.append((char) ch3);

                            char prevChar = ' ';
                            while (prevChar != ']' && (ch = reader.read()) >= 0) {
                                cdata.append((char) ch);
                                prevChar = (char) ch;
                            }

                            // Whitespace and dashes after the ']' are taken into the comment text.
                            // The next real character is left for the outer loop.
                            while ((ch3 = reader.peek()) >= 0 && (ch3 <= ' ' || ch3 == '-')) {
                                ch3 = reader.read();
                                cdata.append((char) ch3);
                            }

                            writer.writeString("-- ");
                            writer.writeString(CultureUtil.bytesToString(Utf8Encoding.getInstance().getBytes(cdata.toString())));
                            writer.writeString(" --");
                        }
                        break;
                    // This case covers "<!-". After the second character, whitespace is gathered
                    // until the first visible character. For "<!--[if x]>" that character is '[',
                    // and the bracket branch is taken.
                    case '-':
                        TextBuilder builder = new TextBuilder();
                        builder.append((char) ch2);

                        if ((ch2 = reader.read()) >= 0) {
                            builder.append((char) ch2);
                        } else {
                            break;
                        }

                        while ((ch2 = reader.read()) >= 0) {
                            builder.append((char) ch2);
                            if (ch2 > ' ') {
                                break;
                            }
                        }

                        if (ch2 == '[') {
                            char prevChar = ' ';
                            while ((prevChar != ']') && (prevChar != '-') && (ch1 = reader.read()) >= 0) {
                                builder.append((char) ch1);
                                prevChar = (char) ch1;
                            }

                            while ((ch3 = reader.peek()) >= 0 && (ch3 <= ' ' || ch3 == '-')) {
                                ch3 = reader.read();
                                builder.append((char) ch3);
                            }

                            writer.writeString("-- ");
                            writer.writeString(CultureUtil.bytesToString(Utf8Encoding.getInstance().getBytes(builder.toString())));
                            writer.writeString(" --");
                            break;
                        }

                        // This counts consecutive dashes; the counter resets on any other
                        // character. For "<!-- a -->" the builder ends as "-- a --" and the loop
                        // stops at '>', which is written back after the closing " --".
                        int num2 = ch2 == '-' ? 1 : 0;
                        while ((ch2 = reader.read()) >= 0) {

                            if (ch2 == '>' && num2 >= 2) {
                                break;
                            }

                            builder.append((char) ch2);
                            num2 = ch2 == '-' ? ++num2 : 0;
                        }

                        writer.writeString("-- ");
                        writer.writeString(CultureUtil.bytesToString(Utf8Encoding.getInstance().getBytes(builder.toString())));
                        writer.writeString(" --");

                        if (ch2 >= 0) {
                            writer.writeChar((char) ch2);
                        }

                        break;

                    // Other "<!" forms, such as DOCTYPE, fall through. The outer loop copies their
                    // remaining characters unchanged.
                    default:
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
            }
        }

        // Flushing pushes buffered characters into the memory stream. Rewinding to 0 lets the
        // caller read the copy from its start.
        writer.flush();
        outstream.seek(0, 0);
        return outstream;
    }
}
