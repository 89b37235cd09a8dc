package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PermissionSetType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType", propOrder = {
    "permissions"
})
public class PermissionSetType {

    @XmlElement(name = "Permissions", required = true)
    protected ArrayOfPermissionsType permissions;

    public ArrayOfPermissionsType getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayOfPermissionsType _value) {
        permissions = _value;
    }

    // Replaces any existing list with a new one. Null entries are skipped, so {p1, null, p2}
    // yields two permissions. A null array throws NullPointerException.
    public void setPermissions(PermissionType[] permissionsArray) {
        this.permissions = new ArrayOfPermissionsType();
        for (PermissionType p : permissionsArray) {
            if (p != null) {
                permissions.addPermission(p);
            }
        }
    }

}
