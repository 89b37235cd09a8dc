/*
 * Finds the single x:xmpmeta element of a loaded XMP document and turns its attributes into an
 * XmpMetadata. hasMeta and parseMeta share findMetaElement, which returns the element only when
 * exactly one x:xmpmeta exists and it is bound to "adobe:ns:meta/". In every other case both
 * methods report absence: hasMeta returns false and parseMeta returns null. XmpParser calls
 * hasMeta first and calls parseMeta only when it returns true.
 */
package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.XmpMetadata;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Represents xmp meta element parser implementation
 */
class XmpMetaElementParser extends XmpParserCore implements XmpMetaParser {
    /**
     * Determines whether in xmp doc contains meta.
     */
    @Override
    public final boolean hasMeta(OlmXmlReader xmlDocument) {
        return findMetaElement(xmlDocument) != null;
    }

    /**
     * Parses xmp meta information from xmp xmlDocument
     *
     * @param xmlDocument Source xmp xml document
     * @return Found xmp meta information.
     */
    @Override
    public final XmpMetadata parseMeta(OlmXmlReader xmlDocument) {
        // A null document makes the lookup throw ArgumentNullException.
        XmlElement metaElement = findMetaElement(xmlDocument);

        if (metaElement == null) {
            return null;
        }

        // check namespace correct
        if (!"adobe:ns:meta/".equals(metaElement.getNamespaceUri())) {
            throw new XmpStructureException(
                    StringUtil.format("XmpMeta does not contain correct URI. XMP: {0}",
                            new Object[]{xmlDocument.getXmlText()}));
        }

        XmpMetadata metadata = new XmpMetadata();

        // try get attributes
        if (metaElement.hasAttributes()) {
            // The x:xmptk attribute becomes the toolkit, and an empty value is stored as null;
            // every other attribute is copied into the metadata under its qualified name.
            Iterator iterator = metaElement.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    XmlAttribute attr = (XmlAttribute) iterator.next();
                    if ("x:xmptk".equals(attr.getName())) {
                        String value = StringUtil.isNullOrEmpty(attr.getValue()) ? null : attr.getValue();
                        metadata.setToolkit(value);
                    } else {
                        metadata.setAttribute(attr.getName(), attr.getValue());
                    }
                }
            } finally {
                // The iterator is disposed in finally, and only when it implements IDisposable, so
                // it is released even if setting an attribute throws.
                if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return metadata;
    }

    /**
     * Finds xmpmeta element
     */
    private XmlElement findMetaElement(OlmXmlReader xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // get x:xmpmeta element
        XmlNodeList metaElements = xmlDocument.getElementsByTagName("x:xmpmeta");

        // Zero matches and duplicates are handled the same way: a document with two x:xmpmeta
        // elements counts as having no meta.
        if (metaElements.getLength() != 1) {
            return null;
        }

        // cast to xml element type
        XmlElement metaElement = TypeCaster.cast(metaElements.item(0), XmlElement.class);

        // Guards against a first match that does not cast to an element.
        if (metaElement == null) {
            return null;
        }

        // A matching name bound to any other namespace URI also counts as absent rather than as an
        // error.
        return !"adobe:ns:meta/".equals(metaElement.getNamespaceUri()) ? null : metaElement;
    }
}
