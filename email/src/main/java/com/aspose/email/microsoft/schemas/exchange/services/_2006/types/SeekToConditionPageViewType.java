package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no members of its own; paging state comes from BasePaging.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SeekToConditionPageViewType", propOrder = {
})
public class SeekToConditionPageViewType
    extends BasePagingType
{


}
