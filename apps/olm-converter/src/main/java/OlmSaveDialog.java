/*
 * Builds a fixed-layout Swing dialog where the user picks an export or upload target, an optional
 * file naming scheme, duplicate-skipping criteria, date ranges and the destination and temp
 * folders. Every control is created and wired inside the constructor, and anonymous listeners read
 * and change the shared component fields directly. Choosing a save option toggles which path,
 * naming and hierarchy controls are usable. The OK handler validates the choices, copies the
 * duplicate criteria into flags on the owning OlmReadFrame and fills the parallel date lists. It
 * then sets applyflag and disposes the dialog, while Cancel disposes it without setting applyflag.
 */
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog's state lives in these package-visible fields, so code outside the class can read the
 * chosen options, paths and date lists after the dialog closes.
 */
public class OlmSaveDialog extends JDialog 
{
	ImageIcon check_icon = new ImageIcon(OlmSaveDialog.class.getResource("/check.png"));
	ImageIcon ques_icon = new ImageIcon(OlmSaveDialog.class.getResource("/about-icon-2.png"));
	ImageIcon info_icon = new ImageIcon(OlmSaveDialog.class.getResource("/information-2.png"));
	/**
	 * Both path fields are non-editable, so their text changes only through the browse buttons or
	 * the save-option listener.
	 */
	JTextField multiDestinationtextField;
	JTextField multitemptextField;
	/**
	 * Stays false unless the OK handler passes every check, so it separates an accepted dialog
	 * from one closed with Cancel or the window control.
	 */
	boolean applyflag=false;
	String messageboxtitle;
	JTable multidatetable;
	JComboBox<String> savoptionscomboBox;
	JCheckBox ignoreduplicatemulticheckBox;
	JCheckBox multimaintainhiercheckbox;
	JCheckBox multidatefiltercheckBox;
	JDateChooser multifromdateChooser;
	JDateChooser multitodateChooser;
	JTextFieldDateEditor fromdateeditor;
	JTextFieldDateEditor todateeditor;
	JButton multideletedatebutton;
	JButton multiadddatebutton;
	/**
	 * Hold the text of the most recently added From/To pair, in the chooser's dd-MMM-yyyy form.
	 */
	String from;
	String to;
	SimpleDateFormat df=new SimpleDateFormat("dd-MMM-yyyy");
	/**
	 * Parallel lists rebuilt on each OK with the date filter ticked: index i holds row i's start
	 * at 00:00 and end at 23:59.
	 */
	ArrayList<Date>fromList=new ArrayList<Date>();
	ArrayList<Date>toList=new ArrayList<Date>();
	JComboBox<String>  namingcomboBox;
	JCheckBox checkTo;
	JCheckBox checkFrom;
	JCheckBox checkSub;
	JCheckBox checkDate;
	/**
	 * The owning frame, cast from the constructor's parent; the OK handler writes its duplicate
	 * flags.
	 */
	OlmReadFrame mf;


	/**
	 * Starts the dialog on its own on the event dispatch thread, with no parent, non-modal and
	 * with the system look and feel; any startup exception is only printed.
	 */
	public static void main(String[] args) 
	{
		EventQueue.invokeLater(new Runnable() 
		{
			public void run()
			{
				try 
				{
					JFrame parent = null;
					boolean modal=false;
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					OlmSaveDialog dialog = new OlmSaveDialog(parent,modal);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setLocationRelativeTo(parent);
					dialog.setVisible(true);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Lays out every component at absolute pixel bounds, since the content pane and panels use a
	 * null layout. Some listeners refer to fields assigned later in this constructor, which is
	 * safe because they run only after construction finishes.
	 */
	public OlmSaveDialog(JFrame parent,boolean modal) 
	{
		super(parent,modal);
		 // With a null parent, as in main, the cast yields null and mf stays null until something
		 // else sets it.
		 mf = (OlmReadFrame) parent;
		 messageboxtitle=OlmReadFrame.messageboxtitle;
		setResizable(false);
		// Sets this Swing default globally, so file choosers created afterwards offer no way to
		// create or rename folders from inside the chooser.
		UIManager.put("FileChooser.readOnly", Boolean.TRUE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(OlmSaveDialog.class.getResource("/16x16.png")));
		setTitle(messageboxtitle);
		getContentPane().setBackground(Color.WHITE);
		setBounds(100, 100, 453, 540);
		getContentPane().setLayout(null);
		
		
		JPanel panel_2 = new JPanel();
		panel_2.setBackground(Color.WHITE);
		panel_2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_2.setBounds(8, 390, 434, 77);
		getContentPane().add(panel_2);
		panel_2.setLayout(null);
		
		JLabel lblNewLabel = new JLabel("Destination Path :");
		lblNewLabel.setBounds(10, 6, 102, 21);
		panel_2.add(lblNewLabel);
		
		JLabel label_1 = new JLabel("Temp Path :");
		label_1.setBounds(10, 43, 102, 20);
		panel_2.add(label_1);
		
		multiDestinationtextField = new JTextField();
		multiDestinationtextField.setBackground(Color.WHITE);
		multiDestinationtextField.setEditable(false);
		multiDestinationtextField.setBounds(105, 7, 227, 20);
		panel_2.add(multiDestinationtextField);
		// The destination starts as the user's Desktop folder, built from user.home plus the
		// platform separator.
		multiDestinationtextField.setText(System.getProperty("user.home")+File.separator+"Desktop");
		multiDestinationtextField.setColumns(10);
		
		multitemptextField = new JTextField();
		multitemptextField.setBackground(Color.WHITE);
		multitemptextField.setEditable(false);
		multitemptextField.setBounds(105, 43, 227, 20);
		panel_2.add(multitemptextField);
		// The temp path defaults to the JVM's temporary directory.
		multitemptextField.setText(System.getProperty("java.io.tmpdir"));
		multitemptextField.setColumns(10);
		
		final JButton multibrowseButton = new JButton("");
		multibrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-btn.png")));
		
		multibrowseButton.setContentAreaFilled(false);
		multibrowseButton.setBorderPainted(false);
		multibrowseButton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
				multibrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				multibrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-btn.png")));
				
			}
		});
		multibrowseButton.setFocusPainted(false);
		multibrowseButton.setBackground(Color.WHITE);
		multibrowseButton.addActionListener(new ActionListener() 
		{
			
			public void actionPerformed(ActionEvent arg0)
			{
				
					// Each click opens a new chooser at the Desktop folder, limited to
					// directories.
					final JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home")+File.separator+"Desktop");
					fileChooser.setDialogTitle("Specify a file to save");   
					fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int userSelection = fileChooser.showSaveDialog(parent);
					if (userSelection == JFileChooser.APPROVE_OPTION) 
					{
						File fileToSave = fileChooser.getSelectedFile();
						// A typed name for a folder that is not on disk is refused with a message,
						// and the field keeps its previous path.
						if(!fileToSave.exists())
						{
							//Information box
							JOptionPane.showMessageDialog(OlmSaveDialog.this, "Folder doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);
							return;
						}
						multiDestinationtextField.setText(fileToSave.getAbsolutePath());
						multiDestinationtextField.setEditable(false);
					}
				
			}
			
		});
		multibrowseButton.setBounds(341, 6, 82, 21);
		panel_2.add(multibrowseButton);
		
		final JButton multitempBrowseButton = new JButton();
		multitempBrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-btn.png")));
		multitempBrowseButton.setFocusPainted(false);
		
		multitempBrowseButton.setContentAreaFilled(false);
		multitempBrowseButton.setBorderPainted(false);
		multitempBrowseButton.setBackground(Color.WHITE);
		multitempBrowseButton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
				multitempBrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				multitempBrowseButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/choose1-btn.png")));
				
			}
		});
		multitempBrowseButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0)
			{
				
				final JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home")+File.separator+"Desktop");
				fileChooser.setDialogTitle("Specify a file to save");   
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// Works like the destination browse button, but writes the chosen folder into the
				// temp path field.
				int userSelection = fileChooser.showSaveDialog(parent);
				if (userSelection == JFileChooser.APPROVE_OPTION) 
				{
					File fileToSave = fileChooser.getSelectedFile();
					if(!fileToSave.exists())
					{
						//Information box
						JOptionPane.showMessageDialog(OlmSaveDialog.this, "Folder doesn't exists!!", messageboxtitle, JOptionPane.PLAIN_MESSAGE, info_icon);
						return;
					}
					multitemptextField.setText(fileToSave.getAbsolutePath());
					multitemptextField.setEditable(false);
				}
			
			}
			
		});
		multitempBrowseButton.setBounds(338, 43, 88, 21);
		panel_2.add(multitempBrowseButton);
		
		final ButtonGroup buttonGroup = new ButtonGroup();
		
		
		
		
		final JButton OkButton = new JButton("");
		OkButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/ok-btn.png")));
		OkButton.setFocusPainted(false);
		
		OkButton.setContentAreaFilled(false);
		OkButton.setBorderPainted(false);
		OkButton.setBackground(Color.WHITE);
		OkButton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
				OkButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/ok-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				OkButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/ok-btn.png")));
				
			}
		});
		// Validates the dialog in a fixed order (date filter first, then duplicate criteria) and
		// returns early on the first failure, leaving the dialog open and applyflag false.
		OkButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				
				
				// This pattern must match the choosers' dd-MMM-yyyy text, followed by a time, for
				// the parse below to succeed.
				SimpleDateFormat dateTimeFormat=new SimpleDateFormat("dd-MMM-yyyy HH:mm");
				// All four owner flags are cleared before validation, so an early return leaves
				// them false rather than holding values from an earlier run.
				mf.toDuplicate=false;
				mf.fromDuplicate=false;
				mf.subDuplicate=false;
				mf.deliveryDate=false;
				
				if(multidatefiltercheckBox.isSelected())
				{
					// The lists are cleared before the rows are read, so repeated OK clicks do not
					// pile up ranges.
					fromList.clear();
					toList.clear();
					  int rowcount=OlmSaveDialog.this.multidatetable.getModel().getRowCount();
					  // An empty table with the filter ticked is refused, because the filter would
					  // have no range to apply.
					  if(rowcount<1) 
					  {
						  //Information box
						  JOptionPane.showMessageDialog(OlmSaveDialog.this, "Please Add date in the table",messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
						  return;
					  }
					  else
					  {
						  for(int i=0;i<OlmSaveDialog.this.multidatetable.getModel().getRowCount();i++)
							{
							  try {
								// Appending " 00:00" to the From cell and " 23:59" to the To cell
								// makes each range cover whole days, from the start of the first
								// day to the last minute of the final day. A row that fails to
								// parse is only printed.
								Date frmdate=dateTimeFormat.parse(OlmSaveDialog.this.multidatetable.getValueAt(i, 0).toString()+" 00:00");
								fromList.add(frmdate);
								Date todate = dateTimeFormat.parse(OlmSaveDialog.this.multidatetable.getValueAt(i, 1).toString()+" 23:59");
								toList.add(todate);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
										  
						  }
						  // Prints every parsed pair to standard output.
						  for (int i = 0; i < fromList.size(); i++) {
							  System.out.println("From::"+fromList.get(i));
							  System.out.println("To::"+toList.get(i));
						}

					  
				 }
			}
				// The owner's flags are set before the at-least-one check below, but that check
				// returns before applyflag is set.
				if(ignoreduplicatemulticheckBox.isSelected())
				{
					
					if(checkTo.isSelected())
					{
						mf.toDuplicate=true;
					}
					if(checkFrom.isSelected())
					{
						mf.fromDuplicate=true;
					}
					if(checkSub.isSelected())
					{
						mf.subDuplicate=true;
					}
					if(checkDate.isSelected())
					{
						mf.deliveryDate=true;
					}
					// Ticking "Ignore duplicate mails" with every criterion unticked is refused.
					if(!(checkTo.isSelected()||checkFrom.isSelected()||checkSub.isSelected()||checkDate.isSelected()))
					{
						//Information box
						JOptionPane.showMessageDialog(OlmSaveDialog.this, "Please select atleast one ignore duplicate option!!",messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
					
			}
				
				
				
			// Reached only after both checks pass; the debug line then prints the flag before the
			// dialog closes.
			applyflag=true;
			System.out.println("sa"+applyflag);
			dispose();
			
		}
		});
		OkButton.setBounds(93, 472, 128, 39);
		getContentPane().add(OkButton);
		
		JButton cancelButton = new JButton("");
		cancelButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cancel-btn.png")));
		cancelButton.setContentAreaFilled(false);
		cancelButton.setBorderPainted(false);
		cancelButton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
				cancelButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cancel-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				cancelButton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cancel-btn.png")));
				
			}
		});
		cancelButton.setFocusPainted(false);
		cancelButton.setBackground(Color.WHITE);
		cancelButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Closes without touching applyflag or the owner's flags.
				dispose();
			}
		});
		cancelButton.setBounds(228, 477, 117, 30);
		getContentPane().add(cancelButton);
		
		// The list position of each entry is what the item listener below tests, so adding,
		// removing or reordering entries changes which branch handles each option.
		savoptionscomboBox = new JComboBox<>();
		savoptionscomboBox.setLocation(181, 76);
		savoptionscomboBox.setSize(227, 20);
		savoptionscomboBox.addItem("Save as PST");
		savoptionscomboBox.addItem("Save as EML");
		savoptionscomboBox.addItem("Save as EMLX");
		savoptionscomboBox.addItem("Save as MSG");
		savoptionscomboBox.addItem("Save as HTML");
		savoptionscomboBox.addItem("Save as MHTML");
		savoptionscomboBox.addItem("Save as PDF");
		savoptionscomboBox.addItem("Save as MBOX");
		savoptionscomboBox.addItem("Save as TXT");
		savoptionscomboBox.addItem("Save as Thunderbird");
		savoptionscomboBox.addItem("upload on Gmail");
		savoptionscomboBox.addItem("upload on Yahoo");
		savoptionscomboBox.addItem("Upload on Outlook");
		savoptionscomboBox.addItem("Save as Zimbra");
		// Swing sends a DESELECTED and a SELECTED event for each change, so this listener runs
		// twice. Each branch depends only on the current index, so both runs give the same result.
		savoptionscomboBox.addItemListener(new ItemListener() {
			



			@Override
			public void itemStateChanged(ItemEvent arg0) {
				// Index 0 (PST) re-enables both path rows and resets the destination to the
				// Desktop. It disables naming, then hides and unticks "Maintain hierarchy".
				if(savoptionscomboBox.getSelectedIndex()==0)
				{
					multibrowseButton.setEnabled(true);
					multitempBrowseButton.setEnabled(true);
					multiDestinationtextField.setEnabled(true);
					multitemptextField.setEnabled(true);
					multiDestinationtextField.setText(System.getProperty("user.home")+File.separator+"Desktop");
					// The naming combo ends disabled in this branch, because the line after this
					// one overrides this call.
					namingcomboBox.setEnabled(true);
					namingcomboBox.setEnabled(false);
					multimaintainhiercheckbox.setSelected(false);
					multimaintainhiercheckbox.setVisible(false);
					
				}
				else if(savoptionscomboBox.getSelectedIndex()==7)
				{
					// Index 7 (MBOX) keeps both browse buttons usable, shows "Maintain hierarchy"
					// and disables naming.
					multitempBrowseButton.setEnabled(true);
					multibrowseButton.setEnabled(true);
					namingcomboBox.setEnabled(false);
					multimaintainhiercheckbox.setVisible(true);
					// Choosing PST, MBOX or any format in the final else resets the destination to the
					// Desktop, which replaces a folder browsed earlier.
					multiDestinationtextField.setEnabled(true);
					multiDestinationtextField.setEditable(false);
					multitemptextField.setEditable(false);
					multitemptextField.setEnabled(true);
					multiDestinationtextField.setText(System.getProperty("user.home")+File.separator+"Desktop");
					multiDestinationtextField.setColumns(10);
					
				}
				
				else if(savoptionscomboBox.getSelectedIndex()==9)
				{
					// Index 9 (Thunderbird) locks both browse buttons and hides "Maintain
					// hierarchy", then fills the destination from the local profile folder.
					multitempBrowseButton.setEnabled(false);
					multimaintainhiercheckbox.setSelected(false);
					multimaintainhiercheckbox.setVisible(false);
					multibrowseButton.setEnabled(false);
					
					// Point the destination at the "Local Folders" of the default Thunderbird profile
					try
					{
						// Any OS name without "windows" uses the Library/Thunderbird/Profiles path
						// under the home folder.
						String OS = (System.getProperty("os.name")).toLowerCase();
						String profilesPath = null;

						if (OS.contains("windows"))
						{
							profilesPath = System.getenv("APPDATA") + File.separator + "Thunderbird" + File.separator+"Profiles";
						}
						else
						{
							profilesPath = System.getProperty("user.home") + File.separator + "Library"+File.separator+"Thunderbird"+File.separator+"Profiles";
						}

						String defaultfolder = "";
						// If the profiles folder is missing, the destination is left blank.
						if(new File(profilesPath).exists())
						{
							File[] profileFiles = new File(profilesPath).listFiles();
							// A null from listFiles throws here; the catch below turns that into a
							// blank destination.
							for(File fl:profileFiles)
							{
								if (fl != null && fl.isDirectory())
								{
									String filename = fl.getName();
									// Takes the text after the last dot of the folder name. For
									// "abc.default" that is "default", which matches. For
									// "abc.default-release" it is "default-release", which does
									// not. A name without a dot is used whole, because lastIndexOf
									// returns -1.
									String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());

									String ext = "default";
									if (ext.equals(extension)) 
									{
										defaultfolder = fl.getName();
										// Only the first matching profile is used; for
										// "abc.default" the destination becomes
										// Profiles/abc.default/Mail/Local Folders.
										profilesPath = profilesPath + File.separator + defaultfolder + File.separator + "Mail" + File.separator + "Local Folders";
										multiDestinationtextField.setText(profilesPath);
										break;
									}
									else
									{
										// A non-matching folder blanks the field, but a later
										// match in the loop overwrites it, so the field is blank
										// only if no profile matches.
										multiDestinationtextField.setText("");
									}
								}
							}
						}
						else
						{
							multiDestinationtextField.setText("");
						}

					}
					catch(Exception ep)
					{
						multiDestinationtextField.setText("");
					}
					
				}
				else if(savoptionscomboBox.getSelectedIndex()==10 || savoptionscomboBox.getSelectedIndex()==11 || savoptionscomboBox.getSelectedIndex()==12)
				{
					// Indexes 10 to 12 (the three uploads) disable both path rows and their browse
					// buttons, because no local folder is chosen. Naming and hierarchy are also
					// switched off, but the hierarchy box is hidden without being unticked.
					multitempBrowseButton.setEnabled(false);
					namingcomboBox.setEnabled(false);
					multimaintainhiercheckbox.setVisible(false);
					multibrowseButton.setEnabled(false);
					multiDestinationtextField.setEnabled(false);
					multiDestinationtextField.setEditable(false);
					multitemptextField.setEditable(false);	
					multitemptextField.setEnabled(false);
				}
				else
				{
					// Every other format (EML, EMLX, MSG, HTML, MHTML, PDF, TXT, Zimbra) enables
					// naming and the hierarchy option and resets the destination to the Desktop.
					multitempBrowseButton.setEnabled(true);
					multibrowseButton.setEnabled(true);
					namingcomboBox.setEnabled(true);
					multimaintainhiercheckbox.setVisible(true);
					multiDestinationtextField.setEnabled(true);
					multiDestinationtextField.setEditable(false);
					multitemptextField.setEditable(false);
					multitemptextField.setEnabled(true);
					multiDestinationtextField.setText(System.getProperty("user.home")+File.separator+"Desktop");
					multiDestinationtextField.setColumns(10);
					
				}
			}
		});
		getContentPane().add(savoptionscomboBox);

		
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		
		panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                                          ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel_1.setBounds(8, 137, 429, 64);
		getContentPane().add(panel_1);
		panel_1.setLayout(null);
		
        ignoreduplicatemulticheckBox = new JCheckBox("Ignore duplicate mails");  
		ignoreduplicatemulticheckBox.setBounds(6, 0, 143, 23);
		panel_1.add(ignoreduplicatemulticheckBox);
		// Ticking the option enables and ticks all four criteria; unticking disables and clears
		// them. A user who then unticks every criterion is stopped by the OK handler.
		ignoreduplicatemulticheckBox.addActionListener(new ActionListener() 
		{

			
			public void actionPerformed(ActionEvent e) 
			{
				if(ignoreduplicatemulticheckBox.isSelected())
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
		ignoreduplicatemulticheckBox.setBackground(Color.WHITE);
				
		// The four criteria start disabled and become usable only through the "Ignore duplicate
		// mails" listener.
		checkTo = new JCheckBox("To");
		
		checkTo.setBackground(Color.WHITE);
		checkTo.setBounds(51, 26, 59, 23);
		checkTo.setEnabled(false);
		panel_1.add(checkTo);
		
		checkFrom = new JCheckBox("From");
		
		checkFrom.setBackground(Color.WHITE);
		checkFrom.setBounds(129, 26, 72, 23);
		checkFrom.setEnabled(false);
		panel_1.add(checkFrom);
		
		checkDate = new JCheckBox("Date");
		
		checkDate.setBackground(Color.WHITE);
		checkDate.setBounds(324, 26, 59, 23);
		checkDate.setEnabled(false);
		panel_1.add(checkDate);
		
		checkSub = new JCheckBox("Subject");
		
		checkSub.setBackground(Color.WHITE);
		checkSub.setBounds(226, 26, 72, 23);
		checkSub.setEnabled(false);
		panel_1.add(checkSub);
		
		// Hidden at start; the save-option listener shows it for MBOX and the catch-all formats.
		multimaintainhiercheckbox = new JCheckBox("Maintain hierarchy");
		multimaintainhiercheckbox.setBackground(Color.WHITE);
		multimaintainhiercheckbox.setBounds(135, 205, 134, 23);
		getContentPane().add(multimaintainhiercheckbox);
		multimaintainhiercheckbox.setVisible(false);
		
		JLabel lblNewLabel_2 = new JLabel("");
		lblNewLabel_2.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/2nd-bottom.png")));
		lblNewLabel_2.setBounds(0, 468, 450, 45);
		getContentPane().add(lblNewLabel_2);
		
		JLabel lblNewLabel_3 = new JLabel("Select Save Option :");
		lblNewLabel_3.setBounds(38, 76, 134, 20);
		getContentPane().add(lblNewLabel_3);
		
		JPanel panel = new JPanel();
		
		panel.setLayout(null);
		panel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "                              ", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panel.setBackground(Color.WHITE);
		panel.setBounds(8, 227, 434, 158);
		getContentPane().add(panel);
		
		multidatefiltercheckBox = new JCheckBox(" Date Filter :");
		// Each toggle, on or off, empties the range table and both date fields, so ranges never
		// carry over from an earlier time the filter was on.
		multidatefiltercheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				DefaultTableModel model = (DefaultTableModel) multidatetable.getModel();
				model.setRowCount(0);
				
				fromdateeditor.setText("");
				todateeditor.setText("");
				
				if(multidatefiltercheckBox.isSelected())
				{
					multiadddatebutton.setEnabled(true);
					multideletedatebutton.setEnabled(true);
					multifromdateChooser.setEnabled(true);
					multitodateChooser.setEnabled(true);
					multidatetable.setEnabled(true);					
				}
				else
				{
					multiadddatebutton.setEnabled(false);
					multideletedatebutton.setEnabled(false);
					multifromdateChooser.setEnabled(false);
					multitodateChooser.setEnabled(false);
					multidatetable.setEnabled(false);
				}
			}
		});
		multidatefiltercheckBox.setBackground(Color.WHITE);
		multidatefiltercheckBox.setBounds(7, 0, 98, 20);
		panel.add(multidatefiltercheckBox);
		
		// Until the date filter is ticked, the From chooser's calendar button starts disabled.
		multifromdateChooser = new JDateChooser();  
		
		multifromdateChooser.getCalendarButton().addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent e) 
			{
				multifromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				multifromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-btn.png")));
				
			}
		});
		multifromdateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-btn.png")));
		multifromdateChooser.getCalendarButton().setFocusPainted(false);
		multifromdateChooser.getCalendarButton().setEnabled(false);
		multifromdateChooser.getCalendarButton().setContentAreaFilled(false);
		multifromdateChooser.getCalendarButton().setBorderPainted(false);
		multifromdateChooser.getCalendarButton().setBackground(Color.WHITE);
		// The text editor is made read-only, so a date can be entered only through the calendar
		// popup. The field text then keeps the dd-MMM-yyyy format that the add and OK handlers
		// rely on.
		fromdateeditor = (JTextFieldDateEditor)multifromdateChooser.getDateEditor();
		fromdateeditor.setEditable(false);
		multifromdateChooser.setDateFormatString("dd-MMM-yyyy");
		multifromdateChooser.setBounds(47, 27, 162, 34);
		panel.add(multifromdateChooser);
		
		multitodateChooser = new JDateChooser();  
		
		multitodateChooser.getCalendarButton().addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent e) 
			{
				multitodateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				multitodateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-btn.png")));
			}
		});
		multitodateChooser.getCalendarButton().setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/cal-btn.png")));
		multitodateChooser.getCalendarButton().setFocusPainted(false);
		multitodateChooser.getCalendarButton().setEnabled(false);
		multitodateChooser.getCalendarButton().setContentAreaFilled(false);
		multitodateChooser.getCalendarButton().setBorderPainted(false);
		multitodateChooser.getCalendarButton().setBackground(Color.WHITE);
		todateeditor = (JTextFieldDateEditor)multitodateChooser.getDateEditor();
		todateeditor.setEditable(false);
		multitodateChooser.setDateFormatString("dd-MMM-yyyy");
		multitodateChooser.setBounds(258, 27, 152, 34);
		panel.add(multitodateChooser);
		
		JLabel label = new JLabel("From :");
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(14, 32, 46, 20);
		panel.add(label);
		
		JLabel label_2 = new JLabel("To :");
		label_2.setHorizontalAlignment(SwingConstants.LEFT);
		label_2.setBounds(234, 32, 42, 20);
		panel.add(label_2);
		
		multiadddatebutton = new JButton("");
		multiadddatebutton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent e) 
			{
				multiadddatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/add-hvr-btn.png")));				
			}
			@Override
			public void mouseExited(MouseEvent e)
			{
				multiadddatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/add-btn.png")));				
			}
		});
		
		multiadddatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/add-btn.png")));
		multiadddatebutton.setContentAreaFilled(false);
		multiadddatebutton.setBorderPainted(false);
		// Adds a From/To row after checking that both dates are set, that To is later than From,
		// and that the same pair is not already in the table.
		multiadddatebutton.addActionListener(new ActionListener() 
		{

			public void actionPerformed(ActionEvent arg0)
			{
				Date currentdate=new Date();
				// An empty text field in either editor means no date was picked yet.
				if(fromdateeditor.getText().isEmpty() || todateeditor.getText().isEmpty())
				{
					//Information box
					JOptionPane.showMessageDialog(OlmSaveDialog.this, "  Please select date from date chooser",messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				else
				{
					
					
					from = fromdateeditor.getText();
					to = todateeditor.getText();
					boolean flag = true;
					// Uses after on the chooser Date values, so To must be strictly later than
					// From; a To equal to or before From is refused as invalid.
					if(multitodateChooser.getDate().after(multifromdateChooser.getDate()))
					{
						// Duplicates are found by exact text match of both cells, so a range that
						// overlaps an existing one but differs in either end is still added.
						for(int i=0;i<multidatetable.getRowCount();i++)
						{
							String tempFrom = multidatetable.getModel().getValueAt(i, 0)+"";
							String tempTo = multidatetable.getModel().getValueAt(i, 1)+"";
							if(from.equals(tempFrom) && to.equals(tempTo))
							{
								flag = false;
							}
						}
						if(flag)
						{
							  ((DefaultTableModel) multidatetable.getModel()).addRow(new Object[]{from,to});
						}
						else
						{
							//Information box
							JOptionPane.showMessageDialog(OlmSaveDialog.this, "Duplicate date cannot be added in the table", messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
							return;
						}
					}
					else
					{
						//Information box
						JOptionPane.showMessageDialog(OlmSaveDialog.this, "Invalid Date, Please add valid date",messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
						return;
					}
				}				
			}
		});
		multiadddatebutton.setFocusPainted(false);
		multiadddatebutton.setEnabled(false);
		multiadddatebutton.setBackground(Color.WHITE);
		multiadddatebutton.setBounds(308, 76, 116, 34);
		panel.add(multiadddatebutton);
		
		multideletedatebutton = new JButton("");
		multideletedatebutton.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseEntered(MouseEvent e) 
			{
				multideletedatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/remove-hvr-btn-2nd.png")));
				
			}
			@Override
			public void mouseExited(MouseEvent e) 
			{
				multideletedatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/remove-btn-2nd.png")));
				
			}
		});
		multideletedatebutton.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/remove-btn-2nd.png")));
		multideletedatebutton.setContentAreaFilled(false);
		multideletedatebutton.setBorderPainted(false);
		multideletedatebutton.addActionListener(new ActionListener() 
		{

			public void actionPerformed(ActionEvent arg0)
			{
				DefaultTableModel model = (DefaultTableModel) multidatetable.getModel();
				// getSelectedRows returns indexes in ascending order, which the shifting removal
				// below depends on.
				int[] rows = multidatetable.getSelectedRows();
				if(rows.length==0)
				{
					//Information box
					JOptionPane.showMessageDialog(OlmSaveDialog.this, "Please select a row to remove..",messageboxtitle,JOptionPane.PLAIN_MESSAGE,info_icon);
					return;
				}
				for(int i=0;i<rows.length;i++)
				{
					// Each removal moves later rows up by one, so the i-th index is reduced by i.
					// With rows 1 and 3 selected, row 1 is removed first, then index 3-1=2, which
					// is the former row 3.
					model.removeRow(rows[i]-i);
				}				
			}
		});
		multideletedatebutton.setFocusPainted(false);
		multideletedatebutton.setEnabled(false);
		multideletedatebutton.setBackground(Color.WHITE);
		multideletedatebutton.setBounds(308, 113, 116, 34);
		panel.add(multideletedatebutton);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(15, 79, 283, 68);
		panel.add(scrollPane);
		
		//Table Model
		Object[][] data = new Object[0][0];
		String[] cols = { "From", "To" };
		// Cells are read-only, so rows change only through the add and remove buttons, and each
		// cell holds a From or To string.
		multidatetable = new JTable(new DefaultTableModel(data,cols) {
				  public boolean isCellEditable(int row, int column) {
				    return false;
				  }});
		multidatetable.setFillsViewportHeight(true);
		scrollPane.setViewportView(multidatetable);
		multidatetable.getTableHeader().setReorderingAllowed(false);
		
		// Entries describe output file name patterns; the combo starts disabled and is enabled
		// only by the save-option listener's final branch.
		namingcomboBox = new JComboBox<>();  
		namingcomboBox.addItem("Subject");
		namingcomboBox.addItem("Subject_Date(DD-MM-YYYY)");
		namingcomboBox.addItem("Date(DD-MM-YYYY)_Subject");
		namingcomboBox.addItem("From_Date(DD-MM-YYYY)_Subject");
		namingcomboBox.addItem("From_Subject");
		namingcomboBox.addItem("AutoIncrement");
		namingcomboBox.setBounds(181, 108, 227, 20);
		namingcomboBox.setEnabled(false);
		getContentPane().add(namingcomboBox);
		
		JLabel namingconvLabel = new JLabel("Naming Convention :");
		namingconvLabel.setBounds(38, 107, 134, 20);
		getContentPane().add(namingconvLabel);
		
		JLabel label_3 = new JLabel("");
		label_3.setIcon(new ImageIcon(OlmSaveDialog.class.getResource("/2nd-topbar.png")));
		label_3.setBounds(0, 0, 455, 65);
		getContentPane().add(label_3);
		
		
	}
	}
