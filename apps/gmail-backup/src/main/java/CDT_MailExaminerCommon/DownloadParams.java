package CDT_MailExaminerCommon;

/**
 * The IMAP account the reader logs in to.
 */
public class DownloadParams {
	public String HostName = System.getProperty("gmail-backup.imap.host");
	public String UserName;
	public String Password;
}
