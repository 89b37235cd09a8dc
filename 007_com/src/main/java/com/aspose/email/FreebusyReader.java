/*
 * Reads parts of a free/busy JSON response by handing per-element actions to JsonReader's
 * readArray and readObject. Array readers pass a one-element holder and the reader to the action,
 * then copy the holder into the caller's one-element out array. Property readers fill the caller's
 * dictionary in place.
 */
package com.aspose.email;

class FreebusyReader extends JsonReader
{
    /**
     * Keyword lookup built once from nine decoded keys and shared by all instances.
     */
    final static com.aspose.email.internal.collections.KeywordLookup codeTable = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    public final void readRanges(com.aspose.email.system.io.StreamReader reader, Range[] rangesOut)
    {
        // The holder starts as null, so rangesOut[0] ends null if the action stores nothing. The
        // same holds for the groups, calendars and responses readers.
        Range[] result = new Range[] { null };
        readArray(reader, new FreebusyRangeReadAction(this, result, reader));
        rangesOut[0] = result[0];
    }

    public final void readGroups(com.aspose.email.system.io.StreamReader reader, FreebusyGroupInfo[] groupsOut)
    {
        FreebusyGroupInfo[] result = new FreebusyGroupInfo[] { null };
        readArray(reader, new FreebusyGroupInfoReadAction(this, result, reader));
        groupsOut[0] = result[0];
    }

    public final void readProperties(com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.collections.generic.Dictionary props)
    {
        // No holder is needed here, because props itself is passed to the action and filled in
        // place.
        readObject(reader, new FreebusyPropertiesReadAction(this, reader, props));
    }

    public final void readCalendars(com.aspose.email.system.io.StreamReader reader, FreebusyCalendarInfo[] calsOut)
    {
        FreebusyCalendarInfo[] result = new FreebusyCalendarInfo[] { null };
        readArray(reader, new FreebusyCalendarInfoReadAction(this, result, reader));
        calsOut[0] = result[0];
    }

    public final void readCalendarProperties(com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.collections.generic.Dictionary props)
    {
        readObject(reader, new FreebusyCalendarPropertiesReadAction(this, reader, props));
    }

    public final void readResponses(com.aspose.email.system.io.StreamReader reader, FreebusyResponse[] respOut)
    {
        FreebusyResponse[] result = new FreebusyResponse[] { null };
        readArray(reader, new FreebusyResponseReadAction(this, result, reader));
        respOut[0] = result[0];
    }
}
