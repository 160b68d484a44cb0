package app.ui.ext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import app.callbacks.BoundCallback

/**
 * Finds and hides the keyboard from the Window's current view focus
 */
fun ComponentActivity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This uses the content view's window token, so it works whichever view holds focus.
    val view = findViewById<View>(android.R.id.content)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Starts an activity from the current activity and includes a bundle of extras
 */
fun ComponentActivity.startActivityWithExtras(
    activity: ComponentActivity,
    extras: (Bundle) -> Unit = EmptyBundleConsumer,
) {
    // The keyboard is hidden before leaving, so it does not stay open over the next screen.
    hideKeyboard()
    val intent = Intent(this, activity::class.java)
    val bundle = Bundle()
    // The caller fills the bundle before it is attached, so writes made later do not reach the
    // intent.
    extras(bundle)
    intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * Starts an activity from the current activity and finishes the current one
 */
fun ComponentActivity.startActivityAndFinish(activity: ComponentActivity) {
    val intent = Intent(this, activity::class.java)
    // The new activity is started before this one finishes, while this context is still valid for
    // launching.
    startActivity(intent)
    finish()
}

/**
 * Starts an activity with a bundle of extras and finishes the current activity
 */
fun ComponentActivity.startActivityWithExtrasAndFinish(
    activity: ComponentActivity,
    extras: (Bundle) -> Unit,
) {
    hideKeyboard()
    val intent = Intent(this, activity::class.java)
    val bundle = Bundle()
    extras(bundle)
    intent.putExtras(bundle)
    startActivity(intent)
    finish()
}

/**
 * Starts an activity and finishes this activity together with the ones below it in the task
 */
fun ComponentActivity.startActivityAndFinishAffinity(activity: ComponentActivity) {
    val intent = Intent(this, activity::class.java)
    startActivity(intent)
    // This also finishes the activities below this one in the task that share its affinity.
    finishAffinity()
}

/**
 * Makes the system bars transparent and listens to window insets on the decor view
 */
inline fun ComponentActivity.setTransparentSystemBars(
    noinline onApplyInsets: (statusBarSize: Int, navigationBarSize: Int) -> Unit,
) {
    val rootView = window.decorView
    // The listener is set before the bars go transparent, so content can be padded by the reported
    // inset sizes.
    ViewCompat.setOnApplyWindowInsetsListener(rootView, BoundCallback(rootView, onApplyInsets))
    window.navigationBarColor = Color.TRANSPARENT
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * The forms of the functions above that name the activity by its type, e.g.
 * startActivityWithExtras<InfoActivity> { putSerializable(...) }.
 */
inline fun <reified T : ComponentActivity> ComponentActivity.startActivityWithExtras(
    noinline extras: (Bundle) -> Unit = EmptyBundleConsumer,
) {
    hideKeyboard()
    startActivity(Intent(this, T::class.java).putExtras(Bundle().also(extras)))
}

inline fun <reified T : ComponentActivity> ComponentActivity.startActivityAndFinish() {
    startActivity(Intent(this, T::class.java))
    finish()
}

inline fun <reified T : ComponentActivity> ComponentActivity.startActivityWithExtrasAndFinish(
    noinline extras: (Bundle) -> Unit,
) {
    hideKeyboard()
    startActivity(Intent(this, T::class.java).putExtras(Bundle().also(extras)))
    finish()
}

inline fun <reified T : ComponentActivity> ComponentActivity.startActivityAndFinishAffinity() {
    startActivity(Intent(this, T::class.java))
    finishAffinity()
}
