package TelroRen;

import java.util.Date;

/**
 * One mail item as the readers hand it to the writers.
 */
public class Mail {

	public String Subject;
	public String Body;
	public String HTMLBody;
	public String To;
	public String CC;
	public String BCC;
	public String ReplyTo;
	public String SenderEmailAddress;
	public String SentOnBehalfOfEmailAddress;
	public Date SentOn;
	public Date CreationTime;
	public Date LastModificationTime;
	/** 0 low, 1 normal, 2 high. */
	public int Importance = -1;
	public long Size;
	public String m_strEMLFilePath;
}
