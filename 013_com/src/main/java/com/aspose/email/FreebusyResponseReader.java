/*
 * Parses a free/busy response from a JSON stream by handing per-key callbacks to the inherited
 * readMembers, readArray and readString. Each key maps to a case through its position in
 * keywordMap. readResponse fills the top-level response and delegates to readCalendars and
 * readGroups. readCalendars calls readCalendar for each member, which uses readRange for range
 * entries, while readGroups calls readGroup. Results leave through one-element arrays, and each
 * object is created on its first key, so an empty JSON object yields null, which the callers drop.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyResponseReader extends JsonParser {
    /**
     * Cases 0 and 1 set the start and end of the range from parsed date-time strings; any other
     * index is ignored.
     */
    public final void readRange(StreamReader reader, Range[] range) {
        // One-element array so the anonymous predicate can assign the result, which is copied into
        // the out parameter after readMembers returns.
        Range[] result = {null};
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] stringValue = {null};

                if (result[0] == null) {
                    result[0] = new Range();
                }

                // The value is read before dispatching, so members with unrecognised keys are
                // consumed as well and parsing stays in step with the stream.
                readString(reader, stringValue);

                switch (keywordMap.indexOf(key)) {
                    case 0:
                        result[0].setStartTime(DateTime.parse(stringValue[0]).Clone());
                        break;
                    case 1:
                        result[0].setEndTime(DateTime.parse(stringValue[0]).Clone());
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
        range[0] = result[0];
    }

    /**
     * Reads one group: index 2 holds error details and index 3 a list of calendar ids, both as
     * arrays whose entries are appended to the group's lists.
     */
    public final void readGroup(StreamReader reader, FreebusyGroupInfo[] groupInfo) {
        FreebusyGroupInfo[] infos = {null};
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                // Shared by every element of the calendar array; each readString overwrites it
                // before use.
                String[] calendar = {null};

                if (infos[0] == null) {
                    infos[0] = new FreebusyGroupInfo();
                }

                switch (keywordMap.indexOf(key)) {
                    case 2:
                        readArray(reader, new Action() {
                            public void invoke(Integer i) {
                                ErrorDetails[] details = {null};
                                new ErrorResponseReader().readErrorDetails(reader, details);

                                // Entries for which the error reader yields nothing are skipped.
                                if (details[0] != null) {
                                    infos[0].getGroupErrorList().addItem(details[0]);
                                }
                            }

                            @Override
                            public void invoke(Object o) {
                                invoke((Integer) o);
                            }
                        });
                        break;
                    case 3:
                        readArray(reader, new Action() {
                            public void invoke(Integer i) {
                                readString(reader, calendar);

                                // Null or empty calendar ids are not added.
                                if (!StringHelper.isNullOrEmpty(calendar[0])) {
                                    infos[0].getGroupCalendarList().addItem(calendar[0]);
                                }
                            }

                            @Override
                            public void invoke(Object o) {
                                invoke((Integer) o);
                            }
                        });
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
        groupInfo[0] = infos[0];
    }

    /**
     * Each member key of the groups object is a group id; the parsed group is tagged with it and
     * stored under it in the caller's dictionary, and empty groups add nothing.
     */
    public final void readGroups(StreamReader reader, Dictionary<String, FreebusyGroupInfo> result) {
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                FreebusyGroupInfo[] groupInfo = {null};
                readGroup(reader, groupInfo);

                if (groupInfo[0] != null) {
                    groupInfo[0].setGroupId(key);
                    result.addItem(key, groupInfo[0]);
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
    }

    /**
     * Mirrors readGroup, but index 4 holds an array of ranges read by readRange, and errors go
     * into the calendar's own list.
     */
    public final void readCalendar(StreamReader reader, FreebusyCalendarInfo[] calendarInfo) {
        FreebusyCalendarInfo[] infos = {null};
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                if (infos[0] == null) {
                    infos[0] = new FreebusyCalendarInfo();
                }

                // Only this method normalizes the key before looking it up in keywordMap.
                switch (keywordMap.indexOf(StringHelper.normalize(key))) {
                    case 2:
                        readArray(reader, new Action() {
                            public void invoke(Integer i) {
                                ErrorDetails[] details = {null};
                                new ErrorResponseReader().readErrorDetails(reader, details);

                                if (details[0] != null) {
                                    infos[0].getCalendarErrorList().addItem(details[0]);
                                }
                            }

                            @Override
                            public void invoke(Object o) {
                                invoke((Integer) o);
                            }
                        });
                        break;
                    case 4:
                        readArray(reader, new Action() {
                            public void invoke(Integer i) {
                                Range[] range = {null};
                                readRange(reader, range);

                                // Empty range objects come back null and are left out of the list.
                                if (range[0] != null) {
                                    infos[0].getCalendarRangeList().addItem(range[0]);
                                }
                            }

                            @Override
                            public void invoke(Object o) {
                                invoke((Integer) o);
                            }
                        });
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
        calendarInfo[0] = infos[0];
    }

    /**
     * Each key of the calendars object is a calendar id, set on the parsed info and used as its
     * dictionary key; empty calendar objects add nothing.
     */
    public final void readCalendars(StreamReader reader, Dictionary<String, FreebusyCalendarInfo> result) {
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                FreebusyCalendarInfo[] calendarInfo = {null};
                readCalendar(reader, calendarInfo);

                if (calendarInfo[0] != null) {
                    calendarInfo[0].setCalendarId(key);
                    result.addItem(key, calendarInfo[0]);
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
    }

    /**
     * Reads the top-level object: index 3 fills the calendars dictionary, 5 checks the object
     * type, 6 and 7 hold the time bounds and 8 the groups.
     */
    public final void readResponse(StreamReader reader, FreebusyResponse[] response) {
        FreebusyResponse[] result = {null};
        readMembers(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] stringValue = {null};

                if (result[0] == null) {
                    result[0] = new FreebusyResponse();
                }

                switch (keywordMap.indexOf(key)) {
                    case 3:
                        // readCalendars and readGroups add into the dictionaries owned by the
                        // response rather than building new ones.
                        readCalendars(reader, result[0].getCalendars());
                        break;
                    case 5:
                        readString(reader, stringValue);

                        // A type string that differs from FreebusyResponse.KIND stops parsing with
                        // a GoogleClientException naming both values.
                        if (!FreebusyResponse.KIND.equals(stringValue[0])) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{stringValue[0], FreebusyResponse.KIND}));
                        }
                        break;
                    case 6:
                        readString(reader, stringValue);
                        result[0].setTimeMinDateTime(DateTime.parse(stringValue[0]).Clone());
                        break;
                    case 7:
                        readString(reader, stringValue);
                        result[0].setTimeMaxDateTime(DateTime.parse(stringValue[0]).Clone());
                        break;
                    case 8:
                        readGroups(reader, result[0].getGroups());
                        break;
                    default:
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
        response[0] = result[0];
    }

    /**
     * Positions 0 to 8 of these nine names are the indices the switches above test, so reordering
     * them changes which member each case handles.
     */
    static final FieldMap keywordMap = new FieldMap(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}),
            StringExtensions.decode(new byte[]{}),
            StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}),
            StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}),
            StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
}
