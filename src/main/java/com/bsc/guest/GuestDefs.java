package com.bsc.guest;

/** The guest manager's definitions: which accounts an administrator manages, and the kinds of visitor. */
public class GuestDefs {
    /** Which guest accounts an administrator manages, by the appliance's account permission ID. */
    public enum AccountPermissions {
        NO_ACCOUNTS(-1), OWN_ACCOUNTS(0), ALL_ACCOUNTS(1);

        private final int id;

        AccountPermissions(int id) { this.id = id; }

        public int getID() { return id; }

        /** The permission with this ID; an unknown ID manages no accounts. */
        public static AccountPermissions getAccountPermission(int id) {
            for (AccountPermissions p : values()) {
                if (p.id == id) return p;
            }
            return NO_ACCOUNTS;
        }
    }

    /** The kind of visitor a guest account is for. */
    public enum VisitorType {
        GUEST(0, "Guest"), CONTRACTOR(1, "Contractor"), CONFERENCE(2, "Conference");

        private final int id;
        private final String label;

        VisitorType(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getID() { return id; }

        /** The visitor type with this ID; an unknown ID is a plain guest. */
        public static VisitorType getVisitorType(int id) {
            for (VisitorType t : values()) {
                if (t.id == id) return t;
            }
            return GUEST;
        }

        public String toString() { return label; }
    }
}
