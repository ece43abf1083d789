/*
 * Holds the fixed catalogue of contest task profiles, each recording how many flights it has, the
 * cut-off and minimum seconds per flight, the working window, its score-card tips, its audio
 * playlist and flags that select the scoring style. A static initializer fills the shared taskPool
 * list once, when the class is first loaded, and then stamps each entry with its position so
 * getPoolIndex matches the list order. Other code reads tasks through the getters. Only
 * getScoreCardTextTips reaches outside the object: it reads the current competition's
 * seconds-display setting on every call.
 */
package meldedex;

import java.io.Serializable;
import java.util.ArrayList;

//  =====================   TASK DEFINITIONS   ===========================================
/**
 * Used to maintain and store the list of defined task profiles.
 */
public class Task implements Serializable, AudioConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Upper bound on the length of the max-times array, enforced in the constructor; a task with
     * 21 entries would throw.
     */
    public final static int               MAX_FLIGHT_TIMES = 20;
    /**
     * Shared and mutable; the static initializer fills it once, so code that appends or reorders
     * later would leave fIndex out of step with list positions.
     */
    public static ArrayList <Task> taskPool = new ArrayList<Task>();
    /**
     * Set only by the loop at the end of the static initializer. Tasks built elsewhere keep 0
     * unless something else assigns it.
     */
    private int                           fIndex;                             // index into the taskPool
    /**
     * Always equals maxTimes.length, so non-duration tasks still need a placeholder array sized to
     * their flight or field count.
     */
    private int                           numFlights;
    private String                        name;
    private String                        longName;
    private String                        shortName;      //  Only a few characters long.
    /**
     * A 0 entry is a placeholder slot with no cut-off, as used by the Poker targets and the ALES
     * landing column.
     */
    private int[]                         maxTimes;       // cut off time per flight in seconds
    /**
     * When present it mirrors maxTimes, so a flight must hit an exact time; only the ladder
     * supplies it here.
     */
    private int[]                         minTimes;       // minimum time per flight. If null, there is no minimum time per flight.
    /**
     * The 600 default is overwritten by every constructor call. All-up, ALES and speed tasks pass
     * 0 instead.
     */
    private int                           windowTime = 600;
    private boolean                       isSpeedTask;
    private String[]                      scoreCardTextTips;                        //  These tips display on the bottom of the score card.
    private String[]                      scoreCardTextTipsSecondsOnly;             //  Same tips, with the "M:SS" format replaced with just seconds.
    private String[]                      playList;                                 //  Audio files describing the task and its windows.
    private boolean                       isLadderTask;
    private String[]                      flightTimesColumnTitles;                  //  Titles of the columns in the flight times table ("ALES" tasks only).
    private boolean                       hasLandingScore;                          //  Only a few tasks support landing scores. This is true if this task is one of them.
    /**
     * Set true together with hasLandingScore for each of the three ALES entries and false for all
     * others.
     */
    private boolean                       landingScoredSeparately;
    private boolean                       isShortestFlightTask;                     //  True for the "Deuce" (lowest flight) tasks.
    
    
    /**
     * Entries are added in a fixed order, and that order becomes each task's pool index. Inserting
     * a new task in the middle shifts the index of every later one.
     */
    static
    {
        // Arguments follow the constructor order: display name, short name, description, max
        // seconds, min seconds, window seconds, speed flag, ladder flag, M:SS tips, seconds tips,
        // playlist, column titles, landing flag, separate-landing flag and lowest-flight flag.
        taskPool.add (new Task ("\"A\" - Last 5:00 in 7:00", "L1x5", "Last flight, 5:00 max, 7:00 window", new int[]{300}, null, 420, false, false, new String[]{"Max=5:00"}, new String[]{"Max=300"},
                                new String[]{DESCRIPTION_TASK_A_LAST_FLIGHT_7_MIN_WINDOW, WINDOW_3_MIN_PREP_7_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"A\" - Last 5:00 in 10:00", "L1x5", "Last flight, 5:00 max, 10:00 window", new int[]{300}, null, 600, false, false, new String[]{"Max=5:00"}, new String[]{"Max=300"},
                                new String[]{DESCRIPTION_TASK_A_LAST_FLIGHT_10_MIN_WINDOW, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"B\" - Last 2 x 4:00", "L2x4", "Last 2 flights, 4:00 max, 10:00 window", new int[]{240, 240}, null, 600, false, false, new String[]{"Max=4:00", "Max=4:00"}, new String[]{"Max=240", "Max=240"},
                                new String[]{DESCRIPTION_TASK_B_LAST_TWO_4_MIN, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"B\" - Last 2 x 3:00", "L2x3", "Last 2 flights, 3:00 max, 7:00 window", new int[]{180, 180}, null, 420, false, false, new String[]{"Max=3:00", "Max=3:00"}, new String[]{"Max=180", "Max=180"},
                                new String[]{DESCRIPTION_TASK_B_LAST_TWO_3_MIN, WINDOW_3_MIN_PREP_7_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        // For all-up tasks the playlist holds the task description, then one window clip per
        // flight: three flights give four clips, the first with 3-minute prep and the rest with
        // 1-minute prep.
        taskPool.add (new Task ("\"C\" - All up 3 x 3:00", "AUp", "All up, 3 flights, 3:00 max", new int[]{180, 180, 180}, null, 0, false, false, new String[]{"Max=3:00", "Max=3:00", "Max=3:00"},
                                new String[]{"Max=180", "Max=180", "Max=180"},
                                new String[]{DESCRIPTION_TASK_C_ALL_UP_3_FLIGHTS, WINDOW_3_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING}, null, false, false, false));
        taskPool.add (new Task ("\"C\" - All up 4 x 3:00", "AUp4", "All up, 4 flights, 3:00 max", new int[]{180, 180, 180, 180}, null, 0, false, false, new String[]{"Max=3:00", "Max=3:00", "Max=3:00", "Max=3:00"},
                                new String[]{"Max=180", "Max=180", "Max=180", "Max=180"},
                                new String[]{DESCRIPTION_TASK_C_ALL_UP_4_FLIGHTS, WINDOW_3_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING,
                                             WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING}, null, false, false, false));

        taskPool.add (new Task ("\"C\" - All up 5 x 3:00", "AUp5", "All up, 5 flights, 3:00 max", new int[]{180, 180, 180, 180, 180}, null, 0, false, false, new String[]{"Max=3:00","Max=3:00","Max=3:00","Max=3:00","Max=3:00"},
                                new String[]{"Max=180","Max=180","Max=180","Max=180","Max=180"},
                                new String[]{DESCRIPTION_TASK_C_ALL_UP_5_FLIGHTS, WINDOW_3_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING,
                                             WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING, WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING}, null, false, false, false));
        // Passing the same array as max and min makes each rung an exact target, e.g. flight index
        // 2 must be exactly 60 seconds.
        taskPool.add (new Task ("\"D\" - Ladder +15 sec", "Lddr", "Increasing times - 0:30, 0:45, 1:00, 1:15, 1:30, 1:45, 2:00, in 10:00 window",
                                new int[]{30, 45, 60, 75, 90, 105, 120}, new int[]{30, 45, 60, 75, 90, 105, 120}, 600, false, true, new String[]{"0:30", "0:45", "1:00", "1:15", "1:30", "1:45", "2:00"},
                                new String[]{"30", "45", "60", "75", "90", "105", "120"}, new String[]{DESCRIPTION_TASK_D_LADDER, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        // new int[5] yields five flights whose max cut is 0, since targets are chosen by the
        // pilot. The seconds-only tips are null, so getScoreCardTextTips falls back to the "Target
        // #n" labels.
        taskPool.add (new Task ("\"E\" - Poker", "Pkr", "Poker, 5 self nominated targets, 10:00 window", new int[5], null, 600, false, false, new String[]{"Target #1", "Target #2", "Target #3", "Target #4", "Target #5"}, null,
                                new String[]{DESCRIPTION_TASK_E_POKER, WINDOW_3_MIN_PREP_10_MIN_POKER_30_SEC_LANDING}, null, false, false, false));
                                
        taskPool.add (new Task ("\"F\" - Best 3 of 6", "3of6", "Best 3 flights, 3:00 max, 6 launches only, 10:00 window", new int[]{180, 180, 180}, null, 600, false, false, new String[]{"Max=3:00", "Max=3:00", "Max=3:00"}, new String[]{"Max=180", "Max=180", "Max=180"}, new String[]{DESCRIPTION_TASK_F_3_OF_6, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"G\" - Best 5 x 2:00", "5x2", "Best 5 flights, 2:00 max, 10:00 window", new int[]{120, 120, 120, 120, 120}, null, 600, false, false, new String[]{"Max=2:00", "Max=2:00", "Max=2:00", "Max=2:00", "Max=2:00"}, new String[]{"Max=120", "Max=120", "Max=120", "Max=120", "Max=120"},
                                new String[]{DESCRIPTION_TASK_G_5X2, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"H\" - 1:00, 2:00, 3:00, 4:00", "1234", "Best 4 flights, 1:00, 2:00, 3:00, 4:00 max in any order, 10:00 window", new int[]{60, 120, 180, 240}, null, 600, false, false, new String[]{"Max=1:00", "Max=2:00", "Max=3:00", "Max=4:00"}, new String[]{"Max=60", "Max=120", "Max=180", "Max=240"},
                                new String[]{DESCRIPTION_TASK_H_1_2_3_4, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
        
        taskPool.add (new Task ("\"I\" - Best 3 x 200s", "3200", "Best 3 flights, 200s (3:20) max, 10:00 window", new int[]{200, 200, 200}, null, 600, false, false, new String[]{"Max=3:20", "Max=3:20", "Max=3:20"}, new String[]{"Max=200", "Max=200", "Max=200"},
                                new String[]{DESCRIPTION_TASK_I_3X200, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));
                                
        taskPool.add (new Task ("\"J\" - Last 3 x 3:00", "L3x3", "Last 3 flights, 3:00 max, 10:00 window", new int[]{180, 180, 180}, null, 600, false, false, new String[]{"Max=3:00", "Max=3:00", "Max=3:00"}, new String[]{"Max=180", "Max=180", "Max=180"},
                                new String[]{DESCRIPTION_TASK_J_LAST_THREE_3_MIN, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, false));

        // Both Deuce entries share the short name "Deuce" and differ only in window and playlist,
        // so the short name alone cannot tell them apart.
        taskPool.add (new Task ("\"H\" - Deuce in 10:00", "Deuce", "Deuce - Lowest flight of 2 flights, 10:00 window", new int[2], null, 600, false, false, new String[]{"Flight #1", "Flight #2"}, null,
                                new String[]{DESCRIPTION_TASK_H_LOWEST_FLIGHT_10_MIN_WINDOW, WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING}, null, false, false, true));

        taskPool.add (new Task ("\"H\" - Deuce in 7:00", "Deuce", "Deuce - Lowest flight of 2 flights, 7:00 window", new int[2], null, 420, false, false, new String[]{"Flight #1", "Flight #2"}, null,
                                new String[]{DESCRIPTION_TASK_H_LOWEST_FLIGHT_7_MIN_WINDOW, WINDOW_3_MIN_PREP_7_MIN_WORKING_30_SEC_LANDING}, null, false, false, true));

                 //  ALES tasks: a max flight time plus a landing score
        taskPool.add (new Task ("ALES 7:00 max", "7:00", "Normalized duration with a precision landing, 7:00 maximum", new int[]{420, 0}, null, 0, false, false, new String[]{"Max=7:00", "Landing"}, new String[]{"Max=420", "Landing"},
                                new String[]{WINDOW_3_MIN_PREP_7_MIN_ALES_30_SEC_LANDING}, new String[]{"Max\n7:00", "Landing"}, true, true, false));

        // The two-element max array gives two flights: slot 0 is the 600-second duration and slot
        // 1 is the landing entry with no cut.
        taskPool.add (new Task ("ALES 10:00 max", "10:00", "Normalized duration with a precision landing, 10:00 maximum", new int[]{600, 0}, null, 0, false, false, new String[]{"Max=10:00", "Landing"}, new String[]{"Max=600", "Landing"},
                                new String[]{WINDOW_3_MIN_PREP_10_MIN_ALES_30_SEC_LANDING}, new String[]{"Max\n10:00", "Landing"}, true, true, false));

        taskPool.add (new Task ("ALES 15:00 max", "15:00", "Normalized duration with a precision landing, 15:00 maximum", new int[]{900, 0}, null, 0, false, false, new String[]{"Max=15:00", "Landing"}, new String[]{"Max=900", "Landing"},
                                new String[]{WINDOW_3_MIN_PREP_15_MIN_ALES_30_SEC_LANDING}, new String[]{"Max\n15:00", "Landing"}, true, true, false));

        // The speed task has a single placeholder flight and null tips, playlist and column
        // titles, so callers of those getters must handle null.
        taskPool.add (new Task ("F3B speed", "F3B", "F3F/F3B type speed task", new int[1], null, 0, true, false, null, null, null, null, false, false, false));

        // Runs after every add so that fIndex equals the list position, e.g. the first ALES task
        // at position 15 gets index 15.
        for (int i = 0; i < taskPool.size(); i++)
            taskPool.get(i).fIndex = i;
    }
    
    
    /**
     * maxCutTimes must be non-null because its length sets numFlights. The arrays are stored by
     * reference, not copied, so later changes to them show through the getters.
     */
    public Task( String name, String shortName, String description,
                 int[] maxCutTimes, int[] minTimes, int windowTime,
                 boolean isSpeedTask, boolean isLadderTask,
                 String[] scoreCardTips,
                 String[] scoreCardTipsSecondsOnly,
                 String[] playList, String[] columnTitles, boolean hasLandingScore, boolean landingScoredSeparately, boolean isShortestFlightTask )
    {
        this.name = name;
        this.shortName = shortName;
        this.longName = description;
        this.maxTimes = maxCutTimes;
        this.minTimes = minTimes;
        this.windowTime = windowTime;
        this.isSpeedTask = isSpeedTask;
        this.isLadderTask = isLadderTask;
        numFlights = maxCutTimes.length;
        // The check runs after the name, times and flags are assigned, but an exception still
        // prevents the object from being returned.
        if( numFlights > MAX_FLIGHT_TIMES )
        {
            throw new IllegalArgumentException( "Too many flight times " + numFlights + ". Max # flight times = " + MAX_FLIGHT_TIMES );
        }
        this.scoreCardTextTips = scoreCardTips;
        this.scoreCardTextTipsSecondsOnly = scoreCardTipsSecondsOnly;
        this.playList = playList;
        this.flightTimesColumnTitles = columnTitles;
        this.hasLandingScore = hasLandingScore;
        this.landingScoredSeparately = landingScoredSeparately;
        this.isShortestFlightTask = isShortestFlightTask;
    }
    
    
    public boolean isSpeedTask()
    {
        return isSpeedTask;
    }
    
    public boolean isLadderTask () { return isLadderTask; }
    
    /**
     * Valid only for tasks that came from the pool; see the loop at the end of the static
     * initializer.
     */
    public int getPoolIndex()       //  Returns index of this Task within the "taskPool".
    {
        return fIndex;
    }
    
    public String getName()     //  Display name of the task, e.g. "\"A\" - Last 5:00 in 7:00".
    {
        return name;
    }
    
    public String getShortName()    //  Just a cryptic short name like "L1x5"
    {
        return shortName;
    }
    
    
    public String getDescription()
    {
        return longName;
    }
    
    
    public int getNumFlights()
    {
        return numFlights;
    }
     
    
    @Override
    public String toString( )
    {
        return name;
    }
    
    
    /**
     * Returns 0 both for a missing array and for an index past its end, so asking a ladder for
     * index 3 gives 75, while index 7 gives 0, the same as "no cut-off". A negative index is not
     * guarded and throws.
     */
    public int getMaxTimeCut( int flightIndex )
    {
        if( maxTimes == null )
        {
            return 0;
        }
        if( maxTimes.length <= flightIndex )
        {
            return 0;
        }
        return maxTimes[ flightIndex ];
    }
        
    /**
     *  Returns 0 if there is no minimum time for the flight.
     */
    public int getMinTimeCut( int flightIndex )
    {
        // Same fallback rules as getMaxTimeCut: tasks without a min array report 0 for every
        // flight.
        if( minTimes == null )
        {
            return 0;
        }
        else if( minTimes.length <= flightIndex )
        {
            return 0;
        }
        return minTimes[ flightIndex ];
    }

    public int getWindowTime()
    {
        return windowTime;
    }
    
    
    /**
     * Returns a display friendly string array to be shown on the bottom of a score card for this task.
     * The seconds-only variant is used when the competition shows flight times in seconds and one exists.
     * This may be null.
     */
    public String[] getScoreCardTextTips()
    {
        // Reads the competition from the editor on each call, so the result follows the current
        // setting instead of being fixed when the task was built. A task with only M:SS tips
        // returns those even in seconds mode.
        if (MeldeDex.editor().getCompetition().isUseSecondsForFlightTimes()  &&  ( scoreCardTextTipsSecondsOnly != null ))
            return (scoreCardTextTipsSecondsOnly);
        return( scoreCardTextTips );
    }
    
    
    /**
     * Returns the audio files describing this task, or null.
     */
    public String[] getPlaylist()
    {
        // The entries are constants from AudioConstants, reachable here unqualified because the
        // class implements that interface.
        return( playList );
    }
    
    
    /**
     *  Returns a string array with the titles for the columns in the flight times tables, or null.
     */
    public String[] getFlightTimesColumnTitles( )
    {
        // Only the ALES tasks supply titles, one per flight slot, with an embedded newline
        // splitting "Max" from the time.
        return( flightTimesColumnTitles );
    }
    
    
    /**
     *  Returns true if this task has a landing score (something you enter a single value for besides the flight times). This is true for the "ALES" tasks.
     */
    public boolean hasLandingScore( )
    {
        // True only for the three ALES entries; in each, the last flight slot is the landing
        // field.
        return hasLandingScore;
    }


    /**
     *  Returns true if the landing score is scored separately from the flight times.
     */
    public boolean isLandingScoredSeparately( )
    {
        // Set together with hasLandingScore for the three ALES entries and false for all others.
        return landingScoredSeparately;
    }
    
    /**
     *  "Lowest flight" for Deuce.
     */
    public boolean isShortestFlightTask( )
    {
        // True only for the two Deuce entries, which pair this flag with zero cut-offs.
        return isShortestFlightTask;
    }
}
//  ===================== end TASK DEFINITIONS   ===========================================
