package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type CreateUserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateUserConfigurationType", propOrder = {
    "userConfiguration"
})
public class CreateUserConfigurationType
    extends BaseRequestType
{

    /**
     * Element UserConfiguration.
     */
    @XmlElement(name = "UserConfiguration", required = true)
    protected UserConfigurationType userConfiguration;

    // UserConfiguration is a required element, but the value is stored as given with no null
    // check.
    public void setUserConfiguration(UserConfigurationType userConfiguration) {
        this.userConfiguration = userConfiguration;
    }

}
