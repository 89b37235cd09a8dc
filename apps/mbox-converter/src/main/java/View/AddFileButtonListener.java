/*
 * Runs HomeWindow.addFileButtonAction for a click on the add-file button. If that call throws, it
 * prints the trace and appends one log line to LogFile, made of two looked-up labels, two
 * looked-up separators and the exception message.
 */
package View;

import Logger.LogFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFileButtonListener
implements ActionListener {
    final HomeWindow homeWindow;

    AddFileButtonListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String logSource = StringLookupHelperAlt.decryptString("");
        String addBtn = StringLookupHelperAlt.decryptString("");
        try {
            this.homeWindow.addFileButtonAction();
        }
        catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(String.valueOf(logSource) + StringLookupHelperAlt.decryptString("") + addBtn + StringLookupHelperAlt.decryptString("") + e.getMessage());
        }
    }
}
