package com.brilalia.resynclib.node;

public class os {

    // Returns a fixed placeholder home directory
    public String homedir() {
        // The value is constant and does not depend on the device or user.
        return "uwe/fluwe";
    }
}
