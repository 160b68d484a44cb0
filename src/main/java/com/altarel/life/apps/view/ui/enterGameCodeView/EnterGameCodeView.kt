/*
 * Collects a six-character game code through a hidden EditText and shows it in six letter boxes
 * with a blinking cursor view. Each text change goes through the TextWatcher into
 * setupCodeBasedOnTextInEditText, which chooses typing or error handling from the current
 * EntryState. Both paths rebuild the shared codes list, redraw the boxes and move the cursor with
 * a ConstraintSet. Outside code changes the colours and the handling with setState, and receives a
 * complete code through onCodeEntered.
 */
package com.altarel.life.apps.view.ui.enterGameCodeView

import app.resources.Closeables
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.altarel.life.apps.werewolf.R
import databinding.EnterGameCodeBinding
import androidx.viewbinding.ViewBindings as f_2
import app.ui.ext.setOnSingleClick
import app.gamecode.ui.EntryState
import app.gamecode.ui.GameCodeInputListener
import styling.TextColorUtils

class EnterGameCodeView(
    context: Context,
    attributeSet_: AttributeSet?,
) : FrameLayout(context, attributeSet_) {

    /**
     * Inflated without attaching, then added as the only child. requireChild throws a
     * NullPointerException naming any missing id, and a child of the wrong type fails its cast.
     */
    private val binding: EnterGameCodeBinding = LayoutInflater.from(context)
        .inflate(R.layout.view_enter_game_code, this, false)
        .also(::addView)
        .let { root ->
            // every child view of the layout is required
            fun requireChild(id_: Int): View =
                f_2.findChildViewById<View>(root, id_)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(id_)
                    )

            val code0TV = requireChild(R.id.code0TV) as TextView
            val code1TV = requireChild(R.id.code1TV) as TextView
            val code2TV = requireChild(R.id.code2TV) as TextView
            val code3TV = requireChild(R.id.code3TV) as TextView
            val code4TV = requireChild(R.id.code4TV) as TextView
            val code5TV = requireChild(R.id.code5TV) as TextView
            val codeET = requireChild(R.id.codeET) as EditText
            val cursor = requireChild(R.id.cursor)
            val fakeIV = requireChild(R.id.fakeIV)
            EnterGameCodeBinding(
                root as ConstraintLayout,
                code0TV,
                code1TV,
                code2TV,
                code3TV,
                code4TV,
                code5TV,
                codeET,
                cursor,
                fakeIV,
            )
        }

    /**
     * Receives the uppercased six-character code: typing "ab12cd" passes "AB12CD".
     */
    var onCodeEntered: (String) -> Unit = {}

    var onCodeTyping: () -> Unit = {}

    /**
     * Always six entries, one per box, where "" marks an empty box. Its size is the code length
     * the checks below compare against.
     */
    private var codes: MutableList<String> = mutableListOf("", "", "", "", "", "")

    private var state: EntryState = EntryState.TYPING

    init {
        updateCodeTexts()

        showKeyboard()
        // State already starts as TYPING, so setState(TYPING) would do nothing here; the blink is
        // therefore started directly.
        startCursorBlink()

        binding.root.setOnSingleClick(GameCodeInputListener(this))

        // keep the code boxes in sync with the hidden edit text
        binding.codeET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setupCodeBasedOnTextInEditText(s.toString())
            }
        })
    }

    fun setState(state: EntryState) {
        // Calling again with the current state does nothing, so a running cursor blink is not
        // restarted.
        if (this.state != state) {
            this.state = state
            // set textcolor for all digit TV's
            TextColorUtils.setTextColor(binding.code0TV, this.state.textColorResId)
            TextColorUtils.setTextColor(binding.code1TV, this.state.textColorResId)
            TextColorUtils.setTextColor(binding.code2TV, this.state.textColorResId)
            TextColorUtils.setTextColor(binding.code3TV, this.state.textColorResId)
            TextColorUtils.setTextColor(binding.code4TV, this.state.textColorResId)
            TextColorUtils.setTextColor(binding.code5TV, this.state.textColorResId)
            binding.root.setBackgroundResource(this.state.backgroundResId)

            when (this.state) {
                // TYPING restarts the blink, which also makes a hidden cursor visible again. ERROR
                // stops the blink and hides the cursor. Other states leave the cursor as it is.
                EntryState.TYPING -> startCursorBlink()
                EntryState.ERROR -> {
                    binding.cursor.run {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setupCodeBasedOnTextInEditText(text_: String) {
        when (state) {
            EntryState.ERROR -> setupCodeForErrorState(text_)
            EntryState.TYPING -> setupCodeForTypingState(text_)
            else -> {
            }
        }
    }

    private fun setupCodeForErrorState(text_: String) {
        onCodeTyping()

        // switch back to normal when < 6 characters
        if (codes.size > text_.length) {
            // Shorter text, such as a backspace from six characters to five, is laid out like
            // normal typing. The ERROR state is not left here.
            setupCodeForTypingState(text_)
        } else {
            // With six or more characters only the last one is kept, so "ABCDEFG" becomes "G" and
            // a new code starts with the key just pressed.
            val message_ = (
                text_.substring(text_.length - (1.coerceAtMost(text_.length)))
            )
            binding.codeET.run {
                // setText runs the watcher again at once with the shortened text. While the state
                // is ERROR or TYPING, that text is under six characters and rebuilds codes before
                // the redraw below.
                setText(message_)
                setSelection(length())
            }
            updateCodeTexts()
        }
    }

    private fun setupCodeForTypingState(text_: String) {
        // clear all and update it based on the hidden code TV
        copyInto(codes, mutableListOf("", "", "", "", "", ""))

        // codes is rebuilt from scratch on every change: "abc" gives A, B, C and three empty
        // boxes.
        val textAsCharArray: CharArray = text_.toCharArray()
        // only the last 6 characters are assigned to the codes
        val lastThatFits = textAsCharArray.takeLast(6)

        // codes are shown in uppercase
        lastThatFits.map(Char::uppercaseChar)
            .forEachIndexed { index, letter ->
                codes[index] = letter.toString()
            }

        updateCodeTexts()

        // Only a length of exactly six reports the code. With seven or more characters the boxes
        // show the last six, but nothing is sent, and since no box is empty the cursor stays where
        // it was.
        if (text_.length == codes.size) {
            binding.codeET.clearFocus()
            onCodeEntered(codes.joinToString(""))
        }

        // set the cursor to the first available unfilled view between 0..5
        when {
            // For "abc" the first empty box is index 3, so the cursor moves to code3TV.
            codes[0] == "" -> moveCursorToCodeBox(binding.code0TV.id)
            codes[1] == "" -> moveCursorToCodeBox(binding.code1TV.id)
            codes[2] == "" -> moveCursorToCodeBox(binding.code2TV.id)
            codes[3] == "" -> moveCursorToCodeBox(binding.code3TV.id)
            codes[4] == "" -> moveCursorToCodeBox(binding.code4TV.id)
            codes[5] == "" -> moveCursorToCodeBox(binding.code5TV.id)
            else -> {
            }
        }
    }

    /**
     * Copies the root's current constraints and clears the cursor's anchors 6, 7, 3 and 4. It then
     * ties each one to the same anchor of the given box and applies the set, so the cursor lines
     * up with that box.
     */
    fun moveCursorToCodeBox(id_: Int) {
        androidx.constraintlayout.widget.ConstraintSet()
            .run {
                f(binding.root)
                e(binding.cursor.id, 6)
                e(binding.cursor.id, 7)
                e(binding.cursor.id, 3)
                e(binding.cursor.id, 4)

                g(binding.cursor.id, 6, id_, 6)
                g(binding.cursor.id, 7, id_, 7)
                g(binding.cursor.id, 3, id_, 3)
                g(binding.cursor.id, 4, id_, 4)

                b(binding.root)
            }
    }

    fun showKeyboard() {
        binding.codeET.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, DEFAULT_FLAGS)
    }

    fun updateCodeTexts() {
        binding.code0TV.text = codes[0]
        binding.code1TV.text = codes[1]
        binding.code2TV.text = codes[2]
        binding.code3TV.text = codes[3]
        binding.code4TV.text = codes[4]
        binding.code5TV.text = codes[5]
    }

    /**
     * Fades from fully visible to invisible in 400 ms and back again, forever, so one blink cycle
     * takes 800 ms. Each call replaces any cursor animation already running.
     */
    fun startCursorBlink() {
        AlphaAnimation(1.0f, 0.0f)
            .apply {
                duration = 400
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            .let {
                // Needed because the ERROR state sets the cursor to GONE.
                binding.cursor.visibility = View.VISIBLE
                binding.cursor.startAnimation(it)
            }
    }

    /**
     * The new text goes through the watcher, so the boxes, the cursor and a possible onCodeEntered
     * follow as if it had been typed. The caret moves to the end, so further typing appends.
     */
    fun setGameCode(text: String) {
        binding.codeET.run {
            setText(text)
            setSelection(length())
        }
        binding.codeET.requestFocus()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

/** Replaces the list's items with the given ones. */
private fun copyInto(target: MutableList<String>, items: List<String>) = Closeables.setAll(target, items)

// ConstraintSet's clone, clear, connect and applyTo, under the short names moveCursorToCodeBox uses.
private fun androidx.constraintlayout.widget.ConstraintSet.f(layout: ConstraintLayout) = clone(layout)
private fun androidx.constraintlayout.widget.ConstraintSet.e(viewId: Int, anchor: Int) = clear(viewId, anchor)
private fun androidx.constraintlayout.widget.ConstraintSet.g(startId: Int, startSide: Int, endId: Int, endSide: Int) =
    connect(startId, startSide, endId, endSide)
private fun androidx.constraintlayout.widget.ConstraintSet.b(layout: ConstraintLayout) = applyTo(layout)

/** Sets the callbacks (the form the screens call). */
fun EnterGameCodeView.setOnCodeEntered(onEntered: (String) -> Unit) {
    // Assigning replaces any earlier handler; only one is kept.
    onCodeEntered = onEntered
}

fun EnterGameCodeView.setOnCodeTyping(onTyping: () -> Unit) {
    onCodeTyping = onTyping
}
