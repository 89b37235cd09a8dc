/*
 * Request carrying one UserConfiguration element, marked required in the mapping. The field starts
 * as null and holds nothing until setUserConfiguration is called, so it should be set before
 * marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateUserConfigurationType")
public class UpdateUserConfigurationType extends BaseRequestType {    @XmlElement(name = "UserConfiguration", required = true)
    protected UserConfigurationType userConfiguration;

    public UserConfigurationType getUserConfiguration() {
        return userConfiguration;
    }

    public void setUserConfiguration(UserConfigurationType value) {
        this.userConfiguration = value;
    }

}
