package meldedex;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Copies table cells to the system clipboard and pastes them back, as text a spreadsheet reads:
 * cells split by tabs, rows by line breaks. Ctrl+C and Ctrl+V on the table do the same.
 */
public class ExcelAdapter
{
    private JTable table;

    public ExcelAdapter(JTable table)
    {
        this.table = table;
        // Bound in the table's focused input map, so the keys work only while the table has focus.
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EXCEL_COPY");
        table.getActionMap().put("EXCEL_COPY", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                copyAction();
            }
        });
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK), "EXCEL_PASTE");
        table.getActionMap().put("EXCEL_PASTE", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                pasteAction();
            }
        });
    }

    public void copyAction()
    {
        StringBuilder text = new StringBuilder();
        int[] cols = table.getSelectedColumns();
        for (int row : table.getSelectedRows())
        {
            for (int j = 0; j < cols.length; j++)
            {
                if (j > 0)
                    text.append('\t');
                text.append(table.getValueAt(row, cols[j]));
            }
            // Every row ends in a line break, the last one too.
            text.append('\n');
        }
        StringSelection selection = new StringSelection(text.toString());
        // StringSelection is also the clipboard owner passed here.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    /**
     * Writes the clipboard's rows and cells into the table from the first selected cell on,
     * skipping cells that are not editable or past the table's edge.
     */
    public void pasteAction()
    {
        int startRow = table.getSelectedRow();
        int startCol = table.getSelectedColumn();
        // Without a selected cell there is nowhere to start, so nothing is pasted.
        if (startRow < 0 || startCol < 0)
            return;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        String text;
        try
        {
            text = (String)clipboard.getData(DataFlavor.stringFlavor);
        }
        catch (UnsupportedFlavorException | IOException e)
        {
            // Clipboard content that is not text is ignored without a message.
            return;
        }
        // split drops trailing empty strings, so a final line break adds no empty row.
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++)
        {
            // The -1 limit keeps trailing empty cells, so they are written as empty text too.
            String[] cells = lines[i].split("\t", -1);
            for (int j = 0; j < cells.length; j++)
            {
                int row = startRow + i;
                int col = startCol + j;
                if (row < table.getRowCount() && col < table.getColumnCount() && table.isCellEditable(row, col))
                    table.setValueAt(cells[j], row, col);
            }
        }
    }
}
