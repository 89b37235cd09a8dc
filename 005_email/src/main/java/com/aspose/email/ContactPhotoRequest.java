/*
 * Sends a contact photo's bytes as a request body and reads the response to capture a new
 * location. The constructor splits the photo id through HeaderField into the request path and the
 * initial location. readPhoto then overwrites location from the parsed response. writePhoto adds
 * location as a header only when it is non-blank.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.ai.InternalContact;
import com.aspose.email.internal.ai.XmlReader;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebRequest;

class ContactPhotoRequest extends GmailXmlRequest
{
	/**
	 * Taken from the photo once at construction and returned unchanged as the request body.
	 */
	private final byte[] imageData;
	
	ContactPhotoRequest(IBaseGmailClient client, ContactPhoto contactPhoto)
	{
        super(client);
		HeaderField header = HeaderField.of(contactPhoto.getId().getGoogleId());
		requestPath = header.getName();
        location = header.getValue();
		requestMethod = ResourceStringDecoder.decode(new byte[] {});
		imageData = contactPhoto.getData();
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		return imageData;
	} 

	@Override
	public String getContentType()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}
	
	@Override
	public final String getLocation()
	{
		return location;
	}

	@Override
	protected void readPhoto(XmlReader reader, HtmlStringBuilder contentBuilder)
	{
		reader.moveToElement(ElementNames2.responseElement);

		// strip the formatted fragment from the response before parsing it
		InternalContact empty = new InternalContact();
		empty.loadXml(
			StringHelper.replace(reader.readOuterXml(), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                                                          new Object[] {StringConstants3.thirdKey}), ""));

        // Replaces the location set in the constructor, so getLocation returns the response's
        // value once this has run.
        location = ContactConverter.readPropertyValue(empty.getRoot(), ElementNames2.locationProperty);
	}

	@Override
	protected void writePhoto(WebRequest contactBuilder)
	{
		// The base class writes its part first, and the location header is added after it.
		super.writePhoto(contactBuilder);

		// Null becomes an empty string so the trim check cannot fail. A location made only of
		// spaces counts as absent, and no header is sent.
		String location = this.location;
		if (location == null)
			location = "";

		if (!"".equals(StringHelper.trim(location)))
			contactBuilder.setHeader(ResourceStringDecoder.decode(new byte[] {}), this.location);

	}
}
