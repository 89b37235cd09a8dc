/*
 * Runs HomeWindow.addFolderButtonAction for a click on the add-folder button. If that call throws,
 * it prints the trace and appends one log line to LogFile, made of two looked-up labels, two
 * separators and the exception message.
 */
package View;

import Logger.LogFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFolderListener
implements ActionListener {
    final HomeWindow homeWindow;

    AddFolderListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String logSource = ConfigStringDecoder.decryptString("");
        String addBtn = ConfigStringDecoder.decryptString("");
        try {
            this.homeWindow.addFolderButtonAction();
        }
        catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(String.valueOf(logSource) + ConfigStringDecoder.decryptString("") + addBtn + ConfigStringDecoder.decryptString("") + e.getMessage());
        }
    }
}
