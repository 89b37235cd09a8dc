/*
 * Builds the single importer window and holds the state that every listener and worker thread in
 * this package reads and writes: the IMAP client, the authenticated flag, the selected EML paths,
 * the folder names and the target folder. The constructor first loads a bundled licence resource,
 * then sets up a file logger in the temp directory, then lays out all Swing components with
 * absolute bounds and wires each button to its listener. Listeners receive this object and reach
 * into its package-private fields directly, so those field names and types are shared across the
 * classes. Two recursive helpers walk a local directory tree and an IMAP folder tree, appending
 * into emlPaths and folderNames.
 */
package unnamed;

import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.ImapFolderInfoCollection;
import com.aspose.email.License;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.compress.utils.IOUtils;

public class  HotmailDemo {
	JFrame frame;
	/**
	 * Static, and overwritten by UploadThread on each upload with the number of files it will
	 * send.
	 */
	public static int fileCount = 0;
	/**
	 * Null until the first Browse press assigns a list; UploadThread reads its size and entries.
	 */
	ArrayList emlFiles = null;
	/**
	 * Mailbox folder that UploadThread appends messages to; set just before uploading, either from
	 * the new-folder field or from the combo box.
	 */
	String targetFolder = new String("");
	JTextField userNameField;
	JPasswordField passwordField;
	/**
	 * Set true only by AuthenticateThread after a successful folder listing; UploadButtonListener
	 * refuses to start an upload while it is false.
	 */
	boolean authenticated = false;
	JTextField newFolderField;
	/**
	 * Raw recursive listing filled by collectFiles; BrowseListener clears it and filters it for
	 * ".eml" names into emlFiles.
	 */
	ArrayList emlPaths = new ArrayList();
	String newFolderName = new String();
	private JButton uploadButton=null;
	private JScrollPane fileListScroll = new JScrollPane();
    JList list = new JList();
    JLabel statusLabel = new JLabel("");
    /**
     * Static so UploadThread can log through HotmailDemo.logger; it is assigned in the constructor
     * and is null before the first window is built.
     */
    static Logger logger;
    /**
     * Built in the constructor, shown in pathLabel and copied to the clipboard by the save button.
     */
    private String logFilePath = "";
    /**
     * Reused for each image loaded in the constructor, so it ends up holding the last one.
     */
    private ImageIcon icon;
	JComboBox comboBox;
	/**
	 * Null until AuthenticateThread creates it; collectFolders and UploadThread both use it
	 * afterwards.
	 */
	ImapClient imapClient = null;
	JLabel progressLabel;
	
	/**
	 * AuthenticateThread clears and refills this list, then copies it into comboBox.
	 */
	ArrayList folderNames = new ArrayList();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Window construction is posted to the event dispatch thread, where Swing components
		// should be created.
		EventQueue.invokeLater(new MainWindowLauncher());
	}

	/**
	 * Create the application.
	 */
	public HotmailDemo() {

	try
	{
	// Load the bundled licence, which is stored XOR-obfuscated
	try
	{

		// If the resource is missing or unreadable, the inner catch discards the failure and
		// startup continues whether or not a licence was applied.
		byte[] buffer = IOUtils.toByteArray(getClass().getResourceAsStream("/resources/a.c"));
		
		String xorKey = "3@8";
		
		// Every byte is passed through xorBytes before the licence parser reads the stream.
		byte[] data= HotmailDemo.xorBytes(buffer, xorKey.getBytes());
		
		ByteArrayInputStream licenseDataStream =new ByteArrayInputStream(data);
		
		License license = new License();
		
		license.setLicense(licenseDataStream);
		
		if(license.isLicensed())
		{
			System.out.println("Licence is valid");
		
			
		}
		
		
	}
	catch(Exception ex) {
		
	}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	
		
	// Get the logger
	logger = Logger.getLogger("MyLog");
	
	// java.io.tmpdir may or may not end with a separator, so "/tmp/" yields "/tmp//Log Files",
	// which the replace below turns into "/tmp/Log Files".
	String folderPath = System.getProperty("java.io.tmpdir") + "/Log Files";
	
	// Three hex characters from a random UUID give 4096 possible log file names.
	logFilePath = folderPath + "/mylogs_" + UUID.randomUUID().toString().substring(0, 3) + ".log";
	
	try
	{
		folderPath = folderPath.replace("//", "/");
		// mkdir creates only the last level and returns false without throwing when the folder
		// already exists or cannot be made, so a real failure shows up later when FileHandler
		// opens the file.
		new File(folderPath).mkdir();
		
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	
	try
	{
		logFilePath = logFilePath.replace("//", "/");
		
	    // This block configure the logger with handler and formatter  
	    FileHandler fh;
		
			// FileHandler throws IOException when the folder is missing or unwritable; the catches
			// below print it and the window is still built, only without file logging.
			fh = new FileHandler(logFilePath);
		    // getLogger returns the same named logger each time, so every window constructed adds
		    // one more handler to it.
		    logger.addHandler(fh);
		    SimpleFormatter formatter = new SimpleFormatter();
		    fh.setFormatter(formatter);  
	
		    // the following statement is used to log any messages  
		    logger.info("Start Logging");
	}
	 
	catch (SecurityException e) {  
	    e.printStackTrace();  
	} catch (IOException e) {  
	    e.printStackTrace();  
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	
		// The content pane has a null layout, so every component below needs explicit setBounds or
		// it will not appear.
		frame = new JFrame();
		frame.setTitle("Eml to Hotmail Importer - Trial Version");
		frame.setBounds(100, 100, 685, 696);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		// Centring the frame overrides the 100,100 position from setBounds but keeps the 685 by
		// 696 size.
		frame.setLocationRelativeTo(null);
		
		JLabel linkLabel = new JLabel("***Select the Folder where you want to upload the EML/EML(x) Files");
		linkLabel.setForeground(new Color(0, 0, 128));
		linkLabel.setHorizontalAlignment(JLabel.CENTER);
		linkLabel.setBounds(6, 453, 495, 16);
		frame.getContentPane().add(linkLabel);
		frame.setResizable(false);
		
		try
		{
			// getResource returns null for a missing image and ImageIcon then throws, which this
			// catch absorbs so the window still opens without the logo.
			icon = new ImageIcon(getClass().getResource("/resources/mailvita.png"));
	        JLabel iconLabel = new JLabel(icon);
	       
	        iconLabel.setBounds(6, 5, 173, 45);
			frame.getContentPane().add(iconLabel);
			
			
		}
		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		try
		{
			icon = new ImageIcon(getClass().getResource("/resources/support.png"));
			JButton supportButton = new JButton(icon);
			supportButton.addActionListener(new SupportButtonListener(this));
			supportButton.setText("Support");
			
			
			supportButton.setBounds(495, 578, 121, 45);
			frame.getContentPane().add(supportButton);
		}
		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
		JLabel convStatusLabel = new JLabel("");
		convStatusLabel.setHorizontalAlignment(JLabel.CENTER);
		convStatusLabel.setBounds(51, 535, 600, 27);
		frame.getContentPane().add(convStatusLabel);
		
		JProgressBar progressBar = new JProgressBar();
		progressBar.setBounds(51, 558, 600, 20);
			
		frame.getContentPane().add(progressBar);

		newFolderField = new JTextField();
		newFolderField.setEnabled(false);
		newFolderField.setBounds(290, 481, 190, 26);
		frame.getContentPane().add(newFolderField);
		newFolderField.setColumns(10);
		  
		// Created before the checkbox because CreateFolderToggleListener reaches comboBox through
		// this object when it fires.
		comboBox = new JComboBox();
	
		JCheckBox chckbxCreatenewfolder = new JCheckBox("Create New Folder on Hotmail");
		chckbxCreatenewfolder.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		chckbxCreatenewfolder.addActionListener(new CreateFolderToggleListener(this, chckbxCreatenewfolder));
		chckbxCreatenewfolder.setBounds(60, 481, 218, 23);
		frame.getContentPane().add(chckbxCreatenewfolder);		
		
		
		// Registered only after the checkbox exists, because the listener holds a direct reference
		// to it.
		comboBox.addActionListener(new FolderComboListener(this, chckbxCreatenewfolder));
		comboBox.setBounds(473, 449, 212, 27);
		frame.getContentPane().add(comboBox);

		try
		{
			icon = new ImageIcon(getClass().getResource("/resources/convert.png"));
			uploadButton = new JButton(icon);
			uploadButton.setText("Start Uploading");
			uploadButton.setEnabled(false);
			uploadButton.setForeground(new Color(0, 0, 128));
			// The conversion status label and the checkbox are handed over so the upload thread
			// can report progress and decide whether to create a folder.
			uploadButton.addActionListener(new UploadButtonListener(this, convStatusLabel,chckbxCreatenewfolder));
			 
			uploadButton.setBounds(109, 580, 173, 45);
			frame.getContentPane().add(uploadButton);
		}
		
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		JLabel filePathLabel = new JLabel("List of Email Files");
		filePathLabel.setForeground(new Color(0, 0, 128));
		filePathLabel.setBounds(16, 203, 179, 16);
		frame.getContentPane().add(filePathLabel);
		
		JLabel migratorLabel = new JLabel("EML to Hotmail Importer");
		migratorLabel.setForeground(new Color(0, 0, 128));
		migratorLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		migratorLabel.setBounds(526, 5, 149, 16);
		frame.getContentPane().add(migratorLabel);
		
		JLabel taglineLabel = new JLabel("Import and upload EML Files into Hotmail");
		taglineLabel.setForeground(new Color(0, 0, 128));
		taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		taglineLabel.setBounds(429, 21, 246, 16);
		frame.getContentPane().add(taglineLabel);
		
		JPanel ipTypePanel = new JPanel();
		ipTypePanel.setBorder(new TitledBorder(null, "Input Type", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		ipTypePanel.setBounds(389, 60, 278, 116);
		frame.getContentPane().add(ipTypePanel);
		ipTypePanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel.setBounds(25, 22, 232, 66);
		ipTypePanel.add(panel);
		panel.setBackground(SystemColor.window);
		
		// Directory mode is preselected, so BrowseListener opens a folder chooser unless File Mode
		// is picked; the ButtonGroup below makes the two exclusive.
		JRadioButton directoryModeBox = new JRadioButton("Directory Mode");
		directoryModeBox.setSelected(true);
		directoryModeBox.setForeground(new Color(0, 0, 128));
		panel.add(directoryModeBox);
		
		ButtonGroup bg = new ButtonGroup();
		
		JRadioButton fileModeBox = new JRadioButton("File Mode");
		fileModeBox.setForeground(new Color(0, 0, 128));
		panel.add(fileModeBox);
		bg.add(fileModeBox);
		bg.add(directoryModeBox);
		
		JButton browseButton = new JButton("Browse");
		browseButton.setEnabled(false);
		browseButton.setForeground(new Color(0, 0, 128));
		
		panel.add(browseButton);
		
		browseButton.addActionListener(new BrowseListener(this, directoryModeBox));
		
		JPanel authPanel = new JPanel();
		authPanel.setForeground(new Color(0, 0, 128));
		authPanel.setBorder(new TitledBorder(null, "Hotmail Authentication", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		authPanel.setBounds(4, 54, 373, 126);
		frame.getContentPane().add(authPanel);
		authPanel.setLayout(null);
		
		Panel loginPanel = new Panel();
		loginPanel.setBounds(6, 18, 361, 96);
		authPanel.add(loginPanel);
		loginPanel.setBackground(UIManager.getColor("ToolBar.background"));
		loginPanel.setLayout(null);
		
		JLabel lblUsername = new JLabel("User Name");
		lblUsername.setForeground(new Color(0, 0, 128));
		lblUsername.setBounds(15, 11, 77, 16);
		loginPanel.add(lblUsername);
		
		userNameField = new JTextField();
		userNameField.setColumns(10);
		userNameField.setBounds(104, 6, 214, 26);
		loginPanel.add(userNameField);
		
		JLabel lblPassword = new JLabel("Password");
		lblPassword.setForeground(new Color(0, 0, 128));
		lblPassword.setBounds(15, 39, 77, 16);
		loginPanel.add(lblPassword);
		
		passwordField = new JPasswordField();
		passwordField.setBounds(104, 34, 214, 26);
		loginPanel.add(passwordField);
		
		JButton authenticateButton = new JButton("Authenticate User");
		authenticateButton.setEnabled(false);
		authenticateButton.setForeground(new Color(0, 0, 128));
		authenticateButton.addActionListener(new AuthenticateButtonListener(this));
		
		authenticateButton.setBounds(104, 64, 173, 29);
		loginPanel.add(authenticateButton);
		
		JLabel createFolderHint = new JLabel("***(use this option in case you want to create new folder on your hotmail account and upload the eml files in that folder)");
		createFolderHint.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		createFolderHint.setBounds(6, 507, 668, 16);
		frame.getContentPane().add(createFolderHint);
		
		// Upload, Authenticate and Browse are created disabled and are all switched on here once
		// the layout is complete; uploading still waits on the authenticated flag.
		uploadButton.setEnabled(true);
		
		authenticateButton.setEnabled(true);
		
		browseButton.setEnabled(true);
		
		fileListScroll.setSize(651, 185);
		
		fileListScroll.setLocation(16, 229);
    	// BrowseListener replaces this list's model on every browse, and the scroll pane shows
    	// whatever model is current.
    	fileListScroll.setViewportView(list);
    	list.setForeground(new Color(0, 0, 128));
    	frame.getContentPane().add(fileListScroll);
    	
    	
    	statusLabel.setForeground(new Color(139, 0, 0));
    	statusLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
    	statusLabel.setBounds(32, 427, 636, 16);
	    
    	frame.getContentPane().add(statusLabel);
    	
    	JLabel logLabel = new JLabel("Log File will be stored here");
		logLabel.setFont(new Font("Verdana", Font.PLAIN, 10));
		logLabel.setBounds(32, 628, 138, 16);
		frame.getContentPane().add(logLabel);
		
		JLabel pathLabel = new JLabel("");
		pathLabel.setFont(new Font("Verdana", Font.PLAIN, 10));
		
		pathLabel.setText(logFilePath);
		pathLabel.setBounds(182, 628, 420, 16);
		frame.getContentPane().add(pathLabel);
		
		// The log path does not change after construction, so the copied text always matches
		// pathLabel.
		final StringSelection stringSelection = new StringSelection(logFilePath);
		JButton saveButton = new JButton("");
		
		saveButton.addActionListener(new ClipboardCopyListener(this, stringSelection));
		saveButton.setFont(new Font("Verdana", Font.PLAIN, 10));
		saveButton.setText("Click here to copy log file path");
		saveButton.setBounds(409, 648, 173, 20);
		frame.getContentPane().add(saveButton);
		
		progressLabel = new JLabel("");
		progressLabel.setHorizontalAlignment(JLabel.CENTER);
		progressLabel.setBounds(4, 184, 658, 16);
		frame.getContentPane().add(progressLabel);
		progressLabel.setForeground(new Color(0, 100, 0));
		
		
		
		// Unlike the earlier images this load has no try around it, so a failure here propagates
		// out of the constructor to MainWindowLauncher.
		icon = new ImageIcon(getClass().getResource("/resources/buy.png"));
		JButton button_BuyLink = new JButton(icon) ;
		button_BuyLink.addActionListener(new BuyLinkListener(this));
		
		button_BuyLink.setText("Buy Now");
		button_BuyLink.setBounds(327, 580, 117, 43);
		frame.getContentPane().add(button_BuyLink);
		
		
	}
	

/**
 * Returns a new array the length of a, each byte XORed with the single value b[0]^b[1]^b[2]; b
 * needs at least three bytes and any beyond index 2 are ignored. Applying it twice with the same
 * key restores the input: 0x5A with a combined value of 0x0F gives 0x55, and 0x55 gives 0x5A
 * again.
 */
private static byte[] xorBytes(byte[] a, byte[] b)
{
	
	
    byte[] result = new byte[a.length];
    
    for(int i = 0; i < a.length; ++i)
    {
        result[i] = (byte)(a[i] ^ b[0]^ b[1] ^ b[2]);
    }
    
    return result;
}

/**
 * Appends every regular file below dirPath, at any depth, to emlPaths with no extension filter. If dirPath
 * is not a listable directory, listFiles returns null and nothing is added.
 */
public final void collectFiles(String dirPath)
{
	File dir = new File(dirPath);
	   
	File[] directoryListing = dir.listFiles();
	if (directoryListing == null) {
	  return;
	}
	for (File child : directoryListing) {
	  if (child.isDirectory()) {
		  collectFiles(child.getAbsolutePath());
	   } else {
	    
	        // Paths accumulate across calls without clearing, so callers clear emlPaths first, as
	        // BrowseListener does.
	        emlPaths.add(child.getAbsoluteFile().toString());
	       
	   }
	}
}

// Recursively gathers the names of all subfolders below the given folder
final void collectFolders(String fldr)
{
	
	
	   	
	   
	    // Each child is listed by its name and recursed into, so the recursion depth follows the
	    // mailbox's folder nesting; any exception from listFolders is not caught here and reaches
	    // AuthenticateThread, which reports authentication failure.
	    ImapFolderInfoCollection fList = this.imapClient.listFolders(fldr, true);
	    

			for (ImapFolderInfo fl : fList)
	            {
				// A name already present is not added again, but its children are still visited by
				// the recursive call below.
				if(folderNames.contains(fl.getName()) == false)
						{
						
								folderNames.add(fl.getName());
								
					            
						}
				
				
				
				
				progressLabel.setText("Successfully Authenticated...Retrieving Folder information...Please wait... ["+fl.getName()+"]");

					
	            	collectFolders(fl.getName());
	            }
	            
	            
	            
       

	}

	
}
