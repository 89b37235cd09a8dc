/*
 * JAXB-mapped request, extending BaseRequest, that carries one required UserConfigurationName
 * element. Because access is by field, JAXB reads the field directly when marshalling, and the
 * only way to set it from code is the setter.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DeleteUserConfigurationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteUserConfigurationType", propOrder = {
    "userConfigurationName"
})
public class DeleteUserConfigurationRequest
    extends BaseRequest
{

    /**
     * Element UserConfigurationName.
     */
    @XmlElement(name = "UserConfigurationName", required = true)
    protected UserConfigurationName userConfigurationName;
    // Stores the reference as given, with no null check. If it is never set, the required element
    // has no value to write.
    public void setUserConfigurationName(UserConfigurationName userConfigurationName) {
        this.userConfigurationName = userConfigurationName;
    }

}
