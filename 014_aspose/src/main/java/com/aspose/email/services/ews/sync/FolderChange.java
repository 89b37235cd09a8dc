package com.aspose.email.services.ews.sync;

import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.folder.Folder;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.property.complex.ServiceId;

/**
 * Represents a change that occurred to a folder in a folder synchronization.
 */
public final class FolderChange extends Change {

    /**
     * Creates the identifier.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.ServiceId} object.
     */
    @Override
    public ServiceId createId() {
        // Supplies the folder-specific id type for folder changes.
        return new FolderId();
    }

    /**
     * Gets the folder whose properties were affected by the change.
     *
     * @return a {@link com.aspose.email.services.ews.core.service.folder.Folder} object.
     */
    public Folder getFolder() {
        // Returns null when no service object is set, and throws ClassCastException if the object
        // is not a Folder.
        return (Folder) this.getServiceObject();
    }

    /**
     * Gets the identifier of the affected folder.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.FolderId} object.
     * @throws com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException if any.
     */
    public FolderId getFolderId() throws ServiceLocalException {
        // Throws ClassCastException if the stored or object id is not a FolderId.
        return (FolderId) this.getId();
    }
}
