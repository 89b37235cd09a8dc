package View;

import javax.swing.filechooser.FileSystemView;

/**
 * Folders of the platform the program runs on.
 */
public class PlatformCheck {
	/**
	 * The folder a folder chooser starts in: the user's documents folder.
	 */
	public String getStartupLocationForCombaine() {
		return FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
	}
}
