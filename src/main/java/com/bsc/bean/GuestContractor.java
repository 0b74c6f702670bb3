package com.bsc.bean;

/** The web tier's access to the guest and contractor accounts. */
public class GuestContractor {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Guests (clients of the guest class) that are online, and those that are not. */
    public long getGuestUsersOnlineCount() { return CampusMECBean.clients(CampusMECBean.GUEST, CampusMECBean.ONLINE, CampusMECBean.ONLINE).size(); }
    public long getGuestUsersOfflineCount() { return CampusMECBean.clients(CampusMECBean.GUEST, CampusMECBean.ONLINE, 0).size(); }
}
