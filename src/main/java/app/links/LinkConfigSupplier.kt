/*
 * Supplies the current value from ConfigHolder settings through ValueProvider, and holds the
 * shared GameRouteFactory that DeepLinkRouter uses to build routes for "/game" links.
 */
package app.links

import config.ConfigHolder
import flags.KeyRegistry
import flags.TypedKey
import flags.ValueProvider
import routing.GameRouteFactory

class LinkConfigSupplier : ValueProvider<Any?> {
    override fun provide(): Any? {
        val metricKey: TypedKey<Long> = KeyRegistry.ExistingKey
        return ConfigHolder.instance.settings.get().current()
    }

    companion object {
        val helper: GameRouteFactory = GameRouteFactory()




        val instance = LinkConfigSupplier()
    }
}
