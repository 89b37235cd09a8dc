package TelroRen;

/**
 * The id of an item in a folder.
 */
public class GenericItemID {

	public FolderID m_objFolderID;
	public String m_strGenericID;
}
