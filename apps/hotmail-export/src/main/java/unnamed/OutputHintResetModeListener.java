package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the output location hint and path when an option changes.
 */
final class OutputHintResetModeListener implements ActionListener {
    private MainHotmailDemo demo;

    /**
     * Constructor
     */
    OutputHintResetModeListener(final MainHotmailDemo demo) {
        this.demo = demo;
    }

    /**
     * Restores the output hint text and clears the selected path.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {

        this.demo.hintLabel
                .setText("<html>Select the output location. File Name will be auto generated.</html>");

        // Clearing the path forces the user to select the output location again after this option
        // changes.
        this.demo.pathField.setText("");
    }

}
