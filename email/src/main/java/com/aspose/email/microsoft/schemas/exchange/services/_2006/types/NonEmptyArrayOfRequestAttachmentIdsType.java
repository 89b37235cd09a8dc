/*
 * Holds attachment ids that JAXB writes as repeated AttachmentId elements. getAttachmentIds
 * creates the list on first use and returns it live, and getAttachmentId is a second name for the
 * same list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType", propOrder = {
        "attachmentIds"
})
public class NonEmptyArrayOfRequestAttachmentIdsType {

    @XmlElement(name = "AttachmentId")
    protected List<RequestAttachmentIdType> attachmentIds;

    public List<RequestAttachmentIdType> getAttachmentIds() {
        if (attachmentIds == null) {
            attachmentIds = new ArrayList<RequestAttachmentIdType>();
        }
        return attachmentIds;
    }

    // Delegates to getAttachmentIds, so both getters share one list and one lazy creation.
    public List<RequestAttachmentIdType> getAttachmentId() {
        return getAttachmentIds();
    }

}
