/*
 * Rebuilds the folder tree whenever the ignore-empty checkbox changes. It clears the nodes, copies
 * the checkbox state into ignoreEmptyFolders, reopens the PST at pstPath, then refills and expands
 * the tree.
 */
package unnamed;

import com.aspose.email.PersonalStorage;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

final class IgnoreEmptyListener implements ItemListener 
{
	@Override
	public final void itemStateChanged(ItemEvent event) 
	{
		// when ignore empty folder checkbox is checked
		// display all non-empty folders in tree view.
		
		try
		{
			mainForm.rootNode.removeAllChildren();
		    mainForm.treeModel.reload(mainForm.rootNode);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
			// The flag must be set before addFolderNodes runs, because that method reads it. Any
			// failure while opening leaves the tree empty, since it was already cleared.
			mainForm.ignoreEmptyFolders = this.ignoreEmptyCheckBox.isSelected();
			PersonalStorage pst = PersonalStorage.fromFile(mainForm.pstPath);
			mainForm.addFolderNodes(pst.getRootFolder(),mainForm.rootNode);
			pst.dispose();
			mainForm.expandRows(mainForm.folderTree, 0, mainForm.folderTree.getRowCount());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	
	private MsgMainFormTrial mainForm;
	private final JCheckBox ignoreEmptyCheckBox;
	
	IgnoreEmptyListener(MsgMainFormTrial form,JCheckBox checkbox)
	{
		mainForm = form;
		ignoreEmptyCheckBox = checkbox;
	}
}
