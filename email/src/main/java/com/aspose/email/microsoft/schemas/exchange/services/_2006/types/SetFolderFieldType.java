/*
 * A change that sets one folder field: the Folder element carries the new value, while the
 * inherited path, set through setPath, names the field being changed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType", propOrder = {
        "folder"
})
public class SetFolderFieldType extends FolderChangeDescriptionType {

    @XmlElement(name = "Folder")
    protected FolderType folder;

    public void setFolder(FolderType value) {
        this.folder = value;
    }

    // Writes the same field as setFolder, so whichever is called last wins.
    public void setItem1(FolderType value) {
        this.folder = value;
    }

    // Sets the inherited path rather than the folder, converting the extended field path with
    // ObjectFactory.getFactoryPath first.
    public void setItem(PathToExtendedFieldType value) {
        setPath(ObjectFactory.getFactoryPath(value));
    }

}
