/*
 * Holds a contact's name parts (nickname, generation, prefix, surname, middle and given names,
 * initials, display name) and its file-under string and ID, kept in cached fields or read and
 * written through a bound message. Instances are built from names, from a property collection,
 * from a property list or from a message, and bindToMessage later pushes the cached fields onto a
 * message. Each getter hands its tag and cached field to a base-class helper, and each setter
 * passes a one-element array through which the helper returns the value to cache. writeTo and the
 * property-list constructor use the same positional order for the five structured name parts, so a
 * list written by one is read back correctly by the other.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

public final class MapiContactNamePropertySet extends MapiContactPropertySet {
    /**
     * Read from the collection as a 32-bit integer but held as long; the list constructor and
     * writeTo both set it to 4294967293.
     */
    private long fileUnderId;
    private String nickname;
    private String generation;
    private String displayNamePrefix;
    private String surname;
    private String middleName;
    private String givenName;
    private String initials;
    private String displayName;
    private String fileUnder;

    public MapiContactNamePropertySet() {
    }

    public MapiContactNamePropertySet(String givenName, String middleName, String surname) {
        this.givenName = givenName;
        this.middleName = middleName;
        this.surname = surname;
        // File-under and display name are built through the setters. Given and middle names are
        // formatted only when non-empty, so a missing part adds an empty string instead of
        // formatting null; the surname goes to the outer format as it is.
        this.setFileUnder(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{surname, StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : StringHelper.format(zbpi.a(new byte[]{}), new Object[]{givenName}), StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(zbpi.a(new byte[]{}), new Object[]{middleName})}));
        // The same scheme applies to the display name: each of the three parts becomes an empty
        // string when null or empty before the outer format joins them.
        this.setDisplayName(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : givenName, StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(zbpi.a(new byte[]{}), new Object[]{middleName}), StringHelper.isNullOrEmpty(surname) ? StringHelper.EMPTY : StringHelper.format(zbpi.a(new byte[]{}), new Object[]{surname})}));
    }

    MapiContactNamePropertySet(MapiMessageItemBase message) {
        // A null message is rejected before it is stored; getFileUnder, setFileUnder and
        // getFileUnderID then read and write it directly.
        ArgumentGuard.requireNonNull(message, zbpi.a(new byte[]{}));
        this.message = message;
    }

    MapiContactNamePropertySet(MapiPropertyCollection props) {
        // Each block copies a tag's value only when the collection holds it, so an absent tag
        // leaves its field null, or zero for fileUnderId.
        if (props.containsKey(978255902L)) {
            this.nickname = props.get_Item(978255902L).getString();
        }

        if (props.containsKey(973406238L)) {
            this.generation = props.get_Item(973406238L).getString();
        }

        if (props.containsKey(977600542L)) {
            this.displayNamePrefix = props.get_Item(977600542L).getString();
        }

        if (props.containsKey(974192670L)) {
            this.surname = props.get_Item(974192670L).getString();
        }

        if (props.containsKey(977535006L)) {
            this.middleName = props.get_Item(977535006L).getString();
        }

        if (props.containsKey(973471774L)) {
            this.givenName = props.get_Item(973471774L).getString();
        }

        if (props.containsKey(973733918L)) {
            this.initials = props.get_Item(973733918L).getString();
        }

        if (props.containsKey(805371934L)) {
            this.displayName = props.get_Item(805371934L).getString();
        }

        if (props.containsKey(2147811358L)) {
            this.fileUnder = props.get_Item(2147811358L).getString();
        }

        if (props.containsKey(2147876867L)) {
            // The getInt32 result is widened to long, so a negative stored value stays negative.
            this.fileUnderId = props.get_Item(2147876867L).getInt32();
        }

    }

    MapiContactNamePropertySet(MapiPropertyList props) {
        if (props.containsProperty("")) {
            // The decoded value is split and read by position: surname, given, middle, prefix,
            // generation. Parts past the fifth are ignored, and a shorter list leaves the later
            // names unset. writeTo joins the same five parts in the same order.
            String[] names = MapiPropertyEntry.splitValues(props.getProperty("").getDecodedValue());
            if (names.length > 0) {
                this.setSurname(names[0]);
            }

            if (names.length > 1) {
                this.setGivenName(names[1]);
            }

            if (names.length > 2) {
                this.setMiddleName(names[2]);
            }

            if (names.length > 3) {
                this.setDisplayNamePrefix(names[3]);
            }

            if (names.length > 4) {
                this.setGeneration(names[4]);
            }
        }

        if (props.containsProperty("")) {
            this.setDisplayName(props.getProperty("").getJoinedValue());
        }

        if (props.containsProperty(zbpi.a(new byte[]{}))) {
            this.setNickname(props.getProperty(zbpi.a(new byte[]{})).getDecodedValue());
        }

        if (props.containsProperty(zbpi.a(new byte[]{}))) {
            this.setFileUnder(props.getProperty(zbpi.a(new byte[]{})).getDecodedValue());
        }

        // Set whatever the list held; writeTo sets the same value.
        this.fileUnderId = 4294967293L;
    }

    public final String getNickname() {
        return this.getStringProperty(978255902L, this.nickname);
    }

    public final void setNickname(String value) {
        // The array starts with the current field so setStringProperty can return the value to
        // keep in prop[0], which is then copied back into the field; the other setters follow the
        // same pattern.
        String[] prop = new String[]{this.nickname};
        this.setStringProperty(978255902L, value, prop);
        this.nickname = prop[0];
    }

    public final String getGeneration() {
        return this.getStringProperty(973406238L, this.generation);
    }

    public final void setGeneration(String value) {
        String[] prop = new String[]{this.generation};
        this.setStringProperty(973406238L, value, prop);
        this.generation = prop[0];
    }

    public final String getDisplayNamePrefix() {
        return this.getStringProperty(977600542L, this.displayNamePrefix);
    }

    public final void setDisplayNamePrefix(String value) {
        String[] prop = new String[]{this.displayNamePrefix};
        this.setStringProperty(977600542L, value, prop);
        this.displayNamePrefix = prop[0];
    }
	
    public final String getSurname() {
        return this.getStringProperty(974192670L, this.surname);
    }

    public final void setSurname(String value) {
        String[] prop = new String[]{this.surname};
        this.setStringProperty(974192670L, value, prop);
        this.surname = prop[0];
    }
	
    public final String getMiddleName() {
        return this.getStringProperty(977535006L, this.middleName);
    }

    public final void setMiddleName(String value) {
        String[] prop = new String[]{this.middleName};
        this.setStringProperty(977535006L, value, prop);
        this.middleName = prop[0];
    }

    public final String getGivenName() {
        return this.getStringProperty(973471774L, this.givenName);
    }

    public final void setGivenName(String value) {
        String[] prop = new String[]{this.givenName};
        this.setStringProperty(973471774L, value, prop);
        this.givenName = prop[0];
    }
	
    public final String getInitials() {
        return this.getStringProperty(973733918L, this.initials);
    }

    public final void setInitials(String value) {
        String[] prop = new String[]{this.initials};
        this.setStringProperty(973733918L, value, prop);
        this.initials = prop[0];
    }
	
    public final String getDisplayName() {
        return this.getStringProperty(805371934L, this.displayName);
    }

    public final void setDisplayName(String value) {
        String[] prop = new String[]{this.displayName};
        this.setStringProperty(805371934L, value, prop);
        this.displayName = prop[0];
		// The same value is stored under a second tag, reusing prop, so the cached field ends up
		// as whatever that second call leaves in prop[0].
		setStringProperty(3604510L, value, prop);
        this.displayName = prop[0];
    }
	
	public final String getFileUnder() {
		// With a message, the named property with id 32773 comes first and the cached field
		// second; without a message only the field is used. When both are null, composeFileUnder
		// builds a value and caches it in the field, so later calls return it even after the names
		// change, and the composed value is not written to the message.
		if (message != null) {
			String fileUnder = message.tryGetPropertyString(message.resolveTagById(32773));
			if (fileUnder == null) {
				fileUnder = this.fileUnder;
			}

			return (fileUnder != null) ? fileUnder : (this.fileUnder = this.composeFileUnder());
		}
		else {
			return (this.fileUnder != null) ? this.fileUnder : (this.fileUnder = this.composeFileUnder());
		}
	}

	public final void setFileUnder(String value) {
		if (message != null) {
			com.aspose.email.internal.text.Encoding enc = message.getEncoding();
			boolean useUnicode = message.isStoreUnicodeOk();

			// Only a non-empty value reaches the message; null or empty just updates the field and
			// leaves any existing message value, which getFileUnder will still prefer. The string
			// uses type 31 when the store accepts Unicode, otherwise 30.
			if (!StringHelper.isNullOrEmpty(value)) {
				int type = (useUnicode == true) ? 31 : 30;

				message.setNamedPropertyByTag(type, enc.encode(value), 32773L, ConstantTable.constantThree.getValue());
				// Each such write also stores the file-under ID, id 32774, as the fixed 4294967293
				// and not as the fileUnderId field.
				message.setNamedPropertyByTag(3, BitConverter.getBytesInt64((4294967293L)), 32774L, ConstantTable.constantThree.getValue());
			}

		}

		this.fileUnder = value;
	}

	public final long getFileUnderID() {
		// A bound message holding property 32774 wins; otherwise the cached field is returned.
		if (message != null && message.getProperties().containsKey(message.resolveTagById(32774))) {
			return message.getProperties().get_Item(message.resolveTagById(32774)).getInt32();
		}

		return this.fileUnderId;
	}

    public final void setFileUnderID(long value) {        
        // Only the cached field changes; nothing is written to a bound message, and getFileUnderID
        // still prefers the message's value.
        this.fileUnderId = value;
    }

    final void writeTo(MapiPropertyList props) {
        ArgumentGuard.requireNonNull(props, zbpi.a(new byte[]{}));
        // The parts are read through the getters, and their order must match the split order in
        // the property-list constructor.
        String[] vals = new String[]{this.getSurname(), this.getGivenName(), this.getMiddleName(), this.getDisplayNamePrefix(), this.getGeneration()};
        MapiPropertyEntry propEntry = new MapiPropertyEntry();
        propEntry.setName("");
        propEntry.setDecodedValue(MapiPropertyEntry.joinValues(vals));
        props.setProperty(propEntry.getName(), propEntry);
        MapiPropertyEntry entry;
        // The display name is written only when non-empty, while the structured-name entry above
        // is written even when all five parts are empty.
        if(!StringHelper.isNullOrEmpty(this.getDisplayName()))
        {
            entry = new MapiPropertyEntry();
            entry.setName("");
            entry.setDecodedValue(this.getDisplayName());
            props.setProperty(entry.getName(), entry);
        }

        // Exporting resets the cached ID to the same fixed value the list constructor uses.
        this.fileUnderId = 4294967293L;
        if (!StringHelper.isNullOrEmpty(this.getNickname())) {
            MapiPropertyEntry prop = new MapiPropertyEntry();
            prop.setName(zbpi.a(new byte[]{}));
            prop.setDecodedValue(this.getNickname());
            props.addItem(prop);
        }

    }

    @Override
    void bindToMessage(MapiMessageItemBase message) {
        // The message is assigned first because writeProperties reads its encoding and writes
        // through it.
        this.message = message;
        this.writeProperties();
    }

    private void writeProperties() {
        com.aspose.email.internal.text.Encoding enc = message.getEncoding();
        // The cached fields are pushed as they stand, not the getter results, so a field still
        // null is handed to the writer as null.
        MapiPropertyWriter.setStringProperty(978255902L, this.nickname, this.message);
        MapiPropertyWriter.setStringProperty(973406238L, this.generation, this.message);
        MapiPropertyWriter.setStringProperty(977600542L, this.displayNamePrefix, this.message);
        MapiPropertyWriter.setStringProperty(974192670L, this.surname, this.message);
        MapiPropertyWriter.setStringProperty(977535006L, this.middleName, this.message);
        MapiPropertyWriter.setStringProperty(973471774L, this.givenName, this.message);
        MapiPropertyWriter.setStringProperty(973733918L, this.initials, this.message);
        MapiPropertyWriter.setStringProperty(805371934L, this.displayName, this.message);
        // File-under is written only when non-empty, with the same type choice and fixed ID as
        // setFileUnder; the fileUnderId field itself is never written to the message.
        if (!StringHelper.isNullOrEmpty(this.fileUnder)) {
               boolean useUnicode = message.isStoreUnicodeOk();
               int type = (useUnicode == true) ? 31 : 30;

            message.setNamedPropertyByTag(type, enc.encode(this.fileUnder), 32773L, ConstantTable.constantThree.getValue());
            message.setNamedPropertyByTag(3, BitConverter.getBytesInt64((4294967293L)), 32774L, ConstantTable.constantThree.getValue());
        }

    }

    // Builds "Surname, Given Middle"; without those parts it is derived from the display name.
    private String composeFileUnder() {
        // Example: surname Smith, given John and no middle name give "Smith, John ", which trims
        // to "Smith, John". When all three are empty, only the comma and spaces remain, and
        // trimming leaves an empty string, which sends control to the display-name branch.
        String retVal = StringHelper.trim(StringHelper.concat(new String[]{this.getSurname(), ", ", this.getGivenName(), " ", this.getMiddleName()}), new char[]{' ', ','});
        if (StringHelper.isNullOrEmpty(retVal) && !StringHelper.isNullOrEmpty(this.getDisplayName())) {
            // A display name that already contains a comma is returned unchanged.
            if (StringHelper.indexOf(this.getDisplayName(), ',') >= 0) {
                return this.getDisplayName();
            }

            // Otherwise the last word moves to the front, followed by a comma and the other words
            // in order: "John Paul Smith" gives parts John, Paul and Smith, and the result is
            // "Smith, John Paul". A one-word name comes back trimmed and has no comma.
            String[] parts = StringHelper.split(this.getDisplayName(), new char[0], (short)1);
            int length = parts.length;
            String result = StringHelper.trim(parts[length - 1]);
            if (length > 1) {
                result = StringHelper.concat(new String[]{result, ","});

                for(int index = 0; index < length - 1; ++index) {
                    result = StringHelper.concat(new String[]{result, " ", parts[index]});
                }
            }

            return result;
        }

        return retVal;
    }
}
