/*
 * Builds a map of CodecInfo entries, keyed by format Guid, from the Java ImageIO service providers
 * for each format listed in ImageCodec.formatIndex. A subclass supplies openIterator, which looks
 * up the providers for a format name, and selectSpi, which picks one provider from a non-empty
 * iterator. collectInfos calls buildInfo once per index entry and keeps only entries that ended up
 * with a filename extension. ImageCodec merges these maps under its own built-in entries.
 */
package com.aspose.email.internal.dpi;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.convert.Converter2;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.flags.CodecInfo;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;

abstract class CodecInfoBuilder {
	/**
	 * A RuntimeException thrown here makes buildInfo return null, so collectInfos skips that
	 * format.
	 */
	abstract protected Iterator openIterator(String s);
	abstract protected ImageReaderWriterSpi selectSpi(Iterator iterator);
	
	/**
	 * The ids and MIME type are filled before the providers are consulted. When no provider
	 * exists, the partly filled info is still returned, and its null extension makes collectInfos
	 * drop it.
	 */
	private CodecInfo buildInfo(Guid format, Guid group, String formatName)
	{
		CodecInfo result = new CodecInfo();
		format.copyTo(result.getClassId());
		group.copyTo(result.getFormatId());
		result.setMimeType(formatName);
		Iterator iterator=null;
		try
		{
			iterator = openIterator(formatName);
		}
		catch(RuntimeException e)
		{
			return null; 
		}
		if (iterator.hasNext())
		{
			ImageReaderWriterSpi spi = selectSpi(iterator);
			result.setCodecName(spi.getDescription(Locale.getDefault()));
			// Each suffix from the provider is appended after a decrypted separator, so the
			// extension list follows the provider's suffix order.
			for (String s : spi.getFileSuffixes())
			{
				if (result.getFilenameExtension() != null)
				{
					result.setFilenameExtension(result.getFilenameExtension() + StringDecryptor.decrypt("") + s);
				}
				else
				{
					result.setFilenameExtension(StringDecryptor.decrypt("") + s);
				}
			}
			// Same base flag value as ImageCodec's built-in entries. Bit 2 is added for reader
			// providers and bit 1 for writer providers.
			result.setFlags(65540);
			if (spi instanceof ImageReaderSpi)
			{
				result.setFlags(result.getFlags() | 2);
			}
			if (spi instanceof ImageWriterSpi)
			{
				result.setFlags(result.getFlags() | 1);
			}
			com.aspose.email.internal.refs.Ref<byte[][]> compressionTypes = new com.aspose.email.internal.refs.Ref<byte[][]>(null);
			com.aspose.email.internal.refs.Ref<byte[][]> colorSubsampling = new com.aspose.email.internal.refs.Ref<byte[][]>(null);
			// The signature patterns and masks come from ImageCodec's fixed per-format tables, not
			// from the provider.
			ImageCodec.fillCodeTables(ImageCodec.formatToGroup(format), compressionTypes, colorSubsampling);
			result.setSignaturePatterns(compressionTypes.value);
			result.setSignatureMasks(colorSubsampling.value);
			result.setFormatDescription(StringUtil.join(StringDecryptor.decrypt(""), spi.getFormatNames()));
			try
			{
				// The (int) cast truncates a fractional version, so 2.7 becomes 2. If the
				// conversion throws a RuntimeException, the version falls back to 1.
				result.setVersion((int)Converter2.toDouble(spi.getVersion()));
			}
			catch(RuntimeException e)
			{
				result.setVersion(1);
			}
		}
		return result;		
	}
	
	HashMap collectInfos()
	{
		HashMap result = new HashMap(10);
		for (KeyValuePair<String, Guid> pair : ImageCodec.formatIndex)
		{
			Guid format = pair.getValue();
			// The group Guid passed in is the Guid value of the MediaType mapped from this format.
			CodecInfo info = buildInfo(format, ImageCodec.formatToGroup(format.copy()).getValue(), pair.getKey());
			if (info != null && info.getFilenameExtension() != null)
			{
				result.put(format.copy(), info);
			}
		}
		return result;
	};
}
