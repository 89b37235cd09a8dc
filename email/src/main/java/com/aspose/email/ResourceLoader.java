package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Loads internal resource as stream.
/// </summary>
class ResourceLoader {
	static final String resourceName = StringHelper.concat(new String[] {
			"",
			StringDecoder.decode(new byte[] {}) });

	/// <summary>
	/// Opens archive resource for reading
	/// </summary>
	/// <param name="resourceName">Name of archive resource,</param>
	/// <returns>Stream for access to resouce.</returns>
	static Stream openResource(String resourceName) {
		return ResourceManager.getInstance().getStream(TypeResolver.getType(ResourceLoader.class), resourceName);

	}

	/// <summary>
	/// Enumerates entries in specified archive.
	/// </summary>
	/// <param name="resourceStream">Stream representing archive.</param>
	/// <returns>Enumarable list of archive entries.</returns>
	static IGenericEnumerable enumerateEntries(
			Stream resourceStream) {
		ArchiveReader.Archive data = ArchiveReader.readArchive(resourceStream,
				"");
		return data.getEntries();
	}

}
