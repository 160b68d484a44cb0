package app.dialog

/** The names the dialogs' click listeners are used under by the screens that show the dialogs. */
typealias NotEnoughCoinsGetCoinsClick = NotEnoughCoinsConfirmClick
typealias UpdateRequiredUpdateListener = UpdateRequiredDoneClick
typealias UpdateAvailableCancelListener = UpdateAvailableDismissClick
typealias UpdateAvailableUpdateListener = UpdateAvailableUpdateClick
typealias PremiumFeaturesCloseListener = PremiumFeaturesPrimaryListener
typealias PremiumFeaturesGetPremiumListener = PremiumFeaturesSecondaryListener
typealias DialogDismisser = CompleteProfileDismissListener
