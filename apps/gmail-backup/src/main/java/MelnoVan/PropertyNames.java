package MelnoVan;

public class PropertyNames {
    static final String DelegationState = Methods$PropertyDetails.decrypt("");
    static final String Ownership = Methods$PropertyDetails.decrypt("");
    static final String Left = Methods$PropertyDetails.decrypt("");
    //The flag status of the item.
    static final String FlagStatus = Methods$PropertyDetails.decrypt("");
    static final String BusyStatus = Methods$PropertyDetails.decrypt("");
    static final String TaskMode = Methods$PropertyDetails.decrypt("");
    static final String Attachments = Methods$PropertyDetails.decrypt("");
    //The importance of the item.
    static final String Importance = Methods$PropertyDetails.decrypt("");
    //RTF version of body.
    static final String RTFBody = Methods$PropertyDetails.decrypt("");
    //The body of an item.
    static final String Body = Methods$PropertyDetails.decrypt("");
    //The TaskHistory of the item.
    static final String TaskHistory = Methods$PropertyDetails.decrypt("");
    static final String CustomProperties = Methods$PropertyDetails.decrypt("");
    static final String ActualWork = Methods$PropertyDetails.decrypt("");
    //RTF version of script
    static final String RTFScript = Methods$PropertyDetails.decrypt("");
    //Flag icon for the item.
    static final String FlagIcon = Methods$PropertyDetails.decrypt("");
    //The priority of the item.
    static final String Priority = Methods$PropertyDetails.decrypt("");
    static final String RecurrenceType = Methods$PropertyDetails.decrypt("");
    static final String Color = Methods$PropertyDetails.decrypt("");
    //Indicates the appointmentType of an item
    static final String AppoinmentType = Methods$PropertyDetails.decrypt("");
    static final String Flags = Methods$PropertyDetails.decrypt("");
    //Indicates the sensitivity of the item.
    static final String Sensitivity = Methods$PropertyDetails.decrypt("");
    // stores IPM Class of Message Object
    static final String IPMCLASS = Methods$PropertyDetails.decrypt("");
    static final String Top = Methods$PropertyDetails.decrypt("");
    //Recurrence object
    static final String ObjectRecurrence = Methods$PropertyDetails.decrypt("");
    static final String RecurrenceObject = Methods$PropertyDetails.decrypt("");
    //The Status of the item.
    static final String TaskState = Methods$PropertyDetails.decrypt("");
    //Indicate Body Type of Message
    static final String BodyFormat = Methods$PropertyDetails.decrypt("");
    static final String LogFlags = Methods$PropertyDetails.decrypt("");

    static final String HTMLBody = Methods$PropertyDetails.decrypt("");
    static final String m_HTMLBody = Methods$PropertyDetails.decrypt("");
}
