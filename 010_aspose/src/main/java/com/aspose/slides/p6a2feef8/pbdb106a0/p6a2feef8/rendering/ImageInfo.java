/*
 * Describes one codec by identifier, signature, name, extension, MIME type, flags, magic text,
 * header and footer byte patterns and depth. The static methods build arrays from CodecRegistry
 * maps: cloneAll from the installed codecs through clone, snapshotAll from the codec definitions
 * through field-by-field copies. Both produce shallow copies, so identifiers, signatures and byte
 * arrays stay shared with the registry's entries.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.internal.imaging.core.codecs.gdi.CodecRegistry;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

import java.util.Collection;
import java.util.HashMap;

public final class ImageInfo implements Cloneable
{
    public ImageInfo()
    {
        this.identifier = new FieldTypeId();
        this.signature = new FieldTypeId();
    }

    public static ImageInfo[] cloneAll()
    {
        // The raw map's values are cast to ImageInfo during iteration, so any other value type
        // throws ClassCastException; array order follows HashMap iteration order, which is
        // unspecified.
        HashMap infos = CodecRegistry.getInstalledCodecs();
        ImageInfo[] result = new ImageInfo[infos.size()];
        int idx = 0;
        for (ImageInfo info : (Collection<ImageInfo>)infos.values())
        {
            try
            {
                // Object.clone makes a field-for-field copy, and because the class implements
                // Cloneable the exception branch is not taken.
                result[idx++] = (ImageInfo)info.clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    public static ImageInfo[] snapshotAll()
    {
        HashMap infos = CodecRegistry.getCodecDefinitions();
        ImageInfo[] result = new ImageInfo[infos.size()];
        int idx = 0;
        for (ImageInfo info : (Collection<ImageInfo>)infos.values())
        {
            // The identifier and signature created by the constructor are replaced by the source's
            // references.
            result[idx] = new ImageInfo();
            result[idx].identifier = info.identifier;
            result[idx].signature = info.signature;
            result[idx].name = info.name;
            result[idx].description = info.description;
            result[idx].flags = info.flags;
            result[idx].extension = info.extension;
            result[idx].mimeType = info.mimeType;
            result[idx].magic = info.magic;
            result[idx].header = info.header;
            result[idx].footer = info.footer;
            // idx advances only here, after the last field of the current element has been set.
            result[idx++].depth = info.depth;
        }
        return result;
    }

    public FieldTypeId getIdentifier()
    {
        return this.identifier;
    }

    public void copyIdentifierTo(FieldTypeId dst)
    {
        // The argument is the source: its value is copied into this object's identifier, which has
        // no setter.
        dst.copyTo(this.identifier);
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name_)
    {
        this.name = name_;
    }

    public String getExtension()
    {
        return this.extension;
    }

    public void setExtension(String extension_)
    {
        this.extension = extension_;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int flags_)
    {
        this.flags = flags_;
    }

    public String getMimeType()
    {
        return this.mimeType;
    }

    public void setMimeType(String mimeType_)
    {
        this.mimeType = mimeType_;
    }

    public FieldTypeId getSignature()
    {
        return this.signature;
    }

    public void copySignatureTo(FieldTypeId dst)
    {
        // Same direction as copyIdentifierTo: the argument's value is copied into this object's
        // signature.
        dst.copyTo(this.signature);
    }

    public String getMagic()
    {
        return this.magic;
    }

    public void setMagic(String magic_)
    {
        this.magic = magic_;
    }

    public byte[][] getHeader()
    {
        // Returns the stored array itself, so changes by the caller reach this object and any copy
        // sharing it.
        return this.header;
    }

    public void setHeader(byte[][] header_)
    {
        this.header = header_;
    }

    public byte[][] getFooter()
    {
        return this.footer;
    }

    public void setFooter(byte[][] footer_)
    {
        this.footer = footer_;
    }

    public int getDepth()
    {
        return this.depth;
    }

    public void setDepth(int depth_)
    {
        this.depth = depth_;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description_)
    {
        this.description = description_;
    }

    private FieldTypeId identifier;
    private String name;
    private String description;
    private String extension;
    private int flags;
    private String mimeType;
    private FieldTypeId signature;
    private String magic;
    private byte[][] header;
    private byte[][] footer;
    private int depth;
}
