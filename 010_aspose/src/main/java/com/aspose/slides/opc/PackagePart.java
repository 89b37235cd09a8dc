/*
 * Holds one part of an OPC package, backed either by a zip entry that is read lazily or by a byte
 * array given directly. getContent pulls the entry's bytes into memory on first use, and
 * setContent replaces them, detaches the entry and clears the cached hash. getRelatedParts filters
 * the part's relationships by type and resolves each internal target through the owning
 * OpcPackage.
 */
package com.aspose.slides.opc;

import java.io.ByteArrayOutputStream;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.archive.hash.Sha256Hash;
import com.aspose.slides.archive.zip.EntryItem;
import com.aspose.slides.archive.zip.EntryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class PackagePart
{
    /**
     * Long.MIN_VALUE marks "not computed". An entry-backed part starts with the entry CRC instead,
     * and getHashCode otherwise hashes content with Sha256Hash.
     */
    private long hashCode = Long.MIN_VALUE;
    public long getHashCode()
    {
        // With no content, the marker is kept and the next call tries again. An entry-backed part
        // keeps its CRC even after its bytes are loaded, until setContent resets it.
        if (hashCode == Long.MIN_VALUE)
            hashCode = content != null
                    ? Sha256Hash.computeHash(content)
                    : Long.MIN_VALUE;
        return hashCode;
    }

    public long getLength()
    {
        // The entry's size takes precedence over the array; -1 means the part has neither an entry
        // nor content.
        if (sourceStream != null)
            return sourceStream.getSize();
        if (content != null)
            return content.length;
        return -1L;
    }

    private String partName;
    public String getPartName()
    {
        return partName;
    }

    private PartType partType = null;
    public PartType getPartType()
    {
        return partType;
    }

    private byte[] content = null;
    public byte[] getContent()
    {
        // The first call reads the zip entry into memory, and later calls return that same array.
        if (content == null)
            loadContent();

        return content;
    }
    public void setContent(byte[] value)
    {
        content = value;
        // Detaching the entry makes getLength and getStream use the new array, and the reset hash
        // is recomputed from it on the next getHashCode.
        sourceStream = null;
        hashCode = Long.MIN_VALUE;
    }

    private RelationshipCollection relationships;
    public RelationshipCollection getRelationships()
    {
        return relationships;
    }

    PackagePart(OpcPackage container, EntryItem sourceStream)
    {
        this.container = container;
        // Entry names have no leading slash, so entry ppt/slides/slide1.xml becomes part
        // /ppt/slides/slide1.xml. The part type stays null until setPartType is called.
        this.partName = "/" + sourceStream.getName();
        this.sourceStream = sourceStream;
        // Starting from the entry CRC lets getHashCode answer without reading the entry's bytes.
        hashCode = sourceStream.getCrc();
    }

    PackagePart(OpcPackage container, String partName, PartType partType, byte[] content)
    {
        this.container = container;
        this.partName = partName;
        setPartType(partType);
        this.content = content;
    }

    public MemoryStream getStream()
    {
        // In-memory content takes precedence. Each call returns a new stream; for an entry, its
        // bytes are written into memory and the position is set back to 0 so reading starts at the
        // beginning.
        if (this.content != null)
            return new MemoryStream(this.content);
        if (this.sourceStream != null)
        {
            MemoryStream stream = new MemoryStream();
            this.sourceStream.writeTo(stream);
            stream.seek(0L, 0);
            return stream;
        }
        return null;
    }

    public byte[] getBytes()
    {
        return getStream().toByteArray();
    }

    public PackagePart[] getRelatedParts(RelationshipType relType)
    {
        List<PackagePart> list = new List<>();
        Relationship[] rels = getRelationships().getByType(relType);
        for (int i = 0; i < rels.length; i++)
        {
            Relationship rel = rels[i];
            // target mode 1 marks an external target
            if (rel.getTargetMode() == 1)
                continue;
            
            // Targets that find no part in the container are skipped, so the result can be shorter
            // than the matching relationships.
            PackagePart part = getContainer().getPart(rel.getTargetUri());
            if (part == null)
                continue;
            
            list.addItem(part);
        }

        PackagePart[] ret = new PackagePart[list.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = list.get_Item(i);

        return ret;
    }

    public PackagePart[] getRelatedParts(PartType partType)
    {
        return getRelatedParts(partType.getRelationshipType());
    }

    public PackagePart copy()
    {
        // getContent() forces the lazy load, so this.content is non-null for the arraycopy. The
        // copy gets its own array, no container, no relationships, and modified false.
        PackagePart copy = new PackagePart(null, this.partName, this.partType, new byte[getContent().length]);
        System.arraycopy(this.content, 0, copy.content, 0, this.content.length);
        return copy;
    }

    private EntryItem sourceStream = null;
    EntryItem getSourceStream()
    {
        return sourceStream;
    }

    private OpcPackage container;
    private boolean modified = false;

    public boolean isModified()
    {
        return modified;
    }
    public void setModified(boolean value)
    {
        modified = value;
    }

    public OpcPackage getContainer()
    {
        return container;
    }

    void setContainer(OpcPackage value)
    {
        container = value;
    }

    void setPartType(PartType partType)
    {
        this.partType = partType;
    }

    void setRelationships(RelationshipCollection value)
    {
        this.relationships = value;
    }

    private void loadContent()
    {
        if (content != null)
            return;
        
        this.content = readAllBytes(this.sourceStream);
    }

    private static byte[] readAllBytes(EntryItem entry)
    {
        long size = entry.getSize();
        // A negative entry size is treated as unknown, so reading continues until the stream ends;
        // otherwise it stops at the declared size.
        long remaining = size >= 0 ? size : Long.MAX_VALUE;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] chunk = new byte[8192];
        EntryStream stream = entry.openStream();
        try
        {
            while (remaining > 0)
            {
                // Math.min caps each request at 8192, so the cast to int cannot overflow.
                int read = stream.read(chunk, 0, (int)Math.min(chunk.length, remaining));
                // A read of 0 or less ends the loop early, so a short entry yields fewer bytes
                // than its declared size.
                if (read <= 0)
                    break;
                output.write(chunk, 0, read);
                remaining -= read;
            }
        }
        finally
        {
            // The entry stream is disposed even when a read throws.
            if (stream != null)
                stream.dispose();
        }
        return output.toByteArray();
    }
}
