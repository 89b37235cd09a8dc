/*
 * Reads JSON objects into Colors, ColorsInfo and maps from names to Colors. Each method hands a
 * callback to readMembers, which passes it the member names of one object. readColorsInfo calls
 * readColorMap for two of its members, and readColorMap calls readColors for each member value, so
 * one nested object is read by all three methods in turn. Member names are matched by their
 * position in the shared fieldNames table. Each reader returns its result through a one-element
 * array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends JsonParser {
    public final void readColors(StreamReader reader, Colors[] value) {
        // Stays null when the object has no members, so the caller then gets null rather than an
        // empty Colors.
        Colors[] result={null};
        readMembers(reader, new Predicate() {
            public boolean readEntry(String name){
                String[] item={null};
                if (result[0] == null) {
                    result[0] = new Colors();
                }

                // The value is read as a string for every member, including names that match no
                // case.
                readString(reader, item);

                {
                
                // Only positions 0 and 1 of fieldNames pick a setter; the string read for any
                // other name is dropped.
                switch(fieldNames.indexOf(name)) {
                    case 0:{
                    result[0].setBackground(item[0]);
                    }
                    break;
                    case 1:{
                    result[0].setForeground(item[0]);
                    }
                    break;
                }
                }

                return true;

            }
            public boolean invoke(Object name){
                return readEntry(((String)(name)));
            }
        });

        value[0]=result[0];
    }

    public final void readColorMap(StreamReader reader, Dictionary<String, Colors> value) {
        readMembers(reader, new Predicate() {
            public boolean readEntry(String name){
                Colors[] item={null};
                readColors(reader, item);
                // A member whose object had no members gives null and is left out of the map.
                if (item[0] != null) {
                    value.addItem(name, item[0]);
                }

                return true;

            }
            public boolean invoke(Object name){
                return readEntry(((String)(name)));
            }
        });

    }

    public final void readColorsInfo(StreamReader reader, ColorsInfo[] value) {
        ColorsInfo[] result={null};
        readMembers(reader, new Predicate() {
            public boolean readEntry(String name){
                String[] item={null};
                if (result[0] == null) {
                    result[0] = new ColorsInfo();
                }

                {
                
                // Positions 2 to 5 are used here; the two map members fill the maps the ColorsInfo
                // already holds, not new ones.
                switch(fieldNames.indexOf(name)) {
                    case 4:{
                    readColorMap(reader, result[0].getCalendar());
                    }
                    break;
                    case 5:{
                    readColorMap(reader, result[0].getEvent());
                    }
                    break;
                    case 3:{
                    readString(reader, item);
                    result[0].setUpdatedDateTime(DateTime.parse(item[0]) .Clone());
                    }
                    break;
                    case 2:{
                    readString(reader, item);
                    // A kind other than ColorsInfo.KIND stops the read with GoogleClientException
                    // naming both kinds; a matching kind stores nothing.
                    if (!ColorsInfo.KIND.equals(item[0])) {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{item[0], ColorsInfo.KIND}));
                    }

                    }
                    break;
                }
                }

                return true;

            }
            public boolean invoke(Object name){
                return readEntry(((String)(name)));
            }
        });

        value[0]=result[0];
    }

    /**
     * Names are matched by their position in this table, so the order of its six entries must stay
     * in step with the case numbers above.
     */
    final static StringSwitchMap fieldNames=new StringSwitchMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));}
