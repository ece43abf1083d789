/*
 * Wraps JTable around the given model and adds nothing of its own.
 */
package meldedex;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The program's table.
 */
public class MeldeDexTable extends JTable
{
    public MeldeDexTable(TableModel model)
    {
        super(model);
    }
}
