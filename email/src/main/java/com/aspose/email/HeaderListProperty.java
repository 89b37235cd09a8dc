/*
 * A calendar property whose comma-separated value is held as a StringList. The list is rebuilt on
 * each setValue and written back through StringList.toString.
 */
package com.aspose.email;

class HeaderListProperty extends CalendarProperty {
	static final String HEADER_LIST_KIND = StringDecoder.decode(new byte[]{});
		
	// headers
	private StringList headers;
	public final StringList getHeaders() {
		return headers;
	}

	public HeaderListProperty() {
		super(HEADER_LIST_KIND);
		// Starting with an empty list lets getValue return an empty string instead of failing on
		// null.
		headers = new StringList();
	}
	
	public HeaderListProperty(AddressAttributes parentSection, String v) {
		super(HEADER_LIST_KIND, parentSection);
		setValue(v);
	}

	@Override
	protected void setValue(String v) {
		headers = new StringList(v);
	}
	
	@Override
	protected String getValue() {
		return getHeaders().toString();
	}
}
