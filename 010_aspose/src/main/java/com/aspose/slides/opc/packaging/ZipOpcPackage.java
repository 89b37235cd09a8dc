/*
 * Reads and writes an OPC package stored as a zip archive. Loading runs in a fixed order: every
 * archive entry becomes a part, then [Content_Types].xml is parsed into one table, even when it is
 * split into numbered pieces. That table assigns each part its content type, and finally the base
 * class links relationships. Writing puts each part back as an archive entry, removing the leading
 * slash that loading added.
 */
package com.aspose.slides.opc.packaging;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.XmlReader;
import com.aspose.slides.format.util.ArchiveWriter;
import com.aspose.slides.format.util.NodeEntryReader;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.runtime.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class ZipOpcPackage extends OpcPackage
{
    /**
     * Positions 0 and 1 are the element names for the switch in readContentTypes; 2 to 4 are the
     * attribute names used by the entry readers.
     */
    private static final DrawingElementNames contentTypeKeys = new DrawingElementNames(
            "Default", "Override", "Extension", "ContentType", "PartName"
    );

    public ZipOpcPackage()
    {
    }

    public ZipOpcPackage(String fileName)
    {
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

    public ZipOpcPackage(SeekableStream stream)
    {
        loadFrom(stream);
    }

    @Override
    public void writeTo(SeekableStream output)
    {
        ArchiveWriter writer = new ArchiveWriter(output);
        // Each stream is rewound so the whole part is written, even after earlier reads moved its
        // position.
        for (PackagePart part : (Iterable<PackagePart>) getParts())
        {
            part.getStream().setPosition(0);
            writer.addEntryFromStream(stripLeadingSlash(part.getPartName()), part.getStream());
        }

        writer.finish();
    }

    private void loadFrom(SeekableStream data)
    {
        readParts(data);

        Hashtable contentTypes = readContentTypes();
        applyContentTypes(contentTypes);

        loadRelationships();
    }

    private void readParts(SeekableStream data)
    {
        NodeEntryReader reader = new NodeEntryReader(data);

        while (reader.hasMore())
        {
            String entryName = reader.nextString();
            PackagePart part = new PackagePart(normalizePartName(entryName), "");
            getParts().add(part);
            reader.writeTo(part.getStream());
            part.getStream().setPosition(0);
        }
    }

    public SeekableStream getPartData(String name)
    {
        // A whole part's own stream is returned as is, without rewinding or copying.
        if (getParts().contains(name))
        {
            return getPart(name).getStream();
        }
        else
        {
            // A part split into pieces is reassembled from its "/[n]" entries in index order
            String escapedPath = name;
            // Dots and brackets are escaped so the name matches literally in the pattern, giving
            // for example /\[Content_Types\]\.xml.
            escapedPath = StringHelper.replace(escapedPath, ".", "\\.");
            escapedPath = StringHelper.replace(escapedPath, "[", "\\[");
            escapedPath = StringHelper.replace(escapedPath, "]", "\\]");

            // The pattern accepts any prefix, then the name, then /[n], and captures the decimal n
            // as the sort key.
            String predicate = StringHelper.format(".*{0}/\\[(\\d+)\\]", escapedPath);
            SortedList entries = new SortedList();
            for (PackagePart part : (Iterable<PackagePart>) getParts())
            {
                RegexMatch match = Regex.match(part.getPartName(), predicate, 66);
                if (match.isSuccess())
                {
                    int index = IntConverter.parse(match.getGroups().get(1).getValue());
                    entries.addItem(index, part.getStream());
                }
            }

            // Pieces are concatenated in the order the sorted list yields them, into a new stream
            // that is then rewound. With no whole part and no pieces, the result is empty.
            MemoryStream content = new MemoryStream();
            Iterator iterator = entries.getValues().iterator();
            while (iterator.hasNext())
            {
                SeekableStream entry = (SeekableStream) iterator.next();
                BinaryUtils.copyStream(entry, content);
            }
            content.seek(0L, 0);
            return content;
        }
    }

    private Hashtable readContentTypes()
    {
        Hashtable contentTypes = new Hashtable();
        SeekableStream stream = getPartData("/[Content_Types].xml");
        XmlReader reader = new XmlReader(stream);
        while (reader.seekElement("Types"))
        {
            int elementKind = contentTypeKeys.indexOf(reader.getCurrentValue());
            switch (elementKind)
            {
                // Default and Override entries share one table. Default maps an extension such as
                // xml to a type, and Override maps a full part name such as /ppt/presentation.xml.
                case 0:
                    readDefaultEntry(reader, contentTypes);
                    break;
                case 1:
                    readOverrideEntry(reader, contentTypes);
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }

        return contentTypes;
    }

    private static void readDefaultEntry(XmlReader reader, Hashtable contentTypes)
    {
        String contentType = null;
        String extension = null;

        while (reader.moveToNextAttribute())
        {
            int attributeKind = contentTypeKeys.indexOf(reader.getCurrentValue());
            switch (attributeKind)
            {
                case 2:
                    extension = reader.getRawValue();
                    break;
                case 3:
                    contentType = reader.getRawValue();
                    break;
            }
        }

        // An entry with either attribute missing or empty adds nothing.
        if (BinaryUtils.isNotEmpty(contentType) && BinaryUtils.isNotEmpty(extension))
        {
            contentTypes.set_Item(extension, contentType);
        }
    }

    private static void readOverrideEntry(XmlReader reader, Hashtable contentTypes)
    {
        String contentType = null;
        String partName = null;

        while (reader.moveToNextAttribute())
        {
            int attributeKind = contentTypeKeys.indexOf(reader.getCurrentValue());
            switch (attributeKind)
            {
                case 3:
                    contentType = reader.getRawValue();
                    break;
                case 4:
                    partName = reader.getRawValue();
                    break;
            }
        }

        if (BinaryUtils.isNotEmpty(contentType) && BinaryUtils.isNotEmpty(partName))
        {
            contentTypes.set_Item(partName, contentType);
        }
    }

    private void applyContentTypes(Hashtable contentTypes)
    {
        for (PackagePart part : (Iterable<PackagePart>) getParts())
        {
            // The part-name lookup comes first, so an Override wins over a Default. For example,
            // /ppt/presentation.xml takes its Override type, while /ppt/media/image1.png with no
            // Override falls back to the png Default.
            String contentType = (String) contentTypes.get_Item(part.getPartName());

            if (!BinaryUtils.isNotEmpty(contentType))
            {
                contentType = (String) contentTypes.get_Item(part.getExtension());
            }

            part.setContentType(contentType);
        }
    }

    private static String stripLeadingSlash(String partName)
    {
        // Removes the slash that normalizePartName adds, so written entry names match the form
        // they were read in.
        return StringHelper.trimStart(partName, '/');
    }

    private static String normalizePartName(String partName)
    {
        return StringHelper.concat("/", StringHelper.replace(partName, "\\", "/"));
    }
}
