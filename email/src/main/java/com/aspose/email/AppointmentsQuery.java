/*
 * Lists appointments in a folder given as an EntryId string; a blank string yields a type-3
 * locator with a decoded change key. getFilter turns the locator into the request path. parseItem
 * passes the response, locator and path to GraphItemConverter.parseAppointments.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class AppointmentsQuery extends GraphCollectionRequest<AppointmentCollection> {
	
	protected final EntryId folderLocator;
	
	public AppointmentsQuery(GraphClientImpl client, String folderLocatorStr) {
		this(client, folderLocatorStr, null);
	}

	public AppointmentsQuery(GraphClientImpl client, String folderLocatorStr, ODataQueryBuilder options) {
		super(client, options);
		// folderLocator is still null while this runs, so the getResourceType and getResourceId2
		// overrides fall through to the base request's values for the default locator.
		folderLocator = ("".equals(StringUtil.trim(folderLocatorStr != null ? folderLocatorStr : "")) ? 
				new EntryId(3, null, null, StringDecoder.decode(new byte[] {  }),
						getResourceType(), getResourceId2()) : 
					EntryId.fromString(folderLocatorStr));
	}	
	
	@Override
	public String getFilter() {
		String itemId = folderLocator.getItemId() == null ? "" : folderLocator.getItemId();
		TextBuilder urlBase = new TextBuilder().append(folderLocator.getChangeKey());
		// A blank item id leaves the change key alone as the path; otherwise "/", the id and a
		// decoded suffix follow it.
		urlBase.append(StringUtil.trim(itemId).length() == 0 ? "" :
			StringUtil.concat(new String[] { "/", folderLocator.getItemId(), StringDecoder.decode(new byte[] {  }) }));
		return urlBase.toString();
	}
	
	@Override
	public int getResourceType() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getFlags();
		
		return super.getResourceType();
	}
	
	@Override
	public String getResourceId2() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getParentId();
		
		return super.getResourceId2();
	}
	
	@Override
	protected void parseItem(JsonObject obj) {		
		setResult(GraphItemConverter.parseAppointments(obj, folderLocator, getFilter()));
	}
}
