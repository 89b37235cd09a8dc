/*
 * Produces the document's XMP metadata stream. writeTo builds an RDF packet from the context's
 * DocumentProperties, using helpers that nest elements and drop those without text. It adds PDF/A
 * identification only in PDF/A mode, encodes the whole packet as UTF-8 into the stream data, and
 * then writes the stream object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.encoding.Encodings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.DateTime;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.DocumentProperties;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Utils;

public class XmpMetadata extends LengthResolver
{
    public XmpMetadata(PdfContext context)
    {
        super(context);
    }

    /**
     * Returns an empty string when innerXml has no text, so an empty value removes the whole
     * element and every wrapper that holds only it. A newline follows the start tag when the
     * content starts with "<", and the end tag is followed by one: wrapping
     * "<rdf:li>Bob</rdf:li>\n" in rdf:Seq gives "<rdf:Seq>\n<rdf:li>Bob</rdf:li>\n</rdf:Seq>\n".
     */
    static String wrapElement(String name, String attributes, String innerXml)
    {
        return Utils.hasText(innerXml)
            ? Strings.concat("<", name, attributes.length() == 0
            ? Strings.EMPTY : Strings.concat(" ", attributes), ">",
            Strings.startsWith(innerXml, "<") ? "\n" : Strings.EMPTY, innerXml, Strings.endsWith(innerXml, ">") ? "\n" : Strings.EMPTY, "</", name, ">\n")
            : Strings.EMPTY;
    }

    static String simpleElement(String name, String value)
    {
        return wrapElement(name, Strings.EMPTY, value);
    }

    static String dateElement(String name, DateTime date)
    {
        // DateTime.MIN_VALUE is treated as unset and yields no element; other dates are formatted
        // with "s" and get a trailing "Z".
        return DateTime.areEqual(date, DateTime.MIN_VALUE)
            ? Strings.EMPTY
            : wrapElement(name, Strings.EMPTY, Strings.concat(date.toString("s"), "Z"));
    }

    private static String escapeXml(String s)
    {
        // Values without text are returned unchanged, and wrapElement then drops the element.
        if (!Utils.hasText(s))
        {
            return s;
        }

        // The ampersand is replaced first so the entities added for angle brackets are not escaped
        // a second time: "a<b&c" becomes "a&lt;b&amp;c".
        return Strings.replace(
            Strings.replace(
                Strings.replace(s, "&", "&amp;"),
                "<", "&lt;"),
            ">", "&gt;");
    }

    @Override
    public void writeTo(PdfWriter writer)
    {
        String xpacketBegin = Strings.format("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n",
            Encodings.getUtf8().getString(new byte[] { (byte) 239, (byte) 187, (byte) 191 }));

        DocumentProperties info = context.getDocumentInfo();

        String descriptionBasic = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"",
            Strings.concat(
                dateElement("xmp:CreateDate", info.getCreationDate()),
                dateElement("xmp:ModifyDate", info.getModificationDate()),
                simpleElement("xmp:CreatorTool", escapeXml(info.getCreator())))
        );

        String descriptionDc = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"",
            Strings.concat(
                simpleElement("dc:format", "application/pdf"),
                simpleElement("dc:title", simpleElement("rdf:Alt", wrapElement("rdf:li",
                    "xml:lang=\"x-default\"", escapeXml(info.getTitle())))),
                simpleElement("dc:creator", simpleElement("rdf:Seq", simpleElement("rdf:li", escapeXml(info.getAuthor())))),
                simpleElement("dc:description", simpleElement("rdf:Alt", wrapElement("rdf:li",
                    "xml:lang=\"x-default\"", escapeXml(info.getSubject()))))
            )
        );

        String descriptionPdf = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"",
            Strings.concat(
                simpleElement("pdf:Keywords", escapeXml(info.getKeywords())),
                simpleElement("pdf:Producer", escapeXml(info.getProducer()))
            )
        );

        // The part is fixed at "1", and getConformanceLevel is reached only in PDF/A mode, so an
        // unsupported compliance value throws only there.
        String descriptionPdfa = context.isPdfA() ? wrapElement("rdf:Description",
            "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"",
            Strings.concat(
                simpleElement("pdfaid:part", "1"),
                simpleElement("pdfaid:conformance", getConformanceLevel(context.getSettings().getPdfACompliance()))
            )) : Strings.EMPTY;

        String xmpMeta = wrapElement("rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"",
            Strings.concat(descriptionBasic, descriptionDc, descriptionPdf, descriptionPdfa));

        String metadata = Strings.concat(
            xpacketBegin,
            wrapElement("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"", xmpMeta),
            "<?xpacket end=\"w\"?>\n");

        // The packet is encoded as UTF-8 and stored as stream data before super.writeTo writes the
        // object.
        byte[] array = Encodings.getUtf8().getBytes(metadata);
        writeData(array, 0, array.length);

        super.writeTo(writer);
    }

    /**
     * Compliance 1 maps to "A" and 2 to "B"; any other value throws ArgumentOutOfRangeException.
     */
    private static String getConformanceLevel(int compliance)
    {
        switch (compliance)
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
    void writeDictionary(PdfWriter writer)
    {
        // These entries identify the stream as XML metadata.
        writer.writeEntry("/Type", "/Metadata");
        writer.writeEntry("/Subtype", "/XML");
    }
}
