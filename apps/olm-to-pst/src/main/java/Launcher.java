/**
 * Builds and shows the main window; main queues it on the Swing event thread.
 */
final class Launcher implements Runnable {
	
	
	@Override
	public final void run() {
		try {
			MainFormDemo window = new MainFormDemo();
			window.frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
