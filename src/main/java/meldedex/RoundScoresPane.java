/*
 * Builds the score-entry screen for one round of a competition: a round spinner and a task label
 * sit above a table that lists each flight group as a banner row followed by its pilots' rows,
 * with a re-flight block last when that group has pilots. The inner table model derives its column
 * layout from the selected task in fireTableStructureChanged. It lazily maps table rows to
 * competitors and group numbers, and writes edited times and penalties straight into the
 * Competitor objects for the selected round. Changing the round, editing a cell and using the
 * right-click menu all route back through that model, so every other method here shares the column
 * index fields and row caches it resets. The popup menu also moves pilots between groups, toggles
 * re-flight membership, prints score cards and regenerates groups, then tells the competition it
 * changed.
 */
package meldedex;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows whichever round is the competition's selected round; the spinner and selectRound change
 * that index and then rebuild the table, while the table model reads the index again on each call.
 */
public class RoundScoresPane extends AbstractMeldeDexEditorPanel
{
    /**
     * Holds the 1-based round number; configurePanel rebuilds its model with the range 1 to the
     * number of rounds, and each change calls roundChanged.
     */
    private JSpinner taskSelectSpinner;
    /**
     * Shows the selected task's description, refreshed by configurePanel after every structure
     * change.
     */
    private JLabel taskDescription;
    /**
     * roundChanged resets its viewport to the origin after each round switch.
     */
    JScrollPane scrollPane;
    
    // Column clicked on (used in handling ENTER key)
    protected int clickedCol;
    /**
     * Built once, on the first popup, by showPopupMenu; the item fields below are kept so that
     * their enabled state can be set again each time the menu opens.
     */
    private JPopupMenu popupMenu;
    private JMenuItem menuItemMovePilotsToGroup;
    private JMenuItem menuItemAddPilotsToReflight;
    private JMenuItem menuItemRemovePilotsFromReflight;
    private JMenuItem menuItemRegroupPilotsSeeded;
    private JMenu menuPrintCards;
    /**
     * Supplies the clipboard copy and paste actions behind the popup's Copy and Paste items.
     */
    private ExcelAdapter excelAdapter;
    private JMenuItem copyMenuItem;
    private JMenuItem pasteMenuItem;
    
    // Column indexes
    private int NAME_COL = 0;
    /**
     * The model's fireTableStructureChanged recomputes these indexes from the selected task; with
     * three flights the columns are 0 name, 1 to 3 times, 4 total, 5 score, 6 penalty and 7 an
     * empty filler, so nColumns is 8.
     */
    private int nColumns;
    /**
     * Set to -1 for landing-scored tasks with two flights; no column index matches -1, so no
     * column is treated as the total in that case.
     */
    private int SUM_COL;
    private int SCORE_COL;
    private int PENALTY_COL;
    
    /**
     * Scores appear with exactly one decimal and no grouping separators, so 1000 reads as 1000.0;
     * the settings are applied at the end of the constructor.
     */
    private NumberFormat scoreFormatter = NumberFormat.getNumberInstance();
    /**
     * Formats whole seconds and landing values whenever the task is not a speed task.
     */
    private NumberFormat timeFormatter = NumberFormat.getIntegerInstance();
    /**
     * Speed times are stored in hundredths and shown with two decimals after multiplying by 0.01,
     * so a stored 1234 reads 12.34.
     */
    private NumberFormat speedFormatter = NumberFormat.getNumberInstance();

    /**
     * Builds the controls, binds DELETE and ENTER, and installs mouse handling; the competition is
     * assigned first because the model's first fireTableStructureChanged reads its selected task.
     */
    public RoundScoresPane(Competition competition)
    {
        this.competition = competition;

        // Font for various UI components
        Font font = new Font("serif", Font.BOLD, 18);

        // Add task selection panel
        taskSelectSpinner = new JSpinner();
        // Every spinner change, whether typed, stepped or set through selectRound, switches the
        // table to that round.
        taskSelectSpinner.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                roundChanged();
            }
        });
        JLabel taskSelectLabel = new JLabel("Round:");
        taskSelectLabel.setFont(font);
        
        taskDescription = new JLabel();
        taskDescription.setFont(font);
        
        // Create the scores table and populate from the Competition object.
        tableModel = new RoundScoresTableModel();
        table = new MeldeDexTable(tableModel);
        table.setColumnSelectionAllowed(true);
        // Auto-resize is off so that columns keep the widths set in configurePanel and the
        // always-shown horizontal scroll bar handles overflow.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrollPane = new JScrollPane(table);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // nColumns starts at 0, so this first call computes the column layout and runs
        // configurePanel; it has to come after the table exists because configurePanel sizes the
        // table's columns and sets the spinner model.
        tableModel.fireTableStructureChanged();
        
        excelAdapter = new ExcelAdapter(table);
        // DELETE clears every editable selected cell through deleteSelectedScores, the same as
        // typing an empty value into each one.
        table.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "DELETE_SCORES");
        table.getActionMap().put("DELETE_SCORES", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                deleteSelectedScores(); 
            }
        });

        // The round label, spinner and task description share the top row; the table below spans
        // all three grid columns and takes all spare space.
        setLayout(new GridBagLayout());
        add(taskSelectLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, new Insets(10, 15, 10, 0), 0, 0));
        add(taskSelectSpinner, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, new Insets(10, 5, 10, 10), 0, 0));
        add(taskDescription, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, 0, new Insets(10, 15, 10, 10), 0, 0));
        add(scrollPane, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 3, 3), 0, 0));

        // Handle Enter key and move to the next row within the same column
        table.getInputMap().put( KeyStroke.getKeyStroke("ENTER"), "ENTER_PRESSED");
        // Moves down one row in the column last clicked and opens that cell for editing, so a
        // column of flight times can be typed top to bottom. It does nothing until a column other
        // than the name column has been clicked, because clickedCol is 0 at first and -1 after
        // running off the end.
        table.getActionMap().put("ENTER_PRESSED", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (clickedCol > 0)
                {
                    int selRow = table.getSelectedRow();
                    int selCol = table.getSelectedColumn();
                    if (selRow < 0 || selCol < 0)
                        return;
                    
                    // If the selection has moved left of the remembered column, the remembered
                    // column follows it; after clicking column 3 and then editing column 2, Enter
                    // continues down column 2.
                    if (clickedCol != -1 && selCol < clickedCol)
                        clickedCol = selCol;
                    
                    // Stop editing any cell before starting a new edit
                    if (table.isEditing())
                    {
                        // Commits the open edit so its value goes through setValueAt before the
                        // selection moves; the editor is then removed so editCellAt can start a
                        // fresh one.
                        table.getCellEditor().stopCellEditing();
                        table.removeEditor();
                    }
                    selRow++;
                    if (selRow < table.getRowCount())
                    {
                        table.setRowSelectionInterval(selRow, selRow);
                        table.setColumnSelectionInterval(clickedCol, clickedCol);
                        table.editCellAt(selRow, clickedCol);
                    }
                    else
                    {
                        // Past the last row the remembered column is dropped, so further Enter
                        // presses do nothing until a column is clicked again.
                        clickedCol = -1;
                    }
                }      
            }
        });
        
        // Handle mouse events:
        //   -- right click should popup a menu with clipboard and group operations
        //   -- left click records the clicked column
        table.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // A plain click remembers the column for the Enter handling; a popup-trigger click
                // leaves it unchanged.
                if (!e.isPopupTrigger())
                {
                    RoundScoresPane.this.clickedCol = table.columnAtPoint(e.getPoint());
                }
            }
               
            // Some systems give the popup trigger on the press, others on the release.
            @Override
            public void mousePressed(MouseEvent e)
            {
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                if(e.isPopupTrigger())
                {
                    Point p = e.getPoint();
                    int rowNumber = table.rowAtPoint(p);
                    int[] selRows = table.getSelectedRows();
                    boolean clickedInSelection = false;
                    for (int i = 0; i < selRows.length; i++)
                    {
                        if (rowNumber == selRows[i])
                        {
                            clickedInSelection = true;
                            break;
                        }
                    }
                    // Right-clicking outside the current selection replaces it with the single
                    // clicked cell, so the menu acts on that pilot; right-clicking inside keeps a
                    // multi-row selection intact.
                    if (!clickedInSelection)
                    {
                        table.clearSelection();
                        table.getSelectionModel().setSelectionInterval(rowNumber, rowNumber);
                        int colNumber = table.columnAtPoint(p);
                        table.changeSelection(rowNumber, colNumber, false, false);
                    }
                    // The clicked row, not the whole selection, decides whether the re-flight
                    // items are offered.
                    showPopupMenu(e, rowNumber);
                }
            }
        });
        
        // Scores get one fixed decimal and speed times two; the time formatter keeps its integer
        // defaults.
        scoreFormatter.setMinimumFractionDigits(1);
        scoreFormatter.setMaximumFractionDigits(1);
        scoreFormatter.setGroupingUsed(false);
        speedFormatter.setMinimumFractionDigits(2);
        speedFormatter.setMaximumFractionDigits(2);
    }

    /**
     * Writes an empty string into every editable cell of the selected rows and columns; setValueAt
     * turns that into -1 for a flight time, which shows blank, and 0 for a penalty. Banner rows
     * and the name, total and score columns are skipped because isCellEditable rejects them.
     */
    protected void deleteSelectedScores()
    {
        int[] rows = table.getSelectedRows();
        if (rows.length == 0)
            return;
        
        int[] cols = table.getSelectedColumns();
        
        // Each cell goes through setValueAt on its own, so the table data is refreshed once per
        // cleared cell.
        for (int i = 0; i < rows.length; i++)
        {
            for (int j = 0; j < cols.length; j++)
            {
                int row = rows[i];
                int col = cols[j];
                if (tableModel.isCellEditable(row, col))
                    tableModel.setValueAt("", row, col);
            }
        }
    }

    /**
     * Builds the context menu on the first call only; on every call it sets each item's enabled
     * state from the current selection and the clicked row, then shows the menu at the mouse
     * position.
     */
    protected void showPopupMenu(MouseEvent e, int clickedRowIndex)
    {
        if(popupMenu == null)
        {
            popupMenu = new JPopupMenu();

            copyMenuItem = new JMenuItem(new AbstractAction("Copy")
            {
                    @Override
                    public void actionPerformed (ActionEvent event)
                    {
                        excelAdapter.copyAction();
                    }
            });
            copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
            popupMenu.add(copyMenuItem);

            pasteMenuItem = new JMenuItem(new AbstractAction("Paste")
            {
                    @Override
                    public void actionPerformed (ActionEvent event)
                    {
                        excelAdapter.pasteAction();
                    }
            });
            pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
            popupMenu.add(pasteMenuItem);

            menuItemMovePilotsToGroup = new JMenuItem(new AbstractAction("Move selected pilots to another group")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    showMovePilotsToAnotherGroupDlg();
                }
            });
            popupMenu.add(menuItemMovePilotsToGroup);
            
            menuItemAddPilotsToReflight = new JMenuItem(new AbstractAction("Add selected pilots to the re-flight group")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    includeSelectedPilotsToReflightGroup(true);
                }
            });
            popupMenu.add(menuItemAddPilotsToReflight);

            menuItemRemovePilotsFromReflight = new JMenuItem(new AbstractAction("Remove selected pilots from the re-flight group")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    includeSelectedPilotsToReflightGroup(false);
                }
            });
            popupMenu.add(menuItemRemovePilotsFromReflight);
            
            // Card printing comes in two variants, all rounds or just the selected round and
            // group, each offered at 8, 6, 4 or 2 cards per page.
            menuPrintCards = new JMenu("Print score cards for the selected pilot(s)");
            popupMenu.add(menuPrintCards);
            JMenu printAllRoundCardsMenu = new JMenu("All rounds");
            menuPrintCards.add(printAllRoundCardsMenu);
            
            printAllRoundCardsMenu.add(new JMenuItem(new AbstractAction("8 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsAllScoreCards(8);
                }
            }));
            printAllRoundCardsMenu.add(new JMenuItem(new AbstractAction("6 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsAllScoreCards(6);
                }
            }));
            printAllRoundCardsMenu.add(new JMenuItem(new AbstractAction("4 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsAllScoreCards(4);
                }
            }));
            printAllRoundCardsMenu.add(new JMenuItem(new AbstractAction("2 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsAllScoreCards(2);
                }
            }));

            JMenu printSelectedGroupCardsMenu = new JMenu("Selected round/group only");
            menuPrintCards.add(printSelectedGroupCardsMenu);
            printSelectedGroupCardsMenu.add(new JMenuItem(new AbstractAction("8 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsScoreCards(8);
                }
            }));
            printSelectedGroupCardsMenu.add(new JMenuItem(new AbstractAction("6 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsScoreCards(6);
                }
            }));
            printSelectedGroupCardsMenu.add(new JMenuItem(new AbstractAction("4 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsScoreCards(4);
                }
            }));
            printSelectedGroupCardsMenu.add(new JMenuItem(new AbstractAction("2 cards per page")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    printSelectedPilotsScoreCards(2);
                }
            }));
            
            menuItemRegroupPilotsSeeded = new JMenuItem(new AbstractAction("Re-generate flight groups for this round...")
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    regenerateGroupsDlg();
                }
            });
            popupMenu.add(menuItemRegroupPilotsSeeded);
        }
        
        // Selected banner rows do not count, because getSelectedPilotList skips rows that have no
        // pilot.
        boolean pilotsSelected = getSelectedPilotList().size() > 0;
        // Group numbers are negative only for rows in the re-flight block, so this tests the
        // right-clicked row rather than the whole selection.
        boolean clickedInReflightGroup = ((RoundScoresTableModel)tableModel).groupNumberForRow(clickedRowIndex) < 0;
        // Rounds before the competition's done-round count count as flown; pilots can be added to
        // a re-flight only in a flown round, and groups can be regenerated only for a round not
        // yet flown.
        boolean roundFlown = competition.getSelectedRoundIndex() < competition.getDoneRoundCount();
        
        menuItemMovePilotsToGroup.setEnabled(pilotsSelected && !clickedInReflightGroup);
        menuItemAddPilotsToReflight.setEnabled(pilotsSelected && !clickedInReflightGroup && roundFlown);
        menuItemRemovePilotsFromReflight.setEnabled(pilotsSelected && clickedInReflightGroup);
        menuPrintCards.setEnabled(pilotsSelected);
        // Paste is offered whenever the system clipboard holds any contents, whatever their
        // format.
        pasteMenuItem.setEnabled(Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this) != null);
        
        menuItemRegroupPilotsSeeded.setEnabled(!roundFlown);

        popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Marks or unmarks every selected pilot for the selected round's re-flight group. The
     * structure is refreshed, not just the data, because the row count includes the re-flight
     * pilots, so rows appear or vanish and both row caches must be rebuilt.
     */
    protected void includeSelectedPilotsToReflightGroup(boolean include)
    {
        ArrayList<Competitor> selPilots = getSelectedPilotList();
        if (selPilots.size() == 0)
            return;
        
        int roundIndex = competition.getSelectedRoundIndex();
        
        for (Competitor pilot : selPilots)
        {
            pilot.includeInReflightGroup(roundIndex, include);
        }
        tableModel.fireTableStructureChanged();
    }

    /**
     * Collects the competitors behind the selected rows in selection order; banner rows map to no
     * pilot and are skipped, so the list is empty when only banners are selected.
     */
    private ArrayList<Competitor> getSelectedPilotList()
    {
        ArrayList<Competitor> pilots = new ArrayList<Competitor>();
        
        int[] selRows = table.getSelectedRows();
        if (selRows.length == 0)
            return pilots;
        
        for (int i = 0; i < selRows.length; i++)
        {
            int row = selRows[i];
            Competitor pilot = ((RoundScoresTableModel)tableModel).rowToPilotMap().get(row);
            if (pilot != null)
                pilots.add(pilot);
        }
        return pilots;
    }

    /**
     * Asks for one target group and assigns it to every selected pilot for the selected round. In
     * letter mode the entry is first converted with Competition.groupLetterToNumber and refused if
     * the result is 0 or below; in every mode a final number outside 1 to 10 is refused with a
     * message and nothing changes.
     */
    private void showMovePilotsToAnotherGroupDlg()
    {
        ArrayList<Competitor> selPilots = getSelectedPilotList();
        if (selPilots.size() == 0)
            return;
        
        JPanel panel = new JPanel();
        String msg = "Enter new group (A,B,C,...):  ";
        if (!competition.useLetterGroupNames())
            msg = "Enter new group (1,2,3,...):  ";
        JLabel lbl = new JLabel(msg);
        JTextField txtField = new JTextField();
        txtField.setColumns(4);
        panel.add(lbl);
        panel.add(txtField);

        int reply = JOptionPane.showConfirmDialog(this, panel,
                "Move selected pilot(s) to a new group",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (reply != JOptionPane.OK_OPTION)
        {
            return;
        }
        
        // An empty or all-blank entry is treated like Cancel.
        String txt = txtField.getText().trim();
        if (txt.length() == 0)
            return;
        
        int groupNumber = -1;
        if (competition.useLetterGroupNames())
        {
            groupNumber = Competition.groupLetterToNumber(txt);
            if (groupNumber <= 0)
            {
                JOptionPane.showMessageDialog(this,
                        "Invalid entry for group name.\n"
                        + "Please enter one of A,B,C,D,E,F,G,H,I,J",
                        "Invalid entry", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        
        // The parse runs in both modes: in letter mode a letter fails to parse and keeps its
        // converted number, while in number mode a failed parse leaves -1, which the range check
        // below refuses.
        try
        {
            groupNumber = Integer.parseInt(txt);
        }
        catch (NumberFormatException e)
        {
            
        }
        
        if (groupNumber < 1 || groupNumber > 10)
        {
            JOptionPane.showMessageDialog(this,
                    "Invalid entry for group number.\n"
                    + "Please enter one of 1,2,3,4,5,6,7,8,9,10",
                    "Invalid entry", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        int roundIndex = competition.getSelectedRoundIndex();
        for (Competitor pilot : selPilots)
        {
            pilot.setGroupNum(roundIndex, groupNumber);
        }

        // Marks the competition as modified and notifies its change listeners.
        competition.setChangesMade(true);
        competition.fireChangeEvent();
    }

    /**
     * Print all score cards for all rounds for all selected pilots
     */
    private void printSelectedPilotsAllScoreCards(int nCardsPerPage)
    {
        ArrayList<Competitor> selPilots = getSelectedPilotList();
        if (selPilots.size() == 0)
            return;
        PrintUtils.printScoreCardsSelectedPilot(selPilots, nCardsPerPage);
    }

    /**
     * Print Score cards for the selected task and group, for all selected pilots
     */
    private void printSelectedPilotsScoreCards(int nCardsPerPage)
    {
        // pilots and groupList are parallel lists, and index i of groupList holds the group of the
        // row that supplied pilot i, -1 for a re-flight row; a pilot selected both in a regular
        // group and in the re-flight block is therefore printed once for each.
        ArrayList<Competitor> pilots = new ArrayList<Competitor>();
        ArrayList<Integer> groupList = new ArrayList<Integer>();

        int[] selRows = table.getSelectedRows();
        if (selRows.length == 0)
            return;
        
        for (int i = 0; i < selRows.length; i++)
        {
            int row = selRows[i];
            Competitor pilot = ((RoundScoresTableModel)tableModel).rowToPilotMap().get(row);
            if (pilot != null)
            {
                pilots.add(pilot);
                groupList.add(((RoundScoresTableModel)tableModel).groupNumberForRow(row));
            }
        }
        
        PrintUtils.printScoreCardsSelectedPilotTaskGroup(pilots,
                competition.getSelectedRoundIndex(), groupList, nCardsPerPage);
    }

    /**
     * Asks for a group count and a placement rule, then rewrites every competitor's group for the
     * selected round. The count must be 1 to 20 and no more than the number of competitors, and a
     * refused entry shows a message and returns without changes. A single group puts everyone in
     * group 1 whatever rule is picked; otherwise pilots are spread at random or in contiguous
     * blocks ordered by total score.
     */
    private void regenerateGroupsDlg()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        
        JPanel panel = new JPanel(new GridBagLayout());
        String msg = "Enter number of groups:  ";
        JLabel lbl = new JLabel(msg);
        JTextField txtNumGroups = new JTextField();
        // The prompt starts at the competition's current maximum group count.
        txtNumGroups.setText(String.valueOf(competition.getMaxGroupCount()));
        txtNumGroups.setColumns(4);
        panel.add(lbl);
        panel.add(txtNumGroups);

        int row = 0;
        mainPanel.add(panel, new GridBagConstraints(0, row++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));

        JRadioButton radioRandomGroups = new JRadioButton("Random pilot assignment");
        JRadioButton radioSortedGroups = new JRadioButton("Sort by the total scores, best at the top");
        JRadioButton radioSortedGroups2 = new JRadioButton("Sort by the total scores, best at the bottom");
        ButtonGroup group2 = new ButtonGroup();
        group2.add(radioRandomGroups);
        group2.add(radioSortedGroups);
        group2.add(radioSortedGroups2);
        radioRandomGroups.setSelected(false);
        radioSortedGroups.setSelected(false);
        // Best-at-the-bottom is the preselected rule.
        radioSortedGroups2.setSelected(true);
        mainPanel.add(radioRandomGroups, new GridBagConstraints(0, row++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 0, 0));
        mainPanel.add(radioSortedGroups, new GridBagConstraints(0, row++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        mainPanel.add(radioSortedGroups2, new GridBagConstraints(0, row++, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 20, 5), 0, 0));

        int reply = JOptionPane.showConfirmDialog(this, mainPanel,
                "Re-generate flight groups for this round",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        
        if (reply != JOptionPane.OK_OPTION)
            return;
        
        if (txtNumGroups.getText().trim().length() == 0)
        {
            return;
        }
        
        // Unparsable text keeps -1 and so fails the range check below.
        int numGroups = -1;
        try
        {
            numGroups = Integer.parseInt(txtNumGroups.getText().trim());
        }
        catch (NumberFormatException e1)
        {
            
        }
        
        if (numGroups < 1 || numGroups > 20)
        {
            JOptionPane.showMessageDialog(this,
                    String.format("Invalid entry for the number of groups: \"%s\"\nEnter an integer in the range 1...%d",
                            txtNumGroups.getText(), 20),
                    "Invalid Entry", JOptionPane.ERROR_MESSAGE);
            txtNumGroups.setText(String.valueOf(competition.getMaxGroupCount()));
            return;
        }
        
        if (numGroups > competition.getCompetitorCount())
        {
            JOptionPane.showMessageDialog(this,
                    String.format("Number of groups cannot be above the number of pilots! (%s > %d)",
                            txtNumGroups.getText(), competition.getCompetitorCount()),
                    "Invalid Entry", JOptionPane.ERROR_MESSAGE);
            txtNumGroups.setText(String.valueOf(competition.getMaxGroupCount()));
            return;
        }

        int pilotCount = competition.getCompetitorCount();
        // Works on a new list holding the competitors, so shuffling or sorting does not reorder
        // the competition's own list.
        List<Competitor> pilots = new ArrayList<Competitor>(competition.getCompetitorList());
        int selectedRoundIndex = competition.getSelectedRoundIndex();
        
        if (numGroups == 1)
        {
            for (int c = 0; c < pilotCount; c++)
            {
                competition.getCompetitor(c).setGroupNum(selectedRoundIndex, 1);
            }
        }
        else if (radioRandomGroups.isSelected())
        {
            // Shuffles both the group order and the pilots, then deals groups round-robin. With 7
            // pilots, 3 groups and a shuffled order of 2, 3, 1, the pilots get 2, 3, 1, 2, 3, 1,
            // 2, so group sizes differ by at most one and the first groups in shuffled order take
            // the extra pilots.
            List<Integer> groups = new ArrayList<Integer>();
            for (int i = 1; i <= numGroups; i++)
                groups.add(i);
            
            Collections.shuffle(groups);
            Collections.shuffle(pilots);
            int j = 0;
            for (int i = 0; i < pilots.size(); i++)
            {
                pilots.get(i).setGroupNum(selectedRoundIndex, groups.get(j++));
                if (j >= numGroups)
                    j = 0;
            }
        }
        else
        {
            // The comparator reads the radio button on each comparison: best-at-the-top sorts
            // total scores from high to low, otherwise from low to high. Equal totals compare as 0
            // and Collections.sort is stable, so tied pilots keep their order from the competitor
            // list.
            Collections.sort(pilots, new Comparator<Competitor>()
            {
                @Override
                public int compare(Competitor o1, Competitor o2)
                {
                    if (radioSortedGroups.isSelected())
                    {
                    if (o1.calculateTotalScore() > o2.calculateTotalScore())
                        return -1;
                    else
                    if (o1.calculateTotalScore() < o2.calculateTotalScore())
                        return 1;
                    else
                        return 0; 
                    }
                    else
                    {
                        if (o1.calculateTotalScore() < o2.calculateTotalScore())
                            return -1;
                        else
                        if (o1.calculateTotalScore() > o2.calculateTotalScore())
                            return 1;
                        else
                            return 0; 
                    }
                }
            });

            // Cuts the sorted list into contiguous blocks: each group takes the remaining pilots
            // divided by the groups still to fill, rounded down, and the last group takes all that
            // remain. For 10 pilots in 3 groups, group 1 gets 10/3 = 3, group 2 gets 7/2 = 3 and
            // group 3 the last 4, so any larger groups come last.
            int pilotIndex = 0;
            for (int group = 1; group <= numGroups; group++)
            {
                int groupSize = (pilotCount - pilotIndex) / (numGroups - group + 1);
                if (group == numGroups)
                    groupSize = pilotCount - pilotIndex;
                
                for (int i = 0; i < groupSize; i++)
                {
                    pilots.get(pilotIndex++).setGroupNum(selectedRoundIndex, group);
                }
            }
        }
        competition.setChangesMade(true);
        competition.fireChangeEvent();
    }
    
    /**
     * Get the Swing TableModel component for this panel's table.
     * @return the table model component
     */
    @Override
    public AbstractTableModel getTableModel()
    {
        return tableModel;
    }
    
    /**
     * Resyncs the controls with the competition after every structure change: spinner range and
     * value, task description, column widths and the two-row headers. It runs from the model's
     * fireTableStructureChanged, once the new columns exist.
     */
    private void configurePanel()
    {
        taskSelectSpinner.setModel(new SpinnerNumberModel(competition.getSelectedRoundIndex() + 1,
                                                          1, competition.getNumberOfRounds(), 1));
        taskDescription.setText(competition.getSelectedTask().getDescription());

        // First column is wider
        table.getColumnModel().getColumn(0).setMinWidth(200);
        table.getColumnModel().getColumn(0).setPreferredWidth(200);
        
        // Columns 1 to nColumns-2, which hold the flights, total, score and penalty, get a fixed
        // 65 pixels.
        for (int i = 1; i <= tableModel.getColumnCount() - 2; i++)
        {
            table.getColumnModel().getColumn(i).setMinWidth(65);
            table.getColumnModel().getColumn(i).setPreferredWidth(65);
        }
        
        // The empty last column takes a large preferred width, padding the grid to the right of
        // the penalty column.
        table.getColumnModel().getColumn(tableModel.getColumnCount()-1).setPreferredWidth(2000);
        
        // Two-row headers for the model attributes
        setMultilineTableHeaders(); 
    }

    /**
     * Switches the competition to the spinner's round and rebuilds the columns and rows for that
     * round's task.
     */
    public void roundChanged()
    {
        // Editing ends before the index changes, because setValueAt writes into whichever round is
        // selected at the moment it runs.
        stopEditing();
        int roundNumber = Integer.parseInt(taskSelectSpinner.getValue().toString());
        competition.setSelectedRoundIndex(roundNumber - 1);
        tableModel.fireTableStructureChanged();
        // Scrolls back to the top-left so the first group's banner is visible after the switch.
        scrollPane.getViewport().setViewPosition(new Point(0, 0));
    }

    /**
     * Takes a 0-based round index and shows it as the 1-based spinner value. Setting the model
     * raises the spinner's change event only when the value differs, so the explicit roundChanged
     * call also refreshes the table when the spinner already showed that round.
     */
    public void selectRound(int roundIndex)
    {
        taskSelectSpinner.getModel().setValue(Integer.valueOf(roundIndex + 1));
        roundChanged();
    }
       
    /**
     * Presents the selected round as banner rows and pilot rows. loadTableData builds the two row
     * caches together; structure changes clear both, data changes clear only the pilot map, and
     * the next rowToPilotMap call rebuilds both.
     */
    private class RoundScoresTableModel extends AbstractTableModel
    {
        /**
         * Maps row index to competitor for pilot rows only; banner rows have no entry and get
         * returns null for them, which is how the methods here tell banners from pilots.
         */
        private HashMap<Integer, Competitor> rowToPilotMap;
        /**
         * Holds the group number of every row, banners included, indexed by row; -1 marks the
         * re-flight block.
         */
        private ArrayList<Integer> groupNumberList;
        
        @Override
        public void fireTableStructureChanged()
        {
            // Recomputes the column layout from the selected task before notifying the table:
            // name, one column per flight, total time, score, penalty and an empty filler.
            Task task = competition.getSelectedTask();
            int nFlights = task.getNumFlights();
            nColumns = nFlights + 5;
            SUM_COL = nFlights + 1;
            SCORE_COL = nFlights + 2;
            PENALTY_COL = nFlights + 3;
            
            // Landing scored tasks with one flight and the landing
            // hide the total time column
            if (task.hasLandingScore() && nFlights == 2)
            {
                // Dropping the total column shifts score and penalty one place left; with two
                // flights the columns become 0 name, 1 and 2 flights, 3 score, 4 penalty and 5
                // filler, with nColumns 6.
                nColumns--;
                SUM_COL = -1;
                SCORE_COL--;
                PENALTY_COL--;
            }
            // Both caches are cleared before the notification, so any lookups made while listeners
            // run are rebuilt against the new round.
            rowToPilotMap = null;
            groupNumberList = null;
            super.fireTableStructureChanged();
            // configurePanel comes after the notification because it sizes the columns the table
            // has just recreated.
            configurePanel();
        }
        
        @Override
        public void fireTableDataChanged()
        {
            // Only the pilot map is cleared here; rowToPilotMap then reloads both caches, so group
            // numbers refresh along with it.
            rowToPilotMap = null;
            super.fireTableDataChanged();
        }

        /**
         * Returns the row-to-pilot map, rebuilding both caches first if the map was cleared.
         */
        public HashMap<Integer, Competitor> rowToPilotMap()
        {
            if (rowToPilotMap == null)
            {
                loadTableData();
            }
            return rowToPilotMap;
        }

        /**
         * Returns the row's group number, or 0 for a row past the last built row; a banner and its
         * pilot rows carry the same number, -1 in the re-flight block.
         */
        public int groupNumberForRow(int rowIndex)
        {
            if (groupNumberList == null)
                loadTableData();
            
            if (rowIndex >= groupNumberList.size())
                return 0;
            else
                return groupNumberList.get(rowIndex);
        }
        
        /**
         * Walks the rows in display order: for each group a banner row, then one row per group
         * member, with a -1 block after the numbered groups when the re-flight group has pilots.
         * Row indexes line up with getRowCount, so if getGroupCount reports 2 for two groups of
         * three pilots and nobody re-flies, row 0 is banner 1, rows 1 to 3 are pilots, row 4 is
         * banner 2 and rows 5 to 7 are pilots.
         */
        private void loadTableData()
        {
            rowToPilotMap = new HashMap<Integer, Competitor>();
            groupNumberList = new ArrayList<Integer>();
            int nRows = getRowCount();
            int group = 1;
            int rowIndex = 0;
            int roundIndex = competition.getSelectedRoundIndex();
            int nGroups = competition.getGroupCount(roundIndex, true);
            // Group number -1 denotes the re-flight group
            boolean hasReflight = new CompetitorGroup(competition, -1,
                    roundIndex, false).getCompetitorCount() > 0;
            
            // The loop stops once rowIndex reaches the row count, so the group counter only
            // advances while rows remain.
            while (rowIndex < nRows)
            {
                CompetitorGroup compGroup = new CompetitorGroup(competition, group, roundIndex, false);
                groupNumberList.add(Integer.valueOf(group));
                rowIndex++;
                int groupSize = compGroup.getCompetitorCount();
                for (int i = 0; i < groupSize; i++)
                {
                    rowToPilotMap.put(rowIndex, compGroup.getCompetitor(i));
                    groupNumberList.add(group);
                    rowIndex++;
                }
                group++;
                // When the re-flight group has pilots, the counter jumps to -1 once it reaches
                // nGroups, so numbered groups 1 to nGroups-1 come first and the re-flight block
                // follows them.
                if (hasReflight && group >= nGroups)
                    group = -1;
            }
        }

        /**
         * returns a string with formatted as "Group XX"
         * @param groupNumber
         * @return
         */
        private String formatGroupName(int groupNumber)
        {
            
            // Positive numbers are shown through competition.formatGroupNumberAsString; 0 and
            // negative numbers get the re-flight caption.
            if (groupNumber > 0)
            {
                return String.format("#########   Group %s  #########", 
                        competition.formatGroupNumberAsString(groupNumber));
            }
            return "########  Re-flight group  ######";
        }

        @Override
        public int getColumnCount()
        {
            return nColumns;
        }

        @Override
        public int getRowCount()
        {
            // No competitors means no rows at all, not even banners.
            if (competition.getCompetitorCount() == 0)
                return 0;
            else
            {
                int roundIndex = competition.getSelectedRoundIndex();
                // One row per competitor, one banner per group as counted by getGroupCount with
                // its second argument true, plus one more row for each pilot in the re-flight
                // group.
                return competition.getCompetitorCount() +
                        competition.getGroupCount(roundIndex, true) + 
                        new CompetitorGroup(competition, -1, roundIndex, false).getCompetitorCount();
            }
        }

        @Override
        public String getColumnName(int col)
        {
            if (col == NAME_COL)
            {
                return "Name";
            }

            // Last column is an empty filler
            if (col >= nColumns - 1)
                return "";
            else
            if (col == SUM_COL)
            {
                return "Total\nTime";
            }
            else
            if (col == SCORE_COL)
            {
                return "Score";
            }
            else
            if (col == PENALTY_COL)
            {
                return "Penalty";
            }

            // Flight columns start at 1, so col-1 is the flight index. Titles supplied by the task
            // win; otherwise the title is T-n, with a second line giving the max time cut in
            // seconds or as min:sec, so a cut of 180 reads Max 3:00.
            int timeCut = competition.getSelectedTask().getMaxTimeCut(col-1);
            String[] flightTimesColumnTitles = competition.getSelectedTask().getFlightTimesColumnTitles();
            if (flightTimesColumnTitles != null)
              return flightTimesColumnTitles[col-1];
            else
            if (timeCut <= 0)
               return String.format("T-%d", col);
            else
            if (competition.isUseSecondsForFlightTimes())
               return String.format("T-%d\nMax %d", col, timeCut);
            else
               return String.format("T-%d\nMax %s", col, convertSecondsToMinSec(timeCut));
        }

        /**
         * Returns display strings only. Banner rows show the group caption in the name column and
         * a run of # elsewhere; pilot rows read the selected round's values and switch to the
         * re-flight values when the row's group is -1. Negative times and scores and zero
         * penalties show as blank.
         */
        @Override
        public Object getValueAt(int row, int col)
        {
            if (col >= nColumns - 1)
                return "";
            else
            {
                int nFlights = competition.getSelectedTask().getNumFlights();
                int roundIndex = competition.getSelectedRoundIndex();
                Competitor pilot = rowToPilotMap().get(row);
                boolean isReflightRow = groupNumberForRow(row) < 0;
                boolean isSpeedTask = competition.getSelectedTask().isSpeedTask();
                double multiplier = 1.0;
                NumberFormat formatter = timeFormatter;
                // Speed times are stored in hundredths of a second, so they are scaled by 0.01 and
                // shown with two decimals.
                if (isSpeedTask)
                {
                    multiplier = 0.01;
                    formatter = speedFormatter;
                }
                
                if (pilot != null)
                {
                    if (col == NAME_COL)
                        return pilot.getFullName();
                    else if (col == SUM_COL)
                    {
                        int time = pilot.getTaskTotalTime(roundIndex);
                        if (isReflightRow)
                            time = pilot.getReflightTotalTime(roundIndex);
                        if (time >= 0)
                        {
                            // Without the seconds option, non-speed totals show as min:sec, except
                            // for landing-scored tasks, whose total shows as a plain number.
                            if (!competition.isUseSecondsForFlightTimes() && !isSpeedTask)
                            {
                                if (competition.getSelectedTask().hasLandingScore())
                                    return formatter.format(time*multiplier);
                                else
                                    return convertSecondsToMinSec(time*multiplier);
                            }
                            return formatter.format(time*multiplier);
                        }
                        else
                            return "";
                    }
                    else if (col == SCORE_COL)
                    {
                        // Scores below 0 come back blank, so a score that has not been set shows
                        // as an empty cell.
                        double score = pilot.getScore(roundIndex);
                        if (isReflightRow)
                            score = pilot.getReflightScore(roundIndex);
                        if (score >= 0.0)
                            return scoreFormatter.format(score);
                        else
                            return "";
                    } 
                    else if (col == PENALTY_COL)
                    {
                        int penalty = pilot.getPenalty(roundIndex);
                        if (isReflightRow)
                            penalty = pilot.getReflightPenalty(roundIndex);
                        if (penalty > 0)
                            return String.valueOf(penalty);
                        else
                            return "";
                    }
                    else
                    {
                        int time = pilot.getTaskTime(roundIndex, col-1);
                        if (isReflightRow)
                            time = pilot.getReflightTime(roundIndex, col-1);
                        if (time >= 0)
                        {
                            // Without the seconds option a flight time of 150 reads 2:30; for a
                            // landing-scored task the last flight column, where col equals
                            // nFlights, shows its value as a plain number instead.
                            if (!competition.isUseSecondsForFlightTimes() && !isSpeedTask)
                            {
                                if (competition.getSelectedTask().hasLandingScore()
                                        && col == NAME_COL + nFlights)
                                    return formatter.format(time*multiplier);
                                else
                                    return convertSecondsToMinSec(time*multiplier);
                            }
                            else
                                return formatter.format(time*multiplier);
                        }
                        else
                            return "";
                    }
                }
                else if (col == NAME_COL)
                    return formatGroupName(groupNumberForRow(row));
                else
                    return "########";
            }
        }

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // With three flights, columns 1 to 3 and penalty column 6 are editable on pilot rows;
            // name, total, score, filler and every banner cell are not.
            Competitor comp = rowToPilotMap().get(row);
            int nFlights = competition.getSelectedTask().getNumFlights();
            // Only pilot rows are editable, in the flight columns 1..nFlights and in the penalty
            // column.
            if ((comp == null) || col <= NAME_COL || col >= nFlights + 1 && col != PENALTY_COL)
                return false;
            return true;
        }

        /**
         * Parses typed or pasted text for a pilot row and stores it in the selected round, or in
         * the re-flight data when the row's group is -1; banner rows are ignored. Only the penalty
         * column and flight columns 1 to nFlights are handled, so writes to other columns have no
         * effect.
         */
        @Override
        public void setValueAt(Object value, int row, int col)
        {
            // A write left of the remembered column, such as a paste that starts further left,
            // moves the Enter column there too.
            if (clickedCol != -1 && col < clickedCol)
                clickedCol = col;

            int roundIndex = competition.getSelectedRoundIndex();
            Competitor pilot = rowToPilotMap().get(row);
            if (pilot == null)
                return;
            
            boolean isReflight = groupNumberForRow(row) < 0;
            int maxTimesCount = competition.getSelectedTask().getNumFlights();
            // col - 1 is the flight number index (first column is pilot name aka row name)
            int timeIndex = col-1;
            
            if (col == PENALTY_COL)
            {
            	 // Empty text clears the penalty to 0; otherwise the value must be an integer
            	 // multiple of 100, such as 300. Unparsable text leaves val at -1, whose remainder
            	 // by 100 is -1, so the same check refuses it.
            	 int val = -1;
            	 if (value.equals(""))
            		 val = 0;
            	 else
            	 {
            		try
            		{
                        val = Integer.parseInt(value.toString());
            		}
            		catch (NumberFormatException nfe)
            		{
            		}
            		if (val % 100 != 0)
            		{
                        JOptionPane.showMessageDialog(RoundScoresPane.this,
                                    "Invalid value: penalty must be a multiple of 100.",
                                    "Invalid Entry", JOptionPane.ERROR_MESSAGE);
            			return;
            		}
            	 }
            	 if (!isReflight)
            		 pilot.setPenalty(roundIndex, val);
            	 else
            		 pilot.setReflightPenalty(roundIndex, val);
            	 // A penalty change marks the results for recalculation and the competition as
            	 // modified, then notifies listeners.
            	 fireTableDataChanged();
                competition.setResultsDirty();
                competition.setChangesMade(true);
                competition.fireChangeEvent();
                return;
            }
            
            if (timeIndex >= 0 && timeIndex < maxTimesCount)
            {
                int time = 0;
                boolean isSpeedTask = competition.getSelectedTask().isSpeedTask();
                String valString = value.toString().trim();
                if (valString.length() > 0)
                {
                    try
                    {
                        // Speed entries are decimal seconds kept as hundredths and truncated past
                        // two places, so 12.345 becomes 1234. Other entries go through
                        // convertScoreToSeconds, so 2:30 and 2.30 both become 150.
                        if (isSpeedTask)
                            time = new java.math.BigDecimal(valString).movePointRight(2).intValue();
                        else
                            time = convertScoreToSeconds(valString);
                    }
                    catch (NumberFormatException nfe)
                    {
                        JOptionPane.showMessageDialog(RoundScoresPane.this,
                                "Invalid entry: \"" + value + "\"",
                                "Invalid Entry", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                else
                {
                    // Empty text stores -1, which getValueAt shows as a blank cell.
                    time = -1;
                }
                
                // The sum covers every flight of the round, or of the re-flight, and is compared
                // with the task's window time after the value is stored; the warning does not undo
                // the entry.
                int sumAllFlights = 0;
                if (!isReflight)
                {
                    pilot.setTaskTime(roundIndex, timeIndex, time);
                    sumAllFlights = pilot.getAllFlightsTotalTime(roundIndex);
                }
                else
                {
                    pilot.setReflightTime(roundIndex, timeIndex, time);
                    sumAllFlights = pilot.getReflightAllFlightsTotalTime(roundIndex);
                }
                
                int windowTime = competition.getSelectedTask().getWindowTime(); 
                if (windowTime > 0 && sumAllFlights >= windowTime)
                {
                    JOptionPane.showMessageDialog(RoundScoresPane.this,
                            "WARNING! Total time for \"" + pilot.getFullName() +
                            "\" equals or exceeds the window time of " + windowTime + " seconds!",
                            "Invalid Score Card", JOptionPane.ERROR_MESSAGE);
                }

                fireTableDataChanged();
            }
        }
    }
    
    /**
     * Formats seconds as minutes and two-digit seconds: 150 gives 2:30 and 65 gives 1:05.
     */
    private String convertSecondsToMinSec(double seconds)
    {
        double secs = seconds % 60;
        NumberFormat formatter
            = new DecimalFormat("00");
        // The cast applies to seconds minus the remainder; integer division by 60 then gives the
        // whole minutes.
        int mins = (int)(seconds-secs)/60;
        return mins + ":" + formatter.format(secs);
    }
    
    /**
     * Converts score entry entered in the format 0.45 or 0:45
     * into the value of time in seconds for 45 seconds
     * @param valString
     */
    private int convertScoreToSeconds(String valString)
    {
        int time = -1;
        
        // A dot is looked for first, then a colon; the text before it is minutes and the text
        // after it seconds, so 1.5 means 1 minute 5 seconds, which is 65, not 90. Without a
        // separator the whole text is taken as seconds.
        int dotPos = valString.indexOf('.');
        if (dotPos == -1)
            dotPos = valString.indexOf(':');
        if (dotPos == -1)
        {
            // Integer.parseInt throws NumberFormatException on bad text; setValueAt catches it and
            // reports the entry.
            time = Integer.parseInt(valString);
        }
        else
        {
            String secString = valString.substring(dotPos+1);
            String minString = valString.substring(0, dotPos);
            int seconds = Integer.parseInt(secString);
            // Seconds of 60 or more are reported and -1 is returned, which setValueAt stores like
            // an empty time.
            if (seconds >= 60)
            {
                JOptionPane.showMessageDialog(this,
                        "Invalid value: number of seconds must not exceed 59.",
                        "Invalid Entry", JOptionPane.ERROR_MESSAGE);
                return -1;
            }
            else
            {
                time = Integer.parseInt(minString)*60 + Integer.parseInt(secString);
            }
        }
        return time;
    }

}
