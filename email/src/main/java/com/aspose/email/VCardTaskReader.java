/*
 * Builds a Task from the key/value lines the base class parsed from vCard bytes. buildTask reads
 * each field by key, using the base class's getDate and getValue for dates and text, and local
 * helpers for method, priority, percent complete and status. Each helper takes the first line with
 * a matching key. When a line is absent, the defaults are the minimum date, null text, method 0,
 * normal priority and 0 percent, and status is set only when present.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.NotSupportedException;

class VCardTaskReader extends VCardBase
{
	/** 
	 Reads the vCard content from a byte array.
	 
	 @param taskBytes The vCard content as a byte array.
	*/
	public VCardTaskReader(byte[] taskBytes)
	{
		super(taskBytes);
	}

	/** 
	 Builds task from vCard data.
	 
	 @return The parsed task.
	*/
	public final Task buildTask()
	{
		Task task = new Task();

		task.setStartDateTime(this.getDate(StringDecoder.decode(new byte[] {})).Clone());
		task.setDueDateTime(this.getDate(StringDecoder.decode(new byte[] {})).Clone());
		task.setBody(this.getValue(StringDecoder.decode(new byte[] {})));
		task.setHtmlBody(this.getValue(StringDecoder.decode(new byte[] {})));
		task.setSubject(this.getValue(""));
		task.setUniqueId(this.getValue(""));
		// The sequence value goes through toEpochMillis, the same numeric extraction used for
		// dates, and is narrowed to int; a value the pattern rejects becomes -1.
		task.setSequenceId( (int)toEpochMillis(this.getValue(StringDecoder.decode(new byte[] {}))));
		task.setMethod( this.getMethod());
		task.setLocation( this.getValue(""));
		task.setPriority( this.getPriority().getValue());
		task.setPercentComplete( this.getPercentComplete());

		// A missing or empty status leaves the task's status untouched; any other value must be
		// known to parseStatus, or buildTask throws.
		String status = this.getValue(StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(status))
		{
			task.setStatus(parseStatus(status));
		}

		return task;
	}

	private static int parseStatus(String status)
	{
		// The statusLookup index is returned as the status code, so entry order there fixes the
		// numbering; unknown text throws NotSupportedException.
		switch (statusLookup.indexOf(status))
		{
		case 0:
		return 0;
		case 1:
		return 1;
		case 2:
		return 2;
		case 3:
		return 3;
		case 4:
		return 4;
		default:
			throw new NotSupportedException(StringUtil.concat(new String[] { }));
		}
	}

	private float getPercentComplete()
	{
		VCardLine pcLine = this.lines.find(
			new Predicate() {
				public boolean matches(VCardLine match) 
				{ 
					return StringDecoder.decode(new byte[] {}).equals(match.getKey()); 
				}

				@Override
				public boolean invoke(Object o)
				{
					return matches((VCardLine)o);
				}
			});

		// A missing, null or unparsable value yields 0; for example, 45.5 gives 45.5F, while abc
		// gives 0.
		if (pcLine != null && pcLine.getValue() != null)
		{
			float[] output = new float[] {0.0F};
			boolean success = FloatHelper.tryParse(pcLine.getValue(), output);
			float result = output[0];
			if (success)
			{
				return result;
			}
		}
		return 0.0F;
	}

	private MailPriority getPriority()
	{
		VCardLine priority = this.lines.find(
			new Predicate()
			{
				public boolean matches(VCardLine match) { 
					return StringDecoder.decode(new byte[] {}).equals(match.getKey()); 
				}

				@Override
				public boolean invoke(Object o) {
					return matches((VCardLine)o);
				}
			});
		if (priority != null)
		{
			// Only 1, 5 and 9 are recognised, as high, normal and low; any other value, such as 3,
			// falls back to normal, just like a missing line.
			switch(priority.getValue())
			{
			case "1":
				return MailPriority.High;
			case "5":
				return MailPriority.Normal;
			case "9":
				return MailPriority.Low;
			default:
				break;
			}
		}
		return MailPriority.Normal;
	}

	private int getMethod()
	{
		VCardLine methodLine = this.lines.find(
			new Predicate()
			{
				public boolean matches(VCardLine match) { 
					return StringDecoder.decode(new byte[] {}).equals(match.getKey()); 
				}

				@Override
				public boolean invoke(Object o) {
					return matches((VCardLine)o);
				}
			});
		if (methodLine != null)
		{
			// Compares the value with eight names in turn and returns the 1-based position of the
			// first equal one; no line or no match gives 0.
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 1;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 2;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 3;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 4;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 5;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 6;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 7;
			if (methodLine.getValue().equals(StringDecoder.decode(new byte[] {}))) return 8;
		}
		return 0;
	}

	private static final ColorIndex statusLookup = new ColorIndex(StringDecoder.decode(new byte[] {}),
									StringDecoder.decode(new byte[] {}),
									StringDecoder.decode(new byte[] {}),
									StringDecoder.decode(new byte[] {}),
									StringDecoder.decode(new byte[] {}));
}
