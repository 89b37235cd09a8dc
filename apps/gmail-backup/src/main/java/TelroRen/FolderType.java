package TelroRen;

/**
 * The kind of items a folder holds; the PST writer picks the container class by the ordinal.
 */
public enum FolderType {
	ALL, APPOINTMENT, JOURNAL, NOTE, STICKYNOTE, TASK, CONTACT, DISTLIST, OTHERS
}
