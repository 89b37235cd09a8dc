/*
 * Reads one named appointment property from a text stream and applies it to an appointment held in
 * a one-element array shared with the caller. invoke, the Predicate entry point, casts its
 * argument to a property name and passes it to readProperty. readProperty looks up the name's
 * index in ItemReader.propertyLayout and picks the matching ItemReader call. The appointment is
 * created on the first call and filled across later ones. Only organizer, summary, description,
 * location, start, end, unique id, sequence and attendees are stored; other values are read and
 * dropped. Every path returns true, except a mismatched object type, which throws
 * GoogleClientException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class AppointmentPropertyReader extends Predicate {
	/**
	 * Shared with the caller so the appointment built here stays visible outside; slot 0 is filled
	 * lazily by readProperty.
	 */
	final Appointment[] appointmentHolder;
	final StreamReader reader;
	final ItemReader itemReader;

	AppointmentPropertyReader(ItemReader itemReader, Appointment[] appointmentHolder, StreamReader reader) {
		super();
		this.itemReader = itemReader;
		this.appointmentHolder = appointmentHolder;
		this.reader = reader;
	}

	public boolean readProperty(String propertyName) {
		// These one-element arrays serve as out parameters for the ItemReader calls; they are
		// fresh on each call, with the date starting at DateTime.MinValue and dateOnly at false.
		String[] textValue = new String[]{null};
		Integer[] integerValue = new Integer[]{null};
		Boolean[] flagValue = new Boolean[]{null};
		boolean[] dateOnly = new boolean[]{false};
		DateTime[] dateValue = new DateTime[]{DateTime.MinValue.Clone()};
		if (this.appointmentHolder[0] == null) {
			this.appointmentHolder[0] = new Appointment();
		}

		// The object type that case 27 requires; it is compared ordinally, so every character,
		// case included, must match exactly.
		String expectedType = XorStringDecoder.decode(new byte[]{});
		// Any index without its own case falls to default, which reads nothing from the stream and
		// still returns true.
		switch(ItemReader.propertyLayout.getIndex(propertyName)) {
			// The value is read only to move past it; nothing is stored on the appointment.
			case 14:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 17:
				MailAddress[] organizer = new MailAddress[]{null};
				this.itemReader.readMailAddress(this.reader, organizer);
				this.appointmentHolder[0].setOrganizer(organizer[0]);
				return true;
			case 27:
				this.itemReader.readString(this.reader, textValue);
				if (!StringUtils.equalsOrdinal(textValue[0], expectedType)) {
					// The message reports both the type that was read and the expected one, and
					// reading stops at this property.
					throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{textValue[0], expectedType}));
				}

				return true;
			case 28:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 29:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 30:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 31:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 32:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 33:
				this.itemReader.readString(this.reader, textValue);
				this.appointmentHolder[0].setSummary(textValue[0]);
				return true;
			case 34:
				this.itemReader.readString(this.reader, textValue);
				this.appointmentHolder[0].setDescription(textValue[0]);
				return true;
			case 35:
				this.itemReader.readString(this.reader, textValue);
				this.appointmentHolder[0].setLocation(textValue[0]);
				return true;
			case 36:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 37:
				MailAddress[] ignoredAddress = new MailAddress[]{null};
				this.itemReader.readMailAddress(this.reader, ignoredAddress);
				return true;
			case 38:
				// Start: the parsed time is cloned into the appointment, non-empty zone text sets
				// the start zone, and a date-only value sets the lowest flag bit, so flags 4
				// becomes 5 (4 | 1).
				this.itemReader.readDateTime(this.reader, dateValue, textValue, dateOnly);
				this.appointmentHolder[0].setStartDateTime(dateValue[0].Clone());
				if (!StringUtils.isNullOrEmpty(textValue[0])) {
					this.appointmentHolder[0].setStartTimeZone(textValue[0]);
				}

				if (dateOnly[0]) {
					this.appointmentHolder[0].setFlags(this.appointmentHolder[0].getFlags() | 1);
				}

				return true;
			case 39:
				// End mirrors start but never touches the flags, so date-only marking comes from
				// the start value alone.
				this.itemReader.readDateTime(this.reader, dateValue, textValue, dateOnly);
				this.appointmentHolder[0].setEndDateTime(dateValue[0].Clone());
				if (!StringUtils.isNullOrEmpty(textValue[0])) {
					this.appointmentHolder[0].setEndTimeZone(textValue[0]);
				}

				return true;
			case 40:
				Boolean[] ignoredFlag = new Boolean[]{null};
				this.itemReader.readBoxedBoolean(this.reader, ignoredFlag);
				return true;
			case 41:
				String[][] ignoredArray = new String[][]{null};
				this.itemReader.readStringArray(this.reader, ignoredArray);
				return true;
			case 42:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 43:
				// Read into the same scratch arrays used for start and end, but not stored.
				this.itemReader.readDateTime(this.reader, dateValue, textValue, dateOnly);
				return true;
			case 44:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 45:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 46:
				this.itemReader.readString(this.reader, textValue);
				this.appointmentHolder[0].setUniqueId(textValue[0]);
				return true;
			case 47:
				this.itemReader.readInteger(this.reader, integerValue);
				// A missing integer leaves the sequence id unchanged; otherwise the number is
				// stored as text produced by IntFormatter.
				if (integerValue[0] != null) {
					this.appointmentHolder[0].setSequenceId(IntFormatter.format(integerValue[0].intValue()));
				}

				return true;
			case 48:
				MailAddress[][] attendees = new MailAddress[][]{null};
				this.itemReader.readMailAddresses(this.reader, attendees);
				// Attendees are replaced rather than merged: a new collection is set before the
				// addresses just read are added.
				this.appointmentHolder[0].setAttendees(new MailAddressCollection());
				this.appointmentHolder[0].getAttendees().addRange(Array.toGenericList(attendees[0]));
				return true;
			case 49:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 50:
				Dictionary firstMap = new Dictionary();
				Dictionary secondMap = new Dictionary();
				// Both dictionaries are filled by the reader and then discarded.
				this.itemReader.readDictionaries(this.reader, firstMap, secondMap);
				return true;
			case 51:
				this.itemReader.readString(this.reader, textValue);
				return true;
			case 52:
				Gadget[] gadgets = new Gadget[]{null};
				this.itemReader.readGadgets(this.reader, gadgets);
				return true;
			case 53:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 54:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 55:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 56:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 57:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 58:
				this.itemReader.readBoxedBoolean(this.reader, flagValue);
				return true;
			case 59:
				Reminders[] reminders = new Reminders[]{null};
				this.itemReader.readReminders(this.reader, reminders);
				return true;
			case 60:
				String[] firstValue = new String[]{null};
				String[] secondValue = new String[]{null};
				this.itemReader.readStringPair(this.reader, firstValue, secondValue);
				return true;
			default:
				return true;
		}
	}

	/**
	 * A value that is not a String fails the cast with ClassCastException before any reading
	 * happens.
	 */
	@Override
	public boolean invoke(Object value) {
		return this.readProperty((String) value);
	}
}
