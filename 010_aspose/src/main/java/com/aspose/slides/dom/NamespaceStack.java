/*
 * Maintains a stack of NamespaceScope objects, top at depth - 1, that callers push and pop as
 * elements open and close. Every query first resolves the prefix through lookupUri, searching the
 * scopes innermost first. It then compares the URI with
 * MarkupCompatibilityDocument.understoodNamespaces, the markup-compatibility namespace, or the
 * scopes' ignorable and wildcard entries.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class NamespaceStack {
	private NamespaceScope[] scopes = new NamespaceScope[64];
	private int depth;
		
	public void push(NamespaceScope scope) {
		if (depth >= scopes.length) {
			// Array grows once full, 64 slots to 104, keeping existing scopes at their indexes.
			NamespaceScope[] newScopes = new NamespaceScope[scopes.length + scopes.length / 2 + 8];
			for (int i = 0; i < scopes.length; i++) {
				newScopes[i] = scopes[i];
			}
			scopes = newScopes;
		}				
		scopes[depth++] = scope;
	}
	
	public int getDepth() { return depth; }
	
	public void pop() {
		// Lowers depth only; the reference stays in the array until overwritten.
		depth--;
	}
	
	public NamespaceScope peek() {
		// Needs at least one pushed scope. peekAt(i) counts down from the top, so peekAt(0) is
		// peek().
		return scopes[depth - 1];
	}
	
	public NamespaceScope peekAt(int i) {
		return scopes[depth - 1 - i];
	}
	
	public void clear() {
		depth = 0;
	}
	
	public String lookupUri(String prefix) {
		// An inner scope's mapping for a prefix hides an outer one because the search starts at
		// the top.
		for (int i = depth - 1; i >= 0; i--) {
			String uri = scopes[i].lookupUri(prefix);
			if (uri != null) {
				return uri;
			}
		}
		return null;
	}
	
	public boolean isIgnorableNamespace(String prefix) {
		// An understood URI returns false before any other test, so it is never ignorable. The
		// markup-compatibility namespace returns true. Otherwise the URI is checked against each
		// scope's ignorable list.
		String uri = lookupUri(prefix);
		for (int i = 0; i < MarkupCompatibilityDocument.understoodNamespaces.length; i++)
	    {
	        if (StringHelper.compare(uri, MarkupCompatibilityDocument.understoodNamespaces[i], true) == 0)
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
	
	public boolean hasIgnorablePrefix(String prefix) {
		// Same test as isIgnorableNamespace minus the understood-namespace step.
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
	    
		// When uri is the markup-compatibility namespace, localName must be non-null, since equals
		// is called on it.
		return "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(uri) &&
			(localName.equals("AlternateContent") || localName.equals("Choice") || localName.equals("Fallback"));
	}
	
	public boolean isUnderstoodNamespace(String prefix) {
		String uri = lookupUri(prefix);
	    
		for (int i = 0; i < MarkupCompatibilityDocument.understoodNamespaces.length; i++)
	    {
	        if (StringHelper.compare(uri, MarkupCompatibilityDocument.understoodNamespaces[i], true) == 0)
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
}
