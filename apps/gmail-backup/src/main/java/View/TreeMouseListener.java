package View;

/**
 * The listener StartDownloadUI adds by this name (its body is StartDownloadUI$25).
 */
class TreeMouseListener extends StartDownloadUI$25 {
	TreeMouseListener(StartDownloadUI ui) {
		super(ui);
	}
}
