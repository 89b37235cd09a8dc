package com.belvovio.parser.templates;

import com.belvovio.parser.data.Size;

/** Linked position. */
public class TemplateLinkedPosition extends TemplatePosition {
    private final String linkedFieldName;
    private final Size searchArea;
    private final TemplateLinkedPositionEdges edges;
    private final boolean autoScale;

	/** Creates instance of the class.
	 * @param linkedFieldName Name of linked field.
	 * @param searchArea Search area (width and height of rectangle to search for keyword).*/
    public TemplateLinkedPosition(String linkedFieldName, Size searchArea, TemplateLinkedPositionEdges edges) {
		this(linkedFieldName, searchArea, edges, false);
	}

	/** Creates instance of the class.
	 * @param linkedFieldName Name of linked field.
	 * @param searchArea Search area (width and height of rectangle to search for keyword).
	 * @param autoScale Enable automatic scaling if fonts size are different in linked field area and found field area.*/
    public TemplateLinkedPosition(String linkedFieldName, Size searchArea, TemplateLinkedPositionEdges edges, boolean autoScale) {
		if (linkedFieldName == null || linkedFieldName.length() == 0)
			throw new IllegalArgumentException("linkedFieldName");
		if (searchArea == null)
			throw new IllegalArgumentException("searchArea");
		if (edges == null)
			throw new IllegalArgumentException("edges");
		// Edges must not be empty.
		if (edges.isEmpty())
			throw new IllegalArgumentException("edges");

		// Upper-cased so it can match item names built with upper-casing; Template rejects the
		// link when no earlier item has exactly this name.
		this.linkedFieldName = linkedFieldName.toUpperCase();
		this.searchArea = searchArea;
		this.edges = edges;
		this.autoScale = autoScale;
	}

	/** Returns name of linked field. */
    public String getLinkedFieldName() {
		return this.linkedFieldName;
	}

	/** Returns search area. */
    public Size getSearchArea() {
		return this.searchArea;
	}

	/** Returns true if auto scaling enabled. */
    public Boolean isAutoScale() {
		// Backed by a primitive, so it never returns null.
		return this.autoScale;
	}

	/** Returns distance limitation to search area. */
    public TemplateLinkedPositionEdges getEdges() {
		return this.edges;
	}
}
