/*
 * Builds the main window on the event dispatch thread, then shows it as a fixed-size frame.
 */
package unnamed;

final class MainRunner implements Runnable {
	MainRunner() {
	}

	public final void run() {
		try {
			PstSplitDemo window = new PstSplitDemo();
			window.frame.setVisible(true);
			window.frame.setResizable(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
