/*
 * Lets the user pick either a folder (when the directory radio button is selected) or one or more
 * files, then records every path containing ".eml" in emlFiles and shows those paths in the
 * window's list. In folder mode HotmailDemo.collectFiles scans the selection recursively into
 * emlPaths, and this class filters that list. In file mode the chooser's selection is filtered
 * directly. The list model shows at most the first 500 matches, while emlFiles keeps all of them
 * and the status label reports the full count.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;

final class BrowseListener implements ActionListener {
	
	private HotmailDemo demo;
	private final JRadioButton directoryModeBox;
	
	BrowseListener(HotmailDemo v, JRadioButton radio)
	{
		demo  = v;
		directoryModeBox = radio;
		
	}
	
	public final void actionPerformed(ActionEvent event)
    {
		// A new list is assigned on every press, so the previous selection is discarded even if
		// the dialog is then cancelled.
		demo.emlFiles = new ArrayList();
		
        DefaultListModel dlm = new DefaultListModel();
		demo.emlFiles.clear();
		demo.emlPaths.clear();
		
		JFileChooser chooser = new JFileChooser();

		
		
		
		if(directoryModeBox.isSelected())
		{
			
			chooser.setDialogTitle("choose folder containing eml files");
			
			//selecting directories only
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    	// On cancel collectFiles is skipped, and because emlPaths was just cleared the loop
	    	// below adds nothing.
	    	if(chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null)
	    	{
	    	String mPath = chooser.getSelectedFile().getAbsolutePath();    	
	        demo.collectFiles(mPath);
	    	}
	        int i = 0;
	        for(String key : (ArrayList<String>) demo.emlPaths)
	        {
	        	key = key.toString();
	        	
	          // This is a substring test, so "a.eml.bak" passes as well as "a.EML".
	          if(key.toLowerCase().contains(".eml"))
	          {
	        	 
		          // Indices 0 to 499 go into the model; the 501st match and later ones are counted
		          // in emlFiles but not shown.
		          if(i<500)
		          {
	        	    dlm.add(i,  key) ;
		          }
	        	
	        	demo.emlFiles.add(key);
	        	i=i+1;
	          }
	        }
	        
		}
		
		
				else
			{
				chooser.setDialogTitle("choose single/multiple eml files");
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				
				chooser.setAcceptAllFileFilterUsed(false);
				
				chooser.setMultiSelectionEnabled(true);
			    chooser.showOpenDialog(null);
			    
			    File[] files = chooser.getSelectedFiles();
			    int i = 0;
			    for(File kk : files)
			    {
			    	if(kk.getAbsolutePath().toLowerCase().contains(".eml"))
			    	{
			    		if(i<500)
				          {
			    		   dlm.add(i,kk.getAbsolutePath());
				          }
			    		demo.emlFiles.add(kk.getAbsolutePath());
			    		i=i+1;
			    	}
			    	
			    }
			}
		
					
				demo.list.setModel(dlm);
				demo.statusLabel.setText("Total Files to be processed:- "+demo.emlFiles.size());
				
}
}
