package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPermissionsType", propOrder = {
    "permission"
})
public class ArrayOfPermissionsType {

    @XmlElement(name = "Permission")
    protected List<PermissionType> permission;

    // Never returns null: an absent list is replaced by an empty one that later adds modify.
    public List<PermissionType> getPermission() {
        if (permission == null) {
            permission = new ArrayList<PermissionType>();
        }
        return this.permission;
    }

    // Same as adding through the getter; duplicates and null entries are kept.
    public void addPermission(final PermissionType v) {
        this.getPermission().add(v);
    }

}
