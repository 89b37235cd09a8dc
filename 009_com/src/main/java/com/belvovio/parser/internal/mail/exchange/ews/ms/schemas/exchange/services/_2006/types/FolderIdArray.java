package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
                "folderIdOrDistinguishedFolderId"
        })
public class FolderIdArray {

    // The element name written for each entry depends on its class: a DistinguishedFolderId is
    // written as DistinguishedFolderId, a FolderId as FolderId.
    @XmlElements
    ({
            @XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderId.class),
            @XmlElement(name = "FolderId", type = FolderId.class)
    })
    protected List<BaseFolderId> folderIds;

    public List<BaseFolderId> getFolderIds() {
        if (folderIds == null) {
            folderIds = new ArrayList<>();
        }
        return this.folderIds;
    }

    // This goes through the getter, so the first add also creates the list. It takes the base
    // type, so either kind of id can be passed.
    public void addFolderId(BaseFolderId folderIdOrDistinguishedFolderId) {
        getFolderIds().add(folderIdOrDistinguishedFolderId);
    }
}
