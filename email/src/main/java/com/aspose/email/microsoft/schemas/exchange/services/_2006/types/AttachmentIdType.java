/*
 * Extends RequestAttachmentIdType with two optional XML attributes, RootItemId and
 * RootItemChangeKey. JAXB fills them while unmarshalling, and the class exposes them read-only.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType
    extends RequestAttachmentIdType
{

    /**
     * Both attributes are optional; each getter returns null when its attribute was absent.
     */
    @XmlAttribute(name = "RootItemId")
    protected String rootItemId;
    /**
     * There are no setters, so only JAXB or a subclass can set these values.
     */
    @XmlAttribute(name = "RootItemChangeKey")
    protected String rootItemChangeKey;

    public String getRootItemId() {
        return rootItemId;
    }

    public String getRootItemChangeKey() {
        return rootItemChangeKey;
    }

}
