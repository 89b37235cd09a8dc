/*
 * Keeps a lazily made file copy of a mailbox for one message id and lets the caller retry with a
 * fresh copy. getStorage() copies the mailbox on first use under a name built from the stored name
 * and the attempt count; reset() disposes that copy and raises the count, so the next getStorage()
 * makes a new one. shouldRetry() decides from the count and the mailbox engine state.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StorageHolder
{
	private final PersonalStorage mailbox;
	private PersonalStorage storage;
	private StorageListener listener;
	private final String name;
	private final long id;
	private int attempts;

	public StorageHolder(long messageId, String storageName, PersonalStorage storageMailbox)
	{
		this.id = messageId;
		this.name = storageName;
		this.mailbox = storageMailbox;
	}

	public final long getId()
	{
		return id;
	}

	public final PersonalStorage getStorage()
	{
		PersonalStorage s = this.storage;
		if (s == null)
		{
			// Cached until reset() clears it; the first copy is named with attempts - 1 = -1, and
			// the copy made after one reset with 0.
			this.storage = (s = mailbox.copyToFile(buildStorageName()));
		}

		return s;
	}

	public final StorageListener getListener()
	{
		return listener;
	}

	public final void setListener(StorageListener value)
	{
		listener = value;
	}

	private String buildStorageName()
	{
		return StringHelper.format(
				ByteStringDecoder.decode(new byte[] {}),
				new Object[] { name, Integer.valueOf(attempts - 1) });
	}

	/**
	 * True only when attempts is exactly 3, and then only for engine state 1, or engine state 0
	 * with license status 0; any other count gives false.
	 */
	public final boolean shouldRetry()
	{
		if (attempts == 3)
		{
			int engineState = mailbox.getEngineState();

			if (engineState == 1)
			{
				return true;
			}
			else if (engineState == 0)
			{
				if (LicenseLoader.getLicenseStatus() == 0)
				{
					return true;
				}
			}
		}

		return false;
	}

	public final void reset()
	{
		if (storage != null)
		{
			storage.dispose();
		}

		storage = null;
		attempts++;
	}

	/**
	 * Unlike reset(), leaves the field set and the attempt count unchanged.
	 */
	public final void dispose()
	{
		if (storage != null)
		{
			storage.dispose();
		}
	}
}
