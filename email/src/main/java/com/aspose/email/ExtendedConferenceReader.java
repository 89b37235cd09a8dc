/*
 * Reads a calendar's conference settings for ExtendedCalendarReader. The field at index 22 is a
 * list of names, each parsed as an AllowedConferenceSolutionTypes value; the values are ORed into
 * one int and stored on the owner's calendar at index 0. Every other field returns true without
 * reading.
 */
package com.aspose.email;

class ExtendedConferenceReader extends com.aspose.email.system.Predicate {
    final ExtendedCalendarReader owner;

    ExtendedConferenceReader(ExtendedCalendarReader owner) {
        this.owner = owner;
    }

    public boolean readConferenceSolutions(java.lang.String str) {
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 22:
                java.lang.String[][] solutionNames = {null};
                this.owner.parser.readStringArray(this.owner.reader, solutionNames);
                // combine the listed solution types into one flag set
                int i = 0;
                // With no list the stored flags are 0; names parsing to, say, 1 and 4 combine to
                // 5.
                if (solutionNames[0] != null) {
                    for (java.lang.String solution : solutionNames[0]) {
                        i |= (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.types.TypeCast.cast(AllowedConferenceSolutionTypes.class), solution);
                    }
                }
                // When reached through ExtendedCalendarReader, calendars[0] was created before
                // delegation, so it is not null here.
                this.owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(i);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readConferenceSolutions((java.lang.String) obj);
    }
}
