/*
 * Holds the display state for a tab layout: four visibility flags plus a title and a sender
 * string, set through one of two constructors and changed afterwards with setters. No logic ties
 * the flags together; each is read and written on its own.
 */
package com.velrotix.metrocity.models.VM;

public class TabLayoutSettings {
    /**
     * Every constructor assigns all four flags, so these initial values are always overwritten and
     * only show the usual state.
     */
    private boolean visible_login = true;
    private boolean visible_106 = true;

    private boolean visible_new_ticket = false;
    private boolean visible_my_card = false;

    private String title;
    private String sender;

    /**
     * Short form for callers that only decide the login and 106 flags; the new-ticket and my-card
     * flags are forced to false.
     */
    public TabLayoutSettings(boolean visible_login, boolean visible_106, String title, String sender) {
        this.visible_login = visible_login;
        this.visible_106 = visible_106;
        this.visible_new_ticket = false;
        this.visible_my_card = false;
        this.title = title;
        this.sender = sender;
    }

    /**
     * Full form that sets every flag explicitly.
     */
    public TabLayoutSettings(boolean visible_login, boolean visible_106, boolean visible_new_ticket, boolean visible_my_card, String title, String sender) {
        this.visible_login = visible_login;
        this.visible_106 = visible_106;
        this.visible_new_ticket = visible_new_ticket;
        this.visible_my_card = visible_my_card;
        this.title = title;
        this.sender = sender;
    }

    public boolean isVisible_login() {
        return visible_login;
    }

    public void setVisible_login(boolean visible_login) {
        this.visible_login = visible_login;
    }

    public boolean isVisible_106() {
        return visible_106;
    }

    public void setVisible_106(boolean visible_106) {
        this.visible_106 = visible_106;
    }

    public boolean isVisible_new_ticket() {
        return visible_new_ticket;
    }

    public void setVisible_new_ticket(boolean visible_new_ticket) {
        this.visible_new_ticket = visible_new_ticket;
    }

    public boolean isVisible_my_card() {
        return visible_my_card;
    }

    public void setVisible_my_card(boolean visible_my_card) {
        this.visible_my_card = visible_my_card;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
