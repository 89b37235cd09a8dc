package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
                "appendToFolderFieldOrSetFolderFieldOrDeleteFolderField"
        })
public class FolderChangeDescriptionArray {

    // Each entry is written under the element name tied to its class here. The class has no add
    // method, so fill it through the getter.
    @XmlElements
    ({
            @XmlElement(name = "AppendToFolderField", type = ExtendedItemBase.class),
            @XmlElement(name = "DeleteFolderField", type = FilterBase.class),
            @XmlElement(name = "SetFolderField", type = SetFolderField.class)
    })
    protected List<FolderChangeDescription> folderChangeDescriptions;

    public List<FolderChangeDescription> getFolderChangeDescriptions() {
        if (folderChangeDescriptions == null) {
            folderChangeDescriptions = new ArrayList<>();
        }
        return this.folderChangeDescriptions;
    }
}
