/*
 * Robolectric tests of the paged coin history, the game stats, the help menu and the rules
 * screens. Rows in a RecyclerView exist only once bound, so each row is scrolled to and the list
 * is measured and laid out before it is read or clicked. Lists and screens are found on app.top,
 * the screen last started. Figures and credits are placed at the REST server first, and the
 * screens must show them.
 */
package com.altarel.life.apps.view.activity.history

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altarel.life.apps.enums.InfoScreenType
import com.altarel.life.apps.enums.MenuType
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.view.activity.game.GameStatsActivity
import com.altarel.life.apps.view.activity.help.HelpActivity
import com.altarel.life.apps.view.activity.info.InfoActivity
import com.altarel.life.apps.werewolf.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Servers

/** The coin history, the game stats, the help menu and the rules screens. */
@RunWith(RobolectricTestRunner::class)
class HistoryStatsHelpTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val app = AppDriver()
    private val rest get() = Servers.standins.rest

    /**
     * Looks the list up on whichever screen is on top when called.
     */
    private fun list(id: Int) = app.top.findViewById<RecyclerView>(id)

    /** Scrolls [list] to [position] and lays it out, so the row is bound and scroll listeners run. */
    private fun show(list: RecyclerView, position: Int): android.view.View? {
        // Both idles are needed: the first runs the scroll, and the one after layout runs whatever
        // the layout posted, such as a scroll listener asking for the next page.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the list a 1080 by 1920
        // frame so rows are bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun texts(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).flatMap { show(list, it)?.let { row -> app.texts(row) } ?: emptyList() }

    @Test
    fun historyShowsTheFirstPageAndLoadsTheNextOnScroll() {
        val token = Accounts.signIn("history-pages")
        // With 30 credits, the first page holds 25; scrolling to row 24 loads the remaining 5,
        // making 30.
        rest.addCredits(token, 30, "Ad Credit")
        app.start(HistoryActivity::class.java)
        val rows = list(R.id.transactionsRV)

        app.waitUntil("the first page") { rows.adapter!!.itemCount == 25 }
        show(rows, 24)
        app.waitUntil("the second page") { rows.adapter!!.itemCount == 30 }
        // Scrolling to the last row with nothing left to load must not ask again: the count stays
        // at 30.
        show(rows, 29)
        app.idle(300)
        assertEquals(30, rows.adapter!!.itemCount)
    }

    @Test
    fun anEmptyHistoryLeadsToTheCoinShop() {
        Accounts.signIn("history-empty")
        val history = app.start(HistoryActivity::class.java)
        // Waits until loading has finished, so the 0 items is the server's answer and not an
        // unloaded list.
        app.waitUntil("the empty first page") { !history.viewModel.loadingMore.value!! }
        assertEquals(0, list(R.id.transactionsRV).adapter!!.itemCount)

        app.idle(1100)
        app.tap(R.id.refreshLL)
        // With nothing in the history, tapping refreshLL opens the coin shop.
        app.waitFor<BuyCoinsActivity>()
    }

    @Test
    fun statsShowTheFourFiguresFromTheServer() {
        val token = Accounts.signIn("stats-figures")
        // Four distinct figures, so each label can only be matched to its own value.
        rest.setGameStat(token, "games_played", 7)
        rest.setGameStat(token, "wins_as_werewolf", 3)
        rest.setGameStat(token, "wins_as_villagers", 2)
        rest.setGameStat(token, "games_lost", 1)
        app.start(GameStatsActivity::class.java)
        val stats = list(R.id.statsRV)
        val ctx = RuntimeEnvironment.getApplication()

        app.waitUntil("the server's figures") { texts(stats).contains("7") }
        // The rows must come in this order, each label followed by its figure.
        assertEquals(
            listOf(ctx.getString(R.string.game_stats_game_played), "7", ctx.getString(R.string.game_stats_wins_as_werewolf), "3",
                ctx.getString(R.string.game_stats_wins_as_villagers), "2", ctx.getString(R.string.game_stats_game_lost), "1"),
            texts(stats)
        )
    }

    @Test
    fun eachHelpItemLeadsWhereItSays() {
        Accounts.signIn("help-items")
        val help = app.start(HelpActivity::class.java)
        app.idle(1100)
        val menu = list(R.id.menuRV)
        val started = shadowOf(RuntimeEnvironment.getApplication())

        // Finds the menu row whose title matches the item by binding each row in turn, then clicks
        // it and runs the posted work.
        fun tap(item: MenuType) {
            val title = help.getString(item.titleResId)
            val row = (0 until menu.adapter!!.itemCount).mapNotNull { show(menu, it) }
                .first { it.findViewById<TextView>(R.id.titleTV).text.toString() == title }
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Both items open a dialog with an ok button, and the ok button must close it.
        for (item in listOf(MenuType.REPORT_BUG, MenuType.CONTACT_US)) {
            tap(item)
            assertTrue("$item shows the contact dialog", app.dialog != null && app.dialog!!.findViewById<TextView>(R.id.okTV) != null)
            app.dialog!!.findViewById<TextView>(R.id.okTV).performClick()
            app.idle(1100)
            assertTrue(app.dialog == null)
        }
        val urls = mapOf(MenuType.TERMS_OF_SERVICE to R.string.url_terms_of_service,
            MenuType.PRIVACY_POLICY to R.string.url_privacy_policy, MenuType.LICENSES to R.string.url_licenses)
        // Each item must start an ACTION_VIEW activity whose data is the item's URL resource.
        for ((item, url) in urls) {
            tap(item)
            val opened = started.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(help.getString(url), opened.dataString)
            app.idle(1100)
        }
    }

    @Test
    fun eachRulesScreenListsItsItems() {
        val ctx = RuntimeEnvironment.getApplication()
        val expected = mapOf(
            InfoScreenType.GAME_MODERATION to listOf(R.string.info_moderation_app_title, R.string.info_moderation_host_title, R.string.info_moderation_random_title),
            InfoScreenType.ADVANCED_OPTIONS to listOf(R.string.info_advanced_coordination_title, R.string.info_advanced_role_choices_title, R.string.info_advanced_hide_identity_title),
            InfoScreenType.SPECIAL_CHARACTERS to listOf(R.string.character_super_wolf_title, R.string.character_witch_title, R.string.character_psycho_title,
                R.string.character_priest_title, R.string.character_fool_title, R.string.character_angel_title)
        )
        for ((type, titles) in expected) {
            // Starts the rules screen with the screen type as its extra.
            app.start(InfoActivity::class.java, Intent(ctx, InfoActivity::class.java).putExtra("extra.info.screen.type", type))
            val items = list(R.id.infoRV)
            val shown = texts(items)
            // The list must hold exactly as many items as titles are expected, and each one must
            // be shown, along with the screen's own title.
            assertEquals(titles.size, items.adapter!!.itemCount)
            for (title in titles) assertTrue("$type lists ${ctx.getString(title)}", shown.contains(ctx.getString(title)))
            assertTrue(app.texts().contains(ctx.getString(type.titleResId)))
        }
    }
}
