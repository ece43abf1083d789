package meldedex;

import java.util.ArrayList;

/**
 * The pilots, in start order, who fly in one group of a round. A negative group is the round's
 * re-flight group.
 */
public class CompetitorGroup
{
	private ArrayList<Competitor> pilots = new ArrayList<Competitor>();

	/**
	 * Pilots are taken in the competition's list order, so the group keeps start order.
	 */
	public CompetitorGroup(Competition competition, int group, int roundIndex, boolean sortByScore)
	{
		for(Competitor pilot : competition.getCompetitorList())
		{
			// A negative group selects by re-flight membership alone, whatever the pilot's group
			// number.
			if(group < 0 ? pilot.isIncludedInReflightGroup(roundIndex) : pilot.getGroupNum(roundIndex) == group)
				pilots.add(pilot);
		}
	}

	public int getCompetitorCount()
	{
		return pilots.size();
	}

	public Competitor getCompetitor(int index)
	{
		return pilots.get(index);
	}
}
