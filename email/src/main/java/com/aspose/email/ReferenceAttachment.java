package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

/**
* <p>Represents an attachment that refers to an external object, for example,
* a calendar or contact, by referencing it with a URI.</p>
*/
public class ReferenceAttachment extends Attachment
{
	static final String resourceText = ResourceStringDecoder.decode(new byte[]{});
	private RequestContext uri;

	private int permissionType;

	private int providerType;
	/**
	* <p>Initializes a new reference attachment without a URI.</p>
	*/
	public ReferenceAttachment()
	{
		isUri = true;
	}
	/**
	* <p>Represents an attachment that refers to an external object, for example,
	* a calendar or contact, by referencing it with a URI.</p>
	* 
	* @param uri
	*/
	public ReferenceAttachment(URI uri)
	{
		this(RequestContext.fromUri(uri));
	}

	ReferenceAttachment(RequestContext uri)
	{
		this();
		setUriInternal(uri);
	}
	/**
	* <p>Represents an attachment that refers to an external object, for example,
	* a calendar or contact, by referencing it with a URI.</p>
	* 
	* @param uri
	*/
	public ReferenceAttachment(String uri)
	{
		this();
		setUriInternal(new RequestContext(uri));
	}
	/**
	* <p>Returns the URI of the referenced object.</p>
	* 
	* @return The URI that has been set, or null.
	*/
	public final URI getUri()
	{
		return RuleParser.toUri(resolveNameFromParameters());
	}

	RequestContext resolveNameFromParameters()
	{
		return uri;
	}

	/**
	* <p>Sets a URI.</p>
	* 
	* @param value
	*/
	public final void setUri(URI value)
	{
		setUriInternal(RequestContext.fromUri(value));
	}

	void setUriInternal(RequestContext value)
	{
		uri = value;
	}

	/**
	* <p>Returns the permission type for this object.</p>
	* 
	* @return The <paramref name="AttachmentPermissionType" /> value for this file.
	*/
	public final int getPermissionType()
	{
		return permissionType;
	}

	/**
	* <p>Sets the permission type for this attachment.</p>
	* 
	* @param value
	*/
	public final void setPermissionType(int value)
	{
		permissionType = value;
	}

	/**
	* <p>Returns the provider type for this object.</p>
	* 
	* @return The <paramref name="AttachmentProviderType" /> value that identifies the source of this file.
	*/
	public final int getProviderType()
	{
		return providerType;
	}

	/**
	* <p>Sets the provider type for this object.</p>
	* 
	* @param value
	*/
	public final void setProviderType(int value)
	{
		providerType = value;
	}

	@Override
	MapiAttachment createMapi(int messageFormat, int encodingType, int options, boolean alternative)
	{
		return new MapiAttachment(this, encodingType, options, messageFormat, alternative);
	}

	final void setNameInternal(String value)
	{
		switch (parameterKeys.indexOf(value))
		{
			case 0:
			{
				setProviderType(AttachmentProviderType.OneDrivePro);
				break;
			}
			case 1:
			{
				setProviderType(AttachmentProviderType.OneDriveConsumer);
				break;
			}
		}
	}

	final String resolveNameFromHeaders()
	{
		TextBuffer sb = new TextBuffer(1024);
		String encodedUrl = HttpUtility.urlEncodeDefault(resolveNameFromParameters().toString());
		if (encodedUrl == null)
		{
			encodedUrl = StringHelper.EMPTY;
		}
		sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), encodedUrl));
		if (!StringHelper.isNullOrEmpty(getName()))
		{
			sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), HttpUtility.urlEncodeDefault(getName())));
		}
		sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(AttachmentProviderType.class, getProviderType())));
		if(!(EnumExtensions.equals(AttachmentPermissionType.class, getPermissionType(), AttachmentPermissionType.class, 0L))){
			sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getPermissionTypeName(getPermissionType())));
		}
		return sb.toString();
	}

	private static String getPermissionTypeName(int permissionType)
	{
		switch (permissionType)
		{
			case 1:
				return ResourceStringDecoder.decode(new byte[]{});
			case 2:
				return ResourceStringDecoder.decode(new byte[]{});
			case 3:
				return ResourceStringDecoder.decode(new byte[]{});
			case 4:
				return ResourceStringDecoder.decode(new byte[]{});
			case 5:
				return ResourceStringDecoder.decode(new byte[]{});
			case 6:
				return ResourceStringDecoder.decode(new byte[]{});
			default:
				return ResourceStringDecoder.decode(new byte[]{});
		}
	}

	private static int parsePermissionType(String value)
	{
		switch (parameterKeys.indexOf(value))
		{
			case 2:
			{
				return 1;
			}
			case 3:
			{
				return 2;
			}
			case 4:
			{
				return 3;
			}
			case 5:
			{
				return 4;
			}
			case 6:
			{
				return 5;
			}
			case 7:
			{
				return 6;
			}
		}
		return 0;
	}

	static List<ReferenceAttachment> fromHeaders(HeaderCollection headers)
	{
		List<ReferenceAttachment> referenceHeaders = new List<ReferenceAttachment>();
		String[] values = headers.getValues(ResourceStringDecoder.decode(new byte[]{}));
		if (values != null)
		{
			for (String fileLink : values)
			{
				ReferenceAttachment attachment = new ReferenceAttachment();
				String[] tempStringArray = StringHelper.split(fileLink, ';');
				if (!StringHelper.isNullOrEmpty(tempStringArray[0]))
				{
					attachment.setUriInternal(new RequestContext(HttpUtility.urlDecodeDefault(tempStringArray[0])));
				}
				parseParameters(tempStringArray, attachment);
				referenceHeaders.addItem(attachment);
			}
		}
		return referenceHeaders;
	}

	private static void parseParameters(String[] tempStringArray, ReferenceAttachment attachment)
	{
		for (int index = 1; index < tempStringArray.length; index++)
		{
			if (!StringHelper.contains(tempStringArray[index], "="))
			{
				continue;
			}
			String[] keyValuePair = StringHelper.split(StringHelper.trim(tempStringArray[index]), '=');
			if (keyValuePair.length != 2)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
			switch (parameterKeys.indexOf(keyValuePair[0]))
			{
				case 8:
				{
					attachment.setName(HttpUtility.urlDecodeDefault(keyValuePair[1]));
					break;
				}
				case 9:
				{
					if (ResourceStringDecoder.decode(new byte[]{}).equals(keyValuePair[1]))
					{
						attachment.setProviderType(AttachmentProviderType.OneDrivePro);
					}
					else if (ResourceStringDecoder.decode(new byte[]{}).equals(keyValuePair[1]))
					{
						attachment.setProviderType(AttachmentProviderType.OneDriveConsumer);
					}
					break;
				}
				case 10:
				{
					attachment.setPermissionType(parsePermissionType(keyValuePair[1]));
					break;
				}
			}
		}
	}

	private static final FieldMap parameterKeys = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
