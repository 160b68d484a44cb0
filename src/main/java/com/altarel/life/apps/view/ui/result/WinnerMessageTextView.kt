/*
 * Shows the winner's hint text, styled red through a clickable span when the winner is a bad-guy
 * side and green otherwise. A NONE winner only makes the view invisible.
 */
package com.altarel.life.apps.view.ui.result

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import app.ui.ext.applyClickableSpan
import app.spanstyle.SpanPropertiesFactory

import com.altarel.life.apps.enums.GameWinnerType

class WinnerMessageTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    private fun setGameWinnerText(gameWinnerType: GameWinnerType) {
        text = context.getString(gameWinnerType.moderatorHintResId)
        // The two branches cover both values of isBadGuy, so exactly one span is applied for any
        // winner other than NONE.
        when {
            gameWinnerType.isBadGuy ->
                this@WinnerMessageTextView.applyClickableSpan(
                    SpanPropertiesFactory.redText(gameWinnerType.moderatorHintResId)
                )
            !gameWinnerType.isBadGuy ->
                this@WinnerMessageTextView.applyClickableSpan(
                    SpanPropertiesFactory.greenText(gameWinnerType.moderatorHintResId)
                )
        }
    }

    fun setup(gameWinner: GameWinnerType) = when (gameWinner) {
        // This branch sets no text. Visibility is never set back to VISIBLE here, so a later call
        // with a real winner leaves the view invisible if NONE came first.
        GameWinnerType.NONE -> visibility = View.INVISIBLE
        else -> setGameWinnerText(gameWinnerType = gameWinner)
    }
}
