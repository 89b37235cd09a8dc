/*
 * Reads and writes an OPC package held as one XML document instead of a zip archive. Loading walks
 * the children of a package element and turns each part element into a PackagePart. The part's
 * stream receives either the inline XML text or the Base64-decoded binary data. The base class
 * then links relationships from the loaded .rels parts. Writing reverses this, emitting one
 * pkg:part element per part. Part streams are rewound to position 0 before they are consumed in
 * both directions.
 */
package com.aspose.slides.opc.packaging;

import com.aspose.slides.binaryio.XmlReader;
import com.aspose.slides.binaryio.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.LineReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.runtime.convert.text.regex.Regex;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FlatOpcPackage extends OpcPackage
{
    /**
     * Position in this list is the switch key in readPart: 0 selects inline XML, 1 selects Base64
     * binary.
     */
    private static final DrawingElementNames dataKindKeys = new DrawingElementNames("xmlData", "binaryData");

    public FlatOpcPackage()
    {
    }

    public FlatOpcPackage(String fileName)
    {
        // The stream is disposed in the finally block even when loading throws; the parts keep
        // their data in their own in-memory streams.
        FileStream stream = new FileStream(fileName, 3, 1);
        try
        {
            loadFrom(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    public FlatOpcPackage(SeekableStream stream)
    {
        loadFrom(stream);
    }

    private void loadFrom(SeekableStream data)
    {
        // All parts must be present before relationships are linked, because loadRelationships
        // looks up each owner part by name.
        readParts(data);
        loadRelationships();
    }

    private void readParts(SeekableStream data)
    {
        XmlReader reader = new XmlReader(data);
        while (reader.seekElement("package"))
        {
            String name = reader.getCurrentValue();
            if (!"part".equals(name))
            {
                // Elements other than part are skipped whole so their content is not mistaken for
                // parts.
                reader.skipElement();
                continue;
            }

            PackagePart part = readPart(reader);
            getParts().add(part);
        }
    }

    private static PackagePart readPart(XmlReader reader)
    {
        // A missing name yields an empty string, which the PackagePart constructor checks for.
        String name = reader.getAttribute("name", "");
        String contentType = reader.getAttribute("contentType", "");
        reader.getAttribute("compression", "store");

        PackagePart part = new PackagePart(name, contentType);

        reader.seekElement("part");
        String elementName = reader.getCurrentValue();
        // A child other than xmlData or binaryData matches neither case and leaves the part stream
        // empty.
        int elementKind = dataKindKeys.indexOf(elementName);
        switch (elementKind)
        {
            case 0:
            {
                LineReader lineReader = new LineReader(part.getStream());
                reader.seekElement("xmlData");
                lineReader.write(reader.readText());
                lineReader.flush();
                break;
            }
            case 1:
            {
                byte[] data = CultureUtil.fromBase64(reader.getText());
                part.getStream().write(data, 0, ArrayUtil2.boxArray(data).getLength());
                break;
            }
        }

        // Rewinding lets later readers, such as the relationship parser, start at the first byte.
        part.getStream().setPosition(0);

        return part;
    }

    @Override
    public void writeTo(SeekableStream output)
    {
        XmlWriter writer = new XmlWriter(output, true);
        writer.getWriter().setIndentation(true);
        writer.getWriter().writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");

        writer.writeTagName("pkg:package");
        writer.writeAttribute("xmlns:pkg", "http://schemas.microsoft.com/office/2006/xmlPackage");

        for (PackagePart part : (Iterable<PackagePart>) getParts())
        {
            part.getStream().setPosition(0);

            // Any content type ending in xml, such as application/xml or the relationships type,
            // is written as text; everything else, such as image/png, is written as binary data.
            boolean isXml = StringHelper.endsWith(part.getContentType(), "xml");

            writer.writeTagName("pkg:part");
            writer.writeAttribute("pkg:name", part.getPartName());
            writer.writeAttribute("pkg:contentType", part.getContentType());
            if (!isXml)
            {
                writer.writeAttribute("pkg:compression", "store");
                writer.writeTagName("pkg:binaryData");
                writer.writeStream(part.getStream());
                writer.closeTag();
            }
            else
            {
                // The whole part is read into a string so that any <?...?> declaration can be
                // removed before the text is embedded.
                ProcessStreamReader readerProcess = new ProcessStreamReader(part.getStream());

                String content = readerProcess.readToEnd();

                // Drop the XML declaration before embedding the part
                Regex re = new Regex("<\\?.*\\?>");

                content = re.replace(content, "");

                writer.writeTagName("pkg:xmlData");
                writer.writeComment(content);
                writer.closeTag();
            }

            writer.closeTag();
        }

        writer.finish();
    }
}
