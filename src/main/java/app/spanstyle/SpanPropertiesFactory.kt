/*
 * Builds SpanProperties presets that pair a color and font resource with either a string resource
 * id or a literal string, plus a click callback. The four companion builders share one shape: a
 * when that takes the resource id first, then the literal, and otherwise returns default
 * SpanProperties. Each builder's listener defaults to its matching no-op action object. The class
 * also overrides zza and a from its two implemented interfaces.
 */
package app.spanstyle

import com.altarel.life.apps.entity.properties.SpanProperties
import com.altarel.life.apps.werewolf.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import s6.xa_2
import y6.l0_2
import y6.m0_2
import y6.n0_2

class SpanPropertiesFactory : i5.e_2, l0_2 {

	companion object {
		/**
		 * The class has no fields, so these three instances differ only by identity.
		 */
		val INSTANCE = SpanPropertiesFactory()
		val SECONDARY_INSTANCE = SpanPropertiesFactory()
		val TERTIARY_INSTANCE = SpanPropertiesFactory()

		/**
		 * The size argument is passed on as spanTextResId, so callers pass a string resource id
		 * there. If neither argument is given, SpanProperties() comes back without the black
		 * color, the bold font or the listener.
		 */
		fun blackText(size: Int? = null, value: String? = null, listener: () -> Unit = BlackSpanAction) : SpanProperties{
			val font = R.font.nunito_sans_bold
			val color = R.color.main_black
			// Size wins over value when both are given; with neither, returns default
			// SpanProperties().
			return when {
				size != null -> SpanProperties(colorResId = color, fontResId = font, spanTextResId = size, clickAction = listener)
				value != null -> SpanProperties(colorResId = color, fontResId = font, spanText = value, clickAction = listener)
				else -> SpanProperties()
			}
		}
		/**
		 * Works like blackText, with main_green as the color and GreenSpanAction as the default
		 * listener.
		 */
		fun greenText(size: Int? = null, value: String? = null, listener: () -> Unit = GreenSpanAction) : SpanProperties{
			val font = R.font.nunito_sans_bold
			val color = R.color.main_green
			return when {
				size != null -> SpanProperties(colorResId = color, fontResId = font, spanTextResId = size, clickAction = listener)
				value != null -> SpanProperties(colorResId = color, fontResId = font, spanText = value, clickAction = listener)
				else -> SpanProperties()
			}
		}
		/**
		 * This is the only builder that uses nunito_sans_regular; the other three use
		 * nunito_sans_bold.
		 */
		fun blueText(size: Int? = null, value: String? = null, listener: () -> Unit = BlueSpanAction) : SpanProperties{
			val font = R.font.nunito_sans_regular
			val color = R.color.secondary_blue
			// Size wins over value when both are given; with neither, returns default SpanProperties().
			return when {
				size != null -> SpanProperties(colorResId = color, fontResId = font, spanTextResId = size, clickAction = listener)
				value != null -> SpanProperties(colorResId = color, fontResId = font, spanText = value, clickAction = listener)
				else -> SpanProperties()
			}
		}
		fun redText(size: Int? = null, value: String? = null, listener: () -> Unit = RedSpanAction) : SpanProperties{
			val font = R.font.nunito_sans_bold
			val color = R.color.secondary_red
			// Same precedence as blackText: size first, then value, else defaults.
			return when {
				size != null -> SpanProperties(colorResId = color, fontResId = font, spanTextResId = size, clickAction = listener)
				value != null -> SpanProperties(colorResId = color, fontResId = font, spanText = value, clickAction = listener)
				else -> SpanProperties()
			}
		}
	}

	override fun zza(): Any {
		val flag: m0_2<Long> = n0_2.b
		return xa_2.r.q.zza().zza()
	}

	/**
	 * Fails with an exception if o is null or not an x9.b_2. If the write throws IOException, the
	 * bytes written before the failure are returned, which may be an empty array.
	 */
	override fun a(o: Any?): Any {
		val value = o as x9.b_2
		val byteArrayOutputStream = ByteArrayOutputStream()
		try {
			r6.d_2.a.h(value, byteArrayOutputStream)
		} catch (ignore: IOException) {

		}
		return byteArrayOutputStream.toByteArray()
	}
}
