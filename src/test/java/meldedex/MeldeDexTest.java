/*
 * Opens competition.properties from the working directory and checks that the rounds' tasks, the
 * display settings and the pilots' names come through as written. Also checks that a missing file
 * throws IOException.
 */
package meldedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class MeldeDexTest
{
    @Test
    public void readsTheExampleCompetition() throws IOException
    {
        Competition competition = MeldeDex.open("competition.properties").getCompetition();

        assertSame(competition, MeldeDex.editor().getCompetition());
        assertEquals(4, competition.getNumberOfRounds());
        // The pool indexes the file lists for the four rounds. Each round must hold that same pool
        // object, and the task must report its own index.
        int[] taskIndexes = {0, 7, 16, 19};
        for (int round = 0; round < 4; round++)
        {
            assertSame(Task.taskPool.get(taskIndexes[round]), competition.getRoundTask(round));
            assertEquals(taskIndexes[round], competition.getRoundTask(round).getPoolIndex());
        }
        assertTrue(competition.useLetterGroupNames());
        assertFalse(competition.isUseSecondsForFlightTimes());
        assertFalse(competition.isUseLastCommaFirstNameFormat());
        String[] names = {"Anna Berg", "Carl Dahl", "Eva Fink", "Gustav Holm", "Ida Jung", "Karl Lund"};
        assertEquals(names.length, competition.getCompetitorCount());
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], competition.getCompetitor(i).getFullName());
        // The last word of the written name becomes the last name.
        assertEquals("Berg", competition.getCompetitor(0).getProperty(Competitor.LAST_NAME));
    }

    @Test(expected = IOException.class)
    public void aMissingFileIsAnError() throws IOException
    {
        // Opening a missing file fails before any parsing starts.
        MeldeDex.open("no-such-competition.properties");
    }
}
