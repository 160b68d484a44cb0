package app.ui.listeners;

import callback.CallbackWrapper;

/**
 * The bindings' click adapter under the name some bindings use: the same as CallbackWrapper.
 */
public final class ClickListener extends CallbackWrapper {

    public interface Listener extends CallbackWrapper.Listener {
    }

    public ClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
