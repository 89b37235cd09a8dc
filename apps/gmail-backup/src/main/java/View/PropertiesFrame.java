package View;

import javax.swing.JButton;

/**
 * The download's properties: its thread, the folder levels of the chooser and the edit button.
 */
public class PropertiesFrame {
	public DownloadThread downloadThread = new DownloadThread();
	public int OrgMinPriLevel = 0;
	public int OrgMinSecLevel = 0;
	public JButton btn_Edit = new JButton();

	/**
	 * Whether a download runs (the program downloads one source, the account logged in).
	 */
	public boolean isDownloading(String source) {
		return StartDownloadUI.startDownloading;
	}
}
