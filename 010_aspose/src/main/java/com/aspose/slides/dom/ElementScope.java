/*
 * Records the namespace state declared on one element: prefix-to-URI mappings, wildcard (prefix,
 * name) pairs and ignorable prefixes. Each is kept in its own array that grows on demand and is
 * read only up to its count. ElementScopeStack holds one of these per open element and queries
 * them from the innermost outward. Entries are only appended, so duplicates are all kept and
 * lookups return the earliest one.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ElementScope {
	/**
	 * Slots at or past the matching count are empty; every loop stops at the count, not the array
	 * length.
	 */
	private WildcardPrefixMapping[] mappings = new WildcardPrefixMapping[8];
	private WildcardPrefixMapping[] wildcardMappings = new WildcardPrefixMapping[8];
	private String[] ignorablePrefixes = new String[8];
	private int mappingCount = 0;
	private int wildcardMappingCount = 0;
	private int ignorablePrefixCount = 0;
	
	public int getMappingCount() { return mappingCount; }
	public int getWildcardMappingCount() { return wildcardMappingCount; }
	public int getIgnorablePrefixCount() { return ignorablePrefixCount; }
	
	/**
	 * Public fields that only the constructors set; no method of this class reads them.
	 */
	public boolean ignorable;
	public int index = 0;
	public String prefix;
	public String uri;
	public int startLine;
	public int startColumn;
	
	public ElementScope(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
	}
	
	public ElementScope(String prefix, String uri, int startLine, int startColumn) {
		this.prefix = prefix;
		this.uri = uri;
		this.startLine = startLine;
		this.startColumn = startColumn;
	}
	
	public void addMapping(String prefix, String uri) {
		if (mappingCount >= mappings.length) {
			// Grows before the write once the array is full: the new length is old + old/2 + 8, so
			// 8 slots become 20, then 38, with all entries copied in order.
			WildcardPrefixMapping[] newMappings = new WildcardPrefixMapping[mappings.length + mappings.length / 2 + 8];
			for (int i = 0; i < mappings.length; i++) {
				newMappings[i] = mappings[i];
			}
			mappings = newMappings;
		}				
		mappings[mappingCount++] = new WildcardPrefixMapping(prefix, uri);
	}
	
	public void addWildcardMapping(String prefix, String uri) {
		if (wildcardMappingCount >= wildcardMappings.length) {
			WildcardPrefixMapping[] newWildcardMappings = new WildcardPrefixMapping[wildcardMappings.length + wildcardMappings.length / 2 + 8];
			for (int i = 0; i < wildcardMappings.length; i++) {
				newWildcardMappings[i] = wildcardMappings[i];
			}
			wildcardMappings = newWildcardMappings;
		}				
		// "*" is stored as null, which matches any name
		if ("*".equals(uri)) {
			uri = null;
		}
		wildcardMappings[wildcardMappingCount++] = new WildcardPrefixMapping(prefix, uri);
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
	 * Returns the URI of the first mapping added for this prefix, or null. A mapping stored with a
	 * null URI therefore looks like no mapping to the caller.
	 */
	public String lookupUri(String prefix) {
		for (int i = 0; i < mappingCount; i++) {
			if (StringHelper.equals(mappings[i].prefix, prefix)) {
				return mappings[i].uri;
			}
		}
		return null;
	}			
	
	public boolean isIgnorablePrefix(String prefix) {
		for (int i = 0; i < ignorablePrefixCount; i++) {
			if (StringHelper.compare(prefix, ignorablePrefixes[i], true) == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when the first argument matches a stored prefix by StringHelper.compare with true, and
	 * the stored URI is either null (added as "*") or equal to the second argument.
	 * ElementScopeStack passes a resolved URI and a local name here.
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
