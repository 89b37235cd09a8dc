/*
 * Keeps a storage as a name-sorted map whose values are either in-memory streams or nested
 * storages, plus a class id. The get variants return null when nothing usable is found, while the
 * require variants throw ApplicationException instead.
 */
package com.aspose.slides.binaryio.storage;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class OleStorage extends SortedList
{
	private CodecEntry clsid = CodecEntry.defaultEntry.copy();

	public OleStorage()
	{
		this(CodecEntry.defaultEntry.copy());
	}

	public OleStorage(CodecEntry clsid)
	{
		super(new NameComparer());
		this.clsid.copyFrom(clsid);
	}

	public void addStream(String name, MemoryStream value)
	{
		super.addItem(name, value);
	}

	public void addStorage(String name, OleStorage value)
	{
		super.addItem(name, value);
	}

	public MemoryStream getStream(String name)
	{
		// The position is rewound to zero on each successful lookup, so callers read from the
		// start even if an earlier reader left it elsewhere.
		MemoryStream storage = ValueConverter.cast(this.get_Item(name), MemoryStream.class);
		if (storage != null)
		{
			storage.setPosition(0L);
		}

		return storage;
	}

	public MemoryStream requireStream(String name)
	{
		MemoryStream stream = this.getStream(name);
		if (stream == null)
		{
			throw new ApplicationException(StringHelper.format("Cannot find stream '{0}' in the storage.", name));
		}
		else
		{
			return stream;
		}
	}

	public OleStorage getStorage(String name)
	{
		// This is a plain Java cast, so an entry under this name that is a stream rather than a
		// storage makes it throw ClassCastException.
		return (OleStorage) this.get_Item(name);
	}

	public OleStorage requireStorage(String name)
	{
		OleStorage storage = this.getStorage(name);
		if (storage == null)
		{
			throw new ApplicationException(StringHelper.format("Cannot find storage '{0}'.", name));
		}
		else
		{
			return storage;
		}
	}

	/**
	 * Returns the field itself, so changes made through it alter this storage's class id.
	 */
	public CodecEntry getClsid()
	{
		return this.clsid;
	}

	public void copyClsidTo(CodecEntry target)
	{
		target.copyFrom(this.clsid);
	}
}
