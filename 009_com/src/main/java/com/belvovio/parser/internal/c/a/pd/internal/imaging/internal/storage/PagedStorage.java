package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.storage;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.buffers.DataBuffer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.ObjectHolder;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Row-indexed access to a FileBackedStorage; subclasses read and write one row at a time through a
 * DataBuffer.
 */
public abstract class PagedStorage
{
	protected final ObjectHolder<FileBackedStorage> file;

	protected PagedStorage(FileBackedStorage file)
	{
		this.file = new ObjectHolder<FileBackedStorage>(file);
	}

	public abstract void read(int rowIndex, DataBuffer data);

	public abstract void write(int rowIndex, DataBuffer data);

	/**
	 * Sets length of allocated space in underlying stream.
	 *
	 * @param value New length.
	 */
	public abstract void setLength(long value);

	/**
	 * Maps region of file to memory.
	 *
	 * @param memoryMappedFile FileBackedStorage instance to map.
	 * @param offset           Byte offset in underlying file.
	 * @param count            Size of region.
	 * @param access           File access mode.
	 */
	ByteBuffer map(FileBackedStorage memoryMappedFile, long offset, long count, FileChannel.MapMode access)
	{
		// map2 keeps only the low 32 bits of count, so only regions under 4 GiB map at the
		// requested size.
		return memoryMappedFile.map2(access, offset, count);
	}
}
