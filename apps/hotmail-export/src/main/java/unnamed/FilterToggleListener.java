/*
 * Enables the two output buttons only while the filter check box is selected, and on every state
 * change resets the output hint and empties the chosen path.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FilterToggleListener implements ChangeListener {

    private MainHotmailDemo demo;

    FilterToggleListener(final MainHotmailDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void stateChanged(final ChangeEvent event) {
        this.demo.hintLabel
                .setText("<html>Select the output location. File Name will be auto generated.</html>");

        // The path is emptied so that the user has to pick the output location again after
        // toggling.
        this.demo.pathField.setText("");

        if (this.demo.filterCheckBox.isSelected()) {

            this.demo.outputButton.setEnabled(true);
            this.demo.secondaryButton.setEnabled(true);
        } else {
            this.demo.outputButton.setEnabled(false);
            this.demo.secondaryButton.setEnabled(false);

        }
    }

}
