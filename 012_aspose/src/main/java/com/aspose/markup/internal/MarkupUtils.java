package com.aspose.markup.internal;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.io.StringReader2;
import com.aspose.slides.internal.system.text.system.Regex;
import com.aspose.slides.internal.system.xml.Attribute;
import com.aspose.slides.internal.system.xml.AttributeFactory;
import com.aspose.slides.internal.system.xml.AttributeScanner;

/**
 * A utility to retrieve the contents of a concrete HTML/XML tag and to parse
 * its attributes.
 */
public final class MarkupUtils {
    private MarkupUtils() {
    }

    public static String extractTagContent(String str, String localName) {
        Regex re = new Regex(
                StringUtil.concat("<", localName, "[^>]*>(?<content>.+)</", localName, ">"));
        return re.match(str).getMatch().getGroup("content").getValue();
    }

    /**
     * This method retrieves attributes pertaining to node with the specified
     * {@code localName} searching within the contents of {@code elementXml}.
     * <p/>
     * It does not guarantee the validity of the node as it does not verify its
     * existence.
     *
     * @param elementXml The XML contents.
     * @param localName  the local name of the node to be parsed.
     * @param factory    the factory, responsible for producing valid attributes.
     * @return the {@code List} object, containing attributes, pertaining to the
     * {@code localName}.
     */
    public static List<Attribute> parseTagAttributes(String elementXml, String localName, AttributeFactory factory) {
        List<Attribute> attributes = new List<Attribute>();
        String content = StringUtil.substringBefore(elementXml, StringUtil.concat("</", localName, ">"));
        // Brackets are removed only for this emptiness check. For example, "<>" becomes empty,
        // while "<a>" leaves "a" and goes on to scanning.
        String clearedContent = StringUtil.trim(StringUtil.replace(StringUtil.replace(content, "<", ""), ">", ""));
        if ("".equals(clearedContent)) {
            // this tag has no attributes
            return attributes;
        }

        // The scanner reads the unmodified content, brackets included.
        AttributeScanner scanner = new AttributeScanner(new StringReader2(content));
        // If a runtime exception is thrown partway through an element, the caller gets the
        // attributes added before it, not an empty list.
        try {
            while (scanner.read()) {
                if (scanner.isStartElement()) {
                    for (int i = 0; i < scanner.getAttributeCount(); i++) {
                        scanner.moveToAttribute(i);
                        Attribute att = factory.createAttribute(StringUtil.normalizeName(scanner.getName()));
                        att.setValue(scanner.getValue());
                        attributes.addItem(att);
                    }
                    // Only the first start element is read, so attributes of any later or nested
                    // elements in the content are never collected.
                    return attributes;
                }
            }
        } catch (java.lang.RuntimeException ex) {
            // we can safely ignore exception here
        }

        // if we're here, the scanning has reached its end or failed
        return attributes;
    }
}
