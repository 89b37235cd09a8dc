/*
 * Each new instance starts with mail and mailboxes on, and calendar, contacts and documents off.
 */
package View;

/**
 * The categories a download takes.
 */
public class DBDownloadHandler {
	public boolean email = true;
	public boolean email_mailboxes = true;
	public boolean email_calender = false;
	public boolean email_contacts = false;
	public boolean email_documents = false;
}
