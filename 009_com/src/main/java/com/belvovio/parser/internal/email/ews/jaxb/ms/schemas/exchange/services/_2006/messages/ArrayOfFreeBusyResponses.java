/*
 * Binds the repeated FreeBusyResponse elements of the ArrayOfFreeBusyResponse XML type to a list.
 * The getter creates the list on first access, so callers and size never see null.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Arrays of <see cref="FreeBusyResponse"/>.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFreeBusyResponse", propOrder = {"freeBusyResponses"})
public class ArrayOfFreeBusyResponses {
    // Each FreeBusyResponse child element becomes one list entry, in document order.
    @XmlElement(name = "FreeBusyResponse")
    protected List<FreeBusyResponse> freeBusyResponses;

    /**
     * Gets the <see cref="FreeBusyResponse"/>.
     */
    public List<FreeBusyResponse> getFreeBusyResponses() {
        // The field stays null when no elements were unmarshalled or nothing was added, so an
        // empty list is created here and kept for later calls.
        if (freeBusyResponses == null) {
            freeBusyResponses = new ArrayList<FreeBusyResponse>();
        }
        return this.freeBusyResponses;
    }

    // Goes through the getter, so a list with no elements yields zero instead of failing.
    public int size() {
        return getFreeBusyResponses().size();
    }
}
