/*
 * Base for contact address property sets, which read and write contact fields through an owning
 * message item. bind attaches the set to its owner and base id, then lets the subclass set up its
 * fields. readString and writeString treat an Integer key as a named-property id and a Long key as
 * a property tag, and fall back to a default when unbound.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Base class for all contact address property sets.
 */
public abstract class MapiContactAddress {

    MapiMessageItemBase owner;
    int propertyId;

    /**
     * owner and propertyId are assigned before initFields so subclasses can use them while
     * initializing.
     */
    final void bind(MapiMessageItemBase parent, int baseId) {
        this.owner = parent;
        this.propertyId = baseId;

        initFields();
    }

    /**
     * Implemented by derived classes to initialize their fields.
     */
    abstract void initFields();
    String readString(Object tagOrLongId, String defaultValue) {
        if ((this.owner != null) && (tagOrLongId != null)) {
            if (tagOrLongId instanceof Integer) {
                return owner.tryGetPropertyString(owner.findTagByLid((Integer) tagOrLongId));
            } else if (tagOrLongId instanceof Long) {
                return owner.tryGetPropertyString((Long) tagOrLongId);
            } else {
                // Any key type other than Integer or Long is rejected.
                throw new ArgumentException(zblm.a(new byte[]{}));
            }
        } else {
            return defaultValue;
        }
    }

    void writeString(Object tagOrLongId, String value, String[] defaultLocation) {
        if ((this.owner != null) && (tagOrLongId != null)) {
            if (tagOrLongId instanceof Integer) {
                this.owner.setNamedStringProperty(value, (Integer) tagOrLongId, Constants.emptyBlob3.getValue());
            } else if (tagOrLongId instanceof Long) {
                MessageUtils.setStringProperty((Long) tagOrLongId, value, this.owner);
            } else {
                throw new ArgumentException(zblm.a(new byte[]{}));
            }
        } else {
            // With no owner or key, the value goes into the first slot of the caller's array
            // instead.
            defaultLocation[0] = value;
        }
    }

    /**
     * Requires bind to have run first, since owner is dereferenced without a check.
     */
    void writeStringProperty(String value, int tag) {
        this.owner.setNamedStringProperty(value, tag, Constants.emptyBlob3.getValue());
    }
}
