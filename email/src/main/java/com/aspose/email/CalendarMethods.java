package com.aspose.email;

/**
 * The iCalendar scheduling methods (METHOD property) in the order of RFC 5546; the index of a
 * method picks how a calendar item is turned into a message.
 */
final class CalendarMethods {
    // index 0 stands for a missing or unknown method
    private static final String[] NAMES = { "", "PUBLISH", "REQUEST", "REPLY", "ADD", "CANCEL", "REFRESH", "COUNTER", "DECLINECOUNTER" };

    private CalendarMethods() {
    }

    /**
     * @param method The METHOD property, or null.
     * @return 1 PUBLISH, 2 REQUEST, 3 REPLY, 4 ADD, 5 CANCEL, 6 REFRESH, 7 COUNTER, 8 DECLINECOUNTER;
     *         0 when the property is missing or names another method.
     */
    static int indexOf(CalendarProperty method) {
        if (method == null || method.getValue() == null) {
            return 0;
        }
        String name = method.getValue().trim();
        for (int i = 1; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }
}
