/*
 * Selects which controller BillingControllerFactory builds: one-off purchases or subscriptions.
 */
package app.billing

enum class BillingType { IAP, SUBSCRIPTION }
