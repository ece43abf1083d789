/*
 * Maps spoken audio clips to their mp3 file names as string constants, grouped by clip type:
 * flight window timings, task descriptions, heat labels, silence padding and round numbers. Three
 * arrays at the end put the round and heat clips in numeric order, so a zero-based position can be
 * turned into a file name without a switch over constants.
 */
package meldedex;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers change nothing; code gets the names by implementing the interface or by qualifying
 * them with AudioConstants.
 */
public interface AudioConstants {
    /**
     * Each window clip's file name spells out its own timing: prep minutes, then a working, poker,
     * all up or ALES period, then a 30 second landing. The string value, not the constant name,
     * must match the file on disk, including case such as the upper case ALES in the three ALES
     * files.
     */
    public static final String WINDOW_3_MIN_PREP_7_MIN_WORKING_30_SEC_LANDING = "window_3_min_prep_7_min_working_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_10_MIN_WORKING_30_SEC_LANDING = "window_3_min_prep_10_min_working_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_10_MIN_POKER_30_SEC_LANDING = "window_3_min_prep_10_min_poker_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING = "window_3_min_prep_3_min_all_up_30_sec_landing.mp3";
    public static final String WINDOW_1_MIN_PREP_3_MIN_ALL_UP_30_SEC_LANDING = "window_1_min_prep_3_min_all_up_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_7_MIN_ALES_30_SEC_LANDING = "window_3_min_prep_7_min_ALES_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_10_MIN_ALES_30_SEC_LANDING = "window_3_min_prep_10_min_ALES_30_sec_landing.mp3";
    public static final String WINDOW_3_MIN_PREP_15_MIN_ALES_30_SEC_LANDING = "window_3_min_prep_15_min_ALES_30_sec_landing.mp3";

    /**
     * Task description clips are keyed by task letter, and some letters have several variants that
     * differ by window length or flight count. Constant names and file names are not always the
     * same text: DESCRIPTION_TASK_I_3X200 points to a file ending in 3x200s, and task H has both a
     * 1_2_3_4 clip and two lowest flight clips.
     */
    public static final String DESCRIPTION_TASK_A_LAST_FLIGHT_7_MIN_WINDOW = "description_task_A_last_flight_7min_window.mp3";
    public static final String DESCRIPTION_TASK_A_LAST_FLIGHT_10_MIN_WINDOW = "description_task_A_last_flight_10min_window.mp3";
    public static final String DESCRIPTION_TASK_B_LAST_TWO_4_MIN = "description_task_B_last_two_4min.mp3";
    public static final String DESCRIPTION_TASK_B_LAST_TWO_3_MIN = "description_task_B_last_two_3min.mp3";
    public static final String DESCRIPTION_TASK_C_ALL_UP_3_FLIGHTS = "description_task_C_all_up_3_flights.mp3";
    public static final String DESCRIPTION_TASK_C_ALL_UP_4_FLIGHTS = "description_task_C_all_up_4_flights.mp3";
    public static final String DESCRIPTION_TASK_C_ALL_UP_5_FLIGHTS = "description_task_C_all_up_5_flights.mp3";
    public static final String DESCRIPTION_TASK_D_LADDER = "description_task_D_ladder.mp3";
    public static final String DESCRIPTION_TASK_E_POKER = "description_task_E_poker.mp3";
    public static final String DESCRIPTION_TASK_F_3_OF_6 = "description_task_F_3_of_6.mp3";
    public static final String DESCRIPTION_TASK_G_5X2 = "description_task_G_5x2.mp3";
    public static final String DESCRIPTION_TASK_H_1_2_3_4 = "description_task_H_1_2_3_4.mp3";
    public static final String DESCRIPTION_TASK_I_3X200 = "description_task_I_3x200s.mp3";
    public static final String DESCRIPTION_TASK_J_LAST_THREE_3_MIN = "description_task_J_last_three_3min.mp3";
    public static final String DESCRIPTION_TASK_H_LOWEST_FLIGHT_7_MIN_WINDOW = "description_task_H_lowest_flight_7min_window.mp3";
    public static final String DESCRIPTION_TASK_H_LOWEST_FLIGHT_10_MIN_WINDOW = "description_task_H_lowest_flight_10min_window.mp3";

    /**
     * Letter labels for up to ten heats, A through J, which line up one to one with HEAT_1 through
     * HEAT_10 below.
     */
    public static final String HEAT_A = "heat_A.mp3";
    public static final String HEAT_B = "heat_B.mp3";
    public static final String HEAT_C = "heat_C.mp3";
    public static final String HEAT_D = "heat_D.mp3";
    public static final String HEAT_E = "heat_E.mp3";
    public static final String HEAT_F = "heat_F.mp3";
    public static final String HEAT_G = "heat_G.mp3";
    public static final String HEAT_H = "heat_H.mp3";
    public static final String HEAT_I = "heat_I.mp3";
    public static final String HEAT_J = "heat_J.mp3";

    public static final String HEAT_1 = "heat_1.mp3";
    public static final String HEAT_2 = "heat_2.mp3";
    public static final String HEAT_3 = "heat_3.mp3";
    public static final String HEAT_4 = "heat_4.mp3";
    public static final String HEAT_5 = "heat_5.mp3";
    public static final String HEAT_6 = "heat_6.mp3";
    public static final String HEAT_7 = "heat_7.mp3";
    public static final String HEAT_8 = "heat_8.mp3";
    public static final String HEAT_9 = "heat_9.mp3";
    public static final String HEAT_10 = "heat_10.mp3";

    /**
     * Two fixed lengths of silence, one minute and one second.
     */
    public static final String SILENCE_1_MINUTE = "silence_1_minute.mp3";
    public static final String SILENCE_1_SECOND = "silence_1_second.mp3";

    /**
     * Round announcements exist only for rounds 1 through 30, so no clip name is defined for any
     * higher round.
     */
    public static final String ROUND_1 = "round_1.mp3";
    public static final String ROUND_2 = "round_2.mp3";
    public static final String ROUND_3 = "round_3.mp3";
    public static final String ROUND_4 = "round_4.mp3";
    public static final String ROUND_5 = "round_5.mp3";
    public static final String ROUND_6 = "round_6.mp3";
    public static final String ROUND_7 = "round_7.mp3";
    public static final String ROUND_8 = "round_8.mp3";
    public static final String ROUND_9 = "round_9.mp3";
    public static final String ROUND_10 = "round_10.mp3";
    public static final String ROUND_11 = "round_11.mp3";
    public static final String ROUND_12 = "round_12.mp3";
    public static final String ROUND_13 = "round_13.mp3";
    public static final String ROUND_14 = "round_14.mp3";
    public static final String ROUND_15 = "round_15.mp3";
    public static final String ROUND_16 = "round_16.mp3";
    public static final String ROUND_17 = "round_17.mp3";
    public static final String ROUND_18 = "round_18.mp3";
    public static final String ROUND_19 = "round_19.mp3";
    public static final String ROUND_20 = "round_20.mp3";
    public static final String ROUND_21 = "round_21.mp3";
    public static final String ROUND_22 = "round_22.mp3";
    public static final String ROUND_23 = "round_23.mp3";
    public static final String ROUND_24 = "round_24.mp3";
    public static final String ROUND_25 = "round_25.mp3";
    public static final String ROUND_26 = "round_26.mp3";
    public static final String ROUND_27 = "round_27.mp3";
    public static final String ROUND_28 = "round_28.mp3";
    public static final String ROUND_29 = "round_29.mp3";
    public static final String ROUND_30 = "round_30.mp3";

    /**
     * Index i holds the clip for round i + 1, so ROUND_LIST[4] is round_5.mp3. Valid indices are 0
     * to 29, and a round number of 31 or above read through this array throws
     * ArrayIndexOutOfBoundsException. The final modifier fixes only the array reference, so its
     * elements can still be reassigned by any code that can see it.
     */
    public final static String[] ROUND_LIST = {ROUND_1, ROUND_2, ROUND_3, ROUND_4, ROUND_5, ROUND_6, ROUND_7,
            ROUND_8, ROUND_9, ROUND_10, ROUND_11, ROUND_12, ROUND_13, ROUND_14, ROUND_15, ROUND_16, ROUND_17,
            ROUND_18, ROUND_19, ROUND_20, ROUND_21, ROUND_22, ROUND_23, ROUND_24, ROUND_25, ROUND_26, ROUND_27,
            ROUND_28, ROUND_29, ROUND_30};

    /**
     * Index i holds heat number i + 1, so indices run from 0 to 9 and HEAT_NUMBER_LIST[2] is
     * heat_3.mp3.
     */
    public final static String[] HEAT_NUMBER_LIST = {HEAT_1, HEAT_2, HEAT_3, HEAT_4, HEAT_5, HEAT_6, HEAT_7, HEAT_8,
            HEAT_9, HEAT_10
    };

    /**
     * Kept in the same order and length as HEAT_NUMBER_LIST, so one index names the same heat
     * either way: index 2 gives heat_C.mp3 here and heat_3.mp3 there.
     */
    public final static String[] HEAT_LETTER_LIST = {HEAT_A, HEAT_B, HEAT_C, HEAT_D, HEAT_E, HEAT_F, HEAT_G,
            HEAT_H, HEAT_I, HEAT_J
    };

}
