package subscription

/**
 * The subscription plan a PlanState shows (app/subscription/model/PlanState.java); it is only held
 * there as content, so it has no members of its own.
 */
class Subscription
