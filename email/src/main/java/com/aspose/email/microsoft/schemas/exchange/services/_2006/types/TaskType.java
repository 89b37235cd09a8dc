package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Class representing task.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType", propOrder =
        {
                "actualWork",
                "billingInformation",
                "companies",
                "completeDate",
                "dueDate",
                "isRecurring",
                "mileage",
                "percentComplete",
                "recurrence",
                "startDate",
                "status",
                "totalWork"
        })
public class TaskType
        extends ItemType {
    // Boxed Integer, Boolean and Double fields stay null when the element is absent. The isSet
    // methods below depend on that null.
    @XmlElement(name = "ActualWork")
    protected Integer actualWork;
    @XmlElement(name = "BillingInformation")
    protected String billingInformation;
    // Stored as a StringList wrapper. getCompaniesValue returns the wrapper, while getCompanies
    // converts it to an array.
    @XmlElement(name = "Companies")
    protected ArrayOfStringsType companies;
    @XmlElement(name = "CompleteDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar completeDate;
    @XmlElement(name = "DueDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dueDate;
    // Has a getter and an isSet check but no setter. The value comes only from unmarshalling or
    // direct field access.
    @XmlElement(name = "IsRecurring")
    protected Boolean isRecurring;
    @XmlElement(name = "Mileage")
    protected String mileage;
    @XmlElement(name = "PercentComplete")
    protected Double percentComplete;
    @XmlElement(name = "Recurrence")
    protected TaskRecurrenceType recurrence;
    @XmlElement(name = "StartDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlElement(name = "Status")
    protected TaskStatusType status;
    @XmlElement(name = "TotalWork")
    protected Integer totalWork;

    /**
     * Gets the value of the actualWork property.
     */
    public Integer getActualWork() {
        return actualWork;
    }

    /**
     * Sets the value of the actualWork property.
     */
    public void setActualWork(Integer value) {
        this.actualWork = value;
    }

    /**
     * Gets the value of the billingInformation property.
     */
    public String getBillingInformation() {
        return billingInformation;
    }

    /**
     * Sets the value of the billingInformation property.
     */
    public void setBillingInformation(String value) {
        this.billingInformation = value;
    }

    /**
     * Gets the value of the companies property.
     */
    public ArrayOfStringsType getCompaniesValue() {
        return companies;
    }

    /**
     * Gets the value of the completeDate property.
     */
    public XMLGregorianCalendar getCompleteDate() {
        return completeDate;
    }

    /**
     * Sets the value of the completeDate property.
     */
    public void setCompleteDate(XMLGregorianCalendar value) {
        this.completeDate = value;
    }

    /**
     * Gets the value of the dueDate property.
     */
    public XMLGregorianCalendar getDueDate() {
        return dueDate;
    }

    /**
     * Sets the value of the dueDate property.
     */
    public void setDueDate(XMLGregorianCalendar value) {
        this.dueDate = value;
    }

    /**
     * Gets the value of the isRecurring property.
     */
    public Boolean getIsRecurring() {
        return isRecurring;
    }

    /**
     * Gets the value of the mileage property.
     */
    public String getMileage() {
        return mileage;
    }

    /**
     * Sets the value of the mileage property.
     */
    public void setMileage(String value) {
        this.mileage = value;
    }

    /**
     * Gets the value of the percentComplete property.
     */
    public Double getPercentComplete() {
        return percentComplete;
    }

    /**
     * Sets the value of the percentComplete property.
     */
    public void setPercentComplete(Double value) {
        this.percentComplete = value;
    }

    /**
     * Gets the value of the recurrence property.
     */
    public TaskRecurrenceType getRecurrence() {
        return recurrence;
    }

    /**
     * Sets the value of the recurrence property.
     */
    public void setRecurrence(TaskRecurrenceType value) {
        this.recurrence = value;
    }

    /**
     * Gets the value of the startDate property.
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the status property.
     */
    public TaskStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     */
    public void setStatus(TaskStatusType value) {
        this.status = value;
    }

    /**
     * Gets the value of the totalWork property.
     */
    public Integer getTotalWork() {
        return totalWork;
    }

    /**
     * Sets the value of the totalWork property.
     */
    public void setTotalWork(Integer value) {
        this.totalWork = value;
    }

    /**
     * Gets a value indicating whether this instance is set due date.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetDueDate() {
        return (this.dueDate != null);
    }

    /**
     * Gets a value indicating whether this instance is set start date.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetStartDate() {
        return (this.startDate != null);
    }

    /**
     * Gets a value indicating whether this instance is set percent complete.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetPercentComplete() {
        return (this.percentComplete != null);
    }

    /**
     * Gets a value indicating whether this instance is set body.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetBody() {
        // Body, subject and timeZone are fields inherited from Item. These checks are only for
        // null.
        return (this.body != null);
    }

    /**
     * Gets a value indicating whether this instance is set actual work.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetActualWork() {
        return (this.actualWork != null);
    }

    /**
     * Gets a value indicating whether this instance is set total work.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetTotalWork() {
        return (this.totalWork != null);
    }

    /**
     * Gets a value indicating whether this instance is set subject.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetSubject() {
        return (this.subject != null);
    }

    /**
     * Gets a value indicating whether this instance is set time zone.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetTimeZone() {
        return (this.timeZone != null);
    }

    /**
     * Gets a value indicating whether this instance is set status.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetStatus() {
        return (this.status != null);
    }

    /**
     * Gets a value indicating whether this instance is set complete date.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetCompleteDate() {
        return (this.completeDate != null);
    }

    /**
     * Gets a value indicating whether this instance is set is recurring.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetIsRecurring() {
        return (this.isRecurring != null);
    }

    /**
     * Gets the companies of the task (null when none were set); getCompaniesArray gives them as an array.
     */
    public ArrayOfStringsType getCompanies() {
        return companies;
    }

    /**
     * Sets the companies of the task.
     *
     * @param value The value.
     */
    public void setCompanies(String[] value) {
        // Replaces any previous list, even when value is empty. A null array throws
        // NullPointerException.
        this.companies = new ArrayOfStringsType();
        for (String c : value) {
            // Null entries are skipped. For example, {"A", null, "B"} stores two companies.
            if (c != null) {
                this.companies.getString().add(c);
            }
        }
    }

    public void setCompanies(ArrayOfStringsType value) {
        this.companies = value;
    }

    /**
     * Gets a value indicating whether this instance is set companies.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetCompanies() {
        // Same null checks as getCompanies, so this reports true exactly when getCompanies returns
        // non-null.
        return (this.companies != null && this.companies.getString() != null);
    }

    public boolean getCompaniesSpecified() {
        return companies != null;
    }

    public boolean getDueDateSpecified() {
        return dueDate != null;
    }

    public boolean getStartDateSpecified() {
        return startDate != null;
    }

    public boolean getPercentCompleteSpecified() {
        return percentComplete != null;
    }

    public boolean getActualWorkSpecified() {
        return actualWork != null;
    }

    public boolean getTotalWorkSpecified() {
        return totalWork != null;
    }

    public boolean getStatusSpecified() {
        return status != null;
    }

    public boolean getCompleteDateSpecified() {
        return completeDate != null;
    }

    public Boolean isIsRecurring() {
        return isRecurring;
    }
    public String[] getCompaniesArray() {
        if (companies == null) {
            return null;
        }
        return companies.getString().toArray(new String[0]);
    }

}
