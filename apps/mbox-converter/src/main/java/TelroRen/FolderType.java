package TelroRen;

/**
 * The kind of items a folder holds.
 */
public enum FolderType {
	CONTACT
}
