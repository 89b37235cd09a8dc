/*
 * JAXB holder that maps a list of WorkingPeriod values to repeated WorkingPeriod elements, kept in
 * document order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWorkingPeriod", propOrder = {
    "workingPeriod"
})
public class ArrayOfWorkingPeriod {

    // JAXB fills this directly through field access; it stays null until a WorkingPeriod element
    // is read or the getter runs.
    @XmlElement(name = "WorkingPeriod")
    protected List<WorkingPeriod> workingPeriod;

    // Returns the live list, created empty when no WorkingPeriod elements were read.
    public List<WorkingPeriod> getWorkingPeriod() {
        if (workingPeriod == null) {
            workingPeriod = new ArrayList<WorkingPeriod>();
        }
        return this.workingPeriod;
    }

}
