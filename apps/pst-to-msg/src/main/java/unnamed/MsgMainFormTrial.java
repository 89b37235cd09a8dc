/*
 * Builds the converter's fixed-layout Swing window and holds the state its listeners share: the
 * PST path, the destination, the ignore-empty flag, the folder tree model and the open storage.
 * Adding a PST or toggling the checkbox refills the tree through addFolderNodes, which calls
 * markFoldersWithContent to learn whether an empty folder has content below it. Conversion runs on
 * a separate thread that opens the PST; exportFolder then walks the folders depth-first, making
 * one directory per folder under the destination and saving up to ten messages in each as .msg
 * files. The shared folderHasContent flag must be set to false before each markFoldersWithContent
 * call, because that method only ever sets it to true.
 */
package unnamed;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.License;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.SaveOptions;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.compress.utils.IOUtils;

public class MsgMainFormTrial
{
	JLabel statusLabel = new JLabel("");
	JTree folderTree = new JTree();
	private JScrollPane treeScrollPane = new JScrollPane();
	private JButton addPstButton = null;
	
	private Integer counter = 0;
	
	JProgressBar progressBar = new JProgressBar();
	
	private ImageIcon currentIcon;
	
	public JFrame mainFrame;
	
	private TreePath selectedPath = null;
	
	JTextField destinationField;
	
	/**
	 * Read by both addFolderNodes and exportFolder. IgnoreEmptyListener updates it before
	 * rebuilding the tree.
	 */
	boolean ignoreEmptyFolders = false;
	/**
	 * Set by AddPstListener to the directory plus file name chosen in its dialog.
	 */
	String pstPath = "";
	/**
	 * Root and model of the displayed folder tree. Listeners clear rootNode and call
	 * treeModel.reload before adding nodes again.
	 */
	DefaultMutableTreeNode rootNode;
	DefaultTreeModel treeModel;
	/**
	 * Scratch result of markFoldersWithContent. Callers reset it to false before each search and
	 * read it right after.
	 */
	private boolean folderHasContent = false;
	/**
	 * Display name of the PST root. It is stripped from each folder's full path so output
	 * directories start below the root.
	 */
	String rootFolderName = "";
	String destinationPath;
	/**
	 * ConvertThread opens this before exportFolder runs and disposes it afterwards. exportFolder
	 * extracts every message from it.
	 */
	PersonalStorage personalStorage = null;
	/**
	 * Running number appended to each saved file name across all folders, so equal subjects
	 * produce distinct names. ConvertThread resets it to 1 for each conversion.
	 */
	Integer messageCounter = 1;
	
	/**
	 * Next progress bar value. exportFolder cycles it from 0 up to the bar's maximum of 3, then
	 * back to 0.
	 */
	private Integer progressIndex = 0;
	
	
	public static void main(String[] args) {
		// Queues window construction on the Swing event dispatch thread.
		EventQueue.invokeLater(new MainFormStarter());
	}
	
	public MsgMainFormTrial()
	{
		try
		{
			// The license is applied before any component is built. A failure is printed and the
			// window is still created.
			checkLicense();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		mainFrame = new JFrame();
		mainFrame.setTitle("Acme PST to MSG Converter for MAC - Trial Version");
		mainFrame.setType(Window.Type.POPUP);
		mainFrame.setBounds(100, 100, 745, 622);
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout, every component below is placed only by its setBounds rectangle, so
		// moving a control means editing its coordinates.
		mainFrame.getContentPane().setLayout(null);
		
		mainFrame.getContentPane().setLayout(null);
		
		mainFrame.setLocationRelativeTo(null);
	    mainFrame.setResizable(false);

		
		// One try wraps the whole layout, so an exception at any step stops every component after
		// it from being added.
		try
		{
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/banner.png"));
			Image img = currentIcon.getImage();
			Image newimg = img.getScaledInstance(740, 70, java.awt.Image.SCALE_SMOOTH);
			currentIcon = new ImageIcon(newimg);
			
			JLabel banner = new JLabel(currentIcon);
			banner.setBounds(2, 6, 740, 70);
			mainFrame.getContentPane().add(banner);
			
			
			// Steps
			
			// Step 1
			
			 JPanel step1 = new JPanel();
		     step1.setBorder(null);
		     step1.setBounds(2, 80, 737, 43);
			mainFrame.getContentPane().add(step1);
			step1.setLayout(null);
			
			JLabel step1Label = new JLabel("Click the following button to select PST");
			step1Label.setBounds(77, 11, 323, 16);
			step1.add(step1Label);
			
			
			try
			{	
				currentIcon = new ImageIcon(this.getClass().getResource("/resources/add.png"));
				addPstButton = new JButton(currentIcon);
				
				addPstButton.addActionListener(new AddPstListener(this));
				addPstButton.setText("Add PST");
				addPstButton.setBounds(613, 6, 117, 29);
				step1.add(addPstButton);
				
			}catch(Exception ex)
		    {
		    	ex.printStackTrace();
		    }
			
			
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
			JLabel labelStep1 = new JLabel(currentIcon);
			labelStep1.setBounds(22, 6, 37, 32);
			step1.add(labelStep1);
			
			// Start step2
			 
			 JPanel step2 = new JPanel();
		     step2.setBorder(null);
		     step2.setBounds(2, 393, 737, 43);
			mainFrame.getContentPane().add(step2);
			step2.setLayout(null);
			
			JLabel step2Label = new JLabel("Check/Uncheck Ignore Empty Folders");
			step2Label.setBounds(77, 14, 260, 16);
			step2.add(step2Label);
			
			JCheckBox ignoreEmptyCheckBox = new JCheckBox("Ignore Empty Folders");
			// The listener is given the checkbox itself so it can read the new selection state.
			ignoreEmptyCheckBox.addItemListener(new IgnoreEmptyListener(this,ignoreEmptyCheckBox));
			ignoreEmptyCheckBox.setBounds(564, 8, 165, 23);
			step2.add(ignoreEmptyCheckBox);
			
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
			JLabel labelStep2 = new JLabel(currentIcon);
			labelStep2.setBounds(22, 6, 37, 32);
			step2.add(labelStep2);
			
			// End step2
			
			
			treeScrollPane.setSize(736,250);
		    treeScrollPane.setLocation(3,131);
		    mainFrame.getContentPane().add(treeScrollPane);
		    
		    rootNode =
		             new DefaultMutableTreeNode("Root Folder");
		    treeModel = new DefaultTreeModel(rootNode);
		    
		    folderTree = new JTree();
		    folderTree.setModel(new DefaultTreeModel(
		    	    new PstRootNode(this,"Pst File")
		    	));
		    folderTree.setEditable(true);
		    folderTree.setShowsRootHandles(true);
		    folderTree.setVisibleRowCount(2000);
		    folderTree.setExpandsSelectedPaths(true);
		    // From here on the tree shows treeModel, whose root is rootNode labelled Root Folder.
		    // This is the model the listeners clear and refill.
		    folderTree.setModel(treeModel);
		    
		    treeScrollPane.setViewportView(folderTree);
		    
		  // Step 3 : Start
		    
		    
		JPanel step3 = new JPanel();
		step3.setBorder(null);
		step3.setBounds(2, 441, 737, 43);
		mainFrame.getContentPane().add(step3);
		step3.setLayout(null);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
			JLabel labelStep3 = new JLabel(currentIcon);
			labelStep3.setBounds(22, 6, 37, 32);
			step3.add(labelStep3);
		
		JLabel step3Label = new JLabel("Choose Destination path");
		step3Label.setBounds(77, 14, 171, 16);
		step3.add(step3Label);
		
		destinationField = new JTextField();
		destinationField.setBounds(256, 9, 357, 26);
		step3.add(destinationField);
		destinationField.setColumns(10);
		
		currentIcon = new ImageIcon(this.getClass().getResource("/resources/browse.png"));
		JButton browseDestinationButton = new JButton(currentIcon);
		browseDestinationButton.addActionListener(new BrowseDestinationListener(this));
		browseDestinationButton.setText("Browse");
		
		browseDestinationButton.setBounds(613, 9, 117, 29);
		step3.add(browseDestinationButton);
		
		//Step 3 : End
		
		// Progress bar : Start:
		progressBar.setMaximum(3);
		progressBar.setForeground(Color.MAGENTA);
		progressBar.setBackground(Color.YELLOW);
		progressBar.setBounds(65, 495, 623, 20);
		mainFrame.getContentPane().add(progressBar);
		
		// Progress bar : End: 
		
		
		// Buttons : Start
		
		currentIcon = new ImageIcon(this.getClass().getResource("/resources/convert.png"));
		JButton convertButton = new JButton(currentIcon);
		// Each click starts a separate thread, so the window keeps responding while files are
		// written.
		convertButton.addActionListener(new ConvertListener(this));
		convertButton.setBounds(339, 560, 100, 27);
		mainFrame.getContentPane().add(convertButton);
		
		currentIcon = new ImageIcon(this.getClass().getResource("/resources/support.png"));
		
		statusLabel.setForeground(new Color(0, 128, 0));
		statusLabel.setFont(new Font("Lucida Grande", Font.BOLD, 15));
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setBounds(16, 521, 703, 27);
		mainFrame.getContentPane().add(statusLabel);
		
		
		
		JButton supportButton = new JButton(currentIcon);
		supportButton.addActionListener(new SupportListener(this));
		supportButton.setBounds(687, 555, 32, 32);
		mainFrame.getContentPane().add(supportButton);
		
		currentIcon = new ImageIcon(this.getClass().getResource("/resources/buy-now.png"));
		JButton buyNowButton = new JButton(currentIcon);
		buyNowButton.addActionListener(new BuyNowListener(this));
		buyNowButton.setText("Buy Now");
		buyNowButton.setBounds(549, 549, 117, 43);
		mainFrame.getContentPane().add(buyNowButton);
		
		
		// Buttons : End
			
		}
		catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    }
			
	}
	
	
	/**
	 * Recursively mirrors the PST folders below fld as child nodes of topNode. A folder with items
	 * is labelled with its count, so an Inbox holding 5 items shows as "Inbox [5]". When
	 * ignoreEmptyFolders is set, an empty folder is attached only if some descendant holds items.
	 * Recursion still fills a node that was not attached, so its subtree stays out of the
	 * displayed tree.
	 */
	final void addFolderNodes(FolderInfo fld,DefaultMutableTreeNode topNode)
    {
       try
	   {
       //Retrieve all child folders of current folder 
       FolderInfoCollection fldCollection = fld.getSubFolders();
       if (fldCollection == null)
    	   return;
           
           
           //Iterate through child folders under top Node...
           for (FolderInfo subFolder : fldCollection) 
           {
        	   DefaultMutableTreeNode fldNode;
        	   
        	   if(subFolder.getContentCount() > 0)
        		   fldNode= new DefaultMutableTreeNode(subFolder.getDisplayName()+" ["+subFolder.getContentCount()+"]");
        	   else	   
        		   fldNode= new DefaultMutableTreeNode(subFolder.getDisplayName());
               
        	   if(this.ignoreEmptyFolders == true && subFolder.getContentCount() <= 0)
        	   {
        		   if(!subFolder.hasSubFolders())
        		   {
        			   // Do nothing... ignore the folder
        		   }
        		   else
        		   {
        			   // Required reset, because markFoldersWithContent never clears the flag. A
        			   // true left over from an earlier folder would otherwise keep this one.
        			   folderHasContent = false;
        			   // we have to check if this folder or any of its subfolder contains content
        			   markFoldersWithContent(subFolder);
        			   
        			   if(folderHasContent)
        			   {
        				   topNode.add(fldNode);
        			   }
        		   }
        	   }
        	   else
        	   {
        		   topNode.add(fldNode);
        	   }
        	   
               
               if (subFolder.hasSubFolders())
               {
            	 //Call addFoldersNodes for adding child folders to current folder
                   addFolderNodes(subFolder,fldNode);
               }
           }    
	   }
	   catch(Exception ex)
	   {
		   ex.printStackTrace();
	   }
   }
	
	/**
	 * Depth-first search that sets folderHasContent when any folder below fld holds items; fld's
	 * own count is not checked. It descends only into empty subfolders, since a folder with items
	 * already settles the answer, and it keeps scanning siblings after a hit.
	 */
	private void markFoldersWithContent(FolderInfo fld)
	{
		try
		{
		FolderInfoCollection fldCollection = fld.getSubFolders();
        
        //Iterate through child folders under top Node...
        for (FolderInfo subFolder : fldCollection) 
        {
        	if(subFolder.getContentCount() > 0)
        	{
        		folderHasContent = true;
        	}
        	else
        	{
        		 if (subFolder.hasSubFolders())
                 {
               	 
                     markFoldersWithContent(subFolder);
                 }
        	}
        }    
		}
		catch(Exception ex)
		{
			  ex.printStackTrace();
		}
	}
      
	/**
	 * Resolves both paths canonically, which removes .. segments and follows symbolic links. The
	 * target is accepted only if it is the destination itself or lies beneath it. Comparing
	 * against base plus a separator keeps a sibling such as /out2 from passing when the
	 * destination is /out, while /out/Inbox passes.
	 */
	private boolean isWithinDestination(File directory) throws IOException
	{
		String base = new File(String.valueOf(destinationPath) + "/").getCanonicalPath();
		String target = directory.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}
	
	/**
	 * Keeps only ASCII letters, digits and spaces, so "Re: Q3 plan!" becomes "Re Q3 plan". A null
	 * subject makes replaceAll throw and returns an empty string, which leaves the file name as
	 * just the counter suffix.
	 */
	private static String sanitizeFileName(String fileName)
    {
    	try
		{
    	 
         return fileName.replaceAll("[^a-zA-Z0-9 ]", "");
		}		        	
        catch(Exception ex)
		{
			
        	return "";
		}
    }
	
	
   // Export folder recursively into .msg format.
     
     final void exportFolder(FolderInfo fld)
     {
    	 
     
     // Pre-order walk: the folder's own directory and messages are handled before any subfolder is
     // visited. When a parent's directory was made, it exists before mkdir runs for a child, and
     // mkdir creates only that one level.
     try
	 {
     
     MessageInfoCollection coll;
     
     // Trial limit: only the first ten messages are fetched, so a folder of 25 items yields items
     // 0 to 9.
     if(fld.getContentCount() > 10 )
  	   coll = fld.getContents(0, 10);
     else
  	   coll = fld.getContents();
     
     
     String fullPath = fld.retrieveFullPath();
     
     // Removing the root folder's display name makes the path relative to the PST root.
     fullPath = fullPath.replace(this.rootFolderName,"");
     
     if(fullPath.startsWith("/"))
     {
    	 // Drops the leading slash and the final character, so "/Inbox/" becomes "Inbox".
    	 fullPath = fullPath.substring(1,fullPath.length()-1);
     }
     
     
     String tempDestinationPath = fullPath.replace("\\", "/");
     
     
     // matching full path so that we can create folder structure exactly 
     // as in PST.
     
     // Get destination path along with folder name.
     String temp = destinationPath+"/"+ tempDestinationPath;
     
     // remove any duplicate "/" if present
     temp = temp.replace("//", "/");
     
     // The content check covers fld itself and, when fld is empty, everything below it. An empty
     // folder whose subfolders hold mail therefore still gets a directory.
     folderHasContent = false;
     
     if(fld.getContentCount() > 0 )
     {
    	 folderHasContent = true;
     }
     else
      	 markFoldersWithContent(fld);
     
     // create new directory in specified destination path having name = folder name.
     
     if( ignoreEmptyFolders  == true && folderHasContent == false)
     {
    	 // Do not create folder
     }
     else if(!isWithinDestination(new File(String.valueOf(temp))))
     {
    	 // Folder path resolves outside the destination folder, do not create it
     }
     else
     {
    	 // Reaching here means the directory is allowed. mkdir returns false without an error if
    	 // the directory already exists.
    	 File directory = new File(String.valueOf(temp));
    	 directory.mkdir(); 
    	 
    	 int messageIndex = 0;
    	 for (MessageInfo messageInfo : coll) 
    	 {
	         // Write the message into the output .msg file
	         
    		 MapiMessage message = personalStorage.extractMessage(messageInfo);
    		 
    		 String subject = message.getSubject();
    		 subject = MsgMainFormTrial.sanitizeFileName(subject);
    		 // The name is the cleaned subject plus the global counter: subject "Hello!" saved as
    		 // the seventh message gives Hello_7.msg in this folder's directory.
    		 String p = temp+"/" +  subject+ "_" + messageCounter.toString();
	         // Saved in Unicode MSG format using the default option from Aspose.Email.
	         message.save(p+".msg",SaveOptions.getDefaultMsgUnicode());
	         
	         statusLabel.setText(messageCounter.toString() + " messages processed.");
	         messageCounter = messageCounter + 1;
	         
	         // The bar shows activity, not the fraction done. With a maximum of 3 it is set to 0,
	         // 1, 2, 3, then progressIndex returns to 0 and the cycle repeats.
	         progressBar.setValue(progressIndex++); 
	         
	         if(progressBar.getValue() >= progressBar.getMaximum())
	        	 progressIndex = 0;
	         
	         messageIndex = messageIndex + 1;
	         // A second guard on the ten-message limit, matching the range fetched above.
	         if(messageIndex >= 10)
	        	 break;
    	 }
     }
     
     
     
     // Check the folder pst contains any subfolder ?
     /*
      * Check each subfolder fetch all the message from it
      * Save the each message of subfolder into dedicated folder by 
      * creating new folders as per the hierarchy.  
      */
     FolderInfoCollection fldCollection = fld.getSubFolders();
     
     
     // Iterate through child folders under top Node...
     for (FolderInfo subFolder : fldCollection) 
     {
    	    // Every subfolder is exported whether or not this folder's directory was made, so the
    	    // descendants of a skipped empty folder are still checked on their own.
    	    exportFolder(subFolder);
     }
   }
   catch(Exception ex)
   {
	   ex.printStackTrace();
   }
     }
	 
     
     /**
      * Expanding a row reveals its children as new rows, so after one pass the method recurses
      * over the rows that appeared past the old count. If 3 rows grow to 7, a second pass covers
      * rows 3 to 6, and the recursion stops once a pass adds no rows.
      */
     final void expandRows(JTree tree, int startingIndex, int rowCount) {
	    for (int i = startingIndex; i < rowCount; ++i) {
	      tree.expandRow(i);
	    }
	    if (tree.getRowCount() != rowCount) {
	      expandRows(tree, rowCount, tree.getRowCount());
	    }
	  }
     
     /**
      * Reads the license resource, reverses its XOR encoding with xorDecrypt and hands the bytes
      * to the Aspose.Email License. Any exception is discarded without output, and only a
      * successful check prints a line.
      */
     private void checkLicense() 
     {
    	 try
 		{
    		// Load the encrypted license file from the embedded resources
		      InputStream encryptedLicenseStream = this.getClass().getResourceAsStream("/resources/a.c"); 
		      byte[] encryptedLicenseData = IOUtils.toByteArray(encryptedLicenseStream);

		      // Simple XOR-based decryption
		      String encryptionKey = "KEY_PLACEHOLDER"; // Replace with your own encryption key
		      byte[] decryptedLicenseData = xorDecrypt(encryptedLicenseData, encryptionKey.getBytes());

		      // Create a ByteArrayInputStream from the decrypted license data
		      ByteArrayInputStream bis = new ByteArrayInputStream(decryptedLicenseData);

		      // Apply the license to the Aspose.Email API
		      License license = new License();
		      license.setLicense(bis);

		      // Verify if the license is applied
		      boolean licenseValid = license.isLicensed();
		      if (licenseValid) {
		            	  System.out.println("Licence is valid");
		      } 
 		}
    	 catch(Exception ex)
    	 {
    	 }
     }

    /**
     * Each byte is XORed with one value made from the first three key bytes, so the same call both
     * encodes and decodes. The key must hold at least three bytes, and any further key bytes play
     * no part.
     */
    private static byte[] xorDecrypt(byte[] data, byte[] key) {
      byte[] decryptedData = new byte[data.length];
      for (int i = 0; i < data.length; i++) {
        decryptedData[i] = (byte) (data[i] ^ key[0] ^ key[1] ^ key[2]);
    }
    return decryptedData;
}

}
