package View;

/**
 * The download panel's state.
 */
public class DownLoadPanHolder {
	public boolean panelDownload = false;
}
