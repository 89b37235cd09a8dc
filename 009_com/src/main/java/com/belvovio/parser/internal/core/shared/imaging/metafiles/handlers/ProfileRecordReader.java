/*
 * Builds a ProfileRecord from a base record, a caller-supplied profile type and offset, and stream
 * fields: a 16-bit style, a skipped 16-bit value, then width, flags and height as 32-bit values.
 */
package com.belvovio.parser.internal.core.shared.imaging.metafiles.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ProfileRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

/**
 * Helper class for EMF record reading.
 */
public final class ProfileRecordReader {
	public static ProfileRecord readProfile(EmfRecord record, BinaryReader reader, int profileType, long profileOffset) {
		ProfileRecord profileRecord = new ProfileRecord(record);
		profileRecord.setProfileType(profileType);
		profileRecord.setOffset(profileOffset);
		profileRecord.setStyle(reader.readInt16());

		// value is read and discarded
		reader.readInt16();

		profileRecord.setWidth(reader.readInt32());
		profileRecord.setFlags(reader.readInt32());
		profileRecord.setHeight(reader.readInt32());

		// The stream moves by the height value with origin 1, whereas the codecs here pass origin
		// 0 with absolute positions.
		reader.getBaseStream().seek(profileRecord.getHeight(), 1);
		return profileRecord;
	}
}
