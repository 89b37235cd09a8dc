/*
 * Builds the main window and makes it visible, printing any failure. main queues it on the event
 * thread.
 */
package unnamed;

final class MainFormStarter implements Runnable {

	@Override
	public final void run() 
	{
		try 
		{
			MsgMainFormTrial window = new MsgMainFormTrial();
			window.mainFrame.setVisible(true);
		}
		catch(Exception ex)
        {
         ex.printStackTrace();
        }  
		
		
	}
}
