package app.model;

import d.g.b.c_2;

import java.io.Serializable;

/**
 * Serializable so it can travel as the "Group" intent extra; the text fields start empty and
 * groupId starts at 0.
 */
public final class GroupData implements Serializable {
    public int groupId;
    public String title = "";
    public String members = "";

    public final void setTitle(String title) {
        c_2.d(title, "<set-?>");
        this.title = title;
    }

    public final void setMembers(String members) {
        c_2.d(members, "<set-?>");
        this.members = members;
    }
}
