package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Paging view type with no fields beyond those of BasePaging.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FractionalPageViewType")
public class FractionalPageViewType
    extends BasePagingType
{


}
