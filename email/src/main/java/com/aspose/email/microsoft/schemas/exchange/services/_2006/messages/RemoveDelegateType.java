/*
 * Request body that JAXB serializes with a single required UserIds element on top of
 * BaseDelegateType. Callers fill the list either from a plain array, which is filtered and
 * wrapped, or by handing over a ready ArrayOfUserIdType. Both setters replace the whole list
 * rather than adding to it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateType", propOrder = {"userIds"})
public class RemoveDelegateType extends BaseDelegateType {
    // The schema marks this element as required, so a request marshalled while it is still null
    // lacks a mandatory element.
    @XmlElement(name = "UserIds", required = true)
    protected ArrayOfUserIdType userIds;

    // Returns the stored wrapper itself, so changes made through it alter this request.
    public ArrayOfUserIdType getUserIds() {
        return userIds;
    }


    // Builds a fresh wrapper and skips null entries, so [a, null, b] yields a list holding a and
    // b. A null array throws NullPointerException in the loop.
    public void setUserIds(UserIdType[] userIds)
    {
        // A new wrapper replaces any earlier one, so ids from a previous call are discarded rather
        // than merged.
        this.userIds = new ArrayOfUserIdType();

        for (UserIdType u : userIds)
        {
            if (u != null)
            {
                this.userIds.addUserId(u);
            }
        }
    }

    // Stores the given wrapper as is, including null, with no filtering of its entries.
    public void setUserIds(ArrayOfUserIdType value) {
        this.userIds = value;
    }
}
