package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>GetUserConfigurationType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationType", propOrder = {
    "userConfigurationName",
    "userConfigurationProperties"
})
public class GetUserConfigurationType
    extends BaseRequestType
{

    // Required, but only setUserConfigurationName assigns it. If the setter is never called, the
    // field stays null and the element is not written.
    @XmlElement(name = "UserConfigurationName", required = true)
    protected UserConfigurationNameType userConfigurationName;
    // @XmlList writes the whole list as one element with whitespace-separated values. A value that
    // itself contains whitespace reads back as several entries.
    @XmlList
    @XmlElement(name = "UserConfigurationProperties", required = true)
    protected List<String> userConfigurationProperties;

    /**
     * 设置 userConfigurationName 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link UserConfigurationName }
     *     
     */
    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    /**
     * Gets the value of the userConfigurationProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userConfigurationProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserConfigurationProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the userConfigurationProperties property.
     */
    public List<String> getUserConfigurationProperties() {
        // Lazy creation means the getter never returns null. Adding to the returned list changes
        // what gets marshalled.
        if (userConfigurationProperties == null) {
            userConfigurationProperties = new ArrayList<String>();
        }
        return this.userConfigurationProperties;
    }

}
