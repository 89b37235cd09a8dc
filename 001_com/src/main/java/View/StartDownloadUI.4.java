package View;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class StartDownloadUI extends JFrame implements MouseListener,
		IEventListener {

	public String m_str_UserName;

	private JPanel contentPane;
	JButton btnBuy;
	JButton btnSupport;
	JButton btnLogout;
	JButton btnHelp;
	JButton btnBackup;
	JButton btnAboutUs;
	ArrayList<String> m_objSelectedFolders = null;
	ArrayList<String> m_objIMAPFolders = null;
	ImageIcon f_ObjHomeImageIconSelected = null;
	ImageIcon f_ObjHomeImageIconDeSelected = null;
	ImageIcon f_ObjBackupImageIconSelected = null;
	ImageIcon f_ObjBackupImageIconDeSelected = null;
	ImageIcon f_ObjSupportImageIconSelected = null;
	ImageIcon f_ObjSupportImageIconDeSelected = null;
	ImageIcon f_ObjBuyImageIconSelected = null;
	ImageIcon f_ObjBuyImageIconDeSelected = null;
	ImageIcon f_ObjAboutUsImageIconSelected = null;
	ImageIcon f_ObjAboutUsImageIconDeSelected = null;
	ImageIcon f_ObjHelpImageIconSelected = null;
	ImageIcon f_ObjHelpImageIconDeSelected = null;

	/**
	 * @descr This method creates the menu toolbar on the UI,
	 *        which contains the following buttons a.) Home b.) Backup c.)
	 *        Support d.)Buy e.)About Us f.)Help g.)Logout
	 * 
	 */
	private void createMenuToolbar() {
		JLabel label = null;
		JPanel panel = null;
		try {
			JToolBar toolBar = new JToolBar();
			toolBar.setBounds(0, 113, 1024, 80);
			toolBar.setFloatable(false);

			contentPane.add(toolBar);
			Font logoutFont = new Font(
					DateLabelStrings
							.decrypt(""), 0,
					13);

			createHomeButton(logoutFont);
			createBackupButton(logoutFont, toolBar);
			createSupportButton(logoutFont, toolBar);
			createAboutUsButton(logoutFont, toolBar);
			createHelpButton(logoutFont, toolBar);
			btnBuy = new JButton(
					DateLabelStrings
							.decrypt(""));
			// the buy button is only shown in the demo version
			if (CommonParam.m_StrIsDemoVersion
					.equals(DateLabelStrings
							.decrypt(""))) {
				createBuyButton(logoutFont, toolBar);
			}

			createLogoutButton(logoutFont, toolBar);

		} catch (Exception e) {
		}
	}

	/**
	 * @descr creates logout button on toolbar
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createLogoutButton(Font logoutFont, JToolBar toolBar) {
		JLabel label = null;
		JPanel panel = null;
		JLabel lblLogmein = null;
		JLabel lblGotoDashboard = null;
		JLabel lblBackToFlyingpell = null;

		try {
			lblLogmein = new JLabel(
					AesStringDecoder
							.decrypt(""));
			toolBar.add(lblLogmein);

			panel = new JPanel();
			panel.setLayout(null);
			panel.setBackground(new Color(201, 201, 201));
			toolBar.add(panel);

			label = new JLabel(m_str_UserName);
			label.setToolTipText(label.getText());
			label.setFont(logoutFont);
			label.setAlignmentX(Component.CENTER_ALIGNMENT);
			label.setAlignmentY(Component.CENTER_ALIGNMENT);
			label.setBounds(10, 15, 230, 50);
			label.setBackground(Color.BLUE);
			panel.add(label);

			lblBackToFlyingpell = new JLabel(
					AesStringDecoder
							.decrypt(""));
			lblBackToFlyingpell.setBounds(230, 15, 200, 50);
			panel.add(lblBackToFlyingpell);

			btnLogout = new JButton();
			btnLogout.setText(AesStringDecoder
					.decrypt(""));
			btnLogout.setFont(logoutFont);
			btnLogout.setBounds(270, 15, 100, 50);
			btnLogout.setFocusable(true);
			btnLogout
					.setToolTipText(AesStringDecoder
							.decrypt(""));
			panel.add(btnLogout);
			addLogoutButtonActions();

		} catch (Exception e) {
			LogFile.writeMsg(getClass()
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ e.getMessage());
			e.printStackTrace();
		} finally {
			label = null;
			panel = null;
			lblLogmein = null;
			lblGotoDashboard = null;
			lblBackToFlyingpell = null;
		}
	}

	/**
	 * @descr this method adds the action listeners to the btnLogout button
	 *        (other than its custom actions)
	 * 
	 */
	private void addLogoutButtonActions() {
		// adds the event handlers for btnLogout button
		btnLogout.addMouseListener(new MouseAdapter() {

			private Border org_border = null;
			private Border org_border_compound = null;

			@Override
			public void mouseExited(MouseEvent e) {

				Border rb = org_border_compound;
				btnLogout.setBorder(rb);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				org_border = BorderFactory.createLineBorder(Color.RED);
				org_border_compound = BorderFactory.createCompoundBorder(
						org_border, BorderFactory.createLoweredBevelBorder());
				btnLogout.setBorder(org_border);
			}
		});

		logoutButtonClicked();
	}

	/**
	 * @descr adds the action listener invoked on clicking the logout button
	 */
	private void logoutButtonClicked() {
		btnLogout.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				ThreadPool.getInstance().stopSocketThread();
				CommonParam.m_bIsUserInfoUpdated = true;
                f_objMailStatistics = null;
                dispose();
                disposeAllObjectes();
				MainFrame objMainFrame = new MainFrame();
				objMainFrame.setVisible(true);

			}
		});
	};

	/*
	 * Logout button ends here
	 */

	/**
	 * @descr dispose all handles
	 */
	private void disposeAllObjectes() {
		try {
			if (m_objSelectedFolders != null) {
				m_objSelectedFolders = null;
			}
			if (m_objIMAPFolders != null) {
				m_objIMAPFolders = null;
			}

			if (f_ObjHomeImageIconSelected != null)
				f_ObjHomeImageIconSelected = null;

			if (f_ObjHomeImageIconDeSelected != null)
				f_ObjHomeImageIconDeSelected = null;

			if (f_ObjBackupImageIconSelected != null)
				f_ObjBackupImageIconSelected = null;

			if (f_ObjBackupImageIconDeSelected != null)
				f_ObjBackupImageIconDeSelected = null;

			if (f_ObjSupportImageIconSelected != null)
				f_ObjSupportImageIconSelected = null;

			if (f_ObjSupportImageIconDeSelected != null)
				f_ObjSupportImageIconDeSelected = null;

			if (f_ObjBuyImageIconSelected != null)
				f_ObjBuyImageIconSelected = null;

			if (f_ObjBuyImageIconDeSelected != null)
				f_ObjBuyImageIconDeSelected = null;

			if (f_ObjAboutUsImageIconSelected != null)
				f_ObjAboutUsImageIconSelected = null;

			if (f_ObjAboutUsImageIconDeSelected != null)
				f_ObjAboutUsImageIconDeSelected = null;
			if (f_ObjHelpImageIconSelected != null)
				f_ObjHelpImageIconSelected = null;

			if (f_ObjHelpImageIconDeSelected != null)
				f_ObjHelpImageIconDeSelected = null;

		} catch (Exception ex) {
			ex.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ ConfigStringDecoder
							.decrypt("")

					+ ConfigStringDecoder
							.decrypt("")
					+ ConfigStringDecoder
							.decrypt("")
					+ ex.getMessage());

		}
	}

	/**
	 * @descr creates help button on toolbar on UI
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createHelpButton(Font logoutFont, JToolBar toolBar) {
		try {
			btnHelp = new JButton(
					StringDecryptor
							.decrypt(""));
			btnHelp.setFont(logoutFont);
			btnHelp.setIcon(f_ObjHelpImageIconDeSelected);
			btnHelp.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnHelp.setHorizontalTextPosition(SwingConstants.CENTER);
			btnHelp.setToolTipText(StringDecryptor
					.decrypt(""));
			toolBar.add(btnHelp);

			addHelpButtonActions();

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ StringDecryptor
							.decrypt("")
					+ StringDecryptor
							.decrypt("")
					+ StringDecryptor
							.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * @descr This method adds actions to help button
	 * 
	 */
	private void addHelpButtonActions() {
		btnHelp.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjHelpImageIconSelected);
			}
		});

		btnHelp.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjHelpImageIconDeSelected);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjHelpImageIconSelected);

			}
		});
	}

	/**
	 * @descr creates about us image button on UI
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createAboutUsButton(Font logoutFont, JToolBar toolBar) {
		try {
			btnAboutUs = new JButton(
					AesStringDecoder
							.decrypt(""));
			btnAboutUs.setFont(logoutFont);
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnAboutUs.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnAboutUs.setHorizontalTextPosition(SwingConstants.CENTER);
			btnAboutUs
					.setToolTipText(AesStringDecoder
							.decrypt(""));
			toolBar.add(btnAboutUs);

			addAboutUsButtonAction();
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ e.getMessage());
		}

	}

	/**
	 * @descr adds action on about us button
	 */
	private void addAboutUsButtonAction() {
		btnAboutUs.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjAboutUsImageIconSelected);
			}
		});

		btnAboutUs.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjAboutUsImageIconDeSelected);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjAboutUsImageIconSelected);

			}
		});
	}

	/**
	 * @descr creates a buy button on UI
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createBuyButton(Font logoutFont, JToolBar toolBar) {
		try {
			btnBuy.setFont(logoutFont);
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnBuy.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnBuy.setHorizontalTextPosition(SwingConstants.CENTER);
			btnBuy.setToolTipText(ConfigStringDecoder
					.decrypt(""));
			toolBar.add(btnBuy);

			addBuyButtonActions();

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ ConfigStringDecoder
							.decrypt("")
					+ ConfigStringDecoder
							.decrypt("")
					+ ConfigStringDecoder
							.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * @descr adds action on buy button
	 */
	private void addBuyButtonActions() {
		btnBuy.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjBuyImageIconSelected);
			}
		});

		btnBuy.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjBuyImageIconDeSelected);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjBuyImageIconSelected);

			}
		});
	}

	/**
	 * @descr creates support button on UI
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createSupportButton(Font logoutFont, JToolBar toolBar) {
		try {
			btnSupport = new JButton(
					AesStringDecoder
							.decrypt(""));
			btnSupport.setFont(new Font(AesStringDecoder
					.decrypt(""), Font.PLAIN,
					13));
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnSupport.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnSupport.setHorizontalTextPosition(SwingConstants.CENTER);
			btnSupport
					.setToolTipText(AesStringDecoder
							.decrypt(""));
			toolBar.add(btnSupport);

			addSupportButtonAction();

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ AesStringDecoder
							.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * @descr adds action on support button
	 */
	private void addSupportButtonAction() {
		btnSupport.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjSupportImageIconSelected);
			}
		});

		btnSupport.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjSupportImageIconDeSelected);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjSupportImageIconSelected);

			}
		});

	}

	/**
	 * @descr creates a backup button on UI
	 * @param logoutFont
	 * @param toolBar
	 */
	private void createBackupButton(Font logoutFont, JToolBar toolBar) {
		try {
			btnBackup = new JButton(
					ConfigStringDecoder
							.decrypt(""));
			btnBackup.setFont(logoutFont);
			btnBackup.setIcon(f_ObjBackupImageIconSelected);
			btnBackup.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnBackup.setHorizontalTextPosition(SwingConstants.CENTER);
			btnBackup.setToolTipText(ConfigStringDecoder
					.decrypt(""));
			toolBar.add(btnBackup);
			backupButtonActions();
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()
					+ ConfigStringDecoder
							.decrypt("")
					+ ConfigStringDecoder
							.decrypt("")
					+ ConfigStringDecoder
							.decrypt("")
					+ e.getMessage());
		}

	}

	/**
	 * @descr adds actions on the Back Up button
	 */
	private void backupButtonActions() {
		btnBackup.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjBackupImageIconSelected);
			}
		});

		btnBackup.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
				((JButton) e.getSource())
						.setIcon(f_ObjBackupImageIconDeSelected);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				((JButton) e.getSource()).setIcon(f_ObjBackupImageIconSelected);

			}
		});

		btnBackup.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				int m_iOptionBeforeBackupDownload = 1;
				if (CommonParam.m_IsBackupDownload == true) {
					m_iOptionBeforeBackupDownload = JOptionPane
							.showConfirmDialog(
									null,
									ConfigStringDecoder
											.decrypt(""),
									ConfigStringDecoder
											.decrypt(""),
									JOptionPane.YES_NO_OPTION);

					if (m_iOptionBeforeBackupDownload == 0) {
						CommonParam.m_IsBackupDownload = false;
						CommonParam.m_IsStartDownload = false;

						btnBackup
								.setText(ConfigStringDecoder
										.decrypt(""));
						btnStartDownload.setEnabled(true);
					}
				} else {
					btnBackup.setText(ConfigStringDecoder
							.decrypt(""));
					CommonParam.m_IsBackupDownload = true;
					CommonParam.m_IsStartDownload = false;
					btnStartDownload.setEnabled(false);

				}
			}
		});
	}

	/**
	 * @descr create the "Ctrl+B" short cut key for backup button
	 */
	public void backupShortcutKey() {
		try {
			KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_B,
					Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

			AbstractAction backupAction = new AbstractAction(
					ConfigStringDecoder
							.decrypt("")) {

				@Override
				public void actionPerformed(ActionEvent event) {

					int m_iOptionBeforeBackupDownload = 1;
					if (CommonParam.m_IsBackupDownload == true) {
						m_iOptionBeforeBackupDownload = JOptionPane
								.showConfirmDialog(
										null,
										ConfigStringDecoder
												.decrypt(""),
										ConfigStringDecoder
												.decrypt(""),
										JOptionPane.YES_NO_OPTION);

						if (m_iOptionBeforeBackupDownload == 0) {
							CommonParam.m_IsBackupDownload = false;
							CommonParam.m_IsStartDownload = false;

							btnBackup
									.setText(ConfigStringDecoder
											.decrypt(""));
							btnStartDownload.setEnabled(true);
						}
					} else {
						btnBackup
								.setText(ConfigStringDecoder
										.decrypt(""));
						CommonParam.m_IsBackupDownload = true;
						CommonParam.m_IsStartDownload = false;
						btnStartDownload.setEnabled(false);
					}
				}

			};

			btnBackup.setAction(backupAction);
			btnBackup.setFont(new Font(ConfigStringDecoder
					.decrypt(""),
					Font.PLAIN, 13));
			btnBackup.setIcon(f_ObjBackupImageIconSelected);
			btnBackup.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnBackup.setHorizontalTextPosition(SwingConstants.CENTER);
			btnBackup.setToolTipText(ConfigStringDecoder
					.decrypt(""));

			btnBackup.getActionMap().put(
					ConfigStringDecoder
							.decrypt(""),
					backupAction);

			btnBackup.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key,
					ConfigStringDecoder
							.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

}
