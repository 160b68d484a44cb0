/*
 * Adds a GameViewModel scoped to the host activity, so every fragment of that activity shares one
 * instance. It forwards that model's range events to onRangeChanged.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import app.ui.ext.observeWith
import app.viewmodel.game.GameViewModel

abstract class BaseViewModelFragment<VB : ViewDataBinding> : BaseBindingFragment<VB>() {

    /**
     * Created lazily on first access; requireActivity throws if the fragment is not attached yet.
     */
    protected val sharedViewModel: GameViewModel by createViewModelLazy(
        GameViewModel::class,
        { this.requireActivity().viewModelStore },
        { this.requireActivity().defaultViewModelProviderFactory })

    override fun setupViews() {}
    /**
     * Subclasses overriding this must call super, or range events stop reaching onRangeChanged.
     */
    override fun setupObservers() {
        // Bound to viewLifecycleOwner. Both bounds are narrowed with toInt().
        sharedViewModel.rangeChangeEvent.observeWith(viewLifecycleOwner) {
            onRangeChanged(it.first.toInt(), it.second.toInt())
        }
    }
}
