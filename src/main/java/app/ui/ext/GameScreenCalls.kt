package app.ui.ext

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView

// The header's and the timer's API in the forms the game screens call it.

fun TopHeaderView.setOnLeftIconClick(action: () -> Unit) {
    onLeftIconClick = action
}

fun CountDownTimerView.setOnTimerCompletedAction(action: () -> Unit) {
    onTimerCompletedAction = action
}

/** Runs the timer for the given milliseconds. */
fun CountDownTimerView.start(milliseconds: Long) = startTimer(milliseconds)

fun CountDownTimerView.setTime(milliseconds: Long) = startTimer(milliseconds)

fun CountDownTimerView.setSeconds(milliseconds: Long) = startTimer(milliseconds)

fun CountDownTimerView.updateCountDown(milliseconds: Long) = startTimer(milliseconds)
