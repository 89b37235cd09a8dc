/*
 * Holds an ordered list of folder change descriptions that JAXB reads and writes as a sequence of
 * child elements. JAXB fills the field on unmarshal, and callers fill it through either getter,
 * since both hand out that same list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFolderChangeDescriptionsType", propOrder =
        {
                "folderChangeDescriptions"
        })
public class NonEmptyArrayOfFolderChangeDescriptionsType {

    // Each entry is written under the element name tied to its class here. The class has no add
    // method, so fill it through the getter.
    @XmlElements
    ({
            @XmlElement(name = "AppendToFolderField", type = ExtendedItemBase.class),
            @XmlElement(name = "SetFolderField", type = SetFolderFieldType.class)
    })
    protected List<FolderChangeDescriptionType> folderChangeDescriptions;

    // Creates the list on first call, so a fresh object returns an empty list rather than null.
    public List<FolderChangeDescriptionType> getFolderChangeDescriptions() {
        if (folderChangeDescriptions == null) {
            folderChangeDescriptions = new ArrayList<>();
        }
        return this.folderChangeDescriptions;
    }

    // Alias for getFolderChangeDescriptions. Both return one shared list, so an entry added
    // through either shows up in both.
    public List<FolderChangeDescriptionType> getAppendToFolderFieldOrSetFolderFieldOrDeleteFolderField() {
        return getFolderChangeDescriptions();
    }
}
