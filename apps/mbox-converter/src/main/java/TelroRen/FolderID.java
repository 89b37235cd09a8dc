/*
 * Names a folder inside a mailbox by a folder ID string plus a MailboxID, with separate fields for
 * its type and unique ID.
 */
package TelroRen;

public class FolderID
{
    public FolderType m_FolderType;
    public String m_strUniqueFolderID;
    public String m_strFolderID;
    public MailboxID m_objMailboxId;
    
    public String GetUniqueFolderID()
    {
        return null;
    }
    
    public static FolderID GetFolderObject(final String strUniqueFolderID)
    {
        return null;
    }
    
    public FolderID(final String strMailboxName, final String strMailboxID, final String strFolderID) {
        // Only the MailboxID and folder ID are set; type and unique ID stay null until assigned.
        this.m_objMailboxId = new MailboxID(strMailboxName, strMailboxID);
        this.m_strFolderID = strFolderID;
    }
    
    public FolderID(final String strMailboxName, final String strMailboxID, final String strUniqueFolderID, final FolderType objFolderType) {
    }
    
    public FolderID() {
    }
    
    public FolderID(final String strMailboxName, final String strMailboxID, final String strFolderType, final String strUniqueFolderID) {
    }
    
    public FolderID(final FolderID objFolderID) {
    }
}
