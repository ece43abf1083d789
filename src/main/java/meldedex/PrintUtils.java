/*
 * Collects score cards and prints them through the Java print API. The builders add one entry per
 * card to three parallel lists: pilot, round and group. print(PrintUtils) hands the cards to a
 * PrinterJob once the user confirms the print dialog. The job then calls print(Graphics,
 * PageFormat, int) for page 0, 1, ... until it returns NO_SUCH_PAGE. Each page takes the next
 * nCardsPerPage cards, lays them out in a grid and draws each one with drawCard. The
 * package-private builders return the cards without printing them.
 */
package meldedex;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Prints score cards, the cards a timekeeper fills in at the field, in a grid of nCardsPerPage
 * cards a page. A card holds one pilot's round: name, round, group, task, an empty box a flight
 * and the task's tips under the boxes.
 */
public class PrintUtils implements Printable
{
    /**
     * These three lists are only filled together, by addCard, so index i in each describes card i.
     */
    private ArrayList<Competitor> cardPilots = new ArrayList<Competitor>();
    private ArrayList<Integer> cardRounds = new ArrayList<Integer>();
    private ArrayList<Integer> cardGroups = new ArrayList<Integer>();
    private int nCardsPerPage;

    PrintUtils(int nCardsPerPage)
    {
        this.nCardsPerPage = nCardsPerPage;
    }

    /**
     * A card for every round of each pilot, with the pilot's group in that round.
     */
    public static void printScoreCardsSelectedPilot(ArrayList<Competitor> pilots, int nCardsPerPage)
    {
        print(scoreCardsSelectedPilot(pilots, nCardsPerPage));
    }

    static PrintUtils scoreCardsSelectedPilot(ArrayList<Competitor> pilots, int nCardsPerPage)
    {
        PrintUtils cards = new PrintUtils(nCardsPerPage);
        for (Competitor pilot : pilots)
        {
            // The round count comes from each pilot's own competition.
            for (int round = 0; round < pilot.getCompetition().getNumberOfRounds(); round++)
                cards.addCard(pilot, round, pilot.getGroupNum(round));
        }
        return cards;
    }

    /**
     * One card a pilot for the round; groups holds each pilot's group, negative for the
     * re-flight group.
     */
    public static void printScoreCardsSelectedPilotTaskGroup(ArrayList<Competitor> pilots, int roundIndex,
            ArrayList<Integer> groups, int nCardsPerPage)
    {
        print(scoreCardsSelectedPilotTaskGroup(pilots, roundIndex, groups, nCardsPerPage));
    }

    static PrintUtils scoreCardsSelectedPilotTaskGroup(ArrayList<Competitor> pilots, int roundIndex,
            ArrayList<Integer> groups, int nCardsPerPage)
    {
        PrintUtils cards = new PrintUtils(nCardsPerPage);
        // groups must have at least as many entries as pilots; entry i is pilot i's group.
        for (int i = 0; i < pilots.size(); i++)
            cards.addCard(pilots.get(i), roundIndex, groups.get(i));
        return cards;
    }

    private void addCard(Competitor pilot, int round, int group)
    {
        cardPilots.add(pilot);
        cardRounds.add(round);
        cardGroups.add(group);
    }

    private static void print(PrintUtils cards)
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(cards);
        // If the dialog is cancelled, nothing is printed.
        if (!job.printDialog())
            return;
        try
        {
            job.print();
        }
        catch (PrinterException e)
        {
            JOptionPane.showMessageDialog(null, "Printing failed: " + e.getMessage(),
                    "Print score cards", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
    {
        // Example: with 8 cards at 3 a page, page 2 starts at card 6 and holds cards 6 and 7. Page
        // 3 would start at 9, which is past the end, so it does not exist.
        int first = pageIndex * nCardsPerPage;
        if (first >= cardPilots.size())
            return NO_SUCH_PAGE;

        // 2 cards a page stack in one column, more sit in two columns.
        int nCols = (nCardsPerPage > 2) ? 2 : 1;
        // Rounds up: 5 cards in 2 columns need 3 rows, leaving the last cell empty. At 2 cards a
        // page there is 1 column and 2 rows.
        int nRows = (nCardsPerPage + nCols - 1) / nCols;
        double cardWidth = pageFormat.getImageableWidth() / nCols;
        double cardHeight = pageFormat.getImageableHeight() / nRows;
        Graphics2D g = (Graphics2D)graphics;
        // Moves the origin to the printable area, so card positions are measured from it.
        g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        for (int i = first; i < first + nCardsPerPage && i < cardPilots.size(); i++)
        {
            // Cards fill the grid row by row; with 2 columns, the fourth card on a page (k = 3)
            // goes to column 1 of row 1.
            int x = (int)(((i - first) % nCols) * cardWidth);
            int y = (int)(((i - first) / nCols) * cardHeight);
            drawCard(g, i, x, y, (int)cardWidth, (int)cardHeight);
        }
        return PAGE_EXISTS;
    }

    private void drawCard(Graphics2D g, int card, int x, int y, int width, int height)
    {
        Competitor pilot = cardPilots.get(card);
        Competition competition = pilot.getCompetition();
        int round = cardRounds.get(card);
        int group = cardGroups.get(card);
        Task task = competition.getRoundTask(round);
        int margin = width / 20;
        // The card's height is split into nine line units: name at 1.5, round and group at 2.5,
        // task at 3.5, boxes from 4 to 7 and tips near 8. Integer division can leave a few pixels
        // unused at the bottom.
        int line = height / 9;

        g.setStroke(new BasicStroke(1));
        g.drawRect(x + 2, y + 2, width - 4, height - 4);
        g.setFont(new Font("SansSerif", Font.BOLD, line * 4 / 5));
        g.drawString(pilot.getFullName(), x + margin, y + line * 3 / 2);
        g.setFont(new Font("SansSerif", Font.PLAIN, line * 3 / 5));
        String groupName = (group < 0) ? "Re-flight" : "Group " + competition.formatGroupNumberAsString(group);
        g.drawString("Round " + (round + 1) + "    " + groupName, x + margin, y + line * 5 / 2);
        g.drawString(task.getName(), x + margin, y + line * 7 / 2);

        int nFlights = task.getNumFlights();
        // The width inside the margins is shared equally; width 300 with margin 15 and 3 flights
        // gives boxes 90 wide.
        int boxWidth = (width - 2 * margin) / nFlights;
        String[] tips = task.getScoreCardTextTips();
        // The tip font is the smaller of half a line and a fifth of a box, so tips stay small in
        // narrow boxes.
        g.setFont(new Font("SansSerif", Font.PLAIN, Math.min(line / 2, boxWidth / 5)));
        for (int f = 0; f < nFlights; f++)
        {
            int boxX = x + margin + f * boxWidth;
            g.drawRect(boxX, y + line * 4, boxWidth - 4, line * 3);
            // A task may give no tips, or fewer tips than flights; those boxes are left without
            // text.
            if (tips != null && f < tips.length)
                g.drawString(tips[f], boxX, y + line * 15 / 2 + line / 2);
        }
    }
}
