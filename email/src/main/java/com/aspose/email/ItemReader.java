/*
 * Reads structured values from a StreamReader by handing callback objects to readObjectEntries or
 * readArray, both inherited from JsonStreamParser. Each public method builds holders, passes them
 * to a callback constructed with this reader and the stream, and after the parse returns copies
 * element 0 of each holder into the caller's output array. The callbacks decide what is stored, so
 * an output stays at its starting value when nothing is assigned during parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ItemReader extends JsonStreamParser
{
    // Table of the string keys recognised by the readers below
    static final ValueMapper propertyLayout = new ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

    // One-element arrays carry the values set by the callbacks back to the caller.
    public final void readReminders(StreamReader reader, Reminders[] result)
    {
        // If nothing stores into holder[0], result[0] is still overwritten, here with null.
        Reminders[] holder = new Reminders[] { null };
        readObjectEntries(reader, new ReminderPredicate(this, holder, reader));
        result[0] = holder[0];
    }

    public final void readStringPair(StreamReader reader, String[] first, String[] second)
    {
        String[] firstHolder = new String[] { null };
        String[] secondHolder = new String[] { null };
        // The stream comes before the holders in this constructor, while ReminderPredicate takes
        // the holder first, so argument order must be checked per callback.
        readObjectEntries(reader, new LineFilterPredicate(this, reader, firstHolder, secondHolder));
        first[0] = firstHolder[0];
        second[0] = secondHolder[0];
    }

    public final void readGadgets(StreamReader reader, Gadget[] result)
    {
        Gadget[] holder = new Gadget[] { null };
        readObjectEntries(reader, new GadgetTagHandler(this, holder, reader));
        result[0] = holder[0];
    }

    /**
     * No holders are used: the caller's Dictionary objects go to the callback directly, so
     * anything it stores lands in them and nothing is copied back.
     */
    public final void readDictionaries(StreamReader reader, Dictionary first, Dictionary second)
    {
        readObjectEntries(reader, new DictionaryReader(this, reader, first, second));
    }

    public final void readMailAddress(StreamReader reader, MailAddress[] result)
    {
        String[] address = new String[] { null };
        String[] displayName = new String[] { null };
        readObjectEntries(reader, new ParserDispatchPredicate(this, reader, address, displayName));
        // A MailAddress is built after every parse, even when neither value was set, in which case
        // both constructor arguments are null.
        result[0] = new MailAddress(address[0], displayName[0]);
    }

    public final void readMailAddresses(StreamReader reader, MailAddress[][] result)
    {
        // The input here is read as an array, so readArray is used instead of readObjectEntries;
        // the list starts empty, so an array with no elements yields a zero-length MailAddress
        // array rather than null.
        ArrayList[] lists = new ArrayList[] { new ArrayList() };
        readArray(reader, new ResultCallback(this, reader, lists));
        // Converting through a MailAddress-typed array lets the cast to MailAddress[] match the
        // element type.
        result[0] = TypeCast.cast(lists[0].toArray(TypeCast.createArray(MailAddress.class)), MailAddress[].class);
    }

    public final void readDateTime(StreamReader reader, DateTime[] time, String[] text, boolean[] flag)
    {
        // A clone of MinValue is the starting value, so that is what the caller receives when no
        // date is assigned.
        DateTime[] timeHolder = new DateTime[] { DateTime.MinValue.Clone() };
        String[] textHolder = new String[] { null };
        boolean[] flagHolder = new boolean[] { false };
        readObjectEntries(reader, new ContactHeaderParser(this, reader, flagHolder, timeHolder, textHolder));
        // Unlike the other outputs, time[0] is not reassigned: the value is copied into the
        // DateTime object the caller already placed there.
        timeHolder[0].CloneTo(time[0]);
        text[0] = textHolder[0];
        flag[0] = flagHolder[0];
    }

    public final void readAppointment(StreamReader reader, Appointment[] result)
    {
        Appointment[] holder = new Appointment[] { null };
        readObjectEntries(reader, new AppointmentPropertyReader(this, holder, reader));
        result[0] = holder[0];
    }

    public final void readAppointments(StreamReader reader, Appointment[][] result, String[] first, String[] second)
    {
        ArrayList[] lists = new ArrayList[] { new ArrayList() };
        String[] firstHolder = new String[] { null };
        String[] secondHolder = new String[] { null };
        String[] names = new String[] {};
        // The zero-length names array goes to the callback together with the two string holders
        // and the list holder.
        readObjectEntries(reader, new PropertyReader2(this, reader, names, firstHolder, secondHolder, lists));
        first[0] = firstHolder[0];
        second[0] = secondHolder[0];
        // Appointments gathered in lists[0] become the result, so a parse that adds none gives an
        // empty array, not null.
        result[0] = TypeCast.cast(lists[0].toArray(TypeCast.createArray(Appointment.class)), Appointment[].class);
    }
}
