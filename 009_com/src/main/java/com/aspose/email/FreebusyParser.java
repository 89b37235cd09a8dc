/*
 * Parses a nested object and array stream into FreebusyResponse, FreebusyCalendarInfo,
 * FreebusyGroupInfo and Range objects by passing anonymous readObject and readArray callbacks.
 * readResponse is the entry point and hands calendar and group sub-objects to readCalendars and
 * readGroups. Those call readCalendarInfo or readGroupInfo once per key, and these in turn use
 * readRange and ErrorReader for array items. Each reader matches a key by its position in KEYS and
 * returns its result through a one-element array, because the anonymous callbacks can only capture
 * effectively final locals. A result object is created on the first key, so an object with no keys
 * yields null, and callers skip null results.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

/**
 * The Class FreeBusyParser.
 */
class FreebusyParser extends JsonReader
{

    /** The keys. */
    final static e KEYS = new e(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
    );
    
    /**
     * Instantiates a new free busy parser.
     */
    public FreebusyParser()
    {
    }

    /**
     * Reads one range object where the keys at KEYS index 0 and 1 set the start and the end. Each
     * value is passed through g.mZ and bAZ before it is stored. The range comes back in range[0],
     * which stays null when the object had no keys.
     */
    public final void readRange(final f stream, final Range[] range)
    {
        final Range[] result = new Range[] { null };
        readObject(stream, new v()
        {
            
            @SuppressWarnings("synthetic-access")
            public boolean readKey(String s)
            {
                String[] value = new String[] { null };
                if (result[0] == null)
                    result[0] = new Range();
                // The value is read as a string for every key before the switch, so a key other
                // than index 0 or 1 still has its value read but changes nothing.
                readString(stream, value);
                switch (KEYS.a(s))
                {
                    case 0:
                        result[0].setStart((g.mZ(value[0])).bAZ());
                        break;
                    case 1:
                        result[0].setEnd((g.mZ(value[0])).bAZ());
                        break;
                }
                
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
        range[0] = result[0];
    }
    
    /**
     * Reads one group object: the array at KEYS index 2 yields ErrorDetails, using a new
     * ErrorReader for each item, and the array at index 3 yields id strings. The group comes back
     * in groupInfo[0], which is null when the object had no keys.
     */
    public final void readGroupInfo(final f stream, final FreebusyGroupInfo[] groupInfo)
    {
        final FreebusyGroupInfo[] infos = new FreebusyGroupInfo[] { null };
        readObject(stream, new v()
        {
            public boolean readKey(String s)
            {
                final String[] value = new String[] { null };
                if (infos[0] == null)
                    infos[0] = new FreebusyGroupInfo();
                switch (KEYS.a(s))
                {
                    case 2:
                        readArray(stream, new com.belvovio.parser.internal.c.a.e.s.a_2()
                        {
                            public void readItem(Integer i)
                            {
                                final ErrorDetails[] details = new ErrorDetails[] { null };
                                (new ErrorReader()).readErrorDetails(stream, details);
                                // Items for which ErrorReader leaves details[0] null are dropped
                                // instead of being added to the error list.
                                if (details[0] != null)
                                    infos[0].getErrorList().addItem(details[0]);
                            }

                            @Override
                            public void invoke(Object o)
                            {
                                readItem((Integer) o);
                            }
                        });
                        break;
                    case 3:
                        readArray(stream, new com.belvovio.parser.internal.c.a.e.s.a_2()
                        {
                            public void readItem(Integer i)
                            {
                                // value belongs to the enclosing readKey call and is overwritten
                                // by each array item in turn; only items for which r.a returns
                                // false reach the id list.
                                readString(stream, value);
                                if (!r.a(value[0]))
                                    infos[0].getIdList().addItem(value[0]);
                            }

                            @Override
                            public void invoke(Object o)
                            {
                                readItem((Integer) o);
                            }
                        });
                        break;
                    
                }
                
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
        groupInfo[0] = infos[0];
    }
    
    /**
     * Reads an object whose keys are group ids. Each value is parsed by readGroupInfo, tagged with
     * its key through setGroupId and added to groups under that same key; values that come back
     * null are left out.
     */
    public final void readGroups(final f stream, final a_2<String, FreebusyGroupInfo> groups)
    {
        readObject(stream, new v()
        {
            
            @SuppressWarnings("synthetic-access")
            public boolean readKey(String s)
            {
                final FreebusyGroupInfo[] info = new FreebusyGroupInfo[] { null };
                readGroupInfo(stream, info);
                if (info[0] != null)
                {
                    info[0].setGroupId(s);
                    groups.addItem(s, info[0]);
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
    }
    
    /**
     * Reads one calendar object, passing the key through r.e before the KEYS lookup, which the
     * other readers do not do. Index 2 collects error details as readGroupInfo does. Index 4
     * collects ranges through readRange and skips null ones, e.g. an item written as an empty
     * object.
     */
    public final void readCalendarInfo(final f stream, final FreebusyCalendarInfo[] calendarInfo)
    {
        final FreebusyCalendarInfo[] info = new FreebusyCalendarInfo[] { null };
        readObject(stream, new v()
        {
            
            @SuppressWarnings("synthetic-access")
            public boolean readKey(String s)
            {
                if (info[0] == null)
                    info[0] = new FreebusyCalendarInfo();
                switch (KEYS.a(r.e(s)))
                {
                    case 2:
                        readArray(stream, new com.belvovio.parser.internal.c.a.e.s.a_2()
                        {
                            public void readItem(Integer i)
                            {
                                final ErrorDetails[] details = new ErrorDetails[] { null };
                                (new ErrorReader()).readErrorDetails(stream, details);
                                if (details[0] != null)
                                    info[0].getErrorList().addItem(details[0]);
                            }

                            @Override
                            public void invoke(Object o)
                            {
                                readItem((Integer) o);
                            }
                        });
                        break;
                    case 4:
                        readArray(stream, new com.belvovio.parser.internal.c.a.e.s.a_2()
                        {
                            public void readItem(Integer i)
                            {
                                final Range[] range = new Range[] { null };
                                readRange(stream, range);
                                if (range[0] != null)
                                    info[0].getRangeList().addItem(range[0]);
                            }

                            @Override
                            public void invoke(Object o)
                            {
                                readItem((Integer) o);
                            }
                        });
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
        calendarInfo[0] = info[0];
    }
    
    /**
     * Follows the readGroups pattern for calendars: each key becomes both the calendar id, through
     * setCalendarId, and the map key in calendars.
     */
    public final void readCalendars(final f stream, final a_2<String, FreebusyCalendarInfo> calendars)
    {
        readObject(stream, new v()
        {
            
            public boolean readKey(String s)
            {
                final FreebusyCalendarInfo[] info = new FreebusyCalendarInfo[] { null };
                readCalendarInfo(stream, info);
                if (info[0] != null)
                {
                    info[0].setCalendarId(s);
                    calendars.addItem(s, info[0]);
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
    }
    
    /**
     * Reads the top-level response object. Keys at index 3 and 8 fill the response's own calendar
     * and group collections in place, 6 and 7 set the start and end times, and 5 checks the object
     * type.
     */
    public final void readResponse(final f stream, final FreebusyResponse[] response)
    {
        final FreebusyResponse[] result = new FreebusyResponse[] { null };
        readObject(stream, new v()
        {
            
            public boolean readKey(String s)
            {
                final String[] value = new String[] { null };
                // The response is created before the switch, so getCalendars and getGroups are
                // called on an existing object even when their key comes first.
                if (result[0] == null)
                    result[0] = new FreebusyResponse();
                switch (KEYS.a(s))
                {
                    case 3:
                        readCalendars(stream, result[0].getCalendars());
                        break;
                    case 5:
                        readString(stream, value);
                        // KIND is the receiver of equals, so a null value read here also fails the
                        // check and throws; the message carries both the read value and the
                        // expected KIND.
                        if (!FreebusyResponse.KIND.equals(value[0]))
                        {
                            throw new GoogleClientException(r.a("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], FreebusyResponse.KIND }));
                        }
                        break;
                    case 6:
                        readString(stream, value);
                        result[0].setStartTime((g.mZ(value[0])).bAZ());
                        break;
                    case 7:
                        readString(stream, value);
                        result[0].setEndTime((g.mZ(value[0])).bAZ());
                        break;
                    case 8:
                        readGroups(stream, result[0].getGroups());
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return readKey((String) o);
            }
        });
        response[0] = result[0];
    }
}
