package app.databinding

/**
 * The names some dialogs give the view bindings they share with other dialogs (the same layouts'
 * root and text views; LinearRowBinding is the one with the third variant).
 */
typealias LayoutTextHolderBinder = LayoutTextHolder
typealias LinearLayoutBinder = LinearLayoutHolder
typealias LinearRowAltBinder = LinearRowBinding
