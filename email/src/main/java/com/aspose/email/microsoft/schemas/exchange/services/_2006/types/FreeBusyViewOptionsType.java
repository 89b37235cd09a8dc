package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType", propOrder = {
    "timeWindow",
    "requestedView"
})
public class FreeBusyViewOptionsType {

    @XmlElement(name = "TimeWindow", required = true)
    protected Duration timeWindow;
    // XmlList writes all strings into one whitespace-separated element, so a value containing
    // spaces splits into several when read back.
    @XmlList
    @XmlElement(name = "RequestedView")
    protected List<String> requestedView;

    public void setTimeWindow(Duration value) {
        this.timeWindow = value;
    }

    // Creates the list on first use and returns it live, never null; callers edit it in place.
    public List<String> getRequestedView() {
        if (requestedView == null) {
            requestedView = new ArrayList<String>();
        }
        return this.requestedView;
    }
}
