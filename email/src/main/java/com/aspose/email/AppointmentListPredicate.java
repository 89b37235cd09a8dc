/*
 * Handles the top-level members of an appointment list response for
 * AppointmentReader.readAppointments. Member names are looked up in AppointmentReader.keywordTable
 * and dispatched by their position. The page and sync tokens are written straight into arrays the
 * caller owns. The items array is read element by element with the owner's readAppointment, and
 * each non-null result is appended to the shared list. A type member that differs from kind[0]
 * aborts parsing with GoogleClientException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class AppointmentListPredicate extends Predicate
{
    /**
     * Only references are stored, so writes made during parsing land in the caller's holders as
     * soon as they happen.
     */
    AppointmentListPredicate(AppointmentReader owner, StreamReader reader, String[] kind, String[] nextPageToken,
                             String[] nextSyncToken, ArrayList[] list)
    {
        this.owner = owner;
        this.reader = reader;
        this.kind = kind;
        this.nextPageToken = nextPageToken;
        this.nextSyncToken = nextSyncToken;
        this.list = list;
    }

    public boolean handleTag(String tag)
    {
        String[] stringValue = new String[]{null};

        switch (AppointmentReader.keywordTable.indexOf(tag))
        {
            case 26:
                owner.readString(reader, stringValue);
                break;
            case 27:
                owner.readString(reader, stringValue);
                if (!StringHelper.areEqual(stringValue[0], kind[0]))
                {
                    throw new GoogleClientException(StringHelper
                            .format("'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{stringValue[0], kind[0]}));
                }
                break;
            case 28:
                owner.readString(reader, stringValue);
                break;
            case 32:
                owner.readString(reader, stringValue);
                break;
            case 33:
                owner.readString(reader, stringValue);
                break;
            case 34:
                owner.readString(reader, stringValue);
                break;
            case 61:
                owner.readString(reader, stringValue);
                break;
            case 62:
            {
                KeyValuePair[][] pairs = new KeyValuePair[1][];
                // The pairs at position 62 are parsed by a separate KeyValuePairReader into a
                // local array.
                new KeyValuePairReader().readPairs(reader, pairs);
                break;
            }
            case 63:
                // The next page token goes straight into the caller's slot; a later repeat of the
                // member overwrites it.
                owner.readString(reader, nextPageToken);
                break;
            case 64:
                owner.readString(reader, nextSyncToken);
                break;
            case 65:
                // Each element of the items array is parsed as one appointment, and null results
                // are skipped.
                owner.readArray(reader, new com.aspose.email.system.Action<Integer>()
                {
                    public void invoke(Integer index)
                    {
                        Appointment[] item = {null};
                        owner.readAppointment(reader, item);
                        if (item[0] != null)
                        {
                            list[0].addItem(item[0]);
                        }
                    }
                });
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object o)
    {
        // The argument is cast to String, so readMembers must pass member names.
        return handleTag((String) o);
    }

    final AppointmentReader owner;
    final StreamReader reader;
    final String[] kind;
    final String[] nextPageToken;
    final String[] nextSyncToken;
    final ArrayList[] list;
}
