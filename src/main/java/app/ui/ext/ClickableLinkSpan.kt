/*
 * A clickable span that runs the given lambda on tap and draws its text without an underline.
 */
package app.ui.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableLinkSpan(private val onClickListener: () -> Unit) : ClickableSpan() {

	override fun onClick(widget: View) = onClickListener()

	override fun updateDrawState(ds: TextPaint) {
		// Do not underline the link
		ds.isUnderlineText = false
	}
}
