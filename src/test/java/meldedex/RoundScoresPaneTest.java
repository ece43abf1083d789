/*
 * Drives RoundScoresPane's table for the example competition. Text is typed through the real cell
 * editor, key bindings are fired directly, and values are read back from both the table and the
 * pilots. Row 0 is a group header, so the first pilot is row 1.
 */
package meldedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

public class RoundScoresPaneTest
{
    private Competition competition;
    private RoundScoresPane pane;
    private JTable table;

    @Before
    public void openExample() throws IOException
    {
        // Each test reopens the file, so no test sees another test's times.
        competition = MeldeDex.open("competition.properties").getCompetition();
        pane = new RoundScoresPane(competition);
        table = pane.table;
    }

    private void type(int row, int col, String text)
    {
        // Going through the cell editor means the typed text is parsed the way a user's would be.
        table.editCellAt(row, col);
        ((JTextField)table.getEditorComponent()).setText(text);
        table.getCellEditor().stopCellEditing();
    }

    private void press(KeyStroke key)
    {
        // Runs the action bound to the key in the table's input map without needing keyboard
        // focus.
        Object name = table.getInputMap().get(key);
        table.getActionMap().get(name).actionPerformed(new ActionEvent(table, 0, name.toString()));
    }

    @Test
    public void aTypedTimeScoresTheRound()
    {
        // "4:30" is 270 seconds, and "2.15" must be read as 2:15 (135 seconds), since it scores
        // half of 270. "90" seconds is shown as 1:30 in column 2.
        type(1, 1, "4:30");
        type(2, 1, "2.15");
        type(3, 1, "90");

        assertEquals(270, competition.getCompetitor(0).getTaskTime(0, 0));
        assertEquals("1000.0", table.getValueAt(1, 3));
        assertEquals("500.0", table.getValueAt(2, 3));
        assertEquals("1:30", table.getValueAt(3, 2));
    }

    @Test
    public void typedSpeedTimesKeepTheirHundredths()
    {
        // Round index 3 keeps hundredths, so "20.4" shows as "20.40" and scores 2000/2040 × 1000 =
        // 980.4.
        pane.selectRound(3);
        type(1, 1, "20");
        type(2, 1, "20.4");
        type(3, 1, "25");

        assertEquals("20.40", table.getValueAt(2, 1));
        assertEquals("1000.0", table.getValueAt(1, 3));
        assertEquals("980.4", table.getValueAt(2, 3));
        assertEquals("800.0", table.getValueAt(3, 3));
    }

    @Test
    public void copiedTimesPasteIntoAnotherPilotsRow()
    {
        // Round index 1 has several time columns. Three times from the first pilot's row are
        // copied and pasted from column 1 of the second pilot's row. This gives him 30 + 45 + 60 =
        // 135 seconds, equal to the first pilot's total, so both score 1000.
        pane.selectRound(1);
        type(1, 1, "0:30");
        type(1, 2, "0:45");
        type(1, 3, "1:00");
        table.changeSelection(1, 1, false, false);
        table.changeSelection(1, 3, false, true);
        press(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        table.changeSelection(2, 1, false, false);
        press(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));

        Competitor carl = competition.getCompetitor(1);
        assertEquals(60, carl.getTaskTime(1, 2));
        assertEquals(135, carl.getTaskTotalTime(1));
        assertEquals("1000.0", table.getValueAt(2, 9));
    }

    @Test
    public void deleteClearsTimesAndPenalty()
    {
        type(1, 1, "4:30");
        type(1, 4, "100");
        // Selects columns 1 to 4 of the first pilot's row. Delete must reset the time to -1,
        // meaning not recorded, set the penalty to 0 and leave the score cell empty.
        table.changeSelection(1, 1, false, false);
        table.changeSelection(1, 4, false, true);
        press(KeyStroke.getKeyStroke("DELETE"));

        Competitor anna = competition.getCompetitor(0);
        assertEquals(-1, anna.getTaskTime(0, 0));
        assertEquals(0, anna.getPenalty(0));
        assertEquals("", table.getValueAt(1, 3));
    }

    @Test
    public void rowsShowGroupHeadersAndTheReflightGroup()
    {
        // Eva and Ida move to group 2 of round 0. The structure change rebuilds the rows with a
        // header before each group.
        competition.getCompetitor(2).setGroupNum(0, 2);
        competition.getCompetitor(4).setGroupNum(0, 2);
        pane.getTableModel().fireTableStructureChanged();
        table.changeSelection(3, 0, false, false);
        // Rows 3 to 6 cover Gustav, Karl, the group B header and Eva. Only the pilots join the
        // re-flight group, and they are listed in start order.
        table.changeSelection(6, 0, false, true);
        pane.includeSelectedPilotsToReflightGroup(true);

        String[] rows = {"A", "Anna Berg", "Carl Dahl", "Gustav Holm", "Karl Lund",
                         "B", "Eva Fink", "Ida Jung", "Re-flight", "Eva Fink", "Gustav Holm", "Karl Lund"};
        assertEquals(rows.length, table.getRowCount());
        for (int r = 0; r < rows.length; r++)
        {
            String name = (String)table.getValueAt(r, 0);
            if (rows[r].length() <= 1)
                assertEquals("#########   Group " + rows[r] + "  #########", name);
            else if (rows[r].equals("Re-flight"))
                assertEquals("########  Re-flight group  ######", name);
            else
                assertEquals(rows[r], name);
        }
    }

    @Test
    public void anAlesPenaltyIsStoredAndTakenOff()
    {
        // Round index 2: column 2 takes the 50 that is added to the score, and column 4 takes the
        // penalty. Anna is the only pilot with a time, so she gets 1000 + 50, less the 100
        // penalty.
        pane.selectRound(2);
        type(1, 1, "6:00");
        type(1, 2, "50");
        type(1, 4, "100");
        assertFalse(table.isCellEditable(1, 5));

        Competitor anna = competition.getCompetitor(0);
        assertEquals(100, anna.getPenalty(2));
        assertEquals("100", table.getValueAt(1, 4));
        assertEquals(1050.0 - 100, anna.calculateTotalScore(), 0.01);
    }
}
