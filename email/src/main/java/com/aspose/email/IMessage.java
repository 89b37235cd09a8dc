package com.aspose.email;

import java.io.OutputStream;
import java.util.Date;

/**
 * A mail message as the library hands it out: addresses, subject, date, bodies and attachments
 * (implemented by MailMessage).
 */
public interface IMessage
{
	MailAddress getFrom();

	void setFrom(IMailAddress value);

	MailAddressCollection getTo();

	MailAddressCollection getCC();

	MailAddressCollection getBcc();

	String getSubject();

	void setSubject(String value);

	Date getDate();

	String getHtmlBody();

	void setHtmlBody(String value);

	String getBody();

	void setBody(String value);

	/**
	 * 1 if the body is HTML, otherwise 0.
	 */
	int getBodyType();

	AttachmentCollection getAttachments();

	/**
	 * Saves the message (EML) to the file.
	 */
	void save(String fileName);

	/**
	 * Saves the message (EML) to the stream.
	 */
	void save(OutputStream stream);
}
