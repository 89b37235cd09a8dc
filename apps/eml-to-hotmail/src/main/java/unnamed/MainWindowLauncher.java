/*
 * Builds the window on the event thread and shows it, printing any construction failure.
 */
package unnamed;

final class MainWindowLauncher implements Runnable
{
	public final void run()
	{
		try
		{
			HotmailDemo window = new HotmailDemo();
			
			window.frame.setVisible(true);
			
			
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
