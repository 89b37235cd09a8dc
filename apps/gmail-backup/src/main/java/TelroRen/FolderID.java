package TelroRen;

/**
 * Identifies a folder inside its mailbox.
 */
public class FolderID {
	public MailboxID m_objMailboxId;
}
