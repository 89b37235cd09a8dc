/*
 * Builds the main window on the event thread and prints any failure during its construction.
 */
package unnamed;

final class LaunchTask implements Runnable {
	public final void run() {
		try {
			msgMainDemo demo = new msgMainDemo();
			demo.frame.setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
