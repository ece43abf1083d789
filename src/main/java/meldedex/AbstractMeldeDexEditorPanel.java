package meldedex;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Base of the editor panels: a table over the competition.
 */
public abstract class AbstractMeldeDexEditorPanel extends JPanel
{
    /**
     * Set by the subclasses; the methods here expect table to be non-null.
     */
    protected Competition competition;
    protected MeldeDexTable table;
    protected AbstractTableModel tableModel;

    public abstract AbstractTableModel getTableModel();

    /**
     * Commits a cell edit that is still open.
     */
    public void stopEditing()
    {
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
    }

    /**
     * Shows each line of a column name ("Total\nTime") on a line of its own in the header.
     */
    public void setMultilineTableHeaders()
    {
        // The header's height is measured on every column only where each has its own renderer.
        TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            String name = table.getColumnName(i).replace("\n", "<br>");
            // "Total\nTime" becomes "<html><center>Total<br>Time</center></html>".
            column.setHeaderValue("<html><center>" + name + "</center></html>");
            // Columns rebuilt from the model after a structure change lose these values, so call
            // this again then.
            column.setHeaderRenderer(renderer);
        }
    }
}
