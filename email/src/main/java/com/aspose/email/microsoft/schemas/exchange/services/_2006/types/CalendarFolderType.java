/*
 * Extends the base folder binding with one optional PermissionSet element, which is written after
 * the inherited elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarFolderType", propOrder = {
        "permissionSet"
})
public class CalendarFolderType extends BaseFolderType {

    @XmlElement(name = "PermissionSet")
    protected CalendarPermissionSetType permissionSet;

    // Only a getter exists here. JAXB fills the field directly while unmarshalling, and the field
    // stays null when the element is absent.
    public CalendarPermissionSetType getPermissionSet() {
        return permissionSet;
    }

}
