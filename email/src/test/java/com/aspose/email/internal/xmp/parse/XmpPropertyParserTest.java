package com.aspose.email.internal.xmp.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.PackageList;
import org.junit.jupiter.api.Test;

class XmpPropertyParserTest {

    @Test
    void attributesAndElementsGoToOnePackagePerNamespace() {
        OlmXmlReader doc = new OlmXmlReader();
        doc.loadXml("<x:xmpmeta xmlns:x='adobe:ns:meta/'>"
                + "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:pdf='http://ns.adobe.com/pdf/1.3/' pdf:Producer='P'>"
                + "<dc:creator xmlns:dc='http://purl.org/dc/elements/1.1/'><rdf:Seq><rdf:li>A</rdf:li></rdf:Seq></dc:creator>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>");
        PackageList packages = new XmpPropertyParser(d -> null).parseProperties(doc);
        assertEquals(2, packages.toArray().length);
        assertTrue(packages.findByNamespaceUri("http://ns.adobe.com/pdf/1.3/").hasProperty("pdf:Producer"));
        assertTrue(packages.findByNamespaceUri("http://purl.org/dc/elements/1.1/").hasProperty("dc:creator"));
    }
}
