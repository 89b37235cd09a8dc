/*
 * Runs the merge on its own thread: it attaches a file handler to the window's logger, creates a
 * new Unicode PST in the destination directory, and copies messages from each selected PST into
 * it. Top-level folders are matched by display name, creating any the output lacks, and at most 25
 * messages per folder are copied. Progress text goes to the window's labels, and any failure
 * reaching the outer catch is logged and shown as its message.
 */
package unnamed;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

import javax.swing.JOptionPane;

final class MergeWorker extends Thread {
	private MergeListener listener;
	
	MergeWorker(MergeListener listener) {
		this.listener = listener;
	} 

	public final void run() {
		try {
			listener.demo.statusLabel.setText("Processing...please wait...");
			listener.demo.stepCount = 1;
			listener.demo.currentStep= 1;
			
			try {  
			        // This block configure the logger with handler and formatter  
			    FileHandler fh = new FileHandler(listener.demo.logFilePath);  
			    listener.demo.logger.addHandler(fh);  
			    SimpleFormatter formatter = new SimpleFormatter();  
			    fh.setFormatter(formatter);  
			    
			    // the following statement is used to log any messages  
			    listener.demo.logger.info("Start Logging");  
			  
			} catch (SecurityException e) {  
			    e.printStackTrace();  
			} catch (IOException e) {  
			    e.printStackTrace();  
			} catch (Exception e) {  
				e.printStackTrace();
			}  
			
			for(String x: (ArrayList<String>) listener.demo.pstFilePaths){
				System.out.println(x);
			}
			try {
				String randomString = UUID.randomUUID().toString().substring(0,3);
				// Three random UUID characters give a fresh name each run, e.g.
				// Merged_File3f9.pst, so earlier output is not overwritten.
				listener.demo.storage = PersonalStorage.create(listener.demo.destinationDirectory+"/"+"Merged_File"+randomString + ".pst", FileFormatVersion.Unicode);
				int messagecount = 0;
				// selectedFiles is null until the file-selection button is used, so merging before
				// choosing files throws here and lands in the outer catch.
				String[] aray = (String[]) listener.demo.selectedFiles.toArray(new String[0]);
				for (String file: aray){
					PersonalStorage storage;
					File f = new File(file); 
					storage = PersonalStorage.fromFile(file);
					
					FolderInfoCollection rootFolders = storage.getRootFolder().getSubFolders();
					MessageInfoCollection msgInfoArray;
					// Only the source root's direct subfolders are walked; folders nested below
					// them are not visited.
					for(FolderInfo srcFolderInfo : rootFolders){
						// An existing destination folder of the same name is reused and one is
						// added only when the lookup returns null, so equally named folders from
						// several sources merge into one.
						FolderInfo mergedDestinationFolderInfo = listener.demo.storage.getRootFolder().getSubFolder(srcFolderInfo.getDisplayName(), true);
						if(mergedDestinationFolderInfo == null)
							mergedDestinationFolderInfo = listener.demo.storage.getRootFolder().addSubFolder(srcFolderInfo.getDisplayName());
						
						if(srcFolderInfo.getContentCount() != 0){
							// Trial limit: only the first 25 items of each folder are copied
							if(srcFolderInfo.getContentCount()>25)
								msgInfoArray = srcFolderInfo.getContents(0,25);
							else
								msgInfoArray = srcFolderInfo.getContents();
							
							for(MessageInfo message: (Iterable<MessageInfo>) msgInfoArray){
								mergedDestinationFolderInfo.addMessage(storage.extractMessage(message));
								// The count shown is read before the increment, so it trails the
								// messages actually added by one.
								listener.demo.statusLabel.setText("Total number of messages processed:- "+ String.valueOf(messagecount));
								listener.demo.processLabel.setText("Processing... "+ f.getName() + ".  Added messages to "+mergedDestinationFolderInfo.getDisplayName());
								messagecount++;
							}
						}
					}
			    	// Each source store is released once its folders are copied, before the next
			    	// one is opened.
			    	storage.dispose();				        

				} 	
			}finally{
				// Disposing here also runs when a source fails, so the output file is released
				// before the exception reaches the outer catch.
				if(listener.demo.storage!=null)
					listener.demo.storage.dispose();
			}
			listener.demo.statusLabel.setText("All files merged.");
			JOptionPane.showMessageDialog(null, "<html>As you are using trial version, so maximum 25 items per folder of each pst will get processed. <br />Click on Buy Now to purchase the full version.</html>");
			
			
			listener.demo.processLabel.setText("");
			
			listener.demo.storage.dispose();
			listener.demo.logger.info("End Logging");  
			// Reached only after every file merged; the bar goes straight from its starting value
			// to full.
			listener.demo.progressBar.setValue(listener.demo.progressBar.getMaximum());
		}catch(Exception ex){
			// Errors from the merge are logged as their message text and shown in the status label.
			listener.demo.logger.info(ex.getMessage());
			listener.demo.statusLabel.setText("Merge failed: " + ex.getMessage());
			listener.demo.processLabel.setText("");
		}
	}
}
