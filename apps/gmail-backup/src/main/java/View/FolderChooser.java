/*
 * Keeps the hashtable and path handed to it, and on setVisible(true) calls BrowseButtonClicked on
 * the current frame when that frame is a StartDownloadUI; any other frame, or false, does nothing.
 */
package View;

import TorsaTix.CommonParam;

import java.util.Hashtable;

/**
 * Chooses the destination folder for the download screen that is showing.
 */
public class FolderChooser {
	public String calledFrom;
	Hashtable<String, String> m_minLevelData;
	String m_strPathAccess;

	public FolderChooser(Hashtable<String, String> minLevelData) {
		m_minLevelData = minLevelData;
	}

	public void setFolderChooserPathAccess(String path) {
		m_strPathAccess = path;
	}

	public void setVisible(boolean visible) {
		if (visible && CommonParam.m_objCurrentFrame instanceof StartDownloadUI) {
			((StartDownloadUI) CommonParam.m_objCurrentFrame).BrowseButtonClicked();
		}
	}
}
