package Model;

/**
 * The home window's start state: whether "keep folder hierarchy" starts checked and whether the destination path
 * field can be typed in (the window compares these with its own settings text).
 */
public class HomwWindowModel {

	public static String m_StrMaintainFoldHierarchyCheck = "";
	public static String m_StrDestPathEditableStatus = "";
}
