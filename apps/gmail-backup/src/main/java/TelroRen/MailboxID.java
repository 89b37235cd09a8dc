package TelroRen;

/**
 * The mailbox a folder was read from.
 */
public class MailboxID {
	public String m_strReaderID;
}
