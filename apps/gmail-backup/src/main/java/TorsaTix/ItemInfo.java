package TorsaTix;

/**
 * What a writer reports about one saved (or failed) item.
 */
public class ItemInfo {
	public String Subject;
	public ItemType Type;
	public String EmlPath;
	public String SavedFilePath;
	public String ExportedEntryID;
	public String MD5;
	public String SHA1;
	public String FolderPath;
	public String ReaderID;
	public String ErrorMsg;
	public String Export_Status;
}
