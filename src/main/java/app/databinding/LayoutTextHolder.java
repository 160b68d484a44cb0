/*
 * Wraps a LinearLayout and one TextView, tagged with an int type. okTV and updateTV are further
 * names for that same TextView, so text set through any of the three shows in one view.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutTextHolder {
  public final int type;

  public final LinearLayout rootView;

  public final TextView textView;

  public final TextView okTV;

  public final TextView updateTV;

  public LayoutTextHolder(LinearLayout rootView, TextView textView, int type) {
    this.type = type;
    this.rootView = rootView;
    this.textView = textView;
    this.okTV = textView;
    this.updateTV = textView;
  }

  /**
   * Delegates to getRoot, so both calls return rootView whatever the type.
   */
  public LinearLayout getLayout() {
    return getRoot();
  }

  // every layout type keeps its root in rootView
  public LinearLayout getRoot() {
    switch (type) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }
}
