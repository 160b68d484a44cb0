/*
 * Base fragment that inflates a data-binding layout, binds its view model and runs a fixed setup
 * order. onCreateView inflates layoutResId and binds viewModel before returning the root.
 * onViewCreated then runs preSetupViews, setupViews, the two toast subscriptions, setupObservers
 * and finally onViewReady, so hooks can rely on work done by earlier ones.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.ext.observeWith
import app.viewmodel.BaseViewModel

abstract class BaseBindingFragment<VB : ViewDataBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    @get:LayoutRes
    protected abstract val layoutResId: Int
    protected abstract val viewModel: BaseViewModel

    init {
        // Allocated and discarded; no reference is kept
        ArrayList<Any>()
    }

    abstract fun setupViews()
    /**
     * BaseViewModelFragment calls this with the bounds of each shared range event.
     */
    abstract fun onRangeChanged(first: Int, last: Int)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false, null)
        // viewModel is read here, so subclasses must be able to supply it by the time the view is
        // created.
        binding.setVariable(1, viewModel)
        // Applies the bindings immediately, so the returned root already shows view-model values
        // instead of waiting for the next frame.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preSetupViews()
        setupViews()
        // Observing with viewLifecycleOwner drops these subscriptions when the view is destroyed,
        // so a recreated view does not collect duplicates.
        viewModel.toastMessageEvent.observeWith(
            viewLifecycleOwner, ToastMessageAction(this as BaseBindingFragment<ViewDataBinding>)
        )
        viewModel.toastResIdEvent.observeWith(
            viewLifecycleOwner, ToastResIdAction(this as BaseBindingFragment<ViewDataBinding>)
        )
        setupObservers()
        onViewReady()
    }

    open fun preSetupViews() {}
    open fun setupObservers() {}

    open fun onViewReady() {}
}
