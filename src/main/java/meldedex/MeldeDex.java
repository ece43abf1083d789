/*
 * Starts the program: main reads the competition file named by its one argument, builds a
 * Competition from it and opens the round table on the Swing event thread. open stores the new
 * editor in a static field, so editor() returns null until open has run and then returns the
 * latest one. In the window, every change event from the competition makes the round table rebuild
 * its columns and rows.
 */
package meldedex;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The program's start: reads a competition file and opens the round table for it.
 */
public class MeldeDex
{
    /**
     * Replaced by each call to open; the tests call open again for each case.
     */
    private static MeldeDex editor;
    private Competition competition;

    private MeldeDex(Competition competition)
    {
        this.competition = competition;
    }

    public static MeldeDex editor()
    {
        return editor;
    }

    public Competition getCompetition()
    {
        return competition;
    }

    /**
     * Reads the competition file (java.util.Properties, keys as in the README) and makes its
     * competition the editor's.
     */
    static MeldeDex open(String fileName) throws IOException
    {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(fileName))
        {
            props.load(in);
        }
        ArrayList<Task> roundTasks = new ArrayList<Task>();
        // A comma-separated list of Task.taskPool indexes, one per round in order; "0, 7" makes
        // round 1 use pool task 0 and round 2 use task 7. A missing key or a non-number throws a
        // RuntimeException, which main reports.
        for (String index : props.getProperty("tasks").split(","))
            roundTasks.add(Task.taskPool.get(Integer.parseInt(index.trim())));
        Competition competition = new Competition(roundTasks,
                Integer.parseInt(props.getProperty("discards").trim()),
                Boolean.parseBoolean(props.getProperty("letterGroups")),
                Boolean.parseBoolean(props.getProperty("secondsForFlightTimes")),
                Boolean.parseBoolean(props.getProperty("lastCommaFirstNames")));
        for (String pilot : props.getProperty("pilots").split(","))
        {
            // The last word is the last name.
            String name = pilot.trim();
            // Example: for "Anna Berg" the space is at 4, so the first name is "Anna " with its
            // trailing space and the last name is "Berg". A name with no space gives an empty
            // first name and the whole text as the last name.
            int space = name.lastIndexOf(' ');
            competition.addCompetitor(new Competitor(competition, name.substring(0, space + 1), name.substring(space + 1)));
        }
        editor = new MeldeDex(competition);
        return editor;
    }

    private void showWindow()
    {
        RoundScoresPane pane = new RoundScoresPane(competition);
        // Any change event rebuilds the table's columns and rows, not just its values.
        competition.addChangeListener(e -> pane.getTableModel().fireTableStructureChanged());
        JFrame frame = new JFrame("MeldeDex");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(pane);
        frame.setSize(1000, 600);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public static void main(String[] args)
    {
        if (args.length != 1)
        {
            System.err.println("Usage: java -jar target/meldedex-1.0.jar <competition file>");
            System.exit(1);
        }
        try
        {
            MeldeDex meldeDex = open(args[0]);
            // The file is read on the calling thread, and the window is built later on the event
            // dispatch thread.
            SwingUtilities.invokeLater(meldeDex::showWindow);
        }
        catch (IOException | RuntimeException e)
        {
            // Any read or parse failure ends the program with status 1 before a window is shown.
            System.err.println("Cannot read the competition file " + args[0] + ": " + e);
            System.exit(1);
        }
    }
}
