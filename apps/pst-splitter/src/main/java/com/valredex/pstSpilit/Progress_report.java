/*
 * Builds an undecorated 564 by 294 dialog whose content is a white panel with a blue one-pixel
 * border and absolute positioning. The dialog keeps a reference to the main frame.
 */
package com.valredex.pstSpilit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.MatteBorder;

public class Progress_report extends JDialog {
	private PstToSpilit mf;
	private final JPanel contentpanel = new JPanel();

	/**
	 * Create the dialog.
	 */
	public Progress_report(PstToSpilit mf) {
		this.mf=mf;
		String center="";
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setIconImage(Toolkit.getDefaultToolkit().getImage("/128x128.png"));
		setBounds(100, 100, 564, 294);
		getContentPane().setLayout(new BorderLayout());
		contentpanel.setBackground(SystemColor.text);
		contentpanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.blue));
		getContentPane().add(contentpanel, BorderLayout.CENTER);
		contentpanel.setLayout(null);

		// The bar label is created hidden, with an animated image loaded from the classpath.
		JLabel label_3Bar = new JLabel("");
		label_3Bar.setBackground(new Color(240, 248, 255));
		label_3Bar.setBounds(10, 220, 544, 23);
		label_3Bar.setVisible(false);
		label_3Bar.setIcon(new ImageIcon(PstToSpilit.class.getResource("/bar.gif")));
	}

	/**
	 * Leaves the dialog with Swing defaults and no frame reference.
	 */
	public Progress_report() {}

}
