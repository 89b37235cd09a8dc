package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>GetUserAvailabilityRequestType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityRequestType", propOrder = {
    "timeZone",
    "mailboxDataArray",
    "freeBusyViewOptions"
})
public class GetUserAvailabilityRequestType
    extends BaseRequestType
{

    // TimeZone is bound in the types namespace, not this package's messages namespace. Changing
    // the namespace would write an element the service schema does not match.
    @XmlElement(name = "TimeZone", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected SerializableTimeZone timeZone;
    // Required, and set only through the array setter below. That setter always builds a fresh
    // list.
    @XmlElement(name = "MailboxDataArray", required = true)
    protected ArrayOfMailboxData mailboxDataArray;
    // Like TimeZone, this element lives in the types namespace. It is optional, so null leaves it
    // out of the request.
    @XmlElement(name = "FreeBusyViewOptions", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected FreeBusyViewOptionsType freeBusyViewOptions;

    /**
     * 获取 timeZone 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link SerializableTimeZone }
     *     
     */
    public SerializableTimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * 设置 timeZone 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link SerializableTimeZone }
     *     
     */
    public void setTimeZone(SerializableTimeZone value) {
        this.timeZone = value;
    }

    /**
     * 获取 mailboxDataArray 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link MailboxDataList }
     *     
     */
    public ArrayOfMailboxData getMailboxDataArray() {
        return mailboxDataArray;
    }

    /**
     * 获取 freeBusyViewOptions 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link FreeBusyViewOptions }
     *     
     */
    public FreeBusyViewOptionsType getFreeBusyViewOptions() {
        return freeBusyViewOptions;
    }

    /**
     * 设置 freeBusyViewOptions 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link FreeBusyViewOptions }
     *     
     */
    public void setFreeBusyViewOptions(FreeBusyViewOptionsType value) {
        this.freeBusyViewOptions = value;
    }

    /**
     * 设置 mailboxDataArray 属性的值，跳过 null 元素。
     * 
     * @param value
     *     allowed object is
     *     {@link MailboxData[] }
     *     
     */
    public void setMailboxDataArray(MailboxData[] value) {
        // Every call replaces the whole list, so entries from an earlier call are dropped rather
        // than appended to.
        this.mailboxDataArray = new ArrayOfMailboxData();
        // A null array throws NullPointerException here. An empty array yields an empty, non-null
        // list.
        for (MailboxData d:
             value) {
            // Null entries are skipped. For example, {a, null, b} produces a list of two entries,
            // a then b.
            if (d != null) {
                this.mailboxDataArray.addMailboxData(d);
            }
        }
    }

    public void setMailboxDataArray(ArrayOfMailboxData value) {
        this.mailboxDataArray = value;
    }

}
