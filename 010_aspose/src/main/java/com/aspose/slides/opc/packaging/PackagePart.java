/*
 * Represents one package part with a fixed name, a changeable content type, a replaceable data
 * stream, and relationships whose relative targets are computed against the part's name.
 * resolveTarget turns a relationship id into a usable location: an external path, an absolute URI,
 * or an absolute part name.
 */
package com.aspose.slides.opc.packaging;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.UriUtils;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class PackagePart
{
    private final String partName;
    private String contentType;
    private SeekableStream stream;
    private final Relationships relationships;

    public PackagePart(String partName, String contentType)
    {
        BinaryUtils.checkNotEmpty(partName, "partName");

        this.partName = partName;
        this.contentType = contentType;

        // Each part starts with an empty in-memory stream, which the loaders fill and then rewind.
        this.stream = new MemoryStream();
        this.relationships = new Relationships(partName);
    }

    public void saveTo(String path)
    {
        FileStream output = FileStreams.create(path);
        try
        {
            // Rewinding before the copy writes the whole part, and rewinding after leaves the
            // stream ready for the next reader.
            getStream().setPosition(0);
            BinaryUtils.copyStream(getStream(), output);
            getStream().setPosition(0);
        }
        finally
        {
            output.close();
        }
    }

    public String resolveTarget(String id)
    {
        // An empty or unknown id gives an empty string rather than an error.
        if (!BinaryUtils.isNotEmpty(id))
        {
            return "";
        }
        else
        {
            Relationship rel = relationships.getById(id);
            if (rel == null)
            {
                return "";
            }
            else if (rel.isExternal())
            {
                String target = rel.getTarget();
                if (StringHelper.startsWith(target, "file:///"))
                {
                    target = StringHelper.replace(target, "file:///", "");
                    target = UriUtils.unescape(target);
                }
                return target;
            }
            else if (UriUtils.isAbsoluteUri(rel.getTarget()))
            {
                return rel.getTarget();
            }
            else
            {
                return resolveInternalTarget(rel);
            }
        }
    }

    public String resolveInternalTarget(Relationship rel)
    {
        // Only internal relationships can be resolved against the part name; an external one
        // throws.
        if (rel.isExternal())
        {
            throw new ApplicationException("An internal target is expected here.");
        }
        return OpcPackage.resolveUri(partName, rel.getTarget());
    }

    public String getPartName()
    {
        return partName;
    }

    public String getExtension()
    {
        // The leading dot is trimmed, so /ppt/_rels/presentation.xml.rels gives rels, which
        // matches the check in loadRelationships.
        String file = PathUtils.getExtension(partName);
        return StringHelper.trimStart(file, '.');
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String value)
    {
        contentType = value;
    }

    public SeekableStream getStream()
    {
        return stream;
    }

    public void setStream(SeekableStream stream)
    {
        this.stream = stream;
    }

    public MemoryStream getMemoryStream()
    {
        return BinaryUtils.toMemoryStream(stream);
    }

    public byte[] getBytes()
    {
        return getMemoryStream().toArray();
    }

    public Relationships getRelationships()
    {
        return relationships;
    }
}
