package app.model;

import java.io.Serializable;

/**
 * The battle's monster. Defaults are level 1 and modifiers 0; Serializable like GroupData.
 */
public final class PlayerData implements Serializable {
    public int level = 1;
    public int modifiers;
}
