/*
 * Binds a list of alternate id elements to XML through its one field, creating the list on first
 * access. Both add methods append only AlternateIdType through ensureAlternateIds, while
 * unmarshalling may also fill in the other two subtypes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfAlternateIdsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAlternateIdsType", propOrder = { "alternateIds" })
public class NonEmptyArrayOfAlternateIdsType {

    // Each element name maps to its own subtype, so one list holds them mixed in document order.
    @XmlElements({
        @XmlElement(name = "AlternatePublicFolderItemId", type = AlternatePublicFolderItemIdType.class),
        @XmlElement(name = "AlternateId", type = AlternateIdType.class),
        @XmlElement(name = "AlternatePublicFolderId", type = AlternatePublicFolderIdType.class)
    })
    protected List<AlternateIdBaseType> alternateIds;

    // Returns the field itself, not a copy, so items appended to it are written on marshalling.
    public List<AlternateIdBaseType> ensureAlternateIds() {
		if (this.alternateIds == null)
			this.alternateIds = new ArrayList<AlternateIdBaseType>();

		return this.alternateIds;
	}

	public void addAlternateId(AlternateIdType value) {
		ensureAlternateIds().add(value);
	}

    public void add(AlternateIdType value) {
        addAlternateId(value);
    }

}
