/*
 * Wraps one source PersonalStorage and creates successive copies of it, each named from name and
 * the current stage. The constructor builds a field map that maps each key to itself, with four
 * entries when the source format is 0 and one entry otherwise, and hands it to copyToNewStorage.
 * openStorage creates a copy on first use and caches it. advanceStage and closeStorage raise the
 * source's storage-processed event for the open copy and then dispose it. isReady can be true only
 * after advanceStage has run three times.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageWrapper
{
    private final long key;
    private final String name;
    private final PersonalStorage sourceStorage;
    private final Dictionary<Long, Long> fieldMap;
    private PersonalStorage storage;
    private PackedKey listener;
    /**
     * Counts advanceStage calls, starting at 0. It is read by isReady and by buildStorageName.
     */
    private int stage = 0;
    
    public StorageWrapper(long id, String name, PersonalStorage sourceStorage)
    {
        key = id;
        this.name = name;
        this.sourceStorage = sourceStorage;
        if (sourceStorage.getFormat() == 0)
        {
            fieldMap = new Dictionary<Long, Long>();
            fieldMap.addItem(Long.valueOf(290L), Long.valueOf(290L));
            fieldMap.addItem(Long.valueOf(32866L), Long.valueOf(32866L));
            fieldMap.addItem(Long.valueOf(32834L), Long.valueOf(32834L));
            fieldMap.addItem(Long.valueOf(32802L), Long.valueOf(32802L)); 
        }
        else
        {
            fieldMap = new Dictionary<Long, Long>();
            fieldMap.addItem(Long.valueOf(290L), Long.valueOf(290L));
        }
        sourceStorage.copyToNewStorage(fieldMap);
    }
    
    public final long getKey()
    {
        return key;
    }
    
    public final Dictionary<Long, Long> getFieldMap()
    {
        return fieldMap;
    }
    
    /**
     * Returns the cached copy if there is one. Otherwise it creates the copy with a null field map
     * and keeps it until advanceStage clears it.
     */
    public final PersonalStorage openStorage()
    {
        if (storage != null)
        {
            return storage;
        }
        else
        {        
            storage = sourceStorage.copyToNewFile(buildStorageName(), (Dictionary<Long, Long>) null);
            return storage;
        }
    }
    
    public final PackedKey getListener()
    {
        return listener;
    }
    
    public final void setListener(PackedKey value)
    {
        listener = value;
    }
    
    /**
     * Returns true only when stage is exactly 3 and either the source state is 1, or the state is
     * 0 and the license status is 0. Any other stage or state returns false.
     */
    public final boolean isReady()
    {
        if (stage == 3)
        {
            int state = sourceStorage.getStorageState();
            if (state == 1)
            {
                return true;
            }
            else if (state == 0)
            {
                int licStatus = LicenseLoader.getLicenseStatus();
                if (licStatus == 0)
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    /**
     * Unlike closeStorage, this also clears the cache and increments stage, so the next
     * openStorage creates a fresh copy under the next name. The event is raised before dispose, so
     * handlers receive the copy while it is still open.
     */
    public final void advanceStage()
    {
        if (storage != null)
        {
            sourceStorage.raiseStorageProcessed(new StorageProcessedEventArgs(storage, buildStorageName()));
            storage.dispose();
        }
        storage = null;
        stage++;
    }
    
    /**
     * Leaves storage and stage unchanged, unlike advanceStage.
     */
    public final void closeStorage()
    {
        if (storage != null)
        {
            sourceStorage.raiseStorageProcessed(new StorageProcessedEventArgs(storage, buildStorageName()));
            storage.dispose();
        }
    }
    
    /**
     * Uses stage minus one as the index. Before any advanceStage call the index is -1, and after
     * two calls it is 1.
     */
    private String buildStorageName()
    {
        return StringExtensions.format(zbpb.a(new byte[]{}), new Object[]{name, Integer.valueOf(stage - 1)});
    }
}
