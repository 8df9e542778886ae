/*
 * Aggregates one member's whole profile. Six identity Strings can be set through the constructor,
 * and sixteen profile sections are each held as a List of a section type. Gson fills each field
 * from the snake_case key given in its annotation, and setters can also replace a field. Because
 * there is no no-argument constructor, Gson by default builds instances without running the
 * constructor and relies on the annotated fields alone. Java serialization of an instance succeeds
 * only if every non-null list and its elements are serializable.
 */
package com.calverex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MemberDetails implements Serializable {

    /**
     * Both ids are kept as Strings, so callers compare them as text and never numerically.
     */
    @SerializedName("member_id")
    private String member_id;

    @SerializedName("member_profile_id")
    private String member_profile_id;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("gender")
    private String gender;

    @SerializedName("introduction")
    private String introduction;

    /**
     * From here on, each profile section is a List even when a member normally has a single entry.
     * Gson leaves a list null when its key is missing, so callers must null-check before iterating
     * or calling get(0).
     */
    @SerializedName("basic_info")
    private List<BasicInfoItem> basicInfo;

    @SerializedName("present_address")
    private List<PresentAddressItem> presentAddress;

    @SerializedName("education_and_career")
    private List<EducationAndCareerItem> educationAndCareer;

    @SerializedName("physical_attributes")
    private List<PhysicalAttributesItem> physicalAttributes;

    @SerializedName("language")
    private List<LanguageItem> language;

    @SerializedName("hobbies_and_interest")
    private List<HobbiesAndInterestItem> hobbiesAndInterest;

    /**
     * Each element pairs a full image reference with a thumbnail reference, as ProfileImageItem
     * defines.
     */
    @SerializedName("profile_image")
    private List<ProfileImageItem> profileImage;

    /**
     * The field name is plural but the JSON key is singular. Only the annotation decides the key,
     * so the field can be renamed without changing the wire format, but the annotation string must
     * stay as it is.
     */
    @SerializedName("partner_expectation")
    private List<PartnerExpectation> partnerExpectations;

    @SerializedName("personal_attitude_and_behavior")
    private List<PersonalAttitudeAndBehavior> personalAttitudeAndBehavior;

    @SerializedName("residency_information")
    private List<ResidencyInformation> residencyInformation;

    @SerializedName("spiritual_and_social_background")
    private List<SpiritualAndSocialBackground> spiritualAndSocialBackground;

    @SerializedName("life_style")
    private List<LifeStyle> lifeStyle;

    @SerializedName("astronomic_information")
    private List<AstronomicInformation> astronomicInformation;

    @SerializedName("permanent_address")
    private List<PermanentAddress> permanentAddress;

    @SerializedName("family_info")
    private List<FamilyInfo> familyInfo;

    /**
     * Like every other section, this is a list of AdditionalPersonalDetails records, so callers
     * usually read the first element.
     */
    @SerializedName("additional_personal_details")
    private List<AdditionalPersonalDetails> additionalPersonalDetails;

    /**
     * Sets only the six identity fields; every list section starts null until a setter or Gson
     * fills it.
     */
    public MemberDetails(String member_id,String member_profile_id,String first_name,String last_name,String gender,String introduction){
        this.member_id = member_id;
        this.member_profile_id = member_profile_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.gender = gender;
        this.introduction = introduction;
    }
    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also changes
     * this object; the same holds for every list getter below.
     */
    public List<BasicInfoItem> getBasicInfo() {
        return basicInfo;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible here;
     * the other list setters behave the same way.
     */
    public void setBasicInfo(List<BasicInfoItem> basicInfo) {
        this.basicInfo = basicInfo;
    }

    public List<PresentAddressItem> getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(List<PresentAddressItem> presentAddress) {
        this.presentAddress = presentAddress;
    }

    public List<EducationAndCareerItem> getEducationAndCareer() {
        return educationAndCareer;
    }

    public void setEducationAndCareer(List<EducationAndCareerItem> educationAndCareer) {
        this.educationAndCareer = educationAndCareer;
    }

    public List<PhysicalAttributesItem> getPhysicalAttributes() {
        return physicalAttributes;
    }

    public void setPhysicalAttributes(List<PhysicalAttributesItem> physicalAttributes) {
        this.physicalAttributes = physicalAttributes;
    }

    public List<LanguageItem> getLanguage() {
        return language;
    }

    public void setLanguage(List<LanguageItem> language) {
        this.language = language;
    }

    public List<HobbiesAndInterestItem> getHobbiesAndInterest() {
        return hobbiesAndInterest;
    }

    public void setHobbiesAndInterest(List<HobbiesAndInterestItem> hobbiesAndInterest) {
        this.hobbiesAndInterest = hobbiesAndInterest;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_profile_id() {
        return member_profile_id;
    }

    public void setMember_profile_id(String member_profile_id) {
        this.member_profile_id = member_profile_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * May return null or an empty list, so code that shows a picture must check both before
     * reading the first item.
     */
    public List<ProfileImageItem> getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(List<ProfileImageItem> profileImage) {
        this.profileImage = profileImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Named partnerExpectations, but it maps to the partner_expectation key.
     */
    public List<PartnerExpectation> getPartnerExpectations() {
        return partnerExpectations;
    }

    public void setPartnerExpectations(List<PartnerExpectation> partnerExpectations) {
        this.partnerExpectations = partnerExpectations;
    }

    public List<PersonalAttitudeAndBehavior> getPersonalAttitudeAndBehavior() {
        return personalAttitudeAndBehavior;
    }

    public void setPersonalAttitudeAndBehavior(List<PersonalAttitudeAndBehavior> personalAttitudeAndBehavior) {
        this.personalAttitudeAndBehavior = personalAttitudeAndBehavior;
    }

    public List<ResidencyInformation> getResidencyInformation() {
        return residencyInformation;
    }

    public void setResidencyInformation(List<ResidencyInformation> residencyInformation) {
        this.residencyInformation = residencyInformation;
    }

    public List<SpiritualAndSocialBackground> getSpiritualAndSocialBackground() {
        return spiritualAndSocialBackground;
    }

    public void setSpiritualAndSocialBackground(List<SpiritualAndSocialBackground> spiritualAndSocialBackground) {
        this.spiritualAndSocialBackground = spiritualAndSocialBackground;
    }

    public List<LifeStyle> getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(List<LifeStyle> lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public List<AstronomicInformation> getAstronomicInformation() {
        return astronomicInformation;
    }

    public void setAstronomicInformation(List<AstronomicInformation> astronomicInformation) {
        this.astronomicInformation = astronomicInformation;
    }

    public List<PermanentAddress> getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(List<PermanentAddress> permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public List<FamilyInfo> getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(List<FamilyInfo> familyInfo) {
        this.familyInfo = familyInfo;
    }

    public List<AdditionalPersonalDetails> getAdditionalPersonalDetails() {
        return additionalPersonalDetails;
    }

    public void setAdditionalPersonalDetails(List<AdditionalPersonalDetails> additionalPersonalDetails) {
        this.additionalPersonalDetails = additionalPersonalDetails;
    }

    /**
     * Prints only the first six list sections, from basic_info through hobbies_and_interest. It
     * leaves out the identity Strings and the later sections. Each list prints through its own
     * toString, so a null section appears as 'null' and a filled one nests its elements' toString
     * output.
     */
    @Override
    public String toString() {
        return "MemberDetails{" +
                "basic_info = '" + basicInfo + '\'' +
                ",present_address = '" + presentAddress + '\'' +
                ",education_and_career = '" + educationAndCareer + '\'' +
                ",physical_attributes = '" + physicalAttributes + '\'' +
                ",language = '" + language + '\'' +
                ",hobbies_and_interest = '" + hobbiesAndInterest + '\'' +
                "}";
    }
}
