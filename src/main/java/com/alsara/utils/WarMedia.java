package com.alsara.utils;

import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * The game's media layer over the engine's activity: the engine asks it for app commands by name
 * (ServiceAppCommand for yes/no, ServiceAppCommandValue for a number); the game overrides them.
 */
public class WarMedia extends NvEventQueueActivity {

    public boolean ServiceAppCommand(String command, String argument) {
        return false;
    }

    public int ServiceAppCommandValue(String command, String argument) {
        return 0;
    }
}
