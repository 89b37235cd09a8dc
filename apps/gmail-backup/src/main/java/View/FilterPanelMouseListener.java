package View;

import javax.swing.JPanel;

/**
 * The listener StartDownloadUI adds by this name (its body is StartDownloadUI$22).
 */
class FilterPanelMouseListener extends StartDownloadUI$22 {
	FilterPanelMouseListener(StartDownloadUI ui, final JPanel panel) {
		super(ui, panel);
	}
}
