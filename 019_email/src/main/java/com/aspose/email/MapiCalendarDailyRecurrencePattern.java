package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern {
	private long periodMinutes;
	private int dayOfWeek;

	public MapiCalendarDailyRecurrencePattern() {
		setFrequency(8202);
	}

	@Override
	int getTypeCode() {
		return 1440 * (int) periodMinutes;
	}

	@Override
	public long getPeriod() {
		return (periodMinutes & 0xFFFFFFFFL) / 1440L;
	}

	@Override
	public void setPeriod(long value) {
		periodMinutes = (value & 0xFFFFFFFFL) * 1440L;
	}

	/**
	 * This property defines the flags for the days of the week for
	 * weekly recurring meetings. Only used if the pattern type is "WEEK".
	 * Flag values are sunday = 0x01, monday = 0x02, tuesday = 0x04,
	 * wednesday = 0x08, thursday = 0x10, friday = 0x20, saturday = 0x40
	 */
	public final int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * This property defines the flags for the days of the week for
	 * weekly recurring meetings. Only used if the pattern type is "WEEK".
	 * Flag values are sunday = 0x01, monday = 0x02, tuesday = 0x04,
	 * wednesday = 0x08, thursday = 0x10, friday = 0x20, saturday = 0x40
	 */
	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}

	@Override
	void readFrom(BinaryReader reader) {
		if (getPatternType() == 0) {
			return;
		} else if (getPatternType() == 1) {
			// day mask byte followed by 3 padding bytes
			dayOfWeek = (int) (reader.readByte() & 0xFF);
			reader.skip(3);
		}
	}

	@Override
	RecurrenceRule2 toRecurrenceStructure() {
		RecurrenceRule2 recurrenceRule =
			new RecurrenceRule2(getPatternType() == 1 ? RecurrenceRule2.WEEKLY
				: RecurrenceRule2.DAILY, (int) (getOccurrenceCount() & 0xFFFFFFFFL));
		recurrenceRule.setInterval((int) (getPeriod() & 0xFFFFFFFFL));
		if (getPatternType() == 1) {
			if ((dayOfWeek & 0x01) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Default);
			}
			if ((dayOfWeek & 0x02) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Secondary);
			}
			if ((dayOfWeek & 0x04) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Tertiary);
			}
			if ((dayOfWeek & 0x08) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Quaternary);
			}
			if ((dayOfWeek & 0x10) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Quinary);
			}
			if ((dayOfWeek & 0x20) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Senary);
			}
			if ((dayOfWeek & 0x40) > 0) {
				recurrenceRule.getDays().add(LanguageTag.Septenary);
			}
		}

		return recurrenceRule;
	}
}
