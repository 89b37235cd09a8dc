/*
 * Reads calendar JSON from a StreamReader with the JsonReader primitives, filling caller-supplied
 * one-element arrays as out parameters. readObject hands each member name to a predicate, which
 * maps it through the shared defaultConfig mapper to an index and reads the value; readArray runs
 * an action once per array element. Reminders become (method, minutes) pairs and notifications
 * (type, method) pairs, gathered in an ArrayList and copied to a typed array, while calendars and
 * calendar lists are handed to separate predicate classes. Each reader writes its out arrays only
 * after the nested read returns, so a thrown exception leaves them unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarReader2 extends JsonReader {
    /**
     * Copies the list into an array of the same length by casting each element, so an element that
     * is not a KeyValuePair fails here; an empty list gives an empty array.
     */
    private KeyValuePair<Integer, Integer>[] ToPairArray(ArrayList items){
        KeyValuePair<Integer, Integer>[] arr = new KeyValuePair[items.size()];
        for(int i = 0; i < items.size(); i++){
            arr[i] = (KeyValuePair<Integer, Integer>)items.get(i);
        }
        
        return arr;
    }
    public final void readDefaultReminders(final StreamReader reader, final KeyValuePair<Integer, Integer>[][] pairs){
		ArrayList tList = new ArrayList();

		readArray(reader, new Action() {
			@Override
			public void invoke(Object i) {
				// Fresh holders for each array element, so a reminder that lacks a member gets
				// readReminder's defaults rather than the previous element's values.
				int[] method = { 0 };
                int[] minutes = { 0 };
                readReminder(reader, method, minutes);                
                tList.addItem(TypeCast.a(new KeyValuePair<Integer, Integer>(method[0], minutes[0])));
            }});
		
        pairs[0] = ToPairArray(tList);
    }
   
    
    /**
     * The pairs are keyed by type with the method as value, the reverse order of
     * readDefaultReminders, where the method is the key.
     */
    public final void readNotificationSettings(final StreamReader reader, final com.aspose.email.system.collections.generic.KeyValuePair<Integer, Integer>[][] pairs)
    {
        ArrayList tList
            = new ArrayList();

            readArray(reader, new Action() {
                @Override
                public void invoke(Object i) {
                    int[] type = { 0 };
                    int[] method = { 0 };
                    readNotification(reader, type, method);
                    tList.addItem(TypeCast.a(new KeyValuePair<Integer, Integer>(type[0], method[0])));
                }});
        pairs[0] = ToPairArray(tList);
    }
    
    public final void readReminder(final StreamReader reader, final int[] method, final int[] minutes)
    {
        // Defaults kept when the object lacks the member: method 2 and minutes 0.
        final int[] tMethod = { 2 };
        final int[] tMinutes = { 0 };       

        readObject(reader, new Predicate() {
			public boolean invoke(String memName) {
                String[] val = new String[]{null};
                Integer[] val2 = new Integer[]{0};         

                // Index 0 is the method member and index 1 the minutes member; other indexes fall
                // through without reading a value here.
                switch (defaultConfig.a(memName))
                {
                    case 0:
                        readString(reader, val);
                        if (StringHelper.a(val[0]))
                            throw new GoogleClientException(StringHelper.a("Unexpected data has been read: '{0}'", new Object[]{val[0]}));
                        // The name is matched against ReminderMethods ignoring case; a string that
                        // StringHelper.a rejects has already raised GoogleClientException quoting
                        // it.
                        tMethod[0] = (int)Enum.parse(ReminderMethods.class, val[0], true);
                        break;
                    case 1:
                        readInteger(reader, val2);
                        if (val2[0] == null)
                            throw new GoogleClientException(StringHelper.a("Unexpected data has been read: '{0}'", new Object[]{TypeCast.a(val2[0])}));

                        tMinutes[0] = val2[0];
                        break;
                }

                // Returns true for every member, including those with unmatched indexes.
                return true;
            }

            @Override
            public boolean invoke(Object member) {
                // The Object overload casts the member to String and forwards, so both overloads
                // behave alike.
                return invoke((String) member);
            }
        });

        method[0] = tMethod[0];
        minutes[0] = tMinutes[0];
    }

    public final void readNotification(final StreamReader reader, final int[] type, final int[] method)
    {
        final int[] tType = { 0 };
        final int[] tMethod = { 0 };       

        readObject(reader, new Predicate() {
			public boolean invoke(String memName) {
                String[] val = new String[]{null};
                
                // The value is read as a string before the switch, so every member must hold a
                // string acceptable to StringHelper.a, even one whose index is then ignored.
                readString(reader, val);
               if (StringHelper.a(val[0]))
               {
                   throw new GoogleClientException(StringHelper.a("Unexpected data has been read: '{0}'", new Object[]{val[0]}));
               }

               switch (defaultConfig
                       .a(memName))
                {
                    // Index 0 names the method, as in readReminder, and index 2 the type; both
                    // default to 0 when absent.
                    case 0:
                        tMethod[0] = (int)Enum.parse(NotificationMethod.class, val[0], true);
                        break;
                    case 2:
                        tType[0] = (int)Enum.parse(
                            NotificationType.class , val[0], true);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object member) {
                return invoke((String) member);
            }
        });

        method[0] = tMethod[0];
        type[0] = tType[0];
    }
    
    public final void readExtendedCalendar(final StreamReader reader,	final ExtendedCalendar[] calendars) {
        final ExtendedCalendar[] tCalendar= {null};
        // The predicate fills the holder; when it never sets it, null is returned.
        readObject(reader, new ExtendedCalendarPredicate(this, tCalendar, reader));

        calendars[0] = tCalendar[0];
    }
    
    public final void readCalendar(final StreamReader reader,	final Calendar[] calendars) {
        final Calendar[] tCalendar= {null};
        readObject(reader, new CalendarPredicate(this, tCalendar, reader)
        );

        calendars[0] = tCalendar[0];
    }
    
    public final void readCalendarList(final StreamReader reader,	final ExtendedCalendar[][] calendars, final String[] firstValue, final String[] secondValue) {
        ArrayList calendarList 
        = new ArrayList();
        String[] tFirstValue = {null};
        String[] tSecondValue = {null};

        // The predicate adds each calendar to calendarList and fills the two string holders, which
        // stay null if it does not set them.
        readObject(reader, new CalendarListPredicate(this, reader, tFirstValue, tSecondValue, calendarList));

			// The collected list becomes an ExtendedCalendar array through TypeCast; an object
			// with no entries gives an empty array.
			calendars[0] = TypeCast.c(calendarList
					.<ExtendedCalendar> toArray(TypeCast.a(ExtendedCalendar.class)),
					ExtendedCalendar[].class);
        firstValue[0] = tFirstValue[0];
        secondValue[0] = tSecondValue[0];
    }

    // Maps member names to the indexes switched on by the readers.
    static final CategoryMapper defaultConfig = new CategoryMapper(
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        "",
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{})
        );


}
