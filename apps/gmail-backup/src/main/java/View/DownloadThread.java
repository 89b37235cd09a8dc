package View;

/**
 * The download of one source: its categories and whether it deletes what it downloaded.
 */
public class DownloadThread {
	public DBDownloadHandler dbDownloadHandler = new DBDownloadHandler();
	boolean m_boolDeleteMailBox = false;

	public void setDeleteMailBox(boolean deleteMailBox) {
		m_boolDeleteMailBox = deleteMailBox;
	}
}
