package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing weekly regeneration pattern.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WeeklyRegeneratingPatternType")
public class WeeklyRegeneratingPatternType extends RegeneratingPatternBaseType {
}
