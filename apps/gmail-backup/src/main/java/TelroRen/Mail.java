/*
 * Holds one mail item as public fields, plus private state for the parsed message and the source
 * folder, which callers reach through getters and setters. MailManipulator reads the EML path
 * first and falls back on the parsed message only when that path is not an existing file.
 */
package TelroRen;

import java.util.Date;

/**
 * One mail item: the reader saves the downloaded message as an EML file (m_strEMLFilePath) and keeps the
 * parsed message (getExtraMailProperties) with the folder it came from; the writers read the fields they know.
 */
public class Mail extends GenericMessageItem {
	public String Subject;
	public String Body;
	public String HTMLBody;
	public String RTFBody;
	public String BodyPrefix;
	public String To;
	public String CC;
	public String BCC;
	public String ReplyTo;
	public String SenderName;
	public String SenderEmailAddress;
	public String SentOnBehalfOfEmailAddress;
	public String ReceivedByName;
	public String Categories;
	public String m_Categories;
	public String Companies;
	public String Contacts;
	public String ConversationIndex;
	public String ConversationTopic;
	public String EntryID;
	public String InetAcctID;
	public String InetAcctName;
	public String InternetMessageID;
	public String IPMClass;
	public String TransportMessageHeader;
	public String MD5;
	public String SHA1;
	public Date SentOn;
	public Date CreationTime;
	public Date LastModificationTime;
	public Date DeferredDeliveryTime;
	public Date ExpiryTime;
	public Date FlagDueBy;
	public Date ReminderTime;
	public Date ReceivedDateTime;
	public boolean ReminderSet;
	public boolean UnRead;
	/** 0 low, 1 normal, 2 high. */
	public int Importance = -1;
	public GenericItemID m_objMailID;
	public com.aspose.email.FollowUpOptions m_objFollowUpOptions;
	/**
	 * MailManipulator uses this only when it names an existing file. convertEmailItemToEml then
	 * copies that file to the target, unless both resolve to the same canonical path.
	 */
	public String m_strEMLFilePath;
	public String m_StrOutputFolderName;
	public boolean isFirstMailFound;
	/**
	 * Typed as Object, so MailManipulator checks for a MailMessage before saving or converting it.
	 * Any other value is passed over there, and no file is written from it.
	 */
	private Object m_objExtraMailProperties;
	/**
	 * Unlike most fields, the folder name and path are private and reached only through their
	 * accessors.
	 */
	private String m_strFolderName;
	private String m_strFolderPath;

	/**
	 * Returns the public Subject field, which callers can also read or assign directly.
	 */
	public String getSubject() {
		return Subject;
	}

	public Object getExtraMailProperties() {
		return m_objExtraMailProperties;
	}

	public void setExtraMailProperties(Object extraMailProperties) {
		m_objExtraMailProperties = extraMailProperties;
	}

	public String getFolderName() {
		return m_strFolderName;
	}

	public void setFolderName(String folderName) {
		m_strFolderName = folderName;
	}

	public String getFolderPath() {
		return m_strFolderPath;
	}

	public void setFolderPath(String folderPath) {
		m_strFolderPath = folderPath;
	}
}
