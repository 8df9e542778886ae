/*
 * Holds one caste entry: its numeric id, its display name and the id of the religion it belongs
 * to. Unlike the other model classes shown, it has no Gson annotations and does not implement
 * Serializable.
 */
package com.calverex.model;

public class Cast {

    private int caste_id;
    private int religion_id;
    private String caste_name;

    /**
     * The arguments come in the order id, name, religion id, not the field order, so callers must
     * pass the name second.
     */
    public Cast(int caste_id,String caste_name,int religion_id){
        this.caste_id = caste_id;
        this.religion_id = religion_id;
        this.caste_name = caste_name;
    }
    public int getCaste_id() {
        return caste_id;
    }

    public void setCaste_id(int caste_id) {
        this.caste_id = caste_id;
    }

    public int getReligion_id() {
        return religion_id;
    }

    public void setReligion_id(int religion_id) {
        this.religion_id = religion_id;
    }

    public String getCaste_name() {
        return caste_name;
    }

    public void setCaste_name(String caste_name) {
        this.caste_name = caste_name;
    }

    /**
     * Returns only the name, so anything that renders this object through toString shows just the
     * caste name, or null if none was set.
     */
    @Override
    public String toString() {
        return caste_name;
    }
}
