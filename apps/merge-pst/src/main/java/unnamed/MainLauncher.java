/*
 * Builds the main window and shows it as a fixed-size frame, printing any startup exception.
 */
package unnamed;

final class MainLauncher implements Runnable {
	public final void run() {
		try {
			MergeMainFileDemo window = new MergeMainFileDemo();
			window.frame.setVisible(true);
			window.frame.setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
