package app.model;

import java.io.Serializable;

/**
 * Defaults are factor 1 and level 0; Serializable like GroupData.
 */
public final class PlayerData implements Serializable {
    public int factor = 1;
    public int level;
}
