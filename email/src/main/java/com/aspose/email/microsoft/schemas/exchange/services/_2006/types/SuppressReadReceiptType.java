package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds no fields; it differs from ReferenceItemResponse only by its XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SuppressReadReceiptType")
public class SuppressReadReceiptType
    extends ReferenceItemResponseType
{


}
