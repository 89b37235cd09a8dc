/*
 * Builds the merge tool's main window and holds the state its button listeners share. The
 * constructor first applies the mail library license, then lays out panels with absolute bounds
 * and wires the browse, file-selection, merge, support and buy buttons to listener objects that
 * receive this instance. Those listeners write the selected PST paths, destination directory,
 * logger and log path into package-visible fields, and the merge worker reads them back to build
 * the merged store. Startup is deferred to the Swing event thread through main.
 */
package unnamed;

import com.aspose.email.License;
import com.aspose.email.PersonalStorage;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.apache.commons.compress.utils.IOUtils;

public class MergeMainFileDemo {

	public JFrame frame;
	JTextField destinationField;
	
	Logger logger;
	/**
	 * Empty until a destination is chosen; the merge worker opens its log file handler on this
	 * path.
	 */
	String logFilePath = "";
	/**
	 * Output store created by the merge worker on each run and disposed by it.
	 */
	PersonalStorage storage = null;
	private JLabel lblNewLabel_1 = null;
	
	private ImageIcon currentIcon;
	
	
	/**
	 * Null until the first file-selection click; these raw path strings are what the merge worker
	 * actually reads.
	 */
	ArrayList selectedFiles = null;
	JLabel processLabel = null;
	public String selectedDirectory = "";
	/**
	 * Its state decides whether the file-selection dialog picks a folder or individual files; it
	 * starts selected.
	 */
	JRadioButton directoryModeButton;
	/**
	 * Every regular file found by collectPstFiles, unfiltered; the file-selection listener keeps
	 * only ".pst" paths when copying into selectedFiles.
	 */
	ArrayList pstFilePaths = new ArrayList();
	JLabel statusLabel = new JLabel("");
	private JComboBox comboBox = null;
	private JScrollPane scrollPane = new JScrollPane();
	private JTree tree = new JTree();
	JProgressBar progressBar = new JProgressBar();
	private JRadioButton rdbtnRadioButton = null;
	private JRadioButton rdbtnRadioButton_1 = null;
	private Integer index = 0;
	private String sf = "";
	private TreePath trackingPath = null;
	private boolean aboutClicked = false;
	String destinationDirectory;
	Integer stepCount = 1;
	private Integer saveProgress = 0;
	Integer currentStep = 1;
	public static void main(String[] args) {
		EventQueue.invokeLater(new MainLauncher());
	}
	/**
	 * Recursively appends the absolute path of every non-directory below startingDirectory to
	 * pstFilePaths, depth first in listFiles order. A null listing, as for a missing path, a plain
	 * file or an unreadable folder, silently ends that branch. Nothing is cleared here, so callers
	 * reset the list first.
	 */
	public final void collectPstFiles(String startingDirectory) {
		File startDirectoryFileHandle = new File(startingDirectory);
		File[] fileHandles = startDirectoryFileHandle.listFiles();

		if (fileHandles == null) {
			return;
		}
		for (File fileHandle : fileHandles) {
			if (fileHandle.isDirectory()) {
				collectPstFiles(fileHandle.getAbsolutePath());
			} else {
				pstFilePaths.add(fileHandle.getAbsoluteFile().toString());	
			}
		}
	}
	/**
	 * If any image resource below is missing, the ImageIcon constructor throws, the outer catch
	 * prints it, and components after that point are never added; the frame itself already exists
	 * by then.
	 */
	public MergeMainFileDemo() {
		
		try {
			// License errors are only printed, so the window still opens without a license.
			loadLicense();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		frame = new JFrame();
		frame.setTitle("Acmesoft Merge PST for MAC - Trial Version 1.1");
		frame.setType(Window.Type.POPUP);
		frame.setBounds(100, 100, 745, 694);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With no layout manager every component is placed by its setBounds rectangle, all sized
		// to fit the 745 by 694 frame.
		frame.getContentPane().setLayout(null);
		frame.getContentPane().setLayout(null);
		
		// Centring on screen replaces the 100,100 origin from setBounds while keeping the size.
		frame.setLocationRelativeTo(null);
		
		try{
			ButtonGroup radioGroup = new ButtonGroup();
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/banner.png"));
			

			// Only this icon load has its own catch, so its failure is printed and layout carries
			// on.
			try{currentIcon = new ImageIcon(this.getClass().getResource("/resources/add.png"));
			}catch(Exception ex){
				ex.printStackTrace();
			}
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
			
			JPanel destinationPanel = new JPanel();
			destinationPanel.setBorder(null);
			destinationPanel.setBounds(3, 504, 737, 43);
			frame.getContentPane().add(destinationPanel);
			destinationPanel.setLayout(null);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/4.png"));
			JLabel label = new JLabel("Choose Destination path");
			label.setBounds(71, 14, 171, 16);
			destinationPanel.add(label);
			
			destinationField = new JTextField();
			destinationField.setBounds(256, 9, 357, 26);
			destinationPanel.add(destinationField);
			destinationField.setColumns(10);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/browse.png"));
			JButton button = new JButton(currentIcon);
			button.addActionListener(new BrowseListener(this));
			button.setText("Browse");
			button.setBounds(613, 9, 117, 29);
			destinationPanel.add(button);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
			JLabel destinationStepIcon = new JLabel(currentIcon);
			destinationStepIcon.setBounds(20, 8, 37, 32);
			destinationPanel.add(destinationStepIcon);
			// The merge worker only ever jumps this bar to its maximum of 5 when a merge succeeds.
			progressBar.setMaximum(5);
			progressBar.setForeground(Color.MAGENTA);
			progressBar.setBackground(Color.YELLOW);
			progressBar.setBounds(64, 601, 623, 20);
			frame.getContentPane().add(progressBar);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/mergenow.png"));
			JButton convertButton = new JButton(currentIcon);
			convertButton.addActionListener(new MergeListener(this));
			convertButton.setBounds(342, 633, 151, 27);
			frame.getContentPane().add(convertButton);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/support.png"));
			statusLabel.setForeground(new Color(0, 128, 0));
			statusLabel.setFont(new Font("Lucida Grande", Font.BOLD, 13));
			statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			statusLabel.setBounds(64, 581, 623, 20);
			frame.getContentPane().add(statusLabel);
			
			convertButton.setEnabled(true);
			button.setEnabled(true);
			scrollPane.setVisible(true);
			JButton btnSupport = new JButton(currentIcon);
			btnSupport.addActionListener(new SupportListener(this));
			btnSupport.setBounds(678, 630, 32, 32);
			frame.getContentPane().add(btnSupport);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/3.png"));

			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
			JLabel taglineLabel = new JLabel("Easily and Quickly Merge PST to Big PST File");
			taglineLabel.setForeground(new Color(0, 0, 128));
			taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
			taglineLabel.setBounds(475, 32, 262, 16);
			frame.getContentPane().add(taglineLabel);
			
			JLabel toolNameLabel = new JLabel("Merge Pst Tool");
			toolNameLabel.setForeground(new Color(0, 0, 128));
			toolNameLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
			toolNameLabel.setBounds(637, 4, 102, 16);
			frame.getContentPane().add(toolNameLabel);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/mailvita.png"));
			JLabel logoLabel = new JLabel(currentIcon);
			logoLabel.setBounds(6, 14, 173, 45);
			frame.getContentPane().add(logoLabel);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
			JLabel mergeStepIcon = new JLabel(currentIcon);
			mergeStepIcon.setBounds(267, 634, 37, 32);
			frame.getContentPane().add(mergeStepIcon);
			
			JPanel fileListPanel = new JPanel();
			fileListPanel.setBorder(new TitledBorder(null, "List of PST Files", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			fileListPanel.setBounds(3, 227, 741, 263);
			frame.getContentPane().add(fileListPanel);
			fileListPanel.setLayout(null);
			
			
			scrollPane.setBounds(6, 18, 729, 240);
			fileListPanel.add(scrollPane);
			JList listbox = new JList();
			scrollPane.setViewportView(listbox);
			listbox.setForeground(new Color(0, 0, 128));
			
		
			JPanel selectPanel = new JPanel();
			selectPanel.setLayout(null);
			selectPanel.setBorder(new TitledBorder(null, "Select multiple PST Files to be merged", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			selectPanel.setBounds(3, 147, 737, 64);
			frame.getContentPane().add(selectPanel);
			
			JButton browseFilesButton = new JButton("Browse");
			// The listener gets the list component so it can swap in a new model of chosen paths.
			browseFilesButton.addActionListener(new AddFilesListener(this, listbox));
			browseFilesButton.setForeground(new Color(0, 0, 128));
			browseFilesButton.setBounds(499, 25, 139, 29);
			selectPanel.add(browseFilesButton);
			
			directoryModeButton = new JRadioButton("Directory Mode");
			directoryModeButton.setSelected(true);
			directoryModeButton.setForeground(new Color(0, 0, 128));
			directoryModeButton.setBounds(135, 26, 128, 23);
			selectPanel.add(directoryModeButton);
			
			JRadioButton fileModeButton = new JRadioButton("File Mode");
			fileModeButton.setForeground(new Color(0, 0, 128));
			fileModeButton.setBounds(308, 26, 92, 23);
			selectPanel.add(fileModeButton);
			
			// Grouping makes the two modes mutually exclusive; only directoryModeButton is read
			// elsewhere, file mode being the unselected case.
			radioGroup.add(directoryModeButton);
			radioGroup.add(fileModeButton);

			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
			JLabel selectStepIcon = new JLabel(currentIcon);
			selectStepIcon.setBounds(24, 25, 37, 32);
			selectPanel.add(selectStepIcon);
			
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
			JLabel noteLabel = new JLabel("*** New File will be created and following selected files will be merged therein.");
			noteLabel.setForeground(new Color(0, 128, 128));
			noteLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
			noteLabel.setBounds(20, 79, 698, 43);
			frame.getContentPane().add(noteLabel);
			
			processLabel = new JLabel("");
			processLabel.setHorizontalAlignment(SwingConstants.CENTER);
			processLabel.setForeground(new Color(0, 128, 0));
			processLabel.setFont(new Font("Lucida Grande", Font.BOLD, 13));
			processLabel.setBounds(64, 552, 623, 20);
			frame.getContentPane().add(processLabel);
			
			currentIcon = new ImageIcon(this.getClass().getResource("/resources/buy-now.png"));
			JButton buyNowButton = new JButton(currentIcon);
			buyNowButton.addActionListener(new BuyListener(this));
			buyNowButton.setText("Buy Now");
			buyNowButton.setBounds(538, 626, 117, 43);
			frame.getContentPane().add(buyNowButton);
			
			
			
		}catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	
	// Decodes the bundled license resource and applies it to the mail library.
	private void loadLicense() {

		try {
			// Any exception in these steps, such as a missing resource, is swallowed by the empty
			// catch below, and no license is applied.
			InputStream inputStream = getClass().getResourceAsStream("/resources/a.c");
			byte[] y = IOUtils.toByteArray(inputStream); 
			String param = "3@8";

			
			// The decoded bytes are handed to the library as a stream, so the decoded license is
			// never written to disk.
			byte[] op = xor(y, param.getBytes());
			InputStream licenseStream = new ByteArrayInputStream(op);

			License license = new License();
			license.setLicense(licenseStream); 

		}catch(Exception ex){
		}
	}

	 /**
	  * Combines the first three key bytes into one value and XORs each input byte with it,
	  * returning a new array of the same length. For example key bytes 1, 2 and 4 combine to 7, so
	  * an input byte 0x0F becomes 0x08. Key bytes past the third are ignored, a key shorter than
	  * three bytes throws ArrayIndexOutOfBoundsException, and applying it twice with the same key
	  * restores the input.
	  */
	 private static byte[] xor(byte[] ciphertext, byte[] k) {
	        byte[] plaintext = new byte[ciphertext.length];
	        for (int i = 0; i < ciphertext.length; i++) {
	            plaintext[i] = (byte) (ciphertext[i] ^ k[0] ^ k[1] ^ k[2]);
	        }
	        return plaintext;
	    }
}
