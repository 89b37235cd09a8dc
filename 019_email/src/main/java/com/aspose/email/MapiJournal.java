package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/**
 * Represents MSG journal item.
 * 
*/
public final class MapiJournal extends MapiMessageItemBase
{
    private static final String messageClass = StringDecoder.decode(new byte[] {  });
    
    private String briefDescription;
    private String description;
    
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
    private TimeSpan duration = new TimeSpan();
    private int documentStatus;
    private int flags;
    
    /** 
     Initializes a new instance of the MapiJournal class.
    
    */
    public MapiJournal()
    {
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        this.setProperty(MapiProperty.createFromDateTime(805765184L, (DateTime.getNow()).Clone()));
        this.setProperty(MapiProperty.createFromDateTime(805830720L, (DateTime.getNow()).Clone()));
        setsIMapiMessageItemMembers(messageClass, StringHelper.empty, StringHelper.empty);
        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();
    }
    
    /** 
     Initializes a new instance of the MapiJournal class.
    
    @param subject Subject of the journal item.
    @param body Journal item message text body.
    @param description Journal entry type.
    @param briefDescription Journal entry subject.
    */
    public MapiJournal(String subject, String body, String description, String briefDescription)
    {
        this();
        this.setSubject(subject);
        this.setBody(body);
        this.description = description;
        this.briefDescription = briefDescription;
    }
    
    MapiJournal(MapiMessage msg)
    {
        super(msg == null ? null : msg.getProperties());
         
        ArgumentValidator.checkNotNull(msg, StringDecoder.decode(new byte[] {  }));
        
        super.setNamedPropertyMapping(msg.getNamedPropertyMapping());
        if (!StringHelper.matchesClass(msg.getMessageClass(), StringDecoder.decode(new byte[] {  }), (short)5) && !StringHelper.matchesPrefix(msg.getMessageClass(), StringDecoder.decode(new byte[] {  }), (short)5))
            throw new ArgumentException(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
        
        this.setDescription(msg.getPropertyString(msg.findTagByLongId(34578)));
        this.setBriefDescription(msg.getPropertyString(msg.findTagByLongId(34560)));
        
        {
            DateTime[] startTimeTmp = new DateTime[] { startTime };
            msg.tryGetDateTimeInto(msg.findTagByLongId(34566), startTimeTmp);
            (startTimeTmp[0]).CloneTo(startTime);
        }
        
        {
            DateTime[] endTimeTmp = new DateTime[] { endTime };
            msg.tryGetDateTimeInto(msg.findTagByLongId(34568), endTimeTmp);
            (endTimeTmp[0]).CloneTo(endTime);
        }
        
        {
            int[] tmpInt = new int[] { 0 };
            msg.tryGetPropertyInt32(msg.findTagByLongId(34567), tmpInt);
            int duration = tmpInt[0];
            // without a stored duration in minutes, derive it from the start and end times
            TimeSpan res = duration > 0 ? TimeSpan.fromMinutes(duration) : (getEndDateTime()).subtract((getStartDateTime()).Clone());
            res.CloneTo(this.duration);
        }
        {
            int[] flagsTmp = new int[] { 0 };
            msg.tryGetPropertyInt32(msg.findTagByLongId(34572), flagsTmp);
            this.flags = flagsTmp[0];
        }
        
        this.documentStatus = readFlags(msg);
        
        for (MapiAttachment attachment : msg.getAttachments())
        {
            MapiAttachment na = attachment.copy();
            this.attachments.addMapiAttachment(na);
        }
        
        this.setItemId(msg.getItemId());
    }
    
    /** 
     Gets the briefDescription of the journal item.
    
    */
    public final String getBriefDescription()
    {
        return briefDescription;
    }
    
    /** 
     Sets the briefDescription of the journal item.
    
    */
    public final void setBriefDescription(String value)
    {
        briefDescription = value;
    }
    
    /** 
     Gets the description of the journal item.
    
    */
    public final String getDescription()
    {
        return description;
    }
    
    /** 
     Sets the description of the journal item.
    
    */
    public final void setDescription(String value)
    {
        description = value;
    }
    
    /** 
     Gets the date and time that the journal entry started.
    
    */
    public final java.util.Date getStartTime()
    {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }
    
    DateTime getStartDateTime()
    {
        return startTime;
    }
    
    /** 
     Sets the date and time that the journal entry started.
    
    @param value The date time.
    */
    public final void setStartTime(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }
    
    void setStartDateTime(DateTime value)
    {
        value.CloneTo(this.startTime);
        (getEndDateTime()).subtract(value.Clone()).CloneTo(this.duration);
    }
    
    /** 
     Gets the date and time that the journal entry ended.
    
    */
    public final java.util.Date getEndTime()
    {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }
    
    DateTime getEndDateTime()
    {
        return endTime;
    }
    
    /** 
     Sets the date and time that the journal entry ended.
    
    @param value The date time.
    */
    public final void setEndTime(java.util.Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }
    
    void setEndDateTime(DateTime value)
    {
        if (DateTime.op_LessThan(value, this.startTime))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {  }));
        }
        
        value.CloneTo(this.endTime);
        (getEndDateTime()).subtract(getStartDateTime().Clone()).CloneTo(this.duration);
    }
    
    /** 
     Gets the duration of the journal item in milliseconds.
    
    */
    public final double getDuration()
    {
        return TimeSpan.toMilliseconds(getDurationSpan());
    }
    
    TimeSpan getDurationSpan()
    {
        return duration;
    }
    
    /** 
     Gets the documentStatus of the journal item.
    
    */
    public final int getDocumentStatus()
    {
        return documentStatus;
    }
    
    /** 
     Sets the documentStatus of the journal item.
    
    */
    public final void setDocumentStatus(int value)
    {
        documentStatus = value;
    }
    
    /** 
     Gets the flags of the journal item.
    
    */
    public final int getFlags()
    {
        return flags;
    }
    
    /** 
     Sets the flags of the journal item.
    
    */
    public final void setFlags(int value)
    {
        flags = value;
    }
    
    /** 
     Saves current MapiJournal item as MSG file.
    
    @param fileName The MSG file path.
    */
    public final void save(String fileName)
    {
        FileStream fs = new FileStream(fileName, 2, 2);
        try
        {
            this.writeTo(fs);
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(fs);
        }
        finally
        {
            if (fs != null) fs.dispose();
        }
    }
    
    /** 
     Saves current MapiJournal item to the specified stream.
    
    @param stream The stream.
    */
    public final void save(java.io.OutputStream stream)
    {
        ActionRunner.run(new StreamAction(stream)
                {
                    @Override
                    public void execute(Stream stm)
                    {
                        MapiJournal.this.writeTo(stm);
                    }
                });
         
    }
    
    void writeTo(Stream stream)
    {
        toMapiMessage().saveMsgStream(stream);
    }
    
    /** 
     Converts the MapiJournal to MapiMessage.
    
    @return Returns MapiMessage representing current journal
    */
    @Override
    MapiMessage toMapiMessage()
    {
        MapiMessage msg = super.toMapiMessage();
        
        setStringProperty(description, 34578, msg);
        setStringProperty(briefDescription, 34560, msg);

        DateTime correctStart = DateTime.op_Equality(startTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, (long)1) : startTime.Clone();
        DateTime correctEnd = DateTime.op_Equality(endTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, (long)1) : endTime.Clone();

        msg.setDatePropertyById(correctStart.Clone(), 34566, Constants.emptyBlob7.getValue());
        msg.setDateProperty(correctStart.Clone(), 34070L, Constants.emptyBlob1.getValue());
        msg.setDatePropertyById(correctEnd.Clone(), 34568, Constants.emptyBlob7.getValue());
        msg.setDateProperty(correctEnd.Clone(), 34071L, Constants.emptyBlob1.getValue());
        msg.setStringProperty(TypeHelper.toObject(Double.valueOf(this.duration.getTotalMinutes()), 14), 34567, Constants.emptyBlob7.getValue());
        msg.setInt32PropertyById(flags, 34572, Constants.emptyBlob7.getValue());
        writeFlags(msg);

        for (MapiAttachment attachment : this.attachments)
        {
            MapiAttachment na = attachment.copy();
            msg.getAttachments().addMapiAttachment(na);
        }
        return msg;
    }
    
    private void setStringProperty(String value, int tag, MapiMessage msg)
    {
        msg.setStringProperty(value, tag, Constants.emptyBlob7.getValue());
    }
    
    private int readFlags(MapiMessage msg)
    {
        int flag = 0;
        if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(34575)), Boolean.valueOf(false)).booleanValue())
        {
            flag |= 2;
        }
        if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(34576)), Boolean.valueOf(false)).booleanValue())
        {
            flag |= 4;
        }
        if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(34574)), Boolean.valueOf(false)).booleanValue())
        {
            flag |= 1;
        }
        if (TypeHelper.orDefault(msg.getPropertyBoolean(msg.findTagByLongId(34577)), Boolean.valueOf(false)).booleanValue())
            flag |= 8;
        
        return flag;
    }
    
    private void writeFlags(MapiMessage msg)
    {
        msg.setBinaryProperty(11, ((documentStatus & 1) == 1) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34574L, Constants.emptyBlob7.getValue());
        msg.setBinaryProperty(11, ((documentStatus & 2) == 2) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34575L, Constants.emptyBlob7.getValue());
        msg.setBinaryProperty(11, ((documentStatus & 4) == 4) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34576L, Constants.emptyBlob7.getValue());
        msg.setBinaryProperty(11, ((documentStatus & 8) == 8) ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34577L, Constants.emptyBlob7.getValue());
    }
    
    /** 
     Gets the internal MapiMessage which represents current journal entry item
    
    */
    public final MapiMessage getUnderlyingMessage()
    {
        return toMapiMessage();
    }
}
