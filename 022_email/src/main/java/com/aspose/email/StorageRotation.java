/*
 * Rotates output among successive file storages. The constructor builds a property-id mapping and
 * copies the source into memory storage with it. getCurrent lazily creates a file storage named
 * from the base name and the attempt counter, and moveToNext or releaseCurrent raise a
 * storage-processed event on the source and dispose that file. The listener page id is only held
 * for callers.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageRotation
{

	public StorageRotation(long parameterId, String fileName, PersonalStorage storage)
	{
		id = parameterId;
		baseName = fileName;
		source = storage;

		// Format 0 maps four property ids to themselves, and any other format maps only 0x122.
		if (source.getFormat() == 0)
		{
			mapping = new Dictionary<Long, Long>();

			mapping.addItem(0x122l, 0x122l);
			mapping.addItem(0x8062l, 0x8062l);
			mapping.addItem(0x8042l, 0x8042l);
			mapping.addItem(0x8022l, 0x8022l);
		}
		else
		{
			mapping = new Dictionary<Long, Long>();

			mapping.addItem((long) 0x00000122l, (long) 0x00000122l);
		}
		storage.copyToMemoryStorage(mapping);
	}

	private final long id;

	public final long getId()
	{
		return id;
	}

	private final Dictionary<Long, Long> mapping;

	public final Dictionary<Long, Long> getMapping()
	{
		return mapping;
	}

	private final String baseName;

	private final PersonalStorage source;

	private PersonalStorage current;

	public final PersonalStorage getCurrent()
	{
		if (current != null)
			return current;

		current = source.copyToFileStorage(buildStorageName(), null);
		return current;
	}

	private PstPageId listener;

	public final PstPageId getListener()
	{
		return listener;
	}

	public final void setListener(PstPageId value)
	{
		listener = value;
	}

	private int attempt = 0;

	private String buildStorageName()
	{
		// The name uses attempt - 1, so at attempt 0 the index is -1 and at attempt 3 it is 2.
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{baseName, attempt - 1});
	}

	public final boolean isReadyToSwitch()
	{
		// Only at attempt 3 can this return true: source state 1 allows the switch, state 0 allows
		// it only when LicenseLoader reports status 0, and any other state blocks it.
		if (attempt == 3)
		{
			int temp = source.getState();
			if (temp == 1)
				return true;
			else if (temp == 0)
			{
				return (LicenseLoader.getLicenseStatus() == 0);
			}
			else
				return false;

		}

		return false;
	}

	public final void moveToNext()
	{
		if (current != null)
		{
			source.raiseStorageProcessed(new StorageProcessedEventArgs(current, buildStorageName()));
			current.dispose();
		}
		current = null;
		// Clearing current makes the next getCurrent call create a new file under the incremented
		// name.
		attempt++;
	}

	public final void releaseCurrent()
	{
		if (current != null)
		{
			source.raiseStorageProcessed(new StorageProcessedEventArgs(current, buildStorageName()));
			current.dispose();
		}
	}

}
