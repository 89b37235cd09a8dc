/*
 * Holds a reply's name, target, counters, duration and timestamp, filled through package-private
 * setters and read through public getters. The duration and timestamp objects are created once in
 * the constructor, and their setters copy new values into those same objects.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class ServerReply extends RecurrenceRule2 {
	private String name;
	private String reason;
	private int code;
	private TimeSpan duration;
	private int attempts;
	private String target;
	private int retries;
	private int errors;
	private DateTime timestamp;
	
	public ServerReply() {
		super();
		duration = new TimeSpan();
		timestamp = new DateTime();
	}
	
	public final DateTime getTimestamp() {
		return timestamp;
	}
	
	/**
	 * CloneTo copies value into the existing timestamp object, so a reference taken earlier from
	 * getTimestamp sees the change; a null value throws NullPointerException.
	 */
	final void setTimestamp(DateTime value) {
		value.CloneTo(this.timestamp);
	}
	
	public final String getName() {
		return name;
	}
	
	final void setName(String value) {
		name = value;
	}
	
	final void setReason(String value) {
		reason = value;
	}
	
	final void setCode(int value) {
		code = value;
	}
	
	public final TimeSpan getDuration() {
		return duration;
	}
	
	final void setDuration(TimeSpan value) {
		value.CloneTo(this.duration);
	}
	
	public final String getTarget() {
		return target;
	}
	
	final void setTarget(String value) {
		target = value;
	}
	
	public final int getAttempts() {
		return attempts;
	}
	
	final void setAttempts(int value) {
		this.attempts = value;
	}
	
	public final int getRetries() {
		return retries;
	}
	
	final void setRetries(int value) {
		this.retries = value;
	}
	
	public final int getErrors() {
		return errors;
	}
	
	final void setErrors(int value) {
		this.errors = value;
	}
	
	@Override
	public String toString() {
		// Formats attempts, retries, errors, the base class text, a copy of the duration and the
		// target, in that argument order, into a pattern read through ResourceStringReader.
		return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { getAttempts(), getRetries(), getErrors(), super.toString(), getDuration().Clone(), getTarget() });
	}

}
