/*
 * Extends JsonReader with typed helpers, each reading one JSON object from a StreamReader into
 * mail values such as reminders, gadgets, addresses, date-times and appointments. Most helpers
 * follow one pattern: allocate one-element holder arrays, hand them with the reader to a handler
 * object passed to readObject, then copy the holders into the caller's one-element output arrays.
 * Because of this, caller outputs change only after readObject returns normally. A holder the
 * handler never fills keeps its starting value: null, false, DateTime.MinValue or an empty list.
 */
package com.aspose.email;

class ItemStreamReader extends JsonReader {

    /**
     * Package-private and static, so other classes in the package can look names up against it. It
     * is built once when the class loads.
     */
    static final com.aspose.email.internal.collections.KeywordLookup keyTable = new com.aspose.email.internal.collections.KeywordLookup(
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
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
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    /**
     * value[0] is overwritten after reading even if the handler set nothing, in which case it
     * becomes null.
     */
    public final void readReminders(com.aspose.email.system.io.StreamReader reader, Reminders[] value) {
        Reminders[] subvalue = new Reminders[] { null };
        readObject(reader, new RemindersReadHandler(this, subvalue, reader));
        value[0] = subvalue[0];
    }

    /**
     * Both caller slots are replaced after readObject, and a string the handler never set comes
     * back as null.
     */
    public final void readStrings(com.aspose.email.system.io.StreamReader reader, String[] value1, String[] value2) {
        String[] subvalue1 = new String[] { null };
        String[] subvalue2 = new String[] { null };

        readObject(reader, new StringPairReadHandler(this, reader, subvalue1, subvalue2));
        value1[0] = subvalue1[0];
        value2[0] = subvalue2[0];
    }

    /**
     * The gadget holder is copied into value[0] only after readObject returns, with null if
     * nothing was read.
     */
    public final void readGadgets(com.aspose.email.system.io.StreamReader reader, Gadget[] value) {
        Gadget[] gadget = new Gadget[] { null };
        readObject(reader, new GadgetAttributeHandler(this, gadget, reader));
        value[0] = gadget[0];
    }

    /**
     * Unlike the other helpers, the caller's dictionaries go straight to the handler, so entries
     * are added in place and nothing is copied afterwards. If readObject throws part-way, the
     * entries added so far stay in the caller's dictionaries.
     */
    public final void readDictionaries(com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.collections.generic.Dictionary value1,
            com.aspose.email.system.collections.generic.Dictionary value2) {
        readObject(reader, new DictionaryPairReadHandler(this, reader, value1, value2));
    }

    /**
     * After readObject returns, a new MailAddress is always built from the two collected strings,
     * even if the object held neither. Handling of null parts is left to the MailAddress
     * constructor.
     */
    public final void readMailAddress(com.aspose.email.system.io.StreamReader reader, MailAddress[] value) {
        String[] displayName = new String[] { null };
        String[] emailAddress = new String[] { null };

        readObject(reader, new KeywordDispatcher(this, reader, displayName, emailAddress));
        value[0] = new MailAddress(displayName[0], emailAddress[0]);
    }

    /**
     * The handler appends addresses to lists[0]. Afterwards the list is turned into a typed array
     * through ResponseCodeFormatter.toType and then cast to MailAddress[].
     */
    public final void readMailAddresses(com.aspose.email.system.io.StreamReader reader, MailAddress[][] value) {
        com.aspose.email.system.collections.ArrayList[] lists = new com.aspose.email.system.collections.ArrayList[] {
                new com.aspose.email.system.collections.ArrayList() };
        readObject(reader, new MailAddressListReadHandler(this, reader, lists));
        value[0] = (MailAddress[]) com.aspose.email.internal.hu.ResponseCodeFormatter.cast(
                lists[0].toArray(com.aspose.email.internal.hu.ResponseCodeFormatter.toType(MailAddress.class)), MailAddress[].class);
    }

    /**
     * instances[0] must already hold a DateTime, because the result is copied into it with CloneTo
     * rather than by replacing the slot. The holder starts at DateTime.MinValue, which is what
     * gets copied if the handler sets nothing. values[0] and tokens[0] are replaced outright and
     * default to null and false.
     */
    public final void readDateTimes(com.aspose.email.system.io.StreamReader reader, com.aspose.email.system.DateTime[] instances, String[] values, boolean[] tokens) {
        com.aspose.email.system.DateTime[] subinstances = new com.aspose.email.system.DateTime[] { com.aspose.email.system.DateTime.MinValue };
        String[] subvalues = new String[] { null };
        boolean[] subtokens = new boolean[] { false };
        readObject(reader, new HeaderFieldPredicate(this, reader, subtokens, subinstances, subvalues));
        subinstances[0].CloneTo(instances[0]);
        values[0] = subvalues[0];
        tokens[0] = subtokens[0];
    }

    /**
     * value[0] receives the holder after reading, with null if the handler produced no
     * appointment.
     */
    public final void readAppointment(com.aspose.email.system.io.StreamReader reader, Appointment[] value) {
        Appointment[] appointment = new Appointment[] { null };
        readObject(reader, new AppointmentReadHandler(this, appointment, reader));
        value[0] = appointment[0];
    }

    /**
     * Collects appointments into lists[0] and two strings into v1 and v2, passing an empty names
     * array to the handler. Afterwards ones[0] and twos[0] take the strings, and values[0] gets a
     * typed Appointment[] converted the same way as in readMailAddresses.
     */
    public final void readAppointments(com.aspose.email.system.io.StreamReader reader, Appointment[][] values, String[] ones, String[] twos) {
        com.aspose.email.system.collections.ArrayList[] lists = new com.aspose.email.system.collections.ArrayList[] {
                new com.aspose.email.system.collections.ArrayList() };
        String[] v1 = new String[] { null };
        String[] v2 = new String[] { null };
        String[] names = new String[] {  };
        readObject(reader, new AppointmentListReadHandler(this, reader, names, v1, v2, lists));
        ones[0] = v1[0];
        twos[0] = v2[0];
        values[0] = (Appointment[]) com.aspose.email.internal.hu.ResponseCodeFormatter.cast(
                lists[0].toArray(com.aspose.email.internal.hu.ResponseCodeFormatter.toType(Appointment.class)), Appointment[].class);
    }

}
