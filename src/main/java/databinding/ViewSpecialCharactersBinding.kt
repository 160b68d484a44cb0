package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * The views of view_special_characters.
 */
class ViewSpecialCharactersBinding(
    val root: LinearLayout,
    val fifthCharacterTV: AppCompatTextView,
    val fifthEmptyView: View,
    val firstCharacterTV: AppCompatTextView,
    val firstEmptyView: View,
    val firstLineLayout: LinearLayout,
    val fourthCharacterTV: AppCompatTextView,
    val fourthEmptyView: View,
    val secondCharacterTV: AppCompatTextView,
    val secondEmptyView: View,
    val secondLineLayout: LinearLayout,
    val sixthCharacterTV: AppCompatTextView,
    val sixthEmptyView: View,
    val thirdCharacterTV: AppCompatTextView,
    val thirdEmptyView: View,
)
