/*
 * Holds a fixed table of 50 header entries and answers questions about it. Each entry has a
 * position, a name and a flag saying whether its value needs encoding. getName reads a name by
 * position. requiresEncoding and canonicalize look a name up through indexByName, a dictionary
 * filled from the table once at class load. Lookups never change the table, so every caller shares
 * the same static data. Unknown names give false from requiresEncoding and come back unchanged
 * from canonicalize.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class KnownHeaders
{
    // -1 and 50 stand for "no known header"
    static String getName(int index)
    {
        switch (index)
        {
            case -1:
            	return null;

            case 50:
            	return null;

        }
        // Any other index outside 0 to 49 throws ArrayIndexOutOfBoundsException; inside that range
        // the entry at that position is read, and each entry's position equals its index field.
        return entries[index].name;
    }

    static boolean requiresEncoding(String name)
    {
        // The one-element array acts as an out parameter for tryGetValue; index is read in every
        // case but used only when found is true.
        Integer[] indexOut = new Integer[]{0};
        boolean found = indexByName.tryGetValue(name, indexOut);
        int index = indexOut[0];
	    if (found)
		    return entries[index].encoded;
	    else
		    return false;
    }

    /**
     * Known names come back in the spelling stored in the table, so callers get one form per
     * header; unknown names are returned as given.
     */
    static String canonicalize(String name)
    {
        Integer[] indexOut = new Integer[]{0};
        boolean found = indexByName.tryGetValue(name, indexOut);
        int index = indexOut[0];
        if (found)
            return entries[index].name;
        else
            return name;
    }

    /**
     * Value-style record built on Struct: Clone, clone and copy all produce a new HeaderName
     * holding the same three fields through copyTo.
     */
    private static class HeaderName extends Struct
    {
	    @Override
	    public Object Clone()
	    {
		    return copy();
	    }

	    @Override
	    public void CloneTo(Object memberwiseClone)
	    {
		    copyTo(((KnownHeaders.HeaderName)memberwiseClone));
	    }

	    public HeaderName()
	    {

	    }

	    public HeaderName (int index, String name, boolean encoded)
	    {
	        this.index = index;
	        this.name = name;
	        this.encoded = encoded;
	    }

	    /**
	     * Overwrites all three fields of dest, so dest must be non-null and ends up equal to this
	     * under equals.
	     */
	    public void copyTo(HeaderName dest)
	    {
	        dest.name = this.name;
	        dest.encoded = this.encoded;
	        dest.index = this.index;
	    }

	    public HeaderName copy()
	    {
	    	HeaderName dest = new HeaderName();
	    	copyTo(dest);
	    	return dest;
	    }

		@Override
		public Object clone()
		{
			return copy();
		}

	    public int index;
	    public String name;
	    public boolean encoded;

        private boolean sameAs(HeaderName obj)
        {
            return NullSafeEquality.UniqueIdentifierEquals(obj.name, this.name) && obj.encoded == this.encoded && obj.index == this.index;
        }

        /**
         * Mixes the three fields with multiplier 31; for index 0, encoded false and a null name:
         * 31*1+0=31, then 31*31+1237=2198, then 31*2198+0=68138.
         */
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.index;
            result = prime * result + (this.encoded ? 1231 : 1237);
            result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
            return result;
        }

        /**
         * With assertions off, a null argument reaches the next check and yields false; otherwise
         * equality needs the same type and all three fields equal through sameAs.
         */
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (NullSafeEquality.ReferenceEquals(null, obj))
                return false;
            if (NullSafeEquality.ReferenceEquals(this, obj))
                return true;
            if (!(obj instanceof HeaderName))
                return false;

            return sameAs((HeaderName) obj);

        }
    }

    /**
     * The dictionary stores each entry's array position, so entries must stay in order with each
     * index field equal to its position.
     */
    private static final HeaderName[] entries =
    {
        new HeaderName(0, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(1, "", false),
        new HeaderName(2, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(3, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(4, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(5, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(6, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(7, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(8, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(9, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(10, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(11, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(12, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(13, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(14, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(15, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(16, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(17, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(18, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(19, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(20, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(21, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(22, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(23, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(24, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(25, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(26, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(27, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(28, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(29, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(30, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(31, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(32, "", false),
        new HeaderName(33, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(34, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(35, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(36, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(37, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(38, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(39, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(40, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(41, ByteStringHelper.decode(new byte[] {}), false),
        new HeaderName(42, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(43, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(44, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(45, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(46, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(47, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(48, ByteStringHelper.decode(new byte[] {}), true),
        new HeaderName(49, ByteStringHelper.decode(new byte[] {}), true),
    };

    /**
     * Capacity 50 matches the table size; the given comparer decides which spellings count as the
     * same name for every lookup.
     */
    private static final Dictionary<String, Integer> indexByName = new Dictionary<String, Integer>(50, StringComparers.getComparer());

    /**
     * Java runs static initializers in textual order, so this block must stay after entries and
     * indexByName or it would meet null fields.
     */
    static
    {
        for (int i = 0; i < entries.length; i++)
        {
            indexByName.addItem(entries[i].name, i);
        }
    }
}
