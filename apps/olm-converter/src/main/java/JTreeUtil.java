import javax.swing.JTree;

/**
 * Expands or collapses every row of a tree.
 */
public class JTreeUtil {

	public static void setTreeExpandedState(JTree tree, boolean expanded) {
		if (expanded) {
			// Expanding a row adds rows below it, so the count is read again on every pass.
			for (int i = 0; i < tree.getRowCount(); i++) {
				tree.expandRow(i);
			}
		} else {
			// Collapsing from the bottom keeps the indexes of the rows above valid.
			for (int i = tree.getRowCount() - 1; i >= 0; i--) {
				tree.collapseRow(i);
			}
		}
	}
}
