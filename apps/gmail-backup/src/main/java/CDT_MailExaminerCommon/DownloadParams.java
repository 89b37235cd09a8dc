package CDT_MailExaminerCommon;

/**
 * The IMAP account the reader logs in to.
 */
public class DownloadParams {
	public String HostName;
	public String UserName;
	public String Password;
}
