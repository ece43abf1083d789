/*
 * Counts how many pages a set of score cards prints on. It calls print for page 0, 1, ... into an
 * image's graphics until NO_SUCH_PAGE comes back. The cards come from the example competition's
 * first three pilots.
 */
package meldedex;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PrintUtilsTest
{
    private static int pageCount(PrintUtils cards)
    {
        BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        int page = 0;
        while (true)
        {
            Graphics g = image.createGraphics();
            // The default PageFormat sets the layout; the image is only somewhere to draw.
            int result = cards.print(g, new PageFormat(), page);
            g.dispose();
            if (result == Printable.NO_SUCH_PAGE)
                return page;
            assertEquals(Printable.PAGE_EXISTS, result);
            page++;
        }
    }

    @Test
    public void cardsAreLaidOutOnPages() throws IOException
    {
        Competition competition = MeldeDex.open("competition.properties").getCompetition();
        ArrayList<Competitor> pilots = new ArrayList<Competitor>(competition.getCompetitorList().subList(0, 3));

        // Three pilots and four rounds give 12 cards: 8 a page needs 2 pages, and 2 a page needs
        // 6.
        assertEquals(2, pageCount(PrintUtils.scoreCardsSelectedPilot(pilots, 8)));
        assertEquals(6, pageCount(PrintUtils.scoreCardsSelectedPilot(pilots, 2)));
        ArrayList<Integer> groups = new ArrayList<Integer>(Arrays.asList(1, 1, -1));
        // One card per pilot for round index 3, three cards in all. At 4 a page they fit on one
        // page; at 2 a page they need two.
        assertEquals(1, pageCount(PrintUtils.scoreCardsSelectedPilotTaskGroup(pilots, 3, groups, 4)));
        assertEquals(2, pageCount(PrintUtils.scoreCardsSelectedPilotTaskGroup(pilots, 3, groups, 2)));
    }
}
