package TelroRen;

/**
 * Names a mailbox: its display name and its id.
 */
public class MailboxID {

	public String m_strMailboxName;
	public String m_strMailboxID;

	public MailboxID(String strMailboxName, String strMailboxID) {
		m_strMailboxName = strMailboxName;
		m_strMailboxID = strMailboxID;
	}
}
