/*
 * Builds one Appointment from a keyed field stream, one field per call. A caller passes each field
 * key to invoke, and processKey finds the key's position in ItemStreamReader.fieldIdentifiers,
 * reads that field's value through the shared ItemStreamReader and StreamReader, and copies
 * selected values onto the appointment. The appointment sits in slot 0 of a caller-owned array, so
 * successive calls fill the same object. The reader methods return their results through
 * one-element arrays that act as output parameters.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.core.AppointmentExtractor;
import com.aspose.ms.System.StringHelper;

class AppointmentFieldReader extends Predicate
{
	/**
	 * The appointment array is stored by reference, so the caller sees the appointment created and
	 * filled in slot 0.
	 */
	AppointmentFieldReader(ItemStreamReader itemReader, Appointment[] appointment, StreamReader reader)
	{
		this.itemReader = itemReader;
		this.appointments = appointment;
		this.reader = reader;
	}

	final ItemStreamReader itemReader;
	final Appointment[] appointments;
	final StreamReader reader;

	@Override
	public boolean invoke(Object key)
	{
		return processKey((String) key);
	}

	/**
	 * Returns true for every key that is read without an exception, including keys that match no
	 * case. Each branch reads that field's value from the reader, even when the value is not
	 * stored on the appointment.
	 */
	public boolean processKey(String key) {
		String[] _string1 = new String[] { null };
		java.lang.Integer[] _integer1 = new java.lang.Integer[] { null };
		java.lang.Boolean[] _boolean1 = new java.lang.Boolean[] { null };
		boolean[] tz = new boolean[] { false };
		DateTime[] _ds1dt = new DateTime[] { DateTime.MinValue };
		// The appointment is created on the first call, so the first field of a stream starts a
		// new object and later fields add to it.
		if (appointments[0] == null) {
			appointments[0] = new Appointment();
		}

		String expectedType = StringDecoder.decode(new byte[] {});

		// The key's index in the identifier list picks the branch; a key whose index matches no
		// case reads nothing and falls to default.
		switch (ItemStreamReader.fieldIdentifiers.indexOf(key)) {
			case 49:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 51:
				itemReader.readString(reader, _string1);
				break;
			case 48:
				MailAddress[][] _attendees = new MailAddress[][]{null};
				itemReader.readMailAddresses(reader, _attendees);
				// A fresh collection replaces any earlier attendees, so if this key appears twice
				// only the last list is kept.
				appointments[0].setAttendees(new MailAddressCollection());
				appointments[0].getAttendees().addRange(Array.toGenericList(_attendees[0]));
				break;
			case 17:
				MailAddress _org1[] = new MailAddress[]{null};
				itemReader.readMailAddress(reader, _org1);
				appointments[0].setOrganizer(_org1[0]);
				break;
			case 27:
				itemReader.readString(reader, _string1);
				// A type value other than expectedType stops reading with a GoogleClientException
				// that names both values.
				if (!StringHelper.equals(_string1[0], expectedType)) {
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { _string1[0], expectedType }));
				}
				break;
			case 14:
				itemReader.readString(reader, _string1);
				break;
			case 38:
				itemReader.readDateTimes(reader, _ds1dt, _string1, tz);
				appointments[0].setStartDateTime(_ds1dt[0].Clone());
				if (!StringHelper.isNullOrEmpty(_string1[0])) {
					appointments[0].setStartTimeZone(_string1[0]);
				}
				// A true time zone flag ORs 1 into the appointment flags and keeps the other bits,
				// so flags 4 become 5; the end date branch never changes flags.
				if (tz[0]) {
					appointments[0].setFlags(appointments[0].getFlags() | 1);
				}
				break;
			case 37:
				MailAddress _org2[] = new MailAddress[]{null};
				itemReader.readMailAddress(reader, _org2);
				break;
			case 35:
				itemReader.readString(reader, _string1);
				appointments[0].setLocation(_string1[0]);
				break;
			case 36:
				itemReader.readString(reader, _string1);
				break;
			case 32:
				itemReader.readString(reader, _string1);
				break;
			case 28:
				itemReader.readString(reader, _string1);
				break;
			case 46:
				itemReader.readString(reader, _string1);
				appointments[0].setUniqueId(_string1[0]);
				break;
			case 44:
				itemReader.readString(reader, _string1);
				break;
			case 45:
				itemReader.readString(reader, _string1);
				break;
			case 42:
				itemReader.readString(reader, _string1);
				break;
			case 30:
				itemReader.readString(reader, _string1);
				break;
			case 40:
				java.lang.Boolean[] _boolean2 = new java.lang.Boolean[]{null};
				itemReader.readBooleanValue(reader, _boolean2);
				break;
			case 60:
				String[] _string2 = new String[]{null};
				String[] _string3 = new String[]{null};
				itemReader.readStrings(reader, _string2, _string3);
				break;
			case 56:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 53:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 50:
				Dictionary _idps = new Dictionary();
				Dictionary _ds1dt2 = new Dictionary();
				itemReader.readDictionaries(reader, _idps, _ds1dt2);
				break;
			case 59:
				Reminders[] remindersVar = new Reminders[]{null};
				itemReader.readReminders(reader, remindersVar);
				break;
			case 58:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 57:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 55:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 54:
				itemReader.readBooleanValue(reader, _boolean1);
				break;
			case 41:
				String[][] _ss1s = new String[][]{null};
				itemReader.readStringArrays(reader, _ss1s);
				break;
			case 52:
				Gadget[] gadget = new Gadget[]{null};
				itemReader.readGadgets(reader, gadget);
				break;
			case 47:
				itemReader.readInteger(reader, _integer1);
				// When no integer is read, the zone index keeps its previous value.
				if (_integer1[0] != null) {
					appointments[0].setZoneIndex(AppointmentExtractor.getZoneIndex(_integer1[0].intValue()));
				}
				break;
			case 39:
				itemReader.readDateTimes(reader, _ds1dt, _string1, tz);
				appointments[0].setEndDateTime(_ds1dt[0].Clone());
				if (!StringHelper.isNullOrEmpty(_string1[0])) {
					appointments[0].setEndTimeZone(_string1[0]);
				}
				break;
			case 43:
				itemReader.readDateTimes(reader, _ds1dt, _string1, tz);
				break;
			case 34:
				itemReader.readString(reader, _string1);
				appointments[0].setDescription(_string1[0]);
				break;
			case 33:
				itemReader.readString(reader, _string1);
				appointments[0].setSummary(_string1[0]);
				break;
			case 29:
				itemReader.readString(reader, _string1);
				break;
			case 31:
				itemReader.readString(reader, _string1);
				break;
			default:
				break;
		}
		return true;
	}
}
