/*
 * Builds a bordered panel with a title row above a content area. The title is a white-text JLabel
 * with an optional icon, placed on a JTitlePanel$GradientPanel created with black. The content
 * component is wrapped in a panel with 4 pixels of padding on each side. Both inner panels go into
 * this panel's BorderLayout, and setTitle later changes only the label.
 */
package com.toedter.components;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JTitlePanel extends JPanel {
    private static final long serialVersionUID = 9104873267039717087L;
    protected JPanel northPanel;
    protected JLabel label;

    public JTitlePanel(String title, Icon icon, JComponent contentComponent, Border border) {
        setLayout(new BorderLayout());
        label = new JLabel(title, icon, JLabel.LEADING);
        label.setForeground(Color.white);

        JTitlePanel$GradientPanel titelPanel = new JTitlePanel$GradientPanel(Color.black);

        titelPanel.setLayout(new BorderLayout());
        titelPanel.add(label, LocaleEditor$JLocaleChooserBeanInfo.e(""));
        // Without an icon, the title row gets 3 pixels of padding above and below instead of 2.
        int topSpace = 2;
        if (icon == null) {
            topSpace++;
        }
        titelPanel.setBorder(BorderFactory.createEmptyBorder(topSpace, 4, topSpace, 1));
        add(titelPanel, LocaleEditor$JLocaleChooserBeanInfo.e(""));

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(contentComponent, LocaleEditor$JLocaleChooserBeanInfo.e(""));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        add(contentPanel, LocaleEditor$JLocaleChooserBeanInfo.e(""));
        // A caller's border is placed outside the gray line, so the gray line is always innermost;
        // null gives the gray line alone.
        if (border == null) {
            setBorder(BorderFactory.createLineBorder(Color.gray));
        } else {
            setBorder(BorderFactory.createCompoundBorder(border, BorderFactory
                    .createLineBorder(Color.gray)));
        }
    }

    /**
     * This replaces both the text and the icon, so passing null removes the icon. The title
     * padding chosen in the constructor from the first icon is not recomputed.
     */
    public void setTitle(String title, Icon icon) {
        label.setText(title);
        label.setIcon(icon);
    }

}
