package View;

import TorsaTix.CommonParam;
import TorsaTix.DownloadDetails;
import TorsaTix.IEventListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/*
 * Builds the option panel: the category panels, the export format radio
 * buttons, the browse field and the delete and apply-filter panels.
 */
public class StartDownloadUI extends JFrame implements MouseListener , IEventListener
{
	int width;
	public JButton BrowseButton;
	JRadioButton EMLX_RadioButton;
	JRadioButton MSG_RadioButton;
	JRadioButton EML_RadioButton;
	JRadioButton MBOX_RadioButton;
	JRadioButton PST_RadioButton;
	private JPanel smallColorPanel;
	private JLabel lblSelectCategory;
	private JPanel emailPanel;
	private JLabel emailImageLabel;
	JLabel emailNameLabel;
	JLabel emailCheckBoxLabel;
	private JPanel CalendarPanel;
	private JLabel calendarImageLabel;
	JLabel calendarNameLabel;
	JLabel calendarCheckBoxLabel;
	private JPanel ContactPanel;
	private JLabel ContactImageLabel;
	JLabel ContactNameLabel;
	JLabel contactCheckBoxLabel;
	private JPanel DocPanel;
	private JLabel DocumentImageLabel;
	JLabel DocumentNameLabel;
	JLabel DoccheckBoxLabel;
	private JPanel MainEmailFormatPanel;
	private JPanel smallcolorEFormatPanel;
	private JLabel lblNewLabel_2;
	private JPanel panel_2;
	private JLabel lblNewLabel_3;

	private JTextField browseFile_TextField;
	private JPanel ApplyFilter_Panel;
	private JLabel lblDeleteAfterDownload;
	private JLabel lblNewLabel_4;
	private JLabel ApplyFilter_Check_Label;
	public static JLabel Delete_UnCheck_Label;
	DownloadDetails objDownloadDetails;
	/*-------------------------------------------- Make Text Panel For Option-----------------------------------------------------  */
		protected JComponent makeTextPanelforOption(String text) 
	     {
			 JPanel panel_5 = new JPanel(false);
			 panel_5.addMouseListener(new MouseAdapter() {
				 public void mouseClicked(MouseEvent arg0) {
					
					 pstRedioButtonClicked();
					 emlxRedioButtonClicked();
					 emlRedioButtonClicked();
					 msgRedioButtonClicked();
					 mboxRedioButtonClicked();
					
					 Enumeration<AbstractButton> mlButtons = objServerSettingsPanHolder.mlbuttonGroup .getElements();
					 while (mlButtons.hasMoreElements()) 
					 {
						 AbstractButton abstractButton = mlButtons.nextElement();
					     if(abstractButton.isSelected())
					     {
					    	 abstractButton.setSelected(false);
					     }
					 }
					 
					 
					 Component []components=objMainContatinerPanHolder.option_Panel.getComponents();
					 
					 for(int i=0;i<components.length;i++)
					 {
						 if(components[i] instanceof JPanel)
						 {
							
							 Component comp=((JPanel) components[i]).getComponents().length>0?((JPanel) components[i]).getComponents()[0]:null;
							 if(comp instanceof JLabel)
							 {
								 JLabel jlabel=(JLabel)comp;
								if(jlabel.getIcon()==null)
								{
									jlabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK));
								}
							 }
						 }
					 }
					 
					 
				 }
			 });
			 
	        panel_5.setBackground(Color.WHITE);
	        panel_5.setLayout(null);
	        
	        objDownloadDetails=new DownloadDetails();

	       
	        
	        JPanel panel = new JPanel();
	        panel.setBounds(26, 6, width, 30);
	        panel.setLayout(null);
	        
	        smallColorPanel = new JPanel();
	        smallColorPanel.setBackground(UIManager.getColor(DateLabelStrings.decode("")));
	        smallColorPanel.setBounds(0, 0, 8, 30);
	        panel.add(smallColorPanel);
	        
	        lblSelectCategory = new JLabel(DateLabelStrings.decode(""));
	        lblSelectCategory.setForeground(UIManager.getColor(DateLabelStrings.decode("")));
	        lblSelectCategory.setFont(new Font(DateLabelStrings.decode(""), Font.PLAIN, 15));
	        lblSelectCategory.setBounds(22, 0, 134, 27);
	        panel.add(lblSelectCategory);
	        
	        emailPanel = new JPanel();
	        emailPanel.addMouseListener(new MouseAdapter() {
	        	
	    		@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(emailCheckBoxLabel.getIcon() == null)
	    			{
	    				emailPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				emailCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isEmail_Mailbox_Visible=true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email=true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_mailboxes=true;
	    				CommonParam.objInAuthenticationSettingsPanHolder.authentication_SpecialFolder_Panel.setVisible(true);
	    				CommonParam.objInAuthenticationSettingsPanHolder.categoryPanel.setVisible(true);
	    			}
	    			else
	    			{
	    				emailPanel.setBorder(null);
	    				emailCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isEmail_Mailbox_Visible=false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email=false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_mailboxes=false;
	    				CommonParam.objInAuthenticationSettingsPanHolder.authentication_SpecialFolder_Panel.setVisible(false);
	    				CommonParam.objInAuthenticationSettingsPanHolder.categoryPanel.setVisible(false);
	    			}
	    		}
	    	});
	        emailPanel.setBackground(Color.WHITE);
	        emailPanel.setBounds(26, 48, 171, 55);
	        emailPanel.setLayout(null);
	        
	        emailImageLabel = new JLabel("");
	        emailImageLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        emailImageLabel.setBounds(6, 6, 40, 43);
	        emailPanel.add(emailImageLabel);
	        
	        emailNameLabel = new JLabel(DateLabelStrings.decode(""));
	        emailNameLabel.addMouseListener(new MouseAdapter() {
	        	
	    		@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(emailCheckBoxLabel.getIcon() == null)
	    			{
	    				emailPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				emailCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isEmail_Mailbox_Visible=true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email=true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_mailboxes=true;
	    				CommonParam.objInAuthenticationSettingsPanHolder.authentication_SpecialFolder_Panel.setVisible(true);
	    				CommonParam.objInAuthenticationSettingsPanHolder.categoryPanel.setVisible(true);
	    			}
	    			else
	    			{
	    				emailPanel.setBorder(null);
	    				emailCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isEmail_Mailbox_Visible=false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email=false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_mailboxes=false;
	    				CommonParam.objInAuthenticationSettingsPanHolder.authentication_SpecialFolder_Panel.setVisible(false);
	    				CommonParam.objInAuthenticationSettingsPanHolder.categoryPanel.setVisible(false);
	    			}
	    		}
	    	});
	        emailNameLabel.setBounds(69, 20,40, 16);
	        emailPanel.add(emailNameLabel);
	        
	        emailCheckBoxLabel = new JLabel("");
	        emailCheckBoxLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        emailCheckBoxLabel.setBounds(125, 6, 40, 30);
	        emailPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	        emailPanel.add(emailCheckBoxLabel);
	       
	        CalendarPanel = new JPanel();
	        CalendarPanel.addMouseListener(new MouseAdapter() {
	        	@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(calendarCheckBoxLabel.getIcon() == null)
	    			{
	    				CalendarPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				calendarCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isCalendar_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_calender=true;
	    			}
	    			else
	    			{
	    				CalendarPanel.setBorder(null);
	    				calendarCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isCalendar_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_calender=false;
	    			}
	    		}
	    	});
	        
	        
	        CalendarPanel.setBackground(Color.WHITE);
	        CalendarPanel.setBounds(258, 48, 171, 55);
	        CalendarPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	        CalendarPanel.setLayout(null);
	        CalendarPanel.setVisible(false);
	        calendarImageLabel = new JLabel("");
	        calendarImageLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        calendarImageLabel.setBounds(6, 6, 40, 43);
	        CalendarPanel.add(calendarImageLabel);
	        
	        calendarNameLabel = new JLabel(DateLabelStrings.decode(""));
	        calendarNameLabel.addMouseListener(new MouseAdapter() {
	        	
	    		@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(calendarCheckBoxLabel.getIcon() == null)
	    			{
	    				CalendarPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				calendarCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isCalendar_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_calender=true;
	    				
	    			}
	    			else
	    			{
	    				CalendarPanel.setBorder(null);
	    				calendarCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isCalendar_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_calender=false;
	    			}
	    		}
	    	});
	        calendarNameLabel.setBounds(65, 18, 61, 16);
	        CalendarPanel.add(calendarNameLabel);
	        
	        calendarCheckBoxLabel = new JLabel("");
	        calendarCheckBoxLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        calendarCheckBoxLabel.setBounds(125, 6, 40, 30);
	        CalendarPanel.add(calendarCheckBoxLabel);
	        
	        ContactPanel = new JPanel();
	        ContactPanel.addMouseListener(new MouseAdapter() {
	        	@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(contactCheckBoxLabel.getIcon() == null)
	    			{
	    				ContactPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				contactCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isContacts_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_contacts=true;
	    			}
	    			else
	    			{
	    				ContactPanel.setBorder(null);
	    				contactCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isContacts_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_contacts=false;
	    			}
	    		}
	    	});
	        
	        
	        ContactPanel.setBounds(492, 48, 171, 55);
	        ContactPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	        ContactPanel.setBackground(Color.WHITE);
	        ContactPanel.setLayout(null);
	        ContactPanel.setVisible(false);
	        
	        ContactImageLabel = new JLabel("");
	        ContactImageLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        ContactImageLabel.setBounds(6, 6, 40, 43);
	        ContactPanel.add(ContactImageLabel);
	        
	        ContactNameLabel = new JLabel(DateLabelStrings.decode(""));
	        ContactNameLabel.addMouseListener(new MouseAdapter() {
	        	
	    		@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(contactCheckBoxLabel.getIcon() == null)
	    			{
	    				ContactPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				contactCheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isContacts_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_contacts=true;
	    			}
	    			else
	    			{
	    				ContactPanel.setBorder(null);
	    				contactCheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isContacts_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_contacts=false;
	    			}
	    		}
	    	});
	        
	        ContactNameLabel.setBounds(68, 19, 61, 16);
	        ContactPanel.add(ContactNameLabel);
	        
	        contactCheckBoxLabel = new JLabel("");
	        contactCheckBoxLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        contactCheckBoxLabel.setBounds(125, 6, 40, 30);
	        ContactPanel.add(contactCheckBoxLabel);
	        
	        DocPanel = new JPanel();
	        DocPanel.addMouseListener(new MouseAdapter() {
	        	@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(DoccheckBoxLabel.getIcon() == null)
	    			{
	    				DocPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				DoccheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isDocuments_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_documents=true;
	    			}
	    			else
	    			{
	    				DocPanel.setBorder(null);
	    				DoccheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isDocuments_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_documents=false;
	    			}
	    		}
	    	});
	        
	        
	        DocPanel.setBounds(726, 48, 171, 55);
	        DocPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	        DocPanel.setBackground(Color.WHITE);
	        DocPanel.setVisible(false);
	        DocPanel.setLayout(null);
	        
	        DocumentImageLabel = new JLabel("");
	        DocumentImageLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        DocumentImageLabel.setBounds(6, 6, 40, 43);
	        DocPanel.add(DocumentImageLabel);
	        
	        DocumentNameLabel = new JLabel(DateLabelStrings.decode(""));
	        DocumentNameLabel.addMouseListener(new MouseAdapter() {
	        	@Override
	    		public void mouseClicked(MouseEvent e) {
	    			if(DoccheckBoxLabel.getIcon() == null)
	    			{
	    				DocPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor(DateLabelStrings.decode(""))));
	    				DoccheckBoxLabel.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
	    				objDownloadDetails.isDocuments_CheckBox_Selected = true;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_documents=true;
	    			}
	    			else
	    			{
	    				DocPanel.setBorder(null);
	    				DoccheckBoxLabel.setIcon(null);
	    				objDownloadDetails.isDocuments_CheckBox_Selected = false;
	    				objPropertiesFrame.downloadThread.dbDownloadHandler.email_documents=false;
	    			}
	    		}
	    	});
	        DocumentNameLabel.setBounds(58, 18, 72, 16);
	        DocPanel.add(DocumentNameLabel);
	        
	        DoccheckBoxLabel = new JLabel("");
	        DoccheckBoxLabel.setIcon(new ImageIcon(DateLabelStrings.decode("")));
	        DoccheckBoxLabel.setBounds(125, 6, 40, 30);
	        DocPanel.add(DoccheckBoxLabel);
		 
	        MainEmailFormatPanel = new JPanel();
	        MainEmailFormatPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
	        MainEmailFormatPanel.setBounds(43, 27, 847, 30);
	        panel_5.add(MainEmailFormatPanel);
	        MainEmailFormatPanel.setLayout(null);
	        
	        smallcolorEFormatPanel = new JPanel();
	        smallcolorEFormatPanel.setBackground(UIManager.getColor(DateLabelStrings.decode("")));
	        smallcolorEFormatPanel.setBounds(0, 0, 8, 30);
	        MainEmailFormatPanel.add(smallcolorEFormatPanel);
	        
	        lblNewLabel_2 = new JLabel(DateLabelStrings.decode(""));
	        lblNewLabel_2.setFont(new Font(DateLabelStrings.decode(""), Font.PLAIN, 15));
	        lblNewLabel_2.setForeground(UIManager.getColor(DateLabelStrings.decode("")));
	        lblNewLabel_2.setBounds(31, 6, 176, 18);
	        MainEmailFormatPanel.add(lblNewLabel_2);
	      
	        EML_RadioButton = new JRadioButton(DateLabelStrings.decode(""));
	        EML_RadioButton.setSelected(true);
	        CommonParam.m_strExportType=DateLabelStrings.decode("");
	        EML_RadioButton.setBounds(50, 85, 176, 23);
	        panel_5.add(EML_RadioButton);
	        emlRedioButtonClicked();
	        
	        EMLX_RadioButton = new JRadioButton(DateLabelStrings.decode(""));
	        EMLX_RadioButton.setBounds(350, 85, 185, 23);
	        panel_5.add(EMLX_RadioButton);
	        emlxRedioButtonClicked();
	        
	        MBOX_RadioButton = new JRadioButton(DateLabelStrings.decode(""));
	        MBOX_RadioButton.setBounds(650, 85, 245, 23);
	        panel_5.add(MBOX_RadioButton);
	        mboxRedioButtonClicked();
	        
	        
	        MSG_RadioButton = new JRadioButton(DateLabelStrings.decode(""));
	        MSG_RadioButton.setBounds(50, 113, 193, 23);
	        panel_5.add(MSG_RadioButton);
	        msgRedioButtonClicked();
	        
	        
	        PST_RadioButton = new JRadioButton(DateLabelStrings.decode(""));
	        PST_RadioButton.setBounds(350, 113, 180, 23);
	        panel_5.add(PST_RadioButton);
	        pstRedioButtonClicked();

	        JPanel panel_7 = new JPanel();
	        panel_7.setBorder(new LineBorder(Color.LIGHT_GRAY));
	        panel_7.setBounds(43, 178, 847, 30);
	        panel_5.add(panel_7);
	        panel_7.setLayout(null);
	        
	        panel_2 = new JPanel();
	        panel_2.setBackground(UIManager.getColor(DateLabelStrings.decode(""))); 
	        panel_2.setBounds(0, 0, 8, 30);
	        panel_7.add(panel_2);
	        
	        lblNewLabel_3 = new JLabel(DateLabelStrings.decode(""));
	        lblNewLabel_3.setForeground(UIManager.getColor(DateLabelStrings.decode("")));
	        lblNewLabel_3.setFont(new Font(DateLabelStrings.decode(""), Font.PLAIN, 15));
	        lblNewLabel_3.setBounds(32, 6, 171, 16);
	        panel_7.add(lblNewLabel_3);
	        
	        
	        browseFile_TextField=new JTextField();
	        browseFile_TextField.setBounds(42, 237, 725, 35);
	        panel_5.add(browseFile_TextField);
	        browseFile_TextField.setColumns(10);
	        
	        browseFile_TextField.setEditable(false);
	        
	        //BrowseButton---
	        
	        BrowseButton = new JButton(DateLabelStrings.decode(""));
	        BrowseButton.setToolTipText(DateLabelStrings.decode(""));
	        shortKutsKeyForBrowseButton();
	        BrowseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0)
				{
	                if(CommonParam.NETWORK_SPEED!=-1)
					{  
					if(CommonParam.objAction!=CommonParam.START)
					{
						btStartAboutHelp.setEnabled(true);
					}
				  objDownLoadPanHolder.panelDownload=false;
				  Hashtable<String, String> minLevelData=new Hashtable<String, String>();
				  minLevelData.put(DateLabelStrings.decode(""),String.valueOf(objPropertiesFrame.OrgMinPriLevel)+"");
				  minLevelData.put(DateLabelStrings.decode(""),String.valueOf(objPropertiesFrame.OrgMinSecLevel)+"");
				  
			      FolderChooser FileSelector = new FolderChooser(minLevelData);
			      FileSelector.calledFrom=DateLabelStrings.decode("");
			      
			      if(OSUtils.WINDOWS)
			      {
					FileSelector.setFolderChooserPathAccess(objPlatformCheck.getStartupLocationForCombaine());
			      }
			        
					FileSelector.setVisible(true);
		      }
		      
		      else
		      {
			   
			      dispatchEvent(new WindowEvent(objInitComponentHolder,WindowEvent.WINDOW_CLOSING));
				  objInitComponentHolder.removeAll();
			      objInitComponentHolder.repaint();
				  objInitComponentHolder.validate();
				  objInitComponentHolder.revalidate();
				  objMainContatinerPanHolder.LicensePanel_1();		
		      }

			}
	        });
	        BrowseButton.setBounds(803, 238, 88, 35);
	        objDownloadDetails.destination_folder=browseFile_TextField.getText();
	        panel_5.add(BrowseButton);
	        
	        
	        
	        /*---------------------------------------- Delete After Download Panel----------------------------------------------------*/
			//Delete After Download Panel
			JPanel panel_15 = new JPanel();
			panel_15.setToolTipText(DateLabelStrings.decode(""));
			shortcutKeyForDeletePanel();
			
			panel_15.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent arg0) {
					if (Delete_UnCheck_Label.getIcon() == null) 
					{//If DeleteCheckBox Is UnChecked Then CheckBox
						boolean downloading=objPropertiesFrame.downloadThread!=null && objPropertiesFrame.isDownloading(objDownloadDetails.selected_Source);
						CommonParam.DELETE_AFTER_DOWNLOAD=true;
						Delete_UnCheck_Label.setIcon(new ImageIcon(CommonParam.DYNAMIC_BLACK_TICK));
						lblDeleteAfterDownload.setForeground(UIManager.getColor(DateLabelStrings.decode("")));
						if(downloading)
						{
					    	objPropertiesFrame.downloadThread.setDeleteMailBox(true);
					    	objPropertiesFrame.btn_Edit.setEnabled(false);
					    	 CommonParam.DELETE_AFTER_DOWNLOAD=true;
						}
						
					} 
					else //If DeleteCheckBox Is Checked Then UnCheck
					{
						boolean downloading=objPropertiesFrame.downloadThread!=null && objPropertiesFrame.isDownloading(objDownloadDetails.selected_Source);
						CommonParam.DELETE_AFTER_DOWNLOAD=false;
						lblDeleteAfterDownload.setForeground(Color.BLACK);
						Delete_UnCheck_Label.setIcon(null);
						if(downloading)
						{
					    	objPropertiesFrame.downloadThread.setDeleteMailBox(false);
					    	objPropertiesFrame.btn_Edit.setEnabled(true);
					    	 CommonParam.DELETE_AFTER_DOWNLOAD=false;
						}
					}
				}
			});
			panel_15.setBackground(Color.WHITE);
			panel_15.setBounds(43, 300, 365, 34);
			panel_15.setBorder(BorderFactory.createLineBorder(Color.black));
			panel_5.add(panel_15);
			panel_15.setLayout(null);

		
			
			lblDeleteAfterDownload = new JLabel(DateLabelStrings.decode(""));
			lblDeleteAfterDownload.setBounds(85, 8, 170, 16);
			panel_15.add(lblDeleteAfterDownload);

	
			Delete_UnCheck_Label = new JLabel(DateLabelStrings.decode(""));
			Delete_UnCheck_Label.setIcon(new ImageIcon(DateLabelStrings.decode("")));
			Delete_UnCheck_Label.setBounds(325, 1, 36, 33);
			
			
			JLabel lblIfYouWant = new JLabel(DateLabelStrings.decode(""));
			lblIfYouWant.setForeground(UIManager.getColor(DateLabelStrings.decode("")));
			lblIfYouWant.setFont(new Font(DateLabelStrings.decode(""), Font.PLAIN, 10));
			lblIfYouWant.setBounds(200, 107, 171, 16);
			lblIfYouWant.setVisible(false);

			panel_15.add(Delete_UnCheck_Label);
			
			// Apply Filter Panel
			ApplyFilter_Panel = new JPanel();
			ApplyFilter_Panel.setToolTipText(DateLabelStrings.decode(""));
			
			shortcutKeyForApplyFilterPanel();
			shortcutKeyForApplyOptionPanel();
			
			ApplyFilter_Panel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent arg0) 
				{
					if (objApplyFilterCheckLabel.getLblApplyFilterCheckLabel().getIcon() == null) 
					{//If Apply_FilterCheckBox Is UnChecked Then CheckBox
					ApplyFilter_Check_Label.setIcon(new ImageIcon(CommonParam.DEFAULT_BLACK_TICK));
					objMainContatinerPanHolder.option_Panel.setVisible(true);
					  
						} else 
							
							{
						ApplyFilter_Check_Label.setIcon(null);
						objMainContatinerPanHolder.option_Panel.setVisible(false);
						}
				}
			});
			ApplyFilter_Panel.setBackground(Color.WHITE);
			ApplyFilter_Panel.setBounds(524, 300, 365, 34);
			ApplyFilter_Panel.setBorder(BorderFactory.createLineBorder(Color.black));
			panel_5.add(ApplyFilter_Panel);
			ApplyFilter_Panel.setLayout(null);

			lblNewLabel_4 = new JLabel(DateLabelStrings.decode(""));
			lblNewLabel_4.setBounds(130, 8, 103, 16);
			ApplyFilter_Panel.add(lblNewLabel_4);

			ApplyFilter_Check_Label = new JLabel("");
			ApplyFilter_Check_Label.setIcon(new ImageIcon(DateLabelStrings.decode("")));
			ApplyFilter_Check_Label.setBounds(325, 1, 36, 33);
			ApplyFilter_Panel.add(ApplyFilter_Check_Label);
			
		
	        
	        addWindowClosingListener();
			return panel_5;
			}
	      /*---------------------------------------- Make Text Panel For Option-----------------------------------------------------  */
	
}
