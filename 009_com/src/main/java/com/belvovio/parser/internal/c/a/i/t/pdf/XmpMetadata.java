package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.DocumentMetadata;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * 
 * Corresponds to a PDF metadata stream.
 */
public class XmpMetadata extends ContentWriter {

	/**
	 * Initializes a new instance of the {@code XmpMetadata} class.
	 *
	 * @param context The rendering context.
	 */
	public XmpMetadata(PdfContext context) {
		super(context);
	}

	/**
	 * Constructs a string suitable as an XML fragment based on the given parameters.
	 *
	 * @param tag        Name of the outermost XML node.
	 * @param attributes Custom attributes to be declared on the node.
	 * @param content    Inner XML fragment.
	 * @return An XML node fragment corresponding to the given parameters.
	 */
	static String buildXmlElementWithAttributes(String tag, String attributes, String content) {
		// Empty content yields an empty string. Elements whose children are all empty therefore
		// vanish, and so do their parents.
		if (!CommonUtils.hasText(content))
			return StringHelper.empty;

		// A newline follows the opening tag when the content starts with "<", and one precedes the
		// closing tag when the content ends with ">". For example, ("dc:format", "",
		// "application/pdf") gives "<dc:format>application/pdf</dc:format>\n".
		return StringHelper.concatAll(new String[] { "<", tag, attributes.length() == 0 ? StringHelper.empty : StringHelper.concatAll(new String[] { " ", attributes }), ">", StringHelper.startsWith(content, "<") ? "\n" : StringHelper.empty, content, StringHelper.endsWith(content, ">") ? "\n" : StringHelper.empty, "</", tag, ">\n" });
	}

	/**
	 * Constructs a string suitable as an XML fragment based on the given parameters.
	 *
	 * @param tag     Name of the outermost XML node.
	 * @param content Inner XML fragment.
	 * @return An XML node fragment corresponding to the given parameters.
	 */
	static String buildXmlElement(String tag, String content) {
		return buildXmlElementWithAttributes(tag, StringHelper.empty, content);
	}

	/**
	 * Makes an XML fragment containing an internationalized date representation.
	 *
	 * @param tag  Name of the outermost XML node.
	 * @param date The date to be inserted to the fragment.
	 * @return An XML node fragment.
	 */
	static String buildDateElement(String tag, DateConverter date) {
		// MIN_VALUE marks an unset date, which is omitted. Otherwise the date is written in the
		// "s" format with a trailing "Z".
		return DateConverter.areEqual(date, DateConverter.MIN_VALUE) ? StringHelper.empty : buildXmlElementWithAttributes(tag, StringHelper.empty, StringHelper.concatAll(new String[] { date.toString("s"), "Z" }));
	}

	/**
	 * Escapes special XML characters in the specified string.
	 *
	 * @param xml  The string to escape.
	 * @return The escaped string.
	 */
	private static String escapeXml(String xml) {
		if (!CommonUtils.hasText(xml))
			return xml;

		// "&" must be replaced first. Otherwise the "&" inside "&lt;" and "&gt;" would be escaped
		// again. Quotes are left alone because values go only into element text.
		xml = StringHelper.replaceString(xml, "&", "&amp;");
		xml = StringHelper.replaceString(xml, "<", "&lt;");
		xml = StringHelper.replaceString(xml, ">", "&gt;");
		return xml;
	}

	/**
	 * Writes the PDF object to the given writer.
	 *
	 * @param output The PDF object output.
	 */
	@Override
	public void write(PdfWriter output) {
		// The begin attribute holds the three given bytes decoded as UTF-8.
		String begin = StringHelper.formatWithArgs("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n", new Object[] { EncodingProvider.getUtf8().getString(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }) });
		String end = "<?xpacket end=\"w\"?>\n";

		DocumentMetadata props = this.context.getOutputStream();
		String desc = buildXmlElementWithAttributes("rdf:Description", "rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"", StringHelper.concatAll(new String[] { buildDateElement("xmp:CreateDate", props.getTransform()), buildDateElement("xmp:ModifyDate", props.getInverseTransform()), buildXmlElement("xmp:CreatorTool", escapeXml(props.getCreator())) }));
		String desc3 = buildXmlElementWithAttributes("rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"", StringHelper.concatAll(new String[] { buildXmlElement("dc:format", "application/pdf"), buildXmlElement("dc:title", buildXmlElement("rdf:Alt", buildXmlElementWithAttributes("rdf:li", "xml:lang=\"x-default\"", escapeXml(props.getAuthor())))), buildXmlElement("dc:creator", buildXmlElement("rdf:Seq", buildXmlElement("rdf:li", escapeXml(props.getKeywords())))), buildXmlElement("dc:description", buildXmlElement("rdf:Alt", buildXmlElementWithAttributes("rdf:li", "xml:lang=\"x-default\"", escapeXml(props.getSubject())))) }));
		String desc4 = buildXmlElementWithAttributes("rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"", StringHelper.concatAll(new String[] { buildXmlElement("pdf:Keywords", escapeXml(props.getProducer())), buildXmlElement("pdf:Producer", escapeXml(props.getTitle())) }));
		// The PDF/A block fixes part "1". getComplianceName throws for any level other than 1 or
		// 2.
		String desc2 = this.context.isPdfA() ? buildXmlElementWithAttributes("rdf:Description", "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"", StringHelper.concatAll(new String[] { buildXmlElement("pdfaid:part", "1"), buildXmlElement("pdfaid:conformance", getComplianceName(this.context.getSettings().getComplianceLevel())) })) : StringHelper.empty;

		String rdf = buildXmlElementWithAttributes("rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"", StringHelper.concatAll(new String[] { desc, desc3, desc4, desc2 }));
		String xmp = buildXmlElementWithAttributes("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"", rdf);

		String metaData = StringHelper.concatAll(new String[] { begin, xmp, end });
		byte[] metaDataArray = EncodingProvider.getUtf8().getBytes(metaData);

		// The packet bytes must be stored before super.write, which emits the stream.
		this.writeData(metaDataArray, 0, metaDataArray.length);
		super.write(output);
	}

	/**
	 * Obtains a string PDF/A-compliance level corresponding to the given enum value.
	 *
	 * @param compliance An enum value of compliance level.
	 * @return The compliance level, in the ISO/PDF notation.
	 */
	private static String getComplianceName(int compliance) {
		switch (compliance) {
		case 1:
			return "A";

		case 2:
			return "B";

		default:
			throw new ArgumentOutOfRangeException2("compliance");
		}
	}

	/**
	 * Writes the dictionary data for the object, before the stream data is appended.
	 *
	 * @param output The PDF object output.
	 */
	@Override
	void writeDictionary(PdfWriter output) {
		output.writeEntry("/Type", "/Metadata");
		output.writeEntry("/Subtype", "/XML");
	}

}
