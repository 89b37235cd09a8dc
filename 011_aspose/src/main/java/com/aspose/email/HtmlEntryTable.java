/*
 * Collects up to three tagged string entries in a fixed array for the inherited tag context.
 * addEntry fills the next slot. writeEntries hands flushEntries the count and one of two preset
 * ShortPair values, chosen by whether any entry was added. finish closes the tag through finishTag
 * and resets the count, so the same slots are reused.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class HtmlEntryTable extends HtmlTagContext
{
	private Entry[] entries;
	private int count;
	
	HtmlEntryTable(HtmlTokenWriter writer)
	{
		Class genericParam0 = null;
		// The Entry component class is looked up once and cached in the static entryClass.
		if(entryClass == null)
		{
			entryClass = genericParam0 = (new Entry[0]).getClass().getComponentType();
		}
		else
		{
			genericParam0 = entryClass;
		}
		
		entries = (Entry[]) SubnodeRecord.createArray(genericParam0, 3);
	}
	
	final void addEntry(OpCode header, String value)
	{
		// A fourth call before finish indexes past the three slots and throws.
		entries[count].tag = header;
		entries[count].value = value;
		entries[count].position = 0;
		count++;
	}
	
	final void writeEntries(boolean restartable)
	{
		super.flushEntries(restartable, count, (count == 0 ? emptyPair : entriesPair.copy()));
	}
	
	final void finish(boolean save, OpCode tag, boolean restartable)
	{
		super.finishTag(save, tag, restartable);
		count = 0;
	}
	
	private static ShortPair entriesPair = new ShortPair((short)7, (short)135);
	private static ShortPair emptyPair = new ShortPair((short)7, (short)7);
	
	private static Version version = new Version((short)56, (short)63);
	
	/**
	 * copy and both clone methods build a new Entry with the same field values, sharing the tag
	 * object.
	 */
	private static class Entry extends Struct
	{
		public Entry()
		{
		}
		
		OpCode tag = new OpCode();
		
		String value;
		int position;
		
		private void copyTo(Entry target)
		{
			target.tag = tag;
			target.value = value;
			target.position = position;
		}
		private Entry copy()
		{
			Entry result = new Entry();
			copyTo(result);
			return result;
		}
		public Object clone()
		{
			return copy();
		}
		
		private static boolean assertionsDisabled = !HtmlEntryTable.class.desiredAssertionStatus();
		
		/**
		 * With assertions enabled a null argument raises AssertionError; otherwise it yields
		 * false. tag compares by reference and value with areEqual.
		 */
		public boolean equals(Object obj)
		{
			if (!assertionsDisabled && obj == null)
			{
				throw new AssertionError();
			}
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Entry))
			{
				return false;
			}

			Entry other = (Entry) obj;
			Entry self = this;

			if (other.tag != self.tag || ( !(com.aspose.ms.System.ObjectUtil.areEqual(other.value, self.value)) || other.position != self.position))
			{
				return false;
			}
			return true;
		}
		
		public Object Clone()
		{
			return copy();
		}
		
		public void CloneTo(Object target)
		{
			copyTo((Entry) target);
		}
	}
	
	static Class entryClass;
}
