package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseFolderIdsType", propOrder =
        {
                "folderIds"
        })
public class NonEmptyArrayOfBaseFolderIdsType {

    // The element name written for each entry depends on its class: a DistinguishedFolderId is
    // written as DistinguishedFolderId, a FolderId as FolderId.
    @XmlElements
    ({
            @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class),
            @XmlElement(name = "FolderId", type = FolderIdType.class)
    })
    protected List<BaseFolderIdType> folderIds;

    public List<BaseFolderIdType> getFolderIds() {
        if (folderIds == null) {
            folderIds = new ArrayList<>();
        }
        return this.folderIds;
    }

    // This goes through the getter, so the first add also creates the list. It takes the base
    // type, so either kind of id can be passed.
    public void addFolderId(BaseFolderIdType folderIdOrDistinguishedFolderId) {
        getFolderIds().add(folderIdOrDistinguishedFolderId);
    }

    public List<BaseFolderIdType> getFolderIdOrDistinguishedFolderId() {
        return getFolderIds();
    }

    public void add(BaseFolderIdType value) {
        getFolderIds().add(value);
    }

}
