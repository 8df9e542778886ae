/*
 * Carries a member's religious, caste and family background as nine strings that Gson maps through
 * @SerializedName, so the JSON keys stay fixed even if a Java field is renamed. Each accessor only
 * reads or assigns its field, with no validation or defaults, so unset values stay null. Nothing
 * here ties caste to sub_caste; any valid pairing depends on whatever fills the object.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpiritualAndSocialBackground implements Serializable {

    @SerializedName("religion")
    private String religion;
    /**
     * Stored as text, unlike the int caste_id that Subcast carries.
     */
    @SerializedName("caste")
    private String caste;
    @SerializedName("sub_caste")
    private String sub_caste;
    @SerializedName("ethnicity")
    private String ethnicity;
    @SerializedName("personal_value")
    private String personal_value;
    @SerializedName("family_value")
    private String family_value;
    /**
     * The only field whose JSON key differs from its name. Gson reads and writes it as u_manglik,
     * so the accessors follow the field name while payloads must use the prefixed key.
     */
    @SerializedName("u_manglik")
    private String manglik;
    @SerializedName("community_value")
    private String community_value;
    @SerializedName("family_status")
    private String family_status;

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getSub_caste() {
        return sub_caste;
    }

    public void setSub_caste(String sub_caste) {
        this.sub_caste = sub_caste;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getPersonal_value() {
        return personal_value;
    }

    public void setPersonal_value(String personal_value) {
        this.personal_value = personal_value;
    }

    public String getFamily_value() {
        return family_value;
    }

    public void setFamily_value(String family_value) {
        this.family_value = family_value;
    }

    public String getManglik() {
        return manglik;
    }

    public void setManglik(String manglik) {
        this.manglik = manglik;
    }

    public String getCommunity_value() {
        return community_value;
    }

    public void setCommunity_value(String community_value) {
        this.community_value = community_value;
    }

    public String getFamily_status() {
        return family_status;
    }

    public void setFamily_status(String family_status) {
        this.family_status = family_status;
    }

    /**
     * String concatenation turns a null field into the text null, so toString does not throw on an
     * object that has just been created.
     */
    @Override
    public String toString() {
        return "SpiritualAndSocialBackground{" +
                "religion='" + religion + '\'' +
                ", caste='" + caste + '\'' +
                ", sub_caste='" + sub_caste + '\'' +
                ", ethnicity='" + ethnicity + '\'' +
                ", personal_value='" + personal_value + '\'' +
                ", family_value='" + family_value + '\'' +
                ", manglik='" + manglik + '\'' +
                ", community_value='" + community_value + '\'' +
                ", family_status='" + family_status + '\'' +
                '}';
    }
}
