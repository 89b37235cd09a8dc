/*
 * Describes one registry entry with an id and prefix, plus a name, suffix, culture, parent and
 * three CodePage values set after construction. resolveIndexes computes group indexes once and
 * caches them. They are based on a distinct parent's indexes, or otherwise on the context's.
 * findById and findByName search CodePageType.registry and return the entry through a one-element
 * array.
 */
package com.aspose.email;

class PropertyDef {
	private int id;
	private String prefix;
	private String name;
	private CodePage valueOf;
	private PropertyDef parent;
	private String suffix;
	private com.aspose.email.private_.globalization.Culture pattern;
	private CodePage left;
	private CodePage right;

	private int[] groupIndexes;

	PropertyDef(int id, String prefix) {
		this.id = id;
		this.prefix = prefix;
	}
	
	int[] resolveIndexes(CodePageType.Context e) {
		// Once cached, a later context is ignored. A parent chain resolves from the root down, and
		// a parent equal to itself counts as no parent.
		if (this.groupIndexes == null) {
			int[] binding;
			if (this.parent != null && parent != this) {
				binding = parent.resolveIndexes(e);
			} else {
				binding = e.indexes;
			}
			this.groupIndexes = CodePageType.computeIndexes(this, binding);
		}
		return groupIndexes;
	}

	void setIndexes(int[] idx) {
		groupIndexes = idx;
	}

	void setPattern(com.aspose.email.private_.globalization.Culture pat) {
		pattern = pat;
	}

	void setName(String name1) {
		name = name1;
	}

	void setValueOf(CodePage validator) {
		valueOf = validator;
	}

	void setSuffix(String suffix1) {
		suffix = suffix1;
	}

	void setParent(PropertyDef parent1) {
		parent = parent1;
	}

	void setLeft(CodePage cs) {
		left = cs;
	}

	void setRight(CodePage cs) {
		right = cs;
	}
	
	public static boolean findById(int id, PropertyDef[] info) {
		return CodePageLookup.tryGet(CodePageType.registry.byId, id, info);
	}

	public static boolean findByName(String name, PropertyDef[] info) {
		// A null name sets info[0] to null and returns false without searching.
		if (name == null) {
			info[0] = null;
			return false;
		}
		return CodePageLookup.tryGet(CodePageType.registry.byName, name, info);
	}

	public int getId() {
		return this.id;
	}

	public CodePage getValueOf() {
		return this.valueOf;
	}
	
	public PropertyDef getParent() {
		return this.parent;
	}
	
	public CodePage getLeft() {
		return this.left;
	}
	
	public CodePage getRight() {
		return this.right;
	}
}
