package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType", propOrder = {
        "attachmentId"
})
public class NonEmptyArrayOfRequestAttachmentIdsType {

    @XmlElement(name = "AttachmentId")
    protected List<RequestAttachmentIdType> attachmentId;

    public List<RequestAttachmentIdType> getAttachmentId() {
        if (attachmentId == null) {
            attachmentId = new ArrayList<RequestAttachmentIdType>();
        }
        return attachmentId;
    }

}
