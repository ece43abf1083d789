/*
 * Holds a contest's state: the pilots in the order they were added, the task flown in each round,
 * the teams, the display settings and the selected round. Flown rounds, active discards and group
 * counts are not stored; they are worked out on each call by scanning every pilot's per-round
 * times and group numbers. The selected round index is only stored, and getSelectedTask reads the
 * task at it. Change listeners are left out of serialization and made on first use, so a read-back
 * competition has none until addChangeListener is called.
 */
package meldedex;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A contest: the pilots in start order, one task per round, the teams, the settings and the
 * selected round.
 */
public class Competition implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ArrayList<Competitor> competitors = new ArrayList<Competitor>();
	private ArrayList<Task> roundTasks;
	private ArrayList<Team> teams = new ArrayList<Team>();
	private int discardCount;
	private boolean letterGroupNames;
	private boolean useSecondsForFlightTimes;
	private boolean useLastCommaFirstNameFormat;
	private int selectedRoundIndex;
	private boolean changesMade;
	/**
	 * Transient, so it is null after deserialization as well as before the first listener is
	 * added; addChangeListener and fireChangeEvent both check for null for that reason.
	 */
	private transient ArrayList<ChangeListener> changeListeners;

	public Competition(ArrayList<Task> roundTasks, int discardCount, boolean letterGroupNames,
			boolean useSecondsForFlightTimes, boolean useLastCommaFirstNameFormat)
	{
		// The list is kept as passed, so the caller and the competition share it.
		this.roundTasks = roundTasks;
		this.discardCount = discardCount;
		this.letterGroupNames = letterGroupNames;
		this.useSecondsForFlightTimes = useSecondsForFlightTimes;
		this.useLastCommaFirstNameFormat = useLastCommaFirstNameFormat;
	}

	public void addCompetitor(Competitor pilot)
	{
		competitors.add(pilot);
	}

	public int getCompetitorCount()
	{
		return competitors.size();
	}

	public Competitor getCompetitor(int index)
	{
		return competitors.get(index);
	}

	/**
	 * Returns the field itself, so adding or removing through it changes the competition's pilots.
	 */
	public ArrayList<Competitor> getCompetitorList()
	{
		return competitors;
	}

	public int getNumberOfRounds()
	{
		return roundTasks.size();
	}

	public Task getRoundTask(int round)
	{
		return roundTasks.get(round);
	}

	public Task getSelectedTask()
	{
		return getRoundTask(selectedRoundIndex);
	}

	public int getSelectedRoundIndex()
	{
		return selectedRoundIndex;
	}

	/**
	 * Not range-checked here; an index outside 0 to rounds-1 only fails later, when
	 * getSelectedTask calls ArrayList.get.
	 */
	public void setSelectedRoundIndex(int roundIndex)
	{
		selectedRoundIndex = roundIndex;
	}

	public boolean useLetterGroupNames()
	{
		return letterGroupNames;
	}

	public boolean isUseSecondsForFlightTimes()
	{
		return useSecondsForFlightTimes;
	}

	public boolean isUseLastCommaFirstNameFormat()
	{
		return useLastCommaFirstNameFormat;
	}

	/**
	 * Discarding starts once more rounds have been flown than there are discards.
	 */
	public int getDiscardCount()
	{
		// Example with discardCount 1: one flown round gives 0, and two or more give 1.
		return (getDoneRoundCount() > discardCount) ? discardCount : 0;
	}

	/**
	 * One past the last round in which any pilot has a recorded time, 0 when none has.
	 */
	public int getDoneRoundCount()
	{
		// Scans backwards and stops at the latest round where any pilot has a total time of 0 or
		// more. Every round before that one counts as done, even if no time was entered in it.
		for(int round = getNumberOfRounds() - 1; round >= 0; round--)
		{
			for(Competitor pilot : competitors)
			{
				if(pilot.getTaskTotalTime(round) >= 0)
					return round + 1;
			}
		}
		return 0;
	}

	public boolean isRoundFlown(int round)
	{
		return round < getDoneRoundCount();
	}

	/**
	 * The highest group number in the round, plus one for the re-flight group when asked for and
	 * any pilot is in it.
	 */
	public int getGroupCount(int round, boolean includeReflight)
	{
		// Starting at 0 means a round with no pilots gives 0 groups.
		int count = 0;
		boolean hasReflight = false;
		for(Competitor pilot : competitors)
		{
			count = Math.max(count, pilot.getGroupNum(round));
			hasReflight |= pilot.isIncludedInReflightGroup(round);
		}
		// Example: groups 1 and 2 plus one re-flight pilot give 2 without the re-flight group and
		// 3 with it.
		return (includeReflight && hasReflight) ? count + 1 : count;
	}

	public int getMaxGroupCount()
	{
		int max = 0;
		for(int round = 0; round < getNumberOfRounds(); round++)
			max = Math.max(max, getGroupCount(round, false));
		return max;
	}

	public String formatGroupNumberAsString(int group)
	{
		// Group 1 becomes "A" and group 2 becomes "B".
		if(letterGroupNames)
			return String.valueOf((char)('A' + group - 1));
		return String.valueOf(group);
	}

	/**
	 * "A" or "a" gives 1, "B" gives 2, ...; any other text gives 0.
	 */
	public static int groupLetterToNumber(String letter)
	{
		// Only text of exactly one character is looked at. Longer or empty text becomes char 0,
		// which fails the A to Z test below.
		char c = (letter.length() == 1) ? Character.toUpperCase(letter.charAt(0)) : 0;
		return (c >= 'A' && c <= 'Z') ? c - 'A' + 1 : 0;
	}

	public Team getTeam(String name)
	{
		// Exact, case-sensitive match; the first team added with that name wins.
		for(Team team : teams)
		{
			if(team.getName().equals(name))
				return team;
		}
		return null;
	}

	public Team addNewTeam(String name)
	{
		// No check for an existing team of the same name; getTeam would still return the earlier
		// one.
		Team team = new Team(name);
		teams.add(team);
		return team;
	}

	public void setResultsDirty()
	{
		// Only passes the call on to every pilot.
		for(Competitor pilot : competitors)
			pilot.setResultsDirty();
	}

	public void setChangesMade(boolean changesMade)
	{
		this.changesMade = changesMade;
	}

	public void addChangeListener(ChangeListener listener)
	{
		if(changeListeners == null)
			changeListeners = new ArrayList<ChangeListener>();
		changeListeners.add(listener);
	}

	public void fireChangeEvent()
	{
		if(changeListeners == null)
			return;
		// One event, with this competition as its source, is sent to the listeners in the order
		// they were added.
		ChangeEvent event = new ChangeEvent(this);
		for(ChangeListener listener : changeListeners)
			listener.stateChanged(event);
	}
}
