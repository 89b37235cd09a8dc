/*
 * Tracks one numbered session's working storage. getStorage lazily copies the factory storage to a
 * file named from the base name and the attempt count. retry disposes that copy and increments the
 * count, so the next getStorage makes a fresh copy under a new name. isReady reports when exactly
 * three attempts are counted and the license status is 0.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StorageSession
{
	private final java.lang.String fileNameFormat;
	private final PersonalStorage storageFactory;
	
	private PersonalStorage internalStorage;
	private PackedId internalCallback;
	private int attempt;
	public final long getSessionId()
	{
		return sessionId;
	}
	private final long sessionId;

	public StorageSession(long sessionId, java.lang.String baseFileName, PersonalStorage storageFactory)
	{
		this.sessionId = sessionId;
		this.fileNameFormat = baseFileName;
		this.storageFactory = storageFactory;
	}

	public final PersonalStorage getStorage()
	{
		if (this.internalStorage == null)
		{
			this.internalStorage = this.storageFactory.copyAs(this.buildFileName());
		}
		return this.internalStorage;
	}

	public final PackedId getCallback()
	{
		return this.internalCallback;
	}
	public final void setCallback(PackedId value)
	{
		this.internalCallback = value;
	}

	private java.lang.String buildFileName()
	{
		// Formats the base name with attempt minus 1, so storage built before any retry uses -1
		// and storage built after one retry uses 0.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.fileNameFormat, Integer.valueOf(this.attempt - 1)});
	}

	public final boolean isReady()
	{
		// Needs exactly 3, so after a fourth retry this returns false again.
		return this.attempt == 3 && LicenseLoader.getLicenseStatus() == 0;
	}

	public final void retry()
	{
		if (this.internalStorage != null)
		{
			// The old copy is disposed before the field is cleared, so the next getStorage builds
			// a new one.
			this.internalStorage.dispose();
		}
		this.internalStorage = null;
		this.attempt++;
	}

	public final void disposeStorage()
	{
		// Unlike retry, leaves the field and the attempt count unchanged.
		if (this.internalStorage != null)
		{
			this.internalStorage.dispose();
		}
	}
}
