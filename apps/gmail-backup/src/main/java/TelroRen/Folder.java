package TelroRen;

/**
 * A folder the reader found (an IMAP folder, or the user's own top folder at level 1).
 */
public class Folder {
	public String m_folderPath;
	public FolderType m_FolderType;
	public FolderID m_objFolderID;
	private String m_strFolderName;
	private int m_iFolderLevel;

	public String getFolderName() {
		return m_strFolderName;
	}

	public void setFolderName(String folderName) {
		m_strFolderName = folderName;
	}

	public int getFolderLevel() {
		return m_iFolderLevel;
	}

	public void setFolderLevel(int folderLevel) {
		m_iFolderLevel = folderLevel;
	}
}
