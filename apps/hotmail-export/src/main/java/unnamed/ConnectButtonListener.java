package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * ConnectButtonListener class to process button event of connect button.
 */
final class ConnectButtonListener implements ActionListener {

    MainHotmailDemo demo;
    private final JComboBox folderBox;

    /**
     * Constructor.
     * 
     * @param demo
     * @param folderBox
     */
    ConnectButtonListener(final MainHotmailDemo demo, final JComboBox folderBox) {
        this.demo = demo;
        this.folderBox = folderBox;
    }

    /**
     * It just fires the thread on action.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Each click starts a new thread, which keeps the network login off the event dispatch
        // thread. Repeated clicks start repeated connections.
        new ConnectThread(this, this.folderBox).start();
    }

}
