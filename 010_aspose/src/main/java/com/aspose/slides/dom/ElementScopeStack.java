/*
 * Keeps the open ElementScope objects as an array-backed stack, with the innermost at index depth
 * - 1. Its queries first resolve a prefix to a URI by searching the scopes from the top down. They
 * then test that URI against UnderstoodNamespacesList, the markup-compatibility namespace, the
 * scopes' ignorable lists or their wildcard entries. A scope pushed when an element opens and
 * popped when it closes keeps lookups limited to declarations in force.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ElementScopeStack {
	private ElementScope[] scopes = new ElementScope[64];
	private int depth;
		
	public void push(ElementScope scope) {
		if (depth >= scopes.length) {
			// Same growth rule as in ElementScope: 64 slots become 104.
			ElementScope[] newScopes = new ElementScope[scopes.length + scopes.length / 2 + 8];
			for (int i = 0; i < scopes.length; i++) {
				newScopes[i] = scopes[i];
			}
			scopes = newScopes;
		}				
		scopes[depth++] = scope;
	}
	
	public int getDepth() { return depth; }
	
	public void pop() {
		// Only lowers depth; the popped reference stays in the array until a later push overwrites
		// it.
		depth--;
	}
	
	/**
	 * Requires depth > 0. peekAt(0) equals peek() and peekAt(1) is the scope below it.
	 */
	public ElementScope peek() {
		return scopes[depth - 1];
	}
	
	public ElementScope peekAt(int i) {
		return scopes[depth - 1 - i];
	}
	
	public void clear() {
		depth = 0;
	}
	
	public String lookupUri(String prefix) {
		// Searching innermost first lets an inner declaration of a prefix shadow an outer one; a
		// null result means no scope maps it.
		for (int i = depth - 1; i >= 0; i--) {
			String uri = scopes[i].lookupUri(prefix);
			if (uri != null) {
				return uri;
			}
		}
		return null;
	}
	
	/**
	 * The order decides the result. A URI in UnderstoodNamespacesList returns false even if it is
	 * also listed as ignorable. Next, the markup-compatibility namespace itself counts as
	 * ignorable. Last, the resolved URI is checked against every scope's ignorable list.
	 */
	public boolean isIgnorableNamespace(String prefix) {
		String uri = lookupUri(prefix);
		for (int i = 0; i < UnderstoodNamespacesList.namespaces.length; i++)
	    {
	        if (StringHelper.compare(uri, UnderstoodNamespacesList.namespaces[i], true) == 0)
	        {
	            return false;
	        }
	    }
	
	    if (StringHelper.compare(uri, "http://schemas.openxmlformats.org/markup-compatibility/2006", true) == 0)
	    {
	        return true;
	    }

		for (int i = depth - 1; i >= 0; i--) {
			for (int i1 = 0; i1 < scopes[i].getIgnorablePrefixCount(); i1++) {
				if (scopes[i].isIgnorablePrefix(uri)) {
					return true;
				}
			}
		}
	    
		return false;
	}
	
	/**
	 * Same as isIgnorableNamespace but without the understood-namespace check, so an understood
	 * URI can still return true here.
	 */
	public boolean hasIgnorablePrefix(String prefix) {
		String uri = lookupUri(prefix);
	
	    if (StringHelper.compare(uri, "http://schemas.openxmlformats.org/markup-compatibility/2006", true) == 0)
	    {
	        return true;
	    }
	    
		for (int i = depth - 1; i >= 0; i--) {
			for (int i1 = 0; i1 < scopes[i].getIgnorablePrefixCount(); i1++) {
				if (scopes[i].isIgnorablePrefix(uri)) {
					return true;
				}
			}
		}
	    
		return false;
	}
	
	public boolean isAlternateContentChild(String prefix, String localName) {
		String uri = lookupUri(prefix);
	    
		for (int i = depth - 1; i >= 0; i--) {
			if (scopes[i].matchesWildcardMapping(uri, localName)) {
				return true;
			}
		}
	    
		// Calling equals on the literals means a null uri or localName gives false instead of
		// throwing.
		return "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(uri) &&
			("AlternateContent".equals(localName) || "Choice".equals(localName) || "Fallback".equals(localName));
	}
	
	public boolean isUnderstoodNamespace(String prefix) {
		String uri = lookupUri(prefix);
	    
		for (int i = 0; i < UnderstoodNamespacesList.namespaces.length; i++)
	    {
	        if (StringHelper.compare(uri, UnderstoodNamespacesList.namespaces[i], true) == 0)
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
}
