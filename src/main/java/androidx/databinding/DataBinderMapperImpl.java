/*
 * Supplies the mapper that DataBindingUtil loads by this class name, resolving each data-bound
 * layout to a hand-written binding class. A layout id is turned into its resource entry name,
 * which is looked up in a fixed table of class names. The class is then built by reflection
 * through its (DataBindingComponent, View) constructor. Layouts missing from the table yield null.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The mapper that DataBindingUtil loads by this name (the data-binding compiler would generate it):
 * maps each data-bound layout, by its resource name, to the app's hand-written binding class in
 * app.databinding, built with its (DataBindingComponent, View) constructor.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * Keys are layout resource entry names, and values are fully qualified binding class names;
     * each is loaded only when its layout is bound.
     */
    private static final Map<String, String> BINDINGS = new HashMap<>();
    static {
        BINDINGS.put("activity_buy_coins", "app.databinding.CoinsPurchaseBindingImpl");
        BINDINGS.put("activity_coin_history", "app.databinding.CoinsBinding");
        BINDINGS.put("activity_complete_profile", "app.databinding.ProfileEditBinding");
        BINDINGS.put("activity_enter_game_code", "app.databinding.EnterGameCodeBinding");
        BINDINGS.put("activity_game", "app.databinding.VersionBinding");
        BINDINGS.put("activity_game_details", "app.databinding.GameDetailBinding");
        BINDINGS.put("activity_game_options", "app.databinding.RoleSettingsBinding");
        BINDINGS.put("activity_game_stats", "app.databinding.PlayerProfileBinding");
        BINDINGS.put("activity_help", "app.databinding.MenuBindingImpl");
        BINDINGS.put("activity_home", "app.databinding.CoinsBindingImpl");
        BINDINGS.put("activity_info", "app.databinding.InfoBindingImpl");
        BINDINGS.put("activity_profile", "app.databinding.ProfileCardBinding");
        BINDINGS.put("activity_sign_in", "app.databinding.LoginBinding");
        BINDINGS.put("activity_subscription", "app.databinding.SubscriptionPlansFragmentBindingImpl");
        BINDINGS.put("dialog_game_paused", "app.databinding.WaitingBinding");
        BINDINGS.put("fragment_congratulations", "app.databinding.ConfettiWinnerBinding");
        BINDINGS.put("fragment_day_night_result", "app.databinding.DayNightResultBinding");
        BINDINGS.put("fragment_exorcism_result", "app.databinding.DayNightResultBinding2");
        BINDINGS.put("fragment_game_code", "app.databinding.GameLobbyBinding");
        BINDINGS.put("fragment_game_loading", "app.databinding.AnimationBindingImpl");
        BINDINGS.put("fragment_go_to_sleep", "app.databinding.CountDownBindingImpl2");
        BINDINGS.put("fragment_good_morning", "app.databinding.CountDownTimerItemBinding");
        BINDINGS.put("fragment_good_night", "app.databinding.CountDownTimerDialogBinding");
        BINDINGS.put("fragment_moderator", "app.databinding.WerewolfResultsBindingImpl");
        BINDINGS.put("fragment_nobody_killed", "app.databinding.CountDownBindingImpl");
        BINDINGS.put("fragment_pick_game_role", "app.databinding.RolesBinding");
        BINDINGS.put("fragment_player_roles", "app.databinding.PlayerRolesBinding");
        BINDINGS.put("fragment_ready_to_vote", "app.databinding.GradientButtonsBinding");
        BINDINGS.put("fragment_role_turn_action", "app.databinding.VelreLiaBinding");
        BINDINGS.put("fragment_tap_your_photo", "app.databinding.PlayersListBinding");
        BINDINGS.put("fragment_tied_votes", "app.databinding.HintBinding");
        BINDINGS.put("fragment_vote_results", "app.databinding.VotesBindingImpl");
        BINDINGS.put("fragment_waiting_for", "app.databinding.PlayersBindingImpl");
        BINDINGS.put("fragment_wake_up", "app.databinding.WakeUpBindingImpl");
        BINDINGS.put("item_game_stage", "app.databinding.StageStateItemBinding");
        BINDINGS.put("layout_buy_coins_unity_ads", "app.databinding.FreeGoldBindingImpl");
    }

    public DataBinderMapperImpl() {
        // The only mapper registered, so every binding request goes through AppMapper.
        addMapper(new AppMapper());
    }

    static final class AppMapper extends DataBinderMapper {

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // getResourceEntryName throws Resources.NotFoundException for an unknown id; that is
            // not a ReflectiveOperationException, so it propagates unwrapped.
            String binding = BINDINGS.get(view.getResources().getResourceEntryName(layoutId));
            if (binding == null) {
                // null means this mapper has no binding for the layout.
                return null;
            }
            try {
                Constructor<?> constructor = Class.forName(binding).getDeclaredConstructor(DataBindingComponent.class, View.class);
                // Needed because the constructor may be non-public.
                constructor.setAccessible(true);
                return (ViewDataBinding) constructor.newInstance(component, view);
            } catch (ReflectiveOperationException e) {
                // A missing class or constructor, or a constructor that throws, surfaces here with
                // the layout's name and the cause attached.
                throw new IllegalStateException("cannot bind layout " + view.getResources().getResourceEntryName(layoutId), e);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Multi-root layouts are not bound by this mapper.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            // 0 is returned for every tag, so no layout is found by tag through this mapper.
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            // Only id 1 has a name, "viewModel"; every other id gives null.
            return id == 1 ? "viewModel" : null;
        }
    }
}
