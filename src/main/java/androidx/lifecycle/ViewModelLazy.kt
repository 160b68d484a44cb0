/*
 * Resolves a view model lazily. The first read of value looks up the store entry under a key built
 * from the class's canonical name. It reuses that entry if it is of the requested class; otherwise
 * the factory creates one and it is stored. The result is cached, so later reads call neither
 * producer.
 */
package androidx.lifecycle

import kotlin.reflect.KClass

public class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                val modelClass = viewModelClass.java
                val canonicalName = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Reuse the instance kept in the store under the default key, or create and store a new one
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
                val existing = store.get(key)
                // A null entry or an entry of another class fails isInstance, so it is replaced by
                // a newly created model under the same key.
                val model: VM = if (modelClass.isInstance(existing)) {
                    (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(existing)
                    @Suppress("UNCHECKED_CAST")
                    existing as VM
                } else {
                    // Keyed factories also receive the key, e.g.
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainViewModel.
                    val created = if (factory is ViewModelProvider.KeyedFactory) {
                        factory.create(key, modelClass)
                    } else {
                        factory.create(modelClass)
                    }
                    store.put(key, created)
                    created
                }
                model.also {
                    cached = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = cached != null
}
