/*
 * Pairs a sub-caste's id and name with the id of the caste it belongs to.
 */
package com.calverex.model;

public class Subcast {
    private int sub_caste_id;
    private int caste_id;
    private String sub_caste_name;

    /**
     * The arguments come in the order id, name, caste id, which differs from the field order;
     * swapping the two ints still compiles.
     */
    public Subcast(int sub_caste_id, String sub_caste_name, int caste_id) {
        this.sub_caste_id = sub_caste_id;
        this.caste_id = caste_id;
        this.sub_caste_name = sub_caste_name;
    }

    public int getSub_caste_id() {
        return sub_caste_id;
    }

    public void setSub_caste_id(int sub_caste_id) {
        this.sub_caste_id = sub_caste_id;
    }

    public int getCaste_id() {
        return caste_id;
    }

    public void setCaste_id(int caste_id) {
        this.caste_id = caste_id;
    }

    public String getSub_caste_name() {
        return sub_caste_name;
    }

    public void setSub_caste_name(String sub_caste_name) {
        this.sub_caste_name = sub_caste_name;
    }

    /**
     * Returns only the name, so a view that renders items through toString shows just that; a null
     * name gives null.
     */
    @Override
    public String toString() {
        return sub_caste_name;
    }
}
