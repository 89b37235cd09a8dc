/*
 * Builds a REST request for one appointment and turns the JSON reply into an Appointment. The
 * constructor parses the id into an EntryIdentifier, and getFilter turns that identifier into the
 * request path. getResourceType and getResourceId2 choose the mailbox target, and onResponseText
 * sets the appointment's unique id to a freshly encoded identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AppointmentUri extends AbstractRestRequest<Appointment> {
	public AppointmentUri(GraphClientImpl cl, String appointmentId) {
		super(cl);
		// A null or blank id is not passed to parseId. A fixed type 6 identifier with version 0 is
		// used instead, so the base class resource type and id apply.
		if (StringHelper.trim(appointmentId == null ? "" : appointmentId).length() > 0) {
			parsedUri = EntryIdentifier.parseId(appointmentId);
		} else{
			parsedUri = new EntryIdentifier(6, null, null, zbpb.a(new byte[]{}), 0, null);
		}
	}

	private final EntryIdentifier parsedUri;

	@Override
	public String getFilter() {
		String itemId = parsedUri.getItemId() == null ? "" : parsedUri.getItemId();
		return new TextBuffer()
				.append(parsedUri.getEntityType())
				.append(StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[]{"/", parsedUri.getItemId()}))
				.toString();
	}

	@Override
	public int getResourceType() {

		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceType() : parsedUri.getVersion();
	}

	@Override
	public String getResourceId2() {

		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceId2() : parsedUri.getOwnerId();
	}

	@Override
	protected void onResponseText(String text) {

		JsonReader json = new JsonReader(text);
		setResult(GraphItemConverter.parseAppointment(json));
		EntryIdentifier responseUri = new EntryIdentifier(parsedUri.getType(), json.getString(""), json.getString(zbpb.a(new byte[]{})), parsedUri.getEntityType(), parsedUri.getVersion(), parsedUri.getOwnerId());
		getResult().setUniqueId(responseUri.encode());
	}
}
