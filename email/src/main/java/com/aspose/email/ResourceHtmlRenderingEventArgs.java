package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 Represents arguments of events that occur while rendering HTML and resources are being saved.
*/
public class ResourceHtmlRenderingEventArgs extends EventArgs
{
	private String pathToResourceFile;
	private String caption;
	private Stream resourceStream;
	private Exception exception;
	/** 
	 Gets or sets the path to the resource file, relative to the HTML document.
	 Event handlers may change the property to replace path to the file and save the stream to another file.
	*/
	public final String getPathToResourceFile()
	{
		return pathToResourceFile;
	}
	public final void setPathToResourceFile(String value)
	{
		pathToResourceFile = value;
	}

	/** 
	 Gets or sets the resource's caption or alternate text.
	*/
	public final String getCaption()
	{
		return caption;
	}
	public final void setCaption(String value)
	{
		caption = value;
	}

	/** 
	 Gets or sets the resource stream.
	 Allows to provide resource data when the file name is not specified in the <see cref="ResourceHtmlRenderingEventArgs.getPathToResourceFile()">.
	*/
	public final InputStream getResourceStream()
	{
		return Stream.toJava(getResourceStreamHandle());
	}

	Stream getResourceStreamHandle()
	{
		return resourceStream;
	}
	public final void setResourceStream(InputStream value)
	{
		setResourceStreamHandle(Stream.fromJava(value));
	}

	void setResourceStreamHandle(Stream value)
	{
		resourceStream = value;
	}

	/** 
	 Gets or sets the exception thrown when saving a resource failed.
	*/
	public final Exception getException()
	{
		return exception;
	}
	public final void setException(Exception value)
	{
		exception = value;
	}
}
