/*
 * A text content property. When its value-type parameter matches KNOWN_VALUE_9, the text is stored
 * as a parsed PathValue2 instead of plain text, and getValue formats it back.
 */
package com.aspose.email;

class PathValue extends TextContentProperty {

	public PathValue2 getPath()
	{
		return path;
	}
	private PathValue2 path;
	
	public PathValue() {
		super(PATH_KIND);
	}
	
	public PathValue(PropertySection parentSection, String v)
	{
		super(PATH_KIND, parentSection);
		setValue(v);
	}
	
	@Override
	protected void setValue(String v)
	{
		if (KnownValues.KNOWN_VALUE_9.matches(this.getParameterValue(ContentLineValue.VALUE_TYPE_TOKEN))) 
		{
			path = new PathValue2(v);
		} 
		else 
		{
			super.setValue(v);
		}
	}
	
	@Override
	protected String getValue()
	{
		PathValue2 path = getPath();
		// Once path is set, it takes precedence over any text held by the superclass.
		if (path != null) {
			return ValueFormatter.format(path);
		}
		return super.getValue();
	}
}
