/*
 * Serializable holder for one group's id, title and member text, passed between activities as an
 * intent extra. The setters reject null, and the text fields start empty.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class GroupData implements Serializable {
    public int groupId;
    public String title = "";
    public String members = "";

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setMembers(String members) {
        Intrinsics.checkNotNullParameter(members, "<set-?>");
        this.members = members;
    }
}
