package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>GetUserConfigurationResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationResponseMessageType", propOrder = {
    "userConfiguration"
})
public class GetUserConfigurationResponseMessageType
    extends ResponseMessageType
{

    // Optional element. It is null when the response has no UserConfiguration, and only
    // unmarshalling sets it.
    @XmlElement(name = "UserConfiguration")
    protected UserConfigurationType userConfiguration;

    /**
     * 获取 userConfiguration 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link UserConfigurationType }
     *     
     */
    public UserConfigurationType getUserConfiguration() {
        return userConfiguration;
    }

}
