/*
 * Parses a free/busy JSON response from a StreamReader into a FreebusyResponse by nesting
 * readObject callbacks: each callback looks its property name up in PROPERTY_KEYS, and the index
 * chooses what to read next. A response holds calendar and group maps, and each entry is parsed by
 * a predicate class whose array actions add errors, ranges or ids. Every object is created on its
 * first property, so an object with no properties comes back as null and the map readers leave it
 * out.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyReader extends JsonReader {
    public final void readRange(final StreamReader reader, Range[] outResult) {
        // One-element holders let the callback set the result, which is copied out after
        // readObject returns.
        Range[] result = { null };
        readObject(reader, new Predicate() {
            public boolean invoke(String property) {
                String[] value = { null };
                if (result[0] == null)
                {
                    result[0] = new Range();
                }
    
                // Every property's value is read as a string before the switch, including values
                // the switch ignores; index 0 sets the start and 1 the end, both parsed by
                // DateTime.parse.
                readString(reader, value);
                switch (FreebusyReader.PROPERTY_KEYS.indexOf(property)) {
                    case 0:
                        result[0].setStartTime(DateTime.parse(value[0]).Clone());
                        break;
                    case 1:
                        result[0].setEndTime(DateTime.parse(value[0]).Clone());
                        break;
                }
    
                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return invoke((String) obj);
            }

        });
        outResult[ 0 ] = result[ 0 ];
    }

    public final void readGroupInfo(final StreamReader reader, FreebusyGroupInfo[] result) {
        FreebusyGroupInfo[] result_ = { null };
        readObject(reader, new FreebusyGroupInfoPredicate(this, result_, reader));

        result[ 0 ] = result_[ 0 ];
    }

    public final void readGroupInfos(final StreamReader reader, final Dictionary<String, FreebusyGroupInfo> result) {
        readObject(reader, new Predicate() {
            
            // Each property name of the groups object is a group id, stored on the entry and used
            // as its key.
            public boolean invoke(String groupId) {
                FreebusyGroupInfo[] data = { null };
                readGroupInfo(reader, data);

                if (data[0] != null)
                {
                    data[ 0 ].setGroupId(groupId);
                    result.addItem(groupId, data[ 0 ]);
                }

                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return invoke((String) obj);
            }
        
        });
    }

    public final void readCalendarInfo(final StreamReader reader, FreebusyCalendarInfo[] output) {
        FreebusyCalendarInfo[] result = { null };
        readObject(reader, new FreebusyCalendarInfoPredicate(this, result, reader));

        output[ 0 ] = result[ 0 ];
    }

    public final void readCalendarInfos(final StreamReader reader, final Dictionary<String, FreebusyCalendarInfo> result) {
        readObject(reader, new Predicate() {
            
            // Calendar entries are keyed the same way, by their property names.
            public boolean invoke(String calendarId) {
                FreebusyCalendarInfo[] data = { null };
                readCalendarInfo(reader, data);
                
                if (data[0] != null)
                {
                    data[ 0 ].setCalendarId(calendarId);
                    result.addItem(calendarId, data[ 0 ]);
                }

                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return invoke((String) obj);
            }
        
        });
    }

    public final void readResponse(final StreamReader reader, FreebusyResponse[] result) {
        final FreebusyResponse[] response = { null };
        readObject(reader, new Predicate() {
            
            public boolean invoke(String property) {
                String[] value = { null };
                if (response[0] == null)
                {
                    response[0] = new FreebusyResponse();
                }

                // Index 3 fills the map returned by getCalendars and index 8 the map returned by
                // getGroups; indexes 6 and 7 set the time window.
                switch (FreebusyReader.PROPERTY_KEYS.indexOf(property)) {
                    case 3:
                        readCalendarInfos(reader, response[ 0 ].getCalendars());
                        break;
                    case 5:
                        readString(reader, value);
                        // The kind value must equal FreebusyResponse.KIND; any other value stops
                        // parsing with a GoogleClientException.
                        if (!com.aspose.email.FreebusyResponse.KIND.equals(value[ 0 ]))
                        {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[ 0 ], com.aspose.email.FreebusyResponse.KIND }));
                        }
                        break;
                    case 6:
                        readString(reader, value);
                        response[ 0 ].setTimeMinDateTime(DateTime.parse(value[ 0 ]).Clone());
                        break;
                    case 7:
                        readString(reader, value);
                        response[ 0 ].setTimeMaxDateTime(DateTime.parse(value[ 0 ]).Clone());
                        break;
                    case 8:
                        readGroupInfos(reader, response[ 0 ].getGroups());
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return invoke((String) obj);
            }
        
        });

        result[ 0 ] = response[ 0 ];
    }

    /**
     * Nine keys, at indexes 0 to 8, shared by every switch in this reader and its predicates, so
     * reordering them changes how each object is parsed.
     */
    static final CategoryMapping PROPERTY_KEYS = new CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
