package stubs.engine;

import java.util.ArrayList;
import java.util.List;

import com.fenviza.game.gui.voice.PlayerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native voice engine behind the voice menu's blacklist tab: the online players
 * are what Engine holds under "onlinePlayers" (none unless a run sets them), and the blacklist is
 * kept in Engine as the calls add and remove players.
 */
@Implements(className = "com.fenviza.game.gui.voice.BlacklistFragmentVoice")
public class ShadowBlacklistFragmentVoice {

    @Implementation
    protected PlayerInfo[] getOnlinePlayers() {
        return (PlayerInfo[]) Engine.get("onlinePlayers", new PlayerInfo[0]);
    }

    @Implementation
    protected PlayerInfo[] getBlockedPlayers() {
        return (PlayerInfo[]) Engine.get("blockedPlayers", new PlayerInfo[0]);
    }

    @Implementation
    protected void removePlayerFromBlacklist(int playerId) {
        Engine.call("removePlayerFromBlacklist", playerId);
        List<PlayerInfo> blocked = new ArrayList<>();
        for (PlayerInfo player : getBlockedPlayers()) {
            if (player.getPlayerId() != playerId) {
                blocked.add(player);
            }
        }
        Engine.set("blockedPlayers", blocked.toArray(new PlayerInfo[0]));
    }

    @Implementation
    protected void addPlayerToBlacklist(int playerId) {
        Engine.call("addPlayerToBlacklist", playerId);
        List<PlayerInfo> blocked = new ArrayList<>();
        for (PlayerInfo player : getBlockedPlayers()) {
            if (player.getPlayerId() == playerId) {
                return;
            }
            blocked.add(player);
        }
        for (PlayerInfo player : getOnlinePlayers()) {
            if (player.getPlayerId() == playerId) {
                blocked.add(player);
                Engine.set("blockedPlayers", blocked.toArray(new PlayerInfo[0]));
                return;
            }
        }
    }
}
