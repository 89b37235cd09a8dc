/*
 * Models an attachment that points at content through a URI and carries a provider type and a
 * permission type as plain ints. fromHeaders reads each header value as a ';'-separated list: the
 * first element is the URL-decoded URI, and the rest are key=value parameters that parseParameters
 * looks up in headerNameMap. getNameFromHeaders builds the value the other way, from the stored
 * URI, name, provider and permission. headerNameMap is the shared table both directions use. Going
 * by the switches, positions 0–1 name providers, 2–7 name permissions, and 8–10 are the parameter
 * keys for name, provider and permission.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents a reference attachment.
 */
public class ReferenceAttachment extends Attachment {
	static final String headerKey = zblm.a(new byte[]{});

	private StringWrapper uri;
	private int permissionType;
	private int providerType;

	/**
	 * Initialize and returns new instance of {@link ReferenceAttachment} class.
	 */
	public ReferenceAttachment() {
		{
			// Every other constructor chains here, so each instance sets the inherited isUri flag
			// before its URI is stored.
			isUri = true;
		}
	}

	/**
	 * Initialize and returns new instance of {@link ReferenceAttachment} class.
	 * @param uri
	 *            Uri
	 */
	public ReferenceAttachment(java.net.URI uri) {
		this(StringWrapper.fromUri(uri));
	}

	ReferenceAttachment(StringWrapper uri) {
		this();

		setInternalUri(uri);
	}

	/**
	 * Initialize and returns new instance of {@link ReferenceAttachment} class.
	 * @param uri
	 *            The reference attachment uri.
	 */
	public ReferenceAttachment(String uri) {
		this();

		setInternalUri(new StringWrapper(uri));
	}

	/**
	 * Uri of reference of attachment
	 */
	public final java.net.URI getUri() {
		return TimeZoneRuleParser.toUri(getNameFromParameters());
	}

	/**
	 * Returns the raw stored wrapper; getUri and getNameFromHeaders both read the URI through this
	 * method.
	 */
	StringWrapper getNameFromParameters() {
		return uri;
	}

	public final void setUri(java.net.URI value) {
		setInternalUri(StringWrapper.fromUri(value));
	}

	/**
	 * Stores the value as given, with no null check, so an instance can exist with no URI at all.
	 */
	void setInternalUri(StringWrapper value) {
		this.uri = value;

	}

	/**
	 * Type of rights associated with this attachment.
	 */
	public final int getPermissionType() {
		return permissionType;
	}

	public final void setPermissionType(int value) {
		permissionType = value;
	}

	/**
	 * Type of authentication required to retrieve the attachment.
	 */
	public final int getProviderType() {
		return providerType;
	}

	public final void setProviderType(int value) {
		providerType = value;
	}

	@Override
	MapiAttachment createMapiAttachment(int attachNumber, int index, int flag, boolean isInlineATtachment) {
		{
			return new MapiAttachment(this, index, flag, attachNumber, isInlineATtachment);
		}
	}

	/**
	 * Sets the provider type to 0 or 1 when the name sits at table position 0 or 1. Any other name
	 * leaves the current provider type unchanged.
	 */
	final void applyName(String name) {
		switch (headerNameMap.indexOf(name)) {
		case 0: {
			this.setProviderType(0);
			break;
		}
		case 1: {
			this.setProviderType(1);
			break;
		}
		}
	}

	/**
	 * Always writes the encoded URI and the provider type. The name is added only when it is
	 * non-empty, and the permission only when it is not 0. A null encoding result is written as
	 * empty text, so no null reaches the formatter.
	 */
	final String getNameFromHeaders() {
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder(1024);
		String uri = HttpUtility.urlEncode(getNameFromParameters().toString());
		if (uri == null)
			uri = com.aspose.ms.System.StringHelper.EMPTY;

		builder.append(com.aspose.ms.System.StringHelper.format(
				zblm.a(new byte[]{}), new Object[] { uri }));

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getName()))
			builder.append(com.aspose.ms.System.StringHelper.format(
					zblm.a(new byte[]{}),
					new Object[] { HttpUtility.urlEncode(getName()) }));

		builder.append(com.aspose.ms.System.StringHelper.format(
				zblm.a(new byte[]{}), new Object[] {
						EnumExtensions.toString(AttachmentProviderType.class, getProviderType()) }));

		// Permission 0 is left out, which matches parsePermissionType returning 0 for an absent or
		// unknown value, so a round trip keeps the value.
		if (!EnumExtensions.equals(AttachmentPermissionType.class, getPermissionType(),
				AttachmentPermissionType.class, 0L))
			builder.append(com.aspose.ms.System.StringHelper.format(
					zblm.a(new byte[]{}),
					new Object[] { getPermissionTypeName(getPermissionType()) }));

		return builder.toString();
	}

	/**
	 * Values 1 to 6 each have their own text, and any other int falls to the default text.
	 */
	private static String getPermissionTypeName(int value) {
		switch (value) {
		case 1:
			return zblm.a(new byte[]{});
		case 2:
			return zblm.a(new byte[]{});
		case 3:
			return zblm.a(new byte[]{});
		case 4:
			return zblm.a(new byte[]{});
		case 5:
			return zblm.a(new byte[]{});
		case 6:
			return zblm.a(new byte[]{});
		default:
			return zblm.a(new byte[]{});
		}
	}

	/**
	 * Maps table positions 2 to 7 onto permission values 1 to 6. For example, a value found at
	 * position 4 gives 3. A value not in the table, or at any other position, gives 0.
	 */
	private static int parsePermissionType(String value) {
		switch (headerNameMap.indexOf(value)) {
		case 2: {
			return 1;
		}
		case 3: {
			return 2;
		}
		case 4: {
			return 3;
		}
		case 5: {
			return 4;
		}
		case 6: {
			return 5;
		}
		case 7: {
			return 6;
		}
		default: {
			return 0;
		}
		}
	}

	/**
	 * Builds one attachment per header value, and returns an empty list when the header has no
	 * values.
	 */
	static List<ReferenceAttachment> fromHeaders(HeaderCollection headers) {
		List<ReferenceAttachment> result = new List<ReferenceAttachment>();

		String[] headerValues = headers.getValues(zblm.a(new byte[]{}));
		if (headerValues != null) {
			for (String value : headerValues) {
				ReferenceAttachment attachment = new ReferenceAttachment();

				String[] elementValues = com.aspose.ms.System.StringHelper.split(value, ';');

				// An empty first element leaves the URI unset, but its parameters are still
				// applied.
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(elementValues[0]))
					attachment.setInternalUri(new StringWrapper(HttpUtility.urlDecode(elementValues[0])));

				parseParameters(elementValues, attachment);

				result.addItem(attachment);
			}
		}

		return result;
	}

	/**
	 * Starts at index 1 because index 0 holds the URI. An element without '=' is skipped. One with
	 * '=' is trimmed and must split into exactly two parts, so "a=b=c" throws.
	 */
	private static void parseParameters(String[] elementValues, ReferenceAttachment result) {
		for (int i = 1; i < elementValues.length; i++) {
			if (com.aspose.ms.System.StringHelper.contains(elementValues[i], "=")) {
				String[] parameterValues = com.aspose.ms.System.StringHelper
						.split(com.aspose.ms.System.StringHelper.trim(elementValues[i]), '=');
				if (parameterValues.length != 2)
					throw new InvalidOperationException(zblm.a(new byte[]{}));

				// A key that is not at position 8, 9 or 10 is ignored.
				switch (headerNameMap.indexOf(parameterValues[0])) {
				case 8: {
					result.setName(HttpUtility.urlDecode(parameterValues[1]));
					break;
				}
				case 9: {
					// A provider value matching neither text leaves the provider type as it was.
					if (zblm.a(new byte[]{}).equals(parameterValues[1]))
						result.setProviderType(0);
					else if (zblm.a(new byte[]{})
							.equals(parameterValues[1]))
						result.setProviderType(1);

					break;
				}
				case 10: {
					result.setPermissionType(parsePermissionType(parameterValues[1]));

					break;
				}

				}
			}
		}
	}

	/**
	 * Position in this table is what each switch above keys on, so reordering the entries changes
	 * how both parsing and applyName behave.
	 */
	private static final ContactSchema headerNameMap = new ContactSchema(
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}));
}
