package com.aspose.email;

/**
 Represents a storage slot.
*/
class StorageSlot
{
	private final PersonalStorage storageProvider;
	private final long id;
	private final String baseName;
	private StorageObserver observer;
	private PersonalStorage storage;
	private int attempt;

	/**
	 Id.
	*/
	public final long getId()
	{
		return id;
	}

	/**
	 Storage property.
	*/
	public final PersonalStorage getStorage()
	{
		if (storage == null)
		{
			storage = storageProvider.consolidate(buildStorageName());
		}
		return storage;
	}

	/**
	 Current observer
	*/
	public final StorageObserver getObserver()
	{
		return observer;
	}
	public final void setObserver(StorageObserver value)
	{
		observer = value;
	}

	/**
	 Constructor.
	 @param id Slot id.
	 @param basePath Base path for the slot.
	 @param storageFactory A storage that is used to obtain a storage for this slot.
	*/
	public StorageSlot(long id, String basePath, PersonalStorage storageFactory)
	{
		this.id = id;
		baseName = basePath;
		storageProvider = storageFactory;
	}

	/**
	 Builds the storage name for the current attempt from the base name.
	                
	 @return Storage name.
	*/
	private String buildStorageName()
	{
		return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]
			{}), new Object[]
			{
				baseName, (attempt - 1)
			});
	}

	/**
	 Indicates whether this storage slot can not be allocated.
                         
	 @return True if three attempts were made and the license check returns zero.
	*/
	public final boolean isExhausted()
	{
		if (attempt == 3 && LicenseLoader.getLicenseStatus() == 0)
		{
			return true;
		}
		return false;
	}

	/**
	 Increments number of attempts for this storage. Disposes the current storage
	              to allow for a new instance.
	*/
	public final void advanceAttempt()
	{
		if (storage != null)
		{
			storage.dispose();
		}
		storage = null;
		this.attempt++;
	}

	/**
	 Disposes the current storage instance.
	*/
	public final void disposeStorage()
	{
		if (storage != null)
		{
			storage.dispose();
		}
	}
}
