package com.aspose.email;

/// <summary>
///     Represents a freebusy response.
/// </summary>
/// <remarks>
///     The most common elements that appear in the response are:
///     <list type="bullet">
///         <item>
///             <see cref="P:Aspose.Email.FreebusyResponse.TimeMin" /> and
///             <see cref="P:Aspose.Email.FreebusyResponse.TimeMax" /> with the
///             start and end dates that the response is valid.
///         </item>
///         <item>
///             <see cref="P:Aspose.Email.FreebusyResponse.Groups" /> with
///             information about groups.
///         </item>
///         <item>
///             <see cref="P:Aspose.Email.FreebusyResponse.Calendars" /> with
///             information about personal calendars.
///         </item>
///     </list>
/// </remarks>
public class FreebusyResponse {
    public static final String KIND = StringDecoder.decode(new byte[]{});


    private com.aspose.email.system.DateTime timeMin = new com.aspose.email.system.DateTime();


    private com.aspose.email.system.DateTime timeMax = new com.aspose.email.system.DateTime();


    private final com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo> groups;

    private final com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo> calendars;

    /// <summary>
    ///     Create empty freebusy response.
    /// </summary>
    /// <remarks>
    ///     The
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Groups" /> and
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Calendars" />
    ///     info is empty.
    /// </remarks>
    public FreebusyResponse() {
        this.groups = new com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo>();
        this.calendars = new com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo>();
    }

    /// <summary>
    ///     Create empty freebusy response.
    /// </summary>
    /// <param name="timeMin">
    ///     A start date and time for the freebusy information to return.
    /// </param>
    /// <param name="timeMax">
    ///     An end date and time for the freebusy information to return.
    /// </param>
    /// <remarks>
    ///     The
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Groups" /> and
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Calendars" />
    ///     info is empty.
    /// </remarks>
    public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax) {
        this(com.aspose.email.system.DateTime.fromJava(timeMin), com.aspose.email.system.DateTime.fromJava(timeMax));
    }

    /// <summary>
    ///     Create empty freebusy response.
    /// </summary>
    /// <param name="timeMin">
    ///     A start date and time for the freebusy information to return.
    /// </param>
    /// <param name="timeMax">
    ///     An end date and time for the freebusy information to return.
    /// </param>
    /// <remarks>
    ///     The
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Groups" /> and
    ///     <see cref="P:Aspose.Email.FreebusyResponse.Calendars" />
    ///     info is empty.
    /// </remarks>
    FreebusyResponse(com.aspose.email.system.DateTime timeMin, com.aspose.email.system.DateTime timeMax) {
        this(timeMin.Clone(), timeMax.Clone(), null, null);
    }

    /// <summary>
    ///     Create freebusy response.
    /// </summary>
    /// <param name="timeMin">
    ///     A start date and time for the freebusy information to return.
    /// </param>
    /// <param name="timeMax">
    ///     An end date and time for the freebusy information to return.
    /// </param>
    /// <param name="groups">
    ///     A dictionary with information about groups.
    /// </param>
    /// <param name="calendars">
    ///     A dictionary with information about personal calendars.
    /// </param>
    public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax, com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo> groups, com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo> calendars) {
        this(com.aspose.email.system.DateTime.fromJava(timeMin), com.aspose.email.system.DateTime.fromJava(timeMax), groups, calendars);
    }

    /// <summary>
    ///     Create freebusy response.
    /// </summary>
    /// <param name="timeMin">
    ///     A start date and time for the freebusy information to return.
    /// </param>
    /// <param name="timeMax">
    ///     An end date and time for the freebusy information to return.
    /// </param>
    /// <param name="groups">
    ///     A dictionary with information about groups.
    /// </param>
    /// <param name="calendars">
    ///     A dictionary with information about personal calendars.
    /// </param>
    FreebusyResponse(com.aspose.email.system.DateTime timeMin, com.aspose.email.system.DateTime timeMax, com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo> groups, com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo> calendars) {
        this.groups = new com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo>();
        this.calendars = new com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo>();
        if (timeMin != null) {
            this.setTimeMinDateTime(timeMin);
        }
        if (timeMax != null) {
            this.setTimeMaxDateTime(timeMax);
        }
        if (groups != null) {
            for (com.aspose.email.system.collections.generic.KeyValuePair<String, com.aspose.email.FreebusyGroupInfo> x : groups) {
                this.groups.addItem(x.getKey(), x.getValue());
            }
        }
        if (calendars != null) {
            for (com.aspose.email.system.collections.generic.KeyValuePair<String, com.aspose.email.FreebusyCalendarInfo> x : calendars) {
                this.calendars.addItem(x.getKey(), x.getValue());
            }
        }
    }

    /// <summary>
    ///     Gets a start date and time for the freebusy information to return.
    /// </summary>
    public final java.util.Date getTimeMin() {
        return com.aspose.email.system.DateTime.toJava(this.getTimeMinDateTime());
    }

    com.aspose.email.system.DateTime getTimeMinDateTime() {
        return this.timeMin;
    }

    /// <summary>
    ///     Sets a start date and time for the freebusy information to return.
    /// </summary>
    public final void setTimeMin(java.util.Date value) {
        this.setTimeMinDateTime(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setTimeMinDateTime(com.aspose.email.system.DateTime value) {
        value.CloneTo(this.timeMin);
    }

    /// <summary>
    ///     Gets an end date and time for the freebusy information to return.
    /// </summary>
    public final java.util.Date getTimeMax() {
        return com.aspose.email.system.DateTime.toJava(this.getTimeMaxDateTime());
    }

    com.aspose.email.system.DateTime getTimeMaxDateTime() {
        return this.timeMax;
    }

    /// <summary>
    ///     Sets an end date and time for the freebusy information to return.
    /// </summary>
    public final void setTimeMax(java.util.Date value) {
        this.setTimeMaxDateTime(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setTimeMaxDateTime(com.aspose.email.system.DateTime value) {
        value.CloneTo(this.timeMax);
    }

    /// <summary>
    ///     Gets a dictionary with information about groups.
    /// </summary>
    public final com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyGroupInfo> getGroups() {
        return this.groups;
    }

    /// <summary>
    ///     Gets a dictionary with information about personal calendars.
    /// </summary>
    public final com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.FreebusyCalendarInfo> getCalendars() {
        return this.calendars;
    }
}
