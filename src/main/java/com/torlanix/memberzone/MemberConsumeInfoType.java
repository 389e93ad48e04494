package com.torlanix.memberzone;

/** The kinds of lines in the member's other info. */
public enum MemberConsumeInfoType {
    CUSTOM, FOOTER;

    /**
     * This is the same as name(), "CUSTOM" or "FOOTER", so renaming a constant changes the
     * returned string.
     */
    public String getName() {
        return name();
    }
}
