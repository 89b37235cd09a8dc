/*
 * Keeps the new-folder checkbox and text field in step with the folder combo box: the
 * "Manually/Custom" entry ticks and enables them, and any other entry unticks and disables them.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class FolderComboListener implements ActionListener {

	private HotmailDemo demo;
	private final JCheckBox chckbx;
	
	FolderComboListener(HotmailDemo v, JCheckBox chk)
	{
		demo = v;
		chckbx = chk;
		
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		
		if (demo.comboBox.getSelectedItem().toString() =="Manually/Custom")
        {
     		chckbx.setSelected(true);
     		demo.newFolderField.setEnabled(true);
        }
        else
        {
     		chckbx.setSelected(false);
     		demo.newFolderField.setEnabled(false);
        }
		
		
		
		
		
	}
}
