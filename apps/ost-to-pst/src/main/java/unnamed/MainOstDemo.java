/*
 * Builds the converter window and holds the state and helpers that the listener classes and the
 * conversion thread share through package-visible fields. For the preview, an OST's folder
 * hierarchy is read into a tree. For the conversion, resolveTargetFolder maps each source folder
 * to a PST folder: a predefined folder for the calendar, contact, task, journal and note classes,
 * or a folder mirroring the source path otherwise. copyFolderContents then copies up to ten items
 * per folder and recurses into subfolders. ostFilePath and outputPath must be set before Generate
 * is used, and ignoreEmptyFolders decides whether subtrees without items are skipped.
 */
package unnamed;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.ImapClient;
import com.aspose.email.License;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiJournal;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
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
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.commons.compress.utils.IOUtils;

public class MainOstDemo {


	/**
	 * This initial tree is replaced in the constructor. The tree that is shown uses treeModel,
	 * rooted at rootNode.
	 */
	JTree folderTree = new JTree();
	JFrame frame;
	
	private ArrayList items = null;
	private  String bufferText = new String("");

	/**
	 * Root of the preview tree. loadFolderTree appends the OST folder hierarchy beneath it.
	 */
	DefaultMutableTreeNode rootNode;
	DefaultTreeModel treeModel;
	private JScrollPane treeScrollPane = new JScrollPane();

	/**
	 * Written from both the event thread and the conversion thread to report progress.
	 */
	JLabel statusLabel;

	/**
	 * Set from the checkbox when Generate is pressed. resolveTargetFolder reads it to decide
	 * whether to return null for folders whose whole subtree is empty.
	 */
	boolean ignoreEmptyFolders = false;
	JCheckBox ignoreEmptyCheckBox;
	/**
	 * Path of the OST to read. Both loadFolderTree and the conversion thread open it.
	 */
	String ostFilePath = "";

	private ImageIcon icon;
	private  String bufferPath = "";
	private JButton generateButton = null;
	private ImapClient imapClient = null;
	/**
	 * Full output PST path: the chosen directory plus the generated file name. It stays null until
	 * the destination Browse handler runs.
	 */
	String outputPath;
	private ArrayList sourceFolders = new ArrayList();
	private ArrayList targetFolders = new ArrayList();
	/**
	 * Shows the chosen destination directory. Generate refuses to start while it is empty.
	 */
	JTextField path_tf;
	JLabel outputHintLabel;
	private  String bufferName = "";

	private JProgressBar progressBar = new JProgressBar();
	private  String bufferValue = "";
	private JTextField ost_to_convert_tf;
	/**
	 * Counts the items handed to target folders during copying. The status text shows the value
	 * before the increment, so the first item reports 0.
	 */
	private int processedCount = 0;
	/**
	 * Accumulator for the recursive hasContentFolders walk. Callers reset it before each walk.
	 */
	private boolean foundContent = false;
	JTextField ostFileField;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher());
	}

	/**
	 * Create the application.
	 */
	public MainOstDemo() {

		try {
			// loadLicense already catches its own exceptions, so the window is built whether or
			// not a license was applied.
			loadLicense();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
		frame = new JFrame();
		frame.setTitle("Examplesoft OST To PST Converter - Demo Version");
		frame.setBounds(100,100,723,633);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Null layout: every component below is placed with absolute setBounds coordinates inside
		// the 723 by 633 frame.
		frame.getContentPane().setLayout(null);
		// Called after setBounds, so the frame is centred on screen and the 100,100 origin is
		// replaced while the size is kept.
		frame.setLocationRelativeTo(null);

		try {

			// getResource returns null for a missing image, and the ImageIcon constructor then
			// throws. The catch lets the window build without this logo.
			icon = new ImageIcon(getClass().getResource(
					"/resources/mailvita.png"));
			JLabel label = new JLabel(icon);
			label.setBounds(6, 5, 173, 45);

			frame.getContentPane().add(label);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {

			icon = new ImageIcon(getClass().getResource(
					"/resources/support.png"));
			JButton button = new JButton(icon);
			button.addActionListener(new SupportLinkListener(this));
			button.setText("Support");
			
			button.setBounds(577, 560, 121, 45);
			frame.getContentPane().add(button);

		} catch (Exception ex) {
			ex.printStackTrace();
		}


		statusLabel = new JLabel("");
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setBounds(49, 497, 600, 27);
		frame.getContentPane().add(statusLabel);


		progressBar.setMaximum(6);
		progressBar.setMinimum(0);
		progressBar.setBounds(49, 525, 600, 20);
		frame.getContentPane().add(progressBar);

		try {

			icon = new ImageIcon(getClass().getResource(
					"/resources/convert.png"));
			generateButton = new JButton(icon);
			generateButton.setText("Generate Now");
			generateButton.setForeground(new Color(0, 0, 128));
			generateButton.addActionListener(new GenerateListener(this));

			generateButton.setBounds(236, 560, 173, 45);
			frame.getContentPane().add(generateButton);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// label

		JLabel screenTitle = new JLabel("OST To PST Converter");
		screenTitle.setForeground(new Color(0, 0, 128));
		screenTitle.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		screenTitle.setBounds(585, 13, 129, 16);
		frame.getContentPane().add(screenTitle);


		JLabel taglineLabel = new JLabel("Create PST File From OST File");
		taglineLabel.setForeground(new Color(0, 0, 128));
		taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		taglineLabel.setBounds(543, 37, 173, 16);
		frame.getContentPane().add(taglineLabel);



		icon = new ImageIcon(getClass().getResource(
				"/resources/1.png"));
		

		icon = new ImageIcon(getClass().getResource(
				"/resources/3.png"));


		JPanel destinationPanel = new JPanel();
		destinationPanel.setLayout(null);
		destinationPanel.setBorder(null);
		destinationPanel.setBounds(6, 403, 706, 43);
		frame.getContentPane().add(destinationPanel);


		// Unlike the guarded icons above, this load has no try block. A missing image throws out
		// of the constructor, and the window is never shown.
		icon = new ImageIcon(getClass().getResource(
				"/resources/3.png"));

		JLabel destinationIconLabel = new JLabel(icon);
		destinationIconLabel.setBounds(17, 6, 37, 32);
		destinationPanel.add(destinationIconLabel);



		JLabel destinationLabel = new JLabel("Choose Destination path");
		destinationLabel.setBounds(58, 14, 171, 16);
		destinationPanel.add(destinationLabel);



		path_tf = new JTextField();
		path_tf.setColumns(10);
		path_tf.setBounds(217, 9, 358, 26);
		destinationPanel.add(path_tf);



		// The cast picks the JButton(Icon) constructor, since a bare null would be ambiguous among
		// the JButton constructors.
		JButton browseDestinationButton = new JButton((Icon) null);
		browseDestinationButton.addActionListener(new BrowseDestinationListener(this));
		browseDestinationButton.setText("Browse");

		browseDestinationButton.setBounds(578, 8, 117, 29);
		destinationPanel.add(browseDestinationButton);


		outputHintLabel = new JLabel(new String("<html>Select the output location. File Name will be auto generated."+"</html>"));
		outputHintLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		// If the look and feel has no colour under this key, null is passed and the label inherits
		// its parent's foreground.
		outputHintLabel.setForeground(UIManager.getColor("Desktop.background"));
		outputHintLabel.setHorizontalAlignment(SwingConstants.CENTER);
		outputHintLabel.setBounds(49, 458, 600, 27);
		frame.getContentPane().add(outputHintLabel);



		icon = new ImageIcon(getClass().getResource(
				"/resources/2.png"));
		
		icon = new ImageIcon(getClass().getResource(
				"/resources/4.png"));

		JLabel generateIconLabel = new JLabel(icon);
		generateIconLabel.setBounds(187, 566, 37, 32);
		frame.getContentPane().add(generateIconLabel);

		// setSize plus setLocation give the same absolute placement that setBounds gives
		// elsewhere.
		treeScrollPane.setSize(700,217);
		treeScrollPane.setLocation(3,140);
		rootNode = new DefaultMutableTreeNode("Root Folder");
		treeModel = new DefaultTreeModel(rootNode);
		folderTree = new JTree();	
		folderTree.setBorder(new LineBorder(new Color(0, 0, 128)));
		folderTree.setModel(new DefaultTreeModel(
				new PstTreeNode(this,"Pst File")
				));


		folderTree.setEditable(true);

		folderTree.setShowsRootHandles(true);
		folderTree.setVisibleRowCount(2000);
		folderTree.setExpandsSelectedPaths(true);


		// Installs treeModel so that nodes appended under rootNode by loadFolderTree appear in the
		// preview.
		folderTree.setModel(treeModel);
		treeScrollPane.setViewportView(folderTree);
		frame.getContentPane().add(treeScrollPane);

				// this panel is built but never added to the frame
				JPanel ost_panel = new JPanel();
				ost_panel.setLayout(null);
				ost_panel.setBorder(null);
				ost_panel.setBounds(6, 62, 700, 43);
				
						
						
						
										icon = new ImageIcon(getClass().getResource(
																"/resources/1.png"));

										JLabel ostIconLabel = new JLabel(icon);
										ostIconLabel.setBounds(17, 6, 37, 32);
										ost_panel.add(ostIconLabel);

										

										JLabel ost_to_convert = new JLabel("Choose OST File");
										ost_to_convert.setBounds(61, 14, 117, 16);
										ost_panel.add(ost_to_convert);

										

										ost_to_convert_tf = new JTextField();
										ost_to_convert_tf.setColumns(10);
										ost_to_convert_tf.setBounds(172, 9, 403, 26);
										ost_panel.add(ost_to_convert_tf);
		
		
		
		JLabel previewLabel = new JLabel("OST File Preview");
		previewLabel.setBounds(12, 117, 163, 16);
		frame.getContentPane().add(previewLabel);

		// The box's state is read only when Generate is pressed, not when it is toggled.
		ignoreEmptyCheckBox = new JCheckBox("Ignore Empty Folders");

		ignoreEmptyCheckBox.setBounds(63, 369, 173, 23);
		frame.getContentPane().add(ignoreEmptyCheckBox);

		
		icon = new ImageIcon(getClass().getResource(
				"/resources/2.png"));
		JLabel optionsIconLabel = new JLabel(icon);
		optionsIconLabel.setBounds(23, 364, 37, 32);
		frame.getContentPane().add(optionsIconLabel);
		
		icon = new ImageIcon(getClass().getResource(
				"/resources/1.png"));
		JLabel inputIconLabel = new JLabel(icon);
		inputIconLabel.setBounds(16, 73, 37, 32);
		frame.getContentPane().add(inputIconLabel);
		

		JLabel inputFileLabel = new JLabel("Choose Input File (*.ost)");
		inputFileLabel.setBounds(57, 81, 163, 16);
		frame.getContentPane().add(inputFileLabel);
		
		ostFileField = new JTextField();
		ostFileField.setColumns(10);
		ostFileField.setBounds(216, 76, 358, 26);
		frame.getContentPane().add(ostFileField);
		JButton browseInputButton = new JButton((Icon) null);
		browseInputButton.addActionListener(new OpenFileListener(this));
		browseInputButton.setText("Browse");
		browseInputButton.setBounds(577, 75, 117, 29);
		frame.getContentPane().add(browseInputButton);
		
		icon = new ImageIcon(getClass().getResource(
				"/resources/buy.png"));
		
		JButton buyButton = new JButton(icon);
		buyButton.addActionListener(new BuyLinkListener(this));
		buyButton.setText("Buy Now");
		
		buyButton.setBounds(457, 562, 117, 43);
		frame.getContentPane().add(buyButton);
	}


	/*
	 * Decode the bundled license resource and apply it.
	 */
	private void loadLicense() {
		try {
			// A missing resource yields a null stream, and the read then fails into the empty
			// catch below. No license is set, and nothing is reported.
			InputStream licenseStream = getClass().getResourceAsStream("/resources/a.c");
			byte[] licenseData = IOUtils.toByteArray(licenseStream);
			String key = "<xor-key>";
			// getBytes uses the platform default charset to turn the key into bytes.
			byte[] xorKey = key.getBytes();
			// The stored bytes are passed through xorBytes before the library sees them, so the
			// resource on disk is not the license file itself.
			byte[] xoredLicenseData = xorBytes(licenseData, xorKey);
			InputStream newLicenseStream = new ByteArrayInputStream(xoredLicenseData);
			com.aspose.email.License license = new com.aspose.email.License();
			license.setLicense(newLicenseStream);
			if (license.isLicensed()) {
				System.out.println("Licence is valid");
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Expanding a row inserts its children as new rows, so rows past to appear. Each pass handles
	 * only the range added by the previous pass. For example, if a pass over rows 0 to 5 leaves 9
	 * rows, the next pass covers 5 to 9. A pass that leaves the row count equal to its end stops
	 * the loop.
	 */
	final void expandTreeRows(JTree tree, int from, int to) {
		while(true) {
			// Expand the rows that are currently visible
			for (int i = from; i < to; i++) {
				tree.expandRow(i);
			}
			// If this had no effect we are done
			if (tree.getRowCount() == to)
				break;
			// Otherwise, we continue, starting where we left off
			from = to;
			to = tree.getRowCount();
		}
	}



	/*
	 * Add the child nodes to the treenode.
	 */
	private void addFolderNodes(FolderInfo folderInfo,
			DefaultMutableTreeNode treeNode) {
		// Recursion is depth-first, so a folder's whole subtree is added before its next sibling.
		// An exception at this level abandons the remaining siblings here, while deeper levels
		// catch their own.
		try {
			FolderInfoCollection subFolders = folderInfo.getSubFolders();
			if (subFolders == null)
				return;
			Iterator<FolderInfo> folderIterator = subFolders.iterator();
			while (folderIterator.hasNext()) {
				FolderInfo childFolderInfo = folderIterator.next();
				DefaultMutableTreeNode childNode = null;
				if(childFolderInfo.getContentCount()>0){
					// A folder with items shows its count in brackets, for example a folder named
					// Inbox holding 42 items shows as "Inbox [42]". An empty folder shows its bare
					// name.
					childNode = new DefaultMutableTreeNode(childFolderInfo.getDisplayName() + " [" + childFolderInfo.getContentCount() + "]");
				}else{
					childNode = new DefaultMutableTreeNode(childFolderInfo.getDisplayName());
				}
				treeNode.add(childNode);
				if (childFolderInfo.hasSubFolders()) {
					addFolderNodes(childFolderInfo, childNode);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}


	/*
	 * Copy the contents of one folder to another folder.
	 * Only the first 10 items of each folder are copied.
	 */
	final void copyFolderContents(FolderInfo sourceFolder,
			FolderInfo destinationFolder, PersonalStorage destStorage, PersonalStorage sourceStorage) {
		try {
			if (sourceFolder.getContentCount() > 0) {
				MessageInfoCollection messageInfoCollection = sourceFolder.getContents(0,10);
				Iterator<MessageInfo> it = messageInfoCollection.iterator();
				while (it.hasNext()) {
					MessageInfo messageInfo =it.next();
					MapiMessage message;
					// Each listed entry is loaded in full from the source storage before being
					// copied.
					message = sourceStorage.extractMessage(messageInfo);
					try{	
						System.out.println("Container class"+sourceFolder.getContainerClass());
					}catch(Exception ex){
						System.out.println(ex.getMessage());
						ex.printStackTrace();
					}
					
                     // The source folder's container class picks the item type. Calendar, contact,
                     // task, journal and sticky-note folders convert the message to the matching
                     // MAPI item before adding it, and any other class is added as a plain
                     // message. A failed conversion or add skips only that item. A null container
                     // class makes equals throw, and the outer catch then abandons the rest of
                     // this folder and all of its subfolders.
                     if(sourceFolder.getContainerClass().equals("IPF.Appointment")){
                    	 try{
                 		MapiCalendar calendarItem = (MapiCalendar) message.toMapiMessageItem();
                 		destinationFolder.addMapiMessageItem(calendarItem);
                    	 }catch(Exception ex){
                    		 ex.printStackTrace();
                    	 }
 					
 				}
                     else if(sourceFolder.getContainerClass().equals("IPF.Contact")){
                    	 try{
                 		MapiContact contactItem = (MapiContact) message.toMapiMessageItem();
                 		destinationFolder.addMapiMessageItem(contactItem);
                    	 }catch(Exception ex){
                    		 ex.printStackTrace();
                    	 }
 					}else if(sourceFolder.getContainerClass().equals("IPF.Task")){
                    	 try{
                 		MapiTask taskItem = (MapiTask) message.toMapiMessageItem();
                 		destinationFolder.addMapiMessageItem(taskItem);
                    	 }catch(Exception ex){
                    		 ex.printStackTrace();
                    	 }
 					}else if(sourceFolder.getContainerClass().equals("IPF.Journal")){
                    	 try{
                 		MapiJournal journalItem = (MapiJournal) message.toMapiMessageItem();
                 		destinationFolder.addMapiMessageItem(journalItem);
                    	 }catch(Exception ex){
                    		 ex.printStackTrace();
                    	 }
 					}else if(sourceFolder.getContainerClass().equals("IPF.StickyNote")){
                    	 try{
                 		MapiNote noteItem = (MapiNote) message.toMapiMessageItem();
                 		destinationFolder.addMapiMessageItem(noteItem);
                    	 }catch(Exception ex){
                    		 ex.printStackTrace();
                    	 }
 					}else{
 						try{
 						destinationFolder.addMessage(message);
 						}catch(Exception ex){
                   		 ex.printStackTrace();
                   	 }
 					}
					
					
					
					// The status text is updated for every item handed on, including items whose
					// conversion or add failed in the branch above.
					statusLabel.setText("Total Messages Processed " + processedCount+ " [" + destinationFolder.getDisplayName() + "]");
					processedCount++;
				}
			}

			// Each subfolder goes through resolveTargetFolder, so an empty one can be skipped. A
			// typed subfolder, such as a calendar, lands in the single predefined folder of that
			// kind instead of under destinationFolder.
			if (sourceFolder.hasSubFolders()) {
				FolderInfoCollection subFolders = sourceFolder.getSubFolders();
				Iterator<FolderInfo> folderIterator = subFolders.iterator();
				while (folderIterator.hasNext()) {
					FolderInfo subFolder = folderIterator.next();
					// A failure in one subfolder is printed, and the loop continues with its
					// siblings.
					try {
					FolderInfo destSubFolder = resolveTargetFolder(subFolder, destStorage);
					if (destSubFolder != null)
						copyFolderContents(subFolder, destSubFolder, destStorage, sourceStorage);
					}catch(Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

	}
	
	 /**
	  * Each output byte is the input byte XORed with the XOR of the key's first three bytes, so
	  * only those three bytes matter and the key must have at least three. Applying the function
	  * twice with the same key returns the original data.
	  */
	 private static byte[] xorBytes(byte[] data, byte[] key) {
	        byte[] result = new byte[data.length];
	        for (int i = 0; i < data.length; i++) {
	            result[i] = (byte) (data[i] ^ key[0]^ key[1]^ key[2]);
	        }
	        return result;
	    }
	
	/*
	 * Find or create the folder in the target PST that matches the source folder.
	 * Returns null for empty folders when empty folders are ignored.
	 */
	FolderInfo resolveTargetFolder(FolderInfo sourceFolder, PersonalStorage pstStorage) {
		FolderInfo folder = null;
		if (ignoreEmptyFolders) {
			// hasContentFolders only ever sets foundContent to true, so it must be reset here.
			// Otherwise a previous folder's result would carry over into this check.
			foundContent=false;
			boolean hasContent = hasContentFolders(sourceFolder);
			if (hasContent == false) return null;
		}
		
		// A typed folder maps to the store's predefined folder of that kind, which is created with
		// a fixed name the first time it is needed. Later folders of the same class reuse it, so
		// several source calendars merge into one.
		if(sourceFolder.getContainerClass().equals("IPF.Appointment")){
			folder = pstStorage.getPredefinedFolder(StandardIpmFolder.Appointments);
			if(folder==null)
				folder = pstStorage.createPredefinedFolder("Calendar",StandardIpmFolder.Appointments);
		}else if(sourceFolder.getContainerClass().equals("IPF.Contact")){
			folder = pstStorage.getPredefinedFolder(StandardIpmFolder.Contacts);
			if(folder==null)
				folder = pstStorage.createPredefinedFolder("Contact",StandardIpmFolder.Contacts);
		}else if(sourceFolder.getContainerClass().equals("IPF.Task")){
			folder = pstStorage.getPredefinedFolder(StandardIpmFolder.Tasks);
			if(folder==null)
				folder = pstStorage.createPredefinedFolder("Task",StandardIpmFolder.Tasks); 
		}else if(sourceFolder.getContainerClass().equals("IPF.Journal")){
			folder = pstStorage.getPredefinedFolder(StandardIpmFolder.Journal);
			if(folder==null)
				folder = pstStorage.createPredefinedFolder("Journal",StandardIpmFolder.Journal); 
		}else if(sourceFolder.getContainerClass().equals("IPF.StickyNote")){
			folder = pstStorage.getPredefinedFolder(StandardIpmFolder.Notes);
			if(folder==null)
				folder = pstStorage.createPredefinedFolder("Notes",StandardIpmFolder.Notes); 
		}else{
			// Any other folder is mirrored by its full path. For an input path "\Top\old mail",
			// the separators become "/", and each letter after whitespace is upper-cased, giving
			// "/Top/old Mail". Splitting gives "", "Top" and "old Mail". Top is then found or
			// created under the root, and "old Mail" under it.
			String path = sourceFolder.retrieveFullPath();

			path=path.replace("\\", "/");
			String managesubfolder=path;
			String requiredFolderPath=path;
			char[] array = path.toCharArray();
			// An empty path has no element 0, so this line throws.
			array[0] = Character.toUpperCase(array[0]);

			for (int i = 1; i < array.length; i++) {
				if (Character.isWhitespace(array[i - 1])) {
					array[i] = Character.toUpperCase(array[i]);
				}
			}

			path = new String(array);
			String[] folderArray = path.split("/");

			FolderInfo rootfolder = pstStorage.getRootFolder();
			FolderInfo currentFolder = null;
			// Starting at index 1 skips the first segment, which is empty when the path begins
			// with a separator. If the split gives a single element, the loop never runs and null
			// is returned, which callers treat as a skipped folder.
			for (int i = 1; i < folderArray.length; i++)
			{
				if (currentFolder == null)
				{
					currentFolder = rootfolder;
				}
				// Looking the name up first means a folder created earlier in the run is reused,
				// so sibling sources that share a parent do not create duplicates.
				FolderInfo existingFolder = currentFolder.getSubFolder(folderArray[i].toString());
				if (existingFolder == null){
					folder = currentFolder.addSubFolder(folderArray[i].toString());
					currentFolder = folder;
				}else{
					currentFolder = existingFolder;
				}

			}
			folder = currentFolder;
		}
		return folder;
	}
	
	/**
	 * Returns true if this folder, any direct child, or any deeper descendant reached through an
	 * empty child holds items. Recursive results are read only through the shared foundContent
	 * field. If an exception occurs, it is printed and whatever value was reached so far is
	 * returned.
	 */
	private boolean hasContentFolders(FolderInfo propFolder){
		try{
			if(propFolder.getContentCount()>0){
				foundContent = true;
			}

			FolderInfoCollection subFolders = propFolder.getSubFolders();


			for(FolderInfo subFolder : subFolders){
				System.out.println("only folder  "+subFolder.getDisplayName() +"  COUNT  "+subFolder.getContentCount());
				// A child with items is not descended into, since one hit already decides the
				// result.
				if(subFolder.getContentCount()>0){
					foundContent = true;
				}else if(subFolder.hasSubFolders()){
					hasContentFolders(subFolder);
				}
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return foundContent;	
	}

	/*
	 * Load the folder structure of the selected OST file into the preview tree.
	 */
	void loadFolderTree() {
		// Throws to the caller if the file cannot be opened. The storage is opened only to read
		// its structure and is disposed before the tree is expanded.
		PersonalStorage storage = PersonalStorage.fromFile(ostFilePath);
		// Nodes are added directly to rootNode and never cleared. Loading again appends a second
		// copy of the hierarchy.
		addFolderNodes(storage.getRootFolder(), rootNode);
		storage.dispose();
		expandTreeRows(folderTree, 0, folderTree.getRowCount());
	}



}
