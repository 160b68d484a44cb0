/*
 * Holds a Subscription together with final flags telling whether that plan is active and whether
 * it is selected.
 */
package app.subscription.model;

import subscription.Subscription;

public final class PlanState {

    public final boolean isActive;
    public final boolean isSelected;
    public final Subscription content;

    // Constructor
    public PlanState(Subscription content, boolean lifetimeUnlocked, boolean isActive, boolean isSelected) {
        this.content = content;
        this.isActive = isActive;
        this.isSelected = isSelected;
    }
}
