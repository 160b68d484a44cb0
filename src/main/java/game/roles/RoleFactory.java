/*
 * Builds Role entries for a role picker, one factory method per RoleType. Each method prices its
 * role through ConfigPreferences and marks whether the signed-in user can pay for it. The user is
 * found by parsing the JSON stored under "user" in UserStore.preferences on every affordability
 * check. Call updateFromGame before the factory methods so the host and moderator flags apply;
 * until then both flags are false and only the coin balance counts.
 */
package game.roles;

import com.altarel.life.apps.entity.game.Game;
import com.altarel.life.apps.entity.player.PlayerDetails;
import com.altarel.life.apps.entity.role.Role;
import com.altarel.life.apps.entity.user.User;
import com.altarel.life.apps.enums.RoleType;
import com.altarel.life.apps.werewolf.R;

import config.ConfigPreferences;

import json.JsonParser;

import app.session.UserStore;

public final class RoleFactory {
    /**
     * Copied from the game by updateFromGame; when true, canAffordCoins refuses every role to the
     * host.
     */
    public boolean hostIsModerator;
    /**
     * True when the stored user's id equals the host player's id.
     */
    public boolean userIsHost;

    /**
     * Returns the id of the first player flagged as host. It returns "" when no player is host or
     * the id is null, so updateFromGame can call equals on the result directly.
     */
    public String getHostPlayerId(final Game game) {
        PlayerDetails host = null;
        for (PlayerDetails player : game.getPlayers()) {
            if (player.isHost()) {
                host = player;
                break;
            }
        }
        String playerId = host != null ? host.getPlayerId() : null;
        return playerId == null ? "" : playerId;
    }

    /**
     * A stored user that parses to null counts as 0 coins, so a cost of 0 is still affordable.
     * Example: 12 coins against a cost of 10 gives true, but false if the host moderates and this
     * user is the host.
     */
    public boolean canAffordCoins(int coins) {
        User user = new JsonParser().parse(UserStore.preferences.getString("user", ""), User.class);
        boolean userCanAfford = (user != null ? user.getTotalCoin() : 0) >= coins;
        if (hostIsModerator) {
            return userCanAfford && !userIsHost;
        }
        return userCanAfford;
    }

    /**
     * A null stored user gives a null id, and "".equals(null) is false, so userIsHost is also
     * false when the game has no host.
     */
    public void updateFromGame(Game game) {
        hostIsModerator = game.getHostModerator();
        String hostPlayerId = getHostPlayerId(game);
        User user = new JsonParser()
                .parse(UserStore.preferences.getString("user", ""), User.class);
        String loggedUserId = user != null ? user.getId() : null;
        userIsHost = hostPlayerId.equals(loggedUserId);
    }

    /**
     * The VILLAGER key and 5 go to getConfigCoins twice: once for the shown cost and once for the
     * affordability check.
     */
    public Role createVillagerRole(boolean isSelected) {
        return new Role(R.mipmap.img_villager_framed,
                R.string.role_villager,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("VILLAGER", 5),
                RoleType.VILLAGER,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("VILLAGER", 5)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * WEREWOLF key with 10. If the config yields 10, a user with 9 coins gets false.
     */
    public Role createWolfRole(boolean isSelected) {
        return new Role(R.mipmap.img_wolf_framed,
                R.string.role_wolf,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("WEREWOLF", 10),
                RoleType.WOLF,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("WEREWOLF", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * SUPERWOLF key with 20, the highest value passed by any of these factory methods.
     */
    public Role createSuperWolfRole(boolean isSelected) {
        return new Role(R.mipmap.img_super_wolf_framed,
                R.string.role_superwolf,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("SUPERWOLF", 20),
                RoleType.SUPERWOLF,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("SUPERWOLF", 20)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * DOCTOR key with 10. Affordability follows canAffordCoins, including the host-moderator rule.
     */
    public Role createDoctorRole(boolean isSelected) {
        return new Role(R.mipmap.img_doctor_framed,
                R.string.role_doctor,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("DOCTOR", 10),
                RoleType.DOCTOR,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("DOCTOR", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * WITCH key with 10. isSelected is passed through unchanged, so selection never depends on the
     * price.
     */
    public Role createWitchRole(boolean isSelected) {
        return new Role(R.mipmap.img_witch_framed,
                R.string.role_witch,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("WITCH", 10),
                RoleType.WITCH,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("WITCH", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * SEER key with 10. The cost and the check come from two separate lookups of the same key.
     */
    public Role createSeerRole(boolean isSelected) {
        return new Role(R.mipmap.img_seer_framed,
                R.string.role_seer,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("SEER", 10),
                RoleType.SEER,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("SEER", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * ANGEL key with 10. A stored user that parses to null makes this false whenever the cost is
     * above 0.
     */
    public Role createAngelRole(boolean isSelected) {
        return new Role(R.mipmap.img_angel_framed,
                R.string.role_angel,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("ANGEL", 10),
                RoleType.ANGEL,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("ANGEL", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * PSYCHO key with 10. Every factory method shares the same background drawable and the same
     * trailing constant arguments.
     */
    public Role createPsychoRole(boolean isSelected) {
        return new Role(R.mipmap.img_psycho_framed,
                R.string.role_psycho,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("PSYCHO", 10),
                RoleType.PSYCHO,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("PSYCHO", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * PRIEST key with 10. The user JSON is parsed again here, inside canAffordCoins.
     */
    public Role createPriestRole(boolean isSelected) {
        return new Role(R.mipmap.img_priest_framed,
                R.string.role_priest,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("PRIEST", 10),
                RoleType.PRIEST,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("PRIEST", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * FOOL key with 10. The affordability flag is fixed at creation and does not follow later coin
     * changes.
     */
    public Role createFoolRole(boolean isSelected) {
        return new Role(R.mipmap.img_fool_framed,
                R.string.role_fool,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("FOOL", 10),
                RoleType.FOOL,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("FOOL", 10)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

    /**
     * MODERATOR key with 5, the same value the villager uses. When the host moderates, the host
     * cannot afford this role either.
     */
    public Role createModeratorRole(boolean isSelected) {
        return new Role(R.mipmap.img_moderator_framed,
                R.string.role_moderator,
                R.drawable.bg_rectangle_white,
                ConfigPreferences.getConfigCoins("MODERATOR", 5),
                RoleType.MODERATOR,
                isSelected,
                canAffordCoins(ConfigPreferences.getConfigCoins("MODERATOR", 5)),
                false,
                false,
                false,
                null,
                1920,
                null);
    }

}
