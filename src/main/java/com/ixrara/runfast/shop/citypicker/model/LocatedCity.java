package com.ixrara.runfast.shop.citypicker.model;

/** The city the user is located in. */
public class LocatedCity extends City {

    /**
     * A null or empty name makes the picker show a failed location and locate again on tap.
     */
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
