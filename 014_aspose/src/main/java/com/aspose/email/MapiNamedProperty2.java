package com.aspose.email;

class MapiNamedProperty2 extends ResolvedNode implements Switchable {

	private String name;

	public MapiNamedProperty2() {
		super(NAMED_PROPERTY_NODE_TYPE);
	}

	public MapiNamedProperty2(NodePath nodePath, String name) {
		super(NAMED_PROPERTY_NODE_TYPE, nodePath);
		setName(name);
	}

	@Override
	protected void setName(String name) {
		this.name = name;
	}

	@Override
	protected String getName() {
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
