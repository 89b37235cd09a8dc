package unnamed;

import com.aspose.email.PersonalStorage;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the tree contents with the folders of a newly chosen PST.
 */
final class AddPstListener implements ActionListener 
{
	private MsgMainFormTrial mainForm;
	
	
	AddPstListener(MsgMainFormTrial form)
	{
		mainForm = form;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) 
	{
		// On addPst click, we want to reset the TreeView(clear treeview).
		
		try
		{
			// The tree is cleared before the dialog opens, so cancelling leaves it empty.
			mainForm.rootNode.removeAllChildren();
		    mainForm.treeModel.reload(mainForm.rootNode);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
		
		
		// now allow user to browse and select new pst file
		FileDialog fdDialog = new FileDialog(mainForm.mainFrame, "Test", FileDialog.LOAD );
		fdDialog.setVisible(true);
		
		if(fdDialog.getFile() != null && !fdDialog.getFile().isEmpty())
		{
			// fetch new pst path
			String p = fdDialog.getDirectory()+fdDialog.getFile();
			
			// The path is kept because IgnoreEmptyListener and ConvertThread reopen the file from
			// it later.
			mainForm.pstPath = p;
			PersonalStorage pst = PersonalStorage.fromFile(p);
			mainForm.addFolderNodes(pst.getRootFolder(),mainForm.rootNode);
			// The storage is opened only to build the tree and is released right away.
			pst.dispose();
			
			mainForm.expandRows(mainForm.folderTree, 0, mainForm.folderTree.getRowCount());
		}
	}
	
	
}
