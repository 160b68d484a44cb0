package app.links

/**
 * Where an opened dynamic link leads: [LinkRoute], [GameRoute] or [UnknownRoute].
 */
sealed class DynamicLinkRoute
