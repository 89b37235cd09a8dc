/*
 * Maps a type name to a new NamedElement subclass through the single shared instance. The key is
 * looked up in a fixed table of nine names; results 0 to 8 pick a concrete class, and any other
 * result yields a CustomElement holding the key. The three-argument overload builds an element
 * with children for three type names and throws d for any other.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.exceptions.d;

/** 
 * Internal functionality.
 */
class ElementFactory {
	private static final ElementFactory instance = new ElementFactory();
	
	public static ElementFactory getInstance() {
		return instance;
	}
	
	private static final e typeTable = new e(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})
			);
	
	private ElementFactory() {
	}
	
	public final NamedElement create(final String type, final ItemContext options) {
    	Guard.requireNonNull(type, StringDecoder.decode(new byte[] {}));
    	
    	// The switch uses key, not type, and CustomElement receives key, so unknown names are kept
    	// in the form r.h returns.
    	String key = r.h(type);
    	
		switch (typeTable.a(key)) {
	    	case 0:   return new FreebusyProperties(options);
	    	case 1:   return new MapiObject(options);
	    	case 2:   return new OptionsElement(options);
	    	case 3:   return new SettingsElement(options);
	    	case 4:   return new MapiCalendarItem(options);
	    	case 5:   return new DefaultAccessor(options);
	    	case 6:   return new DefaultStringValue(options);
	    	case 7:   return new CompositeElement(options);
	    	case 8:   return new PropertySetElement(options);
	    	default:  return new CustomElement(key, options);
		}
    }
	
	public final NamedElement create(String type, ItemContext options, NamedItemCollection children) {
		// A null children collection falls back to the table lookup, so any non-null type name is
		// accepted there.
		if (children == null) return create(type, options);
		
		if (r.e(NamedElement.boolType, type)) return new CompositeElement(options, children);
		if (r.e(NamedElement.typeKey, type)) return new MapiObject(options, children);
		if (r.e(NamedElement.nameKey, type)) return new MapiCalendarItem(options, children);

		throw new d(type);
	}
}
