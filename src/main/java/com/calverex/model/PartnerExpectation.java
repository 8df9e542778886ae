/*
 * Describes what a member wants in a partner as twenty-five String fields. Gson reads each field
 * from the JSON key in its annotation, and Java serialization works because every field is a
 * String. All values stay as raw text, ranges and yes/no answers included. Any comparison or
 * filtering against a candidate profile has to parse these Strings elsewhere, because this class
 * only stores and returns them.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartnerExpectation implements Serializable {

    /**
     * Free-text summary of the member's wishes, separate from the structured fields that follow.
     */
    @SerializedName("general_requirement")
    private String general_requirement;

    /**
     * Kept as one String, so an age range or limit stays as whatever text the JSON carries and
     * must be parsed before any numeric comparison.
     */
    @SerializedName("partner_age")
    private String partner_age;

    /**
     * As with age, height is stored as text; units and range format come entirely from the JSON.
     */
    @SerializedName("partner_height")
    private String partner_height;

    /**
     * Weight is stored as text in the same way as height, with no unit conversion here.
     */
    @SerializedName("partner_weight")
    private String partner_weight;

    @SerializedName("partner_marital_status")
    private String partner_marital_status;

    /**
     * The key name is spelled with_children_acceptables. The annotation must keep that exact
     * spelling or Gson will silently leave this field null.
     */
    @SerializedName("with_children_acceptables")
    private String with_children_acceptables;

    /**
     * A single String, so several acceptable countries, if sent, arrive as one joined text value.
     */
    @SerializedName("partner_country_of_residence")
    private String partner_country_of_residence;

    /**
     * Religion, caste and sub-caste are plain names or codes as text here; they are not tied to
     * the numeric ids held by Cast.
     */
    @SerializedName("partner_religion")
    private String partner_religion;

    @SerializedName("partner_caste")
    private String partner_caste;

    @SerializedName("partner_sub_caste")
    private String partner_sub_caste;

    @SerializedName("partner_complexion")
    private String partner_complexion;

    @SerializedName("partner_education")
    private String partner_education;

    @SerializedName("partner_profession")
    private String partner_profession;

    /**
     * The drinking, smoking and diet preferences are stored as the JSON's own text values, with no
     * fixed set of choices enforced here.
     */
    @SerializedName("partner_drinking_habits")
    private String partner_drinking_habits;

    @SerializedName("partner_smoking_habits")
    private String partner_smoking_habits;

    @SerializedName("partner_diet")
    private String partner_diet;

    @SerializedName("partner_body_type")
    private String partner_body_type;

    @SerializedName("partner_personal_value")
    private String partner_personal_value;

    /**
     * This is the only preference field without the partner_ prefix, and its JSON key is likewise
     * just manglik.
     */
    @SerializedName("manglik")
    private String manglik;

    /**
     * Kept as text, so a yes/no answer or a description both fit; callers must not assume a
     * boolean.
     */
    @SerializedName("partner_any_disability")
    private String partner_any_disability;

    @SerializedName("partner_mother_tongue")
    private String partner_mother_tongue;

    @SerializedName("partner_family_value")
    private String partner_family_value;

    /**
     * The three prefered_ keys use that spelling. Renaming the Java fields is harmless, but
     * changing the annotation strings would break the mapping to incoming JSON.
     */
    @SerializedName("prefered_country")
    private String prefered_country;

    @SerializedName("prefered_state")
    private String prefered_state;

    /**
     * Stored as text like every other field here; this class puts no rule on its allowed values.
     */
    @SerializedName("prefered_status")
    private String prefered_status;

    /**
     * The getters from here on return the stored String unchanged; a missing key yields null, not
     * an empty String.
     */
    public String getGeneral_requirement() {
        return general_requirement;
    }

    /**
     * The setters store the given value as is, including null or an empty String, with no
     * validation.
     */
    public void setGeneral_requirement(String general_requirement) {
        this.general_requirement = general_requirement;
    }

    public String getPartner_age() {
        return partner_age;
    }

    public void setPartner_age(String partner_age) {
        this.partner_age = partner_age;
    }

    public String getPartner_height() {
        return partner_height;
    }

    public void setPartner_height(String partner_height) {
        this.partner_height = partner_height;
    }

    public String getPartner_weight() {
        return partner_weight;
    }

    public void setPartner_weight(String partner_weight) {
        this.partner_weight = partner_weight;
    }

    public String getPartner_marital_status() {
        return partner_marital_status;
    }

    public void setPartner_marital_status(String partner_marital_status) {
        this.partner_marital_status = partner_marital_status;
    }

    public String getWith_children_acceptables() {
        return with_children_acceptables;
    }

    public void setWith_children_acceptables(String with_children_acceptables) {
        this.with_children_acceptables = with_children_acceptables;
    }

    public String getPartner_country_of_residence() {
        return partner_country_of_residence;
    }

    public void setPartner_country_of_residence(String partner_country_of_residence) {
        this.partner_country_of_residence = partner_country_of_residence;
    }

    public String getPartner_religion() {
        return partner_religion;
    }

    public void setPartner_religion(String partner_religion) {
        this.partner_religion = partner_religion;
    }

    public String getPartner_caste() {
        return partner_caste;
    }

    public void setPartner_caste(String partner_caste) {
        this.partner_caste = partner_caste;
    }

    public String getPartner_sub_caste() {
        return partner_sub_caste;
    }

    public void setPartner_sub_caste(String partner_sub_caste) {
        this.partner_sub_caste = partner_sub_caste;
    }

    public String getPartner_complexion() {
        return partner_complexion;
    }

    public void setPartner_complexion(String partner_complexion) {
        this.partner_complexion = partner_complexion;
    }

    public String getPartner_education() {
        return partner_education;
    }

    public void setPartner_education(String partner_education) {
        this.partner_education = partner_education;
    }

    public String getPartner_profession() {
        return partner_profession;
    }

    public void setPartner_profession(String partner_profession) {
        this.partner_profession = partner_profession;
    }

    public String getPartner_drinking_habits() {
        return partner_drinking_habits;
    }

    public void setPartner_drinking_habits(String partner_drinking_habits) {
        this.partner_drinking_habits = partner_drinking_habits;
    }

    public String getPartner_smoking_habits() {
        return partner_smoking_habits;
    }

    public void setPartner_smoking_habits(String partner_smoking_habits) {
        this.partner_smoking_habits = partner_smoking_habits;
    }

    public String getPartner_diet() {
        return partner_diet;
    }

    public void setPartner_diet(String partner_diet) {
        this.partner_diet = partner_diet;
    }

    public String getPartner_body_type() {
        return partner_body_type;
    }

    public void setPartner_body_type(String partner_body_type) {
        this.partner_body_type = partner_body_type;
    }

    public String getPartner_personal_value() {
        return partner_personal_value;
    }

    public void setPartner_personal_value(String partner_personal_value) {
        this.partner_personal_value = partner_personal_value;
    }

    public String getManglik() {
        return manglik;
    }

    public void setManglik(String manglik) {
        this.manglik = manglik;
    }

    public String getPartner_any_disability() {
        return partner_any_disability;
    }

    public void setPartner_any_disability(String partner_any_disability) {
        this.partner_any_disability = partner_any_disability;
    }

    public String getPartner_mother_tongue() {
        return partner_mother_tongue;
    }

    public void setPartner_mother_tongue(String partner_mother_tongue) {
        this.partner_mother_tongue = partner_mother_tongue;
    }

    public String getPartner_family_value() {
        return partner_family_value;
    }

    public void setPartner_family_value(String partner_family_value) {
        this.partner_family_value = partner_family_value;
    }

    public String getPrefered_country() {
        return prefered_country;
    }

    public void setPrefered_country(String prefered_country) {
        this.prefered_country = prefered_country;
    }

    public String getPrefered_state() {
        return prefered_state;
    }

    public void setPrefered_state(String prefered_state) {
        this.prefered_state = prefered_state;
    }

    public String getPrefered_status() {
        return prefered_status;
    }

    public void setPrefered_status(String prefered_status) {
        this.prefered_status = prefered_status;
    }

    /**
     * Prints all twenty-five fields in declaration order, each quoted. A null value appears as
     * 'null', which tells an unset field apart from one set to an empty String, shown as ''.
     */
    @Override
    public String toString() {
        return
                "PartnerExpectation{" +
                        "general_requirement='" + general_requirement + '\'' +
                        ", partner_age='" + partner_age + '\'' +
                        ", partner_height='" + partner_height + '\'' +
                        ", partner_weight='" + partner_weight + '\'' +
                        ", partner_marital_status='" + partner_marital_status + '\'' +
                        ", with_children_acceptables='" + with_children_acceptables + '\'' +
                        ", partner_country_of_residence='" + partner_country_of_residence + '\'' +
                        ", partner_religion='" + partner_religion + '\'' +
                        ", partner_caste='" + partner_caste + '\'' +
                        ", partner_sub_caste='" + partner_sub_caste + '\'' +
                        ", partner_complexion='" + partner_complexion + '\'' +
                        ", partner_education='" + partner_education + '\'' +
                        ", partner_profession='" + partner_profession + '\'' +
                        ", partner_drinking_habits='" + partner_drinking_habits + '\'' +
                        ", partner_smoking_habits='" + partner_smoking_habits + '\'' +
                        ", partner_diet='" + partner_diet + '\'' +
                        ", partner_body_type='" + partner_body_type + '\'' +
                        ", partner_personal_value='" + partner_personal_value + '\'' +
                        ", manglik='" + manglik + '\'' +
                        ", partner_any_disability='" + partner_any_disability + '\'' +
                        ", partner_mother_tongue='" + partner_mother_tongue + '\'' +
                        ", partner_family_value='" + partner_family_value + '\'' +
                        ", prefered_country='" + prefered_country + '\'' +
                        ", prefered_state='" + prefered_state + '\'' +
                        ", prefered_status='" + prefered_status + '\'' +
                        "}";
    }
}
