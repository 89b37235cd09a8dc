/*
 * Typed view over a property container: each getter reads the value stored under one PropertyKeys
 * key through the inherited getValue and casts it to that key's type, so a value of another type
 * under that key makes the getter throw ClassCastException.
 */
package com.aspose.email;

class PropertyBag extends HeaderValue2
{
	public EwsStringValue getHeaders()
	{
		return (EwsStringValue)getValue(PropertyKeys.HEADERS);
	}
	public HeaderValue getBodies()
	{
		return (HeaderValue)getValue(PropertyKeys.BODIES);
	}
	public TextHolder2 getEntries()
	{
		return (TextHolder2)getValue(PropertyKeys.ENTRIES);
	}
	public FlagsValue getFlags()
	{
		return (FlagsValue)getValue(PropertyKeys.FLAGS);
	}
	public BinaryHeaderValue getStates()
	{
		return (BinaryHeaderValue)getValue(PropertyKeys.STATES);
	}
	public StringProperty2 getLinks()
	{
		return (StringProperty2)getValue(PropertyKeys.LINKS);
	}
	public AttributesValue getAttributes()
	{
		return (AttributesValue)getValue(PropertyKeys.ATTRIBUTES);
	}
	public PropertyBag()
	{
		super(schema);
	}
	public PropertyBag(HeaderCollection2 parentCollection)
	{
		super(schema, parentCollection);
	}
	public PropertyBag(RawValue innerValue)
	{
		// Runs the no-argument constructor first so the base is built, then appends the wrapped
		// value to the inherited item list.
		this();
		getItems().add(new HeaderValue(innerValue));
	}

}
