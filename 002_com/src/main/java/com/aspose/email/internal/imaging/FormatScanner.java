/*
 * Builds ImageCodecInfo descriptions from the platform ImageIO registry for each entry in
 * ImageCodec.typesByMime. scanFormats calls buildFormatInfo once per mime entry. The subclass's
 * findCodecs looks up readers or writers for that mime type, and its selectProvider takes the
 * provider of the first one found. An entry is left out of the returned map if its lookup throws
 * or if it ends up with no file extension. Kept entries are keyed by a copy of the type Guid.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.crypto2.ImageCodecInfo;
import com.aspose.email.internal.ref.Ref;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;

abstract class FormatScanner
{
	/**
	 * Returns the registered codecs for one mime type; buildFormatInfo treats a RuntimeException
	 * thrown here as no match at all.
	 */
	protected abstract Iterator findCodecs(String mimeType);

	/**
	 * Called only after hasNext is true; consumes the first codec and returns its service
	 * provider.
	 */
	protected abstract ImageReaderWriterSpi selectProvider(Iterator codecs);

	private ImageCodecInfo buildFormatInfo(Guid type, Guid formatType, String mimeType)
	{
		ImageCodecInfo item = new ImageCodecInfo();
		type.copyTo(item.getClsid());
		formatType.copyTo(item.getFormatId());
		item.setMimeType(mimeType);
		Iterator codecs = null;
		try
		{
			codecs = findCodecs(mimeType);
		}
		catch (RuntimeException ex)
		{
			// A failed lookup drops this mime type entirely, because scanFormats skips null
			// results.
			return null;
		}
		// With no codec the item keeps a null extension, so scanFormats discards it.
		if (codecs.hasNext())
		{
			ImageReaderWriterSpi provider = selectProvider(codecs);
			Locale loc = Locale.getDefault();
			item.setCodecName(provider.getDescription(loc));
			// Suffixes are appended in provider order, each prefixed with the same separator; the
			// first suffix starts the list.
			for (String suffix : provider.getFileSuffixes())
			{
				if (item.getFilenameExtension() != null)
				{
					item.setFilenameExtension(item.getFilenameExtension() + (com.aspose.email.internal.imaging.Codes.Text.decode("") + suffix));
				}
				else
				{
					item.setFilenameExtension(com.aspose.email.internal.imaging.Codes.Text.decode("") + suffix);
				}
			}
			item.setFlags(65540);
			// A provider can be both a reader and a writer, so both capability bits may be added
			// on top of the base flags.
			if (provider instanceof ImageReaderSpi)
			{
				item.setFlags(item.getFlags()|2);
			}
			if (provider instanceof ImageWriterSpi)
			{
				item.setFlags(item.getFlags() | 1);
			}
			Ref codeBlobB = new Ref<>(null);
			Ref codeBlobA = new Ref<>(null);
			// Masks and patterns come from ImageCodec's fixed per-format tables, not from the
			// provider; for a type formatOf does not know, fillCodecData leaves both Refs null.
			ImageCodec.fillCodecData(ImageCodec.formatOf(type), codeBlobB, codeBlobA);
			item.setSignatureMasks((byte[][]) codeBlobB.value);
			item.setSignaturePatterns((byte[][]) codeBlobA.value);
			item.setFormatDescription(StringUtils.join(com.aspose.email.internal.imaging.Codes.Text.decode(""), provider.getFormatNames()));
			try
			{
				// The provider's version string is converted to a number and truncated; if the
				// conversion throws, the version falls back to 1.
				item.setVersion((int)ObjectConverter.toDouble(provider.getVersion()));
			}
			catch (RuntimeException ex)
			{
				item.setVersion(1);
			}
		}
		return item;
	}

	HashMap scanFormats()
	{
		HashMap map = new HashMap(10);
		for (KeyValuePair entry : ImageCodec.typesByMime)
		{
			Guid type = (Guid) entry.getValue();
			ImageCodecInfo info = buildFormatInfo(type, ImageCodec.formatOf(type.copy()).getData(), (String) entry.getKey());
			if (info != null && info.getFilenameExtension() != null)
				map.put(type.copy(), info);
		}

		return map;
	}
}
