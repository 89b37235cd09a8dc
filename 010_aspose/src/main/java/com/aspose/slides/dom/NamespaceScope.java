/*
 * Stores the namespace declarations of a single scope in three append-only arrays: prefix-to-URI
 * mappings, wildcard (prefix, name) pairs and ignorable prefixes. Each array has its own count,
 * and reads never go past it. NamespaceStack stacks these scopes and calls their lookup and match
 * methods from the innermost scope outward. The layout and rules match ElementScope, except that
 * entries are PrefixMapping objects.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class NamespaceScope {
	/**
	 * Only the first count entries of each array are valid; later slots stay null.
	 */
	private PrefixMapping[] mappings = new PrefixMapping[8];
	private PrefixMapping[] wildcardMappings = new PrefixMapping[8];
	private String[] ignorablePrefixes = new String[8];
	private int mappingCount = 0;
	private int wildcardMappingCount = 0;
	private int ignorablePrefixCount = 0;
	
	public int getMappingCount() { return mappingCount; }
	public int getWildcardMappingCount() { return wildcardMappingCount; }
	public int getIgnorablePrefixCount() { return ignorablePrefixCount; }
	
	/**
	 * Set by the constructors only; none of this class's methods read these fields.
	 */
	public boolean ignorable;
	public int index = 0;
	public String prefix;
	public String uri;
	public int startLine;
	public int startColumn;
	
	public NamespaceScope(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
	}
	
	public NamespaceScope(String prefix, String uri, int startLine, int startColumn) {
		this.prefix = prefix;
		this.uri = uri;
		this.startLine = startLine;
		this.startColumn = startColumn;
	}
	
	public void addMapping(String prefix, String uri) {
		if (mappingCount >= mappings.length) {
			// Triggered once the count reaches the length: new length is old + old/2 + 8, for
			// example 8 to 20, with existing entries copied to the same indexes.
			PrefixMapping[] newMappings = new PrefixMapping[mappings.length + mappings.length / 2 + 8];
			for (int i = 0; i < mappings.length; i++) {
				newMappings[i] = mappings[i];
			}
			mappings = newMappings;
		}				
		mappings[mappingCount++] = new PrefixMapping(prefix, uri);
	}
	
	public void addWildcardMapping(String prefix, String uri) {
		if (wildcardMappingCount >= wildcardMappings.length) {
			PrefixMapping[] newWildcardMappings = new PrefixMapping[wildcardMappings.length + wildcardMappings.length / 2 + 8];
			for (int i = 0; i < wildcardMappings.length; i++) {
				newWildcardMappings[i] = wildcardMappings[i];
			}
			wildcardMappings = newWildcardMappings;
		}				
		// "*" is stored as null, which matches any name
		if ("*".equals(uri)) {
			uri = null;
		}
		wildcardMappings[wildcardMappingCount++] = new PrefixMapping(prefix, uri);
	}
	
	public void addIgnorablePrefix(String prefix) {
		if (ignorablePrefixCount >= ignorablePrefixes.length) {
			String[] newIgnorablePrefixes = new String[ignorablePrefixes.length + ignorablePrefixes.length / 2 + 8];
			for (int i = 0; i < ignorablePrefixes.length; i++) {
				newIgnorablePrefixes[i] = ignorablePrefixes[i];
			}
			ignorablePrefixes = newIgnorablePrefixes;
		}				
		ignorablePrefixes[ignorablePrefixCount++] = prefix;
	}	
	
	/**
	 * A linear scan in insertion order, so when one prefix was added twice the first URI is
	 * returned. Null means no match, or a mapping stored with a null URI.
	 */
	public String lookupUri(String prefix) {
		for (int i = 0; i < mappingCount; i++) {
			if (StringHelper.equals(mappings[i].prefix, prefix)) {
				return mappings[i].uri;
			}
		}
		return null;
	}			
	
	/**
	 * A match anywhere in the list returns true at once; an empty list returns false.
	 */
	public boolean isIgnorablePrefix(String prefix) {
		for (int i = 0; i < ignorablePrefixCount; i++) {
			if (StringHelper.compare(prefix, ignorablePrefixes[i], true) == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The first argument is compared with each stored prefix and the second with the stored URI. A
	 * null stored URI, from "*", accepts any second argument.
	 */
	public boolean matchesWildcardMapping(String prefix, String uri) {
		for (int i = 0; i < wildcardMappingCount; i++) {
			if (StringHelper.compare(prefix, wildcardMappings[i].prefix, true) == 0 &&
				(wildcardMappings[i].uri == null || StringHelper.equals(wildcardMappings[i].uri, uri))) {
				return true;
			}
		}
		return false;
	}
}
