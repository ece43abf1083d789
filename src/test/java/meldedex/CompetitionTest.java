/*
 * Tests Competition and Competitor on small competitions built from Task.taskPool entries. The
 * cases cover group-normalised scores, re-flights, discards, penalties, a window sum, speed times,
 * an added landing score, tie order, team moves, and group and flown-round counts. Each test sets
 * times directly on the pilots and checks the results against numbers worked out by hand.
 */
package meldedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class CompetitionTest
{
    /**
     * The tests rely on the tasks at these positions in Task.taskPool.
     */
    private static final int LAST_FLIGHT = 0, DEUCE_7_MIN = 15, ALES_7_MIN = 16, SPEED = 19;

    private static Competition competition(int discards, int nPilots, int... taskIndexes)
    {
        ArrayList<Task> tasks = new ArrayList<Task>();
        for (int index : taskIndexes)
            tasks.add(Task.taskPool.get(index));
        // Letter group names are on, and the other two display settings are off. The group counts
        // asserted below show that new pilots start in group 1 of every round.
        Competition competition = new Competition(tasks, discards, true, false, false);
        for (int i = 0; i < nPilots; i++)
            competition.addCompetitor(new Competitor(competition, "Pilot", "P" + i));
        return competition;
    }

    @Test
    public void scoresAreNormalisedPerGroupAndTheBetterOfTaskAndReflightCounts()
    {
        Competition c = competition(0, 3, LAST_FLIGHT);
        Competitor a = c.getCompetitor(0), b = c.getCompetitor(1), d = c.getCompetitor(2);
        // d moves to group 2, so a and b are scored against each other and d alone. a's 300 is
        // best, so a gets 1000 and b's 150 gets 500; d, alone in its group, gets 1000.
        d.setGroupNum(0, 2);
        a.setTaskTime(0, 0, 300);
        b.setTaskTime(0, 0, 150);
        d.setTaskTime(0, 0, 200);
        // Re-flights are scored among the re-flight pilots: b's 240 gets 1000 and d's 120 gets
        // 500. Each round score is the better of the task score and the re-flight score.
        b.setReflightTime(0, 0, 240);
        d.setReflightTime(0, 0, 120);

        assertEquals(1000.0, a.getRoundScore(0), 0.01);
        assertEquals(500.0, b.getScore(0), 0.01);
        assertEquals(1000.0, b.getReflightScore(0), 0.01);
        assertEquals(1000.0, b.getRoundScore(0), 0.01);
        assertEquals(1000.0, d.getScore(0), 0.01);
        assertEquals(500.0, d.getReflightScore(0), 0.01);
        assertEquals(1000.0, d.getRoundScore(0), 0.01);
    }

    @Test
    public void lowestRoundsAreDiscardedOnceEnoughAreFlownAndPenaltiesTakenAfter()
    {
        Competition c = competition(1, 2, LAST_FLIGHT, LAST_FLIGHT, LAST_FLIGHT);
        Competitor a = c.getCompetitor(0), b = c.getCompetitor(1);
        a.setTaskTime(0, 0, 300);
        b.setTaskTime(0, 0, 150);
        // Only one round is flown, which is not more than the single discard, so nothing is
        // discarded.
        assertEquals(0, c.getDiscardCount());
        assertEquals(1000.0, a.calculateTotalScore(), 0.01);

        a.setTaskTime(1, 0, 150);
        b.setTaskTime(1, 0, 300);
        a.setTaskTime(2, 0, 240);
        b.setTaskTime(2, 0, 300);
        a.setPenalty(1, 100);
        // Three rounds are now flown, so one is discarded. a scores 1000, then 150/300 = 500, then
        // 240/300 = 800. Round 1 is the lowest and is dropped, leaving 1800 minus the 100 penalty.
        assertEquals(1, c.getDiscardCount());
        assertTrue(a.isDiscardRound(1));
        assertEquals(500.0, a.getDiscardScore(0), 0.01);
        assertEquals(1000.0 + 800.0 - 100, a.calculateTotalScore(), 0.01);
        // The penalty set as property text replaces the 100 and takes 50 off instead.
        a.setProperty(Competitor.PENALTY, "50");
        assertEquals(1000.0 + 800.0 - 50, a.calculateTotalScore(), 0.01);
    }

    @Test
    public void theDeuceWindowSumLeavesOutUnrecordedFlights()
    {
        Competition c = competition(0, 2, DEUCE_7_MIN);
        // The pilot with no times sums to 0, not to a negative total.
        c.getCompetitor(0).setTaskTime(0, 0, 420);
        assertEquals(420, c.getCompetitor(0).getAllFlightsTotalTime(0));
        assertEquals(0, c.getCompetitor(1).getAllFlightsTotalTime(0));
    }

    @Test
    public void theShorterSpeedTimeWins()
    {
        Competition c = competition(0, 3, SPEED);
        // Times are in hundredths: 20.00, 20.40 and 25.00 seconds. Scores are best over own times
        // 1000, so 2000/2040 is about 980.4 and 2000/2500 is 800.
        int[] hundredths = {2000, 2040, 2500};
        double[] expected = {1000.0, 980.4, 800.0};
        for (int i = 0; i < 3; i++)
            c.getCompetitor(i).setTaskTime(0, 0, hundredths[i]);
        for (int i = 0; i < 3; i++)
            assertEquals(expected[i], Math.round(c.getCompetitor(i).getRoundScore(0) * 10) / 10.0, 0.0);
    }

    @Test
    public void anAlesLandingScoreIsAdded()
    {
        Competition c = competition(0, 2, ALES_7_MIN);
        Competitor a = c.getCompetitor(0), b = c.getCompetitor(1);
        a.setTaskTime(0, 0, 360);
        // Flight index 1 holds a value that is added to the round score: a's best 360 gives 1000,
        // and 1000 + 50 is 1050.
        a.setTaskTime(0, 1, 50);
        b.setTaskTime(0, 0, 300);
        b.setTaskTime(0, 1, 30);

        assertEquals(1050.0, a.getRoundScore(0), 0.01);
        assertEquals(300 * 1000.0 / 360 + 30, b.getRoundScore(0), 0.01);
    }

    @Test
    public void tiesAreSettledByDiscardsThenStartNumber()
    {
        Competition c = competition(1, 4, LAST_FLIGHT, LAST_FLIGHT);
        int[] round0 = {300, 300, 300, 0};
        // In round 0 pilots 0 to 2 score 1000 and pilot 3 scores 0. In round 1 pilot 3's 300 is
        // best, so pilots 0 and 2 get 500, pilot 1 gets 250 and pilot 3 gets 1000. After one
        // discard every total is 1000.
        int[] round1 = {150, 75, 150, 300};
        for (int i = 0; i < 4; i++)
        {
            c.getCompetitor(i).setTaskTime(0, 0, round0[i]);
            c.getCompetitor(i).setTaskTime(1, 0, round1[i]);
        }
        // Positions are zero-based, and the higher discarded score places first: 500, 500, 250, 0.
        // Pilots 0 and 2 tie at 500, and the earlier start puts pilot 0 ahead.
        int[] expected = {0, 2, 1, 3};
        for (int i = 0; i < 4; i++)
        {
            assertEquals(1000.0, c.getCompetitor(i).calculateTotalScore(), 0.01);
            assertEquals(expected[i], c.getCompetitor(i).getPosition());
        }
    }

    @Test
    public void pilotsMoveBetweenTeams()
    {
        Competition c = competition(0, 2, LAST_FLIGHT);
        Competitor a = c.getCompetitor(0), b = c.getCompetitor(1);
        a.setProperty(Competitor.TEAM, "Red");
        // The padded name is read back trimmed.
        b.setProperty(Competitor.TEAM, " Red ");
        assertEquals("Red", b.getProperty(Competitor.TEAM));

        // Moving a leaves b's team as it was and makes a "Blue" team that can be found by name.
        a.setProperty(Competitor.TEAM, "Blue");
        assertEquals("Blue", a.getProperty(Competitor.TEAM));
        assertEquals("Red", b.getProperty(Competitor.TEAM));
        assertEquals("Blue", c.getTeam("Blue").getName());
        assertNull(c.getTeam("Green"));

        a.setProperty(Competitor.TEAM, "");
        assertEquals("", a.getProperty(Competitor.TEAM));
    }

    @Test
    public void groupsAndFlownRoundsCountTheReflightGroup()
    {
        Competition c = competition(0, 3, LAST_FLIGHT, LAST_FLIGHT, LAST_FLIGHT);
        assertEquals(0, c.getDoneRoundCount());
        // Round 1 gets a second group. A time of 0 counts as recorded, so two rounds are done even
        // though round 0 has no times. Pilot 1 joins the re-flight group.
        c.getCompetitor(2).setGroupNum(1, 2);
        c.getCompetitor(0).setTaskTime(1, 0, 0);
        c.getCompetitor(1).includeInReflightGroup(1, true);

        assertEquals(2, c.getDoneRoundCount());
        assertTrue(c.isRoundFlown(0));
        assertFalse(c.isRoundFlown(2));
        assertEquals(2, c.getGroupCount(1, false));
        assertEquals(3, c.getGroupCount(1, true));
        assertEquals(1, c.getGroupCount(0, true));
        assertEquals(2, c.getMaxGroupCount());
        // A negative group number selects the re-flight group's pilots.
        assertEquals(1, new CompetitorGroup(c, -1, 1, false).getCompetitorCount());
        assertSame(c.getCompetitor(2), new CompetitorGroup(c, 2, 1, false).getCompetitor(0));

        assertEquals("B", c.formatGroupNumberAsString(2));
        // A lower-case letter is accepted.
        assertEquals(2, Competition.groupLetterToNumber("b"));
        assertEquals(0, Competition.groupLetterToNumber("1"));
        assertEquals(0, Competition.groupLetterToNumber("AB"));
    }
}
