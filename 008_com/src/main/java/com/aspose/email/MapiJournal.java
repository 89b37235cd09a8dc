package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 <summary>Use this object to create, modify or save a journal entry to a Microsoft Outlook
 .msg file.</summary>
*/
public final class MapiJournal extends MapiMessageItemBase
{
    private static final String itemMemberText = zbfb.a(new byte[] { });

   /**
    This property should contain a brief description of the journal entry.
   */
    private String briefDescription;

   /**
    This property should contain additional description details of the jounral entry.
   */
    private String description;

   /**
    This property should contain the local start time for the item.
   */
    private DateTime startTime = new DateTime();

   /**
    This property should contain the local end time for item.
   */
    private DateTime endTime = new DateTime();

   /**
    Contains the duration of the activity.
   */
    private TimeSpan duration = new TimeSpan();

   /**
    Document status flags for the journal item. This property can be a combination of one or
 more DocumentStat
   */
    private int documentStatus;

   /**
    Gets jounal flags.
   */
    private int flags;

   /** 
  {@link com.aspose.email.MapiJournal}的无参构造函数.
   */
    public MapiJournal()
    {
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, (long)9L));  
        
        this.setProperty(MapiProperty.a(805765184L, DateTime.getNow().Clone()));
        this.setProperty(MapiProperty.a(805830720L, DateTime.getNow().Clone()));
        setsIMapiMessageItemMembers(itemMemberText, zar.a, zar.a);
        Metered.a();
    }

   /** 
   Initializes a new instance of the <see cref="MapiJournal" /> class.</summary>
   <param name="subject">The subject.</param>
   <param name="text">The text.</param>
   <param name="description">The description.</param>
   <param name="briefDescription">Brief description.</param>
    */
    public MapiJournal(String subject, String text, String description, String briefDescription)
    {
        this();
         this.setSubject(subject);
         this.setBody(text);
       this.description = description;
        this.briefDescription=briefDescription;
    }

    /** 
  Internal constructor that reads a journal entry from a MapiMessage.
  <param name="msg">Source MapiMessage object</param>
    */
    MapiJournal(MapiMessage msg)
    {
        super(msg==null ? null : msg.getProperties());
        zaml.a(msg, zbfb.a(new byte[] { }));
        this.setNamedPropertyMapping(msg.getNamedPropertyMapping()); 
        if ((!zar.d(msg.getMessageClass(), zbfb.a(new byte[] { }), (short)5) && !zar.a(msg.getMessageClass(), zbfb.a(new byte[] { }), (short)5)))
        {
            //Wrong messageClass.
            throw new ArgumentException(zbfb.a(new byte[] { }), zbfb.a(new byte[] { }));
        }

        // Load description 34578
        this.description = msg.getPropertyString(msg.b(34578));
        this.briefDescription = msg.getPropertyString(msg.b(34560));
        DateTime[] fileNamesArray = new DateTime[] { this.startTime };
        msg.a(msg.b(34566), fileNamesArray);
        fileNamesArray[0].CloneTo(this.startTime);
        fileNamesArray = new DateTime[] { this.endTime };
        msg.a(msg.b(34568), fileNamesArray);
        fileNamesArray[0].CloneTo(this.endTime);
        int[] durationInt32 = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.b(34567), durationInt32);
        int durationInMinutes = durationInt32[0];
        if (durationInMinutes > 0)
        {
            TimeSpan.fromMinutes(durationInMinutes).CloneTo(this.duration);
        }
        else
        {
            this.getEndDateTime().subtract(this.getStartDateTime().Clone()).CloneTo(this.duration);
        }

        int[] checker = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.b(34572), checker);
        this.flags = checker[0];
        this.documentStatus = this.readFlags(msg);
        for (MapiAttachment attach : msg.getAttachments())
        {
            if (attach.getBinaryData() != null && attach.getBinaryData().length > 0)
            {
                attachments.add(attach.getLongFileName(), attach.getBinaryData());
            }
        }
    }

   /** 
  Gets or sets the brief_description.
  </value>
    */
    public final String getBriefDescription()
    {
        return this.briefDescription;
    }

    public final void setBriefDescription(String value)
    {
        this.briefDescription = value;
    }

   /** 
  Gets or sets the description.
  </value>
    */
    public final String getDescription()
    {
        return this.description;
    }

    public final void setDescription(String value)
    {
        this.description = value;
    }

   /** 
  Gets or sets the start_time.
  </value>
    */
    public final Date getStartTime()
    {
        return zlf.a(getStartDateTime());
    }
    DateTime getStartDateTime()
    {
        return this.startTime;
    }

    public final void setStartTime(Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        value.CloneTo(this.startTime);
        this.getEndDateTime().subtract(value.Clone()).CloneTo(this.duration);
    }

   /** 
  Gets or sets the end_time.
  </value>
    */
    public final Date getEndTime()
    {
        return zlf.a(getEndDateTime());
    }
    DateTime getEndDateTime()
    {
        return this.endTime;
    }

    public final void setEndTime(Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        if (DateTime.op_LessThan(value, this.startTime))
        {
            throw new ArgumentException(zbfb.a(new byte[] { }));
        }

        value.CloneTo(this.endTime);
        this.getEndDateTime().subtract(this.getStartDateTime().Clone()).CloneTo(this.duration);
    }

   /** 
  Gets the duration.
  </value>
    */
    public final double getDuration()
    {
        return TimeSpan.toMilliseconds(getDurationSpan());
    }
    TimeSpan getDurationSpan()
    {
        return this.duration;
    }

   /** 
  Gets or sets the document_status.
  </value>
    */
    public final int getDocumentStatus()
    {
        return this.documentStatus;
    }

    public final void setDocumentStatus(int value)
    {
        this.documentStatus = value;
    }

   /** 
  Gets or sets the flags.
  </value>
    */
    public final int getFlags()
    {
        return this.flags;
    }

    public final void setFlags(int value)
    {
        this.flags = value;
    }

   /** 
   Saves the journal entry to the specified file.</summary>
   <param name="fileName">The file name to save journal entry to.</param>
    */
    public final void save(String fileName)
    {
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            this.writeTo(stream);
            Metered.a(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

   /** 
   Saves a journal entry to the specified stream.</summary>
   <param name="destStream">The destination file stream to save journal entry to.</param>
    */
    public final void save(final OutputStream destStream)
    {
        com.aspose.email.internal.ht.zb.a(new com.aspose.email.internal.ht.OutputStreamSaver(destStream)
        {
            @Override
            public void save(Stream mem)
            {
                MapiJournal.this.writeTo(mem);
            }
        });
    }

    void writeTo(Stream dest)
    {
        this.a().e(dest);
    }
    @Override
    MapiMessage a()
    {
        MapiMessage msg = super.a();
        msg.setBody((String)this.getBody());
        this.setStringProperty(this.description, 34578, msg);
        this.setStringProperty(this.briefDescription, 34560, msg);
        DateTime start = DateTime.op_Equality(this.startTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, (long)1) : this.startTime.Clone();
        DateTime end = DateTime.op_Equality(this.endTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, (long)1) : this.endTime.Clone();
        msg.a(start.Clone(), 34566, zani.g.c());
        msg.a(start.Clone(), (long)34070, zani.a.c());
        msg.a(end.Clone(), 34568, zani.g.c());
        msg.a(end.Clone(), (long)34071, zani.a.c());
        msg.a(com.aspose.email.internal.hu.zb.f((double)this.duration.getTotalMinutes(), 14), 34567, zani.g.c());
        msg.a(this.flags, 34572, zani.g.c());
        this.writeFlags(msg);
        for (MapiAttachment a : attachments)
        {
            if (a.getBinaryData() != null && a.getBinaryData().length > 0)
            {
                msg.getAttachments().add(a.getLongFileName(), a.getBinaryData());
            }
        }


        return msg;
    }
    private void setStringProperty(String value, int id, MapiMessage msg)
    {
        msg.a(value, id, zani.g.c());
    }
    private int readFlags(MapiMessage msg)
    {
        int documentStatus = 0;
        if (com.aspose.email.internal.hu.zb.a(msg.getPropertyBoolean(msg.b(34575)), false).booleanValue())
        {
            documentStatus = documentStatus | MapiJournalDocumentStatus.Saved;
        }

        if (com.aspose.email.internal.hu.zb.a(msg.getPropertyBoolean(msg.b(34576)), false).booleanValue())
        {
            documentStatus = documentStatus | MapiJournalDocumentStatus.Routed;
        }

        if (com.aspose.email.internal.hu.zb.a(msg.getPropertyBoolean(msg.b(34574)), false).booleanValue())
        {
            documentStatus = documentStatus | MapiJournalDocumentStatus.Printed;
        }

        if (com.aspose.email.internal.hu.zb.a(msg.getPropertyBoolean(msg.b(34577)), false).booleanValue())
        {
            documentStatus = documentStatus | MapiJournalDocumentStatus.Posted;
        }

        return documentStatus;
    }
    private void writeFlags(MapiMessage msg)
    {
        //Document flags: Printed

        msg.a(11, (this.documentStatus & MapiJournalDocumentStatus.Printed) == MapiJournalDocumentStatus.Printed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34574L, zani.g.c());

        //Document flags: Saved

        msg.a(11, (this.documentStatus & MapiJournalDocumentStatus.Saved) == MapiJournalDocumentStatus.Saved ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34575L, zani.g.c());

        //Document flags: Routed

        msg.a(11, (this.documentStatus & MapiJournalDocumentStatus.Routed) == MapiJournalDocumentStatus.Routed ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34576L, zani.g.c());

        //Document flags: Posted

        msg.a(11, (this.documentStatus & MapiJournalDocumentStatus.Posted) == MapiJournalDocumentStatus.Posted ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34577L, zani.g.c());
    }
}
