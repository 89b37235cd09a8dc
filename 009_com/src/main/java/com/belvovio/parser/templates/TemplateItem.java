package com.belvovio.parser.templates;

/** A base class for template items (fields and tables). */
public abstract class TemplateItem {
    private final String name;
    private final Integer pageIndex;

	/** Creates instance of the class. */
    protected TemplateItem(String name, Integer pageIndex, boolean useUpperCaseName) {
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("name");

		// Template compares names exactly, so "a" and "A" collide only when both are upper-cased
		// here.
		this.name = useUpperCaseName ? name.toUpperCase() : name;
		// Null means the page is not known.
		this.pageIndex = pageIndex;
	}

	/** Returns the name of the template item. */
    public String getName() {
		return this.name;
	}

	/** Returns page index. If null then index is not known.*/
    public Integer getPageIndex() {
		return this.pageIndex;
	}

}
