/*
 * Handles one key while the enclosing reader parses reminders, storing results in a one-slot array
 * that the caller shares.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class ReminderKeyPredicate extends Predicate
{
	final ItemStreamReader owner;
	final com.aspose.email.system.io.StreamReader reader;
	final Reminders[] reminders;
	ReminderKeyPredicate(ItemStreamReader Outer, Reminders[] reminders, com.aspose.email.system.io.StreamReader reader)
	{
		owner = Outer;
		this.reminders = reminders;
		this.reader = reader;
	}
	public boolean handleKey(String s) {
		boolean[] useDefault = new boolean[1];

		// Created on the first key, so later keys update the same object.
		if (reminders[0] == null)
			reminders[0] = new Reminders();

		// Only key-table index 0 is read, as a boolean into UseDefault. Other keys are skipped,
		// and true is still returned.
		switch (ItemStreamReader.keyTable.indexOf(s))
		{
			case 0:
				owner.readBoolean(reader, useDefault);
				reminders[0].setUseDefault(useDefault[0]);
				break;
		}

		return true;
	}
	@Override public boolean invoke(Object key) {
		return handleKey((String)key);
	}
}
