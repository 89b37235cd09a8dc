package View;

import Logger.LogFile;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class HomeWindow extends JFrame {

	private JPanel contentPane;
	public JPanel m_TableView;
	JPanel m_filterPanelView;
	JPanel m_ExportView;

	private JTable table;
	public JTable exportTable;
	DefaultTableModel m_tableModel;
	DefaultTableModel m_exportTableModel;
	ArrayList <String> m_exportTableColumnNamesArray = null;

	JLabel m_headerImageLabel;
	JLabel m_footerImageLabel;

	JButton m_btnNewRemoveAllButton=null, m_btnNewRemoveButton, m_btnAddFolderButton, m_btnAddFileButton;


	JCheckBox m_chckbxDateFilterCheckBox, m_chckbxMaintainFoldHeirarchyCheckBox;
	private JLabel m_lblFromLabel;
	JLabel m_lblToLabel, m_lblDestinationFoldPathLabel, m_lblExportTypeLabel;
	JRadioButton m_rdbtnRadioButton1, m_rdbtnRadioButton2;
	private Panel panel_1;
	JButton m_btnBrowseButton;
	private JSeparator separator, separator_1, separator_2, separator_4, separator_5,m_mainVerticalSeparator;
	JSeparator separator_3, separator_6;
	JTextField m_destinationTextField;
	
	private void minimizeAppThroughShortCut(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode("");
		KeyStroke keystroke = null;
		MinimizeShortcutAction actionListenser = null;
		try{
			keystroke=KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		
			actionListenser = new MinimizeShortcutAction(this);
			contentPane.registerKeyboardAction(actionListenser, 
					keystroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
			
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")).append(METHOD)
					.append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}finally{
			keystroke = null;
			actionListenser = null;
		}
	}

	private void addWindowClosingListener(){
		try{
			addWindowListener(new WindowClosingListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public void showExportView(){

		m_ExportView.setVisible(true);
	}

	public void hideExportView(){
		if(m_ExportView!=null)
			m_ExportView.setVisible(false);
	}

	public void loadExportPanelView(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode(""); 
		final Border DEFAULT_BORDER = UIManager.getBorder(ConfigKeyConstants$SplashView.decode(""));
		try{
			m_ExportView =  new JPanel();
			m_ExportView.setBorder(DEFAULT_BORDER);
			m_ExportView.setBounds(170, 108, 671, 325);
			contentPane.add(m_ExportView);
			m_ExportView.setLayout(null);
			addExportTableModel();
			addExportTable();
			setExportTableColumnNames();
			addTableViewTableHeaderSize(exportTable);
			addTableHeaderFont(exportTable);
			JScrollPane scrollPane = new JScrollPane(exportTable);
			exportTable.setRowHeight(20);
			exportTable.getTableHeader().setReorderingAllowed(false);
			scrollPane.setBounds(0, 0, 671, 325);
			m_ExportView.add(scrollPane);

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")) 
					.append(METHOD).append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	private void addExportTable(){
		exportTable=new ExportTable(this,m_exportTableModel);
	}

	private void addExportTableModel(){
		m_exportTableModel = new ExportTableModel(this);
	}

	private void setExportTableColumnNames(){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode(""); 
		try{
			if(m_exportTableColumnNamesArray!=null){
				for ( String columnName : m_exportTableColumnNamesArray) {
					if(m_exportTableModel!=null){
						m_exportTableModel.addColumn(columnName);
					}

				}
			}
			m_exportTableColumnNamesArray=null;
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")).append(METHOD)
					.append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	private void addFooterImage(){
		m_footerImageLabel = new JLabel("");
		m_footerImageLabel.setBounds(0, 425, 841, 97);
		contentPane.add(m_footerImageLabel);
	}


	private void addHeaderImage(){
		m_headerImageLabel = new JLabel("");
		m_headerImageLabel.setBounds(0, -2, 841, 89);
		getContentPane().add(m_headerImageLabel);
	}

	private void setBasicProperties(){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode("");
		final EmptyBorder MAIN_WINDOW_BORDER = new EmptyBorder(5, 5, 5, 5);
		try{
			setResizable(false);

			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setBounds(100, 100, 841, 534);
			contentPane = new JPanel();
			contentPane.setBorder(MAIN_WINDOW_BORDER);
			contentPane.setLayout(null);
			setContentPane(contentPane);

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")).append(METHOD)
					.append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}

	}

	public void loadTablePanelView(){
		final String CLASS = HomeWindow$HomeWindow$13.decode(""), METHOD = HomeWindow$HomeWindow$13.decode(""); 
		final Font TABLE_BTN_FONT = new Font(HomeWindow$HomeWindow$13.decode(""), Font.BOLD, 12);
		final Border DEFAULT_BORDER = UIManager.getBorder(HomeWindow$HomeWindow$13.decode(""));
		try{

			m_TableView =  new JPanel();
			m_TableView.setBorder(DEFAULT_BORDER);

			m_TableView.setBounds(170, 108, 671, 325);



			contentPane.add(m_TableView);
			m_TableView.setLayout(null);

			addTableViewModel();

			addTableViewTable();
			addTableViewTableHeaderSize(table);
			addTableHeaderFont(table);

			table.getTableHeader().setReorderingAllowed(false);
			JScrollPane scrollPane = new JScrollPane(table);
			table.setRowHeight(20);

			scrollPane.setBounds(0, 0, 523, 325);


			m_TableView.add(scrollPane);



			m_btnAddFileButton =  new JButton();

			m_btnAddFileButton.setFont(TABLE_BTN_FONT);

			m_btnAddFileButton.setBounds(542, 42, 100, 40);
			m_TableView.add(m_btnAddFileButton);

			m_btnAddFolderButton =  new JButton();
			m_btnAddFolderButton.setFont(TABLE_BTN_FONT);
			m_btnAddFolderButton.setBounds(542, 102, 100, 40);
			m_TableView.add(m_btnAddFolderButton);


			m_btnNewRemoveButton= new JButton();
			m_btnNewRemoveButton.setFont(TABLE_BTN_FONT);
			m_btnNewRemoveButton.setBounds(542, 162, 100, 40);


			m_btnNewRemoveAllButton= new JButton(readConfingFile(HomeWindow$HomeWindow$13.decode("")));
			m_btnNewRemoveAllButton.setToolTipText(readConfingFile(HomeWindow$HomeWindow$13.decode("")).replace(HomeWindow$HomeWindow$13.decode(""),HomeWindow$HomeWindow$13.decode("")));
			m_btnNewRemoveAllButton.setFont(TABLE_BTN_FONT);
			m_btnNewRemoveAllButton.setBounds(542, 222, 100, 40);
			m_TableView.add(m_btnNewRemoveAllButton);

			separator_6= new JSeparator();
			separator_6.setBounds(-5, -1, 8, 325);
			m_TableView.add(separator_6);
			separator_6.setOrientation(SwingConstants.VERTICAL);
			m_TableView.add( m_btnNewRemoveButton);


		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(HomeWindow$HomeWindow$13.decode("")) 
					.append(METHOD).append(HomeWindow$HomeWindow$13.decode(""))
					.append(e.getMessage()) .toString());
		}
		finally{
			separator_6 = null;
		}
	}


	private void addTableViewTable(){
		table = new MainTable(this,m_tableModel);
	}

	private void addTableViewModel(){
		m_tableModel = new MainTableModel(this);
	}

	private void addTableViewTableHeaderSize(JTable table){
		final String CLASS = HomeWindow$HomeWindow$13.decode(""), METHOD = HomeWindow$HomeWindow$13.decode(""); 
		try{
			TableHeaderRenderer tableHeaderRender = new TableHeaderRenderer(this,table.getColumnModel());
			table.setTableHeader(tableHeaderRender);
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(HomeWindow$HomeWindow$13.decode("")) 
					.append(METHOD).append(HomeWindow$HomeWindow$13.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	private void addTableHeaderFont(JTable tableView){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode(""); 
		try{
			Font font=new Font("", Font.BOLD, 12);
			tableView.getTableHeader().setFont(font);
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")) 
					.append(METHOD).append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	public void loadFilterPanelView(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode(""); 
		final Border DEFAULT_BORDER = UIManager.getBorder(ConfigKeyConstants$SplashView.decode(""));
		try{

			m_filterPanelView =  new JPanel();
			m_filterPanelView.setBorder(DEFAULT_BORDER);

			m_filterPanelView.setBounds(170, 108, 671, 325);

			contentPane.add(m_filterPanelView);

			m_filterPanelView.setLayout(null);

			panel_1 = new Panel();
			panel_1.setBounds(64, 242, 141, -90);
			m_filterPanelView.add(panel_1);

			separator = new JSeparator();
			separator.setBounds(44, 15, 575, 8);
			m_filterPanelView.add(separator);

			separator_1= new JSeparator();
			separator_1.setBounds(44, 68, 575, 12);
			m_filterPanelView.add(separator_1);

			separator_2=new JSeparator();
			separator_2.setBounds(44, 126, 575, 12);
			m_filterPanelView.add(separator_2);



			separator_4 =  new JSeparator();
			separator_4.setOrientation(SwingConstants.VERTICAL);
			separator_4.setBounds(39, 19, 8, 220);

			m_filterPanelView.add(separator_4);

			separator_5= new JSeparator();
			separator_5.setOrientation(SwingConstants.VERTICAL);
			separator_5.setBounds(613, 19, 8, 220);
			m_filterPanelView.add(separator_5);


			m_mainVerticalSeparator = new JSeparator();
			m_mainVerticalSeparator.setBounds(-5, -1, 8, 325);
			m_filterPanelView.add(m_mainVerticalSeparator);
			m_mainVerticalSeparator.setOrientation(SwingConstants.VERTICAL);


			m_lblExportTypeLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblExportTypeLabel.setBounds(62, 34, 92, 26);
			m_filterPanelView.add(m_lblExportTypeLabel);



			m_rdbtnRadioButton1 =  new JRadioButton();
			m_rdbtnRadioButton1.setBounds(376, 37, 92, 23);
			m_filterPanelView.add(m_rdbtnRadioButton1);

			m_rdbtnRadioButton2 =new JRadioButton();
			m_rdbtnRadioButton2.setBounds(196, 37, 92, 23);
			m_filterPanelView.add(m_rdbtnRadioButton2);
			m_rdbtnRadioButton2.setSelected(true);
			RadioButton1Clicked();
			RadioButton2Clicked();

			m_chckbxDateFilterCheckBox = new JCheckBox(ConfigKeyConstants$SplashView.decode(""));
			m_chckbxDateFilterCheckBox.setBounds(56, 78, 108, 23);
			m_filterPanelView.add(m_chckbxDateFilterCheckBox);
			dateFilterCheckBoxClicked();
			m_lblFromLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblFromLabel.setBounds(123, 100, 46, 16);
			m_filterPanelView.add(m_lblFromLabel);
			addFromDatePicker();

			m_chckbxMaintainFoldHeirarchyCheckBox = new JCheckBox(ConfigKeyConstants$SplashView.decode(""));
			m_chckbxMaintainFoldHeirarchyCheckBox.setBounds(56, 143, 193, 23);
			m_filterPanelView.add(m_chckbxMaintainFoldHeirarchyCheckBox);
			checkMaintainFolderHeirarchyCheckBox();
			m_lblDestinationFoldPathLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));

			m_lblDestinationFoldPathLabel.setBounds(62, 250, 186, 16);
			m_filterPanelView.add(m_lblDestinationFoldPathLabel);

			m_destinationTextField = new JTextField();

			m_destinationTextField.setBounds(60, 272, 342, 33);
			m_destinationTextField.setSelectionColor(Color.white);
			setDetinatioPathEdiatableStatus();
			m_filterPanelView.add(m_destinationTextField);
			m_destinationTextField.setColumns(10);

			m_btnBrowseButton = new JButton(ConfigKeyConstants$SplashView.decode(""));
			m_btnBrowseButton.setToolTipText(readConfingFile(ConfigKeyConstants$SplashView.decode("")).replace(ConfigKeyConstants$SplashView.decode(""),ConfigKeyConstants$SplashView.decode("")));
			browseButtonClicked();
			m_btnBrowseButton.setBounds(414, 270, 100, 40);
			m_filterPanelView.add(m_btnBrowseButton);

			separator_3 = new JSeparator();
			separator_3.setBounds(44, 179, 575, 12);
			m_filterPanelView.add(separator_3);

			m_lblToLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblToLabel.setBounds(386, 100, 28, 16);
			m_filterPanelView.add(m_lblToLabel);
			addToDatePicker();
			setRadioButtonName();
			disposeFilterView();

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")) 
					.append(METHOD).append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

}
