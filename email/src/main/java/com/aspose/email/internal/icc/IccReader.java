/*
 * Parses an ICC profile from a Stream. load wraps the stream in a ProfileReader and at once reads
 * the header and the tag table, storing each tag's signature, offset and size in a TagContext
 * without reading the tag's data. getTag later finds a tag by signature, seeks to its offset,
 * builds a TagType from the type read there and caches it in the context, so tag data is read
 * lazily. Both steps share the stream field, so getTag needs load to have run and close not to
 * have been called since.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.tags.LutTag;
import com.aspose.email.internal.icc.tags.TagType;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// This class is not thread-safe!
public class IccReader
{

    private ProfileReader stream;
    private IccHeader header = new IccHeader();
    /**
     * One entry per tag table record, in file order; each load clears and refills it.
     */
    private final List<TagContext> tags;


    public IccReader()
    {
        stream = null;
        header = new IccHeader();
        tags = new List<TagContext>();
    }


    public final void load(Stream stream)
    {
        this.stream = new ProfileReader(stream);
        this.readHeader();
    }


    /**
     * Only drops the ProfileReader reference; the header and any tags already read stay available,
     * but reading a new tag afterwards fails on the null stream.
     */
    public final void close()
    {
        this.stream = null;
    }


    /**
     * Reads run forward from the reader's current position in header layout order, so the order of
     * these reads must not change. Validation happens only after all header fields are read.
     */
    private void readHeader()
    {
        this.header.size = this.stream.readUInt32();
        this.header.cmmId = this.stream.readUInt32();
        this.header.version = this.stream.readUInt32();
        // The mask keeps the value as an unsigned 32-bit number in the long.
        this.header.deviceClass = this.stream.readUInt32() & 0xffffffffL;
        this.header.colorSpace = this.stream.readUInt32() & 0xffffffffL;
        this.header.pcs = this.stream.readUInt32() & 0xffffffffL;
        this.header.date.year = this.stream.readUInt16();
        this.header.date.month = this.stream.readUInt16();
        this.header.date.day = this.stream.readUInt16();
        this.header.date.hours = this.stream.readUInt16();
        this.header.date.minutes = this.stream.readUInt16();
        this.header.date.seconds = this.stream.readUInt16();
        this.header.magic = this.stream.readUInt32();
        this.header.platform = this.stream.readUInt32() & 0xffffffffL;
        this.header.flags = this.stream.readUInt32() & 0xffffffffL;
        this.header.manufacturer = this.stream.readUInt32();
        this.header.model = this.stream.readUInt32();
        this.header.attributes = this.stream.readUInt64();
        // The int cast keeps the low 32 bits; the check below accepts only intents 0 through 3.
        this.header.renderingIntent = (int)this.stream.readUInt32();
        // Each component is an unsigned fixed-point value with 16 fraction bits: a raw 65536
        // becomes 1.0f, and 63190 becomes about 0.9642.
        this.header.illuminant.x = (this.stream.readUInt32() & 0xffffffffL) / 65536.0f;
        this.header.illuminant.y = (this.stream.readUInt32() & 0xffffffffL) / 65536.0f;
        this.header.illuminant.z = (this.stream.readUInt32() & 0xffffffffL) / 65536.0f;
        this.header.creator = this.stream.readUInt32();
        this.header.profileId = this.stream.readBytes(16);
        this.header.reserved = this.stream.readBytes(28);
        // 'acsp' signature
        if ((this.header.magic & 0xffffffffL) != 1633907568L)
            throw new InvalidTagException();
        // Any other intent is rejected before the tag table is read, and the message names the
        // intent through the RenderingIntent enum.
        if ((this.header.renderingIntent != 0x03) &&
            (this.header.renderingIntent != 0x00) &&
            (this.header.renderingIntent != 0x01) &&
            (this.header.renderingIntent != 0x02))
        {
            throw new InvalidTagException(StringUtil.a(
                "Invalid rendering intent {0}",
                new Object[]{EnumExtensions.toString(
                    com.aspose.email.internal.icc.RenderingIntent.class,
                    this.header.renderingIntent)}));
        }

        // Clearing first makes a second load replace the previous profile's tags rather than add
        // to them.
        this.tags.clear();
        TagRecord currentTag = new TagRecord();
        long tagCount = this.stream.readUInt32();
        // A tag count of 0 leaves the list empty, so every getTag call then returns null.
        for (long i = 0; i < (tagCount & 0xffffffffL); i++)
        {
            currentTag.signature = (int)this.stream.readUInt32();
            currentTag.offset = this.stream.readUInt32();
            currentTag.size = this.stream.readUInt32();
            this.tags.addItem(new TagContext(currentTag.copy()));
        }
    }


    /**
     * Returns null when no tag has the signature; with duplicate signatures only the first in file
     * order is ever used. The first successful lookup reads the data and later calls return the
     * same cached TagType.
     */
    public final TagType getTag(int signature)
    {
        TagContext result = null;
		Iterator tagsEnumerator = this.tags.iterator();
		try
		{
			while (tagsEnumerator.hasNext())
			{
				TagContext c = (TagContext)tagsEnumerator.next();
				if (c.getTag().signature == signature)
				{
					result = c;
					break;
				}
			}
		}
		finally
		{
			if (TypeCaster.is(tagsEnumerator, IDisposable.class))
				((IDisposable)tagsEnumerator).dispose();
		}

        if (result == null)
        {
            return null;
        }
        if (result.getProcessor() == null)
        {
            this.readTagData(result);
        }
        return result.getProcessor();
    }


    /**
     * Reads the type signature at the tag's offset to choose a TagType through TagType.create,
     * then seeks back so that the processor's read starts at the signature again. XyzTag.read, for
     * example, reads and checks that signature itself.
     */
    private void readTagData(TagContext context)
    {
        this.stream.setPosition2(context.getTag().offset & 0xffffffffL);
        TagType tagProcessor = TagType.create((int)this.stream.readUInt32());
        this.stream.setPosition2(context.getTag().offset & 0xffffffffL);
        tagProcessor.read(this.stream);
        // For the first three signatures, the encoding flags get the header color space first and
        // the PCS second; the next three reverse that order. Any other signature leaves the flags
        // unset, as does a null cast result.
        switch (context.getTag().signature)
        {
            case 0x41324230:
            case 0x41324231:
            case 0x41324232:
            {
                LutTag temp =
                    TypeCaster.a(tagProcessor, LutTag.class);
                if (temp != null)
                {
                    temp.setEncodingFlags(this.getHeader().colorSpace, this.getHeader().pcs);
                }
                break;
            }
            case 0x42324130:
            case 0x42324131:
            case 0x42324132:
            {
                LutTag temp =
                    TypeCaster.a(tagProcessor, LutTag.class);
                if (temp != null)
                {
                    temp.setEncodingFlags(this.getHeader().pcs, this.getHeader().colorSpace);
                }
                break;
            }
        }

        // The processor is stored only after reading succeeds, so if the read throws, the context
        // keeps no processor and a later getTag reads it again.
        context.setProcessor(tagProcessor);
    }


    public final IccHeader getHeader()
    {
        return this.header;
    }


    /**
     * Before load, colorSpace is 0, so the result is false.
     */
    public final boolean isCmyk()
    {
        // 'CMYK' color space signature
        return this.header.colorSpace == 1129142603L;
    }

}
