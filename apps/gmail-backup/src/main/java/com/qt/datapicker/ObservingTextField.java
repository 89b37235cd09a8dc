/*
 * Shows the date chosen in an observed DatePicker: update receives the selected Calendar, formats
 * it with that picker and sets it as the field's text.
 */
package com.qt.datapicker;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextField;

class ObservingTextField extends JTextField implements Observer
{
    public void update(Observable observable, Object arg)
    {
        // The casts assume the notifier is a DatePicker and the argument a Calendar; anything else
        // throws ClassCastException.
        Calendar selectedDate = (Calendar) arg;
        DatePicker datePicker = ((DatePicker)observable);
        // affiche la date sélectionnée
        System.out.println(StringDecryptor.decrypt("") + datePicker.formatDate(selectedDate));
        
        setText(datePicker.formatDate(selectedDate));
    }
}
