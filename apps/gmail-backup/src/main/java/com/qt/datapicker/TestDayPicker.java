/*
 * Demo window with a text field and a button: each click opens a DatePicker seeded from the
 * field's current text, and the chosen date comes back through ObservingTextField.update into the
 * field. An optional first argument picks the picker's language.
 */
package com.qt.datapicker;

import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;

public class TestDayPicker
{

    public static void main(String[] args)
    {
        System.out.println(StringDecryptor.decrypt(""));
        JFrame frame = new JFrame(StringDecryptor.decrypt(""));
        
        frame.getContentPane().setLayout(new FlowLayout());
        // 1. Définition des dimensions
        frame.setSize(300, 150);
  
        // 2. Centrage de la fenêtre
        java.awt.Dimension dimEcran = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the window: on a 1920 by 1080 screen the 300 by 150 frame lands at ((1920 - 300)
        // / 2, (1080 - 150) / 2) = (810, 465).
        frame.setLocation(
            (int) (dimEcran.getWidth() - frame.getWidth()) / 2,
            (int) (dimEcran.getHeight() - frame.getHeight()) / 2);  
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        // Final so the anonymous listener below can use it; it is also the picker's observer.
        final ObservingTextField field = new ObservingTextField();
        field.setColumns(10);
        field.setText("");
        field.setToolTipText(StringDecryptor.decrypt(""));
        frame.getContentPane().add(field);
        
        String language = null;
        if (args.length > 0)
        {
            language = args[0];
        }
        final Locale locale = getLocale(language);
        
        JButton button = new JButton(StringDecryptor.decrypt(""));
        frame.getContentPane().add(button);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                // A new picker is built on each click, so no selection state carries over between
                // clicks except through the field's text.
                DatePicker datePicker = new DatePicker(field,
                                                       locale);
                
                // date de sélection de départ
                datePicker.setSelectedDate(datePicker.parseDate(field.getText()));
                datePicker.start(field);
            }
        });
        // 4. Affichage
        frame.setVisible(true);
    }
    
    /**
     * Null or empty yields Locale.US; any other text becomes a language-only Locale, so "fr" gives
     * French with no country.
     */
    private static Locale getLocale(String language)
    {
        Locale locale = Locale.US;
        
        if (language != null && language.length() > 0)
        {
            return new Locale(language);
        }
        
        return locale;
    }
    
    
}
