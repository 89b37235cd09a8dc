/*
 * Holds one folder's data as public fields: its FolderID, owning mailbox name, parent ID, display
 * name, path, type, system flag and item count, plus an untyped slot for reader-specific
 * properties.
 */
package TelroRen;

public class Folder
{
    public String m_folderPath;
    public Object m_FolderReaderProp;
    public FolderType m_FolderType;
    public FolderID m_objFolderID;
    public boolean m_isSystemFolder;
    public String m_parentFolderID;
    public String m_strFolderName;
    public String m_strMailboxName;
    public int FolderItemCount = 0;
    
    public Folder(final FolderID objFolderID, final String strMailboxName, final String strParentID, final String strFolderName)
    {
        this.m_objFolderID = null;
        this.m_parentFolderID = null;
        this.m_strFolderName = null;
        this.m_strMailboxName = null;
        this.m_folderPath = null;
        this.m_FolderReaderProp = null;
        this.m_FolderType = null;
        // Only ID, mailbox, parent and name are set here; path, reader property and type stay
        // null, the system flag stays false and the count stays zero.
        this.m_objFolderID = objFolderID;
        this.m_strMailboxName = strMailboxName;
        this.m_parentFolderID = strParentID;
        this.m_strFolderName = strFolderName;
    }
    
    public Folder(final FolderID objFolderID, final String strMailboxName, final String strParentID, final String strFolderName, final boolean isSystemFolder)
    {
    }
    
    public Folder() {
        // Every reference field starts null and the count at zero, so callers must fill the fields
        // before use.
        this.m_objFolderID = null;
        this.m_parentFolderID = null;
        this.m_strFolderName = null;
        this.m_strMailboxName = null;
        this.m_folderPath = null;
        this.m_FolderReaderProp = null;
        this.m_FolderType = null;
        this.FolderItemCount = 0;
    }
}
