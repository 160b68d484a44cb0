/*
 * Robolectric tests of the coin shop, the rewarded ad, the premium subscription and the ad shown
 * after a game, each driven through AppDriver against the REST server object from
 * Servers.standins. BillingStandIn is reset before and after every test, and setPurchases decides
 * which purchases the billing flow reports. With none set, a purchase is reported as cancelled.
 * Each test checks three places that must agree: the balance or state on screen, the user's JSON
 * at the server, and the user held by UserStore. Purchases are built from JSON strings, so the
 * fields the app reads are fixed in the test.
 */
package com.altarel.life.apps.view.activity.billing

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.session.UserStore
import app.viewmodel.game.GameViewModel
import com.altarel.life.apps.entity.purchase.PurchaseResultData
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.MobileServiceType
import com.altarel.life.apps.werewolf.R
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Servers

/** The coin shop, the rewarded ad, the premium subscription and the ads between screens. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * Touches Servers.standins once before any test in the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val app = AppDriver()
    private val rest get() = Servers.standins.rest

    /**
     * Resetting on both sides keeps purchases queued by one test from being reported in the next.
     */
    @Before fun noPurchases() = BillingStandIn.reset()
    @After fun clear() = BillingStandIn.reset()

    /**
     * Builds a Purchase from its JSON with purchaseState 1 and acknowledged false, plus a
     * signature string; unless a caller passes another signature, the default one given here is
     * used.
     */
    private fun purchase(sku: String, token: String, signature: String = "c2lnbmF0dXJl") = Purchase(
        JSONObject().put("productId", sku).put("purchaseToken", token).put("packageName", "com.altarel.life.apps.werewolf")
            .put("purchaseState", 1).put("acknowledged", false).toString(), signature
    )

    private fun coinShop(): BuyCoinsActivity {
        val shop = app.start(BuyCoinsActivity::class.java)
        // buy reads viewModel.coins.value!!, so the shop must have all 8 packs loaded before any
        // purchase is attempted.
        app.waitUntil("the coin packs") { shop.viewModel.coins.value?.size == 8 }
        return shop
    }

    /**
     * first throws NoSuchElementException if no loaded pack has this product id.
     */
    private fun BuyCoinsActivity.buy(sku: String) = onCoinClick(viewModel.coins.value!!.first { it.productId == sku })

    private fun balanceShown(shop: BuyCoinsActivity) = shop.findViewById<TextView>(R.id.countOfCoinsTV).text.toString()

    private fun serverCoins(token: String) = rest.user(token)!!.get("total_coin").asInt

    private fun subscriptionScreen(): SubscriptionActivity {
        val screen = app.start(SubscriptionActivity::class.java)
        // Waits until the subscription screen has all 3 plans, which the plan lookup in the tests
        // relies on.
        app.waitUntil("the subscription plans") { screen.viewModel.products.size == 3 }
        return screen
    }

    @Test
    fun withNoPurchaseBuyingCoinsChangesNothing() {
        val token = Accounts.signIn("billing-unpaid")
        val shop = coinShop()
        // A newly signed-in account starts with 50 coins, the baseline every coin test counts
        // from.
        assertEquals("50", balanceShown(shop))

        shop.buy("rla.coins.100")
        // With no purchase set, the billing flow reports a cancellation, and its toast is what the
        // test waits for.
        app.waitUntil("the cancelled purchase reported") { ShadowToast.getTextOfLatestToast() == "User cancelled the purchase flow" }

        assertEquals("50", balanceShown(shop))
        assertEquals(50, serverCoins(token))
    }

    @Test
    fun aBoughtCoinPackIsVerifiedByTheServerAndTheBalanceShownChanges() {
        val token = Accounts.signIn("billing-coins")
        // Putting the access token into the purchase token keeps each account's purchase token
        // unique.
        BillingStandIn.setPurchases(listOf(purchase("rla.coins.50", "coin-token-$token")))
        val shop = coinShop()

        shop.buy("rla.coins.50")
        // 50 starting coins plus the 50-coin pack gives 100, and the shown balance only reaches it
        // after the server's check.
        app.waitUntil("the new balance shown") { balanceShown(shop) == "100" }

        assertEquals(100, serverCoins(token))
        // The locally stored user must be updated as well, not only the text on screen.
        assertTrue(UserStore.getUser()!!.totalCoin == 100)
    }

    @Test
    fun aCompletedRewardedAdCreditsTheCoins() {
        val token = Accounts.signIn("billing-rewarded")
        val shop = coinShop()

        app.tap(R.id.watchAdIV)
        // 50 starting coins plus the ad's 1 gives 51.
        app.waitUntil("the ad's coins shown") { balanceShown(shop) == "51" }

        assertEquals(51, serverCoins(token))
    }

    @Test
    fun aSubscriptionWhoseSignatureDoesNotVerifyIsRefused() {
        val token = Accounts.signIn("billing-bad-signature")
        // Uses the default signature; the expected toast shows the server rejects the purchase
        // during validation.
        val bought = purchase("rla.subscription.one.month", "sub-token-$token")
        BillingStandIn.setPurchases(listOf(bought))
        val screen = subscriptionScreen()

        val plan = screen.viewModel.plans.value!!.first { it.product.productId == "rla.subscription.one.month" }
        // Selects the one-month plan through the plans view, then starts the purchase with
        // cancelButton's click.
        screen.binding.subscriptionPlansView.onPlanChanged(plan)
        screen.binding.cancelButton.performClick()
        app.waitUntil("the purchase checked") { ShadowToast.getTextOfLatestToast() == "Got an exception trying to validate a purchase" }
        app.idle(500)

        // Reads the acknowledged flag back from the purchase's JSON: a rejected purchase is never
        // acknowledged.
        assertFalse(bought.c.optBoolean("acknowledged"))
        assertFalse(UserStore.getUser()!!.isPremium)
        assertFalse(rest.user(token)!!.get("is_premium_user").asBoolean)
    }

    @Test
    fun aVerifiedSubscriptionMakesTheUserPremiumOnlyWhenTheServerSaysSo() {
        val purchaseToken = "verified-sub-token"
        // A local function, so both accounts submit the same purchase token.
        fun result() = PurchaseResultData(purchaseToken, "rla.subscription.annual", MobileServiceType.GMS, "com.altarel.life.apps.werewolf")

        val first = Accounts.signIn("billing-premium")
        val screen = subscriptionScreen()
        // Calls onPurchaseResult directly instead of going through the billing flow, so only the
        // server's answer decides the result.
        screen.onPurchaseResult(result())
        app.waitUntil("the user made premium") { UserStore.getUser()?.isPremium == true }
        assertTrue(rest.user(first)!!.get("is_premium_user").asBoolean)
        // The plan id of the stored user must be the product bought.
        assertEquals("rla.subscription.annual", UserStore.getUser()!!.plan?.planId)

        // The server refuses a purchase token already used: the user stays free.
        val second = Accounts.signIn("billing-premium-refused")
        // The second account is signed in now, so the refusal has to leave this user free locally
        // and at the server.
        screen.onPurchaseResult(result())
        app.waitUntil("the refusal shown") { ShadowToast.getTextOfLatestToast() == "Purchase already used" }
        assertFalse(UserStore.getUser()!!.isPremium)
        assertFalse(rest.user(second)!!.get("is_premium_user").asBoolean)
    }

    @Test
    fun restoringWithNothingBoughtShowsNothingToRestore() {
        Accounts.signIn("billing-restore")
        val screen = subscriptionScreen()

        val restore = screen.binding.alreadySubscribedTV
        (restore.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(restore)
        app.waitUntil("the nothing-to-restore dialog") { app.dialog?.findViewById<TextView>(R.id.okTV) != null }

        // Reads every text inside the dialog's decor view to find the message.
        assertTrue(app.texts(app.dialog!!.window!!.decorView).contains("There are no purchases to restore."))
    }

    @Test
    fun aPremiumUserSeesNoAdAfterAGame() {
        // Stores a configs list with a single AD_DELAY entry, before any GameViewModel is created.
        UserStore.preferences.edit().putString("configs", """[{"field":"AD_DELAY","coin":0}]""").commit()
        // Builds a fresh GameViewModel each time, records whether adsEvent emits anything after a
        // villagers win, and idles 200 first so a posted emission is counted.
        fun adAfterWin(): Boolean {
            val game = GameViewModel()
            var asked = false
            game.adsEvent.observeForever { asked = true }
            game.onGameWin(GameWinnerType.VILLAGERS)
            app.idle(200)
            return asked
        }

        val free = Accounts.signIn("billing-free-ads")
        assertTrue(adAfterWin())

        // Makes the same account premium at the server; signing in again is what loads that change
        // into UserStore before the second game.
        rest.setPremium(free, true)
        Accounts.signIn("billing-free-ads")
        assertNotNull(UserStore.getUser()?.takeIf { it.isPremium })
        assertFalse(adAfterWin())
    }
}
