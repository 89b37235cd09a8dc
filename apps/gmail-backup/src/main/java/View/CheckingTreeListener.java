package View;

/**
 * The listener StartDownloadUI adds by this name (its body is StartDownloadUI$24).
 */
class CheckingTreeListener extends StartDownloadUI$24 {
	CheckingTreeListener(StartDownloadUI ui) {
		super(ui);
	}
}
