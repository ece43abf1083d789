/*
 * Holds one pilot's flight times, group, penalty and landing score for a single round, and derives
 * the round total from the task the Competition currently assigns to that round. The total and
 * landing score are cached and recomputed when the round's task object differs from the one last
 * used, or when a time is set. Unused time slots hold -1.
 */
package meldedex;

import java.io.Serializable;
import java.util.Arrays;

public class RoundScore implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int groupNumber;
	private Competition competition;
	private Task lastCalculatedTask;
	private int roundNumber; 
	private int[] flightTimes;
	private int totalTime;
	private int penalty;
	private int landingScore;
	public RoundScore(Competition comp, int rndIx)
	{
		competition = comp;
		roundNumber = rndIx;
		groupNumber = 1;
		flightTimes = new int[Task.MAX_FLIGHT_TIMES];
		Arrays.fill(flightTimes, -1);
	}
	
	private void calcTotalTime()
	{
		// The total starts at -1 and each non-negative time is added, and the +1 after any time
		// yields the real sum: times 120, -1 and 90 give 210, while no times leave -1 for not
		// flown. With a separately scored landing, the last flight slot holds the landing score
		// instead of a time.
		totalTime = -1;
		Task task = competition.getRoundTask(roundNumber);
		boolean isShortestFlightTask = task.isShortestFlightTask();
		boolean nonZeroTime = false;
		int nTimes = task.getNumFlights();
		landingScore = 0;
		if(task.hasLandingScore() && task.isLandingScoredSeparately() )
		{
			nTimes--;
			landingScore = flightTimes[nTimes];
			if(landingScore < 0)
				landingScore = 0;
		}
		int shortestFlight = 10000;
		for(int i=0; i<nTimes; i++)
		{
			int time = flightTimes[i];
			if(time >= 0)
			{
				totalTime += time;
				nonZeroTime = true;
			}
			// Negative slots also count as shortest, so an unflown leg gives a shortest-flight
			// total of 0.
			if(time < shortestFlight)
				shortestFlight = time;
		}
		if(nonZeroTime)
		{
			totalTime++;  //Don't count zero time as not_completed. 
			if(isShortestFlightTask)
			{
				totalTime = shortestFlight;
				if(totalTime < 0)
					totalTime = 0;
			}
		}
		lastCalculatedTask = task;
	}

	public int getTotalTime()
	{
		if(competition.getRoundTask(roundNumber) != lastCalculatedTask)
			calcTotalTime();
		return totalTime;
	}

	public int getPenalty() { return penalty; }
	
	public void setPenalty(int pen)
	{
		penalty = pen;
	}

	public int getGroupNum() { return groupNumber; }
	
	public void setGroupNum(int groupNum)
	{
		// Groups are limited to 1 through 20.
		if(groupNum >= 1 && groupNum <= 20)
		{
			groupNumber = groupNum;
			competition.setResultsDirty();
		}
		else
			throw new IllegalArgumentException("Group assignment is "+groupNum+", must be between 1 and "+20);
	}

	public int getTime(int timeIndex)
	{
		return flightTimes[timeIndex];
	}
	
	public void setTime(int timeIndex, int time)
	{
		// Times are clamped to the task's cuts, with zero and negatives kept as they are. For
		// ladder tasks a positive time fills earlier slots with their minimum cut, and a
		// non-positive one clears this slot and all after it.
		Task task = competition.getRoundTask(roundNumber);
		int maxTimeCut = task.getMaxTimeCut(timeIndex);
		int minTimeCut = task.getMinTimeCut(timeIndex);
		if(maxTimeCut > 0 && time > maxTimeCut)
			time = maxTimeCut;
		if(time < minTimeCut && time > 0)
			time = minTimeCut;
		flightTimes[timeIndex] = time;
		if(task.isLadderTask())
		{
			for(int i= 0; i< timeIndex && time > 0; i++)
				flightTimes[i] = task.getMinTimeCut(i);
			for(int i= timeIndex; i < flightTimes.length && time <= 0; i++)
				flightTimes[i] = -1;
		}
		calcTotalTime();
		competition.setResultsDirty();
	}

	public void clearAllFlightTimes()
	{
		flightTimes = new int[Task.MAX_FLIGHT_TIMES];
		Arrays.fill(flightTimes, -1);
		totalTime = -1;
		landingScore = 0;
	}
	public int getLandingScore()
	{
		//Make sure to call this after getTotalTime, so that landingScore is set
		return landingScore;
	}
	public int getAllFlightsTotalTime()
	{
		// Shortest-flight tasks add up every positive time; other tasks reuse the round total.
		Task task = competition.getRoundTask(roundNumber);
		if(!task.isShortestFlightTask())
			return getTotalTime();
		int sum = 0;
		int nTimes = task.getNumFlights();
		for(int i=0; i<nTimes; i++)
		{
			if(flightTimes[i] > 0)
				sum += flightTimes[i];
		}
		return sum;
	}
}
