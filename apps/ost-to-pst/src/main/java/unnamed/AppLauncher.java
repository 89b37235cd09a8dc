/*
 * Builds the main window on the Swing event thread, shows it at a fixed size and prints any
 * failure.
 */
package unnamed;

final class AppLauncher implements Runnable {
	@Override
	public final void run() {
		try {
			MainOstDemo  window = new MainOstDemo();
			window.frame.setVisible(true);
			window.frame.setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
