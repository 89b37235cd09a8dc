package TorsaTix;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;

/**
 * A writer of one output format: the converter hands it folders and mails.
 */
public interface IWriter extends IDisposable {
	public String getOutputFilePath();

	public void setOutputFilePath(String outputFilePath);

	public void setEventListener(IEventListener listener);

	public boolean add(IEventObject eventObject);

	public void addItem(Object item);

	public void createOutputFile(String outputFileName);

	public void getExistingStorage(String path);

	public boolean AddFolder(Folder folder);

	public boolean AddItem(Folder folder, CreateParams params);

	/** Writers that take a folder's items in one call override this; the others take them one by one. */
	public default boolean AddFolderItems(Folder folder, GenericMessageItem[] items) {
		return false;
	}

	/** Writers that take a folder's items in one call override this; the others take them one by one. */
	public default boolean AddFolderItems(Folder folder, CDT_MailExaminerCommon.CreateParam[] params) {
		return false;
	}

	public void RaiseOnExportDriveFull();

	public void RaiseOnExportSuccess(ItemInfo itemInfo);

	public void RaiseOnExportFailure(ItemInfo itemInfo);

	public void RaiseOnFileNameChanged(ExportFileInfo exportFileInfo);

	public void Release();
}
