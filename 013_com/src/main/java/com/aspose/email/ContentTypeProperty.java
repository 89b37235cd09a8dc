/*
 * Holds a content-type line whose value is either parsed into a ContentTypeCollection, when its
 * VALUE parameter matches the collection type, or else stored by the base class.
 */
package com.aspose.email;

class ContentTypeProperty extends ParameterizedProperty
{
    public ContentTypeProperty()
    {
        super(CONTENT_TYPE_KIND);
    }

	
	public ContentTypeProperty(HeaderCollection2 header, String str)
    {
        super(CONTENT_TYPE_KIND, header);
        this.setValue(str);
    }

	@Override
    protected void setValue(String value)
    {
		// The VALUE parameter is read as it stands when setValue runs, so it must already be set
		// for the collection path to be taken.
		if (VCardPropertyType.COLLECTION.matches(getParameter(HeaderValue.VALUE_PARAMETER)))
		{
			this.textValue = new ContentTypeCollection(value);
			return;
		}
        super.setValue(value);
    }
	
	private ContentTypeCollection textValue;

	public ContentTypeCollection getTextValue()
	{
		return this.textValue;
	}
	
    @Override
	protected String getValue()
    {
        // A set collection takes precedence over the base value; when it is null the base value is
        // returned.
        if (this.getTextValue() != null)
        {
            return HeaderStringHelper.toStringOrEmpty(this.getTextValue());
        }
        return super.getValue();
    }
}
