package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader
{
	/**
	Base location for stored resources.
	*/
	static final String resourcePath = StringUtil.join(new String[]{"", ByteStringDecoder.decode(new byte[]{})});

	/**
	Open a resource stream embedded with this class.
	@param host The name of the desired resource.
	@return A Stream object for the given resource.
	*/
	static Stream open(String host)
	{
		return com.aspose.email.internal.resources.ResourceProvider.getInstance().openStream(com.aspose.email.internal.runtime.TypeCaster.typeOf(ResourceLoader.class), host);
	}

	/**
	Read the entries of the archive in the given stream.
	@return The entries of the archive.
	*/
	static IGenericEnumerable<ArchiveReader.ArchiveEntry> listEntries(Stream stream)
	{
		return ArchiveReader.readArchive(stream, "").getEntries();
	}
}
