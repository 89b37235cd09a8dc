/*
 * Parses a semicolon-separated list of name=value pairs into attributes that are kept both in
 * input order and in a table keyed by lower-cased name, so a repeated name keeps every occurrence.
 * The constructor parses once. getValue returns the first value stored for a name, and lookup
 * builds a table and queries it in one call.
 */
package com.aspose.html.dom;

import com.aspose.markup.util.Preconditions;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeTable {
	
	private ArrayList entries;
	private Hashtable index;
	
	public AttributeTable(String interpretation ) {
		this.entries = new ArrayList();
		this.index = new Hashtable();
		parse(interpretation);
	}
	
	public String getValue(String id) {
		Preconditions.checkNotNull(id, "name");
		ArrayList list = getEntriesByName(id);
		if (list == null){
			return null;
		}
		else {
			// The id is not lower-cased here, so it must already be lower-case to match a stored
			// key; for "a=1;A=2", getValue("a") yields "1" and getValue("A") yields null.
			return ValueConverter.cast(list.get_Item(0), Attribute.class).value;
		}
	}
	
	public ArrayList getEntriesByName(String name) {
		// A null name returns the whole ordered entry list rather than a per-name list.
		if (name == null) {
			return entries;
		} 
		else {
			return ValueConverter.cast(index.get_Item(name), ArrayList.class); 
		}
			
	}
	
	private void parse(String source) {
		String[] items;
		entries.clear();
		index.clear();
		
		if (source == null) {
			return;
		}
		
		items = StringHelper.split(source, ';');
		
		if (items == null) {
			return;
		}
		
		for (int idx = 0; idx < ArrayUtil2.wrap(items).length(); idx++) {
			String part = items[idx];
			
			// Empty parts, such as those produced by doubled or trailing semicolons, are skipped;
			// a part holding only spaces is kept and gets an empty name.
			if (part.length() == 0) {
				continue;
			}
			
			// Splitting into at most two parts keeps any later '=' inside the value, so "k=a=b"
			// gives name "k" and value "a=b".
			String[] pair = StringHelper.split(part, new char[] {'='}, 2);
			
			String name;
			String value;
			
			if (pair != null) {	
				// Only the name is trimmed and lower-cased with the invariant culture; the value
				// keeps its spaces and case.
				name = StringHelper.toLower(StringHelper.trim(pair[0]), CultureInfo.getInvariantCulture());
				Attribute attr = new Attribute(name);
				
				if (ArrayUtil2.wrap(pair).length() < 2) {
					// A part without '=' is stored with an empty value.
					value = StringHelper.EMPTY;
				}
				else {					
					value = pair[1];
				}
				
				attr.value = value;
				entries.addItem(attr);
				ArrayList list = ValueConverter.cast(index.get_Item(attr.name), ArrayList.class);
				if (list == null) {
					list = new ArrayList();
					index.set_Item(attr.name, list);
				}
				list.addItem(attr);
			}
		}			
	}	
	
	public static String lookup(String source, String name) {
    	AttributeTable t = new AttributeTable(source);
    	return t.getValue(name);
    }
	
}
