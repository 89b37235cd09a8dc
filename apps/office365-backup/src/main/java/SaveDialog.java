/*
 * Collects backup settings for the parent MainFrame and writes them into it when Apply completes:
 * the naming convention index, the empty-folder exclusion, the item types and the date ranges. The
 * content pane is a CardLayout with two cards, a settings card and a sign-in card. On the sign-in
 * card, the login button starts a background connection, either an IMAP Thread or an EWS Runnable
 * depending on main.outputFormat. On success the connection stores the client on MainFrame and
 * switches back to the settings card by its card name. Date ranges go into a read-only table as
 * dd-MM-yyyy text, and Apply parses them into main.from and main.to. applyflag records whether
 * Apply ran to completion.
 */
import com.aspose.email.EWSClient;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.toedter.calendar.JDateChooser;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.Welnomex.design.ComponentTitledBorder;

public class SaveDialog extends JDialog {
	/**
	 * Set to true only just before Apply disposes the dialog. Closing through Cancel or the window
	 * frame leaves it false, so a caller can tell a completed Apply from a discarded one.
	 */
	boolean applyflag=false; //for apply button
	JTable datetable; 
	JDateChooser from;
	JDateChooser to;
	JCheckBox chckbxDateFilter;
	/**
	 * Holds the last pair of dates read by the add handler, whether or not that pair ended up in
	 * the table.
	 */
	Date fromDate;
	Date toDate;
	/**
	 * Refreshed from the checkbox each time isDateFilter is called, so it is only current right
	 * after that call.
	 */
	boolean dateFilter; //for Date
	boolean folderFilter; //for folder
	/**
	 * Fixes the text stored in every date-table cell. Apply later appends a time to that text and
	 * parses it, so the two patterns must stay compatible.
	 */
	DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
	
	String Title;
	JComboBox<String> nameconventioncomboBox;
	JButton btnLogIn; //login button 
	JLabel loadingLabel; //for loading 
	JPanel cardpanel; 
	JLabel AccountType;
	/**
	 * Set to true after either connection succeeds. The IMAP failure path sets it back to false.
	 */
	boolean authframeflag;
	MainFrame main;
	JTextField userTF; //username textfield 
	private JPasswordField passTF; //password textfield
	JPanel filtercardpanel;
	JCheckBox itemfitercheckbox;
	JCheckBox emailCheckBox;
	JCheckBox contactCheckBox;
	JCheckBox JournalCheckBox;
	JCheckBox TasksCheckBox;
	JCheckBox CalendarCheckBox;
	JCheckBox IgnoreEmptyCheckBox;
	JButton dateAddbutton;
	JButton dateremovebutton;
	JLabel ImapLabel ;
	/**
	 * Starts the dialog on the event dispatch thread with no parent window and no modality.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				
				try {
					JFrame parent = null;
					boolean modal = false;
					SaveDialog dialog = new SaveDialog(parent, modal);
					// The window listener added in the constructor decides whether to dispose, so
					// the default close action is turned off here.
					dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					dialog.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SaveDialog(JFrame parent, boolean modal) {
 
		super(parent, modal);
				setResizable(false);
				
				// Closing the window only disposes the dialog after the user confirms with Yes.
				// applyflag stays false on this path.
				addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) 
					{
						int confirm = JOptionPane.showConfirmDialog(SaveDialog.this, "Do you want to discard the save configuration?", Title, JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
			            if(confirm==JOptionPane.YES_OPTION) 
			             {
			              dispose();
			             }
							
						
					}
				});
				
				// The parent must be a MainFrame or null; any other JFrame throws
				// ClassCastException here. Apply and both connection classes read and write their
				// settings through main.
				main=(MainFrame)parent;
				this.Title=MainFrame.Title;
				setTitle(Title);
				getContentPane().setBackground(Color.WHITE);
				// The content pane and its panels use null layouts, so every component is placed
				// by the absolute bounds given below.
				setBounds(100, 100, 552, 443);
				
					getContentPane().setLayout(null);
					
					cardpanel = new JPanel();
					cardpanel.setBounds(0, 0, 551, 422);
					getContentPane().add(cardpanel);
					// Cards are switched by name. Both connection classes show
					// "name_1220167131408943", so that string must match the name given to the
					// settings card.
					cardpanel.setLayout(new CardLayout(0, 0));
					
					JPanel panel_3 = new JPanel();
					panel_3.setBackground(Color.WHITE);
					// This is the first card added, so CardLayout shows the settings card when the
					// dialog opens.
					cardpanel.add(panel_3, "name_1220167131408943");
					panel_3.setLayout(null);
					
					 chckbxDateFilter = new JCheckBox("Date Filter :");
					 // Checking the box enables both choosers and both table buttons. Unchecking
					 // disables them but leaves the table rows in place; Apply then ignores those
					 // rows, because it only reads the table while the box is checked.
					 chckbxDateFilter.addActionListener(new ActionListener() {
					 	public void actionPerformed(ActionEvent arg0) {
					 		if(chckbxDateFilter.isSelected())
							 {
								from.setEnabled(true); 
							 	to.setEnabled(true);
							 	dateAddbutton.setEnabled(true);
							 	dateremovebutton.setEnabled(true);
							 	// Only the choosers' text editors are disabled, so dates can be
							 	// set through the calendar popup but not typed.
							 	from.getDateEditor().setEnabled(false);
								to.getDateEditor().setEnabled(false);
							 	 
							 }
							 else
							 {
								from.setEnabled(false); 
							 	to.setEnabled(false); 
							 	dateAddbutton.setEnabled(false);
							 	dateremovebutton.setEnabled(false);
							 }
					 	}
					 });
					chckbxDateFilter.setFont(new Font("Calibri", Font.PLAIN, 14));
					chckbxDateFilter.setBackground(Color.WHITE);
					
					JPanel panel = new JPanel();
		            ComponentTitledBorder datecomponentBorder = new ComponentTitledBorder(chckbxDateFilter, panel,BorderFactory.createEtchedBorder());
					panel.setBounds(14, 172, 524, 198);
					panel_3.add(panel);
					panel.setLayout(null);
					panel.setBorder(datecomponentBorder);
					panel.setBackground(Color.WHITE);
					
					JLabel label = new JLabel("From :");
					label.setFont(new Font("Calibri", Font.PLAIN, 14));
					label.setBounds(24, 41, 56, 20);
					panel.add(label);
					
					JLabel label_1 = new JLabel("To :");
					label_1.setFont(new Font("Calibri", Font.PLAIN, 14));
					label_1.setBounds(291, 41, 33, 20);
					panel.add(label_1);
					
					JScrollPane scrollPane = new JScrollPane();
					scrollPane.setBounds(24, 90, 367, 92);
					panel.add(scrollPane);
					
					Object[][] data = new Object[0][0];
					String[] cols ={"Start Date","End Date"};
			         
			        // With no editable cells, rows can change only through the add and remove
			        // buttons, which keeps every cell in df's dd-MM-yyyy text.
			        DefaultTableModel datetablemodel = new DefaultTableModel(data,cols)
			        {
			            @Override
			            public boolean isCellEditable(int row, int column)
			            {
			               //no cell is editable
			               return false;
			            }
			        };
			        datetable = new JTable(datetablemodel);
		            datetable.setFont(new Font("Calibri", Font.PLAIN, 14));
		            // Apply and the duplicate check read column 0 as the start and column 1 as the
		            // end, so the columns must not be reordered.
		            datetable.getTableHeader().setReorderingAllowed(false);
		            datetable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 14));
		            datetable.setFillsViewportHeight(true);
					scrollPane.setViewportView(datetable);

					dateAddbutton = new JButton("");
					dateAddbutton.addMouseListener(new MouseAdapter() {
						  public void mouseEntered(MouseEvent e) 
							 {
							 	dateAddbutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/add-hvr-btn.png")));
							 }
							 public void mouseExited(MouseEvent e) 
							 {
							 	dateAddbutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/add-btn.png")));
							 }
					});
					dateAddbutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/add-btn.png")));
					dateAddbutton.setContentAreaFilled(false);
					dateAddbutton.setBorderPainted(false);
					dateAddbutton.setFont(new Font("Calibri", Font.PLAIN, 13));
					// Adds one range after three checks: both dates are set, the end is strictly
					// after the start, and the same pair is not already in the table. Ranges that
					// only overlap are accepted, because the duplicate test compares exact cell
					// text.
					dateAddbutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if(from.getDate()==null||to.getDate()==null)
							{
								JOptionPane.showMessageDialog(SaveDialog.this,"Please select date range",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
								return ; 
							}
							
							boolean flag=true;
							// The table stores df's dd-MM-yyyy form, not the chooser's dd-MMM-yyyy
							// display form. The dateTimeFormat pattern in Apply depends on this.
							String fromString = df.format(from.getDate());
							String toString = df.format(to.getDate());
							fromDate=from.getDate();
							toDate=to.getDate();
							DefaultTableModel model = (DefaultTableModel)datetable.getModel();
							// The button is already disabled while the box is unchecked. This
							// check also makes a click in that state do nothing.
							if(!chckbxDateFilter.isSelected())
							{
								return;
							}
							try
							{
								// A pair whose end is not strictly after its start is reported as
								// an invalid range and is not added.
								if(fromDate.before(toDate))
								{
									// Each existing row is compared as text. For example, with a
									// row 01-03-2024 / 31-03-2024 already present, picking the
									// same two days shows the message and clears flag, so no row
									// is added. Picking 01-03-2024 / 15-03-2024 passes, because
									// the end text differs.
									for(int i=0;i<datetable.getRowCount();i++)
									{
										String tempFrom=datetable.getValueAt(i,0)+"";
										String tempTo=datetable.getValueAt(i,1)+"";
										if(tempFrom.equals(fromString) && tempTo.equals(toString))
										{
											JOptionPane.showMessageDialog(SaveDialog.this,"Selected dates already exists in the table",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
											flag=false; 
										}
									}
									
									if(flag)
										model.addRow(new Object[]{fromString,toString});
									return; 
								}
								
								else
								{
									JOptionPane.showMessageDialog(SaveDialog.this,"Please enter a valid date range",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
									
								}		
							}
							catch(Exception ex)
							{
								JOptionPane.showMessageDialog(SaveDialog.this,"Please enter a valid date range",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));	
							}
						
						}
					});
					dateAddbutton.setEnabled(false);
					dateAddbutton.setFocusPainted(false);
					dateAddbutton.setBackground(Color.WHITE);
					dateAddbutton.setBounds(401, 102, 112, 30);
					panel.add(dateAddbutton);

					dateremovebutton = new JButton("");
					dateremovebutton.addMouseListener(new MouseAdapter() {
						public void mouseEntered(MouseEvent e) 
						 {
						 	dateremovebutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/remove-hvr-btn.png")));
						 }
						 public void mouseExited(MouseEvent e) 
						 {
						 	dateremovebutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/remove-btn.png")));
						 }
					});
					dateremovebutton.setIcon(new ImageIcon(SaveDialog.class.getResource("/remove-btn.png")));
					dateremovebutton.setContentAreaFilled(false);
					dateremovebutton.setFont(new Font("Calibri", Font.PLAIN, 13));
					// Removes every selected row. It reports separately when the table is empty
					// and when nothing is selected.
					dateremovebutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) 
						{
							DefaultTableModel model = (DefaultTableModel)datetable.getModel();
							try
							{
								if(datetable.getRowCount()==0)
								{
									JOptionPane.showMessageDialog(SaveDialog.this,"Table is not containing any items",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
								}
								else
								{
									int[] rows=datetable.getSelectedRows();
									if(rows.length==0)
									{
										JOptionPane.showMessageDialog(SaveDialog.this,"Please select date range",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
									}
									
									else
									{
										// getSelectedRows returns indexes in ascending order, and
										// each removal shifts the rows below it up by one. For
										// example, with rows 1 and 3 selected, row 1 is removed
										// first, the old row 3 becomes row 2, and 3 - 1 = 2
										// removes it.
										for(int i=0;i<rows.length;i++)
										{
											model.removeRow(rows[i]-i);
										}						
									}		
								}
							}
							catch(Exception ex)
							{}
						}
					});
					dateremovebutton.setEnabled(false);
					dateremovebutton.setFocusPainted(false);
					dateremovebutton.setBackground(Color.WHITE);
					dateremovebutton.setBounds(401, 141, 112, 30);
					panel.add(dateremovebutton);
					
					from = new JDateChooser();
					from.getCalendarButton().addMouseListener(new MouseAdapter() {
						 public void mouseEntered(MouseEvent e) 
						 {
						 	from.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-hover-btn.png")));
						 }
						 public void mouseExited(MouseEvent e) 
						 {
							from.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-btn.png")));
						 }
					});
					from.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-btn.png")));
					from.getCalendarButton().setFocusPainted(false);
					from.getCalendarButton().setContentAreaFilled(false);
					from.getCalendarButton().setBorderPainted(false);
					// This pattern only affects what the chooser displays. The table and Apply use
					// df's format.
					from.setDateFormatString("dd-MMM-yyyy");
					from.setBackground(Color.WHITE);
					from.setBounds(90, 41, 174, 20);
					 from.getJCalendar().setPreferredSize(new Dimension(250,200) );
					from.setEnabled(false);
					panel.add(from);
					
					 to = new JDateChooser();
					 to.getCalendarButton().addMouseListener(new MouseAdapter() {
						 public void mouseEntered(MouseEvent e) 
						 {
							to.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-hover-btn.png")));
						 }
						 public void mouseExited(MouseEvent e) 
						 {
							to.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-btn.png")));
						 }
					 });
					 to.getCalendarButton().setIcon(new ImageIcon(SaveDialog.class.getResource("/cal-btn.png")));
					 to.getCalendarButton().setFocusPainted(false);
					 to.getCalendarButton().setContentAreaFilled(false);
					 to.getCalendarButton().setBorderPainted(false);
					to.getCalendarButton().setBackground(Color.WHITE);
					to.setDateFormatString("dd-MMM-yyyy");
					to.setBackground(Color.WHITE);
					to.setBounds(334, 41, 174, 20);
					to.getJCalendar().setPreferredSize(new Dimension(250,200) );
					to.setEnabled(false);
					panel.add(to);
					
					JButton ApplyButton = new JButton("");
					ApplyButton.setFocusPainted(false);
					ApplyButton.setBorderPainted(false);
					ApplyButton.setContentAreaFilled(false);
					ApplyButton.setBackground(Color.WHITE);
					ApplyButton.addMouseListener(new MouseAdapter() {
						 public void mouseEntered(MouseEvent e) 
						 {
						 	ApplyButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/apply-hvr-btn.png")));
						 }
						 public void mouseExited(MouseEvent e) 
						 {
							ApplyButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/apply-btn.png")));
						 }
					});
					
					
					
					ApplyButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/apply-btn.png")));
					ApplyButton.setBounds(157, 383, 112, 30);
					panel_3.add(ApplyButton);
					
					JButton cancelButton = new JButton("");
					cancelButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/cancel-btn.png")));
					cancelButton.addMouseListener(new MouseAdapter() {
						 public void mouseEntered(MouseEvent e) 
						 {
						 	cancelButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/cancel-hvr-btn.png")));
						 }
						 public void mouseExited(MouseEvent e) 
						 {
							cancelButton.setIcon(new ImageIcon(SaveDialog.class.getResource("/cancel-btn.png")));
						 }
					});
					cancelButton.setBorderPainted(false);
					cancelButton.setContentAreaFilled(false);
					cancelButton.setFocusPainted(false);
					cancelButton.setBounds(279, 383, 112, 30);
					panel_3.add(cancelButton);
					
					// Holds two cards. The naming-convention card is added first and so is shown
					// by default. The item-type card is added second, and Apply reads its
					// checkboxes only while that card is the visible one.
					filtercardpanel = new JPanel();
					filtercardpanel.setBounds(14, 65, 524, 70);
					panel_3.add(filtercardpanel);
					filtercardpanel.setLayout(new CardLayout(0, 0));
					
					JPanel panel_1 = new JPanel();
					panel_1.setBackground(Color.WHITE);
					filtercardpanel.add(panel_1, "name_1219969466854880");
					panel_1.setLayout(null);
					
					panel_1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
					
					JLabel label_2 = new JLabel("Naming Convention :");  
					label_2.setFont(new Font("Calibri", Font.PLAIN, 14));
					label_2.setBounds(6, 24, 149, 27);
					panel_1.add(label_2);
					
					nameconventioncomboBox = new JComboBox<String> ();
					nameconventioncomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					nameconventioncomboBox.setBounds(157, 26, 352, 27);
					panel_1.add(nameconventioncomboBox);
					
					// Apply stores only the selected index, so what each index means to MainFrame
					// depends on this item order: 0 is Subject and 6 is Auto Increment. Inserting
					// or reordering items shifts those meanings.
					nameconventioncomboBox.addItem("Subject");
					nameconventioncomboBox.addItem("Subject + Date(dd-mm-yyyy)");
					nameconventioncomboBox.addItem("Date(dd-mm-yyyy) + Subject");
					nameconventioncomboBox.addItem("From + Subject + Date(dd-mm-yyyy)");
					nameconventioncomboBox.addItem("Date(dd-mm-yyyy) + From + Subject");
					nameconventioncomboBox.addItem("From + Subject");
					nameconventioncomboBox.addItem("Auto Increment");

					nameconventioncomboBox.setSelectedIndex(0);
					
					JPanel panel_2 = new JPanel();
					panel_2.setBackground(Color.WHITE);
					filtercardpanel.add(panel_2, "name_1219972874822457");
					panel_2.setLayout(null);
					
					
					TitledBorder ItemFiltertitledborder;
					ItemFiltertitledborder = new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Item Type Filter", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0));
					ItemFiltertitledborder.setTitleFont(new Font("Calibri", Font.BOLD, 14));
					
					
					
					JPanel panel_5 = new JPanel();
					panel_5.setBackground(Color.WHITE);
					panel_5.setBorder(ItemFiltertitledborder);
					panel_5.setBounds(15, 7, 491, 56);
					panel_2.add(panel_5);
					panel_5.setLayout(null);
					
					 emailCheckBox = new JCheckBox("Email");
					 emailCheckBox.setBackground(Color.WHITE);
					 emailCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					emailCheckBox.setBounds(31, 24, 69, 23);
					panel_5.add(emailCheckBox);
					
					 contactCheckBox = new JCheckBox("Contact");
					 contactCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					 contactCheckBox.setBackground(Color.WHITE);
					contactCheckBox.setBounds(110, 24, 85, 23);
					panel_5.add(contactCheckBox);
					
					 JournalCheckBox = new JCheckBox("Journal");
					 JournalCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					 JournalCheckBox.setBackground(Color.WHITE);
					JournalCheckBox.setBounds(206, 24, 81, 23);
					panel_5.add(JournalCheckBox);
					
					 TasksCheckBox = new JCheckBox("Tasks");
					 TasksCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					 TasksCheckBox.setBackground(Color.WHITE);
					TasksCheckBox.setBounds(302, 24, 71, 23);
					panel_5.add(TasksCheckBox);
					
					 CalendarCheckBox = new JCheckBox("Calendar");
					 CalendarCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
					 CalendarCheckBox.setBackground(Color.WHITE);
					CalendarCheckBox.setBounds(385, 23, 94, 23);
					panel_5.add(CalendarCheckBox);
					
					// All five item types start selected, so if the filter card is shown, Apply
					// passes its at-least-one check unless the user clears every box.
					emailCheckBox.setSelected(true);
					contactCheckBox.setSelected(true);
					JournalCheckBox.setSelected(true);
					TasksCheckBox.setSelected(true);
					CalendarCheckBox.setSelected(true);
			
			IgnoreEmptyCheckBox = new JCheckBox("Exclude Empty Folders");
			IgnoreEmptyCheckBox.setFont(new Font("Calibri", Font.PLAIN, 14));
			IgnoreEmptyCheckBox.setBackground(Color.WHITE);
			IgnoreEmptyCheckBox.setBounds(177, 147, 187, 23);
			panel_3.add(IgnoreEmptyCheckBox);
			
			JLabel lblNewLabel = new JLabel("");
			lblNewLabel.setIcon(new ImageIcon(SaveDialog.class.getResource("/2nd-topbar.png")));
			lblNewLabel.setBounds(0, 0, 551, 55);
			panel_3.add(lblNewLabel);


			
			// The sign-in card is added second, so it is only shown when it is selected by name
			// elsewhere.
			JPanel panel_4 = new JPanel();
			panel_4.setBackground(Color.WHITE);
			cardpanel.add(panel_4, "name_1220186414189725");
			panel_4.setLayout(null);
			
			
			userTF = new JTextField();
			userTF.setFont(new Font("Calibri", Font.PLAIN, 14));
			userTF.setBounds(156, 112, 343, 25);
			panel_4.add(userTF);
			userTF.setColumns(10);
			
			
			
			
			passTF = new JPasswordField();
			passTF.setFont(new Font("Calibri", Font.PLAIN, 14));
			passTF.setBounds(156, 156, 343, 25);
			panel_4.add(passTF);
			
			JLabel emailLabel = new JLabel("Email Id ");
			emailLabel.setFont(new Font("Arial", Font.BOLD, 13));
			emailLabel.setBounds(67, 112, 82, 25);
			panel_4.add(emailLabel);
			
			
			
			JLabel passwordLabel = new JLabel("Password");
			passwordLabel.setFont(new Font("Arial", Font.BOLD, 13));
			passwordLabel.setBounds(67, 156, 82, 25);
			panel_4.add(passwordLabel);
			
			
			
			btnLogIn = new JButton("");
			btnLogIn.setIcon(new ImageIcon(SaveDialog.class.getResource("/login-btn.png")));
			btnLogIn.addMouseListener(new MouseAdapter() {
				 public void mouseEntered(MouseEvent e) 
				 {
				 	btnLogIn.setIcon(new ImageIcon(SaveDialog.class.getResource("/login-hvr-btn.png")));
				 }
				 public void mouseExited(MouseEvent e) 
				 {
					btnLogIn.setIcon(new ImageIcon(SaveDialog.class.getResource("/login-btn.png")));
				 }
			});
			btnLogIn.setContentAreaFilled(false);
			
			btnLogIn.setBorderPainted(false);
			btnLogIn.setFocusPainted(false);
			
			// Checks that both fields are filled and that the address passes isValid, then picks a
			// connection by output format. Format 11 runs the EWS Runnable on a new Thread; every
			// other format runs the IMAP Thread, which chooses a host only for formats 9 and 10.
			btnLogIn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) 
				{
					String passtext=new String (passTF.getPassword());
					if(userTF.getText().isEmpty()||passtext.isEmpty())
					{
						JOptionPane.showMessageDialog(SaveDialog.this, "Please fill all fields",MainFrame.Title, JOptionPane.ERROR_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					}
					else
					{
						if(!isValid(userTF.getText()))
						{
							JOptionPane.showMessageDialog(SaveDialog.this, "Please Enter Valid Email Address",MainFrame.Title, JOptionPane.ERROR_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
							return;
						}
						if(main.outputFormat==11)
						{
							ConnectionEWS ewsTask = new ConnectionEWS();
							Thread thread = new Thread(ewsTask);
							thread.start();
						}
						else
						{
							Connection connectionTask = new Connection();
							connectionTask.start();
						}	
					}

				}
			});
			
			
			
			btnLogIn.setBounds(237, 210, 112, 33);
			panel_4.add(btnLogIn);
			
			loadingLabel = new JLabel("");
			loadingLabel.setIcon(new ImageIcon(SaveDialog.class.getResource("/loading.gif")));
			loadingLabel.setBounds(180, 204, 46, 44);	
			// Hidden at first; each connection shows it while the attempt runs and hides it again
			// afterwards.
			loadingLabel.setVisible(false);
			panel_4.add(loadingLabel);
			
			AccountType = new JLabel("Sign in to your ");
			AccountType.setFont(new Font("Arial", Font.BOLD, 14));
			AccountType.setBounds(32, 67, 288, 33);
			panel_4.add(AccountType);
			
			JPanel panel_6 = new JPanel();
			panel_6.setLayout(null);
			panel_6.setFont(new Font("Tahoma", Font.BOLD, 12));
			panel_6.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "*Note", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
			panel_6.setBackground(Color.WHITE);
			panel_6.setBounds(57, 263, 456, 130);
			panel_4.add(panel_6);
			
			JLabel lblInCaseYou = new JLabel("In case you are having trouble. make sure you");
			lblInCaseYou.setFont(new Font("Arial", Font.PLAIN, 14));
			lblInCaseYou.setBounds(60, 31, 323, 25);
			panel_6.add(lblInCaseYou);
			
			JLabel label_4 = new JLabel("1) Turn off  'Two Step Authentication'  ");
			label_4.setFont(new Font("Arial", Font.BOLD, 13));
			label_4.setBounds(78, 59, 305, 20);
			panel_6.add(label_4);
			
			JLabel label_5 = new JLabel("2) Turn on acess to 'Less Secured Apps'");
			label_5.setFont(new Font("Arial", Font.BOLD, 13));
			label_5.setBounds(78, 90, 305, 20);
			panel_6.add(label_5);
			
			 ImapLabel = new JLabel("");
			ImapLabel.setBounds(0, 0, 551, 50);
			panel_4.add(ImapLabel);



			
		 // Uses the same confirmation as closing the window, so both ways of leaving discard the
		 // settings only after Yes.
		 cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{	int confirm = JOptionPane.showConfirmDialog(SaveDialog.this, "Do you want to discard the save configuration?", Title, JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
		            if(confirm==JOptionPane.YES_OPTION) 
		             {
		              dispose();
		             }		
				}
			});
		 
		 // The naming index and the empty-folder flag are written to main before any check. If
		 // Apply returns early because no item type or no date row was chosen, main already holds
		 // those two new values, while applyflag stays false.
		 ApplyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{	
				//nameconvention
				main.nameconventionindexCB=nameconventioncomboBox.getSelectedIndex();
				// Parses the table text together with a time that the loop below appends.
				DateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
				if(IgnoreEmptyCheckBox.isSelected())
				{
					main.emptyfolderenable=true;
				}
				else
				{
					main.emptyfolderenable=false;
				}
				
			  	// CardLayout makes only the showing card visible, so component 1, the item-type
			  	// card, reports visible only when it is the card on display. While the naming card
			  	// is shown, main's item-type flags are left unchanged.
			  	if(filtercardpanel.getComponent(1).isVisible())
				{
					main.EmailEnabled=emailCheckBox.isSelected();
					main.JournalEnabled=JournalCheckBox.isSelected();
					main.ContactEnabled=contactCheckBox.isSelected();
					main.CalendarEnabled=CalendarCheckBox.isSelected();
					main.TasksEnabled=TasksCheckBox.isSelected();
					// With all five boxes cleared, a message is shown and the dialog stays open.
					// The five flags have already been written to main as false.
					if(!main.EmailEnabled && !main.JournalEnabled && !main.ContactEnabled && !main.CalendarEnabled && !main.TasksEnabled)
					{
						JOptionPane.showMessageDialog(SaveDialog.this,"Please Select Atlest One Item Type From Item Type Filter",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
						return ;
					}
				}
					
				
				if(chckbxDateFilter.isSelected())
				{
					Date startDate;
					Date endDate;
					// With the date filter on and no rows, Apply stops, so a checked filter always
					// comes with at least one range.
					if(datetable.getRowCount()==0)
					{
						JOptionPane.showMessageDialog(SaveDialog.this,"Please add date range",Title,JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
						return;
					}
					else
					{
						for(int i=0;i<datetable.getRowCount();i++)
						{
							try
							{
								String tempFrom=datetable.getValueAt(i,0)+"";
								// Table cells hold dd-MM-yyyy text, so a time is appended for dateTimeFormat
								// to parse. Each row then runs from 00:00 on its start day to
								// 23:59 on its end day. Both dates of a row are appended in table
								// order to main.from and main.to, so entries at the same index
								// form one range.
								startDate=dateTimeFormat.parse(tempFrom+" 00:00");
								// These calls add to main.from and main.to rather than replacing
								// them, so what they hold after Apply depends on what they held
								// before.
								main.from.add(startDate);
								String tempTo=datetable.getValueAt(i,1)+"";
								endDate=dateTimeFormat.parse(tempTo+" 23:59");
								main.to.add(endDate);
							}
							catch(ParseException ex)
							{}
						}
						applyflag=true;
						dispose();
						return;
					}
					}
			
				// This is reached only when the date filter is unchecked, so main.from and main.to
				// are not touched on this path.
				applyflag=true;
				dispose();	
			}
				});


}
		/**
		 * Reads the checkbox at call time and caches the result in dateFilter before returning it.
		 */
		public boolean isDateFilter(){
			   
		    if(chckbxDateFilter.isSelected())
		    {
		    	dateFilter=true;
		    }	
		    else
		    {
		    	dateFilter=false;
		    }
		    return dateFilter;  	
		   }

		
                                       //for checking the emailaddress is valid or not
		  public boolean isValid(final String email) 
		    {
		    	String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
		                "[a-zA-Z0-9_+&*-]+)*@" +
		                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
		                "A-Z]{2,7}$";
		                 Pattern pat = Pattern.compile(emailRegex);
		                 // A null address returns false before matching, so the compiled pattern
		                 // is never given null.
		                 if (email == null)
		                     return false;
		                 return pat.matcher(email).matches();

		    }
		    

/**
 * An inner class, so it reads the dialog's fields and main directly. It runs one IMAP login
 * attempt off the event thread, started by the login button for every format other than 11.
 */
class Connection extends Thread {

	public void run() {

		// The loader is shown and the button disabled for the duration of the attempt. Both are
		// restored at the end of run on success and on failure.
		loadingLabel.setVisible(true);
		btnLogIn.setEnabled(false);

		
		try {

			ImapClient client = new ImapClient();
			
			if(main.outputFormat==9)
			{
				// The host comes from a system property when one is set, otherwise from the given
				// default. For a format other than 9 or 10, no host is set here.
				client.setHost(System.getProperty("office365backup.gmail.imap.host", "imap.gmail.com"));
			}
			else if(main.outputFormat==10)
			{
				client.setHost(System.getProperty("office365backup.yahoo.imap.host", "imap.mail.yahoo.com"));
			}
			// Integer.getInteger returns 993 when the property is missing or not a valid integer.
			client.setPort(Integer.getInteger("office365backup.imap.port", 993));
			
			client.setUsername(userTF.getText());
			String passText=new String (passTF.getPassword());
			client.setPassword(passText);
			// Listing folders is what checks the credentials. If it throws, control goes to the
			// catch block before the client is stored on main.
			client.listFolders();
			// The long timeout is set only after the folder listing has succeeded, so it does not
			// apply to the listing itself.
			client.setTimeout(Integer.MAX_VALUE);

			// The connected client and the username are handed to MainFrame before the dialog
			// switches back to the settings card.
			main.imapclient=client;

			
			
			main.imapusername=userTF.getText();
			authframeflag=true;
			CardLayout cardLayout = (CardLayout) cardpanel.getLayout();
	        cardLayout.show(cardpanel, "name_1220167131408943");


		} 
		catch (Exception ex)
		{
			loadingLabel.setVisible(false);
			btnLogIn.setEnabled(true);
			// Only these two exact messages are reported as a connection failure. Any other
			// exception message is shown as invalid credentials.
			if (ex.getMessage().equals("ConnectFailure") || ex.getMessage().equals("Operation has been canceled"))
			{
				JOptionPane.showMessageDialog(SaveDialog.this, "Connection failure,please check for the internet connection!!", MainFrame.Title, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
				authframeflag=false;
			}
			else {
				JOptionPane.showMessageDialog(SaveDialog.this, "Invalid Credentials", MainFrame.Title, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
				authframeflag=false;
			}
		}
        // Runs after both the success and the failure path, so the loader is hidden and the button
        // re-enabled in either case.
        loadingLabel.setVisible(false);
		btnLogIn.setEnabled(true);
	}
}


/**
 * Runs one Exchange Web Services login attempt for output format 11, wrapped in a Thread by the
 * login button. It uses main.mailboxUri and the typed credentials.
 */
class ConnectionEWS implements Runnable {

    public void run() {
    	loadingLabel.setVisible(true);
    	btnLogIn.setEnabled(false);
	IEWSClient Ewsclient = null;

	try {
		String passText=new String (passTF.getPassword());
		Ewsclient = EWSClient.getEWSClient(main.mailboxUri, userTF.getText(), passText, "");
		// Only a client returned without an exception is stored. On failure, main.recevingclient
		// and main.imapusername keep their earlier values.
		main.recevingclient=Ewsclient;
		main.imapusername=userTF.getText();
		authframeflag=true;
		CardLayout cardLayout = (CardLayout) cardpanel.getLayout();
        cardLayout.show(cardpanel, "name_1220167131408943");
		 
	} catch (Exception ex) {
		loadingLabel.setVisible(false);
		btnLogIn.setEnabled(true);
        // Errors are sorted by checking the exception message for substrings held on MainFrame.
        // Credential substrings are checked first, then the connection-failure substrings. A
        // message that matches neither shows no dialog, and authframeflag is left unchanged.
        if (ex.getMessage().contains(main.InvalidCredStr1) || ex.getMessage().contains(main.InvalidCredStr2)) {
                 JOptionPane.showMessageDialog(SaveDialog.this, "Invalid Credentials", Title, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
	    } 
        else {
		             if (ex.getMessage().contains(main.ConnectionFailurestr1) || ex.getMessage().contains(main.ConnectionFailurestr2) || ex.getMessage().contains(main.ConnectionFailurestr3)) {
			           JOptionPane.showMessageDialog(SaveDialog.this, "Connection failure,please check for the internet connection!!", Title, JOptionPane.INFORMATION_MESSAGE,new ImageIcon(MainFrame.class.getResource("/information-2.png")));
                           }
	            }
	} finally {
		// The finally block restores the loader and button on every path, including after a
		// successful switch to the settings card.
		loadingLabel.setVisible(false);
		btnLogIn.setEnabled(true);

	}
    }
   }
      
}
