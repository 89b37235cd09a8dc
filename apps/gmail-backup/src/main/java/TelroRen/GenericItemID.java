package TelroRen;

/**
 * Identifies an item inside its folder.
 */
public class GenericItemID {
	private final String m_strUniqueID;

	public GenericItemID(String uniqueID) {
		m_strUniqueID = uniqueID;
	}

	public String GetUniqueID() {
		return m_strUniqueID;
	}
}
