package View;

import Control.Converter;

import Logger.LogFile;

import Model.ExportParam;
import TorsaTix.IEventListener;
import TorsaTix.MailAnalyser;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import org.jdatepicker.impl.JDatePickerImpl;

public class HomeWindow extends JFrame {

	Converter m_ObjConverter = null;
	private IEventListener _eventListener = null;
	DefaultTableModel m_tableModel,m_exportTableModel;
	JLabel m_headerImageLabel,m_footerImageLabel;
	private JTable table;
	JComboBox < String > m_jcbComboBox;
	JDatePickerImpl m_toDateChooser;
	DefaultTableModel model;
	JLabel m_selectSourceFilePathLabel;
	public JButton m_btnNextButton;
	JCheckBox m_chckbxMaintainFoldHeirarchyCheckBox;
	Object[][] m_rowData = {{"",""}};
	JPanel m_filterPanelView;
	public JPanel m_TableView;
	JRadioButton m_rdbtnRadioButton1,m_rdbtnRadioButton2;
	JCheckBox m_chckbxDateFilterCheckBox;
	JTextField m_destinationTextField;
	JDatePickerImpl m_fromDateChooser;
	public static JButton m_btnBackButton;
	PopUpView m_objPopUpView;

	final void stopButtonClicked()
	{
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try
		{
			 if(null == m_objPopUpView){
				 m_objPopUpView = new PopUpView();
			 }
			 
			 int currentRow = m_objPopUpView.StopExportingPopUp();
			 m_objPopUpView = null;
	         processStopButtonAction(currentRow);
		}
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());			
		}
	}

	private void processStopButtonAction(int currentRow) {
		final String strAction = SplashView.lookup("");
		final String strReason = SplashView.lookup("");
		try{
            if (currentRow==1) {
            	LogFile.writeMsg(SplashView.lookup(""));
            	m_btnBackButton.setText(readConfingFile(SplashView.lookup("")));
            	m_btnBackButton.setToolTipText(readConfingFile(SplashView.lookup("")).replace(SplashView.lookup(""), SplashView.lookup("")));
            	m_btnNextButton.setEnabled(true);
            	setEventListener(m_ObjConverter);
            	new StatusEventObject().setStatus(Status.Stopped);
            	MailAnalyser.isStopProcess = true;
            	ExportManager.f_boolExportStatus = false;
            }
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+SplashView.lookup("")+strReason+SplashView.lookup("")+e.getMessage());
		}finally{			
		}
	}

	private void clearExportTableContent() {
		if(m_exportTableModel !=null) {
			m_exportTableModel.getDataVector().removeAllElements();
		}
	}

	
	private void processExporting() {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		ExportParam objExportParam = null;
		try {
			objExportParam = new ExportParam();
			objExportParam.m_SourceFileNameArray = new ArrayList<String>();
			objExportParam = readTableViewVectorData(objExportParam);
			objExportParam = getExportType(objExportParam);
			objExportParam = getDateFilterDates(objExportParam);
			objExportParam = getDestinationFolderPath(objExportParam);
			objExportParam = getNamingConvensionName(objExportParam);
			executeExportProcess(objExportParam);			
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{
			objExportParam.m_SourceFileNameArray = null;
			objExportParam = null;
		}
	}

	private ExportParam getNamingConvensionName(ExportParam objExportParam) {
		if (m_jcbComboBox.isEnabled()) {
			String StrNamingConvensionType = m_jcbComboBox.getSelectedItem().toString();
			objExportParam.m_StrNamingConvension = StrNamingConvensionType;	
			StrNamingConvensionType = null;
		}
		return objExportParam;
	}

	private void executeExportProcess(ExportParam objExportParam) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		try{
			ExportManager objExportManager = new ExportManager();
			objExportManager.view = this;
			if (null != m_chckbxMaintainFoldHeirarchyCheckBox) {
				if (m_chckbxMaintainFoldHeirarchyCheckBox.isSelected()) {
					objExportParam.m_boolIsFolderHierarchyCheck = true;
				}else {
					objExportParam.m_boolIsFolderHierarchyCheck = false;
				}
			}
			if (null != _eventListener) {
				objExportParam.m_eventListener = _eventListener;
			}
			objExportManager.addExportingElements(objExportParam,objExportManager);
			objExportParam = null;
			objExportManager = null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{			
		}
	}

	private ExportParam getDestinationFolderPath(ExportParam objExportParam) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		try{
				if (!m_destinationTextField.getText().equals("")) {
					objExportParam.m_StrDestinationFolderPath = m_destinationTextField.getText();
				}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}
		return objExportParam;

	}

	private ExportParam getDateFilterDates(ExportParam objExportParam) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try{
			if (m_chckbxDateFilterCheckBox.isSelected()) {
				objExportParam.m_fromDate = (Date)(m_fromDateChooser.getModel()).getValue();
				objExportParam.m_toDate = (Date)(m_toDateChooser.getModel()).getValue();
				objExportParam.m_boolIsDateFilterCheck = true;
			}else {
				objExportParam.m_boolIsDateFilterCheck = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}
		return objExportParam;
	}
		

	private ExportParam getExportType(ExportParam objExportParam) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try {				
				if (m_rdbtnRadioButton1.isSelected()) {
					objExportParam.m_StrExportType = m_rdbtnRadioButton1.getText();
				}
				else {
					objExportParam.m_StrExportType = m_rdbtnRadioButton2.getText();
				}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}
		return objExportParam;
	}



	private ExportParam readTableViewVectorData(ExportParam objExportParam) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
		try {
			Enumeration<?> allFiles = m_tableModel.getDataVector().elements();
			while(allFiles.hasMoreElements())
			{
			   // Cut the file name out of the row's string form
			   String testFile  = allFiles.nextElement().toString();
			   String f1 = testFile.substring(0, testFile.lastIndexOf(StringLookupHelper.lookup("")));
			   String fn = f1.substring(1, f1.length());
			   objExportParam.m_SourceFileNameArray.add(fn);	   
			   testFile = null;
			   f1 = null;
			   fn = null;
			   	System.gc();
			}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
		}
		finally{
			
		}
		
		
		return objExportParam;

	}
		
	final boolean checkTableViewRecord() {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		boolean validationCheck = false;
		try {
				if (m_tableModel.getRowCount()==0) {		
					validationCheck = false;
					new PopUpView().validMBOXPopUp();
				}
				else {
					validationCheck = true;
				}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		} finally {
		}
		return validationCheck;
	}

	public void hideFilterView() {
		m_filterPanelView.setVisible(false);
	}

	public void showFilterView() {
		m_filterPanelView.setVisible(true);
	}

	public void showTableView() {
		m_TableView.setVisible(true);
	}

	public void hideTableView() {
		m_TableView.setVisible(false);
	}

	public void showView() {
		setVisible(true);
	}

	public void closeView() {
		setVisible(false);
	}

	public void fillDataTable() {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
		try {
			DefaultTableModel model = new DefaultTableModel(m_rowData, m_ColumnNames);
			table.setModel(model);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
		}finally{
			m_ColumnNames = null;
			m_rowData = null;
		}
	}

	public void setSelectSourcePathImage(String SelectSourcePathImage) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
	    try{
			ImageIcon icon = new ImageIcon(SelectSourcePathImage);
			m_selectSourceFilePathLabel.setIcon(icon);
			icon = null;
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
	    }
	    finally {
			SelectSourcePathImage = null;
		}
    }
	
	public void setHeaderImage(String headerImage) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");	
		ImageIcon icon = new ImageIcon(headerImage);		
		try{			
			m_headerImageLabel.setIcon(icon);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{
			icon = null;
			m_headerImageLabel = null;
			headerImage = null;
		}
	}
	
	public void setFooterImage(String footerImage) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");	
		ImageIcon icon = new ImageIcon(footerImage);		
		try{			
			m_footerImageLabel.setIcon(icon);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}finally{
			icon = null;
			m_footerImageLabel = null;
			footerImage = null;
		}
	}

	public void setRadioButtonName(String RadioButtonName) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
	    try{
			m_rdbtnRadioButton1.setText(RadioButtonName);
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }
	

	public void setProjectTitle(String projectTitle) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
	    try{
			setTitle(projectTitle);
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }	
	
	public void setTableViewColumnNames(ArrayList<String> StrColumnNamesArray) {
		final String strAction = SplashView.lookup("");
		final String strReason = SplashView.lookup("");
	    try{
			for (String strKey : StrColumnNamesArray) {
				m_tableModel.addColumn(strKey);
			}
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+SplashView.lookup("")+strReason+SplashView.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }
    
}
