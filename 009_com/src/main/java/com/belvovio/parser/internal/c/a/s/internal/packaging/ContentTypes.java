/*
 * Reads and writes the package's content-type index, which maps part names and file extensions to
 * content types. readContentTypes walks the index with a schema-aware reader and gives parts in
 * the supplied dictionary their part types, offering every child of Types to both readOverride and
 * readDefault. writeContentTypes works the other way in three passes: it collects one content type
 * per extension, emits Default entries, then emits an Override for each part the defaults do not
 * describe, and stores the result as a new part.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.KeyValueMap;
import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.vendor.office.shared.internal.io.StreamAdapter;
import com.belvovio.parser.internal.vendor.office.shared.internal.text.Encodings;
import com.belvovio.parser.internal.vendor.office.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.vendor.office.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.vendor.office.shared.internal.xmlreading.XmlReaderFactory;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.vendor.office.shared.ms.System.Xml.XmlWriter;

import java.util.Iterator;

class ContentTypes {
    /**
     * Attributes are looked up by position: 0 is PartName, 1 is ContentType, 2 is Extension. The
     * switch cases in both readers depend on this order, so reordering the array changes which
     * attribute fills which variable.
     */
    private static final AttributeNames attributeNames = new AttributeNames(new String[]{"PartName", "ContentType", "Extension"});

    /**
     * Precondition: the dictionary must already hold the index part under its fixed name, with a
     * stream, or PartParseException is thrown. Any runtime failure while parsing is also rethrown
     * as PartParseException carrying the cause.
     */
    public static void readContentTypes(Dictionary<String, ContentPart> parts) {
        ContentPart[] foundPart = {null};
        parts.tryGetValue("/[Content_Types].xml", foundPart);
        ContentPart contentTypesPart = foundPart[0];
        if (contentTypesPart == null) {
            throw new PartParseException("Can't find part \"/[Content_Types].xml\".");
        }

        MemoryStream contentTypesStream = contentTypesPart.getStream();

        if (contentTypesStream == null) {
            throw new PartParseException(StringHelper.concatAll("contentTypesStream is null when reading \"", "/[Content_Types].xml", "\" relationships part"));
        } else {
            try {
                ContentTypesSchema xmlPart = new ContentTypesSchema();
                XmlReader xmlReader = XmlReaderFactory.create(new StreamAdapter(contentTypesStream, true), xmlPart.getSchema(), xmlPart.getNamespaces(), xmlPart.getContentType(), xmlPart.isRequired2());

                while (xmlReader.read()) {
                    // In the XmlNodeType numbering this reader follows, node type 1 is an element
                    // and 15 an end element. The inner loop consumes every node inside Types and
                    // stops at its closing tag, so content outside Types is passed over.
                    if (xmlReader.getNodeType() == 1 && "http://schemas.openxmlformats.org/package/2006/content-types".equals(xmlReader.getNamespaceURI()) && "Types".equals(xmlReader.getLocalName())) {
                        while (xmlReader.read() && (xmlReader.getNodeType() != 15 || !"Types".equals(xmlReader.getLocalName()))) {
                            // Both helpers see every node, and each returns at once unless the
                            // node is its own element, so at most one of them acts per node.
                            readOverride(xmlReader, parts);
                            readDefault(xmlReader, parts);
                        }
                    }
                }
            } catch (RuntimeException runtimeException) {
                throw new PartParseException(StringHelper.concatAll("Error reading \"", "/[Content_Types].xml", "\" relationships part"), runtimeException);
            }

            contentTypesPart.setPartType(new ContentTypesSchema());
            contentTypesPart.setProcessed(true);
        }
    }

    /**
     * An Override names one exact part, and its type is set unconditionally, while readDefault
     * only fills parts that have no type yet. An Override therefore wins in either order: if a
     * Default comes first and fills the part, the later Override replaces that type.
     */
    private static void readOverride(XmlReader dataElem, Dictionary<String, ContentPart> parts) {
        if (dataElem.getNodeType() == 1 && "Override".equals(dataElem.getLocalName())) {
            String partName = null;
            String contentType = null;

            while (dataElem.moveToNextAttribute()) {
                switch (attributeNames.indexOf(dataElem.getLocalName())) {
                    case 0:
                        partName = dataElem.getValue();
                        break;
                    case 1:
                        contentType = dataElem.getValue();
                }
            }

            // Entries missing either attribute, or naming a part absent from the dictionary, are
            // ignored rather than reported.
            if (partName != null && contentType != null && parts.containsKey(partName)) {
                parts.get_Item(partName).setPartType(ContentTypeRegistry.forContentType(contentType));
            }

            dataElem.moveToElement();
        }

    }

    /**
     * Applies a Default entry to every part still lacking a type whose lowercased name ends with a
     * dot plus the lowercased extension. Example: Extension "PNG" becomes ".png", which matches
     * "/media/Image1.PNG" but not "/media/png".
     */
    private static void readDefault(XmlReader xmlReader, Dictionary<String, ContentPart> parts) {
        if (xmlReader.getNodeType() == 1 && "Default".equals(xmlReader.getLocalName())) {
            String extension = null;
            String mimeType = null;

            while (xmlReader.moveToNextAttribute()) {
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 1:
                        mimeType = xmlReader.getValue();
                        break;
                    case 2:
                        extension = StringHelper.toLowerCurrent(xmlReader.getValue());
                }
            }

            if (extension != null && mimeType != null) {
                String ext = StringHelper.concatAll(".", extension);

                // Parts without a type yet take the default one of their extension.
                Iterator iterator = parts.getValues().getEnumerator();
                try {
                    while (iterator.hasNext()) {
                        ContentPart part = (ContentPart) iterator.next();
                        if (part.getPartType() == null && StringHelper.endsWith(StringHelper.toLowerCurrent(part.getName()), ext)) {
                            part.setPartType(ContentTypeRegistry.forContentType(mimeType));
                        }
                    }
                } finally {
                    if (TypeHelper.isAssignable(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }

            xmlReader.moveToElement();
        }
    }

    /**
     * Builds the index from the package's current parts and adds it as a new part. Precondition:
     * every part has a part type, since its content type is read in the first and last passes.
     */
    public static void writeContentTypes(OpcPackage package2) {
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter xmlWriter = new XmlWriter(stream, Encodings.getDefault());
            xmlWriter.setIndentation(4);
            xmlWriter.setFormatting(package2.isIndented() ? 1 : 0);
            xmlWriter.setNamespaces(true);
            xmlWriter.writeStartElement("Types");
            xmlWriter.writeAttributeString("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
            // An extension shared by parts of different content types maps to an empty string.
            KeyValueMap<String, String> contentTypes = new KeyValueMap<>();
            Iterator iterator = package2.getParts().iterator();

            String ext;
            String contentType;
            while (iterator.hasNext()) {
                ContentPart part = (ContentPart) iterator.next();
                ext = part.getName();
                int index = StringHelper.lastIndexOfChar(ext, '.');
                if (index >= 0) {
                    // The key is the lowercased suffix from the last dot, dot included, so
                    // "/word/document.XML" and "/a.xml" share the key ".xml". Names with no dot
                    // are skipped here and handled in the last pass.
                    contentType = StringHelper.toLowerCurrent(StringHelper.substringFrom(ext, index));
                    String[] value = new String[]{null};
                    // The first part with a given extension records its type. A later part with a
                    // different type replaces the value with the empty marker, and once set the
                    // marker is never replaced, so a single mismatch is enough.
                    boolean setValue = !contentTypes.tryGetValue(contentType, value);
                    String oldValue = value[0];
                    if (setValue) {
                        contentTypes.set_Item(contentType, part.getPartType().getContentType());
                    } else if (!"".equals(oldValue) && !StringHelper.equals(oldValue, part.getPartType().getContentType())) {
                        contentTypes.set_Item(contentType, "");
                    }
                }
            }

            iterator = contentTypes.getEntryIterator();

            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, String> contentType1 = (KeyValuePair) iterator.next();
                    String value = (String) contentType1.getValue();
                    ext = StringHelper.toLowerCurrent((String) contentType1.getKey());
                    if (!"".equals(value)) {
                        xmlWriter.writeStartElement("Default");
                        xmlWriter.writeAttributeString("Extension", StringHelper.substringFrom((String) contentType1.getKey(), 1));
                        xmlWriter.writeAttributeString("ContentType", value);
                        xmlWriter.writeEndElement();
                    } else if (".xml".equals(ext)) {
                        xmlWriter.writeStartElement("Default");
                        xmlWriter.writeAttributeString("Extension", StringHelper.substringFrom((String) contentType1.getKey(), 1));
                        xmlWriter.writeAttributeString("ContentType", "application/xml");
                        xmlWriter.writeEndElement();
                    }
                }
            } finally {
                if (TypeHelper.isAssignable(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            iterator = package2.getParts().iterator();

            while (iterator.hasNext()) {
                ContentPart part = (ContentPart) iterator.next();
                ext = part.getName();
                int index = StringHelper.lastIndexOfChar(ext, '.');
                // The expected type is application/xml when the name has no dot; otherwise it is
                // the value the first pass stored for the part's extension, which exists for every
                // dotted name.
                contentType = "";
                if (index < 0) {
                    contentType = "application/xml";
                } else {
                    contentType = contentTypes.get_Item(StringHelper.toLowerCurrent(StringHelper.substringFrom(ext, index)));
                }

                // An Override is written whenever the part's own type differs from the expected
                // value. Example: "/a/x.xml" typed A and "/a/y.xml" typed B leave ".xml" marked
                // conflicting, so a Default of application/xml is written and both parts still get
                // Overrides, because the marker equals neither type.
                if (!StringHelper.equals(contentType, part.getPartType().getContentType())) {
                    xmlWriter.writeStartElement("Override");
                    xmlWriter.writeAttributeString("PartName", ext);
                    xmlWriter.writeAttributeString("ContentType", part.getPartType().getContentType());
                    xmlWriter.writeEndElement();
                }
            }

            xmlWriter.writeEndElement();
            xmlWriter.writeEndDocument();
            xmlWriter.flush();
            package2.createPart("/[Content_Types].xml", null, new ContentTypesSchema()).setData(stream.toArray());
        } finally {
            if (stream != null) {
                stream.dispose();
            }

        }
    }
}
