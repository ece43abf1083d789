/*
 * Represents one pilot in a Competition: name and entry details read and written through string
 * property keys, one RoundScore per round in scores, optional reflight RoundScores keyed by round
 * index, and a Team link. Scores are computed lazily: calculateTotalScore fills the transient
 * per-round arrays and discard lists and caches the total, with -1 meaning stale, and
 * setResultsDirty resets that cache. Mutators report changes through competition.setResultsDirty.
 * getPosition and getPercent compare this pilot's cached total with every other competitor in the
 * competition.
 */
package meldedex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Competitor implements Serializable, Comparable<Competitor>
{
	private static final long serialVersionUID = 1L;
	public final static String FIRST_NAME = "First Name";
	public final static String LAST_NAME = "Last Name";
	public final static String FULL_NAME = "Name";
	public final static String CLASS = "Class";
	public final static String COUNTRY = "State";
	public final static String CLUB = "Club";
	public final static String INFO = "Info";
	public final static String PENALTY = "Penalty";
	public final static String FREQ1 = "Freq 1";
	public final static String FREQ2 = "Freq 2";
	public final static String FREQ3 = "Freq 3";
	public final static String MODELS = "Glider Models";
	public final static String EMAIL = "E-mail";
	public final static String TEAM = "Team";
	public final static String FAI_AMA_NUM = "FAI/AMA Num";
	
	private Competition competition;
	private String firstName;
	private String lastName;
	private String name;
	private String competitorClass;
	private String country;
	private String club;
	private String info;
	private int penalty;
	private String freq1;
	private String freq2;
	private String freq3;
	private String models;
	private String email;
	private String team;
	private String faiAmaNum;
	private ArrayList<RoundScore> scores;
	/**
	 * Holds entries only for rounds where the pilot is in a reflight group; the constructor leaves
	 * this null, so all access goes through reflightScoresMap().
	 */
	private HashMap<Integer, RoundScore> reflightScoresMap;
	/**
	 * -1 marks the total as not yet computed; being transient, it is not serialized.
	 */
	private transient double totalScore = -1;
	/**
	 * Round indices picked for discarding, in the order they were picked.
	 */
	private transient ArrayList<Integer> droppedRoundIndices;
	private transient double[] roundTaskScores; 
	private transient double[] roundReflightScores; 
	private transient double[] roundFinalScores;
	/**
	 * Scores of the discarded rounds in the order picked, lowest first, with one entry per
	 * discard.
	 */
	private transient ArrayList<Double> droppedRoundScores; 
	private Team theTeam;
	
	public Competitor(Competition c, String first, String last)
	{
		firstName = first.trim();
		lastName  = last.trim();
		competition = c;
		competitorClass = "";
		country = "";
		club = "";
		info = "";
		freq1 = "";
		freq2 = "";
		freq3 = "";
		models = "";
		email = "";
		team = "";
		faiAmaNum = "";
		scores = new ArrayList<RoundScore>();
		// Pre-fills one RoundScore per round so the index-based accessors work straight away.
		int nRounds = c.getNumberOfRounds();
		setNumberOfRounds(nRounds);
	}

	public Competition getCompetition()
	{
		return competition;
	}
	public void setCompetition(Competition competition)
	{
		this.competition = competition;
	}

	/**
	 * Equality goes by displayed full name, so two pilots with the same name are equal.
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof Competitor)
		{
			Competitor other = (Competitor)obj;
			return other.getFullName().equals(getFullName());
		}
		else
			return false;
	}

	public void setNumberOfRounds(int nRounds)
	{
		// Shrinks by removing from the tail and grows by appending RoundScores whose round index
		// equals their list position; existing entries at lower indices are kept.
		while(scores.size()> nRounds)
			scores.remove(nRounds);
		for(int i= scores.size(); i < nRounds; i++)
		{
			scores.add(new RoundScore(competition, i));
		}
	}
	
	public String getProperty(String propName) 
	{
		// Unknown keys and null fields yield an empty string; the last name falls back to the name
		// field.
		String val = null; 
		if(propName.equals(FIRST_NAME))
			val = (firstName!=null) ? firstName : ""; 
		if(propName.equals(LAST_NAME))
			val = (lastName!=null) ? lastName : (name != null) ? name : ""; 
		if(propName.equals(FULL_NAME))
			val = getFullName(); 
		if(propName.equals(CLASS))
			val = competitorClass;
		if(propName.equals(COUNTRY))
			val = country;
		if(propName.equals(CLUB))
			val = club;
		if(propName.equals(INFO))
			val = info;
		if(propName.equals(PENALTY))
			val = ""+penalty;
		if(propName.equals(FREQ1))
			val = freq1;
		if(propName.equals(FREQ2))
			val = freq2;
		if(propName.equals(FREQ3))
			val = freq3;
		if(propName.equals(MODELS))
			val = models;
		if(propName.equals(EMAIL))
			val = email;
		if(propName.equals(TEAM))
			val = getTeamName();
		if(propName.equals(FAI_AMA_NUM)) 
			val = faiAmaNum;
		return (val != null) ? val : "";
	}

	public void setProperty(String propName, String propVal) 
	{
		// Values are trimmed and null becomes empty; only name, penalty and team changes mark
		// results dirty, since those feed the displayed name or the totals.
		if(propVal == null)
			propVal = "";
		propVal = propVal.trim();
		if(propName.equals(LAST_NAME))
		{
			lastName = propVal;
			competition.setResultsDirty();
		}
		if(propName.equals(FIRST_NAME))
		{
			firstName = propVal;
			competition.setResultsDirty();
		}
		if(propName.equals(CLASS))
			competitorClass = propVal;
		if(propName.equals(COUNTRY))
			country = propVal;
		if(propName.equals(CLUB))
			club = propVal;
		if(propName.equals(INFO))
			info = propVal;
		if(propName.equals(PENALTY))
		{
			// Integer.parseInt throws NumberFormatException for blank or non-numeric input such as
			// an empty cell, leaving the penalty unchanged.
			penalty = Integer.parseInt(propVal);
			competition.setResultsDirty();
		}
		if(propName.equals(FREQ1))
			freq1 = propVal;
		if(propName.equals(FREQ2))
			freq2 = propVal;
		if(propName.equals(FREQ3))
			freq3 = propVal;
		if(propName.equals(MODELS))
			models = propVal;
		if(propName.equals(EMAIL))
			email = propVal;
		if(propName.equals(TEAM))
		{
			setTeamName(propVal);
		}
		if(propName.equals(FAI_AMA_NUM)) 
			faiAmaNum = propVal;
	}

	public String getFullName()
	{
		// With first name Ann and last name Lee this gives "Lee, Ann" or "Ann Lee" depending on
		// the competition's format; when only one part is present, that part alone is returned.
		if(firstName!=null && firstName.length()>0 && lastName!=null && lastName.length()>0)
		{
			if(competition.isUseLastCommaFirstNameFormat())
				return lastName +", "+ firstName;
			else
				return firstName +" "+ lastName;
		}
		else
		if(firstName!=null && firstName.length()>0)
		{
			return firstName;
		}
		else
		if(lastName!=null && lastName.length()>0)
		{
			return lastName;
		}
		else
			return (name!= null) ? name : "";
	}

	public String getFrequency()
	{
		return freq1;
	}

	public String getCountry()
	{
		return country;
	}

	public String getCompetitorClass()
	{
		return competitorClass;
	}

	public String getClub() 
	{
		return club;
	}

	public String getInfo()
	{
		return info;
	}
	
	public String getFaiAmaNumber()
	{
		if(faiAmaNum == null)
			return "";
		return faiAmaNum;
	}

	public int getPenalty()
	{
		// A nonzero pilot-level penalty takes over entirely; otherwise every task and reflight
		// round penalty is summed, e.g. 100 in round 0 and 100 in round 2 give 200.
		if(penalty != 0)
			return penalty;
		else
		{
			int total = 0;
			for(RoundScore score : scores)
				total += score.getPenalty();
			for(RoundScore score : reflightScoresMap().values())
				total += score.getPenalty();
			return total;
		}
	}
	
	public String getPenaltyRounds()
	{
		// Lists 1-based round numbers where the task or reflight score carries a penalty, e.g.
		// penalties at indices 1 and 4 give "2,5".
		StringBuffer result = new StringBuffer();
		for(int i=0; i<scores.size(); i++)
		{
			if(scores.get(i).getPenalty()>0 ||
					(reflightScoresMap().containsKey(i) && reflightScoresMap().get(i).getPenalty()>0))
			{
				if(result.length()>0) result.append(',');
				result.append(i+1);
			}
		}
		return result.toString();
	}

	public int getPenalty(int roundIndex)
	{
		return scores.get(roundIndex).getPenalty();
	}
	
	public int getReflightPenalty(int roundIndex)
	{
		if(reflightScoresMap().containsKey(roundIndex))
			return reflightScoresMap().get(roundIndex).getPenalty();
		return 0;
	}

	public void setPenalty(int roundIndex, int val)
	{
		scores.get(roundIndex).setPenalty(val);
		this.competition.setResultsDirty();
	}
	
	public void setReflightPenalty(int roundIndex, int val)
	{
		// Creates the reflight entry on demand, which also puts the pilot into that round's
		// reflight group as seen by isIncludedInReflightGroup.
		if(!reflightScoresMap().containsKey(roundIndex))
			reflightScoresMap().put(roundIndex, new RoundScore(competition, roundIndex));
		reflightScoresMap().get(roundIndex).setPenalty(val);
		this.competition.setResultsDirty();
	}

	public void setGroupNum(int roundIndex, int groupNum)
	{
		scores.get(roundIndex).setGroupNum(groupNum);
		this.competition.setResultsDirty();
	}

	public int getGroupNum(int roundIndex)
	{
		return scores.get(roundIndex).getGroupNum();
	}

	public void setTaskTime(int roundIndex, int timeIndex, int newTime)
	{
		scores.get(roundIndex).setTime(timeIndex, newTime);
		this.competition.setChangesMade(true);
		this.competition.setResultsDirty();
	}

	public void setReflightTime(int roundIndex, int timeIndex, int newTime)
	{
		// As with penalties, a reflight time creates the reflight entry if needed.
		if(!reflightScoresMap().containsKey(roundIndex))
			reflightScoresMap().put(roundIndex, new RoundScore(competition, roundIndex));
		reflightScoresMap().get(roundIndex).setTime(timeIndex, newTime);
		this.competition.setResultsDirty();
	}

	public int getTaskTime(int roundIndex, int timeIndex)
	{
		return scores.get(roundIndex).getTime(timeIndex);
	}

	public int getReflightTime(int roundIndex, int timeIndex)
	{
		if(reflightScoresMap().containsKey(roundIndex))
			return reflightScoresMap().get(roundIndex).getTime(timeIndex);
		return 0;
	}

	public int getTaskTotalTime(int roundIndex)
	{
		return scores.get(roundIndex).getTotalTime();
	}

	public int getAllFlightsTotalTime(int roundIndex)
	{
		return scores.get(roundIndex).getAllFlightsTotalTime();
	}

	public int getTaskTotalTimeAndLandingScore(int roundIndex)
	{
		// getTotalTime runs before getLandingScore here, which matters because the landing score
		// is refreshed as a side effect of that call.
		return scores.get(roundIndex).getTotalTime() + scores.get(roundIndex).getLandingScore();
	}

	public int getReflightTotalTime(int roundIndex)
	{
		if(reflightScoresMap().containsKey(roundIndex))
			return reflightScoresMap().get(roundIndex).getTotalTime();
		return 0;
	}

	public int getReflightAllFlightsTotalTime(int roundIndex)
	{
		if(reflightScoresMap().containsKey(roundIndex))
			return reflightScoresMap().get(roundIndex).getAllFlightsTotalTime();
		return 0;
	}

	public int getReflightTotalTimeAndLandingScore(int roundIndex)
	{
		if(reflightScoresMap().containsKey(roundIndex))
			return reflightScoresMap().get(roundIndex).getTotalTime() + reflightScoresMap().get(roundIndex).getLandingScore();
		return 0;
	}

	public int getStartNumber()
	{
		// 1-based position of this exact object in the competition's list, matched by identity
		// rather than equals; -1 if absent.
		for(int c=0; c<competition.getCompetitorCount(); c++)
		{
			if(competition.getCompetitor(c) == this)
				return 1+c;
		}
		return -1;
	}
	
	public int getPosition()
	{
		// Zero-based rank: each pilot with a higher total pushes this one down. Ties compare
		// discard scores from index 0 upward and the first difference decides, the higher one
		// ranking ahead; if all are equal, the lower start number ranks ahead. Example: two pilots
		// on 1900 with first discards 750 and 700, so the 750 pilot ranks ahead.
		double myScore = this.calculateTotalScore();
		
		int pos = 0;
		for(int c=0; c<competition.getCompetitorCount(); c++)
		{
			Competitor otherPilot = competition.getCompetitor(c);
			if(otherPilot != this)
			{
				double score = otherPilot.calculateTotalScore();
				if(score > myScore)
					pos++;
				else
				if(score == myScore)
				{
					//Check discards
					int discardCount = competition.getDiscardCount();
					int discardIndex = 0;
					while(discardIndex < discardCount && 
						otherPilot.getDiscardScore(discardIndex).doubleValue()
							== getDiscardScore(discardIndex).doubleValue())
							discardIndex++;
					if(discardIndex < discardCount)
					{
						if(otherPilot.getDiscardScore(discardIndex)> 
							getDiscardScore(discardIndex))
						{
							pos++;
						}
					}
					else
						if(getStartNumber() > otherPilot.getStartNumber())
							pos++;
				}
			}
		}
		return pos;
	}
	public double getPercent()
	{
		// Percent of the best total in the competition, e.g. 1800 against a best of 2000 gives 90;
		// returns 0 when no total is positive.
		double myTotal = calculateTotalScore();
		double maxTotal = myTotal;
		for(int c=0; c<competition.getCompetitorCount(); c++)
		{
			Competitor comp = competition.getCompetitor(c);
			if(comp != this)
			{
				double tot = comp.calculateTotalScore();
				if(tot > maxTotal)
					maxTotal = tot;
			}
		}
		if(maxTotal > 0)
			return 100F * ((float)myTotal) / ((float)maxTotal);
		else
			return 0;
	}

	public Double getDiscardScore(int discardIndex) 
	{
		// Discard index 0 returns the largest discarded score, since the list is filled lowest
		// first and read from the end: with dropped [600, 750], index 0 gives 750 and index 1
		// gives 600.
		calculateTotalScore();  //Make sure we've calculated the total score. 
		int nDropped = droppedRoundScores.size();
		if(nDropped <= discardIndex)
		{
			//Not enough rounds have been flown to do discarding yet
			totalScore = -1;
			// Forces a fresh calculation when the cached lists hold fewer entries than requested.
			calculateTotalScore();
			nDropped = droppedRoundScores.size();
		}
		return (nDropped == 0 || nDropped <= discardIndex) ? 0 : droppedRoundScores.get(nDropped-1-discardIndex);
	}

	public boolean isDiscardRound(int nRound)
	{
		calculateTotalScore();  //Make sure we've calculated the total score.
		return droppedRoundIndices.contains(nRound);
	}

	//Calculates individual score. if group < 0, then reflight time(s) are used instead.
	public double calculateTaskScore(int nRound, int group, int totalTime, int landingScore)
	{
		// Scores relative to the group's best for this round as time * 1000 / best plus landing
		// score, e.g. 450 against a best of 600 with 30 landing points gives 780. The best comes
		// from task times, or from reflight times when group < 0.
		CompetitorGroup compGroup = new CompetitorGroup(competition, group, nRound, false);
		boolean isSpeedTask = competition.getRoundTask(nRound).isSpeedTask();
		// For speed tasks a time in hundredths of a second is inverted as 99999999/time, so shorter
		// times give larger values and the same max-normalising formula applies. Example: 20 s
		// (2000) gives 49999, 25 s (2500) gives 39999, so 25 s scores 800.
		int LARGE_INT = 99999999;
		if(isSpeedTask && totalTime >= 0)
		{
			if(totalTime>0)
				totalTime = LARGE_INT/totalTime;
			else
				totalTime = 0;
		}
		int maxTime = 0;
		for(int c=0; c<compGroup.getCompetitorCount(); c++)
		{
			int time = 0;
			if(group < 0)
				time = compGroup.getCompetitor(c).getReflightTotalTime(nRound);
			else
				time = compGroup.getCompetitor(c).getTaskTotalTime(nRound);
			if(isSpeedTask)
			{
				if(time>0)
					time = LARGE_INT/time;
				else
					time = 0;
			}
			if(time > maxTime)
				maxTime = time;
		}
		// -1 marks a round not flown or a group with no positive time; calculateTotalScore counts
		// it as zero.
		if( totalTime < 0)	//Did not fly this round
			return -1;
		else
			if(maxTime>0)
				return (totalTime * 1000d)/ maxTime + landingScore;
			else
				return -1;
	}
	
	public double calculateTotalScore()
	{
		// Returns the cached total unless it is -1. Otherwise each flown round gets the better of
		// its task and reflight score, the lowest discardCount rounds are dropped and getPenalty()
		// is subtracted. Example: flown 900, 1000 and 750 with one discard and penalty 100 drop
		// 750 and return 1800.
		if(totalScore != -1)
			return totalScore;
		//Count how many rounds have been flown
		int nRoundsFlown = competition.getDoneRoundCount();
		// Sized from getDoneRoundCount; the loop below fills one slot per round that isRoundFlown
		// reports.
		int[] flownRoundIndex = new int[nRoundsFlown]; 
		double[] flownScores = new double[nRoundsFlown]; 
		int nRounds = competition.getNumberOfRounds();
		roundTaskScores = new double[nRounds];
		roundReflightScores = new double[nRounds];
		roundFinalScores = new double[nRounds];
		// -1 marks unflown rounds in all three per-round arrays.
		Arrays.fill(roundTaskScores, -1);
		Arrays.fill(roundReflightScores, -1);
		Arrays.fill(roundFinalScores, -1);
		int count = 0;
		for(int round = 0; round < competition.getNumberOfRounds(); round++)
		{
			if(competition.isRoundFlown(round))
			{
				//Calculate the score for this round
				roundTaskScores[round] = calculateTaskScore(round,  getGroupNum(round), getTaskTotalTime(round), scores.get(round).getLandingScore());
				if(reflightScoresMap().containsKey(round))
					roundReflightScores[round] = calculateTaskScore(round, -1, getReflightTotalTime(round), reflightScoresMap().get(round).getLandingScore());
				
				// A missing reflight stays -1, so the task score wins; a negative best is kept in
				// roundFinalScores but counts as 0 for discards and total.
				double bestScore = Math.max(roundTaskScores[round], roundReflightScores[round]);
				roundFinalScores[round] = bestScore;
				flownRoundIndex[count] = round;
				flownScores[count] = bestScore;
				if(bestScore < 0)
					flownScores[count] = 0;
				count++;
			}
		}
		//Pick the lowest scores to discard
		int discardCount = competition.getDiscardCount();
		int droppedRndIndArray[] = new int[discardCount];
		droppedRoundScores = new ArrayList<Double>();
		for (int d = 0; d < discardCount; d++)
		{
			// 2000 serves as a marker: each pass picks the lowest unmarked score, then marks that
			// slot with 2000 so later passes and the total skip it.
			double lowest = 2000;
			int lowIx = 0;
			for (int b = 0; b < nRoundsFlown; b++)
			{
				if (flownScores[b] < lowest)
				{
					lowest = flownScores[b];
					lowIx = b;
					droppedRndIndArray[d] = flownRoundIndex[b];
				}
			}
			droppedRoundScores.add(lowest);
			flownScores[lowIx] = 2000;
		}
		droppedRoundIndices = new ArrayList<Integer>();
		for(int i = 0; i<discardCount; i++)
		{
			droppedRoundIndices.add(droppedRndIndArray[i]);
		}

		double total = 0;
		for (int c = 0; c < nRoundsFlown; c++)
		{
			// Skips zero scores and the slots marked 2000 by discarding.
			if (flownScores[c] > 0 && flownScores[c] < 2000)
			{
				total += flownScores[c];
			}
		}
		totalScore = total - getPenalty();
		return totalScore;
	}
	
	public double getRoundScore(int nRound)
	{
		// Recalculates when the cached total is -1 or otherwise not positive so the per-round
		// arrays are filled; indices past the array give 0 and unflown rounds -1.
		if(totalScore <= 0)
			calculateTotalScore();
		if(roundFinalScores.length <= nRound)
			return 0;
		else
			return roundFinalScores[nRound];
	}

	public double getReflightScore(int nRound)
	{
		if(totalScore <= 0)
			calculateTotalScore();
		if(roundReflightScores.length <= nRound)
			return 0;
		else
			return roundReflightScores[nRound];
	}

	public double getScore(int nRound)
	{
		if(totalScore <= 0)
			calculateTotalScore();
		if(roundTaskScores.length <= nRound)
			return 0;
		else
			return roundTaskScores[nRound];
	}

	public void setResultsDirty() 
	{ 
		// Only the total and discard lists are reset; the per-round arrays are rebuilt on the next
		// calculateTotalScore.
		droppedRoundIndices = null;
		droppedRoundScores= null;
		totalScore = -1; 
	}

	public void clearAllFlightTimes()
	{
		for(RoundScore score : scores)
		{
			score.clearAllFlightTimes();
		}
		// Also drops every reflight entry, so the pilot leaves all reflight groups.
		reflightScoresMap().clear();
		setResultsDirty();
	}

	public String getTeamName()
	{
		// A team stored only as a plain name becomes a Team link on first read, and the string is
		// then cleared so the conversion runs once.
		if(team != null && !team.equals("") && theTeam == null)
		{
			setTeamName(team);
			team = "";
		}
		return (theTeam != null) ? theTeam.getName() : "";
	}

	public void setTeamName(String teamName)
	{
		// Leaves the current team before joining; an unknown name creates a team via the
		// competition, and an empty name removes membership.
		if(theTeam != null)
			theTeam.removePilot(this);
		if(!teamName.equals(""))
		{
			theTeam = competition.getTeam(teamName);
			if(theTeam == null)
				theTeam = competition.addNewTeam(teamName);
			theTeam.addPilot(this);
		}
		else
		{
			theTeam = null;
		}
		competition.setResultsDirty();
	}
	
	public int compareTo(Competitor other)
	{
		// Orders alphabetically by displayed full name, matching equals.
		return getFullName().compareTo(other.getFullName());
	}

	public void includeInReflightGroup(int round, boolean include)
	{
		// Including creates an empty reflight score; excluding discards any reflight times and
		// penalty already recorded.
		if(include)
		{
			if(!reflightScoresMap().containsKey(round))
				reflightScoresMap().put(round, new RoundScore(competition, round));
		}
		else
		{
			reflightScoresMap().remove(round);
		}
		competition.setResultsDirty();
	}

	public boolean isIncludedInReflightGroup(int round)
	{
		return reflightScoresMap().containsKey(round);
	}
	
	private HashMap<Integer, RoundScore> reflightScoresMap()
	{
		if(reflightScoresMap == null)
		{
			reflightScoresMap = new HashMap<Integer, RoundScore>();
		}
		return reflightScoresMap;
	}
	
	public String toString() { return getFullName(); }
}
