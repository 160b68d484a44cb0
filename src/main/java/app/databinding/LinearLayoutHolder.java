/*
 * Wraps a LinearLayout with a title and a subtitle TextView plus an int type, and exposes extra
 * names that point to those two views. cancelTV and doneTV are titleView, while yesTV, updateTV,
 * titleTV and getCoinsTV are subtitleView.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearLayoutHolder {
  public final int type;

  public final LinearLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView cancelTV, doneTV;

  public final TextView yesTV, updateTV, titleTV, getCoinsTV;

  public LinearLayoutHolder(LinearLayout rootView, TextView titleView, TextView subtitleView, int type) {
    this.type = type;
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    // Chained assignment gives both names the same reference, so a change made through cancelTV
    // also shows through doneTV and titleView.
    this.cancelTV = this.doneTV = titleView;
    this.yesTV = this.updateTV = this.titleTV = this.getCoinsTV = subtitleView;
  }

  /**
   * Same result as getRoot, which returns rootView for every type, including unknown ones.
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
      case 3:
        return rootView;
      default:
        return rootView;
    }
  }
}
