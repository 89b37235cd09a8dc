package com.qt.datapicker;

import java.awt.Component;
import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * Lets the user pick a date in a small dialog and tells its observer the date picked.
 */
public class DatePicker extends Observable {
	private final DateFormat format;
	private Calendar selectedDate = Calendar.getInstance();

	public DatePicker(Observer observer, Locale locale) {
		addObserver(observer);
		format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
	}

	public String formatDate(Calendar date) {
		return date == null ? "" : format.format(date.getTime());
	}

	/** The date the text names, or today when the text names none. */
	public Calendar parseDate(String text) {
		Calendar date = Calendar.getInstance();
		try {
			date.setTime(format.parse(text));
		} catch (ParseException | NullPointerException e) {
			// today
		}
		return date;
	}

	public void setSelectedDate(Calendar date) {
		selectedDate = date;
	}

	public Calendar getSelectedDate() {
		return selectedDate;
	}

	/** Shows the dialog next to the component; OK hands the date to the observers. */
	public void start(Component anchor) {
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(anchor));
		dialog.setModal(true);
		JSpinner spinner = new JSpinner(new SpinnerDateModel(selectedDate.getTime(), null, null, Calendar.DAY_OF_MONTH));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			Calendar date = Calendar.getInstance();
			date.setTime((java.util.Date) spinner.getValue());
			selectedDate = date;
			setChanged();
			notifyObservers(date);
			dialog.dispose();
		});
		dialog.getContentPane().add(spinner, BorderLayout.CENTER);
		dialog.getContentPane().add(ok, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(anchor);
		dialog.setVisible(true);
	}
}
