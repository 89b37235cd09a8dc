/*
 * Base for page storages. It holds a ReadWriteGuard over the shared FileStorage that subclasses
 * use around file access, declares store, fetch and resize by page index, and maps file regions
 * through FileStorage.mapBuffer.
 */
package com.belvovio.parser.internal.mappedpages;

import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;
import com.belvovio.parser.internal.core.common.platform.system.support.ReadWriteGuard;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public abstract class PageStorage
{
	protected final ReadWriteGuard<FileStorage> cache;

	protected PageStorage(FileStorage fileStorage)
	{
		this.cache = new ReadWriteGuard<FileStorage>(fileStorage);
	}

	public abstract void store(int pageIndex, Page2 page);

	public abstract void fetch(int pageIndex, Page2 page);

	public abstract void resize(long newLength);

	ByteBuffer mapRegion(FileStorage fileStorage, long from, long length, FileChannel.MapMode mapMode)
	{
		return fileStorage.mapBuffer(mapMode, from, length);
	}
}
