/*
 * Fills the shared list of files to merge when the file-selection Browse button is pressed, using
 * the main window's mode radio button to choose a folder or file dialog. In directory mode the
 * window walks the chosen folder recursively into its path list, which is then filtered for
 * ".pst"; file mode filters the chooser's multi-selection the same way. The kept paths replace the
 * window's selectedFiles, which the merge worker reads, and a fresh model replaces the list's
 * contents.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;

final class AddFilesListener implements ActionListener {
	private MergeMainFileDemo demo;
	private final JList list;
	AddFilesListener(MergeMainFileDemo demo, JList list) {
		this.demo = demo;
		this.list = list;
	}

	public final void actionPerformed(ActionEvent event) {
		// A new list replaces the previous selection on every click, so cancelling a dialog leaves
		// an empty selection and an empty displayed list.
		demo.selectedFiles =  new ArrayList();
		DefaultListModel listModel = new DefaultListModel();
		demo.selectedFiles.clear();
		// Cleared first because collectPstFiles only appends; a second folder pick would otherwise
		// keep the first folder's paths.
		demo.pstFilePaths.clear();
		
		JFileChooser chooser= new JFileChooser(); 
		if(demo.directoryModeButton.isSelected()){
			
			chooser.setDialogTitle("choose folder containing pst files");
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null){
				demo.selectedDirectory = chooser.getSelectedFile().getAbsolutePath();
				demo.collectPstFiles(demo.selectedDirectory);
			}
			
			// Only the first 500 entries are shown in the list; all are merged
			int index = 0;
			for (String selectedFile: (ArrayList<String>) demo.pstFilePaths){
				// A case-insensitive substring test, so "A.PST" and "x.pst.bak" both pass.
				if(selectedFile.toLowerCase().contains(".pst")){
					if(index <500)
						listModel.add(index, selectedFile);
					demo.selectedFiles.add(selectedFile);
					index++;
				}
			}	
		}else{ 
			/* Choose file(s) */
	    	chooser.setDialogTitle("choose single/multiple pst files");
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setMultiSelectionEnabled(true);
			chooser.showOpenDialog(null);

			int index = 0;
			File[] selectedFiles = chooser.getSelectedFiles();
	    	for (File selectedFile : selectedFiles) {
				if(selectedFile.getAbsolutePath().toLowerCase().contains(".pst")){
					if(index <500)
						listModel.add(index, selectedFile.getAbsolutePath());
					demo.selectedFiles.add(selectedFile.getAbsolutePath());
					index++;
	    		}
	    	}
		}
		list.setModel(listModel);
	}
}
