/*
 * Reads Google Calendar JSON from a StreamReader using JsonParser's readArray and readMembers,
 * which call an Action for each array element and a Predicate for each object member name. The
 * reminder and notification readers turn objects into integer pairs, and readCalendarList gathers
 * calendar entries plus paging tokens. Results leave every method through one-element arrays. The
 * anonymous callbacks write into final local arrays because Java inner classes cannot assign
 * captured locals.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class GoogleCalendarReader extends JsonParser {

    /**
     * Copies the list's boxed elements into an array in the same order, casting each to
     * KeyValuePair; an empty list gives a zero-length array.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list){

        KeyValuePair[] pairs = new KeyValuePair[list.size() ];
        for(int index = 0; index < list.size() ; index++){
            pairs[index] = (KeyValuePair)(list.get(index));
        }
        return pairs;
    }

    /**
     * Each array element is read as a reminder object and stored as a (method, minutes) pair;
     * result[0] receives the pairs in reading order.
     */
    public final void readReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] result) {
        ArrayList pairList = new ArrayList();
        readArray(reader, new Action() {
            // The integer passed by readArray is not used; the element is read straight from the
            // reader.
            public void readReminderPair(Integer integer) {
                int method = 0;
                int minutes = 0;
                // The one-element arrays receive readReminder's outputs, and the plain ints are
                // then refreshed from them.
                int[] _method = {method};
                int[] _minutes = {minutes};
                readReminder(reader, _method, _minutes);
                method = _method[0];
                minutes = _minutes[0];

                pairList.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(method, minutes)));
            }

            @Override
            public void invoke(Object p1) {
                readReminderPair((Integer)p1);
            }
        });
        result[0] = toPairArray(pairList);
    }

    /**
     * Like readReminders, but each element becomes a (type, method) pair from readNotification,
     * with the type as key.
     */
    public final void readNotifications(final StreamReader reader, KeyValuePair<Integer, Integer>[][] result)
    {
        ArrayList pairList = new ArrayList();
        readArray(reader, new Action() {
            public void readNotificationPair(Integer integer){
                int typeVal = 0,methodVal = 0;
                int[] wrappTypeVal = { typeVal }, wrappMethodVal = { methodVal };

                readNotification(reader, wrappTypeVal, wrappMethodVal);

                typeVal = wrappTypeVal[0];
                methodVal = wrappMethodVal[0];

                pairList.addItem(TypeCaster.box(new KeyValuePair<Integer, Integer>(typeVal, methodVal)));
            }
            @Override
            public void invoke(Object p1){
                readNotificationPair((Integer)p1);
            }
        });
        result[0] = toPairArray(pairList);
    }

    /**
     * Members absent from the object leave the defaults in place: method 2 and minutes 0.
     */
    public final void readReminder(final StreamReader reader, int[] method, int[] minutes)
    {
        int[] _method = { 2 }, _minutes = { 0 };

        readMembers(reader, new Predicate() {  public boolean readReminderField(String elementName)
        {
            String[] methodStr = { null };
            Integer[] minutesInt = { 0 };

            // Position 0 in elementNames selects the method member and position 1 the minutes
            // member. Other names match no case, and the callback still returns true.
            switch (elementNames.indexOf(elementName))	{
                case 0:
                    readString(reader, methodStr);
                    // A missing or empty string is rejected with a GoogleClientException that
                    // shows the value read.
                    if (StringHelper.isNullOrEmpty(methodStr[0]))
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{ methodStr[0] }));
                    }
                    // The name is parsed case-insensitively into ReminderMethods, and its numeric
                    // value is stored.
                    _method[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, methodStr[0], true);
                    break;
                case 1:
                    readNumber(reader, minutesInt);

                    // minutesInt starts at 0 and is null only if readNumber stores null, which is
                    // treated as unexpected data.
                    if (minutesInt[0] == null)
                    {
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{ ResourceStringDecoder.decode(new byte[] {}) }));
                    }

                    _minutes[0] = minutesInt[0];
                    break;
            }

            return true;
        }

            @Override
            public boolean invoke(Object p1) {
                return readReminderField((String)p1);
            }
        });

        // Outputs are copied only after readMembers has consumed the whole object, so if an
        // exception is thrown the caller's arrays keep their old values.
        method[0] = _method[0];
        minutes[0] = _minutes[0];
    }

    /**
     * Both outputs default to 0 when their members are absent; type comes from position 2 and
     * method from position 0 of elementNames.
     */
    public final void readNotification(final StreamReader reader, int[] type, int[] method){

        int[] _type = {0},_method = {0};

        readMembers(reader, new Predicate() {
            public boolean readNotificationField(String elementName){
                String typeStr;
                String[] strValue = { null };

                // The value is read before the name is checked, so every member, including one
                // matching no case, must be a non-empty string or a GoogleClientException is
                // thrown.
                readString(reader, strValue);
                if(StringHelper.isNullOrEmpty(strValue[0])){
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{ strValue[0] }));
                }

                switch (elementNames.indexOf(elementName))
                {
                    case 2:
                        typeStr = strValue[0];
                        // Parsed case-insensitively into NotificationType and stored as its
                        // numeric value.
                        _type[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, typeStr, true);

                        break;
                    case 0:
                        // Same parse as for the type, but into NotificationMethod.
                        _method[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, strValue[0], true);
                        break;
                }

                return true;
            }
            @Override
            public boolean invoke(Object p1) {
                return readNotificationField((String)p1);
            }
        });

        method[0] = _method[0];
        type[0] = _type[0];
    }

    public final void readExtendedCalendar(final StreamReader reader, ExtendedCalendar[] result){
        ExtendedCalendar[] _result = {null};
        readMembers(reader, new Predicate() {
            public boolean readExtendedCalendarField(String elementName){
                return true;
            }

            @Override
            public boolean invoke(Object p1) {
                return readExtendedCalendarField((String)p1);
            }
        });
        result[0] = _result[0];
    }

    public final void readCalendar(final StreamReader reader, Calendar[] result){
        Calendar[] _result = {null};
        readMembers(reader,new Predicate() {
            public boolean readCalendarField(String elementName){
                return false;
            }

            @Override
            public boolean invoke(Object p1) {
                return readCalendarField((String)p1);
            }
        });
        result[0] = _result[0];
    }

    /**
     * Reads one calendar-list object holding a page token, a sync token and an array of calendar
     * entries. Each entry is read by readExtendedCalendar and appended in order, and a token that
     * is not present stays null.
     */
    public final void readCalendarList(final StreamReader reader, ExtendedCalendar[][] result, String[] nextPageTokenOut, String[] nextSyncTokenOut){
        ArrayList clList = new ArrayList();
        String[] nextPageToken = {null}, nextSyncToken = {null};

        readMembers(reader, new Predicate() {
            public boolean readCalendarListField(String elementName){
                switch (elementNames.indexOf(elementName))
                {
                    // After a token is read the callback returns true; the calendar array case and
                    // unknown names return false.
                    case 18:
                        readString(reader, nextPageToken);
                        return true;
                    case 46:
                        readString(reader, nextSyncToken);
                        return true;
                    case 6:
                        // readArray calls back once per element, and each callback reads one entry
                        // from the reader and adds extCal[0] to clList.
                        readArray(reader, new Action() {
                            @Override
                            public void invoke(Object p1) {
                                ExtendedCalendar[] extCal = {null};
                                readExtendedCalendar(reader, extCal);
                                clList.addItem(extCal[0]);
                            }
                        });
                        return false;
                    default:
                        return false;
                }
            }

            @Override
            public boolean invoke(Object p1) {
                return readCalendarListField((String)p1);
            }
        });
        // The collected entries are copied from clList into a typed ExtendedCalendar[] through
        // TypeCaster.
        result[0] = TypeCaster.cast(clList.toArray(TypeCaster.createArray(ExtendedCalendar.class)), ExtendedCalendar[].class);

        // The tokens are passed out only after the whole object has been read.
        nextPageTokenOut[0] = nextPageToken[0];
        nextSyncTokenOut[0] = nextSyncToken[0];
    }

    /**
     * Member names shared by all the readers; a name's position in this table is the number each
     * switch tests.
     */
    static final MediaTypeTable elementNames = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
