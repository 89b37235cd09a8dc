/*
 * Holds a plain name as a resolved node's value, passing one fixed node type to the parent; the
 * two-argument constructor also records the path and stores the name through setValue. A separate
 * flag, false until set, answers the Switchable enabled queries.
 */
package com.aspose.email;

class MapiNamedProperty2 extends ResolvedNode implements Switchable {
	static final String NAMED_PROPERTY_NODE_TYPE = StringDecoder.decode(new byte[]{});

	private String name;

	public MapiNamedProperty2() {
		super(NAMED_PROPERTY_NODE_TYPE);
	}

	public MapiNamedProperty2(HeaderCollection2 nodePath, String name) {
		super(NAMED_PROPERTY_NODE_TYPE, nodePath);
		setValue(name);
	}

	@Override
	protected void setValue(String name) {
		this.name = name;
	}

	@Override
	protected String getValue() {
		return name;
	}

	private boolean selected = false;
	@Override
	public boolean isEnabled() {
		return selected;
	}

	@Override
	public void setEnabled(boolean value) {
		selected = value;
	}
}
