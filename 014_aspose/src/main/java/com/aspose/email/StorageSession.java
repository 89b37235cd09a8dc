/*
 * Runs one staged pass over a PersonalStorage for ownerId. The constructor builds a code map whose
 * keys map to themselves and hands it to storage.createCopy. getStorage lazily creates a copy
 * named from baseName and the stage, and nextStage or closeStorage raise a processed event for
 * that copy and dispose it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class StorageSession {
    private final long ownerId;
    private final PersonalStorage storage;
    private final String baseName;
    private final Dictionary<Long, Long> codeMap;
    private int stage = 0;
    private PersonalStorage cachedStorage;
    private StorageHandler handler;

    public StorageSession(long ownerId, String baseName, PersonalStorage storage) {
        this.ownerId = ownerId;
        this.baseName = baseName;
        this.storage = storage;

        // Format 0 gets four entries; any other format gets only 290.
        if (storage.getFormat() == 0) {
            codeMap = new Dictionary<Long, Long>();
            codeMap.addItem(Long.valueOf(290L), Long.valueOf(290L));
            codeMap.addItem(Long.valueOf(32866L), Long.valueOf(32866L));
            codeMap.addItem(Long.valueOf(32834L), Long.valueOf(32834L));
            codeMap.addItem(Long.valueOf(32802L), Long.valueOf(32802L));
        } else {
            codeMap = new Dictionary<Long, Long>();
            codeMap.addItem(Long.valueOf(290L), Long.valueOf(290L));
        }

        storage.createCopy(codeMap);
    }

    public final long getOwnerId() {
        return ownerId;
    }

    public final Dictionary<Long, Long> getCodeMap() {
        return codeMap;
    }

    public final PersonalStorage getStorage() {
        if (cachedStorage != null) {
            return cachedStorage;
        }

        // The copy is cached until nextStage, so repeated calls within one stage return the same
        // object.
        PersonalStorage result = storage.createCopyAt(buildStorageName(), (Dictionary) null);
        cachedStorage = result;
        return result;
    }

    public final StorageHandler getHandler() {
        return handler;
    }

    public final void setHandler(StorageHandler value) {
        handler = value;
    }

    private String buildStorageName() {
        // The index is stage - 1, so the copy made after the first nextStage gets index 0.
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), baseName, stage - 1);
    }

    public final boolean isReady() {
        // Readiness needs exactly stage 3; any other stage returns false whatever the status.
        if (stage == 3) {
            int status = storage.getStatus();
            if (status == 1) {
                return true;
            }

            if (status == 0) {
                if (LicenseVerifier.getStatus() == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void nextStage() {
        if (cachedStorage != null) {
            // The event is raised before disposal and before stage++, so its name matches the one
            // the copy was created with.
            storage.raiseStorageProcessed(new StorageProcessedEventArgs(cachedStorage, buildStorageName()));
            cachedStorage.dispose();
        }

        cachedStorage = null;
        // Clearing the cache makes the next getStorage create a fresh copy for the new stage.
        stage++;
    }

    public final void closeStorage() {
        if (cachedStorage != null) {
            storage.raiseStorageProcessed(new StorageProcessedEventArgs(cachedStorage, buildStorageName()));
            cachedStorage.dispose();
        }
    }
}
