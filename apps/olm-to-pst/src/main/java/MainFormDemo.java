/*
 * Main window of an OLM to PST converter, and the holder of the state that its listeners and
 * worker threads share. The constructor loads the mail library license, lays the window out with
 * absolute bounds, and wires the Add, Browse and Generate buttons to their listeners. Those
 * listeners and threads read and write this class's package fields directly, so the expected order
 * is: pick an OLM file, which fills folderItems and the tree; pick an output location, which sets
 * pstOutputPath and logPath; then generate. Helpers here expand the tree, add nested folders to it
 * and create PST folder paths.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.License;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.system.collections.ArrayList;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.io.IOUtils;

public class MainFormDemo {

	public JFrame frame;
	JTextField destinationField;
	/**
	 * Root of the tree model shown in folderTree; BrowseOlmListener empties it and
	 * ConversionThread hangs the OLM folders beneath it.
	 */
	DefaultMutableTreeNode rootNode;
	DefaultTreeModel treeModel;
	private BufferedImage backgroundImage = null;
	JLabel outputHint = new JLabel(
			"Select the output location. File Name will be auto generated.");
	JLabel statusLabel = new JLabel("");
	private ButtonGroup group = new ButtonGroup();
	/**
	 * Flat list of OlmFolderHolder entries, one per OLM folder at any depth, filled by
	 * ConversionThread and addFolderNodes and read by GenerateThread; this is the mail library's
	 * ArrayList type, not java.util's.
	 */
	ArrayList folderItems = new ArrayList();
	JCheckBox tasksCheckBox = null;
	JCheckBox notesCheckBox = null;
	JCheckBox calendarsCheckBox = null;
	JCheckBox contactsCheckBox = null;
	JCheckBox mailsCheckBox = null;
	JCheckBox allMessagesCheckBox = null;
	/**
	 * Holds the full path of the chosen .olm file, as set by BrowseOlmListener, and is the path
	 * ConversionThread opens.
	 */
	String olmDirectory = "";
	String olmName = "";
	Logger logger;
	JTree folderTree;
	private JScrollPane treeScrollPane = new JScrollPane();
	private JButton addButton = null;
	private String outputExtension = "eml";
	private JProgressBar progressBar = new JProgressBar();
	private JLabel resultLabel = new JLabel("");
	private JTextArea logArea = null;
	/**
	 * Set by BrowseOutputListener; GenerateThread opens a FileHandler on it at the start of each
	 * run.
	 */
	String logPath = "";
	private Integer counter = 0;
	private ImageIcon icon;
	private TreePath selectedPath = null;
	private boolean busy = false;
	String olmFullPath = "";
	private boolean finished = false;
	Integer runState = 1;
	private Integer unusedCount = 0;

	/**
	 * Opened by ConversionThread to read the folder hierarchy; GenerateThread opens its own
	 * OlmStorage on olmInputPath instead of using this one.
	 */
	OlmStorage olmStorage = null;
	/**
	 * Created by GenerateThread at the start of a conversion and used by getOrCreateFolder, so
	 * that helper only works during a run.
	 */
	PersonalStorage pstStorage;
	String olmInputPath;
	String pstOutputPath;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Launcher());
	}

	/**
	 * Create the application.
	 */
	public MainFormDemo() {

		try {
			// loadLicense catches its own errors, so a missing or unreadable license resource does
			// not stop the window from opening.
			loadLicense();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The same named logger is returned on each call; GenerateThread attaches a file handler
		// to it for each run.
		logger = Logger.getLogger("MyLog");

		frame = new JFrame();
		frame.setTitle("Examplesoft OLM to PST Converter - Trial Version");
		frame.setType(Window.Type.POPUP);
		frame.setBounds(100, 100, 727, 676);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);

		// A missing image resource throws out of this block and leaves the later controls unbuilt;
		// only the Add button has its own guard.
		try {
			icon = new ImageIcon(getClass().getResource(
					"/resources/olmtopst.png"));
			frame.setIconImage(icon.getImage());

			Image image = icon.getImage();
			Image newImage = image.getScaledInstance(740, 70,
					java.awt.Image.SCALE_SMOOTH);
			icon = new ImageIcon(newImage);
			// With a null layout, every component below is placed only by its setBounds call.
			frame.getContentPane().setLayout(null);

			JLabel label = new JLabel(icon);
			label.setBounds(1, 6, 600 + 132, 70);
			frame.getContentPane().add(label);

			JPanel panel = new JPanel();
			panel.setBounds(2, 80, 600 + 113, 43);
			panel.setBorder(null);
			frame.getContentPane().add(panel);
			panel.setLayout(null);

			JLabel lblClickTheFollowing = new JLabel(
					"Click the following button to select OLM");
			lblClickTheFollowing.setBounds(77, 11, 323, 16);
			panel.add(lblClickTheFollowing);

			try {
				icon = new ImageIcon(getClass().getResource(
						"/resources/add.png"));
				addButton = new JButton(icon);
				addButton.addActionListener(new BrowseOlmListener(this));
				addButton.setText("Add OLM File");
				addButton.setBounds(554, 6, 143, 29);
				panel.add(addButton);

			} catch (Exception e) {
				e.printStackTrace();
			}

			icon = new ImageIcon(getClass().getResource("/resources/1.png"));
			JLabel selectStepIcon = new JLabel(icon);
			selectStepIcon.setBounds(22, 6, 37, 32);
			panel.add(selectStepIcon);

			treeScrollPane.setBounds(3, 131, 600 + 116, 248);
			frame.getContentPane().add(treeScrollPane);

			rootNode = new DefaultMutableTreeNode("Root Folder");
			treeModel = new DefaultTreeModel(rootNode);

			// The FolderTreeNode model set here is replaced by treeModel a few lines below, so the
			// tree actually displays rootNode and its children.
			folderTree = new JTree();
			FolderTreeNode newroot = new FolderTreeNode(this, "Pst File");
			folderTree.setModel(new DefaultTreeModel(newroot));

			folderTree.setEditable(true);
			folderTree.setShowsRootHandles(true);
			folderTree.setVisibleRowCount(2000);
			folderTree.setExpandsSelectedPaths(true);
			folderTree.setModel(treeModel);
			treeScrollPane.setViewportView(folderTree);

			JPanel destinationPanel = new JPanel();
			destinationPanel.setBounds(10, 454, 600 + 112, 57);
			destinationPanel.setBorder(null);
			frame.getContentPane().add(destinationPanel);
			destinationPanel.setLayout(null);

			JLabel lblChooseDestinationPath = new JLabel(
					"Choose Destination path");
			lblChooseDestinationPath.setBounds(77, 8, 171, 16);
			destinationPanel.add(lblChooseDestinationPath);

			destinationField = new JTextField();
			destinationField.setBounds(256, 3, 306, 26);
			destinationPanel.add(destinationField);
			destinationField.setColumns(10);

			icon = new ImageIcon(getClass().getResource(
					"/resources/browse.png"));
			JButton browseOutputButton = new JButton(icon);
			browseOutputButton.addActionListener(new BrowseOutputListener(this));
			browseOutputButton.setText("Browse");
			browseOutputButton.setBounds(581 - 9, 2, 117, 36);
			destinationPanel.add(browseOutputButton);

			outputHint.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
			outputHint.setForeground(new Color(128, 0, 0));
			outputHint.setHorizontalAlignment(SwingConstants.CENTER);
			outputHint.setBounds(6, 35, 687 + 13, 16);
			destinationPanel.add(outputHint);

			icon = new ImageIcon(getClass().getResource("/resources/3.png"));
			JLabel destinationStepIcon = new JLabel(icon);
			destinationStepIcon.setBounds(11, 6, 37, 32);
			destinationPanel.add(destinationStepIcon);

			progressBar.setBounds(61, 583, 615 + 8, 14);
			progressBar.setMaximum(3);

			progressBar.setForeground(Color.MAGENTA);
			progressBar.setBackground(SystemColor.control);
			frame.getContentPane().add(progressBar);

			icon = new ImageIcon(getClass().getResource(
					"/resources/convert.png"));
			JButton btnGeneratePst = new JButton(icon);
			btnGeneratePst.setBounds(335, 609, 129, 37);
			btnGeneratePst.setText("Generate");
			btnGeneratePst.addActionListener(new GenerateListener(this));
			frame.getContentPane().add(btnGeneratePst);

			// The support icon replaces the frame icon set earlier and is reused for the support
			// button below.
			icon = new ImageIcon(
					getClass().getResource("/resources/support.png"));
			frame.setIconImage(icon.getImage());

			statusLabel.setBounds(12, 518, 726, 27);

			statusLabel.setForeground(new Color(0, 100, 0));
			statusLabel.setFont(new Font("Lucida Grande", Font.BOLD, 16));
			statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			frame.getContentPane().add(statusLabel);

			JButton btnTechnicalSupport = new JButton(icon);

			btnTechnicalSupport.setBounds(683, 610, 32, 32);
			btnTechnicalSupport.addActionListener(new SupportListener(this));
			frame.getContentPane().add(btnTechnicalSupport);

			resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
			resultLabel.setForeground(new Color(0, 0, 255));
			resultLabel.setFont(new Font("Lucida Grande", Font.BOLD, 12));
			resultLabel.setBounds(11, 548, 710, 27);
			frame.getContentPane().add(resultLabel);

			JLabel lblChooseOutputOption = new JLabel("Choose Output Option");
			lblChooseOutputOption.setBounds(75, 389, 171, 16);
			frame.getContentPane().add(lblChooseOutputOption);

			icon = new ImageIcon(getClass().getResource("/resources/2.png"));
			JLabel outputOptionStepIcon = new JLabel(icon);
			outputOptionStepIcon.setBounds(20, 384, 37, 32);
			frame.getContentPane().add(outputOptionStepIcon);

			icon = new ImageIcon(getClass().getResource("/resources/4.png"));
			JLabel generateStepIcon = new JLabel(icon);
			generateStepIcon.setBounds(281, 613, 37, 32);
			frame.getContentPane().add(generateStepIcon);

			// All boxes start ticked; GenerateThread reads them for each item as it converts, so
			// changes made during a run apply to later items.
			allMessagesCheckBox = new JCheckBox("All Messages");
			allMessagesCheckBox.setSelected(true);
			allMessagesCheckBox.setBounds(31, 418, 114, 23);
			frame.getContentPane().add(allMessagesCheckBox);

			mailsCheckBox = new JCheckBox("Mails");
			mailsCheckBox.setSelected(true);
			mailsCheckBox.setBounds(166, 418, 84, 23);
			frame.getContentPane().add(mailsCheckBox);

			contactsCheckBox = new JCheckBox("Contacts");
			contactsCheckBox.setSelected(true);
			contactsCheckBox.setBounds(256, 418, 114, 23);
			frame.getContentPane().add(contactsCheckBox);

			calendarsCheckBox = new JCheckBox("Calendars");
			calendarsCheckBox.setSelected(true);
			calendarsCheckBox.setBounds(381, 418, 114, 23);
			frame.getContentPane().add(calendarsCheckBox);

			notesCheckBox = new JCheckBox("Notes");
			notesCheckBox.setSelected(true);
			notesCheckBox.setBounds(516, 418, 76, 23);
			frame.getContentPane().add(notesCheckBox);

			tasksCheckBox = new JCheckBox("Tasks");
			tasksCheckBox.setSelected(true);
			tasksCheckBox.setBounds(601, 418, 114, 23);
			frame.getContentPane().add(tasksCheckBox);

			icon = new ImageIcon(getClass().getResource(
					"/resources/buy-now.png"));
			JButton btnBuyNow = new JButton(icon);
			btnBuyNow.addActionListener(new BrowserLinkListener(this));
			btnBuyNow.setText("Buy Now");
			btnBuyNow.setBounds(556, 604, 117, 43);
			frame.getContentPane().add(btnBuyNow);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the bundled encrypted license resource, reverses the XOR with xorDecrypt, and passes
	 * the bytes to the library's License; any failure along the way is silently ignored.
	 */
	private void loadLicense() {
		try {
			InputStream licAPI = getClass().getResourceAsStream(
					"/resources/EncryptedLicense.txt");
			byte[] encryptedData = IOUtils.toByteArray(licAPI);

			String key = "<LICENSE_KEY>";
			byte[] keyValue = key.getBytes();
			byte[] decryptedData = xorDecrypt(encryptedData, keyValue);

			ByteArrayInputStream bais = new ByteArrayInputStream(decryptedData);

			License lic = new License();
			lic.setLicense(bais);
		} catch (Exception e) {

		}
	}

	// every byte is XORed with the first three key bytes
	private static byte[] xorDecrypt(byte[] encryptedData, byte[] keyValue) {
		// The output has the same length as the input, and because XOR undoes itself the same call
		// would also encrypt; keyValue needs at least three bytes or indexing throws.
		byte[] decryptedData = new byte[encryptedData.length];
		for (int i = 0; i < encryptedData.length; i++) {
			decryptedData[i] = (byte) (encryptedData[i] ^ keyValue[0]
					^ keyValue[1] ^ keyValue[2]);
		}
		return decryptedData;
	}

	/**
	 * Expanding a row inserts its children as new rows below it, so the method repeats passes
	 * until the row count stops changing. Each later pass starts where the previous count ended.
	 * Example: a chain root, A, B with only the root open has 2 rows. The first pass opens A,
	 * giving 3 rows. The second pass covers row 2, the count stays 3, and the loop ends.
	 */
	final void expandRows(JTree tree, int startingIndex, int rowCount) {

		while (true) {

			for (int i = startingIndex; i < rowCount; i++)
				tree.expandRow(i);

			if (tree.getRowCount() == rowCount)
				break;

			startingIndex = rowCount;

			rowCount = tree.getRowCount();
		}
	}

	/**
	 * Adds each subfolder of parentFolder as a child node in hierarchy order and records it in
	 * folderItems before its own descendants, giving a depth-first list. It recurses into any
	 * subfolder that has subfolders of its own, and the break limits that recursion to one call
	 * per child.
	 */
	final void addFolderNodes(OlmFolder parentFolder,
			MutableTreeNode parentNode) {

		Integer counter = 0;
		for (OlmFolder folder1 : parentFolder.getSubFolders()) {

			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(
					folder1.getName());
			OlmFolderHolder folderItem = new OlmFolderHolder();
			folderItem.setFolder(folder1);
			folderItem.setPath(folder1.getPath());
			folderItems.add(folderItem);
			treeModel.insertNodeInto(childNode, parentNode, counter++);

			for (OlmFolder folder2 : folder1.getSubFolders()) {

				if (folder1.getSubFolders().size() > 0) {
					addFolderNodes(folder1, childNode); break;
				}

			}
		}
	}

	/**
	 * Walks a backslash-separated folder path from the PST root, opening or creating one level per
	 * segment, and returns the deepest folder, or null if a call throws outside the first segment.
	 * Example: Inbox\Work opens or creates Inbox under the root, then Work under Inbox.
	 * addSubFolder runs only when getSubFolder returns null, so existing folders are reused across
	 * calls.
	 */
	final FolderInfo getOrCreateFolder(String folderPath) {

		FolderInfo newFolder = null;
		FolderInfo currentFolder = null;
		FolderInfo rootFolder;

		try {

			rootFolder = pstStorage.getRootFolder();
			String path = folderPath;
			// In Java source the regex "\\\\" is a single literal backslash, the separator in OLM
			// folder paths.
			String[] folderParts = path.split("\\\\");
			Boolean tempFlag = true;
			String[] parts = folderParts;
			int partCount = folderParts.length;
			for (int index = 0; index < partCount; index++) {
				String s = parts[index];
				// tempFlag marks the first segment, which is resolved against the root; if that
				// throws, tempFlag stays true and the next segment is tried against the root
				// again.
				if (tempFlag) {
					try {
						if (newFolder == null) {
							newFolder = rootFolder.getSubFolder(s, true);
						}

						if (newFolder == null) {
							newFolder = rootFolder.addSubFolder(s);
						}

						tempFlag = false;
						currentFolder = newFolder;
					} catch (Exception ex3) {
					}

				} else {
					newFolder = currentFolder.getSubFolder(s, true);
					if (newFolder == null) {
						newFolder = currentFolder.addSubFolder(s);
					}

					currentFolder = newFolder;
				}
			}

			if (currentFolder == null) {
				currentFolder = newFolder;
			}

		} catch (Exception ex) {
			return null;
		}

		return currentFolder;
	}
}
