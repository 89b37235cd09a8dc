package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Folder identifier written as attributes. The schema requires Id; ChangeKey is optional and left
 * out when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderIdType")
public class FolderIdType
    extends BaseFolderIdType
{

    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public void setChangeKey(String value) {
        this.changeKey = value;
    }
}
