/*
 * Abstract base for named nodes that carry a name, a rectangle of properties, a list of items and
 * a boolean flag on top of what StringArray provides. The item list is created on demand. copyTo
 * passes the flag, the same item list and a cloned text state to another node.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.annotations.internal.geometry.Rectangle2;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.util.CastHelper;

public abstract class BaseNamedNode extends StringArray {
	protected String name;

	protected Rectangle2 properties = new Rectangle2();

	private IGenericList<Object> items;
	/**
	 * This never returns null: a null field, including one stored through setItems, is replaced
	 * with a new empty list on first access.
	 */
	IGenericList<Object> getItems() {
		if (items == null) {
			items = new Future2<Object>();
		}
		return items;
	}
	void setItems(IGenericList<Object> value) {
		items = value;
	}
	private boolean flag;
	boolean getFlag() {
		return flag;
	}
	void setFlag(boolean value) {
		flag = value;
	}

	/**
	 * Initializes a new instance of the {@link BaseNamedNode} class.
	 */
	BaseNamedNode(String name) {
		this.name = name;

		setItems(new Future2<Object>());
	}

	/**
	 * Copy data to another object
	 *
	 * @param targetNode {@link BaseNamedNode}
	 */
	protected void copyTo(BaseNamedNode targetNode) {
		targetNode.setFlag(getFlag());
		// Only the list reference is passed, so both nodes share one list afterward and changes to
		// either node's items show in both.
		targetNode.setItems(getItems());
		// The text state goes through deepClone rather than being shared like the item list.
		targetNode.setTextState(CastHelper.as(getTextState().deepClone(), TextState.class));
	}
}
