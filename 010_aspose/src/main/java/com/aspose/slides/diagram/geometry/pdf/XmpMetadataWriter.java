/*
 * Produces the document's XMP metadata stream. write builds an XML packet from the document info
 * (creation and modification dates, creator tool, title, author, subject, keywords and producer)
 * as rdf:Description blocks inside rdf:RDF and x:xmpmeta. It encodes the packet as UTF-8 into the
 * stream, then lets the base stream write itself; writePrefix supplies /Type /Metadata and
 * /Subtype /XML. The static element helper builds each element and returns an empty string for
 * empty content, so missing info fields leave no trace. A PDF/A identification block is added only
 * when the document reports PDF/A.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.diagram.StateObject;
import com.aspose.slides.diagram.StringChecks;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class XmpMetadataWriter
    extends PdfContentStream
{
    public XmpMetadataWriter(DocumentContext documentContext)
    {
        super(documentContext);
    }

    public static String element(String name, String attributes, String content)
    {
        // Empty content yields no element at all. This also drops any wrapper whose children all
        // came back empty, such as dc:title when the title is empty.
        if (!StringChecks.isNotEmpty(content)) return "";

        // A newline follows the opening tag when the content starts with <, and one precedes the
        // closing tag when the content ends with >. Output from element ends in a newline, so
        // nesting gives element("a", "b", "<c>y</c>\n") = "<a b>\n<c>y</c>\n</a>\n". attributes
        // must not be null.
        return StringHelper.concat(
            "<", name, attributes.length() == 0 ? "" : StringHelper.concat(" ", attributes), ">",
            StringHelper.startsWith(content, "<") ? "\n" : "", content,
            StringHelper.endsWith(content, ">") ? "\n" : "",
            "</", name, ">\n");
    }

    public static String simpleElement(String name, String content)
    {
        return element(name, "", content);
    }

    public static String optionalElement(String name, DateValue value)
    {
        // DateValue.MIN_VALUE is treated as unset and yields nothing; other dates are formatted
        // with pattern "s" and suffixed with Z.
        return DateValue.areEqual(value, DateValue.MIN_VALUE) ? StringHelper.EMPTY :
            XmpMetadataWriter.element(name, "",
                StringHelper.concat(value.format("s"), "Z"));
    }

    private static String escapeXml(String text)
    {        
        // Empty text is returned unchanged, so element then drops it.
        if (!StringChecks.isNotEmpty(text)) return text;

        // "&" must be replaced first. Otherwise the "&" of "&lt;" and "&gt;" would be escaped
        // again into "&amp;lt;".
        text = StringHelper.replace(text, "&", "&amp;");
        text = StringHelper.replace(text, "<", "&lt;");
        text = StringHelper.replace(text, ">", "&gt;");

        return text;
    }

    @Override
    public void write(PdfWriter writer)
    {
        String header = StringHelper.format("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n",
            CodePageEncoding.getUtf8Encoding().getString(new byte[] {(byte)0xEF, (byte)0xBB, (byte)0xBF}));
        String trailer = "<?xpacket end=\"w\"?>\n";

        StateObject state = document.getInfo();

        String xmpDescription = XmpMetadataWriter.element("rdf:Description", "rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"",
            StringHelper.concat(
            XmpMetadataWriter.optionalElement("xmp:CreateDate", state.getCreationDate().getValue()),
            XmpMetadataWriter.optionalElement("xmp:ModifyDate", state.getModificationDate().getValue()),
            XmpMetadataWriter.simpleElement("xmp:CreatorTool", XmpMetadataWriter.escapeXml(state.getCreatorTool()))));

        String dcDescription = XmpMetadataWriter.element("rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"",
            StringHelper.concat(
            XmpMetadataWriter.simpleElement("dc:format", "application/pdf"),
            XmpMetadataWriter.simpleElement("dc:title", XmpMetadataWriter.simpleElement("rdf:Alt", XmpMetadataWriter.element("rdf:li", "xml:lang=\"x-default\"", XmpMetadataWriter.escapeXml(state.getTitle())))),
            XmpMetadataWriter.simpleElement("dc:creator", XmpMetadataWriter.simpleElement("rdf:Seq", XmpMetadataWriter.simpleElement("rdf:li", XmpMetadataWriter.escapeXml(state.getAuthor())))),
            XmpMetadataWriter.simpleElement("dc:description", XmpMetadataWriter.simpleElement("rdf:Alt", XmpMetadataWriter.element("rdf:li", "xml:lang=\"x-default\"", XmpMetadataWriter.escapeXml(state.getSubject()))))));

        String pdfDescription = XmpMetadataWriter.element("rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"",
            StringHelper.concat(
            XmpMetadataWriter.simpleElement("pdf:Keywords", XmpMetadataWriter.escapeXml(state.getKeywords())),
            XmpMetadataWriter.simpleElement("pdf:Producer", XmpMetadataWriter.escapeXml(state.getProducer()))));

        String pdfaDescription = StringHelper.EMPTY;

        if (document.isPdfA())
        {
            // pdfaid:part is always 1; the conformance letter comes from the options' compliance
            // level.
            pdfaDescription = XmpMetadataWriter.element("rdf:Description", "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"",
                StringHelper.concat(
                XmpMetadataWriter.simpleElement("pdfaid:part", "1"),
                XmpMetadataWriter.simpleElement("pdfaid:conformance", complianceName(document.getOptions().getComplianceLevel()))));
        }

        // When the document is not PDF/A, pdfaDescription is empty and adds nothing.
        String rdfContent = XmpMetadataWriter.element("rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"",
            StringHelper.concat(
            xmpDescription,
            dcDescription,
            pdfDescription,
            pdfaDescription));

        String packet =
            StringHelper.concat(header,
            XmpMetadataWriter.element("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"",
            rdfContent),
            "<?xpacket end=\"w\"?>\n");

        // The packet is encoded as UTF-8 and appended to this stream's data before super.write is
        // called.
        byte[] bytes = CodePageEncoding.getUtf8Encoding().getBytes(packet);
        this.writeBytes(bytes, 0, ArrayUtil2.wrap(bytes).getLength());
        super.write(writer);
    }

    private static String complianceName(int level)
    {
        // Only levels 1 and 2 map to a letter; any other level throws, so write fails if the
        // document reports PDF/A while the options' level is outside that range.
        switch (level)
        {
            case 1:
                return "A";
            case 2:
                return "B";
            default:
                throw new ArgumentOutOfRangeException("compliance");
        }
    }

    @Override
    public void writePrefix(PdfWriter writer)
    {
        writer.writeEntry("/Type", "/Metadata");
        writer.writeEntry("/Subtype", "/XML");
    }

}
