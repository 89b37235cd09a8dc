package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Paging by position, with Offset counted from BasePoint. The schema requires both attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType
    extends BasePagingType
{

    /**
     * This is a primitive int, so an unset offset is still written, as 0.
     */
    @XmlAttribute(name = "Offset", required = true)
    protected int offset;
    @XmlAttribute(name = "BasePoint", required = true)
    protected IndexBasePointType basePoint;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public void setBasePoint(IndexBasePointType value) {
        this.basePoint = value;
    }
}
