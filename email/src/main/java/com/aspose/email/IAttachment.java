package com.aspose.email;

/**
 * An attachment as the library hands it out: its (file) name (implemented by Attachment).
 */
public interface IAttachment
{
	String getName();

	void setName(String value);
}
