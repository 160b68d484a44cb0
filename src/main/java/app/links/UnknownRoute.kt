/*
 * Route with no data that DeepLinkRouter uses when the Uri matches neither "/link" nor "/game".
 */
package app.links

class UnknownRoute : DynamicLinkRoute()
