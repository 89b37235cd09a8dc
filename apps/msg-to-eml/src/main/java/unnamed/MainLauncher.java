/*
 * Runnable queued on the Swing event thread that builds and shows the main window.
 */
package unnamed;

final class MainLauncher implements Runnable {
	public final void run() {
		try {
			mainFileDemo window = new mainFileDemo();
			window.frame.setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
