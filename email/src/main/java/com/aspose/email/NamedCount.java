/*
 * Holds a name and a count set by the two-argument constructor; there are no setters, and the
 * no-argument constructor leaves them null and 0.
 */
package com.aspose.email;

class NamedCount 
	{
		private String name;
		private int count;

		public NamedCount ()
		{
		}
		
		NamedCount (String name, int count)
		{
			this.name = name;
			this.count = count;
		}

		final String getName ()
		{
			return name;
		}

		final int getCount ()
		{
			return count;
		}
	}
