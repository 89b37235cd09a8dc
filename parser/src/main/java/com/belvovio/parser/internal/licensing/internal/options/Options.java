/*
 * Mutable set of settings in Values: a new instance starts with level and depth at 3, and every
 * flag, counter, timestamp and bit field cleared.
 */
package com.belvovio.parser.internal.licensing.internal.options;

public class Options {
	
	public static class Values {
		
		public int level;
				
		int depth;
		
		boolean dirty;
		
		int count;
		
		public boolean enabled;
		
		public boolean closed;
		
		public long timestamp;
		
		public int flags;

		public Values() {
			level = 3;
			depth = 3;
			dirty = false;
			count = 0;
			enabled = false;
			closed = false;
			timestamp = 0;
			flags = 0;
		}
	}
}
