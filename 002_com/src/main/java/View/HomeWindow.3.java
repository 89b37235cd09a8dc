package View;

import Logger.LogFile;
import Model.HomwWindowModel;
import java.awt.Panel;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

public class HomeWindow extends JFrame {
	private Panel panel_1;
	private JLabel m_lblFromLabel;
	JLabel m_lblToLabel;
	JLabel lblNamingComvensionLabel;
	JLabel m_lblDestinationFoldPathLabel;

	private JSeparator separator;
	private JSeparator separator_1;
	private JSeparator m_mainVerticalSeparator;
	private JSeparator separator_2;
	JSeparator separator_3;
	private JSeparator separator_4;
	private JSeparator separator_5;
	DefaultTableModel model;

	String m_StrNamingConvensions;


	JRadioButton m_rdbtnRadioButton1;
	JRadioButton m_rdbtnRadioButton2;

	JTextField m_destinationTextField;


	JDatePickerImpl m_fromDateChooser;
	JDatePickerImpl m_toDateChooser;

	JComboBox<String> m_jcbComboBox;
	JCheckBox m_chckbxDateFilterCheckBox ;


	JButton m_btnAddFolderButton;

	JCheckBox m_chckbxMaintainFoldHeirarchyCheckBox;
	JPanel  m_filterPanelView;

	Calendar toCalendar=null;
	Calendar fromCalendar=null;

	ArrayList<String > m_selectFilePathArrayList;
	private void disposeFilterView() {
		
		panel_1=null;
		separator=null;
	    separator_1=null;
		m_mainVerticalSeparator=null;
	    separator_2=null;
	    separator_3=null;
	    separator_4=null;
	    separator_5=null;
    	m_lblFromLabel=null;
    	m_lblDestinationFoldPathLabel=null;
    	m_lblToLabel=null;
	}


	/*Add listner to the "to" date picker*/
	@SuppressWarnings("unused")
	private void toDatePickerClicked() {
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSION = StringLookupHelper.decryptString("");
		ToDatePickerListener toDatePickerListenerobj = null;
		try{
			toDatePickerListenerobj = new  ToDatePickerListener(this);
			m_toDateChooser.addActionListener(toDatePickerListenerobj);
		}
		catch(Exception e ){
			e.printStackTrace();
			LogFile.writeMsg(TAG+ StringLookupHelper.decryptString("")+ EXTENSION+StringLookupHelper.decryptString("")+e.getMessage() );
		}
		finally{
			toDatePickerListenerobj = null;
		}
	}

	/*Validate the "to" date against the current date and the "from" date; reset it when invalid*/
	final boolean  toDatePickerClickAction(){
		boolean toHandlePopUpFlag= true;

		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");

		try{
		
			PopUpView popUpObj = new PopUpView();
			Date fromDate = (Date) m_fromDateChooser.getModel().getValue();
			Date currentDate=new Date();
			Date toDate = (Date) m_toDateChooser.getModel().getValue();

			
			if(fromDate!=null && toDate!=null){

				if ( toDate.after(currentDate) || toDate.before(fromDate)){
					popUpObj.ValidDateFilterPopUp();
					m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
					return false;
				}
				else{
					toCalendar.setTime((Date) m_toDateChooser.getModel().getValue());
				}
			}
			else{
				m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
				m_toDateChooser.getModel().setSelected(true);	
			}
			popUpObj =null;
			fromDate= null ;
			toDate = null ;
			currentDate=null;
			
		}
		catch(Exception e ){
			
			e.printStackTrace();
			LogFile.writeMsg(TAG+ HomeWindowStrings.decryptString("")+ EXTENSION+HomeWindowStrings.decryptString("")+e.getMessage() );
	
		}
		return toHandlePopUpFlag;
	}


	/*Add Action Event to Radio Button*/
	@SuppressWarnings("unused")
	private void RadioButton2Clicked(){
		final String TAG = HomeStrings.decryptString("");
		final String EXTENSION = HomeStrings.decryptString("");
		RadioButton2Listener radioButton2Listenerobj = null;
		try {
			radioButton2Listenerobj = new RadioButton2Listener(this);
			m_rdbtnRadioButton2.addActionListener(radioButton2Listenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeStrings.decryptString("") + EXTENSION + HomeStrings.decryptString("")+ e.getMessage());
		}
		finally{
			radioButton2Listenerobj = null ;
		}
	}

	/*Create the "to" Date picker n add it to the filter panel with its listner, then add the naming convention combo box*/
	@SuppressWarnings("unchecked")
	private void addToDatePicker() {
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSIONS = StringLookupHelper.decryptString("");
	    JDatePanelImpl datePanel = null;
	    DateLabelFormatter formatter = null;
		NamingConventionListener namingConventionListenerobj = null;
		UtilDateModel model = null;
		Properties p = null;
		try {

			model = new UtilDateModel();
			model.setSelected(true);
			p = new Properties();
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));

			datePanel = new JDatePanelImpl(model, p);
			formatter = new DateLabelFormatter();
			m_toDateChooser = new JDatePickerImpl(datePanel, formatter);
			m_toDateChooser.setBounds(440, 90, 158, 30);

			m_toDateChooser.getComponent(1).setEnabled(false);
			m_filterPanelView.add(m_toDateChooser);

			toCalendar = Calendar.getInstance();
			toCalendar.setTime((Date) m_toDateChooser.getModel().getValue());
			toDatePickerClicked();
			JSeparator separator = new JSeparator();
			separator.setBounds(43, 232, 576, 12);
			m_filterPanelView.add(separator);
			
			lblNamingComvensionLabel = new JLabel(StringLookupHelper.decryptString("")); 
			lblNamingComvensionLabel.setBounds(62, 198, 141, 26);
			m_filterPanelView.add(lblNamingComvensionLabel);
					
			m_jcbComboBox = new JComboBox<String>();
			m_jcbComboBox.setBounds(200, 196, 288, 30);
			m_jcbComboBox.setEditable(false);
			m_filterPanelView.add(m_jcbComboBox);
			namingConventionListenerobj = new NamingConventionListener(this);
			m_jcbComboBox.addActionListener(namingConventionListenerobj);
			addNamingConvesions();
			p = null;
			model = null;
			datePanel=null;
			formatter= null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + StringLookupHelper.decryptString("") + EXTENSIONS + StringLookupHelper.decryptString("")+ e.getMessage());
		}
		finally{
			datePanel=null;
			formatter= null;
			namingConventionListenerobj = null;
			model = null;
			p = null;
		}
	}

	/*split the naming conventions n add them to combo box*/
	private void addNamingConvesions() {
		String [] arrayOfString;
		final String TAG = ConfigKeyConstants.decryptString("");
		final String EXTENSION = ConfigKeyConstants.decryptString("");
		
		if (m_StrNamingConvensions != null) {
			try{
				arrayOfString = m_StrNamingConvensions.split(ConfigKeyConstants.decryptString(""));
				m_StrNamingConvensions = null;
				for (String namingConvention : arrayOfString) {
					m_jcbComboBox.addItem(namingConvention);}
			}
			catch (Exception e) {
				e.printStackTrace();
				LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
			}
			finally{
				arrayOfString = null;
				m_StrNamingConvensions = null;
			}
		}
	}

	/*Create the "from" Date picker n add it to the filter panel and add listner for get selected Date*/
	@SuppressWarnings("unchecked")
	private void addFromDatePicker() {
		final String TAG = ConfigKeyConstants.decryptString("");
		final String EXTENSION = ConfigKeyConstants.decryptString("");
	    JDatePanelImpl datePanel = null;
	    DateLabelFormatter formatter = null;
		UtilDateModel model = null;
		Properties p = null;
		try {

			model = new UtilDateModel();
			model.setSelected(true);
			p = new Properties();
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));

			datePanel = new JDatePanelImpl(model, p);
			formatter = new DateLabelFormatter();
			m_fromDateChooser = new JDatePickerImpl(datePanel, formatter);
			m_fromDateChooser.setBounds(200, 90, 158, 30);
			m_fromDateChooser.getComponent(1).setEnabled(false);
			m_filterPanelView.add(m_fromDateChooser);
			Date todayDate = (Date) m_fromDateChooser.getModel().getValue();
			fromCalendar = Calendar.getInstance();
			fromCalendar.setTime(todayDate);
			todayDate = null;
			fromDatePickerClicked();
			p = null;
			model = null;
			
			datePanel=null;
			formatter= null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
		}
		finally{
			datePanel=null;
			formatter= null;
			p = null;
			model = null;
					}
	}

	/*Add Action Event to check box n select it from the folder hierarchy flag*/
	private void checkMaintainFolderHeirarchyCheckBox() {
		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");
		MaintainFolderListener maintainFolderListenerobj = null;
		try {
			maintainFolderListenerobj = new MaintainFolderListener (this);
			m_chckbxMaintainFoldHeirarchyCheckBox.addActionListener(maintainFolderListenerobj);
			if (HomwWindowModel.m_StrMaintainFoldHierarchyCheck.equals(HomeWindowStrings.decryptString("") )) {
				m_chckbxMaintainFoldHeirarchyCheckBox.setSelected(true);
			}
			else{
				m_chckbxMaintainFoldHeirarchyCheckBox.setSelected(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeWindowStrings.decryptString("") + EXTENSION+ HomeWindowStrings.decryptString("")+ e.getMessage());
		}
		finally{
			maintainFolderListenerobj = null;
		}
	}

	/*Add Action Event to Radio Button*/
	@SuppressWarnings("unused")
	private void RadioButton1Clicked(){
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSION = StringLookupHelper.decryptString("");
		RadioButton1Listener radioButton1Listenerobj = null;
		try {
			radioButton1Listenerobj = new RadioButton1Listener(this);
			m_rdbtnRadioButton1.addActionListener(radioButton1Listenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + StringLookupHelper.decryptString("") + EXTENSION + StringLookupHelper.decryptString("")+ e.getMessage());
		}
		finally{
			radioButton1Listenerobj = null;
		}
	}

	/*fetch destinationPath flag n enable/dissable the destinationPath Text Box*/
	private void setDetinatioPathEdiatableStatus() {
		final String TAG = HomeStrings.decryptString("");
		final String EXTENSION = HomeStrings.decryptString("");
		try {
			if (HomwWindowModel.m_StrDestPathEditableStatus.equals(HomeStrings.decryptString(""))) {
				m_destinationTextField.setEditable(false);
			}
			else{
				m_destinationTextField.setEditable(true);
			}
		} catch(Exception e ){
			e.printStackTrace();
			LogFile.writeMsg(TAG+ HomeStrings.decryptString("")+ EXTENSION+HomeStrings.decryptString("")+e.getMessage() );
		}
	}

	/*Add Action Event to CheckBox*/
	@SuppressWarnings("unused")
	private void dateFilterCheckBoxClicked() {
		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");
		DateFilterListener dateFilterListenerobj = null; 
		try {
			dateFilterListenerobj = new DateFilterListener(this);
			m_chckbxDateFilterCheckBox.addActionListener(dateFilterListenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeWindowStrings.decryptString("") + EXTENSION + HomeWindowStrings.decryptString("")+ e.getMessage());
		}
		finally{
			dateFilterListenerobj = null; 
		}
	}


	/*Let the user choose folders, remember the last location n add the folders to the table*/
	final void addFolderButtonAction(){
        final String TAG = ConfigKeyConstants.decryptString("");
        final String EXTENSION = ConfigKeyConstants.decryptString("");
        String returnvali = "";
        JFileChooser fileChClkObj = null;
		try {
			Preferences prefs = Preferences.userRoot().node(this.getClass().getName());
            File tmpPath = new File(ConfigKeyConstants.decryptString(""));
            fileChClkObj = new JFileChooser(prefs.get(returnvali, tmpPath.getAbsolutePath()));
            tmpPath=null;
            fileChClkObj.setDialogTitle(ConfigKeyConstants.decryptString(""));   
            fileChClkObj.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChClkObj.setMultiSelectionEnabled(true);
            int ret = fileChClkObj.showOpenDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) 
           {
                prefs.put(returnvali, fileChClkObj.getSelectedFile().getParent());
                File[] list=fileChClkObj.getSelectedFiles();
                m_selectFilePathArrayList=null;
            	readAllFolder(list);
            	addRecordInTableView();
            	list = null;
                prefs = null;   
           }
            prefs = null; 
            fileChClkObj = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
		}
		finally
		{
			fileChClkObj = null;
		}
	}
	@SuppressWarnings("unused")
	public ArrayList<String> addFolderButtonClicked() {
		m_btnAddFolderButton.addActionListener(new AddFolderListener(this));
		return m_selectFilePathArrayList;
	}


}
