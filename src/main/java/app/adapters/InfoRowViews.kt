package app.adapters

import android.widget.TextView
import app.databinding.LinearLayoutHolder
import app.databinding.LinearRowBinding

// The info rows are built as (root, descriptionTV, titleTV), so the shared row classes hold the
// description first; these names give the adapter the layout's own ids.

val LinearRowBinding.descriptionTV: TextView get() = title
val LinearRowBinding.titleTV: TextView get() = subtitle

val LinearLayoutHolder.descriptionTV: TextView get() = titleView
val LinearLayoutHolder.titleTV: TextView get() = subtitleView
