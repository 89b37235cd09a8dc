/*
 * Lets the user pick the destination folder through a native save dialog and derives a log file
 * path inside it. Only the dialog's directory is used; the typed file name just has to be
 * non-empty to accept. The directory, logger and log path are stored on the main window for the
 * merge worker.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.UUID;
import java.util.logging.Logger;

final class BrowseListener implements ActionListener {
	private MergeMainFileDemo demo;
	
	BrowseListener(MergeMainFileDemo demo) {
		this.demo = demo;
	}

	public final void actionPerformed(ActionEvent event) {
		try {
			FileDialog dialog = new FileDialog(demo.frame, "Test", FileDialog.SAVE);
			dialog.setVisible(true);  
			if(dialog.getFile()!=null && !dialog.getFile().isEmpty()){
				demo.destinationDirectory = dialog.getDirectory();
				demo.destinationField.setText(demo.destinationDirectory);
				demo.logger = Logger.getLogger("MyLog");   
				
				try {  
			        // Builds the log file path inside the chosen directory
					String randomString = UUID.randomUUID().toString().substring(0,3);
					// Three random UUID characters, e.g. "mylogs_3f9.log", keep repeated runs from
					// sharing one log file; the next step collapses the doubled slash left by the
					// join.
					demo.logFilePath = (dialog.getDirectory()+"/mylogs_"+randomString+".log");
					demo.logFilePath = demo.logFilePath.replace("//", "/");
			    	System.out.println("LOGGGGG"+demo.logFilePath);
				} catch (Exception e) {  
					e.printStackTrace();
				}  
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
