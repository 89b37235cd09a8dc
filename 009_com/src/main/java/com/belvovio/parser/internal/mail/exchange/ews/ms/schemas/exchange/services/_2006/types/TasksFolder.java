package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class represents folder containing tasks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TasksFolderType")
public class TasksFolder extends Folder {
}
