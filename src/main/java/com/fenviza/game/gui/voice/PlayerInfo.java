package com.fenviza.game.gui.voice;

// A player as the voice engine lists it (online or blocked); built by the native side.
public class PlayerInfo {
    private final int playerId;
    private final String playerName;

    public PlayerInfo(int playerId, String playerName) {
        this.playerId = playerId;
        this.playerName = playerName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName != null ? playerName : "";
    }
}
