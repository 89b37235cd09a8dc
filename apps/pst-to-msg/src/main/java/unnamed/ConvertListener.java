/*
 * Starts a new ConvertThread on each click of the convert button. It passes itself so the thread
 * can reach the main form.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConvertListener implements ActionListener 
{
	MsgMainFormTrial mainForm;
	
	ConvertListener(MsgMainFormTrial form)
	{
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent event) 
	{
		new ConvertThread(this).start();
	}

}
