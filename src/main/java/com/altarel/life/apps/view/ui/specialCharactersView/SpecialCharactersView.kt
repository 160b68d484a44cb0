/*
 * Shows up to six characters in two rows of three slots. Each slot is a text view with its image
 * on top, and spacer views sit around the slots. setSpecialCharacters appends to a private list,
 * sets every slot and spacer visible or gone based on the list's total size, and then binds the
 * first six entries in order. Entries past the sixth are stored but never shown. The list is never
 * cleared, so a second call adds to the earlier characters instead of replacing them.
 */
package com.altarel.life.apps.view.ui.specialCharactersView

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import databinding.ViewSpecialCharactersBinding

import com.altarel.life.apps.entity.character.Character
import com.altarel.life.apps.werewolf.R

import kotlin.math.roundToInt

class SpecialCharactersView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Keeps every character passed to every call. Its size drives all slot visibility.
     */
    private val characters = mutableListOf<Character>()

    private val binding = LayoutInflater.from(context).inflate(R.layout.view_special_characters, this, false).also(
        this::addView
    ).let { view ->
        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val fifthCharacterTV = requireView<AppCompatTextView>(R.id.fifthCharacterTV)
        val fifthEmptyView = requireView<View>(R.id.fifthEmptyView)
        val firstCharacterTV = requireView<AppCompatTextView>(R.id.firstCharacterTV)
        val firstEmptyView = requireView<View>(R.id.firstEmptyView)
        val firstLineLayout = requireView<LinearLayout>(R.id.firstLineLayout)
        val fourthCharacterTV = requireView<AppCompatTextView>(R.id.fourthCharacterTV)
        val fourthEmptyView = requireView<View>(R.id.fourthEmptyView)
        val secondCharacterTV = requireView<AppCompatTextView>(R.id.secondCharacterTV)
        val secondEmptyView = requireView<View>(R.id.secondEmptyView)
        val secondLineLayout = requireView<LinearLayout>(R.id.secondLineLayout)
        val sixthCharacterTV = requireView<AppCompatTextView>(R.id.sixthCharacterTV)
        val sixthEmptyView = requireView<View>(R.id.sixthEmptyView)
        val thirdCharacterTV = requireView<AppCompatTextView>(R.id.thirdCharacterTV)
        val thirdEmptyView = requireView<View>(R.id.thirdEmptyView)
        ViewSpecialCharactersBinding(
            view as LinearLayout, fifthCharacterTV, fifthEmptyView, firstCharacterTV, firstEmptyView,
            firstLineLayout, fourthCharacterTV, fourthEmptyView, secondCharacterTV, secondEmptyView,
            secondLineLayout, sixthCharacterTV, sixthEmptyView, thirdCharacterTV, thirdEmptyView
        )
    }

    /**
     * True from four characters on, which is when the second row has something to show.
     */
    private val enoughCharactersForSecondLine get() = characters.size > 3

    /**
     * Puts the title on the text view and the image as its top drawable. The zeros leave the other
     * sides without a drawable.
     */
    fun bindCharacter(view: TextView, character: Character) {
        view.setText(character.titleResId)
        view.setCompoundDrawablesWithIntrinsicBounds(0, character.imageResId, 0, 0)
        // 24 is multiplied by the system display density and then rounded. For example, density 2.0
        // gives 48 px and density 3.0 gives 72 px.
        view.compoundDrawablePadding = (24 * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    fun setSpecialCharacters(characters: List<Character>) {
        this.characters.addAll(characters)

        // For a false value, isVisible makes a view GONE. With 1 character the first spacer, first
        // slot and second spacer show. With 2, the second slot and third spacer are added. With 3,
        // the first spacer is hidden and the third slot shows. The second row repeats this pattern
        // for sizes 4, 5 and 6.
        binding.secondLineLayout.isVisible = enoughCharactersForSecondLine

        // The leading spacer shows only when the first row is partly filled, with one or two
        // characters.
        binding.firstEmptyView.isVisible = this.characters.size in (1..2)
        binding.firstCharacterTV.isGone = this.characters.isEmpty()

        // isGone being false makes the spacer visible, so it shows for one or more characters.
        binding.secondEmptyView.isGone = this.characters.isEmpty()
        binding.secondCharacterTV.isVisible = this.characters.size > 1

        binding.thirdEmptyView.isVisible = this.characters.size > 1
        binding.thirdCharacterTV.isVisible = this.characters.size > 2

        // As in the first row, the leading spacer shows only for four or five characters, when the
        // second row is partly filled.
        binding.fourthEmptyView.isVisible = this.characters.size in (4..5)
        binding.fourthCharacterTV.isVisible = this.characters.size > 3

        binding.fifthEmptyView.isVisible = this.characters.size > 3
        binding.fifthCharacterTV.isVisible = this.characters.size > 4

        binding.sixthEmptyView.isVisible = this.characters.size > 4
        binding.sixthCharacterTV.isVisible = this.characters.size > 5

        // Indexes from 6 up match no branch, so extra characters are skipped.
        this.characters.forEachIndexed { index, character ->
            when (index) {
                0 -> bindCharacter(binding.firstCharacterTV, character)
                1 -> bindCharacter(binding.secondCharacterTV, character)
                2 -> bindCharacter(binding.thirdCharacterTV, character)
                3 -> bindCharacter(binding.fourthCharacterTV, character)
                4 -> bindCharacter(binding.fifthCharacterTV, character)
                5 -> bindCharacter(binding.sixthCharacterTV, character)
            }
        }
    }
}
