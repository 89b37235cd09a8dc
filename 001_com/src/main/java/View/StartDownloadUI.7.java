package View;

import Logger.LogFile;
import TorsaTix.IEventListener;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

@SuppressWarnings("serial")
public class StartDownloadUI extends JFrame  implements MouseListener, IEventListener
{
	JButton btnHome, btnBackup, btnSupport, btnBuy,btnAboutUs,btnHelp;
	JDatePickerImpl m_fromDateChooser;
	Calendar fromCalendar = null;
	JLabel toLabel;
	public Boolean homeClick = false;
	public Boolean backupClick = true;
	public Boolean supportClick = false;
	public Boolean buyClick = false;
	public Boolean helpClick = false;
	public Boolean aboutUsClick = false;

	private JPanel select_folders_panel;
	private JPanel color_small_folders;
	private JLabel lblNewLabel_5;
	private JScrollPane scrollPane;
	private JTree tree;

	// Variable to Add Filter Panel
	private JPanel Email_Filter_Panel;
	private JPanel color_small_emailFilter;
	private JLabel EmailFilter_Label;
	private JPanel Time_InterVal_Panel;
	private JLabel lblTimeInterval;
	private JLabel time_Inteval_CheckBox;
	private JPanel fromAndto_DChooser_Panel;
	private JLabel fromLabel;
	CheckboxTree objCheckboxTree;
	public String m_str_UserName;
	ArrayList<String> m_objIMAPFolders = null;

	ImageIcon f_ObjHomeImageIconDeSelected = null;
	ImageIcon f_ObjBackupImageIconDeSelected = null;
	ImageIcon f_ObjSupportImageIconSelected = null;
	ImageIcon f_ObjSupportImageIconDeSelected = null;
	ImageIcon f_ObjBuyImageIconDeSelected = null;
	ImageIcon f_ObjAboutUsImageIconDeSelected = null;
	ImageIcon f_ObjHelpImageIconSelected = null;
	ImageIcon f_ObjHelpImageIconDeSelected = null;

	public void mouseClickedOnBuy() 
	{
		try {			
						
			homeClick = false;
			backupClick = false;
			supportClick = false;
			buyClick = true;
			aboutUsClick = false;
			helpClick = false;
			String strBuy = readConfingFile(ConfigStringDecoder.decrypt(""));
			makeLink(strBuy);
			btnBuy.setIcon(f_ObjHelpImageIconSelected);
			
			if (!backupClick && !supportClick && !helpClick && !aboutUsClick && !homeClick) {
				btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
				btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
				btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
				btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
				btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void mousemovedOnSupportButton() 
	{
		btnSupport.setIcon(f_ObjSupportImageIconSelected);
		if (!homeClick && !backupClick && !buyClick && !aboutUsClick && !helpClick) {
			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnBackup.setIcon(f_ObjBackupImageIconDeSelected);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
		}		
	}

	void mouseClickedOnSupportButton() 
	{
		homeClick = false;
		backupClick = false;
		supportClick = true;
		buyClick = false;
		aboutUsClick = false;
		helpClick = false;
		String strReturn = readConfingFile(ConfigStringDecoder.decrypt(""));
		makeLink(strReturn);
		mousemovedOnSupportButton();
	}

	/**
	 * Create the panel.
	 */
	protected JComponent makeTextPanelforFilter(String text) throws MessagingException, IOException, InterruptedException {

		final JPanel panel = new JPanel(false);
		panel.addMouseListener(new FilterPanelMouseListener(this,panel));
		panel.setBackground(Color.WHITE);
		panel.setLayout(null);


		// For Add Filter Panel
		Email_Filter_Panel = new JPanel();
		Email_Filter_Panel.setBorder(new LineBorder(Color.LIGHT_GRAY));		
		Email_Filter_Panel.setBounds(43, 10, 847, 30);
		panel.add(Email_Filter_Panel);
		Email_Filter_Panel.setLayout(null);		

		// Global Variable Are Declare Above this Method
		color_small_emailFilter = new JPanel();
		color_small_emailFilter.setBackground(UIManager.getColor(StringDecryptor.decrypt("")));
		color_small_emailFilter.setBounds(0, 0, 8, 30);
		Email_Filter_Panel.add(color_small_emailFilter);

		EmailFilter_Label = new JLabel(StringDecryptor.decrypt(""));
		EmailFilter_Label.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 15));
		EmailFilter_Label.setForeground(UIManager.getColor(StringDecryptor.decrypt("")));
		EmailFilter_Label.setBounds(37, 0, 168, 24);
		Email_Filter_Panel.add(EmailFilter_Label);

		// From and To Date Picker 
		Time_InterVal_Panel = new JPanel();
		Time_InterVal_Panel.setToolTipText(StringDecryptor.decrypt(""));
		shortcutKeyForTimeIntervalPanel();
		Time_InterVal_Panel.addMouseListener(new TimeIntervalMouseListener(this));

		Time_InterVal_Panel.setBackground(Color.WHITE);
		Time_InterVal_Panel.setBorder(new LineBorder(UIManager.getColor(StringDecryptor.decrypt(""))));
		Time_InterVal_Panel.setBounds(43, 50, 847, 30);
		panel.add(Time_InterVal_Panel);
		Time_InterVal_Panel.setLayout(null);

		lblTimeInterval = new JLabel(StringDecryptor.decrypt(""));
		lblTimeInterval.setBounds(37, 6, 146, 16);
		Time_InterVal_Panel.add(lblTimeInterval);

		time_Inteval_CheckBox = new JLabel("");
		time_Inteval_CheckBox.setIcon(new ImageIcon(StringDecryptor.decrypt("")));
		time_Inteval_CheckBox.setBounds(807, 1, 36, 30);
		Time_InterVal_Panel.add(time_Inteval_CheckBox);

		// From And To Date Chooser Panel -- To Show Date Picker

		fromAndto_DChooser_Panel= new JPanel();
		fromAndto_DChooser_Panel.setBackground(Color.WHITE);
		fromAndto_DChooser_Panel.setBounds(28, 85, 847, 65);
		panel.add(fromAndto_DChooser_Panel);
		fromAndto_DChooser_Panel.setLayout(null);  

		fromLabel = new JLabel(StringDecryptor.decrypt(""));
		fromLabel.setBounds(17, 21, 48, 16);
		fromAndto_DChooser_Panel.add(fromLabel);
		addFromDatePicker();

		toLabel = new JLabel(StringDecryptor.decrypt(""));
		toLabel.setBounds(450, 21, 61, 16);
		fromAndto_DChooser_Panel.add(toLabel);
		addToDatePicker();


		makeDisabledDatePickerCompo(fromLabel,toLabel);

		select_folders_panel = new JPanel();	
		select_folders_panel.setBounds(43, 150, 847, 30);
		select_folders_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));

		panel.add(select_folders_panel);
		select_folders_panel.setLayout(null);

		color_small_folders = new JPanel();
		color_small_folders.setBackground(UIManager.getColor(StringDecryptor.decrypt("")));
		color_small_folders.setBounds(0, 0, 8, 30);
		select_folders_panel.add(color_small_folders);

		lblNewLabel_5 = new JLabel(StringDecryptor.decrypt(""));
		lblNewLabel_5.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 15));
		lblNewLabel_5.setForeground(UIManager.getColor(StringDecryptor.decrypt("")));
		lblNewLabel_5.setBounds(30, 0, 168, 24);
		select_folders_panel.add(lblNewLabel_5);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(43, 190, 847, 148);
		panel.add(scrollPane);		

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(m_str_UserName, true);
		getTreeFolderNames(root);
		DefaultTreeModel model = new DefaultTreeModel(root,true);

		objCheckboxTree = new CheckboxTree(model);

		objCheckboxTree.setExpandsSelectedPaths(true);
		objCheckboxTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

		int rows = objCheckboxTree.getRowCount();
		for ( int i=0; i<rows; i++) {
			TreePath path = objCheckboxTree.getPathForRow ( i );
			objCheckboxTree.addCheckingPath ( path );
		}

		objCheckboxTree.addTreeCheckingListener(new CheckingTreeListener(this));
	
		tree = new JTree(model);
		tree.setShowsRootHandles(true);
		tree.setVisibleRowCount(1000);
		scrollPane.setViewportView(objCheckboxTree);

		objCheckboxTree.addMouseListener(new TreeMouseListener(this));

		return panel;
	}

	private void getTreeFolderNames(DefaultMutableTreeNode root)
	{
		for (String s : m_objIMAPFolders)
		{
			if (s.equals(ConfigStringDecoder.decrypt(""))) {
				continue;
			}

			if (s.contains(ConfigStringDecoder.decrypt("")))
				s = s.replace(ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt(""));

			String[] names = s.split(ConfigStringDecoder.decrypt(""));

			DefaultMutableTreeNode node = root;
			for (String name : names)
			{
				if (name.contains(ConfigStringDecoder.decrypt(""))) {
					name = name.replace(ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt(""));
				}
				int index = childIndex(node, name);
				if (index < 0) {
					DefaultMutableTreeNode child = new DefaultMutableTreeNode(name);
					node.insert(child, node.getChildCount());
					node = child;
				}
				else {
					node = (DefaultMutableTreeNode) node.getChildAt(index);
				}
			}
		}
	}

	private void addFromDatePicker()
	{
		String strClassName =   AesStringDecoder.decrypt("");
		String strMethodName =    AesStringDecoder.decrypt("");
		UtilDateModel model = null;
		Properties p = null;
		JDatePanelImpl datePanel = null;
		DateLabelFormatter objDateLabelFormatter = null;
		Date selectedDate = null;

		try
		{
			model = new UtilDateModel();
			model.setSelected(true);
			p = new Properties();
			p.put(AesStringDecoder.decrypt(""), AesStringDecoder.decrypt(""));
			p.put(AesStringDecoder.decrypt(""), AesStringDecoder.decrypt(""));
			p.put(AesStringDecoder.decrypt(""),AesStringDecoder.decrypt(""));
			datePanel = new JDatePanelImpl(model, p);
			objDateLabelFormatter = new DateLabelFormatter();
			m_fromDateChooser = new JDatePickerImpl(datePanel, objDateLabelFormatter);
			m_fromDateChooser.setBounds(102, 11, 161, 36);
			m_fromDateChooser.getComponent(1).setEnabled(false);
			fromAndto_DChooser_Panel.add(m_fromDateChooser);

			selectedDate = (Date) m_fromDateChooser.getModel().getValue();
			fromCalendar = Calendar.getInstance();
			fromCalendar.setTime(selectedDate);

			model = null;
			p = null;
			datePanel = null;
			objDateLabelFormatter = null;
			fromDatePickerClicked();
			selectedDate = null;
		}catch (Exception objException) {
			objException.printStackTrace();
			LogFile.writeMsg(strClassName+AesStringDecoder.decrypt("")+strMethodName+AesStringDecoder.decrypt("")+objException.getMessage());
		}finally{
			model = null;
			p = null;
			datePanel = null;
			selectedDate = null;
		}
	}
	
	
}
