package com.aspose.email.services.ews.sync;

import com.aspose.email.services.ews.attribute.EditorBrowsable;
import com.aspose.email.services.ews.core.enumeration.attribute.EditorBrowsableState;
import com.aspose.email.services.ews.core.enumeration.sync.ChangeType;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.ServiceObject;
import com.aspose.email.services.ews.property.complex.ServiceId;

/**
 * Represents an abstract change within a synchronization folder.
 */
@EditorBrowsable(state = EditorBrowsableState.Never)
public abstract class Change {

    protected Change() {
    }

    /**
     * Creates the identifier.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.ServiceId} object.
     */
    public abstract ServiceId createId();

    /**
     * Gets the type of this change.
     */
    private ChangeType changeType;

    /**
     * Gets the type of this change.
     *
     * @return a {@link com.aspose.email.services.ews.core.enumeration.sync.ChangeType} object.
     */
    public ChangeType getChangeType() {
        // Null until setChangeType is called.
        return this.changeType;
    }

    /**
     * Sets the type of this change.
     *
     * @param value a {@link com.aspose.email.services.ews.core.enumeration.sync.ChangeType} object.
     */
    public void setChangeType(ChangeType value) {
        this.changeType = value;
    }

    /**
     * Gets ChangedObject
     */
    private ServiceObject serviceObject;

    /**
     * Gets ChangedObject
     *
     * @return a {@link com.aspose.email.services.ews.core.service.ServiceObject} object.
     */
    public ServiceObject getServiceObject() {
        // Null when the change carries only an id; getId then falls back to the stored identifier.
        return this.serviceObject;
    }

    /**
     * Sets ChangedObject
     *
     * @param value a {@link com.aspose.email.services.ews.core.service.ServiceObject} object.
     */
    public void setServiceObject(ServiceObject value) {
        this.serviceObject = value;
    }

    /**
     * The service identifier when ServiceObject is null
     */
    private ServiceId serviceId;

    /**
     * Gets the Id of the changed Item or Folder.
     *
     * @return a {@link com.aspose.email.services.ews.property.complex.ServiceId} object.
     * @throws com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException if any.
     */
    public ServiceId getId() throws ServiceLocalException {
        // The service object's id takes precedence, so the stored id is returned only while no
        // service object is set.
        return (this.getServiceObject() != null) ? this.getServiceObject().getId() : this.serviceId;
    }

    /**
     * Sets the Id of the changed Item or Folder.
     *
     * @param value a {@link com.aspose.email.services.ews.property.complex.ServiceId} object.
     */
    public void setId(ServiceId value) {
        // This value is ignored by getId whenever a service object is present, so setting it then
        // has no visible effect.
        this.serviceId = value;
    }

}
