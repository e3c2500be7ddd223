/*
 * Pairs an invitation code with a boolean flag, set either through the two-argument constructor or
 * through setters after the no-argument one, which leaves null and false.
 */
package com.obralin.bean;

public class HaveInvitedBean {
    /**
     * Both fields have package access, so classes in com.obralin.bean can read or change them
     * directly without the accessors.
     */
    String invitedCode;
    boolean isInvite;

    @Override
    public String toString() {
        return "HaveInvitedBean{" +
                "invitedCode='" + invitedCode + '\'' +
                ", isInvite=" + isInvite +
                '}';
    }

    public HaveInvitedBean(String invitedCode, boolean isInvite) {
        this.invitedCode = invitedCode;
        this.isInvite = isInvite;
    }

    public HaveInvitedBean() {
    }

    public String getInvitedCode() {
        return invitedCode;
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }
}
