package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FilterSpecification;
import com.bsc.guest.GuestRecord;
import com.bsc.util.EncodeDecode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The guest and contractor accounts the appliance keeps: the lists the guest pages show and the actions on them. */
public class GuestContractor {
    private static final String GUESTS = "guests";
    private static final SecureRandom RANDOM = new SecureRandom();
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public ArrayList getAllGuests() {
        return new ArrayList<GuestRecord>(Appliance.get().<GuestRecord>list(GUESTS));
    }

    /** The accounts this administrator sponsored. */
    public ArrayList getGuestsBySponsor(final String sponsor) {
        return new ArrayList<GuestRecord>(Appliance.get().<GuestRecord>query(GUESTS, new FilterSpecification() {
            public boolean matches(Object o) { return sponsor != null && sponsor.equals(((GuestRecord) o).getSponsor()); }
        }));
    }

    /**
     * Applies an action of the accounts table (Remove, toggleSuspend, Reset Password) to the selected
     * accounts among those listed; gives the number of accounts changed.
     */
    public int applyAction(String action, String[] selected, List listed) {
        List<String> ids = selected == null ? new ArrayList<String>() : Arrays.asList(selected);
        int changed = 0;
        for (Object o : listed) {
            GuestRecord guest = (GuestRecord) o;
            if (!ids.contains(Long.toString(guest.getID()))) continue;
            if ("Remove".equals(action)) Appliance.get().remove(GUESTS, guest);
            else if ("toggleSuspend".equals(action)) guest.setAccountEnabled(!guest.isAccountEnabled());
            else if ("Reset Password".equals(action)) guest.setPassword(EncodeDecode.encodeString(newPassword()));
            else continue;
            changed++;
        }
        return changed;
    }

    private static String newPassword() {
        String letters = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return sb.toString();
    }

    /** Guests (clients of the guest class) that are online, and those that are not. */
    public long getGuestUsersOnlineCount() { return CampusMECBean.clients(CampusMECBean.GUEST, CampusMECBean.ONLINE, CampusMECBean.ONLINE).size(); }
    public long getGuestUsersOfflineCount() { return CampusMECBean.clients(CampusMECBean.GUEST, CampusMECBean.ONLINE, 0).size(); }
}
