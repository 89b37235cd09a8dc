/*
 * Represents a resource built from a path, a stream or a SinglePart, with a content link kept
 * through the base class. The public InputStream constructors wrap the Java stream with
 * Stream.fromJava and chain to the package-private Stream overloads. The static factories start
 * from an empty instance and set its text content.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.text.Context;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * AttachmentBase module for linked resources.
 */
public class LinkedResource extends AttachmentBase
{
	public LinkedResource(String path)
	{
		super(path);
	}

	public LinkedResource(String path, String mediaType)
	{
		super(path, mediaType);
	}

	public LinkedResource(String path, ContentType contentType)
	{
		super(path, contentType);
	}
	LinkedResource(Stream contentStream)
	{
		super(contentStream);
	}

	public LinkedResource(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}

	LinkedResource(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	public LinkedResource(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}

	LinkedResource(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	public LinkedResource(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	LinkedResource()
	{
	}
	LinkedResource(SinglePart part)
	{
		super(part);
	}

	/// <summary>
	/// Gets or sets the location of the resource within the Multipart/Related body part.The ContentLink returned in this value can be used in the HREF attribute of the HTML body of the MailMessage.
	/// </summary>
	public URI getContentLink() {		com.aspose.email.ms.System.Uri d = getLinkDate();		return d == null ? null : d.toJavaUri();
	}

	/**
	 * Reads the link through the base getDate accessor. getContentLink turns a null result into a
	 * null URI.
	 */
	com.aspose.email.ms.System.Uri getLinkDate()
	{
		return this.getDate();
	}

	/**
	 * Converts the Java URI to the library Uri before storing it through setDate.
	 */
	public void setContentLink(URI value)
	{
		this.setLinkDate(com.aspose.email.ms.System.Uri.fromJavaUri(value));
	}
	void setLinkDate(com.aspose.email.ms.System.Uri value)
	{
		this.setDate(value);
	}

	/**
	 * Passes a null encoding and an empty content type on to setTextContentWithCharset, which
	 * decides how they are treated.
	 */
	public static LinkedResource createLinkedResourceFromString(String textContent)
	{
		LinkedResource linkResource = new LinkedResource();
		linkResource.setTextContentWithCharset(textContent, null, "");
		return linkResource;
	}

	static LinkedResource createFromContent(String textContent, Context contentEncoding, String contentType)
	{
		LinkedResource linkResource = new LinkedResource();
		linkResource.setTextContentWithCharset(textContent, contentEncoding, contentType);
		return linkResource;
	}

	/**
	 * Turns the Java Charset into a Context and then follows the same path as createFromContent.
	 */
	public static LinkedResource createLinkedResourceFromString(String textContent, Charset contentEncoding, String contentType)
	{
		return LinkedResource.createFromContent(textContent, Context.fromCharset(contentEncoding), contentType);
	}

	/**
	 * Uses setTextContent with the ContentType object rather than the charset-and-string path.
	 */
	public static LinkedResource createLinkedResourceFromString(String textContent, ContentType contentType)
	{
		LinkedResource linkResource = new LinkedResource();
		linkResource.setTextContent(textContent, contentType);
		return linkResource;
	}
	/**
	 * Clones itself.
	 */
	LinkedResource copy()
	{
		// Only the content is assigned, through duplicate. Other properties, such as the content
		// link, stay as the no-argument constructor leaves them.
		LinkedResource resource = new LinkedResource();
		resource.content = this.content.duplicate();
		return resource;
	}
}
