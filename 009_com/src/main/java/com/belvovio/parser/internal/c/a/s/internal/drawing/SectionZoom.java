/*
 * Holds a section zoom object and an optional extension list. It writes them as a psez-prefixed
 * element in its own fixed namespace, declaring four further prefixes whenever the writer has not
 * yet bound them. The uri argument of writeXml is ignored. The no-argument constructor creates an
 * empty SectionZmElement because writeXml calls sectionZm.writeXml without a null check. The
 * reader constructor sets sectionZm only when a sectionZmObj child is present.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class SectionZoom extends XmlParserBase {
    private SectionZmElement sectionZm;
    private ExtensionList5 extensions;

    private static final AttributeNames attributeNames = new AttributeNames("sectionZmObj", "extLst");

    public SectionZoom(XmlReader reader) {

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        sectionZm = new SectionZmElement(reader);
                        return true;
                    case 1:
                        extensions = new ExtensionList5(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public SectionZoom() {
        sectionZm = new SectionZmElement();
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement("psez", localName, "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom");

        // Each lookupPrefix check stops an xmlns declaration from being repeated when an enclosing
        // element already binds that namespace. All four declarations come before any child so
        // that they attach to this start tag.
        if (xs.lookupPrefix("http://schemas.microsoft.com/office/powerpoint/2016/6/main") == null)
            xs.writeAttributeString("xmlns", "p166", null, "http://schemas.microsoft.com/office/powerpoint/2016/6/main");

        if (xs.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            xs.writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");

        if (xs.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            xs.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

        if (xs.lookupPrefix("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
            xs.writeAttributeString("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");

        sectionZm.writeXml("psez", xs, "sectionZmObj");
        // The extension list is optional and is written only when one was read.
        if (extensions != null)
            extensions.writeXml("psez", xs, "extLst");
        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final SectionZmElement getSectionZm() {
        return sectionZm;
    }
    ///#endregion
}
