/*
 * Keeps a fixed table of 48 tag entries, each with a name, an id and a flag, and answers lookups
 * both ways. Ids index the entries array directly. Names go through indexByName, a dictionary from
 * each entry's name to its array position, which the static block builds. getName maps an id to a
 * name, and isSupported, getCanonical and matchesId map a name back through the dictionary to its
 * flag, stored spelling or id.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class KnownTagTable
{
	/**
	 * Value-style entry: copy, clone and Clone all build a new TagEntry through copyTo, and
	 * equality compares all three fields.
	 */
	private static class TagEntry extends Struct
	{
		public String name;
		public boolean flag;
		public int id;

		public TagEntry()
		{
		}

		public TagEntry(int id, String name, boolean flag)
		{
			this.id = id;
			this.name = name;
			this.flag = flag;
		}

		/**
		 * Overwrites every field of the target; a null target throws NullPointerException.
		 */
		public void copyTo(TagEntry targetStruct)
		{
			TagEntry target = targetStruct;
			target.name = this.name;
			target.flag = this.flag;
			target.id = this.id;
		}

		public TagEntry copy()
		{
			TagEntry newStruct = new TagEntry();
			copyTo(newStruct);
			return newStruct;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsEntry(TagEntry other)
		{
			return ((com.aspose.email.internal.b.ObjectComparer.areEqual(other.name, this.name)) && (other.flag == this.flag) && (other.id == this.id));
		}

		/** 
		 Returns a hash code for this instance.
		 
		 @return A 32-bit integer that is the hash code for this instance.
		*/
		@Override
		public int hashCode()
		{
			// Follows the 31-multiplier pattern, using 1231 for true and 1237 for false. For id 0,
			// flag true and a null name, the result goes 31, then 2192, then 67952.
			final int prime = 31;
			int result = 1;
			result = prime * result + id;
			result = prime * result + ((flag) ? 1231 : 1237);
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		/** 
		 Returns a value indicating whether this instance is equal to a specified
		 object.
		 
		 @param obj An object to compare with this instance.
		 @return true if obj is a TagEntry equal to this instance;
		 otherwise, false.
		*/
		@Override
		public boolean equals(Object obj)
		{
			// With assertions enabled, a null obj fails here with AssertionError; with them
			// disabled, the next check returns false.
			assert obj != null;
			if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
				return false;
			if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof TagEntry))
				return false;
			TagEntry toCmp = (TagEntry)obj;
			{
					return equalsEntry(toCmp);
			}
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(final Object target)
		{
			// Any target that is not a TagEntry throws ClassCastException.
			copyTo((TagEntry)target);
		}
	}

	/**
	 * Each entry's id equals its index in this array, which getName and matchesId rely on; this
	 * array is assigned before indexByName and the static block that reads it.
	 */
	private static final TagEntry[] entries = new TagEntry[]
	{
		new TagEntry(0, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(1, "", true),
		new TagEntry(2, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(3, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(4, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(5, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(6, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(7, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(8, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(9, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(10, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(11, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(12, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(13, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(14, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(15, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(16, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(17, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(18, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(19, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(20, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(21, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(22, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(23, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(24, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(25, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(26, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(27, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(28, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(29, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(30, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(31, "", true),
		new TagEntry(32, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(33, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(34, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(35, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(36, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(37, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(38, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(39, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(40, EncodedStrings.decode(new byte[]{}), false),
		new TagEntry(41, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(42, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(43, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(44, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(45, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(46, EncodedStrings.decode(new byte[]{}), true),
		new TagEntry(47, EncodedStrings.decode(new byte[]{}), true)
	};

	/**
	 Returns the canonical name of the tag specified.
	 
	 @param id The tag.
	 @return A {@link String} containing the canonical name of the tag, or null if the tag is unknown.
	*/
	static String getName(int id)
	{
		// Ids -1 and 48 give null; any other id outside 0 to 47 throws
		// ArrayIndexOutOfBoundsException.
		switch (id)
		{
			case -1:

			case 48: /*Count*/
				return null;
		}
		return entries[id].name;
	}

	static boolean isSupported(String hdr)
	{
		Integer[] tmpOut0 = new Integer[]{0};
		// The found index comes back through the one-element array and is used only when
		// tryGetValue returns true.
		boolean tmpReturn0 = indexByName.tryGetValue(hdr, tmpOut0);
		int index = tmpOut0[0];
		if (tmpReturn0)
		{
			return entries[index].flag;
		}
		return false;
	}

	static String getCanonical(String s)
	{
		Integer[] tmpOut0 = new Integer[]{0};
		boolean tmpReturn0 = indexByName.tryGetValue(s, tmpOut0);
		int index = tmpOut0[0];
		if (tmpReturn0)
		{
			return entries[index].name;
		}
		// Unknown names come back unchanged.
		return s;
	}

	static boolean matchesId(String s, int id)
	{
		Integer[] tmpOut0 = new Integer[]{0};
		// True only when the name is found and its index equals id; for example, a name stored at
		// index 15 matches id 15 and no other.
		int i = ((indexByName.tryGetValue(s, tmpOut0) && tmpOut0[0] == id) ? 1 : 0);
		int index = tmpOut0[0];
		if (i != 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Sized for the 48 entries and keyed with StringComparers.getKeyComparer, so name matching
	 * follows that comparer rather than plain equals.
	 */
	private static final Dictionary<String, Integer> indexByName = new Dictionary<String, Integer>(48, StringComparers.getKeyComparer());

	static
	{
		// Depends on the textual order of static initializers: entries and indexByName must both
		// be assigned before this block runs.
		for (int x = 0; x < entries.length; x++)
		{
			indexByName.addItem(entries[x].name, x);
		}
	}
}
