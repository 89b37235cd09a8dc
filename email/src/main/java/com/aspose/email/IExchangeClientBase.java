package com.aspose.email;

import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.system.IDisposable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Members every Exchange client offers (the ones ExchangeClientBase implements).
 */
public interface IExchangeClientBase extends IDisposable
{
	ProxySettings getProxy();
	void setProxy(ProxySettings value);
	int getTimeout();
	void setTimeout(int value);
	NetworkCredentials getCredentials();
	void setCredentials(NetworkCredentials value);
	String getMailboxUri();
	void setMailboxUri(String value);
	ExchangeMailboxInfo getMailboxInfo();
	long getMailboxSize();
	long getMailboxSize(String mailboxUri);
	ExchangeMailboxInfo getMailboxInfo(String folderUri);
	ExchangeMessageInfoCollection listMessages(String folder);
	ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options);
	ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages);
	ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, int options);
	void saveMessage(String messageUri, String fileName);
	void saveMessage(String messageUri, OutputStream stream);
	void send(MailMessage message);
	void setReadFlag(String messageUri);
	MailMessage fetchMessage(String messageUri);
	void deleteMessage(String messageUri);
	void deleteContact(MapiContact contact);
	void deleteContact(String contactUri);
	void dispose();
	MapiContact[] listContacts(String mailboxUri);
	ExchangeFolderInfoCollection listPublicFolders();
	ExchangeFolderInfoCollection listSubFolders(String folderUri);
	ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder);
	String appendMessage(String mailboxUri, MailMessage mailMessage);
	String appendMessage(String mailboxUri, MailMessage mailMessage, boolean uploadOriginal);
	Attachment fetchAttachment(String attachmentUri);
	void createFolder(String mailboxUri, String folderPath);
	void deleteFolder(String folderUri);
	boolean folderExists(String parentFolderUri, String folderName);
	boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder);
	void backup(ExchangeFolderInfoCollection folderCollection, String pstName, int options);
	void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options);
	void restore(String pst, int options);
	void restore(InputStream stream, int options);
	void restore(PersonalStorage pst, int options);
	void restore(String pst, ExchangeFolderInfoCollection folders, int options);
	void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options);
	void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options);
	MapiContactCollection listMailboxes();
	MapiContactCollection resolveContact(String alias);
	String createContact(MapiContact contact);
	String getVersionInfo();
}
