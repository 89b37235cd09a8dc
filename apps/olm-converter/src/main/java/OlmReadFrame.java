/*
 * Runs the main window of an OLM mail converter, built with Swing and Aspose Email. The first card
 * keeps a table of OLM files, added one by one or by scanning a folder. The second card shows one
 * file's folder tree, read with OlmStorage, next to the export options. In multiple mode the Save
 * button collects the selected table rows into olmselfilelist and hands off to OlmSaveDialog and
 * the SaveMulti classes. In single mode the Next button loads the chosen file through
 * AddTreeThread, and the tree card's save button turns the checked paths into olmfolderlist before
 * starting the job picked by the save-option index. Every job is given the frame itself, so the
 * lists, duplicate flags, split size and stop flag are filled before it starts.
 */
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.DefaultCheckboxTreeCellRenderer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Matcher;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A single window that owns all shared state for the export jobs. The static frame field points at
 * the instance most recently built, and that is what the handlers pass to dialogs and threads.
 */
public class OlmReadFrame extends JFrame {
	
	/**
	 * Reused for every browser open. It is set just before openWebpage by the close handler, the
	 * buy button and the help button.
	 */
	URI pageUri = null;
	String productUrl = "https://www.vendor.example/olm-converter/";
	String buyUrl = "https://www.vendor.example/olm-converter/purchase-now.html";
	String helpUrl     = "https://www.vendor.example/olm-converter/how-it-works.html";
	/**
	 * Icons for the option panes: check for success messages, ques for yes/no confirmations and
	 * info for notices and errors. They are loaded from the classpath root when each frame is
	 * built.
	 */
	ImageIcon check_icon =new ImageIcon(OlmReadFrame.class.getResource("/check.png"));
	ImageIcon ques_icon =new ImageIcon(OlmReadFrame.class.getResource("/about-icon-2.png"));
	ImageIcon info_icon =new ImageIcon(OlmReadFrame.class.getResource("/information-2.png"));
	
	
	/**
	 * Set to 1 by showOlmFileData when OlmStorage cannot open the file. AddTreeThread reads it
	 * after loading to choose between the success and the failure message.
	 */
	int openFailed=0;
	JPanel contentPane;
	JTable table;
	/**
	 * Assigned at the top of the constructor, so handlers, dialogs and worker threads all use the
	 * window most recently built as their parent and shared-state holder.
	 */
	static OlmReadFrame frame;
	/**
	 * Its visibility is the busy test on the file-list card. Add files, add folder, remove, remove
	 * all and next each refuse to act while it is shown. AddTreeThread hides it when a load
	 * finishes.
	 */
	JProgressBar progressBar;
	/**
	 * Cancellation flag, raised by either stop button and by confirming the window close. Long
	 * loops such as collectOlmFiles test it and end early once it is true.
	 */
	boolean stop = false;
	/**
	 * Set from the constructor argument, and main always passes true. It decides the startup
	 * notice, whether the buy button is visible, whether closing opens the product page and the
	 * label the info dialog shows.
	 */
	boolean demo;
	JLabel filenamelabel;
	String demoString = "Demo version will export only 25 items per folder. Click on buy to purchase full version";

	/**
	 * Binary unit thresholds used by bytes2String: 1,024 bytes for KB, 1,048,576 for MB,
	 * 1,073,741,824 for GB and 1,099,511,627,776 for TB.
	 */
	double SPACE_KB = 1024;
	double SPACE_MB = 1024 * SPACE_KB;
	double SPACE_GB = 1024 * SPACE_MB;
	double SPACE_TB = 1024 * SPACE_GB;
	/**
	 * Filled by collectOlmFiles with the OLM files found under a chosen folder. It is cleared before each
	 * folder scan.
	 */
	ArrayList<File> list = new ArrayList<File>();
	/**
	 * Folder paths relative to the OLM root, one for each checked tree node below the root. The
	 * single-mode save handler clears and rebuilds it on every click.
	 */
	ArrayList<String> olmfolderlist = new ArrayList<String>();
	/**
	 * Paths from column 0 of the selected table rows, in selection order. The multiple-mode Save
	 * click clears and rebuilds it before OlmSaveDialog opens.
	 */
	ArrayList<String> olmselfilelist = new ArrayList<String>();
	/**
	 * Cleared by AddTreeThread each time a file is loaded into the tree.
	 */
	HashMap<String, Long> olmpathmap = new HashMap<String, Long>();
	long foldermessagecount=0;
	static String messageboxtitle = "Example OLM to PST Converter";
	/**
	 * Log file in the user's Documents folder, named after the window title. logFile attaches a
	 * FileHandler to it when the frame is built.
	 */
	String logfilepath = System.getProperty("user.home") + File.separator + "Documents" + File.separator + messageboxtitle + ".log";
	Logger logger;
	JRadioButton singlemoderadioButton;//radiobutton for single mode
	JRadioButton multiplemoderadioButton;//radiobutton for multiple mode
	String treeolmfilename;
	JTextField singleolmDestinationtextField;
	JTextField singleolmtemptextField;
	JButton nextButton;
	JPanel cardpanel;
	JPanel treepanel;
	JPanel tablepanel;
	DefaultMutableTreeNode lastNode;
	/**
	 * AddTreeThread takes this model from the tree and replaces its root. The save handler reads
	 * that root's label to cut the file-path prefix off each checked path.
	 */
	DefaultTreeModel model;
	DefaultMutableTreeNode root;
	CheckboxTree tree;
	JButton singleolmstopButton;
	JProgressBar singleolmsaveprogressBar;
	String parentname="";
	String path="";
	JCheckBox IgnoreDuplicatemailsCheckBox;
	JLabel singleolmfolderprocessinglabel;
	JCheckBox pstsplitCheckBox;
	JSpinner spinner;
	JComboBox<String> pstsplitcomboBox;
	/**
	 * Byte limit for split PST output. It is reset to 0 and recomputed from the spinner only when
	 * the split box is checked at save time, and otherwise keeps its last value.
	 */
	long splitpstmaxsize=0;  
	JTable datetable;
	JButton AddDateButton;
	JButton DeleteDateButton;
	JDateChooser todateChooser;
	JDateChooser fromdateChooser;
	JTextFieldDateEditor fromdateeditor;
	JTextFieldDateEditor todateeditor;
    String from;
    String to;
    SimpleDateFormat df =
            new SimpleDateFormat("dd-MMM-yyyy");
    JCheckBox datefiltercheckBox;
	/**
	 * Parallel lists: index i holds the start and end of date-table row i. They are cleared and
	 * rebuilt on each save click while the date filter is on.
	 */
	ArrayList<Date> fromList = new ArrayList<Date>();
	ArrayList<Date> toList = new ArrayList<Date>();
	JComboBox<String> saveoptionscomboBox;
	JCheckBox hierarchyCheckBox;
	JComboBox<String> namingcomboBox;
	JButton browseButton;
	JButton tempBrowseButton;
	JButton stopbutton;
	JLabel fileprocessingLabel;
	private JLabel lblNewLabel_3;
	private JLabel lblNewLabel_4;
	/**
	 * Fields that make up the duplicate key in DuplicateMails. Each single-mode save click resets
	 * them to false and sets them again from the four check boxes, but only while Ignore duplicate
	 * mails is on.
	 */
	boolean toDuplicate;
	boolean fromDuplicate;
	boolean subDuplicate;
	boolean deliveryDate;
	private JPanel panel_5;
	private JCheckBox checkDate;
	private JCheckBox checkSub;
	private JCheckBox checkFrom;
	private JCheckBox checkTo;
	boolean sentDate;
	
	
	
	
	

	static{
		// Runs once when the class loads, before main. It gives this block a log file of its own
		// in the temp folder, then extracts and loads the native library that matches the OS.
		Logger logger = Logger.getLogger("MyLog1"); 
	    try {  
	        // This block configure the logger with handler and formatter  
	        FileHandler fh = new FileHandler(System.getProperty("java.io.tmpdir")+File.separator+messageboxtitle+"chilkat.log");  
	        logger.addHandler(fh);
	        SimpleFormatter formatter = new SimpleFormatter();  
	        fh.setFormatter(formatter);  
	  
	  
	    } catch (SecurityException e) {  
	    } catch (IOException e) {  
	  
	    }
		// Windows gets the DLL name and every other OS gets the jnilib name. The choice comes from
		// a case-insensitive test of os.name.
		String chilkatname = "";
	    if (System.getProperty("os.name").toLowerCase().contains("windows"))
	    {
	        chilkatname = "chilkat.dll";
	    }
	    else
	    {
	        chilkatname = "libchilkat.jnilib";
	    }
	    try{
		 // The library is read as a classpath resource relative to this class and copied to the
		 // temp folder under a title-prefixed name, because System.load needs an absolute path to
		 // a real file.
		 InputStream in =OlmReadFrame.class.getResourceAsStream(chilkatname);
		 // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read
		 // each time.
		 byte[] buffer = new byte[1024];
		    int read = -1;
		    File temp = new File(new File(System.getProperty("java.io.tmpdir")), messageboxtitle + "_" + chilkatname);
		    FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(temp);
			} catch (FileNotFoundException e) {
				logger.warning(e.getMessage() + System.lineSeparator());
			}
		    try {
				while((read = in.read(buffer)) != -1) {
				    fos.write(buffer, 0, read);
				  }
			} catch (IOException e) {
				logger.warning(e.getMessage() + System.lineSeparator());
			}
		    finally
		    {
		    	// Both streams are closed in finally before System.load, so the copied file is
		    	// complete when it is loaded. A close failure is only logged.
		    	try {
					fos.close();
				} catch (IOException e) {
					logger.warning(e.getMessage() + System.lineSeparator());
				}
		    	try {
					in.close();
				} catch (IOException e) {
					logger.warning(e.getMessage());
				}
		    }

		    // Only UnsatisfiedLinkError is caught around the load. It is logged, and class loading
		    // continues without the library.
		    System.load(temp.getAbsolutePath()); 
	    }
	    catch(UnsatisfiedLinkError e){
	    	logger.warning(e.getMessage() + System.lineSeparator());
	    }	    		    
	}
	/**
	 * Builds and shows the window on the event dispatch thread with the system look and feel,
	 * always in demo mode. Any startup exception is printed.
	 */
	public static void main(String[] args) {
		
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					
					frame = new OlmReadFrame(true);
					frame.setLocationRelativeTo(null);
					frame.setVisible(true);
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Builds both CardLayout cards and wires every handler. logFile runs partway through, so the
	 * logger field is set before the window is visible and can be closed.
	 */
	public OlmReadFrame(boolean demo) {
		
		frame = this;
		setTitle(messageboxtitle);
		this.demo = demo;
		// The demo notice is modal, so it appears and must be dismissed before the rest of the
		// window is built.
		if (demo == true) {
			JOptionPane.showMessageDialog(frame, demoString, messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);			
		}
		ency.getAsposeLic();
		setIconImage(Toolkit.getDefaultToolkit().getImage(OlmReadFrame.class.getResource("/16x16.png")));
		setResizable(false);
		UIManager.put("FileChooser.readOnly", Boolean.TRUE);
		
		// With DO_NOTHING_ON_CLOSE set below, this listener is the only way the window closes. On
		// Yes it logs, raises stop, opens the product page in demo mode and then exits the JVM. On
		// No nothing happens.
		addWindowListener(new WindowAdapter() {
		     public void windowClosing(WindowEvent windowEvent){
		    	 if (JOptionPane.showConfirmDialog(frame, "Are you sure you want to close this application?", messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,ques_icon) == JOptionPane.YES_OPTION){
		    		 logger.info("Application has been closed by user");
		    		 stop = true;
		    		 if(demo==true)
		    		 {
		    		 try{
						pageUri = new URI(productUrl);
						 openWebpage(pageUri);
		    		 }
	    			 catch(URISyntaxException e){
	    				 
	    			 }
		    		 }
		    		 System.exit(0);
				 	}
		     }
		});
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 747, 671);
		contentPane = new JPanel();
		contentPane.setAlignmentX(0.0f);
		contentPane.setBackground(Color.WHITE);
		
		setContentPane(contentPane);
		contentPane.setLayout(null);
		logFile();
		Object[][] data = new Object[0][];
		String[] cols={"File Path","File Size"};
		DefaultTableModel tablemodel = new DefaultTableModel(data, cols){
		public boolean isCellEditable(int row)
			{
				return false;
			}		
		};
		// Groups the two mode radios so only one can be selected. Multiple mode starts selected,
		// which matches the Save icon nextButton starts with.
		ButtonGroup bg= new ButtonGroup();
		cardpanel = new JPanel();
		cardpanel.setBounds(0, 102, 745, 541);
		contentPane.add(cardpanel);
		// Cards are switched by the string names given to add. nextButton shows the tree card by
		// its name and prevButton shows this table card by its name.
		cardpanel.setLayout(new CardLayout());
		tablepanel = new JPanel();
		tablepanel.setBackground(Color.WHITE);
		cardpanel.add(tablepanel,"name_761920506011622");
		tablepanel.setLayout(null);
		JButton addfileButton = new JButton();
		addfileButton.setFocusPainted(false);
		addfileButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-files-btn.png")));
		addfileButton.setContentAreaFilled(false);
		addfileButton.setBorderPainted(false);
		addfileButton.setBounds(8, 53, 141, 40);
		tablepanel.add(addfileButton);
		addfileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				// A visible progress bar means an add or scan job is running, so no new job is
				// started.
				if (progressBar.isVisible())
				{
					JOptionPane.showMessageDialog(frame, "Please stop the running process", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				// Multi-select chooser limited to .olm files. The existence check looks only at
				// the file getSelectedFile returns; AddFilesThread then receives every selected
				// file.
				JFileChooser chooser=new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setMultiSelectionEnabled(true);
				chooser.setDialogTitle(messageboxtitle);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setFileFilter(new FileNameExtensionFilter(
				        "Olm Files", "olm"));
				int ret=chooser.showOpenDialog(frame);
				if(ret==JFileChooser.APPROVE_OPTION){
					File check = new File(""+chooser.getSelectedFile());
					if (!check.exists())
					{
						JOptionPane.showMessageDialog(frame, "File doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
					File[] files=chooser.getSelectedFiles();
					
					// The add runs on its own thread with the frame, so a long list of files does
					// not block the event thread.
					AddFilesThread addobj=new AddFilesThread(files,frame);
					addobj.start();

				}		
			}
		});
		
		addfileButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				addfileButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-files-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				addfileButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-files-btn.png")));
			}

			public void mouseClicked(MouseEvent e) {
			}
		});
		addfileButton.setBackground(Color.WHITE);
		addfileButton.setLayout(null);
		
		JButton button = new JButton();
		button.setFocusPainted(false);
		button.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				button.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-folder-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				button.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-folder-btn.png")));
			}
		});
		button.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-folder-btn.png")));
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (progressBar.isVisible())
				{
					JOptionPane.showMessageDialog(frame, "Please stop the running process", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				// Drops the results of the previous folder scan before collectOlmFiles fills the list
				// again.
				list.clear();
				// Directory-only chooser. AddFolderThread receives the shared list, which was just
				// cleared, together with the chosen folder and the frame.
				JFileChooser chooser=new JFileChooser(System.getProperty("user.home")+File.separator+"Desktop");
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(true);
				int ret=chooser.showOpenDialog(frame);
				if(ret==JFileChooser.APPROVE_OPTION){
					File check = new File(""+chooser.getSelectedFile());
					if (!check.exists())
					{
						JOptionPane.showMessageDialog(frame, "Folder doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
					File files=chooser.getSelectedFile();
					
					AddFolderThread addFolderobj=new AddFolderThread(list,files,frame);
					addFolderobj.start();
				}		
			}
		});
		button.setBackground(Color.WHITE);
		button.setBounds(8, 120, 140, 40);
		tablepanel.add(button);
		
		JButton removeButton = new JButton();
		removeButton.setFocusPainted(false);
		removeButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-btn.png")));
		
		removeButton.setContentAreaFilled(false);
		removeButton.setBorderPainted(false);
		removeButton.setBounds(8, 188, 140, 40);
		tablepanel.add(removeButton);
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (progressBar.isVisible())
				{
					JOptionPane.showMessageDialog(frame, "Please stop the running process", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				DefaultTableModel tablemodel = (DefaultTableModel) table.getModel();
				int []selectedRows = table.getSelectedRows();
				if (selectedRows.length==0)
				{
					
					JOptionPane.showMessageDialog(frame,"Please select olm file to remove...", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				// Removes from the highest selected index down, so each removal leaves the indexes
				// still to be removed unchanged. Example: rows 1 and 3 selected removes row 3
				// first, then row 1.
				for (int i = (selectedRows.length) - 1; i >= 0; i--) {
					tablemodel.removeRow(selectedRows[i]);
				}
			}
		});
		removeButton.setLayout(null);
		removeButton.setBackground(Color.WHITE);
		
		JButton removeallButton = new JButton();
		removeallButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-all-btn.png")));
		removeallButton.setFocusPainted(false);
		removeallButton.setContentAreaFilled(false);
		removeallButton.setBorderPainted(false);
		removeallButton.setBounds(8, 260, 140, 40);
		tablepanel.add(removeallButton);
		removeallButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (progressBar.isVisible()) {
					JOptionPane.showMessageDialog(frame, "Please stop the running process", messageboxtitle,
							JOptionPane.PLAIN_MESSAGE, info_icon);
					return;
				}
				DefaultTableModel tablemodel = (DefaultTableModel) table.getModel();
				int Rows = table.getModel().getRowCount();
				if (Rows == 0) {
					JOptionPane.showMessageDialog(frame, "Table is empty..", messageboxtitle,
							JOptionPane.PLAIN_MESSAGE, info_icon);
					return;
				}
				
				// Removes from the last row down, so every index stays valid until its turn comes.
				for (int i = (Rows) - 1; i >= 0; i--) {
					tablemodel.removeRow(i);
				}
			}
		});
		removeallButton.setLayout(null);
		removeallButton.setBackground(Color.WHITE);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(170, 23, 548, 277);
		tablepanel.add(scrollPane);
		scrollPane.setName("tablescroll");
		table = new JTable(tablemodel);
		// Replaces the table's model with a two-column read-only one. Column 0, the file path, is
		// what both save paths read back.
		table.setModel(new DefaultTableModel(
			null,
			new String[] {
				"File Path", "Size"
			}
		) {
			boolean[] columnEditables = new boolean[] {
				false, false
			};
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});		
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setBackground(SystemColor.inactiveCaptionBorder);
		table.getTableHeader().setForeground(new Color(47, 79, 79));
		table.setBackground(Color.WHITE);
		table.getTableHeader().setFont(new Font("Segoe UI Semibold", Font.PLAIN, 12));
		table.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		table.setFillsViewportHeight(true);
		scrollPane.setViewportView(table);
		
		filenamelabel = new JLabel("");
		filenamelabel.setBounds(170, 452, 455, 15);
		tablepanel.add(filenamelabel);
		filenamelabel.setForeground(new Color(34, 139, 34));
		filenamelabel.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		
		JPanel olmmodepanel = new JPanel();
		
		olmmodepanel.setBounds(170, 303, 548, 64);
		tablepanel.add(olmmodepanel);
		olmmodepanel.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		olmmodepanel.setLayout(null);
		olmmodepanel.setOpaque(true);
		olmmodepanel.setBorder(new TitledBorder(new CompoundBorder(null, new TitledBorder(UIManager.getBorder("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0))), "Olm Mode ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		olmmodepanel.setBackground(Color.WHITE);
		multiplemoderadioButton =new JRadioButton("Multiple mode");
		// Switching to Multiple mode gives nextButton the Save icons, because in this mode it
		// opens the save dialog directly.
		multiplemoderadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(multiplemoderadioButton.isSelected())
				{
				     nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-btn.png")));	
				     nextButton.addMouseListener(new MouseAdapter() {
							public void mouseEntered(MouseEvent e) {
								nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-hvr-btn.png")));
							}

							public void mouseExited(MouseEvent e) {
								nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-btn.png")));
							}
						});
				
				}
			}
		});
		multiplemoderadioButton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		multiplemoderadioButton.setSelected(true);
		multiplemoderadioButton.setBackground(Color.WHITE);
		multiplemoderadioButton.setBounds(104, 25, 162, 23);
		olmmodepanel.add(multiplemoderadioButton);
		bg.add(multiplemoderadioButton);
		singlemoderadioButton =new JRadioButton("Single mode");
		// Switching to Single mode gives nextButton the Next icons, because in this mode it moves
		// on to the tree card.
		singlemoderadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(singlemoderadioButton.isSelected())
				{
					nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/next-btn.png")));
					nextButton.addMouseListener(new MouseAdapter() {
						public void mouseEntered(MouseEvent e) {
							nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/next-hvr-btn.png")));
						}

						public void mouseExited(MouseEvent e) {
							nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/next-btn.png")));
						}
					});
					
				
				}				
			}
		});
		singlemoderadioButton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		singlemoderadioButton.setBackground(Color.WHITE);
		singlemoderadioButton.setBounds(343, 25, 162, 23);
		olmmodepanel.add(singlemoderadioButton);
		bg.add(singlemoderadioButton);
		
		stopbutton = new JButton("");
		stopbutton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				stopbutton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-hvr-btn.png")));
			}
			public void mouseExited(MouseEvent e) {
				stopbutton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-btn.png")));
			}
		});
		
		stopbutton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-btn.png")));
		stopbutton.setFocusPainted(false);
		stopbutton.setContentAreaFilled(false);
		
		stopbutton.setBounds(635, 410, 100, 30);
		tablepanel.add(stopbutton);
		// Asks for confirmation and then only raises stop. The running job has to notice the flag
		// itself; this handler does not hide the bar or the button.
		stopbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result =JOptionPane.showConfirmDialog(frame,"Are you sure you want to stop the process?", messageboxtitle,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,ques_icon);
				if(result== JOptionPane.YES_OPTION)
				{
					stop=true;
				}
			}
		});
		
		progressBar = new JProgressBar();
		progressBar.setBounds(170, 422, 455, 14);
		tablepanel.add(progressBar);
		progressBar.setVisible(false);
		progressBar.setBackground(Color.WHITE);
		progressBar.setStringPainted(true);
		stopbutton.setBackground(new Color(105, 105, 105));
		stopbutton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		stopbutton.setHorizontalTextPosition(SwingConstants.LEFT);
		stopbutton.setBorderPainted(false);
		stopbutton.setVisible(false);
		
		nextButton = new JButton("");
		nextButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-hvr-btn.png")));
			}
			public void mouseExited(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-btn.png")));
			}
		});
		nextButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/save-btn.png")));
		nextButton.setFocusPainted(false);
		nextButton.setBorderPainted(false);
		nextButton.setContentAreaFilled(false);
		nextButton.setBounds(606, 493, 116, 32);
		tablepanel.add(nextButton);
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(progressBar.isVisible()){
					JOptionPane.showMessageDialog(
							frame,
							"Please stop current process", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
					return;
				}
				if(table.getModel().getRowCount()<1){
					JOptionPane.showMessageDialog(
							frame,
							"Please add olm files", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
					return;
				}
				try
				{
				// Gives the tree an empty placeholder root so that folders from a previously
				// loaded file are not shown. Any failure here is ignored.
				tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Root Folder"){}));
				}
				catch(Exception e1)
				{}
				// The multiple-mode branch always ends with the return at its bottom, so the
				// single-mode branch below runs only when Single mode is selected.
				if(multiplemoderadioButton.isSelected())
				{
					// The table holds dd-MMM-yyyy text, and a time is appended before parsing so
					// that each range covers whole days: a row D to E becomes D 00:00 through E
					// 23:59.
					SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
					olmselfilelist.clear();
					int[] selectedRows = table.getSelectedRows();
	        	    int selectedRowscount = selectedRows.length;
	        	    if (selectedRowscount < 1){
						JOptionPane.showMessageDialog(
								frame,
								"Please select olm files to save", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
						return;
	        	    }
	        	    // Stores column 0 of each selected row, in the order getSelectedRows returns
	        	    // them, which is ascending.
	        	    for (int i = 0; i < selectedRows.length; i++)
					{
	        	    	olmselfilelist.add(table.getValueAt(selectedRows[i],0).toString());
					}
        	    	for(String str:olmselfilelist)
	        	    {
	        	    	System.out.println(str);
	        	    }
	        	    if(datefiltercheckBox.isSelected())
	        	    {
	        	    	fromList.clear();
	        			toList.clear();
		    			if(datetable.getModel().getRowCount()<1)
		    			{
		    				JOptionPane.showMessageDialog(
		    						frame,
		    						"Please Add date in the table", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
		    				return;  
		    			}
		    			// Each table row adds one entry to both lists. A parse failure is printed
		    			// and the loop moves on to the next row.
		    			for(int i = 0; i<datetable.getModel().getRowCount(); i++)
		    			{
		    				try {
		    					Date frmdate  = dateTimeFormat.parse(datetable.getValueAt(i, 0).toString()+" 00:00");
		    					fromList.add(frmdate);
		    					Date todate  = dateTimeFormat.parse(datetable.getValueAt(i, 1).toString()+" 23:59");
		    					toList.add(todate);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
		    			    	
		    			}
		    			for(int i = 0; i<fromList.size(); i++)
		    			{
		    				System.out.println("From::"+fromList.get(i));
		    				System.out.println("To::"+toList.get(i));	    					    	
		    					    	
		    			}		    			
	        	    }
	        	    // applyflag is read as soon as setVisible returns, and no export starts unless
	        	    // it is set.
	        	    OlmSaveDialog saveDialog = new OlmSaveDialog(frame, true);
	        	    saveDialog.setLocationRelativeTo(frame);
				    saveDialog.setVisible(true);
				    if(saveDialog.applyflag)
				    {
				    	// The combo index picks the export. Index 0 starts the PST thread; 1 to 8
				    	// and 13 each call one SaveMultiOptions method; 9 needs the destination
				    	// folder to exist; 10 to 12 open LoginGmailDialog with a service label and
				    	// a last argument of 0, 0 or 1.
				    	if(saveDialog.savoptionscomboBox.getSelectedIndex() == 0)
				    	{
				    		SaveMultiPst save = new SaveMultiPst(frame, saveDialog);
				    		save.start();
				    	}
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 1)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveEml();
				    	}
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 2)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveEmlx();
				    	}		
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 3)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveMsg();
				    	}	
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 4)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveHtml();
				    	}
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 5)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveMhtml();
				    	}		
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 6)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.savePdf();
				    	}	
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 7)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveMbox();
				    	}
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 8)
				    	{
				    		SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveTxt();
				    	}
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 9)
				    	{
				    		// Index 9 starts only when the destination path exists. Otherwise
				    		// nothing starts and only a console line is printed.
				    		if(new File(saveDialog.multiDestinationtextField.getText()).exists())
				    		{
				    			SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
					    		save.saveThunderbird();
				    		}
				    		else
				    		{
				    			System.out.println("Hello");
				    		}
				    		
				    	}	
		    				
				    	else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 10)
		    			{
				    		String s="Gmail";
		    				LoginGmailDialog dialog = new LoginGmailDialog(frame, saveDialog, true, s, 0);
		    				dialog.setLocationRelativeTo(frame);
		    				dialog.setVisible(true);
		    			}
		    			else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 11)
		    			{
		    				String s="Yahoo";
		    				LoginGmailDialog dialog = new LoginGmailDialog(frame, saveDialog, true, s, 0);
		    				dialog.setLocationRelativeTo(frame);
		    				dialog.setVisible(true);		    				
		    			}
		    			else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 12)
		    			{
		    				String s="Outlook";
		    				LoginGmailDialog dialog = new LoginGmailDialog(frame, saveDialog, true, s, 1);
		    				dialog.setLocationRelativeTo(frame);
		    				dialog.setVisible(true);
		    				
		    			}
		    			else if(saveDialog.savoptionscomboBox.getSelectedIndex() == 13)
			    		{
			    			SaveMultiOptions save = new SaveMultiOptions(frame, saveDialog);
				    		save.saveZimbra();
			    		}
				    }
					return;
				}
				if(singlemoderadioButton.isSelected())
				{
					int row = table.getSelectedRow();
					if(table.getSelectedRowCount()<1)
					{
						JOptionPane.showMessageDialog(
								frame,
								"Please select olm file to save", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
						return;
					}
					// The tree card is shown before the file check, so a missing file is reported
					// while the tree card is already showing.
					CardLayout cardLayout = (CardLayout)cardpanel.getLayout();
			        cardLayout.show(cardpanel,"name_762098618742465");
			        // getSelectedRow returns the lowest selected index, so when several rows are
			        // selected only the first one is loaded.
			        String filename = table.getValueAt(row, 0).toString();
			    	File filechk = new File(filename);
			    	if (!filechk.exists())
			    	{
			    		JOptionPane.showMessageDialog(frame, "File not found!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
			    		return;
			    	}
			    	// AddTreeThread reads the file's folder hierarchy on its own thread and puts
			    	// it in the tree as the new root.
			    	AddTreeThread addtreeobj = new AddTreeThread(filechk.getAbsoluteFile());
			    	addtreeobj.start();			    	
				} 
			}
		});
		nextButton.setBackground(new Color(105, 105, 105));
		nextButton.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		nextButton.setHorizontalTextPosition(SwingConstants.LEFT);
		fileprocessingLabel = new JLabel("");		
		fileprocessingLabel.setForeground(Color.RED);
		fileprocessingLabel.setBounds(170, 394, 455, 14);
		tablepanel.add(fileprocessingLabel);
		
		lblNewLabel_3 = new JLabel("");
		lblNewLabel_3.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/bottom.png")));
		lblNewLabel_3.setBounds(-1, 477, 745, 71);
		tablepanel.add(lblNewLabel_3);
		
		/*Second Panel of Cardlayout*/
		JPanel treepanel = new JPanel();
		treepanel.setBackground(Color.WHITE);
		treepanel.setLocation(-289, -123);
		cardpanel.add(treepanel,"name_762098618742465");
		treepanel.setLayout(null);
		
		JScrollPane scrollPane_1 = new JScrollPane();
        scrollPane_1.setBounds(10, 13, 248, 416);
        treepanel.add(scrollPane_1);
        tree = new CheckboxTree();
        DefaultTreeCellRenderer r = new DefaultTreeCellRenderer();
		DefaultCheckboxTreeCellRenderer ren= new DefaultCheckboxTreeCellRenderer();
		ren.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		ren.setBackground(Color.WHITE);
		FlowLayout flowLayout = (FlowLayout) ren.getLayout();
		flowLayout.setVgap(-2);
		flowLayout.setAlignment(FlowLayout.LEADING);
		ren.setLeafIcon(r.getDefaultClosedIcon());
		ren.setFont(new Font("Calibri", Font.PLAIN, 14));
		tree.setCellRenderer(ren);
		tree.setLargeModel(true);
		tree.setForeground(Color.WHITE);
		scrollPane_1.setViewportView(tree);
		tree.setModel(
				new DefaultTreeModel(
					new DefaultMutableTreeNode("Root Folder") {
					}
				));
		ButtonGroup bg1 = new ButtonGroup();
		SpinnerModel sm = new SpinnerNumberModel(5, 5, 900, 5);
		
		/*Destination Panel*/
		JPanel panel_1 = new JPanel();
		panel_1.setLayout(null);
		panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_1.setBackground(Color.WHITE);
		panel_1.setBounds(268, 348, 467, 80);
		treepanel.add(panel_1);
		
		JLabel label = new JLabel("Destination Path :");
		label.setBounds(10, 11, 93, 21);
		panel_1.add(label);
		
		JLabel label_1 = new JLabel("Temp Path :");
		label_1.setBounds(10, 45, 93, 20);
		panel_1.add(label_1);		
		
		singleolmDestinationtextField = new JTextField();
		singleolmDestinationtextField.setText(System.getProperty("user.home")+File.separator+"Desktop");
		singleolmDestinationtextField.setEditable(false);
		singleolmDestinationtextField.setColumns(10);
		singleolmDestinationtextField.setBackground(Color.WHITE);
		singleolmDestinationtextField.setBounds(107, 11, 236, 20);
		panel_1.add(singleolmDestinationtextField);
		singleolmtemptextField = new JTextField();
		singleolmtemptextField.setText(System.getProperty("java.io.tmpdir"));
		singleolmtemptextField.setEditable(false);
		singleolmtemptextField.setColumns(10);
		singleolmtemptextField.setBackground(Color.WHITE);
		singleolmtemptextField.setBounds(107, 46, 236, 20);
		panel_1.add(singleolmtemptextField);
		
		
		browseButton = new JButton("");
		browseButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				browseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-hvr-btn.png")));
			}
			public void mouseExited(MouseEvent e) {
				browseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-btn.png")));
			}
		});
		browseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-btn.png")));
		browseButton.setContentAreaFilled(false);
		browseButton.setBorderPainted(false);
		
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
		        fileChooser.setDialogTitle("Specify a file to save");
		        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		        int userSelection = fileChooser.showSaveDialog(frame);
		         
		        if (userSelection == JFileChooser.APPROVE_OPTION) {
		            File fileToSave = fileChooser.getSelectedFile();
		            if (!fileToSave.exists())
					{
						JOptionPane.showMessageDialog(frame, "Folder doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
		            singleolmDestinationtextField.setText(fileToSave.getAbsolutePath());
		            singleolmDestinationtextField.setEditable(false);
		        }
			}
		});
		browseButton.setFocusPainted(false);
		browseButton.setBackground(Color.WHITE);
		browseButton.setBounds(347, 7, 110, 31);
		panel_1.add(browseButton);
		
		tempBrowseButton = new JButton();
		tempBrowseButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				tempBrowseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-hvr-btn.png")));
			}
			public void mouseExited(MouseEvent e) {
				tempBrowseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-btn.png")));
			}
		});
		tempBrowseButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/choose1-btn.png")));
		tempBrowseButton.setFocusPainted(false);
		tempBrowseButton.setContentAreaFilled(false);
		tempBrowseButton.setBorderPainted(false);
		tempBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
		        fileChooser.setDialogTitle("Specify a file to save");
		        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		        int userSelection = fileChooser.showSaveDialog(frame);
		        if (userSelection == JFileChooser.APPROVE_OPTION) {
		            File fileToSave = fileChooser.getSelectedFile();
		            if (!fileToSave.exists())
					{
						JOptionPane.showMessageDialog(frame, "Folder doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
		            singleolmtemptextField.setText(fileToSave.getAbsolutePath());
		            singleolmtemptextField.setEditable(false);
		        }
			}
		});		
		tempBrowseButton.setBackground(Color.WHITE);
		tempBrowseButton.setBounds(347, 40, 110, 32);
		panel_1.add(tempBrowseButton);
		
		JButton savesingleolmButton = new JButton("");
		savesingleolmButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				savesingleolmButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("save-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				savesingleolmButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("save-btn.png")));
			}
		});
		savesingleolmButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("save-btn.png")));
		savesingleolmButton.setFocusPainted(false);
		savesingleolmButton.setContentAreaFilled(false);
		savesingleolmButton.setBorderPainted(false);
		savesingleolmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SimpleDateFormat dateTimeFormat =
			            new SimpleDateFormat("dd-MMM-yyyy HH:mm");
				// The duplicate flags start false on every click and are set again only from the
				// boxes below, so no choice from an earlier run carries over.
				toDuplicate=false;
				fromDuplicate=false;
				subDuplicate=false;
				deliveryDate=false;
				// AddTreeThread sets the text Loading.... while it loads, so this test tells a
				// tree load apart from a running save; the next test catches the save.
				if(singleolmsaveprogressBar.isVisible() && singleolmsaveprogressBar.getString().equals("Loading...."))
				{
					JOptionPane.showMessageDialog(frame, "Please wait for process completion", messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				if(singleolmsaveprogressBar.isVisible()){
					JOptionPane.showMessageDialog(
							frame,
							"Please stop running process", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
					return;
				}
				try {
					// Collects the paths of every checked node. An empty result stops the save
					// with a prompt.
					TreePath[] paths=tree.getCheckingPaths();
					olmfolderlist.clear();
					if(paths.length<1)
					{
						JOptionPane.showMessageDialog(getParent(), "Please select folders from olm file", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);
						return;						
					}
					for(TreePath tp:paths)
					{
					    // Joins the node labels with the separator and drops the trailing
					    // separator. Example: a root labelled P with Inbox/Sub checked gives
					    // P/Inbox/Sub, and cutting root.length()+1 characters leaves Inbox/Sub.
					    String selectedPath = "";
					    for (Object pathPart : tp.getPath()) {
					        selectedPath += pathPart + File.separator;
					    }
					    selectedPath = selectedPath.substring(0, selectedPath.length()-1);
					    String root = null;
					    try
					    {
					    	// The root label is the OLM file path that showOlmFileData set. If it
					    	// cannot be read, no file was loaded and the user is prompted.
					    	root = model.getRoot().toString();
					    }
					    catch(Exception ep)
					    {
					    	JOptionPane.showMessageDialog(getParent(), "Please select olm file", messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
					    }
					    int index = root.length();
					    // The root node's own path equals the root label, so it is skipped; only
					    // folders below it enter olmfolderlist.
					    if(root.equals(selectedPath)==false && selectedPath.contains(File.separator))
					    {
						    selectedPath = selectedPath.substring(index+1, selectedPath.length());
						    // Strips an HTML bold prefix if a label has one, then passes the
						    // separators through replaceAll before storing the path.
						    selectedPath = selectedPath.replaceAll("<html><b>", "");
						    selectedPath = selectedPath.replaceAll(Matcher.quoteReplacement(File.separator), File.separator + File.separator);
						    olmfolderlist.add(selectedPath);
					    }
					}
				} catch (Exception e1) {
					logger.warning(e1.getMessage());
				}
				for(String s:olmfolderlist)
				{
					System.out.println(s);
				}
				// Reached when only the root was checked or every path failed, in which case
				// nothing is saved.
				if(olmfolderlist.isEmpty())
				{
					JOptionPane.showMessageDialog(getParent(), "Please select folders from olm file", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);
					return;
				}
				if(datefiltercheckBox.isSelected())
				{
					fromList.clear();
					toList.clear();
	    			if(datetable.getModel().getRowCount()<1)
	    			{
	    				JOptionPane.showMessageDialog(
	    						frame,
	    						"Please Add date in the table", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
	    				return;  
	    			}
	    			// Same conversion as in multiple mode: each row becomes its start day at 00:00
	    			// and its end day at 23:59, and a parse failure is printed and skipped.
	    			for(int i = 0; i<datetable.getModel().getRowCount(); i++)
	    			{
	    				try {
	    					Date frmdate  = dateTimeFormat.parse(datetable.getValueAt(i, 0).toString()+" 00:00");
	    					fromList.add(frmdate);
	    					Date todate  = dateTimeFormat.parse(datetable.getValueAt(i, 1).toString()+" 23:59");
	    					toList.add(todate);
						} catch (ParseException e1) {
							e1.printStackTrace();
						}
		    			    	
	    			}
	    			for(int i = 0; i<fromList.size(); i++)
	    			{
	    				System.out.println("From::"+fromList.get(i));
	    				System.out.println("To::"+toList.get(i));	    					    	
	    					    	
	    			}		    			
				}
				// Copies each checked field box into its flag so DuplicateMails knows which parts
				// to include in the key.
				if(IgnoreDuplicatemailsCheckBox.isSelected())
				{
					if(checkTo.isSelected())
					{
						toDuplicate=true;
					}
					if(checkFrom.isSelected())
					{
						fromDuplicate=true;
					}
					if(checkSub.isSelected())
					{
						subDuplicate=true;
					}
					if(checkDate.isSelected())
					{
						deliveryDate=true;
					}
					// With the option on, at least one field must be chosen; otherwise
					// DuplicateMails would give every message the same empty key.
					if(!checkTo.isSelected() && !checkFrom.isSelected() && !checkSub.isSelected() && !checkDate.isSelected())
					{
						JOptionPane.showMessageDialog(frame, "Please select atleast one ignore duplicate option!!", messageboxtitle,JOptionPane.PLAIN_MESSAGE, info_icon);
						return;
					}
				}
				// Clears the Loading.... text left by AddTreeThread so the busy test above stops
				// matching it.
				singleolmsaveprogressBar.setString("");
				if(saveoptionscomboBox.getSelectedIndex() ==0)
				 {
					 if(pstsplitCheckBox.isSelected())
					 {
						 splitpstmaxsize=0;
						 // MB counts 1,000,000 bytes and GB 1,000,000,000. Example: spinner 900
						 // with MB gives 900,000,000; spinner 20 with GB gives 20,000,000,000,
						 // which does not overflow because longValue is taken before multiplying.
						 if(pstsplitcomboBox.getSelectedIndex() ==0)
						 {
							 Object o = spinner.getValue();
							 Number n = (Number)o;
							 splitpstmaxsize=n.longValue() * 1000000;
							 System.out.println(splitpstmaxsize);
						 }
						 else if(pstsplitcomboBox.getSelectedIndex() ==1)
						 {
							 Object o = spinner.getValue();
							 Number n = (Number)o;
							 splitpstmaxsize=n.longValue() * 1000000000;
							 System.out.println(splitpstmaxsize);
						 }
					 }
					 // Each job is given only the frame, so olmfolderlist, fromList, toList, the
					 // duplicate flags and splitpstmaxsize are all set before start.
					 SaveFolderwiseSinglePst save = new SaveFolderwiseSinglePst(frame);
					 save.start();
				 }
				 else if(saveoptionscomboBox.getSelectedIndex() ==1)
				{
					SaveFolderwiseEml save = new SaveFolderwiseEml(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==2)
				{
					SaveFolderwiseEmlx save = new SaveFolderwiseEmlx(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==3)
				{
					SaveFolderwiseMsg save = new SaveFolderwiseMsg(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==4)
				{
					SaveFolderwiseHtml save = new SaveFolderwiseHtml(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==5)
				{
					SaveFolderwiseMhtml save = new SaveFolderwiseMhtml(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==6)
				{
					SaveFolderwisePdf save = new SaveFolderwisePdf(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==7)
				{
					SaveFolderwiseMbox save = new SaveFolderwiseMbox(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==8)
				{
					SaveFolderwiseTxt save = new SaveFolderwiseTxt(frame);
					save.start();
				}
				else if(saveoptionscomboBox.getSelectedIndex() == 9)
	    		{
	    			// The destination holds the profile folder that the save-options listener
	    			// found. An empty or missing path means no profile was found, so no job starts
	    			// and the user is told to install the client.
	    			if(new File(singleolmDestinationtextField.getText()).exists())
	    			{
	    				SaveFolderwiseThunderbird save = new SaveFolderwiseThunderbird(frame);
						save.start();
	    			}
	    			else
	    			{
	    				JOptionPane.showMessageDialog(frame, "Thunderbird application is missing. Please install the application..!", messageboxtitle,JOptionPane.PLAIN_MESSAGE, info_icon);
	    			}
	    		}
				else if(saveoptionscomboBox.getSelectedIndex() == 10)
				{
					String s="Gmail";
					// Unlike the multiple-mode upload entries, these dialogs are built without an
					// OlmSaveDialog.
					LoginGmailDialog dialog = new LoginGmailDialog(frame,  true, s,0);
					dialog.setLocationRelativeTo(frame);
					dialog.setVisible(true);
				}
				else if(saveoptionscomboBox.getSelectedIndex() ==11)
				{
					String s="Yahoo";
					LoginGmailDialog dialog = new LoginGmailDialog(frame,  true, s,0);
					dialog.setLocationRelativeTo(frame);
					dialog.setVisible(true);
				}
				else if(saveoptionscomboBox.getSelectedIndex() == 12)
				{
					String s="Outlook";
					LoginGmailDialog dialog = new LoginGmailDialog(frame,  true, s,1);
					dialog.setLocationRelativeTo(frame);
					dialog.setVisible(true);
				}
				else if(saveoptionscomboBox.getSelectedIndex() == 13)
				{
					SaveFolderwiseZimbra save = new SaveFolderwiseZimbra(frame);
					save.start();
				}
							
			}
		});
		savesingleolmButton.setBounds(608, 492, 115, 34);
		treepanel.add(savesingleolmButton);
		
		JButton prevButton = new JButton("");
		prevButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				prevButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/previous-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				prevButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/previous-btn.png")));
			}
		});
		prevButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/previous-btn.png")));
		prevButton.setFocusPainted(false);
		prevButton.setContentAreaFilled(false);
		prevButton.setBorderPainted(false);
		prevButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Blocked while a load or a save shows its progress bar. Otherwise it resets every
				// tree-card option and returns to the file list.
				if(singleolmsaveprogressBar.isVisible() && singleolmsaveprogressBar.getString().equals("Loading...."))
				{
					JOptionPane.showMessageDialog(frame, "Please wait for process completion", messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				if(singleolmsaveprogressBar.isVisible()){
					JOptionPane.showMessageDialog(
							frame,
							"Please stop running process", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon); 
					return;
				}
				// Field boxes are cleared and disabled to match Ignore duplicate mails, which is
				// cleared below.
				checkTo.setEnabled(false);
				checkTo.setSelected(false);
				checkFrom.setEnabled(false);
				checkFrom.setSelected(false);
				checkSub.setEnabled(false);
				checkSub.setSelected(false);
				checkDate.setEnabled(false);
				checkDate.setSelected(false);
				CardLayout cardLayout = (CardLayout)cardpanel.getLayout();
		        cardLayout.show(cardpanel,"name_761920506011622");
		        DefaultTableModel model= (DefaultTableModel) datetable.getModel();
	            model.setRowCount(0);
	            fromdateeditor.setText("");
	            todateeditor.setText("");
	            // Setting index 0 fires the combo listener when the index changes, and that
	            // listener puts the destination back to the Desktop and shows the split-size card.
	            saveoptionscomboBox.setSelectedIndex(0);
	            IgnoreDuplicatemailsCheckBox.setSelected(false);
	            hierarchyCheckBox.setSelected(false);
	            datefiltercheckBox.setSelected(false);
			}
		});
		prevButton.setBounds(494, 492, 114, 34);
		treepanel.add(prevButton);
		
		// Visible while a tree load or a single-mode save runs. The tree-card buttons use it as
		// their busy test.
		singleolmsaveprogressBar = new JProgressBar();
		singleolmsaveprogressBar.setBounds(10, 458, 610, 14);
		treepanel.add(singleolmsaveprogressBar);
		
		singleolmstopButton = new JButton("");
		singleolmstopButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				singleolmstopButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				singleolmstopButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-btn.png")));
			}
		});
		singleolmstopButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/stop-btn.png")));
		singleolmstopButton.setFocusPainted(false);
		singleolmstopButton.setContentAreaFilled(false);
		singleolmstopButton.setBorderPainted(false);
		singleolmstopButton.setVisible(false);
		// Confirmation only raises stop, the same flag the file-list stop button uses.
		singleolmstopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result =JOptionPane.showConfirmDialog(frame,"Are you sure you want to stop the process?", messageboxtitle,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,ques_icon);
				if(result== JOptionPane.YES_OPTION)
				{
					stop=true;
				}				
			}
		});
		singleolmstopButton.setVisible(false);
		singleolmstopButton.setBounds(626, 447, 97, 30);
		treepanel.add(singleolmstopButton);
		
		singleolmfolderprocessinglabel = new JLabel("");
		singleolmfolderprocessinglabel.setVisible(false);
		singleolmfolderprocessinglabel.setBounds(10, 435, 592, 20);
		treepanel.add(singleolmfolderprocessinglabel);
		
		panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		panel_5.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                                       ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_5.setBounds(262, 96, 473, 55);
		treepanel.add(panel_5);
		panel_5.setLayout(null);
		
		IgnoreDuplicatemailsCheckBox  = new JCheckBox("Ignore duplicate mails");
		IgnoreDuplicatemailsCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				
			}
		});
		IgnoreDuplicatemailsCheckBox.setBounds(7, 1, 140, 23);
		panel_5.add(IgnoreDuplicatemailsCheckBox);
		// Turning the option on selects and enables all four field boxes, so the default key uses
		// every field. Turning it off clears and disables them.
		IgnoreDuplicatemailsCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(IgnoreDuplicatemailsCheckBox.isSelected())
				{
					checkTo.setSelected(true);
					checkTo.setEnabled(true);
					checkFrom.setSelected(true);
					checkFrom.setEnabled(true);
					checkSub.setEnabled(true);
					checkSub.setSelected(true);	
					checkDate.setSelected(true);
					checkDate.setEnabled(true);
					
				}
				else
				{
					checkTo.setEnabled(false);
					checkTo.setSelected(false);
					checkFrom.setEnabled(false);
					checkFrom.setSelected(false);
					checkSub.setEnabled(false);
					checkSub.setSelected(false);
					checkDate.setEnabled(false);
					checkDate.setSelected(false);	
				}
				
			}
		});
		IgnoreDuplicatemailsCheckBox.setBackground(Color.WHITE);
		
		checkDate = new JCheckBox("Date");
		checkDate.setBackground(Color.WHITE);
		checkDate.setBounds(331, 23, 59, 23);
		checkDate.setEnabled(false);
		panel_5.add(checkDate);
		
		checkSub = new JCheckBox("Subject");
		checkSub.setBackground(Color.WHITE);
		checkSub.setBounds(233, 23, 72, 23);
		checkSub.setEnabled(false);
		panel_5.add(checkSub);
		
		checkFrom = new JCheckBox("From");
		checkFrom.setBackground(Color.WHITE);
		checkFrom.setBounds(138, 23, 72, 23);
		checkFrom.setEnabled(false);
		panel_5.add(checkFrom);
		
		checkTo = new JCheckBox("To");
		checkTo.setBackground(Color.WHITE);
		checkTo.setBounds(57, 23, 59, 23);
		checkTo.setEnabled(false);
		panel_5.add(checkTo);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		panel_4.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                              ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_4.setBounds(269, 182, 466, 161);
		treepanel.add(panel_4);
		panel_4.setLayout(null);
		
		datefiltercheckBox = new JCheckBox(" Date Filter :");
		// Any toggle empties the date table and both editors, then enables or disables the range
		// controls to match the new state.
		datefiltercheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DefaultTableModel model= (DefaultTableModel) datetable.getModel();
	            model.setRowCount(0);
	            fromdateeditor.setText("");
	            todateeditor.setText("");
	            if(datefiltercheckBox.isSelected())
	            {
	            	AddDateButton.setEnabled(true);
					DeleteDateButton.setEnabled(true);
					fromdateChooser.setEnabled(true);
					todateChooser.setEnabled(true);
	            	datetable.setEnabled(true);
	            }
	            else
	            {
	            	AddDateButton.setEnabled(false);
					DeleteDateButton.setEnabled(false);
					fromdateChooser.setEnabled(false);
					todateChooser.setEnabled(false);
	            	datetable.setEnabled(false);
	            }
			}
		});
		datefiltercheckBox.setBackground(Color.WHITE);
		datefiltercheckBox.setBounds(7, 1, 98, 20);
		panel_4.add(datefiltercheckBox);
		
		fromdateChooser = new JDateChooser();
		fromdateChooser.getCalendarButton().addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				fromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				fromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-btn.png")));
			}
		});
		fromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-btn.png")));
		fromdateChooser.getCalendarButton().setFocusPainted(false);
		fromdateChooser.getCalendarButton().setBackground(Color.WHITE);
		fromdateChooser.getCalendarButton().setContentAreaFilled(false);
		fromdateChooser.getCalendarButton().setBorderPainted(false);
		
		// The editors are read-only, so dates come only from the calendar popup and always have
		// the dd-MMM-yyyy form the save handlers parse.
		fromdateeditor = (JTextFieldDateEditor)fromdateChooser.getDateEditor();
		fromdateeditor.setEditable(false);
		fromdateChooser.setDateFormatString("dd-MMM-yyyy");
		fromdateChooser.setBounds(61, 28, 159, 35);
		panel_4.add(fromdateChooser);
		// Calendar buttons start disabled; checking the date filter enables the choosers.
		fromdateChooser.getCalendarButton().setEnabled(false);
		
		todateChooser = new JDateChooser();
		todateChooser.getCalendarButton().addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				todateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				todateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-btn.png")));
			}
		});
		todateChooser.getCalendarButton().setIcon(new ImageIcon(OlmReadFrame.class.getResource("/cal-btn.png")));
		todateChooser.getCalendarButton().setFocusPainted(false);
		todateChooser.getCalendarButton().setBackground(Color.WHITE);
		todateChooser.getCalendarButton().setContentAreaFilled(false);
		todateChooser.getCalendarButton().setBorderPainted(false);
		todateeditor=(JTextFieldDateEditor)todateChooser.getDateEditor();
		todateChooser.setDateFormatString("dd-MMM-yyyy");
		todateChooser.setBounds(266, 28, 178, 35);
		panel_4.add(todateChooser);
		todateeditor.setEditable(false);
		todateChooser.getCalendarButton().setEnabled(false);
		
		JLabel lblNewLabel = new JLabel("From :");
		lblNewLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewLabel.setBounds(14, 37, 46, 20);
		panel_4.add(lblNewLabel);
		
		JLabel lblNewLabel_1 = new JLabel("To :");
		lblNewLabel_1.setHorizontalAlignment(SwingConstants.LEFT);
		lblNewLabel_1.setBounds(230, 37, 42, 20);
		panel_4.add(lblNewLabel_1);
		
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(24, 75, 292, 74);
		panel_4.add(scrollPane_2);
		// Read-only two-column table of dd-MMM-yyyy strings. Rows are added only by AddDateButton
		// and cleared by the filter toggle or by prevButton.
		datetable = new JTable(new DefaultTableModel(
			new Object[][] {},
			new String[] {
				"From", "To"
			}
		) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		scrollPane_2.setViewportView(datetable);
		datetable.setFillsViewportHeight(true);
		datetable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		datetable.setEnabled(false);
		datetable.setShowGrid(false);
		datetable.setFont(new Font("Tahoma", Font.PLAIN, 9));
		datetable.getTableHeader().setReorderingAllowed(false);
		datetable.setEnabled(false);
		
		AddDateButton = new JButton("");
		AddDateButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				AddDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				AddDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-btn.png")));
			}
		});
		AddDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/add-btn.png")));
		AddDateButton.setBorderPainted(false);
		AddDateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A range is added only when both editors have text, the To date is after the From
				// date and the same string pair is not already in the table.
				Date today=new Date();
			       if(!fromdateeditor.getText().isEmpty()&&!todateeditor.getText().isEmpty())
			       {

						from=fromdateeditor.getText();
						to=todateeditor.getText();
						boolean flag=true;
						// after is strict, so a range whose From and To are the same day is
						// refused as invalid.
						if(todateChooser.getDate().after(fromdateChooser.getDate())){
							for(int i=0;i<datetable.getRowCount();i++)
							{
								String tempFrom = datetable.getModel().getValueAt(i, 0)+"";
								String tempTo = datetable.getModel().getValueAt(i, 1)+"";
								if(from.equals(tempFrom) && to.equals(tempTo))
								{										
									flag=false;
								}
							}
							if(flag==true)
							{										
								((DefaultTableModel) datetable.getModel()).addRow(new Object[] {from, to});							
							}
							else
							{
								JOptionPane.showMessageDialog(frame, "Duplicate date cannot be added in the table", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);
								return;
							}
							
						}
						else
						{
							JOptionPane.showMessageDialog(frame,"Invalid Date, Please add valid date", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);  
							return;
						}
			       }
			       else
			       {
			    	   JOptionPane.showMessageDialog(frame,"  Please select date from date chooser", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);  
						return;
			       }
			}
		});
		AddDateButton.setFocusPainted(false);
		AddDateButton.setEnabled(false);
		AddDateButton.setEnabled(false);
		AddDateButton.setContentAreaFilled(false);
		AddDateButton.setBackground(Color.WHITE);
		AddDateButton.setBounds(328, 75, 116, 34);
		panel_4.add(AddDateButton);
		
		DeleteDateButton = new JButton("");
		DeleteDateButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				DeleteDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-hvr-btn-2nd.png")));
			}

			public void mouseExited(MouseEvent e) {
				DeleteDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-btn-2nd.png")));
			}
		});
		DeleteDateButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-btn-2nd.png")));
		DeleteDateButton.setBorderPainted(false);
		DeleteDateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selected rows come in ascending order, and each removal shifts later rows up by
				// one; subtracting i corrects for that. Example: rows 1 and 3 remove row 1, then
				// row 3-1=2.
				DefaultTableModel model= (DefaultTableModel) datetable.getModel();
				int[] rows=datetable.getSelectedRows();
				if(rows.length==0)
				{
					JOptionPane.showMessageDialog(frame, "Please select a row to remove..", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);  
					return;
				}
				for(int i=0;i<rows.length;i++)
				{
					model.removeRow(rows[i]-i);
				}
			}
		});
		DeleteDateButton.setEnabled(false);
		DeleteDateButton.setFocusPainted(false);
		DeleteDateButton.setEnabled(false);
		DeleteDateButton.setContentAreaFilled(false);
		DeleteDateButton.setBackground(Color.WHITE);
		DeleteDateButton.setBounds(328, 116, 116, 33);
		panel_4.add(DeleteDateButton);
		
		JPanel panel_3 = new JPanel();
		panel_3.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Save Options :", TitledBorder.LEADING,TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_3.setBackground(Color.WHITE);
		panel_3.setBounds(268, 13, 467, 80);
		treepanel.add(panel_3);
		panel_3.setLayout(null);
		
		JPanel cardpanel1 = new JPanel();
		cardpanel1.setBounds(158, 17, 285, 53);
		panel_3.add(cardpanel1);
		cardpanel1.setBorder(null);
		cardpanel1.setBackground(Color.WHITE);
		cardpanel1.setLayout(new CardLayout(0, 0));
		
		JPanel panel_2 = new JPanel();
		panel_2.setLayout(null);
		panel_2.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP,null, null));
		panel_2.setBackground(Color.WHITE);
		cardpanel1.add(panel_2, "name_704077152959646");
		
		JLabel label_2 = new JLabel("Enter pst file size :");
		label_2.setBackground(Color.WHITE);
		label_2.setBounds(53, 16, 108, 23);
		panel_2.add(label_2);
		
		
		// Starts with the MB range, 5 to 900 in steps of 5. DefaultEditor shows the value in a
		// field that cannot be edited, so only the arrows change it.
		spinner = new JSpinner();
		spinner.setForeground(Color.WHITE);
		spinner.setModel(sm);
		spinner.setValue(5);
		spinner.setEditor( new JSpinner.DefaultEditor( spinner ) );	
		spinner.setEnabled(false);
		spinner.setBackground(Color.WHITE);
		spinner.setBounds(171, 16, 51, 23);
		panel_2.add(spinner);
		
		
		pstsplitcomboBox = new JComboBox<String>();
		pstsplitcomboBox.addItem("MB");
		pstsplitcomboBox.addItem("GB");
		pstsplitcomboBox.setSelectedItem(0);
		pstsplitcomboBox.setEnabled(false);
		pstsplitcomboBox.setBackground(Color.WHITE);
		pstsplitcomboBox.setBounds(232, 17, 46, 20);
		// Switching units swaps the spinner model: MB allows 5 to 900 in steps of 5 and GB allows
		// 1 to 20 in steps of 1. The value resets to that minimum.
		pstsplitcomboBox.addActionListener(new ActionListener() {
			@SuppressWarnings("unused")
			public void actionPerformed(ActionEvent e) {
				if(pstsplitcomboBox.getSelectedIndex() ==0)
				{
					spinner.setEditor(
							new JSpinner.NumberEditor(spinner));
					SpinnerModel sm = new SpinnerNumberModel(5, 5, 900, 5);
					spinner.setModel(sm);
					spinner.setValue(5);
					spinner.setEditor( new JSpinner.DefaultEditor( spinner ) );	
				}
				else if(pstsplitcomboBox.getSelectedIndex() ==1)
				{
					spinner.setEditor(
							new JSpinner.NumberEditor(spinner));
					SpinnerModel sm = new SpinnerNumberModel(1, 1, 20, 1);
					spinner.setModel(sm);
					spinner.setValue(1);
					spinner.setEditor( new JSpinner.DefaultEditor( spinner ) );	
				}		
			}
		});
		panel_2.add(pstsplitcomboBox);
		
		pstsplitCheckBox  = new JCheckBox("");
		// Spinner and unit box are enabled only while splitting is checked; the save handler reads
		// them only in that case too.
		pstsplitCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(pstsplitCheckBox.isSelected())
				{
					spinner.setEnabled(true);
					pstsplitcomboBox.setEnabled(true);					
				}
				else
				{
					spinner.setEnabled(false);
					pstsplitcomboBox.setEnabled(false);					
				}
			}
		});
		pstsplitCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
		pstsplitCheckBox.setFont(new Font("Segoe UI Semibold", Font.PLAIN, 11));
		pstsplitCheckBox.setBackground(Color.WHITE);
		pstsplitCheckBox.setBounds(12, 16, 35, 23);
		panel_2.add(pstsplitCheckBox);
		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Naming Convention :", TitledBorder.LEFT, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel.setBackground(Color.WHITE);
		cardpanel1.add(panel, "name_704077183753085");
		
		panel.setLayout(null);
		
		// Naming patterns for files written one per message. This card is hidden when PST is
		// chosen.
		namingcomboBox = new JComboBox<String>();
		namingcomboBox.addItem("Subject");
		namingcomboBox.addItem("Subject_Date(DD-MM-YYYY)");
		namingcomboBox.addItem("Date(DD-MM-YYYY)_Subject");
		namingcomboBox.addItem("From_Date(DD-MM-YYYY)_Subject");
		namingcomboBox.addItem("From_Subject");
		namingcomboBox.addItem("AutoIncrement");
		namingcomboBox.setBounds(10, 22, 264, 20);
		panel.add(namingcomboBox);
		
		// The order of the items fixes the indexes that both save handlers and the listener below
		// test: 0 PST through 8 TXT, 9 the profile-folder export, 10 to 12 the uploads and 13 the
		// last entry.
		saveoptionscomboBox = new JComboBox<String>();
		saveoptionscomboBox.setFont(new Font("Tahoma", Font.PLAIN, 11));
		
		saveoptionscomboBox.addItem("Save as PST");
		saveoptionscomboBox.addItem("Save as EML");
		saveoptionscomboBox.addItem("Save as EMLX");		
		saveoptionscomboBox.addItem("Save as MSG");
		saveoptionscomboBox.addItem("Save as HTML");
		saveoptionscomboBox.addItem("Save as MHTML");
		saveoptionscomboBox.addItem("Save as PDF");
		saveoptionscomboBox.addItem("Save as MBOX");
		saveoptionscomboBox.addItem("Save as TXT");
		saveoptionscomboBox.addItem("Save as Thunderbird");
		saveoptionscomboBox.addItem("Upload on Gmail");
		saveoptionscomboBox.addItem("Upload on Yahoo");	
		saveoptionscomboBox.addItem("Upload on Outlook");
		saveoptionscomboBox.addItem("Save as Zimbra");
		saveoptionscomboBox.setBounds(10, 31, 138, 20);
		// JComboBox fires this once for the deselected item and once for the selected one. The
		// handler ignores which event it is, and every branch only sets state, so the second run
		// repeats the first.
		saveoptionscomboBox.addItemListener(new ItemListener() {
			@SuppressWarnings({ "deprecation", "unused" })
			public void itemStateChanged(ItemEvent e) {
					// PST shows the split-size card and hides the hierarchy box, and resets the
					// destination to the Desktop.
					if(saveoptionscomboBox.getSelectedIndex() == 0)
					{
						namingcomboBox.setEnabled(true);
						singleolmDestinationtextField.setEnabled(true);
						singleolmtemptextField.setEditable(false);
						singleolmtemptextField.setEnabled(true);
						browseButton.setEnabled(true);
						singleolmDestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
						hierarchyCheckBox.setVisible(false);
						CardLayout cardLayout = (CardLayout)cardpanel1.getLayout();
				        cardLayout.show(cardpanel1,"name_704077152959646");
					}
					else if(saveoptionscomboBox.getSelectedIndex() == 7)
					{
						namingcomboBox.setEnabled(false);
						singleolmDestinationtextField.setEnabled(true);
						singleolmtemptextField.setEditable(false);
						singleolmtemptextField.setEnabled(true);
						hierarchyCheckBox.setVisible(true);
						browseButton.setEnabled(true);
						singleolmDestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
						singleolmDestinationtextField.setEditable(false);
						CardLayout cardLayout = (CardLayout)cardpanel1.getLayout();
				        cardLayout.show(cardpanel1,"name_704077183753085");
					}
					else if(saveoptionscomboBox.getSelectedIndex() == 9)
					{
						hierarchyCheckBox.setVisible(false);
						browseButton.setEnabled(false);
						singleolmDestinationtextField.setEnabled(true);
						namingcomboBox.setEnabled(false);
						singleolmtemptextField.setEditable(false);
						singleolmtemptextField.setEnabled(true);
						try
						{
							// Searches the per-user profiles folder (APPDATA on Windows, Library
							// under the home folder elsewhere) for the first directory whose name
							// ends in .default. The destination is set to that profile's
							// Mail/Local Folders path.
							String OS = System.getProperty("os.name").toLowerCase();
							String profilesPath = null;
							if (OS.contains("windows")) {
								profilesPath = System.getenv("APPDATA") + File.separator + "Thunderbird" + File.separator + "Profiles";
							}
							else {
								profilesPath = System.getProperty("user.home") + File.separator + "Library" + File.separator + "Thunderbird" + File.separator + "Profiles";
							}
							String defaultfolder = "";
							if(new File(profilesPath).exists())
							{					
								File[] f=new File(profilesPath).listFiles();
								for(File fl:f)
								{
									if(fl==null)
									{					
										continue;
									}					
									else if(fl.isDirectory())
									{					
										
											String filename = fl.getName();
											// Takes the text after the last dot; a name without a
											// dot is compared whole. A directory that does not
											// match blanks the field until a later match sets it.
											String extension = filename.substring(filename.lastIndexOf(".") + 1 ,filename.length());
											String ext = "default";
											if(ext.equals(extension))
											{
												defaultfolder=fl.getName();
												profilesPath = profilesPath + File.separator + defaultfolder + File.separator + "Mail" + File.separator + "Local Folders";
												singleolmDestinationtextField.setText(profilesPath);
												break;
											}
											else
											{
												singleolmDestinationtextField.setText("");
											}
										
									}
								}
							}
							else
							{
								singleolmDestinationtextField.setText("");
							}
						}
						catch(Exception ep)
						{
							singleolmDestinationtextField.setText("");
						}
						CardLayout cardLayout = (CardLayout)cardpanel1.getLayout();
				        cardLayout.show(cardpanel1,"name_704077183753085");
					}
					else if(saveoptionscomboBox.getSelectedIndex() == 10 || saveoptionscomboBox.getSelectedIndex() == 11 || saveoptionscomboBox.getSelectedIndex() == 12)
					{
						namingcomboBox.setEnabled(false);
						hierarchyCheckBox.setVisible(false);
						browseButton.setEnabled(false);
						singleolmDestinationtextField.setEnabled(false);
						singleolmDestinationtextField.setEditable(false);
						singleolmtemptextField.setEditable(false);
						singleolmtemptextField.setEnabled(false);
						CardLayout cardLayout = (CardLayout)cardpanel1.getLayout();
				        cardLayout.show(cardpanel1,"name_704077183753085");
					}
					else
					{
						// Every other format writes one file per message, so naming, the hierarchy
						// box and browsing are enabled and the destination goes back to the
						// Desktop.
						singleolmDestinationtextField.setEnabled(true);
						namingcomboBox.setEnabled(true);
						singleolmtemptextField.setEditable(false);
						singleolmtemptextField.setEnabled(true);
						hierarchyCheckBox.setVisible(true);
						browseButton.setEnabled(true);
						singleolmDestinationtextField.setText(System.getProperty("user.home") + File.separator + "Desktop");
						singleolmDestinationtextField.setEditable(false);
						CardLayout cardLayout = (CardLayout)cardpanel1.getLayout();
				        cardLayout.show(cardpanel1,"name_704077183753085");					
						
					}
				}
		});
		panel_3.add(saveoptionscomboBox);
		
		// Shown for the per-message formats and for MBOX; hidden for PST, the profile-folder
		// export and the uploads.
		hierarchyCheckBox = new JCheckBox("Maintain hierarchy");
		hierarchyCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
		hierarchyCheckBox.setBackground(Color.WHITE);
		hierarchyCheckBox.setBounds(411, 158, 156, 23);
		hierarchyCheckBox.setVisible(false);
		treepanel.add(hierarchyCheckBox);
		lblNewLabel_4 = new JLabel("");
		lblNewLabel_4.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/bottom.png")));
		lblNewLabel_4.setBounds(0, 485, 742, 55);
		treepanel.add(lblNewLabel_4);
		
		JButton btnAbout = new JButton("");
		btnAbout.setBounds(654, 20, 30, 30);
		contentPane.add(btnAbout);
		btnAbout.setFocusPainted(false);
		btnAbout.setToolTipText("");
		
		btnAbout.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnAbout.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/about-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnAbout.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/about-btn.png")));
			}
		});

		btnAbout.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/about-btn.png")));
		btnAbout.setContentAreaFilled(false);
		btnAbout.setBorderPainted(false);
		
		JButton btnNewButton = new JButton("");
		btnNewButton.setBounds(694, 20, 30, 30);
		contentPane.add(btnNewButton);
		btnNewButton.setFocusPainted(false);
		
		btnNewButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnNewButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/info-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/info-btn.png")));
			}
		});

		btnNewButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/info-btn.png")));
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setBorderPainted(false);
		btnNewButton.setToolTipText("");
		
		JButton btnShop = new JButton("");
		btnShop.setBounds(614, 20, 30, 30);
		contentPane.add(btnShop);
		btnShop.setFocusPainted(false);
		btnShop.setToolTipText("");	
		
		btnShop.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnShop.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/buy-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				btnShop.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/buy-btn.png")));
			}
		});

		btnShop.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/buy-btn.png")));
		btnShop.setContentAreaFilled(false);
		btnShop.setBorderPainted(false);
		
		JLabel lblNewLabel_2 = new JLabel("");
		lblNewLabel_2.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/topbar.png")));
		lblNewLabel_2.setBounds(0, -4, 745, 104);
		contentPane.add(lblNewLabel_2);
		
		// Opens the purchase page; a malformed URI is ignored.
		btnShop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try 
					{
							pageUri = new URI(buyUrl);
							openWebpage(pageUri);
					} 
					catch (URISyntaxException e1)
					{		
					}					
			    }
			});
		// Shows AboutDialog with modal=false and a Demo or Full label taken from the demo flag.
		// Any exception is printed.
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				try {
					String version_Labeltext = null;
	    			boolean modal=false;
	    			if(demo)
	    			{
	    				version_Labeltext="Demo";
	    			}
	    			else
	    			{
	    				version_Labeltext="Full";
	    			}
	    			AboutDialog dialog=new AboutDialog(frame, modal, version_Labeltext);
	    			String pad = "";
	    			pad = String.format("%35s", pad);
	    		    dialog.setLocationRelativeTo(frame);
    	    	    dialog.setVisible(true);
    	    	    dialog.getContentPane().setLayout(null);
    	    	    dialog.setLocationByPlatform(true);
    	    	    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		    		
	    		} 
	    		catch (Exception ep) 
		    	{
	    			ep.printStackTrace();
		    	}					
		    }
		});
				
	
		btnAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					pageUri = new URI(helpUrl);
					openWebpage(pageUri);}
				catch (URISyntaxException e1) {
				}
			}
		});
		
		// The buy button is shown only in demo mode.
		if(demo)
		{
			btnShop.setVisible(true);
		}
		else
		{
			btnShop.setVisible(false);
		}
		removeallButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				removeallButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-all-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				removeallButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-all-btn.png")));
			}
		});
		removeButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-hvr-btn.png")));
			}
			public void mouseExited(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(OlmReadFrame.class.getResource("/remove-btn.png")));
			}

			public void mouseClicked(MouseEvent e) {
			}
		});
	}
	/**
	 * Picks the largest binary unit that is not above the size and prints at most two decimals.
	 * Example: 1536 gives 1536/1024 = 1.5 KB, 1023 stays in bytes and 5,368,709,120 gives 5 GB.
	 */
	public String bytes2String(long sizeInBytes) {

	    NumberFormat nf = new DecimalFormat();
	    nf.setMaximumFractionDigits(2);

	    try {

	        if( sizeInBytes < SPACE_KB ) {
	            return nf.format(sizeInBytes) + " Byte(s)";
	        } else if( sizeInBytes < SPACE_MB ) {
	            return nf.format(sizeInBytes/SPACE_KB) + " KB";
	        } else if( sizeInBytes < SPACE_GB ) {
	            return nf.format(sizeInBytes/SPACE_MB) + " MB";
	        } else if( sizeInBytes < SPACE_TB ) {
	            return nf.format(sizeInBytes/SPACE_GB) + " GB";
	        } else {
	            return nf.format(sizeInBytes/SPACE_TB) + " TB";
	        }
	    } catch(Exception e) {
	        return sizeInBytes + " Byte(s)";
	    }
	}
	/**
	 * Walks the folder tree with an explicit stack and adds to list each entry whose text after
	 * the last dot is exactly olm. The comparison is case-sensitive, so OLM does not match.
	 */
	public void collectOlmFiles(File fd) {

		// listFiles returns null for a path that is not a directory or cannot be read, and then
		// nothing is added.
		if (fd.listFiles() == null) {
			return;
		} else {

			File[] temp = fd.listFiles();
			Deque<File> stack = new ArrayDeque<File>();
			for (File f : temp) {
				stack.push(f);
			}
			// The stop flag is tested before each pop, so a stop request ends the scan with the
			// files found so far kept in list.
			while (!stack.isEmpty() && !stop) {
				File file = stack.pop();
				String filename = file.getName();
				String extension = filename.substring(filename.lastIndexOf(".")+1,filename.length());
				String olmExtension = "olm";
				if (olmExtension.equals(extension)) {
					list.add(file);
				}
				if (file.isDirectory()) {
					List<File> files = new ArrayList<File>();
					if (file.listFiles() == null) {
						continue;
					} else {
						for (File f : file.listFiles()) {
							files.add(f);
						}
					}
					// Children are reversed before pushing so they pop in listing order. The
					// top-level entries were pushed unreversed, so they pop in reverse order.
					Collections.reverse(files);
					for (File fil : files) {
						stack.push(fil);
					}
				}
			}
		}
	}
	/**
	 * Attaches a FileHandler for logfilepath to the Log logger and returns it. If the file cannot
	 * be opened, the error is logged without the file handler.
	 */
	public Logger logFile() {
		logger = Logger.getLogger("Log");

		try {

			// This block configure the logger with handler and formatter
			FileHandler fh = new FileHandler(logfilepath);

			logger.addHandler(fh);

			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);

			logger.info("Log File");

		} catch (SecurityException e) {
			logger.info("log file error :" + e.getMessage());
		} catch (IOException e) {
			logger.info("log file error :" + e.getMessage());
		}
		return logger;
	}

	/**
	 * Loads one OLM file's folder hierarchy into the tree on its own thread. An indeterminate
	 * Loading.... bar shows meanwhile, and a wait cursor is set on the frame.
	 */
	class AddTreeThread extends Thread {
		File files;
		boolean flag=true;
		ArrayList <String> PathList = new ArrayList<String>();
		AddTreeThread(File files) {
			this.files=files;
		}		
		@SuppressWarnings("unchecked")
		public void run(){	
			// The tree stays disabled until the new root is set; if loading throws, it stays
			// disabled.
			tree.setEnabled(false);
			File filecheck = new File(files.getPath());
			if (!filecheck.exists())
			{
				progressBar.setVisible(false);
				JOptionPane.showMessageDialog(getParent(), "File not found!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
				return;
			}
			showWaitCursor(frame);
			// Clears olmpathmap and takes the current model so its root can be replaced.
			olmpathmap.clear();
			model = (DefaultTreeModel) tree.getModel();
			root = new DefaultMutableTreeNode(files.getPath());
			String dataDir = files.getPath();
			String olmFileName = dataDir;
			OlmStorage storage=null;
            DefaultMutableTreeNode node=null;
            try {
                singleolmsaveprogressBar.setVisible(true);
                singleolmsaveprogressBar.setIndeterminate(true);
                singleolmsaveprogressBar.setStringPainted(true);
                singleolmsaveprogressBar.setString("Loading....");
				// showOlmFileData catches its own errors, so a failed open still reaches setRoot
				// with an unlabelled node; openFailed then picks the failure message.
				node=showOlmFileData(olmFileName);
				model.setRoot(node);
				tree.setEnabled(true);
				JTreeUtil.setTreeExpandedState(tree, true);
				singleolmsaveprogressBar.setVisible(false);
				// showOlmFileData sets openFailed to 1 when the storage cannot be opened.
				if(openFailed==0)
				{
					JOptionPane.showMessageDialog(getParent(), "File has been processed successfully.. ", messageboxtitle, JOptionPane.PLAIN_MESSAGE,check_icon);
				}
				else
				{
					JOptionPane.showMessageDialog(getParent(), "File can not be processed .. ", messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
				}
			} 
            catch (Exception ep) 
            {
				singleolmsaveprogressBar.setVisible(false);
				logger.info("Olm File can't open" + ep.getMessage());
				ep.printStackTrace();
				JOptionPane.showMessageDialog(getParent(), "File can't open, " , messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);				
				return;
			}
            // done restores the default cursor and the file-list progress bar is hidden after a
            // load that did not throw.
            showWaitCursor(frame);
        	done(frame);
        	progressBar.setVisible(false);
		} 
		/**
		 * The row count is taken once before the loop, so only the first j rows of the growing
		 * list are expanded.
		 */
		private void expandAllNodes()
		{
		    int j = tree.getRowCount();
		    int i = 0;
		    while (i < j)
		    {
		        tree.expandRow(i);
		        i++;
		    }
		}
		/**
		 * showWaitCursor sets the wait cursor on the frame; done restores the default cursor.
		 */
		public void showWaitCursor(JFrame frame)
		{ 
			   frame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) ); 
		}
			
			public void done(JFrame frame)
			{
			   frame.setCursor(Cursor.getDefaultCursor() );	
			} 
			
			/**
			 * Opens the file with OlmStorage and adds one child per top-level folder under a root
			 * labelled with the file path. A folder that fails is printed and skipped, so the rest
			 * still appear. If the storage itself fails, openFailed is set to 1 and an unlabelled node is
			 * returned.
			 */
			public DefaultMutableTreeNode showOlmFileData(String olm){
				DefaultMutableTreeNode node=new DefaultMutableTreeNode();
				try{
					OlmStorage storage = new OlmStorage(olm);
					List<OlmFolder> listFolder=new ArrayList<OlmFolder>();
					listFolder = storage.getFolderHierarchy();
					DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode(olm);
					node=fileNode;
						for(OlmFolder f : listFolder)
						{
							try{
							DefaultMutableTreeNode folderNode = new DefaultMutableTreeNode(f.getName());
							// showData fills folderNode with every nested subfolder and returns
							// it, so each top-level folder arrives here with its whole subtree.
							fileNode.add(showData(f,folderNode,storage,olm));
							node=fileNode;
							}
							catch(Exception ep)
							{
								System.out.println(ep.getMessage());
							}
						}
						return node;
					}
				catch(Exception e){
					singleolmsaveprogressBar.setVisible(false);
					JOptionPane.showMessageDialog(frame, e.getMessage(), messageboxtitle, JOptionPane.PLAIN_MESSAGE,info_icon);
					openFailed=1;
				}
				return node;
			}
			/**
			 * Depth-first: each subfolder gets a child labelled with its name and is then searched
			 * for its own subfolders. A subfolder that throws is printed and skipped with its
			 * subtree, and the node passed in is returned.
			 */
			public DefaultMutableTreeNode showData(OlmFolder folder,DefaultMutableTreeNode node,OlmStorage storage,String olm){
				try{
				if(folder.getSubFolders().size()>0)
				{
					for(OlmFolder f : folder.getSubFolders())
					{
						try
						{
							DefaultMutableTreeNode n = new DefaultMutableTreeNode(f.getName());
							node.add(n);
							showData(f,n,storage,olm);
						}
						catch(Exception e)
						{
							System.out.println(e.getMessage());
						}
					}
				}
				}
				catch(Exception e)
				{
					System.out.println(e.getMessage());
				}
				return node;
				}
		}
	/**
	 * Returns the MD5 hash of the given string as a 32 digit hex string.
	 */
	String getMd5(String str)  
    {  
        try {  
            // Static getInstance method is called with hashing MD5  
            MessageDigest md = MessageDigest.getInstance("MD5");  
  
            // digest() method is called to calculate message digest  
            //  of an input digest() return array of byte  
            byte[] messageDigest = md.digest(str.getBytes());  
  
            // Convert byte array into signum representation  
            BigInteger no = new BigInteger(1, messageDigest);  
  
            // Convert message digest into hex value  
            String hashtext = no.toString(16);  
            // BigInteger drops leading zero digits, so the hex text can be shorter than 32
            // characters, and zeros are prepended. Example: a digest starting with byte 0x0a
            // prints as 31 digits and gets one 0.
            while (hashtext.length() < 32) {  
                hashtext = "0" + hashtext;  
            }  
            return hashtext;  
        }   
        // For specifying wrong message digest algorithms  
        catch (NoSuchAlgorithmException e) {  
            // MD5 is a required MessageDigest algorithm on every Java platform, so this is wrapped
            // unchecked.
            throw new RuntimeException(e);  
        }  
    } 
	/*
	 * Builds a key for duplicate detection from the selected From, To, Date and Subject fields; fields that are not selected stay empty.
	 */
	@SuppressWarnings("deprecation")
	String DuplicateMails(MapiMessage message)
	{
		// The message is converted to MailMessage so that the address, subject and date fields are
		// all read through one API.
		MailConversionOptions conversionOptions=new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		MailMessage msg= message.toMailMessage(conversionOptions);
		String DupliFromstr="";
		String Duplitostr="";
		Date Duplifiledate = null;
		String Duplidatestr="";
		String Duplifilesub="";
		// Only the first To recipient counts: its address, else its display name, else its
		// original address string. Any exception, such as an empty recipient list, leaves this
		// part empty.
		if(toDuplicate)
		{		
			try
			{
				if(msg.getTo().get_Item(0).getAddress()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getAddress();
				}
				else if(msg.getTo().get_Item(0).getDisplayName()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getDisplayName();
				}
				else if(msg.getTo().get_Item(0).getOriginalAddressString()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getOriginalAddressString();
				}
				else
				{
					Duplitostr="";
				}
			}
			catch(Exception ep)
			{
				Duplitostr="";
			}
			System.out.println("To ::" + Duplitostr);
		}
		// From works the same way on the first sender, with the same fallback order and an empty
		// part on any exception.
		if(fromDuplicate)
		{
			
			try
			{
				if(msg.getFrom().get_Item(0).getAddress()!=null)
				{
					DupliFromstr += msg.getFrom().get_Item(0).getAddress();
				}
				else if(msg.getFrom().get_Item(0).getDisplayName()!=null)
				{
					DupliFromstr += msg.getFrom().get_Item(0).getDisplayName();
				}
				else if(msg.getFrom().get_Item(0).getOriginalAddressString()!=null)
				{
					DupliFromstr = msg.getFrom().get_Item(0).getOriginalAddressString();
				}
				else
				{
					DupliFromstr="";
				}
			}
			catch(Exception ep)
			{
				DupliFromstr="";
			}
			System.out.println("From ::" + DupliFromstr);
		}
		if(subDuplicate)
		{
			try
			{
				if(msg.getSubject()!=null)
				{
					Duplifilesub=msg.getSubject().toString();
				}
				else
				{
					Duplifilesub="";
				}
			}
			catch(Exception ep)
			{
				Duplifilesub="";
			}
		}
		// The date part is Date.toString, which depends on the JVM default time zone.
		if(deliveryDate)
		{
			try
			{
				if(msg.getDate()!=null)
				{
					System.out.println("Date ::" + msg.getDate());
					Duplifiledate = msg.getDate();
					Duplidatestr = Duplifiledate.toString();
				}
				else
				{
					Duplidatestr="";
				}
			}
			catch(Exception ep)
			{
				Duplidatestr="";
			}
		}
		// Parts are joined as From, To, Date, Subject with no separator. Example: From F, To T,
		// subject S and the date left out give FTS.
		String finalstr=DupliFromstr+Duplitostr+Duplidatestr+Duplifilesub;
		System.out.println(finalstr + "::" + finalstr.length());
		return DupliFromstr+Duplitostr+Duplidatestr+Duplifilesub;
         
	}
	/**
	 * Builds exactly the same key as DuplicateMails, by the same steps.
	 */
	String DuplicateMails1(MapiMessage message)
	{
		MailConversionOptions conversionOptions=new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		MailMessage msg= message.toMailMessage(conversionOptions);
		String DupliFromstr="";
		String Duplitostr="";
		Date Duplifiledate = null;
		String Duplidatestr="";
		String Duplifilesub="";
		if(toDuplicate)
		{		
			try
			{
				if(msg.getTo().get_Item(0).getAddress()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getAddress();
				}
				else if(msg.getTo().get_Item(0).getDisplayName()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getDisplayName();
				}
				else if(msg.getTo().get_Item(0).getOriginalAddressString()!=null)
				{
					Duplitostr += msg.getTo().get_Item(0).getOriginalAddressString();
				}
				else
				{
					Duplitostr="";
				}
			}
			catch(Exception ep)
			{
				Duplitostr="";
			}
			System.out.println("To ::" + Duplitostr);
		}
		if(fromDuplicate)
		{
			
			try
			{
				if(msg.getFrom().get_Item(0).getAddress()!=null)
				{
					DupliFromstr += msg.getFrom().get_Item(0).getAddress();
				}
				else if(msg.getFrom().get_Item(0).getDisplayName()!=null)
				{
					DupliFromstr += msg.getFrom().get_Item(0).getDisplayName();
				}
				else if(msg.getFrom().get_Item(0).getOriginalAddressString()!=null)
				{
					DupliFromstr = msg.getFrom().get_Item(0).getOriginalAddressString();
				}
				else
				{
					DupliFromstr="";
				}
			}
			catch(Exception ep)
			{
				DupliFromstr="";
			}
			System.out.println("From ::" + DupliFromstr);
		}
		if(subDuplicate)
		{
			try
			{
				if(msg.getSubject()!=null)
				{
					Duplifilesub=msg.getSubject().toString();
				}
				else
				{
					Duplifilesub="";
				}
			}
			catch(Exception ep)
			{
				Duplifilesub="";
			}
		}
		if(deliveryDate)
		{
			try
			{
				if(msg.getDate()!=null)
				{
					System.out.println("Date ::" + msg.getDate());
					Duplifiledate = msg.getDate();
					Duplidatestr = Duplifiledate.toString();
				}
				else
				{
					Duplidatestr="";
				}
			}
			catch(Exception ep)
			{
				Duplidatestr="";
			}
		}
		String finalstr=DupliFromstr+Duplitostr+Duplidatestr+Duplifilesub;
		System.out.println(finalstr + "::" + finalstr.length());
		return DupliFromstr+Duplitostr+Duplidatestr+Duplifilesub;
         
	}
	/**
	 * Joins every component after the root, each followed by the separator. Example: Root, Inbox,
	 * Sub gives Inbox, separator, Sub, separator. A path holding only the root gives an empty
	 * string.
	 */
	public String createPath(TreePath treepath,String str) {
		String s = new String();
		for (int i = 1; i < treepath.getPathCount(); i++) {
			if (treepath.getPathComponent(i) != null) {
				s += treepath.getPathComponent(i).toString() + File.separator;
			}
		}
		return s;
	}
	/**
	 * Opens the URI in the default browser when the desktop supports browsing; otherwise it
	 * returns and does nothing. A browse error is only printed.
	 */
	public static void openWebpage(URI string) {
	    Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
	    if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
	        try {
	            desktop.browse(string);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
	/**
	 * Only the enabled state changes; the boxes keep their selection.
	 */
	public void duplicateChecksEnabled()
	{
		checkTo.setEnabled(true);
		checkFrom.setEnabled(true);
		checkSub.setEnabled(true);
		checkDate.setEnabled(true);
	}
	public void duplicateChecksDisabled()
	{
		checkTo.setEnabled(false);
		checkFrom.setEnabled(false);
		checkSub.setEnabled(false);
		checkDate.setEnabled(false);
	}
}
