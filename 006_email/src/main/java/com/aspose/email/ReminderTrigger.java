/*
 * Describes a reminder as either a relative duration anchored at Start or End, or an absolute
 * date-time. DateTime.MinValue means no absolute time is set. The setters keep the two forms
 * exclusive: a non-null duration resets the time to MinValue, and a time other than MinValue
 * clears the duration. toRecord turns the trigger into a ReminderRecord, and the record
 * constructor reads one back.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public class ReminderTrigger {
	private ReminderDuration duration;

	private DateTime dateTime = DateTime.MinValue.Clone();

	private int related = ReminderRelated.Start;

	private ReminderTrigger() {
	}

	ReminderTrigger(ReminderRecord record) {
		ArgumentChecks.requireNonNull(record, StringDecoder.decode(new byte[] {}));

		if (record.getParsedValue() != null) {
			this.duration = new ReminderDuration((record.getParsedValue()));
			// Only RelatedType.SECOND maps to End, and any other value falls back to Start.
			// toRecord applies the reverse mapping.
			this.related = record.getContentLine().getRelated() == RelatedType.SECOND ? ReminderRelated.End : ReminderRelated.Start;
		} else {
			record.getZonedTime().toDateTime().CloneTo(dateTime);
		}
	}

	public ReminderTrigger(Date dateTime) {
		this(DateTime.fromJava(dateTime));
	}

	ReminderTrigger(DateTime dateTime) {
		dateTime.CloneTo(this.dateTime);
	}

	/**
	 * No check is made here, so a null duration leaves both forms unset.
	 */
	public ReminderTrigger(ReminderDuration duration, final int related) {
		this.duration = duration;
		this.related = related;
	}

	public final ReminderDuration getDuration() {
		return duration;
	}

	public final void setDuration(ReminderDuration value) {
		this.duration = value;
		if (this.duration != null) {
			// Setting a null duration leaves the current date-time as it is.
			DateTime.MinValue.CloneTo(this.dateTime);
		}
	}

	public final Date getDateTime() {
		return DateTime.toJava(getTime());
	}

	DateTime getTime() {
		return dateTime;
	}

	public final void setDateTime(Date value) {
		setTime(DateTime.fromJava(value));
	}

	void setTime(DateTime value) {
		value.CloneTo(this.dateTime);
		if ((DateTime.op_Inequality(dateTime, DateTime.MinValue))) {
			this.duration = null;
		}

	}

	public final int getRelated() {
		return related;
	}

	public final void setRelated(int value) {
		this.related = value;
	}

	final ReminderRecord toRecord() {
		ReminderRecord record = new ReminderRecord();

		if (duration != null) {
			record.setParsedValue(duration.toComponents());
			if (related == ReminderRelated.Start) {
				record.getContentLine().setRelated(RelatedType.FIRST);
			} else {
				record.getContentLine().setRelated(RelatedType.SECOND);
			}
			return record;
		} else if ((DateTime.op_Inequality(dateTime, DateTime.MinValue))) {
			// The absolute time is converted to universal time before it is wrapped in the record.
			ZonedTime time = new ZonedTime(((dateTime.toUniversalTime()).Clone()), true);
			return new ReminderRecord(time);
		} else {

			// This is reached when the duration is null and the time is still MinValue, for
			// example after setDuration(null) on a trigger that never had a time.
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

	}
}
