/*
 * Produces a series of file copies of a personal storage. The constructor builds an identity map
 * of ids and clones the source into memory with it: the map has four entries when the source
 * format is 0 and one entry otherwise. getStorage lazily clones the source to a file named from
 * baseName and the cycle counter. advance and close both report the current copy through the
 * source's storage-processed event and dispose it; advance then clears the cached copy and moves
 * the counter on.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageCycle
{
    private final long entryId;
    private final String baseName;
    private final Dictionary<Long, Long> mappings;
    private final PersonalStorage sourceStorage;
    private PersonalStorage storage;
    private BlockRef handler;
    /**
     * buildName uses cycle - 1. A copy made before the first advance is therefore named with -1,
     * and one made at cycle 3 is named with 2.
     */
    private int cycle = 0;
    
    public StorageCycle(final long entryId, final String baseName, final PersonalStorage sourceStorage) {
        this.entryId = entryId;
        this.baseName = baseName;
        this.sourceStorage = sourceStorage;
        if (sourceStorage.getFormat() == 0) {
            (this.mappings = new Dictionary<Long, Long>()).addItem((long)290, (long)290);
            this.mappings.addItem((long)32866, (long)32866);
            this.mappings.addItem((long)32834, (long)32834);
            this.mappings.addItem((long)32802, (long)32802);
        }
        else {
            (this.mappings = new Dictionary<Long, Long>()).addItem((long)290, (long)290);
        }
        sourceStorage.cloneToMemory(this.mappings);
    }
    
    public final long getEntryId() {
        return this.entryId;
    }
    
    public final Dictionary<Long, Long> getMappings() {
        return this.mappings;
    }
    
    public final PersonalStorage getStorage() {
        if (this.storage != null) {
            return this.storage;
        }
        // The copy is created once per cycle and cached until advance clears it. This file clone
        // passes null for the mappings, while the in-memory clone in the constructor passes the
        // map.
        return this.storage = this.sourceStorage.cloneToFile(this.buildName(), (Dictionary)null);
    }
    
    public final BlockRef getHandler() {
        return this.handler;
    }
    
    public final void setHandler(final BlockRef handler) {
        this.handler = handler;
    }
    
    private String buildName() {
        return StringHelper.format(zblm.a(new byte[]{}), new Object[] { this.baseName, this.cycle - 1 });
    }
    
    public final boolean isComplete() {
        // Any cycle other than 3 gives false whatever the status. At cycle 3, status 1 is enough;
        // status 0 also needs license status 0.
        if (this.cycle == 3) {
            final int status = this.sourceStorage.getStatus();
            if (status == 1) {
                return true;
            }
            if (status == 0 && LicenseLoader.getLicenseStatus() == 0) {
                return true;
            }
        }
        return false;
    }
    
    public final void advance() {
        if (this.storage != null) {
            // The event is raised before dispose, so handlers get the storage while it is still
            // open.
            this.sourceStorage.raiseStorageProcessed(new StorageProcessedEventArgs(this.storage, this.buildName()));
            this.storage.dispose();
        }
        // Clearing the cache makes the next getStorage create a new file under the new cycle
        // number.
        this.storage = null;
        ++this.cycle;
    }
    
    public final void close() {
        // Unlike advance, close leaves the counter and the cached reference unchanged.
        if (this.storage != null) {
            this.sourceStorage.raiseStorageProcessed(new StorageProcessedEventArgs(this.storage, this.buildName()));
            this.storage.dispose();
        }
    }
}
