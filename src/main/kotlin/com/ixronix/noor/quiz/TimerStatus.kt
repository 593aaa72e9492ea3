/*
 * The two states of a quiz countdown: running or stopped.
 */
package com.ixronix.noor.quiz

enum class TimerStatus { STARTED, STOPPED }
