package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class represents folder containing tasks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TasksFolderType")
public class TasksFolderType extends FolderType {
}
