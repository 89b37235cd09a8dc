/*
 * Enables the new-folder text field only while the checkbox is ticked, and on ticking also asks
 * the folder combo box to select the "Manually/Custom" entry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class CreateFolderToggleListener implements ActionListener {
	
	private HotmailDemo demo;
	private final JCheckBox chckbx;
	
	CreateFolderToggleListener(HotmailDemo v, JCheckBox chk)
	{
		demo = v;
		chckbx = chk;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		 if (chckbx.isSelected()) 
         {
     		
     		demo.newFolderField.setEnabled(true);
     		demo.comboBox.setSelectedItem("Manually/Custom");
         }
         else
         {         	
         	demo.newFolderField.setEnabled(false);
         }	
			
	}
}
