package com.calveto.requesttask;

/**
 * Today's forecasts of the user. Nothing runs this request; TodaysTaskActivity's reply branch
 * checks its id.
 */
public class GetTodayForcastViewActivityTask {

	public static int TASK_ID = new String("getTodayForcastViewActivity").hashCode();
}
