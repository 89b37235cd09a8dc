/*
 * Builds a map of ImageInfo descriptions, one per codec entry in ImageFormats.entries, using
 * javax.imageio service providers that a subclass finds for each entry's key string. load walks
 * the entries, resolves each codec entry and calls buildImageInfo. buildImageInfo fills
 * identifiers, a description, a file-suffix pattern, capability flags, header and footer byte
 * patterns, MIME names and a depth value parsed from the provider version. Subclasses supply
 * iteratorFor and spiFor. An entry is left out of the result when the lookup throws or when no
 * suffix pattern is produced.
 */
package com.aspose.slides.internal.imaging.codecs.builtin.loaders;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.Holder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;

abstract class AbstractCodecInfoLoader
{
    /**
     * Returns the providers found for the given key string; a RuntimeException thrown here makes
     * buildImageInfo return null for that entry.
     */
    protected abstract Iterator iteratorFor(String mimeType);

    /**
     * Called only after hasNext returned true, so the iterator always has at least one element.
     */
    protected abstract ImageReaderWriterSpi spiFor(Iterator iterator);

    /**
     * Returns null only when iteratorFor throws; an empty iterator yields an info with just
     * identifiers and magic set, which load then drops because its extension stays null.
     */
    private ImageInfo buildImageInfo(CodecEntry loader, CodecEntry codecEntry, String magic)
    {
        ImageInfo info = new ImageInfo();
        loader.setIdentifier(info.getIdentifier());
        codecEntry.setIdentifier(info.getSignature());
        info.setMagic(magic);
        Iterator iter = null;
        try
        {
            iter = iteratorFor(magic);
        }
        catch (RuntimeException e)
        {
            return null;
        }
        if (iter.hasNext())
        {
            ImageReaderWriterSpi spi = spiFor(iter);
            info.setName(spi.getDescription(Locale.getDefault()));
            // Suffixes are joined into one pattern list: the suffixes png and PNG give
            // "*.png;*.PNG".
            for (String ext : spi.getFileSuffixes())
                if (info.getExtension() != null)
                {
                    info.setExtension(info.getExtension() + ";*." + ext);
                }
                else
                {
                    info.setExtension("*." + ext);
                }
            // Flags are reset to a fixed base value before the decode and encode bits are ORed in
            // below.
            info.setFlags(65540);

            if (spi instanceof ImageReaderSpi)
            {
                // the codec can decode
                info.setFlags(info.getFlags() | 2);
            }
            if (spi instanceof ImageWriterSpi)
            {
                // the codec can encode
                info.setFlags(info.getFlags() | 1);
            }

            Holder<byte[][]> header = new Holder<byte[][]>(null);
            Holder<byte[][]> footer = new Holder<byte[][]>(null);
            // Header and footer patterns come back through the two holders, read from the loader
            // registered for this entry.
            ImageFormats.readHeaders(ImageFormats.getLoader(loader), header, footer);
            info.setHeader(header.value);
            info.setFooter(footer.value);
            info.setMimeType(StringHelper.join(";", spi.getFormatNames()));
            try
            {
                // A version string that fails to parse leaves the depth at 1.
                info.setDepth((int) (CultureUtil.parseVersion(spi.getVersion())));
            }
            catch (RuntimeException e2)
            {
                info.setDepth(1);
            }
        }
        return info;
    }

    /**
     * Keys the map by loader key, so a later entry with the same key replaces an earlier one.
     */
    HashMap load()
    {
        HashMap info = new HashMap(10);
        for (KeyValuePair pair : ImageFormats.entries)
        {
            CodecEntry loader = (CodecEntry) pair.getValue();
            // The entry that receives the signature is the codec entry of the loader registered
            // under this entry's key.
            CodecEntry codecEntry = ImageFormats.getLoader(loader.getKey()).getCodecEntry();
            ImageInfo imageInfo = buildImageInfo(loader, codecEntry, (String) pair.getKey());
            if (imageInfo != null && imageInfo.getExtension() != null)
            {
                info.put(loader.getKey(), imageInfo);
            }
        }
        return info;
    }
}
