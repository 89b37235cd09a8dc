package View;

/**
 * The listener StartDownloadUI adds by this name (its body is StartDownloadUI$23).
 */
class TimeIntervalMouseListener extends StartDownloadUI$23 {
	TimeIntervalMouseListener(StartDownloadUI ui) {
		super(ui);
	}
}
