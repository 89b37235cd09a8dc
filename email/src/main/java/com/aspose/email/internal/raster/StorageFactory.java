package com.aspose.email.internal.raster;

import com.aspose.email.system.io.FileStream;

import java.io.File;
import java.io.IOException;

/**
 * Where pixel stores live: storage mode 0 keeps them in memory (external storage only where memory
 * runs out), 1 would always use external storage. External storage is a temporary file, deleted
 * when the program ends.
 */
public final class StorageFactory
{
	private StorageFactory()
	{
	}
	
	public static int getStorageMode()
	{
		return 0;
	}
	
	/** A new external store for size bytes. */
	public static StreamContainer createStorage(int size)
	{
		try
		{
			File file = File.createTempFile("pixels", ".tmp");
			file.deleteOnExit();
			FileStream stream = new FileStream(file.getPath(), 2, 3);
			stream.setLength(size);
			return new StreamContainer(stream);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}
}
