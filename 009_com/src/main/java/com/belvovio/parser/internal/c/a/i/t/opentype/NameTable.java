/*
 * Stores name strings per platform ID, with one table for each recognised platform (1, 2, 4, 6),
 * keyed by language ID. Lookups prefer language 1033 and otherwise take the first value the table
 * enumerates. getNameRecords pairs each platform-4 entry with a platform-1 name for the same
 * language where possible.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.api.impl.engine.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.core.api.impl.engine.operators.Operators;
import com.belvovio.parser.internal.core.api.impl.system.IDisposable;

import java.util.Iterator;

public class NameTable {
	
	private final Hashtable2 macintoshNames = new Hashtable2();
	private final Hashtable2 iso10646Names = new Hashtable2();
	private final Hashtable2 windowsNames = new Hashtable2();
	private final Hashtable2 customNames = new Hashtable2();
	
	public void addName(int platformId, int languageId, String value) {
		// Null or empty values are dropped, and unrecognised platform IDs are ignored without
		// error.
		if(!CommonUtils.isNotEmpty(value))
			return;
		
		Hashtable2 table = this.selectTable(platformId);
		if(table != null)
			table.put(languageId, value);		
	}
	
	/**
	 * Throws when getName finds nothing, that is, for an unrecognised platform or an empty table.
	 */
	public String getRequiredName(int platformId) {
		String name = this.getName(platformId);
		if(name == null)
			throw new InvalidOperationException2("Requested a name string that is not present in the font.");
		return name;
	}
	
	public String getName(int platformId) {
		Hashtable2 table = this.selectTable(platformId);
		if(table == null)
			return null;
		
		if(table.size() <= 0)
			return null;
		
		// Language 1033 is preferred; otherwise the result depends on Hashtable2's enumeration
		// order.
		String value = (String)table.get(1033);
		if(value == null)
			value = (String)getFirstValue(table);
		
		return value;
	}
	
	public String getNameByLanguage(int platformId, int languageId) {
		Hashtable2 table = this.selectTable(platformId);
		if(table == null)
			return null;
		
		if(table.size() <= 0)
			return null;
		
		// Yields null when that language has no entry.
		return Operators.CastTo(table.get(languageId), String.class);
	}
	
	/**
	 * Unlike getName, a recognised but empty platform gives an empty array rather than null.
	 */
	public String[] getAllNames(int platformId) {
		Hashtable2 table = this.selectTable(platformId);
		if(table == null)
			return null;
		
		String[] result = new String[table.size()];
		int index = 0;
		Iterator enumerator = table.getValues().iterator();
		while (enumerator.hasNext())
			result[index++] = (String)enumerator.next();
		return result;
	}
	
	/**
	 * Gives null unless both the platform-4 and platform-1 tables hold names; otherwise there is
	 * one record per platform-4 entry.
	 */
	NameRecord[] getNameRecords() {
		Hashtable2 windows = this.selectTable(4);
		Hashtable2 mac = this.selectTable(1);
		if ((windows == null) || (mac == null) || (windows.size() == 0) || (mac.size() == 0))
			return null;
		
		NameRecord[] result = new NameRecord[windows.size()];
		int i = 0;
		Iterator enumerator = windows.toEntries();
		try {
			while (enumerator.hasNext()) {
				KeyValuePair pair = (KeyValuePair)enumerator.next();
				// The platform-1 name is chosen by the same language ID, then 1033, then the first
				// stored value. That table is non-empty here, so the last step finds an entry.
				String name = (String)mac.get(pair.getKey());
				if (name == null)
					name = (String)mac.get(1033);
				if (name == null)
					name = (String)getFirstValue(mac);
				
				// The platform-1 name goes first and the platform-4 name second.
				result[i++] = new NameRecord(name, (String)pair.getValue());
			}
		}
		finally
		{
			// Runs even when building a record throws, so a disposable enumerator is always
			// released.
			if(Operators.IsInstance(enumerator, IDisposable.class))
				((IDisposable)enumerator).dispose();
		}
		
		return result;
	}
	
	private Hashtable2 selectTable(int platformId) {
		switch (platformId) {
			case 1: return this.macintoshNames;
			case 2: return this.iso10646Names;
			case 4: return this.windowsNames;
			case 6: return this.customNames;
			default: return null;
		}
	}

	/**
	 * Returns null for an empty table.
	 */
	private static Object getFirstValue(Hashtable2 table) {
		Iterator<?> iterator = table.getValues().getNonGenericEnumerator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}
}
