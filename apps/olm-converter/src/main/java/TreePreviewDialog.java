/*
 * Loads the folder hierarchy of an OLM mailbox file into a checkbox tree and collects the folder
 * paths the user checks. InitiateThread starts a background thread that walks the storage twice:
 * once printing leaf folder names and message subjects, then again building tree nodes through
 * getTree, which places nested names under the node that search last located. Folders holding
 * messages get an HTML bold prefix in their labels. On Apply, each checked path is joined with the
 * platform separator, made relative to the root, stripped of that prefix, and printed before the
 * dialog closes.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreePreviewDialog extends JDialog {
	
	private final JPanel contentPanel = new JPanel();

	/**
	 * Parent for nested nodes in getTree; set either by search or by inserting a top-level folder,
	 * and left unchanged when search finds no match.
	 */
	DefaultMutableTreeNode  lastNode;

	/**
	 * Assigned only by the loading thread, so it stays null until a file has been read.
	 */
	DefaultTreeModel model;
	
	CheckboxTree tree;

	DefaultMutableTreeNode root;
	
	int i = 0;
	
	JProgressBar progressBar;

	String path="";
	
	String messageboxtitle="Example Software olm converter";
	
	JButton applyButton;
	
	/**
	 * Rebuilt from scratch on every Apply click.
	 */
	ArrayList<String> pstfolderlist = new ArrayList<String>();		

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			JFrame parent = null;
			boolean modal = false;
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			TreePreviewDialog dialog = new TreePreviewDialog(parent,modal);	
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setLocationRelativeTo(parent);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public TreePreviewDialog(JFrame parent, boolean modal) {
		super(parent,modal);
		setResizable(false);
		setBounds(100, 100, 357, 422);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout means each component below is placed by its absolute bounds.
		contentPanel.setLayout(null);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(0, 0, 351, 347);
		contentPanel.add(scrollPane);
		
		tree = new CheckboxTree();
		scrollPane.setViewportView(tree);
		// Placeholder root, replaced by the file path once the loading thread runs.
		tree.setModel(new DefaultTreeModel(
				new DefaultMutableTreeNode("Root Folder") {
				}
				));
		
		applyButton = new JButton("Apply");
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				TreePath[] paths = tree.getCheckingPaths();				
				pstfolderlist.clear();
				if(paths.length<1){
					JOptionPane.showMessageDialog(getParent(), "Please select folders from olm file",messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				for(TreePath tp:paths){
					String selectedPath="";
					for(Object path:tp.getPath()){						
						// Example: checked path [mail.olm, Inbox] becomes "mail.olm/Inbox/" on a
						// slash platform, and the next step drops the trailing separator.
						selectedPath+=path+File.separator;
					}
					selectedPath = selectedPath.substring(0,selectedPath.length()-1);
					String root = null;
					try{
						// Before any file is loaded, model is null, so this throws and the user is
						// asked to pick a file.
						root = model.getRoot().toString();	
					}catch(Exception ep){
						JOptionPane.showMessageDialog(getParent(), "Please select olm file",messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
						return;
					}					
					int index=root.length();
					// Only a checked root is skipped; every other joined path contains a
					// separator.
					if(!root.equals(selectedPath) && selectedPath.contains(File.separator)){
						// Cuts the root text plus one separator: root "mail.olm" (length 8) turns
						// "mail.olm/Inbox" into "Inbox".
						selectedPath=selectedPath.substring(index+1,selectedPath.length());
						selectedPath=selectedPath.replaceAll("<html><b>", "");
						// Each separator is replaced by a two-separator string, but replaceAll
						// treats backslashes in the replacement as escapes, so the output depends
						// on whether the platform separator is a slash or a backslash.
						selectedPath=selectedPath.replaceAll(Matcher.quoteReplacement(File.separator), File.separator+File.separator);
						pstfolderlist.add(selectedPath);
					}
				}
				if(pstfolderlist.isEmpty()){
					JOptionPane.showMessageDialog(getParent(), "Please select folders from olm file",messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
				}else{
					for (String string : pstfolderlist) {
						System.out.println(string);
					}
					dispose();
				}				
			}
		});
		applyButton.setBounds(124, 365, 89, 23);
		contentPanel.add(applyButton);
		
		progressBar = new JProgressBar();
		progressBar.setString("Loading....");
		progressBar.setStringPainted(true);
		progressBar.setBounds(0, 345, 351, 14);
		progressBar.setVisible(false);
		progressBar.setIndeterminate(true);
		contentPanel.add(progressBar);
		}
	
	/**
	 * Loading runs off the caller's thread; the file passed becomes both the root label and the
	 * storage source.
	 */
	void InitiateThread(File path) {
		AddTreeThread addtreeobj = new AddTreeThread(path);
		addtreeobj.start();
	}
	
	class AddTreeThread extends Thread {
		File files;
		boolean flag = true;
		AddTreeThread(File file) {
			this.files = file;
		}
		@Override
		public void run() {
			File filecheck = new File(files.getPath());
            // First pass only prints folder and subject information to standard output.
            OlmStorage storage1 = new OlmStorage(filecheck.getAbsolutePath() );
            try
             {
                 // Enumerate all folders.
                 for (OlmFolder folder : storage1.getFolderHierarchy())
                 {
                     ReadFolders(folder,storage1);
                 }

                
            } 
             catch (Exception s) 
             { 
          	    s.printStackTrace(); 
                      	 
            }
             
		   if (filecheck.exists()  ) 
		    
		        {
			model = (DefaultTreeModel) tree.getModel();
			root = new DefaultMutableTreeNode(files.getPath());
			model.setRoot(root);
			String dataDir = files.getPath();
			String olmFileName = dataDir;
			String foldername = "";

			try {
				OlmStorage storage = new OlmStorage(olmFileName);
				try {
					for (OlmFolder folder : storage.getFolderHierarchy()) {
						// For these three named folders, the bold label depends on whether
						// enumerateMessages yields at least one item, not on hasMessages.
						if( (folder.getName().compareTo("Address Book")==0) ) {
							Iterator<MapiMessage> it1 = storage.enumerateMessages(folder).iterator();
							if(it1.hasNext()) {
								foldername= "<html>"+"<b>" + folder.getName();
							}
							else {
								foldername=  folder.getName();
							}
							
						}else if(folder.getName().compareTo("Calendars")==0  ) {
							Iterator<MapiMessage> it1 = storage.enumerateMessages(folder).iterator();
							if (it1.hasNext()) {
								foldername= "<html>"+"<b>" + folder.getName();
							}
							else {
								foldername=  folder.getName();
							}
							
						}else if(folder.getName().compareTo("Calendar")==0  ) {
							Iterator<MapiMessage> it1 = storage.enumerateMessages(folder).iterator();
							if (it1.hasNext()) {
								foldername= "<html>"+"<b>" + folder.getName();
							}
							else {
								foldername=  folder.getName();
							}
							
						}
						else
						{
							foldername=folder.getName();
						}
							
						// A name without a separator is inserted directly under the root and
						// becomes lastNode, so getFolder's descendants attach beneath it.
						getTree(foldername);
						getFolder(folder, storage);
						
					}
				} finally {
					// Runs even if enumeration throws, so the storage is released before the error
					// dialog appears.
					storage.dispose();
					
				}
				tree.setEnabled(false);
				progressBar.setVisible(true);
				applyButton.setEnabled(false);
				// Controls are disabled and the progress bar is shown while the nodes expand,
				// because each row expansion sleeps.
				expandAllNodes();
				tree.setEnabled(true);
				progressBar.setVisible(false);
				applyButton.setEnabled(true);
				
			} catch (Exception ep) {
				JOptionPane.showMessageDialog(getParent(), "File in use",messageboxtitle, JOptionPane.ERROR_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(getParent(), "File not found!!",messageboxtitle, JOptionPane.ERROR_MESSAGE);


		} 
		}
		/**
		 * Recurses down to folders without subfolders and returns early for any parent, so only
		 * leaf folders print their name and message subjects.
		 */
		public void ReadFolders(OlmFolder folder, OlmStorage storage)
        {       

            if (folder.getSubFolders().size() > 0)
            {
                // Iterate over all folders.
                for (OlmFolder sub_folder : folder.getSubFolders())
                {
                    ReadFolders(sub_folder, storage);
                }
                return;
            }
            
            System.out.println("Subfolder: " + folder.getName());

            if (folder.hasMessages())
            {
                // Iterate over all their messages.
                for (MapiMessage msg : storage.enumerateMessages(folder))
                {
                     
                        // Print its subject.
                        System.out.println("Subject: " + msg.getSubject());
                   
                    
                }

               
            }

        }
		/**
		 * Passes "parent/child" labels to getTree, with each part bolded by the same hasMessages
		 * rule used when the parent node was created. This keeps the parent text identical to the
		 * node that search must find. Recursion then repeats the process one level down.
		 */
		private void getFolder(OlmFolder folder, OlmStorage storage) {
			String subfolder="";
			String foldername ="";
			

			if (folder.hasMessages()) {
				foldername= "<html>"+"<b>" + folder.getName();
			}
			else {
				foldername=  folder.getName();
			}
			
			if (folder.getSubFolders().size() > 0) {
				if (folder.hasMessages()) {
					foldername= "<html>"+"<b>" + folder.getName();
				}
				else {
					 foldername=  folder.getName();
				}

				for (OlmFolder subFolder : folder.getSubFolders()) {

					if (subFolder.hasMessages()) {
						subfolder= "<html>"+"<b>" + subFolder.getName();
					}
					else {
						subfolder=  subFolder.getName();
					}
					
					getTree(foldername + File.separator + subfolder);
					 getFolder(subFolder, storage);

				}
				return;
			}
		
			
		}
	}
	
	/**
	 * A label containing a separator is treated as parent/child; only its last two parts are used,
	 * for example "Inbox/Work" gives parent "Inbox" and child "Work". The child is added with add
	 * rather than insertNodeInto, so the model fires no insert event for it.
	 */
	public void getTree(String folderName) {
		
		DefaultMutableTreeNode node = null;
		
		if (folderName.contains(File.separator)) {
			
			// split takes a regex; quoteReplacement escapes a backslash separator, so it matches
			// literally.
			String[] parts = folderName.split(Matcher.quoteReplacement(File.separator));
			DefaultMutableTreeNode par = new DefaultMutableTreeNode(parts[parts.length - 2]);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(parts[parts.length-1]);
			search(root, par);
			lastNode.add(child);

		} else {

			node = new DefaultMutableTreeNode(folderName);
			model.insertNodeInto(node, root, root.getChildCount());
			lastNode = node;
		}
	}

	/**
	 * Recursively feeds each folder's full path, with backslashes rewritten, to getTree, from
	 * parent to child in depth-first order.
	 */
	private void displayFolderContents(FolderInfo folderInfo,PersonalStorage pst) {
		System.out.println("Folder: " + folderInfo.retrieveFullPath());
		String folderPathstr ="";
		folderPathstr=folderInfo.retrieveFullPath();
		folderPathstr=folderPathstr.replaceAll("\\\\", File.separator+File.separator);
		getTree(folderPathstr);
		

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				displayFolderContents(subfolderInfo,pst);
				folderPathstr=folderInfo.retrieveFullPath();
			}
			return;
		}
		
	}
	/**
	 * The row count is re-read after every expansion because expanding a row adds visible rows
	 * below it, so nested levels are reached too.
	 */
	private void expandAllNodes() throws InterruptedException{
	    int j = tree.getRowCount();
	    int i = 0;
	    while(i < j) {
	        tree.expandRow(i);
	        Thread.sleep(500);
	        i = i + 1;
	        j = tree.getRowCount();
	    }
	}
	/**
	 * Depth-first match on the label text. Matching nodes are not searched further, and when
	 * several nodes match, the last one visited becomes lastNode.
	 */
	public void search(TreeNode rootNode, DefaultMutableTreeNode searchNode) {

		int length = rootNode.getChildCount();

		for (int i = 0; i < length; i++) {
			if (rootNode.getChildAt(i).toString().equals(searchNode.toString())) {
				lastNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
			} else {
				search((DefaultMutableTreeNode) rootNode.getChildAt(i), searchNode);
			}
		}
	}
}
