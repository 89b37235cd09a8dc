/*
 * Holds a contact's private and journal flags, reminder time and topic, and four user fields, kept
 * in cached fields or read and written through a bound message. Getters and setters go through
 * base-class by-tag helpers, and each setter passes a one-element array through which the helper
 * returns the value to cache. bindToMessage stores the message and then writes each value that is
 * set as a named property. The property-list constructor and writeTo carry only the four user
 * fields, matched on the first parameter of each entry.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;
import java.util.Iterator;

public final class MapiContactOtherPropertySet extends MapiContactPropertySet {
    private boolean isPrivate;
    private boolean journal;
    /**
     * Every constructor sets this before doing anything else, because getReminderDateTime calls
     * Clone on it and would fail on null.
     */
    private DateTime reminderTime;
    private String reminderTopic;
    private String userField1;
    private String userField2;
    private String userField3;
    private String userField4;

    public MapiContactOtherPropertySet() {
        this.reminderTime = new DateTime();
    }

    MapiContactOtherPropertySet(MapiMessageItemBase message) {
        this.reminderTime = new DateTime();
        // A null message is rejected before it is stored.
        ArgumentGuard.requireNonNull(message, zbpi.a(new byte[]{}));
        this.message = message;
    }

    MapiContactOtherPropertySet(MapiPropertyList props) {
        this.reminderTime = new DateTime();
        // Scans the entries the list returns for one name and skips those without parameters; the
        // first parameter decides which user field gets the value. An entry matching none of the
        // four is ignored, a later match for the same field overwrites an earlier one, and the
        // constructor returns only when the iterator runs out.
        Iterator iterator = props.getProperties(zbpi.a(new byte[]{})).iterator();

        while(true) {
            while(true) {
                MapiPropertyEntry entry;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    entry = (MapiPropertyEntry)iterator.next();
                } while(entry.getParams().size() <= 0);

                if (zbpi.a(new byte[]{}).equals(entry.getParams().get_Item(0))) {
                    this.setUserField1(entry.getDecodedValue());
                } else if (zbpi.a(new byte[]{}).equals(entry.getParams().get_Item(0))) {
                    this.setUserField2(entry.getDecodedValue());
                } else if (zbpi.a(new byte[]{}).equals(entry.getParams().get_Item(0))) {
                    this.setUserField3(entry.getDecodedValue());
                } else if (zbpi.a(new byte[]{}).equals(entry.getParams().get_Item(0))) {
                    this.setUserField4(entry.getDecodedValue());
                }
            }
        }
    }

    public final boolean getPrivate() {
        return this.getBooleanPropertyByTag(34054, this.isPrivate);
    }

    public final void setPrivate(boolean value) {
        boolean[] prop = new boolean[]{this.isPrivate};
        // The private flag, reminder time and reminder topic pass constantOne, while the journal
        // flag and user fields pass constantThree. writeProperties uses the same pairing, so a
        // change here must be made there as well.
        this.setBooleanPropertyByTag(34054, value, ConstantTable.constantOne.getValue(), prop);
        this.isPrivate = prop[0];
    }

    public final boolean getJournal() {
        return this.getBooleanPropertyByTag(32805, this.journal);
    }

    public final void setJournal(boolean value) {
        boolean[] prop = new boolean[]{this.journal};
        this.setBooleanPropertyByTag(32805, value, ConstantTable.constantThree.getValue(), prop);
        this.journal = prop[0];
    }

    public final Date getReminderTime() {
        // Converts the value from getReminderDateTime, the tagged value or the cached one, into a
        // java.util.Date.
        return DateTime.toJava(this.getReminderDateTime());
    }

    DateTime getReminderDateTime() {
        return this.getDateTimePropertyByTag(34050, this.reminderTime.Clone());
    }

    public final void setReminderTime(Date value) {
        this.setReminderDateTime(DateTime.fromJava(value));
    }

    void setReminderDateTime(DateTime value) {
        // The array starts with the current field so the helper can leave the value to keep in
        // prop[0].
        DateTime[] prop = new DateTime[]{this.reminderTime};
        this.setDateTimePropertyByTag(34050, value.Clone(), ConstantTable.constantOne.getValue(), prop);
        prop[0].CloneTo(this.reminderTime);
    }

    public final String getReminderTopic() {
        return this.getStringPropertyByTag(34096, this.reminderTopic);
    }

    public final void setReminderTopic(String value) {
        String[] prop = new String[]{this.reminderTopic};
        this.setStringPropertyByTag(34096, value, ConstantTable.constantOne.getValue(), prop);
        this.reminderTopic = prop[0];
    }

    public final String getUserField1() {
        return this.getStringPropertyByTag(32847, this.userField1);
    }

    public final void setUserField1(String value) {
        String[] prop = new String[]{this.userField1};
        this.setStringPropertyByTag(32847, value, ConstantTable.constantThree.getValue(), prop);
        this.userField1 = prop[0];
    }

    public final String getUserField2() {
        return this.getStringPropertyByTag(32848, this.userField2);
    }

    public final void setUserField2(String value) {
        String[] prop = new String[]{this.userField2};
        this.setStringPropertyByTag(32848, value, ConstantTable.constantThree.getValue(), prop);
        this.userField2 = prop[0];
    }

    public final String getUserField3() {
        return this.getStringPropertyByTag(32849, this.userField3);
    }

    public final void setUserField3(String value) {
        String[] prop = new String[]{this.userField3};
        this.setStringPropertyByTag(32849, value, ConstantTable.constantThree.getValue(), prop);
        this.userField3 = prop[0];
    }

    public final String getUserField4() {
        return this.getStringPropertyByTag(32850, this.userField4);
    }

    public final void setUserField4(String value) {
        String[] prop = new String[]{this.userField4};
        this.setStringPropertyByTag(32850, value, ConstantTable.constantThree.getValue(), prop);
        this.userField4 = prop[0];
    }

    @Override
    void bindToMessage(MapiMessageItemBase message) {
        // The message is assigned first because writeProperties rejects a null message and writes
        // through it.
        this.message = message;
        this.writeProperties();
    }

    private void writeProperties() {
        ArgumentGuard.requireNonNull(this.message, zbpi.a(new byte[]{}));
        // String values use type 31 when the store accepts Unicode, otherwise 30, and are encoded
        // with the message's encoding.
        int prop = this.message.isStoreUnicodeOk() ? 31 : 30;
        com.aspose.email.internal.text.Encoding enc = this.message.getEncoding();
        // Flags are written only when true, as type 11 with the value 1 in eight bytes; a false
        // flag writes nothing and leaves any existing message value.
        if (this.getPrivate()) {
            this.message.setNamedPropertyByTag(11, BitConverter.getBytesInt64(1L), 34054L, ConstantTable.constantOne.getValue());
        }

        if (this.getJournal()) {
            this.message.setNamedPropertyByTag(11, BitConverter.getBytesInt64(1L), 32805L, ConstantTable.constantThree.getValue());
        }

        // DateTime.MinValue counts as no reminder and is skipped; any other value is converted by
        // MapiProperty.fromDateTime, and its data is stored as type 64.
        if (DateTime.op_Inequality(this.getReminderDateTime(), DateTime.MinValue)) {
            MapiProperty mapiProp = MapiProperty.fromDateTime(1L, this.getReminderDateTime().Clone());
            this.message.setNamedPropertyByTag(64, mapiProp.getData(), 34050L, ConstantTable.constantOne.getValue());
        }

        // The topic and each user field are written only when non-empty.
        if (!StringHelper.isNullOrEmpty(this.getReminderTopic())) {
            this.message.setNamedPropertyByTag(prop, enc.encode(this.getReminderTopic()), 34096L, ConstantTable.constantOne.getValue());
        }
        
        if (!StringHelper.isNullOrEmpty(this.getUserField1())) {
            this.message.setNamedPropertyByTag(prop, enc.encode(this.getUserField1()), 32847L, ConstantTable.constantThree.getValue());
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField2())) {
            this.message.setNamedPropertyByTag(prop, enc.encode(this.getUserField2()), 32848L, ConstantTable.constantThree.getValue());
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField3())) {
            this.message.setNamedPropertyByTag(prop, enc.encode(this.getUserField3()), 32849L, ConstantTable.constantThree.getValue());
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField4())) {
            this.message.setNamedPropertyByTag(prop, enc.encode(this.getUserField4()), 32850L, ConstantTable.constantThree.getValue());
        }

    }

    final void writeTo(MapiPropertyList props) {
    	MapiPropertyEntry entry;
        // Only the user fields are exported; the flags, reminder time and topic are not. Each
        // non-empty field becomes one entry with a single parameter, the same shape the list
        // constructor matches on the first parameter when reading back.
        if (!StringHelper.isNullOrEmpty(this.getUserField1())) {
            entry = new MapiPropertyEntry();
            entry.setName(zbpi.a(new byte[]{}));
            entry.addParam(zbpi.a(new byte[]{}));
            entry.setDecodedValue(this.getUserField1());
            props.addItem(entry);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField2())) {
            entry = new MapiPropertyEntry();
            entry.setName(zbpi.a(new byte[]{}));
            entry.addParam(zbpi.a(new byte[]{}));
            entry.setDecodedValue(this.getUserField2());
            props.addItem(entry);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField3())) {
            entry = new MapiPropertyEntry();
            entry.setName(zbpi.a(new byte[]{}));
            entry.addParam(zbpi.a(new byte[]{}));
            entry.setDecodedValue(this.getUserField3());
            props.addItem(entry);
        }

        if (!StringHelper.isNullOrEmpty(this.getUserField4())) {
            entry = new MapiPropertyEntry();
            entry.setName(zbpi.a(new byte[]{}));
            entry.addParam(zbpi.a(new byte[]{}));
            entry.setDecodedValue(this.getUserField4());
            props.addItem(entry);
        }

    }
}
